/*
 * Collects a supplier's contact, tax, address and rating details on one screen and sends them to
 * the backend, either as a new record or as an update. onCreate wires the views, starts three
 * dropdown lookups and the map, and prefills every field from Intent extras when the "send" extra
 * equals "edit". Address data can be typed, picked by tapping the map or taken from the device's
 * last known location. Coordinates are reverse-geocoded into the first address line and the zip,
 * and a 6-character zip triggers a pincode lookup that fills city, district and state. Submit
 * checks the fields in a fixed order, then calls addSupplierData or updateSupplierData, which read
 * the view texts and the config IDs that the dropdown callbacks stored in fields.
 */
package com.example.retailapllication.SupplierMasterMobile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.NewCricketTicketMain;
import com.example.retailapllication.bean.NewCricketTicketRes;
import com.example.retailapllication.utils.CommonConstatnts;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that holds the supplier form and an embedded map. It implements OnMapReadyCallback so
 * that getMapAsync in onCreate hands the map to onMapReady.
 */
public class SupplierMasterMobile extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Request code that onRequestPermissionsResult matches. onMapReady and
     * getCurrentLocationAndUpdateUI both use it, so a grant from either path is handled the same
     * way.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    EditText supplierName;
    LinearLayout toolbarbackPress;
    /**
     * Mode flag from the "send" extra: "edit" sends submit to updateSupplierData, and any other
     * value, null included, sends it to addSupplierData. It starts as "" and is reassigned at the
     * end of onCreate and again in each dropdown callback.
     */
    String send="";
    EditText gstNo ,mobileNo,mailId,PoC,PoCMailId,PoCMobileNumber;
    Button submit;

    EditText citys,Dists,States;
    /**
     * Session values read from SharedPreferences, with 0 when a key is absent. CompId, BranchId
     * and AppId go into every payload, and UserId is sent as creator and updater.
     */
    int CompId, BranchId, AppId, UserId;
     String AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;
    SharedPreferences getAllGlobalValues;
    TextView supplierTextView;
     /**
      * Edit-mode values copied from Intent extras. Only intentSuppId and intentAddId are sent
      * later, as the record keys in updateSupplierData.
      */
     String intentSuppId,intentAddId,intentSuppName,intentSuppGSTIN,intentSuppPOC,intentSuppMobile,intentSuppEmail,intentAddress1;
     String intentAddress2,intentCity,intentDist,intentState,intentLatitude,intentLongitude,intentUpdatedBy,intentSuppPOCMobile,intentSuppPOCEmail;
    /**
     * Zip from the Intent as an int; 0 stands for no zip and leaves the zip field empty.
     */
    int intentZip = 0;
      /**
       * Rating names from the Intent, compared with each ConfigName in the dropdown callbacks to
       * preselect an entry in edit mode.
       */
      String QualityofSupp,DeliveryPerformance,DiscountLevel;
    /**
     * Container that the zip watcher shows only while the zip text is exactly 6 characters long.
     */
    LinearLayout pinCode;
    List<NewCricketTicketRes> componentList = new ArrayList<>();
    private EditText addressLine1EditText, addressLine2EditText, latitudeEditText, longitudeEditText, zipcodeEditText;
    private MapView mapView;

    /**
     * Selection state for the three dropdowns. The ConfigIds stay 0 until the user picks an entry
     * or an edit-mode name matches, and the payloads send only the ConfigIds, so 0 goes out for an
     * untouched dropdown.
     */
    int discountConfigId = 0, discountTypeId = 0;
    String discountName = "";

     int deliveryConfigId = 0, deliveryTypeId = 0;
    String deliveryName = "";

     int qualityConfigId = 0, qualityTypeId = 0;
    String qualityName = "";


    AutoCompleteTextView qualityOfSupplier, deliveryPerfomance,discountLevel;

    /**
     * Null until onMapReady runs. selectedMarker is the single marker placed by a tap or by the
     * location button.
     */
    private GoogleMap googleMap;
    private Marker selectedMarker;
    private Button locationButton;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Kept in a field so that the callback can unregister itself after its first fix and onDestroy
     * can unregister it too.
     */
    private LocationCallback locationCallback;
    /**
     * Coordinates of the last fix taken by the location button.
     */
    double latitude, longitude;
    LatLng currentLocation;
    /**
     * The "key_name" extra, passed back unchanged to SupplierMainActivity by both back paths.
     */
    String value = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_master_mobile);
        CommonConstatnts.CrashHandler(SupplierMasterMobile.this);

        // Private preferences hold the session; missing keys fall back to 0 for IDs and "" for
        // names.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        AppName_Global =getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL =getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL =getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: "+AppId+"~"+CompId+"~"+BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);


        supplierName = findViewById(R.id.supplierName);
        toolbarbackPress = findViewById(R.id.toolbarbackPress);
        pinCode = findViewById(R.id.pinCode);
        submit = findViewById(R.id.submit);
        citys = findViewById(R.id.city);
        Dists = findViewById(R.id.Dist);
        States = findViewById(R.id.state);
        gstNo = findViewById(R.id.gstNo);
        mobileNo = findViewById(R.id.mobileNo);
        mailId = findViewById(R.id.mailId);
        PoC = findViewById(R.id.PoC);
        PoCMailId = findViewById(R.id.PoCMailId);
        PoCMobileNumber = findViewById(R.id.PoCMobileNumber);

        supplierTextView = findViewById(R.id.supplierTextView);
        mapView = findViewById(R.id.mapView);
        addressLine1EditText = findViewById(R.id.addressline1);
        addressLine2EditText = findViewById(R.id.addressline2);
        latitudeEditText = findViewById(R.id.latitude);
        longitudeEditText = findViewById(R.id.longitude);
        zipcodeEditText = findViewById(R.id.zipcode);
        locationButton = findViewById(R.id.location);
        qualityOfSupplier = findViewById(R.id.qualityOfSupplier);
        deliveryPerfomance = findViewById(R.id.deliveryPerfomance);
        discountLevel = findViewById(R.id.discountLevel);
        // The three lookups run asynchronously and finish after onCreate returns. Each callback
        // reads the "send" extra from the Intent itself, so it does not depend on send being
        // assigned later in this method.
        fetchDiscountLevel();
        fetchDeliveryPerformance();
        fetchQualityOfSupplier();


        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // MapView must receive onCreate with the saved state before getMapAsync. The later
        // lifecycle methods forward onResume, onPause, onDestroy and onLowMemory in the same way.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        Intent intent = getIntent();
        value = intent.getStringExtra("key_name");


        toolbarbackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts SupplierMainActivity without calling finish, so this activity stays in
                // the back stack beneath it.
                Intent intent = new Intent(SupplierMasterMobile.this, SupplierMainActivity.class);
                intent.putExtra("ProductAdmin", "Admin");
                intent.putExtra("key_name", value);
                startActivity(intent);
            }
        });

        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentLocationAndUpdateUI();
            }
        });

        // The watcher is registered before the edit-mode prefill, so the zip setText in edit mode
        // and the one in getAddressFromLocation also trigger it.
        zipcodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A complete 6-digit pincode triggers the lookup
                if (s.length() == 6) {
                    // A new request goes out on every change that leaves exactly 6 characters. For
                    // example, typing "56000" hides the container, the sixth digit ("560001")
                    // starts a lookup, and replacing one digit in place starts another.
                    callPincodeDetails(s.toString());
                    pinCode.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the container does not clear city, district or state; they keep
                    // whatever the last lookup wrote.
                    pinCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });




        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read at click time, so the checks use what is on screen at that
                // moment.
                String supplierNames = supplierName.getText().toString();
                String gstNos = gstNo.getText().toString();
                String mobileNumbers = mobileNo.getText().toString();
                String emailIds = mailId.getText().toString();
                String POC = PoC.getText().toString();
                String PoCMobile = PoCMobileNumber.getText().toString();
                String PoCMail = PoCMailId.getText().toString();
                String address = addressLine1EditText.getText().toString();
                String zipCode = zipcodeEditText.getText().toString();
                String latitudes = latitudeEditText.getText().toString();
                String longitudes = longitudeEditText.getText().toString();

                // The else-if chain stops at the first failed check, so each tap shows at most one
                // error. Only the name is required, and every other check is skipped when its
                // field is empty.
                if (TextUtils.isEmpty(supplierNames)) {
                    Toast.makeText(SupplierMasterMobile.this, "Please enter Supplier Name", Toast.LENGTH_SHORT).show();
                }
                else if (!TextUtils.isEmpty(emailIds) && !isValidEmail(emailIds)) {
                    mailId.setError("Invalid email address");
                }
                else if (!TextUtils.isEmpty(gstNos) && !isValidGSTNumber(gstNos)) {
                    gstNo.setError("Invalid GST number");
                }
                else if (!TextUtils.isEmpty(mobileNumbers) && mobileNumbers.length() != 10) {
                    mobileNo.setError("Mobile Number should be 10 digits");
                }
                else if (!TextUtils.isEmpty(PoCMobile) && PoCMobile.length() != 10) {
                    PoCMobileNumber.setError("POC Mobile Number should be 10 digits");
                }
                else if (!TextUtils.isEmpty(PoCMail) && !isValidEmail(PoCMail)) {
                    PoCMailId.setError("Invalid POC Email");
                }
                else if (!TextUtils.isEmpty(zipCode) && zipCode.length() != 6) {
                    zipcodeEditText.setError("Zip Code should be 6 digits");
                }
                else {
                    // Reads the send field at click time, after onCreate has assigned it from the
                    // Intent.
                    if ("edit".equals(send)) {
                        updateSupplierData();
                    } else {
                        addSupplierData();
                    }
                }
            }
        });

        Intent data = getIntent();
        // Read after the listeners are registered, which works because the submit listener reads
        // the field only when clicked.
        send = data.getStringExtra("send");
        Log.d("sendvalue", "onCreate: " + send);


        // Edit mode fills the form from the extras and relabels the button and title.
        if ("edit".equals(send)) {

            // These names are logged here. The dropdown callbacks read the same extras again on
            // their own to preselect entries.
            DeliveryPerformance = data.getStringExtra("DeliveryPerformance");
             DiscountLevel = data.getStringExtra("DiscountLevel");
             QualityofSupp = data.getStringExtra("QualityofSupp");

            Log.d("RECEIVED_INTENT", "DeliveryPerformance: " + DeliveryPerformance);
            Log.d("RECEIVED_INTENT", "DiscountLevel: " + DiscountLevel);
            Log.d("RECEIVED_INTENT", "QualityofSupp: " + QualityofSupp);
            Log.d("RECEIVED_INTENT", "DeliveryPerformanceImage: " +data.getStringExtra("DeliveryPerformanceImage"));
            intentSuppId = data.getStringExtra("SuppId");
            intentAddId = data.getStringExtra("AddId");
            Log.d("intentAddId", "onCreate: " + intentAddId);
            intentSuppName = data.getStringExtra("SuppName");
            intentSuppGSTIN = data.getStringExtra("SuppGSTIN");
            intentSuppPOC = data.getStringExtra("SuppPOC");
            intentSuppMobile = data.getStringExtra("SuppMobile");
            intentSuppEmail = data.getStringExtra("SuppEmail");
            intentAddress1 = data.getStringExtra("Address1");
            intentAddress2 = data.getStringExtra("Address2");
            // Read as an int, so leading zeros in a zip are not carried over; 0 when the extra is
            // absent.
            intentZip = data.getIntExtra("Zip", 0);
            Log.d("intentZip123", "onCreate: " + intentZip);
            intentDist = data.getStringExtra("Dist");
            intentCity = data.getStringExtra("City");
            intentState = data.getStringExtra("State");
            intentLatitude = data.getStringExtra("Latitude");
            intentLongitude = data.getStringExtra("Longitude");
            intentSuppPOCMobile = data.getStringExtra("SuppPOCMobile");
            intentSuppPOCEmail = data.getStringExtra("SuppPOCEmail");
            QualityofSupp =data.getStringExtra("QualityofSupp");
            DeliveryPerformance =data.getStringExtra("DeliveryPerformance");
            DiscountLevel =data.getStringExtra("DiscountLevel");

            supplierName.setText(intentSuppName);
            gstNo.setText(intentSuppGSTIN);
            mobileNo.setText(intentSuppMobile);
            mailId.setText(intentSuppEmail);
            PoC.setText(intentSuppPOC);
            PoCMailId.setText(intentSuppPOCEmail);
            // The values from the Intent are shown at once. Because the zip setText below starts a
            // pincode lookup, they may be replaced when that lookup returns.
            citys.setText(intentCity);
            Dists.setText(intentDist);
            States.setText(intentState);
            PoCMobileNumber.setText(intentSuppPOCMobile);
            addressLine1EditText.setText(intentAddress1);
            addressLine2EditText.setText(intentAddress2);
            submit.setText("UPDATE");

            // Example: intentZip 560001 becomes "560001", a length of 6, so the watcher starts a
            // lookup. For intentZip 0 the field becomes "" and the pincode container is hidden.
            if (intentZip != 0) {
                zipcodeEditText.setText(String.valueOf(intentZip));
            } else {
                zipcodeEditText.setText("");
            }
            latitudeEditText.setText(intentLatitude);
            longitudeEditText.setText(intentLongitude);
            // Makes the lookup-filled fields read-only from the start in edit mode. In add mode
            // the same happens only after a successful pincode lookup.
            citys.setFocusable(false);
            States.setFocusable(false);
            Dists.setFocusable(false);
            supplierTextView.setText(R.string.update_supplier_details);
        }
    }
    private boolean isValidEmail(String email) {
        Pattern emailPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");
        return emailPattern.matcher(email).matches();
    }
    /**
     * Needs exactly 15 characters in uppercase. For example, "27ABCDE1234F1Z5" splits as 27 /
     * ABCDE / 1234 / F / 1 / Z / 5. The same text in lowercase fails because nothing folds case.
     */
    private boolean isValidGSTNumber(String gstNumber) {
        String regex = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$";
        return gstNumber.matches(regex);
    }
    /**
     * Builds the create payload from the current view texts and the stored ConfigIds and posts it
     * as a JSON string. If a put throws, the exception is logged and the request still goes out
     * with the keys added up to that point.
     */
    public void addSupplierData(){
        JSONObject json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("SuppName", supplierName.getText().toString());
            json.put("SuppGSTIN", gstNo.getText().toString());
            json.put("SuppPOC", PoC.getText().toString());
            json.put("SuppMobile", mobileNo.getText().toString());
            json.put("SuppEmail", mailId.getText().toString());
            json.put("Address1", addressLine1EditText.getText().toString());
            json.put("Address2", addressLine2EditText.getText().toString());
            // Sent as the field's text, so a zip such as "0" or "" goes out as typed.
            json.put("Zip", zipcodeEditText.getText().toString());
            json.put("City", citys.getText().toString());
            json.put("Dist", Dists.getText().toString());
            json.put("State", States.getText().toString());
            json.put("Latitude", latitudeEditText.getText().toString());
            json.put("Longitude", longitudeEditText.getText().toString());
            json.put("AppId", AppId);
            json.put("SuppPOCMobile",PoCMobileNumber.getText().toString());
            json.put("SuppPOCEmail",PoCMailId.getText().toString());
            // These IDs come from the dropdown selections and are 0 when nothing was chosen.
            json.put("DeliveryPerformance", deliveryConfigId); // Selected Delivery Config ID
            json.put("DiscountLevel", discountConfigId);       // Selected Discount Config ID
            json.put("QualityofSupp", qualityConfigId);         // Selected Quality Config ID
            json.put("CreatedBy", UserId);

        }catch (Exception e){
            Log.d("addPostData_ex", "addPostData: "+e);
        }
        Log.d("jsons", "addPostData: "+json.toString());
        APIClientNew request = APIClientNew.getapiClient();
        // Retrofit's enqueue runs the request off the main thread and, on Android, delivers
        // onResponse and onFailure on the main thread, which allows the UI calls in them.
        Call<CommonData> call = request.getapiInterface().addSupplierData(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                    // Status code 1 counts as success: the server message is shown and the
                    // supplier list opens. Any other code shows the server message and leaves the
                    // form open for correction.
                    if (response.body().getStatusCode() == 1) {
                        Toast.makeText(SupplierMasterMobile.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                        // This navigation carries only "ProductAdmin" and not the "key_name" extra
                        // that the back paths pass.
                        startActivity(new Intent(SupplierMasterMobile.this,SupplierMainActivity.class).putExtra("ProductAdmin", "Admin"));
                    } else {
                        Toast.makeText(SupplierMasterMobile.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For non-2xx replies Retrofit puts the payload in errorBody and body() is
                    // null, so a generic message is shown here.
                    Toast.makeText(SupplierMasterMobile.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();
                }
            }
               // A transport failure reaches this empty handler, so the form stays as it is and no
               // message is shown.
               @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the same fields as addSupplierData plus SuppId, AddId and UpdatedBy from the edit-mode
     * extras. Unlike addSupplierData, success is judged only by the HTTP result; the body's status
     * code is not read.
     */
    public void updateSupplierData(){
        JSONObject json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("SuppName", supplierName.getText().toString());
            json.put("SuppGSTIN", gstNo.getText().toString());
            json.put("SuppPOC", PoC.getText().toString());
            json.put("SuppMobile", mobileNo.getText().toString());
            json.put("SuppEmail", mailId.getText().toString());
            json.put("UpdatedBy",UserId);
            json.put("Address1", addressLine1EditText.getText().toString());
            json.put("Address2", addressLine2EditText.getText().toString());
            json.put("Zip", zipcodeEditText.getText().toString());
            json.put("City", citys.getText().toString());
            json.put("Dist", Dists.getText().toString());
            json.put("State", States.getText().toString());
            json.put("Latitude", latitudeEditText.getText().toString());
            json.put("Longitude", longitudeEditText.getText().toString());
            // Record keys taken from the Intent in edit mode, which is the only mode that calls
            // this method.
            json.put("SuppId",intentSuppId);
            json.put("AppId", AppId);
            json.put("AddId",intentAddId);
            json.put("SuppPOCMobile",PoCMobileNumber.getText().toString());
            json.put("SuppPOCEmail",PoCMailId.getText().toString());
            json.put("DeliveryPerformance", deliveryConfigId); // Selected Delivery Config ID
            json.put("DiscountLevel", discountConfigId);
            json.put("QualityofSupp", qualityConfigId);         // Selected Quality Config ID
            json.put("CreatedBy", UserId);

        }catch (Exception e){
            Log.d("addPostData_ex", "addPostData: "+e);
        }
        Log.d("updateSupplierData", "addPostData: "+json.toString());
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().updateSupplierData(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(SupplierMasterMobile.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SupplierMasterMobile.this,SupplierMainActivity.class).putExtra("ProductAdmin", "Admin"));
                } else {
                    Toast.makeText(SupplierMasterMobile.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();;
                }
            }
            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

            }
        });

    }
    /**
     * Stores the map, then either asks for location permission or starts a one-shot location
     * request that only centres the camera. The tap listener is registered whether or not
     * permission is granted.
     */
    @Override
    public void onMapReady(final GoogleMap map) {
        googleMap = map;

        // Check if permission is granted
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission not granted, request it
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            // Permission granted, request location updates
            requestLocationUpdates();
        }

        // Set up a map click listener
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Remove previous marker if exists
                if (selectedMarker != null) {
                    selectedMarker.remove();
                }
                // A tap keeps only one marker on the map, because the previous marker is removed
                // before the new one is added.
                selectedMarker = googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title("Selected Location"));
                latitudeEditText.setText(String.valueOf(latLng.latitude));
                longitudeEditText.setText(String.valueOf(latLng.longitude));
                // Geocoding
                getAddressFromLocation(latLng.latitude, latLng.longitude);
            }
        });
    }

    // Method to get current location and update UI
    private void getCurrentLocationAndUpdateUI() {
        // Check if permission is granted
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission not granted, request it
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            // Permission granted, get current location
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                latitudeEditText.setText(String.valueOf(latitude));
                                longitudeEditText.setText(String.valueOf(longitude));
                                currentLocation = new LatLng(latitude, longitude);
                                // clear() removes every marker, including a tapped one, and
                                // selectedMarker is then pointed at the new marker so the next tap
                                // removes it.
                                googleMap.clear();
                                selectedMarker = googleMap.addMarker(new MarkerOptions()
                                        .position(currentLocation)
                                        .title("Selected Location"));
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 350.0f));
                                getAddressFromLocation(latitude, longitude);
                            } else {
                                Toast.makeText(SupplierMasterMobile.this, "Current location not found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    // Method to request location updates
    private  void requestLocationUpdates() {
        // Registers a high-accuracy request whose callback centres the camera at zoom 15 on the
        // first non-null fix and then unregisters itself, so it acts once and leaves the form
        // fields untouched.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult.getLastLocation() != null) {
                    double latitude = locationResult.getLastLocation().getLatitude();
                    double longitude = locationResult.getLastLocation().getLongitude();
                    LatLng currentLocation = new LatLng(latitude, longitude);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15f));
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                }
            }
        };

        // Permission is checked again because the request needs it. Without a grant nothing is
        // registered, although locationCallback has already been assigned.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // grantResults can be empty when the permission dialog is interrupted, which the
            // length check treats as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, request location updates
                requestLocationUpdates();
            } else {
                Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Looks up a 6-character pincode and fills city, district and state from the first post office
     * entry when the status is "Success". An exception such as an empty list, a non-success status
     * or a transport failure clears the three fields. An HTTP error reply leaves them unchanged.
     */
    private void callPincodeDetails(String pincode) {
        Log.d("Pincode", pincode);
        PincodeAPIClient Request = PincodeAPIClient.getapiClient();
        Call<PincodeResponse> call = Request.getapiInterface().getPincodeDetails(pincode);
        call.enqueue(new Callback<PincodeResponse>() {
            @Override
            public void onResponse(Call<PincodeResponse> call, Response<PincodeResponse> response) {
                // The body is read only after isSuccessful is checked, since an error reply has
                // no body.
                if (response.isSuccessful()) {
                    Log.d("PincodeSuccess", response.body().getStatus());
                    if (response.body().getStatus().equals("Success")) {
                        List<PincodeResponseData> listData = response.body().getPostOffice();
                        try {
                            String state = listData.get(0).getState();

                            String district = listData.get(0).getDistrict();

                            // The Taluk value is what fills the city field.
                            String city = listData.get(0).getTaluk();

                            String country = listData.get(0).getCountry();


                            citys.setText(city);
                            States.setText(state);
                            Dists.setText(district);

                            // After a successful fill the fields cannot take focus, and a later
                            // lookup that clears them does not make them editable again.
                            citys.setFocusable(false);
                            States.setFocusable(false);
                            Dists.setFocusable(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                            citys.setText("");
                            States.setText("");
                            Dists.setText("");
                        }

                    } else {
                        citys.setText("");
                        States.setText("");
                        Dists.setText("");
                    }
                }

            }

            @Override
            public void onFailure(Call<PincodeResponse> call, Throwable t) {
                Log.d("PincodeonFailure", t.toString());
                citys.setText("");
                States.setText("");
                Dists.setText("");

            }
        });
    }

    // Method to get address from location coordinates
    private void getAddressFromLocation(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                String addressLine = addresses.get(0).getAddressLine(0);
                addressLine1EditText.setText(addressLine);
                String postalCodeString = addresses.get(0).getPostalCode();

                // Example: if the postal code is null or "", the field shows "0". That has length
                // 1, so the pincode container hides and submit rejects the zip until it is
                // changed.
                String zipcode  = "0";
                if (postalCodeString != null && !postalCodeString.isEmpty()) {
                    // The postal code is kept as text, so leading zeros and non-digit characters
                    // are preserved.
                    zipcode = postalCodeString;
                }
                zipcodeEditText.setText(zipcode);
            } else {
                Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * MapView needs the host's lifecycle calls forwarded to draw and release the map.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
        mapView.onDestroy();
        // The callback exists only once requestLocationUpdates has run, so updates are
        // unregistered only in that case.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity, then the list opens with the same extras as the toolbar
        // back button.
        super.onBackPressed();
        Intent intent = new Intent(SupplierMasterMobile.this,SupplierMainActivity.class);
        intent.putExtra("ProductAdmin", "Admin");
        intent.putExtra("key_name", value);
        startActivity(intent);
    }

    /**
     * Loads the "Discount Level" options and sets up a pick-only dropdown. Names go to the adapter
     * and to lookupMap, keyed by ConfigName. With duplicate names the map keeps the last item, so
     * both entries resolve to that item's IDs. An unsuccessful reply or a null body leaves the
     * dropdown without an adapter.
     */
    private void fetchDiscountLevel() {
        String apiType = "Discount Level";

        Log.d("API_CALL", "Calling API: getNewTicket?TypeName=" + apiType);

        APIClientNew apiClientNew = APIClientNew.getapiClient();
        Call<NewCricketTicketMain> call = apiClientNew.getapiInterface().getNewTicket(apiType);

        call.enqueue(new Callback<NewCricketTicketMain>() {
            @Override
            public void onResponse(Call<NewCricketTicketMain> call, Response<NewCricketTicketMain> response) {
                Log.d("API_RESPONSE", "Status Code: " + response.code());

                if (response.isSuccessful() && response.body() != null) {
                    List<NewCricketTicketRes> list = response.body().getData();

                    // Prepare names for dropdown and lookup map
                    List<String> nameList = new ArrayList<>();
                    Map<String, NewCricketTicketRes> lookupMap = new HashMap<>();

                    for (NewCricketTicketRes item : list) {
                        nameList.add(item.getConfigName());
                        lookupMap.put(item.getConfigName(), item);
                        Log.d("DATA_ITEM", "TypeName: " + item.getConfigName()
                                + ", ConfigId: " + item.getConfigId()
                                + ", TypeId: " + item.getTypeId());
                    }

                    // Adapter for the dropdown
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(SupplierMasterMobile.this, android.R.layout.simple_dropdown_item_1line, nameList);
                    discountLevel.setAdapter(adapter);

                    // Disable manual typing
                    discountLevel.setInputType(InputType.TYPE_NULL);
                    discountLevel.setKeyListener(null);
                    discountLevel.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            discountLevel.showDropDown();
                        }
                    });
                    // Handle selection
                    discountLevel.setOnItemClickListener((parent, view, position, id) -> {
                        // The clicked position is turned into a name through the adapter and then
                        // into the item through lookupMap, which takes account of any filtering of
                        // adapter positions.
                        String selected = adapter.getItem(position);
                        NewCricketTicketRes selectedItem = lookupMap.get(selected);

                        if (selectedItem != null) {
                            discountConfigId = selectedItem.getConfigId();
                            discountTypeId = selectedItem.getTypeId();
                            discountName = selectedItem.getConfigName();

                            Log.d("SELECTED_DISCOUNT", "Name: " + discountName
                                    + ", ConfigId: " + discountConfigId
                                    + ", TypeId: " + discountTypeId);
                        }
                    });

                    // In edit mode the name from the Intent is compared with every ConfigName, and
                    // when several match the last one wins. Only the text and ConfigId are set;
                    // the type ID and name keep their defaults. With no match the ConfigId stays 0
                    // unless the user picks an entry.
                    Intent intent1= getIntent();
                    send = intent1.getStringExtra("send");
                    if ("edit".equals(send)){
                        DiscountLevel = getIntent().getStringExtra("DiscountLevel");
                        Log.d("DiscountLevel", "onResponse: "+DiscountLevel);
                        for (NewCricketTicketRes item : response.body().getData()) {
                            if (DiscountLevel!=null && DiscountLevel.equals(item.getConfigName())) {
                                discountLevel.setText(item.getConfigName());
                                discountConfigId = item.getConfigId();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewCricketTicketMain> call, Throwable t) {
                Log.e("API_FAILURE", "Discount Level API failed", t);
            }
        });
    }

    /**
     * Same flow as fetchDiscountLevel for the "Delivery Performance" type, storing the picked IDs
     * in the delivery fields that both payloads send.
     */
    private void fetchDeliveryPerformance() {
        String apiType = "Delivery Performance";

        Log.d("API_CALL", "Calling API: getNewTicket?TypeName=" + apiType);

        APIClientNew apiClientNew = APIClientNew.getapiClient();
        Call<NewCricketTicketMain> call = apiClientNew.getapiInterface().getNewTicket(apiType);

        call.enqueue(new Callback<NewCricketTicketMain>() {
            @Override
            public void onResponse(Call<NewCricketTicketMain> call, Response<NewCricketTicketMain> response) {

                if (response.isSuccessful() && response.body() != null) {

                    List<NewCricketTicketRes> list = response.body().getData();

                    List<String> nameList = new ArrayList<>();
                    Map<String, NewCricketTicketRes> lookupMap = new HashMap<>();

                    for (NewCricketTicketRes item : list) {
                        nameList.add(item.getConfigName());
                        lookupMap.put(item.getConfigName(), item);
                        Log.d("DATA_ITEM_DELIVERY", "TypeName: " + item.getConfigName() + ", ConfigId: " + item.getConfigId() + ", TypeId: " + item.getTypeId());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(SupplierMasterMobile.this, android.R.layout.simple_dropdown_item_1line, nameList);
                    deliveryPerfomance.setAdapter(adapter);
                    deliveryPerfomance.setInputType(InputType.TYPE_NULL);
                    deliveryPerfomance.setKeyListener(null);
                    deliveryPerfomance.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            deliveryPerfomance.showDropDown();
                        }
                    });
                    // Handle selection
                    deliveryPerfomance.setOnItemClickListener((parent, view, position, id) -> {
                        String selected = adapter.getItem(position);
                        NewCricketTicketRes selectedItem = lookupMap.get(selected);

                        if (selectedItem != null) {
                            deliveryConfigId = selectedItem.getConfigId();
                            deliveryTypeId = selectedItem.getTypeId();
                            deliveryName = selectedItem.getConfigName();

                            Log.d("SELECTED_DELIVERY", "Name: " + deliveryName + ", ConfigId: " + deliveryConfigId + ", TypeId: " + deliveryTypeId);
                        }
                    });

                    // Preselects the entry whose ConfigName equals the "DeliveryPerformance"
                    // extra, setting only the text and deliveryConfigId.
                    Intent intent1= getIntent();
                    send = intent1.getStringExtra("send");
                    if ("edit".equals(send)){
                        DeliveryPerformance = getIntent().getStringExtra("DeliveryPerformance");
                        Log.d("DiscountLevel", "onResponse: "+DiscountLevel);
                        for (NewCricketTicketRes item : response.body().getData()) {
                            if (DeliveryPerformance!=null && DeliveryPerformance.equals(item.getConfigName())) {
                                deliveryPerfomance.setText(item.getConfigName());
                                deliveryConfigId = item.getConfigId();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewCricketTicketMain> call, Throwable t) {
                Log.e("API_FAILURE", "Delivery API failed", t);
            }
        });
    }

    /**
     * Same flow again for the "Quality of Supplier" type, feeding qualityConfigId into the
     * payloads.
     */
    private void fetchQualityOfSupplier() {
        String apiType = "Quality of Supplier";

        Log.d("API_CALL", "Calling API: getNewTicket?TypeName=" + apiType);

        APIClientNew apiClientNew = APIClientNew.getapiClient();
        Call<NewCricketTicketMain> call = apiClientNew.getapiInterface().getNewTicket(apiType);

        call.enqueue(new Callback<NewCricketTicketMain>() {
            @Override
            public void onResponse(Call<NewCricketTicketMain> call, Response<NewCricketTicketMain> response) {

                if (response.isSuccessful() && response.body() != null) {

                    List<NewCricketTicketRes> list = response.body().getData();

                    List<String> nameList = new ArrayList<>();
                    Map<String, NewCricketTicketRes> lookupMap = new HashMap<>();

                    for (NewCricketTicketRes item : list) {
                        nameList.add(item.getConfigName());
                        lookupMap.put(item.getConfigName(), item);
                        Log.d("DATA_ITEM_QUALITY", "TypeName: " + item.getConfigName() + ", ConfigId: " + item.getConfigId() + ", TypeId: " + item.getTypeId());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(SupplierMasterMobile.this, android.R.layout.simple_dropdown_item_1line, nameList);
                    qualityOfSupplier.setAdapter(adapter);
                    qualityOfSupplier.setInputType(InputType.TYPE_NULL);
                    qualityOfSupplier.setKeyListener(null);
                    qualityOfSupplier.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            qualityOfSupplier.showDropDown();
                        }
                    });

                    qualityOfSupplier.setOnItemClickListener((parent, view, position, id) -> {
                        String selected = adapter.getItem(position);
                        NewCricketTicketRes selectedItem = lookupMap.get(selected);

                        if (selectedItem != null) {
                            qualityConfigId = selectedItem.getConfigId();
                            qualityTypeId = selectedItem.getTypeId();
                            qualityName = selectedItem.getConfigName();

                            Log.d("SELECTED_QUALITY", "Name: " + qualityName + ", ConfigId: " + qualityConfigId + ", TypeId: " + qualityTypeId);
                        }
                    });

                    // Edit-mode preselect from the "QualityofSupp" extra. With no match,
                    // qualityConfigId stays 0 until a selection is made.
                    Intent intent1= getIntent();
                    send = intent1.getStringExtra("send");
                    if ("edit".equals(send)){
                        QualityofSupp = getIntent().getStringExtra("QualityofSupp");
                        Log.d("DiscountLevel", "onResponse: "+DiscountLevel);
                        for (NewCricketTicketRes item : response.body().getData()) {
                            if (QualityofSupp!=null && QualityofSupp.equals(item.getConfigName())) {
                                qualityOfSupplier.setText(item.getConfigName());
                                qualityConfigId = item.getConfigId();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewCricketTicketMain> call, Throwable t) {
                Log.e("API_FAILURE", "Quality API failed", t);
            }
        });
    }



}
