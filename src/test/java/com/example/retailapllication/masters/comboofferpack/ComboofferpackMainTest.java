/*
 * Tests the combo price screen against one combo header posted for each test. Each test takes a
 * fresh numeric id that serves as combo id and branch id, and, with a digit added, as each row's
 * ComboInwardDtlId, so every test sees only its own combo. open posts the header, starts the
 * screen as admin and picks the combo by name. The tests then read or edit row views. save submits
 * the screen and reads back the stored PriceDtl, keyed by row id. Row views are fetched with
 * StubCalls.row right before each use, so no test keeps a view across a rebind.
 */
package com.example.retailapllication.masters.comboofferpack;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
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

/** Combo price: a combo's stock rows with their discounts (fixed or percentage), saved with the offer's dates (PUT ComboHdr). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ComboofferpackMainTest {

    /**
     * DATES is spliced in right after SetCount and ends with a comma so the next field joins on.
     * Passing "" instead leaves the header without validity dates.
     */
    private static final String DATES = "\"ValidFrom\":\"2026-01-01T00:00:00\",\"ValidTo\":\"2026-12-31T00:00:00\",";

    /** A branch of its own holding one combo of these stock rows (JSON objects); the combo is picked on the screen. */
    private static ComboofferpackMain open(String comboId, String dates, String rows) {
        Context context = OfferTestSupport.adminOnline();
        // The combo id also becomes the branch id, so it must be numeric or parseInt throws
        // NumberFormatException.
        int branch = Integer.parseInt(comboId);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // The header and its rows are posted before the screen starts; rows is a comma-joined list
        // of JSON objects placed inside ComboInwardDetails.
        StubCalls.post("combohdr", "{\"AppId\":1,\"CompId\":1,\"BranchId\":" + branch + ",\"ComboId\":\"" + comboId
                + "\",\"ComboName\":\"Combo " + comboId + "\",\"SetCount\":2," + dates + "\"ComboInwardDetails\":[" + rows + "]}");
        ComboofferpackMain screen = Robolectric.buildActivity(ComboofferpackMain.class, new Intent().putExtra("ProductAdmin", "Admin")).setup().get();
        AutoCompleteTextView name = screen.findViewById(R.id.selectprodnamespinner);
        // The combo can be picked by name only after the name field's adapter holds entries.
        AppTest.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() > 0);
        OfferTestSupport.choose(name, "Combo " + comboId);
        return screen;
    }

    /**
     * Builds one stock row with QR code "Q" plus dtlId, 2 received, 2 in balance, the given total
     * sell price and the stored discount. offerPrice is spliced in as raw JSON, so "12.75" is
     * stored as a number. offerType "F" is a fixed discount and "P" a percentage.
     */
    private static String row(String comboId, String dtlId, double total, String offerPrice, String offerType) {
        return "{\"ComboId\":\"" + comboId + "\",\"ComboInwardDtlId\":\"" + dtlId + "\",\"QRCode\":\"Q" + dtlId
                + "\",\"ReceivedQty\":2,\"BalanceQty\":2,\"TotalSellPrice\":" + total + ",\"OfferPrice\":" + offerPrice
                + ",\"OfferType\":\"" + offerType + "\",\"ComboDetails\":[]}";
    }

    private static String freshId() {
        return String.valueOf(AppTest.fresh(1405000));
    }

    /** Submits the screen and returns the saved price rows (PriceDtl) by ComboInwardDtlId. */
    private static JsonObject save(ComboofferpackMain screen, String comboId) {
        screen.findViewById(R.id.submitbtn).performClick();
        // A one-element array lets the lambda store its find, because locals captured by a lambda
        // must be effectively final.
        JsonObject[] saved = new JsonObject[1];
        AppTest.waitFor(() -> {
            // This polls the combo headers of this branch until one carries PriceDtl, and the last
            // such header found wins.
            for (JsonElement e : StubCalls.get("combohdr?BranchId=" + comboId).getAsJsonArray("data")) {
                if (e.getAsJsonObject().has("PriceDtl")) saved[0] = e.getAsJsonObject();
            }
            return saved[0] != null;
        });
        JsonObject byRow = new JsonObject();
        // Re-keys PriceDtl by ComboInwardDtlId, so a test can look up a row such as id + "1"
        // directly. If an id repeats, the later entry replaces the earlier one.
        for (JsonElement p : saved[0].getAsJsonArray("PriceDtl")) {
            byRow.add(p.getAsJsonObject().get("ComboInwardDtlId").getAsString(), p);
        }
        return byRow;
    }

    /** A row that carries a discount shows its offer amount with that discount taken off. */
    @Test
    public void offerAmountShowsTheStoredDiscount() {
        String id = freshId();
        ComboofferpackMain screen = open(id, DATES, row(id, id + "1", 500, "50", "F"));
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        // A fixed discount of 50 on a total of 500 gives 500 - 50, shown as "450.0".
        assertEquals("450.0", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.Offer_Amount)).getText().toString());
    }

    /** A stored fractional discount is saved back as it was, not cut to a whole number. */
    @Test
    public void fractionalDiscountIsSavedAsStored() {
        String id = freshId();
        ComboofferpackMain screen = open(id, DATES, row(id, id + "1", 500, "12.75", "F"));
        // Row 0 is bound before the save, though its view is not used.
        StubCalls.row((RecyclerView) screen.findViewById(R.id.recyclerview), 0);
        JsonObject saved = save(screen, id);
        // OfferValue is compared as a string, so the saved value must still read "12.75", fraction
        // included.
        assertEquals("12.75", saved.getAsJsonObject(id + "1").get("OfferValue").getAsString());
    }

    /** Ticking "offer available" rebinds the rows; each row's typed discount is still saved to that row alone. */
    @Test
    public void eachRowKeepsItsOwnDiscountAfterTheListRebinds() {
        String id = freshId();
        // No dates are posted here; they are typed on the screen below, in day-month-year form.
        ComboofferpackMain screen = open(id, "", row(id, id + "1", 500, "0", "F") + "," + row(id, id + "2", 300, "0", "F"));
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        // Row 1 is bound before the checkbox tap and fetched again after it, so the rebind happens
        // with both rows already bound.
        StubCalls.row(rows, 1);
        screen.findViewById(R.id.myCheckBox).performClick();
        StubCalls.row(rows, 1);
        ((EditText) screen.findViewById(R.id.comboselectdate1)).setText("01-02-2026");
        ((EditText) screen.findViewById(R.id.comboselectdate2)).setText("28-02-2026");
        ((EditText) StubCalls.row(rows, 0).findViewById(R.id.Discount_Amount)).setText("40");
        ((EditText) StubCalls.row(rows, 1).findViewById(R.id.Discount_Amount)).setText("30");
        // The discounts are typed into freshly fetched rows 0 and 1 just before saving.
        JsonObject saved = save(screen, id);
        // Each row id keeps its own value: 40 for the first row and 30 for the second.
        assertEquals("40", saved.getAsJsonObject(id + "1").get("OfferValue").getAsString());
        assertEquals("30", saved.getAsJsonObject(id + "2").get("OfferValue").getAsString());
    }

    /** A percentage over 100, which the row shows as a sales loss, is not saved: the row keeps its last accepted discount. */
    @Test
    public void percentageOver100IsNotSaved() {
        String id = freshId();
        ComboofferpackMain screen = open(id, DATES, row(id, id + "1", 500, "10", "P"));
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        ((EditText) StubCalls.row(rows, 0).findViewById(R.id.Discount_Amount)).setText("150");
        assertEquals("Sales Loss", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.Offer_Amount)).getText().toString());
        JsonObject saved = save(screen, id);
        // The save keeps the stored 10 and type "P", and the rejected 150 is dropped.
        assertEquals("10", saved.getAsJsonObject(id + "1").get("OfferValue").getAsString());
        assertEquals("P", saved.getAsJsonObject(id + "1").get("OfferType").getAsString());
    }
}
