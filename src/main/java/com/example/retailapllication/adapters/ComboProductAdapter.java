/*
 * Each drop-down row shows a product name and, when the product allows it, a one-piece action.
 * Tapping either action checks the product in order: the first detail's first variant must exist,
 * that variant's first stock entry must exist, and its sell price must be above zero. Only then is
 * the product handed to the listener, flagged "N" for a name tap or "Y" for a one-piece tap. A
 * failed check shows a toast or a top-aligned snackbar instead. Either tap then closes the
 * drop-down, clears the search text and hides the keyboard, whatever the outcome.
 */
package com.example.retailapllication.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.bean.new_api.StockdetailNew;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down rows for combo product search. Row text and clicks come from the data entry at the place
 * in products of the row's own name entry (the filter keeps those entries), so data must line up with the products list passed to the superclass;
 * the search box's filter narrows the rows to the names that match.
 */
public class ComboProductAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final ItemListener itemListener;
    private final List<ProductNewCardRes> data;
    private final List<String> products;
    /**
     * Set just before each listener call: "N" for a name tap, "Y" for a one-piece tap.
     */
    String pieceonclick="N";
    AutoCompleteTextView comboproduct_name;

    /**
     * Overwritten on each tap with the stock list of the first variant of the tapped row.
     */
    List<StockdetailNew> stockDetails=new ArrayList<>();
    public ComboProductAdapter(Context context, List<String> products, List<ProductNewCardRes> data, ItemListener itemListener, AutoCompleteTextView comboproduct_name) {
        // products becomes the ArrayAdapter's list, so its built-in filter decides which names
        // appear and in what order.
        super(context, R.layout.combo_search_product, products);
        this.context = context;
        this.itemListener = itemListener;
        this.data = data;
        this.products = products;
        this.comboproduct_name = comboproduct_name;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.combo_search_product, parent, false);
        }
        // position indexes the filtered rows. When the check fails, a toast is shown and the view
        // is returned without being re-bound, so a recycled view keeps its old contents.
        if (position < data.size() && !data.isEmpty()) {
            // Walks products until it reaches the same String object that getItem returns for this
            // filtered row, using reference comparison. For example, if filtered row 0 holds the
            // object stored at products index 4, then data index 4 supplies the row.
            int at = 0;
            while (products.get(at) != getItem(position)) at++;
            final ProductNewCardRes ProductList = data.get(at);
            TextView ProductNameOnClick = convertView.findViewById(R.id.ProductName);
            LinearLayout OnePieceProduct = convertView.findViewById(R.id.onepieceProduct);
            ProductNameOnClick.setText(ProductList.getProdName());
            Log.d("productCombo", "getView: " + ProductList.getProdName());
			String OnePieceAvailable = ProductList.getOnePcsAvailable();
			Log.d("Onepieceavailable", "getView: " + OnePieceAvailable);

			// The one-piece action appears only for "Y", in any letter case; null hides it.
			if (OnePieceAvailable != null && OnePieceAvailable.equalsIgnoreCase("Y")) {
				OnePieceProduct.setVisibility(View.VISIBLE);
			} else {
				OnePieceProduct.setVisibility(View.GONE);
			}
            // Empty lists are the defaults, so a product with no details or no variants ends in
            // the "Product is Not Available" snackbar.
            List<ProductDetail> productDetails = new ArrayList<>();
            if (ProductList != null && !ProductList.getProductDetail().isEmpty()){
                productDetails = ProductList.getProductDetail();
            }

            List<ProdVariantDetail> varientDetails = new ArrayList<>();
            if (productDetails != null && !productDetails.isEmpty()){
                // Only the first product detail's variants are used.
                varientDetails = productDetails.get(0).getProdVariantDetails();
            }

            List<ProductDetail> tempdata = productDetails;
            List<ProdVariantDetail> finalVarientDetails = varientDetails;
            // The filtered-row position is passed to the listener's itemCount parameter.
            int position1 = position;


            ProductNameOnClick.setOnClickListener(v -> {
                String cardClick = "Y";
                pieceonclick="N";
                if (finalVarientDetails != null && !finalVarientDetails.isEmpty()){
                    stockDetails = finalVarientDetails.get(0).getStockDetails();
                    if (stockDetails != null && !stockDetails.isEmpty()){
                        if (stockDetails.get(0).getSellPrice() > 0.00){
                            itemListener.SelectedComboProduct(ProductList, finalVarientDetails, tempdata, cardClick, position1,pieceonclick);
                        }else {
                            Toast.makeText(context, "Product Amount is Empty or Zero", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        showAlert("Stock is Not Available");
                    }
                }else {
                    showAlert("Product is Not Available");
                }

                comboproduct_name.dismissDropDown();
                comboproduct_name.clearFocus();
                comboproduct_name.getText().clear();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(comboproduct_name.getWindowToken(), 0);
            });

            // Same checks and cleanup as a name tap; only the flag passed to the listener differs.
            OnePieceProduct.setOnClickListener(v -> {
                String cardClick = "Y";
                pieceonclick="Y";
                if (finalVarientDetails != null && !finalVarientDetails.isEmpty()){
                    stockDetails = finalVarientDetails.get(0).getStockDetails();
                    if (stockDetails != null && !stockDetails.isEmpty()){
                        if (stockDetails.get(0).getSellPrice() > 0.00){
                            itemListener.SelectedComboProduct(ProductList, finalVarientDetails, tempdata, cardClick, position1,pieceonclick);
                        }else {
                            Toast.makeText(context, "Product Amount is Empty or Zero", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        showAlert("Stock is Not Available");
                    }
                }else {
                    showAlert("Product is Not Available");
                }

                comboproduct_name.dismissDropDown();
                comboproduct_name.clearFocus();
                comboproduct_name.getText().clear();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(comboproduct_name.getWindowToken(), 0);
            });
        } else {
            Toast.makeText(context, "Invalid position or empty data list", Toast.LENGTH_SHORT).show();
        }
        return convertView;
    }


	/**
	 * Requires context to be an Activity, because of the cast. The snackbar view's layout params
	 * must be FrameLayout params, and its margins are raw pixel values. The message is shown for
	 * LENGTH_SHORT at the top, centred horizontally, with a red-tinted icon to the left of the
	 * text.
	 */
	private void showAlert(String dataAlreadyExists) {
		Snackbar snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content),
				dataAlreadyExists,
				Snackbar.LENGTH_SHORT);

		View snackbarView = snackbar.getView();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
		params.topMargin = 50;
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		int horizontalMargin = 10;
		params.leftMargin = horizontalMargin;
		params.rightMargin = horizontalMargin;
		snackbarView.setLayoutParams(params);

		// Set background and text color
		snackbarView.setBackground(ContextCompat.getDrawable(context, R.drawable.snackbar_background_new)); // Custom drawable background

		// Change text color
		TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
		int textColor = ContextCompat.getColor(context, R.color.lightgreen); // Set text color
		textView.setTextColor(textColor);

		// Add an icon to the text
		Drawable iconDrawable = ContextCompat.getDrawable(context, R.drawable.remove);
		DrawableCompat.setTint(iconDrawable, Color.RED); // Change icon color

		// Set the icon to the TextView
		textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null); // Icon on the left

		// Set padding between icon and text
		int padding = context.getResources().getDimensionPixelSize(R.dimen._20dp);
		textView.setCompoundDrawablePadding(padding);

		// Show the snackbar
		snackbar.show();
	}

    public interface ItemListener {
        void SelectedComboProduct(ProductNewCardRes productList, List<ProdVariantDetail> varientDetails, List<ProductDetail> productDetails, String cardClick, int itemCount, String pieceonclick);
    }
}
