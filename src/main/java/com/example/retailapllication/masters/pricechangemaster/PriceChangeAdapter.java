/*
 * Lists the stock entries of a product and lets the user type a current amount for each, reporting
 * changes through ItemListener. Typed text is kept in a map keyed by adapter position, so a
 * recycled row is refilled with what the user entered rather than with the original price. Each
 * bind and each edit sends the listener a fresh copy of all map values, and each bind also sends
 * that row's product and inward ids. The row layout is chosen per view holder from the screen
 * width.
 */
package com.example.retailapllication.masters.pricechangemaster;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PriceChangestockspinner;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceChangeAdapter extends RecyclerView.Adapter<PriceChangeAdapter.MyViewHolder>{

    /**
     * Callbacks to the owner; both are called from onBindViewHolder, so they fire during scrolling
     * as well as on edits.
     */
    public interface ItemListener{
        void onEnteredTextListChangeds(ArrayList<String> enteredTextList, int position);

        void productid(String ProdId, String Inwardid);

    }

    Context context;
    List<PriceChangestockspinner> items;
    /**
     * Entered text per adapter position; entries are added as rows are bound and never removed, so
     * the map grows to cover every row seen.
     */
    private Map<Integer, String> enteredTextMap = new HashMap<>();
    private ItemListener mListener;

    public PriceChangeAdapter(Context context, List<PriceChangestockspinner> items, ItemListener itemListener) {
        this.context = context;
        this.items = items;
        mListener = itemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (windowManager != null) {  // Check if windowManager is not null
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            int screenWidthPixels = displayMetrics.widthPixels;
            Log.d("ScreenWidth", "Width: " + screenWidthPixels);

            // Convert the threshold value (600dp) to pixels
            int thresholdWidthPixels = CommonConstatnts.dpToPx(600, context.getApplicationContext());

            // Screens narrower than 600dp, once converted to pixels, get the mobile card and wider
            // ones get the pop-up card; with no window manager, null is returned.
            if (screenWidthPixels < thresholdWidthPixels) {
                // Mobile layout
                Log.d("LayoutSelection", "Selected Mobile Layout");
                return new PriceChangeAdapter.MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.activity_price_change_adapter_mobile_screen,parent, false));
            } else {
                // Default (tablet or larger screen) layout
                Log.d("LayoutSelection", "Selected Default Layout");
                return new PriceChangeAdapter.MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.price_change_pop_up_card,parent, false));
            }
        }

        // Handle case if windowManager is null (though this shouldn't happen in most cases)
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.sino.setText(position+1+"");

        if (items.get(position).getExpDate() == null)
            holder.expireddate.setText("-");
        else
            holder.expireddate.setText(items.get(position).getExpDate()+"");

        if (items.get(position).getInwardDate() == null)
            holder.stockdate.setText("-");
        else
            holder.stockdate.setText(items.get(position).getInwardDate()+"");

        // Math.round gives the nearest whole number, so 12.5 shows as 13.
        if (items.get(position).getBalanceQty() == null)
            holder.quantity.setText("-");
        else
            holder.quantity.setText(String.valueOf(Math.round(items.get(position).getBalanceQty())));

        if (items.get(position).getSellPrice() == null)
            holder.prevamt.setText("-");
        else
            holder.prevamt.setText(String.valueOf(Math.round(items.get(position).getSellPrice())));

        // Get the initial value for the current position
        String initialCurrentAmt = enteredTextMap.containsKey(position)
                ? enteredTextMap.get(position)
                : items.get(position).getSellPrice() == null
                ? ""
                : String.valueOf(items.get(position).getSellPrice());

        // The earlier watcher is detached before setText, otherwise filling the field would write
        // into the map through the old watcher. The value shown is the map entry if one exists,
        // else the sell price as a double string, so 45.0 appears as "45.0" in the field while the
        // previous amount shows 45.
        if (holder.watcher != null)
            holder.currentamt.removeTextChangedListener(holder.watcher);

        // Set the initial value to the TextInputEditText
        holder.currentamt.setText(initialCurrentAmt);
        Log.d("initialCurrentAmt", "onBindViewHolder: "+initialCurrentAmt);

        // Store the initial value in the map using the adapter position
        enteredTextMap.put(holder.getAdapterPosition(), initialCurrentAmt);
        // Called on every bind, so the owner receives the full list of values again each time a
        // row scrolls into view.
        mListener.onEnteredTextListChangeds(new ArrayList<>(enteredTextMap.values()), position);



        // Get the prodId from the items list at the current position
        String prodId = items.get(position).getProdId().toString();
        // Both ids are sent on each bind, so the listener's last call reflects the most recently
        // bound row, not the one being edited.
        String Inwardid = items.get(position).getInwardDtlId().toString();

        // Notify the listener about the current item

        mListener.productid(prodId, Inwardid);

        // The watcher replaces the one from the previous bind, so a recycled row updates only the
        // key it is bound to now.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Not used
            }


            @Override
            public void afterTextChanged(Editable s) {
                String newCurrentAmt = s.toString();

                // Update the enteredTextMap with the new value
                enteredTextMap.put(holder.getAdapterPosition(), newCurrentAmt);
                // The map key uses the holder's current adapter position, while the listener gets
                // the position captured at bind time; the two agree unless rows move without a
                // rebind.
                mListener.onEnteredTextListChangeds(new ArrayList<>(enteredTextMap.values()), position);



            }
        };
        holder.currentamt.addTextChangedListener(holder.watcher);


    }




    @Override
    public int getItemCount() {
        // Counts the list passed in; this adapter does no filtering.
        return items.size();
    }

    /**
     * Keeps the watcher added by the last bind so the next bind can remove it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView sino,stockdate,expireddate,quantity,prevamt;
        TextInputEditText currentamt;
        TextWatcher watcher;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            sino = itemView.findViewById(R.id.sino);
            stockdate = itemView.findViewById(R.id.stockdate);
            expireddate = itemView.findViewById(R.id.expireddate);
            quantity = itemView.findViewById(R.id.quantity);
            prevamt = itemView.findViewById(R.id.prevamt);
            currentamt = itemView.findViewById(R.id.currentamt);
        }
    }


}
