/*
 * Shows delivery-challan product lines, each with a checkbox, and turns the ticked ones into a
 * JSON array. Each checkbox change writes isSelected on the bound item and adds or removes that
 * item in selectedMap. getCheckedItemsJson reads only selectedMap, so an item counts as chosen
 * only after its box has been toggled in this adapter.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.MobDeliveryChallantoInvoice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.DeliveryProductDetail

import org.json.JSONArray
import org.json.JSONObject

class MobDeliveryChallanAdapter(
    private val context: MobDeliveryChallan,
    deliveryList: List<DeliveryProductDetail>
) : RecyclerView.Adapter<MobDeliveryChallanAdapter.ViewHolder>() {

    /**
     * Fixed for the adapter's lifetime; no method replaces it.
     */
    private val deliveryList: List<DeliveryProductDetail> = deliveryList

    /**
     * Keyed by row position, so two lines with the same product id are kept as separate entries.
     */
    private val selectedMap = HashMap<String, DeliveryProductDetail>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val siNo: TextView = itemView.findViewById(R.id.si_no)
        val productName: TextView = itemView.findViewById(R.id.Productname)
        val productVariantName: TextView = itemView.findViewById(R.id.Product_Variant_Name)
        val qty: TextView = itemView.findViewById(R.id.qty)
        val productRate: TextView = itemView.findViewById(R.id.Product_Rate)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.mob_delivery_recyc, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val adapt = deliveryList[position]

        holder.siNo.text = (position + 1).toString()
        holder.productName.text = adapt.prodName
        holder.productVariantName.text = adapt.prodName
        holder.qty.text = adapt.qty.toString()
        holder.productRate.text = adapt.productRate.toString()

        // Detach the old listener so restoring the recycled state does not fire it
        holder.checkBox.setOnCheckedChangeListener(null)
        // isSelected lives on the item, so a recycled holder shows that item's stored state rather
        // than the previous row's.
        holder.checkBox.isChecked = adapt.isSelected

        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            adapt.isSelected = isChecked

            if (isChecked) {
                // The key is the row position as text, so row 3 is stored under "3".
                selectedMap[position.toString()] = adapt
            } else {
                selectedMap.remove(position.toString())
            }
        }
    }

    override fun getItemCount(): Int = deliveryList.size

    fun getCheckedItemsJson(): JSONArray {

        val checkedItemsArray = JSONArray()

        for (item in selectedMap.values) {
            try {
                val checkedItemJson = JSONObject()
                checkedItemJson.put("ProdId", item.prodId)
                checkedItemJson.put("InwardDtlId", item.inwardDtlId)
                checkedItemJson.put("Qty", item.qty!!.toInt())
                checkedItemJson.put("ProductRate", item.productRate!!.toDouble())
                checkedItemJson.put("TaxAmount", item.taxAmount!!.toDouble())
                checkedItemJson.put("TotalAmount", item.totalAmount!!.toDouble())
                checkedItemJson.put("TaxId", item.taxId)
                checkedItemJson.put("GrossTotal", item.grossTotal!!.toDouble())
                checkedItemJson.put("DCDtlId", item.getDCDtlId()!!.toInt())

                checkedItemsArray.put(checkedItemJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return checkedItemsArray
    }
}
