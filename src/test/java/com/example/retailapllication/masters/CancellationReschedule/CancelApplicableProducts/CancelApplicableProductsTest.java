/*
 * Drives the Cancel Applicable Products screen in product-based mode and checks, through the
 * server's product records, what each product's CancelAvailable flag becomes after submit. Helpers
 * create a category at branch 1209 and products under it, open the screen with the hub's extras,
 * pick the category once its list loads, and read a product's flag back. A product stored with "Y"
 * shows up ticked. The order of steps (sign in, open, pick, then tick) matters, because the
 * product rows exist only after a category is chosen.
 */
package com.example.retailapllication.masters.CancellationReschedule.CancelApplicableProducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job: choose the products a cancellation rule applies to (hub "Cancel Applicable Products"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class CancelApplicableProductsTest {

    @Test
    public void aProductTakenOffTheListIsNoLongerCancellable() {
        String linen = signedInWithCategory("Linen");
        String sheet = product("Bed sheet", linen, "Y");
        String pillow = product("Pillow", linen, "N");
        CancelApplicableProducts screen = openProductBased();
        RecyclerView products = pick(screen, "Linen", 2);
        CheckBox first = StubCalls.row(products, 0).findViewById(R.id.selectIndividualCheckBox);
        CheckBox second = StubCalls.row(products, 1).findViewById(R.id.selectIndividualCheckBox);
        assertTrue(first.isChecked());
        // Each click toggles its box: the ticked bed sheet becomes unticked and the unticked
        // pillow becomes ticked.
        first.performClick();
        second.performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        // The save is asynchronous, so the test waits for the pillow to turn "Y" before checking
        // once that the sheet is now "N".
        AppTest.waitFor(() -> "Y".equals(flag(pillow)));
        assertEquals("N", flag(sheet));
    }

    @Test
    public void untickingAllProductsAlsoUnticksACancellableOne() {
        String bath = product("Bath towel", signedInWithCategory("Towels"), "Y");
        CancelApplicableProducts screen = openProductBased();
        RecyclerView products = pick(screen, "Towels", 1);
        assertTrue(((CheckBox) StubCalls.row(products, 0).findViewById(R.id.selectIndividualCheckBox)).isChecked());
        CheckBox all = screen.findViewById(R.id.overallproductcheckbox);
        // Two clicks on the select-all box: the first ticks every row and the second clears every
        // row, including the one that started ticked.
        all.performClick();
        all.performClick();
        assertFalse(((CheckBox) StubCalls.row(products, 0).findViewById(R.id.selectIndividualCheckBox)).isChecked());
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "N".equals(flag(bath)));
    }

    @Test
    public void productBasedSubmitBeforeAnyCategoryIsPickedIsSaved() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        CancelApplicableProducts screen = openProductBased();
        // With no category picked there are no product rows, yet submit must still save and show
        // the success toast.
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in at branch 1209 and stores a product category of that name; returns its id. */
    private static String signedInWithCategory(String name) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // Branch 1209 goes into the app's preferences so the screen works at the same branch the
        // product helpers post to and read from; commit() writes before the screen is built.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1209).commit();
        // The Product Category type's TypeId is looked up first so the new config row is filed
        // under that type; the created ConfigId is returned as text for the product bodies.
        return StubCalls.post("configmaster", "{\"CompId\":1,\"AppId\":1,\"ConfigName\":\"" + name + "\",\"TypeId\":" + StubCalls.get("configType?TypeName=Product%20Category").getAsJsonArray("data").get(0).getAsJsonObject().get("TypeId").getAsString() + "}").get("ConfigId").getAsString();
    }

    /** Opens the screen as the hub does and chooses product-based. */
    private static CancelApplicableProducts openProductBased() {
        Context context = ApplicationProvider.getApplicationContext();
        CancelApplicableProducts screen = Robolectric.buildActivity(CancelApplicableProducts.class, new Intent(context, CancelApplicableProducts.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        ((RadioButton) screen.findViewById(R.id.productBased)).setChecked(true);
        return screen;
    }

    /** Picks the category once the categories are in; returns the product list once it shows that many rows. */
    private static RecyclerView pick(CancelApplicableProducts screen, String categoryName, int rows) {
        AutoCompleteTextView category = screen.findViewById(R.id.categoryACTV);
        // The category picker fills asynchronously; picking before its adapter has entries would
        // find nothing to select.
        AppTest.waitFor(() -> category.getAdapter() != null && category.getAdapter().getCount() > 0);
        StubCalls.pick(category, categoryName);
        RecyclerView products = screen.findViewById(R.id.recyclerViewAllProducts);
        // Waiting for the exact row count ensures every product created for the picked category is
        // shown before rows are read.
        AppTest.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == rows);
        return products;
    }

    private static String product(String name, String category, String cancellable) {
        // ProdCat is spliced in unquoted, so category must be the numeric id text that
        // signedInWithCategory returns.
        return StubCalls.post("product", "{\"CompId\":1,\"BranchId\":1209,\"AppId\":1,\"ProdName\":\"" + name + "\",\"ProdCat\":" + category
                + ",\"CancelAvailable\":\"" + cancellable + "\"}").get("ProdId").getAsString();
    }

    private static String flag(String prodId) {
        // The loop returns on its first pass, giving the flag of the first row listed for this id,
        // or null when none is listed.
        for (JsonElement e : StubCalls.get("product?CompId=1&BranchId=1209&ProdId=" + prodId).getAsJsonArray("data")) {
            return e.getAsJsonObject().get("CancelAvailable").getAsString();
        }
        return null;
    }
}
