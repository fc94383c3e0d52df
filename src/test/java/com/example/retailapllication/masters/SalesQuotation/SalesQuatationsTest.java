/*
 * Exercises the sales quotation screen on a tablet configuration against the stub server. setUp
 * signs the admin in, grants the camera permission, and posts a uniquely named customer and two
 * zero-tax products with their own codes. Only then does it build the screen, so the pick lists
 * load that data. Tests add products by answering the screen's scan request with a code, set
 * quantities and discount types in the line rows, and check the shown totals. They also check the
 * quotation stored for the customer, which quotationOf finds by CustId.
 */
package com.example.retailapllication.masters.SalesQuotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.zxing.client.android.Intents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job: create a sales quotation (a scanned barcode adds the product) and list the quotations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class SalesQuatationsTest {
    /**
     * Screen under test, built afresh by setUp for every test.
     */
    private SalesQuatations screen;
    /**
     * CustId the stub returned for this test's customer, used to find its quotation.
     */
    private String custId;
    /** Each test enters its own customer, as the stand-in server lives for the whole test run. */
    private final String custName = "Asha Q" + System.nanoTime();

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        AppTest.signIn(app, "Admin");
        // Camera permission is granted before the screen starts, so the scan button is clicked
        // with the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The new CustId is read from the first entry of CustomerDetails in the reply.
        custId = StubCalls.post("customer", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CustName\":\"" + custName + "\","
                + "\"CustMobile\":\"9000000042\"}").getAsJsonArray("CustomerDetails").get(0).getAsJsonObject().get("CustId").getAsString();
        // Both products are posted in one array: Soap Q sells at 40 under code P04QUOTE1 and Brush
        // Q at 30 under P04QUOTE2, each with no tax.
        StubCalls.post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Soap Q\",\"Size\":\"1\","
                + "\"UomName\":\"PCS\",\"QRCode\":\"P04QUOTE1\",\"TaxPercentage\":0,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Std\","
                + "\"SellPrice\":40,\"MRP\":45,\"ReceivedQty\":10}]},{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Brush Q\","
                + "\"Size\":\"1\",\"UomName\":\"PCS\",\"QRCode\":\"P04QUOTE2\",\"TaxPercentage\":0,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Std\","
                + "\"SellPrice\":30,\"MRP\":35,\"ReceivedQty\":10}]}]");
        // Built after the data is posted, so its lists include the new customer and products.
        screen = Robolectric.buildActivity(SalesQuatations.class).setup().get();
    }

    /**
     * Shorthand for the screen's AutoCompleteTextViews by id.
     */
    private AutoCompleteTextView field(int id) {
        return screen.findViewById(id);
    }

    @Test
    public void scannedProductIsQuotedStoredAndListed() {
        AppTest.waitFor(() -> field(R.id.CategoryAutoComplete).getAdapter() != null
                && field(R.id.PurchaseTax).getAdapter() != null && field(R.id.ProductName).getAdapter() != null);
        StubCalls.pick(field(R.id.CategoryAutoComplete), custName);
        StubCalls.pick(field(R.id.PurchaseTax), "Inclusive");

        // The scan button starts an activity for result; the test takes that request and answers
        // it with the code, as a scanner would.
        screen.findViewById(R.id.barcodeScanner_QD).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "P04QUOTE1"));
        RecyclerView lines = screen.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        ((EditText) StubCalls.row(lines, 0).findViewById(R.id.qty)).setText("2");
        // Every line needs a discount type, even with no discount.
        StubCalls.pick(StubCalls.row(lines, 0).findViewById(R.id.discount_type), "AMT");
        // 2 × 40 = 80 is shown as the total.
        assertEquals("80", ((TextView) screen.findViewById(R.id.totalamount)).getText().toString());

        screen.findViewById(R.id.submit).performClick();
        // The form is cleared when the server has answered.
        AppTest.waitFor(() -> field(R.id.ProductName).getText().length() == 0);
        // The stored NetAmount must equal the shown total.
        assertEquals("80", quotationOf(custId).getAsJsonObject().get("NetAmount").getAsString());

        // View_Quotation fills a second recycler with stored quotations, and a non-empty list is
        // enough here.
        screen.findViewById(R.id.View_Quotation).performClick();
        RecyclerView list = screen.findViewById(R.id.addnewrecyclerView);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void lineKeepsItsAmountAndDiscountTypeWhenAnotherProductIsAdded() {
        AppTest.waitFor(() -> field(R.id.ProductName).getAdapter() != null);
        RecyclerView lines = screen.findViewById(R.id.recyclerView);
        // No customer or tax type is picked here; the scan alone adds the line.
        scan("P04QUOTE1");
        AppTest.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        // a quantity with a fraction is priced as typed
        ((EditText) StubCalls.row(lines, 0).findViewById(R.id.qty)).setText("1.5");
        StubCalls.pick(StubCalls.row(lines, 0).findViewById(R.id.discount_type), "AMT");
        // 1.5 × 40 = 60, shown with two decimals.
        assertEquals("60.00", ((TextView) StubCalls.row(lines, 0).findViewById(R.id.amount)).getText().toString());

        scan("P04QUOTE2");
        AppTest.waitFor(() -> lines.getAdapter().getItemCount() == 2);
        // the Soap's line (the lines are in no set order) is shown again as it stands
        android.view.View soap = StubCalls.row(lines, 0);
        // Takes row 1 when row 0 is not the Soap line.
        if (!((TextView) soap.findViewById(R.id.product_name)).getText().toString().startsWith("Soap Q")) soap = StubCalls.row(lines, 1);
        assertEquals("60.00", ((TextView) soap.findViewById(R.id.amount)).getText().toString());
        assertEquals("AMT", ((TextView) soap.findViewById(R.id.discount_type)).getText().toString());
        // The total stays 60 after Brush Q is added, with that line left untouched.
        assertEquals("60", ((TextView) screen.findViewById(R.id.totalamount)).getText().toString());
    }

    /**
     * Clicks the scan button and returns RESULT_OK to the request it started, with the code under
     * Intents.Scan.RESULT.
     */
    private void scan(String code) {
        screen.findViewById(R.id.barcodeScanner_QD).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    @Test
    public void submitWithoutCustomerAsksForOne() {
        screen.findViewById(R.id.submit).performClick();
        // With nothing picked, the customer field gets the error and nothing is stored for this
        // customer.
        assertEquals("Select Category", field(R.id.CategoryAutoComplete).getError().toString());
        assertNull(quotationOf(custId));
    }

    /**
     * Fetches all quotations for company, branch and app 1 and returns the first whose CustId
     * matches, skipping entries without one; returns null when none matches.
     */
    private static JsonElement quotationOf(String custId) {
        for (JsonElement q : StubCalls.get("Quotation?CompId=1&BranchId=1&AppId=1").getAsJsonArray("data")) {
            JsonElement cust = q.getAsJsonObject().get("CustId");
            if (cust != null && custId.equals(cust.getAsString())) return q;
        }
        return null;
    }
}
