/*
 * Checks product entry on two screens that reuse SalesScreenMobile's helpers: the tablet employee
 * screen for favourites and quick add, and NewMobileSalesScreenMob for an "others" item. Each test
 * first stores a role and a branch, then builds the activity. It seeds or looks up data through
 * the StubCalls get and post calls, drives the views, and waits with AppTest.waitFor until the
 * bill's selection data holds the line. The menu, cart total, label and favourite steps come from
 * SalesScreenProductEntryTest, and product rows are found with NewMobileSalesScreenMobTest.row.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static com.example.retailapllication.masters.sales_screen_mobile.SalesScreenProductEntryTest.cartTotal;
import static com.example.retailapllication.masters.sales_screen_mobile.SalesScreenProductEntryTest.label;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.masters.bookingpage.MainBookingPageNew;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import kotlin.Pair;

/**
 * The product-entry routes SalesScreenProductEntryTest does not take: favourites and quick add on the screens that keep
 * SalesScreenMobile's own helpers (ProductAdapter cards, FavouriteSearchWatcher, FavouriteResponseCallback,
 * SalesScreenMobileQuickAddPostCallback), tried on the tablet employee start (MainBookingPageNew, whose layout holds the
 * phone screen's ids), and an "others" item on NewMobileSalesScreenMob (its own OthersResponseCallback). Branches 7800-7802.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesScreenProductEntryRoutesTest {

    /**
     * Signs in with the given role, then writes the branch into the shared preferences; each test
     * uses its own branch number.
     */
    private static void signIn(String role, int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, role);
        // commit saves synchronously, so the branch is stored before the activity is built and the
        // screen reads it on creation; calling this after building the screen would leave it on
        // the old branch.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
    }

    /** The tablet screen as the program opens it for an employee. */
    private static MainBookingPageNew tablet() {
        Context context = ApplicationProvider.getApplicationContext();
        // setup() drives the activity through create, start and resume, so its views and first
        // loads are in place when it is returned.
        return Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
    }

    /**
     * The qualifiers give a 1280 by 800 dp landscape configuration, so resources for a wide screen
     * are chosen.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletFavouriteIsMarkedFoundAndTappedOntoTheBill() {
        signIn("Employee", 7800);
        // The nanoTime suffix, below one million, makes the name unlikely to match a product left
        // by an earlier run, so the search and row lookups find this product.
        String name = "Tab Fav Tea " + System.nanoTime() % 1000000;
        // One variant, Cup, at sell price 15 and MRP 18; the ProdId from the post's reply is kept
        // to check the favourite that the helper posts.
        String prodId = post("product", "[{\"CompId\":1,\"BranchId\":7800,\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Cup\",\"SellPrice\":15,\"MRP\":18,\"AcceptedQty\":10}]}]")
                .get("ProdId").getAsString();
        MainBookingPageNew screen = tablet();
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        // Search results load asynchronously, so the test waits for the named row before marking
        // it.
        AppTest.waitFor(() -> NewMobileSalesScreenMobTest.row(products, R.id.productName, name) != null);
        // The lower-cased start of the name is the favourites search term; if it failed to match,
        // the panel would have no first card to tap.
        SalesScreenProductEntryTest.favouriteIsFoundAndTappedOntoTheBill(screen, products, name, "tab fav tea", prodId);
        // One Cup at its sell price: 15, not the MRP of 18.
        assertEquals("₹15.00", cartTotal(screen));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletQuickAddedProductIsPutOnTheBill() {
        signIn("Employee", 7801);
        MainBookingPageNew screen = tablet();
        String name = "Tab Quick Jam " + System.nanoTime() % 1000000;
        // menu takes the tablet screen as a SalesScreenMobile and returns the quick-add form that
        // the side-menu entry opens.
        Dialog form = SalesScreenProductEntryTest.menu(screen, "Quick Add");
        ((EditText) form.findViewById(R.id.productNameQA)).setText(name);
        ((EditText) form.findViewById(R.id.mrp_gm)).setText("45");
        ((EditText) form.findViewById(R.id.sellPrice_gm)).setText("40");
        form.findViewById(R.id.submitQA).performClick();
        // The tab may have no entry until the post returns, so getOrDefault with an empty map
        // keeps the wait from failing on null.
        AppTest.waitFor(() -> !screen.getSelectionData().getOrDefault(screen.getCurrentTabId(), Map.of()).isEmpty());
        // The bill takes the sell price of 40, not the MRP of 45.
        assertEquals("₹40.00", cartTotal(screen));
        // A successful submit empties the form's name field.
        assertEquals("", ((EditText) form.findViewById(R.id.productNameQA)).getText().toString());
        // Each bill key pairs a product card with a string; the card of the only line is taken
        // from the first key.
        ProductNewCardRes card = screen.getSelectionData().get(screen.getCurrentTabId()).keySet().iterator().next().getFirst();
        // Spaces in the name are sent as %20; the product found by that name must be the one on
        // the bill, which shows that quick add created it before billing.
        String prodId = get("product?ProdName=" + name.replace(" ", "%20")).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("ProdId").getAsString();
        assertEquals(prodId, card.getProductDetail().get(0).getProdId());
    }

    @Test
    public void othersItemIsBilledWithItsTaxOnTheSalesEntryScreen() {
        signIn("Admin", 7802);
        String taxName = "GST18 " + System.nanoTime() % 1000000;
        // The tax is 18 percent under a unique name, so the tax list can be searched for exactly
        // this entry.
        post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxIdName\":\"" + taxName + "\",\"TaxPercentage\":18}");
        // No qualifiers here, so the default configuration is used.
        NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        String name = "Alteration " + System.nanoTime() % 1000000;
        Dialog form = SalesScreenProductEntryTest.menu(screen, "Others");
        // An entry whose name is emptied is cleared.
        ((EditText) form.findViewById(R.id.othersItemName)).setText("Old");
        ((EditText) form.findViewById(R.id.othersAmountPerItem)).setText("70");
        ((EditText) form.findViewById(R.id.othersItemName)).setText("");
        // Clearing the name resets the per-item amount to 0, so a half-filled entry does not carry
        // over.
        assertEquals("0", ((EditText) form.findViewById(R.id.othersAmountPerItem)).getText().toString());
        ((EditText) form.findViewById(R.id.othersItemName)).setText(name);
        ((EditText) form.findViewById(R.id.othersSize)).setText("1");
        ((EditText) form.findViewById(R.id.othersAmountPerItem)).setText("50");
        ((EditText) form.findViewById(R.id.othersQuantity)).setText("3");
        AutoCompleteTextView tax = (AutoCompleteTextView) form.findViewById(R.id.othersTax);
        // The tax list is filled asynchronously; the wait needs both the adapter and a label
        // starting with the unique tax name.
        AppTest.waitFor(() -> tax.getAdapter() != null && label(tax, taxName) != null);
        StubCalls.pick(tax, label(tax, taxName));
        // Size 1 at 50 per item times a quantity of 3 gives 150.00.
        assertEquals("150.00", ((TextView) form.findViewById(R.id.overallAmount)).getText().toString());
        form.findViewById(R.id.othersSubmit).performClick();
        AppTest.waitFor(() -> !screen.getSelectionData().getOrDefault(screen.getCurrentTabId(), Map.of()).isEmpty());
        // The cart total equals the form's overall amount; the 18 percent tax is not added on top.
        assertEquals("₹150.00", cartTotal(screen));
        Pair<ProductNewCardRes, String> line = screen.getSelectionData().get(screen.getCurrentTabId()).keySet().iterator().next();
        ProductDetail detail = line.getFirst().getProductDetail().get(0);
        assertEquals(name, detail.getProdName());
        assertEquals(18.0, detail.getTaxPercentage(), 0.001);
        // The quantity, 3, is the map value for the line, while the card carries the name and the
        // tax.
        assertEquals(3, (int) screen.getSelectionData().get(screen.getCurrentTabId()).get(line));
    }
}
