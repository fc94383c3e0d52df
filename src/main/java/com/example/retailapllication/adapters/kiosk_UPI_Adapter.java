/*
 * Shows UPI payment choices as a list of icons that Picasso loads from each transaction entry's
 * icon URL. Tapping a row's layout passes that entry and its icon URL to the UPI callback given at
 * construction, and any payment handling is left to the implementer.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentTransactionResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class kiosk_UPI_Adapter extends RecyclerView.Adapter<kiosk_UPI_Adapter.ViewHolder> {
    Context context;
    List<PaymentTransactionResponse> paymentTranction;
    UPI upiinterface;
    /**
     * The callback gets the icon URL as its own argument alongside the full entry, which also
     * holds it.
     */
    public interface UPI{
        void UPI(String getImg, PaymentTransactionResponse datas);
    }
    public kiosk_UPI_Adapter(Context context, List<PaymentTransactionResponse> paymentTranction,UPI upiinterface) {
        this.context=context;
        this.paymentTranction=paymentTranction;
        this.upiinterface=upiinterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the upi_card layout, whose upi image view and upilayout container
        // ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.upi_card,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentTransactionResponse selectdatas=paymentTranction.get(position);

        String iconUrl = selectdatas.getUPIIcon();
        // Blank or null icon URLs skip loading, and the recycled ImageView is then cleared of
        // any icon it showed before.
        if (iconUrl != null && !iconUrl.trim().isEmpty()) {
            Picasso.get().load(iconUrl).into(holder.upi);
        } else {
            Picasso.get().cancelRequest(holder.upi);
            holder.upi.setImageDrawable(null);
        }

        // The click listener closes over this bind's entry, so a rebind for another position
        // replaces it with that position's entry.
        holder.upilayout.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // getUPIIcon is read again at click time, so it may be null or blank when no icon
                // was shown.
                upiinterface.UPI(selectdatas.getUPIIcon(),selectdatas);

            }
        });
    }

    @Override
    public int getItemCount() {
        return paymentTranction.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView upi;
        LinearLayout upilayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            upi=itemView.findViewById(R.id.upi);
            upilayout=itemView.findViewById(R.id.upilayout);
        }
    }
}
