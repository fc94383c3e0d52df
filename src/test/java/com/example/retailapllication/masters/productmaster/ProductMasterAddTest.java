package com.example.retailapllication.masters.productmaster;

import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.categoryAndTax;
import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.pick;
import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.shown;
import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.stored;
import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.text;
import static com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreenTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.SalesScreenMobProdMainRes;
import com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.AddOrEditProdcutMaster;
import com.example.retailapllication.testutil.AppTest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The tablet product edit: ProductMasterAdapter's edit opens ProductMasterAdd with the product, which saves it under its id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ProductMasterAddTest {

    @Test
    public void aProductEditedFromTheTabletListKeepsItsIdAndShowsItsValues() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        String n = Long.toString(System.nanoTime() % 1000000);
        String name = "PM Coffee " + n;
        categoryAndTax(n);
        // added on the same form, as the phone adds it
        AddOrEditProdcutMaster add = Robolectric.buildActivity(ProductMasterAdd.class).setup().get();
        type(add, R.id.prodNameET, name);
        pick(add, R.id.categorySpinner, "Cat PM " + n);
        pick(add, R.id.uomSpinner, "Kg");
        pick(add, R.id.taxSpinner, "GST12 " + n);
        type(add, R.id.mrpET, "90");
        type(add, R.id.sellPriceET, "84");
        add.findViewById(R.id.saveBtn).performClick();
        AppTest.waitFor(add::isFinishing);
        JsonObject row = stored(name).get(0).getAsJsonObject();
        String prodId = row.get("ProdId").getAsString();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProductMasterAdapter adapter = new ProductMasterAdapter(host, List.of(new Gson().fromJson(row, SalesScreenMobProdMainRes.class)),
                null, "Admin", "Product", "Y", "Y", 1, "N", 1, "Tablet");
        ProductMasterAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.editlinear).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductMasterAdd.class.getName(), edit.getComponent().getClassName());

        ProductMasterAdd form = Robolectric.buildActivity(ProductMasterAdd.class, edit).setup().get();
        assertEquals(name, text(form, R.id.prodNameET));
        assertEquals("90.0", text(form, R.id.mrpET));
        assertEquals("84.0", text(form, R.id.sellPriceET));
        assertEquals("Cat PM " + n, shown(form, R.id.categorySpinner));
        assertEquals("Kg", shown(form, R.id.uomSpinner));
        assertEquals("GST12 " + n + " - 12.0%", shown(form, R.id.taxSpinner));
        type(form, R.id.mrpET, "95");
        form.findViewById(R.id.saveBtn).performClick();
        AppTest.waitFor(form::isFinishing);

        JsonArray after = stored(name);
        assertEquals(1, after.size());
        JsonObject p = after.get(0).getAsJsonObject();
        assertEquals(prodId, p.get("ProdId").getAsString());
        assertEquals(95.0, p.get("MRP").getAsDouble(), 0.001);
        assertEquals("Cat PM " + n, p.get("CategoryName").getAsString());
        assertEquals(1, p.getAsJsonArray("ProdVariantPriceDetails").size());
        assertEquals(95.0, p.getAsJsonArray("ProdVariantPriceDetails").get(0).getAsJsonObject().get("MRP").getAsDouble(), 0.001);
    }
}
