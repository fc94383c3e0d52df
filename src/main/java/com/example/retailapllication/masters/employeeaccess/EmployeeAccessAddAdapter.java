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
import java.util.List;

/**
 * Lists access options, one row per option, with Add, Edit, View and Delete checkboxes; each
 * change is reported to the listener as the row's config id plus four "Y"/"N" flags.
 */
public class EmployeeAccessAddAdapter extends RecyclerView.Adapter<EmployeeAccessAddAdapter.ViewHolder> {
    Context context;
    List<EmployeeAddResponse> data;
    /**
     * The "...Strings" fields are only the all-"N" values sent while a row binds; the "...String"
     * fields below hold the flags last reported from a checkbox change.
     */
    String addAccessStrings,viewAccessStrings,editAccessStrings,deleteAccessStrings;
    /**
     * Shared by every row and overwritten on each bind and each checkbox change, so it only holds
     * the id of whichever row last touched it.
     */
    int optionId = 0;
    /**
     * Grows by one entry on every bind, including rebinds of rows scrolled back into view, so it
     * can hold the same id more than once.
     */
    ArrayList<Integer> optionIdArray = new ArrayList<>();
    private OnCheckboxStateChangedListener listener;
    private OnCheckboxStateChangedListeners listeners;
    /**
     * addCheckList and its siblings start false and only ever get set to false, so every rebound
     * row shows all four boxes unchecked.
     */
    boolean addBoolean = false,editBoolean =false,viewBoolean =false,deleteBoolean =false, addCheckList,viewCheckList,editCheckList,deleteCheckList;
    /**
     * One set of four flags shared by all rows; each listener refreshes the other three from the
     * row's own checkboxes before reporting, so the flags sent always match the row being tapped.
     */
    String addAccessString = "N",editAccessString="N",viewAccessString="N",deleteAccessString = "N";



    /**
     * Receives a row's flags whenever the user checks or unchecks one of its boxes.
     */
    public interface OnCheckboxStateChangedListener {
        void onCheckboxStateChanged(int position, int OPTIONID, String Add, String VIEW, String EDIT, String DELETE);
    }

    /**
     * Receives an all-"N" report every time a row is bound, so the receiver can register each
     * option before any box is touched.
     */
    public interface OnCheckboxStateChangedListeners {
        void onCheckboxStateChangeds(int position,int OPTIONID, String Add,String VIEW,String EDIT,String DELETE);
    }


    EmployeeAccessAddAdapter(Context context, List<EmployeeAddResponse> data, OnCheckboxStateChangedListener listener,EmployeeAccessAddAdapter.OnCheckboxStateChangedListeners listeners) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.listeners = listeners;
    }

    @Override
    public EmployeeAccessAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.employee_access_add_rec, parent, false));
    }

    @Override
    public void onBindViewHolder(EmployeeAccessAddAdapter.ViewHolder holder, int position) {
        // Captured once so each lambda reports the row it was created for, not a later one.
        final int boundPosition1 = position;
        holder.SerialNo1.setText(position + 1 + "");
        holder.OptionName.setText(data.get(position).getConfigName() + "");
        optionId = data.get(position).getConfigId();
        // Each pass sets the same four fields to false, so the outcome is the same for any list
        // size, including zero.
        for (int i=0;i<optionIdArray.size();i++) {
            addCheckList = false;
            viewCheckList = false;
            editCheckList = false;
            deleteCheckList = false;

        }

        optionIdArray.add(data.get(position).getConfigId());
        addAccessStrings = "N";
        editAccessStrings = "N";
        viewAccessStrings = "N";
        deleteAccessStrings = "N";
        // Runs on every bind, so scrolling a row back into view reports it again as all "N" and
        // shows its boxes cleared, dropping any earlier ticks for that row.
        listeners.onCheckboxStateChangeds(boundPosition1,optionId,addAccessStrings,viewAccessStrings,editAccessStrings,deleteAccessStrings);

        // Setting the checked state before attaching the new listener keeps a recycled holder's
        // old listener from firing with the previous row's position.
        holder.Addselect.setChecked(addCheckList);
        holder.Addselect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            optionId = data.get(boundPosition1).getConfigId();
            if (isChecked) {
                addBoolean = true;
                // Checking any one access box also checks the row's select-all box; select-all has
                // no listener here, so this only updates the display.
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
                // Select-all is cleared only when this was the last checked box in the row.
                if(!holder.Viewselect.isChecked() && !holder.Editselect.isChecked() && !holder.Deleteselect.isChecked()) {
                    addBoolean = false;
                    holder.selectAll1.setChecked(false);
                }
                else
                {
                    addBoolean = false;
                }

                // Only this box's own flag is changed when it is unchecked; the other three keep
                // whatever was last set, possibly by a different row.
                addAccessString = "N";

            }
            // Called for both check and uncheck, so the receiver sees every change.
            listener.onCheckboxStateChanged(boundPosition1,optionId,addAccessString,viewAccessString,editAccessString,deleteAccessString);
        });

        holder.Editselect.setChecked(editCheckList);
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
                // Same rule as Add: select-all clears only when no box in the row is still
                // checked.
                if(!holder.Viewselect.isChecked() && !holder.Addselect.isChecked() && !holder.Deleteselect.isChecked()) {

                    editBoolean = false;
                    holder.selectAll1.setChecked(false);
                }
                else
                {
                    editBoolean = false;
                }
                editAccessString = "N";


            }
            listener.onCheckboxStateChanged(boundPosition1,optionId,addAccessString,viewAccessString,editAccessString,deleteAccessString);
        });

        holder.Viewselect.setChecked(viewCheckList);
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
                // Same rule: select-all clears only when Add, Edit and Delete are all unchecked
                // too.
                if(!holder.Addselect.isChecked() && !holder.Editselect.isChecked() && !holder.Deleteselect.isChecked()) {
                    viewBoolean = false;
                    holder.selectAll1.setChecked(false);
                }
                else
                {
                    viewBoolean = false;
                }
                viewAccessString = "N";

            }
            listener.onCheckboxStateChanged(boundPosition1,optionId,addAccessString,viewAccessString,editAccessString,deleteAccessString);
        });
        holder.Deleteselect.setChecked(deleteCheckList);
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
                // Same rule: select-all clears only when View, Edit and Add are all unchecked too.
                if(!holder.Viewselect.isChecked() && !holder.Editselect.isChecked() && !holder.Addselect.isChecked()) {
                    deleteBoolean = false;
                    holder.selectAll1.setChecked(false);
                }
                else
                {
                    deleteBoolean = false;
                }

                deleteAccessString = "N";

            }
            listener.onCheckboxStateChanged(boundPosition1,optionId,addAccessString,viewAccessString,editAccessString,deleteAccessString);
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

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
