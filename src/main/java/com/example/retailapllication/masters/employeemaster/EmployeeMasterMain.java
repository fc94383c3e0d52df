package com.example.retailapllication.masters.employeemaster;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.NewEmployeeMain;
import com.example.retailapllication.bean.NewEmployeeRec;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists employees for the stored company and branch, 10 per page, with a first-name prefix search
 * and links to add or edit.
 */
public class EmployeeMasterMain extends AppCompatActivity {
    EditText eSearchT;
    ImageView FilterT;
    LinearLayout CloseEditTextT,fab;
    TextView ToolbarText;
    RecyclerView recyclerView;
    private List<NewEmployeeRec> filteredData;
    SharedPreferences getAllGlobalValues;

    int AppId,CompId,BranchId;
    String AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;
    Toolbar tb;
    private List<NewEmployeeRec> OriginalData = new ArrayList<>();
    /**
     * Rows per page. It drives both the totalPages calculation and the slice bounds in loadPage.
     */
    private static final int PAGE_SIZE = 10;
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * Holds the full fetched list; loadPage takes slices of it with subList.
     */
    private List<NewEmployeeRec> paginatedData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get screen width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + screenWidth);

        // Screens narrower than 600dp use the mobile layout. Both layouts must provide every view
        // id looked up below.
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600,getApplicationContext());
        if (screenWidth < thresholdWidthPixels) {
            setContentView(R.layout.activity_employee_master_main_mobile_screen);
        } else {
            setContentView(R.layout.activity_employee_master_main);
        }

        //CRASH HANDLER
        CommonConstatnts.CrashHandler(EmployeeMasterMain.this);

        //Shared Preferences=============================
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        // 0 and "" are the defaults when nothing has been stored yet. The company and branch ids
        // are sent with the employee request as they are.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,"");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL,"");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL,"");

        Log.d("ALLDetails", "onCreate: "+AppId+"~"+CompId+"~"+BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);

        FilterT = (ImageView)findViewById(R.id.bFilterT);
        CloseEditTextT = (LinearLayout) findViewById(R.id.closefilterT);
        eSearchT = (EditText) findViewById(R.id.eFilterT);
        ToolbarText = findViewById(R.id.ToolTextT);

        tb = findViewById(R.id.tb);
        fab = findViewById(R.id.fab);
        recyclerView= findViewById(R.id.recyclerView);

        //LOGIC HERE IF NETWORK IS AVAILABLE--------------------------
        if (NetworkConnection.isNetworkAvailable(getBaseContext())){
            gettypelist();
        }
        else {
            NetworkConnection.noNetworkError(EmployeeMasterMain.this,EmployeeMasterMain.class);
        }

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EmployeeMasterMain.this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(EmployeeMasterMain.this, EmployeeMasterPost.class);
                in.putExtra("SEND","ADD");
                in.putExtra("ProductAdmin","Admin");
                startActivity(in);
            }
        });

        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search filters the whole fetched list, not the current page. Results replace
                // the paged adapter, and the pagination bar is left unchanged.
                filteredData = new ArrayList<>();
                for (NewEmployeeRec d : OriginalData) {
                    // The match is a case-insensitive prefix on the first name. An empty query
                    // matches everyone; a null first name throws.
                    if (d.getEmpFirstName().toLowerCase().startsWith(editable.toString().toLowerCase())) {
                        filteredData.add(d);
                    }
                }
                int count = filteredData.size();

                EmployeeMasterAdapter adapter = new EmployeeMasterAdapter(EmployeeMasterMain.this, filteredData);
                recyclerView.setAdapter(adapter);
            }
        });

        FilterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

                // filteredData is only set once some text has changed. Closing the search before any
                // typing passes null, and the adapter would then throw in getItemCount.
                EmployeeMasterAdapter adapter = new EmployeeMasterAdapter(EmployeeMasterMain.this, filteredData);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * Fetches employees asynchronously. The callback runs on the main thread, so it can touch the
     * views directly.
     */
    private void gettypelist() {
        APIClientNew Request = APIClientNew.getapiClient();

        Call<NewEmployeeMain> call = Request.getapiInterface().getEmployees(CompId,BranchId);
        call.enqueue(new Callback<NewEmployeeMain>()
        {
            @Override
            public void onResponse(Call<NewEmployeeMain> call, Response<NewEmployeeMain> response) {
                Log.d("rawss_category", "onResponse: " +response.raw());
                if(response.isSuccessful()) {
                    // This replaces the list the search reads from. A successful response with a
                    // null body or null data throws here or in sendResponse.
                    OriginalData = response.body().getData();
                    sendResponse(OriginalData);
                }
            }
            @Override
            public void onFailure(Call<NewEmployeeMain> call, Throwable t) {
                Log.i("onFailure Res", t.toString());
            }
        });
    }

    /**
     * Shows the no-data image for an empty list. Otherwise it computes the pages, shows page 1 and
     * builds the pagination bar.
     */
    private void sendResponse(List<NewEmployeeRec> response) {
        Log.d("List_response", response.toString());

        // R.id.noData must exist in the activity layout for both branches.
        if (response.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.noData).setVisibility(View.VISIBLE);
        } else {
            // Update OriginalData and paginatedData with the response
            if (OriginalData != null) {
                // The page count rounds up. For example, 23 records give ceil(2.3) = 3 pages, and
                // 10 records give 1 page.
                totalPages = (int) Math.ceil((double) OriginalData.size() / PAGE_SIZE);
                paginatedData = new ArrayList<>(OriginalData);  // Copy all data for pagination
                setupPagination();
                loadPage(1);
            }
            // Setup pagination with the loaded data
            setupPagination();
            recyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.noData).setVisibility(View.GONE); // Hide the no data image
        }

    }
    /**
     * Rebuilds the pagination bar from scratch: a left arrow, a window of page numbers, then a
     * right arrow. It is called again after every page change.
     */
    private void setupPagination() {
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);

        // Clear existing pagination items
        paginationLayout.removeAllViews();

        // Skip setup if totalPages <= 1
        if (totalPages <= 1) {
            // With a single page the bar stays empty, and no arrows or numbers are shown.
            return;
        }

        // Add "Left Arrow" with background color from R.drawable.default_pagination
        LinearLayout leftArrowLayout = new LinearLayout(this);
        leftArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination);

        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow); // Use drawable for the left arrow
        leftArrow.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        leftArrow.setLayoutParams(params);
        leftArrowLayout.addView(leftArrow);

        // Set OnClickListener for the left arrow to go to the previous page
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);
                    setupPagination(); // Update pagination view for the new page
                }
            }
        });
        paginationLayout.addView(leftArrowLayout);

        // Calculate the visible page numbers range
        int[] visiblePageRange = getVisiblePageRange();
        for (int i = visiblePageRange[0]; i <= visiblePageRange[1]; i++) {
            addPageNumber(paginationLayout, i); // Add each page number individually
        }

        // Add "Right Arrow" with background color from R.drawable.default_pagination
        LinearLayout rightArrowLayout = new LinearLayout(this);
        rightArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination);

        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow); // Use drawable for the right arrow
        rightArrow.setPadding(10, 10, 10, 10);
        // The right arrow reuses the left arrow's params object, which holds the same 5px margins.
        rightArrow.setLayoutParams(params);
        rightArrowLayout.addView(rightArrow);

        // Set OnClickListener for the right arrow to go to the next page
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage < totalPages) {
                    currentPage++;
                    loadPage(currentPage);
                    setupPagination(); // Update pagination view for the new page
                }
            }
        });
        paginationLayout.addView(rightArrowLayout);
    }

    // Add individual page number to the pagination layout
    private void addPageNumber(LinearLayout paginationLayout, int pageNumber) {
        TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber)); // Set the text to the page number
        pageText.setPadding(20, 10, 20, 10); // Apply padding
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // Set the text size

        // Set the font
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold));
        pageText.setTextColor(Color.parseColor("#000000")); // Text color
        pageText.setGravity(Gravity.CENTER);
        pageText.setBackgroundColor(Color.WHITE); // Set the text background color to white

        // Apply the appropriate background depending on whether it is the current page or not
        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination);
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination);
        }
        // Set OnClickListener for the page number to navigate on click
        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard matters for numbers produced by getVisiblePageRange; it only logs for
                // values outside 1..totalPages.
                if (pageNumber >= 1 && pageNumber <= totalPages) {
                    currentPage = pageNumber;
                    loadPage(currentPage);
                    setupPagination(); // Update pagination view after page change
                } else {
                    Log.e("Pagination", "Invalid page number: " + pageNumber);
                }
            }
        });
        // Set layout parameters (margins for spacing between numbers)
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5); // Margin between page numbers
        pageText.setLayoutParams(params);

        // Add page number TextView to the pagination layout
        paginationLayout.addView(pageText);
    }

    // Get visible page range around the current page
    private int[] getVisiblePageRange() {
        // The window starts as currentPage ±2, clamped to 1..totalPages. For example, with page 1
        // of 10, start is 1 and end is 3.
        int start = Math.max(1, currentPage - 2); // Ensure start is not less than 1
        int end = Math.min(totalPages, currentPage + 2); // Ensure end is not greater than totalPages

        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (end - start < 4) {
            start = Math.max(1, end - 4);
        }
        if (end - start < 4) {
            end = Math.min(totalPages, start + 4);
        }

        return new int[]{start, end};
    }

    // Load a specific page of data
    private void loadPage(int page) {
        // Ensure the page number is within valid range
        if (page < 1) {
            page = 1;
        }
        if (page > totalPages) {
            page = totalPages;
        }

        // Update the current page
        currentPage = page;

        // Calculate start and end indices for pagination
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, paginatedData.size());

        // Log the current page load info
        Log.d("Pagination", "Loading page: " + page + " (start: " + start + ", end: " + end + ")");

        // Nothing to show for an empty or out-of-range page
        if (start >= end || start >= paginatedData.size()) {
            return;
        }

        // Get the sublist of paginated data
        List<NewEmployeeRec> pageData = paginatedData.subList(start, end);

        // Update RecyclerView with the retrieved page data
        EmployeeMasterAdapter adapter = new EmployeeMasterAdapter(EmployeeMasterMain.this, pageData);
        // A new layout manager and adapter are set on every page load, and the list scrolls back
        // to the top.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
    }

    // Update the pagination layout to highlight the current page
    private void updatePagination(LinearLayout paginationLayout) {
        // Update each page number's background based on the current page
        for (int i = 0; i < paginationLayout.getChildCount(); i++) {
            // Only the direct TextView children are parsed as page numbers. The arrows sit inside
            // nested LinearLayouts and are skipped.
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
        // Back goes to the dashboard, passing the same "ProductAdmin" extra as the toolbar's back
        // navigation.
        startActivity(new Intent(EmployeeMasterMain.this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));
    }
}
