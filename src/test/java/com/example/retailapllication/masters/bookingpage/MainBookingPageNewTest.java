/*
 * Robolectric tests of the tablet sales screen with no template setup: a cash sale through the
 * product search, the bill tabs' layout, picking and removal, and checkout of an empty bill. setUp
 * signs in an employee and builds a fresh screen before every test, so each test starts from one
 * empty bill tab.
 */
package com.example.retailapllication.masters.bookingpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job: take a sale on the tablet (the non-admin landing screen opened with "appAccess" = "No"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class MainBookingPageNewTest {
    /**
     * Rebuilt by setUp for each test, so no bill or tab carries over from another test.
     */
    private MainBookingPageNew screen;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
    }

    @Test
    public void cashSaleIsPostedAndTheBillCloses() {
        // stored once: a second product of the name would be a second size of it
        StubCalls.post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Lemon Tea\",\"ProdCat\":501,"
                + "\"Size\":\"1\",\"UomName\":\"Cup\",\"TaxPercentage\":0,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Std\","
                + "\"SellPrice\":20,\"MRP\":25,\"ReceivedQty\":10}]}]");
        // The list is kept so the wait below can poll its adapter while the search loads.
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        // The search shows this test's product (the first category's cards load by themselves too).
        ((EditText) screen.findViewById(R.id.searchProductET)).setText("Lemon Tea");
        // The wait ends only when the first row is this product. The first category's cards can
        // arrive before or after the search results and fill the list with other products.
        AppTest.waitFor(() -> products.getAdapter().getItemCount() > 0 && "Lemon Tea".equals(
                ((TextView) StubCalls.row(products, 0).findViewById(R.id.productName)).getText().toString()));
        // The add button is taken from the row once, and both clicks below go to the same product.
        View add = StubCalls.row(products, 0).findViewById(R.id.SM_addProducts);
        add.performClick();
        add.performClick();
        // Two clicks at a sell price of 20 give 2 × 20 = 40.00, not the MRP of 25.
        assertEquals(CommonConstatnts.RUPEE + "40.00", ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString());

        screen.findViewById(R.id.checkoutBtn).performClick();
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getOrderedData().containsValue("Transaction Completed"));

        // The first print entry holds the new order id. The posted header is fetched by it so the
        // backend's totals are checked, not just the screen's.
        String orderId = screen.getPrintOrderData().values().iterator().next().getFirst();
        JsonObject bill = StubCalls.get("SalesHdr?CompId=1&BranchId=1&AppId=1&OrderId=" + orderId)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(40.0, bill.get("NetAmount").getAsDouble(), 0.001);
        // The two clicks arrive as one detail line with quantity 2.
        assertEquals(2.0, bill.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject().get("OrderQty").getAsDouble(), 0.001);
    }

    @Test
    public void billTabsHaveRoomShowTheirRemoveIconAndEachIsPickedOrRemoved() {
        // Adds a second bill tab next to the one the screen opens with.
        screen.findViewById(R.id.addBillTV).performClick();
        // Runs the main looper's queued work so the new tab is bound and laid out before its sizes
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bills = screen.findViewById(R.id.billRecycler);
        // both tabs are laid out in the panel, each as wide as its word, with the remove icon in the tab's coloured
        // box, right of the word and about the word's size
        for (int i = 0; i < 2; i++) {
            View tab = bills.findViewHolderForAdapterPosition(i).itemView;
            View box = tab.findViewById(R.id.parentBg);
            TextView word = tab.findViewById(R.id.itemName);
            View icon = tab.findViewById(R.id.removeIcon);
            assertTrue(tab.getRight() <= bills.getWidth());
            // The word must be at least as wide as its measured text ("Bill 1", "Bill 2"), so it
            // isn't cut.
            assertTrue(word.getWidth() >= word.getPaint().measureText("Bill " + (i + 1)));
            assertTrue(icon.getLeft() >= word.getRight() && icon.getRight() <= box.getWidth() && icon.getBottom() <= box.getHeight());
            // The icon's height must be within a quarter of the text size. For example, 16px text
            // allows heights from 12 to 20.
            assertTrue(Math.abs(icon.getHeight() - word.getTextSize()) <= word.getTextSize() / 4);
        }
        String first = screen.getTabList().get(0).uniqueTabId;
        bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parentBg).performClick();
        // Clicking a tab's coloured box makes that tab current.
        assertEquals(first, screen.getCurrentTabId());
        shadowOf(Looper.getMainLooper()).idle();
        bills.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parentBg).performClick();
        assertEquals(screen.getTabList().get(1).uniqueTabId, screen.getCurrentTabId());
        // the picked tab's remove icon removes its bill
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the second tab, which is also the current one.
        bills.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.removeIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One tab remains, and the current tab falls back to the first one.
        assertEquals(1, bills.getChildCount());
        assertEquals(first, screen.getCurrentTabId());
    }

    @Test
    public void checkoutWithAnEmptyBillPostsNothing() {
        // Checkout with nothing on the bill only shows the toast, with its trailing space as
        // asserted.
        screen.findViewById(R.id.checkoutBtn).performClick();
        assertEquals("Product is Not Selected ", ShadowToast.getTextOfLatestToast());
        // No sale completes and the single tab stays, so nothing was posted and no bill was
        // closed.
        assertFalse(screen.getOrderedData().containsValue("Transaction Completed"));
        assertEquals(1, screen.getTabList().size());
    }
}
