/*
 * Sets up categories, sub-categories, products and existing counters through StubCalls. It then
 * drives CounterCategoryActivity's category and sub-category drop-downs and its save button, and
 * reads the stored CounterToken records back through MastersTestSupport.find. category() posts
 * each name as a config value under the Product Category type, and a product links a category to a
 * sub-category before the screen opens. Each test uses its own "CC" names and counter names, so
 * records left by other tests never match. MastersTestSupport.adminOnline runs first in every
 * test.
 */
package com.example.retailapllication.ab_Integration;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Counter mapping: a category with one of its sub-categories is saved under a counter name (from the "Counter Mapping" menu). */
@RunWith(RobolectricTestRunner.class)
public class CounterCategoryActivityTest {

    /** Stores a "Product Category" config value (sub-categories are config values too); returns its id. */
    static int category(String name) {
        // Looks up the TypeId of the "Product Category" type, with the space encoded as %20, and
        // takes the first match. An empty data array makes get(0) throw.
        int type = StubCalls.get("configtype?TypeName=Product%20Category").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("TypeId").getAsInt();
        // Returns the ConfigId from the POST response. Categories and sub-categories are stored
        // alike, so which role a value plays depends only on how a product uses it.
        return StubCalls.post("configmaster", "{\"TypeId\":" + type + ",\"ConfigName\":\"" + name + "\",\"CreatedBy\":1}")
                .get("ConfigId").getAsInt();
    }

    @Test
    public void pickedSubCategoryIsSavedUnderTheCounter() {
        MastersTestSupport.adminOnline();
        int cat = category("CC Beverages");
        int sub = category("CC Juices");
        // The product ties the two config ids together as ProdCat and ProdSubCat.
        StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdName\":\"CC Orange\",\"ProdCat\":" + cat
                + ",\"ProdSubCat\":" + sub + ",\"SellPrice\":40,\"MRP\":40,\"CreatedBy\":1}");

        CounterCategoryActivity screen = Robolectric.buildActivity(CounterCategoryActivity.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        AutoCompleteTextView category = screen.findViewById(R.id.categorydropdown);
        AutoCompleteTextView subCategory = screen.findViewById(R.id.subcatdropdown);
        // The category list arrives after the screen loads, so picking waits for its adapter. The
        // sub-category list is awaited separately, after the category pick.
        AppTest.waitFor(() -> category.getAdapter() != null);
        StubCalls.pick(category, "CC Beverages");
        AppTest.waitFor(() -> subCategory.getAdapter() != null && subCategory.getAdapter().getCount() > 0);
        StubCalls.pick(subCategory, "CC Juices");
        ((EditText) screen.findViewById(R.id.counterName)).setText("CC Counter 1");
        screen.findViewById(R.id.savebtn).performClick();
        // The toast marks the end of the save; the stored record is read only after it.
        AppTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        JsonObject saved = MastersTestSupport.find("CounterToken", "CounterName", "CC Counter 1").get(0).getAsJsonObject();
        JsonObject detail = saved.getAsJsonArray("CategoryDetails").get(0).getAsJsonObject();
        // ProdCat is read with getAsString, which gives a number's decimal text, so an id of 42
        // compares equal to "42".
        assertEquals(String.valueOf(cat), detail.get("ProdCat").getAsString());
        assertEquals("CC Juices", detail.getAsJsonArray("SubCategoryDetails").get(0).getAsJsonObject().get("ProdSubCatName").getAsString());
    }

    @Test
    public void savedCategoryNamedAddIsNotSavedAgain() {
        MastersTestSupport.adminOnline();
        int saved = category("CC Additives");
        int savedSub = category("CC Colours");
        // An existing counter, CC Counter 3, already holds CC Additives with CC Colours, so the
        // counter list is not empty when the screen opens.
        StubCalls.post("CounterToken", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"CounterName\":\"CC Counter 3\","
                + "\"CategoryDetails\":[{\"ProdCat\":" + saved + ",\"ProdCatName\":\"CC Additives\",\"SubCategoryDetails\":[{\"ProdCat\":" + saved
                + ",\"ProdSubCat\":" + savedSub + ",\"ProdSubCatName\":\"CC Colours\"}]}]}");
        int cat = category("CC Dairy");
        int sub = category("CC Milk");
        StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdName\":\"CC Toned Milk\",\"ProdCat\":" + cat
                + ",\"ProdSubCat\":" + sub + ",\"SellPrice\":30,\"MRP\":30,\"CreatedBy\":1}");

        CounterCategoryActivity screen = Robolectric.buildActivity(CounterCategoryActivity.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        AutoCompleteTextView category = screen.findViewById(R.id.categorydropdown);
        AutoCompleteTextView subCategory = screen.findViewById(R.id.subcatdropdown);
        RecyclerView counters = screen.findViewById(R.id.counterrecycler);
        // Both the category list and the existing counters are loaded before the pick, so the pick
        // is made with stored counters already on screen.
        AppTest.waitFor(() -> category.getAdapter() != null && counters.getAdapter().getItemCount() > 0);
        StubCalls.pick(category, "CC Dairy");
        AppTest.waitFor(() -> subCategory.getAdapter() != null && subCategory.getAdapter().getCount() > 0);
        StubCalls.pick(subCategory, "CC Milk");
        ((EditText) screen.findViewById(R.id.counterName)).setText("CC Counter 4");
        screen.findViewById(R.id.savebtn).performClick();
        // The wait polls the server for the new counter's record itself.
        AppTest.waitFor(() -> !MastersTestSupport.find("CounterToken", "CounterName", "CC Counter 4").isEmpty());

        JsonArray details = MastersTestSupport.find("CounterToken", "CounterName", "CC Counter 4").get(0).getAsJsonObject()
                .getAsJsonArray("CategoryDetails");
        // A single detail entry shows that the existing counter's CC Additives did not end up in
        // the new counter.
        assertEquals(1, details.size());
        assertEquals("CC Dairy", details.get(0).getAsJsonObject().get("ProdCatName").getAsString());
    }

    @Test
    public void categoryWhoseSubCategoriesAreAllOnCountersIsRefused() {
        MastersTestSupport.adminOnline();
        int cat = category("CC Bakery");
        int sub = category("CC Cakes");
        StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdName\":\"CC Plum Cake\",\"ProdCat\":" + cat
                + ",\"ProdSubCat\":" + sub + ",\"SellPrice\":90,\"MRP\":90,\"CreatedBy\":1}");
        // CC Counter 2 already holds CC Cakes, the only sub-category of CC Bakery, so no
        // sub-category of that category is left to assign.
        StubCalls.post("CounterToken", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"CounterName\":\"CC Counter 2\","
                + "\"CategoryDetails\":[{\"ProdCat\":" + cat + ",\"ProdCatName\":\"CC Bakery\",\"SubCategoryDetails\":[{\"ProdCat\":" + cat
                + ",\"ProdSubCat\":" + sub + ",\"ProdSubCatName\":\"CC Cakes\"}]}]}");

        CounterCategoryActivity screen = Robolectric.buildActivity(CounterCategoryActivity.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        AutoCompleteTextView category = screen.findViewById(R.id.categorydropdown);
        RecyclerView counters = screen.findViewById(R.id.counterrecycler);
        AppTest.waitFor(() -> category.getAdapter() != null && counters.getAdapter().getItemCount() > 0);
        StubCalls.pick(category, "CC Bakery");
        // The refusal shows in two ways: a toast naming the category, and the drop-down's text
        // cleared to empty.
        AppTest.waitFor(() -> "CC Bakery already added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", category.getText().toString());
    }
}
