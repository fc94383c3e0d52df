/*
 * Shows one card per product for bulk price changes, where the user types a new MRP and a new
 * selling price for the product's first stock detail. Each edit is written straight back onto that
 * stock detail, so the product list itself holds the pending changes while rows are recycled. The
 * filter narrows the shown list by product name and leaves the full list unchanged.
 * convertOfferListToJson later reads the full list, not the filtered one, and turns every stock
 * detail that has both new prices into a JSON array.
 */
package com.example.retailapllication.masters.pricechangemaster;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PriceChangespinnerResponce;
import com.example.retailapllication.bean.PriceChangestockspinner;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Bulkprodpriceadapter extends RecyclerView.Adapter<Bulkprodpriceadapter.ViewHolder>
        implements Filterable {

    private final Context context;
    /**
     * Full product list, kept as given; the filter always searches it and the JSON export always
     * reads it.
     */
    private List<PriceChangespinnerResponce> originaldata;
    /**
     * Products currently shown. It starts as the same list object as originaldata and is replaced
     * by each filter result, so positions in binding refer to this list.
     */
    private List<PriceChangespinnerResponce> filteredData;

    /**
     * Every row's watchers write to these four fields, so they hold the text and ids from
     * whichever row was edited last, not one value per row.
     */
    private String NewMrp = "";
    private String Newsellingprice = "";
    private String prodid = "";
    private String Inwarddetailid = "";
    /**
     * Must be non-null, since each bind calls equalsIgnoreCase on it; when it matches "Yes" in any
     * case, the new selling price field starts blank.
     */
    private String currectentervalue;

    public Bulkprodpriceadapter(Context context,
                                List<PriceChangespinnerResponce> originaldata, String currectentervalue) {
        this.context = context;
        this.originaldata = originaldata;
        this.filteredData = originaldata;
        this.currectentervalue = currectentervalue;
    }

    @NonNull
    @Override
    public Bulkprodpriceadapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Bulkprodpriceadapter.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.bulkprod_card, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull Bulkprodpriceadapter.ViewHolder holder, int position) {
        // Only the first stock detail of each product is shown and edited, so getStockDetails()
        // must be non-empty for every shown product.
        PriceChangespinnerResponce product = filteredData.get(position);
        holder.sino.setText(String.valueOf(position + 1));
        holder.prodname.setText(product.getProdName());
        holder.stockdata.setText(product.getStockDetails().get(0).getInwardDate());

        if (product.getStockDetails().get(0).getExpDate() != null) {
            holder.expireddata.setText(String.valueOf(product.getStockDetails().get(0).getExpDate()));
        } else {
            holder.expireddata.setText("-");
        }

        if (product.getStockDetails().get(0).getBalanceQty() != null) {
            double balanceQty = product.getStockDetails().get(0).getBalanceQty();
            // The cast truncates rather than rounds, so 12.9 shows as 12; the MRP and selling
            // price below are truncated the same way.
            int roundedQty = (int) balanceQty;
            holder.stock.setText(String.valueOf(roundedQty));
        } else {
            holder.stock.setText("-");
        }


        if (product.getStockDetails().get(0).getMrp() != null) {
            double OldMrp = product.getStockDetails().get(0).getMrp();
            int roundedprice = (int) OldMrp;
            holder.oldmrp.setText(String.valueOf(roundedprice));

        } else {
            holder.oldmrp.setText("-");
        }

        if (product.getStockDetails().get(0).getSellPrice() != null) {
            double OldPrice = product.getStockDetails().get(0).getSellPrice();
            int roundedprice = (int) OldPrice;
            holder.oldprice.setText(String.valueOf(roundedprice));

        } else {
            holder.oldprice.setText("-");
        }



        // Old watchers are removed before the fields are filled, so the setText calls below do not
        // fire watchers that still point at the product this holder showed before.
        if (holder.mrpWatcher != null) {
            holder.newmrp.removeTextChangedListener(holder.mrpWatcher);
        }
        if (holder.sellingPriceWatcher != null) {
            holder.newsellingprice.removeTextChangedListener(holder.sellingPriceWatcher);
        }
        // A recycled row shows the new prices kept on this product, not those of the row before.
        holder.newmrp.setText(product.getStockDetails().get(0).getNewmrpprice());
        holder.newsellingprice.setText(product.getStockDetails().get(0).getNewsellingPrice());

        // No watcher is attached yet, so the single space only changes what is shown and the
        // stored new selling price stays as it was.
        if (currectentervalue.equalsIgnoreCase("Yes")) {
            holder.newsellingprice.setText(" ");
        }


        // A watcher is added on every bind; the one from the previous bind is removed above.
        holder.mrpWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field also clears the stored new MRP on the stock detail.
                NewMrp = s.toString();
                product.getStockDetails().get(0).setNewmrpprice(NewMrp);
                if (!NewMrp.isEmpty()) {
                    prodid = product.getProdId();
                    Inwarddetailid = product.getStockDetails().get(0).getInwardDtlId();

                }
            }
        };
        holder.newmrp.addTextChangedListener(holder.mrpWatcher);

        holder.sellingPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Newsellingprice = s.toString();
                // The stored selling price is reset first, so an empty, non-numeric or too-high
                // entry leaves it empty and the export skips this stock detail.
                product.getStockDetails().get(0).setNewsellingPrice("");

                if (!Newsellingprice.isEmpty()) {
                    try {
                        // The value is stored only after it passes the checks below.
                        double sellingprice = Double.parseDouble(Newsellingprice);
                        // The new MRP of this row is used; if it is empty, parseDouble throws
                        // NumberFormatException and the selling price field is cleared.
                        String rowMrp = product.getStockDetails().get(0).getNewmrpprice();
                        double newmrp = Double.parseDouble(rowMrp == null ? "" : rowMrp);

                        // Example: a new MRP of 120 with a selling price of 100 is kept, and so
                        // are equal values; a selling price of 130 shows the message and is
                        // cleared.
                        if (newmrp >= sellingprice) {
                            product.getStockDetails().get(0).setNewsellingPrice(Newsellingprice);
                            prodid = product.getProdId();
                            Inwarddetailid = product.getStockDetails().get(0).getInwardDtlId();
                        } else {
                            Toast.makeText(context, "MRP must be greater than or equal to selling price", Toast.LENGTH_SHORT).show();
                            // Setting empty text runs this watcher again with an empty string,
                            // which only resets the stored value.
                            holder.newsellingprice.setText(""); // Clear invalid value
                        }

                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "Invalid input. Please enter valid numbers.", Toast.LENGTH_SHORT).show();
                        holder.newsellingprice.setText(""); // Clear invalid value
                    }
                }
            }

        };
        holder.newsellingprice.addTextChangedListener(holder.sellingPriceWatcher);



    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the adapter shows only matching products.
        return filteredData.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<PriceChangespinnerResponce> filteredList = new ArrayList<>();
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(originaldata);
                } else {
                    // Example: typing " Rice" becomes "rice" and keeps "Basmati Rice" but not
                    // "Wheat"; a null or empty constraint restores every product.
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (PriceChangespinnerResponce item : originaldata) {
                        if (item.getProdName().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                results.count = filteredList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing the list and calling notifyDataSetChanged rebinds all rows, so serial
                // numbers restart at 1 for the filtered result while typed prices stay on the
                // product objects.
                filteredData = (List<PriceChangespinnerResponce>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds each card's views and the two watchers attached by the last bind, so the next bind can
     * detach them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView prodname, sino, stockdata, expireddata, oldprice, oldmrp;
        TextInputEditText newsellingprice, newmrp;
        TextView stock;
        TextWatcher mrpWatcher, sellingPriceWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            prodname = itemView.findViewById(R.id.prodname);
            sino = itemView.findViewById(R.id.sino);
            stockdata = itemView.findViewById(R.id.stockdata);
            expireddata = itemView.findViewById(R.id.expireddata);
            stock = itemView.findViewById(R.id.stock);
            oldmrp = itemView.findViewById(R.id.oldmrp);
            newmrp = itemView.findViewById(R.id.newmrp);
            oldprice = itemView.findViewById(R.id.oldprice);
            newsellingprice = itemView.findViewById(R.id.newsellingprice);

        }


    }

    public String convertOfferListToJson() {
        List<Bulkprodpriceadapter.OfferSummary> productSummaries = new ArrayList<>();

        // Reads every stock detail of every product, although binding edits only the first one,
        // and includes products hidden by the current filter.
        for (PriceChangespinnerResponce product : originaldata) {
            List<PriceChangestockspinner> stockDetails = product.getStockDetails();
            if (stockDetails == null || stockDetails.isEmpty()) {
                continue;
            }

            for (PriceChangestockspinner stock : stockDetails) {
                String newsellingprice = stock.getNewsellingPrice();
                String newmrpprice = stock.getNewmrpprice();
                String AdjComment = "string";

                // A stock detail is exported only when both prices are present, non-empty and not
                // the literal "0"; for example, an MRP of "120" with a selling price of "" is
                // skipped.
                if (newsellingprice == null || newsellingprice.isEmpty() || newsellingprice.equalsIgnoreCase("0") ||
                        newmrpprice == null || newmrpprice.isEmpty() || newmrpprice.equalsIgnoreCase("0")) {
                    continue;
                }

                // The product id comes from the stock detail itself, not from the enclosing
                // product.
                String productId = stock.getProdId();
                String inwardDtlId = stock.getInwardDtlId();


                // Create an OfferSummary object and add it to the list
                productSummaries.add(
                        new Bulkprodpriceadapter.OfferSummary(
                                newsellingprice, newmrpprice, AdjComment, productId, inwardDtlId
                        )
                );
            }
        }

        // Convert the list of OfferSummary to JSON
        Gson gson = new Gson();
        // Gson uses the OfferSummary field names as JSON keys, giving objects with ProdId, MRP,
        // SellPrice, AdjComment and InwardDtlId; when nothing qualifies, the result is "[]".
        return gson.toJson(productSummaries);
    }



    /**
     * One entry of the exported JSON; the constructor takes the selling price before the MRP, so
     * argument order matters.
     */
    private class OfferSummary {
        String ProdId;
        String MRP;
        String SellPrice;
        String AdjComment;
        String InwardDtlId;

        public OfferSummary(String SellPrice, String MRP, String AdjComment, String ProdId, String InwardDtlId) {
            this.ProdId = ProdId;
            this.MRP = MRP;
            this.SellPrice = SellPrice;
            this.AdjComment = AdjComment;
            this.InwardDtlId = InwardDtlId;

        }
    }

}
