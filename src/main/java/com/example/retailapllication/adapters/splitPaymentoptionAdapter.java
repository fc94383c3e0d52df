/*
 * Shows payment options as selectable cards with single selection. A tap stores that row's
 * position and redraws the whole list, so at most one row shows green with white text while the
 * others stay transparent with black text. The chosen position is kept only in selectedPosition
 * and is not passed out by this class.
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

import java.util.ArrayList;
import java.util.List;

public class splitPaymentoptionAdapter extends RecyclerView.Adapter<splitPaymentoptionAdapter.ViewHolder> {

    private final Context context;
    List<PaymentOptionDetail> data= new ArrayList<>();
    /**
     * -1 means no option is chosen, so no row is highlighted until the first tap.
     */
    private int selectedPosition=-1;

    public splitPaymentoptionAdapter(Context context,List<PaymentOptionDetail> data) {
        this.context = context;
        this.data=data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cardview, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PaymentOptionDetail currentItem=data.get(position);
        Log.d("optionnamecurrentItem", "onBindViewHolder: "+currentItem.getOptionName());
        holder.setcard.setText(currentItem.getOptionName());
        Log.d("selectedPosition2", "onBindViewHolder: "+position+"~"+selectedPosition);


        // Both branches set the background and the text colour, which a recycled row needs so it
        // does not keep the highlight of the row it showed before.
        if (position == selectedPosition) {
            Log.d("selectedPosition21", "onBindViewHolder: "+position+"~"+selectedPosition);

            holder.selectlayout.setBackgroundColor(context.getResources().getColor(R.color.selectedGreen));  // set green
            holder.setcard.setTextColor(context.getResources().getColor(android.R.color.white)); // selected text color
        } else {
            holder.selectlayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent)); // default background
            holder.setcard.setTextColor(context.getResources().getColor(android.R.color.black)); // default text color
        }

        holder.itemView.setOnClickListener(v -> {
            // Example: with rows 0 to 3, tapping row 2 sets selectedPosition to 2. Tapping row 0
            // next moves it to 0, and the full refresh clears row 2.
            selectedPosition = position;
            Log.d("selectedPosition3", "onBindViewHolder: "+position+"~"+selectedPosition);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView setcard;
        LinearLayout selectlayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            setcard=itemView.findViewById(R.id.setcard);
            selectlayout=itemView.findViewById(R.id.selectlayout);
        }
    }

}
