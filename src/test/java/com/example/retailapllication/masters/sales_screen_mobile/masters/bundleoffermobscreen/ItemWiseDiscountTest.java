package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Item-wise offers on the phone: an offer for one category with its minimum purchase and quantity. */
@RunWith(RobolectricTestRunner.class)
public class ItemWiseDiscountTest {

    @Test
    public void categoryOfferIsListedThenStored() {
        OfferTestSupport.adminOnline();
        int offerId = OfferTestSupport.offer("Item Quarter", "P", 25);
        int fruits = OfferTestSupport.category("Item Fruits");
        OfferTestSupport.product("Item Apple", fruits, 60);
        ItemWiseDiscount screen = Robolectric.buildActivity(ItemWiseDiscount.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AutoCompleteTextView category = screen.findViewById(R.id.categorywisespinner);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null);
        screen.findViewById(R.id.categorywise).performClick();
        OfferTestSupport.settle();

        OfferTestSupport.choose(offer, "Item Quarter");
        OfferTestSupport.choose(category, "Item Fruits");
        ((EditText) screen.findViewById(R.id.minpurchase)).setText("200");
        ((EditText) screen.findViewById(R.id.minimumqty)).setText("2");
        screen.findViewById(R.id.submitBtnmapping).performClick();
        RecyclerView rows = screen.findViewById(R.id.recyclerViewCategoryWise);
        assertEquals(1, rows.getAdapter().getItemCount());

        screen.findViewById(R.id.addDetailsPost).performClick();
        JsonObject[] stored = {null};
        AppTest.waitFor(() -> {
            for (JsonElement rec : StubCalls.get("itemwiseoffer?AppId=1").getAsJsonArray("data")) {
                for (JsonElement d : rec.getAsJsonObject().getAsJsonArray("OfferDetails")) {
                    if (d.getAsJsonObject().get("OfferId").getAsInt() == offerId) stored[0] = d.getAsJsonObject();
                }
            }
            return stored[0] != null;
        });
        assertEquals(fruits, stored[0].get("ProdCat").getAsInt());
        assertEquals("P", stored[0].get("OfferType").getAsString());
        assertEquals(2, stored[0].get("MinQty").getAsInt());
        assertEquals(200, stored[0].get("MinPurchase").getAsInt());
    }
}
