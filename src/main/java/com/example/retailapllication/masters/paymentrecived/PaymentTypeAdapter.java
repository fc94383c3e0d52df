/*
 * Shows payment types as a row of selectable items and reports the chosen one through
 * OnPaymentTypeSelected. setPaymentList preselects the first entry named Cash, ignoring case, and
 * calls the listener for it right away. Because the constructor calls setPaymentList, the owner
 * receives a selection before any tap. Tapping an item moves selectedPosition, redraws every row
 * so only one stays highlighted, and calls the listener again.
 */
package com.example.retailapllication.masters.paymentrecived;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PurchasetypeResponce;

import java.util.ArrayList;
import java.util.List;

public class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.ViewHolder> {

    private Context context;
    private List<PurchasetypeResponce> paymentList;
    /**
     * -1 means nothing is selected, and getSelectedPaymentType then returns null.
     */
    private int selectedPosition = -1;
    private OnPaymentTypeSelected listener;

    // Interface to handle selected payment type
    public interface OnPaymentTypeSelected {
        void onSelected(PurchasetypeResponce paymentType);
    }

    private PurchasetypeResponce selectedPaymentType;

    // Constructor with context, list of payment types, and listener
    public PaymentTypeAdapter(Context context, List<PurchasetypeResponce> list, OnPaymentTypeSelected listener) {
        this.context = context;
        // Created before setPaymentList runs, because that method clears and refills it. The
        // caller's entries are copied in, and the caller's list object is not kept.
        this.paymentList = new ArrayList<>();  // Initialize to empty list
        this.listener = listener;
        setPaymentList(list);  // Set initial list
    }

    // Replaces the list and preselects the "Cash" entry if present
    public void setPaymentList(List<PurchasetypeResponce> list) {
        paymentList.clear();
        paymentList.addAll(list);
        // The selection resets on every new list. Without a Cash entry, nothing is selected and
        // the listener is not called.
        selectedPosition = -1;
        for (int i = 0; i < paymentList.size(); i++) {
            if ("Cash".equalsIgnoreCase(paymentList.get(i).getConfigName())) {
                selectedPosition = i;
                if (listener != null) {

                    // This runs during construction, so the listener must be ready to be called
                    // before the constructor returns.
                    listener.onSelected(paymentList.get(i));
                }
                break;

            }
        }
        notifyDataSetChanged();  // Notify adapter for UI update
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PurchasetypeResponce model = paymentList.get(position);
        holder.txtName.setText(model.getConfigName());

        // Check if this one is selected or not
        if (position == selectedPosition) {
            // The selected row gets the fixed highlight tint and every other row gets gray. Both
            // branches set a tint because a recycled view keeps the tint from its last bind.
            ViewCompat.setBackgroundTintList(holder.layout, ColorStateList.valueOf(Color.parseColor("#28aa3a")));
        } else {
            holder.layout.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
        }

        holder.layout.setOnClickListener(v -> {
            // The position is captured at bind time. notifyDataSetChanged rebinds every row, which
            // refreshes these captured positions and clears the old highlight.
            selectedPosition = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelected(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paymentList.size();
    }

    // ViewHolder class to hold references to item views
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtPaymentTypeName);
            layout = itemView.findViewById(R.id.payment_type_container);

        }
    }

    // Add a getter method for selected payment type
    public PurchasetypeResponce getSelectedPaymentType() {
        if (selectedPosition >= 0 && selectedPosition < paymentList.size()) {
            return paymentList.get(selectedPosition);
        }
        return null;
    }
}
