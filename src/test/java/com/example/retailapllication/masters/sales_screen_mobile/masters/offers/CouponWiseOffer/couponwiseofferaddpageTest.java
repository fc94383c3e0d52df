package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Coupons on the phone: a free-product coupon added here opens for edit from the list with its items and reward count. */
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
}
