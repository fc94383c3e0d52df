/*
 * Lists payment choices, each with a name and an icon, and routes a tap to the matching payments
 * callback. Dispatch goes by the displayed name, compared without regard to case. "Pay at the
 * counter", "UPI" and "Card" each call their own method; a name matching none of them makes the
 * tap do nothing.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.KioskSales.CatogoryKiosk;
import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentDisplayItem;
import com.example.retailapllication.bean.PaymentModeDetail;
import com.example.retailapllication.bean.PaymentOptionDetail;

import java.util.List;

public class KioskPaymentOptions extends RecyclerView.Adapter<KioskPaymentOptions.ViewHolder> {
    Context context;
    List<PaymentDisplayItem> items;
    payments options;
    List<PaymentModeDetail> PMD;
    List<PaymentOptionDetail> pod;

    /**
     * The CatogoryKiosk instance serves as the Context for inflating rows, and options receives
     * the tap callbacks.
     */
    public KioskPaymentOptions(CatogoryKiosk context, List<PaymentDisplayItem> items, payments options) {
        this.context = context;
        this.items = items;
        this.options = options;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.kiosk_sales_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PaymentDisplayItem item = items.get(position);
        holder.PaymentName.setText(item.getName());
        holder.Paymentimg.setImageResource(item.getIconRes());

        holder.payments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must equal the display text apart from case, so renaming an item
                // changes where its tap goes.
                if(item.getName().equalsIgnoreCase("Pay at the counter")){
                    options.onPayAtCounterClick();
                } else if (item.getName().equalsIgnoreCase("UPI")) {
                    options.onUPIClick();
                }else if (item.getName().equalsIgnoreCase("Card")) {
                    options.onCardClick();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * payments is the tappable container; the click listener is set on it rather than on the whole
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView Paymentimg;
        TextView PaymentName;
        LinearLayout payments;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Paymentimg = itemView.findViewById(R.id.Paymentimg);
            PaymentName = itemView.findViewById(R.id.PaymentName);
            payments = itemView.findViewById(R.id.payments);
        }
    }

    /**
     * Implemented by the host to handle each payment choice; only the three matched names reach
     * these methods.
     */
    public interface payments {
        void onCardClick();

        void onPayAtCounterClick();

        void onUPIClick();
    }

}
