/*
 * Tests the support ticket screen: a dialog form for category, AnyDesk id and details, plus the
 * list of the user's tickets. setUp signs in as admin and stores branch 1411. When that branch has
 * no tickets, it posts one "Issue" ticket whose attachment URL is on the server at
 * AppTest.server().baseUrl(), so every test starts with at least one row. It then starts the
 * screen and waits for the list adapter. open taps the add button, takes the latest dialog and
 * picks "Issue". ticket finds the newest stored ticket of branch 1411 with the given details.
 */
package com.example.retailapllication.masters.createticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: raise a support ticket (category, AnyDesk id, description) and follow it in the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class CreateTicketActivityTest {
    /**
     * setUp assigns both fields before each test. theFirstTicketOfABranchGetsACategory replaces
     * screen, so that open works on the branch 1412 screen.
     */
    private CreateTicketActivity screen;
    private RecyclerView tickets;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1411).commit();
        // one earlier "Issue" ticket, with an attachment (its row loads it with Picasso)
        if (StubCalls.get("TicketMaster?AppId=1&compId=1&BranchId=1411&userId=1").getAsJsonArray("data").size() == 0) {
            // The category id comes from configMaster by type "Ticket Category" and name "Issue";
            // get(0) throws if no such value is stored.
            int issue = StubCalls.get("configMaster?TypeName=Ticket%20Category&ConfigName=Issue").getAsJsonArray("data").get(0)
                    .getAsJsonObject().get("ConfigId").getAsInt();
            StubCalls.post("TicketMaster", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1411,\"UserId\":1,\"CreatedBy\":1,\"CateId\":" + issue
                    + ",\"AnydeskId\":\"111 222 333\",\"Attachment\":\"" + AppTest.server().baseUrl() + "files/printer-1411.png\",\"Details\":\"Printer not found\"}");
        }
        screen = Robolectric.buildActivity(CreateTicketActivity.class).setup().get();
        tickets = screen.findViewById(R.id.RecyclerForTicket);
        // The tests read the adapter's count directly, so setUp waits until the list has an
        // adapter.
        AppTest.waitFor(() -> tickets.getAdapter() != null);
    }

    @Test
    public void ticketIsRaisedAndListed() {
        // The count is taken before the form opens, so the new ticket's row index equals before.
        int before = tickets.getAdapter().getItemCount();
        Dialog form = open();
        ((EditText) form.findViewById(R.id.deskId)).setText("987 654 321");
        ((EditText) form.findViewById(R.id.Ticketvalues)).setText("Bill prints twice");
        form.findViewById(R.id.submitsucess).performClick();
        // The insert toast comes first, then the list refresh that adds one row.
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        AppTest.waitFor(() -> tickets.getAdapter().getItemCount() == before + 1);

        JsonArray stored = StubCalls.get("TicketMaster?AppId=1&compId=1&BranchId=1411&userId=1").getAsJsonArray("data");
        // The newest stored ticket is taken as the last element of data.
        JsonObject ticket = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("Issue", ticket.get("CateName").getAsString());
        assertEquals("987 654 321", ticket.get("AnydeskId").getAsString());
        // The row at index before is the new ticket, appended after the earlier ones.
        assertEquals("Bill prints twice", ((TextView) StubCalls.row(tickets, before).findViewById(R.id.TicketDetails)).getText().toString());
    }

    @Test
    public void aTicketWithAnAttachmentIsListed() {
        // Row 0 is the ticket seeded in setUp, the first stored for branch 1411.
        assertEquals("Printer not found", ((TextView) StubCalls.row(tickets, 0).findViewById(R.id.TicketDetails)).getText().toString());
    }

    @Test
    public void aRaisedTicketIsPendingDatedAndEditable() {
        int before = tickets.getAdapter().getItemCount();
        Dialog form = open();
        ((EditText) form.findViewById(R.id.Ticketvalues)).setText("Drawer does not open");
        form.findViewById(R.id.submitsucess).performClick();
        AppTest.waitFor(() -> tickets.getAdapter().getItemCount() == before + 1);
        android.view.View row = StubCalls.row(tickets, before);
        // A newly raised ticket shows the status "Pending" and a non-empty date.
        assertEquals("Pending", ((TextView) row.findViewById(R.id.AddStatus)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.DateTime)).getText().length() > 0);

        row.findViewById(R.id.editCC).performClick();
        // editCC opens the edit form, which is taken as the latest dialog.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.Ticketvalues)).setText("Drawer does not open after a sale");
        edit.findViewById(R.id.submitsucess).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The same row, at index before, shows the edited text, so editing replaced the row and
        // added none.
        AppTest.waitFor(() -> "Drawer does not open after a sale".equals(
                ((TextView) StubCalls.row(tickets, before).findViewById(R.id.TicketDetails)).getText().toString()));
    }

    @Test
    public void aTicketNeedsItsDetails() {
        // The stored count is read first. The empty submit must leave it unchanged, so the details
        // check happens before any post.
        int stored = StubCalls.get("TicketMaster?AppId=1&compId=1&BranchId=1411&userId=1").getAsJsonArray("data").size();
        Dialog form = open();
        // open sets only the category, so the details field stays empty.
        form.findViewById(R.id.submitsucess).performClick();
        assertEquals("Please Enter Ticket Details", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, StubCalls.get("TicketMaster?AppId=1&compId=1&BranchId=1411&userId=1").getAsJsonArray("data").size());
    }

    @Test
    public void theFirstTicketOfABranchGetsACategory() {
        // Branch 1412 is never seeded in setUp. The screen is rebuilt after the branch changes so
        // it reads 1412.
        ApplicationProvider.getApplicationContext().getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1412).commit();
        screen = Robolectric.buildActivity(CreateTicketActivity.class).setup().get();
        Dialog form = open();
        ((EditText) form.findViewById(R.id.Ticketvalues)).setText("Scanner not found");
        form.findViewById(R.id.submitsucess).performClick();
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The first stored ticket of branch 1412 must still carry the "Issue" category.
        JsonObject ticket = StubCalls.get("TicketMaster?AppId=1&compId=1&BranchId=1412&userId=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Issue", ticket.get("CateName").getAsString());
    }

    @Test
    public void aTicketRaisedAfterEditingOneWithAnAttachmentCarriesNone() {
        // Opens the edit form of the seeded ticket, which has an attachment, and closes it with
        // the toolbar back button without saving. The add form opened next therefore follows that
        // edit.
        StubCalls.row(tickets, 0).findViewById(R.id.editCC).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.toolbarbackPress).performClick();
        Dialog form = open();
        ((EditText) form.findViewById(R.id.Ticketvalues)).setText("Receipt paper jams");
        form.findViewById(R.id.submitsucess).performClick();
        AppTest.waitFor(() -> ticket("Receipt paper jams") != null);
        JsonObject ticket = ticket("Receipt paper jams");
        // A missing Attachment, a JSON null and "" all count as no attachment; the expression maps
        // the first two to "".
        assertEquals("", ticket.has("Attachment") && !ticket.get("Attachment").isJsonNull() ? ticket.get("Attachment").getAsString() : "");
    }

    /** The last stored ticket of this branch with these details, or null. */
    private static JsonObject ticket(String details) {
        // The loop keeps the last match, so when a rerun finds older tickets with the same
        // details, the newest one is returned.
        JsonObject found = null;
        for (com.google.gson.JsonElement e : StubCalls.get("TicketMaster?AppId=1&compId=1&BranchId=1411&userId=1").getAsJsonArray("data")) {
            if (details.equals(e.getAsJsonObject().get("Details").getAsString())) found = e.getAsJsonObject();
        }
        return found;
    }

    /** Opens the add form and picks the "Issue" category. */
    private Dialog open() {
        screen.findViewById(R.id.buttonadd).performClick();
        // The add form is whatever dialog was shown last.
        Dialog form = ShadowDialog.getLatestDialog();
        AutoCompleteTextView category = form.findViewById(R.id.HomeAutoComplete);
        // Categories load after the dialog opens, so "Issue" is picked only once the adapter
        // exists.
        AppTest.waitFor(() -> category.getAdapter() != null);
        StubCalls.pick(category, "Issue");
        return form;
    }
}
