/*
 * Shows a numbered sales summary list in one of two modes, chosen by the switch string given at
 * construction: item-wise rows come from the ItemWiseMainRes list and category-wise rows from the
 * CategoryReportResGet list. getItemCount works out how many rows exist from the mode and the
 * matching list. onBindViewHolder then fills each recycled row from that same list with a serial
 * number, a rounded amount, a rounded quantity and a name.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.itemwiseestimate;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.CategoryReportResGet;
import com.example.retailapllication.bean.ItemWiseMainRes;

import java.util.List;

public class ItemWiseAdapterone extends RecyclerView.Adapter<ItemWiseAdapterone.MyViewHolder> {
    private List<ItemWiseMainRes> data;
    private List<CategoryReportResGet> dataC;
    private Context context;
    /**
     * Mode flag: "I" selects the item list and "C" the category list; getItemCount gives zero rows
     * for any other value.
     */
    String SwitchVariable;

    public ItemWiseAdapterone(Context context, List<ItemWiseMainRes> data, List<CategoryReportResGet> dataC,String s) {
        this.context = context;
        this.data = data;
        this.dataC=dataC;
        this.SwitchVariable=s;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wise_recone, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Serial numbers count from one, based on the adapter position. Amounts and quantities go
        // through Math.round, so a total of 149.5 shows as 150.
        if(SwitchVariable.equals("I")){
            holder.slno.setText(""+(position+1));
            Log.d("amount", "onBindViewHolder: "+data.get(position).getRate().toString());
            holder.amount.setText(String.valueOf(Math.round(data.get(position).getTotalAmt())));
            holder.quantity.setText(String.valueOf(Math.round(data.get(position).getSalesQty())));
            // The name joins the product name with its size and unit in brackets, e.g. "Rice", 5
            // and "kg" give "Rice(5kg)".
            holder.itemName.setText(data.get(position).getProdName()+ "(" + data.get(position).getSize()
                    + data.get(position).getUOMName() + ")");
        }
        else {
            holder.slno.setText(""+(position+1));
            holder.amount.setText(String.valueOf(Math.round(dataC.get(position).getTotalAmt())));
            holder.quantity.setText(String.valueOf(Math.round(dataC.get(position).getSalesQty())));
            holder.itemName.setText(""+dataC.get(position).getProdCatName());

        }


    }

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
        // If the list for the current mode is null, both checks fail and the method returns 0, so
        // the list shows empty instead of binding missing data.
        if(SwitchVariable.equals("I"))
            if (data != null)
             return data.size();
        if(SwitchVariable.equals("C"))
            if (dataC != null)
            return dataC.size();
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno,amount,quantity,itemName;
        ImageView noData;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            slno = itemView.findViewById(R.id.slno);
            amount = itemView.findViewById(R.id.amount);
            itemName = itemView.findViewById(R.id.itemName);
            quantity = itemView.findViewById(R.id.quantity);
            noData = itemView.findViewById(R.id.noData);
        }
    }
}
