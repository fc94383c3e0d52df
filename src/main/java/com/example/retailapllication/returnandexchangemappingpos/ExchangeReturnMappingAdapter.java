/*
 * Binds each return/exchange policy to a row showing a serial number, the name and the date, and
 * wires three row actions. The eye icon hands the item to the listener supplied by the screen.
 * Edit opens the add page with the policy's id, name and products packed as extras. Delete asks
 * for confirmation and then calls the delete API. The user id is read from shared preferences
 * once, in the constructor, and is sent with every delete. A successful delete removes the row
 * from the list the adapter currently holds, and updateList replaces that list reference
 * wholesale.
 */
package com.example.retailapllication.returnandexchangemappingpos;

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

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ProductDetailreturn;
import com.example.retailapllication.bean.ReturnExchangePolicyMappingvalues;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangeReturnMappingAdapter extends RecyclerView.Adapter<ExchangeReturnMappingAdapter.ViewHolder> {

    private final Context context;
    private List<ReturnExchangePolicyMappingvalues> policyList;
    private final OnEyeClickListener listener;

    private final SharedPreferences sharedPreferences;
    private final int userId;


    public ExchangeReturnMappingAdapter(Context context,
                                        List<ReturnExchangePolicyMappingvalues> policyList,
                                        OnEyeClickListener listener) {
        this.context = context;
        this.policyList = policyList;
        this.listener = listener;
        this.sharedPreferences = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        // Defaults to 0 when no user id is stored, and is captured only once for the lifetime of
        // the adapter.
        this.userId = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_return_mapping, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReturnExchangePolicyMappingvalues item = policyList.get(position);

        // Serial numbers come from the adapter position, not from the data, so they must be
        // rebound whenever rows shift.
        holder.tvSlNo.setText(String.valueOf(position + 1));
        holder.tvPolicyName.setText(item.getPolicyName());
        String rawDate = item.getCreatedDate();
        // Keeps only the text before the first "T", so "abcTxyz" shows as "abc". A value with no
        // "T", or a null value, is shown unchanged.
        String onlyDate = (rawDate != null && rawDate.contains("T"))? rawDate.split("T")[0] : rawDate;
        holder.tvCreatedDate.setText(onlyDate);

        holder.eye.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEyeClick(item);
            }
        });

        holder.deleteLL.setOnClickListener(v -> {
            new AlertDialog.Builder(context)
                    .setTitle("Delete Policy")
                    .setMessage("Are you sure you want to delete this policy?")
                    .setPositiveButton("Yes", (dialog, which) -> {
                        // The position is read when the user confirms, not when the row was bound,
                        // so the current index is used even if rows have moved since.
                        deleteItem(item, holder.getAdapterPosition());
                    })
                    .setNegativeButton("No", null)
                    .show();
        });

        holder.editLL.setOnClickListener(v -> {

            Intent intent = new Intent(context, ExchangeRetuenAddPage.class);
            // PolicyId in the extras (read as a String) marks the add page as editing an existing policy.
            intent.putExtra("PolicyId", String.valueOf(item.getPolicyId()));
            intent.putExtra("PolicyName", item.getPolicyName());

            // Send product list also
            if (item.getProductDetails() != null && !item.getProductDetails().isEmpty()) {

                // convert list to json string
                String productDetailsJson = productDetailsToJsonString(item.getProductDetails());

                // This extra is attached only when the policy has at least one product. The
                // receiving page gets no ProductDetailsJson key for an empty or null list.
                intent.putExtra("ProductDetailsJson", productDetailsJson);
            }

            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return policyList.size();
    }

    public void updateList(List<ReturnExchangePolicyMappingvalues> newList) {
        // The held reference is swapped rather than copied, and the whole list is redrawn because
        // the old and new positions are not related.
        this.policyList = newList;
        notifyDataSetChanged();
    }

    private void deleteItem(ReturnExchangePolicyMappingvalues item, int position) {

        // A policy with no id is rejected before any request is built, and only an alert is shown.
        if (item.getPolicyId() == null) {
            showAlert("Invalid Policy ID");
            return;
        }

        Call<CommonData> call = APIClientNew.getapiClient()
                .getapiInterface()
                .Exchangedelete(String.valueOf(item.getPolicyId()), "D", userId);

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {

                // Only a status code of exactly 1 counts as success. An HTTP error, an empty body
                // or any other code shows "Failed to delete" and leaves the list unchanged.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getStatusCode() == 1) {

                    policyList.remove(position);
                    notifyItemRemoved(position);
                    // Rebinds every row from the removed index to the end, so each later row moves
                    // up and shows a serial number one lower. For example, after removing index 1
                    // of 4 rows, the old rows 3 and 4 show as 2 and 3.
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

    private String productDetailsToJsonString(List<ProductDetailreturn> productDetails) {
        org.json.JSONArray jsonArray = new org.json.JSONArray();

        try {
            for (ProductDetailreturn product : productDetails) {
                org.json.JSONObject obj = new org.json.JSONObject();
                // Each product becomes an object with only these two keys, giving an array such as
                // [{"ProdId":...,"ProdName":...}] in list order.
                obj.put("ProdId", product.getProdId());
                obj.put("ProdName", product.getProdName());
                jsonArray.put(obj);
            }
        } catch (Exception e) {
            // If building the array fails, the products added before the failure are still
            // returned, so the extra can be a partial list.
            e.printStackTrace();
        }

        return jsonArray.toString();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSlNo, tvPolicyName, tvCreatedDate;
        ImageView eye;
        LinearLayout editLL, deleteLL;

        public ViewHolder(View itemView) {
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
     * Implemented by the screen to open the product dialog for the tapped policy.
     */
    public interface OnEyeClickListener {
        void onEyeClick(ReturnExchangePolicyMappingvalues item);
    }
}
