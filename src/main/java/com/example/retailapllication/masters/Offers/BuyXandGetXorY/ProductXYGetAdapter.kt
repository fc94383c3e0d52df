/*
 * Shows offer rows that pair a bought product with a free one in a RecyclerView, and lets the user
 * edit each row's quantities, date range and active status. Each edit is written straight back
 * into the matching BuyXFetchProdDetail item in productXYdata. convertOfferListToJson later reads
 * that same list to build its output. Dates are stored as yyyy-MM-dd'T'HH:mm:ss and shown as
 * dd-MM-yyyy, so the helpers convert between the two forms. The host BuyXandGetXorY activity
 * supplies the context for the date picker dialogs and the snackbar alerts.
 */
package com.example.retailapllication.masters.Offers.BuyXandGetXorY

import android.app.DatePickerDialog
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.BuyXFetchProdDetail
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * productXYdata is the caller's own list rather than a copy, so edits and clearData act on the
 * list the caller holds.
 */
class ProductXYGetAdapter(var productXYdata: MutableList<BuyXFetchProdDetail>, var Context: BuyXandGetXorY) :
    RecyclerView.Adapter<ProductXYGetAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.buy_xand_get_xor_y_rec, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every listener set up here captures this position's item, so later taps and typing change
     * that item and no other.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.viewproductxy.visibility = View.VISIBLE
        holder.XYproductname.visibility = View.VISIBLE
        val productXY = productXYdata[position]
        // Serial numbers start at 1, so position 0 shows "1".
        holder.serialNo.text = (position + 1).toString()
        holder.xproductname.text = productXY.xProdName ?: ""
        holder.XYproductname.text = productXY.yProdName ?: ""
        // A stored date that is missing or can't be parsed is shown as empty text.
        holder.fromdate.text = formatDate(productXY.disFrom ?: "")
        holder.todate.text = formatDate(productXY.disTo ?: "")

        holder.fromdate.setOnClickListener {
            showDatePickerDialog(holder.fromdate) { selectedDate ->
                val endDate = parseDate(holder.todate.text.toString())
                if (endDate != null) {
                    val selectedStartDate = parseDate(selectedDate)
                    if (selectedStartDate != null && selectedStartDate.after(endDate)) {
                        showAlert("Start date must be less than or equal to End date")
                        // A rejected pick puts back the text from the stored disFrom, which this
                        // handler has not changed.
                        val errorFromDate = productXY.disFrom ?: ""
                        holder.fromdate.text = formatDate(errorFromDate)
                    } else {
                        productXY.disFrom = convertDateFormat(selectedDate)
                    }
                } else {
                    productXY.disFrom = convertDateFormat(selectedDate)
                }
            }
        }
        holder.todate.setOnClickListener {
            showDatePickerDialog(holder.todate) { selectedDate ->
                val startDate = parseDate(holder.fromdate.text.toString())
                if (startDate != null) {
                    val selectedEndDate = parseDate(selectedDate)
                    if (selectedEndDate != null && selectedEndDate.before(startDate)) {
                        showAlert("End date must be greater than or equal to start date")
                        val errorToDate = productXY.disTo ?: ""
                        holder.todate.text = formatDate(errorToDate)
                    } else {
                        productXY.disTo = convertDateFormat(selectedDate)
                    }
                } else {
                    productXY.disTo = convertDateFormat(selectedDate)
                }
            }
        }

        (holder.minqty.tag as? TextWatcher)?.let { holder.minqty.removeTextChangedListener(it) }
        // The old watcher was removed just before this, so filling the field here does not write
        // back into any item. A null minQty is shown as "0".
        holder.minqty.setText(productXY.minQty?.toString() ?: "0")
        holder.minqty.setOnClickListener {
            holder.minqty.setBackgroundResource(R.drawable.grey_bordernew)
        }
        // The watcher is kept in the view's tag so a recycled holder drops the one bound to the
        // earlier row's item.
        holder.minqty.tag = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A valid minimum also stores the visible free quantity, now within it, and clears
                // its error.
                val minQty = s.toString().toIntOrNull() ?: 0
                val freeQty = holder.freeqty.text.toString().toIntOrNull() ?: 0

                // With a minimum of 2 and a free quantity of 3, the error is set and the item
                // keeps its old values. With 5 and 3, both numbers are stored.
                if (minQty < freeQty) {
                    holder.minqty.error =
                        "Minimum quantity must be greater than or equal to free quantity"
                } else {
                    holder.minqty.error = null
                    holder.freeqty.error = null
                    productXY.minQty = minQty
                    productXY.freeQty = freeQty
                }
            }
        }
        // The watcher is added only after setText, so it reacts to the user's typing and not to
        // the bind.
        holder.minqty.addTextChangedListener(holder.minqty.tag as TextWatcher)

        (holder.freeqty.tag as? TextWatcher)?.let { holder.freeqty.removeTextChangedListener(it) }
        // Same detach, fill, reattach order as minqty, so the bind does not trigger the
        // free-quantity watcher.
        holder.freeqty.setText(productXY.freeQty?.toString() ?: "0")
        holder.freeqty.setOnClickListener {
            holder.freeqty.setBackgroundResource(R.drawable.grey_bordernew)
        }
        holder.freeqty.tag = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val freeQty = s.toString().toIntOrNull() ?: 0
                val minQty = holder.minqty.text.toString().toIntOrNull() ?: 0

                // This mirrors the minqty check from the other side. Free 4 with a minimum of 3 is
                // rejected, while free 3 with a minimum of 3 stores both.
                if (freeQty > minQty) {
                    holder.freeqty.error =
                        "Free quantity must be less than or equal to minimum quantity"
                } else {
                    holder.freeqty.error = null
                    holder.minqty.error = null
                    productXY.freeQty = freeQty
                    productXY.minQty = minQty
                }
            }
        }
        holder.freeqty.addTextChangedListener(holder.freeqty.tag as TextWatcher)

        // Only "A" and "D" set which of the two buttons is visible. Any other status leaves both
        // buttons as they are.
        when (productXY?.activeStatus) {
            "A" -> {
                holder.delete_btn.visibility = View.VISIBLE
                holder.refresh_btn.visibility = View.GONE
                productXY?.activeStatus = "A"
            }
            "D" -> {
                holder.delete_btn.visibility = View.GONE
                holder.refresh_btn.visibility = View.VISIBLE
                productXY?.activeStatus = "D"
            }
        }

        // Delete only marks the item "D" and keeps it in the list. That lets refresh undo it, and
        // the row still goes into the JSON with its "D" status.
        holder.delete_btn.setOnClickListener {
            holder.delete_btn.visibility = View.GONE
            holder.refresh_btn.visibility = View.VISIBLE
            productXY?.activeStatus = "D"
        }

        holder.refresh_btn.setOnClickListener {
            holder.delete_btn.visibility = View.VISIBLE
            holder.refresh_btn.visibility = View.GONE
            productXY?.activeStatus = "A"
        }

    }

    /**
     * Turns the picker's dd-MM-yyyy text into the stored format with a midnight time, the same
     * form formatDate reads.
     */
    private fun convertDateFormat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        return inputFormat.parse(inputDate)?.let { outputFormat.format(it) } ?: ""
    }

    /**
     * Shows the message in a snackbar near the top of the activity's content view, with a top
     * margin of 50 and side margins of 10 in pixels. It adds a red-tinted icon before the text.
     */
    private fun showAlert(message: String) {
        val rootView = Context.window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view
        val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
        val margin = 50
        layoutParams.topMargin = margin
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        val horizontalMargin = 10
        layoutParams.leftMargin = horizontalMargin
        layoutParams.rightMargin = horizontalMargin
        snackbarView.layoutParams = layoutParams
        snackbarView.background = ContextCompat.getDrawable(Context, R.drawable.snackbar_background_new)
        val textView =
            snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(Context, R.color.lightgreen))
        val icon = ContextCompat.getDrawable(Context, R.drawable.remove)!!
        DrawableCompat.setTint(icon, Color.RED) // Changing icon color to red
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        val newPadding = Context.resources.getDimensionPixelSize(R.dimen._20dp)
        textView.compoundDrawablePadding = newPadding

        snackbar.show()
    }


    /**
     * The dialog opens on today, and minDate stops any earlier day being picked. The chosen date
     * is written into the view as zero-padded dd-MM-yyyy before dateSetter runs. The picker's
     * zero-based month gets 1 added, so month 0 becomes "01".
     */
    private fun showDatePickerDialog(editText: TextView, dateSetter: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            Context,
            { _, selectedYear, selectedMonth, selectedDay ->
                val selectedDate =
                    "${selectedDay.toString().padStart(2, '0')}-${(selectedMonth + 1).toString().padStart(2, '0')}-$selectedYear"
                editText.text = selectedDate
                dateSetter(selectedDate)
            },
            year,
            month,
            day
        )
        val datePicker = datePickerDialog.datePicker
        val today = Calendar.getInstance()
        datePicker.minDate = today.timeInMillis
        datePickerDialog.show()
    }


    /**
     * Reads dd-MM-yyyy text as shown in the date fields. Empty or badly formed text gives null
     * instead of an exception.
     */
    private fun parseDate(date: String): Date? {
        return try {
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            format.parse(date)
        } catch (e: ParseException) {
            null
        }
    }



     /**
      * Any exception while parsing gives an empty string, so a bad stored date shows as a blank
      * field.
      */
     fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString)
            date?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }


    /**
     * The row count always matches the list size.
     */
    override fun getItemCount() = productXYdata.size

    /**
     * Looks up each row view once when the holder is made, and onBindViewHolder reuses them for
     * every row this holder shows.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var serialNo: TextView = itemView.findViewById(R.id.serialNo)
        var xproductname: TextView = itemView.findViewById(R.id.xproductname)
        var XYproductname: TextView = itemView.findViewById(R.id.XYproductname)
        var minqty: EditText = itemView.findViewById(R.id.minqty)
        var freeqty: EditText = itemView.findViewById(R.id.freeqty)
        var fromdate: TextView = itemView.findViewById(R.id.fromdate)
        var todate: TextView = itemView.findViewById(R.id.todate)
        var delete_btn: LinearLayout = itemView.findViewById(R.id.delete_btn)
        var refresh_btn: LinearLayout = itemView.findViewById(R.id.refresh_btn)
        var viewproductxy: View = itemView.findViewById(R.id.viewproductxy)
    }

    /**
     * Returns the list size, which is the index just past the last row.
     */
    fun getLastPosition(): Int {
        return if (productXYdata.isNotEmpty()) productXYdata.size else 0
    }

    /**
     * Empties the shared list in place and redraws every row.
     */
    fun clearData() {
        productXYdata.clear()
        notifyDataSetChanged()
    }

    /**
     * Gson uses field names as JSON keys by default, so these capitalised names become the output
     * keys as written.
     */
    class OfferSummary(
        val XProdId: String,
        val YProdId: String,
        val MinQty: Int,
        val FreeQty: Int,
        val DisFrom: String,
        val DisTo: String,
        val ActiveStatus: String,
        val UniqueId: Int
    )

    /**
     * Builds one summary for every item, active or marked "D". Null fields become "" for text and
     * 0 for numbers, so the JSON never holds null values.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        val offerList = mutableListOf<OfferSummary>()
        productXYdata.forEach { offerData ->
            val newOffer = OfferSummary(
                XProdId = offerData.xProdId ?: "",
                YProdId = offerData.yProdId ?: "",
                MinQty = offerData.minQty ?: 0,
                FreeQty = offerData.freeQty ?: 0,
                DisFrom = offerData.disFrom ?: "",
                DisTo = offerData.disTo ?: "",
                ActiveStatus = offerData.activeStatus ?: "",
                UniqueId = offerData.uniqueId ?: 0
            )
            offerList.add(newOffer)
        }
        return gson.toJson(offerList)
    }

}
