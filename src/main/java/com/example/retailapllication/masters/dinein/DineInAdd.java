/*
 * Lets the user add a new dine-in table or edit an existing one, then posts it to the server as
 * JSON. onCreate picks a mobile or wide layout by screen width and reads the company, branch, app
 * and user ids from shared preferences. It then asks the server for the active dine-in types to
 * fill the spinner. An "edit" value in the "send" extra pre-fills the form from extras and sends
 * submit to updateDineInDetails; any other value sends it to dineInadd. Checking the yes radio
 * saves the name and count in "MySharedPref" and opens a popup with one EditText per chair, and
 * submit turns those fields into the ChairLevelSerDetails array.
 */
package com.example.retailapllication.masters.dinein;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.DineInSpinMain;
import com.example.retailapllication.bean.DineInSpinRes;
import com.example.retailapllication.utils.CommonConstatnts;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DineInAdd extends AppCompatActivity {
    LinearLayout submit;
    ImageView back, exit;
    SharedPreferences preferences;
    /**
     * The chair count parsed by addEditTextFields. It is 0 when the count text is empty or not a
     * number, and then the popup shows no fields.
     */
    int count;
    /**
     * Read once in onCreate, with 0 as the default for a missing key, and copied into every
     * request body.
     */
    int CompId, AppId, BranchId, UserId;
    LinearLayout toolbarbackPress;
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL;
    /**
     * Kept in parallel with dineInIdList, so the same index pairs a type's name with its id. Both
     * hold only active types, filled in getDineSpinnerData.
     */
    private List<String> dineInNameList = new ArrayList<>();
    public List<String> dineInIdList = new ArrayList<>();
    /**
     * The chosen dine-in type id. 0 means none is chosen, which validateInput rejects for a new
     * table but allows in edit mode.
     */
    int dineInmodeID;
    String dineInmodeNameList = "";
    MaterialSpinner diningType;
    EditText tableName, chaircount;
    RadioButton yesradio, noradio;
    /**
     * The chair fields from the popup in chair order, so index 0 is chair C1. The list stays empty
     * until the popup is opened, and both submit paths build their chair array from it.
     */
    List<EditText> getDineInData = new ArrayList<>();
    SharedPreferences getAllGlobalValues;
    /**
     * Sent as ChairLevelSer and holds "Y" or "N". The edit preload sets it, then the yes radio's
     * listener keeps it in step.
     */
    String dineRadio = "N";
    String intentTableName, intentChairLevelSer, intentChairCount,intentTableId, dineInmodeNameListintent;


    /**
     * "edit" selects the update path. A null or any other value means a new table.
     */
    String send = "";

    /**
     * Decides whether dineInadd includes the chair details. The edit preload sets it from the
     * loaded record, and validateInput sets it to "Y" whenever yes is checked at submit.
     */
    String RadioCheck = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        Log.d("ScreenWidthDineInMain", "Width: " + screenWidth);

        // The screen width is in pixels, so the 600 dp threshold is converted before comparing;
        // narrower screens get the mobile layout.
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

        if (screenWidth < thresholdWidthPixels) {
            Log.d("LayoutSelectionDineInMain", "Selected Mobile Layout");
            setContentView(R.layout.activity_dine_in_mobile_screen);
        } else {
            Log.d("LayoutSelectionDineInMain", "Selected Default Layout");
            setContentView(R.layout.activity_dine_in);
        }
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);

        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);

        back = findViewById(R.id.back);
        toolbarbackPress = findViewById(R.id.toolbarbackPress);
        tableName = findViewById(R.id.tableName);
        chaircount = findViewById(R.id.chaircount);
        diningType = findViewById(R.id.diningType);
        submit = findViewById(R.id.submit);
        yesradio = findViewById(R.id.yesradio);
        noradio = findViewById(R.id.noradio);


        // The spinner lists are filled asynchronously, so setItems below receives the still-empty
        // list and is called again once the response arrives.
        getDineSpinnerData();


        Intent intent = getIntent();
        send = intent.getStringExtra("send");
        toolbarbackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DineInAdd.this, DineInMainActivity.class).putExtra("ProductAdmin", "Admin"));
            }
        });
        diningType.setItems(dineInNameList);
        diningType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {


                // The position indexes both parallel lists. Ids are stored as strings, so the id
                // is parsed back to an int here.
                dineInmodeID = Integer.parseInt(dineInIdList.get(position));

                dineInmodeNameList = dineInNameList.get(position);
                Log.d("acaaccacacac", "onItemSelected: " + dineInNameList);


            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCombinedEditTextValuesAsJSONArray();
                if (validateInput()) {
                    // The constant comes first because send is null when the extra is absent.
                    if ("edit".equals(send)) {
                        updateDineInDetails();
                    } else {
                        dineInadd();
                    }
                }
            }


        });
        // Edit preload: fills the text fields from extras, and DineInType falls back to 0 when
        // that extra is missing.
        if (send != null) {
            if (send.equals("edit")) {
                intentTableName = intent.getStringExtra("TableName");
                intentChairCount = intent.getStringExtra("ChairCount");
                intentChairLevelSer = intent.getStringExtra("ChairLevelSer");
                dineInmodeNameListintent = intent.getStringExtra("DineInTypeName");
                Log.d("dineInmodeNameList", "onCreate: " + dineInmodeNameList);
                dineInmodeID = intent.getIntExtra("DineInType", 0);
                intentTableId = intent.getStringExtra("TableId");

                Log.d("DineInTypeName", "onCreate: " + dineInmodeNameList);

                tableName.setText(intentTableName);
                chaircount.setText(intentChairCount);

                // Shows the loaded type's name without selecting a spinner index, so dineInmodeID
                // keeps the extra's value until the user picks another type.
                diningType.setText(dineInmodeNameListintent);
                // In edit mode the ChairLevelSer extra must be present. Any value other than "N"
                // counts as yes, and both flags are set with the radios. These setChecked calls
                // run before the listener below is attached, so loading a "Y" record does not open
                // the chair popup.
                if (intentChairLevelSer.equals("N")) {
                    RadioCheck = "N";
                    dineRadio = "N";
                    yesradio.setChecked(false);
                    noradio.setChecked(true);
                } else {
                    RadioCheck = "Y";
                    dineRadio = "Y";
                    yesradio.setChecked(true);
                    noradio.setChecked(false);
                }

            }
        }

        yesradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    dineRadio = "Y";

                    // Checks raw lengths, so a field holding only spaces passes here even though
                    // validateInput trims it. When a field is missing, only dineRadio changes and
                    // no popup opens.
                    if (tableName.getText().toString().length() == 0 || chaircount.getText().toString().length() == 0 || diningType.getText().toString().length() == 0) {
                        Toast.makeText(DineInAdd.this, "Please Enter the All Fields !!!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Name and count travel to DineInPopUp through this preferences file, not
                        // as arguments, and the popup reads them back.
                        preferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                        preferences.edit().putString("Name", tableName.getText().toString())
                                .putString("Count", chaircount.getText().toString())
                                .apply();

                        Log.d("commonvalue1", "onCreate: " + tableName.getText().toString() + "~~" + chaircount.getText().toString());

                        DineInPopUp();
                    }


                } else {
                    dineRadio = "N";
                }
            }
        });
    }


    /**
     * Builds the chair dialog from the name and count saved in "MySharedPref". Close and submit
     * both just dismiss it. The typed chair names stay in getDineInData because the submit paths
     * read those same EditText objects later.
     */
    private void DineInPopUp() {
        // Cleared so that reopening the popup replaces the earlier chair fields instead of adding
        // to them.
        getDineInData.clear();
        SharedPreferences sh = getSharedPreferences("MySharedPref",
                MODE_PRIVATE);
        String NameValue = sh.getString("Name", "");
        String CountValue = sh.getString("Count", "");
        Log.d("CommonValue", "DineInPopUp: " + CountValue + "~~" + NameValue);


        // Create and display the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.activity_dine_in_pop_up, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        LinearLayout editTextContainer = dialogView.findViewById(R.id.editTextContainer);
        LinearLayout closePopUp = dialogView.findViewById(R.id.closePopUp);
        TextView submitText = dialogView.findViewById(R.id.submitText);


        addEditTextFields(CountValue, NameValue, editTextContainer, getDineInData);


        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Sends the edit with one ChairName object per chair field; no chairs are sent when the popup
     * was never opened.
     */
    private void updateDineInDetails() {
        JSONObject json;
        JSONArray accessoriesDetailsArray = new JSONArray();

        // Each chair field becomes one object whose ChairName is the field's text, in field order
        // and with empty text included. For example, fields "T1  - C1" and "T1  - C2" give two
        // objects with those names.
        for (int i = 0; i < getDineInData.size(); i++) {
            EditText editText = getDineInData.get(i);
            Log.d("sdjseded", "updateDineInDetails: " + editText);

            String originalHint = editText.getText().toString();
            String originalValue = editText.getText().toString();


            if (!originalValue.isEmpty()) {

                JSONObject chairObject = new JSONObject();
                try {
                    String combinedValue = originalValue + " - C" + (i + 1);
                    chairObject.put("ChairName", originalValue);
                    accessoriesDetailsArray.put(chairObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                JSONObject chairObject = new JSONObject();
                try {
                    String combinedValue = originalHint + " - C" + (i + 1);
                    chairObject.put("ChairName", originalHint);
                    accessoriesDetailsArray.put(chairObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
        json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId", AppId);
            json.put("TableName", tableName.getText().toString());
            json.put("ChairCount", chaircount.getText().toString());
            // dineRadio is pre-filled from the loaded record and follows the yes radio afterwards.
            json.put("ChairLevelSer", dineRadio);
            // The chairs are sent only when the chair popup was opened, so an update that leaves
            // them untouched keeps the saved chairs.
            if (!getDineInData.isEmpty()) {
                json.put("ChairLevelSerDetails", accessoriesDetailsArray);
            }
            json.put("DineInType", dineInmodeID);
            // The table id comes as a string extra and is sent as given. It is null if the extra
            // was absent.
            json.put("TableId", intentTableId);
            json.put("UpdatedBy", UserId);


        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("json_searchedit", "postDatauser: " + json.toString());
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call;
        // The whole body is passed as one JSON string.
        call = request.getapiInterface().updateDineInDetails(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, retrofit2.Response<CommonData> response) {

                // On success, shows the server's message and returns to the table list with the
                // Admin extra. This assumes a successful response has a body.
                if (response.isSuccessful()) {
                    Toast.makeText(DineInAdd.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(DineInAdd.this, DineInMainActivity.class).putExtra("ProductAdmin", "Admin"));

                } else {
                    Toast.makeText(DineInAdd.this, "There is something wrong !!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                // A network failure is only logged, and the user stays on this screen.
                Log.e("khfa", "onFailure: ", t);
            }
        });


    }

    /**
     * Builds the same chair array as updateDineInDetails but sends it only when RadioCheck is "Y".
     * It sends CreatedBy instead of UpdatedBy and sends no TableId.
     */
    private void dineInadd() {
        JSONObject json;
        JSONArray accessoriesDetailsArray = new JSONArray();

        for (int i = 0; i < getDineInData.size(); i++) {
            EditText editText = getDineInData.get(i);
            Log.d("dinenadd", "dineInadd: " + editText);

            String originalHint = editText.getText().toString();
            String originalValue = editText.getText().toString();
            Log.d("originalHint", "dineInadd: " + originalHint);
            Log.d("originalValue", "dineInadd: " + originalValue);

            if (!originalValue.isEmpty()) {

                JSONObject chairObject = new JSONObject();
                try {
                    String combinedValue = originalValue + " - C" + (i + 1);
                    chairObject.put("ChairName", originalValue);
                    accessoriesDetailsArray.put(chairObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                JSONObject chairObject = new JSONObject();
                try {
                    String combinedValue = originalHint + " - C" + (i + 1);
                    chairObject.put("ChairName", originalHint);
                    accessoriesDetailsArray.put(chairObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
        json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId", AppId);
            json.put("TableName", tableName.getText().toString());
            json.put("ChairCount", chaircount.getText().toString());
            json.put("ChairLevelSer", dineRadio);
            if (RadioCheck.equalsIgnoreCase("Y")) {
                json.put("ChairLevelSerDetails", accessoriesDetailsArray);
            }
            json.put("DineInType", dineInmodeID);
            json.put("CreatedBy", UserId);


        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("jsonaddpostded", "postDatauser: " + json.toString());
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call;
        call = request.getapiInterface().dineInadd(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, retrofit2.Response<CommonData> response) {

                if (response.isSuccessful()) {

                    Log.d("dineinpostres", "onResponse: "+response.raw());
                    Toast.makeText(DineInAdd.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(DineInAdd.this, DineInMainActivity.class).putExtra("ProductAdmin", "Admin"));

                } else {
                    Toast.makeText(DineInAdd.this, "There is something wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.d("dineinpostonFailure", "onFailure: "+t.toString());

            }
        });


    }

    // Method to add EditText fields to the specified LinearLayout
    private void addEditTextFields(String countValue, String nameValue, LinearLayout editTextContainer, List<EditText> getDineInData) {
        Log.d("countValuecheck", "addEditTextFields: " + countValue);

        // Clear the editTextContainer before adding new views
        editTextContainer.removeAllViews();

        // Clear the list of EditText fields
        getDineInData.clear();

        // Reset first, so an empty or unparsable count builds no fields.
        count = 0;
        if (!countValue.isEmpty()) {
            try {
                count = Integer.parseInt(countValue);
            } catch (NumberFormatException e) {
                // Handle the exception, e.g., display an error message
                Toast.makeText(this, "Invalid chair count. Please enter a valid number.", Toast.LENGTH_SHORT).show();
            }
        }

        // Calculate the number of rows needed
        int rows = (count + 1) / 2;

        for (int i = 0; i < rows; i++) {
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setPadding(0, 8, 0, 8);

            for (int j = 1; j <= 2; j++) {
                // The chair number is one-based. In the third row (i = 2), j = 1 gives chair 5;
                // with count 5, j = 2 gives 6, which is above count, so the row ends after one
                // field.
                int index = i * 2 + j;
                if (index > count) {
                    break;
                }

                EditText editText = new EditText(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f);
                // setMargins and setPadding take pixels, not dp.
                params.setMargins(8, 0, 8, 0);
                editText.setLayoutParams(params);
                editText.setPadding(16, 16, 16, 16);
                // The default text is the table name, two spaces, then " - C" and the chair
                // number, for example "T1  - C3".
                editText.setText(nameValue + "  - C" + index);
                editText.setBackgroundResource(R.drawable.edit_text_background);
                editText.setTextColor(getResources().getColor(R.color.black));

                rowLayout.addView(editText);
                // Fields are added in chair order, so chair n is at list index n - 1, the slot the
                // TextWatcher writes to.
                getDineInData.add(editText); // Add EditText to the list

                // Add TextWatcher to update the list when the text changes
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Puts this field back into slot index - 1. The list must still hold that
                        // many entries when the text changes.
                        getDineInData.set(index - 1, editText);
                    }
                });
            }

            editTextContainer.addView(rowLayout);
        }
    }

    /**
     * Returns the list reference at once, before the request completes, so callers get the empty
     * or earlier contents. The callback clears and refills both lists in place.
     */
    private List<String> getDineSpinnerData() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<DineInSpinMain> call;
        call = request.getapiInterface().getDineSpinnerData("Dine In Type");
        call.enqueue(new Callback<DineInSpinMain>() {

            @Override
            public void onResponse(Call<DineInSpinMain> call, Response<DineInSpinMain> response) {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());
                if (response.isSuccessful()) {
                    DineInSpinMain main = response.body();
                    if (main != null) {
                        dineInNameList.clear();
                        dineInIdList.clear();
                        for (DineInSpinRes item : main.getData()) {

                            // Only types whose status is "A" are listed. Each item must have a
                            // non-null status, or this line throws.
                            if (item.getActiveStatus().equalsIgnoreCase("A")) {
                                dineInNameList.add(String.valueOf(item.getConfigName()));
                                dineInIdList.add(String.valueOf(item.getConfigId()));
                            }
                        }
                        // Re-sets the items, because the spinner was given the list while it was
                        // still empty.
                        diningType.setItems(dineInNameList);
                        // In edit mode the loaded type name stays shown. For a new table the first
                        // active type is chosen by default, so dineInmodeID is non-zero even if
                        // the user never opens the spinner.
                        if ("edit".equals(send)) {
                            diningType.setText(dineInmodeNameListintent);
                        } else if (!dineInIdList.isEmpty()) {
                            dineInmodeID = Integer.parseInt(dineInIdList.get(0));
                            dineInmodeNameList = dineInNameList.get(0);
                        }
                    }
                } else {
                    Toast.makeText(DineInAdd.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DineInSpinMain> call, Throwable t) {
                Toast.makeText(DineInAdd.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return dineInNameList;
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity, then the table list is started, just as
        // after a successful save.
        super.onBackPressed();
        startActivity(new Intent(DineInAdd.this, DineInMainActivity.class).putExtra("ProductAdmin", "Admin"));
    }

    /**
     * Builds a JSON array with one string per chair field: the field's text, a space, then the
     * same text again.
     */
    private JSONArray getCombinedEditTextValuesAsJSONArray() {
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < getDineInData.size(); i++) {
            EditText editText = getDineInData.get(i);
            String originalHint = editText.getText().toString();
            String originalValue = editText.getText().toString();

            String combinedValue = originalHint + " " + originalValue;
            jsonArray.put(combinedValue);

        }
        return jsonArray;

    }

    // Method to validate the EditText fields
    private boolean validateInput() {

        // Name and count are required for every table, and a type for a new one (a saved table
        // may have none).
        if (yesradio.isChecked()) {
            // Runs before the field checks, so RadioCheck stays "Y" even when validation fails.
            RadioCheck = "Y";
        }
        String tableNameValue = tableName.getText().toString().trim();
        String chaircountValue = chaircount.getText().toString().trim();

        // Check if tableName, chaircount and type are not empty
        if (tableNameValue.isEmpty() || chaircountValue.isEmpty() || (dineInmodeID == 0 && !"edit".equals(send))) {
            Toast.makeText(this, "Table Name, Chair Count and Type cannot be empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Yes checked before the fields were filled opened no chair popup; a new table's chairs
        // are asked for now instead of sending chair-level service with no chairs.
        if (yesradio.isChecked() && !"edit".equals(send) && getDineInData.isEmpty()) {
            // Saves the same keys as the yes radio's listener, because DineInPopUp reads name and
            // count only from this preferences file.
            getSharedPreferences("MySharedPref", MODE_PRIVATE).edit()
                    .putString("Name", tableNameValue)
                    .putString("Count", chaircountValue)
                    .apply();
            DineInPopUp();
            return false;
        }
        return true; // Validation passed

    }


}
