/*
 * Checks the Purchase Entry list screen in two tests. In the first, a purchase posted through
 * StubCalls appears with its bill amount, and Add starts Purchaseentryadd carrying the key_name
 * extra. In the second, a receipt line with no identifiers opens its details popup, and the eye
 * control on that line opens no further dialog.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Product receipts: a recorded purchase is listed with its bill amount, and Add opens the receipt form. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseentrymainTest {

    @Test
    public void receiptsAreListedAndAddOpensTheForm() {
        MastersTestSupport.adminOnline();
        String prodId = MastersTestSupport.product("RE Tea", "250 g", 120);
        String suppId = MastersTestSupport.supplier("RE Leaf Co", "9000000901");
        // 6 pieces at 110 make the line's 660, and the header sends BillAmount as the text "660",
        // which is what the row is expected to show.
        StubCalls.post("purchase", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"CustSuppId\":\"" + suppId
                + "\",\"SuppInvoiceNo\":\"RE-1\",\"BillAmount\":\"660\",\"TotalAmount\":\"660\",\"ProdDetails\":[{\"ProdId\":\"" + prodId
                + "\",\"ProdName\":\"RE Tea\",\"ReceivedQty\":6,\"AmountPerPiece\":\"110\",\"Amount\":660}]}");

        // Built directly with key_name "Advance Pro" rather than from the hub; the same extra must
        // reach the add form.
        Purchaseentrymain main = Robolectric.buildActivity(Purchaseentrymain.class, new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView rows = main.findViewById(R.id.entryrecyclerview);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        boolean listed = false;
        // Other tests' purchases may be listed too, so every row is scanned for one showing 660.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            listed |= "660".equals(((TextView) MastersTestSupport.row(rows, i).findViewById(R.id.Invoice_Amount)).getText().toString());
        }
        assertEquals(true, listed);

        main.findViewById(R.id.Addnewclick).performClick();
        Intent add = Screens.waitForStart(main, Purchaseentryadd.class);
        assertEquals("Advance Pro", add.getStringExtra("key_name"));
        // Building the form from the started intent must complete setup, which leaves its
        // selectbrandspinner field assigned.
        assertNotNull(Robolectric.buildActivity(Purchaseentryadd.class, add).setup().get().selectbrandspinner);
    }

    @Test
    public void aLineWithoutIdentifiersOpensNoIdentifierPopup() {
        MastersTestSupport.adminOnline();
        String prodId = MastersTestSupport.product("RE Coffee", "500 g", 300);
        String suppId = MastersTestSupport.supplier("RE Bean Co", "9000000902");
        // a receipt whose line carries no identifiers (IMEI / serial), as the phone entry posts it
        StubCalls.post("purchase", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"CustSuppId\":\"" + suppId
                + "\",\"SuppInvoiceNo\":\"RE-2\",\"BillAmount\":\"1777\",\"TotalAmount\":\"1777\",\"ProdDetails\":[{\"ProdId\":\"" + prodId
                + "\",\"ProdName\":\"RE Coffee\",\"MRP\":300,\"SellPrice\":300,\"ReceivedQty\":7,\"AcceptedQty\":7,\"Amount\":1777}]}");

        Purchaseentrymain main = Robolectric.buildActivity(Purchaseentrymain.class, new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView rows = main.findViewById(R.id.entryrecyclerview);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View receipt = null;
        // The loop stops at the first row showing 1777. If none matches, receipt stays null and
        // the click below throws, failing the test.
        for (int i = 0; receipt == null && i < rows.getAdapter().getItemCount(); i++) {
            View row = MastersTestSupport.row(rows, i);
            if ("1777".equals(((TextView) row.findViewById(R.id.Invoice_Amount)).getText().toString())) receipt = row;
        }
        receipt.findViewById(R.id.Product_Detail).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        // The popup's first line must be the coffee line from this receipt.
        View line = StubCalls.row((RecyclerView) details.findViewById(R.id.entryrecyclerviewpopup), 0);
        assertEquals("RE Coffee", ((TextView) line.findViewById(R.id.Product_Name)).getText().toString());
        line.findViewById(R.id.eyeonclick).performClick();
        // The same dialog is still the latest one, so tapping the eye on a line without
        // identifiers opened no new popup.
        assertSame(details, ShadowDialog.getLatestDialog());
    }
}
