/*
 * Shows an estimate sales report for a chosen date range and user, either per item or per
 * category, as a list with net and bill totals, a category pie chart, and an optional USB receipt
 * print. Each fetch runs over Retrofit and writes its result into shared fields: OriginalData and
 * OriginalDataC for the search box, and itemWiseData and itemWiseDataC for printing. The mode flag
 * SwitchVariable ("I" or "C") decides which callback may redraw the list and totals. Picking dates
 * or a user only stores values; nothing reloads until Submit or a mode switch. The pie chart total
 * accumulates in overalltmtamt, so every path that starts a new fetch resets it to 0 first.
 */
package com.example.retailapllication.masters.estimatereports.EstimateItemWise;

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
import com.example.retailapllication.masters.itemwisesalesreport.ItemWiseSalesReportAdapter;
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
 * Activity for the estimate item-wise and category-wise sales report; all state lives in its
 * fields and is shared between the UI listeners and the asynchronous network callbacks.
 */
public class EstimateItemWiseSalesReport extends AppCompatActivity {
    int AppId,CompId,BranchId;
    SharedPreferences getAllGlobalValues;
    String AppName_Global,CompName_GLOBAL, BranchName_GLOBAL;
    EditText selectfromdate, selectdateto;

    TextView netAmount, totalBill;
    Button submit;
    MaterialSpinner userName;
    String fromDateValue, toDateValue, ProductName;
    RecyclerView recyclerView;
    private List<ItemWiseMainRes> OriginalData = new ArrayList<>();
    int UserId = 0;
    private List<ItemWiseMainRes> filteredData;
    private List<CategoryReportResGet> filteredDataC;
    FrameLayout linearnetamt;
    private List<CategoryReportResGet> OriginalDataC = new ArrayList<>();
    ImageView FilterT, noData;
    private BroadcastReceiver usbReceiver;
    ImageView CloseEditTextT;
    EditText eSearchT;
    TextView ToolbarText;
    LinearLayout print;
    Toolbar toolback;
    Switch switchSalesReport, switchcategory;
    LinearLayout itemWiseSalesLayout;
    LinearLayout toggleSwitchLay;
    TextView headerName;
    public List<String> userNameList = new ArrayList<>();
    public List<Integer> userIdList = new ArrayList<>();
    int userModeID=0;
    String userModeNameList="";
    List<ItemWiseMainRes> itemWiseData = new ArrayList<>();
    List<CategoryReportResGet> itemWiseDataC = new ArrayList<>();
    LinearLayout pichartitemwise,lineartabledata,linearpichart;
    PieChart PieChart;
    TextView overallpiechat;
    boolean bluetoothvalue=false;
    boolean usbvalue=false;
    private double totalAmt;
    BroadcastReceiver receiver;
    int overalltmtamt = 0;
    /**
     * Report mode flag: "I" for item-wise, "C" for category-wise. The fetch callbacks, the search
     * filter, the adapter and the print job all read it, so it must be set before a fetch is
     * started.
     */
    String SwitchVariable="I";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is chosen once, from the raw display width in pixels compared with the value
        // dpToPx returns for 600. Both layouts must declare every view id looked up below, or
        // findViewById returns null.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + screenWidth);
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());
        if (screenWidth < thresholdWidthPixels) {
            setContentView(R.layout.activity_item_wise_mobile_screen_estimate);}else {
            setContentView(R.layout.activity_itemwise_main_estimate);
        }
        // Installed before any network or view work, so a crash later in onCreate still passes
        // through the handler.
        CommonConstatnts.CrashHandler(this);
        // Ids default to 0 and names to an empty string when the preference has never been
        // written; these values are sent unchanged in every report request.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0);
        Log.d("ALLDetails", "onCreate: "+AppId +"~"+CompId +"~"+BranchId );
        AppName_Global=getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,"");
        CompName_GLOBAL=getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL,"");
        BranchName_GLOBAL=getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL,"");
        Log.d("ALLDetails", "onCreate: "+AppId +"~"+CompId +"~"+BranchId +"~"+AppName_Global +"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);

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
        linearnetamt                = findViewById(R.id.linearnetamt);
        lineartabledata                = findViewById(R.id.lineartabledata);
        linearpichart                = findViewById(R.id.linearpichart);
        PieChart                = findViewById(R.id.PieChart);
        overallpiechat                = findViewById(R.id.overallpiechat);


        // Submit is the only control that reloads after dates or user change. It fetches both
        // reports on every press; each callback stores its data and redraws only when its mode is
        // active, so printing has both lists.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overalltmtamt = 0;
                getItemWisereport();
                getCatWiseReport();
            }
        });


        // Turning the switch on selects category mode and shows the pie-chart toggle. Turning it
        // off returns to item mode. Each direction sets SwitchVariable before it fetches, because
        // the callback checks the flag to decide whether to draw.
        switchSalesReport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Update the text of the switchSalesReport based on its state
                if (b) {
                    SwitchVariable="C";
                    headerName.setText("Category Name");
                    switchSalesReport.setText("Category Wise Sales Report");
                    overalltmtamt = 0;
                    pichartitemwise.setVisibility(View.VISIBLE);
                    getCatWiseReport();
                } else {
                    SwitchVariable="I";
                    headerName.setText("Item Name");
                    pichartitemwise.setVisibility(View.GONE);
                    overalltmtamt = 0;
                    switchSalesReport.setText("Item Wise Sales Report");
                    // Leaving category mode also unchecks the chart toggle, and its listener then
                    // brings the table and totals back; without this an item report could stay
                    // hidden behind the pie chart.
                    switchcategory.setChecked(false);
                    getItemWisereport();

                }

            }
        });

        // Swaps the list and totals area for the pie chart. No data is reloaded; the chart shows
        // whatever setpiechartdata last drew.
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

        toolback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EstimateItemWiseSalesReport.this, DashBoardReport.class));
            }
        });

        // Printing needs a non-zero net amount and a USB printer seen at start-up.
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three tests are needed. Totals are written either as "0" (empty item result)
                // or via String.valueOf(double), which gives "0.0" for a zero sum. "0.0" passes
                // the string test but parses to 0, so it still shows "No Data Found". Text that
                // does not parse as a number throws here.
                if (netAmount.getText().toString().length() != 0 && !netAmount.getText().toString().equalsIgnoreCase("0") && Double.parseDouble(netAmount.getText().toString()) != 0) {
                    if (!usbvalue) {
                        Toast.makeText(EstimateItemWiseSalesReport.this, "Please Connect Printer!!!", Toast.LENGTH_SHORT).show();
                    } else {
                        printMethod();
                    }
                } else {
                    Toast.makeText(EstimateItemWiseSalesReport.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Printer presence is checked only once, here. A printer plugged in later is not noticed
        // until the screen is created again, and any exception counts as "no printer".
        try {
            UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(this);
            UsbManager usbManager = (UsbManager) this.getSystemService(Context.USB_SERVICE);
            Log.d("usbManager", "onCreate: "+usbManager+"-"+usbConnection);
                if (usbConnection != null && usbManager != null) {
                    usbvalue = true;
                } else {
                    usbvalue = false;
                }
        }
        catch (Exception e) {
            e.printStackTrace();
            usbvalue = false;
            Log.d("usbConnection_ex", "onCreate: " + e.getLocalizedMessage());
        }

        Log.d("bluetoothvalue", "onCreate: "+bluetoothvalue+"-"+usbvalue);

        // Loads the user list for the spinner. Its return value is ignored here because it fills
        // the shared lists asynchronously.
        getReportLogin();

        // Filters the list already loaded by prefix, ignoring case, with no new request. For
        // example "ri" keeps "Rice" but not "Brinjal", and an empty box keeps every row.
        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the list for the current mode is filtered. The other list is passed to the
                // adapter as it was last left, since the adapter takes both lists plus the mode.
                if (SwitchVariable.equals("I")){
                filteredData = new ArrayList<>();
                for (ItemWiseMainRes data : OriginalData) {
                    // Rows whose product name is null would throw here; the filter assumes the
                    // server always sends a name.
                    if (data.getProdName().toLowerCase().startsWith(editable.toString().toLowerCase())) {
                        filteredData.add(data);
                    }
                }
                filteredData.size();
                ItemWiseSalesReportAdapter adapter = new ItemWiseSalesReportAdapter(
                        EstimateItemWiseSalesReport.this,
                        filteredData,
                        filteredDataC,
                        SwitchVariable
                );
                recyclerView.setAdapter(adapter);
            }else{
                    // Category mode filters OriginalDataC on the category name, using the same
                    // prefix rule as the item branch.
                    filteredDataC = new ArrayList<>();
                    for (CategoryReportResGet category : OriginalDataC) {
                        if (category.getProdCatName().toLowerCase().startsWith(editable.toString().toLowerCase())) {
                            filteredDataC.add(category);
                        }
                    }
                    filteredDataC.size();
                    ItemWiseSalesReportAdapter adapter = new ItemWiseSalesReportAdapter(
                            EstimateItemWiseSalesReport.this,
                            filteredData,
                            filteredDataC,
                            SwitchVariable
                    );
                    recyclerView.setAdapter(adapter);
                }
            }
        });

        // Two strings for the same day: currentDates ("dd-MM-yyyy") is shown in the date boxes,
        // and currentDate ("yyyy-MM-dd", built next) is the value sent to the API.
        Calendar calendars = Calendar.getInstance();
        String currentDates = String.format(Locale.getDefault(), "%02d-%02d-%04d",
                calendars.get(Calendar.DAY_OF_MONTH),
                calendars.get(Calendar.MONTH) + 1,
                calendars.get(Calendar.YEAR));
        Calendar calendar = Calendar.getInstance();
        String currentDate = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, // Month indices are zero-based
                calendar.get(Calendar.DAY_OF_MONTH));

        // Both ends of the range start on today, so the first report covers a single day.
        fromDateValue = currentDate ;
        toDateValue = currentDate;
        selectfromdate.setText(currentDates);
        selectdateto.setText(currentDates);
        // The initial load fetches only the item report, which matches the default "I" mode. The
        // category data and pie chart stay empty until Submit is pressed or the mode switch is
        // turned on.
        getItemWisereport();
        // Opening either picker resets the pie total because the next fetch rebuilds it. The new
        // date takes effect only on the next Submit or mode switch.
        selectfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overalltmtamt = 0;
                showDatePickerDialog(selectfromdate);
            }
        });

        selectdateto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overalltmtamt = 0;
                showDatePickerDialog1(selectdateto);
            }
        });
    }

    /**
     * Picker for the end date. It writes toDateValue, while showDatePickerDialog writes
     * fromDateValue; the two are otherwise the same.
     */
    private void showDatePickerDialog1(EditText editText) {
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
                // selectedDate keeps the current time of day and is created before the second
                // Calendar.getInstance(), so picking today is not "after" and is accepted; only
                // later days are rejected. The max date set below already blocks them in the
                // picker itself.
                if (selectedDate.after(Calendar.getInstance())) {
                    Toast.makeText(getApplicationContext(), "Please select a valid date", Toast.LENGTH_SHORT).show();
                } else {
                    // Update the EditText with the selected date
                    editText.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
                    // Update the selected date value
                    toDateValue = String.format(Locale.getDefault(), "%04d/%02d/%02d", year, monthOfYear + 1, dayOfMonth);
                }
            }
        }, year, month, dayOfMonth);

        // Set the maximum selectable date to today's date
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    /**
     * Start-date picker. The box shows "dd/MM/yyyy" and the API value is stored as "yyyy/MM/dd".
     * For example day 5 with month index 2 gives "05/03/…" in the box, because DatePicker months
     * are zero-based.
     */
    private void showDatePickerDialog(EditText editText) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, monthOfYear, dayOfMonth);
                if (selectedDate.after(Calendar.getInstance())) {
                    Toast.makeText(getApplicationContext(), "Please select a valid date", Toast.LENGTH_SHORT).show();
                } else {
                    editText.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
                    // The date is stored with slashes here, while onCreate stores today with
                    // dashes, so the API can receive either form depending on whether a date was
                    // picked.
                    fromDateValue = String.format(Locale.getDefault(), "%04d/%02d/%02d", year, monthOfYear + 1, dayOfMonth);
                }
            }
        }, year, month, dayOfMonth);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Fetches the category-wise estimate report for the current range and user and stores it for
     * the chart, search and print. It redraws the list and totals only in "C" mode.
     */
    public void getCatWiseReport() {
        // Cleared up front so the print list never mixes rows from an earlier range. If the
        // request fails it stays empty.
        itemWiseDataC.clear();
        NetworkConnection.showLoader(this);
        Log.d("toDateValue", "getCatWiseReport: "+fromDateValue+"~"+toDateValue);
        APIClientNew request = APIClientNew.getapiClient();
        // Sends userModeID, where 0 is the id paired with "All Users", and the fixed report code
        // "PE". The item report sends "E".
        Call<CategoryReportMainGet> call = request.getapiInterface().getCatWiseReport(CompId,BranchId, AppId ,fromDateValue,toDateValue,userModeID,"PE");
        call.enqueue(new Callback<CategoryReportMainGet>() {
            @Override
            public void onResponse(Call<CategoryReportMainGet> call, Response<CategoryReportMainGet> response) {
                // Every outcome dismisses the shared loader, so it does not stay on screen after
                // an error or a failure.
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("progressDialogAAd", "onResponse: " + response.raw());
                    // A null data list becomes an empty list, so the totals loop, the chart and
                    // the search filter can iterate without null checks.
                    OriginalDataC = response.body().getData() != null ? response.body().getData() : new ArrayList<>();
                    double netAmountValue = 0.0;
                    double netTotalBillAmountValue = 0.0;
                    for (CategoryReportResGet itemC : OriginalDataC) {
                        netAmountValue += itemC.getTotalAmt();
                        netTotalBillAmountValue += itemC.getBillAmount();
                    }
                    // itemWiseDataC is what printMethod prints; it is filled in both modes so a
                    // later print has the category rows.
                    itemWiseDataC.addAll(OriginalDataC);

                    // The chart is rebuilt before the mode check, so the pie stays current even
                    // while the item list is on screen. The pie total keeps adding up unless a
                    // caller reset overalltmtamt before this fetch.
                    setpiechartdata(OriginalDataC);
                    // In item mode the category data is kept but the list and totals are left to
                    // getItemWisereport, so the two callbacks never overwrite each other's view.
                    if (!SwitchVariable.equals("C")) {
                        return;
                    }
                    // Sums come from getTotalAmt and getBillAmount per row. For rows of 100.5 and
                    // 49.5 the net amount reads "150.0". An empty result therefore shows "0.0".
                    netAmount.setText(String.valueOf(netAmountValue));
                    totalBill.setText(String.valueOf(netTotalBillAmountValue));

                    // An empty category result hides the list, clears the chart and shows 0 as the
                    // pie total, because setpiechartdata writes that label only inside its loop.
                    if(OriginalDataC != null && !OriginalDataC.isEmpty()) {
                        noData.setVisibility(View.GONE);
                        ItemWiseSalesReportAdapter adapter = new ItemWiseSalesReportAdapter(
                                EstimateItemWiseSalesReport.this,
                                filteredData,
                                response.body().getData(),
                                SwitchVariable

                        );
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(EstimateItemWiseSalesReport.this));
                        recyclerView.setAdapter(adapter);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        PieChart.clear();
                        overallpiechat.setText("0");

                    }
                }  else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(EstimateItemWiseSalesReport.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<CategoryReportMainGet> call, Throwable t) {
                // On a network failure only the loader is dismissed. Unlike the item report there
                // is no message, and the previous list and totals stay on screen.
                NetworkConnection.progressDialog.dismiss();
            }
        });
    }

    /**
     * Turns category rows into pie slices labelled with name and whole amount, and adds each real
     * amount to overalltmtamt for the total label.
     */
    private void setpiechartdata(List<CategoryReportResGet> originalDataC) {
        // The chart views are looked up again here, so this method draws into the current layout's
        // views even though onCreate set the same fields.
        PieChart = findViewById(R.id.PieChart);
        overallpiechat = findViewById(R.id.overallpiechat);
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Thirteen colours. For more categories, MPAndroidChart reuses the colours from the start
        // of the list.
        int[] colors = new int[]{getResources().getColor(R.color.newred), getResources().getColor(R.color.newyellow), getResources().getColor(R.color.newgreen),
                getResources().getColor(R.color.newcyan), getResources().getColor(R.color.newdarkblue), getResources().getColor(R.color.newpink),
                getResources().getColor(R.color.newdarkgreen), getResources().getColor(R.color.newbrown), getResources().getColor(R.color.newdarkpink),
                getResources().getColor(R.color.newgrey), getResources().getColor(R.color.newblue), getResources().getColor(R.color.newdarkbrown),
                getResources().getColor(R.color.newlightyellow)};
        // ProductName and totalAmt are activity fields used here only as loop variables; their
        // values after the loop are those of the last category.
        for (CategoryReportResGet category : originalDataC) {

            ProductName = category.getProdCatName();
            // Null or zero amounts get a slice of size 2 so they still appear in the chart and
            // legend, and they are not added to the total.
            if (category.getTotalAmt() != null && category.getTotalAmt()!=0) {
                totalAmt = category.getTotalAmt();
                // overalltmtamt is an int, so the compound assignment truncates: a total of 0 plus
                // 150.75 becomes 150. Each addition truncates separately, so 0.6 + 0.6 adds up to
                // 0.
                overalltmtamt += totalAmt;
            } else {
                // Placeholder slice size for categories without an amount
                totalAmt = 2;

            }
            // The label is rewritten on every pass and ends as the sum of all real amounts. With
            // no categories it is left unchanged here.
            overallpiechat.setText(String.valueOf(overalltmtamt));
            entries.add(new PieEntry((float) totalAmt, ProductName));
        }

        // The data set is built before the reverse and relabelling below, and it reads the same
        // PieEntry objects.
        PieDataSet dataSet = new PieDataSet(entries, "");

        // Reversing changes only the order in which the labels are rewritten. Each label is
        // attached to its own entry, so every slice keeps its own amount.
        Collections.reverse(entries);
        for (PieEntry pieEntry : entries) {
            String productname = pieEntry.getLabel(); // Get existing label
            float totalamt = pieEntry.getValue(); // Get pie slice value
            double value = Double.parseDouble(String.valueOf(totalamt)); // Convert value to double
            // The legend shows the amount truncated to a whole number: a slice of 150.75 reads
            // "Name ( 150 )".
            int intValue = (int) value; // Convert to integer (truncating decimals)
            // A truncated value of 2 is taken as the placeholder set above and shown as 0. An
            // amount between 2 and 3 also reads 0.
            if(intValue == 2.0){
                intValue = 0;
            }
            Log.d("valueonetwo", "setUpPieChartDashboard: " +intValue);
            pieEntry.setLabel(productname + " ( " + intValue + " )");

        }

        // Slice values and entry labels are both hidden, so the legend with the amounts in
        // parentheses is the only place the numbers appear.
        dataSet.setDrawValues(false);
        dataSet.setValueTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        dataSet.setColors(colors);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(12);
        dataSet.setValueLineColor(Color.RED);
        dataSet.setValueLinePart1OffsetPercentage(80f);

        PieData data = new PieData(dataSet);
        // The chart is fully reset with fresh data on each call. The settings below are applied
        // again every time and only the animation plays on each redraw.
        PieChart.setData(data);
        PieChart.getDescription().setEnabled(false);
        PieChart.setUsePercentValues(false);
        PieChart.setDrawHoleEnabled(false);
        PieChart.setTransparentCircleRadius(0f);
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


        // The legend text size depends on the device type string from ScreenUtils: 12 for "Mobile"
        // and 16 for anything else.
        if (ScreenUtils.getDeviceType(getApplicationContext()).equalsIgnoreCase("Mobile")) {
            PieChart.getLegend().setTextSize(12f);
        } else {
            PieChart.getLegend().setTextSize(16f);
        }
        PieChart.getLegend().setTextColor(Color.BLACK);



        legend.setYEntrySpace(7f);


        PieChart.invalidate();

    }

    /**
     * Starts a USB print of the data last loaded. It creates a receiver that prints only when USB
     * permission is granted for the device sent in the broadcast.
     */
    private void printMethod() {
        if (usbvalue) {
            Log.d("usbvalue_print", "sendResponse4: "+usbReceiver );
            // A new receiver replaces any earlier one held in usbReceiver. onDestroy can only
            // unregister the latest.
            usbReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // The action string must match the one used for the permission request in
                    // Commonmethods.printUsb; other broadcasts are ignored.
                    if ("com.android.example.USB_PERMISSION".equals(action)) {
                        synchronized (this) {
                            UsbManager usbManager = (UsbManager) EstimateItemWiseSalesReport.this.getSystemService(Context.USB_SERVICE);
                            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                            // Denied permission, or a missing manager or device, ends here with no
                            // message and no print.
                            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                                if (usbManager != null && usbDevice != null) {
                                    AsyncEscPosPrint.OnPrintFinished onPrintFinished = new AsyncEscPosPrint.OnPrintFinished() {
                                        @Override
                                        public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                                            Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");

                                        }

                                        @Override
                                        public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                                            Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
                                        }
                                    };
                                    // The receipt takes the date text as shown in the boxes, both
                                    // report lists and the mode flag, so it matches the last
                                    // fetch, not a range picked but not yet submitted.
                                    new AsyncUsbEscPosPrint(
                                            context,onPrintFinished)
                                            .execute(Commonmethods.getAsyncEscPosPrinterItemWise(EstimateItemWiseSalesReport.this, new UsbConnection(usbManager, usbDevice),selectfromdate.getText().toString(),selectdateto.getText().toString(),itemWiseData,itemWiseDataC,SwitchVariable,BranchName_GLOBAL));
                                    // The activity is finished right after the print task starts;
                                    // the task keeps running with the receiver's context.
                                    finish();
                                    }
                                }
                            }
                    }
                }
            };
            Log.d("usbReceiver", "sendResponse4: "+usbReceiver );
            // Hands the receiver to the shared USB helper, which triggers the permission flow. The
            // print happens later, when the broadcast arrives.
            // The screen stays open until the permission answer; the receiver closes it once the
            // print job starts.
            Commonmethods.printUsb(this,usbReceiver);

        }
    }

    /**
     * Binds the parallel name and id lists to the spinner. Position n in userNameList maps to
     * userIdList.get(n).
     */
    private void populateSpinner() {
        userName.setItems(userNameList); // Set items to spinner
        userName.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Only the chosen id and name are stored; the report reloads on the next Submit,
                // which sends this id.
                userModeID = userIdList.get(position);
                overalltmtamt = 0;
                userModeNameList = userNameList.get(position);
                Log.d("usermodenameitem", "onItemSelected: "+userModeNameList );
                Log.d("usermodeiditem", "onItemSelected: "+userModeID );

            }
        });
        // Shows "All Users" to match the default userModeID of 0 until a user is picked.
        userName.setText("All Users");
    }

    /**
     * Requests the login users for the branch with code "AE" and refills the spinner lists
     * asynchronously. It returns the shared list at once, before the response arrives, so callers
     * must not rely on its contents.
     */
    private List<String> getReportLogin() {
        NetworkConnection.showLoader(this);
        APIClientCommonNew request = APIClientCommonNew.getapiClient();
        Call<ReportsSpinnerMainGet> call = request.getapiInterface().getReportLogin(BranchId,"AE");
        call.enqueue(new Callback<ReportsSpinnerMainGet>() {
            @Override
            public void onResponse(Call<ReportsSpinnerMainGet> call, Response<ReportsSpinnerMainGet> response) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("Response_itemModel", "on Respponsee " + response.raw());
                // A successful response with a null body or null data list would throw below; an
                // unsuccessful response leaves the spinner unchanged and shows no message.
                if (response.isSuccessful()) {
                    ReportsSpinnerMainGet main = response.body();

                    List<ReportsSpinnerMainRes> responseData = main.getData();
                    userNameList.clear();
                    userIdList.clear();
                    // "All Users" with id 0 is always entry 0, so both lists stay the same length
                    // and index-aligned after the refill.
                    userNameList.add("All Users");
                    userIdList.add(0);
                    for (ReportsSpinnerMainRes item : responseData) {
                        // Only users with active status "A", compared ignoring case, are offered.
                        if (item.getActiveStatus().equalsIgnoreCase("A")) {

                            userNameList.add(item.getUserName());
                            // The id is converted through its string form, which accepts any type
                            // whose text is a whole number; other text throws
                            // NumberFormatException.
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
                Toast.makeText(EstimateItemWiseSalesReport.this, "No Data Found", Toast.LENGTH_LONG).show();
            }
        });
        return userNameList;
    }

    /**
     * Fetches the item-wise estimate report ("E") for the current range and user. It stores the
     * rows for search and print, and draws the list and totals only in "I" mode.
     */
    private void getItemWisereport(){
        itemWiseData.clear();
        NetworkConnection.showLoader(this);
        Log.d("itemwiseRptraw", "Fetching data with params: CompId=" + CompId + ", BranchId=" + BranchId +
                ", AppId=" + AppId + ", FromDate=" + fromDateValue + ", ToDate=" + toDateValue + ", UserModeID=" + userModeID);
        APIClientNew request = APIClientNew.getapiClient();
        // The date values are sent exactly as stored, in dash form at start-up or slash form after
        // a pick.
        Call<ItemWiseMainGet> call = request.getapiInterface().getItemWisereportEstimate(CompId,BranchId, AppId ,fromDateValue,toDateValue,userModeID,"E");
        call.enqueue(new Callback<ItemWiseMainGet>() {
                         @Override
                         public void onResponse(Call<ItemWiseMainGet> call, Response<ItemWiseMainGet> response) {
                             NetworkConnection.progressDialog.dismiss();
                             Log.d("itemwiseRptraw", "Raw Response: " + response.raw());

                             if (response.isSuccessful() && response.body() != null) {
                                 // Log the response body for debugging
                                 Log.d("itemwiseRptraw", "Response Body: " + new Gson().toJson(response.body()));

                                 // Extract original data from response
                                 OriginalData = response.body().getData() != null ? response.body().getData() : new ArrayList<>();
                                 // OriginalData is replaced before this check, so search works on
                                 // fresh rows even when the response arrives after switching to
                                 // category mode.
                                 if (!SwitchVariable.equals("I")) {
                                     return;
                                 }
                                 // A null data list shows a message and hides the list but leaves
                                 // the previous totals, unlike the empty case below.
                                 if (response.body().getData() == null) {
                                     Log.e("itemwiseRptraw", "OriginalData is null");
                                     Toast.makeText(EstimateItemWiseSalesReport.this, "No data received", Toast.LENGTH_SHORT).show();
                                     noData.setVisibility(View.VISIBLE);
                                     recyclerView.setVisibility(View.GONE);
                                     return;
                                 }

                                 // An empty result resets netAmount and totalBill to 0, so earlier
                                 // totals are not shown (nor printed).
                                 if (OriginalData.isEmpty()) {
                                     Log.d("itemwiseRptraw", "Data list is empty");
                                     netAmount.setText("0");
                                     totalBill.setText("0");
                                     noData.setVisibility(View.VISIBLE);
                                     recyclerView.setVisibility(View.GONE);
                                 } else {
                                     // Totals are sums of getTotalAmt and getBillAmount over all
                                     // rows, written as doubles. For rows of 20 and 30 the net
                                     // amount reads "50.0".
                                     double netAmountValue = 0.0;
                                     double netTotalBillAmountValue = 0.0;

                                     // Calculate total amounts
                                     for (ItemWiseMainRes item : OriginalData) {
                                         Log.d("itemwiseRptraw", "Item: " + item.toString());
                                         netAmountValue += item.getTotalAmt();
                                         netTotalBillAmountValue += item.getBillAmount();
                                     }

                                     // Update TextViews
                                     netAmount.setText(String.valueOf(netAmountValue));
                                     totalBill.setText(String.valueOf(netTotalBillAmountValue));
                                     // itemWiseData is filled only here, so a null or empty result
                                     // leaves the print list empty after the clear at the start.
                                     itemWiseData.addAll(OriginalData);

                                     // Initialize adapter with the original data
                                     Log.d("itemwiseRptraw", "Adapter Data Count: " + response.body().getData().size());
                                     // The adapter gets the full unfiltered rows, so any text
                                     // still in the search box is not applied until it is edited
                                     // again.
                                     ItemWiseSalesReportAdapter adapter = new ItemWiseSalesReportAdapter(
                                             EstimateItemWiseSalesReport.this,
                                             OriginalData,
                                             filteredDataC,
                                             SwitchVariable
                                     );

                                     // Set adapter to RecyclerView
                                     recyclerView.setHasFixedSize(true);
                                     recyclerView.setLayoutManager(new LinearLayoutManager(EstimateItemWiseSalesReport.this));
                                     recyclerView.setAdapter(adapter);

                                     // Update visibility
                                     noData.setVisibility(View.GONE);
                                     recyclerView.setVisibility(View.VISIBLE);
                                 }
                             } else {
                                 Log.e("itemwiseRptraw", "Response not successful: " + response.message());
                                 Toast.makeText(EstimateItemWiseSalesReport.this, "Something went wrong with the response", Toast.LENGTH_SHORT).show();
                             }
                         }

                         @Override
                         public void onFailure(Call<ItemWiseMainGet> call, Throwable t) {
                             // A network failure shows a message and leaves the previous list and
                             // totals on screen.
                             NetworkConnection.progressDialog.dismiss();
                             // Log failure reason
                             Log.e("itemwiseRptraw", "Failed with: " + t.toString() + " | URL: " + call.request().url());
                             Toast.makeText(EstimateItemWiseSalesReport.this, "Network request failed", Toast.LENGTH_SHORT).show();
                         }
                     }
        );
    }

    /**
     * After the default back handling, the dashboard report screen is opened explicitly, the same
     * as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(EstimateItemWiseSalesReport.this, DashBoardReport.class));
    }

    /**
     * Releases the print receiver and the receiver field, then asks to bring this task to the
     * front.
     */
    @Override
    protected void onDestroy() {
        // Wrapped in a try because unregistering a receiver that was never registered throws; the
        // field is cleared either way.
        if (usbReceiver != null) {
            try {
                unregisterReceiver(usbReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            usbReceiver = null; // Set to null after unregistering
        }

        // Unregister the receiver and bring the task to the front
        try {
            // Both steps share one try, so if unregisterReceiver throws, moveTaskToFront is
            // skipped.
            unregisterReceiver(receiver);
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(getTaskId(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }
}
