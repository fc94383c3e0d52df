/*
 * Lists sales quotations and filters them live from a search field. The constructor snapshots the
 * incoming list and registers a TextWatcher, so every edit runs filter. filter rebuilds the
 * displayed list from that snapshot using a case-insensitive substring match on customer name or
 * mobile number. Each row shows a serial number, quotation number, customer name (or the mobile
 * number when the name is empty), the date part and the net amount. The eye icon opens a dialog
 * that lists the quotation's products as rows added into a LinearLayout.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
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
import com.example.retailapllication.bean.QuatationRes;
import com.example.retailapllication.bean.quatationProductDetail;
import com.example.retailapllication.masters.SalesQuotation.SalesQuatations;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class AddQuatationAdapt extends RecyclerView.Adapter<AddQuatationAdapt.ViewHolder>{
    /**
     * quatres is the list on screen. originalList is the snapshot that filter always reads, so
     * successive queries never narrow an already filtered result.
     */
    List<QuatationRes> quatres,originalList;
    Context context;
    TextInputEditText search;

    public AddQuatationAdapt(SalesQuatations OnViewCreated, List<QuatationRes> quatres,TextInputEditText search){
        this.context=OnViewCreated;
        // A shallow copy, so later adds or removals in the caller's list are not seen by filter,
        // while quatres starts as the caller's own list.
        this.originalList=new ArrayList<>(quatres);
        this.quatres=quatres;
        this.search=search;
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every character change, so each keystroke rebuilds the displayed list
                // from the snapshot.
                filter(charSequence.toString());   // call filter on text change
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
    }

    // Method to filter data
    public void filter(String query) {
        // A null, empty or all-whitespace query restores the full snapshot.
        if (query == null || query.trim().isEmpty()) {
                quatres = new ArrayList<>(originalList);
        } else {
            List<QuatationRes> filteredList = new ArrayList<>();
            for (QuatationRes item : originalList) {
                String name = item.getCustName() != null ? item.getCustName().toLowerCase() : "";
                String mobile = item.getMobileNo() != null ? item.getMobileNo().toLowerCase() : "";
                // The non-blank query is matched untrimmed, so " ab" must contain its leading
                // space. "98" matches any mobile number containing 98, and "AB" matches a name
                // containing "ab" in any case.
                if (name.contains(query.toLowerCase()) || mobile.contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            quatres = filteredList;
        }
        notifyDataSetChanged();  // Refresh RecyclerView
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.addquatationrecyc,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        QuatationRes adapt = quatres.get(position);
        // The number follows the position in the current (possibly filtered) list, so after
        // filtering the visible rows are numbered again from 1.
        holder.sino.setText(String.valueOf(position+1));
        holder.QuotationNo.setText(adapt.getQuotationNo());
        //Use getCustName() if available, else getMobileNo()
        String CustomerName=adapt.getCustName();
        // A null or empty customer name falls back to the mobile number.
        if (CustomerName !=null && !CustomerName.isEmpty()){
            holder.customername.setText(CustomerName);
        }else{
            holder.customername.setText(adapt.getMobileNo());
        }
        // The quotation date must be non-null. Only the text before the first "T" is shown.
        String dateOnly=adapt.getQuotationDate().split("T")[0];
        holder.date.setText(dateOnly);
        holder.Amount.setText(adapt.getNetAmount().toString());
        holder.eyedetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's own product list, so a recycled holder opens
                // the details of its current quotation.
                detailOnclick(position,adapt.getProductDetails());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, which must be non-null, so the constructor needs a non-null
        // list.
        return quatres.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView sino,QuotationNo,customername,date,Amount;
        ImageView eyedetail,mail,print;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            sino = itemView.findViewById(R.id.sino);
            QuotationNo = itemView.findViewById(R.id.QuotationNo);
            customername = itemView.findViewById(R.id.customername);
            date = itemView.findViewById(R.id.date);
            Amount = itemView.findViewById(R.id.Amount);
            eyedetail=itemView.findViewById(R.id.eyedetail);
            mail=itemView.findViewById(R.id.mail);
            print=itemView.findViewById(R.id.print);
        }
    }


    //show popup of the product details for the recycler item
    private  void detailOnclick(int position,List<quatationProductDetail> productDetails){
        // Builds a dialog holding one inflated row per product; rows are added to a LinearLayout
        // rather than a RecyclerView, so all of them are created at once.
        AlertDialog.Builder detail = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dailogView = inflater.inflate(R.layout.quatation_detail_recmain, null);
        LinearLayout detailQuatation = dailogView.findViewById(R.id.detailQuatation);
        ImageView det_cancel = dailogView.findViewById(R.id.det_cancel);
        detail.setView(dailogView);
        AlertDialog dialog =detail.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.newbacground);
        // Sizes the window relative to the screen: on a 1080 x 1920 display this gives 540 x 576
        // pixels.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.5);
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.3);
        dialog.getWindow().setLayout(width, height);


        // Numbers products from 1 and shows the name with its variant in parentheses, for example
        // "Soap (Lime)". Quantity must be non-null because toString() is called on it.
        for (int i=0;i<productDetails.size();i++){
            View itemview = inflater.inflate(R.layout.quatation_detail_rec, null);
            TextView det_si_no =  itemview.findViewById(R.id.det_si_no);
            TextView det_product_name =  itemview.findViewById(R.id.det_product_name);
            TextView det_QTY =  itemview.findViewById(R.id.det_QTY);
            TextView det_UOM =  itemview.findViewById(R.id.det_UOM);


            //SET DATA
            det_si_no.setText(String.valueOf(i+1));
            det_product_name.setText(productDetails.get(i).getProdName()+" ("+productDetails.get(i).getProdVariantName()+")");
            det_QTY.setText(productDetails.get(i).getQty().toString());
            det_UOM.setText(productDetails.get(i).getUomName());

            // Rows are appended in list order, so the dialog shows products in the same order as
            // productDetails.
            detailQuatation.addView(itemview);
        }

        det_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Shown only after every product row has been added, so the dialog opens already filled.
        dialog.show();

}


}
