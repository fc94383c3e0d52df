/*
 * Shows a month and year picker in a dialog and hands the chosen values to an OnDateSetListener.
 * Callers build it with getInstance, which stores the starting month and year as fragment
 * arguments, set a listener, then show it. onCreateDialog reads those arguments, fills two
 * NumberPickers and wires OK to report the pick and dismiss. The Inter font is set on the text
 * views directly and on the pickers' wheel text by reflection.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.ledger

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import com.example.retailapllication.R

import java.util.Calendar

class MonthYearPickerDialogFragment : DialogFragment() {

    interface OnDateSetListener {
        fun onDateSet(year: Int, month: Int) // month is 0-based (0 = Jan)
    }

    /**
     * The listener is kept only in this field, not in the arguments, so a fragment the system
     * recreates reports nothing until a listener is set again.
     */
    private var listener: OnDateSetListener? = null

    fun setOnDateSetListener(listener: OnDateSetListener) {
        this.listener = listener
    }

    companion object {
        private const val ARG_YEAR = "year"
        private const val ARG_MONTH = "month"

        /**
         * Month is 0-based like Calendar.MONTH. The parameters are ordered month then year, the
         * reverse of onDateSet.
         */
        fun getInstance(month: Int, year: Int): MonthYearPickerDialogFragment {
            val fragment = MonthYearPickerDialogFragment()
            val args = Bundle().apply {
                putInt(ARG_MONTH, month)
                putInt(ARG_YEAR, year)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context: Context = requireContext()
        val cal = Calendar.getInstance()
        // The Calendar fallback applies only when there is no arguments bundle at all. A bundle
        // without the key makes getInt return 0.
        val month = arguments?.getInt(ARG_MONTH) ?: cal.get(Calendar.MONTH)
        val year = arguments?.getInt(ARG_YEAR) ?: cal.get(Calendar.YEAR)

        val view = LayoutInflater.from(context).inflate(R.layout.month_year_picker_popup, null)

        val monthPicker = view.findViewById<NumberPicker>(R.id.monthPicker)
        val yearPicker = view.findViewById<NumberPicker>(R.id.yearPicker)
        val title = view.findViewById<TextView>(R.id.titleTextView)
        val okButton = view.findViewById<TextView>(R.id.okButton)
        val cancelButton = view.findViewById<TextView>(R.id.cancelButton)

        // Font apply
        val font = ResourcesCompat.getFont(context, R.font.inter_500)
        title.typeface = font
        okButton.typeface = font
        cancelButton.typeface = font

        // Apply font to NumberPickers
        setNumberPickerTextFont(monthPicker, font)
        setNumberPickerTextFont(yearPicker, font)


        val monthNames = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
        monthPicker.minValue = 0
        monthPicker.maxValue = monthNames.size - 1
        // Values 0 to 11 are displayed as short month names, so the picker value is already the
        // 0-based month the listener expects.
        monthPicker.displayedValues = monthNames
        monthPicker.value = month

        // Year range = selected year ± 100
        yearPicker.minValue = year - 100
        // The range is centred on the starting year: a start year Y allows Y-100 through Y+100.
        yearPicker.maxValue = year + 100
        yearPicker.value = year

        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(true)
            .create()

        okButton.setOnClickListener {
            // Reports year first, then month. Cancel, or closing the dialog any other way, never
            // calls the listener.
            listener?.onDateSet(yearPicker.value, monthPicker.value)
            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    //Inter_Fontting
    private fun setNumberPickerTextFont(numberPicker: NumberPicker, typeface: Typeface?) {
        // Scans NumberPicker's declared fields for the internal wheel paint, sets its typeface and
        // redraws. If the field is absent or access throws, the picker keeps its default wheel
        // font, and a thrown error has its stack trace printed.
        try {
            val selectorWheelPaintField = NumberPicker::class.java.declaredFields
            for (field in selectorWheelPaintField) {
                if (field.name == "mSelectorWheelPaint") {
                    field.isAccessible = true
                    val wheelPaint = field[numberPicker] as? Paint
                    wheelPaint?.typeface = typeface
                    numberPicker.invalidate()
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //Inter_Fontting
}
