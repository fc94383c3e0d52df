package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Coupons on the phone: a free-product coupon added here opens for edit from the list with its items and reward count. */
@RunWith(RobolectricTestRunner.class)
public class couponwiseofferaddpageTest {

    @Test
    public void addedCouponOpensForEditWithItsItems() {
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer("Phone Coupon", "F", 10);
        int dairy = OfferTestSupport.category("Phone Coupon Dairy");
        OfferTestSupport.product("Phone Coupon Milk", dairy, 30);
        OfferTestSupport.product("Phone Coupon Curd", dairy, 5);
        couponwiseofferaddpage add = Robolectric.buildActivity(couponwiseofferaddpage.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.offernamespinner);
        AutoCompleteTextView category = add.findViewById(R.id.categorywisespinner);
        AutoCompleteTextView product = add.findViewById(R.id.productsDataspinner);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardtype);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null
                && product.getAdapter() != null && reward.getAdapter() != null);
        OfferTestSupport.choose(offer, "Phone Coupon");
        OfferTestSupport.choose(category, "Phone Coupon Dairy");
        OfferTestSupport.choose(product, "Phone Coupon Milk");
        OfferTestSupport.choose(reward, "Free Product");
        OfferTestSupport.choose(add.findViewById(R.id.rewardfreeproductspinner), "Phone Coupon Curd");
        ((EditText) add.findViewById(R.id.minumumqty)).setText("3");
        ((EditText) add.findViewById(R.id.minpurchase)).setText("250");
        ((EditText) add.findViewById(R.id.description)).setText("Curd free");
        ((EditText) add.findViewById(R.id.rewardscount)).setText("2");
        add.findViewById(R.id.submitclick).performClick();
        AppTest.waitFor(() -> OfferTestSupport.find("coupons", "OfferId", offerId).size() > 0);

        couponwiseoffermain list = Robolectric.buildActivity(couponwiseoffermain.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.couponrecycler);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View row = null;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = StubCalls.row(rows, i);
            if ("Phone Coupon".equals(((TextView) r.findViewById(R.id.offername)).getText().toString())) row = r;
        }
        row.findViewById(R.id.edit).performClick();

        couponwiseofferaddpage edit = Robolectric.buildActivity(couponwiseofferaddpage.class,
                Screens.waitForStart(list, couponwiseofferaddpage.class)).setup().get();
        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        AppTest.waitFor(() -> "Free Product".equals(shownReward.getText().toString()));
        assertEquals("2", ((TextView) edit.findViewById(R.id.rewardscount)).getText().toString());
        assertEquals("Curd free", ((TextView) edit.findViewById(R.id.description)).getText().toString());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.amongcategoryrecycler)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.addrulesproductrecycle)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rewardfreeprodrecycler)).getAdapter().getItemCount());
        assertTrue(Screens.texts(edit, false).containsAll(List.of("Phone Coupon Dairy", "Phone Coupon Milk", "Phone Coupon Curd")));
    }
}
