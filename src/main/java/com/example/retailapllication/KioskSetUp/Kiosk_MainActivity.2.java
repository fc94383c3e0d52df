package com.example.retailapllication.KioskSetUp;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.retailapllication.R;
import com.example.retailapllication.adapters.ColorHolderAndAdapter;
import com.example.retailapllication.adapters.KioskAdapterHolder;
import com.example.retailapllication.adapters.kiosk_image_setup;
import com.example.retailapllication.bean.ColorGetSet;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;

public class Kiosk_MainActivity extends AppCompatActivity implements KioskAdapterHolder.ColorInter, kiosk_image_setup.OnItemClickListener, ColorHolderAndAdapter.ItemInterface {
    private FrameLayout frameLayoutContainer;
    private ImageView leftIcon, rightIcon;
    private Uri pic;
    LinearLayout Standard_Color, popupColorAdd, standard_color_change, custom_color_change, cardSelectLightColor, cardSelectDarkColor;
    TextView txtSelectedLightColor, txtSelectDarkColor, fixText, perText, ratedis, offdiscount, skipWaiting, orderHere, theme3ContentOne, theme3ContentTwo, theme3ContentThree;
    Button okbutton, cancelcolor;
    View childLayout, custom_light, custom_dark;
    RecyclerView colorRecycler;
    LinearLayout[] layouts;
    List<ColorGetSet> Values = new ArrayList<>();
    List<ColorGetSet> darkColor = new ArrayList<>();

    int currentLayoutIndex = 0;
    RelativeLayout  CloseColor;

    TextInputEditText edtPercentage, edtFixedInput, content1Change, content2Change, content3Change;

    AlertDialog colorDialog;
    String finalImageLink = "";
    String Okcheckdark = "";
    String okcheckLight = "";
    String selectedLightcolor = "";
    String selectedDarkcolor = "";




    private void content() {

        theme3ContentOne = childLayout.findViewById(R.id.theme3_content_one);
        theme3ContentTwo = childLayout.findViewById(R.id.theme3_content_two);
        theme3ContentThree = childLayout.findViewById(R.id.theme3_content_three);

        TextInputLayout content1Layout = findViewById(R.id.content1_change_layout);
        TextInputLayout content2Layout = findViewById(R.id.content2_change_layout);
        TextInputLayout content3Layout = findViewById(R.id.content3_change_layout);

        content1Change.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                String inputText = charSequence.toString();
                // The 17-character limit only shows an error. The text is still copied to the
                // preview in afterTextChanged, so longer input is displayed anyway.
                if (inputText.toString().length() > 17) {
                    content1Layout.setError("Enter only a maximum of 17 letters");
                } else {
                    content1Layout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview text mirrors the field on every edit. An empty field therefore
                // clears the line on the theme.
                theme3ContentOne.setText(s.toString());
            }
        });

        content2Change.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                String inputText = charSequence.toString();
                // The second line allows up to 23 characters. As with the first line, this is a
                // warning only and nothing is truncated.
                if (inputText.toString().length() > 23) {
                    content2Layout.setError("Enter only a maximum of 23 letters");
                } else {
                    content2Layout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                theme3ContentTwo.setText(s.toString());
            }
        });

        content3Change.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                String inputText = charSequence.toString();
                // The third line allows up to 35 characters, again as a warning only.
                if (inputText.toString().length() > 35) {
                    content3Layout.setError("Enter only a maximum of 35 letters");
                } else {
                    content3Layout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                theme3ContentThree.setText(s.toString());
            }
        });

    }

    private void discount() {

        ratedis = childLayout.findViewById(R.id.rate_dis);
        offdiscount = childLayout.findViewById(R.id.off_discount);
        edtPercentage.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The percentage and fixed inputs both write to the same ratedis view. Whichever
                // field was edited last decides what the preview shows.
                ratedis.setText(s.toString());


            }
        });
        edtFixedInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ratedis.setText(s.toString());
            }
        });

    }

    private void dissymbol() {
        perText = childLayout.findViewById(R.id.percentage_sybmol);
        fixText = childLayout.findViewById(R.id.fixed_sybmol);

        // Focusing a field shows its unit symbol and hides the other. Losing focus changes
        // nothing, so the symbol stays until the other field gains focus.
        edtPercentage.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                perText.setVisibility(View.VISIBLE);
                fixText.setVisibility(View.GONE);
            }
        });

        edtFixedInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                fixText.setVisibility(View.VISIBLE);
                perText.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Builds the image preview dialog in code rather than from a layout file. A local URI in pic
     * takes precedence over finalImageLink. If both are absent, the dialog opens with an empty
     * image area.
     */
    private void showImageInAlertDialog() {
        // Create a LinearLayout to hold the ImageView and Button
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);  // Center the content horizontally and vertically
        linearLayout.setPadding(20, 20, 20, 20);  // Padding for the layout

        // Create an ImageView to show the image
        final ImageView alertImageView = new ImageView(this);
        // The image area is fixed at 500 px high, and CENTER_INSIDE with adjustViewBounds fits the
        // picture inside it without cropping.
        alertImageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 500
        ));
        alertImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        alertImageView.setAdjustViewBounds(true);
        alertImageView.setImageURI(pic); // Set the image URI

        // Create a Button and center it
        Button okButton = new Button(this);
        okButton.setText("OK");
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        buttonParams.gravity = Gravity.CENTER;  // Center the button within the LinearLayout
        okButton.setLayoutParams(buttonParams);

        // Set the image URI to the alertImageView
        if (pic != null) {
            // A non-null pic wins even when finalImageLink is also set. The remote link is used
            // only when there is no local URI and the link is non-empty.
            alertImageView.setImageURI(pic); // Set image from URI
        } else if (finalImageLink != null && !finalImageLink.isEmpty()) {
            // Load image from finalImageLink using Glide
            Glide.with(this)
                    .load(finalImageLink)
                    .override(200, 200)  // Adjust image size
                    .centerCrop()
                    .into(alertImageView);
        }

// Add the image view to the layout
        linearLayout.addView(alertImageView);

// Create AlertDialog and set its view to the custom layout
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // The platform AlertDialog is used here, unlike the AppCompat one used for the colour
        // dialog.
        builder.setView(linearLayout);
// Create AlertDialog and show it
        android.app.AlertDialog dialog = builder.create();

        // Set onClickListener for the Button to dismiss the dialog
        okButton.setOnClickListener(v -> dialog.dismiss());

        // Add the Button to the LinearLayout
        linearLayout.addView(okButton);


        // Show the AlertDialog
        dialog.show();
    }

    private void PopupColorTheme() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // Inflate and get the layout view for the dialog
        View dialogView = getLayoutInflater().inflate(R.layout.activity_color_main, null);
        builder.setView(dialogView);

        // Kept in a field because the OK, close and cancel listeners all dismiss this same dialog
        // instance.
        colorDialog = builder.create();

        //init all
        colorRecycler = dialogView.findViewById(R.id.colorRecycler);

        cardSelectLightColor = dialogView.findViewById(R.id.cardSelectLightColor);
        cardSelectDarkColor = dialogView.findViewById(R.id.cardSelectDarkColor);

        txtSelectedLightColor = dialogView.findViewById(R.id.txtSelectedLightColor);
        txtSelectDarkColor = dialogView.findViewById(R.id.txtSelectDarkColor);

        CloseColor = dialogView.findViewById(R.id.CloseColor);

        cancelcolor = dialogView.findViewById(R.id.cancelcolor);
        // These four views are looked up on the activity, not on dialogView. They are the swatches
        // and containers on the main screen that the OK handler updates.
        custom_light = findViewById(R.id.custom_light);
        custom_dark = findViewById(R.id.custom_dark);
        standard_color_change = findViewById(R.id.standard_color_change);
        custom_color_change = findViewById(R.id.custom_color_change);

        String[] valueColors = {
                "#dbfcd0",
                "#d0ecfc",
                "#fcf2d0",
                "#d0c4c0",
                "#c57f7f",
                "#ffa17f",
                "#e5e57f",
                "#b4c690",
                "#a9b496",
                "#7fbf7f",
                "#7fb17f",
                "#7fc5c5",
                "#7f7fc5",
                "#7fa2a7",
                "#f580f5",
                "#e389c2",
                "#e389c2",
                "#ffb0a2",
                "#ffeb7f",
                "#ffb3d9",
                "#ffdae0",
                "#c5aeb1",
                "#c494f0",
                "#a47fc0",
                "#a39dc5",
                "#9fb3f0",
                "#7fdfff",
                "#c3e6f5",
                "#beffe9",
                "#8fd8d4",
                "#c5a188",
                "#ebac7f",
                "#d89090",
                "#e6adad",
                "#c59cb0",
                "#ffcfbc",
                "#c8c17f",
                "#fbd99d",
                "#e8ba7f",
                "#ff8787",
                "#7fa0a5",
                "#8dd97f",
                "#7f7f7f",
                "#a9a9a9",
                "#ffffff",
                "#f6eaff",
                "#eeeff9",
                "#edeaff",
                "#e8eeef",
                "#dfe5e2",
                "#e3dee4"
        };

        String[] darkColors = {
                "#7d3389",
                "#338489",
                "#27434b",
                "#7c4be3",
                "#3f6bdd",
                "#dd3f8b",
                "#52c41a",
                "#1ab0c4",
                "#cf3a25",
                "#703014",
                "#8b0000",
                "#cccc00",
                "#6b8e23",
                "#008000",
                "#008b8b",
                "#00008b",
                "#004651",
                "#8b008b",
                "#c71585",
                "#ff6347",
                "#ffd700",
                "#ff4500",
                "#ff69b4",
                "#ffb6c1",
                "#8b5f65",
                "#8a2be2",
                "#4b0082",
                "#483d8b",
                "#4169e1",
                "#00bfff",
                "#87ceeb",
                "#7fffd4",
                "#eb03eb",
                "#20b2aa",
                "#006400",
                "#556b2f",
                "#8b4513",
                "#d75a00",
                "#b22222",
                "#cd5c5c",
                "#8b3a62",
                "#ffa07a",
                "#918400",
                "#f7b33d",
                "#d17600",
                "#ff1010",
                "#00424d",
                "#1cb300",
                "#000000",
                "#555555"
        };
        okbutton = dialogView.findViewById(R.id.okColor);


        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both picks must be non-empty before anything is committed. Only then are they
                // copied into the selected fields and parsed by Color.parseColor below, which
                // throws on text it cannot read. If either pick is missing, the earlier selection
                // stays unchanged.
                if (Okcheckdark != null && !Okcheckdark.isEmpty() && okcheckLight != null && !okcheckLight.isEmpty()) {
                    // If not empty, assign them to selectedDarkcolor and selectedLightcolor
                    selectedDarkcolor = Okcheckdark;
                    selectedLightcolor = okcheckLight;

                    // The selected fields are assigned first, so setColorBg sees the new pair
                    // rather than the previous one.
                    setColorBg();
                    // Close the dialog
                    colorDialog.dismiss();
                    Toast.makeText(Kiosk_MainActivity.this, "Colors selected successfully!", Toast.LENGTH_SHORT).show();

                    custom_light.setBackgroundColor(Color.parseColor(selectedLightcolor));
                    custom_dark.setBackgroundColor(Color.parseColor(selectedDarkcolor));

                    // Switching to the custom swatch row signals that the custom colours, not the
                    // standard ones, are now in use.
                    standard_color_change.setVisibility(View.GONE);
                    custom_color_change.setVisibility(View.VISIBLE);
                } else {
                    // If either is empty, show a Toast message
                    Toast.makeText(Kiosk_MainActivity.this, "Please select both Light and Dark colors.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Refill the palettes so reopening the dialog does not duplicate them
        Values.clear();
        darkColor.clear();

        // Each entry is parsed once when the dialog opens. A malformed hex string in either array
        // throws here, before the dialog is shown. A repeated entry simply appears twice in the
        // palette.
        for (String value : valueColors) {
            Values.add(new ColorGetSet(Color.parseColor(value)));
        }

        for (String value : darkColors) {
            darkColor.add(new ColorGetSet(Color.parseColor(value)));
        }

        // Initial UI
        txtSelectDarkColor.setTextColor(Color.GRAY);
        txtSelectedLightColor.setTextColor(Color.GRAY);
        cardSelectLightColor.setBackground(ContextCompat.getDrawable(this, R.drawable.newbacground));
        cardSelectDarkColor.setBackground(ContextCompat.getDrawable(this, R.drawable.option_button_style));

        // RecyclerView setup
        colorRecycler.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        // The last argument tells the adapter which palette it is showing. The light and dark
        // picks can then be reported back through ItemInterface separately.
        colorRecycler.setAdapter(new ColorHolderAndAdapter(this, Values, this, "LightColor"));

        // Light color button click
        cardSelectLightColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectedLightColor.setTextColor(Color.BLACK);
                txtSelectDarkColor.setTextColor(Color.GRAY);

                cardSelectLightColor.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                cardSelectDarkColor.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));

                // A new layout manager and adapter are created on every toggle, so the grid is
                // rebuilt from the chosen list each time.
                colorRecycler.setLayoutManager(new FlexboxLayoutManager(Kiosk_MainActivity.this, FlexDirection.ROW, FlexWrap.WRAP));
                colorRecycler.setAdapter(new ColorHolderAndAdapter(Kiosk_MainActivity.this, Values, Kiosk_MainActivity.this, "LightColor"));
            }
        });

        // Dark color button click
        cardSelectDarkColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectDarkColor.setTextColor(Color.BLACK);
                txtSelectedLightColor.setTextColor(Color.GRAY);

                cardSelectDarkColor.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                cardSelectLightColor.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));

                colorRecycler.setLayoutManager(new FlexboxLayoutManager(Kiosk_MainActivity.this, FlexDirection.ROW, FlexWrap.WRAP));
                // The dark palette uses its own list and the "DarkColor" tag. Selecting here does
                // not touch the light pick.
                colorRecycler.setAdapter(new ColorHolderAndAdapter(Kiosk_MainActivity.this, darkColor, Kiosk_MainActivity.this, "DarkColor"));
            }
        });

        // Show Dialog
        colorDialog.show();

        // Close button click
        CloseColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorDialog.dismiss();
                // Closing without confirming restores the highlight to the standard colour card.
                // The popup card goes back to its grey border.
                Standard_Color.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                popupColorAdd.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.kiosk_grey_border));


            }
        });

        // Choosing the standard option brings the standard swatch row back and hides the custom
        // one. The stored custom colours are kept.
        Standard_Color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                standard_color_change.setVisibility(View.VISIBLE);
                custom_color_change.setVisibility(View.GONE);
            }
        });
        cancelcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorDialog.dismiss();
                Standard_Color.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                popupColorAdd.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.kiosk_grey_border));

            }
        });
    }

    /**
     * Replaces whatever theme preview is in the container with the Theme 1 layout. It also wires
     * the left and right arrows to page through its five slides, one visible at a time.
     */
    private void loadLayout() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Remove any existing view before adding new one
        frameLayoutContainer.removeAllViews();

        // Inflate the XML layout for Theme 1
        childLayout = inflater.inflate(R.layout.theme1_home, frameLayoutContainer, false);
        frameLayoutContainer.addView(childLayout);

        // Initialize views inside the inflated layout
        skipWaiting = childLayout.findViewById(R.id.skipWaiting);
        orderHere = childLayout.findViewById(R.id.orderHere);

        // The array order is the paging order, and it is not the order of the ids. Index 1 is
        // slide5, so the sequence shown is slide1, slide5, slide2, slide3, slide4.
        layouts = new LinearLayout[5];
        layouts[0] = childLayout.findViewById(R.id.slide1);
        layouts[1] = childLayout.findViewById(R.id.slide5);
        layouts[2] = childLayout.findViewById(R.id.slide2);
        layouts[3] = childLayout.findViewById(R.id.slide3);
        layouts[4] = childLayout.findViewById(R.id.slide4);

        // Initially show first layout
        for (int i = 0; i < layouts.length; i++) {
            // Only index 0 starts visible. The arrow handlers rely on exactly one slide being
            // visible, the one at currentLayoutIndex.
            layouts[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }
        updateArrowVisibility();

        // Right arrow click
        rightIcon.setOnClickListener(view -> {
            // Keeps currentLayoutIndex within 0..layouts.length-1, which is 0..4. On the last
            // slide a right click does nothing, so the array is never read past its end.
            if (currentLayoutIndex < layouts.length - 1) {
                layouts[currentLayoutIndex].setVisibility(View.GONE);
                currentLayoutIndex++;
                layouts[currentLayoutIndex].setVisibility(View.VISIBLE);
                updateArrowVisibility();
            }
        });

        // Left arrow click
        leftIcon.setOnClickListener(view -> {
            // Mirror of the right-arrow guard. On slide 0 a left click is ignored, so the index
            // never goes negative.
            if (currentLayoutIndex > 0) {
                layouts[currentLayoutIndex].setVisibility(View.GONE);
                currentLayoutIndex--;
                layouts[currentLayoutIndex].setVisibility(View.VISIBLE);
                updateArrowVisibility();
            }
        });

    }

}
