/*
 * Shows bank payment records in a RecyclerView, numbering rows from 1 and turning null fields into
 * empty text. Each row's action icon follows the record's active status: a "D" record gets a
 * refresh icon that offers to activate it, and any other record gets a delete icon that offers to
 * deactivate it. Either confirmation sends deleteUpiDetails with the target status. The edit icon
 * is visible only on active rows and opens PaymentDetailsAddPage in edit mode with the record's
 * fields as extras. Every outcome of a status change, including invalid local data, goes through
 * showAlert, which shows a short dialog and then starts PaymentDetailsMain on its bank details
 * view.
 */
package com.example.retailapllication.masters.PaymentDetails;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.example.retailapllication.bean.PaymentTransactionResponse;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentBankDetailsAdapter extends RecyclerView.Adapter<PaymentBankDetailsAdapter.ViewHolder> {

    private final Context context;
    private final List<PaymentTransactionResponse> bankList;
    /**
     * Opened once in the constructor, from the same POZO_RETAIL preferences file the rest of the
     * app reads.
     */
    private final SharedPreferences sharedPreferences;
    /**
     * Read once at construction and sent as the acting user with every status change. It falls
     * back to 0 when no user id is stored.
     */
    private final int userId;

    public PaymentBankDetailsAdapter(Context context, List<PaymentTransactionResponse> bankList) {
        this.context = context;
        this.bankList = bankList;
        sharedPreferences = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        userId = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_bank_details_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentTransactionResponse item = bankList.get(position);
        holder.sl_no.setText(String.valueOf(position + 1));
        holder.proprietorName2.setText(item.getProprietorName() != null ? item.getProprietorName() : "");
        holder.accountno2.setText(item.getAccountNo() != null ? item.getAccountNo() : "");
        holder.ifsccode2.setText(item.getIFSCCode() != null ? item.getIFSCCode() : "");
        holder.Bankname2.setText(item.getBankName() != null ? item.getBankName() : "");
        holder.branchName2.setText(item.getBankBranch() != null ? item.getBankBranch() : "");

        // A missing status counts as "A", so records without one show as active and offer
        // deactivation.
        String status = (item.getActiveStatus() != null) ? item.getActiveStatus() : "A";
        // Both branches set edit2's visibility and delete2's icon and listener, because a recycled
        // holder would otherwise keep the previous row's state.
        if ("D".equals(status)) {
            // Show reactivate UI
            holder.edit2.setVisibility(View.GONE);
            holder.delete2.setImageResource(R.drawable.refresh);
            holder.delete2.setOnClickListener(v ->
                    showConfirmationDialog("Are you sure you want to Activate this record?",
                            "Activated Successfully", "A", item)
            );
        } else {
            // Show deactivate UI
            holder.edit2.setVisibility(View.VISIBLE);
            holder.delete2.setImageResource(R.drawable.sales_screen_mobile_delete);
            holder.delete2.setOnClickListener(v ->
                    showConfirmationDialog("Are you sure you want to Deactivate this record?",
                            "Deactivated Successfully", "D", item)
            );
        }


        // This listener is attached even when edit2 is hidden. Text fields go out as "" when null,
        // while the id fields are passed as they are, and DetailType "B" tells the add page that
        // this is a bank record.
        holder.edit2.setOnClickListener(v -> {
            Intent intent = new Intent(context, PaymentDetailsAddPage.class);
            intent.putExtra("send", "edit");
            intent.putExtra("DetailType", "B");
            intent.putExtra("ProprietorName", item.getProprietorName() != null ? item.getProprietorName() : "");
            intent.putExtra("BankName", item.getBankName() != null ? item.getBankName() : "");
            intent.putExtra("BankBranch", item.getBankBranch() != null ? item.getBankBranch() : "");
            intent.putExtra("AccountNo", item.getAccountNo() != null ? item.getAccountNo() : "");
            intent.putExtra("IFSCCode", item.getIFSCCode() != null ? item.getIFSCCode() : "");
            intent.putExtra("CompId", item.getCompId());
            intent.putExtra("BranchId", item.getBranchId());
            intent.putExtra("AppId", item.getAppId());
            intent.putExtra("UPIDetailId", item.getUPIDetailId());
            context.startActivity(intent);
        });
    }

    /**
     * newStatus is the status to write, "A" to activate or "D" to deactivate. Choosing "No" only
     * logs and leaves the record unchanged.
     */
    private void showConfirmationDialog(String message, String successMessage, String newStatus, PaymentTransactionResponse data) {
        Log.d("ConfirmationDialog", "Message: " + message + ", Status to set: " + newStatus);
        new AlertDialog.Builder(context)
                .setTitle("Payment Details")
                .setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> {
                    Log.d("ConfirmationDialog", "User confirmed action.");
                    deleteBankDetails(data, successMessage, newStatus); // Pass updated status
                })
                .setNegativeButton("No", (dialog, which) -> {
                    Log.d("ConfirmationDialog", "User cancelled action.");
                })
                .show();
    }

    /**
     * Used for both activation and deactivation; newStatus alone decides which. The request is
     * sent only when the item and its UPIDetailId are non-null, and a null mode is sent as 0.
     */
    private void deleteBankDetails(PaymentTransactionResponse item, String successMessage, String newStatus) {
        if (item != null && item.getUPIDetailId() != null) {
            int modeToSend = item.getMode() != null ? item.getMode() : 0;

            Log.d("DeleteBankDetails", "Calling API with data: " +
                    "\nCompId = " + item.getCompId() +
                    "\nBranchId = " + item.getBranchId() +
                    "\nAppId = " + item.getAppId() +
                    "\nStatus = " + newStatus +
                    "\nUserId = " + userId +
                    "\nMode = " + modeToSend +
                    "\nUPIDetailId = " + item.getUPIDetailId());

            Call<CommonData> call = APIClientNew.getapiClient().getapiInterface()
                    .deleteUpiDetails(item.getCompId(), item.getBranchId(), item.getAppId(), newStatus, userId, modeToSend, item.getUPIDetailId());

            call.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    Log.d("DeleteBankDetails", "Raw response: " + response.raw().toString());

                    // Success requires an HTTP 2xx code and a non-null body. The body's response
                    // text is only logged and not checked.
                    if (response.isSuccessful() && response.body() != null) {
                        Log.d("DeleteBankDetails", "API success: " + response.body().getResponse());
                        Log.d("DeleteBankDetails", "Full body: " + response.body().toString());
                        showAlert(R.drawable.ic_check, successMessage, "Success");
                    } else {
                        Log.e("DeleteBankDetails", "API failure:");
                        Log.e("DeleteBankDetails", "Raw: " + response.raw());
                        Log.e("DeleteBankDetails", "Error body: " + response.errorBody());
                        // Error alerts reuse the same check icon as success; only the message and
                        // title differ.
                        showAlert(R.drawable.ic_check, "Failed to process", "Error");
                    }
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    Log.e("DeleteBankDetails", "API call failed: " + t.getMessage(), t);
                    // Network or conversion failures land here, not in onResponse, and still end
                    // in the reload through showAlert.
                    showAlert(R.drawable.ic_check, "Server error", "Error");
                }
            });
        } else {
            Log.e("DeleteBankDetails", "Invalid data: item or UPIDetailId is null");
            showAlert(R.drawable.ic_check, "Invalid data", "Error");
        }
    }

    /**
     * status becomes the dialog title. The alert_layout_rest layout must contain ivSImage and
     * tvMsg, or the lookups below return null.
     */
    private void showAlert(int iconResId, String msg, String status) {
        Log.d("ShowAlert", "Showing alert: " + msg + " | Status: " + status);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_layout_rest);
        dialog.setTitle(status);
        ImageView ivSImage = dialog.findViewById(R.id.ivSImage);
        ivSImage.setImageResource(iconResId);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
        dialog.show();

        // After 700 ms the dialog closes and PaymentDetailsMain starts with ProductAdmin "Admin"
        // and Type "Bank Details". This happens on success and failure alike.
        new Handler().postDelayed(() -> {
            Log.d("ShowAlert", "Dialog dismissed and reloading PaymentDetailsMain activity.");
            dialog.dismiss();
            context.startActivity(new Intent(context, PaymentDetailsMain.class).putExtra("ProductAdmin", "Admin").putExtra("Type", "Bank Details"));
        }, 700);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return bankList != null ? bankList.size() : 0;
    }

    /**
     * Looks up each row view once so that binding only sets text, icons and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView edit2, delete2;
        TextView sl_no, proprietorName2, accountno2, ifsccode2, Bankname2, branchName2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            edit2 = itemView.findViewById(R.id.edit2);
            delete2 = itemView.findViewById(R.id.delete2);
            sl_no = itemView.findViewById(R.id.sl_no);
            proprietorName2 = itemView.findViewById(R.id.proprietorName2);
            accountno2 = itemView.findViewById(R.id.accountno2);
            ifsccode2 = itemView.findViewById(R.id.ifsccode2);
            Bankname2 = itemView.findViewById(R.id.Bankname2);
            branchName2 = itemView.findViewById(R.id.branchName2);
        }
    }
}
