package com.example.retailapllication.masters.barcodeqrcodesetup;

import android.content.Context;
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

public class QRBarSetup extends AppCompatActivity implements QRBarSetupAdapter.editor {
    LinearLayout Bar_qr_Code_position;
    RadioButton BottomMove;
    Button Cancel_btn;
    RadioButton CenterMove;
    LinearLayout Image_hundred_thirteen;
    LinearLayout Images_hundred_fifteen;
    RadioButton LeftMove;
    LinearLayout Names_hundred_thirteen;
    RadioButton RightMove;
    View Separator;
    RadioButton TopMove;
    Button Update_btn;
    ImageView barcode_Bottomimg_fifteencross;
    ImageView barcode_Bottomimg_fiftycross;
    ImageView barcode_Bottomimg_onefifty;
    ImageView barcode_Bottomimg_thirtyfivecross;
    ImageView barcode_Bottomimg_twentyfivecross;
    ImageView barcode_Bottomimg_twentyfivesingle;
    ImageView barcode_Topimg_fifteencross;
    ImageView barcode_Topimg_twentyfivecross;
    ImageView barcode_bottomimg_thirtysingle;
    ImageView barcode_img;
    ImageView barcode_img_fifteen;
    ImageView barcode_img_fifteencross;
    ImageView barcode_img_fiftycross;
    ImageView barcode_img_onefifty;
    ImageView barcode_img_thirtyfivecross;
    ImageView barcode_img_thirtysingle;
    ImageView barcode_img_twentyfivecross;
    ImageView barcode_img_twentyfivesingle;
    View childLayout;
    FlexboxLayout fifteencross;
    LinearLayout fiftycross;
    FlexboxLayout hundred_fifteen;
    FlexboxLayout hundred_onefifty;
    FlexboxLayout hundred_thirteen;
    LinearLayout hundred_thirteen_start;
    TextView qr_bar_Color_onefifty;
    TextView qr_bar_Exp_Date_onefifty;
    TextView qr_bar_Exp_Date_thirtysingle;
    TextView qr_bar_Exp_Date_twentyfivecross;
    TextView qr_bar_Mdate_onefifty;
    TextView qr_bar_Mdate_thirtysingle;
    TextView qr_bar_Mdate_twentyfivecross;
    TextView qr_bar_Mdate_twentyfivesingle;
    TextView qr_bar_mrp_fifteen;
    TextView qr_bar_mrp_fifteencross;
    TextView qr_bar_mrp_fiftycross;
    TextView qr_bar_mrp_onefifty;
    TextView qr_bar_mrp_thirtyfivecross;
    TextView qr_bar_mrp_thirtysingle;
    TextView qr_bar_mrp_twentyfivecross;
    TextView qr_bar_mrp_twentyfivesingle;
    TextView qr_bar_prodname;
    TextView qr_bar_prodname_fifteen;
    TextView qr_bar_prodname_fifteencross;
    TextView qr_bar_prodname_fiftycross;
    TextView qr_bar_prodname_onefifty;
    TextView qr_bar_prodname_thirtysingle;
    TextView qr_bar_prodname_twentyfivecross;
    TextView qr_bar_prodname_twentyfivesingle;
    TextView qr_bar_sellingPrice;
    TextView qr_bar_sellingPrice_fifteen;
    TextView qr_bar_sellingPrice_onefifty;
    LinearLayout qr_br_child;
    ImageView qrcode_Bottomimg_fifteencross;
    ImageView qrcode_Bottomimg_fiftycross;
    ImageView qrcode_Bottomimg_onefifty;
    ImageView qrcode_Bottomimg_thirtyfivecross;
    ImageView qrcode_Bottomimg_twentyfivecross;
    ImageView qrcode_Bottomimg_twentyfivesingle;
    ImageView qrcode_Topimg_fifteencross;
    ImageView qrcode_Topimg_twentyfivecross;
    ImageView qrcode_bottomimg_thirtysingle;
    ImageView qrcode_img;
    ImageView qrcode_img_fifteen;
    ImageView qrcode_img_fifteencross;
    ImageView qrcode_img_fiftycross;
    ImageView qrcode_img_onefifty;
    ImageView qrcode_img_thirtyfivecross;
    ImageView qrcode_img_thirtysingle;
    ImageView qrcode_img_twentyfivecross;
    ImageView qrcode_img_twentyfivesingle;
    Button save_btn;
    LinearLayout thirtyfivecross;
    FlexboxLayout thirtysingle;
    LinearLayout twentyfivecross;
    FlexboxLayout twentyfivesingle;
    Set<String> selectedchecknamelist = new HashSet<>();
    boolean isEditing = false;

    // Inflates the label preview and shows the fields and position options for the chosen label size.
    private void loadLayout(String layoutName) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing the container first means each call starts from a fresh preview, so only one
        // child layout is ever attached and every view reference below points at the new copy.
        qr_br_child.removeAllViews();
        // The child is inflated with attachToRoot false and then added by hand, so it gets the
        // container's layout params without being added twice.
        childLayout = inflater.inflate(R.layout.qr_bar_code_child, qr_br_child, false);
        qr_br_child.addView(childLayout);
        qr_bar_prodname = childLayout.findViewById(R.id.qr_bar_prodname);
        hundred_thirteen = childLayout.findViewById(R.id.hundred_thirteen);
        qr_bar_sellingPrice = childLayout.findViewById(R.id.qr_bar_sellingPrice);
        qrcode_img = childLayout.findViewById(R.id.qrcode_img);
        barcode_img = childLayout.findViewById(R.id.barcode_img);
        Image_hundred_thirteen = childLayout.findViewById(R.id.Image_hundred_thirteen);
        hundred_thirteen_start = childLayout.findViewById(R.id.hundred_thirteen_start);
        qr_bar_prodname_fifteen = childLayout.findViewById(R.id.qr_bar_prodname_fifteen);
        qr_bar_mrp_fifteen = childLayout.findViewById(R.id.qr_bar_mrp_fifteen);
        qrcode_img_fifteen = childLayout.findViewById(R.id.qrcode_img_fifteen);
        barcode_img_fifteen = childLayout.findViewById(R.id.barcode_img_fifteen);
        qr_bar_sellingPrice_fifteen = childLayout.findViewById(R.id.qr_bar_sellingPrice_fifteen);
        hundred_fifteen = childLayout.findViewById(R.id.hundred_fifteen);
        Names_hundred_thirteen = childLayout.findViewById(R.id.Names_hundred_thirteen);
        Images_hundred_fifteen = childLayout.findViewById(R.id.Images_hundred_fifteen);
        hundred_onefifty = childLayout.findViewById(R.id.hundred_onefifty);
        qrcode_img_onefifty = childLayout.findViewById(R.id.qrcode_img_onefifty);
        barcode_img_onefifty = childLayout.findViewById(R.id.barcode_img_onefifty);
        qr_bar_mrp_onefifty = childLayout.findViewById(R.id.qr_bar_mrp_onefifty);
        qr_bar_prodname_onefifty = childLayout.findViewById(R.id.qr_bar_prodname_onefifty);
        qr_bar_sellingPrice_onefifty = childLayout.findViewById(R.id.qr_bar_sellingPrice_onefifty);
        qr_bar_Mdate_onefifty = childLayout.findViewById(R.id.qr_bar_Mdate_onefifty);
        qr_bar_Exp_Date_onefifty = childLayout.findViewById(R.id.qr_bar_Exp_Date_onefifty);
        qr_bar_Color_onefifty = childLayout.findViewById(R.id.qr_bar_Color_onefifty);
        qrcode_Bottomimg_onefifty = childLayout.findViewById(R.id.qrcode_Bottomimg_onefifty);
        barcode_Bottomimg_onefifty = childLayout.findViewById(R.id.barcode_Bottomimg_onefifty);
        fifteencross = childLayout.findViewById(R.id.fifteencross);
        qr_bar_prodname_fifteencross = childLayout.findViewById(R.id.qr_bar_prodname_fifteencross);
        qrcode_img_fifteencross = childLayout.findViewById(R.id.qrcode_img_fifteencross);
        barcode_img_fifteencross = childLayout.findViewById(R.id.barcode_img_fifteencross);
        qr_bar_mrp_fifteencross = childLayout.findViewById(R.id.qr_bar_mrp_fifteencross);
        qrcode_Topimg_fifteencross = childLayout.findViewById(R.id.qrcode_Topimg_fifteencross);
        barcode_Topimg_fifteencross = childLayout.findViewById(R.id.barcode_Topimg_fifteencross);
        qrcode_Bottomimg_fifteencross = childLayout.findViewById(R.id.qrcode_Bottomimg_fifteencross);
        barcode_Bottomimg_fifteencross = childLayout.findViewById(R.id.barcode_Bottomimg_fifteencross);
        thirtyfivecross = childLayout.findViewById(R.id.thirtyfivecross);
        qrcode_img_thirtyfivecross = childLayout.findViewById(R.id.qrcode_img_thirtyfivecross);
        barcode_img_thirtyfivecross = childLayout.findViewById(R.id.barcode_img_thirtyfivecross);
        qr_bar_mrp_thirtyfivecross = childLayout.findViewById(R.id.qr_bar_mrp_thirtyfivecross);
        qrcode_Bottomimg_thirtyfivecross = childLayout.findViewById(R.id.qrcode_Bottomimg_thirtyfivecross);
        barcode_Bottomimg_thirtyfivecross = childLayout.findViewById(R.id.barcode_Bottomimg_thirtyfivecross);
        twentyfivecross = childLayout.findViewById(R.id.twentyfivecross);
        qr_bar_prodname_twentyfivecross = childLayout.findViewById(R.id.qr_bar_prodname_twentyfivecross);
        qr_bar_mrp_twentyfivecross = childLayout.findViewById(R.id.qr_bar_mrp_twentyfivecross);
        qrcode_img_twentyfivecross = childLayout.findViewById(R.id.qrcode_img_twentyfivecross);
        barcode_img_twentyfivecross = childLayout.findViewById(R.id.barcode_img_twentyfivecross);
        qr_bar_Mdate_twentyfivecross = childLayout.findViewById(R.id.qr_bar_Mdate_twentyfivecross);
        qr_bar_Exp_Date_twentyfivecross = childLayout.findViewById(R.id.qr_bar_Exp_Date_twentyfivecross);
        qrcode_Topimg_twentyfivecross = childLayout.findViewById(R.id.qrcode_Topimg_twentyfivecross);
        barcode_Topimg_twentyfivecross = childLayout.findViewById(R.id.barcode_Topimg_twentyfivecross);
        qrcode_Bottomimg_twentyfivecross = childLayout.findViewById(R.id.qrcode_Bottomimg_twentyfivecross);
        barcode_Bottomimg_twentyfivecross = childLayout.findViewById(R.id.barcode_Bottomimg_twentyfivecross);
        fiftycross = childLayout.findViewById(R.id.fiftycross);
        qr_bar_prodname_fiftycross = childLayout.findViewById(R.id.qr_bar_prodname_fiftycross);
        qr_bar_mrp_fiftycross = childLayout.findViewById(R.id.qr_bar_mrp_fiftycross);
        qrcode_img_fiftycross = childLayout.findViewById(R.id.qrcode_img_fiftycross);
        barcode_img_fiftycross = childLayout.findViewById(R.id.barcode_img_fiftycross);
        qrcode_Bottomimg_fiftycross = childLayout.findViewById(R.id.qrcode_Bottomimg_fiftycross);
        barcode_Bottomimg_fiftycross = childLayout.findViewById(R.id.barcode_Bottomimg_fiftycross);
        twentyfivesingle = childLayout.findViewById(R.id.twentyfivesingle);
        qrcode_img_twentyfivesingle = childLayout.findViewById(R.id.qrcode_img_twentyfivesingle);
        barcode_img_twentyfivesingle = childLayout.findViewById(R.id.barcode_img_twentyfivesingle);
        qr_bar_mrp_twentyfivesingle = childLayout.findViewById(R.id.qr_bar_mrp_twentyfivesingle);
        qr_bar_prodname_twentyfivesingle = childLayout.findViewById(R.id.qr_bar_prodname_twentyfivesingle);
        qr_bar_Mdate_twentyfivesingle = childLayout.findViewById(R.id.qr_bar_Mdate_twentyfivesingle);
        qrcode_Bottomimg_twentyfivesingle = childLayout.findViewById(R.id.qrcode_Bottomimg_twentyfivesingle);
        barcode_Bottomimg_twentyfivesingle = childLayout.findViewById(R.id.barcode_Bottomimg_twentyfivesingle);
        thirtysingle = childLayout.findViewById(R.id.thirtysingle);
        qrcode_img_thirtysingle = childLayout.findViewById(R.id.qrcode_img_thirtysingle);
        barcode_img_thirtysingle = childLayout.findViewById(R.id.barcode_img_thirtysingle);
        qr_bar_mrp_thirtysingle = childLayout.findViewById(R.id.qr_bar_mrp_thirtysingle);
        qr_bar_prodname_thirtysingle = childLayout.findViewById(R.id.qr_bar_prodname_thirtysingle);
        qr_bar_Mdate_thirtysingle = childLayout.findViewById(R.id.qr_bar_Mdate_thirtysingle);
        qr_bar_Exp_Date_thirtysingle = childLayout.findViewById(R.id.qr_bar_Exp_Date_thirtysingle);
        qrcode_bottomimg_thirtysingle = childLayout.findViewById(R.id.qrcode_bottomimg_thirtysingle);
        barcode_bottomimg_thirtysingle = childLayout.findViewById(R.id.barcode_bottomimg_thirtysingle);
        // Each label size is checked in its own if, not an else-if chain, so every later block
        // still runs and hides its own section when the name does not match. Names are compared
        // ignoring case but must otherwise match exactly.
        if (layoutName.equalsIgnoreCase("100X13 (55MM Printable)")) {
            // With nothing selected the section is hidden and the method returns at once, so none
            // of the later size blocks run on this call.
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
                // Update and Cancel start hidden here; the field branches below turn them back on
                // only when isEditing is true.
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
                // Qrcode is tested before Barcode in an else-if, so when both are selected only
                // the QR image and its listeners are set up.
                if (selectedchecknamelist.contains("Qrcode")) {
                    qrcode_img.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.VISIBLE);
                    // The same save/update toggle repeats in every branch: a new setup shows Save,
                    // while an edit shows Update and Cancel instead.
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    // A lone code has only one position to offer, so Right is hidden until a text
                    // field is also selected.
                    RightMove.setVisibility(View.GONE);
                    // The default is forced only on a new setup; when editing, the radio state
                    // restored from the saved record is left alone.
                    if (!isEditing) {
                        LeftMove.setChecked(true);
                    }
                    // The position radios are activity fields outside the inflated child, so a
                    // listener set here replaces whatever an earlier call or branch attached. The
                    // last assignment made in this method is the one that stays in effect.
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                            if (init) {
                                hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                Image_hundred_thirteen.setGravity(Gravity.END);
                                hundred_thirteen_start.setGravity(Gravity.START);
                            }

                        }
                    });

                    // With text next to the code, Left and Right can both be used to swap the code
                    // and text sides of the row.
                    if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Selling Price")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        // ROW_REVERSE puts the code block first on the right, and both gravities
                        // are flipped so each block stays flush to its outer edge.
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                        public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                            if (init) {
                                hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                Image_hundred_thirteen.setGravity(Gravity.END);
                                hundred_thirteen_start.setGravity(Gravity.START);
                            }

                        }
                    });
                    if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Selling Price")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Image_hundred_thirteen.setGravity(Gravity.START);
                                    hundred_thirteen_start.setGravity(Gravity.END);
                                }
                            }
                        });
                    }
                } else {
                    // With no code selected the code images and all position controls are hidden,
                    // and Save goes too until a text field below turns it back on.
                    qrcode_img.setVisibility(View.GONE);
                    barcode_img.setVisibility(View.GONE);
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    save_btn.setVisibility(View.GONE);

                }
                // The text-field blocks run after the code block and set the radio visibility
                // again, so their result is the one the user sees.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Image_hundred_thirteen.setGravity(Gravity.START);
                                    hundred_thirteen_start.setGravity(Gravity.END);
                                }
                            }
                        });
                    } else {
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the unselected field's space, so the
                    // remaining items in this row do not shift.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Image_hundred_thirteen.setGravity(Gravity.START);
                                    hundred_thirteen_start.setGravity(Gravity.END);
                                }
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
            // Any other layout name hides this section; the other blocks decide which section is
            // shown.
            hundred_thirteen.setVisibility(View.GONE);
        }

        // Every other section is hidden before this one is shown, so switching sizes never leaves
        // two previews visible at once.
        if (layoutName.equalsIgnoreCase("100X15 (70MM Printable)")) {
            twentyfivesingle.setVisibility(View.GONE);
            fiftycross.setVisibility(View.GONE);
            twentyfivecross.setVisibility(View.GONE);
            thirtyfivecross.setVisibility(View.GONE);
            fifteencross.setVisibility(View.GONE);
            hundred_thirteen.setVisibility(View.GONE);
            hundred_onefifty.setVisibility(View.GONE);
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
                    // A lone code on this size starts on the right, unlike 100X13, so only the
                    // Right radio is offered.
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
                    // Right is checked before its listener below is attached, so this check
                    // triggers whichever listener was attached before, not the new one.
                    if (!isEditing) {
                        RightMove.setChecked(true);
                    }
                    RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton screenChange, boolean isCheck) {
                            if (isCheck) {
                                hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                Images_hundred_fifteen.setGravity(Gravity.START);
                                Names_hundred_thirteen.setGravity(Gravity.END);
                            }
                        }
                    });
                    // fifteenAll runs after each change so its adjustments are applied on top of
                    // the visibility set in this branch.
                    fifteenAll();
                    // Selling Price or MRP beside a code opens up both Left and Right and hides
                    // the vertical options and the separator.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }
                            }
                        });
                        // fifteenAll is called again because the listeners and visibility have
                        // just changed after the first call.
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
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                            if (isCheck) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }
                            }
                        });
                        fifteenAll();
                    }
                } else {
                    // Neither code is selected, so the code images and position group are hidden
                    // and Save waits for a text field.
                    qrcode_img_fifteen.setVisibility(View.GONE);
                    barcode_img_fifteen.setVisibility(View.GONE);
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    save_btn.setVisibility(View.GONE);


                }
                // These field blocks also run when no code is selected; then they hide both side
                // radios, because with text only there is nothing to move.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                    // INVISIBLE keeps the price slot's width, so the other texts in the 100X15 row
                    // stay where they are.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                // "Producrt Name" is accepted as well as "Product Name", so a selection stored
                // with either spelling still shows the name.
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
                    // With the product name present the code is fixed to start on the right: Left
                    // is hidden and Right becomes the default.
                    if (selectedchecknamelist.contains("Qrcode")) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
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
                    // INVISIBLE, as with the other 100X15 fields, so the row keeps its width.
                    qr_bar_prodname_fifteen.setVisibility(View.INVISIBLE);
                }

            }
        } else {
            hundred_fifteen.setVisibility(View.GONE);
        }
        // The 100X150 label can place the code above or below the text as well as to one side.
        if (layoutName.equalsIgnoreCase("100X150")) {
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
                    // Clearing the barcode views first means only the QR image shows when Qrcode
                    // is selected.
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
                    if (!isEditing) {
                        // On a new setup both Top and Left are checked, so the preview opens with
                        // the code above and the row in normal order.
                        TopMove.setChecked(true);
                        LeftMove.setChecked(true);
                    }
                    // Top shows the upper copy of the QR image and hides the lower copy; only one
                    // of the pair is ever left visible.
                    TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                            if (on) {
                                qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                qrcode_Bottomimg_onefifty.setVisibility(View.GONE);
                            }
                        }
                    });
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                            if (init) {
                                hundred_onefifty.setFlexDirection(FlexDirection.ROW);

                            }

                        }
                    });
                    // When MRP is also chosen, Save is hidden and Left/Right are dropped here; the
                    // MRP field block below brings back Save or Update.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_onefifty.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
                                    qrcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                                    qrcode_img_onefifty.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    // oneFifity runs last in each branch so its changes are applied over the
                    // visibility set above.
                    oneFifity();
                } else if (selectedchecknamelist.contains("Barcode")) {
                    // Clearing the QR views first keeps the QR and barcode images from showing
                    // together.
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
                        public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                            if (init) {
                                hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                            }

                        }
                    });
                    TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                            if (on) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    barcode_img_onefifty.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_onefifty.setVisibility(View.GONE);
                                }

                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                // This listener switches to the lower barcode image without
                                // checking the new state of BottomMove.
                                barcode_img_onefifty.setVisibility(View.GONE);
                                barcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    oneFifity();
                } else {
                    // With no code selected the position group is hidden and Save waits for a text
                    // field below.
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
                    // All position radios are hidden first and then shown again only when a code
                    // is also selected, so a text-only 100X150 label offers no placement controls.
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    // With a code and MRP together, only Top and Bottom are offered, and Top is
                    // the default.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_onefifty.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    barcode_img_onefifty.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_onefifty.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
                                    barcode_img_onefifty.setVisibility(View.GONE);
                                    barcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        // MRP without any code leaves nothing to place, so Top and Bottom are
                        // hidden.
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                    }
                    oneFifity();
                } else {
                    // GONE rather than INVISIBLE here: unselected 100X150 fields give up their
                    // space.
                    qr_bar_mrp_onefifty.setVisibility(View.GONE);
                }
                // Color, like the later fields, resets the controls and, with a code, turns them
                // into a Left/Right choice. Whichever selected field comes last in this sequence
                // decides the final controls.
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
                        // No default is checked for Left in this Qrcode branch, so the current
                        // radio state is kept.
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                // The expiry and manufacture date blocks follow the same pattern as Color, with a
                // Left/Right choice for the code.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                // Product Name comes last in the 100X150 sequence, so when it is selected its
                // controls override every earlier field block.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
        // The 6cross label offers only Center for the code; the other directions are hidden.
        if (layoutName.equalsIgnoreCase("15X15 6cross")) {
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
                    // The barcode copies are cleared so only the QR image remains in each cell.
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
                    // sixcross runs after every change in this section so its changes are applied
                    // on top.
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
                // Any text field on this size hides the whole position group, including the Center
                // option set above.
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
        // The 3cross label lets the code go above or below the price: Top alone for a lone code,
        // Top and Bottom once MRP is added.
        if (layoutName.equalsIgnoreCase("22X35 3cross")) {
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
                    // Top is pre-checked before its listener is set, so this check does not run
                    // the listener below.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    qrcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);

                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    barcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);

                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
                                    barcode_img_thirtyfivecross.setVisibility(View.GONE);
                                    barcode_Bottomimg_thirtyfivecross.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                } else {
                    // With no code, only the QR image is hidden here; the barcode image keeps the
                    // visibility given in the layout file.
                    qrcode_img_thirtyfivecross.setVisibility(View.GONE);

                }
                // MRP first hides every control, then brings Top and Bottom back only when a code
                // is also present.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    qrcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    barcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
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
        // The 4cross label has three code positions: top, center and bottom, each a separate image
        // view and only one shown at a time.
        if (layoutName.equalsIgnoreCase("25X25 4cross")) {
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
                    // Center is the starting position for a lone code.
                    if (!isEditing) {
                        CenterMove.setChecked(true);
                    }
                    // A name or MRP adds a Top option beside Center and makes Top the default.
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
                                if (ischesked) {
                                    qrcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                                    qrcode_img_twentyfivecross.setVisibility(View.GONE);
                                    qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                }

                            }
                        });
                        CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                                if (ischesked) {
                                    qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                    qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                    // A date adds Bottom instead of Top. If a name or MRP is also chosen, this
                    // block runs later and hides Top, so Center and Bottom are the final options.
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
                            // On a new QR setup with a date, Bottom is pre-checked; the barcode
                            // branch below pre-checks Center instead.
                            BottomMove.setChecked(true);
                        }
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                                if (ischesked) {
                                    qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                    qrcode_img_twentyfivecross.setVisibility(View.GONE);
                                    qrcode_Bottomimg_twentyfivecross.setVisibility(View.VISIBLE);
                                }

                            }
                        });
                        CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                                if (ischecked) {
                                    qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                    qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    // fourcrossrandom and then fourcrossvisible are called in this order after
                    // every change in this section.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                if (checked) {
                                    barcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                                    barcode_img_twentyfivecross.setVisibility(View.GONE);
                                    barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                }

                            }
                        });
                        CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                if (checked) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                if (checked) {
                                    barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                    barcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                if (checked) {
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
                // Each selected text field calls common and the 4cross helpers again so the last
                // call reflects every field chosen so far.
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
                    // The date fields use fourcrosscodeDate instead of fourcrosscode, so dates get
                    // their own code placement.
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
        // The 2cross label places the code above or below the text; Top is the default.
        if (layoutName.equalsIgnoreCase("25X50 2cross")) {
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
                    // A name or MRP adds Bottom beside Top. In the QR branch, Top is not checked
                    // again here because it was checked just above.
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
                                if (ischecked) {
                                    qrcode_Bottomimg_fiftycross.setVisibility(View.GONE);
                                    qrcode_img_fiftycross.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                                if (ischecked) {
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
                                if (ischecked) {
                                    barcode_Bottomimg_fiftycross.setVisibility(View.GONE);
                                    barcode_img_fiftycross.setVisibility(View.VISIBLE);

                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                                if (ischecked) {
                                    barcode_Bottomimg_fiftycross.setVisibility(View.VISIBLE);
                                    barcode_img_fiftycross.setVisibility(View.GONE);
                                }
                            }
                        });

                    }

                } else {
                    // Without a code both code images are hidden.
                    qrcode_img_fiftycross.setVisibility(View.GONE);
                    barcode_img_fiftycross.setVisibility(View.GONE);
                }
                // common and fiftycross run after each selected text field so the final state
                // accounts for all of them.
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
        // The 50X25 single label combines a vertical choice (Top/Bottom) with a side choice
        // (Left/Right). The Separator shows while both groups are visible.
        if (layoutName.equalsIgnoreCase("50X25 Single")) {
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
                    // A new setup starts with the code on top and on the left.
                    if (!isEditing) {
                        TopMove.setChecked(true);
                        LeftMove.setChecked(true);
                    }
                    TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                            if (on) {
                                qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                            }
                        }
                    });
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                            if (isLeft) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                    }
                    // A date switches the controls to Left/Right only and hides the separator, so
                    // a date chosen with a name overrides the name's Top option.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    }
                    // MRP runs after the date check, so with MRP selected the final controls are
                    // Top/Bottom and the side radios are hidden.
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
                            LeftMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    // These helpers cover the field pairs; each is called after all the position
                    // listeners so its visibility changes are applied last.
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
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                            if (isLeft) {
                                twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                            }
                        }
                    });
                    TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                            if (on) {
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
                            // This listener sets ROW on any change of LeftMove, whether it is
                            // being checked or unchecked.
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                            }
                        });
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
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
                // The MRP block repeats the code setup with Top/Bottom and then runs only the
                // helpers for the pairs that include MRP.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    barcode_img_twentyfivesingle.setVisibility(View.GONE);
                                    barcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    twentyfiveCodeDateMrp();
                    twentyfiveCodeMrpName();
                    twentyfivecomm();
                } else {
                    qr_bar_mrp_twentyfivesingle.setVisibility(View.GONE);
                }
                // Product Name runs after MRP, so when both are chosen with a code the Left/Top
                // layout from this block is the one shown.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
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
                // M Date is last in this section, so when it is selected its Left/Right controls
                // are what the user finally sees.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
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
        // The 50X30 single label shares the Top/Bottom and Left/Right controls but uses its own
        // thirtysingle views.
        if (layoutName.equalsIgnoreCase("50X30 Single")) {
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
                    // Checking the same radio twice has no further effect; the preview opens on
                    // Left and Top.
                    if (!isEditing) {
                        LeftMove.setChecked(true);
                        TopMove.setChecked(true);
                        TopMove.setChecked(true);
                        LeftMove.setChecked(true);
                    }
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                            if (init) {
                                thirtysingle.setFlexDirection(FlexDirection.ROW);
                            }
                        }
                    });
                    TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                            if (init) {
                                qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Any of name or date with a code turns the controls into a Left/Right choice
                    // and hides Top and the separator.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    thirtysingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    }
                    // MRP, checked after that, switches to Top/Bottom, so with MRP selected the
                    // side choice disappears.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    qrcode_img_thirtysingle.setVisibility(View.GONE);
                                    qrcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    // thirtyComm runs after the listeners so its changes are applied last.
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
                        public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                            if (init) {
                                barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                            }
                        }
                    });
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                            if (init) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    thirtysingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                // This BottomMove listener shows the lower QR image without
                                // checking the new state.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean init) {
                                if (init) {
                                    barcode_img_thirtysingle.setVisibility(View.GONE);
                                    barcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    // thirtyQrMrprem runs before thirtyComm, and that order is the same in every
                    // field block below.
                    thirtyQrMrprem();
                    thirtyComm();
                } else {
                    qr_bar_mrp_thirtysingle.setVisibility(View.GONE);
                }
                // Name and date fields reuse thirtyQrcode and the other helpers rather than
                // setting up their own radios, so they keep the controls set by the code and MRP
                // blocks.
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
            // Any other name hides this section; since this is the last check, a name that matches
            // no size leaves every section hidden.
            thirtysingle.setVisibility(View.GONE);
        }

    }

}
