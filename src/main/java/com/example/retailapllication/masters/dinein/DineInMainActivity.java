/*
 * Shows the dine-in table list for the stored company, branch and app ids, fetched once from the
 * server and shown ten rows at a time. onCreate picks a layout by screen width, reads the ids and
 * access flags, wires the search box, the filter toggle and the add button, then calls
 * getDineIndata when a network is present. The response fills OriginalData and a copy in
 * paginatedData; loadPage binds one slice of that copy to the RecyclerView, and setupPagination
 * redraws the arrows and page numbers around currentPage. Typing in the search box bypasses paging
 * and binds every matching row from OriginalData in one adapter.
 */
package com.example.retailapllication.masters.dinein;

import android.annotation.SuppressLint;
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
import com.example.retailapllication.bean.DineInMainGet;
import com.example.retailapllication.bean.DineInResponseGet;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DineInMainActivity extends AppCompatActivity {
    LinearLayout fab, CloseEditTextT;
    SharedPreferences getAllGlobalValues;
    /**
     * Read from shared preferences in onCreate, each defaulting to 0 when its key is absent; all
     * three are sent with the list request.
     */
    int AppId, CompId, BranchId;
    /**
     * Configname and the three access flags come from splitting CommonConstatnts.DINEIN_ACCESS,
     * and they are passed with UserTypeName to every adapter built here.
     */
    String Configname, Addaccess, Updateaccess, Deleteaccess, UserTypeName, AppName_Global, CompName_GLOBAL, BranchName_GLOBAL;
    RecyclerView recyclerView;
    TextView ToolbarText;
    ImageView FilterT;
    Toolbar tb;
    EditText eSearchT;
    /**
     * Result of the latest search; it stays null until the search text first changes.
     */
    private List<DineInResponseGet> filteredData;
    /**
     * Every row from the last successful response; the search scans this whole list, not just the
     * shown page.
     */
    private List<DineInResponseGet> OriginalData = new ArrayList<>();
    private static final int PAGE_SIZE = 10;
    /**
     * One-based; loadPage clamps and stores it, and the page buttons and arrows change it before
     * calling loadPage.
     */
    private int currentPage = 1;
    /**
     * Stays 1 until a non-empty response arrives, which keeps setupPagination from drawing any
     * controls.
     */
    private int totalPages = 1;
    /**
     * Copy of OriginalData that loadPage slices into pages of PAGE_SIZE rows.
     */
    private List<DineInResponseGet> paginatedData = new ArrayList<>();

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidthDineInMain", "Width: " + screenWidth);
        // Screens narrower than 600 dp, converted to pixels for this device, get the mobile
        // layout; the lookups below expect both layouts to define the same view ids, including
        // paginationLayout and noData.
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

        if (screenWidth < thresholdWidthPixels) {
            setContentView(R.layout.activity_dine_in_main_mobile_screen);
        } else {
            setContentView(R.layout.activity_dine_in_main);
        }
        CommonConstatnts.CrashHandler(this);
        recyclerView = findViewById(R.id.recyclerView);
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);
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
        // The pipe is escaped because split takes a regular expression, and the string needs at
        // least four parts or reading parts[3] throws.
        String[] parts = CommonConstatnts.DINEIN_ACCESS.split("\\|");
        Configname = parts[0].trim();
        Addaccess = parts[1].trim();
        Updateaccess = parts[2].trim();
        Deleteaccess = parts[3].trim();
        // For Employee users whose config is named Dine In, the add button follows the add flag Y;
        // any other user type or config name leaves the button as the layout set it.
        if (UserTypeName.equalsIgnoreCase("Employee")) {
            if (Configname.equals("Dine In")) {
                if (Addaccess.equals("Y")) {
                    fab.setEnabled(true);
                } else {
                    fab.setEnabled(false);
                }
            }
        }

        // Tapping the toolbar opens the dashboard with the same ProductAdmin extra used by the
        // back handler.
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DineInMainActivity.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
            }
        });

        // The list is requested only when a network is present; otherwise NetworkConnection
        // handles the error, given this activity class.
        if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
            getDineIndata();
        } else {
            NetworkConnection.noNetworkError(DineInMainActivity.this, DineInMainActivity.class);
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
                // Builds a new list on every edit: a row matches when its table name starts with
                // the typed text, ignoring case, or its chair count's text starts with it. Typing
                // "4" keeps rows with 4 or 40 chairs. An empty query matches every row, since
                // every string starts with the empty string.
                filteredData = new ArrayList<>();
                for (DineInResponseGet datum : OriginalData) {
                    if (datum.getTableName().toLowerCase().startsWith(s.toString().toLowerCase()) ||
                            datum.getChairCount().toString().startsWith(s.toString().toLowerCase())) {
                        filteredData.add(datum);
                    }
                }

                int size1 = filteredData.size();
                // The matches are bound unpaged, replacing whatever page loadPage bound, and the
                // pagination bar is left as it was.
                DineInMasterAdapter adapter = new DineInMasterAdapter(DineInMainActivity.this, filteredData, UserTypeName, Configname, Updateaccess, Deleteaccess);
                recyclerView.setAdapter(adapter);
            }
        });
        // Reveals the search field and its close button and hides the filter icon, so only one of
        // the two controls shows at a time.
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
            public void onClick(View v) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.GONE);
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);

                // Rebinds to filteredData, which holds the last filter result. Clearing the text just
                // above triggers afterTextChanged with an empty query, which refills filteredData with
                // every row first. If filteredData has never been set, it is null at this point.
                DineInMasterAdapter adapter = new DineInMasterAdapter(DineInMainActivity.this, filteredData, UserTypeName, Configname, Updateaccess, Deleteaccess);
                recyclerView.setAdapter(adapter);
            }
        });
        // Opens DineInAdd in add mode, marked by the send extra.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DineInMainActivity.this, DineInAdd.class);
                intent.putExtra("ProductAdmin", "Admin");
                intent.putExtra("send", "add");
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the loader, then queues an asynchronous request with CompId, BranchId and AppId; both
     * callbacks dismiss the shared progress dialog first, so the loader closes on success, on an
     * error status and on failure alike.
     */
    private void getDineIndata() {
        NetworkConnection.showLoader(DineInMainActivity.this);
        APIClientNew request;
        request = APIClientNew.getapiClient();
        Call<DineInMainGet> call = request.getapiInterface().getDineIndata(CompId, BranchId, AppId);
        call.enqueue(new Callback<DineInMainGet>() {
            @Override
            public void onResponse(Call<DineInMainGet> call, Response<DineInMainGet> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    OriginalData = response.body().getData();
                    Log.d("DineInGet", "onResponse: " + response.raw());
                    // An empty or missing data list hides the RecyclerView and shows the noData
                    // view; setupPagination is not called in this branch, so no page controls
                    // appear.
                    if (OriginalData == null || OriginalData.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    } else {
                        if (OriginalData != null) {
                            // Rounds up so a partial last page counts: 23 rows give ceil(2.3) = 3
                            // pages, the last holding rows 20 to 22.
                            totalPages = (int) Math.ceil((double) OriginalData.size() / PAGE_SIZE);
                            paginatedData = new ArrayList<>(OriginalData);
                            setupPagination();
                            loadPage(1);
                        }
                        // Runs after loadPage(1) has set currentPage, so the redrawn bar
                        // highlights page 1.
                        setupPagination();
                        findViewById(R.id.noData).setVisibility(View.GONE);
                    }
                } else {
                    // A response with an error status only logs and shows a toast; the list
                    // already on screen is left untouched.
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(DineInMainActivity.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DineInMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(DineInMainActivity.this, "something Went Wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Rebuilds the bar from scratch each time: it clears the children and, with more than one
     * page, adds a left arrow, up to five page numbers from getVisiblePageRange, then a right
     * arrow. Each click handler changes currentPage, calls loadPage and then calls this method
     * again, so the bar is redrawn around the new page.
     */
    private void setupPagination() {
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
        paginationLayout.removeAllViews();

        // With one page or none the bar stays empty after the views are removed.
        if (totalPages <= 1) return;

        // Left Arrow (Previous)
        LinearLayout leftArrowLayout = new LinearLayout(this);
        leftArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination);
        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow);
        leftArrow.setPadding(10, 10, 10, 10);

        // The same params object is reused for the right arrow, giving both arrows 5-pixel
        // margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        leftArrow.setLayoutParams(params);
        leftArrowLayout.addView(leftArrow);

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 1 the tap does nothing; the arrow stays visible but has no effect.
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);
                    setupPagination();
                }
            }
        });

        paginationLayout.addView(leftArrowLayout);

        // Page Numbers
        int[] visiblePages = getVisiblePageRange();
        for (int i = visiblePages[0]; i <= visiblePages[1]; i++) {
            addPageNumber(paginationLayout, i);
        }

        // Right Arrow (Next)
        LinearLayout rightArrowLayout = new LinearLayout(this);
        rightArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination);
        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow);
        rightArrow.setPadding(10, 10, 10, 10);
        rightArrow.setLayoutParams(params);
        rightArrowLayout.addView(rightArrow);

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the tap does nothing, mirroring the left arrow on page 1.
                if (currentPage < totalPages) {
                    currentPage++;
                    loadPage(currentPage);
                    setupPagination();
                }
            }
        });

        paginationLayout.addView(rightArrowLayout);
    }

    /**
     * Adds one tappable number: the current page gets the rounded background and the others the
     * default one, either of which replaces the white background set first.
     */
    private void addPageNumber(LinearLayout paginationLayout, final int pageNumber) {
        TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber));
        pageText.setPadding(20, 10, 20, 10);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold));
        pageText.setTextColor(Color.parseColor("#000000"));
        pageText.setGravity(Gravity.CENTER);
        pageText.setBackgroundColor(Color.WHITE); // Default background

        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination);
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination);
        }

        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numbers drawn by setupPagination come from getVisiblePageRange and so fall
                // within 1 to totalPages; anything outside is only logged.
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
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        pageText.setLayoutParams(params);

        paginationLayout.addView(pageText);
    }

    /**
     * Calculate the range of visible page numbers based on the current page.
     */
    private int[] getVisiblePageRange() {
        // Starts with two pages either side of currentPage, clipped to 1 to totalPages: page 6 of
        // 12 gives 4 to 8, and page 12 of 12 gives 10 to 12, which the first check below widens to
        // 8 to 12.
        int startPage = Math.max(1, currentPage - 2);
        int endPage = Math.min(totalPages, currentPage + 2);

        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (endPage - startPage < 4) {
            startPage = Math.max(1, endPage - 4);
        }
        // With fewer than five pages neither step can pass the ends: 3 pages always give 1 to 3.
        if (endPage - startPage < 4) {
            endPage = Math.min(totalPages, startPage + 4);
        }

        return new int[]{startPage, endPage};
    }


    /**
     * Clamps page to 1 to totalPages, stores it in currentPage, and binds rows from (page - 1) *
     * PAGE_SIZE up to, but not including, the smaller of that plus PAGE_SIZE and the list size.
     * With 23 rows, page 3 gives start 20 and end 23.
     */
    private void loadPage(int page) {
        // Ensure page is within bounds
        if (page < 1) {
            page = 1;
        }
        if (page > totalPages) {
            page = totalPages;
        }
        currentPage = page;

        // Calculate start and end index for pagination
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, paginatedData.size());

        Log.d("Pagination", "Loading page: " + page + " (start: " + start + ", end: " + end + ")");

        // Check if start index is valid
        if (start >= end || start >= paginatedData.size()) {
            // An empty range, as with no rows, returns before binding, so the adapter bound
            // earlier stays on screen.
            return; // Exit the method to prevent index out of bounds exception
        }

        // Get the sublist for the current page
        List<DineInResponseGet> pageData = paginatedData.subList(start, end);
        DineInMasterAdapter adapter = new DineInMasterAdapter(DineInMainActivity.this, pageData, UserTypeName, Configname, Updateaccess, Deleteaccess);
        recyclerView.setHasFixedSize(true);
        // A new LinearLayoutManager is set on every call, replacing the previous one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Recolours page numbers in place without rebuilding the bar: each direct TextView child is
     * read as a page number and highlighted when it equals currentPage. The arrows are ImageViews
     * inside LinearLayouts, so they are skipped.
     */
    private void updatePagination(LinearLayout paginationLayout) {
        // Loop through the child views in the pagination layout
        for (int i = 0; i < paginationLayout.getChildCount(); i++) {
            View child = paginationLayout.getChildAt(i);

            // Check if the child is a TextView (which represents a page number)
            if (child instanceof TextView) {
                TextView pageNumber = (TextView) child;
                // Integer.parseInt throws if a direct TextView child holds text that is not a
                // number.
                int page = Integer.parseInt(pageNumber.getText().toString());

                if (page == currentPage) {
                    // Set background for the current page
                    pageNumber.setBackgroundResource(R.drawable.rounded_background_pagination);
                } else {
                    // Set default background for other pages
                    pageNumber.setBackgroundResource(R.drawable.default_pagination);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the dashboard is started with the same ProductAdmin
        // extra as the toolbar tap.
        super.onBackPressed();
        startActivity(new Intent(DineInMainActivity.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
    }
}
