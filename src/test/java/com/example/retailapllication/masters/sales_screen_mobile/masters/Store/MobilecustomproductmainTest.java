/*
 * A Robolectric test of the phone bill-of-materials screens. It posts three products and opens the
 * add page through the list screen's fab. It checks the toast for an empty submit, then picks the
 * made product and adds two materials as lines. After submitting, it finds the stored record by
 * the made product's id and checks its name and the material order. Last, it builds a new list
 * screen and waits for a row.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.Store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.masters.storecustomproduct.customproductmain;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bill of materials on the phone: a made product with two materials is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class MobilecustomproductmainTest {

    @Test
    public void billOfMaterialsIsStoredAndListed() {
        MastersTestSupport.adminOnline();
        // product returns the new product's id, which is used later to match the stored record and
        // its lines.
        String cake = MastersTestSupport.product("BOM Cake", "1 pc", 350);
        String flour = MastersTestSupport.product("BOM Flour", "1 kg", 60);
        String sugar = MastersTestSupport.product("BOM Sugar", "1 kg", 45);

        Mobilecustomproductmain main = Robolectric.buildActivity(Mobilecustomproductmain.class, new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        main.findViewById(R.id.fab).performClick();
        mobilestorecustomerprodaddpage add = Robolectric.buildActivity(mobilestorecustomerprodaddpage.class,
                Screens.waitForStart(main, mobilestorecustomerprodaddpage.class)).setup().get();
        AutoCompleteTextView made = add.findViewById(R.id.customprodspinner);
        AutoCompleteTextView material = add.findViewById(R.id.productnamespinner);
        // The submit with nothing picked comes only after the dropdowns have loaded, so the toast
        // is about the missing custom product.
        AppTest.waitFor(() -> made.getAdapter() != null);
        add.findViewById(R.id.submitbottom).performClick();
        assertEquals("Please Select Custom Product", ShadowToast.getTextOfLatestToast());

        // Each dropdown label is the product name followed by "(1 PCS)", whatever size was passed
        // to product.
        StubCalls.pick(made, "BOM Cake(1 PCS)");
        for (String m : new String[] {"BOM Flour(1 PCS)", "BOM Sugar(1 PCS)"}) {
            StubCalls.pick(material, m);
            // Each addimage tap adds the material currently picked, so the two passes give two
            // lines: flour, then sugar.
            add.findViewById(R.id.addimage).performClick();
        }
        RecyclerView lines = add.findViewById(R.id.productrecycler);
        StubCalls.row(lines, 0);
        assertEquals(2, lines.getAdapter().getItemCount());
        add.findViewById(R.id.submitbottom).performClick();
        // Submitting leads to customproductmain being started, not back to
        // Mobilecustomproductmain.
        Screens.waitForStart(add, customproductmain.class);

        // The first record whose RecProdId is the cake's id is taken.
        JsonObject bom = MastersTestSupport.find("productbillofmaterials", "RecProdId", cake).get(0).getAsJsonObject();
        assertEquals("BOM Cake", bom.get("RecipeName").getAsString());
        // The materials are stored in the order they were added, so flour comes first and sugar
        // second.
        assertEquals(flour, bom.getAsJsonArray("ProductDetails").get(0).getAsJsonObject().get("ProdId").getAsString());
        assertEquals(sugar, bom.getAsJsonArray("ProductDetails").get(1).getAsJsonObject().get("ProdId").getAsString());

        Mobilecustomproductmain list = Robolectric.buildActivity(Mobilecustomproductmain.class, new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView rows = list.findViewById(R.id.customerrecycler);
        // A new list screen shows at least one row once the stored record has loaded.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
    }
}
