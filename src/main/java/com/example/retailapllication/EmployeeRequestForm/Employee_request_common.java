/*
 * Loads, creates, updates and deletes the signed-in employee's relieve request on one screen.
 * onCreate reads the stored ids, wires the views and starts getmethd. The response of that
 * asynchronous call fills the date and reason fields and keeps the returned record in
 * latestDetails. That field decides what later clicks do: submit calls putmethod when a loaded
 * record has a date or reason, and calls postmethod otherwise, while delete needs the field to be
 * non-null. The screen shows dates as dd-MM-yyyy and the server exchanges them as yyyy-MM-dd, so
 * every load and send converts between the two forms.
 */
package com.example.retailapllication.EmployeeRequestForm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.employee;
import com.example.retailapllication.bean.employeereleivedetails;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Employee_request_common extends AppCompatActivity {

    private EditText etRelieveDate, etReasonDescription;
    private TextView tvCharCount;
    private Button btnDeleteRequest, btnSubmitRequest;
    private ImageView btnClose;
    /**
     * Holds the record from the last GET that returned at least one entry. It stays null until
     * then and is set back to null after a successful delete, and while it is null submit posts a
     * new request.
     */
    private employeereleivedetails latestDetails;

    /**
     * The signed-in ids (read from the stored preferences in onCreate) sent with every call;
     * uniqueId is overwritten from the loaded record before an update is sent.
     */
    int AppId, CompId, branchId, UserId,uniqueId=7;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_request_common);
        // Each id falls back to 0 when its key was never stored. The ids are read once here, so
        // preference changes made while the screen is open are not picked up.
        SharedPreferences getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);

        etRelieveDate = findViewById(R.id.etRelieveDate);
        etReasonDescription = findViewById(R.id.etReasonDescription);
        tvCharCount = findViewById(R.id.tvCharCount);
        btnDeleteRequest = findViewById(R.id.btnDeleteRequest);
        btnSubmitRequest = findViewById(R.id.btnSubmitRequest);
        btnClose = findViewById(R.id.btnClose);

        // The load is asynchronous and its callback runs after onCreate finishes, so the watcher
        // attached below is already in place when the fields are filled and the character counter
        // updates with them.
        getmethd();


        //date
        etRelieveDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMaterialDatePicker();
            }
        });

        //character counter for the reason text
        etReasonDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change, including the setText calls from getmethd and
                // deletemethod, so the counter always matches the field; a 12-character reason
                // shows 12/250.
                int currentLength = s.length();
                tvCharCount.setText(currentLength + "/250");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Deletion needs a loaded record because the request is keyed by that record's UniqueId.
        btnDeleteRequest.setOnClickListener(v -> {
            if (latestDetails != null) {
                deletemethod(latestDetails);
            } else {
                Toast.makeText(this, "No data to delete", Toast.LENGTH_SHORT).show();
            }
        });

        // The trimmed fields are checked before a call is chosen. postmethod and putmethod read
        // and check the fields again themselves.
        btnSubmitRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate fields
                String relieveDate = etRelieveDate.getText().toString().trim();
                String relieveReason = etReasonDescription.getText().toString().trim();

                if (relieveDate.isEmpty() || relieveReason.isEmpty()) {
                    Toast.makeText(Employee_request_common.this, "Please enter both Relieve Date and Reason", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An update needs a loaded record that has a stored date or reason; a record with
                // both values null is treated like no record, and a new request is posted. The
                // record's UniqueId replaces the default uniqueId so the PUT names that row.
                if (latestDetails != null && (latestDetails.getRelieveDate() != null || latestDetails.getRelieveReason() != null)) {
                    uniqueId = latestDetails.getUniqueId();
                    putmethod();
                } else {
                    postmethod();
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //date picker limited to today and later
    private void showMaterialDatePicker() {
        // DateValidatorPointForward.now() disables every day before today, and the initial
        // selection is today, both in the UTC milliseconds MaterialDatePicker works with.
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setValidator(DateValidatorPointForward.now());

        MaterialDatePicker<Long> datePicker =
                MaterialDatePicker.Builder.datePicker()
                        .setTitleText("Select date")
                        .setCalendarConstraints(constraintsBuilder.build())
                        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                        .build();

        // The listener can be added after show() because a confirm click can only arrive after
        // this method has returned on the UI thread.
        datePicker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        // The picker returns UTC midnight milliseconds, so the formatter also uses UTC to show
        // the same day that was picked.
        datePicker.addOnPositiveButtonClickListener(selection -> {

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // This writes the same dd-MM-yyyy text that postmethod and putmethod parse back into
            // the server form.
            String selectedDate = sdf.format(new Date(selection));

            etRelieveDate.setText(selectedDate);
        });
    }
    //GET
    private void getmethd() {
        // Requests the relieve record for the signed-in user, keyed by the four stored ids.
        APIClientNew request = APIClientNew.getapiClient();
        Call<employee> call = request.getapiInterface()
                .getemployeereleive(AppId, CompId, branchId, UserId);

        call.enqueue(new Callback<employee>() {
            @Override
            public void onResponse(Call<employee> call, Response<employee> response) {
                try {
                    Log.d("EmployeeRelieve", "GET: Raw response = " + new Gson().toJson(response.body()));

                    // Only the first entry of the list is used. A null body, null data or an empty
                    // list throws here and is caught below, which leaves the fields and
                    // latestDetails as they were.
                    employeereleivedetails details = response.body().getData().get(0);
                    latestDetails = details;


                    // --- Handle Relieve Date ---
                    String rawDate = details.getRelieveDate();
                    if (rawDate != null && !rawDate.isEmpty()) {
                        try {
                            // The server date arrives as yyyy-MM-dd. Both formatters use the
                            // default time zone, so the day does not shift between parsing and
                            // formatting.
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                            Date parsedDate = inputFormat.parse(rawDate);
                            String formattedDate = outputFormat.format(parsedDate);
                            etRelieveDate.setText(formattedDate);
                            Log.d("EmployeeRelieve", "GET: Formatted Relieve Date = " + formattedDate);
                        } catch (Exception dateEx) {
                            dateEx.printStackTrace();
                            Log.e("EmployeeRelieve", "Date format error: " + dateEx.getMessage());
                            etRelieveDate.setText(rawDate); // fall back to the raw value
                        }
                    } else {
                        Log.d("EmployeeRelieve", "GET: Relieve Date is empty or null.");
                        // Clears text left from an earlier load, so the reload that follows a post
                        // shows only what the server returned.
                        etRelieveDate.setText("");
                    }

                    // --- Handle Relieve Reason ---
                    String relieveReason = details.getRelieveReason();
                    if (relieveReason != null && !relieveReason.isEmpty()) {
                        Log.d("EmployeeRelieve", "GET: Relieve Reason = " + relieveReason);
                        // Setting the loaded reason also updates the counter through the text
                        // watcher.
                        etReasonDescription.setText(relieveReason);
                    } else {
                        Log.d("EmployeeRelieve", "GET: Relieve Reason is empty or null.");
                        etReasonDescription.setText("");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("EmployeeRelieve", "GET: Exception while parsing response: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<employee> call, Throwable t) {
                t.printStackTrace();
                Log.e("EmployeeRelieve", "GET: API call failed: " + t.getMessage());
            }
        });
    }


    //POST
    private void postmethod() {
        // The fields are re-read and re-checked here, so an empty value never reaches the request
        // whichever path calls this method.
        String relieveDateInput = etRelieveDate.getText().toString().trim();
        String relieveReason = etReasonDescription.getText().toString().trim();

        if (relieveDateInput.isEmpty() || relieveReason.isEmpty()) {
            Toast.makeText(this, "Please enter both Relieve Date and Reason", Toast.LENGTH_SHORT).show();
            return;
        }

        String relieveDateFormatted;
        try {
            // Turns the dd-MM-yyyy text back into yyyy-MM-dd. Text that does not parse stops the
            // post with a toast, for example a raw server value kept by getmethd's fallback.
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = inputFormat.parse(relieveDateInput);
            relieveDateFormatted = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid date format", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // The body is built as a JSONObject and passed to postemployeereleive as one string.
            json.put("AppId", AppId);
            json.put("CompId", CompId);
            json.put("BranchId", branchId);
            json.put("UserId", UserId);
            json.put("RelieveDate", relieveDateFormatted);
            json.put("RelieveReason", relieveReason);
            // The creator is the signed-in user, the same id that is sent as UserId.
            json.put("CreatedBy", UserId);

            Log.d("EmployeeRelieve", "POST: JSON Body = " + json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "JSON creation error", Toast.LENGTH_SHORT).show();
            return;
        }

        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface()
                .postemployeereleive(json.toString());

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // A success status with an empty body still takes the error branch, so a 204 reply
                // shows "Server error: 204".
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("EmployeeRelieve", "POST: Success = " + new Gson().toJson(response.body()));
                    Toast.makeText(Employee_request_common.this, "Posted successfully", Toast.LENGTH_SHORT).show();
                    // Reloads after a successful post so latestDetails holds the new record and
                    // its UniqueId, which makes the next submit an update and not a second post.
                    getmethd();
                } else {
                    Toast.makeText(Employee_request_common.this, "Server error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.e("EmployeeRelieve", "POST failed: " + t.getMessage());
                Toast.makeText(Employee_request_common.this, "Request failed: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //PUT
    private void putmethod() {
        String relieveDate = etRelieveDate.getText().toString().trim();
        String relieveReason = etReasonDescription.getText().toString().trim();

        if (relieveDate.isEmpty() || relieveReason.isEmpty()) {
            Toast.makeText(this, "Please enter both Relieve Date and Reason", Toast.LENGTH_SHORT).show();
            return;
        }
        String formattedDate;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = inputFormat.parse(relieveDate);
            formattedDate = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid date format", Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject json = new JSONObject();
        try {

            json.put("AppId", AppId);
            json.put("CompId", CompId);
            json.put("BranchId", branchId);
            json.put("UserId", UserId);
            json.put("RelieveDate", formattedDate);
            json.put("RelieveReason", relieveReason);
            // The submit click copied uniqueId from latestDetails just before calling this method,
            // so the PUT targets the loaded row.
            json.put("UniqueId", uniqueId);
            // UpdatedBy takes the place of the POST's CreatedBy; both carry the signed-in user id.
            json.put("UpdatedBy", UserId);


        } catch (JSONException e) {
            // A JSON failure ends the update with no toast, unlike the post path.
            e.printStackTrace();
            return;
        }

        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().putemployeereleive(json.toString());

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // No reload follows an update, so latestDetails keeps the values from before
                    // the edit. The next update reads only its UniqueId, so repeated updates still
                    // reach the same row.
                    Toast.makeText(Employee_request_common.this, "Updated successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Employee_request_common.this, "Server error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Toast.makeText(Employee_request_common.this, "Request failed: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Delete
    private void deletemethod(employeereleivedetails request) {
        // Uses the passed record's UniqueId rather than the uniqueId field, with the signed-in
        // user as updater and a fixed status string sent along.
        int uniqueId = request.getUniqueId();
        int updatedBy = UserId;
        String activeStatus = "N";

        APIClientNew api = APIClientNew.getapiClient();
        Call<CommonData> call = api.getapiInterface().deletemployeereleive(uniqueId, updatedBy, activeStatus);

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // Only the HTTP status is checked here; the body is not read.
                if (response.isSuccessful()) {
                    Toast.makeText(Employee_request_common.this, "Deleted successfully", Toast.LENGTH_SHORT).show();

                    // Clear UI
                    etRelieveDate.setText("");
                    etReasonDescription.setText("");
                    // Clearing latestDetails means the next submit posts a new request and the
                    // delete button reports that there is nothing to delete.
                    latestDetails = null;

                } else {
                    Toast.makeText(Employee_request_common.this, "Delete failed: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Toast.makeText(Employee_request_common.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
