/*
 * Shows pending preorders in a RecyclerView, one card per order, with a 1-based serial number, the
 * last segment of the order id, and the delivery date joined to the delivery time. Each card's
 * icons open a dialog with customer details, a dialog listing the ordered items, or a small popup
 * confirming an edit or a delete. A confirmed edit shows the booking layout, hides the pending
 * layout and passes the order to the ItemListener. A confirmed delete passes the order and its
 * still-open popup to the ItemListener. The list given at construction is read but never changed
 * here.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PreorderProductDetail;
import com.example.retailapllication.bean.PreorderpendingResponce;

import java.util.ArrayList;
import java.util.List;

public class PreorderpendingAdapter extends RecyclerView.Adapter <PreorderpendingAdapter.ViewHolder>{
    private Context context;
    /**
     * Starts as "N" and is set to "Y" just before the edit callback, and nothing here sets it
     * back, so the callback always receives "Y".
     */
    String editonclick="N";
    /**
     * Works like editonclick for the delete callback: it is set to "Y" just before
     * senddeleteaddress and is never reset.
     */
    String deleteonclick="N";
    List<PreorderpendingResponce> data = new ArrayList<>();
    List<PreorderProductDetail> datanew = new ArrayList<>();
    /**
     * Every row shares these fields. Each time a customer popup opens they are pointed at that
     * dialog's views.
     */
    TextView customer, address, city, mobileno, state, zipcode;
    RecyclerView orderrecyclerview;
     LinearLayout dynamicaddview, closebtn, bokingLLChild, pendingLLChild;

     private ItemListener itemlistener;
     int updatedBy;

     /**
      * A field rather than a local, so it keeps its value between binds of different rows.
      */
     String datePart;

    /**
     * The list is stored by reference, so the caller owns it and getItemCount follows its size.
     * The two layouts are the panels swapped when an edit is confirmed.
     */
    public PreorderpendingAdapter(Context context,List<PreorderpendingResponce> pendingoriginaldata, LinearLayout bokingLLChild, LinearLayout pendingLLChild,  ItemListener itemlistener, int userId) {

        this.context = context;
        this.data = pendingoriginaldata;
        this.bokingLLChild = bokingLLChild;
        this.pendingLLChild = pendingLLChild;
        this.itemlistener = itemlistener;
        this.updatedBy = userId;
        // This reads the first order's product details when the pending list is not empty.
        if (!pendingoriginaldata.isEmpty()) {
            this.datanew= pendingoriginaldata.get(0).getProductDetails();
        }
   }
    @NonNull
    @Override
    public PreorderpendingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card the parent's layout
        // params and leaves attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.preorderpending_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PreorderpendingAdapter.ViewHolder holder, int position) {

        // The listeners below capture this order and this bind-time position until the holder is
        // bound again.
        PreorderpendingResponce selectproddetail = data.get(position);

        holder.sino.setText(String.valueOf(position + 1));
        String orderid =  selectproddetail.getOrderId();
        if(orderid!=null && !orderid.isEmpty()) {
            // Show only the part after the last '-'
            String lastid = orderid.substring(orderid.lastIndexOf("-") + 1);
            // For an id like PO-7-1043 the cell shows 1043. With no '-', lastIndexOf gives -1, so
            // substring(0) keeps the whole id.
            holder.Orderid.setText(lastid);
        }else {
            holder.Orderid.setText("-");
        }

        String deliveryDate =  selectproddetail.getDeliveryDate();
        // Only the part before 'T' is kept, so a value shaped yyyy-MM-ddThh:mm:ss gives
        // yyyy-MM-dd.
        if( deliveryDate!=null && !deliveryDate.isEmpty() && deliveryDate.contains("T")) {
            datePart  = deliveryDate.substring(0, deliveryDate.indexOf("T"));
        }else{
            holder.datetime.setText("");
        }
        String deliverytime =  selectproddetail.getDeliveryTime();
        // The date and time are joined with no separator. By Java string concatenation, a null
        // time or a never-set datePart appears as the text "null".
        holder.datetime.setText(datePart + deliverytime);

        // Each click builds a new dialog, so values from earlier opens are not kept.
        holder.customerdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.pendingcustomer_popup, null);
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                closebtn = dialogView.findViewById(R.id.closebtn);
                address = dialogView.findViewById(R.id.address);
                city = dialogView.findViewById(R.id.city);
                customer = dialogView.findViewById(R.id.customer);
                mobileno = dialogView.findViewById(R.id.mobileno);
                state = dialogView.findViewById(R.id.state);
                zipcode = dialogView.findViewById(R.id.zipcode);

                closebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Only the first customer entry is shown. Any null value becomes an empty string,
                // and the zip code goes through toString because it is not read as a String.
                if( selectproddetail.getCustomerDetails()!=null && !selectproddetail.getCustomerDetails().isEmpty()){
                    address.setText( selectproddetail.getCustomerDetails().get(0).getAddress1()!=null?selectproddetail.getCustomerDetails().get(0).getAddress1():"");
                    city.setText( selectproddetail.getCustomerDetails().get(0).getCity()!=null?selectproddetail.getCustomerDetails().get(0).getCity():"");
                    customer.setText( selectproddetail.getCustomerDetails().get(0).getCustSuppName()!=null?selectproddetail.getCustomerDetails().get(0).getCustSuppName():"");
                    mobileno.setText( selectproddetail.getCustomerDetails().get(0).getMobileNo()!=null?selectproddetail.getCustomerDetails().get(0).getMobileNo():"");
                    state.setText( selectproddetail.getCustomerDetails().get(0).getState()!=null?selectproddetail.getCustomerDetails().get(0).getState():"");
                    zipcode.setText( selectproddetail.getCustomerDetails().get(0).getZipCode()!=null?selectproddetail.getCustomerDetails().get(0).getZipCode().toString():"");
                }else{
                    address.setText("");
                    city.setText("");
                    customer.setText("");
                    mobileno.setText("");
                    state.setText("");
                    zipcode.setText("");
                }

                // Show the AlertDialog
                alertDialog.show();
            }
        });

        // The dialog is built on each click from the order's current item list, with one inflated
        // row per item.
        holder.orderdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.pendingorder_popup, null);
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                LinearLayout dynamicAddView = dialogView.findViewById(R.id.dynamicaddview);
                LinearLayout orderclosebtn = dialogView.findViewById(R.id.orderclosebtn);

                // Drops any children the layout file itself declares, so the container holds only
                // the item rows added below.
                dynamicAddView.removeAllViews();

                orderclosebtn.setOnClickListener(v -> {
                    alertDialog.dismiss();
                });

                // The item list and each item's quantity and rate are used without null checks. A
                // null list, or a null quantity or rate, will throw.
                List<PreorderProductDetail>  productDetails = selectproddetail.getProductDetails();

                for (PreorderProductDetail productDetail : productDetails) {
                    // The container is given as parent only for layout params. The row is attached
                    // by addView at the end of the loop.
                    View productView = inflater.inflate(R.layout.pendingorder_card, dynamicAddView, false);

                    TextView productName = productView.findViewById(R.id.orderproductname);
                    TextView orderqty = productView.findViewById(R.id.orderqty);
                    TextView orderRate = productView.findViewById(R.id.oredrrate);
                    TextView ordertotalamt = productView.findViewById(R.id.ordertotalamt);
                    TextView orderdescription = productView.findViewById(R.id.orderdescription);

                    productName.setText(productDetail.getProdName());
                    Double qty  = productDetail.getOrderQty();
                    orderqty.setText( qty.toString());
                    Double rate = productDetail.getOrderRate();
                    orderRate.setText( rate.toString());
                    // The total is unboxed to a primitive double, so a null total throws as well.
                    double  amt = productDetail.getTotalAmt();
                    ordertotalamt.setText(String.valueOf(amt));
                    String description =  productDetail.getDescription();
                    if(description!=null && !description.isEmpty()){
                        orderdescription.setText(description);
                    }else{
                        // Missing descriptions are shown as a single space rather than left empty.
                        orderdescription.setText(" ");
                    }

                    // Add the product view to the dynamic view
                    dynamicAddView.addView(productView);
                }
                // Show the AlertDialog
                alertDialog.show();

            }
        });

        holder.pendingedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflate = LayoutInflater.from(context);
                View popoverView = inflate.inflate(R.layout.editpopoverview, null);
                PopupWindow popupWindow = new PopupWindow(popoverView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // The popup is not laid out yet, so it is measured unconstrained to learn its
                // height before it is placed.
                popoverView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int popupHeight = popoverView.getMeasuredHeight();

                Button cancel = popoverView.findViewById(R.id.cancel);
                Button ok = popoverView.findViewById(R.id.ok);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is set before the call, so the listener receives "Y".
                        editonclick="Y";
                        popupWindow.dismiss();
                        // The panels are swapped before the listener runs, so the booking layout
                        // is already visible when the listener gets the order.
                        bokingLLChild.setVisibility(View.VISIBLE);
                        pendingLLChild.setVisibility(View.GONE);

                        // Reads the first item only. An empty item list throws here, before the
                        // listener is reached.
                        Double total =  selectproddetail.getProductDetails().get(0).getTotalAmt();
                        Double oldamt =  selectproddetail.getPaidAmount();
                        Log.d("totalpaid", "onClick: "+total +"   "+ oldamt );

                        // Passes the position captured at bind time, which is this row's index in
                        // the list when it was last bound.
                        itemlistener.sendIntentAddress(selectproddetail, editonclick, position);

                    }
                });

                // showAsDropDown places the popup below the anchor, so the y offset lifts it by
                // the anchor's height plus its own. With a 48px icon and a 120px popup, yoff is
                // -168 and the popup's bottom meets the icon's top.
                popupWindow.showAsDropDown(view, 0, -popupHeight - view.getHeight());
            }
        });
        // Unlike the edit flow, confirming a delete does not dismiss the popup here. The open
        // PopupWindow is passed to the listener along with the order.
        holder.delete.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflate = LayoutInflater.from(context);
                View popoverView = inflate.inflate(R.layout.deletepopoverview, null);
                PopupWindow popupWindow = new PopupWindow(popoverView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                popoverView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int popupHeight = popoverView.getMeasuredHeight();

                Button deletecancel = popoverView.findViewById(R.id.deletecancel);
                Button deleteok = popoverView.findViewById(R.id.deleteok);

                deletecancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                deleteok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteonclick="Y";
                        itemlistener.senddeleteaddress(deleteonclick,popupWindow, selectproddetail);
                    }
                });

                // The same offset as the edit popup puts it directly above the delete icon.
                popupWindow.showAsDropDown(view, 0, -popupHeight - view.getHeight());
            }
        }));
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The four ImageViews act as the card's buttons; their click handlers are set again on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView sino, Orderid, datetime, popuptext;
        ImageView customerdetail, orderdetail, delete, pendingedit;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            sino = itemView.findViewById(R.id.sino);
            Orderid = itemView.findViewById(R.id.Orderid);
            datetime = itemView.findViewById(R.id.datetime);
            customerdetail = itemView.findViewById(R.id.customerdetail);
            orderdetail = itemView.findViewById(R.id.orderdetail);
            pendingedit = itemView.findViewById(R.id.pendingedit);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Implemented by the screen that owns the list. It receives the confirmed edit or delete with
     * the affected order.
     */
    public interface ItemListener {
        void sendIntentAddress( PreorderpendingResponce selectedItem, String editonclick, int position);
        void senddeleteaddress(String deleteonclick, PopupWindow popupWindow, PreorderpendingResponce selectproddetail);
    }
}
