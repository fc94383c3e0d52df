/*
 * Tests the offer-code add page from start to finish. A code is stored through the form, reopened
 * for edit from OfferCodeMainActivity, and the offercode record is checked after a chip is
 * removed. openForEdit finds the list row by offer name, clicks its edit button and builds
 * OfferCodeAddPage from the intent the list launched, so both edit tests take the same path. Names
 * carry a nanoTime suffix to keep them apart from records of other runs. The last two tests hand
 * their setup to OfferTestSupport helpers, one for a product without size or unit and one for
 * same-named offers.
 */
package com.example.retailapllication.masters.Offers.OfferCode;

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
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Offer codes: a stored code opened for edit from its list shows its category and product; a removed product is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class OfferCodeAddPageTest {

    /** Opens the offer-code list and, from the named offer's row, its edit page. */
    private static OfferCodeAddPage openForEdit(String offerName) {
        // Waits for the list to have at least one row before scanning it by offer name.
        OfferCodeMainActivity list = Robolectric.buildActivity(OfferCodeMainActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Keeps the last row whose offer name matches; the unique suffix makes that this test's
        // code.
        View row = null;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = StubCalls.row(rows, i);
            if (offerName.equals(((TextView) r.findViewById(R.id.offerName)).getText().toString())) row = r;
        }
        row.findViewById(R.id.edit).performClick();
        // Screens.waitForStart yields the launched intent, so the edit page is built with the
        // extras the list passed.
        return Robolectric.buildActivity(OfferCodeAddPage.class, Screens.waitForStart(list, OfferCodeAddPage.class)).setup().get();
    }

    @Test
    public void editShowsStoredItems() {
        OfferTestSupport.adminOnline();
        // The suffix starts with a space and is appended to every name this test creates and
        // picks.
        String n = " " + System.nanoTime() % 1000000;
        int offerId = OfferTestSupport.offer("Edit Code Ten" + n, "F", 10);
        int dairy = OfferTestSupport.category("Edit Code Dairy" + n);
        OfferTestSupport.product("Edit Code Curd" + n, dairy, 40);
        OfferCodeAddPage add = Robolectric.buildActivity(OfferCodeAddPage.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView category = add.findViewById(R.id.categorywisespinner);
        AutoCompleteTextView product = add.findViewById(R.id.productsData);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardType);
        // All four pickers load asynchronously, so each needs an adapter before a choice can be
        // made.
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null
                && product.getAdapter() != null && reward.getAdapter() != null);
        OfferTestSupport.choose(offer, "Edit Code Ten" + n);
        OfferTestSupport.choose(category, "Edit Code Dairy" + n);
        OfferTestSupport.choose(product, "Edit Code Curd" + n);
        OfferTestSupport.choose(reward, "Discount");
        ((EditText) add.findViewById(R.id.minQuantity)).setText("2");
        ((EditText) add.findViewById(R.id.minPurhase)).setText("300");
        ((EditText) add.findViewById(R.id.description)).setText("10 off");
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, OfferCodeMainActivity.class);

        OfferCodeAddPage edit = openForEdit("Edit Code Ten" + n);
        RecyclerView categories = edit.findViewById(R.id.AddDataRecyclerviews);
        RecyclerView products = edit.findViewById(R.id.AddDataProdRecyclerviews);
        // On reopening, the category and product chips show the stored names, with exactly one
        // product chip.
        assertEquals("Edit Code Dairy" + n, ((TextView) StubCalls.row(categories, 0).findViewById(R.id.dataName)).getText().toString());
        assertEquals("Edit Code Curd" + n, ((TextView) StubCalls.row(products, 0).findViewById(R.id.dataName)).getText().toString());
        assertEquals(1, products.getAdapter().getItemCount());

        // Removing the only product chip leaves just the category for the save.
        StubCalls.row(products, 0).findViewById(R.id.removeData).performClick();
        // the offer's name and description come back once the offer list has loaded
        AutoCompleteTextView editedOffer = edit.findViewById(R.id.ACTV_OfferName);
        // The submit waits until the offer picker shows the suffixed name again.
        AppTest.waitFor(() -> ("Edit Code Ten" + n).equals(editedOffer.getText().toString()));
        edit.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(edit, OfferCodeMainActivity.class);
        // One AmongDetails entry must remain, and it is the dairy category.
        JsonArray items = OfferTestSupport.find("offercode", "OfferId", offerId).get(0).getAsJsonObject().getAsJsonArray("AmongDetails");
        assertEquals(1, items.size());
        assertEquals(dairy, items.get(0).getAsJsonObject().get("ProdCat").getAsInt());
    }

    @Test
    public void removedFreeProductIsNoLongerStored() {
        OfferTestSupport.adminOnline();
        String n = " " + System.nanoTime() % 1000000;
        int offerId = OfferTestSupport.offer("Free Code Five" + n, "F", 5);
        int dairy = OfferTestSupport.category("Free Code Dairy" + n);
        OfferTestSupport.product("Free Code Milk" + n, dairy, 30);
        OfferTestSupport.product("Free Code Curd" + n, dairy, 5);
        String ghee = OfferTestSupport.product("Free Code Ghee" + n, dairy, 50);
        OfferCodeAddPage add = Robolectric.buildActivity(OfferCodeAddPage.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView product = add.findViewById(R.id.productsData);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardType);
        AutoCompleteTextView free = add.findViewById(R.id.freeProducts);
        // No category is picked in this test, so only the offer, product, reward and free-product
        // pickers are awaited.
        AppTest.waitFor(() -> offer.getAdapter() != null && product.getAdapter() != null
                && reward.getAdapter() != null && free.getAdapter() != null);
        OfferTestSupport.choose(offer, "Free Code Five" + n);
        OfferTestSupport.choose(product, "Free Code Milk" + n);
        OfferTestSupport.choose(reward, "Free Product");
        // Curd is picked before ghee, so on reopening curd is expected as row 0 of the
        // free-product chips.
        OfferTestSupport.choose(free, "Free Code Curd" + n);
        OfferTestSupport.choose(free, "Free Code Ghee" + n);
        ((EditText) add.findViewById(R.id.quantityReward)).setText("1");
        ((EditText) add.findViewById(R.id.minQuantity)).setText("2");
        ((EditText) add.findViewById(R.id.minPurhase)).setText("100");
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, OfferCodeMainActivity.class);
        // the reward quantity is stored with the code, and again as the edit sends it
        assertEquals("1", OfferTestSupport.find("offercode", "OfferId", offerId).get(0).getAsJsonObject().get("ProdCount").getAsString());

        // Reopens the stored code through the list's edit button.
        OfferCodeAddPage edit = openForEdit("Free Code Five" + n);
        RecyclerView frees = edit.findViewById(R.id.freeProductsRecyclerview);
        // Both free products come back as chips.
        assertEquals(2, frees.getAdapter().getItemCount());
        // the curd is taken off the free products
        StubCalls.row(frees, 0).findViewById(R.id.removeData).performClick();
        // Waits until the offer and the Free Product reward are shown again before the new
        // quantity is typed and submitted.
        AutoCompleteTextView editedOffer = edit.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView editedReward = edit.findViewById(R.id.rewardType);
        AppTest.waitFor(() -> ("Free Code Five" + n).equals(editedOffer.getText().toString())
                && "Free Product".equals(editedReward.getText().toString()));
        ((EditText) edit.findViewById(R.id.quantityReward)).setText("3");
        edit.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(edit, OfferCodeMainActivity.class);
        // ProdCount now holds the edited quantity "3".
        assertEquals("3", OfferTestSupport.find("offercode", "OfferId", offerId).get(0).getAsJsonObject().get("ProdCount").getAsString());
        // RewardTypeDetails keeps one entry, the ghee, since curd was removed.
        JsonArray frees2 = OfferTestSupport.find("offercode", "OfferId", offerId).get(0).getAsJsonObject().getAsJsonArray("RewardTypeDetails");
        assertEquals(1, frees2.size());
        assertEquals(ghee, frees2.get(0).getAsJsonObject().get("ProdId").getAsString());
    }

    /** A product stored without size or unit can be picked. */
    @Test
    public void aProductWithoutSizeOrUnitCanBePicked() {
        // The helper creates and picks a product under this unique name in the productsData
        // picker; the chip shown proves the pick was taken.
        String name = "Loose Code " + System.nanoTime() % 1000000;
        OfferCodeAddPage add = OfferTestSupport.pickProductWithoutSize(OfferCodeAddPage.class, R.id.productsData, name, "");
        RecyclerView products = add.findViewById(R.id.AddDataProdRecyclerviews);
        assertEquals(name, ((TextView) StubCalls.row(products, 0).findViewById(R.id.dataName)).getText().toString());
    }

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsTaken() {
        // Same-name check on the offer-code page, with false as the last argument and a nanoTime
        // suffix to keep the name unique.
        OfferTestSupport.pickedNamesakeShowsItsAmount(OfferCodeAddPage.class, "Code Twin " + System.nanoTime() % 1000000, false);
    }
}
