/*
 * Robolectric tests of the MyApplications hub on a 1280×800 landscape configuration. Each test
 * signs in as Admin. The hub helper builds the activity with a userType extra of Admin. The
 * notification and PIN tests instead add their own user to the stub server through Provision.add,
 * commit its id as USER_ID_GLOBAl and build the activity without extras. The tests drive the hub
 * through its side-menu buttons and read the results from row views, toasts, the stub server and
 * the intent the hub starts.
 */
package com.example.retailapllication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Provision;

/** The tablet "My Apps" hub of an admin: the side menu lists the app's expired plan and the app tile stops at the expiry check; notifications; set a PIN; log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MyApplicationsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private MyApplications hub() {
        AppTest.signIn(context, "Admin");
        // The userType extra is set to Admin to match the sign-in above.
        return Robolectric.buildActivity(MyApplications.class, new Intent(context, MyApplications.class).putExtra("userType", "Admin"))
                .setup().get();
    }

    @Test
    public void expiredPlanStopsTheAppTile() {
        MyApplications hub = hub();
        RecyclerView apps = hub.findViewById(R.id.appAccessRecyclerViewAppAccess);
        // Exactly one app tile is expected; waiting for that count avoids reading rows before the
        // list is filled.
        AppTest.waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 1);
        // the side menu's plan list (SideMenuAdapter): the app's plan has run out
        RecyclerView plans = hub.findViewById(R.id.sideMenuRecycler);
        assertEquals("Plan expired", ((TextView) StubCalls.row(plans, 0).findViewById(R.id.days_left)).getText().toString());
        assertEquals("Expired", ((TextView) StubCalls.row(plans, 0).findViewById(R.id.expiry_date)).getText().toString());
        // Clicking the tile's status area must show the organization prompt and start no other
        // screen, which is checked by Screens.started returning null.
        StubCalls.row(apps, 0).findViewById(R.id.linearLayoutAppStatus).performClick();
        AppTest.waitFor(() -> Screens.texts(hub, false).contains("Please Create an Organization To Further Process"));
        assertEquals(null, Screens.started(hub));
    }

    @Test
    public void notificationsButtonShowsTheUsersNotifications() {
        AppTest.signIn(context, "Admin");
        // Provision.add stores a user record and returns it; its UserId ties the notification
        // below and the USER_ID_GLOBAl preference to this user.
        int userId = Provision.add(AppTest.server(), "user", "UserId", "{\"UserName\":\"Tab Notes\",\"MobileNo\":\"9000000082\","
                + "\"UserTypeName\":\"Admin\",\"UserType\":1,\"CompId\":2,\"BranchId\":2,\"AppId\":1,\"ActiveStatus\":\"A\","
                + "\"CreatedBy\":2,\"CreatedDate\":\"2025-01-01T00:00:00\"}").get("UserId").getAsInt();
        Provision.add(AppTest.server(), "NotificationLogs", "UniqueId", "{\"UserId\":" + userId
                + ",\"Message\":\"Plan renewed\",\"CreatedDate\":\"2026-01-02T10:00:00\"}");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.USER_ID_GLOBAl, userId).commit();
        MyApplications hub = Robolectric.buildActivity(MyApplications.class).setup().get();
        RecyclerView notifications = hub.findViewById(R.id.notificationRecyclerView);
        AppTest.waitFor(() -> notifications.getAdapter() != null);
        // The notification list is filled but stays hidden until the user opens it.
        assertFalse(notifications.isShown());

        hub.findViewById(R.id.userApps).performClick();
        // userApps is clicked first; only after notificationOnCLick is pressed is the list
        // expected to show.
        hub.findViewById(R.id.notificationOnCLick).performClick();
        assertTrue(notifications.isShown());
        assertEquals("Plan renewed", ((TextView) StubCalls.row(notifications, 0).findViewById(R.id.txt_message)).getText().toString());
    }

    @Test
    public void setsAPinInSecurityThenLogsOut() {
        AppTest.signIn(context, "Admin");
        int userId = Provision.add(AppTest.server(), "user", "UserId", "{\"UserName\":\"Tab\",\"MobileNo\":\"9000000081\","
                + "\"UserTypeName\":\"Admin\",\"UserType\":1,\"CompId\":2,\"BranchId\":2,\"AppId\":1,\"ActiveStatus\":\"A\","
                + "\"CreatedBy\":2,\"CreatedDate\":\"2025-01-01T00:00:00\"}").get("UserId").getAsInt();
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.USER_ID_GLOBAl, userId).commit();
        MyApplications hub = Robolectric.buildActivity(MyApplications.class).setup().get();
        hub.findViewById(R.id.userApps).performClick();
        hub.findViewById(R.id.settingOnClick).performClick();
        hub.findViewById(R.id.editPin).performClick();
        ((EditText) hub.findViewById(R.id.password_et_new_pin)).setText("9753");
        hub.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Pin updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps Pin as the flag Y rather than the typed digits 9753; the user is found
        // again by its mobile number.
        assertEquals("Y", StubCalls.get("user?MobileNo=9000000081").getAsJsonArray("data").get(0).getAsJsonObject().get("Pin").getAsString());

        hub.findViewById(R.id.LogOut).performClick();
        Intent out = Screens.waitForStart(hub, TokenActivity.class);
        assertEquals(CommonConstatnts.KEY_VALUE_LOGOUT, out.getStringExtra(CommonConstatnts.KEY_NAME_LOGOUT));
        // in a cleared task: Back on the sign-in leaves the app, not back to the signed-in hub
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each one is set while ignoring any other flags on
        // the intent.
        assertEquals(cleared, out.getFlags() & cleared);
    }
}
