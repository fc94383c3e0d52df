/*
 * Robolectric tests of the phone sales screen's cart: a cash sale, an empty checkout, lines
 * dropping as quantities fall, a price with no MRP, and switching between bills. Each test signs
 * in as admin, seeds products into the stubbed server under clock-suffixed names, and finds them
 * with the search box. The static helpers seedProduct and row are shared with other test classes.
 * row scrolls and lays out the recycler so that each position has a bound view before its text is
 * read.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import kotlin.Pair;


/** The phone sale: find a product, add it twice, pay cash, the order is posted. */
@RunWith(RobolectricTestRunner.class)
public class NewMobileSalesScreenMobTest {
    /** A category "Cat <name>" with one product (5% tax, sells at 20, 10 in stock); returns the ProdId.
     *  Product cards show only the first 18 characters of a name, so names are kept shorter. */
    public static String seedProduct(String name) {
        // Posts the category as a config row under the Product Category type, looked up first, and
        // keeps the returned ConfigId.
        String cat = post("configmaster", "{\"ConfigName\":\"Cat " + name + "\",\"ActiveStatus\":\"A\",\"TypeId\":" + get("configType?TypeName=Product%20Category").getAsJsonArray("data").get(0).getAsJsonObject().get("TypeId").getAsString() + "}").get("ConfigId").getAsString();
        // A 5% tax record, which the posted product refers to by its TaxId.
        String tax = post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxIdName\":\"GST5\",\"TaxPercentage\":5}").get("TaxId").getAsString();
        // Branch 1, one variant at 20 with an MRP of 25 and 10 in stock; returns the ProdId the
        // server assigned.
        return post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"" + name + "\",\"ProdCat\":" + cat
                + ",\"TaxId\":\"" + tax + "\",\"Size\":\"1\",\"ProdVariantDetails\":[{\"ProdVariantName\":\"Regular\","
                + "\"SellPrice\":20,\"MRP\":25,\"AcceptedQty\":10}]}]").get("ProdId").getAsString();
    }

    /** The bound row of the recycler whose text view shows the text, scrolling through the list. */
    public static View row(RecyclerView rv, int textId, String text) {
        // Goes through every adapter position, because only positions that are laid out have a
        // view holder.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            // Measuring and laying out at a fixed 1080 by 1920 after the scroll binds the row at
            // position i, which the lookup below then finds.
            rv.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
            // Matches by contains, so a longer text still counts; null is returned once every
            // position has failed to match.
            if (vh != null && ((TextView) vh.itemView.findViewById(textId)).getText().toString().contains(text)) return vh.itemView;
        }
        return null;
    }

    private NewMobileSalesScreenMob screen;

    @Before
    public void signIn() {
        // Every test in this class runs as Admin.
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
    }

    private void open() {
        screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
    }

    /**
     * Opens the screen and finds the product with the search box; the first category's cards, which
     * load by themselves, wait behind the search results whenever they arrive.
     */
    private RecyclerView browse(String name) {
        open();
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
        return products;
    }

    @Test
    public void cashSaleIsPostedAsPaidOrder() {
        // The clock suffix keeps the name unique and below the 18-character limit: 11 characters
        // plus at most 6 digits is 17.
        String name = "Masala Tea " + System.nanoTime() % 1000000;
        String prodId = seedProduct(name);
        RecyclerView products = browse(name);
        row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        // Two units at 20 give 40.00.
        assertEquals("₹40.00", ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString());

        screen.findViewById(R.id.checkoutBtn).performClick();
        // Captured before paying, since the completed order is stored under this tab.
        String tab = screen.getCurrentTabId();
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        // A finished sale shows the order-completed page.
        assertEquals(View.VISIBLE, screen.getOrderCompletedPage().getVisibility());

        String orderId = screen.getPrintOrderData().get(tab).getFirst();
        JsonObject order = get("saleshdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(40.0, order.get("NetAmount").getAsDouble(), 0.001);
        // Prices include tax: 40 * 5 / 105 is tax, the rest is the bill amount.
        assertEquals(1.90, order.get("TaxAmount").getAsDouble(), 0.001);
        // 40 - 1.90 = 38.10.
        assertEquals(38.10, order.get("BillAmount").getAsDouble(), 0.001);
        assertEquals("S", order.get("PaymentStatus").getAsString());
        JsonArray lines = order.getAsJsonArray("OrderDtlDetails");
        assertEquals(1, lines.size());
        assertEquals(prodId, lines.get(0).getAsJsonObject().get("ProdId").getAsString());
        // One line with a quantity of 2, not two lines of one.
        assertEquals(2.0, lines.get(0).getAsJsonObject().get("SalesQty").getAsDouble(), 0.001);
    }

    @Test
    public void emptyBillIsNotCheckedOut() {
        open();
        // With an empty cart, checkout only shows a toast and never creates the checkout dialog.
        screen.findViewById(R.id.checkoutBtn).performClick();
        assertEquals("Product is Not Selected ", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getAlertDialog());
    }

    @Test
    public void decreasingTheLastUnitDropsTheLine() {
        String name = "Lemon Soda " + System.nanoTime() % 1000000;
        seedProduct(name);
        RecyclerView products = browse(name);
        row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        // Selection data is keyed by bill tab, and each tab's map holds one entry per line.
        assertNotNull(screen.getSelectionData().get(screen.getCurrentTabId()));
        assertEquals(1, screen.getSelectionData().get(screen.getCurrentTabId()).size());
        row(products, R.id.productName, name).findViewById(R.id.qtyDecrease).performClick();
        // Reaching zero removes the entry instead of keeping a zero count.
        assertTrue(screen.getSelectionData().get(screen.getCurrentTabId()).isEmpty());
        assertEquals("₹0.00", ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString());
    }

    @Test
    public void decreasingTheLastPackUnitKeepsTheSinglePieceLine() {
        // this screen's cards (AdvancedCardAdapter), then the phone sales screen's (ProductAdapter)
        for (boolean advanced : new boolean[] {true, false}) {
            // Each pass seeds its own product, because the loop runs over two screens.
            String name = "Banana " + System.nanoTime() % 1000000;
            // OnePcsAvailable Y with a OnePcsPrice of 5 lets a single piece be sold besides the
            // dozen.
            post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"" + name + "\",\"OnePcsAvailable\":\"Y\","
                    + "\"Size\":\"1\",\"ProdVariantDetails\":[{\"ProdVariantName\":\"Dozen\",\"SellPrice\":60,\"MRP\":60,"
                    + "\"OnePcsPrice\":5,\"AcceptedQty\":10}]}]");
            // NewMobileSalesScreenMob is held as a SalesScreenMobile, so both passes use the same
            // lookups.
            SalesScreenMobile sales = advanced ? Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get()
                    : Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
            ((EditText) sales.findViewById(R.id.searchProductET)).setText(name);
            RecyclerView products = sales.findViewById(R.id.productRecycler);
            AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
            // one piece, then one pack
            row(products, R.id.productName, name).findViewById(R.id.singlePic).performClick();
            // The two screens name their add and decrease buttons differently.
            row(products, R.id.productName, name).findViewById(advanced ? R.id.qtyIncrease : R.id.SM_addProducts).performClick();
            // Lines are keyed by product and a string, so the piece and the pack make two keys.
            Map<Pair<ProductNewCardRes, String>, Integer> lines = sales.getSelectionData().get(sales.getCurrentTabId());
            assertEquals(2, lines.size());
            // the pack's last unit goes; the piece stays on the bill
            row(products, R.id.productName, name).findViewById(advanced ? R.id.qtyDecrease : R.id.SM_qtyDecrease).performClick();
            assertEquals(1, lines.size());
            // The kept line is the piece, whose key string starts with Y.
            assertTrue(lines.keySet().iterator().next().getSecond().startsWith("Y"));
        }
    }

    @Test
    public void productStoredWithoutAnMrpIsListedAtCheckout() {
        String name = "Loose Rice " + System.nanoTime() % 1000000;
        // The variant is posted with no MRP.
        post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Bag\",\"SellPrice\":20,\"AcceptedQty\":10}]}]");
        RecyclerView products = browse(name);
        row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        screen.findViewById(R.id.checkoutBtn).performClick();
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.cartRecycler);
        // Cart lines in the checkout dialog bind asynchronously.
        AppTest.waitFor(() -> row(lines, R.id.productName, name) != null);
        // The line still shows the sell price, 20, with no decimals, even though the MRP is
        // missing.
        assertEquals("₹20", ((TextView) row(lines, R.id.productName, name).findViewById(R.id.productPrice)).getText().toString());
    }

    @Test
    public void aNewBillStartsEmptyAndTheFirstIsRecalledWithItsLines() {
        String name = "Ginger Tea " + System.nanoTime() % 1000000;
        seedProduct(name);
        RecyclerView products = browse(name);
        row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        String first = screen.getCurrentTabId();
        // addBillTV opens a second bill and makes it the current one.
        screen.findViewById(R.id.addBillTV).performClick();
        assertEquals(2, screen.getTabList().size());
        // The new bill starts empty.
        assertEquals("₹0.00", ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString());

        // Row 0 of the bill list is the first bill.
        StubCalls.row(screen.findViewById(R.id.billRecycler), 0).findViewById(R.id.parentBg).performClick();
        assertEquals(first, screen.getCurrentTabId());
        // The first bill's single unit at 20 is back in the cart.
        assertEquals("₹20.00", ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString());
    }
}
