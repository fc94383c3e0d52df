/*
 * Shows one row per item of data, each with a serial number, the option's config name, Add, View,
 * Edit and Delete checkboxes, and a row-level selectAll1 box. Binding a row restores its boxes
 * from rowChecks and reports its saved flags to the second listener. A later change to any of the
 * four boxes saves the row's boxes back into rowChecks and reports the row's current flags to the
 * first listener. Both reports pass the bound position, the option's config id and four "Y"/"N"
 * strings in the order Add, View, Edit, Delete. Shared optionId and flag fields serve every row,
 * so each callback sets them right before it reads them.
 */
package com.example.retailapllication.masters.employeeaccess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.EmployeeAddResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeAccessAddAdapter extends RecyclerView.Adapter<EmployeeAccessAddAdapter.ViewHolder> {
    Context context;
    List<EmployeeAddResponse> data;
    /**
     * The "...Strings" fields are the row's saved values sent while a row binds; the "...String"
     * fields below hold the flags last reported from a checkbox change.
     */
    String addAccessStrings,viewAccessStrings,editAccessStrings,deleteAccessStrings;
    /**
     * Last checked state of Add, View, Edit and Delete for each config id, kept so a rebound row
     * shows and reports what the user chose.
     */
    Map<Integer, boolean[]> rowChecks = new HashMap<>();
    /**
     * Shared by all rows, this holds the config id of the last bound row until a checkbox callback
     * sets it to its own row's id.
     */
    int optionId = 0;
    /**
     * Gets the config id of each row on every bind, so a row bound again is added again.
     */
    ArrayList<Integer> optionIdArray = new ArrayList<>();
    /**
     * Told of each user change to one of a row's four boxes.
     */
    private OnCheckboxStateChangedListener listener;
    private OnCheckboxStateChangedListeners listeners;
    /**
     * addCheckList and its siblings hold the boxes shown for the row being bound, taken from
     * rowChecks, or false for a row whose boxes were never changed.
     */
    boolean addBoolean = false,editBoolean =false,viewBoolean =false,deleteBoolean =false, addCheckList,viewCheckList,editCheckList,deleteCheckList;
    /**
     * These are shared by all rows, and every checkbox callback sets all four before it reports,
     * so no flag from another row reaches a report.
     */
    String addAccessString = "N",editAccessString="N",viewAccessString="N",deleteAccessString = "N";



    /**
     * Called after a user changes a row's Add, View, Edit or Delete box, with the four flags read
     * from that row's boxes at that moment.
     */
    public interface OnCheckboxStateChangedListener {
        void onCheckboxStateChanged(int position, int OPTIONID, String Add, String VIEW, String EDIT, String DELETE);
    }

    /**
     * Receives the row's saved flags (all "N" until a box is changed) every time a row is bound,
     * so the receiver can register each option before any box is touched.
     */
    public interface OnCheckboxStateChangedListeners {
        void onCheckboxStateChangeds(int position,int OPTIONID, String Add,String VIEW,String EDIT,String DELETE);
    }


    /**
     * Both listeners are called without a null check, so each must be non-null before the first
     * row binds.
     */
    EmployeeAccessAddAdapter(Context context, List<EmployeeAddResponse> data, OnCheckboxStateChangedListener listener,EmployeeAccessAddAdapter.OnCheckboxStateChangedListeners listeners) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.listeners = listeners;
    }

    @Override
    public EmployeeAccessAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates employee_access_add_rec without attaching it, so the RecyclerView adds the row
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.employee_access_add_rec, parent, false));
    }

    @Override
    public void onBindViewHolder(EmployeeAccessAddAdapter.ViewHolder holder, int position) {
        // Captured so each checkbox callback reports, and looks up data for, the row this holder
        // was bound to.
        final int boundPosition1 = position;
        // Serial numbers start at 1, so position 0 shows "1".
        holder.SerialNo1.setText(position + 1 + "");
        holder.OptionName.setText(data.get(position).getConfigName() + "");
        optionId = data.get(position).getConfigId();
        for (int i=0;i<optionIdArray.size();i++) {
            addCheckList = false;
            viewCheckList = false;
            editCheckList = false;
            deleteCheckList = false;

        }

        optionIdArray.add(data.get(position).getConfigId());
        // A row that was never changed has no entry, and null leaves all four boxes unchecked. For
        // example, an entry {true,false,true,false} for config id 7 restores Add and Edit as
        // checked and reports Add "Y", View "N", Edit "Y", Delete "N".
        boolean[] savedChecks = rowChecks.get(optionId);
        addCheckList = savedChecks != null && savedChecks[0];
        viewCheckList = savedChecks != null && savedChecks[1];
        editCheckList = savedChecks != null && savedChecks[2];
        deleteCheckList = savedChecks != null && savedChecks[3];
        addAccessStrings = addCheckList ? "Y" : "N";
        editAccessStrings = editCheckList ? "Y" : "N";
        viewAccessStrings = viewCheckList ? "Y" : "N";
        deleteAccessStrings = deleteCheckList ? "Y" : "N";
        // Runs on every bind, so scrolling a row back into view reports it again with its saved
        // flags and shows its boxes as the user left them.
        listeners.onCheckboxStateChangeds(boundPosition1,optionId,addAccessStrings,viewAccessStrings,editAccessStrings,deleteAccessStrings);

        // Detaching the old listener and setting the checked state before attaching the new one
        // keeps a recycled holder's old listener from firing with the previous row's position.
        holder.Addselect.setOnCheckedChangeListener(null);
        holder.Addselect.setChecked(addCheckList);
        // On a user change, this callback rebuilds all four flags from this holder's boxes, with
        // Add at its new state. It then saves the boxes and reports them. The Edit, View and
        // Delete callbacks below follow the same steps with their own box in place of Add.
        holder.Addselect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Must run before saveRowChecks, which keys its entry by the shared optionId that a
            // later bind of another row may have changed.
            optionId = data.get(boundPosition1).getConfigId();
            if (isChecked) {
                addBoolean = true;
                // Checking any of the four boxes also checks the row's selectAll1 box.
                holder.selectAll1.setChecked(true);
                addAccessString = "Y";
                if(holder.Editselect.isChecked()){
                    editAccessString = "Y";
                }
                else
                {
                    editAccessString = "N";
                }
                if(holder.Viewselect.isChecked()){
                    viewAccessString = "Y";
                }
                else
                {
                    viewAccessString = "N";
                }
                if(holder.Deleteselect.isChecked()){
                    deleteAccessString = "Y";
                }
                else
                {
                    deleteAccessString = "N";
                }

            } else if (!isChecked) {
                // selectAll1 is cleared only when this was the last checked box in the row. For
                // example, unchecking Add while Edit stays checked leaves selectAll1 checked.
                if(!holder.Viewselect.isChecked() && !holder.Editselect.isChecked() && !holder.Deleteselect.isChecked()) {
                    addBoolean = false;
                    holder.selectAll1.setChecked(false);
                }
                else
                {
                    addBoolean = false;
                }

                // This box's flag is cleared; the other three are refreshed from this row's boxes.
                addAccessString = "N";
                editAccessString = holder.Editselect.isChecked() ? "Y" : "N";
                viewAccessString = holder.Viewselect.isChecked() ? "Y" : "N";
                deleteAccessString = holder.Deleteselect.isChecked() ? "Y" : "N";

            }
            // Stores the boxes after the flags are built, so a later bind of this config id
            // restores this state.
            saveRowChecks(holder);
            // The flags come from this holder's boxes, not from rowChecks, and are passed as Add,
            // View, Edit, Delete to match the interface.
            listener.onCheckboxStateChanged(boundPosition1,optionId,addAccessString,viewAccessString,editAccessString,deleteAccessString);
        });

        holder.Editselect.setOnCheckedChangeListener(null);
        holder.Editselect.setChecked(editCheckList);
        // Works like the Add callback with Edit as the changed box. For example, checking Edit
        // while only Add is checked reports Add "Y", View "N", Edit "Y", Delete "N" and stores
        // {true,false,true,false}.
        holder.Editselect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            optionId = data.get(boundPosition1).getConfigId();
            if (isChecked) {
                editBoolean = true;
                holder.selectAll1.setChecked(true);
                editAccessString = "Y";
                if(holder.Addselect.isChecked()){
                    addAccessString = "Y";
                }
                else
                {
                    addAccessString = "N";
                }
                if(holder.Viewselect.isChecked()){
                    viewAccessString = "Y";
                }
                else
                {
                    viewAccessString = "N";
                }
                if(holder.Deleteselect.isChecked()){
                    deleteAccessString = "Y";
                }
                else
                {
                    deleteAccessString = "N";
                }

            } else if (!isChecked) {
                if(!holder.Viewselect.isChecked() && !holder.Addselect.isChecked() && !holder.Deleteselect.isChecked()) {

                    editBoolean = false;
                    holder.selectAll1.setChecked(false);
                }
                else
                {
                    editBoolean = false;
                }
                editAccessString = "N";
                addAccessString = holder.Addselect.isChecked() ? "Y" : "N";
                viewAccessString = holder.Viewselect.isChecked() ? "Y" : "N";
                deleteAccessString = holder.Deleteselect.isChecked() ? "Y" : "N";


            }
            saveRowChecks(holder);
            listener.onCheckboxStateChanged(boundPosition1,optionId,addAccessString,viewAccessString,editAccessString,deleteAccessString);
        });

        holder.Viewselect.setOnCheckedChangeListener(null);
        holder.Viewselect.setChecked(viewCheckList);
        // Same steps with View as the changed box.
        holder.Viewselect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            optionId = data.get(boundPosition1).getConfigId();
            if (isChecked) {
                viewBoolean = true;
                holder.selectAll1.setChecked(true);
                viewAccessString = "Y";
                if(holder.Addselect.isChecked()){
                    addAccessString = "Y";
                }
                else
                {
                    addAccessString = "N";
                }
                if(holder.Editselect.isChecked()){
                    editAccessString = "Y";
                }
                else
                {
                    editAccessString = "N";
                }
                if(holder.Deleteselect.isChecked()){
                    deleteAccessString = "Y";
                }
                else
                {
                    deleteAccessString = "N";
                }

            } else if (!isChecked) {
                if(!holder.Addselect.isChecked() && !holder.Editselect.isChecked() && !holder.Deleteselect.isChecked()) {
                    viewBoolean = false;
                    holder.selectAll1.setChecked(false);
                }
                else
                {
                    viewBoolean = false;
                }
                viewAccessString = "N";
                addAccessString = holder.Addselect.isChecked() ? "Y" : "N";
                editAccessString = holder.Editselect.isChecked() ? "Y" : "N";
                deleteAccessString = holder.Deleteselect.isChecked() ? "Y" : "N";

            }
            saveRowChecks(holder);
            listener.onCheckboxStateChanged(boundPosition1,optionId,addAccessString,viewAccessString,editAccessString,deleteAccessString);
        });
        holder.Deleteselect.setOnCheckedChangeListener(null);
        holder.Deleteselect.setChecked(deleteCheckList);
        // Same steps with Delete as the changed box, so unchecking it while Add, View and Edit are
        // all clear also unchecks selectAll1.
        holder.Deleteselect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            optionId = data.get(boundPosition1).getConfigId();
            if (isChecked) {
                deleteBoolean = true;
                holder.selectAll1.setChecked(true);
                deleteAccessString = "Y";
                if(holder.Addselect.isChecked()){
                    addAccessString = "Y";
                }
                else
                {
                    addAccessString = "N";
                }
                if(holder.Viewselect.isChecked()){
                    viewAccessString = "Y";
                }
                else
                {
                    viewAccessString = "N";
                }
                if(holder.Editselect.isChecked()){
                    editAccessString = "Y";
                }
                else
                {
                    editAccessString = "N";
                }
            } else if (!isChecked) {
                if(!holder.Viewselect.isChecked() && !holder.Editselect.isChecked() && !holder.Addselect.isChecked()) {
                    deleteBoolean = false;
                    holder.selectAll1.setChecked(false);
                }
                else
                {
                    deleteBoolean = false;
                }

                deleteAccessString = "N";
                addAccessString = holder.Addselect.isChecked() ? "Y" : "N";
                viewAccessString = holder.Viewselect.isChecked() ? "Y" : "N";
                editAccessString = holder.Editselect.isChecked() ? "Y" : "N";

            }
            saveRowChecks(holder);
            listener.onCheckboxStateChanged(boundPosition1,optionId,addAccessString,viewAccessString,editAccessString,deleteAccessString);
        });

    }

    /** Keeps the row's boxes in rowChecks, in the order Add, View, Edit, Delete, under optionId. */
    private void saveRowChecks(ViewHolder holder) {
        // Each call replaces the entry with a new array, so only the latest state per config id is
        // kept, and rows with the same config id share one entry.
        rowChecks.put(optionId, new boolean[]{holder.Addselect.isChecked(), holder.Viewselect.isChecked(), holder.Editselect.isChecked(), holder.Deleteselect.isChecked()});
    }

    @Override
    public int getItemCount() {
        // The row count follows data directly, so data must be non-null.
        return data.size();
    }

    /**
     * Holds the row's five checkboxes and two text views, looked up once per inflated row and
     * reused on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox selectAll1, Addselect, Editselect, Viewselect, Deleteselect;
        TextView SerialNo1, OptionName;

        public ViewHolder(View itemView) {
            super(itemView);
            selectAll1 = itemView.findViewById(R.id.selectAll1);
            Addselect = itemView.findViewById(R.id.Addselect);
            Editselect = itemView.findViewById(R.id.Editselect);
            Viewselect = itemView.findViewById(R.id.Viewselect);
            Deleteselect = itemView.findViewById(R.id.Deleteselect);
            SerialNo1 = itemView.findViewById(R.id.SerialNo1);
            OptionName = itemView.findViewById(R.id.OptionName);


        }
    }
}
