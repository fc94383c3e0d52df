/*
 * Binds one selectable cell per chair of a table and keeps the selection in chairStates by adapter
 * position. It copies that selection into the caller's TableIdList (entries "tableId / chairId")
 * and ChairIdList sets. Tapping a free chair toggles it, updates both sets, resyncs the shared
 * overall checkbox and reports the sets through BookedslotChairLevel, and the overall checkbox
 * selects or clears every chair the same way. Chairs that already have orderDetails are drawn as
 * booked, can't be tapped, and show print and recall actions that hand the chair to the listener.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.ChairLevelSerDetails

class salesmobileChairCountAdapter(private val context: Context,
                                   private val chairdetails: List<ChairLevelSerDetails>,
                                   private val overallCheckBox: CheckBox,
                                   private val TableIdList: HashSet<String>,
                                   private val ChairIdList: HashSet<String>,
                                   private val listener: ChairItemClickListener
) : RecyclerView.Adapter<salesmobileChairCountAdapter.ViewHolder>() {


    /**
     * Selection per adapter position; positions never written read as false, so a new adapter
     * starts with every chair free. Indexes follow chairdetails order.
     */
    var chairStates = SparseBooleanArray()
    /**
     * Only written in the recall handler, where it is always "C" before being passed to
     * ChairLevelReorderData.
     */
    private var tableOrderId: String = ""
    private var newtakewayone: String = ""




    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var chairName: TextView = itemView.findViewById(R.id.chairName)
        var chairBooking: LinearLayout = itemView.findViewById(R.id.ChairBooking)
        var bookingPrint: LinearLayout = itemView.findViewById(R.id.bookingPrint)
        var recalldata: LinearLayout = itemView.findViewById(R.id.recalldata)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chair_count_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chaircountdatas = chairdetails[position]
        
        Log.d("chaircountdtas123", "onBindViewHolder: " + chaircountdatas.chairName)

        val chairName = chaircountdatas.chairName
        // Names like "X-Y" are shown as "Y-X": "T1 - C2" splits into "T1 " and " C2", giving
        // "C2-T1 ", since only the second part is trimmed; any third segment is dropped.
        if (chairName.contains("-")) {
            val parts = chairName.split("-")
            val newChairName = "${parts[1].trim()}-${parts[0]}"

            // Display is capped at 12 characters plus "..", so a 15-character name shows its first
            // 12 characters followed by "..".
            if (newChairName.length > 12) {

                holder.chairName.text = newChairName.substring(0, 12) + ".."
            } else {

                holder.chairName.text = newChairName
            }
        } else {

          if (chairName.length > 12) {

               holder.chairName.text = chairName.substring(0, 12) + ".."
            } else {

               holder.chairName.text = chairName
            }
        }

        // Reads false for positions never toggled; the chair-with-orders branch below paints over
        // this background.
        val isReserved = chairStates[position]

        Log.d("isReserved123", "onBindViewHolder: " + isReserved)

        holder.chairBooking.background = ContextCompat.getDrawable(context, if (isReserved) R.drawable.reserved_slot else R.drawable.table_available)

        holder.chairBooking.setOnClickListener {
            // Toggle the booking state of the chair when clicked
            val newState = !chairStates.get(position, false)
            chairStates.put(position, newState)

            // Notify the adapter that the item has changed
            notifyItemChanged(position)
        }

        // A chair with orders is locked: booked background, taps disabled, print and recall shown.
        // The overall checkbox loses its button drawable here, and the else branch restores
        // clickability but not that drawable.
        if (chaircountdatas.orderDetails.isNotEmpty()) {

            holder.chairBooking.background = ContextCompat.getDrawable(context, R.drawable.already_slotbooked)
            holder.chairBooking.isClickable = false
            holder.chairBooking.isFocusable = false
            holder.chairBooking.isEnabled = false
            overallCheckBox.buttonDrawable = null
            overallCheckBox.isFocusable = false
            overallCheckBox.isClickable = false

            holder.bookingPrint.visibility = View.VISIBLE
            holder.recalldata.visibility = View.VISIBLE

        } else {
            holder.chairBooking.isClickable = true
            holder.chairBooking.isFocusable = true
            holder.chairBooking.isEnabled = true
            overallCheckBox.isFocusable = true
            overallCheckBox.isClickable = true

            holder.bookingPrint.visibility = View.GONE
            holder.recalldata.visibility = View.GONE

        }

        // Check if any of the orderDetails are not empty
        val anyOrderDetailsNotEmpty = chairdetails.any { it.orderDetails.isNotEmpty() }

        if (anyOrderDetailsNotEmpty) {
            overallCheckBox.isEnabled = false // Disable the checkbox
            overallCheckBox.isChecked = false // Uncheck the checkbox
        } else {
            overallCheckBox.isEnabled = true // Enable the checkbox
        }

        // Reinstalled on every bind, each handler replacing the last. Checking or clearing touches
        // every index, including chairs with orders, then reports the sets and rebinds all rows.
        overallCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Mark all chairs as selected
                for (i in chairdetails.indices) {

                    chairStates.put(i, true)
                    TableIdList.add("${chairdetails[i].tableId} / ${chairdetails[i].chairId}")
                    ChairIdList.add(chairdetails[i].chairId)
                }
            } else {
                // Deselect all chairs
                for (i in chairdetails.indices) {
                    chairStates.put(i, false)
                    TableIdList.remove("${chairdetails[i].tableId} / ${chairdetails[i].chairId}")
                    ChairIdList.remove(chairdetails[i].chairId)
                }
            }

            listener.BookedslotChairLevel(TableIdList, ChairIdList)

            notifyDataSetChanged()
        }




        // Repaints this row directly instead of rebinding it, then keeps the sets, the overall
        // checkbox and the listener in step with the new state.
        holder.chairBooking.setOnClickListener {
            // Toggle the chair state
            val currentState = chairStates.get(position, false)
            val newState = !currentState
            chairStates.put(position, newState)

            if (newState) {


                //  when the chair is selected
                holder.chairBooking.background = ContextCompat.getDrawable(context, R.drawable.reserved_slot)
                TableIdList.add("${chairdetails[position].tableId} / ${chairdetails[position].chairId}")
                ChairIdList.add(chairdetails[position].chairId)
            } else {

                // when the chair is deselected
                holder.chairBooking.background = ContextCompat.getDrawable(context, R.drawable.table_available)
                TableIdList.remove("${chairdetails[position].tableId} / ${chairdetails[position].chairId}")
                ChairIdList.remove(chairdetails[position].chairId)


            }

            // Update Overall CheckBox state after modifying chair states
            updateOverallCheckBoxState(chaircountdatas, holder.chairBooking, holder.recalldata, holder.bookingPrint)

            // Notify the listener with updated data
            listener.BookedslotChairLevel(TableIdList, ChairIdList)
        }


        // The print action is only visible for chairs with orders and passes the whole chair
        // record.
        holder.bookingPrint.setOnClickListener {

            listener.ChairLevelPrintData(chaircountdatas)
        }

        // Reports the chair with tag "C" first and only then writes the Takeaway preferences
        // (takeawaycheckedindinein "N", typeCheck "DineIn") with apply, so the listener runs
        // before these values are stored.
        holder.recalldata.setOnClickListener {
            tableOrderId = "C"
            listener.ChairLevelReorderData(chaircountdatas,tableOrderId)

            newtakewayone = "N"
            val sharedPreferences = context.getSharedPreferences("Takeaway", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("takeawaycheckedindinein",newtakewayone)
            editor.putString("typeCheck","DineIn")
            editor.apply()


        }


        // Shows the full stored name, since the cell may show a reordered or truncated one.
        holder.chairName.setOnClickListener {

            Toast.makeText(context, chaircountdatas.chairName,Toast.LENGTH_SHORT).show()


        }


    }


    /**
     * Checks the overall box only when every index reads true in chairStates; for example, three
     * chairs with states true, true, false leave it unchecked. The listener is detached while
     * isChecked is set so the select-all handler doesn't fire, then reattached with the same
     * select-all and clear-all logic. Last, the locked or free styling of the tapped row is
     * reapplied from its orderDetails.
     */
    private fun updateOverallCheckBoxState(chaircountdatas: ChairLevelSerDetails, chairBooking: LinearLayout, recalldata: LinearLayout, bookingPrint: LinearLayout) {
        // Check if all chairs are selected
        val allChairsSelected = (0 until chairdetails.size).all { chairStates[it, false] }
        overallCheckBox.setOnCheckedChangeListener(null) // Remove listener temporarily
        overallCheckBox.isChecked = allChairsSelected // Update without triggering listener
        overallCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Mark all chairs as selected
                for (i in chairdetails.indices) {


                    chairStates.put(i, true)
                    TableIdList.add("${chairdetails[i].tableId} / ${chairdetails[i].chairId}")
                    ChairIdList.add(chairdetails[i].chairId)
                }
            } else {
                // Deselect all chairs
                for (i in chairdetails.indices) {


                    chairStates.put(i, false)
                    TableIdList.remove("${chairdetails[i].tableId} / ${chairdetails[i].chairId}")
                    ChairIdList.remove(chairdetails[i].chairId)
                }
            }

            listener.BookedslotChairLevel(TableIdList, ChairIdList)

            // Notify adapter about the change
            notifyDataSetChanged()

        }

        if (chaircountdatas.orderDetails.isNotEmpty()) {
            chairBooking.background = ContextCompat.getDrawable(context, R.drawable.already_slotbooked)
            chairBooking.isClickable = false
            chairBooking.isFocusable = false
            chairBooking.isEnabled = false
            overallCheckBox.buttonDrawable = null
            overallCheckBox.isFocusable = false
            overallCheckBox.isClickable = false

            recalldata.visibility = View.VISIBLE
            bookingPrint.visibility = View.VISIBLE
        } else {
            chairBooking.isClickable = true
            chairBooking.isFocusable = true
            chairBooking.isEnabled = true
            overallCheckBox.isFocusable = true
            overallCheckBox.isClickable = true

            recalldata.visibility = View.GONE
            bookingPrint.visibility = View.GONE
        }
    }


    override fun getItemCount(): Int = chairdetails.size

    /**
     * Callbacks raised for selection changes and for print and recall of a chair with orders.
     */
    interface ChairItemClickListener {

        /**
         * Receives the same set instances the adapter keeps changing, not copies.
         */
        fun BookedslotChairLevel(tableIdList: HashSet<String>, chairIdList: HashSet<String>)
        fun ChairLevelPrintData(chairCountData: ChairLevelSerDetails)
        fun ChairLevelReorderData(chairCountData: ChairLevelSerDetails,tableOrderId : String )
    }

}
