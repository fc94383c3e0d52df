/*
 * Tests the payment received screen. setUp() posts two employees, builds the screen with admin
 * extras and waits for the user drop-down and the payment type list to load. It then types an
 * amount and a date, so each test starts on a filled form and only picks a user or changes the
 * amount. A payment counts only when its user is picked from the drop-down. Tests confirm a
 * payment through the success toast, through the server's stored list read by paymentOf(), and
 * through the on-screen list checked by submitAndWaitUntilListed().
 */
package com.example.retailapllication.masters.paymentrecived;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Job: record a payment received from a user ("Payment Updates") and list the payments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class PaymentReceivedTest {
    /**
     * Built in setUp(); the two-users test replaces it with a screen that includes its extra
     * employees.
     */
    private PaymentReceived screen;
    /**
     * The user drop-down of the setUp() screen.
     */
    private AutoCompleteTextView users;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // Two cashiers with different user ids and mobile numbers, posted before every test.
        StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"EmpFirstName\":\"Kumar PR\",\"UserId\":1,"
                + "\"RoleName\":\"Cashier\",\"MobileNo\":\"9000000055\"}");
        StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"EmpFirstName\":\"Meena PR\",\"UserId\":2908,"
                + "\"RoleName\":\"Cashier\",\"MobileNo\":\"9000000056\"}");
        screen = Robolectric.buildActivity(PaymentReceived.class,
                new Intent(context, PaymentReceived.class).putExtra("key_name", "Advance Pro")).setup().get();
        users = screen.findViewById(R.id.PaymentUsers);
        RecyclerView types = screen.findViewById(R.id.payment_type_recycler);
        // Both the user adapter and the type list are filled from the server.
        AppTest.waitFor(() -> users.getAdapter() != null && types.getAdapter() != null);
        ((EditText) screen.findViewById(R.id.edit_amount)).setText("575");
        ((EditText) screen.findViewById(R.id.edit_date)).setText("05-01-2025");
    }

    @Test
    public void cashPaymentIsStoredAndListed() {
        StubCalls.pick(users, "Kumar PR");
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> ShadowToast.showedToast("Inserted Successfully")); // the opening list load may toast after it
        // No payment type was tapped, yet the stored type is Cash.
        JsonObject payment = paymentOf("575");
        assertEquals("Cash", payment.get("PaymentTypeName").getAsString());
        // The typed day-month-year date is stored year first, with a midnight time.
        assertEquals("2025-01-05T00:00:00", payment.get("Date").getAsString());

        // Runs work posted to the main looper for one second before the list is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = screen.findViewById(R.id.recycler);
        AppTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aPaymentFromAnotherUserIsListedForTheSignedInUser() {
        ((EditText) screen.findViewById(R.id.edit_amount)).setText("1234");
        StubCalls.pick(users, "Meena PR");
        // The list shows the amount with the rupee sign and one decimal place.
        submitAndWaitUntilListed("\u20b91234.0");
    }

    @Test
    public void aTypedNameIsNotAPickedUser() {
        ((EditText) screen.findViewById(R.id.edit_amount)).setText("333");
        // A typed name matching a user exactly, with no drop-down pick, is refused and nothing is
        // stored.
        users.setText("Kumar PR");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select a valid user", ShadowToast.getTextOfLatestToast());
        assertNull(paymentOf("333"));
    }

    @Test
    public void theSecondOfTwoUsersOfOneNameIsTheOnePaid() {
        StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"EmpFirstName\":\"Devi PR\",\"UserId\":2911,"
                + "\"RoleName\":\"Cashier\",\"MobileNo\":\"9000000057\"}");
        StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"EmpFirstName\":\"Devi PR\",\"UserId\":2912,"
                + "\"RoleName\":\"Cashier\",\"MobileNo\":\"9000000058\"}");
        Context context = ApplicationProvider.getApplicationContext();
        // The screen is rebuilt so its drop-down includes the two new employees of the same name.
        screen = Robolectric.buildActivity(PaymentReceived.class,
                new Intent(context, PaymentReceived.class).putExtra("key_name", "Advance Pro")).setup().get();
        AutoCompleteTextView devis = screen.findViewById(R.id.PaymentUsers);
        RecyclerView types = screen.findViewById(R.id.payment_type_recycler);
        AppTest.waitFor(() -> devis.getAdapter() != null && types.getAdapter() != null);
        ((EditText) screen.findViewById(R.id.edit_amount)).setText("2912");
        ((EditText) screen.findViewById(R.id.edit_date)).setText("06-01-2025");

        // the drop-down lists both as "Devi PR"; the user picks the second
        int first = -1;
        int second = -1;
        // Records the first and second positions carrying that name, and stops once the second is
        // found.
        for (int i = 0; i < devis.getAdapter().getCount() && second < 0; i++) {
            if ("Devi PR".equals(devis.getAdapter().getItem(i))) {
                if (first < 0) first = i; else second = i;
            }
        }
        // The item click listener receives a ListView holding the drop-down's adapter, as a real
        // tap would pass its list. The second position is given as both position and id.
        ListView entries = new ListView(context);
        entries.setAdapter(devis.getAdapter());
        devis.getOnItemClickListener().onItemClick(entries, null, second, second);
        submitAndWaitUntilListed("\u20b92912.0");

        JsonObject payment = paymentOf("2912");
        assertNotNull(payment);
        // The stored row carries the second employee's user id, 2912, not the first's, 2911.
        assertEquals(2912, payment.get("UserId").getAsInt());
    }

    /** Submits the payment and, once it is stored, waits until the list shows a payment of this amount (as shown). */
    private void submitAndWaitUntilListed(String shownAmount) {
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> ShadowToast.showedToast("Inserted Successfully")); // the opening list load may toast after it

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Polls the rows for one whose amount text equals the shown form.
        AppTest.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (shownAmount.equals(((TextView) StubCalls.row(list, i).findViewById(R.id.tv_amount)).getText().toString())) return true;
            }
            return false;
        });
    }

    /** The payment of this amount stored for user 1, or null. */
    private static JsonObject paymentOf(String amount) {
        // Searches only the list for user 1 in branch 1. The amount is compared as text with the
        // stored value, and the first match is returned.
        for (JsonElement e : StubCalls.get("BookingTransaction?appId=1&compId=1&branchId=1&UserId=1").getAsJsonArray("data")) {
            JsonElement a = e.getAsJsonObject().get("Amount");
            if (a != null && amount.equals(a.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
