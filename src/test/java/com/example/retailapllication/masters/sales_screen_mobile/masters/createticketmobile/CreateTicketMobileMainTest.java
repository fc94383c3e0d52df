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
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1413).commit();
        CreateTicketMobileMain screen = Robolectric.buildActivity(CreateTicketMobileMain.class,
                MastersTestSupport.fromHub("Support Ticket (list)", CreateTicketMobileMain.class)).setup().get();
        AutoCompleteTextView category = screen.findViewById(R.id.HomeAutoComplete);
        AppTest.waitFor(() -> category.getAdapter() != null);
        StubCalls.pick(category, "Issue");
        ((EditText) screen.findViewById(R.id.deskId)).setText("444 555 666");
        ((EditText) screen.findViewById(R.id.Ticketvalues)).setText("Scale not read");
        screen.findViewById(R.id.Create).performClick();

        RecyclerView pending = screen.findViewById(R.id.pendingrecycler);
        AppTest.waitFor(() -> pending.getAdapter().getItemCount() == 1);
        assertEquals("Scale not read", ((TextView) StubCalls.row(pending, 0).findViewById(R.id.Details)).getText().toString());

        StubCalls.row(pending, 0).findViewById(R.id.editCC).performClick();
        ((EditText) screen.findViewById(R.id.Ticketvalues)).setText("Scale not read after restart");
        screen.findViewById(R.id.Create).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject ticket = StubCalls.get("TicketMaster?AppId=1&compId=1&BranchId=1413&userId=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Scale not read after restart", ticket.get("Details").getAsString());
        assertEquals("Pending", ticket.get("StatusName").getAsString());
    }
}
