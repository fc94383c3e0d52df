/*
 * Shows a form that either creates a new configuration type or renames an existing one, depending
 * on the "send" extra it was started with. onCreate reads the app, company, branch and user values
 * from shared preferences. When opened with "edit" it fills the name field and relabels the
 * screen, then wires the buttons. On submit, an empty name is rejected; otherwise addConfigType or
 * updateconfigType builds a JSON body, posts it through the Retrofit client and, on an HTTP
 * success, shows the server's message and returns to the list screen.
 */
package com.example.retailapllication.masters.configtype;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigTypeMasterAdd extends AppCompatActivity {
    int AppId;
    int CompId;
    int BranchId;
    int UserId;
    String AppName_Global;
    int CreatedBy=2;
    int UpdatedBy=2;
    String CompName_GLOBAL;
    String BranchName_GLOBAL;
    SharedPreferences getAllGlobalValues;

    TextInputEditText configTypeName;

    /**
     * Set only in edit mode from the "TypeId" extra; in add mode it is still null when
     * addConfigType puts it into the request body.
     */
    String intentTypeId;
    String intentTypeName;
    Button submit_btn;
    /**
     * The "" default is replaced in onCreate by getStringExtra, which yields null when the caller
     * passed no "send" extra, as the list screen's add button does.
     */
    String send = "";
    TextView configTypeMaster;
    ImageView back, exit;


    LinearLayout toolbarbackPress;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_type_master_add);

        // Preferences missing from the shared file fall back to 0 for the ids and "" for the
        // names, so a user id of 0 would be sent in that case.
        getAllGlobalValues = this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        // This user id is what goes out as CreatedBy or UpdatedBy in the request body.
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);

        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);

        submit_btn = findViewById(R.id.submit_btn);
        configTypeName = findViewById(R.id.configTypeName);
        configTypeMaster = findViewById(R.id.configTypeMaster);
        back = findViewById(R.id.back);
        exit = findViewById(R.id.exit);

        Intent intent = getIntent(); // get intent
        send = intent.getStringExtra("send"); // "edit" opens the screen in update mode
        // The null check is needed because the add path starts this screen without a "send" extra.
        if (send != null&&send.equals("edit")) {
            intentTypeId = intent.getStringExtra("TypeId");
            intentTypeName = intent.getStringExtra("TypeName");

            configTypeName.setText(intentTypeName);

            // Only the visible labels change here; the submit handler picks add or update from
            // send, not from the button text.
            submit_btn.setText("UPDATE");
            configTypeMaster.setText("Update Config Type Details !!!");


        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and exit both open a fresh list screen with the same "ProductAdmin" extra
                // the other navigation paths pass.
                startActivity(new Intent(ConfigTypeMasterAdd.this, ConfigTypeMasterMain.class).putExtra("ProductAdmin", "Admin"));            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConfigTypeMasterAdd.this, ConfigTypeMasterMain.class).putExtra("ProductAdmin", "Admin"));            }
        });





        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String configTypeNameText = configTypeName.getText().toString();
                // TextUtils.isEmpty is true only for a null or zero-length string, so a name of
                // only spaces, such as "  ", passes and is sent as is.
                if (TextUtils.isEmpty(configTypeNameText)) {
                    Toast.makeText(ConfigTypeMasterAdd.this, "Please enter Configuration Type Name", Toast.LENGTH_SHORT).show();
                } else{


                    // Calling equals on the literal keeps this null-safe when send was never set.
                    if ("edit".equals(send)) {
                        updateconfigType();

                    } else {
                        addConfigType();
                    }

                }

            }
        });


    }

    private void addConfigType() {
        JSONObject json = new JSONObject();

        try {
            json.put("TypeId", intentTypeId);
            json.put("TypeName", configTypeName.getText().toString());
            // The new record is tied to the logged-in user id read in onCreate.
            json.put("CreatedBy", UserId);

        } catch (Exception e) {
            Log.d("addPostData_ex", "addPostData: " + e);
        }

        Log.d("jsons", "addPostData: " + json.toString());
        // The loader is shown before the call is queued, and both callbacks dismiss the shared
        // NetworkConnection.progressDialog, so every request opened here is paired with one
        // dismissal.
        NetworkConnection.showLoader(ConfigTypeMasterAdd.this);
        APIClientNew request = APIClientNew.getapiClient();

        // The whole JSON object is passed to the API interface as a single string.
        Call<CommonData> call = request.getapiInterface().addConfigType(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                NetworkConnection.progressDialog.dismiss();
                // isSuccessful is true only for 2xx codes; any other code keeps the form open with
                // the typed name so the user can retry.
                if (response.isSuccessful()) {

                    Toast.makeText(ConfigTypeMasterAdd.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ConfigTypeMasterAdd.this, ConfigTypeMasterMain.class).putExtra("ProductAdmin", "Admin"));
                    // Finishing after starting the list removes this form from the back stack, so
                    // Back from the list does not reopen it.
                    finish();
                } else {
                    Toast.makeText(ConfigTypeMasterAdd.this, " Response not Successful", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(ConfigTypeMasterAdd.this, "something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Mirrors addConfigType, but the TypeId comes from the edit intent and the user id is sent as
     * UpdatedBy instead of CreatedBy.
     */
    public void updateconfigType() {
        JSONObject json = new JSONObject();
        try {
            json.put("TypeId", intentTypeId);
            json.put("TypeName",configTypeName.getText().toString());
            json.put("UpdatedBy", UserId);
        } catch (Exception e) {
            Log.d("addPostData_ex", "addPostData: " + e);
        }
        Log.d("jsonsedit", "addPostData: " + json.toString());
        NetworkConnection.showLoader(ConfigTypeMasterAdd.this);
        APIClientNew apiCall = APIClientNew.getapiClient();

        Call<CommonData> call = apiCall.getapiInterface().updateconfigType(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {

                    // Prefixing "" turns the server message into a String before it is shown.
                    Toast.makeText(ConfigTypeMasterAdd.this, "" + response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ConfigTypeMasterAdd.this, ConfigTypeMasterMain.class).putExtra("ProductAdmin", "Admin"));
                    finish();
                } else {
                    Toast.makeText(ConfigTypeMasterAdd.this, "Response Not Successful", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(ConfigTypeMasterAdd.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; a new list screen is then started so the list
        // is fetched again.
        super.onBackPressed();
        startActivity(new Intent(ConfigTypeMasterAdd.this,ConfigTypeMasterMain.class).putExtra("ProductAdmin", "Admin"));
    }
}
