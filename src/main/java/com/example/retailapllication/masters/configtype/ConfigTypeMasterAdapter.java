/*
 * Binds a list of config-type records to RecyclerView rows that show a 1-based serial number and
 * the type name. Each row's edit icon opens ConfigTypeMasterAdd with "send" set to "edit" and the
 * record's id and name. The adapter keeps the caller's list itself, so rows and count follow
 * whatever that list holds when the RecyclerView binds.
 */
package com.example.retailapllication.masters.configtype;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ConfigTypeMainRes;

import java.util.List;

/**
 * Config types with a serial number; the edit icon opens ConfigTypeMasterAdd in update mode.
 */
public class ConfigTypeMasterAdapter extends RecyclerView.Adapter<ConfigTypeMasterAdapter.MyViewHolder> {
    private final Context context;
    private final List<ConfigTypeMainRes> data;

    public ConfigTypeMasterAdapter(Context context, List<ConfigTypeMainRes> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.configtype_master_rec, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ConfigTypeMainRes item = data.get(position);
        // The serial comes from the row's position, not from the record, so the first row always
        // shows "1" whatever its id.
        holder.slno.setText(String.valueOf(position + 1));
        holder.configType.setText(item.getTypeName());
        // The listener captures the item bound now, and a later rebind replaces it.
        holder.edit.setOnClickListener(v -> {
            Intent intent = new Intent(context, ConfigTypeMasterAdd.class);
            intent.putExtra("send", "edit");
            // The id is sent as a String extra, so the edit screen has to read it as a string.
            intent.putExtra("TypeId", "" + item.getTypeId());
            intent.putExtra("TypeName", item.getTypeName());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, configType;
        ImageView edit;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            slno = itemView.findViewById(R.id.slno);
            configType = itemView.findViewById(R.id.configType);
            edit = itemView.findViewById(R.id.edit);
        }
    }
}
