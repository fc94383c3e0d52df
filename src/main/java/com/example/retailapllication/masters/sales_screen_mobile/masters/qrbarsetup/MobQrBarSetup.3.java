package com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import java.util.HashSet;
import java.util.Set;

/**
 * Activity that previews label layouts and lets the user pick which fields appear and where the QR
 * code or barcode sits. It implements MobQRBarSetupAdapter.editor so the adapter can call back
 * into this screen.
 */
public class MobQrBarSetup extends AppCompatActivity implements MobQRBarSetupAdapter.editor{

    /**
     * Views for the "50X30 Single" preview. They are re-bound from a freshly inflated child layout
     * on every loadLayout call.
     */
    TextView qr_bar_Mdate_thirtysingle,qr_bar_Exp_Date_thirtysingle,qr_bar_mrp_thirtysingle,qr_bar_prodname_thirtysingle;
    FlexboxLayout thirtysingle;
    ImageView qrcode_img_thirtysingle,barcode_img_thirtysingle,qrcode_bottomimg_thirtysingle,barcode_bottomimg_thirtysingle;

    TextView qr_bar_prodname,qr_bar_sellingPrice;
    ImageView qrcode_img,barcode_img;
    LinearLayout Image_hundred_thirteen,hundred_thirteen_start;

    /**
     * This holds the most recently inflated preview, which is replaced on each loadLayout call.
     * Any view looked up from an earlier inflation is detached and should not be reused.
     */
    View childLayout;
    LinearLayout qr_br_child;
    FlexboxLayout hundred_thirteen;
    FlexboxLayout hundred_fifteen;
    TextView qr_bar_prodname_fifteen, qr_bar_mrp_fifteen;
    ImageView qrcode_img_fifteen, barcode_img_fifteen ;
    TextView qr_bar_sellingPrice_fifteen;
    LinearLayout Names_hundred_thirteen,Images_hundred_fifteen;

    FlexboxLayout hundred_onefifty;
    ImageView qrcode_img_onefifty;
    ImageView qrcode_Bottomimg_onefifty;
    ImageView barcode_Bottomimg_onefifty;
    ImageView barcode_img_onefifty;
    TextView qr_bar_mrp_onefifty;
    TextView qr_bar_prodname_onefifty;
    TextView qr_bar_sellingPrice_onefifty;
    TextView qr_bar_Mdate_onefifty;
    TextView qr_bar_Exp_Date_onefifty;
    TextView qr_bar_Color_onefifty;


    LinearLayout thirtyfivecross; TextView qr_bar_mrp_thirtyfivecross;
    ImageView qrcode_img_thirtyfivecross; ImageView barcode_img_thirtyfivecross;
    ImageView qrcode_Bottomimg_thirtyfivecross; ImageView barcode_Bottomimg_thirtyfivecross;

    LinearLayout twentyfivecross; TextView qr_bar_prodname_twentyfivecross; TextView qr_bar_mrp_twentyfivecross; TextView qr_bar_Mdate_twentyfivecross; TextView qr_bar_Exp_Date_twentyfivecross;
    ImageView qrcode_img_twentyfivecross; ImageView barcode_img_twentyfivecross; ImageView qrcode_Topimg_twentyfivecross; ImageView barcode_Topimg_twentyfivecross;
    ImageView qrcode_Bottomimg_twentyfivecross; ImageView barcode_Bottomimg_twentyfivecross;

    LinearLayout fiftycross; TextView qr_bar_prodname_fiftycross; TextView qr_bar_mrp_fiftycross;
    ImageView qrcode_img_fiftycross; ImageView barcode_img_fiftycross; ImageView qrcode_Bottomimg_fiftycross; ImageView barcode_Bottomimg_fiftycross;

    FlexboxLayout fifteencross;  TextView qr_bar_prodname_fifteencross; TextView qr_bar_mrp_fifteencross; ImageView qrcode_img_fifteencross; ImageView barcode_img_fifteencross;
    ImageView qrcode_Topimg_fifteencross; ImageView barcode_Topimg_fifteencross; ImageView qrcode_Bottomimg_fifteencross; ImageView barcode_Bottomimg_fifteencross;
    FlexboxLayout twentyfivesingle; ImageView qrcode_img_twentyfivesingle ; ImageView barcode_img_twentyfivesingle; TextView qr_bar_mrp_twentyfivesingle;
    TextView qr_bar_prodname_twentyfivesingle; TextView qr_bar_Mdate_twentyfivesingle;
    ImageView qrcode_Bottomimg_twentyfivesingle; ImageView barcode_Bottomimg_twentyfivesingle;
    /**
     * Controls which buttons are shown. When false, only Save is shown; when true, Update and
     * Cancel are shown instead. While true, the default radio selection is also left alone so the
     * user's stored choice survives a reload.
     */
    boolean isEditing =false;
    /**
     * Names of the fields the user ticked, for example "Qrcode", "Barcode", "MRP", "Product Name",
     * "Selling Price", "M Date", "E Date" and "Color". A HashSet, so duplicates collapse and only
     * membership matters, not the order of selection.
     */
    Set<String> selectedchecknamelist = new HashSet<>();
    /**
     * These radio buttons live on the activity, not inside the inflated preview. Their listeners
     * therefore outlive each re-inflation and are overwritten rather than cleared.
     */
    RadioButton LeftMove;
    RadioButton RightMove;
    RadioButton CenterMove;
    RadioButton TopMove;
    RadioButton BottomMove;
    View Separator;

    /**
     * Save, Update and Cancel are shown and hidden by loadLayout according to isEditing.
     */
    Button Update_btn; Button save_btn;Button Cancel_btn;

    /**
     * This is the container for the position radio buttons. It is hidden when the selected fields
     * leave nothing to position.
     */
    LinearLayout Bar_qr_Code_position;


    // Inflates the label preview and shows the layout, fields and position controls for the chosen label size.
    private void loadLayout(String layoutLabel) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Drop the previous preview first. Otherwise each call would stack another copy of the
        // child layout under qr_br_child.
        qr_br_child.removeAllViews();
        // attachToRoot is false so the view is added exactly once, by the addView call that
        // follows. Passing the parent still supplies its layout params.
        childLayout = inflater.inflate(R.layout.mob_qr_bar_code_child, qr_br_child, false);
        qr_br_child.addView(childLayout);
        // Every field is re-bound to the new inflation. Listeners registered earlier read these
        // fields when they fire, so they act on whichever preview is current at that moment.
        qr_bar_prodname=childLayout.findViewById(R.id.qr_bar_prodname);
        hundred_thirteen=childLayout.findViewById(R.id.hundred_thirteen);
        qr_bar_sellingPrice=childLayout.findViewById(R.id.qr_bar_sellingPrice);
        qrcode_img=childLayout.findViewById(R.id.qrcode_img);
        barcode_img=childLayout.findViewById(R.id.barcode_img);
        Image_hundred_thirteen=childLayout.findViewById(R.id.Image_hundred_thirteen);
        hundred_thirteen_start=childLayout.findViewById(R.id.hundred_thirteen_start);
        qr_bar_prodname_fifteen=childLayout.findViewById(R.id.qr_bar_prodname_fifteen);
        qr_bar_mrp_fifteen=childLayout.findViewById(R.id.qr_bar_mrp_fifteen);
        qrcode_img_fifteen=childLayout.findViewById(R.id.qrcode_img_fifteen);
        barcode_img_fifteen=childLayout.findViewById(R.id.barcode_img_fifteen);
        qr_bar_sellingPrice_fifteen=childLayout.findViewById(R.id.qr_bar_sellingPrice_fifteen);
        hundred_fifteen=childLayout.findViewById(R.id.hundred_fifteen);
        Names_hundred_thirteen=childLayout.findViewById(R.id.Names_hundred_thirteen);
        Images_hundred_fifteen=childLayout.findViewById(R.id.Images_hundred_fifteen);

        hundred_onefifty=childLayout.findViewById(R.id.hundred_onefifty);
        qrcode_img_onefifty=childLayout.findViewById(R.id.qrcode_img_onefifty);
        barcode_img_onefifty=childLayout.findViewById(R.id.barcode_img_onefifty);
        qr_bar_mrp_onefifty=childLayout.findViewById(R.id.qr_bar_mrp_onefifty);
        qr_bar_prodname_onefifty=childLayout.findViewById(R.id.qr_bar_prodname_onefifty);
        qr_bar_sellingPrice_onefifty=childLayout.findViewById(R.id.qr_bar_sellingPrice_onefifty);
        qr_bar_Mdate_onefifty=childLayout.findViewById(R.id.qr_bar_Mdate_onefifty);
        qr_bar_Exp_Date_onefifty=childLayout.findViewById(R.id.qr_bar_Exp_Date_onefifty);
        qr_bar_Color_onefifty=childLayout.findViewById(R.id.qr_bar_Color_onefifty);
        qrcode_Bottomimg_onefifty=childLayout.findViewById(R.id.qrcode_Bottomimg_onefifty);
        barcode_Bottomimg_onefifty=childLayout.findViewById(R.id.barcode_Bottomimg_onefifty);

        fifteencross=childLayout.findViewById(R.id.fifteencross);
        qr_bar_prodname_fifteencross = childLayout.findViewById(R.id.qr_bar_prodname_fifteencross);
        qrcode_img_fifteencross = childLayout.findViewById(R.id.qrcode_img_fifteencross);
        barcode_img_fifteencross = childLayout.findViewById(R.id.barcode_img_fifteencross);
        qr_bar_mrp_fifteencross = childLayout.findViewById(R.id.qr_bar_mrp_fifteencross);
        qrcode_Topimg_fifteencross = childLayout.findViewById(R.id.qrcode_Topimg_fifteencross);
        barcode_Topimg_fifteencross = childLayout.findViewById(R.id.barcode_Topimg_fifteencross);
        qrcode_Bottomimg_fifteencross = childLayout.findViewById(R.id.qrcode_Bottomimg_fifteencross);
        barcode_Bottomimg_fifteencross = childLayout.findViewById(R.id.barcode_Bottomimg_fifteencross);
        thirtyfivecross = childLayout.findViewById(R.id.thirtyfivecross);
        qrcode_img_thirtyfivecross=childLayout.findViewById(R.id.qrcode_img_thirtyfivecross);
        barcode_img_thirtyfivecross=childLayout.findViewById(R.id.barcode_img_thirtyfivecross);
        qr_bar_mrp_thirtyfivecross=childLayout.findViewById(R.id.qr_bar_mrp_thirtyfivecross);
        qrcode_Bottomimg_thirtyfivecross=childLayout.findViewById(R.id.qrcode_Bottomimg_thirtyfivecross);
        barcode_Bottomimg_thirtyfivecross=childLayout.findViewById(R.id.barcode_Bottomimg_thirtyfivecross);
        twentyfivecross=childLayout.findViewById(R.id.twentyfivecross);
        qr_bar_prodname_twentyfivecross=childLayout.findViewById(R.id.qr_bar_prodname_twentyfivecross);
        qr_bar_mrp_twentyfivecross=childLayout.findViewById(R.id.qr_bar_mrp_twentyfivecross);
        qrcode_img_twentyfivecross=childLayout.findViewById(R.id.qrcode_img_twentyfivecross);
        barcode_img_twentyfivecross=childLayout.findViewById(R.id.barcode_img_twentyfivecross);
        qr_bar_Mdate_twentyfivecross=childLayout.findViewById(R.id.qr_bar_Mdate_twentyfivecross);
        qr_bar_Exp_Date_twentyfivecross=childLayout.findViewById(R.id.qr_bar_Exp_Date_twentyfivecross);
        qrcode_Topimg_twentyfivecross=childLayout.findViewById(R.id.qrcode_Topimg_twentyfivecross);
        barcode_Topimg_twentyfivecross=childLayout.findViewById(R.id.barcode_Topimg_twentyfivecross);
        qrcode_Bottomimg_twentyfivecross=childLayout.findViewById(R.id.qrcode_Bottomimg_twentyfivecross);
        barcode_Bottomimg_twentyfivecross=childLayout.findViewById(R.id.barcode_Bottomimg_twentyfivecross);

        fiftycross=childLayout.findViewById(R.id.fiftycross);
        qr_bar_prodname_fiftycross=childLayout.findViewById(R.id.qr_bar_prodname_fiftycross);
        qr_bar_mrp_fiftycross=childLayout.findViewById(R.id.qr_bar_mrp_fiftycross);
        qrcode_img_fiftycross=childLayout.findViewById(R.id.qrcode_img_fiftycross);
        barcode_img_fiftycross=childLayout.findViewById(R.id.barcode_img_fiftycross);
        qrcode_Bottomimg_fiftycross=childLayout.findViewById(R.id.qrcode_Bottomimg_fiftycross);
        barcode_Bottomimg_fiftycross=childLayout.findViewById(R.id.barcode_Bottomimg_fiftycross);
        twentyfivesingle= childLayout.findViewById(R.id.twentyfivesingle);
        qrcode_img_twentyfivesingle= childLayout.findViewById(R.id.qrcode_img_twentyfivesingle);
        barcode_img_twentyfivesingle= childLayout.findViewById(R.id.barcode_img_twentyfivesingle);
        qr_bar_mrp_twentyfivesingle= childLayout.findViewById(R.id.qr_bar_mrp_twentyfivesingle);
        qr_bar_prodname_twentyfivesingle= childLayout.findViewById(R.id.qr_bar_prodname_twentyfivesingle);
        qr_bar_Mdate_twentyfivesingle= childLayout.findViewById(R.id.qr_bar_Mdate_twentyfivesingle);
        qrcode_Bottomimg_twentyfivesingle= childLayout.findViewById(R.id.qrcode_Bottomimg_twentyfivesingle);
        barcode_Bottomimg_twentyfivesingle= childLayout.findViewById(R.id.barcode_Bottomimg_twentyfivesingle);
        thirtysingle=childLayout.findViewById(R.id.thirtysingle);
        qrcode_img_thirtysingle=childLayout.findViewById(R.id.qrcode_img_thirtysingle);
        barcode_img_thirtysingle=childLayout.findViewById(R.id.barcode_img_thirtysingle);
        qr_bar_mrp_thirtysingle=childLayout.findViewById(R.id.qr_bar_mrp_thirtysingle);
        qr_bar_prodname_thirtysingle=childLayout.findViewById(R.id.qr_bar_prodname_thirtysingle);
        qr_bar_Mdate_thirtysingle=childLayout.findViewById(R.id.qr_bar_Mdate_thirtysingle);
        qr_bar_Exp_Date_thirtysingle=childLayout.findViewById(R.id.qr_bar_Exp_Date_thirtysingle);
        qrcode_bottomimg_thirtysingle=childLayout.findViewById(R.id.qrcode_bottomimg_thirtysingle);
        barcode_bottomimg_thirtysingle=childLayout.findViewById(R.id.barcode_bottomimg_thirtysingle);

        // "100X13 (55MM Printable)" section: one flex row with the code on one side and the text
        // on the other, mirrored by the Left and Right buttons.
        if (layoutLabel.equalsIgnoreCase("100X13 (55MM Printable)")) {
                // With nothing selected there is nothing to preview. The section is hidden and the
                // rest of the method is skipped.
                if (selectedchecknamelist.isEmpty()) {
                    hundred_thirteen.setVisibility(View.GONE);
                    gone();
                    return;
                } else {
                    hundred_thirteen.setVisibility(View.VISIBLE);
                    hundred_fifteen.setVisibility(View.GONE);
                    hundred_onefifty.setVisibility(View.GONE);
                    fifteencross.setVisibility(View.GONE);
                    thirtyfivecross.setVisibility(View.GONE);
                    twentyfivecross.setVisibility(View.GONE);
                    fiftycross.setVisibility(View.GONE);
                    twentyfivesingle.setVisibility(View.GONE);

                    // Update and Cancel start hidden. They reappear below only if some selected
                    // field leads to the isEditing branch.
                    Update_btn.setVisibility(View.GONE);
                    Cancel_btn.setVisibility(View.GONE);
                    // Qrcode is tested before Barcode, so when both are in the set only the QR
                    // image is shown here.
                    if (selectedchecknamelist.contains("Qrcode")) {
                        qrcode_img.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                        // A code alone can only sit on the left, so Right is hidden until a text
                        // field is also selected.
                        RightMove.setVisibility(View.GONE);
                        // The default is applied only for a new setup. setChecked runs before the
                        // listener below is replaced, so it fires whichever LeftMove listener was
                        // registered earlier, if there is one.
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        // setOnCheckedChangeListener replaces any earlier listener on this button,
                        // so only the registration made last in this call is active.
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    // ROW puts the code block first. Setting the image container's
                                    // gravity to END and the text container's gravity to START
                                    // keeps the two sides pushed apart.
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }
                            }
                        });
                        // Once text sits beside the code, both sides make sense, so Right is
                        // offered and both listeners are set up.
                        if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Selling Price")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);

                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        // ROW_REVERSE mirrors the row. The gravities are swapped
                                        // as well so the content still hugs the outer edges.
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Image_hundred_thirteen.setGravity(Gravity.START);
                                        hundred_thirteen_start.setGravity(Gravity.END);

                                    }
                                }
                            });
                        }
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        barcode_img.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        RightMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);

                                }
                            }
                        });
                        // Unlike the Qrcode branch, this branch does not re-apply the default
                        // LeftMove check.
                        if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Selling Price")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);

                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Image_hundred_thirteen.setGravity(Gravity.START);
                                        hundred_thirteen_start.setGravity(Gravity.END);

                                    }
                                }
                            });
                        }
                    } else {
                        qrcode_img.setVisibility(View.GONE);
                        barcode_img.setVisibility(View.GONE);
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        save_btn.setVisibility(View.GONE);
                    }
                    // Text-field blocks run after the code block and may override the button
                    // visibility it chose.
                    if (selectedchecknamelist.contains("Product Name")) {
                        qr_bar_prodname.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        if (selectedchecknamelist.contains("Qrcode")) {
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Image_hundred_thirteen.setGravity(Gravity.START);
                                        hundred_thirteen_start.setGravity(Gravity.END);
                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Image_hundred_thirteen.setGravity(Gravity.START);
                                        hundred_thirteen_start.setGravity(Gravity.END);                                    }
                                }
                            });
                        } else {
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the space reserved, so the other items
                        // in the row do not shift.
                        qr_bar_prodname.setVisibility(View.INVISIBLE);
                    }
                    if (selectedchecknamelist.contains("Selling Price")) {
                        qr_bar_sellingPrice.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        if (selectedchecknamelist.contains("Qrcode")) {
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Image_hundred_thirteen.setGravity(Gravity.START);
                                        hundred_thirteen_start.setGravity(Gravity.END);                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Image_hundred_thirteen.setGravity(Gravity.START);
                                        hundred_thirteen_start.setGravity(Gravity.END);                                    }
                                }
                            });
                        } else {
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                        }

                    } else {
                        qr_bar_sellingPrice.setVisibility(View.INVISIBLE);

                    }
                }
        } else {
            hundred_thirteen.setVisibility(View.GONE);
        }
        // "100X15 (70MM Printable)" section. Here the code defaults to the right, using
        // ROW_REVERSE.
        if (layoutLabel.equalsIgnoreCase("100X15 (70MM Printable)")) {
                twentyfivesingle.setVisibility(View.GONE);
                fiftycross.setVisibility(View.GONE);
                twentyfivecross.setVisibility(View.GONE);
                thirtyfivecross.setVisibility(View.GONE);
                fifteencross.setVisibility(View.GONE);
                hundred_thirteen.setVisibility(View.GONE);
                hundred_onefifty.setVisibility(View.GONE);
                // The section is made visible before the empty check, which hides it again when
                // nothing is selected.
                hundred_fifteen.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
                if (selectedchecknamelist.isEmpty()) {
                    hundred_fifteen.setVisibility(View.GONE);
                    gone();
                    return;
                } else {
                    if (selectedchecknamelist.contains("Qrcode")) {
                        qrcode_img_fifteen.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        // With a code alone, only Right is offered, and Right is also the default.
                        LeftMove.setVisibility(View.GONE);
                        if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    RightMove.setVisibility(View.VISIBLE);
                    TopMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            RightMove.setChecked(true);
                        }
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }
                            }
                        });
                        // fifteenAll() is called again after each block, so whatever state it sets
                        // is the last word for that block.
                        fifteenAll();
                        // Selling Price or MRP beside the code enables both directions. In that
                        // case the default switches to Left.
                        if (selectedchecknamelist.contains("Selling Price") || selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Images_hundred_fifteen.setGravity(Gravity.START);
                                        Names_hundred_thirteen.setGravity(Gravity.END);
                                    }
                                }
                            });
                            fifteenAll();
                        }
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        barcode_img_fifteen.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        RightMove.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            RightMove.setChecked(true);
                        }
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }
                            }
                        });
                        fifteenAll();
                        if (selectedchecknamelist.contains("Selling Price") || selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Images_hundred_fifteen.setGravity(Gravity.START);
                                        Names_hundred_thirteen.setGravity(Gravity.END);
                                    }
                                }
                            });
                            fifteenAll();
                        }
                    } else {
                        qrcode_img_fifteen.setVisibility(View.GONE);
                        barcode_img_fifteen.setVisibility(View.GONE);
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        save_btn.setVisibility(View.GONE);
                    }
                    // The per-field blocks below repeat the Qrcode-then-Barcode check. The last
                    // field in the set that is processed therefore determines the final radio
                    // state and button visibility.
                    if (selectedchecknamelist.contains("Selling Price")) {
                        qr_bar_sellingPrice_fifteen.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        if (selectedchecknamelist.contains("Qrcode")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);


                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Images_hundred_fifteen.setGravity(Gravity.START);
                                        Names_hundred_thirteen.setGravity(Gravity.END);
                                    }
                                }
                            });
                            fifteenAll();
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Images_hundred_fifteen.setGravity(Gravity.START);
                                        Names_hundred_thirteen.setGravity(Gravity.END);
                                    }
                                }
                            });
                            fifteenAll();
                        } else {
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                        }

                    } else {
                        // INVISIBLE keeps the slot occupied so the layout of the remaining fields
                        // stays stable.
                        qr_bar_sellingPrice_fifteen.setVisibility(View.INVISIBLE);
                    }

                    if (selectedchecknamelist.contains("MRP")) {
                        qr_bar_mrp_fifteen.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        fifteenAll();
                        if (selectedchecknamelist.contains("Qrcode")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Images_hundred_fifteen.setGravity(Gravity.START);
                                        Names_hundred_thirteen.setGravity(Gravity.END);
                                    }
                                }
                            });
                            fifteenAll();
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);

                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Images_hundred_fifteen.setGravity(Gravity.START);
                                        Names_hundred_thirteen.setGravity(Gravity.END);

                                    }
                                }
                            });
                            fifteenAll();
                        } else {
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                        }

                    } else {
                        qr_bar_mrp_fifteen.setVisibility(View.INVISIBLE);
                    }
                    // Both spellings are accepted, so either string in the set enables the product
                    // name.
                    if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Producrt Name")) {
                        qr_bar_prodname_fifteen.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        fifteenAll();
                        if (selectedchecknamelist.contains("Qrcode")) {
                            // Product name with a code offers only Right and defaults to it. This
                            // overrides the Left default set by the MRP or Selling Price blocks
                            // that ran earlier.
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                RightMove.setChecked(true);
                            }
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Images_hundred_fifteen.setGravity(Gravity.START);
                                        Names_hundred_thirteen.setGravity(Gravity.END);
                                    }
                                }
                            });
                            fifteenAll();
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                RightMove.setChecked(true);
                            }
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Images_hundred_fifteen.setGravity(Gravity.START);
                                        Names_hundred_thirteen.setGravity(Gravity.END);
                                    }
                                }
                            });
                            fifteenAll();
                        } else {
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                        }

                    } else {
                        qr_bar_prodname_fifteen.setVisibility(View.INVISIBLE);
                    }

                }
        } else {
            hundred_fifteen.setVisibility(View.GONE);
        }
        // "100X150" section. Top and Bottom swap between two copies of the code image, and Left
        // and Right flip the flex direction.
        if (layoutLabel.equalsIgnoreCase("100X150")) {
                hundred_onefifty.setVisibility(View.VISIBLE);
                hundred_thirteen.setVisibility(View.GONE);
                hundred_fifteen.setVisibility(View.GONE);
                fifteencross.setVisibility(View.GONE);
                thirtyfivecross.setVisibility(View.GONE);
                twentyfivecross.setVisibility(View.GONE);
                fiftycross.setVisibility(View.GONE);
                twentyfivesingle.setVisibility(View.GONE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);

                if (selectedchecknamelist.isEmpty()) {
                    hundred_onefifty.setVisibility(View.GONE);
                    gone();
                    return;
                } else {
                    if (selectedchecknamelist.contains("Qrcode")) {
                        // BaroneFiftyClear() runs before the QR image is shown, so the QR view is
                        // made visible after the clearing call.
                        BaroneFiftyClear();
                        qrcode_img_onefifty.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        RightMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        // Both defaults are applied only for a new setup.
                        if (!isEditing) {
                            TopMove.setChecked(true);
                            LeftMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_onefifty.setVisibility(View.GONE);

                                }
                            }
                        });
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }

                            }
                        });
                        // With MRP present, Top and Bottom are both offered and Save is hidden
                        // here. The MRP block further down shows Save again.
                        if (selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            LeftMove.setVisibility(View.GONE);
                            save_btn.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_onefifty.setVisibility(View.GONE);

                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        // Only one of the two QR copies is ever visible. This is
                                        // what lets Top and Bottom act as a move.
                                        qrcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                                        qrcode_img_onefifty.setVisibility(View.GONE);

                                    }
                                }
                            });
                        }
                        // oneFifity() is called after the branch so it sees the final visibility
                        // of this block.
                        oneFifity();
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrOneFiftyClear();
                        barcode_img_onefifty.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        RightMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                            }
                        });

                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    barcode_img_onefifty.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_onefifty.setVisibility(View.GONE);

                                }
                            }
                        });
                        if (selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            LeftMove.setVisibility(View.GONE);
                            save_btn.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_onefifty.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_onefifty.setVisibility(View.GONE);

                                    }
                                }
                            });
                            // This listener acts on both check and uncheck, so it also runs when
                            // Bottom is cleared because another radio was chosen.
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    barcode_img_onefifty.setVisibility(View.GONE);
                                    barcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        oneFifity();
                    } else {
                        qrcode_img_onefifty.setVisibility(View.GONE);
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        save_btn.setVisibility(View.GONE);

                    }
                    if (selectedchecknamelist.contains("MRP")) {
                        qr_bar_mrp_onefifty.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        // Each field block first hides every position control and then re-enables
                        // only those that fit a code paired with this field.
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);

                        if (selectedchecknamelist.contains("Qrcode")) {
                            BaroneFiftyClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            LeftMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            RightMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_onefifty.setVisibility(View.GONE);

                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b) {
                                        qrcode_img_onefifty.setVisibility(View.GONE);

                                        qrcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);

                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            QrOneFiftyClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            LeftMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            RightMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_onefifty.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_onefifty.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b) {
                                        barcode_img_onefifty.setVisibility(View.GONE);
                                        barcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                        } else {
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);

                        }
                        oneFifity();
                    } else {
                        // In this section, unselected fields use GONE, so the remaining fields
                        // close up.
                        qr_bar_mrp_onefifty.setVisibility(View.GONE);

                    }
                    if (selectedchecknamelist.contains("Color")) {
                        qr_bar_Color_onefifty.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);

                        if (selectedchecknamelist.contains("Qrcode")) {
                            BaroneFiftyClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            // This branch registers Left and Right without applying a default
                            // check, so whatever check is already present stays.
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            QrOneFiftyClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        } else {
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                        }
                        oneFifity();
                    } else {
                        qr_bar_Color_onefifty.setVisibility(View.GONE);
                    }
                    // "E Date" and "M Date" each give only a Left/Right choice next to a code.
                    if (selectedchecknamelist.contains("E Date")) {
                        qr_bar_Exp_Date_onefifty.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);

                        if (selectedchecknamelist.contains("Qrcode")) {
                            BaroneFiftyClear();
                            TopMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            TopMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);

                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            QrOneFiftyClear();
                            TopMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        } else {
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                        }
                        oneFifity();
                    } else {
                        qr_bar_Exp_Date_onefifty.setVisibility(View.GONE);
                    }
                    if (selectedchecknamelist.contains("M Date")) {
                        qr_bar_Mdate_onefifty.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);

                        if (selectedchecknamelist.contains("Qrcode")) {
                            BaroneFiftyClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            QrOneFiftyClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        } else {
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                        }
                        oneFifity();
                    } else {
                        qr_bar_Mdate_onefifty.setVisibility(View.GONE);
                    }

                    if (selectedchecknamelist.contains("Selling Price")) {
                        qr_bar_sellingPrice_onefifty.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);

                        if (selectedchecknamelist.contains("Qrcode")) {
                            BaroneFiftyClear();
                            TopMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            QrOneFiftyClear();
                            TopMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        } else {
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                        }
                        oneFifity();
                    } else {
                        qr_bar_sellingPrice_onefifty.setVisibility(View.GONE);

                    }
                    if (selectedchecknamelist.contains("Product Name")) {
                        qr_bar_prodname_onefifty.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);

                        if (selectedchecknamelist.contains("Qrcode")) {
                            BaroneFiftyClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            QrOneFiftyClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        } else {
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                        }
                        oneFifity();
                    } else {
                        qr_bar_prodname_onefifty.setVisibility(View.GONE);

                    }
                }
        } else {
            hundred_onefifty.setVisibility(View.GONE);
        }
        // "15X15 6cross" section. The code has only a Center position here, and MRP or Product
        // Name hide the position controls altogether.
        if (layoutLabel.equalsIgnoreCase("15X15 6cross")) {
                fifteencross.setVisibility(View.VISIBLE);
                hundred_thirteen.setVisibility(View.GONE);
                hundred_fifteen.setVisibility(View.GONE);
                hundred_onefifty.setVisibility(View.GONE);
                thirtyfivecross.setVisibility(View.GONE);
                twentyfivecross.setVisibility(View.GONE);
                fiftycross.setVisibility(View.GONE);
                twentyfivesingle.setVisibility(View.GONE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
                if (selectedchecknamelist.isEmpty()) {
                    fifteencross.setVisibility(View.GONE);
                    gone();
                    return;

                } else {
                    if (selectedchecknamelist.contains("Qrcode")) {
                        // The other code's views are cleared first so only one code type shows.
                        ClearSixBarCode();
                        qrcode_img_fifteencross.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        CenterMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        BottomMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            CenterMove.setChecked(true);
                        }
                        // sixcross() runs after every block in this section, so whatever state it
                        // sets follows the latest block.
                        sixcross();
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        ClearSixcrossQr();
                        barcode_img_fifteencross.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        CenterMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        BottomMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            CenterMove.setChecked(true);
                        }
                        sixcross();

                    } else {
                        qrcode_img_fifteencross.setVisibility(View.GONE);
                        barcode_img_fifteencross.setVisibility(View.GONE);
                    }

                    // Adding MRP hides the position container that was just shown for the code.
                    if (selectedchecknamelist.contains("MRP")) {
                        qr_bar_mrp_fifteencross.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        BottomMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        sixcross();

                    } else {
                        qr_bar_mrp_fifteencross.setVisibility(View.GONE);
                    }
                    if (selectedchecknamelist.contains("Product Name")) {
                        qr_bar_prodname_fifteencross.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        BottomMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        sixcross();

                    } else {
                        qr_bar_prodname_fifteencross.setVisibility(View.GONE);
                    }

                }
        } else {
            fifteencross.setVisibility(View.GONE);
        }
        // "22X35 3cross" section. Top and Bottom swap the code between two positions once MRP is
        // present.
        if (layoutLabel.equalsIgnoreCase("22X35 3cross")) {
                thirtyfivecross.setVisibility(View.VISIBLE);
                fifteencross.setVisibility(View.GONE);
                hundred_thirteen.setVisibility(View.GONE);
                hundred_onefifty.setVisibility(View.GONE);
                hundred_fifteen.setVisibility(View.GONE);
                twentyfivecross.setVisibility(View.GONE);
                fiftycross.setVisibility(View.GONE);
                twentyfivesingle.setVisibility(View.GONE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
                if (selectedchecknamelist.isEmpty()) {
                    thirtyfivecross.setVisibility(View.GONE);
                    gone();
                    return;

                } else {
                    if (selectedchecknamelist.contains("Qrcode")) {
                        Barthirtyfivecrossclear();
                        qrcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        // A code alone gets Top as its default. Bottom is offered only when MRP is
                        // also selected.
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        if (selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            CenterMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        qrcode_img_thirtyfivecross.setVisibility(View.GONE);
                                        qrcode_Bottomimg_thirtyfivecross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrthirtyfiveCross();
                        barcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        if (selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            CenterMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        barcode_img_thirtyfivecross.setVisibility(View.GONE);
                                        barcode_Bottomimg_thirtyfivecross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    } else {
                        qrcode_img_thirtyfivecross.setVisibility(View.GONE);
                    }
                    // This MRP block runs after the code block and repeats its listener setup. The
                    // listeners registered here are the ones that stay active.
                    if (selectedchecknamelist.contains("MRP")) {
                        qr_bar_mrp_thirtyfivecross.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        if (selectedchecknamelist.contains("Qrcode")) {
                            Barthirtyfivecrossclear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            CenterMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_thirtyfivecross.setVisibility(View.GONE);
                                        qrcode_Bottomimg_thirtyfivecross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            QrthirtyfiveCross();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            CenterMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        barcode_img_thirtyfivecross.setVisibility(View.GONE);
                                        barcode_Bottomimg_thirtyfivecross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }


                    } else {
                        qr_bar_mrp_thirtyfivecross.setVisibility(View.GONE);
                    }


                }
        } else {
            thirtyfivecross.setVisibility(View.GONE);
        }
        // "25X25 4cross" section. There are three code positions: Top (the _Topimg copy), Center
        // (the main image) and Bottom (the _Bottomimg copy).
        if (layoutLabel.equalsIgnoreCase("25X25 4cross")) {
                twentyfivecross.setVisibility(View.VISIBLE);
                thirtyfivecross.setVisibility(View.GONE);
                fifteencross.setVisibility(View.GONE);
                hundred_thirteen.setVisibility(View.GONE);
                hundred_onefifty.setVisibility(View.GONE);
                hundred_fifteen.setVisibility(View.GONE);
                fiftycross.setVisibility(View.GONE);
                twentyfivesingle.setVisibility(View.GONE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
                if (selectedchecknamelist.isEmpty()) {
                    twentyfivecross.setVisibility(View.GONE);
                    gone();
                    return;

                } else {
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BartwentyFiveClear();
                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        // A code alone defaults to Center.
                        CenterMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        if (!isEditing) {
                            CenterMove.setChecked(true);
                        }

                        // Product Name or MRP adds a Top option. A date field instead adds a
                        // Bottom option, and when a date is also selected the date block runs
                        // later and overrides this one's controls.
                        if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.VISIBLE);
                            CenterMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                                    if(ischesked){
                                        // Exactly one of the three copies is left visible, so the
                                        // radio choice works as a single position.
                                        qrcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                                        qrcode_img_twentyfivecross.setVisibility(View.GONE);
                                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                                    if(ischesked){
                                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        if (selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                // The QR branch defaults to Bottom when a date is present, while
                                // the Barcode branch defaults to Center.
                                BottomMove.setChecked(true);
                            }
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                                    if(ischesked){
                                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                        qrcode_img_twentyfivecross.setVisibility(View.GONE);
                                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                                    if (ischecked){
                                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        // The ordering matters: fourcrossrandom() runs before fourcrossvisible(),
                        // and both run after the listeners are set.
                        fourcrossrandom();
                        fourcrossvisible();
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QRtwentyFiveClear();
                        barcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        if (!isEditing) {
                            CenterMove.setChecked(true);
                        }
                        if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.VISIBLE);
                            CenterMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                        barcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        if (selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                CenterMove.setChecked(true);
                            }
                            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                        barcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                                        barcode_Bottomimg_twentyfivecross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        fourcrossrandom();
                        fourcrossvisible();
                    } else {
                        qrcode_img_twentyfivecross.setVisibility(View.GONE);
                    }

                    // Each text field reapplies the shared helpers. Product Name and MRP use
                    // fourcrosscode(), while the dates use fourcrosscodeDate().
                    if (selectedchecknamelist.contains("Product Name")) {
                        qr_bar_prodname_twentyfivecross.setVisibility(View.VISIBLE);
                        common();
                        fourcrosscode();
                        fourcrossrandom();
                        fourcrossvisible();
                    } else {
                        qr_bar_prodname_twentyfivecross.setVisibility(View.GONE);
                    }
                    if (selectedchecknamelist.contains("MRP")) {
                        qr_bar_mrp_twentyfivecross.setVisibility(View.VISIBLE);
                        common();
                        fourcrosscode();
                        fourcrossrandom();
                        fourcrossvisible();
                    } else {
                        qr_bar_mrp_twentyfivecross.setVisibility(View.GONE);
                    }

                    if (selectedchecknamelist.contains("M Date")) {
                        qr_bar_Mdate_twentyfivecross.setVisibility(View.VISIBLE);
                        common();
                        fourcrosscodeDate();
                        fourcrossrandom();
                        fourcrossvisible();
                    } else {
                        qr_bar_Mdate_twentyfivecross.setVisibility(View.GONE);
                    }
                    if (selectedchecknamelist.contains("E Date")) {
                        qr_bar_Exp_Date_twentyfivecross.setVisibility(View.VISIBLE);
                        common();
                        fourcrosscodeDate();
                        fourcrossrandom();
                        fourcrossvisible();
                    } else {
                        qr_bar_Exp_Date_twentyfivecross.setVisibility(View.GONE);
                    }


                }
        } else {
            twentyfivecross.setVisibility(View.GONE);
        }
        // "25X50 2cross" section. Top and Bottom swap between two code copies once Product Name or
        // MRP is present.
        if (layoutLabel.equalsIgnoreCase("25X50 2cross")) {
                fiftycross.setVisibility(View.VISIBLE);
                hundred_thirteen.setVisibility(View.GONE);
                hundred_fifteen.setVisibility(View.GONE);
                hundred_onefifty.setVisibility(View.GONE);
                fifteencross.setVisibility(View.GONE);
                thirtyfivecross.setVisibility(View.GONE);
                twentyfivecross.setVisibility(View.GONE);
                twentyfivesingle.setVisibility(View.GONE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
                if (selectedchecknamelist.isEmpty()) {
                    fiftycross.setVisibility(View.GONE);
                    gone();
                    return;
                } else {
                    if (selectedchecknamelist.contains("Qrcode")) {
                        clearBarcodeViews();
                        qrcode_img_fiftycross.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                                    if(ischecked){
                                        qrcode_Bottomimg_fiftycross.setVisibility(View.GONE);
                                        qrcode_img_fiftycross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                                    if (ischecked){
                                        qrcode_Bottomimg_fiftycross.setVisibility(View.VISIBLE);
                                        qrcode_img_fiftycross.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        clearQRCodeViews();
                        barcode_img_fiftycross.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                                    if(ischecked){
                                        barcode_Bottomimg_fiftycross.setVisibility(View.GONE);
                                        barcode_img_fiftycross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                                    if(ischecked){
                                        barcode_Bottomimg_fiftycross.setVisibility(View.VISIBLE);
                                        barcode_img_fiftycross.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    } else {
                        qrcode_img_fiftycross.setVisibility(View.GONE);
                        barcode_img_fiftycross.setVisibility(View.GONE);
                    }
                    // common() and fiftycross() run once for each selected text field, after the
                    // code block.
                    if (selectedchecknamelist.contains("Product Name")) {
                        qr_bar_prodname_fiftycross.setVisibility(View.VISIBLE);
                        common();
                        fiftycross();
                    } else {
                        qr_bar_prodname_fiftycross.setVisibility(View.GONE);
                    }
                    if (selectedchecknamelist.contains("MRP")) {
                        qr_bar_mrp_fiftycross.setVisibility(View.VISIBLE);
                        common();
                        fiftycross();
                    } else {
                        qr_bar_mrp_fiftycross.setVisibility(View.GONE);
                    }

                }
        } else {
            fiftycross.setVisibility(View.GONE);
        }
        // "50X25 Single" section. The code can be moved Top/Bottom, Left/Right, or both, depending
        // on which fields accompany it.
        if (layoutLabel.equalsIgnoreCase("50X25 Single")) {
                twentyfivesingle.setVisibility(View.VISIBLE);
                fiftycross.setVisibility(View.GONE);
                twentyfivecross.setVisibility(View.GONE);
                thirtyfivecross.setVisibility(View.GONE);
                fifteencross.setVisibility(View.GONE);
                hundred_thirteen.setVisibility(View.GONE);
                hundred_onefifty.setVisibility(View.GONE);
                hundred_fifteen.setVisibility(View.GONE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
                if (selectedchecknamelist.isEmpty()) {
                    twentyfivesingle.setVisibility(View.GONE);
                    gone();
                    return;
                } else {
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BarCodeClear();
                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        // Top and Left are set as defaults together because both groups are
                        // visible at once, with Separator shown between them.
                        if (!isEditing) {
                            TopMove.setChecked(true);
                            LeftMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        if (selectedchecknamelist.contains("Product Name")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                TopMove.setChecked(true);
                                LeftMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                        }
                        // M Date hides Top and Bottom and offers only Left and Right. Because this
                        // block comes after Product Name, it wins when both are selected.
                        if (selectedchecknamelist.contains("M Date")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                TopMove.setChecked(true);
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        }
                        // MRP comes last in this branch, so it overrides the controls set by the
                        // blocks before it. When MRP is selected, only Top and Bottom are offered.
                        if (selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing){
                                TopMove.setChecked(true);
                                LeftMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        // The combination helpers run after all the position blocks. Their names
                        // suggest they cover field pairs, but their behaviour is not shown here.
                        twentyfiveCodeDateMrp();
                        twentyfiveCodeDateName();
                        twentyfiveCodeMrpName();
                        twentyfivecomm();
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrCodeClear();
                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        if (selectedchecknamelist.contains("Product Name")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                // This listener has no check on the checked flag, so it reapplies
                                // ROW even when Left is being unchecked.
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            });
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        if (selectedchecknamelist.contains("M Date")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            });
                            // This listener also runs on uncheck. Unchecking Right when Left is
                            // chosen sets ROW_REVERSE, and then Left's listener sets ROW again.
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            });
                        }
                        if (selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_twentyfivesingle.setVisibility(View.GONE);
                                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        twentyfiveCodeDateMrp();
                        twentyfiveCodeDateName();
                        twentyfiveCodeMrpName();
                        twentyfivecomm();

                    } else {
                        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                    }

                    // The per-field blocks below repeat the code handling for each field. The
                    // block for the last field present (M Date, then Product Name, then MRP, in
                    // reverse order of checking) leaves the final control state.
                    if (selectedchecknamelist.contains("MRP")) {
                        qr_bar_mrp_twentyfivesingle.setVisibility(View.VISIBLE);
                        common();
                        if (selectedchecknamelist.contains("Qrcode")) {
                            BarCodeClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            QrCodeClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_twentyfivesingle.setVisibility(View.GONE);
                                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        // The MRP block skips twentyfiveCodeDateName(), which only involves the
                        // date and name fields.
                        twentyfiveCodeDateMrp();
                        twentyfiveCodeMrpName();
                        twentyfivecomm();
                    } else {
                        qr_bar_mrp_twentyfivesingle.setVisibility(View.GONE);
                    }
                    if (selectedchecknamelist.contains("Product Name")) {
                        qr_bar_prodname_twentyfivesingle.setVisibility(View.VISIBLE);
                        common();
                        if (selectedchecknamelist.contains("Qrcode")) {
                            BarCodeClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                TopMove.setChecked(true);
                                LeftMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            QrCodeClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                                TopMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        twentyfiveCodeMrpName();
                        twentyfiveCodeDateName();
                        twentyfivecomm();
                    } else {
                        qr_bar_prodname_twentyfivesingle.setVisibility(View.GONE);
                    }
                    if (selectedchecknamelist.contains("M Date")) {
                        qr_bar_Mdate_twentyfivesingle.setVisibility(View.VISIBLE);
                        common();
                        if (selectedchecknamelist.contains("Qrcode")) {
                            BarCodeClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            QrCodeClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        }
                        twentyfiveCodeDateMrp();
                        twentyfiveCodeDateName();
                        twentyfivecomm();
                    } else {
                        qr_bar_Mdate_twentyfivesingle.setVisibility(View.GONE);
                    }

                }
        } else {
            twentyfivesingle.setVisibility(View.GONE);
        }
        // "50X30 Single" section. Its structure mirrors "50X25 Single" but uses the thirtysingle
        // views and helpers.
        if (layoutLabel.equalsIgnoreCase("50X30 Single")) {
                twentyfivesingle.setVisibility(View.GONE);
                fiftycross.setVisibility(View.GONE);
                twentyfivecross.setVisibility(View.GONE);
                thirtyfivecross.setVisibility(View.GONE);
                fifteencross.setVisibility(View.GONE);
                hundred_thirteen.setVisibility(View.GONE);
                hundred_onefifty.setVisibility(View.GONE);
                hundred_fifteen.setVisibility(View.GONE);
                thirtysingle.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
                if (selectedchecknamelist.isEmpty()) {
                    thirtysingle.setVisibility(View.GONE);
                    gone();
                    return;
                } else {
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BarThirtyClear();
                        qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        CenterMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.VISIBLE);
                        // The repeated setChecked calls are idempotent. Once a radio button is
                        // already checked, calling setChecked(true) again does not fire its
                        // listener.
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                            TopMove.setChecked(true);
                            TopMove.setChecked(true);
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    thirtysingle.setFlexDirection(FlexDirection.ROW);

                                }
                            }
                        });
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        // A text field other than MRP switches the controls to Left/Right only.
                        if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            CenterMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        thirtysingle.setFlexDirection(FlexDirection.ROW);

                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);

                                    }
                                }
                            });
                        }
                        // MRP switches to Top/Bottom only. It is checked after the Product
                        // Name/date test, so it wins when both kinds are selected.
                        if (selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            RightMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                        qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_thirtysingle.setVisibility(View.GONE);
                                        qrcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        thirtyComm();
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrThirtyClear();
                        barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        CenterMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                            LeftMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    thirtysingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            CenterMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        thirtysingle.setFlexDirection(FlexDirection.ROW);

                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);

                                    }
                                }
                            });
                        }
                        if (selectedchecknamelist.contains("MRP")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            RightMove.setVisibility(View.GONE);
                            CenterMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                        barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        barcode_img_thirtysingle.setVisibility(View.GONE);
                                        barcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        thirtyComm();
                    } else {
                        qrcode_img_thirtysingle.setVisibility(View.GONE);
                    }
                    if (selectedchecknamelist.contains("MRP")) {
                        qr_bar_mrp_thirtysingle.setVisibility(View.VISIBLE);
                        common();
                        if (selectedchecknamelist.contains("Qrcode")) {
                            BarThirtyClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            CenterMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                        qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            // This listener has no check on the checked flag, so it moves the QR
                            // code to the bottom even when Bottom is being unchecked.
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    qrcode_img_thirtysingle.setVisibility(View.GONE);
                                    qrcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                                }
                            });
                        } else if (selectedchecknamelist.contains("Barcode")) {
                            QrThirtyClear();
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                            if (!isEditing) {
                                save_btn.setVisibility(View.VISIBLE);
                                Update_btn.setVisibility(View.GONE);
                                Cancel_btn.setVisibility(View.GONE);
                            } else {
                                save_btn.setVisibility(View.GONE);
                                Update_btn.setVisibility(View.VISIBLE);
                                Cancel_btn.setVisibility(View.VISIBLE);
                            }
                            CenterMove.setVisibility(View.GONE);
                            TopMove.setVisibility(View.VISIBLE);
                            BottomMove.setVisibility(View.VISIBLE);
                            Separator.setVisibility(View.GONE);
                            if (!isEditing) {
                                TopMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                        barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_thirtysingle.setVisibility(View.GONE);
                                        barcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        // thirtyQrMrprem() runs before thirtyComm() in each of the text-field
                        // blocks.
                        thirtyQrMrprem();
                        thirtyComm();
                    } else {
                        qr_bar_mrp_thirtysingle.setVisibility(View.GONE);
                    }
                    // Product Name and the date fields share the same helper sequence, which adds
                    // thirtyQrcode() before the MRP helper.
                    if (selectedchecknamelist.contains("Product Name")) {
                        qr_bar_prodname_thirtysingle.setVisibility(View.VISIBLE);
                        common();
                        thirtyQrcode();
                        thirtyQrMrprem();
                        thirtyComm();
                    } else {
                        qr_bar_prodname_thirtysingle.setVisibility(View.GONE);
                    }
                    if (selectedchecknamelist.contains("M Date")) {
                        qr_bar_Mdate_thirtysingle.setVisibility(View.VISIBLE);
                        common();
                        thirtyQrcode();
                        thirtyQrMrprem();
                        thirtyComm();
                    } else {
                        qr_bar_Mdate_thirtysingle.setVisibility(View.GONE);
                    }
                    if (selectedchecknamelist.contains("E Date")) {
                        qr_bar_Exp_Date_thirtysingle.setVisibility(View.VISIBLE);
                        common();
                        thirtyQrcode();
                        thirtyQrMrprem();
                        thirtyComm();
                    } else {
                        qr_bar_Exp_Date_thirtysingle.setVisibility(View.GONE);
                    }
                }
        } else {
            thirtysingle.setVisibility(View.GONE);
        }

    }

}
