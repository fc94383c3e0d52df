/*
 * Shows the product rows being assigned to a policy, numbered from 1, each with a delete icon. It
 * works directly on the list it is given, so a delete changes the caller's list too.
 */
package com.example.retailapllication.ReturnAndExchangeMobileMain;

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

public class ProductMappingAdapterMobiile extends RecyclerView.Adapter<ProductMappingAdapterMobiile.ViewHolder> {
    private Context context;
    private List<ProductMappingModel> mappingList;

    public ProductMappingAdapterMobiile(Context context, List<ProductMappingModel> mappingList) {
        this.context = context;
        this.mappingList = mappingList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_mapping_mobile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductMappingModel model = mappingList.get(position);

        // The serial number is the 1-based row position, so it must be rebound whenever an earlier
        // row is removed.
        holder.seno.setText(String.valueOf(position + 1));
        holder.policyName.setText(model.getPolicyName());
        holder.productName.setText(model.getProductName());

        // Removes the row at the position it was bound with, then rebinds from that position
        // onward so later rows renumber. Example: deleting row 2 of 4 makes the old rows 3 and 4
        // show as 2 and 3.
        holder.deleteIcon.setOnClickListener(v -> {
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
