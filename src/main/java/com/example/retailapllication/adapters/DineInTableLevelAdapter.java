/*
 * Lists dining tables as checkbox rows, each with a nested three-column chair grid and, for tables
 * with a payment-pending order, print and recall buttons. Checking a row adds the table id and one
 * chair id per chair ("C1" to "Cn") to lists shared by all rows, updates a running count and
 * reports all three to the TableLevelItemInterface callback; unchecking reverses those steps. A
 * row's checked state comes from clickedTableId, so a recycled row shows the right state again.
 * The chair grid is rebuilt by getbookedandunbookeddata, which reads the shared bookedTable flag,
 * so that flag must be set before each call.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.DiningTableChairMainRes;
import com.example.retailapllication.bean.OrderDetail;
import com.example.retailapllication.bean.TableLevelSerDetail;

import java.util.ArrayList;
import java.util.List;

public class DineInTableLevelAdapter  extends RecyclerView.Adapter<DineInTableLevelAdapter.ViewHolder> {
    /**
     * Holds the checkbox state of the row whose chair grid is being built; it is shared by all
     * rows and set again on each bind and toggle.
     */
    boolean bookedTable =false;

    /**
     * Receives selection changes and print and recall requests; it is called without a null check,
     * so the constructor must get a non-null listener.
     */
    TableLevelItemInterface itemInterface;
    List<DiningTableChairMainRes> chairdata;
    Activity context;
    /**
     * Chair ids are added on every check and removed on uncheck; tables share ids such as "C1",
     * so the list may hold duplicates, one per selected table.
     */
    List<String> clickedChairIds = new ArrayList<>();
    /**
     * Ids of the checked tables in the order they were checked; onBindViewHolder reads it to
     * restore each row's checkbox.
     */
    List<String> clickedTableId = new ArrayList<>();
    /**
     * Checks minus unchecks: checking two tables and then unchecking one leaves 1.
     */
    int TotalCount =0;

    /**
     * Set to "C" just before each recall callback and passed along with the table.
     */
    private String tableOrderId="";
    private String newtakewayone="";

    public DineInTableLevelAdapter(Activity context, List<DiningTableChairMainRes> chairdata, TableLevelItemInterface itemInterface) {
        this.chairdata = chairdata;
        this.context = context;
        this.itemInterface = itemInterface;
    }

    @Override
    public DineInTableLevelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.rec_table_leveldata, parent, false);
        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final DiningTableChairMainRes currentItem = chairdata.get(position);
     String tableId1 = currentItem.getTableId();

        // Keeps only the text after the last hyphen, so "T-01" becomes "01"; with no hyphen
        // lastIndexOf gives -1 and the whole id is kept.
        String tableId = tableId1.substring(tableId1.lastIndexOf("-") + 1);
        String tableName = "  "+currentItem.getTableName()+" - "+tableId;

        // The label starts with two spaces, and those spaces count toward the 24 characters kept
        // before ".." is appended.
        if (tableName.length() > 24) {
            holder.checkBox.setText(tableName.substring(0,24)+"..");
        } else {
            holder.checkBox.setText(tableName);
        }
        // The table is locked for payment when any of its details is payment pending.
        boolean tablePending = false;
        if (!currentItem.getTableLevelSerDetails().isEmpty()) {
            for (int i = 0; i < currentItem.getTableLevelSerDetails().size(); i++) {
                TableLevelSerDetail detail = currentItem.getTableLevelSerDetails().get(i);
                boolean paymentPending;
                // Only the first order detail of each table detail is checked, and the status is
                // compared without regard to case.
                if (!detail.getOrderDetails().isEmpty() && "P".equalsIgnoreCase(detail.getOrderDetails().get(0).getPaymentStatus())) {
                    paymentPending = true;
                } else {
                    paymentPending = false;
                }
                tablePending = tablePending || paymentPending;
            }
        }
        // Handle checkbox visibility and properties
        holder.checkBox.setVisibility(View.VISIBLE);

        // In both cases, we just adjust checkbox click behavior, NOT list operations
        if (tablePending) {
            // A null drawable hides the check mark, and making the box not clickable keeps a
            // pending table from being selected.
            holder.checkBox.setButtonDrawable(null);
            holder.checkBox.setFocusable(false);
            holder.checkBox.setClickable(false);
            holder.bookingPrint.setVisibility(View.VISIBLE);
            holder.recalldata.setVisibility(View.VISIBLE);
        } else {
            // Restores the check mark that a pending table may have removed on this view.
            holder.checkBox.setButtonDrawable(holder.checkMark);
            holder.checkBox.setFocusable(true);
            holder.checkBox.setClickable(true);
            holder.bookingPrint.setVisibility(View.GONE);
            holder.recalldata.setVisibility(View.GONE);
        }
        // The listener is removed before setChecked so that restoring state on a recycled view
        // does not fire the previous row's listener and add its ids again.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(clickedTableId.contains(currentItem.getTableId()));
        holder.checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            bookedTable = isChecked;
            // The grid is rebuilt right away with the new checked state.
            getbookedandunbookeddata(holder.tablecountrec, currentItem);


            if (isChecked) {
                TotalCount++;
                for (int i = 0; i < currentItem.getChairCount(); i++) {
                    // Chair ids depend only on position: a table with 3 chairs adds "C1", "C2",
                    // "C3".
                    clickedChairIds.add("C"+(i+1));
                }
                clickedTableId.add(currentItem.getTableId());
                itemInterface.BookedSlotTableLevel(TotalCount,clickedTableId,clickedChairIds);
            } else {
                TotalCount--;
                clickedTableId.remove(currentItem.getTableId());
                for (int i = 0; i < currentItem.getChairCount(); i++) {
                    // List.remove(Object) drops the first equal entry, so one copy of each chair
                    // id is removed, even when another selected table added the same id.
                    clickedChairIds.remove("C"+(i+1));
                }
                itemInterface.BookedSlotTableLevel(TotalCount,clickedTableId,clickedChairIds);
            }
        });
        // The print and recall buttons are only visible for pending tables.
        holder.bookingPrint.setOnClickListener(view -> itemInterface.TableLevelPrintData(currentItem));
            holder.recalldata.setOnClickListener(view -> {
            tableOrderId = "C";
            itemInterface.TableLevelReorderData(currentItem, tableOrderId);

                    newtakewayone = "N";
            // The two keys are written after the reorder callback has run; apply() saves them
            // asynchronously.
            SharedPreferences sharedPreferences = context.getSharedPreferences("Takeaway", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("takeawaycheckedindinein",newtakewayone);
            editor.putString("typeCheck","DineIn");
            editor.apply();

            });
        // Builds the chair grid at bind time using this table's own selection.
        bookedTable = holder.checkBox.isChecked();
        getbookedandunbookeddata(holder.tablecountrec, currentItem);

    }

    /**
     * Hides the grid when the table has no details (null or empty). Otherwise it makes a new
     * TableCountAdapter on each call from the chair count and the current bookedTable value, laid
     * out in 3 columns.
     */
    private void getbookedandunbookeddata(RecyclerView tablecountrec, DiningTableChairMainRes currentItem) {
        List<TableLevelSerDetail> tabledetails = currentItem.getTableLevelSerDetails();
        if (tabledetails == null || tabledetails.isEmpty()) {
            tablecountrec.setVisibility(View.GONE);
        } else {
            tablecountrec.setVisibility(View.VISIBLE);

            TableCountAdapter chairCountAdapter = new TableCountAdapter(context, currentItem.getChairCount(), bookedTable,currentItem);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            tablecountrec.setLayoutManager(gridLayoutManager);
            tablecountrec.setAdapter(chairCountAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return chairdata.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        LinearLayout bookingPrint,recalldata;
        RecyclerView tablecountrec;
        /**
         * The check drawable the checkbox had when inflated, kept so a row can restore it after a
         * pending table cleared it.
         */
        Drawable checkMark;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            bookingPrint = itemView.findViewById(R.id.bookingPrint);
            recalldata = itemView.findViewById(R.id.recalldata);
            tablecountrec = itemView.findViewById(R.id.tablecountrec);
            checkMark = CompoundButtonCompat.getButtonDrawable(checkBox);
        }

    }

    /**
     * BookedSlotTableLevel receives the adapter's own list fields rather than copies, so a
     * receiver that keeps them will see later checks and unchecks.
     */
    public interface TableLevelItemInterface{
        void BookedSlotTableLevel(int totalCount, List<String> clickedTable, List<String> clickedChair);
        void TableLevelPrintData(DiningTableChairMainRes currentItem);
        void TableLevelReorderData(DiningTableChairMainRes currentItem, String tableOrderId);

    }
}
