package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Promo codes on the phone: a free-product promo code added here opens for edit from the list with its items and reward count, and saves with its offer. */
@RunWith(RobolectricTestRunner.class)
public class PromocodeaddTest {

    @Test
    public void addedPromoCodeOpensForEditWithItsItems() {
        Promocodeadd edit = OfferTestSupport.addThenEdit(Promocodeadd.class, Promocodemain.class, R.id.promocoderecycler, R.id.offerName, "promocode", "Phone Promo");

        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        AppTest.waitFor(() -> "Free Product".equals(shownReward.getText().toString()));
        assertEquals("2", ((TextView) edit.findViewById(R.id.rewardscount)).getText().toString());
        assertEquals("Curd free", ((TextView) edit.findViewById(R.id.description)).getText().toString());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.amongcategoryrecycler)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.addrulesproductrecycle)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rewardfreeprodrecycler)).getAdapter().getItemCount());
        assertTrue(Screens.texts(edit, false).containsAll(List.of("Phone Promo Dairy", "Phone Promo Milk", "Phone Promo Curd")));
    }

    @Test
    public void editedPromoCodeKeepsItsOffer() {
        Promocodeadd edit = OfferTestSupport.addThenEdit(Promocodeadd.class, Promocodemain.class, R.id.promocoderecycler, R.id.offerName, "promocode", "Promo Edit P31");
        int offerId = OfferTestSupport.find("offer", "OfferName", "Promo Edit P31").get(0).getAsJsonObject().get("OfferId").getAsInt();
        String uniqueId = OfferTestSupport.find("promocode", "OfferId", offerId).get(0).getAsJsonObject().get("UniqueId").getAsString();
        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        AppTest.waitFor(() -> "Free Product".equals(shownReward.getText().toString()));
        ((EditText) edit.findViewById(R.id.minpurchase)).setText("300");
        edit.findViewById(R.id.submitclick).performClick();
        AppTest.waitFor(() -> "300".equals(promoCode(uniqueId).get("MinPurchase").getAsString()));
        assertEquals(offerId, promoCode(uniqueId).get("OfferId").getAsInt());
    }

    @Test
    public void aRuleProductCanAlsoBeTheFreeProduct() {
        Promocodeadd edit = OfferTestSupport.addThenEdit(Promocodeadd.class, Promocodemain.class, R.id.promocoderecycler, R.id.offerName, "promocode", "Promo Milk Free", " Milk");
        String milk = OfferTestSupport.find("product", "ProdName", "Promo Milk Free Milk").get(0).getAsJsonObject().get("ProdId").getAsString();
        int offerId = OfferTestSupport.find("offer", "OfferName", "Promo Milk Free").get(0).getAsJsonObject().get("OfferId").getAsInt();
        JsonObject stored = OfferTestSupport.find("promocode", "OfferId", offerId).get(0).getAsJsonObject();
        assertEquals(1, stored.getAsJsonArray("RewardTypeDetails").size());
        assertEquals(milk, stored.getAsJsonArray("RewardTypeDetails").get(0).getAsJsonObject().get("ProdId").getAsString());
        // and the edit, which needs a free product, saves
        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        AppTest.waitFor(() -> "Free Product".equals(shownReward.getText().toString()));
        ((EditText) edit.findViewById(R.id.minpurchase)).setText("300");
        edit.findViewById(R.id.submitclick).performClick();
        AppTest.waitFor(() -> "300".equals(OfferTestSupport.find("promocode", "OfferId", offerId).get(0).getAsJsonObject().get("MinPurchase").getAsString()));
    }

    private static JsonObject promoCode(String uniqueId) {
        return StubCalls.get("promocode?UniqueId=" + uniqueId).getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
