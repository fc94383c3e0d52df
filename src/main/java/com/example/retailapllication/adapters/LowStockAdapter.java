/*
 * Shows low-stock products as numbered rows and narrows them by product name as the user types
 * into a search field. The constructor takes a snapshot of the incoming list as the master copy
 * and hooks a text watcher onto the search field. Each text change runs filter, which rebuilds the
 * displayed list from that snapshot and redraws every row. onBindViewHolder reads the displayed
 * list by position, so the row number counts within the current filtered result rather than the
 * full list.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.LowStockRes;
import com.google.android.material.textfield.TextInputEditText;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class LowStockAdapter extends RecyclerView.Adapter<LowStockAdapter.ViewHolder> {
    Context context;
    /**
     * lowStocrec is the list the rows are drawn from, and it is the caller's own list object, so
     * filter's clear and addAll change it for the caller too. fulllowStocrec is a separate copy
     * taken once in the constructor and not changed afterwards, so every search starts from the
     * original items.
     */
    List<LowStockRes> lowStocrec, fulllowStocrec;
    TextInputEditText lowStockExpired_search;
    public LowStockAdapter(Context context, List<LowStockRes> lowStocrec, TextInputEditText lowStockExpired_search) {
        this.context = context;
        this.lowStocrec = lowStocrec;
        // The copy is taken before the watcher is attached; without it, clearing lowStocrec during
        // a search would lose every item that did not match.
        this.fulllowStocrec = new ArrayList<>(lowStocrec);
        this.lowStockExpired_search = lowStockExpired_search;
        lowStockExpired_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Leading and trailing spaces are dropped, so a query made only of spaces restores
                // the full list.
                filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.low_stock_rec, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull LowStockAdapter.ViewHolder holder, int position) {
        LowStockRes Adapt = lowStocrec.get(position);
        holder.low_sino.setText(String.valueOf(position + 1));
        holder.low_product.setText(Adapt.getProdName());

        String mfgDate = Adapt.getManufDate();
        if (mfgDate != null && !mfgDate.isEmpty()) {
            // Keeps only the first ten characters, so "2024-03-15T00:00:00" shows as "2024-03-15".
            // A shorter non-empty value is shown unchanged, and null or empty shows "-".
            if (mfgDate.length() >= 10) {
                mfgDate = mfgDate.substring(0, 10);
            }
            holder.low_mfgDate.setText(mfgDate);
        } else {
            holder.low_mfgDate.setText("-");
        }

        String ExpDate = Adapt.getExpDate();
        if (ExpDate != null && !ExpDate.isEmpty()) {
            // Same ten-character cut as the manufacture date, with the same "-" fallback for null
            // or empty values.
            if (ExpDate.length() >= 10) {
                ExpDate = ExpDate.substring(0, 10);
            }
            holder.low_expDate.setText(ExpDate);
        } else {
            holder.low_expDate.setText("-");
        }


        holder.low_qty.setText(String.valueOf(Adapt.getBalanceQty()));
        holder.low_stocklimit.setText(String.valueOf(Adapt.getLowStockCount()));
        holder.low_mrp.setText(String.valueOf(Adapt.getMrp()));
        holder.low_sellprice.setText(String.valueOf(Adapt.getSellPrice()));
    }
    @Override
    public int getItemCount() {
        return lowStocrec.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView low_sino, low_product, low_mfgDate, low_expDate, low_qty,low_stocklimit, low_mrp,low_sellprice;
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            low_sino = itemView.findViewById(R.id.low_sino);
            low_product = itemView.findViewById(R.id.low_product);
            low_mfgDate = itemView.findViewById(R.id.low_mfgDate);
            low_expDate = itemView.findViewById(R.id.low_expDate);
            low_qty = itemView.findViewById(R.id.low_qty);
            low_stocklimit = itemView.findViewById(R.id.low_stocklimit);
            low_mrp = itemView.findViewById(R.id.low_mrp);
            low_sellprice = itemView.findViewById(R.id.low_sellprice);
        }
    }
    /**
     * Matches a case-insensitive substring of the product name, lower-casing both sides with the
     * default locale, so "mil" keeps "Milk 1L" and "Soy MILK". Items with a null name are dropped
     * for any non-empty query but kept when the query is empty.
     */
    private void filter(String text) {
        List<LowStockRes> filteredList = new ArrayList<>();

        if (text == null || text.isEmpty()) {
            // If search is empty, show all items
            filteredList.addAll(fulllowStocrec);
        } else {
            String searchText = text.toLowerCase();
            for (LowStockRes item : fulllowStocrec) {
                if (item.getProdName() != null &&
                        item.getProdName().toLowerCase().contains(searchText)) {
                    filteredList.add(item);
                }
            }
        }

        lowStocrec.clear();
        lowStocrec.addAll(filteredList);
        // The whole list is redrawn because the filtered set can differ at any position, not just
        // one.
        notifyDataSetChanged();
    }
}
