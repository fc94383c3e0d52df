/*
 * Fills a popup dialog's list with a product's details grouped by brand, with each brand name as a
 * full-width header row followed by that brand's quantity rows. Construction flattens the details
 * into one mixed list of String headers and ProductDetail rows, and getItemViewType tells the two
 * apart by type. A quantity row shows its image, size, unit and first price only when it has
 * variants, available stock and stock on its first variant; otherwise it is hidden. Tapping a
 * shown row passes the product, the row's adapter position and its detail to ItemListener, and
 * then dismisses the dialog.
 */
package com.example.retailapllication.KioskSales;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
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
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuantityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_PRODUCT = 0;

    private List<Object> adapterData;
    private ItemListener itemListener;
    private ProductNewCardRes productNewCardRes;
    private Dialog popupWindow;

    /**
     * Set to "y" on the first quantity tap and never reset, so every tap sends "y".
     */
    String QtyClick = "N";

    public QuantityAdapter(List<ProductDetail> dataList, ProductNewCardRes productNewCardRes, Dialog popupWindow,ItemListener itemListener) {
        // dataList must be non-null with no null entries, since grouping reads each entry's brand
        // name.
        this.adapterData = prepareAdapterData(dataList);
        this.itemListener = itemListener;
        this.productNewCardRes = productNewCardRes;
        this.popupWindow = popupWindow;
    }

    @Override
    public int getItemViewType(int position) {
        // A null brand name becomes a null header entry, which fails the instanceof test and is
        // typed as a product row. Bind then finds a null product, hides the row and logs.
        return adapterData.get(position) instanceof String ? VIEW_TYPE_HEADER : VIEW_TYPE_PRODUCT; //brand names are stored as strings and shown as headers
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        //header rows get the brand header layout, the rest the quantity layout
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = inflater.inflate(R.layout.brand_header_layout, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View itemView = inflater.inflate(R.layout.kiosk_quantity, parent, false);
            return new MyViewHolder(itemView);
        }
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView quantity, amount;
        LinearLayout prodSelectQty, parentView;
        ImageView imageView,overlayImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            quantity = itemView.findViewById(R.id.quantity);
            amount = itemView.findViewById(R.id.amount);
            prodSelectQty = itemView.findViewById(R.id.prodSelectQty);
            imageView = itemView.findViewById(R.id.imageView);
            parentView = itemView.findViewById(R.id.parentView);
            overlayImage = itemView.findViewById(R.id.overlayImage);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {  //header rows show the brand name
            ((HeaderViewHolder) holder).bind((String) adapterData.get(position));
        } else if (holder instanceof MyViewHolder) {
           MyViewHolder productViewHolder = (MyViewHolder) holder;
            ProductDetail product = (ProductDetail) adapterData.get(position);

            if (product == null) {
                ((MyViewHolder) holder).prodSelectQty.setVisibility(View.GONE);
                Log.e("QuantityAdapter", "Null product at position: " + position);
                return;
            }

            // The row is shown only when three checks pass: the variants are non-empty, the stock
            // available is non-empty, and the first variant has stock details.
            if(product.getProdVariantDetails() != null && !product.getProdVariantDetails().isEmpty()) {
                if (product.getStockAvailable() != null && !product.getStockAvailable().isEmpty()) {
                    if (product.getProdVariantDetails().get(0).getStockDetails() != null && !product.getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                        if (product.getStockAvailable() != null && !product.getStockAvailable().isEmpty()) {
                            productViewHolder.prodSelectQty.setVisibility(View.VISIBLE);
                            productViewHolder.parentView.setVisibility(View.VISIBLE);

                            String prodLogoUrl = product.getProdLogo();
                            // Both an empty URL and the literal text "null" fall back to the
                            // default image.
                            if (!TextUtils.isEmpty(prodLogoUrl) && !"null".equals(prodLogoUrl)) {
                                Picasso.get().load(prodLogoUrl).into(productViewHolder.imageView);
                            } else {
                                Picasso.get().load(R.drawable.defaultimage).into(productViewHolder.imageView);
                            }
                            productViewHolder.quantity.setText(" (" + product.getSize() + " " + product.getUomName() + ")");

                            // The pattern 0.# keeps at most one decimal place, so 50.0 shows as
                            // ₹50 and 12.5 as ₹12.5. The price comes from the first stock entry of
                            // the first variant.
                            DecimalFormat decimalFormat = new DecimalFormat("0.#");
                            productViewHolder.amount.setText("₹" + decimalFormat.format(product.getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice()));
                        }
                    } else {
                        productViewHolder.amount.setText("-");
                        productViewHolder.prodSelectQty.setVisibility(View.GONE);
                        productViewHolder.parentView.setVisibility(View.GONE);
                    }
                } else {
                    productViewHolder.amount.setText("-");
                    productViewHolder.prodSelectQty.setVisibility(View.GONE);
                    productViewHolder.parentView.setVisibility(View.GONE);
                }

            }else {
                    productViewHolder.amount.setText("-");
                    productViewHolder.prodSelectQty.setVisibility(View.GONE);
                    productViewHolder.parentView.setVisibility(View.GONE);
            }

            // The listener is attached to hidden rows too, but their container is GONE and cannot
            // be tapped.
            productViewHolder.prodSelectQty.setOnClickListener(v -> {
                // The live adapter position counts header rows. For a list of header, d1, d2,
                // tapping d2 sends 2, not its index 1 within its brand group.
                int pos = productViewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    QtyClick = "y";
                    itemListener.sendOtyData(productNewCardRes, pos, product,popupWindow,QtyClick);
                }
                // The dialog is dismissed even when the position is NO_POSITION and nothing was
                // sent.
                popupWindow.dismiss();
            });


        }
    }

    @Override
    public int getItemCount() {
        return adapterData.size();
    }
    //this method groups the data, brand wise to display
    private List<Object> prepareAdapterData(List<ProductDetail> dataList) {
        // A HashMap gives no fixed brand order, so brand sections can appear in any order. Within
        // a brand, details keep their input order because each list is appended in sequence.
        List<Object> adapterData = new ArrayList<>();
        Map<String, List<ProductDetail>> groupedData = groupDataByBrand(dataList);

        for (Map.Entry<String, List<ProductDetail>> entry : groupedData.entrySet()) {
            adapterData.add(entry.getKey());
            adapterData.addAll(entry.getValue());
        }

        return adapterData;
    }
    //grouping the data associated with of the same brand
    private Map<String, List<ProductDetail>> groupDataByBrand(List<ProductDetail> dataList) {
        Map<String, List<ProductDetail>> groupedData = new HashMap<>();
        for (ProductDetail product : dataList) {
            // computeIfAbsent creates a brand's list for its first detail and appends later ones,
            // so details sharing a brand name land in one list. An empty input gives an empty
            // adapter.
            groupedData.computeIfAbsent(product.getBrandName(), k -> new ArrayList<>()).add(product);
        }
        return groupedData;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView brandHeader;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            brandHeader = itemView.findViewById(R.id.brandHeader);
        }

        public void bind(String brandName) {
            brandHeader.setText(brandName);

            // Set layout params to span full width
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Only FlexboxLayoutManager params get a flex grow of 1 and stretch, which lets the
            // header fill its flex line. Under any other layout manager only the text is set.
            if (params instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) params).setFlexGrow(1f); // Set flexGrow to 1
                ((FlexboxLayoutManager.LayoutParams) params).setAlignSelf(AlignItems.STRETCH); // Make sure it spans the full width
            }
        }
    }

    public interface ItemListener{
        void sendOtyData(ProductNewCardRes productNewCardRes, int position,ProductDetail product,Dialog popupWindow,String qtyClick);
    }
}
