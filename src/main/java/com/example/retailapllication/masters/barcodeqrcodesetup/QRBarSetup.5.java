package com.example.retailapllication.masters.barcodeqrcodesetup;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import java.util.HashSet;
import java.util.Set;

/**
 * The label contents are read only from selectedchecknamelist, by exact, case-sensitive names
 * ("Qrcode", "Barcode", "Product Name", "MRP"). A name spelled any other way matches no branch
 * here.
 */
public class QRBarSetup extends AppCompatActivity implements QRBarSetupAdapter.editor {
    ImageView qrcode_img_twentyfivecross,barcode_img_twentyfivecross;
    ImageView qrcode_img_fifteencross,barcode_img_fifteencross,
            barcode_Topimg_fifteencross,qrcode_Topimg_fifteencross,barcode_Topimg_twentyfivecross,
            qrcode_Topimg_twentyfivecross;
    LinearLayout Bar_qr_Code_position;
    ImageView qrcode_Bottomimg_fifteencross,qrcode_Bottomimg_twentyfivecross;
    ImageView barcode_Bottomimg_fifteencross,barcode_Bottomimg_twentyfivecross;
    RadioButton LeftMove,RightMove,TopMove,CenterMove,BottomMove;
    View Separator;
    Button Update_btn,Cancel_btn;
    Button save_btn;

    /**
     * This is a Set, so selecting the same name twice counts once. When it is empty, sixcross and
     * fourcrosscode change nothing at all.
     */
    Set<String> selectedchecknamelist = new HashSet<>();

    /**
     * This flag picks the button row. False shows Save only; true shows Update and Cancel and
     * hides Save. It also stops sixcross from pre-checking TopMove, so the position already loaded
     * is kept.
     */
    boolean isEditing = false;

    /**
     * The four if-groups below run one after another, not as one chain, so a later group
     * overwrites what an earlier one set. With "Qrcode", "Product Name" and "MRP" all selected,
     * four groups run in turn. The first shows TopMove, the MRP group hides it, the "Product
     * Name"+"MRP" group hides every position control, and the three-way group shows them again.
     * The three-way group must stay last or that final state is lost.
     */
    public void sixcross(){
        // "Qrcode" is tested before "Barcode". If both are selected, only the QR images are
        // cleared and wired up.
        if (selectedchecknamelist.contains("Qrcode") && selectedchecknamelist.contains("Product Name")) {
            // Hide barcode images manually for sixcross
            ClearSixBarCode();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            // This same save/update toggle is repeated in every branch and in common(). Change all
            // copies together, or the button row will depend on which branch ran last.
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            TopMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.GONE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);


            // setChecked runs before the new listeners are attached below, so any change it causes
            // goes to whatever listener TopMove held from an earlier call. If TopMove is already
            // checked, no callback fires at all. Either way the image shown may not match the
            // checked button until the user taps one.
            if (!isEditing)
                TopMove.setChecked(true);

            // setOnCheckedChangeListener replaces the earlier listener rather than adding another.
            // Calling sixcross again after the selection changes rebinds the buttons to the image
            // set for the new selection.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // In a radio group, the button being unchecked also fires with isChecked
                    // false. Only the true case may change the images, or two handlers would both
                    // act on one tap.
                    if (isChecked) {
                        // Exactly one of the three fifteencross QR views is left visible: centre,
                        // top or bottom.
                        qrcode_img_fifteencross.setVisibility(View.GONE);
                        qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        qrcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                    }
                }
            });


            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_fifteencross.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });

            // BottomMove is hidden in this branch, but its listener is still attached. A later
            // branch in the same call may make it visible.
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_fifteencross.setVisibility(View.GONE);
                        qrcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                        qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });


        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("Product Name")) {
            // Hide QR code images manually for sixcross
            ClearSixcrossQr();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);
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
            TopMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.GONE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);


            if (!isEditing)
                TopMove.setChecked(true);

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_fifteencross.setVisibility(View.GONE);
                        barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        barcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                    }
                }
            });
            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_fifteencross.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        barcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_fifteencross.setVisibility(View.GONE);
                        barcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                        barcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });


        }

        // The MRP layout offers Centre and Bottom but not Top. Yet TopMove is still pre-checked
        // and bound below, so a TopMove check already in place keeps the top image.
        if (selectedchecknamelist.contains("Qrcode") && selectedchecknamelist.contains("MRP")) {

            // Hide barcode images manually for sixcross
            ClearSixBarCode();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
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
            TopMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            LeftMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);


            // TopMove is GONE at this point, so checking it is not visible to the user. Its image
            // is applied only through the listener TopMove already holds.
            if (!isEditing)
                TopMove.setChecked(true);

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_fifteencross.setVisibility(View.GONE);
                        qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        qrcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                    }
                }
            });

            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_fifteencross.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_fifteencross.setVisibility(View.GONE);
                        qrcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                        qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });


        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("MRP")) {
            // Hide QR code images manually for sixcross
            ClearSixcrossQr();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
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
            TopMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            LeftMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);


            if (!isEditing)
                TopMove.setChecked(true);

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_fifteencross.setVisibility(View.GONE);
                        barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        barcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                    }
                }
            });

            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_fifteencross.setVisibility(View.VISIBLE);

                        barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        barcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_fifteencross.setVisibility(View.GONE);
                        barcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                        barcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });

        }


        // This group hides all position controls when only the text fields are paired. When a code
        // is also selected, the three-way group further down restores them.
        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP")){
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            // Bar_qr_Code_position is GONE here. Any listener attached by an earlier group stays
            // bound but cannot be reached.
            Bar_qr_Code_position.setVisibility(View.GONE);
            BottomMove.setVisibility(View.GONE);
            CenterMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            LeftMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);


        }


        // QR code, product name and MRP selected together
        if ((selectedchecknamelist.contains("Qrcode") && selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP"))){

            // The barcode fifteencross images are cleared again because the groups above may have
            // shown them before this point.
            ClearSixBarCode();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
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
            // Top and Bottom are both shown only when the code shares the label with two text
            // fields.
            TopMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.GONE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);



            if (!isEditing)
                TopMove.setChecked(true);

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_fifteencross.setVisibility(View.GONE);
                        qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        qrcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                    }
                }
            });


            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_fifteencross.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_fifteencross.setVisibility(View.GONE);
                        qrcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                        qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Barcode, product name and MRP selected together
        else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP")){

            // The QR fifteencross images are cleared so that only the barcode layout stays
            // visible.
            ClearSixcrossQr();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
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
            TopMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.GONE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);


            if (!isEditing)
                TopMove.setChecked(true);

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_fifteencross.setVisibility(View.GONE);
                        barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        barcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                    }
                }
            });


            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_fifteencross.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                        barcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_fifteencross.setVisibility(View.GONE);
                        barcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                        barcode_Topimg_fifteencross.setVisibility(View.GONE);
                    }
                }
            });
        }

    }


    // Hide the position controls and show the save or update buttons
    public void common(){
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
        }else {
            save_btn.setVisibility(View.GONE);
            Update_btn.setVisibility(View.VISIBLE);
            Cancel_btn.setVisibility(View.VISIBLE);
        }
    }
    /**
     * This handles the twentyfivecross layout with a single QR code or barcode. Only Top and
     * Centre are offered, so only those two buttons get listeners. BottomMove keeps whatever
     * listener an earlier call attached, but it is hidden here.
     */
    public void fourcrosscode(){
        // One barcode or Qr code
        if (selectedchecknamelist.contains("Qrcode")){

            // The barcode twentyfivecross images are cleared first so that the QR and barcode
            // images never show at the same time.
            BartwentyFiveClear();

            // Unlike sixcross, no radio button is pre-checked here. The images stay as they were
            // until the user picks a position.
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
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean ischesked) {
                    // Exactly one of the top, centre and bottom QR twentyfivecross views is left
                    // visible.
                    if (ischesked){
                        qrcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                        qrcode_img_twentyfivecross.setVisibility(View.GONE);
                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);

                    }
                }
            });

            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean ischecked) {
                    if (ischecked){
                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }
                }
            });

        }else if (selectedchecknamelist.contains("Barcode")) {

            // The QR twentyfivecross images are cleared before the barcode ones are used.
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
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        barcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }
                }
            });

            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        barcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    /**
     * This variant shows only Centre and Bottom and attaches no listeners. The buttons act through
     * whatever listeners an earlier call left in place. It also clears no images and reacts only
     * to "Qrcode"; with "Barcode" alone it changes nothing.
     */
    public void fourcrosscodeDate(){
        if (selectedchecknamelist.contains("Qrcode")){

            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.GONE);
            CenterMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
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

        }
    }
    /**
     * This hides the position controls and the Save button but leaves Update and Cancel untouched,
     * so their visibility stays as the last call set it.
     */
    public void gone(){
        Bar_qr_Code_position.setVisibility(View.GONE);
        LeftMove.setVisibility(View.GONE);
        save_btn.setVisibility(View.GONE);
        RightMove.setVisibility(View.GONE);
        CenterMove.setVisibility(View.GONE);
        TopMove.setVisibility(View.GONE);
        BottomMove.setVisibility(View.GONE);
        Separator.setVisibility(View.GONE);
    }

}
