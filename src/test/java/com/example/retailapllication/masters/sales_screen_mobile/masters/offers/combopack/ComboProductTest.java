/*
 * Checks that the phone combo-pack screen adds a chosen product to the combo being built. The test
 * seeds its own category and product through OfferTestSupport, builds ComboProduct, waits for the
 * product field's list to load, and fills the combo name and quantities. It then picks the product
 * and presses add, and the result is read as the row count of the combo list.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.combopack;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Combo packs on the phone: a product is added to the combo being built. */
@RunWith(RobolectricTestRunner.class)
public class ComboProductTest {

    @Test
    public void aProductWithoutVariantsIsAdded() {
        OfferTestSupport.adminOnline();
        // The nanosecond suffix, reduced below one million, gives each run fresh names, so
        // products left on the server by earlier runs never match the pick.
        String name = "Phone Combo " + System.nanoTime() % 1000000;
        // no stock received: the product has no variant to pick
        OfferTestSupport.product(name + " Jam", OfferTestSupport.category(name + " Spreads"), 40);
        ComboProduct add = Robolectric.buildActivity(ComboProduct.class).setup().get();
        AutoCompleteTextView product = add.findViewById(R.id.productName);
        // The product field gets its adapter only once the product list has loaded, and choosing
        // before that would find no item to pick.
        AppTest.waitFor(() -> product.getAdapter() != null);
        ((EditText) add.findViewById(R.id.combopackname)).setText(name);
        ((EditText) add.findViewById(R.id.comboqty)).setText("2");
        OfferTestSupport.choose(product, name + " Jam (1 PCS)");
        OfferTestSupport.settle();
        ((EditText) add.findViewById(R.id.defaultqty)).setText("1");
        add.findViewById(R.id.btn_add).performClick();
        // One row is expected because exactly one product was picked before the add click.
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.recyclerAddcombo)).getAdapter().getItemCount());
    }
}
