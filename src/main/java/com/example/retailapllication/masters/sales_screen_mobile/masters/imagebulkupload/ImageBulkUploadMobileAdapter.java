/*
 * Binds products to rows showing a serial number, category, name and product image, with a
 * placeholder when a product has no logo. The adapter works on the list reference it is given
 * rather than a copy. Changes to those product objects therefore appear after
 * notifyDataSetChanged, and getProductList returns that same list for the caller to read.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.imagebulkupload;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.SalesScreenMobProdMainRes;
import com.squareup.picasso.Picasso;

import java.util.List;

// Adapter to display the product list
public class ImageBulkUploadMobileAdapter extends RecyclerView.Adapter<ImageBulkUploadMobileAdapter.ProductViewHolder> {

    /**
     * The caller's list itself; it is not copied or modified here.
     */
    private List<SalesScreenMobProdMainRes> productList;

    public ImageBulkUploadMobileAdapter(List<SalesScreenMobProdMainRes> productList) {
        this.productList = productList;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_bulk_recycle, parent, false);
        return new  ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        SalesScreenMobProdMainRes product = productList.get(position);
        // Numbering follows the position in this adapter's list, so a filtered list starts again
        // from 1.
        holder.slNoTextView.setText(String.valueOf(position + 1)); // Sl No starts from 1
        holder.categoryTextView.setText(product.getCategoryName());
        holder.productTextView.setText(product.getProdName());

        // Load the image using Picasso
        String imageUrl = product.getProdLogo();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Set visibility to VISIBLE if imageUrl is present
            holder.productImageView.setVisibility(View.VISIBLE);

            // The placeholder shows while loading and stays if the link fails to load.
            Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.no_image) // Placeholder image while loading
                    .error(R.drawable.no_image) // Error image if loading fails
                    .into(holder.productImageView);
            Log.d("imageUrlimageUrl", "onBindViewHolder: "+imageUrl);
        } else {
            // If imageUrl is not present, show the placeholder image
            holder.productImageView.setVisibility(View.VISIBLE);
            // Cancels any load still pending for this recycled view, so an earlier product's image
            // cannot land over the placeholder.
            Picasso.get().cancelRequest(holder.productImageView);
            holder.productImageView.setImageResource(R.drawable.no_image);
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }


    /**
     * Looks up the row views once per inflated row, so binding does not search the layout again.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView slNoTextView, categoryTextView, productTextView;
        ImageView productImageView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            slNoTextView = itemView.findViewById(R.id.text_sl_no);
            categoryTextView = itemView.findViewById(R.id.text_category);
            productTextView = itemView.findViewById(R.id.text_product);
            productImageView = itemView.findViewById(R.id.image_product);
        }
    }

    // Returns the product list shown by this adapter
    public List<SalesScreenMobProdMainRes> getProductList() {
        // Returns the same list object, so the caller sees later changes to its products.
        return productList;
    }
}
