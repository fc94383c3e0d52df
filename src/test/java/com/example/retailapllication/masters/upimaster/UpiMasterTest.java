/*
 * Robolectric tests of the UPI screens on a wide 1280dp by 800dp layout: the list (UpiMasterMain),
 * the add/edit form (UpiMasterPost) and the OTP dialog that must be passed before an edit. open
 * signs in as Admin, stores a branch id and builds the list, so each test works on its own branch.
 * Clicking a row's edit button sends an OTP. sentOtp reads it from the adapter's strOtp field, and
 * typing it into the dialog either starts the edit form or shows "Invalid OTP". upi reads the
 * first stored record of branch 1408.
 */
package com.example.retailapllication.masters.upimaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job: add a UPI id, then change it after the OTP sent to its mobile number is typed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class UpiMasterTest {

    @Test
    public void upiIdIsAddedAndEditedAfterTheOtp() {
        // Branch 1408 is also the branch that upi() reads, so the record saved here is the one
        // checked.
        UpiMasterMain list = open(1408);
        list.findViewById(R.id.fab).performClick();
        UpiMasterPost add = Robolectric.buildActivity(UpiMasterPost.class, Screens.waitForStart(list, UpiMasterPost.class)).setup().get();
        MaterialSpinner mode = add.findViewById(R.id.upispinner);
        // Waits until the mode spinner holds at least three items, then picks the first.
        AppTest.waitFor(() -> mode.getItems() != null && mode.getItems().size() >= 3);
        mode.getListView().performItemClick(null, 0, 0);
        ((EditText) add.findViewById(R.id.addname)).setText("Kumar Stores");
        ((EditText) add.findViewById(R.id.mobileNo)).setText("9000001408");
        ((EditText) add.findViewById(R.id.addupi)).setText("kumar@okbank");
        add.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitForStart(add, UpiMasterMain.class);
        JsonObject saved = upi();
        assertEquals("kumar@okbank", saved.get("UPIId").getAsString());
        // The stored mode name must match the mode text shown in the spinner.
        assertEquals(mode.getText().toString(), saved.get("ModeName").getAsString());

        // editing starts with the OTP sent to the UPI id's mobile number
        UpiMasterMain again = open(1408);
        RecyclerView rows = again.findViewById(R.id.recyclerview);
        // The list must show exactly the one UPI id added above.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        StubCalls.row(rows, 0).findViewById(R.id.edit).performClick();
        String otp = sentOtp(rows);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.otp)).setText(otp);
        // Typing the OTP verifies it at once, with no submit button.
        assertEquals("Verified Successfully", ShadowToast.getTextOfLatestToast());

        // After verification the list starts the edit form with the existing record, whose UPI id
        // is shown in the field.
        Intent edit = Screens.waitForStart(again, UpiMasterPost.class);
        UpiMasterPost page = Robolectric.buildActivity(UpiMasterPost.class, edit).setup().get();
        assertEquals("kumar@okbank", ((TextView) page.findViewById(R.id.addupi)).getText().toString());
        ((EditText) page.findViewById(R.id.addupi)).setText("kumar@newbank");
        page.findViewById(R.id.submit).performClick();
        // a saved update goes straight back to the list
        Screens.waitForStart(page, UpiMasterMain.class);
        assertEquals("kumar@newbank", upi().get("UPIId").getAsString());
        // Changing only the UPI id leaves the stored mode unchanged.
        assertEquals(saved.get("Mode").getAsInt(), upi().get("Mode").getAsInt());
    }

    @Test
    public void aWrongOtpDoesNotOpenTheEdit() {
        // The record is posted directly on branch 1409, apart from the first test's branch.
        StubCalls.post("upi", "{\"CompId\":1,\"BranchId\":1409,\"AppId\":1,\"Name\":\"Ravi\",\"Mobile\":\"9000001409\","
                + "\"UPIId\":\"ravi@okbank\",\"Mode\":1,\"CreatedBy\":1}");
        UpiMasterMain list = open(1409);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        StubCalls.row(rows, 0).findViewById(R.id.edit).performClick();
        String otp = sentOtp(rows);
        // the OTP goes to the UPI id's mobile number: the screen says it was sent and never shows it
        assertFalse("the OTP " + otp + " shows in a toast", ShadowToast.showedToast(otp));
        assertTrue(ShadowToast.showedToast("OTP Sent Successfully"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.otp)).setText(otp.equals("0000") ? "1111" : "0000");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A wrong OTP starts no screen from the list.
        assertNull(Screens.started(list));
    }

    /** Twelve pages of UPI ids: the bar shows five page numbers around the current page, not nearly all of them. */
    @Test
    public void theListShowsFivePageNumbersAroundTheCurrentPage() {
        // A fresh branch keeps other tests' UPI ids out of this list.
        int branch = AppTest.fresh(2612000);
        StringBuilder body = new StringBuilder("[");
        // Posts 120 UPI ids in one array. The mobile number is "90000" followed by 20000 + i, so i
        // = 1 gives 9000020001.
        for (int i = 1; i <= 120; i++) {
            body.append(i > 1 ? "," : "").append("{\"CompId\":1,\"BranchId\":").append(branch).append(",\"AppId\":1,\"Name\":\"Pager ")
                    .append(i).append("\",\"Mobile\":\"90000").append(20000 + i).append("\",\"UPIId\":\"pager").append(i).append("@okbank\",\"Mode\":1,\"CreatedBy\":1}");
        }
        StubCalls.post("upi", body.append("]").toString());
        UpiMasterMain list = open(branch);
        MastersTestSupport.assertFivePagesAroundTheCurrent(list);
    }

    /**
     * Signs in, stores the branch id in preferences and then builds the list, so the list loads
     * only that branch's UPI ids.
     */
    private static UpiMasterMain open(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        return Robolectric.buildActivity(UpiMasterMain.class).setup().get();
    }

    /** The OTP the list's adapter was sent (it reaches the user by SMS, which the stand-in doesn't send). */
    private static String sentOtp(RecyclerView rows) {
        // The OTP is set asynchronously after the edit click, so the field is polled until it is
        // non-null and then read.
        AppTest.waitFor(() -> ReflectionHelpers.getField(rows.getAdapter(), "strOtp") != null);
        return ReflectionHelpers.getField(rows.getAdapter(), "strOtp");
    }

    private static JsonObject upi() {
        // Returns the first stored UPI record of branch 1408, the only one the first test adds.
        return StubCalls.get("upi?CompId=1&BranchId=1408&AppId=1").getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
