package com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Products on the phone: add one from the list, find one by a scanned barcode and edit its MRP. */
@RunWith(RobolectricTestRunner.class)
public class ProductMasterMainMobileScreenTest {

    private static JsonObject stored(String name) {
        return StubCalls.get("product?AppId=1&ProdName=" + name.replace(" ", "%20")).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void addFromTheListThenScanAndEdit() {
        Application app = ApplicationProvider.getApplicationContext();
        AppTest.signIn(app, "Admin");
        StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdName\":\"PM Masala Tea\",\"QRCode\":\"8901000000017\",\"MRP\":40,\"CreatedBy\":1}");

        ProductMasterMainMobileScreen list = Robolectric.buildActivity(ProductMasterMainMobileScreen.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        list.findViewById(R.id.addNewProduct).performClick();
        Intent add = Screens.waitForStart(list, AddOrEditProdcutMaster.class);
        AddOrEditProdcutMaster form = Robolectric.buildActivity(AddOrEditProdcutMaster.class, add).setup().get();
        ((EditText) form.findViewById(R.id.prodNameET)).setText("PM Green Tea");
        ((EditText) form.findViewById(R.id.mrpET)).setText("45");
        form.findViewById(R.id.saveBtn).performClick();
        AppTest.waitFor(form::isFinishing);
        JsonObject added = stored("PM Green Tea");
        assertEquals(45.0, added.get("MRP").getAsDouble(), 0.001);
        assertEquals(1, added.get("CompId").getAsInt());

        // the scanner hands its result back to the list, which searches with it
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        list.findViewById(R.id.barcodeScanner).performClick();
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "8901000000017"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter().getItemCount() == 1
                && "PM Masala Tea".equals(((TextView) StubCalls.row(rows, 0).findViewById(R.id.productNameTV)).getText().toString()));

        StubCalls.row(rows, 0).findViewById(R.id.editProdDtl).performClick();
        AddOrEditProdcutMaster edit = Robolectric.buildActivity(AddOrEditProdcutMaster.class,
                Screens.waitForStart(list, AddOrEditProdcutMaster.class)).setup().get();
        assertEquals("PM Masala Tea", ((EditText) edit.findViewById(R.id.prodNameET)).getText().toString());
        ((EditText) edit.findViewById(R.id.mrpET)).setText("50");
        edit.findViewById(R.id.saveBtn).performClick();
        AppTest.waitFor(edit::isFinishing);
        assertEquals(50.0, stored("PM Masala Tea").get("MRP").getAsDouble(), 0.001);
    }
}
