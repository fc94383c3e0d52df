package com.example.retailapllication.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.TemplateSummaryData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter listing estimate products with a checkbox each. It collects the selected stock keys in
 * EstimateJsonNew.
 */
public class ProductEstimateAdapterNew extends RecyclerView.Adapter<ProductEstimateAdapterNew.ViewHolder> {

    /**
     * Each key is the first stock entry's inward detail id followed by "Y" or "N", taken from the
     * one-piece flag. For id 42 with the flag "Y" the key is "42Y".
     */
    Set<String> EstimateJsonNew = new HashSet<>();

    // ViewHolder class to hold the item view elements
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView serialNo, productName;
        CheckBox  checkboxestimate;

        public ViewHolder(View itemView) {
            super(itemView);
            serialNo = itemView.findViewById(R.id.serialNo);
            productName = itemView.findViewById(R.id.productName);
            checkboxestimate = itemView.findViewById(R.id.checkboxestimate);
        }
    }

    private final Context context;
    private final List<Map.Entry<String, TemplateSummaryData>> dataList;


    // Constructor
    public ProductEstimateAdapterNew(Map<String, TemplateSummaryData> data, Context context) {
        this.context = context;
        // The map's entries are copied once, so the row order follows the map's iteration order at
        // construction time. Later changes to the map are not seen.
        this.dataList = new ArrayList<>(data.entrySet()); // Convert Map to List
        EstimateJsonNew.clear();
        // Rows already checked in the data are selected from the start, whether or not they are shown.
        for (Map.Entry<String, TemplateSummaryData> e : dataList) {
            TemplateSummaryData d = e.getValue();
            if (d.isCheckbox()) {
                EstimateJsonNew.add(d.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId()
                        + (d.getOnePcsAvailable().equalsIgnoreCase("Y") ? "Y" : "N"));
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for each item view
        View view = LayoutInflater.from(context).inflate(R.layout.estimate_rec, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map.Entry<String, TemplateSummaryData> entry = dataList.get(position);
        TemplateSummaryData responseData = entry.getValue();

        // Set the serial number based on the position
        holder.serialNo.setText(String.valueOf(position + 1));
        // The flag is compared with no null check, so a null flag throws here.
        if(responseData.getOnePcsAvailable().equalsIgnoreCase("Y")){
        holder.productName.setText(responseData.getProdName()+" 1 ");
         }else{
            holder.productName.setText(responseData.getProdName());
        }


        // The previous row's listener is detached before setChecked, so a recycled holder does not
        // add or remove that other row's key.
        holder.checkboxestimate.setOnCheckedChangeListener(null);
        holder.checkboxestimate.setChecked(responseData.isCheckbox());
        Log.d("responseDatabox", "onBindViewHolder: "+responseData.isCheckbox());

        // Rows checked in the data are added to the set whenever they are bound. They are also
        // added once when the adapter is constructed.
        if (responseData.isCheckbox()){

            String InwardDetailId;
            if(responseData.getOnePcsAvailable().equalsIgnoreCase("Y")) {
                // This assumes non-empty product, variant and stock lists, and throws otherwise.
                InwardDetailId =  responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + "Y";
            }else{
                InwardDetailId =  responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + "N";
            }
            EstimateJsonNew.add(InwardDetailId);

        }

        // The row's isCheckbox flag follows the box, so a rebind shows and keeps the user's choice.
        holder.checkboxestimate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            responseData.setCheckbox(isChecked);
            String InwardDetailId;
            if(responseData.getOnePcsAvailable().equalsIgnoreCase("Y")) {
                InwardDetailId =  responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + "Y";
            }else{
                InwardDetailId =  responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + "N";
            }

            if (isChecked) {
                // Add the selected item's id to the set
                EstimateJsonNew.add(InwardDetailId);
            } else {
                // Remove the deselected item's id from the set
                EstimateJsonNew.remove(InwardDetailId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    /**
     * A copy is returned, so callers cannot change the adapter's selection through it.
     */
    public Set<String> getSelectedItems() {
        // Return the items where the checkbox is selected
        return new HashSet<>(EstimateJsonNew);
    }
}
