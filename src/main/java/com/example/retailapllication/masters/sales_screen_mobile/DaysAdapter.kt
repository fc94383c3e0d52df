/*
 * Lists offers, each with a numbered name, a formatted amount and a from–to date range, and lets
 * the user deactivate, reactivate or edit each offer. activeStatus "A" shows the edit and delete
 * buttons, and "D" shows only the refresh button. Delete and refresh change the offer's
 * activeStatus in place and report the new status through DeleteProductIteminterface. Edit hands
 * the offer to EditProductIteminterface.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.utils.CommonConstatnts

import java.text.SimpleDateFormat
import java.util.Locale

class DaysAdapter(var context:Context,private var productList:MutableList<OfferMainRes>,private val deleteproduct: DeleteProductIteminterface,private val editData: EditProductIteminterface):RecyclerView.Adapter<DaysAdapter.ViewHolder>() {
    val getAllGlobalValues: SharedPreferences = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL,
        Context.MODE_PRIVATE
    )
    /**
     * Read once when the adapter is created, and 0 when nothing is stored under USER_ID_GLOBAl.
     */
    val userId =  getAllGlobalValues.getInt(
        CommonConstatnts.USER_ID_GLOBAl, 0)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var offerName: TextView = itemView.findViewById<TextView>(R.id.offerName)
        var range: TextView = itemView.findViewById<TextView>(R.id.range)
        var offer: TextView = itemView.findViewById<TextView>(R.id.offer)
        var editLL: LinearLayout = itemView.findViewById<LinearLayout>(R.id.editLL)
        var deleteLL: LinearLayout = itemView.findViewById<LinearLayout>(R.id.deleteLL)
        var refereshbtn: LinearLayout = itemView.findViewById<LinearLayout>(R.id.refereshbtn)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.offer_data_sales, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offer=productList[position]
        holder.offerName.text="${position+1}. ${offer.offerName?:""}"
        val type =offer.offerType
        val value=offer.offerAmt?.toInt()?:0
        // The type chooses the format. F or f gives a rupee-prefixed amount, P or p gives a
        // percentage, and anything else gives the bare number, so type P with amount 10 shows "10
        // %".
        when(type) {
            "F","f"-> holder.offer.text="\u20b9 $value"
            "P","p"-> holder.offer.text="$value %"
            else-> holder.offer.text="$value"

        }

        // A null date becomes "", which formatDate also returns as "", so the range may read " -
        // ".
        val fromdate=formatDate(offer.offerFrom?:"")
        val todate=formatDate(offer.offerTo?:"")
        holder.range.text="$fromdate - $todate"
         val  status =offer.activeStatus
        Log.d("activestatus","onBindViewHolder: ${status}")
        // Statuses other than "A" and "D" leave the three buttons as a recycled holder last showed
        // them.
        if(status == "A"){
            holder.deleteLL.visibility=View.VISIBLE
            holder.editLL.visibility=View.VISIBLE
            holder.refereshbtn.visibility=View.GONE
            offer.activeStatus = "A"
        }
        else if(status == "D"){
            holder.deleteLL.visibility=View.GONE
            holder.editLL.visibility=View.GONE
            holder.refereshbtn.visibility=View.VISIBLE
            offer.activeStatus = "D"
        }
        // The row and the offer switch to "D" before the host is told, so the screen updates
        // without a rebind.
        holder.deleteLL.setOnClickListener {
            holder.deleteLL.visibility=View.GONE
            holder.editLL.visibility=View.GONE
            holder.refereshbtn.visibility=View.VISIBLE
            offer.activeStatus = "D"
            deleteproduct.deletedata(offer,"D")
        }

        // Undoes a delete, and reports "A" through the same deletedata callback.
        holder.refereshbtn.setOnClickListener {
            holder.deleteLL.visibility=View.VISIBLE
            holder.editLL.visibility=View.VISIBLE
            holder.refereshbtn.visibility=View.GONE
            offer.activeStatus = "A"
            deleteproduct.deletedata(offer,"A")
        }

        holder.editLL.setOnClickListener {
            editData.editProduct(offer)
        }


    }
    /**
     * Turns yyyy-MM-dd'T'HH:mm:ss text into dd-MM-yyyy. Trailing text after the seconds is ignored
     * by parse, while shorter or malformed input returns "".
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {
            val date = inputFormat.parse(dateString) ?: return ""
            outputFormat.format(date) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Refills the same list object passed to the constructor, so the caller's list changes too.
     * Passing that same list as newList would leave it empty, because clear() runs before addAll.
     */
    fun updateList(newList: List<OfferMainRes>) {
        this.productList.clear()
        this.productList.addAll(newList)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return productList.size
    }
    interface DeleteProductIteminterface{
        fun deletedata(productName: OfferMainRes,status: String)
    }
    interface EditProductIteminterface{
        fun editProduct(productName: OfferMainRes)
    }
}
