/*
 * Provides a form screen for adding a tax master record. On creation it reads company, branch, app
 * and user ids from shared preferences and starts an asynchronous fetch of active "Product Tax"
 * options into two parallel lists that back the tax-name spinner. The spinner selection stores the
 * chosen option id, which addTaxMasterData later sends. The percentage field is checked as the
 * user types, and the effective date comes only from a picker limited to today onward. Submitting
 * checks the three required fields, posts a JSON body, and on success opens TaxMasterMain with the
 * "ProductAdmin" extra, as the close and back actions also do.
 */
package com.example.retailapllication.masters.taxmaster;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.PopuptaxMain;
import com.example.retailapllication.bean.PopuptaxResponse;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaxMasterAdd extends AppCompatActivity {

    TextInputEditText taxMasterEffectiveDate, ReferenceNo, TaxPercentage;
    Button submittax;
    MaterialSpinner TaxName;
    LinearLayout closePopUp;
    /**
     * Last year, zero-based month and day chosen in the picker; written only in onDateSet.
     */
    int selectedYear, selectedMonth, selectedDay;
    String OgDate;
    SharedPreferences getAllGlobalValues;
    /**
     * Ids read from shared preferences in onCreate; each falls back to 0 when its key is missing.
     */
    int AppId, CompId, BranchId, UserId;
    String popupids, AppName_Global, BranchName_GLOBAL, CompName_GLOBAL;
    /**
     * popupname and popupid are parallel: index i of one matches index i of the other, because
     * popuptaxmethod clears and fills both in the same loop.
     */
    List<String> popupname = new ArrayList<>();
    List<String> popupid = new ArrayList<>();
    /**
     * Starts empty and is updated only when a spinner item is chosen.
     */
    String popupnames = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_master_add_pop_up);

        getAllGlobalValues = (getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE));
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);


        taxMasterEffectiveDate = findViewById(R.id.taxMasterEffectiveDate);
        submittax = findViewById(R.id.submittax);
        TaxName = findViewById(R.id.TaxName);
        ReferenceNo = findViewById(R.id.ReferenceNo);
        TaxPercentage = findViewById(R.id.TaxPercentage);

        closePopUp = findViewById(R.id.closePopUp);
        // Only enqueues the request; popupname and popupid are filled later in its callback, after
        // setItems below has already run.
        popuptaxmethod();

        TaxName.setItems(popupname);
        // The spinner position indexes both lists, so they must keep the same length and order.
        TaxName.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<Object>) (view, position, id, item) -> {
            popupids = popupid.get(position);
            popupnames = popupname.get(position);
        });
        // The date is set only through the picker, so the field always holds the dd-MM-yyyy text
        // that formatDate expects.
        taxMasterEffectiveDate.setOnClickListener(v -> showDatePickerDialog(taxMasterEffectiveDate));

        closePopUp.setOnClickListener(view -> {
            startActivity(new Intent(TaxMasterAdd.this, TaxMasterMain.class).putExtra("ProductAdmin", "Admin"));
        });

        TaxPercentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String editabletax = editable.toString();

                // An empty field clears the error so the user can erase and retype without a stale
                // message.
                if (editabletax.isEmpty()) {
                    TaxPercentage.setError(null);
                    return;
                }

                try {
                    double inputValue = Double.parseDouble(editabletax);
                    // Values above 100 are cleared and 100 itself is accepted. For "150",
                    // setText("") re-enters afterTextChanged with an empty string and clears the
                    // error first, so the message set on the next line is the one that stays.
                    if (inputValue > 100) {
                        TaxPercentage.setText("");
                        TaxPercentage.setError("Tax percentage should be less than 100");

                    } else {
                        TaxPercentage.setError(null);
                    }
                } catch (NumberFormatException e) {
                    // Text that does not parse as a double, such as a lone ".", is kept but
                    // flagged.
                    TaxPercentage.setError("Invalid input");
                }
            }
        });

        submittax.setOnClickListener(v -> {
            // The checks run in order: name, then percentage, then date. Only the first missing
            // field is reported, and the request is sent only when all three are filled.
            if (TaxName.getText().toString().length() == 0) {
                Toast.makeText(TaxMasterAdd.this, "Please Enter the Tax Name", Toast.LENGTH_SHORT).show();
            } else if (TaxPercentage.getText().toString().length() == 0) {
                Toast.makeText(TaxMasterAdd.this, "Please Enter the Tax Percentage", Toast.LENGTH_SHORT).show();
            } else if (taxMasterEffectiveDate.getText().toString().length() == 0) {
                Toast.makeText(TaxMasterAdd.this, "Please Select the Effective Date", Toast.LENGTH_SHORT).show();
            } else {
                addTaxMasterData();
                Log.d("SuBmIt----BtN", "onClick: " + submittax);
            }
        });
    }

    private void popuptaxmethod() {
        NetworkConnection.showLoader(this);
        APIClientNew request = APIClientNew.getapiClient();
        // Asks for configuration entries of type "Product Tax" scoped to the current AppId.
        Call<PopuptaxMain> call = request.getapiInterface().getpopupspinnertax("Product Tax", AppId);
        call.enqueue(new Callback<PopuptaxMain>() {
            @Override
            public void onResponse(Call<PopuptaxMain> call, Response<PopuptaxMain> response) {

                // The loader is dismissed before the success check, so it closes for error
                // responses too. A non-successful response shows no message.
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    PopuptaxMain main = response.body();
                    if (main != null) {

                        popupname.clear();
                        popupid.clear();

                        // Only entries whose status equals "A", ignoring case, are kept. Ids are
                        // stored as strings to match popupids.
                        for (PopuptaxResponse item : main.getData()) {
                            if (item.getActiveStatus().equalsIgnoreCase("A")) {
                                popupname.add(item.getConfigName());
                                popupid.add(String.valueOf(item.getConfigId()));
                            }
                        }
                    } else {
                        Toast.makeText(TaxMasterAdd.this, "Error in Type List", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PopuptaxMain> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(TaxMasterAdd.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });


    }

    private void addTaxMasterData() {

        // TaxName carries the selected option id from the spinner, not its displayed name.
        // TaxPercentage and Reference are sent as raw field text.
        JSONObject json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("TaxName", popupids);
            json.put("TaxPercentage", TaxPercentage.getText().toString());
            String inputDate = taxMasterEffectiveDate.getText().toString();
            // Turns day-month-year picker text into year-month-day. For example, "05-03-" plus a
            // four-digit year becomes that year, then "-03-05".
            String formattedDate = formatDate(inputDate);
            json.put("EffectiveFrom", formattedDate);
            json.put("Reference", ReferenceNo.getText().toString());
            json.put("CreatedBy", UserId);
            json.put("AppId", AppId);
        } catch (Exception e) {
            Log.d("addPostData_ex", "addPostData: " + e);
        }
        Log.d("jsons", "addPostData: " + json.toString());
        NetworkConnection.showLoader(this);
        APIClientNew request = APIClientNew.getapiClient();
        // The whole JSON object is passed as a single string argument to the API call.
        Call<CommonData> call = request.getapiInterface().addTaxMasterData(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Log.d("Onresponse", "onResponse: " + response.raw() + "~~" + json.toString());
                    // The server's response text is shown to the user before returning to the main
                    // tax screen.
                    Toast.makeText(TaxMasterAdd.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(TaxMasterAdd.this, TaxMasterMain.class).
                            putExtra("ProductAdmin", "Admin"));

                } else {
                    Toast.makeText(TaxMasterAdd.this, " Response not successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(TaxMasterAdd.this, " there is something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns an empty string when parsing fails or yields null, so a malformed date is sent as
     * "".
     */
    private String formatDate(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = "";
        try {
            Date date = inputFormat.parse(inputDate);

            if (date != null) {
                formattedDate = outputFormat.format(date);
            }
        } catch (ParseException e) {
            Log.d("DateParseError", "Error parsing date: " + e);
        }
        return formattedDate;
    }

    private void showDatePickerDialog(TextInputEditText taxMasterEffectiveDate) {
        // The current time, including the time of day, serves three purposes: the dialog's
        // starting date, the picker minimum, and the reference for the past-date check.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                selectedYear = year;
                selectedMonth = month;
                selectedDay = dayOfMonth;

                Calendar selectedCalendar = Calendar.getInstance();
                // set() changes only year, month and day and keeps the time of day from
                // getInstance(). Choosing today therefore gives a moment slightly after calendar,
                // which was captured earlier, so before() is false and today is accepted.
                selectedCalendar.set(selectedYear, selectedMonth, selectedDay);

                // If the selected date is in the past, show a toast message and do not set the text.
                if (selectedCalendar.before(calendar)) {
                    Toast.makeText(TaxMasterAdd.this, "Please select a valid date (not in the past).", Toast.LENGTH_SHORT).show();
                } else {

                    // The picker month is zero-based, hence +1. Day 5 with month 2 produces
                    // "05-03-" followed by the zero-padded year.
                    String formattedDate = String.format(Locale.getDefault(), "%02d-%02d-%04d", selectedDay, selectedMonth + 1, selectedYear);


                    // The letters T and Z are literal text in this pattern, so OgDate holds the
                    // local time in day-month-year order with those markers. It is not converted
                    // to UTC.
                    SimpleDateFormat extDate = new SimpleDateFormat("dd-MM-yyyy'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

                    String formattedDatte1 = extDate.format(selectedCalendar.getTime());
                    OgDate = formattedDatte1;
                    Log.d("DateConversion", "onDateSet: " + OgDate);
                    taxMasterEffectiveDate.setText(formattedDate);
                }
            }
        }, year, month, day);

        // Set the minimum date allowed for selection (today's date)
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        datePickerDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // TaxMasterMain is started after the default back handling, with the same extra used by
        // the close button and the success path.
        startActivity(new Intent(this, TaxMasterMain.class).putExtra("ProductAdmin", "Admin"));
    }
}
