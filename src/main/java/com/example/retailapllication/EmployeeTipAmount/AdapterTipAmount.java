/*
 * Shows one row per waiter with the balance, settled and total tip amounts to two decimals and a
 * count of tips. When built in to-be-settled mode, each row also gets a checkbox. Checked rows are
 * kept as adapter positions in a set that the bind listener, toggleSelectAll and
 * getSelectedWaiters share, so those positions match waiters only while the list keeps its order
 * and size. Tapping a row's details icon opens a dialog whose list EyeAdapter draws from a copy of
 * that waiter's tips.
 */
package com.example.retailapllication.EmployeeTipAmount;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.TipsDetail;
import com.example.retailapllication.bean.WaiterDetail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AdapterTipAmount extends RecyclerView.Adapter<AdapterTipAmount.Viewholder> {

    private final Context context;
    private final List<WaiterDetail> dataList;
    private final boolean isToBeSettledMode;
    /**
     * Holds list indices, not waiter objects, and each new adapter starts with none selected.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();
    /**
     * Flips on each toggleSelectAll call and is not derived from the set, so unchecking single
     * rows after select-all leaves it true.
     */
    private boolean isSelectAll = false; // Track Select All

    public AdapterTipAmount(Context context, List<WaiterDetail> dataList, boolean isToBeSettledMode) {
        this.context = context;
        this.dataList = dataList;
        this.isToBeSettledMode = isToBeSettledMode;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tip_amount_recy, parent, false);
        return new Viewholder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        WaiterDetail model = dataList.get(position);

        // The serial number is one-based, so position 0 shows 1.
        holder.srno.setText(String.valueOf(position + 1));
        holder.employeename.setText(model.getWaiterName());
        // Locale.getDefault() picks the decimal separator, so a balance of 12.5 shows as 12.50 or
        // 12,50 depending on the device locale.
        holder.balanceamount.setText(String.format(Locale.getDefault(), "%.2f", model.getBalanceAmount()));
        holder.settledamount.setText(String.format(Locale.getDefault(), "%.2f", model.getSettledAmount()));
        holder.totaltipsamount.setText(String.format(Locale.getDefault(), "%.2f", model.getTotalTipsAmount()));
        // A null tip list counts as zero tips here, and the details click below shows it as an
        // empty list.
        holder.count.setText(String.valueOf(model.getTipsDetails() != null ? model.getTipsDetails().size() : 0));

        // In already-settled mode the checkbox row is hidden, so rows can then be selected only
        // through toggleSelectAll.
        holder.radioboxselect.setVisibility(isToBeSettledMode ? View.VISIBLE : View.GONE);

        // remove old listener first
        holder.recycler_checkbox.setOnCheckedChangeListener(null);
        // set checked state correctly
        holder.recycler_checkbox.setChecked(selectedPositions.contains(position));

        // add listener after setting state
        holder.recycler_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The lambda keeps the position from this bind, and the same int is later read back by
            // getSelectedWaiters as a list index.
            if (isChecked) selectedPositions.add(position);
            else selectedPositions.remove(position);
        });

        holder.details.setOnClickListener(v -> {
            List<TipsDetail> waiterTips = model.getTipsDetails() != null
                    ? new ArrayList<>(model.getTipsDetails()) : new ArrayList<>(); // copy of the tip list
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Inflated with a null parent because the view is placed in the dialog, not in this
            // row.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.eye_alertdialog_open_tip, null);
            builder.setView(dialogView);

            RecyclerView recycler = dialogView.findViewById(R.id.eyerecycler);
            ImageView cancelBtn = dialogView.findViewById(R.id.cancel);
            recycler.setLayoutManager(new LinearLayoutManager(context));
            recycler.setAdapter(new EyeAdapter(context, waiterTips));

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            // The listener is set after show() and closes only this dialog instance.
            cancelBtn.setOnClickListener(view -> alertDialog.dismiss());
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    public static class Viewholder extends RecyclerView.ViewHolder {
        CheckBox recycler_checkbox;
        ImageView details;
        TextView srno, employeename, balanceamount, settledamount, totaltipsamount, count;
        LinearLayout radioboxselect;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            recycler_checkbox = itemView.findViewById(R.id.recycler_checkbox);
            details = itemView.findViewById(R.id.details);
            radioboxselect = itemView.findViewById(R.id.radioboxselect);
            srno = itemView.findViewById(R.id.srno);
            employeename = itemView.findViewById(R.id.employeename);
            balanceamount = itemView.findViewById(R.id.balanceamount);
            settledamount = itemView.findViewById(R.id.settledamount);
            totaltipsamount = itemView.findViewById(R.id.totaltipsamount);
            count = itemView.findViewById(R.id.count);
        }
    }

    // Toggle Select / Unselect All
    public void toggleSelectAll() {
        // Clears the set, then refills it, so two calls go from all to none; with three rows the
        // set becomes {0, 1, 2}, then empty.
        isSelectAll = !isSelectAll;
        selectedPositions.clear();
        if (isSelectAll) {
            for (int i = 0; i < dataList.size(); i++) selectedPositions.add(i);
        }
        // Rebinds every row so each checkbox reads the new set contents.
        notifyDataSetChanged();
    }

    // Get selected waiters for payment
    public List<WaiterDetail> getSelectedWaiters() {
        List<WaiterDetail> selected = new ArrayList<>();
        // Iteration follows the hash set, so the returned order need not match the list order.
        for (int pos : selectedPositions) selected.add(dataList.get(pos));
        return selected;
    }
}
