/*
 * Shows the variants of one product as tappable rows, each with a name and a price taken from its
 * stock entries. Tapping a row passes the product the dialog was opened for, together with the
 * tapped variant, to the listener. It then dismisses the dialog that hosts the list. The list,
 * product, dialog and listener all come from the constructor and are read on every bind.
 */
package com.example.retailapllication.KioskSales;

import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.bean.new_api.StockdetailNew;

import java.util.List;
import java.util.Map;

public class VariantAdapter extends RecyclerView.Adapter<VariantAdapter.VariantViewHolder> {

    ImageView overLayImage;
    private Context context;
    private List<ProdVariantDetail> variantDetails;
    private ProductNewCardRes selectedProduct;
    private Dialog dialog;
    Map<Pair<ProductNewCardRes, String>, Integer> selectedMapNew;
    private OnVariantClickListener onVariantClickListener; // Declare listener
    private TextView totalPriceText,itemsNumText;

    // ✅ Interface for Variant Click Listener
    public interface OnVariantClickListener {
        /**
         * Row taps call onVariantSelected, which receives the product passed to the constructor
         * together with the tapped variant.
         */
        void onVariantClick(ProductNewCardRes product);
        void onVariantSelected(ProductNewCardRes selectedProductNew, ProdVariantDetail variant);

    }

    // ✅ Constructor with Listener
    public VariantAdapter(CatogoryKiosk context, List<ProdVariantDetail> variantDetails, ProductNewCardRes selectedProduct,
                          Dialog dialog, Map<Pair<ProductNewCardRes, String>, Integer> selectedMapNew, CatogoryKiosk onVariantClickListener,
                          ImageView overLayImage) {
        this.context = context;
        this.variantDetails = variantDetails;
        this.selectedProduct =  selectedProduct;
        this.dialog = dialog;
        this.selectedMapNew = selectedMapNew;
        this.onVariantClickListener = onVariantClickListener; // Assign listener
        this.totalPriceText = totalPriceText;
        this.itemsNumText = itemsNumText;
        this.overLayImage = overLayImage;
    }

    @NonNull
    @Override
    public VariantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_variant, parent, false);
        return new VariantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VariantViewHolder holder, int position) {
        if (variantDetails != null && !variantDetails.isEmpty()) {
            ProdVariantDetail variant = variantDetails.get(position);

            // Variant Name Setting
            if (variant.getProdVariantName() != null && !variant.getProdVariantName().isEmpty()) {
                holder.variantName.setText(variant.getProdVariantName());
            } else {
                // Rows without a name fall back to their 1-based position, so the first unnamed
                // row reads Variant 1.
                holder.variantName.setText("Variant " + (position + 1));
            }

            // Stock Price Fetching Logic
            double variantPrice = 0;
            // The first stock entry with a sell price above zero sets the price, and null entries
            // and zero or negative prices are skipped. For example, entries priced 0, 45.5 and 50
            // show 45.5.
            if (variant.getStockDetails() != null && !variant.getStockDetails().isEmpty()) {
                for (StockdetailNew stock : variant.getStockDetails()) {
                    if (stock != null && stock.getSellPrice() > 0) {
                        variantPrice = stock.getSellPrice();
                        break;
                    }
                }
            }
            // The conditional mixes a double and a String, so a positive price prints as Java
            // formats a double (45 shows as ₹45.0), and no positive price shows ₹0.
            holder.variantPrice.setText("₹" + (variantPrice > 0 ? variantPrice : "0"));

            // The handler captures the variant of this bind, so each rebind of a recycled holder
            // replaces the previous listener.
            holder.itemView.setOnClickListener(view -> {
                // With no listener or no product the tap only shows a toast, and the dialog below
                // is dismissed in both cases.
                if (onVariantClickListener != null && selectedProduct != null) {
                    onVariantClickListener.onVariantSelected(selectedProduct, variant);


                } else {
                    Toast.makeText(holder.itemView.getContext(), "No variants available", Toast.LENGTH_SHORT).show();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            });

        } else {
            holder.variantName.setText("No Variant Available");
            holder.variantPrice.setText("₹0");
        }
    }



    @Override
    public int getItemCount() {
        return variantDetails.size();
    }

    // ✅ Custom ViewHolder
    public class VariantViewHolder extends RecyclerView.ViewHolder {
        TextView variantName, variantPrice;

        /**
         * Looks up the two labels once per inflated row, so binds only set text.
         */
        public VariantViewHolder(@NonNull View itemView) {
            super(itemView);
            variantName = itemView.findViewById(R.id.variantName);
            variantPrice = itemView.findViewById(R.id.variantPrice);
        }



    }
}
