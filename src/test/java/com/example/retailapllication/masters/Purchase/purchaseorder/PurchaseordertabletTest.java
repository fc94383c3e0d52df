/*
 * Repeats the purchase order flow with tablet layouts, opening the list through the report hub's
 * Purchase Order entry. It posts its own product and supplier and builds the add screen from the
 * intent the list starts. It then adds one variant line, submits, and checks the stored order, the
 * id handed to the e-mail screen and the reopened list. Unlike the phone test, it does not check
 * the empty-submit toast or the e-mail screen's heading.
 */
package com.example.retailapllication.masters.Purchase.purchaseorder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tablet purchase order from the report hub (Purchase Order): saved, handed to the e-mail screen and listed (tablet layouts). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class PurchaseordertabletTest {

    @Test
    public void tabletOrderIsRaisedFromTheHubAndListed() {
        MastersTestSupport.adminOnline();
        String prodId = MastersTestSupport.product("PT Flour", "1 kg", 48);
        String suppId = MastersTestSupport.supplier("PT Mill Traders", "9000000731");

        Purchaseordermain main = Robolectric.buildActivity(Purchaseordermain.class, MastersTestSupport.fromHub("Purchase Order", Purchaseordermain.class)).setup().get();
        main.findViewById(R.id.Addnewclick).performClick();
        Purchaseorderadd add = Robolectric.buildActivity(Purchaseorderadd.class, Screens.waitForStart(main, Purchaseorderadd.class)).setup().get();
        AutoCompleteTextView supplier = add.findViewById(R.id.suppliernamespinner);
        AutoCompleteTextView product = add.findViewById(R.id.Product_Name);
        // Both pick lists must have adapters before StubCalls.pick can choose from them.
        AppTest.waitFor(() -> supplier.getAdapter() != null && product.getAdapter() != null);

        StubCalls.pick(supplier, "PT Mill Traders");
        // The supplier's mobile appears as soon as the supplier is picked.
        assertEquals("9000000731", ((TextView) add.findViewById(R.id.suppiermobileno)).getText().toString());
        StubCalls.pick(product, "PT Flour(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.varientname), "1 kg");
        ((EditText) add.findViewById(R.id.quantity)).setText("20");
        add.findViewById(R.id.btn_add).performClick();
        RecyclerView lines = add.findViewById(R.id.recyclerview);
        assertEquals("1 kg", ((TextView) StubCalls.row(lines, 0).findViewById(R.id.variantname)).getText().toString());
        add.findViewById(R.id.submit_btn).performClick();
        // Submit hands over to the e-mail screen, whose start intent carries the new order's id.
        Intent email = Screens.waitForStart(add, purchaseorderemail.class);

        // The order is looked up by this test's supplier id, so other orders in the stub do not
        // interfere.
        JsonObject order = MastersTestSupport.find("purchaseorder", "SuppId", suppId).get(0).getAsJsonObject();
        assertEquals(order.get("PurOrderId").getAsString(), email.getStringExtra("orderId"));
        JsonObject line = order.getAsJsonArray("OrderDetails").get(0).getAsJsonObject();
        assertEquals(prodId, line.get("ProdId").getAsString());
        assertEquals("1 kg", line.get("ProdVariantName").getAsString());
        assertEquals("20", line.get("OrderQty").getAsString());

        // A new list screen, opened through the hub again, must load the order just saved.
        Purchaseordermain list = Robolectric.buildActivity(Purchaseordermain.class, MastersTestSupport.fromHub("Purchase Order", Purchaseordermain.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        AppTest.waitFor(() -> rows.getAdapter() != null);
        boolean listed = false;
        // Orders from other tests may also be listed, so any row with this supplier counts.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            listed |= "PT Mill Traders".equals(((TextView) MastersTestSupport.row(rows, i).findViewById(R.id.Supplier_Name)).getText().toString());
        }
        assertEquals(true, listed);
    }
}
