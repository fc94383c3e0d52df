/*
 * Shows the employees fetched for the company, branch and app ids stored in shared preferences,
 * with a search box that filters the list and buttons that lead to the add screen or the dashboard
 * report. onCreate picks a narrow or wide layout by screen width, reads the stored values and
 * finds the views. It then queues the fetch and splits the EMPLOYEE_ACCESS constant into a config
 * name and add, update and delete flags. The fetch callback fills OriginalData and sets the first
 * adapter. Every search edit then rebuilds filteredData from OriginalData and sets a new adapter,
 * and both paths pass the same user type and flags to the adapter.
 */
package com.example.retailapllication.masters.employeeaccess;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.EmployeeMain;
import com.example.retailapllication.bean.EmployeeResponse;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeAccessMainActivity extends AppCompatActivity {
    ImageView nodata;
    RecyclerView recycler;
    TextInputEditText Search;
    List<EmployeeResponse> OriginalData = new ArrayList<>();
    Button addnewemployee;
    Toolbar tb;
    List<EmployeeResponse> filteredData;
    SharedPreferences getAllGlobalValues;
    int AppId, CompId, BranchId, UserId;
    String addaccess, updateaccess, deleteaccess, configname, UserTypeName, AppName_Global, CompName_GLOBAL, BranchName_GLOBAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenwidth = displayMetrics.widthPixels;
        Log.d("width", "onCreate: "+screenwidth);
        final int dpThreshold = 600; // minimum width in dp for the wide layout

        // The 600 dp threshold is converted to pixels so it can be compared with the width in
        // pixels, and any width below it selects the mobile layout.
        int thresholdWidthPixels = CommonConstatnts.dpToPx(dpThreshold, getApplicationContext());

        if (screenwidth < thresholdWidthPixels) {
            setContentView(R.layout.activity_employee_access_main_mobile_screen);
        } else {
            setContentView(R.layout.activity_employee_access_main);
        }
        // Missing keys fall back to 0 or an empty string, and an empty UserTypeName matches no
        // user type below, so the add button keeps its layout state.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);
        initView();
        // The fetch is queued before configname and the flags are set below. Retrofit delivers its
        // callback on the main thread after onCreate returns, so the adapter built there already
        // sees those values.
        GetEmployeeData();
        String EmployeeAccess = CommonConstatnts.EMPLOYEE_ACCESS;
        // The constant is split on "|" and must have at least four parts, or reading parts[3]
        // throws.
        String parts[] = EmployeeAccess.split("\\|");
        configname = parts[0].trim();
        addaccess = parts[1].trim();
        updateaccess = parts[2].trim();
        deleteaccess = parts[3].trim();
        // Only for an Employee user viewing the "Employee Access" config is the add button set
        // from its flag, and other user types keep the layout's state.
        if (UserTypeName.equalsIgnoreCase("Employee")) {
            if (configname.equalsIgnoreCase("Employee Access")) {
                if (addaccess.equalsIgnoreCase("Y")) {
                    addnewemployee.setEnabled(true);
                } else {
                    addnewemployee.setEnabled(false);
                }
            }
        }

        addnewemployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EmployeeAccessMainActivity.this, EmployeeAccessAdd.class));
            }
        });

        // Tapping the toolbar opens the dashboard report with ProductAdmin set to "Admin", the
        // same screen the back button opens.
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EmployeeAccessMainActivity.this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));
            }
        });


        Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke first shows the list again, and afterTextChanged hides it once
                // more if nothing matches.
                nodata.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
            }


            @Override
            public void afterTextChanged(Editable editable) {
                EmployeeAccessAdapter adapter1;
                filteredData = new ArrayList<>();
                // Matching is a case-insensitive prefix test on first name or designation name, so
                // "ma" keeps "Mary" and "Manager" but not "Emma". An empty query keeps every
                // employee.
                for (EmployeeResponse u : OriginalData) {
                    if (u.getEmpFirstName().toLowerCase().startsWith(editable.toString().toLowerCase())
                            || u.getEmpDesignationName().toLowerCase().startsWith(editable.toString().toLowerCase())
                    ) {
                        filteredData.add(u);
                    }
                }
                if (filteredData.isEmpty()) {
                    nodata.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }

                // A new adapter is set on every edit, even for an empty result, so no rows from an
                // earlier query remain.
                adapter1 = new EmployeeAccessAdapter(EmployeeAccessMainActivity.this, filteredData, UserTypeName, configname, updateaccess, deleteaccess);
                recycler.setAdapter(adapter1);
            }


        });


    }

    private void GetEmployeeData() {
        // The loader shown here is dismissed through NetworkConnection.progressDialog in both the
        // response path and the failure path.
        NetworkConnection.showLoader(EmployeeAccessMainActivity.this);
        APIClientNew request = APIClientNew.getapiClient();
        Call<EmployeeMain> call = request.getapiInterface().getEmployeeMain(CompId, BranchId, AppId);
        call.enqueue(new Callback<EmployeeMain>() {
            @Override
            public void onResponse(Call<EmployeeMain> call, Response<EmployeeMain> response) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("employeeaccess", "onResponse: " + response.raw());
                if (response.isSuccessful()) {
                    // Replaces the list that the search filter reads, so the body and its data
                    // must be non-null here.
                    OriginalData = response.body().getData();
                    if (OriginalData.size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                    }
                    EmployeeAccessAdapter adapter = new EmployeeAccessAdapter(EmployeeAccessMainActivity.this, OriginalData, UserTypeName, configname, updateaccess, deleteaccess);
                    // The layout manager is set only here, after a successful response, while the
                    // search path only swaps adapters.
                    recycler.setHasFixedSize(true);
                    recycler.setLayoutManager(new LinearLayoutManager(EmployeeAccessMainActivity.this));
                    recycler.setAdapter(adapter);
                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(EmployeeAccessMainActivity.this, "Response Not Successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmployeeMain> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("OnFailure", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(EmployeeAccessMainActivity.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        addnewemployee = findViewById(R.id.addnewemployee);
        Search = findViewById(R.id.Search);
        tb = findViewById(R.id.tb);
        recycler = findViewById(R.id.recycler);
        nodata = findViewById(R.id.nodata);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // After the default back handling finishes this activity, the dashboard report opens with
        // the same extra that the toolbar tap passes.
        startActivity(new Intent(EmployeeAccessMainActivity.this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));
    }

}
