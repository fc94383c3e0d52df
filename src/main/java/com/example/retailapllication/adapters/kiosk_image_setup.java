/*
 * Shows each drawable id in the given list in an item_image row, and a tap passes that id to the
 * listener supplied at construction. The adapter keeps no selection of its own; what a chosen
 * picture does is up to the listener.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;

import java.util.List;

/**
 * The kiosk background pictures to choose from; a tap hands the picture's drawable id to the
 * listener.
 */
public class kiosk_image_setup extends RecyclerView.Adapter<kiosk_image_setup.ViewHolder> {

    /**
     * Receives the drawable id rather than the position, so the caller needs no access to the
     * list.
     */
    public interface OnItemClickListener {
        void onItemClick(int imageResId);
    }

    private final Context context;
    private final List<Integer> images;
    /**
     * Must not be null, because every tap calls it directly.
     */
    private final OnItemClickListener listener;

    public kiosk_image_setup(Context context, List<Integer> images, OnItemClickListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int imageResId = images.get(position);
        holder.imageView.setImageResource(imageResId);
        // The click handler is set again on every bind and captures the id at bind time, so a
        // recycled row reports its new picture, not the old one.
        holder.imageView.setOnClickListener(v -> listener.onItemClick(imageResId));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
