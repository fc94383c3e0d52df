/*
 * Shows the variants of one product as rows in a selection dialog, each with a name, a price and a
 * stock figure. Rows with no stock lines are disabled, almost fully faded and drawn in bold red.
 * Rows with stock first get back the default look captured by their ViewHolder, because a recycled
 * row keeps whatever the last bind set. The singlePic flag picks which numbers appear: the sell
 * price and overall quantity, or the one-piece price and overall piece count. Tapping a row passes
 * the variant, the parent product and the flag to the listener, then dismisses the dialog.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.new_api.ProdVariantDetail
import com.example.retailapllication.bean.new_api.ProductNewCardRes

import java.text.DecimalFormat

class ItemVarientAdapter(private val context: Context,private val dataList: List<ProdVariantDetail>, private val dialog:AlertDialog,
    private val entireSelectedItem: ProductNewCardRes,
    private val itemlistener: SelectedVarient,private val singlePic:String?,private  val storeddataNew: MutableMap<Pair<ProductNewCardRes, String?>, Int>) : RecyclerView.Adapter<ItemVarientAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val setVarientName : TextView = itemView.findViewById(R.id.setVarientName)
        val varientStock : TextView = itemView.findViewById(R.id.varientStock)
        val setVarientAmt : TextView = itemView.findViewById(R.id.setVarientAmt)
        val parentView : LinearLayout=itemView.findViewById(R.id.parentView)
        /**
         * These values are read once, when the holder is created from a freshly inflated view, so
         * the stocked branch can undo red, bold or faded styling left by an earlier bind.
         */
        val defaultAlpha = parentView.alpha
        val defaultBackground = parentView.background
        val defaultAmtColors = setVarientAmt.textColors
        val defaultNameColors = setVarientName.textColors
        val defaultStockColors = varientStock.textColors
        val defaultAmtTypeface = setVarientAmt.typeface
        val defaultNameTypeface = setVarientName.typeface
        val defaultStockTypeface = varientStock.typeface
    }

    /**
     * The listener gets the tapped variant, the product it belongs to and the singlePic flag, so
     * it can tell which price was shown.
     */
    interface SelectedVarient{
        fun variantData(product: ProdVariantDetail, entireSelectedItem: ProductNewCardRes,singlePic: String?)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_itemvarient_rec, parent,false)
        return ViewHolder(view)
    }



    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = dataList[position]
        holder.setVarientName.text = product.prodVariantName ?: ""


        // "0.##" keeps up to two decimals and drops trailing zeros, so 12.0 shows as "12" and
        // 12.46 as "12.46".
        val decimalFormat = DecimalFormat("0.##")
        // This stays "" unless a stored key matches, so the "N" check below fails for rows with no
        // match.
        var chagneColor:String?=""
        // A null or empty stock list only changes the look here; the stock text and click listener
        // are still set further down.
        if (product.stockDetails.isNullOrEmpty()){
            holder.setVarientAmt.text = ""
            holder.parentView.isEnabled = false
            holder.parentView.alpha = 0.1f
            holder.setVarientAmt.setTypeface(null, Typeface.BOLD)
            holder.setVarientName.setTypeface(null, Typeface.BOLD)
            holder.varientStock.setTypeface(null, Typeface.BOLD)
            holder.parentView.setBackgroundColor(
                ContextCompat.getColor(holder.itemView.context, R.color.disabled))
            holder.setVarientAmt.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
            holder.setVarientName.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
            holder.varientStock.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
        }
        else{
            // These restores are needed because a recycled holder may have been bound to an
            // out-of-stock variant just before.
            holder.parentView.alpha = holder.defaultAlpha
            holder.parentView.background = holder.defaultBackground
            holder.setVarientAmt.typeface = holder.defaultAmtTypeface
            holder.setVarientName.typeface = holder.defaultNameTypeface
            holder.varientStock.typeface = holder.defaultStockTypeface
            holder.setVarientAmt.setTextColor(holder.defaultAmtColors)
            holder.setVarientName.setTextColor(holder.defaultNameColors)
            holder.varientStock.setTextColor(holder.defaultStockColors)
            // The receiver is String?, so a null singlePic compares unequal to "Y" and takes the
            // sell-price branch; case is ignored, so "y" counts as "Y".
            if(!singlePic.equals("Y",true)){
                // Only the first stock line's price is shown; a null sellPrice gives empty text,
                // and 45.50 shows as "45.5".
                holder.setVarientAmt.text = (product.stockDetails[0].sellPrice?.let { decimalFormat.format(it) } ?: "").toString()
                // Stored entry whose first stock line has the same inward detail id as this variant
                val res = storeddataNew.keys.find {
                    // Each stored key is checked through the first product detail, first variant
                    // and first stock line of its product; find returns the first key whose
                    // inwardDtlId equals this variant's.
                    it.first.productDetail[0].prodVariantDetails[0].stockDetails[0].inwardDtlId == product.stockDetails[0].inwardDtlId

                }
                val matchingEntry = res?.second
                if (matchingEntry != null) {
                    chagneColor=matchingEntry
                }

                // A matched key with second equal to "N" gets the gradientcolor background.
                // Otherwise the row keeps its default background.
                if (res!=null){
                    Log.e("VarientCheck", "No matching key found for inwardDtlId: ${product.stockDetails[0].inwardDtlId} :: $chagneColor")
                    if (chagneColor.equals("N",true)){
                        holder.parentView.setBackgroundColor(ContextCompat.getColor(context, R.color.gradientcolor))
                    }
                }



            }else{
                holder.setVarientAmt.text = (product.stockDetails[0].onePcsPrice?.let { decimalFormat.format(it) } ?: "").toString()

            }
            // This re-enables a row that a previous bind may have disabled.
            holder.parentView.isEnabled = true
        }





        // With singlePic "Y", a piece count of zero reads "Stock Not Maintained"; any other count
        // is formatted, so 30 shows as "30".
        if (singlePic.equals("Y",true)) {
            holder.varientStock.text =
                if (product.overAllPcs?.toDouble() == 0.0) "Stock Not Maintained" else if(product.overAllPcs ==0 ) "Stock Not Maintained" else decimalFormat.format(
                    product.overAllPcs)

        } else {
            // Any quantity that truncates to zero also counts as not maintained, so 0.4 gives
            // "Stock Not Maintained" while 2.50 gives "2.5".
            holder.varientStock.text =
                if (product.overAllQty == 0.0) "Stock Not Maintained" else if (product.overAllQty?.toInt() == 0 ) "Stock Not Maintained" else decimalFormat.format(
                    product.overAllQty)

        }
        // The dialog closes after every delivered tap, so the listener runs before the list
        // disappears.
        holder.parentView.setOnClickListener{
            itemlistener.variantData(product,entireSelectedItem,singlePic)
            dialog.dismiss()
        }
    }

    override fun getItemCount(): Int = dataList.size
}
