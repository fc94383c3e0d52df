/*
 * Lists the products picked at a kiosk in a RecyclerView, one row per key of a shared
 * product-to-quantity map, and lets the user raise, lower or remove each quantity. Row order is
 * the map's own iteration order, rebuilt as a key list on every bind. Each change is written
 * straight into the map first, then reported to the QuantityChangeListener, and only then are the
 * adapter's notify calls made. The layout name given to the constructor picks one of three row
 * layouts and decides whether product images are loaded.
 */
package com.example.retailapllication.KioskSales;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SideSheetAdapter extends RecyclerView.Adapter<SideSheetAdapter.ProductViewHolder> {
    private Context context;
    /**
     * Each key pairs a product with a string flag that picks the dine-in or take-away icon, and
     * each value is that key's quantity. The instance is shared with the caller and mutated in
     * place, so both sides always see the same counts.
     */
    private Map<Pair<ProductNewCardRes, String>, Integer> selectedMap;
    private QuantityChangeListener quantityChangeListener;
    private Dialog dialog;

    LinearLayout orderpage_titlesLayout;

    /**
     * Layout name that picks the row layout, the image loading and whether the titles layout is
     * shown; compared with equals, so it must not be null.
     */
    String OrderPageselectedLayoutItem = "";

    public SideSheetAdapter(Context context, Map<Pair<ProductNewCardRes, String>, Integer> selectedMap,
                            QuantityChangeListener quantityChangeListener,
                            String OrderPageselectedLayoutItem, LinearLayout orderpage_titlesLayout) {
        this.context = context;
        this.selectedMap = selectedMap;
        this.quantityChangeListener = quantityChangeListener;
        this.OrderPageselectedLayoutItem = OrderPageselectedLayoutItem;
        this.dialog = dialog;
        this.orderpage_titlesLayout = orderpage_titlesLayout;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Only the exact strings "OrderPage3" and "OrderPage2" pick special layouts, and any other
        // value falls back to activity_kiosk_sales_orderpagerecyc.
        if (OrderPageselectedLayoutItem.equals("OrderPage3")) {
            view = LayoutInflater.from(context).inflate(R.layout.kiosk_rigth_dialog, parent, false);
        } else if (OrderPageselectedLayoutItem.equals("OrderPage2")) {
            view = LayoutInflater.from(context).inflate(R.layout.ordercard2, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.activity_kiosk_sales_orderpagerecyc, parent, false);
        }
        return new ProductViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // The key list is rebuilt on every bind, so position n is the n-th key in map iteration
        // order; with the fragment's LinkedHashMap that is the name-sorted order.
        Pair<ProductNewCardRes, String> product = new ArrayList<>(selectedMap.keySet()).get(position);
        if (product == null) return;

        double price = getProductPrice(product);
        int quantity = selectedMap.getOrDefault(product, 0);


        updateProductInfo(holder, product, price, quantity);

        holder.prodName.setText(product.first.getProdName());
        loadProductImage(holder, product);

        // The unit line uses only the first product detail; for example, size 500 and unit "g"
        // would show " 500 g".
        String uomName = product.first.getProductDetail().get(0).getUomName();
        String size = product.first.getProductDetail().get(0).getSize().toString();
        holder.prodUOM.setText(" " + size + " "+uomName);



        // Adds one to the current count (missing keys count as 0), shows the new total at once,
        // then asks the RecyclerView to rebind the row.
        holder.increaseQuantity.setOnClickListener(v -> {
            int currentCount = selectedMap.getOrDefault(product, 0);
            productQuantityAdd(product, currentCount);
            updateProductInfo(holder, product, price, selectedMap.get(product));
            notifyItemChanged(position);
        });

        holder.decreaseQuantity.setOnClickListener(v -> {
            int currentCount = selectedMap.getOrDefault(product, 0);
            productQuantityRemove(holder, product, currentCount, position);
        });

        // Drops the whole key whatever its quantity, then notifies from this position to the end
        // because every later row shifts up by one.
        holder.removeItem.setOnClickListener(v -> {
            selectedMap.remove(product);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());

            if (quantityChangeListener != null) {
                quantityChangeListener.onQuantityChanged(selectedMap);
            }


            if (selectedMap.isEmpty() && dialog != null) {
                dialog.dismiss();
            }
        });


        // The titles layout belongs to the fragment, not the row, so every bind in OrderPage3 mode
        // makes it visible.
        if (OrderPageselectedLayoutItem.equals("OrderPage3")) {
            orderpage_titlesLayout.setVisibility(View.VISIBLE);

        }

        // A flag equal to "D" in any case shows SSADineIn tinted green and hides SSATakeAway; any
        // other flag does the reverse.
        if (product.second.equalsIgnoreCase("D")) {
            holder.SSADineIn.setVisibility(View.VISIBLE);
            holder.SSATakeAway.setVisibility(View.GONE);
            holder.SSADineIn.setImageTintList(ColorStateList.valueOf(Color.GREEN));
        } else {
            holder.SSADineIn.setVisibility(View.GONE);
            holder.SSATakeAway.setVisibility(View.VISIBLE);
            holder.SSATakeAway.setImageTintList(ColorStateList.valueOf(Color.GREEN));
        }
    }


    /**
     * The shown price is the unit price times the quantity, so 3 × 40.0 shows "₹120.0". A quantity
     * of 0 or less shows "₹0.00" and "0".
     */
    private void updateProductInfo(@NonNull ProductViewHolder holder, Pair<ProductNewCardRes, String> product, double price, int quantity) {
        if (quantity > 0) {
            double totalPrice = quantity * price;
            holder.prodPrice.setText("₹" + totalPrice);
            holder.quantityText.setText(String.valueOf(quantity));
        } else {
            holder.prodPrice.setText("₹0.00");
            holder.quantityText.setText("0");
        }
    }

    private void productQuantityAdd(Pair<ProductNewCardRes, String> product, int currentCount) {
        selectedMap.put(product, currentCount + 1);
        if (quantityChangeListener != null) {
            quantityChangeListener.onQuantityChanged(selectedMap);
        }
    }

    /**
     * A count of 0 or less does nothing. Otherwise the row shows the lowered count before the map
     * changes. Reaching 0 removes the key instead of storing 0, which keeps zero quantities out of
     * the map. The listener is told before the adapter notifications, so the host sees the map
     * already changed.
     */
    private void productQuantityRemove(@NonNull ProductViewHolder holder, Pair<ProductNewCardRes, String> product, int currentCount, int position) {
        if (currentCount > 0) {
            int newCount = currentCount - 1;
            updateProductInfo(holder, product, getProductPrice(product), newCount);

            if (newCount == 0) {
                selectedMap.remove(product);
                Toast.makeText(context, "Item Removed", Toast.LENGTH_SHORT).show();
            } else {
                selectedMap.put(product, newCount);
            }

            if (selectedMap.isEmpty() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            if (quantityChangeListener != null) {
                quantityChangeListener.onQuantityChanged(selectedMap);
            }

            if (newCount == 0) {
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, getItemCount());
            } else {
                notifyItemChanged(position);
            }
        }
    }

    /**
     * The first positive sell price over the product's details, variants and stock entries. For
     * example, variants with prices [0, 50] and then [40] give 50. A product with no positive
     * price gives 0.0.
     */
    private double getProductPrice(Pair<ProductNewCardRes, String> product) {
        double price = 0.0;
        for (int i = 0; i < product.first.getProductDetail().size(); i++) {
            for (ProdVariantDetail variant : product.first.getProductDetail().get(i).getProdVariantDetails()) {
                for (StockdetailNew stock : variant.getStockDetails()) {
                    if (stock != null && stock.getSellPrice() > 0) {
                        return stock.getSellPrice();
                    }
                }
            }
        }
        return price;
    }

    private void loadProductImage(ProductViewHolder holder, Pair<ProductNewCardRes, String> product) {
        // Only the OrderPage2 layout loads the first detail's logo through Picasso. A null, empty
        // or literal "null" logo, or no details at all, falls back to defaultimage. Other layouts
        // set defaultimage directly without Picasso.
        if (OrderPageselectedLayoutItem.equals("OrderPage2") && holder.prodImage != null) {
            List<ProductDetail> productDetails = product.first.getProductDetail();
            if (productDetails != null && !productDetails.isEmpty()) {
                String prodLogoUrl = productDetails.get(0).getProdLogo();
                if (prodLogoUrl != null && !prodLogoUrl.equals("null") && !prodLogoUrl.isEmpty()) {
                    Picasso.get().load(prodLogoUrl).into(holder.prodImage);
                } else {
                    Picasso.get().load(R.drawable.defaultimage).into(holder.prodImage);
                }
            } else {
                Picasso.get().load(R.drawable.defaultimage).into(holder.prodImage);
            }
        } else if (holder.prodImage != null) {
            holder.prodImage.setImageResource(R.drawable.defaultimage);
        }
    }

    @Override
    public int getItemCount() {
        // Row count equals the map size, so any change made to the shared map must be followed by
        // a notify call to keep rows and keys in step.
        return selectedMap.size();
    }

    /**
     * Receives the same map instance the adapter holds, already changed.
     */
    public interface QuantityChangeListener {
        void onQuantityChanged(Map<Pair<ProductNewCardRes, String>, Integer> updatedMap);
    }

    /**
     * Holds the views for whichever of the three row layouts was inflated. findViewById returns
     * null for any id the chosen layout lacks, which is why loadProductImage checks prodImage for
     * null.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView prodName, prodPrice, quantityText;
        TextView prodUOM;
        Button decreaseQuantity, increaseQuantity;
        LinearLayout removeItem;
        ImageView prodImage;
        LinearLayout titlesLayout;

        ImageView SSADineIn,SSATakeAway;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            prodName = itemView.findViewById(R.id.itemName);
            prodPrice = itemView.findViewById(R.id.itemPrice);
            quantityText = itemView.findViewById(R.id.quantityText);
            prodUOM = itemView.findViewById(R.id.umpname);

            decreaseQuantity = itemView.findViewById(R.id.decreaseQuantity);
            increaseQuantity = itemView.findViewById(R.id.increaseQuantity);
            removeItem = itemView.findViewById(R.id.removeItem);

            prodImage = itemView.findViewById(R.id.imgord);



            titlesLayout = itemView.findViewById(R.id.orderpage_titlesLayout);

            SSADineIn = itemView.findViewById(R.id.SSADineIn);
            SSATakeAway = itemView.findViewById(R.id.SSATakeAway);

        }
    }


}
