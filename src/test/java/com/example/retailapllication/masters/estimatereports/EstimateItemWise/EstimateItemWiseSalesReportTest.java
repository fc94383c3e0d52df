/*
 * Opens the estimate item-wise report at a landscape tablet size after seeding branch 36 with one
 * estimate and one plain bill for the same product. It checks that the item-wise net total counts
 * only the estimate. It then checks that a range with no estimates zeroes the totals and refuses
 * to print, and that switching to the category view gives the same total again.
 */
package com.example.retailapllication.masters.estimatereports.EstimateItemWise;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Estimate item wise (tablet home): the estimated item, then its category, leaving the bill beside it out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class EstimateItemWiseSalesReportTest {

    @Test
    public void showsTheEstimateByItemThenByCategory() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 36).commit();
        // Shared leading fields for both bookings, so the two differ only in Type and quantity.
        String scope = "\"CompId\":1,\"BranchId\":36,\"AppId\":1,\"CreatedBy\":1,";
        // Type E marks an estimate: 3 × 30 = 90.
        StubCalls.post("booking", "{" + scope + "\"Type\":\"E\",\"ProductDetails\":[{\"ProdId\":936,\"SalesQty\":3,\"Rate\":30}]}");
        // The same product billed without a Type: 1 × 30 = 30, which the report must leave out.
        StubCalls.post("booking", "{" + scope + "\"ProductDetails\":[{\"ProdId\":936,\"SalesQty\":1,\"Rate\":30}]}");

        Intent open = new Intent(context, EstimateItemWiseSalesReport.class).putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport");
        EstimateItemWiseSalesReport report = Robolectric.buildActivity(EstimateItemWiseSalesReport.class, open).setup().get();
        TextView net = report.findViewById(R.id.netAmount);
        // 90.0 rather than 120.0 shows the bill's 30 was not added.
        AppTest.waitFor(() -> "90.0".contentEquals(net.getText()));

        // a day without estimates after it clears the totals, and print is refused
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        StubCalls.pickDay(report, R.id.selectfromdate, yesterday);
        StubCalls.pickDay(report, R.id.selectdateto, yesterday);
        report.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> report.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        // This report writes an empty total as 0, not 0.0.
        assertEquals("0", net.getText().toString());
        assertEquals("0", ((TextView) report.findViewById(R.id.totalBill)).getText().toString());
        report.findViewById(R.id.print).performClick();
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());

        // The from date stays yesterday, so the range now covers today's estimate again.
        StubCalls.pickDay(report, R.id.selectdateto, today);
        // Clearing first lets the wait below see the category result land instead of the stale
        // value.
        net.setText("");
        ((Switch) report.findViewById(R.id.switchSalesReport)).setChecked(true);
        AppTest.waitFor(() -> net.getText().length() > 0);
        assertEquals("90.0", net.getText().toString());
    }
}
