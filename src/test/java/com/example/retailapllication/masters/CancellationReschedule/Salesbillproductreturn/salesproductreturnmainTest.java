/*
 * Tests the tablet sales-return screen: a bill search by date, and a cash refund of part of a
 * sale. Both tests seed a booking through the stub server under their own branch, then call
 * openToday, which sets the search type to Date, picks today in the date dialog and waits for
 * exactly one bill. Picking that bill fills the product list, and checking a product moves it to a
 * second list where the return quantity is typed. The payment row and the pay area then complete
 * the refund, which the test reads back from the stored sale header.
 */
package com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

/** Job: find a past sale for a return by its date on the tablet (hub "Sales Product Return"), and refund an item of it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class salesproductreturnmainTest {

    @Test
    public void billsOfThePickedDayAreListedWithTheirItems() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1208).commit();
        // Two towels at 150 make a 300 sale, paid in full with PaymentType 1.
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":1208,\"AppId\":1,\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":913,\"ProdName\":\"Towel\",\"SalesQty\":2,\"Rate\":150}],"
                + "\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":300}]}").get("OrderId").getAsString();
        salesproductreturnmain screen = openToday(context);

        AutoCompleteTextView bills = screen.findViewById(R.id.allbillspinner);
        String bill = String.valueOf(bills.getAdapter().getItem(0));
        String[] parts = orderId.split("-");
        // Bill entries read "Bill No:<last order-id segment> - …", so only the text before the
        // first " - " is compared.
        assertEquals("Bill No:" + parts[parts.length - 1], bill.substring(0, bill.indexOf(" - ")));
        // Picking the bill is what loads its products into the list read below.
        StubCalls.pick(bills, bill);
        RecyclerView products = screen.findViewById(R.id.selectprodrecycle);
        assertEquals("Towel", ((TextView) StubCalls.row(products, 0).findViewById(R.id.prodname)).getText().toString());
    }

    @Test
    public void anItemIsRefundedInCash() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 3231).commit();
        // This active Sales option with a Cash mode for branch 3231 is what the payment list is
        // expected to show as its first row.
        StubCalls.post("PaymentOptions", "{\"CompId\":1,\"BranchId\":3231,\"AppId\":1,\"PaymentDetails\":[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\","
                + "\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\",\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":1,\"ModeName\":\"Cash\","
                + "\"ActiveStatus\":\"A\"}]}]}]}");
        // Four mugs at 55 make a 220 sale.
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":3231,\"AppId\":1,\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":3231,\"ProdName\":\"Mug\",\"SalesQty\":4,\"Rate\":55}],"
                + "\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":220}]}").get("OrderId").getAsString();
        salesproductreturnmain screen = openToday(context);
        AutoCompleteTextView bills = screen.findViewById(R.id.allbillspinner);
        StubCalls.pick(bills, String.valueOf(bills.getAdapter().getItem(0)));

        // Checking the product adds it to the checked list, where the return quantity is entered:
        // 3 of the 4 sold.
        StubCalls.row((RecyclerView) screen.findViewById(R.id.selectprodrecycle), 0).findViewById(R.id.checkbox).performClick();
        ((EditText) StubCalls.row((RecyclerView) screen.findViewById(R.id.checkedrecycler), 0).findViewById(R.id.returnqty)).setText("3");
        View cash = StubCalls.row((RecyclerView) screen.findViewById(R.id.paymentrecycler), 0);
        assertEquals("Cash", ((TextView) cash.findViewById(R.id.payment)).getText().toString());
        cash.performClick();
        screen.findViewById(R.id.paymentarea).performClick();

        // The refund is saved asynchronously, so the stored sale header is polled until it carries
        // a RefundAmount.
        AppTest.waitFor(() -> StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0)
                .getAsJsonObject().has("RefundAmount"));
        JsonObject sale = StubCalls.get("SalesHdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
        // 3 returned × 55 = 165.
        assertEquals(165, sale.get("RefundAmount").getAsDouble(), 0.001);
        JsonObject refund = sale.getAsJsonArray("RefundPaymentDtl").get(0).getAsJsonObject();
        // The refund line carries PaymentType 1, the same number as the Cash mode's ModeId posted
        // above, and the full 165.
        assertEquals(1, refund.get("PaymentType").getAsInt());
        assertEquals(165, refund.get("Amount").getAsDouble(), 0.001);
    }

    /** Opens the return screen and searches today's bills of the signed-in branch (one expected). */
    private static salesproductreturnmain openToday(Context context) {
        salesproductreturnmain screen = Robolectric.buildActivity(salesproductreturnmain.class, new Intent(context, salesproductreturnmain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        // With Date chosen as the search type, a click on the date field opens the
        // DatePickerDialog read next.
        StubCalls.pick(screen.findViewById(R.id.itemsearchspinner), "Date");
        screen.findViewById(R.id.selectenterdate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        // DatePicker months are zero-based, so March is passed as 2.
        dialog.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work queued by the positive button before the search, so the chosen
        // date is in place.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.searchdata).performClick();
        AutoCompleteTextView bills = screen.findViewById(R.id.allbillspinner);
        // Each caller seeds a single booking in its own branch, so the bill list should hold
        // exactly that one.
        AppTest.waitFor(() -> bills.getAdapter() != null && bills.getAdapter().getCount() == 1);
        return screen;
    }
}
