/*
 * Receives the chair list for one dine-in type and files it in the owner's templateDineIndata map
 * under a name built from that type. Then, on the main thread, it copies the whole map into the
 * owner's dine-in adapter and redraws it, so the adapter receives every type collected so far, not
 * just this one. Failed responses and null chair lists are only logged.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.example.retailapllication.bean.DiningTableChairGet
import com.example.retailapllication.bean.DiningTableChairMainGet
import com.example.retailapllication.bean.DiningTableTypeMainRes
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile

import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChairDataCallback(
    private val resdata: DiningTableTypeMainRes,
    private val sOwner: SalesScreenMobile
) : Callback<DiningTableChairMainGet?> {

    override fun onResponse(
        call: Call<DiningTableChairMainGet?>,
        response: Response<DiningTableChairMainGet?>
    ) {
        Log.d("NewDineIndata", "Chair Data Response: " + response.raw())
        if (response.isSuccessful) {
            val chairData: MutableList<DiningTableChairGet?>? = if (response.body() != null)
                response.body()!!.data
            else
                null

            if (chairData != null) {
                // The key joins type name and type with " # ". For example, name Hall and type 3
                // give "Hall # 3". A later response for the same key replaces the earlier list.
                val dineInName: String = resdata.dineInTypeName + " # " + resdata.dineInType

                // Store a copy of the chair list under this dine-in type
                val newChairList = LinkedList<DiningTableChairGet>(chairData.filterNotNull())

                sOwner.templateDineIndata.put(dineInName, newChairList)

                // The adapter is touched only on the main thread and only if it already exists;
                // otherwise the data stays in templateDineIndata.
                sOwner.lifecycleScope.launch(Dispatchers.Main) {
                    if (sOwner.dineInAdapterNew != null) {
                        // Merge the collected table data into the adapter's map
                        sOwner.dineInAdapterNew!!.dineInMap.putAll(sOwner.templateDineIndata)
                        sOwner.dineInAdapterNew!!.notifyDataSetChanged()
                    }
                }
            } else {
                Log.w("NewDineIndata", "Chair data is null for " + resdata.dineInType)
            }
        } else {
            Log.e("API Error", "Response not successful: " + response.message())
        }
    }

    override fun onFailure(call: Call<DiningTableChairMainGet?>, t: Throwable) {
        Log.e("API Error", "Failure: " + t.message)
    }
}
