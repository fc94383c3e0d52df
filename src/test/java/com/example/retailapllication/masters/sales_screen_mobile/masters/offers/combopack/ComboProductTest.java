/*
 * Robolectric tests for the phone's combo-pack screens against the stubbed server. The first
 * builds a combo on ComboProduct and checks that the picked product lands in the combo's list. The
 * second posts a combo header directly, deletes it and restores it from the ComboPack list, and
 * reads ActiveStatus from the server after each step. Names carry a nanoTime suffix, so the
 * product and list row found are this test's own.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.combopack;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Combo packs on the phone: a product is added to the combo being built; a combo deleted on the list is restored there. */
@RunWith(RobolectricTestRunner.class)
public class ComboProductTest {

    @Test
    public void aProductWithoutVariantsIsAdded() {
        OfferTestSupport.adminOnline();
        String name = "Phone Combo " + System.nanoTime() % 1000000;
        // no stock received: the product has no variant to pick
        OfferTestSupport.product(name + " Jam", OfferTestSupport.category(name + " Spreads"), 40);
        ComboProduct add = Robolectric.buildActivity(ComboProduct.class).setup().get();
        AutoCompleteTextView product = add.findViewById(R.id.productName);
        AppTest.waitFor(() -> product.getAdapter() != null);
        ((EditText) add.findViewById(R.id.combopackname)).setText(name);
        ((EditText) add.findViewById(R.id.comboqty)).setText("2");
        // The drop-down lists the product as its name followed by " (1 PCS)", so that exact text
        // is chosen.
        OfferTestSupport.choose(product, name + " Jam (1 PCS)");
        OfferTestSupport.settle();
        ((EditText) add.findViewById(R.id.defaultqty)).setText("1");
        add.findViewById(R.id.btn_add).performClick();
        // After Add, the combo's recycler holds exactly the one product.
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.recyclerAddcombo)).getAdapter().getItemCount());
    }

    @Test
    public void aDeletedComboRestoredIsActiveAgain() throws Exception {
        OfferTestSupport.adminOnline();
        String name = "Phone Combo Back " + System.nanoTime() % 1000000;
        // The header is posted straight to the server with a set count of 2; its ComboId is the
        // key for the status reads below.
        String comboId = StubCalls.post("combohdr", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ComboName\":\"" + name
                + "\",\"SetCount\":2,\"CreatedBy\":1}").get("ComboId").getAsString();
        ComboPack list = Robolectric.buildActivity(ComboPack.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclercombo);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View row = null;
        // Every row is scanned and the one whose name field holds this test's name is kept; when
        // several match, the last one wins.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = StubCalls.row(rows, i);
            if (name.equals(((EditText) r.findViewById(R.id.comboName)).getText().toString())) row = r;
        }
        // Deleting restarts ComboPack; the wait for that start comes before the status is read,
        // and D marks the header as deleted.
        row.findViewById(R.id.delete_btn).performClick();
        Screens.waitForStart(list, ComboPack.class);
        assertEquals("D", OfferTestSupport.find("combohdr", "ComboId", comboId).get(0).getAsJsonObject().get("ActiveStatus").getAsString());
        // The same row view, kept from before the restart, is used to restore the combo.
        row.findViewById(R.id.refresh_btn).performClick();
        // restored, the list is loaded again
        Screens.waitForStart(list, ComboPack.class);
        // After the restore, the header's ActiveStatus on the server reads A again.
        assertEquals("A", OfferTestSupport.find("combohdr", "ComboId", comboId).get(0).getAsJsonObject().get("ActiveStatus").getAsString());
    }
}
