/*
 * Drives product entry on the sales screens through the side menu and the product lists, and holds
 * the steps other test classes reuse. menu opens the side menu, finds its list by walking the
 * dialog's views, taps the row whose title matches and returns the dialog that the row opens;
 * label and cartTotal read an autocomplete list and the bill total. Each test signs in as Admin,
 * builds a screen and seeds data with StubCalls. It then acts on the views and checks the cart
 * total, the selection data held per tab and, after checkout, the stored order.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedCategoryAdapter;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import kotlin.Pair;

/** Product entry on the sales screens from the side menu: quick add, "others" items, favourites. */
@RunWith(RobolectricTestRunner.class)
public class SalesScreenProductEntryTest {

    /**
     * Runs before every test so each screen is built signed in; unlike the other entry tests, no
     * branch is stored here.
     */
    @Before
    public void signIn() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
    }

    /** Opens the side menu and taps the entry; returns the dialog the entry opens. */
    public static Dialog menu(SalesScreenMobile screen, String entry) {
        // The side menu opens as a dialog, so it is read back as the latest dialog shown.
        screen.findViewById(R.id.sideMenuTV).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu's list is found by type: the first RecyclerView in a depth-first walk of the
        // dialog's views.
        RecyclerView rows = find(menu.getWindow().getDecorView());
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Rows are matched on the exact title text; a title that differs in case or spacing
            // falls through to the AssertionError.
            View row = StubCalls.row(rows, i);
            if (((TextView) row.findViewById(R.id.txtTitle)).getText().toString().equals(entry)) {
                row.performClick();
                // After the click, the latest dialog is the form the entry opened; an entry that
                // opens no dialog would return the menu itself.
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView found, or null when
     * the tree has none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the displayed text with its currency sign and two decimals, so callers compare
     * strings such as ₹30.00.
     */
    static String cartTotal(SalesScreenMobile screen) {
        return ((TextView) screen.findViewById(R.id.cartTotalTV)).getText().toString();
    }

    @Test
    public void quickAddedProductIsSoldOnTheBill() {
        NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        String name = "Quick Jam " + System.nanoTime() % 1000000;
        Dialog form = menu(screen, "Quick Add");
        ((EditText) form.findViewById(R.id.productNameQA)).setText(name);
        ((EditText) form.findViewById(R.id.mrp_gm)).setText("35");
        ((EditText) form.findViewById(R.id.sellPrice_gm)).setText("30");
        form.findViewById(R.id.submitQA).performClick();
        // The add posts the product before it is billed, so the test waits until the current tab
        // holds a line.
        AppTest.waitFor(() -> !screen.getSelectionData().getOrDefault(screen.getCurrentTabId(), Map.of()).isEmpty());
        // The bill uses the sell price of 30, not the MRP of 35.
        assertEquals("₹30.00", cartTotal(screen));
        assertEquals("", ((EditText) form.findViewById(R.id.productNameQA)).getText().toString());

        screen.findViewById(R.id.checkoutBtn).performClick();
        // The tab id is read before payment, and the print data is looked up under this id.
        String tab = screen.getCurrentTabId();
        screen.getPaymentoption().performClick();
        // Payment stores the order for printing under the tab; the first element of that entry is
        // the order id used below.
        AppTest.waitFor(() -> screen.getPrintOrderData().containsKey(tab));
        String prodId = get("product?ProdName=" + name.replace(" ", "%20")).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("ProdId").getAsString();
        JsonObject order = get("saleshdr?OrderId=" + screen.getPrintOrderData().get(tab).getFirst()).getAsJsonArray("data")
                .get(0).getAsJsonObject();
        // The order's first detail line must carry the quick-added product's id, and its net
        // amount must be the sell price of 30.
        assertEquals(prodId, order.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject().get("ProdId").getAsString());
        assertEquals(30.0, order.get("NetAmount").getAsDouble(), 0.001);
    }

    @Test
    public void othersItemIsBilledWithItsTaxAndOfferedAgainByName() {
        String taxName = "GST12 " + System.nanoTime() % 1000000;
        // The tax is 12 percent under a unique name, so label can pick it out of the tax list.
        post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxIdName\":\"" + taxName + "\",\"TaxPercentage\":12}");
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        String name = "Tailoring " + System.nanoTime() % 1000000;
        Dialog form = menu(screen, "Others");
        ((EditText) form.findViewById(R.id.othersItemName)).setText(name);
        ((EditText) form.findViewById(R.id.othersSize)).setText("1");
        ((EditText) form.findViewById(R.id.othersAmountPerItem)).setText("100");
        ((EditText) form.findViewById(R.id.othersQuantity)).setText("2");
        AutoCompleteTextView tax = (AutoCompleteTextView) form.findViewById(R.id.othersTax);
        AppTest.waitFor(() -> tax.getAdapter() != null && label(tax, taxName) != null);
        StubCalls.pick(tax, label(tax, taxName));
        // 100 per item times a quantity of 2 at size 1 gives 200.00.
        assertEquals("200.00", ((TextView) form.findViewById(R.id.overallAmount)).getText().toString());
        // The tax is taken out of the tax-inclusive amount: 200 × 12 / 112 = 21.428..., shown as
        // 21.43.
        assertEquals("21.43", ((TextView) form.findViewById(R.id.othersTaxAmount)).getText().toString());
        form.findViewById(R.id.othersSubmit).performClick();
        AppTest.waitFor(() -> !screen.getSelectionData().getOrDefault(screen.getCurrentTabId(), Map.of()).isEmpty());
        // The cart total is the tax-inclusive 200, not 200 plus tax.
        assertEquals("₹200.00", cartTotal(screen));
        Pair<ProductNewCardRes, String> line = screen.getSelectionData().get(screen.getCurrentTabId()).keySet().iterator().next();
        ProductDetail detail = line.getFirst().getProductDetail().get(0);
        assertEquals(name, detail.getProdName());
        assertEquals(12.0, detail.getTaxPercentage(), 0.001);

        // The next others form offers the item again by name, with its amount and tax.
        Dialog again = menu(screen, "Others");
        // This is a second form from the same menu entry; its name list now includes the item
        // billed above.
        AutoCompleteTextView itemName = (AutoCompleteTextView) again.findViewById(R.id.othersItemName);
        AppTest.waitFor(() -> label(itemName, name) != null);
        // Picking the earlier item by name fills in its amount per item and its tax.
        StubCalls.pick(itemName, label(itemName, name));
        assertEquals("100", ((EditText) again.findViewById(R.id.othersAmountPerItem)).getText().toString());
        assertEquals("12 %", ((TextView) again.findViewById(R.id.othersTax)).getText().toString());
        // Emptying the name clears what the pick filled in.
        itemName.setText("");
        // Emptying the name resets the amount to 0 and clears the tax field as well.
        assertEquals("0", ((EditText) again.findViewById(R.id.othersAmountPerItem)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.othersTax)).getText().toString());
        // ... and its tax: the next item, with no tax picked, is billed without one.
        itemName.setText("Alteration " + name);
        ((EditText) again.findViewById(R.id.othersAmountPerItem)).setText("50");
        // The new name at 50 with no tax picked shows 0.00 tax, so the tax cleared above is not
        // kept for the next item.
        assertEquals("0.00", ((TextView) again.findViewById(R.id.othersTaxAmount)).getText().toString());
        again.findViewById(R.id.othersSubmit).performClick();
        // The wait is for a second line rather than a non-empty map, because the first line is
        // already there.
        AppTest.waitFor(() -> screen.getSelectionData().get(screen.getCurrentTabId()).size() == 2);
        java.util.Iterator<Pair<ProductNewCardRes, String>> lines = screen.getSelectionData().get(screen.getCurrentTabId()).keySet().iterator();
        // The first key is skipped and the second is read as the new item, following the map's
        // iteration order.
        lines.next();
        Double nextTax = lines.next().getFirst().getProductDetail().get(0).getTaxPercentage();
        // Either no tax percentage or a zero one counts as untaxed.
        assertTrue("taxed at " + nextTax, nextTax == null || nextTax == 0);
    }

    @Test
    public void othersItemOfferedAgainIsBilledAtItsPriceWithPaise() {
        String name = "Ironing " + System.nanoTime() % 1000000;
        // Type O with an empty variant name and a price of 12.75; the test checks that the paise
        // survive from the name pick to the bill.
        post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"Type\":\"O\",\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"\",\"SellPrice\":12.75,\"MRP\":12.75}]}]");
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        Dialog form = menu(screen, "Others");
        AutoCompleteTextView itemName = (AutoCompleteTextView) form.findViewById(R.id.othersItemName);
        AppTest.waitFor(() -> label(itemName, name) != null);
        StubCalls.pick(itemName, label(itemName, name));
        // The pick writes 12.75 as it is, with no rounding to whole rupees.
        assertEquals("12.75", ((EditText) form.findViewById(R.id.othersAmountPerItem)).getText().toString());
        form.findViewById(R.id.othersSubmit).performClick();
        AppTest.waitFor(() -> !screen.getSelectionData().getOrDefault(screen.getCurrentTabId(), Map.of()).isEmpty());
        assertEquals("₹12.75", cartTotal(screen));
    }

    @Test
    public void favouriteIsMarkedFoundAndTappedOntoTheBill() {
        String name = "Fav Cocoa " + System.nanoTime() % 1000000;
        // seedProduct returns the id of the product it posts; that id is checked against the
        // posted favourite.
        String prodId = NewMobileSalesScreenMobTest.seedProduct(name);
        NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        AppTest.waitFor(() -> NewMobileSalesScreenMobTest.row(products, R.id.productName, name) != null);
        // The search term is the lower-cased start of the name.
        favouriteIsFoundAndTappedOntoTheBill(screen, products, name, "fav cocoa", prodId);
        assertEquals("₹20.00", cartTotal(screen));
    }

    /**
     * Marks the product's row as a favourite with the favourites panel open, finds it by the search (and not by
     * another), taps it onto the bill and closes the panel; the favourite is posted (AllItem).
     */
    static void favouriteIsFoundAndTappedOntoTheBill(SalesScreenMobile screen, RecyclerView products, String name,
                                                     String searched, String prodId) {
        // The panel is opened before the row is marked; marking while it is open must add exactly
        // one card to it, as the count below expects.
        Dialog favourites = menu(screen, "Favourites");
        // The mark is tapped on the screen's product-list row, not in the panel.
        NewMobileSalesScreenMobTest.row(products, R.id.productName, name).findViewById(R.id.addfavourites).performClick();
        FlexboxLayout container = (FlexboxLayout) favourites.findViewById(R.id.favproductContainer);
        assertEquals(1, container.getChildCount());
        EditText search = (EditText) favourites.findViewById(R.id.favouritesearch);
        // A term that matches nothing empties the panel, which shows that the search filters the
        // cards.
        search.setText("no such favourite");
        assertEquals(0, container.getChildCount());
        search.setText(searched);
        // With the matching term, the only card left is tapped to put the product on the bill.
        container.getChildAt(0).performClick();

        // Done closes the panel asynchronously; after it closes, the screen's add-favourite flag
        // reads No.
        favourites.findViewById(R.id.favDone).performClick();
        AppTest.waitFor(() -> !favourites.isShowing());
        assertEquals("No", screen.getAddfavcheck());
        // The allitem record for the product id shows that the favourite was posted.
        assertEquals(prodId, get("allitem?ProdId=" + prodId).getAsJsonArray("data").get(0).getAsJsonObject().get("ProdId").getAsString());
    }

    @Test
    public void productIsAddedByTheVariantPicked() {
        String name = "Var Juice " + System.nanoTime() % 1000000;
        // Two variants of one product: Small at 20 and Large at 30.
        post("product", "[{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Small\",\"SellPrice\":20,\"MRP\":25,\"AcceptedQty\":10},"
                + "{\"ProdVariantName\":\"Large\",\"SellPrice\":30,\"MRP\":35,\"AcceptedQty\":10}]}]");
        NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        AppTest.waitFor(() -> NewMobileSalesScreenMobTest.row(products, R.id.productName, name) != null);
        // Each qtyIncrease on the row opens a variant picker dialog; the variant is tapped in the
        // picker's list, which is found the same way as the side menu's.
        for (String variant : new String[] {"Large", "Large", "Small"}) {
            NewMobileSalesScreenMobTest.row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
            RecyclerView variants = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            NewMobileSalesScreenMobTest.row(variants, R.id.setVarientName, variant).performClick();
        }
        // Large twice and Small once: 30 + 30 + 20 = 80.
        assertEquals("₹80.00", cartTotal(screen));
        // There are two lines, one per variant: the second Large raises that line's quantity
        // instead of adding a line.
        assertEquals(2, screen.getSelectionData().get(screen.getCurrentTabId()).size());
    }

    @Test
    public void productIsFoundThroughItsCategoryCard() {
        String name = "Cat Biscuit " + System.nanoTime() % 1000000;
        NewMobileSalesScreenMobTest.seedProduct(name);
        NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        RecyclerView categories = screen.findViewById(R.id.categoryRecycler);
        // The wait ends only once the list holds AdvancedCategoryAdapter and a card named "Cat "
        // plus the product name, the category under which the seeded product is found.
        AppTest.waitFor(() -> categories.getAdapter() instanceof AdvancedCategoryAdapter
                && NewMobileSalesScreenMobTest.row(categories, R.id.categoryName, "Cat " + name) != null);
        // Tapping the category loads its products into the product list.
        NewMobileSalesScreenMobTest.row(categories, R.id.categoryName, "Cat " + name).performClick();
        RecyclerView products = screen.findViewById(R.id.productRecycler);
        AppTest.waitFor(() -> NewMobileSalesScreenMobTest.row(products, R.id.productName, name) != null);
        // Here qtyIncrease bills the product at once with no picker step, so the total reads
        // ₹20.00.
        NewMobileSalesScreenMobTest.row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        assertEquals("₹20.00", cartTotal(screen));
    }

    /**
     * Returns the first adapter item whose text starts with the prefix, or null; callers poll it
     * inside waitFor while the list loads. Only the start is compared, so a label with more text
     * after the given name still matches.
     */
    static String label(AutoCompleteTextView field, String prefix) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            String item = String.valueOf(field.getAdapter().getItem(i));
            if (item.startsWith(prefix)) return item;
        }
        return null;
    }
}
