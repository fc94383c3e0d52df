package com.example.retailapllication.masters.Offers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import org.robolectric.Robolectric;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

/** Set-up shared by the offer screens' tests: a signed-in admin online, and offers stored on the stand-in server. */
public final class OfferTestSupport {
    private OfferTestSupport() {
    }

    /** Signs the admin in and reports a network with internet (the list screens check it before loading). */
    public static Context adminOnline() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return context;
    }

    /** Stores a base offer (type "F" flat or "P" percent) for company 1, branch 1, app 1; returns its OfferId. */
    public static int offer(String name, String type, double amount) {
        JsonObject o = StubCalls.post("offer", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"OfferName\":\"" + name
                + "\",\"OfferType\":\"" + type + "\",\"OfferAmt\":" + amount
                + ",\"OfferFrom\":\"2026-01-01T00:00:00\",\"OfferTo\":\"2026-12-31T00:00:00\",\"WeekWiseOffer\":[],\"LimitUsage\":0,\"CreatedBy\":1}");
        return o.get("OfferId").getAsInt();
    }

    /** Stores a product category (a "Product Category" config value); returns its id. */
    public static int category(String name) {
        int type = StubCalls.get("configtype?TypeName=Product%20Category").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("TypeId").getAsInt();
        return StubCalls.post("configmaster", "{\"TypeId\":" + type + ",\"ConfigName\":\"" + name + "\",\"CreatedBy\":1}")
                .get("ConfigId").getAsInt();
    }

    /** Stores a product (goods, 1 PCS, selling at the price) of company 1, branch 1, app 1 in the category; returns its ProdId. */
    public static String product(String name, int category, double price) {
        int pcs = StubCalls.get("configmaster?ConfigName=PCS").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("ConfigId").getAsInt();
        int goods = StubCalls.get("configmaster?ConfigName=Goods").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("ConfigId").getAsInt();
        return StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdName\":\"" + name
                + "\",\"ProdCat\":" + category + ",\"ProdType\":" + goods + ",\"Size\":1,\"UOM\":" + pcs
                + ",\"SellPrice\":" + price + ",\"MRP\":" + price + ",\"CreatedBy\":1}").get("ProdId").getAsString();
    }

    /** Opens the add screen with a product stored without size or unit, and picks it in the field as listed (its name and suffix). */
    public static <T extends Activity> T pickProductWithoutSize(Class<T> screen, int field, String name, String suffix) {
        adminOnline();
        StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdName\":\"" + name
                + "\",\"SellPrice\":20,\"MRP\":20,\"CreatedBy\":1}");
        T add = Robolectric.buildActivity(screen).setup().get();
        AutoCompleteTextView product = add.findViewById(field);
        AppTest.waitFor(() -> product.getAdapter() != null);
        choose(product, name + suffix);
        return add;
    }

    /** Stores a received lot of the product (an inward line with its balance), so the product is in stock. */
    public static void stock(String prodId, double qty) {
        StubCalls.post("inwardhdr", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdId\":\"" + prodId
                + "\",\"ProdVariantName\":\"\",\"InwardDate\":\"2026-01-05T00:00:00\",\"ReceivedQty\":" + qty + ",\"BalanceQty\":" + qty + ",\"CreatedBy\":1}");
    }

    /** Runs the main looper for half a second, so the lists a screen loads at once have all landed. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Confirms the shown date-range picker (fragment tag) with the range from..to (UTC millis), as its OK button would. */
    @SuppressWarnings("unchecked")
    public static void pickRange(FragmentActivity screen, String tag, long from, long to) throws Exception {
        ShadowLooper.idleMainLooper();
        MaterialDatePicker<Pair<Long, Long>> picker =
                (MaterialDatePicker<Pair<Long, Long>>) screen.getSupportFragmentManager().findFragmentByTag(tag);
        Field f = MaterialDatePicker.class.getDeclaredField("onPositiveButtonClickListeners");
        f.setAccessible(true);
        for (Object l : new ArrayList<>((Collection<Object>) f.get(picker))) {
            ((MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>) l).onPositiveButtonClick(Pair.create(from, to));
        }
    }

    /**
     * Opens the screen (as the hub does) in a zone behind UTC, picks 1 to 5 March 2026 on its range
     * picker (each day as its UTC midnight, as the picker gives it) and returns what the field shows.
     */
    public static String rangePickedBehindUtc(Class<? extends FragmentActivity> screen, int field, String tag) throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            Context context = ApplicationProvider.getApplicationContext();
            AppTest.signIn(context, "Admin");
            FragmentActivity open = Robolectric.buildActivity(screen, new android.content.Intent(context, screen).putExtra("key_name", "Advance Pro")).setup().get();
            open.findViewById(field).performClick();
            pickRange(open, tag, 1772323200000L, 1772668800000L);
            return ((TextView) open.findViewById(field)).getText().toString();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /**
     * Picks the drop-down entry showing this text as a tap on it would, without the text filtering the
     * list first (the item listeners read the adapter by position).
     */
    public static void choose(AutoCompleteTextView field, String text) {
        tap(field, text, false);
    }

    /** As choose, for the last entry showing this text (the later of namesakes). */
    public static void chooseLast(AutoCompleteTextView field, String text) {
        tap(field, text, true);
    }

    private static void tap(AutoCompleteTextView field, String text, boolean last) {
        ListAdapter items = field.getAdapter();
        int at = -1;
        for (int i = 0; i < items.getCount(); i++) {
            if (text.equals(String.valueOf(items.getItem(i))) && (last || at < 0)) at = i;
        }
        if (at < 0) throw new AssertionError("no entry " + text);
        field.setText(text, false);
        field.getOnItemClickListener().onItemClick(null, null, at, at);
    }

    /** The stored records of a path whose field has the given value (query filter of the stand-in server). */
    public static JsonArray find(String path, String field, Object value) {
        JsonArray rows = StubCalls.get(path + "?AppId=1&" + field + "=" + String.valueOf(value).replace(" ", "%20")).getAsJsonArray("data");
        // the stand-in server ignores a query field a record lacks: drop other tests' records without it
        rows.asList().removeIf(r -> r.getAsJsonObject().keySet().stream().noneMatch(field::equalsIgnoreCase));
        return rows;
    }
    /**
     * The phone coupon and promo-code screens (copies of one another): adds a free-product rule named name
     * (category, product and free product named from it) on addScreen, finds it in table, then opens it for
     * edit from its row on listScreen and returns the edit screen.
     */
    public static <A extends Activity> A addThenEdit(Class<A> addScreen, Class<? extends Activity> listScreen,
                                                     int listId, int nameId, String table, String name) {
        return addThenEdit(addScreen, listScreen, listId, nameId, table, name, " Curd");
    }

    /** As above, with the free product named name + free (" Milk": the rule's own product). */
    public static <A extends Activity> A addThenEdit(Class<A> addScreen, Class<? extends Activity> listScreen,
                                                     int listId, int nameId, String table, String name, String free) {
        adminOnline();
        int offerId = offer(name, "F", 10);
        addRule(addScreen, name, free, false);
        AppTest.waitFor(() -> find(table, "OfferId", offerId).size() > 0);

        Activity list = Robolectric.buildActivity(listScreen).setup().get();
        RecyclerView rows = list.findViewById(listId);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View row = null;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = StubCalls.row(rows, i);
            if (name.equals(((TextView) r.findViewById(nameId)).getText().toString())) row = r;
        }
        row.findViewById(R.id.edit).performClick();
        return Robolectric.buildActivity(addScreen, Screens.waitForStart(list, addScreen)).setup().get();
    }

    /**
     * On the phone coupon or promo-code screen, of two offers of one name (10 and 20) the later one
     * picked: the rule is stored in table under the later one's id.
     */
    public static void laterNamesakeIsTaken(Class<? extends Activity> addScreen, String table, String name) {
        adminOnline();
        int first = offer(name, "F", 10);
        int later = offer(name, "F", 20);
        addRule(addScreen, name, " Milk", true);
        AppTest.waitFor(() -> find(table, "OfferId", first).size() + find(table, "OfferId", later).size() > 0);
        assertEquals(1, find(table, "OfferId", later).size());
    }

    /**
     * Stores two offers of one name (10 and 20), opens addScreen and picks the first (or the later) of them in
     * its offer field: the description shows the amount of the offer picked.
     */
    public static void pickedNamesakeShowsItsAmount(Class<? extends Activity> addScreen, String name, boolean later) {
        adminOnline();
        offer(name, "F", 10);
        offer(name, "F", 20);
        Activity add = Robolectric.buildActivity(addScreen).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.ACTV_OfferName);
        AppTest.waitFor(() -> offer.getAdapter() != null);
        tap(offer, name, later);
        assertEquals(later ? "\u20B9 20" : "\u20B9 10", ((EditText) add.findViewById(R.id.description)).getText().toString());
    }

    /** Adds and submits the free-product rule of addThenEdit on addScreen, for the first or the last offer named name; returns the screen. */
    public static Activity addRule(Class<? extends Activity> addScreen, String name, String free, boolean laterOffer) {
        int dairy = category(name + " Dairy");
        product(name + " Milk", dairy, 30);
        product(name + " Curd", dairy, 5);
        Activity add = Robolectric.buildActivity(addScreen).setup().get();
        AutoCompleteTextView offer = add.findViewById(R.id.offernamespinner);
        AutoCompleteTextView category = add.findViewById(R.id.categorywisespinner);
        AutoCompleteTextView product = add.findViewById(R.id.productsDataspinner);
        AutoCompleteTextView reward = add.findViewById(R.id.rewardtype);
        AppTest.waitFor(() -> offer.getAdapter() != null && category.getAdapter() != null
                && product.getAdapter() != null && reward.getAdapter() != null);
        if (laterOffer) chooseLast(offer, name); else choose(offer, name);
        choose(category, name + " Dairy");
        choose(product, name + " Milk");
        choose(reward, "Free Product");
        choose(add.findViewById(R.id.rewardfreeproductspinner), name + free);
        ((EditText) add.findViewById(R.id.minumumqty)).setText("3");
        ((EditText) add.findViewById(R.id.minpurchase)).setText("250");
        ((EditText) add.findViewById(R.id.description)).setText("Curd free");
        ((EditText) add.findViewById(R.id.rewardscount)).setText("2");
        add.findViewById(R.id.submitclick).performClick();
        return add;
    }
}
