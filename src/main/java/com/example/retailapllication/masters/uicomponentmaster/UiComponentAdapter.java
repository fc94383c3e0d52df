/*
 * Binds a list of SetUpSpinResponse records into rows of the ui_component_rec layout, one row per
 * record, showing a one-based serial number, the session name, the component name and the record's
 * option names joined by commas. The adapter keeps the list it was given and reads it on every
 * bind and count, so a null list gives zero rows. Each bind also sets a per-row noData image from
 * whether the whole list is empty.
 */
package com.example.retailapllication.masters.uicomponentmaster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.SetUpSpinResponse;

import java.util.List;

public class UiComponentAdapter extends RecyclerView.Adapter<UiComponentAdapter.MyViewHolder> {

    private Context context;
    private List<SetUpSpinResponse> data;

    public UiComponentAdapter(Context context, List<SetUpSpinResponse> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_component_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,  int position) {
        // Java evaluates this left to right, so position + 1 is added as a number before "" turns
        // it into text: position 0 shows "1".
        holder.slno.setText(position + 1 + "");

        // Prefixing "" means a null session or component name appears as the text "null" instead
        // of reaching setText as null.
        holder.sessionName.setText("" + data.get(position).getSessionName());
        holder.componentName.setText("" + data.get(position).getComponentName());
        // Option names are joined only when the record has an option list; a null list skips this
        // whole block.
        if (data.get(position).getComponentOptionsDetails() != null) {
            StringBuilder optionNamesSetText = new StringBuilder();
            for (int i = 0; i < data.get(position).getComponentOptionsDetails().size(); i++) {
                String chairName = data.get(position).getComponentOptionsDetails().get(i).getOptionName();
                optionNamesSetText.append(chairName);
                // The comma is added only between names, so options A, B and C become "A,B,C" with
                // no trailing comma.
                if (i < data.get(position).getComponentOptionsDetails().size() - 1) {
                    optionNamesSetText.append(",");
                }
            }
            // Set the concatenated text to the TextView

            holder.options.setText(optionNamesSetText.toString());
        }
        showNoDataImage(holder);

    }
    /**
     * The check looks at the whole list, not this row, so every row gets the same visibility. A
     * row layout without a noData view leaves holder.noData null, and then nothing happens.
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
        // A null list reports zero rows, so onBindViewHolder never runs on it.
        return data != null ? data.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated row so that binding only sets their contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, sessionName, componentName, options;
        ImageView noData;
        public MyViewHolder(View itemView) {
            super(itemView);

            slno = (TextView) itemView.findViewById(R.id.slno);
            sessionName = (TextView) itemView.findViewById(R.id.sessionName);
            componentName = (TextView) itemView.findViewById(R.id.componentName);
            options = (TextView) itemView.findViewById(R.id.options);
            noData = itemView.findViewById(R.id.noData);
        }
    }
}
