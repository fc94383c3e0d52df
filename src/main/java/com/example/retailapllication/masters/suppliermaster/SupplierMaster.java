/*
 * Shows the supplier list for the app, company and branch ids held in shared preferences, choosing
 * a phone or tablet layout by screen width. getSupplierData fetches the list once from onCreate
 * into OriginalData, copies it into paginatedData, works out totalPages and then calls
 * setupPagination and loadPage, which show ten rows at a time. Page clicks set currentPage, call
 * loadPage and rebuild the number strip. Typing in the search box replaces the paged adapter with
 * the name matches from OriginalData, and createPDF draws the same list onto one PDF page and
 * hands it to the system print service.
 */
package com.example.retailapllication.masters.suppliermaster;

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
 * The fields hold the session ids read in onCreate, the access flags that are passed to every
 * adapter, and the lists that the search, paging and PDF code read.
 */
public class SupplierMaster extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayout fab;
    LinearLayout CloseEditTextT;

    SharedPreferences getAllGlobalValues;
    int AppId, CompId, BranchId;
    String UserTypeName, AppName_Global, CompName_GLOBAL, BranchName_GLOBAL;
    ImageView FilterT, reprint;
    EditText eSearchT;
    TextView ToolbarText;
    Toolbar suppliertoolbar;

    String Configname, Updateaccess, Deleteaccess, Addaccess;
    /**
     * Null until the first search keystroke. Each keystroke rebuilds it, and the close-filter
     * button shows it.
     */
    private List<SupplierMaterGetResponse> filteredData;
    /**
     * Holds the full server list, which the search filter and createPDF read. It stays empty until
     * a successful response, so a search made earlier matches nothing.
     */
    private List<SupplierMaterGetResponse> OriginalData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Assume your threshold for mobile is < 600dp
        Log.d("ScreenWidth","Width: "+screenWidth);
        // The 600dp limit is turned into pixels so it can be compared with the raw pixel width. At
        // a density of 2 that gives 1200, so an 1080-pixel-wide screen gets the mobile layout.
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600,getApplicationContext());

        if (screenWidth < thresholdWidthPixels) {
            setContentView(R.layout.activity_supplier_master_mobile_screen);
        } else {
            setContentView(R.layout.activity_supplier_master);
        }

        CommonConstatnts.CrashHandler(this);

        recyclerView = findViewById(R.id.recyclerView);
        fab = findViewById(R.id.fab);

        // Keys that were never stored read as 0 or an empty string. These ids are the query
        // arguments that getSupplierData sends.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);

        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);

        OriginalData = new ArrayList<>();


        FilterT = findViewById(R.id.bFilterT);
        CloseEditTextT = findViewById(R.id.closefilterT);
        eSearchT = findViewById(R.id.eFilterT);
        ToolbarText = findViewById(R.id.ToolTextT);
        suppliertoolbar=findViewById(R.id.suppliertoolbar);

        fab.setVisibility(View.VISIBLE);

        // Without a network the fetch is never made. The list, the page strip and the noData view
        // then stay as the layout defines them.
        if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
            getSupplierData();
        } else {
            NetworkConnection.noNetworkError(this, SupplierMaster.class);
        }


        // The access string must have at least four pipe-separated fields: config name, add,
        // update and delete. With fewer fields, the indexing below throws and onCreate stops.
        String st[] = CommonConstatnts.SUPPLIER_ACCESS.split("\\|");
        Configname = st[0].trim();
        Addaccess = st[1].trim();
        Updateaccess = st[2].trim();
        Deleteaccess = st[3].trim();
        // Only an Employee whose config is Supplier has the add button gated. For every other user
        // type, the button's enabled state is left as it was.
        if (UserTypeName.equalsIgnoreCase("Employee")) {
            if (Configname.equalsIgnoreCase("Supplier")) {
                if (Addaccess.equalsIgnoreCase("Y")) {
                    fab.setEnabled(true);
                } else {
                    fab.setEnabled(false);
                }
            }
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
                // Matching is a case-insensitive prefix test on the supplier name. For example,
                // "ab" keeps "Abc Traders" but drops "Cab Co", and empty text keeps every row. The
                // new adapter shows all matches in one unpaged list, and the pagination strip is
                // left showing its old numbers.
                filteredData = new ArrayList<>();

                for (SupplierMaterGetResponse sd : OriginalData) {
                    String strProName = sd.getSuppName();
                    if (strProName.toLowerCase().startsWith(s.toString().toLowerCase())) {
                        filteredData.add(sd);
                    }
                }
                int count = filteredData.size();

                SupplierMasterAdapter adapter = new SupplierMasterAdapter(SupplierMaster.this, filteredData,Configname,Updateaccess,Deleteaccess,UserTypeName);
                recyclerView.setAdapter(adapter);
            }
        });

        // Hides the filter icon and shows the search box and its close button in its place.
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
                // Clearing the text fires afterTextChanged with an empty string. That rebuilds
                // filteredData as the whole list before the adapter below uses it, so this must stay
                // ahead of the adapter line.
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);

                // Shows the unfiltered list from filteredData; the pagination strip is left as it was.
                SupplierMasterAdapter adapter = new SupplierMasterAdapter(SupplierMaster.this, filteredData,Configname,Updateaccess,Deleteaccess,UserTypeName);
                recyclerView.setAdapter(adapter);
            }
        });


        // Opens the add screen in add mode. The "send" extra is what marks it as an add rather
        // than an edit.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SupplierMaster.this, SupplierAddMaster.class);
                i.putExtra("ProductAdmin", "Admin");
                i.putExtra("send", "add");
                startActivity(i);
            }
        });
        ToolbarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // A tap anywhere on the toolbar opens the dashboard report with the "name" extra set to
        // "add".
        suppliertoolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SupplierMaster.this, DashBoardReport.class).putExtra("name", "add"));

            }
        });
    }


    /**
     * Multiplies by the screen density and rounds. For example, 600dp at a density of 2.625
     * becomes 1575 pixels.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * The request runs asynchronously through Retrofit's enqueue. On Android, Retrofit delivers
     * the callbacks on the main thread, so they can touch views directly.
     */
    private void getSupplierData() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<SupplierMasterMainGet> call = request.getapiInterface().getSupplierData(CompId, BranchId, AppId);
        call.enqueue(new Callback<SupplierMasterMainGet>() {
            @Override
            public void onResponse(Call<SupplierMasterMainGet> call, Response<SupplierMasterMainGet> response) {
                if (response.isSuccessful()) {
                    // Replaces the list the search filter works on, so searches only see data
                    // after this response has arrived. A null list is kept as an empty one.
                    OriginalData = response.body().getData();
                    if (OriginalData == null) {
                        OriginalData = new ArrayList<>();
                    }
                    if (OriginalData != null && !OriginalData.isEmpty()) {
                        if (OriginalData != null) {
                            // Rounds the page count up, so 23 suppliers make 3 pages and the last
                            // page holds 3 rows. paginatedData is a separate copy of the list, and
                            // the pages are cut from it.
                            totalPages = (int) Math.ceil((double) OriginalData.size() / PAGE_SIZE);
                            paginatedData = new ArrayList<>(OriginalData);
                            setupPagination();
                            loadPage(1);
                        }
                        // Builds the strip again after loadPage has set currentPage, so the
                        // highlighted number is the page now on screen.
                        setupPagination();
                        findViewById(R.id.noData).setVisibility(View.GONE);
                    } else {
                        // With no suppliers, the list is hidden and the noData view is shown. The
                        // pagination strip is not touched.
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-success HTTP status only shows a toast, and the lists keep whatever
                    // they held before.
                    Toast.makeText(SupplierMaster.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SupplierMasterMainGet> call, Throwable t) {
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
                Log.e("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(SupplierMaster.this, "something Went Wrong", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * currentPage is 1-based and is always clamped by loadPage to the range 1 to totalPages.
     * totalPages stays 1 until a response sets it.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    private static final int PAGE_SIZE = 10;
    private List<SupplierMaterGetResponse> paginatedData = new ArrayList<>();
    private int selectedPage = 1;

    /**
     * Clears the strip and rebuilds it from scratch, in this order: left arrow, up to five page
     * numbers, right arrow. With one page or none, the strip is left empty. Every click handler
     * here calls loadPage and then this method again, so the strip is never updated in place.
     */
    private void setupPagination() {
        LinearLayout paginationLayout = findViewById(R.id.paginationLayout);
        paginationLayout.removeAllViews();

        if (totalPages <= 1) {
            return; // No pagination needed for a single page
        }

        // Parent layout to hold the left arrows
        LinearLayout leftArrowLayout = new LinearLayout(this);
        leftArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination);

        ImageView leftArrow = new ImageView(this);
        leftArrow.setImageResource(R.drawable.noun_left_arrow);
        leftArrow.setPadding(10, 10, 10, 10); // Add padding for better touch area
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5); // Add spacing between arrows
        leftArrow.setLayoutParams(params);
        leftArrowLayout.addView(leftArrow);

        leftArrow.setOnClickListener(v -> {
            // On the first page the left arrow does nothing. The right arrow below also stops at
            // totalPages.
            if (currentPage > 1) {
                currentPage--;
                loadPage(currentPage);
                setupPagination();
            }
        });

        paginationLayout.addView(leftArrowLayout);

        // Determine visible range of pages
        int[] visibleRange = getVisiblePageRange();

        for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
            addPageNumber(paginationLayout, i);
        }

        // Parent layout to hold the right arrows
        LinearLayout rightArrowLayout = new LinearLayout(this);
        rightArrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightArrowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination);

        ImageView rightArrow = new ImageView(this);
        rightArrow.setImageResource(R.drawable.right_arrow);
        rightArrow.setPadding(10, 10, 10, 10); // Add padding for better touch area
        rightArrow.setLayoutParams(params); // Reuse the same LayoutParams for consistency
        rightArrowLayout.addView(rightArrow);

        rightArrow.setOnClickListener(v -> {
            if (currentPage < totalPages) {
                currentPage++;
                loadPage(currentPage);
                setupPagination();
            }
        });

        paginationLayout.addView(rightArrowLayout);
    }

    /**
     * Adds one clickable page number to the strip and highlights it when it is the current page.
     * The rounded background is used only for currentPage, and every other number gets the default
     * pagination background.
     */
    private void addPageNumber(LinearLayout paginationLayout, int pageNumber) {
        TextView pageText = new TextView(this);
        pageText.setText(String.valueOf(pageNumber));
        pageText.setPadding(20, 10, 20, 10);   // Added padding for better touch area
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold));
        pageText.setTextColor(Color.parseColor("#000000"));
        pageText.setGravity(Gravity.CENTER); // Ensure text is centered
        pageText.setBackgroundColor(Color.WHITE); // Default background color

        // Apply rounded background for the current page
        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination); // Rounded background
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination); // Default background
        }

        // Click listener to navigate to the selected page
        pageText.setOnClickListener(v -> {
            // pageNumber was captured when the strip was built. This checks it against the current
            // totalPages at the moment of the click, before the page is loaded.
            if (pageNumber < 1 || pageNumber > totalPages) {
                Log.e("Pagination", "Invalid page number: " + pageNumber);
                return;
            }
            currentPage = pageNumber;
            loadPage(currentPage);
            setupPagination(); // Update the pagination UI
        });

        // Add margins between page numbers
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5); // Add spacing between numbers
        pageText.setLayoutParams(params);

        paginationLayout.addView(pageText);
    }

    /**
     * Returns an inclusive window {start, end} of up to five numbers around currentPage. For 10
     * pages on page 1, start is 1 and end becomes 5. For 10 pages on page 10, start is first 8 and
     * then pulled back to 6, and end is 10.
     */
    private int[] getVisiblePageRange() {
        int startPage = Math.max(1, currentPage - 2);
        int endPage = Math.min(totalPages, currentPage + 2);

        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (endPage - startPage < 4) {
            startPage = Math.max(1, endPage - 4);
        }
        if (endPage - startPage < 4) {
            endPage = Math.min(totalPages, startPage + 4);
        }

        // When there are fewer than five pages, the window covers every page. For example, 3 pages
        // on page 2 gives start max(1, -1) = 1 and end min(3, 5) = 3.
        return new int[]{startPage, endPage};
    }


    /**
     * Clamps the requested page, so asking for page 5 of 3 loads page 3, and records it as
     * currentPage. It then shows rows (page - 1) * 10 up to the list end. For example, page 3 of
     * 23 rows gives start 20 and end min(30, 23) = 23.
     */
    private void loadPage(int page) {
        // Validate page number
        if (page < 1) {
            page = 1;
        }
        if (page > totalPages) {
            page = totalPages;
        }
        currentPage = page;

        // Calculate start and end indices for the page
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, paginatedData.size());

        Log.d("Pagination", "Loading page: " + page + " (start: " + start + ", end: " + end + ")");

        // If the current page data is empty, avoid creating the subList
        if (start >= end || start >= paginatedData.size()) {
            return;
        }

        // Get the list of data for the current page
        List<SupplierMaterGetResponse> pageData = paginatedData.subList(start, end);

        // Update the RecyclerView with the paginated data
        SupplierMasterAdapter adapter = new SupplierMasterAdapter(this, pageData,Configname,Updateaccess,Deleteaccess,UserTypeName);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Re-highlights the page numbers in place without rebuilding the strip. The arrows sit inside
     * LinearLayouts, so the only direct TextView children are page numbers. Every such child must
     * hold only digits, or parseInt throws NumberFormatException.
     */
    private void updatePagination(LinearLayout paginationLayout) {
        for (int i = 0; i < paginationLayout.getChildCount(); i++) {
            View child = paginationLayout.getChildAt(i);
            if (child instanceof TextView) {
                TextView pageNumber = (TextView) child;
                int page = Integer.parseInt(pageNumber.getText().toString());

                if (page == currentPage) {
                    pageNumber.setBackgroundResource(R.drawable.rounded_background_pagination); // Apply rounded background
                } else {
                    pageNumber.setBackgroundResource(R.drawable.default_pagination); // Default background
                }
            }
        }
    }


    private static final int REQUEST_WRITE_PERMISSION = 101;

    /**
     * Draws every supplier in OriginalData onto a single 300 by 600 point page. Each entry takes
     * four steps of 12 on the y axis, so entry n starts at y = 50 + 48 * (n - 1). The 13th entry
     * therefore starts at 626, below the page height. textSize only sets this spacing, and the
     * paint keeps its default text size.
     */
    private void createPDF() {
        PdfDocument pdfDocument = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(300, 600, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        int textSize = 12;
        int startX = 50;
        int startY = 50;

        for (SupplierMaterGetResponse supplier : OriginalData) {
            canvas.drawText("Supplier Name: " + supplier.getSuppName(), startX, startY, paint);
            startY += textSize;
            canvas.drawText("GSTIN: " + supplier.getSuppGSTIN(), startX, startY, paint);
            startY += textSize;
            startY += textSize * 2; // Space between entries
        }

        pdfDocument.finishPage(page);

        // Write PDF to file
        File pdfFile = new File(getExternalFilesDir(null), "supplier_details.pdf");
        try {
            pdfDocument.writeTo(new FileOutputStream(pdfFile));
        } catch (IOException e) {
            e.printStackTrace();
        }
        pdfDocument.close();

        // Print the generated PDF
        printPDF(pdfFile);
    }

    /**
     * Starts a print job whose adapter streams the saved PDF file to the print service unchanged.
     * The job name is the app name followed by " Supplier Details".
     */
    private void printPDF(File pdfFile) {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        String jobName = getString(R.string.app_name) + " Supplier Details";

        PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                try {
                    // Copies the file into the print service's descriptor in 1 KB chunks until
                    // read returns -1. If opening or copying throws, the error is only logged and
                    // the callback is not told.
                    InputStream input = new FileInputStream(pdfFile);
                    OutputStream output = new FileOutputStream(destination.getFileDescriptor());
                    byte[] buf = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }
                    // Reports every page as written, because the file is sent whole whatever range
                    // was requested.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (FileNotFoundException ee) {
                    ee.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
                // A cancelled layout is reported back to the print service, and no document info
                // is built.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }

                // No page count is set, so it stays PrintDocumentInfo.PAGE_COUNT_UNKNOWN. Passing
                // true tells the framework the layout changed, so it asks for the content to be
                // written.
                PrintDocumentInfo info = new PrintDocumentInfo.Builder("supplier_details.pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .build();
                callback.onLayoutFinished(info, true);
            }
        };

        // Passing null attributes lets the print dialog start from its own defaults.
        printManager.print(jobName, printAdapter, null);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen before the dashboard is started with the
        // ProductAdmin extra set to "Admin".
        super.onBackPressed();
        startActivity(new Intent(SupplierMaster.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));

    }
}
