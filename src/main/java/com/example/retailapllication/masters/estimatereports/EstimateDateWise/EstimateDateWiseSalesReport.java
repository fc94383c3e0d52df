/*
 * Displays an estimate sales report for a chosen date range and user, and lets the cashier count
 * cash by denomination and print the report on a USB receipt printer. onCreate picks a layout by
 * screen width, reads the app, company and branch ids from shared preferences, binds views through
 * initview, wires every listener, and fires two asynchronous requests: one fills the user spinner,
 * the other loads today's report. The report response fills the totals, the order list and the
 * datewiseData and OriginalData fields, which printMethod later hands to the printer builder. The
 * denomination controls share the notesN and amountN fields, and every change ends in
 * updateTotalamount, which re-sums the amounts into the totalAmount view. initview must run before
 * any listener is attached, and the report request reads the date fields and userModeID at the
 * moment it is sent.
 */
package com.example.retailapllication.masters.estimatereports.EstimateDateWise;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.example.retailapllication.bean.DateWiseMainGet;
import com.example.retailapllication.bean.DateWiseMainRes;
import com.example.retailapllication.bean.DateWiseMainOrderDetailScreen;
import com.example.retailapllication.bean.ReportsSpinnerMainGet;
import com.example.retailapllication.bean.ReportsSpinnerMainRes;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.masters.datewisesalesreport.DateWiseSalesReportAdapter;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.Commonmethods;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single activity that owns all report, denomination and printing state; every callback runs on
 * the main thread and writes straight into the fields declared below.
 */
public class EstimateDateWiseSalesReport extends AppCompatActivity {
    TextView totalTax, totalAmount, totalOrders, totalBill;
    LinearLayout print, dennom;
    LinearLayout backpress;
   EditText selectfromdate,selectdateto;

    RecyclerView Recycler;
    BroadcastReceiver receiver;
    private BroadcastReceiver usbReceiver;
    boolean bluetoothvalue = false;
    /**
     * Set once in onCreate from the USB printer probe; the print button refuses to print while
     * this is false.
     */
    boolean usbvalue = false;
    TextInputEditText counts;
    ImageView noData;

    String AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;
    SharedPreferences getAllGlobalValues;
    /**
     * Order detail rows copied from the first element of the latest report response; emptied at
     * the start of every report request and passed to the printer builder.
     */
    List<DateWiseMainOrderDetailScreen> datewiseData=new ArrayList<>();
    /**
     * Spinner labels, index-aligned with userIdList so the same position gives a label and its id;
     * position 0 is always the "All Users" entry.
     */
    public List<String> userNameList = new ArrayList<>();
    /**
     * User ids matching userNameList by position; position 0 holds 0, which the report request
     * sends when every user is wanted.
     */
    public List<Integer> userIdList = new ArrayList<>();
    MaterialSpinner userName;
    /**
     * User id sent with each report request; it stays 0 until a spinner item is picked, so the
     * first load at startup always covers all users.
     */
    int userModeID = 0;
    String userModeNameList = "";
    TextView netAmount;
    Button submit;
    String fromDateValue,toDateValue;

    /**
     * Whole data list from the latest successful report response, replaced on each success and
     * passed to the printer builder along with datewiseData.
     */
    private List<DateWiseMainRes> OriginalData = new ArrayList<>();

    Switch switch1;
    int AppId, CompId, BranchId;
    EditText count500,count200,count100,count50,count20, count10,count5,count2,count1;
    TextView totalprise500,totalprice200,totalprice100,totalprice50,totalprice20,totalprice10,totalprice5,totalprice2,totalprice1,totalprice2000,totalamount;
    ImageView pluse,minus,pluse500,minus500,pluse200,minus200,pluse100,minus100,pluse50,minus50,pluse20,minus20,pluse10,minus10,pluse5,minus5,pluse2,minus2,pluse1,minus1;
    private boolean dateSelected = false;

    int UserId = 0;
//details
    int spare = 0;
    /**
     * Note counts per face value, kept equal to the numbers typed in the matching countN fields by
     * the plus, minus and text-change handlers.
     */
    int notes500 = 0;
    int notes200 = 0;
    int notes100 = 0;
    int notes50 = 0;
    int notes20 = 0;
    int notes10 = 0;
    int notes5 = 0;
    int notes2 = 0;
    int notes1 = 0;
//Amount
    int amount2000 = 0;
    /**
     * Value per face value, always count times face value after any handler runs;
     * updateTotalamount adds these fields together.
     */
    int amount500 = 0;
    int amount200 = 0;
    int amount100 = 0;
    int amount50 = 0;
    int amount20 = 0;
    int amount10 = 0;
    int amount5 = 0;
    int amount2 = 0;
    int amount1 = 0;
    int CreatedBy = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Raw pixel width of the default display, compared below against 600dp converted to
        // pixels.
        int screenWidth = displayMetrics.widthPixels;
// Log the screen width
        Log.d("ScreenWidth", "Width: " + screenWidth);
// Check if the screen width is less than a threshold (600dp)
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600,getApplicationContext()); // Convert 600dp to pixels
        // A narrow screen gets the mobile layout; for example, if 600dp comes to 1650 pixels, a
        // 1080-pixel-wide screen gets the mobile layout and an 1800-pixel one gets the default.
        if (screenWidth < thresholdWidthPixels) {
            // Log that the selected layout is for mobile
            Log.d("LayoutSelection", "Selected Mobile Layout");
            // Both layouts must define every id that initview looks up, because the same lookups
            // run whichever layout is chosen.
            setContentView(R.layout.activity_date_wise_mobile_screen_estimate);
        } else {
            // Log that the selected layout is the default layout
            Log.d("LayoutSelection", "Selected Default Layout");
            setContentView(R.layout.activity_date_wise_estimate);
        }
        CommonConstatnts.CrashHandler(this);
        // Ids default to 0 and names to the given default when the keys are absent; the ids are
        // sent as-is with every request below.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);
        // Must run before any setOn...Listener call below, since the view fields are null until it
        // binds them.
        initview();

        // The switch only shows or hides the denomination panel; counts already entered stay in
        // the fields while it is hidden.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    dennom.setVisibility(View.VISIBLE);
                } else {
                    dennom.setVisibility(View.GONE);
                }
            }
        });
        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dashboard on top without finishing this activity, so this screen stays
                // in the back stack.
                EstimateDateWiseSalesReport.this.startActivity(new Intent(EstimateDateWiseSalesReport.this, DashBoardReport.class));
            }
        });


        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Short-circuit order matters: parseDouble only runs when the text is non-empty
                // and not "0", so a text like "0.00" still counts as no data while an empty text
                // never reaches the parse.
                if (netAmount.getText().toString().length() == 0 || netAmount.getText().toString().equalsIgnoreCase("0") || Double.parseDouble(netAmount.getText().
                        toString()) == 0) {
                    Toast.makeText(EstimateDateWiseSalesReport.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    ;
                } else if (usbvalue) {
                    printMethod();
                } else {
                    Toast.makeText(EstimateDateWiseSalesReport.this, "Please Connect Printer!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {
            // Initialize the USB connection.
            // If the printer is connected, this method will return a UsbConnection object.
            // If the connection could not be established or no printer is connected, null is returned.
            UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(this);

            UsbManager usbManager = (UsbManager) this.getSystemService(Context.USB_SERVICE);
            Log.d("usbManager", "onCreate: " + usbManager + "-" + usbConnection);
            // Both the printer connection and the system USB service must be present for printing
            // to be allowed.
            if (usbConnection != null && usbManager != null) {
                // Usb Connection succeeded, Usb Manager was initialized
                usbvalue = true;
            } else {
                usbvalue = false;
                // Usb Connection failed, Usb Manager creation failed
            }
        } catch (Exception e) {
            // Log and handle exceptions (if any) during the Usb setup process
            e.printStackTrace();
            // Any exception during the probe disables printing instead of stopping the activity.
            usbvalue = false;
            Log.d("usbConnection_ex", "onCreate: " + e.getLocalizedMessage());
        }

        Log.d("bluetoothvalue", "onCreate: " + bluetoothvalue + "-" + usbvalue);

        // Asynchronous; the spinner is only filled when the response arrives, so the startup
        // report request below goes out with userModeID still 0.
        getReportLogin();


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads with whatever dates and user are currently selected; picking a date or a
                // user on its own does not reload.
                getDateWisereport();
            }
        });

        Date currentDate = new Date();

                // This pattern must match the input pattern formatDate is given in
                // getDateWisereport, or the dates reach the server unconverted.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                 fromDateValue = dateFormat.format(currentDate);
                // The range starts as a single day, today to today; the report request reads the
                // EditTexts, not these two fields.
                toDateValue=fromDateValue;
                selectfromdate.setText(fromDateValue);
                selectdateto.setText(fromDateValue);
                // First load, sent while the user-list request may still be in flight.
                getDateWisereport();

        selectfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes its result straight into the clicked field; no report is
                // loaded until submit is pressed.
                showDatePickerDialog(selectfromdate);
            }
        });

        selectdateto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(selectdateto);
            }
        });




        minus500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard keeps the count from going below zero; at zero the click does nothing.
                if (notes500 > 0) {
                    int decrementValue = 500;
                    // Starts from the displayed 500 total; for example 3 notes show "1500", a
                    // click writes "1000" and drops the count to 2.
                    int currentQuantity = Integer.parseInt(totalprise500.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprise500.setText(String.valueOf(newQuantity));
                    notes500--;
                    // Setting the count text also fires the count500 watcher, which recomputes 2 ×
                    // 500 = 1000 and calls updateTotalamount again, giving the same result.
                    count500.setText(String.valueOf(notes500));
                    amount500 = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Typing in the count field is the other way to set the 500 count; it rewrites the total
        // and the shared fields on each keystroke.
        count500.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Get the entered quantity
                    int newCount = Integer.parseInt(charSequence.toString());
                    if (newCount==0 && charSequence.length()<0){
                        totalprise500.setText("0");
                        Toast.makeText(EstimateDateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    }else {

                        // Update the denomination total with the entered quantity
                        int price500 = newCount * 500;
                        totalprise500.setText(String.valueOf(price500));
                        notes500 = newCount;
                        amount500 = price500;
                        updateTotalamount();
                    }

                } catch (NumberFormatException e) {
                    // Handle invalid input (non-numeric values)
                    // You might want to provide user feedback here
                    totalprise500.setText("0");
                    notes500 = 0;
                    amount500 = 0;
                    updateTotalamount();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        // Plus has no upper bound; it adds 500 to the shown total, for example "1000" becomes
        // "1500" with the count going from 2 to 3.
        pluse500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 500;
                int currentQuantity = Integer.parseInt(totalprise500.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprise500.setText(String.valueOf(newQuantity));
                notes500++;
                // Writing the count text re-enters the count500 watcher, which recomputes the same
                // 500 total from the new count.
                count500.setText(String.valueOf(notes500));
                amount500 = newQuantity;
                updateTotalamount();
            }
        });




        minus200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same zero floor as the 500 control: with no 200 notes counted the click is
                // ignored.
                if (notes200 > 0) {
                    int decrementValue = 200;
                    // For example 2 notes show "400"; a click writes "200" and the count becomes
                    // 1.
                    int currentQuantity = Integer.parseInt(totalprice200.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice200.setText(String.valueOf(newQuantity));
                    notes200--;
                    count200.setText(String.valueOf(notes200));
                    amount200 = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Keeps the 200 count, its shown total and amount200 in step with what is typed.
        count200.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Get the entered quantity
                    int newCount = Integer.parseInt(charSequence.toString());
                    if (newCount==0 && charSequence.length()<0){
                        totalprice200.setText("0");
                        Toast.makeText(EstimateDateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    }else {

                        // Update the denomination total with the entered quantity
                        int price200 = newCount * 200;
                        totalprice200.setText(String.valueOf(price200));
                        notes200 = newCount;
                        amount200 = price200;
                        updateTotalamount();
                    }

                } catch (NumberFormatException e) {
                    // Handle invalid input (non-numeric values)
                    // You might want to provide user feedback here
                    totalprice200.setText("0");
                    notes200 = 0;
                    amount200 = 0;
                    updateTotalamount();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        pluse200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one 200 note; "0" becomes "200" with the count going to 1, and the count
                // text change re-runs the watcher with the same result.
                int incrementValue = 200;
                int currentQuantity = Integer.parseInt(totalprice200.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice200.setText(String.valueOf(newQuantity));
                notes200++;
                count200.setText(String.valueOf(notes200));
                amount200 = newQuantity;
                updateTotalamount();
            }
        });




        minus100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrement is ignored once the 100 count reaches zero.
                if (notes100 > 0) {
                    int decrementValue = 100;
                    // For example "300" with 3 notes becomes "200" with 2 notes.
                    int currentQuantity = Integer.parseInt(totalprice100.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice100.setText(String.valueOf(newQuantity));
                    notes100--;
                    count100.setText(String.valueOf(notes100));
                    amount100 = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Recomputes the 100 total from the typed count on every change.
        count100.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Get the entered quantity
                    int newCount = Integer.parseInt(charSequence.toString());
                    if (newCount==0 && charSequence.length()<0){
                        totalprice100.setText("0");
                        Toast.makeText(EstimateDateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    }else {

                        // Update the denomination total with the entered quantity
                        int price100 = newCount * 100;
                        totalprice100.setText(String.valueOf(price100));
                        notes100 = newCount;
                        amount100 = price100;
                        updateTotalamount();
                    }

                } catch (NumberFormatException e) {
                    // Handle invalid input (non-numeric values)
                    // You might want to provide user feedback here
                    totalprice100.setText("0");
                    notes100 = 0;
                    amount100 = 0;
                    updateTotalamount();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        pluse100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one 100 note; the shown total and count both move up by one step.
                int incrementValue = 100;
                int currentQuantity = Integer.parseInt(totalprice100.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice100.setText(String.valueOf(newQuantity));
                notes100++;
                count100.setText(String.valueOf(notes100));
                amount100 = newQuantity;
                updateTotalamount();
            }
        });



        minus50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrement is ignored once the 50 count reaches zero.
                if (notes50 > 0) {
                    int decrementValue = 50;
                    // For example "150" with 3 notes becomes "100" with 2 notes.
                    int currentQuantity = Integer.parseInt(totalprice50.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice50.setText(String.valueOf(newQuantity));
                    notes50--;
                    count50.setText(String.valueOf(notes50));
                    amount50 = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Recomputes the 50 total from the typed count on every change.
        count50.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Get the entered quantity
                    int newCount = Integer.parseInt(charSequence.toString());
                    if (newCount==0 && charSequence.length()<0){
                        totalprice50.setText("0");
                        Toast.makeText(EstimateDateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    }else {

                        // Update the denomination total with the entered quantity
                        int price50 = newCount * 50;
                        totalprice50.setText(String.valueOf(price50));
                        notes50 = newCount;
                        amount50 = price50;
                        updateTotalamount();
                    }

                } catch (NumberFormatException e) {
                    // Handle invalid input (non-numeric values)
                    // You might want to provide user feedback here
                    totalprice50.setText("0");
                    notes50 = 0;
                    amount50 = 0;
                    updateTotalamount();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        pluse50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one 50 note; "100" becomes "150" and the count rises by one.
                int incrementValue = 50;
                int currentQuantity = Integer.parseInt(totalprice50.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice50.setText(String.valueOf(newQuantity));
                notes50++;
                count50.setText(String.valueOf(notes50));
                amount50 = newQuantity;
                updateTotalamount();
            }
        });



        minus20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrement is ignored once the 20 count reaches zero.
                if (notes20 > 0) {
                    int decrementValue = 20;
                    // For example "60" with 3 notes becomes "40" with 2 notes.
                    int currentQuantity = Integer.parseInt(totalprice20.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice20.setText(String.valueOf(newQuantity));
                    notes20--;
                    count20.setText(String.valueOf(notes20));
                    amount20 = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Recomputes the 20 total from the typed count on every change.
        count20.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Get the entered quantity
                    int newCount = Integer.parseInt(charSequence.toString());
                    if (newCount==0 && charSequence.length()<0){
                        totalprice20.setText("0");
                        Toast.makeText(EstimateDateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    }else {

                        // Update the denomination total with the entered quantity
                        int price20 = newCount * 20;
                        totalprice20.setText(String.valueOf(price20));
                        notes20 = newCount;
                        amount20 = price20;
                        updateTotalamount();
                    }

                } catch (NumberFormatException e) {
                    // Handle invalid input (non-numeric values)
                    // You might want to provide user feedback here
                    totalprice20.setText("0");
                    notes20 = 0;
                    amount20 = 0;
                    updateTotalamount();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        pluse20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one 20 note; "40" becomes "60" and the count rises by one.
                int incrementValue = 20;
                int currentQuantity = Integer.parseInt(totalprice20.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice20.setText(String.valueOf(newQuantity));
                notes20++;
                count20.setText(String.valueOf(notes20));
                amount20 = newQuantity;
                updateTotalamount();
            }
        });




        minus10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrement is ignored once the 10 count reaches zero.
                if (notes10 > 0) {
                    int decrementValue = 10;
                    // For example "30" with 3 notes becomes "20" with 2 notes.
                    int currentQuantity = Integer.parseInt(totalprice10.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice10.setText(String.valueOf(newQuantity));
                    notes10--;
                    count10.setText(String.valueOf(notes10));
                    amount10 = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Recomputes the 10 total from the typed count on every change.
        count10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Get the entered quantity
                    int newCount = Integer.parseInt(charSequence.toString());
                    if (newCount==0 && charSequence.length()<0){
                        totalprice10.setText("0");
                        Toast.makeText(EstimateDateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    }else {

                        // Update the denomination total with the entered quantity
                        int price10 = newCount * 10;
                        totalprice10.setText(String.valueOf(price10));
                        notes10 = newCount;
                        amount10 = price10;
                        updateTotalamount();
                    }

                } catch (NumberFormatException e) {
                    // Handle invalid input (non-numeric values)
                    // You might want to provide user feedback here
                    totalprice10.setText("0");
                    notes10 = 0;
                    amount10 = 0;
                    updateTotalamount();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        pluse10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one of the 10 denomination; "20" becomes "30".
                int incrementValue = 10;
                int currentQuantity = Integer.parseInt(totalprice10.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice10.setText(String.valueOf(newQuantity));
                notes10++;
                count10.setText(String.valueOf(notes10));
                amount10 = newQuantity;
                updateTotalamount();
            }
        });




        minus5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrement is ignored once the 5 count reaches zero.
                if (notes5 > 0) {
                    int decrementValue = 5;
                    // For example "15" with 3 coins becomes "10" with 2.
                    int currentQuantity = Integer.parseInt(totalprice5.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice5.setText(String.valueOf(newQuantity));
                    notes5--;
                    count5.setText(String.valueOf(notes5));
                    amount5 = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Recomputes the 5 total from the typed count on every change.
        count5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Get the entered quantity
                    int newCount = Integer.parseInt(charSequence.toString());
                    if (newCount==0 && charSequence.length()<0){
                        totalprice5.setText("0");
                        Toast.makeText(EstimateDateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    }else {

                        // Update the denomination total with the entered quantity
                        int price5 = newCount * 5;
                        totalprice5.setText(String.valueOf(price5));
                        notes5 = newCount;
                        amount5 = price5;
                        updateTotalamount();
                    }

                } catch (NumberFormatException e) {
                    // Handle invalid input (non-numeric values)
                    // You might want to provide user feedback here
                    totalprice5.setText("0");
                    notes5 = 0;
                    amount5 = 0;
                    updateTotalamount();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        pluse5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one of the 5 denomination; "10" becomes "15".
                int incrementValue = 5;
                int currentQuantity = Integer.parseInt(totalprice5.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice5.setText(String.valueOf(newQuantity));
                notes5++;
                count5.setText(String.valueOf(notes5));
                amount5 = newQuantity;
                updateTotalamount();
            }
        });




        minus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrement is ignored once the 2 count reaches zero.
                if (notes2 > 0) {
                    int decrementValue = 2;
                    // For example "6" with 3 coins becomes "4" with 2.
                    int currentQuantity = Integer.parseInt(totalprice2.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice2.setText(String.valueOf(newQuantity));
                    notes2--;
                    count2.setText(String.valueOf(notes2));
                    amount2 = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Recomputes the 2 total from the typed count on every change.
        count2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Get the entered quantity
                    int newCount = Integer.parseInt(charSequence.toString());
                    if (newCount==0 && charSequence.length()<0){
                        totalprice2.setText("0");
                        Toast.makeText(EstimateDateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    }else {

                        // Update the denomination total with the entered quantity
                        int price2 = newCount * 2;
                        totalprice2.setText(String.valueOf(price2));
                        notes2 = newCount;
                        amount2 = price2;
                        updateTotalamount();
                    }

                } catch (NumberFormatException e) {
                    // Handle invalid input (non-numeric values)
                    // You might want to provide user feedback here
                    totalprice2.setText("0");
                    notes2 = 0;
                    amount2 = 0;
                    updateTotalamount();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        pluse2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one of the 2 denomination; "4" becomes "6".
                int incrementValue = 2;
                int currentQuantity = Integer.parseInt(totalprice2.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice2.setText(String.valueOf(newQuantity));
                notes2++;
                count2.setText(String.valueOf(notes2));
                amount2 = newQuantity;
                updateTotalamount();
            }
        });




        minus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrement is ignored once the 1 count reaches zero.
                if (notes1 > 0) {
                    int decrementValue = 1;
                    // For the face value 1 the shown total equals the count, so "3" becomes "2"
                    // and the count also becomes 2.
                    int currentQuantity = Integer.parseInt(totalprice1.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice1.setText(String.valueOf(newQuantity));
                    notes1--;
                    count1.setText(String.valueOf(notes1));
                    amount1 = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Recomputes the 1 total from the typed count on every change.
        count1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Get the entered quantity
                    int newCount = Integer.parseInt(charSequence.toString());
                    if (newCount==0 && charSequence.length()<0){
                        totalprice1.setText("0");
                        Toast.makeText(EstimateDateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    }else {

                        // Update the denomination total with the entered quantity
                        int price1 = newCount * 1;
                        totalprice1.setText(String.valueOf(price1));
                        notes1 = newCount;
                        amount1 = price1;
                        updateTotalamount();
                    }

                } catch (NumberFormatException e) {
                    // Handle invalid input (non-numeric values)
                    // You might want to provide user feedback here
                    totalprice1.setText("0");
                    notes1 = 0;
                    amount1 = 0;
                    updateTotalamount();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        pluse1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one of the 1 denomination; count and total rise together.
                int incrementValue = 1;
                int currentQuantity = Integer.parseInt(totalprice1.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice1.setText(String.valueOf(newQuantity));
                notes1++;
                count1.setText(String.valueOf(notes1));
                amount1 = newQuantity;
                updateTotalamount();
            }
        });

    }
    /**
     * Printing is two-step: this method only builds a receiver and hands it to
     * Commonmethods.printUsb; the actual print starts in that receiver once a permission broadcast
     * arrives.
     */
    private void printMethod() {

        if (this.usbvalue) {

            Log.d("usbvalue_print", "sendResponse4: " + usbReceiver);
            // Each call replaces the stored receiver, so onDestroy unregisters whichever receiver
            // this field holds at that time.
            this.usbReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Broadcasts with any other action are ignored.
                    if ("com.android.example.USB_PERMISSION".equals(action)) {
                        // Locks on the receiver object itself, since this code sits inside the
                        // anonymous receiver class.
                        synchronized (this) {
                            UsbManager usbManager = (UsbManager) EstimateDateWiseSalesReport.this.getSystemService(Context.USB_SERVICE);
                            UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
                            // Printing needs the permission extra to be true and both the USB
                            // service and the device to be present; otherwise the broadcast does
                            // nothing.
                            if (intent.getBooleanExtra("permission", false) && usbManager != null && usbDevice != null) {
                                // The print job runs in the background; the two callbacks only log
                                // the outcome and show nothing to the user.
                                new AsyncUsbEscPosPrint(context, new AsyncEscPosPrint.OnPrintFinished() {
                                    public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                                        Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
                                    }

                                    public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                                        Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
                                    }
                                }).execute(new AsyncEscPosPrinter[]{Commonmethods.getAsyncEscPosPrinterDatewise(EstimateDateWiseSalesReport.this,
                                        new UsbConnection(usbManager, usbDevice),
                                        selectfromdate.getText().toString(),
                                        selectdateto.getText().toString(), datewiseData, OriginalData, BranchName_GLOBAL)});
                                // The activity finishes right after the job is started, without
                                // waiting for onSuccess or onError.
                                EstimateDateWiseSalesReport.this.finish();
                            }
                        }
                    }
                }
            };
            Log.d("usbReceiver", "sendResponse4: " + this.usbReceiver);
            Commonmethods.printUsb(this, this.usbReceiver);
        }
    }

    /**
     * Loads the current name list into the spinner and maps a picked position back to its id
     * through the index-aligned userIdList.
     */
    private void populateSpinner() {
        userName.setItems(userNameList);
        userName.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Position 0 maps to id 0, the all-users entry added first in getReportLogin.
                userModeID = userIdList.get(position);
                userModeNameList = userNameList.get(position);
                Log.d("usermodenamelist", "onItemSelected: " + userModeNameList);
                Log.d("usermodeid", "onItemSelected: " + userModeID);
            }
        });
        // The caller sets "All Users" right after this returns, so that is the label left showing.
        userName.setText(" UsersAll");
    }
    /**
     * Requests the user list for the current branch; the list returned here is whatever
     * userNameList held before the request, since the response arrives later and refills it in
     * place.
     */
    private List<String> getReportLogin() {
        NetworkConnection.showLoader(this);
        APIClientCommonNew request = APIClientCommonNew.getapiClient();
        Call<ReportsSpinnerMainGet> call = null;
        call = request.getapiInterface().getReportLogin(BranchId,"AE");
        call.enqueue(new Callback<ReportsSpinnerMainGet>() {
            @Override
            public void onResponse(Call<ReportsSpinnerMainGet> call, Response<ReportsSpinnerMainGet> response) {
                // The shared loader is dismissed on success, error and failure alike.
                NetworkConnection.progressDialog.dismiss();
                Log.d("Response_itemModel", "on Respponsee " + response.raw());

                if (response.isSuccessful()) {
                    ReportsSpinnerMainGet main = response.body();
                    List<ReportsSpinnerMainRes> responseData = main.getData();
                    // Clear lists before populating
                    userNameList.clear();
                    userIdList.clear();
                    // The all-users entry always goes first with id 0, before any server entries.
                    userNameList.add("All Users");
                    userIdList.add(0);

                    for (ReportsSpinnerMainRes item : responseData) {
                        // Only entries whose status is "A", in any letter case, are offered in the
                        // spinner.
                        if (item.getActiveStatus().equalsIgnoreCase("A")) {
                            userNameList.add(item.getUserName());
                            // The id goes through its string form and is parsed to Integer, so a
                            // text id that is not a whole number would throw here.
                            userIdList.add(Integer.valueOf(String.valueOf(item.getUserId())));
                        }
                    }

                    // Rebuilding the spinner after every response keeps its items in step with the
                    // refilled lists.
                    populateSpinner();
                    userName.setText("All Users");
                } else {
                    Toast.makeText(EstimateDateWiseSalesReport.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ReportsSpinnerMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(EstimateDateWiseSalesReport.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });

        return userNameList;
    }

    /**
     * Sends the report request for the dates in the two fields and the current userModeID, then
     * fills totals, rows and OriginalData from the first element of the response.
     */
    private void getDateWisereport() {
        // Cleared before the request goes out, so after a failed or unsuccessful response
        // datewiseData is empty even though the totals on screen still show the previous load.
        datewiseData.clear();
        NetworkConnection.showLoader(this);

        // These locals shadow the fields of the same names; the request is built from the EditText
        // contents only.
        String fromDateValue = selectfromdate.getText().toString();
        String toDateValue = selectdateto.getText().toString();

        // Turns the dd-MM-yyyy screen text into yyyy-MM-dd for the request; text that fails to
        // parse is sent unchanged.
        String formattedFromDate = formatDate(fromDateValue, "dd-MM-yyyy", "yyyy-MM-dd");
        String formattedToDate = formatDate(toDateValue, "dd-MM-yyyy", "yyyy-MM-dd");

        APIClientNew request = APIClientNew.getapiClient();
        // userModeID is read when the request is built, so a spinner pick only takes effect on the
        // next submit.
        Call<DateWiseMainGet> call = request.getapiInterface().getDateWisereportEst(
                CompId, BranchId, AppId, formattedFromDate, formattedToDate, userModeID,
                "E");

        call.enqueue(new Callback<DateWiseMainGet>() {
            @Override
            public void onResponse(Call<DateWiseMainGet> call, Response<DateWiseMainGet> response) {
                NetworkConnection.progressDialog.dismiss();

                if (response.isSuccessful()) {
                    Log.d("datewiseraw", "onResponse: " + response.raw());

                    // OriginalData is replaced only on a successful response; error and failure
                    // keep the previous list.
                    OriginalData = response.body().getData();

                    if (OriginalData != null && !OriginalData.isEmpty()) {
                        // Only the first element is used for totals and order rows; any further
                        // elements reach the printer only through OriginalData.
                        DateWiseMainRes firstElement = OriginalData.get(0);

                        // Safely set values with null checks
                        totalTax.setText(firstElement.getTaxAmount() != null ? firstElement.getTaxAmount().toString() : "0");
                        totalAmount.setText(firstElement.getTotalNetAmount() != null ? firstElement.getTotalNetAmount().toString() : "0");
                        // netAmount gets the same value as totalAmount, but only netAmount is
                        // checked by the print button, and later denomination edits overwrite
                        // totalAmount only.
                        netAmount.setText(firstElement.getTotalNetAmount() != null ? firstElement.getTotalNetAmount().toString() : "0");
                        totalOrders.setText(firstElement.getOrders() != null ? firstElement.getOrders().toString() : "0");
                        totalBill.setText(firstElement.getTotalBillAmount() != null ? firstElement.getTotalBillAmount().toString() : "0");

                        // Safely add order details
                        if (firstElement.getOrderDetails() != null) {
                            // Copies the rows into datewiseData, which was emptied at the start of
                            // this request, so repeated loads do not add up.
                            datewiseData.addAll(firstElement.getOrderDetails());
                        } else {
                            datewiseData.clear();
                        }

                        // Shows the list when there is at least one row, otherwise the no-data
                        // image.
                        if (firstElement.getOrderDetails() != null && !firstElement.getOrderDetails().isEmpty()) {
                            noData.setVisibility(View.GONE);
                            Recycler.setVisibility(View.VISIBLE);

                            DateWiseSalesReportAdapter adapter = new DateWiseSalesReportAdapter(EstimateDateWiseSalesReport.this, datewiseData);
                            Recycler.setHasFixedSize(true);
                            Recycler.setLayoutManager(new LinearLayoutManager(EstimateDateWiseSalesReport.this));
                            Recycler.setAdapter(adapter);
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            Recycler.setVisibility(View.GONE);
                        }
                        Log.d("getList", "onResponse: " + response.raw());
                        // This adapter is built over the response's own row list, or an empty
                        // list, and replaces the one just set, so the list on screen shows that
                        // list while datewiseData holds a separate copy used for printing.
                        DateWiseSalesReportAdapter adapter = new DateWiseSalesReportAdapter(
                                EstimateDateWiseSalesReport.this, firstElement.getOrderDetails() != null ? firstElement.getOrderDetails() : new ArrayList<>());
                        Recycler.setHasFixedSize(true);
                        Recycler.setLayoutManager(new LinearLayoutManager(EstimateDateWiseSalesReport.this));
                        Recycler.setAdapter(adapter);
                    } else {
                        Log.d("No Data", "OriginalData is empty");
                        // An empty or missing result hides the list and resets the totals to zero.
                        totalTax.setText("0");
                        totalAmount.setText("0");
                        netAmount.setText("0");
                        totalOrders.setText("0");
                        totalBill.setText("0");
                        noData.setVisibility(View.VISIBLE);
                        Recycler.setVisibility(View.GONE);
                    }
                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    // Earlier totals and rows stay on screen; only a toast reports the error.
                    Toast.makeText(EstimateDateWiseSalesReport.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DateWiseMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
                // As with an unsuccessful response, the previous totals stay on screen.
                Toast.makeText(EstimateDateWiseSalesReport.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reformats a date string from one pattern to another, returning the input unchanged when it
     * cannot be parsed.
     */
    private String formatDate(String dateString, String inputFormat, String outputFormat) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over, for example
            // day 32 of month 1 is read as day 1 of month 2.
            SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
            SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());
            Date date = inputDateFormat.parse(dateString);
            return outputDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString; // Return the original string in case of an error
        }
    }

    private void updateTotalamount() {

        int total = 0;


            // Sum of every amount field, for example 2 × 500 + 3 × 10 gives 1000 + 30 = 1030.
            total = amount2000 + amount500 + amount200 + amount100 + amount50 + amount20 + amount10 + amount5 + amount2 + amount1;
            // Writes into the same view that shows the server's total, replacing it with the "₹ "
            // prefixed cash count, for example "₹ 1030".
            totalAmount.setText("₹ " + String.valueOf(total));


    }
    /**
     * Shows a picker and writes the chosen day into the given field as dd-MM-yyyy, the pattern
     * formatDate expects.
     */
    private void showDatePickerDialog(final EditText editText) {
        // The picker always opens on today, not on the date already in the field.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH);
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar selectedDate = Calendar.getInstance();
                        // The picker's month is zero-based, the same as Calendar's, so it goes
                        // into set() unchanged.
                        selectedDate.set(year, monthOfYear, dayOfMonth);

                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        String formattedDate = dateFormat.format(selectedDate.getTime());

                        editText.setText(formattedDate);
                    }
                },
                year,
                month,
                day
        );

        // Non-blocking; the listener above writes the field later when a date is chosen.
        datePickerDialog.show();

    }

    @Override
    protected void onDestroy() {
        if (this.usbReceiver != null) {
            try {
                unregisterReceiver(this.usbReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so a later call finds nothing left to unregister.
            this.usbReceiver = null;
        }

        try {
            // Shares a try with the task move, so if this unregister throws, the moveTaskToFront
            // call is skipped.
            unregisterReceiver(this.receiver);
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Asks the system to bring this activity's task to the front as the activity is being
            // destroyed.
            activityManager.moveTaskToFront(getTaskId(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; the dashboard is then started as a new screen.
        super.onBackPressed();
        EstimateDateWiseSalesReport.this.startActivity(new Intent(EstimateDateWiseSalesReport.this, DashBoardReport.class));
    }

    /**
     * Binds every view field from the chosen layout; any id missing there leaves that field null
     * and the listener setup in onCreate fails on it.
     */
    private void initview() {
        totalTax = (TextView) findViewById(R.id.totalTax);
        totalAmount = (TextView) findViewById(R.id.totalAmount);
        totalOrders = (TextView) findViewById(R.id.totalOrders);
        totalBill = (TextView) findViewById(R.id.totalBill);
        print = (LinearLayout) findViewById(R.id.print);
        backpress = (LinearLayout) findViewById(R.id.backpress);
        Recycler = (RecyclerView) findViewById(R.id.Recycler_id);
        userName = (MaterialSpinner) findViewById(R.id.userName);
        netAmount = (TextView) findViewById(R.id.netAmount);
        dennom = (LinearLayout) findViewById(R.id.dennom);
        submit = (Button) findViewById(R.id.submit);
        switch1 = (Switch) findViewById(R.id.denomination);
        selectfromdate = (EditText) findViewById(R.id.selectfromdate);
        selectdateto = (EditText) findViewById(R.id.selectdateto);
        // Bound here but not used by any handler in this activity.
        counts = (TextInputEditText) findViewById(R.id.count);
        pluse500 = (ImageView) findViewById(R.id.pluse500);
        minus500 = (ImageView) findViewById(R.id.minus500);
        count500 = (EditText) findViewById(R.id.count500);
        totalprise500 = (TextView) findViewById(R.id.totalprise500);
        minus200 = (ImageView) findViewById(R.id.minus200);
        pluse200 = (ImageView) findViewById(R.id.pluse200);
        count200 = (EditText) findViewById(R.id.count200);
        totalprice200 = (TextView) findViewById(R.id.totalprice200);
        minus100 = (ImageView) findViewById(R.id.minus100);
        pluse100 = (ImageView) findViewById(R.id.pluse100);
        count100 = (EditText) findViewById(R.id.count100);
        totalprice100 = (TextView) findViewById(R.id.totalprice100);
        minus50 = (ImageView) findViewById(R.id.minus50);
        pluse50 = (ImageView) findViewById(R.id.pluse50);
        count50 = (EditText) findViewById(R.id.count50);
        totalprice50 = (TextView) findViewById(R.id.totalprice50);
        minus20 = (ImageView) findViewById(R.id.minus20);
        pluse20 = (ImageView) findViewById(R.id.pluse20);
        count20 = (EditText) findViewById(R.id.count20);
        totalprice20 = (TextView) findViewById(R.id.totalprice20);
        minus10 = (ImageView) findViewById(R.id.minus10);
        pluse10 = (ImageView) findViewById(R.id.pluse10);
        count10 = (EditText) findViewById(R.id.count10);
        totalprice10 = (TextView) findViewById(R.id.totalprice10);
        minus5 = (ImageView) findViewById(R.id.minus5);
        pluse5 = (ImageView) findViewById(R.id.pluse5);
        count5 = (EditText) findViewById(R.id.count5);
        totalprice5 = (TextView) findViewById(R.id.totalprice5);
        minus2 = (ImageView) findViewById(R.id.minus2);
        pluse2 = (ImageView) findViewById(R.id.pluse2);
        count2 = (EditText) findViewById(R.id.count2);
        totalprice2 = (TextView) findViewById(R.id.totalprice2);
        minus1 = (ImageView) findViewById(R.id.minus1);
        pluse1 = (ImageView) findViewById(R.id.pluse1);
        count1 = (EditText) findViewById(R.id.count1);
        noData = (ImageView) findViewById(R.id.noData);
        totalprice1 = (TextView) findViewById(R.id.totalprice1);


    }
}
