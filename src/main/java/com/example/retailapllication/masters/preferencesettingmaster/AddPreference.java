/*
 * Collects an application, a preference, a Yes or No value and a comment, then sends them as a
 * JSON string to one of two server calls, choosing create or update by the launch mode read once
 * in onCreate. Each dropdown keeps a name list and an id list that are filled together from its
 * fetch response, and its selection listener reads both at the same position. Company, branch, app
 * and user ids come from shared preferences at startup and go into both request bodies. After a
 * successful save, or on the back arrow or back key, the preference list screen is started.
 */
package com.example.retailapllication.masters.preferencesettingmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.ApplicationGetMain;
import com.example.retailapllication.bean.ApplicationGetRes;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.PreferenceSpinMain;
import com.example.retailapllication.bean.ProductCatSpinnerResponse;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for adding a preference setting, or editing one when the intent extra "send" is "edit"
 * (the record's "UniqueId" and "SettingId" in int extras).
 * Both dropdowns are filled by async calls, and submit posts or puts a JSON body, then returns to
 * PreferenceMainActivity.
 */
public class AddPreference extends AppCompatActivity {


    MaterialSpinner application;
    MaterialSpinner preference;
    TextInputEditText comments;
    TextView submit;
    LinearLayout toolbarbackPress;
    RadioButton yes,no;

    SharedPreferences getAllGlobalValues;
    /**
     * Read once in onCreate; a missing key gives 0, and that 0 is sent as is.
     */
    int appid ,userId,compid,branchid;

    /**
     * send holds the launch mode; application1 and preference1 hold the edit-mode texts that the
     * fetch responses put back; configname1 and configname2 are the texts putdata sends as
     * Application and Preference.
     */
    String yes1,no1,application1,preference1,comments1,send="",configname1,configname2,configname3;



    /**
     * Parallel to productIdList: index i of both refers to the same active preference entry, so
     * one spinner position selects a name and its id.
     */
    private List<String> productNameList = new ArrayList<>();
    public List<String> productIdList = new ArrayList<>();
    /**
     * Id and name of the chosen preference; both stay "" until the user picks an item.
     */
    String productModeID="";
    String productModeNameList="";
    /**
     * The SettingValue sent by both requests; it starts as "N" and changes only in the Yes and No
     * click listeners, not from any intent extra.
     */
    String RadioCheck="N";


    /**
     * Same pairing as above, for the application spinner.
     */
    private List<String> productNameLists = new ArrayList<>();
    public List<String> productIdLists = new ArrayList<>();
    String productModeIDs="";
    String productModeNameLists="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_preference);

        // for getting the shared preference values
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);   // MODE_PRIVATE: the file can only be accessed by the calling application.
        appid = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);

        compid=getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        branchid=getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);




        application=findViewById(R.id.app);
        preference=findViewById(R.id.pref);
        comments=findViewById(R.id.comments);
        submit=findViewById(R.id.sbmt);
        toolbarbackPress=findViewById(R.id.toolbarbackPress);
        yes=findViewById(R.id.y);
        no=findViewById(R.id.n);




        Intent intent = getIntent();
        send = intent.getStringExtra("send");
        // In edit mode the spinners get plain text instead of a selection, so productModeID and
        // productModeIDs stay "" and putdata sends these texts instead of ids.
        if (send.equals("edit")) {
            submit.setText("update");
            application1 = intent.getStringExtra("application");
            preference1 = intent. getStringExtra("preference");

            application.setText(application1);
            preference.setText(preference1);
            configname1=application1;
            configname2=preference1;


            configname3 = intent. getStringExtra("comment");
            comments.setText(configname3);


        } else {
            // Add mode: both spinners are made focusable and clickable so the user can choose
            // items.
            application.setFocusable(true);
            application.setClickable(true);
            preference.setFocusable(true);
            preference.setClickable(true);
        }

        // Yes and No are kept exclusive by hand: each click checks one button, clears the other
        // and records "Y" or "N" in RadioCheck.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yes.setChecked(true);
                no.setChecked(false);
                RadioCheck = "Y";
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yes.setChecked(false);
                no.setChecked(true);
                RadioCheck = "N";
            }
        });





        // Both calls are asynchronous and return before any data arrives, so the lists handed to
        // setItems below are still empty at that point. They are filled later when the responses
        // land, and each response hands its list to its spinner again.
        getSpinnerdata();
        getSpinnerdata2();


        /*     LIST FOR PREFERENCE    */

        preference.setItems(productNameList);
        // Set a listener to handle item selection
        preference.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                // The same position indexes both lists; they stay the same length because each
                // fetch clears them together and adds to them together.
                productModeID=productIdList.get(position);
                productModeNameList=productNameList.get(position);

            }
        });

        // This runs before any selection, so it sets the text to an empty string unless a
        // selection happened synchronously. In edit mode it is skipped, keeping the preference text
        // set from the intent.
        if (!send.equals("edit")) preference.setText("" + productModeNameList);

        // Starts the list screen without the "ProductAdmin" extra that onBackPressed adds.
        toolbarbackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPreference.this, PreferenceMainActivity.class);
                startActivity(intent);
            }
        });

        /*     LIST FOR APPLICATION    */

        application.setItems(productNameLists);
        // Set a listener to handle item selection
        application.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                // Example: if the active applications are [x, z], picking position 1 stores z's id
                // here and "z" below.
                productModeIDs=productIdLists.get(position);
                productModeNameLists=productNameLists.get(position);

            }
        });

        // As with the preference spinner, this is skipped in edit mode to keep the application text.
        if (!send.equals("edit")) application.setText("" + productModeNameLists);






        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the comment is checked; empty spinner choices still go through, and the
                // mode then picks update or create.
                if (comments.getText().toString().length() == 0) {
                    Toast.makeText(AddPreference.this, "Please Enter Comments", Toast.LENGTH_SHORT).show();
                } else {
                    if (send.equals("edit")) {
                        putdata();
                    } else {
                        postdata();
                    }

                }

            }
        });
    }

    /**
     * Builds the update body from shared preferences, the edit extras and the current form, then
     * enqueues it; on success it shows the server's response text and opens the list, while a
     * non-success response shows nothing.
     */
    private void putdata()
    {



        JSONObject json = new JSONObject();
        try {
            // The app, branch, company and user come from shared preferences, the setting and
            // record edited from the edit intent, and the value from the Yes / No buttons.
            json.put("AppId", appid);
            json.put("BranchId", branchid);
            json.put("CompId", compid);
            json.put("SettingId", getIntent().getIntExtra("SettingId", 0));
            json.put("SettingValue", RadioCheck);

            // Both int extras fall back to 0 when the intent lacks them.
            json.put("UniqueId", getIntent().getIntExtra("UniqueId", 0));
            json.put("UpdatedBy", userId);


            // Here Application and Preference carry display texts from the intent, where postdata
            // sends spinner ids.
            json.put("Application", configname1);
            json.put("Preference", configname2);
            json.put("Comments", comments.getText().toString());



        } catch (JSONException e) {
            // A JSON error is rethrown unchecked, so the request is never sent.
            throw new RuntimeException(e);
        }
        Log.d("json value", "putdata: " + json);
        APIClientNew response = APIClientNew.getapiClient();

        Call<CommonData> call = response.getapiInterface().PutPreferenceData(json.toString());

        // Retrofit on Android runs these callbacks on the main thread, which is what lets them
        // show toasts and start activities.
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(AddPreference.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(AddPreference.this, PreferenceMainActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Toast.makeText(AddPreference.this, "Data not added", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*    API FOR PREFRENCE   */

    private List<String> getSpinnerdata() {

        // Asks for the "Preference" config list asynchronously; the method returns at once with
        // the shared field list, and the list is filled later in onResponse.
        APIClientNew request = APIClientNew.getapiClient();
        Call<PreferenceSpinMain> call = request.getapiInterface().getPrefSpinn("Preference");
        call.enqueue(new Callback<PreferenceSpinMain>() {
            @Override
            public void onResponse(Call<PreferenceSpinMain> call, Response<PreferenceSpinMain> response) {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());
                if (response.isSuccessful()) {
                    PreferenceSpinMain itemModelResponse = response.body();
                    if (itemModelResponse != null) {
                        productNameList.clear();
                        productIdList.clear();


                        // Only entries whose status is "A", in any case, are kept. Example: a
                        // response of [x "A", y "I", z "a"] yields names [x, z] and their two ids,
                        // so spinner position 1 maps to z.
                        for (ProductCatSpinnerResponse itemModel : itemModelResponse.getData()) {
                            if (itemModel.getActiveStatus().equalsIgnoreCase("A")) {
                                productNameList.add(String.valueOf(itemModel.getConfigName()));
                                productIdList.add(String.valueOf(itemModel.getConfigId()));
                            }
                        }
                        // setItems is called again because the call in onCreate saw an empty list;
                        // in edit mode the text from the intent is then set back on the spinner.
                        preference.setItems(productNameList);
                        if (send.equals("edit")) preference.setText(preference1);
                    }
                } else {

                    // A non-success HTTP status leaves the lists as they were and only shows a
                    // toast.
                    Toast.makeText(AddPreference.this, "Error in Type List", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<PreferenceSpinMain> call, Throwable t) {
                Toast.makeText(AddPreference.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());

            }
        });
        // Still empty at this point; callers get the data only through later mutation of this same
        // list.
        return productNameList;

    }




    /*    API FOR APPLICATION   */


    private List<String> getSpinnerdata2() {

        APIClientNew request = APIClientNew.getapiClient();
        // Same flow as getSpinnerdata but for applications, filling productNameLists and
        // productIdLists.
        Call<ApplicationGetMain> call = request.getapiInterface().getApps("A");


        call.enqueue(new Callback<ApplicationGetMain>() {
            @Override
            public void onResponse(Call<ApplicationGetMain> call, Response<ApplicationGetMain> response) {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());
                if (response.isSuccessful()) {
                    ApplicationGetMain itemModelResponse = response.body();
                    if (itemModelResponse != null) {
                        productNameLists.clear();
                        productIdLists.clear();


                        // Same "A" filter, so application positions line up with productIdLists
                        // indexes.
                        for (ApplicationGetRes itemModel : itemModelResponse.getData()) {
                            if (itemModel.getActiveStatus().equalsIgnoreCase("A")) {
                                productNameLists.add(String.valueOf(itemModel.getAppName()));
                                productIdLists.add(String.valueOf(itemModel.getAppId()));
                            }
                        }
                        application.setItems(productNameLists);
                        // The edit-mode application text is put back after the items are replaced.
                        if (send.equals("edit")) application.setText(application1);
                    }
                } else {

                    Toast.makeText(AddPreference.this, "Error in Type List", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ApplicationGetMain> call, Throwable t) {
                Toast.makeText(AddPreference.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());

            }
        });
        return productNameLists;


    }



    /**
     * Builds the create body from shared preferences and the current selections, then enqueues it;
     * on success it shows the server's text and opens the list, otherwise it shows a generic
     * toast.
     */
    private void postdata()
    {
        JSONObject json = new JSONObject();
        try {
            json.put("CompId", compid);
            json.put("BranchId", branchid);
            // "Application" receives the application spinner id and "Preference" receives the
            // preference spinner id. Both are "" if nothing was selected.
            json.put("Application", productModeIDs);
            json.put("Preference", productModeID);
            json.put("Comments", comments.getText().toString());
            // Holds "Y" only if the Yes button was tapped since the screen opened; otherwise "N".
            json.put("SettingValue",  RadioCheck.toString());
            json.put("AppId", appid);
            // The setting id is a fixed value here rather than one taken from a selection.
            json.put("SettingId", 123);
            json.put("CreatedBy", userId);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("rasss", "postdata: "+json);
        APIClientNew response = APIClientNew.getapiClient();

        Call<CommonData> call = response.getapiInterface().PostPreferenceData(json.toString());

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(AddPreference.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(AddPreference.this, PreferenceMainActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(AddPreference.this, "There is something wrong", Toast.LENGTH_SHORT).show();

                }

            }



            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen first; the list is then started with
        // "ProductAdmin" set to "Admin".
        super.onBackPressed();

        // Navigate back to the preference list
        Intent intent = new Intent(this, PreferenceMainActivity.class);
        startActivity(intent.putExtra("ProductAdmin", "Admin"));
    }
}
