/*
 * Shows a list of purchased products in a RecyclerView, one row per ProdDetail with its running
 * number, name, size and unit, MRP, selling price and accepted quantity. Each row's eye icon opens
 * an AlertDialog that lists the product's identifier records (two IMEIs, a MAC ID and a serial
 * number per record) as stacked cards. The adapter only reads the list given at construction. The
 * dialog and its cards are built fresh from the row's ProdDetail on every click.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.ProdDetail
import com.example.retailapllication.bean.ProductIdentifierDtl
import com.example.retailapllication.utils.ScreenUtils

/**
 * context is used both to inflate rows and to build the AlertDialog, so it has to be one that can
 * show a dialog, such as an Activity.
 */
class Purchaseentrypopadapter(
    private  var context: Context,
    private var selectdatas: List<ProdDetail>,
    val rePrintTaxdetails: List<ProductIdentifierDtl>? = null,
    ) :
    RecyclerView.Adapter<Purchaseentrypopadapter.MyViewHolder>() {

    /**
     * Looks up the row's views once when the row is inflated, so binding only has to set text and
     * listeners.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var slNo: TextView = itemView.findViewById(R.id.slNo)
         var Product_Name: TextView = itemView.findViewById(R.id.Product_Name)
         var UOM: TextView = itemView.findViewById(R.id.UOM)
         var MRP: TextView = itemView.findViewById(R.id.MRP)
         var RetailPrice: TextView = itemView.findViewById(R.id.RetailPrice)
         var AcceptedQuantity: TextView = itemView.findViewById(R.id.AcceptedQuantity)
         var eyeonclick : ImageView = itemView.findViewById(R.id.eyeonclick)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.purchaseentrypopup_item, parent, false)
        return MyViewHolder(view)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val items = selectdatas[position]

        // The running number is 1-based: position 0 shows "1".
        holder.slNo.text = (position + 1).toString()
        holder.Product_Name.text = items.prodName
        // Kotlin string concatenation prints a null size or uomName as the text "null" rather than
        // failing.
        holder.UOM.text = items.size + " " + items.uomName
        // mrp, sellPrice and acceptedQty must be non-null or binding throws; toInt() drops the
        // fraction, so 199.99 shows as 199.
        holder.MRP.text = items.mrp!!.toInt().toString()
        holder.RetailPrice.text = items.sellPrice!!.toInt().toString()
        holder.AcceptedQuantity.text = items.acceptedQty!!.toInt().toString()

        holder.eyeonclick.setOnClickListener {
            if (selectdatas[position].productIdentifierDtls != null) {
                val ProdName = StringBuilder()

                    for (i in 0 until selectdatas[position].productIdentifierDtls!!.size) {
                        val chairName = selectdatas[position].productIdentifierDtls!![i].prodId
                        ProdName.append(chairName)

                        // Add separator if not the last item
                        if (i < selectdatas[position].productIdentifierDtls!!.size - 1) {
                            ProdName.append(",")
                        }
                    }
                // The dialog opens only when productIdentifierDtls is present.
                eyeonclickfunction(items, selectdatas, context)
                }
        }
    }

    /**
     * Builds and shows a new dialog on every call. items.productIdentifierDtls must be non-null
     * because the card loop dereferences it with !!.
     */
    private fun eyeonclickfunction(items: ProdDetail, selectdatas: List<ProdDetail>, context: Context) {

        val inflater = LayoutInflater.from(context)
        val builder = AlertDialog.Builder(context)
        lateinit var dialogView: View
        // Only the exact value "Mobile" selects the mobile layout, and any other device type gets
        // the other one; both layouts must contain dynamicContainer and closepopup.
        if (ScreenUtils.getDeviceType(context.applicationContext) == "Mobile") {
            dialogView = inflater.inflate(R.layout.imeinoget_popup_mobile, null)
        }else{
            dialogView = inflater.inflate(R.layout.imeinoget_popup, null)
        }

        builder.setView(dialogView)

        // The dialog is created before the close listener is set so that the listener has a dialog
        // to dismiss.
        val dialog = builder.create()
        val dynamicContainer = dialogView.findViewById<LinearLayout>(R.id.dynamicContainer)
        val closepopup = dialogView.findViewById<LinearLayout>(R.id.closepopup)

        closepopup.setOnClickListener {
            dialog.dismiss()
        }


        // Adds one card per identifier record in list order, numbered from 1. An empty list still
        // shows the dialog, with no cards.
        for (i in 0 until items.productIdentifierDtls!!.size) {
            // The card is inflated without a parent, so its root layout params from XML are
            // ignored and addView gives it the container's defaults.
            val view = inflater.inflate(R.layout.purchaseimei_card, null)

            val sino = view.findViewById<TextView>(R.id.sino)
            val imei1 = view.findViewById<TextView>(R.id.imei1)
            val imei2 = view.findViewById<TextView>(R.id.imei2)
            val macid = view.findViewById<TextView>(R.id.macid)
            val serialno = view.findViewById<TextView>(R.id.serialno)

            val productDetail = items.productIdentifierDtls!![i]

            sino.text = (i + 1).toString()
            imei1.text = productDetail.imei1
            imei2.text = productDetail.imei2
            macid.text = productDetail.macId
            serialno.text = productDetail.serialNumber

            dynamicContainer.addView(view)
        }

        dialog.show()

    }





    override fun getItemCount(): Int {
        return selectdatas.size
    }

}
