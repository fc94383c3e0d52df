/*
 * Stores a combo pack through the add screen. It seeds a category, a product priced 20 and 50 in
 * stock, then fills the combo name, set count, product and default quantity, adds the line,
 * submits, and reads the stored combo header back from the stub.
 */
package com.example.retailapllication.masters.CombopackNew;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Combo packs: products in stock grouped under a combo name and set count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ComboPackActivityAddTest {

    @Test
    public void comboOfAStockedProductIsStored() {
        OfferTestSupport.adminOnline();
        int snacks = OfferTestSupport.category("Combo Snacks");
        String chips = OfferTestSupport.product("Combo Chips", snacks, 20);
        OfferTestSupport.stock(chips, 50);
        ComboPackActivityAdd add = Robolectric.buildActivity(ComboPackActivityAdd.class).setup().get();
        AutoCompleteTextView product = add.findViewById(R.id.productName);
        // The product drop-down fills asynchronously, so it is awaited before choosing.
        AppTest.waitFor(() -> product.getAdapter() != null);
        ((EditText) add.findViewById(R.id.combopackname)).setText("Snack Box");
        ((EditText) add.findViewById(R.id.comboqty)).setText("2");
        OfferTestSupport.choose(product, "Combo Chips (1 PCS)");
        // Lets the work that follows the selection run before the default quantity is typed.
        OfferTestSupport.settle();
        ((EditText) add.findViewById(R.id.defaultqty)).setText("3");
        add.findViewById(R.id.btn_add).performClick();
        RecyclerView rows = add.findViewById(R.id.recyclerAddcombo);
        // One row per added product line.
        assertEquals(1, rows.getAdapter().getItemCount());

        add.findViewById(R.id.btn_submit).performClick();
        // Waits until the combo list screen has been started after submit.
        Screens.waitForStart(add, ComboPackActivity.class);
        JsonObject combo = OfferTestSupport.find("combohdr", "ComboName", "Snack Box").get(0).getAsJsonObject();
        // The count typed in comboqty is stored as SetCount and read back as the string "2".
        assertEquals("2", combo.get("SetCount").getAsString());
        JsonObject line = combo.getAsJsonArray("ProdDetails").get(0).getAsJsonObject();
        // The line refers to the product by its stub id.
        assertEquals(chips, line.get("ProdId").getAsString());
    }
}
