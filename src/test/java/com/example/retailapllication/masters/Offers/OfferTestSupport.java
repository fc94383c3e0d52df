package com.example.retailapllication.masters.Offers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowNetworkCapabilities;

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

    /** Stores a product (1 PCS, selling at the price) of company 1, branch 1, app 1 in the category; returns its ProdId. */
    public static String product(String name, int category, double price) {
        int pcs = StubCalls.get("configmaster?ConfigName=PCS").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("ConfigId").getAsInt();
        return StubCalls.post("product", "{\"AppId\":1,\"CompId\":1,\"BranchId\":1,\"ProdName\":\"" + name
                + "\",\"ProdCat\":" + category + ",\"ProdType\":\"P\",\"Size\":1,\"UOM\":" + pcs
                + ",\"SellPrice\":" + price + ",\"MRP\":" + price + ",\"CreatedBy\":1}").get("ProdId").getAsString();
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
        return StubCalls.get(path + "?AppId=1&" + field + "=" + String.valueOf(value).replace(" ", "%20")).getAsJsonArray("data");
    }
}
