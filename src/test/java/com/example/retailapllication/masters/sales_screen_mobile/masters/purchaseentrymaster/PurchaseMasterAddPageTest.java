package com.example.retailapllication.masters.sales_screen_mobile.masters.purchaseentrymaster;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Purchase entry on the phone: a supplier invoice with one received product line adds a stock lot. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseMasterAddPageTest {

    @Test
    public void receiptIsStoredAndAddsStock() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        String prodId = MastersTestSupport.product("PE Coffee", "250 g", 300);
        String suppId = MastersTestSupport.supplier("PE Bean Co", "9000000701");

        PurchaseMasterAddPage add = Robolectric.buildActivity(PurchaseMasterAddPage.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        AutoCompleteTextView type = add.findViewById(R.id.purchaseType);
        AutoCompleteTextView supplier = add.findViewById(R.id.selectSupplierSpinner);
        AutoCompleteTextView product = add.findViewById(R.id.searchProductname);
        AppTest.waitFor(() -> type.getAdapter() != null && supplier.getAdapter() != null && product.getAdapter() != null);
        ((EditText) add.findViewById(R.id.invoiceNumber)).setText("INV-77");
        StubCalls.pick(supplier, "PE Bean Co");
        StubCalls.pick(type, "Credit");
        add.findViewById(R.id.submitclick).performClick();
        assertEquals("Please Select Product", product.getError().toString());

        StubCalls.pick(product, "PE Coffee(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "250 g");
        RecyclerView lines = add.findViewById(R.id.purchaseEntryAddedproducts);
        View row = StubCalls.row(lines, 0);
        ((EditText) row.findViewById(R.id.quantity)).setText("12");
        ((EditText) row.findViewById(R.id.purchasePrice)).setText("220");
        add.findViewById(R.id.submitclick).performClick();
        AppTest.waitFor(() -> ((EditText) add.findViewById(R.id.invoiceNumber)).getText().length() == 0);

        JsonObject purchase = MastersTestSupport.find("purchase", "SuppInvoiceNo", "INV-77").get(0).getAsJsonObject();
        assertEquals(suppId, purchase.get("CustSuppId").getAsString());
        double received = 0;
        for (JsonElement e : StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data")) {
            if ("INV-77".equals(String.valueOf(e.getAsJsonObject().get("Reference")).replace("\"", ""))) received += e.getAsJsonObject().get("BalanceQty").getAsDouble();
        }
        assertEquals(12.0, received, 0.001);
    }
}
