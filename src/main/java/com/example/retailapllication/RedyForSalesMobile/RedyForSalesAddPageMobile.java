/*
 * Loads the employees of the stored company and branch into a search field, and choosing a name
 * fetches that employee's production records into the list. The same employee list is handed to
 * each adapter built here, for the verify-by choice in its details dialog. A new adapter is built
 * on every choice, and its submit callback empties it. The back control and the back key both open
 * the main screen and pass on the "key_name" extra this screen received.
 */
package com.example.retailapllication.RedyForSalesMobile;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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

public class RedyForSalesAddPageMobile extends AppCompatActivity {
    private AddPgaeRecyclerAdapterMobile adapter;
    LinearLayout backpage;
    RecyclerView recyclerView;
    AutoCompleteTextView HomeAutoComplete;
    SharedPreferences getAllGlobalValues;
    String UserId;
    int CompId, BranchId;
    Intent intent;
    List<NewEmployeeRec> employeeList = new ArrayList<>();

    /**
     * Taken from the launching intent's "key_name" extra, null when absent, and passed back
     * unchanged to the main screen.
     */
    String value = "";

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redy_for_sales_add_page_mobile);
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = String.valueOf(getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0));
        HomeAutoComplete = findViewById(R.id.HomeAutoComplete);
        recyclerView = findViewById(R.id.recycler11);
        backpage = findViewById(R.id.backpage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        intent = getIntent();
        value = intent.getStringExtra("key_name");

        backpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RedyForSalesAddPageMobile.this, RedyForSalesMbileMain.class);
                intent.putExtra("key_name",value);
                startActivity(intent);
                // Finishing removes this screen, so going back from the main screen does not
                // return here.
                finish();
            }
        });
        // Only employees load at start; production records load only after a name is chosen.
        getEmployeeList();
    }

    private void getEmployeeList() {
        APIClientNew apiClient = APIClientNew.getapiClient();
        Call<NewEmployeeMain> call = apiClient.getapiInterface().getEmployees(CompId, BranchId);
        call.enqueue(new Callback<NewEmployeeMain>() {
            @Override
            public void onResponse(Call<NewEmployeeMain> call, Response<NewEmployeeMain> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // The list field is replaced, not filled in place; adapters built afterwards
                    // receive this new list for their verify-by lookup.
                    employeeList = response.body().getData();

                    List<String> empNames = new ArrayList<>();
                    for (NewEmployeeRec emp : employeeList) {
                        empNames.add(emp.getEmpFirstName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(RedyForSalesAddPageMobile.this,
                            android.R.layout.simple_dropdown_item_1line, empNames);
                    HomeAutoComplete.setAdapter(adapter);
                    HomeAutoComplete.setThreshold(1);
                    // A picked name maps to the first employee with that first name ignoring case,
                    // and that employee's UniqueId selects the records, while the dialog's
                    // verify-by uses EmpCode instead.
                    HomeAutoComplete.setOnItemClickListener((parent, view, position, id) -> {
                        String selectedName = parent.getItemAtPosition(position).toString();
                        for (NewEmployeeRec emp : employeeList) {
                            if (emp.getEmpFirstName().equalsIgnoreCase(selectedName)) {
                                String empUniqueId = String.valueOf(emp.getUniqueId());
                                getRecyclerDropdownData(empUniqueId);
                                break;
                            }
                        }
                    });
                } else {
                    Log.d("API_EMPLOYEE", "Empty response or error");
                    Toast.makeText(RedyForSalesAddPageMobile.this, "Failed to get employee data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NewEmployeeMain> call, Throwable t) {
                Log.e("API_FAILURE", "Error: " + t.getMessage());
                Toast.makeText(RedyForSalesAddPageMobile.this, "Failed to load employees", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getRecyclerDropdownData(String empUniqueId) {
        APIClientNew apiClient1 = APIClientNew.getapiClient();
        Call<RecyclerdropdownMain> call1 = apiClient1.getapiInterface().Recyclerdropdownmethod(empUniqueId);

        call1.enqueue(new Callback<RecyclerdropdownMain>() {
            @Override
            public void onResponse(@NonNull Call<RecyclerdropdownMain> call,
                                   @NonNull Response<RecyclerdropdownMain> response) {
                // An error status, an empty body or missing data all lead to the same "No data
                // received" toast, and the list stays as it was.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    List<recyclerdropONE> dropdownData = response.body().getData();

                    // A non-empty result replaces any earlier adapter; an empty one removes the
                    // adapter, so no rows from a previous employee remain.
                    if (!dropdownData.isEmpty()) {
                        // Keep adapter reference so the submit callback can clear it
                        adapter = new AddPgaeRecyclerAdapterMobile(
                                RedyForSalesAddPageMobile.this,
                                dropdownData,
                                employeeList,
                                () -> {
                                    Log.d("RFS_CALLBACK", "onDataSubmitted() triggered");
                                    // The adapter field is read when this runs, so it clears the
                                    // adapter current at that moment.
                                    runOnUiThread(() -> {
                                        // ✅ Clear adapter data only
                                        adapter.clearData();
                                        Toast.makeText(RedyForSalesAddPageMobile.this,
                                                "Recycler data cleared",
                                                Toast.LENGTH_SHORT).show();
                                    });
                                }
                        );

                        recyclerView.setAdapter(adapter);
                    } else {
                        recyclerView.setAdapter(null);
                        Toast.makeText(RedyForSalesAddPageMobile.this,
                                "No data available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RedyForSalesAddPageMobile.this,
                            "No data received", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RecyclerdropdownMain> call, @NonNull Throwable t) {
                Log.e("RecyclerAPI", "Failure: " + t.getMessage());
                Toast.makeText(RedyForSalesAddPageMobile.this,
                        "Failed to load data", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Default handling is done first, and then the main screen starts with the same "key_name"
        // extra as the back control sends.
        super.onBackPressed();
        Intent intent = new Intent(RedyForSalesAddPageMobile.this, RedyForSalesMbileMain.class);
        intent.putExtra("key_name",value);
        startActivity(intent);
    }
}
