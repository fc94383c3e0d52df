/*
 * A read-only adapter that lists one policy's products inside the dialog. Each row shows a serial
 * number starting at 1, the product name and the created date cut down to the text before the
 * first "T". A null list gives zero rows, and onBindViewHolder is then never called.
 */
package com.example.retailapllication.returnandexchangemappingpos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ProductDetailreturn;

import java.util.List;

public class ProductInnerAdapter extends RecyclerView.Adapter<ProductInnerAdapter.InnerViewHolder> {

    private final List<ProductDetailreturn> productList;

    public ProductInnerAdapter(List<ProductDetailreturn> productList) {
        this.productList = productList;
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_return_policy_product, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {

        ProductDetailreturn item = productList.get(position);

        holder.sno2.setText(String.valueOf(position + 1));
        holder.productname2.setText(item.getProdName());
        String rawDate = item.getCreatedDate();
        // A null date, or a date with no "T", is shown as it stands. "abcTxyz" becomes "abc".
        String onlyDate = (rawDate != null && rawDate.contains("T"))?rawDate.split("T")[0] : rawDate;

        holder.date2.setText(onlyDate);
    }

    @Override
    public int getItemCount() {
        return productList != null ? productList.size() : 0;
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {

        TextView sno2, productname2, date2;

        InnerViewHolder(View itemView) {
            super(itemView);
            sno2 = itemView.findViewById(R.id.sno2);
            productname2 = itemView.findViewById(R.id.productname2);
            date2 = itemView.findViewById(R.id.date2);
        }
    }
}
