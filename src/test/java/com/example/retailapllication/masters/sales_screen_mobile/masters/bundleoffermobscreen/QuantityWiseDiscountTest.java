/*
 * Drives the QuantityWiseDiscount screen under Robolectric to check quantity-range offers end to
 * end. Each test creates offers through OfferTestSupport, and some tests also create categories
 * and products. It then builds the activity and polls until the offer picker has an adapter, so
 * that choose can find entries. Next it picks an offer, types FromQty and ToQty, taps addsubmit to
 * add a row and addDetailsPost to send the rows. Finally it reads the outcome back with StubCalls
 * queries on prodqtywiseprice. The stored helper finds the detail record of one offer id; tests
 * use it to wait both for a save and for its removal.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/** Quantity slabs on the phone: an offer for all products bought in a quantity range; an empty range is refused. */
@RunWith(RobolectricTestRunner.class)
public class QuantityWiseDiscountTest {

    /** Of two offers of one name, the one picked (the first) is added and stored. */
    @Test
    public void slabForAllProductsIsStored() {
        OfferTestSupport.adminOnline();
        // nanoTime modulo 1000000 leaves at most six digits, e.g. 123456789012 gives 789012 and
        // the name "Slab Twin 789012", so this run's offers seldom share a name with earlier ones.
        String name = "Slab Twin " + System.nanoTime() % 1000000;
        // Only the first offer's id is kept; the second offer has the same name but value 20, so
        // the row's value later tells which of the two was used.
        int offerId = OfferTestSupport.offer(name, "F", 10);
        OfferTestSupport.offer(name, "F", 20);
        QuantityWiseDiscount screen = Robolectric.buildActivity(QuantityWiseDiscount.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AppTest.waitFor(() -> offer.getAdapter() != null);
        // Called after the adapter exists and before any pick, as in every test here.
        OfferTestSupport.settle();
        RecyclerView rows = screen.findViewById(R.id.recyclerViewAllProducts);

        // From 5 to 5 is an empty range, so the add must leave the list with no rows.
        OfferTestSupport.choose(offer, name);
        ((EditText) screen.findViewById(R.id.FromQty)).setText("5");
        ((EditText) screen.findViewById(R.id.ToQty)).setText("5");
        screen.findViewById(R.id.addsubmit).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());

        // The offer is chosen again for the second add, with the range 5 to 10 this time.
        OfferTestSupport.choose(offer, name);
        ((EditText) screen.findViewById(R.id.FromQty)).setText("5");
        ((EditText) screen.findViewById(R.id.ToQty)).setText("10");
        screen.findViewById(R.id.addsubmit).performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row shows 10, the first offer's value and not the second's 20.
        assertEquals("\u20b9 10", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.offerValue)).getText().toString());

        // Polls the unfiltered query until a detail with this offer id appears, then checks that
        // both bounds were stored as the typed text.
        screen.findViewById(R.id.addDetailsPost).performClick();
        AppTest.waitFor(() -> stored(offerId, "prodqtywiseprice?AppId=1") != null);
        JsonObject slab = stored(offerId, "prodqtywiseprice?AppId=1");
        assertEquals("5", slab.get("FromQty").getAsString());
        assertEquals("10", slab.get("ToQty").getAsString());

        // reopened, the slab is listed by its offer's name; taken off there, it is no longer stored
        QuantityWiseDiscount again = Robolectric.buildActivity(QuantityWiseDiscount.class).setup().get();
        RecyclerView listed = again.findViewById(R.id.AllProductgetRec);
        // A one-element array lets the lambda keep the found row, since a local captured by a
        // lambda must be effectively final.
        View[] row = {null};
        AppTest.waitFor(() -> {
            // The loop stops as soon as a row is found; a null adapter just makes this poll return
            // false, so the wait continues.
            for (int i = 0; row[0] == null && listed.getAdapter() != null && i < listed.getAdapter().getItemCount(); i++) {
                View r = StubCalls.row(listed, i);
                // The name text carries a prefix ending in ". ", so the row is matched by its
                // ending.
                if (((TextView) r.findViewById(R.id.offerName)).getText().toString().endsWith(". " + name)) row[0] = r;
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.deleteLL).performClick();
        again.findViewById(R.id.addDetailsPost).performClick();
        // Removal is checked on the Type=A query: the wait ends only when no detail of this offer
        // id is left.
        AppTest.waitFor(() -> stored(offerId, "prodqtywiseprice?AppId=1&CompId=1&BranchId=1&Type=A") == null);
    }

    /**
     * A row's edit locks the offer picker; the picker is free again after a tab switch.
     */
    @Test
    public void offerPickerIsFreeAgainOnceASlabsEditIsLeft() {
        OfferTestSupport.adminOnline();
        String name = "Slab Lock " + System.nanoTime() % 99999;
        OfferTestSupport.offer(name, "F", 5);
        QuantityWiseDiscount screen = Robolectric.buildActivity(QuantityWiseDiscount.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AppTest.waitFor(() -> offer.getAdapter() != null);
        OfferTestSupport.settle();
        OfferTestSupport.choose(offer, name);
        ((EditText) screen.findViewById(R.id.FromQty)).setText("2");
        ((EditText) screen.findViewById(R.id.ToQty)).setText("4");
        screen.findViewById(R.id.addsubmit).performClick();
        // editLL of the only row puts the screen in edit mode, which disables the offer picker.
        StubCalls.row(screen.findViewById(R.id.recyclerViewAllProducts), 0).findViewById(R.id.editLL).performClick();
        assertFalse(offer.isEnabled());

        // leaving the edit for another tab frees the offer picker for new rows
        screen.findViewById(R.id.categorywise).performClick();
        assertTrue(offer.isEnabled());
    }

    @Test
    public void allProductRowsTickedAtOnceAreAllStored() {
        OfferTestSupport.adminOnline();
        // One suffix is shared by the offer, category and product names, so all twelve products
        // fall in this run's category.
        long n = System.nanoTime() % 99999;
        int offerId = OfferTestSupport.offer("Slab Grains " + n, "P", 5);
        int grains = OfferTestSupport.category("Slab Grains " + n);
        for (int i = 0; i < 12; i++) OfferTestSupport.product("Slab Grain " + n + "-" + i, grains, 10);
        QuantityWiseDiscount screen = Robolectric.buildActivity(QuantityWiseDiscount.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AutoCompleteTextView category = screen.findViewById(R.id.categorywisespinner);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null);
        // The productwise tab is chosen before the offer and category, so the add fills
        // recyclerViewProductWise.
        screen.findViewById(R.id.productwise).performClick();
        OfferTestSupport.settle();
        OfferTestSupport.choose(offer, "Slab Grains " + n);
        OfferTestSupport.choose(category, "Slab Grains " + n);
        OfferTestSupport.settle();
        ((EditText) screen.findViewById(R.id.FromQty)).setText("2");
        ((EditText) screen.findViewById(R.id.ToQty)).setText("6");
        screen.findViewById(R.id.addsubmit).performClick();
        // Every one of the twelve products gets a row from the one add.
        assertEquals(12, ((RecyclerView) screen.findViewById(R.id.recyclerViewProductWise)).getAdapter().getItemCount());
        OfferTestSupport.settle();

        // the list shows a few rows; the header box ticks them all, those off screen too
        screen.findViewById(R.id.overallproductcheckbox).performClick();
        screen.findViewById(R.id.addDetailsPost).performClick();
        // The count restarts on each poll and counts details of this offer id across all Type=P
        // records; the wait ends at exactly 12.
        AppTest.waitFor(() -> {
            int rows = 0;
            for (JsonElement rec : StubCalls.get("prodqtywiseprice?AppId=1&CompId=1&BranchId=1&Type=P").getAsJsonArray("data")) {
                for (JsonElement d : rec.getAsJsonObject().getAsJsonArray("ProdQtywisePriceDetails")) {
                    if (d.getAsJsonObject().get("OfferId").getAsInt() == offerId) rows++;
                }
            }
            return rows == 12;
        });
    }

    @Test
    public void aFractionalCategorySlabIsStoredWhole() {
        OfferTestSupport.adminOnline();
        String name = "Slab Frac " + System.nanoTime() % 1000000;
        int offerId = OfferTestSupport.offer(name, "F", 12.75);
        OfferTestSupport.product(name + " Rice", OfferTestSupport.category(name + " Grains"), 40);
        QuantityWiseDiscount screen = Robolectric.buildActivity(QuantityWiseDiscount.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AutoCompleteTextView category = screen.findViewById(R.id.categorywisespinner);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null);
        // The categorywise tab is chosen first, so the slab is sent as Type=C.
        screen.findViewById(R.id.categorywise).performClick();
        OfferTestSupport.settle();

        OfferTestSupport.choose(offer, name);
        OfferTestSupport.choose(category, name + " Grains");
        ((EditText) screen.findViewById(R.id.FromQty)).setText("5");
        ((EditText) screen.findViewById(R.id.ToQty)).setText("10");
        screen.findViewById(R.id.addsubmit).performClick();
        screen.findViewById(R.id.addDetailsPost).performClick();
        AppTest.waitFor(() -> stored(offerId, "prodqtywiseprice?AppId=1&CompId=1&BranchId=1&Type=C") != null);
        // A delta of 0 demands exactly 12.75, so any rounding to a whole number fails the test.
        assertEquals(12.75, stored(offerId, "prodqtywiseprice?AppId=1&CompId=1&BranchId=1&Type=C").get("OfferAmt").getAsDouble(), 0);
    }

    /** The stored slab of this offer in the answer to query, or null. */
    private static JsonObject stored(int offerId, String query) {
        // Every record is scanned and found is overwritten, so the last matching detail wins;
        // without a match the result is null.
        JsonObject found = null;
        for (JsonElement rec : StubCalls.get(query).getAsJsonArray("data")) {
            JsonElement details = rec.getAsJsonObject().get("ProdQtywisePriceDetails");
            // A record with no detail array is skipped instead of throwing.
            if (details == null || !details.isJsonArray()) continue;
            for (JsonElement d : details.getAsJsonArray()) {
                if (d.getAsJsonObject().get("OfferId").getAsInt() == offerId) found = d.getAsJsonObject();
            }
        }
        return found;
    }
}
