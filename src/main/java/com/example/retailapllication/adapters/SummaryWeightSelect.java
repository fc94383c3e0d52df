/*
 * Turns a map of products, each paired with a weight text, and their counts into rows of a booking
 * summary list, and draws those rows in a RecyclerView. The constructor splits each key's text,
 * shaped like "weight / status&type", into three parts and builds the fixed list of
 * TemplateSummaryData rows that getItemCount and onBindViewHolder read by position.
 * onCreateViewHolder picks a card layout from layCheck and billingCompLay, and ViewHolder looks up
 * only the views that layout is expected to hold. onBindViewHolder sets text sizes, backgrounds
 * and column visibility, builds the name text, and computes rate as a stock price times the row's
 * getSecond() value and amount as count times rate. It then wires buttons to the ItemListener
 * callbacks.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.TemplateSummaryData;
import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.bean.new_api.StockdetailNew;
import com.example.retailapllication.masters.bookingpage.MainBookingPageNew;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A RecyclerView adapter whose rows are built once in the constructor; nothing in this class adds
 * or removes rows afterwards.
 */
public class SummaryWeightSelect extends RecyclerView.Adapter<SummaryWeightSelect.ViewHolder> {
    private final Context context;

    /**
     * Holds the card most recently inflated by onCreateViewHolder; binding colours the holder's
     * own cardView, found by id, not this field.
     */
    CardView cardView;
    /**
     * billingCompLay selects the layout and several behaviours, with "Billing2", "Billing5" and
     * "Billing7" treated specially; billingoverallbg is a colour string for odd rows; width
     * "Mobile" shrinks text; a layCheck starting with "Combo" selects combo cards;
     * summaryAccessData picks the Billing7 action.
     */
    String billingCompLay, billingoverallbg, width, layCheck, summaryAccessData;
    /**
     * Column names that switch views on or off during bind; the strings checked are "Sl.No",
     * "MRP", "Discount", "Quantity", "Rate", "Amount", "Delete" and "Edit", each matched exactly
     * with List.contains.
     */
    private final List<String> billingOption;
    /**
     * One row per weightScale entry, in the map's iteration order; the RecyclerView position
     * indexes straight into this list.
     */
    private final List<TemplateSummaryData> data = new ArrayList<>();
    /**
     * Receives edit, remove and quantity clicks and is supplied by the constructor's caller.
     */
    private final ItemListener ItemListener;
    boolean isConnected;
    /**
     * The constructor replaces this initial empty set with the caller's set itself, not a copy, so
     * ids the caller adds later change highlighting on the next bind.
     */
    Set<String> EstimateJsonNew = new HashSet<>();
    /**
     * First serial number shown; the row at position p shows this value plus p.
     */
    private int CurrentSerialNumber;
    /**
     * Keys pair a product with its weight text and values are the counts; only the constructor
     * reads it.
     */
    Map<Pair<ProductNewCardRes, String>, Integer> weightScale;

    /**
     * Stores the layout settings and callbacks, then converts every weightScale entry into a
     * TemplateSummaryData row; weightScale must be non-null because its entries are iterated at
     * once.
     */
    public SummaryWeightSelect(MainBookingPageNew context, String billingCompLaytemp, String bookingBillingOverallBackgroundColor, List<String> billingOption,
                               String layCheck, String width, SummaryWeightSelect.ItemListener itemListener, String summaryAccessData, Set<String> EstimateJsonNewData,
                               boolean onnected, Map<Pair<ProductNewCardRes, String>, Integer> weightScale, int serialNumber) {
        // Clears only the field's initial empty set; the assignment below replaces it with the
        // caller's set, so the caller's contents are untouched.
        EstimateJsonNew.clear();
        this.context = context;
        this.billingCompLay = billingCompLaytemp;
        this.billingoverallbg = bookingBillingOverallBackgroundColor;
        this.billingOption = billingOption;
        this.layCheck = layCheck;
        this.width = width;
        this.ItemListener = itemListener;
        this.summaryAccessData = summaryAccessData;
        this.EstimateJsonNew = EstimateJsonNewData;
        this.CurrentSerialNumber = serialNumber;
        this.isConnected = onnected;
        this.weightScale = weightScale;

        // Row order follows this iteration, so a map without a defined order yields rows in no
        // fixed order.
        for (Map.Entry<Pair<ProductNewCardRes, String>, Integer> entry : weightScale.entrySet()) {
            Pair<ProductNewCardRes, String> key = entry.getKey();
            ProductNewCardRes first = key.first;
            Log.d("first", "SummaryWeightSelect: "+first);
            String secondn = key.second; // e.g., "1 / N"
            Log.d("second", "SummaryWeightSelect: "+secondn);

            // Defaults kept when parts are missing: empty weight, status "N" and empty type.
            String secondkg = "";
            String secondNN = "N";
            String typeCheck = "";

            // Split "1 / N"
            if (secondn.contains(" / ")) {
                // Worked example: "0.5 / Y&T" splits into "0.5" and "Y&T"; the weight becomes
                // "0.5", the status "Y" and the type "T".
                String[] parts = secondn.split(" / ");
                if (parts.length > 1) {
                    secondkg = parts[0].trim(); // "1"
                    // Without "&" the whole right part becomes the status and the type stays
                    // empty, so "1 / N" gives status "N" and no type.
                    String[] statusParts = parts[1].split("&");
                    if (statusParts.length > 0) {
                        secondNN = statusParts[0].trim(); // "N"
                    }
                    if (statusParts.length > 1) {
                        typeCheck = statusParts[1].trim();
                    }
                } else {
                    // This branch handles text such as "1 / " with nothing after the separator:
                    // split drops trailing empty strings, so there is at most one part and the
                    // trimmed text before the separator is used as the weight.
                    secondkg = parts.length > 0 ? parts[0].trim() : "";
                }
            } else {
                // Text without the " / " separator is taken whole as the weight, keeping status
                // "N" and an empty type; "2" gives weight "2".
                secondkg = secondn.trim();
            }

            // Unboxing the Integer count throws NullPointerException if the map holds a null
            // value.
            int count = entry.getValue();
            // Arguments go in the order name, product details, brand, status, weight, count, type;
            // status and weight are never null at this point, so String.valueOf passes them
            // through unchanged.
            TemplateSummaryData templateSummaryData = new TemplateSummaryData(
                    first.getProdName(),
                    first.getProductDetail(),
                    first.getBrandName(),
                    String.valueOf(secondNN),
                    String.valueOf(secondkg),
                    count,
                    typeCheck);

            data.add(templateSummaryData);
        }
    }

    /**
     * Every row uses the same view type, so viewType is ignored and the layout depends only on
     * layCheck and billingCompLay. Combo mode sends Billing1, 3, 4 and 6 to one shared combo card,
     * Billing2 to the same card as non-combo Billing2, Billing5 to its own card and any other
     * value to the card 7 combo card. Each inflated root is cast to CardView, which throws
     * ClassCastException if a layout's root is another view type.
     */
    @NonNull
    @Override
    public SummaryWeightSelect.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("summarydata", "Billing : " + this.billingCompLay + " Layout : " + layCheck);
        // "Combo" is a prefix test, so any layCheck beginning with it, such as "Combo2", takes the
        // combo layouts.
        if (layCheck.startsWith("Combo")) {
            switch (billingCompLay) {
                case "Billing1":
                case "Billing3":
                case "Billing4":
                case "Billing6":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_combo_card_rec, parent, false);
                    // The holder receives layCheck and the layout name so it knows whether the
                    // combo wrapper views exist.
                    return new ViewHolder(cardView, layCheck, billingCompLay);
                case "Billing2":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_2_rec, parent, false);
                    return new ViewHolder(cardView, layCheck, billingCompLay);
                case "Billing5":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_combo_card_5_rec, parent, false);
                    return new ViewHolder(cardView, layCheck, billingCompLay);
                default:
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_combo_card_7_rec, parent, false);
                    return new ViewHolder(cardView, layCheck, billingCompLay);
            }
        } else {
            // Non-combo mode has one card for each of Billing1 to Billing6 and falls back to card
            // 7 for any other name.
            switch (billingCompLay) {
                case "Billing1":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_1_rec, parent, false);
                    return new ViewHolder(cardView, layCheck, billingCompLay);
                case "Billing2":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_2_rec, parent, false);
                    return new ViewHolder(cardView, layCheck, billingCompLay);
                case "Billing3":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_3_rec, parent, false);
                    return new ViewHolder(cardView, layCheck, billingCompLay);
                case "Billing4":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_4_rec, parent, false);
                    return new ViewHolder(cardView, layCheck, billingCompLay);
                case "Billing5":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_5_rec, parent, false);
                    return new ViewHolder(cardView, layCheck, billingCompLay);
                case "Billing6":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_6_rec, parent, false);
                    return new ViewHolder(cardView, layCheck, billingCompLay);
                default:
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_7_rec, parent, false);
                    return new ViewHolder(cardView, layCheck, billingCompLay);
            }
        }
    }

    /**
     * Fills one row in stages: text sizes, background, column visibility, name text, quantity and
     * price texts, then click listeners. Prices are written twice, first raw and then overwritten
     * by the two-decimal block further down. Every value a listener passes is the row and count
     * read during this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull SummaryWeightSelect.ViewHolder holder, int position) {
        TemplateSummaryData responseDatanew = data.get(position);

        // In "Mobile" width the listed texts drop to 12 sp; Billing2 leaves serial number and
        // discount at their layout size, Billing7 leaves the delete view alone, and other layouts
        // also set the delete view's minimum size to 14 pixels.
        if (width.equals("Mobile")) {
            if (billingCompLay.contains("Billing2")) {
                holder.count.setTextSize(12);
                holder.mrp.setTextSize(12);
                holder.rate.setTextSize(12);
                holder.price.setTextSize(12);
                holder.service.setTextSize(12);
            } else if (billingCompLay.contains("Billing7")) {
                holder.slNo.setTextSize(12);
                holder.service.setTextSize(12);
                holder.mrp.setTextSize(12);
                holder.discount.setTextSize(12);
                holder.count.setTextSize(12);
                holder.rate.setTextSize(12);
                holder.price.setTextSize(12);
            } else {
                holder.count.setTextSize(12);
                holder.mrp.setTextSize(12);
                holder.rate.setTextSize(12);
                holder.price.setTextSize(12);
                holder.discount.setTextSize(12);
                holder.slNo.setTextSize(12);
                holder.service.setTextSize(12);
                holder.delete.setMinimumWidth(14);
                holder.delete.setMinimumHeight(14);
            }
        }


        Log.d("billingoverallbg", "onBindViewHolder: " + billingoverallbg);
        // The inward detail id sits in the first stock entry of the first variant of the first
        // product, so every level is checked for null and emptiness before it is read.
        if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() &&
                responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
            // The key is the inward detail id followed by the row's getOnePcsAvailable() text, so
            // id 123 with "Y" gives "123Y"; it must match an entry the caller put into
            // EstimateJsonNew exactly.
            String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + responseDatanew.getOnePcsAvailable();
            Log.d("InwarddetailIdd", "onBindViewHolder: " + InwarddetailId);
            if (EstimateJsonNew.contains(InwarddetailId)) {
                // Highlight items already in the estimate
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.layoutBlueTheme));
            } else {
                // Alternate row backgrounds
                if (position % 2 == 0) {
                    // Positions 0, 2 and 4 get white; odd positions get the configured colour, or
                    // summaryCardRec when none is set, so position 3 with "#EEEEEE" uses that
                    // grey.
                    holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    if (billingoverallbg != null && !billingoverallbg.isEmpty()) {
                        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                        // throws IllegalArgumentException for text it cannot parse.
                        holder.cardView.setBackgroundColor(Color.parseColor(billingoverallbg));
                    } else {
                        holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.summaryCardRec));
                    }

                }
            }
        }

        // Example: a starting number of 5 makes position 0 show 5 and position 2 show 7.
        int newserialNumber = this.CurrentSerialNumber + position;
        holder.slNo.setText(String.valueOf(newserialNumber));

        // The wrapper views are looked up only for combo layouts other than Billing2 (see
        // ViewHolder) and are null in any other layout, so this block must keep the same
        // condition.
        if (layCheck.startsWith("Combo") && !billingCompLay.equals("Billing2")) {
            if (billingOption.contains("Sl.No")) {
                holder.slNoLL.setVisibility(View.VISIBLE);
            } else {
                holder.slNoLL.setVisibility(View.GONE);
            }

            // The name column is always shown, whatever billingOption holds.
            holder.foodNameLL.setVisibility(View.VISIBLE);

            if (billingOption.contains("MRP")) {
                holder.mrpLL.setVisibility(View.VISIBLE);
            } else {
                holder.mrpLL.setVisibility(View.GONE);
            }

            if (billingOption.contains("Discount")) {
                holder.discountLL.setVisibility(View.VISIBLE);
            } else {
                holder.discountLL.setVisibility(View.GONE);
            }

            if (billingOption.contains("Quantity")) {
                holder.quantityLL.setVisibility(View.VISIBLE);
            } else {
                holder.quantityLL.setVisibility(View.GONE);
            }

            if (billingOption.contains("Rate")) {
                holder.rateLL.setVisibility(View.VISIBLE);
            } else {
                holder.rateLL.setVisibility(View.GONE);
            }

            if (billingOption.contains("Amount")) {
                holder.priceLL.setVisibility(View.VISIBLE);
            } else {
                holder.priceLL.setVisibility(View.GONE);
            }


            // Billing7 rows take their edit and delete behaviour from summaryAccessData near the
            // end of this method instead of from billingOption.
            if (!billingCompLay.equals("Billing7")) {
                if (billingOption.contains("Delete")) {
                    // findViewById returns null when a layout has no deleteProd view, so the
                    // delete view is checked before use.
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.GONE);
                    }
                }

                // Setting a click listener later makes the view clickable again, so the listener
                // itself repeats the Edit check before calling back.
                if (billingOption.contains("Edit")) {
                    holder.editProd.setFocusable(true);
                    holder.editProd.setClickable(true);
                } else {
                    holder.editProd.setFocusable(false);
                    holder.editProd.setClickable(false);
                }
            }

        }
        // This pass toggles the inner views themselves, including in combo layouts that already
        // toggled their wrappers; Billing2 skips it and shows whatever its layout shows.
        if (!billingCompLay.equals("Billing2")) {

            if (billingOption.contains("Sl.No")) {
                holder.slNo.setVisibility(View.VISIBLE);
            } else {
                holder.slNo.setVisibility(View.GONE);
            }

            holder.service.setVisibility(View.VISIBLE);

            if (billingOption.contains("MRP")) {
                holder.mrp.setVisibility(View.VISIBLE);
            } else {
                holder.mrp.setVisibility(View.GONE);
            }

            if (billingOption.contains("Discount")) {
                holder.discount.setVisibility(View.VISIBLE);
            } else {
                holder.discount.setVisibility(View.GONE);
            }

            if (billingOption.contains("Quantity")) {
                holder.count.setVisibility(View.VISIBLE);
            } else {
                holder.count.setVisibility(View.GONE);
            }

            if (billingOption.contains("Rate")) {
                holder.rate.setVisibility(View.VISIBLE);
            } else {
                holder.rate.setVisibility(View.GONE);
            }

            if (billingOption.contains("Amount")) {
                holder.price.setVisibility(View.VISIBLE);
            } else {
                holder.price.setVisibility(View.GONE);
            }


            if (!billingCompLay.equals("Billing7")) {
                if (billingOption.contains("Delete")) {
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.GONE);
                    }
                }

                if (billingOption.contains("Edit")) {
                    holder.editProd.setFocusable(true);
                    holder.editProd.setClickable(true);
                } else {
                    holder.editProd.setFocusable(false);
                    holder.editProd.setClickable(false);
                }
            }

        }

        // The name text is built from all products of the row; a null list would throw
        // NullPointerException in the loop below.
        List<ProductDetail> productDetails = responseDatanew.getProductDetail();

        // Create a StringBuilder to hold the names
        StringBuilder serviceText = new StringBuilder();
        // Brands are each prefixed with three spaces, and a product brand equal to the row's brand
        // is skipped, so main "A" with products "A" and "B" gives "   A   B" before the variant
        // text.
        String mainBrandName = responseDatanew.getBrandName();
        if (mainBrandName != null && !mainBrandName.isEmpty()) {
            serviceText.append("   ").append(mainBrandName);
        }

        // Products are handled in list order, and brand and unit texts accumulate in one builder
        // across all of them.
        for (ProductDetail product : productDetails) {
            String brandName = product.getBrandName();
            if (brandName != null && !brandName.isEmpty() && (!brandName.equals(mainBrandName))) {
                serviceText.append("   ").append(brandName);
            }

            // Only the first variant of each product is read; an empty variant list throws
            // IndexOutOfBoundsException.
            String prodVariantName = product.getProdVariantDetails().get(0).getProdVariantName();
            String uomName = product.getUomName();
            String Size = product.getSize();

            String forammtedSize = String.valueOf(Size);
            Log.d("forammtedSizekk", "onBindViewHolder: " + forammtedSize);

            // Include the variant and unit details only when they are present
            if (prodVariantName != null && !prodVariantName.isEmpty() && uomName != null && !uomName.isEmpty() && Size != "0.0") {

                // Variant names starting with "variant" in any case, such as "Variant 1", give
                // "Rice\n(2kg)" for name "Rice", getSecond() "2" and unit "kg"; other names give
                // "(Rice 2 kg)".
                if (prodVariantName.toLowerCase().startsWith("variant")) {
                    serviceText.append(responseDatanew.getProdName() + "\n(" + responseDatanew.getSecond() + product.getUomName() + ")");
                    Log.d("Checksize", "onBindViewHolder: " + product.getProdName() + "\n(" + responseDatanew.getSecond() + product.getUomName() + ")");
                    Log.d("getSecond", "onBindViewHolder: " + responseDatanew.getSecond());
                    Log.d("getUomName", "onBindViewHolder: " + product.getUomName());
                } else {
                    // Append the formatted string to the serviceText StringBuilder
                    serviceText.append("(").append(responseDatanew.getProdName()).append(" ").append(responseDatanew.getSecond()).append(" ").append(product.getUomName()).append(")");
                    Log.d("KChecksize", "onBindViewHolder: " + serviceText);
                }

            } else {
                // When the variant name or unit is missing, the text carries no product name: "
                // (2kg)" for the same values.
                serviceText.append(" (").append(responseDatanew.getSecond()).append(product.getUomName()).append(")");
            }

            // The name view is set inside the loop, so each product overwrites it; the text left
            // after the last product holds everything appended up to then.
            if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() &&
                    responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                    && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + responseDatanew.getOnePcsAvailable();

                // Ids starting with "CDT" show only the row's product name, without brand or unit
                // text.
                if (InwarddetailId.startsWith("CDT")) {
                    holder.service.setText(responseDatanew.getProdName());
                    Log.d("prodName", "onBindViewHolder: " + serviceText.toString().trim());

                } else {
                    holder.service.setText(serviceText.toString().trim());
                    Log.d("UOMName", "onBindViewHolder: " + serviceText.toString().trim());

                }
            }


        }
        Log.d("getproddetailse", "onBindViewHolder: " + serviceText + responseDatanew.getProdName() + "      " + responseDatanew.getOnePcsAvailable());

        // count is read once here and reused by every listener below, so clicks report the count
        // of this bind.
        int count = responseDatanew.getCount();
        // "Y" in any case takes MRP and unit price from the one-piece price; any other value takes
        // MRP from getMrp and unit price from getSellPrice. Each branch then splits by Billing2.
        if (responseDatanew.getOnePcsAvailable().equalsIgnoreCase("Y")) {
            // Billing2 also replaces the name with product and variant and loads the product logo,
            // overwriting the name set by the loop.
            if (billingCompLay.equals("Billing2")) {

                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() &&
                        (responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty())
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    // This reads the first stock entry, which the enclosing condition checks to be
                    // present.
                    String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + responseDatanew.getOnePcsAvailable();
                    // The Billing2 name is the product plus the first variant in parentheses, such
                    // as "Rice (Basmati)", unless the id starts with "CDT".
                    String prod = responseDatanew.getProdName();
                    String variant = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getProdVariantName();
                    if (InwarddetailId.startsWith("CDT")) {
                        holder.service.setText(prod);
                    } else {
                        holder.service.setText(prod + " (" + variant + ")");
                    }

                    // Load image
                    String imageUrl = responseDatanew.getProductDetail().get(0).getProdLogo();
                    // Besides null and empty, the literal text "null" counts as no logo, and the
                    // default drawable is loaded instead.
                    if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("null")) {
                        Picasso.get().load(imageUrl).into(holder.foodImage); // get the image
                    } else {
                        Picasso.get().load(R.drawable.defaultimage).into(holder.foodImage); // Use default image
                    }
                }


                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {


                    // Counts above 10000 are capped in display only: 12000 shows "10000+" while
                    // 10000 shows "10000".
                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }
                    // This raw value is replaced by the two-decimal text set further down in this
                    // method.
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());

                    // Example: one-piece price 40 and getSecond() "0.5" give rate 20.0, and count
                    // 3 then gives amount 60.0; Double.parseDouble throws NumberFormatException
                    // for non-numeric text, including an empty string.
                    double weightrate = Double.parseDouble("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());
                    double weightGrams = Double.parseDouble(responseDatanew.getSecond());
                    double rate = weightrate * weightGrams;

                    holder.rate.setText("" + rate);
                    // Turning count * rate into text and parsing it back gives the same double.
                    double cost = Double.parseDouble("" + count * rate);
                    holder.price.setText("" + cost);

                }
            } else {

                // Layouts other than Billing2 set only quantity and prices here, keeping the name
                // built by the loop.
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()) {
                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());

                    double weightrate = Double.parseDouble("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());
                    double weightGrams = Double.parseDouble(responseDatanew.getSecond());
                    double rate = weightrate * weightGrams;
                    holder.rate.setText(String.valueOf(rate));
                    double cost = Double.parseDouble("" + count * rate);
                    holder.price.setText("" + cost);

                }
            }

        } else {
            // Rows whose status is not "Y" take the sell price as the unit price for the rate.
            Log.d("countvaluenew", "onBindViewHolder: " + count);
            if (billingCompLay.equals("Billing2")) {

                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() &&
                        (responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty())
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + responseDatanew.getOnePcsAvailable();
                    String prod = responseDatanew.getProdName();
                    String variant = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getProdVariantName();
                    if (InwarddetailId.startsWith("CDT")) {
                        holder.service.setText(prod);
                    } else {
                        holder.service.setText(prod + " (" + variant + ")");
                    }

                    // Load image
                    String imageUrl = responseDatanew.getProductDetail().get(0).getProdLogo();
                    if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("null")) {
                        Picasso.get().load(imageUrl).into(holder.foodImage); // get the image
                    } else {
                        Picasso.get().load(R.drawable.defaultimage).into(holder.foodImage); // Use default image
                    }
                }


                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {

                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }
                    // MRP comes from getMrp and the rate from getSellPrice: sell price 50 with
                    // getSecond() "2" gives rate 100.0, and count 3 gives amount 300.0.
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp());
                    Log.d("antomrp", "onBindViewHolder: " + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp());
                    double weightrate = Double.parseDouble("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());
                    double weightGrams = Double.parseDouble(responseDatanew.getSecond());
                    double rate = weightrate * weightGrams;
                    holder.rate.setText("" + String.valueOf(rate));
                    Log.d("antorate", "onBindViewHolder: " + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());
                    double cost = Double.parseDouble("" + count * rate);
                    holder.price.setText("" + cost);
                }

            } else {
                // Same quantity and price values as the Billing2 branch, without touching the name
                // or image.
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()) {
                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp());
                    Log.d("kummrp", "onBindViewHolder: " + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp());
                    double weightrate = Double.parseDouble("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());
                    double weightGrams = Double.parseDouble(responseDatanew.getSecond());
                    double rate = weightrate * weightGrams;
                    holder.rate.setText("" + String.valueOf(rate));
                    Log.d("kumrate", "onBindViewHolder: " + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());
                    double cost = Double.parseDouble("" + count * rate);
                    holder.price.setText("" + cost);
                }

            }
        }
        // Second pass for all layouts: MRP, rate and amount are recomputed the same way and
        // written with DecimalFormat "0.00", overwriting the raw texts above. DecimalFormat rounds
        // half-even and uses the default locale's decimal separator, so 0.125 shows "0.12", 20.0
        // shows "20.00" and 1234.5 shows "1234.50" without grouping.
        if (responseDatanew.getOnePcsAvailable().equalsIgnoreCase("Y")) {
            if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() &&
                    responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                    responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null &&
                    !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty() &&
                    !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()) {

                // Here MRP and rate both come from the one-piece price, so the MRP column shows
                // that price and the rate is that price times getSecond().
                Double mrp = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice();
                Double rate = Double.parseDouble("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());

                double mrpValue = mrp != null ? mrp : 0.0;
                double rateValue = rate != null ? rate : 0.0;
                int counts = responseDatanew.getCount();

                DecimalFormat decimalFormat = new DecimalFormat("0.00");

                String formattedMrp = decimalFormat.format(mrpValue);
                holder.mrp.setText(formattedMrp);
                Log.d("YformattedMrp", "onBindViewHolder: " + formattedMrp);

                // getSecond() must be numeric text, since it scales the one-piece price into the
                // row's rate.
                double weightGrams = Double.parseDouble(responseDatanew.getSecond());
                double initialrate = rateValue * weightGrams;
                String formattedRate = decimalFormat.format(initialrate);
                // Example: one-piece price 40, getSecond() "0.5" and count 3 give "40.00", "20.00"
                // and "60.00".
                double initialcost = counts * initialrate;
                Log.d("Ycost", "onBindViewHolder: " + initialcost);
                String formattedPrice = decimalFormat.format(initialcost);


                holder.rate.setText(formattedRate);
                Log.d("YformattedRate", "onBindViewHolder: " + formattedRate);

                holder.price.setText(formattedPrice);
                Log.d("YformattedPrice", "onBindViewHolder: " + formattedPrice);
            }
        } else {
            if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                    responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()
                    && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()) {
                // Rows whose status is not "Y" show MRP as stored and compute the rate from the
                // sell price.
                double mrp = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp(); // Direct MRP value
                double rate = Double.parseDouble("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice()); // Direct rate value
                double weightKg = Double.parseDouble(responseDatanew.getSecond());
                Log.d("NweightKg", "onBindViewHolder: " + weightKg);
                int counts = responseDatanew.getCount();

                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String formattedMrp = decimalFormat.format(mrp);

                // Example: sell price 80, getSecond() "1.5" and count 2 give rate "120.00" and
                // amount "240.00".
                double initialrate = weightKg * rate;
                Log.d("Nrate", "onBindViewHolder: " + initialrate);
                Log.d("Nweightrate", "onBindViewHolder: " + rate);
                String formattedRate = decimalFormat.format(initialrate);

                double initialcost = counts * initialrate;
                Log.d("Ncost", "onBindViewHolder: " + initialcost);
                String formattedPrice = decimalFormat.format(initialcost);


                holder.mrp.setText(formattedMrp);
                Log.d("NformattedMrp", "onBindViewHolder: " + formattedMrp);

                holder.rate.setText(formattedRate);
                Log.d("NformattedRate", "onBindViewHolder: " + formattedRate);

                holder.price.setText(formattedPrice);
                Log.d("NformattedPrice", "onBindViewHolder: " + formattedPrice);
            }

        }

        // Billing7 wires editProd from summaryAccessData in the else branch; other layouts wire
        // delete and edit here.
        if (!billingCompLay.equals("Billing7")) {
            if (holder.delete != null) {
                // The listener is set on every bind and replaces any listener left from a previous
                // row on a recycled holder.
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Billing2 always allows removal; other layouts remove only when "Delete"
                        // is in billingOption.
                        if (billingCompLay.contains("Billing2")) {
                            ItemListener.weightremoveproductNew(responseDatanew, count);
                        } else {
                            if (billingOption.contains("Delete")) {
                                ItemListener.weightremoveproductNew(responseDatanew, count);
                            }
                        }

                    }
                });
            }

            // Set on every bind as well, so a recycled holder never keeps the previous row's edit
            // target.
            holder.editProd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Billing2 always forwards edits; other layouts forward only with "Edit" in
                    // billingOption and otherwise make the view non-clickable again after the tap.
                    if (billingCompLay.contains("Billing2")) {
                        holder.editProd.setFocusable(true);
                        holder.editProd.setClickable(true);
                        ItemListener.weighteditProductData(responseDatanew, count);
                    } else {
                        if (billingOption.contains("Edit")) {
                            holder.editProd.setFocusable(true);
                            holder.editProd.setClickable(true);
                            ItemListener.weighteditProductData(responseDatanew, count);
                        } else {
                            holder.editProd.setFocusable(false);
                            holder.editProd.setClickable(false);
                        }
                    }
                }
            });

        } else {
            // summaryAccessData "Edit" makes editProd call the edit callback and "Delete" makes
            // the same view call the remove callback, both matched ignoring case; any other value
            // sets no listener here.
            Log.d("summaryAccessData", "onBindViewHolder: " + summaryAccessData);
            if (summaryAccessData.equalsIgnoreCase("Edit")) {
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);

                holder.editProd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ItemListener.weighteditProductData(responseDatanew, count);
                    }
                });

            } else if (summaryAccessData.equalsIgnoreCase("Delete")) {
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);

                holder.editProd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ItemListener.weightremoveproductNew(responseDatanew, count);
                    }
                });

            } else {
                Log.d("1summaryAccessData1", "onBindViewHolder: " + summaryAccessData);
            }
        }
        // Only Billing2 and Billing5 get plus and minus buttons wired, although ViewHolder looks
        // them up in every layout.
        if (billingCompLay.equals("Billing2") || billingCompLay.equals("Billing5")) {
            holder.increaseQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemListener.weightproductQuantityAdd(responseDatanew, count);
                }
            });

            holder.decreaseQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decreasing from 1 removes the row instead of reaching zero; from 3 it calls
                    // the quantity-remove callback with 3.
                    if (count == 1) {
                        ItemListener.weightremoveproductNew(responseDatanew, count);
                    } else {
                        ItemListener.weightproductQuantityRemove(responseDatanew, count);
                    }

                }
            });

        }

    }

    /**
     * Fixed at construction and equal to the number of weightScale entries.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches a row's views. The wrapper views exist only in combo layouts other than Billing2,
     * mirroring the bind condition, and findViewById returns null for any other id a layout lacks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView service, count, rate, price, discount, slNo, mrp;
        LinearLayout delete, slNoLL, foodNameLL, mrpLL, quantityLL, rateLL, priceLL, discountLL, editProd;
        CardView cardView;
        ImageView foodImage, increaseQuantity, decreaseQuantity;

        /**
         * layCheck and billingLayout must match the values used to inflate itemView, since they
         * decide whether the wrapper ids are looked up.
         */
        public ViewHolder(@NonNull View itemView, String layCheck, String billingLayout) {
            super(itemView);


            if (layCheck.startsWith("Combo") && !billingLayout.equals("Billing2")) {
                slNoLL = itemView.findViewById(R.id.slNoLL);
                foodNameLL = itemView.findViewById(R.id.foodNameLL);
                mrpLL = itemView.findViewById(R.id.mrpLL);
                discountLL = itemView.findViewById(R.id.discountLL);
                quantityLL = itemView.findViewById(R.id.quantityLL);
                rateLL = itemView.findViewById(R.id.rateLL);
                priceLL = itemView.findViewById(R.id.priceLL);
            }

            // Views looked up in every layout; ones missing from a given layout stay null, which
            // is why bind checks delete before use.
            service = itemView.findViewById(R.id.foodName);
            count = itemView.findViewById(R.id.quantity);
            mrp = itemView.findViewById(R.id.mrp);
            price = itemView.findViewById(R.id.price);
            delete = itemView.findViewById(R.id.deleteProd);
            editProd = itemView.findViewById(R.id.editProd);
            foodImage = itemView.findViewById(R.id.foodImage);
            cardView = itemView.findViewById(R.id.cardView);
            slNo = itemView.findViewById(R.id.slNo);
            rate = itemView.findViewById(R.id.rate);
            discount = itemView.findViewById(R.id.discount);

            // The quantity buttons are used only when binding Billing2 and Billing5 rows.
            increaseQuantity = itemView.findViewById(R.id.increaseQuantity);
            decreaseQuantity = itemView.findViewById(R.id.decreaseQuantity);
        }
    }

    /**
     * Implemented by the caller; each method receives the bound row and the count read when it was
     * bound, and the adapter itself changes no data in response.
     */
    public interface ItemListener {
        void weighteditProductData(TemplateSummaryData data, int count);

        void weightremoveproductNew(TemplateSummaryData data, int count);

        void weightproductQuantityRemove(TemplateSummaryData data, int count);

        void weightproductQuantityAdd(TemplateSummaryData data, int count);

    }
}
