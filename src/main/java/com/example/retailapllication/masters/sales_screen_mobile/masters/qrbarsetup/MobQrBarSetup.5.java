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

/**
 * Screen for choosing which items appear on a label and where the QR code or barcode is placed
 * relative to them.
 */
public class MobQrBarSetup extends AppCompatActivity implements MobQRBarSetupAdapter.editor{

    ImageView qrcode_img_fifteencross, qrcode_Topimg_fifteencross, qrcode_Bottomimg_fifteencross;
    ImageView barcode_img_fifteencross, barcode_Topimg_fifteencross, barcode_Bottomimg_fifteencross;
    LinearLayout Bar_qr_Code_position;
    RadioButton LeftMove, RightMove, TopMove, CenterMove, BottomMove;
    View Separator;
    Button save_btn, Update_btn, Cancel_btn;
    /**
     * The selected item names are matched by exact, case-sensitive strings such as "Qrcode",
     * "Barcode", "Product Name" and "MRP". Adding the same name twice has no effect because this
     * is a set.
     */
    Set<String> selectedchecknamelist = new HashSet<>();
    /**
     * When true, this state shows Update and Cancel and keeps the user's existing radio selection
     * instead of defaulting to TopMove.
     */
    boolean isEditing = false;

    /**
     * Sets which position options are offered and what the radio buttons do for the current
     * selection. An empty set, or a set with none of the listed pairs, changes nothing here.
     */
    public void sixcross(){
        // Qrcode is tested before Barcode. If both are in the set, only the QR images get position
        // listeners and ClearSixBarCode runs.
        if (selectedchecknamelist.contains("Qrcode") && selectedchecknamelist.contains("Product Name")) {
            // Hides the barcode images so that only the QR code is positioned.
            ClearSixBarCode();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            // In edit mode, Update and Cancel replace Save. Every block repeats this so the
            // buttons stay right whichever block runs last.
            if (isEditing==false) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }

            TopMove.setVisibility(View.VISIBLE);
            // With Product Name the code may sit on top or in the centre only; with MRP below it
            // uses centre or bottom; with both it may use top, centre or bottom.
            BottomMove.setVisibility(View.GONE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);

            // This check happens before the listeners below are attached. It fires only the
            // listener left by an earlier call, and none if TopMove is already checked, so the top
            // image is not necessarily shown by this line alone.
            if (isEditing==false) {
                TopMove.setChecked(true);
            }


            // Each setOnCheckedChangeListener call replaces the previous listener on that button,
            // so whichever matching block runs last decides whether the radio buttons move the QR
            // images or the barcode images.
            TopMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only the newly checked button acts. Unchecking does nothing, so exactly one of
                // the three QR images stays visible only while one radio button is checked at a
                // time.
                if (isChecked) {
                    qrcode_img_fifteencross.setVisibility(View.GONE);
                    qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    qrcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                }
            });
            CenterMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    qrcode_img_fifteencross.setVisibility(View.VISIBLE);
                    qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
            BottomMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    qrcode_img_fifteencross.setVisibility(View.GONE);
                    qrcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                    qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("Product Name")) {
            // Hides the QR images before barcode listeners are attached so that only one code type
            // is visible.
            ClearSixcrossQr();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            if (isEditing==false) {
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
            if (isEditing==false) {
                TopMove.setChecked(true);
            }

            TopMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    barcode_img_fifteencross.setVisibility(View.GONE);
                    barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    barcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                }
            });
            CenterMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    barcode_img_fifteencross.setVisibility(View.VISIBLE);
                    barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    barcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
            BottomMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    barcode_img_fifteencross.setVisibility(View.GONE);
                    barcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                    barcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
        }
        // This is a separate if, not an else-if, so when Product Name and MRP are both selected
        // with a code, this block runs after the one above and overrides its button visibility.
        if (selectedchecknamelist.contains("Qrcode") && selectedchecknamelist.contains("MRP")) {
            ClearSixBarCode();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            if (isEditing==false) {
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
            if (isEditing==false) {
                // TopMove is checked here even though it was set to GONE above, so its listener,
                // if already attached, shows the top image while no Top option is offered.
                TopMove.setChecked(true);
            }

            TopMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    qrcode_img_fifteencross.setVisibility(View.GONE);
                    qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    qrcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                }
            });
            CenterMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    qrcode_img_fifteencross.setVisibility(View.VISIBLE);
                    qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
            BottomMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    qrcode_img_fifteencross.setVisibility(View.GONE);
                    qrcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                    qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("MRP")) {
            ClearSixcrossQr();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            if (isEditing==false) {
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
            if (isEditing==false) {
                TopMove.setChecked(true);
            }

            TopMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    barcode_img_fifteencross.setVisibility(View.GONE);
                    barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    barcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                }
            });
            CenterMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    barcode_img_fifteencross.setVisibility(View.VISIBLE);
                    barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    barcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
            BottomMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    barcode_img_fifteencross.setVisibility(View.GONE);
                    barcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                    barcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
        }

        // This block runs after the two-item blocks above and hides the whole position panel, so
        // with all three items selected it undoes what they set; the three-item block below must
        // stay after it to show the panel again.
        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP")) {
            if (isEditing==false) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            Bar_qr_Code_position.setVisibility(View.GONE);
            BottomMove.setVisibility(View.GONE);
            CenterMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            LeftMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
        }
        // The three-item case must stay last: it is the only block that ends with both TopMove and
        // BottomMove visible when Qrcode or Barcode, Product Name and MRP are all selected.
        if (selectedchecknamelist.contains("Qrcode") && selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP")) {
            ClearSixBarCode();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            if (isEditing==false) {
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

            if (isEditing==false) {
                TopMove.setChecked(true);
            }

            TopMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    qrcode_img_fifteencross.setVisibility(View.GONE);
                    qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    qrcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                }
            });
            CenterMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    qrcode_img_fifteencross.setVisibility(View.VISIBLE);
                    qrcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
            BottomMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    qrcode_img_fifteencross.setVisibility(View.GONE);
                    qrcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                    qrcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP")) {
            ClearSixcrossQr();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            if (isEditing==false) {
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
            if (isEditing==false) {
                TopMove.setChecked(true);
            }

            TopMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    barcode_img_fifteencross.setVisibility(View.GONE);
                    barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    barcode_Topimg_fifteencross.setVisibility(View.VISIBLE);
                }
            });
            CenterMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    barcode_img_fifteencross.setVisibility(View.VISIBLE);
                    barcode_Bottomimg_fifteencross.setVisibility(View.GONE);
                    barcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
            BottomMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    barcode_img_fifteencross.setVisibility(View.GONE);
                    barcode_Bottomimg_fifteencross.setVisibility(View.VISIBLE);
                    barcode_Topimg_fifteencross.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * Resets the screen to a state with no position choice: the whole panel and every direction
     * button are hidden. Only the save, update and cancel buttons depend on isEditing.
     */
    public void common(){

        Bar_qr_Code_position.setVisibility(View.GONE);
        LeftMove.setVisibility(View.GONE);
        RightMove.setVisibility(View.GONE);
        TopMove.setVisibility(View.GONE);
        CenterMove.setVisibility(View.GONE);
        BottomMove.setVisibility(View.GONE);
        Separator.setVisibility(View.GONE);
        if (isEditing==false) {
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
