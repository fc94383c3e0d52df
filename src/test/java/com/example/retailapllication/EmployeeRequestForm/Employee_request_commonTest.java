/*
 * Checks the employee's own relieving-request screen against the stub server for user 31. One test
 * submits a request and reopens the screen to see it loaded back. It then resubmits with a new
 * reason and expects the same single row to be updated. Finally it deletes the request and expects
 * the row to be kept but marked inactive. The other test checks that an empty reason stops the
 * submit with a toast.
 */
package com.example.retailapllication.EmployeeRequestForm;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Job: raise, update and withdraw my relieving request. Nothing in the app opens this screen (see
 * README), so it is started directly; it sends the signed-in user's ids (here user 31 of app 1, company 1, branch 1).
 */
@RunWith(RobolectricTestRunner.class)
public class Employee_request_commonTest {

    @Test
    public void requestIsRaisedUpdatedAndWithdrawn() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        // The form uses the user id from preferences, so 31 must be set before the activity is
        // created.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit().putInt(CommonConstatnts.USER_ID_GLOBAl, 31).commit();
        Employee_request_common form = Robolectric.setupActivity(Employee_request_common.class);
        ((EditText) form.findViewById(R.id.etRelieveDate)).setText("05-03-2030");
        ((EditText) form.findViewById(R.id.etReasonDescription)).setText("Relocating");
        form.findViewById(R.id.btnSubmitRequest).performClick();
        AppTest.waitFor(() -> request() != null);
        // The day-month-year text from the field is stored in year-month-day order.
        assertEquals("2030-03-05", request().get("RelieveDate").getAsString());

        // opened again, the screen shows the stored request and a submit updates it
        Employee_request_common again = Robolectric.setupActivity(Employee_request_common.class);
        EditText reason = again.findViewById(R.id.etReasonDescription);
        // The second screen loads the stored request asynchronously; waiting on the reason text
        // confirms the load finished before the text is edited.
        AppTest.waitFor(() -> "Relocating".equals(reason.getText().toString()));
        assertEquals("05-03-2030", ((EditText) again.findViewById(R.id.etRelieveDate)).getText().toString());
        reason.setText("Moving city");
        again.findViewById(R.id.btnSubmitRequest).performClick();
        AppTest.waitFor(() -> "Moving city".equals(request().get("RelieveReason").getAsString()));
        // Still one row: submitting while a request exists updates it instead of adding another.
        assertEquals(1, StubCalls.get("EmployeeRelieveInfo?AppId=1&CompId=1&BranchId=1&UserId=31").getAsJsonArray("data").size());

        again.findViewById(R.id.btnDeleteRequest).performClick();
        // Deleting clears the form, and the wait on an empty reason marks that the reply has come
        // back.
        AppTest.waitFor(() -> reason.getText().length() == 0);
        // Withdrawal keeps the row and sets ActiveStatus to N, so request() still returns it.
        assertEquals("N", request().get("ActiveStatus").getAsString());
    }

    @Test
    public void aRequestWithoutAReasonIsNotSent() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Employee");
        Employee_request_common form = Robolectric.setupActivity(Employee_request_common.class);
        ((EditText) form.findViewById(R.id.etRelieveDate)).setText("05-03-2030");
        ((EditText) form.findViewById(R.id.etReasonDescription)).setText("");
        form.findViewById(R.id.btnSubmitRequest).performClick();
        // The toast is asserted at once with no wait, so the check must happen on the click
        // itself, before any call.
        assertEquals("Please enter both Relieve Date and Reason", ShadowToast.getTextOfLatestToast());
    }

    /** The request stored for user 31, or null. */
    private static JsonObject request() {
        // Only the first row is returned; the test relies on there being at most one for user 31.
        JsonArray rows = StubCalls.get("EmployeeRelieveInfo?AppId=1&CompId=1&BranchId=1&UserId=31").getAsJsonArray("data");
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }
}
