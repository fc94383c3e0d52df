/*
 * Drives the supplier-to-product mapping screen under Robolectric against data posted through
 * StubCalls, then checks results by reading the mappings back from the same calls. Each test posts
 * its own suppliers and products, builds the activity with the "key_name" extra, and acts on the
 * screen's views. The helpers chain: mapInTheDialog opens the dialog through openTheDialog, picks
 * a supplier and a product found by entry, and submits. mappingStatus reads the stored status of a
 * supplier's first mapping. Waits on server answers go through AppTest.waitFor conditions rather
 * than fixed delays.
 */
package com.example.retailapllication.masters.SupplierProdMapping;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: supplier-to-product mappings; the phone "Product Mapping" item opens this screen (its
 * MobileSupplierprodmapmain is this class): list, filter by supplier, deactivate.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierprodmapmainTest {

    /**
     * Both suppliers are mapped to the one rice product, so the unfiltered list holds at least two
     * rows. Picking Agro Supplier must narrow it to exactly one. Deleting that row must flip only
     * Agro's mapping to "D", while Mill Supplier's stays "A".
     */
    @Test
    public void mappingsAreFilteredBySupplierAndDeactivated() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        String agro = id(StubCalls.post("supplier", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"SuppName\":\"Agro Supplier\"}"), "SuppId");
        String other = id(StubCalls.post("supplier", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"SuppName\":\"Mill Supplier\"}"), "SuppId");
        String rice = id(StubCalls.post("product", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Basmati Rice\"}"), "ProdId");
        for (String supplier : new String[] {agro, other}) {
            StubCalls.post("supplierproductmapping", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"SuppId\":\"" + supplier
                    + "\",\"ProdId\":\"" + rice + "\"}");
        }
        Supplierprodmapmain screen = Robolectric.buildActivity(Supplierprodmapmain.class,
                new Intent(context, Supplierprodmapmain.class).putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView list = screen.findViewById(R.id.supplyerrecycle);
        AutoCompleteTextView supplier = screen.findViewById(R.id.supplierspinner);
        // Waits until the supplier field has an adapter and the list shows both mappings, so the
        // pick below filters a full list.
        AppTest.waitFor(() -> supplier.getAdapter() != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        StubCalls.pick(supplier, "Agro Supplier");
        assertEquals(1, list.getAdapter().getItemCount());
        View row = StubCalls.row(list, 0);
        assertEquals("Basmati Rice", ((TextView) row.findViewById(R.id.prodname)).getText().toString());
        row.findViewById(R.id.deleted).performClick();
        // The status is read back through StubCalls until the delete is stored, instead of being
        // inferred from the row list.
        AppTest.waitFor(() -> "D".equals(mappingStatus(agro)));
        assertEquals("A", mappingStatus(other));
    }

    /**
     * A product picked in the dialog for Dairy Supplier must come back as that supplier's first
     * mapping, carrying the posted ProdId and the status "A".
     */
    @Test
    public void productsPickedInTheDialogAreMappedToTheSupplier() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        String dairy = id(StubCalls.post("supplier", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"SuppName\":\"Dairy Supplier\"}"), "SuppId");
        String paneer = id(StubCalls.post("product", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Fresh Paneer\"}"), "ProdId");
        Supplierprodmapmain screen = Robolectric.buildActivity(Supplierprodmapmain.class,
                new Intent(context, Supplierprodmapmain.class).putExtra("key_name", "Advance Pro")).setup().get();
        mapInTheDialog(screen, "Dairy Supplier", "Fresh Paneer");

        // mappingStatus gives null while the supplier has no mapping, so a non-null value marks
        // the save as stored.
        AppTest.waitFor(() -> mappingStatus(dairy) != null);
        JsonElement row = StubCalls.get("SupplierProductMapping?compId=1&branchId=1&appId=1&SuppId=" + dairy)
                .getAsJsonArray("data").get(0);
        assertEquals(paneer, row.getAsJsonObject().get("ProdId").getAsString());
        assertEquals("A", mappingStatus(dairy));
    }

    /**
     * Maps once and waits for the dialog to close, then opens it again. It checks that the
     * reopened supplier list holds each supplier once, and that the second save goes to the
     * supplier picked.
     */
    @Test
    public void aSecondMappingAfterASaveGoesToTheSupplierPicked() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // For example, a nanoTime of 123456789 gives 123456789 % 9999 = 9135, so the names end in
        // " 9135".
        String tag = " " + System.nanoTime() % 9999; // suppliers and products of their own each try
        String spice = id(StubCalls.post("supplier", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"SuppName\":\"Spice Supplier" + tag + "\"}"), "SuppId");
        String herb = id(StubCalls.post("supplier", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"SuppName\":\"Herb Supplier" + tag + "\"}"), "SuppId");
        // Clove Buds' id is not kept; the first mapping is checked through Spice Supplier's status
        // instead.
        StubCalls.post("product", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Clove Buds" + tag + "\"}");
        String basil = id(StubCalls.post("product", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Basil Leaves" + tag + "\"}"), "ProdId");
        Supplierprodmapmain screen = Robolectric.buildActivity(Supplierprodmapmain.class,
                new Intent(context, Supplierprodmapmain.class).putExtra("key_name", "Advance Pro")).setup().get();

        Dialog first = mapInTheDialog(screen, "Spice Supplier" + tag, "Clove Buds" + tag);
        // the screen closes the dialog on the save's answer
        AppTest.waitFor(() -> !first.isShowing());
        assertEquals("A", mappingStatus(spice));
        // the dialog opened again after the save offers the suppliers once each, and maps to the one picked
        Dialog dialog = mapInTheDialog(screen, "Herb Supplier" + tag, "Basil Leaves" + tag);
        AutoCompleteTextView suppliers = dialog.findViewById(R.id.supplierpopupspinner);
        // Counts exact matches of the Herb name among the reopened dialog's supplier entries; the
        // assert demands one, so a duplicated entry fails the test.
        int listed = 0;
        for (int i = 0; i < suppliers.getAdapter().getCount(); i++) if (("Herb Supplier" + tag).equals(suppliers.getAdapter().getItem(i))) listed++;
        assertEquals(1, listed);
        AppTest.waitFor(() -> mappingStatus(herb) != null);
        JsonElement row = StubCalls.get("SupplierProductMapping?compId=1&branchId=1&appId=1&SuppId=" + herb)
                .getAsJsonArray("data").get(0);
        assertEquals(basil, row.getAsJsonObject().get("ProdId").getAsString());
    }

    /**
     * Retail 50 is not below an MRP of 0.5, so once ".5" is in place the retail field must carry
     * the error text.
     */
    @Test
    public void anMrpTypedFromItsDecimalPointIsCheckedAgainstTheRetailPrice() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        StubCalls.post("supplier", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"SuppName\":\"Nuts Supplier\"}");
        Supplierprodmapmain screen = Robolectric.buildActivity(Supplierprodmapmain.class,
                new Intent(context, Supplierprodmapmain.class).putExtra("key_name", "Advance Pro")).setup().get();
        Dialog dialog = openTheDialog(screen);
        StubCalls.pick(dialog.findViewById(R.id.supplierpopupspinner), "Nuts Supplier");
        dialog.findViewById(R.id.addproduct).performClick();
        Dialog quickAdd = ShadowDialog.getLatestDialog();
        EditText retail = quickAdd.findViewById(R.id.retail);
        retail.setText("50");
        // the MRP as it is typed: ".5" begins with the point alone
        EditText mrp = quickAdd.findViewById(R.id.mrp);
        // Setting "." first passes the field through the same point-only text that typing does.
        // The check must still run on the later ".5".
        mrp.setText(".");
        mrp.setText(".5");
        assertEquals("Retail price must be less than MRP", String.valueOf(retail.getError()));
    }

    /** Opens the mapping dialog once the suppliers loaded at start are there (they are read as it opens). */
    private static Dialog openTheDialog(Supplierprodmapmain screen) {
        // A one-element array, because the lambda can only capture effectively final locals yet
        // must hand the dialog it opened back out.
        Dialog[] dialog = {null};
        AppTest.waitFor(() -> {
            // If the check runs again because the suppliers were not there yet, the previous
            // dialog is closed first. The fab then opens a fresh one that reads the list anew.
            if (dialog[0] != null) dialog[0].dismiss();
            screen.findViewById(R.id.fab).performClick();
            dialog[0] = ShadowDialog.getLatestDialog();
            AutoCompleteTextView s = dialog[0].findViewById(R.id.supplierpopupspinner);
            // True only once the newly opened dialog's supplier field has an adapter with at least
            // one entry.
            return s.getAdapter() != null && s.getAdapter().getCount() > 0;
        });
        return dialog[0];
    }

    /** Maps the product to the supplier in a newly opened mapping dialog and submits it; gives the dialog. */
    private static Dialog mapInTheDialog(Supplierprodmapmain screen, String supplier, String productName) {
        Dialog dialog = openTheDialog(screen);
        StubCalls.pick(dialog.findViewById(R.id.supplierpopupspinner), supplier);
        AutoCompleteTextView product = dialog.findViewById(R.id.prodsplinner);
        AppTest.waitFor(() -> product.getAdapter() != null && product.getAdapter().getCount() > 0);
        // Entries are found by the prefix "name - ", and the full text of the matching entry is
        // what gets picked.
        StubCalls.pick(product, String.valueOf(product.getAdapter().getItem(entry(product, productName + " - "))));
        // Fetches row 0 of the dialog's added-products list through StubCalls.row, so that list
        // has its first row laid out before submit is clicked.
        StubCalls.row((RecyclerView) dialog.findViewById(R.id.addsupprodrecycle), 0);
        dialog.findViewById(R.id.submitbutton).performClick();
        return dialog;
    }

    /** Position of the first drop-down entry that starts with the text. */
    private static int entry(AutoCompleteTextView field, String text) {
        // Scans in adapter order and returns the first prefix match. With no match it fails the
        // test with an AssertionError naming the text.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (String.valueOf(field.getAdapter().getItem(i)).startsWith(text)) return i;
        }
        throw new AssertionError("no entry " + text);
    }

    private static String id(com.google.gson.JsonObject answer, String field) {
        return answer.get(field).getAsString();
    }

    /**
     * The loop returns on its first element, so this reads ActiveStatus of the first mapping
     * returned for the supplier. It gives null when the "data" array is empty.
     */
    private static String mappingStatus(String supplier) {
        for (JsonElement e : StubCalls.get("SupplierProductMapping?compId=1&branchId=1&appId=1&SuppId=" + supplier)
                .getAsJsonArray("data")) {
            return e.getAsJsonObject().get("ActiveStatus").getAsString();
        }
        return null;
    }
}
