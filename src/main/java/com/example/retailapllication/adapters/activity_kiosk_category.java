/*
 * Shows a list of category entries, each as an image and a name, in one of three row layouts
 * picked once from the layout-type string given to the constructor. onCreateViewHolder inflates
 * the chosen row, MyViewHolder looks up its image and name views, and onBindViewHolder fills them
 * from the list entry at the bound position.
 */
package com.example.retailapllication.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.kiosk_category1_gettersetter;

import java.util.List;

public class activity_kiosk_category extends RecyclerView.Adapter<activity_kiosk_category.MyViewHolder> {

    private List<kiosk_category1_gettersetter> itemList;
    private String layoutType;

    public activity_kiosk_category(List<kiosk_category1_gettersetter> itemList, String layoutType) {
        this.itemList = itemList;
        this.layoutType = layoutType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The literal is on the left, so a null layoutType does not throw and falls through to the
        // third layout, as does any string other than "one" or "two".
        if ("one".equals(layoutType)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_kiosk_category_one_recycler, parent, false);
        } else if ("two".equals(layoutType)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_kiosk_category_two_recycler, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_kiosk_category_three_recycler, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        kiosk_category1_gettersetter item = itemList.get(position);
        holder.name.setText(item.getCat1_name());
        // getCat1_image is passed straight to setImageResource, so it holds a drawable resource id
        // rather than a URL.
        holder.image.setImageResource(item.getCat1_image());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cat1_image);
            name = itemView.findViewById(R.id.cat1_name);
        }
    }
}
