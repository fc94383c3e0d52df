/*
 * Extension functions that add held-bill lists to two activities: the dashboard's drafts panel and
 * the sales screen's sort toggle. showHeldBills fetches the branch's held bills with the company,
 * branch and app ids from the app's shared preferences and fills the drafts list. It sends a
 * recall to the sales screen as a JSON extra under HELD_BILL, which the sales screen reads in
 * onCreate to open the bill. The sort toggle flips a comparator on the sales screen and refetches.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.HoderMain
import com.example.retailapllication.bean.HoldExtraChargeDetail
import com.example.retailapllication.bean.HolderResponse
import com.example.retailapllication.masters.sales_screen_mobile.adapters.HoldedProductsAdapter
import com.example.retailapllication.newscreens_mobile.salesscreen.HolderNameAscComparator
import com.example.retailapllication.newscreens_mobile.salesscreen.HolderNameDescComparator
import com.example.retailapllication.utils.CommonConstatnts
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The extra naming a held bill (HolderResponse as JSON) that the sales screen opens recalled. */
const val HELD_BILL = "HeldBill"

/**
 * The dashboard's drafts: the branch's held bills (GET hold) in HoldedProductsAdapter. A tap recalls the bill on the
 * sales screen (its recall path), delete drops the hold (the adapter's PUT hold); with none left the drafts are hidden.
 */
fun DashboardScreenMobile.showHeldBills() {
    val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    val drafts = findViewById<TextView>(R.id.drafts_TV)
    val recycler = findViewById<RecyclerView>(R.id.draftsRecycler)
    recycler.layoutManager = LinearLayoutManager(this)
    // Ids default to 0 when the preferences hold none. The request is asynchronous, so the
    // dashboard finishes its own setup before the list fills.
    APIClientNew.getapiClient().getapiInterface().getHoldData(prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0),
        prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0), prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0))
        .enqueue(object : Callback<HoderMain> {
            override fun onResponse(call: Call<HoderMain>, response: Response<HoderMain>) {
                // A missing body or data list counts as no held bills. The list is copied into a
                // mutable one for the adapter.
                val held = response.body()?.data.orEmpty().toMutableList()
                // hideDrafts returns Unit, so returning its result ends the callback right after
                // hiding.
                if (held.isEmpty()) return hideDrafts()
                drafts.text = "Drafts (${held.size})"
                recycler.adapter = HoldedProductsAdapter(this@showHeldBills, held, object : HoldedProductsAdapter.ItemListener {
                    override fun onholdRecallProd(datas: HolderResponse, custname: String, extraChargeDetails: List<HoldExtraChargeDetail>) {
                        // As Back does: this dashboard closes and the sales screen opens, here with the held bill.
                        startActivity(Intent(this@showHeldBills, salesScreen).putExtra(HELD_BILL, Gson().toJson(datas)))
                        // finish removes the dashboard from the back stack, so Back from the sales
                        // screen does not land here again.
                        finish()
                    }
                    override fun onholdProductSingleDelete() {
                        Toast.makeText(this@showHeldBills, "Held bill deleted", Toast.LENGTH_SHORT).show()
                    }
                }, drafts)
            }
            override fun onFailure(call: Call<HoderMain>, t: Throwable) {
                // A failed request only logs, so the drafts panel stays as laid out.
                Log.e("heldBills", t.toString())
            }
        })
}

/** The sales screen's held list, sorted by customer name: each tap turns the order (HolderNameAsc / DescComparator). */
fun SalesScreenMobile.toggleHeldBillsOrder() {
    // Any comparator other than the ascending one switches to ascending, and the ascending one
    // switches to descending. The list is then fetched again and sorted with the new order.
    heldBillsOrder = if (heldBillsOrder is HolderNameAscComparator) HolderNameDescComparator() else HolderNameAscComparator()
    getholdRecalldata()
}
