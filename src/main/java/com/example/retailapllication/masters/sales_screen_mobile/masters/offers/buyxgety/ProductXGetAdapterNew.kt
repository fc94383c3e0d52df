/*
 * A RecyclerView adapter that shows Buy-X-get-Y offer rows and edits them in place. Each row's
 * dates, minimum and free quantities, and active status are written straight back into the
 * BuyXFetchProdDetail objects of the shared productXdata list. Dates are stored as
 * "yyyy-MM-dd'T'HH:mm:ss" and shown as "dd-MM-yyyy", and formatDate, parseDate and
 * convertDateFormat convert between the two forms. Date pickers and text watchers check start/end
 * order and min/free order before they write anything, and showAlert reports a rejected date as a
 * Snackbar at the top of the screen. convertOfferListToJson turns the edited list into a JSON
 * array of OfferSummary objects.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.buyxgety

import android.app.DatePickerDialog
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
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
 * Context serves as the Android context for dialogs, drawables and colours, and also supplies the
 * window that hosts the Snackbar. UserTypeName, Configname and Deleteaccess together decide
 * whether the delete button is enabled.
 */
class ProductXGetAdapterNew(
    var productXdata: MutableList<BuyXFetchProdDetail>,
    var Context: BuyXGetY, var XproductGetRec: RecyclerView,
    private val UserTypeName: String,
    private val Configname:String,
    private val Updateaccess: String,
    private val Deleteaccess: String):
    RecyclerView.Adapter<ProductXGetAdapterNew.ViewHolder>()
{

    /**
     * Looks up every row view once from activity_buy_xget_y_recycler so that each bind can reuse
     * the references.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var serialNo :TextView = itemView.findViewById(R.id.serialNo)
        var xproductname: TextView = itemView.findViewById(R.id.xproductname)
        var minqty: EditText = itemView.findViewById(R.id.minqty)
        var freeqty: EditText = itemView.findViewById(R.id.freeqty)
        var fromdate: TextView = itemView.findViewById(R.id.fromdate)
        var todate: TextView = itemView.findViewById(R.id.todate)
        var delete_btn: LinearLayout = itemView.findViewById(R.id.delete_btn)
        var refresh_btn: LinearLayout = itemView.findViewById(R.id.refresh_btn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_buy_xget_y_recycler, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val productX = productXdata[position]
        // The serial number is 1-based, so position 0 shows "1".
        holder.serialNo.text = (position + 1).toString()
        holder.xproductname.text = productX.xProdName ?:""
        holder.fromdate.text = formatDate(productX.disFrom ?: "")
        holder.todate.text =  formatDate(productX.disTo ?: "")

        // The button's enabled state changes only for an Employee under this exact config name.
        // For every other user it is left as it was.
        if (UserTypeName == "Employee" && Configname == "Buy X and Get X or Y") {
            if (Deleteaccess == "Y") {
                holder.delete_btn.isEnabled = true
            } else {
                holder.delete_btn.isEnabled = false
            }

        }

        // By the time this callback runs, the picker has already put the chosen date into the
        // fromdate text. It is checked against the end date currently shown. If the end text does
        // not parse, there is no bound and the date is always accepted.
        holder.fromdate.setOnClickListener {
            showDatePickerDialog(holder.fromdate) { selectedDate ->
                val todate = parseDate(holder.todate.text.toString())

                if( todate != null){

                    val date = parseDate(selectedDate)

                    if (date != null && date.after(todate)) {
                        showAlert("Start date must be less than or equal to End date")
                        // The text has to be restored from disFrom because the picker already
                        // overwrote it with the rejected date.
                        holder.fromdate.text = formatDate(productX.disFrom ?: "")
                    } else {

                        productX.disFrom = convertDateFormat(selectedDate)
                    }
                } else  {
                    productX.disFrom = convertDateFormat(selectedDate)
                }

            }
        }

        // This mirrors the start-date check. Because before() is strict, an end date equal to the
        // start date is accepted.
        holder.todate.setOnClickListener {
            showDatePickerDialog(holder.todate) { selectedDate ->

                val fromDate = parseDate(holder.fromdate.text.toString())
                if( fromDate != null){

                     val date = parseDate(selectedDate)

                    if (date != null && date.before(fromDate)) {
                        showAlert("End date must be greater than or equal to start date")
                        holder.todate.text = formatDate(productX.disTo ?: "")
                    } else {
                        productX.disTo = convertDateFormat(selectedDate)
                    }

                } else {
                    productX.disTo = convertDateFormat(selectedDate)
                }

            }
        }

        (holder.minqty.tag as? TextWatcher)?.let { holder.minqty.removeTextChangedListener(it) }
        // The watcher kept in the tag was removed just above. So this setText cannot fire a
        // watcher left over from an earlier item bound to this recycled holder, and cannot write
        // into that item.
        holder.minqty.setText((productX.minQty ?: 0).toString())
        // Clicking the field swaps its background to grey_bordernew.
        holder.minqty.setOnClickListener {
            holder.minqty.setBackgroundResource(R.drawable.grey_bordernew)
        }

        // Empty or non-numeric text counts as 0. If min < free, only an error is shown and the
        // item keeps its old values. Otherwise both quantities are saved and the free field's
        // error is cleared, since the pair is now valid. Example: with free 2, typing min 5 saves
        // 5/2, while typing min 1 shows the error. The watcher is stored in the tag so the next
        // bind can remove it.
        holder.minqty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newMinQty = s.toString().toIntOrNull() ?: 0
                val freeQty = (holder.freeqty.text.toString().toIntOrNull() ?: 0)

                if (newMinQty < freeQty) {
                    holder.minqty.error = "Minimum quantity must be greater than or equal to free quantity"
                } else {
                    holder.minqty.error = null
                    holder.freeqty.error = null
                    productX?.minQty = newMinQty
                    productX?.freeQty = freeQty
                }
            }
        }.also { holder.minqty.tag = it })



        (holder.freeqty.tag as? TextWatcher)?.let { holder.freeqty.removeTextChangedListener(it) }
        holder.freeqty.setText((productX.freeQty ?: 0).toString())
        holder.freeqty.setOnClickListener {
            holder.freeqty.setBackgroundResource(R.drawable.grey_bordernew)
        }

        // This mirrors the min watcher from the free side. Example: with min 2, typing free 3
        // shows the error, while typing free 2 saves 2/2.
        holder.freeqty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newFreeQty = s.toString().toIntOrNull() ?: 0
                val minQty = (holder.minqty.text.toString().toIntOrNull() ?: 0 )

                if(newFreeQty > minQty){
                    holder.freeqty.error = "Free quantity must be less than or equal to minimum quantity"
                }else{
                    holder.freeqty.error = null
                    holder.minqty.error = null
                    productX?.freeQty = newFreeQty
                    productX?.minQty = minQty
                }
            }

        }.also { holder.freeqty.tag = it })


        // "A" shows delete and "D" shows refresh. Any other status leaves the button visibility
        // from whatever row this holder showed before.
        val Status = productX?.activeStatus
        if( Status == "A"){
            holder.delete_btn.visibility = View.VISIBLE
            holder.refresh_btn.visibility = View.GONE

            productX?.activeStatus = "A"
        } else if(Status == "D"){
            holder.delete_btn.visibility = View.GONE
            holder.refresh_btn.visibility = View.VISIBLE

            productX?.activeStatus = "D"
        }

        // Delete does not remove the row from productXdata. It only marks the item "D", so the
        // item still appears in the JSON, and refresh sets it back to "A".
        holder.delete_btn.setOnClickListener{
            holder.delete_btn.visibility = View.GONE
            holder.refresh_btn.visibility = View.VISIBLE

            productX?.activeStatus = "D"
        }

        holder.refresh_btn.setOnClickListener {
            holder.delete_btn.visibility = View.VISIBLE
            holder.refresh_btn.visibility = View.GONE

            productX?.activeStatus = "A"
        }

    }

    /**
     * Turns a picker value in dd-MM-yyyy form into the stored form. The input has no time, so the
     * result always ends in T00:00:00.
     */
    private fun convertDateFormat(inputDate: String): String {
        // Define the input format
        val inputFormat = SimpleDateFormat("dd-MM-yyyy")
        // Define the output format
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        // Parse the input date
        val date: Date? = inputFormat.parse(inputDate)
        // Format the date into the desired output format
        return date?.let { outputFormat.format(it) } ?: ""
    }

    /**
     * The host window must not be null because of the !!. The Snackbar is moved to the top centre
     * with a 50px top margin and 10px side margins, which relies on its layout params being
     * FrameLayout.LayoutParams. A red-tinted remove icon is drawn to the left of the message.
     */
    private fun showAlert(dataAlreadyExists: String) {

        val window: Window? = Context.window
        val rootView = window!!.decorView.findViewById<View>(android.R.id.content)

        val snackbar = Snackbar.make(rootView, dataAlreadyExists, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view

        val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = 50  // Add top margin
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL // Set gravity to top center
        val horizontalMargin = 10
        layoutParams.leftMargin = horizontalMargin
        layoutParams.rightMargin = horizontalMargin
        snackbarView.layoutParams = layoutParams

        snackbarView.background = ContextCompat.getDrawable(Context, R.drawable.snackbar_background_new)//Set the background drawable

        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        val color1 = ContextCompat.getColor(Context, R.color.lightgreen)
        textView.setTextColor(color1)   //Set the text color

        val iconDrawable = ContextCompat.getDrawable(Context, R.drawable.remove)
        DrawableCompat.setTint(iconDrawable!!, Color.RED) // Set icon color to red

        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        val iconTextPadding = Context.resources.getDimensionPixelSize(R.dimen._20dp)
        textView.compoundDrawablePadding = iconTextPadding

        snackbar.show()
    }

    /**
     * selectedMonth is 0-based, so month index 2, day 7 becomes "07-03-" followed by the year. Day
     * and month are zero-padded to match parseDate's "dd-MM-yyyy". The chosen text is written into
     * the view before dateSetter runs.
     */
    private fun showDatePickerDialog(editText: TextView, dateSetter: (String) -> Unit) {

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(Context, { _, selectedYear, selectedMonth, selectedDay ->
            val selectedDate = "${selectedDay.toString().padStart(2, '0')}-${(selectedMonth + 1).toString().padStart(2, '0')}-$selectedYear"
            editText.text = selectedDate
            dateSetter(selectedDate) // Use the dateSetter lambda to set the date
        }, year, month, day)

        // The picker opens on today, and minDate blocks every earlier day, including an earlier
        // date already stored on the row.
        val datePicker: DatePicker = datePickerDialog.datePicker
        val today = Calendar.getInstance()
        // Set minimum date to today to disable past dates
        datePicker.minDate = today.timeInMillis

        datePickerDialog.show()
    }

    /**
     * Text that does not parse, such as an empty field, gives null, which both date listeners
     * treat as "no bound".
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
     * Converts a stored value to display form and drops the time, so "…T10:30:00" shows only its
     * day. Any parse failure, including empty input, gives "".
     */
    fun formatDate(dateString: String): String {
        // Define the input format
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        // Define the output format
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {
            // Parse the input string into a Date object
            val date: Date? = inputFormat.parse(dateString)

            // Format the Date object into the output format
            if (date != null) outputFormat.format(date) else ""
        } catch (e: Exception) {
            ""
        }
    }


    override fun getItemCount(): Int {
        return productXdata.size // Return the number of items from the list
    }



    /**
     * Each item is mapped, including those marked "D". Null fields become "" or 0 so every JSON
     * object has all eight keys.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        val offerSummaries = productXdata.map {
            OfferSummary(
                XProdId = it.xProdId ?: "",
                YProdId = it.yProdId ?: "",
                MinQty = it.minQty ?:0,
                FreeQty = it.freeQty ?: 0,
                DisFrom = it.disFrom ?: "",
                DisTo = it.disTo ?: "",
                ActiveStatus = it.activeStatus ?: "",
                UniqueId = it.uniqueId ?: 0
            )
        }
        return gson.toJson(offerSummaries)
    }

    /**
     * Gson takes the JSON keys from these property names, so renaming a property changes the
     * serialized output.
     */
    class OfferSummary(
        val XProdId: String,
        val YProdId: String,
        val MinQty: Int ,
        val FreeQty: Int ,
        val DisFrom: String,
        val DisTo: String,
        val ActiveStatus: String,
        val UniqueId: Int
    )
    /**
     * Returns the index one past the last item, which equals the size. For example, 3 items give
     * 3, and an empty list gives 0.
     */
    fun getLastPosition(): Int {
        return if (productXdata.isNotEmpty()) productXdata.size  else 0
    }

    /**
     * Empties the list object that was passed in, so any other holder of that same list also sees
     * it empty.
     */
    fun clearData() {
        productXdata.clear()
        notifyDataSetChanged()
    }

}
