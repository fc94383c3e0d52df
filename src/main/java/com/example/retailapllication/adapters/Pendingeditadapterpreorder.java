/*
 * Shows the products of a pre-order as editable rows, each with a serial number, name, quantity,
 * MRP, offer price and line price. Serial numbers start at the number passed to the constructor
 * and rise with the adapter position. Quantity edits and confirmed deletions are not applied to
 * the data list here. Each one goes to the Itemlistener with the row's inward detail id, so the
 * host must change the list and refresh the adapter. A per-row eye icon opens a dialog where a
 * gallery picture can be picked and shown inside that dialog.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PreorderProductDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pendingeditadapterpreorder extends RecyclerView.Adapter<Pendingeditadapterpreorder.ViewHolder> {
    /**
     * The constructor stores the caller's list itself, and getItemCount reads its size, so changes
     * the host makes to that list show here after a notify call.
     */
    List<PreorderProductDetail> data;

    /**
     * Number shown on the row at position 0; for example slno 11 gives rows 11, 12, 13 for
     * positions 0, 1, 2.
     */
    int CurrentSerialNumber;

    /**
     * Each valid quantity entry stores the parsed number under the row's product object, replacing
     * any earlier number for that key.
     */
    private Map<PreorderProductDetail, Integer> dataIntegerMap = new HashMap<>();
    private int totalPrice = 0;
    double count1;
    /**
     * Overwritten on every bind with the first stock entry's sell price, so it holds the value of
     * the row bound most recently, not of any fixed position.
     */
    Double MRP = 0.0;
    private final Context context;
    private final Itemlistener itemlistener;

    /**
     * Host callbacks; both methods identify the row by the product's inward detail id.
     */
    public interface Itemlistener {
        void pendingdeletedata(PreorderProductDetail meincmdetail, String inwarddetailid);

        void edittotalprice(String inwarddetailid, int qty);

    }

    public Pendingeditadapterpreorder(Context context, List<PreorderProductDetail> pendingeditclickresponce, int slno, Itemlistener itemlistener) {
        this.context = context;
        this.data = pendingeditclickresponce;
        this.CurrentSerialNumber = slno;
        this.itemlistener = itemlistener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.pre_order_ietm_rec_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PreorderProductDetail editresponcedata = data.get(position);


        // Offsets the starting number by position; slno 5 at position 2 shows 7.
        int newserialNumber = CurrentSerialNumber + position;


        holder.slNo.setText(String.valueOf(newserialNumber));
        // Line price is quantity times rate, computed at bind time; qty 3 and rate 12.5 show
        // "37.5". Both values are unboxed, so each must be non-null.
        holder.price.setText(String.valueOf(editresponcedata.getOrderQty().doubleValue() * editresponcedata.getOrderRate().doubleValue()));
        Log.d("nmgetOrderQty", "onBindViewHolder: " + editresponcedata.getOrderQty().doubleValue() * editresponcedata.getOrderRate().doubleValue());
        holder.foodName.setText(editresponcedata.getProdName());
        Log.d("editfoodname", "onBindViewHolder: " + editresponcedata.getProdName());

        // Only the first stock entry is read, so the stock list needs at least one entry. A null
        // or zero offer shows "-", and any other offer is truncated to a whole number, so 49.9
        // shows "49".
        Double offeramt = (editresponcedata.getStockDetail()).get(0).getOfferPrice();
        if (offeramt != null && offeramt != 0) {
            holder.discount.setText(String.valueOf(offeramt.intValue()));
        } else {
            holder.discount.setText("-");
        }
        Double orderqty = editresponcedata.getOrderQty();
        // The old watcher is removed before the setText below so that this row's quantity is not
        // reported to the listener under the previous row's id.
        if (holder.quantityWatcher != null) {
            holder.quantity.removeTextChangedListener(holder.quantityWatcher);
        }
        // The quantity is truncated for display; 2.7 shows "2".
        holder.quantity.setText(String.valueOf(orderqty.intValue()));

        // A new watcher is added on each bind, and the one from the previous bind is removed
        // first, so one edit reports only the row now bound. Setting the text
        // above runs before this line, so that setText does not reach this new watcher.
        holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                String input = s.toString().trim();

                // Check if the input is not empty or null
                if (!input.isEmpty() && input != null) {
                    // Text such as "2.5", or a number outside the int range, throws here and is
                    // only logged; "-3" parses and is reported as -3.
                    try {
                        // Attempt to convert the input string to an integer
                        int updatedQty = Integer.parseInt(input);

                        // Call the method with the updated quantity value
                        itemlistener.edittotalprice(editresponcedata.getInwardDtlId(), updatedQty);

                        dataIntegerMap.put(editresponcedata, updatedQty);
                    } catch (NumberFormatException e) {
                        // Handle the case where the input string cannot be converted to an integer
                        Log.e("NumberFormatException", "Invalid quantity: " + input, e);
                    }
                }
            }
        };
        holder.quantity.addTextChangedListener(holder.quantityWatcher);

        // Same first stock entry as the offer price; the sell price is truncated to a whole number
        // for display.
        MRP = (editresponcedata.getStockDetail()).get(0).getSellPrice();
        holder.mrp.setText(String.valueOf(MRP.intValue()));

        // Each tap builds and shows a new dialog; none of its views are kept by the adapter.
        holder.eyeclick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.additem_card, null);
                builder.setView(dialogView);

                final AlertDialog alertDialog = builder.create();
                alertDialog.show();

                LinearLayout closebtn = dialogView.findViewById(R.id.closebtn);

                final LinearLayout uploadimages = dialogView.findViewById(R.id.uploadimages);
                ImageView chooseimage = dialogView.findViewById(R.id.chooseimage);

                Button addcancel = dialogView.findViewById(R.id.addcancel);

                Button addok = dialogView.findViewById(R.id.addok);

                closebtn.setOnClickListener(v1 -> alertDialog.dismiss());


                addcancel.setOnClickListener(v12 -> alertDialog.dismiss());

                uploadimages.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // context must be an Activity (a ComponentActivity), otherwise the cast
                        // throws. The pick's result comes back through its result registry to
                        // setimage, which shows the chosen picture in this dialog.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        ((ComponentActivity) context).getActivityResultRegistry().register("pendingeditimage",
                                new ActivityResultContracts.StartActivityForResult(),
                                result -> setimage(result.getData(), 1001, chooseimage)).launch(intent);

                        Log.d("1001", "onClick: 1001");

                    }
                });

                // OK only closes the dialog; the picked image lives only in that dialog's
                // ImageView.
                addok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                    }
                });
            }
        });



        // Each tap builds a new popup with its own Cancel and OK buttons; the row is not removed
        // here.
        holder.deleteclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflate = LayoutInflater.from(context);
                View popoverView = inflate.inflate(R.layout.deletepopoverview, null);

                PopupWindow popupWindow = new PopupWindow(popoverView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Measure the popup view to get its height
                popoverView.measure(0, 0);
                int popupHeight = popoverView.getMeasuredHeight();

                Button deletecancel = popoverView.findViewById(R.id.deletecancel);
                Button deleteok = popoverView.findViewById(R.id.deleteok);

                deletecancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // Show the popup window above the anchor view by adjusting the y-coordinate
                int y = -popupHeight - v.getHeight();
                // showAsDropDown places the popup below the anchor's bottom edge, so shifting it
                // up by popup height plus anchor height puts its bottom at the anchor's top; a
                // 120px popup on a 48px icon gives y = -168.
                popupWindow.showAsDropDown(v, 0, y);

                deleteok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Handle delete action
                        itemlistener.pendingdeletedata(editresponcedata, editresponcedata.getInwardDtlId());
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The only caller passes 1001, so the branch taken depends on whether the result Intent is
     * null.
     */
    private void setimage(Intent data, int requestCode, ImageView chooseimage) {
        if (requestCode == 1001 && data != null) {
            Uri selectedImageUri = data.getData();
            chooseimage.setImageURI(selectedImageUri);
            Log.d("SelectedImageURI", selectedImageUri.toString());
        } else {
            // Handle the case where no image was selected or the request code doesn't match
            Log.d("onActivityResult", "Image selection canceled or failed");
        }
    }


    @Override
    public int getItemCount() {
        // Row count follows the live size of the shared list.
        return data.size();
    }

    /**
     * quantityWatcher stays null until the holder's first bind, which is why onBindViewHolder
     * checks it before removing it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView slNo;
        TextView foodName;
        EditText quantity;
        TextView mrp;
        TextView discount;
        TextView price;
        ImageView deleteclick;
        ImageView eyeclick;
        TextWatcher quantityWatcher;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            slNo = itemView.findViewById(R.id.slNo);
            foodName = itemView.findViewById(R.id.foodName);
            quantity = itemView.findViewById(R.id.quantity);
            mrp = itemView.findViewById(R.id.mrp);
            discount = itemView.findViewById(R.id.discount);
            price = itemView.findViewById(R.id.price);
            deleteclick = itemView.findViewById(R.id.deleteclick);
            eyeclick = itemView.findViewById(R.id.eyeclick);

        }
    }

}
