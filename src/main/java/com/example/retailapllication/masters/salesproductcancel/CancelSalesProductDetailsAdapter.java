/*
 * Shows the product lines of one sale and lets the user edit each line's sales quantity or mark a
 * line as cancelled. Each bound row takes its quantity from editedSalesQtyMap if the user already
 * typed one, otherwise from the model. A text watcher writes every edit back into that map, keyed
 * by product id. Confirming the cancel dialog adds the product id to cancelledProdIds, rebinds the
 * row so its cancel icon hides, and then calls the listener. Both collections live as long as the
 * adapter, and the getters let the owner read them when it submits.
 */
package com.example.retailapllication.masters.salesproductcancel;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ProductDetailCancelRes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CancelSalesProductDetailsAdapter extends RecyclerView.Adapter<CancelSalesProductDetailsAdapter.ViewHolder> {
    private List<ProductDetailCancelRes> productList;
    private OnProductCancelListener cancelListener;
    /**
     * Keyed by product id rather than position, so an edit survives row recycling; an empty or
     * non-numeric entry is stored as 0, and two lines with the same product id share one entry.
     */
    private Map<String, Integer> editedSalesQtyMap = new HashMap<>();
    /**
     * Product ids the user has confirmed as cancelled; a row whose id is in this set binds with
     * its cancel icon hidden.
     */
    private Set<String> cancelledProdIds = new HashSet<>();

    public CancelSalesProductDetailsAdapter(List<ProductDetailCancelRes> productList, OnProductCancelListener cancelListener) {
        this.productList = productList;
        this.cancelListener = cancelListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;

        LayoutInflater inflater = LayoutInflater.from(context);

        // A device whose smallest width is at least 600dp gets the first layout: a 720dp screen
        // picks the tablet row, a 411dp screen the phone row.
        boolean isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;

        int layoutResId = isTablet
                ? R.layout.cancel_sales_item_product_detail   // For tablets
                : R.layout.cancel_dialog_apadter_mob1;       // For phones

        view = inflater.inflate(layoutResId, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductDetailCancelRes item = productList.get(position);
        holder.Slno.setText(String.valueOf(position + 1));
        holder.prodNameQty.setText(item.getProdNameQty() != null ? item.getProdNameQty() : "N/A");
        holder.size.setText(item.getSize() != null ? item.getSize() : "N/A");
        holder.uom.setText(item.getUomName() != null ? item.getUomName() : "N/A");
        holder.totalAmt.setText(item.getTotalAmt() != null ? item.getTotalAmt().toString() : "0.00");
        holder.mrp.setText(item.getMrp() != null ? item.getMrp().toString() : "0.00");
        // Visibility is set in both branches because a recycled holder may still carry GONE from
        // the row it showed before.
        if (cancelledProdIds.contains(item.getProdId())) {
            holder.cancel.setVisibility(View.GONE);
        } else {
            holder.cancel.setVisibility(View.VISIBLE);
        }

        // Nothing changes until Yes is pressed; the id goes into the set before the rebind, so the
        // rebind sees it and hides the icon.
        holder.cancel.setOnClickListener(v -> {
            new AlertDialog.Builder(v.getContext())
                    .setTitle("Delete the item")
                    .setMessage("Are you sure you want to clear this item?")
                    .setPositiveButton("Yes", (dialog, which) -> {
                        // Add to cancelled set
                        cancelledProdIds.add(item.getProdId());

                        // Update the view to hide this item's cancel button
                        notifyItemChanged(position);

                        // Notify outer listener
                        if (cancelListener != null) {
                            cancelListener.onProductCancel(item);
                        }
                    })
                    .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                    .show();
        });
        // Remove old TextWatcher if any
        if (holder.salesQty.getTag() instanceof TextWatcher) {
            // The previous bind's watcher is kept in the view tag; without removing it, a recycled
            // field would keep writing edits under the old row's product id.
            holder.salesQty.removeTextChangedListener((TextWatcher) holder.salesQty.getTag());
        }

        // Set initial value from map or model
        Integer currentQty = editedSalesQtyMap.get(item.getProdId());
        // The map wins over the model so a typed value survives scrolling away and back; a null
        // model quantity shows 0.
        if (currentQty == null) {
            currentQty = item.getSalesQty() != null ? item.getSalesQty().intValue() : 0;
        }
        // The text is set before the new watcher is attached, so filling the field does not record
        // the starting value as an edit.
        holder.salesQty.setText(String.valueOf(currentQty));

        // Create and attach new TextWatcher
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // "7" stores 7, while "" after clearing or "12a" fails to parse and stores 0,
                // which the submit check later rejects.
                String text = s.toString();
                int qty = 0;
                try {
                    qty = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    qty = 0;
                }
                editedSalesQtyMap.put(item.getProdId(), qty);
            }
        };

        holder.salesQty.addTextChangedListener(watcher);
        // Storing the watcher in the tag is what lets the next bind of this holder find and remove
        // it.
        holder.salesQty.setTag(watcher);

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
    /**
     * Returns the live set itself, so a caller holding it sees later cancellations.
     */
    public Set<String> getCancelledProdIds() {
        return cancelledProdIds;
    }

    public Map<String, Integer> getEditedSalesQtyMap() {
        return editedSalesQtyMap;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView prodNameQty, size, uom, totalAmt, mrp,Slno;
        EditText salesQty;
        ImageView cancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            prodNameQty = itemView.findViewById(R.id.tv_prod_name_qty);
            Slno = itemView.findViewById(R.id.slno);
            size = itemView.findViewById(R.id.tv_size);
            uom = itemView.findViewById(R.id.tv_uom);
            totalAmt = itemView.findViewById(R.id.tv_total_amt);
            salesQty = itemView.findViewById(R.id.tv_sales_qty);
            mrp = itemView.findViewById(R.id.tv_mrp);
            cancel = itemView.findViewById(R.id.cancel);
        }
    }

    /**
     * Called once per confirmed cancel, after the adapter has already recorded the id.
     */
    public interface OnProductCancelListener {
        void onProductCancel(ProductDetailCancelRes product);
    }
}
