/*
 * Shows the supplier master list for the company, branch and app whose IDs are saved in shared
 * preferences. It fetches suppliers from the server and shows them ten to a page, with a bar of
 * page numbers that is rebuilt after every page change. A prefix search on supplier name can
 * replace the paged view with a filtered list. Add, update and delete rights come from a
 * pipe-separated access string and are passed to each adapter it builds. It can also draw the
 * suppliers into a PDF and send that file to the system print service.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.supplier;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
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
import com.example.retailapllication.bean.SupplierMasterMainGet;
import com.example.retailapllication.bean.SupplierMaterGetResponse;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.masters.suppliermaster.SupplierAddMaster;
import com.example.retailapllication.masters.suppliermaster.SupplierMasterAdapter;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The supplier lists, current page and page count are fields shared by the network callback, the
 * search watcher and the pagination click handlers. All of these run on the main thread and each
 * builds a new adapter rather than changing an existing one.
 */
public class SupplierMasterMobScreen extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Holds the server result. The search filter reads from it, and the paged copy and the PDF are
     * built from it, so it is replaced whole when a response arrives.
     */
    private List<SupplierMaterGetResponse> OriginalData= new ArrayList<>(); // Full supplier list
    /**
     * With ten per page, 23 suppliers give three pages holding 10, 10 and 3 rows.
     */
    private static final int PAGE_SIZE = 10; // Number of suppliers per page
    /**
     * A separate copy of the server list. Each page is a subList view over it, so it must not
     * change in size while a page adapter is showing.
     */
    private List<SupplierMaterGetResponse> paginatedData = new ArrayList<>();
    /**
     * Starts at 1, and loadPage clamps it to the range 1 to totalPages. The page bar reads it to
     * choose which number is highlighted.
     */
    private int currentPage = 1; // Current page
    /**
     * Stays 1 until data arrives. At 1 or less, setupPagination draws no controls.
     */
    private int totalPages = 1; // Total number of pages
    private int selectedPage = 1;
    /**
     * Null until the search text first changes, and rebuilt from OriginalData on every change.
     */
    private List<SupplierMaterGetResponse> filteredData;

    Toolbar suppliertoolbar;
    private static final int REQUEST_WRITE_PERMISSION = 101;
    String UserTypeName;
    LinearLayout fab;
    SharedPreferences getAllGlobalValues;
    int AppId, CompId, BranchId;
    String CompName_GLOBAL, BranchName_GLOBAL, AppName_Global;
    ImageView reprint,FilterT;
    /**
     * These four values are filled in onCreate from the parts of CommonConstatnts.SUPPLIER_ACCESS
     * and handed to every SupplierMasterAdapter.
     */
    String Configname, Addaccess, Updateaccess, Deleteaccess;
    EditText eSearchT;
    LinearLayout CloseEditTextT;
    TextView ToolbarText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is measured in physical pixels, so it is compared with 600 dp converted to pixels.
        // At density 2.0 the threshold is 1200 px, so a 1080 px wide screen gets the mobile
        // layout.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + screenWidth);

        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext()); // Convert 600 dp to pixels

        // Check if the screen width is less than the threshold
        if (screenWidth < thresholdWidthPixels) {
            // Screen width is less than 600 dp, set mobile layout
            setContentView(R.layout.activity_supplier_master_mobile_screen);
        } else {
            // Screen width is greater than or equal to 600 dp, set tablet layout
            setContentView(R.layout.activity_supplier_master);
        }
        // Placed after setContentView so the layout is already set when the handler is installed.
        CommonConstatnts.CrashHandler(this);
        recyclerView = findViewById(R.id.recyclerView);
        fab = findViewById(R.id.fab);
        // The IDs default to 0 and the names default to an empty string when nothing has been
        // saved. The IDs are sent unchanged in the supplier request.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~"
                + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);

        // Starts with an empty list so the search watcher and createPDF have a list to iterate
        // before the server responds.
        OriginalData = new ArrayList<>();
        FilterT = findViewById(R.id.bFilterT);
        CloseEditTextT = findViewById(R.id.closefilterT);
        eSearchT = findViewById(R.id.eFilterT);
        ToolbarText = findViewById(R.id.ToolTextT);

        suppliertoolbar = findViewById(R.id.suppliertoolbar);

        fab.setVisibility(View.VISIBLE);

        // The request is only sent when a network is reported. Otherwise the no-network handler is
        // given this class, and the list stays empty.
        if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
            getSupplierData();
        } else {
            NetworkConnection.noNetworkError(SupplierMasterMobScreen.this, SupplierMasterMobScreen.class);
        }

        // The access string splits on literal pipes into config name, add, update and delete
        // flags, in that order, so parts[1] to parts[3] must exist.
        String[] parts = CommonConstatnts.SUPPLIER_ACCESS.split("\\|");
        Configname = parts[0].trim();
        Addaccess = parts[1].trim();
        Updateaccess = parts[2].trim();
        Deleteaccess = parts[3].trim();

        // Add rights are only checked for employees whose config name is Supplier. For every other
        // user type, the add button keeps its layout state.
        if (UserTypeName.equalsIgnoreCase("Employee") && Configname.equalsIgnoreCase("Supplier")) {
            if (Addaccess.equalsIgnoreCase("Y")) {
                fab.setEnabled(true);
            } else {
                fab.setEnabled(false);
            }
        }

        // Only afterTextChanged does any work. It runs once the edit is complete, whether a key
        // was typed or the text was set from code.
        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The filter always starts again from the full server list, not the current page.
                // Deleting characters therefore widens the result again.
                filteredData=new ArrayList<>();
                for (SupplierMaterGetResponse data:OriginalData){
                    // The match is a case-insensitive prefix test on the supplier name. Typing
                    // "ab" keeps "Abc Traders" but drops "Star Abc".
                    if(data.getSuppName().toLowerCase().startsWith(editable.toString().toLowerCase())){
                        filteredData.add(data);
                    }
                }
                int s=filteredData.size();
                // The filtered list is shown whole, not split into pages. The pagination bar is
                // left as it was.
                SupplierMasterAdapter adapter = new SupplierMasterAdapter(SupplierMasterMobScreen.this, filteredData, Configname, Updateaccess, Deleteaccess, UserTypeName);
                recyclerView.setAdapter(adapter);
            }
        });

        // Opening the search swaps the filter icon for the search field and its close button.
        FilterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.VISIBLE);
                CloseEditTextT.setVisibility(View.VISIBLE);
                FilterT.setVisibility(View.GONE);
            }
        });
        // Closing the search reverses what the filter icon did and shows the list that clearing
        // the text just built.
        CloseEditTextT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.GONE);
                // Clearing the text fires afterTextChanged first, which rebuilds filteredData as the
                // full list. That is why filteredData is already set when the adapter below uses it.
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);
                SupplierMasterAdapter adapter = new SupplierMasterAdapter(SupplierMasterMobScreen.this, filteredData, Configname, Updateaccess, Deleteaccess, UserTypeName);
                recyclerView.setAdapter(adapter);
            }
        });
        // Add new
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add a new item
                Intent intent = new Intent(SupplierMasterMobScreen.this, SupplierAddMaster.class);
                // Opens the add screen with extras that mark admin mode and an add action. Any new
                // supplier is not added to this screen's list here.
                intent.putExtra("ProductAdmin", "Admin");
                intent.putExtra("send", "add");
                startActivity(intent);
            }
        });
        ToolbarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Tapping the toolbar opens the dashboard report with the extra name set to add.
        suppliertoolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SupplierMasterMobScreen.this,
                        DashBoardReport.class).putExtra("name", "add"));
            }
        });
    }

    /**
     * Rounds dp times the screen density to pixels. For example, 600 dp at density 2.75 becomes
     * 1650 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }


    /**
     * Sends the three saved IDs to the supplier endpoint. Retrofit runs the call in the background
     * and delivers the callbacks on the main thread, so they can update views.
     */
    private void getSupplierData() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<SupplierMasterMainGet> call = request.getapiInterface().getSupplierData(CompId, BranchId, AppId);
        // The screen keeps working while the request is pending. The list stays empty until
        // onResponse replaces OriginalData.
        call.enqueue(new Callback<SupplierMasterMainGet>() {
            @Override
            public void onResponse(Call<SupplierMasterMainGet> call, Response<SupplierMasterMainGet> response) {
                if (response.isSuccessful()) {
                    // A null data list is turned into an empty list, so the checks below only have
                    // to decide between empty and non-empty.
                    OriginalData = response.body().getData();
                    if (OriginalData == null) {
                        OriginalData = new ArrayList<>();
                    }
                    if (OriginalData != null && !OriginalData.isEmpty()) {
                        // Calculate pagination
                        if (OriginalData != null) {
                            // Calculate the total number of pages
                            totalPages = (int) Math.ceil((double) OriginalData.size() / PAGE_SIZE);
                            // The count is rounded up. For example, 21 suppliers give ceil(2.1) =
                            // 3 pages. The copy made here becomes the source that loadPage slices
                            // from.
                            paginatedData = new ArrayList<>(OriginalData);
                            // Set up the pagination UI
                            setupPagination();
                            // Load the first page data
                            loadPage(1);
                        }
                        // Runs after loadPage(1), so currentPage is already 1 and page 1 is
                        // highlighted in the bar.
                        setupPagination();
                        findViewById(R.id.noData).setVisibility(View.GONE);
                    } else {
                        // Handle empty data scenario
                        recyclerView.setVisibility(View.GONE);
                        // An empty result hides the list and shows the noData view instead. No
                        // pagination bar is built in this case.
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any non-2xx status ends up here. The old list and the old pagination are
                    // left as they were.
                    Toast.makeText(SupplierMasterMobScreen.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SupplierMasterMainGet> call, Throwable t) {
                // The failing URL is logged so the request that failed can be identified.
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
                Log.e("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(SupplierMasterMobScreen.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the whole bar from scratch on every call: a left arrow, a window of page numbers,
     * then a right arrow. Each click handler calls it again after changing the page, so the
     * highlight stays in step with currentPage.
     */
    private void setupPagination() {
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
        // Old children are cleared first. Without this, every page change would add another full
        // set of controls.
        paginationLayout.removeAllViews();

        // With one page or none, the bar is left empty.
        if (totalPages <= 1) {
            return;
        }

        // Left arrow layout with white background
        LinearLayout leftArrowLayout = new LinearLayout(this);
        // Each arrow sits inside its own LinearLayout with the default pagination background.
        // Because of this, the arrows are never direct TextView children of the bar.
        leftArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination); // White background
        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow); // Left arrow icon
        leftArrow.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams layoutParamsArrow = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsArrow.setMargins(5, 5, 5, 5);
        leftArrow.setLayoutParams(layoutParamsArrow);
        leftArrowLayout.addView(leftArrow);

        // Set click listener for the left arrow
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on page 1. Otherwise the page moves back one, loads, and the bar
                // is redrawn.
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);
                    setupPagination(); // Update the pagination
                }
            }
        });

        paginationLayout.addView(leftArrowLayout);

        // Add visible page numbers
        int[] visibleRange = getVisiblePageRange();
        // The bounds are inclusive. With 10 pages and the current page at 5, numbers 3 to 7 are
        // added.
        for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
            addPageNumber(paginationLayout, i);
        }

        // Right arrow layout with white background
        LinearLayout rightArrowLayout = new LinearLayout(this);
        rightArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination); // White background
        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow); // Right arrow icon
        rightArrow.setPadding(10, 10, 10, 10);
        rightArrow.setLayoutParams(layoutParamsArrow);
        rightArrowLayout.addView(rightArrow);

        // Set click listener for the right arrow
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on the last page. Otherwise the page moves forward one, loads,
                // and the bar is redrawn.
                if (currentPage < totalPages) {
                    currentPage++;
                    loadPage(currentPage);
                    setupPagination(); // Update the pagination
                }
            }
        });

        paginationLayout.addView(rightArrowLayout);
    }

    /**
     * Adds one numbered, clickable label to the bar. Only the label equal to currentPage gets the
     * highlighted background.
     */
    private void addPageNumber(LinearLayout paginationLayout, int pageNumber) {
        TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber));
        pageText.setPadding(20, 10, 20, 10);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // Set text size in SP for better responsiveness
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold)); // Set custom font
        pageText.setTextColor(Color.parseColor("#000000"));
        pageText.setGravity(Gravity.CENTER);
        pageText.setBackgroundColor(Color.WHITE); // Set initial background to white

        // Highlight the current page
        if (pageNumber == currentPage) {
            // This background replaces the white color set just above.
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination); // Highlight selected page
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination); // Ensure non-selected pages have a white background
        }

        // Set click listener with validation
        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only numbers from 1 to totalPages are acted on. Anything else is logged and
                // ignored.
                if (pageNumber >= 1 && pageNumber <= totalPages) { // Validate page number
                    currentPage = pageNumber;
                    loadPage(currentPage);
                    setupPagination(); // Update the pagination
                } else {
                    Log.e("Pagination", "Invalid page number: " + pageNumber);
                }
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);
        pageText.setLayoutParams(layoutParams);

        paginationLayout.addView(pageText);
    }

    /**
     * Works out which page numbers to show, up to five around the current page. With 10 pages and
     * current page 1, start is 1 and end is 3, then end is pushed out to 5, so pages 1 to 5 show.
     * With current page 10, start is 8 and is pulled back to 6, so pages 6 to 10 show.
     */
    private int[] getVisiblePageRange() {
        // With fewer than five pages the window is the whole range. For 3 pages with page 2
        // current, start is 1 and end is 3, and neither adjustment can widen it past 1 to 3.
        int start = Math.max(1, currentPage - 2);
        int end = Math.min(totalPages, currentPage + 2);

        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (end - start < 4) start = Math.max(1, end - 4);
        if (end - start < 4) end = Math.min(totalPages, start + 4);

        return new int[]{start, end};
    }


    /**
     * Clamps the requested page, records it in currentPage, and shows that page's slice of
     * paginatedData with a new adapter.
     */
    private void loadPage(int page) {
        // Clamping runs low end first and then high end. When totalPages is 1, a request for page
        // 5 becomes page 1.
        if (page < 1) {
            page = 1;
        }
        if (page > totalPages) {
            page = totalPages;
        }

        currentPage = page;
        // For page 3 of 23 suppliers, start is 20 and end is min(30, 23) = 23, so three rows show.
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, paginatedData.size());

        Log.d("Pagination", "Loading page: " + page + " (start: " + start + ", end: " + end + ")");

        // An empty slice returns early and leaves the previous adapter in place.
        if (start >= end || start >= paginatedData.size()) {
            return;
        }

        // subList is a view over paginatedData, not a copy. The adapter sees the rows in that
        // range of the shared list.
        List<SupplierMaterGetResponse> pageData = paginatedData.subList(start, end);
        SupplierMasterAdapter adapter = new SupplierMasterAdapter(SupplierMasterMobScreen.this, pageData, Configname, Updateaccess, Deleteaccess, UserTypeName);
        recyclerView.setHasFixedSize(true);
        // A new LinearLayoutManager is set on every page load, along with the new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Updates the page-number highlights in place instead of rebuilding the bar. It relies on each
     * TextView child holding only digits, because parseInt throws on any other text.
     */
    private void updatePagination(LinearLayout paginationLayout) {
        for (int i = 0; i < paginationLayout.getChildCount(); i++) {
            View child = paginationLayout.getChildAt(i);
            // The arrows are LinearLayouts, so this check skips them and only page-number labels
            // are parsed.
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

    /**
     * Draws a single 300 by 600 point page with each supplier's name and GSTIN, saves it as
     * supplier_details.pdf in the app's external files directory, and passes that file to
     * printPDF.
     */
    private void createPDF() {
        PdfDocument document = new PdfDocument();
        // The last argument is the page number, 1. Every supplier is drawn on this one page.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(300, 600, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        int textSize = 12;  // Use int for text size
        int x = 50;         // Use int for x-coordinate
        int y = 50;         // Use int for y-coordinate

        // Each supplier takes 48 units: 12 for the name line, 12 for the GSTIN line and 24 of gap.
        // Names are drawn at y = 50, 98, 146 and so on.
        for (SupplierMaterGetResponse supplier : OriginalData) {
            canvas.drawText("Supplier Name: " + supplier.getSuppName(), x, y, paint);
            y += textSize; // Increment y by text size for new line
            canvas.drawText("GSTIN: " + supplier.getSuppGSTIN(), x, y, paint);
            y += textSize;
            y += textSize * 2; // Add space between entries
        }

        document.finishPage(page);

        // The same file name is reused, so each export replaces the file from the previous one.
        File pdfFile = new File(getExternalFilesDir(null), "supplier_details.pdf");
        try {
            document.writeTo(new FileOutputStream(pdfFile));
        } catch (IOException e) {
            e.printStackTrace();
        }
        document.close();

        // The PDF document is already closed by this point. printPDF reads the saved file, not the
        // PdfDocument object.
        printPDF(pdfFile);
    }

    /**
     * Starts a print job whose adapter supplies the saved PDF unchanged. The framework calls
     * onLayout first and then onWrite.
     */
    private void printPDF(File pdfFile) {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        String jobName = getString(R.string.app_name) + " Supplier Details";

        // No page counting or rendering happens here. The whole file is reported as one document
        // and streamed as it is.
        PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;

                try {
                    input = new FileInputStream(pdfFile);
                    output = new FileOutputStream(destination.getFileDescriptor());

                    byte[] buf = new byte[1024];
                    int bytesRead;

                    // Copies the file to the print destination in 1024-byte chunks until read
                    // returns -1 at end of file.
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }

                    // Reports every page as written, because the file was copied whole whatever
                    // page ranges were asked for.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
                // A cancelled layout is reported as cancelled. Otherwise the document info is
                // returned, with the layout marked as changed.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                } else {
                    PrintDocumentInfo info = new PrintDocumentInfo.Builder("supplier_details.pdf")
                            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                            .build();
                    // Passing true tells the print framework that the content changed, so it asks
                    // for a fresh write.
                    callback.onLayoutFinished(info, true);
                }
            }
        };

        // Null attributes let the print dialog use its own defaults for paper size and other
        // settings.
        printManager.print(jobName, printAdapter, null);
    }

    /**
     * Runs the normal back handling and then opens the dashboard report with the admin extra. The
     * dashboard is always opened, not just the previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
    }
}
