/*
 * Shows a product list in a dialog, with the products grouped under brand-name header rows, and
 * reports which product the user tapped. The constructor flattens the products into one list in
 * which each brand name is followed by that brand's products. It also keeps a brand-to-products
 * map, which getItemViewType walks to find the header positions. onBindViewHolder reads the flat
 * list, casting each entry to a String for a header or to a ProductDetail for a product. Tapping a
 * product row passes the card, position, product, dialog and piece flag to the ItemListener and
 * then closes the dialog.
 */
package com.example.retailapllication.adapters;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.bean.new_api.StockdetailNew;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListPopUpAdapterQuantityNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_PRODUCT = 0;
    /**
     * Rows in display order: String brand headers mixed with ProductDetail items. getItemCount and
     * binding both index into this list.
     */
    private List<Object> adapterData;
    ProductNewCardRes productNewCardRes;
    /**
     * The same grouping used to build adapterData. Header detection depends on walking its values
     * in the same order that adapterData was built in.
     */
    private Map<String, List<ProductDetail>> groupedData;
    private  ItemListener itemListener;
    AlertDialog popupWindow;
    /**
     * Flag that is passed on unchanged to the listener on each product tap.
     */
    String onpieceonclick;
    /**
     * adapterData and groupedData are each built from dataList by a separate grouping pass, so
     * dataList must not be null. Products that share a brand end up next to each other whatever
     * their input order.
     */
    public ProductListPopUpAdapterQuantityNew(List<ProductDetail> dataList, ProductNewCardRes productNewCardRes, AlertDialog popupWindow,ItemListener itemListener,String onpieceonclick) {
        this.adapterData = prepareAdapterData(dataList);
        this.itemListener = itemListener;
        this.productNewCardRes = productNewCardRes;
        this.groupedData = groupDataByBrand(dataList);
        this.popupWindow = popupWindow;
        this.onpieceonclick = onpieceonclick;
    }

    @Override
    public int getItemViewType(int position) {
        int counter = 0;
        for (List<ProductDetail> products : groupedData.values()) {
            if (position == counter) {
                return VIEW_TYPE_HEADER; // Header views (brand names)
            }
            counter += products.size() + 1; // Count products and 1 for the header
        }
        return VIEW_TYPE_PRODUCT; // Product views
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = inflater.inflate(R.layout.brand_header_layout, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View itemView = inflater.inflate(R.layout.product_list_rec_qty, parent, false);
            return new MyViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // A header entry is a map key, which is null for products whose brand name is null;
            // the header row is hidden in that case.
            String checkcondition = (String) adapterData.get(position);
            if (checkcondition != null) {
                headerViewHolder.brandHeader.setVisibility(View.VISIBLE);
                headerViewHolder.brandHeader.setText((String) adapterData.get(position));
            } else {
                headerViewHolder.brandHeader.setVisibility(View.GONE);
            }
            Log.d("brandname", "onBindViewHolder: " + checkcondition);
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder productViewHolder = (MyViewHolder) holder;
            ProductDetail product = (ProductDetail) adapterData.get(position);

            String prodLogoUrl = product.getProdLogo();

            // The literal text "null" is treated like a missing logo, and the bundled default
            // image is shown.
            if (TextUtils.isEmpty(prodLogoUrl) || "null".equals(prodLogoUrl)) {
                Picasso.get().load(R.drawable.defaultimage).into(productViewHolder.imageView);
            } else {
                Picasso.get().load(prodLogoUrl).into(productViewHolder.imageView);
            }

            // Size and unit name are joined with no space between them.
            productViewHolder.quantity.setText(product.getSize() + product.getUomName());

            // A product without variants shows "-". Otherwise the price comes from the first stock
            // entry of the first variant.
            if (product.getProdVariantDetails().isEmpty()) {
                productViewHolder.amount.setText("-");
            } else {
                double sellingPrice;

                // The pattern "0.##" keeps up to two decimals, so 45.0 shows as "45" and 45.25
                // shows as "45.25".
                DecimalFormat decimalFormat = new DecimalFormat("0.##");

                if (!product.getProdVariantDetails().isEmpty()) {
                    List<StockdetailNew> stockDetails = ((ProdVariantDetail) product.getProdVariantDetails().get(0)).getStockDetails();
                    if (stockDetails != null && !stockDetails.isEmpty()) {
                        sellingPrice = stockDetails.get(0).getSellPrice();
                        productViewHolder.amount.setText("₹" + decimalFormat.format(sellingPrice));
                    } else {
                        // A variant exists but has no stock entries, so the price is shown as
                        // zero.
                        productViewHolder.amount.setText("₹ 0.00");
                    }
                } else {
                    productViewHolder.amount.setText("₹ 0.00");
                }
            }

            productViewHolder.prodSelectQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time,
                    // because rows can move after binding. This position counts header rows too.
                    int position = productViewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        itemListener.selectedQtyTakeNewVarient(productNewCardRes,position,product,popupWindow,onpieceonclick);
                    }
                    // The dialog closes on every tap, even when the position is no longer valid
                    // and no callback is made.
                    popupWindow.dismiss();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return adapterData.size();
    }

    /**
     * Adds each header followed by its products, in the map's iteration order. Example: brand A
     * with 2 products and brand B with 1 gives [A, a1, a2, B, b1].
     */
    private List<Object> prepareAdapterData(List<ProductDetail> dataList) {
        List<Object> adapterData = new ArrayList<>();
        Map<String, List<ProductDetail>> groupedData = groupDataByBrand(dataList);

        for (Map.Entry<String, List<ProductDetail>> entry : groupedData.entrySet()) {
            adapterData.add(entry.getKey()); // Add brand name header
            adapterData.addAll(entry.getValue()); // Add products for this brand
        }

        return adapterData;
    }

    /**
     * Groups the products by brand name, keeping input order within each brand. The order of the
     * brands themselves follows the HashMap, not the input.
     */
    private Map<String, List<ProductDetail>> groupDataByBrand(List<ProductDetail> dataList) {
        Map<String, List<ProductDetail>> groupedData = new HashMap<>();

        for (ProductDetail product : dataList) {
            String brandName = product.getBrandName();
            List<ProductDetail> brandProducts = groupedData.get(brandName);

            if (brandProducts == null) {
                brandProducts = new ArrayList<>();
                groupedData.put(brandName, brandProducts);
            }

            brandProducts.add(product);
        }

        return groupedData;
    }

    /**
     * Row that shows one brand name.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView brandHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            brandHeader = itemView.findViewById(R.id.brandHeader);
        }
    }

    /**
     * Product row holding the logo, size, price and tappable area.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView stockQuantity;
        TextView quantity;
        TextView amount;
        LinearLayout prodSelectQty;
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            quantity = itemView.findViewById(R.id.quantity);
            amount = itemView.findViewById(R.id.amount);
            prodSelectQty = itemView.findViewById(R.id.prodSelectQty);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Receives the tapped product, together with its adapter position (headers included), the
     * dialog and the piece flag.
     */
    public  interface ItemListener {
        void selectedQtyTakeNewVarient(ProductNewCardRes productNewCardRes,int selectedDataPosition, ProductDetail productNewCardRes1, AlertDialog popupWindow, String ONPiecesBased);
    }
}
