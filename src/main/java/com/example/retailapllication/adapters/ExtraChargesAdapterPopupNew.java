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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Popup list of extra charges with quantity, tax-inclusive amounts and a running total of the
 * checked rows.
 */
public class ExtraChargesAdapterPopupNew extends RecyclerView.Adapter<ExtraChargesAdapterPopupNew.ViewHolder> {

    private final List<Map.Entry<String, TemplateSummaryData>> dataList;
    private final Context context;
    private final String extraradiocheck;
    /**
     * An int, so fractional amounts are dropped when added, and the running total is shown with
     * ".00".
     */
    int totalAmt;
    ItemListener itemInterface;

    private final TextView overallText;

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

        String activeStatus = currentItem.getActiveStatus();
        // Throws if the active status is null; only status "A" rows are shown, while others stay
        // in the list but are hidden.
        if (activeStatus.equalsIgnoreCase("A")) {
            holder.layout.setVisibility(View.VISIBLE);
            holder.typeext.setText(currentItem.getExtraChargeType());
            holder.qtyextEdit.setText(String.valueOf(currentItem.getQty()));
            // Price and tax are cut to whole numbers before the math; a price of 10.75 is treated
            // as 10.
            double p = currentItem.getPrice().intValue();
            double t = currentItem.getTaxPercentage().intValue();
            // The price includes tax; tax per unit is p*t/(100+t), so price 118 at 18% gives 18.00
            // tax, and with qty 2 the amount is 236.00 and the pre-tax value 200.00.
            double taxamt = p * t / (100 + t);
            double amt = p * currentItem.getQty();
            double price = amt - (currentItem.getQty() * taxamt);
            holder.taxamtext.setText(String.format("%.2f", (taxamt)));
            holder.amtext.setText(String.format("%.2f", (amt)));
            holder.priceext.setText(String.format("%.2f", (price)));

            // Only mode "O" allows editing the quantity and keeps the total here; other modes pass
            // checkbox changes to the listener.
            if (extraradiocheck.equalsIgnoreCase("O")) {
                holder.qtyextEdit.setFocusable(true);
                holder.qtyextEdit.setClickable(true);
                holder.qtyextEdit.setBackgroundResource(R.drawable.grey_bordernew);
                holder.qtyextEdit.post(() -> holder.qtyextEdit.setSelection(holder.qtyextEdit.getText().length()));
                // Runs before this bind sets its listener, so a listener left on a recycled holder
                // can fire and change totalAmt.
                holder.checkboxext.setChecked(currentItem.isChecked());
                if (currentItem.isChecked()) {
                    // Every bind of a checked row adds it again, so scrolling a checked row back
                    // into view counts it twice.
                    double initialValue = Double.parseDouble(holder.amtext.getText().toString());
                    totalAmt += initialValue;
                    Log.d("TotalAmount", "Initial totalAmt: " + totalAmt);
                }
                overallText.setText(String.format("%.2f", (double) totalAmt));

                holder.checkboxext.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    currentItem.setChecked(isChecked);
                    double newValue = Double.parseDouble(holder.amtext.getText().toString());
                    if (isChecked) {
                        totalAmt += newValue;
                    } else {
                        totalAmt -= newValue;
                    }

                    Log.d("TotalAmount", "Updated totalAmt: " + totalAmt);
                    overallText.setText(String.format("%.2f", (double) totalAmt));
                });

                // A new watcher is added on every bind and none is removed, so recycled rows pile
                // up watchers, and setText above also triggers the old ones.
                holder.qtyextEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        String qtyStr = s.toString().trim();
                        // Editing the quantity unchecks the row; if it was checked, the listener
                        // subtracts the displayed amount before the new amounts are written.
                        holder.checkboxext.setChecked(false);
                        if (!qtyStr.isEmpty()) {
                            try {
                                int qty = Integer.parseInt(qtyStr);
                                // Integer math drops fractions: price 100 at 18% gives 1800/118 =
                                // 15 tax per unit, not 15.25.
                                int taxa = currentItem.getPrice().intValue() * currentItem.getTaxPercentage().intValue();
                                int taxb = currentItem.getTaxPercentage().intValue() + 100;
                                int taxc = taxa / taxb;
                                int totamt = (currentItem.getPrice().intValue() * qty);
                                int tottaxamt = (qty * taxc);
                                int newprice = totamt - tottaxamt;

                                currentItem.setQty(qty);
                                Log.d("newpricsetext", "afterTextChanged: " + tottaxamt + " : " + newprice + " : " + qty);
                                holder.taxamtext.setText(String.format("%.2f", (double) tottaxamt));
                                holder.amtext.setText(String.format("%.2f", (double) totamt));
                                holder.priceext.setText(String.format("%.2f", (double) newprice));
                            } catch (NumberFormatException e) {
                                Log.d("sdfrree", "afterTextChanged: Invalid Number");
                            }
                        } else {
                            // An empty field zeroes the shown amounts but leaves the item's stored
                            // quantity unchanged.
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
                });

            } else {
                holder.qtyextEdit.setFocusable(false);
                holder.qtyextEdit.setClickable(false);
                holder.qtyextEdit.clearFocus();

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
     * Builds order lines for checked items with the same integer tax math as the quantity editor;
     * an item that fails to serialize is skipped and the rest are still returned.
     */
    public JSONArray getCheckedItemsJson() {
        JSONArray checkedItemsArray = new JSONArray();
        for (Map.Entry<String, TemplateSummaryData> entry : dataList) {
            TemplateSummaryData item = entry.getValue();
            if (item.isChecked()) {
                try {
                    int taxa = item.getPrice().intValue() * item.getTaxPercentage().intValue();
                    int taxb = item.getTaxPercentage().intValue() + 100;
                    int taxc = taxa / taxb;
                    int totamt = (item.getQty() * item.getPrice().intValue());
                    int tottaxamt = (item.getQty() * taxc);
                    int newprice = totamt - tottaxamt;

                    JSONObject checkedItemJson = new JSONObject();
                    checkedItemJson.put("ExtraChargeId", item.getUniqueId());
                    checkedItemJson.put("ExtraChargeType", item.getExtraChargeType());
                    // "TotalAmt" holds the pre-tax amount, not the tax-inclusive total shown in
                    // the row.
                    checkedItemJson.put("TotalAmt", newprice);
                    checkedItemJson.put("TaxAmt", tottaxamt);
                    checkedItemJson.put("TaxId", item.getTaxId());
                    checkedItemJson.put("TaxPercentage", item.getTaxPercentage());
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

    public interface ItemListener {
        void selectedCheckbox(boolean isChecked,TemplateSummaryData currentItem);
    }
}
