/*
 * Checks the older add-quantity page. A product and an inward stock entry of 12 are posted for
 * company 77, branch 127; picking the product then shows its panel with its name and current
 * quantity.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The earlier add-quantity page: picking a product (of its fixed company 77, branch 127) shows it with its stock. */
@RunWith(RobolectricTestRunner.class)
public class AddOrEditQunatityAddPagesTest {

    @Test
    public void pickedProductShowsItsCurrentQuantity() {
        MastersTestSupport.adminOnline();
        // The ProdId returned by this post ties the inward entry below to this product.
        String prodId = StubCalls.post("product", "{\"AppId\":1,\"CompId\":77,\"BranchId\":127,\"ProdName\":\"AQS Toor Dal\",\"Size\":1,"
                + "\"MRP\":150,\"SellPrice\":140,\"CreatedBy\":1,\"ProdVariantDetails\":[{\"ProdVariantName\":\"1 kg\",\"MRP\":150,\"SellPrice\":140}]}")
                .get("ProdId").getAsString();
        // ReceivedQty and BalanceQty are both 12 for the 1 kg variant, which matches the "Current
        // Quantity :- 12" label asserted below.
        StubCalls.post("inwardhdr", "{\"AppId\":1,\"CompId\":77,\"BranchId\":127,\"ProdId\":\"" + prodId
                + "\",\"ProdVariantName\":\"1 kg\",\"ReceivedQty\":12,\"BalanceQty\":12,\"CreatedBy\":1}");

        AddOrEditQunatityAddPages screen = Robolectric.buildActivity(AddOrEditQunatityAddPages.class).setup().get();
        AutoCompleteTextView product = screen.findViewById(R.id.serachOrSelectProduct);
        // The picker is polled until its adapter is set, since picking needs the loaded product
        // list.
        AppTest.waitFor(() -> product.getAdapter() != null);
        StubCalls.pick(product, "AQS Toor Dal");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.AddedprodLL).getVisibility());
        assertEquals("AQS Toor Dal", ((TextView) screen.findViewById(R.id.productNameTV)).getText().toString());
        assertEquals("Current Quantity :- 12", ((TextView) screen.findViewById(R.id.currentQuantity)).getText().toString());
    }
}
