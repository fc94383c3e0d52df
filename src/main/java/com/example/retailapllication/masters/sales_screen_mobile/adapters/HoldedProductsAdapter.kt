/*
 * Lists held orders (drafts) and lets the user recall one or delete it on the server. Each row
 * shows the last dash-separated part of the order id and a short product summary; tapping the row
 * hands the draft to ItemListener. Delete posts the order id to PutDeleteHolder and removes the
 * row only after a successful response. removeItem then keeps the "Drafts (n)" label in drafts_TV
 * in step and calls hideDrafts on the hosting DashboardScreenMobile when the list empties.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.HoldExtraChargeDetail
import com.example.retailapllication.bean.HolderResponse
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HoldedProductsAdapter(
    private val context: Context,
    private val data: MutableList<HolderResponse>,
    private val mListener: ItemListener,
    private val drafts_TV: TextView
) :
    RecyclerView.Adapter<HoldedProductsAdapter.MyViewHolder>() {
    /**
     * Every order id passed to deletefunction is appended here and nothing removes it, so each
     * request carries all ids deleted so far by this adapter.
     */
    var deleteS = mutableListOf<String>()

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var orderId: TextView = itemView.findViewById(R.id.orderId)
        var orderNames: TextView = itemView.findViewById(R.id.orderNames)
        var customernamemobileno: TextView = itemView.findViewById(R.id.customernamemobileno)
        var delete: LinearLayout = itemView.findViewById(R.id.delete)
        var linierlayhold: LinearLayout = itemView.findViewById(R.id.linierlayhold)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.sales_screen_holded_products_item_rec_card, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int
    ) {

        val responseData = data[position]

        var orderId = data[position].getOrderId()
        // Trailing empty parts are dropped before the last part is taken: "ORD-12-45" shows "45",
        // and "ORD-12-" shows "12".
        val tempOrderId = orderId.split("-")
        val splitTempOrderId = tempOrderId.dropLastWhile{it.isEmpty()}.toTypedArray()
        holder.orderId.text = splitTempOrderId[splitTempOrderId.size - 1]
        if (data[position].getProductDetails() != null) {
            var combineOrderName = StringBuilder()
            val productDetails = data[position].getProductDetails()
            for (i in productDetails.indices) {
                var chairName = productDetails[i].getProdName()
                var sizess = productDetails[i].getSize().toString()
                var uomss = productDetails[i].getUomName()

                // Size and unit are joined without a space, so an item renders as "Tea ( 1kg )".
                combineOrderName.append(chairName).append(" ( ").append(sizess).append(uomss)
                    .append(" )")

                // Show at most two items, otherwise add a separator if it's not the last item
                if (i == 1 && productDetails.size > 2) {
                    combineOrderName.append(", ...")
                    break
                }
                else if (i < productDetails.size - 1) {
                    combineOrderName.append(",\n")
                }
            }

            Log.d("combineOrderName", "onBindViewHolder: $combineOrderName")
            holder.orderNames.text = combineOrderName.toString()
        }
        // The row's current adapter position is read at click time, and the later removal looks
        // the draft up again, so earlier deletions do not shift which row is removed.
        holder.delete.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // deletefunction reads data[currentPosition] before the item is removed, since removal
            // happens only after a successful response.
            deletefunction(data[currentPosition], data[currentPosition].getOrderId())
            // This runs before the server answers, so the label still shows the size before
            // removal; removeItem refreshes it again once the row is gone.
            updateDraftCount()
            Log.d("OrderId", "onClick: ${data[currentPosition].getOrderId()}")
        }
        // responseData is the draft captured at bind time; a missing customer name is passed on as
        // "noname".
        holder.linierlayhold.setOnClickListener{
            var custname: String
            if (responseData.getCustSuppName() == null){
                custname = "noname"
            }else{
                custname = responseData.getCustSuppName().toString()
            }
            var extraChargeDetails = responseData.getExtraChargeDetails()
            mListener.onholdRecallProd(responseData,custname,extraChargeDetails)
        }
    }

    /**
     * An empty list leaves the label untouched; that case is handled by hideDrafts in removeItem.
     */
    private fun updateDraftCount() {
        if (data.isNotEmpty()) {
            drafts_TV.text = "Drafts (${data.size})"
        }
    }

    private fun deletefunction(
        holderResponse: HolderResponse,
        orderId: String
    ) {
        deleteS.add(orderId)
        val json = JSONObject()
        try {
            // The request body has the form {"OrderId":[...]} and holds every id in deleteS.
            val orderIdArray = JSONArray(deleteS)
            json.put("OrderId", orderIdArray)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        Log.d("delete", "postupi: $json")
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> =
            request.getapiInterface().PutDeleteHolder(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(
                call: Call<CommonData>,
                response: Response<CommonData>
            ) {
                Log.d("deletedHolddata", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    // The draft is found by identity at response time, so earlier removals cannot
                    // shift it; if it is already gone, indexOfFirst gives -1, removeItem ignores
                    // it and the listener is still called.
                    removeItem(data.indexOfFirst { it === holderResponse })
                    mListener.onholdProductSingleDelete()
                }
            }

            // On failure the draft stays in the list and only a log line is written.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onFailure", "Unable to submit post to API.  $t")
            }
        })
    }

    override fun getItemCount(): Int = data.size

    /**
     * Out-of-range positions, including -1, are ignored.
     */
    fun removeItem(position: Int) {
        if (position >= 0 && position < data.size) {
            // Remove from list
            data.removeAt(position)
            // Notify adapter of removal
            notifyItemRemoved(position)
            // Notify adapter of range change for remaining items
            if (position < data.size) {
                // Rebinds the rows that moved up; with five items and position 1 removed, rows 1
                // to 3 are refreshed.
                notifyItemRangeChanged(position, data.size - position)
            }

            updateDraftCount()

            // Handle empty data
            if (data.isEmpty()) {
                (context as DashboardScreenMobile).hideDrafts()
            }
        }
    }

    /**
     * onholdRecallProd receives the tapped draft, its customer name and its extra charges;
     * onholdProductSingleDelete fires after each successful server deletion.
     */
    interface ItemListener{
        fun onholdRecallProd( datas: HolderResponse, custname: String, extraChargeDetails: List<HoldExtraChargeDetail>)
        fun onholdProductSingleDelete()
    }

}
