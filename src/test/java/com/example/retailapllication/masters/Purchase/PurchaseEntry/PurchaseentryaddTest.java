/*
 * Drives the tablet purchase receipt end to end. openFormWith opens the Purchase Entry list
 * through the hub, presses Add and builds the form from the started intent. It then waits for the
 * drop-downs and fills the invoice, supplier and purchase type. Tests pick a product and variant,
 * which adds a card to purchaseEntryAddedproducts; they fill quantity, rate and rejected count,
 * submit, and wait for the list screen to start again. Results come from the stored purchase,
 * found by SuppInvoiceNo, and from inwarddtl stock rows summed per invoice reference by received.
 * config reads or creates configmaster ids so the line's picks can be compared with the ids
 * stored.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Tablet purchase receipt: hub > Purchase Entry > add; supplier, invoice, type and one variant card saved; its accepted pieces (received less rejected) become stock; the line's sub-category, brand, unit and tax name picked go with it; prices and the rejected count edited beside their decimals are stored as typed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class PurchaseentryaddTest {

    @Test
    public void receiptIsSavedAndStocked() {
        MastersTestSupport.adminOnline();
        String prodId = MastersTestSupport.product("PT Tea", "500 g", 90);
        String suppId = MastersTestSupport.supplier("PT Leaf Traders", "9000000721");

        Purchaseentryadd add = openFormWith("PT-INV-9", "PT Leaf Traders");
        // The header is filled but no product line exists yet, so submitting is refused with this
        // toast and nothing is saved.
        add.findViewById(R.id.submitclick).performClick();
        assertEquals("Enter Invoice, Supplier, Purchase Type and Product", ShadowToast.getTextOfLatestToast());

        // Product entries read as the name followed by size and unit in brackets. Picking the
        // variant is what adds card 0.
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.searchProductname), "PT Tea(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "500 g");
        View card = StubCalls.row((RecyclerView) add.findViewById(R.id.purchaseEntryAddedproducts), 0);
        ((EditText) card.findViewById(R.id.Qty)).setText("10");
        ((EditText) card.findViewById(R.id.purrate)).setText("40");
        ((EditText) card.findViewById(R.id.rejectqty)).setText("2");
        add.findViewById(R.id.submitclick).performClick();
        Screens.waitForStart(add, Purchaseentrymain.class);

        JsonObject purchase = MastersTestSupport.find("purchase", "SuppInvoiceNo", "PT-INV-9").get(0).getAsJsonObject();
        assertEquals(suppId, purchase.get("CustSuppId").getAsString());
        // 10 received at 40 gives 400, so the bill is priced on the received quantity, not on the
        // 8 accepted.
        assertEquals(400, purchase.get("BillAmount").getAsInt());
        // Only inward rows whose Reference is this invoice are summed. String.valueOf on the
        // JsonElement yields its JSON text, which includes the quotes, so the expected value is
        // quoted too.
        double received = 0;
        for (JsonElement e : StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data")) {
            if ("\"PT-INV-9\"".equals(String.valueOf(e.getAsJsonObject().get("Reference")))) received += e.getAsJsonObject().get("BalanceQty").getAsDouble();
        }
        // 10 received less 2 rejected leaves 8 pieces in stock.
        assertEquals(8.0, received, 0.001);
    }

    @Test
    public void twoProductsKeepTheirOwnLines() {
        MastersTestSupport.adminOnline();
        String riceId = MastersTestSupport.product("PT Rice", "1 kg", 150);
        String dalId = MastersTestSupport.product("PT Dal", "1 kg", 110);
        MastersTestSupport.supplier("PT Grain Traders", "9000000722");

        Purchaseentryadd add = openFormWith("PT-INV-10", "PT Grain Traders");
        AutoCompleteTextView product = add.findViewById(R.id.searchProductname);
        // The same product field is used for both picks. The second variant pick adds card 1, and
        // card 0 keeps its values.
        StubCalls.pick(product, "PT Rice(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "1 kg");
        fill(add, 0, "24", "120", "1");
        StubCalls.pick(product, "PT Dal(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "1 kg");
        fill(add, 1, "15", "95", "0");
        add.findViewById(R.id.submitclick).performClick();
        Screens.waitForStart(add, Purchaseentrymain.class);

        JsonObject purchase = MastersTestSupport.find("purchase", "SuppInvoiceNo", "PT-INV-10").get(0).getAsJsonObject();
        // 24 × 120 = 2880 plus 15 × 95 = 1425 gives a bill of 4305.
        assertEquals(24 * 120 + 15 * 95, purchase.get("BillAmount").getAsInt());
        // Rice: 24 received less 1 rejected is 23. Dal has none rejected, so all 15 become stock.
        assertEquals(23.0, received(riceId, "PT-INV-10"), 0.001);
        assertEquals(15.0, received(dalId, "PT-INV-10"), 0.001);
    }

    @Test
    public void theLinesPicksArePostedWithItsProductsTax() {
        MastersTestSupport.adminOnline();
        // The sub-category and brand are stored new, while the unit Kg is read from the existing
        // config values.
        int greenTeas = config("Product Sub Category", "PT Green Teas", true);
        int hills = config("Brand", "PT Hills", true);
        int kg = config("Unit Of Measure", "Kg", false);
        // A 5 percent tax whose TaxId is attached to the product below.
        String gst5 = StubCalls.post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxIdName\":\"PT GST5\","
                + "\"TaxPercentage\":5}").get("TaxId").getAsString();
        // The product carries the unit, sub-category, brand and tax ids, so its drop-down entry
        // reads "(1 Kg)".
        StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdName\":\"PT Green Tea\",\"Size\":1,\"UOM\":" + kg
                + ",\"ProdSubCat\":" + greenTeas + ",\"Brand\":" + hills + ",\"TaxId\":" + gst5 + ",\"MRP\":80,\"SellPrice\":80,\"CreatedBy\":1,"
                + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"250 g\",\"MRP\":80,\"SellPrice\":80}]}");
        MastersTestSupport.supplier("PT Estate Co", "9000000723");

        Purchaseentrymain main = Robolectric.buildActivity(Purchaseentrymain.class,
                MastersTestSupport.fromHub("Purchase Entry", Purchaseentrymain.class)).setup().get();
        main.findViewById(R.id.Addnewclick).performClick();
        // Builds the form the same way as openFormWith, but also waits for the sub-category, unit
        // and tax-name adapters.
        Purchaseentryadd add = Robolectric.buildActivity(Purchaseentryadd.class, Screens.waitForStart(main, Purchaseentryadd.class)).setup().get();
        AutoCompleteTextView product = add.findViewById(R.id.searchProductname);
        AutoCompleteTextView subCategory = add.findViewById(R.id.SubCategory);
        AutoCompleteTextView brand = add.findViewById(R.id.selectbrandspinner);
        AutoCompleteTextView unit = add.findViewById(R.id.uom);
        AutoCompleteTextView taxName = add.findViewById(R.id.TaxName);
        AppTest.waitFor(() -> product.getAdapter() != null && subCategory.getAdapter() != null && unit.getAdapter() != null && taxName.getAdapter() != null);
        ((EditText) add.findViewById(R.id.invoiceNumber)).setText("PT-INV-11");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectSupplierSpinner), "PT Estate Co");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.purchaseType), "Cash");
        StubCalls.pick(subCategory, "PT Green Teas");
        // The brand adapter is awaited only after the sub-category pick, just before the brand is
        // picked.
        AppTest.waitFor(() -> brand.getAdapter() != null);
        StubCalls.pick(brand, "PT Hills");
        StubCalls.pick(unit, "Kg");
        // The tax name picked here is the "GST" value of config type "Product Tax", which the last
        // assertion looks up.
        StubCalls.pick(taxName, "GST");
        StubCalls.pick(product, "PT Green Tea(1 Kg)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "250 g");
        fill(add, 0, "10", "40", "0");
        add.findViewById(R.id.submitclick).performClick();
        Screens.waitForStart(add, Purchaseentrymain.class);

        JsonObject purchase = MastersTestSupport.find("purchase", "SuppInvoiceNo", "PT-INV-11").get(0).getAsJsonObject();
        // The line is 10 × 40 = 400, and the product's 5 percent gives 20 tax.
        assertEquals(20.0, purchase.get("TaxAmount").getAsDouble(), 0.001);
        assertEquals(420.0, purchase.get("TotalAmount").getAsDouble(), 0.001); // tax on top of the lines' 400
        JsonObject line = purchase.getAsJsonArray("ProdDetails").get(0).getAsJsonObject();
        // Each pick on the form must reach the stored line as the ConfigId of the value picked.
        assertEquals(greenTeas, line.get("ProdSubCat").getAsInt());
        assertEquals(hills, line.get("Brand").getAsInt());
        assertEquals(kg, line.get("UOM").getAsInt());
        // TaxName holds the ConfigId of the picked "GST" config value, read without storing a new
        // one.
        assertEquals(config("Product Tax", "GST", false), line.get("TaxName").getAsInt());
    }

    @Test
    public void pricesAndRejectsEditedBesideTheirDecimalsAreStored() {
        MastersTestSupport.adminOnline();
        // The product's price of 90 is what the card's MRP field shows as "90.0" below.
        String prodId = MastersTestSupport.product("PT Honey", "250 g", 90);
        MastersTestSupport.supplier("PT Hive Co", "9000000724");

        Purchaseentryadd add = openFormWith("PT-INV-12", "PT Hive Co");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.searchProductname), "PT Honey(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) add.findViewById(R.id.selectvariantname), "250 g");
        View card = StubCalls.row((RecyclerView) add.findViewById(R.id.purchaseEntryAddedproducts), 0);
        // the card shows the product's prices and the rejected count as decimals ("90.0", "0.0"); only their digits are changed
        assertEquals("90.0", ((EditText) card.findViewById(R.id.mrp)).getText().toString());
        ((EditText) card.findViewById(R.id.Qty)).setText("10");
        ((EditText) card.findViewById(R.id.purrate)).setText("40");
        ((EditText) card.findViewById(R.id.mrp)).setText("95.0");
        ((EditText) card.findViewById(R.id.wsprice)).setText("85.0");
        ((EditText) card.findViewById(R.id.rejectqty)).setText("2.0");
        add.findViewById(R.id.submitclick).performClick();
        Screens.waitForStart(add, Purchaseentrymain.class);

        JsonObject line = MastersTestSupport.find("purchase", "SuppInvoiceNo", "PT-INV-12").get(0).getAsJsonObject()
                .getAsJsonArray("ProdDetails").get(0).getAsJsonObject();
        // Typed "95.0" and "85.0" come back as whole numbers 95 and 85, so the decimal text was
        // parsed and stored.
        assertEquals(95, line.get("MRP").getAsInt());
        assertEquals(85, line.get("WhSalePrice").getAsInt());
        assertEquals(2, line.get("RejectedQty").getAsInt());
        // The rejected count typed as "2.0" still reduces stock: 10 − 2 = 8.
        assertEquals(8.0, received(prodId, "PT-INV-12"), 0.001);
    }

    /**
     * Opens the receipt form from the hub's Purchase Entry list and, once its supplier, type and product drop-downs
     * have loaded, enters the invoice number, picks the supplier and the purchase type Cash.
     */
    private static Purchaseentryadd openFormWith(String invoice, String supplierName) {
        Purchaseentrymain main = Robolectric.buildActivity(Purchaseentrymain.class,
                MastersTestSupport.fromHub("Purchase Entry", Purchaseentrymain.class)).setup().get();
        main.findViewById(R.id.Addnewclick).performClick();
        Purchaseentryadd add = Robolectric.buildActivity(Purchaseentryadd.class, Screens.waitForStart(main, Purchaseentryadd.class)).setup().get();
        AutoCompleteTextView supplier = add.findViewById(R.id.selectSupplierSpinner);
        AutoCompleteTextView type = add.findViewById(R.id.purchaseType);
        AutoCompleteTextView product = add.findViewById(R.id.searchProductname);
        // The picks below need every adapter to exist first, or StubCalls.pick would have no
        // entries to choose from.
        AppTest.waitFor(() -> supplier.getAdapter() != null && type.getAdapter() != null && product.getAdapter() != null);
        ((EditText) add.findViewById(R.id.invoiceNumber)).setText(invoice);
        // Supplier and type are picked after the invoice number; the product is left for each
        // test.
        StubCalls.pick(supplier, supplierName);
        StubCalls.pick(type, "Cash");
        return add;
    }

    /** The ConfigId of a config value of that type: a new one stored, or the stored one. */
    private static int config(String type, String name, boolean store) {
        // With store false, it returns the ConfigId of the first stored value matching type and
        // name; spaces in the type are sent as %20.
        if (!store) return StubCalls.get("configmaster?TypeName=" + type.replace(" ", "%20") + "&ConfigName=" + name).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("ConfigId").getAsInt();
        // With store true, it reads the type's TypeId and posts a new active value under it; the
        // ConfigId in the reply is returned.
        int typeId = StubCalls.get("configtype?TypeName=" + type.replace(" ", "%20")).getAsJsonArray("data").get(0).getAsJsonObject().get("TypeId").getAsInt();
        return StubCalls.post("configmaster", "{\"TypeId\":" + typeId + ",\"ConfigName\":\"" + name + "\",\"ActiveStatus\":\"A\"}").get("ConfigId").getAsInt();
    }

    private static void fill(Purchaseentryadd add, int line, String qty, String rate, String rejected) {
        // line is the card's index, in the order the variants were picked.
        View card = StubCalls.row((RecyclerView) add.findViewById(R.id.purchaseEntryAddedproducts), line);
        ((EditText) card.findViewById(R.id.Qty)).setText(qty);
        ((EditText) card.findViewById(R.id.purrate)).setText(rate);
        ((EditText) card.findViewById(R.id.rejectqty)).setText(rejected);
    }

    private static double received(String prodId, String invoice) {
        double received = 0;
        // Sums BalanceQty over the product's inward rows whose quoted Reference text equals this
        // invoice, so rows from other receipts are ignored.
        for (JsonElement e : StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data")) {
            if (("\"" + invoice + "\"").equals(String.valueOf(e.getAsJsonObject().get("Reference")))) received += e.getAsJsonObject().get("BalanceQty").getAsDouble();
        }
        return received;
    }
}
