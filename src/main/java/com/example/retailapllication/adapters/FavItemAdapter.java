/*
 * Lists favourite products by name in a RecyclerView, each card with a delete control. The rows
 * are a list made from the keys of a product-to-count map. refreshData replaces both the list and
 * the map, removeItem drops one product matched by its first detail's product id, addItem appends,
 * and filter rebuilds the rows by name from a separate full list. Tapping delete only passes the
 * product to the ItemListener, so the rows change only when its owner calls back into the adapter.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FavItemAdapter extends RecyclerView.Adapter<FavItemAdapter.MyViewHolder>{

    CardView cardView;
    private List<ProductNewCardRes> data = new ArrayList<>();
    /**
     * The constructor stores the caller's map itself, not a copy, so removeItem and refreshData
     * change that same map.
     */
    private Map<ProductNewCardRes, Integer> dataIntegerMap = new HashMap<>();
    private List<String> selectedService = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private CheckBox addToFavourites;
    private List<ProductNewCardRes> removedItemsList = new ArrayList<>();
    private ItemListener mListener;
    /**
     * Full list that filter searches; each query starts again from this list, so a new query does
     * not narrow the previous result.
     */
    private List<ProductNewCardRes> dataS;

    public interface ItemListener {
        void onNDelete(ProductNewCardRes productNormal);
    }

    public List<ProductNewCardRes> getRemovedItemsList() {
        return removedItemsList;
    }

    /**
     * Matches on the product id of each product's first detail, removes only the first match and
     * animates just that position; the break also matters because removing shifts later indices.
     * The map entry is then removed by the map's own key lookup, which is separate from the id
     * comparison.
     */
    public void removeItem(ProductNewCardRes item) {
        for (int i = 0; i < data.size(); i++) {
            ProductNewCardRes d = data.get(i);
            if (d.getProductDetail().get(0).getProdId().equals(item.getProductDetail().get(0).getProdId())) {
                data.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        dataIntegerMap.remove(item);
    }

    public void refreshData(Map<ProductNewCardRes, Integer> newMap) {
        // Copying first keeps the entries when newMap is the same object as dataIntegerMap, which
        // the next lines clear; LinkedHashMap keeps newMap's iteration order for the rows.
        Map<ProductNewCardRes, Integer> copy = new LinkedHashMap<>(newMap);
        data.clear();
        dataIntegerMap.clear();
        dataIntegerMap.putAll(copy);
        data.addAll(copy.keySet());
        notifyDataSetChanged();
    }


    public FavItemAdapter(Context ctx, Map<ProductNewCardRes, Integer> dataset,  ItemListener itemListener , List<ProductNewCardRes> dataS){
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.dataIntegerMap = dataset;
        this.mListener = itemListener;
        this.dataS = dataS;


        // Rows follow the map's iteration order; the count values are read but are not kept in the
        // row list.
        for (Map.Entry<ProductNewCardRes, Integer> entry : dataset.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            int v = entry.getValue();
            data.add(k);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView prodName;
        LinearLayout delete;
        LinearLayout linear;
        public MyViewHolder(CardView v){

            super(v);
            prodName= v.findViewById(R.id.prodName);
            delete=v.findViewById(R.id.delete);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        cardView = (CardView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_items_cart_rec, parent, false);
        MyViewHolder vh = new MyViewHolder(cardView);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ProductNewCardRes responseData=data.get(position);
        // The name is set only when detail, variant and stock lists are all non-empty; otherwise
        // the name is cleared.
        if (responseData.getProductDetail() != null && !responseData.getProductDetail().isEmpty() &&responseData.getProductDetail().get(0).getProdVariantDetails() != null && !responseData.getProductDetail().get(0).getProdVariantDetails().isEmpty() && responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()){
            holder.prodName.setText(responseData.getProdName());
        } else {
            holder.prodName.setText("");
        }

        // Only reports the bound product; the row stays until the listener's owner removes it, for
        // example through removeItem.
        holder.delete.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onNDelete(responseData);
            }
        });

    }
    @Override
    public int getItemCount() {
        return data.size();
    }


    public void filter(String text) {
        // Case-insensitive substring match of the trimmed query against product names, so an empty
        // query keeps every product in dataS and a null dataS leaves no rows. Only the row list
        // changes; dataIntegerMap keeps its entries.
        String s = text.toLowerCase().trim();
        List<ProductNewCardRes> filteredList = new ArrayList<>();
        if (dataS != null) {
            for (ProductNewCardRes item : dataS) {
                if (item.getProdName().toLowerCase().contains(s)) {
                    filteredList.add(item);
                }
            }
        }

        // Update the data list with the filtered items
        data.clear();
        if (!filteredList.isEmpty()) {
            data.addAll(filteredList);
        }

        // Notify the adapter that the data set has changed
        notifyDataSetChanged();
    }

    public void addItem(ProductNewCardRes newItem) {
        data.add(newItem);
        notifyDataSetChanged();
    }
}
