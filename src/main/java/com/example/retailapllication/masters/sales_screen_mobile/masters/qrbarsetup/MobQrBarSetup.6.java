package com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import java.util.HashSet;
import java.util.Set;

/*
 * Layout routines that arrange the QR code and barcode views for each selected
 * field combination, along with the radio-button listeners that show the matching
 * cross images.
 */
public class MobQrBarSetup extends AppCompatActivity implements MobQRBarSetupAdapter.editor {
    LinearLayout Bar_qr_Code_position;
    RadioButton BottomMove;
    Button Cancel_btn;
    RadioButton CenterMove;
    RadioButton LeftMove;
    RadioButton RightMove;
    View Separator;
    RadioButton TopMove;
    Button Update_btn;
    ImageView barcode_Bottomimg_fiftycross;
    ImageView barcode_Bottomimg_twentyfivecross;
    ImageView barcode_Topimg_twentyfivecross;
    ImageView barcode_img_fiftycross;
    ImageView barcode_img_twentyfivecross;
    LinearLayout fiftycross;
    ImageView qrcode_Bottomimg_fiftycross;
    ImageView qrcode_Bottomimg_twentyfivecross;
    ImageView qrcode_Topimg_twentyfivecross;
    ImageView qrcode_img_fiftycross;
    ImageView qrcode_img_twentyfivecross;
    Button save_btn;
    Set<String> selectedchecknamelist = new HashSet<>();
    boolean isEditing = false;

    /**
     * Arranges the twenty-five cross layout when only Top and Center positions are offered. The QR
     * branch clears the barcode twenty-five cross views first, and the barcode branch clears the
     * QR ones, so only one code type's images remain.
     */
    public void fourcrosscode() {


        // QR takes priority: if both "Qrcode" and "Barcode" are selected, only this branch runs.
        if (selectedchecknamelist.contains("Qrcode")) {
            BartwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
            // Save appears for a new setup. Update and Cancel replace it while an existing entry
            // is being edited.
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            } else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }

            // Top and Center are the only visible choices here, so no Bottom listener is bound.
            // Any Bottom listener left from an earlier layout call stays attached.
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
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                    if (ischecked) {
                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);

                    }
                }
            });
        } else if (selectedchecknamelist.contains("Barcode")) {

            QRtwentyFiveClear();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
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

    }

    /**
     * Date variant of the twenty-five cross layout. It offers Center and Bottom instead of Top. It
     * only acts on a QR selection, binds no listeners and does not clear any images, so the images
     * keep whatever visibility they had before.
     */
    public void fourcrosscodeDate()
    {
        if (selectedchecknamelist.contains("Qrcode"))
        {
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.GONE);
            CenterMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.GONE);
           if (!isEditing)
           {
               save_btn.setVisibility(View.VISIBLE);
               Update_btn.setVisibility(View.GONE);
               Cancel_btn.setVisibility(View.GONE);
           }
           else
           {
               save_btn.setVisibility(View.GONE);
               Update_btn.setVisibility(View.VISIBLE);
               Cancel_btn.setVisibility(View.VISIBLE);
           }



        }
    }

    /**
     * Hides the position panel, every position button and the separator. Update and Cancel are not
     * touched, so their visibility stays as it was.
     */
    public void gone()
    {
        // all gone

        Bar_qr_Code_position.setVisibility(View.GONE);
        LeftMove.setVisibility(View.GONE);
        save_btn.setVisibility(View.GONE);
        RightMove.setVisibility(View.GONE);
        CenterMove.setVisibility(View.GONE);
        TopMove.setVisibility(View.GONE);
        BottomMove.setVisibility(View.GONE);
        Separator.setVisibility(View.GONE);

    }


    /**
     * Full twenty-five cross layout used when every text field plus one code type is selected. It
     * offers Top, Center and Bottom, and Top is the default for a new setup.
     */
    public void fourcrossrandom() {


        // All five entries must be present. A set holding only "Qrcode", "MRP" and "M Date" skips
        // both branches and changes no view.
        if (selectedchecknamelist.contains("Product Name") &&
                selectedchecknamelist.contains("MRP") &&
                selectedchecknamelist.contains("M Date") &&
                selectedchecknamelist.contains("E Date") && selectedchecknamelist.contains("Qrcode")) {
            // Clears the barcode images so that only the QR images can show in this layout.
            BartwentyFiveClear();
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

            BottomMove.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
            // In edit mode the stored position is left as it is rather than forced back to Top.
            if (!isEditing) {
                // The check happens before the listeners below are attached, so only the listener
                // TopMove already had (if any) sees it. The new Top listener does not run for this
                // initial selection.
                TopMove.setChecked(true);
            }

            // Each setOnCheckedChangeListener call replaces the listener from an earlier layout
            // call, so calling this method again rebinds the buttons instead of stacking handlers.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                    // Checking one radio button unchecks its sibling, which calls that sibling's
                    // listener with false. Acting only on true keeps the deselected button from
                    // hiding the image just shown.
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
                    // Bottom is the only position here that shows the bottom twenty-five cross QR
                    // image. Each listener sets all three images, so exactly one of them stays
                    // visible.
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


        } else if (selectedchecknamelist.contains("Barcode") &&
                selectedchecknamelist.contains("Product Name") &&
                selectedchecknamelist.contains("MRP") &&
                selectedchecknamelist.contains("M Date") &&
                selectedchecknamelist.contains("E Date")) {
            // Clears the QR images so that only the barcode images can show in this layout.
            QRtwentyFiveClear();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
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
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);

            // New setups default to Top. In edit mode the button keeps the state it was given
            // elsewhere.
            if (!isEditing) {
                TopMove.setChecked(true);
            }
            // As with the QR branch, each listener shows one barcode image and hides the other
            // two.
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


    }

    /**
     * Three-position twenty-five cross layout used for partial field selections. It has the same
     * button set and defaults as fourcrossrandom, but the entry condition is looser.
     */
    public void fourcrossvisible()
    {
        // This needs the code plus at least one date and at least one of MRP or Product Name. For
        // example, {Qrcode, M Date, MRP} qualifies, but {Qrcode, MRP} does not.
        if (selectedchecknamelist.contains("Qrcode") && (selectedchecknamelist.contains("E Date") || selectedchecknamelist.contains("M Date"))
                && (selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Product Name")) )
        {
            // Clears the other code type's images before the QR position images are bound.
            BartwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);


            TopMove.setVisibility(View.VISIBLE);


            CenterMove.setVisibility(View.VISIBLE);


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
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
            // Without edit mode, Top is preselected, and that check runs before these listeners
            // replace the old ones.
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
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                    if (ischecked) {
                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);

                    }
                }
            });
        }
        else if (selectedchecknamelist.contains("Barcode") && (selectedchecknamelist.contains("E Date") || selectedchecknamelist.contains("M Date"))
                && (selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Product Name")))
        {
            QRtwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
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
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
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
    }

    /**
     * Fifty cross layout. It offers only Top and Bottom, and Center is hidden, so each listener
     * toggles between two images instead of three.
     */
    public void fiftycross()
    {
        if (selectedchecknamelist.contains("Qrcode"))
        {
            // Removes the barcode images so that this QR layout does not show both code types
            // together.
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
            } else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }


            // Top is the default position for a new setup. In edit mode the position already
            // chosen is kept.
            if (!isEditing) {
                TopMove.setChecked(true);
            }

            // Top shows the main fifty cross image and hides the bottom one. Bottom does the
            // reverse, so exactly one stays visible after any selection.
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


        else if (selectedchecknamelist.contains("Barcode")) {


            // Removes the QR images before the barcode fifty cross images are bound.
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
            } else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }


            if (!isEditing) {
                TopMove.setChecked(true);
            }

            // Same two-image toggle as the QR branch, applied to the barcode fifty cross views.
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
}
