/*
 * Tests the promo-code add screen and the code-generation screen against records posted through
 * StubCalls and read back from them. The first test fills the add form for a percent offer with a
 * free-product reward, checks that a submit without the free product is refused with a toast, then
 * completes it and reads the promo back by OfferId. Its UniqueId and OfferId go to
 * PromoCodeGeneration as extras. Both generation tests tick select-all and end in
 * generateACodeForEveryCustomer, which submits and checks that the promo has as many codes as the
 * list has rows.
 */
package com.example.retailapllication.masters.Offers.PromoCode;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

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

/**
 * Promo codes: a free-product promo (refused until the free product is chosen), then codes for customers; the
 * customers picked stay picked when the list redraws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PromoCodeAddPageTest {

    @Test
    public void freeProductPromoIsStoredAndCodesAreGenerated() {
        OfferTestSupport.adminOnline();
        // Type "P" with amount 15 is what the add screen turns into the description "15% on your
        // order" checked once the offer is picked.
        int offerId = OfferTestSupport.offer("Promo Gift", "P", 15);
        int drinks = OfferTestSupport.category("Promo Drinks");
        String cola = OfferTestSupport.product("Promo Cola", drinks, 40);
        // A customer is posted so the generation list has at least one row; with no customers,
        // both counts in the final check would be zero and it would pass without any code being
        // made.
        StubCalls.post("customer", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"CustName\":\"Promo Priya\",\"CustMobile\":\"9000000222\",\"CreatedBy\":1}");

        PromoCodeAddPage add = Robolectric.buildActivity(PromoCodeAddPage.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardType);
        AutoCompleteTextView free = add.findViewById(R.id.freeProducts);
        // choose reads each field's adapter by position, so all three drop-downs must have their
        // lists before anything is picked.
        AppTest.waitFor(() -> offer.getAdapter() != null && reward.getAdapter() != null && free.getAdapter() != null);
        OfferTestSupport.choose(offer, "Promo Gift");
        assertEquals("15% on your order", ((EditText) add.findViewById(R.id.description)).getText().toString());
        // The reward is now Free Product, but neither the free product nor the rewarded quantity
        // is filled, so the first submit must be refused with the toast checked just after it.
        OfferTestSupport.choose(reward, "Free Product");
        ((EditText) add.findViewById(R.id.minQuantity)).setText("1");
        ((EditText) add.findViewById(R.id.minPurhase)).setText("200");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Quantity Rewarded", ShadowToast.getTextOfLatestToast());

        // With the free product picked and its quantity filled, the second submit goes through;
        // waitForStart then blocks until the screen starts the promo list.
        OfferTestSupport.choose(free, "Promo Cola");
        ((EditText) add.findViewById(R.id.quantityReward)).setText("1");
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, PromoCodeMainActivity.class);
        // The offer id was just created by this test, so the first promo that find returns for it
        // is the one this form stored.
        JsonObject promo = OfferTestSupport.find("promocode", "OfferId", offerId).get(0).getAsJsonObject();
        // The free product is stored as the first RewardTypeDetails entry, and ProdCount holds the
        // rewarded quantity 1 typed into quantityReward.
        assertEquals(cola, promo.getAsJsonArray("RewardTypeDetails").get(0).getAsJsonObject().get("ProdId").getAsString());
        assertEquals(1, promo.get("ProdCount").getAsInt());
        // UniqueId is the promo's own id: the generation screen gets it as an extra, and the codes
        // are later matched on it.
        int promoId = promo.get("UniqueId").getAsInt();

        PromoCodeGeneration generate = Robolectric.buildActivity(PromoCodeGeneration.class,
                new Intent().putExtra("UniqueId", promoId).putExtra("OfferId", offerId)).setup().get();
        RecyclerView customers = generate.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> customers.getAdapter() != null);
        ((CheckBox) generate.findViewById(R.id.selectAllCheckBox)).setChecked(true);
        generateACodeForEveryCustomer(generate, customers, promoId);
    }

    @Test
    public void customersPickedWithSelectAllGetCodesAfterTheListRedraws() {
        OfferTestSupport.adminOnline();
        // nanoTime modulo 1,000,000 gives a suffix of up to six digits that keeps this test's
        // offer, promo and customer names apart from records other tests leave on the same server.
        String n = Long.toString(System.nanoTime() % 1000000);
        int offerId = OfferTestSupport.offer("Promo Redraw " + n, "F", 25);
        // The promo is posted directly rather than through the add screen; find then reads back
        // the UniqueId the server gave it.
        StubCalls.post("promocode", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"OfferId\":" + offerId
                + ",\"MinQty\":1,\"MinPurchase\":100,\"Description\":\"Redraw " + n + "\",\"CreatedBy\":1}");
        int promoId = OfferTestSupport.find("promocode", "OfferId", offerId).get(0).getAsJsonObject().get("UniqueId").getAsInt();
        StubCalls.post("customer", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"CustName\":\"Promo Ravi " + n
                + "\",\"CustMobile\":\"9000000223\",\"CreatedBy\":1}");

        PromoCodeGeneration generate = Robolectric.buildActivity(PromoCodeGeneration.class,
                new Intent().putExtra("UniqueId", promoId).putExtra("OfferId", offerId)).setup().get();
        RecyclerView customers = generate.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> customers.getAdapter() != null);
        ((CheckBox) generate.findViewById(R.id.selectAllCheckBox)).setChecked(true);
        // the list redraws with the ticks, and the user looks down it before generating
        for (int i = 0; i < customers.getAdapter().getItemCount(); i++) {
            // Each row call lays out and binds one row, so the ticks set by select-all have to
            // survive rebinding for every customer to still get a code.
            StubCalls.row(customers, i);
        }
        generateACodeForEveryCustomer(generate, customers, promoId);
    }

    /** Generates the codes and checks the promo has one for every customer the list shows. */
    private static void generateACodeForEveryCustomer(PromoCodeGeneration generate, RecyclerView customers, int promoId) {
        // Generation ends by starting the promo list, so waiting for that start means the codes
        // have been posted.
        generate.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(generate, PromoCodeMainActivity.class);
        int codes = 0;
        // In getcodes for type P, the OfferId field is compared with the promo's UniqueId. If
        // several rows match, the last one's count is kept; if none match, the count stays 0.
        for (JsonElement row : StubCalls.get("getcodes?AppId=1&type=P").getAsJsonArray("data")) {
            if (row.getAsJsonObject().get("OfferId").getAsInt() == promoId) codes = row.getAsJsonObject().getAsJsonArray("Codes").size();
        }
        // Every row the list holds must have produced exactly one code, neither more nor fewer.
        assertEquals(customers.getAdapter().getItemCount(), codes);
    }

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsTaken() {
        // false picks the first of the two namesakes, so the description must show the first
        // offer's amount of 10.
        OfferTestSupport.pickedNamesakeShowsItsAmount(PromoCodeAddPage.class, "Promo Twin " + System.nanoTime() % 1000000, false);
    }
}
