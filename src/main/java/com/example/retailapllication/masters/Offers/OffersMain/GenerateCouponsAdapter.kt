/*
 * Shows one card per customer with coupon details and a checkbox, and tracks which positions are
 * checked so a caller can read the checked customers back. Construction walks the list once, marks
 * each index unselected and writes a six-character random code into any entry without a coupon
 * code, so the bound objects themselves are changed. Each bind reads the entry at the position,
 * formats its issue date and connects the checkbox to the selection map. selectAll and
 * getSelectedItems work on that same map, which is keyed by list index.
 */
package com.example.retailapllication.masters.Offers.OffersMain

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.CouponWiseOfferCustomerMainRes
import java.security.SecureRandom
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class GenerateCouponsAdapter(
    private val context: Context,
    private val data: List<CouponWiseOfferCustomerMainRes>?
) : RecyclerView.Adapter<GenerateCouponsAdapter.MyViewHolder>()

{
    /**
     * Keyed by list position, not by entry. Keys exist only for the indexes present at
     * construction, so with null data the map stays empty and selectAll changes nothing.
     */
    private val selectedItems: MutableMap<Int, Boolean> = mutableMapOf()

    init {
        // Every row starts unselected; rows without a coupon code get a generated one.
        data?.forEachIndexed { index, res ->
            selectedItems[index] = false
            if (res.couponCode.isNullOrEmpty()) {
                res.couponCode = generateRandomCouponCode()
            }
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sl_No: TextView = itemView.findViewById(R.id.sl_no)
        val customerID: TextView = itemView.findViewById(R.id.customerID)
        val customerName: TextView = itemView.findViewById(R.id.customerName)
        val customerMobileNo: TextView = itemView.findViewById(R.id.customerMobileNo)
        val customerAddress: TextView = itemView.findViewById(R.id.customerAddress)
        val couponCode: TextView = itemView.findViewById(R.id.couponCode)
        val couponStatus: TextView = itemView.findViewById(R.id.couponStatus)
        val issueDate: TextView = itemView.findViewById(R.id.issueDate)
        val selectIndividualCheckBox: CheckBox = itemView.findViewById(R.id.selectIndividualCheckBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.generate_coupons_rec_card, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val offer = data!![position]
        holder.sl_No.text = (position + 1).toString()
        holder.customerID.text = offer.custId ?: ""
        holder.customerName.text = offer.custName ?: ""
        holder.customerMobileNo.text = offer.custMobile ?: ""
        holder.customerAddress.text = offer.address1 ?: ""
        holder.couponCode.text = offer.couponCode ?: ""
        holder.couponStatus.text = offer.couponStatus ?: ""

        // Fresh formatters are made on each bind. Input in year-month-day form is rewritten as
        // day-month-year. A null issueDate shows "Invalid date", a null parse result shows an
        // empty string, and a ParseException is only logged.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        try {
            holder.issueDate.text = offer.issueDate?.let { formatDate(it, inputFormat, outputFormat) } ?: "Invalid date"
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // A recycled holder still carries the listener from the row it last showed. Clearing it
        // before setting isChecked stops this row's state from being written into that old
        // position.
        holder.selectIndividualCheckBox.setOnCheckedChangeListener(null)
        holder.selectIndividualCheckBox.isChecked = selectedItems[position] ?: false
        holder.selectIndividualCheckBox.setOnCheckedChangeListener { _, isChecked ->
            selectedItems[position] = isChecked
        }

    }

    /**
     * Each of the 6 characters is drawn with SecureRandom from 36 letters and digits, giving 36^6
     * = 2,176,782,336 possible codes. Each row's code is drawn on its own.
     */
    private fun generateRandomCouponCode(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val couponCode = StringBuilder()
        val random = SecureRandom()
        repeat(6) {
            couponCode.append(chars[random.nextInt(chars.length)])
        }
        return couponCode.toString()
    }

    private fun formatDate(dateString: String, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        val date = inputFormat.parse(dateString) ?: return ""
        return outputFormat.format(date)
    }

    /**
     * Overwrites every stored key, then redraws all rows so each checkbox takes the new value when
     * it is bound again.
     */
    fun selectAll(select: Boolean) {
        for (i in selectedItems.keys) {
            selectedItems[i] = select
        }
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<CouponWiseOfferCustomerMainRes> {
        return data?.filterIndexed { index, _ -> selectedItems[index] == true } ?: emptyList()
    }

    override fun getItemCount(): Int {
        return data!!.size
    }
}
