/*
 * Seeds branch 18 with a purchase of product 921 at 30 and a sale of 2 of it at 50. It then opens
 * the gross-margin report and checks that it shows sales of 100, a purchase cost of 60 and a
 * margin of 40.
 */
package com.example.retailapllication.reports;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gross Margin (phone dashboard): today's sale of a purchased product against its purchase price. */
@RunWith(RobolectricTestRunner.class)
public class RevenueSalesReportTest {

    @Test
    public void showsTodaysMargin() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 18).commit();
        StubCalls.post("purchase", "{\"CompId\":1,\"BranchId\":18,\"AppId\":1,\"CreatedBy\":1,"
                + "\"ProdDetails\":[{\"ProdId\":921,\"ReceivedQty\":10,\"PurchasePrice\":30}]}");
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":18,\"AppId\":1,\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":921,\"SalesQty\":2,\"Rate\":50}]}");

        Intent open = new Intent(context, RevenueSalesReport.class).putExtra("key_name", "Advance Pro");
        // created only: the rows (which reuse the total's ids) stay unattached until a layout pass
        RevenueSalesReport report = Robolectric.buildActivity(RevenueSalesReport.class, open).create().get();
        TextView sales = report.findViewById(R.id.salesRate);
        TextView purchase = report.findViewById(R.id.purchaseRate);
        TextView margin = report.findViewById(R.id.profitOrLossAmt);
        // Only the sales figure is waited on, so the other two must already be set by the time it
        // shows 100.
        AppTest.waitFor(() -> "100".contentEquals(sales.getText()));
        // Purchase cost is the 2 units sold times 30, which is 60, not the 10 units received; the
        // margin is 100 - 60 = 40.
        assertEquals("60", purchase.getText().toString());
        assertEquals("40", margin.getText().toString());
    }
}
