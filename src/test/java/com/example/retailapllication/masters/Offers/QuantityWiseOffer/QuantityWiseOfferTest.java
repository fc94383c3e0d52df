/*
 * Tests the quantity-wise offer screen on a tablet layout. Each test names its offer with a
 * nanoTime suffix, opens the screen, waits for the drop-downs and calls settle so the lists the
 * screen loads at start have all landed before anything is picked. The first test saves a band for
 * all products and checks which of two namesakes the row shows. The second saves a category band
 * with a fractional offer amount, submits it, and polls the stored category records until the
 * detail for that offer appears.
 */
package com.example.retailapllication.masters.Offers.QuantityWiseOffer;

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

/** Quantity-wise offers on the tablet: an offer for a quantity band of all products or of a category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class QuantityWiseOfferTest {

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsAdded() {
        // Two offers share one name, with amounts 10 and 20; the picked one can only be told apart
        // by its amount.
        OfferTestSupport.adminOnline();
        String name = "Qty Twin " + System.nanoTime() % 1000000;
        OfferTestSupport.offer(name, "F", 10);
        OfferTestSupport.offer(name, "F", 20);
        QuantityWiseOffer screen = Robolectric.buildActivity(QuantityWiseOffer.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AppTest.waitFor(() -> offer.getAdapter() != null);
        // settle runs the main looper for half a second, so every list the screen loads on opening
        // is in place before the offer is picked.
        OfferTestSupport.settle();

        // choose takes the first entry showing the name, which is the offer with amount 10; that
        // is the amount the row must show.
        OfferTestSupport.choose(offer, name);
        ((EditText) screen.findViewById(R.id.FromQty)).setText("1");
        ((EditText) screen.findViewById(R.id.ToQty)).setText("5");
        // Save only adds the 1 to 5 band as a row of the all-products list; nothing is submitted
        // here, so the check reads the list, not the server.
        screen.findViewById(R.id.btn_save).performClick();
        RecyclerView rows = screen.findViewById(R.id.recyclerViewAllProducts);
        // The single save must give exactly one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("\u20b9 10", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.offerValue)).getText().toString());
    }

    @Test
    public void aFractionalCategorySlabIsStoredWhole() {
        OfferTestSupport.adminOnline();
        String name = "Qty Frac " + System.nanoTime() % 1000000;
        // 12.75 carries a fraction, so a value rounded or cut to a whole number on the way to
        // storage would fail the exact check at the end.
        int offerId = OfferTestSupport.offer(name, "F", 12.75);
        OfferTestSupport.product(name + " Rice", OfferTestSupport.category(name + " Grains"), 40);
        QuantityWiseOffer screen = Robolectric.buildActivity(QuantityWiseOffer.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AutoCompleteTextView category = screen.findViewById(R.id.categorywisespinner);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null);
        // Switching to category mode makes the band apply to the category chosen next rather than
        // to all products.
        screen.findViewById(R.id.categoryWise).performClick();
        OfferTestSupport.settle();

        OfferTestSupport.choose(offer, name);
        OfferTestSupport.choose(category, name + " Grains");
        ((EditText) screen.findViewById(R.id.FromQty)).setText("1");
        ((EditText) screen.findViewById(R.id.ToQty)).setText("5");
        // Save adds the band and submit sends the screen's bands to the server.
        screen.findViewById(R.id.btn_save).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        // A one-element array lets the lambda record the match, because a lambda cannot assign a
        // captured local variable.
        JsonObject[] stored = {null};
        AppTest.waitFor(() -> {
            // Type=C lists the category records; each carries its bands in
            // ProdQtywisePriceDetails, and the band of this test's offer id is the one kept.
            for (JsonElement rec : StubCalls.get("prodqtywiseprice?AppId=1&CompId=1&BranchId=1&Type=C").getAsJsonArray("data")) {
                for (JsonElement d : rec.getAsJsonObject().getAsJsonArray("ProdQtywisePriceDetails")) {
                    if (d.getAsJsonObject().get("OfferId").getAsInt() == offerId) stored[0] = d.getAsJsonObject();
                }
            }
            return stored[0] != null;
        });
        // A delta of 0 demands exactly 12.75 in the stored OfferAmt.
        assertEquals(12.75, stored[0].get("OfferAmt").getAsDouble(), 0);
    }
}
