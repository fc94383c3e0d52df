/*
 * Covers purchase returns against three kinds of receipt: one posted directly, one saved on the
 * tablet form Purchaseentryadd, and one saved on the phone form PurchaseMasterAddPage.
 * returnThree, or the first test inline, opens PurchaseReturnAdd from the list and picks the
 * receipt's generated InvoiceNo and the product. It enters a return quantity, adds the line and
 * submits. Checks cover the stored purchasereturn amounts, the stock left in inwarddtl as summed
 * by balance, and what the return list shows.
 */
package com.example.retailapllication.masters.Purchase.PurchaseReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.masters.Purchase.PurchaseEntry.Purchaseentryadd;
import com.example.retailapllication.masters.Purchase.PurchaseEntry.Purchaseentrymain;
import com.example.retailapllication.masters.sales_screen_mobile.masters.purchaseentrymaster.PurchaseMasterAddPage;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Purchase return: part of a received invoice line goes back to the supplier and leaves the stock lot. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReturnMainTest {

    @Test
    public void returnAgainstAnInvoiceLowersTheLot() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        String prodId = MastersTestSupport.product("PR Olive Oil", "1 l", 900);
        String suppId = MastersTestSupport.supplier("PR Oils Ltd", "9000000801");
        // The ConfigId of purchase type Cash, posted as PaymentType, is what the return form later
        // shows as "Cash".
        int cash = StubCalls.get("configmaster?TypeName=Purchase%20Type&ConfigName=Cash").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("ConfigId").getAsInt();
        // the receipt as the purchase entry screen sends it: 24 at 210 (MRP 350) with 5 % tax
        String purchaseId = StubCalls.post("purchase", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"CustSuppId\":\"" + suppId
                + "\",\"SuppInvoiceNo\":\"S-9\",\"BillAmount\":5292,\"PaymentType\":" + cash + ",\"ProdDetails\":[{\"ProdId\":\"" + prodId
                + "\",\"ProdName\":\"PR Olive Oil\",\"ProdVariantName\":\"1 l\",\"MRP\":350,\"InwardPrice\":210,\"SellPrice\":350,\"ReceivedQty\":24,"
                + "\"TaxAmt\":252,\"Amount\":5040}]}")
                .get("UniqueId").getAsString();
        // The return screen lists purchases by their generated InvoiceNo, not by the supplier's
        // S-9, so that number is read back from the stored purchase.
        String invoice = MastersTestSupport.find("purchase", "UniqueId", purchaseId).get(0).getAsJsonObject().get("InvoiceNo").getAsString();

        PurchaseReturnMain main = Robolectric.buildActivity(PurchaseReturnMain.class).setup().get();
        main.findViewById(R.id.Addnewclick).performClick();
        PurchaseReturnAdd add = Robolectric.buildActivity(PurchaseReturnAdd.class, Screens.waitForStart(main, PurchaseReturnAdd.class)).setup().get();
        AutoCompleteTextView invoices = add.findViewById(R.id.selectinvoicespinner);
        AppTest.waitFor(() -> invoices.getAdapter() != null);
        StubCalls.pick(invoices, invoice);
        // Picking the invoice fills the supplier and payment type from the purchase.
        assertEquals("PR Oils Ltd", ((TextView) add.findViewById(R.id.selectsupplierspinner)).getText().toString());
        assertEquals("Cash", ((TextView) add.findViewById(R.id.paymenttype)).getText().toString());
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectprodnamespinner), "PR Olive Oil");
        // The purchased quantity shown is the line's ReceivedQty of 24.
        assertEquals("24", ((TextView) add.findViewById(R.id.purchaseqty)).getText().toString());
        ((EditText) add.findViewById(R.id.returnqty)).setText("4");
        add.findViewById(R.id.btn_add).performClick();
        // Reading row 0 requires the added line to be in the list before the return is submitted.
        StubCalls.row((RecyclerView) add.findViewById(R.id.recyclerview), 0);
        add.findViewById(R.id.submit_btn).performClick();
        Screens.waitForStart(add, PurchaseReturnMain.class);

        double balance = 0;
        for (JsonElement e : StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data")) balance += e.getAsJsonObject().get("BalanceQty").getAsDouble();
        // Summed over all the product's inward rows: 24 received less 4 returned leaves 20.
        assertEquals(20.0, balance, 0.001);
        JsonObject ret = MastersTestSupport.find("purchasereturn", "InvoiceNo", invoice).get(0).getAsJsonObject();
        assertEquals(suppId, ret.get("SuppId").getAsString());
        // the 4 go back at the purchase rate with their share of the line's amount and tax; the header sums the lines
        JsonObject line = ret.getAsJsonArray("ReturnDetails").get(0).getAsJsonObject();
        assertEquals(210, line.get("RatePerUnit").getAsInt());
        // 4 × 210 = 840. The tax share is 252 × 4 / 24 = 42, so the header total is 840 + 42 =
        // 882.
        assertEquals(840, line.get("NetAmount").getAsInt());
        assertEquals(42, line.get("TaxAmount").getAsInt());
        assertEquals(840, ret.get("BillAmt").getAsInt());
        assertEquals(42, ret.get("TaxAmt").getAsInt());
        assertEquals(882, ret.get("TotalAmount").getAsInt());

        // A fresh list activity is built so it loads the return just saved.
        PurchaseReturnMain list = Robolectric.buildActivity(PurchaseReturnMain.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.returnrecyclerview);
        AppTest.waitFor(() -> rows.getAdapter() != null);
        boolean listed = false;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            listed |= "PR Oils Ltd".equals(((TextView) MastersTestSupport.row(rows, i).findViewById(R.id.suppliername)).getText().toString());
        }
        assertEquals(true, listed);
    }

    @Test
    public void aLineReceivedOnTheTabletReceiptIsReturned() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        String prodId = MastersTestSupport.product("PRT Green Tea", "250 g", 120);
        MastersTestSupport.supplier("PRT Tea House", "9000000802");
        // The tablet form is built directly, with no hub intent.
        Purchaseentryadd receipt = Robolectric.buildActivity(Purchaseentryadd.class).setup().get();
        AutoCompleteTextView supplier = receipt.findViewById(R.id.selectSupplierSpinner);
        AutoCompleteTextView type = receipt.findViewById(R.id.purchaseType);
        AutoCompleteTextView product = receipt.findViewById(R.id.searchProductname);
        AppTest.waitFor(() -> supplier.getAdapter() != null && type.getAdapter() != null && product.getAdapter() != null);
        ((EditText) receipt.findViewById(R.id.invoiceNumber)).setText("PRT-INV-1");
        StubCalls.pick(supplier, "PRT Tea House");
        StubCalls.pick(type, "Cash");
        StubCalls.pick(product, "PRT Green Tea(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) receipt.findViewById(R.id.selectvariantname), "250 g");
        View card = StubCalls.row((RecyclerView) receipt.findViewById(R.id.purchaseEntryAddedproducts), 0);
        ((EditText) card.findViewById(R.id.Qty)).setText("10");
        ((EditText) card.findViewById(R.id.purrate)).setText("50");
        ((EditText) card.findViewById(R.id.rejectqty)).setText("2");
        receipt.findViewById(R.id.submitclick).performClick();
        Screens.waitForStart(receipt, Purchaseentrymain.class);

        // The return screen shows 10 purchased, although 2 of them were rejected.
        assertEquals(50, returnThree("PRT-INV-1", "PRT Green Tea", "10").get("RatePerUnit").getAsInt());
        // 10 received, less 2 rejected, leaves 8; less the 3 returned leaves 5.
        assertEquals(5.0, balance(prodId), 0.001);
    }

    @Test
    public void aLineReceivedOnThePhoneEntryIsReturned() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        String prodId = MastersTestSupport.product("PRM Cocoa", "500 g", 400);
        MastersTestSupport.supplier("PRM Cocoa Co", "9000000803");
        // The phone receipt form needs the key_name extra, unlike the tablet form above.
        PurchaseMasterAddPage receipt = Robolectric.buildActivity(PurchaseMasterAddPage.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        AutoCompleteTextView type = receipt.findViewById(R.id.purchaseType);
        AutoCompleteTextView supplier = receipt.findViewById(R.id.selectSupplierSpinner);
        AutoCompleteTextView product = receipt.findViewById(R.id.searchProductname);
        AppTest.waitFor(() -> type.getAdapter() != null && supplier.getAdapter() != null && product.getAdapter() != null);
        ((EditText) receipt.findViewById(R.id.invoiceNumber)).setText("PRM-INV-2");
        StubCalls.pick(supplier, "PRM Cocoa Co");
        StubCalls.pick(type, "Credit");
        StubCalls.pick(product, "PRM Cocoa(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) receipt.findViewById(R.id.selectvariantname), "500 g");
        View row = StubCalls.row((RecyclerView) receipt.findViewById(R.id.purchaseEntryAddedproducts), 0);
        ((EditText) row.findViewById(R.id.quantity)).setText("12");
        ((EditText) row.findViewById(R.id.purchasePrice)).setText("300");
        receipt.findViewById(R.id.submitclick).performClick();
        // After saving, the phone form stays open and clears the invoice number, so the test waits
        // for that field to empty rather than for a screen to start.
        AppTest.waitFor(() -> ((EditText) receipt.findViewById(R.id.invoiceNumber)).getText().length() == 0);

        // the line goes back at the rate it was bought at on the phone
        assertEquals(300, returnThree("PRM-INV-2", "PRM Cocoa", "12").get("RatePerUnit").getAsInt());
        // 12 received with none rejected, less 3 returned, leaves 9.
        assertEquals(9.0, balance(prodId), 0.001);
    }

    @Test
    public void aReturnIsFoundByItsWholeInvoiceNumber() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        String prodId = MastersTestSupport.product("PRS Ghee", "1 l", 700);
        String suppId = MastersTestSupport.supplier("PRS Dairy Co", "9000000804");
        // The purchase is posted with InvoiceNo PRS-3007 set, so the number the return is stored
        // under is known in advance.
        StubCalls.post("purchase", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"CustSuppId\":\"" + suppId
                + "\",\"InvoiceNo\":\"PRS-3007\",\"SuppInvoiceNo\":\"PRS-INV-3\",\"BillAmount\":5000,\"ProdDetails\":[{\"ProdId\":\"" + prodId
                + "\",\"ProdName\":\"PRS Ghee\",\"ProdVariantName\":\"1 l\",\"MRP\":700,\"InwardPrice\":500,\"SellPrice\":700,\"ReceivedQty\":10,"
                + "\"Amount\":5000}]}");
        returnThree("PRS-INV-3", "PRS Ghee", "10");

        PurchaseReturnMain list = Robolectric.buildActivity(PurchaseReturnMain.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.returnrecyclerview);
        AppTest.waitFor(() -> rows.getAdapter() != null);
        // the invoice number typed whole finds its return, which the list shows with that number
        ((EditText) list.findViewById(R.id.searchinvoiceno)).setText("PRS-3007");
        // The filtered list is checked straight after the text is set, so the filtering must take
        // effect within setText.
        assertTrue(rows.getAdapter().getItemCount() > 0);
        View row = MastersTestSupport.row(rows, 0);
        assertEquals("PRS-3007", ((TextView) row.findViewById(R.id.invoiceno)).getText().toString());
        assertEquals("PRS Dairy Co", ((TextView) row.findViewById(R.id.suppliername)).getText().toString());
    }

    /** Returns 3 of the product of the invoice stored for this supplier invoice number, through the return screen; gives the stored return line. */
    private static JsonObject returnThree(String supplierInvoice, String product, String received) {
        // Finds the generated InvoiceNo through the supplier's invoice number, because the return
        // screen offers purchases by InvoiceNo.
        String invoice = MastersTestSupport.find("purchase", "SuppInvoiceNo", supplierInvoice).get(0).getAsJsonObject().get("InvoiceNo").getAsString();
        PurchaseReturnMain main = Robolectric.buildActivity(PurchaseReturnMain.class).setup().get();
        main.findViewById(R.id.Addnewclick).performClick();
        PurchaseReturnAdd add = Robolectric.buildActivity(PurchaseReturnAdd.class, Screens.waitForStart(main, PurchaseReturnAdd.class)).setup().get();
        AutoCompleteTextView invoices = add.findViewById(R.id.selectinvoicespinner);
        AppTest.waitFor(() -> invoices.getAdapter() != null);
        StubCalls.pick(invoices, invoice);
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectprodnamespinner), product);
        // received is compared with the shown purchased quantity, which is the line's received
        // count even when some pieces were rejected.
        assertEquals(received, ((TextView) add.findViewById(R.id.purchaseqty)).getText().toString());
        ((EditText) add.findViewById(R.id.returnqty)).setText("3");
        add.findViewById(R.id.btn_add).performClick();
        StubCalls.row((RecyclerView) add.findViewById(R.id.recyclerview), 0);
        add.findViewById(R.id.submit_btn).performClick();
        Screens.waitForStart(add, PurchaseReturnMain.class);
        // Gives the first line of the first stored return for that invoice.
        return MastersTestSupport.find("purchasereturn", "InvoiceNo", invoice).get(0).getAsJsonObject().getAsJsonArray("ReturnDetails").get(0).getAsJsonObject();
    }

    private static double balance(String prodId) {
        // Sums BalanceQty over all the product's inward rows, whatever invoice they came from.
        double balance = 0;
        for (JsonElement e : StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data")) balance += e.getAsJsonObject().get("BalanceQty").getAsDouble();
        return balance;
    }
}
