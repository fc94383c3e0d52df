/*
 * Converts a delivery challan into an invoice through the tablet screen, backed by the stub
 * server. setUp seeds a customer, a product and a challan of 3 at 20, opens the screen, waits for
 * the challan list and picks the new challan; the tests then check lines and submit. invoiceOf
 * reads back the stored DC invoice for a challan number. The tests use it to check totals and to
 * show that a rejected submit stored nothing.
 */
package com.example.retailapllication.masters.DeliveryChallantoInvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job: convert a delivery challan into an invoice and list the DC invoices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class DeliveryChallantoInvoiceTest {
    /**
     * Screen opened in setUp with this test's challan already picked.
     */
    private DeliveryChallantoInvoice screen;
    /**
     * Number of the challan seeded in setUp; each test gets a new one.
     */
    private String dcNo;

    /** A customer, a product and a delivery challan of 3 at 20 for them (entered elsewhere in the app). */
    static String seedChallan() {
        // The customer post answers with a CustomerDetails array, and the CustId of its first
        // entry links the challan to this customer.
        String cust = StubCalls.post("customer", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CustName\":\"Ravi DC\","
                + "\"CustMobile\":\"9000000077\"}").getAsJsonArray("CustomerDetails").get(0).getAsJsonObject().get("CustId").getAsString();
        String prod = StubCalls.post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Rice DC\",\"Size\":\"5\","
                + "\"UomName\":\"Kg\",\"ProdVariantDetails\":[{\"SellPrice\":20,\"MRP\":22,\"ReceivedQty\":50}]}]").get("ProdId").getAsString();
        // A booking with OrderType DC, where 3 × 20 = 60 is both the line total and NetAmount; its
        // SalesId is the number then picked from the challan drop-down.
        return StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"OrderType\":\"DC\",\"CustSuppId\":\"" + cust
                + "\",\"NetAmount\":60,\"TaxAmount\":0,\"OrderDtlDetails\":[{\"ProdId\":\"" + prod + "\",\"ProdName\":\"Rice DC\","
                + "\"Qty\":3,\"OrderRate\":20,\"ProductRate\":20,\"TotalAmt\":60,\"TotalAmount\":60,\"TaxAmount\":0}]}")
                .get("SalesId").getAsString();
    }

    /** The DC invoice stored for a challan, or null. */
    static JsonObject invoiceOf(String dcNo) {
        // Scans every DC invoice of company 1, branch 1, skips entries with no DCNo, and returns
        // the first whose DCNo matches; it returns null when none does.
        for (JsonElement e : StubCalls.get("DCtoInvoice?compId=1&branchId=1&appId=1").getAsJsonArray("data")) {
            JsonElement dc = e.getAsJsonObject().get("DCNo");
            if (dc != null && dcNo.equals(dc.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        dcNo = seedChallan();
        screen = Robolectric.buildActivity(DeliveryChallantoInvoice.class).setup().get();
        AutoCompleteTextView challans = screen.findViewById(R.id.ChallanNo);
        // The challan list loads asynchronously, so it is awaited before picking.
        AppTest.waitFor(() -> challans.getAdapter() != null && challans.getAdapter().getCount() > 0);
        StubCalls.pick(challans, dcNo);
    }

    @Test
    public void checkedLinesOfAChallanBecomeAnInvoice() {
        // Picking a challan fills in its customer's name.
        assertEquals("Ravi DC", ((TextView) screen.findViewById(R.id.CustomerName)).getText().toString());
        RecyclerView lines = screen.findViewById(R.id.recyclerView);
        StubCalls.row(lines, 0).findViewById(R.id.checkBox).performClick();
        screen.findViewById(R.id.Submit).performClick();
        // The save is asynchronous, and the success toast marks it done before the stub is read.
        AppTest.waitFor(() -> "Invoice created".equals(ShadowToast.getTextOfLatestToast()));
        // One checked line of 3 at 20 gives 60.
        assertEquals(60.0, invoiceOf(dcNo).get("TotalAmount").getAsDouble(), 0.001);

        screen.findViewById(R.id.View_Invoice).performClick();
        RecyclerView invoices = screen.findViewById(R.id.invoicerecycler);
        // View_Invoice shows the invoice list, which must fill with at least the invoice just
        // made.
        AppTest.waitFor(() -> invoices.getAdapter() != null && invoices.getAdapter().getItemCount() > 0);
    }

    @Test
    public void twoCheckedLinesOfOneProductAreBothInvoiced() {
        String cust = StubCalls.post("customer", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CustName\":\"Two Lines DC\","
                + "\"CustMobile\":\"9000000078\"}").getAsJsonArray("CustomerDetails").get(0).getAsJsonObject().get("CustId").getAsString();
        String prod = StubCalls.post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Dal DC\",\"Size\":\"1\","
                + "\"UomName\":\"Kg\",\"ProdVariantDetails\":[{\"SellPrice\":20,\"MRP\":22,\"ReceivedQty\":50}]}]").get("ProdId").getAsString();
        String line = "{\"ProdId\":\"" + prod + "\",\"ProdName\":\"Dal DC\",\"OrderRate\":20,\"ProductRate\":20,\"TaxAmount\":0,";
        // Two lines of the same product: 3 at 20 = 60 and 2 at 20 = 40, with NetAmount 100.
        String dc = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"OrderType\":\"DC\",\"CustSuppId\":\"" + cust
                + "\",\"NetAmount\":100,\"TaxAmount\":0,\"OrderDtlDetails\":[" + line + "\"Qty\":3,\"TotalAmt\":60,\"TotalAmount\":60},"
                + line + "\"Qty\":2,\"TotalAmt\":40,\"TotalAmount\":40}]}").get("SalesId").getAsString();
        // A separate screen is opened so that this challan, not the one from setUp, can be picked.
        DeliveryChallantoInvoice other = Robolectric.buildActivity(DeliveryChallantoInvoice.class).setup().get();
        AutoCompleteTextView challans = other.findViewById(R.id.ChallanNo);
        AppTest.waitFor(() -> challans.getAdapter() != null && challans.getAdapter().getCount() > 0);
        StubCalls.pick(challans, dc);
        RecyclerView lines = other.findViewById(R.id.recyclerView);
        StubCalls.row(lines, 0).findViewById(R.id.checkBox).performClick();
        StubCalls.row(lines, 1).findViewById(R.id.checkBox).performClick();
        other.findViewById(R.id.Submit).performClick();
        AppTest.waitFor(() -> invoiceOf(dc) != null);
        // 100 shows that both lines were invoiced; 60 or 40 would mean one line of the product was
        // dropped.
        assertEquals(100.0, invoiceOf(dc).get("TotalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void submitWithNoLineCheckedPostsNothing() {
        screen.findViewById(R.id.Submit).performClick();
        // The screen refuses the submit with a toast, and no invoice is stored for the challan.
        assertEquals("Please select the field", ShadowToast.getTextOfLatestToast());
        assertNull(invoiceOf(dcNo));
    }
}
