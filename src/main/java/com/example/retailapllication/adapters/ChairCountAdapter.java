/*
 * Shows one grid cell per chair of a single dining table and tracks the user's chair selection by
 * adapter position in a SparseBooleanArray. Each selection change is mirrored into two sets that
 * the parent table adapter shares across every table, and both sets go to the listener after each
 * change. The table row's checkbox is passed in and driven from here: it selects or clears all of
 * this table's chairs, and it is ticked only when every chair is selected. Chairs that have order
 * details are drawn as booked, cannot be clicked, and show print and recall actions that hand the
 * chair to the listener.
 */
package com.example.retailapllication.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ChairLevelSerDetails;

import java.util.HashSet;
import java.util.List;

public class ChairCountAdapter extends RecyclerView.Adapter<ChairCountAdapter.ViewHolder> {
    ChairLevelItemInterface itemInterface;
    /**
     * TableIdList holds "tableId / chairId" strings and ChairIdList holds bare chair ids. Both are
     * the parent adapter's set instances, not copies, so adding and removing here changes what
     * every other table's adapter sees too.
     */
    HashSet<String> TableIdList, ChairIdList;
    private final Activity context;
    private final List<ChairLevelSerDetails> chairdetails;
    /**
     * Selection per position; a missing key reads as false, so a newly built adapter starts with
     * no chair selected.
     */
    private final SparseBooleanArray chairStates;
    private  String tableOrderId="";
    private final CheckBox overallCheckBox;
    private String newtakewayone="";
    public ChairCountAdapter(Activity context, List<ChairLevelSerDetails> chairdetails, CheckBox overallCheckBox, ChairLevelItemInterface itemInterface, HashSet<String> tableIdList, HashSet<String> chairIdList) {
        this.context = context;
        this.chairdetails = chairdetails;
        this.overallCheckBox = overallCheckBox;
        this.itemInterface = itemInterface;
        TableIdList = tableIdList;
        ChairIdList = chairIdList;
        chairStates = new SparseBooleanArray();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.chair_count_rec, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChairLevelSerDetails currentItem = chairdetails.get(position);
        String chairName = currentItem.getChairName();
    // A dashed name is split and its first two parts are swapped. For example, "Table1 - Chair 2"
    // becomes "Chair 2-Table1 ", which is 15 characters, so it is shown as "Chair 2-Tabl..". Any
    // parts after the second dash are dropped.
    if (chairName.contains("-")) {
        String[] splitParts = chairName.split("-");
        String chairNameSecound = splitParts[1].trim();
        String chairNameFirst = splitParts[0];
        String newchairName = chairNameSecound + "-" + chairNameFirst;


        if (newchairName.length() > 12) {
            holder.chairName.setText(newchairName.substring(0, 12) + "..");
        } else {
            holder.chairName.setText(newchairName);
        }
    }else {
            // Names without a dash are shown as they are, truncated to 12 characters
            if (chairName.length() > 12) {
                holder.chairName.setText(chairName.substring(0, 12) + "..");
            } else {
                holder.chairName.setText(chairName);
            }
    }
        // The background first reflects the selection state, and the booked branch below may then
        // override it.
        boolean isReserved = chairStates.get(position, false);
        holder.ChairBooking.setBackground(ContextCompat.getDrawable(context, isReserved ? R.drawable.reserved_slot : R.drawable.table_available));

        // A booked chair is disabled, and the table checkbox loses its button drawable and
        // clickability. The else branch restores clickability and focus, but it does not restore
        // the drawable.
        if (!currentItem.getOrderDetails().isEmpty()) {
            holder.ChairBooking.setBackground(ContextCompat.getDrawable(context, R.drawable.already_slotbooked));
            holder.ChairBooking.setClickable(false);
            holder.ChairBooking.setFocusable(false);
            holder.ChairBooking.setEnabled(false);
            overallCheckBox.setButtonDrawable(null);
            overallCheckBox.setFocusable(false);
            overallCheckBox.setClickable(false);
            holder.bookingPrint.setVisibility(View.VISIBLE);
            holder.recalldata.setVisibility(View.VISIBLE);
        } else {
            holder.ChairBooking.setClickable(true);
            holder.ChairBooking.setFocusable(true);
            holder.ChairBooking.setEnabled(true);
            overallCheckBox.setFocusable(true);
            overallCheckBox.setClickable(true);
            holder.bookingPrint.setVisibility(View.GONE);
            holder.recalldata.setVisibility(View.GONE);
        }
        // Scans every chair on each bind; a single booked chair anywhere in the table is enough to
        // disable and untick the table checkbox.
        boolean anyOrderDetailsNotEmpty = false;
        for (ChairLevelSerDetails details : chairdetails) {
            if (!details.getOrderDetails().isEmpty()) {
                anyOrderDetailsNotEmpty = true;
                break;
            }
        }

        if (anyOrderDetailsNotEmpty) {
            overallCheckBox.setEnabled(false);
            // If the box was ticked, the listener attached by an earlier bind fires here and
            // clears every chair's selection before the listener is replaced below.
            overallCheckBox.setChecked(false);
        } else {
            overallCheckBox.setEnabled(true);
        }

        // Re-attached on every bind, and each bind installs the same logic, so the last bind's
        // listener is the one that runs. Removing this table's strings leaves other tables'
        // entries in the shared sets, and notifyDataSetChanged rebinds all cells so their
        // backgrounds follow the new states.
        overallCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                for (int i = 0; i < chairdetails.size(); i++) {
                    chairStates.put(i, true);
                    TableIdList.add(chairdetails.get(i).getTableId() + " / " + chairdetails.get(i).getChairId());
                    ChairIdList.add(chairdetails.get(i).getChairId());
                }
            } else {
                for (int i = 0; i < chairdetails.size(); i++) {
                    chairStates.put(i, false);
                    TableIdList.remove(chairdetails.get(i).getTableId() + " / " + chairdetails.get(i).getChairId());
                    ChairIdList.remove(chairdetails.get(i).getChairId());
                }
            }
            itemInterface.BookedslotChairLevel(TableIdList, ChairIdList);
            notifyDataSetChanged();
        });

        // Toggles the chair at the position captured when the cell was bound. For example, an
        // unselected chair becomes true and adds "T5 / C9" and "C9" to the sets; a second tap
        // removes them.
        holder.ChairBooking.setOnClickListener(v -> {
            boolean newState = !chairStates.get(position, false);
            chairStates.put(position, newState);
            if (newState) {
                holder.ChairBooking.setBackground(ContextCompat.getDrawable(context, R.drawable.reserved_slot));
                TableIdList.add(chairdetails.get(position).getTableId() + " / " + chairdetails.get(position).getChairId());
                ChairIdList.add(chairdetails.get(position).getChairId());
            } else {
                holder.ChairBooking.setBackground(ContextCompat.getDrawable(context, R.drawable.table_available));
                TableIdList.remove(chairdetails.get(position).getTableId() + " / " + chairdetails.get(position).getChairId());
                ChairIdList.remove(chairdetails.get(position).getChairId());
            }

            // Keeps the table checkbox in step with the per-chair states after a single toggle.
            updateOverallCheckBoxState(currentItem, holder.ChairBooking, holder.recalldata,holder.bookingPrint);

            itemInterface.BookedslotChairLevel(TableIdList, ChairIdList);
        });

        holder.bookingPrint.setOnClickListener(v -> itemInterface.ChairLevelPrintData(currentItem));

        // Sends the chair to the listener with "C" as its second argument, then writes "N" and
        // "DineIn" into the "Takeaway" preferences. apply() saves them asynchronously.
        holder.recalldata.setOnClickListener(v -> {
            tableOrderId="C";
            itemInterface.ChairLevelReorderData(currentItem,tableOrderId);
            newtakewayone="N";
            SharedPreferences sharedPreferences = context.getSharedPreferences("Takeaway", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("takeawaycheckedindinein", newtakewayone);
            editor.putString("typeCheck","DineIn");
            editor.apply();
        });
        // The toast shows the full, untruncated chair name.
        holder.chairName.setOnClickListener(v -> {
            Toast.makeText(context, currentItem.getChairName(), Toast.LENGTH_SHORT).show();

        });
    }

    @Override
    public int getItemCount() {
        return chairdetails.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView chairName;
        LinearLayout ChairBooking, recalldata, bookingPrint;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chairName = itemView.findViewById(R.id.chairName);
            ChairBooking = itemView.findViewById(R.id.ChairBooking);
            recalldata = itemView.findViewById(R.id.recalldata);
            bookingPrint = itemView.findViewById(R.id.bookingPrint);
        }
    }

    /**
     * Ticks the table checkbox only when every position reads true, so a list with any unselected
     * chair leaves it unticked. The listener is detached before setChecked, so this programmatic
     * change does not run the select-all or clear-all loop. It is then re-attached with the same
     * logic used in onBindViewHolder. Finally, the booked or free styling is reapplied to the
     * clicked chair's views.
     */
    private void updateOverallCheckBoxState(ChairLevelSerDetails currentItem, LinearLayout chairBooking, LinearLayout recalldata, LinearLayout bookingPrint) {
        boolean allChecked = true;
        for (int i = 0; i < chairdetails.size(); i++) {
            if (!chairStates.get(i, false)) {
                allChecked = false;
                break;
            }
        }
        overallCheckBox.setOnCheckedChangeListener(null);
        overallCheckBox.setChecked(allChecked);
        overallCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                for (int i = 0; i < chairdetails.size(); i++) {
                    chairStates.put(i, true);
                    TableIdList.add(chairdetails.get(i).getTableId() + " / " + chairdetails.get(i).getChairId());
                    ChairIdList.add(chairdetails.get(i).getChairId());
                }
            } else {
                for (int i = 0; i < chairdetails.size(); i++) {
                    chairStates.put(i, false);
                    TableIdList.remove(chairdetails.get(i).getTableId() + " / " + chairdetails.get(i).getChairId());
                    ChairIdList.remove(chairdetails.get(i).getChairId());
                }
            }
            itemInterface.BookedslotChairLevel(TableIdList, ChairIdList);
            notifyDataSetChanged();
        });
        if (!currentItem.getOrderDetails().isEmpty()) {
            chairBooking.setBackground(ContextCompat.getDrawable(context, R.drawable.already_slotbooked));
            chairBooking.setClickable(false);
            chairBooking.setFocusable(false);
            chairBooking.setEnabled(false);
            overallCheckBox.setButtonDrawable(null);
            overallCheckBox.setFocusable(false);
            overallCheckBox.setClickable(false);
            recalldata.setVisibility(View.VISIBLE);
            bookingPrint.setVisibility(View.VISIBLE);
        } else {
            chairBooking.setClickable(true);
            chairBooking.setFocusable(true);
            chairBooking.setEnabled(true);
            overallCheckBox.setFocusable(true);
            overallCheckBox.setClickable(true);
            recalldata.setVisibility(View.GONE);
            bookingPrint.setVisibility(View.GONE);
        }
    }

    /**
     * BookedslotChairLevel always receives the whole shared sets, not just the change.
     * ChairLevelReorderData receives tableOrderId as its second argument.
     */
    public interface ChairLevelItemInterface {
        void BookedslotChairLevel(HashSet<String> chairBookedList, HashSet<String> chairLevelIds);
        void ChairLevelPrintData(ChairLevelSerDetails chairLevelSerDetails);
        void ChairLevelReorderData(ChairLevelSerDetails chairLevelSerDetails,String chairId);
    }
}
