/*
 * Drives the preference screen end to end against the stubbed server. It signs in as Admin, sets
 * the stored branch to 14 and opens PreferenceMainActivity on a 1280 by 800 dp screen. It then
 * adds the Dashboard setting through the popup, reads the saved record back from the server, and
 * opens the screen a second time. The branch id must be written to shared preferences before the
 * activity is built, because the screen's first request and the later Settings query both use it.
 */
package com.example.retailapllication.masters.preferencesettingmaster;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: set the app / login preferences of a branch ("Dashboard" = Y) from the Preference screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class PreferenceMainActivityTest {

    @Test
    public void dashboardPreferenceIsSavedAndListed() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // a branch of its own: the server keeps one preference record per company, branch and app
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 14).commit();
        PreferenceMainActivity screen = Robolectric.buildActivity(PreferenceMainActivity.class).setup().get();
        View add = screen.findViewById(R.id.addButton);
        RecyclerView list = screen.findViewById(R.id.recyclerViewOut);
        // no preference stored yet: the server answers "no data" and the add button shows
        AppTest.waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView settings = popup.findViewById(R.id.recyclerViewIn);
        // The popup's settings load on their own, and a non-empty adapter means row 0 can be read.
        AppTest.waitFor(() -> settings.getAdapter() != null && settings.getAdapter().getItemCount() > 0);
        View row = StubCalls.row(settings, 0);
        assertEquals("Dashboard", ((TextView) row.findViewById(R.id.preference)).getText().toString());
        ((CheckBox) row.findViewById(R.id.action)).setChecked(true);
        popup.findViewById(R.id.submit_btn).performClick();
        // The success toast shows that the insert call has returned, so the server query after it
        // sees the record.
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // Reads the first stored record for company 1, branch 14 and app 1, the same keys the
        // screen saved under.
        JsonObject saved = StubCalls.get("Settings?BranchId=14&CompId=1&AppId=1").getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject setting = saved.getAsJsonArray("SettingDtlDetails").get(0).getAsJsonObject();
        assertEquals("Dashboard", setting.get("SettingIdName").getAsString());
        assertEquals("Y", setting.get("SettingValue").getAsString());

        // the screen reopens itself after the save: the stored preference is listed, and no second one can be added
        PreferenceMainActivity again = Robolectric.buildActivity(PreferenceMainActivity.class).setup().get();
        RecyclerView saved2 = again.findViewById(R.id.recyclerViewOut);
        AppTest.waitFor(() -> saved2.getAdapter() != null && saved2.getAdapter().getItemCount() == 1);
        View listed = StubCalls.row(saved2, 0);
        // A listed row joins the setting's name and value with a dash, here Dashboard and Y.
        assertEquals("Dashboard-Y", ((TextView) listed.findViewById(R.id.preferencename)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.addButton).getVisibility());
    }
}
