/*
 * Binds category records into a RecyclerView list, choosing one of three row layouts from a layout
 * key string and highlighting the single selected row. A tap passes the whole list and the tapped
 * position to OnProductClickListener, moves the highlight and redraws every row. Under the
 * Category1 key a tap also hides this list's RecyclerView and shows the second card RecyclerView,
 * and the back layout passed in swaps them back. The key string and the back layout are used
 * without null checks.
 */
package com.example.retailapllication.KioskSales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.retailapllication.R;
import com.example.retailapllication.bean.CategoryMainRes;

import java.util.List;

public class ProductAdapterKiosk extends RecyclerView.Adapter<ProductAdapterKiosk.ProductViewHolder> {
    private Context context;
    private List<CategoryMainRes> productList;
    private OnProductClickListener onProductClickListener;
    String categoryselectedLayoutItem;
    RecyclerView recyclerView;
    RecyclerView cardCatrecyView1;
    LinearLayout cat1Back;
    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted before
     * any tap, and each tap replaces it.
     */
    private int selectedPosition = 0;
    String back = "";

    public ProductAdapterKiosk(Context context, List<CategoryMainRes> productList, OnProductClickListener onProductClickListener,String categoryselectedLayoutItem,RecyclerView recyclerView,RecyclerView cardCatrecyView1,LinearLayout cat1Back) {
        this.context = context;
        this.productList = productList;
        this.onProductClickListener = onProductClickListener;
        this.categoryselectedLayoutItem = categoryselectedLayoutItem;
        this.recyclerView = recyclerView;
        this.cardCatrecyView1 = cardCatrecyView1;
        this.cat1Back = cat1Back;

        if (productList != null && !productList.isEmpty()) {
            selectedPosition = 0;
        }

    }

    @NonNull
    @Override
    public ProductAdapterKiosk.ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Category3 and Category2 get their own layouts, and any other key, Category1 included,
        // falls to item_product2. The holder looks up prodImage and prodName, and bind uses them
        // without checks.
        if(categoryselectedLayoutItem.equals("Category3")){
            View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
            return new ProductAdapterKiosk.ProductViewHolder(view);
        } else if (categoryselectedLayoutItem.equals("Category2")) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product1, parent, false);
            return new ProductAdapterKiosk.ProductViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product2, parent, false);
            return new ProductAdapterKiosk.ProductViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ProductAdapterKiosk.ProductViewHolder holder, int position) {

        CategoryMainRes product = productList.get(position);

        holder.prodName.setText(product.getProdCatName());

        Glide.with(context)
                .load(product.getSmallIcon())
                .placeholder(R.drawable.defaultimage)
                .into(holder.prodImage);

        // The background is set in both branches because a recycled row may still carry the
        // selected drawable from an earlier position.
        if(position == selectedPosition){
            holder.itemView.setBackgroundResource(R.drawable.card_selected);
        } else{
            holder.itemView.setBackgroundResource(R.drawable.card_default);
        }

        // Only the Category1 key swaps the two lists on a tap, and the other keys just reselect.
        // With a null listener a tap changes nothing, not even the highlight.
        if (categoryselectedLayoutItem.equals("Category1")) {
            holder.itemView.setOnClickListener(v -> {
                if (onProductClickListener != null) {
                    onProductClickListener.onProductClick(productList,position);

                    recyclerView.setVisibility(View.GONE);
                    back = "y";
                    cardCatrecyView1.setVisibility(View.VISIBLE);

                    selectedPosition = position;
                    // Rebinding every row is what clears the old highlight, since only the row at
                    // selectedPosition gets card_selected.
                    notifyDataSetChanged();
                }
            });
        }else{
            holder.itemView.setOnClickListener(v -> {
                if (onProductClickListener != null) {
                    onProductClickListener.onProductClick(productList,position);

                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        // This is set again on every bind with the same effect: hide the card list and show this
        // list again.
        cat1Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardCatrecyView1.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public int getItemCount() {
        return productList != null ? productList.size() : 0;
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView prodName;
        ImageView prodImage;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            prodImage = itemView.findViewById(R.id.prodImage);
            prodName = itemView.findViewById(R.id.prodName);
        }
    }

    public interface OnProductClickListener {
        void onProductClick(List<CategoryMainRes> categoryMainRes, int position);
        void onPriceUpdated(double price,int position);
    }
}
