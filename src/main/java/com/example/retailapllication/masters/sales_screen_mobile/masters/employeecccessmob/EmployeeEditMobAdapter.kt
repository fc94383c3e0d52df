/*
 * Shows one row per EmployeeAccessMain, with a serial number, the config name, four permission
 * checkboxes (add, edit, delete, view) and an aggregate selectAll1 box. Binding a row restores the
 * boxes from the row's access strings and reports that row's stored flags through
 * onDiningCategoryId. Each later toggle reads all four boxes and reports the row's new flags
 * through onDiningCategoryIds, with its menuId and accessId. The scratch fields optionId, accessId
 * and the *CheckList flags are shared by every row and overwritten on each bind and toggle. filter
 * replaces the shown list with a subset of the list copied at construction.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.EmployeeAccessMain
import com.example.retailapllication.bean.EmployeeAddResponse

class EmployeeEditMobAdapter(private val context: Context,
                            private var data: List<EmployeeAccessMain>,
                             private val onDiningCategoryId:OnDiningCategoryId,
                             private val onDiningCategoryIds:OnDiningCategoryIds) : RecyclerView.Adapter<EmployeeEditMobAdapter.ViewHolder>() {
    /**
     * Copy taken once at construction; filter always narrows from this copy, so successive queries
     * do not compound.
     */
    private var fullDataList: List<EmployeeAccessMain> =ArrayList(data)
    private var optionId :Int= 0
    private var accessId :String= ""
    private var employeeList: List<EmployeeAddResponse>? = null
    private var viewBoolean: Boolean = false
    private var addBoolean: Boolean = false
    private var editBoolean: Boolean = false
    private var deleteBoolean: Boolean = false
    /**
     * These four flags are the values passed to both callbacks; every listener refreshes all four
     * from the holder before reporting, so each report carries the row's whole current state
     * rather than a leftover from another row.
     */
    private var viewCheckList: Boolean = false
    private var addCheckList: Boolean = false
    private var editCheckList: Boolean = false
    private var deleteCheckList: Boolean = false
    private val optionIdArray = ArrayList<Int>()
    private var add :String=""
    private var edit :String=""
    private var delete :String=""
    private var view :String=""

    /**
     * selectAll1 has no listener in this adapter; it is only set from code as an indicator that at
     * least one permission is on.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectAll1 : CheckBox =itemView.findViewById(R.id.selectAll1)
        val Addselect : CheckBox =itemView.findViewById(R.id.Addselect)
        val Editselect : CheckBox =itemView.findViewById(R.id.Editselect)
        val Viewselect : CheckBox =itemView.findViewById(R.id.Viewselect)
        val Deleteselect : CheckBox =itemView.findViewById(R.id.Deleteselect)
        val SerialNo1: TextView = itemView.findViewById(R.id.SerialNo1)
        val OptionName: TextView = itemView.findViewById(R.id.OptionName)
    }
    /**
     * Called from onBindViewHolder with the row's stored flags, before the user has touched
     * anything.
     */
    interface OnDiningCategoryId {
        fun onDiningCategoryId(position:Int,optionId: Int,addBoolean: Boolean,viewBoolean: Boolean,editBoolean: Boolean,deleteBoolean: Boolean,accessId:String)

    }
    /**
     * Called from the checkbox listeners with the flags as they stand after the user's toggle.
     */
    interface OnDiningCategoryIds {
        fun onDiningCategoryIds(position:Int,optionId: Int ,addCheckList: Boolean,viewCheckList: Boolean,editCheckList: Boolean,deleteCheckList: Boolean,accessId:String)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeEditMobAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.employee_edit_items, parent, false)
        return ViewHolder(view)
    }

    /**
     * The listeners below capture this bind-time position; since a holder's listeners are replaced
     * on every bind, position and data[position] match the row the holder currently shows.
     */
    override fun onBindViewHolder(holder: EmployeeEditMobAdapter.ViewHolder, position: Int) {
        optionId = data[position].menuId
        accessId = data[position].accessId
        holder.SerialNo1.text = (position + 1).toString()
        holder.OptionName.text = data[position].configName
        add=data[position].addAccess
        edit=data[position].updateAccess
        delete=data[position].deleteAccess
        view=data[position].readAccess

        Log.d("addviewdelete", "onBindViewHolder: $add $edit $delete $view $accessId $optionId")
        // Drop listeners of a recycled holder so restoring the checked state does not report for its previous row
        holder.Addselect.setOnCheckedChangeListener(null)
        holder.Editselect.setOnCheckedChangeListener(null)
        holder.Deleteselect.setOnCheckedChangeListener(null)
        holder.Viewselect.setOnCheckedChangeListener(null)
        // Checkbox states compare ignoring case but without trimming, so "y" checks the box while
        // " Y" does not; for example add "N", view "y" gives selectAll1 and Viewselect checked.
        holder.selectAll1.isChecked =  add.equals("Y",true) || edit.equals("Y",true) || view.equals("Y",true) || delete.equals("Y",true)
        holder.Addselect.isChecked = add.equals("Y",true)
        holder.Editselect.isChecked = edit.equals("Y",true)
        holder.Deleteselect.isChecked = delete.equals("Y",true)
        holder.Viewselect.isChecked = view.equals("Y",true)

        // The reported flags instead trim and compare case-sensitively, so " Y" reports true and
        // "y" reports false; the boxes and the first report can differ for such values.
        val viewText = data[position].readAccess.trim()
        viewCheckList = "Y" == viewText
        val addText = data[position].addAccess.trim()
        addCheckList = "Y" == addText
        val editText = data[position].updateAccess.trim()
        editCheckList = "Y" == editText
        val deleteText = data[position].deleteAccess.trim()
        deleteCheckList = "Y" == deleteText

        // Fires on every bind, so a row scrolled back into view, or rebound after filter, is
        // reported again.
        onDiningCategoryId.onDiningCategoryId(position,optionId,addCheckList,viewCheckList,editCheckList,deleteCheckList,accessId)
        optionIdArray.add(data[position].menuId)
        // Listeners are attached only after the states were restored above, so the restore itself
        // triggers none of them.
        holder.Addselect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                Log.d("ysm", "onBindViewHolder: $accessId")
                optionId = data[position].menuId
                addCheckList = true
                // Checking add always turns the aggregate box on; the other three flags are read
                // from the boxes so the report reflects the whole row.
                holder.selectAll1.isChecked=true
                editCheckList = holder.Editselect.isChecked
                viewCheckList = holder.Viewselect.isChecked
                deleteCheckList = holder.Deleteselect.isChecked
                accessId = data[position].accessId
                onDiningCategoryIds.onDiningCategoryIds(position,optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList,accessId)
            } else {
                // If another permission is still on, selectAll1 is left checked; otherwise the row
                // has no permissions and the aggregate box is cleared.
                if(holder.Viewselect.isChecked || holder.Editselect.isChecked || holder.Deleteselect.isChecked){
                    viewBoolean = true
                    addBoolean = false
                }
                else{
                    viewBoolean = false
                    addBoolean = false
                    holder.selectAll1.isChecked=false

                }
                    // The unchecked box reports false and the other three are taken from their
                    // boxes, e.g. unchecking add with only view on reports add=false, view=true.
                    addCheckList = false
                    viewCheckList = holder.Viewselect.isChecked
                    editCheckList = holder.Editselect.isChecked
                    deleteCheckList = holder.Deleteselect.isChecked
                    accessId=data[position].accessId
                    optionId = data[position].menuId
                onDiningCategoryIds.onDiningCategoryIds(position,optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, accessId)
            }
        }

        // Same pattern as the add listener, with edit as the toggled flag.
        holder.Editselect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                optionId = data[position].menuId

                editCheckList = true
                holder.selectAll1.isChecked=true

                addCheckList = holder.Addselect.isChecked
                viewCheckList = holder.Viewselect.isChecked
                deleteCheckList = holder.Deleteselect.isChecked
                accessId = data[position].accessId
                onDiningCategoryIds.onDiningCategoryIds(position,optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList,accessId)

            } else {
                // Edit is forced false first, then selectAll1 is cleared only when view, add and
                // delete are all off.
                editCheckList = false
                if(holder.Viewselect.isChecked || holder.Addselect.isChecked || holder.Deleteselect.isChecked){
                    viewBoolean = true
                    editBoolean = false
                }
                else{
                    viewBoolean = false
                    editBoolean = false
                    holder.selectAll1.isChecked=false
                }
                viewCheckList = holder.Viewselect.isChecked
                addCheckList = holder.Addselect.isChecked
                deleteCheckList = holder.Deleteselect.isChecked
                accessId=data[position].accessId
                optionId = data[position].menuId
                onDiningCategoryIds.onDiningCategoryIds(position,optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, accessId)
            }
        }

        // Same pattern again for delete; optionId and accessId are re-read from this row so the
        // report cannot carry another row's ids.
        holder.Deleteselect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                optionId = data[position].menuId
                holder.selectAll1.isChecked=true
                deleteCheckList = true
                addCheckList = holder.Addselect.isChecked
                viewCheckList = holder.Viewselect.isChecked
                editCheckList = holder.Editselect.isChecked
                accessId = data[position].accessId
                optionId = data[position].menuId
                onDiningCategoryIds.onDiningCategoryIds(position,optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, accessId)
            } else {
                // Delete is reported false regardless of the branch below, which only decides
                // whether selectAll1 is cleared.
                deleteCheckList = false
                if(holder.Viewselect.isChecked || holder.Addselect.isChecked || holder.Editselect.isChecked || holder.Deleteselect.isChecked){
                    viewBoolean = true
                    deleteBoolean = false
                }
                else{
                    viewBoolean = false
                    deleteBoolean = false
                    holder.selectAll1.isChecked=false

                }
                viewCheckList = holder.Viewselect.isChecked
                addCheckList = holder.Addselect.isChecked
                editCheckList = holder.Editselect.isChecked
                accessId=data[position].accessId
                optionId = data[position].menuId
                onDiningCategoryIds.onDiningCategoryIds(position,optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList,accessId )
            }

        }

        // Same pattern for view, setting selectAll1 on when view is checked.
        holder.Viewselect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                optionId = data[position].menuId
                viewCheckList = true
                addCheckList = holder.Addselect.isChecked
                deleteCheckList = holder.Deleteselect.isChecked
                editCheckList = holder.Editselect.isChecked
                holder.selectAll1.isChecked=true
                accessId = data[position].accessId
                optionId = data[position].menuId
                onDiningCategoryIds.onDiningCategoryIds(position,optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList,accessId)

            } else {
                // On uncheck, viewCheckList and selectAll1 both follow whether any of the four
                // boxes is still checked, so with Add still checked the report carries
                // viewCheckList=true and selectAll1 stays on.
                if(holder.Addselect.isChecked || holder.Viewselect.isChecked || holder.Editselect.isChecked || holder.Deleteselect.isChecked){
                    viewCheckList = true
                    holder.selectAll1.isChecked=true

                }
                else{
                    viewCheckList = false
                    holder.selectAll1.isChecked=false

                }
                // The remaining three flags come straight from their boxes before the report.
                addCheckList = holder.Addselect.isChecked
                editCheckList = holder.Editselect.isChecked
                deleteCheckList = holder.Deleteselect.isChecked
                accessId=data[position].accessId
                optionId = data[position].menuId
                onDiningCategoryIds.onDiningCategoryIds(position,optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList,accessId )
            }

        }

    }


    /**
     * Counts the currently shown list, which filter may have narrowed.
     */
    override fun getItemCount(): Int = data.size
    /**
     * An empty query restores the full copy; otherwise configName is matched as a case-insensitive
     * substring, so "sal" keeps "Sales" and drops "Stock".
     */
    fun filter(query: String) {
        val filteredData = if (query.isEmpty()) {
            fullDataList
        } else {
            fullDataList.filter {
                it.configName.contains(query, ignoreCase = true)
            }
        }
        data = filteredData
        // A full refresh rebinds every visible row, which re-fires onDiningCategoryId for each of
        // them with its stored flags.
        notifyDataSetChanged()
    }
}
