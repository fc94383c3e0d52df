/*
 * Three tests cover the payment details list (PaymentDetailsMain), its add page and the UPI
 * adapter. setUp signs the admin in and stores branch 1405 in the shared preferences. Records are
 * read back by querying the upi path with CompId, BranchId, AppId and DetailType. The edit test
 * moves to branch 1431 and seeds one UPI and one bank record before opening each from the list.
 * For the UPI record, it reads the adapter's private strOtp by reflection and types it into the
 * dialog. The helpers stored, otp and items read back records, that field and drop-down entries.
 */
package com.example.retailapllication.masters.PaymentDetails;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Job: keep the branch's payment details (UPI ids, bank accounts) on the Payment Details screens, and edit them from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class PaymentDetailsTest {
    /**
     * The context is set before each test and used to build intents.
     */
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // commit writes the branch synchronously, so the screens built afterwards read 1405.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1405).commit();
    }

    @Test
    public void bankAccountIsAddedAndListed() {
        PaymentDetailsMain list = Robolectric.buildActivity(PaymentDetailsMain.class).setup().get();
        AutoCompleteTextView type = list.findViewById(R.id.paymentTypeACTV);
        AppTest.waitFor(() -> type.getAdapter() != null);
        // gateway and device details are paid add-ons, which the stand-in server reports as not bought
        assertEquals(List.of("UPI Details", "Bank Details"), items(type.getAdapter()));

        // The fab starts the add page, and waitForStart returns that intent with its extras for
        // building the page.
        list.findViewById(R.id.fab).performClick();
        Intent add = Screens.waitForStart(list, PaymentDetailsAddPage.class);
        PaymentDetailsAddPage page = Robolectric.buildActivity(PaymentDetailsAddPage.class, add).setup().get();
        // The bank form is selected before its fields are filled.
        page.findViewById(R.id.BankDetailsTV).performClick();
        ((EditText) page.findViewById(R.id.ownerName1)).setText("Kumar Stores");
        ((EditText) page.findViewById(R.id.accountno1)).setText("000123456789");
        ((EditText) page.findViewById(R.id.ifsccode1)).setText("SBIN0TEST01");
        ((EditText) page.findViewById(R.id.Bankname1)).setText("State Bank of India");
        ((EditText) page.findViewById(R.id.branchName1)).setText("Test Branch Chennai");
        page.findViewById(R.id.btn_submit).performClick();
        // The toast is awaited before the return to the list because the insert finishes
        // asynchronously.
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        Screens.waitForStart(page, PaymentDetailsMain.class);

        // Expecting exactly one record relies on no other test storing bank details for branch
        // 1405.
        JsonArray banks = StubCalls.get("upi?CompId=1&BranchId=1405&AppId=1&DetailType=B").getAsJsonArray("data");
        assertEquals(1, banks.size());
        JsonObject bank = banks.get(0).getAsJsonObject();
        assertEquals("000123456789", bank.get("AccountNo").getAsString());
        assertEquals("SBIN0TEST01", bank.get("IFSCCode").getAsString());
        // the untouched UPI, gateway and device forms store nothing
        assertEquals(0, StubCalls.get("upi?CompId=1&BranchId=1405&AppId=1&DetailType=U").getAsJsonArray("data").size());

        // A fresh list screen loads the stored record during setup.
        PaymentDetailsMain again = Robolectric.buildActivity(PaymentDetailsMain.class).setup().get();
        AutoCompleteTextView type2 = again.findViewById(R.id.paymentTypeACTV);
        AppTest.waitFor(() -> type2.getAdapter() != null);
        StubCalls.pick(type2, "Bank Details");
        RecyclerView rows = again.findViewById(R.id.recyclerViewBANNK);
        // The wait ends only at exactly one row, the account just added.
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("000123456789", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.accountno2)).getText().toString());
    }

    @Test
    public void aBankAccountWithoutIfscIsRefused() {
        // The add page is opened directly with a ProductAdmin extra instead of through the list.
        PaymentDetailsAddPage page = Robolectric.buildActivity(PaymentDetailsAddPage.class,
                new Intent(context, PaymentDetailsAddPage.class).putExtra("ProductAdmin", "Admin")).setup().get();
        page.findViewById(R.id.BankDetailsTV).performClick();
        ((EditText) page.findViewById(R.id.ownerName1)).setText("Kumar Stores");
        ((EditText) page.findViewById(R.id.accountno1)).setText("000999");
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals("IFSC Number (PG) is required", ShadowToast.getTextOfLatestToast());
        // A query by the typed account number confirms that the refused form stored nothing.
        assertEquals(0, StubCalls.get("upi?CompId=1&BranchId=1405&AppId=1&AccountNo=000999").getAsJsonArray("data").size());
    }

    @Test
    public void upiAndBankRowsAreEditedFromTheList() throws Exception {
        // Branch 1431 is used so that the two seeded records are the only ones, which lets stored
        // take get(0).
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 1431).commit();
        // The payment mode's config id is resolved by name and used as Mode of the UPI record.
        String googlePay = StubCalls.get("configmaster?ConfigName=Google%20Pay").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsString();
        StubCalls.post("upi", "{\"CompId\":1,\"BranchId\":1431,\"AppId\":1,\"DetailType\":\"U\",\"Name\":\"Asha\",\"Mobile\":\"9000000031\","
                + "\"UPIId\":\"asha@okbank\",\"Mode\":" + googlePay + ",\"CreatedBy\":1}");
        StubCalls.post("upi", "{\"CompId\":1,\"BranchId\":1431,\"AppId\":1,\"DetailType\":\"B\",\"ProprietorName\":\"Kumar\",\"BankName\":\"State Bank of India\","
                + "\"BankBranch\":\"Test Branch Chennai\",\"AccountNo\":\"000111\",\"IFSCCode\":\"SBIN0TEST01\",\"CreatedBy\":1}");
        PaymentDetailsMain list = Robolectric.buildActivity(PaymentDetailsMain.class).setup().get();
        AutoCompleteTextView type = list.findViewById(R.id.paymentTypeACTV);
        AppTest.waitFor(() -> type.getAdapter() != null);

        // a UPI row opens for edit once the OTP sent to its mobile is typed
        StubCalls.pick(type, "UPI Details");
        RecyclerView upiRows = list.findViewById(R.id.recyclerViewUPI);
        AppTest.waitFor(() -> upiRows.getAdapter() != null && upiRows.getAdapter().getItemCount() == 1);
        // Clicking edit on the UPI row sends an OTP, which the adapter keeps in its private strOtp
        // field.
        StubCalls.row(upiRows, 0).findViewById(R.id.edit).performClick();
        Field strOtp = UPIPaymentAdapter.class.getDeclaredField("strOtp");
        strOtp.setAccessible(true);
        // The wait covers both conditions: the code is set and its dialog is shown.
        AppTest.waitFor(() -> otp(strOtp, upiRows.getAdapter()) != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.otp_view)).setText(otp(strOtp, upiRows.getAdapter()));
        // Typing the code opens the add page, and waitForStart picks up that intent.
        PaymentDetailsAddPage upi = Robolectric.buildActivity(PaymentDetailsAddPage.class, Screens.waitForStart(list, PaymentDetailsAddPage.class)).setup().get();
        // Waiting for the mode field to show the looked-up mode name ensures the record is loaded
        // before its name is edited.
        AppTest.waitFor(() -> "Google Pay".equals(((TextView) upi.findViewById(R.id.mode_ACTV)).getText().toString()));
        ((EditText) upi.findViewById(R.id.ownerName)).setText("Asha Devi");
        upi.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Asha Devi", stored("U").get("Name").getAsString());

        // a bank row opens for edit at once
        StubCalls.pick(type, "Bank Details");
        RecyclerView bankRows = list.findViewById(R.id.recyclerViewBANNK);
        AppTest.waitFor(() -> bankRows.getAdapter() != null && bankRows.getAdapter().getItemCount() == 1);
        // The bank row's edit opens the add page with no OTP step.
        StubCalls.row(bankRows, 0).findViewById(R.id.edit2).performClick();
        PaymentDetailsAddPage bank = Robolectric.buildActivity(PaymentDetailsAddPage.class, Screens.waitForStart(list, PaymentDetailsAddPage.class)).setup().get();
        ((EditText) bank.findViewById(R.id.accountno1)).setText("000222");
        bank.findViewById(R.id.btn_submit).performClick();
        // The update is asynchronous, so the test waits until the stored account number changes.
        AppTest.waitFor(() -> "000222".equals(stored("B").get("AccountNo").getAsString()));
    }

    /** The one record of this type stored for branch 1431. */
    private static JsonObject stored(String detailType) {
        // Only the first record of the type is returned, and an empty result throws
        // IndexOutOfBoundsException.
        return StubCalls.get("upi?CompId=1&BranchId=1431&AppId=1&DetailType=" + detailType).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /**
     * IllegalAccessException is wrapped in AssertionError so the read can be used inside the
     * waitFor lambda, which cannot throw checked exceptions.
     */
    private static String otp(Field f, Object adapter) {
        try {
            return (String) f.get(adapter);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Entries are returned in adapter order as String.valueOf of each item, so the test compares
     * the drop-down's contents and their order.
     */
    private static List<String> items(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) out.add(String.valueOf(adapter.getItem(i)));
        return out;
    }
}
