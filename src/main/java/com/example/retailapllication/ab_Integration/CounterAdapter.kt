/*
 * Lists counters by number and name, showing edit and delete controls or a restore button
 * depending on each counter's activeStatus. Delete and restore clicks update the row and
 * activeStatus, then report the new status through DeleteCounterIteminterface. Edit clicks pass
 * the counter to EditCounterIteminterface. updateList swaps the list in place.
 */
package com.example.retailapllication.ab_Integration

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CounterCategoryMainRes

class CounterAdapter(var context: Context,
                     private var counterList: MutableList<CounterCategoryMainRes>,
                     private val deleteproduct: DeleteCounterIteminterface,
                     private val editData: EditCounterIteminterface):
    RecyclerView.Adapter<CounterAdapter.ViewHolder>() {



    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var counterName: TextView = itemView.findViewById(R.id.counterName)
        var dynamicLL: LinearLayout = itemView.findViewById(R.id.dynamicLL)
        var categoryView: LinearLayout = itemView.findViewById(R.id.categoryView)
        var viewRecyclerLL: LinearLayout = itemView.findViewById(R.id.viewRecyclerLL)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CounterAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_layout_counter_activity, parent, false)
        return CounterAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CounterAdapter.ViewHolder, position: Int) {
        val counter = counterList[position]

        // Every bind hides dynamicLL and shows viewRecyclerLL, so this adapter always uses the row
        // layout's list mode.
        holder.dynamicLL.visibility = View.GONE
        holder.viewRecyclerLL.visibility = View.VISIBLE

        holder.counterName.text = "${position + 1}. ${counter.counterName ?: ""}"
        val activestatus = counter.activeStatus
        Log.d("activestatus", "onBindViewHolder: $activestatus")
        // "A" shows delete and edit and hides refresh, and "D" does the reverse; any other value,
        // including null, changes none of the three views.
        if (activestatus == "A"){
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            counter.activeStatus = "A"
        }else if(activestatus == "D"){
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            counter.activeStatus = "D"
        }

        // The row and the model switch to "D" before the callback runs, so the row already shows
        // the deleted state. The listener keeps the counter from this bind until the holder is
        // bound again.
        holder.deleteLL.setOnClickListener{
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            counter.activeStatus = "D"
            deleteproduct.deletedata(counter,"D")
        }

        // Restores the "A" state locally and sends "A" through the same deletedata callback, which
        // therefore handles both deactivation and reactivation.
        holder.refereshbtn.setOnClickListener{
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            counter.activeStatus = "A"
            deleteproduct.deletedata(counter,"A")
        }

        holder.categoryView.setOnClickListener(View.OnClickListener {
        })

        holder.editLL.setOnClickListener{
            editData.editProduct(counter) // Call the interface method
        }

    }

    override fun getItemCount(): Int {
        return counterList.size
    }

    /**
     * Clears and refills the constructor's list in place; notifyDataSetChanged rebinds every row,
     * which reads each counter's activeStatus again.
     */
    fun updateList(newList: List<CounterCategoryMainRes>) {
        counterList.clear()
        counterList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Fun interfaces let callers pass lambdas; from this adapter, deletedata receives the counter
     * and either "A" or "D".
     */
    fun interface DeleteCounterIteminterface {
        fun deletedata(counter: CounterCategoryMainRes, activestatus: String)
    }
    fun interface EditCounterIteminterface {
        fun editProduct(counter: CounterCategoryMainRes)
    }
}
