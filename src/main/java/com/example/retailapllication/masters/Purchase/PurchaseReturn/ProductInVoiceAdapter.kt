/*
 * Shows the lines of a purchase return in a RecyclerView and turns the same lines into the JSON
 * payload for the return. Each row shows received, issued and return quantities and has an action
 * icon. Clicking that icon hands the row's ProdDetail to onDeleteClickListener, and removeItem can
 * then drop that item from the list. convertprodlistToJson reads the list as it stands, so its
 * output reflects whichever lines remain and their current returnQty.
 */
package com.example.retailapllication.masters.Purchase.PurchaseReturn

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.ProdDetail
import com.google.gson.Gson

/**
 * removeItem mutates productXYdata in place, so any other holder of the same list sees the
 * removals.
 */
class ProductInVoiceAdapter(
    var productXYdata: MutableList<ProdDetail>,
    var Context: PurchaseReturnAdd,
    private var UserTypeName: String,
    private var Configname: String,
    private var Updateaccess: String,
    private var Deleteaccess: String,
    private val onDeleteClickListener: (ProdDetail) -> Unit
) : RecyclerView.Adapter<ProductInVoiceAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var prodname: TextView = itemView.findViewById(R.id.prodname)
        var qty: TextView = itemView.findViewById(R.id.qty)
        var issusedqty: TextView = itemView.findViewById(R.id.issusedqty)
        var returnqty: TextView = itemView.findViewById(R.id.returnqty)
        var Action: ImageView = itemView.findViewById(R.id.Action)
    }

    /**
     * Gson takes the JSON keys from these property names, so renaming a property changes the key
     * in the payload.
     */
    class OfferSummary(
        val ProductName: String,
        val ProdId: String,
        val ReturnQty: String,
        val InwardDtlId: String,
        val InwardId: String,
        val PurchasedQty: Int,
        val IssuedQty: Int,
        val RatePerUnit: Int,
        val TaxAmount: Int,
        val NetAmount:Int,
        val TaxId: String
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.purchasereturnadd_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val productX = productXYdata[position]

        holder.prodname.setText(productX.prodName ?: "")
        // receivedQty and issuedQty must be non-null or binding throws; both are truncated, so
        // 24.0 shows as 24.
        holder.qty.setText(productX.receivedQty!!.toInt().toString())
        // returnQty is text: "4" shows as 4, while "4.5", blank or null all show 0.
        holder.returnqty.setText(productX.returnQty?.toIntOrNull()?.toString() ?: "0")
        holder.issusedqty.setText(productX.issuedQty!!.toInt().toString())

        // Access is gated only for an Employee under the "Purchase Return" config. For any other
        // user type or config, the icon keeps the enabled state from its layout.
        if (UserTypeName == "Employee" && Configname == "Purchase Return") {
            if (Deleteaccess == "Y") {
                holder.Action.isEnabled = true
            } else {
                holder.Action.isEnabled = false
            }
        }

        // The click passes the bound item itself rather than its position, so a later removal
        // finds it by object.
        holder.Action.setOnClickListener {
            onDeleteClickListener(productX)
            Log.d("newoffernamelist", "onBindViewHolder: ")
        }

    }

    override fun getItemCount(): Int {
        return productXYdata.size
    }

    fun convertprodlistToJson(): String {
        val gson = Gson()
        val offerlist = ArrayList<OfferSummary>()

        // Map each product into an OfferSummary, using defaults for missing values
        for (item in productXYdata) {
            // A line goes back at its purchase rate; its tax and amount are the received line's
            // share for the quantity returned (4 of 24 received carry 4/24 of them).
            val returned = item.returnQty?.toDoubleOrNull() ?: 0.0
            // A null or non-positive receivedQty falls back to 1 to avoid dividing by zero. With
            // that fallback, a line with taxAmt 10 and returnQty "3" sends a TaxAmount of 30.
            val received = item.receivedQty?.takeIf { it > 0 } ?: 1.0
            // Amounts are truncated by toInt(), so a rate of 12.9 is sent as 12, and a null
            // numeric field becomes 0.
            val offerSummary = OfferSummary(
                ProductName = item.prodName ?: "",
                ProdId = item.prodId ?: "",
                ReturnQty = item.returnQty ?: "",
                InwardDtlId = item.inwardDtlId ?: "",
                InwardId = item.inwardId ?: "",
                PurchasedQty = item.receivedQty?.toInt() ?: 0,
                IssuedQty = item.issuedQty?.toInt() ?: 0,
                RatePerUnit = item.inwardPrice?.toInt() ?: 0,
                TaxAmount = ((item.taxAmt ?: 0.0) * returned / received).toInt(),
                NetAmount = ((item.amount ?: 0.0) * returned / received).toInt(),
                TaxId = item.taxId ?: ""
            )
            offerlist.add(offerSummary)
        }
        // Call the toJson() method to convert the list to JSON
        return gson.toJson(offerlist)
    }

    /**
     * Removes the first element equal to invoice and then redraws every row. If nothing matches,
     * the list is left unchanged but the rows are still redrawn.
     */
    fun removeItem(invoice: ProdDetail) {
        productXYdata.remove(invoice)
        notifyDataSetChanged()
    }


}
