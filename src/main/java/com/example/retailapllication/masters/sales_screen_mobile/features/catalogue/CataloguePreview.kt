/*
 * Lets the user pick one of six catalogue layouts, then shows the given products in a two-column
 * grid dialog. Each product is first converted to the catalogue-list type through Gson.
 */
package com.example.retailapllication.masters.sales_screen_mobile.features.catalogue

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.ProductCatlougeMainDataResMobScreen
import com.example.retailapllication.bean.ProductCatlougeMainRes
import com.example.retailapllication.masters.produtcatlogue.ProductAddedCardAdapter
import com.google.gson.Gson

/**
 * The picked products in a chosen catalogue layout, "Catalogue 1" to "Catalogue 6" (ProductAddedCardAdapter,
 * product_catalogue_1..6_rec). The products are read as the catalogue list's products (ProductCatlougeMainRes), which
 * the catalogue answer gives under the same keys.
 */
internal fun CatalogueMainActivity.showCataloguePreview(products: List<ProductCatlougeMainDataResMobScreen>) {
    // An empty selection stops here with a toast, before any dialog opens.
    if (products.isEmpty()) {
        Toast.makeText(this, "No products selected", Toast.LENGTH_SHORT).show()
        return
    }
    val layouts = (1..6).map { "Catalogue $it" }.toTypedArray()
    AlertDialog.Builder(this).setTitle("Catalogue layout").setItems(layouts) { _, i ->
        val gson = Gson()
        val picked = LinkedHashMap<ProductCatlougeMainRes, Int>()
        // Each product is added with a count of 1, and a converted key equal to an earlier one
        // overwrites it in the LinkedHashMap.
        products.forEach { picked[gson.fromJson(gson.toJsonTree(it), ProductCatlougeMainRes::class.java)] = 1 }
        val recycler = RecyclerView(this)
        recycler.layoutManager = GridLayoutManager(this, 2)
        // The picked name, for example "Catalogue 3", is what the adapter receives as its layout,
        // and the listener overrides nothing.
        recycler.adapter = ProductAddedCardAdapter(this, picked, picked.keys.toList(), layouts[i], "",
            object : ProductAddedCardAdapter.ItemListener {})
        AlertDialog.Builder(this).setTitle(layouts[i]).setView(recycler).setPositiveButton("OK", null).show()
    }.show()
}
