/*
 * Tests the phone employee masters: the access dialog, the shift form ShiftMasterPost and the
 * employee form EmployeeMasterPost. All three are reached from the EmployeeMaster list. setUp
 * signs in as Admin and gives the active network an internet capability. open writes last_menu and
 * last_submenu to dashboard_prefs before building EmployeeMaster, and that stored item decides
 * which list and add action the screen offers. Records are posted and read back through StubCalls
 * on the employee, shift, empAccess and configmaster queries. rowNamed finds a list row by its
 * name text; choose taps a MaterialSpinner drop-down entry by position.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.employeemaster.EmployeeMasterMain;
import com.example.retailapllication.masters.employeemaster.EmployeeMasterPost;
import com.example.retailapllication.masters.shiftmaster.ShiftMasterMainAct;
import com.example.retailapllication.masters.shiftmaster.ShiftMasterPost;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs: grant employees menu access, define work shifts, add employees: the phone menu items
 * "Employee Access", "Shift" and "Add Employee" all open EmployeeMaster, which shows the list of
 * the item the dashboard stored as last_submenu.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeMasterTest {
    /**
     * Set in setUp; used for prefs, intents and the connectivity service.
     */
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // online, as EmployeeMasterPost checks (NetworkConnection) before it sends
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // A capabilities object with NET_CAPABILITY_INTERNET is attached to the active network, so
        // a capability check finds internet.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /** As DashBoardScreenNewMobile does: store the tapped item, then start the screen with key_name. */
    private EmployeeMaster open(String item) {
        // commit writes the prefs synchronously, before the activity is built on the next line.
        context.getSharedPreferences("dashboard_prefs", Context.MODE_PRIVATE).edit()
                .putString("last_menu", "Master").putString("last_submenu", item).commit();
        return Robolectric.buildActivity(EmployeeMaster.class,
                new Intent(context, EmployeeMaster.class).putExtra("key_name", "Advance Pro")).setup().get();
    }

    @Test
    public void accessIsGrantedToThePickedEmployee() {
        // UniqueId of the posted employee is the EmpId used later to query its access record.
        String empId = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"EmpFirstName\":\"Meena\","
                + "\"EmpLastName\":\"Raj\",\"UserId\":7}").get("UniqueId").getAsString();
        EmployeeMaster screen = open("Employee Access");
        screen.findViewById(R.id.addNew).performClick();
        // The add tap on this item opens a dialog instead of a screen, so the dialog is taken from
        // ShadowDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView name = dialog.findViewById(R.id.EmployeeNameAuto);
        // Both the name adapter and the screen's employee data must be loaded before a pick can
        // match.
        AppTest.waitFor(() -> name.getAdapter() != null && !screen.getEmployeeMainData().isEmpty());

        StubCalls.pick(name, "Meena Raj");
        RecyclerView rights = dialog.findViewById(R.id.employeeaccessrec);
        // The rights list is shown once an employee is picked.
        assertEquals(View.VISIBLE, rights.getVisibility());
        // every right of the first menu row ("Product"), none of the others
        ((CheckBox) StubCalls.row(rights, 0).findViewById(R.id.allCheckBox)).performClick();
        dialog.findViewById(R.id.Submitdata).performClick();

        AppTest.waitFor(() -> accessOf(empId) != null);
        // The first details entry has every right ticked ("Y"), while the second stays at "N".
        JsonObject product = accessOf(empId).getAsJsonArray("EmpAccessDetails").get(0).getAsJsonObject();
        assertEquals("Y", product.get("ReadAccess").getAsString());
        assertEquals("Y", product.get("DeleteAccess").getAsString());
        JsonObject customer = accessOf(empId).getAsJsonArray("EmpAccessDetails").get(1).getAsJsonObject();
        assertEquals("N", customer.get("ReadAccess").getAsString());
        // the list now shows the employee
        RecyclerView list = screen.findViewById(R.id.employeeRecyclerview);
        AppTest.waitFor(() -> rowNamed(list, "Meena") >= 0);
    }

    /** Of two employees shown by one name, the rights go to the one picked, and only while the name is its own. */
    @Test
    public void accessIsGrantedToThePickedNamesake() {
        String last = "Twin" + System.nanoTime() % 1000000;
        String employee = "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"EmpFirstName\":\"Asha\",\"EmpLastName\":\"" + last + "\",\"UserId\":8}";
        // The same JSON posted twice gives two employees with one name but different UniqueIds.
        String first = StubCalls.post("employee", employee).get("UniqueId").getAsString();
        String second = StubCalls.post("employee", employee).get("UniqueId").getAsString();
        EmployeeMaster screen = open("Employee Access");
        screen.findViewById(R.id.addNew).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView name = dialog.findViewById(R.id.EmployeeNameAuto);
        AppTest.waitFor(() -> name.getAdapter() != null && !screen.getEmployeeMainData().isEmpty());

        // a name edited after the pick no longer passes for the employee picked
        StubCalls.pick(name, "Asha " + last);
        // setText with false changes the text without filtering, so no drop-down entry is picked
        // again.
        name.setText("Ravi", false);
        dialog.findViewById(R.id.Submitdata).performClick();
        // A pick whose name was edited away gets a different error from having no pick at all.
        assertEquals("Please Select correct Employee Name",
                String.valueOf(((TextInputLayout) dialog.findViewById(R.id.parentEmployeeNameAuto)).getError()));

        StubCalls.pick(name, "Asha " + last);
        dialog.findViewById(R.id.Submitdata).performClick();
        // Waits for either record, so that rights saved to the wrong namesake are caught by the
        // asserts below.
        AppTest.waitFor(() -> accessOf(first) != null || accessOf(second) != null);
        assertNotNull(accessOf(first));
        assertNull(accessOf(second));
    }

    @Test
    public void aTypedNameWithoutAPickIsRefused() {
        EmployeeMaster screen = open("Employee Access");
        screen.findViewById(R.id.addNew).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submit with nothing picked: the error is shown and the dialog stays open.
        dialog.findViewById(R.id.Submitdata).performClick();
        assertEquals("Please Select Employee Name",
                String.valueOf(((TextInputLayout) dialog.findViewById(R.id.parentEmployeeNameAuto)).getError()));
        assertEquals(true, dialog.isShowing());
    }

    @Test
    public void shiftIsAddedListedInTwelveHourTimeAndDeactivated() {
        EmployeeMaster screen = open("Shift");
        // On the Shift item, addNew starts ShiftMasterPost.
        screen.findViewById(R.id.addNew).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShiftMasterPost.class.getName(), add.getComponent().getClassName());
        ShiftMasterPost form = Robolectric.buildActivity(ShiftMasterPost.class, add).setup().get();
        type(form, R.id.shiftname, "Night shift");
        // Times are typed in 12-hour form and stored in 24-hour form: 9:00 PM becomes 21:00:00 and
        // 11:30 PM becomes 23:30:00.
        type(form, R.id.startTime, "9:00 PM");
        type(form, R.id.endTime, "11:30 PM");
        type(form, R.id.breakStartTime, "10:00 PM");
        type(form, R.id.breakEndTime, "10:15 PM");
        type(form, R.id.gracePeriod, "10");
        form.findViewById(R.id.submit).performClick();
        Screens.waitForStart(form, ShiftMasterMainAct.class);
        JsonObject shift = shiftNamed("Night shift");
        assertEquals("21:00:00", shift.get("StartTime").getAsString());
        assertEquals("23:30:00", shift.get("EndTime").getAsString());

        EmployeeMaster again = open("Shift");
        RecyclerView list = again.findViewById(R.id.employeeRecyclerview);
        AppTest.waitFor(() -> rowNamed(list, "Night shift") >= 0);
        View row = rowAt(list, rowNamed(list, "Night shift"));
        // The list shows the start time in 12-hour form again.
        assertEquals("9:00 PM", ((TextView) row.findViewById(R.id.startTime)).getText().toString());
        row.findViewById(R.id.deleteDtl).performClick();
        // Delete asks for confirmation; the positive button sends it, and the shift's ActiveStatus
        // becomes "D".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitFor(() -> "D".equals(shiftNamed("Night shift").get("ActiveStatus").getAsString()));
    }

    @Test
    public void shiftWithoutANameIsNotSent() {
        // Built directly with send=add; only a start time is typed and the name is left empty.
        ShiftMasterPost form = Robolectric.buildActivity(ShiftMasterPost.class,
                new Intent(context, ShiftMasterPost.class).putExtra("send", "add")).setup().get();
        type(form, R.id.startTime, "9:00 AM");
        form.findViewById(R.id.submit).performClick();
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void employeeIsAddedFromTheAddEmployeeItem() {
        // A shift posted up front so that the form's shift spinner has an entry to choose.
        StubCalls.post("shift", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ShiftName\":\"General shift\","
                + "\"StartTime\":\"09:00:00\",\"EndTime\":\"18:00:00\"}");
        EmployeeMaster screen = open("Add Employee");
        screen.findViewById(R.id.addNew).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        // The Add Employee item starts the form with SEND "ADD".
        assertEquals("ADD", add.getStringExtra("SEND"));
        EmployeeMasterPost form = Robolectric.buildActivity(EmployeeMasterPost.class, add).setup().get();
        MaterialSpinner type = form.findViewById(R.id.emptype_spin);
        AppTest.waitFor(() -> ((TextView) form.findViewById(R.id.userName)).length() > 0 && type.getItems() != null
                && type.getItems().size() > 1
                // a type picked before the designations and departments have come in has none to offer
                && !((java.util.List<?>) ReflectionHelpers.getField(form, "itemNameIdList1")).isEmpty()
                && !((java.util.List<?>) ReflectionHelpers.getField(form, "itemNameIdList2")).isEmpty());
        // The first type and the first department are chosen.
        choose(type, 0);
        choose(form.findViewById(R.id.department), 0);
        MaterialSpinner shift = form.findViewById(R.id.Shift_Spin);
        AppTest.waitFor(() -> shift.getItems() != null && !shift.getItems().isEmpty());
        choose(shift, 0);
        // The shown shift text is kept to compare with the stored ShiftName.
        String chosenShift = shift.getText().toString();
        type(form, R.id.firstname, "Kavin");
        type(form, R.id.lastname, "Raman");
        type(form, R.id.selectdate, "01-02-2025");
        type(form, R.id.addressline1, "2 Lake Road");
        type(form, R.id.zipcode, "600001");
        // the pincode look-up fills the city (the map is not needed)
        AppTest.waitFor(() -> "Chennai".equals(((TextView) form.findViewById(R.id.city)).getText().toString()));
        form.findViewById(R.id.submit).performClick();
        Screens.waitForStart(form, EmployeeMasterMain.class);
        JsonObject saved = null;
        for (JsonElement e : StubCalls.get("employee?CompId=1&BranchId=1").getAsJsonArray("data")) {
            // String.valueOf on the JsonElement gives quoted JSON text, or "null" when the field
            // is absent, and the quotes are stripped before comparing; the last match is kept.
            if ("Raman".equals(String.valueOf(e.getAsJsonObject().get("EmpLastName")).replace("\"", ""))) saved = e.getAsJsonObject();
        }
        assertNotNull(saved);
        assertEquals("Chennai", saved.get("City").getAsString());
        assertEquals(chosenShift, saved.get("ShiftName").getAsString());
    }

    @Test
    public void employeeEditKeepsItsTypeAndSaves() {
        // ShiftId of the posted shift is put into the employee record as EmpShiftId.
        String shift = StubCalls.post("shift", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ShiftName\":\"Afternoon shift\","
                + "\"StartTime\":\"13:00:00\",\"EndTime\":\"22:00:00\",\"GracePeriod\":10}").get("ShiftId").getAsString();
        // Type, designation and department are ConfigIds looked up by name through config.
        StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"UserId\":1,\"EmpFirstName\":\"Tara\",\"EmpLastName\":\"Iyer\","
                + "\"MobileNo\":\"9000000031\",\"EmpType\":" + config("Chef") + ",\"EmpDesig\":" + config("Staff") + ",\"EmpDept\":" + config("Kitchen")
                + ",\"EmpShiftId\":" + shift + ",\"EmpDOJ\":\"2025-02-01\",\"MobileAppAccess\":\"N\",\"Address1\":\"3 Hill Road\",\"Address2\":\"\","
                + "\"Zip\":\"600001\",\"City\":\"Chennai\",\"Dist\":\"Chennai\",\"State\":\"Tamil Nadu\"}");
        EmployeeMaster screen = open("Add Employee");
        RecyclerView list = screen.findViewById(R.id.employeeRecyclerview);
        AppTest.waitFor(() -> rowNamed(list, "Tara Iyer") >= 0);
        rowAt(list, rowNamed(list, "Tara Iyer")).findViewById(R.id.edit_icon).performClick();
        EmployeeMasterPost form = Robolectric.buildActivity(EmployeeMasterPost.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        MaterialSpinner type = form.findViewById(R.id.emptype_spin);
        // the users' answer fills the type list; the record's type stays shown
        AppTest.waitFor(() -> ((TextView) form.findViewById(R.id.userName)).length() > 0 && !type.getItems().isEmpty()
                && ((TextView) form.findViewById(R.id.department)).length() > 0);
        // After the loads, the type spinner still shows the record's type.
        assertEquals("Chef", type.getText().toString());
        type(form, R.id.lastname, "Menon");
        form.findViewById(R.id.submit).performClick();
        Screens.waitForStart(form, EmployeeMasterMain.class);
        JsonObject saved = null;
        // The last record that the query returns is taken as the saved one.
        for (JsonElement e : StubCalls.get("employee?CompId=1&BranchId=1&EmpFirstName=Tara").getAsJsonArray("data")) saved = e.getAsJsonObject();
        assertEquals("Menon", saved.get("EmpLastName").getAsString());
        // Saving the edit keeps the EmpType id unchanged.
        assertEquals(config("Chef"), saved.get("EmpType").getAsInt());
    }

    @Test
    public void employeeEditKeepsItsJoiningDateAndSavesThePickedDesignation() {
        // A last name of this run's own, so the employee query below finds only this record.
        String last = "P" + System.nanoTime() % 1000000;
        String shift = StubCalls.post("shift", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ShiftName\":\"Second shift\","
                + "\"StartTime\":\"13:00:00\",\"EndTime\":\"22:00:00\",\"GracePeriod\":10}").get("ShiftId").getAsString();
        StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"UserId\":1,\"EmpFirstName\":\"Uma\",\"EmpLastName\":\"" + last + "\","
                + "\"MobileNo\":\"9000000057\",\"EmpType\":" + config("Cashier") + ",\"EmpDesig\":" + config("Manager") + ",\"EmpDept\":" + config("Kitchen")
                + ",\"EmpShiftId\":" + shift + ",\"EmpDOJ\":\"2024-03-05\",\"MobileAppAccess\":\"N\",\"Address1\":\"5 Bay Road\",\"Address2\":\"\","
                + "\"Zip\":\"600001\",\"City\":\"Chennai\",\"Dist\":\"Chennai\",\"State\":\"Tamil Nadu\"}");
        EmployeeMaster screen = open("Add Employee");
        RecyclerView list = screen.findViewById(R.id.employeeRecyclerview);
        AppTest.waitFor(() -> rowNamed(list, "Uma " + last) >= 0);
        rowAt(list, rowNamed(list, "Uma " + last)).findViewById(R.id.edit_icon).performClick();
        EmployeeMasterPost form = Robolectric.buildActivity(EmployeeMasterPost.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        MaterialSpinner designation = form.findViewById(R.id.emp_designation_spin);
        AppTest.waitFor(() -> ((TextView) form.findViewById(R.id.userName)).length() > 0
                && ((TextView) form.findViewById(R.id.department)).length() > 0
                && !((java.util.List<?>) ReflectionHelpers.getField(form, "itemNameIdList1")).isEmpty());

        // the drop-down leaves out the entry at the spinner's selected index
        int staff = designation.getItems().indexOf("Staff");
        // If the selected index is 0 and Staff is at index 1, the drop-down lists Staff first, so
        // position 0 is tapped; an index below the selection is unchanged.
        choose(designation, staff > designation.getSelectedIndex() ? staff - 1 : staff);
        assertEquals("Staff", designation.getText().toString());
        form.findViewById(R.id.submit).performClick();
        Screens.waitForStart(form, EmployeeMasterMain.class);
        JsonObject saved = null;
        for (JsonElement e : StubCalls.get("employee?CompId=1&BranchId=1&EmpLastName=" + last).getAsJsonArray("data")) saved = e.getAsJsonObject();
        assertEquals(config("Staff"), saved.get("EmpDesig").getAsInt());
        // Only the first ten characters, the date part, are compared, so any time part after them
        // is ignored.
        assertEquals("2024-03-05", saved.get("EmpDOJ").getAsString().substring(0, 10));
    }

    private static int config(String name) {
        // The ConfigId of the first configmaster record with this name.
        return StubCalls.get("configmaster?ConfigName=" + name).getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A tap on the entry at this position of the spinner's drop-down list. */
    private static void choose(MaterialSpinner spinner, int position) {
        // Clicks the drop-down's list view at this position with no view, passing the position as
        // the id too.
        spinner.getListView().performItemClick(null, position, position);
    }

    private static JsonObject accessOf(String empId) {
        // The first access record for this employee, or null when there is none.
        for (JsonElement e : StubCalls.get("empAccess?EmpId=" + empId).getAsJsonArray("data")) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject shiftNamed(String name) {
        for (JsonElement e : StubCalls.get("shift?AppId=1&CompId=1&BranchId=1").getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("ShiftName").getAsString())) return e.getAsJsonObject();
        }
        // Throws when no shift has this name.
        throw new AssertionError("no shift " + name);
    }

    private static View rowAt(RecyclerView list, int position) {
        // Scrolls first so the row at this position is laid out before it is read.
        list.scrollToPosition(position);
        return StubCalls.row(list, position);
    }

    /** Position of the first row whose name text contains the given text, or -1. */
    private static int rowNamed(RecyclerView list, String text) {
        if (list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The name view is looked up under employeeName, then employeename, then name; the
            // first id the row has is used.
            View row = rowAt(list, i);
            TextView name = row.findViewById(R.id.employeeName);
            if (name == null) name = row.findViewById(R.id.employeename);
            if (name == null) name = row.findViewById(R.id.name);
            if (name.getText().toString().contains(text)) return i;
        }
        return -1;
    }
}
