/*
 * Shows the supplier list for the app, company and branch ids kept in shared preferences. The list
 * is fetched with an asynchronous Retrofit call and shown ten rows per page in a RecyclerView,
 * with a page bar built in code. OriginalData holds the response and paginatedData is a copy that
 * loadPage slices. currentPage and totalPages are shared by loadPage, setupPagination and the
 * click listeners, which reload the page and rebuild the bar after each change. A search box
 * filters by name prefix, navigation picks one of two dashboards from the "key_name" extra, and a
 * separate path draws suppliers into a PDF and hands it to the print framework.
 */
package com.example.retailapllication.SupplierMasterMobile;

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
import com.example.retailapllication.bean.SupplierMasterMainGet;
import com.example.retailapllication.bean.SupplierMaterGetResponse;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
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

public class SupplierMainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayout fab;
    int AppId;
    int CompId;
    int BranchId;
    String UserTypeName;
    Intent intent;
    SharedPreferences getAllGlobalValues;
    /**
     * Full supplier list from the last successful response. It starts empty, so the search filter
     * finds nothing until data arrives, and createPDF reads it too.
     */
    private List<SupplierMaterGetResponse> OriginalData=new ArrayList<>();
    String AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;
    String Configname,Addaccess,Updateaccess,Deleteaccess;
    EditText eSearchT;
    TextView ToolbarText;
    /**
     * Rebuilt on every search edit, so it only ever holds the matches for the current text.
     */
    private List<SupplierMaterGetResponse> filteredData;
    ImageView back;
    LinearLayout suppliertoolbar;
    /**
     * Holds the "key_name" extra. It decides which dashboard the back actions open and is passed
     * on to the add form.
     */
    String value="";

    /**
     * Copy of OriginalData that loadPage slices into pages. It is replaced only when a new
     * response arrives.
     */
    private List<SupplierMaterGetResponse> paginatedData = new ArrayList<>();
    /**
     * Rows per page. It sets both the page count and the slice bounds in loadPage.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page being shown. loadPage clamps it and the page bar highlights it.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    private int selectedPage = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ids and names come from the shared preference file. Missing int keys read as 0 and
        // missing strings as "", so the request below may go out with zero ids.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_main);
        CommonConstatnts.CrashHandler(this);
        recyclerView = findViewById(R.id.recyclerView);
        fab = findViewById(R.id.fab);
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: "+AppId+"~"+CompId+"~"+BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);
        OriginalData=new ArrayList<>();
        eSearchT=findViewById(R.id.eFilterT);
        ToolbarText=findViewById(R.id.ToolTextT);

        suppliertoolbar=findViewById(R.id.suppliertoolbar);
        back=findViewById(R.id.back);

        fab.setVisibility(View.VISIBLE);
        // Without a network the supplier request is never made, and the list stays empty until the
        // activity is created again.
        if (NetworkConnection.isNetworkAvailable(getBaseContext())){
        getSupplierData();
    }else {
        NetworkConnection.noNetworkError(SupplierMainActivity.this,SupplierMainActivity.class);
    }

        // The access constant must split on "|" into at least four fields (name, add, update,
        // delete), or indexing the parts throws. The update and delete flags are only passed on to
        // the adapter.
        String [] parts=CommonConstatnts.SUPPLIER_ACCESS.split("\\|");
        Configname=parts[0].trim();
        Addaccess=parts[1].trim();
        Updateaccess=parts[2].trim();
        Deleteaccess=parts[3].trim();

        // Only employees with a "Supplier" config get the add button switched by the add flag. For
        // every other user its enabled state is left as the layout sets it.
        if (UserTypeName.equalsIgnoreCase("Employee") && Configname.equalsIgnoreCase("Supplier")){
            if (Addaccess.equalsIgnoreCase("Y")){
                fab.setEnabled(true);
            }else{
                fab.setEnabled(false);
            }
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
                // Runs after each edit and scans the whole OriginalData, not just the current
                // page.
                filteredData=new ArrayList<>();
                for (SupplierMaterGetResponse data:OriginalData) {
                    // Case-insensitive prefix match: typing "AB" keeps names beginning "ab", "Ab"
                    // or "AB". Empty text matches every supplier.
                    if (data.getSuppName().toLowerCase().startsWith(editable.toString().toLowerCase())){
                        filteredData.add(data);
                    }
                }


               filteredData.size();
                // A new adapter is set over all matches at once, not a ten-row slice. The page bar
                // and currentPage are left as they were.
                SupplierMasterAdapterMobile adapter = new SupplierMasterAdapterMobile(SupplierMainActivity.this, filteredData,Configname,Updateaccess,Deleteaccess,UserTypeName);
                recyclerView.setAdapter(adapter);
            }
        });

        intent=getIntent();
        // getStringExtra gives null when the extra is absent. The comparisons below put the
        // literal first, so null simply falls to DashboardScreenMobile.
        value=intent.getStringExtra("key_name");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;

                // Same dashboard choice as onBackPressed, so both back paths land on the same
                // screen.
                if ("Advance Pro".equalsIgnoreCase(value)) {
                    intent = new Intent(SupplierMainActivity.this, DashBoardScreenNewMobile.class);
                } else {
                    intent = new Intent(SupplierMainActivity.this, DashboardScreenMobile.class);
                }

                startActivity(intent);

                // Called after startActivity so the slide animation applies to this transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creating intent to start the SupplierMasterMobile activity
                Intent intent = new Intent(SupplierMainActivity.this, SupplierMasterMobile.class);

// Adding extra parameters to the intent
                intent.putExtra("ProductAdmin", "Admin"); // Key-value pair for ProductAdmin
                // "add" puts the form in create mode, and key_name is passed on so the form knows
                // the same dashboard flavour.
                intent.putExtra("send", "add");           // Key-value pair for send action
                intent.putExtra("key_name", value);
// Starting the activity with the provided intent
                startActivity(intent);
            }
        });
        ToolbarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Unlike the back arrow, the toolbar always opens DashboardScreenMobile, whatever value
        // holds.
        suppliertoolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start the DashboardScreenMobile activity
                Intent intent = new Intent(SupplierMainActivity.this, DashboardScreenMobile.class);
                startActivity(intent);
            }
        });
}

/**
 * Converts dp to pixels with the screen density and rounds to the nearest pixel. For example, 10
 * dp at density 2.75 gives 27.5, which rounds to 28.
 */
private int dpToPx(int dp) {
    float actualDP = getResources().getDisplayMetrics().density;
    return Math.round(dp * actualDP);
}

    private void getSupplierData() {
        APIClientNew request = APIClientNew.getapiClient();
        // The three ids read in onCreate go out as the query. enqueue runs the call off the main
        // thread, and Retrofit on Android delivers the callbacks on the main thread, so they may
        // touch views.
        Call<SupplierMasterMainGet> call = request.getapiInterface().getSupplierData(CompId, BranchId, AppId);

        call.enqueue(new Callback<SupplierMasterMainGet>() {
            @Override
            public void onResponse(Call<SupplierMasterMainGet> call, Response<SupplierMasterMainGet> response) {
                if (response.isSuccessful()) {
                    // A null data list is kept as an empty one, so the search loop can read it;
                    // the check below then shows the no-data view.
                    OriginalData = response.body().getData();
                    if (OriginalData == null) {
                        OriginalData = new ArrayList<>();
                    }

                    // Check if OriginalData is not null and not empty
                    if (OriginalData != null && !OriginalData.isEmpty()) {
                        if (OriginalData != null) {
                            // Page count rounds up: 23 suppliers give ceil(2.3) = 3 pages, the
                            // last holding 3 rows.
                            totalPages = (int) Math.ceil(OriginalData.size() / (double) PAGE_SIZE);
                            // Copying decouples the slices from OriginalData, so later
                            // reassignment of OriginalData leaves the pages intact.
                            paginatedData = new ArrayList<>(OriginalData);  // Create a new paginated list
                            setupPagination();
                            // loadPage(1) resets currentPage. The setupPagination call after it
                            // rebuilds the bar so page 1 is highlighted.
                            loadPage(1);
                    }

                        // Setup pagination after data is loaded
                        setupPagination();

                        // The no-data view is hidden here, but the RecyclerView is only made
                        // visible by the layout itself.
                        findViewById(R.id.noData).setVisibility(View.GONE);
                    } else {
                        // An empty or missing list hides the list and shows the no-data view. The
                        // page bar is not rebuilt in this branch.
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    }
                } else {
                    // Non-2xx replies only show a toast. OriginalData and the current page keep
                    // their earlier contents.
                    Toast.makeText(SupplierMainActivity.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SupplierMasterMainGet> call, Throwable t) {
                // onFailure covers transport errors and body conversion errors. Both are logged
                // with the request URL before the toast.
                Log.d("Onfailutresa", "onFailure: " + t.toString()+"~"+call.request().url());
                Log.e("Onfailutresa", "onFailure: " + t.toString()+"~"+call.request().url());

                Toast.makeText(SupplierMainActivity.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Rebuilds the whole page bar from currentPage and totalPages: a left arrow, up to five page
     * numbers, then a right arrow. Every click handler changes currentPage, calls loadPage and
     * then calls this again, so it must run after currentPage is updated.
     */
    private void setupPagination() {
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
        // Removing the old children first keeps repeated calls from stacking duplicate bars.
        paginationLayout.removeAllViews();

        if (totalPages <= 1) {
            // A single page or no data leaves the bar empty, so no arrows appear.
            return; // Don't show pagination if there is only one page or no pages
        }

        // Add a left arrow
        LinearLayout leftArrowLayout = new LinearLayout(this);
        leftArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination);  // Set your background

        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow);  // Your left arrow icon
        leftArrow.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding here are raw pixels, so their size on screen varies with density.
        params.setMargins(5, 5, 5, 5);
        leftArrow.setLayoutParams(params);

// Add the left arrow to the layout
        leftArrowLayout.addView(leftArrow);

// Set click listener for the left arrow
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 1 the click does nothing and the bar is not rebuilt.
                if (currentPage > 1) {
                    currentPage--;
                    loadPage(currentPage);  // Load previous page
                    setupPagination();  // Refresh pagination UI
                }
            }
        });

// Add the left arrow layout to the pagination layout
        paginationLayout.addView(leftArrowLayout);

        // Add page numbers
        int[] visibleRange = getVisiblePageRange();
        // Adds one number view per page in the window, both ends inclusive.
        for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
            addPageNumber(paginationLayout, i);
        }

        LinearLayout rightArrowLayout = new LinearLayout(this);
        rightArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination);  // Set your background

        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow);  // Your right arrow icon
        rightArrow.setPadding(10, 10, 10, 10);
        // The right arrow reuses the left arrow's LayoutParams object, so both get the same 5 px
        // margins.
        rightArrow.setLayoutParams(params);
        rightArrowLayout.addView(rightArrow);

// Set click listener for the right arrow
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the click does nothing.
                if (currentPage < totalPages) {
                    currentPage++;
                    loadPage(currentPage);  // Load next page
                    setupPagination();  // Refresh pagination UI
                }
            }
        });

// Add the right arrow layout to the pagination layout
        paginationLayout.addView(rightArrowLayout);
    }

    /**
     * Creates one page number view, marked with the selected background when it equals
     * currentPage. Its click jumps straight to that page.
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

// Set the background based on whether it's the selected page or not
        if (pageNumber == currentPage) {
            // setBackgroundResource replaces the white colour set just above, so the drawable
            // decides the final look.
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination);  // Selected page background
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination);  // Default background for other pages
        }

// Set click listener for each page number
        pageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageNumber comes from the visible window, which lies within 1..totalPages. The
                // else branch only logs.
                if (pageNumber >= 1 && pageNumber <= totalPages) {
                    currentPage = pageNumber;
                    loadPage(currentPage);  // Load selected page data
                    setupPagination();  // Refresh the pagination UI to reflect the current page
                } else {
                    Log.e("Pagination", "Invalid page number: " + pageNumber);
                }
            }
        });

// Set layout params with margins
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        pageText.setLayoutParams(params);

// Add the page number to the pagination layout
        paginationLayout.addView(pageText);
    }
    private int[] getVisiblePageRange() {
        // Centres a window of up to five pages on currentPage. With 12 pages and page 12 current,
        // start 10 and end 12 differ by 2, so start moves back to 8, giving 8 to 12. With 3 pages
        // the window is 1 to 3.
        int start = Math.max(1, currentPage - 2);
        int end = Math.min(totalPages, currentPage + 2);

        // Near the last page the start is pulled back so the window still holds up to five
        // numbers.
        if (end - start < 4) {
            start = Math.max(1, end - 4);
        }
        // Near the first page the end is pushed out so the window still holds up to five
        // numbers: with 12 pages and page 2 current, the window becomes 1 to 5.
        if (end - start < 4) {
            end = Math.min(totalPages, start + 4);
        }

        return new int[]{start, end};
    }
    /**
     * Shows one page of paginatedData and records it as currentPage. It does not touch the page
     * bar, so callers rebuild that themselves.
     */
    private void loadPage(int page) {
        // Ensure the page number is within valid range
        if (page < 1) {
            // Out-of-range requests are clamped: page 0 becomes 1, and 5 of 3 becomes 3.
            page = 1;
        }
        if (page > totalPages) {
            page = totalPages;
        }

        // Update the current page and calculate start and end indices
        currentPage = page;
        // Zero-based slice bounds. On page 3 of 23 rows, start is 20 and end is min(30, 23) = 23.
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, paginatedData.size());

        // Log debug information
        Log.d("Pagination", "Loading page: " + page + " (start: " + start + ", end: " + end + ")");

        // Check if start and end indices are valid
        if (start >= end || start >= paginatedData.size()) {
            // If the slice is empty, the previous adapter stays on screen, though currentPage was
            // already updated above.
            return;  // Exit if there is no more data to display
        }

        // Create a sublist for the current page
        List<SupplierMaterGetResponse> pageData = paginatedData.subList(start, end);

        // Initialize the adapter with the paginated data
        SupplierMasterAdapterMobile adapter = new SupplierMasterAdapterMobile(
                this,
                pageData, // Only show the data for the current page
                Configname,
                Updateaccess,
                Deleteaccess,
                UserTypeName
        );

        // Set up RecyclerView with the adapter
        recyclerView.setHasFixedSize(true);
        // A new layout manager is attached on each page load, along with the new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Recolours number views in place, without rebuilding the bar. The arrows are LinearLayouts
     * and are skipped. Any other TextView child must hold an integer, or parseInt throws
     * NumberFormatException.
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
    /**
     * Draws every supplier's name and GSTIN onto one page of 300 by 600 units, writes it to a file
     * and then starts printing it.
     */
    private void createPDF() {
        PdfDocument document = new PdfDocument();

        // Define the page information
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(300, 600, 1).create();

        // Start a page
        PdfDocument.Page page = document.startPage(pageInfo);

        // Get the canvas of the page
        Canvas canvas = page.getCanvas();

        // Create paint object for drawing text
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);

        // Define starting position
        int x = 50, y = 50;

        // Define text size and spacing
        int textSize = 12;
        // Each supplier uses 12 + 12 + 24 = 48 units of height. The first name sits at y = 50, the
        // second at 98 and the third at 146.
        int spacing = textSize * 2;

        // Iterate through supplier details
        for (SupplierMaterGetResponse data : OriginalData) {
            // Draw supplier name
            canvas.drawText("Supplier Name: " + data.getSuppName(), x, y, paint);
            y += textSize;

            // Draw GSTIN
            canvas.drawText("GSTIN: " + data.getSuppGSTIN(), x, y, paint);
            y += textSize;

            // Increase y to move to the next supplier detail block
            y += spacing;
        }

        // Finish the page
        document.finishPage(page);

        // Define the output file
        File pdfFile = new File(getExternalFilesDir(null), "supplier_details.pdf");
        try {
            // A write error is only printed. The document is still closed and printPDF still runs
            // with whatever file exists.
            document.writeTo(new FileOutputStream(pdfFile));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Close the document
        document.close();

        // Print the PDF
        printPDF(pdfFile);
    }

    /**
     * Prints an existing PDF file through the system PrintManager. The adapter reports the file as
     * one finished document and copies its bytes when the framework asks.
     */
    private void printPDF(File pdfFile) {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // The job name shown in the print queue is the app name followed by " Supplier Details".
        String jobName = getString(R.string.app_name) + " Supplier Details";

        // Create a print adapter
        PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                try {
                    InputStream input = new FileInputStream(pdfFile);
                    OutputStream output = new FileOutputStream(destination.getFileDescriptor());
                    byte[] buf = new byte[1024];
                    int bytesRead;
                    // Copies the file into the print destination in 1 KB chunks until read returns
                    // -1 at end of file.
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }
                    // Reports all pages as written, which matches copying the whole file
                    // unchanged.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (FileNotFoundException e) {
                    // On an error, neither onWriteFinished nor onWriteFailed is called, so the
                    // framework gets no write result.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                // Honours a cancellation from the framework before building any layout info.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }

                // Define print document info
                PrintDocumentInfo info = new PrintDocumentInfo.Builder("supplier_details.pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .build();
                // true tells the framework the content changed, so it asks onWrite for fresh
                // output.
                callback.onLayoutFinished(info, true);
            }
        };

        // Start print job with the PrintManager
        printManager.print(jobName, printAdapter, null);
    }

    /**
     * super.onBackPressed() finishes this activity first. A dashboard is then started with the
     * same choice as the toolbar back arrow, with its slide animation.
     */
    @Override
    public void onBackPressed() {
        Intent intent;

        super.onBackPressed();
        if ("Advance Pro".equalsIgnoreCase(value)) {
            intent = new Intent(this, DashBoardScreenNewMobile.class);
        } else {
            intent = new Intent(this, DashboardScreenMobile.class);
        }

        startActivity(intent);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
