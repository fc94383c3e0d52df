/*
 * Drives the purchase quotation screen in Robolectric against a stub server that keeps every
 * posted record. Each test signs the admin in online and posts its own taxed product through
 * taxedProduct. It then opens the screen, usually through openedExclusive, which waits for the
 * three pick lists to load before choosing customer and tax type. Next it picks product and
 * variant, edits the line rows in the recycler and submits. Results are read back from the stub's
 * "quotation" records by the product's ProdId, and line and header totals are checked against the
 * rates and quantities set here.
 */
package com.example.retailapllication.masters.Purchase.purchasemaster;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Purchase quotation (phone and tablet layouts) from the report hub's menu: customer, tax type and one product line, stored. */
@RunWith(RobolectricTestRunner.class)
public class PurchasequotationmainTest {

    @Test
    public void phoneQuotationIsStored() {
        quote("PQ Rice");
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void tabletQuotationIsStored() {
        quote("PQ Dal");
    }

    @Test
    public void emptyFieldsAndZeroQuantityAreRefused() {
        MastersTestSupport.adminOnline();
        Purchasequotationmain q = Robolectric.buildActivity(Purchasequotationmain.class,
                MastersTestSupport.fromHub("Purchase Quotation", Purchasequotationmain.class)).setup().get();
        // Submitting with nothing picked must set an error on each of the three TextInputLayouts
        // checked below.
        q.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Select Customer", String.valueOf(((TextInputLayout) q.findViewById(R.id.customerparent)).getError()));
        assertEquals("Please Select Purchase Tax Type", String.valueOf(((TextInputLayout) q.findViewById(R.id.taxparent)).getError()));
        assertEquals("Please selectproduct Name", String.valueOf(((TextInputLayout) q.findViewById(R.id.productparent)).getError()));

        // A fresh product, so the final check can prove that no quotation holds its ProdId.
        String prodId = taxedProduct("PQ Salt");
        // This second screen is built without the hub's intent, and its three lists must still
        // load, as the wait below requires.
        q = Robolectric.buildActivity(Purchasequotationmain.class).setup().get();
        AutoCompleteTextView customer = q.findViewById(R.id.selectcustomerspinner);
        AutoCompleteTextView taxType = q.findViewById(R.id.selecttaxspinner);
        AutoCompleteTextView product = q.findViewById(R.id.selectproductnamespinner);
        // StubCalls.pick can only choose from a list once it has an adapter, which the screen sets
        // after its data arrives.
        AppTest.waitFor(() -> customer.getAdapter() != null && taxType.getAdapter() != null && product.getAdapter() != null);
        StubCalls.pick(customer, AppTest.ADMIN_MOBILE);
        StubCalls.pick(taxType, "Inclusive");
        StubCalls.pick(product, "PQ Salt(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) q.findViewById(R.id.selectvarientname), "5 kg");
        ((EditText) StubCalls.row((RecyclerView) q.findViewById(R.id.recyclerviewadd), 0).findViewById(R.id.qty)).setText("0");
        // A quantity of 0 is refused with a toast even though customer, tax type, product and
        // variant are all set, and the stub then holds no quotation with this ProdId.
        q.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Quantity", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MastersTestSupport.find("quotation", "ProdId", prodId).size());
    }

    @Test
    public void secondProductAndTypedQuantityAreTotalled() {
        MastersTestSupport.adminOnline();
        taxedProduct("PQ Oil");
        String sugarId = taxedProduct("PQ Sugar");
        // Two products at 60 each with 5 % tax; Oil is picked first so it sits in row 0, where the
        // quantity 11 is typed, while Sugar keeps quantity 1.
        Purchasequotationmain q = openedExclusive();
        AutoCompleteTextView product = q.findViewById(R.id.selectproductnamespinner);
        StubCalls.pick(product, "PQ Oil(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) q.findViewById(R.id.selectvarientname), "5 kg");
        StubCalls.pick(product, "PQ Sugar(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) q.findViewById(R.id.selectvarientname), "5 kg");
        ((EditText) StubCalls.row((RecyclerView) q.findViewById(R.id.recyclerviewadd), 0).findViewById(R.id.qty)).setText("11");
        q.findViewById(R.id.btn_submit).performClick();

        // The save is asynchronous, so the test polls the stub until a quotation holding Sugar's
        // id appears before reading it.
        AppTest.waitFor(() -> MastersTestSupport.find("quotation", "ProdId", sugarId).size() > 0);
        JsonObject stored = MastersTestSupport.find("quotation", "ProdId", sugarId).get(0).getAsJsonObject();
        JsonObject oil = stored.getAsJsonArray("ProductDetails").get(0).getAsJsonObject();
        assertEquals(11, oil.get("Qty").getAsInt());
        // Oil line: 11 × 60 = 660 net, 5 % of 660 = 33 tax, 660 + 33 = 693 bill.
        assertEquals(660, oil.get("NetAmt").getAsInt());
        assertEquals(33, oil.get("TaxAmt").getAsInt());
        assertEquals(693, oil.get("BillAmount").getAsInt());
        // Header totals add Sugar's line at quantity 1: net 660 + 60, and bill 693 + 63, which is
        // 60 plus 3 tax.
        assertEquals(660 + 60, stored.get("NetAmount").getAsInt());
        assertEquals(693 + 63, stored.get("BillAmount").getAsInt());
    }

    @Test
    public void twoTypedLinesKeepTheirOwnValues() {
        MastersTestSupport.adminOnline();
        String gheeId = taxedProduct("PQ Ghee");
        String butterId = taxedProduct("PQ Butter");
        Purchasequotationmain q = openedExclusive();
        AutoCompleteTextView product = q.findViewById(R.id.selectproductnamespinner);
        StubCalls.pick(product, "PQ Ghee(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) q.findViewById(R.id.selectvarientname), "5 kg");
        // Rate and quantity are typed into row 0 before the second product is picked, so the
        // stored values show whether the redraw kept 90 and 7.
        fill(q, 0, "90", "7");
        // the list redraws with the second product
        StubCalls.pick(product, "PQ Butter(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) q.findViewById(R.id.selectvarientname), "5 kg");
        // Row 1 is the Butter line, which follows Ghee in the order the products were picked.
        fill(q, 1, "55", "4");
        q.findViewById(R.id.btn_submit).performClick();

        AppTest.waitFor(() -> MastersTestSupport.find("quotation", "ProdId", butterId).size() > 0);
        JsonObject stored = MastersTestSupport.find("quotation", "ProdId", butterId).get(0).getAsJsonObject();
        JsonObject ghee = stored.getAsJsonArray("ProductDetails").get(0).getAsJsonObject();
        JsonObject butter = stored.getAsJsonArray("ProductDetails").get(1).getAsJsonObject();
        assertEquals(gheeId, ghee.get("ProdId").getAsString());
        assertEquals(7, ghee.get("Qty").getAsInt());
        assertEquals(90, ghee.get("Price").getAsInt());
        assertEquals(4, butter.get("Qty").getAsInt());
        assertEquals(55, butter.get("Price").getAsInt());
        // Net is the sum of rate times quantity: 90 × 7 = 630 and 55 × 4 = 220.
        assertEquals(630 + 220, stored.get("NetAmount").getAsInt());
    }

    @Test
    public void typedRateAndDiscountGiveTheLinesTaxAndBill() {
        MastersTestSupport.adminOnline();
        String teaId = taxedProduct("PQ Tea");
        Purchasequotationmain q = openedExclusive();
        StubCalls.pick((AutoCompleteTextView) q.findViewById(R.id.selectproductnamespinner), "PQ Tea(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) q.findViewById(R.id.selectvarientname), "5 kg");
        // the quantity stays 1; 10 % off, then rate 90
        android.view.View row = StubCalls.row((RecyclerView) q.findViewById(R.id.recyclerviewadd), 0);
        ((EditText) row.findViewById(R.id.discount)).setText("10");
        ((EditText) row.findViewById(R.id.salesrate)).setText("90");
        // Rate 90 with 10 % off gives net 90 − 9 = 81.
        q.findViewById(R.id.btn_submit).performClick();

        AppTest.waitFor(() -> MastersTestSupport.find("quotation", "ProdId", teaId).size() > 0);
        JsonObject tea = MastersTestSupport.find("quotation", "ProdId", teaId).get(0).getAsJsonObject()
                .getAsJsonArray("ProductDetails").get(0).getAsJsonObject();
        assertEquals(81, tea.get("NetAmt").getAsInt());
        // 5 % tax of 90 is 4.5; the bill is 90 + 4.5 - 9
        assertEquals(4, tea.get("TaxAmt").getAsInt());
        // getAsInt takes only the whole part of a number, so 4.5 is checked as 4 and 85.5 as 85.
        assertEquals(85, tea.get("BillAmount").getAsInt());
    }

    /** The screen opened from the hub, its lists come in, with the admin's customer and the Exclusive tax type picked. */
    private static Purchasequotationmain openedExclusive() {
        // The screen is opened through the hub intent, and all three adapters must be set before
        // any pick.
        Purchasequotationmain q = Robolectric.buildActivity(Purchasequotationmain.class,
                MastersTestSupport.fromHub("Purchase Quotation", Purchasequotationmain.class)).setup().get();
        AutoCompleteTextView customer = q.findViewById(R.id.selectcustomerspinner);
        AutoCompleteTextView taxType = q.findViewById(R.id.selecttaxspinner);
        AutoCompleteTextView product = q.findViewById(R.id.selectproductnamespinner);
        AppTest.waitFor(() -> customer.getAdapter() != null && taxType.getAdapter() != null && product.getAdapter() != null);
        StubCalls.pick(customer, AppTest.ADMIN_MOBILE);
        // Exclusive adds the 5 % tax on top of the rate, as the tests' totals show: 60 net, 3 tax,
        // 63 bill.
        StubCalls.pick(taxType, "Exclusive");
        return q;
    }

    /**
     * Writes rate and quantity into the given recycler row; the index follows the order in which
     * products were picked.
     */
    private static void fill(Purchasequotationmain q, int line, String rate, String qty) {
        android.view.View row = StubCalls.row((RecyclerView) q.findViewById(R.id.recyclerviewadd), line);
        ((EditText) row.findViewById(R.id.salesrate)).setText(rate);
        ((EditText) row.findViewById(R.id.qty)).setText(qty);
    }

    /**
     * Shared flow for both layouts: one line at the variant's sell price 60 and the default
     * quantity 1, stored with CustId 1 for the customer picked by the admin's mobile.
     */
    private void quote(String name) {
        MastersTestSupport.adminOnline();
        String prodId = taxedProduct(name);
        Purchasequotationmain q = openedExclusive();
        AutoCompleteTextView product = q.findViewById(R.id.selectproductnamespinner);
        StubCalls.pick(product, name + "(1 PCS)");
        StubCalls.pick((AutoCompleteTextView) q.findViewById(R.id.selectvarientname), "5 kg");
        q.findViewById(R.id.btn_submit).performClick();

        AppTest.waitFor(() -> MastersTestSupport.find("quotation", "ProdId", prodId).size() > 0);
        JsonObject stored = MastersTestSupport.find("quotation", "ProdId", prodId).get(0).getAsJsonObject();
        assertEquals(1, stored.get("CustId").getAsInt());
        JsonObject line = stored.getAsJsonArray("ProductDetails").get(0).getAsJsonObject();
        assertEquals("5 kg", line.get("ProdVariantName").getAsString());
        assertEquals(1, line.get("Qty").getAsInt());
        assertEquals(60, line.get("Price").getAsInt());
    }

    /** A product of company 1 (1 PCS, 5 % tax) with a "5 kg" variant at 60; returns its ProdId. */
    private static String taxedProduct(String name) {
        // Each call posts a new 5 % tax record, and the product's TaxId and TaxName both carry
        // this fresh id.
        String tax = StubCalls.post("tax", "{\"CompId\":1,\"AppId\":1,\"EffectiveFrom\":\"2026-01-01\",\"TaxIdName\":\"GST5\",\"TaxPercentage\":5}").get("TaxId").getAsString();
        // The PCS unit's ConfigId comes from configmaster and is spliced into the JSON unquoted,
        // as the tax id is.
        String pcs = MastersTestSupport.find("configmaster", "ConfigName", "PCS").get(0).getAsJsonObject().get("ConfigId").getAsString();
        return StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdName\":\"" + name + "\",\"Size\":1,\"UOM\":" + pcs + ",\"MRP\":60,"
                + "\"SellPrice\":60,\"TaxId\":" + tax + ",\"TaxName\":" + tax + ",\"ProdVariantDetails\":[{\"ProdVariantName\":\"5 kg\",\"MRP\":60,\"SellPrice\":60}]}")
                .get("ProdId").getAsString();
    }
}
