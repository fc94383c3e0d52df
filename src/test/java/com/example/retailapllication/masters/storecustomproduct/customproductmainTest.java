/*
 * Drives the bill-of-materials flow from start to finish on a wide screen. It seeds two products,
 * opens the list screen from the report hub and starts the add page through its floating button.
 * It then picks the made product and one material, submits, and checks both the stored record and
 * a newly built list. Each screen is built from the intent the previous one started, so the steps
 * must run in this order.
 */
package com.example.retailapllication.masters.storecustomproduct;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;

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

/** Tablet bill of materials from the report hub (Bill Of Material): a made product with one material, stored and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class customproductmainTest {

    @Test
    public void billOfMaterialsIsStoredAndListed() {
        MastersTestSupport.adminOnline();
        String bread = MastersTestSupport.product("BT Bread", "1 loaf", 40);
        String yeast = MastersTestSupport.product("BT Yeast", "10 g", 15);

        customproductmain main = Robolectric.buildActivity(customproductmain.class,
                MastersTestSupport.fromHub("Bill Of Material", customproductmain.class)).setup().get();
        main.findViewById(R.id.fab).performClick();
        storecustomerprodaddpage add = Robolectric.buildActivity(storecustomerprodaddpage.class,
                Screens.waitForStart(main, storecustomerprodaddpage.class)).setup().get();
        AutoCompleteTextView made = add.findViewById(R.id.customprodspinner);
        // Waits for the made-product field to get an adapter, because picking an entry before then
        // has nothing to match against.
        AppTest.waitFor(() -> made.getAdapter() != null);
        // The pick uses the displayed label, which is the product name plus a bracketed suffix
        // rather than the name alone.
        StubCalls.pick(made, "BT Bread(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.productnamespinner), "BT Yeast(1 PCS)");
        // The add button moves the picked material into the recycler, and row 0 is fetched to make
        // sure that line exists before submitting.
        add.findViewById(R.id.addimage).performClick();
        StubCalls.row((RecyclerView) add.findViewById(R.id.productrecycler), 0);
        add.findViewById(R.id.submitbottom).performClick();
        // The stored data below is read only after the list screen has been started again.
        Screens.waitForStart(add, customproductmain.class);

        // The bill is looked up by the made product's id, and its first detail line must carry the
        // yeast id.
        JsonObject bom = MastersTestSupport.find("productbillofmaterials", "RecProdId", bread).get(0).getAsJsonObject();
        assertEquals(yeast, bom.getAsJsonArray("ProductDetails").get(0).getAsJsonObject().get("ProdId").getAsString());
        // A list screen built with no extras must load at least one row, which shows the saved
        // bill is listed.
        customproductmain list = Robolectric.buildActivity(customproductmain.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.customerrecycler);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
    }
}
