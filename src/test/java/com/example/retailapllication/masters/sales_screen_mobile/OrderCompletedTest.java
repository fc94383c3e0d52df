/*
 * Runs the tablet sales screen at a wide-screen size. A shared helper signs in, posts two products
 * for a branch, opens MainBookingPageNew and bills two teas and a bun. One test pays and follows
 * the order-completed page through its animation; two seconds of looper time later it checks the
 * reset to a single empty tab. The other edits one line's quantity and deletes another line in the
 * bill list. The screen field is filled by sellTwoItems, so every test calls it first.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.bookingpage.MainBookingPageNew;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * After a paid bill on the tablet sales screen (MainBookingPageNew): the order-completed page (the panels collapse,
 * the paid amount counts up, the paid lines are listed) and the reset to a new bill; and the bill's lines in the
 * bill of the screen's Sales Screen Setup template (SummarySelectedAdapter), edited and deleted there. Each test works in a branch of its own (7201, 7202).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class OrderCompletedTest {
    private MainBookingPageNew screen;

    /** Opens the tablet screen in the branch and puts two teas (20 each) and a bun (15) on the bill. */
    private void sellTwoItems(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // Each row is name, sell price and MRP; the totals follow the sell price, so the bill is 2
        // × 20 + 15 = 55.00.
        for (String[] product : new String[][] {{"Tea", "20", "25"}, {"Bun", "15", "18"}}) {
            post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + product[0] + " " + branch
                    + "\",\"Size\":\"1\",\"UomName\":\"Pc\",\"TaxPercentage\":0,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Std\","
                    + "\"SellPrice\":" + product[1] + ",\"MRP\":" + product[2] + ",\"AcceptedQty\":10}]}]");
        }
        screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(String.valueOf(branch));
        AppTest.waitFor(() -> row(products, R.id.productName, "Tea " + branch) != null
                && row(products, R.id.productName, "Bun " + branch) != null);
        row(products, R.id.productName, "Tea " + branch).findViewById(R.id.SM_addProducts).performClick();
        row(products, R.id.productName, "Tea " + branch).findViewById(R.id.SM_addProducts).performClick();
        row(products, R.id.productName, "Bun " + branch).findViewById(R.id.SM_addProducts).performClick();
        assertEquals(CommonConstatnts.RUPEE + "55.00", text(screen, R.id.cartTotalTV));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * This overload takes the screen itself, because an Activity is not a View and cannot go to
     * the View version.
     */
    private static String text(MainBookingPageNew screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void paidBillShowsItsCompletedPageThenANewBill() {
        sellTwoItems(7201);
        // The tab id is saved before paying, because the screen files the order's status under
        // that key and later removes it.
        String paidTab = screen.getCurrentTabId();
        screen.findViewById(R.id.checkoutBtn).performClick();
        screen.getPaymentoption().performClick();
        // The payment finishes asynchronously, so the test polls until the tab's entry reads
        // Transaction Completed.
        AppTest.waitFor(() -> "Transaction Completed".equals(screen.getOrderedData().get(paidTab)));
        View overall = screen.findViewById(R.id.overallScreen);
        assertEquals(View.VISIBLE, screen.getOrderCompletedPage().getVisibility());

        // the panels have collapsed and the amount has counted up to the paid total (the looper runs animations through)
        assertEquals(View.GONE, overall.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bookingScreenMainS2).getVisibility());
        assertEquals(CommonConstatnts.RUPEE + "55.00", text(screen, R.id.totalAmount_PaymenPage));
        RecyclerView paid = screen.findViewById(R.id.orderedbillRecycler);
        assertEquals(2, paid.getAdapter().getItemCount());
        View tea = row(paid, R.id.itemName, "Tea 7201");
        assertNotNull(tea);
        assertEquals("2", text(tea, R.id.quantity));
        // The paid list shows the line total as a double, 2 × 20 = 40.0, and the unit price as 20.
        assertEquals("40.0", text(tea, R.id.totalAmt));
        assertEquals("20", text(tea, R.id.spprice));
        assertNotNull(row(paid, R.id.itemName, "Bun 7201"));

        // two seconds after the payment the screen is back, whole, on a new empty bill
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, screen.getOrderCompletedPage().getVisibility());
        assertEquals(View.VISIBLE, overall.getVisibility());
        // The panel must be back at full height, not just visible again.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overall.getLayoutParams().height);
        assertEquals(1, screen.getTabList().size());
        assertFalse(screen.getOrderedData().containsKey(paidTab));
        assertEquals(CommonConstatnts.RUPEE + "0.00", text(screen, R.id.cartTotalTV));
        assertEquals(0, screen.getTakeawayRecycler().getAdapter().getItemCount());
        // the paid bill goes to the printer (there is none here: the printer scan finds none), before the next test starts
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
    }

    @Test
    public void billLineIsEditedAndDeletedInTheBill() {
        sellTwoItems(7202);
        // The getter returns null until the screen has built the bill list, so it is polled for.
        AppTest.waitFor(() -> screen.getTakeawayRecycler() != null);
        RecyclerView lines = screen.getTakeawayRecycler();
        assertEquals(2, lines.getAdapter().getItemCount());
        View tea = row(lines, R.id.foodName, "Tea 7202");
        assertEquals("2", text(tea, R.id.quantity));
        // This list shows the line amount as a whole number, 2 × 20 = 40, not the paid list's
        // 40.0.
        assertEquals("40", text(tea, R.id.price));

        tea.findViewById(R.id.editProd).performClick();
        // The edit dialog is the latest one shown; its quantity field is found by type through a
        // walk of its view tree.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText quantity = findEditText(edit.getWindow().getDecorView());
        assertEquals("2", quantity.getText().toString());
        quantity.setText("5");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the confirm handler and the list refresh run before the totals
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CommonConstatnts.RUPEE + "115.00", text(screen, R.id.cartTotalTV));
        assertEquals("5", text(row(lines, R.id.foodName, "Tea 7202"), R.id.quantity));

        row(lines, R.id.foodName, "Bun 7202").findViewById(R.id.deleteProd).performClick();
        // Removing the bun takes off 15 (115 − 15 = 100.00) and leaves one line; the item count is
        // the sum of quantities, 5.
        assertEquals(CommonConstatnts.RUPEE + "100.00", text(screen, R.id.cartTotalTV));
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("5 items", text(screen, R.id.cartItemsTV));
    }

    /**
     * Depth-first search in child order that returns the first EditText, or null if the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
