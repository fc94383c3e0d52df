/*
 * Lists the product lines of an order, one row each, with a serial number, the waiter name from
 * the sales table link at the same index, the product name, quantity, rate, the booking type and a
 * status chip. When there are no products, a single placeholder row is shown instead. For lines
 * whose code is "o" or "p", tapping the chip opens a dropdown of status labels. A choice is mapped
 * back to a one-letter code and reported through OnOrderStatusChangeListener, together with the
 * product's sales, product and inward detail IDs, the row position and the dialog given at
 * construction.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.kot

import android.app.AlertDialog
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
import com.example.retailapllication.bean.KOTGetProductDetail
import com.example.retailapllication.bean.KOTGetSalesTableLinkDetails

/**
 * salesTable and prodTable are read by the same index, so row n pairs the nth product with the nth
 * table link. The type text is shown unchanged in every row, and dialog is only passed on to the
 * listener.
 */
class KOTPopupAdapterMobScreen(
    private val salesTable: List<KOTGetSalesTableLinkDetails>,
    private val prodTable: List<KOTGetProductDetail>,
    private val type: String,
    private val context: Context,
    private val positiontype: Int,
    private val listener: OnOrderStatusChangeListener,
    private val dialog: AlertDialog
) : RecyclerView.Adapter<KOTPopupAdapterMobScreen.MyViewHolder>() {

    interface OnOrderStatusChangeListener {
        /**
         * newStatus is a single capital letter (O, P, S or C) mapped from the dropdown label, and
         * the IDs come from the product at adapterPosition.
         */
        fun onOrderStatusChanged(
            salesId: String,
            prodId: String,
            inwardDtlId: String,
            newStatus: String,
            adapterPosition:Int,
            dialog:AlertDialog
        )
    }
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val slno: TextView = itemView.findViewById(R.id.slno)
        val bookingType: TextView = itemView.findViewById(R.id.bookingType)
        val tableNameText: TextView = itemView.findViewById(R.id.tableName)
        val itemName: TextView = itemView.findViewById(R.id.itemNamerec)
        val itemQuantity: TextView = itemView.findViewById(R.id.itemQuantity)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val withdata: LinearLayout = itemView.findViewById(R.id.withdata)
        val withoutdata: LinearLayout = itemView.findViewById(R.id.withoutdata)
        val statusLL: LinearLayout = itemView.findViewById(R.id.statusLL)
        val status: TextView = itemView.findViewById(R.id.status)
        val statusIV: ImageView = itemView.findViewById(R.id.statusIV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.activity_kot_popup_rec_mob, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Returns 1 for an empty product list, so that one row is bound and shows the withoutdata
        // layout instead of an empty list.
        return if (prodTable.isNotEmpty()) prodTable.size else 1
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (prodTable.isNotEmpty()) {
            // Both layouts are set on every bind because a recycled holder could otherwise keep
            // the other layout's visibility.
            holder.withdata.visibility = View.VISIBLE
            holder.withoutdata.visibility = View.GONE

            // Serial numbers start at 1, so position 0 shows "1".
            holder.slno.text = (position + 1).toString()
            // getOrNull makes a product beyond the end of salesTable show "-" rather than throw;
            // the field shows the link's waiterName.
            holder.tableNameText.text = salesTable.getOrNull(position)?.waiterName ?: "-"
            holder.itemName.text = prodTable.getOrNull(position)?.prodName ?: "-"
            holder.itemQuantity.text = prodTable.getOrNull(position)?.salesQty?.toString() ?: "-"
            holder.amount.text = prodTable.getOrNull(position)?.rate?.toString() ?: "-"
            holder.bookingType.text = type

            // Get order status
            val statustype        = arrayOf("Ordered", "Prepared", "Served", "Cancelled")
            // statustype2 leaves out "Ordered", so a prepared line is offered only later states.
            val statustype2        = arrayOf("Prepared", "Served", "Cancelled")
            // Lowercased so that stored codes "O" and "o" match alike; a null status becomes ""
            // and reaches the Unknown branch.
            val orderStatus: String = prodTable.getOrNull(position)!!.orderStatus?.lowercase() ?: ""
            when {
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
                        val popupWindow = PopupWindow(popupView, holder.statusLL.width, LinearLayout.LayoutParams.WRAP_CONTENT, true)
                        val listView: ListView = popupView.findViewById(R.id.popupListView)
                        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, if (orderStatus == "o") statustype else statustype2)
                        listView.adapter = adapter
                        listView.setOnItemClickListener { _, _, position1, _ ->
                            val selectedItem = adapter.getItem(position1) ?: return@setOnItemClickListener
                            // The text updates immediately; the colour and options follow only on
                            // the next bind.
                            holder.status.text = selectedItem
                            var bookstatus:String?=null
                            // Maps the label back to its stored code. For example, choosing
                            // "Served" sends "S", which lowercases to "s" on the next bind and
                            // shows the Served chip. The arrays hold only these four labels, so
                            // null arises only for a label added without a case here; then no
                            // callback is made, but the popup still closes.
                            when(selectedItem){
                                "Ordered"->{ bookstatus="O" }
                                "Prepared"->{ bookstatus="P" }
                                "Served"->{ bookstatus="S" }
                                "Cancelled"->{ bookstatus="C" }
                                else->{
                                    bookstatus=null
                                }
                            }
                            if(bookstatus!=null) {
                                // Uses the position captured at bind time both for reading the
                                // three IDs and as adapterPosition.
                                listener.onOrderStatusChanged(
                                    prodTable[position].salesId,
                                    prodTable[position].prodId,
                                    prodTable[position].inwardDtlId,
                                    bookstatus,
                                    position,
                                    dialog
                                )
                            }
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
                    // Clearing the listener and hiding the arrow stop a recycled holder from
                    // keeping the dropdown handler of an ordered or prepared row.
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
        } else {
            // Reached only for the single row that getItemCount reports when the product list is
            // empty.
            holder.withoutdata.visibility = View.VISIBLE
            holder.withdata.visibility = View.GONE
        }
    }



}
