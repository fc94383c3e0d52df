/*
 * Shows a form that creates a new employee record or edits an existing one, chosen by the "SEND"
 * extra ("ADD" or "EDIT"). onCreate starts five asynchronous lookups that fill parallel name and
 * id lists behind the spinners, and in EDIT mode fills the fields from intent extras. Spinner
 * picks copy ids into fields, and submit checks the form and sends them as JSON through sendPost
 * or updatePost. A picked photo is uploaded and its returned link is sent as EmpPhotoLink. A
 * six-character zip code, typed or set by geocoding a map point, triggers a lookup that fills
 * city, district and state.
 */
package com.example.retailapllication.masters.employeemaster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientCommonNew;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.apiNew.ImageAPIClient;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.EmpTypeSpinMain;
import com.example.retailapllication.bean.EmpTypeSpinRes;
import com.example.retailapllication.bean.ImageResponse;
import com.example.retailapllication.bean.ShiftSpinMain;
import com.example.retailapllication.bean.ShiftSpinRes;
import com.example.retailapllication.bean.UserSpinMAin;
import com.example.retailapllication.bean.UserSpinRes;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.example.retailapllication.utils.ScreenUtils;
import com.example.retailapllication.zipcode.PincodeAPIClient;
import com.example.retailapllication.zipcode.PincodeResponse;
import com.example.retailapllication.zipcode.PincodeResponseData;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeMasterPost extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * City, district and state are made read-only below, so they change only through the pincode
     * lookup, the EDIT extras or clearing on a failed lookup.
     */
    TextInputEditText firstname,lastname,mobilenumber,date,et_city,et_district,et_state;
    MaterialSpinner shiftname,userName,employeetype,designation,department;
    LinearLayout submit,pindetails;
    private RadioGroup radiogroup1;
    RadioButton yesradio,noradio;
    /**
     * Sent as RoleId by both sendPost and updatePost; nothing in this class assigns it another
     * value.
     */
    int RoleIds = 1;
    ImageView back;
    ProgressBar pb;
    /**
     * departments, emptype_spins, emp_designation_spins and userIds come from spinner picks or
     * EDIT extras. AppId, CompId, BranchId and UserId start from shared preferences, and EDIT mode
     * replaces CompId and BranchId with the record's own. EmpCode is only set from EDIT extras and
     * only updatePost sends it.
     */
    int departments,emptype_spins,emp_designation_spins,BranchId,EmpCode,CompId,AppId,UserId,userIds;
    RelativeLayout rl;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Passed with every location permission request and matched in onRequestPermissionsResult to
     * start one-shot location updates.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Passed to the image chooser and matched in onActivityResult before the picked image is
     * handled.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private EditText addressLine1EditText,addressLine2EditText;
    private EditText latitudeEditText;
    private EditText longitudeEditText;
    private EditText zipcodeEditText;
    private Button locationButton;
    ImageView imageView;
    /**
     * Shift_Spins holds the selected shift id as text and is sent as EmpShiftId. AddIds and
     * UniqueId come only from EDIT extras. with holds the device type string that picks the layout
     * and gates the first permission block.
     */
    String Shift_Spins,UserMobnum,UniqueId,AddIds,with;
    private LocationCallback locationCallback;
    private GoogleMap googleMap;
    LatLng currentLocation;
    TextView toolbarName,subTxt;
    private MapView mapView;
    DatePickerDialog datePickerDialog;
    private Marker selectedMarker;
    /**
     * Request code for the storage permission request made when the photo is tapped;
     * onRequestPermissionsResult has no branch for it, so once access is granted the chooser opens
     * on the next tap.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Each numbered group is a pair of parallel lists: the display names given to one spinner and
     * the ids at the same index. A spinner's position therefore indexes straight into its id list.
     * Groups: none = employee type, 1 = designation, 2 = department, 3 = shift, 4 = user.
     */
    private List<String> itemNameList = new ArrayList<>();
    public List<String> itemNameIdList = new ArrayList<>();
    String itemModeId = "",itemModeNameList="";
    private List<String> itemNameList1 = new ArrayList<>();
    public List<String> itemNameIdList1 = new ArrayList<>();
    String itemModeId1 = "",itemModeNameList1="";
    private List<String> itemNameList2 = new ArrayList<>();
    public List<String> itemNameIdList2 = new ArrayList<>();
    String itemModeId2 = "",itemModeNameList2="";
    private List<String> itemNameList3 = new ArrayList<>();
    public List<String> itemNameIdList3 = new ArrayList<>();
    String itemModeId3 = "",itemModeNameList3="";
    private List<String> itemNameList4 = new ArrayList<>();
    public List<String> itemNameIdList4 = new ArrayList<>();
    /**
     * Mobile numbers kept in the same order as itemNameList4 and itemNameIdList4, so a user's
     * position also gives their number.
     */
    public List<String> itemNameIdMobnum = new ArrayList<>();
    String itemModeId4 = "",itemModeNameList4="";
    /**
     * SEND is read from the intent and chooses between the ADD and EDIT paths in onCreate, the
     * lookups and submit.
     */
    private String SEND = "",filePath;
    String username;
    private Bitmap bitmap;
    /**
     * Link of the employee photo, either from the EmpPhotoLink extra or from a successful upload.
     * The background of rl is red while it is empty and green once it is set.
     */
    String finalImageLink = "";
    double latitude=0.0,longitude=0.0;
    /**
     * MobileAppAccess flag: "Y" or "N", set by the radio group and by the EDIT extra; defaults to
     * "Y" for a new employee.
     */
    private String value="Y";
    /**
     * exactdate is the joining date in year-month-day order that is sent as EmpDOJ; currentDate
     * holds today's date in the same order; startDateV is set by the date picker.
     */
    String startDateV = "",currentDate = "",exactdate = "";
    SharedPreferences getAllGlobalValues;
    String AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device type string picks the layout; only an exact case-insensitive match of
        // "Mobile" gets the compact layout, any other value gets the default one.
        with = ScreenUtils.getDeviceType(getApplicationContext());
        if (with.equalsIgnoreCase("Mobile") ){
            setContentView(R.layout.employee_master_add_mobile_screen);
        }
        else {
            setContentView(R.layout.employee_master_add);
        }
        CommonConstatnts.CrashHandler(this);

        //Global
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        // Each value falls back to 0 or an empty string when the key has never been stored.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        Log.d("employeer", "onCreate: "+AppId+"~"+CompId+"~"+BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);

        imageView = findViewById(R.id.imageView);
        userName=findViewById(R.id.userName);
        employeetype=findViewById(R.id.emptype_spin);
        designation=findViewById(R.id.emp_designation_spin);
        department=findViewById(R.id.department);
        shiftname=findViewById(R.id.Shift_Spin);
        et_city=findViewById(R.id.city);
        et_district=findViewById(R.id.district);
        et_state=findViewById(R.id.state);
        pindetails=findViewById(R.id.pindetails);
        submit=findViewById(R.id.submit);
        radiogroup1 = findViewById(R.id.radiogroup1);
        yesradio =  findViewById(R.id.yesradio);
        noradio =  findViewById(R.id.noradio);
        toolbarName=findViewById(R.id.toolbarName);
        firstname=findViewById(R.id.firstname);
        lastname=findViewById(R.id.lastname);
        mobilenumber=findViewById(R.id.mobilenumber);
        date=findViewById(R.id.selectdate);
        mapView = findViewById(R.id.mapView);
        addressLine1EditText = findViewById(R.id.addressline1);
        addressLine2EditText = findViewById(R.id.addressline2);
        latitudeEditText = findViewById(R.id.latitude);
        longitudeEditText = findViewById(R.id.longitude);
        zipcodeEditText = findViewById(R.id.zipcode);
        locationButton = findViewById(R.id.location);
        back=findViewById(R.id.back);
        pb = findViewById(R.id.progress);
        rl = findViewById(R.id.relay);
        subTxt = findViewById(R.id.subTxt);

        // These fields are display only; the pincode lookup and the EDIT extras write them.
        et_city.setFocusable(false);
        et_city.setClickable(false);
        et_district.setFocusable(false);
        et_district.setClickable(false);
        et_state.setFocusable(false);
        et_state.setClickable(false);

        // Opens the employee list with ProductAdmin set to "Admin", the same target used after a
        // successful save and in onBackPressed.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                startActivity(new Intent(EmployeeMasterPost.this, EmployeeMasterMain.class).putExtra("ProductAdmin","Admin"));
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each permission test needs both storage permissions to be missing, so either one
                // granted counts as access. On a "Mobile" device without access this block may
                // request both and opens the chooser straight away.
                if (with.equals("Mobile")
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(EmployeeMasterPost.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && ActivityCompat.shouldShowRequestPermissionRationale(EmployeeMasterPost.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(EmployeeMasterPost.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_PERMISSIONS);
                    }
                    showFileChooser();
                }
                ProgressDialog progressDialog = new ProgressDialog(getApplicationContext());
                // The second check runs on every device: without access it requests both
                // permissions when no rationale is due, otherwise it opens the chooser directly.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(EmployeeMasterPost.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && ActivityCompat.shouldShowRequestPermissionRationale(EmployeeMasterPost.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {


                    } else {
                        ActivityCompat.requestPermissions(EmployeeMasterPost.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_PERMISSIONS);
                    }
                } else {
                    Log.e("Else", "Else");
                    showFileChooser();
                }

            }
        });

        // Keeps value in step with the radio buttons; setChecked calls made later in EDIT mode
        // also run this listener.
        radiogroup1.setOnCheckedChangeListener((radioGroup, i) -> {
            if (yesradio.isChecked()) {value = "Y";
            } else if ( noradio.isChecked()) {value = "N";
            }
        });

        Intent intent = getIntent();
        // SEND is compared with equals on later lines, so the caller must always supply this
        // extra.
        SEND = intent.getStringExtra("SEND");

        // The five lookups run in the background and may reply in any order; each method returns
        // its list at once, before any reply has filled it.
        itemModelEmpUser();
        itemModelEmpTypeSpin();
        itemModelEmpDesigSpin();
        itemModelEmpDepartSpin();
        itemModelEmpTypeShift();


        // EDIT mode: the fields are filled from extras sent by the list screen.
        if(SEND.equals("EDIT")){
            subTxt.setText("Update");
            toolbarName.setText("Update Employee");

            // These spinners get the same list objects the lookups fill; at this point they hold
            // only what has already arrived.
            employeetype.setItems(itemNameList);
            designation.setItems(itemNameList1);
            department.setItems(itemNameList2);
            shiftname.setItems(itemNameList3);
            pindetails.setVisibility(View.VISIBLE);

            // The shown texts come from the name extras, so the record's values appear even before
            // the lookups return.
            String EmpTypeName = intent.getStringExtra("EmpTypeName");
            Log.d("EmpTypeNamess", "onCreate: "+EmpTypeName);
            employeetype.setText(EmpTypeName);

            String EmpDesignationName = intent.getStringExtra("EmpDesignationName");
            Log.d("EmpDesignationNamesss", "onCreate: "+EmpDesignationName);
            designation.setText(EmpDesignationName);

            String ShiftName = intent.getStringExtra("ShiftName");
            Log.d("ShiftNamess", "onCreate: "+ShiftName);

            shiftname.setText(ShiftName);

            // The mobile number belongs to the linked user, so it is locked while editing.
            String mNo = intent.getStringExtra("MobileNo");
            mobilenumber.setText(mNo);
            mobilenumber.setFocusable(false);
            mobilenumber.setClickable(false);

            // These ids are what updatePost sends unless the user picks a different spinner entry.
            userIds = intent.getIntExtra("UserId",0);
            emptype_spins = intent.getIntExtra("EmpType",0);
            emp_designation_spins = intent.getIntExtra("EmpDesig",0);
            departments = intent.getIntExtra("EmpDept",0);
            Shift_Spins = intent.getStringExtra("EmpShiftId");

            // The record's own company and branch replace the preference values. The lookups have
            // already started with the preference values.
            CompId = intent.getIntExtra("CompId",0);
            BranchId = intent.getIntExtra("BranchId",0);
            EmpCode = intent.getIntExtra("EmpCode",0);

            String EmpFN = intent.getStringExtra("EmpFirstName");
            firstname.setText(EmpFN);
            String EmpLN = intent.getStringExtra("EmpLastName");
            lastname.setText(EmpLN);

            // This local exactdate shadows the field of the same name; the field takes the same
            // intent value near the end of onCreate, and a picked date replaces it.
            String exactdate = intent.getStringExtra("EmpDOJ");
            try {
                // Converts the stored year-month-day form to day-month-year for display, e.g.
                // "2024-03-05" becomes "05-03-2024". A null or differently shaped value throws, is
                // caught, and is shown as it came.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date dateObject = inputFormat.parse(exactdate);
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String formattedDate = outputFormat.format(dateObject);
                date.setText(formattedDate);
            } catch (Exception e) {
                e.printStackTrace();
                date.setText(exactdate);
            }

            // Only the exact value "Y" checks Yes; any other string checks No.
            value = intent.getStringExtra("MobileAppAccess");
            if(value.equals("Y")){
                yesradio.setChecked(true);
                noradio.setChecked(false);
            }
            else {
                yesradio.setChecked(false);
                noradio.setChecked(true);
            }

            // Both ids are only sent by updatePost so the server can match the existing address
            // and record.
            AddIds = intent.getStringExtra("AddId");
            UniqueId = intent.getStringExtra("UniqueId");

            String Address1 = intent.getStringExtra("Address1");
            // The list screen passes the text "null" when no address was stored; that case is
            // shown as an empty field.
            if(Address1.equals("null")){
                addressLine1EditText.setText("");
            }
            else {
                addressLine1EditText.setText(Address1);
            }
            addressLine1EditText.setText(Address1);

            String Address2 = intent.getStringExtra("Address2");
            Log.d("Address2", "onCreate: "+Address2);
            if(Address2.equals("null")){
                addressLine2EditText.setText("");
            }
            else {
                addressLine2EditText.setText(Address2);
            }

            String Zip = intent.getStringExtra("Zip");
            // Setting the zip fires the zip TextWatcher. A six-character value starts a pincode
            // lookup whose reply later rewrites the city, district and state set below from the
            // extras.
            zipcodeEditText.setText(Zip);

            String City = intent.getStringExtra("City");
            et_city.setText(City);
            et_city.setClickable(false);
            et_city.setFocusable(false);

            String Dist = intent.getStringExtra("Dist");
            et_district.setText(Dist);
            et_district.setFocusable(false);
            et_district.setClickable(false);

            String State = intent.getStringExtra("State");
            et_state.setText(State);
            et_state.setClickable(false);
            et_state.setFocusable(false);

            // May be null when the extra is absent; the checks below treat null and empty alike as
            // no photo.
            finalImageLink = intent.getStringExtra("EmpPhotoLink");

            try {
                if (finalImageLink == null || finalImageLink.equals("")){
                    rl.setBackgroundResource(R.color.red);
                } else {
                    rl.setBackgroundResource(R.color.green);
                    Picasso.get().load(finalImageLink).into(imageView);
                }
            } catch (Exception e){
                e.printStackTrace();
                rl.setBackgroundResource(R.color.red);

            }

            try {
                //If no image, set background to Red else Green
                if (finalImageLink == null || finalImageLink.equals("")){
                    rl.setBackgroundResource(R.color.red);
                } else {
                    rl.setBackgroundResource(R.color.green);
                    Picasso.get().load(finalImageLink).into(imageView);
                }
            } catch (Exception e){
                e.printStackTrace();
                rl.setBackgroundResource(R.color.red);
            }



        }

        // At this point the list may still be empty; the user lookup reply sets the shown text
        // itself.
        userName.setItems(itemNameList4);
        userName.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The position indexes the three parallel user lists, which the user lookup fills
                // together with active users only.
                userIds = Integer.parseInt(itemNameIdList4.get(position));
                UserMobnum = itemNameIdMobnum.get(position);
                mobilenumber.setText(UserMobnum);
                itemModeId4 = itemNameIdList4.get(position);
                itemModeNameList4 = itemNameIdList4.get(position);
                Log.d("paymentModeId", itemModeId4);
                // Refills the employee type spinner after each user pick, which picks up types
                // that arrived after onCreate.
                employeetype.setItems(itemNameList);
                Log.d("employeetype321", "onItemSelected: "+ employeetype.getItems());

            }
        });

        // The picked position indexes itemNameIdList, filled in step with the names shown.
        employeetype.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                emptype_spins = Integer.parseInt(itemNameIdList.get(position));
                itemModeId = itemNameIdList.get(position);
                itemModeNameList = itemNameIdList.get(position);
                Log.d("paymentModeId", itemModeId);

                // In ADD mode choosing a type preselects the first designation id and fills the
                // designation and department spinners. If the designation list is still empty,
                // no designation id is preselected.
                if(!SEND.equals("EDIT")){

                    if (!itemNameIdList1.isEmpty()) {
                        emp_designation_spins = Integer.parseInt(itemNameIdList1.get(0));
                        itemModeId1 = itemNameIdList1.get(0);
                        itemModeNameList1 = itemNameIdList1.get(0);
                    }

                    designation.setItems(itemNameList1);
                    department.setItems(itemNameList2);

                    Log.d("payntModeIwwqd","vdkf");
                }

            }
        });

        designation.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The selected designation replaces the id passed in the intent in EDIT mode.
                emp_designation_spins = Integer.parseInt(itemNameIdList1.get(position));
                itemModeId1 = itemNameIdList1.get(position);
                itemModeNameList1 = itemNameIdList1.get(position);
                Log.d("paymentModeId", itemModeId1);


            }
        });

        // The picked department id is kept, then the shift spinner is filled so a shift can be
        // chosen next.
        department.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                departments = Integer.parseInt(itemNameIdList2.get(position));
                itemModeId2 = itemNameIdList2.get(position);
                itemModeNameList2 = itemNameIdList2.get(position);
                Log.d("paymentModeId", itemModeId2);
                shiftname.setItems(itemNameList3);

            }
        });

        // Shift ids stay text and are sent as they came from the lookup.
        shiftname.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                Shift_Spins = itemNameIdList3.get(position);
                itemModeNameList3 = itemNameIdList3.get(position);
                Log.d("Shift_Spinsss", itemModeId3+itemModeNameList3);

            }
        });

        // Checks run in order and the first failing one shows its toast and stops; only when all
        // pass is the form sent, through sendPost for "ADD" or updatePost for "EDIT".
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Sumbit", "Clicked");
                // userName and the other spinners are checked by the text they show, not by a
                // stored id.
                if (userName.getText().toString().length() == 0) {
                    Toast.makeText(EmployeeMasterPost.this, "User Name is Empty", Toast.LENGTH_SHORT).show();}
                else if (firstname.getText().toString().length() == 0) {
                    Toast.makeText(EmployeeMasterPost.this, "First Name is Empty", Toast.LENGTH_SHORT).show();}
                else if (lastname.getText().toString().length() == 0) {
                    Toast.makeText(EmployeeMasterPost.this, "Last Name is Empty", Toast.LENGTH_SHORT).show();}
                else if (mobilenumber.getText().toString().length() > 10) {
                    Toast.makeText(EmployeeMasterPost.this, "Enter 10 digit Mobile Number", Toast.LENGTH_SHORT).show();}
                else if (employeetype.getText().toString().length() == 0){
                    Toast.makeText(EmployeeMasterPost.this, "Select Employee Type", Toast.LENGTH_SHORT).show();}
                else if (designation.getText().toString().length() == 0){
                    Toast.makeText(EmployeeMasterPost.this, "Select Designation", Toast.LENGTH_SHORT).show();}
                else if (department.getText().toString().length() == 0){
                    Toast.makeText(EmployeeMasterPost.this, "Select Department", Toast.LENGTH_SHORT).show();}
                else if (shiftname.getText().toString().length() == 0){
                    Toast.makeText(EmployeeMasterPost.this, "Select Shift Name", Toast.LENGTH_SHORT).show();}
                else if (date.getText().toString().length() == 0) {
                    Toast.makeText(EmployeeMasterPost.this, "Select Date", Toast.LENGTH_SHORT).show();}
                else if (addressLine1EditText.getText().toString().length() == 0) {
                    Toast.makeText(EmployeeMasterPost.this, "Enter Address Line 1", Toast.LENGTH_SHORT).show();}
                else if (zipcodeEditText.getText().toString().length() == 0){
                    Toast.makeText(EmployeeMasterPost.this, "Enter Zipcode", Toast.LENGTH_SHORT).show();}
                else if (SEND.equals("ADD")) {
                    if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
                        sendPost();
                    } else NetworkConnection.noNetworkError(EmployeeMasterPost.this, EmployeeMasterPost.class);
                }

                else if (SEND.equals("EDIT")) {
                    if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
                        updatePost();
                    } else NetworkConnection.noNetworkError(EmployeeMasterPost.this, EmployeeMasterPost.class);
                }


            }});

        // Must exist before the location button or a granted permission calls into the fused
        // location client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // MapView needs its lifecycle calls forwarded; getMapAsync later calls onMapReady with the
        // map.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        zipcodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact length of six starts a lookup; for example typing "12345" hides
                // the details row and the sixth digit, "123456", calls callPincodeDetails and
                // shows it. Each edit that brings the length back to six sends another request.
                if (s.length() == 6) {
                    callPincodeDetails(s.toString());
                    pindetails.setVisibility(View.VISIBLE);
                }
                else {
                    pindetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Fills the coordinates, marker and address from the device's last known location.
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentLocationAndUpdateUI();

            }
        });

        // The date field defaults to today in yyyy-MM-dd so EmpDOJ is never empty in ADD mode even
        // if no date is picked; an edit keeps the record's own date (the list sends "null" for none).
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        // Uses the default locale of the device; the result has zero-padded month and day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = df.format(c);
        exactdate = SEND.equals("EDIT") && !"null".equals(intent.getStringExtra("EmpDOJ")) ? intent.getStringExtra("EmpDOJ") : currentDate;

        // The picker opens on today's date each time, not on the date already in the field.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(EmployeeMasterPost.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the +1. For example day 5,
                                // monthOfYear 2 and year 2024 show "05-03-2024" and store
                                // exactdate as "2024-3-5", without zero padding.
                                String formattedDate = String.format(Locale.getDefault(), "%02d-%02d-%d", dayOfMonth, (monthOfYear + 1), year);
                                date.setText(formattedDate);

                                // startDateV keeps the zero-based month as given, e.g. "5-2-2024"
                                // for the same pick.
                                startDateV = dayOfMonth + "-" + monthOfYear + "-" + year;
                                exactdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
    }

    private void updatePost() {
        // Builds the update body from the id fields and the current text of the form, then sends
        // it as one JSON string. If a put throws, the object built so far is still sent.
        JSONObject json = new JSONObject();
        try {
            // UserId is the linked user picked for the employee, while UpdatedBy below is the
            // logged-in user read from preferences.
            json.put("UserId", userIds);
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("EmpCode", EmpCode);
            json.put("EmpFirstName", firstname.getText().toString());
            json.put("EmpLastName", lastname.getText().toString());
            json.put("EmpType", emptype_spins);
            json.put("EmpDesig", emp_designation_spins);
            json.put("EmpDept", departments);
            json.put("EmpDOJ", exactdate);
            json.put("EmpPhotoLink", finalImageLink);
            json.put("RoleId", RoleIds);
            // Shift_Spins is put as text, while the other ids are ints.
            json.put("EmpShiftId", Shift_Spins);
            json.put("MobileAppAccess", value);
            json.put("UpdatedBy", UserId);
            json.put("Address1",addressLine1EditText.getText().toString().trim());
            json.put("Address2",addressLine2EditText.getText().toString().trim());
            json.put("Zip",zipcodeEditText.getText().toString().trim());
            json.put("City",et_city.getText().toString().trim());
            json.put("Dist",et_district.getText().toString().trim());
            json.put("State",et_state.getText().toString().trim());
            // latitude and longitude are set by the current-location button or a point tapped
            // on the map, and are 0.0 by default.
            json.put("Latitude",latitude);
            json.put("Longitude",longitude);
            json.put("AddId",AddIds);
            json.put("UniqueId",UniqueId);
        }
        catch (JSONException e) {
            e.printStackTrace(); }
        Log.d("updatePost",json.toString());
        APIClientNew Request = APIClientNew.getapiClient();
        Call<CommonData> call = Request.getapiInterface().updateEmployee(json.toString());
        // Retrofit runs the request off the main thread and calls back on it, so the toasts and
        // navigation below can touch the UI.
        call.enqueue(new Callback<CommonData>()
        {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response)
            {
                // An error reply has no body, so the status code is logged in that case.
                Log.d("onResponse", "" + (response.body() != null ? response.body().getResponse() : response.code()));
                if (response.isSuccessful())
                {
                    // A save counts only with an HTTP success and status code 1; any other status
                    // shows the server's message and leaves the form open.
                    if (response.body().getStatusCode() == 1 ) {
                        Log.e("put_submitted", "post submitted" + response.body().getResponse());
                        Toast.makeText(EmployeeMasterPost.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(EmployeeMasterPost.this, EmployeeMasterMain.class);
                        startActivity(intent.putExtra("ProductAdmin","Admin"));
                    }
                    else {
                        Toast.makeText(EmployeeMasterPost.this, response.body().getResponse(), Toast.LENGTH_SHORT).show(); }
                }
                else {
                    // Covers non-2xx replies, which carry no parsed body.
                    Toast.makeText(EmployeeMasterPost.this, "Error", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) { //displaying the error as toast
                // Covers network errors and replies that could not be parsed.
                Toast.makeText(EmployeeMasterPost.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
                Log.i("Error", "onFailure:" + t.getMessage());
            }
        });
    }

    private void sendPost() {
        // Same body as updatePost except that EmpCode, AddId and UniqueId are absent and CreatedBy
        // replaces UpdatedBy; it is sent to addEmployee.
        JSONObject json = new JSONObject();
        try {
            json.put("UserId", userIds);
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("EmpFirstName", firstname.getText().toString());
            json.put("EmpLastName", lastname.getText().toString());
            json.put("EmpType", emptype_spins);
            json.put("EmpDesig", emp_designation_spins);
            json.put("EmpDept", departments);
            // Today's date unless the picker was used, since onCreate sets exactdate to
            // currentDate in ADD mode.
            json.put("EmpDOJ", exactdate);
            json.put("EmpPhotoLink", finalImageLink);
            json.put("RoleId", RoleIds);
            json.put("EmpShiftId", Shift_Spins);
            json.put("MobileAppAccess", value);
            json.put("CreatedBy", UserId);
            json.put("Address1",addressLine1EditText.getText().toString().trim());
            json.put("Address2",addressLine2EditText.getText().toString().trim());
            json.put("Zip",zipcodeEditText.getText().toString().trim());
            json.put("City",et_city.getText().toString().trim());
            json.put("Dist",et_district.getText().toString().trim());
            json.put("State",et_state.getText().toString().trim());
            json.put("Latitude",latitude);
            json.put("Longitude",longitude); }
        catch (JSONException e) {
            e.printStackTrace(); }
        Log.d("sendPost",json.toString());
        APIClientNew Request = APIClientNew.getapiClient();
        Call<CommonData> call = Request.getapiInterface().addEmployee(json.toString());
        call.enqueue(new Callback<CommonData>()
        {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response)
            {
                Log.d("onResponse", "" + (response.body() != null ? response.body().getResponse() : response.code()));
                if (response.isSuccessful())
                {
                    // Same rule as the update: status code 1 returns to the list, any other code
                    // keeps the form with the server's message.
                    if (response.body().getStatusCode() == 1 ) {
                        Log.e("post_submitted", "post submitted" + response.body().getResponse());
                        Toast.makeText(EmployeeMasterPost.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(EmployeeMasterPost.this, EmployeeMasterMain.class);
                        startActivity(intent.putExtra("ProductAdmin","Admin"));
                    }
                    else {
                        Toast.makeText(EmployeeMasterPost.this, response.body().getResponse(), Toast.LENGTH_SHORT).show(); }
                }
                else {
                    Toast.makeText(EmployeeMasterPost.this, "Error", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) { //displaying the error as toast
                Toast.makeText(EmployeeMasterPost.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
                Log.i("Error", "onFailure:" + t.getMessage());
            }
        });
    }

    private void showFileChooser() {
        // ACTION_GET_CONTENT limited to images; the pick comes back to onActivityResult under
        // PICK_IMAGE_REQUEST.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from this chooser that carries a URI is handled; a cancelled pick
        // is ignored.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picUri = data.getData();
            filePath = data.getData().getPath();

            // The URI's own path is replaced by the MediaStore file path; a null result means the
            // file could not be resolved and only a toast is shown.
            filePath = getPath(picUri);
            if(filePath!=null){
                try {
                    File file = new File(filePath);
                    Log.d("fileFFF", String.valueOf(file));
                    // The file is sent as a multipart part named "file" with its own file name.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    // The upload is started before the preview is decoded, so an IOException from
                    // getBitmap still leaves the upload running.
                    uploadimage(part);
                    Log.d("filePath", String.valueOf(filePath));
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), picUri);
                    imageView.setImageBitmap(bitmap);
                }
                catch (IOException e) { e.printStackTrace();
                }
            }
            else
            {
                Toast.makeText(this, "no image selected", Toast.LENGTH_LONG).show();
            }
        }

    }

    private void uploadimage(MultipartBody.Part part) {
        // The progress bar stays visible until a reply or failure arrives.
        pb.setVisibility(View.VISIBLE);
        ImageAPIClient Request = ImageAPIClient.getapiClient();
        Call<ImageResponse> call = Request.getapiInterface().imageUpload(part,"YOUR_SECRET_KEY");
        call.enqueue(new Callback<ImageResponse>()
        {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                // Only a successful reply replaces finalImageLink, turns the background green and
                // hides the bar; a non-success reply leaves all three as they were.
                if(response.isSuccessful())
                {
                    finalImageLink = response.body().getImage();
                    Log.d("my_image",finalImageLink);
                    rl.setBackgroundResource(R.color.green);
                    pb.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                Toast.makeText(EmployeeMasterPost.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
                Log.i("Error", "onFailure:" + t.getMessage());
                pb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resolves a document URI to a file path in two steps. The last ':'-separated part of the
     * first column is the media id, e.g. "image:42" gives "42", which is then looked up in
     * MediaStore for its DATA path. If either query returns no row, it returns null.
     */
    private String getPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // A null cursor or one without rows ends the lookup; the cursor is closed before
        // returning.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) cursor.close();
            return null;
        }
        String document_id = cursor.getString(0);
        // Without a ':' lastIndexOf returns -1, so the +1 gives index 0 and the whole value is
        // used as the id.
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();
        // The id is passed as a selection argument and matched against _ID in the external images
        // table.
        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private List<String> itemModelEmpUser() {
        // Asks for users of the current branch with the code "EE"; BranchId here is still the
        // preference value, since onCreate starts this call before EDIT mode replaces it.
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<UserSpinMAin> call = Request.getapiInterface().getUserSpin(BranchId,"EE");
        call.enqueue(new Callback<UserSpinMAin>()
        {
            @Override
            public void onResponse(Call<UserSpinMAin> call, Response<UserSpinMAin> response)
            {
                if (response.isSuccessful())
                {
                    Log.d("Response_itemModel_user", response.body().getData() + " " + response.raw());
                    UserSpinMAin main = response.body();
                    if (null != main)
                    {
                        // An empty data list leaves the previous lists and spinner text untouched.
                        if (!main.getData().isEmpty())
                        {
                            itemNameList4.clear();
                            itemNameIdList4.clear();
                            itemNameIdMobnum.clear();
                            for (UserSpinRes item : main.getData())
                            {
                                // Only users with status "A", in any case, are kept, and all three
                                // lists grow together so their indexes match.
                                if (item.getActiveStatus().equalsIgnoreCase("A"))
                                {
                                    itemNameList4.add(String.valueOf(item.getUserName()));
                                    itemNameIdList4.add(String.valueOf(item.getUserId()));
                                    itemNameIdMobnum.add(String.valueOf(item.getMobileNo()));
                                }
                            }

                            // The first active user is preselected, and their mobile number is
                            // locked into the read-only field. If no user is active, nothing
                            // is preselected.
                            if (!itemNameIdList4.isEmpty()) {
                                userIds = Integer.parseInt(itemNameIdList4.get(0));
                                UserMobnum = itemNameIdMobnum.get(0);
                                mobilenumber.setText(UserMobnum);
                                mobilenumber.setFocusable(false);
                                mobilenumber.setClickable(false);

                                String username = itemNameList4.get(0);
                                userName.setText(username);
                            }

                            // In EDIT mode the intent's user id replaces the preselected first
                            // user, and the matching name is shown. If no active or inactive user
                            // matches, the first user's name stays shown while userIds keeps the
                            // intent's id.
                            Intent intent = getIntent();
                            SEND = intent.getStringExtra("SEND");
                            if(SEND.equals("EDIT")){
                                userIds = intent.getIntExtra("UserId",0);
                                Log.d("userIds", "onResponse: "+userIds);
                                for (UserSpinRes item : main.getData())
                                {
                                    if (userIds == item.getUserId())
                                    {
                                        userName.setText(item.getUserName());
                                    }
                                }
                            }

                            // This fills the type spinner once users are in, as long as the type
                            // lookup has already returned; setItems replaces the shown text, so an
                            // edit shows the record's type again.
                            employeetype.setItems(itemNameList);
                            if(SEND.equals("EDIT")) employeetype.setText(intent.getStringExtra("EmpTypeName"));

                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<UserSpinMAin> call, Throwable t)
            {
                Toast.makeText(EmployeeMasterPost.this, "No Data Found", Toast.LENGTH_LONG).show();
            }

        });
        // The list is returned empty here; the reply fills the same object later.
        return itemNameList4;
    }

    private List<String> itemModelEmpDesigSpin() {
        APIClientNew Request = APIClientNew.getapiClient();
        // Designations are filtered by the application id read from preferences.
        Call<EmpTypeSpinMain> call = Request.getapiInterface().getEmpTypeDesig("Designation", AppId);
        call.enqueue(new Callback<EmpTypeSpinMain>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<EmpTypeSpinMain> call, Response<EmpTypeSpinMain> response) {
                // The body is logged before isSuccessful is checked; an error reply has no body.
                Log.d("Response_itemModel_design", (response.body() != null ? response.body().getData() : null) + " " + response.raw());

                if (response.isSuccessful()) {
                    EmpTypeSpinMain main = response.body();
                    if (null != main) {
                        // Cleared before refilling so a second reply never duplicates entries; ids
                        // and names are added together to keep indexes aligned.
                        itemNameList1.clear();
                        itemNameIdList1.clear();

                        for (EmpTypeSpinRes item : main.getData()) {
                            if (item.getActiveStatus().equalsIgnoreCase("A")) {
                                itemNameList1.add(String.valueOf(item.getConfigName()));
                                itemNameIdList1.add(String.valueOf(item.getConfigId()));
                            }
                        }

                    }
                } else {
                    Toast.makeText(EmployeeMasterPost.this, "Error in  Type  List", Toast.LENGTH_LONG).show();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<EmpTypeSpinMain> call, Throwable t) {
                Toast.makeText(EmployeeMasterPost.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return itemNameList1;
    }

    private List<String> itemModelEmpDepartSpin() {
        APIClientNew Request = APIClientNew.getapiClient();
        // Departments are asked for by the config type "Department" only, with no company or app
        // id.
        Call<EmpTypeSpinMain> call = Request.getapiInterface().getEmpType("Department");
        call.enqueue(new Callback<EmpTypeSpinMain>()
        {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<EmpTypeSpinMain> call, Response<EmpTypeSpinMain> response)
            {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());

                if (response.isSuccessful())
                {
                    EmpTypeSpinMain main = response.body();
                    if (null != main)
                    {
                        itemNameList2.clear();
                        itemNameIdList2.clear();

                        for (EmpTypeSpinRes item : main.getData())
                        {
                            if (item.getActiveStatus().equalsIgnoreCase("A"))
                            {
                                itemNameList2.add(String.valueOf(item.getConfigName()));
                                itemNameIdList2.add(String.valueOf(item.getConfigId()));
                            }
                        }

                        Intent intent = getIntent();
                        SEND = intent.getStringExtra("SEND");
                        // Only this lookup turns a stored id back into a shown name: the
                        // department whose config id equals the intent's EmpDept is shown. With no
                        // match the spinner text stays empty.
                        if(SEND.equals("EDIT")){
                            departments = intent.getIntExtra("EmpDept",0);
                            Log.d("departmentsss", "onResponse: "+departments);
                            for (EmpTypeSpinRes item : main.getData())
                            {
                                if (departments == item.getConfigId())
                                {
                                    department.setText(item.getConfigName());
                                }
                            }
                        }

                    }
                }
                else {
                    Toast.makeText(EmployeeMasterPost.this, "Error in adding  Type  List", Toast.LENGTH_LONG).show();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<EmpTypeSpinMain> call, Throwable t)
            {
                Toast.makeText(EmployeeMasterPost.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return itemNameList2;
    }

    private List<String> itemModelEmpTypeSpin() {
        APIClientNew Request = APIClientNew.getapiClient();
        // Types filled here are shown by the employee type spinner once the user reply or a user
        // pick calls setItems.
        Call<EmpTypeSpinMain> call = Request.getapiInterface().getEmpType("Employee Type");
        call.enqueue(new Callback<EmpTypeSpinMain>()
        {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<EmpTypeSpinMain> call, Response<EmpTypeSpinMain> response)
            {
                Log.d("emlvgytghhjhbjh", (response.body() != null ? response.body().getData() : null) + " " + response.raw());

                if (response.isSuccessful())
                {
                    EmpTypeSpinMain main = response.body();
                    if (null != main)
                    {
                        itemNameList.clear();
                        itemNameIdList.clear();

                        for (EmpTypeSpinRes item : main.getData())
                        {
                            if (item.getActiveStatus().equalsIgnoreCase("A"))
                            {
                                itemNameList.add(String.valueOf(item.getConfigName()));
                                itemNameIdList.add(String.valueOf(item.getConfigId()));
                                Log.d("itemNameList21", "onResponse: "+itemNameList);
                            }
                        }
                    }
                }
                else {
                    Toast.makeText(EmployeeMasterPost.this, "Error in adding  Type  List", Toast.LENGTH_LONG).show();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<EmpTypeSpinMain> call, Throwable t)
            {
                Toast.makeText(EmployeeMasterPost.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return itemNameList;
    }

    private List<String> itemModelEmpTypeShift() {
        APIClientNew Request = APIClientNew.getapiClient();
        // Shifts are filtered by company; CompId here is the preference value, since the EDIT
        // branch replaces it only after this call starts.
        Call<ShiftSpinMain> call = Request.getapiInterface().getShiftType(CompId);
        call.enqueue(new Callback<ShiftSpinMain>()
        {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<ShiftSpinMain> call, Response<ShiftSpinMain> response)
            {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());

                if (response.isSuccessful())
                {
                    ShiftSpinMain main = response.body();
                    if (null != main)
                    {
                        itemNameList3.clear();
                        itemNameIdList3.clear();

                        for (ShiftSpinRes item : main.getData())
                        {
                            // Only active shifts are kept; names and ids are added together so the
                            // shift position indexes both lists.
                            if (item.getActiveStatus().equalsIgnoreCase("A"))
                            {
                                itemNameList3.add(String.valueOf(item.getShiftName()));
                                itemNameIdList3.add(String.valueOf(item.getShiftId()));
                            }
                        }
                    }
                }
                else {
                    Toast.makeText(EmployeeMasterPost.this, "Error in adding  Type  List", Toast.LENGTH_LONG).show();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<ShiftSpinMain> call, Throwable t)
            {
                Toast.makeText(EmployeeMasterPost.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return itemNameList3;
    }

    private void callPincodeDetails(String pincode) {

        Log.d("Pincode", pincode);
        PincodeAPIClient Request = PincodeAPIClient.getapiClient();
        // The request takes the six-character code exactly as typed.
        Call<PincodeResponse> call = Request.getapiInterface().getPincodeDetails(pincode);
        call.enqueue(new Callback<PincodeResponse>() {
            @Override
            public void onResponse(Call<PincodeResponse> call, Response<PincodeResponse> response)
            {
                // getStatus on the body is logged after isSuccessful is checked, since an error
                // reply has no body.
                if (response.isSuccessful())
                {
                    Log.d("PincodeSuccess", response.body().getStatus());
                    // Only the status "Success" fills the fields; any other status clears city,
                    // district and state.
                    if (response.body().getStatus().equals("Success"))
                    {
                        String district = "";
                        List<PincodeResponseData> listData = response.body().getPostOffice();

                        try {
                            // The first post office in the reply supplies the state, district and
                            // taluk; the taluk is shown as the city.
                            String state = listData.get(0).getState();
                            district = listData.get(0).getDistrict();
                            String city = listData.get(0).getTaluk();
                            String country = listData.get(0).getCountry();

                            et_city.setText(city);
                            et_state.setText(state);
                            et_district.setText(district);
                        }catch(Exception e){
                            // Reached when the post office list is empty or null; city and state
                            // are cleared and district gets the value read so far, empty in these
                            // cases.
                            e.printStackTrace();
                            et_city.setText("");
                            et_state.setText("");
                            et_district.setText(district);
                        }

                    }
                    else {
                        et_city.setText("");
                        et_state.setText("");
                        et_district.setText("");
                    }

                }

            }

            @Override
            public void onFailure(Call<PincodeResponse> call, Throwable t)
            {
                Log.d("PincodeonFailure", t.toString());

                // A failed request clears all three fields, so a stale city or state never stays
                // next to a new zip.
                et_city.setText("");
                et_state.setText("");
                et_district.setText("");
            }
        });
    }


    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        // Request location permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            requestLocationUpdates();
        }

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Keeps one marker on the map: the previous pick is removed before the new one is
                // added.
                if (selectedMarker != null) {
                    selectedMarker.remove();
                }

                selectedMarker = googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title("Selected Location"));

                // Tapped coordinates go into the fields that both posts send.
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                latitudeEditText.setText(String.valueOf(latLng.latitude));
                longitudeEditText.setText(String.valueOf(latLng.longitude));
                getAddressFromLocation(latLng.latitude, latLng.longitude);

            }
        });
    }

    private void getCurrentLocationAndUpdateUI() {
        // Without permission this only asks; the grant starts requestLocationUpdates, which moves
        // the camera only, so the button must be tapped again to fill the coordinates.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // getLastLocation can give null, for example when no location has been
                            // cached yet; then only a toast is shown.
                            if (location != null) {

                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                latitudeEditText.setText(String.valueOf(latitude));
                                longitudeEditText.setText(String.valueOf(longitude));

                                currentLocation = new LatLng(latitude, longitude);

                                // Clears every marker, including one placed by a map tap, before
                                // the current location is marked.
                                googleMap.clear();
                                selectedMarker = googleMap.addMarker(new MarkerOptions().position(currentLocation).title("Selected Location"));
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 350));

                                getAddressFromLocation(latitude, longitude);
                            } else {
                                Toast.makeText(EmployeeMasterPost.this, "Current location not found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    private void requestLocationUpdates() {
        // A single high-accuracy update is wanted; the callback removes itself after its first
        // usable result.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                if (locationResult.getLastLocation() != null) {
                    // These locals shadow the fields, so this update moves the camera without
                    // changing the coordinates that are posted.
                    double latitude = locationResult.getLastLocation().getLatitude();
                    double longitude = locationResult.getLastLocation().getLongitude();

                    LatLng currentLocation = new LatLng(latitude, longitude);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));

                    // Stop location updates after getting the current location
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                }
            }
        };

        // The permission is checked again because requestLocationUpdates needs it at call time.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Check for location permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates();
            } else {
                Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getAddressFromLocation(double latitude, double longitude) {
        // Geocoder lookups block the calling thread, here the main thread, until they return.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            // Asks for at most one address for the point.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && !addresses.isEmpty()) {
                String addressLine1 = addresses.get(0).getAddressLine(0); // Full address
                addressLine1EditText.setText(addressLine1);      // Update UI with the address

                // Get postal code and convert it to integer
                String postalCodeString = addresses.get(0).getPostalCode();
                // When the geocoder gives no postal code the zip becomes "0", a one-character
                // value that hides the pincode details row.
                String zipcode = "0";

                if (postalCodeString != null && !postalCodeString.isEmpty()) {
                    // The postal code is kept as text, so leading zeros and non-digit characters
                    // are preserved.
                    zipcode = postalCodeString;
                }

                zipcodeEditText.setText(zipcode); // Update UI with the zipcode
            } else {
                Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from the geocoder, such as no network, is shown as a toast and leaves
            // the fields unchanged.
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume and pause forwarded to draw and stop correctly.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location callback exists only after requestLocationUpdates has run, hence the null
        // check before removing it.
        mapView.onDestroy();
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwarded so the MapView can free its caches.
        mapView.onLowMemory();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and opens the employee list the same way as the
        // back arrow.
        startActivity(new Intent(EmployeeMasterPost.this, EmployeeMasterMain.class).putExtra("ProductAdmin","Admin"));
    }


}
