/*
 * Tests the bill-value offer add screen on a tablet layout. The first test picks an offer, checks
 * that a band from 1000 to 500 is refused with a toast and opens no screen, then stores 500 to
 * 1000. It finds the record by offer id and builds the list screen from the intent the add screen
 * started, to check the row shows the band and the offer's terms. The second test checks that a
 * From of only "." counts as an empty field.
 */
package com.example.retailapllication.masters.Offers.salesWiseOffer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
        // A percent offer of 5, which the list row later shows as "5%".
        int offerId = OfferTestSupport.offer("Bill Bonus", "P", 5);
        SalesWiseOfferAdd add = Robolectric.buildActivity(SalesWiseOfferAdd.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.SearchableSpinnerOfferName);
        // choose reads the offer field's adapter, so it must be loaded first.
        AppTest.waitFor(() -> offer.getAdapter() != null);
        OfferTestSupport.choose(offer, "Bill Bonus");
        EditText from = add.findViewById(R.id.salesAmtfrom);
        EditText to = add.findViewById(R.id.salesAmtTo);

        // A From above its To must be refused before anything is sent.
        from.setText("1000");
        to.setText("500");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Amount From should be less than Amount To", ShadowToast.getTextOfLatestToast());
        // started returns null here because the refused submit launched no screen.
        assertEquals(null, Screens.started(add));

        // 500 below 1000 is a valid band, so this submit stores it and moves on to the list
        // screen.
        from.setText("500");
        to.setText("1000");
        add.findViewById(R.id.btn_submit).performClick();
        // The intent the add screen started is kept so the list can be built exactly as the add
        // screen opened it.
        Intent opened = Screens.waitForStart(add, SalesWiseOffer.class);
        JsonObject band = null;
        // All bill-value offers of app 1 are scanned, and the one carrying this test's offer id is
        // kept.
        for (JsonElement rec : StubCalls.get("saleswiseoffer?AppId=1").getAsJsonArray("data")) {
            if (rec.getAsJsonObject().get("OfferId").getAsInt() == offerId) band = rec.getAsJsonObject();
        }
        // The amounts come back as the whole numbers typed, 500 and 1000.
        assertEquals(500, band.get("AmountFrom").getAsInt());
        assertEquals(1000, band.get("AmountTo").getAsInt());

        // the list it opens shows the band, one row with its offer's terms
        SalesWiseOffer list = Robolectric.buildActivity(SalesWiseOffer.class, opened).setup().get();
        // The list loads its rows itself, so the test waits for the adapter before reading rows.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null);
        View row = null;
        // The loop stops at the first row whose offer name matches; each row is laid out on demand
        // by StubCalls.row.
        for (int i = 0; i < rows.getAdapter().getItemCount() && row == null; i++) {
            View r = StubCalls.row(rows, i);
            if ("Bill Bonus".contentEquals(((TextView) r.findViewById(R.id.offerName)).getText())) row = r;
        }
        assertEquals("500", ((TextView) row.findViewById(R.id.amountFrom)).getText().toString());
        assertEquals("1000", ((TextView) row.findViewById(R.id.amountTo)).getText().toString());
        // The offer value joins the amount with "%" because the offer is of type P.
        assertEquals("5%", ((TextView) row.findViewById(R.id.offerValue)).getText().toString());
    }

    @Test
    public void aBareDecimalPointIsRefusedAsNotFilled() {
        OfferTestSupport.adminOnline();
        OfferTestSupport.offer("Bill Point", "P", 5);
        SalesWiseOfferAdd add = Robolectric.buildActivity(SalesWiseOfferAdd.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.SearchableSpinnerOfferName);
        AppTest.waitFor(() -> offer.getAdapter() != null);
        // The offer is picked, so the only field the refusal can be about is From.
        OfferTestSupport.choose(offer, "Bill Point");
        ((EditText) add.findViewById(R.id.salesAmtfrom)).setText(".");
        ((EditText) add.findViewById(R.id.salesAmtTo)).setText("1000");
        add.findViewById(R.id.btn_submit).performClick();
        // A lone decimal point is treated like an empty From: the submit is refused with the
        // fill-all-fields toast, not the band-order toast.
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        // No screen is started after the refusal.
        assertEquals(null, Screens.started(add));
    }
}
