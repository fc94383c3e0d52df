/*
 * Robolectric tests for the phone support-ticket screen, opened as if from the hub's "Support
 * Ticket (list)" item. open signs in, stores the branch id in shared preferences and waits for the
 * category adapter. raise fills category, desk id and details and taps Create. raiseAndOpenForEdit
 * then waits for the single pending row and taps its edit button, so the same Create button now
 * sends an update. Tickets are read back per branch through StubCalls.get, and tests that count
 * tickets use a branch from AppTest.fresh.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.createticketmobile;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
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

/** Phone support tickets (the hub's "Support Ticket (list)", where the phone's support sheet leads): raise one, see it pending, edit it. */
@RunWith(RobolectricTestRunner.class)
public class CreateTicketMobileMainTest {

    @Test
    public void aRaisedTicketIsPendingAndEditable() {
        // Branch 1413 is shared, so the pending list counting exactly one row depends on no other
        // test raising tickets there.
        CreateTicketMobileMain screen = open(1413);
        raise(screen, "Scale not read");

        RecyclerView pending = screen.findViewById(R.id.pendingrecycler);
        AppTest.waitFor(() -> pending.getAdapter().getItemCount() == 1);
        assertEquals("Scale not read", ((TextView) StubCalls.row(pending, 0).findViewById(R.id.Details)).getText().toString());

        // Tapping edit on a pending row loads that ticket into the form. The Create tap that
        // follows then sends an update and shows "Updated Successfully".
        StubCalls.row(pending, 0).findViewById(R.id.editCC).performClick();
        ((EditText) screen.findViewById(R.id.Ticketvalues)).setText("Scale not read after restart");
        screen.findViewById(R.id.Create).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The query is scoped by app, company, branch and user, and the first ticket in "data" is
        // the one just raised.
        JsonObject ticket = StubCalls.get("TicketMaster?AppId=1&compId=1&BranchId=1413&userId=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Scale not read after restart", ticket.get("Details").getAsString());
        // An edit changes the details but must leave the status "Pending".
        assertEquals("Pending", ticket.get("StatusName").getAsString());
    }

    @Test
    public void aTicketRaisedAfterAnEditIsANewTicket() {
        // A fresh branch starts with no tickets, so the count of 2 below proves exactly one new
        // ticket.
        int branch = AppTest.fresh(1413000);
        CreateTicketMobileMain screen = open(branch);
        raiseAndOpenForEdit(screen, "Drawer stuck");
        ((EditText) screen.findViewById(R.id.Ticketvalues)).setText("Drawer stuck shut");
        screen.findViewById(R.id.Create).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // Raising after the update must not reuse the edited ticket's id. If the form kept edit
        // mode, the count would stay at 1.
        raise(screen, "Printer offline");
        AppTest.waitFor(() -> tickets(branch).size() == 2);
    }

    @Test
    public void anEditKeepsTheNewlyPickedCategory() {
        int branch = AppTest.fresh(1413000);
        CreateTicketMobileMain screen = open(branch);
        raiseAndOpenForEdit(screen, "Till slow");
        AutoCompleteTextView category = screen.findViewById(R.id.HomeAutoComplete);
        // the edit shows the ticket's category, which filters the list down to it; clearing it lists them all again
        category.setText("");
        // A count of 2 shows the cleared filter lists every category, "Issue" and "Request" among
        // them, before one is picked.
        AppTest.waitFor(() -> category.getAdapter().getCount() == 2);
        StubCalls.pick(category, "Request");
        screen.findViewById(R.id.Create).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The expected CateId is the ConfigId of the "Request" config record, looked up rather
        // than written out.
        int request = StubCalls.get("configMaster?ConfigName=Request").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
        assertEquals(request, tickets(branch).get(0).getAsJsonObject().get("CateId").getAsInt());
    }

    /**
     * Sets BranchId_GLOBAL with commit, so the value is written before the activity reads it
     * during setup.
     */
    private static CreateTicketMobileMain open(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        CreateTicketMobileMain screen = Robolectric.buildActivity(CreateTicketMobileMain.class,
                MastersTestSupport.fromHub("Support Ticket (list)", CreateTicketMobileMain.class)).setup().get();
        AutoCompleteTextView category = screen.findViewById(R.id.HomeAutoComplete);
        // The adapter is set only after the categories load, and raise cannot pick one before
        // then.
        AppTest.waitFor(() -> category.getAdapter() != null);
        return screen;
    }

    private static void raise(CreateTicketMobileMain screen, String details) {
        // Every raised ticket uses the "Issue" category, which is why the category test switches
        // to "Request".
        StubCalls.pick(screen.findViewById(R.id.HomeAutoComplete), "Issue");
        ((EditText) screen.findViewById(R.id.deskId)).setText("444 555 666");
        ((EditText) screen.findViewById(R.id.Ticketvalues)).setText(details);
        screen.findViewById(R.id.Create).performClick();
    }

    private static void raiseAndOpenForEdit(CreateTicketMobileMain screen, String details) {
        raise(screen, details);
        RecyclerView pending = screen.findViewById(R.id.pendingrecycler);
        AppTest.waitFor(() -> pending.getAdapter().getItemCount() == 1);
        // Row 0 is the only pending ticket, because callers start from an empty branch or wait for
        // a count of 1.
        StubCalls.row(pending, 0).findViewById(R.id.editCC).performClick();
    }

    private static JsonArray tickets(int branch) {
        return StubCalls.get("TicketMaster?AppId=1&compId=1&BranchId=" + branch + "&userId=1").getAsJsonArray("data");
    }
}
