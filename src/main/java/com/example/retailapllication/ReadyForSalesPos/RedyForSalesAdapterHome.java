/*
 * Shows ready-for-sales items in a RecyclerView, one row per RedyforsalesONECLASS, with a serial
 * number, name, quantity, MRP and sell price. Tapping a row's productdetails icon opens an
 * AlertDialog whose own RecyclerView lists that item's product details through
 * EyeAlertDialogAdapter. The adapter uses whatever list it is given by reference, and updateList
 * swaps in a whole new list and redraws; the main screen's search filter works through that swap.
 */
package com.example.retailapllication.ReadyForSalesPos;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.RedyforsalesONECLASS;
import com.example.retailapllication.bean.RedyforsalesTWOCLASS;

import java.util.List;

public class RedyForSalesAdapterHome extends RecyclerView.Adapter<RedyForSalesAdapterHome.Viewholder> {


    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked to read
     * it.
     */
    private List<RedyforsalesONECLASS> itemList;

    public RedyForSalesAdapterHome(List<RedyforsalesONECLASS> itemList) {
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.redyfor_sales_home_recycler, parent, false);
        return new Viewholder( view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        RedyforsalesONECLASS item = itemList.get(position);
        Log.d("BIND_DATA", "Item: " + item.getRecipeName());

        // The serial number comes from the adapter position, not the data, so row 0 shows 1 and
        // numbering restarts from 1 in any filtered list.
        holder.srno.setText(String.valueOf(position + 1));
        holder.customprodname.setText(item.getRecipeName());
        holder.customprodcount.setText(String.valueOf(item.getRecipeQty()));
        holder.mrp.setText(String.valueOf(item.getMrp()));
        holder.sellprice.setText(String.valueOf(item.getSellPrice()));


        // The listener captures this row's item, so each rebind replaces it and the dialog always
        // opens for the item the row currently shows.
        holder.productdetails.setOnClickListener(v -> {
            showCustomDialog(v, item);
        });


    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }


    /**
     * Stores the given reference and does not copy it; the whole list is redrawn because no
     * per-row change is known.
     */
    public void updateList(List<RedyforsalesONECLASS> newList) {
        this.itemList = newList;
        notifyDataSetChanged();
    }


    private void showCustomDialog(View view, RedyforsalesONECLASS selectedItem) {

        View dialogView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.eye_open_alertdialog, null);

        ImageView cancel = dialogView.findViewById(R.id.cancel);
        RecyclerView dialogRecyclerView = dialogView.findViewById(R.id.recyclerEYE);

        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setView(dialogView)
                .setCancelable(true)
                .create();


        // Without a recyclerEYE view the dialog still opens with no details; a null or empty
        // detail list leaves the list without an adapter, so it shows nothing.
        if (dialogRecyclerView != null) {
            dialogRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

            List<RedyforsalesTWOCLASS> productDetails = selectedItem.getProductDetail();

            if (productDetails != null && !productDetails.isEmpty()) {
                EyeAlertDialogAdapter dialogAdapter = new EyeAlertDialogAdapter(productDetails);
                dialogRecyclerView.setAdapter(dialogAdapter);
            }
        }

        dialog.show();
// Attaching the listener after show() still works because it only has to exist before the user
// taps; dismiss closes the dialog built above.
cancel.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
});

    }







    public static class Viewholder extends RecyclerView.ViewHolder {
        ImageView productdetails;
        TextView srno, customprodname, customprodcount, mrp,sellprice;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            productdetails = itemView.findViewById(R.id.productdetails);
            srno = itemView.findViewById(R.id.srno);
            customprodname = itemView.findViewById(R.id.customprodname);
            customprodcount = itemView.findViewById(R.id.customprodcount);
            mrp = itemView.findViewById(R.id.mrp);
            sellprice = itemView.findViewById(R.id.sellprice);
        }
    }


}
