/*
 * Shows the lines of a purchase order being built, pairing each entry of selectdata with the
 * variant at the same index in selectordervariendlist, so the two lists must stay the same length
 * and order. Each bind fills a row, reports its product, variant and quantity to the
 * OnAmountChangeListener, and sends edit and delete taps to the callbacks passed in. For an
 * Employee under the "Purchase Order" config, the edit and delete icons are enabled only when the
 * matching access flag is "Y". removeitems drops an entry from both lists at the same index, then
 * redraws every row.
 */
package com.example.retailapllication.masters.Purchase.purchaseorder

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.Addviewcardlist

class purchaseorderaddadapter(
    private val context: Context,
    private val selectdata: MutableList<Addviewcardlist>,
    private val selectordervariendlist: List<selectordervariendlist>,
    private val AmountChanged: OnAmountChangeListener,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val  Deleteaccess: String,
    private val editCategory: (Addviewcardlist,Int) -> Unit,
    private val deletecategory: (Addviewcardlist) -> Unit

) : RecyclerView.Adapter<purchaseorderaddadapter.MyViewHolder>() {


    /**
     * Holds the row views inflated from R.layout.purchasecard.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val slno:TextView = itemView.findViewById(R.id.slno)
        val productname:TextView = itemView.findViewById(R.id.productname)
        val variantname:TextView = itemView.findViewById(R.id.variantname)
        val qty:TextView =itemView.findViewById(R.id.qty)
        val edit_icon:ImageView = itemView.findViewById(R.id.edit_icon)
        val Action:ImageView = itemView.findViewById(R.id.Action)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.purchasecard,parent,false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return selectdata.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // A row past the end of either list is left unbound, so the index reads below cannot
        // throw. For example, with 3 items and 2 variants, the third row is skipped.
        if (position >= selectdata.size) return
        if (position >= selectordervariendlist.size) return

        // For any other user type or config, the enabled state of both icons is not set here.
        if (UserTypeName == "Employee" && Configname == "Purchase Order") {
            if (Deleteaccess == "Y") {
                holder.Action.isEnabled = true
            } else {
                holder.Action.isEnabled = false
            }
        }
        if (UserTypeName == "Employee" && Configname == "Purchase Order") {
            if (Updateaccess == "Y") {
                holder.edit_icon.isEnabled = true
            } else {
                holder.edit_icon.isEnabled = false

            }
        }
        val selectitem = selectdata[position]
        val selectvarient =selectordervariendlist[position]

        holder.slno.text = (position +1).toString()
        val prodname =selectitem.selectproductname
        holder.productname.text = selectitem.selectproductname
        val varientname = selectvarient.varientname
        holder.variantname.text = selectvarient.varientname
        val qty = selectitem.selectqty
        holder.qty.text = selectitem.selectqty

        // This runs on every bind, including rebinds caused by scrolling or notifyDataSetChanged,
        // so the listener can get the same row many times.
        AmountChanged.onAmountChanged(prodname,varientname,qty)

        Log.d("AmountChanged","onBindViewHolder: $prodname $varientname $qty")

        selectitem.selectproductname = prodname
        selectitem.selectqty = qty

        holder.edit_icon.setOnClickListener {
            // The position is captured at bind time. After a removal, notifyDataSetChanged rebinds
            // every row, so the captured positions match the list again.
            editCategory(selectitem,position)
        }
        holder.Action.setOnClickListener {
            deletecategory(selectitem)
        }

    }
    interface OnAmountChangeListener{
        fun onAmountChanged(prodname: String, varientname: String, qty:String)
    }

    /**
     * indexOf matches by equals and takes only the first match. The variant at that index is
     * removed only if the list is a MutableList at runtime. Otherwise only selectdata shrinks.
     */
    fun removeitems(productdelete: Addviewcardlist) {

        val index = selectdata.indexOf(productdelete)
        if (index >= 0) {
            selectdata.removeAt(index)
            if (index < selectordervariendlist.size) {
                (selectordervariendlist as? MutableList<selectordervariendlist>)?.removeAt(index)
            }
        }
        notifyDataSetChanged()
    }
    /**
     * Returns the same list the adapter shows, so callers see later removals.
     */
    fun getadapterproductdetail(): List<Addviewcardlist> {
        return selectdata
    }
}
