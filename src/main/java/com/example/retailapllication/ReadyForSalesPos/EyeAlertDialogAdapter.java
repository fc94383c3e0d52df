/*
 * Shows a read-only numbered list of product detail records with name, MRP and quantity per row.
 * The list is used as passed to the constructor, and a null list shows no rows.
 */
package com.example.retailapllication.ReadyForSalesPos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.RedyforsalesTWOCLASS;

import java.util.List;

public class EyeAlertDialogAdapter extends RecyclerView.Adapter<EyeAlertDialogAdapter.Viewholder> {
    /**
     * Held by reference and may be null, which getItemCount turns into zero rows.
     */
    private List<RedyforsalesTWOCLASS> productDetailList;

    public EyeAlertDialogAdapter(List<RedyforsalesTWOCLASS> productDetailList) {
        this.productDetailList = productDetailList;
    }

    @NonNull
    @Override
    public EyeAlertDialogAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eye_recycler_data, parent, false);
        return new Viewholder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EyeAlertDialogAdapter.Viewholder holder, int position) {
        RedyforsalesTWOCLASS productDetail = productDetailList.get(position); // Get correct object for this position
        // Serial numbers are 1-based.
        holder.sno.setText(String.valueOf(position + 1));

        // Bind data from productDetail object
        holder.customprodname.setText(productDetail.getProdName() != null ? productDetail.getProdName() : "N/A");
        // Null values get placeholders. A present MRP is printed with String.valueOf, so only the
        // fallback is fixed to two decimals.
        holder.mrp.setText(productDetail.getMrp() != null ? String.valueOf(productDetail.getMrp()) : "0.00");
        holder.productqty.setText(productDetail.getProdQty() != null ? String.valueOf(productDetail.getProdQty()) : "0");
    }

    @Override
    public int getItemCount() {
        return productDetailList != null ? productDetailList.size() : 0;
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView sno, customprodname, mrp, productqty;

        /**
         * Looks up the four labels once per inflated row, so binds only set text.
         */
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            sno = itemView.findViewById(R.id.sno);
            customprodname = itemView.findViewById(R.id.customprodname);
            mrp = itemView.findViewById(R.id.mrp);
            productqty = itemView.findViewById(R.id.productqty);

        }
    }
}
