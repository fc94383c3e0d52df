/*
 * Lists the UPI records for the stored company, branch and app, fetched once from the server in
 * onCreate and shown ten rows per page in a RecyclerView. The response fills OriginalData, which
 * is copied into paginatedData. loadPage slices that copy into an adapter, and setupPagination
 * rebuilds the numbered bar below the list after each page change, with currentPage and totalPages
 * as shared state. Typing in the search box bypasses paging and shows every name-prefix match from
 * OriginalData in one adapter. Employee access flags decide whether the add button that opens
 * UpiMasterPost is enabled, and the toolbar and back key both lead to DashBoardReport.
 */
package com.example.retailapllication.masters.upimaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.UPIMain;
import com.example.retailapllication.bean.UPIResponse;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpiMasterMain extends AppCompatActivity {

    RecyclerView recyclerview;
    /**
     * Full list from the last successful response, replacing the initial empty list; the search
     * filter always reads from this list, not from the page on display.
     */
    private List<UPIResponse> OriginalData = new ArrayList<>();
    /**
     * Copy of OriginalData that loadPage slices; each page shown is a subList view over it.
     */
    private List<UPIResponse> paginatedData = new ArrayList<>();
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page on display, changed by the arrows and page numbers and clamped by loadPage.
     */
    private int currentPage = 1;
    /**
     * Page count, equal to rows divided by PAGE_SIZE and rounded up; it stays 1 until data
     * arrives, which keeps the pagination bar empty.
     */
    private int totalPages = 1;
    private int selectedPage = 1;
    LinearLayout addnew,CloseEditTextT;
    /**
     * Read from shared preferences in onCreate and sent as the query keys in getdata; each is 0
     * when nothing is stored.
     */
    int AppId, CompId, BranchId;
    String UserTypeName, AppName_Global, configname, addaccess, updateaccess;
    String deleteaccess, CompName_GLOBAL, BranchName_GLOBAL;
    /**
     * Result of the last search; null until the search text first changes.
     */
    private List<UPIResponse> filteredData;
    ImageView FilterT;
    EditText eSearchT;
    TextView ToolbarText;
    SharedPreferences getAllGlobalValues;
    Toolbar tb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width in raw pixels is compared with 600dp converted to pixels, so screens narrower than
        // that get the mobile layout; both layouts must provide every view id looked up below.
        int screenWidth = displayMetrics.widthPixels; // Screen width in pixels
        Log.d("ScreenWidth", "Width: " + screenWidth);

        // Convert the threshold (600dp) to pixels
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600,getApplicationContext());

        // Check if screen width is less than 600dp
        if (screenWidth < thresholdWidthPixels) {
            setContentView(R.layout.activity_upidetails_mobile_screen);
        } else {
            setContentView(R.layout.activity_upidetails);
        }
        recyclerview = findViewById(R.id.recyclerview);
        addnew = findViewById(R.id.fab);

        // Session values come from the shared preferences file, and the strings default to empty
        // when missing.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        Log.d("ALLDetails", "onCreate: " + AppId +"~"+CompId+"~"+ BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);
        FilterT=findViewById(R.id.bFilterT);
        CloseEditTextT=findViewById(R.id.closefilterT);
        eSearchT=findViewById(R.id.eFilterT);
        ToolbarText=findViewById(R.id.ToolTextT);
        tb=findViewById(R.id.tb);

        // Tapping anywhere on the toolbar opens the dashboard with ProductAdmin set to Admin, the
        // same target the back key uses.
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UpiMasterMain.this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));
            }
        });
        // The access constant is a pipe-separated string of four fields: config name, then the
        // add, update and delete flags; the update and delete flags go to every adapter so each
        // row can apply them.
        String[] parts = CommonConstatnts.UPIDETAILS_ACCESS.split("\\|");
        configname = parts[0].trim();
        addaccess = parts[1].trim();
        updateaccess = parts[2].trim();
        deleteaccess = parts[3].trim();

        // Only employees whose config name is Upi Details have the add button switched by the add
        // flag, where Y enables it and anything else disables it; other user types keep the button
        // as the layout defines it.
        if (UserTypeName.equalsIgnoreCase("Employee")) {
            if (configname.equalsIgnoreCase("Upi Details")) {

                if (addaccess.equalsIgnoreCase("Y")) {
                    addnew.setEnabled(true);
                } else {
                    addnew.setEnabled(false);
                }

            }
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
                // Rebuilt on each edit from the full OriginalData, keeping names that start with
                // the query regardless of case: the query sh keeps a row named Shop A but not
                // Fresh Shop. The result goes into one adapter without paging, and the pagination
                // bar is left as it was.
                filteredData = new ArrayList<>();
                for (UPIResponse c : OriginalData) {
                    if (c.getName().toLowerCase().startsWith(s.toString().toLowerCase())) {
                        filteredData.add(c);
                    }
                }
                int count = filteredData.size();
                UpiAdapter userAdapter = new UpiAdapter(UpiMasterMain.this,filteredData, UserTypeName, configname, updateaccess,deleteaccess);
                recyclerview.setAdapter(userAdapter);
            }
        });

        // Opens the search field and hides the filter icon; the close control reverses this.
        FilterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.VISIBLE);
                CloseEditTextT.setVisibility(View.VISIBLE);
                FilterT.setVisibility(View.GONE);
            }
        });
        CloseEditTextT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.GONE);
                // Clearing the text runs afterTextChanged with an empty query, which refills
                // filteredData with every row before the adapter below is set.
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);
                // Hides the keyboard that was left open from typing in the field just hidden.
                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                // This adapter gets the whole list rather than the current page, so after closing
                // search every row shows in one list until a page is chosen again.
                UpiAdapter userAdapter = new UpiAdapter(UpiMasterMain.this,filteredData, UserTypeName, configname, updateaccess,deleteaccess);
                recyclerview.setAdapter(userAdapter);
            }
        });
        addnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UpiMasterPost is opened in add mode through the send extra.
                startActivity(new Intent(UpiMasterMain.this, UpiMasterPost.class).putExtra("send","Add"));
            }
        });
        // Data loads after every listener is set, so the callback fills views that are already
        // wired.
        getdata();
    }
    private void getdata(){

        // Retrofit runs the request in the background and delivers the callback on the main
        // thread, where it can touch views directly.
        APIClientNew request = APIClientNew.getapiClient();
        Call<UPIMain> call = request.getapiInterface().getupimaster(CompId,BranchId,AppId);
        call.enqueue(new Callback<UPIMain>() {
            @Override
            public void onResponse(Call<UPIMain> call, Response<UPIMain> response) {
                if (response.isSuccessful()) {
                    // The body's data list replaces OriginalData even when empty, so a later
                    // search works on this result.
                    OriginalData = response.body().getData();

                    if (OriginalData != null && !OriginalData.isEmpty()){

                        if (OriginalData != null) {
                            // For 23 rows, 23 / 10 = 2.3 rounds up to 3 pages, and the last page
                            // holds rows 20 to 22.
                            totalPages = (int) Math.ceil((double) OriginalData.size() / PAGE_SIZE);
                            paginatedData = new ArrayList<>(OriginalData);
                            // currentPage still holds its old value when this bar is built; the
                            // call after this block rebuilds the bar once loadPage(1) has set
                            // currentPage to 1.
                            setupPagination();
                            loadPage(1); // Load the first page initially
                        }
                        setupPagination();

                        findViewById(R.id.noData).setVisibility(View.GONE);
                    } else {
                        // An empty or missing list hides the list view and shows the no data view
                        // instead.
                        recyclerview.setVisibility(View.GONE);
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Error status codes only log and show a toast; the list and the no data view
                    // are left as they were.
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(UpiMasterMain.this, "Response Not Successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UPIMain> call, Throwable t) {

            }
        });

    }
    /**
     * Rebuilds the whole bar from scratch: a left arrow, the page numbers from
     * getVisiblePageRange, then a right arrow. Each of these reloads a page and calls this method
     * again, so the highlight and the window move with currentPage. With one page or fewer the bar
     * is only cleared.
     */
    private void setupPagination() {
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
        paginationLayout.removeAllViews();

        if (totalPages <= 1) {
            return; // No need to show pagination for one page
        }

        // Left Arrow Layout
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

        // Ignored on the first page; otherwise steps back one page and rebuilds the bar around it.
        leftArrow.setOnClickListener(v -> {
            if (currentPage > 1) {
                currentPage--;
                loadPage(currentPage);
                setupPagination();
            }
        });

        paginationLayout.addView(leftArrowLayout);

        // Add page numbers dynamically
        int[] range = getVisiblePageRange();
        for (int i = range[0]; i <= range[1]; i++) {
            addPageNumber(paginationLayout, i);
        }

        // Right Arrow Layout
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
        // The right arrow reuses the left arrow's layout params, so both get the same 5 pixel
        // margins.
        rightArrow.setLayoutParams(params);

        rightArrowLayout.addView(rightArrow);

        rightArrow.setOnClickListener(v -> {
            // Ignored on the last page; otherwise steps forward one page.
            if (currentPage < totalPages) {
                currentPage++;
                loadPage(currentPage);
                setupPagination();
            }
        });

        paginationLayout.addView(rightArrowLayout);
    }

    /**
     * Adds one numbered TextView with the rounded highlight on the current page and the default
     * background on the rest. A tap within 1..totalPages jumps straight to that page and rebuilds
     * the bar: with 20 pages, tapping 5 in the window 1 to 5 moves the window to 3 to 7.
     */
    private void addPageNumber(LinearLayout paginationLayout, int pageNumber) {
        TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber));
        pageText.setPadding(20, 10, 20, 10);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold)); // Custom font
        pageText.setTextColor(Color.parseColor("#000000")); // Black text
        pageText.setGravity(Gravity.CENTER);
        pageText.setBackgroundColor(Color.WHITE);

        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination); // Highlight current page
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination); // Default background
        }

        pageText.setOnClickListener(v -> {
            if (pageNumber >= 1 && pageNumber <= totalPages) {
                currentPage = pageNumber;
                loadPage(currentPage);
                setupPagination();
            } else {
                Log.e("Pagination", "Invalid page number: " + pageNumber);
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(5, 5, 5, 5); // Small margins
        pageText.setLayoutParams(params);

        paginationLayout.addView(pageText);
    }

    /**
     * Returns the first and last page number to show as buttons. Normally that is the current page
     * plus or minus two, clipped to 1..totalPages, then widened to five numbers where there are
     * enough pages. With 20 pages and current page 10, the window is 8..12. With 5 pages and
     * current page 1, the range 1..3 becomes 1..5.
     */
    private int[] getVisiblePageRange() {
        int start = Math.max(1, currentPage - 2);
        int end = Math.min(totalPages, currentPage + 2);

        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (end - start < 4) start = Math.max(1, end - 4);
        // With only 3 pages this step cannot widen past totalPages, so page 1 gives 1 to 3.
        if (end - start < 4) end = Math.min(totalPages, start + 4);

        return new int[]{start, end};
    }

    /**
     * Clamps the page to 1..totalPages, stores it in currentPage and hands rows (page - 1) * 10 up
     * to the next ten to a new adapter; for page 2 of 15 rows that is indices 10 to 14. When the
     * slice is empty the previous adapter stays.
     */
    private void loadPage(int page) {
        if (page < 1) {
            page = 1;
        }
        if (page > totalPages) {
            page = totalPages;
        }

        currentPage = page;

        int startIndex = (page - 1) * PAGE_SIZE;
        int endIndex = Math.min(startIndex + PAGE_SIZE, paginatedData.size());

        Log.d("Pagination", "Loading page: " + page + " (start: " + startIndex + ", end: " + endIndex + ")");

        if (startIndex < endIndex && startIndex < paginatedData.size()) {
            // subList is a view backed by paginatedData, so paginatedData must not change size
            // while this page is shown; getdata assigns a new list instead of changing the old
            // one.
            List<UPIResponse> pageData = paginatedData.subList(startIndex, endIndex);

            UpiAdapter userAdapter = new UpiAdapter(UpiMasterMain.this, pageData, UserTypeName, configname, updateaccess, deleteaccess);

            recyclerview.setHasFixedSize(true);
            // The layout manager is set here on each page load; the search and close handlers only
            // swap adapters and reuse it.
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(userAdapter);
        }
    }

    /**
     * Restyles an existing bar in place instead of rebuilding it: each TextView child is read as a
     * page number and highlighted when it equals currentPage. The arrow containers are
     * LinearLayouts, not TextViews, so the check skips them; any other TextView here would have to
     * hold only digits for parseInt.
     */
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
        super.onBackPressed();
        startActivity(new Intent(this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));
    }
}
