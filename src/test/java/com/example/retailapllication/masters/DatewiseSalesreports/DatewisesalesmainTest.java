package com.example.retailapllication.masters.DatewiseSalesreports;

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

/** Daily Sales (phone dashboard): today's totals for all users, computed from a sale the stub holds. */
@RunWith(RobolectricTestRunner.class)
public class DatewisesalesmainTest {

    @Test
    public void showsTodaysSale() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // a branch of its own, so other tests' sales stay out of this report
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 11).commit();
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":11,\"AppId\":1,\"BookingTypeName\":\"TakeAway\","
                + "\"BillAmount\":300,\"NetAmount\":300,\"CreatedBy\":1}");

        Intent open = new Intent(context, Datewisesalesmain.class).putExtra("key_name", "Advance Pro");
        Datewisesalesmain report = Robolectric.buildActivity(Datewisesalesmain.class, open).setup().get();
        TextView orders = report.findViewById(R.id.totalOrders);
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        assertEquals("₹ 300.0", ((TextView) report.findViewById(R.id.netAmount)).getText().toString());
    }
}
