/*
 * Tests the phone buy X get X screen. The first test builds an offer through the form: a category,
 * then a product whose list fills after the category, and a date range. A line with more free than
 * bought is refused; a 3 + 1 line is added and submitted. It then reopens the screen, edits the
 * listed minimum, and checks that the same stored line changed. The second test seeds an offer
 * through the stub, edits its listed quantities and checks what is saved. storedDetail reads a
 * line back by product id.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.buyxgety;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buy X get X on the phone: buy 3 of a product, get 1 free over a date range; more free than bought is refused. */
@RunWith(RobolectricTestRunner.class)
public class BuyXGetYTest {

    @Test
    public void buyThreeGetOneIsStored() throws Exception {
        // Creates the category and product the pickers will offer. The soap variable keeps the
        // product id used to find the stored line.
        OfferTestSupport.adminOnline();
        int home = OfferTestSupport.category("BuyX Home");
        String soap = OfferTestSupport.product("BuyX Soap", home, 35);
        BuyXGetY screen = Robolectric.buildActivity(BuyXGetY.class).setup().get();
        AutoCompleteTextView category = screen.findViewById(R.id.productXcategories1);
        AutoCompleteTextView product = screen.findViewById(R.id.ProductX1);
        AppTest.waitFor(() -> category.getAdapter() != null);
        OfferTestSupport.settle();
        OfferTestSupport.choose(category, "BuyX Home");
        // The product list is filled only after a category is chosen, so the test waits for its
        // adapter.
        AppTest.waitFor(() -> product.getAdapter() != null);
        // Products are listed with a unit in brackets, so the exact shown text is chosen.
        OfferTestSupport.choose(product, "BuyX Soap (1 PCS)");
        // Opens the range picker. pickRange then sets its start and end as epoch milliseconds.
        screen.findViewById(R.id.textdatepickeronclick).performClick();
        OfferTestSupport.pickRange(screen, "date_range_picker", 1798761600000L, 1801353600000L); // 1-31 Jan 2027
        RecyclerView added = screen.findViewById(R.id.AddXproductRec);
        EditText min = screen.findViewById(R.id.minimumqtyX1);
        EditText free = screen.findViewById(R.id.FreeQtyX1);

        min.setText("1");
        free.setText("2");
        screen.findViewById(R.id.btn_addX1).performClick();
        // Two free against a minimum of 1 is more free than bought, so it is refused and the added
        // list stays empty.
        assertEquals(0, added.getAdapter().getItemCount());

        min.setText("3");
        free.setText("1");
        screen.findViewById(R.id.btn_addX1).performClick();
        // Three bought with one free is accepted and adds one line.
        assertEquals(1, added.getAdapter().getItemCount());

        screen.findViewById(R.id.btn_submit).performClick();
        // A one-element array lets the polling lambda record the line it finds.
        JsonObject[] stored = {null};
        // Polls every stored offer for a line whose XProdId is this product. If several match, the
        // last one wins.
        AppTest.waitFor(() -> {
            for (JsonElement rec : StubCalls.get("buyxgetxoffer?AppId=1").getAsJsonArray("data")) {
                for (JsonElement d : rec.getAsJsonObject().getAsJsonArray("ProdDetails")) {
                    if (soap.equals(d.getAsJsonObject().get("XProdId").getAsString())) stored[0] = d.getAsJsonObject();
                }
            }
            return stored[0] != null;
        });
        assertEquals(3, stored[0].get("MinQty").getAsInt());
        assertEquals(1, stored[0].get("FreeQty").getAsInt());
        // The picked range is stored as whole-day timestamps with no time zone.
        assertEquals("2027-01-01T00:00:00", stored[0].get("DisFrom").getAsString());
        assertEquals("2027-01-31T00:00:00", stored[0].get("DisTo").getAsString());

        // reopened, the offer is listed by its product's name; a changed minimum is saved in place
        BuyXGetY again = Robolectric.buildActivity(BuyXGetY.class).setup().get();
        // The reopened screen lists the saved lines, and the row is found by the bare product
        // name, without the unit suffix.
        RecyclerView listed = again.findViewById(R.id.XproductGetRec);
        View[] row = {null};
        AppTest.waitFor(() -> {
            for (int i = 0; row[0] == null && listed.getAdapter() != null && i < listed.getAdapter().getItemCount(); i++) {
                View r = StubCalls.row(listed, i);
                if ("BuyX Soap".equals(((TextView) r.findViewById(R.id.xproductname)).getText().toString())) row[0] = r;
            }
            return row[0] != null;
        });
        ((EditText) row[0].findViewById(R.id.minqty)).setText("4");
        // The adapter is kept before submitting so the later wait can tell when the reload has
        // replaced it.
        Object before = listed.getAdapter();
        again.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // the screen reloads its list after the update: let that answer land before the test ends
        AppTest.waitFor(() -> listed.getAdapter() != before && listed.getAdapter().getItemCount() > 0);
        JsonObject edited = storedDetail(soap);
        assertEquals(4, edited.get("MinQty").getAsInt());
        // An unchanged UniqueId shows the edit updated the stored line in place rather than adding
        // a new one.
        assertEquals(stored[0].get("UniqueId"), edited.get("UniqueId"));
    }

    @Test
    public void aFreeQuantityLoweredToFitSavesTheMinimumShown() {
        OfferTestSupport.adminOnline();
        String name = "BuyX Lower " + System.nanoTime() % 1000000;
        // The product and its category take the unique name, so the row can be found by that exact
        // name.
        String soap = OfferTestSupport.product(name, OfferTestSupport.category(name + " Home"), 35);
        // Seeds a line with a minimum of 3 and 2 free directly through the stub, with the product
        // as both X and Y.
        StubCalls.post("buyxgetxoffer", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"CreatedBy\":1,\"ProdDetails\":[{\"XProdId\":\"" + soap
                + "\",\"YProdId\":\"" + soap + "\",\"MinQty\":3,\"FreeQty\":2,\"DisFrom\":\"2027-01-01T00:00:00\",\"DisTo\":\"2027-01-31T00:00:00\",\"ActiveStatus\":\"A\"}]}");
        BuyXGetY screen = Robolectric.buildActivity(BuyXGetY.class).setup().get();
        RecyclerView listed = screen.findViewById(R.id.XproductGetRec);
        View[] row = {null};
        AppTest.waitFor(() -> {
            for (int i = 0; row[0] == null && listed.getAdapter() != null && i < listed.getAdapter().getItemCount(); i++) {
                View r = StubCalls.row(listed, i);
                if (name.equals(((TextView) r.findViewById(R.id.xproductname)).getText().toString())) row[0] = r;
            }
            return row[0] != null;
        });
        // a minimum below the free quantity is refused; the free quantity is then lowered to fit it
        ((EditText) row[0].findViewById(R.id.minqty)).setText("1");
        ((EditText) row[0].findViewById(R.id.freeqty)).setText("1");
        // The adapter is kept so the wait below detects the list reload that follows the update.
        Object before = listed.getAdapter();
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> listed.getAdapter() != before && listed.getAdapter().getItemCount() > 0);
        JsonObject saved = storedDetail(soap);
        // The stored minimum is the 1 shown on screen, not the seeded 3, and the free quantity is
        // the lowered 1.
        assertEquals(1, saved.get("MinQty").getAsInt());
        assertEquals(1, saved.get("FreeQty").getAsInt());
    }

    /** The stored buy-X detail of this product (the last one listed), or null. */
    private static JsonObject storedDetail(String prodId) {
        JsonObject found = null;
        for (JsonElement rec : StubCalls.get("buyxgetxoffer?AppId=1&CompId=1&BranchId=1&Type=X").getAsJsonArray("data")) {
            for (JsonElement d : rec.getAsJsonObject().getAsJsonArray("ProdDetails")) {
                // Each match overwrites the previous one, so the line returned is the last match
                // in list order, or null if nothing matches.
                if (prodId.equals(d.getAsJsonObject().get("XProdId").getAsString())) found = d.getAsJsonObject();
            }
        }
        return found;
    }
}
