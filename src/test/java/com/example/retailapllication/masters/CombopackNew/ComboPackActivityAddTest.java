/*
 * Two Robolectric tests on combo packs, using the OfferTestSupport helpers. The first seeds a
 * category, a product and 50 pieces of its stock, then fills the add screen and adds one product
 * line. It submits the combo and reads the stored combohdr back by its name. The second posts a
 * combo directly and finds its row on the list. It then taps delete and restore, polling the
 * stored ActiveStatus after each tap.
 */
package com.example.retailapllication.masters.CombopackNew;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Combo packs: products in stock grouped under a combo name and set count; a combo deleted on the list is restored there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ComboPackActivityAddTest {

    @Test
    public void comboOfAStockedProductIsStored() {
        OfferTestSupport.adminOnline();
        int snacks = OfferTestSupport.category("Combo Snacks");
        String chips = OfferTestSupport.product("Combo Chips", snacks, 20);
        // The stock is posted before the add screen is built, so the product is in stock when the
        // picker loads.
        OfferTestSupport.stock(chips, 50);
        ComboPackActivityAdd add = Robolectric.buildActivity(ComboPackActivityAdd.class).setup().get();
        AutoCompleteTextView product = add.findViewById(R.id.productName);
        AppTest.waitFor(() -> product.getAdapter() != null);
        ((EditText) add.findViewById(R.id.combopackname)).setText("Snack Box");
        ((EditText) add.findViewById(R.id.comboqty)).setText("2");
        // Picker entries are labelled with the product name followed by its unit in brackets.
        OfferTestSupport.choose(product, "Combo Chips (1 PCS)");
        // Settling lets the pick's asynchronous effects finish before the default quantity is
        // typed, so the typed value is not overwritten.
        OfferTestSupport.settle();
        ((EditText) add.findViewById(R.id.defaultqty)).setText("3");
        // The add button moves the current pick into the line list; exactly one line is expected.
        add.findViewById(R.id.btn_add).performClick();
        RecyclerView rows = add.findViewById(R.id.recyclerAddcombo);
        assertEquals(1, rows.getAdapter().getItemCount());

        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, ComboPackActivity.class);
        JsonObject combo = OfferTestSupport.find("combohdr", "ComboName", "Snack Box").get(0).getAsJsonObject();
        // SetCount holds the 2 typed into the combo quantity field.
        assertEquals("2", combo.get("SetCount").getAsString());
        JsonObject line = combo.getAsJsonArray("ProdDetails").get(0).getAsJsonObject();
        assertEquals(chips, line.get("ProdId").getAsString());
    }

    @Test
    public void aComboRestoredAfterItsDeleteIsActiveAgain() throws Exception {
        OfferTestSupport.adminOnline();
        // The nanoTime remainder gives the name a suffix of up to six digits, such as "Combo Back
        // 123456", so the row found below is this run's combo.
        String name = "Combo Back " + System.nanoTime() % 1000000;
        String comboId = StubCalls.post("combohdr", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ComboName\":\"" + name
                + "\",\"SetCount\":2,\"CreatedBy\":1}").get("ComboId").getAsString();
        ComboPackActivity list = Robolectric.buildActivity(ComboPackActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclercombo);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View row = null;
        // The loop does not stop early: the last matching row wins, and row stays null if none
        // matches.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = StubCalls.row(rows, i);
            if (name.equals(((EditText) r.findViewById(R.id.comboName)).getText().toString())) row = r;
        }
        // deleted (kept with status "D"), and restored before the list is loaded again
        row.findViewById(R.id.delete_btn).performClick();
        // A delete keeps the combo stored and only sets its ActiveStatus to "D"; the poll waits
        // for that write.
        AppTest.waitFor(() -> "D".equals(OfferTestSupport.find("combohdr", "ComboId", comboId).get(0).getAsJsonObject()
                .get("ActiveStatus").getAsString()));
        row.findViewById(R.id.refresh_btn).performClick();
        // Tapping restore on the same row sets the status back to "A".
        AppTest.waitFor(() -> "A".equals(OfferTestSupport.find("combohdr", "ComboId", comboId).get(0).getAsJsonObject()
                .get("ActiveStatus").getAsString()));
        // Settling at the end lets pending list work finish before the test closes.
        OfferTestSupport.settle();
    }
}
