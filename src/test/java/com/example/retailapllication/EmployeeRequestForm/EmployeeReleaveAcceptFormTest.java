/*
 * Runs one relieving request through two roles. As an employee, it provisions a new user on the
 * stub server, stores that user's id in preferences and submits the request form. It then switches
 * the admin online, opens the requests screen through the hub, finds the new user's row by name
 * and opens its accept dialog. The dialog is first approved with no reason to see the refusal,
 * then with a reason, three ratings and a comment. The stored request is checked against the
 * reason's config id, and the admin's pending list must no longer include the user.
 */
package com.example.retailapllication.EmployeeRequestForm;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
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

import stubserver.Provision;

/** An employee's relieving request, accepted by the admin (tablet home "Relieving Requests") with a reason and ratings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class EmployeeReleaveAcceptFormTest {

    @Test
    public void postedRequestIsAcceptedWithReasonAndRatings() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        // Provision.add returns the stored row; its generated UserId is what links the form, the
        // stored request and the admin list.
        int employee = Provision.add(AppTest.server(), "user", "UserId", "{\"UserName\":\"Leaving Employee\",\"MobileNo\":\"9000004101\","
                + "\"UserTypeName\":\"Employee\",\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ActiveStatus\":\"A\"}").get("UserId").getAsInt();
        // The form sends the id held in preferences, so it must point at the new user before the
        // activity is created.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit().putInt(CommonConstatnts.USER_ID_GLOBAl, employee).commit();
        Employee_request_common form = Robolectric.setupActivity(Employee_request_common.class);
        ((EditText) form.findViewById(R.id.etRelieveDate)).setText("31-01-2031");
        ((EditText) form.findViewById(R.id.etReasonDescription)).setText("Higher studies");
        form.findViewById(R.id.btnSubmitRequest).performClick();
        // Polls the stub server until this user's request exists, so the admin screen below has a
        // row to show.
        AppTest.waitFor(() -> request(employee) != null);

        MastersTestSupport.adminOnline();
        EmployeeReleaveAcceptForm requests = Robolectric.buildActivity(EmployeeReleaveAcceptForm.class,
                MastersTestSupport.fromHub("Relieving Requests", EmployeeReleaveAcceptForm.class)).setup().get();
        RecyclerView list = requests.findViewById(R.id.relieveRequestRecycler);
        AppTest.waitFor(() -> list.getAdapter() != null);
        // The list may hold other users' requests, so the row is found by name; if none matches,
        // row stays null and the next assert throws a NullPointerException.
        View row = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = StubCalls.row(list, i);
            // A later match overwrites an earlier one, so with duplicate names the last row wins.
            if ("Leaving Employee".contentEquals(((TextView) r.findViewById(R.id.EmployeeName)).getText())) row = r;
        }
        // The Designation view is expected to show the mobile number given when the user was
        // provisioned.
        assertEquals("9000004101", ((TextView) row.findViewById(R.id.Designation)).getText().toString());

        row.findViewById(R.id.eyeview).performClick();
        Dialog accept = ShadowDialog.getLatestDialog();
        assertEquals("Leaving Employee", ((TextView) accept.findViewById(R.id.tvUsername)).getText().toString());
        AutoCompleteTextView reason = accept.findViewById(R.id.spinnerReason);
        // Waits until the reason field has its adapter before the first approve.
        AppTest.waitFor(() -> reason.getAdapter() != null);
        accept.findViewById(R.id.btnApprove).performClick();
        // With the reason field still empty, approve must raise this toast.
        assertEquals("Please select a valid reason", ShadowToast.getTextOfLatestToast());

        reason.setText("Relocation");
        ((RatingBar) accept.findViewById(R.id.ratingWork)).setRating(4);
        ((RatingBar) accept.findViewById(R.id.ratingpunct)).setRating(5);
        ((RatingBar) accept.findViewById(R.id.ratingservice)).setRating(3);
        ((EditText) accept.findViewById(R.id.etComments)).setText("Thanks");
        accept.findViewById(R.id.btnApprove).performClick();
        // Waits for the success toast before the stored request is read back.
        AppTest.waitFor(() -> "Approval submitted".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject accepted = request(employee);
        // The expected reason id is looked up in the config master by type and name, so the test
        // does not depend on how ids were assigned.
        int relocation = StubCalls.get("configmaster?TypeName=Reason%20For%20Leaving&ConfigName=Relocation").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("ConfigId").getAsInt();
        assertEquals(relocation, accepted.get("RelievReasonId").getAsInt());
        assertEquals(4, accepted.get("WorkQuality").getAsInt());
        assertEquals("Thanks", accepted.get("Comments").getAsString());
        // accepted, it is no longer listed for the admin
        assertEquals(0, StubCalls.get("UserRelieveNotification?adminUserId=1").getAsJsonArray("data").asList().stream()
                .filter(r -> r.getAsJsonObject().get("UserId").getAsInt() == employee).count());
    }

    /** The request stored for the user, or null. */
    private static JsonObject request(int userId) {
        // The rows for that user; only the first is used, so a second request for the same user
        // would be ignored.
        var rows = StubCalls.get("EmployeeRelieveInfo?UserId=" + userId).getAsJsonArray("data");
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }
}
