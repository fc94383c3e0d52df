/*
 * Drives the tablet sales screen end to end as an employee, with each test working on its own
 * branch number so one test's categories, products, tables and orders stay out of the others'
 * lists. Every test posts its records first and then calls open, which writes the branch to shared
 * preferences before the screen starts and waits until the first category's cards are loaded. Rows
 * and the card grid are laid out on demand, and dialogs are reached through ShadowDialog and
 * findRecycler. A bill is paid through pay, which returns the order id from the print data for the
 * current tab, and order reads the stored order back. Tests that pay then wait for the no-printer
 * alert.
 */
package com.example.retailapllication.masters.bookingpage;

import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.adapters.BookingOthersCategoryAdapter;
import com.example.retailapllication.adapters.CardDraggerAdapt;
import com.example.retailapllication.adapters.CategoryDraggerAdapt;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jobs of the tablet sales screen's parts (MainBookingPageNew, laid out by the default template), each from the
 * screen as the program opens it for an employee. Branches 7420-7429, one a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MainBookingPageNewJobsTest {

    /** A category of the branch's products. */
    private static String category(String name) {
        // The new ConfigId comes back as a string; product splices it unquoted into the JSON as
        // ProdCat.
        return post("configmaster", "{\"TypeId\":24,\"ConfigName\":\"" + name + "\"}").get("ConfigId").getAsString();
    }

    /**
     * Posts a one-element array holding a product with a single "Std" variant, whose sell price
     * and MRP are both price and whose AcceptedQty is 20. It returns the ProdId.
     */
    private static String product(int branch, String name, String category, double price) {
        return post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"ProdCat\":" + category
                + ",\"Size\":\"1\",\"TaxPercentage\":0,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Std\",\"SellPrice\":" + price
                + ",\"MRP\":" + price + ",\"AcceptedQty\":20}]}]").get("ProdId").getAsString();
    }

    /** Opens the tablet screen of the branch once its template and first category's cards are shown. */
    private static MainBookingPageNew open(int branch) {
        // The employee sign-in is needed because the tests open the screen as the program opens it
        // for an employee.
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        // commit writes synchronously, so the branch is already stored when the screen reads it on
        // start; the tests rely on that branch to see only their own records.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // The intent carries appAccess "No", the extra the screen is opened with here.
        MainBookingPageNew screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        // Waiting for at least one card means the template is up and the first category's cards
        // have loaded, so a branch needs at least one product for open to return.
        AppTest.waitFor(() -> screen.getCardAdapter2New() != null && screen.getCardAdapter2New().getCount() > 0);
        return screen;
    }

    /** The shown row (laid out) of the template's category list. */
    private static View categoryRow(MainBookingPageNew screen, int position) {
        // The strip's first child is the category RecyclerView; StubCalls.row lays it out and
        // returns the row at that position.
        ViewGroup strip = screen.getTemplateView().findViewById(R.id.categoryLayoutTemplate);
        return StubCalls.row((RecyclerView) strip.getChildAt(0), position);
    }

    /** The laid-out cards of the template's grid. */
    private static GridView grid(MainBookingPageNew screen) {
        // The grid is the first child of the card container. It is measured and laid out at
        // exactly 900 by 1200 on every call, so its current cards exist as children that can be
        // searched and clicked.
        GridView grid = (GridView) ((ViewGroup) screen.getTemplateView().findViewById(R.id.cardLayoutTemplate)).getChildAt(0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1200);
        return grid;
    }

    /**
     * Joins one field of each row with commas in array order; for rows named A then B it gives
     * "A,B", which lets one assertion check both the names and their stored order.
     */
    private static String names(JsonArray rows, String field) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) out.append(i > 0 ? "," : "").append(rows.get(i).getAsJsonObject().get(field).getAsString());
        return out.toString();
    }

    @Test
    public void categoriesAndCardsAreDraggedIntoAnOrderThatIsKept() {
        String drinks = category("Drinks 7420");
        String snacks = category("Snacks 7420");
        product(7420, "Tea 7420", drinks, 20);
        product(7420, "Coffee 7420", drinks, 30);
        product(7420, "Chips 7420", snacks, 10);
        MainBookingPageNew screen = open(7420);
        // Two categories mean both posted categories are listed before one is dragged.
        AppTest.waitFor(() -> screen.getCategoryList().size() == 2);

        // a long press on a category lists them to drag; Snacks is dragged above Drinks and saved
        categoryRow(screen, 0).findViewById(R.id.categorylinearlay).performLongClick();
        // The long press has opened the category drag list as the latest dialog.
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        // The adapter behind the dialog's list is driven directly, so swapItems stands in for the
        // drag gesture.
        CategoryDraggerAdapt dragger = (CategoryDraggerAdapt) findRecycler(categories.getWindow().getDecorView()).getAdapter();
        // Moving position 1 to 0 puts Snacks, the second category, above Drinks.
        dragger.swapItems(1, 0);
        // The positive button saves the new order: the screen's list updates, and the server's
        // productCat list must come back in the same order.
        categories.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitFor(() -> "Snacks 7420".equals(screen.getCategoryList().get(0).getProdCatName()));
        assertEquals("Snacks 7420,Drinks 7420", names(get("productCat?AppId=1&CompId=1&BranchId=7420").getAsJsonArray("data"), "ProdCatName"));

        // the first category (now Snacks) is shown (its row, bound as the selected one, loads its cards); Drinks' two
        // cards are reordered from a long press on one
        categoryRow(screen, 0);
        // After the reorder, the first category is Snacks with its single card.
        AppTest.waitFor(() -> screen.getCardList().size() == 1);
        // Drinks is now the second row; clicking it should load its two cards.
        categoryRow(screen, 1).findViewById(R.id.categorylinearlay).performClick();
        // Calling categoryRow inside the wait lays the strip out on every poll, so the selected
        // row is bound again while the test waits for Drinks' two cards.
        AppTest.waitFor(() -> categoryRow(screen, 1) != null && screen.getCardList().size() == 2);
        // A long press on the first card opens the card drag list for the shown category.
        grid(screen).getChildAt(0).findViewById(R.id.cardView).performLongClick();
        AlertDialog cards = (AlertDialog) ShadowDialog.getLatestDialog();
        CardDraggerAdapt cardDragger = (CardDraggerAdapt) findRecycler(cards.getWindow().getDecorView()).getAdapter();
        // Swapping positions 1 and 0 puts Coffee ahead of Tea.
        cardDragger.swapItems(1, 0);
        cards.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen's card list shows the new order first, and the server's list for the Drinks
        // category must then match it.
        AppTest.waitFor(() -> "Coffee 7420".equals(screen.getCardList().get(0).getProdName()));
        assertEquals("Coffee 7420,Tea 7420", names(get("productCardList?CompId=1&BranchId=7420&AppId=1&ProdCat=" + drinks)
                .getAsJsonArray("data"), "ProdName"));
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView it meets, or null if
     * there is none; a RecyclerView is returned as it is, without looking inside it.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The stock lot (inward line) of a product of the branch. */
    private static String lot(int branch, String prodId) {
        // Lists every card of the branch and compares the ProdId of each card's first product
        // detail.
        JsonArray cards = get("productCardList?CompId=1&BranchId=" + branch + "&AppId=1").getAsJsonArray("data");
        for (int i = 0; i < cards.size(); i++) {
            JsonObject detail = cards.get(i).getAsJsonObject().getAsJsonArray("ProductDetail").get(0).getAsJsonObject();
            if (prodId.equals(detail.get("ProdId").getAsString())) {
                // The answer is the InwardDtlId of the first stock entry of the first variant; an
                // order line posted with it is tied to that stock lot.
                return detail.getAsJsonArray("ProdVariantDetails").get(0).getAsJsonObject().getAsJsonArray("StockDetails").get(0)
                        .getAsJsonObject().get("InwardDtlId").getAsString();
            }
        }
        // An unmatched product fails the test here rather than further on.
        throw new AssertionError("no stock for " + prodId);
    }

    /** Taps the template's card of this product onto the bill. */
    private static void tap(MainBookingPageNew screen, String name) {
        // The grid is laid out again before searching, so only the cards it currently holds as
        // children can be found.
        GridView grid = grid(screen);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            // contentEquals compares the shown name exactly, and the first card that matches gets
            // the click.
            if (name.contentEquals(((TextView) card.findViewById(R.id.itemName)).getText())) {
                card.findViewById(R.id.cardView).performClick();
                return;
            }
        }
        throw new AssertionError("no card " + name);
    }

    private static JsonObject order(String orderId) {
        // Reads the order back by id and returns the first record the server gives.
        return get("SalesHdr?CompId=1&AppId=1&OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** Pays the open bill from the checkout and returns the order id it was put to. */
    private static String pay(MainBookingPageNew screen) {
        // The tab id is read before checkout because the print data is keyed by it once the bill
        // is paid.
        String tab = screen.getCurrentTabId();
        screen.findViewById(R.id.checkoutBtn).performClick();
        screen.getPaymentoption().performClick();
        // The print data gets an entry for the tab once payment has gone through; its first value
        // is the order id the bill was put to.
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        return screen.getPrintOrderData().get(tab).getFirst();
    }

    @Test
    public void unpaidTakeawayBillIsReorderedAndPaidWhole() {
        String snacks = category("Snacks 7421");
        String tea = product(7421, "Tea 7421", snacks, 20);
        // A second product is needed for the line added to the reopened bill.
        product(7421, "Bun 7421", snacks, 15);
        // a take-away order placed and not paid (a split payment begun, say): two Teas
        String orderId = post("booking", "{\"CompId\":1,\"BranchId\":7421,\"AppId\":1,\"OrderStatus\":\"S\",\"PaymentStatus\":\"P\","
                + "\"NetAmount\":40,\"TaxAmount\":0,\"CreatedBy\":1,\"SalesTableLinkDetails\":[],\"OrderDtlDetails\":[{\"ProdId\":\"" + tea
                + "\",\"InwardDtlId\":\"" + lot(7421, tea) + "\",\"OrderQty\":2,\"OrderRate\":20,\"TotalAmt\":40,\"TaxAmt\":0,\"SinglePc\":\"N\"}]}")
                .get("OrderId").getAsString();
        // The screen is opened after the order is posted, so its unpaid bills list already
        // includes it.
        MainBookingPageNew screen = open(7421);

        // the default template's unpaid bills list it; its reorder opens a bill showing the two Teas
        screen.getTemplateView().findViewById(R.id.unpaidbill).performClick();
        // The wait needs the dialog showing, its list present and exactly one bill in it; branch
        // 7421 holds just the one order posted above.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null
                && findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getAdapter().getItemCount() == 1);
        RecyclerView unpaid = findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        View bill = StubCalls.row(unpaid, 0);
        // The listed bill is the one posted, matched by its order id.
        assertEquals(orderId, ((TextView) bill.findViewById(R.id.orderid)).getText().toString());
        // Reordering copies the bill's lines into the reorder list: one line with quantity 2.
        bill.findViewById(R.id.unPaidReOder).performClick();
        AppTest.waitFor(() -> screen.getReorderRecycler().getAdapter().getItemCount() == 1);
        assertEquals("2", ((TextView) StubCalls.row(screen.getReorderRecycler(), 0).findViewById(R.id.quantity)).getText().toString());

        // a Bun is added and the bill paid: the order holds both, paid whole
        tap(screen, "Bun 7421");
        // Paying the reopened bill puts it to the same order id, not to a new order.
        assertEquals(orderId, pay(screen));
        JsonObject paid = order(orderId);
        assertEquals(2, paid.getAsJsonArray("OrderDtlDetails").size());
        // 55 is the two Teas at 20 (40) plus one Bun at 15.
        assertEquals(55.0, paid.get("NetAmount").getAsDouble(), 0.001);
        // The order posted with PaymentStatus P now reads S, and the branch's unpaid bills list is
        // empty.
        assertEquals("S", paid.get("PaymentStatus").getAsString());
        assertEquals(0, get("UnPaidBill?AppId=1&CompId=1&BranchId=7421").getAsJsonArray("data").size());
        // After payment the screen goes on to print; this alert is what it shows when it finds no
        // printer, and the test waits for it.
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
    }

    @Test
    public void tableLevelOrderAtTwoTablesWithItsWaiterIsPrintedAndReordered() {
        String kitchen = category("Kitchen 7422");
        product(7422, "Dosa 7422", kitchen, 100);
        product(7422, "Tea 7422", kitchen, 20);
        // The id of the "AC" config value becomes the dine-in type of both tables.
        String ac = get("configmaster?ConfigName=AC").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsString();
        for (String table : new String[] {"T1 7422", "T2 7422"}) {
            // ChairLevelSer "N" makes each table served as a whole rather than chair by chair.
            post("diningTable", "{\"CompId\":1,\"BranchId\":7422,\"AppId\":1,\"TableName\":\"" + table + "\",\"ChairCount\":\"4\","
                    + "\"ChairLevelSer\":\"N\",\"DineInType\":" + ac + ",\"CreatedBy\":1}");
        }
        // The employee posted for this branch is what the waiter list will offer.
        post("employee", "{\"CompId\":1,\"BranchId\":7422,\"AppId\":1,\"EmpFirstName\":\"Wanda\",\"EmpLastName\":\"Waiter\"}");
        MainBookingPageNew screen = open(7422);
        // A line is put on the bill before the tables are picked.
        tap(screen, "Dosa 7422");

        // a table served as a whole lists the tables of its type; both are ticked, the first asking for the waiter
        RecyclerView tables = openTables(screen);
        ((android.widget.CheckBox) StubCalls.row(tables, 0).findViewById(R.id.checkBox)).setChecked(true);
        // Ticking the first table opens the waiter list as a new dialog; the wait is for a showing
        // dialog other than the Dine In sheet.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != screen.getDineindialog() && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView waiters = findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The first waiter row is selected for the first table.
        StubCalls.row(waiters, 0).findViewById(R.id.SelectWaiter).performClick();
        ((android.widget.CheckBox) StubCalls.row(tables, 1).findViewById(R.id.checkBox)).setChecked(true);
        // Closing the sheet returns to the bill, which is then paid.
        screen.getDineindialog().dismiss();
        String orderId = pay(screen);
        JsonObject placed = order(orderId);
        JsonArray links = placed.getAsJsonArray("SalesTableLinkDetails");
        // Both tables are linked to the order in the order they were ticked, and the chosen
        // waiter's name is checked on the second link.
        assertEquals("T1 7422,T2 7422", names(links, "TableName"));
        assertEquals("Wanda Waiter", links.get(1).getAsJsonObject().get("WaiterName").getAsString());
        // Unlike the take-away bill, which became S when paid, the table order keeps PaymentStatus
        // P after pay.
        assertEquals("P", placed.get("PaymentStatus").getAsString());

        // the table now has an order: it prints, and a reorder adds a Tea to it (to the kitchen, still unpaid)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tables = openTables(screen);
        View first = StubCalls.row(tables, 0);
        // The print action shows on the table now that it holds an order.
        assertEquals(View.VISIBLE, first.findViewById(R.id.bookingPrint).getVisibility());
        first.findViewById(R.id.bookingPrint).performClick();
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
        // The no-printer alert is closed before the table is used again.
        ShadowDialog.getLatestDialog().dismiss();
        // Recalling the table loads its order into the reorder list: the single Dosa line.
        StubCalls.row(tables, 0).findViewById(R.id.recalldata).performClick();
        AppTest.waitFor(() -> screen.getReorderRecycler().getAdapter().getItemCount() == 1);
        tap(screen, "Tea 7422");
        // the bill is seated: the Tea is a dine-in line (SummarySelectedAdapterDineIn), after the earlier Dosa
        assertEquals(1, screen.getDineInRecycler().getAdapter().getItemCount());
        // The Tea is numbered 2, following the Dosa already on the order.
        assertEquals("2", ((TextView) StubCalls.row(screen.getDineInRecycler(), 0).findViewById(R.id.slNo)).getText().toString());
        // The addition goes to the same order id.
        assertEquals(orderId, pay(screen));
        JsonObject added = order(orderId);
        assertEquals(2, added.getAsJsonArray("OrderDtlDetails").size());
        // 120 is the Dosa at 100 plus the Tea at 20.
        assertEquals(120.0, added.get("NetAmount").getAsDouble(), 0.001);
        assertEquals("P", added.get("PaymentStatus").getAsString());
    }

    /** Opens the Dine In sheet and the first table of the dine-in type: the table-level list of its tables. */
    private static RecyclerView openTables(MainBookingPageNew screen) {
        // Opens the Dine In sheet and waits for its list of dine-in types to fill.
        screen.findViewById(R.id.dineInTV).performClick();
        RecyclerView types = screen.getDineindialog().findViewById(R.id.dineInTableRecycler);
        AppTest.waitFor(() -> types.getAdapter().getItemCount() > 0);
        // The first type row holds its own inner list; the wait for two entries is made before its
        // first entry is clicked.
        RecyclerView inner = StubCalls.row(types, 0).findViewById(R.id.adapterRecycler);
        AppTest.waitFor(() -> inner.getAdapter() != null && inner.getAdapter().getItemCount() == 2);
        StubCalls.row(inner, 0).performClick();
        // The table list must then show the branch's two posted tables.
        RecyclerView tables = screen.getDineindialog().findViewById(R.id.dineInChairRecycler);
        AppTest.waitFor(() -> tables.getAdapter() != null && tables.getAdapter().getItemCount() == 2);
        return tables;
    }

    @Test
    public void otherServiceIsTakenFromItsCategoryOntoTheBillAsAServiceLine() {
        String drinks = category("Drinks 7423");
        product(7423, "Tea 7423", drinks, 20);
        String parking = category("Parking 7423");
        String serviceId = post("OtherServices", "{\"AppId\":1,\"CompId\":1,\"BranchId\":7423,\"TypeId\":13,\"ServiceCategory\":" + parking
                + ",\"ServiceName\":\"Car Park 7423\",\"ServiceShortName\":\"CP\",\"ServiceType\":\"G\",\"Rate\":50,\"TotalAmt\":50,"
                + "\"VehicleNumberAllowed\":\"N\",\"CreatedBy\":1}").get("ServiceId").getAsString();
        MainBookingPageNew screen = open(7423);
        tap(screen, "Tea 7423");

        // the branch's services are the category "Others": its service categories, then its services as cards
        AppTest.waitFor(() -> screen.getCategoryList().size() == 2);
        categoryRow(screen, 1).findViewById(R.id.categorylinearlay).performClick();
        ViewGroup subStrip = screen.getTemplateView().findViewById(R.id.subcategoryLayoutTemplate);
        // The sub-category strip shows service categories once its adapter is the
        // BookingOthersCategoryAdapter.
        AppTest.waitFor(() -> ((RecyclerView) subStrip.getChildAt(0)).getAdapter() instanceof BookingOthersCategoryAdapter);
        View serviceCategory = StubCalls.row((RecyclerView) subStrip.getChildAt(0), 0);
        assertEquals("Parking 7423", ((TextView) serviceCategory.findViewById(R.id.txt_categ)).getText().toString());
        // Tapping the service's card puts it on the bill as a service line rather than a product
        // line.
        tap(screen, "Car Park 7423");
        RecyclerView services = screen.getServicesRecycler();
        assertEquals(1, services.getAdapter().getItemCount());
        assertEquals("Car Park 7423", ((TextView) StubCalls.row(services, 0).findViewById(R.id.foodName)).getText().toString());
        // 70.00 is the Tea at 20 plus the service at 50.
        assertEquals(CommonConstatnts.RUPEE + "70.00", ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString());

        JsonObject placed = order(pay(screen));
        assertEquals(70.0, placed.get("NetAmount").getAsDouble(), 0.001);
        // The service is the second detail line, after the Tea; it carries its ServiceId, Type "S"
        // and the service name in ProdName.
        JsonObject service = placed.getAsJsonArray("OrderDtlDetails").get(1).getAsJsonObject();
        assertEquals(serviceId, service.get("ServiceId").getAsString());
        assertEquals("S", service.get("Type").getAsString());
        assertEquals("Car Park 7423", service.get("ProdName").getAsString());
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
    }

    @Test
    public void aServiceCategoryPickedStaysShownWhenTheCategoriesAreScrolled() {
        // Nine product categories, each with one product, plus two service categories. The list
        // then has ten entries, with Others at position 9.
        for (int i = 1; i <= 9; i++) product(7427, "Item " + i + " 7427", category("Kind " + i + " 7427"), 10);
        for (String kind : new String[] {"Parking", "Valet"}) {
            post("OtherServices", "{\"AppId\":1,\"CompId\":1,\"BranchId\":7427,\"TypeId\":13,\"ServiceCategory\":" + category(kind + " 7427")
                    + ",\"ServiceName\":\"" + kind + " Service 7427\",\"ServiceShortName\":\"S\",\"ServiceType\":\"G\",\"Rate\":50,"
                    + "\"TotalAmt\":50,\"VehicleNumberAllowed\":\"N\",\"CreatedBy\":1}");
        }
        MainBookingPageNew screen = open(7427);
        AppTest.waitFor(() -> screen.getCategoryList().size() == 10);

        // Others (the last category), then its second service category: its service is the card shown
        categoryRow(screen, 9).findViewById(R.id.categorylinearlay).performClick();
        ViewGroup subStrip = screen.getTemplateView().findViewById(R.id.subcategoryLayoutTemplate);
        AppTest.waitFor(() -> ((RecyclerView) subStrip.getChildAt(0)).getAdapter() instanceof BookingOthersCategoryAdapter);
        // The second service category is picked; the row call after it only runs a layout pass.
        StubCalls.row((RecyclerView) subStrip.getChildAt(0), 1).findViewById(R.id.categorylinearlay).performClick();
        StubCalls.row((RecyclerView) subStrip.getChildAt(0), 1); // a layout pass only: its rebind reports the pick
        // The first card shown is now the second service category's own service.
        assertEquals("Valet Service 7427", ((TextView) grid(screen).getChildAt(0).findViewById(R.id.itemName)).getText().toString());

        // the categories, in a narrow strip, scrolled to the first and back to Others: the picked service category stays shown
        RecyclerView strip = (RecyclerView) ((ViewGroup) screen.getTemplateView().findViewById(R.id.categoryLayoutTemplate)).getChildAt(0);
        // Laying the strip out at 100 by 100 after each scroll keeps only a few rows in view, so
        // the Others row leaves the screen and is bound afresh when scrolled back.
        for (int position : new int[] {0, 5, 9}) {
            strip.scrollToPosition(position);
            strip.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            strip.layout(0, 0, 100, 100);
        }
        StubCalls.row((RecyclerView) subStrip.getChildAt(0), 0); // a layout pass only: binds the service categories shown now
        // After the rebinding, the service category picked earlier must still be the one whose
        // service is shown.
        assertEquals("Valet Service 7427", ((TextView) grid(screen).getChildAt(0).findViewById(R.id.itemName)).getText().toString());
    }

    /** The font threads running: each of the template's parts starts one, quit once the part is replaced. */
    private static long fontThreads() {
        // Counts the live threads named FontThread.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && "FontThread".equals(t.getName())).count();
    }

    /** Shows Others (the category after the branch's one): its service categories, the first one's services as cards. */
    private static void showOthers(MainBookingPageNew screen) {
        // Position 1 is Others, because these branches hold a single product category.
        categoryRow(screen, 1).findViewById(R.id.categorylinearlay).performClick();
        ViewGroup subStrip = screen.getTemplateView().findViewById(R.id.subcategoryLayoutTemplate);
        AppTest.waitFor(() -> ((RecyclerView) subStrip.getChildAt(0)).getAdapter() instanceof BookingOthersCategoryAdapter);
        // Laying out the first service category row binds it, which shows its services as cards.
        StubCalls.row((RecyclerView) subStrip.getChildAt(0), 0);
    }

    @Test
    public void servicesShownAgainAndAgainLeaveNoMoreFontThreadsRunning() {
        String drinks = category("Drinks 7428");
        product(7428, "Tea 7428", drinks, 20);
        String parking = category("Parking 7428");
        post("OtherServices", "{\"AppId\":1,\"CompId\":1,\"BranchId\":7428,\"TypeId\":13,\"ServiceCategory\":" + parking
                + ",\"ServiceName\":\"Car Park 7428\",\"ServiceShortName\":\"CP\",\"ServiceType\":\"G\",\"Rate\":50,\"TotalAmt\":50,"
                + "\"VehicleNumberAllowed\":\"N\",\"CreatedBy\":1}");
        MainBookingPageNew screen = open(7428);
        AppTest.waitFor(() -> screen.getCategoryList().size() == 2);
        showOthers(screen);
        // The thread count after Others is first shown is the baseline.
        long running = fontThreads();

        // Drinks and Others in turn, three times: the parts replaced have quit their threads
        for (int i = 0; i < 3; i++) {
            // Each turn shows Drinks and waits for its single card, then shows Others again, so
            // the template's parts are replaced each time.
            categoryRow(screen, 0).findViewById(R.id.categorylinearlay).performClick();
            AppTest.waitFor(() -> categoryRow(screen, 0) != null && screen.getCardAdapter2New() != null
                    && screen.getCardAdapter2New().getCount() == 1);
            showOthers(screen);
        }
        // The count is polled because replaced parts quit their threads asynchronously; it must
        // fall back to the baseline or below.
        AppTest.waitFor(() -> fontThreads() <= running);
    }

    @Test
    public void estimateLinesAreMarkedOnTheBillAndSoldAsAnEstimate() {
        String bakery = category("Bakery 7424");
        product(7424, "Tea 7424", bakery, 20);
        product(7424, "Cake 7424", bakery, 50);
        MainBookingPageNew screen = open(7424);
        tap(screen, "Tea 7424");
        // Both lines are on the bill before the estimate list is opened.
        tap(screen, "Cake 7424");

        // the estimate list shows the bill's lines; the Cake is marked and highlighted on the bill
        screen.getTemplateView().findViewById(R.id.estimateBill).performClick();
        AlertDialog estimate = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView lines = findRecycler(estimate.getWindow().getDecorView());
        // The estimate list shows one row for each of the bill's two lines.
        assertEquals(2, lines.getAdapter().getItemCount());
        ((android.widget.CheckBox) StubCalls.row(lines, 1).findViewById(R.id.checkboxestimate)).setChecked(true);
        // Confirming marks the Cake; idling the main looper runs the queued updates before the
        // bill is read.
        estimate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the take-away row whose food name is the Cake.
        View cake = com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row(
                screen.getTakeawayRecycler(), R.id.foodName, "Cake 7424");
        // The marked line is painted with the layoutBlueTheme colour.
        assertEquals(screen.getColor(R.color.layoutBlueTheme), ((android.graphics.drawable.ColorDrawable) cake.getBackground()).getColor());

        // opened again the Cake is checked; unchecked, then scrolled away and back (its row bound again), it stays
        // unchecked; checked again, it stays marked
        screen.getTemplateView().findViewById(R.id.estimateBill).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView shown = findRecycler(again.getWindow().getDecorView());
        android.widget.CheckBox box = StubCalls.row(shown, 1).findViewById(R.id.checkboxestimate);
        // Reopened, the list shows the Cake still checked.
        assertTrue(box.isChecked());
        box.setChecked(false);
        // notifyItemChanged followed by row rebinds position 1, which only stays unchecked if the
        // unchecking was kept in the list's data rather than only in the box.
        shown.getAdapter().notifyItemChanged(1);
        assertFalse(((android.widget.CheckBox) StubCalls.row(shown, 1).findViewById(R.id.checkboxestimate)).isChecked());
        ((android.widget.CheckBox) StubCalls.row(shown, 1).findViewById(R.id.checkboxestimate)).setChecked(true);
        // Confirming with the Cake checked again keeps it marked for the payment that follows.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // paid: the Tea is the bill's order, the Cake an estimate of its own
        String saleId = pay(screen);
        JsonObject sale = order(saleId);
        // The sale holds only the Tea at 20, with Type P.
        assertEquals(20.0, sale.get("NetAmount").getAsDouble(), 0.001);
        assertEquals("P", sale.get("Type").getAsString());
        // the estimate is posted just before it
        JsonObject estimated = order(String.valueOf(Long.parseLong(saleId) - 1));
        assertEquals("E", estimated.get("Type").getAsString());
        // The estimate holds the Cake at 50 as its only line, with Type E.
        assertEquals(50.0, estimated.get("NetAmount").getAsDouble(), 0.001);
        assertEquals("Cake 7424", estimated.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject().get("ProdName").getAsString());
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
        ShadowDialog.getLatestDialog().dismiss();

        // the next bill (which gets the paid bill's id again) has nothing marked: its Cake is sold
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(screen, "Cake 7424");
        // The Cake is sold with Type P, so no estimate mark carried over to the new bill.
        assertEquals("P", order(pay(screen)).get("Type").getAsString());
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
    }

    @Test
    public void aLinePricedByQuantityTakesItsSlabsPrice() {
        String grains = category("Grains 7425");
        // The product is priced by quantity: 3 to 10 units sell at 50, while the variant's own
        // price is 60.
        post("product", "[{\"CompId\":1,\"BranchId\":7425,\"AppId\":1,\"ProdName\":\"Rice 7425\",\"ProdCat\":" + grains
                + ",\"Size\":\"1\",\"TaxPercentage\":0,\"QtyBasedPrice\":\"Y\",\"ProdQtywisePriceDetails\":[{\"FromQty\":3,\"ToQty\":10,"
                + "\"SellPrice\":50}],\"ProdVariantDetails\":[{\"ProdVariantName\":\"Bag\",\"SellPrice\":60,\"MRP\":60,\"AcceptedQty\":20}]}]");
        MainBookingPageNew screen = open(7425);
        tap(screen, "Rice 7425");
        tap(screen, "Rice 7425");
        // Two taps stay below the slab: 2 × 60 = 120.
        assertEquals(CommonConstatnts.RUPEE + "120.00", ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString());

        // the third reaches the 3-10 slab: the line is repriced at 50 and listed as changed (QuantityPriceChangeAdapter)
        tap(screen, "Rice 7425");
        // The third tap opens a dialog listing the line whose price changed.
        AlertDialog changed = (AlertDialog) ShadowDialog.getLatestDialog();
        View line = StubCalls.row(findRecycler(changed.getWindow().getDecorView()), 0);
        assertEquals("3", ((TextView) line.findViewById(R.id.pr_qty)).getText().toString());
        // 150.0 is 3 × 50, the slab price applied to all three units.
        assertEquals("150.0", ((TextView) line.findViewById(R.id.pr_amount)).getText().toString());
        changed.dismiss();
        // The bill total follows the slab price.
        assertEquals(CommonConstatnts.RUPEE + "150.00", ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString());
        // the shown card keeps its own price
        assertEquals(60.0, screen.getCardList().get(0).getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0)
                .getSellPrice(), 0.001);

        JsonObject sale = order(pay(screen));
        // The stored sale keeps the slab rate of 50 on its line and 150 as its total.
        assertEquals(150.0, sale.get("NetAmount").getAsDouble(), 0.001);
        assertEquals(50.0, sale.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject().get("OrderRate").getAsDouble(), 0.001);
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
    }

    @Test
    public void aWeighedLineIsListedByItsWeightAtItsAmount() {
        String grains = category("Loose 7426");
        // Looks up the Kg unit's id by type and name, so the product is sold by weight.
        String kg = get("configmaster?TypeName=Unit%20Of%20Measure&ConfigName=Kg").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("ConfigId").getAsString();
        post("product", "[{\"CompId\":1,\"BranchId\":7426,\"AppId\":1,\"ProdName\":\"Dal 7426\",\"ProdCat\":" + grains + ",\"Size\":\"1\","
                + "\"UOM\":" + kg + ",\"TaxPercentage\":0,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Loose\",\"SellPrice\":80,"
                + "\"MRP\":80,\"AcceptedQty\":20}]}]");
        MainBookingPageNew screen = open(7426);
        // Tapping a weighed product opens a dialog asking for its size.
        tap(screen, "Dal 7426");
        android.app.Dialog form = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) form.findViewById(R.id.othersSize)).setText("1.5");
        // Submitting 1.5 adds the line by that weight.
        form.findViewById(R.id.othersSubmit).performClick();

        // SummaryWeightSelect: the line's weight, its rate (the amount for that weight) and amount
        RecyclerView weighed = screen.getWeighedRecycler();
        assertEquals(1, weighed.getAdapter().getItemCount());
        View line = StubCalls.row(weighed, 0);
        assertEquals("(Dal 7426 1.5 Kg)", ((TextView) line.findViewById(R.id.foodName)).getText().toString());
        // 120.00 is 1.5 Kg at 80 per unit.
        assertEquals("120.00", ((TextView) line.findViewById(R.id.price)).getText().toString());
        assertEquals(CommonConstatnts.RUPEE + "120.00", ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString());
        // The weighed line appears only in the weighed list, not among the take-away lines.
        assertEquals(0, screen.getTakeawayRecycler().getAdapter().getItemCount());
    }
}
