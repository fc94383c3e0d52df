/*
 * Shows each material product as an editable row: onBindViewHolder switches the shared row layout
 * to its input mode, fills a numbered name and the quantity, and limits quantity typing to digits
 * and one decimal point. Tapping a row's add area passes that row's item to getProductDetails.
 * updateList replaces the backing list in place and redraws.
 */
package com.example.retailapllication.ab_Integration

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.MaterialDetailProductDetail

class AddMaterialMainAdapter (var context: Context,
                              private var productList: MutableList<MaterialDetailProductDetail>):
    RecyclerView.Adapter<AddMaterialMainAdapter.ViewHolder>() {

    /**
     * Unset until assigned, so getProductDetails checks isInitialized before isShowing to avoid an
     * UninitializedPropertyAccessException; a null item instead gets a short toast.
     */
    lateinit var eyeviewDialog : AlertDialog

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var custprodName: TextView = itemView.findViewById(R.id.custprodName)
        var custprodcount: TextView = itemView.findViewById(R.id.custprodcount)
        var productdetails: LinearLayout = itemView.findViewById(R.id.productdetails)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var parent1: LinearLayout = itemView.findViewById(R.id.parent1)
        var parent2: LinearLayout = itemView.findViewById(R.id.parent2)
        var parent3: LinearLayout = itemView.findViewById(R.id.parent3)
        var addproductdetails: LinearLayout = itemView.findViewById(R.id.addproductdetails)

        var addcustprodcount: EditText = itemView.findViewById(R.id.addcustprodcount)
        var addcustprodName: TextView = itemView.findViewById(R.id.addcustprodName)



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddMaterialMainAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.material_layout_rec, parent, false)
        return AddMaterialMainAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddMaterialMainAdapter.ViewHolder, position: Int) {
        val data = productList[position]

        // Rows are recycled, so every bind resets each toggled view: the display-mode name, count,
        // parent1 and parent2 are hidden, and parent3 and the add-mode fields are shown.
        holder.custprodName.visibility = View.GONE
        holder.custprodcount.visibility = View.GONE
        holder.parent1.visibility = View.GONE
        holder.parent2.visibility = View.GONE

        holder.parent3.visibility = View.VISIBLE
        holder.addcustprodcount.visibility = View.VISIBLE
        holder.addcustprodName.visibility = View.VISIBLE

        // Numbering is one-based, e.g. position 0 with prodName "Rice" gives "1. Rice"; a null
        // prodQty shows as "0".
        holder.addcustprodName.text = "${position + 1}. ${data?.prodName ?: ""}"
        holder.addcustprodcount.setText("${data?.prodQty ?: 0}")

        // Accept only digits and at most one decimal point
        holder.addcustprodcount.filters = arrayOf(InputFilter { source, _, _, dest, _, _ ->
            val allowed = if (source.matches("[0-9.]+".toRegex())) {
                // A lone dot passes only if the current text has none: typing "." into "12" is
                // kept, into "12.5" it becomes an empty string.
                if (source == ".") {
                    !dest.contains(".")
                } else {
                    true
                }
            } else {
                // An empty source, as sent by a deletion, also fails the regex, but returning ""
                // leaves the deletion intact; letters and signs are dropped.
                false
            }
            if (allowed) source else ""
        })

        holder.addproductdetails.setOnClickListener {
            getProductDetails(data)
        }

    }

    override fun getItemCount(): Int {
        return productList.size
    }

    fun getProductDetails(data: MaterialDetailProductDetail?) {
        if (data == null) {
            Toast.makeText(context, "No data available", Toast.LENGTH_SHORT).show()
            return
        }

        if (::eyeviewDialog.isInitialized && eyeviewDialog.isShowing) {
            return
        }
    }

    /**
     * Clears and then refills the list the adapter was built with, so its owner sees the change;
     * notifyDataSetChanged then rebinds every row.
     */
    fun updateList(newList: List<MaterialDetailProductDetail>) {
        productList.clear()
        productList.addAll(newList)
        notifyDataSetChanged()
    }

}
