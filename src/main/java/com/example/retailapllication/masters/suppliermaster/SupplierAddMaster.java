package com.example.retailapllication.masters.suppliermaster;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.util.DisplayMetrics;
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
import androidx.annotation.Nullable;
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
 * Implements OnMapReadyCallback so that mapView.getMapAsync(this) in onCreate delivers the ready
 * map to onMapReady.
 */
public class SupplierAddMaster extends AppCompatActivity implements OnMapReadyCallback {

    EditText PoC, PoCMailId, PoCMobileNumber;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Mode flag read from the intent extra "send": "edit" routes submit to updateSupplierData, and
     * any other value, including null, routes it to addSupplierData.
     */
    String send = "";
    String intentSuppPOCMobile;
    String intentSuppPOCEmail;
    String intentSuppId;
    String intentAddId;
    String intentSuppName;
    String intentSuppGSTIN;
    String intentSuppPOC;
    String intentSuppMobile;
    String intentSuppEmail;
    String intentAddress1;
    String intentAddress2;
    /**
     * Zip passed in edit mode, read with getIntExtra; 0 means no zip was supplied, and the zip
     * field is then left empty.
     */
    int intentZip = 0;
    String intentDist;
    String intentCity;
    String intentState;
    String intentLatitude;
    String intentLongitude;
    String intentUpdatedBy;
    /**
     * Read once in onCreate from shared preferences, defaulting to 0 when a key is absent; the ids
     * are sent in every add and update request.
     */
    int AppId, CompId, BranchId, UserId;
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL;
    EditText supplierName;
    LinearLayout toolbarbackPress;
    SharedPreferences getAllGlobalValues;
    LinearLayout pinCode;
    Button submit;
    EditText Dists, States, citys, gstNo, mobileNo, mailId;
    /**
     * Last known device position, set only by getCurrentLocationAndUpdateUI before it is written
     * into the latitude and longitude fields.
     */
    double latitude;
    double longitude;
    private MapView mapView;
    private GoogleMap googleMap;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * The single marker the user has placed; a map tap removes the previous one before adding the
     * next.
     */
    private Marker selectedMarker;
    private EditText addressLine1EditText;
    private EditText addressLine2EditText;
    private EditText latitudeEditText;
    private EditText longitudeEditText;
    private EditText zipcodeEditText;
    LatLng currentLocation;
    private Button locationButton;
    /**
     * Kept as a field so that the callback can unregister itself after its first fix and onDestroy
     * can unregister it if that never happened.
     */
    private LocationCallback locationCallback;
    TextView supplierTextView;
    /**
     * Config names passed in edit mode; the dropdown fetch callbacks match them against the names
     * returned by the server.
     */
    String DeliveryPerformance, DiscountLevel, QualityofSupp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window width in pixels decides which of two layouts is inflated, so this must run
        // before setContentView and before any findViewById.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + width);
        // 600 dp is converted to pixels for the comparison; at a density factor of 3 that is 1800
        // px, so a screen 1080 px wide gets the mobile layout.
        int minWidthForSalFragment = CommonConstatnts.dpToPx(600, getApplicationContext());
        if (width < minWidthForSalFragment) {
            setContentView(R.layout.activity_supplier_add_master_mobile_screen);
        } else {
            setContentView(R.layout.activity_supplier_add_master);
        }
        CommonConstatnts.CrashHandler(this);
        // Each global value has a default (0 or ""), so a missing login session yields zero ids
        // rather than an error.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);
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
        // The three dropdown views must be assigned before the fetch calls below, because the
        // fetch callbacks configure these views directly.
        qualityOfSupplier = findViewById(R.id.qualityOfSupplier);
        deliveryPerfomance = findViewById(R.id.deliveryPerfomance);
        discountLevel = findViewById(R.id.discountLevel);
        // All three lookups are enqueued at once and can complete in any order; each one touches
        // only its own dropdown and its own config-id field.
        fetchDiscountLevel();
        fetchDeliveryPerformance();
        fetchQualityOfSupplier();

        // The location client is created before getMapAsync because onMapReady can call
        // requestLocationUpdates, which uses this client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // MapView needs the host's lifecycle events forwarded to it; onCreate here is paired with
        // the onResume, onPause, onDestroy and onLowMemory overrides below.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        toolbarbackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the supplier list with ProductAdmin="Admin"; this activity is not finished
                // here, so it stays on the back stack.
                startActivity(new Intent(SupplierAddMaster.this, SupplierMaster.class).putExtra("ProductAdmin", "Admin"));
            }
        });

        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentLocationAndUpdateUI();
            }
        });

        // The watcher is attached before the edit-mode block sets the zip text, so a prefilled
        // six-character zip also triggers the pincode lookup.
        zipcodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Check if the length of the entered zipcode is 6 digits
                if (s.length() == 6) {
                    // For example, typing the sixth digit of "560001" fires one request and shows
                    // the pin panel; deleting one digit hides the panel, but the city, district
                    // and state values already filled stay as they are.
                    callPincodeDetails(s.toString());
                    pinCode.setVisibility(View.VISIBLE);
                } else {
                    pinCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All values are read at click time, so they reflect edits made after any prefill,
                // geocoding or pincode fill.
                String supplierNames = supplierName.getText().toString();
                String gstNos = gstNo.getText().toString();
                String mobileNumbers = mobileNo.getText().toString();
                String emailIds = mailId.getText().toString();
                String PoCs = PoC.getText().toString();
                String PoCMobile = PoCMobileNumber.getText().toString();
                String PoCMail = PoCMailId.getText().toString();
                String addressLine1 = addressLine1EditText.getText().toString();
                String zipCode = zipcodeEditText.getText().toString();
                String latitudes = latitudeEditText.getText().toString();
                String longitudes = longitudeEditText.getText().toString();

                // Mandatory field validation
                if (TextUtils.isEmpty(supplierNames)) {
                    Toast.makeText(SupplierAddMaster.this, "Please enter Supplier Name", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Optional fields are checked only when they are non-empty, and the first failing
                // check puts an error on its field and stops the submit, so only one error shows
                // at a time.
                if (!TextUtils.isEmpty(emailIds) && !isValidEmail(emailIds)) {
                    mailId.setError("Invalid email address");
                    return;
                }
                if (!TextUtils.isEmpty(gstNos) && !isValidGSTNumber(gstNos)) {
                    gstNo.setError("Invalid GST number");
                    return;
                }
                // Only the character count is checked, so any 10-character entry passes this step.
                if (!TextUtils.isEmpty(mobileNumbers) && mobileNumbers.length() != 10) {
                    mobileNo.setError("Mobile Number should be 10 digits");
                    return;
                }
                if (!TextUtils.isEmpty(PoCMobile) && PoCMobile.length() != 10) {
                    PoCMobileNumber.setError("POC Mobile Number should be 10 digits");
                    return;
                }
                if (!TextUtils.isEmpty(PoCMail) && !isValidEmail(PoCMail)) {
                    PoCMailId.setError("Invalid POC Email");
                    return;
                }
                // An empty zip passes; a zip of "0", which the geocoder can write, has length 1
                // and is rejected here.
                if (!TextUtils.isEmpty(zipCode) && zipCode.length() != 6) {
                    zipcodeEditText.setError("Zip Code should be 6 digits");
                    return;
                }

                // Proceed with your logic if all validations pass
                if ("edit".equals(send)) {
                    // send is read when the button is clicked, so the assignment from the intent
                    // further down in onCreate is already in place by then.
                    updateSupplierData();
                } else {
                    addSupplierData();
                }
            }
        });

        // Runs after the submit listener is registered; that is harmless because the listener
        // reads send only when it is clicked.
        send = getIntent().getStringExtra("send");
        Log.d("sendvalue", "onCreate: "+send);
        if ("edit".equals(send)) {
            // Retrieve data passed from previous activity
            String deliveryPerformance = getIntent().getStringExtra("DeliveryPerformance");
            String discountLevel = getIntent().getStringExtra("DiscountLevel");
            String qualityOfSupp = getIntent().getStringExtra("QualityofSupp");
            // These four locals are only logged; the config names actually used are stored into
            // the fields below.
            String DeliveryPerformanceImage = getIntent().getStringExtra("DeliveryPerformanceImage");

            // Log the received data
            Log.d("RECEIVED_INTENT", "DeliveryPerformance: " + deliveryPerformance);
            Log.d("RECEIVED_INTENT", "DiscountLevel: " + discountLevel);
            Log.d("RECEIVED_INTENT", "QualityofSupp: " + qualityOfSupp);
            Log.d("RECEIVED_INTENT", "DeliveryPerformanceImage: " + DeliveryPerformanceImage);
            intentSuppId = getIntent().getStringExtra("SuppId"); // Retrieve suppId from intent
            intentAddId = getIntent().getStringExtra("AddId"); // Retrieve addId from intent
            Log.d("intentAddId", "onCreate: " + intentAddId);
            intentSuppName = getIntent().getStringExtra("SuppName"); // Retrieve supplier name from intent
            intentSuppGSTIN = getIntent().getStringExtra("SuppGSTIN"); // Retrieve supplier GSTIN from intent
            intentSuppPOC = getIntent().getStringExtra("SuppPOC"); // Retrieve supplier POC from intent
            intentSuppMobile = getIntent().getStringExtra("SuppMobile"); // Retrieve supplier mobile from intent
            intentSuppEmail = getIntent().getStringExtra("SuppEmail"); // Retrieve supplier email from intent
            intentAddress1 = getIntent().getStringExtra("Address1"); // Retrieve address line 1 from intent
            intentAddress2 = getIntent().getStringExtra("Address2"); // Retrieve address line 2 from intent
            // getIntExtra returns 0 both when the extra is missing and when it was put as a type
            // other than int.
            intentZip = getIntent().getIntExtra("Zip", 0); // Retrieve zip code from intent
            Log.d("intentZip123", "onCreate: "+intentZip);
            intentDist = getIntent().getStringExtra("Dist"); // Retrieve district from intent
            intentCity = getIntent().getStringExtra("City"); // Retrieve city from intent
            intentState = getIntent().getStringExtra("State"); // Retrieve state from intent
            intentLatitude = getIntent().getStringExtra("Latitude"); // Retrieve latitude from intent
            intentLongitude = getIntent().getStringExtra("Longitude"); // Retrieve longitude from intent
            intentSuppPOCMobile = getIntent().getStringExtra("SuppPOCMobile"); // Retrieve POC mobile from intent
            intentSuppPOCEmail = getIntent().getStringExtra("SuppPOCEmail"); // Retrieve POC email from intent
            // These names are matched against the dropdown data in the fetch callbacks, which also
            // re-read them from the intent themselves.
            QualityofSupp = getIntent().getStringExtra("QualityofSupp");
            DeliveryPerformance = getIntent().getStringExtra("DeliveryPerformance");
            DiscountLevel = getIntent().getStringExtra("DiscountLevel");

            // Set retrieved data in the corresponding EditText fields
            supplierName.setText(intentSuppName);
            gstNo.setText(intentSuppGSTIN);
            mobileNo.setText(intentSuppMobile);
            mailId.setText(intentSuppEmail);
            PoC.setText(intentSuppPOC);
            PoCMailId.setText(intentSuppPOCEmail);
            citys.setText(intentCity);
            Dists.setText(intentDist);
            States.setText(intentState);
            PoCMobileNumber.setText(intentSuppPOCMobile);
            addressLine1EditText.setText(intentAddress1);
            addressLine2EditText.setText(intentAddress2);
            // Only the button label and heading change for edit mode; submit still chooses update
            // by checking send.
            submit.setText("UPDATE");
            // Setting a six-digit zip here fires the text watcher, so the pincode lookup can
            // overwrite the city, district and state that were just set from the intent.
            if (intentZip != 0) {
                zipcodeEditText.setText(String.valueOf(intentZip));
            } else {
                zipcodeEditText.setText("");
            }
            latitudeEditText.setText(intentLatitude);
            longitudeEditText.setText(intentLongitude);
            // In edit mode the place fields become non-focusable, the same way they are after a
            // successful pincode lookup.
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
     * Expects exactly 15 characters: 2 digits, 5 uppercase letters, 4 digits, 1 uppercase letter,
     * 1 character from 1-9 or A-Z, a literal Z, then 1 digit or uppercase letter. Lowercase input
     * fails because the match is case-sensitive.
     */
    private boolean isValidGSTNumber(String gstNumber) {
        String regex = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$";
        return gstNumber.matches(regex);
    }


    /**
     * Builds the create payload from the current field text and the stored config ids, posts it,
     * and on a success status goes back to the supplier list.
     */
    public void addSupplierData() {

        // Create params JSON object
        final JSONObject json = new JSONObject();
        // If any put throws, the exception is only logged and the request still goes out with the
        // keys added so far.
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
            // Zip, latitude and longitude are sent as the raw field text, so an empty field sends
            // "".
            json.put("Zip", zipcodeEditText.getText().toString());
            json.put("City", citys.getText().toString());
            json.put("Dist", Dists.getText().toString());
            json.put("State", States.getText().toString());
            json.put("Latitude", latitudeEditText.getText().toString());
            json.put("Longitude", longitudeEditText.getText().toString());
            json.put("AppId", AppId);
            json.put("SuppPOCMobile", PoCMobileNumber.getText().toString());
            json.put("SuppPOCEmail", PoCMailId.getText().toString());
            // Each config id stays 0 unless the user picked an item in that dropdown.
            json.put("DeliveryPerformance", deliveryConfigId);
            json.put("DiscountLevel", discountConfigId);
            json.put("QualityofSupp", qualityConfigId);
            json.put("CreatedBy", UserId);
        } catch (Exception ex) {
            Log.d("addPostData_ex", "addPostData: " + ex);
        }
        Log.d("jsons", "addPostData: " + json.toString());

        // The body is sent as a JSON string and the call is enqueued, so the result arrives later
        // in the callbacks below.
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().addSupplierData(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply counts as success only when the body's status code is 1; any
                    // other code shows the server's message and keeps the form open so it can be
                    // corrected.
                    if (response.body().getStatusCode() == 1) {
                        Toast.makeText(SupplierAddMaster.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(SupplierAddMaster.this, SupplierMaster.class).putExtra("ProductAdmin", "Admin"));

                    } else {
                        Toast.makeText(SupplierAddMaster.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // body() is null for non-2xx replies, so a generic message is shown here.
                    Toast.makeText(SupplierAddMaster.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

            }
        });

    }

    /**
     * Sends the same fields as addSupplierData plus the supplier and address ids taken from the
     * intent, so it relies on the edit-mode block in onCreate having run.
     */
    public void updateSupplierData() {

        // Create params JSON object
        final JSONObject json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("SuppName", supplierName.getText().toString());
            json.put("SuppGSTIN", gstNo.getText().toString());
            json.put("SuppPOC", PoC.getText().toString());
            json.put("SuppMobile", mobileNo.getText().toString());
            json.put("SuppEmail", mailId.getText().toString());
            // UserId is sent both as UpdatedBy here and as CreatedBy further down.
            json.put("UpdatedBy", UserId);
            json.put("Address1", addressLine1EditText.getText().toString());
            json.put("Address2", addressLine2EditText.getText().toString());
            json.put("Zip", zipcodeEditText.getText().toString());
            json.put("City", citys.getText().toString());
            json.put("Dist", Dists.getText().toString());
            json.put("State", States.getText().toString());
            json.put("Latitude", latitudeEditText.getText().toString());
            json.put("Longitude", longitudeEditText.getText().toString());
            // If the intent did not carry SuppId or AddId, the value is null and JSONObject.put
            // removes that key, so it is missing from the payload rather than sent as null.
            json.put("SuppId", intentSuppId);
            json.put("AppId", AppId);
            json.put("AddId", intentAddId);
            json.put("SuppPOCMobile", PoCMobileNumber.getText().toString());
            json.put("SuppPOCEmail", PoCMailId.getText().toString());
            // In edit mode these ids hold the preset matched from the intent names, unless the
            // user picked another item after that.
            json.put("DeliveryPerformance", deliveryConfigId);
            json.put("DiscountLevel", discountConfigId);
            json.put("QualityofSupp", qualityConfigId);
            json.put("CreatedBy", UserId);
        } catch (Exception ex) {
            Log.d("addPostData_ex", "addPostData: " + ex);
        }
        Log.d("updateSupplierData", "addPostData: " + json.toString());

        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().updateSupplierData(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // Unlike the add path, no status code is checked here: any 2xx reply shows the
                // body's message and navigates to the list.
                if (response.isSuccessful()) {
                    Toast.makeText(SupplierAddMaster.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SupplierAddMaster.this, SupplierMaster.class).putExtra("ProductAdmin", "Admin"));
                } else {
                    Toast.makeText(SupplierAddMaster.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

            }
        });

    }

    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        googleMap = map;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The result comes back in onRequestPermissionsResult, which starts location updates
            // once permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            requestLocationUpdates();
        }

        // Set up a click listener for the map
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(@NonNull LatLng latLng) {
                // Add or move the marker to the clicked location
                if (selectedMarker != null) {
                    selectedMarker.remove();
                }
                selectedMarker = googleMap.addMarker(new MarkerOptions().position(latLng).title("Selected Location"));

                // Update latitude and longitude
                latitudeEditText.setText(String.valueOf(latLng.latitude));
                longitudeEditText.setText(String.valueOf(latLng.longitude));

                // Retrieve and display address
                getAddressFromLocation(latLng.latitude, latLng.longitude);
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void getCurrentLocationAndUpdateUI() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            // getLastLocation can succeed with a null location, for example when no fix is cached
            // yet, which falls through to the "not found" toast.
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(@Nullable Location location) {
                    if (location != null) {
                        // Got the current location, update latitude and longitude values
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        latitudeEditText.setText(String.valueOf(latitude));
                        longitudeEditText.setText(String.valueOf(longitude));

                        // Update the map camera to focus on the current location
                        currentLocation = new LatLng(latitude, longitude);
                        // clear() removes every marker, including one placed by a map tap, before
                        // the single new marker is added.
                        googleMap.clear(); // Clear previous markers
                        selectedMarker = googleMap.addMarker(new MarkerOptions().position(currentLocation).title("Selected Location"));
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 350.0f));

                        // Retrieve and display the address
                        getAddressFromLocation(latitude, longitude);
                    } else {
                        Toast.makeText(SupplierAddMaster.this, "Current location not found", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Results without a last location are ignored and the callback stays registered
                // until one with a location arrives.
                if (locationResult.getLastLocation() != null) {
                    double latitude = locationResult.getLastLocation().getLatitude();
                    double longitude = locationResult.getLastLocation().getLongitude();
                    LatLng currentLocation = new LatLng(latitude, longitude);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15.0f));
                    // Removing the callback inside its first useful result makes this a one-time
                    // centring of the camera.
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                }
            }
        };
        // Checked again here because this method is also reached from the permission-result path.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates();
            } else {
                Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Looks up a six-character pincode and writes its first post office's taluk, district and
     * state into the city, district and state fields.
     */
    private void callPincodeDetails(String pincode) {
        Log.d("Pincode", pincode);

        PincodeAPIClient Request = PincodeAPIClient.getapiClient();
        Call<PincodeResponse> call = Request.getapiInterface().getPincodeDetails(pincode);

        call.enqueue(new Callback<PincodeResponse>() {
            @Override
            public void onResponse(Call<PincodeResponse> call, Response<PincodeResponse> response) {
                if (response.isSuccessful()) {
                    Log.d("PincodeSuccess", response.body().getStatus());
                    // Only an exact, case-sensitive "Success" fills the fields; any other status
                    // clears them. A non-2xx reply changes nothing.
                    if (response.body().getStatus().equals("Success")) {
                        List<PincodeResponseData> listData = response.body().getPostOffice();
                        try {
                            // Only the first entry is used; an empty or null list throws here and
                            // the catch clears the three fields.
                            String state = listData.get(0).getState();
                            String district = listData.get(0).getDistrict();
                            String city = listData.get(0).getTaluk();
                            String country = listData.get(0).getCountry();

                            citys.setText(city);
                            States.setText(state);
                            Dists.setText(district);

                            // Once set non-focusable, nothing in this activity makes these fields
                            // focusable again, so later lookups keep refreshing them by code only.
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
                // A failed request leaves the three place fields empty, so they are never left
                // showing values from an earlier pincode.
                Log.d("PincodeonFailure", t.toString());
                citys.setText("");
                States.setText("");
                Dists.setText("");
            }
        });
    }

    private void getAddressFromLocation(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // This call blocks while the lookup runs; an IOException is reported in a toast with
            // its message.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                String addressLine1 = addresses.get(0).getAddressLine(0);
                addressLine1EditText.setText(addressLine1);

                String postalCodeString = addresses.get(0).getPostalCode();
                // Without a postal code the zip field gets "0"; being one character long, it hides
                // the pin panel and submit rejects it until it is corrected.
                String zipcode = "0";
                if (postalCodeString != null && !postalCodeString.isEmpty()) {
                    zipcode = postalCodeString;
                }
                // Writing a six-digit postal code here fires the zip watcher, so a map tap can
                // lead on through geocoding to a pincode lookup.
                zipcodeEditText.setText(zipcode);
            } else {
                Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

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
        // The location callback is removed here only if it was created, which covers the case
        // where no fix ever arrived.
        super.onDestroy();
        mapView.onDestroy();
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
        super.onBackPressed();
        startActivity(new Intent(SupplierAddMaster.this, SupplierMaster.class).putExtra("ProductAdmin", "Admin"));

    }

    /**
     * Read-only dropdowns filled by the three fetch methods; the views are looked up in onCreate
     * before those fetches are enqueued.
     */
    AutoCompleteTextView qualityOfSupplier;
    AutoCompleteTextView deliveryPerfomance;
    AutoCompleteTextView discountLevel;
    List<NewCricketTicketRes> componentList = new ArrayList<>();

    /**
     * Each dropdown keeps the selected item's config id, type id and name, but only the config ids
     * are sent; 0 means nothing was selected.
     */
    int discountConfigId = 0;
    int discountTypeId = 0;
    String discountName = "";

    int deliveryConfigId = 0;
    int deliveryTypeId = 0;
    String deliveryName = "";

    int qualityConfigId = 0;
    int qualityTypeId = 0;
    String qualityName = "";

    /**
     * Loads the discount-level options by type name, binds them to a non-editable dropdown and, in
     * edit mode, preselects the option whose name matches the intent's DiscountLevel.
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
                // A failed or empty reply leaves the dropdown without an adapter and
                // discountConfigId at 0.
                if (response.isSuccessful() && response.body() != null) {
                    List<NewCricketTicketRes> list = response.body().getData();
                    List<String> nameList = new ArrayList<>();
                    Map<String, NewCricketTicketRes> lookupMap = new HashMap<>();

                    // The map is keyed by name, so if two items share a name both appear in the
                    // list but either pick resolves to the last item with that name.
                    for (NewCricketTicketRes item : list) {
                        nameList.add(item.getConfigName());
                        lookupMap.put(item.getConfigName(), item);
                        Log.d("DATA_ITEM", "TypeName: " + item.getConfigName() + ", ConfigId: " + item.getConfigId() + ", TypeId: " + item.getTypeId());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(SupplierAddMaster.this,
                            android.R.layout.simple_dropdown_item_1line, nameList);
                    discountLevel.setAdapter(adapter);

                    // With no input type and no key listener the user cannot type, so the field
                    // text can only come from a dropdown pick or the edit-mode preset.
                    discountLevel.setInputType(InputType.TYPE_NULL);
                    discountLevel.setKeyListener(null);
                    discountLevel.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            discountLevel.showDropDown();
                        }
                    });

                    // The chosen text is mapped back to its item through lookupMap, because the
                    // adapter holds only the name strings.
                    discountLevel.setOnItemClickListener((parent, view, position, id) -> {
                        String selected = adapter.getItem(position);
                        NewCricketTicketRes selectedItem = lookupMap.get(selected);
                        if (selectedItem != null) {
                            discountConfigId = selectedItem.getConfigId();
                            discountTypeId = selectedItem.getTypeId();
                            discountName = selectedItem.getConfigName();

                            Log.d("SELECTED_DISCOUNT", "Name: " + discountName + ", ConfigId: " + discountConfigId + ", TypeId: " + discountTypeId);
                        }
                    });
                    // Retrofit delivers this callback on the main thread after onCreate has
                    // returned, so send is already set; it is read again from the intent here
                    // anyway.
                    Intent intent = getIntent();
                    send = intent.getStringExtra("send");  // get value from intent

                    if ("edit".equals(send)) {
                        DiscountLevel = getIntent().getStringExtra("DiscountLevel");
                        Log.d("DiscountLevel", "onResponse: " + DiscountLevel);

                        // Only the config id and text are preset on a match; discountTypeId and
                        // discountName keep their defaults until the user picks an item. If no
                        // name matches, the id stays 0.
                        List<NewCricketTicketRes> data = response.body().getData();
                        for (NewCricketTicketRes item : data) {
                            if (DiscountLevel != null && DiscountLevel.equals(item.getConfigName())) {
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
     * Same flow as fetchDiscountLevel for the delivery-performance list, writing deliveryConfigId
     * and matching the intent's DeliveryPerformance.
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

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(SupplierAddMaster.this,
                            android.R.layout.simple_dropdown_item_1line, nameList);
                    deliveryPerfomance.setAdapter(adapter);

                    deliveryPerfomance.setInputType(InputType.TYPE_NULL);
                    deliveryPerfomance.setKeyListener(null);
                    deliveryPerfomance.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            deliveryPerfomance.showDropDown();
                        }
                    });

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
                    Intent intent = getIntent();
                    send = intent.getStringExtra("send");  // get value from intent
                    if ("edit".equals(send)) {
                        DeliveryPerformance = getIntent().getStringExtra("DeliveryPerformance");
                        Log.d("DiscountLevel", "onResponse: " + DiscountLevel);

                        List<NewCricketTicketRes> data = response.body().getData();
                        for (NewCricketTicketRes item : data) {
                            if (DeliveryPerformance != null && DeliveryPerformance.equals(item.getConfigName())) {
                                // On a match the text is set without firing the item-click
                                // listener, so deliveryTypeId and deliveryName remain at their
                                // defaults.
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
     * Same flow as fetchDiscountLevel for the supplier-quality list, writing qualityConfigId and
     * matching the intent's QualityofSupp.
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

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(SupplierAddMaster.this,
                            android.R.layout.simple_dropdown_item_1line, nameList);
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
                    Intent intent = getIntent();
                    send = intent.getStringExtra("send");  // get value from intent
                    if ("edit".equals(send)) {
                        QualityofSupp = getIntent().getStringExtra("QualityofSupp");
                        Log.d("DiscountLevel", "onResponse: " + DiscountLevel);

                        List<NewCricketTicketRes> data = response.body().getData();
                        for (NewCricketTicketRes item : data) {
                            // A null or unmatched QualityofSupp leaves the field blank and
                            // qualityConfigId at 0, which is then sent on update unless the user
                            // picks an item.
                            if (QualityofSupp != null && QualityofSupp.equals(item.getConfigName())) {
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
