/*
 * Lists shift records from a remote API for the app, company and branch ids kept in shared
 * preferences, and shows them ten per page under a bar of numbered page buttons. Users can also
 * filter by shift name, open the add form or delete a shift. onCreate picks a layout by screen
 * width, reads the stored ids and access flags, wires the views and starts the fetch. The fetch
 * callback fills OriginalData, copies it into paginatedData, loads page 1 and draws the page bar.
 * currentPage and totalPages are shared by loadPage, setupPagination and getVisiblePageRange, and
 * each page click changes currentPage, loads that slice and rebuilds the bar.
 */
package com.example.retailapllication.masters.shiftmaster;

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
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ShiftMasterMain;
import com.example.retailapllication.bean.ShiftMasterResponse;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShiftMasterMainAct extends AppCompatActivity {


    /**
     * Full list from the last successful fetch, and the only source the search filter reads. It
     * starts empty, so typing before the response arrives simply matches nothing.
     */
    private List<ShiftMasterResponse> OriginalData =new ArrayList<>();
    /**
     * Rebuilt on every text change in the search field and stays null until the first change.
     */
    private List<ShiftMasterResponse> filteredData;
    RecyclerView recyclerView;
    EditText eSearchT;
    ImageView FilterT;
    LinearLayout CloseEditTextT;
    Toolbar toolbar,tb;
    TextView ToolbarText;
    LinearLayout fab; //Floating Action Button

    //Creating objects of the SharedPreferences class
    SharedPreferences getAllGlobalValues;
    int AppId, CompId, BranchId,UserId;
    String configname, addaccess,updateaccess,deleteaccess,UserTypeName;

    /**
     * Rows per page, so 23 shifts give ceil(23 / 10) = 3 pages and the last page holds 3 rows.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Separate copy of OriginalData that loadPage slices into pages.
     */
    private List<ShiftMasterResponse> paginatedData = new ArrayList<>();
    /**
     * 1-based. totalPages stays 1 until data arrives, and setupPagination draws no bar while it is
     * 1 or less.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    private int selectedPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get screen width in pixels
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // widthPixels is in raw pixels, so it is compared against the threshold returned by dpToPx
        // rather than against 600 directly.
        int screenWidth = displayMetrics.widthPixels;

        Log.d("ScreenWidth", "Width: " + screenWidth);
        //Convert 600dp to pixels
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());
        // If screen width is less than 600dp, use mobile layout
        if (screenWidth < thresholdWidthPixels) {
            // Set the layout
            setContentView(R.layout.activity_shift_main_mobile_screen);
        } else {
            // Set the layout
            setContentView(R.layout.activity_shift_main);
        }

        //Getting all the Global values:
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        // Each id falls back to 0 and the user type to an empty string when nothing is stored.
        // With an empty type the Employee check below is skipped.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);

        toolbar=findViewById(R.id.tb);
        FilterT = (ImageView) findViewById(R.id.bFilterT);
        CloseEditTextT = (LinearLayout) findViewById(R.id.closefilterT);
        eSearchT = (EditText) findViewById(R.id.eFilterT);
        ToolbarText = (TextView) findViewById(R.id.ToolTextT);
        fab = (LinearLayout) findViewById(R.id.fab);

        // The call is asynchronous. Retrofit delivers its callback on the main thread only after
        // onCreate returns, so recyclerView is already assigned when the callback uses it.
        getShiftMasterData();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        String ConfiguredData = CommonConstatnts.SUPPLIER_ACCESS;
        // The split pattern is escaped because a bare pipe is a regex alternation. The string
        // needs at least four pipe-separated parts, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] SplittedData = ConfiguredData.split("\\|");

        configname = SplittedData[0].trim();
        addaccess = SplittedData[1].trim();
        updateaccess = SplittedData[2].trim();
        deleteaccess = SplittedData[3].trim();

        // The add button is enabled or disabled only for Employee users whose config name is
        // Shift. For everyone else it keeps the state from the layout. The three access flags are
        // also handed to every adapter built here.
        if(UserTypeName.equalsIgnoreCase("Employee")){
            if(configname.equalsIgnoreCase("Shift")){
                if (addaccess.equalsIgnoreCase("Y")){
                    fab.setEnabled(true);
                }else{
                    fab.setEnabled(false);
                }
            }
        }

        // Opens the shift form with the extra send set to add.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ShiftMasterMainAct.this, ShiftMasterPost.class);
                intent.putExtra("ProductAdmin", "Admin");
                intent.putExtra("send", "add");
                startActivity(intent);
            }
        });

        // Starts the dashboard as a new activity instead of finishing this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShiftMasterMainAct.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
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
            public void afterTextChanged(Editable s) {
                // Matches by case-insensitive prefix, so "mor" keeps "Morning" but not "Late
                // Morning", and empty text keeps every shift. The result goes into one unpaged
                // adapter, and the page bar is left as it was.
                filteredData = new ArrayList<>();
                for (ShiftMasterResponse data : OriginalData) {
                    if (data.getShiftName().toLowerCase().startsWith(s.toString().toLowerCase())) {
                        filteredData.add(data);
                    }
                }
                int count = filteredData.size();
                ShiftMasterAdapter ItemtListAdapter = new ShiftMasterAdapter(ShiftMasterMainAct.this, filteredData, ShiftMasterMainAct.this::onDeleteButtonClick,configname,updateaccess,deleteaccess,UserTypeName);
                recyclerView.setAdapter(ItemtListAdapter);
            }
        });

        // Shows the search field and hides the filter icon. The close handler below reverses this.
        FilterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.VISIBLE);
                CloseEditTextT.setVisibility(View.VISIBLE);
                FilterT.setVisibility(View.GONE);
            }
        });

        // Closing search view
        CloseEditTextT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.GONE);
                // Clearing the text fires afterTextChanged, which rebuilds filteredData with every
                // shift before the adapter below uses it. This line has to stay ahead of that
                // adapter call.
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);

                //To Hide Keyboard
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Uses the clicked view's window token to hide the soft keyboard.
                inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                // Because the setText above refilled filteredData, this adapter shows every shift
                // in one list.
                ShiftMasterAdapter ItemtListAdapter = new ShiftMasterAdapter(ShiftMasterMainAct.this, filteredData, ShiftMasterMainAct.this::onDeleteButtonClick,configname,updateaccess,deleteaccess,UserTypeName);
                recyclerView.setAdapter(ItemtListAdapter);
            }
        });

    }
    /**
     * Fetches shifts for the stored ids. A failed call does nothing, and an unsuccessful response
     * leaves the screen unchanged.
     */
    public void getShiftMasterData() {
        APIClientNew API_Client_New = APIClientNew.getapiClient();
        Call<ShiftMasterMain> call = API_Client_New.getapiInterface().getShiftdata(AppId, CompId, BranchId);
        call.enqueue(new Callback<ShiftMasterMain>() {
            @Override
            public void onResponse(Call<ShiftMasterMain> call, Response<ShiftMasterMain> response) {
                if (response.isSuccessful()) {
                    Log.d("getListShiftMaster", "onResponse: " + response.raw());
                    // Replaces the full list with the response data. The search filter reads from
                    // the new list from then on.
                    OriginalData = response.body().getData();

                    // An empty result hides the list and shows the noData view instead.
                    if (OriginalData.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    } else {
                        if (OriginalData != null) {
                            // The cast to double keeps the fraction, so 25 rows give ceil(2.5) =
                            // 3. Plain integer division would give 2 and drop the last 5 rows.
                            totalPages = (int) Math.ceil((double) OriginalData.size() / PAGE_SIZE);
                            // Makes a separate list, so later page slices are taken from this
                            // copy.
                            paginatedData = new ArrayList<>(OriginalData);
                            setupPagination();
                            loadPage(1);

                        }
                        // Redraws the bar after loadPage has set currentPage, so the highlighted
                        // number matches the page on screen.
                        setupPagination();
                        findViewById(R.id.noData).setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailure(Call<ShiftMasterMain> call, Throwable t) {

            }
        });
    }

    /**
     * Clears the bar and rebuilds it as a left arrow, up to five page numbers and a right arrow.
     * Every click handler in the bar calls back into this method, so the highlight and the number
     * window follow currentPage.
     */
    private void setupPagination() {
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
        paginationLayout.removeAllViews();

        if (totalPages <= 1) {
            return;
        }

        LinearLayout leftArrowLayout = new LinearLayout(this);
        leftArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination);

        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow);
        leftArrow.setPadding(10, 10, 10, 10);
        // The same params object is reused for the right arrow further down.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        leftArrow.setLayoutParams(params);
        leftArrowLayout.addView(leftArrow);

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on page 1. The right arrow likewise does nothing on the last page.
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);
                    setupPagination();
                }
            }
        });

        paginationLayout.addView(leftArrowLayout);

        // Both ends of the range are inclusive.
        int[] visibleRange = getVisiblePageRange();
        for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
            addPageNumber(paginationLayout, i);
        }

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
     * Adds one numbered button. setBackgroundResource replaces the white background colour set
     * just before it, and the current page gets the rounded background. The listener keeps its own
     * pageNumber, so each button always jumps to the page it shows.
     */
    private void addPageNumber(LinearLayout paginationLayout, int pageNumber) {
        TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber));
        pageText.setPadding(20, 10, 20, 10);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold));
        pageText.setTextColor(Color.parseColor("#000000"));
        pageText.setGravity(Gravity.CENTER);
        pageText.setBackgroundColor(Color.WHITE);

        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination);
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination);
        }

        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only in-range pages are loaded, and any other number is logged and ignored.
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
     * Returns the first and last page number to show as buttons, both inclusive. The window starts
     * at up to two pages either side of currentPage and is then widened to five numbers where
     * there are enough pages. With 10 pages and currentPage 1 it gives 1..5, and with currentPage
     * 10 it gives 6..10.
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
     * Clamps the page into 1..totalPages, stores it as currentPage and shows that slice. For 23
     * rows, page 3 gives start 20 and end min(30, 23) = 23, which are rows 21 to 23.
     */
    private void loadPage(int page) {
        // Ensure the page number is within valid bounds
        if (page < 1) page = 1;
        if (page > totalPages) page = totalPages;

        currentPage = page;

        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, paginatedData.size());

        Log.d("Pagination", "Loading page: " + page + " (start: " + start + ", end: " + end + ")");

        // Check for valid range before proceeding
        if (start >= end || start >= paginatedData.size()) {
            // On an empty range the previous adapter stays on screen.
            return;
        }

        // subList is a view backed by paginatedData. A refetch assigns a new list rather than
        // changing this one.
        List<ShiftMasterResponse> pageData = paginatedData.subList(start, end);
        ShiftMasterAdapter adapter = new ShiftMasterAdapter(this, pageData, ShiftMasterMainAct.this::onDeleteButtonClick,configname,updateaccess,deleteaccess,UserTypeName);
        recyclerView.setHasFixedSize(true);
        // A fresh layout manager is set on every page load, together with the new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Walks the bar's children and treats each TextView's text as a page number, switching its
     * background to the highlighted or default drawable. The arrow containers are LinearLayouts
     * and are skipped.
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

    //Called from the ShiftMasterAdapter to delete a shift, then reloads this screen
    public void onDeleteButtonClick(String shiftId, String finalStatus,int UpdatedBy) {

        APIClientNew API_Client_New = APIClientNew.getapiClient();
        // The third value sent is the stored UserId field.
        Call<CommonData> call= API_Client_New.getapiInterface().deleteShiftData(shiftId,finalStatus,UserId);
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                Log.d("shiftmasterrr", "onResponse: "+ response.raw());

                // Any response, successful or not, starts a fresh instance of this screen, which
                // fetches the list again. This instance is not finished here.
                startActivity(new Intent(ShiftMasterMainAct.this, ShiftMasterMainAct.class).putExtra("ProductAdmin","Admin"));
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.d("delete", "onFailure: "+t.getLocalizedMessage());
                // Shows the throwable's text in a short toast after logging it.
                Toast.makeText(ShiftMasterMainAct.this, "Deleted" + t, Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the dashboard is started.
        super.onBackPressed();
        startActivity(new Intent(this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
    }

}
