/*
 * Rebuilds the screen's two extra-charge maps from a charges response, then refreshes the
 * extra-charge views on the main dispatcher. Only charges whose activeStatus is A, in either case,
 * are kept. Each one is copied with 0 and false in its last two fields.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import com.example.retailapllication.bean.ExtraChargesMainPopUp
import com.example.retailapllication.bean.TemplateSummaryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun updateExtraChargeMaps(
    response: Response<ExtraChargesMainPopUp>,
    mob: NewMobileSalesScreenMob
) {
    // When the body or its data is null, both maps keep their old entries, yet the views are still
    // refreshed below.
    response.body()?.data?.let { data ->
        mob.extraChareIndividual.clear()
        mob.extraChareOverall.clear()
        data.forEach { charge ->
            if (charge.uniqueId !in mob.extraChareOverall && charge.activeStatus.equals("A", ignoreCase = true)) {
                val overallData = TemplateSummaryData(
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
                mob.extraChareOverall[charge.uniqueId] = overallData
            }
            if (charge.activeStatus.equals("A", ignoreCase = true)) {
                val individualData = TemplateSummaryData(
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
                mob.extraChareIndividual[charge.uniqueId] = individualData
            }
        }
    }
    withContext(Dispatchers.Main) {
        updateExtraChargeViews(mob)
    }
}
