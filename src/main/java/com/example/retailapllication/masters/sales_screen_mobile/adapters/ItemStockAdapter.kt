/*
 * Shows a product's stock batches as rows in a dialog and hands the tapped batch to a
 * SelectedBatchNo listener. Each bind first restores the row's original typefaces and colours,
 * captured by ViewHolder when it is created, because recycled rows may still carry disabled
 * styling. The bind then fills in the batch reference, reformatted dates, the price and the
 * balance quantity. A row with no stock and a zero price is greyed out and disabled. Tapping an
 * enabled row passes the batch together with the product, the variant details and the singlePic
 * flag to the listener, then dismisses the dialog.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.new_api.ProdVariantDetail
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.bean.new_api.StockdetailNew
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * singlePic decides which price each row shows and is passed through unchanged to the listener.
 */
class ItemStockAdapter(
	private val context: Context,
	private val dataList: List<StockdetailNew>,
	private val dialog: AlertDialog,
	private val entireSelectedItem: ProductNewCardRes,
	private val itemlistener: SelectedBatchNo,
	private val varientdetails: List<ProdVariantDetail>,
	private val singlePic: String?,
) : RecyclerView.Adapter<ItemStockAdapter.ViewHolder>() {


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.product_itemstock_rec, parent, false)
		return ViewHolder(view)
	}

	@SuppressLint("SetTextI18n")
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val currentItem = dataList[position]

		// Recycled rows may carry the disabled styling of an earlier batch.
		holder.textViews.forEachIndexed { i, tv ->
			tv.typeface = holder.defaultTypefaces[i]
			tv.setTextColor(holder.defaultTextColors[i])
		}

		holder.batchcount.text = currentItem.batchRef ?: ""
		changeFormatedDate(holder.stockdate, currentItem.inwardDate)
		changeFormatedDate(holder.expdate, currentItem.expDate)
		// At most two decimals, and trailing zeros are dropped: 12.0 shows "12" and 12.34 shows
		// "12.34".
		val decimalFormat = DecimalFormat("0.##")
		// Only "Y" in any case selects the one-piece price; null or any other value shows
		// sellPrice. A null price shows an empty cell.
		if (singlePic.equals("Y", ignoreCase = true)) {
			holder.amtPrice.text =
				(currentItem.onePcsPrice?.toDouble()?.let { decimalFormat.format(it) }) ?: ""
		} else {
			holder.amtPrice.text =
				(currentItem.sellPrice?.toDouble()?.let { decimalFormat.format(it) }) ?: ""
		}

		// Uses the same "0.##" format, so a balance of 5.0 shows "5".
		holder.stockQuantity.text =
			(currentItem.balanceQty.toDouble().let { decimalFormat.format(it) }) ?: ""

		// A row stays selectable when there is stock or a non-zero price
		val isEnabled =
			currentItem.balanceQty > 0.0 || currentItem.sellPrice != 0.0 || currentItem.sellPrice > 0.0

		if (isEnabled) {
			holder.parentView.isEnabled = true
			holder.parentView.alpha = holder.defaultAlpha
			holder.parentView.background = holder.defaultBackground
		} else {
			val ids = listOf(
				holder.batchcount,
				holder.stockQuantity,
				holder.stockdate,
				holder.expdate,
				holder.amtPrice
			)
			ids.forEach {
				it.setTypeface(null, Typeface.BOLD)
				it.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
			}
			holder.parentView.apply {
				this.isEnabled = false
				// Disabled rows are faded to 10% opacity; the enabled branch restores the alpha
				// and background captured in the ViewHolder.
				alpha = 0.1f
				setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.disabled))
			}
		}

		// A disabled view does not deliver clicks, so in practice only enabled rows reach the
		// listener.
		holder.parentView.setOnClickListener {
			itemlistener.selectedbatchNumber(
				currentItem,
				entireSelectedItem,
				varientdetails,
				singlePic
			)
			dialog.dismiss()
		}
	}

	/**
	 * Reshows a "yyyy-MM-dd" date as "dd-MM-yyyy". Null, empty or the literal text "null" shows a
	 * bold " - ", and the reset at the start of the next bind clears that bold.
	 */
	private fun changeFormatedDate(textView: TextView, dateStr: String?) {
		if (dateStr.isNullOrEmpty() || dateStr == "null") {
			textView.apply {
				text = " - "
				setTypeface(null, Typeface.BOLD)
			}
		} else {
			try {
				val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
				val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
				val date = inputFormat.parse(dateStr!!)
				textView.text = date?.let { outputFormat.format(it) }
			} catch (e: ParseException) {
				throw RuntimeException(e)
			}
		}
	}

	override fun getItemCount(): Int = dataList.size

	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val batchcount: TextView = itemView.findViewById(R.id.batchcount)
		val stockQuantity: TextView = itemView.findViewById(R.id.stockQuantity)
		val stockdate: TextView = itemView.findViewById(R.id.stockdate)
		val expdate: TextView = itemView.findViewById(R.id.expdate)
		val amtPrice: TextView = itemView.findViewById(R.id.amtPrice)

		val parentView: LinearLayout = itemView.findViewById(R.id.parentView)

		/**
		 * Snapshot of the layout's own styling, taken once per holder before any bind changes it.
		 */
		val textViews = listOf(batchcount, stockQuantity, stockdate, expdate, amtPrice)
		val defaultTypefaces = textViews.map { it.typeface }
		val defaultTextColors = textViews.map { it.textColors }
		val defaultBackground = parentView.background
		val defaultAlpha = parentView.alpha
	}


	/**
	 * Receives the chosen batch along with the product, its variant details and the singlePic flag
	 * that were given to this adapter.
	 */
	interface SelectedBatchNo {

		fun selectedbatchNumber(
			product: StockdetailNew,
			entireSelectedItem: ProductNewCardRes,
			varientdetails: List<ProdVariantDetail>,
			singlePic: String?
		)

	}
}
