/*
 * A screen that lists employee incentive rows split into to-be-settled and already-settled groups,
 * lets the user filter by name, select rows and post a settlement. onCreate reads company, branch
 * and app ids from shared preferences, defaulting to 0. It then wires the listeners and starts two
 * asynchronous calls: one fills the name dropdown, the other fills both group lists and shows the
 * to-be-settled group. The two lists are the shared master data. The load methods and the name
 * filter copy from them into adapter1. A successful settlement removes the posted pairs from the
 * to-be-settled list and redraws it.
 */
package com.example.retailapllication.EmployeeSettlement;

import android.content.Context;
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
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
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

public class EmployeeSettlementMainActivity extends AppCompatActivity {
    AutoCompleteTextView HomeAutoComplete;
    RecyclerView recyclerView;
    Adapter1 adapter1;
    RadioButton radioAlreadySettled, radioToBeSettled;
    CheckBox checkToBeSettled;
    Button btnPay;
    TextView setheader;
    ImageView backLL;
    /**
     * Master lists filled only by getRecyclerData. The adapter always receives copies, so
     * filtering never shrinks these lists.
     */
    List<Pair<EmployeeDetail, IncentiveDetail>> toBeSettledList = new ArrayList<>();
    List<Pair<EmployeeDetail, IncentiveDetail>> alreadySettledList = new ArrayList<>();
    /**
     * These ids are read once in onCreate and default to 0 when no value is stored. They are sent
     * with every request.
     */
    int CompId;
    int BranchId;
    int AppId;
    SharedPreferences getAllGlobalValues;
    HorizontalScrollView tobesettled;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_settlement_main);
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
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
        setheader = findViewById(R.id.setheader);
        backLL = findViewById(R.id.backLL);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new Adapter1(this);
        recyclerView.setAdapter(adapter1);
        // Starts DashBoardReport as a new activity. This activity does not call finish here.
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EmployeeSettlementMainActivity.this, DashBoardReport.class);
                startActivity(intent);
            }
        });
        // A click listener fires on every tap, even when the button is already checked. Each tap
        // reloads the full group without regard to the dropdown's current text.
        radioToBeSettled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadToBeSettledData();
            }
        });

        radioAlreadySettled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAlreadySettledData();
            }
        });
        // Sets every row flag in whatever list the adapter holds at that moment, including a
        // filtered list. The listener fires only when the checked state actually changes.
        checkToBeSettled.setOnCheckedChangeListener((buttonView, isChecked) -> {
            adapter1.setAllChecked(isChecked);
        });
        // The selected dropdown string drives the filter, and picking All shows the whole current
        // group.
        HomeAutoComplete.setOnItemClickListener((parent, view, position, id) -> {
            String selectedName = parent.getItemAtPosition(position).toString();
            filterByEmployeeName(selectedName);
        });
        btnPay.setOnClickListener(v -> {
            postSelectedEmployees();
        });
        // Both calls are asynchronous and can finish in either order. The list stays empty until
        // getRecyclerData succeeds.
        getDropdown();
        getRecyclerData();
    }

    /**
     * Sends only the rows checked in adapter1's current list. With none checked it shows a message
     * and makes no request.
     */
    private void postSelectedEmployees() {
        List<Pair<EmployeeDetail, IncentiveDetail>> selectedList = adapter1.getSelectedEmployees();

        if (selectedList.isEmpty()) {
            Toast.makeText(this, "No employee selected", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject rootObject = new JSONObject();
            rootObject.put("CompId", CompId);
            rootObject.put("BranchId", BranchId);
            rootObject.put("AppId", AppId);
            // CreatedBy comes from preferences and falls back to 0.
            rootObject.put("CreatedBy", getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0));

            JSONArray employeeDetailsArray = new JSONArray();

            // Format today's date
            String todayDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());

            // Each selected pair becomes its own EmployeeDetails entry with a single-item
            // IncentiveDetails array. Two selected rows of the same employee therefore produce two
            // entries with the same EmployeeId. SettlementAmount repeats that row's incentive
            // amount.
            for (Pair<EmployeeDetail, IncentiveDetail> pair : selectedList) {
                EmployeeDetail emp = pair.first;
                IncentiveDetail inc = pair.second;

                JSONObject empObj = new JSONObject();
                empObj.put("EmployeeId", emp.getEmployeeId());
                empObj.put("SettlementAmount", inc.getIncentiveAmount());
                empObj.put("SettledPeriodDate", todayDate);

                JSONArray incentiveDetailsArray = new JSONArray();
                JSONObject incObj = new JSONObject();
                incObj.put("TotalSalesAmount", inc.getTotalSalesAmount());
                incObj.put("IncentiveAmount", inc.getIncentiveAmount());
                incObj.put("SalesStartDate", inc.getSalesStartDate());
                incObj.put("SalesEndDate", inc.getSalesEndDate());

                incentiveDetailsArray.put(incObj);
                empObj.put("IncentiveDetails", incentiveDetailsArray);
                employeeDetailsArray.put(empObj);
            }

            rootObject.put("EmployeeDetails", employeeDetailsArray);

            Log.d("POST_JSON", rootObject.toString());

            // API call with JSON payload
            APIClientNew.getapiClient().getapiInterface().employeeSettle(rootObject.toString())
                    .enqueue(new Callback<CommonData>() {
                        @Override
                        public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                            // Only a successful HTTP reply counts as success and drops the rows
                            // locally.
                            if (!response.isSuccessful()) {
                                Toast.makeText(EmployeeSettlementMainActivity.this, "Settlement Failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(EmployeeSettlementMainActivity.this, "Settlement Successful", Toast.LENGTH_SHORT).show();
                            // Pair.equals compares both halves, and the selected pairs are the
                            // same objects copied from toBeSettledList, so exactly those rows are
                            // removed. alreadySettledList is left as is and changes only when
                            // getRecyclerData runs again.
                            toBeSettledList.removeAll(selectedList);
                            // Shows the full remaining to-be-settled list, with all selections and
                            // the header checkbox cleared, even if a name filter was active.
                            loadToBeSettledData();
                        }

                        @Override
                        public void onFailure(Call<CommonData> call, Throwable t) {
                            // Lists and selections are left unchanged, so the user can press Pay
                            // again.
                            Toast.makeText(EmployeeSettlementMainActivity.this, "API Error", Toast.LENGTH_SHORT).show();
                            t.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error forming JSON", Toast.LENGTH_SHORT).show();
        }
    }



    private void getDropdown() {
        // The result of this call is used only to fill the name dropdown.
        APIClientNew.getapiClient().getapiInterface().getempname("A", CompId, BranchId, "W").enqueue(new Callback<SelectWaiterMain>() {
            @Override
            public void onResponse(Call<SelectWaiterMain> call, Response<SelectWaiterMain> response) {
                // On a failed or empty reply the dropdown stays unset and no message is shown.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    List<String> employeeNames = new ArrayList<>();
                    // All is placed first so that filterByEmployeeName can restore the whole
                    // group. Null or blank first names are skipped, and repeated names are kept.
                    employeeNames.add("All"); // Add "All" at the top

                    for (SelectwaiterResponse emp : response.body().getData()) {
                        if (emp.getEmpFirstName() != null && !emp.getEmpFirstName().trim().isEmpty()) {
                            employeeNames.add(emp.getEmpFirstName());
                        }
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            EmployeeSettlementMainActivity.this,
                            android.R.layout.simple_dropdown_item_1line,
                            employeeNames
                    );

                    HomeAutoComplete.setAdapter(adapter);
                    // Passing false sets the text without filtering, so the dropdown list does not
                    // pop open.
                    HomeAutoComplete.setText("All", false); // Show "All" initially
                }
            }

            @Override
            public void onFailure(Call<SelectWaiterMain> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


    private void getRecyclerData() {
        APIClientNew.getapiClient().getapiInterface().dropsett(CompId, BranchId, AppId).enqueue(new Callback<IncentiveSettlementMain>() {
            @Override
            public void onResponse(Call<IncentiveSettlementMain> call, Response<IncentiveSettlementMain> response) {
                // Only a successful reply with data replaces the lists. Otherwise the previous
                // contents remain.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // Both lists are cleared first so that a repeat fetch replaces rows instead of
                    // appending to them.
                    toBeSettledList.clear();
                    alreadySettledList.clear();

                    List<EmployeeDetail> empList = response.body().getData().getEmployeeDetails();
                    if (empList != null) {
                        for (EmployeeDetail employee : empList) {
                            if (employee.getIncentiveDetails() != null) {
                                for (IncentiveDetail incentive : employee.getIncentiveDetails()) {
                                    // Each incentive row becomes its own pair that shares the
                                    // employee object. Example: an employee with one row marked Y
                                    // and one marked N appears once in each list.
                                    Pair<EmployeeDetail, IncentiveDetail> pair = new Pair<>(employee, incentive);
                                    // Any status other than Y in any case, including null, goes to
                                    // the to-be-settled list.
                                    if ("Y".equalsIgnoreCase(incentive.getSettledStatus())) {
                                        alreadySettledList.add(pair);
                                    } else {
                                        toBeSettledList.add(pair);
                                    }
                                }
                            }
                        }
                    }
                    // Always switches to the to-be-settled group, whichever radio button is
                    // checked.
                    loadToBeSettledData(); // Initial default view
                }
            }

            @Override
            public void onFailure(Call<IncentiveSettlementMain> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Unchecking the header first may fire setAllChecked(false) on the old list. updateList then
     * resets the flags for the new list anyway.
     */
    private void loadToBeSettledData() {
        // Reset UI states for "To Be Settled" view
        checkToBeSettled.setChecked(false); // uncheck header checkbox
        adapter1.setShowRadioBox(true);     // show checkboxes
        adapter1.updateList(new ArrayList<>(toBeSettledList)); // update data
        checkToBeSettled.setVisibility(View.VISIBLE);
        btnPay.setVisibility(View.VISIBLE);
        setheader.setVisibility(View.VISIBLE);
    }

    /**
     * The header checkbox is hidden but keeps its checked state until the next
     * loadToBeSettledData.
     */
    private void loadAlreadySettledData() {
        adapter1.setShowRadioBox(false);
        adapter1.updateList(new ArrayList<>(alreadySettledList));
        checkToBeSettled.setVisibility(View.GONE); // hide selection for already settled
        btnPay.setVisibility(View.GONE);           // prevent action
        setheader.setVisibility(View.GONE);        // only shown for unsettled
    }

    /**
     * The source is the to-be-settled list only while that radio is checked. In every other case,
     * including neither radio being checked, the already-settled list is used.
     */
    private void filterByEmployeeName(String selectedName) {
        List<Pair<EmployeeDetail, IncentiveDetail>> sourceList;

        if (radioToBeSettled.isChecked()) {
            sourceList = toBeSettledList;
        } else {
            sourceList = alreadySettledList;
        }

        List<Pair<EmployeeDetail, IncentiveDetail>> filtered = new ArrayList<>();

        // Matching ignores case; the dropdown offers first names only, so a row matches when its
        // full name equals the selection or begins with it followed by a space.
        if (selectedName.equalsIgnoreCase("All")) {
            filtered.addAll(sourceList); // Show all from selected source
        } else {
            for (Pair<EmployeeDetail, IncentiveDetail> pair : sourceList) {
                String empName = pair.first.getEmployeeName();
                // Example: selection AB matches AB, ab and AB CD but not ABC, because the region
                // must be the selection followed by a space.
                if (empName.equalsIgnoreCase(selectedName)
                        || empName.regionMatches(true, 0, selectedName + " ", 0, selectedName.length() + 1)) {
                    filtered.add(pair);
                }
            }
        }

        // Replacing the adapter list resets every row flag to false.
        adapter1.updateList(new ArrayList<>(filtered));
    }



}
