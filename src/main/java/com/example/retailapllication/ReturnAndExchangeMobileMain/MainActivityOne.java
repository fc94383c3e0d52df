/*
 * Lists saved return/exchange policy mappings for the stored app, company and branch, with a live
 * filter on policy name. get() fills fullList and builds the adapter, and only then attaches the
 * search watcher, because filtering hands its results to that adapter. Tapping a row opens a
 * dialog listing that mapping's products. The add button opens MainActivityAddPage, and back
 * leaves for one of two dashboards chosen by key_name.
 */
package com.example.retailapllication.ReturnAndExchangeMobileMain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.returnandexchangemappingpos.ProductInnerAdapter;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivityOne extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayout addnew1;
    ImageView backpage;

    SharedPreferences getAllGlobalValues;
    int AppId, CompId, BranchId;

    Intent intent;
    String value = "";

    ExchangeReturnMappingAdapterMobile adapter;
    /**
     * Unfiltered server data. Every search filters from this list, so clearing the query brings
     * all rows back.
     */
    List<ReturnExchangePolicyMappingvalues> fullList = new ArrayList<>();
    TextInputEditText search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_one);
        CommonConstatnts.CrashHandler(this);
        recyclerView = findViewById(R.id.recycler11);
        addnew1 = findViewById(R.id.addnew1);
        backpage = findViewById(R.id.backpage);
        search = findViewById(R.id.search);

        intent=getIntent();
        value=intent.getStringExtra("key_name");

        backpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case, and a null key_name goes to the standard dashboard
                // because equalsIgnoreCase(null) returns false.
                if ("Advance Pro".equalsIgnoreCase(value)){
                    intent = new Intent(MainActivityOne.this, DashBoardScreenNewMobile.class);

                }else{
                    intent = new Intent(MainActivityOne.this, DashboardScreenMobile.class);

                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        getAllGlobalValues = this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);

        addnew1.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivityOne.this, MainActivityAddPage.class);
            // key_name is forwarded so the add screen can hand it on when it navigates back.
            intent.putExtra("key_name", value);
            startActivity(intent);
        });

        get();
    }

    private void get() {
        APIClientNew Request = APIClientNew.getapiClient();
        Call<ReturnExchangePolicyMapping> call = Request.getapiInterface().ReturnExchange(AppId, CompId, BranchId);

        call.enqueue(new Callback<ReturnExchangePolicyMapping>() {
            @Override
            public void onResponse(Call<ReturnExchangePolicyMapping> call,
                                   Response<ReturnExchangePolicyMapping> response) {
                // A reply with no data leaves the list empty and the search box without a watcher.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    fullList = response.body().getData();

                    adapter = new ExchangeReturnMappingAdapterMobile(MainActivityOne.this, fullList, item -> {
                        showPolicyDialog(item);
                    });
                    recyclerView.setAdapter(adapter);
                    // The watcher is attached here rather than in onCreate, so filterList never
                    // runs before adapter exists.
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
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterList(s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Keeps items whose policy name contains the query, ignoring case. An empty query keeps every
     * item with a non-null name, and items with a null name are always dropped. Example: the query
     * "ret" keeps "Return 7 days" and drops "Exchange".
     */
    private void filterList(String query) {
        List<ReturnExchangePolicyMappingvalues> filteredList = new ArrayList<>();
        for (ReturnExchangePolicyMappingvalues item : fullList) {
            if (item.getPolicyName() != null &&
                    item.getPolicyName().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
        }
        adapter.updateList(filteredList);
    }

    /**
     * Builds a fresh dialog for each tap, showing only the tapped mapping's product details. The
     * close icon dismisses it, and because it is cancelable the back button does too.
     */
    private void showPolicyDialog(ReturnExchangePolicyMappingvalues item) {
        View dialogView = getLayoutInflater().inflate(R.layout.eye_alertdialog_open_mobile, null);

        RecyclerView recycler2 = dialogView.findViewById(R.id.recycler2);
        ImageView close = dialogView.findViewById(R.id.close);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true)
                .create();

        close.setOnClickListener(v -> alertDialog.dismiss());

        recycler2.setLayoutManager(new LinearLayoutManager(this));
        ProductInnerAdapter innerAdapter = new ProductInnerAdapter(item.getProductDetails());
        recycler2.setAdapter(innerAdapter);

        alertDialog.show();
    }

    @Override
    public void onBackPressed() {

        // Default back handling runs first, then a dashboard is chosen and started exactly as the
        // back arrow does.
        super.onBackPressed();

        if ("Advance Pro".equalsIgnoreCase(value)){
            intent = new Intent(MainActivityOne.this, DashBoardScreenNewMobile.class);

        }else{
            intent = new Intent(MainActivityOne.this, DashboardScreenMobile.class);

        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }
}
