/*
 * Wraps an AlertDialog that holds a NumberPicker for choosing one year. The caller registers an
 * OnYearSelectedListener and calls show(), and confirming the dialog passes the chosen value to
 * that listener. The context must be able to host a dialog, such as an Activity.
 */
package com.example.retailapllication.masters.Ledger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.Calendar;

public class YearPickerDialog {
    private Context context;
    private OnYearSelectedListener listener;

    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }

    public YearPickerDialog(Context context) {
        this.context = context;
    }

    public void setOnYearSelectedListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new picker and dialog on each call, so nothing is kept between two calls to show().
     */
    public void show() {
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // Create a NumberPicker for year selection
        final NumberPicker yearPicker = new NumberPicker(context);
        // Offers the 201 years from 100 before to 100 after the current year, starting at the
        // current year.
        yearPicker.setMinValue(currentYear - 100); // 100 years ago
        yearPicker.setMaxValue(currentYear + 100); // 100 years from now
        yearPicker.setValue(currentYear);

        // Create the AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Year");
        builder.setView(yearPicker);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the OK button reports a year. Without a listener, confirming just closes
                // the dialog.
                if (listener != null) {
                    listener.onYearSelected(yearPicker.getValue());
                }
            }
        });

        // A null listener for Cancel means the dialog is closed without reporting a value.
        builder.setNegativeButton("Cancel", null);

        builder.show();
    }
}
