/*
 * Lists customers in a RecyclerView hosted by CustomerMasterMain and lets each row be edited or
 * toggled between active and inactive. onBindViewHolder fills the row, applies employee edit and
 * delete permissions when the screen's config is Customer, and wires the edit icon to open
 * CustomerMasterAdd with every customer field as an Intent extra. The delete icon asks for
 * confirmation and then calls deleteCustomerpost, which sends the opposite status through
 * Retrofit. On a successful reply it shows a brief alert through showAlert and asks the host to
 * reload through getCustomerData.
 */
package com.example.retailapllication.masters.customermaster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.CustomerMasterResponseGet;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerMasterAdapter extends RecyclerView.Adapter<CustomerMasterAdapter.MyViewHolder> {

    private List<CustomerMasterResponseGet> data;
    /**
     * Typed as CustomerMasterMain rather than plain Context because the adapter calls its
     * getCustomerData after a status change and also launches activities and dialogs from it.
     */
    private CustomerMasterMain context;

    /**
     * editaccess and deleteaccess are compared with "Y", and only when userTypeName is Employee
     * and configname is Customer, both case-insensitive; these values are fixed for the adapter,
     * so every row gets the same result.
     */
    String userTypeName,editaccess ,deleteaccess ,configname ;

    public CustomerMasterAdapter(CustomerMasterMain context, List<CustomerMasterResponseGet> data ,String userTypeName
            ,String editaccess
            ,String deleteaccess , String configname) {
        this.context = context;
        this.data = data;
        this.userTypeName = userTypeName;
        this.editaccess = editaccess;
        this.deleteaccess =deleteaccess;
        this.configname = configname;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_master_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Serial numbers are 1-based, so position 0 shows 1.
        holder.slno.setText(String.valueOf(position + 1));




        String custName = data.get(position).getCustName();
        String mobileNum = data.get(position).getCustMobile();
        String gstin = data.get(position).getCustGSTIN();
        // The offer value's toString when present, otherwise the text "0.00".
        String offerValue;
        if (data.get(position).getOfferValue() != null) {
            offerValue = data.get(position).getOfferValue().toString();
        } else {
            offerValue = "0.00";
        }
        String offerActiveStatus = data.get(position).getOfferActiveStatus();
        String addresss = data.get(position).getAddress1();



        // If customer name missing, fallback to mobile
        if ((custName == null || custName.trim().isEmpty()) &&
                (mobileNum != null && !mobileNum.trim().isEmpty())) {
            custName = mobileNum;
        }

        // Set texts with null safety, empty string as fallback
        holder.customerName.setText(custName != null ? custName : "");
        holder.mobileNumber.setText(mobileNum != null ? mobileNum : "");
        holder.address.setText(addresss != null ? addresss : "");

        // Only the exact text "0.0" becomes "0%"; anything else, including the "0.00" fallback, is
        // shown unchanged, so a value of 5.0 shows as 5.0.
        if ("0.0".equals(offerValue)) {
            holder.discount.setText("0%");
        } else {
            holder.discount.setText(offerValue); // no formatting, keep as is
        }

        // "D" and "A" map to labels; any other code is shown as it is.
        if ("D".equals(offerActiveStatus)) {
            holder.discountStatus.setText("Deactivate");
        } else if ("A".equals(offerActiveStatus)) {
            holder.discountStatus.setText("Activate");
        } else {
            // If null, keep it safe as empty string
            holder.discountStatus.setText(offerActiveStatus != null ? offerActiveStatus : "");
        }

        holder.Gstin.setText(gstin != null ? gstin : "");

        Log.d("editaccess3", "onBindViewHolder: editaccess" + editaccess + "    delete" + deleteaccess);
        // Outside the Employee and Customer case the enabled state is never set here, so the edit
        // and delete icons keep the layout's default.
        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Customer")) {
            if (editaccess.equalsIgnoreCase("Y")){
                holder.edit.setEnabled(true);
                holder.edit.setFocusable(true);
            }else {
                holder.edit.setEnabled(false);
                holder.edit.setFocusable(false);
            }
        }
        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Customer") ){
            if (deleteaccess.equalsIgnoreCase("Y")){
                holder.delete.setEnabled(true);
            }else {
                holder.delete.setEnabled(false);
            }
        }





        // The lambda captures the bind-time position and reads data at that index only when
        // tapped. Each extra carries one customer field under a fixed key, with "" in place of
        // null, and "send" is set to "edit".
        holder.edit.setOnClickListener(view -> {
                        Intent intent = new Intent(context, CustomerMasterAdd.class);
                        intent.putExtra("send", "edit");
                intent.putExtra("CompId", data.get(position).getCompId() != null ? data.get(position).getCompId() : "");
                intent.putExtra("BranchId", data.get(position).getBranchId() != null ? data.get(position).getBranchId() : "");
                intent.putExtra("CustName", data.get(position).getCustName() != null ? data.get(position).getCustName() : "");
                intent.putExtra("CustGSTIN", data.get(position).getCustGSTIN() != null ? data.get(position).getCustGSTIN() : "");
                intent.putExtra("CustMobile", data.get(position).getCustMobile() != null ? data.get(position).getCustMobile() : "");
                intent.putExtra("CustEmail", data.get(position).getCustEmail() != null ? data.get(position).getCustEmail() : "");
                intent.putExtra("Address1", data.get(position).getAddress1() != null ? data.get(position).getAddress1() : "");
                intent.putExtra("Address2", data.get(position).getAddress2() != null ? data.get(position).getAddress2() : "");
                intent.putExtra("Zip", data.get(position).getZip() != null ? data.get(position).getZip() : "");
                intent.putExtra("City", data.get(position).getCity() != null ? data.get(position).getCity() : "");
                intent.putExtra("Dist", data.get(position).getDist() != null ? data.get(position).getDist() : "");
                intent.putExtra("State", data.get(position).getState() != null ? data.get(position).getState() : "");
                intent.putExtra("CustId", data.get(position).getCustId() != null ? data.get(position).getCustId() : "");
                intent.putExtra("AddId", data.get(position).getAddId() != null ? data.get(position).getAddId() : "");
                intent.putExtra("AppId", data.get(position).getAppId() != null ? data.get(position).getAppId() : "");
                intent.putExtra("UserId", data.get(position).getUserId() != null ? data.get(position).getUserId() : "");
                intent.putExtra("CreditDays", data.get(position).getCreditDays() != null ? data.get(position).getCreditDays() : "");
                intent.putExtra("CreditLimits", data.get(position).getCreditLimit() != null ? data.get(position).getCreditLimit() : "");
                intent.putExtra("OutstandingAmount", data.get(position).getOutStandingAmount() != null ? data.get(position).getOutStandingAmount() : "");
                intent.putExtra("Document", data.get(position).getDocument() != null ? data.get(position).getDocument() : "");
                intent.putExtra("CustDOB", data.get(position).getCustDOB() != null ? data.get(position).getCustDOB() : "");
                intent.putExtra("OfferValue", data.get(position).getOfferValue() != null ? data.get(position).getOfferValue() : "");
                intent.putExtra("OfferType", data.get(position).getOfferType() != null ? data.get(position).getOfferType() : "");
                intent.putExtra("OfferActiveStatus", data.get(position).getOfferActiveStatus() != null ? data.get(position).getOfferActiveStatus() : "");
                intent.putExtra("MarriedStatus", data.get(position).getMarriedStatus() != null ? data.get(position).getMarriedStatus() : "");
                intent.putExtra("SpouseDOB", data.get(position).getSpouseDOB() != null ? data.get(position).getSpouseDOB() : "");
                intent.putExtra("AnniversaryDate", data.get(position).getAnniversaryDate() != null ? data.get(position).getAnniversaryDate() : "");
                context.startActivity(intent);

                        Log.d("CustomerMasterAdapter", "Edit button clicked for position " + position);
                    });


        // "D" rows offer reactivation with a refresh icon and hide edit; every other status offers
        // inactivation with the delete icon and shows edit. Both branches set the listener, icon
        // and edit visibility because holders are recycled.
        String status = data.get(position).getActiveStatus();
        if ( "D".equals(status)) {

            holder.delete.setOnClickListener(view -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Customer Master");
                builder.setMessage("Are you sure you want to Activate this record?");
                builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                    // The success alert is shown once the server has replied with a success.
                    deleteCustomerpost(data.get(position));
                });
                builder.setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            });

            holder.edit.setVisibility(View.GONE);
            holder.delete.setImageResource(R.drawable.refresh);
        } else {
            holder.delete.setOnClickListener(view -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Customer Master");
                builder.setMessage("Are you sure you want to Inactivate this record?");
                builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                    // Same call as the reactivate branch; deleteCustomerpost decides the new
                    // status from the record itself.
                    deleteCustomerpost(data.get(position));
                });
                builder.setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            });
            holder.edit.setVisibility(View.VISIBLE);
            holder.delete.setImageResource(R.drawable.sales_screen_mobile_delete);
        }





        // Runs on every bind and hides the row's noData image while the list has entries.
        showNoDataImage(holder);
    }

    /**
     * Shows the no-data image when data is null or empty and hides it otherwise; it does nothing
     * if the row layout has no noData view.
     */
    private void showNoDataImage(MyViewHolder holder) {
        if (holder.noData != null) {
            if (data == null || data.isEmpty()) {
                holder.noData.setVisibility(View.VISIBLE);
                holder.noData.setImageResource(R.drawable.nodatafound);
            } else {
                holder.noData.setVisibility(View.GONE);
            }
        }
    }

    private void deleteCustomerpost(CustomerMasterResponseGet myListData) {
        // Toggles the status: "A" becomes "D" and any other value becomes "A", so a row with
        // status D sends A.
        String active = "";
        if (myListData.getActiveStatus().equals("A")) {
            active = "D";
        } else {
            active = "A";
        }

        // Final copy so the callback can pick the matching success message.
        final String newStatus = active;
        APIClientNew Request = APIClientNew.getapiClient();
        Log.d("TAGEEEEEEEEER", "onResponse: " + Request.toString());
        // Sends the customer id, the new status and the creator as strings; the creator becomes
        // text through string concatenation.
        Call<CommonData> call = Request.getapiInterface().deleteCustomerpost(myListData.getCustId().toString(), active, myListData.getCreatedBy() + "");
        call.enqueue(new Callback<CommonData>() {


            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // Only an HTTP success shows the alert and reloads; an error status code and
                // onFailure only log, so the list is left unchanged on screen.
                if (response.isSuccessful()) {
                    Log.d("TAGEEEEEEEEERA", "onResponse: " + response.raw());
                    // The body or its response text may be null.
                    Log.d("OnResponse", "" + (response.body() != null ? response.body().getResponse() : null));
                    showAlert(R.drawable.ic_check, "A".equals(newStatus) ? "Activated Successfully" : "Deactivated Successfully", "Success");
                    // Asks the host activity to fetch the customer data again after the server has
                    // accepted the change.
                    context.getCustomerData();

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
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }

    /**
     * An inner class, so it keeps a reference to the adapter; it caches the row views, and noData
     * may be missing from the layout, which showNoDataImage checks for.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, customerName, mobileNumber, discount, address, discountStatus, Gstin;
        ImageView delete, edit ,noData;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            slno = itemView.findViewById(R.id.slno);
            customerName = itemView.findViewById(R.id.customerName);
            discount = itemView.findViewById(R.id.discount);
            Gstin = itemView.findViewById(R.id.Gstin);
            delete = itemView.findViewById(R.id.active);
            edit = itemView.findViewById(R.id.edit);
            noData = itemView.findViewById(R.id.noData);
            mobileNumber = itemView.findViewById(R.id.mobileNumber);
            discountStatus = itemView.findViewById(R.id.discountStatus);
            address = itemView.findViewById(R.id.address);
        }
    }

    /**
     * Shows a small dialog with the given icon, message and title and dismisses it after 700 ms.
     * The Handler is bound to the calling thread's looper, so this has to run on a looper thread
     * such as the main thread, where Retrofit delivers callbacks on Android.
     */
    private void showAlert(int resImageId, String msg, String status) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_layout_rest);
        dialog.setTitle(status);
        ImageView ivSuccessImage = dialog.findViewById(R.id.ivSImage);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        ivSuccessImage.setImageResource(resImageId);
        tvMsg.setText(msg);
        dialog.show();

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 700);
    }
}
