/*
 * Lets the user pick a ledger scope (all records or one customer) and a period (a year, a month or
 * a date range), then fetches the matching ledger rows and shows them in a RecyclerView. Checking
 * a radio button sets the two mode codes, Type and date. The field click opens the picker for the
 * current period mode and writes its result into selectDate. Submit checks that a value is present
 * and calls getAllDetails, which picks one of six API calls from the pair of codes. Choosing the
 * customer scope loads the customer list into a searchable dropdown, whose selection sets
 * selectedCustomerId for the customer calls.
 */
package com.example.retailapllication.masters.Ledger;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.AddCustomerMain;
import com.example.retailapllication.bean.AddCustomerResponse;
import com.example.retailapllication.bean.LedgerMainPojo;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.example.retailapllication.masters.sales_screen_mobile.masters.ledger.MonthYearPickerDialogFragment;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LedgerMainActivity extends AppCompatActivity {
    TextInputLayout dateHint;
    AutoCompleteTextView selectCutomerSpinner;
    Button submit;
    /**
     * Period mode code: "Y", "M" or "D". It decides both which picker selectDate opens and which
     * API variant getAllDetails calls.
     */
    private String date = "Y";
    /**
     * Scope code: "A" selects the getAllledgerData calls and "C" the getCustledgerData calls,
     * which also need selectedCustomerId.
     */
    private String Type = "A"; // Default: All
    RecyclerView ledgerrec;
    RadioGroup  custgroup,dategroup;
    LinearLayout print,customerlay;
    Toolbar tb;
    RadioButton allradio, custradio, yrradio, mthradio, dateradio;
    TextInputEditText selectDate;
    SharedPreferences getAllGlobalValues;
    /**
     * Only the "D" mode sets these three fields, from the range picker. The range API calls read
     * startDateString and endDateString, while the text field only shows selectedDateRange.
     */
    private String selectedDateRange;
    private String startDateString;
    private String endDateString;
    /**
     * Read once in onCreate from shared preferences and passed to every API call; each one is 0 if
     * its key was never stored.
     */
    int AppId,CompId,BranchId;
    /**
     * Parallel lists filled by getcustomerdetialls: index i of CustomerName is the label shown for
     * the customer whose id is at index i of CustomerId.
     */
    private List<String> CustomerName = new ArrayList<>();
    private List<String> CustomerId = new ArrayList<>();
    /**
     * selectedCustomerName is the label the user clicked, and selectedCustName is the label found
     * at the matched index in CustomerName, which is shown as the field's hint.
     */
    private String selectedCustomerId,selectedCustomerName,selectedCustName;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Compares the display width in pixels with the value dpToPx returns for 600. Narrower
        // screens get the mobile layout, and both layouts must define every id looked up below.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenwidth = displayMetrics.widthPixels;
        int WIDTH_DP = 600;
        int widthPx = CommonConstatnts.dpToPx(WIDTH_DP, getApplicationContext());

        if (screenwidth < widthPx) {
            setContentView(R.layout.activity_ledger_main_mobilescreen);
        } else {
            setContentView(R.layout.activity_ledger_main);
        }
        CommonConstatnts.CrashHandler(this);
        custgroup=(RadioGroup) findViewById(R.id.custgroup);
        tb=(Toolbar)findViewById(R.id.tb);
        dategroup=(RadioGroup) findViewById(R.id.dategroup);
        allradio=(RadioButton)findViewById(R.id.allradio);
        custradio=(RadioButton)findViewById(R.id.custradio);
        yrradio=(RadioButton)findViewById(R.id.yrradio);
        mthradio=(RadioButton)findViewById(R.id.mthradio);
        dateradio=(RadioButton)findViewById(R.id.dateradio);
        selectDate=(TextInputEditText)findViewById(R.id.selectDate);
        dateHint=(TextInputLayout)findViewById(R.id.dateHint);
        submit=(Button)findViewById(R.id.submit);
        ledgerrec=(RecyclerView)findViewById(R.id.ledgerrec);
        print=(LinearLayout)findViewById(R.id.print);
        customerlay = findViewById(R.id.customerlay);
        selectCutomerSpinner = findViewById(R.id.selectCutomerSpinner);
        // The IDs come from the app's shared preferences file. A missing key yields 0, which is
        // then sent unchanged in the API calls.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        //Global Data
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        // A tap on the toolbar opens the dashboard report screen on top of this one.
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LedgerMainActivity.this, DashBoardReport.class));
            }
        });
        allradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Type="A";
                }
            }
        });
        custradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each time the customer scope is checked, the customer list is fetched again
                // before the picker row is shown.
                if (isChecked) {
                    Type="C";
                    getcustomerdetialls();
                    if (customerlay != null) {
                        customerlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Hide the customer layout when not selected
                    if (customerlay != null) {
                        // INVISIBLE rather than GONE keeps the row's space, so the layout does not
                        // shift when the scope changes.
                        customerlay.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        yrradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    dateHint.setHint("Select Year*");
                    date="Y";
                    // Clearing the text makes a value picked in another format fail Submit's empty
                    // check, so for example a year can't be sent to a month endpoint.
                    selectDate.setText("");
                }
            }
        });
        mthradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    dateHint.setHint("Select Month*");
                    date="M";
                    selectDate.setText("");
                }
            }
        });
        dateradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    dateHint.setHint("Select Date*");
                    date="D";
                    selectDate.setText("");
                }
            }
        });
        // Opens a different picker for each period mode, and each picker writes its result in its
        // own format: a year, "month-year", or "start - end".
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (date.equals("Y")) {
                    yrdatepicker();
                } else if (date.equals("M")) {
                    mnthdatepicker();
                } else if (date.equals("D")){
                    datepicker();
                }else{
                    Toast.makeText(LedgerMainActivity.this, "Please Select Date/Month/Year", Toast.LENGTH_SHORT).show();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the submit button clicked
                Log.d("datedate", "onClick: " + date+"~~~"+Type);
                // Checks run in order and only the first failure is shown. The final check
                // requires text in selectDate even for range mode, where the request uses the
                // stored range strings instead.
                if (Type == null) {
                    showErrorSnackbar(v, "Select a Type");
                } else if (date == null || date.equals("")) {
                    showErrorSnackbar(v, "Select a Date");
                }
                else if (selectDate.getText().toString() == null || selectDate.getText().toString().equals("")) {
                    showErrorSnackbar(v, "Select a Date");
                }else {
                    getAllDetails();  // Call the method to fetch ledger data
                }

            }
        });
    }

    // Helper method to show error messages in a Snackbar
    private void showErrorSnackbar(View view, String message) {
        // Makes a short Snackbar with white text on red, and moves it to the top centre when its
        // layout params are of a LinearLayout or FrameLayout kind. With any other kind of params
        // it keeps the default position.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);

        // Customize the Snackbar appearance
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.RED);
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        // Center the Snackbar at the top of the screen
        ViewGroup.LayoutParams params = snackbarView.getLayoutParams();

        if (params instanceof LinearLayout.LayoutParams) {
            // If the parent is a LinearLayout
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) params;
            linearParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            snackbarView.setLayoutParams(linearParams);
        } else if (params instanceof FrameLayout.LayoutParams) {
            // If the parent is a FrameLayout
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    params.width, params.height);
            // A fresh FrameLayout.LayoutParams copies only the width and height, so any margins on
            // the original params are not kept.
            frameParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            snackbarView.setLayoutParams(frameParams);
        }

        snackbar.show();
    }

    /**
     * Builds one Retrofit call from the pair (Type, date): for example "C" with "M" calls
     * getCustledgerDataM with the selected customer id and text such as "3-" plus the year. Year
     * and month modes send the selectDate text, and range mode sends startDateString and
     * endDateString. The result replaces the RecyclerView adapter, and any failure is reported
     * with a Toast.
     */
    private void getAllDetails() {

        APIClientNew request = APIClientNew.getapiClient();
        Call<LedgerMainPojo> call = null;

        // Debugging inputs
        Log.d("CheckInputs", "Type=" + Type + ", Date=" + date + ", CustId=" + selectedCustomerId);

        // Validate inputs before making API call
        if (Type != null && date != null) {
            // Check Type
            if (Type.equals("A")) {
                // The order of arguments is CompId, BranchId, AppId here, unlike the customer-list
                // call, which passes AppId first.
                if (date.equals("Y")) {
                    call = request.getapiInterface().getAllledgerDataY(CompId, BranchId, AppId, selectDate.getText().toString());
                } else if (date.equals("M")) {
                    call = request.getapiInterface().getAllledgerDataM(CompId, BranchId, AppId, selectDate.getText().toString());
                } else if (date.equals("D")) {
                    call = request.getapiInterface().getAllledgerDataD(CompId, BranchId, AppId, startDateString, endDateString);
                }
            } else if (Type.equals("C")) {
                // The customer scope stops here until a dropdown item has been picked. Typing text
                // alone never sets selectedCustomerId.
                if (selectedCustomerId == null || selectedCustomerId.isEmpty()) {

                    Toast.makeText(LedgerMainActivity.this, "Please select a customer", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("selectedCustomerId", "getAllDetails: "+selectedCustomerId);
                if (date.equals("Y")) {
                    call = request.getapiInterface().getCustledgerDataY(CompId, BranchId, AppId, selectedCustomerId, selectDate.getText().toString());
                } else if (date.equals("M")) {
                    call = request.getapiInterface().getCustledgerDataM(CompId, BranchId, AppId, selectedCustomerId, selectDate.getText().toString());
                } else if (date.equals("D")) {
                    call = request.getapiInterface().getCustledgerDataD(CompId, BranchId, AppId, selectedCustomerId, startDateString, endDateString);
                }
            }

            // Null check on Retrofit call
            if (call == null) {
                // call is still null when Type or date holds a code not handled above. The method
                // stops here instead of calling enqueue on null.
                Toast.makeText(LedgerMainActivity.this, "API call is null. Check input values or Retrofit methods.", Toast.LENGTH_LONG).show();
                Log.e("NullCall", "Retrofit call is null! Type=" + Type + ", Date=" + date);
                return;
            }

            // Make the API call
            call.enqueue(new Callback<LedgerMainPojo>() {
                @Override
                public void onResponse(Call<LedgerMainPojo> call, Response<LedgerMainPojo> response) {
                    if (response.isSuccessful()) {
                        Log.d("responseledger", "onResponse: " + response.raw()); // Log the raw response
                        // Every successful response builds a new LedgerAdapter and sets it, which
                        // replaces the rows of any earlier query.
                        LedgerAdapter adapter = new LedgerAdapter(LedgerMainActivity.this, response.body().getData());
                        ledgerrec.setHasFixedSize(true);
                        ledgerrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        ledgerrec.setAdapter(adapter);
                    } else {
                        Toast.makeText(LedgerMainActivity.this, "Something went wrong with the response", Toast.LENGTH_SHORT).show();
                        Log.e("API Error", "Response not successful: " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<LedgerMainPojo> call, Throwable t) {
                    Toast.makeText(LedgerMainActivity.this, "API call failed: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("API Failure", "onFailure: ", t);
                }
            });
        } else {
            Toast.makeText(LedgerMainActivity.this, "Type or Date is missing", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Opens a Material range picker with days after today disabled. On confirm it stores both ends
     * as "yyyy-MM-dd" strings and shows them joined with " - ".
     */
    private void datepicker() {
        // Create a date range picker
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("Select a date range");

        // Restrict date selection to dates on or before today
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        // setEnd limits how far the calendar can scroll, and the DateValidatorPointBackward
        // validator disables individual days after now. Both are needed to keep future days from
        // being picked.
        constraintsBuilder.setEnd(System.currentTimeMillis());
        constraintsBuilder.setValidator(DateValidatorPointBackward.now());  // Restrict future dates
        builder.setCalendarConstraints(constraintsBuilder.build());

        MaterialDatePicker<Pair<Long, Long>> datePicker = builder.build();

        // OnPositiveButtonClickListener for saving the date range
        datePicker.addOnPositiveButtonClickListener(selection -> {
            // selection.first and selection.second are the start and end of the range as epoch
            // milliseconds.
            Long startDate = selection.first;
            Long endDate = selection.second;

            // Format dates to "yyyy-MM-dd" format for API call
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Selection millis are UTC midnights, so they are formatted in UTC to keep the picked
            // days.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            startDateString = sdf.format(new Date(startDate));
            endDateString = sdf.format(new Date(endDate));

            // Display selected range in EditText
            selectedDateRange = startDateString + " - " + endDateString;
            // Setting this text is what lets Submit's empty check pass in range mode.
            selectDate.setText(selectedDateRange);
        });

        datePicker.show(getSupportFragmentManager(), "DATE_PICKER");
    }

    /**
     * Shows the year dialog and writes the chosen year into the field as plain digits. This is the
     * exact string sent to the year endpoints.
     */
    private void yrdatepicker() {

        YearPickerDialog yearPickerDialog = new YearPickerDialog(this);
        yearPickerDialog.setOnYearSelectedListener(new YearPickerDialog.OnYearSelectedListener() {
            @Override
            public void onYearSelected(int year) {
                // String.valueOf gives the bare number with no grouping separator.
                selectDate.setText(String.valueOf(year));
            }
        });
        yearPickerDialog.show();


    }

    private void mnthdatepicker() {
        // Initialize year and month
        final int[] yearSelected = new int[1];
        // One-element arrays let the anonymous listener below change these values, since captured
        // local variables must be effectively final.
        final int[] monthSelected = new int[1];

        // Get the current date
        final Calendar calendar = Calendar.getInstance();
        yearSelected[0] = calendar.get(Calendar.YEAR);
        monthSelected[0] = calendar.get(Calendar.MONTH);

        // Create the MonthYearPickerDialogFragment with the current month and year
        final MonthYearPickerDialogFragment dialogFragment = MonthYearPickerDialogFragment
                .Companion.getInstance(monthSelected[0], yearSelected[0]);

        // Show the dialog
        dialogFragment.show(getSupportFragmentManager(), null);

        // Handle the date set event
        dialogFragment.setOnDateSetListener(new MonthYearPickerDialogFragment.OnDateSetListener() {
            @Override
            public void onDateSet(int year, int monthOfYear) {
                // Set the selected year and month
                yearSelected[0] = year;
                // monthOfYear is zero-based like Calendar.MONTH: 0 stands for January, so the
                // field shows "1-" followed by the year, with no zero padding.
                monthSelected[0] = monthOfYear;

                // Format the month (adding 1 since months are zero-indexed) and set it to the TextInputEditText
                selectDate.setText((monthSelected[0] + 1) + "-" + yearSelected[0]);
            }
        });
    }

    /**
     * Fetches the customers for this app, company and branch, rebuilds the two parallel lists, and
     * wires the dropdown. The wiring covers showing the full list on tap or focus, filtering as
     * the user types, and mapping a picked item back to its id.
     */
    private void getcustomerdetialls() {
        APIClientNew request = APIClientNew.getapiClient(LedgerMainActivity.this);
        Call<AddCustomerMain> call = request.getapiInterface().getspinnercustomername(AppId, CompId, BranchId);
        // The loader shown here is closed in both onResponse and onFailure.
        NetworkConnection.showLoader(LedgerMainActivity.this);
        call.enqueue(new Callback<AddCustomerMain>() {
            @Override
            public void onResponse(Call<AddCustomerMain> call, Response<AddCustomerMain> response) {
                // Dismisses the loader in this handler and in onFailure, so it does not stay up
                // once the request ends.
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // Clearing first means that checking the customer scope again replaces the
                    // lists instead of adding duplicates.
                    CustomerId.clear();
                    CustomerName.clear();
                    Log.d("customerspinnerdata", "onResponse: " + response.raw());
                    // A customer with a null or empty name is labelled by its mobile number.
                    // Either way the id is added at the same index, so the two lists stay aligned.
                    for (int i = 0; i < response.body().getData().size(); i++) {

                        // If customer name exists, show name. Otherwise, show mobile number
                        if (response.body().getData().get(i).getCustName() != null &&
                                !response.body().getData().get(i).getCustName().equals("")) {

                            // Customer name present
                            CustomerName.add(response.body().getData().get(i).getCustName());
                            CustomerId.add(response.body().getData().get(i).getCustId());
                        } else {
                            // No customer name, use mobile number instead
                            CustomerName.add(response.body().getData().get(i).getCustMobile());
                            CustomerId.add(response.body().getData().get(i).getCustId());
                        }


                    }
                    // Set up the adapter with customer names
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(LedgerMainActivity.this, R.layout.searchspinner, R.id.spinnertextsize, CustomerName);
                    // The adapter works on the CustomerName list, so every label it returns is the
                    // same String object stored in that list.
                    adapter.notifyDataSetChanged();
                    selectCutomerSpinner.setAdapter(adapter);

                    selectCutomerSpinner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Show the dropdown when the AutoCompleteTextView is clicked
                            selectCutomerSpinner.setThreshold(1);
                            // Clearing the text fires the text watcher with an empty string, which
                            // resets the filter so that showDropDown lists every customer.
                            selectCutomerSpinner.getText().clear(); // Clear the text field
                            selectCutomerSpinner.showDropDown();    // Show the dropdown list
                            selectCutomerSpinner.requestFocus();    // Request focus for the field
                        }
                    });

                    // Show dropdown when the AutoCompleteTextView gets focus
                    selectCutomerSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Runs the same steps as the click handler, so the full list also
                            // opens when the field gets focus by other means, such as keyboard
                            // navigation.
                            if (hasFocus) {
                                selectCutomerSpinner.setThreshold(1);
                                selectCutomerSpinner.requestFocus();    // Keep focus on text field
                                selectCutomerSpinner.getText().clear(); // Clear the text field
                                selectCutomerSpinner.showDropDown();    // Show the dropdown list
                            }
                        }
                    });

                    // Set an item click listener for displaying selected customer name or mobile
                    selectCutomerSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position indexes the filtered adapter and not the full list, so the
                            // item is looked up by its reference, which also tells apart
                            // customers that share a name.
                            selectedCustomerName = adapter.getItem(position);

                            // Find the index of the selected item
                            int originalPosition = indexOfSame(CustomerName, selectedCustomerName);
                            // indexOfSame gives -1 when no list element is the very same object,
                            // and then nothing is selected.
                            Log.d("originalPosition", "onItemClick: "+ originalPosition);
                            // The size check keeps CustomerId.get within bounds if the two lists
                            // ever differ in length.
                            if (originalPosition != -1 && originalPosition < CustomerId.size()) {
                                selectedCustomerId = CustomerId.get(originalPosition);
                                selectedCustName = CustomerName.get(originalPosition);
                                selectCutomerSpinner.setHint(selectedCustName);

                                selectCutomerSpinner.clearFocus(); // To remove focus after selecting an item
                                Log.d("searchablespinnerBillings", "onItemClick: " + selectedCustomerId + "-------------" + selectedCustomerName);
                            }
                        }
                    });

                    // ------------ Search Filter ------------

                    selectCutomerSpinner.addTextChangedListener(new android.text.TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The ArrayAdapter filter matches each label by its text prefix and
                            // then updates the dropdown rows.
                            adapter.getFilter().filter(s);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });

                } else {
                    Toast.makeText(LedgerMainActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AddCustomerMain> call, Throwable t) {
                // Dismisses the shared loader and shows the throwable's localized message as a
                // Toast.
                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(LedgerMainActivity.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the first index whose element is the same object as item, compared with ==, not
     * equals. Two different String objects with the same text don't match, so customers with the
     * same name keep separate ids.
     */
    private static int indexOfSame(List<String> list, String item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

}
