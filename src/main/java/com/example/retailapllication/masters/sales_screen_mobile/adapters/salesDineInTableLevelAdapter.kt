package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.DiningTableChairMainRes
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * Shows one row per dining table with a checkbox for booking it, and print and recall actions that
 * appear only while the table's order payment is pending.
 */
class salesDineInTableLevelAdapter(
    private val context: Context,
    private val dinneintablelevel: List<DiningTableChairMainRes>,
    private val listener: TableLevelItemInterface,
    ) : RecyclerView.Adapter<salesDineInTableLevelAdapter.ViewHolder>() {

    /**
     * Shared by every row: it holds the checkbox state of the row whose chair grid is being built,
     * set again on each bind and toggle.
     */
    var bookedTable = false
    var TotalCount = 0
    /**
     * Chair labels are appended on every check and removed on uncheck; ticking two four-chair
     * tables gives C1..C4 twice, one set per ticked table.
     */
    val clickedChairIds = mutableListOf<String>()
    val clickedTableId = mutableListOf<String>()
    var tableOrderId  = ""
    var newtakewayone = ""

    interface TableLevelItemInterface {
        fun BookedSlotTableLevel(TotalCount: Int, clickedALLTableData: List<String>, bookedTableChairData: List<String>)
        fun TableLevelPrintData(dinneintableleveldata: DiningTableChairMainRes)
        fun TableLevelReorderData(dinneintableleveldata: DiningTableChairMainRes, tableOrderId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowView = LayoutInflater.from(parent.context).inflate(R.layout.rec_table_leveldata, parent, false)
        return ViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dinneintableleveldata = dinneintablelevel[position]
        val tableName = dinneintableleveldata.tableId
        // Keeps only the text after the last hyphen; with no hyphen lastIndexOf gives -1, so the
        // whole id is kept.
        val trimmedTableName = tableName.substring(tableName.lastIndexOf("-") + 1)
        // Labels longer than 24 characters are cut to 24 and end in "..", so the shown label is at
        // most 26 characters.
        holder.checkBox.text = "  ${dinneintableleveldata.tableName} - $trimmedTableName".let {
            if (it.length > 24) it.substring(0, 24) + ".." else it
        }


        // Check if the tableLevelSerDetails list is not empty and payment status is "P"

        // Only the first order of each service detail decides the pending state; an empty order
        // list counts as not pending. The table is pending when any of its details is.
        val isPaymentPending = dinneintableleveldata.tableLevelSerDetails.any { e ->
            e.orderDetails.isNotEmpty() && e.orderDetails[0].paymentStatus.equals("P", ignoreCase = true)
        }
        holder.checkBox.visibility = View.VISIBLE

        if (isPaymentPending) {
            // Removing the button drawable hides the tick box, and focus and clicks are
            // turned off, so a pending table cannot be selected.
            holder.checkBox.buttonDrawable = null

            holder.checkBox.isFocusable = false // Disable focus
            holder.checkBox.isClickable = false
            holder.bookingPrint.visibility = View.VISIBLE
            holder.recalldata.visibility = View.VISIBLE
        } else {
            // Enable checkbox interaction, restoring the tick box a pending table may have removed
            holder.checkBox.buttonDrawable = holder.checkMark
            holder.checkBox.isFocusable = true
            holder.checkBox.isClickable = true
            holder.bookingPrint.visibility = View.GONE
            holder.recalldata.visibility = View.GONE
        }

        // The old listener is removed before the checked state of this table is restored, so a
        // recycled view does not fire it for another table's row.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = dinneintableleveldata.tableId in clickedTableId
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            bookedTable = isChecked

            // Rebuilt before the counters change so the chair grid reflects the new bookedTable
            // value.
            getbookedandunbookeddata(holder.tablecountrec, dinneintableleveldata)

            if (isChecked) {
                // Increment total count
                TotalCount++

                // Add chair IDs and table ID to clicked lists
                for (i in 0 until dinneintableleveldata.chairCount) {
                    clickedChairIds.add("C${i + 1}")
                }
                clickedTableId.add(dinneintableleveldata.tableId)

                // Notify listener once after updates
                listener.BookedSlotTableLevel(TotalCount, clickedTableId, clickedChairIds)

            } else {
                // Decrement total count
                TotalCount--

                // Remove table ID and its chair IDs from the clicked lists
                clickedTableId.remove(dinneintableleveldata.tableId)
                for (i in 0 until dinneintableleveldata.chairCount) {
                    clickedChairIds.remove("C${i + 1}")
                }

                // Notify listener once after updates
                listener.BookedSlotTableLevel(TotalCount, clickedTableId, clickedChairIds)

            }
        }

        holder.bookingPrint.setOnClickListener{
            listener.TableLevelPrintData(dinneintableleveldata)
        }
        holder.recalldata.setOnClickListener{
            // "C" is passed as the order id for a recall; the listener receives it before the
            // flags are saved below.
            tableOrderId = "C"
            listener.TableLevelReorderData(dinneintableleveldata, tableOrderId)
            newtakewayone = "N"

            // Records that this recall came from dine-in, so that other screens reading the
            // "Takeaway" preferences can tell it apart from a takeaway recall.
            val sharedPreferences = context.getSharedPreferences("Takeaway", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("takeawaycheckedindinein", newtakewayone)
            editor.putString("typeCheck", "DineIn")
            editor.apply()
        }

        // Builds the chair grid when the row is bound, using this table's own selection.
        bookedTable = holder.checkBox.isChecked
        getbookedandunbookeddata(holder.tablecountrec,dinneintableleveldata)

    }

    private fun getbookedandunbookeddata(
        tablecountrec: RecyclerView,
        currentItem: DiningTableChairMainRes
    ) {
        // A table with no service details has its chair grid hidden instead of showing an empty
        // grid.
        if (!currentItem.tableLevelSerDetails.isNullOrEmpty()) {
            tablecountrec.visibility = View.VISIBLE
            val chairCountAdapter = salesTableCountAdapter(context, currentItem.chairCount, bookedTable, currentItem)
            // Chairs flow left to right and wrap onto new lines when the row is full.
            val layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            tablecountrec.layoutManager = layoutManager
            tablecountrec.adapter = chairCountAdapter

        } else {
            tablecountrec.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return dinneintablelevel.size
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
        val bookingPrint: LinearLayout = itemView.findViewById(R.id.bookingPrint)
        val recalldata: LinearLayout = itemView.findViewById(R.id.recalldata)
        val tablecountrec: RecyclerView = itemView.findViewById(R.id.tablecountrec)
        val checkMark = CompoundButtonCompat.getButtonDrawable(checkBox)

    }


}
