/*
 * Shows service categories as selectable chip rows and styles each row at bind time.
 * onBindViewHolder asks the Play Services font provider for catergoryFont once, then rebinds every
 * row when the typeface arrives. A click stores the new selectedPosition, clears selectionReported
 * and rebinds all rows, so the listener receives the newly selected category. The selected row
 * gets a bordered layered background and the others get a plain fill. The owner must call
 * onDestroy to stop the font thread that the constructor starts.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.otherServiceCategory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for service-category chips; the row layout is chosen once per adapter from width,
 * layCheck and categoryComp, and the row at selectedPosition is drawn selected and reported to the
 * listener at its first bind after it is selected.
 */
public class BookingOthersCategoryAdapter extends RecyclerView.Adapter<BookingOthersCategoryAdapter.Viewholder> {

    /**
     * Only a scratch slot for the view inflated in onCreateViewHolder; each holder keeps its own
     * view.
     */
    private View listItem;
    private List<CardView> cardViewList = new ArrayList<>();
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Starts at 0, so the first row is selected and reported to the listener before any click.
     */
    int selectedPosition = 0;
    private Context context;
    List<otherServiceCategory> otherserviseapidata;
    private onselectcategory mListener;
    private String capitalizedText;
    private String categoryComp;
    private List<String> categoryOption;
    private String CategoryFontColor;
    private String CategoryBackgroundColor;
    private String catergoryFont;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Stays null until onTypefaceRetrieved runs; while it is null, rows keep the typeface from
     * their layout.
     */
    private Typeface categoryTypeface;
    /**
     * Set before the request is sent, so binds made during the fetch, or after a failure, never
     * send a second request from this adapter.
     */
    private boolean fontRequested;
    private boolean selectionReported;
    /**
     * Compared with "Mobile" case-sensitively, while layCheck is compared with equalsIgnoreCase;
     * neither is null-checked.
     */
    String width;
    String layCheck;

    /**
     * The last requested font name is kept in SharedPreferences, so it is shared by every adapter
     * instance and survives restarts.
     */
    private static final String PREF_NAME = "FontPreferences"; // Store font details
    private static final String KEY_LAST_FONT = "last_used_font"; // Key for storing last font

    /**
     * width, layCheck, categoryComp and categoryOption must be non-null because every create or
     * bind dereferences them. A null CategoryFontColor falls back to black, a null catergoryFont
     * skips the font request, and a CategoryBackgroundColor without a leading "#" falls back to a
     * default.
     */
    public BookingOthersCategoryAdapter(Context context, List<otherServiceCategory> otherserviseapidata, String categoryComp, List<String> categoryOption, String CategoryFontColor, String CategoryBackgroundColor, String catergoryFont, String layCheck, String width, onselectcategory mListener) {
        this.context = context;
        this.otherserviseapidata = otherserviseapidata;
        this.categoryComp = categoryComp;
        this.categoryOption = categoryOption;
        this.CategoryFontColor = CategoryFontColor;
        this.CategoryBackgroundColor = CategoryBackgroundColor;
        this.catergoryFont = catergoryFont;
        this.layCheck = layCheck;
        this.width = width;
        this.mListener = mListener;
        // The font provider fetches on this thread's looper and posts its callbacks back to the
        // requesting (main) thread; the thread is started here and quit by onDestroy.
        handlerThread = new HandlerThread("FontThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The contains checks run in the order Category1, Category2, Category3, so a string
        // holding more than one of them takes the first, and any other string gets the _4 layout.
        // For example, width "Tablet", layCheck "layout5" and categoryComp "Category2" inflate
        // category_api_2_new. Any layCheck other than Layout4 or Layout5 uses the plain
        // category_api_N layouts, whatever the width.
        if (width.equals("Mobile")) {
            if (layCheck.equalsIgnoreCase("Layout4") || layCheck.equalsIgnoreCase("Layout5")) {
                if (categoryComp.contains("Category1")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_1_mobile, parent, false);
                } else if (categoryComp.contains("Category2")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_2_mobile, parent, false);
                } else if (categoryComp.contains("Category3")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_3_mobile, parent, false);
                } else {
                    listItem = layoutInflater.inflate(R.layout.category_api_4_mobile, parent, false);
                }
            } else {
                if (categoryComp.contains("Category1")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_1, parent, false);
                } else if (categoryComp.contains("Category2")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_2, parent, false);
                } else if (categoryComp.contains("Category3")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_3, parent, false);
                } else {
                    listItem = layoutInflater.inflate(R.layout.category_api_4, parent, false);
                }
            }
        } else {
            if (layCheck.equalsIgnoreCase("Layout4") || layCheck.equalsIgnoreCase("Layout5")) {
                if (categoryComp.contains("Category1")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_1_new, parent, false);
                } else if (categoryComp.contains("Category2")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_2_new, parent, false);
                } else if (categoryComp.contains("Category3")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_3_new, parent, false);
                } else {
                    listItem = layoutInflater.inflate(R.layout.category_api_4_new, parent, false);
                }
            } else {
                if (categoryComp.contains("Category1")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_1, parent, false);
                } else if (categoryComp.contains("Category2")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_2, parent, false);
                } else if (categoryComp.contains("Category3")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_3, parent, false);
                } else {
                    listItem = layoutInflater.inflate(R.layout.category_api_4, parent, false);
                }
            }
        }
        // Every layout variant must provide the ids the Viewholder looks up; otherwise those
        // fields are null and the bind code that uses them throws.
        Viewholder viewHolder = new Viewholder(listItem);
        return viewHolder;
    }

    public void onBindViewHolder(@NonNull Viewholder holder, final int position) {
        // lastUsedFont is read on every bind but only appears in the debug log below.
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String lastUsedFont = preferences.getString(KEY_LAST_FONT, "");

        // The font is requested once per adapter, and the retrieved typeface is applied on every
        // bind; when it arrives every row is bound again to take it.
        if (catergoryFont != null && !fontRequested) {
            fontRequested = true;
            // ✅ Save the new font in SharedPreferences
            preferences.edit().putString(KEY_LAST_FONT, catergoryFont).apply();

            // ✅ Create Font Request
            FontRequest fontRequest = new FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    catergoryFont,
                    R.array.com_google_android_gms_fonts_certs
            );

            FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
                @Override
                public void onTypefaceRetrieved(Typeface typeface) {
                    // This runs on the main thread, which made the request (only the fetch runs on
                    // the FontThread handler). The rows bound while it was fetched have no
                    // typeface yet, so all are bound again.
                    categoryTypeface = typeface;
                    notifyDataSetChanged();
                }

                @Override
                public void onTypefaceRequestFailed(int reason) {
                    // After a failure categoryTypeface stays null and fontRequested stays true, so
                    // rows keep their layout typeface for the life of this adapter.
                    Log.e("FontError", "Font request failed with reason: " + reason);
                }
            };

            // ✅ Request font using FontsContractCompat in the background
            FontsContractCompat.requestFont(context, fontRequest, callback, handler);
        } else {
            Log.d("FontCheck", "Skipping font change, using stored font: " + lastUsedFont);
        }
        // A recycled holder keeps whatever typeface its TextView already had until one is
        // available here.
        if (categoryTypeface != null) {
            holder.textView.setTypeface(categoryTypeface);
        }
        // position indexes the caller's list directly, so the list must not shrink without a
        // notify call before the next bind.
        final otherServiceCategory categoryMainRes = otherserviseapidata.get(position);
        String catname = categoryMainRes.getServiceCategoryName();
        Log.d("othercadname", "onBindViewHolder: " + catname);
        cardViewList.add(holder.categorylinearlay);
        textViewList.add(holder.textView);

        // In Layout4 or Layout5, names longer than 16 characters are cut to their first 16 plus
        // "..". A 20-character name therefore shows as 18 characters, and a name of exactly 16 is
        // shown whole.
        if (layCheck.equalsIgnoreCase("Layout4") || layCheck.equalsIgnoreCase("Layout5")) {
            if (categoryMainRes.getServiceCategoryName().length() > 16) {
                String truncatedText = categoryMainRes.getServiceCategoryName().substring(0, 16) + "..";
                holder.textView.setText(truncatedText);
            } else {
                holder.textView.setText(categoryMainRes.getServiceCategoryName());
            }
        } else {
            holder.textView.setText(categoryMainRes.getServiceCategoryName());
        }

        String prodCatName = categoryMainRes.getServiceCategoryName();
        // Only the first character is upper-cased, so "spa day" becomes "Spa day"; a null or empty
        // name yields "General".
        if (prodCatName != null && !prodCatName.isEmpty()) {
            capitalizedText = prodCatName.substring(0, 1).toUpperCase() + prodCatName.substring(1);
        } else {
            capitalizedText = "General";
        }

        if (position == selectedPosition) {
            // The listener is called at the first bind of the selected row and at the rebind after
            // a click (which clears selectionReported), not when the row is scrolled back into
            // view or bound again.
            if (!selectionReported) {
                selectionReported = true;
                mListener.selectcatresponce(categoryMainRes);
            }

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // CategoryFontColor must be a color string such as "#RRGGBB". Selected and unselected
            // rows use the same text color.
            int textColor;
            if (CategoryFontColor != null) {
                textColor = Color.parseColor(CategoryFontColor);
            } else {
                textColor = Color.parseColor("#000000");
            }
            holder.textView.setTextColor(textColor);

            int borderColor;
            // Here the border color needs a leading "#", otherwise the black resource is used; the
            // unselected branch below falls back to its default the same way.
            if (CategoryBackgroundColor != null && CategoryBackgroundColor.startsWith("#")) {
                borderColor = Color.parseColor(CategoryBackgroundColor);
            } else {
                borderColor = ContextCompat.getColor(context, R.color.black);
            }

            // background_sub_cat is drawn first and the stroke rectangle is drawn over it, giving
            // the selected row an outline in borderColor.
            Drawable backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_sub_cat);

            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable});
            ShapeDrawable borderDrawable = new ShapeDrawable(new RectShape());
            borderDrawable.getPaint().setColor(borderColor);
            borderDrawable.getPaint().setStyle(Paint.Style.STROKE);
            // Paint stroke width is in pixels, so the border is 2 px at any screen density.
            borderDrawable.getPaint().setStrokeWidth(2.0f); // Adjust border thickness
            layerDrawable.addLayer(borderDrawable);
            holder.CategoryBg.setBackground(layerDrawable);
        } else {
            // The CategoryBackgroundColor that outlines the selected row fills the unselected
            // rows. Setting it also replaces any layered background left on a recycled holder that
            // was selected before.
            int bgColor = Color.parseColor(CategoryBackgroundColor != null && CategoryBackgroundColor.startsWith("#")
                    ? CategoryBackgroundColor : "#fbfafa");
            holder.CategoryBg.setBackgroundColor(bgColor);

            int textColor;
            if (CategoryFontColor != null) {
                textColor = Color.parseColor(CategoryFontColor);
            } else {
                textColor = Color.parseColor("#000000");
            }
            holder.textView.setTextColor(textColor);
        }


        // The listener captures this bind's position. It stays correct because each click rebinds
        // all rows, which installs a fresh listener.
        holder.categorylinearlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                selectionReported = false;
                // notifyDataSetChanged only schedules the rebinds, so the text set below shows at
                // once and is written again with the same value when the row is rebound.
                notifyDataSetChanged();
                if (layCheck.equalsIgnoreCase("Layout4") || layCheck.equalsIgnoreCase("Layout5")) {
                    if (categoryMainRes.getServiceCategoryName().length() > 16) {
                        String truncatedText = categoryMainRes.getServiceCategoryName().substring(0, 16) + "..";
                        holder.textView.setText(truncatedText);
                    } else {
                        holder.textView.setText(categoryMainRes.getServiceCategoryName());
                    }
                } else {
                    holder.textView.setText(categoryMainRes.getServiceCategoryName());
                }
            }
        });

        // When categoryOption holds both "Image" and "ImageRight", the right image is hidden, the
        // card gets a wrap-content minimum width, and the text gets 5 px vertical padding on
        // Mobile or 2 px otherwise. In Category2, "Image" alone hides the left image with the same
        // sizing. Category3 always hides both images, and every remaining case hides both too.
        if (categoryComp.contains("Category1")) {
            if (categoryOption.contains("Image") && categoryOption.contains("ImageRight")) {
                holder.circularRightimage.setVisibility(View.GONE);
                holder.categorylinearlay.setMinimumWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.categorylinearlay.requestLayout();
                if (width.equals("Mobile")) {
                    holder.textView.setPadding(0,5,0,5);
                } else{
                    holder.textView.setPadding(0,2,0,2);
                }
            } else {
                holder.circularLeftimage.setVisibility(View.GONE);
                holder.circularRightimage.setVisibility(View.GONE);
            }
        } else if (categoryComp.contains("Category2")) {
            if (categoryOption.contains("Image") && categoryOption.contains("ImageRight")) {
                holder.circularRightimage.setVisibility(View.GONE);
                holder.categorylinearlay.setMinimumWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.categorylinearlay.requestLayout();
                if (width.equals("Mobile")) {
                    holder.textView.setPadding(0,5,0,5);
                } else{
                    holder.textView.setPadding(0,2,0,2);
                }
            } else if (categoryOption.contains("Image")) {
                holder.circularLeftimage.setVisibility(View.GONE);
                holder.categorylinearlay.setMinimumWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.categorylinearlay.requestLayout();
                if (width.equals("Mobile")) {
                    holder.textView.setPadding(0,5,0,5);
                } else{
                    holder.textView.setPadding(0,2,0,2);
                }
            } else {
                holder.circularLeftimage.setVisibility(View.GONE);
                holder.circularRightimage.setVisibility(View.GONE);
            }
        } else if (categoryComp.contains("Category3")) {
            holder.circularRightimage.setVisibility(View.GONE);
            holder.circularLeftimage.setVisibility(View.GONE);
        } else {
            if (categoryOption.contains("Image") && categoryOption.contains("ImageRight")) {
                holder.circularRightimage.setVisibility(View.GONE);
                holder.categorylinearlay.setMinimumWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.categorylinearlay.requestLayout();
                if (width.equals("Mobile")) {
                    holder.textView.setPadding(0,5,0,5);
                } else{
                    holder.textView.setPadding(0,2,0,2);
                }
            } else {
                holder.circularLeftimage.setVisibility(View.GONE);
                holder.circularRightimage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the caller's list, which is held rather than copied.
        return otherserviseapidata.size();
    }

    // Quits the font thread; call this when the adapter is no longer used.
    public void onDestroy() {
        // quit discards messages still queued on the font thread, so a queued fetch may never
        // deliver its callback.
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView textView;
        CardView categorylinearlay;
        LinearLayout CategoryBg;
        private CircleImageView circularRightimage;
        private CircleImageView circularLeftimage;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_categ);
            categorylinearlay = itemView.findViewById(R.id.categorylinearlay);
            CategoryBg = itemView.findViewById(R.id.CategoryBg);
            circularRightimage = itemView.findViewById(R.id.circularRightimage);
            circularLeftimage = itemView.findViewById(R.id.circularLeftimage);
        }
    }


    /**
     * Called from onBindViewHolder with the selected row's category, once per selection.
     */
    public interface onselectcategory {
        void selectcatresponce(otherServiceCategory categoryMainRes);
    }
}
