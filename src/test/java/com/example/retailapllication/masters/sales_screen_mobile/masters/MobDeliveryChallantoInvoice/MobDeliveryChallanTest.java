/*
 * Robolectric tests of the phone DC-to-invoice screen, with records posted through StubCalls
 * before the screen is built. The first test posts a challan and an invoice for it. It opens the
 * invoice list, then checks that back goes from the list to the form and from the form to the
 * dashboard. The second test posts two products, a customer and a two-line DC booking. It picks
 * that challan, ticks both lines and submits. It then looks up the invoice by DCNo to check its
 * total and line count.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.MobDeliveryChallantoInvoice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone DC to invoice ("DC to Invoice" on the phone dashboard): the DC invoice list and the way back. */
@RunWith(RobolectricTestRunner.class)
public class MobDeliveryChallanTest {

    @Test
    public void listsDcInvoicesThenBackReturnsToTheFormAndTheDashboard() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // challanNo() runs first and posts a DC booking. Its SalesId becomes this invoice's DCNo,
        // so the invoice refers to a challan that exists.
        StubCalls.post("DCtoInvoice", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"DCNo\":\"" + challanNo() + "\",\"TotalAmount\":60,"
                + "\"TaxAmount\":0,\"GrandTotal\":60,\"CreatedBy\":1,\"ProductDetails\":[]}");
        MobDeliveryChallan screen = Robolectric.buildActivity(MobDeliveryChallan.class,
                new Intent(context, MobDeliveryChallan.class).putExtra("key_name", "Advance Pro")).setup().get();

        // The invoice list fills asynchronously, so the wait needs both an adapter and at least
        // one row.
        screen.findViewById(R.id.View_Invoice).performClick();
        RecyclerView invoices = screen.findViewById(R.id.invoicerecycler);
        AppTest.waitFor(() -> invoices.getAdapter() != null && invoices.getAdapter().getItemCount() > 0);

        // The first back leaves the list and shows deliveryChallan_Main; the second back, from the
        // form, starts the dashboard.
        screen.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deliveryChallan_Main).getVisibility());
        screen.findViewById(R.id.back).performClick();
        assertEquals(DashBoardScreenNewMobile.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bothTickedLinesOfAChallanBecomeAnInvoice() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // Each product post returns a JSON object whose ProdId is kept as a string for the booking
        // lines.
        String prod = StubCalls.post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Dal MDC\",\"Size\":\"1\","
                + "\"UomName\":\"Kg\",\"ProdVariantDetails\":[{\"SellPrice\":20,\"MRP\":22,\"ReceivedQty\":50}]}]").get("ProdId").getAsString();
        String oil = StubCalls.post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Oil MDC\",\"Size\":\"1\","
                + "\"UomName\":\"Litre\",\"ProdVariantDetails\":[{\"SellPrice\":40,\"MRP\":45,\"ReceivedQty\":50}]}]").get("ProdId").getAsString();
        // The customer's id is nested in the response as CustomerDetails[0].CustId.
        String cust = StubCalls.post("customer", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CustName\":\"Ravi MDC\","
                + "\"CustMobile\":\"9000000078\"}").getAsJsonArray("CustomerDetails").get(0).getAsJsonObject().get("CustId").getAsString();
        // The lines come to 3 × 20 = 60 and 1 × 40 = 40, and NetAmount 100 matches their sum.
        String dcNo = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"OrderType\":\"DC\",\"CustSuppId\":\"" + cust
                + "\",\"NetAmount\":100,\"TaxAmount\":0,"
                + "\"OrderDtlDetails\":[{\"ProdId\":\"" + prod + "\",\"Qty\":3,\"OrderRate\":20,\"ProductRate\":20,\"TotalAmount\":60,\"TaxAmount\":0},"
                + "{\"ProdId\":\"" + oil + "\",\"Qty\":1,\"OrderRate\":40,\"ProductRate\":40,\"TotalAmount\":40,\"TaxAmount\":0}]}")
                .get("SalesId").getAsString();
        MobDeliveryChallan screen = Robolectric.buildActivity(MobDeliveryChallan.class,
                new Intent(context, MobDeliveryChallan.class).putExtra("key_name", "Advance Pro")).setup().get();
        AutoCompleteTextView challans = screen.findViewById(R.id.ChallanNo);
        // Challan numbers load into the dropdown asynchronously, so the pick waits until the
        // adapter has at least one entry.
        AppTest.waitFor(() -> challans.getAdapter() != null && challans.getAdapter().getCount() > 0);
        StubCalls.pick(challans, dcNo);
        RecyclerView lines = screen.findViewById(R.id.recyclerView);
        // Both rows are ticked, so the test does not depend on which line is shown first.
        StubCalls.row(lines, 0).findViewById(R.id.checkBox).performClick();
        StubCalls.row(lines, 1).findViewById(R.id.checkBox).performClick();
        screen.findViewById(R.id.Submit).performClick();
        // The lookup below runs only after the "Invoice created" toast, when the submission has
        // finished.
        AppTest.waitFor(() -> "Invoice created".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject invoice = null;
        // DCNo may come back as a number or as a string. String.valueOf followed by stripping
        // quotes lets either form match dcNo. If several invoices match, the last one is kept; if
        // none match, invoice stays null and the next line throws.
        for (JsonElement e : StubCalls.get("DCtoInvoice?compId=1&branchId=1&appId=1").getAsJsonArray("data")) {
            if (dcNo.equals(String.valueOf(e.getAsJsonObject().get("DCNo")).replace("\"", ""))) invoice = e.getAsJsonObject();
        }
        // 100 = 60 + 40 shows that both ticked lines went into the invoice.
        assertEquals(100.0, invoice.get("TotalAmount").getAsDouble(), 0.001);
        assertEquals(2, invoice.getAsJsonArray("ProductDetails").size());
    }

    /** A delivery challan placed as a DC booking, as the sales screens store them. */
    private static String challanNo() {
        // A booking with no lines and NetAmount 60; only its SalesId is returned.
        return StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"OrderType\":\"DC\",\"NetAmount\":60,"
                + "\"OrderDtlDetails\":[]}").get("SalesId").getAsString();
    }
}
