/*
 * Shows the return and exchange policies for the stored app, company and branch ids in a list that
 * can be searched by policy name, and opens a dialog listing each policy's products. onCreate
 * picks a layout by screen width, binds the views, reads the ids and then calls get(). The
 * Retrofit callback in get() builds the adapter first and only then attaches the search watcher,
 * so filterList never runs without an adapter. fullList holds the last server response, and every
 * filter reads from it, while the adapter shows either that list or a filtered copy. Both the back
 * row and the system back button open the dashboard report screen.
 */
package com.example.retailapllication.returnandexchangemappingpos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.ReturnExchangePolicyMapping;
import com.example.retailapllication.bean.ReturnExchangePolicyMappingvalues;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangeReturnMapping extends AppCompatActivity {
    RecyclerView recyclerView;
    Button addnew1;
    ImageView back;
    LinearLayout backpage;
    SharedPreferences getAllGlobalValues;
    int AppId, CompId, BranchId;
    ExchangeReturnMappingAdapter adapter;
    EditText search;
    /**
     * Replaced wholesale by each successful response. filterList always scans this list, not
     * whatever subset the adapter is showing at the moment.
     */
    List<ReturnExchangePolicyMappingvalues> fullList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenwidth = displayMetrics.widthPixels;

        int dpToPx = CommonConstatnts.dpToPx(600, getApplicationContext());

        // A width below the pixel value that CommonConstatnts.dpToPx gives for 600 selects the
        // mobile layout, and any wider screen gets the regular one. Both layouts must supply the
        // same view ids, because the lookups below do not depend on which layout was chosen.
        if(screenwidth < dpToPx) {
            setContentView(R.layout.activity_exchange_return_mapping_mobile);
        } else {
            setContentView(R.layout.activity_exchange_return_mapping);
        }
        CommonConstatnts.CrashHandler(this);
        recyclerView = findViewById(R.id.recycler11);
        addnew1=findViewById(R.id.addnew1);
        back = findViewById(R.id.back);
        backpage=findViewById(R.id.backpage);
        search=findViewById(R.id.search);


        backpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ExchangeReturnMapping.this, DashBoardReport.class);
                startActivity(intent);

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);

        // Any id that was never stored reads as 0 and is sent to the API unchanged.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);

        addnew1.setOnClickListener(view -> {
            Intent intent = new Intent(this, ExchangeRetuenAddPage.class);
            startActivity(intent);
        });

        get();

    }

    private void get() {

        APIClientNew Request = APIClientNew.getapiClient();

        // The list request is scoped by the three ids read in onCreate, so get() must run after
        // they are loaded.
        Call<ReturnExchangePolicyMapping> call = Request.getapiInterface().ReturnExchange(AppId, CompId, BranchId);
        call.enqueue(new Callback<ReturnExchangePolicyMapping>() {
            @Override
            public void onResponse(Call<ReturnExchangePolicyMapping> call, Response<ReturnExchangePolicyMapping> response) {

                // If the call fails, the body is null or the data is null, no adapter is attached
                // and the search watcher is never added, so the screen stays empty and typing does
                // nothing.
                if(response.isSuccessful() && response.body() != null && response.body().getData()!= null) {
                    fullList = response.body().getData();
                    adapter = new ExchangeReturnMappingAdapter(ExchangeReturnMapping.this, fullList, item -> {
                        showPolicyDialog(item);
                    });
                    recyclerView.setAdapter(adapter);
                    // The watcher is added only here, after the adapter exists, because filterList
                    // calls adapter.updateList.
                    setupSearchFilter();
                }

            }

            @Override
            public void onFailure(Call<ReturnExchangePolicyMapping> call, Throwable t) {
                Log.e("ReturnAPI", "API Error: " + t.getMessage());

            }
        });


    }

    private void setupSearchFilter() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is refiltered on every keystroke, including deletions. Clearing the box
                // shows every item that has a non-null name.
                filterList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void filterList(String query) {
        List<ReturnExchangePolicyMappingvalues> filteredList = new ArrayList<>();
        for (ReturnExchangePolicyMappingvalues item : fullList) {
            // The match is a case-insensitive substring test. For example, the query "ret" matches
            // "Return Policy". Items whose name is null are dropped for every query, even an empty
            // one.
            if (item.getPolicyName() != null &&
                    item.getPolicyName().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
        }
        adapter.updateList(filteredList);
    }

    // DIALOG METHOD
    private void showPolicyDialog(ReturnExchangePolicyMappingvalues item) {

        View dialogView = getLayoutInflater().inflate(R.layout.eye_alertdialog_open, null);

        RecyclerView recycler2 = dialogView.findViewById(R.id.recycler2);
        ImageView close = dialogView.findViewById(R.id.close);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true)
                .create();

        close.setOnClickListener(v -> alertDialog.dismiss());

        recycler2.setLayoutManager(new LinearLayoutManager(this));
        // The product list is passed as the bean returns it. The inner adapter reports zero rows
        // when that list is null.
        ProductInnerAdapter innerAdapter = new ProductInnerAdapter(item.getProductDetails());
        recycler2.setAdapter(innerAdapter);

        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The dashboard is started after the default back handling, and this activity is finished
        // so that it does not stay on the back stack.
        Intent intent = new Intent(this, DashBoardReport.class);
        startActivity(intent);
        finish();
    }
}
