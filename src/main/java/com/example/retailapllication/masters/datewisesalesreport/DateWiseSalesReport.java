/*
 * Drives a sales-report screen for a chosen date range and user, plus a cash-denomination counter
 * and a USB receipt print. onCreate picks a layout by screen width, reads company, branch and app
 * ids from shared preferences and binds every view through initview. It then requests the user
 * list for the spinner and, once the date fields hold today's date, the date-wise report. Report
 * responses fill the summary labels, the order list and the fields datewiseData and OriginalData.
 * The print button later reads those fields, and every denomination control feeds one running
 * total through updateTotalamount.
 */
package com.example.retailapllication.masters.datewisesalesreport;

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
 * Activity state is kept in plain fields shared by the listeners set up in onCreate and by the
 * Retrofit callbacks, all of which run on the main thread. The report fields are written when a
 * response arrives and read when the user prints. The denomination fields are written by the plus,
 * minus and text-change handlers and read only by updateTotalamount.
 */
public class DateWiseSalesReport extends AppCompatActivity {
    Button submit;
    Switch switch1;
    TextInputEditText counts;
    /**
     * Each pluseN or minusN image steps the count for note or coin value N by one and moves the
     * matching amount by N.
     */
    ImageView pluse1, pluse2, pluse5, pluse10, pluse20, pluse50, pluse100, pluse200, pluse500;
    ImageView minus1, minus2, minus5, minus10, minus20, minus50, minus100, minus200, minus500;
    /**
     * Count fields for each denomination. Changing their text, by typing or by setText from a plus
     * or minus handler, runs a TextWatcher that recomputes that denomination's amount from the
     * count.
     */
    EditText count1, count2, count5, count10, count20, count50, count100, count200, count500;
    /**
     * Per-denomination amount labels, holding plain integers such as "1500". The plus and minus
     * handlers parse them back with Integer.parseInt, so they must never hold anything but digits.
     */
    TextView totalprice1, totalprice2, totalprice5, totalprice10, totalprice20, totalprice50, totalprice100, totalprice200, totalprise500, totalprice2000;
    LinearLayout backpress, dennom;
    LinearLayout print;
    TextView totalamount, netAmount;
    BroadcastReceiver receiver;
    /**
     * Set to today's date in onCreate; getDateWisereport reads the EditTexts through same-named
     * locals instead.
     */
    String fromDateValue, toDateValue;
    RecyclerView Recycler;
    int AppId;
    String AppName_Global;
    int CompId;
    int BranchId;
    String CompName_GLOBAL;
    String BranchName_GLOBAL;
    boolean bluetoothvalue = false;
    /**
     * Set once in onCreate from the USB probe and not rechecked, so a printer plugged in after the
     * screen opens is not seen until the activity is recreated.
     */
    boolean usbvalue = false;

    SharedPreferences getAllGlobalValues;
    EditText selectfromdate, selectdateto;
    TextView totalTax, totalAmount, totalOrders, totalBill;
    MaterialSpinner userName;
    ImageView noData;

    /**
     * Order rows of the last report, cleared at the start of each fetch and refilled from the
     * first data element; the print call passes this list to the receipt builder.
     */
    List<DateWiseMainOrderDetailScreen> datewiseData = new ArrayList<>();
    /**
     * Parallel lists: index i of userNameList names the user whose id sits at index i of
     * userIdList, and index 0 is always the "All Users" entry with id 0.
     */
    public List<String> userNameList = new ArrayList<>();
    public List<Integer> userIdList = new ArrayList<>();
    /**
     * User filter sent with the report request; 0 means all users and stays 0 until a spinner item
     * is picked.
     */
    int userModeID = 0;
    String userModeNameList = "";
    /**
     * Whole data list from the last successful report response, passed unchanged to the receipt
     * builder; it can become null if the response body carries no data list.
     */
    private List<DateWiseMainRes> OriginalData = new ArrayList<>();
    private boolean dateSelected = false;

    int UserId = 0;
    /**
     * Piece counts per denomination, kept equal to the number shown in the matching count field.
     */
    int qty2000 = 0, qty500 = 0, qty200 = 0, qty100 = 0, qty50 = 0, qty20 = 0, qty10 = 0, qty5 = 0,
            qty2 = 0, qty1 = 0;
    /**
     * Amount per denomination (count times face value), summed by updateTotalamount. For example
     * fiveH holds 1500 when three 500 notes are counted.
     */
    int twoK = 0, fiveH = 0, twoH = 0, oneH = 0, fifty = 0, two0 = 0, one0 = 0, five = 0, two = 0, one = 0;
    int CreatedBy = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get screen width dynamically
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Raw pixel width of the default display, compared below against a 600 dp threshold
        // converted to pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + screenWidth);

        // Decide layout based on screen width
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext()); // 600 dp to px
        // Narrower than the threshold selects the mobile layout. If dpToPx returned 1800 for a
        // given density, a 1080-pixel-wide phone would get activity_date_wise_mobile_screen. Both
        // layouts must contain every id looked up in initview, because a missing view gives null
        // and the listener setup that follows would throw.
        if (screenWidth < thresholdWidthPixels) {
            Log.d("LayoutSelection", "Selected Mobile Layout");
            setContentView(R.layout.activity_date_wise_mobile_screen);
        } else {
            Log.d("LayoutSelection", "Selected Default Layout");
            setContentView(R.layout.activity_date_wise);
        }

        CommonConstatnts.CrashHandler(DateWiseSalesReport.this);

        // Get SharedPreferences values
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        // getInt returns 0 when a key has never been saved, so a fresh install sends ids of 0 in
        // every request.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);
        // Names default to an empty string when absent; BranchName_GLOBAL is later handed to the
        // receipt builder.
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);

        // View binding must happen here, before any listener is attached and before either network
        // call can touch the labels.
        initview();

        // The switch only shows or hides the denomination panel; counts and amounts keep their
        // values while it is hidden.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dennom.setVisibility(View.VISIBLE); // show it
                } else {
                    dennom.setVisibility(View.GONE);
                }
            }
        });

        // Opens the dashboard report without finishing this activity, so this screen stays on the
        // back stack.
        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DateWiseSalesReport.this, DashBoardReport.class));
            }
        });

        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty and "0" checks come first, and the || short-circuits, so parseDouble
                // never sees an empty string. A value such as "0.0" passes the string tests and is
                // caught by the numeric compare. netAmount is filled only by getDateWisereport, so
                // printing depends on a report having loaded.
                if (netAmount.getText().toString().isEmpty() || netAmount.getText().toString().equalsIgnoreCase("0") || Double.parseDouble(netAmount.getText().toString()) == 0) {
                    Toast.makeText(DateWiseSalesReport.this, "No Data Found", Toast.LENGTH_SHORT).show();
                } else {
                    // usbvalue comes from the one-time probe below, so this branch reflects
                    // printer state at activity creation.
                    if (!usbvalue) {
                        Toast.makeText(DateWiseSalesReport.this, "Please Connect Printer!!!", Toast.LENGTH_SHORT).show();
                    } else if (usbvalue) {
                        printMethod();
                    }

                }
            }
        });

        try {
            // selectFirstConnected looks for an attached USB printer; a usable printer needs both
            // it and the UsbManager service to be non-null.
            UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(this);
            UsbManager usbManager = (UsbManager) this.getSystemService(Context.USB_SERVICE);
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
        // The user-list request is sent before the report request; both share the loader in
        // NetworkConnection, and each callback dismisses NetworkConnection.progressDialog on
        // success and on failure.
        getReportLogin();
        // Submit re-runs the report with whatever is in the date fields and the current
        // userModeID. Changing a date or picking a user does not fetch on its own.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDateWisereport();
            }
        });
        // Both date fields start on today's date in dd-MM-yyyy, the pattern that getDateWisereport
        // and formatDate expect as input.
        Date currentDate = new Date();

        // Define the format for the date
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        // Format the date
        String currentDateString = dateFormat.format(currentDate);

        // These fields mirror the initial dates only; the request reads the EditTexts directly.
        fromDateValue = currentDateString;
        toDateValue = currentDateString;
        // Set the formatted date in the EditText
        selectfromdate.setText(currentDateString);
        selectdateto.setText(currentDateString);
        // This first report call runs after the date fields are filled in just above.
        getDateWisereport();
        // Each date field opens a picker that writes its result back into that same field.
        selectfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(selectfromdate);
            }
        });

        selectdateto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(selectdateto);
            }
        });

        // 500 counter
        minus500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard stops the count at 0, so the minus button never drives a denomination
                // below zero.
                if (qty500 > 0) { // If quantity is greater than 0
                    int decrementValue = 500;
                    // The current amount is read from the label rather than from fiveH; for
                    // example "1500" minus 500 gives 1000 with qty500 going from 3 to 2.
                    int currentQuantity = Integer.parseInt(totalprise500.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprise500.setText(String.valueOf(newQuantity));
                    qty500--;
                    // setText on the count field also runs its TextWatcher, which recomputes 2 ×
                    // 500 = 1000 and calls updateTotalamount again, so the label and fields agree
                    // whichever path runs last.
                    count500.setText(String.valueOf(qty500)); // Update quantity field
                    fiveH = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Typing in count500 recomputes the amount from the count alone, overwriting anything the
        // plus or minus buttons left in the label.
        count500.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field, a non-digit entry or a number beyond int range makes parseInt
                // throw, which sends control to the catch that zeroes this denomination. Clearing
                // the field therefore drops its amount from the total.
                try {
                    // Convert the text in the EditText (count500) to integer
                    int newCount = Integer.parseInt(s.toString());

                    if (newCount == 0 && s.length() < 0) {
                        totalprise500.setText("0");
                        Toast.makeText(DateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        // Calculate the price based on count (newCount * 500)
                        int price500 = newCount * 500;

                        // Update total price in the TextView for 500
                        totalprise500.setText(String.valueOf(price500));

                        // Update the quantity value and fiveH for further calculations
                        qty500 = newCount;
                        // For example typing 4 gives price500 = 2000, qty500 = 4 and fiveH = 2000
                        // before the total is refreshed.
                        fiveH = price500;

                        // Call your method to update the total amount
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    // If input is invalid (not a number), set the value to 0
                    totalprise500.setText("0"); // Reset to 0 if input is invalid
                    // Resetting both the count and the amount keeps qty500 and fiveH at 0
                    // together, so a later plus click starts from zero.
                    qty500 = 0;
                    fiveH = 0;
                    updateTotalamount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed after text is changed
            }
        });


        // There is no upper limit here. Each click adds 500 to the label's value and one to
        // qty500; from "0" and qty500 0, one click gives "500" and 1.
        pluse500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 500;
                // Reads the label as the running amount, which is why every path that changes the
                // label writes a plain integer string.
                int currentQuantity = Integer.parseInt(totalprise500.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprise500.setText(String.valueOf(newQuantity));
                qty500++;
                // This setText re-enters the count500 watcher, which sets fiveH to qty500 × 500
                // again; with qty500 = 1 that is 500, matching newQuantity.
                count500.setText(String.valueOf(qty500));
                fiveH = newQuantity;
                updateTotalamount();
            }
        });

        //200 counter
        minus200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the 500 block with a step of 200; at qty200 2 and label "400", a
                // click gives "200" and qty200 1.
                if (qty200 > 0) { // If quantity is greater than 0
                    int decrementValue = 200;
                    int currentQuantity = Integer.parseInt(totalprice200.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice200.setText(String.valueOf(newQuantity));
                    qty200--;
                    count200.setText(String.valueOf(qty200)); // Update quantity field
                    twoH = newQuantity;
                    updateTotalamount();
                }
            }
        });
        // With a count of 3 this watcher sets the label to 600 and twoH to 600; text that is not a
        // number resets both to 0.
        count200.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Convert the text in the EditText (count200) to integer
                    int newCount = Integer.parseInt(s.toString());

                    if (newCount == 0 && s.length() < 0) {
                        totalprice200.setText("0");
                        Toast.makeText(DateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        // Calculate the price based on count (newCount * 200)
                        int price200 = newCount * 200;

                        // Update total price in the TextView for 200
                        totalprice200.setText(String.valueOf(price200));

                        // Update the quantity value and twoH for further calculations
                        qty200 = newCount;
                        twoH = price200;

                        // Call your method to update the total amount
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    // If input is invalid (not a number), set the value to 0
                    totalprice200.setText("0"); // Reset to 0 if input is invalid
                    qty200 = 0;
                    twoH = 0;
                    updateTotalamount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed after text is changed
            }
        });

        // Each click adds 200 to the label and one to qty200, and the count setText re-enters the
        // watcher above with the same result.
        pluse200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 200;
                int currentQuantity = Integer.parseInt(totalprice200.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice200.setText(String.valueOf(newQuantity));
                qty200++;
                count200.setText(String.valueOf(qty200));
                twoH = newQuantity;
                updateTotalamount();
            }
        });

        //100 plus and Minus
        minus100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrements only while qty100 is positive; at "300" and 3 a click leaves "200"
                // and 2, and oneH becomes 200.
                if (qty100 > 0) { // If quantity is greater than 0
                    int decrementValue = 100;
                    int currentQuantity = Integer.parseInt(totalprice100.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice100.setText(String.valueOf(newQuantity));
                    qty100--;
                    count100.setText(String.valueOf(qty100)); // Update quantity field
                    oneH = newQuantity;
                    updateTotalamount();
                }
            }
        });
        // Keeps oneH equal to the typed count times 100, for example 7 gives 700, and zeroes it
        // for an empty or invalid entry.
        count100.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Convert the text in the EditText (count100) to integer
                    int newCount = Integer.parseInt(s.toString());

                    if (newCount == 0 && s.length() < 0) {
                        totalprice100.setText("0");
                        Toast.makeText(DateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        // Calculate the price based on count (newCount * 100)
                        int price100 = newCount * 100;

                        // Update total price in the TextView for 100
                        totalprice100.setText(String.valueOf(price100));

                        // Update the quantity value and oneH for further calculations
                        qty100 = newCount;
                        oneH = price100;

                        // Call your method to update the total amount
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    // If input is invalid (not a number), set the value to 0
                    totalprice100.setText("0"); // Reset to 0 if input is invalid
                    qty100 = 0;
                    oneH = 0;
                    updateTotalamount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed after text is changed
            }
        });

        // From "100" and qty100 1, a click gives "200" and 2, with oneH 200 and the total
        // refreshed.
        pluse100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 100;
                int currentQuantity = Integer.parseInt(totalprice100.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice100.setText(String.valueOf(newQuantity));
                qty100++;
                count100.setText(String.valueOf(qty100));
                oneH = newQuantity;
                updateTotalamount();
            }
        });

        // 50 plus and minus
        minus50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At qty50 1 and label "50", a click gives "0" and 0; one more click does nothing
                // because of the guard.
                if (qty50 > 0) { // If quantity is greater than 0
                    int decrementValue = 50;
                    int currentQuantity = Integer.parseInt(totalprice50.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice50.setText(String.valueOf(newQuantity));
                    qty50--;
                    count50.setText(String.valueOf(qty50)); // Update quantity field
                    fifty = newQuantity;
                    updateTotalamount();
                }
            }
        });
        // For example 5 typed gives price50 = 250 stored in fifty; clearing the field resets fifty
        // to 0 through the catch.
        count50.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Convert the text in the EditText (count50) to integer
                    int newCount = Integer.parseInt(s.toString());

                    if (newCount == 0 && s.length() < 0) {
                        totalprice50.setText("0");
                        Toast.makeText(DateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        // Calculate the price based on count (newCount * 50)
                        int price50 = newCount * 50;

                        // Update total price in the TextView for 50
                        totalprice50.setText(String.valueOf(price50));

                        // Update the quantity value and fifty for further calculations
                        qty50 = newCount;
                        fifty = price50;

                        // Call your method to update the total amount
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    // If input is invalid (not a number), set the value to 0
                    totalprice50.setText("0"); // Reset to 0 if input is invalid
                    qty50 = 0;
                    fifty = 0;
                    updateTotalamount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed after text is changed
            }
        });

        // Adds 50 per click to the label and one to qty50; the setText on count50 then runs the
        // watcher, which writes the same 50 × qty50 value.
        pluse50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 50;
                int currentQuantity = Integer.parseInt(totalprice50.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice50.setText(String.valueOf(newQuantity));
                qty50++;
                count50.setText(String.valueOf(qty50));
                fifty = newQuantity;
                updateTotalamount();
            }
        });

        //20 plus and minus
        minus20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step of 20, stored in two0; at qty20 4 and label "80", a click leaves "60" and
                // 3.
                if (qty20 > 0) { // If quantity is greater than 0
                    int decrementValue = 20;
                    int currentQuantity = Integer.parseInt(totalprice20.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice20.setText(String.valueOf(newQuantity));
                    qty20--;
                    count20.setText(String.valueOf(qty20)); // Update quantity field
                    two0 = newQuantity;
                    updateTotalamount();
                }
            }
        });
        // Typed count times 20 goes into two0, so 6 gives 120; invalid text gives 0.
        count20.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Convert the text in the EditText (count20) to integer
                    int newCount = Integer.parseInt(s.toString());

                    if (newCount == 0 && s.length() < 0) {
                        totalprice20.setText("0");
                        Toast.makeText(DateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        // Calculate the price based on count (newCount * 20)
                        int price20 = newCount * 20;

                        // Update total price in the TextView for 20
                        totalprice20.setText(String.valueOf(price20));

                        // Update the quantity value and two0 for further calculations
                        qty20 = newCount;
                        two0 = price20;

                        // Call your method to update the total amount
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    // If input is invalid (not a number), set the value to 0
                    totalprice20.setText("0"); // Reset to 0 if input is invalid
                    qty20 = 0;
                    two0 = 0;
                    updateTotalamount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed after text is changed
            }
        });

        // From "0" and qty20 0, two clicks give "40" and 2, with two0 40.
        pluse20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 20;
                int currentQuantity = Integer.parseInt(totalprice20.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice20.setText(String.valueOf(newQuantity));
                qty20++;
                count20.setText(String.valueOf(qty20));
                two0 = newQuantity;
                updateTotalamount();
            }
        });

        //10 plus and minus
        minus10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step of 10, stored in one0; the guard keeps qty10 at or above 0.
                if (qty10 > 0) { // If quantity is greater than 0
                    int decrementValue = 10;
                    int currentQuantity = Integer.parseInt(totalprice10.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice10.setText(String.valueOf(newQuantity));
                    qty10--;
                    count10.setText(String.valueOf(qty10)); // Update quantity field
                    one0 = newQuantity;
                    updateTotalamount();
                }
            }
        });
        // Typed count times 10 goes into one0, so 12 gives 120; empty text zeroes the
        // denomination.
        count10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Convert the text in the EditText (count10) to integer
                    int newCount = Integer.parseInt(s.toString());

                    if (newCount == 0 && s.length() < 0) {
                        totalprice10.setText("0");
                        Toast.makeText(DateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        // Calculate the price based on count (newCount * 10)
                        int price10 = newCount * 10;

                        // Update total price in the TextView for 10
                        totalprice10.setText(String.valueOf(price10));

                        // Update the quantity value and one0 for further calculations
                        qty10 = newCount;
                        one0 = price10;

                        // Call your method to update the total amount
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    // If input is invalid (not a number), set the value to 0
                    totalprice10.setText("0"); // Reset to 0 if input is invalid
                    qty10 = 0;
                    one0 = 0;
                    updateTotalamount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed after text is changed
            }
        });

        // Each click adds 10 to the label and one to qty10, then the watcher rewrites the same
        // amount from the new count.
        pluse10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 10;
                int currentQuantity = Integer.parseInt(totalprice10.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice10.setText(String.valueOf(newQuantity));
                qty10++;
                count10.setText(String.valueOf(qty10));
                one0 = newQuantity;
                updateTotalamount();
            }
        });

        //5 plus and minus
        minus5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step of 5, stored in five; at qty5 2 and "10", a click gives "5" and 1.
                if (qty5 > 0) { // If quantity is greater than 0
                    int decrementValue = 5;
                    int currentQuantity = Integer.parseInt(totalprice5.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice5.setText(String.valueOf(newQuantity));
                    qty5--;
                    count5.setText(String.valueOf(qty5)); // Update quantity field
                    five = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Typed count times 5 goes into five, so 9 gives 45; a failed parse resets qty5 and five
        // to 0.
        count5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Convert the text in the EditText (count5) to integer
                    int newCount = Integer.parseInt(s.toString());

                    if (newCount == 0 && s.length() < 0) {
                        totalprice5.setText("0");
                        Toast.makeText(DateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        // Calculate the price based on count (newCount * 5)
                        int price5 = newCount * 5;

                        // Update total price in the TextView for 5
                        totalprice5.setText(String.valueOf(price5));

                        // Update the quantity value and five for further calculations
                        qty5 = newCount;
                        five = price5;

                        // Call your method to update the total amount
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    // If input is invalid (not a number), set the value to 0
                    totalprice5.setText("0"); // Reset to 0 if input is invalid
                    qty5 = 0;
                    five = 0;
                    updateTotalamount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed after text is changed
            }
        });


        // From "5" and qty5 1, a click gives "10" and 2, with five 10.
        pluse5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 5;
                int currentQuantity = Integer.parseInt(totalprice5.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice5.setText(String.valueOf(newQuantity));
                qty5++;
                count5.setText(String.valueOf(qty5));
                five = newQuantity;
                updateTotalamount();
            }
        });

        //2 plus and minus
        minus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step of 2, stored in two; at qty2 3 and "6", a click gives "4" and 2.
                if (qty2 > 0) { // If quantity is greater than 0
                    int decrementValue = 2;
                    int currentQuantity = Integer.parseInt(totalprice2.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice2.setText(String.valueOf(newQuantity));
                    qty2--;
                    count2.setText(String.valueOf(qty2)); // Update quantity field
                    two = newQuantity;
                    updateTotalamount();
                }
            }
        });
        // Typed count times 2 goes into two, so 8 gives 16; invalid input gives 0.
        count2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Convert the text in the EditText (count2) to integer
                    int newCount = Integer.parseInt(s.toString());

                    if (newCount == 0 && s.length() < 0) {
                        totalprice2.setText("0");
                        Toast.makeText(DateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        // Calculate the price based on count (newCount * 2)
                        int price2 = newCount * 2;

                        // Update total price in the TextView for 2
                        totalprice2.setText(String.valueOf(price2));

                        // Update the quantity value and two for further calculations
                        qty2 = newCount;
                        two = price2;

                        // Call your method to update the total amount
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    // If input is invalid (not a number), set the value to 0
                    totalprice2.setText("0"); // Reset to 0 if input is invalid
                    qty2 = 0;
                    two = 0;
                    updateTotalamount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed after text is changed
            }
        });

        // Each click adds 2 to the label and one to qty2; the watcher then reconfirms two = qty2 ×
        // 2.
        pluse2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 2;
                int currentQuantity = Integer.parseInt(totalprice2.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice2.setText(String.valueOf(newQuantity));
                qty2++;
                count2.setText(String.valueOf(qty2));
                two = newQuantity;
                updateTotalamount();
            }
        });
        //1 plus and minus one
        minus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step of 1, so the amount label and the count move together; the guard stops both
                // at 0.
                if (qty1 > 0) { // If quantity is greater than 0
                    int decrementValue = 1;
                    int currentQuantity = Integer.parseInt(totalprice1.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;
                    totalprice1.setText(String.valueOf(newQuantity));
                    qty1--;
                    count1.setText(String.valueOf(qty1)); // Update quantity field
                    one = newQuantity;
                    updateTotalamount();
                }
            }
        });
        // The amount for the 1 denomination equals the count itself, so typing 13 makes one 13.
        count1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Convert the text in the EditText (count1) to integer
                    int newCount = Integer.parseInt(s.toString());

                    if (newCount == 0 && s.length() < 0) {
                        totalprice1.setText("0");
                        Toast.makeText(DateWiseSalesReport.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        // Calculate the price based on count (newCount * 1)
                        int price1 = newCount * 1;

                        // Update total price in the TextView for 1
                        totalprice1.setText(String.valueOf(price1));

                        // Update the quantity value and one for further calculations
                        qty1 = newCount;
                        one = price1;

                        // Call your method to update the total amount
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    // If input is invalid (not a number), set the value to 0
                    totalprice1.setText("0"); // Reset to 0 if input is invalid
                    qty1 = 0;
                    one = 0;
                    updateTotalamount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed after text is changed
            }
        });

        // From "0" and qty1 0, a click gives "1" and 1, and the total gains 1.
        pluse1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 1;
                int currentQuantity = Integer.parseInt(totalprice1.getText().toString());
                int newQuantity = currentQuantity + incrementValue;
                totalprice1.setText(String.valueOf(newQuantity));
                qty1++;
                count1.setText(String.valueOf(qty1));
                one = newQuantity;
                updateTotalamount();
            }
        });
    }

    //Usb Print
    private BroadcastReceiver usbReceiver;

    /**
     * Builds a one-shot receiver that prints the date-wise receipt once USB permission is granted
     * for a device, then hands it to Commonmethods.printUsb. Each call replaces usbReceiver, so
     * only the latest receiver is reachable for unregistering.
     */
    private void printMethod() {

        if (usbvalue) {
            Log.d("usbvalue_print", "sendResponse4: " + usbReceiver);
            // The receiver ignores every broadcast whose action differs from the one matched
            // below, and does nothing when permission is refused or when the device or manager is
            // missing.
            usbReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("com.android.example.USB_PERMISSION".equals(action)) {
                        // Inside onReceive, this refers to the receiver instance, so the lock
                        // serialises handling per receiver, not across the activity.
                        synchronized (this) {
                            UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                            // The device to print to comes from the broadcast, not from the probe
                            // in onCreate.
                            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                                if (usbManager != null && usbDevice != null) {
                                    // The receipt is assembled from the date field text at print
                                    // time, the last fetched order rows, the full response list
                                    // and the branch name. If a date was changed without pressing
                                    // Submit, the printed dates differ from the fetched data.
                                    // Completion is only logged; the user sees no success or error
                                    // message.
                                    new AsyncUsbEscPosPrint(
                                            context,
                                            new AsyncEscPosPrint.OnPrintFinished() {
                                                @Override
                                                public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                                                    Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
                                                }

                                                @Override
                                                public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                                                    Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
                                                }
                                            }
                                    ).execute(Commonmethods.getAsyncEscPosPrinterDatewise(DateWiseSalesReport.this, new UsbConnection(usbManager, usbDevice),
                                            selectfromdate.getText().toString(), selectdateto.getText().toString(),
                                            datewiseData, OriginalData, BranchName_GLOBAL));

                                    // The receiver removes itself right after starting the print,
                                    // so a second permission broadcast does not print again; an
                                    // already-removed receiver raises IllegalArgumentException,
                                    // which is only logged.
                                    try {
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
            // The receiver only does work once an intent with the matching action reaches it.
            Commonmethods.printUsb(this, usbReceiver);
        }
    }

    /**
     * Binds the spinner to userNameList and maps a picked position to the same index in
     * userIdList, so both lists must stay in step.
     */
    private void populateSpinner() {
        userName.setItems(userNameList);
        userName.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The picked id is only stored; it is sent with the next report request when
                // Submit is pressed.
                userModeID = userIdList.get(position);
                userModeNameList = userNameList.get(position);
                Log.d("usermodenamelist", "onItemSelected: " + userModeNameList);
                Log.d("usermodeid", "onItemSelected: " + userModeID);
            }
        });
        // This placeholder text is overwritten with "All Users" right after the call in
        // getReportLogin.
        userName.setText(" UsersAll");
    }

    /**
     * Requests the branch's user list asynchronously and rebuilds the spinner lists when it
     * arrives. The returned list is the same object the callback fills later, so right after the
     * call it still holds whatever the previous load left.
     */
    private List<String> getReportLogin() {
        NetworkConnection.showLoader(DateWiseSalesReport.this);
        APIClientCommonNew request = APIClientCommonNew.getapiClient();
        // Uses APIClientCommonNew, a separate client from the APIClientNew used by the report
        // request.
        Call<ReportsSpinnerMainGet> call = request.getapiInterface().getReportLogin(BranchId, "AE");
        call.enqueue(new Callback<ReportsSpinnerMainGet>() {
            @Override
            public void onResponse(Call<ReportsSpinnerMainGet> call, Response<ReportsSpinnerMainGet> response) {
                // The loader is dismissed before the response is checked, so it closes on error
                // responses too.
                NetworkConnection.progressDialog.dismiss();
                Log.d("Response_itemModel", "on Respponsee " + response.raw());
                if (response.isSuccessful()) {
                    ReportsSpinnerMainGet main = response.body();
                    List<ReportsSpinnerMainRes> responseData = main.getData();
                    // Both lists are cleared and refilled together, with "All Users"/0 first so
                    // that position 0 means no user filter.
                    userNameList.clear();
                    userIdList.clear();
                    userNameList.add("All Users");
                    userIdList.add(0);
                    for (ReportsSpinnerMainRes item : responseData) {
                        // Only entries whose active status is "A" in any letter case are offered;
                        // for example three users with one inactive give a spinner of four items,
                        // "All Users" plus two names.
                        if (item.getActiveStatus().equalsIgnoreCase("A")) {
                            userNameList.add(item.getUserName());
                            userIdList.add(Integer.valueOf(String.valueOf(item.getUserId())));
                        }
                    }
                    // The spinner is re-bound after the lists are rebuilt, so positions match the
                    // new lists.
                    populateSpinner();
                    userName.setText("All Users");
                } else {
                    Toast.makeText(DateWiseSalesReport.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ReportsSpinnerMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(DateWiseSalesReport.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        // Returns the shared list reference; callers reading it at once do not see the server data
        // yet.
        return userNameList;
    }

    /**
     * Fetches the date-wise report for the range in the two date fields and the current
     * userModeID. The callback updates the summary labels, datewiseData, OriginalData and the
     * order list.
     */
    private void getDateWisereport() {
        // Clearing first means that if the request fails, datewiseData stays empty and a later
        // print would send no rows.
        datewiseData.clear();
        NetworkConnection.showLoader(DateWiseSalesReport.this);

        // These locals shadow the fromDateValue and toDateValue fields; the request always uses
        // the visible field text.
        String fromDateValue = selectfromdate.getText().toString();
        String toDateValue = selectdateto.getText().toString();

        // Convert from "dd-MM-yyyy" to "yyyy-MM-dd"
        String formattedFromDate = formatDate(fromDateValue, "dd-MM-yyyy", "yyyy-MM-dd");
        // The server receives year-first dates; when a field cannot be parsed, formatDate passes
        // the text through unchanged.
        String formattedToDate = formatDate(toDateValue, "dd-MM-yyyy", "yyyy-MM-dd");

        APIClientNew request = APIClientNew.getapiClient();
        // userModeID 0 asks for all users, and any other value is the id chosen in the spinner.
        Call<DateWiseMainGet> call = request.getapiInterface().getDateWisereport(CompId, BranchId, AppId, formattedFromDate, formattedToDate, userModeID);
        call.enqueue(new Callback<DateWiseMainGet>() {
            @Override
            public void onResponse(Call<DateWiseMainGet> call, Response<DateWiseMainGet> response) {
                // The loader closes before the body is examined, on success and error alike.
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Log.d("datewiseraw", "onResponse: " + response.raw());
                    // OriginalData is replaced, not merged, so it always reflects the latest
                    // successful response, which can leave it null.
                    OriginalData = response.body().getData();
                    if (OriginalData != null && !OriginalData.isEmpty()) {
                        // Only the first element is read; it supplies both the summary totals and
                        // the order rows.
                        DateWiseMainRes firstElement = OriginalData.get(0);
                        // A missing value on any total shows "0" instead of the text "null".
                        totalTax.setText(firstElement.getTaxAmount() != null ? firstElement.getTaxAmount().toString() : "0");
                        totalAmount.setText(firstElement.getTotalNetAmount() != null ? firstElement.getTotalNetAmount().toString() : "0");
                        netAmount.setText(firstElement.getTotalNetAmount() != null ? firstElement.getTotalNetAmount().toString() : "0");
                        totalOrders.setText(firstElement.getOrders() != null ? firstElement.getOrders().toString() : "0");
                        totalBill.setText(firstElement.getTotalBillAmount() != null ? firstElement.getTotalBillAmount().toString() : "0");
                        // datewiseData was cleared at the start of the fetch, so addAll leaves it
                        // holding just this response's rows.
                        if (firstElement.getOrderDetails() != null) {
                            datewiseData.addAll(firstElement.getOrderDetails());
                        } else {
                            datewiseData.clear();
                        }
                        // Shows the list when there is at least one order row, otherwise the
                        // no-data image. Either way the adapter set a few lines below runs as
                        // well.
                        if (firstElement.getOrderDetails() != null && !firstElement.getOrderDetails().isEmpty()) {
                            // If data exists, show RecyclerView and hide the no data image
                            noData.setVisibility(View.GONE);
                            Recycler.setVisibility(View.VISIBLE);
                            // This adapter is built over datewiseData, the same list the print
                            // call later uses.
                            DateWiseSalesReportAdapter adapter = new DateWiseSalesReportAdapter(DateWiseSalesReport.this, datewiseData);
                            Recycler.setHasFixedSize(true);
                            Recycler.setLayoutManager(new LinearLayoutManager(DateWiseSalesReport.this));
                            Recycler.setAdapter(adapter);
                        } else {
                            // If no data, show the no data image and hide RecyclerView
                            noData.setVisibility(View.VISIBLE);
                            Recycler.setVisibility(View.GONE);
                        }

                        Log.d("getList", "onResponse: " + response.raw());
                        // This runs for every non-empty response and replaces the adapter set
                        // above. The attached adapter is therefore built on the order-details list
                        // itself, or on an empty list when that is null.
                        DateWiseSalesReportAdapter adapter = new DateWiseSalesReportAdapter(DateWiseSalesReport.this, (firstElement.getOrderDetails() != null ? firstElement.getOrderDetails() : new ArrayList<>()));
                        Recycler.setHasFixedSize(true);
                        Recycler.setLayoutManager(new LinearLayoutManager(DateWiseSalesReport.this));
                        Recycler.setAdapter(adapter);
                    } else {
                        // An empty or null data list resets every summary label to "0", and
                        // netAmount at "0" makes the print button show "No Data Found".
                        Log.d("No Data", "OriginalData is empty");
                        // When no rows come back, the summary labels go back to 0, as on the phone.
                        totalTax.setText("0");
                        totalAmount.setText("0");
                        netAmount.setText("0");
                        totalOrders.setText("0");
                        totalBill.setText("0");
                        noData.setVisibility(View.VISIBLE);
                        Recycler.setVisibility(View.GONE);
                    }
                } else {
                    // Handle error
                    Log.e("API Error", "Response not successful: " + response.message());
                    // On an unsuccessful HTTP status the labels and list keep the previous
                    // report's values.
                    Toast.makeText(DateWiseSalesReport.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DateWiseMainGet> call, Throwable t) {
                // On a network failure nothing on screen is reset, so the previous report stays
                // visible.
                NetworkConnection.progressDialog.dismiss();
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(DateWiseSalesReport.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Converts a date string between two SimpleDateFormat patterns using the default locale. A
     * day-first value in dd-MM-yyyy comes back year-first with the same day and month under
     * yyyy-MM-dd. SimpleDateFormat is lenient by default, so an out-of-range day can roll into the
     * next month instead of failing.
     */
    private String formatDate(String dateString, String inputFormat, String outputFormat) {
        try {
            // Create a SimpleDateFormat object for the input format
            SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());

            // Create a SimpleDateFormat object for the output format
            SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());

            // Parse the input date string to a Date object
            Date date = inputDateFormat.parse(dateString);

            // Format the Date object to the desired output format
            return outputDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // A ParseException, for example from an empty field, returns the input as is, so the
            // server may receive the unconverted text.
            return dateString; // Return the original string if there's an error
        }
    }

    /**
     * Sums the per-denomination amounts and shows them with a rupee sign in totalAmount, the same
     * label the report response fills. Whichever ran last decides what that label shows.
     */
    private void updateTotalamount() {
        // For example three 500 notes (fiveH 1500) and two 100 notes (oneH 200) give 1700, shown
        // as "₹ 1700".
        int total = twoK + fiveH + twoH + oneH + fifty + two0 + one0 + five + two + one;
        totalAmount.setText("\u20B9 " + String.valueOf(total));
    }

    /**
     * Opens a date picker on today's date, not on the date already in the field, and writes the
     * picked date back in dd-MM-yyyy.
     */
    private void showDatePickerDialog(final EditText editText) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar selectedDate = Calendar.getInstance();
                        // DatePicker months start at 0, as Calendar months do, so monthOfYear goes
                        // in without adjustment.
                        selectedDate.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        String formattedDate = dateFormat.format(selectedDate.getTime());
                        // Only the field text changes; the report is fetched again only when
                        // Submit is pressed.
                        editText.setText(formattedDate);
                    }
                },
                year, month, day);

        datePickerDialog.show();
    }

    /**
     * Unregisters the print receiver if it is still set, then the receiver field, and asks the
     * system to bring this task to the front.
     */
    @Override
    protected void onDestroy() {

        // If the receiver already unregistered itself after printing, the second unregister
        // throws, and the catch absorbs it.
        if (usbReceiver != null) {
            try {
                unregisterReceiver(usbReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the field stops a later destroy from trying to unregister the same receiver
            // again.
            usbReceiver = null;
        }
        // Both steps share one try, so if unregisterReceiver(receiver) throws, moveTaskToFront is
        // skipped and only the stack trace is printed.
        try {
            unregisterReceiver(receiver);
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(getTaskId(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The superclass call finishes this activity, then the dashboard is started as a new screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(DateWiseSalesReport.this, DashBoardReport.class));
    }

    /**
     * Binds every view by id. It runs once from onCreate right after setContentView, and each id
     * must exist in whichever layout was chosen.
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

        // counts is bound here, and nothing else in this activity reads it.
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
        // The no-data image is toggled against the RecyclerView by getDateWisereport.
        noData=(ImageView) findViewById(R.id.noData);
        totalprice1 = (TextView) findViewById(R.id.totalprice1);
    }
}
