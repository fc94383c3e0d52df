package com.example.retailapllication.masters.Purchase.PurchaseEntry;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Tablet purchase receipt: hub > Purchase Entry > add; supplier, invoice, type and one variant card saved; its accepted pieces (received less rejected) become stock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class PurchaseentryaddTest {

    @Test
    public void receiptIsSavedAndStocked() {
        MastersTestSupport.adminOnline();
        String prodId = MastersTestSupport.product("PT Tea", "500 g", 90);
        String suppId = MastersTestSupport.supplier("PT Leaf Traders", "9000000721");

        Purchaseentrymain main = Robolectric.buildActivity(Purchaseentrymain.class,
                MastersTestSupport.fromHub("Purchase Entry", Purchaseentrymain.class)).setup().get();
        main.findViewById(R.id.Addnewclick).performClick();
        Purchaseentryadd add = Robolectric.buildActivity(Purchaseentryadd.class, Screens.waitForStart(main, Purchaseentryadd.class)).setup().get();
        AutoCompleteTextView supplier = add.findViewById(R.id.selectSupplierSpinner);
        AutoCompleteTextView type = add.findViewById(R.id.purchaseType);
        AutoCompleteTextView product = add.findViewById(R.id.searchProductname);
        AppTest.waitFor(() -> supplier.getAdapter() != null && type.getAdapter() != null && product.getAdapter() != null);
        ((EditText) add.findViewById(R.id.invoiceNumber)).setText("PT-INV-9");
        StubCalls.pick(supplier, "PT Leaf Traders");
        StubCalls.pick(type, "Cash");
        add.findViewById(R.id.submitclick).performClick();
        assertEquals("Enter Invoice, Supplier, Purchase Type and Product", ShadowToast.getTextOfLatestToast());

        StubCalls.pick(product, "PT Tea(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "500 g");
        View card = StubCalls.row((RecyclerView) add.findViewById(R.id.purchaseEntryAddedproducts), 0);
        ((EditText) card.findViewById(R.id.Qty)).setText("10");
        ((EditText) card.findViewById(R.id.purrate)).setText("40");
        ((EditText) card.findViewById(R.id.rejectqty)).setText("2");
        add.findViewById(R.id.submitclick).performClick();
        Screens.waitForStart(add, Purchaseentrymain.class);

        JsonObject purchase = MastersTestSupport.find("purchase", "SuppInvoiceNo", "PT-INV-9").get(0).getAsJsonObject();
        assertEquals(suppId, purchase.get("CustSuppId").getAsString());
        assertEquals(400, purchase.get("BillAmount").getAsInt());
        double received = 0;
        for (JsonElement e : StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data")) {
            if ("\"PT-INV-9\"".equals(String.valueOf(e.getAsJsonObject().get("Reference")))) received += e.getAsJsonObject().get("BalanceQty").getAsDouble();
        }
        assertEquals(8.0, received, 0.001);
    }

    @Test
    public void twoProductsKeepTheirOwnLines() {
        MastersTestSupport.adminOnline();
        String riceId = MastersTestSupport.product("PT Rice", "1 kg", 150);
        String dalId = MastersTestSupport.product("PT Dal", "1 kg", 110);
        MastersTestSupport.supplier("PT Grain Traders", "9000000722");

        Purchaseentrymain main = Robolectric.buildActivity(Purchaseentrymain.class,
                MastersTestSupport.fromHub("Purchase Entry", Purchaseentrymain.class)).setup().get();
        main.findViewById(R.id.Addnewclick).performClick();
        Purchaseentryadd add = Robolectric.buildActivity(Purchaseentryadd.class, Screens.waitForStart(main, Purchaseentryadd.class)).setup().get();
        AutoCompleteTextView supplier = add.findViewById(R.id.selectSupplierSpinner);
        AutoCompleteTextView type = add.findViewById(R.id.purchaseType);
        AutoCompleteTextView product = add.findViewById(R.id.searchProductname);
        AppTest.waitFor(() -> supplier.getAdapter() != null && type.getAdapter() != null && product.getAdapter() != null);
        ((EditText) add.findViewById(R.id.invoiceNumber)).setText("PT-INV-10");
        StubCalls.pick(supplier, "PT Grain Traders");
        StubCalls.pick(type, "Cash");
        StubCalls.pick(product, "PT Rice(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "1 kg");
        fill(add, 0, "24", "120", "1");
        StubCalls.pick(product, "PT Dal(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "1 kg");
        fill(add, 1, "15", "95", "0");
        add.findViewById(R.id.submitclick).performClick();
        Screens.waitForStart(add, Purchaseentrymain.class);

        JsonObject purchase = MastersTestSupport.find("purchase", "SuppInvoiceNo", "PT-INV-10").get(0).getAsJsonObject();
        assertEquals(24 * 120 + 15 * 95, purchase.get("BillAmount").getAsInt());
        assertEquals(23.0, received(riceId, "PT-INV-10"), 0.001);
        assertEquals(15.0, received(dalId, "PT-INV-10"), 0.001);
    }

    private static void fill(Purchaseentryadd add, int line, String qty, String rate, String rejected) {
        View card = StubCalls.row((RecyclerView) add.findViewById(R.id.purchaseEntryAddedproducts), line);
        ((EditText) card.findViewById(R.id.Qty)).setText(qty);
        ((EditText) card.findViewById(R.id.purrate)).setText(rate);
        ((EditText) card.findViewById(R.id.rejectqty)).setText(rejected);
    }

    private static double received(String prodId, String invoice) {
        double received = 0;
        for (JsonElement e : StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data")) {
            if (("\"" + invoice + "\"").equals(String.valueOf(e.getAsJsonObject().get("Reference")))) received += e.getAsJsonObject().get("BalanceQty").getAsDouble();
        }
        return received;
    }
}
