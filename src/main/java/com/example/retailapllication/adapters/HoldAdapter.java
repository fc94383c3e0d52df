/*
 * Lists held orders in a RecyclerView, each row showing a short order number, the order's products
 * with size and unit, and the customer name. Tapping a row hands the held order, a customer name
 * and its extra charges to the ItemListener. Tapping the row's delete area sends the order id to
 * the server through APIClientNew. A row leaves the shared list only after a successful response,
 * after which the listener is told and, once the list is empty, the hold dialog is dismissed. The
 * list passed in is the one that is mutated, so the caller's list shrinks along with the adapter.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.HoldExtraChargeDetail;
import com.example.retailapllication.bean.HolderResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HoldAdapter extends RecyclerView.Adapter<HoldAdapter.MyViewHolder> {


    private final Context context;
    private final List<HolderResponse> data;
    private final ItemListener mListener;
    /**
     * Order ids sent for deletion. Ids are added here and never removed, so each delete request
     * carries every id deleted through this adapter so far.
     */
    List<String> deleteS = new ArrayList<>();
    /**
     * The dialog that hosts this list. It may be null, and it is dismissed once the list is
     * emptied.
     */
    AlertDialog dialogHold;

    public HoldAdapter(Context context, List<HolderResponse> data, ItemListener itemListener, AlertDialog dialogHold) {
        this.context = context;
        this.data = data;
        this.dialogHold = dialogHold;
        mListener = itemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.hodercard, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HolderResponse responseData = data.get(position);

        // The number shown is the text after the last hyphen, so "AB-12-7" shows "7"; an id with
        // no hyphen is shown whole.
        String[] splitTempOrderId = data.get(position).getOrderId().split("-");
        holder.orderId.setText(splitTempOrderId[splitTempOrderId.length - 1]);
        if (data.get(position).getProductDetails() != null) {
            StringBuilder combineOrderName = new StringBuilder();
            // Each product is written as name ( sizeunit ), e.g. "Tea ( 250ml )", with a comma and
            // newline between entries but none after the last.
            for (int i = 0; i < data.get(position).getProductDetails().size(); i++) {
                String chairName = data.get(position).getProductDetails().get(i).getProdName();

                String sizess = String.valueOf(data.get(position).getProductDetails().get(i).getSize());
                String uomss = data.get(position).getProductDetails().get(i).getUomName();
                combineOrderName.append(chairName).append(" ( ").append(sizess).append(uomss).append(" )");
                if (i < data.get(position).getProductDetails().size() - 1) {
                    combineOrderName.append(",\n");
                }
            }

            Log.d("combineOrderName", "onBindViewHolder: " + combineOrderName.toString());
            holder.orderNames.setText(combineOrderName.toString());
            // The customer text is set only inside this branch, when product details exist; a
            // missing name shows "-".
            if (data.get(position).getCustSuppName() == null) {
                holder.customernamemobileno.setText("-");
            } else {
                holder.customernamemobileno.setText(data.get(position).getCustSuppName() + " ");
            }

        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The holder's current position is used, so earlier removals do not shift it.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    deletefunction(data.get(currentPosition),data.get(currentPosition).getOrderId(),currentPosition);


           if(data.isEmpty()){
               if(dialogHold!=null){
                   dialogHold.dismiss();
               }
           }

                Log.d("OrderId", "onClick: "+data.get(currentPosition).getOrderId());

            }
        });

        holder.linierlayhold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String custname;
                // The listener gets the bound order, its customer name (or "noname" when there is
                // none), and its extra charge details.
                if (responseData.getCustSuppName() == null) {
                    custname = "noname";
                } else {
                    custname = responseData.getCustSuppName().toString();
                }

                List<HoldExtraChargeDetail> extraChargeDetails = responseData.getExtraChargeDetails();

                mListener.onholdFood(responseData, custname, extraChargeDetails);


            }
        });
    }

    /**
     * Builds {"OrderId": [ids...]} from deleteS and sends it with PutDeleteHolder. On a successful
     * response it removes the row and tells the listener. On failure it only logs, and the row
     * stays.
     */
    private void deletefunction(HolderResponse holderResponse, String OrderId, int position) {


        deleteS.add(OrderId);
        JSONObject json = new JSONObject();

        try {

            JSONArray countriesArray = new JSONArray(deleteS);
            json.put("OrderId", countriesArray);


        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


        Log.d("delete", "postupi: " + json);
        APIClientNew Request = APIClientNew.getapiClient();
        Call<CommonData> call = Request.getapiInterface().PutDeleteHolder(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                Log.d("deletedHolddata", "onResponse: " + response.raw());
                if (response.isSuccessful()) {
                    // The row is found again by object rather than by the saved position, because
                    // other rows may have been removed while the call was in flight. A result of
                    // -1 means the row is already gone.
                    int currentIndex = data.indexOf(holderResponse);
                    if (currentIndex != -1) {
                        removeItem(currentIndex);
                    }
                    mListener.onholdFoodSingleDelete();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.d("onFailure", "Unable to submit post to API.  " + t);
            }
        });

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removes the row at position and rebinds the rows after it so their positions stay current.
     * When the last row goes, a hold dialog that is showing is dismissed.
     */
    public void removeItem(int position) {
        data.remove(position);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());

        if (data.isEmpty()) {
            if (dialogHold != null) {
                if (dialogHold.isShowing()) {
                    dialogHold.dismiss();
                }
            }

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView orderNames, orderId, customernamemobileno;

        LinearLayout  delete, linierlayhold;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            orderNames = itemView.findViewById(R.id.orderNames);

            orderId = itemView.findViewById(R.id.orderId);
            customernamemobileno = itemView.findViewById(R.id.customernamemobileno);
            delete = itemView.findViewById(R.id.delete);
            linierlayhold = itemView.findViewById(R.id.linierlayhold);


        }
    }

    /**
     * Callbacks to the host: onholdFood when a row is tapped, and onholdFoodSingleDelete after the
     * server confirms a delete.
     */
    public interface ItemListener {
        void onholdFood(HolderResponse singleData, String custname, List<HoldExtraChargeDetail> extraChargeDetails);

        void onholdFoodSingleDelete();
    }
}
