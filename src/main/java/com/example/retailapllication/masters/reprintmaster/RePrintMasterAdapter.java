/*
 * Lists past sales for reprinting, with one row per sale showing a reformatted date, the trailing
 * segment of each id and the sale's product names joined by commas. The view-more icon opens a
 * detail dialog with each product's quantity, rate and rounded amount. If any product has a token
 * flag of "Y", the dialog offers with-token and without-token bill buttons; otherwise it offers a
 * plain reprint button. Each button opens a reason dialog that loads the "Reprint Reason" options
 * from the API and validates the choice. It then posts a JSON request, and on success notifies
 * ItemListener. selectedConfigId is shared between the reason dropdown and the submit handler.
 */
package com.example.retailapllication.masters.reprintmaster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.PreferenceSpinMain;
import com.example.retailapllication.bean.ProductCatSpinnerResponse;
import com.example.retailapllication.bean.RePrintMainRes;
import com.example.retailapllication.bean.RePrintProductDetail;
import com.example.retailapllication.bean.RePrintTaxDetails;
import com.example.retailapllication.utils.Commonmethods;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RePrintMasterAdapter  extends RecyclerView.Adapter<RePrintMasterAdapter.MyViewHolder> {

    private final Context context;
    private final List<RePrintMainRes> data;
    private final ItemListener mListener;
    /**
     * Supplied by the caller and copied unchanged into each reprint request body.
     */
    int appId, compId, branchId, userId;
    /**
     * Outer dialog hosting this list; it is dismissed once the reprint request finishes, whether
     * it succeeds or fails.
     */
    AlertDialog maindialog;

    public RePrintMasterAdapter(Context context, List<RePrintMainRes> data, ItemListener mListener,int appid,int compId, int branchId, int userId,AlertDialog maindialog) {
        this.context = context;
        this.data = data;
        this.appId = appid;
        this.compId = compId;
        this.branchId = branchId;
        this.userId = userId;
        this.maindialog = maindialog;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder itemRowHolder;
        View v = LayoutInflater.from(context).inflate(R.layout.activity_reprint_rec_mobile_screen, parent, false);
        itemRowHolder = new MyViewHolder(v);
        return itemRowHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Converts yyyy-MM-dd to dd-MM-yyyy, so the day and year swap places. parse reads only a
        // leading match, so trailing text such as a time part is ignored. Text that does not start
        // in that pattern is rethrown unchecked.
        if (data.get(position).getSalesDate()!=null){
            String originalDateStr = data.get(position).getSalesDate();
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date date;
            try {
                date = inputFormat.parse(originalDateStr);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            String formattedDate = outputFormat.format(date);
            holder.orderDate.setText(formattedDate);
        } else {
            holder.orderDate.setText("");
        }


        // Keeps only the text after the last dash. For "S-12-45" this gives "45". With no dash,
        // lastIndexOf gives -1, the start index becomes 0, and the whole id is shown.
        String salesIdLastSegment = data.get(position).getSalesId().substring(data.get(position).getSalesId().lastIndexOf("-") + 1);
        String orderIdLastSegment = data.get(position).getOrderId().substring(data.get(position).getOrderId().lastIndexOf("-") + 1);
        holder.orderId.setText(salesIdLastSegment);
        holder.billNo.setText(orderIdLastSegment);

        // The names and the view-more listener are set only when product details exist.
        if (data.get(position).getProductDetails()!=null){
            StringBuilder rePrintProdNames = new StringBuilder();
            for (int i = 0; i < data.get(position).getProductDetails().size(); i++) {

                String chairName = data.get(position).getProductDetails().get(i).getProdName();
                rePrintProdNames.append(chairName);

                // Adds a comma only between names, so three products give "A,B,C" with no trailing
                // comma or spaces.
                if (i < data.get(position).getProductDetails().size() - 1) {
                    rePrintProdNames.append(","); // Add comma if not last element
                }

            }
            // Prefixes the names with a 1-based row number, for example "3. " for position 2.
            holder.itemName.setText((position+1) + ". " + rePrintProdNames.toString());
            holder.viewmore.setOnClickListener(view -> showDynamicView(data.get(position),position,data.get(position).getTaxDetails(),maindialog));

            Log.d("rePrintProdNames", "onBindViewHolder: "+rePrintProdNames);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up each row's views once, so binding only sets their text and listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemName, orderDate, orderId, billNo;
        ImageView viewmore, noData;

        public MyViewHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.itemName);
            orderDate = view.findViewById(R.id.orderDate);
            viewmore = view.findViewById(R.id.viewmore);
            noData = view.findViewById(R.id.noData);
            orderId = view.findViewById(R.id.orderId);
            billNo = view.findViewById(R.id.billNo);
              }

    }
    /**
     * Called only after the server accepts a reprint. It receives the sale, the detail dialog, and
     * true only when the with-token button was used.
     */
    public interface ItemListener {
        void onReprintData(RePrintMainRes data, AlertDialog builder,boolean checkToken);
    }
    /**
     * Builds a new detail dialog on each tap. It inflates one row per product into
     * dynamicContainer and picks the buttons from the products' token flags.
     */
    private void showDynamicView(RePrintMainRes item, int position, List<RePrintTaxDetails> taxDetails, AlertDialog maindialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.re_print_main_pop_up_mobile, null);
        LinearLayout dynamicContainer = dialogView.findViewById(R.id.dynamicContainer);
        TextView billwithouttoken = dialogView.findViewById(R.id.billwithouttoken);
        TextView billwithtoken = dialogView.findViewById(R.id.billwithtoken);
        TextView reprint = dialogView.findViewById(R.id.reprint);
        RelativeLayout closeRlt = dialogView.findViewById(R.id.closeRlt);
        LinearLayout horizonalLL = dialogView.findViewById(R.id.horizonalLL);
        HorizontalScrollView horizontalonly = dialogView.findViewById(R.id.horizontalonly);
        boolean checktoken = false;


        builder.setView(dialogView);
        AlertDialog dialog = builder.create();



        // Posted so it runs after layout, when the widths are measured. The scroll bar is enabled
        // only when the product rows are wider than the scroll viewport.
        horizonalLL.post(new Runnable() {
            @Override
            public void run() {
                horizontalonly.setHorizontalScrollBarEnabled(horizonalLL.getWidth() > horizontalonly.getWidth());
            }
        });





        // Stops at the first product whose token flag equals "Y", ignoring case. A sale with no
        // such product leaves checktoken false.
        for (int i = 0; i < item.getProductDetails().size(); i++) {

            if ("Y".equalsIgnoreCase(item.getProductDetails().get(i).getTokenAvailable())) {
                checktoken = true;
                break;
            }


        }

        if (checktoken) {
            billwithouttoken.setVisibility(View.VISIBLE);
            billwithtoken.setVisibility(View.VISIBLE);
            reprint.setVisibility(View.GONE);
        } else {

            billwithtoken.setVisibility(View.GONE);
            billwithouttoken.setVisibility(View.GONE);
            reprint.setVisibility(View.VISIBLE);

        }


        // Only the with-token button passes true; the without-token and plain reprint buttons both
        // pass false.
        billwithtoken.setOnClickListener(view -> getReprintReason(data.get(position), dialog, true, maindialog));

        billwithouttoken.setOnClickListener(view -> getReprintReason(data.get(position),dialog,false,maindialog));



        reprint.setOnClickListener(view -> getReprintReason(data.get(position),dialog,false,maindialog));

        // Math.round rounds half up before the int cast, so 12.5 shows as 13 and 12.49 as 12. Rate
        // and quantity are shown unrounded.
        for (int i = 0; i < item.getProductDetails().size(); i++) {
            View itemView = inflater.inflate(R.layout.rec_pop_up_re_print, null);

            TextView produtName = itemView.findViewById(R.id.produtName);
            TextView qty = itemView.findViewById(R.id.qty);
            TextView rate = itemView.findViewById(R.id.rate);
            TextView amount = itemView.findViewById(R.id.amount);

            produtName.setText((i + 1) + ". " + item.getProductDetails().get(i).getProdName());
            rate.setText(String.valueOf(item.getProductDetails().get(i).getRate()));
            amount.setText(String.valueOf(((int) Math.round(item.getProductDetails().get(i).getTotalAmt()))));
            qty.setText(String.valueOf(item.getProductDetails().get(i).getSalesQty()));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // getDimension returns pixels for the current density, and the cast drops the
            // fraction.
            int marginTopBottom = (int) context.getResources().getDimension(R.dimen.dp_3); // Using resource dimension
            layoutParams.topMargin = marginTopBottom;

            itemView.setLayoutParams(layoutParams);
            dynamicContainer.addView(itemView);
        }
        // Closes only this detail dialog; the outer list dialog stays open.
        closeRlt.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Written by the dropdown's item handler and read by submit to validate and send the chosen
     * reason.
     */
    int selectedConfigId = 0;

    private void getReprintReason(RePrintMainRes rePrintMainRes, AlertDialog dialog, boolean checktoken, AlertDialog maindialog) {
        // Reset on each reason dialog so that a choice made in an earlier dialog cannot pass
        // validation here.
        selectedConfigId = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.reprint_reason_rec, null);

        RelativeLayout closeRlt = dialogView.findViewById(R.id.closeRlt);
        Button submitdata = dialogView.findViewById(R.id.submitdata);
        TextInputEditText description = dialogView.findViewById(R.id.description);
        AutoCompleteTextView reprintReason = dialogView.findViewById(R.id.reprintReason);
        TextInputLayout parentReprintReason = dialogView.findViewById(R.id.parentReprintReason);
        builder.setView(dialogView);
        AlertDialog reprintreason = builder.create();


        // Filled asynchronously by the response below. Until the response arrives, the dropdown is
        // empty and submit finds no match.
        List<ProductCatSpinnerResponse> originalReprintType = new ArrayList<>();

        APIClientNew request = APIClientNew.getapiClient();
        Call<PreferenceSpinMain> call1 = request.getapiInterface().getPrefSpinn("Reprint Reason");



        call1.enqueue(new Callback<PreferenceSpinMain>() {
            @Override
            public void onResponse(Call<PreferenceSpinMain> call1, Response<PreferenceSpinMain> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {

                    Log.d("ReprintReason", "onResponse: " + response.raw());
                    originalReprintType.clear();
                    originalReprintType.addAll(response.body().getData());
                    List<String> layoutNames = new ArrayList<>();
                    Map<String, ProductCatSpinnerResponse> layoutDetailsMap = new HashMap<>();
                    // A null config name is shown as "Unknown". When two options share a name, the
                    // map keeps the later one, so picking either stores the later option's id.
                    for (ProductCatSpinnerResponse item : originalReprintType) {
                        String name = (item.getConfigName() != null) ? item.getConfigName() : "Unknown";
                        layoutNames.add(name);
                        layoutDetailsMap.put(name, item);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, layoutNames);
                    reprintReason.setAdapter(adapter);
                    // Removing the input type and key listener makes the field selection-only.
                    // Focusing it opens the dropdown instead of a keyboard.
                    reprintReason.setInputType(InputType.TYPE_NULL);
                    reprintReason.setKeyListener(null);
                    reprintReason.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            reprintReason.showDropDown();
                        }
                    });
                    // Clears any earlier error, resolves the chosen label through
                    // layoutDetailsMap, and stores that option's id for submit.
                    reprintReason.setOnItemClickListener((parent, view, position, id) -> {
                        String selectedPrint = adapter.getItem(position);
                        reprintReason.clearFocus();
                        Commonmethods.ErrorClear(parentReprintReason);
                        ProductCatSpinnerResponse selectedObj = layoutDetailsMap.get(selectedPrint);
                        selectedConfigId = selectedObj.getConfigId();


                    });

                } else {
                    // On an unsuccessful or empty response the dropdown stays empty, and submit
                    // reports a missing reason.
                    Log.e("ReprintReason", "Empty or null data received");
                }
            }

            @Override
            public void onFailure(Call<PreferenceSpinMain> call1, Throwable t) {
                Log.e("ReprintReason", "Error fetching data: " + t.getMessage());
            }
        });

        closeRlt.setOnClickListener(view -> reprintreason.dismiss());
        submitdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String selectedReprint = reprintReason.getText().toString();
                String descriptiontext = description.getText().toString();

                // Confirms that the stored id belongs to one of the loaded options. With no
                // selection, the id is still 0 and matches only an option whose id is 0.
                boolean isPresent = false;
                for (ProductCatSpinnerResponse item : originalReprintType) {
                    if (item.getConfigId().equals(selectedConfigId)) {
                        isPresent = true;
                        break;
                    }
                }

                Log.d("template", "reprintreason: " + isPresent + selectedConfigId);
                // Checks run in order: empty text first, then an id that matches no loaded option.
                // Only when both pass is the request built.
                if (selectedReprint.isEmpty()) {
                    Commonmethods.ShowError(parentReprintReason, "Please Select Reprint Reason ");
                } else if (!isPresent) {
                    Commonmethods.ShowError(parentReprintReason, "Please Select correct Reprint Reason");
                } else {


                    // userId fills both UserId and CreatedBy. Description is sent only when the
                    // user typed something.
                    JSONObject json = new JSONObject();

                    try {

                        json.put("Reason", selectedConfigId);
                        json.put("UserId", userId);
                        json.put("CompId", compId);
                        json.put("BranchId", branchId);
                        json.put("AppId", appId);
                        json.put("BookingId", rePrintMainRes.getSalesId());
                        json.put("CreatedBy", userId);
                        json.put("OrderId", rePrintMainRes.getOrderId());


                        if (!descriptiontext.isEmpty()) {
                            json.put("Description", descriptiontext);
                        }

                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    Log.d("onreprintRes", "onResponse: " +json.toString());

                    APIClientNew Request = APIClientNew.getapiClient();
                    // The body is sent as the serialized JSON string.
                    Call<CommonData> call = Request.getapiInterface().getReprintData(json.toString());
                    call.enqueue(new Callback<CommonData>() {
                        @Override
                        public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                            Log.d("onreprintRes", "onResponse: "+response.raw());
                            // The listener runs before the dismissals, so it receives the detail
                            // dialog while it is still open. The dismissals after this block run
                            // for every response, successful or not.
                            if (response.isSuccessful()) {
                                mListener.onReprintData(rePrintMainRes,dialog,checktoken);
                                dialog.dismiss();
                                maindialog.dismiss();
                                reprintreason.dismiss();
                            }
                            dialog.dismiss();
                            maindialog.dismiss();
                            reprintreason.dismiss();

                        }

                        @Override
                        public void onFailure(Call<CommonData> call, Throwable t) {
                            Log.d("onreprintRes", "onResponse:  ");
                            dialog.dismiss();
                            maindialog.dismiss();
                            reprintreason.dismiss();
                        }
                    });
                }
            }
        });
        // Shown at once; the reason options appear when the asynchronous request returns.
        reprintreason.show();

    }
}
