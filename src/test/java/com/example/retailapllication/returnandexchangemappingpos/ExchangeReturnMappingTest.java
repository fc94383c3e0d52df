/*
 * Runs the tablet's exchange and return mapping flow against the stub. A policy and two products
 * are seeded on branch 1203, and the list page's add button opens the add page, where the policy
 * and both products are picked and saved. The page started after saving is opened as a new list,
 * and its single row's edit opens the add page holding both products. Taking out the second
 * product and saving must leave one product mapped and still one mapping row for the branch. Each
 * screen is built from the intent the previous one started, so the screens are chained in order.
 */
package com.example.retailapllication.returnandexchangemappingpos;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Job: map products to an exchange / return policy on the tablet (hub "Exchange / Return Mapping"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class ExchangeReturnMappingTest {

    @Test
    public void productsPickedForAPolicyAreStoredAndTheEditReplacesThem() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1203).commit();
        // The policy id is kept so the mapping can later be queried for this policy alone.
        String policy = StubCalls.post("ReturnExchangePolicy", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1203,\"PolicyName\":\"Seven day policy\","
                + "\"IsExchangeAllowed\":\"Y\",\"ExchangeWindowDays\":7}").get("PolicyId").getAsString();
        // Only Shirt's id is kept, since the first mapped product is checked against it; Belt is
        // posted to make a second pick.
        String shirt = StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1203,\"ProdName\":\"Shirt\"}").get("ProdId").getAsString();
        StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1203,\"ProdName\":\"Belt\"}");

        ExchangeReturnMapping list = Robolectric.buildActivity(ExchangeReturnMapping.class, new Intent(context, ExchangeReturnMapping.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        list.findViewById(R.id.addnew1).performClick();
        // Robolectric does not start activities itself, so the intent the add button fired is
        // taken from the shadow and built here.
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        ExchangeRetuenAddPage add = Robolectric.buildActivity(ExchangeRetuenAddPage.class, next).setup().get();
        AutoCompleteTextView policyField = add.findViewById(R.id.policy);
        AutoCompleteTextView productField = add.findViewById(R.id.product);
        // Both drop-downs fill asynchronously; waiting for exactly one policy and then two
        // products makes sure the picks find their entries.
        AppTest.waitFor(() -> policyField.getAdapter() != null && policyField.getAdapter().getCount() == 1);
        StubCalls.pick(policyField, "Seven day policy");
        AppTest.waitFor(() -> productField.getAdapter() != null && productField.getAdapter().getCount() == 2);
        StubCalls.pick(productField, "Shirt");
        StubCalls.pick(productField, "Belt");
        add.findViewById(R.id.saveButton).performClick();
        // The save is waited on by polling the stub until two products are mapped.
        AppTest.waitFor(() -> mapped(policy).size() == 2);
        // Shirt was picked first, so it is expected first in the stored list.
        assertEquals(shirt, mapped(policy).get(0).getAsJsonObject().get("ProdId").getAsString());

        // the list shows the policy; its edit opens the page with the products mapped, where one is taken out
        ExchangeReturnMapping again = Robolectric.buildActivity(ExchangeReturnMapping.class,
                Shadows.shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView rows = again.findViewById(R.id.recycler11);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("Seven day policy", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.policyname)).getText().toString());
        StubCalls.row(rows, 0).findViewById(R.id.editLL).performClick();
        Intent ei = Shadows.shadowOf(again).getNextStartedActivity();
        ExchangeRetuenAddPage edit = Robolectric.buildActivity(ExchangeRetuenAddPage.class, ei).setup().get();
        RecyclerView picked = edit.findViewById(R.id.recycler111);
        assertEquals(2, picked.getAdapter().getItemCount());
        // Row 1 is Belt, the second pick, which is removed, so Shirt stays.
        StubCalls.row(picked, 1).findViewById(R.id.delete_icon).performClick();
        edit.findViewById(R.id.saveButton).performClick();
        AppTest.waitFor(() -> mapped(policy).size() == 1);
        // Without a PolicyId filter the branch still has one mapping row, so the edit replaced the
        // products rather than adding a second mapping.
        assertEquals(1, StubCalls.get("ReturnExchangePolicyMapping?AppId=1&CompId=1&BranchId=1203").getAsJsonArray("data").size());
    }

    /**
     * Returns the ProductDetails of the policy's first mapping row, or an empty array while the
     * policy has none, so the waits can poll before the save lands.
     */
    private static JsonArray mapped(String policy) {
        JsonArray rows = StubCalls.get("ReturnExchangePolicyMapping?AppId=1&CompId=1&BranchId=1203&PolicyId=" + policy).getAsJsonArray("data");
        return rows.isEmpty() ? new JsonArray() : rows.get(0).getAsJsonObject().getAsJsonArray("ProductDetails");
    }
}
