/*
 * Robolectric tests of the phone sales quotation screen. One test posts a quotation, opens the
 * list, and checks that back goes from the list to the form and then to the dashboard. The other
 * test adds products through scan. scan taps the scanner button, takes the activity started for a
 * result, and returns RESULT_OK with the code in Intents.Scan.RESULT. After a second product is
 * added, the test checks that the first line keeps its edited quantity amount and discount type.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.MobSalesQuotation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RobolectricTestRunner;

/** Phone sales quotation ("Sales Quotation" on the phone dashboard): the quotation list and the way back. */
@RunWith(RobolectricTestRunner.class)
public class MobSalesQuatationsTest {

    @Test
    public void listsQuotationsThenBackReturnsToTheFormAndTheDashboard() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // One quotation is posted so the list has at least one row to wait for.
        StubCalls.post("Quotation", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CustId\":\"\",\"TaxType\":0,\"BillAmount\":\"30.00\","
                + "\"NetAmount\":\"30\",\"TaxAmount\":0,\"ProductDetails\":[]}");
        MobSalesQuatations screen = Robolectric.buildActivity(MobSalesQuatations.class,
                new Intent(context, MobSalesQuatations.class).putExtra("key_name", "Advance Pro")).setup().get();

        // The quotation list fills asynchronously, so the wait needs both an adapter and a row.
        screen.findViewById(R.id.View_Quotation).performClick();
        RecyclerView list = screen.findViewById(R.id.addnewrecyclerView);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The first back shows SalesQuatationmain again; the second back starts the dashboard.
        screen.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.SalesQuatationmain).getVisibility());
        screen.findViewById(R.id.back).performClick();
        assertEquals(DashBoardScreenNewMobile.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lineKeepsItsAmountAndDiscountTypeWhenAnotherProductIsAdded() {
        Application app = ApplicationProvider.getApplicationContext();
        AppTest.signIn(app, "Admin");
        // scan() expects an activity started for a result right after the tap, so the camera
        // permission is granted beforehand.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Two products are posted, with the QR codes scan uses below, sell prices 40 and 30, and
        // no tax.
        StubCalls.post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Soap MQ\",\"Size\":\"1\",\"UomName\":\"PCS\","
                + "\"QRCode\":\"P04MQUOTE1\",\"TaxPercentage\":0,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Std\",\"SellPrice\":40,\"MRP\":45,"
                + "\"ReceivedQty\":10}]},{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Brush MQ\",\"Size\":\"1\",\"UomName\":\"PCS\","
                + "\"QRCode\":\"P04MQUOTE2\",\"TaxPercentage\":0,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Std\",\"SellPrice\":30,\"MRP\":35,"
                + "\"ReceivedQty\":10}]}]");
        MobSalesQuatations screen = Robolectric.buildActivity(MobSalesQuatations.class,
                new Intent(app, MobSalesQuatations.class).putExtra("key_name", "Advance Pro")).setup().get();
        // The product adapter must be set before scanning, so the scanned code can be matched
        // against loaded products.
        AppTest.waitFor(() -> ((AutoCompleteTextView) screen.findViewById(R.id.ProductName)).getAdapter() != null);
        RecyclerView lines = screen.findViewById(R.id.recyclerView);
        scan(screen, "P04MQUOTE1");
        AppTest.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        // a quantity with a fraction is priced as typed
        ((EditText) StubCalls.row(lines, 0).findViewById(R.id.qty)).setText("1.5");
        StubCalls.pick(StubCalls.row(lines, 0).findViewById(R.id.discount_type), "AMT");
        // 1.5 × 40 = 60.00. The AMT discount type is picked with no discount entered, so the
        // amount is just quantity times price.
        assertEquals("60.00", ((TextView) StubCalls.row(lines, 0).findViewById(R.id.amount)).getText().toString());

        // The second scan adds the Brush line while the Soap line still has its edited values.
        scan(screen, "P04MQUOTE2");
        AppTest.waitFor(() -> lines.getAdapter().getItemCount() == 2);
        // the Soap's line (the lines are in no set order) is shown again as it stands
        View soap = StubCalls.row(lines, 0);
        // If row 0 is not the Soap line, row 1 is taken as the Soap line, since there are only two
        // rows.
        if (!((TextView) soap.findViewById(R.id.product_name)).getText().toString().startsWith("Soap MQ")) soap = StubCalls.row(lines, 1);
        // The Soap line still shows 60.00 and AMT, so adding a line did not reset its quantity or
        // discount type.
        assertEquals("60.00", ((TextView) soap.findViewById(R.id.amount)).getText().toString());
        assertEquals("AMT", ((TextView) soap.findViewById(R.id.discount_type)).getText().toString());
    }

    private static void scan(MobSalesQuatations screen, String code) {
        screen.findViewById(R.id.barcodeScanner_QD).performClick();
        // The activity started by the tap is taken off the queue so its intent can be answered.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
    }
}
