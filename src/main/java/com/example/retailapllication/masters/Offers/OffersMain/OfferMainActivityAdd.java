/*
 * Collects an offer (name, fixed or percentage discount, usage limit, and either a date range or a
 * set of weekdays with a period) and sends it to the offers API as a JSON string, creating a new
 * offer or updating an existing one. onCreate picks a layout by device type, loads the stored app,
 * company, branch and user ids, binds the views and wires the listeners. Listeners are attached
 * before the edit-mode prefill because the prefill's radio changes fire them. Weekday choice is
 * held only in the visibility of the seven "Added" layouts, which the submit path reads back into
 * a WeekWiseOffer array. A "send" extra equal to "edit" switches prefill and submit to the update
 * call, and each successful call opens the offer list screen.
 */
package com.example.retailapllication.masters.Offers.OffersMain;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.ScreenUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * There is no separate model: the views themselves are the source of truth when the request body
 * is built, so any field change made in code must happen before submit reads them.
 */
public class OfferMainActivityAdd extends AppCompatActivity {
    TextInputEditText offerName, fixedValue;
    TextInputLayout offerNameTIL, fixedValueTIL;
    RadioGroup DiscountTypeRadioGroup;
    RadioButton FixedRadioBtn, PercentageRadioBtn;
    RadioGroup PeriodTypeRadioGroup;
    RadioButton DayBasedRadioBtn, DateBasedRadioBtn;
    /**
     * Each weekday has a tappable tile and a matching "Added" layout. A VISIBLE "Added" layout is
     * what marks that day as selected, both for the Select All checkbox and for the WeekWiseOffer
     * array sent to the API.
     */
    LinearLayout sunday, sundayAdded, monday, mondayAdded, tuesday, tuesdayAdded, wednesday, wednesdayAdded, thursday,
            thursdayAdded, friday, fridayAdded, saturday, saturdayAdded;
    /**
     * The period type radio group shows exactly one of these two panels at a time.
     */
    LinearLayout weekBasedLL, dateBasedLL;
    CheckBox SelectAll;

    //dateBased Functionlity variables
    TextInputEditText fromDate, toDate;
    /**
     * Only submit is wired here; it runs the validation and then either the create or the update
     * request.
     */
    LinearLayout btn_submit;

    //Day-Based period range
    LinearLayout periodRangeLL, inBetweenmomnths;
    /**
     * This range choice applies only to day-based offers and decides how the start and end dates
     * are built.
     */
    RadioGroup PeriodRangeRadioGroup;
    RadioButton EntireYearRadioBtn, InBetweenRadioBtn;

    /**
     * fromDateEntire is the start date for both day-based ranges, while inBetweentoDate is the end
     * date and is used only with the in-between range.
     */
    TextInputEditText fromDateEntire;
    TextInputEditText inBetweentoDate;

    SharedPreferences getAllGlobalValues;
    /**
     * All four ids default to 0 when missing from preferences; the initial 2 on UserId is always
     * replaced in GetPrefAndIntent before any request is built.
     */
    int AppId, CompId, BranchId, UserId = 2;
    /**
     * Discount type code sent as OfferType: "F" for fixed or "P" for percentage. It starts as "F"
     * and is changed by the discount radio group or by edit prefill.
     */
    String OfferType = "F";
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL;
    LinearLayout toolbarbackPress;
    TextView activityname;
    /**
     * These values come from the launching intent in edit mode; offerId is sent only in the update
     * body.
     */
    private String offerId, offerNameStr, offerTypeStr;
    private String offerTo, offerAmt, offerFrom;
    TextInputEditText limitUsage;
    private String limitUsageStr;
    /**
     * Weekday codes of the offer being edited, from "Sun" to "Sat"; a non-empty list selects
     * day-based prefill.
     */
    private List<String> weekWiseOffer;
    /**
     * Mode flag from the intent. Only the exact value "edit" switches prefill and submit to
     * update; null or any other value means create.
     */
    private String send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must declare the same view ids, since init looks them all up and later code
        // uses them without checks.
        String DeviceType = ScreenUtils.getDeviceType(getApplicationContext());
        if (DeviceType.equals("Mobile")) {
            setContentView(R.layout.activity_offer_main_add_mobile);
        } else {
            setContentView(R.layout.activity_offer_main_add);

        }
        // The order matters: ids are loaded before any request can be built, views are bound
        // before listeners are set, and setonCLick also runs the edit prefill, which needs bound
        // views.
        GetPrefAndIntent();
        init();
        setonCLick();

    }

    /**
     * Reads the global ids and names from private shared preferences. Ints default to 0 and
     * strings to empty, so a missing stored value shows up as a zero id in the request body rather
     * than as an error.
     */
    private void GetPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global
                + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);
    }

    /**
     * Binds every view field. Each later method assumes these are non-null, so a layout lacking
     * one of the ids fails with a NullPointerException on first use.
     */
    private void init() {
        offerName = findViewById(R.id.offerName);
        activityname = findViewById(R.id.activityname);
        offerNameTIL = findViewById(R.id.offerNameTIL);
        fixedValue = findViewById(R.id.fixedValue);
        fixedValueTIL = findViewById(R.id.fixedValueTIL);
        DiscountTypeRadioGroup = findViewById(R.id.DiscountTypeRadioGroup);
        FixedRadioBtn = findViewById(R.id.FixedRadioBtn);
        PercentageRadioBtn = findViewById(R.id.PercentageRadioBtn);
        PeriodTypeRadioGroup = findViewById(R.id.PeriodTypeRadioGroup);
        DayBasedRadioBtn = findViewById(R.id.DayBasedRadioBtn);
        DateBasedRadioBtn = findViewById(R.id.DateBasedRadioBtn);
        //Day Based
        sunday = findViewById(R.id.sunday);
        sundayAdded = findViewById(R.id.sundayAdded);
        monday = findViewById(R.id.monday);
        mondayAdded = findViewById(R.id.mondayAdded);
        tuesday = findViewById(R.id.tuesday);
        tuesdayAdded = findViewById(R.id.tuesdayAdded);
        wednesday = findViewById(R.id.wednesday);
        wednesdayAdded = findViewById(R.id.wednesdayAdded);
        thursday = findViewById(R.id.thursday);
        thursdayAdded = findViewById(R.id.thursdayAdded);
        friday = findViewById(R.id.friday);
        fridayAdded = findViewById(R.id.fridayAdded);
        saturday = findViewById(R.id.saturday);
        saturdayAdded = findViewById(R.id.saturdayAdded);
        weekBasedLL = findViewById(R.id.weekBasedLL);
        dateBasedLL = findViewById(R.id.dateBasedLL);
        SelectAll = findViewById(R.id.SelectAll);
        //Day Based Date Range
        periodRangeLL = findViewById(R.id.periodRangeLL);
        PeriodRangeRadioGroup = findViewById(R.id.PeriodRangeRadioGroup);
        EntireYearRadioBtn = findViewById(R.id.EntireYearRadioBtn);
        InBetweenRadioBtn = findViewById(R.id.InBetweenRadioBtn);
        inBetweenmomnths = findViewById(R.id.inBetweenmomnths);
        fromDateEntire = findViewById(R.id.fromDateEntire);
        inBetweentoDate = findViewById(R.id.inBetweentoDate);
        toDate = findViewById(R.id.toDate);
        fromDate = findViewById(R.id.fromDate);
        btn_submit = findViewById(R.id.btn_submit);
        limitUsage = findViewById(R.id.limitUsage);
        toolbarbackPress = findViewById(R.id.toolbarbackPress);

    }

    /**
     * Wires every listener, prefills the form in edit mode and sets the submit handler. Listener
     * setup comes first so that the programmatic setChecked calls during prefill run the same
     * radio group logic as a user tap.
     */
    private void setonCLick() {
        offerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Gives live feedback only: a blank or whitespace-only name turns the box stroke red
            // and shows an error, and any text turns it blue again. Submit repeats the emptiness
            // test, so this watcher alone does not block sending.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().isEmpty()) { // If the field is empty
                    offerNameTIL.setBoxStrokeColor(Color.RED); // Set the border color to red
                    offerName.setError("Please Enter Offer Name");
                } else { // If the field has content
                    offerNameTIL.setBoxStrokeColor(Color.parseColor("#00BFFF")); // Set the border color to blue
                    offerNameTIL.setError(null);
                }
            }
        });
        fixedValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same live feedback for the discount amount. The text is not parsed as a number here
            // or at submit, so any non-blank text passes.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().isEmpty()) { // If the field is empty
                    fixedValueTIL.setBoxStrokeColor(Color.RED); // Set the border color to red
                    fixedValue.setError("'Discount' is required");
                } else { // If the field has content
                    fixedValue.setError(null);
                    fixedValueTIL.setBoxStrokeColor(Color.parseColor("#00BFFF")); // Set the border color to blue

                }
            }
        });
        // Sets the hint and the OfferType code together so the label shown always matches the code
        // sent. A cleared check with no new one (checkedId -1) changes nothing.
        DiscountTypeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.FixedRadioBtn) {
                fixedValueTIL.setHint("Fixed Value");
                OfferType = "F";
            } else if (checkedId == R.id.PercentageRadioBtn) {
                fixedValueTIL.setHint("Fixed Percentage");
                OfferType = "P";
            }
        });
        // A day tile toggles its "Added" marker: one tap selects the day and a second tap
        // deselects it. The range panel is shown on every tap, and Select All is recomputed so it
        // reads checked only when all seven days end up selected.
        sunday.setOnClickListener(v -> {
            toggleVisibility(sundayAdded);
            periodRangeLL.setVisibility(View.VISIBLE);
            updateSelectAllCheckbox();
        });
        monday.setOnClickListener(v -> {
            toggleVisibility(mondayAdded);
            periodRangeLL.setVisibility(View.VISIBLE);
            updateSelectAllCheckbox();
        });
        tuesday.setOnClickListener(v -> {
            toggleVisibility(tuesdayAdded);
            periodRangeLL.setVisibility(View.VISIBLE);
            updateSelectAllCheckbox();
        });
        wednesday.setOnClickListener(v -> {
            toggleVisibility(wednesdayAdded);
            periodRangeLL.setVisibility(View.VISIBLE);
            updateSelectAllCheckbox();
        });
        thursday.setOnClickListener(v -> {
            toggleVisibility(thursdayAdded);
            periodRangeLL.setVisibility(View.VISIBLE);
            updateSelectAllCheckbox();
        });
        friday.setOnClickListener(v -> {
            toggleVisibility(fridayAdded);
            periodRangeLL.setVisibility(View.VISIBLE);
            updateSelectAllCheckbox();
        });
        saturday.setOnClickListener(v -> {
            toggleVisibility(saturdayAdded);
            periodRangeLL.setVisibility(View.VISIBLE);
            updateSelectAllCheckbox();
        });
        // Tapping a shown marker deselects that day directly, followed by the same Select All
        // recomputation.
        sundayAdded.setOnClickListener(v -> {
            sundayAdded.setVisibility(View.GONE);
            periodRangeLL.setVisibility(View.VISIBLE);
            updateSelectAllCheckbox();
        });
        mondayAdded.setOnClickListener(v -> {
            mondayAdded.setVisibility(View.GONE);
            updateSelectAllCheckbox();
        });
        tuesdayAdded.setOnClickListener(v -> {
            tuesdayAdded.setVisibility(View.GONE);
            updateSelectAllCheckbox();
        });
        wednesdayAdded.setOnClickListener(v -> {
            wednesdayAdded.setVisibility(View.GONE);
            updateSelectAllCheckbox();
        });
        thursdayAdded.setOnClickListener(v -> {
            thursdayAdded.setVisibility(View.GONE);
            updateSelectAllCheckbox();
        });
        fridayAdded.setOnClickListener(v -> {
            fridayAdded.setVisibility(View.GONE);
            updateSelectAllCheckbox();
        });
        saturdayAdded.setOnClickListener(v -> {
            saturdayAdded.setVisibility(View.GONE);
            updateSelectAllCheckbox();
        });

        // Switching to date-based also hides the range panel, since ranges apply only to day-based
        // offers. The day markers keep their state but are read only while day-based is checked.
        PeriodTypeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.DayBasedRadioBtn) {
                weekBasedLL.setVisibility(View.VISIBLE);
                dateBasedLL.setVisibility(View.GONE);
            } else if (checkedId == R.id.DateBasedRadioBtn) {
                weekBasedLL.setVisibility(View.GONE);
                dateBasedLL.setVisibility(View.VISIBLE);
                periodRangeLL.setVisibility(View.GONE);


            }
        });
        // Uses a click listener, so it fires only on user taps; setChecked from
        // updateSelectAllCheckbox does not trigger it and cannot loop back into changing the days.
        // Checking shows all seven markers and the range panel, and unchecking hides them all.
        SelectAll.setOnClickListener(v -> {
            boolean isChecked = SelectAll.isChecked();
            setAllDaysVisibility(isChecked ? View.VISIBLE : View.GONE);
            periodRangeLL.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        //Day Based Data Checks
        PeriodRangeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Entire year needs only a start date, so the To Date container is hidden; in-between
            // shows it.
            if (checkedId == R.id.EntireYearRadioBtn) {
                inBetweenmomnths.setVisibility(View.GONE);
            } else if (checkedId == R.id.InBetweenRadioBtn) {
                inBetweenmomnths.setVisibility(View.VISIBLE);
            }
        });

        // All four date fields open the same picker and receive its dd-MM-yyyy text, which is
        // exactly the pattern that both request builders parse back.
        fromDateEntire.setOnClickListener(v -> showDatePickerDialog(fromDateEntire));
        inBetweentoDate.setOnClickListener(v -> showDatePickerDialog(inBetweentoDate));
        //Date Based
        toDate.setOnClickListener(v -> showDatePickerDialog(toDate));
        fromDate.setOnClickListener(v -> showDatePickerDialog(fromDate));
        // Edit mode: the offer's values arrive as intent extras and are copied into the form
        // below.
        Intent intent = getIntent();
        send = intent.getStringExtra("send");
        if (send != null) {
            if (send.equals("edit")) {
                activityname.setText("Offer Update");
                // The launching screen must supply OfferType, OfferFrom, OfferTo and LimitUsage as
                // strings, because equals, isEmpty and parse are called on them directly.
                offerId = intent.getStringExtra("OfferId");
                offerNameStr = intent.getStringExtra("OfferName");
                offerAmt = intent.getStringExtra("OfferAmt");
                offerTypeStr = intent.getStringExtra("OfferType");
                offerFrom = intent.getStringExtra("OfferFrom");
                offerTo = intent.getStringExtra("OfferTo");
                limitUsageStr = intent.getStringExtra("LimitUsage");
                weekWiseOffer = intent.getStringArrayListExtra("WeekWiseOffer");
                Log.d("offerAmt", "setonCLick: " + offerAmt);

                offerName.setText(offerNameStr);
                fixedValue.setText(offerAmt);
                limitUsage.setText(limitUsageStr.isEmpty() ? "" : limitUsageStr);

                // Any OfferType other than "F" is treated as percentage. setChecked on the button
                // also fires the discount listener, which sets the same code and the matching
                // hint.
                if (offerTypeStr.equals("F")) {
                    OfferType = "F";
                    FixedRadioBtn.setChecked(true);
                } else {
                    OfferType = "P";
                    PercentageRadioBtn.setChecked(true);
                }

                // Incoming dates are expected as yyyy-MM-dd'T'HH:mm:ss and are shown as
                // dd-MM-yyyy, the same text the picker writes. For example, a value of the form
                // yyyy-03-05T00:00:00 is shown as 05-03-yyyy.
                SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                // If either date fails to parse, the exception is only printed and the rest of the
                // prefill (period type, days and date fields) is skipped, leaving those controls
                // at their layout defaults.
                try {
                    Date offerFromDate = apiDateFormat.parse(offerFrom);
                    Date offerToDate = apiDateFormat.parse(offerTo);
                    String formattedOfferFrom = displayDateFormat.format(offerFromDate);
                    String formattedOfferTo = displayDateFormat.format(offerToDate);

                    // A non-empty weekday list means a day-based offer; otherwise the offer is
                    // filled in as date-based. The stored dates go into the day-based start and
                    // in-between end fields, but neither range button is checked here, so submit
                    // reads them only after the user picks a range.
                    if (weekWiseOffer != null && !weekWiseOffer.isEmpty()) {
                        fromDateEntire.setText(formattedOfferFrom);
                        inBetweentoDate.setText(formattedOfferTo);
                        // setChecked on DayBasedRadioBtn fires the period type listener, which
                        // already swaps the panels; the explicit visibility calls below produce
                        // the same result.
                        DateBasedRadioBtn.setChecked(false);
                        DayBasedRadioBtn.setChecked(true);
                        dateBasedLL.setVisibility(View.GONE);
                        weekBasedLL.setVisibility(View.VISIBLE);


                        // First pass: an exact match on each code shows or hides that day's
                        // marker.
                        sundayAdded.setVisibility(weekWiseOffer.contains("Sun") ? View.VISIBLE : View.GONE);
                        mondayAdded.setVisibility(weekWiseOffer.contains("Mon") ? View.VISIBLE : View.GONE);
                        tuesdayAdded.setVisibility(weekWiseOffer.contains("Tue") ? View.VISIBLE : View.GONE);
                        wednesdayAdded.setVisibility(weekWiseOffer.contains("Wed") ? View.VISIBLE : View.GONE);
                        thursdayAdded.setVisibility(weekWiseOffer.contains("Thu") ? View.VISIBLE : View.GONE);
                        fridayAdded.setVisibility(weekWiseOffer.contains("Fri") ? View.VISIBLE : View.GONE);
                        saturdayAdded.setVisibility(weekWiseOffer.contains("Sat") ? View.VISIBLE : View.GONE);


                        Log.d("weekWiseOffer", "week Wise Offer !=Null: " + weekWiseOffer.size() + "~~" + weekWiseOffer.toString());


                        // The second pass on trimmed codes only ever shows markers and never hides
                        // them. A padded code such as " Mon" is hidden by the exact-match pass and
                        // then shown here, so Monday still ends up selected. Each hit also shows
                        // the range panel and recomputes Select All, and only the last
                        // recomputation decides the checkbox.
                        List<String> trimmedWeekWiseOffer = weekWiseOffer.stream()
                                .map(String::trim)
                                .collect(Collectors.toList());

                        if (trimmedWeekWiseOffer.contains("Sun")) {
                            sundayAdded.setVisibility(View.VISIBLE);
                            periodRangeLL.setVisibility(View.VISIBLE);
                            updateSelectAllCheckbox();
                        }
                        if (trimmedWeekWiseOffer.contains("Mon")) {
                            mondayAdded.setVisibility(View.VISIBLE);
                            periodRangeLL.setVisibility(View.VISIBLE);
                            updateSelectAllCheckbox();
                        }
                        if (trimmedWeekWiseOffer.contains("Tue")) {
                            tuesdayAdded.setVisibility(View.VISIBLE);
                            periodRangeLL.setVisibility(View.VISIBLE);
                            updateSelectAllCheckbox();
                        }
                        if (trimmedWeekWiseOffer.contains("Wed")) {
                            wednesdayAdded.setVisibility(View.VISIBLE);
                            periodRangeLL.setVisibility(View.VISIBLE);
                            updateSelectAllCheckbox();
                        }
                        if (trimmedWeekWiseOffer.contains("Thu")) {
                            thursdayAdded.setVisibility(View.VISIBLE);
                            periodRangeLL.setVisibility(View.VISIBLE);
                            updateSelectAllCheckbox();
                        }
                        if (trimmedWeekWiseOffer.contains("Fri")) {
                            fridayAdded.setVisibility(View.VISIBLE);
                            periodRangeLL.setVisibility(View.VISIBLE);
                            updateSelectAllCheckbox();
                        }
                        if (trimmedWeekWiseOffer.contains("Sat")) {
                            saturdayAdded.setVisibility(View.VISIBLE);
                            periodRangeLL.setVisibility(View.VISIBLE);
                            updateSelectAllCheckbox();
                        }
                    } else {
                        // Date-based prefill fills From and To. setChecked fires the period type
                        // listener, which also hides the range panel.
                        DateBasedRadioBtn.setChecked(true);
                        DayBasedRadioBtn.setChecked(false);
                        dateBasedLL.setVisibility(View.VISIBLE);
                        weekBasedLL.setVisibility(View.GONE);
                        fromDate.setText(formattedOfferFrom);
                        toDate.setText(formattedOfferTo);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reads every field trimmed and runs all checks without stopping at the first failure.
        // Several toasts may queue and focus ends on the last failing field; the request is sent
        // only when every check passes.
        btn_submit.setOnClickListener(v -> {

            String offerNameStr = offerName.getText().toString().trim();
            String fixedValueStr = fixedValue.getText().toString().trim();
            String fromDateStr = fromDate.getText().toString().trim();
            String toDateStr = toDate.getText().toString().trim();
            String fromDateEntireStr = fromDateEntire.getText().toString().trim();
            String inBetweentoDateStr = inBetweentoDate.getText().toString().trim();

            boolean valid = true; // To check if all validations pass

            // Validate Offer Name
            if (offerNameStr.isEmpty()) {
                offerName.requestFocus();
                offerName.setError("Please Enter Offer Name");
                Toast.makeText(this, "Please Enter Offer Name", Toast.LENGTH_SHORT).show();
                valid = false;
            }

            // Validate Fixed Value
            if (fixedValueStr.isEmpty()) {
                fixedValue.requestFocus();
                fixedValue.setError("Discount is required");
                Toast.makeText(this, "Discount is required", Toast.LENGTH_SHORT).show();
                valid = false;
            }

            // Validate Date-Based Logic
            if (DateBasedRadioBtn.isChecked()) {
                // Both dates are required. Both fields get an error even if only one is blank, and
                // focus lands on fromDate because it is requested last.
                if (fromDateStr.isEmpty() || toDateStr.isEmpty()) {
                    toDate.requestFocus();
                    fromDate.requestFocus();
                    fromDate.setError("Please Select From Date");
                    toDate.setError("Please Select To Date");
                    Toast.makeText(this, "Please Select the From & To Date", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            } else if (DayBasedRadioBtn.isChecked()) {
                // Validate Day-Based Logic
                if (EntireYearRadioBtn.isChecked()) {
                    // Entire year requires only the start date, since the end is computed as one
                    // year later when the body is built.
                    if (fromDateEntireStr.isEmpty()) {
                        fromDateEntire.requestFocus();
                        fromDateEntire.setError("Please Enter the From Date");
                        Toast.makeText(this, "Please Enter the From Date", Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                } else if (InBetweenRadioBtn.isChecked()) {
                    // Each in-between date is checked on its own. If day-based is chosen with no
                    // range selected, neither branch runs and no date is required.
                    if (fromDateEntireStr.isEmpty()) {
                        fromDateEntire.requestFocus();
                        fromDateEntire.setError("Please Enter the From Date");
                        Toast.makeText(this, "Please Select the From Date", Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                    if (inBetweentoDateStr.isEmpty()) {
                        inBetweentoDate.requestFocus();
                        inBetweentoDate.setError("Please Enter the To Date");
                        Toast.makeText(this, "Please Select the TO Date", Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                }
            }


            // If all validations pass, proceed to post or update the offer details
            if (valid) {
                // Only the "edit" flag routes to the update request; every other case creates a
                // new offer.
                if (send != null && send.equals("edit")) {
                    OfferListUpdate();
                } else {
                    OfferListPost();
                }
            }

        });
        // Opens the list screen with the same ProductAdmin extra as the other exits, without
        // finishing this activity, so the form stays on the back stack.
        toolbarbackPress.setOnClickListener(view -> {
            startActivity(new Intent(OfferMainActivityAdd.this, OfferMainActivity.class)
                    .putExtra("ProductAdmin", "Admin"));
        });

    }

    /**
     * Builds the create body from the current view state and posts it as a JSON string. Dates
     * typed as dd-MM-yyyy are re-emitted with a fixed midnight time part, and the body carries
     * CreatedBy.
     */
    private void OfferListPost() {
        JSONObject json = new JSONObject();

        try {
            json.put("AppId", AppId);
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("OfferName", offerName.getText().toString().trim());
            json.put("OfferType", OfferType);
            // OfferAmt is sent as the raw, untrimmed text rather than as a number.
            json.put("OfferAmt", fixedValue.getText().toString());
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            // The whole 'T00:00:00' is a quoted literal, so every date is sent at midnight
            // whatever the parsed time; for example, 05-03-yyyy becomes yyyy-03-05T00:00:00.
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.getDefault());

            if (DateBasedRadioBtn.isChecked()) {

                String fromDateStr = fromDate.getText().toString().trim();
                String toDateStr = toDate.getText().toString().trim();

                Date fromDateParsed = inputFormat.parse(fromDateStr);
                Date toDateParsed = inputFormat.parse(toDateStr);

                String fromDateFormatted = outputFormat.format(fromDateParsed);
                String toDateFormatted = outputFormat.format(toDateParsed);

                json.put("OfferFrom", fromDateFormatted);
                json.put("OfferTo", toDateFormatted);
                // A date-based create still sends WeekWiseOffer, as an empty array.
                json.put("WeekWiseOffer", new JSONArray());
            } else if (DayBasedRadioBtn.isChecked()) {
                if (EntireYearRadioBtn.isChecked()) {
                    String fromDateEntireStr = fromDateEntire.getText().toString().trim();
                    Date fromDateParsed = inputFormat.parse(fromDateEntireStr);

                    // Calculate `toDate` as exactly one year from `fromDate`
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.add keeps the day and month and moves the year by one. A start on
                    // 29-02 lands on 28-02 of the next year, because add pins the day to the last
                    // valid day of the month.
                    calendar.setTime(fromDateParsed);
                    calendar.add(Calendar.YEAR, 1); // Add one year
                    String toDateStr = outputFormat.format(calendar.getTime());

                    // Add dates to JSON
                    json.put("OfferFrom", outputFormat.format(fromDateParsed));
                    json.put("OfferTo", toDateStr);
                } else if (InBetweenRadioBtn.isChecked()) {

                    String fromDateEntireStr = fromDateEntire.getText().toString().trim();
                    String inBetweentoDateStr = inBetweentoDate.getText().toString().trim();

                    Date fromDateParsed = inputFormat.parse(fromDateEntireStr);
                    Date toDateParsed = inputFormat.parse(inBetweentoDateStr);

                    String fromDateFormatted = outputFormat.format(fromDateParsed);
                    String toDateFormatted = outputFormat.format(toDateParsed);

                    json.put("OfferFrom", fromDateFormatted);
                    json.put("OfferTo", toDateFormatted);

                }

                // Codes are collected in fixed Sunday-to-Saturday order from the visible markers,
                // whatever order they were tapped in. An empty array is sent if no day is
                // selected, since nothing here requires one.
                JSONArray weekDaysArray = new JSONArray();
                if (sundayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Sun");
                if (mondayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Mon");
                if (tuesdayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Tue");
                if (wednesdayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Wed");
                if (thursdayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Thu");
                if (fridayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Fri");
                if (saturdayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Sat");
                json.put("WeekWiseOffer", weekDaysArray);

            }
            // LimitUsage is sent as trimmed text and may be empty.
            json.put("LimitUsage", limitUsage.getText().toString().trim());
            json.put("CreatedBy", UserId);

        } catch (JSONException | ParseException e) {
            // A date text that does not match dd-MM-yyyy, or a JSON error, is rethrown unchecked,
            // so the method ends before any request is enqueued.
            throw new RuntimeException(e);
        }

        Log.d("jsonaddpostded", "postDatauser: " + json.toString());
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().postOfferDetails(json.toString());

        // The request runs asynchronously and Retrofit on Android delivers these callbacks on the
        // main thread, so toasts and startActivity are called directly.
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // On a 2xx response the server's message is shown if present and the list screen
                // opens. Any other status shows a generic toast and leaves the form filled in for
                // another try.
                if (response.isSuccessful()) {
                    Log.d("PostOfferMainList", "onResponse: " + response.raw() + "~~" + json.toString());

                    // Only show the message when the body carries one
                    if (response.body() != null && response.body().getResponse() != null) {
                        Toast.makeText(OfferMainActivityAdd.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("PostOfferMainList", "Response or Response Message is null");
                    }
                    // The title is reset, but the activity is not finished, so it stays on the
                    // back stack under the list screen.
                    activityname.setText("Offer Add");
                    startActivity(new Intent(OfferMainActivityAdd.this, OfferMainActivity.class)
                            .putExtra("ProductAdmin", "Admin"));
                } else
                    Toast.makeText(OfferMainActivityAdd.this, "There is something wrong"
                            , Toast.LENGTH_SHORT).show();

            }

            // Network or conversion failures are only logged; the user gets no message and the
            // form stays as filled.
            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.d("PostOfferMainList", "onFailure: " + t.toString());
            }
        });
    }


    /**
     * Same flow as create but adds OfferId and sends UpdatedBy instead of CreatedBy. Dates are
     * sent as plain yyyy-MM-dd with no time part, and a date-based update adds no WeekWiseOffer
     * key at all.
     */
    private void OfferListUpdate() {
        JSONObject json = new JSONObject();

        try {
            json.put("AppId", AppId);
            // offerId is passed through exactly as received from the intent; org.json drops the
            // key entirely when the value is null.
            json.put("OfferId", offerId);
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("OfferName", offerName.getText().toString().trim());
            json.put("OfferType", OfferType);
            json.put("OfferAmt", fixedValue.getText().toString());
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            // For example, 05-03-yyyy becomes yyyy-03-05.
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            if (DateBasedRadioBtn.isChecked()) {

                String fromDateStr = fromDate.getText().toString().trim();
                String toDateStr = toDate.getText().toString().trim();
                Log.d("DAtesInasd", "OfferListUpdate DateBasedRadioBtn: " + fromDateStr + "~To Date:- ~" + toDateStr);

                Date fromDateParsed = inputFormat.parse(fromDateStr);
                Date toDateParsed = inputFormat.parse(toDateStr);

                String fromDateFormatted = outputFormat.format(fromDateParsed);
                String toDateFormatted = outputFormat.format(toDateParsed);

                json.put("OfferFrom", fromDateFormatted);
                json.put("OfferTo", toDateFormatted);
            } else if (DayBasedRadioBtn.isChecked()) {
                if (EntireYearRadioBtn.isChecked()) {
                    String fromDateEntireStr = fromDateEntire.getText().toString().trim();
                    Date fromDateParsed = inputFormat.parse(fromDateEntireStr);

                    // Calculate `toDate` as exactly one year from `fromDate`
                    Calendar calendar = Calendar.getInstance();
                    // Same one-year rule as create, including the 29-02 to 28-02 case, but
                    // formatted without a time part.
                    calendar.setTime(fromDateParsed);
                    calendar.add(Calendar.YEAR, 1); // Add one year
                    String toDateStr = outputFormat.format(calendar.getTime());


                    json.put("OfferFrom", outputFormat.format(fromDateParsed));
                    json.put("OfferTo", toDateStr);
                } else if (InBetweenRadioBtn.isChecked()) {

                    String fromDateEntireStr = fromDateEntire.getText().toString().trim();
                    String inBetweentoDateStr = inBetweentoDate.getText().toString().trim();
                    Log.d("DAtesInasd", "OfferListUpdate InBetweenRadioBtn: " + fromDateEntireStr + "~To Date:- ~" + inBetweentoDateStr);


                    Date fromDateParsed = inputFormat.parse(fromDateEntireStr);
                    Date toDateParsed = inputFormat.parse(inBetweentoDateStr);

                    String fromDateFormatted = outputFormat.format(fromDateParsed);
                    String toDateFormatted = outputFormat.format(toDateParsed);

                    json.put("OfferFrom", fromDateFormatted);
                    json.put("OfferTo", toDateFormatted);

                }

                // Same Sunday-to-Saturday collection from the visible markers as create.
                JSONArray weekDaysArray = new JSONArray();
                if (sundayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Sun");
                if (mondayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Mon");
                if (tuesdayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Tue");
                if (wednesdayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Wed");
                if (thursdayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Thu");
                if (fridayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Fri");
                if (saturdayAdded.getVisibility() == View.VISIBLE) weekDaysArray.put("Sat");
                json.put("WeekWiseOffer", weekDaysArray);

            }
            json.put("LimitUsage", limitUsage.getText().toString().trim());
            json.put("UpdatedBy", UserId);

        } catch (JSONException | ParseException e) {
            // Unmatched date text or a JSON error ends the method before the update call is made.
            throw new RuntimeException(e);
        }

        Log.d("jsonaddpostded", "UpdateDatauser: " + json.toString());
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().updateOfferDetails(json.toString());

        // Response handling mirrors create: the server message or a log entry, then the title is
        // reset to "Offer Add" and the list screen opens on a 2xx response.
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                    Log.d("PostOfferMainList", "onResponse UpdateDatauser: " + response.raw() + "~~" + json.toString());

                    // Only show the message when the body carries one
                    if (response.body() != null && response.body().getResponse() != null) {
                        Toast.makeText(OfferMainActivityAdd.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("PostOfferMainList", "Response or Response Message is null");
                    }
                    activityname.setText("Offer Add");
                    startActivity(new Intent(OfferMainActivityAdd.this, OfferMainActivity.class)
                            .putExtra("ProductAdmin", "Admin"));
                } else
                    Toast.makeText(OfferMainActivityAdd.this, "There is something wrong"
                            , Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                // Only logged, so a failed update leaves the user on the filled form with no
                // message.
                Log.d("PostOfferMainList", "UpdateDatauser onFailure: " + t.toString());
            }
        });

    }

    /**
     * Opens a picker that starts on today and writes the chosen date into the given field.
     */
    private void showDatePickerDialog(final TextInputEditText dateField) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                (DatePicker view, int selectedYear, int selectedMonth, int selectedDay) -> {
                    // DatePicker months are zero-based, hence the +1. Day and month are
                    // zero-padded to two digits and the year is left unpadded; day 5 with month
                    // index 2 gives "05-03-" followed by the year.
                    String selectedDate = String.format("%02d-%02d-%d", selectedDay, selectedMonth + 1, selectedYear);
                    dateField.setText(selectedDate);
                },
                year,
                month,
                day
        );
        // The minimum is one second before now, so today stays selectable while earlier days are
        // disabled. This limits picker choices only; edit prefill can still put earlier dates into
        // the fields.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Flips between VISIBLE and GONE; a layout that is INVISIBLE counts as not visible and becomes
     * VISIBLE.
     */
    private void toggleVisibility(LinearLayout layout) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies one visibility to all seven day markers at once, as used by Select All.
     */
    private void setAllDaysVisibility(int visibility) {
        sundayAdded.setVisibility(visibility);
        mondayAdded.setVisibility(visibility);
        tuesdayAdded.setVisibility(visibility);
        wednesdayAdded.setVisibility(visibility);
        thursdayAdded.setVisibility(visibility);
        fridayAdded.setVisibility(visibility);
        saturdayAdded.setVisibility(visibility);
    }

    /**
     * True only when all seven markers are VISIBLE, so a single hidden day unchecks the box.
     * setChecked here does not fire the Select All click listener.
     */
    private void updateSelectAllCheckbox() {
        boolean allVisible = sundayAdded.getVisibility() == View.VISIBLE &&
                mondayAdded.getVisibility() == View.VISIBLE &&
                tuesdayAdded.getVisibility() == View.VISIBLE &&
                wednesdayAdded.getVisibility() == View.VISIBLE &&
                thursdayAdded.getVisibility() == View.VISIBLE &&
                fridayAdded.getVisibility() == View.VISIBLE &&
                saturdayAdded.getVisibility() == View.VISIBLE;

        SelectAll.setChecked(allVisible);
    }

    /**
     * super finishes this activity, and the list screen is then started fresh with the same
     * ProductAdmin extra used by the other exits.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(OfferMainActivityAdd.this, OfferMainActivity.class)
                .putExtra("ProductAdmin", "Admin"));
    }

}
