/*
 * Shows cancelled sales rows fetched from the server for a chosen date range. On create it reads
 * the app, company and branch ids from shared preferences and loads once with both dates empty.
 * Tapping the date field opens a start picker and then an end picker, stores both dates and
 * fetches again. Each reply replaces the contents of cancelList in place, and the adapter holds
 * that same list, so notifying it redraws the rows. The back button opens one of two dashboards,
 * chosen by the "key_name" extra, and closes this screen.
 */
package com.example.retailapllication.masters.salesproductcancel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.SalesProductCancelMain;
import com.example.retailapllication.bean.SalesProductCancelRes;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesProductsCancel extends AppCompatActivity {
    private RecyclerView recyclerView;
    private SalesProductCancelAdapter adapter;
    /**
     * Both bounds start empty and are set only by the date picker callback, so the first request
     * sends empty strings for fromDate and toDate.
     */
    private String fromDate = "";
    private String toDate = "";
    /**
     * This one list instance is given to the adapter, so it is cleared and refilled in place and
     * never reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<SalesProductCancelRes> cancelList = new ArrayList<>();

    // Global values
    int AppId, CompId, BranchId, UserId;
    SharedPreferences getAllGlobalValues;
    Intent intent;
    /**
     * value holds the "key_name" extra and is null when the extra is missing; the literal-first
     * equalsIgnoreCase check then returns false and the back button opens DashBoardReport.
     */
    String AppName_Global, value = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing lets content run under the system bars, so the insets listener
        // below pads the root view back inside them.
        EdgeToEdge.enable(this);
        // Choose layout based on device type
        if (isPhoneDevice()) {
            setContentView(R.layout.sales_product_cancel_mob);
        } else {
            setContentView(R.layout.activity_sales_products_cancel);
        }

        CommonConstatnts.CrashHandler(this);

        // Initialize Shared Preferences
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        // Missing preference keys fall back to 0 for the ids and an empty string for the app name,
        // and those values go to the server as they are.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        EditText etDateRange = findViewById(R.id.et_date_range);
        ImageView back = findViewById(R.id.back);

        // The callback runs only after the end date is picked; dismissing either dialog leaves the
        // old dates and the current list unchanged.
        etDateRange.setOnClickListener(v -> showDateRangePicker((from, to) -> {
            fromDate = from;
            toDate = to;
            etDateRange.setText(from + " → " + to);
            getSalesProductCancelData();
        }));

        intent = getIntent();
        value = intent.getStringExtra("key_name");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("Advance Pro".equalsIgnoreCase(value)) {
                    intent = new Intent(SalesProductsCancel.this, DashBoardScreenNewMobile.class);
                } else {
                    intent = new Intent(SalesProductsCancel.this, DashBoardReport.class);
                }
                startActivity(intent);
                // finish() takes this screen off the back stack, so pressing back on the dashboard
                // does not return here.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });

        // RecyclerView setup
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SalesProductCancelAdapter(cancelList,this);
        recyclerView.setAdapter(adapter);

        // Initial load with empty dates; the server decides what an empty range returns.
        getSalesProductCancelData();
    }

    private boolean isPhoneDevice() {
        // The mask keeps only the screen-size bits of screenLayout, so the comparison ignores the
        // other layout flags.
        int screenLayout = getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout == android.content.res.Configuration.SCREENLAYOUT_SIZE_SMALL ||
                screenLayout == android.content.res.Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    private void getSalesProductCancelData() {
        APIClientNew apiService = APIClientNew.getapiClient();

        // Sends the stored ids, the dates as yyyy-MM-dd text (or empty), and the fixed "TakeAway"
        // value.
        Call<SalesProductCancelMain> call = apiService.getapiInterface().getReprintData(
                AppId, CompId, BranchId, fromDate, toDate, "TakeAway"
        );

        call.enqueue(new Callback<SalesProductCancelMain>() {
            @Override
            public void onResponse(Call<SalesProductCancelMain> call, Response<SalesProductCancelMain> response) {
                // Only a 2xx reply with a parsed body reaches the list update; anything else shows
                // the failure toast and leaves the current rows in place.
                if (response.isSuccessful() && response.body() != null) {
                    List<SalesProductCancelRes> data = response.body().getData();
                    // An empty or null result clears the previous rows and shows a toast.
                    if (data != null && !data.isEmpty()) {
                        Log.d("RecyclerUpdate", "Fetched sales cancel data, size: " + data.size());
                        cancelList.clear();
                        cancelList.addAll(data);
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        cancelList.clear();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(SalesProductsCancel.this, "No sales cancel data found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SalesProductsCancel.this, "Failed to fetch data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SalesProductCancelMain> call, Throwable t) {
                // Network or parsing failures only show a toast with the exception message; the
                // list is not cleared.
                Toast.makeText(SalesProductsCancel.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Custom date range picker with callback
    interface DateRangeCallback {
        void onDateRangeSelected(String from, String to);
    }

    /**
     * Both pickers open on today's date; the end picker is not started from the chosen start date,
     * and the order of the two dates is not checked.
     */
    private void showDateRangePicker(DateRangeCallback callback) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog fromDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // DatePickerDialog months are zero-based, hence month + 1: month index 0 and day 5
            // format as "01" and "05", and the year is zero-padded to four digits.
            String selectedFromDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            DatePickerDialog toDialog = new DatePickerDialog(this, (view2, year2, month2, dayOfMonth2) -> {
                String selectedToDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", year2, month2 + 1, dayOfMonth2);
                callback.onDateRangeSelected(selectedFromDate, selectedToDate);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            toDialog.setTitle("Select End Date");
            toDialog.show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        fromDialog.setTitle("Select Start Date");
        fromDialog.show();
    }
}
