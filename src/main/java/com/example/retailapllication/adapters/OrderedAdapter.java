/*
 * Lists the lines of a placed order, showing booking type, product name with size, quantity and
 * total. The checklayout string decides which row layout is inflated and which views ViewHolder
 * looks up, and onBindViewHolder follows the same choice. The "New Screen" layout has no
 * serial-number view, so there the row number is put into the item name instead.
 */
package com.example.retailapllication.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.OrderDtlDetail;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class OrderedAdapter extends RecyclerView.Adapter<OrderedAdapter.ViewHolder>  {
    Activity context;
    List<OrderDtlDetail> orderDetails;
    String checklayout;

    public OrderedAdapter(Activity context, List<OrderDtlDetail> orderDetails, String checklayout) {
        this.context = context;
        this.orderDetails = orderDetails;
        this.checklayout = checklayout;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // The comparison ignores case, so "new screen" also selects the new layout; any other
        // value uses the default row layout.
        if (checklayout.equalsIgnoreCase("New Screen"))
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dinein_ordernewscreen, parent, false));
        else
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rec_ordereddata, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull OrderedAdapter.ViewHolder holder, int position) {
        OrderDtlDetail currentItem = orderDetails.get(position);
        holder.bookingType.setText(currentItem.getBookingTypeName());
        String productname;
        // "Y" marks a piece-count item, so size 2 gives "Tea(2Pic)". Otherwise size and unit are
        // joined, for example "Tea(250ml)".
        if (currentItem.getSinglePc().equalsIgnoreCase("Y")) {
            productname = currentItem.getProdName() + "(" + currentItem.getSize() + "Pic)";
        } else {
            productname = currentItem.getProdName() + "(" + currentItem.getSize() + currentItem.getUomName() + ")";
        }

        if (checklayout.equalsIgnoreCase("New Screen")) {
            // The row number starts at 1, so position 0 shows as "1. Tea(250ml)".
            holder.itemname.setText((position + 1) + ". " + productname);
        } else {
            holder.serialNo.setText(String.valueOf(position + 1));
            holder.itemname.setText(productname);
        }

        // intValue drops the fraction, so 149.75 shows as "149"; the total amount is truncated the
        // same way.
        holder.qty.setText(String.valueOf(currentItem.getOrderQty().intValue()));
        holder.totalAmt.setText(String.valueOf(currentItem.getTotalAmt().intValue()));
    }

    @Override
    public int getItemCount() {
        return orderDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView serialNo, itemname, qty, totalAmt, bookingType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // serialNo stays null for the "New Screen" layout, and onBindViewHolder does not touch
            // it in that case.
            if (!checklayout.equalsIgnoreCase("New Screen")) {
                serialNo = itemView.findViewById(R.id.serialNo);
            }
            itemname = itemView.findViewById(R.id.itemname);
            qty = itemView.findViewById(R.id.qty);
            totalAmt = itemView.findViewById(R.id.totalAmt);
            bookingType = itemView.findViewById(R.id.bookingType);
        }
    }
}
