/*
 * A RecyclerView adapter that shows pairs of employee and incentive detail as rows, each with a
 * serial number, the employee name, two amounts and an optional checkbox. A parallel list of
 * booleans holds one checked flag per row. updateList replaces both lists and clears every flag,
 * setAllChecked overwrites all flags, and each checkbox writes its row's flag back.
 * getSelectedEmployees reads the two lists side by side and returns the checked pairs in display
 * order.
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

public class Adapter1 extends RecyclerView.Adapter<Adapter1.Viewholder> {

    /**
     * Holds the adapter's own list of references. updateList copies entries into it, so later
     * changes to the caller's list do not reach the adapter.
     */
    private final List<Pair<EmployeeDetail, IncentiveDetail>> displayList = new ArrayList<>();
    /**
     * Read only in onBindViewHolder. Setting it does not redraw anything, so callers follow it
     * with updateList, which notifies.
     */
    private boolean showRadioBox = true;

    private Context context;

    /**
     * After updateList it has the same length as displayList, and index i is row i's checked flag.
     */
    private final List<Boolean> checkStates = new ArrayList<>();

    public void setShowRadioBox(boolean show) {
        this.showRadioBox = show;
    }
    /**
     * Keeps the list length as it is. On an empty list it only triggers a redraw.
     */
    public void setAllChecked(boolean isChecked) {
        for (int i = 0; i < checkStates.size(); i++) {
            checkStates.set(i, isChecked);
        }
        notifyDataSetChanged();  // update UI
    }

    /**
     * newList must not be null, because addAll throws on null. Example: a new list of 3 pairs
     * leaves checkStates as false, false, false, so any earlier selection is dropped.
     */
    public void updateList(List<Pair<EmployeeDetail, IncentiveDetail>> newList) {
        displayList.clear();
        displayList.addAll(newList);
        checkStates.clear();
        for (int i = 0; i < displayList.size(); i++) {
            checkStates.add(false);  // initially all unchecked
        }
        notifyDataSetChanged();
    }

    /**
     * The size check guards against the two lists differing in length. Example: flags true, false,
     * true return rows 0 and 2.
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


    public Adapter1(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false takes layout params from the parent without attaching the
        // view, since RecyclerView attaches it later.
        View view = LayoutInflater.from(context).inflate(R.layout.emp_sett_recy, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // Assumes both halves of the pair are non-null. The %.2f format uses the default locale,
        // so 1234.5 shows as 1234.50 and may use a comma as the decimal separator.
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

        // Set checkbox change listener
        holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The listener reads the holder's current position rather than the captured one,
            // because the holder may have moved since binding. NO_POSITION means a layout is
            // pending, and then the flag is left untouched.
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
     * Caches the row's views once per inflated row so binding does not search the view tree again.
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
