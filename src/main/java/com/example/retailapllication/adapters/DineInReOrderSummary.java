/*
 * Builds a RecyclerView list of dine-in order rows for a summary card. The constructor turns two
 * product-to-count maps into TemplateSummaryData rows, with regular entries first and one-piece
 * entries after. onCreateViewHolder picks a row layout from layCheck and billingCompLay, and
 * ViewHolder looks up that layout's views; it binds the per-column containers only for Combo
 * layouts other than Billing2. onBindViewHolder shows or hides columns from the billingOption list
 * and builds the item text from the product and its details. It then fills count, MRP, rate and
 * amount from the first stock entry of the first variant of the first detail, using the one-piece
 * price for "Y" rows and MRP or sell price for "N" rows.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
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
import java.util.List;
import java.util.Map;

public class DineInReOrderSummary extends RecyclerView.Adapter<DineInReOrderSummary.ViewHolder>{
    /**
     * Rows in display order. The list is filled only in the constructor, so positions stay fixed
     * for the adapter's life and getItemCount is simply its size.
     */
    private final List<TemplateSummaryData> data = new ArrayList<>();
    private final Context context;
    /**
     * billingCompLay is compared against names such as "Billing2" and "Billing7" and picks both
     * the card layout and the layout-specific binding paths. billingoverallbg is only logged
     * during binding.
     */
    String billingCompLay,billingoverallbg;
    /**
     * Enabled column names. Each is tested with List.contains, so an entry must equal "Sl.No",
     * "MRP", "Discount", "Quantity", "Rate", "Amount", "Delete" or "Edit" exactly, case included,
     * to turn that column on.
     */
    private final List<String> billingOption;
    /**
     * layCheck selects the Combo layouts when it starts with "Combo". A width equal to "Mobile"
     * shrinks row text during binding.
     */
    String layCheck,width;
    /**
     * Reassigned on every inflate in onCreateViewHolder, so it refers to the most recently created
     * row's card rather than any particular row.
     */
    CardView cardView;
    /**
     * Serial number shown at position 0; binding adds each row's position to it.
     */
    private int CurrentSerialNumber;


    /**
     * Both maps are walked once in their own iteration order, so row order within each group
     * depends on the map implementations passed in. A product key present in both maps yields two
     * separate rows, one per flag. Each count is stored as given and later drives the quantity
     * text and the amount.
     */
    public DineInReOrderSummary(Context context, Map<ProductNewCardRes, Integer> dineInmap, Map<ProductNewCardRes, Integer> dineInmapOnePiece, String billingCompLay,String billingoverallbg, List<String> billingOption, String layCheck, String width, int serialNumber) {
        this.context = context;
        this.billingCompLay=billingCompLay;
        this.billingoverallbg=billingoverallbg;
        this.billingOption=billingOption;
        this.layCheck=layCheck;
        this.width=width;
        CurrentSerialNumber=serialNumber;

        for (Map.Entry<ProductNewCardRes, Integer> entry : dineInmap.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            int count = entry.getValue();
            // Row for a regular entry, marked "N". Binding prices such rows from the MRP and sell
            // price of the stock entry.
            TemplateSummaryData details = new TemplateSummaryData(k.getProdName(),k.getProductDetail(),k.getBrandName(), "N", count,"dinein");
            data.add(details);
        }

        for (Map.Entry<ProductNewCardRes, Integer> entry : dineInmapOnePiece.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            int count = entry.getValue();
            // One-piece entries are appended after all regular rows and marked "Y", which makes
            // binding price them by the one-piece price.
            TemplateSummaryData details = new TemplateSummaryData(k.getProdName(),k.getProductDetail(),k.getBrandName(), "Y", count,"dinein");
            data.add(details);

        }
    }

    /**
     * The layout choice ignores viewType and depends only on the two settings strings, so every
     * row in this adapter uses the same layout. Combo layouts share one card for Billing1, 3, 4
     * and 6, while Billing2 uses summary_card_2_rec in both families. Any unlisted billing value,
     * Billing7 included, falls to the _7 layout. The cast requires each layout's root view to be a
     * CardView; otherwise it throws ClassCastException.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("summarydata","Billing : " +billingCompLay + " Layout : " + layCheck);
        if (layCheck.startsWith("Combo")) {
            switch (billingCompLay) {
                case "Billing1":
                case "Billing3":
                case "Billing4":
                case "Billing6":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_combo_card_rec, parent, false);
                    return new ViewHolder(cardView,layCheck, billingCompLay);
                case "Billing2":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_2_rec, parent, false);
                    return new ViewHolder(cardView,layCheck, billingCompLay);
                case "Billing5":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_combo_card_5_rec, parent, false);
                    return new ViewHolder(cardView,layCheck, billingCompLay);
                default:
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_combo_card_7_rec, parent, false);
                    return new ViewHolder(cardView,layCheck, billingCompLay);
            }
        } else {
            switch (billingCompLay) {
                case "Billing1":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_1_rec, parent, false);
                    return new ViewHolder(cardView,layCheck, billingCompLay);
                case "Billing2":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_2_rec, parent, false);
                    return new ViewHolder(cardView,layCheck, billingCompLay);
                case "Billing3":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_3_rec, parent, false);
                    return new ViewHolder(cardView,layCheck, billingCompLay);
                case "Billing4":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_4_rec, parent, false);
                    return new ViewHolder(cardView,layCheck, billingCompLay);
                case "Billing5":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_5_rec, parent, false);
                    return new ViewHolder(cardView,layCheck, billingCompLay);
                case "Billing6":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_6_rec, parent, false);
                    return new ViewHolder(cardView,layCheck, billingCompLay);
                default:
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_7_rec, parent, false);
                    return new ViewHolder(cardView,layCheck, billingCompLay);
            }
        }
    }

    /**
     * Binding runs in stages whose order matters: column visibility first, then the item text,
     * then raw count and price text, then a second pass that rewrites MRP, rate and amount in
     * two-decimal form, and finally the click listeners. Most data comes from the first stock
     * entry of the first variant of the first product detail. When that chain is null or empty,
     * the stages that need it are skipped for the row.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TemplateSummaryData responseDatanew = data.get(position);
        // Every row gets the same reorder background. This needs a bgreorder view in each layout
        // inflated above, since ViewHolder sets linear from it for every layout.
        holder.linear.setBackgroundColor(ContextCompat.getColor(context, R.color.reorderbg));
        // Mobile only: text shrinks to 12sp, the unit TextView.setTextSize(float) uses. Which
        // views are touched depends on the layout: Billing2 rows skip the serial and discount
        // views, and Billing7 rows skip the delete sizing.
        if(width.equals("Mobile")){
           if(billingCompLay.contains("Billing2")){
               holder.count.setTextSize(12);
               holder.mrp.setTextSize(12);
               holder.rate.setTextSize(12);
               holder.price.setTextSize(12);
               holder.service.setTextSize(12);

           }else if(billingCompLay.contains("Billing7")){
               holder.slNo.setTextSize(12);
               holder.service.setTextSize(12);
               holder.mrp.setTextSize(12);
               holder.discount.setTextSize(12);
               holder.count.setTextSize(12);
               holder.rate.setTextSize(12);
               holder.price.setTextSize(12);
           }else{
               holder.count.setTextSize(12);
               holder.mrp.setTextSize(12);
               holder.rate.setTextSize(12);
               holder.price.setTextSize(12);
               holder.discount.setTextSize(12);
               holder.slNo.setTextSize(12);
               holder.service.setTextSize(12);
               // Minimum sizes are in pixels, not sp, so this 14 does not scale with the user's
               // font settings.
               holder.delete.setMinimumWidth(14);
               holder.delete.setMinimumHeight(14);
           }
       }
        Log.d("billingoverallbg","onBindViewHolder: "+ billingoverallbg);
        // Serial follows adapter position. With serialNumber 1, positions 0, 1 and 2 show 1, 2 and
        // 3.
        int newserialNumber = CurrentSerialNumber + position;
        holder.slNo.setText(String.valueOf(newserialNumber));

        // Combo layouts other than Billing2 have per-column container views. Toggling them hides
        // the whole column cell, not just its text. ViewHolder looks these containers up only
        // under this same condition, and leaves them null otherwise.
        if (layCheck.startsWith("Combo") && !billingCompLay.equals("Billing2")) {

            if(billingOption.contains("Sl.No")){
                holder.slNoLL.setVisibility(View.VISIBLE);
            }else{
                holder.slNoLL.setVisibility(View.GONE);
            }

            // The name column is always shown here; no option hides it.
            holder.foodNameLL.setVisibility(View.VISIBLE);
            if(billingOption.contains("MRP")){
                holder.mrpLL.setVisibility(View.VISIBLE);
            }else{
                holder.mrpLL.setVisibility(View.GONE);
            }

            if(billingOption.contains("Discount")){
                holder.discountLL.setVisibility(View.VISIBLE);
            }else {
                holder.discountLL.setVisibility(View.GONE);
            }

            if(billingOption.contains("Quantity")){
                holder.quantityLL.setVisibility(View.VISIBLE);
            }else {
                holder.quantityLL.setVisibility(View.GONE);
            }

            if(billingOption.contains("Rate")){
                holder.rateLL.setVisibility(View.VISIBLE);
            }else{
                holder.rateLL.setVisibility(View.GONE);
            }

            if(billingOption.contains("Amount")){
                holder.priceLL.setVisibility(View.VISIBLE);
            }else{
                holder.priceLL.setVisibility(View.GONE);
            }

                // delete is null-checked because findViewById returns null when a layout has no
                // deleteProd view.
                if(billingOption.contains("Delete")){
                    if(holder.delete != null){
                        holder.delete.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(holder.delete != null){
                        holder.delete.setVisibility(View.GONE);
                    }
                }


            // Edit only toggles focusability and clickability of the edit container. The listener
            // attached at the end of binding repeats this decision when the container is tapped.
            if(billingOption.contains("Edit")){
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);
            }else{
                holder.editProd.setFocusable(false);
                holder.editProd.setClickable(false);
            }
        }

        // Every layout except Billing2 also toggles the inner text view of each column. Combo rows
        // are therefore toggled at both container and text level, while plain rows rely on this
        // block alone. Billing2 rows never have their columns toggled by this method.
        if (!billingCompLay.equals("Billing2")) {
            if(billingOption.contains("Sl.No")){
                holder.slNo.setVisibility(View.VISIBLE);
            }else{
                holder.slNo.setVisibility(View.GONE);
            }
            // The item text is always visible for these layouts.
            holder.service.setVisibility(View.VISIBLE);

            if(billingOption.contains("MRP")){

                holder.mrp.setVisibility(View.VISIBLE);
            }else{
                holder.mrp.setVisibility(View.GONE);
            }

            if(billingOption.contains("Discount")){

                holder.discount.setVisibility(View.VISIBLE);
            }else {
                holder.discount.setVisibility(View.GONE);
            }

            if(billingOption.contains("Quantity")){
                holder.count.setVisibility(View.VISIBLE);
            }else {

                holder.count.setVisibility(View.GONE);
            }

            if(billingOption.contains("Rate")){
                holder.rate.setVisibility(View.VISIBLE);
            }else{
                holder.rate.setVisibility(View.GONE);
            }

            if(billingOption.contains("Amount")){
                holder.price.setVisibility(View.VISIBLE);
            }else{
                holder.price.setVisibility(View.GONE);
            }

                if(billingOption.contains("Delete")){
                    if(holder.delete != null){
                        holder.delete.setVisibility(View.VISIBLE);
                    }

                }else{
                    if(holder.delete != null){
                        holder.delete.setVisibility(View.GONE);
                    }
                }

            if(billingOption.contains("Edit")){
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);
            }else{
                holder.editProd.setFocusable(false);
                holder.editProd.setClickable(false);
            }
        }

        // The item text is built as the product name, then the brand after three spaces, then for
        // each product detail any different brand and a size/unit note. Example: name "Tea", brand
        // "Acme", and one detail with variant "Large", size "250" and unit "ml" give "Tea
        // Acme(Large 250 ml)".
        List<ProductDetail> productDetails = responseDatanew.getProductDetail();
        StringBuilder serviceText = new StringBuilder();

        String brandName = responseDatanew.getBrandName();

        serviceText.append(responseDatanew.getProdName());

        if (brandName != null && !brandName.isEmpty()) {
            serviceText.append("   ").append(brandName);
        }

        for (ProductDetail productDetail : productDetails) {
            String variantBrandName = productDetail.getBrandName();
            // A detail's brand is added only when it is non-empty and differs from the product
            // brand. Two details carrying the same other brand are not deduplicated against each
            // other.
            if (variantBrandName != null && !variantBrandName.isEmpty() && !variantBrandName.equals(brandName)) {
                serviceText.append("   ").append(variantBrandName);
            }

            // Only the first variant's name is considered for each detail. A detail with no
            // variants gets null here, which sends it to the unit-only note below.
            String prodVariantName = productDetail.getProdVariantDetails() != null && !productDetail.getProdVariantDetails().isEmpty() ? productDetail.getProdVariantDetails().get(0).getProdVariantName() : null;
            String uomName = productDetail.getUomName();
            String size = productDetail.getSize();
            String forammtedSize = String.valueOf(size);

            // A size of exactly "0.0" also falls to the unit-only note; the comparison is on
            // strings, so "0" or "0.00" do not match. Variant names starting with "variant" in any
            // case are left out of the note, which moves to a new line, e.g. "\n(250 ml)".
            if (prodVariantName != null && !prodVariantName.isEmpty() && uomName != null && !uomName.isEmpty() && !"0.0".equals(size)) {
                if(prodVariantName.toLowerCase().startsWith("variant")){
                    serviceText.append("\n(").append(forammtedSize).append(" ").append(uomName).append(")");
                }else{
                    serviceText.append("(").append(prodVariantName).append(" ").append(forammtedSize).append(" ").append(uomName).append(")");
                }
            } else {
                // The fallback note shows the unit alone, e.g. " (ml)". StringBuilder appends a
                // null unit as the text "null".
                serviceText.append(" (").append(uomName).append(")");
            }
        }

        // The full service text is written first. When the first detail has at least one variant
        // with stock, a "CDT" row then shows only the product name.
        holder.service.setText(serviceText.toString().trim());
        if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()) {
            if (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                // The inward detail id is joined with the row's "Y"/"N" flag before the prefix
                // test. Because the flag is never "T", only an id that itself starts with "CDT"
                // matches. A null id becomes the text "null" and never matches.
                String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + responseDatanew.getOnePcsAvailable();
                if (InwarddetailId.startsWith("CDT")) {
                    holder.service.setText(responseDatanew.getProdName());
                } else {
                    holder.service.setText(serviceText.toString().trim());
                }
            }
        }

        Log.d("getproddetailse", "onBindViewHolder: " + serviceText + "      " +responseDatanew.getOnePcsAvailable());

        // The stored count is shown capped: anything above 10000, e.g. 10001, displays as
        // "10000+", while the amount still uses the full count.
        int count = responseDatanew.getCount();

        // "Y" rows take every price column from the one-piece price. "N" rows use MRP for the MRP
        // column and sell price for rate and amount. Both branches split again on Billing2, whose
        // layout also shows an image and a shorter item text.
        if (responseDatanew.getOnePcsAvailable().equalsIgnoreCase("Y")) {
            if(billingCompLay.equals("Billing2")){
                // For Billing2 the built item text is replaced by the name plus the first
                // variant's name in brackets, e.g. "Tea (Large)", or by just the name for a CDT
                // id. With no stock entries the id part is null, so the test string becomes
                // "nullY" and the bracketed form is used.
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()) {

                String inwardDetailId = (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty() ? responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() : null) + responseDatanew.getOnePcsAvailable();
                String productName = responseDatanew.getProdName();
                String variantName = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getProdVariantName();

                if (inwardDetailId.startsWith("CDT")) {
                    holder.service.setText(productName);
                } else {
                    holder.service.setText(productName + " (" + variantName + ")");
                }

                String imageUrl = responseDatanew.getProductDetail().get(0).getProdLogo();
                // The literal text "null" is handled like a missing URL, so Picasso loads the
                // bundled default image instead.
                if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("null")) {
                    Picasso.get().load(imageUrl).into(holder.foodImage);
                } else {
                    Picasso.get().load(R.drawable.defaultimage).into(holder.foodImage);
                }
                }
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()) {
                    if (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {

                        int countValue = count;
                        if (countValue > 10000) {
                            holder.count.setText("10000+");
                        } else {
                            holder.count.setText(String.valueOf(countValue));
                        }
                        // MRP and rate both show the one-piece price. A null price would print as
                        // "null" here, but the formatting pass below replaces it with "0" under
                        // the same guard.
                        holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());
                        holder.rate.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());
                        // The amount is count times the one-piece price, with null treated as 0.
                        // The product is turned into a string and parsed back, e.g. 3 × 12.5 gives
                        // 37.5.
                        double cost = Double.parseDouble("" + count * (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() != null ? responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() : 0));
                        holder.price.setText("" + (cost));
                    }
                }
            }else {
                // Non-Billing2 "Y" rows need the whole chain down to a non-empty stock list before
                // any of count, MRP, rate or amount is written.
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    int countValue = count;
                    if (countValue > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(countValue));
                    }
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());
                    holder.rate.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());

                    double cost = Double.parseDouble("" + count * (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() != null ? responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() : 0));
                    holder.price.setText("" + (cost));
                }
            }
        } else {
            Log.d("countvaluenew", "onBindViewHolder: " + count);
            // Billing2 "N" rows get the same text and image handling as the "Y" branch, with the
            // test string ending in "N" instead.
            if(billingCompLay.equals("Billing2")){
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()) {

                    String inwardDetailId = (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty() ? responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() : null) + responseDatanew.getOnePcsAvailable();
                    String productName = responseDatanew.getProdName();
                    String variantName = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getProdVariantName();

                    if (inwardDetailId.startsWith("CDT")) {
                        holder.service.setText(productName);
                    } else {
                        holder.service.setText(productName + " (" + variantName + ")");
                    }

                    String imageUrl = responseDatanew.getProductDetail().get(0).getProdLogo();
                    if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("null")) {
                        Picasso.get().load(imageUrl).into(holder.foodImage);
                    } else {
                        Picasso.get().load(R.drawable.defaultimage).into(holder.foodImage);
                    }
                }
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()) {
                    if (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {

                        int countValue = count;
                        if (countValue > 10000) {
                            holder.count.setText("10000+");
                        } else {
                            holder.count.setText(String.valueOf(countValue));
                        }
                        // Here MRP and rate come from separate stock fields, and the amount is
                        // count times sell price. For example, 2 × 40.0 gives 80.0, which the next
                        // pass shows as "80".
                        holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp());
                        holder.rate.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());
                        double cost = Double.parseDouble("" + count * responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());
                        holder.price.setText("" + (cost));
                    }
                }
            }else {
                // Same guard and the same MRP and sell-price source as the Billing2 path, without
                // touching the item text or image.
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    int countValue = count;
                    if (countValue > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(countValue));
                    }
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp());
                    holder.rate.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());

                    double cost = Double.parseDouble("" + count * responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());
                    holder.price.setText("" + (cost));
                }
            }
        }

        // Reformat MRP, rate and amount with at most two decimals
        if (responseDatanew.getOnePcsAvailable().equalsIgnoreCase("Y")) {
            // This pass uses the same guard as the pricing blocks above, so whenever those wrote
            // MRP, rate and amount, these lines overwrite them. The count text is left as set
            // above. For "Y" rows both MRP and rate are the one-piece price, with null read as 0.
            if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {

                double mrpValue = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() != null ? responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() : 0;
                double rateValue = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() != null ? responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() : 0;
                int counts = responseDatanew.getCount();

                // "#.##" drops trailing zeros and keeps at most two decimals, rounding half-even:
                // 37.5 stays "37.5", 20.0 becomes "20" and 3.456 becomes "3.46". The decimal
                // separator follows the device's default locale.
                DecimalFormat df = new DecimalFormat("#.##");
                String formattedMrp = df.format(mrpValue);
                String formattedRate = df.format(rateValue);

                // The amount is recomputed from the count and the unrounded rate, so rounding
                // applies once to the product. For example, 3 × 2.333 shows "7", whereas rounding
                // the rate first would give 6.99.
                double cost = counts * rateValue;
                String formattedPrice = df.format(cost);

                holder.mrp.setText(formattedMrp);
                holder.rate.setText(formattedRate);
                holder.price.setText(formattedPrice);
            }
        } else {
            if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty() && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                // "N" rows format MRP and sell price the same way. The amount is again count times
                // the unrounded sell price.
                double mrpValue = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp();
                double rateValue = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice();
                int counts = responseDatanew.getCount();

                DecimalFormat df = new DecimalFormat("#.##");
                String formattedMrp = df.format(mrpValue);
                String formattedRate = df.format(rateValue);

                double cost = counts * rateValue;
                String formattedPrice = df.format(cost);

                holder.mrp.setText(formattedMrp);
                holder.rate.setText(formattedRate);
                holder.price.setText(formattedPrice);
            }
        }
        if(holder.delete != null){
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(billingCompLay.contains("Billing2")){

                    }else {
                        if (billingOption.contains("Delete")) {
                        }
                    }
                }
            });
        }

        // Tapping edit re-applies the focus and click state. It is always enabled for layouts
        // whose name contains "Billing2"; otherwise it is enabled only when "Edit" is among the
        // options.
        holder.editProd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(billingCompLay.contains("Billing2")){
                    holder.editProd.setFocusable(true);
                    holder.editProd.setClickable(true);
                }else {

                    if (billingOption.contains("Edit")) {
                        holder.editProd.setFocusable(true);
                        holder.editProd.setClickable(true);
                    } else {
                        holder.editProd.setFocusable(false);
                        holder.editProd.setClickable(false);
                    }
                }

            }
        });

        if (billingCompLay.equals("Billing2") || billingCompLay.equals("Billing5")) {
            holder.increaseQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.decreaseQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    /**
     * One row per entry across both maps, e.g. 3 regular and 2 one-piece products give 5.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds one row's views. A field whose id is absent from the inflated layout stays null, since
     * findViewById returns null for it. Binding null-checks only delete, so every other view it
     * touches must exist in each layout used with the matching settings.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout slNoLL,foodNameLL,mrpLL,discountLL,quantityLL,rateLL,priceLL,linear;
        TextView service,count, mrp, price;
        LinearLayout delete;
        LinearLayout editProd;
        ImageView foodImage;
        CardView cardView;
        TextView slNo,rate,discount;
        ImageView increaseQuantity,decreaseQuantity;
        public ViewHolder(@NonNull View itemView,String layCheck, String billingCompLay) {
            super(itemView);

            // Per-column containers are looked up only for Combo layouts other than Billing2,
            // which is the only case where binding touches them.
            if(layCheck.startsWith("Combo") && !billingCompLay.equals("Billing2")){
                slNoLL=itemView.findViewById(R.id.slNoLL);
                foodNameLL=itemView.findViewById(R.id.foodNameLL);
                mrpLL=itemView.findViewById(R.id.mrpLL);
                discountLL=itemView.findViewById(R.id.discountLL);
                quantityLL=itemView.findViewById(R.id.quantityLL);
                rateLL=itemView.findViewById(R.id.rateLL);
                priceLL=itemView.findViewById(R.id.priceLL);
                linear=itemView.findViewById(R.id.bgreorder);
            }

            // service shows the item text built during binding; count, mrp and price are the
            // quantity, MRP and amount cells.
            service=itemView.findViewById(R.id.foodName);
            count=itemView.findViewById(R.id.quantity);
            mrp=itemView.findViewById(R.id.mrp);
            price=itemView.findViewById(R.id.price);
            delete=itemView.findViewById(R.id.deleteProd);
            editProd = itemView.findViewById(R.id.editProd);
            foodImage=itemView.findViewById(R.id.foodImage);
            cardView=itemView.findViewById(R.id.cardView);
            //for Billing Card
            slNo=itemView.findViewById(R.id.slNo);
            rate=itemView.findViewById(R.id.rate);
            discount=itemView.findViewById(R.id.discount);
            // Binding touches the arrow views only for Billing2 and Billing5, and foodImage only
            // on the Billing2 paths.
            increaseQuantity=itemView.findViewById(R.id.increaseQuantity);
            decreaseQuantity=itemView.findViewById(R.id.decreaseQuantity);
            // bgreorder is looked up again for every layout, so linear is set even outside the
            // Combo case, as the background call in binding needs.
            linear=itemView.findViewById(R.id.bgreorder);
        }
    }
}
