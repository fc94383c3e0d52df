/*
 * Binds one page of offers to cards showing serial number, name, value, validity dates and usage
 * limit, with edit, deactivate and reactivate controls. OfferMainActivity builds a new adapter per
 * page and passes the user type and access flags it parsed; the user id is read from shared
 * preferences. Deactivate and reactivate send status 'D' or 'A' to the delete endpoint and, on
 * success, update the card and the offer object in place without rebinding. Edit opens the add
 * screen with the offer's fields as extras.
 */
package com.example.retailapllication.masters.Offers.OffersMain;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.OfferMainRes;
import com.example.retailapllication.utils.CommonConstatnts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferMasterMainAdapter extends RecyclerView.Adapter<OfferMasterMainAdapter.MyViewHolder> {
    /**
     * The page's slice from the activity; status changes are written back into these objects.
     */
    private final List<OfferMainRes> data;
    private final Context context;
    SharedPreferences getAllGlobalValues;
    String userTypeName,configname;
    String updateaccess,deleteaccess;
    int UserId;

    public OfferMasterMainAdapter(Context context, List<OfferMainRes> data ,String userTypeName,String configname,String updateacces,String deleteaccess) {
        this.context = context;
        this.data = data;
        this.userTypeName = userTypeName;
        this.configname = configname;
        this.updateaccess = updateacces;
        this.deleteaccess = deleteaccess;
        getAllGlobalValues = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        // Sent with every status change; 0 when no user id is saved.
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_master_main_rec_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Serial number is position + 1 within this page's list, not within the full list.
        holder.slNo.setText(""+(position + 1));
        holder.offerName.setText(data.get(position).getOfferName());
        holder.limitUsage.setText(""+data.get(position).getLimitUsage());
        String offerType = data.get(position).getOfferType();
        double offerValue = data.get(position).getOfferAmt();
        // For employees under the 'Offer' config, edit and delete are enabled only when their flag
        // is 'Y' in any case; other users keep both enabled.
        if(userTypeName.equalsIgnoreCase("Employee")){
            if(configname.equalsIgnoreCase("Offer")){
                holder.editLL.setEnabled(updateaccess.equalsIgnoreCase("Y"));
            }
        }
        if(userTypeName.equalsIgnoreCase("Employee")){
            if(configname.equalsIgnoreCase("Offer")){
                holder.deleteLL.setEnabled(deleteaccess.equalsIgnoreCase("Y"));
            }
        }
        // 'F' shows the amount as a whole number (150.0 as '150'), 'P' adds a percent sign (15.0
        // as '15%'), and any other type prints the raw double, such as '12.5'.
        if ("F".equals(offerType)) {
            holder.offerValue.setText(String.format(Locale.getDefault(), "%.0f", offerValue));
        } else if ("P".equals(offerType)) {
            holder.offerValue.setText(String.format(Locale.getDefault(), "%.0f%%", offerValue));
        } else {
            holder.offerValue.setText(String.valueOf(offerValue));
        }
        // Dates arrive as year-month-day and are shown as day-month-year. A null or empty date
        // leaves its text unchanged, and a parse failure on the start date also skips the end date
        // because both share one try.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try {
            String offerFromStr = data.get(position).getOfferFrom();
            String offerToStr = data.get(position).getOfferTo();
            if (offerFromStr != null && !offerFromStr.isEmpty()) {
                Date offerFromDate = inputFormat.parse(offerFromStr);
                holder.offerFrom.setText(outputFormat.format(offerFromDate));
            }
            if (offerToStr != null && !offerToStr.isEmpty()) {
                Date offerToDate = inputFormat.parse(offerToStr);
                holder.offerTo.setText(outputFormat.format(offerToDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String status = data.get(position).getActiveStatus();
        Log.d("activestatus", "onBindViewHolder: "+status);
        // 'A' shows edit and delete and hides restore; 'D' hides delete, makes edit invisible but
        // keeps its space, and shows restore. Any other status keeps the visibilities from this
        // recycled card's previous bind.
        if ("A".equals(status)) {
            holder.deleteLL.setVisibility(View.VISIBLE);
            holder.editLL.setVisibility(View.VISIBLE);
            holder.refereshbtn.setVisibility(View.GONE);
            data.get(position).setActiveStatus("A");
        } else if ("D".equals(status)) {
            holder.deleteLL.setVisibility(View.GONE);
            holder.editLL.setVisibility(View.INVISIBLE);
            holder.refereshbtn.setVisibility(View.VISIBLE);
            data.get(position).setActiveStatus("D");
        }
        // Each listener captures this bind's position and is replaced on every bind.
        holder.deleteLL.setOnClickListener(v -> {
            deletedata(data.get(position), "D",holder);
        });
        holder.refereshbtn.setOnClickListener(v -> {
            deletedata(data.get(position), "A",holder);
        });
        holder.editLL.setOnClickListener(v -> {
            // Numeric fields are sent as strings built by concatenation, and the week-wise list is
            // copied into an ArrayList for the extra.
            Intent intent = new Intent(context, OfferMainActivityAdd.class);
            intent.putExtra("send","edit");
            intent.putExtra("OfferId", ""+data.get(position).getOfferId());
            intent.putExtra("OfferName", data.get(position).getOfferName());
            intent.putExtra("OfferAmt", ""+data.get(position).getOfferAmt());
            intent.putExtra("OfferType", data.get(position).getOfferType());
            intent.putExtra("OfferFrom", data.get(position).getOfferFrom());
            intent.putExtra("OfferTo", data.get(position).getOfferTo());
            intent.putExtra("LimitUsage", ""+data.get(position).getLimitUsage());
            intent.putStringArrayListExtra("WeekWiseOffer",new ArrayList<>(data.get(position).getWeekWiseOffer()));
            context.startActivity(intent);
            Log.d("CustomerMasterAdapter", "Edit button clicked for position " + position);
        });

    }
    /**
     * Sends the offer id, target status and user id. A successful response switches the card and
     * the model to the new state directly. A non-successful response changes nothing and shows
     * nothing, and a failure is only logged.
     */
    private void deletedata(OfferMainRes offerres, final String status, MyViewHolder holder) {
        String offerId = offerres.getOfferId().toString();
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().deleteOfferData(offerId, status,String.valueOf(UserId));
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                if (status.equalsIgnoreCase("A")) {
                    holder.deleteLL.setVisibility(View.VISIBLE);
                    holder.editLL.setVisibility(View.VISIBLE);
                    holder.refereshbtn.setVisibility(View.GONE);
                    offerres.setActiveStatus("A");

                } else  {
                    holder.deleteLL.setVisibility(View.GONE);
                    holder.editLL.setVisibility(View.INVISIBLE);
                    holder.refereshbtn.setVisibility(View.VISIBLE);
                    offerres.setActiveStatus("D");
                }
                Toast.makeText(context, status.equalsIgnoreCase("A") ? "Activated Successfully" : "Deactivated Successfully", Toast.LENGTH_SHORT).show();
            }
            }
            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.e("offerfailure", "Failed to make API call", t);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (data != null) ? data.size() : 0;
    }

    /**
     * Looks up each card's views once when it is inflated, so every later bind reuses them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slNo, offerName, offerValue, offerFrom, offerTo, limitUsage;
        LinearLayout editLL, deleteLL,refereshbtn;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            slNo = itemView.findViewById(R.id.slNo);
            offerName = itemView.findViewById(R.id.offerName);
            offerValue = itemView.findViewById(R.id.offerValue);
            offerFrom = itemView.findViewById(R.id.offerFrom);
            offerTo = itemView.findViewById(R.id.offerTo);
            limitUsage = itemView.findViewById(R.id.limitUsage);
            editLL = itemView.findViewById(R.id.editLL);
            deleteLL = itemView.findViewById(R.id.deleteLL);
            refereshbtn = itemView.findViewById(R.id.refereshbtn);
        }
    }
}
