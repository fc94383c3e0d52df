/*
 * Robolectric tests of the phone purchase entry page: they pick a supplier, a purchase type, and a
 * product with its variant, fill in the added line's quantity and price, submit, and read back the
 * stored purchase and stock lines from the stub. The page clears its invoice number after a
 * successful submit, so the tests wait for that before they query. One test opens the page
 * directly and the other reaches it from the phone dashboard's purchase button, building it from
 * the intent that button started.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.purchaseentrymaster;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Purchase entry on the phone: a supplier invoice with one received product line adds a stock lot. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseMasterAddPageTest {

    @Test
    public void receiptIsStoredAndAddsStock() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        // Creates the product and the supplier through the test support first, so the drop-downs
        // have them to offer once they load.
        String prodId = MastersTestSupport.product("PE Coffee", "250 g", 300);
        String suppId = MastersTestSupport.supplier("PE Bean Co", "9000000701");

        PurchaseMasterAddPage add = Robolectric.buildActivity(PurchaseMasterAddPage.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        AutoCompleteTextView type = add.findViewById(R.id.purchaseType);
        AutoCompleteTextView supplier = add.findViewById(R.id.selectSupplierSpinner);
        AutoCompleteTextView product = add.findViewById(R.id.searchProductname);
        // All three drop-downs fill asynchronously, and picking before their adapters exist would
        // find no entries.
        AppTest.waitFor(() -> type.getAdapter() != null && supplier.getAdapter() != null && product.getAdapter() != null);
        ((EditText) add.findViewById(R.id.invoiceNumber)).setText("INV-77");
        StubCalls.pick(supplier, "PE Bean Co");
        StubCalls.pick(type, "Credit");
        add.findViewById(R.id.submitclick).performClick();
        // Submitting without a product line sets an error on the product box and stores nothing;
        // the same form is then completed.
        assertEquals("Please Select Product", product.getError().toString());

        StubCalls.pick(product, "PE Coffee(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "250 g");
        RecyclerView lines = add.findViewById(R.id.purchaseEntryAddedproducts);
        View row = StubCalls.row(lines, 0);
        ((EditText) row.findViewById(R.id.quantity)).setText("12");
        ((EditText) row.findViewById(R.id.purchasePrice)).setText("220");
        add.findViewById(R.id.submitclick).performClick();
        // An empty invoice number means the submit succeeded and the form was reset.
        AppTest.waitFor(() -> ((EditText) add.findViewById(R.id.invoiceNumber)).getText().length() == 0);

        JsonObject purchase = MastersTestSupport.find("purchase", "SuppInvoiceNo", "INV-77").get(0).getAsJsonObject();
        assertEquals(suppId, purchase.get("CustSuppId").getAsString());
        double received = 0;
        // Adds up BalanceQty over this product's stock lines that reference the invoice.
        // String.valueOf on the JsonElement gives JSON text with quotes, which are stripped before
        // comparing, and a null reference becomes "null" and never matches.
        for (JsonElement e : StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data")) {
            if ("INV-77".equals(String.valueOf(e.getAsJsonObject().get("Reference")).replace("\"", ""))) received += e.getAsJsonObject().get("BalanceQty").getAsDouble();
        }
        // With nothing sold yet, the balance equals the 12 received.
        assertEquals(12.0, received, 0.001);
    }

    @Test
    public void twoProductsKeepTheirOwnQuantityAndRate() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        // names of their own each try: a rerun (same stand-in) would otherwise find the first try's records
        String tag = Long.toString(System.nanoTime() % 100000);
        String teaId = MastersTestSupport.product("PE2 Tea " + tag, "250 g", 60);
        String sugarId = MastersTestSupport.product("PE2 Sugar " + tag, "1 kg", 20);
        MastersTestSupport.supplier("PE2 Stores " + tag, "9000000702");

        DashBoardScreenNewMobile home = Robolectric.buildActivity(DashBoardScreenNewMobile.class).setup().get();
        home.findViewById(R.id.purchaseEntryButton).performClick();
        PurchaseMasterAddPage add = Robolectric.buildActivity(PurchaseMasterAddPage.class,
                Screens.waitForStart(home, PurchaseMasterAddPage.class)).setup().get();
        AutoCompleteTextView type = add.findViewById(R.id.purchaseType);
        AutoCompleteTextView supplier = add.findViewById(R.id.selectSupplierSpinner);
        AutoCompleteTextView product = add.findViewById(R.id.searchProductname);
        AppTest.waitFor(() -> type.getAdapter() != null && supplier.getAdapter() != null && product.getAdapter() != null);
        ((EditText) add.findViewById(R.id.invoiceNumber)).setText("PE2-" + tag);
        StubCalls.pick(supplier, "PE2 Stores " + tag);
        StubCalls.pick(type, "Credit");
        RecyclerView lines = add.findViewById(R.id.purchaseEntryAddedproducts);
        // Each product and variant pick appends a line, tea at 0 and sugar at 1.
        StubCalls.pick(product, "PE2 Tea " + tag + "(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "250 g");
        ((EditText) StubCalls.row(lines, 0).findViewById(R.id.quantity)).setText("8");
        ((EditText) StubCalls.row(lines, 0).findViewById(R.id.purchasePrice)).setText("40");
        StubCalls.pick(product, "PE2 Sugar " + tag + "(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "1 kg");
        ((EditText) StubCalls.row(lines, 1).findViewById(R.id.quantity)).setText("5");
        ((EditText) StubCalls.row(lines, 1).findViewById(R.id.purchasePrice)).setText("12");
        // Adding the sugar line must leave the tea line's price as typed.
        assertEquals("40", ((EditText) StubCalls.row(lines, 0).findViewById(R.id.purchasePrice)).getText().toString());
        add.findViewById(R.id.submitclick).performClick();
        AppTest.waitFor(() -> ((EditText) add.findViewById(R.id.invoiceNumber)).getText().length() == 0);

        JsonObject purchase = MastersTestSupport.find("purchase", "SuppInvoiceNo", "PE2-" + tag).get(0).getAsJsonObject();
        // 8 × 40 + 5 × 12 = 320 + 60 = 380.
        assertEquals(8 * 40 + 5 * 12, purchase.get("BillAmount").getAsInt());
        String[] ids = {teaId, sugarId};
        int[][] qtyAndRate = {{8, 40}, {5, 12}};
        // The stored product details keep entry order, so index i lines up with ids[i] and
        // qtyAndRate[i].
        for (int i = 0; i < 2; i++) {
            JsonObject line = purchase.getAsJsonArray("ProdDetails").get(i).getAsJsonObject();
            assertEquals(ids[i], line.get("ProdId").getAsString());
            assertEquals(qtyAndRate[i][0], line.get("ReceivedQty").getAsInt());
            assertEquals(qtyAndRate[i][1], line.get("InwardPrice").getAsInt());
        }
    }
}
