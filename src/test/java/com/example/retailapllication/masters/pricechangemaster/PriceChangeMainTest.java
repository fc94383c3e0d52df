package com.example.retailapllication.masters.pricechangemaster;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bulk price change: a selling price above the new MRP is refused, then new MRP and price reach the stock lot. */
@RunWith(RobolectricTestRunner.class)
public class PriceChangeMainTest {

    @Test
    public void bulkChangeUpdatesTheLotPrices() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        String prodId = MastersTestSupport.product("PC Honey", "500 g", 240);

        PriceChangeMain main = Robolectric.buildActivity(PriceChangeMain.class, new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        ((CompoundButton) main.findViewById(R.id.bulkproduct)).setChecked(true);
        RecyclerView rows = main.findViewById(R.id.bulkprodrecycler);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ((EditText) main.findViewById(R.id.Search)).setText("PC Honey");
        AppTest.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = StubCalls.row(rows, 0);
        assertEquals("PC Honey", ((TextView) row.findViewById(R.id.prodname)).getText().toString());
        assertEquals("240", ((TextView) row.findViewById(R.id.oldmrp)).getText().toString());
        EditText price = row.findViewById(R.id.newsellingprice);
        ((EditText) row.findViewById(R.id.newmrp)).setText("260");
        price.setText("270");
        assertEquals("", price.getText().toString());
        price.setText("250");
        main.findViewById(R.id.bulksubmit).performClick();
        Screens.waitForStart(main, PriceChangeMain.class);

        JsonObject lot = StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(260.0, lot.get("MRP").getAsDouble(), 0.001);
        assertEquals(250.0, lot.get("SellPrice").getAsDouble(), 0.001);
    }
}
