/*
 * Binds each production record in the list into a row that shows its name, MRP and selling price.
 * Each row also has per-piece fields, enabled only when the record is sold by the piece, and
 * pickers for manufacture and expiry dates. The row's details icon opens a dialog listing the
 * record's materials, where completed and wastage quantities are typed and pending is recomputed
 * on every keystroke. Submit checks those fields and the verifying employee, then posts one JSON
 * body built from the record, the row's per-piece fields, stored ids and the supplier named
 * "Self". On success the record's quantities change, the listener is told and the main screen
 * starts.
 */
package com.example.retailapllication.RedyForSalesMobile;

import android.annotation.SuppressLint;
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
import com.example.retailapllication.ReadyForSalesPos.popupRecyclerAdapter;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.NewEmployeeRec;
import com.example.retailapllication.bean.ProductSpinnerSupplierMain;
import com.example.retailapllication.bean.ProductSpinnerSupplierResponse;
import com.example.retailapllication.bean.recyclerdropONE;
import com.example.retailapllication.bean.recyclerdroptwo;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPgaeRecyclerAdapterMobile extends RecyclerView.Adapter<AddPgaeRecyclerAdapterMobile.Viewholder> {

    private final List<recyclerdropONE> dataList;
    private final Context context;
    /**
     * Holds the dialog from the latest showDetailDialog call; the cancel and submit handlers read
     * this field when they run, so they dismiss whichever dialog it holds at that moment.
     */
    private AlertDialog alertDialog;
    /**
     * These dialog views are reassigned every time a details dialog opens, so validateAndCalculate
     * and the submit handler always act on the views of the most recently opened dialog.
     */
    TextView totalMakableQty;
    Button btn_submit;
    ImageView cancel;
    EditText wasted_qty, maked_qty, pending_qty;
    private final List<NewEmployeeRec> employeeList;
    AutoCompleteTextView verified_by;
    RecyclerView productRecycler;
    /**
     * Read once in the constructor from shared preferences, 0 when a key is absent; only the
     * supplier request uses them, while submit reads the preferences again.
     */
    int AppId, CompId, BranchId;
    /**
     * Set by the getSupplierSpinnerData callback to the id of the supplier named "Self", and sent
     * as CustSuppId; while it is still null, JSONObject.put drops CustSuppId from the body.
     */
    String quickaddsupplierid;

    /**
     * May be null; the success path checks it before calling.
     */
    private final OnDataSubmittedListener listener;

    public interface OnDataSubmittedListener {
        void onDataSubmitted();
    }

    public AddPgaeRecyclerAdapterMobile(Context context, List<recyclerdropONE> dataList,
                                        List<NewEmployeeRec> employeeList,
                                        OnDataSubmittedListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.employeeList = employeeList;
        this.listener = listener;

        SharedPreferences prefs = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.add_page_recycler_mobile, parent, false);
        return new Viewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        recyclerdropONE item = dataList.get(position);

        // Rows are numbered from 1, so position 0 shows "1".
        holder.srno.setText(String.valueOf(position + 1));
        holder.productname.setText(item.getRecipeName());
        holder.mrp.setText(String.valueOf(item.getMrp()));
        holder.sellingprice.setText(String.valueOf(item.getSellPrice()));

        // Clear fields initially
        holder.amountperpic.setText("");
        holder.noofpcinside.setText("");

        // Set expiry date if already present
        holder.expiredDateText.setText(item.getExpDate() != null ? item.getExpDate() : "");

        // Details dialog
        holder.details.setOnClickListener(v -> showDetailDialog(item, holder));

        // Enable/disable amountperpic & noofpcinside based on OnePcsAvailable
        Object onePcsValue = item.getOnePcsAvailable();
        // OnePcsAvailable may arrive as a string, number or boolean: "Y" in any case, anything
        // printing as "1" (such as Integer 1) or Boolean true enables the per-piece fields; "N",
        // 0, null or anything else disables them.
        boolean enableEditText = false;

        if (onePcsValue != null) {
            if ("Y".equalsIgnoreCase(onePcsValue.toString()) ||
                    "1".equals(onePcsValue.toString()) ||
                    Boolean.TRUE.equals(onePcsValue)) {
                enableEditText = true;
            }
        }

        // Both states are set on every bind because holders are reused across records, and a
        // holder last bound to a per-piece record would otherwise stay editable.
        holder.amountperpic.setFocusable(enableEditText);
        holder.amountperpic.setFocusableInTouchMode(enableEditText);
        holder.amountperpic.setEnabled(enableEditText);

        holder.noofpcinside.setFocusable(enableEditText);
        holder.noofpcinside.setFocusableInTouchMode(enableEditText);
        holder.noofpcinside.setEnabled(enableEditText);

        if (!enableEditText) {
            holder.amountperpic.setText("");
            holder.noofpcinside.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView srno, productname;
        EditText mrp, sellingprice, amountperpic, noofpcinside;
        TextView manufactureDateText, expiredDateText;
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

            // Listeners are attached once per holder, not per bind; the expiry handler looks up
            // the holder's current position only when a date is picked.
            expiredDateText.setOnClickListener(this::openExpiredDatePicker);
            manufactureDateText.setOnClickListener(this::openManufactureDatePicker);
        }

        private void openManufactureDatePicker(View view) {
            Calendar c = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(view.getContext(),
                    (view1, y, m, d) -> {
                        // DatePicker months are zero-based, so month index 2 becomes "03"; this
                        // day-month-year text is only shown in the row and is not written to the
                        // record.
                        String date = String.format("%02d-%02d-%04d", d, (m + 1), y);
                        manufactureDateText.setText(date);
                    },
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }

        private void openExpiredDatePicker(View view) {
            Calendar c = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(view.getContext(),
                    (view1, y, m, d) -> {
                        // Year-month-day text is stored on the record so it survives rebinds;
                        // onBindViewHolder shows it again and submit appends T00:00:00 to it.
                        String date = String.format("%04d-%02d-%02d", y, (m + 1), d);
                        expiredDateText.setText(date);

                        // NO_POSITION means the holder is no longer bound to a list slot; then
                        // only the visible text changes and no record is updated.
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            dataList.get(pos).setExpDate(date);
                        }
                    },
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            // The minimum is the current moment, so the picker offers today and later days only.
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
            dialog.show();
        }
    }

    /**
     * Inflates a fresh dialog on each call; row is the holder whose per-piece fields submit reads,
     * and item is the record that gets updated after a successful post.
     */
    private void showDetailDialog(recyclerdropONE item, Viewholder row) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.redy_for_sales_popup_page_mobile, null);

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
        // Captured once per dialog, so both the live pending check and the post-success update
        // measure against the pending quantity the record had when the dialog opened.
        final int originalTotalQty = item.getPendingQty();

        popupRecyclerAdapter adapter1 = new popupRecyclerAdapter(context, item.getProductDetails());
        productRecycler.setLayoutManager(new LinearLayoutManager(context));
        productRecycler.setAdapter(adapter1);

        List<String> empNames = new ArrayList<>();
        // Names keep the employee list order; if two employees share a first name, both appear,
        // and submit matches the first.
        for (NewEmployeeRec emp : employeeList) {
            empNames.add(emp.getEmpFirstName());
        }

        ArrayAdapter<String> empAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_dropdown_item_1line, empNames);
        verified_by.setAdapter(empAdapter);
        verified_by.setThreshold(1);
        // Fired again on every dialog open; its result arrives later through the
        // quickaddsupplierid field, so a quick submit may send the body before it is set.
        getSupplierSpinnerData();
        // One watcher serves both fields, so an edit to either recomputes pending from both.
        TextWatcher calculateWatcher = new SimpleWatcher(() -> validateAndCalculate(originalTotalQty));
        maked_qty.addTextChangedListener(calculateWatcher);
        wasted_qty.addTextChangedListener(calculateWatcher);

        alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        alertDialog.show();

        cancel.setOnClickListener(v -> alertDialog.dismiss());

        btn_submit.setOnClickListener(v -> {
            try {
                String makeStr = maked_qty.getText().toString().trim();
                String wasteStr = wasted_qty.getText().toString().trim();
                String pendingStr = pending_qty.getText().toString().trim();
                // The per-piece fields of the row are blank on rows not sold by the piece, sent as 0.
                String noOfPcs = row.noofpcinside.getText().toString().trim();
                String onePcsPrice = row.amountperpic.getText().toString().trim();

                // Checks run in this order and stop at the first empty field; pending is blanked
                // whenever the sum exceeds the total or the text is not an int, so those cases
                // also stop here.
                if (makeStr.isEmpty()) {
                    maked_qty.setError("Enter completed qty");
                    return;
                }
                if (wasteStr.isEmpty()) {
                    wasted_qty.setError("Enter wastage qty");
                    return;
                }
                if (pendingStr.isEmpty()) {
                    pending_qty.setError("Pending qty missing");
                    return;
                }

                // Text that is not an int throws here and reaches the outer catch, which shows it
                // as a submit error.
                final int completedQty = Integer.parseInt(makeStr);
                final int wastageQty = Integer.parseInt(wasteStr);
                final int pendingQty = Integer.parseInt(pendingStr);

                // The item is changed only after a successful post, so a rejected or failed
                // submit leaves it as it was.
                SharedPreferences prefs = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);

                // ✅ Get expiry date from the dropdown item
                String expDate = item.getExpDate();

                // Typed text counts even without choosing from the dropdown, as long as it equals
                // an employee's first name ignoring case; the first such employee's code is used.
                String verifiedName = verified_by.getText().toString();
                Integer verifiedById = null;

                for (NewEmployeeRec emp : employeeList) {
                    if (emp.getEmpFirstName().equalsIgnoreCase(verifiedName)) {
                        verifiedById = emp.getEmpCode();
                        break;
                    }
                }
                if (verifiedById == null) {
                    verified_by.setError("Select valid employee");
                    return;
                }

                // Ids come fresh from shared preferences, each 0 when its key is absent.
                JSONObject json = new JSONObject();
                json.put("AppId", prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0));
                json.put("CompId", prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0));
                json.put("BranchId", prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0));
                json.put("RecProdId", item.getRecProdId());
                json.put("CompletedQty", completedQty);
                json.put("WastageQty", wastageQty);
                json.put("PendingQty", pendingQty);
                json.put("ProductionId", item.getUniqueId());
                json.put("UserId", item.getUserId());
                json.put("StockAvailable", item.getStockAvailable());
                json.put("OnePcsAvailable", item.getOnePcsAvailable());
                json.put("NoOfPcs", noOfPcs.isEmpty() ? "0" : noOfPcs);
                json.put("SellPrice", item.getSellPrice());
                json.put("OnePcsPrice", onePcsPrice.isEmpty() ? "0" : onePcsPrice);
                json.put("MRP", item.getMrp());
                json.put("ProdVariantName", item.getRecipeName());
                json.put("CustSuppId", quickaddsupplierid);
                // With no expiry date picked, the date is sent as null.
                json.put("ExpDate", expDate == null || expDate.isEmpty() ? JSONObject.NULL : expDate + "T00:00:00");
                json.put("VerifiedBy", verifiedById);
                json.put("CreatedBy", prefs.getInt(CommonConstatnts.USER_ID_GLOBAl, 0));


                JSONArray materialArray = new JSONArray();
                // One entry per material listed in the dialog, with its values taken as they stand
                // on the record.
                for (recyclerdroptwo p : item.getProductDetails()) {
                    JSONObject materialObj = new JSONObject();
                    materialObj.put("ProdId", p.getProdId());
                    materialObj.put("SinglePc", p.getSinglePc());
                    materialObj.put("InwardDtlId", p.getInwardDtlId());
                    materialObj.put("ReturnQty", p.getReturnQty());
                    materialObj.put("WastageQty", p.getWastageQty());
                    materialObj.put("Reason", p.getReason());
                    materialObj.put("CreatedBy", prefs.getInt(CommonConstatnts.USER_ID_GLOBAl, 0));
                    materialArray.put(materialObj);
                }
                json.put("MaterialDetails", materialArray);
                Log.d("RFS_JSON_DATA", json.toString());

                // The request runs asynchronously, so the dialog stays open until the response
                // callback dismisses it.
                Call<CommonData> call = APIClientNew.getapiClient()
                        .getapiInterface()
                        .RFSPostdata(json.toString());

                call.enqueue(new Callback<CommonData>() {
                    @Override
                    public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                        if (response.isSuccessful()) {
                            item.setCompletedQty(completedQty);
                            item.setWastageQty(wastageQty);
                            // Example: the dialog opened with pending 10, and 6 completed plus 1
                            // wasted give 10 - 7 = 3 as the new pending.
                            int updatedPending = originalTotalQty - (completedQty + wastageQty);
                            item.setPendingQty(updatedPending);

                            // ✅ Update UI
                            totalMakableQty.setText(String.valueOf(updatedPending));

                            Toast.makeText(context, "Saved Successfully", Toast.LENGTH_SHORT).show();
                            alertDialog.dismiss();

                            if (listener != null) {
                                listener.onDataSubmitted();
                            }
                            // Starts the main screen after the listener runs; on a non-success
                            // response or a network failure only a toast appears, and the dialog
                            // and record stay as they were.
                            context.startActivity(new Intent(context, RedyForSalesMbileMain.class));
                        } else {
                            Toast.makeText(context, "Post failed", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonData> call, Throwable t) {
                        Toast.makeText(context, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Catch any other error
                Toast.makeText(context, "Submit Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                // Covers number parsing and JSON building errors before the request is sent, so no
                // request goes out in those cases.
                Log.e("SubmitError", "Error in JSON Submit: ", e);
            }

        });
    }

    /**
     * Asynchronous: the supplier id arrives through the callback into quickaddsupplierid, and the
     * returned false says nothing about the outcome.
     */
    private boolean getSupplierSpinnerData() {
        APIClientNew apiClient = APIClientNew.getapiClient();
        Call<ProductSpinnerSupplierMain> call = apiClient.getapiInterface().getSupplierSpinnerData(AppId, CompId, BranchId);

        call.enqueue(new Callback<ProductSpinnerSupplierMain>() {
            @SuppressLint("ResourceType")
            @Override
            public void onResponse(Call<ProductSpinnerSupplierMain> call, Response<ProductSpinnerSupplierMain> response) {
                if (response.isSuccessful()) {
                    ProductSpinnerSupplierMain commonModel = response.body();
                    if (commonModel != null) {
                        for (ProductSpinnerSupplierResponse item : commonModel.getData()) {
                            // The loop does not break, so if several suppliers are named "Self"
                            // ignoring case, the last one wins.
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

    /**
     * Empty fields count as 0. Text that is not a valid int blanks pending, because this runs on
     * every keystroke.
     */
    private void validateAndCalculate(int totalQty) {
        int make, waste;
        try {
            make = maked_qty.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(maked_qty.getText().toString().trim());
            waste = wasted_qty.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(wasted_qty.getText().toString().trim());
        } catch (NumberFormatException e) {
            pending_qty.setText("");
            return;
        }
        int sum = make + waste;

        // Example: a total of 10 with 7 made and 4 wasted gives 11 > 10, so both fields get an
        // error and pending is blanked, which then blocks submit.
        if (sum > totalQty) {
            maked_qty.setError("Sum exceeds total qty");
            wasted_qty.setError("Sum exceeds total qty");
            pending_qty.setText("");
        } else {
            // With 10 total, 6 made and 1 wasted, pending shows 3.
            int pending = totalQty - sum;
            pending_qty.setText(String.valueOf(pending));
        }
    }


    /**
     * Only onTextChanged forwards, so the callback runs once for each text change.
     */
    private static class SimpleWatcher implements TextWatcher {
        Runnable callback;

        SimpleWatcher(Runnable callback) {
            this.callback = callback;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            callback.run();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Empties the very list passed to the constructor, so the caller's list object is emptied too,
     * then redraws every row.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

}
