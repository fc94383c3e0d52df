/*
 * Lists the variants of one product in a dialog, showing each variant's price and overall stock,
 * and passes the tapped variant on. The price comes from the first stock entry. It uses the
 * one-piece price when the piece flag is "Y" in any case, and the selling price otherwise. In
 * piece mode, tapping a variant whose first stock entry has no one-piece price closes the dialog
 * and shows a Snackbar at the top instead of calling the listener. Otherwise, if stock entries
 * exist, the listener receives the position, variant, first entry's inward id, whole variant list,
 * card, dialog, stock entries and flag.
 */
package com.example.retailapllication.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.bean.new_api.StockdetailNew;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListPopUpAdapterVarientNew extends RecyclerView.Adapter<ProductListPopUpAdapterVarientNew.MyViewHolder> {
    private List<ProdVariantDetail> data;
    private Map<ProdVariantDetail, Integer> dataIntegerMap = new HashMap<>();
    AlertDialog popupWindow;
    ProductNewCardRes productNewCardRes;
    ItemListener itemListeners;
    String OnPieceClick;
    /**
     * Must be an Activity, because showAlert casts it to reach the window's content view.
     */
    private Context context;
    public ProductListPopUpAdapterVarientNew(Context context, ProductNewCardRes productNewCardRes, ItemListener itemListeners, List<ProdVariantDetail> data, AlertDialog popupWindow,String OnPieceClick) {
        this.data = data;
        this.popupWindow = popupWindow;
        this.productNewCardRes = productNewCardRes;
        this.itemListeners = itemListeners;
        this.context = context;
        this.OnPieceClick = OnPieceClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProdVariantDetail product = data.get(position);
        holder.quantity.setText(product.getProdVariantName());

        // "0.##" drops trailing zeros, so 45.0 shows as "45" and 45.5 as "45.5".
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        Log.d("OnPieceClickadap", "onBindViewHolder: "+OnPieceClick);

        // With no stock entries the amount shows "0.00" in either mode.
        if (product.getStockDetails() == null || product.getStockDetails().isEmpty()) {
            holder.amount.setText("0.00");
        } else {
            // Compared ignoring case, so "y" also selects piece pricing. The flag must not be null
            // here.
            if(OnPieceClick.equalsIgnoreCase("Y")){
                Double onePcsPrice = product.getStockDetails().get(0).getOnePcsPrice();
                // A missing one-piece price also shows "0.00".
                holder.amount.setText(onePcsPrice != null ? decimalFormat.format(onePcsPrice) : "0.00");
            }else {
                holder.amount.setText(decimalFormat.format(product.getStockDetails().get(0).getSellPrice()));
            }
        }

        // A zero overall quantity is shown as text instead of a number.
        double stockQuantity = product.getOverAllQty();
        if(stockQuantity!=0&&stockQuantity!=0.0) {
            holder.stockQuantity.setText(decimalFormat.format(stockQuantity));
        }else {
            holder.stockQuantity.setText("Stock Not Maintained");
        }


        holder.prodSelectQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ClickedData", "onClick: "+product.getProdVariantName());


                // The alert path needs all of these: piece mode, at least one stock entry, and a
                // first entry whose one-piece price is null or zero. Outside piece mode, or with
                // no stock entries, this branch is skipped.
                if(OnPieceClick.equalsIgnoreCase("Y")&&product.getStockDetails()!=null&&!product.getStockDetails().isEmpty()&&(product.getStockDetails().get(0).getOnePcsPrice()==null||product.getStockDetails().get(0).getOnePcsPrice()==0.0)){
                    // The dialog is dismissed first, so the Snackbar appears on the activity's
                    // content view.
                    popupWindow.dismiss();
                    showAlert("Please Add No.of.pieces Inside the box in Product Master");
                }else {
                    // The callback runs only while the row still has a position and stock entries
                    // exist. Otherwise only an error is logged.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && product.getStockDetails() != null && !product.getStockDetails().isEmpty()) {
                        Log.d("CheckVarientBasedIWD", "onClick: "+product.getStockDetails().get(0).getInwardDtlId());
                        Log.d("checkListFirst", "onClick: "+productNewCardRes.getProdName());
                        // The stock list passed near the end comes from the variant at the
                        // bind-time position, while the first argument is the click-time position.
                        itemListeners.selectedQtyTakeNewstockposition(holder.getAdapterPosition(), product, product.getStockDetails().get(0).getInwardDtlId(),
                                data, productNewCardRes, popupWindow, data.get(position).getStockDetails(),OnPieceClick);
                    } else {
                        Log.e("ProductError", "StockDetails is empty or null for product: " + productNewCardRes.getProdName());
                    }
                }

            }
        });
    }


    /**
     * Anchors the Snackbar to the activity's content view and moves it to the top centre, with a
     * 50 px top margin and 10 px side margins. The cast requires the Snackbar view to carry
     * FrameLayout layout parameters.
     */
    private void showAlert(String dataAlreadyExists){
        Snackbar snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), dataAlreadyExists, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        layoutParams.topMargin = 50;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; // Position it at the top
        layoutParams.leftMargin = 10; // Left margin
        layoutParams.rightMargin = 10;
        snackbarView.setLayoutParams(layoutParams);

        Drawable background = ContextCompat.getDrawable(context, R.drawable.snackbar_background_new);
        snackbarView.setBackground(background);


        // The message text gets an app colour and a red-tinted icon at its start, separated by the
        // _20dp dimension.
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);

        // Set text color
        int textColor = ContextCompat.getColor(context, R.color.lightgreen);
        textView.setTextColor(textColor);

        // Set drawable at the start with color filter
        int iconRes = R.drawable.remove;
        int iconColor = Color.RED; // Set the desired icon color here

        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        DrawableCompat.setTint(icon, iconColor); // Set the icon color

        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        // Adjust the padding to control the space between the icon and text
        int padding = context.getResources().getDimensionPixelSize(R.dimen._20dp);
        textView.setCompoundDrawablePadding(padding); // Set the padding between icon and text

        snackbar.show();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView stockQuantity;
        TextView quantity;
        TextView amount;
        LinearLayout prodSelectQty;

        public MyViewHolder(View itemView) {
            super(itemView);
            quantity = itemView.findViewById(R.id.quantity);
            amount = itemView.findViewById(R.id.amount);
            stockQuantity = itemView.findViewById(R.id.stockQuantity);
            prodSelectQty = itemView.findViewById(R.id.prodSelectQty);
        }
    }

    /**
     * Receives the tapped variant and its context. It is called only when that variant has stock
     * entries and passes the piece-price check.
     */
    public interface ItemListener {
        void selectedQtyTakeNewstockposition(int selectedDataPosition, ProdVariantDetail variants, String inwardDtlId, List<ProdVariantDetail> variantsDetails, ProductNewCardRes productNewCardRes, AlertDialog popupWindow,List<StockdetailNew> stockDetailsListNew,String onPieceClick);
    }
}
