package com.example.retailapllication.masters.sales_screen_mobile.masters.datewiseestimate;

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

/** Estimate daily sales (old phone home tile): counts the estimate, not the bill made beside it. */
@RunWith(RobolectricTestRunner.class)
public class EstimateDateWiseReportMobileTest {

    @Test
    public void showsOnlyTheEstimate() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 33).commit();
        String scope = "\"CompId\":1,\"BranchId\":33,\"AppId\":1,\"CreatedBy\":1,";
        StubCalls.post("booking", "{" + scope + "\"Type\":\"E\",\"BillAmount\":90,\"NetAmount\":90}");
        StubCalls.post("booking", "{" + scope + "\"BillAmount\":500,\"NetAmount\":500}");

        Intent open = new Intent(context, EstimateDateWiseReportMobile.class).putExtra("key_name", "Mobile Pro")
                .putExtra("keyName", "AdvancedScreen");
        EstimateDateWiseReportMobile report = Robolectric.buildActivity(EstimateDateWiseReportMobile.class, open).setup().get();
        TextView orders = report.findViewById(R.id.totalOrders);
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        assertEquals("90.0", ((TextView) report.findViewById(R.id.netAmount)).getText().toString());
    }
}
