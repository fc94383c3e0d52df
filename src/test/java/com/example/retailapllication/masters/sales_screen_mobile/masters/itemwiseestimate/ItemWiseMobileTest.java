/*
 * Checks that the item-wise estimate report totals only estimate bookings. Two bookings are seeded
 * for branch 34: one with Type E (4 × 25 = 100) and one without a type (1 × 300). The report must
 * show 100.0. The branch goes into the shared preferences before the screen is built, so the
 * report reads that branch.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.itemwiseestimate;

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

/** Estimate item wise (old phone home tile): the estimated item's amount, not the billed one's. */
@RunWith(RobolectricTestRunner.class)
public class ItemWiseMobileTest {

    @Test
    public void showsOnlyTheEstimatedItem() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // commit writes the branch synchronously, so the report sees 34 as soon as it is built.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 34).commit();
        String scope = "\"CompId\":1,\"BranchId\":34,\"AppId\":1,\"CreatedBy\":1,";
        StubCalls.post("booking", "{" + scope + "\"Type\":\"E\",\"ProductDetails\":[{\"ProdId\":934,\"SalesQty\":4,\"Rate\":25}]}");
        StubCalls.post("booking", "{" + scope + "\"ProductDetails\":[{\"ProdId\":935,\"SalesQty\":1,\"Rate\":300}]}");

        Intent open = new Intent(context, ItemWiseMobile.class).putExtra("key_name", "Mobile Pro")
                .putExtra("keyName", "AdvancedScreen");
        ItemWiseMobile report = Robolectric.buildActivity(ItemWiseMobile.class, open).setup().get();
        TextView net = report.findViewById(R.id.netAmount);
        // The net amount stays empty until the report's answer arrives.
        AppTest.waitFor(() -> net.getText().length() > 0);
        assertEquals("100.0", net.getText().toString());
    }
}
