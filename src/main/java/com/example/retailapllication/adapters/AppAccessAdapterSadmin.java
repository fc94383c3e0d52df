/*
 * Shows SAMyAppsMainRes records in the same card layout as a simpler variant that fills in only
 * the name and the logo. The pricing label, the validity and ticket sections are made invisible,
 * and the status strip always gets the same background. The logo URL comes from getAppLogo, falls
 * back to the first entry of getImageLink, and a placeholder is shown when neither gives any text.
 * Tapping either the status strip or the rest of the card sends the record's app id and current
 * position to the OnItemClickListenerSa given to the constructor.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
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
import com.example.retailapllication.bean.SAMyAppsMainRes;
import com.example.retailapllication.utils.CommonConstatnts;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppAccessAdapterSadmin extends RecyclerView.Adapter<AppAccessAdapterSadmin.MyViewHolder> {
    private List<SAMyAppsMainRes> data;
    private Context context;
    private OnItemClickListenerSa listener;

    // Define the click listener interface
    public interface OnItemClickListenerSa {
        /**
         * Receives only the app id and the position at the moment of the click; there is no
         * company id, unlike the other adapter's listener.
         */
        void onItemClickSa(int appId,int position);
    }

    // Constructor to accept data and the click listener
    public AppAccessAdapterSadmin(Context context, List<SAMyAppsMainRes> data, OnItemClickListenerSa listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView appType;
        TextView appValidity;
        ImageView appCompanyLogo;
        TextView appName;
        TextView appStatus;
        LinearLayout linearLayoutAppStatus;
        ImageView appStatusImageView;
        /**
         * This container and the one below exist only in this holder; onBindViewHolder hides both
         * on every bind.
         */
        LinearLayout app_validity;
        LinearLayout tickt_data;

        public MyViewHolder(View itemView) {
            super(itemView);
            appType = itemView.findViewById(R.id.appType);
            appValidity = itemView.findViewById(R.id.appValidity);
            appCompanyLogo = itemView.findViewById(R.id.appCompanyLogo);
            appName = itemView.findViewById(R.id.appName);
            appStatus = itemView.findViewById(R.id.appStatus);
            linearLayoutAppStatus = itemView.findViewById(R.id.linearLayoutAppStatus);
            appStatusImageView = itemView.findViewById(R.id.appStatusImageView);  // Add reference to the status image view
            app_validity = itemView.findViewById(R.id.app_validity);
            tickt_data = itemView.findViewById(R.id.tickt_data);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidthPixels = displayMetrics.widthPixels;
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, context);
        View view;
        // The screen width is in pixels, so the 600dp threshold is converted with dpToPx before
        // the two are compared.
        if (screenWidthPixels < thresholdWidthPixels) {
            view = LayoutInflater.from(context).inflate(R.layout.my_aplications_card_app_access, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.my_aplications_card_app_access, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Bind data to views
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidthPixels = displayMetrics.widthPixels;
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, context);

        // Names longer than 14 characters keep their first 14 and gain "..". For example,
        // "Inventory Manager Pro" becomes "Inventory Mana..".
        if(data.get(position).getAppName().length()>14){
            String trimmedAppName = data.get(position).getAppName().substring(0, 14) +"..";
            holder.appName.setText(trimmedAppName);
        }else{
            holder.appName.setText(data.get(position).getAppName());
        }


        String prodLogoUrl = null;
        String imageLinkAppLogo1 = data.get(position).getAppLogo();
        // getAppLogo wins whenever it holds text. When it is null or "", the first entry of
        // getImageLink is used instead. For example, an empty app logo and a first link holding a
        // URL loads that URL.
        if (TextUtils.isEmpty(imageLinkAppLogo1)) {
            List<AppAccessImageLink> imageLinksList = data.get(position).getImageLink();
            if (imageLinksList != null && !imageLinksList.isEmpty()) {
                AppAccessImageLink appAccessImageLink = imageLinksList.get(0);
                if (appAccessImageLink != null) {
                    prodLogoUrl = appAccessImageLink.getImageLink();
                }
            }
        } else {
            prodLogoUrl = imageLinkAppLogo1;
        }

        // If no logo URL was found yet, check for image link data
        if (TextUtils.isEmpty(prodLogoUrl)) {
            List<AppAccessImageLink> imageLinksList = data.get(position).getImageLink();
            if (imageLinksList != null && !imageLinksList.isEmpty()) {
                AppAccessImageLink imageLink = imageLinksList.get(0); // Take the first image link
                prodLogoUrl = imageLink != null ? imageLink.getImageLink() : null; // Get the actual URL
            }
        }

        // Load image using Picasso
        if (TextUtils.isEmpty(prodLogoUrl)) {
            // If both are empty, set a placeholder image
            holder.appCompanyLogo.setImageResource(R.drawable.defaul_temimg);
        } else {
            // Load the image from the URL
            Picasso.get().load(prodLogoUrl).into(holder.appCompanyLogo);
        }

        if (TextUtils.isEmpty(prodLogoUrl)) {
            // If both are empty, set a placeholder image
            holder.appCompanyLogo.setImageResource(R.drawable.defaul_temimg);
        } else {
            // Load the image from the URL
            Picasso.get().load(prodLogoUrl).into(holder.appCompanyLogo);
        }

        // Every card gets this one background, whatever its record holds. The other adapter, by
        // contrast, picks its background from the remaining days.
        holder.linearLayoutAppStatus.setBackgroundResource(R.drawable.app_active_black);
        // INVISIBLE hides the view but keeps its space, unlike GONE, so the card keeps the same
        // size as in the other adapter.
        holder.appType.setVisibility(View.INVISIBLE);

        holder.app_validity.setVisibility(View.INVISIBLE);
        holder.tickt_data.setVisibility(View.INVISIBLE);


        // Add the click listener
        holder.linearLayoutAppStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position when the tap happens, so a list that has changed since
                // binding still maps the tap to the right record.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    // Pass the appId or other relevant data to listener
                    int appId = data.get(position).getAppId();
                    listener.onItemClickSa(appId,position);
                    Log.d("selectedUserID", "appId :- " +appId +" , compId:-  compIdSA  , userID:-userIDSA ,position:-"+position);
                }
            }
        });

        // to open myapps linked to that particular appid
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler covers taps anywhere on the card and calls the same callback as the
                // strip. Because the strip has its own click listener, a tap on the strip is
                // handled there and does not reach this one too.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    // Pass the appId or other relevant data to listener
                    int appId = data.get(position).getAppId();
                    listener.onItemClickSa(appId,position);
                    Log.d("selectedUserID", "appId :- " +appId +" , compId:-  compIdSA  , userID:-userIDSA ,position:-"+position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // Treats a null list as empty, so no binding is attempted.
        return data != null ? data.size() : 0;
    }


}
