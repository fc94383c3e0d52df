/*
 * Binds a list of products to rows showing a serial number, category, product name and a product
 * image loaded with Picasso. Rows with no image URL show the no_image drawable instead. The list
 * passed in is kept by reference, and getProductList returns that same list, so changes made to
 * its products elsewhere show after a refresh.
 */
package com.example.retailapllication.masters.ImageBulkUpload;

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

public class ImageBulkAdapter extends RecyclerView.Adapter<ImageBulkAdapter.ProductViewHolder> {

    private List<SalesScreenMobProdMainRes> productList;

    public ImageBulkAdapter(List<SalesScreenMobProdMainRes> productList) {
        this.productList = productList;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_bulk_recycle, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        SalesScreenMobProdMainRes product = productList.get(position);

        holder.slNoTextView.setText(String.valueOf(position + 1)); // S.No starts from 1
        holder.categoryTextView.setText(product.getCategoryName());
        holder.productTextView.setText(product.getProdName());

        String imageUrl = product.getProdLogo();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            holder.productImageView.setVisibility(View.VISIBLE);
            // Picasso shows no_image while loading and also when the download fails, so the image
            // view never stays blank.
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(holder.productImageView);
            Log.d("imageUrlimageUrl", "onBindViewHolder: " + imageUrl);
        } else {
            holder.productImageView.setVisibility(View.VISIBLE);
            // Rows are recycled, so any load still pending from a product earlier bound to this
            // view is cancelled first. Otherwise that load could finish later and replace the
            // placeholder with another product's image.
            Picasso.get().cancelRequest(holder.productImageView);
            holder.productImageView.setImageResource(R.drawable.no_image);
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Returns the live list, not a copy. The activity reads it on submit to collect the image
     * links set on these products.
     */
    public List<SalesScreenMobProdMainRes> getProductList() {
        return productList;
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView slNoTextView;
        TextView categoryTextView;
        TextView productTextView;
        ImageView productImageView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            slNoTextView = itemView.findViewById(R.id.text_sl_no);
            categoryTextView = itemView.findViewById(R.id.text_category);
            productTextView = itemView.findViewById(R.id.text_product);
            productImageView = itemView.findViewById(R.id.image_product);
        }
    }
}
