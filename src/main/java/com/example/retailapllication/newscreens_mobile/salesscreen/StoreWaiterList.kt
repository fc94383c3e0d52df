/*
 * Replaces the cached waiter list in waiteroriginalData with the given list.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import com.example.retailapllication.bean.SelectwaiterResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun NewMobileSalesScreenMob.storeWaiterList(
    waiterList: List<SelectwaiterResponse>
) {
    // An empty list leaves the earlier cache in place rather than clearing it.
    if (waiterList.isNotEmpty()) {
        waiteroriginalData.clear()
        waiteroriginalData.addAll(waiterList)
    }
    withContext(Dispatchers.Main) {
    }
}
