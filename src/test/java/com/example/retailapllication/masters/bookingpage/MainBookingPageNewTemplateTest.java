/*
 * Drives the tablet sales screen under Robolectric against stubbed backend calls. Each test except
 * the default-layout one first posts a template for its own branch, built from catalogue
 * components. It then opens the screen through open, which signs in, stores the branch, seeds one
 * category with two products and waits for the template and its cards. The tests read the template
 * view's category, navbar, card and billing parts, build a bill by tapping cards or picking from
 * the combo drop-down, and check out. Products and templates are keyed by branch, so each test
 * uses its own branch number and does not see another's data.
 */
package com.example.retailapllication.masters.bookingpage;

import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.adapters.BookingOthersCategoryAdapter;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job: the tablet sales screen (MainBookingPageNew, opened with "appAccess" = "No") is laid out by the branch's Sales
 * Screen Setup template (posted here as the designer saves it, its sections' components from the seed's catalogue), and
 * a bill is taken through the template's cards and bill and paid; a branch with no template
 * is laid out by the default one. Branches 7410-7415.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MainBookingPageNewTemplateTest {

    /** A component of the designer's catalogue (the seed's): its id, session and options by name. */
    public static JsonObject component(String name) {
        // Only the first entry of the data array is used; if the catalogue returns nothing for the
        // name, get(0) throws and the test fails during setup.
        return StubCalls.get("component?ComponentName=" + name).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /**
     * Matches OptionName exactly, case included, and returns the id as text; part and the colour
     * posts splice that text unquoted into JSON, so it is expected to be numeric.
     */
    public static String option(JsonObject component, String name) {
        for (JsonElement o : component.getAsJsonArray("ComponentOptionsDetails")) {
            if (name.equals(o.getAsJsonObject().get("OptionName").getAsString())) return o.getAsJsonObject().get("OptionId").getAsString();
        }
        // Failing here, instead of returning null, makes a misspelled option name stop the test
        // before a malformed template is posted.
        throw new AssertionError("no option " + name);
    }

    /** The template part of a component with these options ticked, as the designer posts it. */
    private static String part(String name, String... ticked) {
        JsonObject component = component(name);
        StringBuilder options = new StringBuilder();
        // A comma goes before every option but the first, so ticked options with ids 3 and 7
        // become {"OptionId":3},{"OptionId":7}; with nothing ticked, as in part("Category1"),
        // ComponentDetails is an empty array.
        for (String o : ticked) options.append(options.length() > 0 ? "," : "").append("{\"OptionId\":").append(option(component, o)).append('}');
        // ComponentId is inserted as its JSON form through the element's toString, so a numeric id
        // goes in bare.
        return "{\"ComponentId\":" + component.get("ComponentId") + ",\"ComponentDetails\":[" + options + "]}";
    }

    /** The tablet sales screen of the branch, with a category of two products of its own. */
    public static MainBookingPageNew open(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        // commit writes synchronously, so the activity built below already reads this branch when
        // it starts.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // a rerun finds the first try's products: posted again, each would be a second size of its card
        if (MastersTestSupport.find("product", "ProdName", "Tea " + branch).size() == 0) {
            // Each first run posts a category under the same name; both products carry the
            // ConfigId it returns, so they fall under it.
            String category = post("configmaster", "{\"TypeId\":24,\"ConfigName\":\"Hot Beverages Special\"}").get("ConfigId").getAsString();
            for (String[] product : new String[][] {{"Tea", "20"}, {"Coffee", "30"}}) {
                // Suffixing the branch, as in "Tea 7410", keeps each branch's products apart for
                // card and the combo searches. The prices 20 and 30 yield the totals checked
                // later: two teas and one coffee make 70.
                post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + product[0] + " " + branch
                        + "\",\"ProdCat\":" + category + ",\"Size\":\"1\",\"TaxPercentage\":0,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Cup\","
                        + "\"SellPrice\":" + product[1] + ",\"MRP\":40,\"AcceptedQty\":10}]}]");
            }
        }
        // setup() drives the activity through creation up to resume, so the screen starts loading
        // its template at once.
        MainBookingPageNew screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        // A combo layout satisfies the wait as soon as the template is in, since its check starts
        // with "Combo" (e.g. "Combo1" for 7412). Other layouts wait until the card adapter holds
        // both seeded products.
        AppTest.waitFor(() -> screen.getTemplate() != null && (screen.getLayCheck().startsWith("Combo")
                || screen.getCardAdapter2New() != null && screen.getCardAdapter2New().getCount() == 2));
        return screen;
    }

    /** The card of the template's grid showing this product. */
    public static View card(MainBookingPageNew screen, String name) {
        // The grid is taken as the first child of the cardLayoutTemplate container, so the
        // template must have filled that container before this runs.
        GridView grid = (GridView) ((ViewGroup) screen.getTemplateView().findViewById(R.id.cardLayoutTemplate)).getChildAt(0);
        // A GridView creates child views only when it is laid out, so measuring and laying out at
        // 900 by 1200 pixels is what gives it children to search. A card falling outside that area
        // would not be found.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1200);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The match is exact; contentEquals compares the shown CharSequence without converting
            // it.
            if (name.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.itemName)).getText())) return grid.getChildAt(i);
        }
        throw new AssertionError("no card " + name);
    }

    private static int colour(View view) {
        // Throws if the background is not a plain ColorDrawable, and also if the view has no
        // background at all.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void savedTemplateLaysTheScreenOutAndABillIsTakenThroughItAndPaid() {
        JsonObject card = component("Card2");
        // Both colours are saved under Card2's session, one for each of its Background and
        // OverallBackground options. The ColorIds they return go into the template's ColorId list.
        String cardColour = post("color", "{\"SessionId\":" + card.get("SessionId") + ",\"OptionId\":" + option(card, "Background")
                + ",\"BackgroundColor\":\"#FFF59D\",\"FontColor\":\"#1A237E\"}").get("ColorId").getAsString();
        String cardsBackground = post("color", "{\"SessionId\":" + card.get("SessionId") + ",\"OptionId\":" + option(card, "OverallBackground")
                + ",\"BackgroundColor\":\"#E0F7FA\",\"FontColor\":\"#000000\"}").get("ColorId").getAsString();
        // The font is looked up by Category2's session and the font name, and its FontId goes into
        // the template's FontId list.
        String font = StubCalls.get("font?sessionId=" + component("Category2").get("SessionId") + "&SessionFont=Lobster")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("FontId").getAsString();
        // Layout4 ticks the five regions it shows; each following part configures one region's
        // component. Ticking Search and Reprint on Navbar2 but not quick add or time is what the
        // visibility checks below rely on.
        post("template", "{\"CompId\":1,\"BranchId\":7410,\"AppId\":1,\"UserId\":1,\"CreatedBy\":1,\"FontId\":[" + font + "],\"ColorId\":["
                + cardColour + "," + cardsBackground + "],\"TemplateDetails\":[" + part("Layout4", "Navbar", "Category", "SubCategory", "Card", "Billing")
                + "," + part("Navbar2", "Search", "Reprint") + "," + part("Category2", "TextCapitalize") + ","
                + part("Card2", "Price", "Background", "OverallBackground") + "," + part("Billing3", "Quantity", "Amount", "Delete") + "]}");
        MainBookingPageNew screen = open(7410);

        // Layout4: the categories in a column, their Category2 rows capitalised and cut at 16 letters
        assertEquals("Layout4", screen.getLayCheck());
        // Layout4 places the categories as a vertical LinearLayout, unlike the horizontal row of
        // the default template checked later.
        LinearLayout categories = screen.getTemplateView().findViewById(R.id.categoryLayoutTemplate);
        assertEquals(LinearLayout.VERTICAL, categories.getOrientation());
        View categoryRow = StubCalls.row((RecyclerView) categories.getChildAt(0), 0);
        // The first 16 characters, spaces counted, are "HOT BEVERAGES SP", followed by two dots.
        assertEquals("HOT BEVERAGES SP..", ((TextView) categoryRow.findViewById(R.id.txt_categ)).getText().toString());
        assertEquals(View.GONE, categoryRow.findViewById(R.id.circularLeftimage).getVisibility());
        // Navbar2: search and reprint, no quick add, no time
        View template = screen.getTemplateView();
        assertEquals(View.VISIBLE, template.findViewById(R.id.reprint).getVisibility());
        assertEquals(View.GONE, template.findViewById(R.id.quickadd).getVisibility());
        assertEquals(View.GONE, template.findViewById(R.id.timeStart).getVisibility());
        // Card2 with its price, in the card colours
        View tea = card(screen, "Tea 7410");
        // Background colours the card itself, while OverallBackground colours the container behind
        // the grid.
        assertEquals(Color.parseColor("#FFF59D"), colour(tea.findViewById(R.id.cardView)));
        assertEquals(View.VISIBLE, tea.findViewById(R.id.amtTxt).getVisibility());
        assertEquals(Color.parseColor("#E0F7FA"), colour(template.findViewById(R.id.overallcardbg)));

        // a bill of two products through the cards, listed in Billing3 rows with quantity and amount, no serial
        tea.findViewById(R.id.cardView).performClick();
        // card measures and lays out the grid again on each call, so the second tap goes to the
        // view the grid holds now. Two taps on Tea give one line of quantity 2, not two lines.
        card(screen, "Tea 7410").findViewById(R.id.cardView).performClick();
        card(screen, "Coffee 7410").findViewById(R.id.cardView).performClick();
        RecyclerView lines = screen.getTakeawayRecycler();
        // Three taps on two products leave two lines: Tea at 2 × 20 = 40 and Coffee at 30, for a
        // cart total of 70.00.
        assertEquals(2, lines.getAdapter().getItemCount());
        View teaLine = NewMobileSalesScreenMobTest.row(lines, R.id.foodName, "Tea 7410");
        assertNotNull(teaLine);
        assertEquals("2", ((TextView) teaLine.findViewById(R.id.quantity)).getText().toString());
        assertEquals("40", ((TextView) teaLine.findViewById(R.id.price)).getText().toString());
        // Billing3 was ticked with Quantity, Amount and Delete only, so MRP and serial number stay
        // hidden.
        assertEquals(View.GONE, teaLine.findViewById(R.id.mrp).getVisibility());
        assertEquals(View.GONE, teaLine.findViewById(R.id.slNo).getVisibility());
        assertEquals(CommonConstatnts.RUPEE + "70.00", ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString());

        // Payment completes asynchronously, so the test waits until the ordered data carries the
        // completed status.
        screen.findViewById(R.id.checkoutBtn).performClick();
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getOrderedData().containsValue("Transaction Completed"));
        // The order id is the first entry of the first value in the print data.
        String orderId = screen.getPrintOrderData().values().iterator().next().getFirst();
        JsonObject order = StubCalls.get("SalesHdr?CompId=1&BranchId=7410&AppId=1&OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(70.0, order.get("NetAmount").getAsDouble(), 0.001);
        // The stored order agrees with the screen: net 70 and two detail lines, with the double
        // tea kept as one line.
        assertEquals(2, order.getAsJsonArray("OrderDtlDetails").size());
        // No printer is set up, so printing ends in this alert; waiting for it lets the test
        // finish after the print attempt.
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
    }

    @Test
    public void aServiceCardReusedFromAFreeServicesCardIsEnabled() {
        // Layout1 with Card2 ticked for Price, SmallImage and ImageDown, so the cards show their
        // price and an image placed below.
        post("template", "{\"CompId\":1,\"BranchId\":7414,\"AppId\":1,\"UserId\":1,\"CreatedBy\":1,\"FontId\":[],\"ColorId\":[],"
                + "\"TemplateDetails\":[" + part("Layout1", "Category", "SubCategory", "Card", "Billing") + "," + part("Category1") + ","
                + part("SubCategory1") + "," + part("Card2", "Price", "SmallImage", "ImageDown") + ","
                + part("Billing1", "Quantity", "Amount") + "]}");
        // The services get a category of their own; posting it again on a rerun only adds another
        // category.
        String parking = post("configmaster", "{\"TypeId\":24,\"ConfigName\":\"Parking 7414\"}").get("ConfigId").getAsString();
        // One service has a rate of 0 and one a rate of 50, so the same card layout is tested both
        // with and without an amount.
        for (String[] service : new String[][] {{"Free Park 7414", "0"}, {"Car Park 7414", "50"}}) {
            post("OtherServices", "{\"AppId\":1,\"CompId\":1,\"BranchId\":7414,\"TypeId\":13,\"ServiceCategory\":" + parking
                    + ",\"ServiceName\":\"" + service[0] + "\",\"ServiceShortName\":\"P\",\"ServiceType\":\"G\",\"Rate\":" + service[1]
                    + ",\"TotalAmt\":" + service[1] + ",\"VehicleNumberAllowed\":\"N\",\"CreatedBy\":1}");
        }
        MainBookingPageNew screen = open(7414);

        // the services (the category Others), their cards with the image below: each names its service (not its amount);
        // the free one's Card2 is disabled with its red border
        AppTest.waitFor(() -> screen.getCategoryList().size() == 2);
        LinearLayout categories = screen.getTemplateView().findViewById(R.id.categoryLayoutTemplate);
        // Tapping row 1, Others, makes the subcategory list switch to
        // BookingOthersCategoryAdapter, which the next wait checks for.
        StubCalls.row((RecyclerView) categories.getChildAt(0), 1).findViewById(R.id.categorylinearlay).performClick();
        ViewGroup services = screen.getTemplateView().findViewById(R.id.subcategoryLayoutTemplate);
        AppTest.waitFor(() -> ((RecyclerView) services.getChildAt(0)).getAdapter() instanceof BookingOthersCategoryAdapter);
        // The first service row is bound before the grid is read; the row itself is not used
        // further.
        StubCalls.row((RecyclerView) services.getChildAt(0), 0);
        View free = card(screen, "Free Park 7414");
        assertFalse(free.findViewById(R.id.cardView).isEnabled());

        // scrolled on, the grid hands that card's view to the priced service: it shows enabled, its amount and no border
        GridView grid = (GridView) ((ViewGroup) screen.getTemplateView().findViewById(R.id.cardLayoutTemplate)).getChildAt(0);
        // Passing the free card as the convert view reproduces how a scrolling grid recycles
        // views. The checks below show the adapter resets the enabled state, amount and border
        // rather than keeping the free card's.
        View car = grid.getAdapter().getView(1, free, grid);
        assertEquals("Car Park 7414", ((TextView) car.findViewById(R.id.itemName)).getText().toString());
        assertTrue(car.findViewById(R.id.cardView).isEnabled());
        assertEquals(View.VISIBLE, car.findViewById(R.id.amtTxt).getVisibility());
        // The service amount is the rupee sign followed by the rate as a double with one decimal,
        // unlike the two-decimal cart total.
        assertEquals("\u20b950.0", ((TextView) car.findViewById(R.id.amtTxt)).getText().toString());
        assertNull(car.findViewById(R.id.frameLayout).getBackground());
    }

    @Test
    public void aBranchWithoutATemplateIsLaidOutByTheDefaultOne() {
        // No template is posted for 7411, so the screen falls back to the default layout.
        MainBookingPageNew screen = open(7411);
        assertEquals("Layout1", screen.getLayCheck());
        View template = screen.getTemplateView();
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) template.findViewById(R.id.categoryLayoutTemplate)).getOrientation());
        assertEquals(View.VISIBLE, template.findViewById(R.id.timeStart).getVisibility());
        assertEquals(View.VISIBLE, template.findViewById(R.id.unpaidbill).getVisibility());
        View categoryRow = StubCalls.row((RecyclerView) ((ViewGroup) template.findViewById(R.id.categoryLayoutTemplate)).getChildAt(0), 0);
        // The name is shown whole and in capitals, unlike the 16-character cut of Layout4's
        // Category2.
        assertEquals("HOT BEVERAGES SPECIAL", ((TextView) categoryRow.findViewById(R.id.txt_categ)).getText().toString());
    }

    @Test
    public void comboLayoutTakesProductsByNameIntoItsBill() {
        // Combo1 ticks only Billing, and Billing1 ticks Sl.No, which the serial-number check below
        // depends on.
        post("template", "{\"CompId\":1,\"BranchId\":7412,\"AppId\":1,\"UserId\":1,\"CreatedBy\":1,\"FontId\":[],\"ColorId\":[],"
                + "\"TemplateDetails\":[" + part("Combo1", "Billing") + "," + part("Combo1Navbar1", "Reprint") + ","
                + part("Billing1", "Sl.No", "Quantity", "Amount") + "]}");
        MainBookingPageNew screen = open(7412);
        assertEquals("Combo1", screen.getLayCheck());
        View template = screen.getTemplateView();
        assertEquals(View.VISIBLE, template.findViewById(R.id.reprint).getVisibility());
        assertEquals(View.GONE, template.findViewById(R.id.quickadd).getVisibility());

        // the product is picked by name from the drop-down (ComboProductAdapter) onto the bill, in the combo rows
        AutoCompleteTextView name = template.findViewById(R.id.comboProductName);
        // A count of 1 shows the drop-down lists only this branch's Tea, though other branches
        // have products whose names also begin "Tea 74".
        name.setText("Tea 74");
        AppTest.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 1);
        // A row view built fresh from the adapter is tapped, standing in for a tap on the popup.
        name.getAdapter().getView(0, null, new FrameLayout(screen)).findViewById(R.id.ProductName).performClick();
        // Picking a product clears the field, ready for the next name.
        assertEquals("", name.getText().toString());
        RecyclerView lines = screen.getTakeawayRecycler();
        assertEquals(1, lines.getAdapter().getItemCount());
        View tea = StubCalls.row(lines, 0);
        assertEquals(View.VISIBLE, tea.findViewById(R.id.slNoLL).getVisibility());
        assertEquals(View.GONE, tea.findViewById(R.id.mrpLL).getVisibility());
        // One Tea at 20; the combo rows show a serial number and hide MRP, as ticked.
        assertEquals("20", ((TextView) tea.findViewById(R.id.price)).getText().toString());

        // Checkout follows the same asynchronous flow as the card bill, ending in the printer
        // alert.
        screen.findViewById(R.id.checkoutBtn).performClick();
        screen.getPaymentoption().performClick();
        AppTest.waitFor(() -> screen.getOrderedData().containsValue("Transaction Completed"));
        AppTest.waitFor(() -> StubCalls.alertShows("No printers found."));
    }

    @Test
    public void comboDropDownNarrowedByTypingShowsTheProductsLeft() {
        post("template", "{\"CompId\":1,\"BranchId\":7413,\"AppId\":1,\"UserId\":1,\"CreatedBy\":1,\"FontId\":[],\"ColorId\":[],"
                + "\"TemplateDetails\":[" + part("Combo1", "Billing") + "," + part("Billing1", "Quantity", "Amount") + "]}");
        MainBookingPageNew screen = open(7413);
        AutoCompleteTextView name = screen.getTemplateView().findViewById(R.id.comboProductName);
        // "7413" matches both of this branch's products.
        name.setText("7413");
        AppTest.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 2);
        // The adapter is held so that the next wait watches this same instance.
        ListAdapter both = name.getAdapter();
        // typing on narrows the drop-down to the names that match, until the products of the new text come
        name.setText("Coffee");
        // The held adapter drops to one entry once the new text is typed, before any new results
        // arrive, and that entry is Coffee.
        AppTest.waitFor(() -> both.getCount() == 1);
        assertEquals("Coffee 7413", ((TextView) both.getView(0, null, new FrameLayout(screen)).findViewById(R.id.ProductName)).getText().toString());
    }
}
