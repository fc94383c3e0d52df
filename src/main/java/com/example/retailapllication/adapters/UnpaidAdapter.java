/*
 * Lists unpaid bills, one card per bill showing a table or chair label, the ordered items, a
 * shortened order id and the net amount. The reorder area hands the bill and the dialog given to
 * the constructor back through UnpaidReorderListener.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.SalesTableLinkDetail;
import com.example.retailapllication.bean.UnpaidBillProductDetail;
import com.example.retailapllication.bean.UnpaidBillResponse;

import java.util.List;

public class UnpaidAdapter extends RecyclerView.Adapter<UnpaidAdapter.ViewHolder> {
    List<UnpaidBillResponse> data;
    Context context;
    UnpaidReorderListener reorderListener;
    AlertDialog unpaiddialog;

    public UnpaidAdapter(Context context, List<UnpaidBillResponse> data, UnpaidReorderListener reorderListener, AlertDialog unpaiddialog) {
        this.context = context;
        this.data = data;
        this.reorderListener = reorderListener;
        this.unpaiddialog = unpaiddialog;
    }

    @NonNull
    @Override
    public UnpaidAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.unpaid_card, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull UnpaidAdapter.ViewHolder holder, int position) {
        // Cleared first because a recycled view keeps its old text. The loop then overwrites it
        // for each link detail, so the last one wins: its chair name, or its table name when that
        // is null, after the 1-based position, e.g. "2. T5".
        holder.tablename.setText("");
        for (int i = 0; i < data.get(position).getSalesTableLinkDetails().size(); i++) {
            if(((SalesTableLinkDetail) data.get(position).getSalesTableLinkDetails().get(i)).getChairName()==null){
                holder.tablename.setText(position + 1 + ". " + ((SalesTableLinkDetail) data.get(position).getSalesTableLinkDetails().get(i)).getTableName());
            }else{
                holder.tablename.setText(position + 1 + ". " + ((SalesTableLinkDetail) data.get(position).getSalesTableLinkDetails().get(i)).getChairName());
            }
        }
        // Products are joined as name-quantity pairs separated by commas, e.g. "Tea-2, Cake-1". A
        // null list leaves the cleared text, and an empty list gives an empty string.
        holder.items.setText("");
        if (data.get(position).getProductDetails() != null) {
            StringBuilder chairNames = new StringBuilder();
            for (int i = 0; i < data.get(position).getProductDetails().size(); i++) {
                String name = ((UnpaidBillProductDetail) data.get(position).getProductDetails().get(i)).getProdName() + "-" + ((UnpaidBillProductDetail) data.get(position).getProductDetails().get(i)).getOrderQty();
                chairNames.append(name);
                if (i < data.get(position).getProductDetails().size() - 1) {
                    chairNames.append(", ");
                }
            }
            holder.items.setText(chairNames.toString());
        }
        // The full id is set, then replaced with the part after the last "-": "SO-12-345" shows
        // "345", and an id without "-" shows whole. A null order id makes split throw.
        holder.orderid.setText(data.get(position).getOrderId());
        // Concatenating with "" turns the amount into text before setText.
        holder.amount.setText(data.get(position).getNetAmount() + "");
        String[] splitTempOrderId = data.get(position).getOrderId().split("-");
        holder.orderid.setText(splitTempOrderId[splitTempOrderId.length - 1]);

        holder.unPaidReOder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at this bind, passing that bill and the dialog the
                // adapter was built with.
                reorderListener.onUnpaidReorderClicked(data.get(position), unpaiddialog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tablename, orderid, items, amount;
        LinearLayout unPaidReOder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tablename = itemView.findViewById(R.id.tablename);
            orderid = itemView.findViewById(R.id.orderid);
            items = itemView.findViewById(R.id.items);
            amount = itemView.findViewById(R.id.amount);
            unPaidReOder = itemView.findViewById(R.id.unPaidReOder);
        }
    }

    /**
     * Implemented by the caller to act on the chosen bill; it also receives the dialog that lists
     * the bills.
     */
    public interface UnpaidReorderListener {
        void onUnpaidReorderClicked(UnpaidBillResponse unpaidOrderReorder, AlertDialog unpaiddialog);
    }
}
