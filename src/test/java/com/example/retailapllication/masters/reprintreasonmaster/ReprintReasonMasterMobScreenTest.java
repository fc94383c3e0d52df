/*
 * Seeds a booking and a reprint for it on the stubbed server in branch 20, then opens
 * ReprintReasonMasterMobScreen and checks that the reprint is listed with its description and
 * order id. A second test passes the screen class, its date-range field and the picker tag to
 * OfferTestSupport.rangePickedBehindUtc, which returns the text the field shows after a pick.
 */
package com.example.retailapllication.masters.reprintreasonmaster;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reprint report (phone dashboard): today's reprint of a bill, as the reprint dialog posts it, is listed. */
@RunWith(RobolectricTestRunner.class)
public class ReprintReasonMasterMobScreenTest {

    @Test
    public void listsTodaysReprint() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 20).commit();
        // The OrderId from the booking's reply ties the reprint to it and is what the row must
        // show as its reference.
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":20,\"AppId\":1,\"CreatedBy\":1,\"NetAmount\":90}")
                .get("OrderId").getAsString();
        // The description sent here, paper jam, is the text the row must show in tv_notes.
        StubCalls.post("rePrint", "{\"Reason\":1,\"UserId\":1,\"CompId\":1,\"BranchId\":20,\"AppId\":1,\"BookingId\":\"20-1\","
                + "\"CreatedBy\":1,\"OrderId\":\"" + orderId + "\",\"Description\":\"paper jam\"}");

        // the screen takes "today" from android.icu's Calendar, which reads Robolectric's clock: set it to now
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Intent open = new Intent(context, ReprintReasonMasterMobScreen.class).putExtra("key_name", "Advance Pro");
        ReprintReasonMasterMobScreen screen = Robolectric.buildActivity(ReprintReasonMasterMobScreen.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Exactly one row is expected, the reprint posted above for today in branch 20.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("paper jam", ((TextView) StubCalls.row(list, 0).findViewById(R.id.tv_notes)).getText().toString());
        assertEquals(orderId, ((TextView) StubCalls.row(list, 0).findViewById(R.id.tvRefNo)).getText().toString());
    }

    @Test
    public void aPickedRangeShowsThePickedDaysInAZoneBehindUtc() throws Exception {
        // The expected text gives each day as day-month-year with dashes and joins start and end
        // with " - ", so the picked days must not shift by one in a zone behind UTC.
        assertEquals("01-03-2026 - 05-03-2026", com.example.retailapllication.masters.Offers.OfferTestSupport.rangePickedBehindUtc(ReprintReasonMasterMobScreen.class, R.id.dateRangeEditText, "DATE_RANGE_PICKER"));
    }
}
