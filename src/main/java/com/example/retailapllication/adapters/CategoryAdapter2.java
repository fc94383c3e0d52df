/*
 * Binds a list of CategoryMainRes entries into selectable category chips and reports the chosen
 * category to an ItemListener. onCreateViewHolder picks one of several item layouts from width,
 * layCheck and categoryComp. onBindViewHolder then sets each row's text, colours, border and
 * icons, and for the row at selectedPosition it calls the listener once per selection. A click
 * stores its position in selectedPosition, clears selectionReported and rebinds every row, so
 * these shared fields, together with categoryTypeface, drive how all rows look. A downloadable
 * font named by catergoryFont is fetched once on a private HandlerThread, which onDestroy stops.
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
import com.example.retailapllication.bean.CategoryMainRes;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter for category chips. The item layout comes from three strings given at
 * construction: width, layCheck and categoryComp. Font, colours and icon placement come from
 * categoryOption and the colour and font strings. The first bind of the item at selectedPosition
 * (at the start and after each click) also fires the listener for that item.
 */
public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.ViewHolder> {
    /**
     * The caller's list itself, not a copy, indexed by adapter position; swapItems reorders it in
     * place.
     */
    private List<CategoryMainRes> data;
    private ItemListener mListener;
    private Context context;
    private View listItem;
    private String categoryComp;
    private List<CardView> cardViewList = new ArrayList<>();
    private List<TextView> textViewList = new ArrayList<>();
    private static final String PREF_NAME = "FontPreferences";
    private static final String KEY_LAST_FONT = "last_used_font";
    private static String lastUsedFont = null;
    /**
     * Null until the font callback delivers a typeface; until then each row keeps the typeface of
     * its layout.
     */
    private Typeface categoryTypeface;
    /**
     * Set on the first bind that sees a non-null catergoryFont, which limits the request to one
     * per adapter instance.
     */
    private boolean fontRequested;
    /**
     * False at the start and after each click. The first bind of selectedPosition sets it to true,
     * so the listener fires only once per selection.
     */
    private boolean selectionReported;
    private Handler handler;
    private HandlerThread handlerThread;
    private String capitalizedText;
    /**
     * Starts at 0, so the first row is highlighted and reported when position 0 is first bound.
     * swapItems leaves this value unchanged, so after a swap it refers to whichever item now sits
     * at that index.
     */
    int selectedPosition = 0;
    /**
     * Passed to Color.parseColor whenever it is non-null, with no "#" check. It must therefore be
     * a format parseColor accepts, such as "#RRGGBB", or binding throws IllegalArgumentException.
     */
    private String CategoryFontColor;
    /**
     * Used only when it starts with "#". Otherwise the selected row gets the black colour resource
     * as its border and the other rows get a fixed fill.
     */
    private String CategoryBackgroundColor ;
    private String catergoryFont;
    /**
     * width is compared case-sensitively with "Mobile", and layCheck case-insensitively with
     * "Layout4" and "Layout5". Methods are called on both directly, as on categoryComp, so none of
     * the three may be null.
     */
    String width;
    String layCheck;
    /**
     * Flags matched by exact list element: "TextCapitalize", "Image" and "ImageRight".
     * "ImageRight" has an effect only when "Image" is also present.
     */
    private List<String> categoryOption;
    /**
     * Keeps references to the arguments and starts the font thread at once. That thread keeps
     * running until onDestroy quits it.
     */
    public CategoryAdapter2(List<CategoryMainRes> data, Context context, ItemListener listener ,String categoryComp,List<String> categoryOption,String CategoryFontColor ,String CategoryBackgroundColor,String catergoryFont,String layCheck,String width) {
        this.data = data;
        this.context = context;
        this.mListener = listener;
        this.layCheck = layCheck;
        this.categoryComp = categoryComp;
        this.categoryOption = categoryOption;
        this.CategoryFontColor = CategoryFontColor;
        this.CategoryBackgroundColor = CategoryBackgroundColor;
        this.catergoryFont = catergoryFont;
        this.width = width;
        // Font requests are fetched on this thread's looper; each callback is posted back to the
        // thread that made the request, the main thread for onBindViewHolder.
        handlerThread = new HandlerThread("FontThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Chooses the layout in three steps. A width of "Mobile" with layCheck Layout4 or Layout5
     * gives the _mobile layouts. Any other width with Layout4 or Layout5 gives the _new layouts.
     * Any other layCheck gives the base layouts, whatever the width. Within each group,
     * categoryComp is tested by substring for "Category1", "Category2" and "Category3" in that
     * order, and anything else gets layout 4. Example: "Mobile", "layout4", "Category3" gives
     * category_api_3_mobile. viewType is ignored, so every row shares one layout.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        Log.d("categoryComp", "onCreateViewHolder: " + categoryComp);
        if (width.equals("Mobile")){
            if (layCheck.equalsIgnoreCase("Layout4") || layCheck.equalsIgnoreCase("Layout5")){
                if (categoryComp.contains("Category1")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_1_mobile, parent, false);
                } else if (categoryComp.contains("Category2")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_2_mobile, parent, false);
                } else if (categoryComp.contains("Category3")) {
                    listItem = layoutInflater.inflate(R.layout.category_api_3_mobile, parent, false);
                } else {
                    listItem = layoutInflater.inflate(R.layout.category_api_4_mobile, parent, false);
                }
            }else {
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
        }else {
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
            }
            else {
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
        return new ViewHolder(listItem);
    }

    /**
     * Works in this order: typeface, text, selection colours and listener call, click handler,
     * text case and icons per categoryComp, and finally the built-in icons for "Favourites" and
     * "Others". Later steps overwrite earlier ones. The case step reads the text set earlier, and
     * the last step replaces any icon loaded from a URL. getProdCatName() must be non-null for
     * every row, because each categoryComp branch calls equals on it.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The font is requested once per adapter, and the retrieved typeface is applied on every
        // bind; when it arrives every row is bound again to take it.
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // lastFont is used only in the skip log below; the stored value never decides which font
        // is requested.
        String lastFont = prefs.getString(KEY_LAST_FONT, "");
        String currentFont = catergoryFont;

        // A null catergoryFont skips the request entirely. fontRequested is set before the
        // request, so a failed request is not retried on the next bind.
        if (currentFont != null && !fontRequested) {
            fontRequested = true;
            // Update stored font preference
            prefs.edit().putString(KEY_LAST_FONT, currentFont).apply();

            // Request font asynchronously
            FontRequest fontRequest = new FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    currentFont,
                    R.array.com_google_android_gms_fonts_certs
            );

            FontsContractCompat.FontRequestCallback fontCallback = new FontsContractCompat.FontRequestCallback() {
                @Override
                public void onTypefaceRetrieved(Typeface typeface) {
                    // This runs on the main thread, which made the request; only the fetch runs on
                    // the FontThread handler. The rows bound while it was fetched have no typeface
                    // yet, so all are bound again.
                    categoryTypeface = typeface;
                    notifyDataSetChanged();
                }

                @Override
                public void onTypefaceRequestFailed(int reason) {
                    // A failure only logs. categoryTypeface stays null, so rows keep the layout
                    // typeface for the life of this adapter.
                    Log.e("FontError", "Font request failed with reason: " + reason);
                }
            };

            // Make the async request
            FontsContractCompat.requestFont(context, fontRequest, fontCallback, handler);
        } else {
            // Font is null or already requested
            Log.d("FontCheck", "Skipping font change, using stored font: " + lastFont);
        }
        // Applied only once the typeface is non-null. A recycled holder that already received it
        // keeps it.
        if (categoryTypeface != null) {
            holder.textView.setTypeface(categoryTypeface);
        }

        CategoryMainRes categoryMainRes = data.get(position);
        cardViewList.add(holder.categorylinearlay);
        textViewList.add(holder.textView);
        // For Layout4 and Layout5, a name longer than 16 characters is cut to 16 characters plus
        // "..". For example, "Beverages and Snacks" (20 characters) becomes "Beverages and Sn..".
        // The categoryComp step further down overwrites this text unless "TextCapitalize" is set.
        if (layCheck.equalsIgnoreCase("Layout4") || layCheck.equalsIgnoreCase("Layout5")) {
            if (data.get(position).getProdCatName().length() > 16) {
                String shortenedText = data.get(position).getProdCatName().substring(0, 16) + "..";
                holder.textView.setText(shortenedText);
            } else {
                holder.textView.setText(data.get(position).getProdCatName());
            }
        }else {
            holder.textView.setText(data.get(position).getProdCatName());
        }

        String originalText = data.get(position).getProdCatName();

        // Capitalize the first character of a non-empty name
        if (originalText != null && !originalText.isEmpty()) {
            capitalizedText = originalText.substring(0, 1).toUpperCase() + originalText.substring(1);
        } else {
            // Handle the case where the text is null or empty
            capitalizedText = "General";
        }

        // Binding the selected row triggers the listener once: at the initial bind of position 0
        // and at the rebind after a click (which clears selectionReported), not when the row is
        // scrolled back into view or bound again. "Favourites" and "Others" match ignoring case.
        // Other rows call categoryIdOnClick only when getProdCat() is non-null.
        if (position == selectedPosition) {
            if (!selectionReported) {
                selectionReported = true;
                if (data.get(position).getProdCatName().equalsIgnoreCase("Favourites")) {
                    mListener.favItemOnClick(data.get(position).getProdCatName());
                } else if (data.get(position).getProdCatName().equalsIgnoreCase("Others")) {
                    mListener.ItemSearchOnClick(categoryMainRes);
                } else if (data.get(position).getProdCat() != null) {
                    // getProdCat() is compared with null, so it returns an object, which is
                    // auto-unboxed into the int parameter of categoryIdOnClick.
                    mListener.categoryIdOnClick(data.get(position).getProdCat());
                }
            }
            int foregroundColor;
            if(CategoryFontColor != null){
                foregroundColor = Color.parseColor(CategoryFontColor);
            }else {
                foregroundColor = Color.parseColor("#000000");
            }

            holder.textView.setTextColor(foregroundColor);
            // The border defaults to the black colour resource, and a "#"-prefixed
            // CategoryBackgroundColor replaces it. The fill itself comes from the
            // background_sub_cat drawable, not from that colour.
            int borderColor = ContextCompat.getColor(context, R.color.black);

            if (CategoryBackgroundColor != null && CategoryBackgroundColor.startsWith("#")) {
                borderColor = Color.parseColor(CategoryBackgroundColor);
            }
            // Set background and border
            Drawable backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_sub_cat);
            // The RectShape stroke is drawn as a second layer over background_sub_cat, sharing the
            // view's bounds. The 2.0f stroke width is in pixels, so its on-screen thickness varies
            // with screen density.
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable});

            ShapeDrawable borderDrawable = new ShapeDrawable(new RectShape());
            borderDrawable.getPaint().setColor(borderColor);
            borderDrawable.getPaint().setStyle(Paint.Style.STROKE);
            borderDrawable.getPaint().setStrokeWidth(2.0f);
            layerDrawable.addLayer(borderDrawable);
            holder.CategoryBg.setBackground(layerDrawable);

        } else {
            int backgroundColor;
            if (CategoryBackgroundColor != null && CategoryBackgroundColor.startsWith("#")) {
                // As in the selected branch, only a value starting with "#" is parsed.
                backgroundColor = Color.parseColor(CategoryBackgroundColor);
            }else {
                backgroundColor = Color.parseColor("#fbfafa");
            }

            // Holders are recycled, so this call also replaces a layered border left by an earlier
            // bind as the selected row.
            holder.CategoryBg.setBackgroundColor(backgroundColor);
            int foregroundColor;
            if (CategoryFontColor != null){
                foregroundColor = Color.parseColor(CategoryFontColor);
            }else {
                foregroundColor = Color.parseColor("#000000");
            }
            holder.textView.setTextColor(foregroundColor);
        }

        // A new listener replaces the previous one on every bind and captures this bind's
        // position. notifyDataSetChanged rebinds all rows, so the newly selected row reports to
        // the listener and the previously selected row drops its border.
        holder.categorylinearlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                selectionReported = false;
                notifyDataSetChanged();
                // Update the item text
                if (layCheck.equalsIgnoreCase("Layout4") || layCheck.equalsIgnoreCase("Layout5")) {
                    if (data.get(position).getProdCatName().length() > 16) {
                        String shortenedText = data.get(position).getProdCatName().substring(0, 16) + "..";
                        holder.textView.setText(shortenedText);
                    } else {
                        holder.textView.setText(data.get(position).getProdCatName());
                    }
                } else {
                    holder.textView.setText(data.get(position).getProdCatName());
                }
            }
        });

        // Uses the same substring order as onCreateViewHolder, so each row's bind branch matches
        // its inflated layout. Category1, Category2 and the fallback handle icons the same way.
        // Category2 also rounds the card, and Category3 always hides both icons.
        if (categoryComp.contains("Category1")) {
            // With "TextCapitalize", an exact "Favourites" becomes "FAVOURITES" and any other name
            // upper-cases the text already in the view, which may be the truncated form. Without
            // it, the full name is set, which replaces the 16-character truncation.
            if (categoryOption.contains("TextCapitalize")) {
                if (data.get(position).getProdCatName().equals("Favourites")){
                    holder.textView.setText("FAVOURITES");
                }else {
                    holder.textView.setText(holder.textView.getText().toString().toUpperCase());
                }
            } else {
                if (data.get(position).getProdCatName().equals("Favourites")){
                    holder.textView.setText("Favourites");
                }else {
                    holder.textView.setText(data.get(position).getProdCatName());
                }
            }
            // Right-icon case: the left icon is hidden first, then Picasso loads the small icon
            // URL into the right icon. A null, empty or literal "null" URL hides the right icon as
            // well, changes the card's minimum width and sets the text padding. That padding is 0
            // left and right, and 5 pixels top and bottom on Mobile or 2 otherwise.
            if (categoryOption.contains("Image") && categoryOption.contains("ImageRight")) {
                String prodLogoUrl = data.get(position).getSmallIcon();
                Log.d("prodLogoUrlnew", "onBindViewHolder: " + prodLogoUrl);
                holder.circularLeftimage.setVisibility(View.GONE);
                if (prodLogoUrl != null && !prodLogoUrl.isEmpty() && !prodLogoUrl.equalsIgnoreCase("null")) {
                    Picasso.get().load(prodLogoUrl).into(holder.circularRightimage);
                    holder.circularRightimage.setVisibility(View.VISIBLE);
                }else {
                    holder.circularRightimage.setVisibility(View.GONE);
                    holder.categorylinearlay.setMinimumWidth(CardView.LayoutParams.WRAP_CONTENT);
                    holder.categorylinearlay.requestLayout();
                    if (width.equals("Mobile")) {
                        holder.textView.setPadding(0, 5, 0, 5);
                    }else {
                        holder.textView.setPadding(0, 2, 0, 2);
                    }
                }
            } else if (categoryOption.contains("Image")) {
                holder.circularRightimage.setVisibility(View.GONE);
                String prodLogoUrl = data.get(position).getSmallIcon();
                if (prodLogoUrl != null && !prodLogoUrl.isEmpty() && !prodLogoUrl.equalsIgnoreCase("null")) {
                    Picasso.get().load(prodLogoUrl).into(holder.circularLeftimage);
                    holder.circularLeftimage.setVisibility(View.VISIBLE);
                }else {
                    holder.circularLeftimage.setVisibility(View.GONE);
                    holder.categorylinearlay.setMinimumWidth(CardView.LayoutParams.WRAP_CONTENT);
                    holder.categorylinearlay.requestLayout();
                    if (width.equals("Mobile")) {
                        holder.textView.setPadding(0, 5, 0, 5);
                    }else {
                        holder.textView.setPadding(0, 2, 0, 2);
                    }

                }

            } else {
                // Neither option: both icons are hidden, which also clears any visibility left on
                // this recycled holder by an earlier bind.
                holder.circularLeftimage.setVisibility(View.GONE);
                holder.circularRightimage.setVisibility(View.GONE);
            }
        } else if (categoryComp.contains("Category2")) {
            if (categoryOption.contains("TextCapitalize")) {
                if (data.get(position).getProdCatName().equals("Favourites")){
                    holder.textView.setText("FAVOURITES");
                }else {
                    holder.textView.setText(holder.textView.getText().toString().toUpperCase());
                }
            } else {
                if (data.get(position).getProdCatName().equals("Favourites")){
                    holder.textView.setText("Favourites");
                }else {
                    holder.textView.setText(data.get(position).getProdCatName());
                }

            }
            // CardView.setRadius takes pixels, so 10 is not scaled by density; it is set again on
            // every Category2 bind.
            holder.categorylinearlay.setRadius(10);
            if (categoryOption.contains("Image") && categoryOption.contains("ImageRight")) {
                String prodLogoUrl = data.get(position).getSmallIcon();
                Log.d("prodLogoUrlnew", "onBindViewHolder: " + prodLogoUrl);
                holder.circularLeftimage.setVisibility(View.GONE);
                if (prodLogoUrl != null && !prodLogoUrl.isEmpty() && !prodLogoUrl.equalsIgnoreCase("null")) {
                    Picasso.get().load(prodLogoUrl).into(holder.circularRightimage);
                    holder.circularRightimage.setVisibility(View.VISIBLE);
                }else {
                    holder.circularRightimage.setVisibility(View.GONE);
                    holder.categorylinearlay.setMinimumWidth(CardView.LayoutParams.WRAP_CONTENT);
                    holder.categorylinearlay.requestLayout();
                    if (width.equals("Mobile")) {
                        holder.textView.setPadding(0, 5, 0, 5);
                    }else {
                        holder.textView.setPadding(0, 2, 0, 2);
                    }
                }
            } else if (categoryOption.contains("Image")) {
                holder.circularRightimage.setVisibility(View.GONE);
                String prodLogoUrl = data.get(position).getSmallIcon();
                if (prodLogoUrl != null && !prodLogoUrl.isEmpty() && !prodLogoUrl.equalsIgnoreCase("null")) {
                    Picasso.get().load(prodLogoUrl).into(holder.circularLeftimage);
                    holder.circularLeftimage.setVisibility(View.VISIBLE);
                }else {
                    holder.circularLeftimage.setVisibility(View.GONE);
                    holder.categorylinearlay.setMinimumWidth(CardView.LayoutParams.WRAP_CONTENT);
                    holder.categorylinearlay.requestLayout();
                    if (width.equals("Mobile")) {
                        holder.textView.setPadding(0, 5, 0, 5);
                    }else {
                        holder.textView.setPadding(0, 2, 0, 2);
                    }
                }

            } else {
                holder.circularLeftimage.setVisibility(View.GONE);
                holder.circularRightimage.setVisibility(View.GONE);
            }
        } else if (categoryComp.contains("Category3")) {
            if (categoryOption.contains("TextCapitalize")) {
                if (data.get(position).getProdCatName().equals("Favourites")){
                    holder.textView.setText("FAVOURITES");
                }else {
                    holder.textView.setText(holder.textView.getText().toString().toUpperCase());
                }
            } else {
                if (data.get(position).getProdCatName().equals("Favourites")){
                    holder.textView.setText("Favourites");
                }else {
                    holder.textView.setText(data.get(position).getProdCatName());
                }
            }
            holder.circularRightimage.setVisibility(View.GONE);
            holder.circularLeftimage.setVisibility(View.GONE);
        } else {
            if (categoryOption.contains("TextCapitalize")) {
                if (data.get(position).getProdCatName().equals("Favourites")){
                    holder.textView.setText("FAVOURITES");
                }else {
                    holder.textView.setText(holder.textView.getText().toString().toUpperCase());
                }
            } else {
                if (data.get(position).getProdCatName().equals("Favourites")){
                    holder.textView.setText("Favourites");
                }else {
                    holder.textView.setText(data.get(position).getProdCatName());
                }
            }
            if (categoryOption.contains("Image") && categoryOption.contains("ImageRight")) {
                String prodLogoUrl = data.get(position).getSmallIcon();
                Log.d("prodLogoUrlnew", "onBindViewHolder: " + prodLogoUrl);
                holder.circularLeftimage.setVisibility(View.GONE);
                if (prodLogoUrl != null && !prodLogoUrl.isEmpty() && !prodLogoUrl.equalsIgnoreCase("null")) {
                    Picasso.get().load(prodLogoUrl).into(holder.circularRightimage);
                    holder.circularRightimage.setVisibility(View.VISIBLE);

                }else {
                    holder.circularRightimage.setVisibility(View.GONE);
                    holder.categorylinearlay.setMinimumWidth(CardView.LayoutParams.WRAP_CONTENT);
                    holder.categorylinearlay.requestLayout();
                    if (width.equals("Mobile")) {
                        holder.textView.setPadding(0, 5, 0, 5);
                    }else {
                        holder.textView.setPadding(0, 2, 0, 2);
                    }
                }
            } else if (categoryOption.contains("Image")) {
                holder.circularRightimage.setVisibility(View.GONE);
                String prodLogoUrl = data.get(position).getSmallIcon();
                if (prodLogoUrl != null && !prodLogoUrl.isEmpty() && !prodLogoUrl.equalsIgnoreCase("null")) {
                    Picasso.get().load(prodLogoUrl).into(holder.circularLeftimage);
                    holder.circularLeftimage.setVisibility(View.VISIBLE);
                }else {
                    holder.circularLeftimage.setVisibility(View.GONE);
                    holder.categorylinearlay.setMinimumWidth(CardView.LayoutParams.WRAP_CONTENT);
                    holder.categorylinearlay.requestLayout();
                    if (width.equals("Mobile")) {
                        holder.textView.setPadding(0, 5, 0, 5);
                    }else {
                        holder.textView.setPadding(0, 2, 0, 2);
                    }
                }

            } else {
                holder.circularLeftimage.setVisibility(View.GONE);
                holder.circularRightimage.setVisibility(View.GONE);
            }
        }

        // Runs after the URL step and overrides it for the two built-in names, compared ignoring
        // case. "Favourites" gets fav and "Others" gets dotdot, on the side chosen by the same
        // Image and ImageRight flags. It tests for "Category4" by name, so a categoryComp that
        // matches none of the four gets layout 4 and the fallback branch above, but not these
        // icons.
        if (categoryComp.contains("Category1") || categoryComp.contains("Category2") || categoryComp.contains("Category4")) {
            if (data.get(position).getProdCatName().equalsIgnoreCase("Favourites")) {
                if (categoryOption.contains("Image") && categoryOption.contains("ImageRight")) {
                    holder.circularRightimage.setImageResource(R.drawable.fav);
                    holder.circularRightimage.setVisibility(View.VISIBLE);
                    holder.circularLeftimage.setVisibility(View.GONE);
                } else if (categoryOption.contains("Image")) {
                    holder.circularLeftimage.setImageResource(R.drawable.fav);
                    holder.circularLeftimage.setVisibility(View.VISIBLE);
                    holder.circularRightimage.setVisibility(View.GONE);
                } else {
                    holder.circularRightimage.setVisibility(View.GONE);
                    holder.circularLeftimage.setVisibility(View.GONE);
                }
            }
            if (data.get(position).getProdCatName().equalsIgnoreCase("Others")) {
                if (categoryOption.contains("Image") && categoryOption.contains("ImageRight")) {
                    holder.circularRightimage.setImageResource(R.drawable.dotdot);
                    holder.circularRightimage.setVisibility(View.VISIBLE);
                    holder.circularLeftimage.setVisibility(View.GONE);
                } else if (categoryOption.contains("Image")) {
                    holder.circularLeftimage.setImageResource(R.drawable.dotdot);
                    holder.circularLeftimage.setVisibility(View.VISIBLE);
                    holder.circularRightimage.setVisibility(View.GONE);
                } else {
                    holder.circularRightimage.setVisibility(View.GONE);
                    holder.circularLeftimage.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // Clean up handler when adapter is no longer needed
    public void onDestroy() {
        // quit discards messages still queued on the font thread. The owner has to call this
        // method, because nothing in the adapter calls it.
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * Looks up the five views by id once per inflated row. Every layout chosen in
     * onCreateViewHolder must contain all five ids with these view types, with categorylinearlay a
     * CardView and CategoryBg a LinearLayout, because binding uses each view without a null check.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        CardView categorylinearlay;
        LinearLayout CategoryBg;
        CircleImageView circularRightimage;
        CircleImageView circularLeftimage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.txt_categ);
            categorylinearlay = itemView.findViewById(R.id.categorylinearlay);
            CategoryBg =itemView.findViewById(R.id.CategoryBg);
            circularRightimage = itemView.findViewById(R.id.circularRightimage);
            circularLeftimage = itemView.findViewById(R.id.circularLeftimage);
        }

    }

    /**
     * onBindViewHolder calls at most one of these methods per reported selection, chosen by the
     * row's name: "Favourites" first, then "Others", then a non-null getProdCat(). If none
     * applies, no method is called.
     */
    public interface ItemListener {
        public void favItemOnClick(String prodCatName);

        public void ItemSearchOnClick(CategoryMainRes categoryMainRes);

        public void categoryIdOnClick(int prodCat);
    }

    /**
     * Collections.swap exchanges only the two entries. For adjacent positions, such as 2 and 3,
     * that exchange equals the one-step move that notifyItemMoved reports.
     */
    public void swapItems(int fromPosition, int toPosition) {
        Collections.swap(data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }


}
