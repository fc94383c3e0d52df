/*
 * Lists one waiter's tips, each row showing a one-based serial number, the sales date with any
 * time part cut off, and the tip amount with a rupee sign and two decimals. The caller hands in
 * the list, and this adapter only reads it.
 */
package com.example.retailapllication.EmployeeTipAmount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.TipsDetail;

import java.util.List;

public class EyeAdapter extends RecyclerView.Adapter<EyeAdapter.Viewholder> {

    private final Context context;
    private final List<TipsDetail> tipList;

    public EyeAdapter(Context context, List<TipsDetail> tipList) {
        this.context = context;
        this.tipList = tipList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.eye_alertdialog_open_recycler, parent, false);
        return new Viewholder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // Rows are bound in list order, so the serial number matches the tip's index plus one.
        TipsDetail tip = tipList.get(position);

        // Format the date to remove time
        String fullDate = tip.getSalesDate();
        // A value shaped like date, T, time keeps only the text before the first T; a null value
        // or one without T is shown unchanged.
        if (fullDate != null && fullDate.contains("T")) {
            String onlyDate = fullDate.split("T")[0]; // Take the date part only
            holder.SalesDate.setText(onlyDate);
        } else {
            holder.SalesDate.setText(fullDate); // fallback in case format is different
        }

        holder.srno.setText(String.valueOf(position + 1));

        // Formats with the default locale, so a tip of 50 becomes "₹ 50.00", and on some locales a
        // comma is used instead of the point.
        holder.TipsAmount.setText(String.format("₹ %.2f", tip.getTipsAmount()));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return tipList != null ? tipList.size() : 0;
    }

    public static class Viewholder extends RecyclerView.ViewHolder {
        TextView srno, TipsAmount, SalesDate;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            TipsAmount = itemView.findViewById(R.id.tipamountonthatdate);
            SalesDate = itemView.findViewById(R.id.tipdtae);
            srno = itemView.findViewById(R.id.srno);
        }
    }
}
