/*
 * Shows the products chosen for a bill as rows in a RecyclerView list, with one card per product
 * and piece mode. The constructor flattens two product-to-count maps into TemplateSummaryData rows
 * and tags each row "N" or "Y" for its one-piece flag. onCreateViewHolder picks one card layout
 * from the layout-check and billing-layout strings, and ViewHolder looks up the views that layout
 * may hold. onBindViewHolder fills each row in turn: background, serial number, column visibility
 * from the billing option list, product description, quantity and prices, and click handlers that
 * report edits, removals and quantity steps to the ItemListener. The row list is fixed at
 * construction, so a changed selection needs a new adapter.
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
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SummarySelectedAdapter extends RecyclerView.Adapter<SummarySelectedAdapter.ViewHolder> {
    /**
     * Rows in display order: first every entry of the regular map, then every entry of the
     * one-piece map, each in its map's iteration order. Only the constructor adds to this list.
     */
    private final List<TemplateSummaryData> data = new ArrayList<>();
    private final Context context;
    /**
     * Column and action names such as "Sl.No", "MRP", "Discount", "Quantity", "Rate", "Amount",
     * "Delete" and "Edit". For every layout except Billing2, a column or action is shown or
     * enabled only when its exact name is in this list.
     */
    private final List<String> billingOption;
    private final ItemListener itemListener;
    /**
     * Keys of rows to highlight. Each key is an inward detail id followed by the row's one-piece
     * flag.
     */
    Set<String> EstimateJsonNew = new HashSet<>();
    /**
     * Holds the card most recently inflated in onCreateViewHolder and only hands it to the
     * ViewHolder constructor.
     */
    CardView cardView;
    /**
     * Compared with "Mobile" to decide whether row text is shrunk.
     */
    String width;
    /**
     * Colour string for odd rows that are not highlighted. It must be in a form Color.parseColor
     * accepts, such as "#RRGGBB", or that call throws.
     */
    String billingoverallbg;
    /**
     * Page layout name. Values starting with "Combo" select the combo card layouts and their
     * column containers.
     */
    String layCheck;
    /**
     * Used only for Billing7 rows: "Edit" or "Delete", in any case, decides what tapping editProd
     * does.
     */
    String summaryAccessData;
    /**
     * Billing layout name such as "Billing1" to "Billing7", which picks the card layout and which
     * views are toggled. It must not be null, because switching on a null String throws
     * NullPointerException.
     */
    String billingCompLay;
    /**
     * Number shown on the first row. The row at position p shows this plus p, so with 11 the
     * fourth row (position 3) shows 14.
     */
    private int CurrentSerialNumber;
    /**
     * Callbacks for row actions. Each receives the row's data and the quantity captured when the
     * row was bound, not a live value.
     */
    public interface ItemListener {
        void removeproductNew(TemplateSummaryData responseDatanew, int count);

        void editProductData(TemplateSummaryData responseDatanew, int count);
        void productQuantityAdd(TemplateSummaryData responseDatanew, int count);
        void productQuantityRemove(TemplateSummaryData responseDatanew, int count);

    }

    /**
     * Every argument is stored as given. A product present in both maps produces two rows, one
     * tagged "N" and one tagged "Y".
     */
    public SummarySelectedAdapter(Context context, Map<ProductNewCardRes, Integer> selectedMapNew, Map<ProductNewCardRes, Integer> selectedMapNewonepiece, String billingCompLay,String billingoverallbg,List<String> billingOption,String layCheck,String width,ItemListener itemListener,String summaryAccessData,Set<String> selectedEstimate, int serialNumber) {
        // This clears only the field's own initial set, which is replaced by selectedEstimate a
        // few lines down, so the caller's set is left untouched.
        EstimateJsonNew.clear();
        this.context = context;
        this.billingCompLay =billingCompLay;
        this.billingoverallbg =billingoverallbg;
        this.billingOption = billingOption;
        this.layCheck =layCheck;
        this.width=width;
        this.itemListener = itemListener;
        this.summaryAccessData = summaryAccessData;
        // Kept by reference, so adding to or removing from the caller's set changes highlighting
        // on the next bind.
        this.EstimateJsonNew =selectedEstimate;
        this.CurrentSerialNumber = serialNumber;

        for (Map.Entry<ProductNewCardRes, Integer> entry : selectedMapNew.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            int count = entry.getValue();

            // Regular entries get one-piece flag "N", which makes onBindViewHolder price the row
            // from MRP and sell price.
            TemplateSummaryData details = new TemplateSummaryData(k.getProdName(),k.getProductDetail(),k.getBrandName(),"N",count);

            data.add(details);
        }
        for (Map.Entry<ProductNewCardRes, Integer> entry : selectedMapNewonepiece.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            int count = entry.getValue();

            // One-piece entries get flag "Y", so they are priced from the stock's one-piece price.
            TemplateSummaryData details = new TemplateSummaryData(k.getProdName(),k.getProductDetail(),k.getBrandName(),"Y",count);

            data.add(details);
        }
    }

    /**
     * viewType is ignored: the layout depends only on layCheck and billingCompLay, so every row of
     * one adapter shares a layout. The root of each chosen layout must be a CardView for the cast
     * to succeed.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("summarydata","Billing : "+billingCompLay+" Layout : "+layCheck);
        // Combo pages: Billing1, 3, 4 and 6 share one combo card, Billing5 has its own, and
        // Billing2 reuses non-combo card 2. Any other value, Billing7 included, gets combo card 7.
        if (layCheck.startsWith("Combo")) {
            switch (billingCompLay){
                case "Billing1":
                case "Billing3":
                case "Billing4":
                case "Billing6":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_combo_card_rec, parent, false);
                    break;
                case "Billing5":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_combo_card_5_rec, parent, false);
                    break;
                case "Billing2":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_2_rec, parent, false);
                    break;

                default:
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_combo_card_7_rec, parent, false);
                    break;
            }
        } else {
            // Non-combo pages: Billing1 to Billing6 each have their own card, and any other value
            // falls back to card 7.
            switch (billingCompLay){
                case "Billing1":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_1_rec, parent, false);
                    break;
                case "Billing2":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_2_rec, parent, false);
                    break;
                case "Billing3":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_3_rec, parent, false);
                    break;
                case "Billing4":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_4_rec, parent, false);
                    break;
                case "Billing5":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_5_rec, parent, false);
                    break;
                case "Billing6":
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_6_rec, parent, false);
                    break;

                default:
                    cardView = (CardView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.summary_card_7_rec, parent, false);
                    break;
            }

        }

        // The layout names are passed on so the holder looks up the column containers only when a
        // combo layout that has them was inflated.
        return new ViewHolder(cardView,layCheck,billingCompLay);

    }

    /**
     * Writes run in order and later ones win. The description may be set inside the detail loop
     * and then again by the Billing2 block. The price texts set in the piece-mode block are set
     * again by the formatted block after it.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TemplateSummaryData responseDatanew = data.get(position);

        Log.d("getprodname", "onBindViewHolder: "+responseDatanew.getProdName());

        // On "Mobile" width, text drops to 12 sp, the default unit of setTextSize. Billing2
        // resizes five views and leaves slNo and discount alone. Only layouts other than Billing2
        // and Billing7 also get a 14 px minimum size on the delete control.
        if(width.equals("Mobile")){
            if(billingCompLay.contains("Billing2")){
                holder.count.setTextSize(12);
                holder.mrp.setTextSize(12);
                holder.rate.setTextSize(12);
                holder.price.setTextSize(12);
                holder.service.setTextSize(12);
            }else  if(billingCompLay.contains("Billing7")){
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
                holder.delete.setMinimumWidth(14);
                holder.delete.setMinimumHeight(14);
            }


        }

        Log.d("billingoverallbg", "onBindViewHolder: "+billingoverallbg);
        // The background is set only when the first product detail has a first variant with a
        // first stock entry, because the highlight key is built from that stock entry's inward
        // detail id.
        if (responseDatanew.getProductDetail() != null &&
                !responseDatanew.getProductDetail().isEmpty() &&
                responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()&&
                responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null &&
                !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
            // Key format: inward detail id plus the one-piece flag. For example, id "A12" gives
            // "A12N" for a regular row and "A12Y" for a one-piece row, so the same stock can be
            // highlighted separately in each mode.
            String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId()+responseDatanew.getOnePcsAvailable();
            Log.d("InwarddetailIdd", "onBindViewHolder: "+InwarddetailId);

            // Highlighted rows use the blue theme colour whatever their position. Otherwise even
            // positions are white, and odd positions use the configured colour, or the
            // summaryCardRec colour when none is given, which produces alternating stripes.
            if(EstimateJsonNew.contains(InwarddetailId)){
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.layoutBlueTheme));

            }else if(position%2 == 0){
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

            }else{
                if (billingoverallbg != null && !billingoverallbg.isEmpty()){
                    holder.cardView.setBackgroundColor(Color.parseColor(billingoverallbg));
                }else{
                    holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.summaryCardRec));

                }
            }
        }

        int newserialNumber = CurrentSerialNumber + position;
        holder.slNo.setText(String.valueOf(newserialNumber));

        // Visibility control in the bindview (to control for different page layout and different billing Comp)
        if(layCheck.startsWith("Combo")&&(!billingCompLay.equals("Billing2"))) {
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
            // Billing7 skips the delete and edit toggles, because its editProd behaviour comes
            // from summaryAccessData further down.
            if (!billingCompLay.equals("Billing7")) {
                if (billingOption.contains("Delete")) {
                    // delete is null-checked because not every card layout has a deleteProd view.
                    // editProd has no such check, so each layout that reaches here needs one.
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.GONE);
                    }
                }
                // The Edit option only changes whether editProd takes focus and clicks; the view
                // stays visible either way.
                if (billingOption.contains("Edit")) {
                    holder.editProd.setFocusable(true);
                    holder.editProd.setClickable(true);
                } else {
                    holder.editProd.setFocusable(false);
                    holder.editProd.setClickable(false);
                }
            }
        }

        // Billing2 skips all column toggles, so its card shows whatever its layout declares. Every
        // other layout toggles its text views by the same option names.
        if(!billingCompLay.equals("Billing2")) {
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

        // The description starts with the row's product name and brand, then adds text for each
        // product detail. productDetails must not be null here, because the loop iterates it
        // without a check.
        List<ProductDetail> productDetails = responseDatanew.getProductDetail();

        StringBuilder serviceText = new StringBuilder();

        String brandName = responseDatanew.getBrandName();
        serviceText.append(responseDatanew.getProdName());

        if (brandName != null && !brandName.isEmpty()) {
            serviceText.append("   ").append(brandName);
        }

        for (ProductDetail productDetail : productDetails) {
            String variantBrandName = productDetail.getBrandName();
            // A detail's brand is added only when it differs from the row's brand, so the same
            // brand is not printed twice.
            if (variantBrandName != null && !variantBrandName.isEmpty() && !variantBrandName.equals(brandName)) {
                serviceText.append("   ").append(variantBrandName);
            }

            String varientprodname = "";
            if (productDetail.getProdVariantDetails() != null && !productDetail.getProdVariantDetails().isEmpty()) {
                // Only the first variant's name is used for each detail.
                varientprodname = productDetail.getProdVariantDetails().get(0).getProdVariantName();
            }
            String prodname = productDetail.getProdName();
            String uomName;

            uomName = productDetail.getUomName();


            Log.d("varientprodname", "onBindViewHolder: "+varientprodname+"~~~~"+prodname);
            String SizeStr = productDetail.getSize();

            // String.valueOf turns a null size into the text "null" instead of throwing.
            String formattedSize = String.valueOf(SizeStr);

            // The size part is used only when the variant name and unit are both non-empty and the
            // size is not exactly " 0.0" with its leading space. For example, product "Rice",
            // brand "BrandA", variant "Pack", size "5" and unit "kg" give "Rice   BrandA(Pack 5
            // kg)". A variant name starting with "variant", in any case, puts "(5 kg)" on a new
            // line and drops the name.
            if(varientprodname != null && !varientprodname.isEmpty() && uomName!=null && !uomName.isEmpty() && !" 0.0".equals(SizeStr)){
                if(varientprodname.toLowerCase().startsWith("variant")){
                    serviceText.append("\n(").append(formattedSize).append(" ").append(uomName).append(")");
                }else{
                    serviceText.append("(").append(varientprodname).append(" ").append(formattedSize).append(" ").append(uomName).append(")");
                }
            }else{
                // Otherwise only the unit is appended, in parentheses after a space.
                serviceText.append(" (").append(uomName).append(")");
            }
            // The text is written after each detail is appended, so with several details the last
            // write holds all of them. This guard tests the first detail's stock, not the current
            // detail's.
            if (responseDatanew.getProductDetail() != null &&
                    !responseDatanew.getProductDetail().isEmpty() &&
                    responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                    !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()&&
                    responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null &&
                    !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId()+responseDatanew.getOnePcsAvailable();
                Log.d("normalprodanme", "onBindViewHolder: "+responseDatanew.getProdName());
                Log.d("normalprodname123", "onBindViewHolder: "+responseDatanew.getProductDetail().get(0).getProdName());
                // Ids starting with "CDT" show the bare product name instead of the built
                // description.
                if(InwarddetailId.startsWith("CDT")){
                    Log.d("prodname11", "onBindViewHolder: "+responseDatanew.getProdName());
                    holder.service.setText(responseDatanew.getProdName());

                }else{
                    Log.d("servicetext", "onBindViewHolder: "+serviceText.toString().trim());

                    holder.service.setText(serviceText.toString().trim());
                }
            }
        }
        Log.d("getproddetailse", "onBindViewHolder: "+serviceText+responseDatanew.getProdName() +"      "+responseDatanew.getOnePcsAvailable());
        // count is read once here and captured by the click handlers below, so they report the
        // quantity as it was at this bind.
        int count = responseDatanew.getCount();
        // The flag chooses the price source. "Y" rows use the stock's one-piece price for MRP,
        // rate and amount. Other rows use MRP, sell price, and count times sell price.
        if (responseDatanew.getOnePcsAvailable().equalsIgnoreCase("Y")) {
            // Billing2 cards also load the product image and show a shorter text, the product name
            // with the variant in parentheses, which overrides the description set above.
            if (billingCompLay.equals("Billing2")) {
                if (responseDatanew.getProductDetail() != null &&
                        !responseDatanew.getProductDetail().isEmpty() &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                        !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty() &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null &&
                        !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    // This guard also checks the stock details list, because
                    // getStockDetails().get(0) is read here.
                    String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId()+responseDatanew.getOnePcsAvailable();
                    String productName = responseDatanew.getProdName();
                    String ProdVarientName = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getProdVariantName();
                    Log.d("productName66", "onBindViewHolder: "+productName);

                    if(InwarddetailId.startsWith("CDT")){
                        holder.service.setText(productName);
                    }else{
                        holder.service.setText(productName+" ("+ProdVarientName+")");
                    }
                    String logoPath = responseDatanew.getProductDetail().get(0).getProdLogo();

                    // The string "null" is treated like a missing path, and both cases load the
                    // bundled default image.
                    if (logoPath != null && !logoPath.isEmpty() && !logoPath.equals("null")) {
                        Picasso.get().load(logoPath).into(holder.foodImage);
                    } else {
                        Picasso.get().load(R.drawable.defaultimage).into(holder.foodImage);
                    }
                }
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()&&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                        !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty() &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null &&
                        !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    // Counts above 10000 show as "10000+", while 10000 itself shows as "10000".
                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }
                    holder.mrp.setText(responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() + "");

                    // MRP and rate both show the one-piece price.
                    holder.rate.setText(responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() + "");
                    Double onePcsPrice = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice();
                    // A missing one-piece price counts as 0, which makes the amount 0.0. With
                    // count 3 and price 12.5 the amount is 37.5.
                    double priceveri = Double.parseDouble(count * (onePcsPrice != null ? onePcsPrice : 0.0) + "");
                    holder.price.setText(priceveri + "");
                }
            } else {
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty() &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                        !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty() &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null &&
                        !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }
                    holder.mrp.setText(responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() + "");

                    holder.rate.setText(responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() + "");
                    Double onePcsPrice = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice();
                    double priceveri = Double.parseDouble(count * (onePcsPrice != null ? onePcsPrice : 0.0) + "");
                    holder.price.setText(priceveri + "");
                }
            }
        }else{
            Log.d("countvaluenew", "onBindViewHolder: "+count);
            if (billingCompLay.equals("Billing2")) {
                if (responseDatanew.getProductDetail() != null &&
                        !responseDatanew.getProductDetail().isEmpty() &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                        !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty() &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null &&
                        !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty())
                {
                    String InwarddetailId = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId()+responseDatanew.getOnePcsAvailable();
                    String productName = responseDatanew.getProdName();
                    String ProdVarientName = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getProdVariantName();
                    Log.d("productName77", "onBindViewHolder: "+productName);

                    if(InwarddetailId.startsWith("CDT")){
                        holder.service.setText(productName);
                    }else{
                        holder.service.setText(productName+" ("+ProdVarientName+")");
                    }
                    String logoPath = responseDatanew.getProductDetail().get(0).getProdLogo();

                    if (logoPath != null && !logoPath.isEmpty() && !logoPath.equals("null")) {
                        Picasso.get().load(logoPath).into(holder.foodImage);
                    } else {
                        Picasso.get().load(R.drawable.defaultimage).into(holder.foodImage);
                    }
                }
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()&&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                        !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty() &&
                        responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null &&
                        !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }

                    holder.mrp.setText(responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp()+"");

                    holder.rate.setText(responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice()+"");
                    // The amount is count times sell price, for example 4 × 2.25 = 9.0. The string
                    // round trip leaves the value unchanged.
                    double priceveri = Double.parseDouble(count * responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice()+"");
                    holder.price.setText(priceveri+"");
                }
            } else {
                if ((responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()) &&
                        (responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()) &&
                        (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty())) {
                    if (count > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(count));
                    }
                    Log.d("bill2prodname", "onBindViewHolder: "+responseDatanew.getProdName());
                    Log.d("bill2prodname12", "onBindViewHolder: "+responseDatanew.getProductDetail().get(0).getProdName());
                    holder.mrp.setText(responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp()+"");

                    holder.rate.setText(responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice()+"");
                    double priceveri = Double.parseDouble(count * responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice()+"");
                    holder.price.setText(String.valueOf(priceveri));
                }
            }
        }
        // This second pass runs after the block above and rewrites MRP, rate and amount under the
        // same guard, now formatted with "#.##", which keeps at most two decimals and none when
        // the value is whole.
        if(responseDatanew.getOnePcsAvailable().equalsIgnoreCase("Y")){
            if(responseDatanew.getProductDetail() != null &&
                    !responseDatanew.getProductDetail().isEmpty() &&
                    responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                    !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()&&
                    responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null &&
                    !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty())
            {

                Double mrp = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice();
                double mrpValue = (mrp != null) ? mrp : 0.0;
                double rateValue = (mrp != null) ? mrp : 0.0;
                int quantity = responseDatanew.getCount();

                // DecimalFormat rounds half-even by default, so 3 × 33.333 = 99.999 shows as
                // "100", and 40.0 shows as "40".
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String mrpStr = decimalFormat.format(mrpValue);
                String rateStr = decimalFormat.format(rateValue);
                double discountedPrice = quantity * rateValue;
                String discountedPriceStr = decimalFormat.format(discountedPrice);

                holder.mrp.setText(mrpStr);
                holder.rate.setText(rateStr);
                holder.price.setText(discountedPriceStr);
            }

        } else{
            Log.d("serviceText123", "onBindViewHolder: "+responseDatanew.getProdName());
            if(responseDatanew.getProductDetail() != null &&
                    !responseDatanew.getProductDetail().isEmpty() &&
                    responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null &&
                    !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()&&
                    responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null &&
                    !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty())
            {
                // Unlike the one-piece branch, MRP and sell price are used as they come, with no
                // null fallback.
                double mrpValue = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp();
                double rateValue = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice();
                int quantity = responseDatanew.getCount();

                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String mrpStr = decimalFormat.format(mrpValue);
                String rateStr = decimalFormat.format(rateValue);
                // The amount uses the sell price, not MRP, so MRP 50 and sell price 45 with
                // quantity 2 show an amount of 90.
                double discountedPrice = quantity * rateValue;
                String discountedPriceStr = decimalFormat.format(discountedPrice);
                Log.d("billanotherprodname", "onBindViewHolder: "+responseDatanew.getProdName());
                Log.d("billanotherprodname", "onBindViewHolder: "+responseDatanew.getProductDetail().get(0).getProdName());
                holder.mrp.setText(mrpStr);
                holder.rate.setText(rateStr);
                holder.price.setText(discountedPriceStr);
            }

        }

        // Non-Billing7 rows get delete and edit handlers that check the options again at tap time.
        // Billing2 always allows both actions.
        if(!billingCompLay.equals("Billing7")) {
            if (holder.delete != null) {
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(billingCompLay.contains("Billing2")){
                            itemListener.removeproductNew(responseDatanew,count);
                        }else if (billingOption.contains("Delete")) {
                            itemListener.removeproductNew(responseDatanew,count);
                        }
                    }
                });
            }

            // Setting a click listener makes a view clickable, so the handler itself checks "Edit"
            // and calls editProductData only then. Otherwise the tap just resets the focus and
            // click flags.
            holder.editProd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(billingCompLay.contains("Billing2")){
                        holder.editProd.setFocusable(true);
                        holder.editProd.setClickable(true);
                        itemListener.editProductData(responseDatanew,count);
                    }else if (billingOption.contains("Edit")) {
                        holder.editProd.setFocusable(true);
                        holder.editProd.setClickable(true);
                        itemListener.editProductData(responseDatanew,count);
                    } else {
                        holder.editProd.setFocusable(false);
                        holder.editProd.setClickable(false);
                    }
                }
            });

        }else{
            // Billing7 rows use editProd for one action chosen by summaryAccessData. Any value
            // other than "Edit" or "Delete" attaches no handler here.
            Log.d("summaryAccessData", "onBindViewHolder: "+summaryAccessData);
            if(summaryAccessData.equalsIgnoreCase("Edit")){
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);
                holder.editProd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.editProductData(responseDatanew,count);

                    }
                });

            }else if(summaryAccessData.equalsIgnoreCase("Delete")){
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);
                holder.editProd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.removeproductNew(responseDatanew,count);

                    }
                });

            }else{
                Log.d("1summaryAccessData1", "onBindViewHolder: "+summaryAccessData);
            }
        }

        // Only Billing2 and Billing5 get quantity buttons, so their layouts must have
        // increaseQuantity and decreaseQuantity views.
        if (billingCompLay.equals("Billing2")||billingCompLay.equals("Billing5")) {
            holder.increaseQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.productQuantityAdd(responseDatanew, count);
                }
            });

            holder.decreaseQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decreasing from 1 removes the row instead of asking for a zero quantity.
                    // Larger counts go to productQuantityRemove.
                    if(count == 1){
                        itemListener.removeproductNew(responseDatanew, count);
                    }else {
                        itemListener.productQuantityRemove(responseDatanew, count);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Looks up every view a card may have. findViewById returns null for ids missing from the
     * inflated layout, and that is why bind code null-checks delete.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView service,count,mrp,price,slNo,rate,discount;
        LinearLayout delete,editProd,slNoLL,foodNameLL,mrpLL,discountLL,quantityLL,rateLL,priceLL;
        ImageView foodImage,increaseQuantity, decreaseQuantity;
        CardView cardView;

        public ViewHolder(@NonNull View itemView, String layCheck, String billingCompLay) {

            super(itemView);
            // Column containers exist only in combo layouts other than Billing2, which matches the
            // bind-time condition that toggles them.
            if(layCheck.startsWith("Combo")&&(!billingCompLay.equals("Billing2"))) {
                slNoLL = itemView.findViewById(R.id.slNoLL);
                foodNameLL = itemView.findViewById(R.id.foodNameLL);
                mrpLL = itemView.findViewById(R.id.mrpLL);
                discountLL = itemView.findViewById(R.id.discountLL);
                quantityLL = itemView.findViewById(R.id.quantityLL);
                rateLL = itemView.findViewById(R.id.rateLL);
                priceLL = itemView.findViewById(R.id.priceLL);
            }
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
            increaseQuantity = itemView.findViewById(R.id.increaseQuantity);
            decreaseQuantity = itemView.findViewById(R.id.decreaseQuantity);

        }



    }
}
