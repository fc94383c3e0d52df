/*
 * Shows tax records in a RecyclerView, one row per TaxMasterMainResponse: a one-based serial
 * number, tax name, percentage, effective date and reference. Binding turns the effective date
 * from year-month-day into day-month-year and replaces a missing reference with a bold dash. The
 * adapter keeps only the context and list it is given and has no click handling.
 */
package com.example.retailapllication.masters.taxmaster;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.TaxMasterMainResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TaxMasterAdapter extends RecyclerView.Adapter<TaxMasterAdapter.MyViewHolder> {
    private Context context;
    private List<TaxMasterMainResponse> data;


    public TaxMasterAdapter(Context context, List<TaxMasterMainResponse> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tax_master_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.slno.setText("" + (position + 1));
        // Concatenating with an empty string turns a null name or percentage into the text null
        // instead of throwing.
        holder.taxName.setText("" + data.get(position).getTaxIdName());
        holder.taxPercentage.setText("" + data.get(position).getTaxPercentage());

        // The date must be non-null, since isEmpty is called on it. An empty string shows a blank
        // field.
        String originalDateStr = data.get(position).getEffectiveFrom();

        if (!originalDateStr.isEmpty()) {
            try {

                // The date is parsed with yyyy-MM-dd and printed with dd-MM-yyyy, so day, month
                // and year appear in reverse order, still joined by dashes. If parsing fails, the
                // stack trace is printed and the raw string is shown unchanged.
                SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date originalDate = originalFormat.parse(originalDateStr);


                SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String formattedDate = newFormat.format(originalDate);

                holder.effectiveFrom.setText(formattedDate);
            } catch (ParseException e) {
                e.printStackTrace();

                holder.effectiveFrom.setText(originalDateStr);
            }
        } else {
            holder.effectiveFrom.setText("");
        }
        // A null reference and the literal text null both show a dash here. The block below then
        // sets the text again.
        if (data.get(position).getReference()!=null && !data.get(position).getReference().equals("null")) {
            holder.referenceNo.setText("" + data.get(position).getReference());
        }else{
            holder.referenceNo.setText("-");
        }
        // Concatenation turns a null reference into the string null, so the check below treats
        // null, empty and the text null alike. Those cases get a dash sized 20 dip and set in
        // bold.
        String reference = "" + data.get(position).getReference();


        if (reference != null && !reference.isEmpty() && !reference.equals("null")) {
            holder.referenceNo.setText(reference);
        } else {
            SpannableStringBuilder span = new SpannableStringBuilder("-");
            span.setSpan(new AbsoluteSizeSpan(20, true), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.referenceNo.setText(span);
        }

        showNoDataImage(holder);
    }

    /**
     * Shows the nodatafound image in the row's noData view when the list is null or empty, and
     * hides it otherwise. A layout without noData is skipped.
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
        // A null list counts as zero rows.
        return (data != null) ? data.size() : 0;
    }

    /**
     * Holds each row's text views and the noData image, looked up once when the holder is built.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, taxName, taxPercentage,effectiveFrom,referenceNo;
        ImageView noData;


        public MyViewHolder(View itemView) {
            super(itemView);

            slno = itemView.findViewById(R.id.slno);
            taxName = itemView.findViewById(R.id.taxName);
            taxPercentage = itemView.findViewById(R.id.taxPercentage);
            effectiveFrom = itemView.findViewById(R.id.effectiveFrom);
            referenceNo = itemView.findViewById(R.id.referenceNo);
            noData = itemView.findViewById(R.id.noData);

        }
    }


}
