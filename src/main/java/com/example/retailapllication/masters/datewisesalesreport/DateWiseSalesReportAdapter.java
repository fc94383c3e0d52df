/*
 * Shows date-wise sales rows: a serial number, the payment method, the bill amount and the count
 * for that payment type. onCreateViewHolder inflates date_wise_rec, and MyViewHolder caches its
 * text views and an optional no-data image. onBindViewHolder fills the text views from the record
 * at that position and then sets the image's visibility from whether the list is empty. A null
 * list gives zero rows, not an exception.
 */
package com.example.retailapllication.masters.datewisesalesreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.DateWiseMainOrderDetailScreen;

import java.util.List;

public class DateWiseSalesReportAdapter extends RecyclerView.Adapter<DateWiseSalesReportAdapter.MyViewHolder> {

    private List<DateWiseMainOrderDetailScreen> data;
    private Context context;

    public DateWiseSalesReportAdapter(Context context, List<DateWiseMainOrderDetailScreen> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_wise_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.slno.setText("" + (position + 1));
        // Each of the three values goes through toString(), so every record needs a non-null
        // payment method, bill amount and payment-type count, or binding throws.
        DateWiseMainOrderDetailScreen currentItem = data.get(position);
        holder.paymentType.setText(currentItem.getPaymentMethod().toString());
        holder.amountCollected.setText(currentItem.getBillAmount().toString());
        holder.count.setText(currentItem.getCountOfPaymentType().toString());

        // Runs on every bind, so each recycled row gets its image visibility set again.
        showNoDataImage(holder);

    }

    /**
     * Does nothing when the row layout has no view with id noData, because findViewById then left
     * holder.noData null. Otherwise the image shows for a null or empty list and is GONE for any
     * other list.
     */
    private void showNoDataImage(MyViewHolder holder) {
        if (holder.noData != null) {
            // Check if data is null or empty to determine if the no-data image should be visible
            if (data == null || data.isEmpty()) {
                holder.noData.setVisibility(View.VISIBLE);
                holder.noData.setImageResource(R.drawable.nodatafound);
            } else {
                holder.noData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, where calling size() would throw.
        return data != null ? data.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, paymentType, count, amountCollected;
        /**
         * May be null, as explained in showNoDataImage.
         */
        ImageView noData;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            slno = itemView.findViewById(R.id.slno);
            paymentType = itemView.findViewById(R.id.paymentType);
            count = itemView.findViewById(R.id.count);
            amountCollected = itemView.findViewById(R.id.amountCollected);
            noData = itemView.findViewById(R.id.noData);

        }
    }

}
