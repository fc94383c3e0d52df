/*
 * Lets a user list, add, edit and delete exchange-and-return policies through a remote API, on one
 * screen that switches between a list panel and a form panel. onCreate reads the app, company,
 * branch and user ids from shared preferences and calls returnMain to load the list. The adapter
 * calls back into edit and delete for a chosen row. The add button and edit each install their own
 * checkbox listeners and submit listener on the same form, so the form behaves according to
 * whichever of them ran last. The two "Y"/"N" flag fields carry the checkbox state into the JSON
 * body, and every successful write reloads the list and shows the list panel again.
 */
package com.example.retailapllication.masters.ExchangeandReturnpolicy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ExchangeandReturnPolicyMain;
import com.example.retailapllication.bean.ExchangeandReturnPolicyRes;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's exedit callbacks, so a row's edit and delete actions run in this
 * activity and share its fields and form.
 */
public class ExchangeAndReturnPolicy extends AppCompatActivity implements ExchangeReturnAdapter.exedit {

    RecyclerView ExchangeRecyc;
    /**
     * Form inputs shared by the add and edit flows; both read them when submit is pressed.
     */
    TextInputEditText searchProductname, ex_policyname, ex_validDay_exchange, validday_return, timereturn, ex_description;
    Button ex_addNew, ex_Submit;
    /**
     * ex_return_main is the list panel and ex_returnadd_lay the form; only one is visible at a
     * time. valid_day_exchange and return_policy_lay wrap fields that are shown only while their
     * checkbox is ticked.
     */
    LinearLayout ex_returnadd_lay, ex_return_main, valid_day_exchange, return_policy_lay;
    SharedPreferences getAllGlobalValues;
    /**
     * Read once in onCreate with a default of 0 when a key is absent, then sent with every list,
     * add, edit and delete request.
     */
    int AppId, CompId, BranchId, UserId;
    /**
     * IsReturnAllowed stays "N" until the return checkbox listener or edit sets it; it is sent
     * as-is in the JSON body.
     */
    String UserTypeName, AppName_Global, CompName_GLOBAL, BranchName_GLOBAL,IsReturnAllowed = "N";
    /**
     * Set only by the exchange checkbox listener or by edit, and it decides whether the
     * exchange-days field is required on submit.
     */
    String IsExchangeAllowed = "N";
    CheckBox exchange_checkbox, return_checkbox;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_and_return_policy);

        // Shared preferences values
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);

        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");


        // fetching view IDs
        ExchangeRecyc = findViewById(R.id.ExchangeRecyc);
        searchProductname = findViewById(R.id.searchProductname);
        ex_addNew = findViewById(R.id.ex_addNew);
        ex_returnadd_lay = findViewById(R.id.ex_returnadd_lay);
        ex_return_main = findViewById(R.id.ex_return_main);
        ex_policyname = findViewById(R.id.ex_policyname);
        exchange_checkbox = findViewById(R.id.exchange_checkbox);
        return_checkbox = findViewById(R.id.return_checkbox);
        ex_validDay_exchange = findViewById(R.id.ex_validDay_exchange);
        validday_return = findViewById(R.id.validday_return);
        timereturn = findViewById(R.id.timereturn);
        ex_description = findViewById(R.id.ex_description);
        valid_day_exchange = findViewById(R.id.valid_day_exchange);
        return_policy_lay = findViewById(R.id.return_policy_lay);
        ex_Submit = findViewById(R.id.ex_Submit);

        // Loads the list as soon as the views are bound, so the list panel fills without any user
        // action.
        returnMain();

        ex_addNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ex_return_main.setVisibility(View.GONE);
                ex_returnadd_lay.setVisibility(View.VISIBLE);
                // Unchecking here runs whatever checkbox listeners an earlier add or edit
                // installed, and those reset the flags to "N". On first use no listener is set
                // yet, so the layouts and fields are hidden and cleared by hand below.
                exchange_checkbox.setChecked(false);
                return_checkbox.setChecked(false);
                ex_policyname.setText("");
                return_policy_lay.setVisibility(View.GONE);
                valid_day_exchange.setVisibility(View.GONE);
                timereturn.setText("");
                validday_return.setText("");
                ex_validDay_exchange.setText("");
                ex_description.setText("");
                // Runs on every click because setOnCheckedChangeListener and setOnClickListener
                // replace the previous listener; after an edit, this puts the add-style submit
                // back on the button.
                exchangeAddNew();

            }
        });
    }

    /**
     * Fetches the policy list asynchronously and binds it to the RecyclerView when the response is
     * successful and carries a list, even an empty one.
     */
    private void returnMain() {

        APIClientNew api = APIClientNew.getapiClient();
        Call<ExchangeandReturnPolicyMain> res = api.getapiInterface().getExReturnPolicy(AppId, CompId, BranchId, "A");
        res.enqueue(new Callback<ExchangeandReturnPolicyMain>() {
            @Override
            public void onResponse(Call<ExchangeandReturnPolicyMain> call, Response<ExchangeandReturnPolicyMain> response) {
                if (response.isSuccessful()) {

                    List<ExchangeandReturnPolicyRes> ERPR = response.body().getData();
                    // The adapter is replaced whenever a list is returned, even an empty one. A
                    // missing list leaves whatever adapter was set before.
                    if (ERPR != null) {
                        ExchangeRecyc.setLayoutManager(new LinearLayoutManager(ExchangeAndReturnPolicy.this, RecyclerView.VERTICAL, false));
                        // The activity is passed twice, once as the context and once as the exedit
                        // callback that receives the row's edit and delete actions; the search
                        // field is also handed to the adapter.
                        ExchangeRecyc.setAdapter(new ExchangeReturnAdapter(ExchangeAndReturnPolicy.this, ERPR, searchProductname, ExchangeAndReturnPolicy.this));
                    }

                }

            }

            @Override
            public void onFailure(Call<ExchangeandReturnPolicyMain> call, Throwable t) {

            }
        });
    }

    /**
     * Wires the form for creating a new policy. The checkbox listeners keep the flags, the visible
     * sections and the hidden fields in step, and submit validates the fields, builds the JSON
     * body and posts it.
     */
    private void exchangeAddNew() {

        return_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    IsReturnAllowed = "Y";
                    return_policy_lay.setVisibility(View.VISIBLE);

                } else {
                    // Clearing the hidden return fields makes them empty at submit, so
                    // ReturnWindowDays and ExchangeLimitCount are sent as 0.
                    IsReturnAllowed = "N";
                    return_policy_lay.setVisibility(View.GONE);
                    timereturn.setText("");
                    validday_return.setText("");

                }
            }
        });

        exchange_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsExchangeAllowed = "Y";
                    valid_day_exchange.setVisibility(View.VISIBLE);

                } else {
                    IsExchangeAllowed = "N";
                    valid_day_exchange.setVisibility(View.GONE);
                    // Clearing the field means an unticked exchange sends ExchangeWindowDays 0
                    // rather than a stale number.
                    ex_validDay_exchange.setText("");
                }

            }
        });

        ex_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String policynameadd = ex_policyname.getText().toString().trim();
                String exchangedayadd = ex_validDay_exchange.getText().toString().trim();
                String validDayreturnadd = validday_return.getText().toString().trim();
                String timereturnadd = timereturn.getText().toString().trim();
                String Description = ex_description.getText().toString().trim();
                // Checks run in a fixed order and the first failure stops the submit, after
                // putting an error on that field and focusing it. For example, an empty name and
                // an empty description only flag the name.
                if (policynameadd.isEmpty()) {
                    ex_policyname.setError("Please enter policy name");
                    ex_policyname.requestFocus();
                    return;
                }
                // Exchange days are required only while the exchange flag is "Y"; otherwise the
                // field was cleared by its listener.
                if (IsExchangeAllowed.equalsIgnoreCase("Y")) {
                    if (exchangedayadd.isEmpty()) {
                        ex_validDay_exchange.setError("Please enter valid days for return");
                        ex_validDay_exchange.requestFocus();
                        return;

                    }

                }
                // Return needs both the days and the count. The days are checked first, so when
                // both are empty only the days field is flagged.
                if (IsReturnAllowed.equalsIgnoreCase("Y")) {
                    if (validDayreturnadd.isEmpty()) {
                        validday_return.setError("Please enter valid days for return");
                        validday_return.requestFocus();
                        return;
                    } else if (timereturnadd.isEmpty()) {
                        timereturn.setError("Please enter how many times return");
                        timereturn.requestFocus();
                        return;
                    }

                }
                if (Description.isEmpty()) {
                    ex_description.setError("Please enter description");
                    ex_description.requestFocus();
                    return;
                }


                // The body holds the session ids, the form text, the two flags and the three
                // numbers, with the user id as creator.
                JSONObject json = new JSONObject();
                try {
                    json.put("AppId", AppId);
                    json.put("CompId", CompId);
                    json.put("BranchId", BranchId);
                    json.put("PolicyName", policynameadd);
                    json.put("IsReturnAllowed", IsReturnAllowed);
                    json.put("IsExchangeAllowed", IsExchangeAllowed);
                    // An empty field is sent as 0, and other text goes through Integer.parseInt,
                    // so "7" is sent as 7. Integer.parseInt throws NumberFormatException on text
                    // that is not a whole number, and the catch below only handles JSONException.
                    if (exchangedayadd.isEmpty()){
                        json.put("ExchangeWindowDays", 0);}
                    else
                    {int exchangedayaddint = Integer.parseInt(exchangedayadd);
                        json.put("ExchangeWindowDays",exchangedayaddint);}
                    if (validDayreturnadd.isEmpty()){
                        json.put("ReturnWindowDays", 0);}
                    else
                    {int validDayreturnaddint = Integer.parseInt(validDayreturnadd);
                        json.put("ReturnWindowDays", validDayreturnaddint);}
                    if (timereturnadd.isEmpty()){
                        json.put("ExchangeLimitCount", 0);}
                    else
                    {int timereturnaddint = Integer.parseInt(timereturnadd);
                        json.put("ExchangeLimitCount", timereturnaddint);}
                    json.put("Description",Description);
                    json.put("CreatedBy",UserId);

                } catch (JSONException e) {
                    // Rethrown unchecked, so a JSONException here ends the click handler with a
                    // crash instead of sending a partial body.
                    throw new RuntimeException(e);
                }
                // The same serialized body is logged here and again after the call is built.
                Log.d("ExchangePost", "addPostData: " + json.toString());
                APIClientNew api = APIClientNew.getapiClient();
                // The JSON is sent as a string, not as an object, so the API interface receives
                // exactly the text that was logged.
                Call<CommonData> req = api.getapiInterface().postExreturnPolicy(json.toString());
                Log.d("ExchangePost", "Request JSON: " + json.toString());
                req.enqueue(new Callback<CommonData>() {
                    @Override
                    public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                        if (response.isSuccessful()) {
                            Toast.makeText(ExchangeAndReturnPolicy.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                            // Reloads the list from the server rather than inserting the new row
                            // locally, then switches back to the list panel.
                            returnMain();
                            ex_return_main.setVisibility(View.VISIBLE);
                            ex_returnadd_lay.setVisibility(View.GONE);
                        } else {
                            // an unsuccessful response has no body, so show the HTTP status message
                            Toast.makeText(ExchangeAndReturnPolicy.this, response.message(), Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onFailure(Call<CommonData> call, Throwable t) {
                        // Only logs the error; the form stays open with its input intact, so the
                        // user can submit again.
                        Log.d("API_CALL", "Request failed: " + t.getMessage());
                    }
                });


            }
        });


    }

    /**
     * Opens the form pre-filled from the chosen row and rewires the checkboxes and submit so that
     * pressing submit sends an update for that row's policy id.
     */
    @Override
    public void edit(ExchangeandReturnPolicyRes adapt) {

        ex_return_main.setVisibility(View.GONE);
        ex_returnadd_lay.setVisibility(View.VISIBLE);

        // These listeners are installed before the setChecked calls below, so those calls also set
        // the flags, toggle the sections and clear fields.
        return_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    IsReturnAllowed = "Y";
                    return_policy_lay.setVisibility(View.VISIBLE);

                } else {
                    IsReturnAllowed = "N";
                    return_policy_lay.setVisibility(View.GONE);
                    timereturn.setText("");
                    validday_return.setText("");

                }
            }
        });

        exchange_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsExchangeAllowed = "Y";
                    valid_day_exchange.setVisibility(View.VISIBLE);

                } else {
                    IsExchangeAllowed = "N";
                    valid_day_exchange.setVisibility(View.GONE);
                    ex_validDay_exchange.setText("");
                }

            }
        });

        String PolicyName = adapt.getPolicyName();
        // toString is called directly on the window and count values, so the row must carry
        // non-null values for all three.
        String ExchangeDays = adapt.getExchangeWindowDays().toString();
        String ReturnDay = adapt.getReturnWindowDays().toString();
        String ReturnTime = adapt.getExchangeLimitCount().toString();
        String Description = adapt.getDescription();
        // Kept for the update body, which identifies the policy being changed.
        String PolicyID = adapt.getPolicyId();
        String ExchangePolicy = adapt.getIsExchangeAllowed();
        String ReturnPolicy = adapt.getIsReturnAllowed();

        ex_policyname.setText(PolicyName);
        // A value of "5" fills the field and ticks the box, and the listener then sets the
        // exchange flag to "Y". A value of "0" or empty hides the section and unticks the box.
        if (ExchangeDays != null && !ExchangeDays.isEmpty() && !ExchangeDays.equals("0")) {
            valid_day_exchange.setVisibility(View.VISIBLE);
            ex_validDay_exchange.setText(ExchangeDays);
            exchange_checkbox.setChecked(true);
        } else {
            valid_day_exchange.setVisibility(View.GONE);
            exchange_checkbox.setChecked(false);
        }
        if (ReturnDay != null && !ReturnDay.isEmpty() && !ReturnDay.equals("0")) {
            return_policy_lay.setVisibility(View.VISIBLE);
            validday_return.setText(ReturnDay);
            return_checkbox.setChecked(true);
        } else {
            return_policy_lay.setVisibility(View.GONE);
            return_checkbox.setChecked(false);
        }
        // This branch overrides the visibility and tick set by the return-days branch. A count of
        // 0 becomes "0", which is not empty, so it shows the return section and ticks the box.
        if (ReturnTime != null && !ReturnTime.isEmpty()) {
            return_policy_lay.setVisibility(View.VISIBLE);
            timereturn.setText(ReturnTime);
            return_checkbox.setChecked(true);
        } else {
            return_policy_lay.setVisibility(View.GONE);
            return_checkbox.setChecked(false);
        }
        // The record's own flags decide the final state of both boxes. Unticking here fires the
        // listener, which hides the section and clears its field. For example, ExchangeDays "5"
        // with IsExchangeAllowed "N" ends with the field empty, so a resubmit sends 0.
        if (ExchangePolicy.equalsIgnoreCase("Y")) {
            exchange_checkbox.setChecked(true);
            IsExchangeAllowed = "Y";
        } else {
            exchange_checkbox.setChecked(false);
            IsExchangeAllowed = "N";
        }
        if (ReturnPolicy.equalsIgnoreCase("Y")) {
            return_checkbox.setChecked(true);
            IsReturnAllowed = "Y";
        } else {
            return_checkbox.setChecked(false);
            IsReturnAllowed = "N";
        }
        // An empty description leaves whatever text the form already held.
        if (Description != null && !Description.isEmpty()) {
            ex_description.setText(Description);

        }
        // Uses the same validation and number handling as the add submit; the body differs only in
        // adding PolicyId and UpdatedBy and in being sent with a put.
        ex_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String policynameadd = ex_policyname.getText().toString().trim();
                String exchangedayadd = ex_validDay_exchange.getText().toString().trim();
                String validDayreturnadd = validday_return.getText().toString().trim();
                String timereturnadd = timereturn.getText().toString().trim();
                String Descriptions = ex_description.getText().toString().trim();
                if (policynameadd.isEmpty()) {
                    ex_policyname.setError("Please enter policy name");
                    ex_policyname.requestFocus();
                    return;
                }
                if (IsExchangeAllowed.equalsIgnoreCase("Y")) {
                    if (exchangedayadd.isEmpty()) {
                        ex_validDay_exchange.setError("Please enter valid days for return");
                        ex_validDay_exchange.requestFocus();
                        return;

                    }

                }
                if (IsReturnAllowed.equalsIgnoreCase("Y")) {
                    if (validDayreturnadd.isEmpty()) {
                        validday_return.setError("Please enter valid days for return");
                        validday_return.requestFocus();
                        return;
                    } else if (timereturnadd.isEmpty()) {
                        timereturn.setError("Please enter how many times return");
                        timereturn.requestFocus();
                        return;
                    }

                }
                if (Descriptions.isEmpty()) {
                    ex_description.setError("Please enter description");
                    ex_description.requestFocus();
                    return;
                }


                JSONObject json = new JSONObject();
                try {
                    json.put("AppId", AppId);
                    json.put("CompId", CompId);
                    json.put("BranchId", BranchId);
                    json.put("PolicyName", policynameadd);
                    json.put("IsReturnAllowed", IsReturnAllowed);
                    json.put("IsExchangeAllowed", IsExchangeAllowed);
                    if (exchangedayadd.isEmpty()){
                        json.put("ExchangeWindowDays", 0);}
                    else
                    {int exchangedayaddint = Integer.parseInt(exchangedayadd);
                        json.put("ExchangeWindowDays",exchangedayaddint);}
                    if (validDayreturnadd.isEmpty()){
                        json.put("ReturnWindowDays", 0);}
                    else
                    {int validDayreturnaddint = Integer.parseInt(validDayreturnadd);
                        json.put("ReturnWindowDays", validDayreturnaddint);}
                    if (timereturnadd.isEmpty()){
                        json.put("ExchangeLimitCount", 0);}
                    else
                    {int timereturnaddint = Integer.parseInt(timereturnadd);
                        json.put("ExchangeLimitCount", timereturnaddint);}
                    json.put("Description",Descriptions);
                    json.put("CreatedBy",UserId);
                    // PolicyId comes from the row captured when edit was called, so later edits to
                    // the form cannot change which policy is updated.
                    json.put("PolicyId",PolicyID);
                    json.put("UpdatedBy",UserId);

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                Log.d("ExchangePut", "addPostData: " + json.toString());
                APIClientNew api = APIClientNew.getapiClient();
                Call<CommonData> res = api.getapiInterface().putExreturnPolicy(json.toString());
                res.enqueue(new Callback<CommonData>() {
                    @Override
                    public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                        // An unsuccessful response shows no message and leaves the form open.
                        if (response.isSuccessful()) {
                            Toast.makeText(ExchangeAndReturnPolicy.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                            returnMain();
                            ex_return_main.setVisibility(View.VISIBLE);
                            ex_returnadd_lay.setVisibility(View.GONE);
                        }

                    }

                    // Failures are ignored silently, and the form stays as the user left it.
                    @Override
                    public void onFailure(Call<CommonData> call, Throwable t) {

                    }
                });
            }
        });

    }

    /**
     * Deletes the chosen row's policy as soon as the adapter calls this, with no confirmation
     * step, and reloads the list when the server reports success.
     */
    @Override
    public void delete(ExchangeandReturnPolicyRes adapt) {

        String policyID = adapt.getPolicyId();
        APIClientNew api = APIClientNew.getapiClient();
        // Sends the policy id, the fixed code "D" and the acting user id.
        Call<CommonData> res = api.getapiInterface().deleteExreturnPolicy(policyID,"D",UserId);
        res.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if(response.isSuccessful()){
                    Toast.makeText(ExchangeAndReturnPolicy.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    // Reloads the list so the deleted row disappears, and shows the list panel in
                    // case the form was open.
                    returnMain();
                    ex_return_main.setVisibility(View.VISIBLE);
                    ex_returnadd_lay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

            }
        });
    }
}
