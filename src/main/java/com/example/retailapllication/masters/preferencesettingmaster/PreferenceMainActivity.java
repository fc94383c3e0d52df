/*
 * Lists the saved preference settings for the stored branch, company and application, filters them
 * by application name as the user types, and offers a popup for adding new settings. onCreate
 * reads the ids from shared preferences and asks Commonmethods for the application preference
 * mappings; getpostdata and getdata are started only inside that callback, because both use those
 * mappings. getSpinnerdata runs on its own to find the application name that the add popup shows
 * read-only. getpreferenceData builds the popup from datasend and posts the chosen settings as
 * JSON. OriginalData, datasend and fetchedappName are shared state filled by network callbacks and
 * read later by the search filter and the popup.
 */
package com.example.retailapllication.masters.preferencesettingmaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainRes;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.EmployeeAddMain;
import com.example.retailapllication.bean.EmployeeAddResponse;
import com.example.retailapllication.bean.PrefEditSpinMain;
import com.example.retailapllication.bean.PrefEditSpinRes;
import com.example.retailapllication.bean.PreferenceMain;
import com.example.retailapllication.bean.PreferenceResponse;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.Commonmethods;
import com.example.retailapllication.utils.ReceiptFlow;
import com.example.retailapllication.utils.ScreenUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferenceMainActivity extends AppCompatActivity {
    RecyclerView recycler;
    FloatingActionButton fab;
    LinearLayout preflayout;
    Toolbar back;
    TextInputEditText Search;
    ImageView nodata;
    SharedPreferences getAllGlobalValues;
    /**
     * Ids loaded from shared preferences in onCreate; each is 0 when the key is missing, and that
     * 0 is then sent in the requests and the post.
     */
    int AppId, CompId, UserId, BranchId;
    /**
     * The four access strings come from splitting PREFERENCE_ACCESS in onCreate; width holds the
     * device type from ScreenUtils and picks the mobile or default layouts.
     */
    String UserTypeName, Configname,Addaccess,Updateaccess,Deleteaccess, width;
    AlertDialog preference;
    Button addButton;
    /**
     * Rebuilt from scratch on every search edit and handed to a fresh adapter.
     */
    private List<PreferenceResponse> filteredData;
    /**
     * getdata replaces this reference with the response list rather than refilling it, so the
     * search filter always reads the list from the latest response.
     */
    List<PreferenceResponse> OriginalData = new ArrayList<>();
    /**
     * Stays empty until getSpinnerdata finds a matching AppId, so a popup opened earlier shows an
     * empty application name.
     */
    String fetchedappName = "";
    /**
     * accessDetails holds the raw config list from getpostdata; datasend receives the filtered
     * copies that the add popup's adapter displays, and getpostdata only appends to it.
     */
    List<EmployeeAddResponse> accessDetails = new ArrayList<>();
    List<EmployeeAddResponse> datasend = new ArrayList<>();
    /**
     * Filled in the Commonmethods callback and passed to both adapters and to the Dine In check in
     * getpostdata.
     */
    private List<ApplicationPrefferenceMappingMainRes> applicationpreferenceData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        width = ScreenUtils.getDeviceType(getApplicationContext());
        // Device type picks the layout; the popup makes the same choice later with a
        // case-sensitive equals.
        if (width.equalsIgnoreCase("Mobile")) {
            setContentView(R.layout.activity_preference_main_mobile_screen);
        } else {
            setContentView(R.layout.activity_preference_main);
        }
        CommonConstatnts.CrashHandler(this);
        recycler = findViewById(R.id.recyclerViewOut);
        fab = findViewById(R.id.fab);
        preflayout = findViewById(R.id.preflayout);
        back = findViewById(R.id.back);
        Search = findViewById(R.id.Search);
        nodata = findViewById(R.id.nodata);
        addButton = findViewById(R.id.addButton);

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        Log.d("ALLDetailsPreference", "onCreate: "+AppId+"~"+CompId+"~"+BranchId);
        // clear followed by addAll keeps the same list object, which the adapters created later
        // are given. The two fetches run only after this result arrives, so the Dine In check has
        // mappings to test.
        new Commonmethods().getapplicationPreference(AppId, new Commonmethods.ApplicationPreferenceCallback() {
            @Override
            public void onResult(List<ApplicationPrefferenceMappingMainRes> applicationres) {
                Log.d("application", "Received " + applicationres.size() + " items");
                applicationpreferenceData.clear();
                applicationpreferenceData.addAll(applicationres);
                getpostdata();
                getdata();
            }
        });
        // The constant must split into at least four pipe-separated fields, or the index reads
        // throw; split takes a regex, so the pipe is escaped. For example "a | b | c | d" gives
        // "a", "b", "c", "d" after trim.
        String[] parts = CommonConstatnts.PREFERENCE_ACCESS.split("\\|");
        Configname = parts[0].trim();
        Addaccess = parts[1].trim();
        Updateaccess = parts[2].trim();
        Deleteaccess = parts[3].trim();

            Search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Resets to the list view on each change; afterTextChanged hides the list
                    // again if nothing matches.
                    nodata.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Case-insensitive prefix match on the app name: typing "re" keeps "Retail"
                    // but not "Pre Retail", and an empty box keeps every row because every string
                    // starts with "".
                    filteredData = new ArrayList<>();
                    for (PreferenceResponse data : OriginalData) {
                        if (data.getAppName().toLowerCase().startsWith(editable.toString().toLowerCase())) {
                            filteredData.add(data);
                        }
                    }
                    if (filteredData.isEmpty()) {
                        nodata.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                    // A new adapter is set on each edit; it reuses the layout manager that getdata
                    // already set on the recycler.
                    PreferenceAdapter adapter = new PreferenceAdapter(PreferenceMainActivity.this, filteredData, width, Configname,Updateaccess, Deleteaccess, UserTypeName, applicationpreferenceData);
                    recycler.setAdapter(adapter);
                }
            });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PreferenceMainActivity.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
            }
        });
        // Runs alongside the preference-mapping request, so the order in which fetchedappName and
        // datasend are filled is not fixed.
        getSpinnerdata();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getpreferenceData();
            }
        });

    }

    /**
     * Description:this is used to fetch the preference config entries offered in the add popup
     */
    private void getpostdata() {
        APIClientNew request = APIClientNew.getapiClient();
        // Fetches the config entries of type "Preference" that can be offered in the add popup.
        Call<EmployeeAddMain> call = request.getapiInterface().postEmployeeData("Preference");
        call.enqueue(new Callback<EmployeeAddMain>() {
            @Override
            public void onResponse(Call<EmployeeAddMain> call, Response<EmployeeAddMain> response) {
                Log.d("addresponse", "onResponse: " + response.raw());
                if (response.isSuccessful()) {
                    accessDetails.clear();
                    // The clear empties the old list, then the reference is replaced by the
                    // response data.
                    accessDetails =response.body().getData();
                        for (int i = 0; i < accessDetails.size(); i++) {
                            EmployeeAddResponse accessDetail = accessDetails.get(i);
                            // The Dine In check uses the same arguments on every pass, so it has
                            // one result for the whole loop. When it is true every entry is
                            // copied; otherwise entries named "DineIn" or "Dine In", in any case,
                            // are dropped. With entries "Dine In" and "Takeaway" and Dine In off,
                            // only "Takeaway" reaches datasend.
                            boolean dineInstatus = new ReceiptFlow().isapplicationPreference("Booking Type", "Dine In", applicationpreferenceData);
                            if (dineInstatus) {
                                // Each copy keeps the id, name and type id and starts with false
                                // and the "Enter Comments" text.
                                EmployeeAddResponse details = new EmployeeAddResponse(
                                        accessDetail.getConfigId(),
                                        accessDetail.getConfigName(),
                                        accessDetail.getTypeId(),
                                        false,
                                        "Enter Comments"
                                );
                                datasend.add(details);
                            } else {
                                if (!accessDetail.getConfigName().equalsIgnoreCase("DineIn") && !accessDetail.getConfigName().equalsIgnoreCase("Dine In")) {
                                    EmployeeAddResponse details = new EmployeeAddResponse(
                                            accessDetail.getConfigId(),
                                            accessDetail.getConfigName(),
                                            accessDetail.getTypeId(),
                                            false,
                                            "Enter Comments"
                                    );
                                    datasend.add(details);
                                }
                            }
                        }
                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<EmployeeAddMain> call, Throwable t) {
                Log.d("OnFailure", "onFailure: " + t.toString() + "~" + call.request().url());
            }
        });
    }

    /**
     * Description:this is used to fetch the saved preference list
     */
    private void getdata() {
        APIClientNew request = APIClientNew.getapiClient();
        // Loads the saved settings for the stored branch, company and application.
        Call<PreferenceMain> call = request.getapiInterface().getPopUpPreferenceData(BranchId, CompId, AppId);
        call.enqueue(new Callback<PreferenceMain>() {
            @Override
            public void onResponse(Call<PreferenceMain> call, Response<PreferenceMain> response) {
                if (response.isSuccessful()) {
                    OriginalData.clear();
                    OriginalData = response.body().getData();
                    Log.d("getmaincomment", "onResponse: " + response.raw() + "  Size " + OriginalData.size());
                    // A status code of 0 shows the add button and any other value hides it, so the
                    // server response decides whether adding is offered.
                    if(response.body().getStatusCode() == 0){
                        addButton.setVisibility(View.VISIBLE);
                    }
                    else {
                        addButton.setVisibility(View.GONE);

                    }
                    // An empty result shows the no-data image in place of the list.
                    if (OriginalData.isEmpty()) {
                        nodata.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                    }
                    // The adapter gets the same list object that OriginalData now refers to; the
                    // layout manager is set here once, before the first adapter.
                    PreferenceAdapter adapter = new PreferenceAdapter(PreferenceMainActivity.this, response.body().getData(), width, Configname, Updateaccess,Deleteaccess, UserTypeName,applicationpreferenceData);
                    recycler.setLayoutManager(new LinearLayoutManager(PreferenceMainActivity.this));
                    recycler.setAdapter(adapter);
                } else {
                    Toast.makeText(PreferenceMainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PreferenceMain> call, Throwable t) {

            }
        });
    }

    /**
     * Description:this is used to show the add preference popup and post the selected settings
     */
    private void getpreferenceData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PreferenceMainActivity.this);
        LayoutInflater inflater = LayoutInflater.from(PreferenceMainActivity.this);
        View dialogView;
        // Case-sensitive, unlike the check in onCreate, so the popup layout depends on the exact
        // "Mobile" string.
        if (width.equals("Mobile")) {
            dialogView = inflater.inflate(R.layout.preference_edit_popup_mobile, null);
        } else {
            dialogView = inflater.inflate(R.layout.preference_edit_popup, null);
        }
        builder.setView(dialogView);
        preference = builder.create();
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewIn);
        LinearLayout submitData = dialogView.findViewById(R.id.submit_btn);
        LinearLayout closePopUp = dialogView.findViewById(R.id.closePopUp);
        TextInputLayout applicationNameparent = dialogView.findViewById(R.id.applicationNameparent);
        AutoCompleteTextView applicationName = dialogView.findViewById(R.id.applicationName);
        // The application name is fixed to the value found by getSpinnerdata and made
        // non-editable, so the post always uses the stored AppId.
        applicationName.setText(fetchedappName);
        applicationName.setClickable(false);
        applicationName.setFocusable(false);
        applicationName.setEnabled(false);
        applicationNameparent.setClickable(false);
        applicationNameparent.setFocusable(false);
        int color = ContextCompat.getColor(this, R.color.black);
        applicationName.setTextColor(color);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter displays datasend and is given the dialog itself.
        AddAdapterPreference adapter = new AddAdapterPreference(PreferenceMainActivity.this, datasend, preference);
        recyclerView.setAdapter(adapter);
        preference.show();
        submitData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject json = new JSONObject();
                // convertpreference returns the selected rows as JSON array text; if it does not
                // parse, the exception is printed and an empty array is sent.
                String jsonDataGet = adapter.convertpreference();
                JSONArray jsonArray = new JSONArray();
                try {
                    jsonArray = new JSONArray(jsonDataGet);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("jsonDataGet", "getpreferenceData: " + jsonDataGet);
                // Builds the payload: CompId, BranchId, CreatedBy from UserId, AppId and the
                // selected rows under SettingDtlDetails. JSON errors are only printed, so a
                // partial object may still be posted.
                try {
                    json.put("CompId", CompId);
                    json.put("BranchId", BranchId);
                    json.put("CreatedBy", UserId);
                    json.put("AppId", AppId);
                    json.put("SettingDtlDetails", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("PostPreference", "Post data: " + json.toString());
                APIClientNew response = APIClientNew.getapiClient();
                // The payload is sent as a JSON string, not as a bean.
                Call<CommonData> call = response.getapiInterface().Postpref(json.toString());
                call.enqueue(new Callback<CommonData>() {
                    @Override
                    public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                        if (response.isSuccessful()) {
                            Toast.makeText(PreferenceMainActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                            // On success the server message is shown and this activity is started
                            // again, which runs onCreate and reloads the list.
                            startActivity(new Intent(PreferenceMainActivity.this, PreferenceMainActivity.class));
                        } else {
                            Toast.makeText(PreferenceMainActivity.this, "Response Not Successful", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonData> call, Throwable t) {
                        Log.d("responseonFailure", "onFailure: " + t.getLocalizedMessage());
                    }
                });
            }
        });
        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preference.dismiss();
            }
        });
    }

    /**
     * Description:this is used to fetch the application name for the current AppId
     */
    private void getSpinnerdata() {
        APIClientNew request = APIClientNew.getapiClient();
        // Requests the application list with the "A" argument; the loop takes the first item whose
        // AppId equals the stored one, and no match leaves fetchedappName empty.
        Call<PrefEditSpinMain> call = request.getapiInterface().getEditSpinData("A");
        call.enqueue(new Callback<PrefEditSpinMain>() {
            @Override
            public void onResponse(Call<PrefEditSpinMain> call, Response<PrefEditSpinMain> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PrefEditSpinMain obj = response.body();
                    for (PrefEditSpinRes item : obj.getData()) {
                        if (AppId == item.getAppId()) {
                            fetchedappName = item.getAppName();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PrefEditSpinMain> call, Throwable t) {
                Log.d("onFailure", "ItemType: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Description:onBackPressed used to back to dashboard
     */
    @Override
    public void onBackPressed() {
        // After the default back handling, the dashboard is opened with the same "ProductAdmin"
        // extra the toolbar back button uses.
        super.onBackPressed();
        startActivity(new Intent(PreferenceMainActivity.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
    }
}
