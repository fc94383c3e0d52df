/*
 * Binds product cards into a RecyclerView, picking one of four layouts from a layout key and
 * deciding for each card whether it is in stock. For each product it finds the first usable logo
 * URL, then scans the details and their variants for the first with stock, and takes the price,
 * size and unit from there. It then shows either a tappable card or a dimmed one with an Out of
 * Stock label. A tap on an in-stock card passes the product, its chosen variant list, the overlay
 * image and the logo URL to OnItemClickListener. Under Card3 the overlay is also shown when the
 * shared selection map already holds a pair whose product's first detail has the same product ID.
 */
package com.example.retailapllication.KioskSales;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.bean.new_api.StockdetailNew;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductCardAdapter1 extends RecyclerView.Adapter<ProductCardAdapter1.ProductCardViewHolder> {
    private Context context;
    private List<ProductNewCardRes> productCardList;
    private OnItemClickListener onItemClickListener;
    private String cardselectedLayoutItem = "";
    /**
     * This map is shared with the caller. Bind only reads its keys, matching on the product ID of
     * each key's first detail.
     */
    Map<Pair<ProductNewCardRes, String>, Integer> selectedMapNew;
    /**
     * Overwritten on every bind, so it holds the logo URL of the card bound most recently, not of
     * any particular card.
     */
    String prodLogoUrls;

    public ProductCardAdapter1(Context context, List<ProductNewCardRes> productCardList, OnItemClickListener onItemClickListener, String cardselectedLayoutItem, Map<Pair<ProductNewCardRes, String>, Integer> selectedMapNew) {
        this.context = context;
        this.productCardList = productCardList;
        this.onItemClickListener = onItemClickListener;
        this.cardselectedLayoutItem = cardselectedLayoutItem;
        this.selectedMapNew = selectedMapNew;
    }

    @NonNull
    @Override
    public ProductCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Card2, Card1 and Card3 map to their own layouts, and any other key maps to kiosk_card4.
        // The holder looks up seven view IDs, and bind uses them without null checks.
        if(cardselectedLayoutItem.equals("Card2")){
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_card1, parent, false);
            return new ProductCardViewHolder(view);
        }else if(cardselectedLayoutItem.equals("Card1")){
            View view = LayoutInflater.from(context).inflate(R.layout.activity_kiosk_sales_card, parent, false);
            return new ProductCardViewHolder(view);
        } else if(cardselectedLayoutItem.equals("Card3")){
            View view = LayoutInflater.from(context).inflate(R.layout.activity_theme3_design_category_page_recy_two, parent, false);
            return new ProductCardViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.kiosk_card4, parent, false);
            return new ProductCardViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ProductCardViewHolder holder, int position) {
        ProductNewCardRes product = productCardList.get(position);
        String uomName = "";
        String size = "";
        // Keeps only the last detail's UOM and size; skipped when getProductDetail is null.
        if (product.getProductDetail() != null) for(ProductDetail prodUomName : product.getProductDetail()){
             uomName = prodUomName.getUomName();
             size = prodUomName.getSize().toString();
        }
        holder.prodName.setText(product.getProdName());
        holder.prodName.setSelected(true);

        // Stays empty when there are no details. Otherwise it becomes the first usable logo, or
        // null when none qualifies, and both of those lead to the default image.
        String prodLogoUrl = "";

        List<ProductDetail> productDetails = product.getProductDetail();
        // Logos that are null, empty or the text "null" in any case are skipped, so a card whose
        // first detail has no logo can still show a later detail's image.
        if (productDetails != null && !productDetails.isEmpty()) {
            // Find the first valid prodLogo
            prodLogoUrl = productDetails.stream()
                    .map(ProductDetail::getProdLogo)
                    .filter(logo -> logo != null && !logo.isEmpty() && !"null".equalsIgnoreCase(logo))
                    .findFirst()
                    .orElse(null);

            if (prodLogoUrl != null && !prodLogoUrl.isEmpty() && !"null".equalsIgnoreCase(prodLogoUrl)) {
                Picasso.get().load(prodLogoUrl).into(holder.prodImage);
            } else {
                Picasso.get().load(R.drawable.defaultimage).into(holder.prodImage);  // Default image
            }
        } else {
            Picasso.get().load(R.drawable.defaultimage).into(holder.prodImage);  // Default image
        }

        // Save the current prodLogoUrl for later use
        prodLogoUrls = prodLogoUrl;
        // A copy is taken because prodLogoUrl is reassigned above, and the click lambdas need an
        // effectively final value.
        String clickedLogoUrl = prodLogoUrl;
        List<ProdVariantDetail> variantDetails = new ArrayList<>();
       // Initialize an empty list for stockDetails
        List<StockdetailNew> stockDetails = new ArrayList<>();

        // Check if productDetails is not null and contains any items
        ProductDetail productDetail = null;
        // After this search, variantDetails and stockDetails keep the values from where the loops
        // stopped: the first detail with a stocked variant, and that variant's stock. Example:
        // with detail A (no variants) and detail B (one variant with one stock entry), the search
        // stops at B with B's variant list and that stock. When nothing has stock, they keep the
        // last detail's variant list and its last variant's stock, while the UOM and size come
        // from the first detail.
        if (productDetails != null && !productDetails.isEmpty()) {
            for (ProductDetail detail : productDetails) {
                variantDetails = detail.getProdVariantDetails();

                if (variantDetails != null && !variantDetails.isEmpty()) {
                    for (ProdVariantDetail variant : variantDetails) {
                        stockDetails = variant.getStockDetails();

                        if (stockDetails != null && !stockDetails.isEmpty()) {
                            productDetail = detail;
                            break; // Exit the loop once we find the first detail with stock
                        }
                    }
                }

                if (productDetail != null) {
                    break; // Exit the loop once a valid productDetail with stock is found
                }
            }

            // If no productDetail with stock is found, default to the first one
            if (productDetail == null) {
                productDetail = productDetails.get(0); // Defaulting to the first productDetail
            }
            uomName = productDetail.getUomName();
            size = productDetail.getSize().toString();
        }

        // variantDetails can be null if the last detail had none, and is then skipped; a variant's
        // stock list must be non-null for isEmpty.
        if (variantDetails != null) for(ProdVariantDetail var : variantDetails) {
            List<StockdetailNew> stockDetail1 = var.getStockDetails();

            // When some variant has stock but stockDetails is empty, the card is dimmed here, and
            // the layout-specific branch below then styles it again.
            if(!stockDetail1.isEmpty()){  //here variants stock are not empty
                if(stockDetails==null || stockDetails.isEmpty()){
                    holder.prodUOM.setVisibility((View.GONE));
                    holder.item_prod.setClickable(false);
                    holder.overlayImage.setVisibility(View.GONE);
                    holder.prodName.setVisibility(View.GONE);
                    holder.outOfStock1.setVisibility(View.VISIBLE);
                    holder.outOfStock1.setText("Out of Stock");
                    holder.item_prod.setAlpha(0.5f);

                }else{
                    // Each stock entry overwrites the price text, so the last entry's sell price
                    // is shown. A price of 50.0 shows as ₹50.0, and a null or non-positive price
                    // shows Price: N/A and hides the UOM.
                    for (StockdetailNew details : stockDetails) {
                        Double mrpPrice = details.getSellPrice();
                        if (mrpPrice != null && mrpPrice > 0) {
                            holder.prodPrice.setText("₹" + mrpPrice);
                        } else {
                            holder.prodPrice.setText("Price: N/A");
                            holder.prodUOM.setVisibility(View.GONE);
                        }
                        // The size and unit are joined with a space inside parentheses, e.g. " (1
                        // kg)" for size 1 and unit kg. The text is set even when the UOM view was
                        // just hidden.
                        holder.prodUOM.setText(" (" + size + " " + uomName + ")");
                    }

                }
            }
        }

        // Card3 resets alpha, visibility and clickability when in stock, so a recycled holder
        // does not keep an out-of-stock state.
        if(cardselectedLayoutItem.equalsIgnoreCase("Card3")){
            if(stockDetails != null && !stockDetails.isEmpty()){
                holder.prodName.setVisibility(View.VISIBLE);
                holder.outOfStock1.setVisibility(View.GONE);
                holder.item_prod.setClickable(true);
                holder.item_prod.setAlpha(1f);

                // variantDetails is reassigned above, so the lambda needs a final copy.
                List<ProdVariantDetail> finalVariantDetails1 = variantDetails;
                holder.item_prod.setOnClickListener(view -> {
                    // The handler checks isClickable because a recycled holder keeps this listener
                    // when it is later bound as out of stock, where only setClickable(false) is
                    // applied.
                    if(holder.item_prod.isClickable()) {
                        this.onItemClickListener.onItemClick(product, finalVariantDetails1, holder.overlayImage,clickedLogoUrl);
                    }
                });

            }else {
                holder.item_prod.setClickable(false);
                holder.overlayImage.setVisibility(View.GONE);
                holder.prodName.setVisibility(View.GONE);
                holder.outOfStock1.setVisibility(View.VISIBLE);
                holder.outOfStock1.setText("Out of Stock");
                holder.item_prod.setAlpha(0.5f);
            }

            // True when any selected key's product has a first detail whose product ID equals this
            // product's ID, and keys with a null product or no details never match. Example: a key
            // whose first detail has ID P12 marks the card for product P12.
            boolean contains = selectedMapNew.keySet().stream()
                    .anyMatch(pair -> {
                        if (pair.first != null && pair.first.getProductDetail() != null && !pair.first.getProductDetail().isEmpty()) {
                            String prodId = pair.first.getProductDetail().get(0).getProdId();
                            return prodId != null && prodId.equals(product.getProdId());
                        }
                        return false;
                    });

            if (contains) {
                holder.overlayImage.setVisibility(View.VISIBLE);
            } else {
                holder.overlayImage.setVisibility(View.GONE);
            }

        }else{

            // Same in-stock test as for Card3, but here the overlay is left as it was and is not
            // hidden for out-of-stock cards.
            if (stockDetails != null && !stockDetails.isEmpty()) {
                holder.prodName.setVisibility(View.VISIBLE);
                holder.outOfStock1.setVisibility(View.GONE);
                holder.item_prod.setClickable(true);
                holder.item_prod.setAlpha(1f);

                List<ProdVariantDetail> finalVariantDetails = variantDetails;
                holder.item_prod.setOnClickListener(view -> {
                    if(holder.item_prod.isClickable()){
                        this.onItemClickListener.onItemClick(product, finalVariantDetails,holder.overlayImage,clickedLogoUrl);
                    }
                });

            }else {
                holder.item_prod.setClickable(false);
                holder.prodName.setVisibility(View.GONE);
                holder.outOfStock1.setVisibility(View.VISIBLE);
                holder.outOfStock1.setText("Out of Stock");
                holder.item_prod.setAlpha(0.5f);
            }
        }

    }

    @Override
    public int getItemCount() {
        return productCardList.size();
    }

    public static class ProductCardViewHolder extends RecyclerView.ViewHolder {
        ImageView prodImage;
        TextView prodName;
        TextView prodPrice;
        public TextView prodUOM;
        LinearLayout item_prod;
        TextView outOfStock1;
        ImageView overlayImage;


        public ProductCardViewHolder(@NonNull View itemView) {
            super(itemView);
            prodImage = itemView.findViewById(R.id.prodImage);
            prodName = itemView.findViewById(R.id.prodName);
            prodPrice = itemView.findViewById(R.id.prodPrice);
            item_prod = itemView.findViewById(R.id.item_prod);
            outOfStock1 = itemView.findViewById(R.id.outOfStock1);
            prodUOM = itemView.findViewById(R.id.prodUOM);
            overlayImage = itemView.findViewById(R.id.overlayImage);
        }
    }

    /**
     * Called from the card tap handlers of in-stock cards. prodLogoUrls receives the logo found at
     * bind time, which may be empty or null.
     */
    public interface OnItemClickListener {
        void onItemClick(ProductNewCardRes product,List<ProdVariantDetail> prodVariantDetails,ImageView overlayImage,String prodLogoUrls);
    }
}
