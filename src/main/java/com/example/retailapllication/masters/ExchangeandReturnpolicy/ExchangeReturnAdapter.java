/*
 * Shows exchange and return policies as numbered rows in a RecyclerView and narrows them as the
 * user types in a search field. The constructor copies the given list into fullList, then hooks
 * the search box, so every text change runs filter. filter rebuilds the shown list erpr from that
 * copy and redraws. Edit and delete taps are not handled here: each passes the row's policy object
 * to the exedit callback supplied by the caller.
 */
package com.example.retailapllication.masters.ExchangeandReturnpolicy;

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
import com.example.retailapllication.bean.ExchangeandReturnPolicyRes;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class ExchangeReturnAdapter extends RecyclerView.Adapter<ExchangeReturnAdapter.ViewHolder> {
    /**
     * erpr is the list on screen and is the caller's own list, so filter changes it in place.
     * fullList is a private copy taken once in the constructor, and every filter reads from it.
     */
    List<ExchangeandReturnPolicyRes> erpr,fullList;
    ExchangeAndReturnPolicy exchangeAndReturnPolicy;
    ExchangeReturnAdapter.exedit ItemInterface;

    TextInputEditText searchProductname;
    public ExchangeReturnAdapter(ExchangeAndReturnPolicy exchangeAndReturnPolicy, List<ExchangeandReturnPolicyRes> erpr, TextInputEditText searchProductname, ExchangeReturnAdapter.exedit ItemInterface){
        this.exchangeAndReturnPolicy=exchangeAndReturnPolicy;
        // The copy must be taken before the watcher can fire, because filter clears erpr. Policies
        // added to the caller's list later are not in this copy and will not come back through a
        // search.
        this.fullList = new ArrayList<>(erpr); // Initialize fullList with the original list
        this.erpr=erpr;
        this.searchProductname=searchProductname;
        this.ItemInterface=ItemInterface;
        searchProductname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    @NonNull
    @Override
    public ExchangeReturnAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ExchangeAndReturnPolicy object serves as the Context for inflating each row.
        return new ViewHolder(LayoutInflater.from(exchangeAndReturnPolicy).inflate(R.layout.exchange_recyc,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ExchangeReturnAdapter.ViewHolder holder, int position) {
        final ExchangeandReturnPolicyRes adapt = erpr.get(position);
        // The row number follows the position in the current filtered list, so position 0 shows
        // "1" and rows are renumbered after each search.
        holder.ex_sinno.setText(""+(position+1));
        holder.ex_policyname.setText(adapt.getPolicyName());
        holder.ex_returnday.setText(""+adapt.getReturnWindowDays());
        holder.ex_exchangeday.setText(""+adapt.getExchangeWindowDays());
        holder.ex_exhangelimit.setText(""+adapt.getExchangeLimitCount());

        // adapt is captured on each bind, so a recycled row's listeners always refer to the policy
        // bound most recently.
        holder.ex_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemInterface.edit(adapt);
            }
        });

        holder.ex_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter does not remove the row itself; updating the list is left to the
                // callback.
                ItemInterface.delete(adapt);

            }
        });
    }

    @Override
    public int getItemCount() {
        return erpr.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView ex_sinno, ex_policyname, ex_returnday, ex_exchangeday, ex_exhangelimit;
        ImageView ex_edit, ex_delete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ex_sinno = itemView.findViewById(R.id.ex_sinno);
            ex_policyname = itemView.findViewById(R.id.ex_policyname);
            ex_returnday = itemView.findViewById(R.id.ex_returnday);
            ex_exchangeday = itemView.findViewById(R.id.ex_exchangeday);
            ex_exhangelimit = itemView.findViewById(R.id.ex_exhangelimit);
            ex_edit = itemView.findViewById(R.id.ex_edit);
            ex_delete = itemView.findViewById(R.id.ex_delete);
        }
    }
    /**
     * Matching ignores case and looks for the text anywhere in the policy name. For example, "RET"
     * becomes "ret" and keeps both "Return 30 Days" and "Store Credit Retail". Empty text restores
     * every policy from fullList.
     */
    public void filter(String text) {
        erpr.clear(); // Clear current displayed list

        if (text.isEmpty()) {
            erpr.addAll(fullList); // Show all items if search is empty
        } else {
            text = text.toLowerCase();
            for (ExchangeandReturnPolicyRes item : fullList) {
                if (item.getPolicyName().toLowerCase().contains(text)) {
                    erpr.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }
    public interface exedit {
        void delete(ExchangeandReturnPolicyRes data);
        void edit(ExchangeandReturnPolicyRes data);
    }
}
