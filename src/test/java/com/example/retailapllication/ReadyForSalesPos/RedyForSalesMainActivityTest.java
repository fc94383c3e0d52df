/*
 * Robolectric test of finished-goods entry on a 1280×800 configuration. madePiecesBecomeStock puts
 * an online admin, two products, an employee and a bill of materials for a run of 8 pies on the
 * stub server. It opens the main list from the report hub, reaches the add page through the
 * started intent and records 5 made pieces in the run's details dialog. It then sums the product's
 * inward rows on the server. The second test checks that the add page's back control returns to
 * the main list and finishes itself.
 */
package com.example.retailapllication.ReadyForSalesPos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Tablet finished goods from the report hub (Finished Goods): an employee's run records made pieces, which become stock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class RedyForSalesMainActivityTest {

    @Test
    public void madePiecesBecomeStock() {
        MastersTestSupport.adminOnline();
        String pie = MastersTestSupport.product("FT Pie", "1 pc", 120);
        String butter = MastersTestSupport.product("FT Butter", "100 g", 50);
        // The employee's UniqueId becomes the bill's UserId, which ties the run to the employee
        // picked later as Ftmala.
        String emp = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"EmpFirstName\":\"Ftmala\",\"EmpCode\":72,\"CreatedBy\":1}")
                .get("UniqueId").getAsString();
        // A run of 8 FT Pie using FT Butter, with OnePcsAvailable set to Y so the pie can be sold
        // by the piece.
        StubCalls.post("productbillofmaterials", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"RecProdId\":\"" + pie
                + "\",\"RecipeName\":\"FT Pie\",\"UserId\":" + emp + ",\"Quantity\":8,\"OnePcsAvailable\":\"Y\",\"MRP\":120,\"SellPrice\":120,\"ProductDetails\":[{\"ProdId\":\"" + butter + "\",\"ProdQty\":1}]}");

        RedyForSalesMainActivity main = Robolectric.buildActivity(RedyForSalesMainActivity.class,
                MastersTestSupport.fromHub("Finished Goods", RedyForSalesMainActivity.class)).setup().get();
        main.findViewById(R.id.addnew1).performClick();
        // The add page is built from the intent the main list started, so it gets whatever extras
        // that intent carries.
        RedyForSalesAddPage add = Robolectric.buildActivity(RedyForSalesAddPage.class, Screens.waitForStart(main, RedyForSalesAddPage.class)).setup().get();
        AutoCompleteTextView employee = add.findViewById(R.id.HomeAutoComplete);
        AppTest.waitFor(() -> employee.getAdapter() != null);
        StubCalls.pick(employee, "Ftmala");
        RecyclerView runs = add.findViewById(R.id.recycler11);
        AppTest.waitFor(() -> runs.getAdapter() != null);
        View run = null;
        // Finds the first row whose product name is FT Pie; if none matches, run stays null and
        // the test fails on its next use.
        for (int i = 0; run == null && i < runs.getAdapter().getItemCount(); i++) {
            View r = MastersTestSupport.row(runs, i);
            if ("FT Pie".equals(((TextView) r.findViewById(R.id.productname)).getText().toString())) run = r;
        }
        // a run sold by the piece: its row takes the price of a piece and the pieces in each made item
        ((EditText) run.findViewById(R.id.amountperpic)).setText("20");
        ((EditText) run.findViewById(R.id.noofpcinside)).setText("6");
        run.findViewById(R.id.details).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // more made than the run's 8 leaves no pending count: the run is not saved
        ((EditText) dialog.findViewById(R.id.maked_qty)).setText("9");
        ((EditText) dialog.findViewById(R.id.wasted_qty)).setText("0");
        dialog.findViewById(R.id.btn_submit).performClick();
        // 9 made out of 8 gives no valid pending count, so submit keeps the dialog open with an
        // error on pending_qty.
        assertEquals("Pending qty missing", String.valueOf(((EditText) dialog.findViewById(R.id.pending_qty)).getError()));
        ((EditText) dialog.findViewById(R.id.maked_qty)).setText("5");
        // Pending is run quantity minus made minus wasted: 8 − 5 − 0 = 3.
        assertEquals("3", ((EditText) dialog.findViewById(R.id.pending_qty)).getText().toString());
        ((EditText) dialog.findViewById(R.id.verified_by)).setText("Ftmala");
        dialog.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, RedyForSalesMainActivity.class);

        double made = 0, pieces = 0, piecePrice = 0;
        // Sums over every inward row of the pie, so the totals hold even if the stock is split
        // across rows; only the last row's piece price is kept.
        for (JsonElement e : StubCalls.get("inwarddtl?prodId=" + pie).getAsJsonArray("data")) {
            made += e.getAsJsonObject().get("BalanceQty").getAsDouble();
            pieces += e.getAsJsonObject().get("OverAllPcs").getAsDouble();
            if (e.getAsJsonObject().has("OnePcsPrice")) piecePrice = e.getAsJsonObject().get("OnePcsPrice").getAsDouble();
        }
        assertEquals(5.0, made, 0.001);
        // 30 pieces = 5 made items × 6 pieces inside each, at the price of 20 per piece typed
        // earlier.
        assertEquals(30.0, pieces, 0.001);
        assertEquals(20.0, piecePrice, 0.001);
    }

    @Test
    public void backFromTheAddPageClosesIt() {
        MastersTestSupport.adminOnline();
        // Built with no intent extras; the back control alone must reopen the main list and finish
        // the page.
        RedyForSalesAddPage add = Robolectric.buildActivity(RedyForSalesAddPage.class).setup().get();
        add.findViewById(R.id.backpage).performClick();
        Screens.waitForStart(add, RedyForSalesMainActivity.class);
        assertTrue(add.isFinishing());
    }
}
