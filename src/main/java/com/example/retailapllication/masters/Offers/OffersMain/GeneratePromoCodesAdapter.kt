/*
 * Lists customers with promo codes in checkable cards, and fixes as checked any row whose code
 * already appears among the code lists passed in or set later. Construction marks every index
 * unselected and writes a fourteen-character random code into entries that lack one, changing the
 * bound objects. Each bind fills the texts, then looks for the entry's promoCode in
 * originalDataGetCodes. A match forces the row's map entry to true and locks its checkbox;
 * otherwise the checkbox writes back into the map. setCodes swaps the code lists and redraws.
 * getSelectedItems returns the entries whose index is true, which includes every matched row once
 * it has been bound.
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
import com.example.retailapllication.bean.GetCodesMainGet
import com.example.retailapllication.bean.PromoCodeCustomerMainRes
import java.security.SecureRandom
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class GeneratePromoCodesAdapter(private val context: Context,
                                private val data: List<PromoCodeCustomerMainRes>?,
                                private var originalDataGetCodes: List<GetCodesMainGet>?
) : RecyclerView.Adapter<GeneratePromoCodesAdapter.MyViewHolder>() {

    /**
     * Filled at construction; matched rows are set to selected at every bind, so selectAll
     * changes to matched rows last only until they are redrawn.
     */
    private val selectedItems: MutableMap<Int, Boolean> = mutableMapOf()

    init {
        // Every row starts unselected; rows without a promo code get a generated one.
        data?.forEachIndexed { index, res ->
            selectedItems[index] = false
            if (res.promoCode.isNullOrEmpty()) {
                res.promoCode = generateRandomCouponCode()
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
        holder.couponCode.text = offer.promoCode ?: ""
        holder.couponStatus.text = offer.couponStatus ?: ""

        // Input in year-month-day form is rewritten as day-month-year. A null issueDate shows
        // "Invalid date", a null parse result shows an empty string, and a caught ParseException
        // is only logged.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        try {
            holder.issueDate.text = offer.issueDate?.let { formatDate(it, inputFormat, outputFormat) } ?: "Invalid date"
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Codes that already exist are shown checked and cannot be toggled.
        val isMatched = originalDataGetCodes?.any { getCodes ->
            getCodes.codes?.any { code -> code == offer.promoCode } == true
        } ?: false

        // The entry is set only when the row is bound, so a matched row that is never drawn stays
        // false for getSelectedItems. An unmatched row is never reset here, so it keeps its
        // earlier choice.
        if (isMatched) selectedItems[position] = true
        // Clearing the recycled holder's old listener before setting isChecked stops it from
        // writing into the position the holder was last bound to.
        holder.selectIndividualCheckBox.setOnCheckedChangeListener(null)
        holder.selectIndividualCheckBox.isChecked = selectedItems[position] == true
        holder.selectIndividualCheckBox.isEnabled = !isMatched

        // Matched rows get no listener, so the null set above remains and nothing writes back for
        // them.
        if (!isMatched) {
            holder.selectIndividualCheckBox.setOnCheckedChangeListener { _, isChecked ->
                selectedItems[position] = isChecked
            }
        }
    }
    /**
     * Each of the 14 characters is drawn with SecureRandom from 36 letters and digits, giving
     * 36^14, about 6.1 × 10^21 possible codes.
     */
    private fun generateRandomCouponCode(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val couponCode = StringBuilder()
        val random = SecureRandom()
        repeat(14) {
            couponCode.append(chars[random.nextInt(chars.length)])
        }
        return couponCode.toString()
    }

    private fun formatDate(dateString: String, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        val date = inputFormat.parse(dateString) ?: return ""
        return outputFormat.format(date)
    }

    /**
     * Only the indexes created at construction are changed; with null data there are none.
     */
    fun selectAll(select: Boolean) {
        for (i in selectedItems.keys) {
            selectedItems[i] = select
        }
        notifyDataSetChanged()
    }

    /** Codes that answer after the list is shown: the rows redraw with them, keeping the selection. */
    fun setCodes(codes: List<GetCodesMainGet>?) {
        originalDataGetCodes = codes
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<PromoCodeCustomerMainRes> {
        return data?.filterIndexed { index, _ -> selectedItems[index] == true } ?: emptyList()
    }

    override fun getItemCount(): Int {
        return data!!.size
    }
}
