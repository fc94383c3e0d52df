/*
 * Walks kiosk self-ordering through its screens in a landscape tablet configuration. openShop
 * seeds one branch with a template preference, payment options and products on the stub server. It
 * then starts TokenActivity, follows it to the kiosk home, taps dine-in and builds the category
 * screen. shopWithTwoIdli adds the one card twice, and orderWithPhonePad opens the cart and the
 * order dialog with its phone pad and payment list. Each test takes a fresh branch from
 * nextBranch, so one test's bookings and products stay apart from another's. The tests check the
 * counter token, the UPI gateway intent, the card total, size choice, side-sheet quantities and
 * the phone-number length check.
 */
package com.example.retailapllication.KioskSales;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.TokenActivity;
import com.example.retailapllication.masters.invoicedetail.WebViewActivity;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs: self-order at a kiosk (the kiosk device opens TokenActivity > kiosk home > categories), and pay at the
 * counter or by UPI through the payment gateway page. No USB printer is attached, so the token is not printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class KioskOrderTest {

    /** A branch of each test's own, new in a rerun too (products of the same name in one branch are sizes of one card). */
    private static int nextBranch = 6700 + (int) (System.nanoTime() % 200);

    /** The kiosk's set-up in a branch of its own, then its home, dine-in and two of one product in the cart. */
    private static CatogoryKiosk shopWithTwoIdli(int branch) {
        // A single size with SellPrice 50 is the unit price behind the cart totals the tests
        // expect.
        CatogoryKiosk shop = openShop(branch, "{\"ProdName\":\"Idli\",\"ProdCat\":701,\"Size\":\"2\",\"UomName\":\"Pcs\","
                + "\"TaxPercentage\":0,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Std\",\"SellPrice\":50,\"MRP\":60,\"ReceivedQty\":20}]}");
        RecyclerView cards = shop.findViewById(R.id.CardCatrecyView1);
        // Each tap adds one unit, so two taps at 50 give the ₹100.00 cart total asserted next.
        StubCalls.row(cards, 0).findViewById(R.id.item_prod).performClick();
        StubCalls.row(cards, 0).findViewById(R.id.item_prod).performClick();
        assertEquals("₹100.00", ((TextView) shop.findViewById(R.id.cartPriceCat1)).getText().toString());
        return shop;
    }

    /** The kiosk's set-up and these products (JSON objects, comma-separated) in a branch of its own, then dine-in and its one card. */
    private static CatogoryKiosk openShop(int branch, String products) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // Picasso takes its context from its provider (declared in the library's manifest)
        Robolectric.setupContentProvider(PicassoProvider.class);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // The kiosk flag is set before TokenActivity starts, which is expected to forward to the
        // kiosk home.
        context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit().putBoolean("isKioskLoggedIn", true).commit();
        // scope is an unclosed JSON fragment ending in a comma, so it must be followed by more
        // fields inside the braces.
        String scope = "\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,";
        // layouts HomePage1, Category1, Card1, OrderCart1, OrderPage1 (UIKioskComponent ids)
        StubCalls.post("UIKioskTemplatePreference", "{" + scope + "\"SalesType\":\"B\",\"DarkColor\":\"#7d3389\","
                + "\"LightColor\":\"#dbfcd0\",\"TemplateComponentDtl\":[{\"ComponentId\":1},{\"ComponentId\":4},"
                + "{\"ComponentId\":7},{\"ComponentId\":10},{\"ComponentId\":13}]}");
        // The option names posted here are the names option() later searches the payment list for.
        StubCalls.post("PaymentOptions", "{" + scope + "\"PaymentDetails\":[{\"FlowName\":\"Kiosk Sales\",\"OptionDetails\":["
                + "{\"OptionName\":\"Pay at the counter\"},{\"OptionName\":\"Payment Gateway\",\"ModeDetails\":[{\"ModeName\":\"UPI\"}]}]}]}");
        // Inserts the scope after the opening brace of every product by text replacement, so each
        // product must begin exactly with {"ProdName".
        StubCalls.post("product", "[" + products.replace("{\"ProdName\"", "{" + scope + "\"ProdName\"") + "]");

        TokenActivity start = Robolectric.buildActivity(TokenActivity.class).setup().get();
        // waitForStart returns the intent TokenActivity started for the kiosk home, which is then
        // built as a real activity.
        Intent homeIntent = Screens.waitForStart(start, KioskSalesHomePageActivity.class);
        KioskSalesHomePageActivity home = Robolectric.buildActivity(KioskSalesHomePageActivity.class, homeIntent).setup().get();
        View dineIn = home.findViewById(R.id.dineInLayout1);
        // Waits until dine-in is both visible and has a click listener, so the click below is not
        // lost.
        AppTest.waitFor(() -> dineIn.getVisibility() == View.VISIBLE && dineIn.hasOnClickListeners());
        assertEquals("Demo Store", ((TextView) home.findViewById(R.id.shopname1)).getText().toString());
        dineIn.performClick();
        Intent shopIntent = Screens.waitForStart(home, CatogoryKiosk.class);
        // The category screen receives D as its DineINTakeAway extra for dine-in.
        assertEquals("D", shopIntent.getStringExtra("DineINTakeAway"));

        CatogoryKiosk shop = Robolectric.buildActivity(CatogoryKiosk.class, shopIntent).setup().get();
        RecyclerView cards = shop.findViewById(R.id.CardCatrecyView1);
        // Waits until the cards are loaded and exactly one is shown.
        AppTest.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        return shop;
    }

    /** The dine-in order of two, then the cart and its phone pad. */
    private static CatogoryKiosk orderWithPhonePad(int branch) {
        CatogoryKiosk shop = shopWithTwoIdli(branch);
        // The cart button, then the order button, open the phone-pad dialog that callers fetch as
        // the latest alert dialog.
        shop.findViewById(R.id.backgroundcolor_cat1_button).performClick(); // the cart
        shop.findViewById(R.id.orderbutton1).performClick();
        return shop;
    }

    /** The pad's payment option of that name, once the kiosk's payment options (their own answer) have come in. */
    private static View option(AlertDialog pad, String name) {
        // Polls the payment list until a row with that name appears, then returns its payments
        // view, the one that takes the click.
        RecyclerView options = pad.findViewById(R.id.PaymentRecycle);
        AppTest.waitFor(() -> row(options, R.id.PaymentName, name) != null);
        return row(options, R.id.PaymentName, name).findViewById(R.id.payments);
    }

    @Test
    public void dineInOrderPaidAtTheCounterGetsItsToken() {
        // The branch is kept in a local because the bookings query below must use the same one.
        int branch = nextBranch++;
        CatogoryKiosk shop = orderWithPhonePad(branch);
        AlertDialog pad = ShadowAlertDialog.getLatestAlertDialog();
        // The keys are pressed from nine down to zero, so the pad must append digits in order to
        // give 9876543210.
        for (int key : new int[] {R.id.numberNine, R.id.numberEight, R.id.numberSeven, R.id.numberSix, R.id.numberFive,
                R.id.numberFour, R.id.numberThree, R.id.numberTwo, R.id.numberOne, R.id.numberZero}) {
            pad.findViewById(key).performClick();
        }
        assertEquals("9876543210", ((EditText) pad.findViewById(R.id.phone_number)).getText().toString());
        option(pad, "Pay at the counter").performClick();

        TextView token = shop.findViewById(R.id.order_number);
        AppTest.waitFor(() -> token.getText().length() > 0);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.conformation_page).getVisibility());
        JsonArray orders = StubCalls.get("KioskBooking?compId=1&branchId=" + branch + "&appId=1").getAsJsonArray("data");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        String salesId = order.get("SalesId").getAsString();
        // The token is the part of SalesId after its last hyphen; with no hyphen, lastIndexOf
        // gives -1 and the whole id is expected.
        assertEquals(salesId.substring(salesId.lastIndexOf('-') + 1), token.getText().toString());
        assertEquals("KW", order.get("BookingMedia").getAsString());
        assertEquals("9876543210", order.get("MobileNo").getAsString());
        JsonObject line = order.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject();
        assertEquals("Dine In", line.get("BookingTypeName").getAsString());
        // Two taps on one card make one line with quantity 2, not two lines.
        assertEquals(2, line.get("OrderQty").getAsInt());
    }

    @Test
    public void upiOpensThePaymentGatewayPage() {
        CatogoryKiosk shop = orderWithPhonePad(nextBranch++);
        AlertDialog pad = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) pad.findViewById(R.id.phone_number)).setText("9123456780");
        option(pad, "UPI").performClick();
        Intent gateway = Screens.waitForStart(shop, WebViewActivity.class);
        // The gateway intent carries the caller type, the UPI option, the phone number and the
        // cart total with two decimals: two units at 50 give 100.00.
        assertEquals("KIOSK", gateway.getStringExtra("inetnt_class_type"));
        assertEquals("OPTUPI", gateway.getStringExtra("payment_option"));
        assertEquals("9123456780", gateway.getStringExtra("billing_tel"));
        assertEquals("100.00", gateway.getStringExtra("amount"));
    }

    @Test
    public void cardPaymentShowsTheOrderTotal() {
        orderWithPhonePad(nextBranch++);
        AlertDialog pad = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) pad.findViewById(R.id.phone_number)).setText("9123456780");
        // Card is chosen by name like the others; its dialog shows the same 100.00 total after a
        // currency prefix.
        option(pad, "Card").performClick();
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("INR ₹ 100.00", ((TextView) card.findViewById(R.id.amtDWN)).getText().toString());
    }

    @Test
    public void theSecondSizeIsOrderedWithItsOwnSize() {
        int branch = nextBranch++;
        // One template for both sizes: the first %s is the Size and the second the SellPrice,
        // giving a 1-piece size at 40 and a 2-piece size at 70.
        String size = "{\"ProdName\":\"Dosa\",\"ProdCat\":701,\"Size\":\"%s\",\"UomName\":\"Pcs\",\"TaxPercentage\":0,"
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Std\",\"SellPrice\":%s,\"MRP\":90,\"ReceivedQty\":20}]}";
        // The two products are joined with a comma, as openShop expects, and share one name, so
        // they form a single card.
        CatogoryKiosk shop = openShop(branch, String.format(size, "1", "40") + "," + String.format(size, "2", "70"));
        View card = StubCalls.row(shop.findViewById(R.id.CardCatrecyView1), 0);
        // The card shows the first size's price with one decimal, unlike the two-decimal cart
        // total.
        assertEquals("₹40.0", ((TextView) card.findViewById(R.id.prodPrice)).getText().toString());
        assertEquals(" (1 Pcs)", ((TextView) card.findViewById(R.id.prodUOM)).getText().toString()); // the size of that price
        // With two sizes, tapping the card opens a size dialog instead of adding straight to the
        // cart.
        card.findViewById(R.id.item_prod).performClick();
        RecyclerView sizes = ShadowDialog.getLatestDialog().findViewById(R.id.productRecyclerView);
        // After the header, the 1-piece size sits at index 1 and the 2-piece size at index 2.
        View second = StubCalls.row(sizes, 2); // row 0 is the brand's header
        assertEquals(" (2 Pcs)", ((TextView) second.findViewById(R.id.quantity)).getText().toString());
        second.findViewById(R.id.prodSelectQty).performClick();
        // Only the chosen size is added: one unit at 70.
        assertEquals("₹70.00", ((TextView) shop.findViewById(R.id.cartPriceCat1)).getText().toString());
        shop.findViewById(R.id.backgroundcolor_cat1_button).performClick();
        shop.findViewById(R.id.orderbutton1).performClick();
        AlertDialog pad = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) pad.findViewById(R.id.phone_number)).setText("9876543210");
        option(pad, "Pay at the counter").performClick();
        // The counter payment stores the booking asynchronously, so the test waits for exactly one
        // before reading it.
        AppTest.waitFor(() -> StubCalls.get("KioskBooking?compId=1&branchId=" + branch + "&appId=1").getAsJsonArray("data").size() == 1);
        JsonObject line = StubCalls.get("KioskBooking?compId=1&branchId=" + branch + "&appId=1").getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject();
        // The line names the product with its size and unit, which shows that the second size was
        // ordered.
        assertEquals("Dosa 2 Pcs", line.get("ProdNameQty").getAsString());
    }

    @Test
    public void sideSheetQuantityChangesTheCartTotal() {
        CatogoryKiosk shop = shopWithTwoIdli(nextBranch++);
        shop.findViewById(R.id.orderViewButtonCat1).performClick();
        // Runs pending main-looper tasks so the side sheet is attached before it is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SideSheetDialogFragment sheet = (SideSheetDialogFragment) shop.getSupportFragmentManager().findFragmentByTag("sideSheet");
        RecyclerView lines = sheet.getView().findViewById(R.id.recyclerViewharish);
        AppTest.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        // One more unit at 50 on top of two gives 150.00; removing the line then brings the cart
        // to 0.00.
        StubCalls.row(lines, 0).findViewById(R.id.increaseQuantity).performClick();
        assertEquals("₹150.00", ((TextView) shop.findViewById(R.id.cartPriceCat1)).getText().toString());
        StubCalls.row(lines, 0).findViewById(R.id.removeItem).performClick();
        assertEquals("₹0.00", ((TextView) shop.findViewById(R.id.cartPriceCat1)).getText().toString());
    }

    @Test
    public void aShortPhoneNumberIsRefused() {
        int branch = nextBranch++;
        orderWithPhonePad(branch);
        AlertDialog pad = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) pad.findViewById(R.id.phone_number)).setText("98765");
        // A five-digit number is refused with a toast, and no booking is stored for the branch.
        option(pad, "Pay at the counter").performClick();
        assertEquals("Enter a Correct Number", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StubCalls.get("KioskBooking?compId=1&branchId=" + branch + "&appId=1").getAsJsonArray("data").size());
    }
}
