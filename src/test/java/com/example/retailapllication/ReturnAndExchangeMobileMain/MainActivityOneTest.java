/*
 * Checks the phone's product-to-policy mapping screens on branch 1204, which is stored in the
 * POZO_RETAIL preferences and used in every post and query, so this data stays apart from other
 * tests. Two policies and two products are posted, and Cap is mapped to the weekly policy before
 * any screen opens. The add page, reached through the list's add button, must then offer only Bag
 * for the monthly policy, and saving it creates the monthly mapping on the server. The list,
 * rebuilt from the intent the add page starts, shows both mappings; deleting the first row after
 * confirming marks only the weekly mapping with "D". The helpers post records or read them back by
 * id.
 */
package com.example.retailapllication.ReturnAndExchangeMobileMain;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job: map products to an exchange / return policy on the phone (menu "Rules Mapping"), and drop a mapping. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOneTest {

    @Test
    public void aProductMappedToOnePolicyIsNotOfferedToAnother() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // commit writes the branch synchronously, so it is in the preferences before the screens
        // below read it.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1204).commit();
        String weekly = policy("Weekly policy");
        String monthly = policy("Monthly policy");
        String cap = product("Cap");
        String bag = product("Bag");
        StubCalls.post("ReturnExchangePolicyMapping", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1204,\"PolicyId\":\"" + weekly
                + "\",\"ProductDetails\":[{\"ProdId\":\"" + cap + "\",\"PolicyId\":\"" + weekly + "\",\"ActiveStatus\":\"A\"}]}");

        MainActivityOne list = Robolectric.buildActivity(MainActivityOne.class,
                new Intent(context, MainActivityOne.class).putExtra("key_name", "Advance Pro")).setup().get();
        list.findViewById(R.id.addnew1).performClick();
        MainActivityAddPage add = Robolectric.buildActivity(MainActivityAddPage.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        AutoCompleteTextView policyField = add.findViewById(R.id.policy);
        AutoCompleteTextView productField = add.findViewById(R.id.product);
        // Waits until both policies are loaded, so the picked "Monthly policy" is sure to be in
        // the list.
        AppTest.waitFor(() -> policyField.getAdapter() != null && policyField.getAdapter().getCount() == 2);
        StubCalls.pick(policyField, "Monthly policy");
        AppTest.waitFor(() -> productField.getAdapter() != null);
        // Of Cap and Bag only Bag is offered: Cap already belongs to the weekly policy.
        assertEquals(1, productField.getAdapter().getCount());
        StubCalls.pick(productField, "Bag");
        add.findViewById(R.id.saveButton).performClick();
        // The save is answered asynchronously, so the server is polled until the monthly mapping
        // exists.
        AppTest.waitFor(() -> mapping(monthly) != null);
        assertEquals(bag, mapping(monthly).getAsJsonArray("ProductDetails").get(0).getAsJsonObject().get("ProdId").getAsString());

        // back on the list, the weekly policy's mapping is deleted after the confirmation
        MainActivityOne again = Robolectric.buildActivity(MainActivityOne.class,
                Shadows.shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView rows = again.findViewById(R.id.recycler11);
        // Two rows are expected: the weekly mapping seeded above and the monthly one just saved.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Checking row 0's name first makes sure that the delete below hits the weekly mapping.
        assertEquals("Weekly policy", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.policyname)).getText().toString());
        StubCalls.row(rows, 0).findViewById(R.id.deleteLL).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deleted mapping is still returned with ActiveStatus "D", so deleting marks the
        // record rather than removing it.
        AppTest.waitFor(() -> "D".equals(mapping(weekly).get("ActiveStatus").getAsString()));
        assertEquals("A", mapping(monthly).get("ActiveStatus").getAsString());
    }

    private static String policy(String name) {
        // Posts a policy that allows returns within 7 days and returns the PolicyId the server
        // gives it.
        return StubCalls.post("ReturnExchangePolicy", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1204,\"PolicyName\":\"" + name
                + "\",\"IsReturnAllowed\":\"Y\",\"ReturnWindowDays\":7}").get("PolicyId").getAsString();
    }

    private static String product(String name) {
        return StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1204,\"ProdName\":\"" + name + "\"}").get("ProdId").getAsString();
    }

    /**
     * Returns the first mapping row of the policy, or null while there is none; the waits above
     * poll on that null.
     */
    private static JsonObject mapping(String policy) {
        var rows = StubCalls.get("ReturnExchangePolicyMapping?AppId=1&CompId=1&BranchId=1204&PolicyId=" + policy).getAsJsonArray("data");
        return rows.isEmpty() ? null : rows.get(0).getAsJsonObject();
    }
}
