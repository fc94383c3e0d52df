/*
 * Robolectric tests for the ready-for-sale screens, run against stubbed server calls. Each test
 * first seeds its data with StubCalls posts: products, an employee, or a bill of materials
 * describing a production run. It then builds the list activity with the "Advance Pro" key_name
 * extra and checks what the screens show or store. One test goes from the list through the add
 * page and the run's details dialog, then reads the resulting inward stock back. The others check
 * that the add page's back button returns to the list, and that the list shows each run's planned
 * quantity.
 */
package com.example.retailapllication.RedyForSalesMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

/** Finished goods: an employee's production run records made and wasted pieces, and the made pieces become stock. */
@RunWith(RobolectricTestRunner.class)
public class RedyForSalesMbileMainTest {

    @Test
    public void madePiecesBecomeStock() {
        MastersTestSupport.adminOnline();
        String cake = MastersTestSupport.product("FG Cake", "1 pc", 300);
        String flour = MastersTestSupport.product("FG Flour", "1 kg", 60);
        // The employee's UniqueId is spliced unquoted into the run's UserId, which ties the run to
        // this employee, so picking "Fgravi" on the add page should list it.
        String emp = StubCalls.post("employee", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"EmpFirstName\":\"Fgravi\",\"EmpCode\":71,\"CreatedBy\":1}")
                .get("UniqueId").getAsString();
        // the production run: 10 cakes planned for the employee, sold by the piece
        StubCalls.post("productbillofmaterials", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"RecProdId\":\"" + cake
                + "\",\"RecipeName\":\"FG Cake\",\"UserId\":" + emp + ",\"Quantity\":10,\"OnePcsAvailable\":\"Y\",\"MRP\":300,\"SellPrice\":300,\"ProductDetails\":[{\"ProdId\":\"" + flour + "\",\"ProdQty\":2}]}");

        // The key_name extra given here is carried along by the screens; the back-button test
        // checks that the add page hands the same value back to the list.
        RedyForSalesMbileMain main = Robolectric.buildActivity(RedyForSalesMbileMain.class, new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        main.findViewById(R.id.addnew1).performClick();
        // The add page is built from the intent the list actually started, so it receives the
        // extras the app itself sends.
        RedyForSalesAddPageMobile add = Robolectric.buildActivity(RedyForSalesAddPageMobile.class,
                Screens.waitForStart(main, RedyForSalesAddPageMobile.class)).setup().get();
        AutoCompleteTextView employee = add.findViewById(R.id.HomeAutoComplete);
        AppTest.waitFor(() -> employee.getAdapter() != null);
        StubCalls.pick(employee, "Fgravi");
        RecyclerView runs = add.findViewById(R.id.recycler11);
        AppTest.waitFor(() -> runs.getAdapter() != null);
        View run = null;
        // The loop stops at the first row named "FG Cake". If no row matches, run stays null and
        // the setText below throws, which fails the test.
        for (int i = 0; run == null && i < runs.getAdapter().getItemCount(); i++) {
            View r = MastersTestSupport.row(runs, i);
            if ("FG Cake".equals(((TextView) r.findViewById(R.id.productname)).getText().toString())) run = r;
        }
        // the price of a piece and the pieces in each cake, entered on the run's row
        ((EditText) run.findViewById(R.id.amountperpic)).setText("40");
        ((EditText) run.findViewById(R.id.noofpcinside)).setText("8");
        run.findViewById(R.id.details).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The makable total shown is the run's planned Quantity of 10.
        assertEquals("10", ((TextView) dialog.findViewById(R.id.totalmakableqty)).getText().toString());
        ((EditText) dialog.findViewById(R.id.maked_qty)).setText("6");
        ((EditText) dialog.findViewById(R.id.wasted_qty)).setText("1");
        // The dialog fills in pending as 10 planned minus 6 made minus 1 wasted, which is 3.
        assertEquals("3", ((EditText) dialog.findViewById(R.id.pending_qty)).getText().toString());
        ((EditText) dialog.findViewById(R.id.verified_by)).setText("Fgravi");
        dialog.findViewById(R.id.btn_submit).performClick();
        // Submitting the dialog returns to the list screen; waiting for that start lets the save
        // finish before the stock is read.
        Screens.waitForStart(add, RedyForSalesMbileMain.class);

        // Totals over every inward-detail row of the cake product; the piece price is taken from
        // the last row that carries OnePcsPrice.
        double made = 0, pieces = 0, piecePrice = 0;
        for (JsonElement e : StubCalls.get("inwarddtl?prodId=" + cake).getAsJsonArray("data")) {
            made += e.getAsJsonObject().get("BalanceQty").getAsDouble();
            pieces += e.getAsJsonObject().get("OverAllPcs").getAsDouble();
            if (e.getAsJsonObject().has("OnePcsPrice")) piecePrice = e.getAsJsonObject().get("OnePcsPrice").getAsDouble();
        }
        // Only the 6 made cakes become balance stock; the wasted one does not.
        assertEquals(6.0, made, 0.001);
        // 6 cakes times 8 pieces in each gives 48 pieces.
        assertEquals(48.0, pieces, 0.001);
        assertEquals(40.0, piecePrice, 0.001);
    }

    @Test
    public void backFromTheAddPageClosesIt() {
        MastersTestSupport.adminOnline();
        RedyForSalesAddPageMobile add = Robolectric.buildActivity(RedyForSalesAddPageMobile.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        // The back button starts the list again with the same key_name extra and finishes the add
        // page.
        add.findViewById(R.id.backpage).performClick();
        assertEquals("Advance Pro", Screens.waitForStart(add, RedyForSalesMbileMain.class).getStringExtra("key_name"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void theListCountsEachRunsPlannedQuantity() {
        MastersTestSupport.adminOnline();
        String bun = MastersTestSupport.product("FG Bun", "1 pc", 25);
        // This run has no UserId and no ingredients; only its planned Quantity of 4 matters to the
        // list.
        StubCalls.post("productbillofmaterials", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"RecProdId\":\"" + bun
                + "\",\"RecipeName\":\"FG Bun\",\"Quantity\":4,\"MRP\":25,\"SellPrice\":25,\"ProductDetails\":[]}");

        RedyForSalesMbileMain main = Robolectric.buildActivity(RedyForSalesMbileMain.class, new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler11);
        // Waits until at least one row has loaded, since the list is filled asynchronously.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        String count = null;
        for (int i = 0; count == null && i < list.getAdapter().getItemCount(); i++) {
            View r = MastersTestSupport.row(list, i);
            if ("FG Bun".equals(((TextView) r.findViewById(R.id.customprodname)).getText().toString())) {
                count = ((TextView) r.findViewById(R.id.customprodcount)).getText().toString();
            }
        }
        // If no row is named "FG Bun", count stays null and this assertion fails.
        assertEquals("4", count);
    }
}
