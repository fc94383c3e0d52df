/*
 * Lists past sales in a RecyclerView and runs the reprint flow for a chosen row. Each row shows a
 * serial number, up to two product names and the trailing segments of the sales and order ids.
 * Tapping a row's reprint icon opens a detail dialog that lists every product and offers token or
 * non-token reprint buttons. Any of those buttons opens a reason dialog, which loads reasons from
 * the server, checks the pick and posts the reprint request. After the reply the request, detail
 * and caller's dialogs are all dismissed, and the shared selectedConfigId carries the chosen
 * reason from the dropdown to the submit button.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PreferenceSpinMain
import com.example.retailapllication.bean.ProductCatSpinnerResponse
import com.example.retailapllication.bean.RePrintMainRes
import com.example.retailapllication.bean.RePrintTaxDetails
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adapter over a fixed list of reprintable sales. reprintalertDialog is the caller's dialog,
 * dismissed once a reprint request finishes. itemListener receives the record, the detail dialog
 * and the token flag, but only after a successful response. viewitemlistener is wired to the
 * view-more icon.
 */
class Reprintadapter(
    var context: Context,
    private var dataList: List<RePrintMainRes>,
    private var reprintalertDialog: AlertDialog,
    private var appId: Int,
    private var branchId: Int,
    private var compId: Int,
    private var userId: Int,
    val itemListener: (RePrintMainRes,AlertDialog, Boolean) -> Unit,
    private val viewitemlistener: (RePrintMainRes) ->Unit
) : RecyclerView.Adapter<Reprintadapter.ViewHolder>() {



    /**
     * configId of the reason picked in the open reason dialog, with 0 meaning nothing picked yet.
     * It lives on the adapter, so one reason dialog at a time shares it, and getReprintReason
     * resets it on every open.
     */
    var selectedConfigId : Int=0

    /**
     * Caches the row's views once so binding does not repeat findViewById.
     */
    class ViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        var slno: TextView = itemview.findViewById(R.id.slno)
        var itemName: TextView = itemview.findViewById(R.id.itemName)
        var viewmore: ImageView = itemview.findViewById(R.id.viewmore)
        var reprint: ImageView = itemview.findViewById(R.id.reprint)
        var billNo: TextView = itemview.findViewById(R.id.billNo)
        var orderId: TextView = itemview.findViewById(R.id.orderId)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view =
            LayoutInflater.from(context).inflate(R.layout.activity_reprint_sales_mobile_screen, parent, false)
        return ViewHolder(view)
    }

    /**
     * Fills one row and wires its two icons; positions are shown 1-based, so position 0 reads "1".
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        holder.slno.text = "${position + 1}"

        if (data.productDetails != null) {
            val combineOrderName = StringBuilder()
            for (prodnamelist in data.productDetails) {
                val prodname = prodnamelist.prodName
                combineOrderName.append(prodname)
                holder.itemName.text = combineOrderName.toString()
            }
        }

        val salesId = data.salesId
        // Keeps the text after the last dash, so "S-12-345" gives "345". With no dash, lastIndexOf
        // returns -1, the start becomes 0, and the whole id is shown.
        val salesIdlastsegment = salesId.substring(salesId.lastIndexOf("-", ignoreCase = false) + 1)

        val orderId = data.orderId
        val orderIdlastsegment = orderId.substring(orderId.lastIndexOf("-", ignoreCase = false) + 1)

        // The orderId view receives the sales id tail and the billNo view receives the order id
        // tail.
        holder.orderId.text = salesIdlastsegment
        holder.billNo.text = orderIdlastsegment

        if (data.productDetails != null) {
            val combineOrderName = StringBuilder()
            // Builds a short label from at most two names. For products A, B and C it gives "A,
            // B,....."; for A and B it gives "A, B"; for A alone it gives "A". An empty list
            // leaves the text empty.
            for ((index, prodnamelist) in data.productDetails.withIndex()) {
                Log.d("index", "onBindViewHolder: $index")

                // The check runs before appending, so the third item only adds the ellipsis and
                // stops the loop.
                if (index >= 2) { // Show only the first 2 items
                    combineOrderName.append(",.....") // Add ellipsis
                    break // Stop processing further items
                }

                val prodname = prodnamelist.prodName
                if (index > 0) {
                    // Add comma between items, but not after the last item
                    Log.d("index11", "onBindViewHolder: $index")

                    combineOrderName.append(", ")
                }
                combineOrderName.append(prodname)
            }

            // Set the text to the TextView
            holder.itemName.text = combineOrderName.toString()

        }




        // The icon is hidden, yet its listener is still set, so showing the view again is enough
        // to enable viewitemlistener.
        holder.viewmore.visibility = View.GONE
        holder.viewmore.setOnClickListener {
            viewitemlistener(data)
        }

        // Passes both the bound record and its position. The buttons in showDynamicView look the
        // record up again through dataList[position].
        holder.reprint.setOnClickListener {
            showDynamicView(data, position, data.taxDetails, reprintalertDialog)
        }
    }



    /**
     * Builds and shows the detail dialog for one sale: its product rows and the reprint buttons
     * that suit its token state. The dialog it creates is handed on, so the reason flow can close
     * it.
     */
    @SuppressLint("MissingInflatedId")
    private fun showDynamicView(
        item: RePrintMainRes,
        position: Int,
        taxDetails: List<RePrintTaxDetails>,
        maindialog: AlertDialog
    ){
        // Create an AlertDialog
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.re_print_main_pop_up_mobile, null)
        val dynamicContainer = dialogView.findViewById<LinearLayout>(R.id.dynamicContainer)

        val billwithouttoken = dialogView.findViewById<TextView>(R.id.billwithouttoken)
        val billwithtoken = dialogView.findViewById<TextView>(R.id.billwithtoken)
        val reprint = dialogView.findViewById<TextView>(R.id.reprint)

        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)


        val horizonalLL = dialogView.findViewById<LinearLayout>(R.id.horizonalLL)
        val horizontalonly = dialogView.findViewById<HorizontalScrollView>(R.id.horizontalonly)

        // Set custom view to the dialog builder
        builder.setView(dialogView)
        val dialog = builder.create()

        // Check if horizonalLL width is greater than horizontalonly width
        horizonalLL.post {
            val horizontalLLWidth = horizonalLL.width
            val horizontalOnlyWidth = horizontalonly.width

            if (horizontalLLWidth > horizontalOnlyWidth) {
                // LinearLayout width is greater than HorizontalScrollView, enable the scroll bar
                horizontalonly.isHorizontalScrollBarEnabled = true
            } else {
                // LinearLayout width is not greater, disable the scroll bar
                horizontalonly.isHorizontalScrollBarEnabled = false
            }
        }



        val productDetails = item.productDetails
        // True when at least one product has tokenAvailable equal to "Y", ignoring case. That
        // shows the with-token and without-token buttons in place of the single reprint button.
        val checkToken= productDetails.any { it.tokenAvailable.equals("Y", ignoreCase = true) }


        if(checkToken){
            billwithouttoken.visibility=View.VISIBLE
            billwithtoken.visibility=View.VISIBLE
            reprint.visibility=View.GONE
        }else{
            billwithtoken.visibility=View.GONE
            billwithouttoken.visibility=View.GONE
            reprint.visibility=View.VISIBLE
        }
        billwithtoken.setOnClickListener {
            // Only this button passes true. The without-token and plain reprint buttons both pass
            // false, so itemListener can tell the two paths apart.
            getReprintReason(dataList[position],dialog,true,maindialog)
        }
        billwithouttoken.setOnClickListener {
            getReprintReason(dataList[position],dialog,false,maindialog)

        }
        reprint.setOnClickListener {
            getReprintReason(dataList[position],dialog,false,maindialog)

        }




                // Populate dynamic views
            for ((i, prod) in item.productDetails.withIndex()) {
                // Each row is inflated without a parent, so it has no layout params, and they are
                // set by hand below before it is added.
                val itemView = inflater.inflate(R.layout.rec_pop_up_re_print, null)
                val produtName = itemView.findViewById<TextView>(R.id.produtName)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)

                // Numbers rows from 1, for example "1. Tea".
                produtName.text = "${i + 1}. ${prod.prodName}"
                rate.text = prod.rate.toString()
                // The double-to-int conversion drops the fraction toward zero, so 125.75 is shown
                // as 125.
                amount.text = prod.totalAmt.toDouble().toInt().toString()
                qty.text = prod.salesQty.toString()


                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_3) // Apply the margin
                itemView.layoutParams = layoutParams

                dynamicContainer.addView(itemView)

            }

        closeRlt.setOnClickListener {
            dialog.dismiss()
        }

            dialog.show()
        }
    /**
     * Shows the reason dialog for one sale and sends the reprint request when a valid reason is
     * submitted. dialog and maindialog are closed when the request ends, whether it succeeds or
     * fails.
     */
    private fun getReprintReason(
        rePrintMainRes: RePrintMainRes,
        dialog: AlertDialog,
        checktoken: Boolean,
       maindialog: AlertDialog
    ) {
        // Clears any reason left from an earlier dialog, so a submit made without a new pick fails
        // the presence check.
        selectedConfigId=0
        val builder = AlertDialog.Builder(context)

        // Inflate the custom layout
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.reprint_reason_rec, null)
        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val submitdata = dialogView.findViewById<Button>(R.id.submitdata)
        val description = dialogView.findViewById<TextInputEditText>(R.id.description)
        val reprintReason = dialogView.findViewById<AutoCompleteTextView>(R.id.reprintReason)
        val parentReprintReason = dialogView.findViewById<TextInputLayout>(R.id.parentReprintReason)

        builder.setView(dialogView)
        val reprintreason = builder.create()

        // Fetch and process the reprint type options
        val originalReprintType = ArrayList<ProductCatSpinnerResponse>()
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getPrefSpinn("Reprint Reason")

        call.enqueue(object : Callback<PreferenceSpinMain> {
            override fun onResponse(call: Call<PreferenceSpinMain>, response: Response<PreferenceSpinMain>) {
                if (response.isSuccessful && response.body()?.data != null) {
                    Log.d("ReprintReason", "onResponse: ${response.raw()}")
                    // Clear and update the layout data
                    originalReprintType.clear()
                    originalReprintType.addAll(response.body()!!.data!!)

                    // A null configName is shown as "Unknown". associateBy keeps the last entry
                    // for each name, so when two reasons share a name, picking it stores the later
                    // one's configId.
                    val layoutNames = originalReprintType.map { it.configName ?: "Unknown" }
                    val layoutDetailsMap = originalReprintType.associateBy { it.configName ?: "Unknown" }

                    val adapter = ArrayAdapter(context, R.layout.spinner_item, layoutNames)
                    reprintReason.setAdapter(adapter)
                    // Clearing the input type and key listener stops typing, so the field works
                    // only as a dropdown picker and its text always matches a listed name.
                    reprintReason.inputType = InputType.TYPE_NULL
                    reprintReason.keyListener = null

                    reprintReason.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            reprintReason.showDropDown()
                        }
                    }

                    // Maps the tapped name back to its reason and clears any error shown earlier
                    // on the field.
                    reprintReason.setOnItemClickListener { _, _, position, _ ->
                        val selectedPrint = adapter.getItem(position) as String
                        reprintReason.clearFocus()
                        Commonmethods.ErrorClear(parentReprintReason)
                        val response = layoutDetailsMap[selectedPrint]
                        if (response != null) {
                            // The non-null assertion throws if the server sent a reason without a
                            // configId.
                            selectedConfigId = response.configId!! // Store the selected ConfigId
                        }
                    }
                } else {
                    Log.e("ReprintReason", "Empty or null data received")
                }
            }

            override fun onFailure(call: Call<PreferenceSpinMain>, t: Throwable) {
                Log.e("ReprintReason", "Error fetching data: ${t.message}")
            }
        })

        closeRlt.setOnClickListener {
            reprintreason.dismiss()
        }

        submitdata.setOnClickListener {
            val selectedReprint = reprintReason.text.toString()
            val descriptiontext = description.text.toString()

            // Checks that the stored id belongs to the loaded reasons. It stays false while the
            // list is empty or while selectedConfigId is still 0 with no reason holding that id.
            val isPresent = originalReprintType.any { it.configId == selectedConfigId }
            Log.d("template", "reprintreason: ${isPresent} ${selectedConfigId}")

            // Blank text gives the "select" error. Text whose id is not found gives the "correct"
            // error. Only a matched id reaches the request.
            if (selectedReprint.isEmpty()) {
                Commonmethods.ShowError(parentReprintReason, "Please Select Reprint Reason ")
            } else if (!isPresent) {
                Commonmethods.ShowError(parentReprintReason, "Please Select correct Reprint Reason")
            } else {
                // Create JSON payload
                val json = JSONObject()
                // Sends the reason as its numeric configId, not its name. userId fills both UserId
                // and CreatedBy, salesId goes out as BookingId, and Description is added only when
                // it is not empty.
                json.put("Reason", selectedConfigId)
                json.put("UserId", userId)
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("AppId", appId)
                json.put("BookingId", rePrintMainRes.salesId)
                json.put("CreatedBy", userId)
                json.put("OrderId", rePrintMainRes.orderId)
                if (descriptiontext.isNotEmpty()) {
                    json.put("Description", descriptiontext)
                }
                Log.d("onreprintRes", "onResponse: $json")

                val request = APIClientNew.getapiClient()
                request.getapiInterface().getReprintData(json.toString()).enqueue(object : Callback<CommonData> {
                    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                        Log.d("onreprintRes", "onResponse: ${response.raw()}")
                        // itemListener runs only on an HTTP success. Any reply, including an error
                        // status, still closes the three dialogs below.
                        if (response.isSuccessful) {
                            itemListener(rePrintMainRes,dialog, checktoken)
                        }
                        dialog.dismiss()
                        maindialog.dismiss()
                        reprintreason.dismiss()
                    }

                    // A network failure is only logged. The dialogs close without calling
                    // itemListener, so the caller is not told about the failure.
                    override fun onFailure(call: Call<CommonData>, t: Throwable) {
                        Log.e("onreprintRes", "Failure: ${t.message}")
                        dialog.dismiss()
                        maindialog.dismiss()
                        reprintreason.dismiss()
                    }
                })
            }
        }

        reprintreason.show()
    }

    /**
     * The list is fixed at construction, so the count changes only if the adapter is rebuilt.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

}
