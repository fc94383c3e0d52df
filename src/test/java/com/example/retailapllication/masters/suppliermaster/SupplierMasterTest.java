/*
 * Exercises the tablet supplier screens against stubbed calls. The list's floating button starts
 * the add form, and a saved supplier is read back through the stubbed supplier query. The list
 * started after saving then opens the edit form for the same record. A helper builds the list with
 * admin extras and a branch id written to shared preferences, and the storage readers query by
 * branch, so each test's branch must match the one it opens. Other tests cover a mail address on a
 * multi-part domain and the page-number bar over 120 seeded suppliers.
 */
package com.example.retailapllication.masters.suppliermaster;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Job: add / edit / list suppliers on the tablet (hub "Supplier"); the address comes from the pincode look-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class SupplierMasterTest {

    @Test
    public void supplierIsAddedThenItsContactEditedFromTheList() {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        // The branch is written before the list is built. The no-argument stored() reads branch
        // 802, so changing one value without the other makes the reads come back empty.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 802).commit();
        SupplierMaster list = Robolectric.buildActivity(SupplierMaster.class, new Intent(context, SupplierMaster.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        list.findViewById(R.id.fab).performClick();
        // Each next screen is built from the intent the previous one started, so it gets that
        // intent's extras.
        SupplierAddMaster add = Robolectric.buildActivity(SupplierAddMaster.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.supplierName)).setText("Textiles Supplier");
        ((EditText) add.findViewById(R.id.mobileNo)).setText("9800000828");
        ((EditText) add.findViewById(R.id.PoC)).setText("Ravi");
        ((EditText) add.findViewById(R.id.zipcode)).setText("600001");
        TextView city = add.findViewById(R.id.city);
        // The city is filled by the pincode look-up, not by the test. Waiting on it ensures the
        // address fields, including the state checked below, are set before submitting.
        AppTest.waitFor(() -> "Chennai".equals(city.getText().toString()));
        add.findViewById(R.id.submit).performClick();
        // Waiting for exactly one supplier in the branch makes sure the save has finished before
        // the record is read.
        AppTest.waitFor(() -> stored().size() == 1);
        JsonObject supplier = stored().get(0).getAsJsonObject();
        assertEquals("9800000828", supplier.get("SuppMobile").getAsString());
        assertEquals("Tamil Nadu", supplier.get("State").getAsString());

        // After saving, the add form starts the list again, and that intent builds the screen used
        // for editing.
        SupplierMaster again = Robolectric.buildActivity(SupplierMaster.class, Shadows.shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View row = StubCalls.row(rows, 0);
        assertEquals("Textiles Supplier", ((TextView) row.findViewById(R.id.supplierName)).getText().toString());
        // Edit opens the form prefilled from the row, which the mobile number check confirms.
        row.findViewById(R.id.edit).performClick();
        SupplierAddMaster edit = Robolectric.buildActivity(SupplierAddMaster.class, Shadows.shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("9800000828", ((EditText) edit.findViewById(R.id.mobileNo)).getText().toString());
        ((EditText) edit.findViewById(R.id.PoC)).setText("Kumar");
        edit.findViewById(R.id.submit).performClick();
        // Only the contact person changes. The checks after this show the edit updated the
        // existing record instead of adding a second one, and kept the city from the look-up.
        AppTest.waitFor(() -> "Kumar".equals(stored().get(0).getAsJsonObject().get("SuppPOC").getAsString()));
        assertEquals(1, stored().size());
        assertEquals("Chennai", stored().get(0).getAsJsonObject().get("City").getAsString());
    }

    /** A mail on a domain of several parts (mail.co.in) is a valid address: the supplier is saved with it. */
    @Test
    public void aSupplierWithAMailOnAMultiPartDomainIsSaved() {
        // The count below reads only the branch returned here, so suppliers saved under other
        // branches do not affect it.
        int branch = AppTest.fresh(2610000);
        SupplierMaster list = open(branch);
        list.findViewById(R.id.fab).performClick();
        SupplierAddMaster add = Robolectric.buildActivity(SupplierAddMaster.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.supplierName)).setText("Mills Supplier");
        ((EditText) add.findViewById(R.id.mobileNo)).setText("9800000829");
        ((EditText) add.findViewById(R.id.mailId)).setText("accounts@mail.co.in");
        // Only name, mobile and mail are filled, and the save still succeeds, so this case needs
        // no other fields.
        add.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> stored(branch).size() == 1);
        assertEquals("accounts@mail.co.in", stored(branch).get(0).getAsJsonObject().get("SuppEmail").getAsString());
    }

    /** Twelve pages of suppliers: the bar shows five page numbers around the current page, not nearly all of them. */
    @Test
    public void theListShowsFivePageNumbersAroundTheCurrentPage() {
        int branch = AppTest.fresh(2611000);
        StringBuilder body = new StringBuilder("[");
        // Builds a JSON array of 120 suppliers, which the class comment counts as twelve pages,
        // ten each. For example, i = 1 gets no leading comma and the mobile 98000 followed by
        // 10001.
        for (int i = 1; i <= 120; i++) {
            body.append(i > 1 ? "," : "").append("{\"AppId\":1,\"CompId\":1,\"BranchId\":").append(branch)
                    .append(",\"SuppName\":\"Pager Supplier ").append(i).append("\",\"SuppMobile\":\"98000").append(10000 + i).append("\",\"CreatedBy\":1}");
        }
        // The whole array is posted in one stub call before the list is opened, so the first load
        // already sees all 120.
        StubCalls.post("supplier", body.append("]").toString());
        SupplierMaster list = open(branch);
        MastersTestSupport.assertFivePagesAroundTheCurrent(list);
    }

    /**
     * Opens the list as admin with dashboard-report navigation for the given branch, using the
     * same extras as the first test.
     */
    private static SupplierMaster open(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        return Robolectric.buildActivity(SupplierMaster.class, new Intent(context, SupplierMaster.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
    }

    private static JsonArray stored() {
        return stored(802);
    }

    private static JsonArray stored(int branch) {
        // Returns the data array of the supplier query for company 1 and app 1 under the given
        // branch.
        return StubCalls.get("supplier?CompId=1&BranchId=" + branch + "&AppId=1").getAsJsonArray("data");
    }
}
