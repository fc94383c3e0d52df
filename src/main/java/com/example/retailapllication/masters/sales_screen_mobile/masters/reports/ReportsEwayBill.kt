/*
 * Asks the server for the e-way bills of a date range and shows them in a list inside a dialog.
 * The two dates arrive as day.month.year text. The day lambda turns them into year-month-day, and
 * they are sent with the company, branch and app ids saved in the shared preferences. The pop-up
 * is built in the Retrofit callback, only once a response arrives, and a network failure is only
 * logged, so no dialog appears.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.reports

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.AAewaybillAdapterMobile
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.EWAYbillMain
import com.example.retailapllication.utils.CommonConstatnts
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The report's "E-Way Bill": the bills of the picked dates (dd.MM.yyyy, as the report keeps them; GET reprint with
 * orderFromDate / orderToDate, EWAYbillMethod) in the e-way bill pop-up, each with its products and its vehicle
 * pop-up (AAewaybillAdapterMobile).
 */
internal fun ReportsMainMobScreenAct.showEwayBills(fromDate: String, toDate: String) {
    // Any id missing from the preferences is sent as 0.
    val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    // A date that does not parse in the day.month.year pattern is sent unchanged, because
    // runCatching falls back to the input string.
    val day = { date: String ->
        runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(date)!!) }
            .getOrDefault(date)
    }
    APIClientNew.getapiClient().getapiInterface().EWAYbillMethod(prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0),
        prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0), prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0), day(fromDate), day(toDate))
        .enqueue(object : Callback<EWAYbillMain> {
            override fun onResponse(call: Call<EWAYbillMain>, response: Response<EWAYbillMain>) {
                val view = LayoutInflater.from(this@showEwayBills).inflate(R.layout.eway_bill_popup_mobile, null)
                val bills = view.findViewById<RecyclerView>(R.id.ewayBillRecycler)
                bills.layoutManager = LinearLayoutManager(this@showEwayBills)
                // A non-2xx reply has a null body, so the dialog still opens but with an empty
                // list.
                bills.adapter = AAewaybillAdapterMobile(this@showEwayBills, response.body()?.data.orEmpty())
                AlertDialog.Builder(this@showEwayBills).setTitle("E-Way Bill").setView(view).setPositiveButton("OK", null).show()
            }

            override fun onFailure(call: Call<EWAYbillMain>, t: Throwable) {
                Log.e("ewayBill", t.toString())
            }
        })
}
