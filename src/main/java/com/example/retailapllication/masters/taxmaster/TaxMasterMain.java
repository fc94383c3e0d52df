/*
 * Shows tax master records fetched from a remote API in pages of ten, with a numbered page bar
 * that is rebuilt on each change, a prefix search and an add button. onCreate picks a layout by
 * screen width, reads app, company and branch values from shared preferences, and starts the fetch
 * only when the network is available. The fetch callback fills OriginalData and paginatedData,
 * sets totalPages, then builds the bar and loads page one. Page changes go through loadPage, which
 * slices paginatedData, and then setupPagination, which redraws the bar around currentPage. Typing
 * in the search box bypasses paging and shows every match from OriginalData in one adapter.
 */
package com.example.retailapllication.masters.taxmaster;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.TaxMasterMainGet;
import com.example.retailapllication.bean.TaxMasterMainResponse;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaxMasterMain extends AppCompatActivity {
    RecyclerView recyclerView;
    Toolbar tb;
    /**
     * Filled from the pipe-separated CommonConstatnts.TAX_ACCESS string in onCreate, and used only
     * to decide whether the add button is enabled.
     */
    String Addaccess, Deleteaccess, Updateaccess, Readaccess, Configname;
    ImageView FilterT;
    TextView ToolbarText;
    EditText eSearchT;
    SharedPreferences getAllGlobalValues;
    int AppId, CompId, BranchId;
    LinearLayout fab, CloseEditTextT;
    /**
     * Rebuilt as a new list on every search keystroke, and reused by the close button to show all
     * records after the search text is cleared.
     */
    private List<TaxMasterMainResponse> filteredData;
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL, UserTypeName;

    /**
     * Holds the full API result, which the search filters and from which paginatedData is copied.
     */
    private List<TaxMasterMainResponse> OriginalData = new ArrayList<>();
    /**
     * Copy of OriginalData that loadPage slices into pages; it is replaced only when a fetch
     * succeeds with data.
     */
    private List<TaxMasterMainResponse> paginatedData = new ArrayList<>();
    /**
     * Rows per page, used both to work out totalPages and to slice a page in loadPage.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * One-based index of the shown page, kept within 1 to totalPages by loadPage and read by the
     * page bar to pick the highlighted number and the visible window.
     */
    private int currentPage = 1;
    /**
     * Set after a successful fetch as the ceiling of the record count divided by PAGE_SIZE; the
     * bar is hidden while it is 1 or less.
     */
    private int totalPages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;
        // The threshold comes from CommonConstatnts.dpToPx with 600; a pixel width below it loads
        // the mobile layout, otherwise the wider layout.
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

        if (screenWidth < thresholdWidthPixels) {
            setContentView(R.layout.activity_tax_master_main_mobile_screen);
        } else {
            setContentView(R.layout.activity_tax_master_main);
        }
        CommonConstatnts.CrashHandler(this);
        recyclerView = findViewById(R.id.recyclerView);
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        // Missing ids default to 0; AppId and CompId are later sent as the fetch parameters.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        // Defaults to a single space rather than null, so the Employee check below simply fails
        // when no user type is stored.
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, " ");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);


        FilterT = findViewById(R.id.bFilterT);
        CloseEditTextT = findViewById(R.id.closefilterT);
        eSearchT = findViewById(R.id.eFilterT);
        ToolbarText = findViewById(R.id.ToolTextT);
        fab = findViewById(R.id.fab);
        tb = findViewById(R.id.tb);

        // Without a network the fetch is skipped, so the list, the data lists and the page bar all
        // stay empty.
        if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
            getTaxMaster();
        } else {
            NetworkConnection.noNetworkError(this, TaxMasterMain.class);
        }
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TaxMasterMain.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));

            }
        });
        // split takes a regex, so the pipe is escaped; indexing up to parts[3] needs at least four
        // fields, or an ArrayIndexOutOfBoundsException is thrown here.
        String[] parts = CommonConstatnts.TAX_ACCESS.split("\\|");

        Configname = parts[0].trim();
        Addaccess = parts[1].trim();
        Updateaccess = parts[2].trim();
        Deleteaccess = parts[3].trim();

        // The add button's enabled state is changed only for an Employee whose config name is Tax;
        // every other user keeps the state the layout gives it.
        if (UserTypeName.equalsIgnoreCase("Employee")) {
            if (Configname.equalsIgnoreCase("Tax")) {
                if (Addaccess.equalsIgnoreCase("Y")) {
                    fab.setEnabled(true);
                } else {
                    fab.setEnabled(false);
                }
            }
        }

        Log.d("Employeedetails", "onCreate: " + Configname + " " + Addaccess + " " + Updateaccess + " " + Deleteaccess + " " + Readaccess);
        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matches are taken from the full OriginalData, not the current page, when either
                // the name starts with the text (ignoring case) or the percentage's string form
                // starts with it; for example, typing gs keeps a record named GST.
                filteredData = new ArrayList<>();
                for (TaxMasterMainResponse data : OriginalData) {
                    if (data.getTaxIdName().toLowerCase().startsWith(s.toString().toLowerCase()) || data.getTaxPercentage().toString().startsWith(s.toString().toLowerCase())) {
                        filteredData.add(data);
                    }
                }
                filteredData.size();
                // The result is shown as one unpaged list, while the page bar stays as it was.
                TaxMasterAdapter adapter = new TaxMasterAdapter(TaxMasterMain.this, filteredData);
                recyclerView.setAdapter(adapter);
            }
        });
        FilterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens search mode by showing the text field and close button and hiding the
                // filter icon; the close handler below reverses this.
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
                // Clearing the text fires afterTextChanged with "". That refills filteredData with
                // every record in OriginalData before the adapter below is set, so this order is
                // required.
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);
                // Shows every record in one list instead of returning to the current page's slice.
                TaxMasterAdapter adapter = new TaxMasterAdapter(TaxMasterMain.this, filteredData);
                recyclerView.setAdapter(adapter);
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen with the same ProductAdmin extra that the toolbar passes to
                // the dashboard.
                Intent intent = new Intent(TaxMasterMain.this, TaxMasterAdd.class);
                intent.putExtra("ProductAdmin", "Admin");
                startActivity(intent);
            }
        });
    }

    private void getTaxMaster() {
        // The loader shown here is dismissed through NetworkConnection.progressDialog in both
        // callbacks, so it closes on success, on an error code and on failure.
        NetworkConnection.showLoader(this);
        APIClientNew request = APIClientNew.getapiClient();
        Call<TaxMasterMainGet> call = request.getapiInterface().getTaxMaster(CompId, AppId, "A");
        call.enqueue(new Callback<TaxMasterMainGet>() {
            @Override
            public void onResponse(Call<TaxMasterMainGet> call, Response<TaxMasterMainGet> response) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("APIResponse", "isSuccessful: " + response.isSuccessful());
                Log.d("APIResponse", "Message: " + response.message());
                Log.d("APIResponse", "Code: " + response.code());
                Log.d("APIResponse", "Raw: " + response.raw());
                if (response.body() != null) {
                    Log.d("APIResponse", "Body: " + new Gson().toJson(response.body()));
                } else {
                    Log.d("APIResponse", "Body is null");
                }
                if (response.isSuccessful()) {
                    // A successful response is taken to have a body; the null and empty case of
                    // its data list is handled just below.
                    OriginalData = response.body().getData();
                    if (OriginalData != null && !OriginalData.isEmpty()) {
                        if (OriginalData != null) {
                            // For example, 23 records give ceil(2.3) = 3 pages, and exactly 20
                            // records give 2.
                            totalPages = (int) Math.ceil((double) OriginalData.size() / PAGE_SIZE);
                            paginatedData = new ArrayList<>(OriginalData);
                            // The bar is built before page one is loaded; currentPage is already 1
                            // on the first fetch, so the first number is highlighted.
                            setupPagination();
                            loadPage(1);
                        }
                        findViewById(R.id.noData).setVisibility(View.GONE);
                    } else {
                        // An empty or null result hides the list and shows the noData view
                        // instead.
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-success code leaves the lists and the bar unchanged and only shows a
                    // toast.
                    Log.e("APIResponse", "Response not successful: " + response.message());
                    Toast.makeText(TaxMasterMain.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TaxMasterMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                // Logs the error and the request URL; the list is left as it was.
                Log.e("APIResponse", "Throwable: " + t.toString());
                Log.e("APIResponse", "URL: " + call.request().url());
                Toast.makeText(TaxMasterMain.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupPagination() {
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
        // Each call rebuilds the whole bar, so clearing first keeps repeated calls from stacking
        // arrows and numbers.
        paginationLayout.removeAllViews();

        if (totalPages <= 1) return; // No need for pagination if only one page

        // Left Arrow layout (inside rounded background)
        LinearLayout leftArrowLayout = new LinearLayout(this);
        leftArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination);  // Default background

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
                // Ignores clicks on page 1; after moving, the bar is rebuilt so the highlight and
                // the number window follow currentPage.
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);
                    setupPagination();  // Update pagination after loading new page
                }
            }
        });
        paginationLayout.addView(leftArrowLayout);

        // Page number buttons for the visible range, between the arrows
        int[] range = getVisiblePageRange();
        for (int i = range[0]; i <= range[1]; i++) {
            addPageNumber(paginationLayout, i);
        }

        // Right Arrow layout (inside rounded background)
        LinearLayout rightArrowLayout = new LinearLayout(this);
        rightArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination);  // Default background

        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow);
        rightArrow.setPadding(10, 10, 10, 10);
        // Reuses the left arrow's params object, so both arrows share the same 5-pixel margins.
        rightArrow.setLayoutParams(params);

        rightArrowLayout.addView(rightArrow);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks on the last page, mirroring the left arrow's lower bound.
                if (currentPage < totalPages) {
                    currentPage++;
                    loadPage(currentPage);
                    setupPagination();  // Update pagination after loading new page
                }
            }
        });
        paginationLayout.addView(rightArrowLayout);
    }

    // Helper to add a page number button to the pagination layout
    private void addPageNumber(LinearLayout paginationLayout, final int pageNumber) {
        TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber));
        pageText.setPadding(20, 10, 20, 10);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold));  // Using Poppins-ExtraBold font
        pageText.setTextColor(Color.parseColor("#000000")); // Black text color

        pageText.setGravity(Gravity.CENTER);
        pageText.setBackgroundColor(Color.WHITE);

        // Only the number equal to currentPage gets the rounded highlight; this replaces the plain
        // white background set just above.
        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination);
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination);
        }

        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the pageNumber is within valid range
                if (pageNumber >= 1 && pageNumber <= totalPages) {
                    // loadPage sets currentPage again after clamping, and the rebuild then moves
                    // the highlight and the visible range.
                    currentPage = pageNumber;
                    loadPage(currentPage);
                    setupPagination();  // Update pagination after loading new page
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

    // Helper to get the visible page range for pagination numbers
    private int[] getVisiblePageRange() {
        // Worked example with 10 pages and current page 1: start = max(1, -1) = 1 and end =
        // min(10, 3) = 3. The checks below then raise end to 5, so buttons 1 to 5 are shown.
        int start = Math.max(1, currentPage - 2); // Start 2 pages before the current page
        int end = Math.min(totalPages, currentPage + 2); // End 2 pages after the current page

        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (end - start < 4) {
            // Near the end, with 10 pages on page 10, start 8 and end 10 become start 6, giving 6
            // to 10; the second check then has nothing to change.
            start = Math.max(1, end - 4);
        }
        if (end - start < 4) {
            // With fewer than five pages the window is just all of them; for 3 pages on page 2,
            // start stays 1 and end stays min(3, 5) = 3.
            end = Math.min(totalPages, start + 4);
        }

        return new int[]{start, end};
    }

    // Load the current page of data
    private void loadPage(int page) {
        // Clamping keeps out-of-range requests on the first or last page; for example, 12 with 3
        // pages loads page 3.
        if (page < 1) page = 1;  // Ensure page is at least 1
        if (page > totalPages) page = totalPages;  // Ensure page does not exceed totalPages

        currentPage = page;

        // For page 3 of 23 records, start is 20 and end is min(30, 23) = 23, so three rows are
        // shown.
        int start = (currentPage - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, paginatedData.size()); // Ensure end does not exceed list size

        // Log the current page and range of items being loaded
        Log.d("Pagination", "Loading page: " + page + " (start: " + start + ", end: " + end + ")");

        // Returns when the slice would be empty, leaving the previous adapter on screen.
        if (start >= end || start >= paginatedData.size()) {
            // Handle invalid range
            return;
        }

        // subList returns a view backed by paginatedData, which is replaced only on a new fetch
        // and not changed in place.
        List<TaxMasterMainResponse> pageData = paginatedData.subList(start, end);

        Log.d("TaxMainListGet", "onResponse: " + pageData.size());
        // Initialize RecyclerView Adapter and set it to RecyclerView
        TaxMasterAdapter adapter = new TaxMasterAdapter(this, pageData);
        // Each load sets a new layout manager and a new adapter, so the list shows the page from
        // its first row.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void updatePagination(LinearLayout paginationLayout) {
        // Restyles the existing number views in place, without rebuilding the bar; the arrows sit
        // inside LinearLayout holders, which the TextView check skips.
        int totalChildren = paginationLayout.getChildCount();
        for (int i = 0; i < totalChildren; i++) {
            View child = paginationLayout.getChildAt(i);
            if (child instanceof TextView) {
                TextView pageNumber = (TextView) child;
                // Parsing relies on every direct TextView child holding only digits, as
                // addPageNumber sets them.
                int page = Integer.parseInt(pageNumber.getText().toString());
                // Highlight the current page
                if (page == currentPage) {
                    pageNumber.setBackgroundResource(R.drawable.rounded_background_pagination);  // Highlight the current page
                } else {
                    pageNumber.setBackgroundResource(R.drawable.default_pagination);  // Default background
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the dashboard is opened with the same
        // ProductAdmin extra the toolbar click uses.
        super.onBackPressed();
        startActivity(new Intent(TaxMasterMain.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
    }
}
