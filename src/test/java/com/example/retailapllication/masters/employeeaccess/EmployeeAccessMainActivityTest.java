package com.example.retailapllication.masters.employeeaccess;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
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

/** Job: grant an employee menu access on the tablet (hub "Employee Access"): per menu read / add / update / delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class EmployeeAccessMainActivityTest {

    @Test
    public void theTickedRightsOfAMenuAreStoredForThePickedEmployee() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 803).commit();
        String empId = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":803,\"AppId\":1,\"EmpFirstName\":\"Asha\","
                + "\"EmpLastName\":\"P08\",\"UserId\":8}").get("UniqueId").getAsString();
        EmployeeAccessMainActivity list = Robolectric.buildActivity(EmployeeAccessMainActivity.class, new Intent(context, EmployeeAccessMainActivity.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        list.findViewById(R.id.addnewemployee).performClick();
        EmployeeAccessAdd add = Robolectric.buildActivity(EmployeeAccessAdd.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        AutoCompleteTextView name = add.findViewById(R.id.EmployeeAccessNameOnly);
        AppTest.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 1);
        StubCalls.pick(name, "Asha P08");
        RecyclerView menus = add.findViewById(R.id.recycler);
        AppTest.waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 1);
        View first = StubCalls.row(menus, 0);
        StubCalls.row(menus, 1);
        ((CheckBox) first.findViewById(R.id.Viewselect)).setChecked(true);
        ((CheckBox) first.findViewById(R.id.Addselect)).setChecked(true);
        add.findViewById(R.id.Submitdata).performClick();
        AppTest.waitFor(() -> access(empId) != null);
        JsonArray rights = access(empId).getAsJsonArray("EmpAccessDetails");
        JsonObject menu = rights.get(0).getAsJsonObject();
        assertEquals("Y", menu.get("ReadAccess").getAsString());
        assertEquals("Y", menu.get("AddAccess").getAsString());
        assertEquals("N", menu.get("UpdateAccess").getAsString());
        assertEquals("N", rights.get(1).getAsJsonObject().get("ReadAccess").getAsString());
    }

    private static JsonObject access(String empId) {
        JsonArray rows = StubCalls.get("empAccess?EmpId=" + empId).getAsJsonArray("data");
        return rows.isEmpty() ? null : rows.get(0).getAsJsonObject();
    }
}
