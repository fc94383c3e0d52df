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
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1209).commit();
        String linen = StubCalls.post("configmaster", "{\"CompId\":1,\"AppId\":1,\"ConfigName\":\"Linen P12\",\"TypeId\":" + StubCalls.get("configType?TypeName=Product%20Category").getAsJsonArray("data").get(0).getAsJsonObject().get("TypeId").getAsString() + "}").get("ConfigId").getAsString();
        String sheet = product("Sheet P12", linen, "Y");
        String pillow = product("Pillow P12", linen, "N");
        CancelApplicableProducts screen = Robolectric.buildActivity(CancelApplicableProducts.class, new Intent(context, CancelApplicableProducts.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        ((RadioButton) screen.findViewById(R.id.productBased)).setChecked(true);
        AutoCompleteTextView category = screen.findViewById(R.id.categoryACTV);
        AppTest.waitFor(() -> category.getAdapter() != null && category.getAdapter().getCount() > 0);
        StubCalls.pick(category, "Linen P12");
        RecyclerView products = screen.findViewById(R.id.recyclerViewAllProducts);
        AppTest.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        CheckBox first = StubCalls.row(products, 0).findViewById(R.id.selectIndividualCheckBox);
        CheckBox second = StubCalls.row(products, 1).findViewById(R.id.selectIndividualCheckBox);
        assertTrue(first.isChecked());
        first.performClick();
        second.performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Y".equals(flag(pillow)));
        assertEquals("N", flag(sheet));
    }

    @Test
    public void untickingAllProductsAlsoUnticksACancellableOne() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1209).commit();
        String towel = StubCalls.post("configmaster", "{\"CompId\":1,\"AppId\":1,\"ConfigName\":\"Towel P13\",\"TypeId\":" + StubCalls.get("configType?TypeName=Product%20Category").getAsJsonArray("data").get(0).getAsJsonObject().get("TypeId").getAsString() + "}").get("ConfigId").getAsString();
        String bath = product("Bath P13", towel, "Y");
        CancelApplicableProducts screen = Robolectric.buildActivity(CancelApplicableProducts.class, new Intent(context, CancelApplicableProducts.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        ((RadioButton) screen.findViewById(R.id.productBased)).setChecked(true);
        AutoCompleteTextView category = screen.findViewById(R.id.categoryACTV);
        AppTest.waitFor(() -> category.getAdapter() != null && category.getAdapter().getCount() > 0);
        StubCalls.pick(category, "Towel P13");
        RecyclerView products = screen.findViewById(R.id.recyclerViewAllProducts);
        AppTest.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
        assertTrue(((CheckBox) StubCalls.row(products, 0).findViewById(R.id.selectIndividualCheckBox)).isChecked());
        CheckBox all = screen.findViewById(R.id.overallproductcheckbox);
        all.performClick();
        all.performClick();
        assertFalse(((CheckBox) StubCalls.row(products, 0).findViewById(R.id.selectIndividualCheckBox)).isChecked());
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "N".equals(flag(bath)));
    }

    @Test
    public void productBasedSubmitBeforeAnyCategoryIsPickedIsSaved() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        CancelApplicableProducts screen = Robolectric.buildActivity(CancelApplicableProducts.class, new Intent(context, CancelApplicableProducts.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        ((RadioButton) screen.findViewById(R.id.productBased)).setChecked(true);
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String product(String name, String category, String cancellable) {
        return StubCalls.post("product", "{\"CompId\":1,\"BranchId\":1209,\"AppId\":1,\"ProdName\":\"" + name + "\",\"ProdCat\":" + category
                + ",\"CancelAvailable\":\"" + cancellable + "\"}").get("ProdId").getAsString();
    }

    private static String flag(String prodId) {
        for (JsonElement e : StubCalls.get("product?CompId=1&BranchId=1209&ProdId=" + prodId).getAsJsonArray("data")) {
            return e.getAsJsonObject().get("CancelAvailable").getAsString();
        }
        return null;
    }
}
