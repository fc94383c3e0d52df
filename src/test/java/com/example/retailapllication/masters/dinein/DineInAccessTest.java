/*
 * Checks two rules of the dine-in screens. Whether an employee's add button on the table list is
 * enabled depends on the static dine-in access string. On the add form, choosing chair-level
 * service before a chair count is entered shows the all-fields toast at once and opens nothing.
 * The access string is static and shared by all tests, so it is reset after each one.
 */
package com.example.retailapllication.masters.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.utils.CommonConstatnts;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Rules of the dine-in table screens: an employee adds tables only with the "Dine In" add access; chair names need the table's fields first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DineInAccessTest {

    @After
    public void resetAccess() {
        // DINEIN_ACCESS is a static field, so without this reset a value set by one test would
        // carry into the next.
        CommonConstatnts.DINEIN_ACCESS = "Dine In|N|N|N";
    }

    @Test
    public void employeeWithoutAddAccessCannotAddATable() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        // With N in the field after "Dine In" the add button is disabled even though the other two
        // fields are Y; with Y there it is enabled while the others are N.
        CommonConstatnts.DINEIN_ACCESS = "Dine In|N|Y|Y";
        assertFalse(Robolectric.buildActivity(DineInMainActivity.class).setup().get().findViewById(R.id.fab).isEnabled());
        CommonConstatnts.DINEIN_ACCESS = "Dine In|Y|N|N";
        assertTrue(Robolectric.buildActivity(DineInMainActivity.class).setup().get().findViewById(R.id.fab).isEnabled());
    }

    @Test
    public void chairLevelServiceWithoutAChairCountAsksForAllFields() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        // Only the extras the list's add button sends are given, so the form opens in add mode.
        Intent add = new Intent(ApplicationProvider.getApplicationContext(), DineInAdd.class) // as the list's add button opens it
                .putExtra("ProductAdmin", "Admin").putExtra("send", "add");
        DineInAdd form = Robolectric.buildActivity(DineInAdd.class, add).setup().get();
        // the form shows a type once the types are loaded (the first, until another is picked)
        MaterialSpinner type = form.findViewById(R.id.diningType);
        AppTest.waitFor(() -> type.getText().length() > 0);
        ((EditText) form.findViewById(R.id.tableName)).setText("Corner table");
        ((RadioButton) form.findViewById(R.id.yesradio)).setChecked(true);
        // Checking the radio alone, with no chair count and no submit, is enough to raise the
        // toast.
        assertEquals("Please Enter the All Fields !!!", ShadowToast.getTextOfLatestToast());
        // The form must stay open, with no screen started.
        assertEquals(null, Screens.started(form));
    }
}
