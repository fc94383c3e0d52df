/*
 * Lists a sale's extra charges in a RecyclerView and keeps each row's figures and one shared
 * overall-total TextView in step with quantity edits and deletions. Rows are built from the values
 * of the `data` map, copied into `dataList` in map iteration order. Each bind installs a quantity
 * TextWatcher that writes the parsed quantity back into the bound item, recomputes that row, then
 * calls updateOverallTotalAmount. Deleting rebuilds the map without the row's key and passes it to
 * updateData, which refreshes the list and the total.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.TemplateSummaryData

class IndividualExtrachargeAdapterMob(
	private val context: Context, private val overalltotalAmt: TextView,
	var data: Map<String, TemplateSummaryData>
) : RecyclerView.Adapter<IndividualExtrachargeAdapterMob.ViewHolder>() {

	// Convert Map to List when initializing
	private var dataList: List<TemplateSummaryData> = ArrayList(data.values)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = LayoutInflater.from(context).inflate(R.layout.extracharge_overall_rec, parent, false)
		return ViewHolder(view)
	}

	@SuppressLint("SetTextI18n")
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val currentItem = dataList[position]

		holder.productNameExtra.visibility = View.VISIBLE
		holder.layoutmain.visibility = View.VISIBLE
		holder.deleteproduct.visibility = View.VISIBLE
		holder.isselected.visibility = View.GONE
		val parts = currentItem.selectedextracharge.split("|")
		// The second "|"-separated field of selectedextracharge is the name shown in the row, so
		// the string needs at least two fields.
		val part2 = parts[1].trim()

		// Rows are numbered from one, so position 0 shows " 1 . " followed by the name.
		holder.productNameExtra.text = " ${position + 1} . ${part2}"
		holder.extrachargeName.text = currentItem.extraChargeType
		// The watcher of the item this holder showed before is removed first, so this setText
		// does not write this quantity into that item.
		holder.qtyWatcher?.let { holder.quantityedit.removeTextChangedListener(it) }
		// The new watcher is attached only after this, so loading the stored quantity does not
		// count as an edit.
		holder.quantityedit.setText(currentItem.qty.toString())
		holder.quantityedit.isFocusable = true
		holder.quantityedit.isClickable = true
		holder.quantityedit.setBackgroundResource(R.drawable.grey_bordernew)
		// Posting defers the cursor move until the view has handled the new text.
		holder.quantityedit.post {
			holder.quantityedit.setSelection(holder.quantityedit.text.length) // Set the cursor at the end
		}

		val price = currentItem.price.toDouble()
		val taxPercentage = currentItem.taxPercentage.toDouble()
		// Price is treated as tax-inclusive: price 118 at 18% gives 118*18/118 = 18 tax per unit,
		// and qty 2 gives total 236, tax 36 and 200 before tax.
		val taxa = price * taxPercentage
		val taxb = 100 + taxPercentage
		val taxAmt = taxa / taxb
		val totalamt = price * currentItem.qty.toDouble()
		val taxamtcalculate = currentItem.qty.toDouble() * taxAmt
		val priceWithoutTax = totalamt - taxamtcalculate

		// On bind this is the per-unit tax, while the watcher below shows tax times quantity.
		holder.taxAmount.text = String.format("%.2f", taxAmt)
		holder.totalAmt.text = String.format("%.2f", totalamt)
		holder.price.text = String.format("%.2f", priceWithoutTax)

		holder.quantityedit.setTag(R.id.quantityedit, holder.quantityedit.tag)

		// The watcher captures currentItem and holder, so it must be removed before the holder is
		// bound to another item, as is done above.
		holder.qtyWatcher = object : TextWatcher {
			override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable) {
				val quantityStr = s.toString().trim()
				// An empty or non-numeric entry counts as 1, so clearing the field stores qty 1
				// while the box stays empty.
				val quantity = if (quantityStr.isNotEmpty()) {
					try {
						quantityStr.toInt()
					} catch (e: NumberFormatException) {
						1 // Default quantity if parsing fails
					}
				} else {
					1 // Default quantity if the input is empty
				}

				// Update the quantity in the data list
				currentItem.qty = quantity

				val taxa = currentItem.price.toDouble() * currentItem.taxPercentage.toDouble()
				val taxb = 100 + currentItem.taxPercentage.toDouble()
				val taxAmt = taxa / taxb

				val totalamt = quantity * currentItem.price.toDouble()
				val taxamtcalculate = quantity * taxAmt
				val priceWithoutTax = totalamt - taxamtcalculate

				// Same arithmetic as at bind time, but using the freshly parsed quantity.
				holder.taxAmount.text = String.format("%.2f", taxamtcalculate)
				holder.totalAmt.text = String.format("%.2f", totalamt)
				holder.price.text = String.format("%.2f", priceWithoutTax)

				// Edits change the item in dataList itself, so the shared total sees the new
				// quantity at once.
				updateOverallTotalAmount()
			}
		}
		holder.quantityedit.addTextChangedListener(holder.qtyWatcher)

		holder.deleteproduct.setOnClickListener {
			val partdelete = currentItem.selectedextracharge.split("|")
			val part1 = partdelete[0].trim()
			val part2 = parts[7].trim()

			// Rebuilds the map key from the item's uniqueId and fields of selectedextracharge; if
			// no key matches, the tap does nothing.
			val filterdata = "${currentItem.uniqueId} - $part1 $part2"
			if (data.containsKey(filterdata)) {
				// Remove the data entry
				data -= filterdata
				// `-=` on this read-only Map gives a new map without the key, which updateData
				// then turns into a fresh list.
				updateData(data)

				Log.d("removedata", "Item removed from data: $filterdata")
			}
		}

		// Call updateOverallTotalAmount after binding content to the last item
		if (position == itemCount - 1) {
			updateOverallTotalAmount()
		}
	}

	override fun getItemCount(): Int {
		return dataList.size
	}

	/**
	 * Replaces both the map and the list, redraws every row and recomputes the shared total.
	 */
	fun updateData(updatedMap: Map<String, TemplateSummaryData>) {
		data = updatedMap
		dataList = ArrayList(updatedMap.values)
		notifyDataSetChanged()
		// Ensure that overallTotalAmount is updated after the data changes
		updateOverallTotalAmount()
	}

	/**
	 * Sums price times quantity over all items, using tax-inclusive prices: items of 118 x 2 and
	 * 50 x 1 show 286.00.
	 */
	fun updateOverallTotalAmount() {
		var totalAmount = 0.0
		for (item in dataList) {
			totalAmount += item.price.toDouble() * item.qty
		}
		overalltotalAmt.text = String.format("%.2f", totalAmount)
	}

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
		/**
		 * Kept so the next bind can detach the watcher of the previously shown item.
		 */
		var qtyWatcher: TextWatcher? = null
	}
}
