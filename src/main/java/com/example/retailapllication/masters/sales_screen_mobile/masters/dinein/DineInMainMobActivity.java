/*
 * Shows the dine-in table list for the company, branch and app ids stored in shared preferences,
 * ten rows a page, with a prefix search, an add button and a way back to the dashboard. onCreate
 * reads those ids and the access flags, wires the views and starts getDineIndata. Its asynchronous
 * callback stores the rows in OriginalData, copies them to paginatedData, works out totalPages and
 * shows page 1. setupPagination and loadPage share currentPage and totalPages: each accepted arrow
 * or number click changes currentPage, loads that slice into a new adapter, then rebuilds the
 * controls so the highlight follows.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.dinein;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.DineInMainGet;
import com.example.retailapllication.bean.DineInResponseGet;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DineInMainMobActivity extends AppCompatActivity {
    /**
     * Read once in onCreate and sent with the list request; a missing preference leaves each of
     * them 0.
     */
    int CompId,BranchId,AppId;
    /**
     * Filled from the four pipe-separated fields of CommonConstatnts.DINEIN_ACCESS and passed to
     * both adapters this screen creates, which use the update and delete flags.
     */
    String Addaccess,Deleteaccess,Updateaccess,   UserTypeName, Configname;
    String AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;
    SharedPreferences getAllGlobalValues;
    RecyclerView recyclerView;
    TextInputEditText eSearchT;
    LinearLayout fab;

    ImageView tb;
    /**
     * Full server result; the search filters this list rather than the current page, and it is
     * replaced on every reload.
     */
    private List<DineInResponseGet> OriginalData = new ArrayList<>();
    /**
     * Copy of OriginalData that loadPage slices into pages; each page adapter holds a subList view
     * over it.
     */
    private List<DineInResponseGet> paginatedData = new ArrayList<>();
    private static final int PAGE_SIZE = 10;  // Define the number of items per page
    private List<DineInResponseGet> filteredData;


    /**
     * One-based page on show; loadPage clamps it and the click handlers change it.
     */
    private int currentPage = 1;
    private int totalPages = 1; // Calculated from the number of items

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dine_in_main2);

        CommonConstatnts.CrashHandler(this);
        // The same private preferences file is read by the adapter for the user id.
        getAllGlobalValues=getSharedPreferences(CommonConstatnts.POZO_RETAIL,MODE_PRIVATE);
        AppId=getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0);
        CompId=getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0);
        BranchId =getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0);
        UserTypeName =   getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"");
        Log.d("ALLDetails", "onCreate: "+AppId+"~"+CompId+"~"+ BranchId);
        AppName_Global =   getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,"");
        CompName_GLOBAL =   getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL,"");
        BranchName_GLOBAL =   getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL,"");
        Log.d("ALLDetails", "onCreate: "+AppId+"~"+CompId+"~"+ BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        eSearchT = (TextInputEditText)findViewById(R.id.eFilterT);

        fab = (LinearLayout) findViewById(R.id.fab);
        tb= (ImageView)findViewById(R.id.tb);
        // The access constant must split into at least four fields, or the indexing below throws;
        // each field is trimmed, so spaces around the separators do not matter.
        String[] parts = CommonConstatnts.DINEIN_ACCESS.split("\\|");
        Configname = parts[0].trim();
        Addaccess = parts[1].trim();
        Updateaccess = parts[2].trim();
        Deleteaccess = parts[3].trim();

        // Only an employee with Configname exactly "Dine In" is restricted here; for anyone else
        // the add button keeps the enabled state the layout gives it.
        if(UserTypeName.equalsIgnoreCase("Employee") && Configname.equals("Dine In"))
        {
            if ( Addaccess.equals("Y")) {
                fab.setEnabled(true);

            }
            else{
                fab.setEnabled(false);

            }

        }
        // Opens the dashboard with a slide animation; this activity itself is not finished here.
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DineInMainMobActivity.this, DashboardScreenMobile.class);
                intent.putExtra("ProductAdmin","Admin");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

            }
        });
        // The request is asynchronous, so the list and pagination appear only when the callback
        // runs, while the search listener below is attached straight away.
        getDineIndata();

        eSearchT.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // A new list is built from OriginalData on every edit, so deleting characters
                // widens the match again; an empty query matches every row because any string
                // starts with an empty one.
                filteredData = new ArrayList<>();
                for (DineInResponseGet d : OriginalData) {




                    // Matches a case-insensitive prefix of the table name or a prefix of the chair
                    // count's text, e.g. typing 1 matches counts 1, 10 and 12.
                    if (   d.getTableName().toLowerCase().startsWith(s.toString().toLowerCase())||
                            d.getChairCount().toString().startsWith(s.toString().toLowerCase())
                    ) {
                        filteredData.add(d);
                    }
                }

                int size = filteredData.size();
                // All matches go into one adapter with no paging, and the pagination controls are
                // left as they were.
                DineInMasterMobAdapter customerMasterAdapter=new DineInMasterMobAdapter(DineInMainMobActivity.this,filteredData,UserTypeName,Configname,Updateaccess,Deleteaccess);
                recyclerView.setAdapter(customerMasterAdapter);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add form; the adapter's edit button opens the same screen with send
                // set to edit instead.
                Intent intent=new Intent(DineInMainMobActivity.this, DineInAddMob.class);
                intent.putExtra("ProductAdmin","Admin");
                intent.putExtra("send","add");
                startActivity(intent);

            }
        });


    }
    public void getDineIndata() {

        APIClientNew request = APIClientNew.getapiClient();
        // Retrofit runs these callbacks on the main thread on Android, so they update the views
        // directly.
        Call<DineInMainGet> call = request.getapiInterface().getDineIndata(CompId,BranchId, AppId);
        call.enqueue(new Callback<DineInMainGet>() {
            @Override
            public void onResponse(Call<DineInMainGet> call, Response<DineInMainGet> response) {
                if (response.isSuccessful()) {
                    OriginalData = response.body().getData();
                    Log.d("DineInGet", "onResponse: " + response.raw());

                    // With no rows the RecyclerView is hidden and the method returns before
                    // totalPages, paginatedData or the controls are touched.
                    if (OriginalData == null || OriginalData.isEmpty()) {
                        // Hide RecyclerView when there is no data
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }

                    // Populate data and setup pagination
                    if (OriginalData != null) {
                        // With 23 rows, totalPages is ceil(23 / 10) = 3.
                        totalPages = (int) Math.ceil((double) OriginalData.size() / PAGE_SIZE);
                        // Copied, so the pages do not share a list object with OriginalData.
                        paginatedData = new ArrayList<>(OriginalData);
                        setupPagination(); // Setup pagination controls
                     // Loading page 1 also resets currentPage, so a reload after a status change
                     // returns to the first page.
                     loadPage(1);      // Load the first page
                    }

                    // This second rebuild runs after loadPage(1) has set currentPage, so the
                    // highlighted number matches the page on show; the call before loadPage still
                    // used the old currentPage.
                    setupPagination(); // Setup pagination controls
                } else {
                    // On an unsuccessful status the previous list stays on screen and only a toast
                    // is shown.
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(DineInMainMobActivity.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DineInMainGet> call, Throwable t) {
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(DineInMainMobActivity.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void setupPagination() {
        // Each call first removes every old arrow and number, so repeated calls do not stack
        // controls.
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
        paginationLayout.removeAllViews();

        if (totalPages <= 1) {

            // Hide pagination if only one page exists
            return;
        }
        // Layout order is left arrow, up to five page numbers, right arrow.
        LinearLayout leftArrowLayout = new LinearLayout(this);
        leftArrowLayout.setOrientation(LinearLayout.HORIZONTAL);  // Align items horizontally
        leftArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination); // Set default background

        // Add Left Arrow
        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow); // Left arrow
        leftArrow.setPadding(10, 10, 10, 10);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(5, 5, 5, 5);  // Adjust margins
        leftArrow.setLayoutParams(params);
        leftArrowLayout.addView(leftArrow);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored on page 1; otherwise it steps back, shows that slice and rebuilds the
                // controls to move the highlight.
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);
                    setupPagination();
                }
            }
        });

        paginationLayout.addView(leftArrowLayout);

        // The range is inclusive at both ends.
        int[] range = getVisiblePageRange();

        for (int i = range[0]; i <= range[1]; i++) {
            addPageNumber(paginationLayout, i);
        }


        // Add Right Arrow
        LinearLayout rightArrowLayout = new LinearLayout(this);
        rightArrowLayout.setOrientation(LinearLayout.HORIZONTAL);  // Align items horizontally
        rightArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination); // Set default background

        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow); // Right arrow
        rightArrow.setPadding(10, 10, 10, 10);
        // Reuses the left arrow's params object, so both arrows get the same 5-pixel margins.
        rightArrow.setLayoutParams(params);
        rightArrowLayout.addView(rightArrow);

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored on the last page, mirroring the left arrow.
                if (currentPage < totalPages) {
                    currentPage++;
                    loadPage(currentPage);
                    setupPagination();
                }
            }
        });



        paginationLayout.addView(rightArrowLayout);
    }





    private void loadPage(int page) {
        // Out-of-range pages are clamped, e.g. page 5 of 3 loads page 3.
        if (page < 1) page = 1;
        if (page > totalPages) page = totalPages;

        currentPage = page;

        // Zero-based slice bounds: with 23 rows, page 3 gives start 20 and end min(30, 23) = 23,
        // so three rows.
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, paginatedData.size());

        Log.d("Pagination", "Loading page: " + page + " (start: " + start + ", end: " + end + ")");

        // When the slice is empty nothing changes and the previous adapter stays in place.
        if (start < end && start < paginatedData.size()) {
            // subList is a view backed by paginatedData, so the page rows are not copied.
            List<DineInResponseGet> pageData = paginatedData.subList(start, end);
            // A fresh adapter is made per page, and its serial numbers count from 1 within that
            // page.
            DineInMasterMobAdapter adapter= new DineInMasterMobAdapter(DineInMainMobActivity.this,pageData,UserTypeName,Configname,Updateaccess,Deleteaccess);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);



        }
    }

    private int[] getVisiblePageRange() {
        // The window is currentPage plus and minus two, clipped to 1..totalPages; with 12 pages on
        // page 11 it first gives 9 to 12, and the check below widens it to 8 to 12.
        int start = Math.max(1, currentPage - 2);
        int end = Math.min(totalPages, currentPage + 2);

        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (end - start < 4) start = Math.max(1, end - 4);
        if (end - start < 4) end = Math.min(totalPages, start + 4);
        return new int[]{start, end};
    }

    private void addPageNumber(LinearLayout paginationLayout, int pageNumber) {
        TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber));
        pageText.setPadding(20, 10, 20, 10);  // Adjust padding around text
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);  // Adjust text size
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold));// Set font to textview
        pageText.setTextColor(Color.parseColor("#000000"));
        pageText.setGravity(Gravity.CENTER);
        // This white fill is replaced by the background resource set just below in both branches.
        pageText.setBackgroundColor(Color.WHITE);
        // Check if the pageNumber is the current page
        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination);  // Apply custom background for current page
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination);  // Apply default background
        }
        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets currentPage before loadPage, then rebuilds the bar so the highlight moves
                // to the clicked number; an out-of-range number is only logged.
                if (pageNumber >= 1 && pageNumber <= totalPages) {
                    currentPage = pageNumber;  // Update current page
                    loadPage(currentPage);  // Load the selected page
                    setupPagination();  // Refresh pagination UI to highlight the current page
                } else {
                    Log.e("Pagination", "Invalid page number: " + pageNumber);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(5, 5, 5, 5);  // Adjust margins
        pageText.setLayoutParams(params);

        paginationLayout.addView(pageText);
    }



    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the dashboard opens with the same extra and
        // animation as the toolbar icon.
        super.onBackPressed();

        Intent intent = new Intent(DineInMainMobActivity.this, DashboardScreenMobile.class);
        intent.putExtra("ProductAdmin", "Admin");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }




}
