/*
 * Creates three products and a bill of materials linking MI Bread to 2 of MI Flour and 1 of MI
 * Yeast. It then opens MaterialIssuseProduction, switches it to its add form and picks MI Bread.
 * The material rows must follow the order of ProductDetails, be numbered from 1 and carry the
 * stored quantity.
 */
package com.example.retailapllication.ab_Integration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Material issue: choosing a made product lists the materials of its bill of materials with their quantities. */
@RunWith(RobolectricTestRunner.class)
public class MaterialIssuseProductionTest {

    @Test
    public void madeProductListsItsMaterials() {
        MastersTestSupport.adminOnline();
        // MastersTestSupport.product returns the product id as a string, which is placed quoted in
        // RecProdId and ProdId below.
        String bread = MastersTestSupport.product("MI Bread", "1 pc", 40);
        String flour = MastersTestSupport.product("MI Flour", "1 kg", 60);
        String yeast = MastersTestSupport.product("MI Yeast", "10 g", 15);
        // the bill of materials as the BOM screen stores it
        StubCalls.post("productbillofmaterials", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"RecProdId\":\"" + bread
                + "\",\"RecipeName\":\"MI Bread\",\"ProductDetails\":[{\"ProdId\":\"" + flour + "\",\"ProdQty\":2},{\"ProdId\":\"" + yeast + "\",\"ProdQty\":1}]}");

        MaterialIssuseProduction issue = Robolectric.buildActivity(MaterialIssuseProduction.class,
                new Intent().putExtra("key_name", "Mobile Pro").putExtra("keyName", "AdvancedScreen")).setup().get();
        // The title check confirms the tap switched to the add form before its product field is
        // used.
        issue.findViewById(R.id.addMaterialdata).performClick();
        assertEquals("Add Material Issue to Production", ((TextView) issue.findViewById(R.id.activityName)).getText().toString());
        AutoCompleteTextView made = issue.findViewById(R.id.customProdName);
        AppTest.waitFor(() -> {
            // The main looper is advanced 20 ms on every poll, so delayed work posted to it can
            // run before the adapter is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return made.getAdapter() != null;
        });
        StubCalls.pick(made, "MI Bread");
        RecyclerView materials = issue.findViewById(R.id.addrecyclerview);
        AppTest.waitFor(() -> materials.getAdapter().getItemCount() == 2);
        // Row 0 reads "1. MI Flour" with count "2", taken from ProdQty 2. Row 1 reads "2. MI
        // Yeast", so the prefix is the position plus one.
        assertEquals("1. MI Flour", ((TextView) StubCalls.row(materials, 0).findViewById(R.id.addcustprodName)).getText().toString());
        assertEquals("2", ((TextView) StubCalls.row(materials, 0).findViewById(R.id.addcustprodcount)).getText().toString());
        assertEquals("2. MI Yeast", ((TextView) StubCalls.row(materials, 1).findViewById(R.id.addcustprodName)).getText().toString());
    }
}
