/*
 * Lists sub-category names in a reorderable list, with each row showing only the name. swapItems
 * reorders the list object passed to the constructor and reports the move to RecyclerView, so the
 * caller's list holds the new order.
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
import com.example.retailapllication.bean.SubCategoryMainRes;

import java.util.List;

public class SubCategoryDraggerAdapt extends RecyclerView.Adapter<SubCategoryDraggerAdapt.ViewHolder>{
    Context context;
    List<SubCategoryMainRes> subCatDragger;

    public SubCategoryDraggerAdapt(Context context, List<SubCategoryMainRes> subCatDragger) {
        this.context = context;
        this.subCatDragger = subCatDragger;
    }

    @NonNull
    @Override
    public SubCategoryDraggerAdapt.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubCategoryDraggerAdapt.ViewHolder(LayoutInflater.from(context).inflate(R.layout.dragger_recyc,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryDraggerAdapt.ViewHolder holder, int position) {
        SubCategoryMainRes adapt = subCatDragger.get(position);
        // The name is shown as is, with no fallback text for a missing name.
        holder.card_text.setText(adapt.getProdSubCatName());
        Log.d("SubCatDragger", "onBindViewHolder: "+adapt.getProdSubCatName());
    }

    @Override
    public int getItemCount() {
        return subCatDragger.size();
    }

    /**
     * Moves rather than swaps: the item is removed and reinserted, shifting those in between.
     * Moving 0 to 2 in [A, B, C, D] gives [B, C, A, D], the order notifyItemMoved describes.
     */
    public void swapItems(int fromPosition, int toPosition) {
        SubCategoryMainRes fromItem = subCatDragger.get(fromPosition);
        subCatDragger.remove(fromPosition);
        subCatDragger.add(toPosition, fromItem);
        notifyItemMoved(fromPosition, toPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView card_text;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card_text = itemView.findViewById(R.id.card_text);
        }
    }
}
