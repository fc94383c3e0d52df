/*
 * Lists sales-wise offers with a serial number, offer name and amount range, and chooses each
 * row's actions from its active status. Active rows ("A") show edit and delete; any other status
 * shows only a refresh action. All actions report back through MethodClick. Edit goes to
 * onEditClick, while delete and refresh both go to onDeleteClick and are told apart by the status
 * code "D" or "A" passed with the item.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.saleswiseoffers;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.SalesWiseOfferMainRes;

import java.util.List;

public class SalesWiseOfferAdapter extends RecyclerView.Adapter<SalesWiseOfferAdapter.MyViewHolder> {
    private List<SalesWiseOfferMainRes> dataList;
    private MethodClick listener;

    /**
     * The second argument of onDeleteClick carries the status to apply: "D" from the delete action
     * and "A" from refresh.
     */
    public interface MethodClick {
        void onEditClick(SalesWiseOfferMainRes item);
        void onDeleteClick(SalesWiseOfferMainRes item,String s);
    }

    public SalesWiseOfferAdapter(List<SalesWiseOfferMainRes> dataList, MethodClick listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_wise_mobile_re, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SalesWiseOfferMainRes item = dataList.get(position);

        holder.slNo.setText(String.valueOf(position + 1));
        // A null name or amount shows as blank text instead of the string "null".
        holder.offerName.setText(item.getOfferName() != null ? item.getOfferName() : "");
        holder.amountFrom.setText(item.getAmountFrom() != null ? item.getAmountFrom().toString() : "");
        holder.amountTo.setText(item.getAmountTo() != null ? item.getAmountTo().toString() : "");
        // A null active status is treated as not active.
        String s=item.getActiveStatus();
        Log.d("AdeleteLLA", " delete LL : "+s);
        // Visibility is set in both branches because holders are recycled: a row bound as inactive
        // after an active one must hide edit and delete again.
        if("A".equals(s))
        {
        holder.deleteLL.setVisibility(View.VISIBLE);
        holder.editLL.setVisibility(View.VISIBLE);

         holder.refereshbtn.setVisibility(View.GONE);}
         else
        {
            holder.deleteLL.setVisibility(View.GONE);
            holder.editLL.setVisibility(View.GONE);
            holder.refereshbtn.setVisibility(View.VISIBLE);


        }
        // Listeners are replaced on each bind, so a recycled row always acts on the item it
        // currently shows.
        holder.editLL.setOnClickListener(v -> listener.onEditClick(item));
        holder.deleteLL.setOnClickListener(v ->
        {  Log.d("AdeleteLLA", "onBindViewHolder: ");
            listener.onDeleteClick(item,"D");
            });
        holder.refereshbtn.setOnClickListener(v ->
        {
            Log.d("AdeleteLLA", "onBindViewHolde Refresh butnr: ");
            // Refresh reuses the delete callback with "A", so the listener uses this code to
            // choose between deactivating and reactivating.
            listener.onDeleteClick(item,"A");
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Static holder that only caches the row's views; all data and listeners are set in
     * onBindViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slNo, offerName, amountFrom, amountTo;
        LinearLayout refereshbtn,deleteLL,editLL;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            slNo = itemView.findViewById(R.id.Serial1);
            offerName = itemView.findViewById(R.id.OfferName1);
            amountFrom = itemView.findViewById(R.id.SalesFrom1);
            amountTo = itemView.findViewById(R.id.SalesTo1);
            refereshbtn = itemView.findViewById(R.id.refereshbtn);
            deleteLL=itemView.findViewById(R.id.deleteLL);
            editLL=itemView.findViewById(R.id.editLL);
        }
    }
}
