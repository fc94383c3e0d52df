/*
 * Lists sales that can be cancelled, and opens a dialog from each row's detail icon where the user
 * cancels product lines and edits quantities. Each row shows the last segment of the sales id, the
 * date part of the sale timestamp, the bill amount, the customer and the first payment's type. The
 * dialog hosts a CancelSalesProductDetailsAdapter whose listener fills a set of cancelled ids that
 * belongs to that dialog alone. The submit button checks every quantity, builds a JSON body from
 * the sale and its product lines, and enqueues it through the API client. The outcome is reported
 * to the user only through toasts.
 */
package com.example.retailapllication.masters.salesproductcancel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ProductDetailCancelRes;
import com.example.retailapllication.bean.SalesProductCancelRes;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesProductCancelAdapter extends RecyclerView.Adapter<SalesProductCancelAdapter.ViewHolder> {
    private Context context;
    private List<SalesProductCancelRes> list;
    private Set<String> cancelledProductIds = new HashSet<>();

    public SalesProductCancelAdapter(List<SalesProductCancelRes> cancelList, Context context) {
        this.context = context;
        this.list = cancelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        boolean isPhone=isPhoneDevice(parent.getContext());
        int layout = isPhone ? R.layout.item_sales_product_cancel_mob: R.layout.item_sales_product_cancel ;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Small and normal screen-size buckets count as phones and get the mobile row layout; large
     * and xlarge get the other one.
     */
    private boolean isPhoneDevice(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A position outside the list is only logged, and the holder keeps whatever it showed
        // before.
        if (list != null && position < list.size()) {

            SalesProductCancelRes item = list.get(position);
            //Serial number
            holder.serialNo.setText(String.valueOf(position + 1));

            String fullSalesId = item.getSalesId();
            String dateOnly = "N/A";
            // Only the last hyphen-separated segment is shown, so "A-B-0042" shows "0042"; a null
            // id or one without a hyphen shows N/A.
            if (fullSalesId != null && fullSalesId.contains("-")) {
                String[] parts = fullSalesId.split("-");
                dateOnly = parts[parts.length - 1];
            }
            holder.salesId.setText(dateOnly);
            String fullDate = item.getSalesDate();
            String dateOnly1 = "N/A";
            // Only the text before the first "T" is shown; a null value or one with no "T" shows
            // N/A.
            if (fullDate != null && fullDate.contains("T")) {
                dateOnly1 = fullDate.split("T")[0]; // Date part only
            }
            holder.salesDate.setText(dateOnly1);
            holder.billAmount.setText(item.getBillAmount() != null ? item.getBillAmount().toString() : "0.00");
            holder.custName.setText(item.getCustSuppName() != null ? item.getCustSuppName() : "N/A");
            // Payment type of the first payment entry
            String paymentType = "N/A";
            // Only the first payment entry is shown; a null or empty payment list shows N/A.
            if (item.getOrderPaymentDtl() != null && !item.getOrderPaymentDtl().isEmpty()) {
                paymentType = item.getOrderPaymentDtl().get(0).getPaymentTypeName();
            }
            holder.paymentType.setText(paymentType);

            holder.salesDetails.setOnClickListener(v -> {
                showProductDetailsDialog(item, position);
        });
        } else {
            Log.e("SalesProductCancelAdapter", "Invalid position: " + position + ", list size: " + (list != null ? list.size() : 0));
        }
    }
    /**
     * A new dialog and a new details adapter are built on every click, so edits and cancellations
     * from an earlier opening are not carried over.
     */
    private void showProductDetailsDialog(SalesProductCancelRes item, int position) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        boolean isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        int layoutRes = isTablet ? R.layout.dialog_product_details : R.layout.dialog_cancel_sales_mob;
        dialog.setContentView(layoutRes);

        dialog.setCancelable(true);

        RecyclerView recyclerView = dialog.findViewById(R.id.rv_product_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // A new set for each dialog, filled by the listener below; this set, not the class field
        // of the same name, is what reaches buildCancellationJson.
        Set<String> cancelledProductIds = new HashSet<>();

        CancelSalesProductDetailsAdapter adapter = new CancelSalesProductDetailsAdapter(item.getProductDetails(), product -> {
            cancelledProductIds.add(product.getProdId());
        });
        recyclerView.setAdapter(adapter);

        Button btnSubmit = dialog.findViewById(R.id.btn_submit_cancel);
        btnSubmit.setOnClickListener(v -> {
            Map<String, Integer> editedQuantities = adapter.getEditedSalesQtyMap();
            // Validation: check quantities before building JSON
            for (ProductDetailCancelRes product : item.getProductDetails()) {
                // Every line is checked, including lines marked cancelled, and a line with no edit
                // is compared with its own original quantity. For an original of 5, an edit of 0
                // or 6 stops submission with a toast, while 3 passes.
                String prodId = product.getProdId();
                int originalQty = product.getSalesQty() != null ? product.getSalesQty().intValue() : 0;
                int editedQty = editedQuantities.containsKey(prodId)
                        ? editedQuantities.get(prodId)
                        : originalQty;

                if (editedQty <= 0) {
                    Toast.makeText(context, "Quantity must be greater than zero for product: " + product.getProdNameQty(), Toast.LENGTH_SHORT).show();
                    return;  // Stop submission
                }

                if (editedQty > originalQty) {
                    Toast.makeText(context, "Quantity cannot exceed original quantity for product: " + product.getProdNameQty(), Toast.LENGTH_SHORT).show();
                    return;  // Stop submission
                }
            }
            // buildCancellationJson returns null after a JSON error; submitCancellation then sends
            // nothing, and the dialog is dismissed either way.
            String json = buildCancellationJson(item, cancelledProductIds, editedQuantities);
            submitCancellation(json);

            dialog.dismiss();
        });

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());

            // Tablets get 70% of the display on each axis: a 1280x800 display gives a 896x560
            // dialog.
            if (isTablet) {
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
                lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7);
            } else {
                lp.width =  -1;   // Match parent width
                lp.height = -2; // Wrap content height
            }

            window.setAttributes(lp);
        }

        dialog.show();
    }

    /**
     * Builds one sale-level object: some fields are copied from the item, others are fixed values,
     * and OrderDtlDetails holds one entry per product line. Any JSONException, such as one raised
     * by a non-finite double, ends in a toast and a null return.
     */
    private String buildCancellationJson(SalesProductCancelRes item,
                                         Set<String> cancelledProductIds,
                                         Map<String, Integer> editedQtyMap) {
        try {
            JSONObject root = new JSONObject();
            root.put("OrderId", item.getOrderId());
            root.put("SalesId", item.getSalesId());
            root.put("CompId", item.getCompId());
            root.put("BranchId", item.getBranchId());
            root.put("OrderType", item.getOrderType());
            root.put("CustSuppId", item.getCustSuppId());
            root.put("Reference", "test");
            root.put("BookingType", item.getBookingType());
            root.put("ServiceProvider", item.getServiceProvider());
            root.put("ActiveStatus", "A");
            // UpdatedBy comes from the first payment entry. A sale with no payment entries sends
            // null.
            root.put("UpdatedBy", item.getOrderPaymentDtl() != null && !item.getOrderPaymentDtl().isEmpty()
                    ? item.getOrderPaymentDtl().get(0).getUpdatedBy()
                    : JSONObject.NULL);
            root.put("AppId", item.getAppId());
            root.put("RefundAmount", item.getRefundAmount());
            root.put("AddlInfo", JSONObject.NULL);
            root.put("BillAmount", item.getBillAmount());
            root.put("OverallDiscSales", 0);
            root.put("TaxAmount", item.getTaxAmount());
            root.put("VatAmount", item.getVatAmount());
            root.put("NetAmount", item.getNetAmount());
            root.put("GivenAmt", item.getGivenAmt());
            root.put("BalGiven", JSONObject.NULL);
            root.put("BookingMedia", "DA");
            root.put("PaymentStatus", "S");

            JSONArray orderDtlArray = new JSONArray();
            for (ProductDetailCancelRes prod : item.getProductDetails()) {
                JSONObject prodJson = new JSONObject();
                // A line whose id is in the cancelled set is sent as "D", and every other line as
                // "A"; cancelled lines stay in the array.
                String activeStatus = cancelledProductIds.contains(prod.getProdId()) ? "D" : "A";
                prodJson.put("ActiveStatus", activeStatus);
                prodJson.put("ProdId", prod.getProdId());
                prodJson.put("Type", prod.getType());
                prodJson.put("OrderQty", JSONObject.NULL);
                prodJson.put("OrderRate", JSONObject.NULL);
                prodJson.put("TotalAmt", prod.getTotalAmt());
                prodJson.put("TaxAmt", prod.getTaxAmt());
                prodJson.put("RefundQty", prod.getRefundQty());
                prodJson.put("InwardDtlId", prod.getInwardDtlId());
                prodJson.put("ProdNameQty", prod.getProdNameQty());
                prodJson.put("OrderStatus", "O");

                // Use edited sales qty if available, otherwise fallback to original
                int qtyToUse = editedQtyMap.containsKey(prod.getProdId())
                        ? editedQtyMap.get(prod.getProdId())
                        : (prod.getSalesQty() != null ? prod.getSalesQty().intValue() : 0);

                // The edited quantity is sent when one exists, otherwise the model quantity,
                // otherwise 0; these are the same values the submit check accepted.
                prodJson.put("SalesQty", qtyToUse);
                prodJson.put("Rate", prod.getMrp());
                prodJson.put("SinglePc", "N");
                prodJson.put("BookingType", prod.getBookingType());
                prodJson.put("OfferValue", prod.getOfferValue());
                prodJson.put("OfferAmt", prod.getOfferAmt());
                prodJson.put("OfferType", JSONObject.NULL);
                prodJson.put("CounterName", "");
                prodJson.put("ProductIdentifierDtls", new JSONArray());

                orderDtlArray.put(prodJson);
            }

            root.put("OrderDtlDetails", orderDtlArray);
            // The log shows the body indented by 4, while the returned request body is compact.
            Log.d("PUT_JSON", "buildCancellationJson:\n" + root.toString(4));
            return root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "JSON error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    private void submitCancellation(String json) {
        // A null body from a failed build means no request is made.
        if (json == null) return;

        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().cancelSale(json.toString());
        // The request runs asynchronously; on Android, Retrofit delivers these callbacks on the
        // main thread by default, so toasts can be shown from them.
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // Only the HTTP status is checked; the CommonData body is never read, so any 2xx
                // reply reports success.
                if (response.isSuccessful()) {
                    Toast.makeText(context, "Cancelled successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Failed to cancel", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Toast.makeText(context, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which matches the guard in onBindViewHolder.
        return list != null ? list.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView serialNo, salesId, salesDate, billAmount, custName, paymentType;
        ImageView salesDetails;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            serialNo = itemView.findViewById(R.id.tv_serial_no);
            salesId = itemView.findViewById(R.id.tv_sales_id);
            salesDate = itemView.findViewById(R.id.tv_sales_date);
            billAmount = itemView.findViewById(R.id.tv_bill_amount);
            custName = itemView.findViewById(R.id.tv_cust_name);
            paymentType = itemView.findViewById(R.id.tv_payment_type);
            salesDetails = itemView.findViewById(R.id.tv_sales_details);
        }
    }
}
