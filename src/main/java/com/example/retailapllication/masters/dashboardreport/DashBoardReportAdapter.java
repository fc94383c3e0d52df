/*
 * Shows tax master records as RecyclerView rows. onCreateViewHolder inflates tax_master_rec for
 * each row, and MyViewHolder looks up its five text views once. onBindViewHolder then fills those
 * views from the record at that position, with a one-based serial number. The adapter keeps the
 * caller's list by reference, so both binding and getItemCount read it directly.
 */
package com.example.retailapllication.masters.dashboardreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.TaxMasterMainResponse;

import java.util.List;

public class DashBoardReportAdapter extends RecyclerView.Adapter<DashBoardReportAdapter.MyViewHolder> {

    /**
     * Stored by reference, so changes the caller makes to this list appear once the adapter is
     * notified. getItemCount calls size() on it without a check, so it must not be null.
     */
    private List<TaxMasterMainResponse> data;
    private Context context;

    public DashBoardReportAdapter(Context context, List<TaxMasterMainResponse> data) {
        this.context = context;
        this.data = data;


    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tax_master_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The serial is one-based: position 0 shows "1". The "" + concatenation always hands
        // setText a string, which avoids the int overload that takes a resource id. A null getter
        // result therefore shows as the text "null".
        holder.slno.setText("" + (position + 1));
        holder.taxName.setText("" + data.get(position).getTaxIdName());
        holder.taxPercentage.setText("" + data.get(position).getTaxPercentage());
        holder.effectiveFrom.setText("" + data.get(position).getEffectiveFrom());
        holder.referenceNo.setText("" + data.get(position).getReference());


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up each view once per inflated row, so later binds only set text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, taxName, taxPercentage, effectiveFrom,referenceNo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            slno = itemView.findViewById(R.id.slno);
            taxName = itemView.findViewById(R.id.taxName);
            taxPercentage = itemView.findViewById(R.id.taxPercentage);
            effectiveFrom = itemView.findViewById(R.id.effectiveFrom);
            referenceNo = itemView.findViewById(R.id.referenceNo);




        }




    }
}
