/*
 * Edits a stored preference record through the preference form and checks what the server holds
 * afterwards. The test seeds a settings record for a fresh branch through StubCalls, then starts
 * the form in edit mode with that record's key, application, preference name and old comment as
 * extras. It retypes the comment, clicks the Y choice and submits, then reads the branch's
 * settings back. The branch and user id must go into shared preferences before the form is built,
 * because the saved record is checked against them.
 */
package com.example.retailapllication.masters.preferencesettingmaster;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/** Job: edit a branch's preference record on the preference form (started directly: nothing in the program opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class AddPreferenceTest {

    @Test
    public void updateChangesTheEditedRecordAsTheSignedInUser() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // AppTest.fresh gives a branch number not used by earlier runs, so the Settings query
        // below finds only this test's record and get(0) is that record.
        int branch = AppTest.fresh(1422000);
        // User id 5 differs from the seeded CreatedBy of 1, so an UpdatedBy of "5" can only come
        // from the signed-in user in preferences, not from the record.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).putInt(CommonConstatnts.USER_ID_GLOBAl, 5).commit();
        // The UniqueId returned by the post is passed to the form as its extra, which ties the
        // update to this record.
        int id = StubCalls.post("settings", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,\"Comments\":\"old\"}")
                .get("UniqueId").getAsInt();

        AddPreference form = Robolectric.buildActivity(AddPreference.class, new Intent(context, AddPreference.class)
                .putExtra("send", "edit").putExtra("application", "POS").putExtra("preference", "Dashboard")
                .putExtra("comment", "old").putExtra("UniqueId", id).putExtra("SettingId", 3)).setup().get();
        ((EditText) form.findViewById(R.id.comments)).setText("Show the dashboard");
        // Clicking the Y choice is what makes SettingValue come back as "Y".
        form.findViewById(R.id.y).performClick();
        form.findViewById(R.id.sbmt).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = StubCalls.get("Settings?BranchId=" + branch + "&CompId=1&AppId=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Show the dashboard", saved.get("Comments").getAsString());
        assertEquals("Y", saved.get("SettingValue").getAsString());
        // UpdatedBy is read as a string, so the number 5 is compared as "5".
        assertEquals("5", saved.get("UpdatedBy").getAsString());
    }
}
