package com.example.retailapllication.masters.barcodeqrcodesetup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.BarcodeComponentMain;
import com.example.retailapllication.bean.BarcodeComponentRes;
import com.example.retailapllication.bean.ConfigDataBarCodeQrCode;
import com.example.retailapllication.bean.PostBarCode;
import com.example.retailapllication.bean.ProductSpinnerMain;
import com.example.retailapllication.bean.ProductSpinnerResponse;
import com.example.retailapllication.bean.ReBarQRGetMain;
import com.example.retailapllication.bean.ComponentOptionsDetail;
import com.example.retailapllication.bean.ReBarQRGetRes;
import com.example.retailapllication.bean.ReBarQRGetTemplateDetail;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import io.paperdb.Paper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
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
    /**
     * Templates from the last successful fetch. The field is null until ReGet responds, so Submit
     * and Update check for null before calling isEmpty().
     */
    List<ReBarQRGetRes> RBQRG;
    Set<Integer> selectedcheckbox = new HashSet<>();
    /**
     * Names of the fields the user selected for the label; the layout methods match on these exact
     * strings, including case and spacing.
     *
     * This is a Set, so selecting the same name twice counts once. When it is empty, sixcross and
     * fourcrosscode change nothing at all.
     *
     * Matching is by exact, case-sensitive string, so the labels added here must be spelled
     * exactly "Product Name", "MRP", "M Date", "E Date", "Qrcode" and "Barcode". Any other
     * spelling silently matches no branch.
     *
     * Holds the checked field names exactly as "Product Name", "MRP", "M Date", "E Date", "Qrcode"
     * and "Barcode". Every branch below matches these strings literally, so renaming a label
     * elsewhere silently stops that layout from being chosen.
     */
    Set<String> selectedchecknamelist = new HashSet<>();
    Map<String, List<String>> tempSelections = new HashMap<>();
    /**
     * True while an existing setup is being changed. It switches Save for Update and Cancel, and
     * stops default radio choices from overriding saved ones.
     *
     * This flag picks the button row. False shows Save only; true shows Update and Cancel and
     * hides Save. It also stops sixcross from pre-checking TopMove, so the position already loaded
     * is kept.
     *
     * When true, the methods show Update and Cancel instead of Save and leave the current radio
     * selection alone instead of resetting it to the default.
     *
     * When true, the layout methods leave the current radio selection alone and show Update and
     * Cancel instead of Save.
     */
    // This flag is to track if we are editing an existing item
    boolean isEditing = false;
    // List of configuration data, one entry per session ID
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
                // Active is the icon of the row editmethod opened for editing.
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

    /**
     * Screen for choosing which components go on a barcode or QR label. Selection state is kept both
     * as component ids and as component names, and the two sets are updated together.
     */

    /**
     * Loads the components for a paper size and status and rebuilds the checkbox list. configName
     * is captured by every listener created here, so later toggles are saved under that name.
     */
    private void ValueSelectedComponent(int paperSizeid, String activeStatus, String configName) {

        APIClientNew api = APIClientNew.getapiClient();
        Call<BarcodeComponentMain> BCM = api.getapiInterface().barcodeComp(paperSizeid, activeStatus);
        BCM.enqueue(new Callback<BarcodeComponentMain>() {
            @Override
            public void onResponse(Call<BarcodeComponentMain> call, Response<BarcodeComponentMain> response) {

                if (response.isSuccessful()) {
                    List<BarcodeComponentRes> res = response.body().getData();
                    // An empty or null list leaves the previous checkboxes and selections
                    // untouched.
                    if (res != null && !res.isEmpty()) {

                        // Clears all earlier views and selections before rebuilding, so a second
                        // response does not add duplicate checkboxes or keep stale ids.
                        nameBarQr.removeAllViews();
                        selectedcheckbox.clear();
                        selectedchecknamelist.clear();
                        qr_br_child.removeAllViews();
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        optionCheckboxes.clear();

// Reset 'select all' without triggering its listener
                        Select_All.setOnCheckedChangeListener(null);
                        Select_All.setChecked(false);
                        Select_All.setOnCheckedChangeListener(selectAllListener);
                        Select_All.setVisibility(View.VISIBLE); // Show 'select all'



                        // This local CompId shadows the field of the same name, and the field is
                        // not changed here.
                        for (BarcodeComponentRes barres : res) {

                            String CompName = barres.getComponentName();
                            int CompId = barres.getComponentId();

                            checkBox = new CheckBox(QRBarSetup.this);
                            checkBox.setText(CompName);
                            checkBox.setId(CompId);
                            checkBox.setTag(CompName);

                            // Hides the component of the opposite code type. Both comparisons
                            // ignore case, so "BarCode" also matches a "Barcode" mode.
                            if (BarorQr.equalsIgnoreCase("QRCode")
                                    && CompName.equalsIgnoreCase("Barcode")) {
                                checkBox.setVisibility(View.GONE);
                            } else if (BarorQr.equalsIgnoreCase("BarCode")
                                    && CompName.equalsIgnoreCase("Qrcode")) {
                                checkBox.setVisibility(View.GONE);
                            } else {
                                checkBox.setVisibility(View.VISIBLE);
                            }


                            // Edit-mode preselection happens before the listener is attached, so
                            // setChecked here does not fire it and the sets are filled directly.
                            // loadLayout runs once for each matching component.
                            if (isEditing && selectedName != null && selectedName.contains(CompName)) {
                                Bar_qr_Code_position.setVisibility(View.VISIBLE);
                                checkBox.setChecked(true);
                                selectedcheckbox.add(CompId);
                                selectedchecknamelist.add(CompName);
                                updateSelectAllState();
                                loadLayout(editconfigName); // PRELOAD layout for edit mode
                            }



                            nameBarQr.addView(checkBox);
                            optionCheckboxes.add(checkBox);


                            // Attached after the initial setChecked call, so only user changes or
                            // changes from 'select all' reach it.
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    String name = (String) buttonView.getTag();
                                    int id = buttonView.getId();

                                    // The sets already reject duplicates, so the contains checks
                                    // only decide whether selectedcheckboxint is updated. It keeps
                                    // the last newly added id and is not reset on uncheck.
                                    if (isChecked) {
                                        if (!selectedcheckbox.contains(id)) {
                                            selectedcheckbox.add(id);
                                            selectedcheckboxint = id;
                                        }
                                        if (!selectedchecknamelist.contains(name)) {
                                            selectedchecknamelist.add(name);
                                        }
                                    } else {
                                        selectedcheckbox.remove(id);
                                        selectedchecknamelist.remove(name);
                                    }

                                    // Stores a copy of the names, so later changes to the set do
                                    // not alter the saved entry.
                                    tempSelections.put(configName, new ArrayList<>(selectedchecknamelist));

                                    Log.d("positionchecked", "onClick: " + id + "   checkName  " + name);

                                    updateSelectAllState();
                                    loadLayout(configName);
                                }
                            });

                        }
                    }
                }
            }
            // Failures are ignored, and the existing checkboxes stay as they were.
            @Override
            public void onFailure(Call<BarcodeComponentMain> call, Throwable t) {
            }
        });

    }

    // Inflates the label preview and shows the fields and position options for the chosen label size.
    private void loadLayout(String layoutName) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing the container first means each call starts from a fresh preview, so only one
        // child layout is ever attached and every view reference below points at the new copy.
        qr_br_child.removeAllViews();
        // The child is inflated with attachToRoot false and then added by hand, so it gets the
        // container's layout params without being added twice.
        childLayout = inflater.inflate(R.layout.qr_bar_code_child, qr_br_child, false);
        qr_br_child.addView(childLayout);
        qr_bar_prodname = childLayout.findViewById(R.id.qr_bar_prodname);
        hundred_thirteen = childLayout.findViewById(R.id.hundred_thirteen);
        qr_bar_sellingPrice = childLayout.findViewById(R.id.qr_bar_sellingPrice);
        qrcode_img = childLayout.findViewById(R.id.qrcode_img);
        barcode_img = childLayout.findViewById(R.id.barcode_img);
        Image_hundred_thirteen = childLayout.findViewById(R.id.Image_hundred_thirteen);
        hundred_thirteen_start = childLayout.findViewById(R.id.hundred_thirteen_start);
        qr_bar_prodname_fifteen = childLayout.findViewById(R.id.qr_bar_prodname_fifteen);
        qr_bar_mrp_fifteen = childLayout.findViewById(R.id.qr_bar_mrp_fifteen);
        qrcode_img_fifteen = childLayout.findViewById(R.id.qrcode_img_fifteen);
        barcode_img_fifteen = childLayout.findViewById(R.id.barcode_img_fifteen);
        qr_bar_sellingPrice_fifteen = childLayout.findViewById(R.id.qr_bar_sellingPrice_fifteen);
        hundred_fifteen = childLayout.findViewById(R.id.hundred_fifteen);
        Names_hundred_thirteen = childLayout.findViewById(R.id.Names_hundred_thirteen);
        Images_hundred_fifteen = childLayout.findViewById(R.id.Images_hundred_fifteen);
        hundred_onefifty = childLayout.findViewById(R.id.hundred_onefifty);
        qrcode_img_onefifty = childLayout.findViewById(R.id.qrcode_img_onefifty);
        barcode_img_onefifty = childLayout.findViewById(R.id.barcode_img_onefifty);
        qr_bar_mrp_onefifty = childLayout.findViewById(R.id.qr_bar_mrp_onefifty);
        qr_bar_prodname_onefifty = childLayout.findViewById(R.id.qr_bar_prodname_onefifty);
        qr_bar_sellingPrice_onefifty = childLayout.findViewById(R.id.qr_bar_sellingPrice_onefifty);
        qr_bar_Mdate_onefifty = childLayout.findViewById(R.id.qr_bar_Mdate_onefifty);
        qr_bar_Exp_Date_onefifty = childLayout.findViewById(R.id.qr_bar_Exp_Date_onefifty);
        qr_bar_Color_onefifty = childLayout.findViewById(R.id.qr_bar_Color_onefifty);
        qrcode_Bottomimg_onefifty = childLayout.findViewById(R.id.qrcode_Bottomimg_onefifty);
        barcode_Bottomimg_onefifty = childLayout.findViewById(R.id.barcode_Bottomimg_onefifty);
        fifteencross = childLayout.findViewById(R.id.fifteencross);
        qr_bar_prodname_fifteencross = childLayout.findViewById(R.id.qr_bar_prodname_fifteencross);
        qrcode_img_fifteencross = childLayout.findViewById(R.id.qrcode_img_fifteencross);
        barcode_img_fifteencross = childLayout.findViewById(R.id.barcode_img_fifteencross);
        qr_bar_mrp_fifteencross = childLayout.findViewById(R.id.qr_bar_mrp_fifteencross);
        qrcode_Topimg_fifteencross = childLayout.findViewById(R.id.qrcode_Topimg_fifteencross);
        barcode_Topimg_fifteencross = childLayout.findViewById(R.id.barcode_Topimg_fifteencross);
        qrcode_Bottomimg_fifteencross = childLayout.findViewById(R.id.qrcode_Bottomimg_fifteencross);
        barcode_Bottomimg_fifteencross = childLayout.findViewById(R.id.barcode_Bottomimg_fifteencross);
        thirtyfivecross = childLayout.findViewById(R.id.thirtyfivecross);
        qrcode_img_thirtyfivecross = childLayout.findViewById(R.id.qrcode_img_thirtyfivecross);
        barcode_img_thirtyfivecross = childLayout.findViewById(R.id.barcode_img_thirtyfivecross);
        qr_bar_mrp_thirtyfivecross = childLayout.findViewById(R.id.qr_bar_mrp_thirtyfivecross);
        qrcode_Bottomimg_thirtyfivecross = childLayout.findViewById(R.id.qrcode_Bottomimg_thirtyfivecross);
        barcode_Bottomimg_thirtyfivecross = childLayout.findViewById(R.id.barcode_Bottomimg_thirtyfivecross);
        twentyfivecross = childLayout.findViewById(R.id.twentyfivecross);
        qr_bar_prodname_twentyfivecross = childLayout.findViewById(R.id.qr_bar_prodname_twentyfivecross);
        qr_bar_mrp_twentyfivecross = childLayout.findViewById(R.id.qr_bar_mrp_twentyfivecross);
        qrcode_img_twentyfivecross = childLayout.findViewById(R.id.qrcode_img_twentyfivecross);
        barcode_img_twentyfivecross = childLayout.findViewById(R.id.barcode_img_twentyfivecross);
        qr_bar_Mdate_twentyfivecross = childLayout.findViewById(R.id.qr_bar_Mdate_twentyfivecross);
        qr_bar_Exp_Date_twentyfivecross = childLayout.findViewById(R.id.qr_bar_Exp_Date_twentyfivecross);
        qrcode_Topimg_twentyfivecross = childLayout.findViewById(R.id.qrcode_Topimg_twentyfivecross);
        barcode_Topimg_twentyfivecross = childLayout.findViewById(R.id.barcode_Topimg_twentyfivecross);
        qrcode_Bottomimg_twentyfivecross = childLayout.findViewById(R.id.qrcode_Bottomimg_twentyfivecross);
        barcode_Bottomimg_twentyfivecross = childLayout.findViewById(R.id.barcode_Bottomimg_twentyfivecross);
        fiftycross = childLayout.findViewById(R.id.fiftycross);
        qr_bar_prodname_fiftycross = childLayout.findViewById(R.id.qr_bar_prodname_fiftycross);
        qr_bar_mrp_fiftycross = childLayout.findViewById(R.id.qr_bar_mrp_fiftycross);
        qrcode_img_fiftycross = childLayout.findViewById(R.id.qrcode_img_fiftycross);
        barcode_img_fiftycross = childLayout.findViewById(R.id.barcode_img_fiftycross);
        qrcode_Bottomimg_fiftycross = childLayout.findViewById(R.id.qrcode_Bottomimg_fiftycross);
        barcode_Bottomimg_fiftycross = childLayout.findViewById(R.id.barcode_Bottomimg_fiftycross);
        twentyfivesingle = childLayout.findViewById(R.id.twentyfivesingle);
        qrcode_img_twentyfivesingle = childLayout.findViewById(R.id.qrcode_img_twentyfivesingle);
        barcode_img_twentyfivesingle = childLayout.findViewById(R.id.barcode_img_twentyfivesingle);
        qr_bar_mrp_twentyfivesingle = childLayout.findViewById(R.id.qr_bar_mrp_twentyfivesingle);
        qr_bar_prodname_twentyfivesingle = childLayout.findViewById(R.id.qr_bar_prodname_twentyfivesingle);
        qr_bar_Mdate_twentyfivesingle = childLayout.findViewById(R.id.qr_bar_Mdate_twentyfivesingle);
        qrcode_Bottomimg_twentyfivesingle = childLayout.findViewById(R.id.qrcode_Bottomimg_twentyfivesingle);
        barcode_Bottomimg_twentyfivesingle = childLayout.findViewById(R.id.barcode_Bottomimg_twentyfivesingle);
        thirtysingle = childLayout.findViewById(R.id.thirtysingle);
        qrcode_img_thirtysingle = childLayout.findViewById(R.id.qrcode_img_thirtysingle);
        barcode_img_thirtysingle = childLayout.findViewById(R.id.barcode_img_thirtysingle);
        qr_bar_mrp_thirtysingle = childLayout.findViewById(R.id.qr_bar_mrp_thirtysingle);
        qr_bar_prodname_thirtysingle = childLayout.findViewById(R.id.qr_bar_prodname_thirtysingle);
        qr_bar_Mdate_thirtysingle = childLayout.findViewById(R.id.qr_bar_Mdate_thirtysingle);
        qr_bar_Exp_Date_thirtysingle = childLayout.findViewById(R.id.qr_bar_Exp_Date_thirtysingle);
        qrcode_bottomimg_thirtysingle = childLayout.findViewById(R.id.qrcode_bottomimg_thirtysingle);
        barcode_bottomimg_thirtysingle = childLayout.findViewById(R.id.barcode_bottomimg_thirtysingle);
        // Each label size is checked in its own if, not an else-if chain, so every later block
        // still runs and hides its own section when the name does not match. Names are compared
        // ignoring case but must otherwise match exactly.
        if (layoutName.equalsIgnoreCase("100X13 (55MM Printable)")) {
            // With nothing selected the section is hidden and the method returns at once, so none
            // of the later size blocks run on this call.
            if (selectedchecknamelist.isEmpty()) {
                hundred_thirteen.setVisibility(View.GONE);
                gone();
                return;
            } else {
                hundred_thirteen.setVisibility(View.VISIBLE);
                hundred_fifteen.setVisibility(View.GONE);
                hundred_onefifty.setVisibility(View.GONE);
                fifteencross.setVisibility(View.GONE);
                thirtyfivecross.setVisibility(View.GONE);
                twentyfivecross.setVisibility(View.GONE);
                fiftycross.setVisibility(View.GONE);
                twentyfivesingle.setVisibility(View.GONE);
                // Update and Cancel start hidden here; the field branches below turn them back on
                // only when isEditing is true.
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
                // Qrcode is tested before Barcode in an else-if, so when both are selected only
                // the QR image and its listeners are set up.
                if (selectedchecknamelist.contains("Qrcode")) {
                    qrcode_img.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.VISIBLE);
                    // The same save/update toggle repeats in every branch: a new setup shows Save,
                    // while an edit shows Update and Cancel instead.
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    // A lone code has only one position to offer, so Right is hidden until a text
                    // field is also selected.
                    RightMove.setVisibility(View.GONE);
                    // The default is forced only on a new setup; when editing, the radio state
                    // restored from the saved record is left alone.
                    if (!isEditing) {
                        LeftMove.setChecked(true);
                    }
                    // The position radios are activity fields outside the inflated child, so a
                    // listener set here replaces whatever an earlier call or branch attached. The
                    // last assignment made in this method is the one that stays in effect.
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                Image_hundred_thirteen.setGravity(Gravity.END);
                                hundred_thirteen_start.setGravity(Gravity.START);
                            }

                        }
                    });

                    // With text next to the code, Left and Right can both be used to swap the code
                    // and text sides of the row.
                    if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Selling Price")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        // ROW_REVERSE puts the code block first on the right, and both gravities
                        // are flipped so each block stays flush to its outer edge.
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Image_hundred_thirteen.setGravity(Gravity.START);
                                    hundred_thirteen_start.setGravity(Gravity.END);
                                }
                            }
                        });
                    }

                } else if (selectedchecknamelist.contains("Barcode")) {
                    barcode_img.setVisibility(View.VISIBLE);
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
                    RightMove.setVisibility(View.GONE);
                    if (!isEditing) {
                        LeftMove.setChecked(true);
                    }
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                Image_hundred_thirteen.setGravity(Gravity.END);
                                hundred_thirteen_start.setGravity(Gravity.START);
                            }

                        }
                    });
                    if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Selling Price")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Image_hundred_thirteen.setGravity(Gravity.START);
                                    hundred_thirteen_start.setGravity(Gravity.END);
                                }
                            }
                        });
                    }
                } else {
                    // With no code selected the code images and all position controls are hidden,
                    // and Save goes too until a text field below turns it back on.
                    qrcode_img.setVisibility(View.GONE);
                    barcode_img.setVisibility(View.GONE);
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    save_btn.setVisibility(View.GONE);

                }
                // The text-field blocks run after the code block and set the radio visibility
                // again, so their result is the one the user sees.
                if (selectedchecknamelist.contains("Product Name")) {
                    qr_bar_prodname.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    if (selectedchecknamelist.contains("Qrcode")) {
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Image_hundred_thirteen.setGravity(Gravity.START);
                                    hundred_thirteen_start.setGravity(Gravity.END);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Image_hundred_thirteen.setGravity(Gravity.START);
                                    hundred_thirteen_start.setGravity(Gravity.END);
                                }
                            }
                        });
                    } else {
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the unselected field's space, so the
                    // remaining items in this row do not shift.
                    qr_bar_prodname.setVisibility(View.INVISIBLE);

                }
                if (selectedchecknamelist.contains("Selling Price")) {
                    qr_bar_sellingPrice.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    if (selectedchecknamelist.contains("Qrcode")) {
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Image_hundred_thirteen.setGravity(Gravity.START);
                                    hundred_thirteen_start.setGravity(Gravity.END);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Image_hundred_thirteen.setGravity(Gravity.START);
                                    hundred_thirteen_start.setGravity(Gravity.END);
                                }
                            }
                        });
                    } else {
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                    }
                } else {
                    qr_bar_sellingPrice.setVisibility(View.INVISIBLE);
                }

            }
        } else {
            // Any other layout name hides this section; the other blocks decide which section is
            // shown.
            hundred_thirteen.setVisibility(View.GONE);
        }

        // Every other section is hidden before this one is shown, so switching sizes never leaves
        // two previews visible at once.
        if (layoutName.equalsIgnoreCase("100X15 (70MM Printable)")) {
            twentyfivesingle.setVisibility(View.GONE);
            fiftycross.setVisibility(View.GONE);
            twentyfivecross.setVisibility(View.GONE);
            thirtyfivecross.setVisibility(View.GONE);
            fifteencross.setVisibility(View.GONE);
            hundred_thirteen.setVisibility(View.GONE);
            hundred_onefifty.setVisibility(View.GONE);
            hundred_fifteen.setVisibility(View.VISIBLE);
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);
            if (selectedchecknamelist.isEmpty()) {
                hundred_fifteen.setVisibility(View.GONE);
                gone();
                return;
            } else {
                if (selectedchecknamelist.contains("Qrcode")) {
                    qrcode_img_fifteen.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    // A lone code on this size starts on the right, unlike 100X13, so only the
                    // Right radio is offered.
                    LeftMove.setVisibility(View.GONE);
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
                    TopMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    // Right is checked before its listener below is attached, so this check
                    // triggers whichever listener was attached before, not the new one.
                    if (!isEditing) {
                        RightMove.setChecked(true);
                    }
                    RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton screenChange, boolean isCheck) {
                            if (isCheck) {
                                hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                Images_hundred_fifteen.setGravity(Gravity.START);
                                Names_hundred_thirteen.setGravity(Gravity.END);
                            }
                        }
                    });
                    // fifteenAll runs after each change so its adjustments are applied on top of
                    // the visibility set in this branch.
                    fifteenAll();
                    // Selling Price or MRP beside a code opens up both Left and Right and hides
                    // the vertical options and the separator.
                    if (selectedchecknamelist.contains("Selling Price") || selectedchecknamelist.contains("MRP")) {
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
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }
                            }
                        });
                        // fifteenAll is called again because the listeners and visibility have
                        // just changed after the first call.
                        fifteenAll();
                    }
                } else if (selectedchecknamelist.contains("Barcode")) {
                    barcode_img_fifteen.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.GONE);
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
                    TopMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    if (!isEditing) {
                        RightMove.setChecked(true);
                    }
                    RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                            if (isCheck) {
                                hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                Images_hundred_fifteen.setGravity(Gravity.START);
                                Names_hundred_thirteen.setGravity(Gravity.END);
                            }
                        }
                    });
                    fifteenAll();
                    if (selectedchecknamelist.contains("Selling Price") || selectedchecknamelist.contains("MRP")) {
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
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }
                            }
                        });
                        fifteenAll();
                    }
                } else {
                    // Neither code is selected, so the code images and position group are hidden
                    // and Save waits for a text field.
                    qrcode_img_fifteen.setVisibility(View.GONE);
                    barcode_img_fifteen.setVisibility(View.GONE);
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    save_btn.setVisibility(View.GONE);


                }
                // These field blocks also run when no code is selected; then they hide both side
                // radios, because with text only there is nothing to move.
                if (selectedchecknamelist.contains("Selling Price")) {
                    qr_bar_sellingPrice_fifteen.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    if (selectedchecknamelist.contains("Qrcode")) {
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
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }
                            }
                        });
                        fifteenAll();
                    } else if (selectedchecknamelist.contains("Barcode")) {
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
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }
                            }
                        });
                        fifteenAll();
                    } else {
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                    }
                } else {
                    // INVISIBLE keeps the price slot's width, so the other texts in the 100X15 row
                    // stay where they are.
                    qr_bar_sellingPrice_fifteen.setVisibility(View.INVISIBLE);
                }
                if (selectedchecknamelist.contains("MRP")) {
                    qr_bar_mrp_fifteen.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    fifteenAll();
                    if (selectedchecknamelist.contains("Qrcode")) {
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
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }
                            }
                        });
                        fifteenAll();
                    } else if (selectedchecknamelist.contains("Barcode")) {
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
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                    Images_hundred_fifteen.setGravity(Gravity.END);
                                    Names_hundred_thirteen.setGravity(Gravity.START);
                                }

                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }
                            }
                        });
                        fifteenAll();
                    } else {
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                    }
                } else {
                    qr_bar_mrp_fifteen.setVisibility(View.INVISIBLE);
                }
                // "Producrt Name" is accepted as well as "Product Name", so a selection stored
                // with either spelling still shows the name.
                if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Producrt Name")) {
                    qr_bar_prodname_fifteen.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    fifteenAll();
                    // With the product name present the code is fixed to start on the right: Left
                    // is hidden and Right becomes the default.
                    if (selectedchecknamelist.contains("Qrcode")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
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
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            RightMove.setChecked(true);
                        }
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }

                            }
                        });
                        fifteenAll();
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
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
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            RightMove.setChecked(true);
                        }
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }

                            }
                        });
                        fifteenAll();
                    } else {
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                    }
                } else {
                    // INVISIBLE, as with the other 100X15 fields, so the row keeps its width.
                    qr_bar_prodname_fifteen.setVisibility(View.INVISIBLE);
                }

            }
        } else {
            hundred_fifteen.setVisibility(View.GONE);
        }
        // The 100X150 label can place the code above or below the text as well as to one side.
        if (layoutName.equalsIgnoreCase("100X150")) {
            hundred_onefifty.setVisibility(View.VISIBLE);
            hundred_thirteen.setVisibility(View.GONE);
            hundred_fifteen.setVisibility(View.GONE);
            fifteencross.setVisibility(View.GONE);
            thirtyfivecross.setVisibility(View.GONE);
            twentyfivecross.setVisibility(View.GONE);
            fiftycross.setVisibility(View.GONE);
            twentyfivesingle.setVisibility(View.GONE);
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);
            if (selectedchecknamelist.isEmpty()) {
                hundred_onefifty.setVisibility(View.GONE);
                gone();
                return;
            } else {
                if (selectedchecknamelist.contains("Qrcode")) {
                    // Clearing the barcode views first means only the QR image shows when Qrcode
                    // is selected.
                    BaroneFiftyClear();
                    qrcode_img_onefifty.setVisibility(View.VISIBLE);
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
                    RightMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    if (!isEditing) {
                        // On a new setup both Top and Left are checked, so the preview opens with
                        // the code above and the row in normal order.
                        TopMove.setChecked(true);
                        LeftMove.setChecked(true);
                    }
                    // Top shows the upper copy of the QR image and hides the lower copy; only one
                    // of the pair is ever left visible.
                    TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                            if (on) {
                                qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                qrcode_Bottomimg_onefifty.setVisibility(View.GONE);
                            }
                        }
                    });
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                hundred_onefifty.setFlexDirection(FlexDirection.ROW);

                            }

                        }
                    });
                    // When MRP is also chosen, Save is hidden and Left/Right are dropped here; the
                    // MRP field block below brings back Save or Update.
                    if (selectedchecknamelist.contains("MRP")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        save_btn.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_onefifty.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
                                    qrcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                                    qrcode_img_onefifty.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    // oneFifity runs last in each branch so its changes are applied over the
                    // visibility set above.
                    oneFifity();
                } else if (selectedchecknamelist.contains("Barcode")) {
                    // Clearing the QR views first keeps the QR and barcode images from showing
                    // together.
                    QrOneFiftyClear();
                    barcode_img_onefifty.setVisibility(View.VISIBLE);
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
                    RightMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    if (!isEditing) {
                        TopMove.setChecked(true);
                        LeftMove.setChecked(true);
                    }
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                            }

                        }
                    });
                    TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                            if (on) {
                                barcode_img_onefifty.setVisibility(View.VISIBLE);
                                barcode_Bottomimg_onefifty.setVisibility(View.GONE);
                            }

                        }
                    });
                    if (selectedchecknamelist.contains("MRP")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        save_btn.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    barcode_img_onefifty.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_onefifty.setVisibility(View.GONE);
                                }

                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                // This listener switches to the lower barcode image without
                                // checking the new state of BottomMove.
                                barcode_img_onefifty.setVisibility(View.GONE);
                                barcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    oneFifity();
                } else {
                    // With no code selected the position group is hidden and Save waits for a text
                    // field below.
                    qrcode_img_onefifty.setVisibility(View.GONE);
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    save_btn.setVisibility(View.GONE);
                }
                if (selectedchecknamelist.contains("MRP")) {
                    qr_bar_mrp_onefifty.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    // All position radios are hidden first and then shown again only when a code
                    // is also selected, so a text-only 100X150 label offers no placement controls.
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    // With a code and MRP together, only Top and Bottom are offered, and Top is
                    // the default.
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BaroneFiftyClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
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
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_onefifty.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
                                    qrcode_img_onefifty.setVisibility(View.GONE);
                                    qrcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrOneFiftyClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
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
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    barcode_img_onefifty.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_onefifty.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
                                    barcode_img_onefifty.setVisibility(View.GONE);
                                    barcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        // MRP without any code leaves nothing to place, so Top and Bottom are
                        // hidden.
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                    }
                    oneFifity();
                } else {
                    // GONE rather than INVISIBLE here: unselected 100X150 fields give up their
                    // space.
                    qr_bar_mrp_onefifty.setVisibility(View.GONE);
                }
                // Color, like the later fields, resets the controls and, with a code, turns them
                // into a Left/Right choice. Whichever selected field comes last in this sequence
                // decides the final controls.
                if (selectedchecknamelist.contains("Color")) {
                    qr_bar_Color_onefifty.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BaroneFiftyClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        // No default is checked for Left in this Qrcode branch, so the current
                        // radio state is kept.
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrOneFiftyClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    } else {
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);

                    }
                    oneFifity();
                } else {
                    qr_bar_Color_onefifty.setVisibility(View.GONE);
                }
                // The expiry and manufacture date blocks follow the same pattern as Color, with a
                // Left/Right choice for the code.
                if (selectedchecknamelist.contains("E Date")) {
                    qr_bar_Exp_Date_onefifty.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BaroneFiftyClear();
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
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
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrOneFiftyClear();
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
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
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    } else {
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                    }
                    oneFifity();
                } else {
                    qr_bar_Exp_Date_onefifty.setVisibility(View.GONE);
                }
                if (selectedchecknamelist.contains("M Date")) {
                    qr_bar_Mdate_onefifty.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BaroneFiftyClear();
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
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrOneFiftyClear();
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
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    } else {
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                    }

                    oneFifity();
                } else {
                    qr_bar_Mdate_onefifty.setVisibility(View.GONE);
                }
                if (selectedchecknamelist.contains("Selling Price")) {
                    qr_bar_sellingPrice_onefifty.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BaroneFiftyClear();
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrOneFiftyClear();
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    } else {
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                    }
                    oneFifity();
                } else {
                    qr_bar_sellingPrice_onefifty.setVisibility(View.GONE);
                }
                // Product Name comes last in the 100X150 sequence, so when it is selected its
                // controls override every earlier field block.
                if (selectedchecknamelist.contains("Product Name")) {
                    qr_bar_prodname_onefifty.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    Bar_qr_Code_position.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BaroneFiftyClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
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
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrOneFiftyClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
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
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    } else {
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                    }

                    oneFifity();
                } else {
                    qr_bar_prodname_onefifty.setVisibility(View.GONE);
                }


            }
        } else {

            hundred_onefifty.setVisibility(View.GONE);

        }
        // The 6cross label offers only Center for the code; the other directions are hidden.
        if (layoutName.equalsIgnoreCase("15X15 6cross")) {
            fifteencross.setVisibility(View.VISIBLE);
            hundred_thirteen.setVisibility(View.GONE);
            hundred_fifteen.setVisibility(View.GONE);
            hundred_onefifty.setVisibility(View.GONE);
            thirtyfivecross.setVisibility(View.GONE);
            twentyfivecross.setVisibility(View.GONE);
            fiftycross.setVisibility(View.GONE);
            twentyfivesingle.setVisibility(View.GONE);
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);
            if (selectedchecknamelist.isEmpty()) {
                fifteencross.setVisibility(View.GONE);
                gone();
                return;
            } else {
                if (selectedchecknamelist.contains("Qrcode")) {
                    // The barcode copies are cleared so only the QR image remains in each cell.
                    ClearSixBarCode();
                    qrcode_img_fifteencross.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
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
                    BottomMove.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.GONE);
                    if (!isEditing) {
                        CenterMove.setChecked(true);
                    }
                    // sixcross runs after every change in this section so its changes are applied
                    // on top.
                    sixcross();

                } else if (selectedchecknamelist.contains("Barcode")) {
                    ClearSixcrossQr();
                    barcode_img_fifteencross.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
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
                    BottomMove.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.GONE);
                    if (!isEditing) {
                        CenterMove.setChecked(true);
                    }
                    sixcross();

                } else {
                    qrcode_img_fifteencross.setVisibility(View.GONE);
                    barcode_img_fifteencross.setVisibility(View.GONE);
                }
                // Any text field on this size hides the whole position group, including the Center
                // option set above.
                if (selectedchecknamelist.contains("MRP")) {
                    qr_bar_mrp_fifteencross.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.GONE);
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
                    TopMove.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    sixcross();
                } else {
                    qr_bar_mrp_fifteencross.setVisibility(View.GONE);
                }
                if (selectedchecknamelist.contains("Product Name")) {
                    qr_bar_prodname_fifteencross.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.GONE);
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
                    TopMove.setVisibility(View.GONE);
                    LeftMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.GONE);
                    sixcross();
                } else {
                    qr_bar_prodname_fifteencross.setVisibility(View.GONE);
                }
            }
        } else {
            fifteencross.setVisibility(View.GONE);
        }
        // The 3cross label lets the code go above or below the price: Top alone for a lone code,
        // Top and Bottom once MRP is added.
        if (layoutName.equalsIgnoreCase("22X35 3cross")) {
            thirtyfivecross.setVisibility(View.VISIBLE);
            fifteencross.setVisibility(View.GONE);
            hundred_thirteen.setVisibility(View.GONE);
            hundred_onefifty.setVisibility(View.GONE);
            hundred_fifteen.setVisibility(View.GONE);
            twentyfivecross.setVisibility(View.GONE);
            fiftycross.setVisibility(View.GONE);
            twentyfivesingle.setVisibility(View.GONE);
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);
            if (selectedchecknamelist.isEmpty()) {
                thirtyfivecross.setVisibility(View.GONE);
                gone();
                return;
            } else {
                if (selectedchecknamelist.contains("Qrcode")) {
                    Barthirtyfivecrossclear();
                    qrcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    TopMove.setVisibility(View.VISIBLE);
                    BottomMove.setVisibility(View.GONE);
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
                    // Top is pre-checked before its listener is set, so this check does not run
                    // the listener below.
                    if (!isEditing) {
                        TopMove.setChecked(true);
                    }
                    if (selectedchecknamelist.contains("MRP")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        CenterMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.VISIBLE);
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    qrcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);

                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
                                    qrcode_img_thirtyfivecross.setVisibility(View.GONE);
                                    qrcode_Bottomimg_thirtyfivecross.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                } else if (selectedchecknamelist.contains("Barcode")) {
                    QrthirtyfiveCross();
                    barcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    TopMove.setVisibility(View.VISIBLE);
                    BottomMove.setVisibility(View.GONE);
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
                    if (selectedchecknamelist.contains("MRP")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        CenterMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.VISIBLE);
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
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    barcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);

                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
                                    barcode_img_thirtyfivecross.setVisibility(View.GONE);
                                    barcode_Bottomimg_thirtyfivecross.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                } else {
                    // With no code, only the QR image is hidden here; the barcode image keeps the
                    // visibility given in the layout file.
                    qrcode_img_thirtyfivecross.setVisibility(View.GONE);

                }
                // MRP first hides every control, then brings Top and Bottom back only when a code
                // is also present.
                if (selectedchecknamelist.contains("MRP")) {
                    qr_bar_mrp_thirtyfivecross.setVisibility(View.VISIBLE);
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
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    if (selectedchecknamelist.contains("Qrcode")) {
                        Barthirtyfivecrossclear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.VISIBLE);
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
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    qrcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
                                    qrcode_img_thirtyfivecross.setVisibility(View.GONE);
                                    qrcode_Bottomimg_thirtyfivecross.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrthirtyfiveCross();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.VISIBLE);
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
                        CenterMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isTop) {
                                if (isTop) {
                                    barcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isBottom) {
                                if (isBottom) {
                                    barcode_img_thirtyfivecross.setVisibility(View.GONE);
                                    barcode_Bottomimg_thirtyfivecross.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                } else {
                    qr_bar_mrp_thirtyfivecross.setVisibility(View.GONE);
                }
            }
        } else {
            thirtyfivecross.setVisibility(View.GONE);
        }
        // The 4cross label has three code positions: top, center and bottom, each a separate image
        // view and only one shown at a time.
        if (layoutName.equalsIgnoreCase("25X25 4cross")) {
            twentyfivecross.setVisibility(View.VISIBLE);
            thirtyfivecross.setVisibility(View.GONE);
            fifteencross.setVisibility(View.GONE);
            hundred_thirteen.setVisibility(View.GONE);
            hundred_onefifty.setVisibility(View.GONE);
            hundred_fifteen.setVisibility(View.GONE);
            fiftycross.setVisibility(View.GONE);
            twentyfivesingle.setVisibility(View.GONE);
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);
            if (selectedchecknamelist.isEmpty()) {
                twentyfivecross.setVisibility(View.GONE);
                gone();
                return;
            } else {
                if (selectedchecknamelist.contains("Qrcode")) {
                    BartwentyFiveClear();
                    qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.VISIBLE);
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
                    // Center is the starting position for a lone code.
                    if (!isEditing) {
                        CenterMove.setChecked(true);
                    }
                    // A name or MRP adds a Top option beside Center and makes Top the default.
                    if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("MRP")) {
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
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.GONE);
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
                        CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                                if (ischesked) {
                                    qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                    qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                    // A date adds Bottom instead of Top. If a name or MRP is also chosen, this
                    // block runs later and hides Top, so Center and Bottom are the final options.
                    if (selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.GONE);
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
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            // On a new QR setup with a date, Bottom is pre-checked; the barcode
                            // branch below pre-checks Center instead.
                            BottomMove.setChecked(true);
                        }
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
                    // fourcrossrandom and then fourcrossvisible are called in this order after
                    // every change in this section.
                    fourcrossrandom();
                    fourcrossvisible();
                } else if (selectedchecknamelist.contains("Barcode")) {

                    QRtwentyFiveClear();
                    barcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    TopMove.setVisibility(View.GONE);
                    BottomMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.VISIBLE);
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
                        CenterMove.setChecked(true);
                    }
                    if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("MRP")) {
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
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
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
                    }
                    if (selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.GONE);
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
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            CenterMove.setChecked(true);
                        }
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
                    fourcrossrandom();
                    fourcrossvisible();
                } else {
                    qrcode_img_twentyfivecross.setVisibility(View.GONE);

                }
                // Each selected text field calls common and the 4cross helpers again so the last
                // call reflects every field chosen so far.
                if (selectedchecknamelist.contains("Product Name")) {
                    qr_bar_prodname_twentyfivecross.setVisibility(View.VISIBLE);
                    common();
                    fourcrosscode();
                    fourcrossrandom();
                    fourcrossvisible();
                } else {
                    qr_bar_prodname_twentyfivecross.setVisibility(View.GONE);
                }
                if (selectedchecknamelist.contains("MRP")) {
                    qr_bar_mrp_twentyfivecross.setVisibility(View.VISIBLE);
                    common();
                    fourcrosscode();
                    fourcrossrandom();
                    fourcrossvisible();
                } else {
                    qr_bar_mrp_twentyfivecross.setVisibility(View.GONE);
                }
                if (selectedchecknamelist.contains("M Date")) {
                    qr_bar_Mdate_twentyfivecross.setVisibility(View.VISIBLE);
                    common();
                    // The date fields use fourcrosscodeDate instead of fourcrosscode, so dates get
                    // their own code placement.
                    fourcrosscodeDate();
                    fourcrossrandom();
                    fourcrossvisible();
                } else {
                    qr_bar_Mdate_twentyfivecross.setVisibility(View.GONE);
                }
                if (selectedchecknamelist.contains("E Date")) {
                    qr_bar_Exp_Date_twentyfivecross.setVisibility(View.VISIBLE);
                    common();
                    fourcrosscodeDate();
                    fourcrossrandom();
                    fourcrossvisible();
                } else {
                    qr_bar_Exp_Date_twentyfivecross.setVisibility(View.GONE);
                }
            }
        } else {
            twentyfivecross.setVisibility(View.GONE);
        }
        // The 2cross label places the code above or below the text; Top is the default.
        if (layoutName.equalsIgnoreCase("25X50 2cross")) {
            fiftycross.setVisibility(View.VISIBLE);
            hundred_thirteen.setVisibility(View.GONE);
            hundred_fifteen.setVisibility(View.GONE);
            hundred_onefifty.setVisibility(View.GONE);
            fifteencross.setVisibility(View.GONE);
            thirtyfivecross.setVisibility(View.GONE);
            twentyfivecross.setVisibility(View.GONE);
            twentyfivesingle.setVisibility(View.GONE);
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);
            if (selectedchecknamelist.isEmpty()) {
                fiftycross.setVisibility(View.GONE);
                gone();
                return;
            } else {
                if (selectedchecknamelist.contains("Qrcode")) {
                    clearBarcodeViews();
                    qrcode_img_fiftycross.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    TopMove.setVisibility(View.VISIBLE);
                    BottomMove.setVisibility(View.GONE);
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
                    // A name or MRP adds Bottom beside Top. In the QR branch, Top is not checked
                    // again here because it was checked just above.
                    if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("MRP")) {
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
                } else if (selectedchecknamelist.contains("Barcode")) {
                    clearQRCodeViews();
                    barcode_img_fiftycross.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.GONE);
                    RightMove.setVisibility(View.GONE);
                    TopMove.setVisibility(View.VISIBLE);
                    BottomMove.setVisibility(View.GONE);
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
                    if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("MRP")) {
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

                } else {
                    // Without a code both code images are hidden.
                    qrcode_img_fiftycross.setVisibility(View.GONE);
                    barcode_img_fiftycross.setVisibility(View.GONE);
                }
                // common and fiftycross run after each selected text field so the final state
                // accounts for all of them.
                if (selectedchecknamelist.contains("Product Name")) {
                    qr_bar_prodname_fiftycross.setVisibility(View.VISIBLE);
                    common();
                    fiftycross();
                } else {
                    qr_bar_prodname_fiftycross.setVisibility(View.GONE);
                }
                if (selectedchecknamelist.contains("MRP")) {
                    qr_bar_mrp_fiftycross.setVisibility(View.VISIBLE);
                    common();
                    fiftycross();
                } else {
                    qr_bar_mrp_fiftycross.setVisibility(View.GONE);
                }
            }
        } else {
            fiftycross.setVisibility(View.GONE);
        }
        // The 50X25 single label combines a vertical choice (Top/Bottom) with a side choice
        // (Left/Right). The Separator shows while both groups are visible.
        if (layoutName.equalsIgnoreCase("50X25 Single")) {
            twentyfivesingle.setVisibility(View.VISIBLE);
            fiftycross.setVisibility(View.GONE);
            twentyfivecross.setVisibility(View.GONE);
            thirtyfivecross.setVisibility(View.GONE);
            fifteencross.setVisibility(View.GONE);
            hundred_thirteen.setVisibility(View.GONE);
            hundred_onefifty.setVisibility(View.GONE);
            hundred_fifteen.setVisibility(View.GONE);
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);
            if (selectedchecknamelist.isEmpty()) {
                twentyfivesingle.setVisibility(View.GONE);
                gone();
                return;
            } else {
                if (selectedchecknamelist.contains("Qrcode")) {
                    BarCodeClear();
                    qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.VISIBLE);
                    RightMove.setVisibility(View.GONE);
                    TopMove.setVisibility(View.VISIBLE);
                    BottomMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        save_btn.setVisibility(View.VISIBLE);
                        Update_btn.setVisibility(View.GONE);
                        Cancel_btn.setVisibility(View.GONE);
                    } else {
                        save_btn.setVisibility(View.GONE);
                        Update_btn.setVisibility(View.VISIBLE);
                        Cancel_btn.setVisibility(View.VISIBLE);
                    }
                    // A new setup starts with the code on top and on the left.
                    if (!isEditing) {
                        TopMove.setChecked(true);
                        LeftMove.setChecked(true);
                    }
                    TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                            if (on) {
                                qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                            }
                        }
                    });
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                            if (isLeft) {
                                twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                            }
                        }
                    });
                    if (selectedchecknamelist.contains("Product Name")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.VISIBLE);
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
                            LeftMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                    }
                    // A date switches the controls to Left/Right only and hides the separator, so
                    // a date chosen with a name overrides the name's Top option.
                    if (selectedchecknamelist.contains("M Date")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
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
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    }
                    // MRP runs after the date check, so with MRP selected the final controls are
                    // Top/Bottom and the side radios are hidden.
                    if (selectedchecknamelist.contains("MRP")) {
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
                            LeftMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    // These helpers cover the field pairs; each is called after all the position
                    // listeners so its visibility changes are applied last.
                    twentyfiveCodeDateMrp();
                    twentyfiveCodeDateName();
                    twentyfiveCodeMrpName();
                    twentyfivecomm();
                } else if (selectedchecknamelist.contains("Barcode")) {
                    QrCodeClear();
                    barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.VISIBLE);
                    RightMove.setVisibility(View.GONE);
                    TopMove.setVisibility(View.VISIBLE);
                    BottomMove.setVisibility(View.GONE);
                    CenterMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.VISIBLE);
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
                        LeftMove.setChecked(true);
                    }
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                            if (isLeft) {
                                twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                            }
                        }
                    });
                    TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                            if (on) {
                                barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                            }
                        }
                    });
                    if (selectedchecknamelist.contains("Product Name")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.VISIBLE);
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
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            // This listener sets ROW on any change of LeftMove, whether it is
                            // being checked or unchecked.
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                            }
                        });
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    if (selectedchecknamelist.contains("M Date")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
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
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                            }
                        });
                    }
                    if (selectedchecknamelist.contains("MRP")) {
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
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    barcode_img_twentyfivesingle.setVisibility(View.GONE);
                                    barcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    twentyfiveCodeDateMrp();
                    twentyfiveCodeDateName();
                    twentyfiveCodeMrpName();
                    twentyfivecomm();
                } else {
                    qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                }
                // The MRP block repeats the code setup with Top/Bottom and then runs only the
                // helpers for the pairs that include MRP.
                if (selectedchecknamelist.contains("MRP")) {
                    qr_bar_mrp_twentyfivesingle.setVisibility(View.VISIBLE);
                    common();
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BarCodeClear();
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
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrCodeClear();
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
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    barcode_img_twentyfivesingle.setVisibility(View.GONE);
                                    barcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    twentyfiveCodeDateMrp();
                    twentyfiveCodeMrpName();
                    twentyfivecomm();
                } else {
                    qr_bar_mrp_twentyfivesingle.setVisibility(View.GONE);
                }
                // Product Name runs after MRP, so when both are chosen with a code the Left/Top
                // layout from this block is the one shown.
                if (selectedchecknamelist.contains("Product Name")) {
                    qr_bar_prodname_twentyfivesingle.setVisibility(View.VISIBLE);
                    common();
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BarCodeClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.VISIBLE);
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
                            LeftMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrCodeClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        Separator.setVisibility(View.VISIBLE);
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
                            LeftMove.setChecked(true);
                            TopMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                                if (on) {
                                    barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    twentyfiveCodeMrpName();
                    twentyfiveCodeDateName();
                    twentyfivecomm();
                } else {
                    qr_bar_prodname_twentyfivesingle.setVisibility(View.GONE);
                }
                // M Date is last in this section, so when it is selected its Left/Right controls
                // are what the user finally sees.
                if (selectedchecknamelist.contains("M Date")) {
                    qr_bar_Mdate_twentyfivesingle.setVisibility(View.VISIBLE);
                    common();
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BarCodeClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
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
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrCodeClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.VISIBLE);
                        RightMove.setVisibility(View.VISIBLE);
                        TopMove.setVisibility(View.GONE);
                        BottomMove.setVisibility(View.GONE);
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
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isLeft) {
                                if (isLeft) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isRight) {
                                if (isRight) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    }
                    twentyfiveCodeDateMrp();
                    twentyfiveCodeDateName();
                    twentyfivecomm();
                } else {
                    qr_bar_Mdate_twentyfivesingle.setVisibility(View.GONE);
                }
            }
        } else {
            twentyfivesingle.setVisibility(View.GONE);
        }
        // The 50X30 single label shares the Top/Bottom and Left/Right controls but uses its own
        // thirtysingle views.
        if (layoutName.equalsIgnoreCase("50X30 Single")) {
            twentyfivesingle.setVisibility(View.GONE);
            fiftycross.setVisibility(View.GONE);
            twentyfivecross.setVisibility(View.GONE);
            thirtyfivecross.setVisibility(View.GONE);
            fifteencross.setVisibility(View.GONE);
            hundred_thirteen.setVisibility(View.GONE);
            hundred_onefifty.setVisibility(View.GONE);
            hundred_fifteen.setVisibility(View.GONE);
            thirtysingle.setVisibility(View.VISIBLE);
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);
            if (selectedchecknamelist.isEmpty()) {
                thirtysingle.setVisibility(View.GONE);
                gone();
                return;
            } else {
                if (selectedchecknamelist.contains("Qrcode")) {
                    BarThirtyClear();
                    qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.VISIBLE);
                    RightMove.setVisibility(View.GONE);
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
                    BottomMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.VISIBLE);
                    // Checking the same radio twice has no further effect; the preview opens on
                    // Left and Top.
                    if (!isEditing) {
                        LeftMove.setChecked(true);
                        TopMove.setChecked(true);
                        TopMove.setChecked(true);
                        LeftMove.setChecked(true);
                    }
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                thirtysingle.setFlexDirection(FlexDirection.ROW);
                            }
                        }
                    });
                    TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Any of name or date with a code turns the controls into a Left/Right choice
                    // and hides Top and the separator.
                    if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date")) {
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
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    thirtysingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    }
                    // MRP, checked after that, switches to Top/Bottom, so with MRP selected the
                    // side choice disappears.
                    if (selectedchecknamelist.contains("MRP")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    qrcode_img_thirtysingle.setVisibility(View.GONE);
                                    qrcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    // thirtyComm runs after the listeners so its changes are applied last.
                    thirtyComm();
                } else if (selectedchecknamelist.contains("Barcode")) {
                    QrThirtyClear();
                    barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                    Bar_qr_Code_position.setVisibility(View.VISIBLE);
                    LeftMove.setVisibility(View.VISIBLE);
                    RightMove.setVisibility(View.GONE);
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
                    BottomMove.setVisibility(View.GONE);
                    Separator.setVisibility(View.VISIBLE);
                    if (!isEditing) {
                        TopMove.setChecked(true);
                        LeftMove.setChecked(true);
                    }
                    TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                            }
                        }
                    });
                    LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                thirtysingle.setFlexDirection(FlexDirection.ROW);
                            }
                        }
                    });
                    if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("M Date") || selectedchecknamelist.contains("E Date")) {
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
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    thirtysingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                }
                            }
                        });
                    }
                    if (selectedchecknamelist.contains("MRP")) {
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        if (!isEditing) {
                            save_btn.setVisibility(View.VISIBLE);
                            Update_btn.setVisibility(View.GONE);
                            Cancel_btn.setVisibility(View.GONE);
                        } else {
                            save_btn.setVisibility(View.GONE);
                            Update_btn.setVisibility(View.VISIBLE);
                            Cancel_btn.setVisibility(View.VISIBLE);
                        }
                        RightMove.setVisibility(View.GONE);
                        CenterMove.setVisibility(View.GONE);
                        TopMove.setVisibility(View.VISIBLE);
                        BottomMove.setVisibility(View.VISIBLE);
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    barcode_img_thirtysingle.setVisibility(View.GONE);
                                    barcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    thirtyComm();
                } else {
                    qrcode_img_thirtysingle.setVisibility(View.GONE);
                }
                if (selectedchecknamelist.contains("MRP")) {
                    qr_bar_mrp_thirtysingle.setVisibility(View.VISIBLE);
                    common();
                    if (selectedchecknamelist.contains("Qrcode")) {
                        BarThirtyClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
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
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                // This BottomMove listener shows the lower QR image without
                                // checking the new state.
                                qrcode_img_thirtysingle.setVisibility(View.GONE);
                                qrcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                            }
                        });

                    } else if (selectedchecknamelist.contains("Barcode")) {
                        QrThirtyClear();
                        Bar_qr_Code_position.setVisibility(View.VISIBLE);
                        LeftMove.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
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
                        Separator.setVisibility(View.GONE);
                        if (!isEditing) {
                            TopMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    barcode_img_thirtysingle.setVisibility(View.GONE);
                                    barcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    // thirtyQrMrprem runs before thirtyComm, and that order is the same in every
                    // field block below.
                    thirtyQrMrprem();
                    thirtyComm();
                } else {
                    qr_bar_mrp_thirtysingle.setVisibility(View.GONE);
                }
                // Name and date fields reuse thirtyQrcode and the other helpers rather than
                // setting up their own radios, so they keep the controls set by the code and MRP
                // blocks.
                if (selectedchecknamelist.contains("Product Name")) {
                    qr_bar_prodname_thirtysingle.setVisibility(View.VISIBLE);
                    common();
                    thirtyQrcode();
                    thirtyQrMrprem();
                    thirtyComm();
                } else {
                    qr_bar_prodname_thirtysingle.setVisibility(View.GONE);
                }
                if (selectedchecknamelist.contains("M Date")) {
                    qr_bar_Mdate_thirtysingle.setVisibility(View.VISIBLE);
                    common();
                    thirtyQrcode();
                    thirtyQrMrprem();
                    thirtyComm();
                } else {
                    qr_bar_Mdate_thirtysingle.setVisibility(View.GONE);
                }
                if (selectedchecknamelist.contains("E Date")) {
                    qr_bar_Exp_Date_thirtysingle.setVisibility(View.VISIBLE);
                    common();
                    thirtyQrcode();
                    thirtyQrMrprem();
                    thirtyComm();
                } else {
                    qr_bar_Exp_Date_thirtysingle.setVisibility(View.GONE);
                }
            }
        } else {
            // Any other name hides this section; since this is the last check, a name that matches
            // no size leaves every section hidden.
            thirtysingle.setVisibility(View.GONE);
        }

    }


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

    /**
     * The label contents are read only from selectedchecknamelist, by exact, case-sensitive names
     * ("Qrcode", "Barcode", "Product Name", "MRP"). A name spelled any other way matches no branch
     * here.
     */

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

    /**
     * Each public method below reads selectedchecknamelist and reconfigures the same shared position
     * radios, action buttons and preview images. Whichever method ran last decides which listeners are
     * attached, because each call replaces the listeners set by the previous one.
     */

    /**
     * Needs all four text fields plus the QR code for the first branch, or all four plus the
     * barcode for the second. If the set holds neither combination, nothing changes on screen.
     * When both codes are selected, the QR branch is tested first and wins.
     */
    public void fourcrossrandom() {
        // The check is for presence only. Extra entries in the set, such as "Barcode" next to
        // "Qrcode", do not stop this branch from matching.
        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("E Date") && selectedchecknamelist.contains("Qrcode")) {
            // Clears the barcode previews before the QR layout is shown, so only one code type
            // stays visible.
            BartwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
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
            BottomMove.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);

            // This default check fires before the listeners below are attached. It therefore
            // triggers whatever listener TopMove held from an earlier call, or none at all. If
            // TopMove is already checked, setChecked(true) fires nothing.
            if (!isEditing) {
                TopMove.setChecked(true);
            }
            // setOnCheckedChangeListener keeps a single listener, so this replaces any listener
            // attached by another layout method. Top, Center and Bottom each show exactly one of
            // the three QR images and hide the other two.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                    // Only the button that becomes checked acts. Unchecking is ignored, so the
                    // newly checked button's listener must set all three images itself.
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


        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("E Date")) {
            // Mirror of the QR branch. It clears the QR previews and drives the barcode image trio
            // instead.
            QRtwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
            // Same ordering as the QR branch: the default check runs before these barcode
            // listeners exist.
            if (!isEditing) {
                TopMove.setChecked(true);
            }
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }

                }
            });
            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        barcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }
                }
            });
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * A looser match than fourcrossrandom: it needs a code, at least one date, and at least one of
     * MRP or Product Name. For example, {Qrcode, M Date, MRP} matches here but not in
     * fourcrossrandom. The QR branch is still tested before the barcode branch.
     */
    public void fourcrossvisible() {

        // Every set that satisfies fourcrossrandom's QR branch also satisfies this condition.
        if (selectedchecknamelist.contains("Qrcode") && (selectedchecknamelist.contains("E Date") || selectedchecknamelist.contains("M Date")) && (selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Product Name"))) {
            BartwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
            // This runs before the listeners below are attached, so it fires the previously
            // attached TopMove listener, if there is one.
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
                public void onCheckedChanged(CompoundButton compoundButton,boolean ischecked) {
                    if (ischecked) {
                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }
                }
            });
        } else if (selectedchecknamelist.contains("Barcode") && (selectedchecknamelist.contains("E Date") || selectedchecknamelist.contains("M Date")) && (selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Product Name"))) {
            QRtwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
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
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }

                }
            });
            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        barcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                    }
                }
            });
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivecross.setVisibility(View.VISIBLE);
                    }
                }
            });


        }
    }

    /**
     * The half-size layout needs only the code type. The QR code takes priority when both are
     * selected, and only Top and Bottom are offered, with Center hidden.
     */
    public void fiftycross() {
        if (selectedchecknamelist.contains("Qrcode")) {
            // Uses clearBarcodeViews rather than the BartwentyFiveClear used by the quarter-size
            // layouts.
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
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            // As elsewhere, this default check precedes the listener registration below.
            if (!isEditing) {
                TopMove.setChecked(true);// Check TopMove by default

            }
            // Only two positions exist here, so each listener toggles a single pair of images.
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
        } else if (selectedchecknamelist.contains("Barcode")) {
            // Barcode counterpart of the QR branch above, with the same two-position behaviour.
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
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }

            if (!isEditing) {
                TopMove.setChecked(true); // Check TopMove by default

            }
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

    /**
     * Requires Product Name, MRP and M Date plus a code. E Date is not tested, so a set that also
     * holds it can still match here. This layout offers all four directions and shows the
     * separator.
     */
    public void twentyfivecomm() {
        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Qrcode")) {
            // Uses BarCodeClear and QrCodeClear, unlike the quarter-cross methods, which use
            // BartwentyFiveClear and QRtwentyFiveClear.
            BarCodeClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            BottomMove.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            // Both defaults are applied before the listeners below replace the old ones, so these
            // checks trigger the previous listeners.
            if (!isEditing) {
                TopMove.setChecked(true);// Check TopMove by default
                LeftMove.setChecked(true); // Check LeftMove by default
            }
            // Left and Right do not swap images. They flip the flexbox order: ROW lays the
            // children out in declared order, and ROW_REVERSE lays them out back to front.
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }

                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });
            // Top and Bottom swap which of the two single QR images is visible. This works
            // independently of the Left/Right direction.
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }
                }
            });
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }
                }
            });
        } else if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("MRP") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Barcode")) {
            // Barcode twin of the QR branch. The direction listeners are identical, and only the
            // image pair differs.
            QrCodeClear();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.GONE);
            BottomMove.setVisibility(View.VISIBLE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.VISIBLE);

            if (!isEditing) {
                TopMove.setChecked(true);// Check TopMove by default
                LeftMove.setChecked(true); // Check LeftMove by default
            }
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });
            // Top is registered before Bottom here, the reverse of the QR branch. Registration
            // order has no effect because each button has its own single listener.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                    }
                }
            });
            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        barcode_img_twentyfivesingle.setVisibility(View.GONE);
                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Needs only Product Name, M Date and a code. Because these are subsets of twentyfivecomm's
     * conditions, the caller's choice of method decides which layout applies. In this layout only
     * Left and Right are offered.
     */
    public void twentyfiveCodeDateName() {

        if (selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("M Date") && selectedchecknamelist.contains("Qrcode")) {
            BarCodeClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            // Top, Center and Bottom are hidden, but their listeners from an earlier layout call
            // stay attached, because this method does not replace them.
            TopMove.setVisibility(View.GONE);
            CenterMove.setVisibility(View.GONE);
            BottomMove.setVisibility(View.GONE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.GONE);
            // Only LeftMove gets a default here, since the vertical radios are hidden. The check
            // runs before the new Left listener is attached.
            if (!isEditing) {
                LeftMove.setChecked(true); // Check LeftMove by default
            }
            // This sets the flex direction of the shared twentyfivesingle container, the same
            // container twentyfivecomm reorders.
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });

        } else if (selectedchecknamelist.contains("Barcode") && selectedchecknamelist.contains("Product Name") && selectedchecknamelist.contains("M Date")) {
            // Barcode version. It clears the QR previews and offers the same left/right ordering.
            QrCodeClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.GONE);
            CenterMove.setVisibility(View.GONE);
            BottomMove.setVisibility(View.GONE);
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            }else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }
            LeftMove.setVisibility(View.VISIBLE);
            RightMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.GONE);
            if (!isEditing) {
                LeftMove.setChecked(true); // Check LeftMove by default
            }
            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                    }
                }
            });
            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                    }
                }
            });
        }

    }

    /**
     * Screen for placing the QR code or barcode on a label; each layout method reads
     * selectedchecknamelist and shows only the position radio buttons that make sense for that
     * combination of fields.
     */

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

    /**
     * Activity that builds one barcode/QR layout entry per session (paper size), keeps them in
     * configDataList keyed by session ID, and sends the whole list to the server. It also acts as the
     * adapter's edit/delete callback.
     */
    // Add or update configuration data in the list
    private void addOrUpdateConfig(ConfigDataBarCodeQrCode newData) {
        // Session IDs stay unique in configDataList. A matching entry is replaced in place, which
        // keeps its row position, and a new ID is appended at the end. If getSessionId() returns
        // null for an existing entry, this comparison throws.
        boolean found = false;

        // Iterate over the list to find if a config with the same sessionId already exists
        for (int i = 0; i < configDataList.size(); i++) {
            if (configDataList.get(i).getSessionId().equals(newData.getSessionId())) {
                // If sessionId matches, update the existing config
                configDataList.set(i, newData);
                found = true;
                break;
            }
        }

        // If no match was found, add the new data to the list
        if (!found) {
            configDataList.add(newData);
        }
    }

    /**
     * Ids and names are read together from the checked option boxes, so each id stays paired
     * with its own name (the two sets iterate in unrelated orders).
     */
    private void readCheckedOptions(List<Integer> currentIds, List<String> currentNames) {
        for (CheckBox cb : optionCheckboxes) {
            if (cb.isChecked()) {
                currentIds.add(cb.getId());
                currentNames.add((String) cb.getTag());
            }
        }
    }

    private void Submit(){
        save_btn.setOnClickListener(v -> {
            footer.setVisibility(View.VISIBLE);
            // When the list is empty but the server already returned templates, an update request
            // with an empty TemplateDetails array is sent. This branch runs before the new entry
            // is added below, so it only fires when the local list was empty at click time.
            if (configDataList.isEmpty() && RBQRG != null && !RBQRG.isEmpty()) {
                QR_Bar_Submit.setFocusable(true);
                putQr();
            } else if (configDataList.isEmpty()) {
                QR_Bar_Submit.setFocusable(false);
            } else {
                QR_Bar_Submit.setVisibility(View.VISIBLE);
                QR_Bar_Submit.setFocusable(true);
            }

            // Without a checked button, TBC keeps whatever value the last save set. It is not
            // reset to empty, so an entry saved with no vertical choice inherits the previous one.
            int selectedTBCId = TopBottomcenter.getCheckedRadioButtonId();
            if (selectedTBCId != -1) {
                if (selectedTBCId == TopMove.getId()) {
                    TBC = "T";
                } else if (selectedTBCId == CenterMove.getId()) {
                    TBC = "C";
                } else if (selectedTBCId == BottomMove.getId()) {
                    TBC = "B";
                }
            }

            // LR follows the same rule as TBC: with no horizontal choice, the previous value
            // carries over into this entry.
            int selectedLRId = LeftRight.getCheckedRadioButtonId();
            if (selectedLRId != -1) {
                if (selectedLRId == LeftMove.getId()) {
                    LR = "L";
                } else if (selectedLRId == RightMove.getId()) {
                    LR = "R";
                }

            }

            // An unrecognized BarorQr leaves codeType as "". That empty value is stored and sent
            // as CodeType.
            String codeType = "";
            if ("Barcode".equalsIgnoreCase(BarorQr)) {
                codeType = "B";
            } else if ("QRCode".equalsIgnoreCase(BarorQr)) {
                codeType = "Q";
            }

            List<Integer> currentIds = new ArrayList<>();
            List<String> currentNames = new ArrayList<>();
            readCheckedOptions(currentIds, currentNames);

            // Add or update configuration data
            ConfigDataBarCodeQrCode newConfig = new ConfigDataBarCodeQrCode(
                    PaperSizeid,
                    currentConfigName,
                    codeType,
                    LR,
                    TBC,
                    currentIds,
                    currentNames
            );
            addOrUpdateConfig(newConfig);

            // Set up RecyclerView adapter with updated data list
            recyclerView.setLayoutManager(new LinearLayoutManager(QRBarSetup.this));
            // A new adapter is attached every time, so the list view is rebuilt from
            // configDataList after each save.
            recyclerView.setAdapter(new QRBarSetupAdapter(QRBarSetup.this, configDataList, QRBarSetup.this, QR_Bar_Submit));

            // Clear and reset UI components if needed
            selectedchecknamelist.clear();

            save_btn.setVisibility(View.GONE);
            PaperSize.setText("");
            Select_All.setVisibility(View.GONE);
            Bar_qr_Code_position.setVisibility(View.GONE);
            nameBarQr.removeAllViews();
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);

            TopBottomcenter.clearCheck();
            LeftRight.clearCheck();

            TopMove.setChecked(false);
            BottomMove.setChecked(false);
            CenterMove.setChecked(false);

            LeftMove.setChecked(false);
            RightMove.setChecked(false);

            // Leaving edit mode before PaperSize() reruns lets that method treat the next
            // selection as a new entry.
            isEditing = false;
            PaperSize();

        });
    }
    /**
     * Same flow as Submit, except the session name is read from the paper-size field. That field
     * holds the name editmethod put there.
     */
    private void Update(){
        Update_btn.setOnClickListener(v -> {
            footer.setVisibility(View.VISIBLE);
            if (configDataList.isEmpty() && RBQRG != null && !RBQRG.isEmpty()) {
                QR_Bar_Submit.setFocusable(true);
                putQr();
            } else if (configDataList.isEmpty()) {
                QR_Bar_Submit.setFocusable(false);
            } else {
                QR_Bar_Submit.setVisibility(View.VISIBLE);
                QR_Bar_Submit.setFocusable(true);
            }

            int selectedTBCId = TopBottomcenter.getCheckedRadioButtonId();
            if (selectedTBCId != -1) {
                if (selectedTBCId == TopMove.getId()) {
                    TBC = "T";
                } else if (selectedTBCId == CenterMove.getId()) {
                    TBC = "C";
                } else if (selectedTBCId == BottomMove.getId()) {
                    TBC = "B";
                }
            }

            int selectedLRId = LeftRight.getCheckedRadioButtonId();
            if (selectedLRId != -1) {
                if (selectedLRId == LeftMove.getId()) {
                    LR = "L";
                } else if (selectedLRId == RightMove.getId()) {
                    LR = "R";
                }
            }

            String codeType = "";
            if ("Barcode".equalsIgnoreCase(BarorQr)) {
                codeType = "B";
            } else if ("QRCode".equalsIgnoreCase(BarorQr)) {
                codeType = "Q";
            }

            List<Integer> currentIds = new ArrayList<>();
            List<String> currentNames = new ArrayList<>();
            readCheckedOptions(currentIds, currentNames);
            // editmethod fills the field and disables it, so this trimmed text is the name of the
            // entry being edited.
            String currentConfigNames = PaperSize.getText().toString().trim();

            // Add or update configuration data
            ConfigDataBarCodeQrCode newConfig = new ConfigDataBarCodeQrCode(
                    PaperSizeid,
                    currentConfigNames,
                    codeType,
                    LR,
                    TBC,
                    currentIds,
                    currentNames
            );
             Log.d("VUpdate", "onClick: "+currentConfigName);
            // PaperSizeid was set by editmethod, so this replaces the edited entry rather than
            // adding a new one.
            addOrUpdateConfig(newConfig);

            // Set up RecyclerView adapter with updated data list
            recyclerView.setLayoutManager(new LinearLayoutManager(QRBarSetup.this));
            recyclerView.setAdapter(new QRBarSetupAdapter(QRBarSetup.this, configDataList, QRBarSetup.this, QR_Bar_Submit));

            // Clear and reset UI components if needed
            selectedchecknamelist.clear();

            save_btn.setVisibility(View.GONE);
            PaperSize.setText("");
            Select_All.setVisibility(View.GONE);
            Bar_qr_Code_position.setVisibility(View.GONE);
            nameBarQr.removeAllViews();
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);

            TopBottomcenter.clearCheck();
            LeftRight.clearCheck();

            TopMove.setChecked(false);
            BottomMove.setChecked(false);
            CenterMove.setChecked(false);

            LeftMove.setChecked(false);
            RightMove.setChecked(false);

            isEditing = false;
            PaperSize();

        });
    }


    /**
     * Sends every entry in configDataList as one create request via barQrPost. The body is
     * {CompId, BranchId, AppId, TemplateDetails, CreatedBy}, with one TemplateDetails item per
     * session.
     */
    private void postQr() {
        JSONArray TemplateDetails = new JSONArray();

        // Populate JSON data for each component
        for (ConfigDataBarCodeQrCode data : configDataList) {
            JSONObject componentJson = new JSONObject();
            JSONArray optionDetail = new JSONArray();
            try {
                componentJson.put("SessionId", data.getSessionId());
                componentJson.put("CodeType", data.getCodeType());
                // A null or empty position is sent as "" so the key is always present.
                if (data.getPositionLR() != null && !data.getPositionLR().isEmpty()) {
                    componentJson.put("Position", data.getPositionLR());
                } else {
                    componentJson.put("Position", "");
                }

                if (data.getPositionTBC() != null && !data.getPositionTBC().isEmpty()) {
                    componentJson.put("PositionString", data.getPositionTBC());
                } else {
                    componentJson.put("PositionString", "");
                }


                // SessionName is put as-is. JSONObject.put with a null value removes the key
                // instead of writing null.
                componentJson.put("SessionName", data.getSessionName());

                // Handle OptionIds and OptionNames
                List<Integer> ids = data.getOptionIds();
                List<String> names = data.getOptionNames();

                // Options are paired by index, and any extra ids or names are dropped. For
                // example, 3 ids and 2 names produce 2 OptionDetails.
                int minSize = Math.min(ids.size(), names.size());
                for (int i = 0; i < minSize; i++) {
                    JSONObject optionJson = new JSONObject();
                    optionJson.put("OptionName", names.get(i));
                    optionJson.put("OptionId", ids.get(i));
                    optionDetail.put(optionJson);
                }

                componentJson.put("OptionDetails", optionDetail);
                TemplateDetails.put(componentJson);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Create the main JSON object
        JSONObject json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId", AppId);
            json.put("TemplateDetails", TemplateDetails);
            json.put("CreatedBy", UserId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Log the final JSON data
        Log.d("Final_JSON_Post", json.toString());

        // Make the API call
        APIClientNew api = APIClientNew.getapiClient();
        Call<PostBarCode> postapi = api.getapiInterface().barQrPost(json.toString());
        postapi.enqueue(new Callback<PostBarCode>() {
            @Override
            public void onResponse(Call<PostBarCode> call, Response<PostBarCode> response) {
                if (response.isSuccessful()) {
                    // This assumes that a successful response always has a body. A null body
                    // throws here.
                    Toast.makeText(QRBarSetup.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                } else {
                    // An unsuccessful response carries no parsed body
                    Toast.makeText(QRBarSetup.this, response.body() != null ? response.body().getResponse() : response.message(), Toast.LENGTH_SHORT).show();;
                }
            }

            @Override
            public void onFailure(Call<PostBarCode> call, Throwable t) {
                // Handle failure
                Log.d("RES_RAW_POST", "onFailure: " + t.getLocalizedMessage() +
                        "~\n~" + "~" + t.getMessage() + "~\n~" + t.getCause() +
                        "~" + "~" + call.request().url() + "\n" + call.request().body());
            }
        });
    }


    /**
     * Same payload as postQr, but sent through barQrPut to update an existing template. Submit,
     * Update and ReGet call it when the local list is empty but server templates exist.
     */
    private void putQr() {
        JSONArray TemplateDetails = new JSONArray();

        // Populate JSON data for each component
        for (ConfigDataBarCodeQrCode data : configDataList) {
            JSONObject componentJson = new JSONObject();
            JSONArray optionDetail = new JSONArray();
            try {
                componentJson.put("SessionId", data.getSessionId());
                componentJson.put("CodeType", data.getCodeType());
                if (data.getPositionLR() != null && !data.getPositionLR().isEmpty()) {
                    componentJson.put("Position", data.getPositionLR());
                } else {
                    componentJson.put("Position", "");
                }

                if (data.getPositionTBC() != null && !data.getPositionTBC().isEmpty()) {
                    componentJson.put("PositionString", data.getPositionTBC());
                } else {
                    componentJson.put("PositionString", "");
                }
                componentJson.put("SessionName", data.getSessionName());

                // Handle OptionIds and OptionNames
                List<Integer> ids = data.getOptionIds();
                List<String> names = data.getOptionNames();

                int minSize = Math.min(ids.size(), names.size());
                for (int i = 0; i < minSize; i++) {
                    JSONObject optionJson = new JSONObject();
                    optionJson.put("OptionName", names.get(i));
                    optionJson.put("OptionId", ids.get(i));
                    optionDetail.put(optionJson);
                }

                componentJson.put("OptionDetails", optionDetail);
                TemplateDetails.put(componentJson);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Create the main JSON object
        JSONObject json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId", AppId);
            json.put("TemplateDetails", TemplateDetails);
            json.put("CreatedBy", UserId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Log the final JSON data
        Log.d("Final_JSON_Put", json.toString());

        // Make the API call
        APIClientNew api = APIClientNew.getapiClient();
        Call<PostBarCode> postapi = api.getapiInterface().barQrPut(json.toString());
        postapi.enqueue(new Callback<PostBarCode>() {
            @Override
            public void onResponse(Call<PostBarCode> call, Response<PostBarCode> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(QRBarSetup.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                } else {
                    // An unsuccessful response carries no parsed body
                    Toast.makeText(QRBarSetup.this, response.body() != null ? response.body().getResponse() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PostBarCode> call, Throwable t) {
                // Handle failure
                Log.d("RES_RAW_POST", "onFailure: " + t.getLocalizedMessage() +
                        "~\n~" + "~" + t.getMessage() + "~\n~" + t.getCause() +
                        "~" + "~" + call.request().url() + "\n" + call.request().body());
            }
        });
    }
    /**
     * Loads the saved templates for this company, app and branch, and merges every session detail
     * into configDataList through addOrUpdateConfig. A session ID that appears twice across
     * templates ends up as the last one read.
     */
    private void  ReGet(){
            APIClientNew api = APIClientNew.getapiClient();
            Call<ReBarQRGetMain> getapi = api.getapiInterface().rebarqrGet(CompId,AppId,BranchId);
            getapi.enqueue(new Callback<ReBarQRGetMain>() {
                @Override
                public void onResponse(Call<ReBarQRGetMain> call, Response<ReBarQRGetMain> response) {
                    if (response.isSuccessful()) {
                        RBQRG = response.body().getData();
                        // With no templates, the method returns before the adapter is attached, so
                        // the list view stays unset.
                        if (RBQRG == null || RBQRG.isEmpty()){
                            return;
                        }
                        for(ReBarQRGetRes loop :RBQRG){
                            List<ReBarQRGetTemplateDetail> templateDetails = loop.getTemplateDetails();
                            if (templateDetails != null) {
                                for(ReBarQRGetTemplateDetail detail:templateDetails){
                                    int sessionId = detail.getSessionId();
                                    String SessionName = detail.getSessionName();
                                    String CodeType = detail.getCodeType();
                                    String Position = detail.getPosition();
                                    String PositionString = detail.getPositionString();
                                    // Ids and names are added together in a single loop, so the
                                    // two lists keep equal length and the same pairing order.
                                    List<String> OptionNames = new ArrayList<>();
                                    List<Integer> OptionId = new ArrayList<>();
                                    if (detail.getOptionDetails() !=null){
                                        for (ComponentOptionsDetail details : detail.getOptionDetails()){
                                            OptionId.add(details.getOptionId());
                                            OptionNames.add(details.getOptionName());

                                        }
                                    }
                                    ConfigDataBarCodeQrCode NewConfig = new ConfigDataBarCodeQrCode(
                                            sessionId,
                                            SessionName,
                                            CodeType,
                                            Position,
                                            PositionString,
                                            OptionId,
                                            OptionNames
                                    );
                                    addOrUpdateConfig(NewConfig);
                                }
                            }
                        }

                        // The list can only be empty here if every template had null details. In
                        // that case an empty update is sent.
                        if (configDataList.isEmpty() && !RBQRG.isEmpty()) {
                            QR_Bar_Submit.setFocusable(true);
                            putQr();
                        } else if (configDataList.isEmpty()) {
                            QR_Bar_Submit.setFocusable(false);
                        } else {
                            QR_Bar_Submit.setVisibility(View.VISIBLE);
                            QR_Bar_Submit.setFocusable(true);
                        }

                        if (!configDataList.isEmpty()) {
                            footer.setVisibility(View.VISIBLE);
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(QRBarSetup.this));
                        recyclerView.setAdapter(new QRBarSetupAdapter(QRBarSetup.this, configDataList, QRBarSetup.this,QR_Bar_Submit));


                    }
                }

                // Failures are ignored. RBQRG stays null, and the list stays as it was.
                @Override
                public void onFailure(Call<ReBarQRGetMain> call, Throwable t) {

                }
            });

    }
    @Override
    public void editmethod(List<String> TBC, List<String> LR, List<String> selectedNames, String configNames, Integer selectedConfigIdLista, List<Integer> selectedComponentId, ImageView active) {
        // The row's active icon stays unclickable during the edit; Cancel makes it clickable
        // again.
        Active = active;
        active.setClickable(false);
        save_btn.setVisibility(View.GONE);

        TopBottomcenter.clearCheck();
        LeftRight.clearCheck();

        TopMove.setChecked(false);
        CenterMove.setChecked(false);
        BottomMove.setChecked(false);

        LeftMove.setChecked(false);
        RightMove.setChecked(false);

        selectedcheckbox.clear();
        selectedchecknamelist.clear();

        nameBarQr.removeAllViews();


        Select_All.setChecked(false);

        gone();
        editconfigName = configNames;
        selectedName = selectedNames;
        isEditing = true;
        PaperSizeid = selectedConfigIdLista;
        // The code type is inferred from whether the option names contain "Barcode". Any other
        // list, including an empty one, is treated as QRCode.
        if (selectedName.contains("Barcode")) {
            BarorQr = "Barcode";
            BarcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.newbacground));
            QRcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.option_button_style));
        } else {
            BarorQr = "QRCode";
            BarcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.option_button_style));
            QRcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.newbacground));
        }
        // Rebuilds the chips for this session before the radios are checked. The "A" argument
        // selects the mode that ValueSelectedComponent uses.
        ValueSelectedComponent(selectedConfigIdLista,"A",configNames);

        // Only the first match in T, C, B order is applied, even if the list holds more than one
        // value.
        if (TBC.contains("T")) {
            TopMove.setChecked(true);
            Log.d("TopMove", "editmethod: Top");
        } else if (TBC.contains("C")) {
            CenterMove.setChecked(true);
            Log.d("CenterMove", "editmethod: CenterMove");
        } else if (TBC.contains("B")) {
            BottomMove.setChecked(true);
            Log.d("BottomMove", "editmethod: BottomMove");
        }

        if (LR.contains("L")) {
            LeftMove.setChecked(true);
            Log.d("LeftMove", "editmethod: LeftMove");
        } else if (LR.contains("R")) {
            RightMove.setChecked(true);
            Log.d("RightMove", "editmethod: RightMove");
        }
        Log.d("selectedConfigIdLista", "editmethod: "+selectedConfigIdLista);
        PaperSize.setText(configNames);
        // Disabled so the name, which Update uses as the session name, cannot change during the
        // edit.
        PaperSize.setEnabled(false);

    }
    @Override
    public void deletemethod(ImageView active) {
        Active = active;

    }
}
