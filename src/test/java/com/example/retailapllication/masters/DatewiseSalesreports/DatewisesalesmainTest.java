/*
 * Checks the phone Daily Sales report against bookings seeded in the stub server. It covers
 * today's order count and net amount for all users, the same figures narrowed to one user picked
 * from the name drop-down, and a picked date range shown in a zone behind UTC. Each sales test
 * stores its own branch id so only its bookings reach the report. Each one waits on the order
 * count because the report fills asynchronously.
 */
package com.example.retailapllication.masters.DatewiseSalesreports;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Provision;

/** Daily Sales (phone dashboard): today's totals for all users, computed from a sale the stub holds. */
@RunWith(RobolectricTestRunner.class)
public class DatewisesalesmainTest {

    @Test
    public void showsTodaysSale() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // a branch of its own, so other tests' sales stay out of this report
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 11).commit();
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":11,\"AppId\":1,\"BookingTypeName\":\"TakeAway\","
                + "\"BillAmount\":300,\"NetAmount\":300,\"CreatedBy\":1}");

        Intent open = new Intent(context, Datewisesalesmain.class).putExtra("key_name", "Advance Pro");
        Datewisesalesmain report = Robolectric.buildActivity(Datewisesalesmain.class, open).setup().get();
        TextView orders = report.findViewById(R.id.totalOrders);
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        // The net amount is shown as a double after the rupee sign, so 300 appears as "₹ 300.0".
        assertEquals("₹ 300.0", ((TextView) report.findViewById(R.id.netAmount)).getText().toString());
    }

    @Test
    public void aUserPickedFromTheTypedNamesShowsThatUsersSales() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 2911).commit();
        // The returned ids are set as CreatedBy on the bookings below, tying the 100 sale to Anil
        // and the 250 sale to Bala.
        int anil = user("DWT Anil", "9000002911");
        int bala = user("DWT Bala", "9000002912");
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":2911,\"AppId\":1,\"BookingTypeName\":\"TakeAway\","
                + "\"BillAmount\":100,\"NetAmount\":100,\"CreatedBy\":" + anil + "}");
        StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":2911,\"AppId\":1,\"BookingTypeName\":\"TakeAway\","
                + "\"BillAmount\":250,\"NetAmount\":250,\"CreatedBy\":" + bala + "}");

        Intent open = new Intent(context, Datewisesalesmain.class).putExtra("key_name", "Advance Pro");
        Datewisesalesmain report = Robolectric.buildActivity(Datewisesalesmain.class, open).setup().get();
        TextView orders = report.findViewById(R.id.totalOrders);
        // Before any user is picked, both sales are counted.
        AppTest.waitFor(() -> "2".contentEquals(orders.getText()));
        // "DWT B" typed: the drop-down shows Bala alone, the first row; a tap on it
        AutoCompleteTextView users = report.findViewById(R.id.userName);
        ArrayAdapter<?> shown = (ArrayAdapter<?>) users.getAdapter();
        // Filtering the adapter directly narrows the entries as typing would, without the popup
        // being shown.
        shown.getFilter().filter("DWT B");
        AppTest.waitFor(() -> shown.getCount() == 1);
        // A plain ListView backed by the filtered adapter serves as the click's parent, so
        // position 0 is Bala, the only filtered entry.
        ListView dropDown = new ListView(report);
        dropDown.setAdapter(shown);
        users.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        AppTest.waitFor(() -> "1".contentEquals(orders.getText()));
        // Only Bala's 250 sale remains.
        assertEquals("₹ 250.0", ((TextView) report.findViewById(R.id.netAmount)).getText().toString());
    }

    @Test
    public void aPickedRangeShowsThePickedDaysInAZoneBehindUtc() throws Exception {
        // The shared helper returns the range field's text after a pick made in a zone behind UTC;
        // the expected text keeps the picked days unshifted.
        assertEquals("01.03.2026 - 05.03.2026", com.example.retailapllication.masters.Offers.OfferTestSupport.rangePickedBehindUtc(Datewisesalesmain.class, R.id.selectFromandTodate, "DATE_PICKER"));
    }

    /**
     * Adds an active Employee user straight into the stub's user table in branch 2911 and returns
     * its generated UserId.
     */
    private static int user(String name, String mobile) {
        return Provision.add(AppTest.server(), "user", "UserId", "{\"UserName\":\"" + name + "\",\"MobileNo\":\"" + mobile
                + "\",\"UserTypeName\":\"Employee\",\"CompId\":1,\"BranchId\":2911,\"AppId\":1,\"ActiveStatus\":\"A\","
                + "\"CreatedBy\":1,\"CreatedDate\":\"2025-01-01T00:00:00\"}").get("UserId").getAsInt();
    }
}
