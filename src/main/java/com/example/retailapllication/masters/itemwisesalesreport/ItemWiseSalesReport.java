/*
 * Shows a sales report for a chosen date range and user, either one row per item or one row per
 * category, with bill, tax, pre-order, charges and net totals, an optional pie chart for
 * categories, and printing to a USB receipt printer. onCreate picks a layout by screen width,
 * reads the company context from shared preferences, wires the listeners, checks for a USB printer
 * once, then loads the user list and today's item report. SwitchVariable decides which request,
 * search list and print list are used. The stored dates and userModeID feed every request, and
 * overalltmtamt must be reset before each pie build because it only accumulates.
 */
package com.example.retailapllication.masters.itemwisesalesreport;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections;
import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientCommonNew;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.async.AsyncEscPosPrint;
import com.example.retailapllication.async.AsyncEscPosPrinter;
import com.example.retailapllication.async.AsyncUsbEscPosPrint;
import com.example.retailapllication.bean.CategoryReportMainGet;
import com.example.retailapllication.bean.CategoryReportResGet;
import com.example.retailapllication.bean.ItemWiseMainGet;
import com.example.retailapllication.bean.ItemWiseMainRes;
import com.example.retailapllication.bean.ReportsSpinnerMainGet;
import com.example.retailapllication.bean.ReportsSpinnerMainRes;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.Commonmethods;
import com.example.retailapllication.utils.NetworkConnection;
import com.example.retailapllication.utils.ScreenUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both report modes are held side by side: item rows in OriginalData, itemWiseData and
 * filteredData, and category rows in the lists ending in C. Each handler reads one set or the
 * other according to SwitchVariable, so switching modes does not clear the other set.
 */
public class ItemWiseSalesReport extends AppCompatActivity {
    Button submit;
    EditText selectfromdate, selectdateto, eSearchT;
    RecyclerView recyclerView;
    TextView netAmount, ToolbarText, overallpiechat;
    SharedPreferences getAllGlobalValues;
    /**
     * Read once in onCreate from the shared preferences and sent unchanged with every report
     * request. Each defaults to 0 when its key is absent.
     */
    int AppId, CompId, BranchId, UserId;
    ImageView FilterT, CloseEditTextT, noData;
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL;
    MaterialSpinner userName;
    Toolbar toolback;
    LinearLayout print;
    /**
     * Item rows from the last item-wise response, kept unfiltered so the search box can rebuild
     * filteredData from them. A body with no data list leaves it empty.
     */
    private List<ItemWiseMainRes> OriginalData = new ArrayList<>();
    /**
     * Built only by the search box in item mode, so it stays null until the first item search. It
     * is passed as it stands wherever the adapter needs an item list in category mode.
     */
    private List<ItemWiseMainRes> filteredData;
    /**
     * userModeID is the user filter for both report requests, with 0 standing for the All Users
     * entry. overalltmtamt is the whole-number pie total that setpiechartdata adds onto, which is
     * why every reload path sets it to 0 first.
     */
    int userModeID = 0, overalltmtamt;
    /**
     * switchSalesReport flips between item and category mode. switchcategory swaps the table for
     * the pie chart and only applies in category mode.
     */
    Switch switchSalesReport, switchcategory;
    LinearLayout itemWiseSalesLayout, toggleSwitchLay, pichartitemwise, lineartabledata, linearpichart, preorderlay, taxamtlayout, chargesLay;
    String userModeNameList = "";
    /**
     * Rows handed to the print builder in item mode. It is filled only from a non-empty item
     * reply.
     */
    List<ItemWiseMainRes> itemWiseData = new ArrayList<>();
    /**
     * Rows handed to the print builder in category mode. It is replaced on every successful
     * category reply, by an empty list if the reply had none.
     */
    List<CategoryReportResGet> itemWiseDataC = new ArrayList<>();

    PieChart PieChart;
    TextView headerName, billAmount, preOrderAmount, taxAmount, Chargestxt;
    FrameLayout linearnetamt;
    /**
     * Unfiltered category rows from the last successful category reply. The category search
     * rebuilds filteredDataC from them.
     */
    private List<CategoryReportResGet> OriginalDataC = new ArrayList<>();
    private List<CategoryReportResGet> filteredDataC;
    /**
     * Scratch value for the slice being built in setpiechartdata. It holds either the category
     * total or the placeholder 2.
     */
    private double totalAmt;
    boolean bluetoothvalue = false;
    /**
     * Set once in onCreate from whether a connected USB printer was found. The print button
     * refuses to print while it is false, and a printer plugged in later does not change it
     * without recreating the activity.
     */
    boolean usbvalue = false;
    /**
     * "I" for the item report and "C" for the category report. Only the switchSalesReport listener
     * changes it, while submit, the search box, the adapter and the print builder all read it.
     */
    String SwitchVariable = "I";
    /**
     * Label of the slice being built in setpiechartdata, taken from the category name.
     */
    String ProductName;

    /**
     * Kept index-aligned with userIdList, so spinner position n selects the user whose id is
     * userIdList at n. All Users with id 0 always sits at position 0 after a load.
     */
    public List<String> userNameList = new ArrayList<>();
    public List<Integer> userIdList = new ArrayList<>();

    /**
     * Dates sent to both report requests. onCreate sets both to today as yyyy-MM-dd, and a date
     * picked in the dialogs replaces them as yyyy/MM/dd, while the text boxes show dd-MM-yyyy at
     * first and dd/MM/yyyy after a pick.
     */
    String fromDateValue, toDateValue;
    /**
     * Latest print receiver, replaced on every print press. onDestroy unregisters it if it is
     * still set.
     */
    private BroadcastReceiver usbReceiver;
    BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + screenWidth);
        int threshold_wwidth_pixels = CommonConstatnts.dpToPx(600,getApplicationContext());
        // The pixel width is compared with the pixel value CommonConstatnts.dpToPx gives for 600,
        // so narrower screens get the mobile layout and the rest get the main one. Every view
        // looked up below comes from whichever layout is set here.
        if (screenWidth < threshold_wwidth_pixels) {
            setContentView(R.layout.activity_item_wise_mobile_screen);
        }
        else{
            setContentView(R.layout.activity_itemwise_main);
        }

        CommonConstatnts.CrashHandler(this);
        // The four ids below default to 0 and the three names to an empty string when the
        // preferences hold no value.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);



        submit = findViewById(R.id.submit);
        noData = findViewById(R.id.noData);
        selectfromdate = findViewById(R.id.selectfromdate);
        selectdateto = findViewById(R.id.selectdateto);
        recyclerView = findViewById(R.id.recyclerView);
        netAmount = findViewById(R.id.netAmount);
        userName = findViewById(R.id.userName);
        FilterT = findViewById(R.id.bFilterT);
        CloseEditTextT = findViewById(R.id.closefilterT);
        eSearchT = findViewById(R.id.eFilterT);
        ToolbarText = findViewById(R.id.ToolTextT);
        print = findViewById(R.id.print);
        toolback = findViewById(R.id.toolback);
        switchSalesReport = findViewById(R.id.switchSalesReport);
        itemWiseSalesLayout = findViewById(R.id.itemWiseSalesLayout);
        toggleSwitchLay = findViewById(R.id.toggleSwitchLay);
        headerName = findViewById(R.id.headerName);
        switchcategory = findViewById(R.id.switchcategory);
        pichartitemwise = findViewById(R.id.pichartitemwise);
        linearnetamt = findViewById(R.id.linearnetamt);
        lineartabledata = findViewById(R.id.lineartabledata);
        linearpichart = findViewById(R.id.linearpichart);
        PieChart = findViewById(R.id.PieChart);
        overallpiechat = findViewById(R.id.overallpiechat);
        billAmount = findViewById(R.id.billAmount);
        preorderlay = findViewById(R.id.preorderlay);
        taxamtlayout = findViewById(R.id.taxamtlayout);
        taxAmount = findViewById(R.id.taxAmount);
        preOrderAmount = findViewById(R.id.preOrderAmount);
        chargesLay = findViewById(R.id.chargesLay);
        Chargestxt = findViewById(R.id.Chargestxt);
        // Reloads the current mode with the dates and user chosen so far. The date pickers and the
        // user spinner only store their values, so nothing reloads until this is pressed or the
        // mode switch is flipped.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overalltmtamt = 0;
                if (SwitchVariable.equals("I")) {
                    getItemWisereport();
                } else {
                    getCatWiseReport();
                }
            }
        });

        // Turning the switch on moves to category mode, shows the pie-chart toggle and loads
        // categories at once. Turning it off returns to item mode, reloads items and unchecks
        // switchcategory; if that was checked, its own listener restores the table and net amount
        // and hides the chart.
        switchSalesReport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SwitchVariable = "C";
                    headerName.setText("Category Name");
                    switchSalesReport.setText("Category Wise Sales Report");
                    overalltmtamt = 0;
                    pichartitemwise.setVisibility(View.VISIBLE);
                    getCatWiseReport();
                } else {
                    SwitchVariable = "I";
                    headerName.setText("Item Name");
                    pichartitemwise.setVisibility(View.GONE);
                    overalltmtamt = 0;
                    switchSalesReport.setText("Item Wise Sales Report");
                    switchcategory.setChecked(false);
                    getItemWisereport();
                }
            }
        });
        // Only swaps which panel is visible, the table with its net amount or the pie chart. No
        // data is fetched, so the chart shows whatever the last category load built.
        switchcategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lineartabledata.setVisibility(View.GONE);
                    linearnetamt.setVisibility(View.GONE);
                    linearpichart.setVisibility(View.VISIBLE);
                } else {
                    lineartabledata.setVisibility(View.VISIBLE);
                    linearnetamt.setVisibility(View.VISIBLE);
                    linearpichart.setVisibility(View.GONE);
                }
            }
        });
        // Opens the dashboard report screen without finishing this activity.
        toolback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ItemWiseSalesReport.this, DashBoardReport.class));
            }
        });
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Printing needs a non-zero net amount: empty text, "0", or any text that parses
                // to zero blocks it. The "0.0" written when an item reply arrives is caught by the
                // parse. The report code writes the net with String.valueOf of a double, such as
                // 184.0, which parseDouble reads back.
                if (netAmount.getText().toString().length() == 0 || netAmount.getText().toString().equalsIgnoreCase("0") || Double.parseDouble(netAmount.getText().toString()) == 0) {
                    Toast.makeText(ItemWiseSalesReport.this, "No Data Found", Toast.LENGTH_SHORT).show();
                } else {
                    // USB is the only printer path checked here; the usb flag was set once in
                    // onCreate.
                    if (usbvalue == false) {
                        Toast.makeText(ItemWiseSalesReport.this, "Please Connect Printer!!!", Toast.LENGTH_SHORT).show();
                    } else {
                        printMethod();
                    }
                }
            }
        });

        // A printer counts as available when the printer library finds a connected USB printer and
        // the USB service is present. Any exception during the check leaves printing off. The
        // check runs only here, once per creation of the activity.
        try {
            UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(this);
            UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
            Log.d("usbManager", "onCreate: " + usbManager + "-" + usbConnection);
            if (usbConnection != null && usbManager != null) {
                usbvalue = true;
            } else {
                usbvalue = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            usbvalue = false;
            Log.d("usbConnection_ex", "onCreate: " + e.getLocalizedMessage());
        }
        Log.d("bluetoothvalue", "onCreate: " + bluetoothvalue + "-" + usbvalue);
        // Starts the user-list request. Its reply fills the spinner later, and the list this call
        // returns is ignored.
        getReportLogin();
        // Runs after each edit and rebuilds the adapter from the unfiltered list of the current
        // mode. A row stays when its name starts with the typed text, ignoring case, so "ch" keeps
        // Chips but not Nachos, and an empty box shows every row.
        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (SwitchVariable.equals("I")) {
                    filteredData = new ArrayList<>();
                    for (ItemWiseMainRes d : OriginalData) {
                        if (d.getProdName().toLowerCase().startsWith(s.toString().toLowerCase())) {
                            filteredData.add(d);
                        }
                    }
                    int size = filteredData.size();
                    // The adapter receives both lists and the mode flag. In item mode the category
                    // list is passed as it stands, which may still be null before any category
                    // search.
                    ItemWiseSalesReportAdapter dataAdapter = new ItemWiseSalesReportAdapter(ItemWiseSalesReport.this, filteredData, filteredDataC, SwitchVariable);
                    recyclerView.setAdapter(dataAdapter);
                } else {
                    filteredDataC = new ArrayList<>();
                    for (CategoryReportResGet d : OriginalDataC) {
                        if (d.getProdCatName().toLowerCase().startsWith(s.toString().toLowerCase())) {
                            filteredDataC.add(d);
                        }
                    }
                    int size = filteredDataC.size();
                    ItemWiseSalesReportAdapter dataAdapter = new ItemWiseSalesReportAdapter(ItemWiseSalesReport.this, filteredData, filteredDataC, SwitchVariable);
                    recyclerView.setAdapter(dataAdapter);
                }
            }
        });
        // Display form dd-MM-yyyy; each field is read from its own Calendar instance.
        String currentDates = String.format(Locale.getDefault(), "%02d-%02d-%04d",
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.YEAR));
        // Format date as "yyyy-MM-dd" for fromDateValue and toDateValue
        String currentDate = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // Both ends start at today, so the first load covers a single day.
        fromDateValue = currentDate;
        toDateValue = currentDate;
        selectfromdate.setText(currentDates);
        selectdateto.setText(currentDates);
        // Load the item report at startup for today's range, once the dates are set.
        getItemWisereport();

        selectfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the picker clears the running pie total. The picked date is only stored,
                // and the report reloads on submit.
                overalltmtamt = 0;
                showDatePickerDialog(selectfromdate);
            }
        });
        selectdateto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overalltmtamt = 0;
                showDatePickerDialog1(selectdateto);
            }
        });

    }

    /**
     * End-date picker. It opens on today, its calendar cannot go past today, and a valid choice
     * writes the box and toDateValue. For example, day 5 with monthOfYear 2 gives 05/03/ plus the
     * year in the box and the year plus /03/05 in toDateValue.
     */
    private void showDatePickerDialog1(EditText editText) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // selectedDate keeps the current time of day with the picked date set. Picking
                // today therefore compares as earlier than the Calendar made a moment later and
                // passes, and only later days get the toast.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, monthOfYear, dayOfMonth);

                // Check if selected date is in the future
                if (selectedDate.after(Calendar.getInstance())) {
                    Toast.makeText(getApplicationContext(), "Please select a valid date", Toast.LENGTH_SHORT).show();
                } else {
                    editText.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
                    // monthOfYear is zero-based, hence the +1 in both strings.
                    toDateValue = String.format(Locale.getDefault(), "%04d/%02d/%02d", year, monthOfYear + 1, dayOfMonth);
                }
            }
        },
                year, month, day);

        // Set maximum date to today
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    /**
     * Start-date picker with the same limits and formats as showDatePickerDialog1; a valid choice
     * is stored in fromDateValue.
     */
    private void showDatePickerDialog(EditText editText) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, monthOfYear, dayOfMonth);

                // Check if selected date is in the future
                if (selectedDate.after(Calendar.getInstance())) {
                    Toast.makeText(getApplicationContext(), "Please select a valid date", Toast.LENGTH_SHORT).show();
                } else {
                    editText.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
                    fromDateValue = String.format(Locale.getDefault(), "%04d/%02d/%02d", year, monthOfYear + 1, dayOfMonth);
                }
            }
        },
                year, month, day);

        // Set maximum date to today
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    /**
     * Requests category rows for the stored dates and user, sums them into the totals strip,
     * builds the pie chart and shows the rows. An unsuccessful reply or a missing body only shows
     * a toast and leaves the previous figures on screen. A network failure only closes the loader.
     */
    public void getCatWiseReport() {
        NetworkConnection.showLoader(this);
        Log.d("toDateValue", "getCatWiseReport: "+fromDateValue+"~"+toDateValue);
        APIClientNew request = APIClientNew.getapiClient();
        Call<CategoryReportMainGet> call = request.getapiInterface().getCatWiseReport(CompId, BranchId, AppId, fromDateValue, toDateValue, userModeID, "P");
        call.enqueue(new Callback<CategoryReportMainGet>() {
            @Override
            public void onResponse(Call<CategoryReportMainGet> call, Response<CategoryReportMainGet> response) {
                // Closes the loader opened before the call, on every reply.
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful() && response.body() != null){
                    Log.d("progressDialogAAd", "onResponse: " + response.raw());
                    // As in the item report, a reply with no body is shown as a failure, and one with
                    // no data list as no data.
                    OriginalDataC = response.body().getData() != null ? response.body().getData() : new ArrayList<>();
                    // netAmountValue adds each row's total amount but is only logged. The net
                    // shown is built from the other four sums.
                    double netAmountValue = 0, billAmountValue = 0, taxAmountValue = 0, preorderAmountValue = 0, ChargesAmountValue = 0;
                    for (CategoryReportResGet itemC : OriginalDataC) {
                        netAmountValue += itemC.getTotalAmt() != null ? itemC.getTotalAmt() : 0;
                        billAmountValue += itemC.getBillAmount() != null ? itemC.getBillAmount() : 0;
                        taxAmountValue += itemC.getTaxAmt() != null ? itemC.getTaxAmt() : 0;
                        // Only the last row's pre-order amount is kept
                        preorderAmountValue = itemC.getPreOrderNetAmount() != null ? itemC.getPreOrderNetAmount() : 0;
                        ChargesAmountValue += itemC.getExtrachargeAmount() != null ? itemC.getExtrachargeAmount() : 0;
                        Log.d("AnetAmountValue", "onResponse: " + netAmountValue);
                    }
                    // The tax, pre-order and charges rows are hidden first and shown only with an
                    // amount, so a later load with zero in these shows none of the earlier value.
                    taxamtlayout.setVisibility(View.GONE);
                    preorderlay.setVisibility(View.GONE);
                    chargesLay.setVisibility(View.GONE);
                    if (taxAmountValue > 0) {
                        taxamtlayout.setVisibility(View.VISIBLE);
                        taxAmount.setText(String.valueOf(taxAmountValue));
                    }
                    if (preorderAmountValue > 0) {
                        preorderlay.setVisibility(View.VISIBLE);
                        preOrderAmount.setText(String.valueOf(preorderAmountValue));
                    }
                    if (ChargesAmountValue > 0){
                        chargesLay.setVisibility(View.VISIBLE);
                        Chargestxt.setText(String.valueOf(ChargesAmountValue));
                    }
                    billAmount.setText(String.valueOf(billAmountValue));
                    // Net is bill plus tax plus the last row's pre-order plus charges. For
                    // example, bill 300.0, tax 27.0, pre-order 50.0 and charges 10.0 give 387.0.
                    netAmount.setText(String.valueOf(taxAmountValue + preorderAmountValue + ChargesAmountValue + billAmountValue));
                    // The print copy is replaced even by an empty list, so printing after an empty
                    // category load sends no category rows.
                    itemWiseDataC.clear();
                    itemWiseDataC.addAll(OriginalDataC);
                    // Called before the empty check, so an empty reply still sets an empty data
                    // set on the chart before the else branch clears it.
                    setpiechartdata(OriginalDataC);

                    // An empty category result takes the else branch.
                    if (OriginalDataC != null && !OriginalDataC.isEmpty()) {
                        noData.setVisibility(View.GONE);
                        // The adapter gets the reply list unfiltered; any search text in the box
                        // is not reapplied until it is edited again.
                        ItemWiseSalesReportAdapter dataAdapter = new ItemWiseSalesReportAdapter(ItemWiseSalesReport.this, filteredData, response.body().getData(), SwitchVariable);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ItemWiseSalesReport.this));
                        recyclerView.setAdapter(dataAdapter);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        // Clearing the chart and writing 0 replaces the earlier total, which
                        // setpiechartdata leaves untouched when there are no categories.
                        PieChart.clear();
                        overallpiechat.setText("0");
                    }
                }else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(ItemWiseSalesReport.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CategoryReportMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
            }
        });
    }


    /**
     * Builds one slice per category. The value is the category total, or 2 when the total is null
     * or zero, so such categories still appear as a thin slice. Each real total is added to
     * overalltmtamt, and its int type drops the fraction at each step: from 0, totals 150.75 and
     * 99.5 give 150 and then 249.
     */
    private void setpiechartdata(List<CategoryReportResGet> originalDataC) {
        PieChart = findViewById(R.id.PieChart);
        overallpiechat = findViewById(R.id.overallpiechat);
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Thirteen colours. MPAndroidChart picks a slice colour by its index modulo the list size,
        // so a fourteenth category reuses the first colour.
        int[] colors = new int[]{getResources().getColor(R.color.newred), getResources().getColor(R.color.newyellow), getResources().getColor(R.color.newgreen), getResources().getColor(R.color.newcyan), getResources().getColor(R.color.newdarkblue), getResources().getColor(R.color.newpink), getResources().getColor(R.color.newdarkgreen), getResources().getColor(R.color.newbrown), getResources().getColor(R.color.newdarkpink), getResources().getColor(R.color.newgrey), getResources().getColor(R.color.newblue), getResources().getColor(R.color.newdarkbrown), getResources().getColor(R.color.newlightyellow)};

        for (CategoryReportResGet datas : originalDataC) {
            ProductName = datas.getProdCatName();
            // Categories without an amount get a placeholder slice of 2
            if (datas.getTotalAmt() != null && datas.getTotalAmt() != 0) {
                totalAmt = datas.getTotalAmt();
                overalltmtamt += totalAmt;
            } else {
                totalAmt = 2;
            }
            // The overall total text is rewritten after each slice, ending with the sum over all
            // real totals of this load plus whatever overalltmtamt held before.
            overallpiechat.setText(String.valueOf(overalltmtamt));
            entries.add(new PieEntry((float) totalAmt, ProductName));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        Collections.reverse(entries);
        for (PieEntry entry : entries) {
            String productname = entry.getLabel();
            float totalamtnew = entry.getValue();
            int valuenew;
            // Each label becomes "name ( value )" with the value cut to a whole number, so 150.75
            // shows as 150. A value of 2 is read as the placeholder and shown as 0, which also
            // happens to any real total that truncates to 2, such as 2.6.
            double val = Double.parseDouble(String.valueOf(totalamtnew));
            int totalammt = (int) val;
            if (totalammt == 2) {
                valuenew = 0;
            } else {
                valuenew = totalammt;
            }
            Log.d("valueonetwo", "setUpPieChartDashboard: " + valuenew);
            String labelN = productname + " ( " + valuenew + " )";
            entry.setLabel(labelN);
        }
        // Values are not drawn on the slices and entry labels are off further down, so the legend
        // is the only place the name and amount appear.
        dataSet.setDrawValues(false);
        dataSet.setValueTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        dataSet.setColors(colors);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(12f);
        dataSet.setValueLineColor(Color.RED);
        dataSet.setValueLinePart1OffsetPercentage(80f);

        PieData data = new PieData(dataSet);

        PieChart.setData(data);
        PieChart.getDescription().setEnabled(false);
        PieChart.setUsePercentValues(false);
        PieChart.setDrawHoleEnabled(false);
        PieChart.setTransparentCircleRadius(0);
        PieChart.animateY(1000, Easing.EaseOutBounce);
        PieChart.setDrawCenterText(false);
        PieChart.setCenterTextSize(14f);
        PieChart.setCenterTextColor(Color.BLACK);
        PieChart.setRotationEnabled(false);
        PieChart.setDrawEntryLabels(false);
        PieChart.setDrawMarkers(false);
        PieChart.getLegend().setEnabled(true);
        Legend legend = PieChart.getLegend();
        legend.setEnabled(true);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        // Legend text is 12 on devices ScreenUtils reports as Mobile and 16 on the rest.
        if (ScreenUtils.getDeviceType(getApplicationContext()).equalsIgnoreCase("Mobile")) {
            PieChart.getLegend().setTextSize(12f);
        } else {
            PieChart.getLegend().setTextSize(16f);
        }
        PieChart.getLegend().setTextColor(Color.BLACK);
        legend.setYEntrySpace(7f);
        // Forces a redraw with the new data and settings.
        PieChart.invalidate();

    }

    /**
     * Printing is two-step: a receiver is built and passed to Commonmethods.printUsb, and the job
     * only runs once a broadcast with the com.android.example.USB_PERMISSION action arrives with
     * permission granted and a device attached. The print uses the date texts as shown in the
     * boxes, both print lists and the mode flag, so it reflects whatever the last loads left in
     * itemWiseData or itemWiseDataC.
     */
    private void printMethod() {
        if (usbvalue == true) {
            Log.d("usbvalue_print", "sendResponse4: " + usbReceiver);
            // Each press replaces the field with a new receiver, so onDestroy can only unregister
            // the latest one.
            usbReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("com.android.example.USB_PERMISSION".equals(action)) {
                        // Locks on the receiver object itself, so two deliveries to the same
                        // receiver do not start the job at the same time.
                        synchronized (this) {
                            final UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                            // A denied permission or a missing device starts nothing, and the
                            // receiver does not unregister itself in that case.
                            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                                if (usbManager != null && usbDevice != null) {
                                    final AsyncEscPosPrint.OnPrintFinished OnfinishPrint = new AsyncEscPosPrint.OnPrintFinished() {
                                        @Override
                                        public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                                            Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");

                                        }

                                        @Override
                                        public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                                            Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
                                        }
                                    };

                                    // The print runs through AsyncUsbEscPosPrint. Both callbacks
                                    // only log, so the user sees no message on error or on
                                    // success.
                                    new AsyncUsbEscPosPrint(context, OnfinishPrint).execute(Commonmethods.getAsyncEscPosPrinterItemWise(ItemWiseSalesReport.this, new UsbConnection(usbManager, usbDevice), selectfromdate.getText().toString(), selectdateto.getText().toString(), itemWiseData, itemWiseDataC, SwitchVariable, BranchName_GLOBAL));

                                    // Unregister receiver after use
                                    try {
                                        // Unregistered right after the job is started, not after
                                        // it finishes. If it was already unregistered, the
                                        // IllegalArgumentException is logged and ignored.
                                        unregisterReceiver(usbReceiver);
                                        Log.d("usbReceiver", "Receiver unregistered after use");
                                    } catch (IllegalArgumentException e) {
                                        Log.e("usbReceiver", "Unregister failed", e);
                                    }
                                }
                            }
                        }
                    }
                }
            };
            Log.d("usbReceiver", "sendResponse4: " + usbReceiver);
            Commonmethods.printUsb(this, usbReceiver);
        }
    }

    /**
     * Selecting a user only stores the id and name and resets the pie total. The reports use the
     * id on the next submit or mode switch.
     */
    private void populateSpinner() {
        userName.setItems(userNameList);
        userName.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                // The position maps straight into userIdList because both lists are filled in the
                // same order by getReportLogin.
                userModeID = userIdList.get(position);
                overalltmtamt = 0;
                userModeNameList = userNameList.get(position);
                Log.d("usermodenameitem", "onItemSelected: " + userModeNameList);
                Log.d("usermodeiditem", "onItemSelected: " + userModeID);
            }
        });

        // Shows the All Users text. userModeID keeps its current value, which is 0 on the first
        // fill.
        userName.setText("All Users");
    }

    /**
     * Loads the branch's users and rebuilds both spinner lists: All Users with id 0 first, then
     * each user whose active status is "A", ignoring case. The returned reference is the
     * userNameList field itself, which the reply fills later, so at return it still holds the
     * previous contents.
     */
    private List<String> getReportLogin() {
        NetworkConnection.showLoader(this);
        APIClientCommonNew request = APIClientCommonNew.getapiClient();
        Call<ReportsSpinnerMainGet> call = request.getapiInterface().getReportLogin(BranchId, "AE");
        call.enqueue(new Callback<ReportsSpinnerMainGet>() {
            @Override
            public void onResponse(@NonNull Call<ReportsSpinnerMainGet> call, @NonNull Response<ReportsSpinnerMainGet> response) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("Response_itemModel", "on Respponsee " + response.raw());

                // Only the status is checked; the body and its data list are read directly after
                // it.
                if (response.isSuccessful()) {
                    ReportsSpinnerMainGet main = response.body();
                    List<ReportsSpinnerMainRes> responseData = main.getData();
                    // Both lists are cleared before the refill, so a repeated load does not
                    // duplicate entries and the indices stay aligned.
                    userNameList.clear();
                    userIdList.clear();
                    userNameList.add("All Users");
                    userIdList.add(0);
                    for (ReportsSpinnerMainRes item : responseData) {
                        if (item.getActiveStatus().equalsIgnoreCase("A")) {
                            userNameList.add(item.getUserName());
                            // The id is turned into its string form and parsed back into an
                            // Integer.
                            userIdList.add(Integer.valueOf(String.valueOf(item.getUserId())));
                        }
                    }
                    populateSpinner();
                    userName.setText("All Users");
                }
            }

            @Override
            public void onFailure(Call<ReportsSpinnerMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                // A network failure leaves the spinner lists as they were and only shows a toast.
                Toast.makeText(ItemWiseSalesReport.this, "No Data Found", Toast.LENGTH_LONG).show();
            }
        });
        return userNameList;
    }


    /**
     * Fetches the item report. The print list is cleared first and refilled only when a non-empty
     * list arrives. A null data list and an empty one both show the no-data image and zero totals.
     */
    private void getItemWisereport() {
        itemWiseData.clear();
        NetworkConnection.showLoader(this);
        Log.d("itemwiseRptraw", "Fetching data with params: " +
                "CompId=" + CompId + ", " +
                "BranchId=" + BranchId + ", " +
                "AppId=" + AppId + ", " +
                "FromDate=" + fromDateValue + ", " +
                "ToDate=" + toDateValue + ", " +
                "UserModeID=" + userModeID);
        APIClientNew request = APIClientNew.getapiClient();
        // Takes the same filters as the category request, without its extra last argument.
        Call<ItemWiseMainGet> call = request.getapiInterface().getItemWisereport(CompId, BranchId, AppId, fromDateValue, toDateValue, userModeID);
        call.enqueue(new Callback<ItemWiseMainGet>() {
            @Override
            public void onResponse(@NonNull Call<ItemWiseMainGet> call, @NonNull Response<ItemWiseMainGet> response) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("itemwiseRptraw", "Raw Response: " + response.raw());
                // An unsuccessful status or a missing body shows only a toast, and the rows and
                // totals from the previous load stay on screen.
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("itemwiseRptraw", "Response Body: " + new Gson().toJson(response.body()));
                    OriginalData = response.body().getData() != null ? response.body().getData() : new ArrayList<>();
                    // The totals start from zero with the tax, pre-order and charges rows hidden;
                    // rows with amounts fill them below, so no earlier load's figures stay shown.
                    netAmount.setText("0.0");
                    billAmount.setText("0.0");
                    taxamtlayout.setVisibility(View.GONE);
                    preorderlay.setVisibility(View.GONE);
                    chargesLay.setVisibility(View.GONE);
                    // Tests the reply's own list, because OriginalData was just set to an empty
                    // list when that list was null.
                    if (response.body().getData() == null) {
                        Log.e("itemwiseRptraw", "OriginalData is null");
                        Toast.makeText(ItemWiseSalesReport.this, "No data received", Toast.LENGTH_SHORT).show();
                        noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else if (!OriginalData.isEmpty()) {
                        // netAmountValue starts at 0 and is never added to, so the net shown is
                        // bill plus tax plus the last pre-order plus charges.
                        double netAmountValue = 0, billAmountValue = 0, taxAmountValue = 0, preorderAmountValue = 0, ChargesAmountValue = 0;
                        for (ItemWiseMainRes item : OriginalData) {
                            Log.d("itemwiseRptraw", "Item: " + item.toString());
                            billAmountValue += item.getBillAmount() != null ? item.getBillAmount() : 0;
                            taxAmountValue += item.getTaxAmt() != null ? item.getTaxAmt() : 0;
                            // Only the last row's pre-order amount is kept
                            preorderAmountValue = item.getPreOrderNetAmount() != null ? item.getPreOrderNetAmount() : 0;
                            ChargesAmountValue += item.getExtrachargeAmount()!= null? item.getExtrachargeAmount(): 0;
                            Log.d("mnetAmountValue", "onResponse: " + netAmountValue);
                            Log.d("mbillAmountValue", "onResponse: " + billAmountValue);
                            Log.d("mtaxAmountValue", "onResponse: " + taxAmountValue);
                            Log.d("mpreorderAmountValue", "onResponse: " + preorderAmountValue);
                            Log.d("mChargesAmountValue", "onResponse: " + ChargesAmountValue);
                        }
                        if (taxAmountValue > 0) {
                            taxamtlayout.setVisibility(View.VISIBLE);
                            taxAmount.setText(String.valueOf(taxAmountValue));
                        }
                        if (preorderAmountValue > 0) {
                            preorderlay.setVisibility(View.VISIBLE);
                            preOrderAmount.setText(String.valueOf(preorderAmountValue));
                        }
                        if (ChargesAmountValue > 0){
                            chargesLay.setVisibility(View.VISIBLE);
                            Chargestxt.setText(String.valueOf(ChargesAmountValue));
                        }
                        // For example, rows with bill 100.0 and 50.0, tax 6.0 and 3.0, pre-order
                        // 0.0 then 20.0, and charges 5.0 and 0.0 give bill 150.0 and net 184.0.
                        netAmount.setText(String.valueOf(netAmountValue + billAmountValue + taxAmountValue + preorderAmountValue + ChargesAmountValue));
                        Log.d("TAG", "onResponse: " + netAmountValue + "~" + billAmountValue + "~" + taxAmountValue + "~" + preorderAmountValue + "~" + ChargesAmountValue);
                        billAmount.setText(String.valueOf(billAmountValue));
                        // The print list gets the same rows as the table.
                        itemWiseData.addAll(OriginalData);
                        Log.d("itemwiseRptraw", "Adapter Data Count: " + response.body().getData().size());
                        // The table shows the full reply; any search text already in the box is
                        // not reapplied until it is edited again.
                        ItemWiseSalesReportAdapter dataAdapter = new ItemWiseSalesReportAdapter(ItemWiseSalesReport.this, OriginalData, filteredDataC, SwitchVariable);

                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ItemWiseSalesReport.this));
                        recyclerView.setAdapter(dataAdapter);
                        noData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // The totals keep the 0.0 values and hidden rows set just above.
                        Log.d("itemwiseRptraw", "Data list is empty");
                        noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    Log.e("itemwiseRptraw", "Response not successful: " + response.message());
                    Toast.makeText(ItemWiseSalesReport.this, "Something went wrong with the response", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemWiseMainGet> call, @NonNull Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.e("itemwiseRptraw", "Failed with: " + t.toString() + " | URL: " + call.request().url());
                Toast.makeText(ItemWiseSalesReport.this, "Network request failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Makes the same request as getItemWisereport and fills the same views. It checks only the
     * status, reads the amounts directly, and does not reset the totals or hide the tax, pre-order
     * and charges rows first, so an empty reply leaves the previous totals shown.
     */
    private void getItemWisereports() {
        itemWiseData.clear();
        NetworkConnection.showLoader(this);
        APIClientNew request = APIClientNew.getapiClient();
        Call<ItemWiseMainGet> call = request.getapiInterface().getItemWisereport(CompId, BranchId, AppId, fromDateValue, toDateValue, userModeID);
        call.enqueue(new Callback<ItemWiseMainGet>() {
            @Override
            public void onResponse(@NonNull Call<ItemWiseMainGet> call, @NonNull Response<ItemWiseMainGet> response) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("itemwiseRptraw", "onResponse: " + response.raw());
                if (response.isSuccessful()) {
                    OriginalData = response.body().getData() != null ? response.body().getData() : new ArrayList<>();
                    if (OriginalData.isEmpty()) {
                        noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        double netAmountValue = 0, billAmountValue = 0, taxAmountValue = 0, preorderAmountValue = 0, ExtraChargesAmountValue = 0;
                        for (ItemWiseMainRes item : OriginalData) {
                            billAmountValue += item.getBillAmount();
                            taxAmountValue += item.getTaxAmt();
                            preorderAmountValue = item.getPreOrderNetAmount();
                            ExtraChargesAmountValue += item.getExtrachargeAmount();
                            Log.d("vnetAmountValue", "onResponse: " + netAmountValue);
                            Log.d("vbillAmountValue", "onResponse: " + billAmountValue);
                            Log.d("vtaxAmountValue", "onResponse: " + taxAmountValue);
                            Log.d("vpreorderAmountValue", "onResponse: " + preorderAmountValue);
                            Log.d("vExtraChargesAmountValue", "onResponse: " + ExtraChargesAmountValue);
                        }
                        if (taxAmountValue > 0) {
                            taxamtlayout.setVisibility(View.VISIBLE);
                            taxAmount.setText(String.valueOf(taxAmountValue));
                        }
                        if (preorderAmountValue > 0) {
                            preorderlay.setVisibility(View.VISIBLE);
                            preOrderAmount.setText(String.valueOf(preorderAmountValue));
                        }
                        if (ExtraChargesAmountValue > 0){
                            chargesLay.setVisibility(View.VISIBLE);
                            Chargestxt.setText(String.valueOf(ExtraChargesAmountValue));
                        }
                        netAmount.setText(String.valueOf(netAmountValue + billAmountValue + taxAmountValue + preorderAmountValue+ ExtraChargesAmountValue));
                        billAmount.setText(String.valueOf(billAmountValue));
                        itemWiseData.addAll(OriginalData);
                        Log.d("getList", "onResponse: " + response.raw());
                        ItemWiseSalesReportAdapter dataAdapter = new ItemWiseSalesReportAdapter(ItemWiseSalesReport.this, response.body().getData(), filteredDataC, SwitchVariable);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ItemWiseSalesReport.this));
                        recyclerView.setAdapter(dataAdapter);
                        noData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(ItemWiseSalesReport.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(@NonNull Call<ItemWiseMainGet> call, @NonNull Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(ItemWiseSalesReport.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * super finishes this activity, then the dashboard report screen is started, so back opens
     * that screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(ItemWiseSalesReport.this, DashBoardReport.class));
    }
    /**
     * Both unregister calls are wrapped because unregistering a receiver that is not registered
     * throws. The USB receiver may already have unregistered itself after a print.
     */
    @Override
    protected void onDestroy() {
        // Unregister the USB receiver
        if (usbReceiver != null) {
            try {
                unregisterReceiver(usbReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            usbReceiver = null; // Clear the reference
        }

        // Unregister the other receiver and bring the task to the front
        try {
            // The unregister and the task move share one try, so if the unregister throws, the
            // task is not moved to the front.
            unregisterReceiver(receiver);
            ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            mActivityManager.moveTaskToFront(getTaskId(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // super runs last, after both receivers have been released.
        super.onDestroy();
    }

}
