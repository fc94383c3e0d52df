package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.offercode;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Offer codes on the phone: a discount code on a category and a product is stored; without an offer it is refused. */
@RunWith(RobolectricTestRunner.class)
public class offerPageAddTest {

    @Test
    public void discountOfferCodeIsStored() {
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer("Code Five", "P", 5);
        int bakery = OfferTestSupport.category("Code Bakery");
        String bun = OfferTestSupport.product("Code Bun", bakery, 15);
        offerPageAdd add = Robolectric.buildActivity(offerPageAdd.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView category = add.findViewById(R.id.categorywisespinner);
        AutoCompleteTextView product = add.findViewById(R.id.productsData);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardType);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null
                && product.getAdapter() != null && reward.getAdapter() != null);

        add.findViewById(R.id.btn_submit).performClick();
        assertEquals(null, Screens.started(add));

        OfferTestSupport.choose(offer, "Code Five");
        OfferTestSupport.choose(category, "Code Bakery");
        OfferTestSupport.choose(product, "Code Bun (1 PCS)");
        OfferTestSupport.choose(reward, "Discount");
        ((EditText) add.findViewById(R.id.minQuantity)).setText("4");
        ((EditText) add.findViewById(R.id.minPurhase)).setText("100");
        // a percent offer leaves the description for the user to write
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Description", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.description)).setText("5% on your order");
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, offerPageMain.class);

        JsonObject code = OfferTestSupport.find("offercode", "OfferId", offerId).get(0).getAsJsonObject();
        assertEquals("4", code.get("MinQty").getAsString());
        assertEquals("5% on your order", code.get("Description").getAsString());
        JsonObject among = code.getAsJsonArray("AmongDetails").get(0).getAsJsonObject();
        assertEquals(bakery, among.getAsJsonArray("ProdCat").get(0).getAsInt());
        assertEquals(bun, among.getAsJsonArray("ProdId").get(0).getAsString());
    }
}
