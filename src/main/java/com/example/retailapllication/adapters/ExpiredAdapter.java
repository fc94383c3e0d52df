/*
 * Shows stock rows (product, manufacture and expiry dates, quantity, MRP, selling price and
 * notification days) with a live search by product name. The constructor copies the list into
 * fullexpiredrec and attaches a watcher to the given search field, and each text change calls
 * filter, which rebuilds the shown list from that copy. Because filter clears and refills the list
 * passed in, the caller's own list object changes as well.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.LowStockRes;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class ExpiredAdapter extends RecyclerView.Adapter<ExpiredAdapter.ViewHolder> {


    Context context;
    List<LowStockRes> expiredrec;
    /**
     * Copied once at construction, so later changes to the caller's list do not show up in search
     * results.
     */
    List<LowStockRes> fullexpiredrec;
    TextInputEditText lowStockExpired_search;



    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView exp_sino,exp_product,exp_mfgdate,exp_expdate,exp_qty,exp_mrp,exp_sellprice,exp_notifydate;


        public ViewHolder(View itemView) {
            super(itemView);

            exp_sino = (TextView) itemView.findViewById(R.id.exp_sino);
            exp_product = (TextView) itemView.findViewById(R.id.exp_product);
            exp_mfgdate = (TextView) itemView.findViewById(R.id.exp_mfgdate);
            exp_expdate = (TextView) itemView.findViewById(R.id.exp_expdate);
            exp_qty = (TextView) itemView.findViewById(R.id.exp_qty);
            exp_mrp = (TextView) itemView.findViewById(R.id.exp_mrp);
            exp_sellprice = (TextView) itemView.findViewById(R.id.exp_sellprice);
            exp_notifydate = (TextView) itemView.findViewById(R.id.exp_notifydate);

        }
    }

    public ExpiredAdapter(Context context, List<LowStockRes> expiredrec, TextInputEditText lowStockExpired_search) {
        this.context = context;
        this.expiredrec = expiredrec;
        this.fullexpiredrec=new ArrayList<>(expiredrec);
        this.lowStockExpired_search=lowStockExpired_search;



        // The watcher stays on the field; each adapter built on the same field adds one more.
        lowStockExpired_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Trimming means a query of only spaces shows the full list.
                String text = charSequence.toString().trim();

                filter(text);


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public ExpiredAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.expired_rec, parent, false);

        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LowStockRes adapt = expiredrec.get(position);
        // Numbering follows the position in the filtered list, so it starts at 1 again after a
        // search.
        holder.exp_sino.setText(String.valueOf(position + 1));
        holder.exp_product.setText(String.valueOf(adapt.getProdName()));


        String mfgDate = adapt.getManufDate();
        // A null or empty date shows "-"; otherwise only the first ten characters are shown, which
        // drops any time part, and shorter strings are shown whole.
        if (mfgDate != null && !mfgDate.isEmpty()) {
            // Assuming mfgDate is in "yyyy-MM-dd" format
            String onlyDate = mfgDate.length() >= 10 ? mfgDate.substring(0, 10) : mfgDate;
            holder.exp_mfgdate.setText(onlyDate);
        } else {
            holder.exp_mfgdate.setText("-");
        }


        String ExpDate = adapt.getExpDate();
        if (ExpDate != null && !ExpDate.isEmpty()) {
            // Assuming Exp is in "yyyy-MM-dd" format
            String onlyDate = ExpDate.length() >= 10 ? ExpDate.substring(0, 10) : ExpDate;
            holder.exp_expdate.setText(onlyDate);
        } else {
            holder.exp_expdate.setText("-");
        }


        holder.exp_qty.setText(String.valueOf(adapt.getBalanceQty()));
        holder.exp_mrp.setText(String.valueOf(adapt.getMrp()));
        holder.exp_sellprice.setText(String.valueOf(adapt.getSellPrice()));
        holder.exp_notifydate.setText(String.valueOf(adapt.getExpiryNotificationDays()));




    }

    @Override
    public int getItemCount() {
        return expiredrec.size();
    }


    /**
     * Matching is a case-insensitive substring test using the default locale's lowercase. Items
     * with a null name are left out of a non-empty search but included when the text is empty.
     */
    private void filter(String text){

        List<LowStockRes> filteredList = new ArrayList<>();

        if (text == null || text.isEmpty()) {
            filteredList.addAll(fullexpiredrec);
        } else {
            String searchText = text.toLowerCase();

            for (LowStockRes item : fullexpiredrec) {
                if (item.getProdName() != null &&
                        item.getProdName().toLowerCase().contains(searchText)) {
                    filteredList.add(item);
                }
            }
        }


        // filteredList is built first, so clearing the shown list cannot affect the items being
        // copied back in.
        expiredrec.clear();
        expiredrec.addAll(filteredList);
        notifyDataSetChanged();

    }


}
