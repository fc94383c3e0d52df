/*
 * Shows employee tip balances for a chosen date range and lets the user settle the selected ones.
 * onCreate reads the app, company, branch and user IDs from shared preferences and sets both date
 * fields to today. It then starts two asynchronous requests, one for the waiter dropdown and one
 * for the tip list. Each tip-list reply is split into waiters with a positive balance and the
 * rest, and the radio buttons choose which list is bound to a new adapter. Pay posts the adapter's
 * selected waiters as JSON, then reloads the list whatever the server answers.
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
import android.widget.ImageView;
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
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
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

public class TipAmountSetlementMainMbile extends AppCompatActivity {
    AutoCompleteTextView HomeAutoComplete;
    EditText fromDate1, toDate1;
    RadioButton radioToBeSettled, radioAlreadySettled;
    RecyclerView recyclerViewEmployeesTips;
    Button btnPay, search;
    TextView settleheader;
    /**
     * Dates in the request format built by convertToSalesDateFormat. They change only on start-up
     * and on Search, not when a date is picked.
     */
    String fromDate = "", toDate = "";
    /**
     * "All" means no waiter filter and is sent as null. Only picking a dropdown item changes it,
     * so typed text has no effect.
     */
    String selectedWaiterId = "All";
    /**
     * Maps each shown dropdown entry to the employee's unique ID; "All" maps to itself.
     */
    Map<String, String> employeeNameToId = new HashMap<>();
    SharedPreferences getAllGlobalValues;
    /**
     * Read once in onCreate; 0 is the default when a key is missing, and Pay refuses to post while
     * any of them is 0.
     */
    int AppId, CompId, BranchId, UserId;
    /**
     * Both lists are cleared and refilled by every tip-list reply, and setRecycler hands one of
     * them to the adapter.
     */
    List<WaiterDetail> toBeSettledList = new ArrayList<>();
    List<WaiterDetail> alreadySettledList = new ArrayList<>();
    /**
     * Replaced on every setRecycler call, so select-all and Pay always act on the adapter bound
     * last.
     */
    AdapterTipAmount adapter;
    CheckBox checkToBeSettled;
    Intent intent;
    /**
     * Taken from the "key_name" extra; it decides which dashboard the back arrow opens.
     */
    String value = "";
    ImageView back;
    View viewhide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_amount_setlement_main_mbile);

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        Log.d("GlobalValues", "AppId: " + AppId + ", CompId: " + CompId + ", BranchId: " + BranchId);

        // Initialize UI components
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
        viewhide = findViewById(R.id.viewhide);


        // Today's date in dd-MM-yyyy fills both fields and is converted for the first request, so
        // the first load covers only today.
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        fromDate1.setText(currentDate);
        toDate1.setText(currentDate);
        fromDate = convertToSalesDateFormat(currentDate);
        toDate = convertToSalesDateFormat(currentDate);

         intent = getIntent();
        // The value may be null if the extra is absent. Calling equalsIgnoreCase on the literal
        // handles null, which falls through to the else branch.
        value = intent.getStringExtra("key_name");

       back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               Intent intent;
               if ("Advance Pro".equalsIgnoreCase(value)){
                   intent = new Intent(TipAmountSetlementMainMbile.this, DashBoardScreenNewMobile.class);
                   startActivity(intent);
                   overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

               }
               else {
                   intent = new Intent(TipAmountSetlementMainMbile.this, DashboardScreenMobile.class);
                   startActivity(intent);
                   overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

               }

           }
       });

        // Both requests run at once and can answer in either order. The list request still uses
        // the default "All" filter, because the dropdown has not loaded yet.
        getDropdown();
        getRecyclerData();

        // Picking a date only rewrites the field text; the request dates are updated when Search
        // is pressed.
        fromDate1.setOnClickListener(v -> showDatePickerDialog(fromDate1));
        toDate1.setOnClickListener(v -> showDatePickerDialog(toDate1));

        search.setOnClickListener(v -> {
            // If the text cannot be parsed, the conversion returns "" and that empty string is
            // sent as the date.
            fromDate = convertToSalesDateFormat(fromDate1.getText().toString());
            toDate = convertToSalesDateFormat(toDate1.getText().toString());
            getRecyclerData();
        });

        // Switching mode makes no request: it builds a new adapter over the list the last reply
        // already filled.
        radioToBeSettled.setOnClickListener(view -> {
            checkToBeSettled.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
            settleheader.setVisibility(View.VISIBLE);
            setRecycler(toBeSettledList, true);
        });

        radioAlreadySettled.setOnClickListener(view -> {
            // Select-all is unchecked and the pay controls are hidden, because rows in this mode
            // are not offered for payment.
            checkToBeSettled.setChecked(false);
            checkToBeSettled.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            viewhide.setVisibility(View.GONE);
            settleheader.setVisibility(View.GONE);
            setRecycler(alreadySettledList, false);
        });

        checkToBeSettled.setOnClickListener(v -> {
            // Before the first list arrives there is no adapter, so the click does nothing.
            if (adapter != null) {
                adapter.toggleSelectAll();
            }
        });
        btnPay.setOnClickListener(view -> {
            // The zero check catches preference keys that were never stored, since 0 is the
            // default in onCreate.
            if (AppId == 0 || CompId == 0 || BranchId == 0 || UserId == 0) {
                Toast.makeText(this, "AppId, CompId, BranchId, or UserId cannot be 0", Toast.LENGTH_LONG).show();
                return;
            }
            if (adapter != null && adapter.getSelectedWaiters().size() > 0) {
                postTipsSettlement(adapter.getSelectedWaiters());
            } else {
                Toast.makeText(this, "No waiters selected for settlement.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the waiter dropdown with "All" first and then one entry per employee returned for this
     * company and branch.
     */
    private void getDropdown() {
        APIClientNew.getapiClient()
                .getapiInterface()
                .getempname("A", CompId, BranchId, "W")
                .enqueue(new Callback<SelectWaiterMain>() {
                    @Override
                    public void onResponse(Call<SelectWaiterMain> call, Response<SelectWaiterMain> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            List<String> employeeNames = new ArrayList<>();
                            employeeNames.add("All");
                            // "All" maps to itself so choosing it resets selectedWaiterId, which
                            // getRecyclerData then turns back into null.
                            employeeNameToId.put("All", "All");
                            for (SelectwaiterResponse emp : response.body().getData()) {
                                String name = emp.getEmpFirstName();
                                String id = emp.getUniqueId();
                                // The check runs against the map, so a first name that repeats an
                                // earlier one gets its ID appended. For example, a second "Sam"
                                // with unique ID 7 is shown as "Sam (7)".
                                if (employeeNameToId.containsKey(name)) {
                                    name = name + " (" + id + ")";
                                }
                                employeeNames.add(name);
                                // The map is keyed by the shown name. A repeated first name is
                                // shown with its ID, so each entry keeps its own ID.
                                employeeNameToId.put(name, id);
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(TipAmountSetlementMainMbile.this, android.R.layout.simple_dropdown_item_1line, employeeNames);
                            HomeAutoComplete.setAdapter(adapter);
                            // Passing false as the filter flag shows "All" without opening a
                            // filtered popup; this matches the default value of selectedWaiterId.
                            HomeAutoComplete.setText("All", false);
                            HomeAutoComplete.setOnItemClickListener((parent, view, position, id) -> {
                                String selectedName = parent.getItemAtPosition(position).toString();
                                // A name missing from the map falls back to "All", which means no
                                // filter.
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

    /**
     * Loads tips for the current dates and waiter filter, then rebinds the recycler to the list
     * that matches the checked radio button.
     */
    private void getRecyclerData() {
        String waiterId = selectedWaiterId.equals("All") ? null : selectedWaiterId;
        APIClientNew.getapiClient().getapiInterface().TipsSettlement(CompId, BranchId, AppId, fromDate, toDate, waiterId)
                .enqueue(new Callback<TipsSettlementMain>() {
                    @Override
                    public void onResponse(Call<TipsSettlementMain> call, Response<TipsSettlementMain> response) {
                        // The lists are cleared before the success check. After a failed reply
                        // both are empty, but the recycler is not rebound.
                        toBeSettledList.clear();
                        alreadySettledList.clear();
                        if (response.isSuccessful() && response.body() != null) {
                            for (Datum1 datum : response.body().getData()) {
                                for (WaiterDetail waiter : datum.getWaiterDetails()) {
                                    // The balance alone decides the list. A balance of 12.5 goes
                                    // to to-be-settled, while null, 0.0 or a negative value goes
                                    // to already-settled.
                                    if (waiter.getBalanceAmount() != null && waiter.getBalanceAmount() > 0.0) {
                                        toBeSettledList.add(waiter);
                                    } else {
                                        alreadySettledList.add(waiter);
                                    }
                                }
                            }
                            // Rebinding follows the radio state, so a refresh after Pay or Search
                            // keeps the current mode.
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

    /**
     * isToBeSettledMode is passed to the adapter together with the list; the adapter and the
     * RecyclerView layout manager are both created anew on each call.
     */
    private void setRecycler(List<WaiterDetail> list, boolean isToBeSettledMode) {
        adapter = new AdapterTipAmount(this, list, isToBeSettledMode);
        recyclerViewEmployeesTips.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewEmployeesTips.setAdapter(adapter);
    }

    private void showDatePickerDialog(EditText targetEditText) {
        Calendar calendar = Calendar.getInstance();
        // The picker always opens on today, not on the field's current text. Its month is 0-based,
        // so day 5 with month index 2 is written as "05-03-" followed by the year.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            String selectedDate = String.format(Locale.getDefault(), "%02d-%02d-%d", dayOfMonth, month + 1, year);
            targetEditText.setText(selectedDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Capping the picker at the current time makes future dates unselectable.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Turns dd-MM-yyyy into the server's yyyy-MM-dd form with a fixed midnight time. For example,
     * "05-03-" plus a year becomes that year followed by "-03-05T00:00:00". Any parse failure
     * returns "".
     */
    private String convertToSalesDateFormat(String dateStr) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date date = inputFormat.parse(dateStr);
            // The quoted T00:00:00 is literal text, so the time part never depends on the parsed
            // date.
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.getDefault());
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds one JSON body with the four IDs at the top level. WaiterDetails holds one object per
     * selected waiter, each carrying its own TipsDetails array.
     */
    private void postTipsSettlement(List<WaiterDetail> selectedWaiters) {
        try {
            JSONObject finalJson = new JSONObject();
            finalJson.put("AppId", AppId);
            finalJson.put("CompId", CompId);
            finalJson.put("BranchId", BranchId);
            // CreatedBy records the signed-in user, the UserId that Pay checked is not 0.
            finalJson.put("CreatedBy", UserId);

            JSONArray waiterArray = new JSONArray();
            for (WaiterDetail waiter : selectedWaiters) {
                JSONObject waiterJson = new JSONObject();
                waiterJson.put("EmployeeId", waiter.getWaiterId());
                // The amount posted is the waiter's balance, the same value used to split the
                // lists.
                waiterJson.put("SettlementAmount", waiter.getBalanceAmount());

                JSONArray tipsArray = new JSONArray();
                // Each tip row is copied with its sale ID, sale date and tip amount, so the server
                // receives the individual sales behind the settled balance.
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
            Log.d("POST_JSON", finalJson.toString());

            APIClientNew post = APIClientNew.getapiClient();
            // The body is sent as a JSON string, not as a bean.
            Call<CommonData> postCall = post.getapiInterface().TipsSettlementPOST(finalJson.toString());
            postCall.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    // On a non-success reply the body is null, so the toast shows "Failed".
                    Toast.makeText(getApplicationContext(),
                            response.body() != null ? response.body().getResponse() : "Failed", Toast.LENGTH_SHORT).show();

                    // The reload runs even when the post failed on the server side. After a
                    // success, settled waiters with a balance no longer above zero move to the
                    // already-settled list.
                    getRecyclerData(); // Refresh recycler
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Post Failed", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call closes this screen; after it, an intent for the dashboard chosen by
        // value is built and the slide transition is applied.
        super.onBackPressed();
        Intent intent1;
        if ("Advance Pro".equalsIgnoreCase(value)){
            intent1 = new Intent(TipAmountSetlementMainMbile.this, DashBoardScreenNewMobile.class);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
        else {
            intent1 = new Intent(TipAmountSetlementMainMbile.this, DashboardScreenMobile.class);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }

    }
}
