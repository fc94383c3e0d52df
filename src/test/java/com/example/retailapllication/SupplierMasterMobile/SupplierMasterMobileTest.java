/*
 * Drives the supplier flow from the list screen's add button into SupplierMasterMobile, then
 * checks what reaches the server and what the list shows. setUp signs in as Admin and reports the
 * network as online. It opens SupplierMainActivity with key_name "Advance Pro", taps the fab, and
 * builds the form from the intent that tap started. The saved supplier is read back with a GET
 * through StubCalls and matched by name. Other tests add suppliers to the same branch, so records
 * and rows are always found by name, never by position.
 */
package com.example.retailapllication.SupplierMasterMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Job: add and list suppliers from the phone "Add Supplier" item (address from the pincode look-up, no map). */
@RunWith(RobolectricTestRunner.class)
public class SupplierMasterMobileTest {
    private SupplierMasterMobile form;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // online, as the list checks (NetworkConnection) before it loads
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // Robolectric creates an empty capabilities object. Adding NET_CAPABILITY_INTERNET and
        // attaching it to the active network is what makes a capabilities-based connectivity check
        // see internet.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        SupplierMainActivity list = Robolectric.buildActivity(SupplierMainActivity.class,
                new Intent(context, SupplierMainActivity.class).putExtra("key_name", "Advance Pro")).setup().get();
        list.findViewById(R.id.fab).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        // The list passes its mode to the form in the "send" extra, and the form is built from
        // this same intent so it receives that value.
        assertEquals("add", add.getStringExtra("send"));
        form = Robolectric.buildActivity(SupplierMasterMobile.class, add).setup().get();
    }

    @Test
    public void supplierIsAddedWithThePincodeAddressAndListed() {
        ((EditText) form.findViewById(R.id.supplierName)).setText("Fresh Farms");
        ((EditText) form.findViewById(R.id.mobileNo)).setText("9811100808");
        ((EditText) form.findViewById(R.id.zipcode)).setText("400001");
        // Typing the pincode starts an address look-up. Submit waits until the city shows Mumbai
        // so the saved record carries the looked-up address.
        AppTest.waitFor(() -> "Mumbai".equals(((TextView) form.findViewById(R.id.city)).getText().toString()));
        form.findViewById(R.id.submit).performClick();
        // The intent that takes the form back to the list is kept and reused to build the list
        // below.
        Intent back = Screens.waitForStart(form, SupplierMainActivity.class);
        JsonObject saved = supplier("Fresh Farms");
        // The state was never typed; Maharashtra can only have come from the pincode look-up.
        assertEquals("Maharashtra", saved.get("State").getAsString());
        assertEquals("9811100808", saved.get("SuppMobile").getAsString());

        SupplierMainActivity list = Robolectric.buildActivity(SupplierMainActivity.class, back).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The filter is typed only after the first page has loaded.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // 10 a page, and other tests' suppliers of branch 1 may fill the first: found by the search box
        ((EditText) list.findViewById(R.id.eFilterT)).setText("Fresh Farms");
        AppTest.waitFor(() -> shows(rows, "Fresh Farms"));
    }

    /** Whether a laid-out row of the list shows this supplier name. */
    private static boolean shows(RecyclerView rows, String name) {
        // False until an adapter exists, so waitFor can poll it from the start. Each position is
        // scrolled to first so that StubCalls.row has a laid-out view to read.
        if (rows.getAdapter() == null) return false;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            TextView shown = StubCalls.row(rows, i).findViewById(R.id.supplierName);
            if (name.equals(shown.getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void aShortMobileNumberIsRefused() {
        ((EditText) form.findViewById(R.id.supplierName)).setText("Short Mobile");
        EditText mobile = form.findViewById(R.id.mobileNo);
        mobile.setText("98111");
        form.findViewById(R.id.submit).performClick();
        // A five-digit number sets this error on the mobile field and no screen is started, so the
        // form never returns to the list.
        assertEquals("Mobile Number should be 10 digits", String.valueOf(mobile.getError()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    private static JsonObject supplier(String name) {
        // Reads the supplier list for company 1, branch 1 and app 1, and returns the first entry
        // whose SuppName matches. It throws an AssertionError naming the supplier rather than
        // returning null.
        for (JsonElement e : StubCalls.get("supplier?CompId=1&BranchId=1&AppId=1").getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("SuppName").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no supplier " + name);
    }
}
