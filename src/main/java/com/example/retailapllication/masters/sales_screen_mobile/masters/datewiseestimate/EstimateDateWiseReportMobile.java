/*
 * Shows an estimate sales report for a chosen date range and user, lets the cashier tally cash by
 * note denomination, and prints the report on a USB receipt printer. onCreate reads the app,
 * company and branch ids and names from shared preferences, binds the views, checks once for a
 * connected USB printer, requests the user list for the spinner and loads today's report. The
 * submit button reloads the report with the dates in the two fields and the selected user id.
 * getDateWisereport stores the response in OriginalData and datewiseData, which both the list
 * adapter and printMethod read. Each denomination row keeps a note count and an amount, kept in
 * step by its plus and minus buttons and a TextWatcher. updateTotalamount sums the amounts into
 * the totalAmount label, which is also the label a loaded report fills.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.datewiseestimate;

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
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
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

public class EstimateDateWiseReportMobile extends AppCompatActivity {
    /**
     * totalAmount is written by two paths: a report response puts the net amount in it, and any
     * denomination change replaces that with the cash total. netAmount gets the same net amount
     * from a response, and it is the label the print button checks.
     */
    TextView totalTax, totalAmount, totalOrders, totalBill, netAmount, totalamount;
    LinearLayout backpress, dennom, print;
    /**
     * The two date fields hold text in dd-MM-yyyy form, which getDateWisereport converts before
     * each request. Each countN field holds the number of notes of face value N that the cashier
     * has counted.
     */
    EditText selectdateto, selectfromdate, count1, count2, count5, count10, count20, count50, count100, count200, count500;
    Button submit;
    MaterialSpinner userName;
    RecyclerView Recycler;
    Switch switch1;
    TextInputEditText counts;
    SharedPreferences getAllGlobalValues;
    /**
     * Read from shared preferences in onCreate, with 0 when a key is absent. All three are sent
     * with the report request, and BranchId is also sent with the user-list request.
     */
    int AppId, CompId, BranchId;
    /**
     * usbvalue is set only in onCreate, from the printer probe, so it reflects the printer state
     * when the activity was created. The print button refuses to print while it is false.
     */
    boolean bluetoothvalue = false, usbvalue = false;
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL;
    /**
     * Holds the order-detail rows of the first response element. It is cleared at the start of
     * every report request and refilled on success, and printMethod passes it to the receipt
     * builder.
     */
    List<DateWiseMainOrderDetailScreen> datewiseData = new ArrayList<>();

    /**
     * userNameList and userIdList are parallel lists, so a spinner position indexes both. Index 0
     * is always the "All Users" entry with id 0 once the user list has loaded.
     */
    public List<String> userNameList = new ArrayList<>();
    public List<Integer> userIdList = new ArrayList<>();
    ImageView noData;
    /**
     * The user filter sent with each report request. It starts at 0, the id paired with "All
     * Users", and changes only when a spinner item is picked.
     */
    int userModeID = 0;
    String userModeNameList = "";
    /**
     * The full data list of the last successful report response. It is replaced, not merged, on
     * each response and is passed to the receipt builder along with datewiseData.
     */
    private List<DateWiseMainRes> OriginalData = new ArrayList<>();

    private boolean dateSelected = false;
    int UserId = 0;

    /**
     * Number of notes counted for each face value. The minus buttons keep each count at zero or
     * above; a count field can still be typed to any integer.
     */
    int twoKCount = 0, fiveHundredCount = 0, twoHundredCount = 0, hundredCount = 0, fiftyCount = 0,
            twentyCount = 0, tenCount = 0, fiveCount = 0, twoCount = 0, oneCount = 0;
    /**
     * Amount for each face value, equal to its note count times the face value. For example, three
     * 500 notes give fiveH = 1500. updateTotalamount adds all ten of these values.
     */
    int twoK = 0, fiveH = 0, twoH = 0, oneH = 0, fifty = 0, two0 = 0, one0 = 0, five = 0, two = 0, one = 0;
    ImageView pluse1, minus1, pluse2, minus2, pluse5, minus5, pluse10, minus10, pluse20, minus20, pluse50, minus50, pluse100, minus100, pluse200, minus200;
    ImageView pluse500, minus500;
    ImageView pluse, minus;
    int CreatedBy = 2;
    TextView totalprice10, totalprice20, totalprice50, totalprice100, totalprice200, totalprise500, totalprice2000;
    /**
     * Set to today in onCreate. getDateWisereport declares locals with the same names and reads
     * the field text instead, so these fields do not feed the request.
     */
    String fromDateValue, toDateValue;
    TextView totalprice2, totalprice1, totalprice5;
    /**
     * Created anew on each print and handed to Commonmethods.printUsb. onDestroy unregisters it
     * and sets it back to null.
     */
    private BroadcastReceiver usbReceiver;
    BroadcastReceiver receiver;

    /**
     * Setup order matters: the ids come from preferences before any request is sent, and initview
     * runs before listeners are attached so the view fields are not null. After that come the USB
     * probe, the user-list request, the default dates with the first report load, and the
     * denomination handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_date_wise_report);
        CommonConstatnts.CrashHandler(EstimateDateWiseReportMobile.this);
        // Each global value is read with a default, 0 for ids and an empty string for names, so a
        // missing key does not throw here.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);
        // Every listener below uses a view field bound by initview, so this call must stay ahead
        // of them.
        initview();
        // The denomination panel is only hidden or shown. Counts and amounts already entered keep
        // their values while it is hidden and still feed the total.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    dennom.setVisibility(View.VISIBLE);
                } else {
                    dennom.setVisibility(View.GONE);
                }
            }
        });
        // Opens the dashboard without finishing this activity, so this screen stays on the back
        // stack below it.
        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EstimateDateWiseReportMobile.this, DashboardScreenMobile.class));
            }
        });
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Printing needs a nonzero net amount. The text must be non-empty, not the literal
                // "0", and must parse to a nonzero number; for example "0.00" passes the first two
                // checks but parses to 0 and shows "No Data Found".
                if (netAmount.getText().toString().length() != 0 && !netAmount.getText().toString().equalsIgnoreCase("0") && Double.parseDouble(netAmount.getText().toString()) != 0) {
                    // usbvalue is not rechecked here. A printer connected after the screen opened
                    // is not detected until the activity is created again.
                    if (!usbvalue) {
                        Toast.makeText(EstimateDateWiseReportMobile.this, "Please Connect Printer!!!", Toast.LENGTH_SHORT).show();
                    } else {
                        printMethod();
                    }
                } else {
                    Toast.makeText(EstimateDateWiseReportMobile.this, "No Data Found", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // selectFirstConnected looks for an attached USB printer. Both that connection and the
        // UsbManager must be non-null for printing to be enabled, and any exception in the probe
        // leaves it disabled.
        try {
            UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(EstimateDateWiseReportMobile.this);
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
        // The request runs asynchronously, so the spinner is filled later, when the response
        // arrives. The returned list is not used here.
        getReportLogin();
        // Each submit reads the current date-field text and userModeID afresh. Changing a date or
        // the user does not reload the report by itself.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDateWisereport();
            }
        });

        // Uses the same dd-MM-yyyy pattern that the date picker writes and that formatDate expects
        // as input, so all three agree on the field format.
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateString = dateFormat.format(currentDate);
        fromDateValue = currentDateString;
        toDateValue = currentDateString;
        selectfromdate.setText(currentDateString);
        selectdateto.setText(currentDateString);
        // The first report is loaded once the date fields hold today's date.
        getDateWisereport();


        // Picking a date only rewrites the field text; the report is reloaded on the next submit.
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

        // The count guard keeps the count from going below zero. The new amount comes from the
        // label minus 500. Writing count500 then fires its watcher, which sets the amount again to
        // count × 500. For example, count 3 and label 1500 give label 1000 and count 2, and the
        // watcher writes 1000 again.
        minus500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fiveHundredCount > 0) {
                    int decrementValue = 500;
                    int currentQuantity = Integer.parseInt(totalprise500.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;

                    totalprise500.setText(String.valueOf(newQuantity));
                    fiveHundredCount--;
                    count500.setText(String.valueOf(fiveHundredCount));
                    fiveH = newQuantity;
                    updateTotalamount();
                }
            }
        });

        count500.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // This watcher also fires when the plus and minus buttons write count500, so
                    // the amount is recomputed as count × 500 and stays consistent with the count.
                    // If the field is cleared, parseInt throws. Then the amount label, the count
                    // and fiveH are reset to 0 and the total is recomputed.
                    int newCount = Integer.parseInt(s.toString());
                    // Because a length is never negative, this branch is not taken. Every parsed
                    // count, zero included, goes to the else branch, where for example 0 gives an
                    // amount of 0.
                    if (newCount == 0 && s.length() < 0) {
                        totalprise500.setText("0");
                        Toast.makeText(EstimateDateWiseReportMobile.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        // Typing 4 gives 4 × 500 = 2000 for both the label and fiveH. The watcher
                        // fires on every edit, so typing "12" first handles "1" (500) and then
                        // "12" (6000).
                        int price500 = newCount * 500;
                        totalprise500.setText(String.valueOf(price500));
                        fiveHundredCount = newCount;
                        fiveH = price500;
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    totalprise500.setText("0");
                    fiveHundredCount = 0;
                    fiveH = 0;
                    updateTotalamount();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });
        // The label must hold a plain integer, since parseInt throws on anything else; the watcher
        // and the buttons write only integers to it. Setting count500 here triggers the watcher,
        // so updateTotalamount runs twice for one tap and both runs give the same total.
        pluse500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 500;
                int currentQuantity = Integer.parseInt(totalprise500.getText().toString());
                int newQuantity = currentQuantity + incrementValue;

                totalprise500.setText(String.valueOf(newQuantity));
                fiveHundredCount++;
                count500.setText(String.valueOf(fiveHundredCount));
                fiveH = newQuantity;
                updateTotalamount();
            }
        });

        // Same decrement as the 500 row, using the 200 label and twoH. For example, count 2 and
        // label 400 give label 200 and count 1.
        minus200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twoHundredCount > 0) {
                    int decrementValue = 200;
                    int currentQuantity = Integer.parseInt(totalprice200.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;

                    totalprice200.setText(String.valueOf(newQuantity));
                    twoHundredCount--;
                    count200.setText(String.valueOf(twoHundredCount));
                    twoH = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Keeps twoH equal to twoHundredCount × 200 on every edit. Text that does not parse, such
        // as an empty field, resets the row to zero.
        count200.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int newCount = Integer.parseInt(s.toString());
                    if (newCount == 0 && s.length() < 0) {
                        totalprice200.setText("0");
                        Toast.makeText(EstimateDateWiseReportMobile.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        // For example, a count of 3 gives 600.
                        int price200 = newCount * 200;
                        totalprice200.setText(String.valueOf(price200));
                        twoHundredCount = newCount;
                        twoH = price200;
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    totalprice200.setText("0");
                    twoHundredCount = 0;
                    twoH = 0;
                    updateTotalamount();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });

        // Adds 200 to the label and one to the count. The write to count200 then lets the watcher
        // recompute the amount from the count.
        pluse200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 200;
                int currentQuantity = Integer.parseInt(totalprice200.getText().toString());
                int newQuantity = currentQuantity + incrementValue;

                totalprice200.setText(String.valueOf(newQuantity));
                twoHundredCount++;
                count200.setText(String.valueOf(twoHundredCount));
                twoH = newQuantity;
                updateTotalamount();
            }
        });

        // Decrement for the 100 row. Its amount is held in oneH, not in a field named after
        // hundreds, and that value is what the total adds.
        minus100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hundredCount > 0) {
                    int decrementValue = 100;
                    int currentQuantity = Integer.parseInt(totalprice100.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;

                    totalprice100.setText(String.valueOf(newQuantity));
                    hundredCount--;
                    count100.setText(String.valueOf(hundredCount));
                    oneH = newQuantity;
                    updateTotalamount();
                }
            }
        });
        // Keeps oneH equal to hundredCount × 100. For example, typing 7 gives 700.
        count100.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int newCount = Integer.parseInt(s.toString());
                    if (newCount == 0 && s.length() < 0) {
                        totalprice100.setText("0");
                        Toast.makeText(EstimateDateWiseReportMobile.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        int price100 = newCount * 100;
                        totalprice100.setText(String.valueOf(price100));
                        hundredCount = newCount;
                        oneH = price100;
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    // An empty or non-numeric field lands here and clears both the count and oneH,
                    // so the row adds nothing to the total.
                    totalprice100.setText("0");
                    hundredCount = 0;
                    oneH = 0;
                    updateTotalamount();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });

        // Same increment pattern as the other rows: the label plus 100, then the count write fires
        // the watcher.
        pluse100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 100;
                int currentQuantity = Integer.parseInt(totalprice100.getText().toString());
                int newQuantity = currentQuantity + incrementValue;

                totalprice100.setText(String.valueOf(newQuantity));
                hundredCount++;
                count100.setText(String.valueOf(hundredCount));
                oneH = newQuantity;
                updateTotalamount();
            }
        });

        // Decrement for the 50 row, guarded by fiftyCount. For example, a label of 150 with count
        // 3 becomes 100 with count 2.
        minus50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fiftyCount > 0) {
                    int decrementValue = 50;
                    int currentQuantity = Integer.parseInt(totalprice50.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;

                    totalprice50.setText(String.valueOf(newQuantity));
                    fiftyCount--;
                    count50.setText(String.valueOf(fiftyCount));
                    fifty = newQuantity;
                    updateTotalamount();
                }
            }
        });


        // Keeps fifty equal to fiftyCount × 50. For example, typing 5 gives 250.
        count50.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int newCount = Integer.parseInt(s.toString());
                    if (newCount == 0 && s.length() < 0) {
                        totalprice50.setText("0");
                        Toast.makeText(EstimateDateWiseReportMobile.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        int price50 = newCount * 50;
                        totalprice50.setText(String.valueOf(price50));
                        fiftyCount = newCount;
                        fifty = price50;
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    totalprice50.setText("0");
                    fiftyCount = 0;
                    fifty = 0;
                    updateTotalamount();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });

        // Adds 50 to the label; the watcher then writes fifty as the count times 50.
        pluse50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 50;
                int currentQuantity = Integer.parseInt(totalprice50.getText().toString());
                int newQuantity = currentQuantity + incrementValue;

                totalprice50.setText(String.valueOf(newQuantity));
                fiftyCount++;
                count50.setText(String.valueOf(fiftyCount));
                fifty = newQuantity;
                updateTotalamount();
            }
        });

        // Decrement for the 20 row. Its amount lives in two0, the field the total adds for this
        // note.
        minus20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twentyCount > 0) {
                    int decrementValue = 20;
                    int currentQuantity = Integer.parseInt(totalprice20.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;

                    totalprice20.setText(String.valueOf(newQuantity));
                    twentyCount--;
                    count20.setText(String.valueOf(twentyCount));
                    two0 = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Keeps two0 equal to twentyCount × 20. For example, typing 6 gives 120.
        count20.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int newCount = Integer.parseInt(s.toString());
                    if (newCount == 0 && s.length() < 0) {
                        totalprice20.setText("0");
                        Toast.makeText(EstimateDateWiseReportMobile.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        int price20 = newCount * 20;
                        totalprice20.setText(String.valueOf(price20));
                        twentyCount = newCount;
                        two0 = price20;
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    totalprice20.setText("0");
                    twentyCount = 0;
                    two0 = 0;
                    updateTotalamount();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });

        // Adds 20 to the label and one to the count, then the total is refreshed.
        pluse20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 20;
                int currentQuantity = Integer.parseInt(totalprice20.getText().toString());
                int newQuantity = currentQuantity + incrementValue;

                totalprice20.setText(String.valueOf(newQuantity));
                twentyCount++;
                count20.setText(String.valueOf(twentyCount));
                two0 = newQuantity;
                updateTotalamount();
            }
        });

        // Decrement for the 10 row, whose amount is one0. For example, count 4 and label 40 give
        // count 3 and label 30.
        minus10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tenCount > 0) {
                    int decrementValue = 10;
                    int currentQuantity = Integer.parseInt(totalprice10.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;

                    totalprice10.setText(String.valueOf(newQuantity));
                    tenCount--;
                    count10.setText(String.valueOf(tenCount));
                    one0 = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Keeps one0 equal to tenCount × 10. For example, typing 9 gives 90.
        count10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int newCount = Integer.parseInt(s.toString());
                    if (newCount == 0 && s.length() < 0) {
                        totalprice10.setText("0");
                        Toast.makeText(EstimateDateWiseReportMobile.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        int price10 = newCount * 10;
                        totalprice10.setText(String.valueOf(price10));
                        tenCount = newCount;
                        one0 = price10;
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    totalprice10.setText("0");
                    tenCount = 0;
                    one0 = 0;
                    updateTotalamount();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });

        // Adds 10 to the label; the count write triggers the watcher, which recomputes one0 from
        // the count.
        pluse10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 10;
                int currentQuantity = Integer.parseInt(totalprice10.getText().toString());
                int newQuantity = currentQuantity + incrementValue;

                totalprice10.setText(String.valueOf(newQuantity));
                tenCount++;
                count10.setText(String.valueOf(tenCount));
                one0 = newQuantity;
                updateTotalamount();
            }
        });

        // Decrement for the 5 row, guarded by fiveCount. For example, a label of 15 becomes 10.
        minus5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fiveCount > 0) {
                    int decrementValue = 5;
                    int currentQuantity = Integer.parseInt(totalprice5.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;

                    totalprice5.setText(String.valueOf(newQuantity));
                    fiveCount--;
                    count5.setText(String.valueOf(fiveCount));
                    five = newQuantity;
                    updateTotalamount();
                }
            }
        });


        // Keeps five equal to fiveCount × 5. For example, typing 8 gives 40.
        count5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int newCount = Integer.parseInt(s.toString());
                    if (newCount == 0 && s.length() < 0) {
                        totalprice5.setText("0");
                        Toast.makeText(EstimateDateWiseReportMobile.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        int price5 = newCount * 5;
                        totalprice5.setText(String.valueOf(price5));
                        fiveCount = newCount;
                        five = price5;
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    totalprice5.setText("0");
                    fiveCount = 0;
                    five = 0;
                    updateTotalamount();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });

        // Adds 5 to the label and one to fiveCount before the total is refreshed.
        pluse5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 5;
                int currentQuantity = Integer.parseInt(totalprice5.getText().toString());
                int newQuantity = currentQuantity + incrementValue;

                totalprice5.setText(String.valueOf(newQuantity));
                fiveCount++;
                count5.setText(String.valueOf(fiveCount));
                five = newQuantity;
                updateTotalamount();
            }
        });

        // Decrement for the 2 row, whose amount field is two. For example, count 5 and label 10
        // give count 4 and label 8.
        minus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twoCount > 0) {
                    int decrementValue = 2;
                    int currentQuantity = Integer.parseInt(totalprice2.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;

                    totalprice2.setText(String.valueOf(newQuantity));
                    twoCount--;
                    count2.setText(String.valueOf(twoCount));
                    two = newQuantity;
                    updateTotalamount();
                }
            }
        });

        // Keeps two equal to twoCount × 2. For example, typing 11 gives 22.
        count2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int newCount = Integer.parseInt(s.toString());
                    if (newCount == 0 && s.length() < 0) {
                        totalprice2.setText("0");
                        Toast.makeText(EstimateDateWiseReportMobile.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        int price2 = newCount * 2;
                        totalprice2.setText(String.valueOf(price2));
                        twoCount = newCount;
                        two = price2;
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    totalprice2.setText("0");
                    twoCount = 0;
                    two = 0;
                    updateTotalamount();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });

        // Adds 2 to the label; the watcher on count2 then sets two from the count.
        pluse2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 2;
                int currentQuantity = Integer.parseInt(totalprice2.getText().toString());
                int newQuantity = currentQuantity + incrementValue;

                totalprice2.setText(String.valueOf(newQuantity));
                twoCount++;
                count2.setText(String.valueOf(twoCount));
                two = newQuantity;
                updateTotalamount();
            }
        });

        // Decrement for the 1 row. Here the amount and the count are the same number.
        minus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oneCount > 0) {
                    int decrementValue = 1;
                    int currentQuantity = Integer.parseInt(totalprice1.getText().toString());
                    int newQuantity = currentQuantity - decrementValue;

                    totalprice1.setText(String.valueOf(newQuantity));
                    oneCount--;
                    count1.setText(String.valueOf(oneCount));
                    one = newQuantity;
                    updateTotalamount();
                }
            }
        });


        // Keeps one equal to oneCount, since the face value is 1. An unparseable field resets both
        // to 0.
        count1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int newCount = Integer.parseInt(s.toString());
                    if (newCount == 0 && s.length() < 0) {
                        totalprice1.setText("0");
                        Toast.makeText(EstimateDateWiseReportMobile.this, "Enter Value Greater than 0", Toast.LENGTH_SHORT).show();
                    } else {
                        int price1 = newCount * 1;
                        totalprice1.setText(String.valueOf(price1));
                        oneCount = newCount;
                        one = price1;
                        updateTotalamount();
                    }
                } catch (NumberFormatException e) {
                    totalprice1.setText("0");
                    oneCount = 0;
                    one = 0;
                    updateTotalamount();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });

        // Adds 1 to the label and the count; with a face value of 1, the label and the count stay
        // equal.
        pluse1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int incrementValue = 1;
                int currentQuantity = Integer.parseInt(totalprice1.getText().toString());
                int newQuantity = currentQuantity + incrementValue;

                totalprice1.setText(String.valueOf(newQuantity));
                oneCount++;
                count1.setText(String.valueOf(oneCount));
                one = newQuantity;
                updateTotalamount();
            }
        });
    }

    /**
     * Printing waits for USB permission. A receiver is built here and passed to
     * Commonmethods.printUsb, and the receipt is printed only when a permission broadcast with
     * this action arrives with the grant flag set. The receipt is built from the two date texts,
     * the order rows, the full response data and the branch name as they stand when the broadcast
     * arrives. If the grant flag is false, or the device or manager is missing, nothing is printed
     * and the activity stays open.
     */
    private void printMethod() {
        if (usbvalue) {
            Log.d("usbvalue_print", "sendResponse4: " + usbReceiver);
            usbReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("com.android.example.USB_PERMISSION".equals(action)) {
                        // Locks on the receiver object itself, so two permission broadcasts
                        // delivered to this receiver are handled one at a time.
                        synchronized (this) {
                            UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                                if (usbManager != null && usbDevice != null) {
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
                                    ).execute(Commonmethods.getAsyncEscPosPrinterDatewise(EstimateDateWiseReportMobile.this, new UsbConnection(usbManager, usbDevice), selectfromdate.getText().toString(), selectdateto.getText().toString(), datewiseData, OriginalData,BranchName_GLOBAL));
                                    // The activity closes as soon as the print task is started,
                                    // without waiting for its result. onDestroy then unregisters
                                    // this receiver.
                                    finish();
                                }
                            }
                        }
                    }
                }
            };
            Log.d("usbReceiver", "sendResponse4: " + usbReceiver);
            // Commonmethods.printUsb receives the receiver and is expected to deliver the
            // permission result to it. The activity stays open until that result arrives.
            Commonmethods.printUsb(EstimateDateWiseReportMobile.this, usbReceiver);
        }
    }

    /**
     * Fills the spinner from userNameList and maps each picked position to the id at the same
     * index in userIdList. The lists must be filled before this runs, or the spinner shows no
     * users.
     */
    private void populateSpinner() {

        // Set the list of items to the spinner
        userName.setItems(userNameList);

        userName.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                userModeID = userIdList.get(position);
                userModeNameList = userNameList.get(position);
                Log.d("usermodenamelist", "onItemSelected: " + userModeNameList);
                Log.d("usermodeid", "onItemSelected: " + userModeID);
            }
        });
        // The caller sets the spinner text to "All Users" right after this call returns, so that
        // later text is what the spinner shows.
        userName.setText(" UsersAll");
    }

    /**
     * Sends the request and returns at once. The returned list therefore still holds whatever it
     * held before, and it is refilled only when onResponse runs. A successful response rebuilds
     * both parallel lists from scratch and then fills the spinner.
     */
    private List<String> getReportLogin() {
        NetworkConnection.showLoader(this);
        APIClientCommonNew request = APIClientCommonNew.getapiClient();
        Call<ReportsSpinnerMainGet> call = request.getapiInterface().getReportLogin(BranchId, "AE");
        call.enqueue(new Callback<ReportsSpinnerMainGet>() {
            @Override
            public void onResponse(Call<ReportsSpinnerMainGet> call, Response<ReportsSpinnerMainGet> response) {
                // The loader from showLoader is dismissed first in both callbacks, so it closes on
                // success, on an error status and on failure.
                NetworkConnection.progressDialog.dismiss();
                Log.d("Response_itemModel", "on Respponsee " + response.raw());
                if (response.isSuccessful()) {
                    ReportsSpinnerMainGet main = response.body();
                    List<ReportsSpinnerMainRes> responseData = main.getData();
                    // Clearing both lists before adding keeps them the same length and aligned by
                    // index, with "All Users" and id 0 at position 0.
                    userNameList.clear();
                    userIdList.clear();
                    userNameList.add("All Users");
                    userIdList.add(0);

                    // Only users whose status matches "A", ignoring case, are added. The user id
                    // is turned into an Integer by way of its string form.
                    for (ReportsSpinnerMainRes item : responseData) {
                        if (item.getActiveStatus().equalsIgnoreCase("A")) {
                            userNameList.add(item.getUserName());
                            userIdList.add(Integer.valueOf(String.valueOf(item.getUserId())));
                        }
                    }
                    populateSpinner();
                    userName.setText("All Users");
                } else {
                    Toast.makeText(EstimateDateWiseReportMobile.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ReportsSpinnerMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(EstimateDateWiseReportMobile.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return userNameList;
    }

    /**
     * Loads the estimate report for the dates in the two fields and the current userModeID. Only
     * the first element of the response data is read: it supplies the totals and the order rows.
     * The row list is cleared before the request is sent, so the list stays empty while the
     * request runs or if it fails.
     */
    private void getDateWisereport() {
        datewiseData.clear();
        NetworkConnection.showLoader(this);
        String fromDateValue = selectfromdate.getText().toString();
        String toDateValue = selectdateto.getText().toString();
        // The fields hold dd-MM-yyyy and the API is sent yyyy-MM-dd, so the day and year swap
        // ends. If the text does not parse, formatDate returns it unchanged and it is sent as
        // typed.
        String formattedFromDate = formatDate(fromDateValue, "dd-MM-yyyy", "yyyy-MM-dd");
        String formattedToDate = formatDate(toDateValue, "dd-MM-yyyy", "yyyy-MM-dd");

        APIClientNew request = APIClientNew.getapiClient();
        Call<DateWiseMainGet> call = request.getapiInterface().getDateWisereportEst(CompId, BranchId, AppId, formattedFromDate, formattedToDate, userModeID, "E");
        call.enqueue(new Callback<DateWiseMainGet>() {
            @Override
            public void onResponse(Call<DateWiseMainGet> call, Response<DateWiseMainGet> response) {
                NetworkConnection.progressDialog.dismiss();

                if (response.isSuccessful()) {
                    Log.d("datewiseraw", "onResponse: " + response.raw());
                    // OriginalData is replaced on every successful response. A null or empty data
                    // list takes the else branch below, which zeroes the totals.
                    OriginalData = response.body().getData();
                    if (OriginalData != null && !OriginalData.isEmpty()) {
                        DateWiseMainRes firstElement = OriginalData.get(0);

                        // Each total falls back to "0" when its value is null. totalAmount and
                        // netAmount both show the total net amount, so a denomination change later
                        // overwrites only totalAmount.
                        totalTax.setText(firstElement.getTaxAmount() != null ? firstElement.getTaxAmount().toString() : "0");
                        totalAmount.setText(firstElement.getTotalNetAmount() != null ? firstElement.getTotalNetAmount().toString() : "0");
                        netAmount.setText(firstElement.getTotalNetAmount() != null ? firstElement.getTotalNetAmount().toString() : "0");
                        totalOrders.setText(firstElement.getOrders() != null ? firstElement.getOrders().toString() : "0");
                        totalBill.setText(firstElement.getTotalBillAmount() != null ? firstElement.getTotalBillAmount().toString() : "0");

                        // Order rows are appended to a list that was cleared when the request
                        // started, so they replace the rows from the previous report.
                        if (firstElement.getOrderDetails() != null) {
                            datewiseData.addAll(firstElement.getOrderDetails());
                        } else {
                            datewiseData.clear();
                        }

                        // With rows present, the list is shown with an adapter over datewiseData.
                        // With none, the no-data image takes the list's place.
                        if (firstElement.getOrderDetails() != null && !firstElement.getOrderDetails().isEmpty()) {
                            noData.setVisibility(View.GONE);
                            Recycler.setVisibility(View.VISIBLE);

                            EstimateDateWiseAdapterMobile adapter = new EstimateDateWiseAdapterMobile(EstimateDateWiseReportMobile.this, datewiseData);
                            Recycler.setHasFixedSize(true);
                            Recycler.setLayoutManager(new LinearLayoutManager(EstimateDateWiseReportMobile.this));
                            Recycler.setAdapter(adapter);
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            Recycler.setVisibility(View.GONE);
                        }

                        Log.d("getList", "onResponse: " + response.raw());
                        // A second adapter over the order-detail list itself, or an empty list
                        // when it is null, is set next. It replaces the adapter set above, so this
                        // one is what the list finally shows.
                        EstimateDateWiseAdapterMobile adapter = new EstimateDateWiseAdapterMobile(EstimateDateWiseReportMobile.this,
                                firstElement.getOrderDetails() != null ? firstElement.getOrderDetails() : new ArrayList<>());
                        Recycler.setHasFixedSize(true);
                        Recycler.setLayoutManager(new LinearLayoutManager(EstimateDateWiseReportMobile.this));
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
                    // On an error status the previous totals and rows stay on screen, and only a
                    // toast is shown.
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(EstimateDateWiseReportMobile.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DateWiseMainGet> call, Throwable t) {
                // A network or parsing failure also leaves the earlier totals in place. The
                // request URL is logged for tracing.
                NetworkConnection.progressDialog.dismiss();
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(EstimateDateWiseReportMobile.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reparses a date string from one pattern into another using the device locale.
     * SimpleDateFormat is lenient by default, so for example day 32 rolls over into the next month
     * instead of failing. Text that cannot be parsed at all is returned unchanged.
     */
    private String formatDate(String dateString, String inputFormat, String outputFormat) {
        try {
            SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
            SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());
            Date date = inputDateFormat.parse(dateString);
            return outputDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString; // Return the original string if there's an error
        }
    }


    /**
     * Adds the ten per-note amounts and shows the sum with a rupee prefix. For example, two 500
     * notes and three 10 notes give 1000 + 30 = 1030, shown as "₹ 1030". The sum replaces the net
     * amount a report wrote to the same label.
     */
    private void updateTotalamount() {
        int total = twoK + fiveH + twoH + oneH + fifty + two0 + one0 + five + two + one;
        totalAmount.setText("₹ " + String.valueOf(total)); // Display the total calculation
    }

    /**
     * The picker always opens on today's date, not on the date already in the field. Calendar and
     * the picker both number months from zero, so the month is passed through unchanged, and the
     * chosen date is written back in dd-MM-yyyy, the format getDateWisereport expects.
     */
    private void showDatePickerDialog(EditText editText) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                EstimateDateWiseReportMobile.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar selectedDate = Calendar.getInstance();
                        selectedDate.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        String formattedDate = dateFormat.format(selectedDate.getTime());
                        editText.setText(formattedDate);
                    }
                },
                year, month, day);
        datePickerDialog.show();
    }

    /**
     * unregisterReceiver throws when a receiver is not registered, so each call is wrapped in a
     * try. The second block shares one try, so if unregistering receiver throws, moveTaskToFront
     * is skipped for that call.
     */
    @Override
    protected void onDestroy() {

        if (usbReceiver != null) {
            try {
                unregisterReceiver(usbReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared after unregistering, so usbReceiver is null when the activity is gone.
            usbReceiver = null;
        }
        try {
            unregisterReceiver(receiver);
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(getTaskId(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * super finishes this activity first, and then the dashboard is started as a new screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(EstimateDateWiseReportMobile.this, DashboardScreenMobile.class));
    }

    /**
     * Binds every view field used by the listeners and the network callbacks. It must run before
     * any of them, since the fields stay null until it does. The denomination switch is bound from
     * the id named denomination.
     */
    private void initview() {
        totalTax = findViewById(R.id.totalTax);
        totalAmount = findViewById(R.id.totalAmount);
        totalOrders = findViewById(R.id.totalOrders);
        totalBill = findViewById(R.id.totalBill);
        print = findViewById(R.id.print);
        backpress = findViewById(R.id.backpress);
        Recycler = findViewById(R.id.Recycler_id);
        userName = findViewById(R.id.userName);
        netAmount = findViewById(R.id.netAmount);
        dennom = findViewById(R.id.dennom);
        submit = findViewById(R.id.submit);
        switch1 = findViewById(R.id.denomination);
        selectfromdate = findViewById(R.id.selectfromdate);
        selectdateto = findViewById(R.id.selectdateto);
        counts = findViewById(R.id.count);
        pluse500 = findViewById(R.id.pluse500);
        minus500 = findViewById(R.id.minus500);
        count500 = findViewById(R.id.count500);
        totalprise500 = findViewById(R.id.totalprise500);
        minus200 = findViewById(R.id.minus200);
        pluse200 = findViewById(R.id.pluse200);
        count200 = findViewById(R.id.count200);
        totalprice200 = findViewById(R.id.totalprice200);
        minus100 = findViewById(R.id.minus100);
        pluse100 = findViewById(R.id.pluse100);
        count100 = findViewById(R.id.count100);
        totalprice100 = findViewById(R.id.totalprice100);
        minus50 = findViewById(R.id.minus50);
        pluse50 = findViewById(R.id.pluse50);
        count50 = findViewById(R.id.count50);
        totalprice50 = findViewById(R.id.totalprice50);
        minus20 = findViewById(R.id.minus20);
        pluse20 = findViewById(R.id.pluse20);
        count20 = findViewById(R.id.count20);
        totalprice20 = findViewById(R.id.totalprice20);
        minus10 = findViewById(R.id.minus10);
        pluse10 = findViewById(R.id.pluse10);
        count10 = findViewById(R.id.count10);
        totalprice10 = findViewById(R.id.totalprice10);
        minus5 = findViewById(R.id.minus5);
        pluse5 = findViewById(R.id.pluse5);
        count5 = findViewById(R.id.count5);
        totalprice5 = findViewById(R.id.totalprice5);
        minus2 = findViewById(R.id.minus2);
        pluse2 = findViewById(R.id.pluse2);
        count2 = findViewById(R.id.count2);
        totalprice2 = findViewById(R.id.totalprice2);
        minus1 = findViewById(R.id.minus1);
        pluse1 = findViewById(R.id.pluse1);
        count1 = findViewById(R.id.count1);
        noData = findViewById(R.id.noData);
        totalprice1 = findViewById(R.id.totalprice1);
    }


}
