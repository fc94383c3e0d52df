/*
 * Lets the user pick an employee and then loads that employee's ready-for-sales rows into an
 * editable list. onCreate reads the company, branch and user ids from shared preferences and
 * requests the employee list for that company and branch, which fills an autocomplete of first
 * names. Choosing a name looks the employee up again by name and requests that employee's dropdown
 * data. That data is passed with the full employee list to AddPgaeRecyclerAdapter, whose callback
 * clears its rows after submission. Both back paths open the main ready-for-sales screen.
 */
package com.example.retailapllication.ReadyForSalesPos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.NewEmployeeMain;
import com.example.retailapllication.bean.NewEmployeeRec;
import com.example.retailapllication.bean.RecyclerdropdownMain;
import com.example.retailapllication.bean.recyclerdropONE;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedyForSalesAddPage extends AppCompatActivity {
  LinearLayout backpage;
private AddPgaeRecyclerAdapter adapter;
    AutoCompleteTextView HomeAutoComplete;
    RecyclerView recyclerView;
     String UserId;
    /**
     * Starts empty so the selection loop and the adapter never see null; each successful employee
     * response replaces it.
     */
    List<NewEmployeeRec> employeeList = new ArrayList<>();
  /**
   * These are 0 when preferences hold no value, and they are sent to the server unchanged.
   */
  int CompId,BranchId;
    SharedPreferences getAllGlobalValues;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redy_for_sales_add_page);

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);

        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        // Stored as an int and kept here as its decimal string, so it becomes "0" when absent.
        UserId = String.valueOf(getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0));

        HomeAutoComplete = findViewById(R.id.HomeAutoComplete);
        recyclerView = findViewById(R.id.recycler11);
        backpage = findViewById(R.id.backpage);

        recyclerView.setLayoutManager(new LinearLayoutManager(RedyForSalesAddPage.this));
backpage.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // Back starts a new main-screen activity and closes this one.
        Intent i = new Intent(RedyForSalesAddPage.this, RedyForSalesMainActivity.class);
        startActivity(i);
        finish();
    }
});

        getEmployeeList(); // Fetch and populate employee names
    }

    private void getEmployeeList() {
        APIClientNew request = APIClientNew.getapiClient();
        // Retrofit's enqueue runs the request off the main thread and on Android delivers both
        // callbacks on the main thread, so views are touched directly inside them.
        Call<NewEmployeeMain> call = request.getapiInterface().getEmployees(CompId, BranchId);

        call.enqueue(new Callback<NewEmployeeMain>() {
            @Override
            public void onResponse(Call<NewEmployeeMain> call, Response<NewEmployeeMain> response) {
                // All three checks are needed: a successful reply can still lack a body, and a
                // body can lack a data list.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {


                    employeeList = response.body().getData(); // Store for future use
                    List<String> empNames = new ArrayList<>();

                    for (NewEmployeeRec emp : employeeList) {
                        // Names are collected in list order, but selection below matches by name
                        // rather than by dropdown index.
                        empNames.add(emp.getEmpFirstName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            RedyForSalesAddPage.this,
                            android.R.layout.simple_dropdown_item_1line,
                            empNames);
                    HomeAutoComplete.setAdapter(adapter);
                    // With a threshold of 1, suggestions appear after the first typed character.
                    HomeAutoComplete.setThreshold(1);

                    HomeAutoComplete.setOnItemClickListener((parent, view, position, id) -> {
                        String selectedName = parent.getItemAtPosition(position).toString();

                        // Find uniqueId corresponding to selected name
                        for (NewEmployeeRec emp : employeeList) {
                            // The match ignores case and stops at the first hit, so when two
                            // employees share a first name, choosing either one loads whichever is
                            // listed first.
                            if (emp.getEmpFirstName().equalsIgnoreCase(selectedName)) {
                                String empUniqueId = String.valueOf(emp.getUniqueId());
                                getRecyclerDropdownData(empUniqueId); // Call API or loader
                                break;
                            }
                        }
                    });


                } else {
                    Log.d("API_EMPLOYEE", "Empty response or error");
                    Toast.makeText(RedyForSalesAddPage.this, "Failed to get employee data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NewEmployeeMain> call, Throwable t) {
                Log.e("API_FAILURE", "Error: " + t.getMessage());
                Toast.makeText(RedyForSalesAddPage.this, "Failed to load employees", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each selection builds a new adapter that replaces the previous one, so rows edited for an
     * earlier employee are dropped.
     */
    private void getRecyclerDropdownData(String empUniqueId) {
        APIClientNew request = APIClientNew.getapiClient();
        Call<RecyclerdropdownMain> call = request.getapiInterface().Recyclerdropdownmethod(empUniqueId);

        call.enqueue(new Callback<RecyclerdropdownMain>() {
            @Override
            public void onResponse(Call<RecyclerdropdownMain> call, Response<RecyclerdropdownMain> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {

                    List<recyclerdropONE> dropdownData = response.body().getData();

                    if (!dropdownData.isEmpty()) {
                        // Pass data to adapter
                        adapter = new AddPgaeRecyclerAdapter(
                                RedyForSalesAddPage.this,
                                dropdownData,
                                employeeList,
                                () -> {
                                    Log.d("RFS_CALLBACK", "onDataSubmitted() triggered");
                                    // runOnUiThread makes the clear and the toast happen on the UI
                                    // thread whichever thread invokes the callback; adapter is the
                                    // field as read when the callback runs.
                                    runOnUiThread(() -> {
                                        adapter.clearData();
                                        Toast.makeText(RedyForSalesAddPage.this,
                                                "Recycler data cleared", Toast.LENGTH_SHORT).show();
                                    });
                                }
                        );

                        recyclerView.setAdapter(adapter);
                    } else {
                        // Removing the adapter blanks the list so the previous employee's rows do
                        // not stay on screen under a new selection.
                        recyclerView.setAdapter(null);
                        Toast.makeText(RedyForSalesAddPage.this, "No data available", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(RedyForSalesAddPage.this, "No data received", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RecyclerdropdownMain> call, Throwable t) {
                Log.e("RecyclerAPI", "Failure: " + t.getMessage());
                Toast.makeText(RedyForSalesAddPage.this, "Failed to load data", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * super finishes this activity, and the main screen is then started again rather than just
     * returned to.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(RedyForSalesAddPage.this, RedyForSalesMainActivity.class);
        startActivity(i);

    }

}
