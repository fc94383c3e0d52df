/*
 * Drives the tablet customer list and form under Robolectric. Customers are created by filling the
 * form, or are posted straight through StubCalls.post. Each result is checked by reading the
 * customer response back and matching on the mobile number through customer(). The list is
 * searched through its filter field and checked with shown(). One test picks an image through a
 * real FileProvider URI and waits for the pincode look-up before submitting. Another only
 * exercises the offer-value validation. A third edits a customer with decimal offer and credit
 * values and checks that they come back unrounded.
 */
package com.example.retailapllication.masters.customermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Job: add / list customers on the tablet (hub "Customer"); the address comes from the pincode look-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class CustomerMasterMainTest {

    @Test
    public void customerIsAddedWithThePincodeAddressAndListed() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        CustomerMasterMain list = Robolectric.buildActivity(CustomerMasterMain.class, new Intent(context, CustomerMasterMain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        list.findViewById(R.id.fab).performClick();
        CustomerMasterAdd form = Robolectric.buildActivity(CustomerMasterAdd.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.customerName)).setText("Meena Customer");
        ((EditText) form.findViewById(R.id.mobileNumber)).setText("9800000818");
        ((EditText) form.findViewById(R.id.zipcode)).setText("600001");
        ((EditText) form.findViewById(R.id.latitude)).setText("13.0827");
        ((EditText) form.findViewById(R.id.longitude)).setText("80.2707");
        ((EditText) form.findViewById(R.id.creditLimits)).setText("2500.5");
        // an image picked through a FileProvider, which has no "_data" file path column
        File image = new File(context.getCacheDir(), "picked.png");
        // Only the file's existence and content matter to the form, so a few bytes are enough
        // here.
        Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // FileProvider keeps a static map of path settings per authority, and clearing it makes
        // the next lookup build them again for this test's context instead of reusing an earlier
        // test's directories.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The provider has to be registered before getUriForFile and the form's later read of the
        // URI can resolve it.
        Robolectric.setupContentProvider(FileProvider.class);
        Uri picked = FileProvider.getUriForFile(context, "com.example.retailapllication.provider", image);
        // With the media permission already granted, the upload tap goes straight to launching the
        // picker, so the next call finds a started-for-result intent.
        Shadows.shadowOf((Application) context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        form.findViewById(R.id.uploadLL).performClick();
        // The picked URI is delivered as the result of the very intent the form launched, just as
        // a picker app returning RESULT_OK would deliver it.
        Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        // The upload area is hidden once the image has been taken, which is how the test knows the
        // URI was read.
        AppTest.waitFor(() -> form.findViewById(R.id.uploadLL).getVisibility() == View.GONE);
        TextView state = form.findViewById(R.id.state);
        // The state field is filled by the pincode look-up, and the submit waits for it so the
        // saved City comes from that look-up.
        AppTest.waitFor(() -> "Tamil Nadu".equals(state.getText().toString()));
        form.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> customer("9800000818") != null);
        JsonObject saved = customer("9800000818");
        assertEquals("Meena Customer", saved.get("CustName").getAsString());
        assertEquals("Chennai", saved.get("City").getAsString());
        assertEquals("600001", saved.get("Zip").getAsString());
        assertEquals("13.0827", saved.get("Latitude").getAsString());
        assertEquals("80.2707", saved.get("Longitude").getAsString());
        // A delta of 0 demands the exact double, so any rounding of the typed 2500.5 would fail
        // the check.
        assertEquals(2500.5, saved.get("CreditLimit").getAsDouble(), 0);
        // The stored document is a path, not the content URI, so the picked image has been copied
        // to a location under a files directory.
        assertTrue(saved.get("Document").getAsString().contains("/files/"));

        // Submitting the form starts the list, and the new list is built from that started intent.
        CustomerMasterMain again = Robolectric.buildActivity(CustomerMasterMain.class, Shadows.shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // the list pages ten customers, and other tests store theirs in this branch too: search
        ((EditText) again.findViewById(R.id.eFilterT)).setText("Meena Customer");
        AppTest.waitFor(() -> shown(rows, "Meena Customer"));
    }

    @Test
    public void aDecimalPercentageOfferIsCheckedAgainstTheLimit() {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        CustomerMasterMain list = Robolectric.buildActivity(CustomerMasterMain.class, new Intent(context, CustomerMasterMain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        list.findViewById(R.id.fab).performClick();
        CustomerMasterAdd form = Robolectric.buildActivity(CustomerMasterAdd.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        EditText offer = form.findViewById(R.id.offerValue);
        TextInputLayout parent = form.findViewById(R.id.offervalueparent);
        // The lone dot goes in first, and the test only carries on if the field's handling takes a
        // value that is not yet a number without throwing.
        offer.setText(".");
        offer.setText("12.5");
        // 12.5 is under 100 and raises no error, while 150.5 is over it and sets the layout's
        // error text.
        assertNull(parent.getError());
        offer.setText("150.5");
        assertEquals("Offer Value must be less than 100", String.valueOf(parent.getError()));
    }

    @Test
    public void aCustomerWithDecimalsIsEditedAndSavedInFull() {
        Context context = ApplicationProvider.getApplicationContext();
        MastersTestSupport.adminOnline();
        // The customer is posted directly with a fractional OfferValue and a large CreditLimit, so
        // the edit form must load and resend both without losing digits.
        StubCalls.post("customer", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CustName\":\"Offer Customer\",\"CustMobile\":\"9800000819\",\"Zip\":600001,"
                + "\"OfferValue\":12.75,\"OfferType\":\"P\",\"OfferActiveStatus\":\"A\",\"MarriedStatus\":\"N\",\"CreditDays\":0,\"CreditLimit\":12345678.5}");
        CustomerMasterMain list = Robolectric.buildActivity(CustomerMasterMain.class, new Intent(context, CustomerMasterMain.class)
                .putExtra("ProductAdmin", "Admin").putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ((EditText) list.findViewById(R.id.eFilterT)).setText("Offer Customer");
        AppTest.waitFor(() -> shown(rows, "Offer Customer"));
        // Once the filter leaves only matching rows, row 0 is taken to be the posted customer.
        MastersTestSupport.row(rows, 0).findViewById(R.id.edit).performClick();
        CustomerMasterAdd form = Robolectric.buildActivity(CustomerMasterAdd.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.customerName)).setText("Offer Customer Edited");
        ((EditText) form.findViewById(R.id.gstNo)).setText("33ABCDE1234F1Z5");
        // a status typed that matches neither option, and 30 credit days picked
        ((TextView) form.findViewById(R.id.ActiveStatus)).setText("Activ");
        ((ViewGroup) form.findViewById(R.id.creditcontainer)).getChildAt(1).findViewById(R.id.creditcheck).performClick();
        form.findViewById(R.id.submit).performClick();
        // The wait is on the edited name because the customer already exists, so its presence
        // alone would not show that the update landed.
        AppTest.waitFor(() -> "Offer Customer Edited".equals(customer("9800000819").get("CustName").getAsString()));
        JsonObject saved = customer("9800000819");
        assertEquals(12.75, saved.get("OfferValue").getAsDouble(), 0);
        assertEquals(12345678.5, saved.get("CreditLimit").getAsDouble(), 0);
        // The saved credit days moves from the posted 0 to 30, matching the container child that
        // was picked.
        assertEquals(30, saved.get("CreditDays").getAsInt());
        assertEquals("33ABCDE1234F1Z5", saved.get("CustGSTIN").getAsString());
    }

    /**
     * This checks whether any current row's customerName text contains the name; it is a substring
     * match, so a row reading more than the name still counts.
     */
    private static boolean shown(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = MastersTestSupport.row(rows, i);
            if (((TextView) row.findViewById(R.id.customerName)).getText().toString().contains(name)) return true;
        }
        return false;
    }

    private static JsonObject customer(String mobile) {
        // Only company 1, branch 1 is queried, and the first entry whose CustMobile equals the
        // mobile is returned, or null if there is none.
        for (JsonElement e : StubCalls.get("customer?CompId=1&BranchId=1").getAsJsonArray("data")) {
            if (mobile.equals(e.getAsJsonObject().get("CustMobile").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
