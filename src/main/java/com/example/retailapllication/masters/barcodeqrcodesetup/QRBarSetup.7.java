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
 * Screen for placing the QR code or barcode on a label; each layout method reads
 * selectedchecknamelist and shows only the position radio buttons that make sense for that
 * combination of fields.
 */
public class QRBarSetup extends AppCompatActivity implements QRBarSetupAdapter.editor {
    View Separator;
    ImageView qrcode_img_twentyfivesingle, qrcode_Bottomimg_twentyfivesingle, barcode_img_twentyfivesingle, barcode_Bottomimg_twentyfivesingle;
    Button Cancel_btn, save_btn, Update_btn;
    LinearLayout Bar_qr_Code_position;
    FlexboxLayout twentyfivesingle, thirtysingle;
    RadioButton LeftMove, CenterMove, RightMove, TopMove, BottomMove;
    /**
     * Holds the checked field names exactly as "Product Name", "MRP", "M Date", "E Date", "Qrcode"
     * and "Barcode". Every branch below matches these strings literally, so renaming a label
     * elsewhere silently stops that layout from being chosen.
     */
    Set<String> selectedchecknamelist = new HashSet<>();
    ImageView qrcode_img_thirtysingle, qrcode_bottomimg_thirtysingle, barcode_img_thirtysingle, barcode_bottomimg_thirtysingle;
    /**
     * When true, the layout methods leave the current radio selection alone and show Update and
     * Cancel instead of Save.
     */
    boolean isEditing = false; // This flag is to track if we are editing an existing item

    /**
     * Layout for the twenty-five single label with product name, MRP and one code. The code can
     * only move vertically, so Left, Right and the separator are hidden. If neither branch
     * matches, nothing is changed and the previous visibility stays on screen.
     */
    public void twentyfiveCodeMrpName() {
        // The QR code branch is tested first, so a set holding both "Qrcode" and "Barcode" always
        // takes this path.
        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("Qrcode")) {
            BarCodeClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            BottomMove.setVisibility(View.VISIBLE);
            // A new item gets Save only; an item being edited gets Update and Cancel.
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


            // The default is applied only for new items, so an edit keeps the position that was
            // already chosen.
            if (!isEditing)
                TopMove.setChecked(true);

            // setOnCheckedChangeListener keeps a single listener, so each call replaces whatever a
            // previous layout method attached to this button. The listener is set after setChecked
            // above, so that initial check does not go through this new listener.
            TopMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking is ignored; the newly checked sibling's own listener sets the
                    // final visibility.
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }

                }
            });

            BottomMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }

                }
            });

        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP")) {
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

            TopMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }

                }
            });

            BottomMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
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
     * Layout for the twenty-five single label with MRP, M Date and one code. Here the code can
     * also move left or right, which reverses the flex row, so Left, Right and the separator are
     * shown.
     */
    public void twentyfiveCodeDateMrp() {
        if (selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Qrcode")) {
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
            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            // Both a vertical and a horizontal default are set, because this layout offers both
            // groups of choices.
            if (!isEditing){
                TopMove.setChecked(true);
                LeftMove.setChecked(true);
            }

            TopMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }

                }
            });

            // Left keeps the natural child order of twentyfivesingle and Right reverses it. This
            // moves the whole row, not only the code image.
            LeftMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }

                }
            });

            RightMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }

                }
            });

            BottomMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }

                }
            });

        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date")) {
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

            if (!isEditing){
                TopMove.setChecked(true);
                LeftMove.setChecked(true);
            }


            LeftMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }

                }
            });

            RightMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }

                }
            });


            // These replace the QR code Top and Bottom listeners that an earlier call may have
            // left on the same buttons, so they toggle the barcode images instead.
            TopMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }

                }
            });

            BottomMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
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
     * Layout for the thirty single label when only a side position applies. Top, Bottom and the
     * separator are hidden, and only the order of thirtysingle changes.
     */
    public void thirtyQrcode() {

        // Checked before "Barcode", so the QR code wins when both are selected.
        if (selectedchecknamelist.contains("Qrcode")) {
            // Hides the barcode images so that only the QR code can appear on this label.
            BarThirtyClear();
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

            // Only new items get the left default; an edit keeps the saved side.
            if (!isEditing)
                LeftMove.setChecked(true);

            LeftMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }

                }
            });

            RightMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }

                }
            });

        } else if (selectedchecknamelist.contains("Barcode")) {
            QrThirtyClear();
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
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.GONE);
            BottomMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);

            if (!isEditing)
                LeftMove.setChecked(true);

            LeftMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }

                }
            });

            RightMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }

                }
            });
        }
    }

    /**
     * Layout for the thirty single label when all five text fields and one code are selected. Both
     * the vertical and the side choices are offered.
     */
    public void thirtyComm() {


        // Requires all five names together; a set missing any one of them falls through both
        // branches and leaves the screen unchanged.
        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Qrcode") && selectedchecknamelist.contains("E Date")) {
            BarThirtyClear();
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
            TopMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            if (!isEditing) {
                TopMove.setChecked(true);
                LeftMove.setChecked(true);
            }

            LeftMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }

                }
            });

            RightMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }

                }
            });

            // Top and Bottom switch between the two QR image slots on thirtysingle, while Left and
            // Right reorder the row. The two choices work independently of each other.
            TopMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                        qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                    }

                }
            });

            BottomMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_thirtysingle.setVisibility(View.GONE);
                        qrcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                    }

                }
            });


        } else if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("E Date")) {
            QrThirtyClear();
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
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            if (!isEditing) {
                TopMove.setChecked(true);
                LeftMove.setChecked(true);
            }

            LeftMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }

                }
            });

            RightMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }

                }
            });

            TopMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                        barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                    }

                }
            });

            BottomMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_thirtysingle.setVisibility(View.GONE);
                        barcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                    }

                }
            });

        }


    }

    /**
     * Layout for the thirty single label with MRP, one code and at least one of product name, M
     * Date or E Date. Example: {"Qrcode", "MRP", "E Date"} matches the first branch, while
     * {"Qrcode", "Product Name"} matches neither because MRP is missing.
     */
    public void thirtyQrMrprem() {

        // This test is wider than the one in thirtyComm: a set holding all five fields and a QR
        // code also matches here, so the caller's choice of method decides which layout is
        // applied.
        if (selectedchecknamelist.contains("Qrcode") && selectedchecknamelist.contains("MRP") && (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date"))) {
            BarThirtyClear();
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
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            // Top and Left are the defaults for a new item, matching the other thirty-label
            // layouts.
            if (!isEditing) {
                TopMove.setChecked(true);
                LeftMove.setChecked(true);
            }

            LeftMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }

                }
            });

            RightMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }

                }
            });

            TopMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                        qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                    }

                }
            });

            BottomMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_thirtysingle.setVisibility(View.GONE);
                        qrcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                    }

                }
            });
        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("MRP") && (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date"))) {
            QrThirtyClear();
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
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);
            if (!isEditing) {
                TopMove.setChecked(true);
                LeftMove.setChecked(true);
            }
            LeftMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }

                }
            });

            RightMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }

                }
            });


            // These overwrite the QR code Top and Bottom listeners so that the same buttons now
            // move the barcode images.
            TopMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                        barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                    }

                }
            });

            BottomMove.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_thirtysingle.setVisibility(View.GONE);
                        barcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                    }

                }
            });

        }
    }

    /**
     * Hides both QR image slots on the thirty label, so that no stale QR image remains once a
     * barcode layout is chosen.
     */
    private void QrThirtyClear() {
        qrcode_img_thirtysingle.setVisibility(View.GONE);
        qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
    }

    /**
     * Hides both barcode image slots on the thirty label, so that only the QR images can be made
     * visible afterwards.
     */
    private void BarThirtyClear() {
        barcode_img_thirtysingle.setVisibility(View.GONE);
        barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
    }

}
