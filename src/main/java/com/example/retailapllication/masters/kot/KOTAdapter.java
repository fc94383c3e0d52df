/*
 * Lists orders in rows of activity_kot_rec, showing the booking type, the reformatted date, the
 * mobile number, the tail of the order id, the linked table names and the status. When the list is
 * null or empty, getItemCount reports one row, and binding shows the empty-state layout in it. A
 * tap on the eye icon passes the list and position to the host's OnItemListener. Choosing a status
 * in the spinner posts the sales id, the status code and the stored user id to the order-status
 * API through Retrofit. A success reply starts KOTMainActivity, and a refusal or a failure shows a
 * toast.
 */
package com.example.retailapllication.masters.kot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.KOTGetProductDetail;
import com.example.retailapllication.bean.KOTGetRes;
import com.example.retailapllication.bean.OrderStatusPojo;
import com.example.retailapllication.utils.CommonConstatnts;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KOTAdapter extends RecyclerView.Adapter<KOTAdapter.MyViewHolder> {

    private Context mContext;
    private List<KOTGetRes> data = new ArrayList<>();
    /**
     * Receives eye-icon taps; it is called without a null check, so it must be set before a tap.
     */
    private OnItemListener listener;

    List<KOTGetProductDetail> tableName;

    public KOTAdapter(Context mContext, List<KOTGetRes> data, List<KOTGetProductDetail> tableName, OnItemListener listener) {
        this.mContext = mContext;
        // May be null; onBindViewHolder and getItemCount both test for null and empty before
        // reading it.
        this.data = data;
        this.tableName = tableName;
        this.listener = listener;
    }

    @Override
    public KOTAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_kot_rec, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final KOTAdapter.MyViewHolder holder, final int position) {

        if(data!=null && data.size() > 0) {

            // Both layouts are set on every bind because holders are recycled between the data row
            // and the empty row.
            holder.withdata.setVisibility(View.VISIBLE);
            holder.withoutdata.setVisibility(View.GONE);

            final KOTGetRes myListData = data.get(position);
            holder.slno.setText("" + (position + 1));
            holder.bookingType.setText("" + myListData.getBookingTypeName());

            String apiDate =  myListData.getSalesDate();

            // android.icu.text.SimpleDateFormat exists only from API level 24, so this binding
            // needs that level or later.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Reformat the API date for display
            try {
                // A value that does not parse as year-month-day is only logged by the catch block,
                // and the date text is left as it was.
                Date date = inputFormat.parse(apiDate);
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
                String formattedDate = outputFormat.format(date);
                holder.orderdate.setText(formattedDate);
            } catch(Exception e) {e.printStackTrace();}

            holder.mobileNo.setText(""+myListData.getBrMobile());

                // Only the part after the last hyphen is shown, so "A-12-345" shows "345", and an
                // id with no hyphen shows whole.
                String[] splitTempOrderId = myListData.getOrderId().split("-");
                holder.orderId.setText(splitTempOrderId[splitTempOrderId.length  - 1]);

            // "O" offers every status, "P" drops "Ordered" so an order cannot move back, and "S"
            // and "C" swap the spinner for fixed coloured text. The "O" and "P" branches show the
            // spinner again, so a recycled row does not keep the hidden spinner.
            if (myListData.getOrderStatus().equalsIgnoreCase("O")){

                holder.orderStatus.setVisibility(View.VISIBLE);
                holder.orderStatusText.setVisibility(View.GONE);
                holder.orderStatus.setItems(holder.statustype);
                holder.orderStatus.setText("Ordered");

            } else if (myListData.getOrderStatus().equalsIgnoreCase("P")){

                holder.orderStatus.setVisibility(View.VISIBLE);
                holder.orderStatusText.setVisibility(View.GONE);
                holder.orderStatus.setItems(holder.statustype2);
                holder.orderStatus.setText("Prepared");

            } else if (myListData.getOrderStatus().equalsIgnoreCase("S")){

                holder.orderStatus.setFocusable(false);
                holder.orderStatus.setVisibility(View.GONE);
                holder.orderStatusText.setVisibility(View.VISIBLE);
                holder.orderStatusText.setText("Served");
                holder.orderStatusText.setTextColor(Color.GREEN);

            } else if (myListData.getOrderStatus().equalsIgnoreCase("C")){

                holder.orderStatus.setFocusable(false);
                holder.orderStatus.setVisibility(View.GONE);
                holder.orderStatusText.setVisibility(View.VISIBLE);
                holder.orderStatusText.setText("Cancelled");
                holder.orderStatusText.setTextColor(Color.RED);

            }

            // Every linked table's name is shown once (the chairs of one table each link it),
            // comma-separated; an order at no table shows none.
            List<String> tables = new ArrayList<>();
            for (int i = 0; i < myListData.getSalesTableLinkDetails().size(); i++) {
                // Concatenating with "" turns a null table name into the text "null" instead of
                // failing.
                String table = ""+myListData.getSalesTableLinkDetails().get(i).getTableName();
                if (!tables.contains(table)) tables.add(table);
            }
            holder.tableName.setText(TextUtils.join(", ", tables));

            holder.eye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when this row was bound, together with the
                    // whole list.
                    listener.onViewIconClick(data, position);
                }
            });

            // Each bind replaces the listener, so a selection acts on the order bound to the row
            // at that moment; the inner position is the spinner item index.
            holder.orderStatus.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                    String bookstatus = null;
                     // These == tests compare references; they match because the items come from
                     // the holder's arrays of identical string literals, which Java interns. An
                     // item that matches none leaves bookstatus null.
                     if (item == "Ordered"){
                         bookstatus = "O";
                     }else  if (item == "Prepared"){
                        bookstatus = "P";
                    }else if(item == "Served"){
                         bookstatus = "S";
                     }else if(item == "Cancelled"){
                         bookstatus = "C";
                     }

                    // org.json's put with a null value removes the key, so a null bookstatus sends
                    // no OrderStatus field.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("SalesId", myListData.getSalesId());
                        json.put("OrderStatus", bookstatus);
                        // The user id comes from the app's private preferences and falls back to 0
                        // when none is stored.
                        json.put("UpdatedBy", mContext.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).getInt(CommonConstatnts.USER_ID_GLOBAl, 0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.d("checkdatajson", "onItemSelected: "+ json.toString());
                    APIClientNew request = APIClientNew.getapiClient();
                    // The JSON object is sent as one string argument, not as a typed body.
                    Call<OrderStatusPojo> call = request.getapiInterface().orderStatusupdated(json.toString());
                    call.enqueue(new retrofit2.Callback<OrderStatusPojo>() {
                        @Override
                        public void onResponse(Call<OrderStatusPojo> call, Response<OrderStatusPojo> response) {
                            // Only a parsed body with status code 1 counts as success; a missing
                            // body, for example after an error response, falls to the toast.
                            if (response.body() != null && response.body().getStatusCode() == 1) {
                                // Starts KOTMainActivity again, which reloads the list with the
                                // new status.
                                Intent intent = new Intent(mContext, KOTMainActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "Something Wrong", Toast.LENGTH_SHORT).show();

                            }
                        }

                        // A network failure is told as a refusal is, and the row is bound again
                        // so the spinner shows the saved status.
                        @Override
                        public void onFailure(Call<OrderStatusPojo> call, Throwable t) {
                            Toast.makeText(mContext, "Something Wrong", Toast.LENGTH_SHORT).show();
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    });
                }
            });

        }else{

            holder.withoutdata.setVisibility(View.VISIBLE);
            holder.withdata.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
         // Returning 1 for an empty list keeps one row, so the empty-state layout can be shown.
         if(data!=null && data.size()>0){
            return data.size();
        }
        // One row to show the empty-state layout
        return 1;
    }


    /**
     * Each holder keeps its own copies of the status choice arrays alongside the row's views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno,bookingType,orderdate,mobileNo,orderId,tableName,orderStatusText;
        MaterialSpinner orderStatus;
        ImageView eye;
        LinearLayout withdata,withoutdata;

        /**
         * Full choice list for an order still at "O"; these literals are the exact strings that
         * onItemSelected compares.
         */
        String[] statustype = {"Ordered","Prepared","Served","Cancelled"};
        /**
         * Choices for an order at "P", where "Ordered" is left out.
         */
        String[] statustype2 = {"Prepared","Served","Cancelled"};

        public MyViewHolder(View itemView) {
            super(itemView);

            slno = itemView.findViewById(R.id.slno);
            bookingType = itemView.findViewById(R.id.bookingType);
            orderdate = itemView.findViewById(R.id.orderdate);
            mobileNo = itemView.findViewById(R.id.mobileNo);
            orderId = itemView.findViewById(R.id.orderId);
            tableName = itemView.findViewById(R.id.tableName);
            orderStatus = itemView.findViewById(R.id.orderStatus);
            eye = itemView.findViewById(R.id.eye);
            orderStatusText = itemView.findViewById(R.id.orderStatusText);
            withdata = itemView.findViewById(R.id.withdata);
            withoutdata = itemView.findViewById(R.id.withoutdata);

        }
    }

     /**
      * Implemented by the host to handle the eye-icon tap for a row.
      */
     public interface OnItemListener {
        void onViewIconClick(List<KOTGetRes> data, int position);

    }

}
