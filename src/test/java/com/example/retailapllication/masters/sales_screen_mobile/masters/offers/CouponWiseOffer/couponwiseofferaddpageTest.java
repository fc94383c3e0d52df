/*
 * Robolectric tests that drive the phone coupon screens and then read back what the backend holds
 * for each coupon. Most tests build their data through OfferTestSupport, open
 * couponwiseofferaddpage from the couponwiseoffermain list, and change the form. They then look up
 * the stored record by its OfferId or UniqueId through StubCalls.get. Stored records stay between
 * tests, so every test adds a numeric suffix from System.nanoTime() to its names and finds its own
 * rows by name. After each submit, a test waits for the min-purchase field to empty before reading
 * the store. That empty field shows the save answer has been handled.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Coupons on the phone: a free-product coupon added here opens for edit from the list with its items and reward count, and saves. */
@RunWith(RobolectricTestRunner.class)
public class couponwiseofferaddpageTest {

    @Test
    public void addedCouponOpensForEditWithItsItems() {
        // nanoTime() % 1000000 adds a suffix of 0 to 999999, so a name such as "Phone Coupon
        // 48213" is distinct from records left by earlier runs.
        String name = "Phone Coupon " + System.nanoTime() % 1000000;
        // The screen returned is the edit page opened from the list row named after this coupon;
        // the assertions below expect its products to carry the name plus " Dairy", " Milk" and "
        // Curd".
        couponwiseofferaddpage edit = OfferTestSupport.addThenEdit(couponwiseofferaddpage.class, couponwiseoffermain.class, R.id.couponrecycler, R.id.offername, "coupons", name);

        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        // The reward type is filled in only after the screen's lookups answer, so the test waits
        // for the label instead of reading it at once.
        AppTest.waitFor(() -> "Free Product".equals(shownReward.getText().toString()));
        assertEquals("2", ((TextView) edit.findViewById(R.id.rewardscount)).getText().toString());
        assertEquals("Curd free", ((TextView) edit.findViewById(R.id.description)).getText().toString());
        // Each of the three lists is expected to hold exactly one chip: the category rule, the
        // product rule and the free product.
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.amongcategoryrecycler)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.addrulesproductrecycle)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rewardfreeprodrecycler)).getAdapter().getItemCount());
        assertTrue(Screens.texts(edit, false).containsAll(List.of(name + " Dairy", name + " Milk", name + " Curd")));
    }

    @Test
    public void editedCouponIsStoredWithItsItems() {
        String name = "Coupon Edit " + System.nanoTime() % 1000000;
        couponwiseofferaddpage edit = OfferTestSupport.addThenEdit(couponwiseofferaddpage.class, couponwiseoffermain.class, R.id.couponrecycler, R.id.offername, "coupons", name);
        // The offer is found by its unique name, and its OfferId is then used to find the coupon
        // record and its UniqueId, which later identifies this coupon for coupon().
        int offerId = OfferTestSupport.find("offer", "OfferName", name).get(0).getAsJsonObject().get("OfferId").getAsInt();
        String uniqueId = OfferTestSupport.find("coupons", "OfferId", offerId).get(0).getAsJsonObject().get("UniqueId").getAsString();
        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        AutoCompleteTextView free = edit.findViewById(R.id.rewardfreeproductspinner);
        // The free-product adapter must exist before choose() can pick from it, so both conditions
        // are awaited together.
        AppTest.waitFor(() -> "Free Product".equals(shownReward.getText().toString()) && free.getAdapter() != null);
        ((EditText) edit.findViewById(R.id.minpurchase)).setText("300");
        ((EditText) edit.findViewById(R.id.rewardscount)).setText("4");
        // a free product added, the reward type left as opened
        OfferTestSupport.choose(free, name + " Milk");
        edit.findViewById(R.id.submitclick).performClick();
        // the screen empties its form once the update is answered (its snackbar can wait behind one an earlier
        // test left, and the material library holds a waiting one only weakly, so a GC can drop it)
        AppTest.waitFor(() -> ((EditText) edit.findViewById(R.id.minpurchase)).getText().length() == 0);
        JsonObject saved = coupon(uniqueId);
        // The values come back as strings, so they are compared as text: 300 and 4 are the values
        // typed above.
        assertEquals("300", saved.get("MinPurchase").getAsString());
        assertEquals("4", saved.get("ProdCount").getAsString());
        assertEquals(offerId, saved.get("OfferId").getAsInt());
        // its category and product rules stay, and the free product added is stored beside the one there
        assertEquals(2, saved.getAsJsonArray("AmongDetails").size());
        // Two reward entries mean the free product stored at add time plus Milk, chosen above.
        assertEquals(2, saved.getAsJsonArray("RewardTypeDetails").size());
    }

    @Test
    public void aRuleProductCanAlsoBeTheFreeProduct() {
        String name = "Coupon Milk Free " + System.nanoTime() % 1000000;
        // The extra " Milk" argument is passed on to addThenEdit, and the assertions below expect
        // the stored coupon's free product to be the same Milk product used in the rule.
        couponwiseofferaddpage edit = OfferTestSupport.addThenEdit(couponwiseofferaddpage.class, couponwiseoffermain.class, R.id.couponrecycler, R.id.offername, "coupons", name, " Milk");
        String milk = OfferTestSupport.find("product", "ProdName", name + " Milk").get(0).getAsJsonObject().get("ProdId").getAsString();
        int offerId = OfferTestSupport.find("offer", "OfferName", name).get(0).getAsJsonObject().get("OfferId").getAsInt();
        JsonObject stored = OfferTestSupport.find("coupons", "OfferId", offerId).get(0).getAsJsonObject();
        assertEquals(1, stored.getAsJsonArray("RewardTypeDetails").size());
        // The single stored reward row must carry Milk's ProdId, compared as a string.
        assertEquals(milk, stored.getAsJsonArray("RewardTypeDetails").get(0).getAsJsonObject().get("ProdId").getAsString());
        // and the edit, which needs a free product, saves
        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        AppTest.waitFor(() -> "Free Product".equals(shownReward.getText().toString()));
        ((EditText) edit.findViewById(R.id.minpurchase)).setText("300");
        edit.findViewById(R.id.submitclick).performClick();
        // its answer is handled before the test ends, so it cannot land in the next test
        AppTest.waitFor(() -> ((EditText) edit.findViewById(R.id.minpurchase)).getText().length() == 0);
        // Reading the store again after the save confirms the update reached it, not only the
        // form.
        assertEquals("300", OfferTestSupport.find("coupons", "OfferId", offerId).get(0).getAsJsonObject().get("MinPurchase").getAsString());
    }

    /** A discount on specific products opens for edit as such: a reward product removed there is dropped on save. */
    @Test
    public void aSpecificRewardProductRemovedOnEditIsDropped() {
        String name = "Coupon Specific " + System.nanoTime() % 1000000;
        // The coupon here is posted directly rather than through the add screen, so its reward can
        // be a discount on two named products.
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer(name, "F", 10);
        int dairy = OfferTestSupport.category(name + " Dairy");
        String milk = OfferTestSupport.product(name + " Milk", dairy, 30);
        String curd = OfferTestSupport.product(name + " Curd", dairy, 5);
        // The Reward Type config type is looked up first because the Discount entry is queried by
        // its TypeId.
        int type = StubCalls.get("configtype?TypeName=Reward%20Type").getAsJsonArray("data").get(0).getAsJsonObject().get("TypeId").getAsInt();
        int discount = StubCalls.get("configmaster?TypeId=" + type + "&ConfigName=Discount").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
        // RewardOrderTypeDetails lists Milk then Curd, so the edit screen is expected to show Curd
        // as the second chip.
        String uniqueId = StubCalls.post("coupons", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"OfferId\":" + offerId + ",\"MinQty\":\"3\",\"MinPurchase\":\"250\",\"RewardType\":" + discount
                + ",\"Description\":\"Dairy off\",\"CreatedBy\":1,\"AmongDetails\":[{\"ProdId\":[\"" + milk + "\"],\"ProdCat\":[" + dairy + "]}],"
                + "\"RewardOrderTypeDetails\":[{\"ProdId\":[\"" + milk + "\",\"" + curd + "\"],\"ProdCat\":[" + dairy + "]}]}").get("UniqueId").getAsString();

        couponwiseoffermain list = Robolectric.buildActivity(couponwiseoffermain.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.couponrecycler);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = StubCalls.row(rows, i);
            // Only the row whose name matches is tapped; the unique suffix means one row is
            // expected to match.
            if (name.equals(((TextView) row.findViewById(R.id.offername)).getText().toString())) row.findViewById(R.id.edit).performClick();
        }
        // The edit activity is built from the Intent the list started, so it opens with whatever
        // the list passed to it.
        couponwiseofferaddpage edit = Robolectric.buildActivity(couponwiseofferaddpage.class, Screens.waitForStart(list, couponwiseofferaddpage.class)).setup().get();
        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        AppTest.waitFor(() -> "Discount".equals(shownReward.getText().toString()));
        RecyclerView special = edit.findViewById(R.id.rewardspecilprodrecycler);
        // Row 1 is Curd because the posted list put Milk at index 0.
        View curdChip = StubCalls.row(special, 1);
        assertEquals(name + " Curd", ((TextView) curdChip.findViewById(R.id.dataName)).getText().toString());
        curdChip.findViewById(R.id.removeData).performClick();
        edit.findViewById(R.id.submitclick).performClick();
        AppTest.waitFor(() -> ((EditText) edit.findViewById(R.id.minpurchase)).getText().length() == 0);
        // the category and the product left stay, the removed one is gone
        JsonArray kept = coupon(uniqueId).getAsJsonArray("RewardOrderTypeDetails");
        // Two rows remain, the Dairy category and Milk, after Curd is removed from the three
        // shown.
        assertEquals(2, kept.size());
        // Rows without a ProdId are compared as "", so only a row still carrying Curd's id fails.
        for (JsonElement row : kept) assertNotEquals(curd, row.getAsJsonObject().has("ProdId") ? row.getAsJsonObject().get("ProdId").getAsString() : "");
    }

    @Test
    public void theRuleIdsArePostedAsJsonArrays() {
        String name = "Coupon Ids " + System.nanoTime() % 1000000;
        OfferTestSupport.addThenEdit(couponwiseofferaddpage.class, couponwiseoffermain.class, R.id.couponrecycler, R.id.offername, "coupons", name);
        int offerId = OfferTestSupport.find("offer", "OfferName", name).get(0).getAsJsonObject().get("OfferId").getAsInt();
        // the stand-in reads an id list sent as its text too, so the body is read as posted (the screen logs it)
        JsonObject posted = null;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("jsonobject")) {
            // Each logged message is parsed from its first '{' onward; a later match overwrites
            // posted, so the last body logged for this offer is checked.
            JsonObject body = JsonParser.parseString(log.msg.substring(log.msg.indexOf('{'))).getAsJsonObject();
            if (body.get("OfferId").getAsInt() == offerId) posted = body;
        }
        JsonObject among = posted.getAsJsonArray("AmongDetails").get(0).getAsJsonObject();
        // Both the product and category ids must be JSON arrays in the body as sent, not strings
        // holding a list.
        assertTrue(among.get("ProdId").isJsonArray());
        assertTrue(among.get("ProdCat").isJsonArray());
        assertTrue(posted.getAsJsonArray("RewardTypeDetails").get(0).getAsJsonObject().get("ProdId").isJsonArray());
    }

    /** A coupon added is answered on the screen, which empties its form: a second tap on submit adds no second coupon. */
    @Test
    public void anAddedCouponIsAnsweredSoASecondTapAddsNoOther() {
        String name = "Coupon Once " + System.nanoTime() % 1000000;
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer(name, "F", 10);
        // The add screen stays open after its first submit so the same button can be tapped again.
        android.app.Activity add = OfferTestSupport.addRule(couponwiseofferaddpage.class, name, " Curd", false);
        // The first coupon must be stored before the second tap, or the count below would not test
        // a repeat.
        AppTest.waitFor(() -> OfferTestSupport.find("coupons", "OfferId", offerId).size() > 0);
        OfferTestSupport.settle();
        add.findViewById(R.id.submitclick).performClick();
        OfferTestSupport.settle();
        // One coupon for the offer means the second tap, made after the form was answered and
        // emptied, posted nothing new.
        assertEquals(1, OfferTestSupport.find("coupons", "OfferId", offerId).size());
    }

    /** A product stored without size can be picked. */
    @Test
    public void aProductWithoutSizeCanBePicked() {
        String name = "Coupon Loose " + System.nanoTime() % 1000000;
        // The add screen is returned once the product without size has been picked from
        // productsDataspinner.
        couponwiseofferaddpage add = OfferTestSupport.pickProductWithoutSize(couponwiseofferaddpage.class, R.id.productsDataspinner, name, "");
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.addrulesproductrecycle)).getAdapter().getItemCount());
    }

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsTaken() {
        // All steps and assertions for two offers sharing one name are delegated to
        // OfferTestSupport, with "coupons" as the store queried.
        OfferTestSupport.laterNamesakeIsTaken(couponwiseofferaddpage.class, "coupons", "Phone Coupon Twin " + System.nanoTime() % 1000000);
    }

    private static JsonObject coupon(String uniqueId) {
        // The query filters by UniqueId and takes the first data row, so it expects exactly one
        // coupon per id.
        return StubCalls.get("coupons?UniqueId=" + uniqueId).getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
