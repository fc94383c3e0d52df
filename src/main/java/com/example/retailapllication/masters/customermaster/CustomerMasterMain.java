/*
 * Shows the customer list for the company, branch and app ids stored in shared preferences,
 * fetched from the server and shown ten rows per page. getCustomerData stores the reply in
 * OriginalData, copies it to paginatedData and works out totalPages. Then loadPage puts one slice
 * in the RecyclerView, and setupPagination rebuilds the arrow and page-number strip around
 * currentPage. Every page control changes currentPage, reloads the slice and rebuilds the strip.
 * The search box filters OriginalData by name prefix into filteredData and shows every match at
 * once, unpaginated. An access string decides whether an employee may use the add button, which
 * opens the add screen.
 */
package com.example.retailapllication.masters.customermaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.example.retailapllication.bean.CustomerMasterMainGet;
import com.example.retailapllication.bean.CustomerMasterResponseGet;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerMasterMain extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView FilterT;
    LinearLayout CloseEditTextT;
    EditText eSearchT;
    TextView ToolbarText;
    /**
     * Full list from the last successful fetch; the search always filters this list rather than
     * paginatedData, so matches come from every page.
     */
    private List<CustomerMasterResponseGet> OriginalData = new ArrayList<>();
    /**
     * Null until the first text change, then rebuilt as a new list on each change, so an adapter
     * given an older list keeps its old rows.
     */
    private List<CustomerMasterResponseGet> filteredData;
    /**
     * Copy of OriginalData that loadPage slices; the subList views it hands to adapters read
     * through to this list.
     */
    private List<CustomerMasterResponseGet> paginatedData = new ArrayList<>();
    LinearLayout fab;
    int AppId;

    int CompId;
    int BranchId;
    SharedPreferences getAllGlobalValues;
    Toolbar custeomertoolbar;
    String UserTypeName,configname,addaccess,editaccess,deleteaccess;
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page on screen; loadPage clamps it to 1..totalPages, and the arrows and page
     * numbers move it.
     */
    private int currentPage = 1;
    /**
     * Holds ceil(count / PAGE_SIZE) once data arrives; until then it stays 1, so the strip stays
     * empty.
     */
    private int totalPages = 1;

    private int selectedPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_master_main_mobile_screen);
        CommonConstatnts.CrashHandler(CustomerMasterMain.this);
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);

        // Missing keys fall back to 0 for the ids and to an empty user type, which then matches no
        // "Employee" check below.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0);
        UserTypeName=getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"");
        Log.d("ALLDetails", "onCreate: "+AppId+"~"+CompId+"~"+BranchId);
        recyclerView = findViewById(R.id.recyclerView);
        FilterT = findViewById(R.id.bFilterT);
        CloseEditTextT = findViewById(R.id.closefilterT);
        eSearchT = findViewById(R.id.eFilterT);
        ToolbarText = findViewById(R.id.ToolTextT);
        fab = findViewById(R.id.fab);
        custeomertoolbar = findViewById(R.id.tb);


        // The fetch starts before the access flags are parsed further down. Retrofit runs its
        // callback later on the main thread, after onCreate returns, so the flags are set by the
        // time loadPage passes them to the adapter.
        if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
            getCustomerData();
        } else {
            NetworkConnection.noNetworkError(CustomerMasterMain.this, CustomerMasterMain.class);
        }


        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input is lower-cased once and checked against each lower-cased name with
                // startsWith, so "jo" matches "John" but not "Bijo"; empty input matches every
                // customer whose name is not null.
                filteredData = new ArrayList<>();
                String input = editable.toString().toLowerCase();
                for (CustomerMasterResponseGet data : OriginalData) {
                    String custName = data.getCustName();
                    if (custName != null && custName.toLowerCase().startsWith(input)) {
                        filteredData.add(data);
                    }
                }
                // The toast shows on each change that leaves no match, and the empty adapter is
                // still set, so the old rows disappear.
                if (filteredData.size() == 0) {
                    Toast.makeText(CustomerMasterMain.this, "No customer found", Toast.LENGTH_SHORT).show();
                }
                // Replaces whatever page was shown without rebuilding the strip, so tapping a page
                // number or arrow later swaps the filtered rows back for a slice of paginatedData.
                CustomerMasterAdapter adapter = new CustomerMasterAdapter(CustomerMasterMain.this, filteredData, UserTypeName, editaccess, deleteaccess, configname);
                recyclerView.setAdapter(adapter);
            }

        });

        // Opening search only swaps visibility; the list stays as it is until the text changes.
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
            public void onClick(View view) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.GONE);
                // Clearing the text runs afterTextChanged synchronously. That rebuilds filteredData
                // with every customer that has a non-null name before the adapter below uses it.
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);
                // This adapter shows every named customer at once rather than one page, while the
                // strip still highlights the old currentPage.
                CustomerMasterAdapter adapter = new CustomerMasterAdapter(CustomerMasterMain.this, filteredData, UserTypeName, editaccess, deleteaccess, configname);
                recyclerView.setAdapter(adapter);
            }
        });

        // CUSTOMER_ACCESS must hold at least four "|"-separated fields, or the index reads below
        // throw; they are read in turn as the config name and the add, edit and delete flags, each
        // trimmed.
        String parts[] = CommonConstatnts.CUSTOMER_ACCESS.split("\\|");
        configname=parts[0].trim();
        addaccess=parts[1].trim();
        editaccess=parts[2].trim();
        deleteaccess=parts[3].trim();
        // The add button is disabled only for an Employee whose config is "Customer" and whose add
        // flag is not "Y"; any other user keeps the state the layout gives the button. Every
        // comparison ignores case.
        if(UserTypeName.equalsIgnoreCase("Employee")) {
            if (configname.equalsIgnoreCase("Customer")) {
                if (addaccess.equalsIgnoreCase("Y")) {
                    fab.setEnabled(true);
                } else {
                    fab.setEnabled(false);
                }
            }
        }


        // The listener is set whatever fab's enabled state, but taps on a disabled view do not
        // reach it.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inte=new Intent(CustomerMasterMain.this, CustomerMasterAdd.class);
                inte.putExtra("send","add");
                inte.putExtra("ProductAdmin","Admin");
                startActivity(inte);


            }
        });

        // Tapping anywhere on the toolbar opens the dashboard on top of this screen; this activity
        // is not finished.
        custeomertoolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CustomerMasterMain.this,DashBoardReport.class));
            }
        });
    }

    /**
     * Starts the request with CompId, BranchId and AppId in that order and returns at once; the
     * list, page count and strip are filled only inside onResponse.
     */
    public void getCustomerData() {
        NetworkConnection.showLoader(CustomerMasterMain.this);

        APIClientNew request = APIClientNew.getapiClient();
        Call<CustomerMasterMainGet> call = request.getapiInterface().getCustomerData(CompId,BranchId,AppId);
        call.enqueue(new Callback<CustomerMasterMainGet>() {
            @Override
            public void onResponse(Call<CustomerMasterMainGet> call, Response<CustomerMasterMainGet> response) {
                // The dialog is dismissed first on both outcomes, before any view changes.
                NetworkConnection.progressDialog.dismiss();

                if (response.isSuccessful()) {
                    // Replaces the previous list wholesale; a null data field is handled the same
                    // as an empty list just below.
                    OriginalData = response.body().getData();
                    if (OriginalData == null || OriginalData.isEmpty()) {
                        // With no customers the list is hidden and the noData view shown;
                        // totalPages, paginatedData and the strip keep their earlier values.
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    } else {
                        if (OriginalData != null) {
                            // Example: 23 customers give 23 / 10.0 = 2.3, rounded up to 3 pages,
                            // the last holding 3 rows.
                            totalPages = (int) Math.ceil((double) OriginalData.size() / PAGE_SIZE);
                            paginatedData = new ArrayList<>(OriginalData);
                            setupPagination();
                            loadPage(1);
                        }

                        // loadPage(1) has already set currentPage to 1, so this second build
                        // highlights page 1 even if another page was current when the first build
                        // ran.
                        setupPagination();

                        findViewById(R.id.noData).setVisibility(View.GONE);
                    }
                } else {
                    // A non-success status changes nothing but the dismissed dialog; the old list
                    // stays on screen.
                    Toast.makeText(CustomerMasterMain.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CustomerMasterMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                // Network or conversion failure; the log includes the request URL, so the ids that
                // were sent can be checked.
                Log.e("Onfailutresa", "onFailure: "+t.toString()+"~"+call.request().url());
                Toast.makeText(CustomerMasterMain.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the whole strip on each call, in the order left arrow, up to five page numbers,
     * right arrow, so every listener and highlight reflects the current page.
     */
    private void setupPagination() {
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
        // Clearing first keeps repeated calls, such as the two in onResponse, from stacking
        // duplicate strips.
        paginationLayout.removeAllViews();

        // With one page, ten customers or fewer, the strip stays empty after the clear above.
        if (totalPages <= 1) {
            // If only one page, no pagination is needed
            return;
        }

        // Add Left Arrow
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        linearLayout.setBackgroundResource(R.drawable.default_pagination);

        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow);
        leftArrow.setPadding(10, 10, 10, 10); // Add padding for better touch area
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        leftParams.setMargins(5, 5, 5, 5); // Add spacing around the arrow
        leftArrow.setLayoutParams(leftParams);
        linearLayout.addView(leftArrow);
        // Handle left arrow click
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On page 1 the arrow does nothing; no view is disabled, and the bound is checked
                // only here.
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);
                    // The rebuild also replaces this arrow, so the next tap goes to a fresh
                    // listener.
                    setupPagination(); // Regenerate pagination to update the highlighted page
                }
            }
        });
        paginationLayout.addView(linearLayout);
        // Dynamically calculate the visible range of page numbers
        int[] visibleRange = getVisiblePageRange();
        int start = visibleRange[0];
        int end = visibleRange[1];

        // Add page numbers
        for (int i = start; i <= end; i++) {
            // The window comes from getVisiblePageRange, so at most five numbers appear however
            // many pages exist.
            addPageNumber(paginationLayout, i);
        }

        // Add Right Arrow
        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        linearLayout2.setBackgroundResource(R.drawable.default_pagination);
        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow);
        rightArrow.setPadding(10, 10, 10, 10); // Add padding for better touch area
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rightParams.setMargins(5, 5, 5, 5); // Add spacing around the arrow
        rightArrow.setLayoutParams(rightParams);
        linearLayout2.addView(rightArrow);
        // Handle right arrow click
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the left arrow: a tap on the last page is ignored.
                if (currentPage < totalPages) {
                    currentPage++;
                    loadPage(currentPage);
                    setupPagination(); // Regenerate pagination to update the highlighted page
                }
            }
        });
        paginationLayout.addView(linearLayout2);
    }

    /**
     * Adds one tappable number to the strip. The highlight is decided here, once, from
     * currentPage, so moving it needs a full setupPagination rebuild.
     */
    private void addPageNumber(LinearLayout paginationLayout, int pageNumber) {
        TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber));
        pageText.setPadding(20, 10, 20, 10); // Add padding inside each number box
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // Set font size

        Typeface typeface = ResourcesCompat.getFont(this, R.font.popins_extrabold);
        pageText.setTypeface(typeface);

        // Set initial colors
        pageText.setTextColor(Color.parseColor("#000000")); // Black text by default
        pageText.setGravity(Gravity.CENTER); // Center the text
        // Overwritten by one of the two background drawables just below.
        pageText.setBackgroundColor(Color.WHITE); // White background by default

        // Highlight the current page
        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination); // Highlighted background
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination); // Default background
        }

        // The lambda captures pageNumber and checks it against totalPages at tap time, then
        // reloads and rebuilds like the arrows.
        pageText.setOnClickListener(v -> {
            // Check if the pageNumber is within valid bounds
            if (pageNumber >= 1 && pageNumber <= totalPages) {
                currentPage = pageNumber; // Update the current page
                loadPage(currentPage); // Load the selected page
                setupPagination(); // Regenerate pagination to update the highlighted page
            } else {
                Log.e("Pagination", "Invalid page number: " + pageNumber);
            }
        });

        // Add margin to each page number
        LinearLayout.LayoutParams paramsPage = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        paramsPage.setMargins(5, 5, 5, 5); // Add spacing around each number
        pageText.setLayoutParams(paramsPage);

        paginationLayout.addView(pageText);
    }

    /**
     * Returns the first and last page number to show as a two-element array.
     */
    private int[] getVisiblePageRange() {
        // Two pages either side of the current page, within the page count
        int start = Math.max(1, currentPage - 2);
        int end = Math.min(totalPages, currentPage + 2);

        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (end - start < 4) {
            start = Math.max(1, end - 4);
        }
        // Example near the end: with 12 pages on page 11 the window starts as 9 to 12, the start
        // moves back to 8, and this check leaves 8 to 12. With 3 pages on page 1 both checks keep
        // 1 to 3.
        if (end - start < 4) {
            end = Math.min(totalPages, start + 4);
        }

        return new int[]{start, end};
    }

    /**
     * Shows one slice of paginatedData and records it as currentPage.
     */
    private void loadPage(int page) {
        // Validate page number
        if (page < 1) {
            page = 1; // Reset to valid page
        }
        if (page > totalPages) {
            page = totalPages; // Reset to last page if out of range
        }

        currentPage = page;

        // Example: page 3 of 23 customers gives start 20 and end min(30, 23) = 23, so three rows.
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, paginatedData.size());

        // Log the page loading information
        Log.d("Pagination", "Loading page: " + page + " (start: " + start + ", end: " + end + ")");

        // Ensure start is valid
        if (start >= end || start >= paginatedData.size()) {
            // An empty range leaves the previous adapter in place, though currentPage has already
            // been updated above.
            return; // Prevent crash by returning if invalid range
        }

        // subList returns a view rather than a copy, so the adapter reads straight from
        // paginatedData.
        List<CustomerMasterResponseGet> pageData = paginatedData.subList(start, end);
        CustomerMasterAdapter adapter = new CustomerMasterAdapter(this, pageData, UserTypeName, editaccess, deleteaccess, configname);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void updatePagination(LinearLayout paginationLayout) {
        // Update the appearance of the pagination numbers when the page changes
        for (int i = 0; i < paginationLayout.getChildCount(); i++) {
            View child = paginationLayout.getChildAt(i);
            if (child instanceof TextView) {
                TextView pageNumber = (TextView) child;
                int page = Integer.parseInt(pageNumber.getText().toString());
                if (page == currentPage) {
                    pageNumber.setBackgroundResource(R.drawable.rounded_background_pagination); // Highlighted rounded background
                } else {
                    pageNumber.setBackgroundResource(R.drawable.default_pagination); // Default background
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the dashboard is started as a new activity
        // with "ProductAdmin" set to "Admin", rather than returning to the screen that came
        // before.
        super.onBackPressed();
        startActivity(new Intent(CustomerMasterMain.this,DashBoardReport.class).putExtra("ProductAdmin","Admin"));
    }
}
