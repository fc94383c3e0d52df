/*
 * Shows the products chosen for return as numbered rows with name, sales quantity and an editable
 * return quantity. Each bind attaches a fresh TextWatcher and seeds the field with "0". Every
 * accepted edit writes refundQty onto the product and passes it to the listener. An entry that is
 * not a number or exceeds the sales quantity clears the field instead.
 */
package com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.salesreturnProductDetail

class Checkedretunprodadapter(
    private var context: Context,
    private var checkeddata: List<salesreturnProductDetail>,
    var listener: Itemclicklistener
) : RecyclerView.Adapter<Checkedretunprodadapter.ViewHolder>() {

    fun interface Itemclicklistener {
        /**
         * Called on every accepted edit of a row, so it can fire once per keystroke for the same
         * product.
         */
        fun selectitems(proddatas: salesreturnProductDetail, enterqty: Double)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var slno: TextView = itemView.findViewById(R.id.slno)

        var prodname: TextView = itemView.findViewById(R.id.prodname)

        var SalesQty: TextView = itemView.findViewById(R.id.SalesQty)

        var returnqty: EditText = itemView.findViewById(R.id.returnqty)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //Inflate View On Each Item
        val itemHolder = LayoutInflater.from(context)
            .inflate(R.layout.checkedreturnprod_card, parent, false)
        return ViewHolder(itemHolder)
    }

    override fun getItemCount(): Int {
        return checkeddata.size    //Returning No of Items
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Product for this row
        val proddatas = checkeddata[position]

        //Assigning Values
        holder.slno.text = (position + 1).toString()

        holder.prodname.text = proddatas.prodName

        holder.SalesQty.text = proddatas.salesQty.toString()

        // Add a TextChangedListener to the EditText
        (holder.returnqty.tag as? TextWatcher)?.let { holder.returnqty.removeTextChangedListener(it) }
        // The watcher is kept in the EditText tag so the next bind of this recycled view can
        // detach it; otherwise old watchers would keep writing into the product the view showed
        // before.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val enterqtyText = holder.returnqty.text.toString()

                val enterqty = enterqtyText.toDoubleOrNull()  // Safely convert to Double

                val salesqty = proddatas.salesQty.toString()

                // salesQty goes through its string form; if that does not parse as a number, every
                // entry is rejected and cleared.
                val salesqtyValue = salesqty.toDoubleOrNull()

                // Check if enterqtyText is a number and salesqty is greater than or equal to enterqty
                if (enterqty != null && salesqtyValue != null && salesqtyValue >= enterqty) {
                    // Update the refundQty with the parsed value (not the string)
                    proddatas.refundQty = enterqty
                    // Example with salesQty 10: typing "1" sends 1, then typing "12" fails the
                    // check and clears the field, while refundQty stays 1.
                    listener.selectitems(proddatas, enterqty)
                } else {
                    holder.returnqty.text.clear()  // Clear the input if invalid
                }
            }
        }
        holder.returnqty.addTextChangedListener(watcher)
        holder.returnqty.tag = watcher
        // Set after the watcher is attached, so it fires at once: whenever salesQty is at least 0,
        // each bind resets refundQty to 0 and reports 0.
        holder.returnqty.setText("0")

    }
}
