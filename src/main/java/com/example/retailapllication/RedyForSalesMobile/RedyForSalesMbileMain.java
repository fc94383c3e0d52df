/*
 * Shows a vertical list of records fetched from the server for the app, company and branch IDs
 * stored in shared preferences, lets the user filter that list by name, and handles navigation.
 * onCreate reads the IDs, wires the views, binds the adapter to itemList and starts
 * getSupplierData. The asynchronous callback appends the results to itemList, refreshes the
 * adapter and only then attaches the search listener. filterList rebuilds a filtered copy from
 * itemList on each change, so itemList always keeps the full loaded set. The "key_name" extra
 * chooses which dashboard the back actions open, and it is passed on to the add screen.
 */
package com.example.retailapllication.RedyForSalesMobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.ReadyForSalesPos.RedyForSalesAdapterHome;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.RedyforsalesMain;
import com.example.retailapllication.bean.RedyforsalesONECLASS;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedyForSalesMbileMain extends AppCompatActivity {

    ImageView back;
    String value = "";
    Intent intent;
    LinearLayout addnew1, backpage;

    RecyclerView recyclerView;
    TextInputEditText eFilterT;

    List<RedyforsalesONECLASS> itemList = new ArrayList<>();
    RedyForSalesAdapterHome adapter;

    SharedPreferences getAllGlobalValues;
    /**
     * Read once in onCreate and default to 0 when the preference is absent. They are sent
     * unchanged as the three arguments of the list request.
     */
    int AppId, CompId, BranchId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redy_for_sales_mbile_main);

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);

        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);

        recyclerView = findViewById(R.id.recycler11);
        backpage = findViewById(R.id.backpage);
        addnew1 = findViewById(R.id.addnew1);
        eFilterT = findViewById(R.id.eFilterT);

        back = findViewById(R.id.back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new RedyForSalesAdapterHome(itemList);
        recyclerView.setAdapter(adapter);

        intent = getIntent();
        // This may be null when the extra is missing. The comparisons below put the literal first,
        // so null simply falls through to the else branch.
        value = intent.getStringExtra("key_name");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                // The same branch appears in onBackPressed, so a change to the dashboard choice
                // must be made in both places.
                if ("Advance Pro". equalsIgnoreCase(value)) {
                    intent = new Intent(RedyForSalesMbileMain.this, DashBoardScreenNewMobile.class);
                } else {
                    intent = new Intent(RedyForSalesMbileMain.this, DashboardScreenMobile.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        addnew1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RedyForSalesMbileMain.this, RedyForSalesAddPageMobile.class);
                // The same extra is passed on so the add screen can make the same dashboard
                // choice.
                intent.putExtra("key_name", value);
                startActivity(intent);
            }
        });

        // The request is asynchronous, so the list stays empty until the callback runs.
        getSupplierData();
    }

    private void getSupplierData() {

        APIClientNew request = APIClientNew.getapiClient();
        Call<RedyforsalesMain> call = request.getapiInterface().redyforsalesmethod(AppId, CompId, BranchId);

        call.enqueue(new Callback<RedyforsalesMain>() {
            @Override
            public void onResponse(Call<RedyforsalesMain> call, Response<RedyforsalesMain> response) {

                Log.d("API_SUCCESS", "Items fetched: " + response.raw());

                // A non-successful response, a null body or null data all lead to the "No data
                // found" toast rather than an exception.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {

                    List<RedyforsalesONECLASS> data = response.body().getData();

                    Log.d("API_SUCCESS", "Items fetched: " + data.size());

                    // addAll appends to the existing list rather than replacing it.
                    itemList.addAll(data);
                    adapter.notifyDataSetChanged();

                    // The search listener is attached only after a successful load. Text typed
                    // before then is not filtered until it changes again.
                    setupSearchFilter();

                } else {
                    Log.d("API_FAILURE", "Empty or failed");
                    Toast.makeText(RedyForSalesMbileMain.this, "No data found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RedyforsalesMain> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(RedyForSalesMbileMain.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupSearchFilter() {
        eFilterT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every keystroke with the whole current text, not just the change.
                filterList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Performs a case-insensitive substring match on the recipe name and skips items with a null
     * name. For example, the query "Cak" becomes "cak", which matches "Chocolate Cake" through
     * "chocolate cake". An empty query matches every item with a non-null name.
     */
    private void filterList(String query) {
        List<RedyforsalesONECLASS> filteredList = new ArrayList<>();
        for (RedyforsalesONECLASS item : itemList) {
            if (item.getRecipeName() != null &&
                    item.getRecipeName().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // Only the filtered copy goes to the adapter, so itemList stays complete and later,
        // shorter queries can widen the results again.
        adapter.updateList(filteredList);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent;
        if ("Advance Pro".equalsIgnoreCase(value)) {
            intent = new Intent(this, DashBoardScreenNewMobile.class);
        } else {
            intent = new Intent(this, DashboardScreenMobile.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
