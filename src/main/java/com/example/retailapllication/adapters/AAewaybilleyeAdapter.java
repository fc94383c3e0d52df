/*
 * Fills the rows of the product table shown inside the e-way bill product dialogs, binding one
 * ProductDetailEway per eway_bill_inner_recycler row. Each row shows a serial number, the name,
 * size with unit, MRP, quantity, rate and total amount. The list is read in place and never
 * changed here.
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
import com.example.retailapllication.bean.ProductDetailEway;

import java.util.List;

public class AAewaybilleyeAdapter extends RecyclerView.Adapter<AAewaybilleyeAdapter.Viewholder> {

    private Context context;
    /**
     * May be null; getItemCount then yields zero rows.
     */
    private List<ProductDetailEway> productList;

    public AAewaybilleyeAdapter(Context context, List<ProductDetailEway> productList){
        this.context=context;
        this.productList=productList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.eway_bill_inner_recycler,parent,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
           ProductDetailEway product=productList.get(position);

           // Serial numbers come from the row position, so the first product shows 1.
           holder.slno.setText(String.valueOf(position+1));
           holder.productname.setText(product.getProdName());
           // Joins size and unit with " - ", so size 500 with unit ML shows "500 - ML". By Java
           // string concatenation, a null part appears as the text "null".
           holder.uom.setText(product.getSize()+" - "+ product.getUomName());
           // toString() is called on each numeric value, so MRP, quantity, rate and total must be
           // non-null for every product.
           holder.mrp.setText(product.getMrp().toString());
           holder.qty.setText(product.getSalesQty().toString());
           holder.price.setText(product.getRate().toString());
           holder.amount.setText(product.getTotalAmt().toString());
    }

    @Override
    public int getItemCount() {
        return productList!=null?productList.size():0;
    }

    /**
     * Static because it needs nothing from the adapter instance; it caches the seven text views of
     * one row.
     */
    public static class Viewholder extends RecyclerView.ViewHolder{
        TextView slno,productname,uom,mrp,qty,price,amount;
        public Viewholder(View itemView){
            super(itemView);

            slno=itemView.findViewById(R.id.slno);
            productname=itemView.findViewById(R.id.productname);
            uom=itemView.findViewById(R.id.uom);
            mrp=itemView.findViewById(R.id.mrp);
            qty=itemView.findViewById(R.id.qty);
            price=itemView.findViewById(R.id.price);
            amount=itemView.findViewById(R.id.amount);
        }
    }
}
