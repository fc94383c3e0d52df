/*
 * Binds a list of stock inward records to rows of the stock_master_rec layout and lets each row
 * open StockMasterAdd in edit mode. onBindViewHolder fills a numbered row with the product
 * description and the inward date, turned from year-month-day into day-month-year order. It also
 * shows the inward price and five quantities rounded to whole numbers, with "-" where a value is
 * absent. The edit icon's listener rereads the same record and passes its fields to StockMasterAdd
 * as string extras, with "send" set to "edit". The list is stored by reference, not copied, so the
 * adapter shows the caller's own records.
 */
package com.example.retailapllication.masters.stockmaster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.StockMasterResGet;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StockMasterAdapter extends RecyclerView.Adapter<StockMasterAdapter.MyViewHolder> {

    /**
     * Used only to start StockMasterAdd from the edit icon; row inflation takes its context from
     * the parent view instead.
     */
    private Context context;
    /**
     * The rows to show; StockMasterMain passes either a subList view of one page or a search
     * result.
     */
    private List<StockMasterResGet> data;

    public StockMasterAdapter(Context context, List<StockMasterResGet> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; inflating against parent
        // still applies the layout's own size parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_master_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The serial number is the index within this adapter's list plus one, so a list holding
        // one page of records numbers it from 1 again.
        holder.slno.setText((position + 1) + "");
        // Built by string concatenation, giving "name (variant - size unit)"; any absent part
        // appears as the text "null".
        holder.productName.setText(data.get(position).getProdName() + " (" + data.get(position).getProdVariantName() + " - " + data.get(position).getSize() + " " + data.get(position).getUomName() + ")");

        // Parsed with the pattern yyyy-MM-dd and formatted as dd-MM-yyyy in the device locale;
        // text that does not match ends the bind with a RuntimeException wrapping the
        // ParseException.
        String inputDateStr = data.get(position).getInwardDate();
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = inputFormat.parse(inputDateStr);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String outputDateStr = outputFormat.format(date);
            holder.inwardDate.setText(outputDateStr);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // Math.round gives a whole number with halves rounded up, so a price of 12.5 shows as 13
        // and 12.4 as 12.
        if (data.get(position).getInwardPrice() == null) {
            holder.stockprice.setText("-");
        } else {
            holder.stockprice.setText(String.valueOf(Math.round(data.get(position).getInwardPrice())));

        }


        // A received quantity of zero shows as "-", the same as an absent one, while the other
        // quantities show a zero as "0".
        if (data.get(position).getReceivedQty() == null || data.get(position).getReceivedQty() == 0L) {
            holder.recivedQuantity.setText("-");
        } else {
            holder.recivedQuantity.setText(String.valueOf(Math.round(data.get(position).getReceivedQty())));

        }

        if (data.get(position).getAcceptedQty() == null) {
            holder.acceptedQuantity.setText("-");
        } else {
            holder.acceptedQuantity.setText(String.valueOf(Math.round(data.get(position).getAcceptedQty())));

        }

        if (data.get(position).getRejectedQty() == null) {
            holder.rejectedqty.setText("-");
        } else {
            holder.rejectedqty.setText(String.valueOf(Math.round(data.get(position).getRejectedQty())));
        }

        if (data.get(position).getIssuedQty() == null) {
            holder.issusedqty.setText("-");
        } else {
            holder.issusedqty.setText(String.valueOf(Math.round(data.get(position).getIssuedQty())));

        }

        if (data.get(position).getBalanceQty() == null) {
            holder.Balanceqty.setText("-");
        } else {
            holder.Balanceqty.setText(String.valueOf(Math.round(data.get(position).getBalanceQty())));

        }

        // The listener keeps the position from this bind and reads data at click time, so it sends
        // whatever record then sits at that index.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, StockMasterAdd.class);
                intent.putExtra("send", "edit");
                // Text extras are built as "" + value, so a null field arrives as the text "null",
                // not as an empty string.
                intent.putExtra("InwardDate", "" + data.get(position).getInwardDate());
                intent.putExtra("ProdName", "" + data.get(position).getProdName());
                intent.putExtra("ProdId", "" + data.get(position).getProdId());
                intent.putExtra("ProdVariantName", "" + data.get(position).getProdVariantName());
                intent.putExtra("SuppName", "" + data.get(position).getSuppName());
                intent.putExtra("SuppId", "" + data.get(position).getSuppId());
                // The MRP and sell price are unboxed here with no null check. The wholesale, offer,
                // special and inward prices and four of the quantities fall back to "" when they
                // are absent; a missing received quantity goes as "0", as the row shows it.
                intent.putExtra("MRP", String.valueOf(Math.round(data.get(position).getMrp())));
                intent.putExtra("SellPrice", String.valueOf(Math.round(data.get(position).getSellPrice())));

                Double whSalePrice = data.get(position).getWhSalePrice();
                if (whSalePrice != null) {
                    long roundedWhSalePrice = Math.round(whSalePrice);
                    intent.putExtra("WhSalePrice", String.valueOf(roundedWhSalePrice));
                } else {
                    intent.putExtra("WhSalePrice", "");
                }

                Log.d("WhSalePrice", "onClick: success");

                Double offerPrice = data.get(position).getOfferPrice();
                if (offerPrice != null) {
                    long roundedOfferPrice = Math.round(offerPrice);
                    intent.putExtra("OfferPrice", String.valueOf(roundedOfferPrice));
                } else {
                    intent.putExtra("OfferPrice", "");
                }

                intent.putExtra("SpecialPrice", rounded(data.get(position).getSpecialPrice(), ""));
                intent.putExtra("ReceivedQty", rounded(data.get(position).getReceivedQty(), "0"));
                intent.putExtra("AcceptedQty", rounded(data.get(position).getAcceptedQty(), ""));
                intent.putExtra("RejectedQty", rounded(data.get(position).getRejectedQty(), ""));
                intent.putExtra("IssuedQty", rounded(data.get(position).getIssuedQty(), ""));
                intent.putExtra("BalanceQty", rounded(data.get(position).getBalanceQty(), ""));
                intent.putExtra("RejectionReason", "" + data.get(position).getRejectionReason());
                intent.putExtra("ExpDate", "" + data.get(position).getExpDate());
                intent.putExtra("ManufDate", "" + data.get(position).getManufDate());
                intent.putExtra("InwardId", "" + data.get(position).getInwardId());
                intent.putExtra("InwardDtlId", "" + data.get(position).getInwardDtlId());

                Double inwardPrice = data.get(position).getInwardPrice();
                if (inwardPrice != null) {
                    intent.putExtra("InwardPrice", String.valueOf(Math.round(inwardPrice)));
                } else {
                    intent.putExtra("InwardPrice", "");
                }

                // Starts the edit screen from the context given to the constructor.
                context.startActivity(intent);

            }
        });
        showNoDataImage(holder);
    }

    /** The value rounded to a whole number, as text, or ifNull when it is absent. */
    private static String rounded(Double value, String ifNull) {
        // A value of 7.5 gives "8"; null gives ifNull unchanged.
        return value == null ? ifNull : String.valueOf(Math.round(value));
    }

    /**
     * With a non-empty list this hides the row's noData image; the null check covers a row layout
     * without that view, where findViewById returns null.
     */
    private void showNoDataImage(MyViewHolder holder) {
        if (holder.noData != null) {
            if (data == null || data.isEmpty()) {
                holder.noData.setVisibility(View.VISIBLE);
                holder.noData.setImageResource(R.drawable.nodatafound);
            } else {
                holder.noData.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not called for it.
        return data != null ? data.size() : 0;
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only sets text and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, productName, inwardDate, stockprice, recivedQuantity, acceptedQuantity, rejectedqty, issusedqty, Balanceqty;
        ImageView edit, noData;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            slno = itemView.findViewById(R.id.slno);
            productName = itemView.findViewById(R.id.productName);
            inwardDate = itemView.findViewById(R.id.inwardDate);
            stockprice = itemView.findViewById(R.id.stockprice);
            recivedQuantity = itemView.findViewById(R.id.recivedQuantity);
            acceptedQuantity = itemView.findViewById(R.id.acceptedQuantity);
            rejectedqty = itemView.findViewById(R.id.rejectedqty);
            issusedqty = itemView.findViewById(R.id.issusedqty);
            Balanceqty = itemView.findViewById(R.id.Balanceqty);
            edit = itemView.findViewById(R.id.edit);
            noData = itemView.findViewById(R.id.noData);

        }
    }
}
