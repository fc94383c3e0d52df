/*
 * Shows received-payment records as RecyclerView rows, one row per list entry. onCreateViewHolder
 * picks one of two row layouts by screen size. PaymentViewHolder looks up the six text views once
 * per row, and onBindViewHolder fills them from the record at that position. The list is held by
 * reference, so the owner changes it in place and then calls a notify method to refresh the rows.
 */
package com.example.retailapllication.masters.paymentrecived;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentAdRes;

import java.util.List;

public class PaymentDetailsAdapter extends RecyclerView.Adapter<PaymentDetailsAdapter.PaymentViewHolder> {

    /**
     * The activity owns this list and clears and refills it. The adapter only reads it.
     */
    private final List<PaymentAdRes> paymentList;

    public PaymentDetailsAdapter(List<PaymentAdRes> paymentList) {
        this.paymentList = paymentList;
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        // Detect tablet by Configuration
        boolean isTablet = parent.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;

        if (isTablet) {
            view = inflater.inflate(R.layout.item_payment_details_pos, parent, false);
        } else {
            // Default layout for phones / other devices
            view = inflater.inflate(R.layout.item_payment_detail, parent, false);
        }

        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        PaymentAdRes item = paymentList.get(position);

        // The name falls back from user name to employee first name to user role. A null or empty
        // value moves to the next step, and the role is shown as it is.
        String displayName = item.getUserName();
        if (displayName == null || displayName.isEmpty()) {
            displayName = item.getEmpFirstName();
            if (displayName == null || displayName.isEmpty()) {
                displayName = item.getUserRole();
            }
        }

        // The serial number is 1-based and comes from the position, so position 0 shows "1." and
        // rows renumber whenever the list is replaced.
        holder.serialNo.setText((position + 1) + ".");
        holder.uniqueId.setText(item.getUniqueId().toString());
        holder.userName.setText(displayName);
        holder.date.setText(item.getDate());
        holder.Payment.setText(item.getPaymentTypeName());
        holder.amount.setText("₹" + item.getAmount());
    }

    @Override
    public int getItemCount() {
        return paymentList.size();
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView serialNo, uniqueId, userName, date, Payment, amount;

        public PaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            serialNo = itemView.findViewById(R.id.tv_s_no);
            uniqueId = itemView.findViewById(R.id.tv_unique_id);
            userName = itemView.findViewById(R.id.tv_user_name);
            date = itemView.findViewById(R.id.tv_date);
            Payment = itemView.findViewById(R.id.tv_paytype);
            amount = itemView.findViewById(R.id.tv_amount);
        }
    }
}
