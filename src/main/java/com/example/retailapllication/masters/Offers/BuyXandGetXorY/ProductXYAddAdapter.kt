/*
 * A RecyclerView adapter that shows a shared list of buy-X-get-Y offer entries as editable rows
 * and writes every accepted edit straight back into the BuyXProductDetail objects of that list.
 * Dates are shown as dd-MM-yyyy but stored as yyyy-MM-dd'T'HH:mm:ss, and formatDate and
 * convertDateFormat convert between the two forms. A date picker fills the date fields and a
 * Snackbar reports a rejected range, while the quantity fields check each other through
 * TextWatchers. convertOfferListToJson then turns the current list into a Gson array of
 * OfferSummary objects, and removeItem and clearData change the same list and redraw every row.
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
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.BuyXProductDetail
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The list is held by reference, so the caller sees every edit to its items. The BuyXandGetXorY
 * activity serves as the Context for dialogs, resources and the window. The delete callback only
 * receives the item and does not remove it.
 */
class ProductXYAddAdapter(
     var productXYdata: MutableList<BuyXProductDetail>,
    var Context: BuyXandGetXorY,
    private var startingPosition: Int,
    private val onDeleteClickListener: (BuyXProductDetail) -> Unit
) : RecyclerView.Adapter<ProductXYAddAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.buy_xand_get_xor_y_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.viewproductxy.visibility=View.VISIBLE
        holder.XYproductname.visibility=View.VISIBLE
        val productXY = productXYdata[position]
        // The numbering continues across pages: with startingPosition 10, the first row shows
        // "11".
        holder.serialNo.text = (startingPosition + position + 1).toString()
        holder.xproductname.text = productXY.prodName ?: ""
        holder.XYproductname.text = productXY.xyprodname ?: ""
        // Null or unparseable stored dates show as empty text, because formatDate returns "" on
        // failure.
        holder.fromdate.text = formatDate(productXY.startdate ?: "")
        holder.todate.text = formatDate(productXY.enddate ?: "")
        holder.delete_btn.setOnClickListener {
            onDeleteClickListener.invoke(productXY)
        }



        // The listener is set again on every bind, so it always acts on the item this holder
        // currently shows.
        holder.fromdate.setOnClickListener {
            showDatePickerDialog(holder.fromdate) { selectedDate ->
                val toDate = parseDate(holder.todate.text.toString())
                // The check uses the end date as shown on screen. If that field is empty,
                // parseDate returns null and any start date is accepted.
                if (toDate != null && parseDate(selectedDate)?.after(toDate) == true) {
                    showAlert("Start date must be less than or equal to End date")
                    val errorfromdate = productXY.startdate ?:""
                    // The picker has already written the rejected date into the view, so the
                    // stored start date is shown again here.
                    holder.fromdate.setText(formatDate(errorfromdate))
                } else {
                    // Only an accepted date reaches the model, stored at midnight in the longer
                    // format.
                    productXY.startdate = convertDateFormat(selectedDate)
                }
            }
        }

        holder.todate.setOnClickListener {
            showDatePickerDialog(holder.todate) { selectedDate ->
                val fromDate = parseDate(holder.fromdate.text.toString())
                if (fromDate != null && parseDate(selectedDate)?.before(fromDate) == true) {
                    showAlert("End date must be greater than or equal to start date")
                    val errorfromdate = productXY.enddate ?:""
                    holder.todate.setText(formatDate(errorfromdate))
                } else {
                    productXY.enddate = convertDateFormat(selectedDate)
                }
            }
        }
        // A recycled holder still has the watcher from its earlier item. Removing it first stops
        // setText from writing this item's values into that earlier item.
        holder.minWatcher?.let { holder.minqty.removeTextChangedListener(it) }
        holder.minqty.setText((productXY.minqty ?: 0).toString())
        holder.minqty.setOnClickListener {
            // Reset the background when the EditText is clicked
            holder.minqty.setBackgroundResource(R.drawable.grey_bordernew)
        }
// Add a TextWatcher to handle changes in minqty EditText
        val minWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // A rejected value leaves the model untouched. With free quantity 3, typing 2 shows
            // the error and minqty keeps its old value.
            override fun afterTextChanged(s: Editable?) {
                // Get the minqty and freeqty values
                val newMinQty = s.toString().toIntOrNull() ?: 0
                val freeQty = holder.freeqty.text.toString().toIntOrNull() ?: 0

                // Check if minqty is greater than or equal to freeqty
                if (newMinQty < freeQty) {
                    // Minqty is less than freeqty, show an error
                    holder.minqty.error = "Minimum quantity must be greater than or equal to free quantity"
                } else {
                    // Clear the error message when minqty is within the allowed range
                    holder.minqty.error = null
                    holder.freeqty.error = null

                    // Update the item's minqty value, and the visible freeqty now within it
                    productXY.minqty = newMinQty
                    // Free quantity is saved here as well, because a free value rejected earlier
                    // may now fit. Typing free 6 under min 5 is refused, but raising min to 6 then
                    // stores both.
                    productXY.freeqty = freeQty
                }
            }
        }
        // The watcher is added only after setText, so loading the bound values does not trigger
        // validation.
        holder.minqty.addTextChangedListener(minWatcher)
        holder.minWatcher = minWatcher

        holder.freeWatcher?.let { holder.freeqty.removeTextChangedListener(it) }
        holder.freeqty.setText((productXY.freeqty ?: 0).toString())
        holder.freeqty.setOnClickListener {
            // Reset the background when the EditText is clicked
            holder.freeqty.setBackgroundResource(R.drawable.grey_bordernew)
        }
        // Add a TextWatcher to handle changes in freeqty EditText
        val freeWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Get the freeqty and minqty values
                val newFreeQty = s.toString().toIntOrNull() ?: 0
                // Empty or non-numeric text in either field counts as 0, so clearing minqty makes
                // any positive free quantity invalid.
                val minQty = holder.minqty.text.toString().toIntOrNull() ?: 0

                // Check if freeqty is less than or equal to minqty
                if (newFreeQty > minQty) {
                    // Freeqty is greater than minqty, show an error
                    holder.freeqty.error = "Free quantity must be less than or equal to minimum quantity"
                } else {
                    // Clear the error message when freeqty is within the allowed range
                    holder.freeqty.error = null

                    // Update the item's freeqty value
                    productXY.freeqty = newFreeQty
                    holder.minqty.error = null
                    // Minimum quantity is saved too, for the same reason as in the minqty watcher:
                    // a minimum rejected earlier can become valid once the free quantity drops.
                    productXY.minqty = minQty
                }
            }
        }
        holder.freeqty.addTextChangedListener(freeWatcher)
        holder.freeWatcher = freeWatcher





    }

    /**
     * The input comes from showDatePickerDialog in dd-MM-yyyy form. Both formats use the default
     * time zone, so the time part is always 00:00:00.
     */
    private fun convertDateFormat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        return inputFormat.parse(inputDate)?.let { date ->
            outputFormat.format(date)
        } ?: ""
    }

    /**
     * The Snackbar is placed on the activity's content view and needs the activity to have a
     * window.
     */
    private fun showAlert(message: String) {
        // Create the Snackbar on the activity's content view
        val snackbar = Snackbar.make(
            Context.window!!.decorView.findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_SHORT
        )
        val snackbarView = snackbar.view
        // Customize the Snackbar layout
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 50
        // TOP gravity moves the Snackbar from its usual bottom edge to the top. The 50 and 10
        // margins are raw pixels.
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        // Apply horizontal margins
        val horizontalMargin = 10
        params.leftMargin = horizontalMargin
        params.rightMargin = horizontalMargin

        snackbarView.layoutParams = params
        // Apply your custom background
        snackbarView.background = ContextCompat.getDrawable(Context, R.drawable.snackbar_background_new)
        // Get the Snackbar text view and customize text color
        val snackbarTextView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // Apply your custom text color
        val textColor = ContextCompat.getColor(Context, R.color.lightgreen)
        snackbarTextView.setTextColor(textColor)

// Add the icon to the Snackbar
        val iconDrawable = ContextCompat.getDrawable(Context, R.drawable.remove)
        val iconColor = Color.RED
        // Apply tint to the drawable
        DrawableCompat.setTint(iconDrawable!!, iconColor)

        // Set the icon at the start
        snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)

// Adjust the padding between the icon and text
        val iconTextPadding = Context.resources.getDimensionPixelSize(R.dimen._20dp)
        snackbarTextView.compoundDrawablePadding = iconTextPadding

        // Show the Snackbar
        snackbar.show()

    }

    /**
     * The dialog opens on today's date. When a date is picked, the text view is updated first and
     * dateSetter runs after that, which is why callers restore the text when they reject a date.
     */
    private fun showDatePickerDialog(editText: TextView, dateSetter: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(Context, { _, selectedYear, selectedMonth, selectedDay ->
            val selectedDate = "${selectedDay.toString().padStart(2, '0')}-${(selectedMonth + 1).toString().padStart(2, '0')}-$selectedYear"
            editText.setText(selectedDate)
            dateSetter(selectedDate)
        }, year, month, day)
        // Set the minimum date to today's date
        val datePicker: DatePicker = datePickerDialog.datePicker
        val today = Calendar.getInstance()
        // Setting minDate to now means days before today cannot be picked.
        datePicker.minDate = today.timeInMillis

        datePickerDialog.show()
    }

    /**
     * Returns null for any text that does not match dd-MM-yyyy, including an empty field.
     */
    private fun parseDate(date: String): Date? {
        return try {
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            sdf.parse(date)
        } catch (e: ParseException) {
            null
        }
    }
    /**
     * Any parse failure, such as a date without the 'T'HH:mm:ss part, gives an empty string
     * instead of throwing.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString)
            outputFormat.format(date ?: return "")
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int {
        return productXYdata.size
    }

    /**
     * Every row is redrawn because all the serial numbers change.
     */
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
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
        /**
         * The current watchers are kept on the holder so onBindViewHolder can remove them before
         * binding another item.
         */
        var minWatcher: TextWatcher? = null
        var freeWatcher: TextWatcher? = null
    }

    /**
     * Null fields become "" or 0, so every entry has all seven keys. An item with no free quantity
     * is written as FreeQty 0.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        val offerSummaries = productXYdata.map { productXYdata ->
            OfferSummary(
                XProdId = productXYdata.prodId ?: "",
                YProdId = productXYdata.xyprodId ?: "",
                MinQty = productXYdata.minqty ?: 0,
                FreeQty = productXYdata.freeqty ?: 0,
                DisFrom = productXYdata.startdate ?: "",
                DisTo = productXYdata.enddate ?: "",
                ActiveStatus = productXYdata.activestatus ?: ""
            )
        }
        return gson.toJson(offerSummaries)
    }

    /**
     * Gson uses these property names as the JSON keys, so renaming one changes the output.
     */
    class OfferSummary(
        val XProdId: String,
        val YProdId: String,
        val MinQty: Int,
        val FreeQty:Int,
        val DisFrom: String,
        val DisTo: String,
        val ActiveStatus: String
    )

    /**
     * Removes the first element the list considers equal and redraws all rows, which also
     * renumbers them.
     */
    fun removeItem(ProductXY: BuyXProductDetail) {
        productXYdata.remove(ProductXY)
        notifyDataSetChanged()
    }
    fun clearData() {
        productXYdata.clear()
        notifyDataSetChanged()
    }
}
