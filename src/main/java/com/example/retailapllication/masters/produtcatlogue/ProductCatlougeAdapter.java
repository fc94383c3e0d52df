/*
 * Lists catalogue products as rows with a serial number, sell price, size with unit, logo and a
 * selection checkbox, and forwards every selection change and image action to an ItemListener.
 * Selection is kept in a SparseBooleanArray keyed by row position, and it is filled both by
 * single-row checks and by the overall checkbox wired in the constructor. selectAllItems and
 * deselectAllItems rewrite that array, report every product, and call notifyDataSetChanged so each
 * row rebinds and its checkbox shows the array's value. Taps on a row's image areas pass the
 * product along with its image view and upload prompt, so the listener can act on that row's
 * views.
 */
package com.example.retailapllication.masters.produtcatlogue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ProdVariantDetailCatlouge;
import com.example.retailapllication.bean.ProductCatlougeMainRes;
import com.example.retailapllication.bean.ProductDetailCatlouge;
import com.example.retailapllication.bean.StockDetailCatlouge;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductCatlougeAdapter extends RecyclerView.Adapter<ProductCatlougeAdapter.MyViewHolder> {
    private Context context;
    private List<ProductCatlougeMainRes> data;
    private boolean isAllChecked = false;
    /**
     * Sent with each single-row uncheck. It becomes "Y" on the first uncheck, and nothing here
     * sets it back to "N".
     */
    String overallCheck = "N";
    private ItemListener itemListener;
    /**
     * Maps a position to its checked flag. get on a missing position returns false, so unmarked
     * rows bind unchecked.
     */
    private SparseBooleanArray selectedItems;
    CheckBox overAllCheckBox;
    String finalImageLink,checkBoxChecked;
    /**
     * Shared by all rows and overwritten on every bind, so after binding it holds the logo of the
     * last row bound.
     */
    private String prodLogoUrl;

    public ProductCatlougeAdapter(Context context, List<ProductCatlougeMainRes> data, String checkBoxChecked, ItemListener itemListener, CheckBox overAllCheckBox, String finalImageLink) {
        this.context = context;
        this.data = data;
        this.checkBoxChecked = checkBoxChecked;
        this.itemListener = itemListener;
        this.selectedItems = new SparseBooleanArray();
        this.overAllCheckBox = overAllCheckBox;
        this.finalImageLink = finalImageLink;



        // The overall box only selects or deselects all rows; selectAllItems reports every
        // product and rebinds the rows.
        this.overAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectAllItems();
            } else {
                deselectAllItems();
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_catlouge_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    private void selectAllItems() {
        // Every current position is marked true and each product is reported on its own, so the
        // listener hears one add call per row rather than one call for the whole list.
        selectedItems.clear();
        for (int i = 0; i < data.size(); i++) {
            selectedItems.put(i, true);
            itemListener.onfavItemsAddedNew(data.get(i));
        }
        // When this runs from the overall box's own listener, the box is already checked, so
        // setChecked does not change its state or fire that listener again.
        overAllCheckBox.setChecked(true);
        // Rebinding does not re-report products, because onBindViewHolder detaches each row's
        // listener before restoring the checkbox.
        notifyDataSetChanged();
    }

    /**
     * Public, so callers can clear the selection directly. Positions are stored as false rather
     * than deleted, and get returns false either way. Each removal carries the overall box state
     * as "true" or "false"; from the box's own listener it is "false".
     */
    public void deselectAllItems() {
        selectedItems.clear();
        for (int i = 0; i < data.size(); i++) {
            selectedItems.put(i, false);
            itemListener.onfavItemsRemovedNew(data.get(i), String.valueOf(overAllCheckBox.isChecked()));
        }
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ProductCatlougeMainRes product = data.get(position);

        // Serial numbers start at 1, so position 0 shows "1".
        holder.slno.setText(""+ (position+1));
        holder.prodName.setText(""+data.get(position).getProdName());

        // The price uses the first detail, first variant and first stock entry, with no currency
        // sign. The cast drops the fraction, so 99.5 shows "99". If any level is missing, mrp
        // keeps its previous text.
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
                            int sellPriceInt = (int) sellPrice;
                            holder.mrp.setText(String.valueOf(sellPriceInt));
                        }
                    }
                }
            }
        }

        // The old listener is removed before setChecked, so restoring the saved state during a
        // rebind does not run a listener and report a change the user did not make.
        holder.itemCheckBox.setOnCheckedChangeListener(null);
        holder.itemCheckBox.setChecked(selectedItems.get(position));

        // position and product are the values captured at this bind. Checking records the position
        // and reports an add. Unchecking deletes the position and reports a removal tagged with
        // overallCheck.
        holder.itemCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectedItems.put(position, true);
                itemListener.onfavItemsAddedNew(product);
        Log.d("ProdLogoCatAdap", "onBindViewHolder: "+holder.prodImage.getImageAlpha() );
            } else {
                overallCheck = "Y";
                Log.d("overAllCheckBox", "onBindViewHolder: "+overAllCheckBox);
                selectedItems.delete(position);
                Log.d("jsbgxbdfhb", "onBindViewHolder: "+data.size());
                itemListener.onfavItemsRemovedNew(product,overallCheck);
            }
        });

        // Size and unit are joined with no space, so size 500 with unit "g" shows "(500g)". With
        // no product detail, the view keeps its previous text.
        if (product.getProductDetail() != null && !product.getProductDetail().isEmpty()) {
            ProductDetailCatlouge productDetail = product.getProductDetail().get(0);
            int size = productDetail.getSize();
            String uomName = productDetail.getUomName();
            String quantityText = "(" + size + uomName + ")";
            holder.quantity.setText(quantityText);
        }
        holder.prodName.setText(product.getProdName());

        List<ProductDetailCatlouge> productDetailList = product.getProductDetail();
        if (productDetailList != null && !productDetailList.isEmpty()) {
            ProductDetailCatlouge productDetail = productDetailList.get(0);
            prodLogoUrl = productDetail.getProdLogo();
            // With a usable logo the upload prompt is hidden; otherwise the prompt is shown and
            // the image view is reset to the default image.
            if (!TextUtils.isEmpty(prodLogoUrl) && !"null".equals(prodLogoUrl)) {
                Picasso.get().load(prodLogoUrl).into(holder.prodImage);
                holder.browseImageUpload.setVisibility(View.GONE);
            } else {
                // Cancelling first stops a Picasso load started for an earlier row on this
                // recycled holder from finishing later and replacing the default image.
                Picasso.get().cancelRequest(holder.prodImage);
                holder.prodImage.setImageResource(R.drawable.defaultimage);
                holder.browseImageUpload.setVisibility(View.VISIBLE);
            }
        } else {
            // Without product detail, the upload prompt keeps whatever visibility an earlier bind
            // set.
            holder.prodImage.setImageResource(R.drawable.defaultimage);

        }

        // The listener receives this row's image view and upload prompt, so it can change that
        // row's image and prompt itself.
        holder.browseImageOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String getProdName = data.get(position).getProdName().trim();
                itemListener.onOnlineImage(product, holder.prodImage, holder.browseImageUpload);

            }
        });


        // Tapping the rl area asks the listener to upload an image for this product, passing the
        // same row views.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getProdName = data.get(position).getProdName().trim();
                itemListener.uploadImage(product, holder.prodImage, holder.browseImageUpload);
            }
        });
        showNoDataImage(holder);
    }
    /**
     * noData is looked up in each row and is checked for null before use. With a non-empty list it
     * is hidden; otherwise it is shown with the no-data image.
     */
    private void showNoDataImage(MyViewHolder holder) {
        if (holder.noData != null) {
            if (data != null && !data.isEmpty()) {
                holder.noData.setVisibility(View.GONE);
            } else {
                holder.noData.setVisibility(View.VISIBLE);
                holder.noData.setImageResource(R.drawable.nodatafound);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, mrp, prodName, quantity, referenceNo;
        ImageView prodImage,noData;
        CheckBox itemCheckBox;
        LinearLayout browseImageUpload;
        LinearLayout rl,browseImageOnline;


        public MyViewHolder(View itemView) {
            super(itemView);
            slno = itemView.findViewById(R.id.slno);
            mrp = itemView.findViewById(R.id.mrp);
            prodImage = itemView.findViewById(R.id.prodImage);
            prodName = itemView.findViewById(R.id.prodName);
            quantity = itemView.findViewById(R.id.quantity);
            itemCheckBox = itemView.findViewById(R.id.itemCheckBox);
            noData = itemView.findViewById(R.id.noData);
            browseImageUpload = itemView.findViewById(R.id.browseImageUpload);
            browseImageOnline = itemView.findViewById(R.id.browseImageOnline);
            rl = itemView.findViewById(R.id.rl);

        }
    }
    /**
     * onfavItemsRemovedNew's second argument is "Y" from a single-row uncheck and "true" or
     * "false" from deselectAllItems.
     */
    public interface ItemListener {
        void onfavItemsAddedNew(ProductCatlougeMainRes items);

        void onfavItemsRemovedNew(ProductCatlougeMainRes items, String overallCheck);
        void uploadImage(ProductCatlougeMainRes items,ImageView imageView,LinearLayout browseImageUpload);
        void onOnlineImage(ProductCatlougeMainRes items,ImageView imageView,LinearLayout browseImageUpload);
    }
}
