/*
 * Lists extra charges, in the iteration order of the given map, with quantity, price, tax and
 * amount columns for entries whose status is "A". When the level passed in is "O" the rows can be
 * edited: a quantity edit recomputes the columns and the checkbox adds or subtracts the row's
 * amount from totalAmt, shown in overallText. At any other level the quantity is read-only and
 * checkbox changes go to ItemListener. getCheckedItemsJson later reads the checked flags and
 * quantities stored on each TemplateSummaryData to build order lines.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.TemplateSummaryData;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtraChargesAdapterPopupNew extends RecyclerView.Adapter<ExtraChargesAdapterPopupNew.ViewHolder> {

    /**
     * Entries are copied from the map once, so row order is fixed at construction.
     */
    private final List<Map.Entry<String, TemplateSummaryData>> dataList;
    private final Context context;
    private final String extraradiocheck;
    /**
     * Running total of checked amounts; being an int, each compound += or -= with a double narrows
     * the result toward zero, so 0 + 10.75 stores 10.
     */
    int totalAmt;
    ItemListener itemInterface;

    private final TextView overallText;
    /**
     * Keys of rows already added to totalAmt, so a row is counted only once however often it is
     * rebound.
     */
    private final Set<String> countedKeys = new HashSet<>();

    public ExtraChargesAdapterPopupNew(Context context, Map<String, TemplateSummaryData> dataMap, String catLevel,
                                       TextView overallText, ItemListener itemInterface) {
        this.context = context;
        this.dataList = new ArrayList<>(dataMap.entrySet());
        this.extraradiocheck = catLevel;
        this.overallText = overallText;
        this.itemInterface = itemInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.activity_extracharge_rec_popup, parent, false));
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map.Entry<String, TemplateSummaryData> entry = dataList.get(position);
        TemplateSummaryData currentItem = entry.getValue();
        // The watcher stored on this view at its previous bind, found by the tag set at the end of
        // the editable branch.
        Object oldWatcher = holder.qtyextEdit.getTag(R.id.qtyextEdit);
        if (oldWatcher instanceof TextWatcher) {
            holder.qtyextEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        String activeStatus = currentItem.getActiveStatus();
        // Only status "A", in any case, shows a row; anything else collapses the row to GONE.
        if (activeStatus.equalsIgnoreCase("A")) {
            holder.layout.setVisibility(View.VISIBLE);
            holder.typeext.setText(currentItem.getExtraChargeType());
            // Setting the text happens while no watcher is attached, so it does not trigger a
            // recompute.
            holder.qtyextEdit.setText(String.valueOf(currentItem.getQty()));
            // Price and tax keep their fractions in the math; a price of 10.75 is treated as
            // 10.75.
            double p = currentItem.getPrice().doubleValue();
            double t = currentItem.getTaxPercentage().doubleValue();
            // The tax inside a tax-inclusive price: p 118 at t 18 gives 118 * 18 / 118 = 18 per
            // unit; with quantity 2, amt is 236 and price is 236 - 36 = 200.
            double taxamt = p * t / (100 + t);
            double amt = p * currentItem.getQty();
            double price = amt - (currentItem.getQty() * taxamt);
            holder.taxamtext.setText(String.format("%.2f", (taxamt)));
            holder.amtext.setText(String.format("%.2f", (amt)));
            holder.priceext.setText(String.format("%.2f", (price)));

            if (extraradiocheck.equalsIgnoreCase("O")) {
                holder.qtyextEdit.setFocusable(true);
                holder.qtyextEdit.setClickable(true);
                holder.qtyextEdit.setBackgroundResource(R.drawable.grey_bordernew);
                // Posted so the cursor moves to the end after the text has been laid out.
                holder.qtyextEdit.post(() -> holder.qtyextEdit.setSelection(holder.qtyextEdit.getText().length()));
                // The listener left on a recycled holder is cleared first, so setting the state
                // does not change totalAmt.
                holder.checkboxext.setOnCheckedChangeListener(null);
                holder.checkboxext.setChecked(currentItem.isChecked());
                if (currentItem.isChecked() && countedKeys.add(entry.getKey())) {
                    // A checked row is added once; later binds of the same row do not add it
                    // again.
                    double initialValue = parseAmount(holder.amtext.getText().toString());
                    totalAmt += initialValue;
                    Log.d("TotalAmount", "Initial totalAmt: " + totalAmt);
                }
                overallText.setText(String.format("%.2f", (double) totalAmt));

                holder.checkboxext.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    currentItem.setChecked(isChecked);
                    // Marks the row as counted so that a later bind does not add it a second time.
                    countedKeys.add(entry.getKey());
                    // Reads the amount currently shown, which a quantity edit may have changed
                    // since the box was checked.
                    double newValue = parseAmount(holder.amtext.getText().toString());
                    if (isChecked) {
                        totalAmt += newValue;
                    } else {
                        totalAmt -= newValue;
                    }

                    Log.d("TotalAmount", "Updated totalAmt: " + totalAmt);
                    overallText.setText(String.format("%.2f", (double) totalAmt));
                });

                // A new watcher is added on every bind; the previous one is removed at the start
                // of the bind, so only this row's watcher stays attached.
                TextWatcher qtyWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        String qtyStr = s.toString().trim();
                        // Unchecking before the columns are rewritten makes the listener subtract
                        // the old amount from totalAmt if the box was checked; the user has to
                        // check it again to add the new amount.
                        holder.checkboxext.setChecked(false);
                        if (!qtyStr.isEmpty()) {
                            try {
                                // Input that is not an int, such as "2a" or a number too large,
                                // leaves the columns and currentItem unchanged and is only logged.
                                int qty = Integer.parseInt(qtyStr);
                                // Like the bind path, the tax per unit keeps its fraction: price 100
                                // at 18% gives 1800/118 = 15.25.
                                int taxa = currentItem.getPrice().intValue() * currentItem.getTaxPercentage().intValue();
                                int taxb = currentItem.getTaxPercentage().intValue() + 100;
                                double taxc = (double) taxa / taxb;
                                // Continuing the example, quantity 3 gives totamt 300, tottaxamt 3
                                // * 15.254 = 45.76 and newprice 254.24.
                                int totamt = (currentItem.getPrice().intValue() * qty);
                                double tottaxamt = (qty * taxc);
                                double newprice = totamt - tottaxamt;

                                // Stored on the item so that getCheckedItemsJson uses the edited
                                // quantity.
                                currentItem.setQty(qty);
                                Log.d("newpricsetext", "afterTextChanged: " + tottaxamt + " : " + newprice + " : " + qty);
                                holder.taxamtext.setText(String.format("%.2f", tottaxamt));
                                holder.amtext.setText(String.format("%.2f", (double) totamt));
                                holder.priceext.setText(String.format("%.2f", newprice));
                            } catch (NumberFormatException e) {
                                Log.d("sdfrree", "afterTextChanged: Invalid Number");
                            }
                        } else {
                            // An empty field shows 0.00 in every column but does not change the
                            // item's quantity, so JSON output keeps the last valid value.
                            int qty = 0;
                            int tottaxamt = 0;
                            int newprice = 0;

                            Log.d("newpricsetext", "afterTextChanged (empty): " + tottaxamt + " : " + newprice + " : " + qty);
                            holder.taxamtext.setText(String.format("%.2f", (double) tottaxamt));
                            holder.amtext.setText(String.format("%.2f", (double) newprice));
                            holder.priceext.setText(String.format("%.2f", (double) newprice));
                        }

                        overallText.setText(String.format("%.2f", (double) totalAmt));
                    }
                };
                holder.qtyextEdit.addTextChangedListener(qtyWatcher);
                // Tagged under the field's own id so the next bind can find and remove this
                // watcher.
                holder.qtyextEdit.setTag(R.id.qtyextEdit, qtyWatcher);

            } else {
                holder.qtyextEdit.setFocusable(false);
                holder.qtyextEdit.setClickable(false);
                holder.qtyextEdit.clearFocus();

                // At this level checkbox changes are only forwarded; totalAmt, overallText and the
                // item's checked flag are not changed here.
                holder.checkboxext.setOnCheckedChangeListener((compoundButton, isChecked) -> itemInterface.selectedCheckbox(isChecked,currentItem));
            }
        } else {
            holder.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Parses the leading number in the default locale; text that does not start with a number
     * raises ParseException, rethrown as an unchecked NumberFormatException that the callers here
     * do not catch.
     */
    private static double parseAmount(String text) {
        try {
            return NumberFormat.getInstance().parse(text).doubleValue();
        } catch (ParseException e) {
            throw new NumberFormatException(e.getMessage());
        }
    }

    /**
     * Builds order lines for checked items with the tax math of the rows shown, fractions kept;
     * an item that fails to serialize is skipped and the rest are still returned.
     */
    public JSONArray getCheckedItemsJson() {
        JSONArray checkedItemsArray = new JSONArray();
        for (Map.Entry<String, TemplateSummaryData> entry : dataList) {
            TemplateSummaryData item = entry.getValue();
            if (item.isChecked()) {
                try {
                    // Uses the same int-truncated price and percentage as the quantity watcher:
                    // quantity 2 at price 100 and 18% gives TaxAmt 2 * 1800 / 118, about 30.51,
                    // and TotalAmt about 169.49. The values are put into the JSON unrounded.
                    int taxa = item.getPrice().intValue() * item.getTaxPercentage().intValue();
                    int taxb = item.getTaxPercentage().intValue() + 100;
                    double taxc = (double) taxa / taxb;
                    int totamt = (item.getQty() * item.getPrice().intValue());
                    double tottaxamt = (item.getQty() * taxc);
                    double newprice = totamt - tottaxamt;

                    JSONObject checkedItemJson = new JSONObject();
                    checkedItemJson.put("ExtraChargeId", item.getUniqueId());
                    checkedItemJson.put("ExtraChargeType", item.getExtraChargeType());
                    checkedItemJson.put("TotalAmt", newprice);
                    checkedItemJson.put("TaxAmt", tottaxamt);
                    checkedItemJson.put("TaxId", item.getTaxId());
                    checkedItemJson.put("TaxPercentage", item.getTaxPercentage());
                    // Fields that do not apply to extra charges are sent as empty strings, and
                    // every line has OrderType "S".
                    checkedItemJson.put("SinglePc", "");
                    checkedItemJson.put("OrderQty", item.getQty());
                    checkedItemJson.put("OrderRate", item.getPrice());
                    checkedItemJson.put("ProdId", "");
                    checkedItemJson.put("InwardDtlId", "");
                    checkedItemJson.put("OrderType", "S");
                    checkedItemsArray.put(checkedItemJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return checkedItemsArray;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView typeext, priceext, taxamtext, amtext;
        CheckBox checkboxext;
        LinearLayout layout;
        EditText qtyextEdit;

        @SuppressLint("WrongViewCast")
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeext = itemView.findViewById(R.id.typeext);
            qtyextEdit = itemView.findViewById(R.id.qtyextEdit);
            priceext = itemView.findViewById(R.id.priceext);
            taxamtext = itemView.findViewById(R.id.taxamtext);
            amtext = itemView.findViewById(R.id.amtext);
            checkboxext = itemView.findViewById(R.id.checkboxext);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Used only when the level passed to the constructor is not "O".
     */
    public interface ItemListener {
        void selectedCheckbox(boolean isChecked,TemplateSummaryData currentItem);
    }
}
