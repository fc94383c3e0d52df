/*
 * Tests the phone item-wise offer screen on its category and product tabs. categoryTab builds the
 * screen, waits for the offer and category dropdowns, and switches to the category tab. Each test
 * then chooses an offer and a category, enters a minimum purchase and quantity, and adds the row
 * with submitBtnmapping. It then posts everything with addDetailsPost. stored() reads the server's
 * itemwiseoffer records of one type, C for the category tab and P for the product tab. It returns
 * the detail carrying the offer id, and the waits poll it until it is non-null.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

/** Item-wise offers on the phone: an offer for one category with its minimum purchase and quantity. */
@RunWith(RobolectricTestRunner.class)
public class ItemWiseDiscountTest {

    /** Of two offers of one name, the one picked (the first) is listed and stored. */
    @Test
    public void categoryOfferIsListedThenStored() {
        OfferTestSupport.adminOnline();
        // A suffix below 1000000 keeps this test's twin offers apart from records left by earlier
        // runs.
        String name = "Item Twin " + System.nanoTime() % 1000000;
        // Only the first offer's id is kept. The second, with the same name and 50, exists only to
        // be passed over.
        int offerId = OfferTestSupport.offer(name, "P", 25);
        OfferTestSupport.offer(name, "P", 50);
        int fruits = OfferTestSupport.category(name + " Fruits");
        OfferTestSupport.product(name + " Apple", fruits, 60);
        ItemWiseDiscount screen = categoryTab();
        OfferTestSupport.choose((AutoCompleteTextView) screen.findViewById(R.id.OfferNamespinner), name);
        OfferTestSupport.choose((AutoCompleteTextView) screen.findViewById(R.id.categorywisespinner), name + " Fruits");
        ((EditText) screen.findViewById(R.id.minpurchase)).setText("200");
        ((EditText) screen.findViewById(R.id.minimumqty)).setText("2");
        screen.findViewById(R.id.submitBtnmapping).performClick();
        RecyclerView rows = screen.findViewById(R.id.recyclerViewCategoryWise);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The pending row shows the value as "25 %", which confirms the 25 offer was taken and not
        // the 50 one.
        assertEquals("25 %", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.offerValue)).getText().toString());

        screen.findViewById(R.id.addDetailsPost).performClick();
        AppTest.waitFor(() -> stored(offerId, "C") != null);
        JsonObject saved = stored(offerId, "C");
        // The stored detail carries the category id and the entered minimums. The minimums are
        // read as integers, 200 and 2.
        assertEquals(fruits, saved.get("ProdCat").getAsInt());
        assertEquals("P", saved.get("OfferType").getAsString());
        assertEquals(2, saved.get("MinQty").getAsInt());
        assertEquals(200, saved.get("MinPurchase").getAsInt());
    }

    /** A flat 12.75 offer keeps its fraction when stored and when saved again from the list. */
    @Test
    public void aListedCategoryOfferIsShownUnderItsTypeAndEdited() {
        OfferTestSupport.adminOnline();
        // A flat 12.75 offer is used so that any rounding on the way to the server would show up
        // in OfferAmt.
        int offerId = OfferTestSupport.offer("Item Flat", "F", 12.75);
        int dairy = OfferTestSupport.category("Item Dairy");
        OfferTestSupport.product("Item Milk", dairy, 30);
        ItemWiseDiscount add = categoryTab();
        OfferTestSupport.choose((AutoCompleteTextView) add.findViewById(R.id.OfferNamespinner), "Item Flat");
        OfferTestSupport.choose((AutoCompleteTextView) add.findViewById(R.id.categorywisespinner), "Item Dairy");
        ((EditText) add.findViewById(R.id.minpurchase)).setText("100");
        ((EditText) add.findViewById(R.id.minimumqty)).setText("1");
        add.findViewById(R.id.submitBtnmapping).performClick();
        add.findViewById(R.id.addDetailsPost).performClick();
        AppTest.waitFor(() -> stored(offerId, "C") != null);
        // The category-tab offer must appear only under type C, not under type A.
        assertEquals(null, stored(offerId, "A"));
        assertEquals(12.75, stored(offerId, "C").get("OfferAmt").getAsDouble(), 0);

        // reopened, the category list shows it by name; its edit is saved
        ItemWiseDiscount again = categoryTab();
        RecyclerView listed = again.findViewById(R.id.CategorywiseGet);
        // A one-element array lets the lambda record the found row, since locals used in a lambda
        // must be effectively final.
        View[] row = {null};
        AppTest.waitFor(() -> {
            // The loop stops at the first row named "Item Flat" and re-reads the list on each poll
            // until it has loaded.
            for (int i = 0; row[0] == null && i < listed.getAdapter().getItemCount(); i++) {
                View r = StubCalls.row(listed, i);
                if ("Item Flat".equals(((TextView) r.findViewById(R.id.offerName)).getText().toString())) row[0] = r;
            }
            return row[0] != null;
        });
        // The category column shows a prefix ending in ". " before the category name, so only the
        // ending is compared.
        assertTrue(((TextView) row[0].findViewById(R.id.categoryName)).getText().toString().endsWith(". Item Dairy"));
        row[0].findViewById(R.id.editLL).performClick();
        // Settling after the edit click lets the form fill from the chosen row before fields are
        // overwritten.
        OfferTestSupport.settle();
        // the list's new rows are sent without their minimums (the adapter's summary has no such fields): entered again
        ((EditText) again.findViewById(R.id.minimumqty)).setText("2");
        ((EditText) again.findViewById(R.id.minpurchase)).setText("350");
        again.findViewById(R.id.submitBtnmapping).performClick();
        again.findViewById(R.id.addDetailsPost).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(350, stored(offerId, "C").get("MinPurchase").getAsInt());
        assertEquals(12.75, stored(offerId, "C").get("OfferAmt").getAsDouble(), 0);
        // Exactly one type C detail with this offer id across all records shows the edit replaced
        // the stored row instead of adding a second one.
        int rows = 0;
        for (JsonElement rec : StubCalls.get("itemwiseoffer?AppId=1&CompId=1&BranchId=1&Type=C").getAsJsonArray("data")) {
            for (JsonElement d : rec.getAsJsonObject().getAsJsonArray("OfferDetails")) if (d.getAsJsonObject().get("OfferId").getAsInt() == offerId) rows++;
        }
        assertEquals(1, rows);
    }

    @Test
    public void aFractionalProductOfferIsStoredWhole() {
        OfferTestSupport.adminOnline();
        String name = "Item Prod Frac " + System.nanoTime() % 1000000;
        int offerId = OfferTestSupport.offer(name, "F", 12.75);
        OfferTestSupport.product(name + " Cashew", OfferTestSupport.category(name + " Nuts"), 50);
        ItemWiseDiscount screen = categoryTab();
        // The product-wise tab stores under type P, which is the type the final check reads.
        screen.findViewById(R.id.productwise).performClick();
        OfferTestSupport.settle();
        OfferTestSupport.choose((AutoCompleteTextView) screen.findViewById(R.id.OfferNamespinner), name);
        OfferTestSupport.choose((AutoCompleteTextView) screen.findViewById(R.id.categorywisespinner), name + " Nuts");
        // Choosing the category fills the product list, and settling lets that list load before
        // its first row is used.
        OfferTestSupport.settle();
        ((EditText) screen.findViewById(R.id.minpurchase)).setText("100");
        ((EditText) screen.findViewById(R.id.minimumqty)).setText("1");
        screen.findViewById(R.id.submitBtnmapping).performClick();
        // Ticking the first product row's box selects the product the offer will be stored for.
        StubCalls.row(screen.findViewById(R.id.recyclerViewProductWise), 0).findViewById(R.id.checked).performClick();
        screen.findViewById(R.id.addDetailsPost).performClick();
        AppTest.waitFor(() -> stored(offerId, "P") != null);
        // OfferAmt is compared with 12.75 at zero delta, so any change to the fraction fails the
        // test.
        assertEquals(12.75, stored(offerId, "P").get("OfferAmt").getAsDouble(), 0);
    }

    /** The phone item-wise offer screen on its category tab, its lists loaded. */
    private static ItemWiseDiscount categoryTab() {
        ItemWiseDiscount screen = Robolectric.buildActivity(ItemWiseDiscount.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AutoCompleteTextView category = screen.findViewById(R.id.categorywisespinner);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null);
        // The category tab is clicked only after both dropdowns have adapters, then the screen is
        // settled so the tab switch finishes before the caller fills fields.
        screen.findViewById(R.id.categorywise).performClick();
        OfferTestSupport.settle();
        return screen;
    }

    /** The stored row of this offer listed under the type, or null. */
    private static JsonObject stored(int offerId, String type) {
        JsonObject found = null;
        // Every record of the type is scanned. If several details match, the last one wins, and
        // null comes back when none do.
        for (JsonElement rec : StubCalls.get("itemwiseoffer?AppId=1&CompId=1&BranchId=1&Type=" + type).getAsJsonArray("data")) {
            for (JsonElement d : rec.getAsJsonObject().getAsJsonArray("OfferDetails")) {
                if (d.getAsJsonObject().get("OfferId").getAsInt() == offerId) found = d.getAsJsonObject();
            }
        }
        return found;
    }
}
