/*
 * Lists policy-to-product pairs with a serial number and lets the user drop a row with its delete
 * icon. Deleting only changes the in-memory list passed to the constructor. Because the same
 * reference is held, the caller's list shrinks as well, and no request is sent.
 */
package com.example.retailapllication.returnandexchangemappingpos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ProductMappingModel;

import java.util.List;

public class ProductMappingAdapter extends RecyclerView.Adapter<ProductMappingAdapter.ViewHolder> {

    private Context context;
    private List<ProductMappingModel> mappingList;

    public ProductMappingAdapter(Context context, List<ProductMappingModel> mappingList) {
        this.context = context;
        this.mappingList = mappingList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_exchange_mapping, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ProductMappingModel model = mappingList.get(position);

        holder.seno.setText(String.valueOf(position + 1));
        holder.policyName.setText(model.getPolicyName());
        holder.productName.setText(model.getProductName());

        holder.deleteIcon.setOnClickListener(v -> {
            // The position used here is the one captured when the row was bound. The range
            // notification then rebinds every later row, so the serial numbers and captured
            // positions of those rows move down by one. For example, deleting index 1 of 4 makes
            // the old indexes 2 and 3 show serial numbers 2 and 3.
            mappingList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mappingList.size());
        });
    }

    @Override
    public int getItemCount() {
        return mappingList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView seno, policyName, productName;
        ImageView deleteIcon;

        ViewHolder(View itemView) {
            super(itemView);
            seno = itemView.findViewById(R.id.seno);
            policyName = itemView.findViewById(R.id.policy_name);
            productName = itemView.findViewById(R.id.product_name);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
        }
    }
}
