/*
 * Covers employee menu access on both the tablet pages and the phone pages. Employees and existing
 * access are posted through StubCalls.post. The screens are then driven from their list's add or
 * edit button to pick an employee, tick menu rights and submit. Results are read back through
 * access(), which returns the first empAccess record stored for an employee id, or null. Most
 * tests first set the current branch in shared preferences with signInOnBranch. They use a branch
 * number distinct from other runs, so the employee drop-down holds exactly the employees the test
 * created. Helpers build the tablet add page, optionally with an employee already picked, and
 * build the phone list from the phone home tile.
 */
package com.example.retailapllication.masters.employeeaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob.EmployeeAccessMob;
import com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob.EmployeeAccessMobAdd;
import com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob.EmployeeEditMob;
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

/** Job: grant an employee menu access (tablet hub "Employee Access"; the phone's own list, add and edit pages): per menu read / add / update / delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class EmployeeAccessMainActivityTest {

    @Test
    public void theTickedRightsOfAMenuAreStoredForThePickedEmployee() {
        Context context = ApplicationProvider.getApplicationContext();
        // Branch 803 is fixed here, unlike the other tests, so its drop-down is expected to hold
        // only the one employee this test posts.
        signInOnBranch(context, 803);
        String empId = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":803,\"AppId\":1,\"EmpFirstName\":\"Asha\","
                + "\"EmpLastName\":\"Rao\",\"UserId\":8}").get("UniqueId").getAsString();
        EmployeeAccessAdd add = addPageFor(context, "Asha Rao");
        RecyclerView menus = add.findViewById(R.id.recycler);
        // Rows 0 and 1 are both fetched, so that the second menu's row exists and its untouched
        // boxes are part of what gets submitted.
        View first = StubCalls.row(menus, 0);
        StubCalls.row(menus, 1);
        ((CheckBox) first.findViewById(R.id.Viewselect)).setChecked(true);
        ((CheckBox) first.findViewById(R.id.Addselect)).setChecked(true);
        add.findViewById(R.id.Submitdata).performClick();
        AppTest.waitFor(() -> access(empId) != null);
        // The first detail entry is the ticked menu, with read and add set to Y and update set to
        // N. The second menu's read stays N, which shows unticked boxes are sent as N.
        JsonArray rights = access(empId).getAsJsonArray("EmpAccessDetails");
        JsonObject menu = rights.get(0).getAsJsonObject();
        assertEquals("Y", menu.get("ReadAccess").getAsString());
        assertEquals("Y", menu.get("AddAccess").getAsString());
        assertEquals("N", menu.get("UpdateAccess").getAsString());
        assertEquals("N", rights.get(1).getAsJsonObject().get("ReadAccess").getAsString());
    }

    /** Tablet: of two employees of the same name, the one picked last gets the ticked rights, one row a menu; the other none. */
    @Test
    public void theRightsGoToTheNamesakePickedLastOnceAMenu() {
        Context context = ApplicationProvider.getApplicationContext();
        // The branch is made unique per run, for example with a remainder of 123 it becomes
        // 8580123, so the drop-down count of two can only hold these two namesakes.
        int branch = 8580000 + (int) (System.nanoTime() % 99999);
        signInOnBranch(context, branch);
        String employee = "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"EmpFirstName\":\"Asha\",\"EmpLastName\":\"Nair\",\"UserId\":8}";
        // The same JSON is posted twice, which gives two employees with identical names but
        // different UniqueIds.
        String first = StubCalls.post("employee", employee).get("UniqueId").getAsString();
        String second = StubCalls.post("employee", employee).get("UniqueId").getAsString();
        EmployeeAccessAdd add = addPage(context);
        AutoCompleteTextView name = add.findViewById(R.id.EmployeeAccessNameOnly);
        AppTest.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 2);
        RecyclerView menus = add.findViewById(R.id.recycler);

        // StubCalls.pick would choose by name, and both entries share it, so the pick is made by
        // position instead.
        pickAt(name, 0);
        AppTest.waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 1);
        // The first pick's adapter is kept so the wait after the second pick can tell when the
        // menu list has been rebuilt for the other employee.
        RecyclerView.Adapter<?> firstRows = menus.getAdapter();
        // Row 0 of the first pick's menus is fetched before switching, so the first listing has
        // bound rows that the second pick must replace.
        StubCalls.row(menus, 0);
        pickAt(name, 1);
        AppTest.waitFor(() -> menus.getAdapter() != firstRows);
        ((CheckBox) StubCalls.row(menus, 0).findViewById(R.id.Addselect)).setChecked(true);
        add.findViewById(R.id.Submitdata).performClick();
        Screens.waitForStart(add, EmployeeAccessMainActivity.class);
        // The check waits for either employee, so that storing under the wrong one still ends the
        // wait and then fails the asserts that follow.
        AppTest.waitFor(() -> access(first) != null || access(second) != null);
        assertNull(access(first));
        JsonArray rights = access(second).getAsJsonArray("EmpAccessDetails");
        java.util.Set<String> menuIds = new java.util.HashSet<>();
        // HashSet.add returns false for a MenuId already seen, so every menu must appear only
        // once, and the failure message shows the whole array.
        for (int i = 0; i < rights.size(); i++) assertTrue(rights.toString(), menuIds.add(rights.get(i).getAsJsonObject().get("MenuId").getAsString()));
        assertEquals("Y", rights.get(0).getAsJsonObject().get("AddAccess").getAsString());
    }

    /** Tablet: a name typed over the picked one is refused as invalid, and no rights are stored for the employee picked before. */
    @Test
    public void aNameChangedAfterThePickIsRefused() {
        Context context = ApplicationProvider.getApplicationContext();
        int branch = AppTest.fresh(1405000);
        signInOnBranch(context, branch);
        String empId = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"EmpFirstName\":\"Asha\","
                + "\"EmpLastName\":\"Reddy\",\"UserId\":8}").get("UniqueId").getAsString();
        EmployeeAccessAdd add = addPageFor(context, "Asha Reddy");
        ((CheckBox) StubCalls.row(add.findViewById(R.id.recycler), 0).findViewById(R.id.Addselect)).setChecked(true);
        ((AutoCompleteTextView) add.findViewById(R.id.EmployeeAccessNameOnly)).setText("Bala Reddy", false);
        add.findViewById(R.id.Submitdata).performClick();
        AppTest.waitFor(() -> Screens.texts(add, false).contains("Employee Access Name is Invalid"));
        // The first employee, whose pick came before the text was changed, must get no record at
        // all.
        assertNull(access(empId));
    }

    /** The tablet add page, opened from the access list, with this employee picked and the menus listed. */
    private static EmployeeAccessAdd addPageFor(Context context, String employee) {
        EmployeeAccessAdd add = addPage(context);
        AutoCompleteTextView name = add.findViewById(R.id.EmployeeAccessNameOnly);
        // The drop-down is expected to hold exactly one entry, so this only suits a branch where
        // the one posted employee is the only one.
        AppTest.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 1);
        StubCalls.pick(name, employee);
        RecyclerView menus = add.findViewById(R.id.recycler);
        // More than one menu row is awaited, because callers reach for rows 0 and 1.
        AppTest.waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 1);
        return add;
    }

    /** The tablet add page, opened from the access list's add button. */
    private static EmployeeAccessAdd addPage(Context context) {
        EmployeeAccessMainActivity list = Robolectric.buildActivity(EmployeeAccessMainActivity.class, new Intent(context, EmployeeAccessMainActivity.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        list.findViewById(R.id.addnewemployee).performClick();
        // The add page is built from the intent the list's add button started, not from a fresh
        // intent.
        return Robolectric.buildActivity(EmployeeAccessAdd.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Signs the admin in with this branch as the current one. */
    private static void signInOnBranch(Context context, int branch) {
        AppTest.signIn(context, "Admin");
        // commit() writes the branch synchronously, so the screens built next read the new value.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
    }

    /** The drop-down entry at this position picked as a tap on it would (StubCalls.pick, by position: the names are alike). */
    private static void pickAt(AutoCompleteTextView field, int position) {
        // The text is set first without filtering, as a tap would leave it, and then the
        // item-click listener is called directly.
        field.setText(String.valueOf(field.getAdapter().getItem(position)), false);
        // A ListView with the same adapter stands in for the popup, so the listener can look up
        // the item through the parent it receives.
        android.widget.ListView shown = new android.widget.ListView(field.getContext());
        shown.setAdapter(field.getAdapter());
        // The row view is null and the id equals the position, so this needs the field to already
        // have an item-click listener set.
        field.getOnItemClickListener().onItemClick(shown, null, position, position);
    }

    /** Tablet: the edit page saves the rights of the employee it opened for; a tap on its name field offers no other employee to save them under. */
    @Test
    public void editSavesTheRightsOfTheEmployeeItOpened() {
        Context context = ApplicationProvider.getApplicationContext();
        // A fresh branch per run keeps the list to this test's single access record and its
        // drop-down to the two employees posted here.
        int branch = 8570000 + (int) (System.nanoTime() % 99999);
        signInOnBranch(context, branch);
        String asha = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"EmpFirstName\":\"Asha\","
                + "\"EmpLastName\":\"Iyer\",\"UserId\":8}").get("UniqueId").getAsString();
        String bala = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"EmpFirstName\":\"Bala\","
                + "\"EmpLastName\":\"Iyer\",\"UserId\":9}").get("UniqueId").getAsString();
        // Access exists only for the first employee, with one menu at read only, so the edit page
        // opens with a single rights row.
        StubCalls.post("empAccess", "{\"EmpId\":\"" + asha + "\",\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,"
                + "\"EmpAccessDetails\":[{\"MenuId\":1,\"ReadAccess\":\"Y\",\"AddAccess\":\"N\",\"UpdateAccess\":\"N\",\"DeleteAccess\":\"N\"}]}");
        EmployeeAccessMainActivity list = Robolectric.buildActivity(EmployeeAccessMainActivity.class, new Intent(context, EmployeeAccessMainActivity.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        RecyclerView employees = list.findViewById(R.id.recycler);
        AppTest.waitFor(() -> employees.getAdapter() != null && employees.getAdapter().getItemCount() == 1);
        StubCalls.row(employees, 0).findViewById(R.id.edit).performClick();
        EditEmployeeAccess edit = Robolectric.buildActivity(EditEmployeeAccess.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        AutoCompleteTextView name = edit.findViewById(R.id.EmployeeAccessNameOnly);
        RecyclerView rights = edit.findViewById(R.id.recycler);
        AppTest.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 2
                && rights.getAdapter() != null && rights.getAdapter().getItemCount() == 1);

        // a tap on the name, and the other employee picked should the tap open the drop-down
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        name.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling the main looper lets any popup the tap posts actually show before isPopupShowing
        // is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (name.isPopupShowing()) StubCalls.pick(name, "Bala Iyer");
        ((CheckBox) StubCalls.row(rights, 0).findViewById(R.id.Addselect)).setChecked(true);
        edit.findViewById(R.id.updatdata).performClick();
        Screens.waitForStart(edit, EmployeeAccessMainActivity.class);
        // Add is set to Y on the single stored menu of the first employee, and the second employee
        // has no record at all.
        assertEquals("Y", access(asha).getAsJsonArray("EmpAccessDetails").get(0).getAsJsonObject().get("AddAccess").getAsString());
        assertNull(access(bala));
    }

    /**
     * Phone: access granted on the add page opens for edit from the list (the signed-in company, branch and app)
     * with its employee's name and rights; Update stores the edited rights; the access is recorded as created and
     * updated by the signed-in user.
     */
    @Test
    public void phoneAccessOpensForEditWithItsRightsAndUpdateStoresThem() {
        Context context = ApplicationProvider.getApplicationContext();
        // AppTest.fresh supplies the branch here, and the flow only works if the one posted
        // employee is the single entry in the drop-down and row 0 of the list afterwards.
        int branch = AppTest.fresh(1671000);
        signInOnBranch(context, branch);
        String empId = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"EmpFirstName\":\"Ravi\","
                + "\"EmpLastName\":\"Menon\",\"UserId\":9}").get("UniqueId").getAsString();
        EmployeeAccessMob list = phoneList();
        list.findViewById(R.id.addnewemployee).performClick();
        EmployeeAccessMobAdd add = Robolectric.buildActivity(EmployeeAccessMobAdd.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        AutoCompleteTextView name = add.findViewById(R.id.EmployeeAccessNameOnly);
        AppTest.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 1);
        StubCalls.pick(name, "Ravi Menon");
        RecyclerView menus = add.findViewById(R.id.recycler);
        AppTest.waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 1);
        ((CheckBox) StubCalls.row(menus, 0).findViewById(R.id.Addselect)).setChecked(true);
        add.findViewById(R.id.Submitdata).performClick();
        // The intent the add page starts is kept so that the reopened list is built from it.
        Intent saved = Screens.waitForStart(add, EmployeeAccessMob.class);
        AppTest.waitFor(() -> access(empId) != null);
        // The CreatedBy stored on the new record is 1.
        assertEquals("1", access(empId).get("CreatedBy").getAsString());

        EmployeeAccessMob again = Robolectric.buildActivity(EmployeeAccessMob.class, saved).setup().get();
        RecyclerView employees = again.findViewById(R.id.recycler);
        AppTest.waitFor(() -> employees.getAdapter() != null);
        StubCalls.row(employees, 0).findViewById(R.id.Edit).performClick();
        EmployeeEditMob edit = Robolectric.buildActivity(EmployeeEditMob.class, Shadows.shadowOf(again).getNextStartedActivity()).setup().get();
        // The phone edit page fills the name field with the first name only, not the first and
        // last name.
        assertEquals("Ravi", ((AutoCompleteTextView) edit.findViewById(R.id.EmployeeAccessNameOnly)).getText().toString());
        RecyclerView rights = edit.findViewById(R.id.recycler);
        AppTest.waitFor(() -> rights.getAdapter() != null && rights.getAdapter().getItemCount() > 1);
        View first = StubCalls.row(rights, 0);
        // The edit page reloads the stored rights: Add ticked on the add page comes back checked,
        // and View comes back unchecked.
        assertTrue(((CheckBox) first.findViewById(R.id.Addselect)).isChecked());
        assertFalse(((CheckBox) first.findViewById(R.id.Viewselect)).isChecked());

        ((CheckBox) first.findViewById(R.id.Editselect)).setChecked(true);
        edit.findViewById(R.id.updatdata).performClick();
        // The wait is on UpdateAccess turning Y, because the record already exists, so its
        // presence alone would not show the update.
        AppTest.waitFor(() -> "Y".equals(access(empId).getAsJsonArray("EmpAccessDetails").get(0).getAsJsonObject().get("UpdateAccess").getAsString()));
        JsonObject menu = access(empId).getAsJsonArray("EmpAccessDetails").get(0).getAsJsonObject();
        // Boxes left alone on the edit page keep their stored values, Add at Y and Read at N.
        assertEquals("Y", menu.get("AddAccess").getAsString());
        assertEquals("N", menu.get("ReadAccess").getAsString());
        assertEquals("1", access(empId).get("UpdatedBy").getAsString());
    }

    /** Phone: Submit on the add page with no employee picked says so (its snackbar) and stays. */
    @Test
    public void phoneAddWithNoEmployeeSaysSo() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        EmployeeAccessMob list = phoneList();
        list.findViewById(R.id.addnewemployee).performClick();
        EmployeeAccessMobAdd add = Robolectric.buildActivity(EmployeeAccessMobAdd.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        // Submit is pressed without any pick, so the page must refuse it before saving anything.
        add.findViewById(R.id.Submitdata).performClick();
        AppTest.waitFor(() -> Screens.texts(add, false).contains("Employee Access Name is not Mentioned!"));
        // No activity was started, so the page stays open instead of returning to the list.
        assertNull(Shadows.shadowOf(add).getNextStartedActivity());
    }

    /** The phone access list as the phone home's "Employee Access" tile opens it. */
    private static EmployeeAccessMob phoneList() {
        // The phone home is built with no extras, and the list is reached by tapping the tile
        // labelled with its name in the utilities list.
        DashboardScreenMobile home = Robolectric.buildActivity(DashboardScreenMobile.class).setup().get();
        MastersTestSupport.tile(home.findViewById(R.id.utilitiesRecyclerview), "Employee Access").performClick();
        return Robolectric.buildActivity(EmployeeAccessMob.class, Screens.waitForStart(home, EmployeeAccessMob.class)).setup().get();
    }

    private static JsonObject access(String empId) {
        // Rows are looked up by employee id, and only the first is returned, or null when the data
        // array is empty.
        JsonArray rows = StubCalls.get("empAccess?EmpId=" + empId).getAsJsonArray("data");
        return rows.isEmpty() ? null : rows.get(0).getAsJsonObject();
    }
}
