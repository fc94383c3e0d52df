/*
 * Shows the order cart as one row per selected product and service type, with quantity controls.
 * The caller's map from a (product, dine/take code) pair to a quantity is kept by reference, and
 * the plus, minus and remove buttons edit it directly. Each edit is reported to
 * QuantityChangeListener with that same map. Rows come from sortedKeyList, a name-sorted snapshot
 * of the map's keys, which is rebuilt after each change to the map before the adapter redraws, so
 * positions never point at stale or missing keys. One row layout is chosen from the layout-name
 * string and used for every row.
 */
package com.example.retailapllication.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.bean.new_api.StockdetailNew;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class OrderPageAdapter extends RecyclerView.Adapter<OrderPageAdapter.ViewHolder> {

    private Context context;
    private Dialog dialog;
    /**
     * Each key pairs a product with a service-type code, so the same product ordered as "D" and as
     * another code forms two separate cart lines with their own counts.
     */
    private Map<Pair<ProductNewCardRes, String>, Integer> selectedMapNew;
    /**
     * Built from selectedMapNew's keys; its order and size define the row positions and
     * getItemCount.
     */
    private List<Pair<ProductNewCardRes, String>> sortedKeyList;
    private QuantityChangeListener quantityChangeListener;
    private ImageView images, overLayImage;
    private String OrderCartselectedLayoutItem = "";
    private String dineTake = "";

    public interface QuantityChangeListener {
        void onQuantityChanges(Map<Pair<ProductNewCardRes, String>, Integer> selectedItems);
    }

    public OrderPageAdapter(Context context, Map<Pair<ProductNewCardRes, String>, Integer> selectedMapNew,
                            String OrderCartselectedLayoutItem,
                            QuantityChangeListener quantityChangeListener, String dineTake, ImageView overLayImage) {
        this.context = context;
        this.OrderCartselectedLayoutItem = OrderCartselectedLayoutItem;
        this.quantityChangeListener = quantityChangeListener;
        this.selectedMapNew = selectedMapNew;
        this.images = images;
        this.dineTake = dineTake;
        this.overLayImage = overLayImage;
        updateSortedKeyList();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // "OrderCart1" and "OrderCart2" pick their own layouts, and any other value, including an
        // empty string, falls back to the third layout. Every one of these layouts has to provide
        // the view ids that ViewHolder looks up.
        if (OrderCartselectedLayoutItem.equals("OrderCart1")) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_kiosk_sales_orderpageant, parent, false));
        } else if (OrderCartselectedLayoutItem.equals("OrderCart2")) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ordercart2, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_theme3_ordercart_page_recyc, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // Positions with no key, or whose product has no detail entries, bind nothing.
        if (sortedKeyList == null || sortedKeyList.isEmpty()) {
            return;
        }

        Pair<ProductNewCardRes, String> product = sortedKeyList.get(position);
        if (product == null || product.first == null || product.first.getProductDetail() == null
                || product.first.getProductDetail().isEmpty()) {
            return;
        }

        ProductDetail firstDetail = product.first.getProductDetail().get(0);
        String uomName = firstDetail.getUomName() != null ? firstDetail.getUomName() : "";
        String size = firstDetail.getSize() != null ? firstDetail.getSize().toString() : "";
        String prodLogoUrl = firstDetail.getProdLogo();

        // A literal "null" string in the data is treated like a missing logo, and the default
        // image is loaded instead.
        if (prodLogoUrl != null && !prodLogoUrl.equalsIgnoreCase("null") && !prodLogoUrl.trim().isEmpty()) {
            Picasso.get().load(prodLogoUrl).into(holder.Foodimages);
        } else {
            Picasso.get().load(R.drawable.defaultimage).into(holder.Foodimages);
        }

        // Set UOM data
        holder.umpname.setText(" " + size + " " + uomName);

        // Get product price and quantity
        double price = getProductPrice(product);
        // getOrDefault gives 0 when the key is no longer in the map, and updateProductInfo shows
        // zero totals for that.
        int quantity = selectedMapNew.getOrDefault(product, 0);
        holder.FoodName.setText(product.first.getProdName());

        updateProductInfo(holder, product, price, quantity);

        holder.increament.setOnClickListener(v -> {
            // The count is read again at click time because the map may have changed since this
            // row was bound.
            int currentCount = selectedMapNew.getOrDefault(product, 0);
            productQuantityAdd(product, currentCount);
            updateSortedKeyList();
            // The increment path rebuilds the sorted keys here, after productQuantityAdd, because
            // that method does not rebuild them itself.
            notifyDataSetChanged();
        });

        holder.decrement.setOnClickListener(v -> {
            int currentCount = selectedMapNew.getOrDefault(product, 0);
            productQuantityRemove(holder, product, currentCount);
        });

        holder.remove.setOnClickListener(v -> {
            // Removes the whole line whatever its quantity, unlike the decrement button, which
            // lowers the count by one.
            selectedMapNew.remove(product);
            updateSortedKeyList();
            notifyDataSetChanged();
            if (quantityChangeListener != null) {
                quantityChangeListener.onQuantityChanges(selectedMapNew);
            }
            if (selectedMapNew.isEmpty() && dialog != null) {
                dialog.dismiss();
            }
        });

        // Only "D", in any letter case, shows the dine-in icon; every other code, including null,
        // shows the take-away icon.
        if ("D".equalsIgnoreCase(product.second)) {
            holder.OCDineIn.setVisibility(View.VISIBLE);
            holder.OCTakeAway.setVisibility(View.GONE);
            holder.OCDineIn.setImageTintList(ColorStateList.valueOf(android.graphics.Color.GREEN));
        } else {
            holder.OCDineIn.setVisibility(View.GONE);
            holder.OCTakeAway.setVisibility(View.VISIBLE);
            holder.OCTakeAway.setImageTintList(ColorStateList.valueOf(android.graphics.Color.GREEN));
        }

    }

    /**
     * Sorts case-insensitively by product name and treats a null name as "", so unnamed products
     * come first, followed by, for example, "apple", "Banana", "cake".
     */
    private void updateSortedKeyList() {
        sortedKeyList = selectedMapNew.keySet().stream()
                .sorted((o1, o2) -> {
                    String name1 = o1.first.getProdName() != null ? o1.first.getProdName() : "";
                    String name2 = o2.first.getProdName() != null ? o2.first.getProdName() : "";
                    return name1.compareToIgnoreCase(name2);
                }).collect(Collectors.toList());
    }

    /**
     * The first positive price over the product's details, variants and stock entries; 0.0 if
     * none.
     */
    private double getProductPrice(Pair<ProductNewCardRes, String> product) {
        double price = 0.0;
        for (ProductDetail detail : product.first.getProductDetail()) {
            for (ProdVariantDetail variant : detail.getProdVariantDetails()) {
                for (StockdetailNew stock : variant.getStockDetails()) {
                    if (stock != null && stock.getSellPrice() > 0.0) {
                        return stock.getSellPrice();
                    }
                }
            }
        }
        return price;
    }

    /**
     * Adds one with no upper limit and tells the listener straight away.
     */
    private void productQuantityAdd(Pair<ProductNewCardRes, String> product, int currentCount) {
        selectedMapNew.put(product, currentCount + 1);
        if (quantityChangeListener != null) {
            quantityChangeListener.onQuantityChanges(selectedMapNew);
        }
    }

    /**
     * A count already at 0 does nothing. Going from 1 to 0 deletes the key instead of storing 0,
     * so the row disappears with a toast; going from 2 to 1 keeps the row.
     */
    private void productQuantityRemove(ViewHolder holder, Pair<ProductNewCardRes, String> product, int currentCount) {
        if (currentCount > 0) {
            int newCount = currentCount - 1;

            if (newCount == 0) {
                selectedMapNew.remove(product);
                Toast.makeText(context, "Item Removed", Toast.LENGTH_SHORT).show();
            } else {
                selectedMapNew.put(product, newCount);
            }

            updateSortedKeyList();

            if (quantityChangeListener != null) {
                quantityChangeListener.onQuantityChanges(selectedMapNew);
            }

            if (selectedMapNew.isEmpty() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            notifyDataSetChanged();
        }
    }

    /**
     * The total is quantity times unit price as a double, so 3 × 49.5 prints "₹148.5" and 2 × 50.0
     * prints "₹100.0". A zero quantity shows "₹0.00" and a count of "0".
     */
    private void updateProductInfo(ViewHolder holder, Pair<ProductNewCardRes, String> product, double price, int quantity) {
        if (quantity > 0) {
            double totalPrice = quantity * price;
            holder.totalPrice.setText("₹" + totalPrice);
            holder.count.setText(String.valueOf(quantity));
        } else {
            holder.totalPrice.setText("₹0.00");
            holder.count.setText("0");
        }
    }

    @Override
    public int getItemCount() {
        return sortedKeyList != null ? sortedKeyList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView FoodName, totalPrice, count, umpname;
        ImageView increament, decrement, Foodimages, OCTakeAway, OCDineIn;
        LinearLayout remove, OrderCartdes;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            OrderCartdes = itemView.findViewById(R.id.OrderCartdes);
            FoodName = itemView.findViewById(R.id.FoodName);
            decrement = itemView.findViewById(R.id.decrement);
            increament = itemView.findViewById(R.id.increament);
            remove = itemView.findViewById(R.id.remove);
            totalPrice = itemView.findViewById(R.id.totalPrice);
            count = itemView.findViewById(R.id.count);
            Foodimages = itemView.findViewById(R.id.Foodimages);
            OCTakeAway = itemView.findViewById(R.id.OCTakeAway);
            OCDineIn = itemView.findViewById(R.id.OCDineIn);
            umpname = itemView.findViewById(R.id.umpnames);
        }
    }
}
