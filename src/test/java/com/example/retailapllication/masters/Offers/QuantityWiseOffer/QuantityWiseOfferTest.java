package com.example.retailapllication.masters.Offers.QuantityWiseOffer;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Quantity-wise offers on the tablet: an offer for a quantity band of all products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class QuantityWiseOfferTest {

    @Test
    public void ofTwoOffersOfOneNameThePickedOneIsAdded() {
        OfferTestSupport.adminOnline();
        String name = "Qty Twin " + System.nanoTime() % 1000000;
        OfferTestSupport.offer(name, "F", 10);
        OfferTestSupport.offer(name, "F", 20);
        QuantityWiseOffer screen = Robolectric.buildActivity(QuantityWiseOffer.class).setup().get();
        AutoCompleteTextView offer = screen.findViewById(R.id.OfferNamespinner);
        AppTest.waitFor(() -> offer.getAdapter() != null);
        OfferTestSupport.settle();

        OfferTestSupport.choose(offer, name);
        ((EditText) screen.findViewById(R.id.FromQty)).setText("1");
        ((EditText) screen.findViewById(R.id.ToQty)).setText("5");
        screen.findViewById(R.id.btn_save).performClick();
        RecyclerView rows = screen.findViewById(R.id.recyclerViewAllProducts);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("\u20b9 10", ((TextView) StubCalls.row(rows, 0).findViewById(R.id.offerValue)).getText().toString());
    }
}
