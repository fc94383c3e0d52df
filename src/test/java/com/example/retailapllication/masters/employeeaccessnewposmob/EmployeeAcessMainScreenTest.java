/*
 * Drives the add dialog of the Employee Access screen at a tablet size, against the stub server
 * behind StubCalls. Two employees sharing a first name are seeded in one branch. The test waits
 * for the dialog's name and menu lists to load and checks that a name typed over a pick is
 * refused. It then submits a clean pick and reads back through access which employee got the rows.
 */
package com.example.retailapllication.masters.employeeaccessnewposmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job: grant an employee menu access from the tablet hub's "Employee Access (new)" (its add dialog). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class EmployeeAcessMainScreenTest {

    /** Of two employees shown by one name, the rights go to the one picked, and only while the name is its own. */
    @Test
    public void theRightsGoToTheNamesakePicked() {
        Context context = ApplicationProvider.getApplicationContext();
        int branch = AppTest.fresh(1465000);
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // Posted twice with identical fields, this gives two employees that differ only in the
        // UniqueId the server returns.
        String employee = "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"EmpFirstName\":\"Asha\",\"UserId\":8}";
        String first = StubCalls.post("employee", employee).get("UniqueId").getAsString();
        String second = StubCalls.post("employee", employee).get("UniqueId").getAsString();
        EmployeeAcessMainScreen screen = Robolectric.buildActivity(EmployeeAcessMainScreen.class).setup().get();
        screen.findViewById(R.id.addNew).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView name = dialog.findViewById(R.id.EmployeeNameAuto);
        RecyclerView menus = dialog.findViewById(R.id.employeeaccessrec);
        // Both lists load asynchronously, so nothing is picked until the name list holds exactly
        // the two namesakes and the menu list has at least one row.
        AppTest.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 2
                && menus.getAdapter() != null && menus.getAdapter().getItemCount() > 0);

        // a name edited after the pick no longer passes for the employee picked
        name.setText(String.valueOf(name.getAdapter().getItem(0)), false);
        // Calls the listener directly with position 0, standing in for a tap on the first
        // suggestion.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Passing false sets the text without filtering, so no dropdown opens while the name moves
        // away from the pick.
        name.setText("Ravi", false);
        dialog.findViewById(R.id.Submitdata).performClick();
        assertEquals("Please Select correct Employee Name",
                String.valueOf(((TextInputLayout) dialog.findViewById(R.id.parentEmployeeNameAuto)).getError()));

        name.setText(String.valueOf(name.getAdapter().getItem(0)), false);
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        dialog.findViewById(R.id.Submitdata).performClick();
        // Waits for either employee's rows, so that if the wrong one receives them the asserts
        // below fail instead of the wait timing out.
        AppTest.waitFor(() -> access(first) != null || access(second) != null);
        assertNotNull(access(first));
        assertNull(access(second));
    }

    /**
     * Returns the first access row stored for the employee, or null when the stub server has none.
     */
    private static JsonObject access(String empId) {
        JsonArray rows = StubCalls.get("empAccess?EmpId=" + empId).getAsJsonArray("data");
        return rows.isEmpty() ? null : rows.get(0).getAsJsonObject();
    }
}
