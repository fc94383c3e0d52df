/*
 * Two Robolectric tests on a landscape tablet configuration exercise the offer add screen and the
 * offer list. The first fills a percentage offer with a date range and submits it. It then checks
 * the stored record through OfferTestSupport.find and looks for the offer's row after searching
 * the list. The second stores a flat offer with two weekdays, opens it from the list for edit,
 * switches the in-between option and resubmits. It then checks that the stored weekdays are
 * unchanged.
 */
package com.example.retailapllication.masters.Offers.OffersMain;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Base offers on the tablet: a percentage offer for a date range is stored and listed; a day-based one is edited. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class OfferMainActivityAddTest {

    @Test
    public void datedPercentageOfferIsStoredAndListed() {
        OfferTestSupport.adminOnline();
        OfferMainActivityAdd add = Robolectric.buildActivity(OfferMainActivityAdd.class).setup().get();
        ((EditText) add.findViewById(R.id.offerName)).setText("Festival Ten");
        // The type and date-mode radio buttons are clicked before their values are typed.
        add.findViewById(R.id.PercentageRadioBtn).performClick();
        ((EditText) add.findViewById(R.id.fixedValue)).setText("10");
        add.findViewById(R.id.DateBasedRadioBtn).performClick();
        ((EditText) add.findViewById(R.id.fromDate)).setText("01-10-2026");
        ((EditText) add.findViewById(R.id.toDate)).setText("31-10-2026");
        ((EditText) add.findViewById(R.id.limitUsage)).setText("5");
        // waitForStart returns only once the add screen has started the list screen, which marks
        // the submit as finished.
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(add, OfferMainActivity.class);

        JsonObject offer = OfferTestSupport.find("offer", "OfferName", "Festival Ten").get(0).getAsJsonObject();
        assertEquals("P", offer.get("OfferType").getAsString());
        assertEquals(10, offer.get("OfferAmt").getAsInt());
        // The day-month-year text typed into the form is stored in year-month-day ISO form with a
        // midnight time.
        assertEquals("2026-10-01T00:00:00", offer.get("OfferFrom").getAsString());
        assertEquals("2026-10-31T00:00:00", offer.get("OfferTo").getAsString());

        OfferMainActivity list = Robolectric.buildActivity(OfferMainActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The list shows ten offers a page and other tests store offers too: find it as a user would.
        ((EditText) list.findViewById(R.id.searchoffername)).setText("Festival Ten");
        // shown is ORed over every row, so the result does not depend on where the offer appears.
        boolean shown = false;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // contentEquals compares the CharSequence without converting it to a String.
            shown |= "Festival Ten".contentEquals(((TextView) StubCalls.row(rows, i).findViewById(R.id.offerName)).getText());
        }
        assertEquals(true, shown);
    }

    @Test
    public void aDayBasedOfferKeepsItsWeekdaysWhenEdited() {
        OfferTestSupport.adminOnline();
        // nanoTime modulo 1,000,000 gives a suffix from 0 to 999999, so this offer's name rarely
        // matches one stored by an earlier run.
        String name = "Weekday Deal " + System.nanoTime() % 1000000;
        // The offer is stored directly, with Mon and Fri as its weekdays.
        StubCalls.post("offer", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"OfferName\":\"" + name
                + "\",\"OfferType\":\"F\",\"OfferAmt\":20,\"OfferFrom\":\"2026-01-01T00:00:00\",\"OfferTo\":\"2026-12-31T00:00:00\""
                + ",\"WeekWiseOffer\":[\"Mon\",\"Fri\"],\"LimitUsage\":0,\"CreatedBy\":1}");

        OfferMainActivity list = Robolectric.buildActivity(OfferMainActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ((EditText) list.findViewById(R.id.searchoffername)).setText(name);
        View row = null;
        // The last matching row wins. If none matches, row is null and the edit click throws
        // NullPointerException.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = StubCalls.row(rows, i);
            if (name.contentEquals(((TextView) r.findViewById(R.id.offerName)).getText())) row = r;
        }
        row.findViewById(R.id.editLL).performClick();
        OfferMainActivityAdd edit = Robolectric.buildActivity(OfferMainActivityAdd.class,
                Screens.waitForStart(list, OfferMainActivityAdd.class)).setup().get();
        // Only the in-between option is clicked before resubmitting, and the weekday choices are
        // left untouched.
        edit.findViewById(R.id.InBetweenRadioBtn).performClick();
        edit.findViewById(R.id.btn_submit).performClick();
        Screens.waitForStart(edit, OfferMainActivity.class);

        JsonArray days = OfferTestSupport.find("offer", "OfferName", name).get(0).getAsJsonObject().getAsJsonArray("WeekWiseOffer");
        // The comparison uses Gson's compact JSON text, so it checks both the values and their
        // order.
        assertEquals("[\"Mon\",\"Fri\"]", days.toString());
    }
}
