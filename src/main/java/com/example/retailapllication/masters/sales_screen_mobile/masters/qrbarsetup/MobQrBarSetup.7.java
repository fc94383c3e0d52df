package com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup;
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

/*
 * Arranges the QR and barcode layout controls according to which fields the user has selected,
 * including the visibility, checked state and flex direction for each option.
 */
public class MobQrBarSetup extends AppCompatActivity implements MobQRBarSetupAdapter.editor {
    Button save_btn, Update_btn, Cancel_btn;
    View Separator;

    LinearLayout Bar_qr_Code_position;
    RadioButton TopMove, CenterMove, BottomMove, LeftMove, RightMove;



    boolean isEditing = false;


    Set<String> selectedchecknamelist = new HashSet<>();


    FlexboxLayout twentyfivesingle;

    ImageView qrcode_img_twentyfivesingle, qrcode_Bottomimg_twentyfivesingle, barcode_img_twentyfivesingle, barcode_Bottomimg_twentyfivesingle;

    /**
     * Picks the layout for the twenty-five-label single format when Product Name, MRP and M Date
     * are all selected. The Qrcode branch is tested first, so if both Qrcode and Barcode are in
     * the set, only the QR image is laid out and the barcode is cleared. If neither code is
     * selected, nothing changes, and the controls keep whatever state an earlier call left them
     * in.
     */
    public void twentyfivecomm() {



        // Set membership is exact and case-sensitive. The labels must match the strings added to
        // selectedchecknamelist character for character, or no branch runs.
        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") &&
                selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Qrcode")) {

            // The barcode images are cleared before the QR controls are set up, so only the QR
            // code shows in this layout.
            BarCodeClear();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);

            // When a saved setup is being edited, Update and Cancel replace Save, so the same
            // screen can change an existing record without creating a new one.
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

            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            // Defaults are only pushed when creating. While editing, the radio buttons keep the
            // checked state loaded from the saved setup, and that state is not overwritten here.
            if (!isEditing) {
                // setChecked runs before the listeners below are attached, so this default does
                // not fire them on this call. The images and flex direction keep their current
                // state until the user changes a choice. If this is called again, the listeners
                // from the previous call are still attached and will fire.
                TopMove.setChecked(true);
                LeftMove.setChecked(true);

            }

            // Each call replaces the earlier listener on the same button, because a CompoundButton
            // holds only one OnCheckedChangeListener. The last branch that ran decides which
            // images the position buttons move.
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // ROW puts the children of the label in their declared order. ROW_REVERSE
                        // below mirrors that order, which swaps which side the code image sits on.
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });

            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });


            // Top and Bottom are handled by toggling two separate image views rather than moving
            // one. Exactly one of the QR image and its bottom copy is visible after either choice.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }
                }
            });


        } else if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") &&
                selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Barcode")) {

            // This is the mirror of the QR branch above. The QR images are cleared and the
            // position buttons drive the barcode image views instead.
            QrCodeClear();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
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

            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            if (!isEditing) {
                TopMove.setChecked(true);
                LeftMove.setChecked(true);

            }

            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });

            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });


            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }
                }
            });


        }
    }


    /**
     * Three-field case: Product Name and M Date with one code. Top, Center and Bottom stay hidden
     * and the separator is gone, so only the left/right side of the code can be chosen. The QR
     * branch still wins when both codes are selected.
     */
    public void twentyfiveCodeDateName() {


        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("M Date") &&
                selectedchecknamelist.contains("Qrcode")) {

            BarCodeClear();

            // The position panel is shown even though only LeftMove and RightMove are visible
            // inside it.
            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.GONE);
            CenterMove.setVisibility(View.GONE);
            BottomMove.setVisibility(View.GONE);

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
            Separator.setVisibility(View.GONE);

            // Only LeftMove gets a default here, because TopMove and BottomMove are hidden in this
            // layout.
            if (!isEditing)
                LeftMove.setChecked(true);

            // No Top or Bottom listener is set in this method. Any listener left from an earlier
            // call stays attached to the hidden buttons.
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });

            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });


        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("Product Name") &&
                selectedchecknamelist.contains("M Date")) {

            // Barcode counterpart of the branch above. The flex direction applies to the same
            // container whichever code is shown.
            QrCodeClear();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.GONE);
            CenterMove.setVisibility(View.GONE);
            BottomMove.setVisibility(View.GONE);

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
            Separator.setVisibility(View.GONE);

            if (!isEditing)
                LeftMove.setChecked(true);

            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });

            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });

        }
    }

    /**
     * Three-field case: Product Name and MRP with one code. This is the opposite of the date case:
     * only Top/Bottom placement is offered, and Left/Right and the separator are hidden.
     */
    public void twentyfiveCodeMrpName() {

        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") &&
                selectedchecknamelist.contains("Qrcode")) {

            BarCodeClear();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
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

            // With LeftMove and RightMove gone, the flex direction of twentyfivesingle is left as
            // it was before this call.
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);

            // Only TopMove gets a default, since it is the only axis offered in this layout.
            if (!isEditing)
                TopMove.setChecked(true);

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }
                }
            });


        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("Product Name") &&
                selectedchecknamelist.contains("MRP")) {

            // Barcode counterpart. TopMove and BottomMove switch between the top and bottom
            // barcode image views.
            QrCodeClear();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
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

            if (!isEditing)
                TopMove.setChecked(true);

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }
                }
            });


        }
    }

    /**
     * Three-field case: MRP and M Date with one code. Both the Top/Bottom and the Left/Right
     * choices are offered, and the separator is shown between them, as in the four-field case.
     */
    public void twentyfiveCodeDateMrp() {

        if (selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") &&
                selectedchecknamelist.contains("Qrcode")) {

            BarCodeClear();

            // The panel and the buttons are made visible before the defaults are checked, so the
            // user sees the pre-selected Top and Left choices.
            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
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

            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            // Both axes get a default when creating, one per radio group, so a new setup starts
            // with one choice made on each axis.
            if (!isEditing) {

                TopMove.setChecked(true);
                LeftMove.setChecked(true);

            }

            // The listener order differs from the other methods, but each button holds its own
            // single listener, so the order does not change the result.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }
                }
            });

            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });

            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }
                }
            });


        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("MRP") &&
                selectedchecknamelist.contains("M Date")) {


            // Barcode counterpart of the MRP and date layout, with the same visibility and
            // defaults as the QR branch.
            QrCodeClear();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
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



            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            if (!isEditing) {

                TopMove.setChecked(true);
                LeftMove.setChecked(true);
            }

            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });

            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });


            // Top and Bottom here act only on the barcode image views. Any QR views were cleared
            // by QrCodeClear just above.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }
                }
            });



        }
    }

}
