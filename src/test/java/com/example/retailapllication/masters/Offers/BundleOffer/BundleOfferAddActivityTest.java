/*
 * Drives the bundle-offer add screen under Robolectric in a wide landscape configuration and
 * checks what reaches the backend's bundleoffer records. Each test first seeds an offer,
 * categories and products through OfferTestSupport. It then builds the activity, waits until the
 * offer, category and product pickers have adapters, picks entries by their shown names and
 * submits. A submit counts as done when the screen starts BundleOfferMainActivity, and the stored
 * record is then looked up by the seeded offer id. The last test passes the shared same-name check
 * to OfferTestSupport.
 */
package com.example.retailapllication.masters.Offers.BundleOffer;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Bundle offers: an offer on buying a quantity from chosen categories and products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class BundleOfferAddActivityTest {

    /**
     * Checks the empty-form refusal first, then stores a full bundle: an offer worth 50, quantity
     * 3, one category and one product.
     */
    @Test
    public void bundleOfCategoryAndProductIsStored() {
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer("Bundle Flat", "F", 50);
        int sweets = OfferTestSupport.category("Bundle Sweets");
        String laddu = OfferTestSupport.product("Bundle Laddu", sweets, 20);
        BundleOfferAddActivity add = Robolectric.buildActivity(BundleOfferAddActivity.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView category = add.findViewById(R.id.categorywisespinner);
        AutoCompleteTextView product = add.findViewById(R.id.productsData);
        // The pickers are filled asynchronously, and choosing an entry needs an adapter to choose
        // from, so the test waits on all three before any pick or click.
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null && product.getAdapter() != null);

        // Submitting with nothing picked must stay on the page, and the latest toast must name the
        // missing offer.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select an Offer Name", ShadowToast.getTextOfLatestToast());

        OfferTestSupport.choose(offer, "Bundle Flat");
        // Picking the offer fills the description with the currency sign and the offer's amount,
        // 50 here.
        assertEquals("\u20B9 50", ((EditText) add.findViewById(R.id.description)).getText().toString());
        ((EditText) add.findViewById(R.id.quantity)).setText("3");
        OfferTestSupport.choose(category, "Bundle Sweets");
        OfferTestSupport.choose(product, "Bundle Laddu");
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, BundleOfferMainActivity.class);

        // The record is found by the seeded OfferId, and the test expects OfferDetails to hold the
        // category at index 0 and the product at index 1.
        JsonObject bundle = OfferTestSupport.find("bundleoffer", "OfferId", offerId).get(0).getAsJsonObject();
        assertEquals("3", bundle.get("Quantity").getAsString());
        assertEquals(sweets, bundle.getAsJsonArray("OfferDetails").get(0).getAsJsonObject().get("ProdCat").getAsInt());
        assertEquals(laddu, bundle.getAsJsonArray("OfferDetails").get(1).getAsJsonObject().get("ProdId").getAsString());
    }

    /**
     * Picks two categories and one product, then removes the first category chip and the product
     * chip, so only the Breads category should be stored.
     */
    @Test
    public void removedCategoryAndProductAreNotStored() {
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer("Bundle Dropped", "F", 30);
        OfferTestSupport.product("Bundle Tart", OfferTestSupport.category("Bundle Cakes"), 25);
        int breads = OfferTestSupport.category("Bundle Breads");
        OfferTestSupport.product("Bundle Bun", breads, 15);
        BundleOfferAddActivity add = Robolectric.buildActivity(BundleOfferAddActivity.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView category = add.findViewById(R.id.categorywisespinner);
        AutoCompleteTextView product = add.findViewById(R.id.productsData);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null && product.getAdapter() != null);
        OfferTestSupport.choose(offer, "Bundle Dropped");
        ((EditText) add.findViewById(R.id.quantity)).setText("2");
        OfferTestSupport.choose(category, "Bundle Cakes");
        OfferTestSupport.choose(category, "Bundle Breads");
        OfferTestSupport.choose(product, "Bundle Bun");
        // the first category and the product are taken off again
        StubCalls.row(add.findViewById(R.id.AddDataRecyclerviews), 0).findViewById(R.id.removeData).performClick();
        // Row 0 of the product chips is Bundle Bun, the only product picked.
        StubCalls.row(add.findViewById(R.id.AddDataProdRecyclerviews), 0).findViewById(R.id.removeData).performClick();
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, BundleOfferMainActivity.class);

        // Exactly one detail may remain, and it must be the Breads category; a removed chip whose
        // detail was still sent would raise the size above 1.
        JsonArray items = OfferTestSupport.find("bundleoffer", "OfferId", offerId).get(0).getAsJsonObject().getAsJsonArray("OfferDetails");
        assertEquals(1, items.size());
        assertEquals(breads, items.get(0).getAsJsonObject().get("ProdCat").getAsInt());
    }

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsTaken() {
        // The nanoTime suffix keeps the shared name apart from records of other runs; this test
        // passes true as the last argument, where the coupon, loyalty and offer-code tests pass
        // false.
        OfferTestSupport.pickedNamesakeShowsItsAmount(BundleOfferAddActivity.class, "Bundle Twin " + System.nanoTime() % 1000000, true);
    }
}
