/*
 * Tests the phone customer screens: the list CustomerMasterMainMobScreen and the add/edit form
 * CustomerMasterMainAddMobScreen. setUp signs in as Admin. openList builds the list with a
 * key_name extra, and openAdd taps addNew there and builds the form from the intent that the list
 * tried to start. A test fills form fields and taps save, then waits for the list screen to start.
 * It then reads the record back with customer(mobile), which scans the customer query, while row
 * searches the list by mobile text. Refused input is checked by the field error or the popup
 * message, or by no screen being started.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Job: add / list / deactivate customers from the phone "Customer" item (address from the pincode look-up). */
@RunWith(RobolectricTestRunner.class)
public class CustomerMasterMobTest {
    /**
     * Application context set in setUp; it is used to build intents, prefs and the image file.
     */
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
    }

    private CustomerMasterMainMobScreen openList() {
        return Robolectric.buildActivity(CustomerMasterMainMobScreen.class,
                new Intent(context, CustomerMasterMainMobScreen.class).putExtra("key_name", "Advance Pro")).setup().get();
    }

    private CustomerMasterMainAddMobScreen openAdd() {
        CustomerMasterMainMobScreen list = openList();
        list.findViewById(R.id.addNew).performClick();
        // Robolectric records the started intent without running the activity, so the test checks
        // its ACTION and then builds the form from it.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals("Add", add.getStringExtra("ACTION"));
        return Robolectric.buildActivity(CustomerMasterMainAddMobScreen.class, add).setup().get();
    }

    @Test
    public void customerIsAddedWithThePincodeAddressListedAndDeactivated() throws Exception {
        CustomerMasterMainAddMobScreen form = openAdd();
        ((EditText) form.findViewById(R.id.phoneNumber_AC)).setText("9800000808");
        ((EditText) form.findViewById(R.id.customerName)).setText("Lakshmi Customer");
        ((EditText) form.findViewById(R.id.zipCode)).setText("600001");
        ((EditText) form.findViewById(R.id.outstandingbalance)).setText("1250.50");
        // an image picked through a FileProvider, which has no "_data" file path column
        File image = new File(context.getCacheDir(), "picked.png");
        // A few bytes are enough to give the picked file some content.
        Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // FileProvider keeps path strategies in this static map across tests; clearing it lets
        // getUriForFile build them afresh for this run.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Robolectric.setupContentProvider(FileProvider.class);
        // Gives a content URI under the app's provider authority for the cache file.
        Uri picked = FileProvider.getUriForFile(context, "com.example.retailapllication.provider", image);
        // With the permission already granted, the upload tap is expected to start an activity for
        // result, which the next line takes.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        form.findViewById(R.id.uploadLL).performClick();
        // Hands the content URI back to the form as the OK result of the activity it started.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload box is hidden once the image is taken in.
        AppTest.waitFor(() -> form.findViewById(R.id.uploadLL).getVisibility() == View.GONE);
        // Pincode 600001 is looked up; the wait ends when the form's city is Chennai.
        AppTest.waitFor(() -> "Chennai".equals(form.getCity()));
        form.findViewById(R.id.save).performClick();
        Screens.waitForStart(form, CustomerMasterMainMobScreen.class);
        JsonObject saved = customer("9800000808");
        assertEquals("Lakshmi Customer", saved.get("CustName").getAsString());
        // State was never typed, so it comes from the pincode look-up.
        assertEquals("Tamil Nadu", saved.get("State").getAsString());
        // The typed "1250.50" is stored as the number 1250.5.
        assertEquals(1250.5, saved.get("InitialOutStanding").getAsDouble(), 0);
        // Document holds a path with "/files/" in it, not the content URI.
        assertTrue(saved.get("Document").getAsString().contains("/files/"));

        RecyclerView list = openList().findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> row(list, "9800000808") != null);
        row(list, "9800000808").findViewById(R.id.deleteLL).performClick();
        // Deactivation is checked by polling until the stored ActiveStatus is "D".
        AppTest.waitFor(() -> "D".equals(customer("9800000808").get("ActiveStatus").getAsString()));
    }

    @Test
    public void aNineDigitMobileIsRefused() {
        CustomerMasterMainAddMobScreen form = openAdd();
        EditText mobile = form.findViewById(R.id.phoneNumber_AC);
        // Nine digits, one short of the ten the form asks for.
        mobile.setText("980000080");
        ((EditText) form.findViewById(R.id.customerName)).setText("Short Mobile");
        form.findViewById(R.id.save).performClick();
        assertEquals("Mobile Number should be in 10 digits", String.valueOf(mobile.getError()));
        // No screen started means the save stopped at the error.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aPercentOfferIsSavedAsPercent() {
        String mobile = newMobile();
        CustomerMasterMainAddMobScreen form = openAdd();
        ((EditText) form.findViewById(R.id.phoneNumber_AC)).setText(mobile);
        ((EditText) form.findViewById(R.id.customerName)).setText("Meena Customer");
        ((Spinner) form.findViewById(R.id.discountSpinner_disc)).setSelection(1);
        ShadowLooper.idleMainLooper();
        ((EditText) form.findViewById(R.id.offerValue)).setText("10");
        form.findViewById(R.id.save).performClick();
        Screens.waitForStart(form, CustomerMasterMainMobScreen.class);
        assertEquals("P", customer(mobile).get("OfferType").getAsString());
    }

    @Test
    public void aBalanceThatIsNoNumberIsRefusedNotPostedInPart() {
        CustomerMasterMainAddMobScreen form = openAdd();
        ((EditText) form.findViewById(R.id.phoneNumber_AC)).setText(newMobile());
        ((EditText) form.findViewById(R.id.customerName)).setText("Part Customer");
        ((EditText) form.findViewById(R.id.outstandingbalance)).setText(".");
        form.findViewById(R.id.save).performClick();
        // The refusal is shown in a popup window, whose message text is read here.
        PopupWindow message = shadowOf((Application) context).getLatestPopupWindow();
        assertEquals("Please enter valid numbers",
                ((TextView) message.getContentView().findViewById(R.id.commonMessageTV)).getText().toString());
    }

    @Test
    public void anEditKeepsTheDecimalOfferAndCreditLimit() {
        String mobile = newMobile();
        // The customer is posted directly with a fractional offer value and a large credit limit;
        // the form is then opened for edit and saved with no change.
        StubCalls.post("customer", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CustName\":\"Decimal Customer\",\"CustMobile\":\"" + mobile + "\","
                + "\"OfferValue\":12.75,\"OfferType\":\"P\",\"CreditLimit\":12345678.5,\"CreditDays\":0,\"MarriedStatus\":\"N\"}");
        CustomerMasterMainMobScreen list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> row(rows, mobile) != null);
        row(rows, mobile).findViewById(R.id.editLL).performClick();
        CustomerMasterMainAddMobScreen form = Robolectric.buildActivity(CustomerMasterMainAddMobScreen.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.save).performClick();
        Screens.waitForStart(form, CustomerMasterMainMobScreen.class);
        // Both values must come back exactly, so the edit rounds neither.
        assertEquals(12.75, customer(mobile).get("OfferValue").getAsDouble(), 0);
        assertEquals(12345678.5, customer(mobile).get("CreditLimit").getAsDouble(), 0);
    }

    @Test
    public void aLookedUpCustomerWithNoUserIdFillsTheForm() {
        String mobile = newMobile();
        // A record with no UserId and empty State, Dist and City fields.
        StubCalls.post("customer", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CustName\":\"Ravi Customer\",\"CustMobile\":\"" + mobile + "\","
                + "\"State\":\"\",\"Dist\":\"\",\"City\":\"\"}");
        CustomerMasterMainAddMobScreen form = openAdd();
        ((EditText) form.findViewById(R.id.phoneNumber_AC)).setText(mobile);
        EditText name = form.findViewById(R.id.customerName);
        // Typing a known mobile on the add form triggers a look-up that fills in the name.
        AppTest.waitFor(() -> "Ravi Customer".equals(name.getText().toString()));
    }

    /** A mobile number of this run's own. */
    private static String newMobile() {
        // "97" plus eight zero-padded digits makes ten, e.g. 1234 becomes "00001234" and
        // "9700001234".
        return "97" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    private static JsonObject customer(String mobile) {
        for (JsonElement e : StubCalls.get("customer?CompId=1&BranchId=1").getAsJsonArray("data")) {
            if (mobile.equals(e.getAsJsonObject().get("CustMobile").getAsString())) return e.getAsJsonObject();
        }
        // Throws when no record has this mobile.
        throw new AssertionError("no customer " + mobile);
    }

    /** The list row showing this mobile number, or null. */
    private static View row(RecyclerView list, String mobile) {
        if (list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolls to each position first so that row i is laid out before it is read.
            list.scrollToPosition(i);
            View row = StubCalls.row(list, i);
            if (mobile.equals(((TextView) row.findViewById(R.id.mobile)).getText().toString())) return row;
        }
        return null;
    }
}
