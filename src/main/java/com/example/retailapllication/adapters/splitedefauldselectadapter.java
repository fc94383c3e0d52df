/*
 * Shows payment modes as a list of tappable cards and highlights one row at a time. Each tap first
 * reports the adapter position to an optional listener, then records the row as selected and
 * rebinds every row so only that one is green. The shared selectedposition field is what every
 * bind compares against.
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
import com.example.retailapllication.bean.PaymentTransactionResponse;

import java.util.List;

public class splitedefauldselectadapter extends RecyclerView.Adapter<splitedefauldselectadapter.ViewHolder> {
    private final Context context;
    /**
     * -1 matches no bound position, so no row is highlighted until the first tap.
     */
    private int selectedposition=-1;
    /**
     * The list is held by reference and read on each bind, so later changes show only after a
     * notify call.
     */
    List<PaymentTransactionResponse> datas;
    /**
     * Null until setupiselect is called; taps then only move the highlight.
     */
    ItemClickListener upiclick;
    LinearLayout paymentoption;
    public splitedefauldselectadapter(Context context, List<PaymentTransactionResponse> defauldselectdatas, LinearLayout paymentoption) {
        this.context = context;
        this.datas = defauldselectdatas;
        this.paymentoption=paymentoption;

    }

    @NonNull
    @Override
    public splitedefauldselectadapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new splitedefauldselectadapter.ViewHolder((LayoutInflater.from(context).inflate(R.layout.defaultcard,parent,false)));
    }

    @Override
    public void onBindViewHolder(@NonNull splitedefauldselectadapter.ViewHolder holder, int position) {
        PaymentTransactionResponse selectdatas =datas.get(position);
        holder.setcard.setText(selectdatas.getModeName());
        Log.d("getmodenamesize", "onBindViewHolder: "+selectdatas.getModeName()+"selectdatas"+datas.size());
        // Both branches set background and text colour, because recycled views would otherwise
        // keep the colours of the row they last showed.
        if (position == selectedposition) {
            holder.selectbg.setBackgroundColor(context.getResources().getColor(R.color.selectedGreen));
            holder.setcard.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.selectbg.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            holder.setcard.setTextColor(context.getResources().getColor(R.color.black));

        }

        holder.itemView.setOnClickListener(v -> {
            if(upiclick!=null){
                // Runs before the selection changes, so the listener sees the tapped position
                // while the old highlight is still stored.
                upiclick.onItemClick(v,holder.getAdapterPosition());
            }

            selectedposition = position;
            // Rebinding all rows clears the old highlight; tapping row 2 after row 0 redraws row 0
            // transparent and row 2 green.
            notifyDataSetChanged();
        });

    }
    public void setupiselect(ItemClickListener itemClickListener) {
        upiclick=itemClickListener;
    }
    public PaymentTransactionResponse getItem(int position) {
        // Out-of-range positions such as -1 or datas.size() give null instead of throwing.
        if (position >= 0 && position < datas.size()) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView setcard;
        LinearLayout  selectbg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            setcard=itemView.findViewById(R.id.setcard);
            selectbg=itemView.findViewById(R.id.selectbg);
        }
    }
    public interface ItemClickListener{
        void onItemClick(View v ,int position);
    }
}
