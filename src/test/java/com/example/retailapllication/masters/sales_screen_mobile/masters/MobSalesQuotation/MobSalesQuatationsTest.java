package com.example.retailapllication.masters.sales_screen_mobile.masters.MobSalesQuotation;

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

/** Phone sales quotation ("Sales Quotation" on the phone dashboard): the quotation list and the way back. */
@RunWith(RobolectricTestRunner.class)
public class MobSalesQuatationsTest {

    @Test
    public void listsQuotationsThenBackReturnsToTheFormAndTheDashboard() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        StubCalls.post("Quotation", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CustId\":\"\",\"TaxType\":0,\"BillAmount\":\"30.00\","
                + "\"NetAmount\":\"30\",\"TaxAmount\":0,\"ProductDetails\":[]}");
        MobSalesQuatations screen = Robolectric.buildActivity(MobSalesQuatations.class,
                new Intent(context, MobSalesQuatations.class).putExtra("key_name", "Advance Pro")).setup().get();

        screen.findViewById(R.id.View_Quotation).performClick();
        RecyclerView list = screen.findViewById(R.id.addnewrecyclerView);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        screen.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.SalesQuatationmain).getVisibility());
        screen.findViewById(R.id.back).performClick();
        assertEquals(DashBoardScreenNewMobile.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
