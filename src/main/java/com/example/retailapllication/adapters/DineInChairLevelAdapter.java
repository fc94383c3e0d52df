/*
 * Lists dining tables, each row showing a checkbox labelled with the table name and the last
 * segment of its id, above a three-column grid of that table's chairs. The two selection sets are
 * created once per adapter and handed to every table's ChairCountAdapter. As a result, the
 * listener always receives the selections of all tables together, and each row's checkbox is
 * controlled by its chair adapter.
 */
package com.example.retailapllication.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ChairLevelSerDetails;
import com.example.retailapllication.bean.DiningTableChairMainRes;

import java.util.HashSet;
import java.util.List;

public class DineInChairLevelAdapter extends RecyclerView.Adapter<DineInChairLevelAdapter.ViewHolder> {
    /**
     * These sets live as long as this adapter, so selections survive rebinding and rows scrolling
     * out of view.
     */
    private final HashSet<String> TableIdList= new HashSet<>();
    private final HashSet<String> ChairIdList= new HashSet<>();
    ChairCountAdapter.ChairLevelItemInterface itemInterface;

    Activity context;

    List<DiningTableChairMainRes> chairdata;

    public DineInChairLevelAdapter(Activity context, List<DiningTableChairMainRes> data, ChairCountAdapter.ChairLevelItemInterface itemInterface) {
        this.chairdata = data;
        this.context= context;
        this.itemInterface=itemInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rec_chair_leveldata, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DiningTableChairMainRes currentItem = chairdata.get(position);
        String tableId = currentItem.getTableId();
        // Takes the text after the last dash, or the whole id if there is no dash. For example,
        // "TBL-07" with the name "Main" gives the label "  Main - 07". The 24-character cut counts
        // the two leading spaces.
        String lastSegment = tableId.substring(tableId.lastIndexOf("-") + 1);
        String tableName = "  "+ currentItem.getTableName() +" - "+ lastSegment;
        if (tableName.length() > 24) {
            holder.checkBox.setText(tableName.substring(0, 24) + "..");
        } else {
            holder.checkBox.setText(tableName);
        }

		List<ChairLevelSerDetails> chairdetails = currentItem.getChairLevelSerDetails();

        if (chairdetails != null && !chairdetails.isEmpty()) {
            holder.chaircountrec.setVisibility(View.VISIBLE);
            // A new chair adapter is built on every bind, so its position-based selection states
            // start empty, while the shared sets keep ids added earlier.
            ChairCountAdapter chairCountAdapter = new ChairCountAdapter(context, chairdetails, holder.checkBox, itemInterface, TableIdList, ChairIdList);
			GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
			holder.chaircountrec.setLayoutManager(layoutManager);
			holder.chaircountrec.setAdapter(chairCountAdapter);
        } else {
            // With no chairs, the grid is hidden, but the table checkbox and label are still
            // shown.
            holder.chaircountrec.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return chairdata.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        RecyclerView chaircountrec;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            chaircountrec = itemView.findViewById(R.id.chaircountrec);
        }
    }
}
