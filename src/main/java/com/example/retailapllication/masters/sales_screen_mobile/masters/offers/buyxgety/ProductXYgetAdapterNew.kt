/*
 * Shows a mutable list of buy-X-get-Y offer rows in a RecyclerView and lets the user edit each
 * row's dates, minimum quantity and free quantity, and switch its active status. Every accepted
 * edit is written straight into the shared BuyXFetchProdDetail objects, so the adapter's list
 * always holds the edited state. Dates are stored in the items as "yyyy-MM-dd'T'HH:mm:ss" strings
 * and shown as "dd-MM-yyyy"; formatDate, parseDate and convertDateFormat convert between the two
 * forms. A rejected edit shows a field error or a snackbar at the top of the BuyXGetY activity and
 * leaves the item unchanged. convertOfferListToJson turns the current list into JSON through Gson.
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
import com.example.retailapllication.bean.BuyXFetchProdDetail
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The list is held by reference and is not copied, so edits and clearData change the caller's list
 * and its objects. The BuyXGetY activity supplies the window, resources and dialog context.
 */
class ProductXYgetAdapterNew (
    public var productXYdata: MutableList<BuyXFetchProdDetail>,
    var Context: BuyXGetY,
) :
    RecyclerView.Adapter<ProductXYgetAdapterNew.ViewHolder>() {


    /**
     * A flat copy of one item in which nulls become "" or 0. Gson uses field names by default, so
     * these capitalised names appear as written in the JSON keys.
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
     * The row is inflated without being attached to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_buy_xget_y_recycler, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every listener is set again on each bind because holders are recycled. Each closure captures
     * productXY for this position, so an edit in a row always goes to the item most recently bound
     * to that holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // Both views are made visible on every bind, whatever the item holds.
        holder.viewproductxy.visibility = View.VISIBLE
        holder.XYproductname.visibility = View.VISIBLE

        // Fetch item for the current position
        val productXY = productXYdata[position]


        // Serial number
        holder.serialNo.text = (position + 1).toString()

        // Product details
        holder.xproductname.text = productXY.xProdName ?: ""
        holder.XYproductname.text = productXY.yProdName ?: ""

        // Date formatting and click listeners
        holder.fromdate.text = formatDate(productXY.disFrom ?: "")
        holder.todate.text = formatDate(productXY.disTo ?: "")

        // The picker writes the chosen text into the view before this callback runs, so a rejected
        // choice must be undone here. The choice is checked against the end date read from the
        // view's text. For example, choosing the 12th while the end shows the 10th raises the
        // alert and restores the stored disFrom. If the end text is blank or cannot be parsed, the
        // choice is accepted without a check.
        holder.fromdate.setOnClickListener {
            showDatePickerDialog(holder.fromdate) { selectedDate ->
                val todate = parseDate(holder.todate.text.toString())
                if (todate != null) {
                    val selectedDate1 = parseDate(selectedDate)
                    if (selectedDate1 != null && selectedDate1.after(todate)) {
                        showAlert("Start date must be less than or equal to End date")
                        // If the stored disFrom is missing, formatDate returns "" and the field
                        // goes blank.
                        holder.fromdate.text = formatDate(productXY.disFrom ?: "")
                    } else {
                        productXY.disFrom = convertDateFormat(selectedDate)
                    }
                } else {
                    productXY.disFrom = convertDateFormat(selectedDate)
                }
            }
        }

        // This mirrors the start-date handler: a choice before the shown start date is rejected,
        // and the view falls back to the stored disTo.
        holder.todate.setOnClickListener {
            showDatePickerDialog(holder.todate) { selectedDate ->
                val fromdate = parseDate(holder.fromdate.text.toString())
                if (fromdate != null) {
                    val selectedDate1 = parseDate(selectedDate)
                    if (selectedDate1 != null && selectedDate1.before(fromdate)) {
                        showAlert("End date must be greater than or equal to start date")
                        holder.todate.text = formatDate(productXY.disTo ?: "")
                    } else {
                        productXY.disTo = convertDateFormat(selectedDate)
                    }
                } else {
                    productXY.disTo = convertDateFormat(selectedDate)
                }
            }
        }

        (holder.minqty.tag as? TextWatcher)?.let { holder.minqty.removeTextChangedListener(it) }
        // The watcher from an earlier bind was removed just above, before this setText. Without
        // that, setText would fire the old watcher and write this value into the item bound
        // before, and watchers would pile up on reuse. The new watcher is kept in the view's tag
        // so the next bind can remove it.
        holder.minqty.setText((productXY.minQty ?: 0).toString())
        holder.minqty.setOnClickListener {
            holder.minqty.setBackgroundResource(R.drawable.grey_bordernew)
        }
        // Handling minqty EditText
        holder.minqty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text counts as 0. For example, a minimum of 2 against a
                // free quantity of 3 shows an error and leaves the item untouched. On success both
                // quantities are stored from the screen, which is why both errors are cleared
                // together.
                val newMinQty = s.toString().toIntOrNull() ?: 0
                val currentFreeQty = holder.freeqty.text.toString().toIntOrNull() ?: 0

                if (newMinQty < currentFreeQty) {
                    holder.minqty.error = "Minimum quantity must be greater than or equal to free quantity"
                } else {
                    holder.minqty.error = null
                    holder.freeqty.error = null
                    productXY.minQty = newMinQty
                    productXY.freeQty = currentFreeQty
                }
            }
        }.also { holder.minqty.tag = it })


        (holder.freeqty.tag as? TextWatcher)?.let { holder.freeqty.removeTextChangedListener(it) }
        // The freeqty watcher is removed before setText for the same reason as the minqty watcher.
        holder.freeqty.setText((productXY.freeQty ?: 0).toString())
        holder.freeqty.setOnClickListener {
            holder.freeqty.setBackgroundResource(R.drawable.grey_bordernew)
        }
        holder.freeqty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newFreeQty = s.toString().toIntOrNull() ?: 0
                val currentMinQty = holder.minqty.text.toString().toIntOrNull() ?: 0

                // For example, a free quantity of 5 against a minimum of 3 is rejected. A free
                // quantity equal to the minimum is accepted.
                if (newFreeQty > currentMinQty) {
                    holder.freeqty.error = "Free quantity must be less than or equal to minimum quantity"
                } else {
                    holder.freeqty.error = null
                    holder.minqty.error = null
                    productXY.freeQty = newFreeQty
                    productXY.minQty = currentMinQty
                }
            }
        }.also { holder.freeqty.tag = it })



        // "A" shows the delete button and "D" shows the refresh button. Any other value, including
        // null, leaves the buttons as the recycled view had them.
        when (productXY.activeStatus) {
            "A" -> {
                holder.delete_btn.visibility = View.VISIBLE
                holder.refresh_btn.visibility = View.GONE
                productXY.activeStatus = "A"
            }
            "D" -> {
                holder.delete_btn.visibility = View.GONE
                holder.refresh_btn.visibility = View.VISIBLE
                productXY.activeStatus = "D"
            }
        }

        // Delete only marks the item "D" and does not remove it from the list, so it still goes
        // into the JSON with ActiveStatus "D". Refresh sets it back to "A".
        holder.delete_btn.setOnClickListener {
            holder.delete_btn.visibility = View.GONE
            holder.refresh_btn.visibility = View.VISIBLE
            productXY.activeStatus = "D"
        }

        holder.refresh_btn.setOnClickListener {
            holder.delete_btn.visibility = View.VISIBLE
            holder.refresh_btn.visibility = View.GONE
            productXY.activeStatus = "A" // Set status to active
        }
    }

    /**
     * Turns the picker's day-month-year text into the stored form with a time of 00:00:00. The
     * input always comes from showDatePickerDialog, so it is always in "dd-MM-yyyy" form. A null
     * parse result gives "".
     */
    private fun convertDateFormat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        return outputFormat.format(inputFormat.parse(inputDate) ?: return "")
    }
    /**
     * The parameter holds the message text. The snackbar is attached to the activity's content
     * view and moved to the top centre, 50 px from the top and 10 px from each side.
     */
    private fun showAlert(dataAlreadyExists: String) {
        val window = Context.window
        window.let {
            // Create and show the snackbar
            val rootView = it.decorView.findViewById<View>(android.R.id.content)
            val snackbar =   Snackbar.make(rootView, dataAlreadyExists, Snackbar.LENGTH_SHORT)

            // Customize the Snackbar's layout
            val snackbarView = snackbar.view
            val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams


            // Set top margin and center horizontally
            layoutParams.topMargin = 50 // Adjust this value to move the Snackbar up or down
            layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

            val horizontalMargin = 10
            layoutParams.leftMargin = horizontalMargin
            layoutParams.rightMargin = horizontalMargin

            snackbarView.layoutParams = layoutParams
            snackbarView.background = ContextCompat.getDrawable(Context, R.drawable.snackbar_background_new)

            // Material's snackbar_text id is used to reach the message view, which gets a coloured
            // text and a red icon on its left.
            val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

            // Set text color specifically for this Snackbar instance
            val textColor = ContextCompat.getColor(Context, R.color.lightgreen)
            textView.setTextColor(textColor)

            // Set the icon
            val icon: Drawable =
                ContextCompat.getDrawable(Context, R.drawable.remove)!!
            icon.let {
                // Tint the icon red
                DrawableCompat.setTint(it, Color.RED)
                textView.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
                val padding = Context.resources.getDimensionPixelSize(R.dimen._20dp)
                textView.compoundDrawablePadding = padding
            }


            // Show the snackbar
            snackbar.show()
        }
    }

    override fun getItemCount(): Int {
        return productXYdata.size
    }

    /**
     * The picker opens on today, and minDate is set to now, so earlier days cannot be chosen. The
     * month is zero-based, hence the +1. Day and month are padded to two digits, so day 5 with
     * month index 2 gives "05-03-<year>". The text is set on the view before dateSetter runs, so
     * dateSetter sees the new value and must restore the old one if it rejects it.
     */
    private fun showDatePickerDialog(editText: TextView, dateSetter: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            Context,
            { _, selectedYear, selectedMonth, selectedDay ->
                val selectedDate = "${selectedDay.toString().padStart(2, '0')}-${(selectedMonth + 1).toString().padStart(2, '0')}-$selectedYear"
                editText.text = selectedDate
                dateSetter(selectedDate)
            },
            year,
            month,
            day
        )

        // Set the minimum date to today
        val datePicker = datePickerDialog.datePicker
        val today = Calendar.getInstance()
        datePicker.minDate = today.timeInMillis

        datePickerDialog.show()
    }

    /**
     * Returns null on ParseException, for example for empty text. The date handlers then skip
     * their range check.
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
     * Converts a stored date to its display form. Any failure, including a missing date, gives "",
     * so the field shows blank.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString)
            date?.let {
                outputFormat.format(it)
            } ?: ""
        } catch (e: Exception) {
            ""

        }
    }


    /**
     * Every item is included whatever its status. Null fields become "" or 0, so the JSON never
     * holds nulls for these keys.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()

        // Create a list of OfferSummary from productXYdata
        val offerSummaryList = productXYdata.map { saleDetail ->
            OfferSummary(
                XProdId = saleDetail.xProdId ?: "",
                YProdId = saleDetail.yProdId ?: "",
                MinQty = saleDetail.minQty ?: 0,
                FreeQty = saleDetail.freeQty ?: 0,
                DisFrom = saleDetail.disFrom ?: "",
                DisTo = saleDetail.disTo ?: "",
                ActiveStatus = saleDetail.activeStatus ?: "",
                UniqueId = saleDetail.uniqueId ?: 0
            )
        }
        // Convert the list of OfferSummary to JSON
        return gson.toJson(offerSummaryList)
    }

    /**
     * Returns the item count, which is 0 for an empty list. This is the index a newly appended
     * item would take.
     */
    fun getLastPosition(): Int {
        return if (productXYdata.isNotEmpty()) productXYdata.size else 0
    }

    /**
     * Empties the list the caller passed in, not a copy, and then redraws every row.
     */
    fun clearData() {
        productXYdata.clear()
        notifyDataSetChanged() // Notify the adapter that the data has changed
    }

    /**
     * Finds every row view once, at creation. onBindViewHolder then only sets their values and
     * listeners.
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
}
