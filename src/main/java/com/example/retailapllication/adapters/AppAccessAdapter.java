/*
 * Shows each AppAccessMainRes record as a card in a RecyclerView, with its name, remaining days,
 * logo, pricing name and an expiry status. onCreateViewHolder inflates the card, MyViewHolder
 * caches its child views, and onBindViewHolder fills them from the record at the given position.
 * The status text, strip background, icon and colours all come from getRemainingDays. Tapping the
 * status strip sends that record's app id, its current position and its company id to the
 * OnItemClickListener given to the constructor. The list passed in is stored as given and read on
 * every bind and click.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.example.retailapllication.bean.AppAccessImageLink;
import com.example.retailapllication.bean.AppAccessMainRes;
import com.example.retailapllication.utils.CommonConstatnts;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppAccessAdapter extends RecyclerView.Adapter<AppAccessAdapter.MyViewHolder> {
    /**
     * May be null: getItemCount then reports zero items, so onBindViewHolder is never asked to
     * read from it.
     */
    private List<AppAccessMainRes> data;
    private Context context;
    /**
     * May be null; the click handler checks for null before calling it, so a tap then does
     * nothing.
     */
    private OnItemClickListener listener;

    // Define the click listener interface
    public interface OnItemClickListener {
        /**
         * Receives the tapped record's app id and company id together with its adapter position at
         * the moment of the click. The record's user id is read only for logging and is not passed
         * on.
         */
        void onItemClick(int appId, int position, int compId);
    }

    // Constructor to accept data and the click listener
    public AppAccessAdapter(Context context, List<AppAccessMainRes> data, OnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    /**
     * Looks up every child view once per inflated card, so rebinding a recycled holder doesn't
     * repeat the findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView appType;
        TextView appValidity;
        ImageView appCompanyLogo;
        TextView appName;
        TextView appStatus;
        LinearLayout linearLayoutAppStatus;
        ImageView appStatusImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            appType = itemView.findViewById(R.id.appType);
            appValidity = itemView.findViewById(R.id.appValidity);
            appCompanyLogo = itemView.findViewById(R.id.appCompanyLogo);
            appName = itemView.findViewById(R.id.appName);
            appStatus = itemView.findViewById(R.id.appStatus);
            linearLayoutAppStatus = itemView.findViewById(R.id.linearLayoutAppStatus);
            appStatusImageView = itemView.findViewById(R.id.appStatusImageView);  // Add reference to the status image view
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidthPixels = displayMetrics.widthPixels;
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, context);
        View view;
        // The screen width from DisplayMetrics is in pixels, so the 600dp limit is first turned
        // into pixels by dpToPx before the two are compared.
        if (screenWidthPixels < thresholdWidthPixels) {
            // The view is inflated against the parent with attachToRoot false, so the parent's
            // layout params apply while RecyclerView does the attaching itself.
            view = LayoutInflater.from(context).inflate(R.layout.my_aplications_card_app_access, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.my_aplications_card_app_access, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidthPixels = displayMetrics.widthPixels;
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, context);

        // Names longer than 14 characters keep their first 14 and gain "..". For example, a
        // 20-character name is shown as 16 characters.
        if(data.get(position).getAppName().length()>14){
            String trimmedAppName = data.get(position).getAppName().substring(0, 14) +"..";
            holder.appName.setText(trimmedAppName);
        }else{
            holder.appName.setText(data.get(position).getAppName());
        }
        // Shows the raw day count as text; further down, the same value is unboxed into an int to
        // choose the status.
        holder.appValidity.setText(data.get(position).getRemainingDays().toString());
        Log.d("remaininmgdays", "onBindViewHolder: "+ data.get(position).getRemainingDays().toString());

        String prodLogoUrl= null;
        // Only the first image link is used. A null or empty list, a null first element, or an
        // empty link all lead to the placeholder image.
        List<AppAccessImageLink> imageLinksList = data.get(position).getImageData();
        if (imageLinksList != null && !imageLinksList.isEmpty()) {
            AppAccessImageLink appAccessImageLink = imageLinksList.get(0);
            if(appAccessImageLink != null){
                prodLogoUrl = appAccessImageLink.getImageLink();
            }
        }

        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder.
        if (TextUtils.isEmpty(prodLogoUrl)) {
            holder.appCompanyLogo.setImageResource(R.drawable.no_image_place_holder);
        } else {
            Picasso.get().load(prodLogoUrl).into(holder.appCompanyLogo);
        }

        // Handle app status logic
        int remainingDays = data.get(position).getRemainingDays();
        // The branches are checked in order: below 0 is Expired, 0 is Expires Today, 5 gets fixed
        // text, 1 to 4 gets "Expires in N days", and 6 or more is Active. For example, 3 gives
        // "Expires in 3 days" and 7 gives Active. Every branch except Active uses the same
        // background, icon and tint.
        if (remainingDays < 0) {
            holder.appStatus.setText("Expired");
            holder.linearLayoutAppStatus.setBackgroundResource(R.drawable.app_expires);
            holder.appStatusImageView.setImageResource(R.drawable.app_access_de_active);
            holder.appStatusImageView.setColorFilter(Color.parseColor("#FF8400"));
        } else if(remainingDays ==0){
            holder.appStatus.setText("Expires Today");
            holder.linearLayoutAppStatus.setBackgroundResource(R.drawable.app_expires);
            holder.appStatusImageView.setImageResource(R.drawable.app_access_de_active);
            holder.appStatusImageView.setColorFilter(Color.parseColor("#FF8400"));
        }
        else if (remainingDays == 5) {
            holder.appStatus.setText("Expires in 5 days");
            holder.linearLayoutAppStatus.setBackgroundResource(R.drawable.app_expires);
            holder.appStatusImageView.setImageResource(R.drawable.app_access_de_active);
            holder.appStatusImageView.setColorFilter(Color.parseColor("#FF8400"));
        } else if(remainingDays < 5){
            holder.appStatus.setText("Expires in "+ remainingDays+" days");
            holder.linearLayoutAppStatus.setBackgroundResource(R.drawable.app_expires);
            holder.appStatusImageView.setImageResource(R.drawable.app_access_de_active);
            holder.appStatusImageView.setColorFilter(Color.parseColor("#FF8400"));
        } else {
            holder.appStatus.setText("Active");
            holder.linearLayoutAppStatus.setBackgroundResource(R.drawable.app_active);
            holder.appStatusImageView.setImageResource(R.drawable.app_access_active);
            holder.appStatusImageView.setColorFilter(Color.parseColor("#52C41A"));
        }

        // Dynamically change text color based on remaining days
        if (remainingDays > 5) {
            // Uses the same cut-off as the Active branch above, so the text colour always matches
            // the icon tint.
            holder.appStatus.setTextColor(Color.parseColor("#52C41A")); // Green for active
        } else {
            holder.appStatus.setTextColor(Color.parseColor("#FF8400")); // Orange for expired or about to expire
        }

        String PricingNameType = data.get(position).getPricingName();
        // The check is null-safe and ignores case: "Ultimate" or "ULTIMATE" gives black text, and
        // any other value, including null, gives green.
        if (PricingNameType != null && PricingNameType.equalsIgnoreCase("Ultimate")) {
            holder.appType.setTextColor(Color.BLACK);
        } else {
            holder.appType.setTextColor(Color.parseColor("#52C41A"));
        }
        holder.appType.setText(data.get(position).getPricingName());

        // Add the click listener
        holder.linearLayoutAppStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener object is built at bind time but may run after items have moved. It
                // therefore asks the holder for its current position instead of using the one
                // captured at bind. NO_POSITION means the holder is no longer tied to an item.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    // Pass the appId or other relevant data to listener
                    int appId = data.get(position).getAppId();

                    int compId = data.get(position).getCompId();
                    int userID = data.get(position).getUserId();
                    listener.onItemClick(appId, position,compId);
                    Log.d("selectedUserID", "appId :- " +appId +" , compId:-  " +compId +"  , userID:-"+userID+" ,position:-"+position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return data != null ? data.size() : 0;
    }


}
