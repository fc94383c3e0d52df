package com.example.retailapllication.masters.barcodeqrcodesetup;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import java.util.HashSet;
import java.util.Set;

/**
 * Each public method below reads selectedchecknamelist and reconfigures the same shared position
 * radios, action buttons and preview images. Whichever method ran last decides which listeners are
 * attached, because each call replaces the listeners set by the previous one.
 */
public class QRBarSetup extends AppCompatActivity implements QRBarSetupAdapter.editor {
    RadioButton BottomMove, CenterMove,RightMove, LeftMove, TopMove;
    View Separator;
    ImageView qrcode_img_fiftycross, qrcode_Bottomimg_fiftycross,qrcode_Topimg_twentyfivecross,qrcode_img_twentyfivecross,qrcode_Bottomimg_twentyfivecross,qrcode_Bottomimg_twentyfivesingle,qrcode_img_twentyfivesingle;
    ImageView barcode_img_fiftycross, barcode_Bottomimg_fiftycross,barcode_Topimg_twentyfivecross,barcode_img_twentyfivecross,barcode_Bottomimg_twentyfivecross,barcode_Bottomimg_twentyfivesingle,barcode_img_twentyfivesingle;
    /**
     * Matching is by exact, case-sensitive string, so the labels added here must be spelled
     * exactly "Product Name", "MRP", "M Date", "E Date", "Qrcode" and "Barcode". Any other
     * spelling silently matches no branch.
     */
    Set<String> selectedchecknamelist = new HashSet<>();
    FlexboxLayout twentyfivesingle;
    /**
     * When true, the methods show Update and Cancel instead of Save and leave the current radio
     * selection alone instead of resetting it to the default.
     */
    boolean isEditing = false;
    LinearLayout Bar_qr_Code_position,fiftycross;
    Button save_btn,Cancel_btn,Update_btn;

    /**
     * Needs all four text fields plus the QR code for the first branch, or all four plus the
     * barcode for the second. If the set holds neither combination, nothing changes on screen.
     * When both codes are selected, the QR branch is tested first and wins.
     */
    public void fourcrossrandom() {
        // The check is for presence only. Extra entries in the set, such as "Barcode" next to
        // "Qrcode", do not stop this branch from matching.
        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("E Date") && selectedchecknamelist.contains("Qrcode")) {
            // Clears the barcode previews before the QR layout is shown, so only one code type
            // stays visible.
            BartwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            BottomMove.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);

            // This default check fires before the listeners below are attached. It therefore
            // triggers whatever listener TopMove held from an earlier call, or none at all. If
            // TopMove is already checked, setChecked(true) fires nothing.
            if (!isEditing) {
                TopMove.setChecked(true);
            }
            // setOnCheckedChangeListener keeps a single listener, so this replaces any listener
            // attached by another layout method. Top, Center and Bottom each show exactly one of
            // the three QR images and hide the other two.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                    // Only the button that becomes checked acts. Unchecking is ignored, so the
                    // newly checked button's listener must set all three images itself.
                    if (ischesked) {
                        qrcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                        qrcode_img_twentyfivecross.setVisibility(View.GONE);
                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }
                }
            });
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


        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("E Date")) {
            // Mirror of the QR branch. It clears the QR previews and drives the barcode image trio
            // instead.
            QRtwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
            // Same ordering as the QR branch: the default check runs before these barcode
            // listeners exist.
            if (!isEditing) {
                TopMove.setChecked(true);
            }
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }

                }
            });
            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        barcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }
                }
            });
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * A looser match than fourcrossrandom: it needs a code, at least one date, and at least one of
     * MRP or Product Name. For example, {Qrcode, M Date, MRP} matches here but not in
     * fourcrossrandom. The QR branch is still tested before the barcode branch.
     */
    public void fourcrossvisible() {

        // Every set that satisfies fourcrossrandom's QR branch also satisfies this condition.
        if (selectedchecknamelist.contains("Qrcode") && (selectedchecknamelist.contains("E Date") || selectedchecknamelist.contains("M Date")) && (selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Product Name"))) {
            BartwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
            // This runs before the listeners below are attached, so it fires the previously
            // attached TopMove listener, if there is one.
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
                public void onCheckedChanged(CompoundButton compoundButton,boolean ischecked) {
                    if (ischecked) {
                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }
                }
            });
        } else if (selectedchecknamelist.contains("Barcode") && (selectedchecknamelist.contains("E Date") || selectedchecknamelist.contains("M Date")) && (selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Product Name"))) {
            QRtwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);

            if (!isEditing) {
                TopMove.setChecked(true);
            }
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }

                }
            });
            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        barcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }
                }
            });
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.VISIBLE);
                    }
                }
            });


        }
    }

    /**
     * The half-size layout needs only the code type. The QR code takes priority when both are
     * selected, and only Top and Bottom are offered, with Center hidden.
     */
    public void fiftycross() {
        if (selectedchecknamelist.contains("Qrcode")) {
            // Uses clearBarcodeViews rather than the BartwentyFiveClear used by the quarter-size
            // layouts.
            clearBarcodeViews();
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
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            // As elsewhere, this default check precedes the listener registration below.
            if (!isEditing) {
                TopMove.setChecked(true);// Check TopMove by default

            }
            // Only two positions exist here, so each listener toggles a single pair of images.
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
        } else if (selectedchecknamelist.contains("Barcode")) {
            // Barcode counterpart of the QR branch above, with the same two-position behaviour.
            clearQRCodeViews();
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
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }

            if (!isEditing) {
                TopMove.setChecked(true); // Check TopMove by default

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
    }

    /**
     * Requires Product Name, MRP and M Date plus a code. E Date is not tested, so a set that also
     * holds it can still match here. This layout offers all four directions and shows the
     * separator.
     */
    public void twentyfivecomm() {
        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Qrcode")) {
            // Uses BarCodeClear and QrCodeClear, unlike the quarter-cross methods, which use
            // BartwentyFiveClear and QRtwentyFiveClear.
            BarCodeClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            BottomMove.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            // Both defaults are applied before the listeners below replace the old ones, so these
            // checks trigger the previous listeners.
            if (!isEditing) {
                TopMove.setChecked(true);// Check TopMove by default
                LeftMove.setChecked(true); // Check LeftMove by default
            }
            // Left and Right do not swap images. They flip the flexbox order: ROW lays the
            // children out in declared order, and ROW_REVERSE lays them out back to front.
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }

                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });
            // Top and Bottom swap which of the two single QR images is visible. This works
            // independently of the Left/Right direction.
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }
                }
            });
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }
                }
            });
        } else if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Barcode")) {
            // Barcode twin of the QR branch. The direction listeners are identical, and only the
            // image pair differs.
            QrCodeClear();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            BottomMove.setVisibility(View.VISIBLE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            if (!isEditing) {
                TopMove.setChecked(true);// Check TopMove by default
                LeftMove.setChecked(true); // Check LeftMove by default
            }
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });
            // Top is registered before Bottom here, the reverse of the QR branch. Registration
            // order has no effect because each button has its own single listener.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }
                }
            });
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Needs only Product Name, M Date and a code. Because these are subsets of twentyfivecomm's
     * conditions, the caller's choice of method decides which layout applies. In this layout only
     * Left and Right are offered.
     */
    public void twentyfiveCodeDateName() {

        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Qrcode")) {
            BarCodeClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            // Top, Center and Bottom are hidden, but their listeners from an earlier layout call
            // stay attached, because this method does not replace them.
            TopMove.setVisibility(View.GONE);
            CenterMove.setVisibility(View.GONE);
            BottomMove.setVisibility(View.GONE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.GONE);
            // Only LeftMove gets a default here, since the vertical radios are hidden. The check
            // runs before the new Left listener is attached.
            if (!isEditing) {
                LeftMove.setChecked(true); // Check LeftMove by default
            }
            // This sets the flex direction of the shared twentyfivesingle container, the same
            // container twentyfivecomm reorders.
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });

        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("M Date")) {
            // Barcode version. It clears the QR previews and offers the same left/right ordering.
            QrCodeClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.GONE);
            CenterMove.setVisibility(View.GONE);
            BottomMove.setVisibility(View.GONE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.GONE);
            if (!isEditing) {
                LeftMove.setChecked(true); // Check LeftMove by default
            }
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });
        }

    }
}
