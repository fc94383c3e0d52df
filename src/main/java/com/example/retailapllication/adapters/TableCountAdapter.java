/*
 * Draws one chair icon per seat of a dining table. Every icon takes the same state: pending
 * payment, reserved or available. The state depends only on the table passed in, not on the row
 * position, so each bind computes the same result and getItemCount is just the chair count.
 */
package com.example.retailapllication.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.DiningTableChairMainRes;
import com.example.retailapllication.bean.OrderDetail;
import com.example.retailapllication.bean.TableLevelSerDetail;

public class TableCountAdapter extends RecyclerView.Adapter<TableCountAdapter.ViewHolder> {
    int chairCount;
    Activity context;
    DiningTableChairMainRes currentItem;
    boolean bookedTable;
    /**
     * A field rather than a local, so when the table has no table-level details it keeps the value
     * from the previous bind, which is false at first.
     */
    boolean isPaymentPending = false;

    public TableCountAdapter(Activity context, Integer chairCount, boolean bookedTable,
                             DiningTableChairMainRes currentItem) {
        this.context = context;
        this.chairCount = chairCount;
        this.bookedTable = bookedTable;
        this.currentItem = currentItem;
    }

    @NonNull
    @Override
    public TableCountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.chair_count_rec, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TableCountAdapter.ViewHolder holder, int position) {
        // Each pass overwrites the flag, so the last table-level detail decides. It is pending
        // when that detail's first order has payment status "P" in either case, and not pending
        // when the detail has no orders.
        if (!currentItem.getTableLevelSerDetails().isEmpty()) {
            for (int i = 0; i < currentItem.getTableLevelSerDetails().size(); i++) {
                TableLevelSerDetail tableLevelSerDetail = (TableLevelSerDetail) currentItem.getTableLevelSerDetails().get(i);
                isPaymentPending = !tableLevelSerDetail.getOrderDetails().isEmpty() && "P".equalsIgnoreCase(((OrderDetail) tableLevelSerDetail.getOrderDetails().get(0)).getPaymentStatus());
            }
        }
        // Pending payment takes precedence over bookedTable, which in turn picks reserved over
        // available.
        if (isPaymentPending) {
            holder.ChairBooking.setBackground(context.getResources().getDrawable(R.drawable.already_slotbooked));
        } else {
            if (bookedTable) {
                holder.ChairBooking.setBackground(context.getResources().getDrawable(R.drawable.reserved_slot));
            } else {
                holder.ChairBooking.setBackground(context.getResources().getDrawable(R.drawable.table_available));
            }
        }
        // Chair names are hidden in every state.
        holder.chairName.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // One row per chair; the count is fixed at construction.
        return chairCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView chairName;
        LinearLayout ChairBooking;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chairName = itemView.findViewById(R.id.chairName);
            ChairBooking = itemView.findViewById(R.id.ChairBooking);
        }
    }
}
