/*
 * Binds a sales report list into rows of item_wise_rec in one of two modes, chosen by the switch
 * string given to the constructor: "I" reads the item list and "C" reads the category list.
 * getItemCount takes the row count from the list that matches the mode, and gives zero rows for
 * any other value or for a null list. Each row shows a one-based serial number, the rounded total
 * amount and quantity, and a name.
 */
package com.example.retailapllication.masters.itemwisesalesreport;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.CategoryReportResGet;
import com.example.retailapllication.bean.ItemWiseMainRes;

import java.util.List;

public class ItemWiseSalesReportAdapter extends RecyclerView.Adapter<ItemWiseSalesReportAdapter.MyViewHolder> {

    private Context context;
    private List<ItemWiseMainRes> data;
    private List<CategoryReportResGet> dataC;
    /**
     * Mode flag, where "I" means item rows and "C" means category rows; equals is called on it, so
     * it must not be null.
     */
    String SwitchVariable;

    public ItemWiseSalesReportAdapter(Context context, List<ItemWiseMainRes> data, List<CategoryReportResGet> dataC, String switchVariable) {
        this.context = context;
        this.data = data;
        this.dataC = dataC;
        this.SwitchVariable = switchVariable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wise_rec, parent, false);

        return new ItemWiseSalesReportAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // getItemCount yields rows only for "I" or "C", so the else branch binds category rows.
        if (SwitchVariable.equals("I")) {
            // Serial numbers start at one, so position 0 shows "1".
            holder.slno.setText("" + (position + 1));
            Log.d("amount", "onBindViewHolder: " + data.get(position).getRate().toString());
            // Math.round rounds half up to a whole number, so a total of 249.5 shows "250" and
            // 249.4 shows "249".
            holder.amount.setText(String.valueOf(Math.round(data.get(position).getTotalAmt())));
            holder.quantity.setText(String.valueOf(Math.round(data.get(position).getSalesQty())));
            // Size and unit are joined with no space inside parentheses, so size 5 and unit "Kg"
            // give "Rice(5Kg)".
            holder.itemName.setText(data.get(position).getProdName() + "(" + data.get(position).getSize() + data.get(position).getUOMName() + ")");
        } else {
            holder.slno.setText("" + (position + 1));
            holder.amount.setText(String.valueOf(Math.round(dataC.get(position).getTotalAmt())));
            holder.quantity.setText(String.valueOf(Math.round(dataC.get(position).getSalesQty())));
            holder.itemName.setText("" + dataC.get(position).getProdCatName());
        }

    }

    /**
     * Shows the nodatafound image when the item list is null or empty and hides it otherwise; the
     * category list is not checked, and nothing happens when the row has no noData view.
     */
    private void showNoDataImage(MyViewHolder holder) {
        if (holder.noData != null) {
            if (data == null || data.isEmpty()) {
                holder.noData.setVisibility(View.VISIBLE);
                holder.noData.setImageResource(R.drawable.nodatafound);
            } else {
                holder.noData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {

        if (SwitchVariable.equals("I") && data != null) return data.size();
        if (SwitchVariable.equals("C") && dataC != null) return dataC.size();
        return 0;
    }

    /**
     * Looks up the row's views once, so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, amount, itemName, quantity;
        ImageView noData;

        public MyViewHolder(View itemView) {
            super(itemView);

            slno = itemView.findViewById(R.id.slno);
            amount = itemView.findViewById(R.id.amount);
            itemName = itemView.findViewById(R.id.itemName);
            quantity = itemView.findViewById(R.id.quantity);
            noData = itemView.findViewById(R.id.noData);

        }
    }
}
