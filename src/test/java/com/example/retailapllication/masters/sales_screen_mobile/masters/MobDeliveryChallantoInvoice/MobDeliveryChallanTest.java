package com.example.retailapllication.masters.sales_screen_mobile.masters.MobDeliveryChallantoInvoice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Phone DC to invoice ("DC to Invoice" on the phone dashboard): the DC invoice list and the way back. */
@RunWith(RobolectricTestRunner.class)
public class MobDeliveryChallanTest {

    @Test
    public void listsDcInvoicesThenBackReturnsToTheFormAndTheDashboard() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        StubCalls.post("DCtoInvoice", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"DCNo\":\"" + challanNo() + "\",\"TotalAmount\":60,"
                + "\"TaxAmount\":0,\"GrandTotal\":60,\"CreatedBy\":1,\"ProductDetails\":[]}");
        MobDeliveryChallan screen = Robolectric.buildActivity(MobDeliveryChallan.class,
                new Intent(context, MobDeliveryChallan.class).putExtra("key_name", "Advance Pro")).setup().get();

        screen.findViewById(R.id.View_Invoice).performClick();
        RecyclerView invoices = screen.findViewById(R.id.invoicerecycler);
        AppTest.waitFor(() -> invoices.getAdapter() != null && invoices.getAdapter().getItemCount() > 0);

        screen.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deliveryChallan_Main).getVisibility());
        screen.findViewById(R.id.back).performClick();
        assertEquals(DashBoardScreenNewMobile.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A delivery challan placed as a DC booking, as the sales screens store them. */
    private static String challanNo() {
        return StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"OrderType\":\"DC\",\"NetAmount\":60,"
                + "\"OrderDtlDetails\":[]}").get("SalesId").getAsString();
    }
}
