package com.example.retailapllication.masters.barcodeqrcodesetup;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.ConfigDataBarCodeQrCode;
import com.example.retailapllication.bean.ProductSpinnerMain;
import com.example.retailapllication.bean.ProductSpinnerResponse;
import com.example.retailapllication.bean.ReBarQRGetRes;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.flexbox.FlexboxLayout;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRBarSetup extends AppCompatActivity  implements QRBarSetupAdapter.editor {

    List<ProductSpinnerResponse> ComponentList = new ArrayList<>();
    List<String> AutoPaper = new ArrayList<>();
    int PaperSizeid = 0;
    String BarorQr = "Barcode";
    LinearLayout BarcodeLay, QRcodeLay, qr_br_child;
    String ConfigName = "";
    AutoCompleteTextView PaperSize;

    String lastSelectedConfigName = "";
    String lastSelectedBarorQr = "";
    ImageView Active;
    String ActiveStatus;
    String PapersizePosition;

    SharedPreferences getAllGlobalValues;
    int AppId, CompId, BranchId, UserId;
    String UserTypeName;
    String AppName_Global;
    String CompName_GLOBAL;
    String BranchName_GLOBAL;
    CheckBox Select_All, checkBox;

    List<CheckBox> optionCheckboxes = new ArrayList<>();
    View childLayout;
    String currentConfigName = "";
    List<ReBarQRGetRes> RBQRG;
    Set<Integer> selectedcheckbox = new HashSet<>();
    Set<String> selectedchecknamelist = new HashSet<>();
    Map<String, List<String>> tempSelections = new HashMap<>();
    boolean isEditing = false;
    List<ConfigDataBarCodeQrCode> configDataList = new ArrayList<>();
    List<String> selectedName;

    RadioButton TopMove, LeftMove, RightMove, CenterMove, BottomMove;
    RecyclerView recyclerView;
    LinearLayout footer;
    LinearLayout Images_hundred_fifteen;
    LinearLayout Image_hundred_thirteen;
    LinearLayout Names_hundred_thirteen;
    LinearLayout hundred_thirteen_start;
    RadioGroup TopBottomcenter;
    RadioGroup LeftRight;
    LinearLayout QR_Bar_Submit;
    LinearLayout Bar_qr_Code_position;
    String LR = "";
    String TBC = "";
    Button save_btn, Update_btn, Cancel_btn;
    int selectedcheckboxint;
    String editconfigName;

    FlexboxLayout nameBarQr, hundred_thirteen, hundred_fifteen, hundred_onefifty;
    FlexboxLayout fifteencross, twentyfivesingle, thirtysingle;
    LinearLayout twentyfivecross, fiftycross, thirtyfivecross;

    // 1. Image View Instances
    ImageView barcode_img, qrcode_img, barcode_img_fifteen, qrcode_img_fifteen, barcode_img_fifteencross, qrcode_img_fifteencross, qrcode_img_onefifty, barcode_img_onefifty,
            barcode_img_twentyfivesingle, qrcode_img_twentyfivesingle, barcode_img_twentyfivecross, qrcode_img_twentyfivecross,
            barcode_img_fiftycross, qrcode_img_fiftycross, barcode_img_thirtysingle, qrcode_img_thirtysingle,
            barcode_img_thirtyfivecross, qrcode_img_thirtyfivecross;

    // TOP BARCODE IMAGES
    ImageView barcode_Topimg_fifteencross, barcode_Topimg_twentyfivecross;

    // TOP QR IMAGES
    ImageView qrcode_Topimg_fifteencross, qrcode_Topimg_twentyfivecross;

    // BOTTOM BARCODE IMAGES
    ImageView barcode_Bottomimg_fifteencross, barcode_Bottomimg_fiftycross, barcode_Bottomimg_twentyfivecross,
            barcode_Bottomimg_onefifty, barcode_Bottomimg_twentyfivesingle, barcode_bottomimg_thirtysingle,
            barcode_Bottomimg_thirtyfivecross;

    // BOTTOM QR IMAGES
    ImageView qrcode_Bottomimg_fifteencross, qrcode_Bottomimg_fiftycross, qrcode_Bottomimg_twentyfivecross, qrcode_Bottomimg_onefifty,
            qrcode_Bottomimg_twentyfivesingle, qrcode_bottomimg_thirtysingle, qrcode_Bottomimg_thirtyfivecross;

    // 5. Text View (Product Name)
    TextView qr_bar_prodname, qr_bar_prodname_fifteen, qr_bar_prodname_fifteencross, qr_bar_prodname_onefifty,
            qr_bar_prodname_twentyfivesingle, qr_bar_prodname_twentyfivecross, qr_bar_prodname_fiftycross,
            qr_bar_prodname_thirtysingle;

    // 6. Text View (MRP)
    TextView qr_bar_mrp_fifteen, qr_bar_mrp_fifteencross, qr_bar_mrp_onefifty,
            qr_bar_mrp_twentyfivesingle, qr_bar_mrp_twentyfivecross, qr_bar_mrp_fiftycross,
            qr_bar_mrp_thirtysingle, qr_bar_mrp_thirtyfivecross;

    // 7. Text View (Selling Price)
    TextView qr_bar_sellingPrice, qr_bar_sellingPrice_fifteen, qr_bar_sellingPrice_onefifty;

    // C. GROUP 3: Manufacturing & Exp Dates (One Fifty, Twenty Five, Thirty)
    TextView qr_bar_Mdate_onefifty, qr_bar_Exp_Date_onefifty, qr_bar_Mdate_twentyfivecross, qr_bar_Exp_Date_twentyfivecross,
            qr_bar_Mdate_thirtysingle, qr_bar_Exp_Date_thirtysingle, qr_bar_Mdate_twentyfivesingle;

    // D. GROUP 4: Color (Onefifty)
    TextView qr_bar_Color_onefifty;

    // E. GROUP 5: View Separators
    View Separator;

    private final CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only visible options are toggled, so options hidden by the Barcode/QR switch stay
            // unchecked when Select All is ticked.
            for (CheckBox cb : optionCheckboxes) {
                if (cb.getVisibility() == View.VISIBLE) {
                    cb.setChecked(isChecked);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Paper must be initialised before any Paper storage access in this screen.
        Paper.init(this);
        // 600dp is the split: narrower screens are locked to portrait with the old layout, wider
        // ones to landscape with the new layout. Both layouts must define every id looked up
        // below.
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());
        if (screenWidth < thresholdWidthPixels) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_qrbar_setup_old);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_qrbar_setup);
        }
        CommonConstatnts.CrashHandler(this);

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        // Missing preferences fall back to 0 or an empty string, so these ids are 0 when no
        // session values were stored.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        PaperSize = findViewById(R.id.PaperSize);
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
        Update_btn = findViewById(R.id.Update_btn);
        Cancel_btn = findViewById(R.id.Cancel_btn);

        BarcodeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarorQr = "Barcode";
                Log.d("BarorQr", "onClick: " + BarorQr);
                BarcodeLay.setBackground(ContextCompat.getDrawable(QRBarSetup.this, R.drawable.newbacground));
                QRcodeLay.setBackground(ContextCompat.getDrawable(QRBarSetup.this, R.drawable.option_button_style));
                // Hide and uncheck the QR-only options
                for (CheckBox checkbox : optionCheckboxes) {
                    String tag = (String) checkbox.getTag();
                    // Options are told apart by their String tag, compared ignoring case; a
                    // checkbox with no tag or another tag stays visible under both modes.
                    if ("Qrcode".equalsIgnoreCase(tag)) {
                        // Unchecking before hiding keeps a hidden QR-only option from being
                        // carried into the saved selection.
                        checkbox.setChecked(false);
                        checkbox.setVisibility(View.GONE);
                        continue;
                    }
                    checkbox.setVisibility(View.VISIBLE);
                }
                // Visibility changed, so Select All is recomputed against the options still shown.
                updateSelectAllState();
            }
        });

        QRcodeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarorQr = "QRCode";
                Log.d("BarorQr", "onClick: " + BarorQr);
                QRcodeLay.setBackground(ContextCompat.getDrawable(QRBarSetup.this, R.drawable.newbacground));
                BarcodeLay.setBackground(ContextCompat.getDrawable(QRBarSetup.this, R.drawable.option_button_style));
                // Hide and uncheck the barcode-only options
                for (CheckBox checkbox : optionCheckboxes) {
                    String tag = (String) checkbox.getTag();
                    if ("Barcode".equalsIgnoreCase(tag)) {
                        checkbox.setChecked(false);
                        checkbox.setVisibility(View.GONE);
                        continue;
                    }
                    checkbox.setVisibility(View.VISIBLE);
                }
                updateSelectAllState();
            }
        });

        // Loading the dropdown, wiring save/update and the reload all start here, so their
        // listeners exist before the user can act.
        PaperSize();
        Submit();
        Update();
        ReGet();

        Cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking must happen before optionCheckboxes is cleared at the end, otherwise
                // the boxes would be dropped while still checked.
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
                qr_br_child.removeAllViews();
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
                // Active is only assigned elsewhere in this class; it must be set before Cancel is
                // pressed or this line throws.
                Active.setClickable(true);
                PaperSize.setEnabled(true);
                PaperSize.setText("");
                // Clearing the list also empties the checkbox set the Select All listener walks
                // over.
                optionCheckboxes.clear();
                isEditing = false;
            }
        });

        QR_Bar_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing newly saved but records already loaded, submit sends an update
                // instead of asking the user to save first.
                if (configDataList.isEmpty() && RBQRG != null && !RBQRG.isEmpty()) {
                    QR_Bar_Submit.setFocusable(true);
                    putQr();
                    qr_br_child.removeAllViews();
                } else if (configDataList.isEmpty()) {
                    Toast.makeText(QRBarSetup.this, "Please Save The Data And Submit", Toast.LENGTH_SHORT).show();
                    // Submit loses focus until something is saved or loaded.
                    QR_Bar_Submit.setFocusable(false);
                } else {
                    QR_Bar_Submit.setVisibility(View.VISIBLE);
                    QR_Bar_Submit.setFocusable(true);
                    // Loaded records mean an update (putQr); otherwise the saved data is posted as
                    // new.
                    if (RBQRG != null && !RBQRG.isEmpty()) {
                        putQr();
                        qr_br_child.removeAllViews();
                    } else {
                        postQr();
                        qr_br_child.removeAllViews();
                    }
                }
            }
        });
    }

    // Syncs Select All with the visible options without firing its own listener
    private void updateSelectAllState() {
        boolean allVisibleChecked = true;
        for (CheckBox cb : optionCheckboxes) {
            if (cb.getVisibility() == View.VISIBLE && !cb.isChecked()) {
                allVisibleChecked = false;
                break;
            }
        }
        // Listener is detached while syncing, because setChecked would otherwise fire
        // selectAllListener and force every visible option to the same state, undoing a partial
        // selection.
        Select_All.setOnCheckedChangeListener(null);
        Select_All.setChecked(allVisibleChecked);
        Select_All.setOnCheckedChangeListener(selectAllListener);
    }

    public void PaperSize() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<ProductSpinnerMain> res = api.getapiInterface().getProductSpinnerData("Barcode Size");
        res.enqueue(new Callback<ProductSpinnerMain>() {
            @Override
            public void onResponse(Call<ProductSpinnerMain> call, Response<ProductSpinnerMain> response) {
                if (response.isSuccessful()) {
                    // getData is called on the body without a null check; a successful response
                    // with no body throws here.
                    List<ProductSpinnerResponse> PSM = response.body().getData();
                    if (PSM != null && !PSM.isEmpty()) {
                        // The lists are cleared only when the response has at least one entry; an
                        // empty or null list keeps the previous dropdown unchanged.
                        AutoPaper.clear();
                        ComponentList.clear();
                        optionCheckboxes.clear();
                        Select_All.setChecked(false);
                        for (ProductSpinnerResponse Papersizeloop : PSM) {
                            String name = Papersizeloop.getConfigName();
                            boolean alreadySaved = false;
                            // A paper size already present in configDataList by session name,
                            // compared ignoring case, is left out of the dropdown so the same size
                            // cannot be saved twice.
                            for (ConfigDataBarCodeQrCode data : configDataList) {
                                if (data.getSessionName().equalsIgnoreCase(name)) {
                                    alreadySaved = true;
                                    break;
                                }
                            }
                            if (!alreadySaved) {
                                ComponentList.add(Papersizeloop);
                                AutoPaper.add(name);
                                Log.d("ConfigName", "Added to dropdown: " + name);
                            } else {
                                Log.d("ConfigName", "Skipped (already saved): " + name);
                            }
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(QRBarSetup.this, R.layout.searchspinner, R.id.spinnertextsize, AutoPaper);
                        PaperSize.setAdapter(adapter);
                        PaperSize.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Threshold 1 plus showDropDown lets a tap open the full list
                                // without typing.
                                PaperSize.setThreshold(1);
                                PaperSize.showDropDown();
                            }
                        });
                        // Reset so the first pick after a dropdown reload always passes the change
                        // check below and builds the options.
                        lastSelectedConfigName = "";
                        lastSelectedBarorQr = "";
                        PaperSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Each new pick drops pending selections and clears both position
                                // groups, so no alignment carries over from the previous paper
                                // size.
                                tempSelections.clear();
                                selectedchecknamelist.clear();
                                nameBarQr.setVisibility(View.VISIBLE);
                                TopBottomcenter.clearCheck();
                                LeftRight.clearCheck();
                                TopMove.setChecked(false);
                                CenterMove.setChecked(false);
                                BottomMove.setChecked(false);
                                LeftMove.setChecked(false);
                                RightMove.setChecked(false);
                                TBC = "";
                                LR = "";
                                PaperSize.setHint(null);

                                PapersizePosition = adapterView.getItemAtPosition(i).toString();

                                ProductSpinnerResponse selectedComponent = null;
                                // No break, so if two entries share a name ignoring case, the last
                                // one wins.
                                for (ProductSpinnerResponse component : ComponentList) {
                                    if (component.getConfigName().equalsIgnoreCase(PapersizePosition)) {
                                        selectedComponent = component;
                                    }
                                }
                                // If no entry matches the picked text, the id, status and name
                                // keep their earlier values and nothing is rebuilt.
                                if (selectedComponent != null) {
                                    PaperSizeid = selectedComponent.getConfigId();
                                    ActiveStatus = selectedComponent.getActiveStatus();
                                    ConfigName = selectedComponent.getConfigName();
                                    currentConfigName = ConfigName;
                                    Log.d("paper", "onItemClick: " + PaperSizeid);
                                    // The rebuild runs only when the paper size or the Barcode/QR
                                    // mode differs from the previous pick; choosing the same pair
                                    // twice keeps the current options and their checks.
                                    if (!ConfigName.equalsIgnoreCase(lastSelectedConfigName) || !BarorQr.equalsIgnoreCase(lastSelectedBarorQr)) {
                                        lastSelectedConfigName = ConfigName;
                                        lastSelectedBarorQr = BarorQr;
                                        ValueSelectedComponent(PaperSizeid, ActiveStatus, ConfigName);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    Log.d("paper", "onResponse: Response is not successful");
                }
            }

            @Override
            public void onFailure(Call<ProductSpinnerMain> call, Throwable t) {
                Log.d("Failure", "onResponse: API call failed");
            }
        });
    }

}
