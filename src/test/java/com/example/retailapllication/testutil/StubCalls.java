package com.example.retailapllication.testutil;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Test set-up straight against the stand-in server (data other screens would enter), and small view inputs. */
public final class StubCalls {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private StubCalls() {
    }

    /** POSTs a JSON body to the stand-in server and returns its answer. */
    public static JsonObject post(String path, String json) {
        return call(new Request.Builder().url(AppTest.server().baseUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build());
    }

    /** GETs a path (with its query) from the stand-in server. */
    public static JsonObject get(String pathAndQuery) {
        return call(new Request.Builder().url(AppTest.server().baseUrl() + pathAndQuery).build());
    }

    private static JsonObject call(Request request) {
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks the drop-down entry showing this text as a tap on it would: text, then the item listener. */
    public static void pick(AutoCompleteTextView field, String text) {
        ListView list = new ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                field.setText(text);
                field.getOnItemClickListener().onItemClick(list, null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** Lays a RecyclerView out so its rows can be found and clicked. */
    public static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1200, 2000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
