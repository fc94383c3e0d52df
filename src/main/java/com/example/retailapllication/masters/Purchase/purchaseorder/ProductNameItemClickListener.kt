/*
 * Handles picking a product from the product dropdown on the purchase order screen. The chosen
 * text is cut before its first "(" and looked up in the product map, and the product's id is
 * recorded. If the product has variants, a second dropdown is filled with "Varient 1" followed by
 * each variant name. Otherwise a default "variant 1" entry is added at once. Each variant choice
 * appends to the activity's Selectordervariendlist and notifies Purchaseorderaddadapter. The same
 * click installs the Add button's listener, which either replaces the row being edited or appends
 * a new row, so the Add button always acts on the most recently picked product.
 */
package com.example.retailapllication.masters.Purchase.purchaseorder

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import com.example.retailapllication.R
import com.example.retailapllication.bean.Addviewcardlist
import com.example.retailapllication.bean.PurchaseprodnameResponce

class ProductNameItemClickListener(
    private val productnames: List<String>,
    private val productDetailsMap: Map<String, PurchaseprodnameResponce>,
    private val activity: Purchaseorderadd
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val spinnerproductname = productnames[position]
        // Text after the first "(" is dropped, so "Sugar(1kg)" becomes "Sugar". Text with no "("
        // is kept whole.
        val selectedProductName = spinnerproductname?.substringBefore("(")
        // This is null when the trimmed name is not a key in the map, and every value read from it
        // below is then null too.
        val selectproductname = productDetailsMap[selectedProductName]
        activity.disableKeyboard(activity.suppliernamespinner)

        val quantitysync = selectproductname?.size
        val synuom = selectproductname?.uomName
        val synname = selectproductname?.prodName
        val selectprodid = selectproductname?.prodId

        // The id is added on every pick, and a null id is added as the text "null".
        activity.selectprodidlist.add(selectprodid.toString())

        // here i getting varient list
        val productvarientdetails = selectproductname?.prodVariantPriceDetails
        Log.d("productvarientdetailssize", "onResponse: ${productvarientdetails?.size}")

        // The variant dropdown appears only when the product has at least one variant.
        if (productvarientdetails != null && productvarientdetails.size>=1){
            activity.linearvarientname.visibility = View.VISIBLE
            val productnamespinner = mutableListOf<String>()
            // Position 0 is a fixed default entry, so dropdown position n from 1 upward maps to
            // productvarientdetails[n - 1]. For example, position 2 gives the second variant.
            productnamespinner.add(0,"Varient 1")

            productvarientdetails.forEach {varients ->
                val variantName = varients.prodVariantName
                // The !! throws if any variant has no name.
                productnamespinner.add(variantName!!)

            }
            Log.d("variantName123", "onResponse: $productnamespinner")
            val adapter = ArrayAdapter(activity, R.layout.spinner_item,productnamespinner)
            Log.d("adapter87", "onResponse: $adapter")
            activity.varientname.setAdapter(adapter)

            // Each product pick replaces this listener, so variant choices always refer to the
            // latest product's variants.
            activity.varientname.setOnItemClickListener { _, _, position, _ ->

                if (productnamespinner[position]=="Varient 1"){
                    // The default entry is stored as lowercase "variant 1", although the dropdown
                    // shows "Varient 1".
                    val selectname = selectordervariendlist("variant 1")

                    activity.Selectordervariendlist.add(selectname)

                    activity.Purchaseorderaddadapter.notifyItemInserted(activity.Selectordervariendlist.size - 1)

                } else if (productvarientdetails != null && position >= 1) {
                    // Adjust the index by subtracting 1 from the position
                    val selectedVariantDetail = productvarientdetails[position - 1]
                    Log.d("selectedVariantDetail643", "onItemClick: $productvarientdetails")
                    val Varientname = selectedVariantDetail.prodVariantName
                    val selectname = selectordervariendlist(Varientname!!)
                    activity.Selectordervariendlist.add(selectname)
                    activity.Purchaseorderaddadapter.notifyItemInserted(activity.Selectordervariendlist.size - 1)

                }

            }

        }else {
            // With no variants, the dropdown is hidden and the default variant is added without
            // waiting for a choice.
            activity.linearvarientname.visibility = View.GONE
            val selectname = selectordervariendlist("variant 1")
            Log.d("123", "onResponse: ${selectname.varientname}")
            activity.Selectordervariendlist.add(selectname)
            activity.Purchaseorderaddadapter.notifyItemInserted(activity.Selectordervariendlist.size - 1)
        }

        // Click listener for the "Add" button
        activity.btn_add.setOnClickListener {
            // In edit mode ("Y"), the row at editPosition is replaced instead of appended. This
            // needs both the looked-up product and editPosition to be non-null, or the !! throws.
            if (activity.editcheck =="Y"){
                val selectname = Addviewcardlist(selectproductname!!.prodName,activity.quantity.text.toString())
                activity.addviewcardlistadapter[activity.editPosition!!] = selectname
                // Keep the duplicate-name list and product map in step with the edited row.
                val oldName = activity.filternamelist.getOrNull(activity.editPosition!!)
                val newName = selectproductname.prodName
                if (oldName != null && newName != null) {
                    // The old key is removed before the new one is stored, so a renamed row leaves
                    // no stale product in the map. If the name is unchanged, the same entry is
                    // simply put back.
                    activity.templateProductInVoice.remove(oldName)
                    activity.filternamelist[activity.editPosition!!] = newName
                    activity.templateProductInVoice[newName] = selectproductname
                }
                activity.Purchaseorderaddadapter.notifyItemChanged(activity.editPosition!!)
                // Edit mode is reset, so the next Add appends a new row.
                activity.editcheck = "N"
                activity.editPosition = null

            }else{
                // Both the product name and the quantity must be filled in, otherwise an alert is
                // shown and nothing is added.
                if (activity.Product_Name.text.toString().isNotEmpty() && activity.quantity.text.toString().isNotEmpty()) {
                    if (selectproductname != null) {
                        val filtername = selectproductname.prodName
                        // Check for duplicates
                        if (!activity.filternamelist.contains(filtername)) {
                            activity.filternamelist.add(filtername!!)

                            val selectname = Addviewcardlist(selectproductname.prodName, activity.quantity.text.toString())

                            // Map the product name to Product data
                            activity.templateProductInVoice[filtername] = selectproductname
                            activity.addviewcardlistadapter.add(selectname)

                            // The new row is the last one, so its index is the size minus one.
                            activity.Purchaseorderaddadapter.notifyItemInserted(activity.addviewcardlistadapter.size - 1)
                        } else {
                            Toast.makeText(activity, "already added", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    activity.showAlert("Please Give Required Data")
                }
            }

            // Clear fields after adding
            activity.Product_Name.text.clear()
            activity.quantity.text?.clear()
            activity.varientname.text?.clear()
            activity.linearvarientname.visibility = View.GONE


        }
    }
}
