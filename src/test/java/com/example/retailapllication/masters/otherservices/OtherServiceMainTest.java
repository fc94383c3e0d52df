/*
 * Checks the other-services master screen. A total that includes tax is typed, and the screen
 * splits it into a pre-tax rate and a tax amount, which are then stored through the OtherServices
 * endpoint. Each test first builds its masters on the test server: a tax made from a config entry
 * of the Product Tax type, and a category under the Other Services type. It then opens the screen
 * with admin extras, drives the form, and reads the stored service back through stored() or
 * service(). The two tests use branches 805 and 806, so their service lists never mix.
 */
package com.example.retailapllication.masters.otherservices;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: define an "other service" on the tablet (hub "Other Services"): the total typed is split into rate and tax. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class OtherServiceMainTest {

    @Test
    public void serviceIsStoredWithItsTaxInclusiveTotalSplit() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 805).commit();
        // A tax's name is itself a config entry. A Cess entry is created under the first type
        // returned for Product Tax, and its ConfigId becomes the TaxName of a 5 % tax.
        String cessType = StubCalls.post("configmaster", "{\"AppId\":1,\"CompId\":1,\"ConfigName\":\"Cess\",\"TypeId\":" + StubCalls.get("configType?TypeName=Product%20Tax").getAsJsonArray("data").get(0).getAsJsonObject().get("TypeId").getAsString() + "}").get("ConfigId").getAsString();
        String cess = StubCalls.post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxName\":" + cessType + ",\"TaxPercentage\":5}").get("TaxId").getAsString();
        // The Other Services type id is found by name in the full type list. get() on the Optional
        // throws if no type has that name.
        int servicesType = StubCalls.get("configType").getAsJsonArray("data").asList().stream().map(e -> e.getAsJsonObject())
                .filter(t -> "Other Services".equals(t.get("TypeName").getAsString())).findFirst().get().get("TypeId").getAsInt();
        String parking = StubCalls.post("configmaster", "{\"AppId\":1,\"CompId\":1,\"TypeId\":" + servicesType + ",\"ConfigName\":\"Parking\"}")
                .get("ConfigId").getAsString();

        // These extras open the screen as admin from the dashboard. The entry form is then opened
        // with Addnew.
        OtherServiceMain screen = Robolectric.buildActivity(OtherServiceMain.class, new Intent(context, OtherServiceMain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        screen.findViewById(R.id.Addnew).performClick();
        AutoCompleteTextView category = screen.findViewById(R.id.CategoryAutoComplete);
        AutoCompleteTextView tax = screen.findViewById(R.id.TaxAutocomplete);
        // Both drop-downs fill from the server, so the picks wait until both adapters are set.
        AppTest.waitFor(() -> category.getAdapter() != null && tax.getAdapter() != null);
        StubCalls.pick(category, "Parking");
        ((EditText) screen.findViewById(R.id.ServiceName)).setText("Valet Parking");
        StubCalls.pick(tax, "Cess");
        ((EditText) screen.findViewById(R.id.ServiceTotal)).setText("105");
        // Typing 105 with the 5 % tax picked gives 105 / 1.05 = 100, shown with two decimals as
        // 100.00.
        assertEquals("100.00", ((EditText) screen.findViewById(R.id.ChargePer)).getText().toString());
        // The short name is filled from the initials of the two words in the service name.
        assertEquals("VP", ((EditText) screen.findViewById(R.id.shortName)).getText().toString());
        screen.findViewById(R.id.submit).performClick();
        // Exactly one service in branch 805 means this submit stored it. The stored row keeps the
        // category and tax ids and the split 100 + 5 = 105.
        AppTest.waitFor(() -> stored().size() == 1);
        JsonObject service = stored().get(0).getAsJsonObject();
        assertEquals(parking, service.get("ServiceCategory").getAsString());
        assertEquals(cess, service.get("TaxId").getAsString());
        assertEquals(100.0, service.get("Rate").getAsDouble(), 0.001);
        assertEquals(5.0, service.get("TaxAmt").getAsDouble(), 0.001);
        assertEquals(105.0, service.get("TotalAmt").getAsDouble(), 0.001);
    }

    @Test
    public void anEditedServiceKeepsItsImageAndIsSplitAtItsOwnTax() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 806).commit();
        // An existing tax named Levy is reused; otherwise one is created at 18 %. This keeps
        // repeated runs against one server from adding copies.
        String levy = null;
        for (com.google.gson.JsonElement t : StubCalls.get("tax?CompId=1&AppId=1").getAsJsonArray("data")) {
            if ("Levy".equals(t.getAsJsonObject().get("TaxIdName").getAsString())) levy = t.getAsJsonObject().get("TaxId").getAsString();
        }
        if (levy == null) {
            String levyType = StubCalls.post("configmaster", "{\"AppId\":1,\"CompId\":1,\"ConfigName\":\"Levy\",\"TypeId\":" + StubCalls.get("configType?TypeName=Product%20Tax").getAsJsonArray("data").get(0).getAsJsonObject().get("TypeId").getAsString() + "}").get("ConfigId").getAsString();
            levy = StubCalls.post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxName\":" + levyType + ",\"TaxPercentage\":18}").get("TaxId").getAsString();
        }
        int servicesType = StubCalls.get("configType").getAsJsonArray("data").asList().stream().map(e -> e.getAsJsonObject())
                .filter(t -> "Other Services".equals(t.get("TypeName").getAsString())).findFirst().get().get("TypeId").getAsInt();
        // a service of this run, stored as the list gives it back: 118 with 18 % tax, and an image
        String name = "Car Wash Premium " + (stored(806).size() + 1);
        String image = AppTest.server().baseUrl() + "files/wash-806.png";
        // The service is stored directly as 100 + 18 = 118 with an image URL, and the edit must
        // keep that URL.
        StubCalls.post("OtherServices", "{\"AppId\":1,\"CompId\":1,\"BranchId\":806,\"TypeId\":" + servicesType + ",\"ConfigTypeId\":" + servicesType
                + ",\"ServiceCategory\":1,\"ServiceCategoryName\":\"Wash\",\"ServiceName\":\"" + name + "\",\"ServiceShortName\":\"CWP\",\"ServiceType\":\"G\""
                + ",\"TaxId\":" + levy + ",\"TaxName\":\"Levy\",\"TaxAmt\":18.0,\"Rate\":100.0,\"TotalAmt\":118.0,\"VehicleNumberAllowed\":\"N\""
                + ",\"ImageUrl\":\"" + image + "\",\"CreatedBy\":1}");

        OtherServiceMain screen = Robolectric.buildActivity(OtherServiceMain.class, new Intent(context, OtherServiceMain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = screen.findViewById(R.id.recyclerView);
        AutoCompleteTextView tax = screen.findViewById(R.id.TaxAutocomplete);
        // Waits until the list shows every service of branch 806, so the loop below sees the new
        // row.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == stored(806).size());
        // Taps edit on each row whose name matches; with the unique name, that is a single row.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            android.view.View row = StubCalls.row(rows, i);
            if (name.contentEquals(((android.widget.TextView) row.findViewById(R.id.servicename)).getText())) row.findViewById(R.id.edit).performClick();
        }
        // the edit form loads the taxes; the total is changed once they are in
        AppTest.waitFor(() -> tax.getAdapter() != null);
        ((EditText) screen.findViewById(R.id.ServiceTotal)).setText("236");
        screen.findViewById(R.id.submit).performClick();
        // Polls until the server holds the edited total.
        AppTest.waitFor(() -> service(name).get("TotalAmt").getAsDouble() == 236.0);
        JsonObject service = service(name);
        assertEquals(image, service.get("ImageUrl").getAsString());
        assertEquals(levy, service.get("TaxId").getAsString());
        // At the kept 18 %, 236 splits into a rate of 236 / 1.18 = 200 and a tax of 36.
        assertEquals(200.0, service.get("Rate").getAsDouble(), 0.001);
        assertEquals(36.0, service.get("TaxAmt").getAsDouble(), 0.001);
    }

    /**
     * Returns the first service of branch 806 with exactly this name, or null if there is none.
     */
    private static JsonObject service(String name) {
        for (com.google.gson.JsonElement e : stored(806)) {
            if (name.equals(e.getAsJsonObject().get("ServiceName").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Fetches the full stored service list of one branch from the server.
     */
    private static JsonArray stored(int branch) {
        return StubCalls.get("OtherServices?appId=1&compId=1&branchId=" + branch).getAsJsonArray("data");
    }

    /**
     * Shorthand for the first test's branch.
     */
    private static JsonArray stored() {
        return stored(805);
    }
}
