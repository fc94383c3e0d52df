/*
 * Binds each customer into a list row and handles the row's deactivate, restore and edit buttons.
 * A row shows the name or falls back to the mobile number, shows the GSTIN or "-", and shows the
 * credit balance as an Int. The activeStatus value, "A" or "D", decides whether edit and delete
 * are shown or only the restore button. Each status change sets the customer object in place,
 * switches the buttons and then reports through DeleteInterface. updateData swaps the list
 * contents and redraws every row.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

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

class CustomerMasterAdapterMobScreen(
    private var customerList: MutableList<CustomerMasterResponseGetMobScreen>,
    private val context: CustomerMasterMainMobScreen,
    private val deleteproduct: DeleteInterface
) : RecyclerView.Adapter<CustomerMasterAdapterMobScreen.CustomerViewHolder>() {

    /**
     * The screen implements this to save a status change; it gets the customer object itself
     * (despite the parameter name) and "A" or "D".
     */
    fun interface DeleteInterface
    {
        fun deletedata(position: CustomerMasterResponseGetMobScreen,status: String)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.customer_master_item_rec_card_mob_sccreen, parent, false)
        return CustomerViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        val customer = customerList[position]
        // The serial number is the 1-based adapter position, so rows renumber after updateData
        // rather than keeping any stored id.
        holder.serialNo.text = (position + 1).toString()
        // An empty name or the literal text "null" falls back to the mobile number.
        holder.customerName.text = customer.custName
            ?.takeIf { it.isNotEmpty() && it != "null" }
            ?: customer.custMobile
        holder.mobile.text = customer.custMobile
        holder.gstin.text =
            customer.custGSTIN?.takeIf { it.isNotEmpty() && it != "null" } ?: "-"

        // Alignment is chosen from the text just set, so only the "-" placeholder is centred.
        holder.gstin.textAlignment = if (holder.gstin.text == "-") {
            View.TEXT_ALIGNMENT_CENTER
        } else {
            View.TEXT_ALIGNMENT_VIEW_START
        }

        // A null balance shows as 0.
        val creditBalInt = customer.creditBal?.toInt() ?: 0
        holder.cb.text = creditBalInt.toString()
        val activeStatus=customer.activeStatus
        Log.d("activestatus", "onBindViewHolder: "+activeStatus)
        // A status other than "A" or "D" sets no visibility, so the three buttons stay as the
        // recycled holder last had them.
        if (activeStatus == "A") {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            customer.activeStatus="A"
        } else if (activeStatus == "D") {
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            customer.activeStatus="D"
        }


        // A balance above zero asks for confirmation first, while zero or a negative balance
        // deactivates at once. For example, a balance of 500 opens the dialog, and 0 goes straight
        // to "D".
        holder.deleteLL.setOnClickListener {
            val creditBalIntpop = customer.creditBal?.toInt() ?: 0
            if (creditBalIntpop > 0) {
                val dialogView = LayoutInflater.from(context)
                    .inflate(R.layout.popup_deactivate_customer, null)
                val dialog = AlertDialog.Builder(context)
                    .setView(dialogView)
                    .setCancelable(true)
                    .create()
                val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
                val creditText = dialogView.findViewById<TextView>(R.id.creditText)
                val addDetailsPost = dialogView.findViewById<Button>(R.id.addDetailsPost)
                creditText.text = "The customer has ₹ $creditBalIntpop Credit balance. Are you sure you want to deactivate?"
                closeRlt.setOnClickListener { dialog.dismiss() }
                // Confirming runs the same steps as the direct path; closing the dialog or
                // cancelling it leaves the customer active.
                addDetailsPost.setOnClickListener {
                    holder.deleteLL.visibility =View.GONE
                    holder.editLL.visibility = View.GONE
                    holder.refereshbtn.visibility = View.VISIBLE
                    customer.activeStatus="D"
                    dialog.dismiss()
                    deleteproduct.deletedata(customer,"D")

                }
                dialog.show()
            } else {
                holder.deleteLL.visibility = View.GONE
                holder.editLL.visibility = View.GONE
                holder.refereshbtn.visibility = View.VISIBLE
                customer.activeStatus="D"
                deleteproduct.deletedata(customer,"D")

            }
        }
        // Restore mirrors deactivation: it shows edit and delete again, sets "A" and reports it.
        holder.refereshbtn.setOnClickListener {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            customer.activeStatus="A"
            deleteproduct.deletedata(customer,"A")

        }
        holder.editLL.setOnClickListener {
            val intent = Intent(context, CustomerMasterMainAddMobScreen::class.java)
            // putExtra only accepts this object if CustomerMasterResponseGetMobScreen is
            // Serializable or Parcelable.
            intent.putExtra("CUSTOMER_DETAILS",customer)
            intent.putExtra("ACTION", "Edit")
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = customerList.size

    /**
     * This clears and refills the same list instance, so passing the adapter's own list would
     * empty it before addAll.
     */
    fun updateData(newList: List<CustomerMasterResponseGetMobScreen>) {
        customerList.clear()
        customerList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * The holder looks up each row view once so that rebinding only sets text, visibility and
     * listeners.
     */
    class CustomerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val customerName: TextView = itemView.findViewById(R.id.name)
        val mobile: TextView = itemView.findViewById(R.id.mobile)
        val gstin: TextView = itemView.findViewById(R.id.gstin)
        val cb: TextView = itemView.findViewById(R.id.cb)
        val serialNo: TextView = itemView.findViewById(R.id.serialNo)
        var editLL: LinearLayout= itemView.findViewById(R.id.editLL)
        var deleteLL: LinearLayout= itemView.findViewById(R.id.deleteLL)
        var refereshbtn: LinearLayout= itemView.findViewById(R.id.refereshbtn)

    }
}
