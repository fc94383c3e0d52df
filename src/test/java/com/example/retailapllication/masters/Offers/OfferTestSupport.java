package com.example.retailapllication.masters.Offers;

import static org.robolectric.Shadows.shadowOf;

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

    /** Stores a received lot of the product (an inward line with its balance), so the product is in stock. */
    public static void stock(String prodId, double qty) {
        StubCalls.post("inwardhdr", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdId\":\"" + prodId
                + "\",\"ProdVariantName\":\"\",\"ReceivedQty\":" + qty + ",\"BalanceQty\":" + qty + ",\"CreatedBy\":1}");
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
     * Picks the drop-down entry showing this text as a tap on it would, without the text filtering the
     * list first (the item listeners read the adapter by position).
     */
    public static void choose(AutoCompleteTextView field, String text) {
        ListAdapter items = field.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (text.equals(String.valueOf(items.getItem(i)))) {
                field.setText(text, false);
                field.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** The stored records of a path whose field has the given value (query filter of the stand-in server). */
    public static JsonArray find(String path, String field, Object value) {
        JsonArray rows = StubCalls.get(path + "?AppId=1&" + field + "=" + String.valueOf(value).replace(" ", "%20")).getAsJsonArray("data");
        // the stand-in server ignores a query field a record lacks: drop other tests' records without it
        rows.asList().removeIf(r -> r.getAsJsonObject().keySet().stream().noneMatch(field::equalsIgnoreCase));
        return rows;
    }
}
