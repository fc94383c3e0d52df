/*
 * Robolectric tests that drive the phone product list and its add/edit form against the stubbed
 * backend, then read the stored records back through StubCalls and MastersTestSupport to check
 * what was saved. openList signs in as Admin and builds a fresh list before every test. addForm
 * taps the list's add button and builds the form from the intent the list started, because
 * Robolectric does not launch started activities itself. Each test adds a suffix from
 * System.nanoTime() to its names, so lookups by name match only the records made in this run. The
 * public static helpers wait for asynchronously loaded drop-downs and lists before they read from
 * them or pick from them.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.PageAdapter;
import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob;
import com.example.retailapllication.newscreens_mobile.salesscreen.CreditExtraChargeSplitTest;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Products on the phone: add one with its category, unit, tax and prices and sell it; edit one found by a scanned barcode. */
@RunWith(RobolectricTestRunner.class)
public class ProductMasterMainMobileScreenTest {

    /** The stored products of this name. */
    public static JsonArray stored(String name) {
        // Returns every stored product whose ProdName matches, so callers use size() to check that
        // a save made exactly one record.
        return MastersTestSupport.find("product", "ProdName", name);
    }

    /** A category "Cat PM n" and a 12% tax "GST12 n" of company 1. */
    public static void categoryAndTax(String n) {
        // The category is created under the TypeId of the first "Product Category" type returned,
        // so get(0) throws if the stub returns no such type.
        String type = StubCalls.get("configType?TypeName=Product%20Category").getAsJsonArray("data").get(0).getAsJsonObject().get("TypeId").getAsString();
        // The JSON is built by concatenation without escaping; this works because n is only
        // digits.
        StubCalls.post("configmaster", "{\"ConfigName\":\"Cat PM " + n + "\",\"TypeId\":" + type + "}");
        // The 12% rate matters downstream: the sales test expects 6 tax on a retail price of 56.
        StubCalls.post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxIdName\":\"GST12 " + n + "\",\"TaxPercentage\":12}");
    }

    /** Picks the drop-down entry once the form has loaded it. */
    public static void pick(Activity form, int spinner, String text) {
        MaterialSpinner s = form.findViewById(spinner);
        // The form fills its drop-downs asynchronously, so picking before the items arrive would
        // find nothing. The match is by prefix, so "Kg" selects the first entry that starts with
        // "Kg".
        AppTest.waitFor(() -> s.getItems() != null && s.getItems().stream().anyMatch(i -> String.valueOf(i).startsWith(text)));
        MastersTestSupport.pick(s, text);
    }

    /** Waits for the drop-down to have loaded and returns what it shows. */
    public static String shown(Activity form, int spinner) {
        MaterialSpinner s = form.findViewById(spinner);
        // Waits for a non-empty item list, so the text returned is the one the edit form set from
        // the stored record and not the empty text shown before loading.
        AppTest.waitFor(() -> s.getItems() != null && !s.getItems().isEmpty());
        return s.getText().toString();
    }

    /**
     * setText fires the box's TextWatchers, and that is how typing into the list's search box
     * starts a search.
     */
    public static void type(Activity form, int box, String text) {
        ((EditText) form.findViewById(box)).setText(text);
    }

    /**
     * Casts to TextView, so it also reads EditText fields; an id that is not a TextView throws
     * ClassCastException.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Does the same as the View overload but searches the whole activity.
     */
    public static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * Rebuilt in openList before every test, so no test sees another test's search text or rows.
     */
    private ProductMasterMainMobileScreen list;

    @Before
    public void openList() {
        // Signing in comes before setup so the list opens in an Admin session.
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        // setup() takes the activity through create, start and resume, so the list is live when
        // get() returns it.
        list = Robolectric.buildActivity(ProductMasterMainMobileScreen.class, new Intent().putExtra("key_name", "Advance Pro")).setup().get();
    }

    private AddOrEditProdcutMaster addForm() {
        // The click only records the intent to start the form; Screens.waitForStart hands back
        // that intent so the form can be built from it with its extras.
        list.findViewById(R.id.addNewProduct).performClick();
        return Robolectric.buildActivity(AddOrEditProdcutMaster.class, Screens.waitForStart(list, AddOrEditProdcutMaster.class)).setup().get();
    }

    @Test
    public void addedWithCategoryUnitTaxAndPricesIsListedAndSoldUnderItsCategoryWithItsTax() {
        // nanoTime modulo 1000000 gives a suffix of up to six digits.
        String n = Long.toString(System.nanoTime() % 1000000);
        String name = "PM Tea " + n;
        categoryAndTax(n);
        AddOrEditProdcutMaster form = addForm();
        type(form, R.id.prodNameET, name);
        pick(form, R.id.categorySpinner, "Cat PM " + n);
        pick(form, R.id.uomSpinner, "Kg");
        pick(form, R.id.taxSpinner, "GST12 " + n);
        type(form, R.id.sizeET, "1");
        type(form, R.id.mrpET, "60");
        type(form, R.id.sellPriceET, "56");
        type(form, R.id.openingQtyET, "10");
        form.findViewById(R.id.saveBtn).performClick();
        // The form finishes itself only after a successful save, so waiting for that means the
        // record is stored before it is looked up.
        AppTest.waitFor(form::isFinishing);
        assertEquals(1, stored(name).size());
        String prodId = stored(name).get(0).getAsJsonObject().get("ProdId").getAsString();

        // listed, with its category
        type(list, R.id.searchProducts, name);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for both the count and the name, because the adapter can hold one row from an
        // older search before the new result arrives.
        AppTest.waitFor(() -> rows.getAdapter().getItemCount() == 1 && name.equals(text(StubCalls.row(rows, 0), R.id.productNameTV)));
        assertEquals("Cat PM " + n, text(StubCalls.row(rows, 0), R.id.productCategoryTV));

        // on the sales screen under its category, sold at 56 of which 12% tax is 6
        NewMobileSalesScreenMob sales = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        RecyclerView categories = sales.findViewById(R.id.categoryRecycler);
        RecyclerView products = sales.findViewById(R.id.productRecycler);
        // the first category's cards load by themselves; they are in before ours is tapped
        AppTest.waitFor(() -> products.getAdapter().getItemCount() > 0
                && NewMobileSalesScreenMobTest.row(categories, R.id.categoryName, "Cat PM " + n) != null);
        NewMobileSalesScreenMobTest.row(categories, R.id.categoryName, "Cat PM " + n).performClick();
        // Once our category is tapped, only our one product should be on show.
        AppTest.waitFor(() -> products.getAdapter().getItemCount() == 1 && NewMobileSalesScreenMobTest.row(products, R.id.productName, name) != null);
        // For a Kg product, the increase button opens a weight dialog instead of adding to the
        // cart directly.
        NewMobileSalesScreenMobTest.row(products, R.id.productName, name).findViewById(R.id.qtyIncrease).performClick();
        // a Kg product is added through the weight form: one of its size, as the form offers it
        ShadowDialog.getLatestDialog().findViewById(R.id.othersSubmit).performClick();
        sales.findViewById(R.id.checkoutBtn).performClick();
        // The tab id is read before paying because the print data is keyed by the tab that was
        // checked out.
        String tab = sales.getCurrentTabId();
        sales.getPaymentoption().performClick();
        // The order id appears in the print data only after the payment step has stored the order.
        AppTest.waitFor(() -> sales.getPrintOrderData().containsKey(tab));
        String orderId = sales.getPrintOrderData().get(tab).getFirst();
        JsonObject order = StubCalls.get("saleshdr?OrderId=" + orderId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(56.0, order.get("NetAmount").getAsDouble(), 0.001);
        assertEquals(6.0, order.get("TaxAmount").getAsDouble(), 0.001);
        // The first detail line must carry the ProdId of the product just saved, which ties the
        // sale to this exact record.
        assertEquals(prodId, order.getAsJsonArray("OrderDtlDetails").get(0).getAsJsonObject().get("ProdId").getAsString());
    }

    @Test
    public void aProductFoundByItsScannedBarcodeIsEditedUnderItsId() {
        String n = Long.toString(System.nanoTime() % 1000000);
        String name = "PM Masala " + n;
        // The barcode shares the run suffix, so a scan of it matches only this product.
        String code = "89010" + n;
        categoryAndTax(n);
        AddOrEditProdcutMaster add = addForm();
        type(add, R.id.prodNameET, name);
        type(add, R.id.qrCodeET, code);
        pick(add, R.id.categorySpinner, "Cat PM " + n);
        pick(add, R.id.uomSpinner, "Kg");
        type(add, R.id.mrpET, "40");
        type(add, R.id.sellPriceET, "38");
        // its one price line names a variant (as a stock entry's does)
        type(add, R.id.variantNameET, "Pouch");
        // Adds the variant as the product's price line, with the MRP and retail just typed.
        add.findViewById(R.id.addVariantBtn).performClick();
        add.findViewById(R.id.saveBtn).performClick();
        AppTest.waitFor(add::isFinishing);
        String prodId = stored(name).get(0).getAsJsonObject().get("ProdId").getAsString();

        // the scanner hands its result back to the list, which searches with it
        Application app = ApplicationProvider.getApplicationContext();
        // With CAMERA already granted, tapping the scanner starts the scan activity for a result
        // instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        list.findViewById(R.id.barcodeScanner).performClick();
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        // Feeds the code back under the SCAN_RESULT extra, as the scan activity would, and the
        // list then searches with it.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter().getItemCount() == 1 && name.equals(text(StubCalls.row(rows, 0), R.id.productNameTV)));

        // The edit button on the found row opens the same form class, this time loaded with the
        // stored product.
        StubCalls.row(rows, 0).findViewById(R.id.editProdDtl).performClick();
        AddOrEditProdcutMaster edit = Robolectric.buildActivity(AddOrEditProdcutMaster.class,
                Screens.waitForStart(list, AddOrEditProdcutMaster.class)).setup().get();
        assertEquals(name, text(edit, R.id.prodNameET));
        // Prices come back as doubles and are shown as "40.0", not "40".
        assertEquals("40.0", text(edit, R.id.mrpET));
        assertEquals("38.0", text(edit, R.id.sellPriceET));
        assertEquals("Cat PM " + n, shown(edit, R.id.categorySpinner));
        assertEquals("Kg", shown(edit, R.id.uomSpinner));
        // Changes the retail and adds the tax that the first save left out.
        type(edit, R.id.sellPriceET, "35");
        pick(edit, R.id.taxSpinner, "GST12 " + n);
        edit.findViewById(R.id.saveBtn).performClick();
        AppTest.waitFor(edit::isFinishing);

        JsonArray after = stored(name);
        assertEquals(1, after.size());
        JsonObject p = after.get(0).getAsJsonObject();
        // The same ProdId with only one record means the save updated the product rather than
        // inserting a copy.
        assertEquals(prodId, p.get("ProdId").getAsString());
        assertEquals("Cat PM " + n, p.get("CategoryName").getAsString());
        assertEquals(12.0, p.get("TaxPercentage").getAsDouble(), 0.001);
        // the price is its stock line's, the one line it has
        JsonArray lines = p.getAsJsonArray("ProdVariantPriceDetails");
        assertEquals(1, lines.size());
        assertEquals(35.0, lines.get(0).getAsJsonObject().get("SellPrice").getAsDouble(), 0.001);
    }

    /** Adds a product through the phone form: unit, size, prices and opening stock, then the variants {name, MRP, retail}. */
    private void addThroughTheForm(String name, String unit, String size, String mrp, String retail, String... variants) {
        AddOrEditProdcutMaster form = addForm();
        type(form, R.id.prodNameET, name);
        pick(form, R.id.uomSpinner, unit);
        type(form, R.id.sizeET, size);
        type(form, R.id.openingQtyET, "10");
        // Adds one variant line per three strings; the shirt call below adds Small (320/300) and
        // then Large (480/450).
        for (int i = 0; i < variants.length; i += 3) {
            type(form, R.id.variantNameET, variants[i]);
            type(form, R.id.mrpET, variants[i + 1]);
            type(form, R.id.sellPriceET, variants[i + 2]);
            form.findViewById(R.id.addVariantBtn).performClick();
        }
        // The MRP and retail boxes are shared with variant entry, so the product's own prices are
        // typed after the last variant line has been added.
        type(form, R.id.mrpET, mrp);
        type(form, R.id.sellPriceET, retail);
        form.findViewById(R.id.saveBtn).performClick();
        // Waiting for the form to finish means the next call's addForm starts from the list again.
        AppTest.waitFor(form::isFinishing);
    }

    /** The sales screen's card of this name, once the search has found it. */
    private static View card(NewMobileSalesScreenMob sales, String name) {
        ((EditText) sales.findViewById(R.id.searchProductET)).setText(name);
        // Setting the search text filters the product cards; the wait expects exactly one card
        // with this name.
        RecyclerView products = sales.findViewById(R.id.productRecycler);
        AppTest.waitFor(() -> products.getAdapter().getItemCount() == 1 && NewMobileSalesScreenMobTest.row(products, R.id.productName, name) != null);
        return NewMobileSalesScreenMobTest.row(products, R.id.productName, name);
    }

    /** Taps the entry of the pick dialog (sizes under their brand headers, or variants) showing this text. */
    private static void pickInDialog(int textId, String text) {
        // The choices are the recycler inside the latest dialog's window.
        RecyclerView choices = CreditExtraChargeSplitTest.recyclerIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < choices.getAdapter().getItemCount(); i++) {
            // Rows without this label, such as brand headers, give null and are skipped.
            TextView label = StubCalls.row(choices, i).findViewById(textId);
            if (label != null && text.contentEquals(label.getText())) {
                StubCalls.row(choices, i).performClick();
                return;
            }
        }
        // Fails the test when no row shows the text, instead of passing without a tap.
        throw new AssertionError("no choice " + text);
    }

    @Test
    public void twoSizesAndTwoVariantsAddedThroughTheFormAreSoldAtThePickedOnesPrice() {
        String n = Long.toString(System.nanoTime() % 1000000);
        String oil = "PM Oil " + n;
        String shirt = "PM Shirt " + n;
        // The same name is saved twice with sizes 1 and 5, which gives two product records that
        // the sales screen shows on one card.
        addThroughTheForm(oil, "Litre", "1", "190", "180");
        addThroughTheForm(oil, "Litre", "5", "900", "850");
        addThroughTheForm(shirt, "PCS", "1", "480", "450", "Small", "320", "300", "Large", "480", "450");
        assertEquals(2, stored(oil).size());
        // The shirt stays one record, carrying its two variants as two price lines.
        assertEquals(2, stored(shirt).get(0).getAsJsonObject().getAsJsonArray("ProdVariantPriceDetails").size());

        // one card for the oil: its sizes are picked from it
        NewMobileSalesScreenMob sales = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();
        card(sales, oil).findViewById(R.id.qtyIncrease).performClick();
        pickInDialog(R.id.setProdName, "5 Litre");
        // Picking the 5 Litre size puts its retail of 850 in the cart.
        assertEquals("₹850.00", text(sales, R.id.cartTotalTV));
        card(sales, shirt).findViewById(R.id.qtyIncrease).performClick();
        pickInDialog(R.id.setVarientName, "Large");
        // Adding Large at 450 brings the total to 850 + 450 = 1300, so each pick is priced at its
        // own line.
        assertEquals("₹1300.00", text(sales, R.id.cartTotalTV));
    }

    @Test
    public void storedVariantsAreEditedDeletedAndRestoredUnderTheirLines() {
        String name = "PM Cap " + System.nanoTime() % 1000000;
        // Stores Small, Medium and Large as three variant lines of one product.
        addThroughTheForm(name, "PCS", "1", "200", "190", "Small", "110", "100", "Medium", "160", "150", "Large", "210", "200");
        type(list, R.id.searchProducts, name);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter().getItemCount() == 1 && name.equals(text(StubCalls.row(rows, 0), R.id.productNameTV)));
        StubCalls.row(rows, 0).findViewById(R.id.editProdDtl).performClick();
        AddOrEditProdcutMaster edit = Robolectric.buildActivity(AddOrEditProdcutMaster.class,
                Screens.waitForStart(list, AddOrEditProdcutMaster.class)).setup().get();
        RecyclerView variants = edit.findViewById(R.id.variantRecycler);
        // The edit form lists the stored lines in their saved order, with Medium at index 1.
        assertEquals(3, variants.getAdapter().getItemCount());
        assertEquals("Medium", text(StubCalls.row(variants, 1), R.id.variantName));

        // Small's retail to 95; Medium deleted; Large deleted and restored; a new one deleted before saving
        StubCalls.row(variants, 0).findViewById(R.id.editVariantDtl).performClick();
        assertEquals("Small", text(edit, R.id.variantNameET));
        type(edit, R.id.sellPriceET, "95");
        // While Small is loaded for editing, the add button updates that line, so the count stays
        // three.
        edit.findViewById(R.id.addVariantBtn).performClick();
        StubCalls.row(variants, 1).findViewById(R.id.deleteVariantDtl).performClick();
        // Deleting a stored line keeps its row in place, so Large is still at index 2 after Medium
        // is deleted, and its row shows a restore button.
        StubCalls.row(variants, 2).findViewById(R.id.deleteVariantDtl).performClick();
        assertEquals(View.VISIBLE, StubCalls.row(variants, 2).findViewById(R.id.refereshbtn).getVisibility());
        StubCalls.row(variants, 2).findViewById(R.id.refereshbtn).performClick();
        type(edit, R.id.variantNameET, "Tiny");
        edit.findViewById(R.id.addVariantBtn).performClick();
        // A line that was never saved is removed outright when deleted, which brings the count
        // back from four to three.
        StubCalls.row(variants, 3).findViewById(R.id.deleteVariantDtl).performClick();
        assertEquals(3, variants.getAdapter().getItemCount());
        edit.findViewById(R.id.saveBtn).performClick();
        AppTest.waitFor(edit::isFinishing);

        String prodId = stored(name).get(0).getAsJsonObject().get("ProdId").getAsString();
        JsonArray lines = StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data");
        // All three stored lines remain after the save, each with its own status.
        assertEquals(3, lines.size());
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            String variant = line.get("ProdVariantName").getAsString();
            // Only the deleted Medium line is marked "D"; Small and the restored Large stay "A".
            assertEquals(variant, variant.equals("Medium") ? "D" : "A", line.get("ActiveStatus").getAsString());
            if (variant.equals("Small")) assertEquals(95.0, line.get("SellPrice").getAsDouble(), 0.001);
        }
    }

    /** Page 2 of a search tapped as a narrower search (one product) replaces the page strip: it shows no products. */
    @Test
    public void aPageOfTheEarlierSearchPastTheNarrowerOnesEndShowsNoProducts() {
        // Eleven products, numbered 10 to 20, share the name so the search spans two pages.
        String n = "PM Page " + System.nanoTime() % 1000000;
        for (int i = 10; i <= 20; i++) MastersTestSupport.product(n + " " + i, "1 pc", 10);
        RecyclerView pages = list.findViewById(R.id.pageRecyclerview);
        type(list, R.id.searchProducts, n);
        // Waits for the filtered page strip ("Y") to show its two pages, so the earlier adapter is
        // the search's own strip and not the unfiltered one.
        AppTest.waitFor(() -> pages.getAdapter() instanceof PageAdapter && ((PageAdapter) pages.getAdapter()).getFiltercheck().equals("Y")
                && pages.getAdapter().getItemCount() == 2);
        // Keeps the two-page strip so one of its pages can be chosen after a new search has
        // replaced it.
        PageAdapter earlier = (PageAdapter) pages.getAdapter();
        type(list, R.id.searchProducts, n + " 20");
        // The narrower search matches only "... 20" and installs a new page adapter.
        AppTest.waitFor(() -> pages.getAdapter() != earlier);
        // Page 2 of the old strip is out of range for a one-product result, so the list shows its
        // no-product view.
        earlier.selectPageByIndex(1);
        AppTest.waitFor(() -> list.findViewById(R.id.noproduct).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aProductWithoutNameOrRetailPriceIsRefused() {
        String name = "PM Nameless " + System.nanoTime() % 1000000;
        AddOrEditProdcutMaster form = addForm();
        type(form, R.id.mrpET, "20");
        type(form, R.id.sellPriceET, "18");
        // With a retail price but no name, the name is checked first and the save is refused.
        form.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please Enter Product Name", ShadowToast.getTextOfLatestToast());

        type(form, R.id.prodNameET, name);
        // Clearing the retail after the name is filled in reaches the second check.
        type(form, R.id.sellPriceET, "");
        form.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please Enter Retail", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the form open, and nothing is stored under the name.
        assertFalse(form.isFinishing());
        assertEquals(0, stored(name).size());
    }
}
