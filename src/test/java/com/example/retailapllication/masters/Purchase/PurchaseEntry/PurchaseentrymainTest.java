package com.example.retailapllication.masters.Purchase.PurchaseEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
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

/** Product receipts: a recorded purchase is listed with its bill amount, and Add opens the receipt form. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseentrymainTest {

    @Test
    public void receiptsAreListedAndAddOpensTheForm() {
        MastersTestSupport.adminOnline();
        String prodId = MastersTestSupport.product("RE Tea", "250 g", 120);
        String suppId = MastersTestSupport.supplier("RE Leaf Co", "9000000901");
        StubCalls.post("purchase", "{\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"CustSuppId\":\"" + suppId
                + "\",\"SuppInvoiceNo\":\"RE-1\",\"BillAmount\":\"660\",\"TotalAmount\":\"660\",\"ProdDetails\":[{\"ProdId\":\"" + prodId
                + "\",\"ProdName\":\"RE Tea\",\"ReceivedQty\":6,\"AmountPerPiece\":\"110\",\"Amount\":660}]}");

        Purchaseentrymain main = Robolectric.buildActivity(Purchaseentrymain.class, new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView rows = main.findViewById(R.id.entryrecyclerview);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        boolean listed = false;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            listed |= "660".equals(((TextView) MastersTestSupport.row(rows, i).findViewById(R.id.Invoice_Amount)).getText().toString());
        }
        assertEquals(true, listed);

        main.findViewById(R.id.Addnewclick).performClick();
        Intent add = Screens.waitForStart(main, Purchaseentryadd.class);
        assertEquals("Advance Pro", add.getStringExtra("key_name"));
        assertNotNull(Robolectric.buildActivity(Purchaseentryadd.class, add).setup().get().selectbrandspinner);
    }
}
