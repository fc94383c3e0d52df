package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.loyaltycards;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Loyalty cards on the phone: the offer picked fills the description. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardTest {

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsTaken() {
        OfferTestSupport.adminOnline();
        String name = "Phone Loyal Twin " + System.nanoTime() % 1000000;
        OfferTestSupport.offer(name, "F", 10);
        OfferTestSupport.offer(name, "F", 20);
        // as LoyaltyCardMobScreen's add button opens it
        LoyaltyCard add = Robolectric.buildActivity(LoyaltyCard.class, new Intent(ApplicationProvider.getApplicationContext(),
                LoyaltyCard.class).putExtra("ProductAdmin", "Admin")).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AppTest.waitFor(() -> offer.getAdapter() != null);
        OfferTestSupport.choose(offer, name);
        assertEquals("\u20B9 10", ((EditText) add.findViewById(R.id.description)).getText().toString());
    }
}
