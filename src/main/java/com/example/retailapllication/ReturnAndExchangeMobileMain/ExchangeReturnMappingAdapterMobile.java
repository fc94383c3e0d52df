/*
 * A RecyclerView adapter that renders return/exchange policy rows with a serial number, name and
 * date. It routes three row actions: the eye hands the item to the caller's listener, edit opens
 * MainActivityAddPage with the policy's ID, name and products as JSON, and delete asks for
 * confirmation before calling the server. On a delete status of 1, the row is removed locally and
 * the following rows are renumbered. The user ID is read from shared preferences once, at
 * construction, and sent with every delete. updateList swaps in a whole new list.
 */
package com.example.retailapllication.ReturnAndExchangeMobileMain;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.example.retailapllication.bean.ProductDetailreturn;
import com.example.retailapllication.bean.ReturnExchangePolicyMappingvalues;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangeReturnMappingAdapterMobile extends RecyclerView.Adapter<ExchangeReturnMappingAdapterMobile.ViewHolder> {

    private List<ReturnExchangePolicyMappingvalues> policyList;
    private final Context context;
    private final OnEyeClickListener listener;

    private final SharedPreferences sharedPreferences;
    /**
     * Defaults to 0 when no user ID is stored, and it is never re-read during the adapter's
     * lifetime.
     */
    private final int userId;

    public ExchangeReturnMappingAdapterMobile(Context context,
                                              List<ReturnExchangePolicyMappingvalues> policyList,
                                              OnEyeClickListener listener) {
        this.context = context;
        this.policyList = policyList;
        this.listener = listener;

        sharedPreferences = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        userId = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_exchange_return_mapping_mobile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReturnExchangePolicyMappingvalues item = policyList.get(position);

        // The serial number is the 1-based adapter position, recomputed on every bind rather than
        // stored on the item.
        holder.tvSlNo.setText(String.valueOf(position + 1));
        holder.tvPolicyName.setText(item.getPolicyName());

        // Show only date (split at T)
        String rawDate = item.getCreatedDate();
        // Keeps the text before the first "T", so "dayTtime" shows as "day". A null value, or one
        // without "T", is shown as is.
        String onlyDate = (rawDate != null && rawDate.contains("T"))
                ? rawDate.split("T")[0]
                : rawDate;
        holder.tvCreatedDate.setText(onlyDate);

        // Eye Click
        holder.eye.setOnClickListener(view -> {
            // With no listener supplied, eye taps do nothing.
            if (listener != null) {
                listener.onEyeClick(item);
            }
        });

        // Delete logic
        holder.deleteLL.setOnClickListener(view -> {
            new AlertDialog.Builder(context)
                    .setTitle("Delete Policy")
                    .setMessage("Are you sure you want to delete this policy?")
                    .setPositiveButton("Yes", (dialog, which) -> {
                        // The position is read when Yes is tapped, not when the row was bound.
                        // This way it reflects the row's current place in the list.
                        deleteItem(item, holder.getAdapterPosition());
                    })
                    .setNegativeButton("No", null)
                    .show();
        });

        holder.editLL.setOnClickListener(view -> {
            Intent intent = new Intent(context, MainActivityAddPage.class);
            // The ID is sent as a string, so the receiving screen must read it with
            // getStringExtra.
            intent.putExtra("PolicyId", String.valueOf(item.getPolicyId()));
            intent.putExtra("PolicyName", item.getPolicyName());

            // The JSON extra is added only when products exist. The receiver gets no
            // "ProductDetailsJson" extra for a null or empty list.
            if (item.getProductDetails() != null && !item.getProductDetails().isEmpty()) {
                String productDetailsJson = productDetailsToJsonString(item.getProductDetails());
                intent.putExtra("ProductDetailsJson", productDetailsJson);
            }

            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return policyList.size();
    }

    /**
     * Replaces the list reference and redraws all rows, so later deletes act on the new list.
     */
    public void updateList(List<ReturnExchangePolicyMappingvalues> newList) {
        this.policyList = newList;
        notifyDataSetChanged();
    }

    // Deletes the policy on the server and removes it from the list
    private void deleteItem(ReturnExchangePolicyMappingvalues item, int position) {
        // A null ID stops here, before any network call.
        Integer policyId = item.getPolicyId();
        if (policyId == null) {
            showAlert("Invalid Policy ID");
            return;
        }

        Call<CommonData> call = APIClientNew
                .getapiClient()
                .getapiInterface()
                .Exchangedelete(String.valueOf(item.getPolicyId()), "D", userId);

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // Only a body whose status code equals 1 counts as success. HTTP errors, an empty
                // body or any other code show "Failed to delete" and leave the list as it was.
                if (response.isSuccessful() && response.body() != null && response.body().getStatusCode() == 1) {
                    policyList.remove(position);
                    notifyItemRemoved(position);
                    // Rebinding from the removed position onward shifts the serial numbers down.
                    // Deleting row 2 of 4 relabels the old rows 3 and 4 as 2 and 3.
                    notifyItemRangeChanged(position, policyList.size());
                    showAlert("Deleted successfully");
                } else {
                    showAlert("Failed to delete");
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                showAlert("Server error: " + t.getMessage());
            }
        });
    }

    private void showAlert(String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create()
                .show();
    }


    /**
     * Looks up the row's views once so that binding only sets their values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSlNo, tvPolicyName, tvCreatedDate;
        ImageView eye;
        LinearLayout editLL, deleteLL;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSlNo = itemView.findViewById(R.id.slno);
            tvPolicyName = itemView.findViewById(R.id.policyname);
            tvCreatedDate = itemView.findViewById(R.id.date);
            eye = itemView.findViewById(R.id.eye);
            editLL = itemView.findViewById(R.id.editLL);
            deleteLL = itemView.findViewById(R.id.deleteLL);
        }
    }

    /**
     * Implemented by the caller to receive the tapped policy.
     */
    public interface OnEyeClickListener {
        void onEyeClick(ReturnExchangePolicyMappingvalues policy);
    }

    /**
     * Builds a JSON array with one object holding ProdId and ProdName per product, in list order.
     * If an exception occurs, it is printed and the array built so far is returned, so the result
     * can be partial but is never null.
     */
    private String productDetailsToJsonString(List<ProductDetailreturn> productDetails) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (ProductDetailreturn product : productDetails) {
                JSONObject obj = new JSONObject();
                obj.put("ProdId", product.getProdId());
                obj.put("ProdName", product.getProdName());
                jsonArray.put(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }



}
