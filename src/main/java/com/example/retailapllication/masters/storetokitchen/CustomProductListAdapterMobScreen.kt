/*
 * Shows a mutable list of customer records as card rows with a serial number, a name or mobile,
 * the mobile, the GSTIN and a whole-number credit balance, and sets each row's controls from its
 * activeStatus "A" or "D". Deactivate and reactivate taps change the row's controls and the
 * record's activeStatus at once, then pass the record and the new status to
 * DeleteInterface.deletedata. A deactivation with a positive credit balance goes through a
 * confirmation dialog first. Edit opens CustomerMasterMainAddMobScreen with the record. updateData
 * refills the list in place and redraws every row.
 */
package com.example.retailapllication.masters.storetokitchen

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.CustomerMasterResponseGetMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.masters.Store.Mobilecustomproductmain
import com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster.CustomerMasterMainAddMobScreen

/**
 * updateData clears and refills customerList itself, so the list object the caller passed in
 * changes with it.
 */
class CustomProductListAdapterMobScreen(
    private var customerList: MutableList<CustomerMasterResponseGetMobScreen>,
    private val context: Mobilecustomproductmain,
    private val deleteproduct: DeleteInterface
) :
    RecyclerView.Adapter<CustomProductListAdapterMobScreen.CustomerViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.custom_prod_list_item_rec_card_mob_sccreen, parent, false)
        return CustomerViewHolder(view)
    }


    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        val customer = customerList[position]
        // The serial number is one-based, so position 0 shows "1".
        holder.serialNo.text = (position + 1).toString()

        // The name falls back to the mobile when custName is null, empty or the literal text
        // "null".
        val displayText =
            customer.custName?.takeIf { it.isNotEmpty() && it != "null" } ?: customer.custMobile
        holder.customerName.text = displayText

        holder.mobile.text = customer.custMobile

        // Handle GSTIN -> default "-"
        val gstin = holder.gstin
        gstin.text = customer.custGSTIN?.takeIf { it.isNotEmpty() && it != "null" } ?: "-"

        // Alignment follows the shown text, so only the "-" placeholder is centred.
        gstin.textAlignment = when (gstin.text) {
            "-" -> View.TEXT_ALIGNMENT_CENTER
            else -> View.TEXT_ALIGNMENT_VIEW_START
        }

        // A null balance shows as 0.
        val creditBalInt = customer.creditBal?.toInt() ?: 0

        holder.cb.text = creditBalInt.toString()

        Log.d("activestatus", "onBindViewHolder: " + customer.activeStatus)
        // Any status other than "A" or "D" leaves the three controls as they are, which on a
        // recycled holder is whatever an earlier row set.
        if (customer.activeStatus == "A") {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            customer.activeStatus="A"
        }else if (customer.activeStatus == "D"){
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            customer.activeStatus="D"

        }

        // The balance is read again when the row is tapped, so it reflects the record at that
        // moment rather than at bind time.
        holder.deleteLL.setOnClickListener {

            val creditBal = customer.creditBal
            val creditBalIntpop = creditBal?.toInt() ?: 0

            // Only a balance above zero asks for confirmation; zero or a negative balance
            // deactivates at once.
            if (creditBalIntpop > 0) {

                val dialogView =
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.popup_deactivate_customer,
                            null
                        )// XML Layout

                // The dialog is cancelable, so closing it, tapping outside it or pressing back
                // changes nothing and calls no callback.
                val builder = AlertDialog.Builder(context).setView(dialogView).setCancelable(true)
                val inflatedDialog: AlertDialog = builder.create()


                val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
                val creditText = dialogView.findViewById<TextView>(R.id.creditText)
                val addDetailsPost = dialogView.findViewById<Button>(R.id.addDetailsPost)


                "The customer has ₹ $creditBalIntpop Credit balance. Are you sure you want to deactivate?".also {
                    creditText.text = it
                }

                closeRlt.setOnClickListener {

                    inflatedDialog.dismiss()
                }

                // The row and record are switched to "D" before the callback runs, so the listener
                // receives a record that already reads as deactivated.
                addDetailsPost.setOnClickListener {

                    holder.deleteLL.visibility = View.GONE
                    holder.editLL.visibility = View.GONE
                    holder.refereshbtn.visibility = View.VISIBLE
                    customer.activeStatus="D"
                    inflatedDialog.dismiss()
                    deleteproduct.deletedata(customer,"D")
                }
                inflatedDialog.show()
            }else {

                holder.deleteLL.visibility = View.GONE
                holder.editLL.visibility = View.GONE
                holder.refereshbtn.visibility = View.VISIBLE
                customer.activeStatus="D"
                deleteproduct.deletedata(customer,"D")
            }


        }
        // Reactivation has no confirmation step and reports status "A".
        holder.refereshbtn.setOnClickListener {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            customer.activeStatus="A"
            deleteproduct.deletedata(customer,"A")

        }

        // The whole record goes to the edit screen under "CUSTOMER_DETAILS", along with ACTION
        // "Edit".
        holder.editLL.setOnClickListener {
            val intent = Intent(context, CustomerMasterMainAddMobScreen::class.java)
            intent.putExtra("CUSTOMER_DETAILS", customer)
            intent.putExtra("ACTION", "Edit")
            context.startActivity(intent)
        }


    }


    override fun getItemCount(): Int = customerList.size

    /**
     * If newList is the adapter's own list, clear empties it before addAll, and the adapter ends
     * up with no rows.
     */
    fun updateData(newList: List<CustomerMasterResponseGetMobScreen>) {
        customerList.clear()
        customerList.addAll(newList)
        notifyDataSetChanged()
    }


    /**
     * The views are looked up once per holder and reused every time it is bound.
     */
    class CustomerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val customerName: TextView = itemView.findViewById(R.id.name)
        val mobile: TextView = itemView.findViewById(R.id.mobile)
        val gstin: TextView = itemView.findViewById(R.id.gstin)
        val cb: TextView = itemView.findViewById(R.id.cb)
        val serialNo: TextView = itemView.findViewById(R.id.serialNo)


        var editLL: LinearLayout =
            itemView.findViewById(R.id.editLL)
        var deleteLL: LinearLayout =
            itemView.findViewById(R.id.deleteLL)

        var refereshbtn: LinearLayout =
            itemView.findViewById(R.id.refereshbtn)
    }

    /**
     * In this adapter deletedata is called with "D" on deactivation and "A" on reactivation.
     */
    interface DeleteInterface {
        fun deletedata(customer: CustomerMasterResponseGetMobScreen, status: String)
    }

}
