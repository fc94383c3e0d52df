/*
 * Exercises the phone other-services screen against the stub. The first test registers its own
 * IGST tax at 18 percent and opens the add panel. It picks a category and the tax, types a
 * tax-inclusive total and checks that the form splits it into rate and tax before submitting. The
 * second test seeds a service, opens it for edit from the list, clears the rate and submits. Both
 * tests confirm the stored record by polling the service helper, then wait for the panel returned
 * by getOtherServiceMain to be visible again.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.mobotherservice;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: define an "other service" (non-stock item with price and tax) from the phone "Other Services" item. */
@RunWith(RobolectricTestRunner.class)
public class MobOtherServiceMainTest {

    @Test
    public void serviceIsStoredWithTheTaxBackedOutOfTheTotal() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // a tax name of its own: other tests store GST at other rates
        String taxType = StubCalls.get("configType?TypeName=Product%20Tax").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("TypeId").getAsString();
        // Registers IGST as a config entry under the Product Tax type and keeps its ConfigId. The
        // tax record below uses that id as its TaxName.
        String gst = StubCalls.post("configmaster", "{\"ConfigName\":\"IGST\",\"ActiveStatus\":\"A\",\"TypeId\":" + taxType + "}")
                .get("ConfigId").getAsString();
        // The 18 percent rate on this tax is what lets a total of 118 split into 100 and 18 later
        // in the test.
        StubCalls.post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxName\":" + gst + ",\"TaxPercentage\":18}");
        MobOtherServiceMain screen = Robolectric.buildActivity(MobOtherServiceMain.class,
                new Intent(context, MobOtherServiceMain.class).putExtra("key_name", "Advance Pro")).setup().get();
        // Addnew shows the add/edit panel. Its category and tax pickers are filled from the
        // server, which is why the test waits for both adapters.
        screen.findViewById(R.id.Addnew).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.otherserviceeditadd).getVisibility());
        AutoCompleteTextView category = screen.findViewById(R.id.CategoryAutoComplete);
        AutoCompleteTextView tax = screen.findViewById(R.id.TaxAutocomplete);
        AppTest.waitFor(() -> category.getAdapter() != null && tax.getAdapter() != null);

        StubCalls.pick(category, "Delivery");
        ((EditText) screen.findViewById(R.id.ServiceName)).setText("Door Delivery Parcel");
        // The short name is built from the initials of the three words in the service name: D, D
        // and P.
        assertEquals("DDP", ((TextView) screen.findViewById(R.id.shortName)).getText().toString());
        StubCalls.pick(tax, "IGST");
        ((EditText) screen.findViewById(R.id.ServiceTotal)).setText("118");
        // With 18 percent tax included in 118, the rate is 118 / 1.18 = 100.00 and the tax is 118
        // − 100 = 18.00, both shown to two decimals.
        assertEquals("100.00", ((TextView) screen.findViewById(R.id.ChargePer)).getText().toString());
        assertEquals("18.00", ((TextView) screen.findViewById(R.id.ServiceTax)).getText().toString());
        screen.findViewById(R.id.submit).performClick();

        // Saving is asynchronous, so the test polls the stubbed list until the new service
        // appears.
        AppTest.waitFor(() -> service("Door Delivery Parcel") != null);
        JsonObject saved = service("Door Delivery Parcel");
        assertEquals(100.0, saved.get("Rate").getAsDouble(), 0.001);
        assertEquals(18.0, saved.get("TaxAmt").getAsDouble(), 0.001);
        AppTest.waitFor(() -> screen.getOtherServiceMain().getVisibility() == View.VISIBLE);
    }

    /** An edited service whose rate box was cleared is saved (at rate 0) rather than closing the screen. */
    @Test
    public void editWithTheRateClearedIsSaved() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // The nanoTime suffix keeps the name apart from services stored in earlier runs, because
        // service() matches by exact name.
        String name = "Valet Parking " + System.nanoTime() % 99991;
        StubCalls.post("otherservices", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ConfigTypeId\":1,\"ServiceCategory\":1,\"ServiceCategoryName\":\"Parking\","
                + "\"ServiceName\":\"" + name + "\",\"ServiceShortName\":\"VP\",\"ServiceType\":\"G\",\"TaxId\":\"1\",\"TaxName\":\"GST 0\","
                + "\"TaxAmt\":0,\"Rate\":50,\"TotalAmt\":50,\"VehicleNumberAllowed\":\"N\",\"ImageUrl\":\"\",\"CreatedBy\":1}");
        MobOtherServiceMain screen = Robolectric.buildActivity(MobOtherServiceMain.class,
                new Intent(context, MobOtherServiceMain.class).putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && service(name) != null);
        // Scans the row names to find the seeded service's position. The list can also hold
        // services left by other tests, so position 0 cannot be assumed.
        int at = 0;
        while (!name.contentEquals(((TextView) StubCalls.row(rows, at).findViewById(R.id.servicename)).getText())) at++;
        StubCalls.row(rows, at).findViewById(R.id.edit).performClick();
        ((EditText) screen.findViewById(R.id.ChargePer)).setText("");
        // Submitting with an empty rate box must still save the service, with a rate of 0, rather
        // than close the screen.
        screen.findViewById(R.id.submit).performClick();

        // Polling until the stored rate reads 0 shows that the update reached the stub.
        AppTest.waitFor(() -> service(name).get("Rate").getAsDouble() == 0);
        AppTest.waitFor(() -> screen.getOtherServiceMain().getVisibility() == View.VISIBLE);
    }

    /**
     * Returns the first stored service of branch 1 whose ServiceName equals name exactly, or null
     * if none does. Entries without a ServiceName are skipped.
     */
    private static JsonObject service(String name) {
        for (JsonElement e : StubCalls.get("otherservices?AppId=1&CompId=1&BranchId=1").getAsJsonArray("data")) {
            JsonElement n = e.getAsJsonObject().get("ServiceName");
            if (n != null && name.equals(n.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
