package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.TemplateSummaryData

/**
 * Shows extra charges from data, with overallonly marking the ones already chosen. When
 * extraradiocheck is "O", quantities are editable and checked rows feed overallText. In any other
 * mode, selection is passed to checkedData instead.
 */
class OverallExtrachargeAdapterMob(
    private val context: Context,
    data: Map<String, TemplateSummaryData>,
    private val extraradiocheck: String,
    private val overallText: TextView,
    private val checkedData: CheckedDataInterface,
    private val overallonly: Map<String, TemplateSummaryData>
) : RecyclerView.Adapter<OverallExtrachargeAdapterMob.ViewHolder>() {

    /**
     * Copies the entries into a list so positions can be looked up by index. The row order follows
     * the map's iteration order.
     */
    private val dataList = data.entries.toList()
    /** Positions whose overallonly choice has been applied; a later bind keeps the user's edits. */
    private val preselectApplied = mutableSetOf<Int>()
    /** Rows selected in the non-overall mode, whose state a rebind restores. */
    private val selectedPositions = mutableSetOf<Int>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val extrachargeName: TextView = itemView.findViewById(R.id.extrachargeName)
        val quantityedit: EditText = itemView.findViewById(R.id.quantityedit)
        val price: TextView = itemView.findViewById(R.id.price)
        val taxAmount: TextView = itemView.findViewById(R.id.taxAmount)
        val totalAmt: TextView = itemView.findViewById(R.id.totalAmt)
        val productNameExtra: TextView = itemView.findViewById(R.id.productNameExtra)
        val deleteproduct: LinearLayout = itemView.findViewById(R.id.deleteproduct)
        val isselected: TextView = itemView.findViewById(R.id.isselected)
        val layoutmain: LinearLayout = itemView.findViewById(R.id.layoutmain)
        var qtyWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.extracharge_overall_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (_, currentItem) = dataList[position]

        holder.productNameExtra.visibility = View.GONE
        holder.deleteproduct.visibility = View.GONE
        holder.isselected.visibility = View.VISIBLE

        // Check if the current item exists in overallonly map
        val matchingItem = overallonly.values.find { it.uniqueId == currentItem.uniqueId }
        // Items are matched on uniqueId. The item in data itself is changed, so the checked flag
        // and qty from overallonly also show up in getCheckedItemsMap and
        // updateOverallTotalAmount. This is done on the row's first bind only.
        matchingItem?.takeIf { preselectApplied.add(position) }?.let {
            currentItem.isChecked = true // Set isChecked to true if found
            currentItem.qty = it.qty // Set qty from overallonly
        }

        // Only items whose status is "A" (in any case) are shown. Hidden rows keep their position,
        // so the numbers shown can skip values.
        if (currentItem.activeStatus.equals("A", ignoreCase = true)) {
            holder.layoutmain.visibility = View.VISIBLE
            holder.extrachargeName.text = " ${position + 1} . ${currentItem.extraChargeType}"
            // The watcher of the item this holder showed before is removed first, so this setText
            // does not write this quantity into that item.
            holder.qtyWatcher?.let { holder.quantityedit.removeTextChangedListener(it) }
            holder.quantityedit.setText(currentItem.qty.toString()) // Prefill the quantity

            // Tax calculation
            val baseAmount = currentItem.price.toInt()
            // A null taxPercentage throws here. For the tax both the price and the percentage are
            // cut to whole numbers first, so 99.9 becomes 99; the total takes the full price, as the
            // edits and the overall total do.
            val taxPercentage = currentItem.taxPercentage!!.toInt() // Tax percentage as integer

            // Calculate actual tax amount from inclusive amount
            val taxAmount = (baseAmount * taxPercentage) / (100.0 + taxPercentage)

            // Calculate total amount (tax is inclusive in the price)
            val totalAmount = currentItem.qty.toDouble() * currentItem.price.toDouble()

            // Calculate price without tax
            val priceWithoutTax = totalAmount - (currentItem.qty * taxAmount)

            // Set calculated values with proper formatting
            holder.taxAmount.text = String.format("%.2f", taxAmount)
            holder.totalAmt.text = String.format("%.2f", totalAmount)
            holder.price.text = String.format("%.2f", priceWithoutTax)

            if (extraradiocheck.equals("O", ignoreCase = true)) {
                holder.quantityedit.isFocusable = true
                holder.quantityedit.isClickable = true
                holder.quantityedit.setBackgroundResource(R.drawable.grey_bordernew)
                // Posted so the caret is moved to the end only after setText has filled the field.
                holder.quantityedit.post { holder.quantityedit.setSelection(holder.quantityedit.text.length) }

                if (currentItem.isChecked) {
                    holder.isselected.text = "Selected"
                    holder.isselected.text = "Select"
                    holder.isselected.backgroundTintList = ContextCompat.getColorStateList(context, R.color.newsalesgreenbg)
                } else {
                    holder.isselected.text = "Select"
                    holder.isselected.backgroundTintList = ContextCompat.getColorStateList(context, R.color.red)
                }

                updateOverallTotalAmount()
                holder.isselected.setOnClickListener {
                    currentItem.isChecked = !currentItem.isChecked
                    if (currentItem.isChecked) {
                        holder.isselected.text = "Select"
                        holder.isselected.backgroundTintList = ContextCompat.getColorStateList(context, R.color.newsalesgreenbg)
                    } else {
                        holder.isselected.text = "Select"
                        holder.isselected.backgroundTintList = ContextCompat.getColorStateList(context, R.color.red)
                    }
                    updateOverallTotalAmount()
                }

                holder.qtyWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // Handle empty or whitespace-only input
                        val inputText = s.toString().trim()
                        // Empty input shows zeros in the row but leaves currentItem.qty as it was.
                        // The overall total therefore still uses the previous quantity.
                        if (inputText.isEmpty()) {
                            // Reset all values to zero
                            val zeroValue = 0.0

                            // Log for debugging
                            Log.d("newpricsetext", "afterTextChanged (empty): $zeroValue : $zeroValue : 0")

                            holder.taxAmount.text = String.format("%.2f", zeroValue)
                            holder.totalAmt.text = String.format("%.2f", zeroValue)
                            holder.price.text = String.format("%.2f", zeroValue)

                            // Update overall total
                            updateOverallTotalAmount()
                            return
                        }

                        // Text that is not a whole number, or is too large for an Int, lands in
                        // the catch. In that case qty and the row values are left unchanged.
                        try {
                            // Parse the quantity
                            val quantity = inputText.toInt()

                            // Calculate tax per unit
                            val baseAmount = currentItem.price.toInt()
                            val taxPercentage = currentItem.taxPercentage!!.toInt()

                            // Calculate precise tax per item
                            val taxPerItem = (baseAmount * taxPercentage) / (100.0 + taxPercentage)

                            // Calculate totals (multiply by integer quantity)
                            val totalAmount = quantity * currentItem.price.toDouble()
                            val taxAmount = quantity * taxPerItem
                            val priceWithoutTax = totalAmount - taxAmount

                            // Update the current item quantity
                            currentItem.qty = quantity

                            // Log for debugging
                            Log.d("newpricsetext", "afterTextChanged: $taxAmount : $priceWithoutTax : $quantity")

                            // Update UI with formatted values
                            holder.taxAmount.text = String.format("%.2f", taxAmount)
                            holder.totalAmt.text = String.format("%.2f", totalAmount)
                            holder.price.text = String.format("%.2f", priceWithoutTax)

                        } catch (e: NumberFormatException) {
                            Log.d("sdfrree", "afterTextChanged: Invalid Number$e$context")
                        }

                        // Update overall total
                        updateOverallTotalAmount()
                    }
                }
                holder.quantityedit.addTextChangedListener(holder.qtyWatcher)

            } else {
                holder.quantityedit.isFocusable = false
                holder.quantityedit.isClickable = false
                holder.quantityedit.clearFocus()
                // The tag stores this row's shown state. It is restored on every bind from the
                // rows selected so far, whatever isChecked holds.
                holder.isselected.tag = position in selectedPositions // Initialize the tag
                // Start in the tint of that state
                holder.isselected.backgroundTintList = ContextCompat.getColorStateList(context,
                    if (position in selectedPositions) R.color.newsalesgreenbg else R.color.red)

                holder.isselected.setOnClickListener {
                    // Get the current visual state
                    val isChecked = holder.isselected.tag as Boolean

                    if (isChecked) {
                        holder.isselected.text = "Select"
                        holder.isselected.backgroundTintList = ContextCompat.getColorStateList(context, R.color.red)
                        // This mode does not touch isChecked. The selection is reported only
                        // through checkedData.
                        checkedData.selectedCheckbox(false, currentItem)
                        holder.isselected.tag = false // Update the tag to "unchecked"
                        selectedPositions.remove(position)
                    } else {
                        holder.isselected.text = "Select"
                        holder.isselected.backgroundTintList = ContextCompat.getColorStateList(context, R.color.newsalesgreenbg)
                        checkedData.selectedCheckbox(true, currentItem)
                        holder.isselected.tag = true // Update the tag to "checked"
                        selectedPositions.add(position)
                    }
                }

            }
        } else {
            holder.layoutmain.visibility = View.GONE
        }

        // Call updateOverallTotalAmount when the last item is bound
        if (position == itemCount - 1) {
            updateOverallTotalAmount()
        }
    }

    override fun getItemCount(): Int = dataList.size

    interface CheckedDataInterface {
        fun selectedCheckbox(isChecked: Boolean, currentItem: TemplateSummaryData)
    }

    /**
     * Returns the checked entries in dataList order, including items hidden because they are
     * inactive.
     */
    fun getCheckedItemsMap(): List<Map.Entry<String, TemplateSummaryData>> {
        return dataList.filter { it.value.isChecked }
    }

    /**
     * Uses qty times the tax-inclusive price, so qty 2 at 118 gives 236.00. Hidden items still
     * count if they are checked. String.format uses the default locale, so the decimal separator
     * can differ.
     */
    fun updateOverallTotalAmount() {
        val totalAmount = dataList.filter { it.value.isChecked }
            .sumOf { (_, item) -> item.qty.toDouble() * item.price }
        overallText.text = String.format("%.2f", totalAmount)
    }
}
