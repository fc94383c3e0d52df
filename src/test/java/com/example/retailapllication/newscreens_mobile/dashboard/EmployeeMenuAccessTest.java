/*
 * Checks that an employee's phone dashboard filters menu items by the access record posted to the
 * test server. Tax, which has read access, appears under Master, while the Add Product entry,
 * which has only add access, adds nothing, and Sales shows no sections. The user id 701 is saved
 * as the global user id before the activity is built, matching the EmpId of the posted record.
 * Menu rows are found by their title rather than by their position.
 */
package com.example.retailapllication.newscreens_mobile.dashboard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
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

/** The phone menu of an employee lists only the items his access record lets him read. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeMenuAccessTest {

    /**
     * Scans every row of the list by position and compares its appIconTV text using contentEquals,
     * since getText returns a CharSequence. It throws an AssertionError naming the title when no
     * row matches, so a missing menu fails the test with a clear message.
     */
    private static View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = StubCalls.row(list, i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.appIconTV)).getText())) return row;
        }
        throw new AssertionError("no menu " + title);
    }

    @Test
    public void employeeSeesOnlyReadableItems() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.USER_ID_GLOBAl, 701).commit();
        // what the employee-access master saves for him
        StubCalls.post("empAccess", "{\"EmpId\":701,\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"EmpAccessDetails\":["
                + "{\"ConfigName\":\"Tax\",\"ReadAccess\":\"Y\",\"AddAccess\":\"N\",\"UpdateAccess\":\"N\",\"DeleteAccess\":\"N\"},"
                + "{\"ConfigName\":\"Add Product\",\"ReadAccess\":\"N\",\"AddAccess\":\"Y\",\"UpdateAccess\":\"N\",\"DeleteAccess\":\"N\"}]}");
        DashBoardScreenNewMobile menu = Robolectric.buildActivity(DashBoardScreenNewMobile.class).setup().get();
        RecyclerView main = menu.findViewById(R.id.mainMenuIcons);
        // Rows cannot be read before the main list has an adapter, so the test waits for one.
        AppTest.waitFor(() -> main.getAdapter() != null);
        RecyclerView sections = menu.findViewById(R.id.subMenuRecycler);

        // Tapping Master fills the shared sections list with a single section that holds only Tax.
        rowTitled(main, "Master").performClick();
        assertEquals(1, sections.getAdapter().getItemCount());
        RecyclerView items = StubCalls.row(sections, 0).findViewById(R.id.sectionItemsRecycler);
        assertEquals(1, items.getAdapter().getItemCount());
        assertEquals("Tax", ((TextView) StubCalls.row(items, 0).findViewById(R.id.itemTitle)).getText().toString());

        // The same sections list is reused for Sales, and it must now be empty because the record
        // grants no read access there.
        rowTitled(main, "Sales").performClick();
        assertEquals(0, sections.getAdapter().getItemCount());
    }
}
