/*
 * RecyclerView adapter that renders one side-menu card per AppAccessMainRes. Each card shows a
 * title shortened to fit and an icon, which is a bundled drawable for four exact app names and
 * otherwise the record's first image link. It also shows a plan status computed from the record's
 * validity end against the device clock. Rows are inflated from R.layout.siderecycler, their views
 * are found once in MyViewHolder, and every bind recomputes all fields from the stored list.
 */
package com.example.retailapllication;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.bean.AppAccessImageLink;
import com.example.retailapllication.bean.AppAccessMainRes;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.MyViewHolder>{
    private Context context;
    /**
     * The list reference is stored as passed, so the adapter sees later changes to it only after
     * its owner notifies the adapter.
     */
    private List<AppAccessMainRes> data;

    public SideMenuAdapter(Context context, List<AppAccessMainRes> originalDataAppAccess) {
        this.context = context;
        this.data = originalDataAppAccess;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.siderecycler, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidthPixels = displayMetrics.widthPixels;
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600,context); // dpToPx() method converts dp to pixels

        // Names longer than 14 characters are cut to their first 14 plus "..": "Restaurant
        // Management" (21 characters) shows as "Restaurant Man..". A name of exactly 14 characters
        // is shown whole.
        if(data.get(position).getAppName().length()>14){
            String trimmedName = data.get(position).getAppName().substring(0, 14) + "..";
            holder.sideMenuTitle.setText(trimmedName);
        } else
        {
            holder.sideMenuTitle.setText(data.get(position).getAppName());
        }
        String AppName = data.get(position).getAppName();
        // Matching uses exact, case-sensitive equals, so "bakery" falls through to the image-link
        // branch. Wholesale and Smart Parking share the same drawable.
        if (AppName.equals("Bakery")){
            Log.d("Bakery", "onBindViewHolder: "+AppName);
            holder.sideMenuIcon.setImageResource(R.drawable.bakery_shop);
        }else if (AppName.equals("Restaurant")){
            holder.sideMenuIcon.setImageResource(R.drawable.restaurant_shop);
            Log.d("Restaurant", "onBindViewHolder: "+AppName);
        }else if (AppName.equals("Wholesale")){
            holder.sideMenuIcon.setImageResource(R.drawable.electrical_shop);
            Log.d("Wholesale", "onBindViewHolder: "+AppName);
        }else if (AppName.equals("Smart Parking")){
            holder.sideMenuIcon.setImageResource(R.drawable.electrical_shop);
            Log.d("Parking", "onBindViewHolder: "+AppName);
        }else {
            // Only the first entry of the image list is used. A null or empty list, a null first
            // entry, or a null or empty link all end with the placeholder drawable.
            String prodLogoUrl = null;
            List<AppAccessImageLink> imageLinks = data.get(position).getImageData();
            if (imageLinks != null && !imageLinks.isEmpty()) {
                AppAccessImageLink firstImageLink = imageLinks.get(0);
                if (firstImageLink != null) {
                    prodLogoUrl = firstImageLink.getImageLink();
                }
            }
            if (TextUtils.isEmpty(prodLogoUrl)) {
                holder.sideMenuIcon.setImageResource(R.drawable.no_image_place_holder);
            } else {
                // Picasso downloads asynchronously and sets the image on the view when the load
                // finishes.
                Picasso.get().load(prodLogoUrl).into(holder.sideMenuIcon);
            }
        }

        String validityEnd = data.get(position).getValidityEnd();
        double netPrice = data.get(position).getNetPrice();
        Log.d("data", "Validity End: " + validityEnd);
        Log.d("data", "Net Price: ₹ " + netPrice);

        try {
            // Define the input date format
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            // The pattern has no zone, so the text is read in the device's default time zone.
            // parse(String) need not consume the whole string, so trailing text such as fractional
            // seconds is ignored. Text that does not match throws ParseException, which the catch
            // below logs.
            Date endDate = inputFormat.parse(validityEnd);
            Date currentDate = new Date();
            Log.d("dates_Data", "End Date: " + (endDate != null ? endDate.toString() : "null"));
            Log.d("dates_Data", "Current Date: " + currentDate.toString());

            // A null or past end date counts as expired, and the price is cleared on that path.
            if (endDate != null && currentDate.before(endDate)) {
                // TimeUnit.toDays truncates, so 36 hours remaining shows "1 days left" and
                // anything under 24 hours shows "0 days left".
                long diffInMillis = endDate.getTime() - currentDate.getTime();
                long days = TimeUnit.MILLISECONDS.toDays(diffInMillis);
                Log.d("dates_Data", "Days left: " + days);
                holder.sideMenuDaysLeft.setText(days + " days left");
                // The int cast drops the fraction without rounding: a net price of 499.99 shows as
                // "Plan ₹499".
                holder.sideMenuPrice.setText("Plan ₹" + (int) netPrice);
                Log.d("dates_Data", "onBindViewHolder: "+netPrice);
                Log.d("dates_Data", "onBindViewHolder: "+validityEnd);
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                String formattedExpiryDate = outputFormat.format(endDate);
                holder.sideMenuExpiryDate.setText(formattedExpiryDate);
                Log.d("dates_Data", "Formatted Expiry Date: " + formattedExpiryDate);
            }
            else {
                holder.sideMenuDaysLeft.setText("Plan expired");
                holder.sideMenuPrice.setText("");
                holder.sideMenuExpiryDate.setText("Expired");
                Log.d("dates_Data", "Plan expired.");
            }
        } catch (Exception e) {
            // When parsing fails, the days, price and expiry views are left as they were, while
            // the title and icon set above keep their new values.
            Log.e("dates_Data", "Error parsing validityEnd or calculating date difference: " + e.getMessage(), e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return data != null ? data.size() : 0;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView sideMenuTitle,sideMenuDaysLeft,sideMenuPrice,sideMenuExpiryDate;
        ShapeableImageView sideMenuIcon;
        LinearLayout sideMenuLayout;

        /**
         * Views are looked up once per inflated row, so each bind only sets content on cached
         * references.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            sideMenuTitle = itemView.findViewById(R.id.plan_title);
            sideMenuDaysLeft = itemView.findViewById(R.id.days_left);
            sideMenuPrice = itemView.findViewById(R.id.plan_price);
            sideMenuExpiryDate = itemView.findViewById(R.id.expiry_date);
            sideMenuIcon = itemView.findViewById(R.id.plan_icon);


        }

    }

}
