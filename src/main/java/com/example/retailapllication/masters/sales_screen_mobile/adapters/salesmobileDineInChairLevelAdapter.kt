/*
 * Shows one row per dining table, each with a checkbox labelled with the table name and a nested,
 * wrapping list of that table's chairs. Each bind builds a new salesmobileChairCountAdapter for
 * the row's chairs. It hands that adapter the row's checkbox, the click listener given to this
 * adapter, and two id sets. The same two sets go to every row, so all nested chair adapters read
 * and write one shared pair of collections.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.DiningTableChairMainRes
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class salesmobileDineInChairLevelAdapter (
    private var context: Context,
    private var dineincharlever: List<DiningTableChairMainRes>,
    private var BookedslotChairLevel : salesmobileChairCountAdapter.ChairItemClickListener
) : RecyclerView.Adapter<salesmobileDineInChairLevelAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
        var chaircountrec: RecyclerView = itemView.findViewById(R.id.chaircountrec)
    }
    /**
     * Created once per adapter and passed by reference to every nested chair adapter, so ids
     * gathered from any table row end up in the same set; being HashSets, a repeated id is stored
     * only once.
     */
    private val TableIdList = HashSet<String>()
    private val ChairIdList = HashSet<String>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rec_chair_leveldata, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dineincharleverdata = dineincharlever[position]
        val tableId = dineincharleverdata.tableId
        // The !! throws if a row has no tableId. For "A-3-12" the suffix is "12"; an id with no
        // "-" is used whole, since substringAfterLast returns the full string when the delimiter
        // is missing.
        val lastPartOfTableId = tableId!!.substringAfterLast("-")
        // Two leading spaces are part of the label, so tableName "Patio" with suffix "12" gives "
        // Patio - 12", which is 12 characters long.
        val tableName = "  "+dineincharleverdata.tableName + " - $lastPartOfTableId"
        Log.d("tableNameget", "onBindViewHolder: $tableName")
        // Set the table name, cut to 24 characters with ".." appended when it is longer
        holder.checkBox.text = if (tableName.length > 24) {
            // For a 30-character label this keeps the first 24 characters and adds "..", so the
            // checkbox text is 26 characters.
            tableName.substring(0, 24) + ".."
        } else {
            tableName
        }
        Log.d("tableName123", "onBindViewHolder: $tableName")

        val chairdetails = dineincharleverdata.chairLevelSerDetails
        // The else branch sets VISIBLE again because holders are recycled, and a holder last used
        // for a table with no chairs would otherwise stay hidden.
        if (chairdetails.isNullOrEmpty()) {
            holder.chaircountrec.visibility = View.GONE
        } else {
            holder.chaircountrec.visibility = View.VISIBLE
            val chairCountAdapter = salesmobileChairCountAdapter(
                context,
                chairdetails,
                holder.checkBox,TableIdList,ChairIdList,
                BookedslotChairLevel
            )
            // Chairs flow left to right and wrap onto new lines when the row is full.
            val layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
            holder.chaircountrec.layoutManager = layoutManager
            holder.chaircountrec.adapter = chairCountAdapter
        }
    }

    override fun getItemCount(): Int {
        return dineincharlever.size
    }
}
