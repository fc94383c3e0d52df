/*
 * Tests the add-quantity screen reached from the phone dashboard, checking the screen's adapters
 * rather than the server. Each test first stores a product at company 77, branch 127 through
 * StubCalls, then calls openWith. openWith builds the dashboard, clicks its "Product Quantity"
 * tile, and builds the screen from the intent the dashboard started. It then waits until both the
 * product and the UOM dropdowns have adapters before picking the product. The product has to be
 * stored before openWith, since the pick searches the dropdown loaded on open. After that the
 * tests add or edit quantity rows (ProductDetailsAdapter) and variant rows
 * (VariantDetailsAdapter).
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.AddorEditProdQtyProductDetail;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity.adapter.ProductDetailsAdapter;
import com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity.adapter.VariantDetailsAdapter;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Add a product quantity (phone home "Product Quantity"): a stored product is picked, a quantity in another unit of measure is added,
 * and a variant of that size gets the next "# Variant N" name. The screen asks for company 77, branch 127
 * (its own fixed ids), so the product is stored there.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOrEditQunatityAddPageTest {

    @Test
    public void quantityInAnotherUomAndANamelessVariantAreListed() {
        MastersTestSupport.adminOnline();
        // The PCS config id is looked up rather than fixed and becomes the seeded product's UOM,
        // so the Kg quantity added later is in a different unit from the stored row.
        int pcs = StubCalls.get("configmaster?ConfigName=PCS").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("ConfigId").getAsInt();
        // One stored variant gives the product exactly one quantity row, which is what the count
        // check after opening expects.
        StubCalls.post("product", "{\"AppId\":1,\"CompId\":77,\"BranchId\":127,\"ProdName\":\"AQ Ponni Rice\",\"Size\":1,\"UOM\":" + pcs
                + ",\"MRP\":70,\"SellPrice\":65,\"CreatedBy\":1,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Bag\",\"MRP\":70,\"SellPrice\":65}]}");

        AddOrEditQunatityAddPage screen = openWith("AQ Ponni Rice");
        AutoCompleteTextView uom = screen.findViewById(R.id.uomACTV);
        // Picking the product is what reveals the added-product panel and fills in its name.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.AddedprodLL).getVisibility());
        assertEquals("AQ Ponni Rice", ((TextView) screen.findViewById(R.id.productNameTV)).getText().toString());
        RecyclerView quantities = screen.findViewById(R.id.recyclerViewQuantites);
        RecyclerView variants = screen.findViewById(R.id.recyclerViewVarient);
        assertEquals(1, quantities.getAdapter().getItemCount());
        // The variant count at open is recorded rather than assumed, and later counts and indexes
        // are taken relative to it.
        int variantsBefore = variants.getAdapter().getItemCount();

        // Saving before a UOM is chosen must be refused. String.valueOf turns the layout's
        // CharSequence error, or null, into text for the comparison.
        screen.findViewById(R.id.saveProductQuantity).performClick();
        assertEquals("Please select a UOM", String.valueOf(((TextInputLayout) screen.findViewById(R.id.parentuom)).getError()));

        // Kg at price 300 and quantity 5 is saved as a second quantity row, at index 1 after the
        // stored one.
        StubCalls.pick(uom, "Kg");
        ((EditText) screen.findViewById(R.id.sellpriceQuantity)).setText("300");
        ((EditText) screen.findViewById(R.id.quantityProduct)).setText("5");
        screen.findViewById(R.id.saveProductQuantity).performClick();
        ProductDetailsAdapter rows = (ProductDetailsAdapter) quantities.getAdapter();
        assertEquals(2, rows.getItemCount());
        assertEquals("Kg", rows.getProductDetails().get(1).getUomName());

        // "5 Kg" is the label of the quantity just added, quantity 5 in Kg, so the new variant is
        // attached to that row.
        StubCalls.pick(screen.findViewById(R.id.productQTYACTV), "5 Kg");
        ((EditText) screen.findViewById(R.id.quantityVarient)).setText("10");
        ((EditText) screen.findViewById(R.id.sellPriceVarient)).setText("290");
        // No variant name was typed, so the screen names the new variant "# Variant 1".
        screen.findViewById(R.id.saveVarients).performClick();
        // In each map entry the first element is the variant and the second is its quantity
        // detail. Entry variantsBefore is the new one, and its size "5" comes from the chosen "5
        // Kg" row.
        VariantDetailsAdapter added = (VariantDetailsAdapter) variants.getAdapter();
        assertEquals(variantsBefore + 1, added.getItemCount());
        assertEquals("# Variant 1", added.getVariantToProductMap().get(variantsBefore).getFirst().getProdVariantName());
        assertEquals("5", added.getVariantToProductMap().get(variantsBefore).getSecond().getSize());

        // the same name at the same price again is refused
        StubCalls.pick(screen.findViewById(R.id.productQTYACTV), "5 Kg");
        ((EditText) screen.findViewById(R.id.variantName)).setText("# Variant 1");
        ((EditText) screen.findViewById(R.id.quantityVarient)).setText("3");
        ((EditText) screen.findViewById(R.id.sellPriceVarient)).setText("290");
        // A second variant with the same name and price 290 must be rejected with a toast, leaving
        // the count at variantsBefore + 1.
        screen.findViewById(R.id.saveVarients).performClick();
        assertEquals("Variant with the same name already exists!", ShadowToast.getTextOfLatestToast());
        assertEquals(variantsBefore + 1, added.getItemCount());
    }

    /** Updating a stored quantity row with two variants changes its price and keeps both variants. */
    @Test
    public void anUpdatedQuantityRowKeepsItsVariants() {
        MastersTestSupport.adminOnline();
        // Two variants, Bag then Box, are stored so the test can check that both survive the edit.
        StubCalls.post("product", "{\"AppId\":1,\"CompId\":77,\"BranchId\":127,\"ProdName\":\"AQ Wheat Atta\",\"Size\":1,\"MRP\":70,\"SellPrice\":65,"
                + "\"CreatedBy\":1,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Bag\",\"MRP\":70,\"SellPrice\":65},"
                + "{\"ProdVariantName\":\"Box\",\"MRP\":130,\"SellPrice\":120}]}");
        AddOrEditQunatityAddPage screen = openWith("AQ Wheat Atta");
        RecyclerView quantities = screen.findViewById(R.id.recyclerViewQuantites);
        // The edit button on row 0 loads the stored quantity into the form, so the following save
        // updates that row instead of adding one.
        StubCalls.row(quantities, 0).findViewById(R.id.editDtl).performClick();
        StubCalls.pick(screen.findViewById(R.id.uomACTV), "Kg");
        ((EditText) screen.findViewById(R.id.sellpriceQuantity)).setText("68");
        screen.findViewById(R.id.saveProductQuantity).performClick();

        // Row 0 is read again after saving. A changed UOM there, with both variants still present,
        // shows the row was replaced in place.
        AddorEditProdQtyProductDetail row = ((ProductDetailsAdapter) quantities.getAdapter()).getProductDetails().get(0);
        assertEquals("Kg", row.getUomName());
        assertEquals(2, row.getProdVariantDetails().size());
        assertEquals("Box", row.getProdVariantDetails().get(1).getProdVariantName());
        // The new price of 68 reaches the first variant's first stock detail. The 0.001 delta
        // allows for comparing doubles.
        assertEquals(68, row.getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice(), 0.001);
    }

    /** Opens the screen from the phone home's "Product Quantity" tile and picks the product. */
    private static AddOrEditQunatityAddPage openWith(String name) {
        // The dashboard's tile handler starts the screen, and getNextStartedActivity hands over
        // that exact intent, so the screen gets whatever extras the dashboard puts on it.
        DashboardScreenMobile home = Robolectric.buildActivity(DashboardScreenMobile.class).setup().get();
        home.OnUtilitiesClick("Product Quantity");
        AddOrEditQunatityAddPage screen = Robolectric.buildActivity(AddOrEditQunatityAddPage.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        AutoCompleteTextView product = screen.findViewById(R.id.serachOrSelectProduct);
        AutoCompleteTextView uom = screen.findViewById(R.id.uomACTV);
        // Both adapters must be present before picking, since StubCalls.pick selects from the
        // dropdown's adapter.
        AppTest.waitFor(() -> product.getAdapter() != null && uom.getAdapter() != null);
        StubCalls.pick(product, name);
        return screen;
    }
}
