/*
 * Lists payment card options and highlights at most one of them, the last row tapped. The
 * highlight is tracked only by position in selectedposition, which starts at -1 so that no row is
 * marked. Every tap rebinds all rows, so the earlier highlight is redrawn as unselected. The
 * option list is the caller's own list object, held by reference.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentOptionDetail;

import java.util.List;

public class Splitpaymentcardadapter extends RecyclerView.Adapter<Splitpaymentcardadapter.ViewHolder> {
    private final Context context;
    List<PaymentOptionDetail>data;
/**
 * Position of the highlighted row; -1 means none.
 */
int selectedposition=-1;
    public Splitpaymentcardadapter(Context context, List<PaymentOptionDetail> tempOptionDetailscard) {
        this.context = context;
        this.data = tempOptionDetailscard;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cardselect,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {
        PaymentOptionDetail cardoption = data.get(position);
        Log.d("optionname", "onBindViewHolder: "+cardoption.getOptionName());
        holder.setcard.setText(cardoption.getOptionName());
        // Both branches set the background and text colour, because a recycled row may still carry
        // the colours of the row it showed before.
        if (position ==selectedposition) {
            Log.d("selectedPosition21", "onBindViewHolder: "+position+"~"+selectedposition);
            holder.selectlayout.setBackgroundColor(context.getResources().getColor(R.color.selectedGreen));
            holder.setcard.setTextColor(context.getResources().getColor(android.R.color.white));
        }else {
            holder.selectlayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            holder.setcard.setTextColor(context.getResources().getColor(android.R.color.black));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the position this row was bound at; notifyDataSetChanged then rebinds
                // every row, so only the new position is drawn green with white text.
                selectedposition=position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView setcard;
        LinearLayout selectlayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            setcard=itemView.findViewById(R.id.setcard);
            selectlayout=itemView.findViewById(R.id.selectlayout);

        }
    }
}
