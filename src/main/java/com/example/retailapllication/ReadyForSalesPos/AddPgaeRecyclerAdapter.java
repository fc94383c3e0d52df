/*
 * Lists production records as rows with name, MRP, sell price and expiry date, and enables
 * per-piece fields only for records sold singly. A row's details icon opens a dialog showing
 * pending quantity and materials. There, completed and wasted entries recompute pending on each
 * keystroke, and submit posts the record as JSON. Each opening rebinds the dialog views held in
 * adapter fields and starts a separate request that supplies the supplier id. A successful post
 * updates the record, notifies the listener and starts RedyForSalesMainActivity.
 */
package com.example.retailapllication.ReadyForSalesPos;

import static com.example.retailapllication.utils.CommonConstatnts.AppId_GLOBAL;
import static com.example.retailapllication.utils.CommonConstatnts.BranchId_GLOBAL;
import static com.example.retailapllication.utils.CommonConstatnts.CompId_GLOBAL;
import static com.example.retailapllication.utils.CommonConstatnts.POZO_RETAIL;
import static com.example.retailapllication.utils.CommonConstatnts.USER_ID_GLOBAl;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.NewEmployeeRec;
import com.example.retailapllication.bean.ProductSpinnerSupplierMain;
import com.example.retailapllication.bean.ProductSpinnerSupplierResponse;
import com.example.retailapllication.bean.recyclerdropONE;
import com.example.retailapllication.bean.recyclerdroptwo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPgaeRecyclerAdapter extends RecyclerView.Adapter<AddPgaeRecyclerAdapter.Viewholder> {

    private final Context context;
    /**
     * Held by reference, so clearData and the expiry picker change the caller's list.
     */
    private final List<recyclerdropONE> dataList;
    /**
     * Supplies both the dropdown names and the name-to-code lookup done on submit.
     */
    private final List<NewEmployeeRec> employeeList;

    /**
     * Holds the most recently opened dialog, and the cancel and submit handlers dismiss whatever
     * this field holds when they run.
     */
    private AlertDialog alertDialog;
    /**
     * Checked for null before the success callback.
     */
    private final OnDataSubmittedListener listener;

    /**
     * Views of the open details dialog, shared by showDetailDialog, its handlers and
     * validateAndCalculate; opening another dialog rebinds them.
     */
    TextView totalMakableQty;
    ImageView cancel;
    AutoCompleteTextView verified_by;
    Button btn_submit;
    /**
     * Set from the supplier reply whose name is Self, and null until that reply arrives.
     */
    String quickaddsupplierid;
    EditText maked_qty,wasted_qty,pending_qty;
    RecyclerView productRecycler;
    /**
     * Read once in the constructor and used for the supplier query.
     */
    int AppId,CompId,BranchId;

    public interface OnDataSubmittedListener {
        /**
         * Called after a successful submit, before the main screen is started.
         */
        void onDataSubmitted();
    }

    public AddPgaeRecyclerAdapter(Context context,
                                  List<recyclerdropONE> dataList,
                                  List<NewEmployeeRec> employeeList,
                                  OnDataSubmittedListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.employeeList = employeeList;
        this.listener = listener;
        // Missing preference keys give 0.
        SharedPreferences prefs = context.getSharedPreferences(POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = prefs.getInt(AppId_GLOBAL, 0);
        CompId = prefs.getInt(CompId_GLOBAL, 0);
        BranchId = prefs.getInt(BranchId_GLOBAL, 0);
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.add_page_recycler, parent, false);
        return new Viewholder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        recyclerdropONE item = dataList.get(position);

        // Serial numbers are 1-based.
        holder.srno.setText(String.valueOf(position + 1));
        holder.productname.setText(item.getRecipeName());
        holder.mrp.setText(String.valueOf(item.getMrp()));
        holder.sellingprice.setText(String.valueOf(item.getSellPrice()));
        holder.amountperpic.setText("");
        holder.noofpcinside.setText("");
        // A null expiry shows as blank, and a date picked in this row is written back to the
        // record by the expiry picker.
        holder.expiredDateText.setText(item.getExpDate() != null ? item.getExpDate() : "");
        // Passing the holder lets submit read this row's per-piece fields.
        holder.details.setOnClickListener(v -> showDetailDialog(item, holder));

        boolean isOnePcsOnly = false;
        // OnePcsAvailable may be a string, number or boolean. "Y" in any case, anything printing
        // as "1" (so the integer 1) or Boolean.TRUE enable the per-piece fields, while "N", 0 or
        // null leave them disabled.
        Object onePcsValue = item.getOnePcsAvailable();
        if (onePcsValue != null && (
                "Y".equalsIgnoreCase(onePcsValue.toString()) ||
                        "1".equals(onePcsValue.toString()) ||
                        Boolean.TRUE.equals(onePcsValue))) {
            isOnePcsOnly = true;
        }

        // Focusable, touch-focusable and enabled are all set each bind, so a recycled row that was
        // enabled before is locked again.
        holder.amountperpic.setFocusable(isOnePcsOnly);
        holder.amountperpic.setFocusableInTouchMode(isOnePcsOnly);
        holder.amountperpic.setEnabled(isOnePcsOnly);
        holder.noofpcinside.setFocusable(isOnePcsOnly);
        holder.noofpcinside.setFocusableInTouchMode(isOnePcsOnly);
        holder.noofpcinside.setEnabled(isOnePcsOnly);

        // Disabled rows stay blank, which submit turns into "0".
        if (!isOnePcsOnly) {
            holder.amountperpic.setText("");
            holder.noofpcinside.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Each call inflates a fresh popup, rebinds the dialog fields to it and starts the supplier
     * lookup, and item is changed only after a successful post.
     */
    private void showDetailDialog(recyclerdropONE item, Viewholder row) {
        View view = LayoutInflater.from(context).inflate(R.layout.redy_for_sales_popup_page, null);

        totalMakableQty = view.findViewById(R.id.totalmakableqty);
        cancel = view.findViewById(R.id.cancel);
        verified_by = view.findViewById(R.id.verified_by);
        productRecycler = view.findViewById(R.id.recyclerabc);
        maked_qty = view.findViewById(R.id.maked_qty);
        wasted_qty = view.findViewById(R.id.wasted_qty);
        pending_qty = view.findViewById(R.id.pending_qty);
        btn_submit = view.findViewById(R.id.btn_submit);

        int totalQty = item.getPendingQty();
        totalMakableQty.setText(String.valueOf(totalQty));
        // The pending quantity at open time is both the ceiling for completed plus wasted and the
        // base for the pending count after saving.
        final int originalTotalQty = item.getPendingQty();
        popupRecyclerAdapter adapter = new popupRecyclerAdapter(context, item.getProductDetails());
        productRecycler.setLayoutManager(new LinearLayoutManager(context));
        productRecycler.setAdapter(adapter);

        // Names are added in employee order, and the submit lookup matches by first name, so
        // employees sharing a first name resolve to the first in the list.
        List<String> empNames = new ArrayList<>();
        for (NewEmployeeRec emp : employeeList) {
            empNames.add(emp.getEmpFirstName());
        }
        ArrayAdapter<String> empAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, empNames);
        verified_by.setAdapter(empAdapter);
        // Suggestions start after one typed character.
        verified_by.setThreshold(1);

        // Runs asynchronously and sets the supplier id only when its reply comes back, which may
        // be after submit is pressed.
        getSupplierSpinnerData();

        // Both fields recompute pending on every text change, using the quantity captured when the
        // dialog opened.
        maked_qty.addTextChangedListener(new SimpleWatcher(() -> validateAndCalculate(originalTotalQty)));
        wasted_qty.addTextChangedListener(new SimpleWatcher(() -> validateAndCalculate(originalTotalQty)));

        alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        alertDialog.show();

        cancel.setOnClickListener(v -> alertDialog.dismiss());

        btn_submit.setOnClickListener(v -> {
            try {

                // Values are read when submit is pressed, and the per-piece ones come from the row
                // that opened this dialog.
                String makeStr = maked_qty.getText().toString().trim();
                String wasteStr = wasted_qty.getText().toString().trim();
                String pendingStr = pending_qty.getText().toString().trim();
                // The per-piece fields of the row are blank on rows not sold by the piece, sent as 0.
                String noOfPcs = row.noofpcinside.getText().toString().trim();
                String onePcsPrice = row.amountperpic.getText().toString().trim();
                // Checks run in this order and stop at the first failure. A non-numeric value
                // passes here, fails in parseInt and ends in the Submit Error toast.
                if (makeStr.isEmpty()) { maked_qty.setError("Enter completed qty"); return; }
                if (wasteStr.isEmpty()) { wasted_qty.setError("Enter wastage qty"); return; }
                if (pendingStr.isEmpty()) { pending_qty.setError("Pending qty missing"); return; }
                int completedQty = Integer.parseInt(makeStr);
                int wastageQty = Integer.parseInt(wasteStr);
                int pendingQty = Integer.parseInt(pendingStr);
                SharedPreferences prefs = context.getSharedPreferences(POZO_RETAIL, Context.MODE_PRIVATE);
                String expDate = item.getExpDate();
                String verifiedName = verified_by.getText().toString();
                // Matches the typed text against first names ignoring case, and the first hit's
                // code is used.
                Integer verifiedBy = null;
                for (NewEmployeeRec emp1 : employeeList) {
                    if (emp1.getEmpFirstName().equalsIgnoreCase(verifiedName)) {
                        verifiedBy = emp1.getEmpCode();
                        break;
                    }
                }
                if (verifiedBy == null) { verified_by.setError("Select valid employee"); return; }

                // AppId, CompId and BranchId are read again from preferences here, not taken from
                // the constructor fields.
                JSONObject json = new JSONObject();
                json.put("AppId", prefs.getInt(AppId_GLOBAL, 0));
                json.put("CompId", prefs.getInt(CompId_GLOBAL, 0));
                json.put("BranchId", prefs.getInt(BranchId_GLOBAL, 0));
                json.put("RecProdId", item.getRecProdId());
                json.put("CompletedQty", completedQty);
                json.put("WastageQty", wastageQty);
                json.put("PendingQty", pendingQty);
                json.put("ProductionId", item.getUniqueId());
                json.put("UserId", item.getUserId());
                json.put("StockAvailable", item.getStockAvailable());
                json.put("OnePcsAvailable", item.getOnePcsAvailable());
                // Filled per-piece fields are sent as typed text rather than numbers.
                json.put("NoOfPcs", noOfPcs.isEmpty() ? "0" : noOfPcs);
                json.put("SellPrice", item.getSellPrice());
                json.put("OnePcsPrice", onePcsPrice.isEmpty() ? "0" : onePcsPrice);
                json.put("MRP", item.getMrp());
                // The recipe name is sent as the variant name.
                json.put("ProdVariantName", item.getRecipeName());
                // Android's org.json drops a key put with null, so CustSuppId is absent while no
                // Self supplier has been found.
                json.put("CustSuppId",quickaddsupplierid);
                // The date is sent with a midnight time added; with no expiry date set it is sent
                // as null.
                json.put("ExpDate", expDate == null || expDate.isEmpty() ? JSONObject.NULL : expDate + "T00:00:00");
                json.put("VerifiedBy", verifiedBy);
                json.put("CreatedBy", prefs.getInt(USER_ID_GLOBAl, 0));

                // One entry per material row of the record, each stamped with the current user as
                // creator.
                JSONArray materials = new JSONArray();
                for (recyclerdroptwo p : item.getProductDetails()) {
                    JSONObject m = new JSONObject();
                    m.put("ProdId", p.getProdId());
                    m.put("SinglePc", p.getSinglePc());
                    m.put("InwardDtlId", p.getInwardDtlId());
                    m.put("ReturnQty", p.getReturnQty());
                    m.put("WastageQty", p.getWastageQty());
                    m.put("Reason", p.getReason());
                    m.put("CreatedBy", prefs.getInt(USER_ID_GLOBAl, 0));
                    materials.put(m);
                }
                json.put("MaterialDetails", materials);

                Log.d("RFS_JSON_DATA", json.toString());
                // The JSON travels as a string argument, and the reply is handled in the callback
                // below.
                Call<CommonData> call = APIClientNew.getapiClient().getapiInterface().RFSPostdata(json.toString());
                call.enqueue(new Callback<CommonData>() {
                    @Override
                    public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                        if (response.isSuccessful()) {

                            // For example, 10 pending at open with 6 completed and 1 wasted leaves
                            // 3. The record is updated only here, after the server accepts the
                            // post.
                            int updatedPendingQty = originalTotalQty - (completedQty + wastageQty);
                            item.setCompletedQty(completedQty);
                            item.setWastageQty(wastageQty);
                            item.setPendingQty(updatedPendingQty);

                            totalMakableQty.setText(String.valueOf(updatedPendingQty));
                            Toast.makeText(context, "Saved Successfully", Toast.LENGTH_SHORT).show();
                            alertDialog.dismiss();
                            if (listener != null) {
                                listener.onDataSubmitted();
                            }
                            // Started from this adapter's context after the listener has run.
                            context.startActivity(new Intent(context, RedyForSalesMainActivity.class));
                        } else {
                            // A non-success status keeps the dialog open so the user can submit
                            // again.
                            Toast.makeText(context, "Post failed", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonData> call, Throwable t) {
                        // Network or conversion errors only show a toast, and the dialog stays
                        // open.
                        Toast.makeText(context, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                Toast.makeText(context, "Submit Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                Log.e("SubmitError", "Error in JSON Submit: ", e);
            }
        });
    }

    /**
     * Queues the supplier request and always returns false at once, so the result says nothing
     * about the request.
     */
    private boolean getSupplierSpinnerData() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<ProductSpinnerSupplierMain> call = request.getapiInterface().getSupplierSpinnerData(AppId, CompId, BranchId);
        call.enqueue(new Callback<ProductSpinnerSupplierMain>() {
            @Override
            public void onResponse(Call<ProductSpinnerSupplierMain> call, Response<ProductSpinnerSupplierMain> response) {
                if (response.isSuccessful()) {
                    ProductSpinnerSupplierMain main = response.body();
                    if (main != null) {
                        // Every supplier named Self in any case overwrites the id, so the last one
                        // in the reply wins.
                        for (ProductSpinnerSupplierResponse item : main.getData()) {
                            if (item.getSuppName().equalsIgnoreCase("Self")) {
                                quickaddsupplierid = String.valueOf(item.getSuppId());
                            }
                        }
                    }
                } else {
                    Log.e("APIErrorsupp", "Response not successful: " + response.message());
                }
            }


            @Override
            public void onFailure(Call<ProductSpinnerSupplierMain> call, Throwable t) {
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return false;
    }

    private void validateAndCalculate(int totalQty) {
        // Empty fields count as 0 so pending updates while typing; text that is not a valid int
        // blanks pending.
        int make, waste;
        try {
            make = maked_qty.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(maked_qty.getText().toString().trim());
            waste = wasted_qty.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(wasted_qty.getText().toString().trim());
        } catch (NumberFormatException e) {
            pending_qty.setText("");
            return;
        }
        // For example, with a total of 10, make 6 and waste blank give pending 4. Make 8 and waste
        // 5 sum to 13, which flags both fields and blanks pending.
        int sum = make + waste;
        if (sum > totalQty) {
            maked_qty.setError("Sum exceeds total qty");
            wasted_qty.setError("Sum exceeds total qty");
            pending_qty.setText("");
        } else {
            // pending_qty has no watcher, so setting it here does not start this method again.
            pending_qty.setText(String.valueOf(totalQty - sum));
        }
    }

    /**
     * Row views, where the two date labels open pickers when tapped.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        TextView srno, productname, manufactureDateText, expiredDateText;
        EditText mrp, sellingprice, amountperpic, noofpcinside;
        ImageView details;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            srno = itemView.findViewById(R.id.srno);
            productname = itemView.findViewById(R.id.productname);
            mrp = itemView.findViewById(R.id.mrp);
            sellingprice = itemView.findViewById(R.id.sellingprice);
            amountperpic = itemView.findViewById(R.id.amountperpic);
            noofpcinside = itemView.findViewById(R.id.noofpcinside);
            manufactureDateText = itemView.findViewById(R.id.manufactureDateText);
            expiredDateText = itemView.findViewById(R.id.expiredDateText);
            details = itemView.findViewById(R.id.details);
            expiredDateText.setOnClickListener(this::openExpiredDatePicker);
            manufactureDateText.setOnClickListener(this::openManufactureDatePicker);
        }

        /**
         * The manufacture date is shown as dd-MM-yyyy on the label only and is not stored on the
         * record or posted.
         */
        private void openManufactureDatePicker(View view) {
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(view.getContext(),
                    (datePicker, y, m, day) -> {
                        // DatePicker months are 0-based, hence m + 1.
                        String date = String.format("%02d-%02d-%04d", day, m + 1, y);
                        manufactureDateText.setText(date);
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }

        /**
         * The expiry date is stored on the record as yyyy-MM-dd, the form that submit extends with
         * a midnight time.
         */
        private void openExpiredDatePicker(View view) {
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(view.getContext(),
                    (datePicker, y, m, day) -> {
                        String date = String.format("%04d-%02d-%02d", y, m + 1, day);
                        expiredDateText.setText(date);
                        // The position is read when the date is set, and NO_POSITION skips the
                        // write.
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            dataList.get(pos).setExpDate(date);
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // Days before today cannot be picked.
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            dialog.show();
        }
    }

    /**
     * Empties the list the caller passed in and then redraws every row.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Adapts TextWatcher to a Runnable that runs during each text change, while the other two
     * callbacks do nothing.
     */
    private static class SimpleWatcher implements TextWatcher {
        Runnable cb;
        SimpleWatcher(Runnable cb) { this.cb = cb; }
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { cb.run(); }
        @Override public void afterTextChanged(Editable s) {}
    }
}
