/*
 * Shows a list of colour swatches, ticks the one last tapped, and reports its colour as a
 * "#RRGGBB" string along with the light/dark string given at construction.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ColorGetSet;

import java.util.List;

public class ColorHolderAndAdapter extends RecyclerView.Adapter<ColorHolderAndAdapter.ViewHolder> {
    private final Context context;
    private final List<ColorGetSet> colorList;
    /**
     * -1 means nothing is selected; only one position is remembered, so at most one tick is
     * visible.
     */
    private int selectedPosition = -1;
    private final ItemInterface colorClickListener;
    private final String checkLightordark;

    public ColorHolderAndAdapter(Context context, List<ColorGetSet> colorList, ItemInterface colorClickListener, String checkLightordark) {
        this.context = context;
        this.colorList = colorList;
        this.colorClickListener = colorClickListener;
        this.checkLightordark = checkLightordark;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_original, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ColorGetSet colorItem = colorList.get(position);
        holder.colorCard.setCardBackgroundColor(colorItem.getColor());
        holder.tick.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // Redraws the previous swatch to hide its tick and the new one to show it.
        // getAdapterPosition reads the row's position at click time rather than the position it
        // was bound with.
        holder.colorCard.setOnClickListener(v -> {
            int previousSelected = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            if (previousSelected != -1) {
                notifyItemChanged(previousSelected);
            }
            notifyItemChanged(selectedPosition);

            // The mask drops the alpha byte and %06X zero-pads to six upper-case hex digits. For
            // example, 0xFF0000FF gives "#0000FF".
            String hexColor = String.format("#%06X", (0xFFFFFF & colorItem.getColor()));

            colorClickListener.selectedColorPopup(hexColor, checkLightordark);
        });
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView colorCard;
        ImageView tick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            colorCard = itemView.findViewById(R.id.colors);
            tick = itemView.findViewById(R.id.tick);
        }
    }

    public interface ItemInterface {
        void selectedColorPopup(String color, String lightOrDark);
    }
}
