/*
 * Shows a list of BuyXProductDetail rows in a RecyclerView and lets each row's start date, end
 * date, minimum quantity and free quantity be edited in place. onBindViewHolder writes accepted
 * edits straight into the bound item, so productXdata is the live model that
 * convertOfferListToJson later serializes. Dates are stored on items as yyyy-MM-dd'T'HH:mm:ss and
 * shown as dd-MM-yyyy; formatDate, parseDate and convertDateFormat convert between the two forms.
 * Each quantity field keeps its current TextWatcher in the view's tag, so a rebind can detach it
 * before setting new text. Rejected date picks appear as a top-anchored Snackbar on the hosting
 * BuyXGetY window.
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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.BuyXProductDetail
import com.example.retailapllication.masters.Offers.BuyXandGetXorY.ProductXAddAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * startingPosition offsets the displayed serial numbers. onDeleteClickListener receives the bound
 * item when a row's delete button is tapped.
 */
class ProductXaddAdapterNew1(
    var productXdata: MutableList<BuyXProductDetail>,
    private var startingPosition: Int,
    var Context: BuyXGetY,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String,
    private val onDeleteClickListener: (BuyXProductDetail) -> Unit
) : RecyclerView.Adapter<ProductXaddAdapterNew1.ViewHolder>() {

    /**
     * Looks up each row's views once per inflated item, so every later bind reuses the same
     * references.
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
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_buy_xget_y_recycler, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val productX = productXdata[position]

        // Set serial number and other views
        val serialNumber = startingPosition + position + 1
        // Serial numbers are one-based and offset by startingPosition: with startingPosition 20,
        // position 0 shows 21.
        holder.serialNo.text = serialNumber.toString()
        holder.xproductname.text = productX.prodName ?: ""
        // A null or unparseable stored date shows as an empty field.
        holder.fromdate.text = formatDate(productX.startdate ?: "")
        holder.todate.text = formatDate(productX?.enddate ?: "")

        // The enabled state is set only for Employee users on the Buy X and Get X or Y
        // configuration. For any other user type or config name, the button's enabled state is
        // left as it was.
        if(UserTypeName.equals("Employee")) {
            if (Configname.equals("Buy X and Get X or Y")) {
                if (Deleteaccess.equals("Y")) {
                    holder.delete_btn.isEnabled = true
                } else {
                    holder.delete_btn.isEnabled = false
                }
            }
        }

        // Handle delete button click
        holder.delete_btn.setOnClickListener {
            // Only the callback runs here; this click does not change productXdata.
            onDeleteClickListener(productX)
        }

        holder.fromdate.setOnClickListener {
            // The picker has already written the chosen text into fromdate before this callback
            // runs, which is why a rejected date writes the stored value back. The check compares
            // against the todate text. If that text is empty or unparseable, any date is accepted.
            // A date equal to the end date passes, because only after() is rejected.
            showDatePickerDialog(holder.fromdate) { selectedDate ->
                val startDate = parseDate(holder.todate.text.toString()) // Get end date

                if (startDate != null) {
                    val selectedDateParsed = parseDate(selectedDate)
                    if (selectedDateParsed != null && selectedDateParsed.after(startDate)) {
                        showAlert("Start date must be less than or equal to End date")
                        holder.fromdate.text = formatDate(productX.startdate ?: "") // Restore old value
                    } else {
                        // Stored in yyyy-MM-dd'T'HH:mm:ss form with a midnight time, matching what
                        // formatDate expects on the next bind.
                        productX.startdate = convertDateFormat(selectedDate)
                    }
                } else {
                    productX.startdate = convertDateFormat(selectedDate)
                }
            }
        }

        holder.todate.setOnClickListener {
            // Mirrors the start-date handler. It rejects only dates before the shown start date,
            // so a same-day range is allowed, and it restores the stored end date on rejection.
            showDatePickerDialog(holder.todate) { selectedDate ->
                val endDate = parseDate(holder.fromdate.text.toString()) // Get start date

                if (endDate != null) {
                    val selectedDateParsed = parseDate(selectedDate)
                    if (selectedDateParsed != null && selectedDateParsed.before(endDate)) {
                        showAlert("End date must be greater than or equal to start date")
                        holder.todate.text = formatDate(productX.enddate ?: "") // Restore old value
                    } else {
                        productX.enddate = convertDateFormat(selectedDate)
                    }
                } else {
                    productX.enddate = convertDateFormat(selectedDate)
                }
            }
        }


        // The watcher of an earlier bind is removed first, so setText here does not write into the
        // earlier row's item.
        (holder.minqty.tag as? TextWatcher)?.let { holder.minqty.removeTextChangedListener(it) }
        // A null minqty shows as 0. The watcher below also reads empty or non-numeric text as 0.
        holder.minqty.setText(productX.minqty?.toString() ?: "0")

        holder.minqty.setOnClickListener {

            // Tapping the field switches it to the grey border background.
            holder.minqty.setBackgroundResource(R.drawable.grey_bordernew)
        }

        // A recycled holder drops the watcher of its earlier bind (kept in the view's tag), so no
        // old watcher writes into the item it was first bound to.
        holder.minqty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Both values come from the views, not the item, so nothing reaches the item until
                // the pair is valid. For example, minqty 2 with freeqty 3 shows an error and
                // leaves the item unchanged, while minqty 5 with freeqty 3 writes 5 and 3.
                val newMinQty = s.toString().toIntOrNull() ?: 0
                val fixedFreeQty = holder.freeqty.text.toString().toIntOrNull() ?: 0

                // Ensure minqty is always greater than or equal to freeqty
                if (newMinQty < fixedFreeQty) {
                    (holder.minqty as? TextView)?.error = "Minimum quantity must be greater than or equal to free quantity"
                } else {
                    (holder.minqty as? TextView)?.error = null  // Clear error if valid
                    // freeqty's error is cleared as well because it may have been flagged by an
                    // earlier freeqty edit that this minqty change now makes valid.
                    holder.freeqty.error = null
                    productX?.minqty = newMinQty
                    // freeqty is written back with minqty, so the item always holds a pair that
                    // passed the check together.
                    productX?.freeqty = fixedFreeQty
                }
            }
        }.also { holder.minqty.tag = it })

        (holder.freeqty.tag as? TextWatcher)?.let { holder.freeqty.removeTextChangedListener(it) }
        // A null freeqty shows as 0.
        holder.freeqty.setText(productX?.freeqty?.toString() ?: "0")

        holder.freeqty.setOnClickListener {
            holder.freeqty.setBackgroundResource(R.drawable.grey_bordernew)
        }

        // Mirrors the minqty watcher. For example, freeqty 4 with minqty 3 is rejected with an
        // error, while freeqty 2 with minqty 3 writes 2 and 3 to the item.
        holder.freeqty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val newFreeQty = s.toString().toIntOrNull() ?: 0
                val fixedMinQty = holder.minqty.text.toString().toIntOrNull() ?: 0

                if (newFreeQty > fixedMinQty) {
                    (holder.freeqty as? TextView)?.error = "Free quantity must be less than or equal to minimum quantity"
                } else {
                    (holder.freeqty as? TextView)?.error = null  // Clear error if valid
                    holder.minqty.error = null
                    productX?.freeqty = newFreeQty
                    productX?.minqty = fixedMinQty
                }
            }
        }.also { holder.freeqty.tag = it })

    }
    /**
     * Callers pass only picker-built text, so the input is always zero-padded dd-MM-yyyy.
     */
    private fun convertDateFormat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        return inputFormat.parse(inputDate)?.let { outputFormat.format(it) } ?: ""
    }

    /**
     * Shows the message as a short Snackbar at the top centre of the activity's content area
     * instead of the default bottom position. Snackbar.make is given android.R.id.content, a
     * FrameLayout, so the Snackbar view gets FrameLayout params and the cast below holds.
     */
    private fun showAlert(dataAlreadyExists: String) {
        // Find the root view of the activity
        val rootView = Context.window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, dataAlreadyExists, Snackbar.LENGTH_SHORT)

        // Access the Snackbar view and modify its position and background
        val snackbarView = snackbar.view
        val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams

        // These margins are raw pixels, not dp, so the visible gap changes with screen density.
        layoutParams.topMargin = 50 // Adjust this value to move the Snackbar down

        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL // Position the Snackbar at the top center

        // Set horizontal margins to limit width
        layoutParams.leftMargin = 10
        layoutParams.rightMargin = 10
        snackbarView.layoutParams = layoutParams

        // Set the background drawable
        snackbarView.background = ContextCompat.getDrawable(Context, R.drawable.snackbar_background_new)

        // Set text color and alignment
        val textView: TextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(Context, R.color.lightgreen))
        // The remove drawable is tinted red and placed left of the message, spaced by the _20dp
        // dimension.
        val errorIcon: Drawable = ContextCompat.getDrawable(Context, R.drawable.remove)!!
        DrawableCompat.setTint(errorIcon, Color.RED)
        textView.setCompoundDrawablesWithIntrinsicBounds(errorIcon, null, null, null)
        textView.compoundDrawablePadding = Context.resources.getDimensionPixelSize(R.dimen._20dp)

        snackbar.show()
    }


    /**
     * Opens a picker preset to today. The chosen date is written into the given view as
     * zero-padded dd-MM-yyyy, and the same string is then passed to dateSetter. DatePicker months
     * are zero-based, so a picked March arrives as month 2 and is written as 03.
     */
    private fun showDatePickerDialog(editText: TextView, dateSetter: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(Context, { _, year, month, day ->
            val selectedDate = "${day.toString().padStart(2, '0')}-${(month + 1).toString().padStart(2, '0')}-$year"
            editText.text = selectedDate
            dateSetter(selectedDate) // Store date in the model
        }, year, month, day)
        val datePicker = datePickerDialog.datePicker
        val today = Calendar.getInstance()
        // Because the minimum is the current moment, a stored past date can stay on an item but
        // cannot be picked again.
        datePicker.minDate = today.timeInMillis // Disable past dates
        datePickerDialog.show()
    }

    /**
     * Returns null for empty or malformed text. The date handlers treat null as no limit and
     * accept the pick.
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
     * Any parse failure, including a null value passed in as an empty string, gives an empty
     * display string instead of throwing.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {
            val date = inputFormat.parse(dateString)
            if (date != null) {
                outputFormat.format(date)
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int {
        return productXdata.size
    }

    /**
     * Every row's serial number depends on startingPosition, so the whole list is rebound.
     */
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }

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
     * Serializes the live rows, including accepted in-place edits, into a JSON array of
     * ProductXAddAdapter.OfferSummary. Null fields become empty strings or 0. Dates stay in the
     * stored yyyy-MM-dd'T'HH:mm:ss form.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()

// Map the productXdata list to a list of OfferSummary objects
        val offerSummaries = productXdata.map { productX ->
            ProductXAddAdapter.OfferSummary(
                XProdId = productX.prodId ?: "",
                YProdId = productX.xyprodId ?: "",
                MinQty = productX.minqty ?: 0,
                FreeQty = productX.freeqty ?: 0,
                DisFrom = productX.startdate ?: "",
                DisTo = productX.enddate ?: "",
                ActiveStatus = productX.activestatus ?: ""
            )
        }

// Convert list to JSON
        return gson.toJson(offerSummaries)
    }

    /**
     * Removes the first element equal to ProductX, then rebinds all rows so the serial numbers
     * after the gap shift down by one.
     */
    fun removeItem(ProductX: BuyXProductDetail) {
        productXdata.remove(ProductX)
        notifyDataSetChanged()  // Refresh the RecyclerView
    }

    /**
     * Clears productXdata in place rather than replacing it, so any other holder of this same list
     * sees it empty too.
     */
    fun clearData() {
        productXdata.clear()
        notifyDataSetChanged()
    }

}
