/*
 * Shows e-way bill records in a RecyclerView, one row per EWAYbillDatum, with its order id, its
 * sales date cut at the "T" separator, and its order type. Tapping a row's Orders icon opens a
 * dialog with a nested RecyclerView, driven by AAewaybilleyeAdapter over that record's product
 * details. Tapping the popupopen area opens a second dialog built from vehile_popup_open. Both
 * dialogs are cancelable by touching outside and also close through their own cancel icon.
 * updateList swaps the backing list and redraws every row.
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

public class AAewaybillAdapter extends RecyclerView.Adapter<AAewaybillAdapter.Viewholder> {

    /**
     * Used both to inflate row layouts and to build the popup dialogs, so it must be a Context
     * that can host an AlertDialog.
     */
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached with
     * a null list.
     */
    private List<EWAYbillDatum> dataList;

    public AAewaybillAdapter(Context context,List<EWAYbillDatum> dataList){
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
        // RecyclerView only passes positions from 0 to getItemCount() - 1, so this lookup stays
        // within the list.
        EWAYbillDatum item=dataList.get(position);

        holder.orderid.setText(item.getOrderId());
        String fulldate=item.getSalesDate();
        // Only the text before the first "T" is kept, so a value shaped like "xxxxTyyyy" shows
        // "xxxx". A null date or one without a "T" is passed through unchanged.
        if (fulldate!=null &&fulldate.contains("T")){
           String onlydate=fulldate.split("T")[0];
           holder.orderdate.setText(onlydate);
        }else{
            holder.orderdate.setText(fulldate);
        }
        holder.ordertype.setText(item.getOrderType());

        // Binding replaces any earlier listener, so a recycled holder always opens the products of
        // the item now bound to it.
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
     * Inflates the dialog layout with no parent, because the AlertDialog supplies the window it is
     * attached to. The cancel listener is set after show() and captures the dialog it dismisses.
     */
    private void showeyepopup(List<ProductDetailEway> productDetails) {
        // create the popup layout
        View view = LayoutInflater.from(context).inflate(R.layout.eye_popup_inner_recycler,null);

        //declear the id
        ImageView cancel=view.findViewById(R.id.closeBtn);
        //set adapter and layout manager to the recyclerview in popup
        RecyclerView ewayinnerrecycler = view.findViewById(R.id.ewayinnerrecycler);

        // The nested adapter reads productDetails directly; a null list gives an empty popup
        // because its getItemCount checks for null.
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
     * Shows the vehile_popup_open layout in its own cancelable dialog. The layout's cancel icon is
     * the only in-layout way to close it.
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
        // A null list counts as empty rather than throwing.
        return dataList!=null?dataList.size():0;
    }

    /**
     * Inner (non-static) holder that looks its views up once per inflated row, so onBindViewHolder
     * only sets text and listeners.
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
        // Keeps the caller's list reference, so later changes the caller makes to it show up on
        // the next redraw. notifyDataSetChanged rebinds every row because no item-level diff is
        // computed.
        dataList = newList;
        notifyDataSetChanged();
    }
}
