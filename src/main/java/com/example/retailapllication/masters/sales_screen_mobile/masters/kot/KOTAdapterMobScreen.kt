/*
 * Binds a list of KOT orders to cards that show a short order number, the linked table names, the
 * sale date, the mobile number and a status chip coloured by the order's one-letter status code.
 * Both user actions go through the one OnKOTItemClickListener. Tapping the product detail area
 * reports type "S" with an empty status, and picking a status from the chip's dropdown reports
 * type "O" with the chosen label. Only orders whose code is "o" or "p" get a dropdown; served,
 * cancelled and unrecognised codes show a fixed chip. The adapter never changes kotList itself.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.kot

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.KOTGetRes

/**
 * Status picks are only reported to the listener and do not touch kotList, so a chip's colour and
 * options change only when the row is bound again from updated data.
 */
class KOTAdapterMobScreen(
    private val context: Context,
    private val kotList: List<KOTGetRes>,
    private val listener: OnKOTItemClickListener
) : RecyclerView.Adapter<KOTAdapterMobScreen.KOTViewHolder>() {
    inner class KOTViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val orderId: TextView = itemView.findViewById(R.id.orderId)
            val tableName: TextView = itemView.findViewById(R.id.tableName)
            val date: TextView = itemView.findViewById(R.id.date)
            val mobileNumber: TextView = itemView.findViewById(R.id.mobileNumber)
        val viewProductDtl: LinearLayout = itemView.findViewById(R.id.viewProductDtl)
        val statusLL: LinearLayout = itemView.findViewById(R.id.statusLL)
        val status: TextView = itemView.findViewById(R.id.status)
        val statusIV: ImageView = itemView.findViewById(R.id.statusIV)
    }
    interface OnKOTItemClickListener {
        /**
         * type is "S" for a product detail tap, where newStatus is empty, and "O" for a status
         * pick, where newStatus is the dropdown label such as "Served" rather than a one-letter
         * code.
         */
        fun onStatusChanged(position: Int, newStatus: String,kotItem: KOTGetRes,type:String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KOTViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.kot_ordered_rec_card, parent, false)
        return KOTViewHolder(view)
    }
    override fun onBindViewHolder(holder: KOTViewHolder, position: Int) {
        val kotItem = kotList[position]
        // An ordered row is offered the full list, including "Ordered"; a prepared row gets
        // statustype2, which leaves "Ordered" out.
        val statustype        = arrayOf("Ordered", "Prepared", "Served", "Cancelled")
        val statustype2        = arrayOf( "Prepared", "Served", "Cancelled")
        // Extract order ID and take only the latest part after the last "-"
        val orderIdPart = kotItem.orderId?.split("-")?.lastOrNull() ?: "N/A"
        // For example "A-B-15" becomes "#15"; an ID with no dash is shown whole, and a null ID
        // shows "#N/A".
        holder.orderId.text = "#$orderIdPart"
        // Every linked table's name is shown once (the chairs of one table each link it),
        // comma-separated; an order at no table shows "N/A".
        holder.tableName.text = kotItem.salesTableLinkDetails?.mapNotNull { it.tableName }?.distinct()
            ?.joinToString(", ")?.takeIf { it.isNotEmpty() } ?: "N/A"
        holder.date.text = kotItem.salesDate ?: "N/A"
        holder.mobileNumber.text = kotItem.brMobile ?: "N/A"
        // Get order status
        val orderStatus: String = kotItem.orderStatus?.lowercase() ?: ""
        // Reports the position as it was when this row was bound; it is not looked up again at
        // click time.
        holder.viewProductDtl.setOnClickListener {
            val Type="S"
            listener.onStatusChanged(position,"",kotItem,Type)
        }
        when {
            // Codes are compared after lowercasing, so "P" and "p" both reach this branch; a null
            // status becomes "" and falls through to the Unknown branch.
            orderStatus == "o" || orderStatus == "p" -> {
                holder.statusLL.visibility = View.VISIBLE
                val statusColor = if (orderStatus == "o") "#52C41A" else "#FF9900" // Green for Ordered, Orange for others
                val statusText = if (orderStatus == "o") "Ordered" else "Prepared"
                holder.status.text = statusText
                holder.statusIV.visibility = View.VISIBLE // Show dropdown for selection
                holder.status.setTextColor(Color.WHITE)
                // Apply background color dynamically
                val colorInt: Int = Color.parseColor(statusColor)
                val tintList: ColorStateList = ColorStateList.valueOf(colorInt)
                ViewCompat.setBackgroundTintList(holder.statusLL, tintList)

                // Add click listener to open PopupWindow
                holder.statusLL.setOnClickListener {
                    val inflater = LayoutInflater.from(context)
                    val popupView = inflater.inflate(R.layout.dropdown_popup_layout, null)
                    // The width matches the chip so the list drops directly beneath it at the same
                    // width; the height wraps the three or four labels.
                    val popupWindow = PopupWindow(popupView, holder.statusLL.width, LinearLayout.LayoutParams.WRAP_CONTENT, true)
                    val listView: ListView = popupView.findViewById(R.id.popupListView)
                    val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, if (orderStatus == "o") statustype else statustype2)
                    listView.adapter = adapter
                    listView.setOnItemClickListener { _, _, index, _ ->
                        val selectedItem = adapter.getItem(index) ?: return@setOnItemClickListener
                        // The chip text changes at once, but its colour and the offered options
                        // stay as bound until the row is bound again.
                        holder.status.text = selectedItem
                        val Type="O"
                        listener.onStatusChanged(position,selectedItem,kotItem,Type)
                        popupWindow.dismiss()
                    }

                    popupWindow.elevation = 10f
                    popupWindow.showAsDropDown(holder.statusLL)
                }
            }

            orderStatus == "s" -> {
                holder.statusLL.visibility = View.VISIBLE
                holder.status.text = "Served"
                holder.status.setTextColor(Color.parseColor("#1890FF"))
                val colorInt: Int = Color.parseColor("#D0E8FF")
                val tintList: ColorStateList = ColorStateList.valueOf(colorInt)
                ViewCompat.setBackgroundTintList(holder.statusLL, tintList)
                // Each fixed branch clears the click listener and hides the arrow, because a
                // recycled holder may still carry the dropdown handler from an ordered or prepared
                // row.
                holder.statusLL.setOnClickListener(null)
                holder.statusIV.visibility = View.GONE
            }

            orderStatus == "c" -> {
                holder.statusLL.visibility = View.VISIBLE
                holder.status.text = "Cancelled"
                holder.status.setTextColor(Color.RED)
                val colorInt: Int = Color.parseColor("#FFE5E5")
                val tintList: ColorStateList = ColorStateList.valueOf(colorInt)
                ViewCompat.setBackgroundTintList(holder.statusLL, tintList)
                holder.statusLL.setOnClickListener(null)
                holder.statusIV.visibility = View.GONE
            }

            else -> {
                holder.statusLL.visibility = View.VISIBLE
                holder.status.text = "Unknown"
                holder.status.setTextColor(Color.GRAY)
                ViewCompat.setBackgroundTintList(holder.statusLL, ColorStateList.valueOf(Color.LTGRAY))
                holder.statusLL.setOnClickListener(null)
                holder.statusIV.visibility = View.GONE
            }
        }

    }
    override fun getItemCount(): Int {
        // Counts the list as passed in; an empty list shows no cards.
        return kotList.size
    }



}
