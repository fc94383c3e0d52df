/*
 * Shows payment transactions as icons, loading each icon URL with Picasso. When the URL is empty
 * or the text "null", the payment name is shown instead. The constructor trims the three lists to
 * their shortest length so that one position indexes all of them. Taps go to an optional
 * ItemClickListener that can be set after construction.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentTransactionResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PaymentModeImageConvert extends RecyclerView.Adapter<PaymentModeImageConvert.ViewHolder> {

    List<PaymentTransactionResponse>  data;
    Context context;

    List<String> UPIIcon;
    List<String> paymentName;
    ItemClickListener clickListener;

    public PaymentModeImageConvert(Context context,List<PaymentTransactionResponse> data, List<String> UPIIcon, List<String> paymentName) {
        this.context = context;
        // For example, sizes 5, 3 and 4 give minSize 3. subList returns views backed by the
        // caller's lists, so those lists must not be structurally changed afterwards.
        int minSize = Math.min(data.size(), Math.min(UPIIcon.size(), paymentName.size()));
        this.data = data.subList(0, minSize);
        this.UPIIcon = UPIIcon.subList(0, minSize);
        this.paymentName = paymentName.subList(0, minSize);    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.convert_image,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        String currentItem = UPIIcon.get(position);
        String currentItemmodename = paymentName.get(position);
        Log.d("convertimagedata", "onBindViewHolder: "+currentItemmodename+"  "+currentItem);
        // Empty text and the text "null" in any case both count as no icon, and only one of the
        // two views is shown.
        if (!TextUtils.isEmpty(currentItem) && !"null".equalsIgnoreCase(currentItem)) {

            holder.converterimage.setVisibility(View.VISIBLE);
            holder.modename.setVisibility(View.GONE);
            // pg_upi is shown while the URL loads.
            Picasso.get().load(currentItem).placeholder(R.drawable.pg_upi).into(holder.converterimage);
        } else {

            holder.modename.setText(currentItemmodename);
            holder.modename.setVisibility(View.VISIBLE);
            holder.converterimage.setVisibility(View.GONE);
        }
        // Add click listener to the itemView
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The lists are already trimmed, so this equals minSize from the constructor.
        return Math.min(data.size(),Math.min(UPIIcon.size(),paymentName.size()));
    }

    /**
     * id is a position; this returns that row's icon URL, not the transaction.
     */
    public String getItem(int id) {
        return UPIIcon.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends  RecyclerView.ViewHolder{

        ImageView converterimage;

        TextView modename;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            converterimage = itemView.findViewById(R.id.converterimage);
            modename = itemView.findViewById(R.id.modename);

        }
    }
}
