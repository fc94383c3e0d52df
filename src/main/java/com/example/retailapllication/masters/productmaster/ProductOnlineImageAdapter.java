/*
 * Shows candidate product images loaded by Picasso from URLs, marks the one already chosen, and
 * lets the user tap an image to report it. The constructor takes the rows, a callback and the
 * currently selected URL. Binding compares each row's URL with that URL to choose an orange or
 * white card background. A tap first passes the row's item to the callback and then flips that
 * card between green and white, with no effect on other rows.
 */
package com.example.retailapllication.masters.productmaster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ProductImageMainRes;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductOnlineImageAdapter extends RecyclerView.Adapter<ProductOnlineImageAdapter.MyViewHolder> {

    /**
     * Rows are shown in list order, and the size of this same list is the item count.
     */
    private List<ProductImageMainRes> data;
    private Context context;
    private onlineImageUploadInterface onlineImageUploadInterface;
    /**
     * URL of the image chosen before the adapter was built. It is compared with equals, so it must
     * match a row's URL exactly, and a null value marks no row.
     */
    private String onlineImageUrl;

    public interface onlineImageUploadInterface{

        /**
         * Fired with the tapped row's item on every tap, whether the tap turns the card green or
         * back to white.
         */
        void onlineImageUploadInterface(ProductImageMainRes uploaded_image_data);
    }
    public ProductOnlineImageAdapter(Context context, List<ProductImageMainRes> data, onlineImageUploadInterface onlineImageUploadInterface, String onlineImageUrl) {
        this.context = context;
        this.data = data;
        this.onlineImageUploadInterface = onlineImageUploadInterface;
        this.onlineImageUrl = onlineImageUrl;
        Log.d("onlineImageUrld", "Already selected Image : "+onlineImageUrl);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_image_rec, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        String imageUrl = data.get(position).getImage();
        Log.d("onlineImageUrld", "All Image: "+imageUrl);
        Picasso.get().load(imageUrl).into(holder.getProductOnlineImages);
        // Both cases set the background, so a recycled holder never keeps a color from an earlier
        // row.
        if (imageUrl != null && imageUrl.equals(onlineImageUrl)) {
            holder.cardViewList.setBackground(context.getResources().getDrawable(R.color.orange));
        } else {
            holder.cardViewList.setBackground(context.getResources().getDrawable(R.color.white));
        }

        // position is the value captured when this row was bound.
        holder.cardViewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             Drawable drawable =  context.getResources().getDrawable(R.color.green);
                onlineImageUploadInterface.onlineImageUploadInterface(data.get(position));
                // A card counts as green when its background shares the constant state of a
                // freshly loaded green drawable. The orange and white backgrounds set while
                // binding do not, so a first tap on an orange card turns it green and a second tap
                // turns it white.
                if (holder.cardViewList.getBackground()!=null && holder.cardViewList.getBackground().getConstantState() == drawable.getConstantState())
                {

                    holder.cardViewList.setBackground(context.getResources().getDrawable(R.color.white));
                }
                else
                {
                    holder.cardViewList.setBackground(drawable);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView getProductOnlineImages;
        CardView cardViewList;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            getProductOnlineImages = itemView.findViewById(R.id.getProductOnlineImages);
            cardViewList = itemView.findViewById(R.id.cardViewList);

        }
    }


}
