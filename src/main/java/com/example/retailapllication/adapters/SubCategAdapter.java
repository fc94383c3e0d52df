/*
 * Shows sub-category names as selectable rows. It picks one of six row layouts from width,
 * layCheck and subCatComp, and keeps a single selected row that is drawn with a bordered
 * background and reported to ItemListener. The constructor starts a font thread, and its handler
 * carries the one downloadable-font request made at the first bind. The typeface arrives in a
 * callback that rebinds every row, and onDestroy stops the thread. A tap only records the position
 * and clears selectionReported before rebinding, so the report itself happens inside
 * onBindViewHolder for the newly selected row.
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

import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.SubCategoryMainRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for the sub-category strip. Layout is chosen from width, layCheck and subCatComp; one
 * row at a time is marked selected and reported to the listener (once, when it is selected).
 */
public class SubCategAdapter extends RecyclerView.Adapter<SubCategAdapter.ViewHolder> {
    /**
     * SharedPreferences file and key for the most recently requested font name; onBindViewHolder
     * writes it and reads it back only to log it.
     */
    private static final String PREF_NAME = "FontPreferences";
    private static final String KEY_LAST_SUBCATEGORY_FONT = "last_used_subcategory_font";
    private List<SubCategoryMainRes> data = new ArrayList<>();
    Context context;
    ItemListener mListener;
    String capitalizedText;
    String subCatComp;
    List<String> subCatOption = new ArrayList<>();
    List<LinearLayout> cardViewList = new ArrayList<>();
    String subCatergoryFont;
    String subCategoryFontColor = "#000000";
    String subCategoryBackgroundColor = "";
    /**
     * Starts at 0, so the first row is selected and reported the first time it is bound; a tap
     * replaces it.
     */
    private int selectedPosition = 0;
    ViewHolder viewHolder;
    String sub_cat;
    /**
     * Handler on handlerThread's looper, passed to FontsContractCompat.requestFont so the font
     * lookup runs off the main thread.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Stays null until the font callback delivers it, and while null, rows keep the layout's own
     * typeface.
     */
    private Typeface subCategoryTypeface;
    /**
     * Set before the asynchronous request is made, so no later bind starts a second request,
     * including the rebinds the callback triggers.
     */
    private boolean fontRequested;
    /**
     * True once the current selection has been passed to mListener; only a tap sets it back to
     * false.
     */
    private boolean selectionReported;
    /**
     * layCheck picks the layout family, and width decides whether the Mobile-only Layout1 layouts
     * apply; both are read in onCreateViewHolder and must be non-null.
     */
    String layCheck;
    String width;


    /**
     * The arguments are stored as given, not copied. subCatComp, subCatOption, layCheck and width
     * are read on every create or bind, so they must be non-null.
     */
    public SubCategAdapter(Context context, List<SubCategoryMainRes> data, ItemListener mListener, String subCatComp, List<String> subCatOption, String subCategoryBackgroundColor,
                           String subCategoryFontColor, String subcatergoryFont, String layCheck, String width) {
        this.context = context;
        this.data = data;
        this.mListener = mListener;
        this.subCatComp = subCatComp;
        this.subCatOption = subCatOption;
        this.subCategoryBackgroundColor = subCategoryBackgroundColor;
        this.subCategoryFontColor = subCategoryFontColor;
        this.subCatergoryFont = subcatergoryFont;
        this.layCheck = layCheck;
        this.width = width;

        // Each adapter starts its own thread here, and it runs until onDestroy quits it.
        handlerThread = new HandlerThread("FontThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

    }

    /**
     * Collections.swap exchanges the two entries; for adjacent positions that gives the same order
     * as the one-step move reported to RecyclerView.
     */
    public void swapItems(int fromPosition, int toPosition) {
        Collections.swap(data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Define a layout for each list item
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("layCheckSubcateg", "onCreateViewHolder: " + layCheck);
        Log.d("subCatCompcheck", "onCreateViewHolder: " + subCatComp);
        // width is compared exactly, while layCheck ignores case. Layout1 has its own layouts only
        // on "Mobile" and otherwise falls to the default pair: width "Tablet", layCheck "layout1"
        // and subCatComp "SubCategory2" inflate sub_category_api_2.
        if (width.equals("Mobile")) {
            if (layCheck.equalsIgnoreCase("Layout1")) {
                // subCatComp is matched with contains and SubCategory1 is tested first, so a value
                // naming both gets the SubCategory1 layout.
                if (subCatComp.contains("SubCategory1")) {
                    View listItem = inflater.inflate(R.layout.sub_category_api_1_mobile, parent, false);
                    ViewHolder viewHolder = new ViewHolder(listItem);
                    return viewHolder;
                } else if (subCatComp.contains("SubCategory2")) {
                    View listItem = inflater.inflate(R.layout.sub_category_api_2_mobile, parent, false);
                    ViewHolder viewHolder = new ViewHolder(listItem);
                    return viewHolder;
                }
            } else if (layCheck.equalsIgnoreCase("Layout3")) {
                if (subCatComp.contains("SubCategory1")) {
                    View listItem = inflater.inflate(R.layout.sub_category_api_1_new, parent, false);
                    ViewHolder viewHolder = new ViewHolder(listItem);
                    return viewHolder;
                } else if (subCatComp.contains("SubCategory2")) {
                    View listItem = inflater.inflate(R.layout.sub_category_api_2_new, parent, false);
                    ViewHolder viewHolder = new ViewHolder(listItem);
                    return viewHolder;
                }
            } else {
                if (subCatComp.contains("SubCategory1")) {
                    View listItem = inflater.inflate(R.layout.sub_category_api_1, parent, false);
                    ViewHolder viewHolder = new ViewHolder(listItem);
                    return viewHolder;
                } else if (subCatComp.contains("SubCategory2")) {
                    View listItem = inflater.inflate(R.layout.sub_category_api_2, parent, false);
                    ViewHolder viewHolder = new ViewHolder(listItem);
                    return viewHolder;
                }
            }
        } else {
            // Layout3 uses the same _new layouts as on Mobile.
            if (layCheck.equalsIgnoreCase("Layout3")) {
                if (subCatComp.contains("SubCategory1")) {
                    View listItem = inflater.inflate(R.layout.sub_category_api_1_new, parent, false);
                    ViewHolder viewHolder = new ViewHolder(listItem);
                    return viewHolder;
                } else if (subCatComp.contains("SubCategory2")) {
                    View listItem = inflater.inflate(R.layout.sub_category_api_2_new, parent, false);
                    ViewHolder viewHolder = new ViewHolder(listItem);
                    return viewHolder;
                }
            } else {
                if (subCatComp.contains("SubCategory1")) {
                    View listItem = inflater.inflate(R.layout.sub_category_api_1, parent, false);
                    ViewHolder viewHolder = new ViewHolder(listItem);
                    return viewHolder;
                } else if (subCatComp.contains("SubCategory2")) {
                    View listItem = inflater.inflate(R.layout.sub_category_api_2, parent, false);
                    ViewHolder viewHolder = new ViewHolder(listItem);
                    return viewHolder;
                }
            }
        }

        // Reached only when subCatComp contains neither SubCategory1 nor SubCategory2.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.d("colorsub", "onBindViewHolder: " + subCategoryBackgroundColor);

        // The font is requested once per adapter, and the retrieved typeface is applied on every
        // bind; when it arrives every row is bound again to take it.
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Only logged; the font actually requested comes from subCatergoryFont.
        String lastUsedFont = preferences.getString(KEY_LAST_SUBCATEGORY_FONT, "");

        // A null font name skips the request on every bind, leaving the layout typeface in place.
        if (subCatergoryFont != null && !fontRequested) {
            fontRequested = true;
            preferences.edit().putString(KEY_LAST_SUBCATEGORY_FONT, subCatergoryFont).apply();

            // Query for the Google Play services font provider; the certificate array identifies
            // the provider package, and subCatergoryFont is the query string.
            FontRequest request = new FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    subCatergoryFont,
                    R.array.com_google_android_gms_fonts_certs
            );

            FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
                @Override
                public void onTypefaceRetrieved(Typeface typeface) {
                    // Runs on the main thread, which made the request (only the fetch runs on the
                    // font thread). The rows bound while it was fetched have no typeface yet, so
                    // all are bound again.
                    subCategoryTypeface = typeface;
                    notifyDataSetChanged();
                }

                @Override
                public void onTypefaceRequestFailed(int reason) {
                    // On failure subCategoryTypeface stays null, so rows keep the layout typeface.
                    showError(reason);
                }
            };

            // The handler runs the lookup on the font thread, and binding continues at once
            // without the typeface.
            FontsContractCompat.requestFont(context, request, callback, handler);
        } else {
            Log.d("FontCheck", "Skipping font change, using stored font: " + lastUsedFont);
        }
        if (subCategoryTypeface != null) {
            holder.textView.setTypeface(subCategoryTypeface);
        }

        String text = data.get(position).getProdSubCatName();
        Log.d("producsun", "onBindViewHolder: " + text);

        // Recomputed on each bind as the name with its first character upper-cased, so "snacks"
        // becomes "Snacks"; null, empty or the literal text "null" gives "General". Only
        // SubCategory1 rows use it below.
        if (text != null && !text.isEmpty() && !text.equalsIgnoreCase("null")) {
            capitalizedText = text.substring(0, 1).toUpperCase() + text.substring(1);
        } else {
            capitalizedText = "General";
        }

        // Binding the selected row calls the listener once: at the first bind and at the rebind
        // after a tap (which clears selectionReported), not when the row is scrolled back into
        // view or bound again. Rows without a sub-category id report their category id instead.
        if (position == selectedPosition) {
            if (!selectionReported) {
                selectionReported = true;
                if (data.get(position).getProdSubCat() == null) {
                    mListener.categoryIdOnClickforNull(data.get(position).getProdCat());
                } else {
                    mListener.subCategoryIdOnClick(data.get(position).getProdSubCat());
                }
            }

            // Sets the raw name of the selected row; when subCatComp names SubCategory1 or
            // SubCategory2, the block at the end of the method overwrites it with the formatted
            // text.
            if (data.get(selectedPosition) != null && data.get(selectedPosition).getProdSubCatName() != null) {
                holder.textView.setText(data.get(selectedPosition).getProdSubCatName());
            } else {
                holder.textView.setText("General");
            }
            // A non-null font colour must be a string Color.parseColor accepts, such as "#1A1A1A",
            // or the bind throws; null falls back to black.
            int fontColor = subCategoryFontColor != null ? Color.parseColor(subCategoryFontColor) : Color.parseColor("#000000");
            holder.textView.setTextColor(fontColor);

            int borderColor;
            // Only values starting with "#" are parsed, so a colour name or an empty string gives
            // a black border.
            if (subCategoryBackgroundColor != null && subCategoryBackgroundColor.startsWith("#")) {
                borderColor = Color.parseColor(subCategoryBackgroundColor);
            } else {
                borderColor = ContextCompat.getColor(context, R.color.black);
            }

            // The background_sub_cat drawable gets a 2-pixel rectangular stroke in borderColor
            // drawn on top as a second layer. Unselected rows set a plain colour instead, which
            // also replaces this layered drawable when a recycled view is rebound.
            Drawable background = ContextCompat.getDrawable(context, R.drawable.background_sub_cat);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background});

            ShapeDrawable borderDrawable = new ShapeDrawable(new RectShape());
            borderDrawable.getPaint().setColor(borderColor);
            borderDrawable.getPaint().setStyle(Paint.Style.STROKE);
            borderDrawable.getPaint().setStrokeWidth(2f);
            layerDrawable.addLayer(borderDrawable);

            holder.subCategoryBg.setBackground(layerDrawable);

        } else {
            // As for the selected row's border, only a value starting with "#" is parsed; anything
            // else falls back to white.
            int bgColor = subCategoryBackgroundColor != null && subCategoryBackgroundColor.startsWith("#") ? Color.parseColor(subCategoryBackgroundColor) : Color.parseColor("#ffffff");
            holder.subCategoryBg.setBackgroundColor(bgColor);
            int fontColor = subCategoryFontColor != null ? Color.parseColor(subCategoryFontColor) : Color.parseColor("#000000");
            holder.textView.setTextColor(fontColor);
        }

        // A new listener is set on each bind and captures this bind's position;
        // notifyDataSetChanged makes the new row report itself and redraws the old one unselected.
        holder.SubCatLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                selectionReported = false;
                notifyDataSetChanged();
            }
        });

        // SubCategory1 rows end with capitalizedText, cut to 14 characters plus ".." when longer:
        // "vegetables and fruits" becomes "Vegetables and..". The case change applied first is
        // replaced by this value.
        if (subCatComp.contains("SubCategory1")) {
            if (data.get(position).getProdSubCatName() == null || data.get(position).getProdSubCatName().isEmpty() || data.get(position).getProdSubCatName().equalsIgnoreCase("null")) {
                holder.textView.setText("General");
            } else {
                holder.textView.setText("" + data.get(position).getProdSubCatName());
            }

            if (subCatOption.contains("TextCapitalize")) {
                holder.textView.setText(holder.textView.getText().toString().toUpperCase());
                if (capitalizedText.length() > 14) {
                    String truncatedText = capitalizedText.substring(0, 14) + "..";
                    holder.textView.setText(truncatedText);
                } else {
                    holder.textView.setText(capitalizedText);
                }

            } else {
                holder.textView.setText(holder.textView.getText().toString().toLowerCase());
                if (capitalizedText.length() > 14) {
                    String truncatedText = capitalizedText.substring(0, 14) + "..";
                    holder.textView.setText(truncatedText);
                } else {
                    holder.textView.setText(capitalizedText);
                }
            }
        } else if (subCatComp.contains("SubCategory2")) {
            // SubCategory2 rows show the whole name, upper-cased with TextCapitalize and
            // lower-cased otherwise; "General" goes through the same change and shows as "GENERAL"
            // or "general".
            if (data.get(position).getProdSubCatName() == null || data.get(position).getProdSubCatName().isEmpty() || data.get(position).getProdSubCatName().equalsIgnoreCase("null")) {
                holder.textView.setText("General");
            } else {
                holder.textView.setText("" + data.get(position).getProdSubCatName());
            }

            if (subCatOption.contains("TextCapitalize")) {
                holder.textView.setText(holder.textView.getText().toString().toUpperCase());
            } else {
                holder.textView.setText(holder.textView.getText().toString().toLowerCase());
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the views once per inflated row; every layout chosen in onCreateViewHolder must
     * contain Sub_txt_categ, SubCatLinearLayout and subCategoryBg, which onBindViewHolder uses
     * without null checks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        LinearLayout SubCatLinearLayout, subCategoryBg, subCategoryBorder;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.Sub_txt_categ);
            SubCatLinearLayout = itemView.findViewById(R.id.SubCatLinearLayout);
            subCategoryBg = itemView.findViewById(R.id.subCategoryBg);
            subCategoryBorder = itemView.findViewById(R.id.subCategoryBorder);
        }
    }

    /**
     * Gets the selected row's id: the sub-category id, or the category id through
     * categoryIdOnClickforNull when the row has no sub-category id.
     */
    public interface ItemListener {
        void subCategoryIdOnClick(int subCategoryId);

        void categoryIdOnClickforNull(Integer categoryId);
    }

    // Stops the background thread used for font requests
    public void onDestroy() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    private void showError(int reason) {
    }
}
