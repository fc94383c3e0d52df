/*
 * Lists kiosk sales orders as table rows, each with a serial number, short order number, date,
 * customer, net and balance amounts, a detail button and payment controls. The constructor keeps a
 * copy of the full list and hooks the search box so every text change runs filter, which rebuilds
 * the shown list from that copy by order number. Payment actions go out through the splitPayment
 * callback: splits runs on a button click, while payoptions and pay run on every bind with the
 * row's payment views. The detail button opens a dialog listing the order's products.
 */
package com.example.retailapllication.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.KioskSalesOrderDetail;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class kioskPaymentAdapter extends RecyclerView.Adapter<kioskPaymentAdapter.ViewHolder> {
    /**
     * orderdet is the caller's own list and is what the screen shows; filter clears and refills
     * it. fullOrderList is the copy that searches run against.
     */
    List<KioskSalesOrderDetail> orderdet,fullOrderList;
    Context context;
    splitPayment sp;
    ArrayAdapter<String> adapter1;
    TextInputEditText kiosk_search;
    public kioskPaymentAdapter(Context context,List<KioskSalesOrderDetail> orderdet,splitPayment sp,ArrayAdapter<String> adapter1,TextInputEditText kiosk_search) {
        this.context=context;
        this.orderdet=orderdet;
        this.fullOrderList = new ArrayList<>(orderdet); // Backup of full data
        this.sp=sp;
        this.adapter1=adapter1;
        this.kiosk_search = kiosk_search;

        kiosk_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Leading and trailing spaces are dropped before matching, so a query of " 12 "
                // searches for "12".
                filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }


    /**
     * Each method receives the row's net amount, order id and customer/supplier id.
     */
    public interface splitPayment{
        void splits(Double netAmount,String orderId,String custSuppId);
        void payoptions(AutoCompleteTextView autoCompleteTxt,Double netAmount,String orderId,String custSuppId);
        void pay(Double netAmount,String orderId,String custSuppId,TextView pay);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.kiosk_payment_recyc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        KioskSalesOrderDetail ksod=orderdet.get(position);

        // Serial numbers count rows as they are shown, so after a filter they restart from 1 and
        // do not follow positions in the full list.
        holder.si_no.setText(String.valueOf(position+1));
        String Ordernumber=ksod.getSalesId();
        // Keeps only the part after the last hyphen, so "KS-A-15" shows "15". With no hyphen,
        // lastIndexOf returns -1 and the whole id is shown.
        String OrderNumbers=Ordernumber.substring(Ordernumber.lastIndexOf("-")+1);
        holder.order_id.setText(OrderNumbers);

        //Day month year formatter changer

        String inputDateTime = ksod.getCreatedDate();
        String date="N/A";
        Log.d("MDate", "onBindViewHolder: "+ksod.getCreatedDate());
        // Missing date or a parse failure shows "N/A".
        if(inputDateTime==null||inputDateTime.isEmpty()) {
            holder.sales_date.setText(date);
            Log.d("LDate", "onBindViewHolder: "+date);
        }else {
            try {
                // The input must match this pattern exactly, milliseconds included. Anything else
                // throws ParseException and the row keeps "N/A".
                SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date parsedDate = apiFormat.parse(inputDateTime);
                date=outputFormat.format(parsedDate);
                Log.d("Date", "onBindViewHolder: "+outputFormat.format(parsedDate));
                holder.sales_date.setText(date);
            } catch (ParseException e) {
                e.printStackTrace();
                holder.sales_date.setText(date);
            }
        }

        holder.customer_mobile.setText(ksod.getCustSuppName());
        Log.d("mobile", "onBindViewHolder: "+ksod.getCustSuppName());
        holder.net_price.setText(String.valueOf(ksod.getNetAmount()));
        Log.d("price", "onBindViewHolder: "+ksod.getNetAmount());
        holder.balance_amount.setText(String.valueOf(ksod.getBalanceAmount()));
        // position is captured when the row is bound, so the dialog shows whatever entry sits at
        // that index of orderdet at click time.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailonclick(position,orderdet.get(position));
            }
        });

        holder.split_payment.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                sp.splits(ksod.getNetAmount(),ksod.getOrderId(),ksod.getCustSuppId());
            }
        });

        // These run on every bind, not on a click, and hand the callback this row's dropdown and
        // pay view to set up.
        sp.payoptions(holder.payment_option,ksod.getNetAmount(),ksod.getOrderId(),ksod.getCustSuppId());
        sp.pay(ksod.getNetAmount(),ksod.getOrderId(),ksod.getCustSuppId(),holder.payment);

    }

    @Override
    public int getItemCount() {
        return orderdet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView si_no,sales_date,order_id,customer_mobile,split_payment,net_price,balance_amount,payment;
        AutoCompleteTextView payment_option;
        ImageView detail;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            si_no=itemView.findViewById(R.id.si_no);
            sales_date=itemView.findViewById(R.id.sales_date);
            order_id=itemView.findViewById(R.id.order_id);
            customer_mobile=itemView.findViewById(R.id.customer_mobile);
            detail=itemView.findViewById(R.id.detail);
            net_price=itemView.findViewById(R.id.net_price);
            balance_amount=itemView.findViewById(R.id.balance_amount);
            split_payment=itemView.findViewById(R.id.split_payment);
            payment_option=itemView.findViewById(R.id.payment_option);
            payment=itemView.findViewById(R.id.payment);
        }
    }
    /**
     * Builds the dialog from kiosk_payment_detail_recmain. It appends one inflated
     * kiosk_payment_detail_rec row per product to the detailkioskpay container and numbers the
     * rows from 1.
     */
    private void detailonclick(int position,KioskSalesOrderDetail orderdet) {
        AlertDialog.Builder detail=new AlertDialog.Builder(context);
        LayoutInflater inflater=LayoutInflater.from(context);
        View dailogView=inflater.inflate(R.layout.kiosk_payment_detail_recmain,null);

        LinearLayout detailkioskpay=dailogView.findViewById(R.id.detailkioskpay);

        ImageView det_cancel=dailogView.findViewById(R.id.det_cancel);


        detail.setView(dailogView);

        AlertDialog dialog=detail.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.newbacground);
        // The dialog is sized to half the screen width and 30% of its height; on a 1920 by 1080
        // pixel screen that is 960 by 324.
        int width = (int)(context.getResources().getDisplayMetrics().widthPixels * 0.5);
        int height = (int)(context.getResources().getDisplayMetrics().heightPixels * 0.3);
        dialog.getWindow().setLayout(width, height);

        for(int i=0;i<orderdet.getProductDetails().size();i++){
            View itemview=inflater.inflate(R.layout.kiosk_payment_detail_rec,null);


            TextView det_si_no=itemview.findViewById(R.id.det_si_no);
            TextView det_product_name=itemview.findViewById(R.id.det_product_name);
            TextView det_uom=itemview.findViewById(R.id.det_uom);
            TextView det_quantity=itemview.findViewById(R.id.det_quantity);
            TextView det_price=itemview.findViewById(R.id.det_price);


            det_si_no.setText(String.valueOf(i+1));
            det_product_name.setText(orderdet.getProductDetails().get(i).getProdName());
            // toString is called on the unit, quantity and total, so each of them must be non-null
            // for every product.
            det_uom.setText(orderdet.getProductDetails().get(i).getUomName().toString());
            det_quantity.setText(orderdet.getProductDetails().get(i).getSalesQty().toString());
            det_price.setText(orderdet.getProductDetails().get(i).getTotalAmt().toString());



            detailkioskpay.addView(itemview);

        }
        det_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Rebuilds the shown rows from fullOrderList. An item stays when the text after the last
     * hyphen of its sales id contains the query, ignoring case. Items whose sales id is null or
     * has no hyphen are always left out, even for an empty query, which keeps every other item.
     * For example, query "1" keeps "KS-15" and "KS-21" but not "KS-30".
     */
    public void filter(String query) {
        List<KioskSalesOrderDetail> filteredList = new ArrayList<>();

        for (KioskSalesOrderDetail item : fullOrderList) {
            String salesId = item.getSalesId();
            if (salesId != null && salesId.contains("-")) {
                String orderNumber = salesId.substring(salesId.lastIndexOf("-") + 1);

                if (orderNumber.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
        }

        // Clearing and refilling keeps the same list object that onBindViewHolder and getItemCount
        // read, and notifyDataSetChanged then redraws every row.
        orderdet.clear();
        orderdet.addAll(filteredList);
        notifyDataSetChanged();
    }
}
