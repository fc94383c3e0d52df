/*
 * Shows kitchen order ticket rows in a popup list, pairing each product line in prodTable with the
 * waiter name at the same index in salesTable. Each row shows quantity, rate, booking type and
 * order status. Status O or P shows a spinner of statuses to move to, while S or C shows a fixed
 * coloured label. Picking a spinner item posts the new status with the row's ids and the logged-in
 * user id through singleOrderStatusupdated. A status code of 1 in the reply starts
 * KOTMainActivity. With no product rows, one placeholder row shows the withoutdata layout instead.
 */
package com.example.retailapllication.masters.kot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.KOTGetProductDetail;
import com.example.retailapllication.bean.KOTGetSalesTableLinkDetails;
import com.example.retailapllication.bean.OrderStatusPojo;
import com.example.retailapllication.utils.CommonConstatnts;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KOTPopupAdapter extends RecyclerView.Adapter<KOTPopupAdapter.MyViewHolder> {

    /**
     * Both lists are read by the same row index. salesTable can be shorter than prodTable; rows
     * past its end show "-" as the waiter name.
     */
    List<KOTGetSalesTableLinkDetails> salesTable;
    /**
     * salesData and prodData hold only the row bound most recently and are overwritten on every
     * bind, so the spinner listener reads prodTable by index instead.
     */
    KOTGetSalesTableLinkDetails salesData;
    List<KOTGetProductDetail> prodTable ;
    KOTGetProductDetail prodData;
    Context context;
    int positiontype;
    /**
     * Booking type label, written unchanged into every row.
     */
    String type;

    public KOTPopupAdapter(List<KOTGetSalesTableLinkDetails> myTranslist, List<KOTGetProductDetail> myTranslist2, String type, Context context, int positiontype) {
        salesTable= myTranslist;
        prodTable= myTranslist2;
        this.context = context;
        this.positiontype=positiontype;
        this.type=type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_kot_popup_rec, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The row count comes from prodTable alone, so a null or empty prodTable selects the
        // placeholder layout.
        if(prodTable!=null && prodTable.size()>0) {
            holder.withdata.setVisibility(View.VISIBLE);
            holder.withoutdata.setVisibility(View.GONE);
            // The bounds check covers a salesTable that has fewer entries than prodTable.
            if ((position >= 0 && position < salesTable.size())) {
                salesData = salesTable.get(position);
                holder.tableNameText.setText(salesData.getWaiterName());
            } else {
                holder.tableNameText.setText("-");
            }
            if ((position >= 0 && position < prodTable.size())) {
                prodData = prodTable.get(position);
                holder.itemName.setText("" + prodData.getProdName());
                holder.itemQuantity.setText("" + prodData.getSalesQty());
                holder.amount.setText("" + prodData.getRate());
                holder.bookingType.setText(type);
                // One-letter status codes: O is Ordered, P is Prepared, S is Served, C is
                // Cancelled.
                if (prodData.getOrderStatus().equalsIgnoreCase("O")) {
                    holder.orderStatusrec.setVisibility(View.VISIBLE);
                    holder.orderStatusTextrec.setVisibility(View.GONE);
                    // Ordered rows offer all four labels. Prepared rows get statustype2, which
                    // leaves out Ordered.
                    holder.orderStatusrec.setItems(holder.statustype);
                    // setText shows the current status as the spinner's label, not as a selected
                    // list item.
                    holder.orderStatusrec.setText("Ordered");
                } else if (prodData.getOrderStatus().equalsIgnoreCase("P")) {
                    holder.orderStatusrec.setVisibility(View.VISIBLE);
                    holder.orderStatusTextrec.setVisibility(View.GONE);
                    holder.orderStatusrec.setItems(holder.statustype2);
                    holder.orderStatusrec.setText("Prepared");
                } else if (prodData.getOrderStatus().equalsIgnoreCase("S")) {
                    // Served and Cancelled are final: the spinner is hidden and a coloured label
                    // is shown instead. The O and P branches set the visibility back, so a
                    // recycled view shows the spinner again.
                    holder.orderStatusrec.setFocusable(false);
                    holder.orderStatusrec.setVisibility(View.GONE);
                    holder.orderStatusTextrec.setVisibility(View.VISIBLE);
                    holder.orderStatusTextrec.setText("Served");
                    holder.orderStatusTextrec.setTextColor(Color.GREEN);
                } else if (prodData.getOrderStatus().equalsIgnoreCase("C")) {
                    holder.orderStatusrec.setFocusable(false);
                    holder.orderStatusrec.setVisibility(View.GONE);
                    holder.orderStatusTextrec.setVisibility(View.VISIBLE);
                    holder.orderStatusTextrec.setText("Cancelled");
                    holder.orderStatusTextrec.setTextColor(Color.RED);
                }
            } else {
                holder.itemName.setText("-");
                holder.itemQuantity.setText("-");
                holder.amount.setText("-");
            }
            // Serial numbers are 1-based, so position 0 shows "1".
            holder.slno.setText("" + (position + 1));
            // The listener is replaced on every bind, so finalI always refers to the row this
            // holder currently shows.
            final int finalI = position;
            holder.orderStatusrec.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner view, int positioner, long id, String item) {
                    // Map the selected label back to its status code
                    String bookstatus = null;
                    // Each label maps to its code. If none matches, bookstatus stays null, and
                    // org.json's put with a null value drops the OrderStatus key.
                    if (item == "Ordered") {
                        bookstatus = "O";
                    } else if (item == "Prepared") {
                        bookstatus = "P";
                    } else if (item == "Served") {
                        bookstatus = "S";
                    } else if (item == "Cancelled") {
                        bookstatus = "C";
                    }
                    JSONObject json = new JSONObject();

                    try {
                        json.put("SalesId", prodTable.get(finalI).getSalesId());
                        json.put("ProdId", prodTable.get(finalI).getProdId());
                        json.put("InwardDtlId", prodTable.get(finalI).getInwardDtlId());
                        json.put("OrderStatus", bookstatus);
                        // UpdatedBy is the user id saved in shared preferences, or 0 if none is
                        // stored.
                        json.put("UpdatedBy", context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).getInt(CommonConstatnts.USER_ID_GLOBAl, 0));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.e("sendPost1", json.toString());


                    APIClientNew Request = APIClientNew.getapiClient();
                    // The body is sent as the JSON text, not as an object.
                    Call<OrderStatusPojo> call = Request.getapiInterface().singleOrderStatusupdated(json.toString());
                    // enqueue runs the call in the background. Retrofit on Android delivers these
                    // callbacks on the main thread, which Toast and startActivity need.
                    call.enqueue(new Callback<OrderStatusPojo>() {
                        @Override
                        public void onResponse(Call<OrderStatusPojo> call, Response<OrderStatusPojo> response) {
                            Log.d("dgsgdjk", "onResponse: ");
                            if (response.isSuccessful()) {
                                Log.d("dgsgdjk2", "onResponse: ");
                                // On status code 1 the code starts KOTMainActivity rather than
                                // updating this list in place.
                                if (response.body().getStatusCode() == 1) {

                                    Log.d("send_dbucata", response.raw().toString());
                                    // The toast shows the HTTP reason phrase from the raw
                                    // response, not a message from the body.
                                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_SHORT).show();
                                    Intent intent=new Intent(context, KOTMainActivity.class);
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "" + response.raw().message(), Toast.LENGTH_SHORT).show();
                                    Log.d("responsehwkjh", "" + response.raw().message());
                                }
                            } else {
                                Toast.makeText(context, "" + response.raw().message(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<OrderStatusPojo> call, Throwable t) {
                            // Reached on a network error or when the reply cannot be converted to
                            // OrderStatusPojo.
                            Toast.makeText(context, "Unable to submit post", Toast.LENGTH_SHORT).show();
                            Log.i("ErrowgjHEWJr", "onFailure:" + t.getLocalizedMessage());


                        }

                    });
                }
            });

        }
            else{
                // Placeholder row for an empty product list; getItemCount reports 1 so this branch
                // is bound.
                holder.withoutdata.setVisibility(View.VISIBLE);
                holder.withdata.setVisibility(View.GONE);
            }
        }

    @Override
    public int getItemCount() {
        // Returns 1 when there are no products, so the placeholder row still appears.
        if(prodTable!=null && prodTable.size()>0) {
            return prodTable.size();
        }else
            return 1;
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Spinner choices for Ordered rows. statustype2 is used for Prepared rows.
         */
        String[] statustype = {"Ordered", "Prepared", "Served", "Cancelled"};
        String[] statustype2 = {"Prepared", "Served", "Cancelled"};

        TextView slno;
        TextView tableNameText;
        TextView bookingType;
        TextView itemName;
        TextView itemQuantity;
        TextView amount;

        MaterialSpinner orderStatusrec;
        TextView orderStatusTextrec;
        /**
         * withdata and withoutdata are alternative containers; each bind shows one and hides the
         * other.
         */
        LinearLayout withdata,withoutdata;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            slno = itemView.findViewById(R.id.slno);
            bookingType = itemView.findViewById(R.id.bookingType);
            tableNameText = itemView.findViewById(R.id.tableName);
            itemName = itemView.findViewById(R.id.itemNamerec);
            itemQuantity = itemView.findViewById(R.id.itemQuantity);
            amount = itemView.findViewById(R.id.amount);

            orderStatusrec = (MaterialSpinner) itemView.findViewById(R.id.orderStatusrec);
            orderStatusTextrec = (TextView) itemView.findViewById(R.id.orderStatusTextrec);
            withdata = itemView.findViewById(R.id.withdata);
            withoutdata = itemView.findViewById(R.id.withoutdata);
        }
    }
}
