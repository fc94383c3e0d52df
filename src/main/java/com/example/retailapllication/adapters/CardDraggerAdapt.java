/*
 * Shows each product's name in a dragger_recyc row. Callers reorder rows through swapItems, which
 * moves the item in the backing list and tells the RecyclerView about the move.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;

import java.util.List;

public class CardDraggerAdapt extends RecyclerView.Adapter<CardDraggerAdapt.ViewHolder> {
    Context context;
    /**
     * The list is held, not copied, so swapItems changes the caller's list; that list must support
     * remove and add.
     */
    List<ProductNewCardRes> dragercard;
    public CardDraggerAdapt(Context context, List<ProductNewCardRes> dragercard) {
        this.context=context;
        this.dragercard=dragercard;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardDraggerAdapt.ViewHolder(LayoutInflater.from(context).inflate(R.layout.dragger_recyc, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardDraggerAdapt.ViewHolder holder, int position) {
        ProductNewCardRes adapt=dragercard.get(position);
        holder.card_text.setText(adapt.getProdName());
        Log.d("CardDragger", "onBindViewHolder: "+adapt.getProdName());

    }

    @Override
    public int getItemCount() {
        return dragercard.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView card_text;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card_text=itemView.findViewById(R.id.card_text);
        }
    }

    /**
     * This moves an item rather than exchanging two. For [A, B, C], swapItems(0, 2) removes A to
     * give [B, C], then inserts it at index 2 to give [B, C, A]. notifyItemMoved then animates
     * that single move.
     */
    public void swapItems(int fromPosition, int toPosition) {
        ProductNewCardRes fromitem=dragercard.get(fromPosition);
        dragercard.remove(fromPosition);
        dragercard.add(toPosition,fromitem);
        notifyItemMoved(fromPosition,toPosition);
    }
}
