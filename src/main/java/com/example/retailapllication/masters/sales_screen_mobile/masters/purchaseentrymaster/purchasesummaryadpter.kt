/*
 * Lists purchase-summary rows in a RecyclerView, with one row per entry of a keyed product map in
 * key order. Each bind fills that row's name, quantity, tax and total. It then sums quantity and
 * amount over the whole map and passes both to the callback, so the caller gets fresh totals
 * whenever any row is bound.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.purchaseentrymaster

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.PurchaseprodnameResponce

/**
 * The map supplies both the rows and the totals; totalqtychanched receives (quantity, amount) and
 * is called once per bind, not once per change.
 */
class purchasesummaryadpter(
    private var context: Context,
    private var productDetailList : List<PurchaseprodnameResponce>,
    private var templateProductInVoice: Map<String, PurchaseprodnameResponce>,
    private var totalqtychanched : (Int,Int) -> Unit,
    ) : RecyclerView.Adapter<purchasesummaryadpter.ViewHolder>()
{

    /**
     * The map's keys, read on each access; position indexes this list, so later changes to the
     * map are reflected here.
     */
    private val productKeys: List<String> get() = templateProductInVoice.keys.toList()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: TextView = itemView.findViewById(R.id.productname)
        val qty: TextView = itemView.findViewById(R.id.qty)
        val tax:TextView = itemView.findViewById(R.id.tax)
        val total:TextView = itemView.findViewById(R.id.total)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.sales_screen_purchasesummary_card, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val productKey = productKeys[position]
        val productDetail = templateProductInVoice[productKey]
        var totalQty = 0
        var totalamt = 0

        productDetail?.let { responce ->
            holder.productName.text = responce.prodName
            holder.qty.text = responce.quantity.toString()
            // A blank or non-numeric tax becomes 0.0 and shows as "0": for example, "12.5" is
            // shown as given, while "" and "abc" both show "0".
            val taxAmt = responce.taxamt.ifEmpty { "0" }.toDoubleOrNull() ?: 0.0
            holder.tax.text = if (taxAmt > 0.0) responce.taxamt else "0"
            holder.total.text = responce.totalamount.toString()
        }

        // Recalculate total quantity dynamically
        for(responce in templateProductInVoice.values){
            // Quantities are strings, so anything that is not a whole number, such as "2.5" or
            // null, adds 0; for example, "3" and "2" give 5.
            val intval = responce.quantity?.toIntOrNull() ?: 0
            totalQty += intval
        }

        // Calculate total amount dynamically
        for (responce in templateProductInVoice.values) {
            // With row totals 100 and 50 and the quantities above, the callback receives (5, 150).
            totalamt += responce.totalamount
        }

        // Report the totals to the caller
        totalqtychanched.invoke(totalQty,totalamt)
    }

    /**
     * Count comes from the map, which productKeys always matches;
     * productDetailList is not used for rows.
     */
    override fun getItemCount(): Int = templateProductInVoice.size
}
