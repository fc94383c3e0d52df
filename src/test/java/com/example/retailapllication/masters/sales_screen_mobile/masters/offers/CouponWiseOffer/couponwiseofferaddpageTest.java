package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer;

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

/** Coupons on the phone: a free-product coupon added here opens for edit from the list with its items and reward count, and saves. */
@RunWith(RobolectricTestRunner.class)
public class couponwiseofferaddpageTest {

    @Test
    public void addedCouponOpensForEditWithItsItems() {
        couponwiseofferaddpage edit = OfferTestSupport.addThenEdit(couponwiseofferaddpage.class, couponwiseoffermain.class, R.id.couponrecycler, R.id.offername, "coupons", "Phone Coupon");

        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        AppTest.waitFor(() -> "Free Product".equals(shownReward.getText().toString()));
        assertEquals("2", ((TextView) edit.findViewById(R.id.rewardscount)).getText().toString());
        assertEquals("Curd free", ((TextView) edit.findViewById(R.id.description)).getText().toString());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.amongcategoryrecycler)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.addrulesproductrecycle)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rewardfreeprodrecycler)).getAdapter().getItemCount());
        assertTrue(Screens.texts(edit, false).containsAll(List.of("Phone Coupon Dairy", "Phone Coupon Milk", "Phone Coupon Curd")));
    }

    @Test
    public void editedCouponIsStoredWithItsItems() {
        couponwiseofferaddpage edit = OfferTestSupport.addThenEdit(couponwiseofferaddpage.class, couponwiseoffermain.class, R.id.couponrecycler, R.id.offername, "coupons", "Coupon Edit P31");
        int offerId = OfferTestSupport.find("offer", "OfferName", "Coupon Edit P31").get(0).getAsJsonObject().get("OfferId").getAsInt();
        String uniqueId = OfferTestSupport.find("coupons", "OfferId", offerId).get(0).getAsJsonObject().get("UniqueId").getAsString();
        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        AppTest.waitFor(() -> "Free Product".equals(shownReward.getText().toString()));
        ((EditText) edit.findViewById(R.id.minpurchase)).setText("300");
        ((EditText) edit.findViewById(R.id.rewardscount)).setText("4");
        edit.findViewById(R.id.submitclick).performClick();
        AppTest.waitFor(() -> Screens.texts(edit, false).contains("Updated Successfully"));
        JsonObject saved = coupon(uniqueId);
        assertEquals("300", saved.get("MinPurchase").getAsString());
        assertEquals("4", saved.get("ProdCount").getAsString());
        assertEquals(offerId, saved.get("OfferId").getAsInt());
        // its category and product rules and its free product stay
        assertEquals(2, saved.getAsJsonArray("AmongDetails").size());
        assertEquals(1, saved.getAsJsonArray("RewardTypeDetails").size());
    }

    @Test
    public void aRuleProductCanAlsoBeTheFreeProduct() {
        couponwiseofferaddpage edit = OfferTestSupport.addThenEdit(couponwiseofferaddpage.class, couponwiseoffermain.class, R.id.couponrecycler, R.id.offername, "coupons", "Coupon Milk Free", " Milk");
        String milk = OfferTestSupport.find("product", "ProdName", "Coupon Milk Free Milk").get(0).getAsJsonObject().get("ProdId").getAsString();
        int offerId = OfferTestSupport.find("offer", "OfferName", "Coupon Milk Free").get(0).getAsJsonObject().get("OfferId").getAsInt();
        JsonObject stored = OfferTestSupport.find("coupons", "OfferId", offerId).get(0).getAsJsonObject();
        assertEquals(1, stored.getAsJsonArray("RewardTypeDetails").size());
        assertEquals(milk, stored.getAsJsonArray("RewardTypeDetails").get(0).getAsJsonObject().get("ProdId").getAsString());
        // and the edit, which needs a free product, saves
        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        AppTest.waitFor(() -> "Free Product".equals(shownReward.getText().toString()));
        ((EditText) edit.findViewById(R.id.minpurchase)).setText("300");
        edit.findViewById(R.id.submitclick).performClick();
        AppTest.waitFor(() -> "300".equals(OfferTestSupport.find("coupons", "OfferId", offerId).get(0).getAsJsonObject().get("MinPurchase").getAsString()));
    }

    private static JsonObject coupon(String uniqueId) {
        return StubCalls.get("coupons?UniqueId=" + uniqueId).getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
