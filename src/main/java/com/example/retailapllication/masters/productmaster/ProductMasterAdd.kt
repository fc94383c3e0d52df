/*
 * Reuses the inherited add/edit form and changes only how the product to edit is obtained,
 * rebuilding it from the starting intent's extras through a JSON object that Gson maps onto
 * SalesScreenMobProdMainRes.
 */
package com.example.retailapllication.masters.productmaster

import com.example.retailapllication.bean.SalesScreenMobProdMainRes
import com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.AddOrEditProdcutMaster
import com.google.gson.Gson
import com.google.gson.JsonObject

/** Tablet product add/edit (opened from ProductMasterAdapter): the same form as the phone's AddOrEditProdcutMaster. */
class ProductMasterAdd : AddOrEditProdcutMaster() {

    /**
     * ProductMasterAdapter's edit: "send"="edit" and the product as text extras under its field names, except
     * that ProdType, UOM, ProdCat and ProdSubCat carry the names and "...Id" the ids. A missing value comes as
     * the text "null"; the two lists come as their toString and are not read back.
     */
    override fun productToEdit(): SalesScreenMobProdMainRes? {
        // Any other or missing "send" value means add mode, which is signalled by returning null.
        if (intent.getStringExtra("send") != "edit") return null
        val extras = intent.extras ?: return null
        val json = JsonObject()
        for (key in extras.keySet()) {
            // Every extra is read as text, whatever type it was stored with.
            val value = extras.get(key)?.toString()
            // Skipping "null" and empty values leaves those fields at Gson's defaults instead of
            // holding the literal text.
            if (value == null || value == "null" || value.isEmpty() || key in LISTS) continue
            // Keys found in FIELDS are renamed to the bean's JSON names, so "ProdCatId" becomes
            // "ProdCat" and "ProdCat" becomes "CategoryName"; all other keys, "send" included,
            // pass through unchanged.
            json.addProperty(FIELDS[key] ?: key, value)
        }
        return Gson().fromJson(json, SalesScreenMobProdMainRes::class.java)
    }

    companion object {
        private val FIELDS = mapOf("ProdType" to "ProdTypeName", "ProdTypeId" to "ProdType", "UOM" to "UomName", "UOMId" to "UOM",
            "ProdCat" to "CategoryName", "ProdCatId" to "ProdCat", "ProdSubCat" to "SubCategoryName", "ProdSubCatId" to "ProdSubCat",
            "supplierid" to "SuppId")
        private val LISTS = setOf("ProdVariantDetails", "ProdQtywisePriceDetails")
    }
}
