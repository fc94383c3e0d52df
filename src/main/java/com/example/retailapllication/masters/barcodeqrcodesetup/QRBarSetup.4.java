package com.example.retailapllication.masters.barcodeqrcodesetup;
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

public class QRBarSetup extends AppCompatActivity implements QRBarSetupAdapter.editor {
    LinearLayout Names_hundred_thirteen,Images_hundred_fifteen;
    FlexboxLayout hundred_onefifty,hundred_fifteen;
    RadioButton TopMove;

    ImageView qrcode_img_twentyfivecross,qrcode_img_twentyfivesingle,qrcode_img_onefifty,qrcode_img_fifteencross,qrcode_img_thirtyfivecross,qrcode_img_fiftycross,
            barcode_img_twentyfivesingle,barcode_img_twentyfivecross,barcode_img_onefifty,barcode_img_fifteencross,barcode_img_thirtyfivecross,barcode_img_fiftycross,
            qrcode_Topimg_twentyfivecross,qrcode_Topimg_fifteencross,qrcode_Bottomimg_twentyfivecross,qrcode_Bottomimg_fifteencross,qrcode_Bottomimg_fiftycross,
            qrcode_Bottomimg_thirtyfivecross,qrcode_Bottomimg_onefifty, qrcode_Bottomimg_twentyfivesingle,barcode_Topimg_twentyfivecross,
            barcode_Topimg_fifteencross,barcode_Bottomimg_twentyfivecross,barcode_Bottomimg_fifteencross,barcode_Bottomimg_fiftycross,barcode_Bottomimg_thirtyfivecross,
            barcode_Bottomimg_onefifty,barcode_Bottomimg_twentyfivesingle;

    RadioButton BottomMove,LeftMove,RightMove,CenterMove;


    LinearLayout Bar_qr_Code_position;

    Button save_btn,Update_btn,Cancel_btn;

    View Separator;


    /**
     * Names of the fields the user selected for the label; the layout methods match on these exact
     * strings, including case and spacing.
     */
    Set<String> selectedchecknamelist = new HashSet<>();




    /**
     * True while an existing setup is being changed. It switches Save for Update and Cancel, and
     * stops default radio choices from overriding saved ones.
     */
    boolean isEditing = false;


    /**
     * Hides both copies of the QR image for this size so a later branch can show just one.
     */
    private void QrCodeClear() {

        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
    }

    private void BarCodeClear() {

        barcode_img_twentyfivesingle.setVisibility(View.GONE);
        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);

    }

    private void QrthirtyfiveCross() {

        qrcode_img_thirtyfivecross.setVisibility(View.GONE);
        qrcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
    }

    private void Barthirtyfivecrossclear() {

        barcode_img_thirtyfivecross.setVisibility(View.GONE);
        barcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);

    }

    /**
     * This size also has a top copy, so all three are hidden.
     */
    private void QRtwentyFiveClear() {

        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
        qrcode_img_twentyfivecross.setVisibility(View.GONE);
        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
    }

    private void BartwentyFiveClear() {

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


    /**
     * Sets the position controls for the layout held in hundred_fifteen. If no code type with
     * product name and a price is selected, nothing changes and earlier visibility stays.
     */
    private void fifteenAll() {



        // Qrcode is tested before Barcode, so if both are selected only the Qrcode branch runs.
        // Both spellings of the product name key are accepted because either may be in the set;
        // removing one would stop matching selections stored under it.
        if (selectedchecknamelist.contains("Qrcode")
                && (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Producrt Name"))
                && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("Selling Price")) {

            // In this label size the QR or barcode can only sit left or right, so Top, Bottom and
            // Center are hidden and the Separator shows because all three text fields are present.
            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.GONE);
            Separator.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.VISIBLE);
            // Save is for a new setup; Update and Cancel replace it while editing an existing one.
            // The same rule repeats in every branch, so a change here must be copied to all of
            // them.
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
            // Left is preselected only for new setups; while editing, the stored choice already
            // checked on the radio buttons is kept. Because setChecked runs before the listener
            // below is attached, a previous listener, if any, is what reacts to this change.
            if (!isEditing)
                LeftMove.setChecked(true);

            // Each call registers a new listener, replacing the previous one on this button, so
            // the latest layout branch decides what Left does. The listener only acts on becoming
            // checked; unchecking does nothing.
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Handle left move
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                        Images_hundred_fifteen.setGravity(Gravity.END);
                        Names_hundred_thirteen.setGravity(Gravity.START);

                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Handle right move
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                        Images_hundred_fifteen.setGravity(Gravity.START);
                        Names_hundred_thirteen.setGravity(Gravity.END);

                    }
                }
            });


        } else if (selectedchecknamelist.contains("Barcode")
                && (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Producrt Name"))
                && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("Selling Price")) {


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
            if (!isEditing)
                LeftMove.setChecked(true);


            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Handle left move
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                        Images_hundred_fifteen.setGravity(Gravity.END);
                        Names_hundred_thirteen.setGravity(Gravity.START);


                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Handle right move
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                        Images_hundred_fifteen.setGravity(Gravity.START);
                        Names_hundred_thirteen.setGravity(Gravity.END);

                    }
                }
            });


        }


        // This second check is independent of the first, not an else: when all of Product Name,
        // MRP and Selling Price are selected, both blocks run and this one wins, so the Separator
        // ends up hidden and the listeners are replaced by identical ones. Reordering or merging
        // these checks changes the final Separator state.
        if (selectedchecknamelist.contains("Qrcode")
                && (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Producrt Name"))
                && (selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Selling Price"))) {


            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.GONE);
            // With only one of MRP or Selling Price, the Separator is hidden; otherwise this
            // branch matches the full case above.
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
            if (!isEditing)
                LeftMove.setChecked(true);

            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Handle left move
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                        Images_hundred_fifteen.setGravity(Gravity.END);
                        Names_hundred_thirteen.setGravity(Gravity.START);

                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Handle right move
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                        Images_hundred_fifteen.setGravity(Gravity.START);
                        Names_hundred_thirteen.setGravity(Gravity.END);

                    }
                }
            });


        } else if (selectedchecknamelist.contains("Barcode")
                && (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Producrt Name"))
                && (selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Selling Price"))) {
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

            if (!isEditing)
                LeftMove.setChecked(true);

            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Handle left move
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                        Images_hundred_fifteen.setGravity(Gravity.END);
                        Names_hundred_thirteen.setGravity(Gravity.START);

                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Handle right move
                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                        Images_hundred_fifteen.setGravity(Gravity.START);
                        Names_hundred_thirteen.setGravity(Gravity.END);

                    }
                }
            });


        }




    }

    /**
     * Sets the position controls for the layout held in hundred_onefifty. It needs MRP, a code
     * type and at least one other field; with nothing matching, views are left as they were.
     * Qrcode wins over Barcode when both are selected.
     */
    public void oneFifity() {

        if (selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("Qrcode")
                && (selectedchecknamelist.contains("Color") || selectedchecknamelist.contains("E Date") || selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("Selling Price") || selectedchecknamelist.contains("Product Name"))) {


            // Hides both barcode images first so that only the QR image chosen by Top or Bottom
            // can be visible in this layout.
            BaroneFiftyClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            LeftMove.setVisibility(View.VISIBLE);
            if(!isEditing){
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }


            BottomMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            // For a new setup both Left and Top are preselected. In an edit, the saved checks
            // stay, and since they are set before the listeners below exist, the QR image
            // visibility is not updated by this call.
            if (!isEditing){
                LeftMove.setChecked(true);
                TopMove.setChecked(true);
            }


            // Top and Bottom each show one of the two QR images and hide the other, so exactly one
            // is visible after either is checked.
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
            // Left and Right here only flip the row order; unlike the other layout, no gravity is
            // changed.
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Handle left move
                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Handle right move
                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });


        } else if (selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("Barcode")
                && (selectedchecknamelist.contains("Color") || selectedchecknamelist.contains("E Date") || selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("Selling Price") || selectedchecknamelist.contains("Product Name"))) {


            // Hides both QR images first so only the barcode image chosen by Top or Bottom can be
            // visible.
            QrOneFiftyClear();


            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            LeftMove.setVisibility(View.VISIBLE);
            if(!isEditing){
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }

            BottomMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            if(!isEditing){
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
                        // Handle left move
                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Handle right move
                        hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });

        }



    }

    private void BaroneFiftyClear() {
        barcode_img_onefifty.setVisibility(View.GONE);
        barcode_Bottomimg_onefifty.setVisibility(View.GONE);

    }
    private void QrOneFiftyClear() {
        qrcode_img_onefifty.setVisibility(View.GONE);
        qrcode_Bottomimg_onefifty.setVisibility(View.GONE);
    }

    /**
     * Hides all three QR image copies in the fifteencross layout.
     */
    public void ClearSixcrossQr(){
        qrcode_img_fifteencross.setVisibility(View.GONE);
        qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
        qrcode_Topimg_fifteencross.setVisibility(View.GONE);
    }
    /**
     * Hides all three barcode image copies in the fifteencross layout.
     */
    public void ClearSixBarCode(){
        barcode_img_fifteencross.setVisibility(View.GONE);
        barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
        barcode_Topimg_fifteencross.setVisibility(View.GONE);
    }

}
