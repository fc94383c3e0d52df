/*
 * Lists the stock batches of one product variant in a dialog and lets the user take one unit from
 * a batch. Each row shows the batch reference, inward and expiry dates, remaining balance and
 * selling price. Tapping a row with a positive balance lowers that batch's balance by one in the
 * StockdetailNew object itself. It then redraws the row, hands the batch, variant name and piece
 * flag to the ItemListener, and closes the dialog. Rows whose balance is zero or below are shown
 * in red, and their tap area is disabled.
 */
package com.example.retailapllication.adapters;

import android.graphics.Typeface;
import android.icu.text.SimpleDateFormat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.bean.new_api.StockdetailNew;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ProductListPopUpAdapterStockNew extends RecyclerView.Adapter<ProductListPopUpAdapterStockNew.MyViewHolder> {
    /**
     * Batches in display order. The click handler changes their balances in place, so the caller's
     * objects reflect the units taken.
     */
    private List<StockdetailNew> dataList;
    private ItemListener itemListener;
    ProductNewCardRes productNewCardRes;
    AlertDialog popupWindow;
    /**
     * The variant name and piece flag are never displayed; they are only passed on to the
     * listener.
     */
    String prodVariantName;
    String onPieceClick;
    public ProductListPopUpAdapterStockNew(String prodVariantName, List<StockdetailNew> dataList, ProductNewCardRes productNewCardRes, AlertDialog popupWindow, ItemListener itemListener, String onPieceClick) {
        this.dataList = dataList;
        this.prodVariantName = prodVariantName;
        this.popupWindow = popupWindow;
        this.itemListener = itemListener;
        this.productNewCardRes = productNewCardRes;
        this.onPieceClick = onPieceClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_card_stock, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StockdetailNew product = dataList.get(position);
        Log.d("productnames123", "onBindViewHolder: " + product.getMrp());
        holder.batchNo.setText(product.getBatchRef());
        setFormattedDate(holder.date, product.getInwardDate());
        setFormattedDate(holder.expdate, product.getExpDate());


        // "#.##" keeps up to two decimals, so 3.456 shows as "3.46" and 12.0 shows as "12".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double balanceQty = product.getBalanceQty();
        holder.amount.setText(decimalFormat.format(balanceQty));
        // Colours and enabled state are set on every bind, because a recycled holder would
        // otherwise keep the previous row's state.
        updateTextViewAndClickability(holder, balanceQty);

        holder.price.setText(decimalFormat.format(product.getSellPrice()));

        holder.prodSelectQty.setOnClickListener(view -> {
            // Reads the balance from the object at click time rather than using the bound value,
            // so repeated taps see the already lowered balance.
            double currentBalanceQty = product.getBalanceQty();
            // Checked here as well as by disabling the view, so this handler never takes a balance
            // below zero. Example: a balance of 1 becomes 0, the row turns red and is disabled,
            // and then the listener is called.
            if (currentBalanceQty > 0) {

                currentBalanceQty -= 1;
                product.setBalanceQty(currentBalanceQty);

                holder.amount.setText(decimalFormat.format(currentBalanceQty));
                updateTextViewAndClickability(holder, currentBalanceQty);
                itemListener.selectedQtyTakenewfinalclick(productNewCardRes, product, popupWindow, prodVariantName,onPieceClick);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * A balance of zero or less turns all five texts red and disables taps; a positive balance
     * makes them black and enables taps.
     */
    private void updateTextViewAndClickability(MyViewHolder holder, double balanceQty) {
        if (balanceQty <= 0) {
            holder.batchNo.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.holo_red_dark));
            holder.amount.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.holo_red_dark));
            holder.date.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.holo_red_dark));
            holder.expdate.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.holo_red_dark));
            holder.price.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.holo_red_dark));
            holder.prodSelectQty.setEnabled(false);
        } else {
            holder.batchNo.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
            holder.amount.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
            holder.date.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
            holder.expdate.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
            holder.price.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
            holder.prodSelectQty.setEnabled(true);
        }
    }

    /**
     * Null, empty or the text "null" shows a bold dash at 20dp. Anything else is read as
     * year-month-day and shown as day-month-year.
     */
    private void setFormattedDate(TextView textView, String dateStr) {
        if (dateStr == null || dateStr.isEmpty() || dateStr.equals("null")) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("-");

            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(spannableStringBuilder);
        } else {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = inputFormat.parse(dateStr);

                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
                String formattedDate = outputFormat.format(date);

                textView.setText(formattedDate);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout prodSelectQty;
        TextView batchNo;
        TextView amount;
        TextView price;
        TextView date;
        TextView expdate;

        public MyViewHolder(View itemView) {
            super(itemView);
            prodSelectQty = itemView.findViewById(R.id.prodSelectQty);
            batchNo = itemView.findViewById(R.id.batchNo);
            amount = itemView.findViewById(R.id.amount);
            price = itemView.findViewById(R.id.price);
            date = itemView.findViewById(R.id.date);
            expdate = itemView.findViewById(R.id.expireDate);
        }
    }

    /**
     * Receives the chosen batch after its balance has already been lowered by one, along with the
     * dialog, variant name and piece flag.
     */
    public interface ItemListener {
        void selectedQtyTakenewfinalclick(ProductNewCardRes productNewCardRes, StockdetailNew list, AlertDialog popupWindow, String prodVariantName, String onPieceClickchecking);
    }
}
