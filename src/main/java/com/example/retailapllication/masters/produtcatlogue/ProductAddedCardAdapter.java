/*
 * Shows the products picked for a catalogue as cards whose layout depends on the chosen catalogue
 * name, each with its name, first stock sell price and logo. Rows come from the keys of the map
 * passed to the constructor and are copied into a list once, so adding or removing map entries
 * later does not change the rows. onCreateViewHolder wraps one of six catalogue layouts in a
 * vertical LinearLayout, and onBindViewHolder fills the views found inside that wrapper.
 */
package com.example.retailapllication.masters.produtcatlogue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ProdVariantDetailCatlouge;
import com.example.retailapllication.bean.ProductCatlougeMainRes;
import com.example.retailapllication.bean.ProductDetailCatlouge;
import com.example.retailapllication.bean.StockDetailCatlouge;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAddedCardAdapter extends RecyclerView.Adapter<ProductAddedCardAdapter.MyViewHolder> {

    CardView cardView;

    private List<ProductCatlougeMainRes> data = new ArrayList<>();
    /**
     * Replaced by the map passed to the constructor; the rows use only its keys.
     */
    private Map<ProductCatlougeMainRes, Integer> dataIntegerMap = new HashMap<>();
    private List<String> selectedService = new ArrayList<>();
    /**
     * Starts empty. getRemovedItemsList hands out this same list rather than a copy, so a caller
     * that changes it changes the adapter's list.
     */
    private List<ProductCatlougeMainRes> removedItemsList = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;
    /**
     * Matched case-insensitively against "Catalogue 1" through "Catalogue 6" to choose the row
     * layout; for example, "catalogue 3" picks the third layout.
     */
    String selectedCatalogue;
    private ItemListener itemListener;
    private List<ProductCatlougeMainRes> dataS;
    String finalImageLink;

    public ProductAddedCardAdapter(Context ctx, Map<ProductCatlougeMainRes, Integer> dataset, List<ProductCatlougeMainRes> data,String selectedCatalogue,String finalImageLink, ItemListener itemListener) {
        this.inflater = LayoutInflater.from(ctx);
        context = ctx;
        dataIntegerMap = dataset;
        this.dataS = data;
        this.selectedCatalogue = selectedCatalogue;
        this.finalImageLink = finalImageLink;
        this.itemListener = itemListener;

        // Keys are appended in the map's iteration order, which becomes the row order. For an
        // unordered map such as HashMap, that order need not match the order in which entries were
        // put.
        for (Map.Entry<ProductCatlougeMainRes, Integer> entry : dataset.entrySet()) {
            ProductCatlougeMainRes k = entry.getKey();
            int v = entry.getValue();
            this.data.add(k);
        }
    }
    public List<ProductCatlougeMainRes> getRemovedItemsList() {
        return removedItemsList;
    }

    /**
     * The ids are looked up through the wrapper LinearLayout, which finds them in the catalogue
     * layout inflated under it.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView prodName, sellPrice;
        ImageView prodIamgeView;
        TextView offerPercentage;

        public MyViewHolder(LinearLayout v) {
            super(v);
            prodName = v.findViewById(R.id.prodName);
            prodIamgeView = v.findViewById(R.id.prodIamgeView);
            sellPrice = v.findViewById(R.id.sellPrice);
        }

    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("SIZEFORproduct", "onCreateViewHolder: "+ data.size());
        Log.d("finalImageLinkA", "onCreateViewHolder: "+finalImageLink);
        // The wrapper is built in code with full width and content height, and the chosen layout
        // is attached to it, so the holder always receives a LinearLayout whichever layout was
        // inflated.
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // A layout is inflated only when the name matches one of the six catalogue labels; a null
        // or other name leaves the wrapper with no children.
        if (selectedCatalogue != null) {
            if (selectedCatalogue.equalsIgnoreCase("Catalogue 1")) {
                inflater.inflate(R.layout.product_catalogue_1_rec, linearLayout, true);
            } else if (selectedCatalogue.equalsIgnoreCase("Catalogue 2")) {
                inflater.inflate(R.layout.product_catalogue_2_rec, linearLayout, true);
            } else if (selectedCatalogue.equalsIgnoreCase("Catalogue 3")) {
                inflater.inflate(R.layout.product_catalogue_3_rec, linearLayout, true);
            }
            else if(selectedCatalogue.equalsIgnoreCase("Catalogue 4")){
                inflater.inflate(R.layout.product_catalogue_4_rec, linearLayout, true);
            }
            else if(selectedCatalogue.equalsIgnoreCase("Catalogue 5")){
                inflater.inflate(R.layout.product_catalogue_5_rec, linearLayout, true);
            }
            else if(selectedCatalogue.equalsIgnoreCase("Catalogue 6")){
                inflater.inflate(R.layout.product_catalogue_6_rec, linearLayout, true);
            }
        }

        MyViewHolder vh = new MyViewHolder(linearLayout);
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        ProductCatlougeMainRes responseData = data.get(position);
        Log.d("responseDatafd", "onBindViewHolder:" + responseData.getProdName());
        holder.prodName.setText(responseData.getProdName());

        // The price comes from the first product detail, its first variant and that variant's
        // first stock entry. If any of these is null or empty, the price view is left as it was.
        // The int cast truncates toward zero, so 149.99 shows as "₹149".
        if (position < data.size()) {
            List<ProductDetailCatlouge> productDetailList = data.get(position).getProductDetail();
            if (productDetailList != null && !productDetailList.isEmpty()) {
                ProductDetailCatlouge productDetail = productDetailList.get(0);
                List<ProdVariantDetailCatlouge> prodVariantDetailsList = productDetail.getProdVariantDetails();
                if (prodVariantDetailsList != null && !prodVariantDetailsList.isEmpty()) {
                    ProdVariantDetailCatlouge variantDetails = prodVariantDetailsList.get(0);
                    if (variantDetails != null) {
                        List<StockDetailCatlouge> stockDetailsList = variantDetails.getStockDetails();
                        if (stockDetailsList != null && !stockDetailsList.isEmpty()) {
                            double sellPrice = stockDetailsList.get(0).getSellPrice();
                            int sellPriceInt = (int) sellPrice; // Convert double to int
                            holder.sellPrice.setText(String.valueOf("₹" + sellPriceInt));
                        }
                    }
                }
            }
        }
        List<ProductDetailCatlouge> productDetailList = responseData.getProductDetail();
        if (productDetailList != null && !productDetailList.isEmpty()) {
            ProductDetailCatlouge productDetail = productDetailList.get(0);
            String prodLogoUrl = productDetail.getProdLogo();

            // A blank logo or the literal text "null" gets the bundled default image through
            // Picasso. A row with no product detail sets the default image directly on the view.
            if (!TextUtils.isEmpty(prodLogoUrl) && !"null".equals(prodLogoUrl)) {
                Picasso.get().load(prodLogoUrl).into(holder.prodIamgeView);
            } else {
                Picasso.get().load(R.drawable.defaultimage).into(holder.prodIamgeView);
            }
        } else {
            holder.prodIamgeView.setImageResource(R.drawable.defaultimage);
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public interface ItemListener {

    }

}
