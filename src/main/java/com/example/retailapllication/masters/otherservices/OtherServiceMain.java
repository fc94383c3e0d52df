/*
 * Manages the "other services" records on one screen that has two panels: a list loaded from the
 * server and a form for adding or editing one record. onCreate reads the app, company, branch and
 * user ids from shared preferences, loads the list, and wires Addnew to open an empty form.
 * Categoryget then fills the category and tax dropdowns and attaches the form listeners, including
 * the submit that creates a record. The list adapter calls back into edit, delete and refresh.
 * edit reuses the same form and swaps in a submit listener that sends an update. Taxget,
 * resolveTypedSelections and the ServiceTotal watchers share taxpercent to split a tax-inclusive
 * total into rate and tax, and an uploaded image's returned link is kept in finalImageLink for the
 * save request.
 */
package com.example.retailapllication.masters.otherservices;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.apiNew.ImageAPIClient;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ExtraChargesTaxSpinMain;
import com.example.retailapllication.bean.ExtraChargesTaxSpinRes;
import com.example.retailapllication.bean.ImageResponse;
import com.example.retailapllication.bean.ProductImageMainGet;
import com.example.retailapllication.bean.ProductImageMainRes;
import com.example.retailapllication.bean.ProductSpinnerMain;
import com.example.retailapllication.bean.ProductSpinnerResponse;
import com.example.retailapllication.bean.otherserviceRes;
import com.example.retailapllication.bean.otherservicemain;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.masters.productmaster.ProductOnlineImageAdapter;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.ScreenUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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

/**
 * Serves two adapters as their listener. OtherServiceAdapter calls edit, delete and refresh for a
 * row, and ProductOnlineImageAdapter calls onlineImageUploadInterface when an online image is
 * tapped. Both adapters receive this activity itself when they are built.
 */
public class OtherServiceMain extends AppCompatActivity implements OtherServiceAdapter.others , ProductOnlineImageAdapter.onlineImageUploadInterface {
    Button Addnew;
    TextInputEditText Search,ServiceName,shortName,ChargePer,ServiceTax,ServiceTotal;
    CheckBox vehicleNumber;
    /**
     * Scope ids read once in onCreate, each defaulting to 0 when its key is absent. The list, tax
     * and save requests all send them.
     */
    int AppId,CompId,BranchId,UserId;
    String Width,UserTypeName,AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;
    SharedPreferences getAllGlobalValues;
    RecyclerView recyclerView;
    /**
     * The list panel and the form panel. Every switch sets one to VISIBLE and the other to GONE.
     */
    LinearLayout otherServiceMain,otherserviceeditadd;
    Switch serviceSwitch;
    AutoCompleteTextView CategoryAutoComplete, TaxAutocomplete;
    /**
     * Category display names, rebuilt in the same order as catauto on each category load so that a
     * picked name can be matched back to its record.
     */
    List<String> list = new ArrayList<>();
    /**
     * Tax display names, rebuilt in PSR order on each tax load for the same name-to-record lookup.
     */
    List<String> Taxlist = new ArrayList<>();
    /**
     * Category records from the last successful category load. The list stays empty until then, so
     * typed-name lookups find nothing before the first response arrives.
     */
    List<ProductSpinnerResponse> catauto = new ArrayList<>();
    /**
     * Tax records from the last successful tax load. They supply the tax id and percentage for
     * name lookups, picks and focus checks.
     */
    List<ExtraChargesTaxSpinRes> PSR = new ArrayList<>();
    /**
     * Tax percentage of the tax last picked from TaxAutocomplete. It is reset to 0.0 when the form
     * is cleared, so totals entered before a tax is known are split with no tax at all.
     */
    double taxpercent = 0.0;
    TextView Group,Individual;
    Button submit;
    ImageView back;
    /**
     * Link sent as ImageUrl on save. An upload response or the row being edited sets it, and the
     * delete icon and clearAllFields empty it.
     */
    String finalImageLink="";
    ImageView viewIcon, deleteIcon, prodImageView;
    /**
     * uploadLL is hidden while an image is attached. It is shown again when the image is deleted
     * or the form is cleared.
     */
    LinearLayout uploadLL, browseOnlineImage;
    /**
     * Selectedcatid and TypeID are set by picking an item from the category dropdown.
     * Selectedid is set by picking an item from the tax dropdown. On add-mode submit, a typed name
     * that matches an item sets them as well.
     */
    int Selectedcatid=0;
    /**
     * Tracks the visible panel: "Main" for the list and "NewMain" for the form. The back button
     * reads it to decide whether to leave the screen or go back to the list.
     */
    String Selectedid="",MainIntent = "Main";
    int TypeID =0;
    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult, so other results
     * are ignored.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Last device-picked image, decoded in handleCroppedImage and drawn into the preview again
     * when its upload succeeds.
     */
    private Bitmap bitmap;
    /**
     * URL of the last image tapped in the online dialog. It is handed to the next online image
     * adapter and is null before any tap.
     */
    String getOnlineImageUrl;
    /** The online image's download target, held here since Picasso holds a Target only weakly. */
    private Target onlineImageTarget;
    /**
     * The open preview dialog, or null. showCustomerImagePopup checks it so only one preview
     * opens, and its dismiss listener resets it.
     */
    private AlertDialog viewDialog;
    /**
     * The online image picker dialog. uploadimageS closes it once the tapped image has been
     * uploaded.
     */
    AlertDialog dialogOnlineImage;
    /**
     * Reads the stored scope values, binds every view, starts the list load and wires the two
     * buttons that switch panels. The form's own listeners are not attached here; Categoryget and
     * edit attach them each time the form opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_service_main);
        Width = ScreenUtils.getDeviceType(getApplicationContext());
        // Each getter falls back to 0 or an empty string when the key is missing, so without
        // stored values every request carries zero ids.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,"");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL,"");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL,"");

        Search = (TextInputEditText)findViewById(R.id.Search);
        Addnew = (Button)findViewById(R.id.Addnew);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        otherServiceMain = (LinearLayout)findViewById(R.id.otherServiceMain);
        otherserviceeditadd = (LinearLayout)findViewById(R.id.otherserviceeditadd);
        CategoryAutoComplete=(AutoCompleteTextView)findViewById(R.id.CategoryAutoComplete);
        vehicleNumber=(CheckBox) findViewById(R.id.vehicleNumber);
        ServiceName=(TextInputEditText)findViewById(R.id.ServiceName);
        shortName=(TextInputEditText)findViewById(R.id.shortName);
        serviceSwitch=(Switch)findViewById(R.id.serviceSwitch);
        TaxAutocomplete=(AutoCompleteTextView)findViewById(R.id.TaxAutocomplete);
        ServiceTotal=(TextInputEditText)findViewById(R.id.ServiceTotal);
        ChargePer=(TextInputEditText)findViewById(R.id.ChargePer);
        ServiceTax=(TextInputEditText)findViewById(R.id.ServiceTax);
        Group=(TextView)findViewById(R.id.Group);
        Individual=(TextView)findViewById(R.id.Individual);
        submit=(Button)findViewById(R.id.submit);
        uploadLL = findViewById(R.id.uploadLL);
        browseOnlineImage = findViewById(R.id.browseOnlineImage);
        viewIcon = findViewById(R.id.viewIcon);
        deleteIcon = findViewById(R.id.deleteIcon);
        prodImageView = findViewById(R.id.prodImageView);
        back=(ImageView) findViewById(R.id.back);

        // The list fills only when the async response arrives, so the screen first shows an empty
        // list.
        otherServicemain();
        MainIntent = "Main";
        Addnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Form mode is set before anything else so the back button returns to the list
                // instead of leaving the screen.
                MainIntent ="NewMain";
                // Clearing first drops the ids, tax percentage and image link left by an earlier
                // edit, so none of them carry into the new record.
                clearAllFields();
                otherServiceMain.setVisibility(View.GONE);
                otherserviceeditadd.setVisibility(View.VISIBLE);
                // edit makes the category field non-focusable, so it is made focusable again here
                // for a new record.
                CategoryAutoComplete.setFocusable(true);
                // Loads the categories and taxes and attaches the add-mode listeners. Because
                // setOnClickListener replaces the previous listener, this also puts back the
                // submit that creates a record.
                Categoryget();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the list, back opens the dashboard; this screen stays on the back stack
                // because it is not finished. From the form, back returns to the list and clears
                // the form.
                if (MainIntent.equalsIgnoreCase("Main")){
                    Intent intent = new Intent(OtherServiceMain.this, DashBoardReport.class);
                    startActivity(intent);
                }else {
                    otherServiceMain.setVisibility(View.VISIBLE);
                    otherserviceeditadd.setVisibility(View.GONE);
                    MainIntent = "Main";
                    clearAllFields();
                }
            }
        });



    }

    /**
     * Fetches the services for the current app, company and branch and shows them in a vertical
     * list. Each successful non-empty response builds a new adapter, replacing the list. A null or
     * empty data list leaves whatever adapter is already set. The adapter also receives this
     * activity as its callback, the user id and the Search field.
     */
    private void otherServicemain() {
        APIClientNew api=APIClientNew.getapiClient();
        Call<otherservicemain> req=api.getapiInterface().getOthers(AppId,CompId,BranchId);
        req.enqueue(new Callback<otherservicemain>() {
            @Override
            public void onResponse(Call<otherservicemain> call, Response<otherservicemain> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                        List<otherserviceRes> otherres = response.body().getData();
                        recyclerView.setLayoutManager(new LinearLayoutManager(OtherServiceMain.this, RecyclerView.VERTICAL, false));
                        // TypeID and Selectedcatid are passed as they stand at the time of the
                        // response. They are 0 unless a form pick or a typed-name match has set
                        // them.
                        recyclerView.setAdapter(new OtherServiceAdapter(OtherServiceMain.this, otherres, OtherServiceMain.this,UserId,TypeID,Selectedcatid,Search));
                    }
                } else {
                    Log.d("OtherService", "onResponse: Response is not success");
                }
            }

            // Network failures are ignored, so the list keeps its last contents.
            @Override
            public void onFailure(Call<otherservicemain> call, Throwable t) {
            }
        });
    }

    /**
     * Requests the categories of the "Other Services" type and fills the category dropdown. It
     * then starts the tax load and attaches the form listeners: short-name initials, the total
     * split, image upload, delete, online browse, preview and the add-mode submit. These listeners
     * are attached right away while both loads are still in flight, so catauto and PSR may still
     * be empty when the user first types.
     */
    private void Categoryget() {
        APIClientNew api= APIClientNew.getapiClient();
        Call<ProductSpinnerMain> req= api.getapiInterface().getProductSpinnerData("Other Services");
        req.enqueue(new Callback<ProductSpinnerMain>() {
            @Override
            public void onResponse(Call<ProductSpinnerMain> call, Response<ProductSpinnerMain> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData()!=null && !response.body().getData().isEmpty()){
                        catauto=response.body().getData();
                        if (catauto!=null && !catauto.isEmpty()){
                            // The list is emptied before refilling so repeated loads do not
                            // duplicate names, and its order matches catauto.
                            list.clear();
                            for (ProductSpinnerResponse resp:catauto){
                                String componentName = resp.getConfigName();
                                list.add(componentName);
                            }
                            // Each row uses the searchspinner layout with its text in the
                            // spinnertextsize view.
                            ArrayAdapter<String>adapter = new ArrayAdapter<>(OtherServiceMain.this, R.layout.searchspinner, R.id.spinnertextsize, list);
                            CategoryAutoComplete.setAdapter(adapter);
                            CategoryAutoComplete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A threshold of 1 with showDropDown opens the dropdown on
                                    // tap, even before anything is typed.
                                    CategoryAutoComplete.setThreshold(1);
                                    CategoryAutoComplete.showDropDown();
                                }
                            });
                            CategoryAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The clicked name is matched back to catauto
                                    // case-insensitively. The first match wins, so duplicate names
                                    // resolve to the earliest record.
                                    String selectedItem = (String) parent.getItemAtPosition(position);
                                    ProductSpinnerResponse selectedComp = null;
                                    for (ProductSpinnerResponse config : catauto) {
                                        if (config.getConfigName().equalsIgnoreCase(selectedItem)) {
                                            selectedComp = config;
                                            break;
                                        }
                                    }
                                    if (selectedComp != null) {
                                        Selectedcatid = selectedComp.getConfigId();
                                        TypeID= selectedComp.getTypeId();

                                        Log.d("homeComponentId", "Selected Component ID: " + Selectedcatid);
                                    }
                                    // The vehicle-number checkbox is offered only for the category
                                    // named exactly "Parking". This check is case-sensitive,
                                    // unlike the lookup above. Switching to another category hides
                                    // the box but keeps its checked state, and submit reads that
                                    // state.
                                    if ("Parking".equals(selectedItem)) {
                                        vehicleNumber.setVisibility(View.VISIBLE);
                                    } else {
                                        vehicleNumber.setVisibility(View.GONE);
                                    }
                                }
                            });

                            CategoryAutoComplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    // On losing focus, text that matches no category name is
                                    // wiped, so the field keeps only names from the list. Ids set
                                    // by an earlier pick are not reset.
                                    if (!hasFocus) {
                                        String enteredText = CategoryAutoComplete.getText().toString().trim();
                                        boolean found = false;
                                        for (ProductSpinnerResponse config : catauto) {
                                            if (config.getConfigName().equalsIgnoreCase(enteredText)) {
                                                found = true;
                                                break;
                                            }
                                        }
                                        if (!found) {
                                            CategoryAutoComplete.setText("");
                                        }

                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductSpinnerMain> call, Throwable t) {
            }
        });

        // The tax load runs alongside the category load, and their responses may arrive in either
        // order.
        Taxget();
        ServiceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Builds the short name from initials. For example, "  car  wash service " trims
                // to "car  wash service", splits on runs of whitespace into three words and gives
                // "CWS". Every change to the service name overwrites a hand-typed short name.
                String input = s.toString().trim();
                StringBuilder initials = new StringBuilder();
                if (!input.isEmpty()) {
                    String[] words = input.split("\\s+"); // Split by spaces
                    for (String word : words) {
                        if (!word.isEmpty()) {
                            initials.append(Character.toUpperCase(word.charAt(0))); // Get first character
                        }
                    }
                }
                shortName.setText(initials.toString()); // Set initials in ShortName EditText
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });

        ServiceTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String totalStr = s.toString().trim();

                if (!totalStr.isEmpty()) {
                    try {
                        double total = Double.parseDouble(totalStr); // Convert to double
                        // Treats the typed total as tax-inclusive. With a total of 118 and
                        // taxpercent 18, the base is 118*100/118 = 100.00 and the tax is 18.00.
                        // While taxpercent is still 0.0, the base equals the total and the tax is
                        // 0.00. Locale.US keeps the dot decimal separator, so submit can parse
                        // these fields back.
                        double basePrice = total * 100 / (taxpercent + 100);
                        double gstAmount = total - basePrice;
                        ChargePer.setText(String.format(Locale.US, "%.2f", basePrice));
                        ServiceTax.setText(String.format(Locale.US, "%.2f", gstAmount));
                    }
                    catch (NumberFormatException e) {
                        ChargePer.setText("");
                        ServiceTax.setText("");
                    }
                } else {
                    ChargePer.setText("");
                    ServiceTax.setText("");
                }
            }
        });


        uploadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at once when either storage permission is held. Permission is
                // requested only when both are missing.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // When Android says a rationale should be shown for both permissions, the
                    // chooser opens without asking again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(OtherServiceMain.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(OtherServiceMain.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showFileChooser();
                    } else {
                        // The answer comes back in onRequestPermissionsResult under
                        // REQUEST_PERMISSIONS.
                        ActivityCompat.requestPermissions(OtherServiceMain.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
                    }
                } else {
                    showFileChooser();
                }
            }
        });
        // Drops only the local link and the preview. The server sees the empty link only when the
        // form is saved.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // Clear the preview and reset visibility
                prodImageView.setImageBitmap(null);
                prodImageView.setVisibility(View.GONE);
                viewIcon.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.GONE);
                uploadLL.setVisibility(View.VISIBLE); // Show browse button again
                finalImageLink = "";
                Toast.makeText(OtherServiceMain.this, "Image deleted", Toast.LENGTH_SHORT).show();
            }
        });
        browseOnlineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The online search uses the service name as typed at the time of the tap.
                onlineImageAdd();
            }
        });
        viewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previews the current link; an empty link shows the no_image drawable instead.
                showCustomerImagePopup(finalImageLink);
            }
        });


        // Add-mode submit. It validates the form, builds the create payload from the resolved ids
        // and the derived amounts, posts it, and on any HTTP response reloads the list and returns
        // to it.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Typed names are resolved first, so a category or tax typed in full without a
                // dropdown pick still sends its id. The rate and tax are recomputed with the
                // matched percentage.
                resolveTypedSelections();
                String category = CategoryAutoComplete.getText().toString().trim();
                String serviceName = ServiceName.getText().toString().trim();
                String shortname = shortName.getText().toString().trim();
                String tax = TaxAutocomplete.getText().toString().trim();
                String total = ServiceTotal.getText().toString().trim();
                String chargeper = ChargePer.getText().toString().trim();
                String serviceTax = ServiceTax.getText().toString().trim();

                // Checks run in form order and stop at the first empty field, which gets an error
                // and the focus. The rate and tax fields are not checked.
                if (category.isEmpty()) {
                    CategoryAutoComplete.setError("Select a category");
                    CategoryAutoComplete.requestFocus();
                    return;
                }
                if (serviceName.isEmpty()) {
                    ServiceName.setError("Enter service name");
                    ServiceName.requestFocus();
                    return;
                }
                if (shortname.isEmpty()) {
                    shortName.setError("Enter short name");
                    shortName.requestFocus();
                    return;
                }
                if (tax.isEmpty()) {
                    TaxAutocomplete.setError("Select tax");
                    TaxAutocomplete.requestFocus();
                    return;
                }
                if (total.isEmpty()) {
                    ServiceTotal.setError("Enter total amount");
                    ServiceTotal.requestFocus();
                    return;
                }
                // The ids sent here come from the dropdown picks or from a typed name that
                // matches an item.
                JSONObject json = new JSONObject();
                try {
                    json.put("AppId", AppId);
                    json.put("CompId", CompId);
                    json.put("BranchId", BranchId);
                    json.put("TypeId", TypeID);
                    json.put("ServiceCategory", Selectedcatid);
                    json.put("ServiceName", serviceName);
                    json.put("ServiceShortName", shortname);
                    // The switch maps to the single-letter ServiceType codes "I" when on and "G"
                    // when off.
                    if (serviceSwitch.isChecked()) {
                        json.put("ServiceType", "I");
                    } else {
                        json.put("ServiceType", "G");
                    }
                    // Selectedid is still an empty string when no tax name has been matched or
                    // picked.
                    json.put("TaxId", Selectedid);
                    // Rate and tax are parsed from the derived fields. These hold dot-decimal text
                    // because every split formats with Locale.US.
                    json.put("TaxAmt", Double.valueOf(serviceTax));
                    json.put("Rate", Double.valueOf(chargeper));
                    json.put("TotalAmt", Double.valueOf(total));
                    if (vehicleNumber.isChecked()) {
                        json.put("VehicleNumberAllowed", "Y");
                    } else {
                        json.put("VehicleNumberAllowed", "N");
                    }
                    json.put("ImageUrl",finalImageLink);
                    json.put("CreatedBy",UserId);
                    Log.d("postOther", "onClick: "+json.toString());
                    APIClientNew api=APIClientNew.getapiClient();
                    // The payload goes to PostOther as a JSON string.
                    Call<CommonData> req=api.getapiInterface().PostOther(json.toString());
                    req.enqueue(new Callback<CommonData>() {
                        @Override
                        public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                            // The body can be null on an error status. The toast is then skipped,
                            // but the list still reloads and the form still closes.
                            if (response.body() != null) {
                                Toast.makeText(OtherServiceMain.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                            }
                            Log.d("postOther", "onResponse: "+response.raw());
                            otherServicemain();
                            clearAllFields();
                            otherServiceMain.setVisibility(View.VISIBLE);
                            otherserviceeditadd.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<CommonData> call, Throwable t) {

                        }
                    });
                } catch (JSONException e) {
                    // A JSONException from put is rethrown unchecked rather than handled.
                    throw new RuntimeException(e);
                }
            }
        });
    }


    /**
     * Opens the form filled from an existing row. The category cannot be changed here, and on save
     * the category and type ids are taken from the row itself, and the tax id too unless a new tax
     * is picked.
     */
    @Override
    public void edit(otherserviceRes adapt, int typeID, int selectedcatid) {
        // Form mode is set first so the back button returns to the list.
        MainIntent = "NewMain";
        otherServiceMain.setVisibility(View.GONE);
        otherserviceeditadd.setVisibility(View.VISIBLE);
        // Clearing before filling resets the picked ids, taxpercent and the image link, so only
        // this row's values are shown.
        clearAllFields();
        // Taxget is called before the tax name is filled in. Its response runs later on the main
        // thread, after this method has set that name, so its lookup of the shown name sets
        // taxpercent to this row's percentage.
        Taxget();
        CategoryAutoComplete.setText(adapt.getServiceCategoryName());
        CategoryAutoComplete.setFocusable(false);
        // The vehicle checkbox is shown and ticked only when the row allows it. Otherwise
        // clearAllFields has already hidden and unticked it.
        if (adapt.getVehicleNumberAllowed().equalsIgnoreCase("Y")){
            vehicleNumber.setVisibility(View.VISIBLE);
            vehicleNumber.setChecked(true);
        }
        // Both branches show both labels; only the switch state differs between "I" and "G".
        if (adapt.getServiceType().equalsIgnoreCase("I")){
            serviceSwitch.setChecked(true);
            Individual.setVisibility(View.VISIBLE);
            Group.setVisibility(View.VISIBLE);
        }else {
            serviceSwitch.setChecked(false);
            Group.setVisibility(View.VISIBLE);
            Individual.setVisibility(View.VISIBLE);
        }
        ServiceName.setText(adapt.getServiceName());
        // Set after the service name, so the stored short name replaces the initials an attached
        // name watcher may have just written.
        shortName.setText(adapt.getServiceShortName());
        TaxAutocomplete.setText(adapt.getTaxName());
        // A total watcher already attached, for example by an earlier Categoryget, fires here
        // while taxpercent is 0.0. The stored rate and tax set further down overwrite its result.
        ServiceTotal.setText(adapt.getTotalAmt().toString());

        // This watcher is attached after the total is filled in, so it runs only on later edits,
        // using whatever taxpercent holds at that moment.
        ServiceTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String totalStr = s.toString().trim();
                if (!totalStr.isEmpty()) {
                    try {
                        double total = Double.parseDouble(totalStr); // Convert to double
                        double basePrice = total * 100 / (taxpercent + 100);
                        double gstAmount = total - basePrice;
                        ChargePer.setText(String.format(Locale.US, "%.2f", basePrice));
                        ServiceTax.setText(String.format(Locale.US, "%.2f", gstAmount));
                    }
                    catch (NumberFormatException e) {
                        ChargePer.setText("");
                        ServiceTax.setText("");
                    }
                } else {
                    ChargePer.setText("");
                    ServiceTax.setText("");
                }
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear the preview and reset visibility
                prodImageView.setImageBitmap(null);
                prodImageView.setVisibility(View.GONE);
                viewIcon.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.GONE);
                uploadLL.setVisibility(View.VISIBLE); // Show browse button again
                finalImageLink = "";
                Toast.makeText(OtherServiceMain.this, "Image deleted", Toast.LENGTH_SHORT).show();
            }
        });

        uploadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(OtherServiceMain.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(OtherServiceMain.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showFileChooser();
                    } else {
                        ActivityCompat.requestPermissions(OtherServiceMain.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
                    }
                } else {
                    showFileChooser();
                }
            }
        });
        browseOnlineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineImageAdd();
            }
        });
        viewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomerImagePopup(finalImageLink);
            }
        });
        // Attached after both names are filled in, so the stored short name stays until the
        // service name is edited.
        ServiceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                StringBuilder initials = new StringBuilder();
                if (!input.isEmpty()) {
                    String[] words = input.split("\\s+"); // Split by spaces
                    for (String word : words) {
                        if (!word.isEmpty()) {
                            initials.append(Character.toUpperCase(word.charAt(0))); // Get first character
                        }
                    }
                }
                shortName.setText(initials.toString()); // Set initials in ShortName EditText
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });
        // The stored tax and rate are written last, so they show the saved split rather than one
        // recomputed from the total.
        ServiceTax.setText(adapt.getTaxAmt().toString());
        ChargePer.setText(adapt.getRate().toString());
        String image = adapt.getImageUrl();
        // An existing image is shown in the preview and kept as the link to send unless it is
        // replaced or deleted.
        if (image != null && !image.isEmpty()) {
            finalImageLink = image;
            prodImageView.setVisibility(View.VISIBLE);
            uploadLL.setVisibility(View.GONE);
            viewIcon.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.VISIBLE);
            // Picasso loads the stored link into the preview asynchronously.
            Picasso.get().load(image).into(prodImageView);
        }
        // Replaces the add-mode submit listener. The next Addnew tap runs Categoryget, which
        // attaches the add version again.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the add submit, typed names are not resolved first. Since Selectedid is
                // set only by a dropdown pick here, a tax that was typed rather than picked keeps
                // the row's stored tax id.
                String category = CategoryAutoComplete.getText().toString().trim();
                String serviceName = ServiceName.getText().toString().trim();
                String shortname = shortName.getText().toString().trim();
                String tax = TaxAutocomplete.getText().toString().trim();
                String total = ServiceTotal.getText().toString().trim();
                String chargeper = ChargePer.getText().toString().trim();
                String serviceTax = ServiceTax.getText().toString().trim();

                if (category.isEmpty()) {
                    CategoryAutoComplete.setError("Select a category");
                    CategoryAutoComplete.requestFocus();
                    return;
                }
                if (serviceName.isEmpty()) {
                    ServiceName.setError("Enter service name");
                    ServiceName.requestFocus();
                    return;
                }
                if (shortname.isEmpty()) {
                    shortName.setError("Enter short name");
                    shortName.requestFocus();
                    return;
                }
                if (tax.isEmpty()) {
                    TaxAutocomplete.setError("Select tax");
                    TaxAutocomplete.requestFocus();
                    return;
                }
                if (total.isEmpty()) {
                    ServiceTotal.setError("Enter total amount");
                    ServiceTotal.requestFocus();
                    return;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("AppId", AppId);
                    json.put("CompId", CompId);
                    json.put("BranchId", BranchId);
                    // The category and type ids come from the row, not the form. The same config
                    // type id is also sent under ConfigTypeId.
                    json.put("TypeId", adapt.getConfigTypeId());
                    json.put("ServiceCategory", adapt.getServiceCategory());
                    json.put("ServiceName", serviceName);
                    json.put("ServiceShortName", shortname);
                    if (serviceSwitch.isChecked()) {
                        json.put("ServiceType", "I");
                    } else {
                        json.put("ServiceType", "G");
                    }
                    // The tax id comes from the tax dropdown when one was picked, else from the
                    // stored row.
                    json.put("TaxId", Selectedid.isEmpty() ? adapt.getTaxId() : Selectedid);
                    // Empty derived fields send 0.0, and a comma decimal separator becomes a dot,
                    // so "12,50" is sent as 12.5.
                    json.put("TaxAmt", serviceTax.isEmpty() ? 0.0 : Double.valueOf(serviceTax.replace(',', '.')));
                    json.put("Rate", chargeper.isEmpty() ? 0.0 : Double.valueOf(chargeper.replace(',', '.')));
                    json.put("TotalAmt", Double.valueOf(total));
                    // ServiceId and UpdatedBy are what set this payload apart from the create one,
                    // which carries CreatedBy instead.
                    json.put("ServiceId", adapt.getServiceId());
                    json.put("ConfigTypeId", adapt.getConfigTypeId());
                    if (vehicleNumber.isChecked()) {
                        json.put("VehicleNumberAllowed", "Y");
                    } else {
                        json.put("VehicleNumberAllowed", "N");
                    }
                    json.put("ImageUrl",finalImageLink);
                    json.put("UpdatedBy",UserId);
                    Log.d("putOther", "onClick: "+json.toString());
                    APIClientNew api=APIClientNew.getapiClient();
                    // The update goes to putothers as a JSON string; a response closes the form
                    // the same way as after a create.
                    Call<CommonData> req=api.getapiInterface().putothers(json.toString());
                    req.enqueue(new Callback<CommonData>() {
                        @Override
                        public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                            if (response.body() != null) {
                                Toast.makeText(OtherServiceMain.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                            }
                            Log.d("putOther", "onResponse: "+response.raw());
                            otherServicemain();
                            clearAllFields();
                            otherServiceMain.setVisibility(View.VISIBLE);
                            otherserviceeditadd.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<CommonData> call, Throwable t) {

                        }
                    });
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });

    }

    /**
     * Sends deleteothers with the row's service id, the flag "D" and the user id. Any HTTP
     * response reloads the list and toasts the server's message when there is a body; a network
     * failure does nothing.
     */
    @Override
    public void delete(String serviceId, int userId) {
        APIClientNew api=APIClientNew.getapiClient();
        Call<CommonData> req=api.getapiInterface().deleteothers(serviceId,"D",userId);
        req.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                otherServicemain();
                if (response.body() != null) {
                    Toast.makeText(OtherServiceMain.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

            }
        });
    }

    /**
     * Calls the same deleteothers endpoint with the flag "A" instead of "D", and reloads and
     * reports the same way.
     */
    @Override
    public void refresh(String serviceId, int userId) {
        APIClientNew api=APIClientNew.getapiClient();
        Call<CommonData> req=api.getapiInterface().deleteothers(serviceId,"A",userId);
        req.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                otherServicemain();
                if (response.body() != null) {
                    Toast.makeText(OtherServiceMain.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

            }
        });
    }

    /**
     * Loads taxes with "A", the company id and the app id, fills the tax dropdown, and wires its
     * pick, click and focus listeners. Each response looks up the tax name already in the field,
     * which is how edit gets the row's percentage without a pick. If nothing matches, taxpercent
     * keeps its current value.
     */
    private void Taxget() {
        APIClientNew apis=APIClientNew.getapiClient();
        Call<ExtraChargesTaxSpinMain> reqs=apis.getapiInterface().getextrachargestaxspin("A",CompId,AppId);
        reqs.enqueue(new Callback<ExtraChargesTaxSpinMain>() {
            @Override
            public void onResponse(Call<ExtraChargesTaxSpinMain> call, Response<ExtraChargesTaxSpinMain> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData()!=null && !response.body().getData().isEmpty()){
                        PSR =response.body().getData();
                        if (PSR!=null && !PSR.isEmpty()){
                            // Cleared first so reloads from both Categoryget and edit do not pile
                            // up names, and its order matches PSR.
                            Taxlist.clear();
                            for (ExtraChargesTaxSpinRes resp: PSR){
                                String TaxNames = resp.getTaxIdName();
                                Taxlist.add(TaxNames);
                            }
                            ArrayAdapter<String>adapter = new ArrayAdapter<>( OtherServiceMain.this, R.layout.searchspinner,R.id.spinnertextsize, Taxlist);
                            TaxAutocomplete.setAdapter(adapter);
                            String shownTax = TaxAutocomplete.getText().toString().trim();
                            for (ExtraChargesTaxSpinRes config : PSR) {
                                if (config.getTaxIdName().equalsIgnoreCase(shownTax)) {
                                    taxpercent = config.getTaxPercentage();
                                    break;
                                }
                            }
                            TaxAutocomplete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TaxAutocomplete.setThreshold(1);
                                    TaxAutocomplete.showDropDown();
                                }
                            });
                            TaxAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    // The first PSR entry whose name matches case-insensitively
                                    // supplies both the id sent on save and the percentage for the
                                    // split.
                                    String selectedItem = (String) adapterView.getItemAtPosition(position);
                                    ExtraChargesTaxSpinRes selectedComp = null;
                                    for (ExtraChargesTaxSpinRes config : PSR) {
                                        if (config.getTaxIdName().equalsIgnoreCase(selectedItem)) {
                                            selectedComp = config;
                                            break;
                                        }
                                    }
                                    if (selectedComp != null) {
                                        Selectedid = selectedComp.getTaxId();
                                        taxpercent = selectedComp.getTaxPercentage();
                                        Log.d("SelesctedTAx", "Selected Component ID: " + Selectedid);
                                        // A pick recomputes at once, because changing the tax
                                        // leaves ServiceTotal untouched and its watcher would not
                                        // run. For example, a total of 105 with a 5% tax gives a
                                        // base of 100.00 and a tax of 5.00.
                                        String totalStr = ServiceTotal.getText().toString().trim();
                                        if (!totalStr.isEmpty()) {
                                            try {
                                                double total = Double.parseDouble(totalStr);
                                                double basePrice = total * 100 / (100 + taxpercent);
                                                double gstAmount = total - basePrice;
                                                ChargePer.setText(String.format(Locale.US, "%.2f", basePrice));
                                                ServiceTax.setText(String.format(Locale.US, "%.2f", gstAmount));
                                            } catch (NumberFormatException e) {
                                                ChargePer.setText("");
                                                ServiceTax.setText("");
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ChargePer.setText("");
                                            ServiceTax.setText("");
                                        }
                                    }
                                }
                            });
                            TaxAutocomplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    // As with categories, unmatched typed text is cleared when
                                    // focus leaves. Selectedid and taxpercent from an earlier pick
                                    // stay as they were.
                                    if (!hasFocus) {
                                        String enteredText = TaxAutocomplete.getText().toString().trim();
                                        boolean found = false;
                                        for (ExtraChargesTaxSpinRes config : PSR) {
                                            if (config.getTaxIdName().equalsIgnoreCase(enteredText)) {
                                                found = true;
                                                break;
                                            }
                                        }
                                        if (!found) {
                                            TaxAutocomplete.setText("");
                                        }

                                    }
                                }
                            });
                        }
                    }
                }
            }

            // On failure the dropdown keeps its previous entries, which are none on the first
            // load.
            @Override
            public void onFailure(Call<ExtraChargesTaxSpinMain> call, Throwable t) {
            }
        });
    }

    /**
     * Resets the form to empty, including the picked ids, the tax percentage, the image link and
     * the upload button's visibility.
     */
    private void clearAllFields() {
        Selectedcatid = 0;
        TypeID = 0;
        Selectedid = "";
        taxpercent = 0.0;
        finalImageLink = "";
        // The upload button is shown again. prodImageView below is only emptied, not hidden.
        uploadLL.setVisibility(View.VISIBLE);
        CategoryAutoComplete.setText("");
        TaxAutocomplete.setText("");
        vehicleNumber.setChecked(false);
        vehicleNumber.setVisibility(View.GONE);
        ServiceName.setText("");
        shortName.setText("");
        // Clearing the total fires any attached total watcher, which blanks the rate and tax
        // before they are cleared explicitly.
        ServiceTotal.setText("");
        ChargePer.setText("");
        ServiceTax.setText("");
        serviceSwitch.setChecked(false);
        deleteIcon.setVisibility(View.GONE);
        viewIcon.setVisibility(View.GONE);
        if (prodImageView != null) {
            prodImageView.setImageDrawable(null);
        }
    }

    /**
     * Opens a system chooser over any image type through ACTION_GET_CONTENT. The pick comes back
     * in onActivityResult under PICK_IMAGE_REQUEST.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),PICK_IMAGE_REQUEST);
    }

    /**
     * Opens the picker once the storage permission dialog returns, whatever grantResults holds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            showFileChooser();
        }
    }

    /**
     * Matches the typed category and tax names against the loaded lists, case-insensitively and
     * taking the first match, and sets the ids and percentage that the add submit sends. A name
     * with no match leaves earlier values untouched. It then re-splits the total: a total of 236
     * with 18% gives a rate of 200.00 and a tax of 36.00. An empty total leaves the rate and tax
     * as they are.
     */
    private void resolveTypedSelections() {
        String category = CategoryAutoComplete.getText().toString().trim();
        for (ProductSpinnerResponse config : catauto) {
            if (config.getConfigName().equalsIgnoreCase(category)) {
                Selectedcatid = config.getConfigId();
                TypeID = config.getTypeId();
                break;
            }
        }
        String tax = TaxAutocomplete.getText().toString().trim();
        for (ExtraChargesTaxSpinRes config : PSR) {
            if (config.getTaxIdName().equalsIgnoreCase(tax)) {
                Selectedid = config.getTaxId();
                taxpercent = config.getTaxPercentage();
                break;
            }
        }
        String totalStr = ServiceTotal.getText().toString().trim();
        if (!totalStr.isEmpty()) {
            try {
                double total = Double.parseDouble(totalStr);
                double basePrice = total * 100 / (taxpercent + 100);
                ChargePer.setText(String.format(Locale.US, "%.2f", basePrice));
                ServiceTax.setText(String.format(Locale.US, "%.2f", total - basePrice));
            } catch (NumberFormatException e) {
                ChargePer.setText("");
                ServiceTax.setText("");
            }
        }
    }

    /**
     * Only a successful image pick that carries a URI is handled. Cancelled picks and other
     * request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picUri = data.getData();
            handleCroppedImage(picUri);
        }
    }

    /**
     * Resolves the URI to a file path, starts uploading that file, and at once shows the decoded
     * bitmap as a preview; uploadimage fills in the link when its response arrives. Only a null
     * path shows "No image selected". An IOException while decoding is logged after the upload has
     * already started, and the preview is left unchanged.
     */
    private void handleCroppedImage(Uri croppedImageUri) {
        try {
            String filePath = getPath(croppedImageUri);
                if (filePath != null) {
                    File file = new File(filePath);
                    Log.d("fileFFF", String.valueOf(file));
                    // The file is sent as a multipart part named "file", using the file's own
                    // name.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    uploadimage(part);
                    Log.d("filePath", String.valueOf(filePath));
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedImageUri);
                    uploadLL.setVisibility(View.GONE);
                    prodImageView.setVisibility(View.VISIBLE);
                    prodImageView.setImageBitmap(bitmap);
                    viewIcon.setVisibility(View.VISIBLE);
                    deleteIcon.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(OtherServiceMain.this, "No image selected", Toast.LENGTH_LONG).show();
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private String getPath(Uri uri) {
        if (DocumentsContract.isDocumentUri(this, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            if (uri.getAuthority().equals("com.android.externalstorage.documents")) {
                String[] split = docId.split(":");
                // An external-storage id without a colon gives a single part and falls through to
                // return null.
                if (split.length > 1) {
                    final String type = split[0];
                    final String path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    return path;
                }
            } else if (uri.getAuthority().equals("com.android.providers.downloads.documents")) {
                // A non-numeric download id makes Long.valueOf throw NumberFormatException, which
                // handleCroppedImage catches and logs.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getDataColumn(this, contentUri, null, null);
            } else if (uri.getAuthority().equals("com.android.providers.media.documents")) {
                final String type = docId.split(":")[0];
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                final String selection = "_id=?";
                final String[] selectionArgs = {docId.split(":")[1]};
                return getDataColumn(this, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(this, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
    /**
     * Uploads a device-picked image through ImageAPIClient. On success it stores the returned link
     * in finalImageLink and redraws the preview from the saved bitmap. Until the response arrives,
     * the link keeps its earlier value, so a save made during the upload sends that earlier value.
     */
    private void uploadimage(MultipartBody.Part part) {
        Log.d("uploadimage", "uploadimage: "+part);
        ImageAPIClient imageClient = ImageAPIClient.getapiClient();
        Call<ImageResponse> call = imageClient.getapiInterface().imageUpload(part,"YOUR_IMAGE_API_KEY");
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful()) {
                    finalImageLink = response.body().getImage();
                    Log.d("my_image", finalImageLink);
                    uploadLL.setVisibility(View.GONE);
                    prodImageView.setVisibility(View.VISIBLE);
                    prodImageView.setImageBitmap(bitmap);
                    viewIcon.setVisibility(View.VISIBLE);
                    deleteIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                // A network failure leaves finalImageLink unchanged while the preview keeps
                // showing the picked image.
                Toast.makeText(OtherServiceMain.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
                Log.i("ErrorGetImages", "onFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Reads the "_data" column of the first row the query returns. It returns null when the cursor
     * is null or empty, and the finally block closes the cursor on every path.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) cursor.close();
        }

        return null;
    }

    /**
     * Builds the online image dialog, searches for images by the trimmed service name, and fills a
     * wrapping row grid with the results. The dialog is shown at once and filled when the response
     * arrives. It is kept in dialogOnlineImage so that a later successful upload can close it.
     */
    private void onlineImageAdd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.image_pop_up, null);
        builder.setView(dialogView);
        dialogOnlineImage = builder.create();
        LinearLayout closePopUp = dialogView.findViewById(R.id.closePopUp);
        RecyclerView recylerImage = dialogView.findViewById(R.id.recylerImage);
        String searchText = ServiceName.getText().toString().trim();
        APIClientNew request = APIClientNew.getapiClient();
        Call<ProductImageMainGet> call = request.getapiInterface().getProductImageData(searchText);
        call.enqueue(new Callback<ProductImageMainGet>() {
            @Override
            public void onResponse(Call<ProductImageMainGet> call, Response<ProductImageMainGet> response) {
                if (response.isSuccessful()) {
                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(OtherServiceMain.this);
                    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                    flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                    flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                    recylerImage.setLayoutManager(flexboxLayoutManager);
                    // The adapter gets this activity as its listener, so a tap lands in
                    // onlineImageUploadInterface. getOnlineImageUrl hands over the previous pick,
                    // or null before any.
                    recylerImage.setAdapter(new ProductOnlineImageAdapter(OtherServiceMain.this, response.body().getData(), OtherServiceMain.this, getOnlineImageUrl));
                    Log.d("recuylksd", "onResponse: " + response.raw());
                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(OtherServiceMain.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductImageMainGet> call, Throwable t) {
                Log.d("Onfailure", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(OtherServiceMain.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnlineImage.dismiss();
            }
        });
        dialogOnlineImage.show();
    }
    /**
     * Downloads the tapped image with Picasso and writes it as a PNG in app storage. The same file
     * then takes two paths: handleCroppedImage uploads it through uploadimage and shows it, and
     * uploadimageS uploads it again, sets the link and closes the dialog. Whichever upload
     * response arrives last decides finalImageLink.
     */
    @Override
    public void onlineImageUploadInterface(ProductImageMainRes productImageMainRes) {
        getOnlineImageUrl = productImageMainRes.getImage();
        onlineImageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                File imageFile = saveImageLocally(bitmap);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                MultipartBody.Part.createFormData("file", imageFile.getName(), requestBody);
                handleCroppedImage(Uri.fromFile(imageFile));
                // Uri.fromFile gives a file URI, so getPath returns the same path and
                // croppedImageFile is the file just saved.
                File croppedImageFile = new File(getPath(Uri.fromFile(imageFile)));
                RequestBody croppedRequestBody = RequestBody.create(MediaType.parse("image/*"), croppedImageFile);
                MultipartBody.Part imageParts = MultipartBody.Part.createFormData("file", croppedImageFile.getName(), croppedRequestBody);
                uploadimageS(imageParts);
            }
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Nothing runs if the download fails, because onBitmapFailed is empty; the dialog then
        // stays open.
        Picasso.get().load(getOnlineImageUrl).into(onlineImageTarget);
        Log.d("getOnlineImageUrl", "onlineImageUploadInterface: " + getOnlineImageUrl);
    }
    /**
     * Writes the bitmap as a PNG to one fixed file in the app's files directory, replacing the
     * previous one; PNG is lossless, so the quality value has no effect. On IOException it still
     * returns the File, which may be missing or only partly written.
     */
    private File saveImageLocally(Bitmap bitmap) {
        File imageFile = new File(getFilesDir(), "local_image.png");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * Uploads through imageUploadS, which takes only the part. On success it stores the link,
     * closes the online dialog, and loads the preview from the returned link rather than from a
     * local bitmap.
     */
    private void uploadimageS(MultipartBody.Part part) {
        Log.d("UploDimageRess", "uploadimage: " + part);
        ImageAPIClient imageClient = ImageAPIClient.getapiClient();
        Call<ImageResponse> call = imageClient.getapiInterface().imageUploadS(part);
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful()) {
                    finalImageLink = response.body().getImage();
                    Log.d("onsucessImagesCommon", finalImageLink);
                    dialogOnlineImage.dismiss();
                    Log.d("my_images", "Response successful. finalImageLink: " + finalImageLink);
                    uploadLL.setVisibility(View.GONE);
                    viewIcon.setVisibility(View.VISIBLE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    prodImageView.setVisibility(View.VISIBLE);
                    Picasso.get().load(finalImageLink).into(prodImageView);
                    Log.d("onlineimage", "onResponse: "+finalImageLink);
                } else {
                    Log.d("my_images", "Response not successful. Code: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                Toast.makeText(OtherServiceMain.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
                Log.i("Errors", "onFailure: " + t.getMessage());
                Log.d("my_images", "onFailure: " + t.getMessage());
            }
        });
    }
    /**
     * Shows the image at the given link in a cancelable dialog, or the no_image drawable for a
     * null or empty link. A call made while a preview is showing returns early. The dismiss
     * listener sets viewDialog back to null, so the next call builds a fresh dialog.
     */
    public void showCustomerImagePopup(String finalImageLink) {
        if (viewDialog != null && viewDialog.isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.popup_image_layout, null);
        viewDialog = new AlertDialog.Builder(this).setView(dialogView).setCancelable(true).create();
        RelativeLayout closeRlt = dialogView.findViewById(R.id.closeRlt);
        ImageView imageView = dialogView.findViewById(R.id.popupImageView);
        if (finalImageLink != null && !finalImageLink.isEmpty()) {
            Picasso.get().load(finalImageLink).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.no_image);
        }
        closeRlt.setOnClickListener(v -> {
            if (viewDialog != null && viewDialog.isShowing()) {
                viewDialog.dismiss();
            }
        });
        viewDialog.setOnDismissListener(dialog -> viewDialog = null);
        viewDialog.show();
    }
}
