/*
 * Lets the user enter return and wastage quantities and a reason for each product row in a popup
 * list, writing the values straight into the recyclerdroptwo objects in productList. Each bind
 * copies the model's values into the row's EditTexts and then attaches fresh watchers tied to that
 * model. The quantity watcher checks that return plus waste stays within the product quantity and
 * stores the parsed numbers; the reason watcher stores the text.
 */
package com.example.retailapllication.ReadyForSalesPos;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.recyclerdroptwo;

import java.util.List;

public class popupRecyclerAdapter extends RecyclerView.Adapter<popupRecyclerAdapter.Viewholder> {



        private final Context context;
        /**
         * Held by reference and edited in place through the setters below.
         */
        private final List<recyclerdroptwo> productList;


    public popupRecyclerAdapter(Context context, List<recyclerdroptwo> productList) {
        this.context = context;
        this.productList = productList;

    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_recycler, parent, false);
        return new Viewholder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        recyclerdroptwo item = productList.get(position);

        holder.sno.setText(String.valueOf(position + 1));
        holder.productname.setText(item.getProdName());
        holder.BATCHREF.setText(item.getBatchRef());
        holder.mrp.setText(String.valueOf(item.getMrp()));
        holder.PRODQTY.setText(String.valueOf(item.getProdQty()));


        // Watchers must come off before setText: a recycled holder still carries watchers tied to
        // the previous item, and leaving them on would write this item's values into that item and
        // stack another watcher on every bind.
        holder.RETURNQTY.removeTextChangedListener(holder.qtyWatcher);
        holder.WASTEDQTY.removeTextChangedListener(holder.qtyWatcher);
        holder.reason.removeTextChangedListener(holder.reasonWatcher);

        // Zero shows as an empty field rather than "0", and saveInput reads an empty field back as
        // 0, so the round trip is stable.
        holder.RETURNQTY.setText(item.getReturnQty() > 0 ? String.valueOf(item.getReturnQty()) : "");
        holder.WASTEDQTY.setText(item.getWastageQty() > 0 ? String.valueOf(item.getWastageQty()) : "");
        holder.reason.setText(item.getReason() != null ? item.getReason() : "");

        // Setup validation and live data capture
        holder.setupValidation(item.getProdQty(), item);
    }



    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView sno, productname, mrp, BATCHREF, PRODQTY;
        EditText RETURNQTY, WASTEDQTY,reason;
        /**
         * Kept so the next bind can remove exactly the watchers this holder added; one TextWatcher
         * instance serves both quantity fields.
         */
        TextWatcher qtyWatcher, reasonWatcher;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            sno = itemView.findViewById(R.id.sno);
            productname = itemView.findViewById(R.id.productname);
            mrp = itemView.findViewById(R.id.mrp);
            BATCHREF = itemView.findViewById(R.id.BATCHREF);
            PRODQTY = itemView.findViewById(R.id.PRODQTY);
            RETURNQTY = itemView.findViewById(R.id.RETURNQTY);
            WASTEDQTY = itemView.findViewById(R.id.WASTEDQTY);
            reason = itemView.findViewById(R.id.reason);
        }

        public void setupValidation(int prodQty, recyclerdroptwo model) {
            TextWatcher watcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Validation runs during the change and saving runs after it; both read both
                    // fields, so editing either one re-checks the pair.
                    validate(prodQty);
                }
                public void afterTextChanged(Editable s) {
                    // Save input on data change
                    saveInput(model);
                }
            };
            qtyWatcher = watcher;
            RETURNQTY.addTextChangedListener(watcher);
            WASTEDQTY.addTextChangedListener(watcher);

            reasonWatcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                public void afterTextChanged(Editable s) {
                    // The reason is stored as typed, so clearing the field stores an empty string.
                    model.setReason(s.toString());
                }
            };
            reason.addTextChangedListener(reasonWatcher);
        }

        /**
         * Empty fields count as 0. For example, with a product quantity of 5, return 3 and waste 3
         * total 6, so both fields show the exceeded error, while return 3 and waste 2 total 5 and
         * show no error.
         */
        private void validate(int prodQty) {
            String returnStr = RETURNQTY.getText().toString().trim();
            String wasteStr = WASTEDQTY.getText().toString().trim();
            // Text that is not a whole number is marked on both fields and not checked further.
            int returnQty;
            int wasteQty;
            try {
                returnQty = returnStr.isEmpty() ? 0 : Integer.parseInt(returnStr);
                wasteQty = wasteStr.isEmpty() ? 0 : Integer.parseInt(wasteStr);
            } catch (NumberFormatException e) {
                RETURNQTY.setError("Enter a whole number");
                WASTEDQTY.setError("Enter a whole number");
                return;
            }
            int total = returnQty + wasteQty;
            // Errors are cleared before the check so that a corrected total removes the earlier
            // message.
            RETURNQTY.setError(null);
            WASTEDQTY.setError(null);
            if (total > prodQty) {
                RETURNQTY.setError("Return + Waste exceeds available quantity");
                WASTEDQTY.setError("Return + Waste exceeds available quantity");
            }
        }

        /**
         * Parses the same way as validate. If either field is not a whole number, both model
         * values keep their previous numbers. A total above the product quantity is still stored;
         * validate only marks the fields.
         */
        private void saveInput(recyclerdroptwo model) {
            int returnQty;
            int wastageQty;
            try {
                returnQty = RETURNQTY.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(RETURNQTY.getText().toString().trim());
                wastageQty = WASTEDQTY.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(WASTEDQTY.getText().toString().trim());
            } catch (NumberFormatException e) {
                return;
            }

            model.setReturnQty(returnQty);
            model.setWastageQty(wastageQty);
        }
    }
}
