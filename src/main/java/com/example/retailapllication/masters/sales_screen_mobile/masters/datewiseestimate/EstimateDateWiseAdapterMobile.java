/*
 * Shows payment-method summary rows, each with a one-based serial number, the payment method, the
 * amount collected and the payment count, from a list held by reference. Each row also carries a
 * no-data image whose visibility depends on whether the whole list has items.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.datewiseestimate;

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

public class EstimateDateWiseAdapterMobile extends RecyclerView.Adapter<EstimateDateWiseAdapterMobile.MyViewHolder> {

    private Context context;
    private List<DateWiseMainOrderDetailScreen> data;


    /**
     * The list is stored, not copied, so changes the caller makes show up after a notify call.
     */
    public EstimateDateWiseAdapterMobile(Context context, List<DateWiseMainOrderDetailScreen> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.date_wise_rec1, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,  int position) {

        // Position 0 displays "1".
        holder.slno.setText("" + (position + 1));
        DateWiseMainOrderDetailScreen currentItem = data.get(position);

        // Each value goes through toString, so the getters' types decide the text shown.
        holder.paymentType.setText(currentItem.getPaymentMethod().toString());
        holder.amountCollected.setText(currentItem.getBillAmount().toString());
        holder.count.setText(currentItem.getCountOfPaymentType().toString());

        showNoDataImage(holder);

    }

    /**
     * Checks the whole list, not this row: when any item is present the image is hidden, otherwise
     * the no-data drawable is set and shown.
     */
    private void showNoDataImage(MyViewHolder holder) {

        if (holder.noData != null) {
            if (data != null && !data.isEmpty()) {
                holder.noData.setVisibility(View.GONE);
            } else {
                holder.noData.setVisibility(View.VISIBLE);
                holder.noData.setImageResource(R.drawable.nodatafound);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return data != null ? data.size() : 0;
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView slno, paymentType, amountCollected, count;
        ImageView noData;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            slno=itemView.findViewById(R.id.slno);
            paymentType=itemView.findViewById(R.id.paymentType);
            count=itemView.findViewById(R.id.count);
            amountCollected=itemView.findViewById(R.id.amountCollected);
            noData=itemView.findViewById(R.id.noData);
        }
    }

}
