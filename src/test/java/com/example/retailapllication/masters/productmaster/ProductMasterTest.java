/*
 * Tests the tablet ProductMaster list against the stubbed server. Each test starts from openList,
 * which seeds eleven products in a branch of the test instance's own and opens the list as the
 * tablet home does. The helpers name, row and stored tie a product number to its name, its list
 * row and its server record. The tests page through and delete rows, answer the image pick and the
 * USB printer permission for a row's upload and QR print, and open the Excel download with Apache
 * POI to check its sheets, named ranges and drop-down validations.
 */
package com.example.retailapllication.masters.productmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.testutil.UsbPrinter;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The tablet product list (the tablet home's "Product"): pages, deletes, image upload, QR print, import workbook. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ProductMasterTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * JUnit builds a new instance for each test, so every test gets its own suffix and branch from
     * these initialisers.
     */
    private final String n = Long.toString(System.nanoTime() % 1000000);
    /**
     * For a non-negative clock the branch lies between 3900000 and 3999998.
     */
    private final int branch = 3900000 + (int) (System.nanoTime() % 99999);
    private ProductMaster list;
    private RecyclerView rows;

    /** Eleven products of a branch of this test's own (the first with a QR code), and the list opened from the tablet home. */
    @Before
    public void openList() {
        MastersTestSupport.adminOnline();
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        for (int i = 1; i <= 11; i++) {
            // Each product is posted as a one-item array priced 20 + i, so product 1 costs 21 and
            // product 11 costs 31. Only product 1 carries a QRCode, QR followed by n, which the
            // print test looks for.
            StubCalls.post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name(i) + "\","
                    + (i == 1 ? "\"QRCode\":\"QR" + n + "\"," : "") + "\"Size\":1,\"ProdVariantDetails\":[{\"MRP\":" + (20 + i)
                    + ",\"SellPrice\":" + (20 + i) + ",\"AcceptedQty\":5}]}]");
        }
        list = Robolectric.buildActivity(ProductMaster.class, MastersTestSupport.fromHub("Product", ProductMaster.class)).setup().get();
        rows = list.findViewById(R.id.recyclerView);
    }

    private String name(int i) {
        // Zero-pads the number, so product 1 is named PL, n, 01 and product 11 PL, n, 11, both
        // separated by spaces.
        return String.format("PL %s %02d", n, i);
    }

    /** The list's row showing this product, once its page has come in. */
    private View row(String name) {
        AppTest.waitFor(() -> rows.getAdapter().getItemCount() > 0 && NewMobileSalesScreenMobTest.row(rows, R.id.productName, name) != null);
        // The row is matched by its productName text, so the product may sit at any position of
        // the shown page.
        return NewMobileSalesScreenMobTest.row(rows, R.id.productName, name);
    }

    private JsonObject stored(int i) {
        // Reads the server's record by name, so each test sees the ActiveStatus or ProdLogo the
        // screen last posted.
        return MastersTestSupport.find("product", "ProdName", name(i)).get(0).getAsJsonObject();
    }

    @Test
    public void pagesThroughTheProductsAndDeletesOneAndTheCheckedOnes() {
        // The stored list is read first, so the expected page count and the eleventh name come
        // from the same data the screen loads.
        JsonArray all = StubCalls.get("product?CompId=1&BranchId=" + branch + "&AppId=1").getAsJsonArray("data");
        RecyclerView pages = list.findViewById(R.id.pageRecyclerview);
        // Pages hold ten rows, so eleven products give (11 + 9) / 10 = 2 page buttons; adding 9
        // rounds the division up.
        AppTest.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == (all.size() + 9) / 10);
        row(name(1));
        // Page index 1 is the second page, and its first row must be the eleventh stored product.
        StubCalls.row(pages, 1).findViewById(R.id.linearClick).performClick();
        String eleventh = all.get(10).getAsJsonObject().get("ProdName").getAsString();
        AppTest.waitFor(() -> eleventh.contentEquals(((TextView) StubCalls.row(rows, 0).findViewById(R.id.productName)).getText()));

        // delete (made inactive) after the confirmation
        row(name(11)).findViewById(R.id.deletelinear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete marks the product inactive instead of removing it, so its record stays
        // readable with ActiveStatus D.
        AppTest.waitFor(() -> "D".equals(stored(11).get("ActiveStatus").getAsString()));
        // the adapter's reload of this page has come in (the row offers reactivation) before another page is asked for
        AppTest.waitFor(() -> shadowOf(((ImageView) row(name(11)).findViewById(R.id.active)).getDrawable())
                .getCreatedFromResId() == R.drawable.noun_refresh_1241395);

        // the checked rows of page 1, deleted together
        StubCalls.row(pages, 0).findViewById(R.id.linearClick).performClick();
        // Waiting for product 2 makes sure page 1 is back in view before selection mode is turned
        // on.
        row(name(2));
        list.findViewById(R.id.selectProducts).performClick();
        row(name(2)).findViewById(R.id.checkbox).performClick();
        row(name(3)).findViewById(R.id.checkbox).performClick();
        list.findViewById(R.id.deleteSelected).performClick();
        // Product 3, checked last, is awaited, and product 2 is then read directly; product 4 was
        // never checked and must stay A.
        AppTest.waitFor(() -> "D".equals(stored(3).get("ActiveStatus").getAsString()));
        assertEquals("D", stored(2).get("ActiveStatus").getAsString());
        assertEquals("A", stored(4).get("ActiveStatus").getAsString());
    }

    @Test
    public void uploadsARowsImageAndPrintsItsQrCode() throws Exception {
        row(name(5)).findViewById(R.id.uploadLL).performClick();
        // Robolectric records the activity started for a result, so the test reads its intent and
        // replies with receiveResult.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = new File(context.getCacheDir(), "picked.png");
        // A few bytes in a cache file give the picked Uri something to read and upload.
        Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload has finished once the stored ProdLogo holds a path containing /files/.
        AppTest.waitFor(() -> stored(5).has("ProdLogo") && stored(5).get("ProdLogo").getAsString().contains("/files/"));

        UsbDevice printer = UsbPrinter.attach(context);
        // The printer output goes to this file in the app's files directory; deleting it first
        // means any content found later comes from this print.
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        out.delete();
        row(name(1)).findViewById(R.id.printQrCode).performClick();
        // Granting the attached device's permission lets the print requested by the tap go ahead.
        UsbPrinter.allow(list, printer);
        AppTest.waitFor(() -> out.exists() && out.length() > 0);
        String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // Product 1 is the only one seeded with a QR code, so its code and its name must both
        // appear in the printed bytes.
        assertTrue(printed, printed.contains("QR" + n) && printed.contains(name(1)));
    }

    @Test
    public void writesTheProductImportWorkbookWithTheStoredListsToPickFrom() throws Exception {
        // Looks up the TypeId of the Product Category config type, so the category posted next is
        // filed under it and should appear in the workbook's category list.
        String type = StubCalls.get("configType?TypeName=Product%20Category").getAsJsonArray("data").get(0).getAsJsonObject().get("TypeId").getAsString();
        StubCalls.post("configmaster", "{\"ConfigName\":\"Cat PL " + n + "\",\"TypeId\":" + type + "}");
        StubCalls.post("supplier", "{\"AppId\":1,\"CompId\":1,\"BranchId\":" + branch + ",\"SuppName\":\"Supp PL " + n + "\",\"CreatedBy\":1}");
        try {
            File file = downloadTheWorkbook();
            // The name must carry eight digits, an underscore and six digits between ProductData_
            // and .xlsx.
            assertTrue(file.getName(), file.getName().matches("ProductData_\\d{8}_\\d{6}\\.xlsx"));
            try (Workbook book = new XSSFWorkbook(file)) {
                assertEquals("Product Name", book.getSheet("Sheet1").getRow(0).getCell(0).getStringCellValue());
                // Categories are read from column 1 of Sheet2, and units from column 0 of the
                // hiddenUOM sheet.
                assertTrue(column(book.getSheet("Sheet2"), 1).contains("Cat PL " + n));
                assertTrue(column(book.getSheet("hiddenUOM"), 0).contains("Litre"));
                // With one supplier the names fit an explicit list, so one of Sheet1's validations
                // carries the supplier name directly.
                assertTrue(book.getSheet("Sheet1").getDataValidations().stream()
                        .anyMatch(v -> v.getValidationConstraint().getExplicitListValues() != null
                                && java.util.Arrays.asList(v.getValidationConstraint().getExplicitListValues()).contains("Supp PL " + n)));
            }
        } finally {
            // the generator's first, header-only write goes to the working directory (the root on a device, where it fails)
            new File("workbook.xlsx").delete();
        }
    }

    @Test
    public void writesTheProductImportWorkbookForSuppliersPastAnExplicitListsLength() throws Exception {
        // a dozen suppliers: their names together pass the 255 characters an explicit drop-down list may hold
        java.util.List<String> suppliers = new java.util.ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            String name = String.format("Supp PL %s Wholesale Traders %02d", n, i);
            StubCalls.post("supplier", "{\"AppId\":1,\"CompId\":1,\"BranchId\":" + branch + ",\"SuppName\":\"" + name + "\",\"CreatedBy\":1}");
            suppliers.add(name);
        }
        try {
            File file = downloadTheWorkbook();
            try (Workbook book = new XSSFWorkbook(file)) {
                // the Product Type column (16) drops down the suppliers, from the list its formula names
                String formula = book.getSheet("Sheet1").getDataValidations().stream()
                        .filter(v -> v.getRegions().getCellRangeAddresses()[0].getFirstColumn() == 16)
                        .findFirst().get().getValidationConstraint().getFormula1();
                // The validation's formula is a defined name whose range text begins with a sheet
                // name before the '!', which is cut off to open that sheet.
                String range = book.getName(formula).getRefersToFormula();
                // The sheet's first column must list exactly the twelve suppliers, in the order
                // they were posted.
                assertEquals(suppliers, column(book.getSheet(range.substring(0, range.indexOf('!'))), 0));
            }
        } finally {
            new File("workbook.xlsx").delete();
        }
    }

    /** Empties the downloads folder, taps the list's Excel download and gives the workbook once it is written and the latest dialog has closed. */
    private File downloadTheWorkbook() {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The folder is emptied first, so a single file after the tap is the new workbook;
        // listFiles gives null when the folder is missing.
        File[] before = downloads.listFiles();
        if (before != null) for (File f : before) f.delete();
        list.findViewById(R.id.downloadExcel).performClick();
        // Both the file appearing and the latest dialog closing are required before the workbook
        // is read.
        AppTest.waitFor(() -> downloads.listFiles() != null && downloads.listFiles().length == 1
                && !ShadowDialog.getLatestDialog().isShowing());
        return downloads.listFiles()[0];
    }

    private static java.util.List<String> column(Sheet sheet, int column) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Rows with no cell in the column are skipped, and getStringCellValue reads only text
        // cells, so every kept cell must hold a string.
        for (Row r : sheet) if (r.getCell(column) != null) out.add(r.getCell(column).getStringCellValue());
        return out;
    }
}
