/*
 * Renders product cards in one of four card layouts, each with a Picasso-loaded image, a name and
 * a rupee price. The layout comes from substring checks on the changes string passed at
 * construction. One CardHolderClass serves all four layouts, so every card layout needs views with
 * the ids looked up in its constructor.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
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
import com.example.retailapllication.bean.kioskCardGetSet;
import com.squareup.picasso.Picasso;

import java.util.List;

public class kioskCardAdapterHolder extends RecyclerView.Adapter<kioskCardAdapterHolder.CardHolderClass> {

    public class CardHolderClass extends RecyclerView.ViewHolder{

        LinearLayout kioskCard4;
        ImageView kioskCardimg;
        TextView kioskCardtextFood,kioskCardtextPrice;
        public CardHolderClass(@NonNull View itemView) {
            super(itemView);

            kioskCardimg=itemView.findViewById(R.id.kioskCardimg);
            kioskCardtextFood=itemView.findViewById(R.id.kioskCardtextFood);
            kioskCardtextPrice=itemView.findViewById(R.id.kioskCardtextPrice);
            kioskCard4=itemView.findViewById(R.id.kioskCard4);

        }
    }

    List<kioskCardGetSet> kioskCardGetSets;
    Context context;
    String Changes;

    public kioskCardAdapterHolder(Context context, List<kioskCardGetSet> kioskCardGetSets, String changes) {
        this.context = context;
        this.kioskCardGetSets = kioskCardGetSets;
        Changes=changes;
    }

    @NonNull
    @Override
    public CardHolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Checks run in this order and use contains, so a string such as "Card12" matches "Card1"
        // first, and a string with none of the three markers gets kioskcard4.
        if (Changes.contains("Card1")){
            return new CardHolderClass(LayoutInflater.from(context).inflate(R.layout.kioskcard1,parent,false));
        }
        else if (Changes.contains("Card2")){
            return new CardHolderClass(LayoutInflater.from(context).inflate(R.layout.kioskcard2,parent,false));
        }
        else if(Changes.contains("Card3")){
            return new CardHolderClass(LayoutInflater.from(context).inflate(R.layout.kioskcard3,parent,false));
        }
        else {
            return new CardHolderClass(LayoutInflater.from(context).inflate(R.layout.kioskcard4,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolderClass holder, int position) {

        kioskCardGetSet KCGS=kioskCardGetSets.get(position);
        Log.d("adaptersize", "onBindViewHolder: "+kioskCardGetSets.size()+Changes);
        // Forces the container visible on each bind, whatever visibility the inflated layout gives
        // it.
        holder.kioskCard4.setVisibility(View.VISIBLE);
        holder.kioskCardtextFood.setText(KCGS.getText());
        // The price is shown as its toString value after a rupee sign, with no rounding or
        // grouping applied here, so getPrice must not return null.
        holder.kioskCardtextPrice.setText("₹"+KCGS.getPrice().toString());
        // Picasso fetches the image off the main thread and sets it into the view once it has
        // loaded.
        Picasso.get().load(KCGS.getCardimg()).into(holder.kioskCardimg);

    }

    @Override
    public int getItemCount() {
        return kioskCardGetSets.size();
    }
}
