/*
 * Shows an estimate sales report for a chosen date range and user, either per item or per product
 * category, with totals, a prefix search, a category pie chart and USB receipt printing. onCreate
 * reads company, branch, app and user ids from shared preferences and wires the views. It then
 * checks once for a USB printer, requests the user list and fetches today's item report.
 * SwitchVariable ("I" or "C") picks which of the two Retrofit fetches runs and which list the
 * search, table and totals use; both report callbacks recheck it and stop before touching the
 * table when the mode changed while the request was out. fromDateValue, toDateValue and userModeID
 * are set by the pickers and the spinner and only read by the next fetch, so a change takes effect
 * on Submit or a mode switch. Printing needs a nonzero net amount and a printer found at startup,
 * and hands the stored print lists to a USB permission receiver that prints and closes the screen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.itemwiseestimate;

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
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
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

public class ItemWiseMobile extends AppCompatActivity {
    Button submit;
    EditText selectfromdate, selectdateto, eSearchT;
    MaterialSpinner userName;
    RecyclerView recyclerView;
    TextView netAmount, totalBill, ToolbarText;
    /**
     * filteredData starts null and is only built by the search box. OriginalData holds the last
     * full item-wise reply and is what the search filters, so each new fetch replaces the search
     * base.
     */
    private List<ItemWiseMainRes> filteredData, OriginalData = new ArrayList<>();
    SharedPreferences getAllGlobalValues;
    /**
     * Read from shared preferences in onCreate, 0 when absent. AppId, CompId and BranchId go into
     * both report requests, and BranchId also selects the user list.
     */
    int AppId, CompId, BranchId, UserId = 0;
    String AppName_Global, BranchName_GLOBAL, CompName_GLOBAL;
    ImageView FilterT, CloseEditTextT, noData;
    LinearLayout print;
    /**
     * Category counterparts of the item lists above: filteredDataC is null until a category search
     * runs, and OriginalDataC holds the last category reply.
     */
    private List<CategoryReportResGet> filteredDataC, OriginalDataC = new ArrayList<>();
    /**
     * Filled together by getReportLogin, so index i of one list matches index i of the other; the
     * spinner position indexes both.
     */
    public List<String> userNameList = new ArrayList<>();
    public List<Integer> userIdList = new ArrayList<>();
    /**
     * Id of the user picked in the spinner, sent with every report request; it is 0 until a
     * selection is made, which is also the id given to "All Users".
     */
    int userModeID = 0;
    Switch switchSalesReport, switchcategory;
    String userModeNameList = "";
    /**
     * Copies of the last successful replies, kept for printing. Each fetch clears its list first,
     * so after a failed fetch the matching list is empty.
     */
    List<ItemWiseMainRes> itemWiseData = new ArrayList<>();
    List<CategoryReportResGet> itemWiseDataC = new ArrayList<>();
    /**
     * Date values sent to the API: yyyy-MM-dd when set at startup, yyyy/MM/dd after a pick from a
     * date dialog.
     */
    String fromDateValue, toDateValue;
    Toolbar toolback;
    LinearLayout toggleSwitchLay, itemWiseSalesLayout, pichartitemwise, lineartabledata, linearpichart;
    FrameLayout linearnetamt;
    TextView headerName, overallpiechat;
    /**
     * Report mode, "I" for item-wise and "C" for category-wise. Only switchSalesReport changes it;
     * Submit, the search box, both fetch callbacks and printing branch on it.
     */
    String SwitchVariable = "I";
    /**
     * The field shares the chart class's simple name; Java resolves that name to the variable
     * first, so calls such as PieChart.setData go to this field.
     */
    PieChart PieChart;
    /**
     * Scratch values written for each entry inside setpiechartdata; afterwards they hold the last
     * entry's values.
     */
    String ProductName;
    private double totalAmt;
    /**
     * usbvalue is set once in onCreate from the printer probe and gates the Print button;
     * bluetoothvalue is only logged.
     */
    boolean bluetoothvalue = false, usbvalue = false;
    /**
     * Whole-number running sum of category amounts, shown in overallpiechat. setpiechartdata adds
     * onto it, so Submit and both mode switches set it to 0 before fetching.
     */
    int overalltmtamt=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_wise_mobile);
        CommonConstatnts.CrashHandler(this);

        // Every id falls back to 0 and every name to an empty string when the preference file
        // lacks the key.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);

        Log.d("ALLDetails", "onCreate: "+AppId+"~"+CompId+"~"+BranchId);

        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: "+AppId+"~"+CompId+"~"+BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);
        submit = findViewById(R.id.submit);
        noData = findViewById(R.id.noData);
        selectfromdate = findViewById(R.id.selectfromdate);
        selectdateto = findViewById(R.id.selectdateto);
        recyclerView = findViewById(R.id.recyclerView);
        netAmount = findViewById(R.id.netAmount);
        totalBill = findViewById(R.id.totalBill);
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

        // Submit reloads the report for the current mode with the current dates and user. The
        // grand total is reset first, because setpiechartdata adds onto it.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overalltmtamt=0;
                if (SwitchVariable.equals("I")) {
                    getItemWisereport();
                } else {
                    getCatWiseReport();
                }
            }
        });
        // Checked means category mode: the header and switch label change, the pie-chart toggle
        // appears and the category report is fetched. Unchecked returns to item mode and also
        // unchecks switchcategory. If switchcategory was on, its listener then restores the table
        // and net-amount views and hides the chart.
        switchSalesReport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    SwitchVariable = "C";
                    headerName.setText("CATEGORY NAME");
                    switchSalesReport.setText("Category Wise Sales Report");
                    overalltmtamt=0;
                    pichartitemwise.setVisibility(View.VISIBLE);
                    getCatWiseReport();

                } else {
                    SwitchVariable = "I";
                    headerName.setText("ITEM NAME");
                    pichartitemwise.setVisibility(View.GONE);
                    overalltmtamt=0;
                    switchSalesReport.setText("Item Wise Sales Report");
                    switchcategory.setChecked(false);
                    getItemWisereport();
                }

            }
        });
        // Swaps the table and net-amount area for the pie chart while checked. It changes views
        // only and fetches nothing, so the chart shows whatever the last category reply drew.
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

        // Opens the dashboard without finishing this activity.
        toolback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ItemWiseMobile.this, DashboardScreenMobile.class));
            }
        });
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The net amount text is the only check that there is something to print. Example:
                // after an empty item reply it reads "0" and the toast shows. An empty category
                // reply leaves "0.0", which passes the string test but parses to 0. Amounts 120.5
                // and 79.5 give "200.0", which parses to 200, so printing proceeds if a printer
                // was found.
                if (netAmount.getText().toString().length() != 0 && !netAmount.getText().toString().equalsIgnoreCase("0") && Double.parseDouble(netAmount.getText().toString()) != 0) {
                    if (usbvalue == false) {
                        Toast.makeText(ItemWiseMobile.this, "Please Connect Printer!!!", Toast.LENGTH_SHORT).show();
                    } else {
                        printMethod();
                    }
                } else {
                    Toast.makeText(ItemWiseMobile.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The printer is probed only here, so one plugged in after the screen opens is not seen
        // until the activity is created again. A null connection, a null manager or any exception
        // during the probe leaves usbvalue false.
        try {
            UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(this);
            UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
            Log.d("usbManager", "onCreate: "+usbManager+"-"+usbConnection);
            if (usbConnection == null || usbManager == null) {
                usbvalue = false;
            }else {
                usbvalue = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            usbvalue = false;
            Log.d("usbConnection_ex", "onCreate: "+e.getLocalizedMessage());
        }
        Log.d("bluetoothvalue", "onCreate: "+bluetoothvalue+"-"+usbvalue);
        // Starts the user-list request. The spinner is filled only when the reply arrives, while
        // the item report below is requested at the same time.
        getReportLogin();
        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (SwitchVariable.equals("I")) {
                    // The filter always starts from OriginalData rather than the previous result,
                    // so deleting characters widens the list again.
                    filteredData = new ArrayList<>();
                    for (ItemWiseMainRes data : OriginalData) {
                        if (data.getProdName().toLowerCase().startsWith(editable.toString().toLowerCase())) {
                            filteredData.add(data);
                        }
                    }
                    int size = filteredData.size();
                    // Only the table changes; netAmount and totalBill keep the unfiltered totals,
                    // and the print lists are not filtered.
                    ItemWiseAdapterone adapter = new ItemWiseAdapterone(ItemWiseMobile.this, filteredData, filteredDataC, SwitchVariable);
                    recyclerView.setAdapter(adapter);
                } else {

                    // Same prefix filter, over OriginalDataC by category name.
                    filteredDataC = new ArrayList<>();
                    for (CategoryReportResGet datas : OriginalDataC) {
                        if (datas.getProdCatName().toLowerCase().startsWith(editable.toString().toLowerCase())) {
                            filteredDataC.add(datas);
                        }
                    }
                    int size = filteredDataC.size();
                    ItemWiseAdapterone adapter = new ItemWiseAdapterone(ItemWiseMobile.this, filteredData, filteredDataC, SwitchVariable);
                    recyclerView.setAdapter(adapter);
                }

            }
        });
        // Two renderings of today: dd-MM-yyyy for the date boxes and yyyy-MM-dd for the request
        // values, each field zero-padded, so day 5 of month 3 shows as "05-03-" followed by the
        // year.
        String currentDates = String.format(Locale.getDefault(), "%02d-%02d-%04d",
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                Calendar.getInstance().get(Calendar.MONTH) + 1, // Months are zero-indexed, so add 1
                Calendar.getInstance().get(Calendar.YEAR));
        String currentDate = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1, // Calendar.MONTH is 0-based, so add 1
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // Both ends start at today, so the first load covers a single day.
        fromDateValue = currentDate;
        toDateValue = currentDate;
        selectfromdate.setText(currentDates);
        selectdateto.setText(currentDates);
        // The first load always uses item mode, matching the initial SwitchVariable of "I".
        getItemWisereport();

        selectfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a date only changes the stored value; the report is fetched again on
                // Submit.
                overalltmtamt=0;
                showDatePickerDialog(selectfromdate);
            }
        });
        selectdateto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overalltmtamt=0;
                showDatePickerDialog1(selectdateto);
            }
        });
    }

    /**
     * Picks the end date, writing dd/MM/yyyy into the given box and yyyy/MM/dd into toDateValue.
     * The dialog opens on today and cannot go past now.
     */
    private void showDatePickerDialog1(final EditText editText) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Check if the selected date is in the future
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, monthOfYear, dayOfMonth);


                // selectedDate keeps the current time of day from getInstance, so picking today
                // compares as not after the fresh instance and is accepted; only a later day
                // reaches the toast.
                if (selectedDate.after(Calendar.getInstance())) {
                    // Selected date is in the future, show a toast
                    Toast.makeText(getApplicationContext(), "Please select a valid date", Toast.LENGTH_SHORT).show();
                } else {
                    // Selected date is not in the future, update the EditText

                    // Set the selected date to the EditText
                    editText.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
                    // The picker's month is 0-based, hence the +1: picking the third month stores
                    // "/03/".
                    toDateValue = String.format(Locale.getDefault(), "%04d/%02d/%02d", year, monthOfYear + 1, dayOfMonth);
                }
            }
        }, year, month, dayOfMonth);

        // Set the maximum date to today's date
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        // Show the DatePickerDialog
        datePickerDialog.show();
    }

    /**
     * Same as showDatePickerDialog1 but for the start date, storing into fromDateValue.
     */
    private void showDatePickerDialog(final EditText editText) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Check if the selected date is in the future
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, monthOfYear, dayOfMonth);



                if (selectedDate.after(Calendar.getInstance())) {
                    // Selected date is in the future, show a toast
                    Toast.makeText(getApplicationContext(), "Please select a valid date", Toast.LENGTH_SHORT).show();
                } else {
                    // Selected date is not in the future, update the EditText

                    // Set the selected date to the EditText
                    editText.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
                    fromDateValue = String.format(Locale.getDefault(), "%04d/%02d/%02d", year, monthOfYear + 1, dayOfMonth);
                }
            }
        }, year, month, dayOfMonth);

        // Set the maximum date to today's date
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        // Show the DatePickerDialog
        datePickerDialog.show();
    }

    /**
     * Fetches the category report for the stored dates and user with the fixed "PE" code, then
     * stores the list, totals it and redraws the pie chart. The chart is rebuilt even when the
     * mode has since changed to item-wise, but the table and totals are only touched in category
     * mode.
     */
    public void getCatWiseReport() {
        itemWiseDataC.clear();
        NetworkConnection.showLoader(this);
        Log.d("toDateValue", "getCatWiseReport: " + fromDateValue + "~" + toDateValue);
        APIClientNew apiClientNew = APIClientNew.getapiClient();
        Call<CategoryReportMainGet> call = apiClientNew.getapiInterface().getCatWiseReport(CompId, BranchId, AppId, fromDateValue, toDateValue, userModeID, "PE");
        call.enqueue(new Callback<CategoryReportMainGet>() {
            @Override
            public void onResponse(@NonNull Call<CategoryReportMainGet> call, @NonNull Response<CategoryReportMainGet> response) {
                // The loader is dismissed first on every reply, successful or not.
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("progressDialogAAd", "onResponse: " + response.raw());
                    // A reply with no body goes to the toast branch, as an unsuccessful one does; one
                    // with no data list is shown as no data.
                    OriginalDataC = response.body().getData() != null ? response.body().getData() : new ArrayList<>();

                    double netAmountValue = 0;
                    double netTotalBillAmountValue = 0;
                    for (CategoryReportResGet itemC : OriginalDataC) {
                        // A null category amount counts as 0, while bill amounts are added as
                        // returned. Example: amounts 300.0 and null with bills 2 and 1 give
                        // netAmount "300.0" and totalBill "3.0".
                        netAmountValue = netAmountValue + (itemC.getTotalAmt() != null ? itemC.getTotalAmt() : 0);
                        netTotalBillAmountValue = netTotalBillAmountValue + (itemC.getBillAmount());
                    }
                    if (SwitchVariable.equals("C")) {
                        netAmount.setText(String.valueOf(netAmountValue));
                        totalBill.setText(String.valueOf(netTotalBillAmountValue));
                    }
                    // The print copy is filled before the mode check, so a category reply that
                    // arrives in item mode still replaces itemWiseDataC.
                    itemWiseDataC.addAll(OriginalDataC);
                    // Runs before the mode check and does not reset overalltmtamt itself, so the
                    // shown total is only right when the caller zeroed it before the fetch.
                    setpiechartdata(OriginalDataC);
                    if (!SwitchVariable.equals("C")) {
                        return;
                    }
                    // OriginalDataC cannot be null here, so only emptiness decides which branch
                    // runs.
                    if (OriginalDataC != null && !OriginalDataC.isEmpty()) {
                        noData.setVisibility(View.GONE);

                        // The adapter gets the reply's list directly, together with filteredData,
                        // which is null until an item-wise search has run.
                        ItemWiseAdapterone adapter = new ItemWiseAdapterone(ItemWiseMobile.this, filteredData, response.body().getData(), SwitchVariable);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ItemWiseMobile.this));
                        recyclerView.setAdapter(adapter);
                        recyclerView.setVisibility(View.VISIBLE);

                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        // setpiechartdata writes overallpiechat only inside its loop, so an empty
                        // reply would leave the old total; it is cleared here instead.
                        PieChart.clear();
                        overallpiechat.setText("0");
                    }
                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    // Handle the error here, e.g., show a toast or log the error
                    Toast.makeText(ItemWiseMobile.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryReportMainGet> call, @NonNull Throwable t) {
                NetworkConnection.progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds one slice per category in reply order, labels each with its name and whole-number
     * amount, and adds the real amounts into overalltmtamt. The 13 colours go to the data set,
     * which in MPAndroidChart reuses them in order when there are more slices than colours.
     */
    private void setpiechartdata(List<CategoryReportResGet> originalDataC) {
        // View references are looked up again here, so the chart and total label are found even if
        // this runs before the fields are set.
        PieChart = findViewById(R.id.PieChart);
        overallpiechat = findViewById(R.id.overallpiechat);
        ArrayList<PieEntry> entries;
        entries = new ArrayList<>();
        int[] colors;
        colors = new int[]{
                getResources().getColor(R.color.newred),
                getResources().getColor(R.color.newyellow),
                getResources().getColor(R.color.newgreen),
                getResources().getColor(R.color.newcyan),
                getResources().getColor(R.color.newdarkblue),
                getResources().getColor(R.color.newpink),
                getResources().getColor(R.color.newdarkgreen),
                getResources().getColor(R.color.newbrown),
                getResources().getColor(R.color.newdarkpink),
                getResources().getColor(R.color.newgrey),
                getResources().getColor(R.color.newblue),
                getResources().getColor(R.color.newdarkbrown),
                getResources().getColor(R.color.newlightyellow)
        };
        for (CategoryReportResGet datas : originalDataC) {
            ProductName = datas.getProdCatName();
            // Example: amounts 10.7 and 5.6 give overalltmtamt (int)(0 + 10.7) = 10, then (int)(10
            // + 5.6) = 15, because each step truncates. A null or 0 amount adds nothing to the
            // total.
            if (datas.getTotalAmt() != null && datas.getTotalAmt() != 0) {
                totalAmt = datas.getTotalAmt();
                overalltmtamt = (int) (overalltmtamt + totalAmt);


            } else {
                // zero or missing amounts get a small placeholder slice
                totalAmt = 2;
            }
            // The total label is rewritten once per entry and ends on the full sum after the last
            // one.
            overallpiechat.setText(String.valueOf(overalltmtamt));


            entries.add(new PieEntry((float) totalAmt, ProductName));

        }

        PieDataSet dataSet = new PieDataSet(entries, "");


        // The label pass below works on the same PieEntry objects the data set holds, so setLabel
        // changes the text the legend shows.
        Collections.reverse(entries);

        for (PieEntry entry : entries) {
            String productname = entry.getLabel();
            float totalamt = entry.getValue();
            double value = Double.parseDouble(String.valueOf(totalamt));
            // The float value is cut to a whole number for the label, and a value that truncates
            // to 2 is labelled 0 so placeholder slices read as zero. Example: "Oil" at 149.75
            // becomes "Oil ( 149 )", and a missing amount becomes "Oil ( 0 )".
            int valuenew = (int) value;
            if(valuenew == 2){
                valuenew=0;
            }

            Log.d("valueonetwo", "setUpPieChartDashboard: " + valuenew);
            entry.setLabel(productname + " ( " + valuenew + " )"); // Update the label
        }
        // Values and entry labels are not drawn on the slices, so names and amounts appear only in
        // the legend.
        dataSet.setDrawValues(false);

        dataSet.setValueTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        dataSet.setColors(colors);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(12f);
        dataSet.setValueLineColor(Color.RED);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        PieData data;
        data = new PieData(dataSet);
        PieChart.setData(data);
        PieChart.getDescription().setEnabled(false);
        // Slices are sized by raw amounts rather than percentages, and there is no hole or centre
        // text.
        PieChart.setUsePercentValues(false);
        PieChart.setDrawHoleEnabled(false);
        PieChart.setTransparentCircleRadius(0f);
        PieChart.animateY(1000, Easing.EaseOutBounce);
        PieChart.setDrawCenterText(false);
        PieChart.setCenterTextSize(14f);
        PieChart.setCenterTextColor(Color.BLACK);

        // Disable rotation of the chart
        PieChart.setRotationEnabled(false);
        PieChart.setDrawEntryLabels(false);
        PieChart.setDrawMarkers(false);
        PieChart.getLegend().setEnabled(true);
        Legend legend = PieChart.getLegend();
        legend.setEnabled(true);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        // Legend text is 12 on devices ScreenUtils reports as "Mobile" and 16 on any other type.
        if(ScreenUtils.getDeviceType(getApplicationContext()).equalsIgnoreCase("Mobile")){
            PieChart.getLegend().setTextSize(12f);
        }else{
            PieChart.getLegend().setTextSize(16f);
        }
        PieChart.getLegend().setTextColor(Color.BLACK);
        legend.setYEntrySpace(7f);

        // Forces a redraw so the new data shows without waiting for another layout pass.
        PieChart.invalidate();

    }

    /**
     * Replaced on each print request and unregistered in onDestroy.
     */
    private BroadcastReceiver usbReceiver;
    /**
     * Acts only when usbvalue is true, which the Print button has already checked.
     */
    private void printMethod() {
        if (usbvalue == true) {
            {
                Log.d("usbvalue_print", "sendResponse4: " + usbReceiver);

                usbReceiver = new BroadcastReceiver() {
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        // Only the broadcast with this action string proceeds. A denied permission
                        // or a missing device or manager does nothing and leaves the screen open.
                        if ("com.android.example.USB_PERMISSION".equals(action)) {
                            synchronized (this) {
                                UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                                    if (usbManager != null && usbDevice != null) {
                                        // REALIZE THE PRINT HERE WITH ASYNC TASK
                                        AsyncEscPosPrint.OnPrintFinished printFinishedListener = new AsyncEscPosPrint.OnPrintFinished() {
                                            @Override
                                            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                                                android.util.Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
                                            }

                                            @Override
                                            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                                                android.util.Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
                                            }
                                        };
                                        // The receipt is built from the date box texts, both print
                                        // lists and the current mode, so it shows the dates in the
                                        // boxes even if no fetch followed the last pick. finish()
                                        // runs right after execute and does not wait for printing
                                        // to end.
                                        new AsyncUsbEscPosPrint(context, printFinishedListener)
                                              .execute(Commonmethods.getAsyncEscPosPrinterItemWise(ItemWiseMobile.this, new UsbConnection(usbManager, usbDevice), selectfromdate.getText().toString(), selectdateto.getText().toString(), itemWiseData, itemWiseDataC, SwitchVariable, BranchName_GLOBAL));
                                        finish();
                                    }
                                }
                            }
                        }
                    }
                };
                Log.d("usbReceiver", "sendResponse4: " + usbReceiver);

                // The activity stays open until the permission reply arrives. The receiver then
                // starts the async print and closes the activity.
                Commonmethods.printUsb(this, usbReceiver);
            }
        }

    }

    /**
     * Loads the names into the spinner and, on selection, stores the matching id from userIdList
     * by position; nothing is refetched until Submit or a mode switch.
     */
    private void populateSpinner() {

        userName.setItems(userNameList);

        userName.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Position 0 is "All Users" with id 0, so choosing it again restores the initial
                // filter.
                userModeID = userIdList.get(position);
                overalltmtamt=0;
                userModeNameList = userNameList.get(position);
                Log.d("usermodenameitem", "onItemSelected: " + userModeNameList);
                Log.d("usermodeiditem", "onItemSelected: " + userModeID);
            }
        });
        userName.setText("All Users");
    }

    /**
     * Requests the branch's users with the "AE" code and rebuilds both lists with "All Users"
     * first. Only entries whose status equals "A", in either case, are kept. The list returned is
     * the field the callback fills later, so at return time it still holds the previous contents.
     */
    private List<String> getReportLogin() {
        NetworkConnection.showLoader(ItemWiseMobile.this);

        APIClientCommonNew apiClient = APIClientCommonNew.getapiClient();
        Call<ReportsSpinnerMainGet> call = apiClient.getapiInterface().getReportLogin(BranchId, "AE");
        call.enqueue(new Callback<ReportsSpinnerMainGet>() {
            @Override
            public void onResponse(@NonNull Call<ReportsSpinnerMainGet> call, @NonNull Response<ReportsSpinnerMainGet> response) {
                NetworkConnection.progressDialog.dismiss();

                Log.d("Response_itemModel", "on Respponsee " + response.raw());

                // Only a successful reply rebuilds the lists and spinner. Otherwise the spinner
                // keeps what it had, which on first load is nothing.
                if (response.isSuccessful()) {
                    ReportsSpinnerMainGet main = response.body();

                    List<ReportsSpinnerMainRes> responseData = main.getData();

                    userNameList.clear();
                    userIdList.clear();

                    userNameList.add("All Users");
                    userIdList.add(0);
                    for (ReportsSpinnerMainRes item : responseData) {
                        if (item.getActiveStatus().equalsIgnoreCase("A")) {
                            userNameList.add(item.getUserName());
                            userIdList.add(Integer.valueOf(String.valueOf(item.getUserId())));
                        }
                    }


                    populateSpinner();
                    userName.setText("All Users");


                }
            }

            @Override
            public void onFailure(@NonNull Call<ReportsSpinnerMainGet> call, @NonNull Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(ItemWiseMobile.this, "No Data Found", Toast.LENGTH_LONG).show();
            }
        });
        return userNameList;
    }

    /**
     * Fetches the item-wise estimate report with the fixed "E" code for the stored dates and user,
     * then fills the totals and the table and keeps a print copy. If the mode has changed to
     * category when the reply arrives, only OriginalData is updated.
     */
    private void getItemWisereport() {
        itemWiseData.clear();
        NetworkConnection.showLoader(ItemWiseMobile.this);
        Log.d("itemwiseRptraw", "Fetching data with params: CompId=" + CompId + ", BranchId=" + BranchId + ", AppId=" + AppId + ", FromDate=" +
                fromDateValue + ", ToDate=" + toDateValue + ", UserModeID=" + userModeID);
        APIClientNew apiClientNew = APIClientNew.getapiClient();
        Call<ItemWiseMainGet> call = apiClientNew.getapiInterface().getItemWisereportEstimate(CompId, BranchId, AppId, fromDateValue, toDateValue, userModeID, "E");

        call.enqueue(new Callback<ItemWiseMainGet>() {
            @Override
            public void onResponse(@NonNull Call<ItemWiseMainGet> call, @NonNull Response<ItemWiseMainGet> response) {
                NetworkConnection.progressDialog.dismiss();

                // Log raw response
                Log.d("itemwiseRptraw", "Raw Response: " + response.raw());

                if (response.isSuccessful() && response.body() != null) {
                    // Log response body
                    Log.d("itemwiseRptraw", "Response Body: " + new Gson().toJson(response.body()));

                    // Stored before the mode check, so a later item-wise search filters the newest
                    // reply.
                    OriginalData = response.body().getData() != null ? response.body().getData() : new ArrayList<>();
                    if (!SwitchVariable.equals("I")) {
                        return;
                    }
                    // A null list in a successful reply shows the no-data view but leaves
                    // netAmount and totalBill as they were.
                    if (response.body().getData() == null) {
                        Log.e("itemwiseRptraw", "OriginalData is null");
                        Toast.makeText(ItemWiseMobile.this, "No data received", Toast.LENGTH_SHORT).show();
                        noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }

                    // An empty result resets netAmount and totalBill to 0, so earlier totals
                    // are not shown.
                    if (OriginalData.isEmpty()) {
                        Log.d("itemwiseRptraw", "Data list is empty");
                        netAmount.setText("0");
                        totalBill.setText("0");
                        noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Calculate total amounts
                        double netAmountValue = 0;
                        double netTotalBillAmountValue = 0;
                        for (ItemWiseMainRes item : OriginalData) {
                            Log.d("itemwiseRptraw", "Item: " + item.toString());
                            // Example: amounts 50.25 and 49.75 with bills 1 and 2 give netAmount
                            // "100.0" and totalBill "3.0".
                            netAmountValue += item.getTotalAmt();
                            netTotalBillAmountValue += item.getBillAmount();
                        }
                        netAmount.setText(String.valueOf(netAmountValue));
                        totalBill.setText(String.valueOf(netTotalBillAmountValue));

                        // Add data to list and set up adapter
                        itemWiseData.addAll(OriginalData);
                        Log.d("itemwiseRptraw", "Adapter Data Count: " + response.body().getData().size());

                        // filteredDataC is passed as it stands, so the adapter receives whatever the
                        // last category search left there, or null if no search has run.
                        ItemWiseAdapterone adapter = new ItemWiseAdapterone(ItemWiseMobile.this, OriginalData, filteredDataC, SwitchVariable);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ItemWiseMobile.this));
                        recyclerView.setAdapter(adapter);

                        noData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.e("itemwiseRptraw", "Response not successful: " + response.message());
                    Toast.makeText(ItemWiseMobile.this, "Something went wrong with the response", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemWiseMainGet> call, @NonNull Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.e("itemwiseRptraw", "Failed with: " + t.toString() + " | URL: " + call.request().url());
                Toast.makeText(ItemWiseMobile.this, "Network request failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(ItemWiseMobile.this, DashboardScreenMobile.class));
    }

    BroadcastReceiver receiver;

    @Override
    protected void onDestroy() {
        // usbReceiver is unregistered in its own try block and then cleared, so an unregister
        // failure does not stop the rest of teardown.
        if (usbReceiver != null) {
            try {
                unregisterReceiver(usbReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            usbReceiver = null;
        }
        // An exception from unregistering receiver is caught and skips moveTaskToFront; otherwise
        // the task is brought to the front before super.onDestroy runs.
        try {
            unregisterReceiver(receiver);
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            am.moveTaskToFront(getTaskId(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
