/*
 * Exercises the payment device access screen under Robolectric at a tablet-sized screen
 * configuration. Each test stores a branch's device configuration and employees through Provision.
 * It then opens the screen for that branch with open, picks drop-down entries with tap and presses
 * Add. Results are read back twice: from the PaymentDeviceAccess records queried by company,
 * branch and app, and from the rows the screen's RecyclerView shows. Each test uses its own branch
 * id, so the per-branch query counts only the records that test created.
 */
package com.example.retailapllication.masters.PaymentDeviceAccess;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.Provision;

/** Job: let an employee use a payment device, picked by its IMEI / serial number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class PaymentDeviceAccessMainTest {

    /**
     * Signs in as Admin and stores the branch id in shared preferences before the activity is
     * built. commit() writes synchronously, so the branch is already stored when setup() runs the
     * screen's creation.
     */
    private PaymentDeviceAccessMain open(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        PaymentDeviceAccessMain screen = Robolectric.buildActivity(PaymentDeviceAccessMain.class).setup().get();
        AutoCompleteTextView imei = screen.findViewById(R.id.EMEINumber);
        AutoCompleteTextView employee = screen.findViewById(R.id.employeenamespinner);
        // tap builds its ListView from the field's current adapter, so both adapters must exist
        // before any pick is made.
        AppTest.waitFor(() -> imei.getAdapter() != null && employee.getAdapter() != null);
        return screen;
    }

    /** The vendor's configuration of the branch's card machine (its one device), and an employee of the branch. */
    private static void deviceAndEmployee(int branch, int deviceId, String imei, String employee, String mobile) {
        // The configuration holds exactly one DeviceConfigDetails entry, whose UniqueId is
        // deviceId. The first test expects the stored assignment's DeviceConfigId to equal that
        // value (61).
        Provision.add(AppTest.server(), "PaymentDeviceConfig", "DeviceConfigId", "{\"AppId\":1,\"CompId\":1,\"BranchId\":" + branch + ","
                + "\"ActiveStatus\":\"A\",\"DeviceConfigDetails\":[{\"UniqueId\":" + deviceId + ",\"IMEI\":\"" + imei + "\"}]}");
        // The user carries the same branch, company and app ids as the device, so both belong to
        // the branch the screen is opened for.
        Provision.add(AppTest.server(), "user", "UserId", "{\"UserName\":\"" + employee + "\",\"MobileNo\":\"" + mobile + "\",\"BranchId\":" + branch + ","
                + "\"CompId\":1,\"AppId\":1,\"UserTypeName\":\"Employee\",\"ActiveStatus\":\"A\"}");
    }

    @Test
    public void deviceIsAssignedToAnEmployee() {
        // the vendor's configuration of the branch's card machine, and a cashier of the branch
        deviceAndEmployee(1406, 61, "862000000000061", "Ravi", "9000001406");
        PaymentDeviceAccessMain screen = open(1406);
        // Branch 1406 has one device and one employee, so position 0 of each drop-down is the only
        // entry.
        tap(screen.findViewById(R.id.EMEINumber), 0);
        tap(screen.findViewById(R.id.employeenamespinner), 0);
        screen.findViewById(R.id.add_btn).performClick();
        // Add's outcome is awaited through the toast text; only after it appears are the stored
        // records and the list checked.
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The query uses the same company, branch and app ids that deviceAndEmployee provisioned.
        JsonArray stored = StubCalls.get("PaymentDeviceAccess?compId=1&branchId=1406&appId=1").getAsJsonArray("data");
        assertEquals(1, stored.size());
        JsonObject access = stored.get(0).getAsJsonObject();
        // 61 is the deviceId passed above, so the assignment points at that configured device.
        assertEquals(61, access.get("DeviceConfigId").getAsInt());
        assertEquals("Ravi", access.get("UserName").getAsString());

        RecyclerView list = screen.findViewById(R.id.recycleview);
        // The list must show exactly one row before row 0 is read for its IMEI and employee name.
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("862000000000061", ((TextView) StubCalls.row(list, 0).findViewById(R.id.IMEINO)).getText().toString());
        assertEquals("Ravi", ((TextView) StubCalls.row(list, 0).findViewById(R.id.Employeename)).getText().toString());
    }

    @Test
    public void aDeviceMustBePickedFirst() {
        // Nothing is provisioned for branch 1407, and no entry is picked before Add is pressed.
        PaymentDeviceAccessMain screen = open(1407);
        screen.findViewById(R.id.add_btn).performClick();
        // String.valueOf turns the CharSequence from getError into text, and a missing error would
        // read "null" and fail the comparison.
        assertEquals("Please Select spinner", String.valueOf(((TextInputLayout) screen.findViewById(R.id.EMEINumberparent)).getError()));
        // No record exists for the branch, so the empty selection was refused before anything was
        // posted.
        assertEquals(0, StubCalls.get("PaymentDeviceAccess?compId=1&branchId=1407&appId=1").getAsJsonArray("data").size());
    }

    @Test
    public void addAgainAfterAnAssignmentNeedsNewPicks() {
        deviceAndEmployee(1408, 63, "862000000000063", "Mohan", "9000001408");
        PaymentDeviceAccessMain screen = open(1408);
        tap(screen.findViewById(R.id.EMEINumber), 0);
        tap(screen.findViewById(R.id.employeenamespinner), 0);
        screen.findViewById(R.id.add_btn).performClick();
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // the fields are emptied: a second Add asks for a device instead of posting the last pair again
        screen.findViewById(R.id.add_btn).performClick();
        // The same error as with nothing picked shows that the fields were emptied after the first
        // save.
        assertEquals("Please Select spinner", String.valueOf(((TextInputLayout) screen.findViewById(R.id.EMEINumberparent)).getError()));
        // The count stays at 1, so the second Add did not post again.
        assertEquals(1, StubCalls.get("PaymentDeviceAccess?compId=1&branchId=1408&appId=1").getAsJsonArray("data").size());
    }

    @Test
    public void theEmployeePickedAfterTypingPartOfANameIsAssigned() {
        deviceAndEmployee(1409, 64, "862000000000064", "Ravi", "9000001409");
        // A second employee in the same branch, so the unfiltered drop-down lists both Ravi and
        // Mohan.
        Provision.add(AppTest.server(), "user", "UserId", "{\"UserName\":\"Mohan\",\"MobileNo\":\"9000002409\",\"BranchId\":1409,"
                + "\"CompId\":1,\"AppId\":1,\"UserTypeName\":\"Employee\",\"ActiveStatus\":\"A\"}");
        PaymentDeviceAccessMain screen = open(1409);
        tap(screen.findViewById(R.id.EMEINumber), 0);
        // typing "Moh" leaves Mohan alone in the drop-down, and the user picks him there
        AutoCompleteTextView employee = screen.findViewById(R.id.employeenamespinner);
        employee.setText("Moh");
        // Setting the text starts the drop-down's filtering. The wait ends only when Mohan is at
        // position 0, so the tap below picks him and not Ravi.
        AppTest.waitFor(() -> employee.getAdapter().getCount() > 0 && "Mohan".equals(employee.getAdapter().getItem(0)));
        tap(employee, 0);
        screen.findViewById(R.id.add_btn).performClick();
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = screen.findViewById(R.id.recycleview);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        JsonArray stored = StubCalls.get("PaymentDeviceAccess?compId=1&branchId=1409&appId=1").getAsJsonArray("data");
        // Every stored record for branch 1409 must name Mohan, which proves that no record was
        // posted for Ravi.
        assertEquals(true, stored.size() > 0);
        for (int i = 0; i < stored.size(); i++) {
            assertEquals("Mohan", stored.get(i).getAsJsonObject().get("UserName").getAsString());
        }
    }

    /** A tap on the drop-down entry at this position. */
    private static void tap(AutoCompleteTextView field, int position) {
        // The throwaway ListView carries the field's adapter, so the listener can look up the item
        // at that position through its parent.
        ListView entries = new ListView(field.getContext());
        entries.setAdapter(field.getAdapter());
        // Calls the field's item-click listener directly, with no row view and an id equal to the
        // position. A field without a listener would throw here.
        field.getOnItemClickListener().onItemClick(entries, null, position, position);
    }
}
