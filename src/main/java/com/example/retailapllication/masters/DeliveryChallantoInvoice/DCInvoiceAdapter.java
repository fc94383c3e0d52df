/*
 * A RecyclerView adapter that lists delivery-challan invoice rows, filters them as the user types
 * in a search box, and opens a dialog with each row's product lines when its eye icon is tapped.
 * The constructor copies the given list into fullList as the filter source and keeps the given
 * list itself as the displayed list, so filter clears and refills the caller's own list. A
 * TextWatcher attached in the constructor calls filter on every text change, which rebuilds the
 * displayed list and triggers a full rebind. Items added to the caller's list after construction
 * are missing from fullList and drop out at the next filter.
 */
package com.example.retailapllication.masters.DeliveryChallantoInvoice;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.DCInvoiceProductDetail;
import com.example.retailapllication.bean.DCtoInvoiceRes;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class DCInvoiceAdapter extends RecyclerView.Adapter<DCInvoiceAdapter.ViewHolder> {
    /**
     * The hosting screen, used as the Context for inflating rows and the dialog and for reading
     * screen metrics.
     */
    DeliveryChallantoInvoice context;

    /**
     * The list the RecyclerView shows; the same object the caller passed in, so filter changes the
     * caller's data too.
     */
    List<DCtoInvoiceRes> dCtoInvoicelist;
    /**
     * A snapshot taken once at construction; every filter run, empty or not, rebuilds the
     * displayed list from it.
     */
    List<DCtoInvoiceRes> fullList;
    TextInputEditText search;

    public DCInvoiceAdapter(DeliveryChallantoInvoice deliveryChallan, List<DCtoInvoiceRes> dCtoInvoicelist, TextInputEditText search) {
        this.context=deliveryChallan;
        // The copy must be taken before any filtering runs, because filter clears dCtoInvoicelist
        // and would otherwise lose the source rows.
        this.fullList = new ArrayList<>(dCtoInvoicelist);
        this.dCtoInvoicelist=dCtoInvoicelist;
        this.search = search;

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each keystroke with the whole current text, not only the changed part.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @NonNull
    @Override
    public DCInvoiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dc_invoicerecyc,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull DCInvoiceAdapter.ViewHolder holder, int position) {

        DCtoInvoiceRes adapt = dCtoInvoicelist.get(position);
        // The serial number is position plus one within the filtered list, so the first match
        // shows 1 even if it was the fifth row overall.
        holder.Sino.setText(String.valueOf(position + 1));
        holder.invoiceNo.setText(adapt.getInvoiceNo());
        holder.DeliveryChallan.setText(adapt.getDCNo());
        // Keeps only the text before the first "T", so a date-time string such as "dateTtime"
        // shows "date"; a string without "T" is shown whole, and a null date throws a
        // NullPointerException here.
        String onlyDate = adapt.getInvoiceDate().split("T")[0];
        holder.invoicedate.setText(onlyDate);
        holder.customerMobileNo.setText(adapt.getCustMobile());

        holder.eyedetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position and item from this bind, and the dialog is
                // built from that item's product details.
                detailOnclick(position, adapt.getProductDetails());
            }
        });

    }

    /**
     * Builds a dialog with one inflated row per product detail, numbered from 1; an empty list
     * shows the dialog with no rows.
     */
    private void detailOnclick(int position, List<DCInvoiceProductDetail> productDetails) {
        AlertDialog.Builder detail = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dailogView = inflater.inflate(R.layout.dcinvoice_recmain,null);
        LinearLayout detailQuatation = dailogView.findViewById(R.id.detailQuatation);
        ImageView det_cancel = dailogView.findViewById(R.id.det_cancel);

        detail.setView(dailogView);
        AlertDialog dialog = detail.create();
        // The window exists only after create(), so background and size are set between create()
        // and show().
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.newbacground);

        // The dialog takes 60% of the screen width and 30% of its height; on a 1080 by 2400 pixel
        // screen that is 648 by 720.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6);
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.3);
        dialog.getWindow().setLayout(width, height);

        for(int i=0;i<productDetails.size();i++){
            View itemview = inflater.inflate(R.layout.dcinvoice_recmain_rec,null);
            TextView sino = itemview.findViewById(R.id.sino);
            TextView productname = itemview.findViewById(R.id.productname);
            TextView productvarientName = itemview.findViewById(R.id.productvarientName);
            TextView qty = itemview.findViewById(R.id.qty);
            TextView totalamount = itemview.findViewById(R.id.totalamount);

            sino.setText(String.valueOf(i+1));
            productname.setText(productDetails.get(i).getProdName());
            productvarientName.setText(productDetails.get(i).getProdVariantName());
            // Quantity and total go through toString(), so a null value from either getter throws
            // before the dialog is shown.
            qty.setText(productDetails.get(i).getQty().toString());
            // The total is prefixed with the rupee sign and printed as its default toString(),
            // with no rounding or grouping.
            totalamount.setText("₹"+productDetails.get(i).getTotalAmount().toString());
            
            detailQuatation.addView(itemview);
        }
        det_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public int getItemCount() {
        return  dCtoInvoicelist.size();
    }

    /**
     * An empty query restores every row from fullList; otherwise it keeps rows whose invoice
     * number contains the query, ignoring case, so "ab" matches "XAB12". Rows with a null invoice
     * number are dropped during any non-empty search.
     */
    public void filter(String query) {
        dCtoInvoicelist.clear();
        if (query.isEmpty()) {
            dCtoInvoicelist.addAll(fullList);
        } else {
            for (DCtoInvoiceRes item : fullList) {
                if (item.getInvoiceNo() != null && item.getInvoiceNo().toLowerCase().contains(query.toLowerCase())) {
                    dCtoInvoicelist.add(item);
                }
            }
        }
        // A full dataset change is signalled because the list may shrink, grow or reorder, so
        // RecyclerView rebinds every visible row.
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views, looked up once per inflated row and reused when RecyclerView
     * recycles it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView eyedetail,print,mail;
        TextView Sino,invoiceNo,DeliveryChallan,invoicedate,customerMobileNo;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mail = itemView.findViewById(R.id.mail);
            print = itemView.findViewById(R.id.print);
            eyedetail = itemView.findViewById(R.id.eyedetail);
            customerMobileNo = itemView.findViewById(R.id.customerMobileNo);
            invoicedate = itemView.findViewById(R.id.invoicedate);
            DeliveryChallan = itemView.findViewById(R.id.DeliveryChallan);
            invoiceNo = itemView.findViewById(R.id.invoiceNo);
            Sino = itemView.findViewById(R.id.Sino);

        }
    }
}
