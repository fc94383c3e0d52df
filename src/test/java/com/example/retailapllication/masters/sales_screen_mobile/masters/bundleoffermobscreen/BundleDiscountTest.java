/*
 * Tests the phone bundle offer screen. Each test stores offers, a category and a product through
 * OfferTestSupport, then builds BundleDiscount. It waits for the offer and category dropdowns to
 * get adapters, presses addNewBundle, fills in offer, quantity and category, and posts. One test
 * checks that a name typed over a picked offer is rejected. The other checks that, of two offers
 * sharing a name, the stored bundle goes to the first one created.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bundle offers on the phone: a quantity bought from chosen categories, under an offer picked from the list. */
@RunWith(RobolectricTestRunner.class)
public class BundleDiscountTest {

    @Test
    public void anOfferNameTypedOverThePickedOneIsNotTakenForIt() {
        OfferTestSupport.adminOnline();
        // A suffix between 0 and 99998 from nanoTime gives this run's offer, category and product
        // names that rarely match records left by earlier runs.
        long n = System.nanoTime() % 99999;
        OfferTestSupport.offer("Bundle Picked " + n, "F", 20);
        OfferTestSupport.offer("Bundle Typed " + n, "F", 30);
        OfferTestSupport.product("Bundle Chips " + n, OfferTestSupport.category("Bundle Snacks " + n), 15);
        BundleDiscount screen = Robolectric.buildActivity(BundleDiscount.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AutoCompleteTextView category = screen.findViewById(R.id.categorySpinner);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null);
        screen.findViewById(R.id.addNewBundle).performClick();

        OfferTestSupport.choose(offer, "Bundle Picked " + n);
        // Passing false to setText replaces the text without filtering the dropdown, so the field
        // shows another existing offer's name while the earlier pick still stands. The screen must
        // notice this mismatch.
        offer.setText("Bundle Typed " + n, false);
        ((EditText) screen.findViewById(R.id.quantity)).setText("2");
        OfferTestSupport.choose(category, "Bundle Snacks " + n);
        screen.findViewById(R.id.addDetailsPost).performClick();
        // The rejection appears as the error on the offer name's TextInputLayout. String.valueOf
        // also covers a null error.
        assertEquals("Please Select correct offer Name",
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.parentoffername)).getError()));
    }

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsTaken() {
        OfferTestSupport.adminOnline();
        String name = "Bundle Twin " + System.nanoTime() % 99999;
        int first = OfferTestSupport.offer(name, "F", 10);
        // Both offers share one name, so only the screen's picked item, not the typed text, can
        // tell them apart.
        int second = OfferTestSupport.offer(name, "F", 20);
        OfferTestSupport.product(name + " Chips", OfferTestSupport.category(name + " Snacks"), 15);
        BundleDiscount screen = Robolectric.buildActivity(BundleDiscount.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AutoCompleteTextView category = screen.findViewById(R.id.categorySpinner);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null);
        screen.findViewById(R.id.addNewBundle).performClick();

        OfferTestSupport.choose(offer, name);
        ((EditText) screen.findViewById(R.id.quantity)).setText("2");
        OfferTestSupport.choose(category, name + " Snacks");
        screen.findViewById(R.id.addDetailsPost).performClick();
        // The wait ends once a bundle row exists under either offer id. The assertion that follows
        // then reports which offer was actually saved, instead of waiting until timeout.
        AppTest.waitFor(() -> OfferTestSupport.find("bundleoffer", "OfferId", first).size()
                + OfferTestSupport.find("bundleoffer", "OfferId", second).size() > 0);
        assertEquals(1, OfferTestSupport.find("bundleoffer", "OfferId", first).size());
    }
}
