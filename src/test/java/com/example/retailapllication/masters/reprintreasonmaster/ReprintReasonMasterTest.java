/*
 * Checks the tablet reprint history screen, opened as the dashboard opens it: two sales are booked
 * for branch 38 and each reprinted with a note. Both must be listed as today's reprints, and
 * typing the second sale's OrderId into the search must leave only its row. reprintedSale books
 * the order first because the rePrint post needs that OrderId. Sign-in and the branch preference
 * are written before the activity is built, because the screen reads them as it loads.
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
import org.robolectric.annotation.Config;

/** Reprint history (tablet home): today's two reprints, narrowed by the search to one bill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ReprintReasonMasterTest {

    /**
     * Books a sale with NetAmount 90, then posts a reprint with reason 1 for it. The note goes in
     * Description, which the row shows in tv_notes. Returns the new OrderId so the test can search
     * for it.
     */
    private static String reprintedSale(String note) {
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":38,\"AppId\":1,\"CreatedBy\":1,\"NetAmount\":90}")
                .get("OrderId").getAsString();
        StubCalls.post("rePrint", "{\"Reason\":1,\"UserId\":1,\"CompId\":1,\"BranchId\":38,\"AppId\":1,\"CreatedBy\":1,"
                + "\"OrderId\":\"" + orderId + "\",\"Description\":\"" + note + "\"}");
        return orderId;
    }

    @Test
    public void searchNarrowsTodaysReprints() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // commit writes the branch synchronously, so the value is stored before the screen is
        // created a few lines on.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 38).commit();
        reprintedSale("paper jam");
        String second = reprintedSale("faded print");

        // the screen takes "today" from android.icu's Calendar, which reads Robolectric's clock: set it to now
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Intent open = new Intent(context, ReprintReasonMaster.class).putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport");
        ReprintReasonMaster screen = Robolectric.buildActivity(ReprintReasonMaster.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list fills asynchronously. Waiting for exactly 2 rows shows that both reprints were
        // counted before any filtering, so the single row that follows comes from the search
        // alone.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() == 2);

        ((TextView) screen.findViewById(R.id.search)).setText(second);
        // No wait follows the text change, so the list is expected to narrow as the search text is
        // set.
        assertEquals(1, list.getAdapter().getItemCount());
        // After narrowing, row 0 must be the second sale, and its note is what identifies it.
        assertEquals("faded print", ((TextView) StubCalls.row(list, 0).findViewById(R.id.tv_notes)).getText().toString());
    }
}
