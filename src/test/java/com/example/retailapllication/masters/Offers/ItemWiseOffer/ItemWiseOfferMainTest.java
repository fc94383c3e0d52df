/*
 * Drives the item-wise offer screen in a wide landscape configuration. In category mode the save
 * button adds the picked category as a row in a list; in product mode the category's products are
 * listed for checking off before submit. Each test seeds offers and a product under a category,
 * waits for the offer and category pickers, switches mode with the categoryWise or productWise
 * button and lets pending work finish with settle before picking. The stored helper reads back
 * product-wise records to find the detail entry for a given offer id.
 */
package com.example.retailapllication.masters.Offers.ItemWiseOffer;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Item-wise offers on the tablet: an offer for one category with its minimum purchase and quantity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ItemWiseOfferMainTest {

    /** Of two offers of one name, the one picked (the first) is the one added. */
    @Test
    public void pickedCategoryIsAddedAsARow() {
        // Two offers share one name, worth 10 and 20, so the amount shown on the row tells which
        // one the picker took.
        OfferTestSupport.adminOnline();
        String name = "Tab Item Twin " + System.nanoTime() % 1000000;
        OfferTestSupport.offer(name, "F", 10);
        OfferTestSupport.offer(name, "F", 20);
        OfferTestSupport.product(name + " Bun", OfferTestSupport.category(name + " Bakery"), 40);
        ItemWiseOfferMain screen = Robolectric.buildActivity(ItemWiseOfferMain.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AutoCompleteTextView category = screen.findViewById(R.id.categorywisespinner);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null);
        // Switches to category mode; settle lets the mode change finish before the pickers are
        // used.
        screen.findViewById(R.id.categoryWise).performClick();
        OfferTestSupport.settle();

        OfferTestSupport.choose(offer, name);
        OfferTestSupport.choose(category, name + " Bakery");
        ((EditText) screen.findViewById(R.id.minpurchase)).setText("300");
        ((EditText) screen.findViewById(R.id.minimumqty)).setText("4");
        // Only btn_save is pressed, so the check is on the single row added to the recycler, not
        // on stored data.
        screen.findViewById(R.id.btn_save).performClick();
        RecyclerView rows = screen.findViewById(R.id.recyclerViewCategoryWise);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(name + " Bakery", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.categoryName)).getText().toString());
        // The currency sign with 10 shows the first offer was taken; the second would show 20.
        assertEquals("\u20b9 10", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.offerValue)).getText().toString());
    }

    @Test
    public void aFractionalProductOfferIsStoredWhole() {
        OfferTestSupport.adminOnline();
        String name = "Tab Item Frac " + System.nanoTime() % 1000000;
        int offerId = OfferTestSupport.offer(name, "F", 12.75);
        OfferTestSupport.product(name + " Bun", OfferTestSupport.category(name + " Bakery"), 40);
        ItemWiseOfferMain screen = Robolectric.buildActivity(ItemWiseOfferMain.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AutoCompleteTextView category = screen.findViewById(R.id.categorywisespinner);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null);
        screen.findViewById(R.id.productWise).performClick();
        OfferTestSupport.settle();

        OfferTestSupport.choose(offer, name);
        OfferTestSupport.choose(category, name + " Bakery");
        // Settles after the category pick so the product rows exist before save and the checkbox
        // click.
        OfferTestSupport.settle();
        ((EditText) screen.findViewById(R.id.minpurchase)).setText("300");
        ((EditText) screen.findViewById(R.id.minimumqty)).setText("4");
        screen.findViewById(R.id.btn_save).performClick();
        // Checks the first product row so it is part of the submit.
        StubCalls.row(screen.findViewById(R.id.recyclerViewProductWise), 0).findViewById(R.id.checked).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        // The submit is not awaited by a screen change; the test polls until the detail for this
        // offer id appears.
        AppTest.waitFor(() -> stored(offerId) != null);
        // A delta of 0 demands an exact 12.75.
        assertEquals(12.75, stored(offerId).get("OfferAmt").getAsDouble(), 0);
    }

    /** The stored product-wise row of this offer, or null. */
    private static JsonObject stored(int offerId) {
        // Walks every Type=P record and each of its OfferDetails, keeping the last detail whose
        // OfferId matches; it returns null until one is stored, which the waitFor above polls on.
        JsonObject found = null;
        for (JsonElement rec : StubCalls.get("itemwiseoffer?AppId=1&CompId=1&BranchId=1&Type=P").getAsJsonArray("data")) {
            for (JsonElement d : rec.getAsJsonObject().getAsJsonArray("OfferDetails")) {
                if (d.getAsJsonObject().get("OfferId").getAsInt() == offerId) found = d.getAsJsonObject();
            }
        }
        return found;
    }
}
