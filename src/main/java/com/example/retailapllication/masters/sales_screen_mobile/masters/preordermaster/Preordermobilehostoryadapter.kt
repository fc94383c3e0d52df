/*
 * Shows pre-order history rows in a RecyclerView, one per PreorderpendingResponce in the given
 * list, with serial number, order id, reformatted delivery date and time, first customer and paid
 * amount. Each row's detail icon builds a fresh AlertDialog from that row's record. The dialog
 * shows the first customer's address, the first payment entry and one inflated card per product.
 * The list is read by position in onBindViewHolder and by size in getItemCount.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.PreorderpendingResponce
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The screen passed in serves as the Context for inflating rows and building dialogs.
 */
class Preordermobilehostoryadapter(private val context: Preordermobilescreen,private val pendingresponce:List<PreorderpendingResponce> ): RecyclerView.Adapter<Preordermobilehostoryadapter.ViewHolder>() {
    /**
     * Looks up each row view once per inflated card, so rebinding only sets text and listeners.
     */
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val sino  = itemView.findViewById<TextView>(R.id.sino)
        val orderid = itemView.findViewById<TextView>(R.id.orderid)
        val datetime  = itemView.findViewById<TextView>(R.id.datetime)
        val name = itemView.findViewById<TextView>(R.id.name)
        val mobileno = itemView.findViewById<TextView>(R.id.mobileno)
        val amount = itemView.findViewById<TextView>(R.id.amount)
        val detail = itemView.findViewById<ImageView>(R.id.detail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.preorderhistory_card,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val historydata = pendingresponce[position]
        // Serial numbers are one-based: position 0 shows 1.
        holder.sino.text = (position+1).toString()
        holder.orderid.text = historydata.orderId
        // Both formatters are created on every bind; deliveryDate must be in year-month-day order,
        // and the output swaps it to day-month-year.
        val inputFormat  = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy",Locale.getDefault())
        val date = inputFormat.parse(historydata.deliveryDate)
        val formattedDate = outputFormat.format(date!!)
        // The formatted date and deliveryTime are joined with a hyphen, so the row shows the date,
        // a hyphen, then the raw time text.
        holder.datetime.text= "$formattedDate-${historydata.deliveryTime}"
        // Takes the first customer with firstOrNull, as the dialog does, so an empty
        // customerDetails list leaves the name and mobile fields blank.
        val firstCustomer = historydata.customerDetails?.firstOrNull()
        holder.name.text = firstCustomer?.custSuppName
        holder.mobileno.text = firstCustomer?.mobileNo
        holder.amount.text = historydata.paidAmount.toString()

        // The listener captures this bind's historydata, so a recycled holder opens the dialog for
        // whichever record it was last bound to.
        holder.detail.setOnClickListener {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.historydetail_popup, null)
            builder.setView(dialogView)
            val alertDialog = builder.create()
            // Showing before filling works because the fields below are found on dialogView, which
            // the dialog already holds.
            alertDialog.show()

            val closebtn = dialogView.findViewById<LinearLayout>(R.id.closebtn)

            closebtn.setOnClickListener {
                alertDialog.dismiss()
            }


            val address = dialogView.findViewById<TextView>(R.id.address)
            val city = dialogView.findViewById<TextView>(R.id.city)
            val customer = dialogView.findViewById<TextView>(R.id.customer)
            val mobileno = dialogView.findViewById<TextView>(R.id.mobileno)
            val state = dialogView.findViewById<TextView>(R.id.state)
            val zipcode = dialogView.findViewById<TextView>(R.id.zipcode)

            val customerDetail = historydata.customerDetails?.firstOrNull()
            // With no customer entry, the six fields keep their layout text and only a log line
            // records it.
            if (customerDetail != null) {
                address.text = customerDetail.address1
                city.text = customerDetail.city
                customer.text = customerDetail.custSuppName
                mobileno.text = customerDetail.mobileNo
                state.text = customerDetail.state
                // A null zipCode sets null text instead of the string "null".
                zipcode.text = customerDetail.zipCode?.toString()
            } else {
                Log.e("PreorderhistoryAdapter", "Customer details list is empty or null")
            }

            val orderid = dialogView.findViewById<TextView>(R.id.orderid)
            val amount = dialogView.findViewById<TextView>(R.id.amount)
            val paymenttypename = dialogView.findViewById<TextView>(R.id.paymenttypename)
            // Only the first payment entry is shown; with none, the three fields keep their layout
            // text.
            historydata.orderPaymentDtls?.firstOrNull()?.let { paymentDetail ->
                orderid.text = paymentDetail.orderId
                amount.text = paymentDetail.amount.toString()
                paymenttypename.text = paymentDetail.paymentTypeName
            }
            val dynamicAddView = dialogView.findViewById<LinearLayout>(R.id.dynamicaddview)
            // Clears the container so it ends up holding only product cards.
            dynamicAddView.removeAllViews()
            historydata.productDetails?.forEach { productDetail ->
                val productCardView = inflater.inflate(R.layout.pendingorder_card, dynamicAddView, false)
                val orderproductname = productCardView.findViewById<TextView>(R.id.orderproductname)
                val orderqty = productCardView.findViewById<TextView>(R.id.orderqty)
                val oredrrate = productCardView.findViewById<TextView>(R.id.oredrrate)
                val ordertotalamt = productCardView.findViewById<TextView>(R.id.ordertotalamt)
                val orderdescription = productCardView.findViewById<TextView>(R.id.orderdescription)
                val image = productCardView.findViewById<ImageView>(R.id.image)
                orderproductname.text = productDetail.prodName
                orderqty.text = productDetail.orderQty.toString()
                oredrrate.text = productDetail.orderRate.toString()
                ordertotalamt.text = productDetail.totalAmt.toString()
                // Picasso loads prodLogo asynchronously, so the image can appear after the dialog
                // is already visible.
                Picasso.get().load(productDetail.prodLogo).into(image)
                // A null or empty description becomes a single space.
                orderdescription.text = if (productDetail.description.isNullOrEmpty()) " " else productDetail.description
                dynamicAddView.addView(productCardView)
            }
        }
    }

    override fun getItemCount(): Int {
        // The row count follows the list's size each time it is asked.
        return pendingresponce.size
    }
}
