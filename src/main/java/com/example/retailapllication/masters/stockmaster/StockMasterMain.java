/*
 * Shows stock inward records for the company, branch and app stored in shared preferences, ten
 * rows per page, with a numbered page bar and a product-name search. onCreate picks a phone or
 * tablet layout, wires the toolbar, add button, drawer and search controls, and calls getStockData
 * when a network is available. When the Retrofit reply arrives, OriginalData holds the full list
 * and paginatedData a copy, and totalPages is worked out. setupPagination then builds the bar and
 * loadPage shows page 1. Page clicks change currentPage, reload the page and rebuild the bar,
 * while a search replaces the adapter with every matching record in one unpaged list.
 */
package com.example.retailapllication.masters.stockmaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.StockMasterMainGet;
import com.example.retailapllication.bean.StockMasterResGet;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockMasterMain extends AppCompatActivity {
    TextView ToolbarText;
    LinearLayout CloseEditTextT;
    ImageView FilterT;
    EditText eSearchT;
    SharedPreferences getAllGlobalValues;
    /**
     * Read once in onCreate, each defaulting to 0 when its key is missing, and sent with the stock
     * request.
     */
    int AppId, CompId, BranchId;
    RecyclerView recyclerView;
    Toolbar tb;
    LinearLayout fab;

    /**
     * The full reply from the server; the search filters this list, not the current page.
     */
    private List<StockMasterResGet> OriginalData = new ArrayList<>();
    /**
     * Rows per page; both the page count and each page's slice are derived from it.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Copy of OriginalData that loadPage slices; the page adapters hold subList views of it.
     */
    private List<StockMasterResGet> paginatedData = new ArrayList<>();
    /**
     * 1-based; loadPage clamps it to 1..totalPages and the arrow handlers stop at either end.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * Null until the first search; the close control hands it to a new adapter.
     */
    private List<StockMasterResGet> filteredData;
    DrawerLayout main_temp;
    public ActionBarDrawerToggle actionBarDrawerToggle;
    private int selectedPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidthStockMain", "Width :- " + screenWidth);

        // The pixel width is compared with 600 dp converted through CommonConstatnts.dpToPx, so
        // the layout choice follows width in dp, not the raw pixel count.
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

        if (screenWidth < thresholdWidthPixels) {
            // Mobile screen
            setContentView(R.layout.activity_stock_master_main_mobile_screen);
        } else {
            // Tablet screen or larger
            setContentView(R.layout.activity_stock_master_main);
        }

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);

        fab = findViewById(R.id.fab);
        recyclerView = findViewById(R.id.recyclerView);
        tb = findViewById(R.id.tb);

        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A toolbar tap opens DashBoardReport with "ProductAdmin" set to "Admin", the same
                // intent the back handler sends.
                startActivity(new Intent(StockMasterMain.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens StockMasterAdd without the "send" extra that the adapter's edit icon sets
                // to "edit".
                startActivity(new Intent(StockMasterMain.this, StockMasterAdd.class).putExtra("ProductAdmin", "Admin"));
            }
        });
        main_temp = findViewById(R.id.main_temp);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle is registered as a drawer listener and synced so its icon matches the
        // drawer's open or closed state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, main_temp, R.string.nav_open, R.string.nav_close);
        main_temp.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // Shows the up arrow in the action bar when the activity has one.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        FilterT = findViewById(R.id.bFilterT);
        CloseEditTextT = findViewById(R.id.closefilterT);
        eSearchT = findViewById(R.id.eFilterT);
        ToolbarText = findViewById(R.id.ToolTextT);

        // Fetch data from API
        if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
            // This is the only place in this activity that requests the stock list.
            getStockData();
        } else {
            NetworkConnection.noNetworkError(this, StockMasterMain.class);
        }

        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Case-insensitive prefix match on product name over the whole list: "ri" matches
                // "Rice" but not "Brinjal", and an empty query matches every record. The result
                // goes into one unpaged adapter, and the page bar is left as it was.
                filteredData = new ArrayList<>();
                for (StockMasterResGet obj : OriginalData) {
                    if (obj.getProdName().toLowerCase().startsWith(s.toString().toLowerCase())) {
                        filteredData.add(obj);
                    }
                }
                int noOfRecord = filteredData.size();
                StockMasterAdapter tempAdapter = new StockMasterAdapter(StockMasterMain.this, filteredData);
                recyclerView.setAdapter(tempAdapter);

            }
        });

        FilterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter icon reveals the search field and its close control and hides itself;
                // the close handler reverses this.
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.VISIBLE);
                CloseEditTextT.setVisibility(View.VISIBLE);
                FilterT.setVisibility(View.GONE);
            }
        });
        CloseEditTextT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.GONE);
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);
                // This reuses the last search result rather than OriginalData. Clearing the text
                // just above fires afterTextChanged with an empty query, which refills filteredData
                // with every record. If no search ever ran, filteredData is still null and the adapter
                // shows zero rows.
                StockMasterAdapter tempAdapter = new StockMasterAdapter(StockMasterMain.this, filteredData);
                recyclerView.setAdapter(tempAdapter);
            }
        });
    }

    public void getStockData() {
        NetworkConnection.showLoader(this);
        APIClientNew request = APIClientNew.getapiClient();
        // Passes company, branch and app ids with the flag "Y"; the reply arrives asynchronously
        // on the callback below.
        Call<StockMasterMainGet> call = request.getapiInterface().getStockData(CompId, BranchId, AppId, "Y");

        call.enqueue(new Callback<StockMasterMainGet>() {
            @Override
            public void onResponse(Call<StockMasterMainGet> call, Response<StockMasterMainGet> response) {
                // The loader opened by showLoader is dismissed first in both callbacks, so it
                // closes whatever the outcome; an unsuccessful reply is only logged and leaves the
                // list as it was.
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    OriginalData = response.body().getData();
                    Log.d("getListStockMaster", "onResponse: " + response.raw());

                    if (OriginalData != null && !OriginalData.isEmpty()) {

                        if (OriginalData != null) {
                            // Dividing by a double keeps the partial last page: 23 records give
                            // ceil(2.3) = 3 pages, the last holding 3 rows.
                            totalPages = (int) Math.ceil(OriginalData.size() / (double) PAGE_SIZE);
                            paginatedData = new ArrayList<>(OriginalData);
                            setupPagination();
                            loadPage(1);
                        }

                        // setupPagination clears the bar before building it, so calling it again
                        // leaves a single bar.
                        setupPagination();
                        findViewById(R.id.noData).setVisibility(View.GONE);
                    } else {
                        // A null or empty list hides the RecyclerView and shows the activity's
                        // noData image.
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);

                    }
                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<StockMasterMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
            }
        });
    }

    private void setupPagination() {
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
        // The bar is rebuilt from scratch on every call, so clearing first keeps repeated calls
        // from stacking duplicate buttons.
        paginationLayout.removeAllViews();

        // With one page or none, the bar stays empty.
        if (totalPages <= 1) {
            return;
        }

        LinearLayout leftArrowLayout = new LinearLayout(this);
        leftArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination);

        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow);
        leftArrow.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(5, 5, 5, 5);
        leftArrow.setLayoutParams(params);

        leftArrowLayout.addView(leftArrow);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows do nothing at the ends; each move reloads the page and rebuilds the
                // bar so the highlight and the number window follow currentPage.
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);
                    setupPagination();
                }
            }
        });
        paginationLayout.addView(leftArrowLayout);

        // The page numbers between the two arrows come from getVisiblePageRange, at most five of
        // them.
        int[] range = getVisiblePageRange();
        for (int i = range[0]; i <= range[1]; i++) {
            addPageNumber(paginationLayout, i);
        }

        LinearLayout rightArrowLayout = new LinearLayout(this);
        rightArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination);
        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow);
        rightArrow.setPadding(10, 10, 10, 10);
        rightArrow.setLayoutParams(params);

        rightArrowLayout.addView(rightArrow);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage < totalPages) {
                    currentPage++;
                    loadPage(currentPage);
                    setupPagination();
                }
            }

        });

        paginationLayout.addView(rightArrowLayout);
    }

    private void addPageNumber(LinearLayout paginationLayout, final int pageNumber) {
        TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber));
        pageText.setPadding(20, 10, 20, 10);

        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        Typeface typeface = ResourcesCompat.getFont(this, R.font.popins_extrabold);
        pageText.setTypeface(typeface);
        pageText.setTextColor(Color.parseColor("#000000"));
        pageText.setGravity(Gravity.CENTER);
        pageText.setBackgroundColor(Color.WHITE);

        // Only the current page's number gets the rounded background; the bar is rebuilt after
        // each change, so the highlight moves with it.
        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination);

        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination);

        }
        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageNumber comes from the visible range, which stays within 1..totalPages.
                if (pageNumber >= 1 && pageNumber <= totalPages) {
                    currentPage = pageNumber;
                    loadPage(currentPage);
                    setupPagination();
                } else {
                    Log.e("Pagination", "Invalid page number: " + pageNumber);
                }
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(5, 5, 5, 5);
        pageText.setLayoutParams(params);
        paginationLayout.addView(pageText);

    }

    /**
     * Worked example: the window is the current page ±2, clamped to 1..totalPages, then widened to
     * five numbers where there are enough pages. With 20 pages and page 10, pages 8 to 12 are
     * shown.
     */
    private int[] getVisiblePageRange() {
        int start = Math.max(1, currentPage - 2);
        int end = Math.min(totalPages, currentPage + 2);

        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (end - start < 4) start = Math.max(1, end - 4);
        if (end - start < 4) end = Math.min(totalPages, start + 4);

        // Two more traces: with 3 pages and page 1, start is 1 and end is 3, and both widening
        // steps stop at their limits, so all three show; with 20 pages and page 19, 17 to 20
        // widens to 16 to 20.
        return new int[]{start, end};
    }

    private void loadPage(int page) {
        // Clamps to 1..totalPages, then takes rows from (page - 1) * 10 for up to ten more: page 3
        // of 23 records slices indices 20 to 23, three rows.
        if (page < 1) page = 1;
        if (page > totalPages) page = totalPages;

        currentPage = page;
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, paginatedData.size());

        Log.d("Pagination", "Loading page: " + page + " (start: " + start + ", end: " + end + ")");

        // An empty slice leaves the current adapter in place.
        if (start < end && start < paginatedData.size()) {
            List<StockMasterResGet> pageData = paginatedData.subList(start, end);

            // A fresh adapter for each page, so its serial numbers restart at 1 on every page; the
            // layout manager is set here as well, before the adapter.
            StockMasterAdapter adapter = new StockMasterAdapter(this, pageData);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }

    private void updatePagination(LinearLayout paginationLayout) {
        for (int i = 0; i < paginationLayout.getChildCount(); i++) {
            View child = paginationLayout.getChildAt(i);
            if (child instanceof TextView) {
                TextView pageNumber = (TextView) child;
                int page = Integer.parseInt(pageNumber.getText().toString());
                if (page == currentPage) {
                    pageNumber.setBackgroundResource(R.drawable.rounded_background_pagination);
                } else {
                    pageNumber.setBackgroundResource(R.drawable.default_pagination);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, DashBoardReport is started with the same "ProductAdmin"
        // extra as the toolbar tap.
        super.onBackPressed();

        startActivity(new Intent(StockMasterMain.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
    }
}
