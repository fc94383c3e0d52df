/*
 * Handles the extra-charges response for SalesScreenMobile. Active charges in the body are copied
 * into extraChareOverall and extraChareIndividual as TemplateSummaryData. Then, on the main
 * thread, it shows a toast if the current tab has no selection, and calls extrachargeadd
 * otherwise.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.widget.Toast
import com.example.retailapllication.bean.ExtraChargesMainPopUp
import com.example.retailapllication.bean.TemplateSummaryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun SalesScreenMobile.onExtraChargesLoaded(response: Response<ExtraChargesMainPopUp>) {
    run {
        // A null body or null data leaves both maps as they were; an empty list clears them.
        response.body()?.data?.let { extraCharges ->
            extraChareIndividual.clear()
            extraChareOverall.clear()
            if (extraCharges.isNotEmpty()) {
                extraCharges.forEach { charge ->
                    if (!extraChareOverall.containsKey(charge.uniqueId) &&charge.activeStatus.equals("A", ignoreCase = true)){
                        val extraChargeData = TemplateSummaryData(
                            charge.uniqueId,
                            charge.extraChargeType,
                            charge.activeStatus,
                            charge.price,
                            charge.qty,
                            charge.taxId,
                            charge.taxIdName,
                            charge.taxPercentage,
                            0,
                            false
                        )
                        extraChareOverall[charge.uniqueId] = extraChargeData
                    }
                    if (charge.activeStatus.equals("A", ignoreCase = true)) {
                        val extraChargeData = TemplateSummaryData(
                            charge.uniqueId,
                            charge.extraChargeType,
                            charge.activeStatus,
                            charge.price,
                            charge.qty,
                            charge.taxId,
                            charge.taxIdName,
                            charge.taxPercentage,
                            0,
                            false
                        )

                        // A repeated uniqueId overwrites here: with two active charges sharing id
                        // X, this map holds the second while extraChareOverall holds the first.
                        extraChareIndividual[charge.uniqueId] = extraChargeData
                    }
                }
            }
        }
    }


    withContext(Dispatchers.Main) {
        // A null currentTabId uses the key "". putIfAbsent guarantees an entry, so a tab with no
        // selections yet gets the toast.
        selectionData.putIfAbsent(currentTabId ?: "", mutableMapOf())
        val tabSelection = selectionData[(currentTabId ?: "")]
        if (tabSelection.isNullOrEmpty()) {
            Toast.makeText(this@onExtraChargesLoaded, "Product is Not Selected ", Toast.LENGTH_SHORT).show()
        } else {
            this@onExtraChargesLoaded.extrachargeadd()
        }
    }
}
