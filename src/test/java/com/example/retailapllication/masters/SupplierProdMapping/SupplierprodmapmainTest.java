package com.example.retailapllication.masters.SupplierProdMapping;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: supplier-to-product mappings; the phone "Product Mapping" item opens this screen (its
 * MobileSupplierprodmapmain is this class): list, filter by supplier, deactivate.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierprodmapmainTest {

    @Test
    public void mappingsAreFilteredBySupplierAndDeactivated() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        String agro = id(StubCalls.post("supplier", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"SuppName\":\"Agro P08\"}"), "SuppId");
        String other = id(StubCalls.post("supplier", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"SuppName\":\"Mill P08\"}"), "SuppId");
        String rice = id(StubCalls.post("product", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"Basmati P08\"}"), "ProdId");
        for (String supplier : new String[] {agro, other}) {
            StubCalls.post("supplierproductmapping", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"SuppId\":\"" + supplier
                    + "\",\"ProdId\":\"" + rice + "\"}");
        }
        Supplierprodmapmain screen = Robolectric.buildActivity(Supplierprodmapmain.class,
                new Intent(context, Supplierprodmapmain.class).putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView list = screen.findViewById(R.id.supplyerrecycle);
        AutoCompleteTextView supplier = screen.findViewById(R.id.supplierspinner);
        AppTest.waitFor(() -> supplier.getAdapter() != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        StubCalls.pick(supplier, "Agro P08");
        assertEquals(1, list.getAdapter().getItemCount());
        View row = StubCalls.row(list, 0);
        assertEquals("Basmati P08", ((TextView) row.findViewById(R.id.prodname)).getText().toString());
        row.findViewById(R.id.deleted).performClick();
        AppTest.waitFor(() -> "D".equals(mappingStatus(agro)));
        assertEquals("A", mappingStatus(other));
    }

    private static String id(com.google.gson.JsonObject answer, String field) {
        return answer.get(field).getAsString();
    }

    private static String mappingStatus(String supplier) {
        for (JsonElement e : StubCalls.get("SupplierProductMapping?compId=1&branchId=1&appId=1&SuppId=" + supplier)
                .getAsJsonArray("data")) {
            return e.getAsJsonObject().get("ActiveStatus").getAsString();
        }
        return null;
    }
}
