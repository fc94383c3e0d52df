/*
 * Lists the offers of the saved app, company and branch ten rows at a time, with a prefix search
 * and buttons to add an offer or go to the dashboard report. onCreate loads the saved ids and user
 * type and fetches the offers once into OriginalData. The fetch callback and the search watcher
 * both copy their result into paginatedData, set totalPages, and call loadPage(1) then
 * setupPagination. loadPage hands a slice to a new OfferMasterMainAdapter. The page-number and
 * arrow handlers change currentPage and call that same pair again. The user type and the parsed
 * access string decide what employees may add, edit or delete.
 */
package com.example.retailapllication.masters.Offers.OffersMain;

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
import android.widget.Button;
import android.widget.HorizontalScrollView;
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
import com.example.retailapllication.bean.OfferMainGet;
import com.example.retailapllication.bean.OfferMainRes;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferMainActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    SharedPreferences getAllGlobalValues;
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL,Configname;
    int AppId, CompId, BranchId;
    String UserTypeName;
    private Button fab ;
    String Addaccess, Updateaccess, Deleteaccess;
    private HorizontalScrollView horizontalonly;
    private LinearLayout horizonalLL;
    /**
     * Rebuilt on every search edit; holds the offers whose name or type starts with the typed
     * text.
     */
    List<OfferMainRes> filteredData;
    /**
     * Full list from the last successful fetch; each search filters this list, not the previous
     * search result.
     */
    private List<OfferMainRes> OriginalData = new ArrayList<>();
    /**
     * The list being paged: a copy of either the full list or the latest search result, sliced by
     * loadPage.
     */
    private List<OfferMainRes> paginatedData = new ArrayList<>();
    private static final int PAGE_SIZE = 10;
    /**
     * currentPage is 1-based; totalPages is the ceiling of list size over PAGE_SIZE, so 23 offers
     * give 3 pages.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    TextInputEditText searchoffername;
    Toolbar tb;
    /**
     * Offer names collected only for logging; names are appended on every fetch and every search
     * edit.
     */
    List<String>tempDatas=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_main);
        // Must run before the fetch and the access check below, which read the ids and
        // UserTypeName it loads.
        GetPrefAndIntent();
        CommonConstatnts.CrashHandler(this);
        recyclerView = findViewById(R.id.recyclerView);
        fab = findViewById(R.id.fab);
        tb = findViewById(R.id.tb);
        searchoffername = findViewById(R.id.searchoffername);
        horizonalLL = findViewById(R.id.horizonalLL);
        horizontalonly = findViewById(R.id.horizontalonly);
        // The list is fetched only when a network is available; otherwise NetworkConnection
        // handles the error with this activity's class.
        if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
            GetOfferMainList();
        } else {
            NetworkConnection.noNetworkError(this,OfferMainActivity.class);
        }
        // Posted so it runs after layout, when both widths are measured; the scroll bar is enabled
        // only when the row is wider than its scroll view.
        horizonalLL.post(new Runnable() {
            @Override
            public void run() {
                horizontalonly.setHorizontalScrollBarEnabled(horizonalLL.getWidth() > horizontalonly.getWidth());
            }
        });
        // OFFER_ACCESS is split on '|' into config name, then the add, update and delete flags;
        // the last two are handed to every adapter built in loadPage.
        String[] parts = CommonConstatnts.OFFER_ACCESS.split("\\|");
        Configname = parts[0].trim();
        Addaccess = parts[1].trim();
        Updateaccess = parts[2].trim();
        Deleteaccess = parts[3].trim();
        // Only employees are restricted, and only when the config name is exactly 'Offer'; add
        // stays enabled only for the flag 'Y' (case-sensitive here). Other user types keep the
        // button enabled.
        if(UserTypeName.equalsIgnoreCase("Employee")){
            if(Configname.equals("Offer")){
                fab.setEnabled(Addaccess.equals("Y"));
            }

        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen without a 'send' extra, whereas the adapter's edit intent
                // passes 'send' set to 'edit'.
                startActivity(new Intent(OfferMainActivity.this, OfferMainActivityAdd.class).putExtra("ProductAdmin","Admin"));

            }
        });
        // Tapping the toolbar opens the dashboard report and finishes this activity, so it is not
        // returned to with Back.
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OfferMainActivity.this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));
                finish();

            }
        });
        searchoffername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke first restores the list and pager; afterTextChanged hides them
                // again if nothing matches.
                LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
                findViewById(R.id.noData).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                paginationLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matching is a case-insensitive prefix test on name or type, so an empty box
                // matches every offer and restores the full list. Example: typing 'su' keeps
                // 'Summer Sale' and any offer whose type starts with 'su'.
                filteredData = new ArrayList<>();
                for (OfferMainRes data : OriginalData) {
                    if (data.getOfferName().toLowerCase().startsWith(editable.toString().toLowerCase()) ||
                            data.getOfferType().toLowerCase().startsWith(editable.toString().toLowerCase())) {
                        filteredData.add(data);
                    }
                }
                if (filteredData.isEmpty()) {
                    LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
                    findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    paginationLayout.setVisibility(View.GONE);
                }
                for (int i = 0; i < filteredData.size(); i++) {
                    tempDatas.add(filteredData.get(i).getOfferName());
                }
                Log.d("tempDatas21", "onResponse: " + tempDatas);
                // A non-empty result restarts paging at page 1 over a copy of the matches; 25
                // matches give 3 pages.
                if (filteredData != null && !filteredData.isEmpty()) {
                    totalPages = (int) Math.ceil((double) (filteredData.size()) / PAGE_SIZE);
                    paginatedData = new ArrayList<>(filteredData);
                    loadPage(1);
                    setupPagination();
                    findViewById(R.id.noData).setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    findViewById(R.id.noData).setVisibility(View.VISIBLE);

                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super finishes the activity; the dashboard report is then started, the same target as
        // the toolbar tap.
        super.onBackPressed();
        startActivity(new Intent(OfferMainActivity.this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));
        finish();
    }
    private void GetPrefAndIntent() {
        // Missing ids fall back to 0, and a missing user type falls back
        // to "".
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        // The three ids are sent with the offer list request; UserTypeName drives the access
        // checks here and in the adapter.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);
    }
    private void GetOfferMainList() {
        // The loader is dismissed in both callbacks, so it closes on success, on an HTTP error and
        // on failure.
        NetworkConnection.showLoader(this);
        APIClientNew request = APIClientNew.getapiClient();
        Call<OfferMainGet> call = request.getapiInterface().getOfferMasterMain(AppId, CompId, BranchId);
        call.enqueue(new Callback<OfferMainGet>() {
            @Override
            public void onResponse(Call<OfferMainGet> call, Response<OfferMainGet> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    OriginalData.clear();
                    OriginalData = response.body().getData();
                    // A null data list becomes an empty one, so the loop and the size check below
                    // run and the no-data view is shown.
                    if (OriginalData == null) {
                        OriginalData = new ArrayList<>();
                    }
                    for (int i=0;i<OriginalData.size();i++){
                        tempDatas.add(OriginalData.get(i).getOfferName());
                    }
                    Log.d("tempDatas21", "onResponse: " + tempDatas);
                    Log.d("DineInGet", "onResponse: "+response.raw());
                    if (OriginalData != null && !OriginalData.isEmpty()) {
                        // Fresh data resets paging: 10 offers give 1 page and 11 give 2, and
                        // display starts at page 1.
                        totalPages = (int) Math.ceil((double) (OriginalData.size()) / PAGE_SIZE);
                        paginatedData = new ArrayList<>(OriginalData);
                        loadPage(1);
                        setupPagination();
                        findViewById(R.id.noData).setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);

                    }
                } else {
                    // On an HTTP error the current list and pager stay as they were; only a toast
                    // is shown.
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(OfferMainActivity.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<OfferMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("Onfailutresa", "onFailure: "+ t.toString()+"~"+call.request().url());
                Toast.makeText(OfferMainActivity.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void setupPagination() {
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
        // The pager is rebuilt from scratch on every change; old views are removed first, so
        // nothing is drawn when there is at most one page.
        paginationLayout.removeAllViews();
        if (totalPages <= 1) return;
        LinearLayout leftArrowLayout = new LinearLayout(this);
        leftArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination);
        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow);
        leftArrow.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        leftArrow.setLayoutParams(params);
        leftArrowLayout.addView(leftArrow);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left arrow does nothing on page 1; otherwise it loads the previous page and
                // redraws the pager so the highlight and number window follow.
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);
                    setupPagination();
                }
            }
        });
        paginationLayout.addView(leftArrowLayout);
        int[] range = getVisiblePageRange();
        for (int i = range[0]; i <= range[1]; i++) {
            addPageNumber(paginationLayout, i);
        }
        LinearLayout rightArrowLayout = new LinearLayout(this);
        rightArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination);
        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow);
        rightArrow.setPadding(10, 10, 10, 10);
        // Reuses the left arrow's layout params, so both arrows get the same 5-pixel margins.
        rightArrow.setLayoutParams(params);
        rightArrowLayout.addView(rightArrow);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right arrow stops at the last page.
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
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold));
        pageText.setTextColor(Color.parseColor("#000000"));
        pageText.setGravity(Gravity.CENTER);
        pageText.setBackgroundColor(Color.WHITE);
        // The current page gets the rounded highlight; either background replaces the white set
        // just above.
        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination);
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination);
        }
        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numbers come from getVisiblePageRange, so this check normally passes; an
                // out-of-range number is only logged.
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
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        pageText.setLayoutParams(params);
        paginationLayout.addView(pageText);
    }
    /**
     * Gives the first and last page numbers to draw. The window starts as two pages either side of
     * the current page and is widened to five numbers where there are enough pages. Example: 20
     * pages with current page 10 gives start 8, end 12. 5 pages with current page 1 gives start 1,
     * end 5.
     */
    private int[] getVisiblePageRange() {
        int start = Math.max(1, currentPage - 2);
        int end = Math.min(totalPages, currentPage + 2);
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
    /**
     * Clamps the page to 1..totalPages, then shows that slice of paginatedData through a new
     * adapter. Example: 23 offers, page 3 gives indices 20 to 23, three rows. The adapter numbers
     * rows by position within the slice, so each page's serial numbers start at 1.
     */
    private void loadPage(int page) {
        if (page < 1) page = 1;
        if (page > totalPages) page = totalPages;
        currentPage = page;
        int startIndex = (page - 1) * PAGE_SIZE;
        int endIndex = Math.min(startIndex + PAGE_SIZE, paginatedData.size());
        // When the start index is past the end of the list the RecyclerView is left untouched,
        // keeping the previous page on screen.
        if (startIndex > endIndex || startIndex >= paginatedData.size()) {
            return;
        }
        // subList is a view over paginatedData; a fetch or search assigns a new list to
        // paginatedData instead of changing the old one.
        List<OfferMainRes> pageData = paginatedData.subList(startIndex, endIndex);
        OfferMasterMainAdapter adapter = new OfferMasterMainAdapter(this, pageData, UserTypeName,Configname,Updateaccess,Deleteaccess);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
