/*
 * Binds each ThemeItem in the list it is given to one item_image row, showing the drawable and
 * setting the item's name as the content description. The list is kept as given, not copied, so
 * the caller must notify the adapter after changing it.
 */
package com.example.retailapllication.KioskSetUp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;

import java.util.List;

/**
 * The preview pictures of the chosen kiosk theme.
 */
public class ThemeItemsAdapterKiosk extends RecyclerView.Adapter<ThemeItemsAdapterKiosk.ViewHolder> {

    private final List<ThemeItem> themeItems;

    public ThemeItemsAdapterKiosk(List<ThemeItem> themeItems) {
        this.themeItems = themeItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ThemeItem item = themeItems.get(position);
        holder.imageView.setImageResource(item.getImageResId());
        // The name is not shown as text; it is only read out by accessibility services.
        holder.imageView.setContentDescription(item.getName());
    }

    @Override
    public int getItemCount() {
        return themeItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row does not search the layout
            // again.
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
