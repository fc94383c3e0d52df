package com.example.retailapllication.masters.sales_screen_mobile

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

// Resets the booking screen and removes the current tab after a delay
fun SalesScreenMobile.removeCurrentTabAfterDelay(
): Boolean {
    // Posting to the main looper lets the view changes run on the UI thread after 2000 ms; the
    // return value reports whether the post was queued.
    val handler = Handler(Looper.getMainLooper())
    return handler.postDelayed({

        bookingScreenMain.visibility = View.VISIBLE
        bookingScreenMainS2.visibility = View.VISIBLE
        overallScreen.visibility = View.VISIBLE
        orderCompletedPage.visibility = View.GONE
        tap_to_paste_upi_id.visibility = View.VISIBLE
        generated_QRCode_LL.visibility = View.GONE
        pasted_upiId.setText("")
        pasted_upiId.visibility = View.GONE
        generated_QRCode_IV.setImageBitmap(null)
        // The next bill starts without the paid bill's customer, as after onTabRemoved.
        custIdPost = null
        customerNameHeader.visibility = View.GONE

        // If the current tab is not in the list, only the screen reset and addNewTable run.
        val t = tabList.find { it.uniqueTabId == currentTabId }

        t?.let {
            Log.d("RemoveTab", "Removing Tab: $currentTabId")

            //  Remove the tab from your list
            tabList.remove(it)

            // Every per-tab map is keyed by the tab id, so each must be cleared here or data from
            // the removed tab stays behind.
            selectionData.remove(currentTabId)
            orderedData.remove(currentTabId)
            printOrderData.remove(currentTabId)

            customerDetailsMap.remove(currentTabId)
            paymentDetailsMap.remove(currentTabId)
            accountDetailsMap.remove(currentTabId)
            discountDetailsMap.remove(currentTabId)

            holdstatus.remove(currentTabId)
            holdorderSalesId.remove(currentTabId)
            // The bill's other maps (billMaps: its charges, split order, seats ...) go too: the next bill may get its id.
            for (map in billMaps()) map.remove(currentTabId)


            // Update current tab selection
            currentTabId = tabList.takeIf { it.isNotEmpty() }?.last()?.uniqueTabId
            currentTabId?.let { uniqueTabId ->
                onTabClicked(uniqueTabId)
            }

            billAdapter.notifyDataSetChanged()
            updateProductRecyclerView()
        }
        // Runs whether or not a tab was removed, so a new table is always added after the reset.
        addNewTable()
    }, 2000) // 2000ms = 2 seconds
}
