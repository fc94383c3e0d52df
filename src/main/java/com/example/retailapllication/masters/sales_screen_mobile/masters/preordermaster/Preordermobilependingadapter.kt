/*
 * Shows pending preorders in a RecyclerView, one card per PreorderpendingResponce, with a serial
 * number, the order id and the delivery date and time. Each card's icons start their own flow.
 * Edit opens a popover whose OK passes the order to Itemclicklistemer. Delete asks for
 * confirmation, tells itemcdelete, then calls the preorderpendingdelete API. Its response removes
 * the row on success and then asks the Preordermobilescreen to reload using fromdatenew and
 * todatenew. Two more icons open dialogs built from the order's customer and product details.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PreorderpendingResponce
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * UserId is sent with each delete request. fromdatenew and todatenew are not used for display;
 * they are only handed back to context.getpendingdata once a delete response arrives.
 */
class Preordermobilependingadapter(
    val context: Preordermobilescreen,
    var pendingresponce: MutableList<PreorderpendingResponce>,
    private var UserId: Int,
var fromdatenew:String,
var todatenew:String,
    private val itemlistener: Preordermobilependingadapter.Itemclicklistemer,
    private val itemlistener2:  Preordermobilependingadapter.itemcdelete,
    ): RecyclerView.Adapter<Preordermobilependingadapter.ViewHolder>() {

    /**
     * Looks up the card's views once per holder. Each id must exist in preorderpending_card, or
     * the assignment to a non-null property throws when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sino: TextView = itemView.findViewById(R.id.sino)
        var Orderid: TextView = itemView.findViewById(R.id.Orderid)
        var datetime: TextView = itemView.findViewById(R.id.datetime)
        var customerdetail: ImageView = itemView.findViewById(R.id.customerdetail)
        var orderdetail: ImageView = itemView.findViewById(R.id.orderdetail)
        var pendingedit: ImageView = itemView.findViewById(R.id.pendingedit)
        var delete: ImageView = itemView.findViewById(R.id.delete)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Preordermobilependingadapter.ViewHolder {
        // attachToRoot is false so the parent's layout params apply while RecyclerView itself
        // decides when to attach the card.
        val inflate_modify_disclimer = LayoutInflater.from(context)
            .inflate(R.layout.preorderpending_card, parent, false)
        return ViewHolder(inflate_modify_disclimer)
    }

    override fun getItemCount(): Int {
        // The count follows the live list, so any removal from pendingresponce must be followed by
        // a notify call, as in the delete response.
        return pendingresponce.size
    }

    override fun onBindViewHolder(holder: Preordermobilependingadapter.ViewHolder, position: Int) {
        val selectdata = pendingresponce[position]
        // The serial number is one-based, so position 0 shows "1".
        holder.sino.text = (position + 1).toString()
        holder.Orderid.text = selectdata.orderId
        val deliveryDate = selectdata.deliveryDate.orEmpty()
        // Keeps only the text before the first "T" of an ISO-style timestamp, so
        // "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd". An empty value or one without "T" gives an
        // empty date part.
        val datePart = if (deliveryDate.isNotEmpty() && deliveryDate.contains("T")) {
            deliveryDate.substring(0, deliveryDate.indexOf("T"))
        } else {
            ""
        }
        val deliveryTime = selectdata.deliveryTime
        Log.d("deliveryTime11", "onBindViewHolder: " + deliveryTime)

// Set the text for the datetime view
        holder.datetime.text = "$datePart $deliveryTime"


        holder.pendingedit.setOnClickListener(View.OnClickListener { views: View ->

            val inflater = LayoutInflater.from(context)
            val popoverView: View = inflater.inflate(R.layout.editpopoverview, null)
            val popupWindow = PopupWindow(
                popoverView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Measure the height of the popup view
            popoverView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            // The offset used when showing moves the popover from below the anchor to above it.
            // For a 120 px popover on a 48 px icon, the y offset is -168.
            val popupHeight = popoverView.measuredHeight
            val cancel = popoverView.findViewById<Button>(R.id.cancel)
            val ok = popoverView.findViewById<Button>(R.id.ok)

            cancel.setOnClickListener(View.OnClickListener {
                popupWindow.dismiss()
            })

            // The popover is dismissed before the callback runs, and the callback gets the item
            // and position captured when this row was bound.
            ok.setOnClickListener(View.OnClickListener {
                popupWindow.dismiss()
                itemlistener.updatedata(selectdata, position)
            })

            // Show the popover view above the button
            popupWindow.showAsDropDown(views, 0, -popupHeight - views.height)

        })

        holder.delete.setOnClickListener(View.OnClickListener {
            // Create the AlertDialog Builder
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Delete Confirmation")
            builder.setMessage("Are you sure you want to delete this item?")

            // Set the "Yes" button click listener
            builder.setPositiveButton("Yes") { dialog, which ->

                itemlistener2.deleteitem(selectdata,position)


                // Runs only after the Yes tap and after itemlistener2 has already been told. The
                // request carries the order id, the fixed codes "C" and "D", and UserId.
                val orderid = selectdata.orderId
                val apiClient = APIClientNew.getapiClient()
                val call: Call<CommonData> = apiClient.getapiInterface().preorderpendingdelete(orderid,"C","D",UserId)
                // The request is asynchronous. Retrofit on Android delivers these callbacks on the
                // main thread, so touching the adapter here is allowed.
                call.enqueue(object : Callback<CommonData> {
                    override fun onResponse(
                        call: Call<CommonData>,
                        response: Response<CommonData>
                    ) {
                        if (response.isSuccessful()) {
                            // The row is removed at the bind-time position, and only when the HTTP
                            // status is successful.
                            pendingresponce.removeAt(position)
                            notifyItemRemoved(position)
                        }
                        // The reload runs after every response, successful or not, using the dates
                        // held by this adapter.
                        context.getpendingdata(fromdatenew,todatenew)

                    }

                    // A network failure is ignored: no row is removed and no reload is requested.
                    override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    }
                })

            }

            // Set the "No" button click listener
            builder.setNegativeButton("No") { dialog, which ->
                // Dismiss the dialog if "No" is clicked
                dialog.dismiss()
            }

            // Show the AlertDialog
            builder.show()
        })

        // Fills a freshly inflated customer dialog each time it is tapped, so no state carries
        // over between opens.
        holder.customerdetail.setOnClickListener(View.OnClickListener {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.pendingcustomer_popup, null)
            builder.setView(dialogView)
            val alertDialog = builder.create()
            val closebtn = dialogView.findViewById<LinearLayout>(R.id.closebtn)
            closebtn.setOnClickListener(View.OnClickListener {
                alertDialog.dismiss()
            })
            val address = dialogView.findViewById<TextView>(R.id.address)
            val city = dialogView.findViewById<TextView>(R.id.city)
            val customer = dialogView.findViewById<TextView>(R.id.customer)
            val mobileno = dialogView.findViewById<TextView>(R.id.mobileno)
            val state = dialogView.findViewById<TextView>(R.id.state)
            val zipcode = dialogView.findViewById<TextView>(R.id.zipcode)

// Ensure that customerDetails is not null and contains at least one item
            val customerDetails = selectdata.customerDetails
            // Only the first entry of customerDetails is shown. A null or empty list leaves every
            // field blank instead of keeping layout text.
            if (!customerDetails.isNullOrEmpty()) {
                val customerDetail = customerDetails[0]

                // Set text to each view from custome details
                address.text = customerDetail.address1 ?: ""
                city.text = customerDetail.city ?: ""
                customer.text = customerDetail.custSuppName ?: ""
                mobileno.text = customerDetail.mobileNo ?: ""
                state.text = customerDetail.state ?: ""
                // zipCode is not a string, so it is converted; a null zip shows as blank.
                zipcode.text = customerDetail.zipCode?.toString() ?: ""
            } else {
                // Handle the case where customerDetails is null or empty
                address.text = ""
                city.text = ""
                customer.text = ""
                mobileno.text = ""
                state.text = ""
                zipcode.text = ""
            }
            alertDialog.show()
        })

        // Builds the order dialog with one inflated pendingorder_card per product, stacked in
        // dynamicaddview.
        holder.orderdetail.setOnClickListener(View.OnClickListener {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)

            val dialogView = inflater.inflate(R.layout.pendingorder_popup, null)

            builder.setView(dialogView)
            val alertDialog = builder.create()
            val dynamicAddView = dialogView.findViewById<LinearLayout>(R.id.dynamicaddview)



            // Remove all previous views from dynamicAddView
            dynamicAddView.removeAllViews()

            // The close button dismisses the dialog. Cards are rebuilt on each open because the
            // whole dialog view is inflated again.
            val orderCloseBtn = dialogView.findViewById<LinearLayout>(R.id.orderclosebtn)

            orderCloseBtn.setOnClickListener(View.OnClickListener {
                alertDialog.dismiss()
            })

            // Populate the dynamicAddView with the product details
            selectdata.productDetails.forEach { productDetail ->
                val cardView = inflater.inflate(R.layout.pendingorder_card, dynamicAddView, false)

                // Each card is inflated with attachToRoot false and added to dynamicAddView only
                // after its fields are filled.
                val orderproductname = cardView.findViewById<TextView>(R.id.orderproductname)
                val orderqty = cardView.findViewById<TextView>(R.id.orderqty)
                val orderrate = cardView.findViewById<TextView>(R.id.oredrrate)
                val ordertotalamt = cardView.findViewById<TextView>(R.id.ordertotalamt)
                val orderdescription= cardView.findViewById<TextView>(R.id.orderdescription)
                val image = cardView.findViewById<ImageView>(R.id.image)

                orderproductname.text = productDetail.prodName
                orderqty.text = productDetail.orderQty.toString()
                orderrate.text = productDetail.orderRate.toString()
                ordertotalamt.text = productDetail.totalAmt.toString()
                val imageUrl = productDetail.image
                // Picasso loads the image only for a non-empty URL; otherwise the ImageView keeps
                // whatever the card layout defines.
                if (!imageUrl.isNullOrEmpty()) {
                    Picasso.get().load(imageUrl).into(image)
                }
                val description = productDetail?.description.orEmpty()
                // An empty description is shown as a single space rather than an empty string.
                orderdescription.text = if (description.isNotEmpty()) description else " "





                dynamicAddView.addView(cardView)
            }

            alertDialog.show()
        })

    }


        /**
         * Receives the order and its bind-time position when OK is tapped in the edit popover.
         */
        interface Itemclicklistemer{
            fun updatedata(selectdata: PreorderpendingResponce, position: Int)


        }

    /**
     * Called on the Yes tap before the server request is sent, so the receiver hears of the delete
     * whether or not the server later accepts it.
     */
    interface itemcdelete {
        fun deleteitem(selectdata: PreorderpendingResponce, position: Int)


    }

}
