/*
 * Shows UPI options as selectable cards and reports each accepted tap to a listener set through
 * setClickListener. A tap stores the row's position and redraws all rows so only that row shows
 * green with white text, then calls onItemClick with the view and position. The caller can map
 * that position back to its option with getItem.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentOptionDetail;
import com.example.retailapllication.bean.PaymentTransactionResponse;

import java.util.ArrayList;
import java.util.List;

public class splitPaymentupiselectAdapter extends RecyclerView.Adapter<splitPaymentupiselectAdapter.ViewHolder> {

    private final Context context;
    List<PaymentOptionDetail> data=new ArrayList<>();
    List<PaymentTransactionResponse> defauldselectdatas=new ArrayList<>();
    /**
     * Starts at -1, so no card is highlighted before the first accepted tap.
     */
    private int selectedposition=-1;

    ItemClickListener clickListener;



    public splitPaymentupiselectAdapter(Context context, List<PaymentOptionDetail> data, List<PaymentTransactionResponse> paymentTranction) {
        this.context=context;
        this.data=data;
        this.defauldselectdatas=paymentTranction;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.upicardview,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PaymentOptionDetail selectupicard=data.get(position);

        holder.setcard.setText(selectupicard.getOptionName());
        // Both branches reset the background and text colour, so a recycled card never keeps
        // another row's highlight.
        if(position==selectedposition){
            Log.d("selectedPosition21", "onBindViewHolder: "+position+"~"+selectedposition);

            holder.selectlayout.setBackgroundColor(context.getResources().getColor(R.color.selectedGreen));  // set green
            holder.setcard.setTextColor(context.getResources().getColor(android.R.color.white)); // selected text color
        } else {
            holder.selectlayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent)); // default background
            holder.setcard.setTextColor(context.getResources().getColor(android.R.color.black)); // default text color
        }
        holder.itemView.setOnClickListener(v -> {
            // Taps are ignored, with no highlight change, until a listener has been set. The
            // bounds check skips a position captured at bind time that no longer fits the current
            // item count.
            if (clickListener != null && position >= 0 && position < getItemCount()) {
                selectedposition = position;
                notifyDataSetChanged();
                // The listener runs after notifyDataSetChanged, so the redraw of the new highlight
                // is already requested before the caller reacts.
                clickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView setcard;
        LinearLayout selectlayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            setcard=itemView.findViewById(R.id.setcard);
            selectlayout=itemView.findViewById(R.id.selectlayout);
        }
    }
    /**
     * Returns the option at the given position, for example the one passed to onItemClick. An
     * index below 0 or at or above the item count throws IndexOutOfBoundsException, with the index
     * and size in the message.
     */
    public PaymentOptionDetail getItem(int id) {
        if (id >= 0 && id < getItemCount()) {
            return data.get(id);
        }
        throw new IndexOutOfBoundsException("Index " + id + " is out of bounds for size " + getItemCount());
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    // callback for item clicks
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
