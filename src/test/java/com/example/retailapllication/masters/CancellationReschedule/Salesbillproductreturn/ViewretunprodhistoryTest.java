/*
 * Drives the tablet return-history flow end to end against the stub server: it seeds a product, a
 * sale of 4 and a return of 3 under branch 1210, opens the return screen, follows its "view
 * returns" button into the history screen, and checks the listed row and its item dialog. Each
 * stub post returns an id that the next post uses, so the seeding must run in the order product,
 * booking, return.
 */
package com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job: view the return history on the tablet (the return screen's "view returns"): each return with the quantity taken back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class ViewretunprodhistoryTest {

    @Test
    public void aReturnIsListedWithItsReturnedQuantity() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // The branch stored here matches the BranchId of every seeded record, so the history
        // screen's one row is this test's return.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1210).commit();
        String mug = StubCalls.post("product", "{\"CompId\":1,\"BranchId\":1210,\"AppId\":1,\"ProdName\":\"Mug\"}").get("ProdId").getAsString();
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":1210,\"AppId\":1,\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":" + mug + ",\"ProdName\":\"Mug\",\"SalesQty\":4,\"Rate\":60}]}").get("OrderId").getAsString();
        // the return as the phone return screen sends it: 3 asked back of the 4 sold
        StubCalls.post("SalesReturn", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1210,\"OrderId\":\"" + orderId + "\",\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":" + mug + ",\"Type\":\"P\",\"Qty\":3,\"Rate\":60,\"TotalAmt\":240}],\"OrderPaymentDtl\":[]}");

        salesproductreturnmain returns = Robolectric.buildActivity(salesproductreturnmain.class, new Intent(context, salesproductreturnmain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        returns.findViewById(R.id.viewreturnlist).performClick();
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from the return screen and the history screen is built from it.
        Viewretunprodhistory history = Robolectric.buildActivity(Viewretunprodhistory.class,
                Shadows.shadowOf(returns).getNextStartedActivity()).setup().get();
        RecyclerView rows = history.findViewById(R.id.historyrecycle);
        // Rows load asynchronously; waiting for exactly one row also shows that no other return is
        // listed for this branch.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        String[] parts = orderId.split("-");
        // The row shows only the last dash-separated segment of the order id, so an id "X-Y-42"
        // would show "42".
        assertEquals(parts[parts.length - 1], ((TextView) StubCalls.row(rows, 0).findViewById(R.id.orderid)).getText().toString());
        StubCalls.row(rows, 0).findViewById(R.id.eyeclick).performClick();
        Dialog items = ShadowDialog.getLatestDialog();
        assertEquals("Mug", ((TextView) items.findViewById(R.id.prodname)).getText().toString());
        // The dialog shows the returned 3, not the 4 sold.
        assertEquals("3", ((TextView) items.findViewById(R.id.return_qty)).getText().toString());
    }
}
