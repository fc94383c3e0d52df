/*
 * Mirrors Adapter1 line for line. It binds employee and incentive pairs into the same row layout,
 * and keeps a per-row boolean list that updateList resets to all false, setAllChecked overwrites
 * and each checkbox updates. getSelectedEmployees walks the data list and the flag list together
 * to collect the checked pairs in order. The checkbox container's visibility follows a flag that
 * only takes effect on the next bind.
 */
package com.example.retailapllication.EmployeeSettlement;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.EmployeeDetail;
import com.example.retailapllication.bean.IncentiveDetail;

import java.util.ArrayList;
import java.util.List;

public class Adapter1Mobile extends RecyclerView.Adapter<Adapter1Mobile.Viewholder> {

    /**
     * Holds the adapter's own copy of the references, filled by updateList.
     */
    private final List<Pair<EmployeeDetail, IncentiveDetail>> displayList = new ArrayList<>();
    /**
     * Checked only during binding. Changing it alone does not refresh the rows that are already
     * shown.
     */
    private boolean showRadioBox = true;

    private Context context;

    /**
     * Parallel to displayList: entry i tells whether row i is selected.
     */
    private final List<Boolean> checkStates = new ArrayList<>();

    public void setShowRadioBox(boolean show) {
        this.showRadioBox = show;
    }
    /**
     * Changes only existing flags and never adds or removes entries.
     */
    public void setAllChecked(boolean isChecked) {
        for (int i = 0; i < checkStates.size(); i++) {
            checkStates.set(i, isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws if newList is null. A list of 2 yields flags false, false, so selections never carry
     * over between loads.
     */
    public void updateList(List<Pair<EmployeeDetail, IncentiveDetail>> newList) {
        displayList.clear();
        displayList.addAll(newList);
        checkStates.clear();
        for (int i = 0; i < displayList.size(); i++) {
            checkStates.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Example: with flags false, true only the second pair is returned. The bound check skips rows
     * that have no flag.
     */
    public List<Pair<EmployeeDetail, IncentiveDetail>> getSelectedEmployees() {
        List<Pair<EmployeeDetail, IncentiveDetail>> selectedList = new ArrayList<>();
        for (int i = 0; i < displayList.size(); i++) {
            if (i < checkStates.size() && checkStates.get(i)) {
                selectedList.add(displayList.get(i));
            }
        }
        return selectedList;
    }


    public Adapter1Mobile(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.emp_sett_recy, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // Amounts are formatted to two decimals in the default locale. The pair's halves must not
        // be null.
        Pair<EmployeeDetail, IncentiveDetail> item = displayList.get(position);
        EmployeeDetail emp = item.first;
        IncentiveDetail inc = item.second;

        // Set data
        holder.serialNo.setText(String.valueOf(position + 1));
        holder.employeename.setText(emp.getEmployeeName());
        holder.totalsalesamount.setText(String.format("%.2f", inc.getTotalSalesAmount()));
        holder.INCENTIVEAMOUNT.setText(String.format("%.2f", inc.getIncentiveAmount()));
        // Show or hide checkbox based on showRadioBox flag
        holder.radioboxselect.setVisibility(showRadioBox ? View.VISIBLE : View.GONE);
        // Reset listener to avoid reuse issues
        holder.checkbox.setOnCheckedChangeListener(null);
        // Set the checked state from checkStates
        holder.checkbox.setChecked(position < checkStates.size() && checkStates.get(position));

        // The listener is set after setChecked so that restoring a recycled row's state does not
        // write a stale flag. It looks up the live adapter position and ignores NO_POSITION.
        holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && pos < checkStates.size()) {
                checkStates.set(pos, isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }


    /**
     * Looks up each child view once when the row is inflated.
     */
    public static class Viewholder extends RecyclerView.ViewHolder {
        TextView serialNo,employeename,totalsalesamount,INCENTIVEAMOUNT;
        LinearLayout radioboxselect;
        CheckBox checkbox;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            serialNo=itemView.findViewById(R.id.serialNo);
            employeename=itemView.findViewById(R.id.employeename);
            totalsalesamount=itemView.findViewById(R.id.totalsalesamount);
            INCENTIVEAMOUNT=itemView.findViewById(R.id.INCENTIVEAMOUNT);
            radioboxselect=itemView.findViewById(R.id.radioboxselect);
            checkbox=itemView.findViewById(R.id.recycler_checkbox);
        }
    }
}
