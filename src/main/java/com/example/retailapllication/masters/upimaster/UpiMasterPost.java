/*
 * Lets the user add or update a UPI detail record and send it to the server; the record holds a
 * name, a mobile number, a UPI id and a UPI mode picked from a spinner. onCreate reads the session
 * IDs from shared preferences and starts an asynchronous load of the mode list. It then uses the
 * "send" intent extra to show either a blank form or an edit form prefilled from extras. The
 * submit button checks that all four fields are non-empty, then calls postupi when the extra is
 * "Add" and putupi for any other value. Both requests go through Retrofit and open UpiMasterMain
 * when the HTTP response succeeds.
 */
package com.example.retailapllication.masters.upimaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.Upispinnermain;
import com.example.retailapllication.bean.Upispinnerresponse;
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

public class UpiMasterPost extends AppCompatActivity {
    TextInputEditText addname,addno,addupi;
    Button submit;
    /**
     * Session values are read once in onCreate and copied into every request body. Each defaults
     * to 0 when its preference key is absent.
     */
    int CompId,UserId,AppId,BranchId;
    String modename,name1,upiid1,mobileno1;
    /**
     * Mode id sent as "Mode". It is set by a spinner selection or, in edit mode, from the "Mode"
     * extra, so it stays 0 if neither happens.
     */
    int ConficId;
    String Send = "";
    /**
     * configName and configId are filled together by getupiSpinnerData, so index i of one pairs
     * with index i of the other.
     */
    private List<String> configName = new ArrayList<>();
    public List<String> configId = new ArrayList<>();
    Toolbar toolbar;
    MaterialSpinner upispinner;
    /**
     * Taken from the string extra and sent back unchanged in the update body to identify the
     * record.
     */
    private String UPIDetailId;
    String ConfigName = "";
    SharedPreferences getAllGlobalValues;
    String AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upicarddetails);
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL,MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,"");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL,"");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL,"");
        Log.d("ALLDetails", "onCreate: "+AppId+"~"+CompId+"~"+BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);

        addname = findViewById(R.id.addname);
        addno = findViewById(R.id.mobileNo);
        addupi = findViewById(R.id.addupi);
        submit = findViewById(R.id.submit);
        toolbar = findViewById(R.id.toolbar);
        upispinner = findViewById(R.id.upispinner);
        // Starts the asynchronous fetch that fills configName and configId. The spinner is given
        // the configName list object itself.
        getupiSpinnerData();
        upispinner.setItems(configName);
        upispinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Reads the id at the same index as the chosen name. parseInt throws
                // NumberFormatException if the id text is not an integer.
                ConficId = Integer.parseInt(configId.get(position));
                ConfigName = configName.get(position);

            }

        });
        // ConfigName is still its initial empty string here, so the spinner starts blank unless
        // edit mode sets the mode name below.
        upispinner.setText(""+ConfigName);

        Intent intent = getIntent();
            Send = intent.getStringExtra("send");
        Log.d("outihgh98g", "onCreate: "+Send);
        // Edit mode locks the spinner so the mode can't change, relabels the button and prefills
        // the fields from extras. The mode id comes from the "Mode" int extra, which defaults to
        // 0.
        if (Send.equals("edit")) {
            upispinner.setFocusable(false);
            upispinner.setClickable(false);
            submit.setText("update");
            name1 = intent.getStringExtra("Name");
            mobileno1 = intent.getStringExtra("Mobile");
            upiid1 = intent.getStringExtra("UPIId");
            ConficId = intent.getIntExtra("Mode",0);
            modename = intent.getStringExtra("ModeName");
            UPIDetailId = intent.getStringExtra("UPIDetailId");
            Log.d("intentResponse", "onCreate: "+name1+"~"+mobileno1+"~"+upiid1+"~"+ConficId+"~"+modename+"~"+UPIDetailId);

            upispinner.setText(modename);
            addname.setText(name1);
            addno.setText(mobileno1);
            addupi.setText(upiid1);
        }else {
            upispinner.setFocusable(true);
            upispinner.setClickable(true);
        }
        // Stores mobileno1 under "my_key". In add mode that field was never assigned, so
        // String.valueOf writes the text "null".
        SharedPreferences preferences = getSharedPreferences("my_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("my_key", String.valueOf(mobileno1));
        editor.apply();
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UpiMasterPost.this, UpiMasterMain.class));
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first empty field, so at most one toast
                // shows per tap. The spinner check uses its displayed text, which comes from a
                // selection or from the edit prefill.
                if (addname.getText().toString().length()==0) {
                    Toast.makeText(UpiMasterPost.this, "please enter name", Toast.LENGTH_SHORT).show();
                } else if (addno.getText().toString().length()==0) {
                    Toast.makeText(UpiMasterPost.this, "please enter mobile no", Toast.LENGTH_SHORT).show();
                }else if (addupi.getText().toString().length()==0) {
                    Toast.makeText(UpiMasterPost.this, "please enter upiid", Toast.LENGTH_SHORT).show();
                }else if (upispinner.getText().toString().length()==0) {
                    Toast.makeText(UpiMasterPost.this, "please Select Upi Mode", Toast.LENGTH_SHORT).show();
                }else {
                    // This is an exact, case-sensitive match: only "Add" posts a new record, while
                    // "edit" or any other value goes to the update path.
                    if (Send.equals("Add")){
                        postupi();
                    }else {
                        putupi();
                    }

                }
            }
        });
        Log.d("mobileno1", "onCreate: "+mobileno1);
        Log.d("addno", "onCreate: "+addno);
    }

    private List<String> getupiSpinnerData() {
        APIClientNew request = APIClientNew.getapiClient();
        final Call<Upispinnermain> call = request.getapiInterface().spinnerdata(30);
        call.enqueue(new Callback<Upispinnermain>() {
            @Override
            public void onResponse(Call<Upispinnermain> call, Response<Upispinnermain> response) {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());
                if (response.isSuccessful()) {
                    Upispinnermain autoGenerated = response.body();
                    if (autoGenerated != null) {
                        // Clearing first keeps the two lists in step and drops earlier entries if
                        // the fetch runs again.
                        configName.clear();
                        configId.clear();
                        for (Upispinnerresponse response1 : autoGenerated.getData()) {
                            // String.valueOf turns a null name or id into the text "null" rather
                            // than failing.
                            configName.add(String.valueOf(response1.getConfigName()));
                            configId.add(String.valueOf(response1.getConfigId()));

                        }
                    }
                } else {
                    Toast.makeText(UpiMasterPost.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<Upispinnermain> call, Throwable t) {
                Toast.makeText(UpiMasterPost.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });

        // Returns the same list object that the callback fills later, not a finished copy.
        return configName;
    }

    /**
     * Builds the create body, which carries CreatedBy, and posts it. On HTTP success it shows the
     * server's response text and opens UpiMasterMain. A JSONException while building is rethrown
     * unchecked.
     */
    private void postupi() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CompId",CompId);
            jsonObject.put("BranchId",BranchId);
            jsonObject.put("Mobile",addno.getText().toString());
            jsonObject.put("Name",addname.getText().toString());
            jsonObject.put("UPIId",addupi.getText().toString());
            jsonObject.put("AppId",AppId);
            jsonObject.put("Mode",ConficId);
            jsonObject.put("CreatedBy",UserId);
            Log.d("post", "postupi: "+jsonObject);

        } catch (JSONException e) {
            throw new RuntimeException(e);

        }
        APIClientNew response = APIClientNew.getapiClient();
        Call<CommonData> call = response.getapiInterface().upimasterAdd(jsonObject.toString());
        Log.d("edit", "postupi: "+response);
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()){
                    Log.d("out", "postupi: "+response);
                    Toast.makeText(UpiMasterPost.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(UpiMasterPost.this,UpiMasterMain.class));
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Toast.makeText(UpiMasterPost.this, "Something went Wrong !!!!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the update body, which differs from the create body by carrying UPIDetailId and
     * UpdatedBy and by trimming the name. On HTTP success it opens UpiMasterMain; a failed call
     * does nothing.
     */
    private void putupi() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Name",addname.getText().toString().trim());
            jsonObject.put("Mobile",addno.getText().toString());
            jsonObject.put("UPIId",addupi.getText().toString());
            jsonObject.put("BranchId",BranchId);
            jsonObject.put("CompId",CompId);
            jsonObject.put("AppId",AppId);
            jsonObject.put("Mode",ConficId);
            jsonObject.put("UPIDetailId", UPIDetailId);
            jsonObject.put("UpdatedBy",UserId);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("put", "postupi: "+jsonObject);

        APIClientNew response = APIClientNew.getapiClient();
        Call<CommonData> call = response.getapiInterface().UpiputData(jsonObject.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()){
                    startActivity(new Intent(UpiMasterPost.this,UpiMasterMain.class));
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

            }
        });
    }
    /**
     * Runs the default back handling, then also opens UpiMasterMain with the "ProductAdmin" extra
     * set to "Admin".
     */
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this,UpiMasterMain.class).
                putExtra("ProductAdmin","Admin"));
    }
}
