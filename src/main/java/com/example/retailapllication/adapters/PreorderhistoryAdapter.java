/*
 * Lists past pre-orders, one row per order showing a serial number, a shortened order id, the
 * delivery date and time, the customer name, the mobile number and the paid amount. Rows are
 * numbered from 1 by adapter position. Tapping a row's detail icon builds a new dialog from that
 * same order object. The dialog shows the customer's address fields and the first payment entry,
 * then adds one inflated card per product to a container inside the dialog. Nothing in the dialog
 * is written back to the adapter's list.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PreorderProductDetail;
import com.example.retailapllication.bean.PreorderpendingResponce;

import java.util.ArrayList;
import java.util.List;

public class PreorderhistoryAdapter extends RecyclerView.Adapter<PreorderhistoryAdapter.ViewHolder> {
    private Context context;
    /**
     * The empty list is replaced in the constructor by the caller's list, which is stored as is,
     * so a null argument makes getItemCount throw.
     */
    List<PreorderpendingResponce> data = new ArrayList<>();
    /**
     * datePart is a field, not a local. A row with a missing date or no "T" in it clears it, so
     * the date from the row bound before it is not kept.
     */
    String datePart;

    public PreorderhistoryAdapter(Context context, List<PreorderpendingResponce> historyoriginaldata) {
        this.context = context;
        this.data = historyoriginaldata;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.preorderhistory_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PreorderpendingResponce selectproductdata = data.get(position);

        // Set serial number
        int serialNumber = position + 1;
        holder.sino.setText(String.valueOf(serialNumber));

        String orderid = selectproductdata.getOrderId();
        if (orderid != null && !orderid.isEmpty()) {
            // Keeps only the text after the last '-'; "PO-A-17" shows "17", and an id with no '-'
            // gives lastIndexOf -1 and is shown whole.
            String lastid = orderid.substring(orderid.lastIndexOf("-") + 1);
            holder.orderid.setText(lastid);
        } else {
            holder.orderid.setText("-");
        }

        String deliveryDate = selectproductdata.getDeliveryDate();
        if (deliveryDate != null && !deliveryDate.isEmpty() &&  deliveryDate.contains("T")) {
            // Keeps everything before the first 'T', dropping the time-of-day part of the value.
            datePart = deliveryDate.substring(0, deliveryDate.indexOf("T"));
        }
        else {
            datePart = "";
            holder.datetime.setText("");
        }

        String deliverytime = selectproductdata.getDeliveryTime();
        // Date and time are joined with no separator; with no date part only the time shows, and a
        // null time becomes the text "null" through string concatenation.
        holder.datetime.setText(datePart + deliverytime);
        holder.name.setText(selectproductdata.getName());
        holder.mobileno.setText(selectproductdata.getMobileNo());
        holder.amount.setText(String.valueOf(selectproductdata.getPaidAmount()));

        // The order object captured at bind time feeds the whole dialog, which is rebuilt on every
        // tap.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.historydetail_popup, null);
                builder.setView(dialogView);

                final AlertDialog alertDialog = builder.create();

                // Show dialog
                alertDialog.show();

                LinearLayout closebtn = dialogView.findViewById(R.id.closebtn);


                closebtn.setOnClickListener(v1 -> alertDialog.dismiss());

                TextView address = dialogView.findViewById(R.id.address);
                TextView city = dialogView.findViewById(R.id.city);
                TextView customer = dialogView.findViewById(R.id.customer);
                TextView mobileno = dialogView.findViewById(R.id.mobileno);
                TextView state = dialogView.findViewById(R.id.state);
                TextView zipcode = dialogView.findViewById(R.id.zipcode);

                // Set customer details
                if (selectproductdata.getCustomerDetails() != null && !selectproductdata.getCustomerDetails().isEmpty()) {
                    address.setText(selectproductdata.getCustomerDetails().get(0).getAddress1());
                } else {
                    Log.e("PreorderhistoryAdapter", "Customer details list is empty or null");
                }

                if (selectproductdata.getCustomerDetails() != null && !selectproductdata.getCustomerDetails().isEmpty()) {
                    city.setText(selectproductdata.getCustomerDetails().get(0).getCity());
                } else {
                    Log.e("PreorderhistoryAdapter", "Customer details list is empty or null");
                }

                if (selectproductdata.getCustomerDetails() != null && !selectproductdata.getCustomerDetails().isEmpty()) {
                    customer.setText(selectproductdata.getCustomerDetails().get(0).getCustSuppName());
                } else {
                    Log.e("PreorderhistoryAdapter", "Customer details list is empty or null");
                }

                if (selectproductdata.getCustomerDetails() != null && !selectproductdata.getCustomerDetails().isEmpty()) {
                    mobileno.setText(selectproductdata.getCustomerDetails().get(0).getMobileNo());
                } else {
                    Log.e("PreorderhistoryAdapter", "Customer details list is empty or null");
                }

                if (selectproductdata.getCustomerDetails() != null && !selectproductdata.getCustomerDetails().isEmpty()) {
                    state.setText(selectproductdata.getCustomerDetails().get(0).getState());
                } else {
                    Log.e("PreorderhistoryAdapter", "Customer details list is empty or null");
                }

                if (selectproductdata.getCustomerDetails() != null && !selectproductdata.getCustomerDetails().isEmpty()) {
                    // getZipCode() is turned into a string with toString when present; a null zip
                    // code shows as blank.
                    Object zip = selectproductdata.getCustomerDetails().get(0).getZipCode();
                    zipcode.setText(zip != null ? zip.toString() : "");
                } else {
                    Log.e("PreorderhistoryAdapter", "Customer details list is empty or null");
                }

                // Set payment details
                TextView orderid = dialogView.findViewById(R.id.orderid);
                TextView amount = dialogView.findViewById(R.id.amount);
                TextView paymenttypename = dialogView.findViewById(R.id.paymenttypename);

                // Only the first payment entry is shown.
                if (selectproductdata.getOrderPaymentDtls() != null && !selectproductdata.getOrderPaymentDtls().isEmpty()) {
                    orderid.setText((selectproductdata.getOrderPaymentDtls()).get(0).getOrderId());
                    // The amount is shown through String.valueOf, so a null amount appears as
                    // "null".
                    Double amt = (selectproductdata.getOrderPaymentDtls()).get(0).getAmount();
                    amount.setText(String.valueOf(amt));
                    paymenttypename.setText((selectproductdata.getOrderPaymentDtls()).get(0).getPaymentTypeName());
                } else {
                    Log.e("PreorderhistoryAdapter", "Payment details list is empty or null");
                }

                // Clear previous views before adding new ones
                LinearLayout dynamicAddView = dialogView.findViewById(R.id.dynamicaddview);
                dynamicAddView.removeAllViews();

                // Add views dynamically
                List<PreorderProductDetail> productDetails = selectproductdata.getProductDetails();
                for (PreorderProductDetail productDetail : productDetails) {
                    // The container is passed only so the card gets its layout parameters; with
                    // attachToRoot false, the card is attached by the addView call at the end of
                    // the loop.
                    View productView = inflater.inflate(R.layout.pendingorder_card, dynamicAddView, false);

                    TextView productName = productView.findViewById(R.id.orderproductname);
                    TextView orderqty = productView.findViewById(R.id.orderqty);
                    TextView orderRate = productView.findViewById(R.id.oredrrate);
                    TextView ordertotalamt = productView.findViewById(R.id.ordertotalamt);
                    TextView orderdescription = productView.findViewById(R.id.orderdescription);

                    productName.setText(productDetail.getProdName());
                    Double qty = productDetail.getOrderQty();
                    // Quantity and rate are shown with toString, so whole values read like "2.0",
                    // and a null quantity or rate throws.
                    orderqty.setText(qty.toString());
                    Double rate = productDetail.getOrderRate();
                    orderRate.setText(rate.toString());

                    // The line total comes from the data itself, not from quantity times rate as
                    // in the pending-edit adapter; it is unboxed, so it must be non-null.
                    double amt1 = productDetail.getTotalAmt();
                    ordertotalamt.setText(String.valueOf(amt1));

                    String description = productDetail.getDescription();
                    if (description != null && !description.isEmpty()) {
                        orderdescription.setText(description);
                    } else {
                        // A missing or empty description is shown as a single space.
                        orderdescription.setText(" ");
                    }

                    // Add productView to the dynamic layout
                    dynamicAddView.addView(productView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Row views are looked up once per holder and reused on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView sino, orderid, datetime, name, mobileno, amount;
        ImageView detail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sino = itemView.findViewById(R.id.sino);
            orderid = itemView.findViewById(R.id.orderid);
            datetime = itemView.findViewById(R.id.datetime);
            name = itemView.findViewById(R.id.name);
            mobileno = itemView.findViewById(R.id.mobileno);
            amount = itemView.findViewById(R.id.amount);
            detail = itemView.findViewById(R.id.detail);
        }
    }
}
