package com.example.retailapllication.masters.Offers.salesWiseOffer;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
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
import org.robolectric.shadows.ShadowToast;

/** Bill-value offers: an offer is tied to a bill amount band; a band whose From is not below its To is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SalesWiseOfferAddTest {

    @Test
    public void offerIsStoredForBillBandAndInvertedBandIsRefused() {
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer("Bill Bonus", "P", 5);
        SalesWiseOfferAdd add = Robolectric.buildActivity(SalesWiseOfferAdd.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.SearchableSpinnerOfferName);
        AppTest.waitFor(() -> offer.getAdapter() != null);
        OfferTestSupport.choose(offer, "Bill Bonus");
        EditText from = add.findViewById(R.id.salesAmtfrom);
        EditText to = add.findViewById(R.id.salesAmtTo);

        from.setText("1000");
        to.setText("500");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Amount From should be less than Amount To", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.started(add));

        from.setText("500");
        to.setText("1000");
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, SalesWiseOffer.class);
        JsonObject band = null;
        for (JsonElement rec : StubCalls.get("saleswiseoffer?AppId=1").getAsJsonArray("data")) {
            for (JsonElement d : rec.getAsJsonObject().getAsJsonArray("OfferDetails")) {
                if (d.getAsJsonObject().get("OfferId").getAsInt() == offerId) band = d.getAsJsonObject();
            }
        }
        assertEquals(500, band.get("AmountFrom").getAsInt());
        assertEquals(1000, band.get("AmountTo").getAsInt());
    }
}
