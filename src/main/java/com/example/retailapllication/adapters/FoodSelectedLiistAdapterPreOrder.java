/*
 * Shows pre-order summary rows built from two product-to-count maps. Each row has a serial number,
 * a description built from name, brand and variant details, a unit price, a line total, an offer
 * amount and an editable quantity. Pricing depends on a Y/N one-piece flag that the constructor
 * sets according to which map the entry came from. When stock data is present, quantities reach
 * the ItemListener through priceget both on bind and on each valid edit, and a confirmed delete
 * popup calls deletedata. A set of unique ids kept across binds drives a duplicate warning, and an
 * eye icon opens a dialog where an image can be picked.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.TemplateSummaryData;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FoodSelectedLiistAdapterPreOrder extends RecyclerView.Adapter<FoodSelectedLiistAdapterPreOrder.MyViewHolder>{

    CardView cardView;
    /**
     * All entries of the first map come first, then those of the one-piece map, so two and one
     * entries give rows flagged N, N, Y.
     */
    private final List<TemplateSummaryData> data = new ArrayList<>();
    private Context context;
    private final ItemListener itemlistener;
    String  billingCompLay,layCheck;
    /**
     * Serial number of the first row; each later row adds its position to it.
     */
    int CurrentSerialNumber;
    RecyclerView preorderRecyclerview;
    /**
     * Overwritten on every bind, so it holds the unique id of the most recently bound row.
     */
    String  productuniqueid;
    /**
     * Unique ids seen by any bind so far; nothing in this class removes from it, so it only grows.
     */
    Set<String> productUniqueIdMaplist = new HashSet<>();


    public interface ItemListener {
        void deletedata(TemplateSummaryData productCardResponse);
        void priceget(TemplateSummaryData productCardResponse, int count);


    }

    /**
     * Each entry becomes a TemplateSummaryData holding the product's name, detail list and brand,
     * the one-piece flag and the map value as its count.
     */
    public FoodSelectedLiistAdapterPreOrder(Context ctx, Map<ProductNewCardRes, Integer> dataset, Map<ProductNewCardRes, Integer> selectedMapNewonepiece, String billingCompLay, String layCheck, ItemListener itemlistener, int CurrentSerialNumber, RecyclerView preorderRecyclerview){
        this.context = ctx;
        this.billingCompLay=billingCompLay;
        this.layCheck=layCheck;
        this.itemlistener=itemlistener;
        this.CurrentSerialNumber=CurrentSerialNumber;
        this.preorderRecyclerview=preorderRecyclerview;

        for ( Map.Entry<ProductNewCardRes, Integer> entry : dataset.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            int v = entry.getValue();
            TemplateSummaryData details = new TemplateSummaryData(k.getProdName(), k.getProductDetail(),k.getBrandName(),"N",v);
            data.add(details);
        }
        for (Map.Entry<ProductNewCardRes, Integer> entry:selectedMapNewonepiece.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            int v = entry.getValue();
            TemplateSummaryData details = new TemplateSummaryData(k.getProdName(), k.getProductDetail(),k.getBrandName(),"Y",v);
            data.add(details);
        }
    }


    /**
     * countWatcher is kept on the holder so that the next bind can detach the watcher of the row
     * this holder showed before.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView mrp,service,price,slNo,discount;
        EditText count;
        TextWatcher countWatcher;
        ImageView eyeclick,deleteclick;
        CardView cardView;
        public MyViewHolder(CardView v, String layCheck, String billingCompLay) {
            super(v);

            // Use findViewById on the inflated view
            service = v.findViewById(R.id.foodName);
            count = v.findViewById(R.id.quantity);
            mrp = v.findViewById(R.id.mrp);
            price = v.findViewById(R.id.price);
            cardView=v.findViewById(R.id.cardView);
            slNo = v.findViewById(R.id.slNo);
            discount = v.findViewById(R.id.discount);
            deleteclick = v.findViewById(R.id.deleteclick);
            eyeclick = v.findViewById(R.id.eyeclick);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the pre-order item card layout
        cardView = (CardView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pre_order_ietm_rec_card, parent, false);

        // Create a MyViewHolder using the inflated view
        MyViewHolder vh = new MyViewHolder(cardView, layCheck, billingCompLay);
        return vh;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        TemplateSummaryData responseData = data.get(position);
        // Without this, a recycled holder's old watcher would recompute the price and call
        // priceget for the row it showed earlier, using this row's count.
        if (holder.countWatcher != null) holder.count.removeTextChangedListener(holder.countWatcher);
        int v = responseData.getCount();

        String name = responseData.getProdName();
        Log.d("nameprod", "onBindViewHolder: " + name);

        // Assumes the row has at least one product detail; the first detail's unique id identifies
        // the row for the duplicate check.
        productuniqueid=responseData.getProductDetail().get(0).getUniqueId();

        Log.d("productuniqueid", "onBindViewHolder: "+productuniqueid);

        // The set is never cleared and binding repeats on scroll, so a repeat is warned only when
        // another row has the same id.
        if(productUniqueIdMaplist.contains(productuniqueid) && hasDuplicateId(position, productuniqueid)){
            Toast.makeText(context, "Duplicate Data", Toast.LENGTH_SHORT).show();
        }
        else {
            productUniqueIdMaplist.add(productuniqueid);
            Log.d("addlist", "onBindViewHolder: "+productUniqueIdMaplist.size());
        }



        // Even positions are white and odd ones use summaryCardRec, so the colours alternate by
        // adapter position.
        if (position % 2 == 0) {
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.summaryCardRec));
        }


        // Update the text of slNo with the new serial number
        int newserialNumber = CurrentSerialNumber + position;
        // With CurrentSerialNumber 5, position 0 shows 5 and position 3 shows 8.
        holder.slNo.setText(String.valueOf(newserialNumber));

        List<ProductDetail> productDetails = responseData.getProductDetail();

        StringBuilder serviceText = new StringBuilder();

        // The description starts with the product name and, when present, the row's brand after
        // three spaces.
        String brandName = responseData.getBrandName();
        serviceText.append(responseData.getProdName());
        if (brandName != null && !brandName.isEmpty()) {
            serviceText.append("   ").append(brandName);
        }

        for (ProductDetail productDetail : productDetails) {
            // Get brand name
            String variantBrandName = productDetail.getBrandName();
            // A detail's brand is added only when it differs from the row's brand, so a shared
            // brand is not repeated.
            if (variantBrandName != null && !variantBrandName.isEmpty() && !variantBrandName.equals(brandName)) {
                serviceText.append("   ").append(variantBrandName);
            }

            // Get variant name, UOM name, and size
            String prodVariantName = (productDetail.getProdVariantDetails() != null && !productDetail.getProdVariantDetails().isEmpty()) ? productDetail.getProdVariantDetails().get(0).getProdVariantName() : null;
            String uomName = productDetail.getUomName();
            String size= productDetail.getSize();

            String forammtedSize=String.valueOf(size);

            Log.d("forammtedSize", "onBindViewHolder: "+forammtedSize);
            // Append variant name, UOM name, and size if they are not empty and size is not "0"
            if (prodVariantName != null && !prodVariantName.isEmpty() && uomName != null && !uomName.isEmpty() && !" 0.0".equals(size)) {
                if (prodVariantName.toLowerCase().startsWith("variant")) {
                    serviceText.append("\n(").append(forammtedSize).append(" ").append(uomName).append(")");
                } else {
                    serviceText.append("(").append(prodVariantName).append(" ").append(forammtedSize).append(" ").append(uomName).append(")");
                }
            } else {
                serviceText.append(" (").append(uomName).append(")");
            }
        }

        holder.service.setText(serviceText);



        // Rows flagged Y price each unit at the stock's one-piece price, and a missing price
        // counts as 0; other rows use the stock sell price. Both branches need the first detail,
        // variant and stock entries, and leave the quantity and price views untouched without
        // them.
        if(responseData.getOnePcsAvailable().equalsIgnoreCase("Y")){

            // Get value from card
            if (responseData.getProductDetail() != null && !responseData.getProductDetail().isEmpty() &&responseData.getProductDetail().get(0).getProdVariantDetails() != null && !responseData.getProductDetail().get(0).getProdVariantDetails().isEmpty() && responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()){

                Double oneeachprice=responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice();

                double mrp = (oneeachprice != null) ? oneeachprice : 0;
                double sellprice = (oneeachprice != null) ? oneeachprice : 0;
                v = responseData.getCount();

                // Counts above 10000 show as "10000+", while the total still uses the full count.
                if(v>10000) {
                    holder.count.setText("10000+");
                }
                else {
                    holder.count.setText(String.valueOf(v));
                }

                DecimalFormat df = new DecimalFormat("#.##");
                String finalmrp = df.format(mrp);
                String finalsellprice= df.format(sellprice);

                // The line total is count times unit price, formatted to at most two decimals: 3
                // at 2.499 gives 7.497, shown as "7.5".
                double finalprice = v * sellprice;
                String finalpriceformatted = df.format(finalprice);


                // The unit price view gets the raw double text, so 12.0 shows as "12.0" while the
                // total is formatted.
                holder.mrp.setText(String.valueOf(sellprice));
                holder.price.setText(finalpriceformatted);

            }



        }
        else {

            // Get value from card
            if (responseData.getProductDetail() != null && !responseData.getProductDetail().isEmpty() && responseData.getProductDetail().get(0).getProdVariantDetails() != null && !responseData.getProductDetail().get(0).getProdVariantDetails().isEmpty() && responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                double mrp = responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getMrp();
                double sellprice = responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice();
                v = responseData.getCount();

                DecimalFormat df = new DecimalFormat("#.##");
                String finalmrp = df.format(mrp);
                String finalsellprice = df.format(sellprice);

                if (v > 10000) {
                    holder.count.setText("10000+");
                } else {
                    holder.count.setText(String.valueOf(v));
                }

                // Same total rule as the one-piece branch: 4 at 25.0 shows "100".
                double finalprice = v * sellprice;
                String finalpriceformatted = df.format(finalprice);


                holder.mrp.setText(String.valueOf(sellprice));
                holder.price.setText(finalpriceformatted);

                Log.d("countdd", "onBindViewHolder 4: " + v);


            }
        }




        // Reads the offer price only when the lists are present, like the guarded blocks above. Zero or null
        // shows "-", and a fractional offer is truncated by intValue.
        List<ProductDetail> offerDetails = responseData.getProductDetail();
        Double offeramt = null;
        if (offerDetails != null && !offerDetails.isEmpty() && offerDetails.get(0).getProdVariantDetails() != null && !offerDetails.get(0).getProdVariantDetails().isEmpty() && offerDetails.get(0).getProdVariantDetails().get(0).getStockDetails() != null && !offerDetails.get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
            offeramt = (offerDetails.get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOfferPrice());
        }

        if( offeramt!= null && offeramt != 0){
            holder.discount.setText(String.valueOf(offeramt.intValue()));
        }
        else{
            holder.discount.setText("-");
        }


        int count = responseData.getCount();

        // Runs on every bind with the stored count, so scrolling a row back into view reports it
        // again; the listener has to accept repeated reports for the same row.
        if (responseData.getProductDetail() != null && !responseData.getProductDetail().isEmpty() && responseData.getProductDetail().get(0).getProdVariantDetails() != null && !responseData.getProductDetail().get(0).getProdVariantDetails().isEmpty() && responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()){
            itemlistener.priceget(responseData,count);
        }

        // The holder's previous watcher is removed at the start of bind, so the setText calls
        // above do not fire it; this one is attached after them.
        holder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Blank input returns without touching the total or the listener, so clearing the
                // field keeps the last reported value.
                String input = s.toString().trim();

                if (input.isEmpty() || input == null)
                {
                    return;
                }

                    try {
                        // This watcher does not change the row's stored count, which the next bind
                        // displays again; only the shown total and the listener get updatedQty.
                        int updatedQty = Integer.parseInt(input);

                        if (responseData.getProductDetail() != null &&
                                !responseData.getProductDetail().isEmpty() &&
                                responseData.getProductDetail().get(0).getProdVariantDetails() != null &&
                                !responseData.getProductDetail().get(0).getProdVariantDetails().isEmpty() &&
                                responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null &&
                                !responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {

                            Double sellprice = (responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getSellPrice());
                            if (responseData.getOnePcsAvailable().equalsIgnoreCase("Y")) {
                                Double oneeachprice = responseData.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getOnePcsPrice();
                                sellprice = (oneeachprice != null) ? oneeachprice : 0.0;
                            }
                            // Uses the same price as the bind and formats with "#.##":
                            // quantity 3 at 12.5 shows 37.5.
                            holder.price.setText(new DecimalFormat("#.##").format(updatedQty * sellprice));
                            Log.d("sellprice12", "afterTextChanged: " + sellprice + "     " + holder.price.getText().toString());
                            itemlistener.priceget(responseData, updatedQty);
                        }
                    } catch (NumberFormatException e) {
                        // Text that is not a plain integer, such as "10000+" or a number beyond
                        // int range, lands here and leaves the total and the listener unchanged.
                        Log.e("NumberFormatException", "Invalid quantity: " + input, e);
                    }

            }


        };
        holder.count.addTextChangedListener(holder.countWatcher);


        holder.eyeclick.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // The dialog's close, cancel and OK controls all just dismiss it; only the upload
                // control does more.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.additem_card, null);
                builder.setView(dialogView);

                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                LinearLayout closebtn = dialogView.findViewById(R.id.closebtn);
                LinearLayout uploadimages = dialogView.findViewById(R.id.uploadimages);
                ImageView chooseimage = dialogView.findViewById(R.id.chooseimage);
                Button addcancel = dialogView.findViewById(R.id.addcancel);
                Button addok = dialogView.findViewById(R.id.addok);

                closebtn.setOnClickListener(v1 -> {
                    alertDialog.dismiss();
                });
                addcancel.setOnClickListener(v12 -> {
                    alertDialog.dismiss();
                });



                uploadimages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the system picker for external-storage images. context must be a
                        // ComponentActivity for the cast, each tap registers under the same key
                        // "preorderimage" and launches at once, and a result without data leaves
                        // the image as it was.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        // The pick comes back through the activity's result registry and is shown in this dialog.
                        ((ComponentActivity)context).getActivityResultRegistry().register("preorderimage",
                                new ActivityResultContracts.StartActivityForResult(), result -> {
                                    if (result.getData() != null) chooseimage.setImageURI(result.getData().getData());
                                }).launch(intent);

                        Log.d("1001", "onClick: 1001");
                    }
                });



                addok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });




            }

        });


        holder.deleteclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Create an instance of LayoutInflater
            LayoutInflater inflate = LayoutInflater.from(context);

            // Inflate the popover view
            View popoverView = inflate.inflate(R.layout.deletepopoverview, null);

            // Create PopupWindow
            PopupWindow popupWindow = new PopupWindow(
                    popoverView,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Measure the height of the popover view
            popoverView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Measuring before showing gives the popup's height: an anchor 48 px tall and a popup
            // 120 px tall give a y offset of -168, which moves the popup from below the anchor to
            // just above it.
            int popupHeight = popoverView.getMeasuredHeight();


                Button deletecancel = popoverView.findViewById(R.id.deletecancel);
                Button deleteok = popoverView.findViewById(R.id.deleteok);

                deletecancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                // Show the popover above the clicked item
                popupWindow.showAsDropDown(view, 0, -popupHeight - view.getHeight());

                // Dismiss the popover when the delete action is confirmed
                deleteok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only notifies the listener and leaves the row list as it is, so removing
                        // the row is up to the listener's owner.
                        itemlistener.deletedata(responseData);
                        popupWindow.dismiss();
                    }
                });


            }




        });




    }


    /**
     * Checks every other row by comparing its first detail's unique id with Objects.equals, so two
     * null ids count as a match; rows with no details are skipped. Each bind of an id already in
     * the set costs one pass over the list.
     */
    private boolean hasDuplicateId(int position, String uniqueId) {
        for (int i = 0; i < data.size(); i++) {
            List<ProductDetail> details = data.get(i).getProductDetail();
            if (i != position && details != null && !details.isEmpty() && Objects.equals(uniqueId, details.get(0).getUniqueId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



}
