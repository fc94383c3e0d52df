/*
 * Binds a mutable list of buy-X-get-Y offer rows to recycler rows and lets the user edit each
 * row's date range and quantities in place, writing accepted edits straight back into the row's
 * BuyXProductDetail. Dates are stored on the item as "yyyy-MM-dd'T'HH:mm:ss", but they are shown
 * and picked as "dd-MM-yyyy", so formatDate, parseDate and convertDateFormat convert between the
 * two forms. Date pickers and text watchers check start against end and free quantity against
 * minimum quantity before anything is stored. The host activity rebuilds the list through
 * removeItem, clearData and updateStartingPosition, then reads the edited offers back as JSON from
 * convertOfferListToJson.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.buyxgety

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.BuyXProductDetail
import com.example.retailapllication.masters.Offers.BuyXandGetXorY.ProductXYAddAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Context is the BuyXGetY activity, used for the snackbar window, resources and date dialogs. The
 * delete button only passes the row item to onDeleteClickListener; the list changes only through
 * removeItem or clearData.
 */
class ProductXYaddAdapterNew(
    var productXYdata: MutableList<BuyXProductDetail>,
    var Context: BuyXGetY,
    private var startingPosition: Int,
    private val onDeleteClickListener: (BuyXProductDetail) -> Unit
    ) : RecyclerView.Adapter<ProductXYaddAdapterNew.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_buy_xget_y_recycler, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.viewproductxy.visibility=View.VISIBLE
        holder.XYproductname.visibility=View.VISIBLE
        val productXY = productXYdata[position]
        // The serial number is offset by startingPosition, so with an offset of 20 the first row
        // shows 21.
        holder.serialNo.text = (startingPosition + position + 1).toString()
        holder.xproductname.text = productXY.prodName?:""
        holder.XYproductname.text = productXY.xyprodname?:""

        // A missing or unparseable stored date shows as blank text, which later makes parseDate
        // return null.
        holder.fromdate.text= formatDate(productXY.startdate?:"")
        holder.todate.text= formatDate(productXY.enddate?:"")

        holder.delete_btn.setOnClickListener {
            onDeleteClickListener(productXY)

        }

        // showDatePickerDialog has already written the chosen date into fromdate before this
        // callback runs, so a rejected choice must overwrite the text again.
        holder.fromdate.setOnClickListener {
            // Despite its name, fromDate here holds the end date currently shown in todate; when
            // that is blank, any start date is accepted.
            showDatePickerDialog(holder.fromdate) { selectedDate ->
                val fromDate = parseDate(holder.todate.text.toString())


                if (fromDate != null) {
                    val errorfromDate = parseDate(selectedDate)
                    // A start date equal to the end date passes, because after() is false for
                    // equal dates.
                    if (errorfromDate != null && errorfromDate.after(fromDate)) {
                        // Restore the previously stored start date
                        showAlert("Start date must be less than or equal to End date")
                        // The text is put back from the stored startdate, which still holds the
                        // last accepted value; if none was stored, the field is left blank.
                        val errorfromdate = productXY?.startdate ?: ""
                        holder.fromdate.setText(formatDate(errorfromdate))
                    } else {

                        productXY.startdate = convertDateFormat(selectedDate)
                    }
                } else {

                    productXY.startdate = convertDateFormat(selectedDate)
                }
            }
        }
        holder.todate.setOnClickListener {
            showDatePickerDialog(holder.todate) { selectedDate ->
                val fromDate = parseDate(holder.fromdate.text.toString())



                if (fromDate != null) {
                    val errorToDate = parseDate(selectedDate)
                    // The mirror of the start-date check: an end date equal to the start date
                    // passes, and an earlier one is rejected and the previously stored enddate is
                    // shown again.
                    if (errorToDate != null && errorToDate.before(fromDate)) {
                        showAlert("End date must be greater than or equal to start date")

                        val errorfromdate = productXY?.enddate ?: ""
                        holder.todate.setText(formatDate(errorfromdate))
                    } else {

                        productXY.enddate = convertDateFormat(selectedDate)
                    }
                } else {

                    productXY.enddate = convertDateFormat(selectedDate)
                }
            }
        }



        (holder.minqty.tag as? TextWatcher)?.let { holder.minqty.removeTextChangedListener(it) }
        // The watcher from the row's earlier binding was removed just above, so this setText
        // cannot write into another row's item; the new watcher is added afterwards, so the
        // initial text does not fire it either.
        holder.minqty.setText((productXY.minqty ?: 0).toString())
        holder.minqty.setOnClickListener {
            holder.minqty.setBackgroundResource(R.drawable.grey_bordernew)
        }
        holder.minqty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text counts as 0, so clearing both fields stores 0 and 0.
                val newMinQty = s.toString().toIntOrNull() ?: 0
                val freeQty = holder.freeqty.text.toString().toIntOrNull() ?: 0

                // Free quantity is read from the other field's text rather than from the item, so
                // an unsaved value in freeqty still blocks the change. For example, min 5 with
                // free 7 shows an error and stores nothing.
                if (newMinQty < freeQty) {
                    holder.minqty.setError("Minimum quantity must be greater than or equal to free quantity")
                } else {
                    // Both errors are cleared and both values stored together, so an error left on
                    // freeqty disappears once raising the minimum makes the pair valid. For
                    // example, min 8 with free 7 stores 8 and 7.
                    holder.minqty.error = null
                    holder.freeqty.error = null
                    productXY.minqty = newMinQty
                    productXY.freeqty = freeQty
                }
            }
        }.also { holder.minqty.tag = it })



        (holder.freeqty.tag as? TextWatcher)?.let { holder.freeqty.removeTextChangedListener(it) }
        holder.freeqty.setText((productXY.freeqty ?: 0).toString())
        holder.freeqty.setOnClickListener {
            holder.freeqty.setBackgroundResource(R.drawable.grey_bordernew)
        }
        holder.freeqty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newFreeQty = s.toString().toIntOrNull() ?: 0
                val minQty = holder.minqty.text.toString().toIntOrNull() ?: 0

                // This is the same rule seen from the free side: free must not exceed min, and
                // equal values are accepted.
                if (newFreeQty > minQty) {
                    holder.freeqty.setError("Free quantity must be less than or equal to minimum quantity")
                } else {
                    holder.freeqty.error = null
                    holder.minqty.error = null
                    productXY.freeqty = newFreeQty
                    productXY.minqty = minQty
                }
            }
        }.also { holder.freeqty.tag = it })

    }

    private fun convertDateFormat(inputDate: String): String {
        // The input is always the picker's "dd-MM-yyyy" string, and the output time is always
        // midnight, e.g. "03-01-YYYY" becomes "YYYY-01-03T00:00:00".
        val inputFormat = SimpleDateFormat("dd-MM-yyyy")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        return inputFormat.parse(inputDate)?.let { outputFormat.format(it) } ?: ""
    }

    private fun showAlert(dataAlreadyExists: String) {
        val window: Window = Context.window
        val rootView = window.decorView.findViewById<View>(android.R.id.content) as View
        val snackbar = Snackbar.make(rootView, dataAlreadyExists, Snackbar.LENGTH_SHORT)
        val snackbarView : View = snackbar.view

        // The snackbar is moved to the top centre, 50 px below the top edge and 10 px in from each
        // side, instead of its default position.
        val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = 50
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        val horizontalMargin = 10
        layoutParams.leftMargin = horizontalMargin
        layoutParams.rightMargin = horizontalMargin
        snackbarView.layoutParams = layoutParams
        snackbarView.background = ContextCompat.getDrawable(Context , R.drawable.snackbar_background_new)
        val textView: TextView? =
            snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView?

        val color1: Int = ContextCompat.getColor(Context, R.color.lightgreen)
        // The message text is tinted light green and given a red-tinted icon on its left, padded
        // by the _20dp dimension.
        textView!!.setTextColor(color1)
        val iconDrawable: Drawable? = ContextCompat.getDrawable(Context, R.drawable.remove)
        DrawableCompat.setTint(iconDrawable!!, Color.RED)
        textView?.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        val iconTextPadding = Context.resources.getDimensionPixelSize(R.dimen._20dp)
        textView?.compoundDrawablePadding = iconTextPadding
        snackbar.show()
    }

    private fun showDatePickerDialog(editText: TextView, onDateSelected: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The picker opens on today's date.
        val datePickerDialog = DatePickerDialog(
            Context,
            { _, selectedYear, selectedMonth, selectedDay ->
                val selectedDate =
                    selectedDay.toString().padStart(2, '0') + "-" +
                            (selectedMonth + 1).toString().padStart(2, '0') + "-" + selectedYear


                editText.text = selectedDate
                onDateSelected(selectedDate)
            },
            year,
            month,
            day
        )
        val datePicker = datePickerDialog.datePicker
        val today = Calendar.getInstance()
        // Days before today cannot be picked, though dates already stored are still shown as they
        // are.
        datePicker.minDate = today.timeInMillis
        datePickerDialog.show()
    }


    /**
     * Returns null instead of throwing, so blank text from an unset field simply skips the range
     * check.
     */
    private fun parseDate(date: String): Date? {
        return try {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            dateFormat.parse(date)
        } catch (e: ParseException) {
            null
        }
    }


    /**
     * Returns an empty string both when parse yields null and on any exception, so a null or
     * malformed stored date never reaches the view.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString) ?: return ""
            outputFormat.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int {
        return productXYdata.size
    }

    /**
     * Every row is rebound so each serial number picks up the new offset.
     */
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }

    /**
     * Looks up each row's views once per inflated layout, so rebinding only resets text, listeners
     * and watchers.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var viewproductxy: View
        var serialNo: TextView
        var xproductname: TextView
        var XYproductname: TextView
        var minqty: EditText
        var freeqty: EditText
        var fromdate: TextView
        var todate : TextView
        var delete_btn: LinearLayout
        var refresh_btn: LinearLayout
        init {
            viewproductxy = itemView.findViewById(R.id.viewproductxy)
            serialNo = itemView.findViewById(R.id.serialNo)
            xproductname = itemView.findViewById(R.id.xproductname)
            XYproductname = itemView.findViewById(R.id.XYproductname)
            minqty  = itemView.findViewById(R.id.minqty)
            freeqty = itemView.findViewById(R.id.freeqty)
            fromdate = itemView.findViewById(R.id.fromdate)
            todate = itemView.findViewById(R.id.todate)
            delete_btn = itemView.findViewById(R.id.delete_btn)
            refresh_btn = itemView.findViewById(R.id.refresh_btn)
        }
    }
    /**
     * Each row becomes one summary; missing ids, status and dates become empty strings and missing
     * quantities become 0. Dates are sent in the stored "yyyy-MM-dd'T'HH:mm:ss" form, not the
     * displayed one.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()

        // The summary type built here is the imported ProductXYAddAdapter.OfferSummary, not the
        // nested OfferSummary declared below.
        val offerSummaries = productXYdata.map { productXY ->
            ProductXYAddAdapter.OfferSummary(XProdId = productXY.prodId ?: "",
                YProdId = productXY.xyprodId?:"",
                MinQty = productXY.minqty ?: 0,
                FreeQty = productXY.freeqty ?: 0,
                DisFrom = productXY.startdate ?:"",
                DisTo = productXY.enddate?:"",
                ActiveStatus =productXY.activestatus?:"")
        }

        return gson.toJson(offerSummaries)
    }

    fun removeItem(ProductXY : BuyXProductDetail){
        // remove() drops only the first element equal to the given item, and the full refresh
        // renumbers all rows.
        productXYdata.remove(ProductXY)
        notifyDataSetChanged()
    }

    fun clearData() {
        // This clears the same list object the adapter was built with, so the caller's list is
        // emptied as well.
        productXYdata.clear()
        notifyDataSetChanged()
    }

    /**
     * Holds one offer row's values under the same field names as the summary type the JSON export
     * uses.
     */
    class OfferSummary(
        val XProdId : String,
        val YProdId : String,
        val MinQty : Int,
        val FreeQty : Int,
        val DisFrom : String,
        val DisTo : String,
        val ActiveStatus: String
    )
}
