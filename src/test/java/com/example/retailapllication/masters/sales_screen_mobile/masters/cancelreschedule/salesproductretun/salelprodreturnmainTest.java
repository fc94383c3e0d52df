/*
 * Drives the phone sales-return screen against records posted through StubCalls. A bill is
 * searched by number with searchBill and picked from the bill list; an item is ticked and given a
 * return quantity, a refund mode is chosen, and the payment area is tapped to post. The stored
 * bill header is then polled for its refund. Other tests check that a bill of another branch is
 * not found, that the refund follows the last return quantity typed, and that the return history
 * screen opened from here shows its no-data view when searched.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.salesproductretun;

import static org.junit.Assert.assertEquals;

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
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Sales return (phone dashboard): find a bill by its number, return one item, refund it in cash. */
@RunWith(RobolectricTestRunner.class)
public class salelprodreturnmainTest {

    @Test
    public void returnsAnItemOfABillFoundByNumber() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 13).commit();
        // Payment options with an active Sales flow are posted for branch 13, so the refund mode
        // list has Cash and Card to show.
        StubCalls.post("PaymentOptions", "{\"CompId\":1,\"BranchId\":13,\"AppId\":1,\"PaymentDetails\":[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\","
                + "\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\",\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":1,\"ModeName\":\"Cash\","
                + "\"ActiveStatus\":\"A\"},{\"ModeId\":2,\"ModeName\":\"Card\",\"ActiveStatus\":\"A\"}]}]}]}");
        // Three soaps at 40 each make a bill of 120, paid by payment type 1.
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":13,\"AppId\":1,\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":911,\"ProdName\":\"Soap\",\"SalesQty\":3,\"Rate\":40}],"
                + "\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":120}]}").get("OrderId").getAsString();

        salelprodreturnmain screen = searchBill(context, orderId);
        AutoCompleteTextView bills = screen.findViewById(R.id.allbillspinner);
        // The search fills the bill list with one entry, which is then picked by its own text.
        AppTest.waitFor(() -> bills.getAdapter() != null && bills.getAdapter().getCount() == 1);
        StubCalls.pick(bills, String.valueOf(bills.getAdapter().getItem(0)));

        RecyclerView products = screen.findViewById(R.id.selectprodrecycle);
        assertEquals("Soap", ((TextView) StubCalls.row(products, 0).findViewById(R.id.prodname)).getText().toString());
        // Ticking the item adds it to the chosen list, where its return quantity is entered.
        StubCalls.row(products, 0).findViewById(R.id.checkbox).performClick();
        RecyclerView chosen = screen.findViewById(R.id.checkedrecycler);
        ((EditText) StubCalls.row(chosen, 0).findViewById(R.id.returnqty)).setText("2");
        // Once a return quantity is entered, the payment area is visible, with Cash first among
        // the modes.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.paymentarea).getVisibility());
        RecyclerView modes = screen.findViewById(R.id.paymentrecycler);
        View cash = StubCalls.row(modes, 0);
        assertEquals("Cash", ((TextView) cash.findViewById(R.id.payment)).getText().toString());
        cash.performClick();
        // Cash is tapped first, then the payment area itself, which posts the return.
        screen.findViewById(R.id.paymentarea).performClick();

        // The header is polled until a RefundAmount appears. Two items returned at 40 each give
        // 80.
        AppTest.waitFor(() -> StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0)
                .getAsJsonObject().has("RefundAmount"));
        assertEquals(80, StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("RefundAmount").getAsDouble(), 0.001);
    }

    @Test
    public void billOfAnotherBranchIsNotFound() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 15).commit();
        // The bill is booked under branch 16 while the signed-in branch is 15.
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":16,\"AppId\":1,\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":912,\"SalesQty\":1,\"Rate\":10}]}").get("OrderId").getAsString();

        salelprodreturnmain screen = searchBill(context, orderId);
        // The search answers with a "No Data" toast, and the product panel stays hidden.
        AppTest.waitFor(() -> "No Data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.proddetails).getVisibility());
    }

    @Test
    public void aReturnQuantityChangedShowsAndPaysTheRefundOfTheLastOne() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        int branch = AppTest.fresh(1403000);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        StubCalls.post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"PaymentDetails\":[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\","
                + "\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\",\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":1,\"ModeName\":\"Cash\","
                + "\"ActiveStatus\":\"A\"}]}]}]}");
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":913,\"ProdName\":\"Comb\",\"SalesQty\":3,\"Rate\":40}],"
                + "\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":120}]}").get("OrderId").getAsString();

        salelprodreturnmain screen = searchBill(context, orderId);
        AutoCompleteTextView bills = screen.findViewById(R.id.allbillspinner);
        AppTest.waitFor(() -> bills.getAdapter() != null && bills.getAdapter().getCount() == 1);
        StubCalls.pick(bills, String.valueOf(bills.getAdapter().getItem(0)));
        StubCalls.row(screen.findViewById(R.id.selectprodrecycle), 0).findViewById(R.id.checkbox).performClick();
        EditText qty = StubCalls.row(screen.findViewById(R.id.checkedrecycler), 0).findViewById(R.id.returnqty);
        // The quantity is set to 2 and then to 1. The refund must follow the last value, 1 × 40 =
        // 40, not 2 × 40 = 80.
        qty.setText("2");
        qty.setText("1");

        // The label shows the amount as a double, "40.0".
        assertEquals("Pay Amount 40.0", ((TextView) screen.findViewById(R.id.finalpayment)).getText().toString());
        StubCalls.row(screen.findViewById(R.id.paymentrecycler), 0).performClick();
        screen.findViewById(R.id.paymentarea).performClick();
        // The test waits for the refund payment detail, whose first Amount must equal the 40
        // shown.
        AppTest.waitFor(() -> StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0)
                .getAsJsonObject().has("RefundPaymentDtl"));
        assertEquals(40, StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("RefundPaymentDtl").get(0).getAsJsonObject().get("Amount").getAsDouble(), 0.001);
    }

    @Test
    public void returnHistoryWithoutReturnsCanBeSearched() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, AppTest.fresh(1403000)).commit();
        salelprodreturnmain screen = Robolectric.buildActivity(salelprodreturnmain.class,
                new Intent(context, salelprodreturnmain.class).putExtra("key_name", "Advance Pro")).setup().get();
        screen.findViewById(R.id.viewreturnlist).performClick();
        // The history screen is built from the intent the return screen started, as its shadow
        // recorded it.
        mobileViewreturnprodhistory history = Robolectric.buildActivity(mobileViewreturnprodhistory.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        // A fresh branch has no returns, so the test waits for the history list to be hidden.
        AppTest.waitFor(() -> history.findViewById(R.id.historyrecycle).getVisibility() == View.GONE);

        ((EditText) history.findViewById(R.id.searchpendingproduct)).setText("12");
        // A search typed into the empty history shows the no-data view.
        assertEquals(View.VISIBLE, history.findViewById(R.id.nodata).getVisibility());
    }

    /** Opens the screen from the phone dashboard and searches the bill of this number. */
    private static salelprodreturnmain searchBill(Context context, String orderId) {
        // Opens the screen with a key_name extra, types the number and taps search. Callers wait
        // for the results themselves.
        salelprodreturnmain screen = Robolectric.buildActivity(salelprodreturnmain.class,
                new Intent(context, salelprodreturnmain.class).putExtra("key_name", "Advance Pro")).setup().get();
        ((EditText) screen.findViewById(R.id.userbillno)).setText(orderId);
        screen.findViewById(R.id.searchtext).performClick();
        return screen;
    }
}
