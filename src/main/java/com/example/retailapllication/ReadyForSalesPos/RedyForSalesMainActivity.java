/*
 * Main ready-for-sales screen: it picks a phone or wide layout by screen width, then loads the
 * ready-for-sales list for the stored app, company and branch ids and shows it through
 * RedyForSalesAdapterHome. itemList holds the full downloaded set and is shared with the adapter
 * until the first search; after that the adapter holds filtered copies built from itemList. The
 * search watcher is attached only after data arrives, and each keystroke filters again. The add
 * button opens the add page, and back opens the dashboard report.
 */
package com.example.retailapllication.ReadyForSalesPos;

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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.RedyforsalesMain;
import com.example.retailapllication.bean.RedyforsalesONECLASS;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedyForSalesMainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayout backpage;
    Button addnew1;
    /**
     * The full, unfiltered list; the adapter starts with this same reference, so addAll followed
     * by notifyDataSetChanged is enough to show the first load.
     */
    List<RedyforsalesONECLASS> itemList = new ArrayList<>();
    RedyForSalesAdapterHome adapter;
    SharedPreferences getAllGlobalValues;
    TextInputEditText eFilterT;
    int AppId  ,CompId, BranchId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Width is compared in pixels, so the 600 threshold is converted by dpToPx first; if that
        // gives 1800, a 1080-pixel-wide screen gets the mobile layout and a 2000-pixel one gets
        // the wide layout.
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());
        if (screenWidth < thresholdWidthPixels) {
            // Screen width is less than the threshold, show mobile layout
            setContentView(R.layout.activity_redy_for_sales_main_mobile_old);
        } else {
            // Screen width is greater than or equal to the threshold, show desktop layout
            setContentView(R.layout.activity_redy_for_sales_main);
        }

        CommonConstatnts.CrashHandler(RedyForSalesMainActivity.this);
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        // Missing preferences give 0, which is sent in the request unchanged.
        AppId= getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
       recyclerView = findViewById (R.id.recycler11);
       backpage = findViewById (R.id.backpage);
       addnew1 = findViewById (R.id.addnew1);
        eFilterT = findViewById(R.id.eFilterT);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RedyForSalesAdapterHome(itemList);
        recyclerView.setAdapter(adapter);


       addnew1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(RedyForSalesMainActivity.this,RedyForSalesAddPage.class);
               // This screen is not finished, so it stays in the back stack under the add page.
               startActivity(i);
           }
       });

       backpage.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i = new Intent(RedyForSalesMainActivity.this, DashBoardReport.class);
               // This activity is not finished here either, so it stays under the dashboard in the
               // back stack.
               startActivity(i);
           }
       });

        getSupplierData();
    }

    private void getSupplierData() {
        APIClientNew request = APIClientNew.getapiClient();

        Call<RedyforsalesMain>call=request.getapiInterface().redyforsalesmethod(AppId,CompId, BranchId);
        call.enqueue(new Callback<RedyforsalesMain>() {
            @Override
            public void onResponse(Call<RedyforsalesMain> call, Response<RedyforsalesMain> response) {
                Log.d("API_SUCCESS", "Items fetched: " + response.raw());
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    List<RedyforsalesONECLASS> data = response.body().getData();
                    Log.d("API_SUCCESS", "Items fetched: " + data.size());
                    // Appends rather than replaces; the list starts empty and only this one
                    // request per onCreate fills it.
                    itemList.addAll(data);
                    adapter.notifyDataSetChanged();
                    // The watcher is attached only now, so text typed before the data arrives is
                    // first applied at the next change to the field.
                    setupSearchFilter();
                }
                else {
                    Log.d("API_FAILURE", "Empty or failed");
                    Toast.makeText(RedyForSalesMainActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RedyforsalesMain> call, Throwable t) {
       t.printStackTrace();
                Toast.makeText(RedyForSalesMainActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupSearchFilter() {
        eFilterT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Always scans the full itemList, not the adapter's current list, so deleting characters
     * widens the results again. Matching is a case-insensitive substring test: "tea" finds "Green
     * TEA". An empty query keeps every item with a non-null name, and items with a null name are
     * hidden by any query, including an empty one.
     */
    private void filterList(String query) {
        List<RedyforsalesONECLASS> filteredList = new ArrayList<>();

        for (RedyforsalesONECLASS item : itemList) {
            if (item.getRecipeName() != null &&
                    item.getRecipeName().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
        }

        // Update adapter
        adapter.updateList(filteredList);
    }

}
