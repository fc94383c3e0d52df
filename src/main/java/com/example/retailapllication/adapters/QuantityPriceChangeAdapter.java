/*
 * Turns two maps of selected products and their counts into one list of summary rows, and shows
 * each row with a serial number, name, count and amount. Entries of the first map are added before
 * those of the second, each in that map's iteration order. Rows from the first map carry the flag
 * "N" and rows from the second carry "Y". The list is filled once in the constructor and not
 * changed afterwards, so getItemCount stays fixed for the adapter's life.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.TemplateSummaryData;
import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.bean.new_api.StockdetailNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuantityPriceChangeAdapter extends RecyclerView.Adapter<QuantityPriceChangeAdapter.ItemViewHolder> {
    private final Context context;
    /**
     * Rows in display order, built only by the constructor.
     */
    private final List<TemplateSummaryData> data = new ArrayList<>();

    public QuantityPriceChangeAdapter(Context context, Map<ProductNewCardRes, Integer> selectedMapNew, Map<ProductNewCardRes, Integer> selectedMapNewonepiece) {
        this.context = context;

        // Convert Map to List of TemplateSummaryData
        for (Map.Entry<ProductNewCardRes, Integer> entry : selectedMapNew.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            int count = entry.getValue();

            // The "N" flag marks rows that came from selectedMapNew; the second loop uses "Y" for
            // selectedMapNewonepiece and otherwise builds rows the same way.
            TemplateSummaryData details = new TemplateSummaryData(
                    k.getProdName(),
                    k.getProductDetail(),
                    k.getBrandName(),
                    "N",
                    count
            );

            data.add(details);
        }
        for (Map.Entry<ProductNewCardRes, Integer> entry : selectedMapNewonepiece.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            int count = entry.getValue();

            TemplateSummaryData details = new TemplateSummaryData(
                    k.getProdName(),
                    k.getProductDetail(),
                    k.getBrandName(),
                    "Y",
                    count
            );

            data.add(details);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.activity_quantity_price_change_allertdialog_recycler_design, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TemplateSummaryData responseDatanew = data.get(position);
        // Serial numbers are one-based, so position 0 shows as 1.
        holder.pr_sn.setText(String.valueOf(position + 1));
        holder.pr_item.setText(responseDatanew.getProdName().toString());
        holder.pr_qty.setText(String.valueOf(responseDatanew.getCount()));

        // The amount uses only the first entry at each level: the first product detail, its first
        // variant, and that variant's first stock detail's sell price, multiplied by the count.
        // For example, a count of 3 and a sell price of 12.5 show 37.5. An empty list at any of
        // these levels makes get(0) throw.
        double costs = Double.parseDouble("" + responseDatanew.getCount() * ((responseDatanew.getProductDetail().get(0)).getProdVariantDetails().get(0)).getStockDetails().get(0).getSellPrice());
        Log.d("Cal", "onBindViewHolder: " + responseDatanew.getCount() + String.valueOf(responseDatanew.getProductDetail().get(0)));
        holder.pr_amount.setText("" + costs);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's text views once per inflated view, so binding only has to set their text.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView pr_sn, pr_item, pr_qty, pr_amount, pr_booking;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            pr_sn=itemView.findViewById(R.id.pr_sn);
            pr_item=itemView.findViewById(R.id.pr_item);
            pr_qty=itemView.findViewById(R.id.pr_qty);
            pr_amount=itemView.findViewById(R.id.pr_amount);
            pr_booking=itemView.findViewById(R.id.pr_booking);

        }
    }
}
