package com.example.retailapllication.testutil;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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

    /**
     * Picks the drop-down entry showing this text as a tap on it would: the text (unfiltered), then the
     * item listener, on a list of the entries as shown at the tap.
     */
    public static void pick(AutoCompleteTextView field, String text) {
        field.setText(text, false);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < field.getAdapter().getCount(); i++) shown.add(String.valueOf(field.getAdapter().getItem(i)));
        int position = shown.indexOf(text);
        if (position < 0) throw new AssertionError("no entry " + text + " in " + shown);
        ListView list = new ListView(field.getContext());
        list.setAdapter(new ArrayAdapter<>(field.getContext(), android.R.layout.simple_list_item_1, shown));
        field.getOnItemClickListener().onItemClick(list, null, position, position);
    }

    /** Picks the day in the date picker the field opens, as a tap on its OK would. */
    public static void pickDay(Activity screen, int field, LocalDate day) {
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays a RecyclerView out (scrolled to the row: lists hold other tests' records too) so its rows can be found and clicked. */
    public static View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1200, 2000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the dialog on top is showing this message (an alert). */
    public static boolean alertShows(String message) {
        Dialog latest = ShadowDialog.getLatestDialog();
        TextView text = latest == null ? null : latest.findViewById(android.R.id.message);
        return text != null && latest.isShowing() && message.contentEquals(text.getText());
    }
}
