/*
 * Shows a read-only summary list of ordered products, one card per row, laid out according to a
 * billing style and a column list supplied by the caller. The constructor flattens two
 * product-to-count maps into a flat row list, the first map's rows flagged "N" and the second
 * map's rows flagged "Y", both tagged "dinein". onCreateViewHolder picks a card layout from the
 * layout check and billing name, and ViewHolder looks up the views that layout may hold.
 * onBindViewHolder then sets sizes, the serial number, column visibility, the item name, quantity
 * and prices, reading prices from the first stock entry of the first variant of the first product
 * detail. A closing block in onBindViewHolder rewrites MRP, rate and amount with two-decimal
 * formatting, so it must stay after the earlier price code.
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

public class TakeawayReOrderSummary extends RecyclerView.Adapter<TakeawayReOrderSummary.ViewHolder>{

    private final Context context;
    /**
     * Overwritten by every onCreateViewHolder call, so it only ever holds the card inflated most
     * recently, not the card of any given row.
     */
    CardView cardView;
    /**
     * Filled once in the constructor and not changed afterwards in this class, so getItemCount
     * stays fixed for the adapter's life.
     */
    private final List<TemplateSummaryData> data=new ArrayList<>();
    String billingCompLay;
    String billingoverallbg;
    /**
     * Column names checked with exact, case-sensitive contains: "Sl.No", "MRP", "Discount",
     * "Quantity", "Rate", "Amount", "Delete" and "Edit". A name missing from the list hides or
     * disables that column.
     */
    private final List<String> billingOption;

    /**
     * Only its "Combo" prefix matters: it selects the combo card layouts and the extra column
     * wrapper views.
     */
    String layCheck;
    /**
     * Serial shown for position 0; each later row adds its position, so a start of 5 gives 5, 6, 7
     * and so on.
     */
    private final int CurrentSerialNumber;

    /**
     * Only the exact value "Mobile" changes anything, by shrinking text in onBindViewHolder.
     */
    String width;





    /**
     * The maps are read here and not kept; only the rows built from their entries are stored. Rows
     * from dineInmap come first, then rows from dineInmapOnePiece, each group in its map's
     * iteration order, so serial numbers run on across both groups.
     */
    public TakeawayReOrderSummary(Context context, Map<ProductNewCardRes, Integer> dineInmap, Map<ProductNewCardRes, Integer> dineInmapOnePiece,String billingComponentName,String billoverallbg,List<String> billingOptionArray,String layoutCheck,String width, int serialNumber) {
        this.context = context;


        this.billingCompLay=billingComponentName;
        this.billingoverallbg=billoverallbg;
        this.billingOption=billingOptionArray;
        this.layCheck=layoutCheck;
        this.width=width;
        CurrentSerialNumber=serialNumber;


        // Each entry becomes one row, with the map value used as the quantity.
        for (Map.Entry<ProductNewCardRes, Integer> it : dineInmap.entrySet()) {

            ProductNewCardRes k = it.getKey();
            int count = it.getValue();

            // The fourth argument is the row flag: "N" for this map. onBindViewHolder tests
            // getOnePcsAvailable for "Y" to choose one-piece pricing over MRP and sell price.
            TemplateSummaryData details = new TemplateSummaryData(
                    k.getProdName(),
                    k.getProductDetail(),

                    k.getBrandName(),
                    "N",
                    count ,"dinein");

            data.add(details);
        }

        // Same as the loop above, but these rows carry "Y" and are added after all rows of the
        // first map.
        for (Map.Entry<ProductNewCardRes, Integer> it : dineInmapOnePiece.entrySet()) {

            ProductNewCardRes k = it.getKey();
            int count = it.getValue();

            TemplateSummaryData details = new TemplateSummaryData(
                    k.getProdName(),
                    k.getProductDetail(),

                    k.getBrandName(),
                    "Y",
                    count ,"dinein");

            data.add(details);
        }





    }

    /**
     * viewType is not used; the layout depends only on fields fixed in the constructor, so every
     * row gets the same card. The cast to CardView needs each chosen layout to have a CardView
     * root, or it throws ClassCastException.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Log.d("summarydata", "Billing : "+billingCompLay+" Layout : "+layCheck);
        // For combo layouts, Billing1, 3, 4 and 6 share one combo card, Billing2 reuses its plain
        // card, Billing5 has its own, and any other name, such as Billing7, falls to the seventh
        // combo card.
        if (layCheck.startsWith("Combo")) {
            switch (billingCompLay) {
                case "Billing1":
                case "Billing3":
                case "Billing4":
                case "Billing6":
                    // Passing false lets the parent supply layout params while RecyclerView does
                    // the attaching itself.
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_combo_card_rec, parent, false);
                    // The layout check and billing name are passed on so the holder knows which
                    // optional views to look up.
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
        }


        // Non-combo path: each BillingN name maps to its own summary_card_N_rec layout, and any
        // unlisted name uses the seventh card.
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

    /**
     * Runs for every row shown or recycled, so every visibility and text it sets is set again each
     * time, in this order: background, mobile sizes, serial, column visibility, item name,
     * quantity and prices, final formatted prices, then click listeners.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull TakeawayReOrderSummary.ViewHolder holder, int position) {
        TemplateSummaryData responseDatanew = data.get(position);
        // linear is looked up for every layout in the holder, so each card layout needs a
        // bgreorder view for this call to work.
        holder.linear.setBackgroundColor(ContextCompat.getColor(context, R.color.reorderbg));

        // setTextSize(float) takes scaled pixels, so 12 here is 12sp. Which views shrink depends
        // on which columns each billing style has.
        if(width.equals("Mobile")){

            // Billing2 shrinks only quantity, MRP, rate, amount and name; its serial and discount
            // text keep their layout sizes.
            if(billingCompLay.contains("Billing2")){

                holder.count.setTextSize(12);
                holder.mrp.setTextSize(12);
                holder.rate.setTextSize(12);
                holder.price.setTextSize(12);


                holder.service.setTextSize(12);

            }else if(billingCompLay.contains("Billing7")){


                // Billing7 also shrinks the serial and discount but leaves the delete button's
                // minimum size unchanged.
                holder.slNo.setTextSize(12);
                holder.service.setTextSize(12);
                holder.mrp.setTextSize(12);
                holder.discount.setTextSize(12);
                holder.count.setTextSize(12);
                holder.rate.setTextSize(12);
                holder.price.setTextSize(12);



            }else{

                // Every other style also gives the delete button a 14-pixel minimum width and
                // height; setMinimumWidth and setMinimumHeight take pixels, not dp.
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

        // Example: a starting serial of 10 at position 3 shows 13.
        int newserialNumber=CurrentSerialNumber +position;
        holder.slNo.setText(String.valueOf(newserialNumber));

        // The wrapper layouts are found in the holder under this same condition, so they are
        // non-null whenever this block touches them. The name wrapper is always visible.
        if(layCheck.startsWith("Combo") && !billingCompLay.equals("Billing2")){

            if (billingOption.contains("Sl.No")) {
                holder.slNoLL.setVisibility(View.VISIBLE);
            }else{
                holder.slNoLL.setVisibility(View.GONE);
            }

            holder.foodNameLL.setVisibility(View.VISIBLE);

            if (billingOption.contains("MRP")) {
                holder.mrpLL.setVisibility(View.VISIBLE);
            }else{
                holder.mrpLL.setVisibility(View.GONE);
            }

            if (billingOption.contains("Discount")) {
                holder.discountLL.setVisibility(View.VISIBLE);
            }else{
                holder.discountLL.setVisibility(View.GONE);
            }

            if (billingOption.contains("Quantity")) {
                holder.quantityLL.setVisibility(View.VISIBLE);
            }else{
                holder.quantityLL.setVisibility(View.GONE);
            }

            if (billingOption.contains("Rate")) {
                holder.rateLL.setVisibility(View.VISIBLE);
            }else{
                holder.rateLL.setVisibility(View.GONE);
            }

            if (billingOption.contains("Amount")) {
                holder.priceLL.setVisibility(View.VISIBLE);
            }else{
                holder.priceLL.setVisibility(View.GONE);
            }

            // The delete button is null-checked because not every card layout has a deleteProd
            // view.
            if (billingOption.contains("Delete")) {
                if(holder.delete!=null){
                    holder.delete.setVisibility(View.VISIBLE);
                }
            }else {
                if(holder.delete!=null){
                    holder.delete.setVisibility(View.GONE);
                }

            }

            // Edit only changes focusable and clickable; the view stays visible either way.
            if (billingOption.contains("Edit")) {
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);

            }else{
                holder.editProd.setFocusable(false);
                holder.editProd.setClickable(false);
            }

        }


        // Every non-Billing2 style, combo or not, also toggles the inner views. Combo cards
        // therefore get both the wrappers and their contents switched, while Billing2 keeps its
        // layout's defaults for every column.
        if(!billingCompLay.equals("Billing2")){

            if (billingOption.contains("Sl.No")) {
                holder.slNo.setVisibility(View.VISIBLE);
            }else{
                holder.slNo.setVisibility(View.GONE);
            }

            holder.service.setVisibility(View.VISIBLE);

            if (billingOption.contains("MRP")) {
                holder.mrp.setVisibility(View.VISIBLE);
            }else{
                holder.mrp.setVisibility(View.GONE);
            }

            if (billingOption.contains("Discount")) {
                holder.discount.setVisibility(View.VISIBLE);
            }else{
                holder.discount.setVisibility(View.GONE);
            }

            if (billingOption.contains("Quantity")) {
                holder.count.setVisibility(View.VISIBLE);
            }else{
                holder.count.setVisibility(View.GONE);
            }

            if (billingOption.contains("Rate")) {
                holder.rate.setVisibility(View.VISIBLE);
            }else{
                holder.rate.setVisibility(View.GONE);
            }

            if (billingOption.contains("Amount")) {
                holder.price.setVisibility(View.VISIBLE);
            }else{
                holder.price.setVisibility(View.GONE);
            }

            if (billingOption.contains("Delete")) {
                if(holder.delete!=null){
                    holder.delete.setVisibility(View.VISIBLE);
                }
            }else {
                if(holder.delete!=null){
                    holder.delete.setVisibility(View.GONE);
                }
            }

            if (billingOption.contains("Edit")) {
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);

            }else{
                holder.editProd.setFocusable(false);
                holder.editProd.setClickable(false);
            }
        }


        // A null detail list is treated as empty, so the loop adds nothing and the text is just
        // the name and brand.
        List<ProductDetail> productDetails = responseDatanew.getProductDetail() != null ? responseDatanew.getProductDetail() : new ArrayList<ProductDetail>();
        StringBuilder serviceText = new StringBuilder();
        String brandName = responseDatanew.getBrandName();

        // Example: name "Tea", brand "B1" and one detail with variant "Large", size "500" and unit
        // "g" give "Tea   B1(Large 500 g)".
        serviceText.append(responseDatanew.getProdName());

        if (brandName != null && !brandName.isEmpty()) {
            serviceText.append("   ").append(brandName);
        }

        // A detail with no variants is treated as having no variant name. A detail whose brand
        // differs from the row brand adds its own brand name to the text.
        for (ProductDetail productDetail : productDetails) {
            String variantBrandName = productDetail.getBrandName();
            if (variantBrandName != null && !variantBrandName.isEmpty() && !variantBrandName.equals(brandName)) {
                serviceText.append("   ").append(variantBrandName);
            }

            String prodVariantName = productDetail.getProdVariantDetails() != null && !productDetail.getProdVariantDetails().isEmpty()
                    ? productDetail.getProdVariantDetails().get(0).getProdVariantName() : null;
            String uomName = productDetail.getUomName();
            String size=productDetail.getSize();
            String forammtedSize=String.valueOf(size);

            if (prodVariantName != null && !prodVariantName.isEmpty() &&
                    uomName != null && !uomName.isEmpty() && !"0.0".equals(size)) {
                // Variant names that start with "variant" in any case have the name dropped and
                // the size and unit put on a new line, for example "Tea\n(500 g)".
                if (prodVariantName.toLowerCase().startsWith("variant")) {
                    serviceText.append("\n(").append(forammtedSize).append(" ").append(uomName).append(")");
                } else {
                    serviceText.append("(").append(prodVariantName).append(" ").append(forammtedSize).append(" ").append(uomName).append(")");
                }
            } else {
                serviceText.append(" (").append(uomName).append(")");
            }
        }


        // The CDT check runs only when the first detail has a first variant with at least one
        // stock entry. If not, the built text is shown.
        if(responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()
                && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()){


            // The first stock entry's inward detail id has the row flag appended; only the "CDT"
            // prefix is tested, so the appended flag cannot change the result when the id itself
            // starts with it. When it matches, only the bare product name is shown.
            String InwarddetailId =(responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId())+(responseDatanew.getOnePcsAvailable());
            if(InwarddetailId.startsWith("CDT")){
                holder.service.setText(responseDatanew.getProdName());
            }else{
                // trim removes trailing whitespace, such as spaces left around the brand text.
                holder.service.setText(serviceText.toString().trim());

            }

        }else{
            holder.service.setText(serviceText.toString().trim());
        }

        Log.d("getproddetailse", "onBindViewHolder: "+serviceText+"      "+responseDatanew.getOnePcsAvailable());
        // Taken once here and reused by all the price branches below.
        int count = responseDatanew.getCount();
        // The flag is matched ignoring case. Rows flagged "Y" use the one-piece price for MRP,
        // rate and amount; other rows use MRP and sell price.
        if(responseDatanew.getOnePcsAvailable().equalsIgnoreCase("Y")){

            // Billing2 replaces the name text set above with the product name plus the first
            // variant name in brackets, and also loads the product logo.
            if(billingCompLay.equals("Billing2")){

                if(responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()){


                    // This condition does not check the stock list. If the stock list is null or
                    // empty, the name is shown with the variant in brackets.
                    String newstr=(responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                            && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty())
                            ? (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId())+(responseDatanew.getOnePcsAvailable()) : "";
                    // Despite its name, this holds the product name that is shown.
                    String InwarddetailId =       responseDatanew.getProdName();
                    String name= responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getProdVariantName();
                    if(newstr.startsWith("CDT")){
                        holder.service.setText(InwarddetailId);
                    }else{
                        holder.service.setText(InwarddetailId+" ("+name+")");
                    }


                    // A null, empty or literal "null" logo loads the bundled default image.
                    // Otherwise Picasso loads the URL asynchronously into the image view.
                    String image=responseDatanew.getProductDetail().get(0).getProdLogo();
                    if(image  == null||image.isEmpty()||image.equals("null")){
                        Picasso.get().load(R.drawable.defaultimage).into(holder.foodImage);
                    }else{
                        Picasso.get().load(image).into(holder.foodImage);
                    }

                }

                if(responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()
                    && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                    && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                    && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                    && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()){


                int countValue = count;
                // Quantities above 10000 show as "10000+"; exactly 10000 shows as is.
                if (countValue > 10000) {
                    holder.count.setText("10000+");
                } else {
                    holder.count.setText(String.valueOf(countValue));
                }
                // These unformatted values are replaced by the closing block of this method
                // whenever the same stock entry exists.
                holder.mrp.setText(""+responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());
                holder.rate.setText(""+responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());

                // Example: a count of 3 at a one-piece price of 12.5 gives 37.5. A null price
                // counts as 0.
                double cost = Double.parseDouble(""+count * (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() != null
                        ? responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() : 0.0));
                holder.price.setText(""+cost);

                }
            }else {
                // The variant list is checked for emptiness before its stock list is read, so an
                // empty variant list skips the row.
                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {


                    // Same quantity cap as the Billing2 branch: above 10000 shows "10000+".
                    int countValue = count;
                    if (countValue > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(countValue));
                    }
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());
                    holder.rate.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice());

                    // A null one-piece price counts as 0, so the amount shows 0.0.
                    double cost = Double.parseDouble("" + count * (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() != null
                            ? responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice() : 0.0));
                    holder.price.setText("" + cost);

                }
            }



        }else{
            // Rows not flagged "Y" take their MRP from getMrp and their rate and amount from
            // getSellPrice.
            Log.d("countvaluenew", "onBindViewHolder: "+count);

            if(billingCompLay.equals("Billing2")){

                if(responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()){


                    // As in the one-piece branch, a missing stock list gives an empty string, so
                    // the name is shown with its variant in brackets.
                    String newstr=(responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                            && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty())
                            ? (responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId())+(responseDatanew.getOnePcsAvailable()) : "";
                    String InwarddetailId =       responseDatanew.getProdName();
                    String name= responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getProdVariantName();
                    if(newstr.startsWith("CDT")){
                        holder.service.setText(InwarddetailId);
                    }else{
                        holder.service.setText(InwarddetailId+" ("+name+")");
                    }


                    // Same logo rule: a null, empty or literal "null" value loads the default
                    // image.
                    String image=responseDatanew.getProductDetail().get(0).getProdLogo();
                    if(image  == null||image.isEmpty()||image.equals("null")){
                        Picasso.get().load(R.drawable.defaultimage).into(holder.foodImage);
                    }else{
                        Picasso.get().load(image).into(holder.foodImage);
                    }

                }

                if(responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()){


                    int countValue = count;
                    if (countValue > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(countValue));
                    }
                    holder.mrp.setText(""+responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp());
                    holder.rate.setText(""+responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());

                    // Example: a quantity of 2 at a sell price of 45.5 gives 91.0. This text is
                    // later replaced by the formatted amount.
                    double cost = Double.parseDouble(""+count * responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());
                    holder.price.setText(""+cost);

                }
            }else {

                if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                        && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                        && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {


                    int countValue = count;
                    if (countValue > 10000) {
                        holder.count.setText("10000+");
                    } else {
                        holder.count.setText(String.valueOf(countValue));
                    }
                    // MRP and sell price come from the first stock entry only; any later stock
                    // entries are ignored.
                    holder.mrp.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp());
                    holder.rate.setText("" + responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());

                    double cost = Double.parseDouble("" + count * responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());
                    holder.price.setText("" + cost);

                }


            }
        }


        // Runs after the branches above and overwrites their MRP, rate and amount text with
        // formatted values; the quantity text is left as set above. Both halves need the same
        // first stock entry, so rows without one keep whatever the earlier code set.
        if (responseDatanew.getOnePcsAvailable().equalsIgnoreCase("Y")) {
            if (responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()
                    && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                    && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                    && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                    && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {

                // A null one-piece price counts as 0 for MRP, rate and amount alike.
                Double onePcsPriceNullable = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice();

                double mrpValue;

                if(onePcsPriceNullable != null){
                    mrpValue = onePcsPriceNullable;
                }else{
                    mrpValue = 0.0;
                }

                double rateValue;

                if(onePcsPriceNullable != null){
                    rateValue = onePcsPriceNullable;
                }else{
                    rateValue = 0.0;
                }



                int counts = responseDatanew.getCount();


                // "#.##" keeps at most two decimals and drops trailing zeros, using the default
                // locale's decimal symbols. Example: 12.5 shows "12.5", 10.0 shows "10", and
                // 19.999 rounds to "20".
                DecimalFormat df = new DecimalFormat("#.##");
                String formattedMrp = df.format(mrpValue);
                String formattedRate = df.format(rateValue);
                // Example: a quantity of 3 at a rate of 12.5 gives 37.5, shown as "37.5".
                double cost = counts * rateValue;
                String formattedPrice = df.format(cost);

                holder.mrp.setText(formattedMrp);
                holder.rate.setText(formattedRate);
                holder.price.setText(formattedPrice);

            }

        }else{

            if(responseDatanew.getProductDetail() != null && !responseDatanew.getProductDetail().isEmpty()
                    && responseDatanew.getProductDetail().get(0).getProdVariantDetails() != null
                    && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().isEmpty()
                    && responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null
                    && !responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {

                // Rows not flagged "Y" format MRP and sell price the same way, and the amount is
                // quantity times sell price.
                double mrpValue = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp();
                double rateValue = responseDatanew.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice();
                int counts = responseDatanew.getCount();

                DecimalFormat df = new DecimalFormat("#.##");
                String formattedMrp = df.format(mrpValue);
                String formattedRate = df.format(rateValue);
                // Example: a quantity of 4 at a rate of 2.25 gives 9.0, which shows as "9".
                double cost = counts * rateValue;
                String formattedPrice = df.format(cost);

                holder.mrp.setText(formattedMrp);
                holder.rate.setText(formattedRate);
                holder.price.setText(formattedPrice);
            }
        }
        if (holder.delete != null) {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (billingCompLay.contains("Billing2")) {

                    } else {
                        if (billingOption.contains("Delete")) {

                        }
                    }

                }
            });
        }
            // Clicking applies the same Edit rule as binding; for Billing2 the view is always made
            // focusable and clickable.
            holder.editProd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (billingCompLay.contains("Billing2")) {
                        holder.editProd.setFocusable(true);
                        holder.editProd.setClickable(true);

                    } else {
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


        if (billingCompLay.equals("Billing2") ||billingCompLay.equals("Billing5")) {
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
     * The row count is the number of map entries read in the constructor.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds one card's views. The column wrappers are looked up only for combo, non-Billing2
     * cards. The other views are looked up for every card, and findViewById returns null for any
     * id the inflated layout lacks.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout slNoLL,foodNameLL,mrpLL,discountLL,quantityLL,rateLL,priceLL,linear;


        TextView service;


        TextView count;
        TextView mrp;
        TextView price;
        LinearLayout delete;
        LinearLayout editProd;
        ImageView foodImage;
        CardView cardView;
        TextView slNo;
        TextView rate,discount;
        ImageView increaseQuantity,decreaseQuantity;




        /**
         * Takes the same layout check and billing name as the adapter, so the views it looks up
         * match those onBindViewHolder expects.
         */
        @SuppressLint("NewApi")
        public ViewHolder(@NonNull View itemView,String layCheck, String billingCompLay)  {
            super(itemView);



            // Same condition as the combo block in onBindViewHolder, so the wrappers are found
            // exactly where binding uses them.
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



            service = itemView.findViewById(R.id.foodName);

            count = itemView.findViewById(R.id.quantity);
            mrp = itemView.findViewById(R.id.mrp);
            price = itemView.findViewById(R.id.price);
            // May be null for layouts without deleteProd; binding checks for this before using it.
            delete = itemView.findViewById(R.id.deleteProd);
            editProd=itemView.findViewById(R.id.editProd);
            foodImage=itemView.findViewById(R.id.foodImage);
            cardView = itemView.findViewById(R.id.cardView);
            slNo=itemView.findViewById(R.id.slNo);
            rate=itemView.findViewById(R.id.rate);
            discount=itemView.findViewById(R.id.discount);
            // Binding attaches listeners to these buttons only for Billing2 and Billing5 layouts.
            increaseQuantity = itemView.findViewById(R.id.increaseQuantity);
            decreaseQuantity = itemView.findViewById(R.id.decreaseQuantity);
            // Looked up again outside the combo branch, so linear is set for every layout, not
            // only combo ones.
            linear=itemView.findViewById(R.id.bgreorder);


        }
    }
}
