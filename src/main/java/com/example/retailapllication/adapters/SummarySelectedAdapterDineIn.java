/*
 * Shows a read-only summary of selected dine-in products as table-like rows in a RecyclerView, one
 * row per product with serial number, name, MRP, discount, quantity, rate and amount. The
 * constructor flattens two product-to-count maps into one row list: regular items are tagged "N"
 * and one-piece items are tagged "Y". onCreateViewHolder picks a row layout from the layout type
 * and billing style. onBindViewHolder then sizes the text, tints the background, sets column
 * visibility from the billing options, builds the name and fills in prices. Edits, deletes and
 * quantity changes are not done here; each click is passed to ItemListener with the row's data and
 * the count captured at bind time.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Row data is fixed once the constructor has run, because no method here adds to or removes from
 * the list. The only state that can change after construction is the estimate set, which the
 * caller owns, and the cardView field.
 */
public class SummarySelectedAdapterDineIn extends RecyclerView.Adapter<SummarySelectedAdapterDineIn.ViewHolder> {


    /**
     * Caches the views of one summary row, whichever of the row layouts was inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        //Sl. No., Food Name, Mrp, Discount, Quantity, Rate, Price
        TextView service, count, mrp, price;
        LinearLayout delete;
        LinearLayout editProd;
        ImageView foodImage;
        CardView cardView;
        TextView slNo, rate,discount;
        ImageView increaseQuantity, decreaseQuantity;

        /**
         * These column containers are looked up only for "Combo" layouts other than Billing2, so
         * they stay null in every other case; onBindViewHolder touches them only under the same
         * condition.
         */
        LinearLayout slNoLL, foodNameLL, mrpLL, discountLL, quantityLL, rateLL, priceLL;


        /**
         * layCheck and billingCompLay must match the values used to choose the inflated layout, so
         * that the container lookups line up with the layout that actually has them.
         */
        public ViewHolder(View itemView,String layCheck,String billingCompLay) {
            super(itemView);
            // This condition must stay identical to the one guarding the container visibility code
            // in onBindViewHolder, otherwise those calls would run on null fields.
            if(layCheck.startsWith("Combo") && !billingCompLay.equals("Billing2")){
                slNoLL = itemView.findViewById(R.id.slNoLL);
                foodNameLL = itemView.findViewById(R.id.foodNameLL);
                mrpLL = itemView.findViewById(R.id.mrpLL);
                discountLL = itemView.findViewById(R.id.discountLL);
                quantityLL = itemView.findViewById(R.id.quantityLL);
                rateLL = itemView.findViewById(R.id.rateLL);
                priceLL = itemView.findViewById(R.id.priceLL);
            }
            // findViewById returns null when the inflated layout has no view with that id, so
            // fields for views a layout lacks are null; the delete button is null-checked wherever
            // it is used.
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
            discount=itemView.findViewById(R.id.discount);
            increaseQuantity = itemView.findViewById(R.id.increaseQuantity);
            decreaseQuantity = itemView.findViewById(R.id.decreaseQuantity);
        }
    }


    /**
     * Holds whichever row card was inflated most recently; each call to onCreateViewHolder
     * overwrites it.
     */
    CardView cardView;
    /**
     * Filled only in the constructor: first the regular entries, then the one-piece entries, each
     * group in its map's iteration order. The adapter position indexes straight into this list.
     */
    private final List<TemplateSummaryData> data=new ArrayList<>();
    private final Context context;
    String billingCompLay;
    String billingoverallbg;
    /**
     * Names of the columns and actions to show, matched by exact strings: "Sl.No", "MRP",
     * "Discount", "Quantity", "Rate", "Amount", "Delete" and "Edit".
     */
    private final List<String> billingOption;
    /**
     * Compared by prefix: any value starting with "Combo" selects the combo row layouts and the
     * column container views.
     */
    String layCheck;
    /**
     * Only the exact value "Mobile" makes onBindViewHolder shrink the text; this field must not be
     * null.
     */
    String width;
    /**
     * Keys are an inward detail id followed by the row's one-piece flag, for example an id plus
     * "Y". A row whose key is present gets the highlight colour.
     */
    Set<String> EstimateJsonNew=new HashSet<>();
    private final ItemListener itemListener;
    /**
     * Used only for the Billing7 style, where "Edit" or "Delete" (case ignored) decides what a tap
     * on the edit view does.
     */
    String summaryAccessData;
    /**
     * Serial number shown on the first row; each later row adds its position to it.
     */
    private int CurrentSerialNumber;

    /**
     * Both maps give a product and its selected count, and each entry becomes one
     * TemplateSummaryData row. Example: two regular products and one one-piece product give three
     * rows, and the one-piece row comes last with flag "Y".
     */
    public SummarySelectedAdapterDineIn(Context context, Map<ProductNewCardRes, Integer> selectedMapNew, Map<ProductNewCardRes, Integer> selectedMapNewonepiece, String billingCompLay, String billingoverallbg, List<String> billingOption, String layCheck, String width ,
                                        ItemListener itemListener,String summaryAccessData,Set<String> selectedEstimate,
                                        int serialNumber
    ) {
        EstimateJsonNew.clear();
        this.context = context;
        this.billingCompLay = billingCompLay;
        this.billingoverallbg = billingoverallbg;
        this.billingOption = billingOption;
        this.layCheck = layCheck;
        this.width = width;
        this.itemListener=itemListener;
        this.summaryAccessData=summaryAccessData;
        // Keeps a reference to the caller's set rather than a copy, so anything the caller adds
        // before a rebind changes which rows are highlighted.
        EstimateJsonNew = selectedEstimate;
        this.CurrentSerialNumber = serialNumber;


        // Regular products come first and carry flag "N"; on bind they are priced from MRP and
        // sell price.
        for (Map.Entry<ProductNewCardRes, Integer> entry : selectedMapNew.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            int count = entry.getValue();
            TemplateSummaryData details = new TemplateSummaryData(k.getProdName(),k.getProductDetail(),k.getBrandName(),"N",count);
            data.add(details);
        }

        // One-piece products carry flag "Y"; on bind they are priced from the one-piece price in
        // every column.
        for (Map.Entry<ProductNewCardRes, Integer> entry : selectedMapNewonepiece.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            int count = entry.getValue();
            TemplateSummaryData details = new TemplateSummaryData(k.getProdName(),k.getProductDetail(),k.getBrandName(),"Y",count);
            data.add(details);
        }

    }

    /**
     * Inflates one of several row layouts chosen from layCheck and billingCompLay; viewType is
     * ignored. Each layout's root must be a CardView for the cast to succeed.
     */
    @NonNull
    @Override
    public SummarySelectedAdapterDineIn.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("summarydata", "Billing : "+billingCompLay+" Layout : "+layCheck);
        // For combo layouts, Billing1, 3, 4 and 6 share a single layout, Billing5 has its own, and
        // Billing2 reuses the non-combo card 2 layout.
        if(layCheck.startsWith("Combo")){
            switch (billingCompLay) {
                case "Billing1":
                case "Billing3":
                case "Billing4":
                case "Billing6":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_combo_card_rec, parent, false);

                    return new SummarySelectedAdapterDineIn.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing5":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_combo_card_5_rec, parent, false);
                    return new SummarySelectedAdapterDineIn.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing2":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_2_rec, parent, false);
                    return new SummarySelectedAdapterDineIn.ViewHolder(cardView,layCheck,billingCompLay);
                // Any other billing value, such as "Billing7", falls back to the combo card 7
                // layout.
                default:
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_combo_card_7_rec, parent, false);
                    return new SummarySelectedAdapterDineIn.ViewHolder(cardView,layCheck,billingCompLay);

            }
        }
        else{
            // For non-combo layouts, each of Billing1 to Billing6 maps to its own numbered summary
            // card.
            switch (billingCompLay) {
                case "Billing1":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_1_rec, parent, false);
                    return new SummarySelectedAdapterDineIn.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing3":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_3_rec, parent, false);
                    return new SummarySelectedAdapterDineIn.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing4":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_4_rec, parent, false);
                    return new SummarySelectedAdapterDineIn.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing5":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_5_rec, parent, false);
                    return new SummarySelectedAdapterDineIn.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing6":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_6_rec, parent, false);
                    return new SummarySelectedAdapterDineIn.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing2":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_2_rec, parent, false);
                    return new SummarySelectedAdapterDineIn.ViewHolder(cardView,layCheck,billingCompLay);
                // Any unlisted billing value falls back to card 7.
                default:
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_7_rec, parent, false);
                    return new SummarySelectedAdapterDineIn.ViewHolder(cardView,layCheck,billingCompLay);

            }
        }
    }

    /**
     * Fills one row in a fixed order: text size, background, serial number and column visibility,
     * the name, counts and prices, and finally the click listeners. Later steps overwrite some of
     * what earlier steps set, so the order matters.
     */
    @Override
    public void onBindViewHolder(@NonNull SummarySelectedAdapterDineIn.ViewHolder holder, int position) {
        // setTextSize(float) is in scaled pixels, so the mobile layouts use 12sp text.
        float fontSize=12;
        TemplateSummaryData responseDatanew = data.get(position);
        // Text sizing applies only to phone-width layouts; other widths keep the sizes set in the
        // layout.
        if(width.equals("Mobile")){
            if (billingCompLay.contains("Billing2")) {
                holder.count.setTextSize(fontSize);
                holder.mrp.setTextSize(fontSize);
                holder.rate.setTextSize(fontSize);
                holder.price.setTextSize(fontSize);
                holder.service.setTextSize(fontSize);
            }
            else  if (billingCompLay.contains("Billing7")) {
                holder.slNo.setTextSize(fontSize);
                holder.service.setTextSize(fontSize);
                holder.mrp.setTextSize(fontSize);
                holder.discount.setTextSize(fontSize);
                holder.count.setTextSize(fontSize);
                holder.rate.setTextSize(fontSize);
                holder.price.setTextSize(fontSize);
            }else{
                holder.count.setTextSize(fontSize);
                holder.mrp.setTextSize(fontSize);
                holder.rate.setTextSize(fontSize);
                holder.price.setTextSize(fontSize);
                holder.discount.setTextSize(fontSize);

                holder.slNo.setTextSize(fontSize);
                holder.service.setTextSize(fontSize);
                holder.delete.setMinimumWidth(14);
                holder.delete.setMinimumHeight(14);
            }


        }
        Log.d("billingoverallbg", "onBindViewHolder: " + billingoverallbg);

        // Highlight rows already in the estimate, otherwise alternate the row background
        if (responseDatanew.getProductDetail() != null
                && !responseDatanew.getProductDetail().isEmpty()
                && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty())
        {
            // The estimate key joins the first stock entry's inward detail id with the row's flag,
            // so the same stock gives different keys for a regular row and a one-piece row.
            String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId()+responseDatanew.getOnePcsAvailable();

            Log.d("InwarddetailIdd", "onBindViewHolder: "+InwarddetailId);
            // Rows already in the estimate are shown in the blue theme colour whatever their
            // position.
            if (EstimateJsonNew.contains(InwarddetailId)) {
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.layoutBlueTheme));
            } else {
                // Other rows alternate: even positions are white, and odd positions use the
                // configured background colour. Rows without stock details are not coloured here
                // at all.
                if (position % 2 == 0) {
                    holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    // Color.parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException for text it cannot parse; an empty or null value
                    // uses the default summary colour.
                    if (billingoverallbg != null && !billingoverallbg.isEmpty()) {
                        holder.cardView.setBackgroundColor(Color.parseColor(billingoverallbg));
                    } else {
                        holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.summaryCardRec));
                    }
                }
            }



        }
        // Example: with a starting serial of 11, position 0 shows 11 and position 3 shows 14.
        int newserialNumber = CurrentSerialNumber + position;
        holder.slNo.setText(String.valueOf(newserialNumber));
        // Shows or hides the column containers in combo layouts, which are the only layouts where
        // those fields were looked up.
        if (layCheck.startsWith("Combo") && !billingCompLay.equals("Billing2")) {
            if (billingOption.contains("Sl.No")) {
                holder.slNoLL.setVisibility(View.VISIBLE);
            } else {
                holder.slNoLL.setVisibility(View.GONE);
            }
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
            // Billing7 is left out because its edit view serves as either edit or delete,
            // depending on summaryAccessData, further down.
            if(!billingCompLay.equals("Billing7"))
            {
                if (!billingOption.contains("Delete")) {
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.GONE);
                    }

                } else {
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.VISIBLE);
                    }
                }
                // Without the "Edit" option the edit view is made non-focusable and non-clickable.
                // The click handler set later checks the option again, because setting a click
                // listener makes a view clickable.
                if (!billingOption.contains("Edit")) {
                    holder.editProd.setFocusable(false);
                    holder.editProd.setClickable(false);
                } else {
                    holder.editProd.setFocusable(true);
                    holder.editProd.setClickable(true);
                }
            }


        }
        // Applies the same option checks to the text views themselves, for every style except
        // Billing2, whose layout shows its own fixed set of fields.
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
            // Same delete and edit handling as above; it runs for non-combo layouts and repeats
            // for combo ones.
            if(!billingCompLay.equals("Billing7"))
            {
                if (!billingOption.contains("Delete")) {
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.GONE);
                    }

                } else {
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.VISIBLE);
                    }
                }
                if (!billingOption.contains("Edit")) {
                    holder.editProd.setFocusable(false);
                    holder.editProd.setClickable(false);
                } else {
                    holder.editProd.setFocusable(true);
                    holder.editProd.setClickable(true);
                }
            }

        }


        //Food Name Logic
        List<ProductDetail> productDetails = responseDatanew.getProductDetail();
        // Builds the full display name: product name, brand, any variant brand that differs from
        // the main brand, then a size part for each product detail.
        StringBuilder serviceText = new StringBuilder();
        // Append prodName
        String brandName =responseDatanew.getBrandName();

        // Example: name "Tea", brand "Gold", one detail with variant "Variant 1", size "250" and
        // unit "ml" gives "Tea   Gold" then a new line and "(250 ml)".
        serviceText.append(responseDatanew.getProdName());

        if (brandName != null && !brandName.isEmpty()) {
            serviceText.append("   ").append(brandName);
        }

        // Each product detail adds its own size part, so a product with two details ends with two
        // bracketed parts.
        for (ProductDetail productDetail : productDetails) {
            String variantBrandName = productDetail.getBrandName();
            // A variant brand equal to the main brand is skipped so the brand is not printed
            // twice.
            if (variantBrandName != null && !variantBrandName.isEmpty() && !variantBrandName.equals(brandName)) {
                serviceText.append("   ").append(variantBrandName);
            }
            // A detail with no variants is treated as having no variant name.
            String prodVariantName = productDetail.getProdVariantDetails() != null && !productDetail.getProdVariantDetails().isEmpty() ? productDetail.getProdVariantDetails().get(0).getProdVariantName() : null;
            String uomName = productDetail.getUomName();
            String size = productDetail.getSize();
            // Size is used as the text stored on the detail, with no number formatting.
            String forammtedSize = String.valueOf(size);


            // Full size details need a non-empty variant name, a non-empty unit and a size other
            // than "0.0". Variants named like "Variant..." (case ignored) show only size and unit
            // on a new line; other variants show their name, for example "(Large 250 ml)".
            if (prodVariantName != null && !prodVariantName.isEmpty() && uomName != null && !uomName.isEmpty() && !"0.0".equals(size)) {
                // Check if prodVariantName starts with "Variant" (case insensitive check)
                if (prodVariantName.toLowerCase().startsWith("variant")) {
                    serviceText.append("\n(").append(forammtedSize).append(" ").append(uomName).append(")");
                } else {
                    serviceText.append("(").append(prodVariantName).append(" ").append(forammtedSize).append(" ").append(uomName).append(")");
                }
            } else {
                // Otherwise only the unit is appended; a size of "0.0" gives, for example, "
                // (ml)".
                serviceText.append(" (").append(uomName).append(")");
            }
        }


        // The name chosen here is the default. For Billing2 it is replaced again in the pricing
        // section below.
        if (responseDatanew.getProductDetail() != null
                && !responseDatanew.getProductDetail().isEmpty()
                && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty())
        {
            // The key ends with the row flag, so the "CDT" test below really checks the prefix of
            // the inward detail id.
            String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId()+responseDatanew.getOnePcsAvailable();

            // Rows whose key starts with "CDT" show only the product name, without brand or size.
            // Without stock details the full name is shown.
            if (InwarddetailId.startsWith("CDT")) {
                holder.service.setText(responseDatanew.getProdName());
            }
            else{
                holder.service.setText(serviceText.toString().trim());
            }
        } else {
            holder.service.setText(serviceText.toString().trim());
        }


        Log.d("getproddetailse", "onBindViewHolder: "+serviceText+"      "+responseDatanew.getOnePcsAvailable());


        // Count captured at bind time; the click listeners below send this value, not a value read
        // at click time.
        int count = responseDatanew.getCount();
        // "Y" marks one-piece rows made from the second constructor map; such rows use the
        // one-piece price for MRP, rate and amount.
        if (responseDatanew.getOnePcsAvailable().equalsIgnoreCase("Y")) {

            // Billing2 rows replace the name with "name (variant)", or just the name for "CDT"
            // ids, and load a product image; other styles skip both.
            if (billingCompLay.equals("Billing2")) {
                if (responseDatanew.getProductDetail() != null
                        && !responseDatanew.getProductDetail().isEmpty()
                        && (responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty())
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId()+responseDatanew.getOnePcsAvailable();

                    // Example: product "Tea" with variant "Large" shows "Tea (Large)".
                    String prodName = responseDatanew.getProdName();
                    String prodVariantName = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getProdVariantName();
                    if (InwarddetailId.startsWith("CDT")) {
                        holder.service.setText(prodName);
                    }
                    else{
                        String variantText = prodName + " (" + prodVariantName + ")";
                        holder.service.setText(variantText);
                    }


                    // The literal text "null" is treated as no image, just like a null or empty
                    // URL, and the default drawable is shown instead.
                    String imageUrl = responseDatanew.getProductDetail().get(0).getProdLogo();
                    // Load image into ImageView using the imageUrl
                    if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("null")) {
                        Picasso.get().load(imageUrl).into(holder.foodImage);
                    } else {
                        Picasso.get().load(R.drawable.defaultimage).into(holder.foodImage);
                    }

                }

                // Stock figures are filled only when the first detail has a variant with at least
                // one stock entry; otherwise the count, MRP, rate and amount views keep what the
                // layout or a recycled row showed.
                if (responseDatanew.getProductDetail() != null
                        && !responseDatanew.getProductDetail().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()

                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    // Counts above 10000 are capped in the display: 10001 shows "10000+", while
                    // 10000 shows "10000".
                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());

                    holder.rate.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());

                    // A null one-piece price counts as zero, so the amount becomes 0.0 rather than
                    // failing.
                    Double onePcsPrice = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice();
                    // The product is turned into a string and parsed back; example: count 3 at
                    // 12.5 gives 37.5.
                    double cost = Double.parseDouble("" + count * (onePcsPrice != null ? onePcsPrice : 0.0));

                    holder.price.setText("" + cost);

                }

            } else {
                // Same one-piece figures for non-Billing2 styles, without the name or image
                // changes.
                if (responseDatanew.getProductDetail() != null
                        && !responseDatanew.getProductDetail().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());

                    holder.rate.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());

                    Double onePcsPrice = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice();
                    double cost = Double.parseDouble("" + count * (onePcsPrice != null ? onePcsPrice : 0.0));

                    holder.price.setText("" + cost);

                }
            }
        } else {
            // Regular rows: MRP shows the stock MRP, rate shows the sell price, and amount is
            // count times sell price.
            Log.d("countvaluenew", "onBindViewHolder: " + count);
            if (billingCompLay.equals("Billing2")) {
                if (responseDatanew.getProductDetail() != null
                        && !responseDatanew.getProductDetail().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId()+responseDatanew.getOnePcsAvailable();

                    String prodName = responseDatanew.getProdName();
                    String prodVariantName = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getProdVariantName();
                    if (InwarddetailId.startsWith("CDT")) {
                        holder.service.setText(prodName);
                    }
                    else{
                        String variantText = prodName + " (" + prodVariantName + ")";
                        holder.service.setText(variantText);
                    }


                    String imageUrl = responseDatanew.getProductDetail().get(0).getProdLogo();
                    // Load image into ImageView using the imageUrl
                    if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("null")) {
                        Picasso.get().load(imageUrl).into(holder.foodImage);
                    } else {
                        Picasso.get().load(R.drawable.defaultimage).into(holder.foodImage);
                    }

                }

                if (responseDatanew.getProductDetail() != null
                        && !responseDatanew.getProductDetail().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()

                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }
                    // Unlike one-piece rows, MRP and rate come from separate stock fields here.
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp());

                    holder.rate.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());

                    // Example: count 2 at a sell price of 45.5 gives 91.0.
                    double cost = Double.parseDouble("" + count * responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());

                    holder.price.setText("" + cost);

                }

            } else {
                if (responseDatanew.getProductDetail() != null
                        && !responseDatanew.getProductDetail().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp());

                    holder.rate.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());

                    double cost = Double.parseDouble("" + count * responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());

                    holder.price.setText("" + cost);

                }
            }

        }
        // Recomputes MRP, rate and amount with DecimalFormat and overwrites the texts set above,
        // so these formatted values are what the row finally shows.
        if (responseDatanew.getOnePcsAvailable().equalsIgnoreCase("Y")) {
            if (responseDatanew.getProductDetail() != null
                    && !responseDatanew.getProductDetail().isEmpty()
                    && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                    && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                    && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                    && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                Double onePcsPrice = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice();
                double mrp = onePcsPrice != null ? onePcsPrice : 0.0;
                double rate = onePcsPrice != null ? onePcsPrice : 0.0;
                int count1 = responseDatanew.getCount();
                // "#.##" keeps at most two decimals and drops trailing zeros: 10.0 shows "10" and
                // 37.5 shows "37.5".
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String formattedMrp = decimalFormat.format(mrp);
                String formattedRate = decimalFormat.format(rate);
                // Example: count 4 at a one-piece price of 2.25 gives 9, shown as "9".
                double cost = count1 * rate;
                String formattedPrice = decimalFormat.format(cost);

                holder.mrp.setText(formattedMrp);
                holder.rate.setText(formattedRate);
                holder.price.setText(formattedPrice);
            }
        } else {
            // Regular rows format the stock MRP and sell price the same way; amount is count times
            // sell price.
            if (responseDatanew.getProductDetail() != null
                    && !responseDatanew.getProductDetail().isEmpty()
                    && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                    && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                    && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                    && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {

                // Example: MRP 50.0, sell price 45.5 and count 2 show "50", "45.5" and "91".
                double mrp = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp();
                double rate = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice();
                int count1 = responseDatanew.getCount();
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String formattedMrp = decimalFormat.format(mrp);
                String formattedRate = decimalFormat.format(rate);

                double cost = count1 * rate;
                String formattedPrice = decimalFormat.format(cost);

                holder.mrp.setText(formattedMrp);
                holder.rate.setText(formattedRate);
                holder.price.setText(formattedPrice);
            }
        }
        // Outside Billing7, the delete and edit views each get their own listener.
        if(!billingCompLay.equals("Billing7")){
            if (holder.delete != null) {
                // Billing2 always allows delete; other styles pass the click on only when the
                // "Delete" option is present.
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Handle delete action
                        if(billingCompLay.contains("Billing2")){
                            itemListener.dineInremoveproductNew(responseDatanew, count);

                        }
                        else if (billingOption.contains("Delete")) {
                            // Handle delete action
                            itemListener.dineInremoveproductNew(responseDatanew, count);

                        }

                    }
                });
            }

            // Billing2 always allows edit; otherwise the "Edit" option decides, and without it the
            // click turns the view back to non-focusable and non-clickable.
            holder.editProd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both cases pass the bound row and its bind-time count to the listener.
                    if(billingCompLay.contains("Billing2")){
                        holder.editProd.setFocusable(true);
                        holder.editProd.setClickable(true);
                        itemListener.dineIneditProductData(responseDatanew, count);

                    }
                    else if (billingOption.contains("Edit")) {
                        holder.editProd.setFocusable(true);
                        holder.editProd.setClickable(true);
                        itemListener.dineIneditProductData(responseDatanew, count);

                    } else {
                        holder.editProd.setFocusable(false);
                        holder.editProd.setClickable(false);
                    }

                }

            });
        }
        else{
            // In Billing7 the single edit view carries whichever action summaryAccessData names.
            Log.d("summaryAccessData", "onBindViewHolder: "+summaryAccessData);

            // "Edit" makes a tap open the product for editing, and "Delete" makes the same view
            // remove the product.
            if (summaryAccessData.equalsIgnoreCase("Edit")){
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);
                holder.editProd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.dineIneditProductData(responseDatanew, count);
                    }
                });
            } else if (summaryAccessData.equalsIgnoreCase("Delete")) {
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);
                holder.editProd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.dineInremoveproductNew(responseDatanew, count);
                    }
                });
            }
            else{
                // With any other access value, no listener is set on the edit view in this branch.
                Log.d("1summaryAccessData1", "onBindViewHolder: "+summaryAccessData);
            }

        }

        // Only the Billing2 and Billing5 layouts have quantity buttons wired; other styles never
        // touch these holder fields.
        if (billingCompLay.equals("Billing2") || billingCompLay.equals("Billing5")) {

            // Handle increase and decrease button clicks here
            holder.increaseQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemListener.dineInproductQuantityAdd(responseDatanew, count);

                }

            });

            // Decreasing from a count of 1 removes the product instead of reporting a quantity of
            // zero; example: count 1 calls remove, while count 3 calls the quantity-remove
            // callback with 3.
            holder.decreaseQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (count == 1) {
                        itemListener.dineInremoveproductNew(responseDatanew, count);
                    } else {
                        itemListener.dineInproductQuantityRemove(responseDatanew, count);
                    }
                }
            });
        }
    }


    /**
     * Row count is fixed when the adapter is built, since the list is filled only in the
     * constructor.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Callbacks for the row actions. Each receives the row's data and the count captured when the
     * row was bound, and the implementer makes the actual change.
     */
    public interface ItemListener {
        /**
         * Called from the edit view, subject to the Edit option, the Billing2 style or Billing7's
         * "Edit" access.
         */
        void dineIneditProductData(TemplateSummaryData templateSummaryData, int count);
        /**
         * Called from the delete button, from Billing7's edit view with "Delete" access, and from
         * the decrease button when the count is 1.
         */
        void dineInremoveproductNew(TemplateSummaryData templateSummaryData, int count);

        /**
         * Called from the increase button in the Billing2 and Billing5 layouts.
         */
        void dineInproductQuantityAdd(TemplateSummaryData templateSummaryData, int count);

        /**
         * Called from the decrease button in those layouts when the bound count is not 1.
         */
        void dineInproductQuantityRemove(TemplateSummaryData templateSummaryData, int count);

    }
}
