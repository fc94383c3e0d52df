/*
 * Binds each entry of the given list to a notification_rec row, putting its message and creation
 * date into two text views. A null list counts as empty, so the adapter shows no rows instead of
 * failing.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.MyAppsNotificationMainRes;

import java.util.List;

/**
 * The user's notifications on the My Apps screen: message and date.
 */
public class MyApplicationNotificationAdapter extends RecyclerView.Adapter<MyApplicationNotificationAdapter.MyViewHolder> {
    private final Context context;
    private final List<MyAppsNotificationMainRes> data;

    public MyApplicationNotificationAdapter(Context context, List<MyAppsNotificationMainRes> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's context.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_rec, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyAppsNotificationMainRes item = data.get(position);
        holder.message.setText(item.getMessage());
        // The date is shown as the text the record holds; no formatting is applied here.
        holder.date.setText(item.getCreatedDate());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called while the list is null.
        return data == null ? 0 : data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView message, date;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.txt_message);
            // The row layout must contain both ids, or these fields stay null and binding fails.
            date = itemView.findViewById(R.id.Date_Time);
        }
    }
}
