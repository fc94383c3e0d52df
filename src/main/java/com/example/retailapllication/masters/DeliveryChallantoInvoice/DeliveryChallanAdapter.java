/*
 * A RecyclerView adapter that lists delivery product details, each with a checkbox, and gathers
 * the ticked rows into a JSON array. A tick is recorded in two places: the item's own selected
 * flag, which restores the checkbox when a row is rebound, and selectedMap, which
 * getCheckedItemsJson reads to build its output. Only checkbox changes made after binding update
 * selectedMap, so an item that is already marked selected when the list arrives is not sent until
 * it is toggled.
 */
package com.example.retailapllication.masters.DeliveryChallantoInvoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.DeliveryProductDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryChallanAdapter extends RecyclerView.Adapter<DeliveryChallanAdapter.ViewHolder> {
    /**
     * The hosting screen, used only as the Context for inflating rows.
     */
    DeliveryChallantoInvoice context;
    /**
     * Shown as given; the adapter does not copy or reorder it, so row positions match indexes in
     * this list.
     */
    List<DeliveryProductDetail> deliverylist;

        /**
         * Selection is keyed by row position, so two rows with the same ProdId are kept as
         * separate entries.
         */
        Map<String, DeliveryProductDetail> selectedMap = new HashMap<>();

    public DeliveryChallanAdapter(DeliveryChallantoInvoice deliveryChallan, List<DeliveryProductDetail> deliverylist) {

            this.context=deliveryChallan;
            this.deliverylist=deliverylist;
    }

    @NonNull
    @Override
    public DeliveryChallanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.delivery_recyc,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryChallanAdapter.ViewHolder holder, int position) {
        DeliveryProductDetail adapt = deliverylist.get(position);
        holder.si_no.setText(String.valueOf(position+1));
        holder.Productname.setText(adapt.getProdName());
        holder.Product_Variant_Name.setText(adapt.getProdName());
        holder.qty.setText(String.valueOf(adapt.getQty()));
        holder.Product_Rate.setText(String.valueOf(adapt.getProductRate()));

        // The old listener is cleared before the checked state is restored from adapt.isSelected(),
        // so a recycled view shows this row's tick without firing a listener for another row.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(adapt.isSelected());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapt.setSelected(isChecked);
                if (isChecked) {
                    // The key is the position captured at bind time, so ticking and unticking the
                    // same row replaces or removes the same entry.
                    selectedMap.put(String.valueOf(position), adapt);
                } else {
                    selectedMap.remove(String.valueOf(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
            return deliverylist.size();
    }
    /**
     * Builds one JSON object per entry in selectedMap, in HashMap iteration order, which need not
     * follow row order. If building one object throws, the error is printed, that row is left out
     * and the rest are still added; no selection gives an empty array.
     */
    public JSONArray getCheckedItemsJson() {
        JSONArray checkedItemsArray = new JSONArray();
        for (Map.Entry<String, DeliveryProductDetail> entry : selectedMap.entrySet()) {
            DeliveryProductDetail item = entry.getValue();
            try {
                JSONObject checkedItemJson = new JSONObject();
                // The keys written here are the names the receiving side reads, so renaming one
                // changes the request payload.
                checkedItemJson.put("ProdId", item.getProdId());
                checkedItemJson.put("InwardDtlId", item.getInwardDtlId());
                checkedItemJson.put("Qty", item.getQty());
                checkedItemJson.put("ProductRate", item.getProductRate());
                checkedItemJson.put("TaxAmount", item.getTaxAmount());
                checkedItemJson.put("TotalAmount", item.getTotalAmount());
                checkedItemJson.put("TaxId", item.getTaxId());
                checkedItemJson.put("GrossTotal", item.getGrossTotal());
                checkedItemJson.put("DCDtlId", item.getDCDtlId());
                checkedItemsArray.put(checkedItemJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkedItemsArray;
    }

    /**
     * Holds the row's text views and checkbox, looked up once per inflated row and reused on
     * recycling.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView si_no,Productname,Product_Variant_Name,qty,Product_Rate;
        CheckBox checkBox;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            si_no = itemView.findViewById(R.id.si_no);
            Productname = itemView.findViewById(R.id.Productname);
            Product_Variant_Name = itemView.findViewById(R.id.Product_Variant_Name);
            qty = itemView.findViewById(R.id.qty);
            Product_Rate = itemView.findViewById(R.id.Product_Rate);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

}
