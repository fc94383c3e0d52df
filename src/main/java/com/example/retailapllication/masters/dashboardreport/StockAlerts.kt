/*
 * Fetches the low-stock and expiry lists for the company, branch and app ids stored in shared
 * preferences, keeps them in memory and shows their counts on two labels of the activity. load
 * must run first: it wires the labels' taps to show and starts both requests, whose callbacks fill
 * lowStock and expired independently and in either order. show builds a fresh dialog from whatever
 * those fields hold at that moment, so a tap before a response arrives opens empty lists. The
 * phone flag alone picks both the dialog layout and the pair of adapters.
 */
package com.example.retailapllication.masters.dashboardreport

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.ExpiredAdapter
import com.example.retailapllication.adapters.LowStockAdapter
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.LowStockMain
import com.example.retailapllication.bean.LowStockRes
import com.example.retailapllication.masters.sales_screen_mobile.adapters.MobExpiredAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.MobLowStockAdapter
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The low-stock and expiry alerts of a home (GET Product/LowStockAlert and Product/ExpiryNotificationAlert): its
 * LowStock_notification and Expire_notify say how many lines each lists, and a tap on one opens both lists in one
 * pop-up with their shared search box, on that one's tab (LowStockAdapter / ExpiredAdapter on the tablet home,
 * MobLowStockAdapter / MobExpiredAdapter on the phone home).
 */
class StockAlerts(private val activity: Activity, private val phone: Boolean) {
    /**
     * Replaced whole by each successful low-stock response; it stays empty until then, and also
     * after a failed or non-2xx call.
     */
    private var lowStock: List<LowStockRes> = emptyList()
    private var expired: List<LowStockRes> = emptyList()

    fun load() {
        // Ids that were never stored read as 0 and are still sent to the server.
        val prefs = activity.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        val compId = prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        val branchId = prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        val appId = prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        val lowStockTV = activity.findViewById<TextView>(R.id.LowStock_notification)
        val expiryTV = activity.findViewById<TextView>(R.id.Expire_notify)
        // Listeners are set before the calls start, so a tap works at once and opens the dialog on
        // the matching tab.
        lowStockTV.setOnClickListener { show(true) }
        expiryTV.setOnClickListener { show(false) }
        val api = APIClientNew.getapiClient().getapiInterface()
        // Each callback both stores the list and writes its count, e.g. 3 rows give "Low Stock:
        // 3"; the two calls run concurrently and neither waits for the other.
        api.getLowStock(compId, branchId, appId).enqueue(loaded { lowStock = it; lowStockTV.text = "Low Stock: ${it.size}" })
        api.getExpired(compId, branchId, appId).enqueue(loaded { expired = it; expiryTV.text = "Expiry: ${it.size}" })
    }

    /**
     * Builds one Retrofit callback per request; only the success lambda differs between the two.
     */
    private fun loaded(onLoaded: (List<LowStockRes>) -> Unit) = object : Callback<LowStockMain> {
        override fun onResponse(call: Call<LowStockMain>, response: Response<LowStockMain>) {
            // A non-2xx response is dropped, leaving the earlier list and label, while a 2xx with
            // no body or no data counts as an empty list, so the label shows 0.
            if (response.isSuccessful) onLoaded(response.body()?.data.orEmpty())
        }

        override fun onFailure(call: Call<LowStockMain>, t: Throwable) {
            // A network or parsing failure is only logged, and the label keeps its earlier text.
            Log.e("stockAlerts", t.toString())
        }
    }

    /** Both lists, filtered together by the search box; the headers switch between them. */
    fun show(lowStockTab: Boolean) {
        // Inflated with no parent, because the dialog supplies its own container.
        val view = LayoutInflater.from(activity).inflate(if (phone) R.layout.mob_expires_lowstock else R.layout.expires_lowstock, null)
        val search = view.findViewById<TextInputEditText>(R.id.LowStockExpired_search)
        val lowStockList = view.findViewById<RecyclerView>(R.id.LowStock_lay)
        val expiredList = view.findViewById<RecyclerView>(R.id.Expired_lay)
        lowStockList.layoutManager = LinearLayoutManager(activity)
        expiredList.layoutManager = LinearLayoutManager(activity)
        // Each adapter gets its own copy of the stored list plus the shared search box, so changes
        // the adapter makes to its list never reach lowStock or expired.
        lowStockList.adapter = if (phone) MobLowStockAdapter(activity, lowStock.toMutableList(), search)
            else LowStockAdapter(activity, ArrayList(lowStock), search)
        expiredList.adapter = if (phone) MobExpiredAdapter(activity, expired.toMutableList(), search)
            else ExpiredAdapter(activity, ArrayList(expired), search)
        // Exactly one list is visible at a time; tab(true) shows low stock and hides expired,
        // tab(false) the reverse.
        val tab = { low: Boolean ->
            lowStockList.visibility = if (low) View.VISIBLE else View.GONE
            expiredList.visibility = if (low) View.GONE else View.VISIBLE
        }
        view.findViewById<View>(R.id.LowStock_Header).setOnClickListener { tab(true) }
        view.findViewById<View>(R.id.Expired_Header).setOnClickListener { tab(false) }
        // Applies the requested starting tab before the dialog appears.
        tab(lowStockTab)
        val dialog = AlertDialog.Builder(activity).setView(view).create()
        // The cancel view is wired after create, so its listener can capture the dialog it
        // dismisses.
        view.findViewById<View>(R.id.Expire_low_Cancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
