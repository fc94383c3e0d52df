/*
 * Shows dine-in types as a single-select list in which the row at selectedPosition is highlighted
 * orange and reported to DineInTypeInterface whenever it is bound. Tapping a row stores its
 * position and rebinds every row, which moves the highlight and fires the callback. Rows with a
 * null or empty name are hidden.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.DiningTableTypeMainRes;

import java.util.List;

public class DineInTypeAdapter  extends RecyclerView.Adapter<DineInTypeAdapter.ViewHolder>{
    List<DiningTableTypeMainRes> data;
    Activity context;
    /**
     * Starts at 0, so the first item is selected and reported on the first bind.
     */
    private int selectedPosition;

    private  DineInTypeInterface ItemInterface;

    public DineInTypeAdapter(Activity context,List<DiningTableTypeMainRes> data,DineInTypeInterface ItemInterface) {
        this.data = data;
        this.context = context;
        this.ItemInterface = ItemInterface;
    }
    @Override
    public DineInTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.rec_dineintype, parent, false);
        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final DiningTableTypeMainRes currentItem = data.get(position);

        if (currentItem.getDineInTypeName() != null && !(currentItem.getDineInTypeName().equalsIgnoreCase("")) ) {
            holder.parentdineIn.setVisibility(View.VISIBLE);
            holder.dineInTypeName.setText(currentItem.getDineInTypeName());
            if (position == selectedPosition) {
                holder.parentdineIn.setBackgroundColor(context.getResources().getColor(R.color.orange));
                holder.dineInTypeName.setTextColor(ContextCompat.getColor(context,R.color.white));
                // Fires on every bind of the selected row, including rebinds caused by scrolling
                // or notifyDataSetChanged, so the receiver may get the same item more than once.
                ItemInterface.SelectedDineInType(currentItem);
            } else {

                holder.parentdineIn.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.dineInTypeName.setTextColor(ContextCompat.getColor(context,R.color.black));
            }
            holder.parentdineIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; the full rebind that follows moves
                    // the highlight to this row.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
        else{
            holder.parentdineIn.setVisibility(View.GONE);

        }
    }
    @Override
    public int getItemCount() {
        return data.size();
    }


    public interface DineInTypeInterface{
         void SelectedDineInType(DiningTableTypeMainRes currentItem);


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentdineIn;
        TextView dineInTypeName;

        @SuppressLint("WrongViewCast")
        public ViewHolder(View itemView) {
            super(itemView);
            parentdineIn = itemView.findViewById(R.id.parentdineIn);
            dineInTypeName = itemView.findViewById(R.id.dineInTypeName);
        }
    }
}
