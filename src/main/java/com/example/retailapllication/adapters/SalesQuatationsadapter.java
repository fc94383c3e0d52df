/*
 * Shows the selected product variants as editable quotation rows and keeps each row's amount, the
 * gross total and the rounded net total in step with what the user types. Rows come from a list
 * copy of the map's entries, while deletions also remove the key from the map itself, which is the
 * caller's own object. Edits flow from the text watchers into calculateAmount, which writes
 * quantity, rate, discount, discount type and amount back into the row's ProductDetail and then
 * calls calculateGrandTotal. getCheckedItemsJson reads those stored values to build the order
 * payload, so it reflects each row's last successful calculation.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesQuatationsadapter extends RecyclerView.Adapter<SalesQuatationsadapter.ViewHolder> {
    Context context;
    /**
     * Row order for display; a snapshot of the map's entries taken in the constructor, so entries
     * added to the map later do not appear.
     */
    List<Map.Entry<String, ProductDetail>> selectedVariant;
    /**
     * The same map object the caller passed in; the delete button removes keys from it, so the
     * caller sees the removal.
     */
    Map<String,ProductDetail> allSelectedProducts;
    /**
     * Total fields owned by the screen; calculateGrandTotal writes grosstotal and totalamount.
     */
    TextView grosstotal,totalgst, totalamount;
    LinearLayout discounttypemain;

    public SalesQuatationsadapter(Context context,  Map<String,ProductDetail> selectedVariant, TextView grosstotal,  TextView totalgst,  TextView totalamount,   LinearLayout discounttypemain) {
        this.context = context;
        this.selectedVariant = new ArrayList<>(selectedVariant.entrySet());
        this.allSelectedProducts=selectedVariant;
        this.grosstotal=grosstotal;
        this.totalgst=totalgst;
        this.totalamount=totalamount;
        this.discounttypemain=discounttypemain;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.salesquatationrecyc,parent,false));
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map.Entry<String, ProductDetail> entry = selectedVariant.get(position);
        ProductDetail adapt = entry.getValue();
        // Watchers from an earlier bind are detached before the fields are filled, otherwise each
        // setText below would run the old row's watcher and write this row's values into that
        // other product.
        holder.qty.removeTextChangedListener(holder.qtyWatcher);
        holder.rate.removeTextChangedListener(holder.rateWatcher);
        holder.discount.removeTextChangedListener(holder.discountWatcher);
        holder.si_no.setText(String.valueOf(position + 1));
        holder.product_name.setText(adapt.getProdName());
        holder.uom.setText(adapt.getUomName());
        // The rate field is filled from the sell price, while calculateAmount stores the edited
        // value through setRate, which the JSON reports as Price.
        holder.rate.setText(String.valueOf(adapt.getSellprice()));
        holder.amount.setText(String.format("%.2f", adapt.getAmount()));
        holder.qty.setText(String.valueOf(adapt.getQty()));
        holder.discount.setText(String.valueOf(adapt.getDiscount()));
        // Stored codes map to display labels: "P" shows as "%" and "A" as "AMT"; any other value
        // is shown as it is.
        holder.discount_type.setText("P".equals(adapt.getDiscountType()) ? "%" : "A".equals(adapt.getDiscountType()) ? "AMT" : adapt.getDiscountType());
        holder.taxpercentage.setText(String.valueOf(adapt.getTaxPercentage()));
        holder.taxname.setText(adapt.getTaxIdName());


        // Only these two labels count; calculateAmount applies a discount only when the type text
        // matches one of them exactly.
        List<String> discountOptions = new ArrayList<>();
        discountOptions.add("AMT");
        discountOptions.add("%");


        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,R.layout.searchspinner,R.id.spinnertextsize, discountOptions);
        holder.discount_type.setAdapter(adapter);
        // With a threshold of 1, typing one character filters the list; the click listener opens
        // the full list without typing.
        holder.discount_type.setThreshold(1);
        holder.discount_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              holder.discount_type.showDropDown();
            }
        });
        // Choosing a type recomputes at once, since the type field has no text watcher and
        // changing it alone would not recalculate.
        holder.discount_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                calculateAmount(holder, adapt);
            }
        });
        holder.discount_type.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving the field, text that is neither label is cleared, so calculateAmount
                // ignores any discount until a valid type is picked.
                if (!hasFocus) {
                    String enteredValue = holder.discount_type.getText().toString().trim();
                    if (!discountOptions.contains(enteredValue)) {
                        holder.discount_type.setText("");
                        Toast.makeText(context, "Invalid discount type. Please select from the list.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Listeners are added on every bind, and the ones from the previous bind are removed at
        // the start of the bind, so a recycled holder keeps only the current watchers.
        holder.qty.addTextChangedListener(holder.qtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                // Non-integer text in the quantity field is caught here and sets the quantity
                // to 0, as the discount watcher does.
                if (!input.isEmpty()) {
                    try {
                        adapt.setQty(Integer.parseInt(input));
                    } catch (NumberFormatException e) {
                        adapt.setQty(0);
                    }
                } else {
                    adapt.setQty(0);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes from the field texts rather than from adapt, so all four inputs are
                // read together on every edit.
                calculateAmount(holder, adapt);
            }
        });
        holder.rate.addTextChangedListener(holder.rateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Rate has no parse step of its own; calculateAmount parses it and stores it
                // through setRate.
                calculateAmount(holder, adapt);
            }
        });
        holder.discount.addTextChangedListener(holder.discountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                if (!input.isEmpty()) {
                    try {
                        adapt.setDiscount(Double.parseDouble(input));
                    } catch (NumberFormatException e) {
                        adapt.setDiscount(0.0);
                    }
                } else {
                    adapt.setDiscount(0.0);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                calculateAmount(holder, adapt);
            }
        });
        holder.delete.setOnClickListener(view -> {
            // The position is read at click time rather than taken from the bind parameter,
            // because rows above may have been deleted since this row was bound.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                String key=selectedVariant.get(pos).getKey();
                allSelectedProducts.remove(key);
                selectedVariant.remove(pos);
                notifyItemRemoved(pos);
                // Rows after the removed one are rebound so their serial numbers shift down by
                // one.
                notifyItemRangeChanged(pos, selectedVariant.size());
                calculateGrandTotal();
            }
        });
    }
    /**
     * Reads every input as field text and only writes results after all four parse, so a row's
     * stored values change only on a complete calculation.
     */
    @SuppressLint("SetTextI18n")
    private void calculateAmount(ViewHolder holder, ProductDetail adapt) {
        try {
            String qtyStr = holder.qty.getText().toString().trim();
            String rateStr = holder.rate.getText().toString().trim();
            String discountStr = holder.discount.getText().toString().trim();
            String discountType = holder.discount_type.getText().toString().trim();
            String amountstr = holder.amount.getText().toString().trim();

            double qty = qtyStr.isEmpty() ? 0.0 : Double.parseDouble(qtyStr);
            double rate = rateStr.isEmpty() ? 0.0 : Double.parseDouble(rateStr);
            double discount = discountStr.isEmpty() ? 0.0 : Double.parseDouble(discountStr);
            double amount = amountstr.isEmpty() ? 0.0 : Double.parseDouble(amountstr);

            // Validation
            if (discount > 0) {
                // An "AMT" discount is checked against qty times rate, the line amount before
                // any discount.
                if (discountType.equals("AMT") && discount > qty * rate) {
                    Toast.makeText(context, "Amount discount can't be more than rate", Toast.LENGTH_SHORT).show();
                    // Clearing the field fires the discount watcher, which sets the discount to 0
                    // and runs this method again, so the row is recomputed without a discount.
                    holder.discount.setText("");
                    return;
                }
                if (discountType.equals("%") && discount > 100) {
                    Toast.makeText(context, "Percentage discount can't be more than 100%", Toast.LENGTH_SHORT).show();
                    holder.discount.setText("");
                    return;
                }
            }

            // Worked example: qty 2 and rate 50 give 100; a "%" discount of 10 leaves 90, and an
            // "AMT" discount of 15 leaves 85.
            double total = qty * rate;
            if (discount > 0) {
                if (discountType.equals("AMT")) {
                    total -= discount;
                } else if (discountType.equals("%")) {
                    total -= (total * discount / 100);
                }
            }
            if (total < 0) total = 0;

            holder.amount.setText(String.format("%.2f", total));
            // The quantity is stored as an int by truncation, so a field value of 2.5 is kept as
            // 2.
            adapt.setQty((int) qty);
            adapt.setRate(rate);
            adapt.setDiscount(discount);
            // The type is stored back as a code; if the field holds neither label, the previously
            // stored code is left as it was.
            if (discountType.equals("%")) {
                adapt.setDiscountType("P");
                Log.d("percentage", "calculateAmount: P");
            } else if (discountType.equals("AMT")) {
                adapt.setDiscountType("A");
                Log.d("Amount", "calculateAmount: A");
            }
            adapt.setAmount(total);
            calculateGrandTotal();
        } catch (Exception e) {
            Log.e("AmountCalc", "Error: " + e.getMessage());
        }

    }
    @SuppressLint("DefaultLocale")
    private void calculateGrandTotal() {
        double sum = 0.0;
        for (Map.Entry<String, ProductDetail> entry : selectedVariant) {
            sum += entry.getValue().getAmount();
        }
        grosstotal.setText(String.format("%.2f", sum));
        double netAmt;
        // Rounds half up to a whole number: 123.50 becomes 124 and 123.49 becomes 123.
        if((sum - ((int) sum)) >= 0.5)
            netAmt = Math.ceil(sum);
        else
            netAmt = Math.floor(sum);
        totalamount.setText(String.valueOf((int)netAmt));

    }
    @Override
    public int getItemCount() {
        return selectedVariant.size();
    }

    //post order json
    public JSONArray getCheckedItemsJson() {
        // Builds one JSON object per remaining row, in display order, from the values
        // calculateAmount stored; an item whose object fails to build is left out of the array.
        JSONArray checkedItemsArray = new JSONArray();
        for (Map.Entry<String, ProductDetail> entry : selectedVariant) {
            ProductDetail item = entry.getValue();
            try {
                JSONObject checkedItemJson = new JSONObject();
                checkedItemJson.put("ProdId",item.getProdId());
                checkedItemJson.put("ProdName", item.getProdName());
                checkedItemJson.put("UomName", item.getUomName());
                checkedItemJson.put("Price", item.getRate());
                // A missing or blank tax name is sent as "Nil".
                if (item.getTaxIdName() == null || item.getTaxIdName().trim().isEmpty()) {
                    checkedItemJson.put("TaxName", "Nil");
                } else {
                    checkedItemJson.put("TaxName", item.getTaxIdName());
                }
                checkedItemJson.put("HSNCode", "");
                checkedItemJson.put("Size", item.getSize());
                checkedItemJson.put("TaxId", item.getTaxId());
                checkedItemJson.put("TaxPercentage",item.getTaxPercentage());
                checkedItemJson.put("Qty", item.getQty());
                checkedItemJson.put("PurcDisc",item.getDiscount());
                checkedItemJson.put("NetAmt", item.getAmount());
                // NetAmt and BillAmount both carry the discounted line amount, and TaxAmt is sent
                // as 0.
                checkedItemJson.put("BillAmount", item.getAmount());
                checkedItemJson.put("DiscType",item.getDiscountType());
                checkedItemJson.put("ProdVariantName",item.getVarientName());
                checkedItemJson.put("TaxAmt",0);
                checkedItemsArray.put(checkedItemJson);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

       return checkedItemsArray;
    }

    /**
     * Keeps the row's views and the three watchers currently attached, so the next bind can detach
     * exactly those.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView si_no,product_name,uom,amount,taxname,taxpercentage;
        TextInputEditText rate,qty,discount;
        AutoCompleteTextView discount_type;
        ImageView delete;
        TextWatcher qtyWatcher, rateWatcher, discountWatcher;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            si_no=itemView.findViewById(R.id.si_no);
            product_name=itemView.findViewById(R.id.product_name);
            uom=itemView.findViewById(R.id.uom);
            rate=itemView.findViewById(R.id.rate);
            amount=itemView.findViewById(R.id.amount);
            qty=itemView.findViewById(R.id.qty);
            discount=itemView.findViewById(R.id.discount);
            discount_type=itemView.findViewById(R.id.discount_type);
            delete=itemView.findViewById(R.id.delete);
            taxpercentage=itemView.findViewById(R.id.taxpercentage);
            taxname=itemView.findViewById(R.id.taxname);

        }
    }
}
