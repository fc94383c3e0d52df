/*
 * Two helpers of the phone sales screen. An extension shows product search results tied to the
 * current bill's lines. A listener object routes the checkout adapter's line events to the
 * screen's own quantity handlers.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedStoredTabDataAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.SalesScreenSearchedProduct

/**
 * Lists the search results under the search field (SalesScreenSearchedProduct) on the current bill's lines, so each
 * row shows its quantity on the bill and its add, + and - change that bill; hidden while nothing is searched.
 */
fun SalesScreenMobile.showSearchedList(
    list: List<ProductNewCardRes>,
    add: SalesScreenSearchedProduct.OnproductAdd,
    increase: SalesScreenSearchedProduct.ProductIncrease,
    decrease: SalesScreenSearchedProduct.Productdecrease
) {
    // A layout without this list makes the call do nothing.
    val recycler = findViewById<RecyclerView>(R.id.searchedProductRecycler) ?: return
    // The layout manager is set once; later calls only replace the adapter.
    if (recycler.layoutManager == null) recycler.layoutManager = LinearLayoutManager(this)
    recycler.adapter = SalesScreenSearchedProduct(this, list.toMutableList(),
        selectionData.getOrPut(currentTabId ?: "") { LinkedHashMap() }, add, increase, decrease)
    recycler.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
}

/**
 * The bill lines of NewMobileSalesScreenMob's checkout (AdvancedStoredTabDataAdapter): +, -, delete and edit change the
 * screen's bill as its own bill-line list does.
 */
class AdvancedBillLines(private val screen: SalesScreenMobile) :
    AdvancedStoredTabDataAdapter.ProductAddedIteminterface, AdvancedStoredTabDataAdapter.ProductRemoveIteminterface,
    AdvancedStoredTabDataAdapter.DeleteProductIteminterface, AdvancedStoredTabDataAdapter.EditProductIteminterface {

    override fun increasedata(tabId: ProductNewCardRes?, singlePic: String?) {
        // A null singlePic drops the event: the elvis return leaves before the screen is called,
        // and the same holds for the three handlers below.
        screen.increasedata(tabId, singlePic ?: return)
    }

    override fun decreasedata(tabId: ProductNewCardRes?, singlePic: String?) {
        screen.decreasedata(tabId, singlePic ?: return)
    }

    override fun deletedata(tabId: ProductNewCardRes?, singlePic: String?) {
        screen.deletedata(tabId, singlePic ?: return)
    }

    override fun editProduct(tabId: ProductNewCardRes?, qty: String, singlePic: String?) {
        // The quantity text is passed on as typed; the screen's editProduct parses it.
        screen.editProduct(tabId, qty, singlePic ?: return)
    }
}
