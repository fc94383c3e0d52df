/*
 * Covers the loyalty-points add page, its list and reopening a stored rule for edit, reading
 * results from the backend's loyaltypoints records. The add test fills the offer, category and
 * reward-type pickers and the quantity, purchase and exchange fields. It shows the page refuses to
 * submit without points, then adds points and checks the stored Point, ExchangePoint and category.
 * The list and edit tests post rules directly and look them up through LoyatyCardMainPage's rows.
 * The edit test follows a row's edit button into LoyatyCardAddPage, built from the intent the list
 * launched.
 */
package com.example.retailapllication.masters.Offers.LoyatyCards;

import static org.junit.Assert.assertEquals;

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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Loyalty points: a rule earning points on a category, redeemed for a discount, is stored; stored rules are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LoyatyCardAddPageTest {

    /**
     * Stores a rule for offer Loyal Twenty on the dairy category with a Discount reward, minimum
     * quantity 1, minimum purchase 500 and exchange 10.
     */
    @Test
    public void pointsRuleIsStoredAndListed() {
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer("Loyal Twenty", "F", 20);
        int dairy = OfferTestSupport.category("Loyal Dairy");
        OfferTestSupport.product("Loyal Milk", dairy, 30);
        LoyatyCardAddPage add = Robolectric.buildActivity(LoyatyCardAddPage.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView category = add.findViewById(R.id.categorywisespinner);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardType);
        // The offer, category and reward pickers load asynchronously, so all three adapters must
        // exist before choosing.
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null && reward.getAdapter() != null);
        OfferTestSupport.choose(offer, "Loyal Twenty");
        OfferTestSupport.choose(category, "Loyal Dairy");
        OfferTestSupport.choose(reward, "Discount");
        ((EditText) add.findViewById(R.id.minQuantity)).setText("1");
        ((EditText) add.findViewById(R.id.minPurhase)).setText("500");
        ((EditText) add.findViewById(R.id.exchangeOf)).setText("10");
        // Every field except loyalty points is filled, so the toast pins the refusal on the
        // missing points alone.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Loyalty Points", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.loyaltyPoints)).setText("100");
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, LoyatyCardMainPage.class);
        // Point and ExchangePoint come back as the typed texts "100" and "10"; AmongDetails index
        // 0 holds the dairy category id.
        JsonObject rule = OfferTestSupport.find("loyaltypoints", "OfferId", offerId).get(0).getAsJsonObject();
        assertEquals("100", rule.get("Point").getAsString());
        assertEquals("10", rule.get("ExchangePoint").getAsString());
        assertEquals(dairy, rule.getAsJsonArray("AmongDetails").get(0).getAsJsonObject().get("ProdCat").getAsInt());

    }

    @Test
    public void listShowsStoredRules() {
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer("Loyal List", "F", 5);
        StubCalls.post("loyaltypoints", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"OfferId\":" + offerId
                + ",\"OfferName\":\"Loyal List\",\"OfferType\":\"F\",\"Point\":250,\"ExchangePoint\":25,\"MinQty\":1,\"MinPurchase\":100,\"AmongDetails\":[],\"RewardTypeDetails\":[],\"CreatedBy\":1}");
        LoyatyCardMainPage list = Robolectric.buildActivity(LoyatyCardMainPage.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The test expects the rule just posted to be the last row of the list.
        View row = StubCalls.row(rows, rows.getAdapter().getItemCount() - 1);
        assertEquals("Loyal List", ((TextView) row.findViewById(R.id.offerName)).getText().toString());
        assertEquals("250", ((TextView) row.findViewById(R.id.point)).getText().toString());
        assertEquals("25", ((TextView) row.findViewById(R.id.exchageOf)).getText().toString());
    }

    @Test
    public void storedRuleOpensForEditWithItsItems() {
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer("Loyal Edit", "F", 15);
        int fruit = OfferTestSupport.category("Loyal Fruit");
        String apple = OfferTestSupport.product("Loyal Apple", fruit, 60);
        // the rule as the add page posts it: the picked categories and products as id lists
        StubCalls.post("loyaltypoints", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"OfferId\":" + offerId
                + ",\"Point\":80,\"ExchangePoint\":8,\"MinQty\":1,\"MinPurchase\":100,\"CreatedBy\":1,"
                + "\"AmongDetails\":[{\"ProdId\":[\"" + apple + "\"],\"ProdCat\":[" + fruit + "]}]}");
        LoyatyCardMainPage list = Robolectric.buildActivity(LoyatyCardMainPage.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View row = null;
        // Keeps the last row whose offer name is Loyal Edit.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = StubCalls.row(rows, i);
            if ("Loyal Edit".equals(((TextView) r.findViewById(R.id.offerName)).getText().toString())) row = r;
        }
        row.findViewById(R.id.edit).performClick();

        // The edit page is built from the intent the list's edit button launched, so it gets the
        // rule's extras.
        LoyatyCardAddPage edit = Robolectric.buildActivity(LoyatyCardAddPage.class,
                Screens.waitForStart(list, LoyatyCardAddPage.class)).setup().get();
        RecyclerView categories = edit.findViewById(R.id.AddDataRecyclerviews);
        RecyclerView products = edit.findViewById(R.id.AddDataProdRecyclerviews);
        // Chip names are shown for the posted ids: the fruit category at index 0 of the category
        // chips and the apple at index 0 of the product chips.
        assertEquals("Loyal Fruit", ((TextView) StubCalls.row(categories, 0).findViewById(R.id.dataName)).getText().toString());
        assertEquals("Loyal Apple", ((TextView) StubCalls.row(products, 0).findViewById(R.id.dataName)).getText().toString());
        // The loyalty points field is filled with the stored Point, 80.
        assertEquals("80", ((EditText) edit.findViewById(R.id.loyaltyPoints)).getText().toString());
    }

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsTaken() {
        // Same-name check on the loyalty page, with false as the last argument and a nanoTime
        // suffix to keep the name unique.
        OfferTestSupport.pickedNamesakeShowsItsAmount(LoyatyCardAddPage.class, "Loyal Twin " + System.nanoTime() % 1000000, false);
    }
}
