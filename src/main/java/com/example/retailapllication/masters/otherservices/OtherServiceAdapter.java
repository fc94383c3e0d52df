/*
 * Lists other-service records with a live search filter. The constructor snapshots the given list
 * into fullList and watches the search field. Each text change rebuilds the shown list from that
 * snapshot by a case-insensitive substring match on service name. Rows show category, name, tax
 * and total, and show either edit and delete buttons or an activate button depending on active
 * status. Button clicks go to the others callback, and delete and activate also swap the row's
 * buttons at once.
 */
package com.example.retailapllication.masters.otherservices;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.otherserviceRes;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class OtherServiceAdapter extends  RecyclerView.Adapter<OtherServiceAdapter.ViewHolder>{
    OtherServiceMain context;
    /**
     * otherres is the caller's own list; filterList clears and refills it, so the caller sees the
     * filtered contents. fullList is a copy taken at construction, so items added to otherres
     * later are lost on the next text change.
     */
    List<otherserviceRes> otherres, fullList;

    others iteminterface;
    int userId;
    int typeID,selectedcatid;
    TextInputEditText search;


    /**
     * delete and refresh get the service id and userId. edit gets the whole record plus the type
     * and category ids given to the constructor.
     */
    public interface others{
        void delete(String position,int userId);
        void edit(otherserviceRes other, int typeId, int categoryId);
        void refresh(String position, int userId);


    }

    public OtherServiceAdapter(OtherServiceMain context, List<otherserviceRes> otherres,others iteminterface, int userId, int typeID,int selectedcatid, TextInputEditText search) {
        this.context = context;
        this.otherres = otherres;
        this.iteminterface = iteminterface;
        this.fullList = new ArrayList<>(otherres);
        this.userId=userId;
        this.typeID=typeID;
        this.selectedcatid=selectedcatid;
        this.search = search;

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke, during the text change.
                filterList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void filterList(String text) {
        // Clear the displayed list
        otherres.clear();

        // A null, empty or whitespace-only query restores every item from fullList.
        if (text == null || text.trim().isEmpty()) {
            // If the text is empty, show all items
            otherres.addAll(fullList);
        } else {
            // Apply the filter
            String searchText = text.toLowerCase();

            for (otherserviceRes item : fullList) {
                String serviceName = item.getServiceName();
                // Records with a null service name never match a non-blank query.
                if (serviceName != null && serviceName.toLowerCase().contains(searchText)) {
                    otherres.add(item);
                }
            }
        }

        // Notify the adapter about data changes
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.otherservicerec, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView active, delete, edit;
        TextView sino, servicecat, servicename, tax, totalamt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            active = itemView.findViewById(R.id.active);
            delete = itemView.findViewById(R.id.delete);
            edit = itemView.findViewById(R.id.edit);

            sino = itemView.findViewById(R.id.sino);
            servicecat=itemView.findViewById(R.id.servicecat);

            servicename=itemView.findViewById(R.id.servicename);

            tax=itemView.findViewById(R.id.tax);
            totalamt=itemView.findViewById(R.id.totalamt);

        }
    }

    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions index the filtered list, not fullList.
        otherserviceRes adapt = otherres.get(position);

        // Serial numbers follow the filtered order, so they renumber after each search.
        holder.sino.setText(String.valueOf(position + 1));
        holder.servicecat.setText(adapt.getServiceCategoryName());
        holder.servicename.setText(adapt.getServiceName());
        holder.tax.setText(adapt.getTaxName());

        holder.totalamt.setText(adapt.getTotalAmt().toString());



        // "A" in either case means active. Both branches set all three buttons because a recycled
        // view may still hold the other state.
        if(adapt.getActiveStatus().equalsIgnoreCase("A")){
            holder.edit.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.active.setVisibility(View.GONE);

        }else {
            holder.edit.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.active.setVisibility(View.VISIBLE);
        }
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iteminterface.edit(adapt , typeID,selectedcatid);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iteminterface.delete(adapt.getServiceId(),userId);
                // The buttons flip right after the callback is called. The record's activeStatus
                // is not changed, so rebinding this row shows the old buttons until the list data
                // is updated.
                holder.edit.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
                holder.active.setVisibility(View.VISIBLE);
            }
        });

        holder.active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // refresh reactivates the service by id and swaps the buttons back to edit and
                // delete.
                iteminterface.refresh(adapt.getServiceId(),userId);
                holder.edit.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.VISIBLE);
                holder.active.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return otherres.size();
    }


}
