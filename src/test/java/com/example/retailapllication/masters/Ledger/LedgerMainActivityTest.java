/*
 * Checks the ledger screen as opened from the tablet home. Each test signs in as admin of its own
 * branch, stores two customers and their bookings through StubCalls, opens the ledger on
 * customers, picks one, sets the year and submits, then reads the bound rows. The helpers must run
 * in that order, because openOnCustomers waits for exactly the two customers just stored. The
 * first test picks by name and checks the sale and payment rows. The second taps the second of two
 * same-named customers by position and checks that only that customer's sale is listed.
 */
package com.example.retailapllication.masters.Ledger;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** Ledger (tablet home): one customer's entries for this year, leaving another customer's sale out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LedgerMainActivityTest {

    private static String customer(int branch, String name, String mobile) {
        // Posts a customer to the given branch and returns the CustId of the first CustomerDetails
        // entry as text; the bookings splice it into their JSON without quotes.
        return StubCalls.post("customer", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CustName\":\"" + name + "\","
                + "\"CustMobile\":\"" + mobile + "\"}").getAsJsonArray("CustomerDetails").get(0).getAsJsonObject().get("CustId").getAsString();
    }

    /** The row at a position, bound as the list would show it (the rows are taller than a test layout pass). */
    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The view type is asked for at the position, so an adapter with several row types builds
        // the matching holder before binding it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Signs in as the admin of the branch, so the ledger lists that branch's customers. */
    private static void signInAt(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // commit writes the branch id synchronously, after the admin sign-in, so it is in place
        // before openOnCustomers builds the activity.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
    }

    /** Opens the ledger from the tablet home on customers, once its two customers are listed. */
    private static LedgerMainActivity openOnCustomers() {
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), LedgerMainActivity.class).putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport");
        // setup takes the activity through create, start and resume, so its views exist when the
        // radio button is checked.
        LedgerMainActivity ledger = Robolectric.buildActivity(LedgerMainActivity.class, open).setup().get();
        ((RadioButton) ledger.findViewById(R.id.custradio)).setChecked(true);
        AutoCompleteTextView customers = ledger.findViewById(R.id.selectCutomerSpinner);
        // Exactly two entries are expected, which holds only while the signed-in branch has no
        // customers but the test's own two; each test here uses a branch id that no other test
        // uses.
        AppTest.waitFor(() -> customers.getAdapter() != null && customers.getAdapter().getCount() == 2);
        return ledger;
    }

    @Test
    public void listsTheChosenCustomersSaleAndPayment() {
        signInAt(37);
        String ravi = customer(37, "Ravi Nair", "9000000371");
        String other = customer(37, "Mani Nair", "9000000372");
        String scope = "\"CompId\":1,\"BranchId\":37,\"AppId\":1,\"CreatedBy\":1,";
        // Ravi's booking has a net amount of 500 with one payment of 200; Mani's booking of 80 has
        // no payment and must stay out of Ravi's ledger.
        StubCalls.post("booking", "{" + scope + "\"CustSuppId\":" + ravi + ",\"NetAmount\":500,\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":200}]}");
        StubCalls.post("booking", "{" + scope + "\"CustSuppId\":" + other + ",\"NetAmount\":80}");

        LedgerMainActivity ledger = openOnCustomers();
        StubCalls.pick(ledger.findViewById(R.id.selectCutomerSpinner), "Ravi Nair");
        // what the year picker writes
        ((TextView) ledger.findViewById(R.id.selectDate)).setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        ledger.findViewById(R.id.submit).performClick();

        RecyclerView rows = ledger.findViewById(R.id.ledgerrec);
        AppTest.waitFor(() -> rows.getAdapter() != null);
        // The two rows are Ravi's sale and his payment; Mani's sale of 80 is not counted.
        assertEquals(2, rows.getAdapter().getItemCount());
        View sale = bound(rows, 0);
        assertEquals("Sales", ((TextView) sale.findViewById(R.id.type)).getText().toString());
        assertEquals("Ravi Nair", ((TextView) sale.findViewById(R.id.cusname)).getText().toString());
        View payment = bound(rows, 1);
        assertEquals("Payment", ((TextView) payment.findViewById(R.id.type)).getText().toString());
        // The payment row expects 300.0, which matches Ravi's 500 net amount less the 200 paid.
        assertEquals("300.0", ((TextView) payment.findViewById(R.id.debitbal)).getText().toString());
    }

    @Test
    public void theSecondOfTwoCustomersOfOneNameIsListed() {
        signInAt(38);
        String first = customer(38, "Siva Pillai", "9000000381");
        String second = customer(38, "Siva Pillai", "9000000382");
        String scope = "\"CompId\":1,\"BranchId\":38,\"AppId\":1,\"CreatedBy\":1,";
        // The same-named customers get different amounts, 500 for the first and 80 for the second,
        // so the rows of one cannot pass for the other.
        StubCalls.post("booking", "{" + scope + "\"CustSuppId\":" + first + ",\"NetAmount\":500}");
        StubCalls.post("booking", "{" + scope + "\"CustSuppId\":" + second + ",\"NetAmount\":80}");

        LedgerMainActivity ledger = openOnCustomers();
        AutoCompleteTextView customers = ledger.findViewById(R.id.selectCutomerSpinner);
        // the second "Siva Pillai" of the list is tapped
        customers.getOnItemClickListener().onItemClick(null, null, 1, 1);
        ((TextView) ledger.findViewById(R.id.selectDate)).setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        ledger.findViewById(R.id.submit).performClick();

        RecyclerView rows = ledger.findViewById(R.id.ledgerrec);
        AppTest.waitFor(() -> rows.getAdapter() != null);
        // There is one row, the second customer's sale of 80; picking by name could not tell the
        // two apart, hence the tap by position.
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row's cusid text must equal the CustId returned when the second customer was stored.
        assertEquals(second, ((TextView) bound(rows, 0).findViewById(R.id.cusid)).getText().toString());
    }
}
