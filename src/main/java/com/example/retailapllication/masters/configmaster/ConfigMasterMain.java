/*
 * Lists configuration master records for the current app in a paged RecyclerView, ten rows per
 * page, with a search box and a type spinner that both narrow the list. getconfigMaster fetches
 * the records with status "A", keeps those whose AlphaNumFId fits AppId and stores them in
 * OriginalData. filterData then builds paginatedData from OriginalData, sets totalPages, and calls
 * loadPage and setupPagination to draw the current page and the page strip. currentPage,
 * totalPages and paginatedData are shared by all the pagination handlers, and each arrow or
 * page-number handler changes currentPage before it calls loadPage and then setupPagination.
 * Access flags read from a shared constant decide whether the add button is enabled, and they are
 * passed to each page's adapter.
 */
package com.example.retailapllication.masters.configmaster;

import android.content.Context;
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
import com.example.retailapllication.bean.ConfigMasterMainGet;
import com.example.retailapllication.bean.EmployeeAddResponse;
import com.example.retailapllication.bean.ConfigMasterSpinnerMain;
import com.example.retailapllication.bean.ConfigMasterSpinnerRes;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.example.retailapllication.utils.ScreenUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigMasterMain extends AppCompatActivity {
    LinearLayout fab, CloseEditTextT;
    RecyclerView recyclerView;
    Toolbar tb;
    SharedPreferences getAllGlobalValues;
    /**
     * Session ids read once in onCreate from shared preferences; past that point only AppId is
     * used, to choose which fetched records to keep.
     */
    int BranchId, AppId, CompId;
    ImageView FilterT,noData;
    LinearLayout paginationLayout;
    EditText eSearchT;
    MaterialSpinner config_typename;
    TextView ToolbarText;
    String ConfigtypeModeId;
    String UserTypeName;
    /**
     * Holds the response rows that match AppId. filterData always searches this list, so each
     * search starts from the complete set rather than narrowing the last result.
     */
    private List<EmployeeAddResponse> OriginalData = new ArrayList<>();
    /**
     * Rebuilt on each successful fetch and then assigned to OriginalData, so after a load both
     * fields refer to the same list.
     */
    private List<EmployeeAddResponse> appMatchedData = new ArrayList<>();
    /**
     * Rows from the last filterData call; loadPage takes each page out of it with subList, so a
     * page is a view of this list.
     */
    private List<EmployeeAddResponse> paginatedData = new ArrayList<>();
    /**
     * 1-based page shown now; it is kept across searches, and loadPage pulls it back into range.
     */
    private int currentPage = 1;
    /**
     * ceil(rows / PAGE_SIZE), which is 0 when no row matches.
     */
    private int totalPages = 1;
    private static final int PAGE_SIZE = 10;
    private int selectedPage = 1;
    /**
     * Parallel to ConfigIdtypeList: after a successful type load, position 0 holds "All" with id
     * "0", and each later position pairs a type name with its id, so one spinner position indexes
     * both lists.
     */
    private List<String> ConfigtypeNameList = new ArrayList<>();
    public List<String> ConfigIdtypeList = new ArrayList<>();
    /**
     * Name of the spinner entry chosen last; it is used as the filter query.
     */
    String ConfigtypemodenameList = "";
    /**
     * Filled from the four pipe-separated fields of COMMON_ACCESS in onCreate.
     */
    String configname,addaccess, updateaccess, deleteaccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts are searched with the same view ids below.
        if(ScreenUtils.getDeviceType(getApplicationContext()).equals("Mobile")) {
            setContentView(R.layout.activity_config_master_mobile_main);
        }
        else{
            setContentView(R.layout.activity_config_master_main);
        }
        CommonConstatnts.CrashHandler(ConfigMasterMain.this);
        recyclerView = findViewById(R.id.recyclerView);
        fab = findViewById(R.id.fab);
        tb = findViewById(R.id.tb);
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        // Missing keys default to 0; with AppId 0, only rows whose AlphaNumFId is unset or "0"
        // pass the filter in getconfigMaster.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        Log.d("ALLDetails", "onCreate: " + AppId+ "~" + CompId + "~" + BranchId);
        FilterT = findViewById(R.id.bFilterT);
        CloseEditTextT = findViewById(R.id.closefilterT);
        eSearchT = findViewById(R.id.eFilterT);
        ToolbarText = findViewById(R.id.ToolTextT);
        config_typename = findViewById(R.id.config_typename);
        noData = findViewById(R.id.noData);
        paginationLayout = findViewById(R.id.paginationLayout);
        // The first load runs only with a network; otherwise noNetworkError takes over and the
        // list stays empty.
        if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
            getconfigMaster();
        } else {
            NetworkConnection.noNetworkError(ConfigMasterMain.this,ConfigMasterMain.class);
        }
        String accessRights = CommonConstatnts.COMMON_ACCESS;
        // The pipe is escaped because split takes a regex. The value must hold at least four
        // fields, or reading the fourth index throws.
        String[] accessRporducts = accessRights.split("\\|");
        configname = accessRporducts[0].trim();
        addaccess = accessRporducts[1].trim();
        updateaccess = accessRporducts[2].trim();
        deleteaccess = accessRporducts[3].trim();

        // Only for an Employee whose access entry is "Common Master" does the add flag enable or
        // disable the add button; for any other user type or entry, the button keeps its state
        // from the layout.
        if(UserTypeName.equalsIgnoreCase("Employee")) {
            if (configname.equalsIgnoreCase("Common Master")) {
                if (addaccess.equalsIgnoreCase("Y")) {
                    Log.d("addaccess33", "onCreate: " + addaccess);
                    fab.setEnabled(true);
                } else {
                    Log.d("addaccess34", "onCreate: " + addaccess);
                    fab.setEnabled(false);
                }
            }
        }
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the toolbar opens the dashboard with the same "ProductAdmin" extra that
                // the add screen gets.
                startActivity(new Intent(ConfigMasterMain.this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));
            }
        });
        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke filters again from the full list, matching the text as a prefix.
                filterData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The call is asynchronous, so the list it returns is still at its earlier contents at
        // this point. The entries only appear after onResponse fills ConfigtypeNameList and hands
        // it to the spinner again.
        configtypenamespinner();
        config_typename.setItems(ConfigtypeNameList);
        Log.d("config_typename32", "onCreate: " + config_typename);
        config_typename.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int position, long id, Object item) {
                // The position indexes both parallel lists, so they must stay in the same order.
                ConfigtypeModeId = ConfigIdtypeList.get(position);
                ConfigtypemodenameList = ConfigtypeNameList.get(position);
                Log.d("ConfigtypemodenameList1", "onItemSelected: " + ConfigtypemodenameList);
                // "All" fetches again from the server and shows the loader, instead of filtering.
                // Any other type name is used as a prefix query, so it also matches rows whose
                // config name starts with the same text.
                if(ConfigtypemodenameList.equalsIgnoreCase("All")) {
                    getconfigMaster();
                }
                else{
                    filterData(ConfigtypemodenameList);
                }
            }
        });
        FilterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the search hides the filter icon and shows the text box with its close
                // button.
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
                // Emptying the box and filtering with an empty query brings back every fetched
                // row.
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);
                filterData("");
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen gets "ProductAdmin" = "Admin"; the fab may be disabled by the
                // access check above.
                Intent intent = new Intent(ConfigMasterMain.this, ConfigMasterAdd.class);
                startActivity(intent.putExtra("ProductAdmin","Admin"));
            }
        });
    }
    /**
     * Case-insensitive prefix match on type name or config name. Both getters must return
     * non-null, or toLowerCase throws. totalPages is recomputed here from the matching rows, and
     * loadPage clamps the page against it.
     */
    private void filterData(String query) {
        // A new list is built on each call, so paginatedData is replaced, not edited in place.
        List<EmployeeAddResponse> filteredData = new ArrayList<>();
        for (EmployeeAddResponse datas : OriginalData) {
            if (datas.getTypeName().toLowerCase().startsWith(query.toLowerCase())
                    || datas.getConfigName().toLowerCase().startsWith(query.toLowerCase())) {
                filteredData.add(datas);
            }
            if (filteredData.isEmpty()) {
                noData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                paginationLayout.setVisibility(View.GONE);

            } else {
                noData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                paginationLayout.setVisibility(View.VISIBLE);

            }
        }
        paginatedData = filteredData;
        // Example: 23 matching rows give ceil(2.3) = 3 pages.
        totalPages = (int) Math.ceil((double) filteredData.size() / PAGE_SIZE);
        // currentPage is not reset here; with only 2 pages left, a current page of 5 is clamped by
        // loadPage to page 2.
        loadPage(currentPage);
        setupPagination();
    }
    private void setupPagination() {
        // The strip is rebuilt from scratch on each call, so old listeners and highlights are
        // dropped.
        paginationLayout.removeAllViews();

        // With one page or none, the strip stays empty and no arrows are shown.
        if (totalPages <= 1) {
            return;
        }

        // Create left arrow container
        LinearLayout leftArrowLayout = new LinearLayout(this);
        leftArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination); // Set rounded background

        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow);
        leftArrow.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        leftArrow.setLayoutParams(params);

        leftArrowLayout.addView(leftArrow);

        leftArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On the first page, the left arrow does nothing.
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);
                    setupPagination();
                }
            }
        });

        paginationLayout.addView(leftArrowLayout);

        // Display visible pages
        int[] visibleRange = getVisiblePageRange();
        // Both ends of the range are inclusive, so 6..10 adds five numbers.
        for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
            addPageNumber(paginationLayout, i);
        }
        // Create right arrow container
        LinearLayout rightArrowLayout = new LinearLayout(this);
        rightArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination); // Set rounded background

        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow);
        rightArrow.setPadding(10, 10, 10, 10);
        rightArrow.setLayoutParams(params);

        rightArrowLayout.addView(rightArrow);

        rightArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On the last page, the right arrow does nothing.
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
     * Adds one tappable page number. pageNumber is final and captured by the listener, so each
     * view jumps to its own page.
     */
    private void addPageNumber(LinearLayout paginationLayout, final int pageNumber) {
        TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber));
        pageText.setPadding(20, 10, 20, 10);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold));
        pageText.setTextColor(Color.parseColor("#000000"));
        pageText.setGravity(Gravity.CENTER);
        pageText.setBackgroundColor(Color.WHITE);

        // Apply highlight effect to the current page
        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination);
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination); // Default background for non-selected pages
        }

        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate the page number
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
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        pageText.setLayoutParams(params);

        paginationLayout.addView(pageText);
    }

    /**
     * Returns an inclusive [start, end] window of up to five numbers around currentPage. With 10
     * pages: page 1 gives 1..5, and page 8 gives 6..10.
     */
    private int[] getVisiblePageRange() {
        int startPage = Math.max(1, currentPage - 2);
        // Example: 10 pages with page 5 current gives 3..7 with no adjustment.
        int endPage = Math.min(totalPages, currentPage + 2);
        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (endPage - startPage < 4) {
            startPage = Math.max(1, endPage - 4);
        }
        if (endPage - startPage < 4) {
            endPage = Math.min(totalPages, startPage + 4);
        }
        // With fewer than five pages the window is the whole range; for 3 pages with page 2
        // current, start stays 1 and end stays 3.
        return new int[]{startPage, endPage};
    }

    private void loadPage(int page) {
        // Clamps the page into 1..totalPages. When totalPages is 0, the page stays at 1 and the
        // empty-range check below returns early.
        if (page > totalPages) page = totalPages;
        if (page < 1) page = 1;

        currentPage = page;
        // Example: page 3 of 23 rows gives startIndex 20 and endIndex min(30, 23) = 23, so rows 20
        // to 22 are shown.
        int startIndex = (page - 1) * PAGE_SIZE;
        int endIndex = Math.min(startIndex + PAGE_SIZE, paginatedData.size());
        if (startIndex > endIndex || startIndex >= paginatedData.size()) {
            // Nothing to show for this page
            return;
        }
        List<EmployeeAddResponse> pageData = paginatedData.subList(startIndex, endIndex);

        // A new adapter is built for each page and given the user type and the access fields read
        // in onCreate.
        ConfigMasterAdapter adapter = new ConfigMasterAdapter(this, pageData, UserTypeName,configname, updateaccess, deleteaccess);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }




    private void updatePagination(LinearLayout paginationLayout) {
        paginationLayout.removeAllViews();
        setupPagination();
    }

    private void addEllipsis(LinearLayout paginationLayout) {
        TextView ellipsis = new TextView(this);
        ellipsis.setText("...");
        ellipsis.setPadding(20, 10, 20, 10);
        ellipsis.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ellipsis.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold));
        ellipsis.setTextColor(Color.parseColor("#000000"));
        ellipsis.setGravity(Gravity.CENTER);
        ellipsis.setBackgroundColor(Color.WHITE);
        ellipsis.setBackgroundResource(R.drawable.default_pagination);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        ellipsis.setLayoutParams(params);

        paginationLayout.addView(ellipsis);
    }
    /**
     * Requests the types with status "A" asynchronously and returns ConfigtypeNameList at once,
     * before the response fills it.
     */
    private List<String> configtypenamespinner() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<ConfigMasterSpinnerMain> call = request.getapiInterface().getConfigTypeSpinner("A");
        call.enqueue(new Callback<ConfigMasterSpinnerMain>() {
            @Override
            public void onResponse(Call<ConfigMasterSpinnerMain> call, Response<ConfigMasterSpinnerMain> response) {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());
                if (response.isSuccessful()) {
                    ConfigMasterSpinnerMain usertemp = response.body();
                    if (usertemp != null) {
                        // Both lists are cleared together and seeded with the "All" entry first,
                        // so their positions stay aligned.
                        ConfigtypeNameList.clear();
                        ConfigIdtypeList.clear();
                        ConfigtypeNameList.add("All");
                        ConfigIdtypeList.add("0");
                        for (ConfigMasterSpinnerRes itemuser : usertemp.getData()) {
                            // Only types whose active status is "A" are offered, and
                            // getActiveStatus must not return null. Each type adds one name and
                            // one id, which keeps the lists the same length.
                            if (itemuser.getActiveStatus().equalsIgnoreCase("A")) {
                                ConfigtypeNameList.add(String.valueOf(itemuser.getTypeName()));
                                ConfigIdtypeList.add(String.valueOf(itemuser.getTypeId()));
                                Log.d("configspinner", "onResponse: " + ConfigtypeNameList + "~" + ConfigIdtypeList);
                            }
                        }
                        // Giving the filled list to the spinner again is what makes the new
                        // entries appear.
                        config_typename.setItems(ConfigtypeNameList);
                    }

                } else {
                    // On an unsuccessful response, only a toast is shown and both lists keep their
                    // earlier contents.
                    Toast.makeText(ConfigMasterMain.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ConfigMasterSpinnerMain> call, Throwable t) {
                Toast.makeText(ConfigMasterMain.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return ConfigtypeNameList;
    }
    /**
     * Fetches the records with status "A". The loader shows until the call ends, and both the
     * response and the failure path dismiss it.
     */
    private void getconfigMaster() {
        // create the loader
        NetworkConnection.showLoader(ConfigMasterMain.this);
        APIClientNew request = APIClientNew.getapiClient();
        Call<ConfigMasterMainGet> call = request.getapiInterface().getconfigMaster("A");
        call.enqueue(new Callback<ConfigMasterMainGet>() {
            @Override
            public void onResponse(Call<ConfigMasterMainGet> call, Response<ConfigMasterMainGet> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                        // The whole list is replaced, so a reload after choosing "All" drops the
                        // earlier rows and any narrowing from the search.
                        OriginalData = response.body().getData();
                    Log.d("OriginalData", "onResponse: " + response.raw());
                        appMatchedData = new ArrayList<>();
                    for (EmployeeAddResponse datas : OriginalData) {
                        String alphaNumId = datas.getAlphaNumFId();
                        String configName = datas.getConfigName();
                        // Keep rows whose AlphaNumFId matches AppId or is not set (null, empty, or
                        // the 0 that ConfigMasterAdd sends back on an edit)
                        if (alphaNumId == null || alphaNumId.isEmpty() || alphaNumId.equals("0") || alphaNumId.equals(String.valueOf(AppId))) {
                            Log.d("MatchingData", "AppId: " + AppId + ", AlphaNumFId: " + alphaNumId);
                            appMatchedData.add(datas);
                        }
                    }
                    // From here on, searches and type filters see only the rows that passed the
                    // AppId check.
                    OriginalData = appMatchedData;
                    Log.d("OPAGESIZE", "onResponse: " + response.body().getData().size()/10 + "~~"+ response.body().getData().size());
                    Log.d("OPAGESIZE", "appMatchedData: " + appMatchedData.size()/10 + "~~"+ appMatchedData.size());
                    if (appMatchedData != null) {
                            // filterData recomputes this value from the same rows right after, so
                            // both give the same count.
                            totalPages = (int) Math.ceil((double) appMatchedData.size() / PAGE_SIZE);
                        }
                    // An empty query matches every kept row, because each string starts with the
                    // empty string. The call also draws the page and the strip.
                    filterData("");
                    setupPagination();
                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    // On an unsuccessful response, OriginalData and the shown page keep their
                    // earlier contents.
                    Toast.makeText(ConfigMasterMain.this,"something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ConfigMasterMainGet> call, Throwable t) {
                // The loader is dismissed here too, so a failed call does not leave it on screen.
                NetworkConnection.progressDialog.dismiss();
                Log.d("OnFailure", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(ConfigMasterMain.this,"something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
