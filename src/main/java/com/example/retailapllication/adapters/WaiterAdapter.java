/*
 * Lists waiters by full name and reports the tapped one through WaiterSelection. Each bind sets a
 * fresh click listener that captures that row's SelectwaiterResponse, so the callback receives the
 * item object rather than a position.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.SelectwaiterResponse;

import java.util.List;

public class WaiterAdapter extends RecyclerView.Adapter<WaiterAdapter.ViewHolder> {
    List<SelectwaiterResponse> data;
    Activity context;
    WaiterSelection itemInterface;

    public WaiterAdapter(Activity context, List<SelectwaiterResponse> data, WaiterSelection itemInterface) {
        this.context = context;
        this.data = data;
        this.itemInterface = itemInterface;
    }

    @NonNull
    @Override
    public WaiterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rec_waitername, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WaiterAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SelectwaiterResponse currentItem = data.get(position);
        // First and last name joined by one space; a null part is shown as the text "null", e.g.
        // "<first> null".
        holder.waitername.setText(currentItem.getEmpFirstName() + " " + currentItem.getEmpLastName());

        // Captures currentItem rather than position, so the callback gets the item bound to this
        // row.
        holder.SelectWaiter.setOnClickListener(view -> {
            itemInterface.SelectedWaiter(currentItem);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface WaiterSelection {
        void SelectedWaiter(SelectwaiterResponse currentItem);
    }

    /**
     * Static, so a holder keeps no reference to its adapter; it only caches the two views the bind
     * uses.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView waitername;
        RelativeLayout SelectWaiter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            SelectWaiter = itemView.findViewById(R.id.SelectWaiter);
            waitername = itemView.findViewById(R.id.waitername);
        }
    }
}
