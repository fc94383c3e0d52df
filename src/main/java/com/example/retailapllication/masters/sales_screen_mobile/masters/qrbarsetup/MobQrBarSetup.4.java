package com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup;
import android.view.Gravity;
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

// Shows or hides the QR and barcode layouts and arranges them by the selected field names.
public class MobQrBarSetup extends AppCompatActivity implements MobQRBarSetupAdapter.editor {

    FlexboxLayout hundred_fifteen,hundred_onefifty;
    LinearLayout Images_hundred_fifteen, Names_hundred_thirteen,Bar_qr_Code_position;

    RadioButton TopMove,BottomMove,CenterMove,LeftMove,RightMove;
    View Separator;

    ImageView qrcode_img_twentyfivesingle,qrcode_Bottomimg_twentyfivesingle,barcode_img_twentyfivesingle,barcode_Bottomimg_twentyfivesingle,
            qrcode_img_thirtyfivecross,qrcode_Bottomimg_thirtyfivecross,
            barcode_img_thirtyfivecross,barcode_Bottomimg_thirtyfivecross,qrcode_img_fiftycross,qrcode_Bottomimg_fiftycross,
            barcode_img_fiftycross,barcode_Bottomimg_fiftycross,qrcode_img_onefifty,qrcode_Bottomimg_onefifty,
            barcode_img_onefifty,barcode_Bottomimg_onefifty;

    ImageView qrcode_Topimg_twentyfivecross,qrcode_img_twentyfivecross,qrcode_Bottomimg_twentyfivecross,
            barcode_Topimg_twentyfivecross,barcode_img_twentyfivecross,barcode_Bottomimg_twentyfivecross,
            barcode_Topimg_fifteencross,barcode_img_fifteencross,barcode_Bottomimg_fifteencross,qrcode_Topimg_fifteencross,qrcode_img_fifteencross,qrcode_Bottomimg_fifteencross;

    Button save_btn,Update_btn,Cancel_btn;

    /**
     * Holds the field names chosen by the user. The layout methods test exact strings in it, so
     * any name must match character for character, including case and spacing.
     */
    Set<String> selectedchecknamelist = new HashSet<>();


    /**
     * Each clear method hides one group of QR or barcode images by setting it to GONE, so the
     * group takes no layout space. None of them makes anything visible again.
     */
    private void QrCodeClear(){
        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
    }

    private void BarCodeClear(){
        barcode_img_twentyfivesingle.setVisibility(View.GONE);
        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
    }
    private void QrthirtyfiveCross(){
        qrcode_img_thirtyfivecross.setVisibility(View.GONE);
        qrcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
    }
    private void Barthirtyfivecrossclear(){
        barcode_img_thirtyfivecross.setVisibility(View.GONE);
        barcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
    }
    private  void QRtwentyFiveClear(){
        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
        qrcode_img_twentyfivecross.setVisibility(View.GONE);
        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
    }
    private void BartwentyFiveClear(){
        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
        barcode_img_twentyfivecross.setVisibility(View.GONE);
        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
    }
    private void clearQRCodeViews() {
        qrcode_img_fiftycross.setVisibility(View.GONE);
        qrcode_Bottomimg_fiftycross.setVisibility(View.GONE);
    }
    private void clearBarcodeViews() {
        barcode_img_fiftycross.setVisibility(View.GONE);
        barcode_Bottomimg_fiftycross.setVisibility(View.GONE);
    }
    private void BaroneFiftyClear(){
        barcode_img_onefifty.setVisibility(View.GONE);
        barcode_Bottomimg_onefifty.setVisibility(View.GONE);
    }
    private void QrOneFiftyClear(){
        qrcode_img_onefifty.setVisibility(View.GONE);
        qrcode_Bottomimg_onefifty.setVisibility(View.GONE);
    }

    /**
     * Hides all three positions of the QR image in the fifteen cross layout.
     */
    public void ClearSixcrossQr(){
        qrcode_img_fifteencross.setVisibility(View.GONE);
        qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
        qrcode_Topimg_fifteencross.setVisibility(View.GONE);
    }



    /**
     * Hides all three positions of the barcode image in the fifteen cross layout.
     */
    public void ClearSixBarCode(){
        barcode_img_fifteencross.setVisibility(View.GONE);
        barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
        barcode_Topimg_fifteencross.setVisibility(View.GONE);
    }

    /**
     * True while an existing setup is being changed. It decides whether Save or Update and Cancel
     * are shown, and whether default positions are checked.
     */
    boolean isEditing = false;




    /**
     * Sets up the position controls for the hundred_fifteen layout. The code only moves left or
     * right here, so Top, Bottom and Center are hidden. Either spelling of the product name key is
     * accepted. With no matching selection, nothing is changed.
     */
    private void fifteenAll() {
        // Code with product name, MRP and selling price
        if (selectedchecknamelist.contains("Qrcode")
                && (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Producrt Name"))
                && selectedchecknamelist.contains("MRP")
                && selectedchecknamelist.contains("Selling Price")) {
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.GONE);
            Separator.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.VISIBLE);
            // A new setup shows only Save. While editing, Save is hidden and Update and Cancel are
            // shown instead.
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
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            if (!isEditing) {
                // Left is the default only for a new setup. While editing, the stored choice stays
                // checked and is not overwritten.
                LeftMove.setChecked(true);
            }

            // A CompoundButton holds a single checked-change listener, so each call here replaces
            // whatever listener an earlier branch or an earlier call of this method attached.
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                        // Left puts the children in normal row order, with images aligned to the
                        // end and names to the start. Right mirrors both the row order and the
                        // alignments.
                        Images_hundred_fifteen.setGravity(Gravity.END); Names_hundred_thirteen.setGravity(Gravity.START);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                        Images_hundred_fifteen.setGravity(Gravity.START); Names_hundred_thirteen.setGravity(Gravity.END);
                    }
                }
            });

        } else if (selectedchecknamelist.contains("Barcode")
                && (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Producrt Name"))
                && selectedchecknamelist.contains("MRP")
                && selectedchecknamelist.contains("Selling Price")) {
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.GONE);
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

            BottomMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            if (!isEditing) {
                LeftMove.setChecked(true);
            }

            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                        Images_hundred_fifteen.setGravity(Gravity.END); Names_hundred_thirteen.setGravity(Gravity.START);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                        Images_hundred_fifteen.setGravity(Gravity.START); Names_hundred_thirteen.setGravity(Gravity.END);
                    }
                }
            });
        }

        // Code with product name and MRP or selling price
        if (selectedchecknamelist.contains("Qrcode")
                && (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Producrt Name"))
                && ( selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Selling Price"))) {
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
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

            BottomMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            if (!isEditing) {
                LeftMove.setChecked(true);
            }

            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                        Images_hundred_fifteen.setGravity(Gravity.END); Names_hundred_thirteen.setGravity(Gravity.START);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                        Images_hundred_fifteen.setGravity(Gravity.START); Names_hundred_thirteen.setGravity(Gravity.END);
                    }
                }
            });

        } else if (selectedchecknamelist.contains("Barcode")
                && (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Producrt Name"))
                && ( selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Selling Price"))) {
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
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

            BottomMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            if (!isEditing) {
                LeftMove.setChecked(true);
            }

            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                        Images_hundred_fifteen.setGravity(Gravity.END); Names_hundred_thirteen.setGravity(Gravity.START);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                        Images_hundred_fifteen.setGravity(Gravity.START); Names_hundred_thirteen.setGravity(Gravity.END);
                    }
                }
            });
        }
    }

    /**
     * Sets up the position controls for the hundred_onefifty layout. It needs MRP, one code type
     * and at least one other field. Here the code can move up or down as well as left or right.
     * With no match, nothing is changed.
     */
    public void oneFifity() {
        if ((selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("Qrcode"))
                && (selectedchecknamelist.contains("Color") || selectedchecknamelist.contains("E Date") ||
                selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("Selling Price") ||
                selectedchecknamelist.contains("Product Name"))) {
            // The barcode images are hidden so that only the QR images can be shown in this
            // layout. The Top and Bottom listeners below then switch between the QR images.
            BaroneFiftyClear();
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
            BottomMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            // For a new setup, both axes get a default of left and top. Each setChecked runs
            // whatever listener is attached at that moment, and the listeners for this layout are
            // attached only below.
            if (!isEditing) {
                LeftMove.setChecked(true);
                TopMove.setChecked(true);
            }
            // Top and Bottom each show one QR image and hide the other, so only one of the pair is
            // ever made visible by these listeners.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_onefifty.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_onefifty.setVisibility(View.GONE);
                    }
                }
            });
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_onefifty.setVisibility(View.GONE);
                        qrcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Only the flex direction changes here. Unlike hundred_fifteen, no child gravity is
            // set.
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });

        } else if ((selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("Barcode"))
                && (selectedchecknamelist.contains("Color") || selectedchecknamelist.contains("E Date") ||
                selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("Selling Price") ||
                selectedchecknamelist.contains("Product Name"))) {
            // This mirrors the Qrcode branch: the QR images are hidden and Top and Bottom toggle
            // the barcode images instead.
            QrOneFiftyClear();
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
            BottomMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            if (!isEditing) {
                LeftMove.setChecked(true);
                TopMove.setChecked(true);
            }
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_onefifty.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_onefifty.setVisibility(View.GONE);
                    }
                }
            });
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_onefifty.setVisibility(View.GONE);
                        barcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                    }
                }
            });
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });
        }

    }

}
