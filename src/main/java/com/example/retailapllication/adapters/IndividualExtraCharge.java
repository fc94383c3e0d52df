/*
 * Shows extra charges, held in a map keyed by a composed string, as rows with a serial number,
 * product name, charge type, editable quantity and computed amounts. The map's values are copied
 * into a list that fixes the row order, and updateData swaps in a map and rebuilds that list. Each
 * item's selected-extra-charge string is pipe-separated, with field 1 as the product name and
 * field 7 used in the delete key. The per-unit tax is computed as price × tax / (100 + tax), i.e.
 * backed out of the price. An edited quantity is written back into the item, where
 * getindividualdata later reads it to build the JSON payload.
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

public class IndividualExtraCharge extends RecyclerView.Adapter<IndividualExtraCharge.ViewHolder> {

    private final Context context;
    /**
     * The backing map, from which deletes remove keys. dataList mirrors its values in iteration
     * order and must be rebuilt whenever the map changes.
     */
    private Map<String, TemplateSummaryData> data;
    private List<TemplateSummaryData> dataList;

    public IndividualExtraCharge(Context context, Map<String, TemplateSummaryData> data) {
        this.context = context;
        this.data = data;
        // Row order follows the map's value iteration order.
        this.dataList = new ArrayList<>(data.values());
    }

    @NonNull
    @Override
    public IndividualExtraCharge.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndividualExtraCharge.ViewHolder(LayoutInflater.from(context).inflate(R.layout.individual_extracharge_rec, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull IndividualExtraCharge.ViewHolder holder, int position) {
        TemplateSummaryData currentItem = dataList.get(position);

        // Serial numbers start at 1 and follow the current row position.
        holder.serialNo.setText((position + 1) + "");

        // The name needs at least two fields, and the delete handler below needs eight; fewer
        // fields throw an index exception.
        String[] parts = currentItem.getSelectedextracharge().split("\\|");

        String productname = parts[1].trim();

        holder.productname.setText(productname);
        holder.extrachargetype.setText(currentItem.getExtraChargeType());
        // The old watcher is detached before setText, so that filling in this item's quantity does
        // not fire a watcher still bound to a previous item.
        if (holder.qtyWatcher != null) {
            holder.qtyextEdit.removeTextChangedListener(holder.qtyWatcher);
        }
        holder.qtyextEdit.setText(String.valueOf(currentItem.getQty()));

        holder.qtyextEdit.setFocusable(true);
        holder.qtyextEdit.setClickable(true);

        holder.qtyextEdit.setBackgroundResource(R.drawable.grey_bordernew);
        // Posted so it runs after this bind, placing the cursor after the last digit.
        holder.qtyextEdit.post(() -> {
            holder.qtyextEdit.setSelection(holder.qtyextEdit.getText().length());
        });

        double ExtracharmgePrice = currentItem.getPrice();
        double TAx = currentItem.getTaxPercentage();

        // With price 118, tax 18 and qty 2: per-unit tax = 118×18/118 = 18.00, amount = 236.00,
        // net = 236 − 2×18 = 200.00. The tax field shows the per-unit 18.00, not the total.
        double extracharmecalutionTax = (ExtracharmgePrice * TAx) / (100 + TAx);
        double ExtraCharmgeAmount = ExtracharmgePrice * currentItem.getQty();
        double ExtraChargeFineAmount = ExtraCharmgeAmount - (currentItem.getQty() * extracharmecalutionTax);
        holder.taxamtext.setText(String.format("%.2f", extracharmecalutionTax));
        holder.amtext.setText(String.format("%.2f", ExtraCharmgeAmount));
        holder.pricetext.setText(String.format("%.2f", ExtraChargeFineAmount));


        // The previous item's watcher was removed above, so a recycled row runs only this one.
        holder.qtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty input is parsed. A non-numeric or out-of-int-range value is only
                // logged, leaving the quantity and amounts unchanged.
                String quantityStr = s.toString().trim();
                if (!quantityStr.isEmpty()) {
                    try {
                        int newqty = Integer.parseInt(quantityStr);

                        // Like the bind path, this uses double math for the per-unit tax.
                        double pricea = (double) currentItem.getPrice() * currentItem.getTaxPercentage();
                        double priceb = 100 + currentItem.getTaxPercentage();
                        double priceceee = pricea / priceb;
                        double newprice = (double) currentItem.getPrice() * newqty;
                        // Unlike the bind path, the tax field here shows the total tax (qty ×
                        // per-unit), and both amtext and pricetext get the net amount. For
                        // example, qty 3 at 118 with 18% shows 54.00 and 300.00.
                        double newTaxprice = newqty * priceceee;
                        double newpricsetext = newprice - newTaxprice;


                        // The new quantity is stored on the item, so getindividualdata and later
                        // binds use it.
                        currentItem.setQty(newqty);


                        Log.d("newpricsetext", "afterTextChanged: " + newTaxprice + " : " + newpricsetext + " : " + newqty);

                        holder.taxamtext.setText(String.format("%.2f", newTaxprice));
                        holder.amtext.setText(String.format("%.2f", newpricsetext));
                        holder.pricetext.setText(String.format("%.2f", newpricsetext));
                    } catch (NumberFormatException e) {
                        Log.d("sdfrree", "afterTextChanged: Invalid Number");
                    }
                } else {
                    // An emptied field is reset to 1. That setText fires this watcher again with
                    // "1", which then parses and stores quantity 1 on the item.
                    int defaultqt = 1;
                    holder.qtyextEdit.setText(String.valueOf(defaultqt));
                    double pricea = (double) currentItem.getPrice() * currentItem.getTaxPercentage();
                    double priceb = 100 + currentItem.getTaxPercentage();
                    double priceceee = pricea / priceb;
                    double newprice = (double) currentItem.getPrice() * defaultqt;
                    double newTaxprice = defaultqt * priceceee;
                    double newpricsetext = newprice - newTaxprice;


                    Log.d("newpricsetext", "afterTextChanged (default): " + newTaxprice + " : " + newpricsetext + " : " + defaultqt);

                    holder.taxamtext.setText(String.format("%.2f", newTaxprice));
                    holder.amtext.setText(String.format("%.2f", newpricsetext));
                    holder.pricetext.setText(String.format("%.2f", newpricsetext));
                }
            }
        };
        holder.qtyextEdit.addTextChangedListener(holder.qtyWatcher);
        holder.deleteproduct.setOnClickListener(view -> {
            // The delete key is rebuilt as uniqueId - field0 field7, for example "5 - 12 1". The
            // row is removed only if the map holds that exact key; otherwise the click does
            // nothing.
            String TemId = currentItem.getSelectedextracharge().split("\\|")[0].trim();
            String SinglePc = parts[7].trim();
            String filterdata =(currentItem.getUniqueId() + " - " + TemId + " " + SinglePc);
            if (data.containsKey(filterdata)) {
                data.remove(filterdata);
                // Passing the same map rebuilds the list and redraws every row, which also
                // renumbers the serials.
                updateData(data);
                Log.d("removedata", "Item removed from data" + filterdata);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces the map and rebuilds the row list from its values. notifyDataSetChanged redraws
     * every row because no per-row change is tracked.
     */
    public void updateData(Map<String, TemplateSummaryData> updatedMap) {
        this.data = updatedMap;
        this.dataList = new ArrayList<>(updatedMap.values());
        notifyDataSetChanged();
    }

    /**
     * Builds the request payload from the current rows. Totals keep the tax's fraction, as the
     * rows show it. A row with a malformed field string is skipped and only its stack trace is
     * printed.
     */
    public JSONArray getindividualdata() {
        JSONArray checkedItemsArray = new JSONArray();

        for (TemplateSummaryData item : dataList) {
            try {

                // Fields used: 1 product name, 2 booking type, 3 product id, 4 inward detail id, 7
                // single piece.
                String[] parts = item.getSelectedextracharge().split("\\|");
                String productname = parts[1].trim();
                String checkdineinortakeaway = parts[2].trim();
                String productId = parts[3].trim();
                String InwarddetailId = parts[4].trim();
                String SinglePc = parts[7].trim();

                // Price × tax is an int product and is cast to double before dividing. Qty 2,
                // price 118 and tax 18 give TaxAmt 36.0 and TotalAmt 200.0.
                int pricea = item.getPrice() * item.getTaxPercentage();
                int priceb = 100 + item.getTaxPercentage();
                double priceceee = (double) pricea / priceb;
                int newprice = item.getQty() * item.getPrice();
                double newTaxprice = item.getQty() * priceceee;
                double newpricsetext = newprice - newTaxprice;


                JSONObject checkedItemJson = new JSONObject();
                checkedItemJson.put("ProdId", productId);
                checkedItemJson.put("InwardDtlId", InwarddetailId);
                checkedItemJson.put("BookingTypeName", checkdineinortakeaway);
                checkedItemJson.put("ExtraChargeId", item.getUniqueId());
                checkedItemJson.put("ExtraChargeType", item.getExtraChargeType());
                checkedItemJson.put("OrderQty", item.getQty());
                checkedItemJson.put("OrderRate", item.getPrice());
                checkedItemJson.put("ProdName", productname);
                checkedItemJson.put("SinglePc", SinglePc);
                checkedItemJson.put("TotalAmt", newpricsetext);
                checkedItemJson.put("TaxAmt", newTaxprice);
                checkedItemJson.put("TaxId", item.getTaxId());
                checkedItemJson.put("TaxPercentage", item.getTaxPercentage());
                checkedItemsArray.put(checkedItemJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkedItemsArray;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView serialNo, productname, extrachargetype, pricetext, taxamtext, amtext;
        EditText qtyextEdit;
        LinearLayout deleteproduct;
        /**
         * The watcher currently attached to qtyextEdit, kept so the next bind can remove it.
         */
        TextWatcher qtyWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            serialNo = itemView.findViewById(R.id.serialNo);
            productname = itemView.findViewById(R.id.productname);
            extrachargetype = itemView.findViewById(R.id.extrachargetype);
            qtyextEdit = itemView.findViewById(R.id.qtyextEdit);
            pricetext = itemView.findViewById(R.id.pricetext);
            taxamtext = itemView.findViewById(R.id.taxamtext);
            amtext = itemView.findViewById(R.id.amtext);
            deleteproduct = itemView.findViewById(R.id.deleteproduct);
        }
    }
}
