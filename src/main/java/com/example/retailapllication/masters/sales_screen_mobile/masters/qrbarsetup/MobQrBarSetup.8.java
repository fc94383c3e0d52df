package com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.example.retailapllication.bean.ConfigDataBarCodeQrCode;
import com.example.retailapllication.bean.ReBarQRGetRes;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Label layout setup screen. The user picks fields (names kept in selectedchecknamelist, ids in
 * selectedcheckbox), a paper size and, when a code image is chosen, where it sits. Save turns the
 * current choice into a ConfigDataBarCodeQrCode that is shown in the RecyclerView.
 */
public class MobQrBarSetup extends AppCompatActivity implements MobQRBarSetupAdapter.editor {
    // RecyclerView
    RecyclerView recyclerView;
    // Dynamic Views
    LinearLayout qr_br_child, Bar_qr_Code_position;

    FlexboxLayout nameBarQr,thirtysingle;

    CheckBox Select_All;

    RadioGroup TopBottomcenter, LeftRight;
    RadioButton TopMove, BottomMove, CenterMove, RightMove, LeftMove;
    ImageView qrcode_img_thirtysingle, qrcode_bottomimg_thirtysingle, barcode_img_thirtysingle, barcode_bottomimg_thirtysingle;
    View Separator;
    Button save_btn, Update_btn, Cancel_btn;

    LinearLayout QR_Bar_Submit;

    // Paper size picker
    AutoCompleteTextView PaperSize;

    /**
     * Passed unchanged into each saved config, so it must already hold the chosen paper size when
     * save is pressed.
     */
    int PaperSizeid = 0;
    /**
     * Compared case-insensitively in Submit against "Barcode" and "QRCode". Any other value saves
     * an empty code type.
     */
    String BarorQr = "Barcode";

    public LinearLayout footer;
    String currentConfigName = "";

    // Selected checkboxes
    Set<Integer> selectedcheckbox = new HashSet<>();
    /**
     * These field names are matched exactly as "Qrcode", "Barcode", "Product Name", "MRP", "M
     * Date" and "E Date". A different spelling or case makes every layout branch below skip.
     */
    Set<String> selectedchecknamelist = new HashSet<>();

    List<ReBarQRGetRes> RBQRG;

    List<ConfigDataBarCodeQrCode> configDataList = new ArrayList<>();

    /**
     * While true, the layout methods show Update and Cancel instead of Save, and they leave the
     * existing radio choices alone so an edited config keeps its saved position.
     */
    boolean isEditing = false;



    /**
     * Layout for a code image with no other field. Only left/right placement is offered, so
     * top/bottom and the separator are hidden. Qrcode is checked first, so if both codes are
     * selected the QR branch wins and the barcode images are cleared.
     */
    public void thirtyQrcode() {
        if (selectedchecknamelist.contains("Qrcode")) {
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

            // Defaults to left only for a new config. In edit mode the stored choice stays
            // checked.
            if (!isEditing) {
                LeftMove.setChecked(true);
            }

            // Listeners are set again on every call. setOnCheckedChangeListener replaces the
            // earlier one, so only the latest branch's handlers stay active. Unchecking does
            // nothing; the newly checked button sets the direction.
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });


            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

            if (!isEditing) {
                LeftMove.setChecked(true);
            }

            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });


            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
     * Layout when all four text fields plus one code are selected. Both axes are offered:
     * left/right flips the row direction, and top/bottom chooses which of the two image views of
     * the chosen code is visible.
     */
    public void thirtyComm() {

        if ((selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") &&
                selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Qrcode")
                && selectedchecknamelist.contains("E Date"))) {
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

            // TopMove is checked before the Top listener below is attached, so that first check
            // does not switch the images through this method's listener. Any earlier listener
            // still attached would fire instead.
            if (!isEditing) {
                TopMove.setChecked(true);
                LeftMove.setChecked(true);
            }
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });

            // Top and Bottom each show one image view and hide the other. A QR code therefore
            // shows at most one of its two positions, and the barcode views were already hidden by
            // BarThirtyClear.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                        qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_thirtysingle.setVisibility(View.GONE);
                        qrcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else if ((selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") &&
                selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Barcode")
                && selectedchecknamelist.contains("E Date"))) {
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
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                        barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
     * Layout for a code plus MRP plus at least one of Product Name, M Date or E Date. When all
     * three are present this condition also matches, so the caller's order decides whether this or
     * thirtyComm applies last.
     */
    public void thirtyQrMrprem() {
        if (selectedchecknamelist.contains("Qrcode") && selectedchecknamelist.contains("MRP") &&
                (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date"))) {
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

            if (!isEditing) {
                TopMove.setChecked(true);
                LeftMove.setChecked(true);
            }

            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });


            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                        qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_thirtysingle.setVisibility(View.GONE);
                        qrcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("MRP") &&
                (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date"))) {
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
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });

            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                        barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                    }
                }
            });

            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
     * Hides both QR image positions so that only the barcode views can show when a barcode layout
     * is chosen.
     */
    private void QrThirtyClear() {
        qrcode_img_thirtysingle.setVisibility(View.GONE);
        qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
    }

    private void BarThirtyClear() {
        barcode_img_thirtysingle.setVisibility(View.GONE);
        barcode_bottomimg_thirtysingle.setVisibility(View.GONE);

    }

    /**
     * Last saved placement codes: T, C or B and L or R. These are fields, not locals, so if no
     * radio button is checked on save the value from the previous save is reused.
     */
    String TBC = "", LR = "";

    /**
     * Attaches the save handler. It records the current selection as a config, redraws the list,
     * and resets the form for the next entry.
     */
    private void Submit() {
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footer.setVisibility(View.VISIBLE);
                qr_br_child.removeAllViews();

                // RBQRG is read here without a null check, so it must be set before save is
                // pressed. When nothing has been saved yet but fetched data exists, putQr is
                // called.
                if (configDataList.isEmpty() && !RBQRG.isEmpty()) {
                    QR_Bar_Submit.setFocusable(true);
                    putQr();
                } else if (configDataList.isEmpty()) {
                    QR_Bar_Submit.setFocusable(false);
                } else {
                    QR_Bar_Submit.setVisibility(View.VISIBLE);
                    QR_Bar_Submit.setFocusable(true);
                }
                // Handle top/bottom selection
                int selectedTBCId = TopBottomcenter.getCheckedRadioButtonId();
                // getCheckedRadioButtonId returns -1 when nothing in the group is checked, and
                // then TBC keeps its previous value.
                if (selectedTBCId != -1) {
                    if (selectedTBCId == TopMove.getId()) {
                        TBC = "T";
                    } else if (selectedTBCId == CenterMove.getId()) {
                        TBC = "C";
                    } else if (selectedTBCId == BottomMove.getId()) {
                        TBC = "B";
                    }

                }

                // Handle left/right selection
                int selectedLRId = LeftRight.getCheckedRadioButtonId();
                if (selectedLRId != -1) {
                    if (selectedLRId == LeftMove.getId()) {
                        LR = "L";
                    } else if (selectedLRId == RightMove.getId()) {
                        LR = "R";
                    }

                }
                String BorQ = "";

                // Example: BarorQr "qrcode" gives "Q", "BARCODE" gives "B", and "QR" gives "".
                if ("Barcode".equalsIgnoreCase(BarorQr)) {
                    BorQ = "B";

                } else if ("QRCode".equalsIgnoreCase(BarorQr)) {
                    BorQ = "Q";
                }


                // The sets are copied into new lists so the config keeps its own lists when the
                // sets are cleared or changed below. HashSet order is not defined, so the list
                // order may differ from the order of selection.
                List<Integer> currentIds = new ArrayList<>(selectedcheckbox);
                List<String> currentNames = new ArrayList<>(selectedchecknamelist);

                ConfigDataBarCodeQrCode newConfig = new ConfigDataBarCodeQrCode(PaperSizeid, currentConfigName, BorQ, LR, TBC, currentIds, currentNames);
                addOrUpdateConfig(newConfig);

                // A new manager and adapter are built on every save rather than notifying the
                // existing adapter. The adapter gets this activity as its editor callback.
                recyclerView.setLayoutManager(new LinearLayoutManager(MobQrBarSetup.this));
                recyclerView.setAdapter(new MobQRBarSetupAdapter(MobQrBarSetup.this, configDataList, MobQrBarSetup.this, QR_Bar_Submit));

                // Only the names are cleared; selectedcheckbox keeps its ids into the next config.
                selectedchecknamelist.clear();

                save_btn.setVisibility(View.GONE);
                PaperSize.setText("");
                Select_All.setVisibility(View.GONE);
                Bar_qr_Code_position.setVisibility(View.GONE);
                nameBarQr.removeAllViews();
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
                // Both groups are cleared so the next config starts with no placement chosen. The
                // individual setChecked(false) calls that follow only reach listeners that fire on
                // unchecking, and those listeners ignore it.
                TopBottomcenter.clearCheck();
                LeftRight.clearCheck();
                TopMove.setChecked(false);
                BottomMove.setChecked(false);
                CenterMove.setChecked(false);
                LeftMove.setChecked(false);
                RightMove.setChecked(false);
                // Set before PaperSize() so the rebuilt form starts in add mode with Save shown.
                isEditing = false;
                PaperSize();
            }
        });

    }



}
