/*
 * Lists payment history entries and filters them by purchase date in several ways. Two copies of
 * the caller's list are made: data is what the rows show and what the filters rewrite, and
 * fullList stays unchanged as the source each filter starts from, so filters do not stack. Dates
 * arrive as ISO-like timestamps and are parsed with SimpleDateFormat. Display and the text filters
 * compare in dd-MM-yyyy form, while the year and month filters compare Calendar fields. Receipt
 * download and share taps go out through OnItemClickListener with the current position and the
 * displayed list.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.MyAppsPaymentStatusMainRes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyApplicationPaymentAdapter extends RecyclerView.Adapter<MyApplicationPaymentAdapter.MyViewHolder> {
    private Context context;
    private List<MyAppsPaymentStatusMainRes> data;
    private List<MyAppsPaymentStatusMainRes> fullList;
    private OnItemClickListener listener;
    public MyApplicationPaymentAdapter(Context context, List<MyAppsPaymentStatusMainRes> data,OnItemClickListener listener) {
        this.context = context;
        // Both lists are new copies, so clearing data in a filter never touches the caller's list
        // or fullList.
        this.data = new ArrayList<>(data);
        this.fullList = new ArrayList<>(data);
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.payment_histroy_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        MyAppsPaymentStatusMainRes item = data.get(position);

        holder.paymentMode.setText(item.getPaymentModeName());
        holder.applicationname.setText(item.getAppName());
        // Status "S" sets text and colour; other statuses get the layout's original text and
        // colour back, so a recycled row does not keep an earlier "Success".
        if(item.getPaymentStatus().equalsIgnoreCase("S")) {
            holder.paymentStatus.setText("Success");
            holder.paymentStatus.setTextColor(Color.parseColor("#52C41A"));
        } else {
            holder.paymentStatus.setText(holder.defaultStatusText);
            holder.paymentStatus.setTextColor(holder.defaultStatusColors);
        }
        // The net price is turned into text, parsed back, then cast to int, which truncates toward
        // zero: 149.99 shows as "149".
        double netPrice = Double.parseDouble(item.getNetPrice()+"");
        int priceWithoutDecimal = (int) netPrice;
        holder.price.setText(String.valueOf(priceWithoutDecimal));

        // For example, "2024-03-15T10:20:30.123" shows as "15-03-2024"; a value that does not
        // parse shows an empty date.
        String paymentDateString = formatDate(item.getPurDate());
        holder.paymentDate.setText(paymentDateString);

        holder.downloadPaymentRecipt.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so it stays correct
            // after a filter changes the rows. Clicks that report NO_POSITION during a pending
            // update are ignored.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // data is the filtered list, so the listener has to index into this list, not the
                // full one.
                listener.onItemClick(pos, data);
            }

        });

        holder.shareReceipt.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                listener.onItemClickShare(pos, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, List<MyAppsPaymentStatusMainRes> data);
        void onItemClickShare(int position,List<MyAppsPaymentStatusMainRes> data);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView paymentDate, applicationname, price,paymentMode,paymentStatus;
        LinearLayout downloadPaymentRecipt,shareReceipt;
        CharSequence defaultStatusText;
        ColorStateList defaultStatusColors;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            paymentDate = itemView.findViewById(R.id.paymentDate);
            applicationname = itemView.findViewById(R.id.applicationname);
            price = itemView.findViewById(R.id.price);
            paymentMode = itemView.findViewById(R.id.paymentMode);
            paymentStatus=itemView.findViewById(R.id.paymentStatus);
            defaultStatusText = paymentStatus.getText();
            defaultStatusColors = paymentStatus.getTextColors();
            downloadPaymentRecipt=itemView.findViewById(R.id.downloadPaymentRecipt);
            shareReceipt=itemView.findViewById(R.id.shareReceipt);
        }
    }


    /**
     * The pattern requires milliseconds in the input. A value it cannot parse prints the stack
     * trace and returns "" instead of throwing. Both formatters are created per call, so no
     * formatter state is shared between calls.
     */
    private String formatDate(String dateString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        try {
            Date date = inputFormat.parse(dateString);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Matches a substring of the displayed dd-MM-yyyy text, so "03-2024" keeps every entry from
     * March 2024 and "15-03" keeps the 15th of March in any year. A null or blank query shows
     * everything.
     */
    public void filterByDate(String query) {
        data.clear();
        if (query == null || query.trim().isEmpty()) {
            data.addAll(fullList);
        } else {
            String lowerQuery = query.toLowerCase(Locale.getDefault());
            for (MyAppsPaymentStatusMainRes item : fullList) {
                String paymentDate = formatDate(item.getPurDate()).toLowerCase(Locale.getDefault());
                if (paymentDate.contains(lowerQuery)) {
                    data.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The year string must match exactly, for example "2024". The parse ignores any text after the
     * seconds, so timestamps with milliseconds still parse. Entries whose dates fail to parse are
     * left out, and a year that matches nothing leaves the list empty.
     */
    public void filterByYear(String year) {
        data.clear();
        for (MyAppsPaymentStatusMainRes item : fullList) {
            try {
                // Extract year from the date
                String purDate = item.getPurDate();
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                Date date = inputFormat.parse(purDate);

                // Get year from the date
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                int itemYear = cal.get(Calendar.YEAR);

                // Add to filtered list if year matches
                if (String.valueOf(itemYear).equals(year)) {
                    data.add(item);
                }
            } catch (Exception e) {
                // Items with unparsable dates are skipped
            }
        }
        notifyDataSetChanged();
    }


    public void filterByMonth(String monthYear) {
        data.clear();
        // Expects month-dash-year, so "03-2024" gives month 3 and year 2024. Input with no dash or
        // more than one dash shows the full list instead. Both parts are parsed as integers, so
        // "3-2024" and "03-2024" select the same entries.
        String[] parts = monthYear.split("-");
        if (parts.length != 2) {
            data.addAll(fullList);
            notifyDataSetChanged();
            return;
        }

        int filterMonth = Integer.parseInt(parts[0]);  // Month part
        int filterYear = Integer.parseInt(parts[1]);   // Year part

        for (MyAppsPaymentStatusMainRes item : fullList) {
            try {
                // Extract date from the item
                String purDate = item.getPurDate();
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                Date date = inputFormat.parse(purDate);

                // Get month and year from the date
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Calendar.MONTH runs from 0 to 11, so adding 1 lines it up with the 1-to-12 month
                // from the filter string.
                int itemMonth = cal.get(Calendar.MONTH) + 1;  // Calendar months are 0-indexed
                int itemYear = cal.get(Calendar.YEAR);

                // Add to filtered list if both month and year match
                if (itemMonth == filterMonth && itemYear == filterYear) {
                    data.add(item);
                }
            } catch (Exception e) {
                // Items with unparsable dates are skipped

            }
        }
        notifyDataSetChanged();
    }

    /**
     * Compares whole dd-MM-yyyy strings and also accepts the date wrapped in square brackets, so
     * "[15-03-2024]" matches the same entries as "15-03-2024".
     */
    public void filterByDateExact(String exactDate) {
        data.clear();

        for (MyAppsPaymentStatusMainRes item : fullList) {
            String formattedDate = formatDateForFiltering(item.getPurDate());

            // Match the date without any extra characters like '[' or ']'
            if (formattedDate.equals(exactDate) || formattedDate.equals(exactDate.replace("[", "").replace("]", ""))) {
                data.add(item);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Produces the same output format as formatDate, but its pattern stops at the seconds and any
     * exception returns "" silently. An entry that cannot be parsed therefore never matches an
     * exact date.
     */
    private String formatDateForFiltering(String dateString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        try {
            Date date = inputFormat.parse(dateString);
            return outputFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

}
