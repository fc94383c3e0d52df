/*
 * Lists e-way bill records in a RecyclerView, one row per EWAYbillDatum, showing its order id, its
 * sales date trimmed at "T", and its order type. The Orders icon opens a dialog built from
 * eye_popup_inner_recycler_mobile, whose nested RecyclerView uses AAewaybilleyeAdapter to list
 * that record's product details. The popupopen area opens a separate dialog from
 * vehile_popup_open. Each dialog can be dismissed by touching outside or through its cancel icon.
 * updateList replaces the list and triggers a full redraw.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.EWAYbillDatum;
import com.example.retailapllication.bean.ProductDetailEway;

import java.util.List;

public class AAewaybillAdapterMobile extends RecyclerView.Adapter<AAewaybillAdapterMobile.Viewholder> {

    /**
     * Serves both for inflating rows and for creating dialogs, so it must be able to show an
     * AlertDialog.
     */
    private Context context;
    /**
     * Allowed to be null; getItemCount returns zero in that case, so binding never touches a null
     * list.
     */
    private List<EWAYbillDatum> dataList;

    public AAewaybillAdapterMobile(Context context,List<EWAYbillDatum> dataList){
        this.context=context;
        this.dataList=dataList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.eway_bill_outer_recycler,parent,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // The position always lies in 0..getItemCount() - 1, so get() stays in range.
        EWAYbillDatum item=dataList.get(position);

        holder.orderid.setText(item.getOrderId());
        String fulldate=item.getSalesDate();
        // Keeps only what precedes the first "T", so "xxxxTyyyy" is shown as "xxxx". A null date,
        // or one with no "T", is set as is.
        if (fulldate!=null && fulldate.contains("T")){
           String onlydate=fulldate.split("T")[0];
           holder.orderdate.setText(onlydate);
        }else{
            holder.orderdate.setText(fulldate);
        }
        holder.ordertype.setText(item.getOrderType());

        // Reassigned on every bind, so a recycled row opens the products of its current item and
        // not of an earlier one.
        holder.Orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showeyepopup(item.getProductDetails());
            }
        });

        holder.popupopen.setOnClickListener(v->{
            showVehiclePopup(item);
        });
    }

    /**
     * Inflated without a parent because the dialog provides the window. The dismiss listener is
     * attached after show() and refers to this dialog instance.
     */
    private void showeyepopup(List<ProductDetailEway> productDetails) {
        //converting the popup to view
        View view = LayoutInflater.from(context).inflate(R.layout.eye_popup_inner_recycler_mobile,null);

        //declear the id
        ImageView cancel=view.findViewById(R.id.closeBtn);
        //set adapter and layout manager to the recyclerview in popup
        RecyclerView ewayinnerrecycler = view.findViewById(R.id.ewayinnerrecycler);

        // The nested adapter uses productDetails in place; a null list shows no rows because its
        // item count checks for null.
        AAewaybilleyeAdapter adapter=new AAewaybilleyeAdapter(context,productDetails);
        ewayinnerrecycler.setAdapter(adapter);
        ewayinnerrecycler.setLayoutManager(new LinearLayoutManager(context));

        //creates an AlertDialog
        AlertDialog dialog=new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        dialog.show();

        //closing the popup using static cancel icon
        cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Presents the vehile_popup_open layout in a cancelable dialog that also closes through the
     * layout's cancel icon.
     */
    private void showVehiclePopup(EWAYbillDatum item) {
        View view = LayoutInflater.from(context).inflate(R.layout.vehile_popup_open,null);
        TextView view1=view.findViewById(R.id.invoicenumber);
        ImageView cancel=view.findViewById(R.id.cancel);
        AlertDialog dialog=new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        dialog.show();

        //closing the popup using static cancel icon
        cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return dataList!=null?dataList.size():0;
    }

    /**
     * Finds each view once when a row is inflated, so rebinding only updates text and click
     * listeners.
     */
    public class Viewholder extends RecyclerView.ViewHolder{
        TextView orderid,orderdate,ordertype,openpopup;
        ImageView Orders;
        LinearLayout popupopen;
        public Viewholder(View itemView){
            super(itemView);

            orderid=itemView.findViewById(R.id.orderid);
            orderdate=itemView.findViewById(R.id.orderdate);
            ordertype=itemView.findViewById(R.id.ordertype);
            openpopup=itemView.findViewById(R.id.openpopup);
            Orders=itemView.findViewById(R.id.Orders);
            popupopen=itemView.findViewById(R.id.popupopen);
        }
    }

    //to update list
    public void updateList(List<EWAYbillDatum> newList) {
        // Stores the given reference without copying it. notifyDataSetChanged makes every visible
        // row rebind.
        dataList = newList;
        notifyDataSetChanged();
    }
}
