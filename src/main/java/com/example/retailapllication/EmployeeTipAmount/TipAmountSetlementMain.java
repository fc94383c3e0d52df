/*
 * Lets a user pick a waiter and a date range and fetches tip settlement data. It splits the
 * returned waiters into those with a positive balance and the rest, and shows one of these lists
 * at a time through AdapterTipAmount. App, company, branch and user ids are read once from shared
 * preferences in onCreate and are used by every request. Dates are held twice: as dd-MM-yyyy text
 * in the two fields, and as yyyy-MM-dd'T'00:00:00 strings in fromDate and toDate, which change
 * only when Search is pressed. Pay posts the selected waiters' balances and tips as one JSON body,
 * then fetches the lists again.
 */
package com.example.retailapllication.EmployeeTipAmount;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.Datum1;
import com.example.retailapllication.bean.SelectWaiterMain;
import com.example.retailapllication.bean.SelectwaiterResponse;
import com.example.retailapllication.bean.TipsDetail;
import com.example.retailapllication.bean.TipsSettlementMain;
import com.example.retailapllication.bean.WaiterDetail;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipAmountSetlementMain extends AppCompatActivity {

    SharedPreferences getAllGlobalValues;
    /**
     * Each id defaults to 0 when it is missing from preferences, and Pay refuses to post while any
     * of them is 0.
     */
    int AppId, CompId, BranchId, UserId;

    AutoCompleteTextView HomeAutoComplete;
    EditText fromDate1, toDate1;
    RadioButton radioToBeSettled, radioAlreadySettled;
    CheckBox checkToBeSettled;
    RecyclerView recyclerViewEmployeesTips;
    Button btnPay, search;
    TextView settleheader;
    LinearLayout back;

    /**
     * Request-format dates: a field reading dd-MM-yyyy becomes yyyy-MM-ddT00:00:00, or an empty
     * string if the text fails to parse.
     */
    String fromDate = "", toDate = "";
    /**
     * Set by a dropdown item click; "All" is sent as a null waiter id.
     */
    String selectedWaiterId = "All";
    /**
     * Keys are the names shown in the dropdown and values are employee unique ids; "All" maps to
     * itself.
     */
    Map<String, String> employeeNameToId = new HashMap<>();

    /**
     * Both lists are cleared and refilled by each fetch, and the radio buttons reuse them without
     * fetching again.
     */
    List<WaiterDetail> toBeSettledList = new ArrayList<>();
    List<WaiterDetail> alreadySettledList = new ArrayList<>();

    /**
     * Replaced by each setRecycler call, so a selection lasts only until a list is shown again.
     */
    AdapterTipAmount adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_amount_setlement_main);

        // Global values
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        Log.d("GlobalValues", "AppId: " + AppId + ", CompId: " + CompId + ", BranchId: " + BranchId);

        // Views
        HomeAutoComplete = findViewById(R.id.HomeAutoComplete);
        fromDate1 = findViewById(R.id.fromDate);
        toDate1 = findViewById(R.id.toDate);
        radioToBeSettled = findViewById(R.id.radioToBeSettled);
        radioAlreadySettled = findViewById(R.id.radioAlreadySettled);
        checkToBeSettled = findViewById(R.id.checkToBeSettled);
        recyclerViewEmployeesTips = findViewById(R.id.recyclerViewEmployeesTips);
        btnPay = findViewById(R.id.btnPay);
        search = findViewById(R.id.search);
        settleheader = findViewById(R.id.settleheader);
        back = findViewById(R.id.back);

        // Set today's date as default for both from and to date
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        fromDate1.setText(currentDate);
        toDate1.setText(currentDate);
        // Both request dates start at today's midnight, so the first fetch covers today only.
        fromDate = convertToSalesDateFormat(currentDate);
        toDate = convertToSalesDateFormat(currentDate);

        // Back button
        back.setOnClickListener(view -> startActivity(new Intent(TipAmountSetlementMain.this, DashBoardReport.class)));

        // Load data
        getDropdown();
        getRecyclerData();

        // Picking a date changes only the field text; the request dates follow on the next Search.
        fromDate1.setOnClickListener(v -> showDatePickerDialog(fromDate1));
        toDate1.setOnClickListener(v -> showDatePickerDialog(toDate1));

        search.setOnClickListener(v -> {
            fromDate = convertToSalesDateFormat(fromDate1.getText().toString());
            toDate = convertToSalesDateFormat(toDate1.getText().toString());
            getRecyclerData();
        });

        radioToBeSettled.setOnClickListener(view -> {
            checkToBeSettled.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
            settleheader.setVisibility(View.VISIBLE);
            // Switches to the already fetched to-be-settled list without making a request, and the
            // new adapter starts with nothing selected.
            setRecycler(toBeSettledList, true);
        });

        radioAlreadySettled.setOnClickListener(view -> {
            // Unchecks select-all because the list being shown gets a fresh adapter with no
            // selection.
            checkToBeSettled.setChecked(false);
            checkToBeSettled.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            settleheader.setVisibility(View.GONE);
            setRecycler(alreadySettledList, false);
        });

        checkToBeSettled.setOnClickListener(v -> {
            // Each click flips the current adapter's own select-all flag; the adapter does not
            // read this checkbox's state.
            if (adapter != null) adapter.toggleSelectAll();
        });

        // Pay button click
        btnPay.setOnClickListener(view -> {
            // Stops the post when any id still holds its default of 0.
            if (!(AppId != 0 && CompId != 0 && BranchId != 0 && UserId != 0)) {
                Toast.makeText(TipAmountSetlementMain.this, "AppId, CompId, BranchId, or UserId cannot be 0", Toast.LENGTH_LONG).show();
                return;
            }

            // getSelectedWaiters builds a new list on each call, so the selection is gathered
            // twice here.
            if (adapter != null && adapter.getSelectedWaiters().size() > 0) {
                postTipsSettlement(adapter.getSelectedWaiters());
            } else {
                Toast.makeText(TipAmountSetlementMain.this, "No waiters selected for settlement.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getDropdown() {
        APIClientNew.getapiClient().getapiInterface().getempname("A", CompId, BranchId, "W")
                .enqueue(new Callback<SelectWaiterMain>() {
                    @Override
                    public void onResponse(Call<SelectWaiterMain> call, Response<SelectWaiterMain> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            List<String> employeeNames = new ArrayList<>();
                            employeeNames.add("All");
                            // Added before the loop, so an employee whose first name is "All" is
                            // listed with the id appended instead of replacing the all entry.
                            employeeNameToId.put("All", "All");

                            for (SelectwaiterResponse emp : response.body().getData()) {
                                String name = emp.getEmpFirstName();
                                String id = emp.getUniqueId();
                                if (employeeNameToId.containsKey(name)) {
                                    // Only the second and later employees with the same first name
                                    // get the suffix; if first name X is taken, id 7 is shown as
                                    // "X (7)".
                                    name = name + " (" + id + ")";
                                }
                                employeeNames.add(name);
                                // Shown names are the map keys. A repeated first name is shown
                                // with its id, so each entry keeps its own id.
                                employeeNameToId.put(name, id);
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(TipAmountSetlementMain.this,
                                    android.R.layout.simple_dropdown_item_1line, employeeNames);
                            HomeAutoComplete.setAdapter(adapter);
                            // Passing false sets the text without filtering or opening the
                            // dropdown; selectedWaiterId already holds "All".
                            HomeAutoComplete.setText("All", false);

                            HomeAutoComplete.setOnItemClickListener((parent, view, position, id) -> {
                                String selectedName = parent.getItemAtPosition(position).toString();
                                // Only item clicks update the id, so typed text that is not picked
                                // from the list leaves the previous choice; an unknown name falls
                                // back to "All".
                                selectedWaiterId = employeeNameToId.getOrDefault(selectedName, "All");
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<SelectWaiterMain> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    private void getRecyclerData() {
        // A null waiter id asks for every waiter.
        String waiterId = selectedWaiterId.equals("All") ? null : selectedWaiterId;

        APIClientNew.getapiClient().getapiInterface()
                .TipsSettlement(CompId, BranchId, AppId, fromDate, toDate, waiterId)
                .enqueue(new Callback<TipsSettlementMain>() {
                    @Override
                    public void onResponse(Call<TipsSettlementMain> call,
                                           Response<TipsSettlementMain> response) {

                        // Cleared before the success check, so an unsuccessful response leaves
                        // both lists empty.
                        toBeSettledList.clear();
                        alreadySettledList.clear();

                        if (response.isSuccessful() && response.body() != null) {
                            for (Datum1 datum : response.body().getData()) {
                                for (WaiterDetail waiter : datum.getWaiterDetails()) {

                                    // A null or zero balance counts as settled; a waiter with 0.0
                                    // goes to alreadySettledList and one with 15.0 goes to
                                    // toBeSettledList.
                                    if (waiter.getBalanceAmount() != null && waiter.getBalanceAmount() > 0) {
                                        toBeSettledList.add(waiter);
                                    } else {
                                        alreadySettledList.add(waiter);
                                    }
                                }
                            }

                            // Show the list of the selected mode
                            if (radioToBeSettled.isChecked()) {
                                setRecycler(toBeSettledList, true);
                            } else {
                                setRecycler(alreadySettledList, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TipsSettlementMain> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    private void setRecycler(List<WaiterDetail> list, boolean isToBeSettledMode) {
        // Each call builds a new adapter over the given list instance, which drops any earlier
        // selection.
        adapter = new AdapterTipAmount(this, list, isToBeSettledMode);
        recyclerViewEmployeesTips.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewEmployeesTips.setAdapter(adapter);
    }

    private void showDatePickerDialog(EditText targetEditText) {
        // The picker opens on today's date each time, not on the date already in the field.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // DatePicker months are zero-based, so month index 0 is written as 01, and the result
            // matches the dd-MM-yyyy text that convertToSalesDateFormat parses.
            String selectedDate = String.format(Locale.getDefault(), "%02d-%02d-%d",
                    dayOfMonth, month + 1, year);
            targetEditText.setText(selectedDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Days after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    // Converts dd-MM-yyyy to yyyy-MM-dd'T'00:00:00
    private String convertToSalesDateFormat(String dateStr) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            // Text that does not match dd-MM-yyyy makes parse throw, and the catch below turns
            // that into an empty string.
            Date date = inputFormat.parse(dateStr);
            // The quoted part is copied literally, so the time is always midnight whatever the
            // input.
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.getDefault());
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void postTipsSettlement(List<WaiterDetail> selectedWaiters) {
        // Any exception while building the body lands in the catch at the end, which logs it, and
        // then no request is sent.
        try {
            JSONObject finalJson = new JSONObject();
            // The four ids go at the top level once, and each waiter entry below carries only its
            // own id, amount and tips.
            finalJson.put("AppId", AppId);
            finalJson.put("CompId", CompId);
            finalJson.put("BranchId", BranchId);
            finalJson.put("CreatedBy", UserId);

            JSONArray waiterArray = new JSONArray();

            for (WaiterDetail waiter : selectedWaiters) {
                JSONObject waiterJson = new JSONObject();
                waiterJson.put("EmployeeId", waiter.getWaiterId());
                // Sends the waiter's balance, the amount being settled, together with every tip
                // in its list.
                waiterJson.put("SettlementAmount", waiter.getBalanceAmount());

                JSONArray tipsArray = new JSONArray();
                // A waiter whose tip list is null throws here, and the outer catch stops the whole
                // post for every selected waiter.
                for (TipsDetail tips : waiter.getTipsDetails()) {
                    JSONObject tipsJson = new JSONObject();
                    tipsJson.put("SalesId", tips.getSalesId());
                    tipsJson.put("SalesDate", tips.getSalesDate());
                    tipsJson.put("TipsAmount", tips.getTipsAmount());
                    tipsArray.put(tipsJson);
                }

                waiterJson.put("TipsDetails", tipsArray);
                waiterArray.put(waiterJson);
            }

            finalJson.put("WaiterDetails", waiterArray);

            // Debug log
            Log.d("POST_JSON", finalJson.toString());

            // Enqueue call
            APIClientNew post = APIClientNew.getapiClient();
            // The whole JSON body is passed to the API call as one string.
            Call<CommonData> postCall = post.getapiInterface().TipsSettlementPOST(finalJson.toString());
            postCall.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    // Shows the server's response text, or "Failed" when the body is null, as
                    // happens on an HTTP error status; the lists are then fetched again in either
                    // case.
                    Toast.makeText(TipAmountSetlementMain.this.getApplicationContext(),
                            response.body() != null ? response.body().getResponse() : "Failed",
                            Toast.LENGTH_SHORT).show();
                    // Refresh the lists after posting
                    getRecyclerData();
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    // A network or conversion failure only shows a toast; the lists are not
                    // fetched again.
                    t.printStackTrace();
                    Toast.makeText(TipAmountSetlementMain.this.getApplicationContext(),
                            "Post Failed", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
