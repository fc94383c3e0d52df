/*
 * Robolectric tests for the phone's offer-code screens, offerPageAdd and its list offerPageMain,
 * against the stubbed server. Each add test seeds an offer, a category and products through
 * OfferTestSupport and waits for the drop-downs to get adapters. It then picks values, submits,
 * waits for offerPageMain to start and reads the stored code back by OfferId. The edit test
 * instead posts a code, finds its row on the list and builds offerPageAdd from the intent the edit
 * button started.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.offercode;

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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Offer codes on the phone: a discount code on a category and a product is stored; without an offer it is refused. */
@RunWith(RobolectricTestRunner.class)
public class offerPageAddTest {

    @Test
    public void discountOfferCodeIsStored() {
        OfferTestSupport.adminOnline();
        // These names are fixed, unlike the suffixed ones in the other tests; find takes the first
        // offercode stored under this offer id.
        int offerId = OfferTestSupport.offer("Code Five", "P", 5);
        int bakery = OfferTestSupport.category("Code Bakery");
        String bun = OfferTestSupport.product("Code Bun", bakery, 15);
        offerPageAdd add = Robolectric.buildActivity(offerPageAdd.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView category = add.findViewById(R.id.categorywisespinner);
        AutoCompleteTextView product = add.findViewById(R.id.productsData);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardType);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null
                && product.getAdapter() != null && reward.getAdapter() != null);

        // Submitting with nothing chosen starts no screen, so Screens.started gives null.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals(null, Screens.started(add));

        OfferTestSupport.choose(offer, "Code Five");
        OfferTestSupport.choose(category, "Code Bakery");
        // Products are listed as their name followed by " (1 PCS)".
        OfferTestSupport.choose(product, "Code Bun (1 PCS)");
        OfferTestSupport.choose(reward, "Discount");
        ((EditText) add.findViewById(R.id.minQuantity)).setText("4");
        ((EditText) add.findViewById(R.id.minPurhase)).setText("100");
        // a percent offer leaves the description for the user to write
        add.findViewById(R.id.btn_submit).performClick();
        // This submit only raises the toast; the description is then typed and submit pressed
        // again.
        assertEquals("Please Enter Description", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.description)).setText("5% on your order");
        add.findViewById(R.id.btn_submit).performClick();
        // The submit is done once offerPageMain has started, and only then is the server read.
        Screens.waitForStart(add, offerPageMain.class);

        JsonObject code = OfferTestSupport.find("offercode", "OfferId", offerId).get(0).getAsJsonObject();
        assertEquals("4", code.get("MinQty").getAsString());
        assertEquals("5% on your order", code.get("Description").getAsString());
        // AmongDetails keeps the category pick first and the product pick second, so index 0 is
        // read for ProdCat and index 1 for ProdId.
        assertEquals(bakery, code.getAsJsonArray("AmongDetails").get(0).getAsJsonObject().get("ProdCat").getAsInt());
        assertEquals(bun, code.getAsJsonArray("AmongDetails").get(1).getAsJsonObject().get("ProdId").getAsString());
    }

    @Test
    public void aWholeOrderDiscountLeavesOutItemsPickedOnSpecific() {
        OfferTestSupport.adminOnline();
        String name = "Code Order " + System.nanoTime() % 1000000;
        int offerId = OfferTestSupport.offer(name, "P", 5);
        int bakery = OfferTestSupport.category(name + " Bakery");
        OfferTestSupport.product(name + " Bun", bakery, 15);
        offerPageAdd add = Robolectric.buildActivity(offerPageAdd.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView category = add.findViewById(R.id.categorywisespinner);
        AutoCompleteTextView product = add.findViewById(R.id.productsData);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardType);
        AutoCompleteTextView specific = add.findViewById(R.id.rewardProductsData);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null
                && product.getAdapter() != null && reward.getAdapter() != null && specific.getAdapter() != null);
        OfferTestSupport.choose(offer, name);
        OfferTestSupport.choose(category, name + " Bakery");
        OfferTestSupport.choose(product, name + " Bun (1 PCS)");
        OfferTestSupport.choose(reward, "Discount");
        // a product picked on the Specific tab, then the whole order chosen instead
        add.findViewById(R.id.SpecificTxtView).performClick();
        OfferTestSupport.choose(specific, name + " Bun (1 PCS)");
        // The Order tab is chosen after the Specific tab pick, so the specific product is left
        // behind.
        add.findViewById(R.id.OrderTxtView).performClick();
        ((EditText) add.findViewById(R.id.minQuantity)).setText("2");
        ((EditText) add.findViewById(R.id.minPurhase)).setText("100");
        ((EditText) add.findViewById(R.id.description)).setText("5% on the order");
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, offerPageMain.class);

        JsonObject code = OfferTestSupport.find("offercode", "OfferId", offerId).get(0).getAsJsonObject();
        // RewardOrderTypeDetails is empty: the Bun picked on the Specific tab is not saved once
        // the whole order is the target.
        assertEquals(0, code.getAsJsonArray("RewardOrderTypeDetails").size());
    }

    @Test
    public void storedCodeOpensForEditWithItsItems() {
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer("Code Edit", "F", 20);
        int tea = OfferTestSupport.category("Code Tea");
        String chai = OfferTestSupport.product("Code Chai", tea, 12);
        // the code as the add page posts it: the picked categories and products as id lists
        StubCalls.post("offercode", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"OfferId\":" + offerId
                + ",\"MinQty\":1,\"MinPurchase\":50,\"Description\":\"20 off\",\"CreatedBy\":1,"
                + "\"AmongDetails\":[{\"ProdId\":[\"" + chai + "\"],\"ProdCat\":[" + tea + "]}]}");
        // The list is loaded from the server; the row is found by its offer name, and its edit
        // button starts offerPageAdd.
        offerPageMain list = Robolectric.buildActivity(offerPageMain.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View row = null;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = StubCalls.row(rows, i);
            if ("Code Edit".equals(((TextView) r.findViewById(R.id.offerName)).getText().toString())) row = r;
        }
        row.findViewById(R.id.edit).performClick();

        // waitForStart gives the intent the edit button started, and building offerPageAdd with it
        // opens the screen as the list opened it.
        offerPageAdd edit = Robolectric.buildActivity(offerPageAdd.class, Screens.waitForStart(list, offerPageAdd.class)).setup().get();
        RecyclerView categories = edit.findViewById(R.id.AddDataRecyclerviews);
        RecyclerView products = edit.findViewById(R.id.AddDataProdRecyclerviews);
        // The id lists posted in AmongDetails come back as one category row and one product row,
        // each shown by name.
        assertEquals(1, categories.getAdapter().getItemCount());
        assertEquals(1, products.getAdapter().getItemCount());
        assertTrue(Screens.texts(edit, false).contains("Code Tea"));
        assertTrue(Screens.texts(edit, false).contains("Code Chai"));
    }

    @Test
    public void aFreeProductCodeKeepsItsRewardQuantity() {
        OfferTestSupport.adminOnline();
        String name = "Code Free " + System.nanoTime() % 1000000;
        int offerId = OfferTestSupport.offer(name, "F", 5);
        int bakery = OfferTestSupport.category(name + " Bakery");
        OfferTestSupport.product(name + " Bun", bakery, 15);
        OfferTestSupport.product(name + " Rusk", bakery, 10);
        offerPageAdd add = Robolectric.buildActivity(offerPageAdd.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView product = add.findViewById(R.id.productsData);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardType);
        AutoCompleteTextView free = add.findViewById(R.id.freeProducts);
        AppTest.waitFor(() -> offer.getAdapter() != null && product.getAdapter() != null
                && reward.getAdapter() != null && free.getAdapter() != null);
        OfferTestSupport.choose(offer, name);
        OfferTestSupport.choose(product, name + " Bun (1 PCS)");
        // With Free Product as the reward, the Rusk is the item given and quantityReward is how
        // many.
        OfferTestSupport.choose(reward, "Free Product");
        OfferTestSupport.choose(free, name + " Rusk (1 PCS)");
        ((EditText) add.findViewById(R.id.quantityReward)).setText("2");
        ((EditText) add.findViewById(R.id.minQuantity)).setText("3");
        ((EditText) add.findViewById(R.id.minPurhase)).setText("100");
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, offerPageMain.class);

        // The 2 typed into quantityReward is stored as ProdCount.
        assertEquals("2", OfferTestSupport.find("offercode", "OfferId", offerId).get(0).getAsJsonObject().get("ProdCount").getAsString());
    }

    /** A product stored without size or unit is listed with N/A for them, and can be picked. */
    @Test
    public void aProductWithoutSizeOrUnitCanBePicked() {
        String name = "Code Loose " + System.nanoTime() % 1000000;
        offerPageAdd add = OfferTestSupport.pickProductWithoutSize(offerPageAdd.class, R.id.productsData, name, " (N/A N/A)");
        RecyclerView products = add.findViewById(R.id.AddDataProdRecyclerviews);
        // The first picked row's name is the product name followed by N/A N/A for the missing size
        // and unit.
        assertEquals(name + " N/A N/A", ((TextView) StubCalls.row(products, 0).findViewById(R.id.dataName)).getText().toString());
    }

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsTaken() {
        // The whole check is in pickedNamesakeShowsItsAmount, given this screen, a suffixed name
        // and false.
        OfferTestSupport.pickedNamesakeShowsItsAmount(offerPageAdd.class, "Phone Code Twin " + System.nanoTime() % 1000000, false);
    }
}
