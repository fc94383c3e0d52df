/*
 * Static helpers built on AppTest and StubCalls. adminOnline signs in and fakes connectivity;
 * product and supplier store records and return their ids; find reads stored records back. The
 * view helpers read list rows, menu tiles, hub entries and MaterialSpinner picks the way a tap
 * would. A test usually calls adminOnline first, stores its records, builds the screen, then uses
 * pick, row or tile on it, and find to check what was saved. The class holds no state: every call
 * goes to StubCalls or to the views passed in.
 */
package com.example.retailapllication.masters;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonArray;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.List;

/** Set-up shared by the stock, price and purchase tests: stored products and suppliers, and MaterialSpinner picks. */
public final class MastersTestSupport {
    /**
     * The constructor is private, so the class is used only through its static helpers.
     */
    private MastersTestSupport() {
    }

    /** Signs the admin in and reports a network with internet (some list screens check it before loading). */
    public static void adminOnline() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Through Robolectric's shadows, the capability set is attached to whatever network is
        // active, so a screen asking for the active network's capabilities sees internet.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Stores a product of company 1 (1 PCS, goods) with one variant line at the MRP and no stock; returns its ProdId. */
    public static String product(String name, String variant, double mrp) {
        // Looks up the config ids of the PCS unit and the Goods product type, taking the first
        // match of each query, so the product points at ids that exist in the store.
        int pcs = StubCalls.get("configmaster?ConfigName=PCS").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("ConfigId").getAsInt();
        int goods = StubCalls.get("configmaster?TypeName=Product%20Type&ConfigName=Goods").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("ConfigId").getAsInt();
        // The product and its single variant use the MRP as both MRP and sell price, and every
        // stock quantity is zero; the ProdId is read from the top-level response.
        return StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdName\":\"" + name
                + "\",\"ProdType\":" + goods + ",\"Size\":1,\"UOM\":" + pcs + ",\"MRP\":" + mrp + ",\"SellPrice\":" + mrp
                + ",\"CreatedBy\":1,\"ProdVariantDetails\":[{\"ProdVariantName\":\"" + variant + "\",\"MRP\":" + mrp
                + ",\"SellPrice\":" + mrp + ",\"ReceivedQty\":0,\"AcceptedQty\":0,\"IssuedQty\":0}]}").get("ProdId").getAsString();
    }

    /** Stores a supplier of company 1; returns its SuppId. */
    public static String supplier(String name, String mobile) {
        // The SuppId is read from the top-level response, as in product.
        return StubCalls.post("supplier", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"SuppName\":\"" + name
                + "\",\"SuppMobile\":\"" + mobile + "\",\"CreatedBy\":1}").get("SuppId").getAsString();
    }

    /** The stored records of a path whose field has the given value. */
    public static JsonArray find(String path, String field, Object value) {
        // Only spaces in the value are percent-encoded, and AppId=1 always comes first; for
        // example, OfferId with the value Bundle Flat is sent as AppId=1&OfferId=Bundle%20Flat.
        JsonArray rows = StubCalls.get(path + "?AppId=1&" + field + "=" + String.valueOf(value).replace(" ", "%20")).getAsJsonArray("data");
        // the stand-in server ignores a query field a record lacks: drop other tests' records without it
        rows.asList().removeIf(r -> r.getAsJsonObject().keySet().stream().noneMatch(field::equalsIgnoreCase));
        // asList is a live view of the array, so the removeIf above has already dropped records
        // from rows; key names are matched ignoring case.
        return rows;
    }

    /** Row i of a list however long (scrolled to it first), laid out so it can be read and clicked. */
    public static View row(RecyclerView list, int i) {
        // Scrolling first brings position i into range before StubCalls.row reads it.
        list.scrollToPosition(i);
        return StubCalls.row(list, i);
    }

    /** Taps the report hub's (DashBoardReport) menu entry of this title; returns the intent it starts for the screen. */
    public static android.content.Intent fromHub(String title, Class<?> screen) {
        com.example.retailapllication.masters.dashboardreport.DashBoardReport hub = org.robolectric.Robolectric
                .buildActivity(com.example.retailapllication.masters.dashboardreport.DashBoardReport.class).setup().get();
        android.widget.LinearLayout menu = hub.findViewById(com.example.retailapllication.R.id.weightSumForDashBoardMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every menu child is cast to Button, so a child of another type throws; every child
            // whose text equals the title is clicked, not just the first.
            if (title.contentEquals(((android.widget.Button) menu.getChildAt(i)).getText())) menu.getChildAt(i).performClick();
        }
        // The intent returned is the one waitForStart sees the hub start for the given screen
        // class.
        return com.example.retailapllication.Screens.waitForStart(hub, screen);
    }

    /** The tile of a tile list (a home's or a menu's) that shows this name. */
    public static View tile(RecyclerView tiles, String name) {
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            // Rows are read in adapter order, and the first whose utilitiesName text equals the
            // name wins; if none matches, the loop ends in an AssertionError.
            View t = StubCalls.row(tiles, i);
            if (name.contentEquals(((android.widget.TextView) t.findViewById(com.example.retailapllication.R.id.utilitiesName)).getText())) return t;
        }
        throw new AssertionError("no tile " + name);
    }

    /** Picks the entry whose text starts with the given text, as a tap on it in the drop-down would. */
    public static void pick(MaterialSpinner spinner, String text) {
        List<Object> items = spinner.getItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            // The first item whose string form starts with the text is taken, so a short prefix
            // picks whichever match comes first.
            if (String.valueOf(items.get(i)).startsWith(text)) {
                spinner.setSelectedIndex(i);
                try {
                    // The listener is read from MaterialSpinner's private field and called with
                    // position and id both i, as a tap would report them; a reflection failure is
                    // rethrown as IllegalStateException.
                    Field f = MaterialSpinner.class.getDeclaredField("onItemSelectedListener");
                    f.setAccessible(true);
                    ((MaterialSpinner.OnItemSelectedListener) f.get(spinner)).onItemSelected(spinner, i, i, items.get(i));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        // This is reached when no item matches or items is null; the message then shows the item
        // list or null.
        throw new AssertionError("no entry " + text + " in " + items);
    }

    /** The list's page bar shows pages 1 to 5 at first, and 3 to 7 once page 5 is tapped: five numbers around the current page. */
    public static void assertFivePagesAroundTheCurrent(android.app.Activity list) {
        android.widget.LinearLayout pages = list.findViewById(com.example.retailapllication.R.id.paginationLayout);
        // More than two children means the page numbers have been added; the first check expects
        // pages 1 to 5.
        AppTest.waitFor(() -> pages.getChildCount() > 2);
        org.junit.Assert.assertEquals("1 2 3 4 5", pageNumbers(pages));
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The loop clicks the TextView that reads 5 and then goes on over the remaining
            // children.
            if (pages.getChildAt(i) instanceof android.widget.TextView && "5".contentEquals(((android.widget.TextView) pages.getChildAt(i)).getText())) pages.getChildAt(i).performClick();
        }
        org.junit.Assert.assertEquals("3 4 5 6 7", pageNumbers(pages));
    }

    private static String pageNumbers(android.widget.LinearLayout pages) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Every TextView child is read, Buttons included since Button extends TextView; other
            // children are skipped, and the texts are joined by single spaces, giving for example
            // 1 2 3 4 5.
            if (pages.getChildAt(i) instanceof android.widget.TextView) shown.append(shown.length() > 0 ? " " : "").append(((android.widget.TextView) pages.getChildAt(i)).getText());
        }
        return shown.toString();
    }
}
