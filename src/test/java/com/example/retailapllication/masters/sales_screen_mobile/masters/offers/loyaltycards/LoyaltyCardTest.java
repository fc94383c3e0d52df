/*
 * A single Robolectric test that hands the LoyaltyCard screen, a nanoTime-suffixed name and false
 * to OfferTestSupport.pickedNamesakeShowsItsAmount, where the whole check lives.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.loyaltycards;

import com.example.retailapllication.masters.Offers.OfferTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loyalty cards on the phone: the offer picked fills the description. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardTest {

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsTaken() {
        OfferTestSupport.pickedNamesakeShowsItsAmount(LoyaltyCard.class, "Phone Loyal Twin " + System.nanoTime() % 1000000, false);
    }
}
