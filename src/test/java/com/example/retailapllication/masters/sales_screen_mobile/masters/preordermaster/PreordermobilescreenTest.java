package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.seedProduct;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.pick;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentModeDetail;
import com.example.retailapllication.testutil.AppTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Pre-order booking (P03 job 6): customer, delivery date/time, one item, a cash advance, saved as a pending pre-order. */
@RunWith(RobolectricTestRunner.class)
public class PreordermobilescreenTest {
    private Preordermobilescreen screen;

    @Before
    public void open() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
    }

    /** Waits for the drop-down to offer the text, then picks it. */
    private static void choose(AutoCompleteTextView field, String text) {
        AppTest.waitFor(() -> {
            ListAdapter a = field.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) if (text.equals(a.getItem(i))) return true;
            return false;
        });
        pick(field, text);
    }

    @Test
    public void cashAdvanceBookingIsSavedAsPendingPreOrder() {
        String name = "Birthday Cake " + System.nanoTime();
        String prodId = seedProduct(name);
        String customer = "Ravi " + System.nanoTime();
        String custId = post("customer", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CustName\":\"" + customer
                + "\",\"CustMobile\":\"9876500001\"}").get("CustId").getAsString();
        screen = Robolectric.buildActivity(Preordermobilescreen.class).setup().get();

        choose(screen.findViewById(R.id.selectcustomerSpinner), customer);
        choose(screen.findViewById(R.id.searchProductname), name);
        RecyclerView items = screen.findViewById(R.id.preordrerecyclerview);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        assertEquals("20", ((TextView) screen.findViewById(R.id.totalamount)).getText().toString());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((EditText) screen.findViewById(R.id.bookingdate)).setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(tomorrow.getTime()));
        ((EditText) screen.findViewById(R.id.bookingtime)).setText("10:30");
        ((EditText) screen.findViewById(R.id.bookingandvanceamt)).setText("5");
        assertEquals("15.00", ((TextView) screen.findViewById(R.id.balanceamount)).getText().toString());
        // The payment popup's Cash row (MobileAdapterItemClickListener) hands the mode to the screen.
        PaymentModeDetail cash = new PaymentModeDetail();
        cash.setModeId(1);
        cash.setModeName("Cash");
        screen.MobileAdapter("Cash", 0, cash, items, new PopupWindow(screen));
        screen.findViewById(R.id.btnclick).performClick();
        // Once the post is answered the form is cleared for the next booking.
        TextView customerField = screen.findViewById(R.id.selectcustomerSpinner);
        AppTest.waitFor(() -> customerField.getText().length() == 0);

        JsonObject order = pending(custId);
        assertNotNull(order);
        assertEquals(20.0, order.get("NetAmount").getAsDouble(), 0.001);
        assertEquals("5", order.get("AdvanceAmount").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime()),
                order.get("DeliveryDate").getAsString().substring(0, 10));
        assertEquals("10:30:00", order.get("DeliveryTime").getAsString());
        assertEquals(prodId, order.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject().get("ProdId").getAsString());
    }

    /** The customer's pending pre-order on the server, or null. */
    private static JsonObject pending(String custId) {
        for (JsonElement e : get("PreOrder?compId=1&branchId=1&appId=1&deliveryStatus=P").getAsJsonArray("data")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("CustSuppId") && custId.equals(o.get("CustSuppId").getAsString())) return o;
        }
        return null;
    }

    @Test
    public void bookingWithoutCustomerIsRefused() {
        screen = Robolectric.buildActivity(Preordermobilescreen.class).setup().get();
        screen.findViewById(R.id.btnclick).performClick();
        assertEquals("Select Customer", ShadowToast.getTextOfLatestToast());
    }
}
