/*
 * Shows held sales orders as cards with the booking type, product names and customer name. From
 * each card the user can expand the product list, recall the order or delete it. Tapping the
 * customer hands the order to RecallClickedData. Delete sends the order id to the server, and on a
 * success status it removes the row locally and asks the host screen to reload held data.
 * expandedItems records which positions show the full product list and is read at bind time.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.HolderResponse
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewmobilescreenHoldAdapter(
    private val context: Context,
    private var holdresponcedata: MutableList<HolderResponse>,
    private var recalldata: RecallClickedData
) : RecyclerView.Adapter<NewmobilescreenHoldAdapter.Viewholder>() {

    /**
     * Stores adapter positions, not orders, so an entry applies to whichever order sits at that
     * position when the row is bound.
     */
    private val expandedItems = mutableSetOf<Int>()

    class Viewholder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        var sino: TextView = itemview.findViewById(R.id.sino)
        var salestype: TextView = itemview.findViewById(R.id.salestype)
        var product: TextView = itemview.findViewById(R.id.product)
        var customer: TextView = itemview.findViewById(R.id.customer)
        var delete: LinearLayout = itemview.findViewById(R.id.delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.newmobilescreen_hold_card, parent, false
        )
        return Viewholder(view)
    }

    override fun onBindViewHolder(holder: Viewholder, position: Int) {
        holder.sino.text = "${position + 1}"
        holder.salestype.text = holdresponcedata[position].bookingTypeName
        // The customer text is set only inside this block, so when productDetails is null neither
        // the product nor the customer view is updated on this bind.
        holdresponcedata[position].productDetails?.let { productDetails ->
            val collapsedText = buildString {
                for (index in productDetails.indices) {
                    append("${index + 1}. ${productDetails[index].prodName}")
                    // Only the first product is shown when collapsed
                    if (index == 0 && productDetails.size > 1) {
                        append("...")
                        break
                    }
                    if (index < productDetails.size - 1) append("\n")
                }
            }
            // With products A, B and C this gives the three lines "1. A", "2. B" and "3. C".
            val expandedText = buildString {
                productDetails.forEachIndexed { index, detail ->
                    append("${index + 1}. ${detail.prodName}")
                    if (index < productDetails.size - 1) append("\n")
                }
            }
            if (expandedItems.contains(position)) {
                holder.product.text = expandedText
            } else {
                holder.product.text = collapsedText
            }
            // Toggles the set and the text directly, without notifying the adapter, so the change
            // shows at once and is kept for later binds.
            holder.product.setOnClickListener {
                if (expandedItems.contains(position)) {
                    expandedItems.remove(position)
                    holder.product.text = collapsedText
                } else {
                    expandedItems.add(position)
                    holder.product.text = expandedText
                }
            }
            val custname = holdresponcedata[position].custSuppName ?: "noname"
            holder.customer.text = custname
        }
        holder.delete.setOnClickListener {
            // Uses the holder's current position, so earlier removals do not shift it.
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION) return@setOnClickListener
            val dat = holdresponcedata[current]
            deleteholddata(dat,current)
        }

        holder.customer.setOnClickListener {
            // Uses the position captured at bind time, not the holder's current position.
            recalldata.clickedData(holdresponcedata[position])
        }
    }
    /**
     * Stores the given list itself rather than a copy, so later deletions also remove entries from
     * the caller's list.
     */
    fun updateData(newList: MutableList<HolderResponse>) {
        holdresponcedata = newList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return holdresponcedata.size
    }
    interface RecallClickedData{
        fun clickedData(response:HolderResponse)
    }

    /**
     * The range check ignores -1, which indexOf returns for an order no longer in the list. The
     * range update rebinds the rows after the removed one, so removing row 2 of 5 renumbers the
     * old rows 3 to 5 as 2 to 4.
     */
    fun deleteitem(position: Int) {
        if (position in holdresponcedata.indices) {
            holdresponcedata.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, holdresponcedata.size)
        }
    }
    // Delete hold data Api call
    private fun deleteholddata(response: HolderResponse, position: Int) {
        // Kept so the success handler can look up the order's index at response time by equality.
        val held = response
        val json = JSONObject()
        // The request body has the form {"OrderId": [...]}. A failure to build the array from
        // orderId is rethrown unchecked on the calling thread, before any request is sent.
        try {
            val jsa = JSONArray(response.orderId)
            json.put("OrderId",jsa)
        }catch (e:JSONException){
            throw RuntimeException(e)
        }
        Log.d("deletehold", "deleteholddata: $json")
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> = request.getapiInterface().PutDeleteHolder(json.toString())

        // The call is asynchronous and the row stays visible until a success status arrives.
        call.enqueue(object : Callback<CommonData>{
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful){
                    Log.d("deleteholdcheck", "onResponse: ${response.raw()}")
                    // Only statusCode 1 removes the row and shows the server's message. Any other
                    // code leaves the list unchanged and shows nothing.
                    if (response.body()!!.statusCode == 1){
                        Toast.makeText(context,response.body()!!.response,Toast.LENGTH_SHORT).show()
                        // The order's index when the answer comes, as other rows may have gone meanwhile.
                        deleteitem(holdresponcedata.indexOf(held))
                        // The reload runs only when the context is that screen. With any other
                        // context it is skipped.
                        val sales = context as? NewMobileSalesScreenMob
                        sales?.getholdRecalldata()
                    }
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {

            }
        })
    }

}
