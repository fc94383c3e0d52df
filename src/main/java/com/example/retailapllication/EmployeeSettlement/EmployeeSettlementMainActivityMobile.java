/*
 * Lists employee incentive records for settlement and sends the chosen ones to the server.
 * onCreate reads company, branch and app ids from shared preferences and starts two requests: one
 * fills the name dropdown, the other loads every employee incentive. The incentives are split into
 * two lists, to be settled and already settled, and both the radio buttons and the name filter
 * choose from these lists. The Pay button builds a JSON payload from the adapter's selected rows,
 * and a successful reply removes those rows from the to-be-settled list and redraws it.
 */
package com.example.retailapllication.EmployeeSettlement;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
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
import com.example.retailapllication.bean.EmployeeDetail;
import com.example.retailapllication.bean.IncentiveDetail;
import com.example.retailapllication.bean.IncentiveSettlementMain;
import com.example.retailapllication.bean.SelectWaiterMain;
import com.example.retailapllication.bean.SelectwaiterResponse;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeSettlementMainActivityMobile extends AppCompatActivity {
    /**
     * Default to 0 when the preference is missing, and that 0 is then sent in every request and
     * payload.
     */
    int CompId, BranchId , AppId;

    AutoCompleteTextView HomeAutoComplete;

    RecyclerView recyclerView;
    Adapter1Mobile adapter1;

    TextView setheader;
    HorizontalScrollView tobesettled;

    RadioButton radioAlreadySettled, radioToBeSettled;
    CheckBox checkToBeSettled;
    Button btnPay;

    /**
     * Each row pairs an employee with one of that employee's incentives, so an employee with three
     * incentives gives three rows. Both lists are refilled only by getRecyclerData.
     */
    List<Pair<EmployeeDetail, IncentiveDetail>> toBeSettledList = new ArrayList<>();
    List<Pair<EmployeeDetail, IncentiveDetail>> alreadySettledList = new ArrayList<>();

    SharedPreferences getAllGlobalValues;
    Intent intent;
    /**
     * Holds the "key_name" extra from the launching intent, and decides which dashboard the back
     * actions target.
     */
    String value="";

    ImageView back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_settlement_main_mobile);

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);

        HomeAutoComplete = findViewById(R.id.HomeAutoComplete);
        recyclerView = findViewById(R.id.recyclerViewEmployees);
        tobesettled = findViewById(R.id.tobesettled);
        radioAlreadySettled = findViewById(R.id.radioAlreadySettled);
        radioToBeSettled = findViewById(R.id.radioToBeSettled);
        checkToBeSettled = findViewById(R.id.checkToBeSettled);
        btnPay = findViewById(R.id.btnPay);
        back = findViewById(R.id.back);

        setheader=findViewById(R.id.setheader);

        intent = getIntent();
        // This may be null if the extra is absent, so comparisons below call equalsIgnoreCase on
        // the literal rather than on value.
        value = intent.getStringExtra("key_name");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // The launch extra "Advance Pro", in any letter case, leads to the new dashboard,
                // and every other value, null included, leads to the older one.
                if ("Advance Pro".equalsIgnoreCase(value)) {
                    intent = new Intent(EmployeeSettlementMainActivityMobile.this, DashBoardScreenNewMobile.class);
                } else {
                    intent = new Intent(EmployeeSettlementMainActivityMobile.this, DashboardScreenMobile.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new Adapter1Mobile(this);
        // The adapter is attached empty here and filled only after getRecyclerData's reply
        // arrives.
        recyclerView.setAdapter(adapter1);

        // ---------------- LIST TOGGLE ----------------
        radioToBeSettled.setOnClickListener(v -> loadToBeSettledData());
        radioAlreadySettled.setOnClickListener(v -> loadAlreadySettledData());

        // ---------------- SELECT ALL ----------------
        checkToBeSettled.setOnCheckedChangeListener((buttonView, isChecked) -> adapter1.setAllChecked(isChecked));

        // ---------------- AUTO COMPLETE ----------------
        HomeAutoComplete.setOnItemClickListener((parent, view, position, id) -> {
            String selectedName = parent.getItemAtPosition(position).toString();
            // The selected dropdown text is used as a name prefix on whichever list the radio
            // buttons currently point at.
            filterByEmployeeName(selectedName);
        });

        // ---------------- PAY BUTTON ----------------
        btnPay.setOnClickListener(v -> postSelectedEmployees());

        // Both requests run asynchronously and in parallel, and neither one waits for the other.
        getDropdown();
        getRecyclerData();
    }

    private void postSelectedEmployees() {

        // Rows come from the adapter's own copy of the list, so they can be a filtered subset of
        // toBeSettledList.
        List<Pair<EmployeeDetail, IncentiveDetail>> selectedList = adapter1.getSelectedEmployees();

        if (selectedList.isEmpty()) {
            Toast.makeText(this, "No employee selected", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject payload = new JSONObject();

            payload.put("CompId", CompId);
            payload.put("BranchId", BranchId);
            payload.put("AppId", AppId);
            // The user id comes from the same preferences file and also defaults to 0 when it is
            // missing.
            payload.put("CreatedBy", getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0));

            JSONArray employeeArray = new JSONArray();

            // Every employee entry gets the device's current date as its settled period, formatted
            // like 2024/03/05, and is not tied to the incentive's sales dates.
            String today = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                    .format(new Date());

            // One employee object is written per selected row, and each holds a one-element
            // IncentiveDetails array. If two rows of the same employee are selected, the array
            // therefore has two entries with the same EmployeeId.
            for (Pair<EmployeeDetail, IncentiveDetail> pair : selectedList) {

                EmployeeDetail emp = pair.first;
                IncentiveDetail inc = pair.second;

                JSONObject empObj = new JSONObject();
                empObj.put("EmployeeId", emp.getEmployeeId());
                // The settlement amount is the incentive amount of that single row, with no sum
                // across rows.
                empObj.put("SettlementAmount", inc.getIncentiveAmount());
                empObj.put("SettledPeriodDate", today);

                JSONArray incArray = new JSONArray();
                JSONObject incObj = new JSONObject();

                incObj.put("TotalSalesAmount", inc.getTotalSalesAmount());
                incObj.put("IncentiveAmount", inc.getIncentiveAmount());
                incObj.put("SalesStartDate", inc.getSalesStartDate());
                incObj.put("SalesEndDate", inc.getSalesEndDate());

                incArray.put(incObj);
                empObj.put("IncentiveDetails", incArray);

                employeeArray.put(empObj);
            }

            payload.put("EmployeeDetails", employeeArray);

            // Log JSON
            Log.d("POST_JSON", payload.toString());

            APIClientNew.getapiClient().
                    getapiInterface()
                    .employeeSettle(payload.toString())
                    .enqueue(new Callback<CommonData>() {

                                 @Override
                                 public void onResponse(Call<CommonData> call,
                                                        Response<CommonData> response) {

                                     // A non-2xx status only shows a toast, and both lists are
                                     // left unchanged so the rows stay selectable.
                                     if (!response.isSuccessful()) {
                                         Toast.makeText(EmployeeSettlementMainActivityMobile.this,
                                                 "API Error",
                                                 Toast.LENGTH_SHORT).show();
                                         return;
                                     }

                                     Toast.makeText(EmployeeSettlementMainActivityMobile.this,
                                             "Settlement Successful",
                                             Toast.LENGTH_SHORT).show();

                                     // Remove paid employees
                                     toBeSettledList.removeAll(selectedList);

                                     // Refresh UI
                                     loadToBeSettledData();
                                 }

                                 @Override
                                 public void onFailure(Call<CommonData> call, Throwable t) {
                                     // Network or parsing failures also leave the lists untouched,
                                     // so Pay can be pressed again with the same selection.
                                     Toast.makeText(EmployeeSettlementMainActivityMobile.this,
                                             "API Error",
                                             Toast.LENGTH_SHORT).show();
                                     t.printStackTrace();
                                 }
                             }
                    );

        } catch (Exception e) {
            // Reached only if building the JSON throws before any request is sent.
            e.printStackTrace();
            Toast.makeText(this, "Error forming JSON", Toast.LENGTH_SHORT).show();
        }
    }

    private void getDropdown() {

        APIClientNew.getapiClient().
                getapiInterface()
                .getempname("A", CompId, BranchId, "W")
                .enqueue(new Callback<SelectWaiterMain>() {
                    @Override
                    public void onResponse(Call<SelectWaiterMain> call,
                                           Response<SelectWaiterMain> response) {

                        if (response.isSuccessful() && response.body() != null
                                && response.body().getData() != null) {

                            List<String> empList = new ArrayList<>();
                            // "All" is always the first entry, and filterByEmployeeName treats it
                            // as the reset value that shows the whole current list.
                            empList.add("All");

                            for (SelectwaiterResponse emp : response.body().getData()) {
                                // Null or whitespace-only names are skipped, and duplicate first
                                // names are not removed.
                                if (emp.getEmpFirstName() != null && !emp.getEmpFirstName().trim().isEmpty()) {
                                    empList.add(emp.getEmpFirstName());
                                }
                            }

                            HomeAutoComplete.setAdapter(
                                    new ArrayAdapter<>(EmployeeSettlementMainActivityMobile.this,
                                            android.R.layout.simple_dropdown_item_1line, empList)
                            );

                            // The false flag sets the text without running the adapter's
                            // filtering, so the dropdown does not pop open when the screen loads.
                            HomeAutoComplete.setText("All", false);
                        }
                    }

                    // On failure the dropdown stays empty and the list still loads through the
                    // other request.
                    @Override
                    public void onFailure(Call<SelectWaiterMain> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

    }


    private void getRecyclerData() {

        APIClientNew.getapiClient().
                getapiInterface()
                .dropsett(CompId, BranchId, AppId)
                .enqueue(new Callback<IncentiveSettlementMain>() {
                    @Override
                    public void onResponse(Call<IncentiveSettlementMain> call,
                                           Response<IncentiveSettlementMain> response) {

                        if (response.isSuccessful() && response.body() != null
                                && response.body().getData() != null) {

                            // Both lists are cleared only on a usable reply, so a failed reload
                            // keeps the previous data on screen.
                            toBeSettledList.clear();
                            alreadySettledList.clear();

                            List<EmployeeDetail> employeeDetails =
                                    response.body().getData().getEmployeeDetails();

                            if (employeeDetails != null) {
                                for (EmployeeDetail emp : employeeDetails) {
                                    if (emp.getIncentiveDetails() != null) {
                                        for (IncentiveDetail inc : emp.getIncentiveDetails()) {

                                            Pair<EmployeeDetail, IncentiveDetail> pair = new Pair<>(emp, inc);

                                            // Only a status of "Y" in any case counts as settled.
                                            // A null, blank or other status places the row in the
                                            // to-be-settled list.
                                            if ("Y".equalsIgnoreCase(inc.getSettledStatus())) {
                                                alreadySettledList.add(pair);
                                            } else {
                                                toBeSettledList.add(pair);
                                            }

                                        }
                                    }
                                }
                            }

                            // Default: to be settled
                            loadToBeSettledData();
                        }
                    }

                    @Override
                    public void onFailure(Call<IncentiveSettlementMain> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

    }

    private void loadToBeSettledData() {

        checkToBeSettled.setChecked(false);        // uncheck
        adapter1.setShowRadioBox(true);
        // The adapter gets a copy, so changes to its rows or removals in toBeSettledList do not
        // affect each other.
        adapter1.updateList(new ArrayList<>(toBeSettledList));

        checkToBeSettled.setVisibility(View.VISIBLE);
        btnPay.setVisibility(View.VISIBLE);
        setheader.setVisibility(View.VISIBLE);
    }

    private void loadAlreadySettledData() {

        // Settled rows are shown without selection boxes, and the select-all box and Pay button
        // are hidden, so already-settled rows cannot be resubmitted.
        adapter1.setShowRadioBox(false);
        adapter1.updateList(new ArrayList<>(alreadySettledList));

        checkToBeSettled.setVisibility(View.GONE);

        btnPay.setVisibility(View.GONE);
        setheader.setVisibility(View.GONE);
    }

    private void filterByEmployeeName(String name) {

        List<Pair<EmployeeDetail, IncentiveDetail>> sourceList =
                radioToBeSettled.isChecked() ? toBeSettledList : alreadySettledList;

        List<Pair<EmployeeDetail, IncentiveDetail>> filteredList = new ArrayList<>();

        // The match is case-insensitive; the dropdown offers first names only, so a row matches
        // when getEmployeeName equals the selection or begins with it followed by a space.
        if (name.equalsIgnoreCase("All")) {
            filteredList.addAll(sourceList);
        } else {
            for (Pair<EmployeeDetail, IncentiveDetail> pair : sourceList) {
                String empName = pair.first.getEmployeeName();
                // Example: selecting "Ravi" compares "Ravi " with the first five characters, so it
                // matches "Ravi Kumar" and "ravi" but not "Ravindra", whose fifth character is
                // 'n'.
                if (empName.equalsIgnoreCase(name)
                        || empName.regionMatches(true, 0, name + " ", 0, name.length() + 1)) {
                    filteredList.add(pair);
                }
            }
        }

        // Filtering replaces only the adapter's list, so any rows checked before filtering are
        // reset according to how updateList treats selections.
        adapter1.updateList(new ArrayList<>(filteredList));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();  // Call default back button behavior

        Intent intent;
        // This picks the same dashboard class as the back icon, based on the launch extra.
        if ("Advance Pro".equalsIgnoreCase(value)) {
            intent = new Intent(EmployeeSettlementMainActivityMobile.this, DashBoardScreenNewMobile.class);
        } else {
            intent = new Intent(EmployeeSettlementMainActivityMobile.this, DashboardScreenMobile.class);
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
