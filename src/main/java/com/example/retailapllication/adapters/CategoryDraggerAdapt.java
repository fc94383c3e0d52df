/*
 * Shows each category's name in one TextView per row. swapItems moves an item within the caller's
 * own list and reports that move to the RecyclerView, so the caller sees the new order without a
 * full rebind.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.CategoryMainRes;

import java.util.List;

public class CategoryDraggerAdapt extends RecyclerView.Adapter<CategoryDraggerAdapt.ViewHolder> {

    List<CategoryMainRes> modifiedData;
    Context context;


    public CategoryDraggerAdapt(Context context, List<CategoryMainRes> modifiedData) {
        this.context = context;
        this.modifiedData = modifiedData;

    }

    @NonNull
    @Override
    public CategoryDraggerAdapt.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dragger_recyc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDraggerAdapt.ViewHolder holder, int position) {
        CategoryMainRes adapt = modifiedData.get(position);
        holder.card_text.setText(adapt.getProdCatName());


    }

    @Override
    public int getItemCount() {
        return modifiedData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView card_text;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card_text = itemView.findViewById(R.id.card_text);

        }
    }

    /**
     * Removing the item and then inserting it at toPosition shifts the items between the two
     * positions, which is the change notifyItemMoved describes for any distance. Example: [A, B,
     * C, D] moved from 0 to 2 becomes [B, C, A, D].
     */
    public void swapItems(int fromPosition, int toPosition) {
        CategoryMainRes fromItem = modifiedData.get(fromPosition);
        modifiedData.remove(fromPosition);
        modifiedData.add(toPosition, fromItem);
        notifyItemMoved(fromPosition, toPosition);
    }

}
