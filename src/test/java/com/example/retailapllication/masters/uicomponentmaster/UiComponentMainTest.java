/*
 * Checks the tablet UI component list. After an admin sign-in and a device network marked as
 * having internet, the screen loads its components. A typed filter narrows them to one row, and
 * the floating button starts the add screen.
 */
package com.example.retailapllication.masters.uicomponentmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Job: list the UI components the sales-screen designer offers (the seed's catalogue), search them, open the add form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class UiComponentMainTest {

    @Test
    public void componentsAreListedAndSearched() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // the screen asks the server only when the device reports a network
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The internet capability is attached to the currently active network, which is the
        // network the shadowed manager reports back to the app.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        UiComponentMain screen = Robolectric.buildActivity(UiComponentMain.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The adapter appears only after loading, so the filter is not typed before that.
        AppTest.waitFor(() -> list.getAdapter() != null);

        ((EditText) screen.findViewById(R.id.eFilterT)).setText("navbar2");
        // The count is checked right after typing with no wait, so the filter narrows the list
        // immediately. Only one component matches the search text.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = StubCalls.row(list, 0);
        // The search text is not part of the displayed name, so the filter matches on some other
        // field of the component.
        assertEquals("BookingNavbar", ((TextView) row.findViewById(R.id.sessionName)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.options)).getText().toString().contains("Takeaway"));

        screen.findViewById(R.id.fab).performClick();
        // The floating button only starts the add screen; this test does not build it.
        assertEquals(UiComponentAdd.class.getName(), Screens.started(screen));
    }
}
