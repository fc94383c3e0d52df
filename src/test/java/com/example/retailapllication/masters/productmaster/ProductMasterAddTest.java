/*
 * Covers the tablet product flow from the ProductMaster list to the ProductMasterAdd form and
 * back. The test seeds a category and a tax through categoryAndTax, fills the add form with the
 * helpers shared with ProductMasterMainMobileScreenTest, and reads the saved product with
 * stored(name). It then reloads the list, opens the same product through its row's edit, checks
 * each field shown back, and changes the MRP and saves. Finally it checks that the server still
 * holds a single product under the first ProdId, with the new MRP on both the product and its one
 * price detail.
 */
package com.example.retailapllication.masters.productmaster;

import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.categoryAndTax;
import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.pick;
import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.shown;
import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.stored;
import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.text;
import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.type;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.AddOrEditProdcutMaster;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The tablet product add and edit: the product list's add and its row's edit open ProductMasterAdd, which saves the product under its id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ProductMasterAddTest {

    @Test
    public void aProductAddedAndEditedFromTheTabletListKeepsItsIdAndShowsItsValues() {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        // a branch of this test's own, so that its list is short
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 3980000 + (int) (System.nanoTime() % 9999)).commit();
        // The suffix n makes the product, category and tax names unique to this run, so
        // stored(name) and the spinner picks find this test's records.
        String n = Long.toString(System.nanoTime() % 1000000);
        String name = "PM Coffee " + n;
        categoryAndTax(n);
        ActivityController<ProductMaster> opened = Robolectric.buildActivity(ProductMaster.class,
                MastersTestSupport.fromHub("Product", ProductMaster.class)).setup();
        ProductMaster list = opened.get();
        list.findViewById(R.id.fab).performClick();
        // Robolectric records a started activity instead of launching it, so the form is built
        // here from the intent the add button sent; ProductMasterAdd is assignable to
        // AddOrEditProdcutMaster, the type this variable holds.
        AddOrEditProdcutMaster add = Robolectric.buildActivity(ProductMasterAdd.class, Screens.waitForStart(list, ProductMasterAdd.class)).setup().get();
        type(add, R.id.prodNameET, name);
        pick(add, R.id.categorySpinner, "Cat PM " + n);
        pick(add, R.id.uomSpinner, "Kg");
        pick(add, R.id.taxSpinner, "GST12 " + n);
        type(add, R.id.mrpET, "90");
        type(add, R.id.sellPriceET, "84");
        add.findViewById(R.id.saveBtn).performClick();
        // The form finishing shows that the save call has returned, so the stored product can be
        // read next.
        AppTest.waitFor(add::isFinishing);
        // Keeps the id given at creation, so the edit can later be checked to update this record
        // rather than add another.
        String prodId = stored(name).get(0).getAsJsonObject().get("ProdId").getAsString();

        // back on the list, which loads again: the row's edit opens the form with the product
        opened.pause().resume();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The row is found by its productName text rather than by position, since the test does
        // not fix the list's order.
        AppTest.waitFor(() -> rows.getAdapter().getItemCount() > 0 && NewMobileSalesScreenMobTest.row(rows, R.id.productName, name) != null);
        NewMobileSalesScreenMobTest.row(rows, R.id.productName, name).findViewById(R.id.editlinear).performClick();
        // The edit, like the add, is only recorded as a start, and the form is built from the
        // intent it carries.
        Intent edit = Screens.waitForStart(list, ProductMasterAdd.class);

        ProductMasterAdd form = Robolectric.buildActivity(ProductMasterAdd.class, edit).setup().get();
        assertEquals(name, text(form, R.id.prodNameET));
        // The stored prices come back as decimals, so the typed 90 shows as 90.0 and 84 as 84.0.
        assertEquals("90.0", text(form, R.id.mrpET));
        assertEquals("84.0", text(form, R.id.sellPriceET));
        assertEquals("Cat PM " + n, shown(form, R.id.categorySpinner));
        assertEquals("Kg", shown(form, R.id.uomSpinner));
        // The tax spinner shows the tax name followed by its rate, here " - 12.0%".
        assertEquals("GST12 " + n + " - 12.0%", shown(form, R.id.taxSpinner));
        type(form, R.id.mrpET, "95");
        form.findViewById(R.id.saveBtn).performClick();
        AppTest.waitFor(form::isFinishing);

        JsonArray after = stored(name);
        // A single record under the name means the edit updated the product instead of posting a
        // second one.
        assertEquals(1, after.size());
        JsonObject p = after.get(0).getAsJsonObject();
        assertEquals(prodId, p.get("ProdId").getAsString());
        assertEquals(95.0, p.get("MRP").getAsDouble(), 0.001);
        assertEquals("Cat PM " + n, p.get("CategoryName").getAsString());
        // One price detail at 95 shows that the new MRP replaced the old price entry rather than
        // being added next to it.
        assertEquals(1, p.getAsJsonArray("ProdVariantPriceDetails").size());
        assertEquals(95.0, p.getAsJsonArray("ProdVariantPriceDetails").get(0).getAsJsonObject().get("MRP").getAsDouble(), 0.001);
    }
}
