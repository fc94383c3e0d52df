/*
 * Lists purchase orders as rows showing a 1-based serial number, the last dash-separated part of
 * the order id, the supplier name and a shortened date. Tapping a row's product-details area opens
 * a dialog. The dialog's layout is chosen from the device type that ScreenUtils reports. Its inner
 * list shows that order's orderDetails through Purchaseorderpopupadapter. The list is fixed at
 * construction and must be non-null whenever rows are counted or bound.
 */
package com.example.retailapllication.masters.purchaseorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.PurchaseorderResponceget
import com.example.retailapllication.masters.Purchase.purchaseorder.Purchaseordermain
import com.example.retailapllication.masters.Purchase.purchaseorder.Purchaseorderpopupadapter
import com.example.retailapllication.utils.ScreenUtils

import java.text.SimpleDateFormat
import java.util.Locale

class PurchaseorderAdapter(
    private val context: Purchaseordermain,
    private val dataList: List<PurchaseorderResponceget>?
) :
    RecyclerView.Adapter<PurchaseorderAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.purchaseorder_item, parent, false)
        return MyViewHolder(itemView)

    }

    override fun getItemCount(): Int {


        // The non-null assertion throws if the adapter was built with a null list.
        return dataList!!.size
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = dataList?.get(position)


        // The serial number comes from the display position, so it always runs 1, 2, 3 in list
        // order.
        holder.slNo.text = (position + 1).toString()
        // For example, "PO-A-15" splits into three parts and shows "15", while an id with no dash
        // shows in full. A null id throws here.
        val input = currentItem!!.purOrderId!!.split("-")
        val result = input[input.size - 1]
        holder.Invoice_Number.text = result
        holder.Supplier_Name.text = currentItem.suppName
        val originalDateString = currentItem.purOrderDate
        val formattedDateString = formatDateString(originalDateString)
        holder.Date.text = formattedDateString
        holder.Product_Details.setOnClickListener {
            val dialogView: View
            val inflater = LayoutInflater.from(holder.itemView.context)


            // Only the exact string "Mobile" picks the compact layout, and any other value falls
            // back to the default layout.
            if (ScreenUtils.getDeviceType(context.applicationContext) == "Mobile") {
                dialogView = inflater.inflate(R.layout.purchaseorderpopup_mobile, null)
            } else {
                dialogView = inflater.inflate(R.layout.purchaseorderpopup, null)
            }

            val closepopup: LinearLayout = dialogView.findViewById(R.id.closepopup)
            val recyclerviewpopup: RecyclerView = dialogView.findViewById(R.id.recyclerviewpopup)

            val dialog = android.app.AlertDialog.Builder(holder.itemView.context)
                .setView(dialogView)
                .create()
            dialog.show()

            closepopup.setOnClickListener {
                dialog.dismiss()
            }
            // Taps outside the dialog are ignored, so the close button or the back key is needed
            // to leave it.
            dialog.setCanceledOnTouchOutside(false)


            // This shadows the adapter's own list, so the popup shows only the detail lines of the
            // tapped order.
            val dataList = currentItem.orderDetails
            val adapter = Purchaseorderpopupadapter(this, dataList)


            recyclerviewpopup.setHasFixedSize(true)
            recyclerviewpopup.layoutManager = LinearLayoutManager(context)
            recyclerviewpopup.adapter = adapter


        }


    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val slNo: TextView = itemView.findViewById(R.id.slNo)
        val Invoice_Number: TextView = itemView.findViewById(R.id.Invoice_Number)
        val Supplier_Name: TextView = itemView.findViewById(R.id.Supplier_Name)
        val Date: TextView = itemView.findViewById(R.id.Date)
        val Product_Details: LinearLayout = itemView.findViewById(R.id.Product_Details)

    }

    // Function to format the date string
    private fun formatDateString(originalDateString: String): String {
        // The input must match this pattern, milliseconds included. A string that does not match
        // makes parse throw ParseException during binding.
        val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        val targetFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        val date = originalFormat.parse(originalDateString)
        // Only day, month and year are kept, and the time of day is dropped.
        return targetFormat.format(date)
    }

}
