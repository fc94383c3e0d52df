/*
 * Shows extra charges in a RecyclerView with a serial number, type and price per row, and narrows
 * the rows with a text search. The constructor keeps the caller's list as the full set and copies
 * it into a second list. Every row, count and position is read from that second list, and
 * getFilter rebuilds it from the full set and then redraws. Row buttons pass the bound item to the
 * nested Context listener, which the host supplies, for edit, delete or refresh.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.extraharges;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ExtrachargesResponse;

import java.util.ArrayList;
import java.util.List;

public class AdapterExtraCharges extends RecyclerView.Adapter<AdapterExtraCharges.ViewHolder> implements Filterable {

    /**
     * Despite the name, this is the nested Context listener interface declared at the bottom of
     * this class, not an Android context.
     */
    private Context context;
    private List<ExtrachargesResponse> dataList; // Original data list
    private List<ExtrachargesResponse> filteredDataList; // Filtered data list

    public AdapterExtraCharges(Context context, List<ExtrachargesResponse> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Copied so the filter can clear and refill the shown list without touching the full list
        // it searches.
        this.filteredDataList = new ArrayList<>(dataList); // Initialize filtered list
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.extra_charge_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ExtrachargesResponse data = filteredDataList.get(position);
        // Numbering follows the position in the filtered list, so rows are numbered 1, 2, 3 again
        // after every search.
        holder.slnum.setText(String.valueOf(position + 1));
        holder.extrachargestype.setText(data.getExtraChargeType());
        holder.price.setText(String.valueOf(data.getPrice()));

        // Check active status and update UI
        String status = data.getActiveStatus();
        // Only "A" shows edit and delete. Any other status, including null, hides them and shows
        // the refresh button instead. Both branches set all three views because recycled rows keep
        // their last visibility.
        if ("A".equals(status)) {
            holder.refereshbtn.setVisibility(View.GONE);
            holder.deleteLL.setVisibility(View.VISIBLE);
            holder.editLL.setVisibility(View.VISIBLE);
        } else {
            holder.refereshbtn.setVisibility(View.VISIBLE);
            holder.deleteLL.setVisibility(View.GONE);
            holder.editLL.setVisibility(View.GONE);
        }

        // Set click listeners
        if (context instanceof Context) {
            // The instanceof check is false only when context is null, in which case the row
            // buttons get no click listeners.
            holder.editLL.setOnClickListener(v -> context.onEditClick(data));
            holder.deleteLL.setOnClickListener(v -> context.onDeleteClick(data));
            holder.refereshbtn.setOnClickListener(v -> context.onRefreshClick(data));
        }
    }



    @Override
    public int getItemCount() {
        return filteredDataList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ExtrachargesResponse> filteredList = new ArrayList<>();

                // A null or empty query restores every item, including items whose type is null,
                // which a non-empty query never matches.
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(dataList); // Show all data if query is empty
                } else {
                    // Lowercased and trimmed, so " Tax " becomes "tax" and matches "Service Tax".
                    // A query of only spaces becomes "" and matches every item with a non-null
                    // type.
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (ExtrachargesResponse item : dataList) {
                        if (item.getExtraChargeType() != null && item.getExtraChargeType().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is refilled in place rather than replaced, so getItemCount and
                // onBindViewHolder keep reading the same list object.
                filteredDataList.clear();
                filteredDataList.addAll((List) results.values);
                notifyDataSetChanged(); // Update RecyclerView
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView slnum, price,
                extrachargestype;
        LinearLayout deleteLL, editLL, refereshbtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            slnum = itemView.findViewById(R.id.slnum);
            extrachargestype = itemView.findViewById(R.id.extrachargestype);
            price = itemView.findViewById(R.id.price);
            editLL = itemView.findViewById(R.id.editLL);
            deleteLL = itemView.findViewById(R.id.deleteLL);
            refereshbtn = itemView.findViewById(R.id.refereshbtn);
        }
    }

    /**
     * Implemented by the host to receive the row item whose edit, delete or refresh button was
     * tapped.
     */
    public interface Context {
        void onEditClick(ExtrachargesResponse data);
        void onDeleteClick(ExtrachargesResponse data);
        void onRefreshClick(ExtrachargesResponse data);
    }
}
