/*
 * Shows configuration master records from the server as a paged list of ten rows per page,
 * narrowed by a text search or a type spinner. getconfigMaster loads the records and keeps those
 * whose AlphaNumFId equals the stored AppId or is null. It passes them to filterData, which builds
 * the filtered list, resets to page 1 and calls loadPage and setupPagination. loadPage puts the
 * current page's rows into a fresh ConfigMasterMobAdapter, and setupPagination rebuilds the arrow
 * and number bar, whose clicks call loadPage again. A separate request in Config fills the
 * spinner, and an access string decides whether the add button is enabled for employees.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.configmaster;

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
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Page state, the three row lists and the parallel type lists are fields shared by the view
 * listeners and the Retrofit callbacks, which on Android all run on the main thread.
 */
public class ConfigMasterMob extends AppCompatActivity {
    /**
     * Rows per page; loadPage and both page-count formulas divide by this value.
     */
    private static final int PAGE_SIZE = 10;
    LinearLayout paginationLayout;
    /**
     * Pages are numbered from 1; filterData keeps totalPages at least 1, so after any filter
     * loadPage clamps to a real page.
     */
    private int currentPage = 1, totalPages = 1;
    /**
     * OriginalData holds the raw response, appMatchedData the rows kept for this AppId, and
     * paginatedData the rows after the current search or type filter that the pages slice.
     */
    private List<EmployeeAddResponse> OriginalData = new ArrayList<>();
    private List<EmployeeAddResponse> appMatchedData = new ArrayList<>();
    private List<EmployeeAddResponse> paginatedData = new ArrayList<>();
    /**
     * Read once from shared preferences in onCreate, 0 when a key is absent; of the three, only
     * AppId decides which rows are kept.
     */
    int AppId, CompId, BranchId;
    SharedPreferences getAllGlobalValues;

    RecyclerView recyclerView;
    LinearLayout fab, CloseEditTextT;
    ImageView tb, noData;
    /**
     * value holds the key_name extra, which picks the back destination and is passed on to the add
     * screen. It stays null if the extra is missing, and the equalsIgnoreCase checks handle that
     * because they are called on the literal.
     */
    String UserTypeName, value = "";
    TextView ToolbarText;
    EditText eSearchT;
    ImageView FilterT;
    Intent intent;

    /**
     * Parallel lists: index i of the names matches index i of the ids, with All and 0 at index 0
     * once the type request succeeds, so a single spinner position indexes both.
     */
    private List<String> ConfigtypeNameList = new ArrayList<String>();
    public List<String> ConfigIdtypeList = new ArrayList<>();
    String  ConfigtypeModeId,ConfigtypemodenameList = "" ;

    /**
     * Filled from the pipe-separated access string; updateaccess and deleteaccess are used here
     * only to pass to the adapter.
     */
    String configname, addaccess, updateaccess, deleteaccess;
    MaterialSpinner ConfigTypeAutoComp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_master_mob);

        // Enable crash handler
        CommonConstatnts.CrashHandler(this);
        // All session values come from this private preferences file, with 0 or an empty string as
        // defaults when keys are absent.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);

        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);

        ConfigTypeAutoComp = findViewById(R.id.ConfigTypeAutoComp);

        recyclerView = findViewById(R.id.recyclerView);
        noData = findViewById(R.id.noData);
        paginationLayout = findViewById(R.id.paginationLayout);
        fab = findViewById(R.id.fab);
        tb = findViewById(R.id.tb);
        eSearchT = findViewById(R.id.eFilterT);
        FilterT = findViewById(R.id.bFilterT);
        ToolbarText = findViewById(R.id.ToolTextT);
        CloseEditTextT = findViewById(R.id.closefilterT);

        // Without a network the record list is not requested and the no-network handler runs
        // instead; the type request in Config is still sent below.
        if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
            getconfigMaster();
        } else {
            NetworkConnection.noNetworkError(this, ConfigMasterMob.class);
        }

        intent = getIntent();
        value = intent.getStringExtra("key_name");

        // The toolbar arrow opens one of two dashboards depending on the key_name extra, then
        // finishes this screen so it does not stay on the back stack.
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handle back navigation based on selected option
                if ("Advance Pro".equalsIgnoreCase(value)) {
                    intent = new Intent(ConfigMasterMob.this, DashBoardScreenNewMobile.class);
                } else {
                    intent = new Intent(ConfigMasterMob.this, DashboardScreenMobile.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });


        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke, filtering the AppId-matched rows from scratch and
                // jumping to page 1; before the first response arrives appMatchedData is empty, so
                // the no-data image shows.
                filterData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Access rights
        String data = CommonConstatnts.COMMON_ACCESS;

// Split the access string on the pipe symbols
        String[] parts = data.split("\\|");

// Assigning values based on the pattern
        configname = parts[0].trim();
        addaccess = parts[1].trim();
        updateaccess = parts[2].trim();
        deleteaccess = parts[3].trim();
        // Only an Employee whose first access field is Common Master is gated here; for any other
        // user type or section name the add button keeps whatever enabled state the layout gives
        // it.
        if(UserTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Common Master")){
            if(addaccess.equalsIgnoreCase("Y")){
                Log.d("addaccess33", "onCreate: "+addaccess);
                fab.setEnabled(true);
            }
            else{
                Log.d("addaccess34", "onCreate: "+addaccess);
                fab.setEnabled(false);
            }
        }


        // Load config types for the spinner
        Config();
        // Config sends its request asynchronously, so the list set here is whatever it held when
        // the method returned, which is empty on first load; the callback sets the items again
        // once names arrive.
        ConfigTypeAutoComp.setItems(ConfigtypeNameList);

        Log.d("ConfigTypeAutoComp32", "onCreate: "+ConfigTypeAutoComp);

        ConfigTypeAutoComp.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The same position indexes both parallel lists, because they were filled in step.
                ConfigtypeModeId = ConfigIdtypeList.get(position);
                ConfigtypemodenameList = ConfigtypeNameList.get(position);
                Log.d("ConfigtypemodenameList1", "onItemSelected: " + ConfigtypemodenameList);

                // All asks the server again for every record instead of filtering locally, which
                // also shows the full list from page 1. Any other type name is used as search
                // text, so it matches rows whose TypeName or ConfigName contains it, not only rows
                // of that exact type.
                if (ConfigtypemodenameList.equalsIgnoreCase("All")) {
                    getconfigMaster();
                } else {
                    filterData(ConfigtypemodenameList);
                }

            }
        });

        FilterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the search field
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.VISIBLE);
                CloseEditTextT.setVisibility(View.VISIBLE);
                FilterT.setVisibility(View.GONE);
            }
        });

        // Set an OnClickListener on the LinearLayout
        CloseEditTextT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide the search field and clear the filter
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.INVISIBLE);
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);
                // An empty query restores every AppId-matched row and returns to page 1.
                filterData("");

            }
        });


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen gets a fixed ProductAdmin flag and the same key_name value this
                // screen received.
                Intent intent = new Intent(ConfigMasterMob.this, ConfigMasterMobAdd.class);
                intent.putExtra("ProductAdmin", "Admin");
                intent.putExtra("key_name", value);
                startActivity(intent);
            }
        });


    }

    /**
     * Case-insensitive substring match on TypeName or ConfigName, null names skipped. An empty
     * query keeps every row.
     */
    private void filterData(String query) {
        // Trimming and lower-casing make the match ignore surrounding spaces and case; for example
        // a query of " Tax " is searched as "tax".
        String lowerCaseQuery = query.trim().toLowerCase();
        List<EmployeeAddResponse> filteredData = new ArrayList<>();

        // The selected type does not change typed search; only an empty query keeps every row.
        if (lowerCaseQuery.isEmpty()) {
            filteredData.addAll(appMatchedData); // Show all data if no query
        } else {
            for (EmployeeAddResponse data : appMatchedData) {
                if ((data.getTypeName() != null && data.getTypeName().toLowerCase().contains(lowerCaseQuery)) ||
                        (data.getConfigName() != null && data.getConfigName().toLowerCase().contains(lowerCaseQuery))) {
                    filteredData.add(data);
                }
            }
        }
        // An empty result hides the list and the page bar and shows the no-data image; otherwise
        // the reverse.
        if (filteredData.isEmpty()) {
            noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            paginationLayout.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            paginationLayout.setVisibility(View.VISIBLE);
        }
        // paginatedData now refers to the new list, which loadPage slices. For example, 23 matches
        // give ceil(23 / 10) = 3 pages, and 0 matches give 0, which is raised to 1 below.
        paginatedData = filteredData;
        totalPages = (int) Math.ceil((double) filteredData.size() / PAGE_SIZE);
        if (totalPages == 0) totalPages = 1; // Ensure at least 1 page
        // Each new filter restarts at page 1 and redraws the bar around it.
        currentPage = 1;
        loadPage(currentPage);
        setupPagination();
    }

    /**
     * Requests config types with flag A and rebuilds the parallel lists, with All and 0 first and
     * then active types only, before refilling the spinner. The returned value is the field
     * itself, read before the callback has run.
     */
    private List<String> Config() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<ConfigMasterSpinnerMain> call = request.getapiInterface().getConfigTypeSpinner("A");
        call.enqueue(new Callback<ConfigMasterSpinnerMain>() {
            @Override
            public void onResponse(Call<ConfigMasterSpinnerMain> call, Response<ConfigMasterSpinnerMain> response) {
                if (response.isSuccessful()){
                    Log.d("Response_itemModel", response.body().getData() + " " + response.raw());
                    ConfigMasterSpinnerMain mainModel = response.body();
                    if (mainModel != null) {
                        // Both lists are cleared before refilling so repeated responses do not
                        // stack entries, and each entry is added to both lists together to keep
                        // the indexes aligned.
                        ConfigtypeNameList.clear();
                        ConfigIdtypeList.clear();
                        ConfigtypeNameList.add("All");
                        ConfigIdtypeList.add("0");
                        for (ConfigMasterSpinnerRes model : mainModel.getData()) {
                            // Only types whose ActiveStatus is A, in any letter case, are offered.
                            if (model.getActiveStatus().equalsIgnoreCase("A")) {
                                ConfigtypeNameList.add(String.valueOf(model.getTypeName()));
                                ConfigIdtypeList.add(String.valueOf(model.getTypeId()));
                                Log.d("configspinner", "onResponse: "+ConfigtypeNameList + "~" + ConfigIdtypeList);
                            }
                        }
                        ConfigTypeAutoComp.setItems(ConfigtypeNameList);
                    }
                } else {
                    // A reply outside the 2xx range leaves the lists as they were and only shows a
                    // toast.
                    Toast.makeText(ConfigMasterMob.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ConfigMasterSpinnerMain> call, Throwable t) {
                // Network or parsing failures only toast and log; the spinner keeps its previous
                // items.
                Toast.makeText(ConfigMasterMob.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return ConfigtypeNameList;
    }

    /**
     * Picks the first and last page numbers shown. Example with 10 pages: on page 1 the window
     * 1..3 is widened to 1..5; on page 9 the start 7 is lowered to 6, giving 6..10.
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
        // With fewer than five pages the window covers every page; for 3 pages it is 1 to 3
        // whichever page is current.
        return new int[]{start, end};
    }

    /**
     * Adds one clickable page number to the bar, using a different drawable for the current page.
     */
    private void addPageNumber(LinearLayout paginationLayout, int pageNumber) {
        final TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber));
        pageText.setPadding(20, 10, 20, 10);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold)); // Use your custom font
        pageText.setTextColor(Color.parseColor("#000000")); // Use hex color for text color
        pageText.setGravity(Gravity.CENTER);
        pageText.setBackgroundColor(Color.WHITE); // White background

        // Highlight the current page
        if (pageNumber == currentPage) {
            // setBackgroundResource replaces the white colour set just above.
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination);
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination);
        }

        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click re-checks the number against the current totalPages; a valid click
                // loads that slice and rebuilds the whole bar so the highlight moves.
                if (pageNumber >= 1 && pageNumber <= totalPages) {
                    currentPage = pageNumber;
                    loadPage(currentPage);
                    setupPagination();
                } else {
                    Log.e("Pagination", "Invalid page number: " + pageNumber);
                }
            }
        });

        // These margins, like the padding above, are in pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        pageText.setLayoutParams(params);

        paginationLayout.addView(pageText);
    }

    /**
     * Fetches all records with flag A under a loader, keeps those for this AppId and shows them
     * from page 1; it is called at start and when All is picked in the spinner.
     */
    public void getconfigMaster() {
        NetworkConnection.showLoader(this);
        APIClientNew request = APIClientNew.getapiClient();
        Call<ConfigMasterMainGet> call = request.getapiInterface().getconfigMaster("A");
        call.enqueue(new Callback<ConfigMasterMainGet>() {
            @Override
            public void onResponse(Call<ConfigMasterMainGet> call, Response<ConfigMasterMainGet> response) {
                // The loader is dismissed in both callbacks, before the response is examined.
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // Each response replaces OriginalData, and appMatchedData is rebuilt from it
                    // below rather than appended to.
                    OriginalData = response.body().getData();
                    Log.d("OriginalData", "onResponse: " + response.raw());

                    appMatchedData = new ArrayList<>();
                    for (EmployeeAddResponse data : OriginalData) {
                        String alphaNumId = data.getAlphaNumFId(); // Get AlphaNumFId from data
                        String configName = data.getConfigName(); // Get ConfigName from data

                        // Inclusion logic: Add the data if AlphaNumFId matches AppId or is null
                        if ((alphaNumId != null && alphaNumId.equals(String.valueOf(AppId))) || alphaNumId == null) {
                            Log.d("MatchingData", "AppId: " + AppId + ", AlphaNumFId: " + alphaNumId);
                            appMatchedData.add(data); // Add to the filtered list
                        }
                    }
                    Log.d("OPAGESIZE", "onResponse: "+response.body().getData().size()/10+"~~"+response.body().getData().size());
                    Log.d("OPAGESIZE", "appMatchedData: "+appMatchedData.size()/10+"~~"+appMatchedData.size());

                    if (appMatchedData != null) {
                        // This count uses the AppId-matched rows; filterData then recomputes it
                        // from the same rows with the empty query and raises 0 to 1.
                        totalPages = (int) Math.ceil((double) appMatchedData.size() / PAGE_SIZE);
                    }
                    // Filtering with an empty query copies appMatchedData into paginatedData,
                    // recomputes the page count and shows page 1.
                    filterData("");
                    setupPagination();
                } else {
                    // Handle unsuccessful response
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(ConfigMasterMob.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ConfigMasterMainGet> call, Throwable t) {
                // A failure dismisses the loader and keeps the rows already shown.
                NetworkConnection.progressDialog.dismiss();
                Log.d("OnFailure", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(ConfigMasterMob.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Clamps the page into 1 to totalPages, takes that page's rows from paginatedData and installs
     * a new adapter for them. For example, 23 rows on page 3 give start 20 and end min(30, 23) =
     * 23, so three rows show.
     */
    private void loadPage(int page) {
        // Ensure the page is within valid range
        if (page < 1) page = 1;
        if (page > totalPages) page = totalPages;

        // Calculate start and end indices for sublist
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, paginatedData.size());

        // Validate indices to avoid exceptions
        if (start < 0 || start > paginatedData.size()) {
            Log.e("Pagination", "Invalid page range: start=" + start + ", end=" + end + ", totalData=" + paginatedData.size());
            return;
        }

        // Update the current page
        currentPage = page;

        // Get the sublist for pagination
        List<EmployeeAddResponse> pageData = paginatedData.subList(start, end);

        // Setup the adapter and the RecyclerView
        ConfigMasterMobAdapter adapter = new ConfigMasterMobAdapter(this, pageData,UserTypeName,configname,updateaccess,deleteaccess);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    private void setupPagination() {
        // Old views are removed first so repeated calls draw a single bar; with one page the bar
        // stays empty.
        paginationLayout.removeAllViews();

        if (totalPages <= 1) return;

        // Left arrow
        LinearLayout leftarrow = new LinearLayout(this);
        leftarrow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        leftarrow.setLayoutParams(layoutParams);
        leftarrow.setBackgroundResource(R.drawable.default_pagination); // Use the drawable for background

        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow);
        leftArrow.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams leftArrowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        leftArrowParams.setMargins(5, 5, 5, 5);
        leftArrow.setLayoutParams(leftArrowParams);
        leftarrow.addView(leftArrow);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each arrow moves one page and does nothing on the first or last page.
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);
                    setupPagination();
                }
            }
        });

        paginationLayout.addView(leftarrow);

        // Page numbers
        int[] range = getVisiblePageRange();
        for (int i = range[0]; i <= range[1]; i++) {
            addPageNumber(paginationLayout, i);
        }

        // Right arrow
        LinearLayout rightArrowLayout = new LinearLayout(this);
        rightArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rightArrowLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rightArrowLayout.setLayoutParams(rightArrowLayoutParams);
        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination); // Use the drawable for background

        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow);
        rightArrow.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams rightArrowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rightArrowParams.setMargins(5, 5, 5, 5);
        rightArrow.setLayoutParams(rightArrowParams);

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

    @Override
    public void onBackPressed() {
        // The default back handling runs first and finishes this screen; the dashboard below is
        // still started after it.
        super.onBackPressed();

        // Outside Advance Pro the system back button goes to the report dashboard, while the
        // toolbar arrow goes to the mobile dashboard.
        if ("Advance Pro".equalsIgnoreCase(value)) {
            intent = new Intent(ConfigMasterMob.this, DashBoardScreenNewMobile.class);
        } else {
            intent = new Intent(ConfigMasterMob.this, DashBoardReport.class);
        }

        // Start the target activity.
        startActivity(intent);

        // Apply a slide animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        finish();
    }
}
