/*
 * Builds one billing-summary row per service detail for a RecyclerView, picking the card layout
 * from the billing layout code and the combo flag given at construction. onCreateViewHolder
 * inflates a layout, and the nested ViewHolder looks up that layout's views. onBindViewHolder then
 * fills in the serial number, name, quantity, rate and amount, and shows or hides columns
 * according to the billing options list. Taps on delete, edit and the quantity buttons are passed
 * to the caller's ItemListener, together with the row's item and its quantity as it was at bind
 * time. removeItem changes the shared list and tells the RecyclerView which row went away.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.otherServiceDetail;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class ParkingAdapter extends RecyclerView.Adapter<ParkingAdapter.ViewHolder> {



    /**
     * Receives every row action; the adapter never changes quantities or removes items by itself,
     * except in removeItem.
     */
    private final ParkingAdapter.ItemListener itemListener;
    /**
     * Holds the card most recently inflated in onCreateViewHolder; it is reassigned for each new
     * holder, so it says nothing about any particular row.
     */
    CardView cardView;
    /**
     * The caller's list is kept by reference, not copied, so removeItem also removes the entry
     * from the list the caller passed in.
     */
    List<otherServiceDetail> data;
    private Context context;

    /**
     * Billing layout code such as "Billing1" to "Billing7"; it picks the inflated layout and
     * decides which bind branches run.
     */
    private String summaryBackgroundColor;
    String billingCompLay;
    String servicetype;
    /**
     * Compared with "Mobile" in onBindViewHolder to shrink text; a layCheck value starting with
     * "Combo" switches to the combo layouts.
     */
    String width;
    String layCheck;

    /**
     * Column names such as "Sl.No", "MRP", "Discount", "Quantity", "Rate", "Amount", "Delete" and
     * "Edit"; a column is shown only when its exact name is in the list.
     */
    private final List<String> billingOption;
    /**
     * Only read for Billing7, where "Edit" or "Delete" (any case) decides what tapping editProd
     * does.
     */
    String summaryAccessData;

    public ParkingAdapter(Context context, List<otherServiceDetail> singleItemList, String billingCompLaytemp,
                          String bookingBillingOverallBackgroundColor,
                          List<String> billingOption, String layCheck, String width,
                          String summaryAccessData,ItemListener itemListener) {
        this.context = context;
        this.data = singleItemList;
        this.billingCompLay = billingCompLaytemp;
        this.summaryBackgroundColor = bookingBillingOverallBackgroundColor;
        this.billingOption=billingOption;
        this.layCheck=layCheck;
        this.width=width;
        this.summaryAccessData=summaryAccessData;
        this.itemListener = itemListener;
        Log.d("datasgetsize", "Otherservisesummarycard: "+data.size());

        for (otherServiceDetail items:singleItemList){
            Log.d("servicename", "Otherservisesummarycard: "+items.getServiceName());
        }


    }



    /**
     * viewType is ignored, so every row in one adapter uses the same layout, chosen from layCheck
     * and billingCompLay. In combo mode, Billing1, 3, 4 and 6 share one combo card, Billing5 has
     * its own card, and any other code falls back to the combo card 7. Outside combo mode, codes
     * Billing1 to Billing6 map to summary_card_1_rec through summary_card_6_rec, and anything else
     * uses card 7. Billing2 uses summary_card_2_rec in both modes.
     */
    @NonNull
    @Override
    public ParkingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layCheck.startsWith("Combo")) {
            switch (billingCompLay) {
                case "Billing1":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_combo_card_rec, parent, false);
                    return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing2":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_2_rec, parent, false);
                    return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing6":
                case "Billing3":
                case "Billing4":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_combo_card_rec, parent, false);
                    return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing5":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_combo_card_5_rec, parent, false);
                    return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);
                default:
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_combo_card_7_rec, parent, false);

            }
            return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);

        } else {
            switch (billingCompLay) {
                case "Billing1":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_1_rec, parent, false);
                    return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing2":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_2_rec, parent, false);
                    return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing3":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_3_rec, parent, false);
                    return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing4":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_4_rec, parent, false);
                    return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing5":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_5_rec, parent, false);
                    return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);
                case "Billing6":
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_6_rec, parent, false);
                    return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);
                default:
                    cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_card_7_rec, parent, false);
            }
            return new ParkingAdapter.ViewHolder(cardView,layCheck,billingCompLay);
        }
    }


    /**
     * Binds the row at position; the order of the blocks matters, because later blocks overwrite
     * text and click listeners set by earlier ones.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull ParkingAdapter.ViewHolder holder, int position) {
        // Captured by the click listeners below, so every callback reports the quantity as it was
        // at bind time; a quantity change reaches the listeners only once the row is bound again.
        int count;
        otherServiceDetail responseDatanew = data.get(position);
        Log.d("getprodname", "onBindViewHolder: "+responseDatanew.getServiceName());

        // On phones the text size is set to 12 scaled pixels. Billing2 shrinks only the columns it
        // uses, Billing7 leaves out the delete view, and every other layout also gives the delete
        // view a minimum size of 14 pixels.
        if (width.equals("Mobile")){
            if (billingCompLay.contains("Billing2")){
                holder.count.setTextSize(12);
                holder.mrp.setTextSize(12);
                holder.rate.setTextSize(12);
                holder.price.setTextSize(12);
                holder.service.setTextSize(12);
            } else if (billingCompLay.contains("Billing7")) {
                holder.slNo.setTextSize(12);
                holder.service.setTextSize(12);
                holder.mrp.setTextSize(12);
                holder.discount.setTextSize(12);
                holder.count.setTextSize(12);
                holder.rate.setTextSize(12);
                holder.price.setTextSize(12);
            }else {
                holder.count.setTextSize(12);
                holder.mrp.setTextSize(12);
                holder.rate.setTextSize(12);
                holder.price.setTextSize(12);
                holder.discount.setTextSize(12);
                holder.slNo.setTextSize(12);
                holder.service.setTextSize(12);
                holder.delete.setMinimumWidth(14);
                holder.delete.setMinimumHeight(14);
            }

        }

        if(data.isEmpty()){

                String InwarddetailId = responseDatanew.getServiceCategory().toString();
                Log.d("InwarddetailIdd", "onBindViewHolder: "+InwarddetailId);
                    holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.summaryCardRec));

        }

        // Serial numbers are 1-based, taken from the adapter position: the third row shows "3".
        holder.slNo.setText(String.valueOf(position + 1));

        servicetype=responseDatanew.getServiceType();

        StringBuilder serviceText = new StringBuilder();
        serviceText.append(responseDatanew.getServiceName());
        // Billing2 skips this column filtering, so its layout always shows all of its columns.
        if (!billingCompLay.equals("Billing2")) {
            if (billingOption.contains("Sl.No")) {
                holder.slNo.setVisibility(View.VISIBLE);
            }else {
                holder.slNo.setVisibility(View.GONE);
            }
            holder.service.setVisibility(View.VISIBLE);
            if (billingOption.contains("MRP")) {
                holder.mrp.setVisibility(View.VISIBLE);
            }else {
                holder.mrp.setVisibility(View.GONE);
            }
            if (billingOption.contains("Discount")) {
                holder.discount.setVisibility(View.VISIBLE);
            }else {
                holder.discount.setVisibility(View.GONE);
            }
            if (billingOption.contains("Quantity")) {
                holder.count.setVisibility(View.VISIBLE);
            }else {
                holder.count.setVisibility(View.GONE);
            }
            if (billingOption.contains("Rate")) {
                holder.rate.setVisibility(View.VISIBLE);
            }else {
                holder.rate.setVisibility(View.GONE);
            }
            if (billingOption.contains("Amount")) {
                holder.price.setVisibility(View.VISIBLE);
            }else {
                holder.price.setVisibility(View.GONE);
            }

            // Billing7 leaves delete and edit to summaryAccessData further down. The null check is
            // there because findViewById returns null when a layout has no deleteProd view.
            if (!billingCompLay.equals("Billing7")) {
                if (billingOption.contains("Delete")) {
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.delete != null) {
                        holder.delete.setVisibility(View.GONE);
                    }
                }
                // Edit only changes focusability and clickability here. Whether a tap does
                // anything depends on the listeners attached later.
                if (billingOption.contains("Edit")) {
                    holder.editProd.setFocusable(true);
                    holder.editProd.setClickable(true);
                } else {
                    holder.editProd.setFocusable(false);
                    holder.editProd.setClickable(false);
                }
            }
        }

        // Both branches show the bound item's own name; they differ only in whether it is trimmed.
        // The category of the last non-null entry in the whole list decides which text stays:
        // names in a "CDT" category are shown untrimmed, others trimmed.
        for (otherServiceDetail serviceDetail:
                data) {
            if(serviceDetail!=null){
                String InwarddetailId = serviceDetail.getServiceCategory().toString();
                if(InwarddetailId.startsWith("CDT"))            {
Log.d("prodname11", "onBindViewHolder: "+serviceDetail.getServiceName());
                    holder.service.setText(responseDatanew.getServiceName());
                }
                else {

                    Log.d("servicetext", "onBindViewHolder: "+serviceText.toString().trim());

                    holder.service.setText(serviceText.toString().trim());

                }
            }
        }


        // A null count is treated as 0, which makes the computed amount 0.
        if (responseDatanew.getCount() != null) {
            count = responseDatanew.getCount();
        } else{
             count = 0;
        }

        // Only Billing2 shows the item's image and sets its name again. Both branches cap the
        // displayed quantity: 10000 shows as "10000", and 10001 shows as "10000+".
        if (billingCompLay.equals("Billing2")) {

            if (responseDatanew!=null) {
                String InwarddetailId = responseDatanew.getServiceCategory().toString();

                String servicename= responseDatanew.getServiceName();
                holder.service.setText(servicename);

                String imageUrl = responseDatanew.getImageUrl().toString();
                // The URL string is also compared with "null", so an item whose URL object prints
                // as "null" gets the bundled default image.
                if (imageUrl != null && !imageUrl.isEmpty()&&!imageUrl.equals("null")) {
                    Picasso.get().load(imageUrl).into(holder.foodImage);
                } else {
                    // Load a default image using Picasso
                    Picasso.get().load(R.drawable.defaultimage).into(holder.foodImage);
                }

            }

            if (responseDatanew != null) {
                int countValue = count;
                if (countValue > 10000) {
                    holder.count.setText("10000+");
                } else {
                    holder.count.setText(String.valueOf(countValue));
                }
                double cost = 0.00;
                holder.mrp.setText(responseDatanew.getRate().toString());
                holder.rate.setText(responseDatanew.getRate().toString());
                // Amount is quantity times rate, for example 3 × 12.5 = 37.5, and is shown as the
                // double's string form, "37.5".
                cost = count * responseDatanew.getRate();
                double totalcost=Double.parseDouble(String.valueOf(cost));
                holder.price.setText(totalcost+"");
            }
        } else {
            if (responseDatanew != null) {

                // Same text as the Billing2 branch, but without the image and name; the mrp, rate
                // and price text set here is replaced by the formatted block below.
                int countValue = count;
                if (countValue > 10000) {
                    holder.count.setText("10000+");
                } else {
                    holder.count.setText(String.valueOf(countValue));
                }
                Log.d("bill2prodname", "onBindViewHolder: "+responseDatanew.getServiceName());
                holder.mrp.setText(responseDatanew.getRate().toString());
                holder.rate.setText(responseDatanew.getRate().toString());
                double cost = count * responseDatanew.getRate();
                double totalcost=Double.parseDouble(String.valueOf(cost));
                holder.price.setText(totalcost+"");
            }
        }


        // Runs for every layout after the branches above and replaces their mrp, rate and price
        // text. MRP and rate both come from getRate, so the two columns always match.
        if (responseDatanew != null) {
            double mrpValue = responseDatanew.getRate();
            double rateValue = responseDatanew.getRate();

            int counts = 0;

            if (responseDatanew.getCount() != null) {
                counts = responseDatanew.getCount();
            }

            // Create a DecimalFormat with the desired pattern
            DecimalFormat df = new DecimalFormat("#.##");

            // Format the values
            String formattedMrp = df.format(mrpValue);
            // "#.##" keeps at most two decimals and drops trailing zeros: 10.0 shows as "10", 12.5
            // as "12.5" and 19.999 as "20". For count 3 and rate 12.5 the price is 37.5, shown as
            // "37.5".
            String formattedRate = df.format(rateValue);
            double cost = counts * rateValue;
            String formattedPrice = df.format(cost);

            // Set the formatted values to the respective views
            holder.mrp.setText(formattedMrp);
            holder.rate.setText(formattedRate);
            holder.price.setText(formattedPrice);

        }


        // Outside Billing7, delete and edit taps check the layout again when tapped. Billing2
        // always passes the tap on, while other layouts pass it on only when the options list
        // contains "Delete" or "Edit".
        if (!billingCompLay.equals("Billing7")) {
            if (holder.delete != null) {
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (billingCompLay.contains("Billing2")) {
                            itemListener.removeproductNew(responseDatanew, count);
                        }else if (billingOption.contains("Delete")) {
                            itemListener.removeproductNew(responseDatanew, count);
                        }
                    }
                });
            }

            holder.editProd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (billingCompLay.contains("Billing2")) {
                        // The tap handler re-applies focusability, so a view that was turned off
                        // at bind time can be turned on again by this listener.
                        holder.editProd.setFocusable(true);
                        holder.editProd.setClickable(true);
                        itemListener.otherserviseeditProductData(responseDatanew, count);
                    } else if (billingOption.contains("Edit")) {
                        holder.editProd.setFocusable(true);
                        holder.editProd.setClickable(true);
                        itemListener.otherserviseeditProductData(responseDatanew, count);
                    }else {
                        holder.editProd.setFocusable(false);
                        holder.editProd.setClickable(false);
                    }
                }
            });

        }else {
            // For Billing7, the single editProd view takes on either the edit or the delete
            // action, depending on summaryAccessData. Any other value only logs and attaches no
            // action here.
            Log.d("summaryAccessData", "onBindViewHolder: "+summaryAccessData);
            if (summaryAccessData.equalsIgnoreCase("Edit")) {
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);
                holder.editProd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.otherserviseeditProductData(responseDatanew, count);
                    }
                });
            }else if (summaryAccessData.equalsIgnoreCase("Delete")) {
                holder.editProd.setFocusable(true);
                holder.editProd.setClickable(true);
                holder.editProd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.removeproductNew(responseDatanew, count);
                    }
                });
            }else {
                Log.d("1summaryAccessData1", "onBindViewHolder: "+summaryAccessData);
            }
        }


        // Only Billing2 and Billing5 wire the plus and minus buttons; the other layouts are not
        // expected to have them, and these two views are not null-checked.
        if (billingCompLay.equals("Billing2")||billingCompLay.equals("Billing5")) {
            holder.increaseQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.productQuantityAdd(responseDatanew, count);
                }
            });
            holder.decreaseQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decreasing from a quantity of 1 asks the listener to remove the item instead
                    // of going to 0; for example, 2 becomes a productQuantityRemove call and 1
                    // becomes removeproductNew.
                    if (count == 1) {
                        itemListener.removeproductNew(responseDatanew, count);
                    } else {
                        itemListener.productQuantityRemove(responseDatanew, count);
                    }
                }
            });
        }
        // setOnClickListener replaces any listener set above, so for every layout a tap on
        // editProd ends up calling otherserviseeditProductData with this row's item and bind-time
        // count.
        holder.editProd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.otherserviseeditProductData(responseDatanew, count);
            }
        });

    }

    /**
     * Removes only the first entry whose service id equals the given id and reports that position
     * with notifyItemRemoved. If no id matches, nothing changes; the search calls equals on each
     * item's own id, so every item must have a non-null id.
     */
    public void removeItem(String serviceId) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getServiceId().equals(serviceId)) {
                data.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }
    /**
     * Reads the shared list live, so entries removed by removeItem are no longer counted.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the views of one inflated card. findViewById returns null for ids the chosen layout
     * lacks, so which fields are usable depends on layCheck and billingCompLay.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView slNo, service;
        LinearLayout slNoLL, foodNameLL, mrpLL, discountLL, quantityLL, rateLL, priceLL;
        TextView discount;
        TextView rate;
        TextView count;
        TextView mrp;
        TextView price;
        LinearLayout delete;
        LinearLayout editProd;
        ImageView foodImage;
        ImageView increaseQuantity;
        ImageView decreaseQuantity;

        public ViewHolder(View itemView, String layCheck,String billingCompLay) {
            super(itemView);
            // The column containers are looked up only for combo layouts other than Billing2; in
            // every other case these fields stay null.
            if(layCheck.startsWith("Combo") && !billingCompLay.equals("Billing2")) {
                slNoLL = (LinearLayout) itemView.findViewById(R.id.slNoLL);
                foodNameLL = (LinearLayout) itemView.findViewById(R.id.foodNameLL);
                mrpLL = (LinearLayout) itemView.findViewById(R.id.mrpLL);
                discountLL = (LinearLayout) itemView.findViewById(R.id.discountLL);
                quantityLL = (LinearLayout) itemView.findViewById(R.id.quantityLL);
                rateLL = (LinearLayout) itemView.findViewById(R.id.rateLL);
                priceLL = (LinearLayout) itemView.findViewById(R.id.priceLL);
            }
            service = (TextView) itemView.findViewById(R.id.foodName);
            count = (TextView) itemView.findViewById(R.id.quantity);
            mrp = (TextView) itemView.findViewById(R.id.mrp);
            price = (TextView) itemView.findViewById(R.id.price);
            delete = itemView.findViewById(R.id.deleteProd);
            editProd = itemView.findViewById(R.id.editProd);
            foodImage = itemView.findViewById(R.id.foodImage);
            cardView = itemView.findViewById(R.id.cardView);
            slNo = itemView.findViewById(R.id.slNo);
            rate = itemView.findViewById(R.id.rate);
            discount = itemView.findViewById(R.id.discount);
            increaseQuantity = itemView.findViewById(R.id.increaseQuantity);
            decreaseQuantity = itemView.findViewById(R.id.decreaseQuantity);
        }
    }
    /**
     * Callbacks for row actions; each receives the bound item and the quantity captured when the
     * row was last bound, never a value re-read when tapped.
     */
    public interface ItemListener {
        /**
         * Called by delete taps, by Billing7 in "Delete" mode, and by the minus button when the
         * quantity is 1.
         */
        void removeproductNew(otherServiceDetail data, int count);
        void otherserviseeditProductData(otherServiceDetail data, int count);
        /**
         * Called by the plus button, only in Billing2 and Billing5.
         */
        void productQuantityAdd(otherServiceDetail data, int count);
        /**
         * Called by the minus button when the captured quantity is anything other than 1.
         */
        void productQuantityRemove(otherServiceDetail data, int count);
    }

}
