/*
 * Shows a mutable list of BuyXProductDetail rows in a RecyclerView, lets the user edit each row's
 * minimum quantity, free quantity, start date and end date, and turns the list into JSON. Quantity
 * edits go through MinQtyWatcher and FreeQtyWatcher, which write straight into the bound item.
 * Date picks go through showDatePickerDialog, are checked against the other date field with
 * parseDate, and are stored by convertDateFormat. Items hold dates as yyyy-MM-dd'T'HH:mm:ss
 * strings, while the views show dd-MM-yyyy, converted by formatDate. removeItem and clearData
 * change the passed-in list itself.
 */
package com.example.retailapllication.masters.Offers.BuyXandGetXorY

import android.app.DatePickerDialog
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.TextWatcher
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
 * startingPosition shifts the serial numbers so that they continue across pages of data, and the
 * four access strings only affect the delete button.
 */
class ProductXAddAdapter(
   var productXdata: MutableList<BuyXProductDetail>,
    private var startingPosition: Int,
   var Context: BuyXandGetXorY,
    private var UserTypeName: String,
    private var Configname: String,
    private var Updateaccess: String,
    private var Deleteaccess: String ,
    private val onDeleteClickListener: (BuyXProductDetail) -> Unit

) : RecyclerView.Adapter<ProductXAddAdapter.ViewHolder>() {

     /**
      * Gson builds one JSON object per row from this class, using the property names as the keys.
      */
     class OfferSummary(
         val XProdId: String,
         val YProdId: String,
         val MinQty: Int,
         val FreeQty: Int,
        val DisFrom: String,
         val DisTo: String,
         val ActiveStatus: String
     )

    /**
     * The holder keeps the watchers it attached, so a later bind can detach them before reusing
     * the views for another item.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var serialNo: TextView = itemView.findViewById(R.id.serialNo)
        var xproductname: TextView = itemView.findViewById(R.id.xproductname)
        var minqty: EditText = itemView.findViewById(R.id.minqty)
        var freeqty: EditText = itemView.findViewById(R.id.freeqty)
        var fromdate: TextView = itemView.findViewById(R.id.fromdate)
        var todate: TextView = itemView.findViewById(R.id.todate)
        var delete_btn: LinearLayout = itemView.findViewById(R.id.delete_btn)
        var refresh_btn: LinearLayout = itemView.findViewById(R.id.refresh_btn)
        var minQtyWatcher: TextWatcher? = null
        var freeQtyWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.buy_xand_get_xor_y_rec, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = productXdata[position]
        // For example, startingPosition 20 at position 0 shows serial number 21.
        holder.serialNo.text = (startingPosition + position + 1).toString()
        holder.xproductname.text = item.prodName ?: ""
        holder.fromdate.text = formatDate(item.startdate ?: "")
        holder.todate.text = formatDate(item.enddate ?: "")
        // Under this user type and config, delete is enabled only when Deleteaccess is "Y"; for
        // other users the enabled state is not set here.
        if(UserTypeName == "Employee" && Configname == "Buy X and Get X or Y") {
            holder.delete_btn.isEnabled = Deleteaccess == "Y"
        }
        holder.delete_btn.setOnClickListener {
            onDeleteClickListener(item)
        }
        holder.fromdate.setOnClickListener {
            showDatePickerDialog(holder.fromdate) { selectedDate ->
                val existingTodate = parseDate(holder.todate.text.toString())
                if (existingTodate != null) {
                    val newFromdate = parseDate(selectedDate)
                    // Only a start strictly after the end is rejected, so equal dates pass; on
                    // rejection the view is reset from item.startdate because the picker has
                    // already written the new text into it.
                    if (newFromdate != null && newFromdate.after(existingTodate)) {
                        showAlert("Start date must be less than or equal to End date")
                        holder.fromdate.text = formatDate(item.startdate ?: "")
                    } else {
                        val formattedDate = convertDateFormat(selectedDate)
                        item.startdate = formattedDate
                    }
                } else {
                    val formattedDate = convertDateFormat(selectedDate)
                    item.startdate = formattedDate
                }
            }
        }
        holder.todate.setOnClickListener {
            showDatePickerDialog(holder.todate) { selectedDate ->
                val existingFromdate = parseDate(holder.fromdate.text.toString())
                if (existingFromdate != null) {
                    val newTodate = parseDate(selectedDate)
                    // A rejected end date reverts the view to item.enddate and leaves the item
                    // unchanged.
                    if (newTodate != null && newTodate.before(existingFromdate)) {
                        showAlert("End date must be greater than or equal to start date")
                        holder.todate.text = formatDate(item.enddate ?: "")
                    } else {
                        val formattedDate = convertDateFormat(selectedDate)
                        item.enddate = formattedDate
                    }
                } else {
                    val formattedDate = convertDateFormat(selectedDate)
                    item.enddate = formattedDate
                }
            }
        }
        // The watchers of an earlier bind are removed first, so setText here does not write into
        // the earlier row's item.
        holder.minQtyWatcher?.let { holder.minqty.removeTextChangedListener(it) }
        holder.freeQtyWatcher?.let { holder.freeqty.removeTextChangedListener(it) }
        // setText runs after the old watchers are gone and before the new ones are added, so
        // filling the field neither validates nor writes into any item.
        holder.minqty.setText(item.minqty?.toString() ?: "0")
        holder.minqty.setOnClickListener {
            holder.minqty.setBackgroundResource(R.drawable.grey_bordernew)
        }
        // Each watcher holds this holder and this item, which is why it must be swapped out on
        // every bind.
        val minQtyWatcher = MinQtyWatcher(holder,item)
        holder.minqty.addTextChangedListener(minQtyWatcher)
        holder.minQtyWatcher = minQtyWatcher
        holder.freeqty.setText(item.freeqty?.toString() ?: "0")
        holder.freeqty.setOnClickListener {
            holder.freeqty.setBackgroundResource(R.drawable.grey_bordernew)
        }
        val freeQtyWatcher = FreeQtyWatcher(holder,item)
        holder.freeqty.addTextChangedListener(freeQtyWatcher)
        holder.freeQtyWatcher = freeQtyWatcher
    }

    /**
     * Turns the picker's dd-MM-yyyy text into midnight of that day in yyyy-MM-dd'T'HH:mm:ss form,
     * the format formatDate reads back.
     */
    private fun convertDateFormat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = inputFormat.parse(inputDate)
        return if (date != null) outputFormat.format(date) else ""
    }
    /**
     * Shows the message in a Snackbar at the top of the activity content, with a red icon beside
     * the text.
     */
    private fun showAlert(message: String) {
        val contextView = Context.window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(contextView, message, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view
        val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
        // These margins are raw pixel values, not dp.
        layoutParams.topMargin = 50  // Set the top margin
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams.leftMargin = 10 // Set margin on left
        layoutParams.rightMargin = 10 // Set margin on right
        snackbarView.layoutParams = layoutParams
        snackbarView.background = ContextCompat.getDrawable(Context, R.drawable.snackbar_background_new)
        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // Set text color to lightgreen
        textView.setTextColor(ContextCompat.getColor(Context, R.color.lightgreen))
        // Load the icon drawable
        val iconDrawable = ContextCompat.getDrawable(Context, R.drawable.remove)!!
        // Set the icon color to red
        DrawableCompat.setTint(iconDrawable, Color.RED)

        // Set the icon to the TextView
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        // Set padding between the icon and text
        val paddingPx = Context.resources.getDimensionPixelSize(R.dimen._20dp)
        textView.compoundDrawablePadding = paddingPx // Set the padding between the drawable and the text
        // Show the Snackbar
        snackbar.show()

    }
    /**
     * The dialog opens on today's date, and the picked text is written into the view before
     * dateSetter runs, so each caller must restore the view itself when it rejects a date.
     */
    private fun showDatePickerDialog(editText: TextView, dateSetter: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(Context, { _, selectedYear, selectedMonth, selectedDay ->
            val selectedDate = "${selectedDay.toString().padStart(2, '0')}-${(selectedMonth + 1).toString().padStart(2, '0')}-$selectedYear"
            editText.text = selectedDate
            dateSetter(selectedDate)
        }, year, month, day)
        // Set minimum date to today
        val datePicker = datePickerDialog.datePicker
        val calendarToday = Calendar.getInstance()
        // Earlier dates can't be picked, although dates that are already stored are not checked
        // against today.
        datePicker.minDate = calendarToday.timeInMillis
        datePickerDialog.show()
    }
    /**
     * Returns null for blank text, which is what formatDate shows when no date is stored.
     */
    private fun parseDate(date: String): Date? {
        return try {
            SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(date)
        } catch (e: ParseException) {
            null
        }
    }
    /**
     * Any parse failure, including an empty or null-derived string, gives "" rather than an
     * exception.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {
            val date = inputFormat.parse(dateString)
            if (date != null) outputFormat.format(date) else ""
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int {
        return productXdata.size
    }

    /**
     * A full rebind is needed because every row's serial number depends on startingPosition.
     */
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }

    /**
     * Null fields become "" or 0 in the JSON, and dates are sent in the stored
     * yyyy-MM-dd'T'HH:mm:ss form.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        val offerSummaries = productXdata.map { productdetail ->
            OfferSummary(
                XProdId = productdetail.prodId ?: "",
                YProdId = productdetail.xyprodId ?: "",
                MinQty = productdetail.minqty ?: 0,
                FreeQty = productdetail.freeqty ?: 0,
                 DisFrom =productdetail.startdate ?: "" ,
                DisTo = productdetail.enddate ?: "",
                ActiveStatus = productdetail.activestatus ?: ""
            )
        }
        return gson.toJson(offerSummaries)
    }

    /**
     * remove drops only the first element equal to the argument, and the full refresh then
     * renumbers the rows that are left.
     */
    fun removeItem(ProductX: BuyXProductDetail) {
        productXdata.remove(ProductX)
        notifyDataSetChanged()
    }
    /**
     * Empties the caller's list itself, not a copy, then redraws the now-empty view.
     */
    fun clearData() {
        productXdata.clear()
        notifyDataSetChanged()
    }
}
