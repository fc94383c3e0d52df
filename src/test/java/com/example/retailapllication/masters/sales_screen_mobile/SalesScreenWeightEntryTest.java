/*
 * Covers items entered outside the side menu: a product in Kg opens a weight form where size and
 * amount drive each other, and products in PCS are added and changed straight from the
 * search-result list. It also covers the checkout dialog of NewMobileSalesScreenMob, which edits
 * bill lines. Before each test, the Admin session is stored with branch 7600; product creates a
 * unit-based product with 5 percent tax in that branch, and search types a name and waits for its
 * result row. Tests check the form's computed fields, the cart total, the per-tab selection data
 * and, once, the stored order line.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedStoredTabDataAdapter;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Product entry on the sales screens outside the side menu: a product sold by weight (Kg) by weight and by amount,
 * the search-result list under the search field, and the bill lines of NewMobileSalesScreenMob's checkout.
 * Branch 7600 of company 1.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesScreenWeightEntryTest {
    /**
     * Products are posted under this branch and the screen gets the same branch through the stored
     * session, so the two must agree for the search to find them.
     */
    private static final int BRANCH = 7600;

    @Before
    public void signIn() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // commit saves synchronously, so the branch is in place before any activity is built.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, BRANCH).commit();
    }

    /** A product of the branch in the unit named (size 1, 5% tax, 10 in stock) at the sell price. */
    private static String product(String name, String unit, int sellPrice) {
        // Looks up the id of the named unit; the unit must exist, or get(0) fails.
        String uom = get("configmaster?TypeName=Unit%20Of%20Measure&ConfigName=" + unit).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("ConfigId").getAsString();
        // Each call posts a fresh GST5 tax at 5 percent and links the product to its id.
        String tax = post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxIdName\":\"GST5\",\"TaxPercentage\":5}")
                .get("TaxId").getAsString();
        // The MRP is the sell price plus 5, so a bill that shows the sell price can be told apart
        // from one that shows the MRP.
        return post("product", "[{\"CompId\":1,\"BranchId\":" + BRANCH + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"UOM\":" + uom + ",\"TaxId\":\"" + tax + "\",\"ProdVariantDetails\":[{\"ProdVariantName\":\"Regular\","
                + "\"SellPrice\":" + sellPrice + ",\"MRP\":" + (sellPrice + 5) + ",\"AcceptedQty\":10}]}]").get("ProdId").getAsString();
    }

    private static String cartTotal(SalesScreenMobile screen) {
        return ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString();
    }

    /** Types the name in the search field and waits for its row in the search-result list. */
    private static RecyclerView search(SalesScreenMobile screen, String name) {
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView searched = screen.findViewById(R.id.searchedProductRecycler);
        // The list is shown only while there is search text, and its rows load later, so the wait
        // checks the adapter, the visibility and the named row.
        AppTest.waitFor(() -> searched.getAdapter() != null && searched.getVisibility() == View.VISIBLE
                && NewMobileSalesScreenMobTest.row(searched, R.id.SM_productName, name) != null);
        return searched;
    }

    @Test
    public void weighedProductIsSoldByTheWeightTyped() {
        String name = "Loose Rice " + System.nanoTime() % 1000000;
        String prodId = product(name, "Kg", 60);
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        // For a product in Kg, the add button opens the weight form instead of billing at once.
        NewMobileSalesScreenMobTest.row(search(screen, name), R.id.SM_productName, name).findViewById(R.id.SM_addProducts).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) form.findViewById(R.id.othersItemName)).getText().toString());
        // The form starts at size 1 and the sell price, 60.00.
        assertEquals("60.00", ((EditText) form.findViewById(R.id.othersAmountPerItem)).getText().toString());
        ((EditText) form.findViewById(R.id.othersSize)).setText("0.75");
        // Size 0.75 at 60 per Kg gives an amount of 45.00.
        assertEquals("45.00", ((EditText) form.findViewById(R.id.othersAmountPerItem)).getText().toString());
        ((EditText) form.findViewById(R.id.othersQuantity)).setText("2");
        // 45 times a quantity of 2 gives 90.00.
        assertEquals("90.00", ((TextView) form.findViewById(R.id.overallAmount)).getText().toString());
        // The tax is taken out of the inclusive amount: 90 × 5 / 105 = 4.2857, shown as 4.29.
        assertEquals("4.29", ((TextView) form.findViewById(R.id.othersTaxAmount)).getText().toString());
        form.findViewById(R.id.othersSubmit).performClick();
        // No wait is needed here: the weighed line is on the bill as soon as the form is
        // submitted.
        assertEquals("₹90.00", cartTotal(screen));

        screen.findViewById(R.id.checkoutBtn).performClick();
        String tab = screen.getCurrentTabId();
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        JsonObject line = get("saleshdr?OrderId=" + screen.getPrintOrderData().get(tab).getFirst()).getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject();
        assertEquals(prodId, line.get("ProdId").getAsString());
        // The stored line names the weight and unit, and bills the weighed rate of 45 at a
        // quantity of 2 rather than 60 per Kg.
        assertEquals(name + " 0.75 Kg", line.get("ProdNameQty").getAsString());
        assertEquals(45.0, line.get("OrderRate").getAsDouble(), 0.001);
        assertEquals(2, line.get("OrderQty").getAsInt());
    }

    @Test
    public void weighedProductIsSoldByTheAmountTyped() {
        String name = "Loose Dal " + System.nanoTime() % 1000000;
        product(name, "Kg", 80);
        NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        AppTest.waitFor(() -> NewMobileSalesScreenMobTest.row(products, R.id.productName, name) != null);
        NewMobileSalesScreenMobTest.row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.othersAmountPerItem)).setText("20");
        // Typing the amount derives the weight: 20 at 80 per Kg gives 0.25.
        assertEquals("0.25", ((EditText) form.findViewById(R.id.othersSize)).getText().toString());
        // With the quantity left as the form filled it, the overall amount is the 20 typed.
        assertEquals("20.00", ((TextView) form.findViewById(R.id.overallAmount)).getText().toString());
        form.findViewById(R.id.othersSubmit).performClick();
        assertEquals("₹20.00", cartTotal(screen));

        // A second weight of the same product is a line of its own.
        NewMobileSalesScreenMobTest.row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.othersSize)).setText("2");
        // 2 Kg at 80 gives 160, so the bill becomes 20 + 160 = 180 over two separate lines.
        again.findViewById(R.id.othersSubmit).performClick();
        assertEquals("₹180.00", cartTotal(screen));
        assertEquals(2, screen.getSelectionData().get(screen.getCurrentTabId()).size());
    }

    @Test
    public void searchResultRowsAddIncreaseAndDecreaseTheBill() {
        String name = "Search Tea " + System.nanoTime() % 1000000;
        product(name, "PCS", 20);
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        RecyclerView searched = search(screen, name);
        // A PCS product is billed at once by the add button, at its sell price of 20.
        NewMobileSalesScreenMobTest.row(searched, R.id.SM_productName, name).findViewById(R.id.SM_addProducts).performClick();
        assertEquals("₹20.00", cartTotal(screen));
        NewMobileSalesScreenMobTest.row(searched, R.id.SM_productName, name).findViewById(R.id.SM_qtyIncrease).performClick();
        assertEquals("₹40.00", cartTotal(screen));
        // The row is looked up again after each click, so the view read is the one bound now.
        View row = NewMobileSalesScreenMobTest.row(searched, R.id.SM_productName, name);
        assertEquals("2", ((TextView) row.findViewById(R.id.SM_ChangedQuanity)).getText().toString());
        row.findViewById(R.id.SM_qtyDecrease).performClick();
        assertEquals("₹20.00", cartTotal(screen));
        // Decreasing from one removes the line rather than keeping it at zero.
        NewMobileSalesScreenMobTest.row(searched, R.id.SM_productName, name).findViewById(R.id.SM_qtyDecrease).performClick();
        assertEquals("₹0.00", cartTotal(screen));
        assertTrue(screen.getSelectionData().get(screen.getCurrentTabId()).isEmpty());

        ((EditText) screen.findViewById(R.id.searchProductET)).setText("");
        // Emptying the search field hides the result list.
        assertEquals(View.GONE, searched.getVisibility());
    }

    @Test
    public void advancedBillLinesChangeTheBill() {
        String name = "Adv Coffee " + System.nanoTime() % 1000000;
        product(name, "PCS", 20);
        NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        NewMobileSalesScreenMobTest.row(search(screen, name), R.id.SM_productName, name).findViewById(R.id.SM_addProducts).performClick();
        screen.findViewById(R.id.checkoutBtn).performClick();
        // The checkout dialog lists the bill lines in cartRecycler.
        RecyclerView lines = (RecyclerView) screen.getAlertDialog().findViewById(R.id.cartRecycler);
        assertTrue(lines.getAdapter() instanceof AdvancedStoredTabDataAdapter);
        StubCalls.row(lines, 0).findViewById(R.id.qtyIncrease).performClick();
        assertEquals("₹40.00", cartTotal(screen));
        assertEquals("2", ((TextView) StubCalls.row(lines, 0).findViewById(R.id.quantity)).getText().toString());
        // The edit dialog is an AlertDialog whose first EditText, found by walking its views,
        // takes the new quantity.
        StubCalls.row(lines, 0).findViewById(R.id.editProduct).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(edit.getWindow().getDecorView()).setText("3");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the positive button queued on the main looper, so the total is
        // updated before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("₹60.00", cartTotal(screen));
        StubCalls.row(lines, 0).findViewById(R.id.qtyDecrease).performClick();
        assertEquals("₹40.00", cartTotal(screen));
        // Deleting the line clears it whatever its quantity.
        StubCalls.row(lines, 0).findViewById(R.id.deleteProduct).performClick();
        assertEquals("₹0.00", cartTotal(screen));
        assertTrue(screen.getSelectionData().get(screen.getCurrentTabId()).isEmpty());
    }

    /**
     * Searches depth-first in child order and returns the first EditText, or null.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
