/*
 * Robolectric tests for the phone's promo-code add and edit screen, run against the stubbed server
 * through StubCalls and OfferTestSupport. Most tests start from editShowingFreeProduct, which adds
 * a code under a name and reopens it for edit from Promocodemain's list. They then check what the
 * edit screen shows or, after a submit, what the server stored, read back through promoCode or
 * OfferTestSupport.find. Each test adds part of System.nanoTime to its names, so a lookup by name
 * that takes the first match reaches this test's own offer.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode;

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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Promo codes on the phone: a free-product promo code added here opens for edit from the list with its items and reward count, and saves with its offer. */
@RunWith(RobolectricTestRunner.class)
public class PromocodeaddTest {

    @Test
    public void addedPromoCodeOpensForEditWithItsItems() {
        String name = "Phone Promo " + System.nanoTime() % 1000000;
        Promocodeadd edit = editShowingFreeProduct(name);

        // The reward count, the description and three one-row lists (rule category, rule product,
        // free product) come from the code saved by addThenEdit; the last check confirms which
        // names fill those rows.
        assertEquals("2", ((TextView) edit.findViewById(R.id.rewardscount)).getText().toString());
        assertEquals("Curd free", ((TextView) edit.findViewById(R.id.description)).getText().toString());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.amongcategoryrecycler)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.addrulesproductrecycle)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rewardfreeprodrecycler)).getAdapter().getItemCount());
        // The three names are built from this test's suffixed name, and containsAll passes only if
        // all of them are shown on the edit screen.
        assertTrue(Screens.texts(edit, false).containsAll(List.of(name + " Dairy", name + " Milk", name + " Curd")));
    }

    @Test
    public void editedPromoCodeKeepsItsOffer() {
        String name = "Promo Edit " + System.nanoTime() % 1000000;
        Promocodeadd edit = editShowingFreeProduct(name);
        // The offer is found by its unique name, then the promo code by that offer's id; UniqueId
        // is the key promoCode later queries the server with.
        int offerId = OfferTestSupport.find("offer", "OfferName", name).get(0).getAsJsonObject().get("OfferId").getAsInt();
        String uniqueId = OfferTestSupport.find("promocode", "OfferId", offerId).get(0).getAsJsonObject().get("UniqueId").getAsString();
        ((EditText) edit.findViewById(R.id.minpurchase)).setText("300");
        // Only the minimum purchase has changed when submit is pressed, so the stored row shows
        // whether the edit kept the other fields.
        edit.findViewById(R.id.submitclick).performClick();
        // the screen empties its form once the update is answered: its answer cannot land in the next test
        AppTest.waitFor(() -> ((EditText) edit.findViewById(R.id.minpurchase)).getText().length() == 0);
        // Both reads go to the server by UniqueId: MinPurchase now reads 300 while OfferId still
        // matches, so the update did not move the code to another offer.
        assertEquals("300", promoCode(uniqueId).get("MinPurchase").getAsString());
        assertEquals(offerId, promoCode(uniqueId).get("OfferId").getAsInt());
    }

    @Test
    public void aRuleProductCanAlsoBeTheFreeProduct() {
        String name = "Promo Milk Free " + System.nanoTime() % 1000000;
        // Unlike editShowingFreeProduct, this call passes an extra " Milk" argument; the checks
        // below expect the stored free product to be the Milk product, the same one the rule uses.
        Promocodeadd edit = OfferTestSupport.addThenEdit(Promocodeadd.class, Promocodemain.class, R.id.promocoderecycler, R.id.offerName, "promocode", name, " Milk");
        // The Milk product's ProdId is compared with the single reward line stored for the code.
        String milk = OfferTestSupport.find("product", "ProdName", name + " Milk").get(0).getAsJsonObject().get("ProdId").getAsString();
        int offerId = OfferTestSupport.find("offer", "OfferName", name).get(0).getAsJsonObject().get("OfferId").getAsInt();
        JsonObject stored = OfferTestSupport.find("promocode", "OfferId", offerId).get(0).getAsJsonObject();
        assertEquals(1, stored.getAsJsonArray("RewardTypeDetails").size());
        assertEquals(milk, stored.getAsJsonArray("RewardTypeDetails").get(0).getAsJsonObject().get("ProdId").getAsString());
        // and the edit, which needs a free product, saves
        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardtype);
        // The edit must show Free Product as its reward type before the minimum purchase is
        // changed and the code submitted.
        AppTest.waitFor(() -> "Free Product".equals(shownReward.getText().toString()));
        ((EditText) edit.findViewById(R.id.minpurchase)).setText("300");
        edit.findViewById(R.id.submitclick).performClick();
        AppTest.waitFor(() -> ((EditText) edit.findViewById(R.id.minpurchase)).getText().length() == 0);
        // The stored row is found again by OfferId, which the edit is expected to keep.
        assertEquals("300", OfferTestSupport.find("promocode", "OfferId", offerId).get(0).getAsJsonObject().get("MinPurchase").getAsString());
    }

    @Test
    public void aRewardTypePickedOnEditIsSaved() {
        String name = "Promo To Discount " + System.nanoTime() % 1000000;
        Promocodeadd edit = editShowingFreeProduct(name);
        int offerId = OfferTestSupport.find("offer", "OfferName", name).get(0).getAsJsonObject().get("OfferId").getAsInt();
        String uniqueId = OfferTestSupport.find("promocode", "OfferId", offerId).get(0).getAsJsonObject().get("UniqueId").getAsString();
        // Discount replaces the Free Product the edit opened with, and the submit saves that
        // change.
        OfferTestSupport.choose(edit.findViewById(R.id.rewardtype), "Discount");
        edit.findViewById(R.id.submitclick).performClick();
        AppTest.waitFor(() -> ((EditText) edit.findViewById(R.id.minpurchase)).getText().length() == 0);
        // RewardType is stored as a config id, so the expected value is read from configmaster
        // under the name Discount and not written as a number.
        int discount = StubCalls.get("configmaster?ConfigName=Discount").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
        // The code is read back by the UniqueId taken before the change, so the same record is
        // checked.
        assertEquals(discount, promoCode(uniqueId).get("RewardType").getAsInt());
    }

    @Test
    public void aDiscountOnSpecificItemsStoresEachPickOnce() {
        String name = "Promo Specific " + System.nanoTime() % 1000000;
        // The offer is a "P" offer of 10; Curd keeps its ProdId for the final check, and dairy its
        // category id.
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer(name, "P", 10);
        int dairy = OfferTestSupport.category(name + " Dairy");
        OfferTestSupport.product(name + " Milk", dairy, 30);
        String curd = OfferTestSupport.product(name + " Curd", dairy, 5);
        Promocodeadd add = Robolectric.buildActivity(Promocodeadd.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.offernamespinner);
        AutoCompleteTextView category = add.findViewById(R.id.categorywisespinner);
        AutoCompleteTextView product = add.findViewById(R.id.productsDataspinner);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardtype);
        // The four drop-downs get their adapters only after the screen has started; waiting for
        // them keeps choose from searching an empty list.
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null
                && product.getAdapter() != null && reward.getAdapter() != null);
        OfferTestSupport.choose(offer, name);
        OfferTestSupport.choose(category, name + " Dairy");
        OfferTestSupport.choose(product, name + " Milk");
        OfferTestSupport.choose(reward, "Discount");
        // The specific-product option is clicked before the reward category and reward product are
        // picked.
        add.findViewById(R.id.specipicprodbtn).performClick();
        // the rule's own category as the discounted one, and a product of it
        OfferTestSupport.choose(add.findViewById(R.id.rewardcategoriesplinner), name + " Dairy");
        OfferTestSupport.choose(add.findViewById(R.id.rewardspecialprod), name + " Curd");
        ((EditText) add.findViewById(R.id.minumumqty)).setText("2");
        ((EditText) add.findViewById(R.id.minpurchase)).setText("100");
        ((EditText) add.findViewById(R.id.description)).setText("10% on curd");
        add.findViewById(R.id.submitclick).performClick();
        // Completion is taken as the code appearing on the server under the offer's id.
        AppTest.waitFor(() -> OfferTestSupport.find("promocode", "OfferId", offerId).size() > 0);
        JsonArray items = OfferTestSupport.find("promocode", "OfferId", offerId).get(0).getAsJsonObject().getAsJsonArray("RewardOrderTypeDetails");
        // Two entries, one for each pick and in pick order: the category first with ProdCat, then
        // the Curd product with ProdId. The Milk product, chosen as the rule, is not among them.
        assertEquals(2, items.size());
        assertEquals(dairy, items.get(0).getAsJsonObject().get("ProdCat").getAsInt());
        assertEquals(curd, items.get(1).getAsJsonObject().get("ProdId").getAsString());
    }

    /** A product stored without size or unit can be picked. */
    @Test
    public void aProductWithoutSizeOrUnitCanBePicked() {
        String name = "Promo Loose " + System.nanoTime() % 1000000;
        // The helper is given this screen, its product drop-down id, the name and an empty suffix;
        // one row in the rule-product list shows that the pick was taken.
        Promocodeadd add = OfferTestSupport.pickProductWithoutSize(Promocodeadd.class, R.id.productsDataspinner, name, "");
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.addrulesproductrecycle)).getAdapter().getItemCount());
    }

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsTaken() {
        // The whole check is in laterNamesakeIsTaken, given this screen, the promocode table and a
        // suffixed name.
        OfferTestSupport.laterNamesakeIsTaken(Promocodeadd.class, "promocode", "Phone Promo Twin " + System.nanoTime() % 1000000);
    }

    private static Promocodeadd editShowingFreeProduct(String name) {
        // Adds a code, opens it for edit from the list and waits until the reward type reads Free
        // Product, so callers start from an edit screen that has loaded the saved code.
        Promocodeadd edit = OfferTestSupport.addThenEdit(Promocodeadd.class, Promocodemain.class, R.id.promocoderecycler, R.id.offerName, "promocode", name);
        AppTest.waitFor(() -> "Free Product".equals(((TextView) edit.findViewById(R.id.rewardtype)).getText().toString()));
        return edit;
    }

    private static JsonObject promoCode(String uniqueId) {
        // Reads the code straight from the server by UniqueId and takes the first row of its data
        // array.
        return StubCalls.get("promocode?UniqueId=" + uniqueId).getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
