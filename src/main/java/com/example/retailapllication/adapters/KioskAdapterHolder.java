/*
 * Shows color swatch cards, each painting a dark and a light color, and lets one card be selected
 * at a time. selectedPosition holds the chosen row and is -1 before any tap. A tap rebinds the old
 * and new rows so that only the selected card is raised, then reports both colors to ColorInter as
 * hex strings.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ColorGetSet;

import java.util.List;

public class KioskAdapterHolder extends RecyclerView.Adapter<KioskAdapterHolder.HolderClass> {
    private Context context;
    private List<ColorGetSet> GetsSets;
    private ColorInter iteminterface;
    /**
     * -1 means no card has been selected yet.
     */
    private int selectedPosition = -1;

    public KioskAdapterHolder(Context context, List<ColorGetSet> GetsSets, ColorInter iteminterface) {
        this.context = context;
        this.GetsSets = GetsSets;
        this.iteminterface = iteminterface;
    }

    @NonNull
    @Override
    public HolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderClass(LayoutInflater.from(context).inflate(R.layout.kiosk_color_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HolderClass holder, int position) {
        ColorGetSet CGS = GetsSets.get(position);

        holder.ViewDark.setBackgroundColor(CGS.getDarkColor());
        holder.ViewLight.setBackgroundColor(CGS.getLightColor());

        // Highlight selected color with shadow effect
        if (selectedPosition == position) {
            holder.cardView.setCardElevation(12); // Shadow effect
        } else {
            holder.cardView.setCardElevation(2);
        }

        holder.itemView.setOnClickListener(v -> {
            int previousPosition = selectedPosition;
            // position is the value captured when this row was bound.
            selectedPosition = position;
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);

            if (iteminterface != null) {
                // The mask drops the alpha byte, and %06X pads to six uppercase hex digits:
                // 0xFF1A2B3C becomes "#1A2B3C" and 0xFF00000F becomes "#00000F". The light color
                // is passed first.
                iteminterface.ColInt(
                        String.format("#%06X", 0xFFFFFF & CGS.getLightColor()),
                        String.format("#%06X", 0xFFFFFF & CGS.getDarkColor())
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        return GetsSets.size();
    }

    public interface ColorInter {
        void ColInt(String lightcolor, String darkcolor);
    }

    public static class HolderClass extends RecyclerView.ViewHolder {
        CardView cardView;
        View ViewDark, ViewLight;

        public HolderClass(@NonNull View itemView) {
            super(itemView);
            ViewDark = itemView.findViewById(R.id.ViewDark);
            ViewLight = itemView.findViewById(R.id.ViewLight);
            // The whole item view is cast to CardView, so the layout's root must be a CardView or
            // this throws ClassCastException.
            cardView = (CardView) itemView;
        }
    }
}
