/*
 * Exercises the bulk price change of PriceChangeMain, opened with key_name "Advance Pro". The bulk
 * switch fills a recycler of products, the Search field narrows it, and each row takes a new MRP
 * and a new selling price that the screen checks before the bulk submit posts them. Products are
 * seeded on the stubbed server, either with MastersTestSupport or with the local product helper in
 * a branch of the test's own. After submit, the test reads each product's stock lot from inwarddtl
 * to see which prices arrived.
 */
package com.example.retailapllication.masters.pricechangemaster;

import static org.junit.Assert.assertEquals;

import android.content.Context;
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
import com.example.retailapllication.utils.CommonConstatnts;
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
        // The product is created with MRP 240, which its row shows below as the old MRP.
        String prodId = MastersTestSupport.product("PC Honey", "500 g", 240);

        PriceChangeMain main = Robolectric.buildActivity(PriceChangeMain.class, new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        ((CompoundButton) main.findViewById(R.id.bulkproduct)).setChecked(true);
        RecyclerView rows = main.findViewById(R.id.bulkprodrecycler);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ((EditText) main.findViewById(R.id.Search)).setText("PC Honey");
        // Once the search has narrowed the adapter to one item, row 0 is the honey product.
        AppTest.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = StubCalls.row(rows, 0);
        assertEquals("PC Honey", ((TextView) row.findViewById(R.id.prodname)).getText().toString());
        assertEquals("240", ((TextView) row.findViewById(R.id.oldmrp)).getText().toString());
        EditText price = row.findViewById(R.id.newsellingprice);
        ((EditText) row.findViewById(R.id.newmrp)).setText("260");
        price.setText("270");
        // 270 is above the new MRP of 260, so the screen empties the field instead of keeping the
        // price; 250 is then accepted.
        assertEquals("", price.getText().toString());
        price.setText("250");
        main.findViewById(R.id.bulksubmit).performClick();
        // The submit ends by starting PriceChangeMain again, so waiting for that start means the
        // save has returned and the lot can be read.
        Screens.waitForStart(main, PriceChangeMain.class);

        JsonObject lot = StubCalls.get("inwarddtl?prodId=" + prodId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(260.0, lot.get("MRP").getAsDouble(), 0.001);
        assertEquals(250.0, lot.get("SellPrice").getAsDouble(), 0.001);
    }

    @Test
    public void eachBulkRowKeepsItsOwnPrices() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // a branch of this test's own, with two products
        int branch = 3700000 + (int) (System.nanoTime() % 99999);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        String n = Long.toString(System.nanoTime() % 1000000);
        String apple = product(branch, "PB Apple " + n, 40);
        String banana = product(branch, "PB Banana " + n, 60);

        PriceChangeMain main = Robolectric.buildActivity(PriceChangeMain.class, new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        ((CompoundButton) main.findViewById(R.id.bulkproduct)).setChecked(true);
        RecyclerView rows = main.findViewById(R.id.bulkprodrecycler);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View first = StubCalls.row(rows, 0);
        View second = StubCalls.row(rows, 1);
        assertEquals("PB Apple " + n, ((TextView) first.findViewById(R.id.prodname)).getText().toString());
        // a selling price is checked against its own row's new MRP, not the one typed last
        ((EditText) first.findViewById(R.id.newmrp)).setText("100");
        ((EditText) second.findViewById(R.id.newmrp)).setText("300");
        EditText applePrice = first.findViewById(R.id.newsellingprice);
        applePrice.setText("200");
        // 200 exceeds the apple row's own MRP of 100 and is cleared, even though the 300 typed
        // last in the banana row would allow it.
        assertEquals("", applePrice.getText().toString());

        // narrowed to the banana, which the first row now shows: what is typed there is the banana's alone
        ((EditText) main.findViewById(R.id.Search)).setText("PB Banana " + n);
        AppTest.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = StubCalls.row(rows, 0);
        assertEquals("PB Banana " + n, ((TextView) row.findViewById(R.id.prodname)).getText().toString());
        // The banana's typed MRP of 300 stays with that product after filtering, although it now
        // sits in the view that showed the apple.
        assertEquals("300", ((EditText) row.findViewById(R.id.newmrp)).getText().toString());
        ((EditText) row.findViewById(R.id.newsellingprice)).setText("250");
        main.findViewById(R.id.bulksubmit).performClick();
        Screens.waitForStart(main, PriceChangeMain.class);

        JsonObject bananaLot = StubCalls.get("inwarddtl?prodId=" + banana).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(300.0, bananaLot.get("MRP").getAsDouble(), 0.001);
        assertEquals(250.0, bananaLot.get("SellPrice").getAsDouble(), 0.001);
        JsonObject appleLot = StubCalls.get("inwarddtl?prodId=" + apple).getAsJsonArray("data").get(0).getAsJsonObject();
        // The apple's lot keeps its seeded 40 for both prices: neither its typed MRP of 100 nor
        // its refused price may reach the server.
        assertEquals(40.0, appleLot.get("MRP").getAsDouble(), 0.001);
        assertEquals(40.0, appleLot.get("SellPrice").getAsDouble(), 0.001);
    }

    /** Stores a product of company 1 in the branch, with one stock lot at this MRP and price; returns its ProdId. */
    private static String product(int branch, String name, double price) {
        // Builds the JSON body by concatenation with one ProdVariantDetails entry of quantity 5,
        // using the same number for MRP and SellPrice, and reads ProdId from the reply. For
        // example, price 40 is written as 40.0, because a double is printed with its decimal.
        return StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":" + branch + ",\"ProdName\":\"" + name
                + "\",\"Size\":1,\"CreatedBy\":1,\"ProdVariantDetails\":[{\"MRP\":" + price + ",\"SellPrice\":" + price
                + ",\"AcceptedQty\":5}]}").get("ProdId").getAsString();
    }
}
