/*
 * Shows each extra charge as a numbered card with its type and price, and lets the user edit,
 * deactivate or reactivate it. Binding picks the controls from the row's active status: an "A" row
 * offers edit and delete, a "D" row offers only the reactivate button. Edit opens ExtraChargesMain
 * with the row's fields as extras. Delete and reactivate both ask for confirmation in a dialog and
 * then call deleteExtraCharges, which flips the status on the server. After a successful call,
 * showAlert shows a brief success dialog and then starts ExtraChargesMain again.
 */
package com.example.retailapllication.masters.extracharges;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ExtrachargesResponse;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExtraChargesAdapter extends RecyclerView.Adapter<ExtraChargesAdapter.ViewHolder>{
    /**
     * Context used to inflate rows, build the dialogs and start ExtraChargesMain.
     */
    Context context;
    /**
     * These four values only matter together: the access flags are applied only when the user type
     * is "Employee" and the config name is "Extra Charges", both compared ignoring case.
     */
    String userTypeName;
    String configname;
    String updateaccess;
    String deleteaccess;


    /**
     * Keeps the given list reference itself, so later changes to that list show once the caller
     * notifies the adapter.
     */
    public ExtraChargesAdapter(Context context, List<ExtrachargesResponse> list, String userTypeName, String configname, String updateaccess, String deleteaccess) {
        this.context=context;
        this.data=list;
        this.userTypeName = userTypeName;
        this.configname = configname;
        this.updateaccess = updateaccess;
        this.deleteaccess = deleteaccess;
    }

    /**
     * The row source, read by position both when binding and inside every click listener.
     */
    List<ExtrachargesResponse> data;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.extra_charges_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The serial number counts from 1, so position 0 shows "1".
        holder.slnum.setText(""+ (position + 1));
        holder.extrachargestype.setText(data.get(position).getExtraChargeType());

        double priceDouble = data.get(position).getPrice();
        // The price is shown in full without a trailing ".0", so 12.75 shows as "12.75" and 100.0
        // as "100". The edit intent sends the same text.
        String priceText = BigDecimal.valueOf(priceDouble).stripTrailingZeros().toPlainString();

        holder.price.setText(priceText);
        // For any other user type or config name the enabled state is not set here. An update
        // access of "Y", in any case, enables edit; any other value disables it.
        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Extra Charges")) {
            if (updateaccess.equalsIgnoreCase("Y")) {
                holder.editLL.setEnabled(true);
            } else {
                holder.editLL.setEnabled(false);

            }
        }
        // Same rule for the delete control, driven by deleteaccess instead of updateaccess.
        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Extra Charges")) {
            if (deleteaccess.equalsIgnoreCase("Y")) {
                holder.deleteLL.setEnabled(true);
            } else {
                holder.deleteLL.setEnabled(false);

            }
        }
        // Sends "send"="edit" plus the row's fields so ExtraChargesMain can fill its form. Type,
        // ids and UpdatedBy are turned into strings by "" concatenation, while CompId, BranchId
        // and AppId keep the types their getters return.
        holder.editLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExtraChargesMain.class);
                intent.putExtra("send","edit");
                intent.putExtra("ExtraChargeType", "" + data.get(position).getExtraChargeType());


                // The price as the row shows it, so its fraction reaches the edit screen
                double priceDouble = data.get(position).getPrice();
                String priceText = BigDecimal.valueOf(priceDouble).stripTrailingZeros().toPlainString();

                // Pass the price as a string
                intent.putExtra("Price", priceText);

                // Convert taxPercentage to an integer
                double taxPercentageDouble = data.get(position).getTaxPercentage();
                // The cast drops the fraction toward zero, so a tax of 18.9 is sent as "18" and
                // 5.0 as "5".
                int taxPercentageInt = (int) taxPercentageDouble;

                // Pass the taxPercentage as a string
                String taxPercentageWithPercentageSign = String.valueOf(taxPercentageInt);
                intent.putExtra("TaxPercentage", taxPercentageWithPercentageSign);

                intent.putExtra("TaxIdName", data.get(position).getTaxIdName());

                intent.putExtra("CompId", data.get(position).getCompId());
                intent.putExtra("BranchId", data.get(position).getBranchId());
                intent.putExtra("AppId", data.get(position).getAppId());
                intent.putExtra("UpdatedBy", ""+data.get(position).getUpdatedBy());
                intent.putExtra("UniqueId", ""+data.get(position).getUniqueId());
                intent.putExtra("ExtrachargeTaxId", "" + data.get(position).getTaxId());
                context.startActivity(intent);
            }
        });

        // The status decides both which control gets a listener and which controls are visible;
        // "D" marks an inactive row.
        String status = data.get(position).getActiveStatus();

        // A "D" row shows only the reactivate button. Its confirmation also calls
        // deleteExtraCharges, which turns "D" into "A".
        if(status.equals("D")){
            holder.refereshbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Extra Charges");
                    builder.setMessage("Are you sure you want to Active this record?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The success alert is shown only after the server accepts the change.
                            deleteExtraCharges(data.get(position));

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });

            holder.refereshbtn.setVisibility(View.VISIBLE);
            holder.deleteLL.setVisibility(View.GONE);
            holder.editLL.setVisibility(View.GONE);

        }
        else{
            // Any status other than "D" lands here and offers edit and deactivate. For an "A" row,
            // deleteExtraCharges sends "D".
            holder.deleteLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Extra Charges");
                    builder.setMessage("Are you sure you want to Inactive this record?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteExtraCharges(data.get(position));

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });

            holder.refereshbtn.setVisibility(View.GONE);
            holder.deleteLL.setVisibility(View.VISIBLE);
            holder.editLL.setVisibility(View.VISIBLE);

        }

        // For "A" and "D" this sets the same visibility as the branch above. Any other status
        // keeps the edit and delete layout from the else branch.
        if(status.equals("A")){

            holder.refereshbtn.setVisibility(View.GONE);
            holder.deleteLL.setVisibility(View.VISIBLE);
            holder.editLL.setVisibility(View.VISIBLE);

        }
        else if(status.equals("D")){
            holder.refereshbtn.setVisibility(View.VISIBLE);
            holder.deleteLL.setVisibility(View.GONE);
            holder.editLL.setVisibility(View.GONE);

        }


    }

    /**
     * Holds the card's views so binding does not look them up again. refereshbtn is the reactivate
     * control, shown for inactive rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView slnum,extrachargestype,price;

        LinearLayout deleteLL,editLL,refereshbtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            slnum = itemView.findViewById(R.id.slnum);
            extrachargestype = itemView.findViewById(R.id.extrachargestype);
            price = itemView.findViewById(R.id.price);
            deleteLL = itemView.findViewById(R.id.deleteLL);
            editLL = itemView.findViewById(R.id.editLL);
            refereshbtn = itemView.findViewById(R.id.refereshbtn);


        }
    }

    /**
     * The status argument becomes the dialog title. After 700 ms the dialog closes and
     * ExtraChargesMain is started with "ProductAdmin"="Admin", so the user moves on to a fresh
     * ExtraChargesMain screen.
     */
    private void showAlert(int resImageId, String msg, String status) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_layout_rest);
        dialog.setTitle(status);
        ImageView ivSuccessImage = dialog.findViewById(R.id.ivSImage);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        ivSuccessImage.setImageResource(resImageId);
        tvMsg.setText(msg);
        dialog.show();
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
                context.startActivity(new Intent(context, ExtraChargesMain.class).putExtra("ProductAdmin", "Admin"));

            }
        }, 700);
    }

    /**
     * Flips the row's status: "A" becomes "D", and any other value, "D" included, becomes "A". It
     * sends the unique id as a string, the new status and the row's creator. It returns at once,
     * and the result arrives later on Retrofit's callback.
     */
    private void deleteExtraCharges(ExtrachargesResponse myListData) {

        String newStatus;
        if (myListData.getActiveStatus().equals("A")) {
            newStatus = "D";
        }
        else {
            newStatus = "A";
        }

        APIClientNew Request=APIClientNew.getapiClient();
        Call<CommonData> call= Request.getapiInterface().deleteExtraCharges(myListData.getUniqueId().toString(),  newStatus,  myListData.getCreatedBy());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // Only a successful response is logged and reported, and the list is refreshed
                // through the alert. Neither a failed response nor onFailure is shown to the user.
                if (response.isSuccessful()) {
                    Log.d("deleteExtracharge", "onResponse: " + response.raw());
                    // The message follows the status just sent: "D" gives "Deactivated
                    // Successfully" and "A" gives "Activated Successfully". The alert then starts
                    // the screen switch described at showAlert.
                    showAlert(R.drawable.ic_check, newStatus.equals("D") ? "Deactivated Successfully" : "Activated Successfully", "Success");


                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                // Network and conversion errors end here and are only written to the log.
                Log.d("onFailure", "Unable to submit post to API.  " + t);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if(data != null)
            return data.size();
        else
            return 0;
    }
}
