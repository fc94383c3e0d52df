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

// Adapter for product X records
class ProductXGetAdapter(
    var productXdata: MutableList<BuyXFetchProdDetail>,
    var Context: BuyXandGetXorY, var XproductGetRec: RecyclerView,  private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String,
) : RecyclerView.Adapter<ProductXGetAdapter.ViewHolder>() {

    // Method to provide the size of the data
    override fun getItemCount(): Int = productXdata.size

    // Inflating layout for each item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.buy_xand_get_xor_y_rec, parent, false)
        return ViewHolder(view)
    }

    // Binding the data to UI components
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = productXdata[position]
        // The serial number is 1-based: position 0 shows "1".
        holder.serialNo.text = (position + 1).toString()  // Set serial number
        holder.xproductname.text = item.xProdName ?: ""
        holder.fromdate.text = formatDate(item.disFrom ?: "")
        holder.todate.text = formatDate(item.disTo ?: "")

        // delete_btn is enabled or disabled only for this user type and configuration. For anyone
        // else its enabled state is left untouched.
        if (UserTypeName == "Employee") {
            if (Configname == "Buy X and Get X or Y") {

                if(Deleteaccess=="Y"){
                    holder.delete_btn.isEnabled = true
                } else {
                    holder.delete_btn.isEnabled = false
                }

            }
        }
        // Set From Date and validate
        holder.fromdate.setOnClickListener {
            showDatePickerDialog(holder.fromdate) { selectedDate ->
                val toDate = parseDate(holder.todate.text.toString()) // Parsing To Date
                // fromDate is non-null only when both dates parse and the picked date falls after
                // the To date. If the To field is empty or unparsable, any picked date is
                // accepted.
                val fromDate = toDate?.let {
                    // Validate From Date (should not be after To Date)
                    parseDate(selectedDate)?.takeIf { it.after(toDate) }
                }
                if (fromDate != null) {
                    showAlert("Start date must be less than or equal to End date")
                    // The picker has already written the rejected date into the field, so the
                    // display is reset from item.disFrom. The stored value is never changed on
                    // rejection.
                    holder.fromdate.text = formatDate(item?.disFrom ?: "") // Invalid From Date
                } else {
                    // The field shows dd-MM-yyyy, but the item keeps the yyyy-MM-dd'T'HH:mm:ss
                    // form that formatDate reads back and that goes into the JSON.
                    item.disFrom = convertDateFormat(selectedDate) // Valid From Date
                }
            }
        }

        // Set To Date and validate
        holder.todate.setOnClickListener {
            showDatePickerDialog(holder.todate) { selectedDate ->
                val fromDate = parseDate(holder.fromdate.text.toString()) // Parsing From Date
                // toDate is non-null only when the picked date falls strictly before the From
                // date. A date equal to From is allowed, and an empty From field allows anything.
                val toDate = fromDate?.let {
                    // Validate To Date (should not be before From Date)
                    parseDate(selectedDate)?.takeIf { it.before(fromDate) }
                }
                if (toDate != null) {
                    showAlert("End date must be greater than or equal to start date")
                    // Undo the picker's write to the field, because item.disTo still holds the
                    // last valid value.
                    holder.todate.text = formatDate(item?.disTo ?: "")// Invalid To Date
                } else {
                    item.disTo = convertDateFormat(selectedDate)// Valid To Date
                }
            }
        }

        // Set minimum quantity (minQty) and validate
        holder.minQtyWatcher?.let { holder.minqty.removeTextChangedListener(it) }
        holder.minqty.setText(item?.minQty?.toString() ?: "0")
        holder.minqty.setOnClickListener {
            holder.minqty.setBackgroundResource(R.drawable.grey_bordernew)
        }

        val minQtyWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text counts as 0.
                val newMinQty = s.toString().toIntOrNull() ?: 0
                val currentFreeQty = holder.freeqty.text.toString().toIntOrNull() ?: 0

                // The check compares against the free-quantity field's text, not the item. The
                // item is updated only when the rule holds, so while an error shows it keeps its
                // last valid minQty; the visible free quantity, now within it, is stored too.
                if (newMinQty < currentFreeQty) {
                    holder.minqty.error = "Minimum quantity must be greater than or equal to free quantity"
                } else {
                    holder.minqty.error = null
                    holder.freeqty.error = null
                    item?.minQty = newMinQty
                    item?.freeQty = currentFreeQty
                }
            }
        }
        holder.minqty.addTextChangedListener(minQtyWatcher)
        holder.minQtyWatcher = minQtyWatcher

        // Set free quantity (freeQty) and validate
        holder.freeQtyWatcher?.let { holder.freeqty.removeTextChangedListener(it) }
        holder.freeqty.setText(item?.freeQty?.toString() ?: "0")
        holder.freeqty.setOnClickListener {
            holder.freeqty.setBackgroundResource(R.drawable.grey_bordernew)
        }

        val freeQtyWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val freeQty = s.toString().toIntOrNull() ?: 0
                val minQty = holder.minqty.text.toString().toIntOrNull() ?: 0

                // This mirrors the minimum check. An equal value is allowed, and freeQty is
                // written to the item only when it does not exceed the on-screen minimum.
                if (freeQty > minQty) {
                    holder.freeqty.error = "Free quantity must be less than or equal to minimum quantity"
                } else {
                    holder.freeqty.error = null
                    holder.minqty.error = null
                    item?.freeQty = freeQty
                    item?.minQty = minQty
                }
            }
        }
        holder.freeqty.addTextChangedListener(freeQtyWatcher)
        holder.freeQtyWatcher = freeQtyWatcher

        // Handle active status (delete or refresh buttons)
        val activeStatus = item?.activeStatus
        // Statuses other than "A" or "D", including null, leave both buttons as the recycled view
        // last had them.
        if (activeStatus == "A") {
            holder.delete_btn.visibility = View.VISIBLE
            holder.refresh_btn.visibility = View.GONE
            item?.activeStatus = "A"
        } else if (activeStatus == "D") {
            holder.delete_btn.visibility = View.GONE
            holder.refresh_btn.visibility = View.VISIBLE
            item?.activeStatus = "D"
        }

        // Set the deactive status (Delete = "D")
        holder.delete_btn.setOnClickListener {
            // Removal only sets status "D" and keeps the row in the list, so it is still sent in
            // the JSON with that status.
            holder.delete_btn.visibility = View.GONE
            holder.refresh_btn.visibility = View.VISIBLE
            item?.activeStatus = "D"
        }
        // Set the active status (Active = "A")
        holder.refresh_btn.setOnClickListener {
            holder.delete_btn.visibility = View.VISIBLE
            holder.refresh_btn.visibility = View.GONE
            item?.activeStatus = "A"
        }
    }

    // Function to show error message in snackbar
   private fun showAlert(error: String) {
       // Get the window to access the view
       val window = Context.window
       val rootContent = window.decorView.findViewById<View>(android.R.id.content)

       // Create and show a custom Snackbar with the provided error message
       val snackbar = Snackbar.make(
           rootContent, error, Snackbar.LENGTH_SHORT
       )

       // Access the Snackbar's view and set custom layout parameters
       val snackbarView = snackbar.view
       // The cast requires the Snackbar's view to sit in FrameLayout parameters so gravity and
       // margins can be applied.
       val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
       layoutParams.topMargin = 50  // Set the top margin for the Snackbar
       // The Snackbar is moved from its default bottom position to the top centre, 50 px down with
       // 10 px side margins.
       layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL  // Position it at the top and centered
       layoutParams.leftMargin = 10  // Set left margin
       layoutParams.rightMargin = 10  // Set right margin
       snackbarView.layoutParams = layoutParams

       // Change the background of the Snackbar to make it visually appealing
       snackbarView.background = ContextCompat.getDrawable(Context, R.drawable.snackbar_background_new)

       // Get the text view of the Snackbar and customize its text
       val snackTextView = snackbarView.findViewById<TextView>(
           com.google.android.material.R.id.snackbar_text
       )
       snackTextView.setTextColor(ContextCompat.getColor(Context, R.color.lightgreen))
       val remove = ContextCompat.getDrawable(Context, R.drawable.remove)!!

       DrawableCompat.setTint(remove, Color.RED)
       snackTextView.setCompoundDrawablesWithIntrinsicBounds(remove, null, null, null)

       // Set padding between the icon and the text
       val drawablePadding = Context.resources.getDimensionPixelSize(R.dimen._20dp)
       snackTextView.compoundDrawablePadding = drawablePadding

       snackbar.show()
   }

    private fun showDatePickerDialog(editText: TextView, onDateSet: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            Context,
            { _, selectedYear, selectedMonth, selectedDay ->
                val selectedDate = "${selectedDay.toString().padStart(2, '0')}-${(selectedMonth + 1).toString().padStart(2, '0')}-$selectedYear"
                // The field text is set before the callback runs. The opposite field's check reads
                // the other TextView's text, so it always compares against what is on screen.
                editText.text = selectedDate
                onDateSet(selectedDate)
            },
            year, month, day
        )

        // Set min date to today
        val today = Calendar.getInstance()
        // Days before today cannot be picked. A stored date that is already in the past still
        // displays unchanged.
        datePickerDialog.datePicker.minDate = today.timeInMillis

        datePickerDialog.show()
    }

    // Helper function to parse date
    private fun parseDate(date: String): Date? {
        return try {
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            sdf.parse(date)
        } catch (e: ParseException) {
            null
        }
    }
    fun formatDate(dateString: String): String {
        // Only the yyyy-MM-dd'T'HH:mm:ss form is understood. An empty, null or differently shaped
        // value shows as an empty field rather than throwing.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {

            val date = inputFormat.parse(dateString)
            date?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }
    private fun convertDateFormat(inputDate: String): String {
        // The input date is in the format dd-MM-yyyy
        val inputFormat = SimpleDateFormat("dd-MM-yyyy")
        // The picked value carries no time of day, so the stored string always ends in T00:00:00.
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        // Parse the input string into a Date object
        val date = inputFormat.parse(inputDate)

        // Format the Date object into the desired string format
        return date?.let { outputFormat.format(it) } ?: ""
    }

    // ViewHolder class to hold the UI elements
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

    // Function to convert the entire productXdata list into a JSON string
    fun convertOfferListToJson(): String {
        val gson = Gson()

        // Prepare the list to hold all the offer data dynamically
        val offerList = productXdata.map {
            // Null fields become "" or 0, so every entry in the JSON carries all eight keys.
            OfferSummary(
                XProdId = it.xProdId ?: "",
                YProdId = it.yProdId ?: "",
                MinQty = it.minQty ?: 0,
                FreeQty = it.freeQty ?: 0,
                DisFrom = it.disFrom ?: "",
                DisTo = it.disTo ?: "",
                ActiveStatus = it.activeStatus ?: "",
                UniqueId = it.uniqueId ?: 0
            )
        }

        // Convert the list to a JSON string
        return gson.toJson(offerList)
    }


    // Function to get the last position of the list
    fun getLastPosition(): Int {
        // This returns the list size, which is the index the next appended item will take. An
        // empty list gives 0 either way.
        return if (productXdata.isNotEmpty()) productXdata.size else 0
    }

    // Function to clear the product data
    fun clearData() {
        productXdata.clear()
        // The whole list is redrawn because every row is removed at once.
        notifyDataSetChanged()
    }

    // Class to hold the summary of the offer for JSON conversion
    class OfferSummary(
        val XProdId: String,
        val YProdId: String,
        val MinQty: Int,
        val FreeQty: Int,
        val DisFrom: String,
        val DisTo: String,
        val ActiveStatus: String,
        val UniqueId: Int,
    )

}
