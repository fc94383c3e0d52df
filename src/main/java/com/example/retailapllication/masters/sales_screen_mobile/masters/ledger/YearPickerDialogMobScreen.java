/*
 * Builds and shows a year-selection dialog in code: a title and a NumberPicker stacked in a
 * vertical layout inside an AlertDialog, all in one font. Callers create it with a Context,
 * register a listener with setOnYearSelectedListener and then call show(). The listener only hears
 * a year when OK is pressed. The wheel font is set through reflection on a private NumberPicker
 * field, and the picker keeps its default font if that field is absent or the lookup fails.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.ledger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.example.retailapllication.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public class YearPickerDialogMobScreen {

    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }

    private Context context;
    /**
     * Optional; when it is null, OK just closes the dialog without reporting a year.
     */
    private OnYearSelectedListener listener;

    public YearPickerDialogMobScreen(Context context) {
        this.context = context;
    }

    public void setOnYearSelectedListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {

        int currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);

        // NumberPicker spanning 100 years either side of the current year
        final NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(currentYear - 100);
        yearPicker.setMaxValue(currentYear + 100);
        // Starts on the current year, which is the middle of the 201-value range.
        yearPicker.setValue(currentYear);

        Typeface inter500 = ResourcesCompat.getFont(context, R.font.inter_500);
        setNumberPickerTextFont(yearPicker, inter500);

        // Title TextView styled to match OK/Cancel font
        TextView titleView = new TextView(context);
        titleView.setText("Select Year");
        titleView.setTextSize(20);
        titleView.setTypeface(inter500);
        titleView.setPadding(40, 20, 40, 20);
        titleView.setTextColor(context.getResources().getColor(android.R.color.black)); // Title color black

        // Layout
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(titleView);
        layout.addView(yearPicker);

        // AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The value is read when OK is pressed, so it reflects wherever the user scrolled
                // the wheel.
                if (listener != null) listener.onYearSelected(yearPicker.getValue());
            }
        });

        // With a null listener, Cancel only dismisses the dialog and no year is reported.
        builder.setNegativeButton("Cancel", null);

        AlertDialog dialog = builder.create();
        dialog.show();

        // OK/Cancel button fonts same
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(inter500);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(inter500);
    }

    // Method to set NumberPicker wheel text font via reflection
    private void setNumberPickerTextFont(NumberPicker picker, Typeface typeface) {
        try {
            // Looks through the declared fields for the wheel's Paint by name; if no field
            // matches, the loop ends and the picker keeps its default font.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field field : pickerFields) {
                if (field.getName().equals("mSelectorWheelPaint")) {
                    field.setAccessible(true);
                    ((Paint)field.get(picker)).setTypeface(typeface);
                    // invalidate redraws the wheel so the new typeface appears at once, not on the
                    // next scroll.
                    picker.invalidate();
                    break;
                }
            }
        } catch (Exception e) {
            // Any reflection failure is only logged, and the dialog stays usable with the default
            // font.
            e.printStackTrace();
        }
    }
}
