/*
 * Lets a user create or edit a dine-in table: a table name, a chair count, a dine-in type picked
 * from a list loaded over the network, and a yes/no choice for chair-level service that, when yes,
 * opens a popup with one editable name per chair. onCreate reads the company, branch, app and user
 * IDs from shared preferences, starts the async type request, and fills the form from intent
 * extras when the "send" extra is "edit". The popup's chair fields are kept in getDineInData, and
 * the submit path reads them from there once validateInput passes; the table name and count reach
 * the popup through the "MySharedPref" preferences. Submit posts a JSON body to the add or update
 * endpoint and, on success, opens DineInMainMobActivity.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.dinein;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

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

public class DineInAddMob extends AppCompatActivity {
    EditText tableName, chaircount;
    Button submit;
    RadioButton yesradio, noradio;
    android.content.SharedPreferences preferences;
    LinearLayout toolbarbackPress;
    /**
     * Set by addEditTextFields to the parsed chair count, or 0 when the text is empty or not a
     * number.
     */
    int count;

    /**
     * Type ID sent as DineInType; it comes from the spinner selection, from the first active type
     * in add mode, or from the intent in edit mode.
     */
    int dineInmodeID;
    ImageView   back;
    /**
     * "edit" makes submit call updateDineInDetails; any other value, including null, adds a new
     * table.
     */
    String send = "";
    /**
     * Gates ChairLevelSerDetails in dineInadd; validateInput sets it to "Y" when yes is checked,
     * and edit mode sets it from the intent.
     */
    String RadioCheck = "N";
    /**
     * Parallel to dineInIdList: the name at a position and the ID at the same position belong to
     * the same active type, and onItemSelected depends on this.
     */
    private List<String> dineInNameList = new ArrayList<>();
    public List<String> dineInIdList = new ArrayList<>();
    String dineInmodeNameList = "";
    MaterialSpinner diningType;
    SharedPreferences getAllGlobalValues;
    int UserId, AppId, CompId, BranchId;
    String CompName_GLOBAL, BranchName_GLOBAL, AppName_Global;
    /**
     * Value sent as ChairLevelSer; the yes radio's listener switches it between "Y" and "N".
     */
    String dineRadio = "N";
    /**
     * Chair fields in chair order, so position i holds chair i + 1; it stays empty until the popup
     * is built in this session.
     */
    List<EditText> getDineInData = new ArrayList<>();
    /**
     * Values of the edited table, read from the intent only in edit mode.
     */
    String intentTableName, intentChairCount, intentChairLevelSer, dineInmodeNameListintent, intentTableId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dine_in_add_mob);

        // Missing keys fall back to 0 for the IDs, so an unset company, branch, app or user is
        // sent as 0.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);

        // These three names are only written to the log in this class.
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
        // The request finishes later, on its callback; the returned list reference is not used
        // here.
        getDineSpinnerData();
        Intent intent = getIntent();
        send = intent.getStringExtra("send");


        // Goes to the main table screen with the same "ProductAdmin" extra used after a save.
        toolbarbackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DineInAddMob.this, DineInMainMobActivity.class).putExtra("ProductAdmin","Admin"));
            }
        });

        // The spinner gets the list while the type request is still in flight; the callback gives
        // it the list again once the types arrive.
        diningType.setItems(dineInNameList);
        diningType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The ID is stored as a string, so it is parsed here; the position indexes both
                // parallel lists.
                dineInmodeID = Integer.parseInt(dineInIdList.get(position));
                dineInmodeNameList = dineInNameList.get(position);
                Log.d("acaaccacacac", "onItemSelected: " + dineInNameList);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCombinedEditTextValuesAsJSONArray();
                // validateInput can open the chair popup and return false, so in that case nothing
                // is sent and the user submits again after filling the chairs.
                if (validateInput()) {
                if ("edit".equals(send)){
                    updateDineInDetails();
                }else {
                    dineInadd();}
                }
            }
        });


        // With no "send" extra the form starts empty for a new table.
        if (send != null) {
            if (send.equals("edit")) {
                intentTableName = intent.getStringExtra("TableName");
                intentChairCount = intent.getStringExtra("ChairCount");
                intentChairLevelSer = intent.getStringExtra("ChairLevelSer");
                dineInmodeNameListintent = intent.getStringExtra("DineInTypeName");
                Log.d("dineInmodeNameList", "onCreate: " + dineInmodeNameList);
                // A missing extra leaves the type at 0, which validateInput accepts in edit mode.
                dineInmodeID = intent.getIntExtra("DineInType", 0);
                intentTableId = intent.getStringExtra("TableId");

                Log.d("DineInTypeName", "onCreate: " + dineInmodeNameList);


                tableName.setText(intentTableName);
                chaircount.setText(intentChairCount);
                // This shows the saved name before the type list arrives; the spinner callback
                // sets it again after setItems.
                diningType.setText(dineInmodeNameListintent);
                // Any value other than "N" is treated as "Y", and both radio flags are set
                // together.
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


        // The listener is attached after the edit-mode setChecked calls, so restoring an existing
        // "Y" table does not open the chair popup; dineRadio is set with the radios above.
        yesradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing yes is the only path here that sets dineRadio back to "N"; the no radio
                // has no listener.
                if (isChecked){
                    dineRadio = "Y";
                    // The spinner text is checked too, so an empty type list blocks the popup;
                    // validateInput opens it later for a new table.
                    if (tableName.getText().toString().length() == 0 || chaircount.getText().toString().length() == 0
                            || diningType.getText().toString().length() == 0  ){
                        Toast.makeText(DineInAddMob.this, "Please Enter the All Fields !!!", Toast.LENGTH_SHORT).show();
                    }else {
                        // The popup reads the name and count back from these preferences rather
                        // than taking them as arguments.
                        preferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                        preferences.edit().putString("Name", tableName.getText().toString())
                                .putString("Count",chaircount.getText().toString() )
                                .apply();
                        Log.d("commonvalue1", "onCreate: " + tableName.getText().toString()+ "~~" + chaircount.getText().toString() );
                        DineInPopUp();
                    }

                }else {
                    dineRadio = "N";
                }
            }
        });
    }

    /**
     * Builds the chair dialog from the stored table name and chair count and shows it; closing
     * keeps the fields, so their text is still read at submit.
     */
    private void DineInPopUp() {
        // Refilling starts from an empty list, so fields from a previous popup are not sent.
        getDineInData.clear();
        SharedPreferences sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        String NameValue = sh.getString("Name", "");
        String CountValue = sh.getString("Count", "");
        Log.d("CommonValue", "DineInPopUp: " + CountValue + "~~" + NameValue);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.activity_dine_in_pop_up_mob, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        LinearLayout editTextContainer = dialogView.findViewById(R.id.editTextContainer);
        LinearLayout closePopUp = dialogView.findViewById(R.id.closePopUp);
        TextView submitText = dialogView.findViewById(R.id.submitText);

        // Passes the field list itself, so the chair fields this creates become the ones the
        // submit path reads.
        addEditTextFields(CountValue, NameValue, editTextContainer, getDineInData);

        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Submitting the popup only closes it; the chair names are sent later by the main submit
        // button.
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the edited table to the update endpoint, identified by the TableId taken from the
     * intent.
     */
    private void updateDineInDetails() {
        JSONArray accessoriesDetailsArray = new JSONArray();
        // Each field becomes one object with its text as ChairName, in chair order; an empty field
        // gives ChairName "".
        for (int i = 0; i < getDineInData.size(); i++) {
            EditText editText = getDineInData.get(i);
            Log.d("sdjseded", "updateDineInDetails: " + editText);
            String originalHint = editText.getText().toString();
            String originalValue = editText.getText().toString();
            if (!originalValue.isEmpty()) {
                JSONObject chairObject = new JSONObject();
                try {
                    String s1 = originalValue + " - C" + (i + 1);
                    chairObject.put("ChairName", originalValue);
                    accessoriesDetailsArray.put(chairObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                JSONObject chairObject = new JSONObject();
                try {
                    String s1 = originalHint + " - C" + (i + 1);
                    chairObject.put("ChairName", originalHint);
                    accessoriesDetailsArray.put(chairObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONObject json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId",AppId );
            json.put("TableName",tableName.getText().toString());
            json.put("ChairCount",chaircount.getText().toString());
            json.put("ChairLevelSer",dineRadio);
            // The chairs are sent only when the chair popup was opened in this session, so an
            // update that leaves them untouched keeps the saved chairs.
            if (!getDineInData.isEmpty()) {
                json.put("ChairLevelSerDetails",accessoriesDetailsArray);
            }
            json.put("DineInType",dineInmodeID);
            // TableId is sent as the string taken from the intent.
            json.put("TableId",intentTableId);
            json.put("UpdatedBy",UserId );

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


        Log.d("json_searchedit", "postDatauser: " + json.toString());

        // The call is async, so the screen stays open until the response; on success it moves to
        // the main table screen.
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().updateDineInDetails(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // An error status shows a generic toast and keeps the form so the user can retry.
                if (response.isSuccessful()) {
                    Toast.makeText(DineInAddMob.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(DineInAddMob.this,DineInMainMobActivity.class).putExtra("ProductAdmin", "Admin"));
                } else {
                    Toast.makeText(DineInAddMob.this, "There is something wrong !!!", Toast.LENGTH_SHORT).show();
                }
            }

            // A network failure is only logged, with no message to the user.
            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.e("khfa", "onFailure: ", t);
            }
        });
    }

    /**
     * Sends a new table to the add endpoint, with the chair list included only when chair-level
     * service was chosen.
     */
    private void dineInadd() {
        JSONArray accessoriesDetailsArray = new JSONArray();
            for (int i = 0; i < getDineInData.size(); i++) {
                EditText editText = getDineInData.get(i);
                Log.d("dinenadd", "dineInadd: " + editText);

                String originalHint = editText.getText().toString();
                String originalValue = editText.getText().toString();
                Log.d("originalHint", "dineInadd: " + originalHint);
                Log.d("originalValue", "dineInadd: " + originalValue);
                // Example: for table "T1" and two untouched fields, the array is [{"ChairName":"T1
                // - C1"},{"ChairName":"T1  - C2"}].
                if (!originalValue.isEmpty()) {
                    JSONObject chairObject = new JSONObject();
                    try {
                        String s1 = originalValue + " - C" + (i + 1);
                        chairObject.put("ChairName", originalValue);
                        accessoriesDetailsArray.put(chairObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    JSONObject chairObject = new JSONObject();
                    try {
                        String s1 = originalHint + " - C" + (i + 1);
                        chairObject.put("ChairName", originalHint);
                        accessoriesDetailsArray.put(chairObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        JSONObject json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId",AppId );
            json.put("TableName", tableName.getText().toString());
            json.put("ChairCount", chaircount.getText().toString());
            json.put("ChairLevelSer", dineRadio);
            // RadioCheck is set by validateInput, which runs just before this method on submit.
            if (RadioCheck.equalsIgnoreCase("Y")) {
                json.put("ChairLevelSerDetails", accessoriesDetailsArray);
            }
            json.put("DineInType", dineInmodeID);
            json.put("CreatedBy", UserId);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        Log.d("jsonaddpostded", "postDatauser: " + json.toString());

        // On success it opens the main table screen with the same extra as the back navigation.
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().dineInadd(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                    Log.d("dineinpostres", "onResponse: " + response.raw());
                    Toast.makeText(DineInAddMob.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(DineInAddMob.this,DineInMainMobActivity.class).putExtra("ProductAdmin", "Admin"));
                } else {
                    Toast.makeText(DineInAddMob.this, "There is something wrong", Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request is only logged; the form stays filled.
            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.d("dineinpostonFailure", "onFailure: " + t.toString());
            }
        });
    }

    /**
     * Rebuilds the container with one EditText per chair, two per row, and appends each to the
     * list it is given; the list is cleared first.
     */
    private void addEditTextFields(String countValue, String nameValue, LinearLayout editTextContainer, List<EditText> getDineInData) {
        Log.d("countValuecheck", "addEditTextFields: " + countValue);
        editTextContainer.removeAllViews();
        getDineInData.clear();
        // Reset first so an empty or invalid count builds no fields.
        count = 0;

        // A non-numeric count shows a toast and leaves count at 0; a negative count gives zero or
        // fewer rows, so no fields.
        if (!countValue.isEmpty()) {
            try {
                count = Integer.parseInt(countValue); // Parse countValue to an integer
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Invalid chair count. Please enter a valid number.", Toast.LENGTH_SHORT).show();
            }
        }

        // Two chair fields per row
        int rows = (count + 1) / 2;

        // Rows round up: a count of 5 gives (5 + 1) / 2 = 3 rows.
        for (int i = 0; i < rows; i++) {
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setPadding(0, 8, 0, 8);

            for (int j = 1; j <= 2; j++) {
                // Chair numbers start at 1: row 0 holds chairs 1 and 2, row 1 holds chairs 3 and
                // 4.
                int index = i * 2 + j;

                // Stops the last row at the count, so with 5 chairs index 6 is skipped and the
                // third row holds only chair 5.
                if (index > count) {
                    break;
                }
                EditText editText = new EditText(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f
                );
                params.setMargins(8, 0, 8, 0); // Adjust margins as needed
                editText.setLayoutParams(params);
                editText.setPadding(16, 16, 16, 16);
                // The default name is the table name, two spaces, "- C" and the chair number, e.g.
                // "T1  - C3"; it is set as text, so it is sent unless edited.
                String hintText = nameValue + "  - C" + index;
                editText.setText(hintText);
                editText.setBackgroundResource(R.drawable.edit_text_background);
                editText.setTextColor(getResources().getColor(R.color.black));
                editText.setTypeface(ResourcesCompat.getFont(this, R.font.inter_500));
                rowLayout.addView(editText);
                getDineInData.add(editText);

                // The field at index - 1 is already this same EditText, so after each edit the
                // list still holds the same fields in the same order.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int after) {

                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        getDineInData.set(index - 1, editText);
                    }
                });


            }

            editTextContainer.addView(rowLayout);
        }
    }


    /**
     * Loads the "Dine In Type" list into the spinner, keeping only active entries, and returns the
     * shared name list at once, before the response arrives.
     */
    private List<String> getDineSpinnerData() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<DineInSpinMain> call = request.getapiInterface().getDineSpinnerData("Dine In Type");
        call.enqueue(new Callback<DineInSpinMain>() {
            @Override
            public void onResponse(Call<DineInSpinMain> call, Response<DineInSpinMain> response) {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());
                if (response.isSuccessful()) {
                    DineInSpinMain itemGroup = response.body();
                    if (itemGroup != null) {
                        // Both lists are cleared together so their positions stay aligned.
                        dineInNameList.clear();
                        dineInIdList.clear();
                        for (DineInSpinRes item : itemGroup.getData()) {

                            // Only entries whose status is "A", ignoring case, are offered; others
                            // are dropped from both lists.
                            if (item.getActiveStatus().equalsIgnoreCase("A")) {
                                dineInNameList.add(String.valueOf(item.getConfigName()));
                                dineInIdList.add(String.valueOf(item.getConfigId()));
                            }
                        }
                        // In edit mode the saved type name is put back on the spinner after the
                        // new items are set.
                        diningType.setItems(dineInNameList);
                        if ("edit".equals(send)) {
                            diningType.setText(dineInmodeNameListintent);
                        } else if (!dineInIdList.isEmpty()) {
                            // Add mode preselects the first active type, so a new table can be
                            // submitted without touching the spinner; an empty list leaves the
                            // type at 0, which validateInput rejects.
                            dineInmodeID = Integer.parseInt(dineInIdList.get(0));
                            dineInmodeNameList = dineInNameList.get(0);
                        }
                    }
                } else {
                    Toast.makeText(DineInAddMob.this, "Error in Type List", Toast.LENGTH_LONG).show();

                }
            }

            // The failure message is shown to the user; the lists stay as they were.
            @Override
            public void onFailure(Call<DineInSpinMain> call, Throwable t) {
                Toast.makeText(DineInAddMob.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        // At this point the list may still be empty, since the callback fills it later.
        return dineInNameList;
    }

    /**
     * After the default back handling, the main table screen is opened with the "Admin" extra.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, DineInMainMobActivity.class).putExtra("ProductAdmin","Admin"));
    }

    /**
     * Makes one string per chair field, in field order; with no fields the array is empty.
     */
    private JSONArray getCombinedEditTextValuesAsJSONArray() {
        JSONArray jsonArray = new JSONArray();
        // getDineInData holds the chair EditText fields from the popup
        for (int i = 0; i < getDineInData.size(); i++) {
            EditText editText = getDineInData.get(i);

            // Retrieve values from each EditText
            String originalHint = editText.getText().toString();
            // Both values are read from the field's text, so "T1  - C1" gives "T1  - C1 T1  - C1".
            String originalValue = editText.getText().toString();

            // Combine the values and add a space separator
            String combinedValue = originalHint + " " + originalValue;

            // Add the combined value to the JSONArray
            jsonArray.put(combinedValue);
        }

        return jsonArray;
    }

    /**
     * Table name and chair count are required for every table, and a type for a new one (a saved
     * table may have none).
     */
    private boolean validateInput() {
        // Only sets RadioCheck to "Y"; a later uncheck of yes does not set it back here.
        if (yesradio.isChecked()) {
            RadioCheck = "Y";
        }
        // Check if the TableName, ChairCount and type are empty
        String tableNameValue = tableName.getText().toString().trim();
        String chaircountValue = chaircount.getText().toString().trim();

        // Trimming means a name made only of spaces counts as empty; the type check is skipped in
        // edit mode.
        if (tableNameValue.isEmpty() || chaircountValue.isEmpty() || (dineInmodeID == 0 && !"edit".equals(send))) {
            Toast.makeText(this, "Table Name, Chair Count and Type cannot be empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Yes checked before the fields were filled opened no chair popup; a new table's chairs
        // are asked for now instead of sending chair-level service with no chairs.
        if (yesradio.isChecked() && !"edit".equals(send) && getDineInData.isEmpty()) {
            // Example: a new table with count "3", yes checked and no popup yet stores the name
            // and "3", then opens three chair fields and returns false.
            getSharedPreferences("MySharedPref", MODE_PRIVATE).edit()
                    .putString("Name", tableNameValue)
                    .putString("Count", chaircountValue)
                    .apply();
            DineInPopUp();
            return false;
        }
        return true;
    }
}
