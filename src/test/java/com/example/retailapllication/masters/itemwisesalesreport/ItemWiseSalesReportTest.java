/*
 * Opens the item-wise sales report at a landscape tablet size against the stub server, with each
 * test seeding one product and one sale in its own branch number. The first test checks the item
 * total and the row count, then the same total under the category switch. The second checks that a
 * taxed line adds its tax once. It also checks that an empty range zeroes the total, hides the tax
 * row and refuses to print, and that the category view follows the same rules.
 */
package com.example.retailapllication.masters.itemwisesalesreport;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Item / category wise sales (tablet home): a sale's item total, then the same by category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ItemWiseSalesReportTest {

    @Test
    public void showsTheSoldItemThenItsCategory() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 31).commit();
        // Product 931 sits in category 1, so the sale below has both an item and a category to be
        // grouped under.
        StubCalls.post("product", "{\"CompId\":1,\"BranchId\":31,\"AppId\":1,\"ProdId\":931,\"ProdName\":\"Dosa\",\"ProdCat\":1}");
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":31,\"AppId\":1,\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":931,\"SalesQty\":3,\"Rate\":40}]}");

        Intent open = new Intent(context, ItemWiseSalesReport.class).putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport");
        ItemWiseSalesReport report = Robolectric.buildActivity(ItemWiseSalesReport.class, open).setup().get();
        TextView net = report.findViewById(R.id.netAmount);
        // 3 × 40 = 120, shown with one decimal.
        AppTest.waitFor(() -> "120.0".contentEquals(net.getText()));
        RecyclerView rows = report.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());

        // Cleared so the wait below sees the category result rather than the item total left over.
        net.setText("");
        ((Switch) report.findViewById(R.id.switchSalesReport)).setChecked(true);
        AppTest.waitFor(() -> "120.0".contentEquals(net.getText()));
        // By category the bill amount matches the net total, since this sale carries no tax
        // amount.
        assertEquals("120.0", ((TextView) report.findViewById(R.id.billAmount)).getText().toString());
    }

    @Test
    public void aTaxedSaleCountsItsTaxOnce() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 3129).commit();
        StubCalls.post("product", "{\"CompId\":1,\"BranchId\":3129,\"AppId\":1,\"ProdId\":3129,\"ProdName\":\"Thali\",\"ProdCat\":1}");
        // the line total holds its tax, as the sales screens post it
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":3129,\"AppId\":1,\"CreatedBy\":1,"
                + "\"ProductDetails\":[{\"ProdId\":3129,\"SalesQty\":1,\"Rate\":350,\"TotalAmt\":365,\"TaxAmt\":15}]}");

        Intent open = new Intent(context, ItemWiseSalesReport.class).putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport");
        ItemWiseSalesReport report = Robolectric.buildActivity(ItemWiseSalesReport.class, open).setup().get();
        TextView net = report.findViewById(R.id.netAmount);
        // Waits for any three-digit total so that a wrong one fails the assert below instead of
        // the wait: 350 + 15 = 365 counts the tax once, while 380 would count it twice.
        AppTest.waitFor(() -> net.getText().toString().matches("3\\d\\d\\.0"));
        assertEquals("365.0", net.getText().toString());
        // The bill amount is the line before tax: 365 − 15 = 350.
        assertEquals("350.0", ((TextView) report.findViewById(R.id.billAmount)).getText().toString());
        View tax = report.findViewById(R.id.taxamtlayout);
        assertEquals(View.VISIBLE, tax.getVisibility());

        // a range without sales after it shows zero totals and no tax row, by item and by category
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        StubCalls.pickDay(report, R.id.selectfromdate, yesterday);
        StubCalls.pickDay(report, R.id.selectdateto, yesterday);
        report.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> report.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        // This report writes an empty total as 0.0.
        assertEquals("0.0", net.getText().toString());
        assertEquals(View.GONE, tax.getVisibility());
        report.findViewById(R.id.print).performClick();
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());

        // From stays yesterday and to goes back to today, so the sale is in range again, now
        // viewed by category.
        StubCalls.pickDay(report, R.id.selectdateto, today);
        ((Switch) report.findViewById(R.id.switchSalesReport)).setChecked(true);
        // The category view keeps the tax-once total of 365.
        AppTest.waitFor(() -> "365.0".contentEquals(net.getText()));
        assertEquals(View.VISIBLE, tax.getVisibility());
        // Back to yesterday only, under the category view, to check the empty case there too.
        StubCalls.pickDay(report, R.id.selectdateto, yesterday);
        report.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> "0.0".contentEquals(net.getText()));
        assertEquals(View.GONE, tax.getVisibility());
    }
}
