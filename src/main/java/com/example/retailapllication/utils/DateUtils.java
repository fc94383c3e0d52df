/*
 * Converts dates between the on-screen day-month-year text and the server's timestamp text, and
 * fills a text field through a date picker. Both converters parse with an English locale and turn
 * any parse failure into an empty string instead of throwing, so callers must check for "". The
 * picker reads the field's own text as its starting date, so a field filled by formatDateString
 * opens on that same day.
 */
package com.example.retailapllication.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates are shown as dd-MM-yyyy (as the date pickers write them) and sent to the server as
 * yyyy-MM-dd'T'HH:mm:ss. convertDateToYYYYMMDDTHHMMSS and formatDateString are inverse.
 */
public class DateUtils {

    private static final String DISPLAY = "dd-MM-yyyy";
    private static final String SERVER = "yyyy-MM-dd'T'HH:mm:ss";

    /** "25-12-2024" gives "2024-12-25T00:00:00"; empty or unreadable text gives "". */
    public static String convertDateToYYYYMMDDTHHMMSS(String displayDate) {
        if (displayDate == null || displayDate.trim().isEmpty()) return "";
        try {
            SimpleDateFormat in = new SimpleDateFormat(DISPLAY, Locale.ENGLISH);
            // Strict parsing rejects rollovers: "31-02-2024" fails and gives "" instead of
            // becoming 2 March.
            in.setLenient(false);
            // The parsed date is midnight in the default time zone and is formatted in that same
            // zone, so the time part always comes out as 00:00:00.
            return new SimpleDateFormat(SERVER, Locale.ENGLISH).format(in.parse(displayDate.trim()));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Server date ("2024-12-25T00:00:00", optionally with fractions or a zone) to "25-12-2024";
     * null or unreadable text gives "".
     */
    public static String formatDateString(String serverDate) {
        // Only the first ten characters, the yyyy-MM-dd part, are parsed, so any time, fraction or
        // zone after them is ignored; text shorter than ten characters cannot hold a full date.
        if (serverDate == null || serverDate.length() < 10) return "";
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            in.setLenient(false);
            return new SimpleDateFormat(DISPLAY, Locale.ENGLISH).format(in.parse(serverDate.substring(0, 10)));
        } catch (ParseException e) {
            return "";
        }
    }

    /** Opens a date picker on the field's current date (or today) and writes the choice back. */
    public static void showDatePickerDialog(Context context, TextInputEditText target) {
        Calendar calendar = Calendar.getInstance();
        String current = target.getText() == null ? "" : target.getText().toString();
        try {
            // This parser keeps SimpleDateFormat's default lenient mode, so "32-01-2024" rolls
            // over to 1 February; empty text throws and the picker opens on today.
            calendar.setTime(new SimpleDateFormat(DISPLAY, Locale.ENGLISH).parse(current));
        } catch (ParseException ignored) {
            // empty or unreadable: start on today
        }
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // The picker's month is zero-based, like Calendar.set, so it is passed on unchanged;
            // the current time of day stays in the Calendar but is not formatted.
            picked.set(year, month, dayOfMonth);
            target.setText(new SimpleDateFormat(DISPLAY, Locale.ENGLISH).format(picked.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
