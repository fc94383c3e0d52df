/*
 * Robolectric tests of stock inward: the stock list (StockMasterMain) and its add/edit form
 * (StockMasterAdd). Each test first calls MastersTestSupport.adminOnline, then seeds products,
 * suppliers or lots through MastersTestSupport or direct StubCalls posts. Activities are started
 * by a click, and the started intent, taken with Screens.waitForStart, is used to build the next
 * activity. After a submit the tests wait for the return to the list, then read the product's lots
 * from inwarddtl and check the list rows. editFromTheList holds the shared filter, check and
 * edit-click steps of the two edit tests.
 */
package com.example.retailapllication.masters.stockmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Stock inward: a received lot of one product variant from a supplier, with rejects and issues, then the stock list. */
@RunWith(RobolectricTestRunner.class)
public class StockMasterMainTest {

    @Test
    public void inwardLotIsStoredWithItsBalanceAndListed() {
        MastersTestSupport.adminOnline();
        String prodId = MastersTestSupport.product("SM Basmati", "5 kg", 600);
        MastersTestSupport.supplier("SM Grains", "9000000501");

        // The list is opened with the ProductAdmin extra set to "Admin", the same way every list
        // in these tests is opened.
        StockMasterMain main = Robolectric.buildActivity(StockMasterMain.class, new Intent().putExtra("ProductAdmin", "Admin")).setup().get();
        main.findViewById(R.id.fab).performClick();
        // Clicking the fab only records an intent; the add form is built from that intent.
        StockMasterAdd add = Robolectric.buildActivity(StockMasterAdd.class, Screens.waitForStart(main, StockMasterAdd.class)).setup().get();
        MaterialSpinner product = add.findViewById(R.id.productName);
        MaterialSpinner supplier = add.findViewById(R.id.stockSupplier);
        MaterialSpinner variant = add.findViewById(R.id.variantName);
        // Both spinners load asynchronously, so the empty submit below is made only once they hold
        // items; it must be refused for the missing product.
        AppTest.waitFor(() -> !product.getItems().isEmpty() && !supplier.getItems().isEmpty());
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Select Product Name", ShadowToast.getTextOfLatestToast());

        MastersTestSupport.pick(product, "SM Basmati");
        MastersTestSupport.pick(supplier, "SM Grains");
        // Variants load only after a product is picked, so the variant spinner is waited on
        // separately.
        AppTest.waitFor(() -> variant.getItems() != null && !variant.getItems().isEmpty());
        MastersTestSupport.pick(variant, "5 kg");
        ((EditText) add.findViewById(R.id.mrp)).setText("600");
        ((EditText) add.findViewById(R.id.retail)).setText("580");
        ((EditText) add.findViewById(R.id.stockPrice)).setText("500");
        ((EditText) add.findViewById(R.id.recivedQuantity)).setText("10");
        ((EditText) add.findViewById(R.id.acceptedQuantity)).setText("8");
        ((EditText) add.findViewById(R.id.issuedQuantity)).setText("1");
        // Rejected is derived as received minus accepted while the fields are typed: 10 - 8 = 2.
        assertEquals("2", ((EditText) add.findViewById(R.id.rejectedQuantity)).getText().toString());
        // Balance is derived as accepted minus issued: 8 - 1 = 7.
        assertEquals("7", ((EditText) add.findViewById(R.id.balanceQuantity)).getText().toString());
        // the inward date is posted as shown, day first (dd-MM-yyyy), and listed back as that day
        String inwardDate = ((EditText) add.findViewById(R.id.selectDate)).getText().toString();
        add.findViewById(R.id.btn_submit).performClick();
        // A successful submit returns to the list screen.
        Screens.waitForStart(add, StockMasterMain.class);

        JsonObject lot = null;
        // The product may already carry other lots, so the lot is chosen by its received quantity
        // of 10. If several lots match, the last one wins.
        for (var e : StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("ReceivedQty").getAsDouble() == 10) lot = e.getAsJsonObject();
        }
        assertEquals(7.0, lot.get("BalanceQty").getAsDouble(), 0.001);
        assertEquals("5 kg", lot.get("ProdVariantName").getAsString());

        // A new list is built so that it loads the lot just saved.
        StockMasterMain list = Robolectric.buildActivity(StockMasterMain.class, new Intent().putExtra("ProductAdmin", "Admin")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ((EditText) list.findViewById(R.id.eFilterT)).setText("SM Basmati");
        // Filtering by product name leaves exactly one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row title joins the product name with the variant and a quantity in parentheses.
        assertEquals("SM Basmati (5 kg - 1 PCS)", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.productName)).getText().toString());
        assertEquals("7", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.Balanceqty)).getText().toString());
        // The list shows the inward date exactly as the form displayed it before the submit.
        assertEquals(inwardDate, ((TextView) StubCalls.row(rows, 0).findViewById(R.id.inwardDate)).getText().toString());
    }

    /**
     * A product's opening stock (as the phone product form posts it) has no received, rejected or issued count: its edit
     * opens with the received quantity to enter, and the received and issued quantities entered are stored.
     */
    @Test
    public void openingLotOpensForEditAndStoresTheQuantitiesEntered() {
        MastersTestSupport.adminOnline();
        // The nanoTime suffix (0 to 99990) makes the name differ between runs, so the list filter
        // finds only this product.
        String name = "SM Opening " + System.nanoTime() % 99991;
        // The product is posted with a variant carrying only OpeningQty 5, which gives it an
        // opening lot with no received, rejected or issued counts.
        String prodId = StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdName\":\"" + name + "\",\"MRP\":90,\"SellPrice\":90,"
                + "\"CreatedBy\":1,\"ProdVariantDetails\":[{\"MRP\":90,\"SellPrice\":90,\"OpeningQty\":5}]}").get("ProdId").getAsString();

        // An opening lot shows "-" in the rejected column of the list.
        StockMasterAdd edit = editFromTheList(name, R.id.rejectedqty, "-");
        EditText received = edit.findViewById(R.id.recivedQuantity);
        // The received quantity starts empty and stays editable, so it can be entered.
        assertEquals("", received.getText().toString());
        assertEquals(true, received.isFocusable());

        received.setText("5");
        ((EditText) edit.findViewById(R.id.acceptedQuantity)).setText("5");
        ((EditText) edit.findViewById(R.id.issuedQuantity)).setText("2");
        edit.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(edit, StockMasterMain.class);
        // The opening lot is this product's only lot, so the first entry is read.
        JsonObject lot = StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(5, lot.get("ReceivedQty").getAsDouble(), 0.001);
        assertEquals(2, lot.get("IssuedQty").getAsDouble(), 0.001);
    }

    /** An edit counts the balance of a new issue from the lot's accepted quantity (filled in before the watchers). */
    @Test
    public void editedIssueIsCountedFromTheAcceptedQuantity() {
        MastersTestSupport.adminOnline();
        String name = "SM Edit " + System.nanoTime() % 99991;
        String prodId = MastersTestSupport.product(name, "1 kg", 80);
        // The lot is posted with received 10, accepted 8, rejected 2, issued 1 and balance 7.
        StubCalls.post("inwardhdr", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"InwardDate\":\"02-01-2025\",\"ProdId\":\"" + prodId + "\",\"ProdVariantName\":\"1 kg\","
                + "\"MRP\":80,\"SellPrice\":80,\"ReceivedQty\":10,\"AcceptedQty\":8,\"RejectedQty\":2,\"IssuedQty\":1,\"BalanceQty\":7,\"CreatedBy\":1}");

        // The row must show the accepted quantity 8 before the edit is opened.
        StockMasterAdd edit = editFromTheList(name, R.id.acceptedQuantity, "8");
        EditText issued = edit.findViewById(R.id.issuedQuantity);
        issued.setText("3");
        // Balance is counted from the accepted quantity, not from the stored balance: 8 - 3 = 5.
        assertEquals("5", ((EditText) edit.findViewById(R.id.balanceQuantity)).getText().toString());
        // An issue within the accepted quantity raises no field error.
        assertNull(issued.getError());
    }

    /** Searches the stock list (as the hub opens it) for the product, checks its row shows this in that column and opens the row's edit. */
    private static StockMasterAdd editFromTheList(String name, int column, String shown) {
        StockMasterMain list = Robolectric.buildActivity(StockMasterMain.class, new Intent().putExtra("ProductAdmin", "Admin")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ((EditText) list.findViewById(R.id.eFilterT)).setText(name);
        // Checks the given column of the first filtered row before clicking its edit button.
        assertEquals(shown, ((TextView) StubCalls.row(rows, 0).findViewById(column)).getText().toString());
        StubCalls.row(rows, 0).findViewById(R.id.edit).performClick();
        // The edit form is built from the intent that the row's edit click started.
        return Robolectric.buildActivity(StockMasterAdd.class, Screens.waitForStart(list, StockMasterAdd.class)).setup().get();
    }

    /** A manufacture date picked without an expiry date is stored with the lot. */
    @Test
    public void manufactureDateIsStoredWithoutAnExpiryDate() {
        MastersTestSupport.adminOnline();
        String name = "SM Dated " + System.nanoTime() % 99991;
        String prodId = MastersTestSupport.product(name, "2 kg", 300);

        // The add form is built directly with the same extra that the list passes.
        StockMasterAdd add = Robolectric.buildActivity(StockMasterAdd.class, new Intent().putExtra("ProductAdmin", "Admin")).setup().get();
        MaterialSpinner product = add.findViewById(R.id.productName);
        MaterialSpinner variant = add.findViewById(R.id.variantName);
        // The product spinner's items begin with the product name, so the test waits until the new
        // product is listed before picking it.
        AppTest.waitFor(() -> product.getItems() != null && product.getItems().stream().anyMatch(i -> String.valueOf(i).startsWith(name)));
        MastersTestSupport.pick(product, name);
        AppTest.waitFor(() -> variant.getItems() != null && !variant.getItems().isEmpty());
        MastersTestSupport.pick(variant, "2 kg");
        ((EditText) add.findViewById(R.id.mrp)).setText("300");
        ((EditText) add.findViewById(R.id.retail)).setText("290");
        ((EditText) add.findViewById(R.id.recivedQuantity)).setText("4");
        ((EditText) add.findViewById(R.id.acceptedQuantity)).setText("4");
        ((EditText) add.findViewById(R.id.issuedQuantity)).setText("0");
        ((EditText) add.findViewById(R.id.selectFromDate)).setText("05-01-2025");
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, StockMasterMain.class);

        JsonObject lot = null;
        for (var e : StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("ReceivedQty").getAsDouble() == 4) lot = e.getAsJsonObject();
        }
        assertTrue(lot.has("ManufDate"));
        // 05-01-2025 is read day first and stored from 2025-01-05.
        assertTrue(lot.get("ManufDate").getAsString().startsWith("2025-01-05"));
    }

    /** Twelve pages of stock lots: the bar shows five page numbers around the current page, not nearly all of them. */
    @Test
    public void theListShowsFivePageNumbersAroundTheCurrentPage() {
        MastersTestSupport.adminOnline();
        // A fresh branch keeps other tests' lots out of this list.
        int branch = AppTest.fresh(2613000);
        String prodId = StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":" + branch + ",\"ProdName\":\"SM Pager\",\"MRP\":90,"
                + "\"SellPrice\":90,\"CreatedBy\":1}").get("ProdId").getAsString();
        StringBuilder lots = new StringBuilder("[");
        // Posts 120 lots in one array, with received and accepted quantities from 1 to 120. The
        // twelve pages mean ten lots per page.
        for (int i = 1; i <= 120; i++) {
            lots.append(i > 1 ? "," : "").append("{\"AppId\":1,\"CompId\":1,\"BranchId\":").append(branch).append(",\"ProdId\":\"").append(prodId).append("\"")
                    .append(",\"InwardDate\":\"2026-01-05\",\"MRP\":90,\"SellPrice\":90,\"ReceivedQty\":").append(i).append(",\"AcceptedQty\":").append(i).append(",\"CreatedBy\":1}");
        }
        StubCalls.post("inwardhdr", lots.append("]").toString());
        // The stored branch id makes the list load only the lots of that fresh branch.
        ApplicationProvider.getApplicationContext().getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();

        StockMasterMain list = Robolectric.buildActivity(StockMasterMain.class, new Intent().putExtra("ProductAdmin", "Admin")).setup().get();
        MastersTestSupport.assertFivePagesAroundTheCurrent(list);
    }
}
