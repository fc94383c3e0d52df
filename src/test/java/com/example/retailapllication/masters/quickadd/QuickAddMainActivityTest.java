/*
 * Opens QuickAddMainActivity as the tablet home would, signed in as Admin and online, and checks
 * the toolbar's filter mode. The filter button shows the eFilterT box in place of the ToolTextT
 * title, and the close button swaps them back.
 */
package com.example.retailapllication.masters.quickadd;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Quick-add product screen (tablet home "Quick Add"): its toolbar swaps the title for a search box and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class QuickAddMainActivityTest {

    @Test
    public void searchBoxOpensAndClosingClearsIt() {
        MastersTestSupport.adminOnline();
        QuickAddMainActivity screen = Robolectric.buildActivity(QuickAddMainActivity.class,
                MastersTestSupport.fromHub("Quick Add", QuickAddMainActivity.class)).setup().get();
        EditText search = screen.findViewById(R.id.eFilterT);

        // Opening the filter must hide the title, so only one of the two occupies the toolbar at a
        // time.
        screen.findViewById(R.id.bFilterT).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ToolTextT).getVisibility());
        // Text is typed before closing so the last check can show that closing empties the box
        // rather than only hiding it.
        search.setText("Ri");

        screen.findViewById(R.id.closefilterT).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ToolTextT).getVisibility());
        assertEquals(View.GONE, search.getVisibility());
        assertEquals("", search.getText().toString());
    }
}
