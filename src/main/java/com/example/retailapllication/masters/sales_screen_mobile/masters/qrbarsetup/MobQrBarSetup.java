package com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ConfigDataBarCodeQrCode;
import com.example.retailapllication.bean.ProductSpinnerResponse;
import com.example.retailapllication.bean.ReBarQRGetRes;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Screen for setting up a barcode or QR label layout: the paper size, which fields print, and
 * where the code sits. It saves through postQr when no configuration exists yet, and through putQr
 * when one does.
 */
public class MobQrBarSetup extends AppCompatActivity implements MobQRBarSetupAdapter.editor {
    AutoCompleteTextView PaperSize;
    int AppId, CompId, BranchId, UserId;
    List<ProductSpinnerResponse> ComponentList = new ArrayList<>();
    List<String> AutoPaper = new ArrayList<>();
    int PaperSizeid = 0;
    FlexboxLayout nameBarQr;

    LinearLayout hundred_thirteen_start, Names_hundred_thirteen, Image_hundred_thirteen, BarcodeLay, QRcodeLay,
            qr_br_child, Bar_qr_Code_position, QR_Bar_Submit, Images_hundred_fifteen, toolbar;
    String BarorQr = "Barcode";
    TextView qr_bar_prodname, qr_bar_Mdate_onefifty, qr_bar_Exp_Date_onefifty, qr_bar_Color_onefifty, qr_bar_sellingPrice,
            qr_bar_prodname_onefifty, qr_bar_mrp_onefifty, qr_bar_sellingPrice_onefifty, qr_bar_prodname_fifteen, qr_bar_mrp_fifteen,
            qr_bar_sellingPrice_fifteen, qr_bar_prodname_twentyfivesingle, qr_bar_mrp_twentyfivesingle,
            qr_bar_Mdate_twentyfivesingle, qr_bar_prodname_fifteencross, qr_bar_mrp_fifteencross,
            qr_bar_prodname_twentyfivecross, qr_bar_mrp_twentyfivecross, qr_bar_Mdate_twentyfivecross, qr_bar_Exp_Date_twentyfivecross,
            qr_bar_prodname_thirtysingle, qr_bar_mrp_thirtysingle, qr_bar_Mdate_thirtysingle, qr_bar_Exp_Date_thirtysingle,
            qr_bar_prodname_fiftycross, qr_bar_mrp_fiftycross, qr_bar_mrp_thirtyfivecross;
    Set<Integer> selectedcheckbox = new HashSet<>();
    Set<String> selectedchecknamelist = new HashSet<>();
    Map<String, List<String>> tempSelections = new HashMap<>();

    FlexboxLayout hundred_onefifty, hundred_fifteen, hundred_thirteen, twentyfivesingle, thirtysingle, fifteencross;

    LinearLayout fiftycross, twentyfivecross, thirtyfivecross;

    ImageView barcode_img, qrcode_img, barcode_img_onefifty, qrcode_img_onefifty, barcode_img_fifteen, qrcode_img_fifteen, barcode_Bottomimg_onefifty,
            qrcode_Bottomimg_onefifty, barcode_Bottomimg_fiftycross, qrcode_Bottomimg_fiftycross, barcode_Bottomimg_fifteencross,
            qrcode_Bottomimg_fifteencross, barcode_Topimg_fifteencross, qrcode_Topimg_fifteencross, barcode_img_fifteencross,
            qrcode_img_fifteencross, qrcode_img_twentyfivesingle, barcode_img_twentyfivesingle, barcode_Bottomimg_twentyfivesingle,
            qrcode_Bottomimg_twentyfivesingle, barcode_Topimg_twentyfivecross, qrcode_Topimg_twentyfivecross, qrcode_img_twentyfivecross,
            barcode_img_twentyfivecross, qrcode_Bottomimg_twentyfivecross, barcode_Bottomimg_twentyfivecross, barcode_bottomimg_thirtysingle,
            barcode_img_thirtysingle, qrcode_bottomimg_thirtysingle, qrcode_img_thirtysingle, qrcode_img_thirtyfivecross,
            barcode_img_thirtyfivecross, qrcode_Bottomimg_thirtyfivecross, barcode_Bottomimg_thirtyfivecross,
            barcode_img_fiftycross, qrcode_img_fiftycross,
            Active;

    SharedPreferences getAllGlobalValues;
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL, UserTypeName;
    Button save_btn, Update_btn, Cancel_btn;
    public LinearLayout footer;
    RecyclerView recyclerView;
    RadioGroup TopBottomcenter, LeftRight;

    RadioButton TopMove, LeftMove, RightMove, CenterMove, BottomMove;

    String ActiveStatus, PapersizePosition;
    List<ReBarQRGetRes> RBQRG;
    int selectedcheckboxint;
    String editconfigName;
    View childLayout, Separator;
    CheckBox checkBox, Select_All;
    String ConfigName = "";
    Intent intent;
    String lastSelectedConfigName = "";
    String lastSelectedBarorQr = "";
    List<CheckBox> optionCheckboxes = new ArrayList<>();
    String currentConfigName = "";
    List<String> selectedName;
    /**
     * Select All only toggles visible options. This keeps the hidden checkboxes of the other code
     * type unchecked when the user switches between barcode and QR.
     */
    private final CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (CheckBox cb : optionCheckboxes) {
                if (cb.getVisibility() == View.VISIBLE) {
                    cb.setChecked(isChecked);
                }
            }
        }
    };
    boolean isEditing = false;
    List<ConfigDataBarCodeQrCode> configDataList = new ArrayList<>();
    String LR = "";
    String TBC = "";
    String value = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mob_qr_bar_setup);

        // Missing preference values default to 0 for ids and an empty string for names.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        PaperSize = (AutoCompleteTextView) findViewById(R.id.PaperSize);
        nameBarQr = findViewById(R.id.nameBarQr);
        BarcodeLay = findViewById(R.id.BarcodeLay);
        QRcodeLay = findViewById(R.id.QRcodeLay);

        qr_br_child = findViewById(R.id.qr_br_child);
        Bar_qr_Code_position = findViewById(R.id.Bar_qr_Code_position);
        Separator = findViewById(R.id.Separator);
        save_btn = findViewById(R.id.save_btn);
        Select_All = findViewById(R.id.Select_All);
        TopMove = findViewById(R.id.TopMove);
        LeftMove = findViewById(R.id.LeftMove);
        RightMove = findViewById(R.id.RightMove);
        CenterMove = findViewById(R.id.CenterMove);
        BottomMove = findViewById(R.id.BottomMove);
        recyclerView = findViewById(R.id.recyclerView);
        footer = findViewById(R.id.footer);
        QR_Bar_Submit = findViewById(R.id.QR_Bar_Submit);
        TopBottomcenter = findViewById(R.id.TopBottomcenter);
        LeftRight = findViewById(R.id.LeftRight);
        Update_btn = (Button) findViewById(R.id.Update_btn);
        Cancel_btn = findViewById(R.id.Cancel_btn);

        intent = getIntent();
        // Passed on by the caller and used only to choose which dashboard the toolbar returns to.
        value = intent.getStringExtra("key_name");


        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The literal comes first, so a missing "key_name" extra (null) falls through to
                // DashboardScreenMobile instead of throwing.
                if ("Advance Pro".equalsIgnoreCase(value)) {
                    intent = new Intent(MobQrBarSetup.this, DashBoardScreenNewMobile.class);
                } else {
                    intent = new Intent(MobQrBarSetup.this, DashboardScreenMobile.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        BarcodeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarorQr = "Barcode";
                Log.d("BarorQr","onClick: "+BarorQr);
                BarcodeLay.setBackground(ContextCompat.getDrawable(MobQrBarSetup.this, R.drawable.newbacground));
                QRcodeLay.setBackground(ContextCompat.getDrawable(MobQrBarSetup.this, R.drawable.option_button_style));

                // Tags are compared ignoring case. A checkbox tagged with something other than
                // "Qrcode" stays visible in barcode mode, and keeps its checked state.
                for (CheckBox checkbox : optionCheckboxes) {
                    String tag = (String) checkbox.getTag();
                    if ("Qrcode".equalsIgnoreCase(tag)) {
                        // Deselect and hide QR code checkboxes
                        checkbox.setChecked(false);
                        checkbox.setVisibility(View.GONE);
                    } else {
                        // Show other checkboxes
                        checkbox.setVisibility(View.VISIBLE);
                    }
                }
                // Visibility has just changed, so Select All has to be recomputed against the
                // options that are now visible.
                updateSelectAllState();
            }
        });

        QRcodeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This stores "QRCode", while the checkbox tag checked below is "Barcode" or
                // "Qrcode". Code comparing BarorQr has to allow for that casing.
                BarorQr = "QRCode";
                Log.d("BarorQr","onClick: "+BarorQr);
                QRcodeLay.setBackground(ContextCompat.getDrawable(MobQrBarSetup.this, R.drawable.newbacground));
                BarcodeLay.setBackground(ContextCompat.getDrawable(MobQrBarSetup.this, R.drawable.option_button_style));

                // This mirrors the barcode branch. Options tagged "Barcode" are cleared and
                // hidden, and every other option is shown.
                for (CheckBox checkbox : optionCheckboxes) {
                    String tag = (String) checkbox.getTag();
                    if ("Barcode".equalsIgnoreCase(tag)) {
                        // Deselect and hide Bar code checkboxes
                        checkbox.setChecked(false);
                        checkbox.setVisibility(View.GONE);
                    } else {
                        // Show other checkboxes
                        checkbox.setVisibility(View.VISIBLE);
                    }
                }
                // Recompute Select All for the newly visible set.
                updateSelectAllState();
            }
        });

        PaperSize();
        Submit();
        Update();
        ReGet();
        Cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options are unchecked before the selection sets are cleared. Any change listener
                // that updates those sets while unchecking is then wiped out by the clears that
                // follow.
                for (CheckBox cb : optionCheckboxes) {
                    cb.setChecked(false);
                }
                selectedcheckbox.clear();
                selectedchecknamelist.clear();
                tempSelections.clear();
                selectedName = null;
                editconfigName = null;

                Select_All.setVisibility(View.GONE);
                Select_All.setChecked(false);
                nameBarQr.setVisibility(View.GONE);
                Bar_qr_Code_position.setVisibility(View.GONE);
                // This removes the option rows from the layout. optionCheckboxes is cleared below
                // so it no longer points at views that have been detached.
                qr_br_child.removeAllViews();

                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);

                // Active is made clickable again and the paper size is unlocked, so a new
                // configuration can be started once editing is cancelled.
                Active.setClickable(true);
                PaperSize.setEnabled(true);
                PaperSize.setText("");
                optionCheckboxes.clear();
                // This drops edit mode. Later submits go back to the normal create-or-update
                // decision.
                isEditing = false;
            }
        });
        QR_Bar_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty RBQRG means a saved configuration already exists, so the request is
                // an update (putQr). With no config data and nothing saved, nothing is sent and
                // the button only loses focus.
                if (configDataList.isEmpty() && RBQRG != null && !RBQRG.isEmpty()) {
                    QR_Bar_Submit.setFocusable(true);
                    putQr();
                } else if (configDataList.isEmpty()) {
                    QR_Bar_Submit.setFocusable(false);
                } else {
                    QR_Bar_Submit.setVisibility(View.VISIBLE);
                    QR_Bar_Submit.setFocusable(true);
                    // When config data is present, an existing saved record still takes priority
                    // over creating a new one.
                    if (RBQRG != null && !RBQRG.isEmpty()) {
                        putQr();
                    } else {
                        postQr();
                    }
                }
            }
        });
    }

    /**
     * Syncs Select All with the options. It is checked only when every visible option is checked.
     * If there are no visible options, the loop never clears the flag, so Select All ends up
     * checked.
     */
    private void updateSelectAllState() {
        boolean allVisibleChecked = true;
        for (CheckBox cb : optionCheckboxes) {
            if (cb.getVisibility() == View.VISIBLE && !cb.isChecked()) {
                allVisibleChecked = false;
                break;
            }
        }
        // Detach the listener so syncing Select All does not toggle every option
        Select_All.setOnCheckedChangeListener(null);
        Select_All.setChecked(allVisibleChecked);
        // The listener must be reattached afterwards, or the user's own taps on Select All would
        // stop toggling the options.
        Select_All.setOnCheckedChangeListener(selectAllListener);
    }
}
