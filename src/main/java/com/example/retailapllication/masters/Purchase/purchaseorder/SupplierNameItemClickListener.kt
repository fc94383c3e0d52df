/*
 * Handles choosing a supplier from the supplier dropdown on the purchase order screen. The chosen
 * text is used as a key into the supplier map. When a supplier name is found, the details panel is
 * shown and filled with the name, the first address line and the mobile number. The keyboard is
 * hidden at the end in every case.
 */
package com.example.retailapllication.masters.Purchase.purchaseorder

import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.example.retailapllication.bean.PurcheseorderaddsuppilerResponce

class SupplierNameItemClickListener(
    private val suppliername: List<String>,
    private val suppNameDetailsMap: Map<String, PurcheseorderaddsuppilerResponce>,
    private val activity: Purchaseorderadd
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val suppliername1 = suppliername[position]
        val selectsupplier = suppNameDetailsMap[suppliername1]
        val selectsuppiername = selectsupplier?.suppName
        val selectsuppieraddress = selectsupplier?.address1
        val selectsuppiermobilno = selectsupplier?.suppMobile
        // The id is stored before the null check, so a failed lookup sets prodsubid to null even
        // if a supplier was chosen earlier.
        activity.prodsubid = selectsupplier?.suppId
        // The panel is updated only when a name is found. Otherwise the fields keep whatever they
        // showed before.
        if (selectsuppiername != null) {

            // Show the supplier details layout
            activity.supplierdetail.visibility = View.VISIBLE
            activity.Suplier_name.setText(selectsuppiername)
            activity.suppieraddress.setText(selectsuppieraddress)
            activity.suppiermobileno.setText(selectsuppiermobilno)

            // Log the selected supplier
            Log.d("SpinnerSelection", "Selected: ${selectsupplier?.suppName}")
        }
        activity.disableKeyboard(activity.suppliernamespinner)

    }
}
