/*
 * Exercises the coupon add page, its coupon-code generator and editing from the coupon list,
 * checking the backend's coupons and getcodes records. The first test stores a coupon through the
 * form, then opens GenerateCoupons with the stored UniqueId as an intent extra, selects every
 * customer and expects one code per listed customer. The second test posts a coupon directly and
 * finds its row in CouponsOfferMainPage by offer name. It follows the edit button into
 * CouponsAddPage and removes one reward product before saving. Each submit counts as done when the
 * next screen starts.
 */
package com.example.retailapllication.masters.Offers.CouponsOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Coupon offers: a discount coupon on a category and a product, then coupon codes generated for the customers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CouponsAddPageTest {

    /**
     * Seeds an offer worth 10, a category, a product and one customer, so the generator has at
     * least one customer to list.
     */
    @Test
    public void couponIsStoredAndCodesAreGeneratedForCustomers() {
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer("Coupon Ten", "F", 10);
        int snacks = OfferTestSupport.category("Coupon Snacks");
        String chips = OfferTestSupport.product("Coupon Chips", snacks, 30);
        StubCalls.post("customer", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"CustName\":\"Coupon Kumar\",\"CustMobile\":\"9000000111\",\"CreatedBy\":1}");

        CouponsAddPage add = Robolectric.buildActivity(CouponsAddPage.class).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AutoCompleteTextView category = add.findViewById(R.id.categorywisespinner);
        AutoCompleteTextView product = add.findViewById(R.id.productsData);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardType);
        // All four pickers, including the reward type, must have adapters before any choice is
        // made.
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null
                && product.getAdapter() != null && reward.getAdapter() != null);
        OfferTestSupport.choose(offer, "Coupon Ten");
        assertEquals("\u20B9 10", ((EditText) add.findViewById(R.id.description)).getText().toString());
        OfferTestSupport.choose(category, "Coupon Snacks");
        OfferTestSupport.choose(product, "Coupon Chips");
        OfferTestSupport.choose(reward, "Discount");
        ((EditText) add.findViewById(R.id.minQuantity)).setText("2");
        ((EditText) add.findViewById(R.id.minPurhase)).setText("300");
        // A minimum quantity of 2 and a minimum purchase of 300 go in with the category, product
        // and Discount reward.
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, CouponsOfferMainPage.class);

        // MinPurchase comes back as the typed text "300"; AmongDetails is expected to carry the
        // category at index 0 and the product at index 1.
        JsonObject coupon = OfferTestSupport.find("coupons", "OfferId", offerId).get(0).getAsJsonObject();
        assertEquals("300", coupon.get("MinPurchase").getAsString());
        assertEquals(snacks, coupon.getAsJsonArray("AmongDetails").get(0).getAsJsonObject().get("ProdCat").getAsInt());
        assertEquals(chips, coupon.getAsJsonArray("AmongDetails").get(1).getAsJsonObject().get("ProdId").getAsString());
        // The coupon's UniqueId is what the generator is opened with and what the code records are
        // matched against below.
        int couponId = coupon.get("UniqueId").getAsInt();

        // The generator reads which coupon to generate for from the UniqueId extra.
        GenerateCoupons generate = Robolectric.buildActivity(GenerateCoupons.class,
                new Intent().putExtra("UniqueId", couponId)).setup().get();
        RecyclerView customers = generate.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> customers.getAdapter() != null);
        ((CheckBox) generate.findViewById(R.id.selectAllCheckBox)).setChecked(true);
        generate.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(generate, CouponsOfferMainPage.class);
        // Scans every coupon-type code record and takes the Codes size of the row whose OfferId
        // equals the coupon's UniqueId; with no match, codes stays 0.
        int codes = 0;
        for (JsonElement row : StubCalls.get("getcodes?AppId=1&type=C").getAsJsonArray("data")) {
            if (row.getAsJsonObject().get("OfferId").getAsInt() == couponId) codes = row.getAsJsonObject().getAsJsonArray("Codes").size();
        }
        assertEquals(customers.getAdapter().getItemCount(), codes);
    }

    /** A discount on specific products opens for edit as such: a reward product removed there is dropped on save. */
    @Test
    public void aSpecificRewardProductRemovedOnEditIsDropped() {
        // The suffix keeps the name unique, so the edit-button loop below matches only this
        // coupon's row.
        String name = "Coupon Specific " + System.nanoTime() % 1000000;
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer(name, "F", 10);
        int dairy = OfferTestSupport.category(name + " Dairy");
        String milk = OfferTestSupport.product(name + " Milk", dairy, 30);
        String curd = OfferTestSupport.product(name + " Curd", dairy, 5);
        // Looks up the Reward Type config type and then its Discount entry, so the posted coupon
        // carries the reward id the form itself would send.
        int type = StubCalls.get("configtype?TypeName=Reward%20Type").getAsJsonArray("data").get(0).getAsJsonObject().get("TypeId").getAsInt();
        int discount = StubCalls.get("configmaster?TypeId=" + type + "&ConfigName=Discount").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
        // The posted coupon has milk in AmongDetails and both milk and curd under the dairy
        // category in RewardOrderTypeDetails; its returned UniqueId is used to read it back after
        // the edit.
        String uniqueId = StubCalls.post("coupons", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"OfferId\":" + offerId + ",\"MinQty\":\"3\",\"MinPurchase\":\"250\",\"RewardType\":" + discount
                + ",\"Description\":\"Dairy off\",\"CreatedBy\":1,\"AmongDetails\":[{\"ProdId\":[\"" + milk + "\"],\"ProdCat\":[" + dairy + "]}],"
                + "\"RewardOrderTypeDetails\":[{\"ProdId\":[\"" + milk + "\",\"" + curd + "\"],\"ProdCat\":[" + dairy + "]}]}").get("UniqueId").getAsString();

        CouponsOfferMainPage list = Robolectric.buildActivity(CouponsOfferMainPage.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Clicks edit on each row whose offer name matches the unique name.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = StubCalls.row(rows, i);
            if (name.equals(((TextView) row.findViewById(R.id.offerName)).getText().toString())) row.findViewById(R.id.edit).performClick();
        }
        // Screens.waitForStart yields the intent the list launched, and the edit page is built
        // from it so it receives the same extras.
        CouponsAddPage edit = Robolectric.buildActivity(CouponsAddPage.class, Screens.waitForStart(list, CouponsAddPage.class)).setup().get();
        AutoCompleteTextView shownReward = edit.findViewById(R.id.rewardType);
        AutoCompleteTextView shownOffer = edit.findViewById(R.id.ACTV_OfferName);
        // Waits until the reward type and offer name show the stored values before the chips are
        // touched.
        AppTest.waitFor(() -> "Discount".equals(shownReward.getText().toString()) && name.equals(shownOffer.getText().toString()));
        // Row 1 of the reward product chips is expected to be curd, the second of the two posted
        // products.
        View curdChip = StubCalls.row(edit.findViewById(R.id.rewardAddDataProdRecyclerviews), 1);
        assertEquals(name + " Curd", ((TextView) curdChip.findViewById(R.id.dataName)).getText().toString());
        curdChip.findViewById(R.id.removeData).performClick();
        edit.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(edit, CouponsOfferMainPage.class);
        // the category and the product left stay, the removed one is gone
        JsonArray kept = StubCalls.get("coupons?UniqueId=" + uniqueId).getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("RewardOrderTypeDetails");
        // Two entries remain, the category and milk; the loop checks that no entry's ProdId is
        // curd, comparing against an empty string for an entry without ProdId.
        assertEquals(2, kept.size());
        for (JsonElement row : kept) assertNotEquals(curd, row.getAsJsonObject().has("ProdId") ? row.getAsJsonObject().get("ProdId").getAsString() : "");
    }

    /**
     * Same-name check on the coupon page, with false as the last argument and a nanoTime suffix to
     * keep the name unique.
     */
    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsTaken() {
        OfferTestSupport.pickedNamesakeShowsItsAmount(CouponsAddPage.class, "Coupon Twin " + System.nanoTime() % 1000000, false);
    }
}
