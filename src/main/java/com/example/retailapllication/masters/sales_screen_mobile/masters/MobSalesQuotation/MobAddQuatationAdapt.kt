/*
 * Lists sales quotations in a RecyclerView with a search field that filters by customer name or
 * mobile number. Tapping a row's eye icon opens a dialog listing that quotation's products.
 * Filtering starts from a copy of the starting list taken at construction. It swaps in a new list
 * rather than changing the caller's list, then redraws every row.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.MobSalesQuotation

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.QuatationRes
import com.example.retailapllication.bean.quatationProductDetail
import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

class MobAddQuatationAdapt(private val context: MobSalesQuatations ,private var quatres : List<QuatationRes>,private val search: TextInputEditText):RecyclerView.Adapter<MobAddQuatationAdapt.ViewHolder>(){
    /**
     * Fixed snapshot searched by every filter call; an empty or blank query restores a fresh copy
     * of it.
     */
    private val originalList: List<QuatationRes> = ArrayList(quatres)

    init {
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filter(s.toString())
            }
        })
    }

    fun filter(query: String?) {
        val filtered = if (query.isNullOrBlank()) {
            ArrayList(originalList)
        } else {
            // The query is lowercased and matched as a substring of either field, so "98" keeps a
            // quotation whose mobile number starts with 98 even if its name does not match.
            originalList.filter { response ->
                val custName = response.custName?.lowercase(Locale.ROOT) ?: ""
                val mobileNo = response.mobileNo?.lowercase(Locale.ROOT) ?: ""
                custName.contains(query.lowercase(Locale.ROOT)) || mobileNo.contains(query.lowercase(Locale.ROOT))
            }.toMutableList()
        }
        // The field now points at a new list, so the list originally passed to the constructor is
        // left untouched.
        quatres = filtered
        notifyDataSetChanged()
    }



    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
val sino:TextView = itemView.findViewById(R.id.sino)
        val QuotationNo:TextView = itemView.findViewById(R.id.QuotationNo)
        val customername:TextView = itemView.findViewById(R.id.customername)
        val date:TextView = itemView.findViewById(R.id.date)
        val Amount:TextView = itemView.findViewById(R.id.Amount)
        val eyedetail:ImageView = itemView.findViewById(R.id.eyedetail)
        val mail:ImageView = itemView.findViewById(R.id.mail)
        val print:ImageView = itemView.findViewById(R.id.print)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.mobaddquatationrecyc,parent,false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return quatres.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val addquat = quatres[position]
        holder.sino.text=(position+1).toString()
        holder.QuotationNo.text=addquat.quotationNo
        // A quotation with no customer name shows its mobile number in the name column instead.
        holder.customername.text=if (addquat.custName.isNullOrEmpty()) addquat.mobileNo else addquat.custName
        // Keeps only the text before the first "T", so a date-time value shows just its date part;
        // a null date shows empty.
        holder.date.text=addquat.quotationDate?.split("T")?.get(0)?:""
        holder.Amount.text=addquat.netAmount.toString()

        holder.eyedetail.setOnClickListener {
            // The position and product list are captured at bind time; null product details open
            // the dialog with no rows.
            detailOnClick(position, addquat.productDetails?: emptyList())
        }
    }

    private fun detailOnClick(position: Int, productDetails: List<quatationProductDetail>) {
        val detailInflater= LayoutInflater.from(context)
        val detailsView= detailInflater.inflate(R.layout.quatation_detail_recmain, null)
        val detailquatation=detailsView.findViewById<LinearLayout>(R.id.detailQuatation)
        val det_cancel=detailsView.findViewById<ImageView>(R.id.det_cancel)

        val dialog= AlertDialog.Builder(context)
            .setView(detailsView)
            .create()

        dialog.window?.setBackgroundDrawableResource(R.drawable.newbacground)
        // Sizes the dialog from the screen: a 1080 px wide, 2000 px tall display gives a 972 by
        // 600 px dialog.
        val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        val height = (context.resources.displayMetrics.heightPixels * 0.3).toInt()
        dialog.window?.setLayout(width, height)

        // Each product adds one row to the container, numbered from 1, with the variant in
        // brackets after the product name, as in "Shirt (Blue)".
        productDetails.forEachIndexed { index, detail ->
            val detailsrown=detailInflater.inflate(R.layout.quatation_detail_rec, null)
            val det_si_no=detailsrown.findViewById<TextView>(R.id.det_si_no)
            val det_product_name=detailsrown.findViewById<TextView>(R.id.det_product_name)
            val det_QTY=detailsrown.findViewById<TextView>(R.id.det_QTY)
            val det_UOM=detailsrown.findViewById<TextView>(R.id.det_UOM)
            det_si_no.text=(index+1).toString()
            det_product_name.text="${detail.prodName} (${detail.prodVariantName})"
            det_QTY.text=detail.qty.toString()
            det_UOM.text=detail.uomName
            detailquatation.addView(detailsrown)
        }

        // The close icon only dismisses the dialog; nothing from it is kept.
        det_cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

}
