package com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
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

/**
 * Screen for setting up a barcode or QR label layout: the paper size, which fields print, and
 * where the code sits. It saves through postQr when no configuration exists yet, and through putQr
 * when one does.
 */
public class MobQrBarSetup extends AppCompatActivity implements MobQRBarSetupAdapter.editor {
    // Paper size picker
    AutoCompleteTextView PaperSize;
    int AppId, CompId, BranchId, UserId;
    List<ProductSpinnerResponse> ComponentList = new ArrayList<>();
    List<String> AutoPaper = new ArrayList<>();
    /**
     * Passed unchanged into each saved config, so it must already hold the chosen paper size when
     * save is pressed.
     */
    int PaperSizeid = 0;
    FlexboxLayout nameBarQr;

    /**
     * This is the container for the position radio buttons. It is hidden when the selected fields
     * leave nothing to position.
     */
    // Dynamic Views
    LinearLayout hundred_thirteen_start, Names_hundred_thirteen, Image_hundred_thirteen, BarcodeLay, QRcodeLay,
            qr_br_child, Bar_qr_Code_position, QR_Bar_Submit, Images_hundred_fifteen, toolbar;
    /**
     * Compared case-insensitively in Submit against "Barcode" and "QRCode". Any other value saves
     * an empty code type.
     */
    String BarorQr = "Barcode";
    /**
     * Views for the "50X30 Single" preview. They are re-bound from a freshly inflated child layout
     * on every loadLayout call.
     */
    TextView qr_bar_prodname, qr_bar_Mdate_onefifty, qr_bar_Exp_Date_onefifty, qr_bar_Color_onefifty, qr_bar_sellingPrice,
            qr_bar_prodname_onefifty, qr_bar_mrp_onefifty, qr_bar_sellingPrice_onefifty, qr_bar_prodname_fifteen, qr_bar_mrp_fifteen,
            qr_bar_sellingPrice_fifteen, qr_bar_prodname_twentyfivesingle, qr_bar_mrp_twentyfivesingle,
            qr_bar_Mdate_twentyfivesingle, qr_bar_prodname_fifteencross, qr_bar_mrp_fifteencross,
            qr_bar_prodname_twentyfivecross, qr_bar_mrp_twentyfivecross, qr_bar_Mdate_twentyfivecross, qr_bar_Exp_Date_twentyfivecross,
            qr_bar_prodname_thirtysingle, qr_bar_mrp_thirtysingle, qr_bar_Mdate_thirtysingle, qr_bar_Exp_Date_thirtysingle,
            qr_bar_prodname_fiftycross, qr_bar_mrp_fiftycross, qr_bar_mrp_thirtyfivecross;
    // Selected checkboxes
    Set<Integer> selectedcheckbox = new HashSet<>();
    /**
     * Names of the fields the user ticked, for example "Qrcode", "Barcode", "MRP", "Product Name",
     * "Selling Price", "M Date", "E Date" and "Color". A HashSet, so duplicates collapse and only
     * membership matters, not the order of selection.
     *
     * Holds the field names chosen by the user. The layout methods test exact strings in it, so
     * any name must match character for character, including case and spacing.
     *
     * The selected item names are matched by exact, case-sensitive strings such as "Qrcode",
     * "Barcode", "Product Name" and "MRP". Adding the same name twice has no effect because this
     * is a set.
     *
     * These field names are matched exactly as "Qrcode", "Barcode", "Product Name", "MRP", "M
     * Date" and "E Date". A different spelling or case makes every layout branch below skip.
     */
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
    /**
     * Save, Update and Cancel are shown and hidden by loadLayout according to isEditing.
     */
    Button save_btn, Update_btn, Cancel_btn;
    public LinearLayout footer;
    // RecyclerView
    RecyclerView recyclerView;
    RadioGroup TopBottomcenter, LeftRight;

    /**
     * These radio buttons live on the activity, not inside the inflated preview. Their listeners
     * therefore outlive each re-inflation and are overwritten rather than cleared.
     */
    RadioButton TopMove, LeftMove, RightMove, CenterMove, BottomMove;

    String ActiveStatus, PapersizePosition;
    List<ReBarQRGetRes> RBQRG;
    int selectedcheckboxint;
    String editconfigName;
    /**
     * This holds the most recently inflated preview, which is replaced on each loadLayout call.
     * Any view looked up from an earlier inflation is detached and should not be reused.
     */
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
    /**
     * Controls which buttons are shown. When false, only Save is shown; when true, Update and
     * Cancel are shown instead. While true, the default radio selection is also left alone so the
     * user's stored choice survives a reload.
     *
     * True while an existing setup is being changed. It decides whether Save or Update and Cancel
     * are shown, and whether default positions are checked.
     *
     * When true, this state shows Update and Cancel and keeps the user's existing radio selection
     * instead of defaulting to TopMove.
     *
     * While true, the layout methods show Update and Cancel instead of Save, and they leave the
     * existing radio choices alone so an edited config keeps its saved position.
     */
    boolean isEditing = false;
    List<ConfigDataBarCodeQrCode> configDataList = new ArrayList<>();
    String LR = "";
    /**
     * Last saved placement codes: T, C or B and L or R. These are fields, not locals, so if no
     * radio button is checked on save the value from the previous save is reused.
     */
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

    /**
     * Fetches the "Barcode Size" configurations and fills the dropdown. Each successful call
     * clears the earlier list first. An empty or failed response leaves the dropdown as it was.
     */
    public void PaperSize() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<ProductSpinnerMain> res = api.getapiInterface().getProductSpinnerData("Barcode Size");
        res.enqueue(new Callback<ProductSpinnerMain>() {
            @Override
            public void onResponse(Call<ProductSpinnerMain> call, Response<ProductSpinnerMain> response) {
                if (response.isSuccessful()) {
                    // The body is assumed non-null whenever the response is successful.
                    List<ProductSpinnerResponse> PSM = response.body().getData();
                    if (PSM != null && !PSM.isEmpty()) {
                        AutoPaper.clear();
                        ComponentList.clear();
                        optionCheckboxes.clear();
                        Select_All.setChecked(false);
                        // Only offer configurations that have not been saved yet
                        for (ProductSpinnerResponse Papersizeloop : PSM) {
                            String name = Papersizeloop.getConfigName();
                            boolean alreadySaved = false;
                            for (ConfigDataBarCodeQrCode data : configDataList) {
                                // A configuration is treated as saved when a session name matches
                                // its name, ignoring case. This assumes every entry in
                                // configDataList has a non-null session name.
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
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(MobQrBarSetup.this, R.layout.searchspinner, R.id.spinnertextsize, AutoPaper);
                        PaperSize.setAdapter(adapter);
                        // Touching the field opens the whole list; a threshold of 1 lets typing a
                        // single character filter it.
                        PaperSize.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PaperSize.setThreshold(1);
                                PaperSize.showDropDown();
                            }
                        });
                        // Clearing these after every reload makes the next pick always load its
                        // components, even when the user picks the same name again.
                        lastSelectedConfigName = "";
                        lastSelectedBarorQr = "";
                        PaperSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // A new pick drops all pending selections and position choices, so
                                // nothing carries over from the previous configuration.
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
                                // No break here, so if two entries share a name ignoring case, the
                                // last one wins.
                                for (ProductSpinnerResponse component : ComponentList) {
                                    if (component.getConfigName().equalsIgnoreCase(PapersizePosition)) {
                                        selectedComponent = component;
                                    }
                                }
                                if (selectedComponent != null) {
                                    PaperSizeid = selectedComponent.getConfigId();
                                    ActiveStatus = selectedComponent.getActiveStatus();
                                    ConfigName = selectedComponent.getConfigName();
                                    currentConfigName = ConfigName;
                                    Log.d("paper", "onItemClick: " + PaperSizeid);
                                    // Reload the components only when the selection actually changed
                                    if (!ConfigName.equalsIgnoreCase(lastSelectedConfigName) ||
                                            !BarorQr.equalsIgnoreCase(lastSelectedBarorQr)) {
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
     * Loads the components of the chosen configuration and rebuilds the checkbox list from
     * scratch, so any earlier checkboxes and their selections are lost. Nothing changes when the
     * call fails or the list comes back empty, and the old checkboxes stay on screen.
     */
    private void ValueSelectedComponent(int paperSizeid, String activeStatus, String configName) {
        APIClientNew api = APIClientNew.getapiClient();
        Call<BarcodeComponentMain> BCM = api.getapiInterface().barcodeComp(paperSizeid, activeStatus);
        BCM.enqueue(new Callback<BarcodeComponentMain>() {
            @Override
            public void onResponse(Call<BarcodeComponentMain> call, Response<BarcodeComponentMain> response) {
                if (response.isSuccessful()) {
                    List<BarcodeComponentRes> res = response.body().getData();
                    if (res != null && !res.isEmpty()) {
                        nameBarQr.removeAllViews();
                        selectedcheckbox.clear();
                        selectedchecknamelist.clear();
                        qr_br_child.removeAllViews();
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        optionCheckboxes.clear();
                        // Reset "select all" without triggering its listener
                        Select_All.setOnCheckedChangeListener(null);
                        Select_All.setChecked(false);
                        Select_All.setOnCheckedChangeListener(selectAllListener);
                        Select_All.setVisibility(View.VISIBLE);
                        for (BarcodeComponentRes barres : res) {
                            String CompName = barres.getComponentName();
                            int CompId = barres.getComponentId();
                            checkBox = new CheckBox(MobQrBarSetup.this);
                            checkBox.setText(CompName);
                            // The component id becomes the view id, and the listener reads it back
                            // through getId(). Two components with the same id would share one
                            // entry in selectedcheckbox.
                            checkBox.setId(CompId);
                            checkBox.setTag(CompName);
                            // Hide the component that belongs to the other code type
                            if (BarorQr.equalsIgnoreCase("QRCode") && CompName.equalsIgnoreCase("Barcode")) {
                                checkBox.setVisibility(View.GONE);
                            } else if (BarorQr.equalsIgnoreCase("BarCode") && CompName.equalsIgnoreCase("Qrcode")) {
                                checkBox.setVisibility(View.GONE);
                            } else {
                                checkBox.setVisibility(View.VISIBLE);
                            }
                            // In edit mode, components named in selectedName start checked. This
                            // runs before the change listener is attached, so these preset checks
                            // add their ids and names here directly instead of through the
                            // listener, and they never reach tempSelections until the user toggles
                            // a box.
                            if (isEditing && selectedName != null && selectedName.contains(CompName)) {
                                Bar_qr_Code_position.setVisibility(View.VISIBLE);
                                checkBox.setChecked(true);
                                selectedcheckbox.add(CompId);
                                selectedchecknamelist.add(CompName);
                                updateSelectAllState();
                                // Uses editconfigName, not configName, so the position layout
                                // loads for the configuration being edited. It runs once for every
                                // preselected component.
                                loadLayout(editconfigName);
                            }
                            nameBarQr.addView(checkBox);
                            optionCheckboxes.add(checkBox);
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    String checkName = (String) buttonView.getTag();
                                    int id = buttonView.getId();
                                    // The contains checks keep a repeated event from changing
                                    // anything, since both collections are sets.
                                    if (isChecked) {
                                        if (!selectedcheckbox.contains(id)) {
                                            selectedcheckbox.add(id);
                                            // Holds only the most recently checked id. Unchecking
                                            // a box never clears it, so it can point to a
                                            // component that is no longer selected.
                                            selectedcheckboxint = id;
                                        }
                                        if (!selectedchecknamelist.contains(checkName)) {
                                            selectedchecknamelist.add(checkName);
                                        }
                                    } else {
                                        selectedcheckbox.remove(id);
                                        selectedchecknamelist.remove(checkName);
                                    }
                                    // The snapshot is stored under the configName captured when
                                    // this list was built, not the current field, so a late
                                    // callback from an older load still files its selection under
                                    // the configuration it belongs to.
                                    tempSelections.put(configName, new ArrayList<>(selectedchecknamelist));
                                    Log.d("positionchecked", "onClick: " + id + "   checkName  " + checkName);
                                    updateSelectAllState();
                                    loadLayout(configName);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BarcodeComponentMain> call, Throwable t) {
            }
        });
    }

    /**
     * Activity that previews label layouts and lets the user pick which fields appear and where the QR
     * code or barcode sits. It implements MobQRBarSetupAdapter.editor so the adapter can call back
     * into this screen.
     */


    // Inflates the label preview and shows the layout, fields and position controls for the chosen label size.
    private void loadLayout(String layoutLabel) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Drop the previous preview first. Otherwise each call would stack another copy of the
        // child layout under qr_br_child.
        qr_br_child.removeAllViews();
        // attachToRoot is false so the view is added exactly once, by the addView call that
        // follows. Passing the parent still supplies its layout params.
        childLayout = inflater.inflate(R.layout.mob_qr_bar_code_child, qr_br_child, false);
        qr_br_child.addView(childLayout);
        // Every field is re-bound to the new inflation. Listeners registered earlier read these
        // fields when they fire, so they act on whichever preview is current at that moment.
        qr_bar_prodname=childLayout.findViewById(R.id.qr_bar_prodname);
        hundred_thirteen=childLayout.findViewById(R.id.hundred_thirteen);
        qr_bar_sellingPrice=childLayout.findViewById(R.id.qr_bar_sellingPrice);
        qrcode_img=childLayout.findViewById(R.id.qrcode_img);
        barcode_img=childLayout.findViewById(R.id.barcode_img);
        Image_hundred_thirteen=childLayout.findViewById(R.id.Image_hundred_thirteen);
        hundred_thirteen_start=childLayout.findViewById(R.id.hundred_thirteen_start);
        qr_bar_prodname_fifteen=childLayout.findViewById(R.id.qr_bar_prodname_fifteen);
        qr_bar_mrp_fifteen=childLayout.findViewById(R.id.qr_bar_mrp_fifteen);
        qrcode_img_fifteen=childLayout.findViewById(R.id.qrcode_img_fifteen);
        barcode_img_fifteen=childLayout.findViewById(R.id.barcode_img_fifteen);
        qr_bar_sellingPrice_fifteen=childLayout.findViewById(R.id.qr_bar_sellingPrice_fifteen);
        hundred_fifteen=childLayout.findViewById(R.id.hundred_fifteen);
        Names_hundred_thirteen=childLayout.findViewById(R.id.Names_hundred_thirteen);
        Images_hundred_fifteen=childLayout.findViewById(R.id.Images_hundred_fifteen);

        hundred_onefifty=childLayout.findViewById(R.id.hundred_onefifty);
        qrcode_img_onefifty=childLayout.findViewById(R.id.qrcode_img_onefifty);
        barcode_img_onefifty=childLayout.findViewById(R.id.barcode_img_onefifty);
        qr_bar_mrp_onefifty=childLayout.findViewById(R.id.qr_bar_mrp_onefifty);
        qr_bar_prodname_onefifty=childLayout.findViewById(R.id.qr_bar_prodname_onefifty);
        qr_bar_sellingPrice_onefifty=childLayout.findViewById(R.id.qr_bar_sellingPrice_onefifty);
        qr_bar_Mdate_onefifty=childLayout.findViewById(R.id.qr_bar_Mdate_onefifty);
        qr_bar_Exp_Date_onefifty=childLayout.findViewById(R.id.qr_bar_Exp_Date_onefifty);
        qr_bar_Color_onefifty=childLayout.findViewById(R.id.qr_bar_Color_onefifty);
        qrcode_Bottomimg_onefifty=childLayout.findViewById(R.id.qrcode_Bottomimg_onefifty);
        barcode_Bottomimg_onefifty=childLayout.findViewById(R.id.barcode_Bottomimg_onefifty);

        fifteencross=childLayout.findViewById(R.id.fifteencross);
        qr_bar_prodname_fifteencross = childLayout.findViewById(R.id.qr_bar_prodname_fifteencross);
        qrcode_img_fifteencross = childLayout.findViewById(R.id.qrcode_img_fifteencross);
        barcode_img_fifteencross = childLayout.findViewById(R.id.barcode_img_fifteencross);
        qr_bar_mrp_fifteencross = childLayout.findViewById(R.id.qr_bar_mrp_fifteencross);
        qrcode_Topimg_fifteencross = childLayout.findViewById(R.id.qrcode_Topimg_fifteencross);
        barcode_Topimg_fifteencross = childLayout.findViewById(R.id.barcode_Topimg_fifteencross);
        qrcode_Bottomimg_fifteencross = childLayout.findViewById(R.id.qrcode_Bottomimg_fifteencross);
        barcode_Bottomimg_fifteencross = childLayout.findViewById(R.id.barcode_Bottomimg_fifteencross);
        thirtyfivecross = childLayout.findViewById(R.id.thirtyfivecross);
        qrcode_img_thirtyfivecross=childLayout.findViewById(R.id.qrcode_img_thirtyfivecross);
        barcode_img_thirtyfivecross=childLayout.findViewById(R.id.barcode_img_thirtyfivecross);
        qr_bar_mrp_thirtyfivecross=childLayout.findViewById(R.id.qr_bar_mrp_thirtyfivecross);
        qrcode_Bottomimg_thirtyfivecross=childLayout.findViewById(R.id.qrcode_Bottomimg_thirtyfivecross);
        barcode_Bottomimg_thirtyfivecross=childLayout.findViewById(R.id.barcode_Bottomimg_thirtyfivecross);
        twentyfivecross=childLayout.findViewById(R.id.twentyfivecross);
        qr_bar_prodname_twentyfivecross=childLayout.findViewById(R.id.qr_bar_prodname_twentyfivecross);
        qr_bar_mrp_twentyfivecross=childLayout.findViewById(R.id.qr_bar_mrp_twentyfivecross);
        qrcode_img_twentyfivecross=childLayout.findViewById(R.id.qrcode_img_twentyfivecross);
        barcode_img_twentyfivecross=childLayout.findViewById(R.id.barcode_img_twentyfivecross);
        qr_bar_Mdate_twentyfivecross=childLayout.findViewById(R.id.qr_bar_Mdate_twentyfivecross);
        qr_bar_Exp_Date_twentyfivecross=childLayout.findViewById(R.id.qr_bar_Exp_Date_twentyfivecross);
        qrcode_Topimg_twentyfivecross=childLayout.findViewById(R.id.qrcode_Topimg_twentyfivecross);
        barcode_Topimg_twentyfivecross=childLayout.findViewById(R.id.barcode_Topimg_twentyfivecross);
        qrcode_Bottomimg_twentyfivecross=childLayout.findViewById(R.id.qrcode_Bottomimg_twentyfivecross);
        barcode_Bottomimg_twentyfivecross=childLayout.findViewById(R.id.barcode_Bottomimg_twentyfivecross);

        fiftycross=childLayout.findViewById(R.id.fiftycross);
        qr_bar_prodname_fiftycross=childLayout.findViewById(R.id.qr_bar_prodname_fiftycross);
        qr_bar_mrp_fiftycross=childLayout.findViewById(R.id.qr_bar_mrp_fiftycross);
        qrcode_img_fiftycross=childLayout.findViewById(R.id.qrcode_img_fiftycross);
        barcode_img_fiftycross=childLayout.findViewById(R.id.barcode_img_fiftycross);
        qrcode_Bottomimg_fiftycross=childLayout.findViewById(R.id.qrcode_Bottomimg_fiftycross);
        barcode_Bottomimg_fiftycross=childLayout.findViewById(R.id.barcode_Bottomimg_fiftycross);
        twentyfivesingle= childLayout.findViewById(R.id.twentyfivesingle);
        qrcode_img_twentyfivesingle= childLayout.findViewById(R.id.qrcode_img_twentyfivesingle);
        barcode_img_twentyfivesingle= childLayout.findViewById(R.id.barcode_img_twentyfivesingle);
        qr_bar_mrp_twentyfivesingle= childLayout.findViewById(R.id.qr_bar_mrp_twentyfivesingle);
        qr_bar_prodname_twentyfivesingle= childLayout.findViewById(R.id.qr_bar_prodname_twentyfivesingle);
        qr_bar_Mdate_twentyfivesingle= childLayout.findViewById(R.id.qr_bar_Mdate_twentyfivesingle);
        qrcode_Bottomimg_twentyfivesingle= childLayout.findViewById(R.id.qrcode_Bottomimg_twentyfivesingle);
        barcode_Bottomimg_twentyfivesingle= childLayout.findViewById(R.id.barcode_Bottomimg_twentyfivesingle);
        thirtysingle=childLayout.findViewById(R.id.thirtysingle);
        qrcode_img_thirtysingle=childLayout.findViewById(R.id.qrcode_img_thirtysingle);
        barcode_img_thirtysingle=childLayout.findViewById(R.id.barcode_img_thirtysingle);
        qr_bar_mrp_thirtysingle=childLayout.findViewById(R.id.qr_bar_mrp_thirtysingle);
        qr_bar_prodname_thirtysingle=childLayout.findViewById(R.id.qr_bar_prodname_thirtysingle);
        qr_bar_Mdate_thirtysingle=childLayout.findViewById(R.id.qr_bar_Mdate_thirtysingle);
        qr_bar_Exp_Date_thirtysingle=childLayout.findViewById(R.id.qr_bar_Exp_Date_thirtysingle);
        qrcode_bottomimg_thirtysingle=childLayout.findViewById(R.id.qrcode_bottomimg_thirtysingle);
        barcode_bottomimg_thirtysingle=childLayout.findViewById(R.id.barcode_bottomimg_thirtysingle);

        // "100X13 (55MM Printable)" section: one flex row with the code on one side and the text
        // on the other, mirrored by the Left and Right buttons.
        if (layoutLabel.equalsIgnoreCase("100X13 (55MM Printable)")) {
                // With nothing selected there is nothing to preview. The section is hidden and the
                // rest of the method is skipped.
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

                    // Update and Cancel start hidden. They reappear below only if some selected
                    // field leads to the isEditing branch.
                    Update_btn.setVisibility(View.GONE);
                    Cancel_btn.setVisibility(View.GONE);
                    // Qrcode is tested before Barcode, so when both are in the set only the QR
                    // image is shown here.
                    if (selectedchecknamelist.contains("Qrcode")) {
                        qrcode_img.setVisibility(View.VISIBLE);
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
                        // A code alone can only sit on the left, so Right is hidden until a text
                        // field is also selected.
                        RightMove.setVisibility(View.GONE);
                        // The default is applied only for a new setup. setChecked runs before the
                        // listener below is replaced, so it fires whichever LeftMove listener was
                        // registered earlier, if there is one.
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                        }
                        // setOnCheckedChangeListener replaces any earlier listener on this button,
                        // so only the registration made last in this call is active.
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    // ROW puts the code block first. Setting the image container's
                                    // gravity to END and the text container's gravity to START
                                    // keeps the two sides pushed apart.
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);
                                }
                            }
                        });
                        // Once text sits beside the code, both sides make sense, so Right is
                        // offered and both listeners are set up.
                        if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Selling Price")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            if (!isEditing) {
                                LeftMove.setChecked(true);
                            }
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);

                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        // ROW_REVERSE mirrors the row. The gravities are swapped
                                        // as well so the content still hugs the outer edges.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                    Image_hundred_thirteen.setGravity(Gravity.END);
                                    hundred_thirteen_start.setGravity(Gravity.START);

                                }
                            }
                        });
                        // Unlike the Qrcode branch, this branch does not re-apply the default
                        // LeftMove check.
                        if (selectedchecknamelist.contains("Product Name") || selectedchecknamelist.contains("Selling Price")) {
                            Bar_qr_Code_position.setVisibility(View.VISIBLE);
                            LeftMove.setVisibility(View.VISIBLE);
                            RightMove.setVisibility(View.VISIBLE);
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);

                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Image_hundred_thirteen.setGravity(Gravity.START);
                                        hundred_thirteen_start.setGravity(Gravity.END);

                                    }
                                }
                            });
                        }
                    } else {
                        qrcode_img.setVisibility(View.GONE);
                        barcode_img.setVisibility(View.GONE);
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        RightMove.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        save_btn.setVisibility(View.GONE);
                    }
                    // Text-field blocks run after the code block and may override the button
                    // visibility it chose.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Image_hundred_thirteen.setGravity(Gravity.START);
                                        hundred_thirteen_start.setGravity(Gravity.END);                                    }
                                }
                            });
                        } else {
                            LeftMove.setVisibility(View.GONE);
                            RightMove.setVisibility(View.GONE);
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the space reserved, so the other items
                        // in the row do not shift.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Image_hundred_thirteen.setGravity(Gravity.START);
                                        hundred_thirteen_start.setGravity(Gravity.END);                                    }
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW);
                                        Image_hundred_thirteen.setGravity(Gravity.END);
                                        hundred_thirteen_start.setGravity(Gravity.START);                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_thirteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Image_hundred_thirteen.setGravity(Gravity.START);
                                        hundred_thirteen_start.setGravity(Gravity.END);                                    }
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
            hundred_thirteen.setVisibility(View.GONE);
        }
        // "100X15 (70MM Printable)" section. Here the code defaults to the right, using
        // ROW_REVERSE.
        if (layoutLabel.equalsIgnoreCase("100X15 (70MM Printable)")) {
                twentyfivesingle.setVisibility(View.GONE);
                fiftycross.setVisibility(View.GONE);
                twentyfivecross.setVisibility(View.GONE);
                thirtyfivecross.setVisibility(View.GONE);
                fifteencross.setVisibility(View.GONE);
                hundred_thirteen.setVisibility(View.GONE);
                hundred_onefifty.setVisibility(View.GONE);
                // The section is made visible before the empty check, which hides it again when
                // nothing is selected.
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
                        // With a code alone, only Right is offered, and Right is also the default.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    Images_hundred_fifteen.setGravity(Gravity.START);
                                    Names_hundred_thirteen.setGravity(Gravity.END);
                                }
                            }
                        });
                        // fifteenAll() is called again after each block, so whatever state it sets
                        // is the last word for that block.
                        fifteenAll();
                        // Selling Price or MRP beside the code enables both directions. In that
                        // case the default switches to Left.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Images_hundred_fifteen.setGravity(Gravity.START);
                                        Names_hundred_thirteen.setGravity(Gravity.END);
                                    }
                                }
                            });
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW_REVERSE);
                                        Images_hundred_fifteen.setGravity(Gravity.START);
                                        Names_hundred_thirteen.setGravity(Gravity.END);
                                    }
                                }
                            });
                            fifteenAll();
                        }
                    } else {
                        qrcode_img_fifteen.setVisibility(View.GONE);
                        barcode_img_fifteen.setVisibility(View.GONE);
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        LeftMove.setVisibility(View.GONE);
                        save_btn.setVisibility(View.GONE);
                    }
                    // The per-field blocks below repeat the Qrcode-then-Barcode check. The last
                    // field in the set that is processed therefore determines the final radio
                    // state and button visibility.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);


                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                        // INVISIBLE keeps the slot occupied so the layout of the remaining fields
                        // stays stable.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_fifteen.setFlexDirection(FlexDirection.ROW);
                                        Images_hundred_fifteen.setGravity(Gravity.END);
                                        Names_hundred_thirteen.setGravity(Gravity.START);

                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                    // Both spellings are accepted, so either string in the set enables the product
                    // name.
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
                        if (selectedchecknamelist.contains("Qrcode")) {
                            // Product name with a code offers only Right and defaults to it. This
                            // overrides the Left default set by the MRP or Selling Price blocks
                            // that ran earlier.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                        qr_bar_prodname_fifteen.setVisibility(View.INVISIBLE);
                    }

                }
        } else {
            hundred_fifteen.setVisibility(View.GONE);
        }
        // "100X150" section. Top and Bottom swap between two copies of the code image, and Left
        // and Right flip the flex direction.
        if (layoutLabel.equalsIgnoreCase("100X150")) {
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
                        // BaroneFiftyClear() runs before the QR image is shown, so the QR view is
                        // made visible after the clearing call.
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
                        // Both defaults are applied only for a new setup.
                        if (!isEditing) {
                            TopMove.setChecked(true);
                            LeftMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_onefifty.setVisibility(View.GONE);

                                }
                            }
                        });
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }

                            }
                        });
                        // With MRP present, Top and Bottom are both offered and Save is hidden
                        // here. The MRP block further down shows Save again.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_onefifty.setVisibility(View.GONE);

                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        // Only one of the two QR copies is ever visible. This is
                                        // what lets Top and Bottom act as a move.
                                        qrcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                                        qrcode_img_onefifty.setVisibility(View.GONE);

                                    }
                                }
                            });
                        }
                        // oneFifity() is called after the branch so it sees the final visibility
                        // of this block.
                        oneFifity();
                    } else if (selectedchecknamelist.contains("Barcode")) {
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                            }
                        });

                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_onefifty.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_onefifty.setVisibility(View.GONE);

                                    }
                                }
                            });
                            // This listener acts on both check and uncheck, so it also runs when
                            // Bottom is cleared because another radio was chosen.
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    barcode_img_onefifty.setVisibility(View.GONE);
                                    barcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        oneFifity();
                    } else {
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
                        // Each field block first hides every position control and then re-enables
                        // only those that fit a code paired with this field.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_onefifty.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_onefifty.setVisibility(View.GONE);

                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b) {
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_onefifty.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_onefifty.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b) {
                                        barcode_img_onefifty.setVisibility(View.GONE);
                                        barcode_Bottomimg_onefifty.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                        } else {
                            TopMove.setVisibility(View.GONE);
                            BottomMove.setVisibility(View.GONE);

                        }
                        oneFifity();
                    } else {
                        // In this section, unselected fields use GONE, so the remaining fields
                        // close up.
                        qr_bar_mrp_onefifty.setVisibility(View.GONE);

                    }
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
                            // This branch registers Left and Right without applying a default
                            // check, so whatever check is already present stays.
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                    // "E Date" and "M Date" each give only a Left/Right choice next to a code.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        hundred_onefifty.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
        // "15X15 6cross" section. The code has only a Center position here, and MRP or Product
        // Name hide the position controls altogether.
        if (layoutLabel.equalsIgnoreCase("15X15 6cross")) {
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
                        // The other code's views are cleared first so only one code type shows.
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
                        // sixcross() runs after every block in this section, so whatever state it
                        // sets follows the latest block.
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

                    // Adding MRP hides the position container that was just shown for the code.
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
        // "22X35 3cross" section. Top and Bottom swap the code between two positions once MRP is
        // present.
        if (layoutLabel.equalsIgnoreCase("22X35 3cross")) {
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
                        // A code alone gets Top as its default. Bottom is offered only when MRP is
                        // also selected.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        barcode_img_thirtyfivecross.setVisibility(View.GONE);
                                        barcode_Bottomimg_thirtyfivecross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    } else {
                        qrcode_img_thirtyfivecross.setVisibility(View.GONE);
                    }
                    // This MRP block runs after the code block and repeats its listener setup. The
                    // listeners registered here are the ones that stay active.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_thirtyfivecross.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_thirtyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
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
        // "25X25 4cross" section. There are three code positions: Top (the _Topimg copy), Center
        // (the main image) and Bottom (the _Bottomimg copy).
        if (layoutLabel.equalsIgnoreCase("25X25 4cross")) {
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
                        // A code alone defaults to Center.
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

                        // Product Name or MRP adds a Top option. A date field instead adds a
                        // Bottom option, and when a date is also selected the date block runs
                        // later and overrides this one's controls.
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
                                    if(ischesked){
                                        // Exactly one of the three copies is left visible, so the
                                        // radio choice works as a single position.
                                        qrcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                                        qrcode_img_twentyfivecross.setVisibility(View.GONE);
                                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                                    if(ischesked){
                                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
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
                                // The QR branch defaults to Bottom when a date is present, while
                                // the Barcode branch defaults to Center.
                                BottomMove.setChecked(true);
                            }
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                                    if(ischesked){
                                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                        qrcode_img_twentyfivecross.setVisibility(View.GONE);
                                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                                    if (ischecked){
                                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        // The ordering matters: fourcrossrandom() runs before fourcrossvisible(),
                        // and both run after the listeners are set.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_Topimg_twentyfivecross.setVisibility(View.VISIBLE);
                                        barcode_img_twentyfivecross.setVisibility(View.GONE);
                                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            CenterMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                                        barcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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

                    // Each text field reapplies the shared helpers. Product Name and MRP use
                    // fourcrosscode(), while the dates use fourcrosscodeDate().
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
        // "25X50 2cross" section. Top and Bottom swap between two code copies once Product Name or
        // MRP is present.
        if (layoutLabel.equalsIgnoreCase("25X50 2cross")) {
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
                                    if(ischecked){
                                        qrcode_Bottomimg_fiftycross.setVisibility(View.GONE);
                                        qrcode_img_fiftycross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                                    if (ischecked){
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
                                    if(ischecked){
                                        barcode_Bottomimg_fiftycross.setVisibility(View.GONE);
                                        barcode_img_fiftycross.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                                    if(ischecked){
                                        barcode_Bottomimg_fiftycross.setVisibility(View.VISIBLE);
                                        barcode_img_fiftycross.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    } else {
                        qrcode_img_fiftycross.setVisibility(View.GONE);
                        barcode_img_fiftycross.setVisibility(View.GONE);
                    }
                    // common() and fiftycross() run once for each selected text field, after the
                    // code block.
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
        // "50X25 Single" section. The code can be moved Top/Bottom, Left/Right, or both, depending
        // on which fields accompany it.
        if (layoutLabel.equalsIgnoreCase("50X25 Single")) {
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
                        // Top and Left are set as defaults together because both groups are
                        // visible at once, with Separator shown between them.
                        if (!isEditing) {
                            TopMove.setChecked(true);
                            LeftMove.setChecked(true);
                        }
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                    qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                        }
                        // M Date hides Top and Bottom and offers only Left and Right. Because this
                        // block comes after Product Name, it wins when both are selected.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW_REVERSE);
                                    }
                                }
                            });
                        }
                        // MRP comes last in this branch, so it overrides the controls set by the
                        // blocks before it. When MRP is selected, only Top and Bottom are offered.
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
                            if (!isEditing){
                                TopMove.setChecked(true);
                                LeftMove.setChecked(true);
                            }
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        qrcode_img_twentyfivesingle.setVisibility(View.GONE);
                                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        // The combination helpers run after all the position blocks. Their names
                        // suggest they cover field pairs, but their behaviour is not shown here.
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            }
                        });
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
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
                                // This listener has no check on the checked flag, so it reapplies
                                // ROW even when Left is being unchecked.
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            });
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                }
                            });
                            // This listener also runs on uncheck. Unchecking Right when Left is
                            // chosen sets ROW_REVERSE, and then Left's listener sets ROW again.
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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

                    // The per-field blocks below repeat the code handling for each field. The
                    // block for the last field present (M Date, then Product Name, then MRP, in
                    // reverse order of checking) leaves the final control state.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_twentyfivesingle.setVisibility(View.GONE);
                                        barcode_Bottomimg_twentyfivesingle.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        // The MRP block skips twentyfiveCodeDateName(), which only involves the
                        // date and name fields.
                        twentyfiveCodeDateMrp();
                        twentyfiveCodeMrpName();
                        twentyfivecomm();
                    } else {
                        qr_bar_mrp_twentyfivesingle.setVisibility(View.GONE);
                    }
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_twentyfivesingle.setVisibility(View.VISIBLE);
                                        qrcode_Bottomimg_twentyfivesingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        twentyfivesingle.setFlexDirection(FlexDirection.ROW);
                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
        // "50X30 Single" section. Its structure mirrors "50X25 Single" but uses the thirtysingle
        // views and helpers.
        if (layoutLabel.equalsIgnoreCase("50X30 Single")) {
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
                        // The repeated setChecked calls are idempotent. Once a radio button is
                        // already checked, calling setChecked(true) again does not fire its
                        // listener.
                        if (!isEditing) {
                            LeftMove.setChecked(true);
                            TopMove.setChecked(true);
                            TopMove.setChecked(true);
                            LeftMove.setChecked(true);
                        }
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b){
                                    thirtysingle.setFlexDirection(FlexDirection.ROW);

                                }
                            }
                        });
                        TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        // A text field other than MRP switches the controls to Left/Right only.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        thirtysingle.setFlexDirection(FlexDirection.ROW);

                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        thirtysingle.setFlexDirection(FlexDirection.ROW_REVERSE);

                                    }
                                }
                            });
                        }
                        // MRP switches to Top/Bottom only. It is checked after the Product
                        // Name/date test, so it wins when both kinds are selected.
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                        qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_thirtysingle.setVisibility(View.GONE);
                                        qrcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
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
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                    barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                }
                            }
                        });
                        LeftMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
                                        thirtysingle.setFlexDirection(FlexDirection.ROW);

                                    }
                                }
                            });
                            RightMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                        barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b){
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        qrcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                        qrcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            // This listener has no check on the checked flag, so it moves the QR
                            // code to the bottom even when Bottom is being unchecked.
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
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
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_thirtysingle.setVisibility(View.VISIBLE);
                                        barcode_bottomimg_thirtysingle.setVisibility(View.GONE);
                                    }
                                }
                            });
                            BottomMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if(b){
                                        barcode_img_thirtysingle.setVisibility(View.GONE);
                                        barcode_bottomimg_thirtysingle.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        // thirtyQrMrprem() runs before thirtyComm() in each of the text-field
                        // blocks.
                        thirtyQrMrprem();
                        thirtyComm();
                    } else {
                        qr_bar_mrp_thirtysingle.setVisibility(View.GONE);
                    }
                    // Product Name and the date fields share the same helper sequence, which adds
                    // thirtyQrcode() before the MRP helper.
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
            thirtysingle.setVisibility(View.GONE);
        }

    }

    // Shows or hides the QR and barcode layouts and arranges them by the selected field names.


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

    /**
     * Screen for choosing which items appear on a label and where the QR code or barcode is placed
     * relative to them.
     */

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

    /*
     * Layout routines that arrange the QR code and barcode views for each selected
     * field combination, along with the radio-button listeners that show the matching
     * cross images.
     */

    /**
     * Arranges the twenty-five cross layout when only Top and Center positions are offered. The QR
     * branch clears the barcode twenty-five cross views first, and the barcode branch clears the
     * QR ones, so only one code type's images remain.
     */
    public void fourcrosscode() {


        // QR takes priority: if both "Qrcode" and "Barcode" are selected, only this branch runs.
        if (selectedchecknamelist.contains("Qrcode")) {
            BartwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
            // Save appears for a new setup. Update and Cancel replace it while an existing entry
            // is being edited.
            if (!isEditing) {
                save_btn.setVisibility(View.VISIBLE);
                Update_btn.setVisibility(View.GONE);
                Cancel_btn.setVisibility(View.GONE);
            } else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }

            // Top and Center are the only visible choices here, so no Bottom listener is bound.
            // Any Bottom listener left from an earlier layout call stays attached.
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
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                    if (ischecked) {
                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);

                    }
                }
            });
        } else if (selectedchecknamelist.contains("Barcode")) {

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
            } else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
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

    }

    /**
     * Date variant of the twenty-five cross layout. It offers Center and Bottom instead of Top. It
     * only acts on a QR selection, binds no listeners and does not clear any images, so the images
     * keep whatever visibility they had before.
     */
    public void fourcrosscodeDate()
    {
        if (selectedchecknamelist.contains("Qrcode"))
        {
            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            TopMove.setVisibility(View.GONE);
            CenterMove.setVisibility(View.VISIBLE);
            BottomMove.setVisibility(View.VISIBLE);
            Separator.setVisibility(View.GONE);
           if (!isEditing)
           {
               save_btn.setVisibility(View.VISIBLE);
               Update_btn.setVisibility(View.GONE);
               Cancel_btn.setVisibility(View.GONE);
           }
           else
           {
               save_btn.setVisibility(View.GONE);
               Update_btn.setVisibility(View.VISIBLE);
               Cancel_btn.setVisibility(View.VISIBLE);
           }



        }
    }

    /**
     * Hides the position panel, every position button and the separator. Update and Cancel are not
     * touched, so their visibility stays as it was.
     */
    public void gone()
    {
        // all gone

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
     * Full twenty-five cross layout used when every text field plus one code type is selected. It
     * offers Top, Center and Bottom, and Top is the default for a new setup.
     */
    public void fourcrossrandom() {


        // All five entries must be present. A set holding only "Qrcode", "MRP" and "M Date" skips
        // both branches and changes no view.
        if (selectedchecknamelist.contains("Product Name") &&
                selectedchecknamelist.contains("MRP") &&
                selectedchecknamelist.contains("M Date") &&
                selectedchecknamelist.contains("E Date") && selectedchecknamelist.contains("Qrcode")) {
            // Clears the barcode images so that only the QR images can show in this layout.
            BartwentyFiveClear();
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

            BottomMove.setVisibility(View.VISIBLE);
            LeftMove.setVisibility(View.GONE);
            RightMove.setVisibility(View.GONE);
            Separator.setVisibility(View.GONE);
            // In edit mode the stored position is left as it is rather than forced back to Top.
            if (!isEditing) {
                // The check happens before the listeners below are attached, so only the listener
                // TopMove already had (if any) sees it. The new Top listener does not run for this
                // initial selection.
                TopMove.setChecked(true);
            }

            // Each setOnCheckedChangeListener call replaces the listener from an earlier layout
            // call, so calling this method again rebinds the buttons instead of stacking handlers.
            TopMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischesked) {
                    // Checking one radio button unchecks its sibling, which calls that sibling's
                    // listener with false. Acting only on true keeps the deselected button from
                    // hiding the image just shown.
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
                    // Bottom is the only position here that shows the bottom twenty-five cross QR
                    // image. Each listener sets all three images, so exactly one of them stays
                    // visible.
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


        } else if (selectedchecknamelist.contains("Barcode") &&
                selectedchecknamelist.contains("Product Name") &&
                selectedchecknamelist.contains("MRP") &&
                selectedchecknamelist.contains("M Date") &&
                selectedchecknamelist.contains("E Date")) {
            // Clears the QR images so that only the barcode images can show in this layout.
            QRtwentyFiveClear();

            Bar_qr_Code_position.setVisibility(View.VISIBLE);
            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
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

            // New setups default to Top. In edit mode the button keeps the state it was given
            // elsewhere.
            if (!isEditing) {
                TopMove.setChecked(true);
            }
            // As with the QR branch, each listener shows one barcode image and hides the other
            // two.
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


    }

    /**
     * Three-position twenty-five cross layout used for partial field selections. It has the same
     * button set and defaults as fourcrossrandom, but the entry condition is looser.
     */
    public void fourcrossvisible()
    {
        // This needs the code plus at least one date and at least one of MRP or Product Name. For
        // example, {Qrcode, M Date, MRP} qualifies, but {Qrcode, MRP} does not.
        if (selectedchecknamelist.contains("Qrcode") && (selectedchecknamelist.contains("E Date") || selectedchecknamelist.contains("M Date"))
                && (selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Product Name")) )
        {
            // Clears the other code type's images before the QR position images are bound.
            BartwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);


            TopMove.setVisibility(View.VISIBLE);


            CenterMove.setVisibility(View.VISIBLE);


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
            // Without edit mode, Top is preselected, and that check runs before these listeners
            // replace the old ones.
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
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                    if (ischecked) {
                        qrcode_Topimg_twentyfivecross.setVisibility(View.GONE);
                        qrcode_img_twentyfivecross.setVisibility(View.VISIBLE);
                        qrcode_Bottomimg_twentyfivecross.setVisibility(View.GONE);

                    }
                }
            });
        }
        else if (selectedchecknamelist.contains("Barcode") && (selectedchecknamelist.contains("E Date") || selectedchecknamelist.contains("M Date"))
                && (selectedchecknamelist.contains("MRP") || selectedchecknamelist.contains("Product Name")))
        {
            QRtwentyFiveClear();
            Bar_qr_Code_position.setVisibility(View.VISIBLE);

            TopMove.setVisibility(View.VISIBLE);
            CenterMove.setVisibility(View.VISIBLE);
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
    }

    /**
     * Fifty cross layout. It offers only Top and Bottom, and Center is hidden, so each listener
     * toggles between two images instead of three.
     */
    public void fiftycross()
    {
        if (selectedchecknamelist.contains("Qrcode"))
        {
            // Removes the barcode images so that this QR layout does not show both code types
            // together.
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
            } else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }


            // Top is the default position for a new setup. In edit mode the position already
            // chosen is kept.
            if (!isEditing) {
                TopMove.setChecked(true);
            }

            // Top shows the main fifty cross image and hides the bottom one. Bottom does the
            // reverse, so exactly one stays visible after any selection.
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


        else if (selectedchecknamelist.contains("Barcode")) {


            // Removes the QR images before the barcode fifty cross images are bound.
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
            } else {
                save_btn.setVisibility(View.GONE);
                Update_btn.setVisibility(View.VISIBLE);
                Cancel_btn.setVisibility(View.VISIBLE);
            }


            if (!isEditing) {
                TopMove.setChecked(true);
            }

            // Same two-image toggle as the QR branch, applied to the barcode fifty cross views.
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

    /*
     * Arranges the QR and barcode layout controls according to which fields the user has selected,
     * including the visibility, checked state and flex direction for each option.
     */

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

    /**
     * Label layout setup screen. The user picks fields (names kept in selectedchecknamelist, ids in
     * selectedcheckbox), a paper size and, when a code image is chosen, where it sits. Save turns the
     * current choice into a ConfigDataBarCodeQrCode that is shown in the RecyclerView.
     */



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
     * Attaches the save handler. It records the current selection as a config, redraws the list,
     * and resets the form for the next entry.
     */
    private void Submit() {
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footer.setVisibility(View.VISIBLE);
                qr_br_child.removeAllViews();

                // RBQRG is null until the templates are fetched. When nothing has been saved yet
                // but fetched data exists, putQr is called.
                if (configDataList.isEmpty() && RBQRG != null && !RBQRG.isEmpty()) {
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


                List<Integer> currentIds = new ArrayList<>();
                List<String> currentNames = new ArrayList<>();
                readCheckedOptions(currentIds, currentNames);

                ConfigDataBarCodeQrCode newConfig = new ConfigDataBarCodeQrCode(PaperSizeid, currentConfigName, BorQ, LR, TBC, currentIds, currentNames);
                addOrUpdateConfig(newConfig);

                // A new manager and adapter are built on every save rather than notifying the
                // existing adapter. The adapter gets this activity as its editor callback.
                recyclerView.setLayoutManager(new LinearLayoutManager(MobQrBarSetup.this));
                recyclerView.setAdapter(new MobQRBarSetupAdapter(MobQrBarSetup.this, configDataList, MobQrBarSetup.this, QR_Bar_Submit));

                // Only the names are cleared; selectedcheckbox keeps its ids.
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

    /**
     * Screen for defining barcode / QR label templates: each entry in configDataList is one template
     * keyed by its session id, edited through the form and listed in MobQRBarSetupAdapter, which calls
     * back through editmethod and deletemethod.
     */

    private void Update() {
        Update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footer.setVisibility(View.VISIBLE);
                // Only an empty list with templates already loaded from the server triggers putQr,
                // which then sends an empty TemplateDetails array. RBQRG is filled only by a
                // successful ReGet, so it is null until then.
                if (configDataList.isEmpty() && RBQRG != null && !RBQRG.isEmpty()) {
                    QR_Bar_Submit.setFocusable(true);
                    putQr();
                } else if (configDataList.isEmpty()) {
                    QR_Bar_Submit.setFocusable(false);
                } else {
                    QR_Bar_Submit.setVisibility(View.VISIBLE);
                    QR_Bar_Submit.setFocusable(true); // Make sure the layout is focusable
                }

                // TBC and LR are fields and are only overwritten when a radio button is checked,
                // so with nothing checked the value from an earlier template carries into this
                // one.
                int selectedTBCId = TopBottomcenter.getCheckedRadioButtonId();
                if (selectedTBCId != -1) { // Check if any radio button is selected
                    if (selectedTBCId == TopMove.getId()) {
                        TBC = "T";
                    } else if (selectedTBCId == CenterMove.getId()) {
                        TBC = "C";
                    } else if (selectedTBCId == BottomMove.getId()) {
                        TBC = "B";
                    }
                }
                int selectedLRId = LeftRight.getCheckedRadioButtonId();
                if (selectedLRId != -1) { // Check if any radio button is selected
                    if (selectedLRId == LeftMove.getId()) {
                        LR = "L";
                    } else if (selectedLRId == RightMove.getId()) {
                        LR = "R";
                    }
                }
                String codeType = "";
                // Only "Barcode" and "QRCode" map to a code type; any other BarorQr value leaves
                // codeType empty.
                if ("Barcode".equalsIgnoreCase(BarorQr)) {
                    codeType = "B";

                } else if ("QRCode".equalsIgnoreCase(BarorQr)) {
                    codeType = "Q";
                }

                List<Integer> currentIds = new ArrayList<>();
                List<String> currentNames = new ArrayList<>();
                readCheckedOptions(currentIds, currentNames);
                String currentConfigNames = PaperSize.getText().toString().trim();
                // The template keeps the id stored by editmethod in PaperSizeid, so
                // addOrUpdateConfig replaces the edited entry rather than appending a copy.
                // PaperSizeid is not reset here, so a later save reuses the last edited id unless
                // something else sets it.
                ConfigDataBarCodeQrCode newConfig = new ConfigDataBarCodeQrCode(PaperSizeid, currentConfigNames, codeType, LR, TBC, currentIds, currentNames);
                Log.d("VUpdate", "onClick: " + currentConfigName);

                addOrUpdateConfig(newConfig);
                recyclerView.setLayoutManager(new LinearLayoutManager(MobQrBarSetup.this));
                recyclerView.setAdapter(new MobQRBarSetupAdapter(MobQrBarSetup.this, configDataList, MobQrBarSetup.this, QR_Bar_Submit));
                // Only the name set is cleared; selectedcheckbox keeps its ids until editmethod
                // clears it.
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
                // Rebuilds the paper size input after the form is reset and the field emptied.
                PaperSize();
            }
        });
    }

    /**
     * Session id is the identity of a template: an entry with an equal id is replaced in place,
     * keeping its list position, otherwise the new entry is appended. Equality uses equals, so
     * getSessionId must not return null for entries already in the list.
     */
    private void addOrUpdateConfig(ConfigDataBarCodeQrCode newData) {
        for (int i = 0; i < configDataList.size(); i++) {
            if (configDataList.get(i).getSessionId().equals(newData.getSessionId())) {
                // Update existing configuration
                configDataList.set(i, newData);
                return;
            }
        }
        // Add new configuration
        configDataList.add(newData);
    }

    /**
     * Ids and names are read together from the checked option boxes into the caller's new
     * lists, so each id stays paired with its own name (postQr and putQr pair them by index) and
     * the config keeps its own lists when the sets are later cleared or changed.
     */
    private void readCheckedOptions(List<Integer> currentIds, List<String> currentNames) {
        for (CheckBox cb : optionCheckboxes) {
            if (cb.isChecked()) {
                currentIds.add(cb.getId());
                currentNames.add((String) cb.getTag());
            }
        }
    }

    /**
     * Sends every template in configDataList as a new record. Each entry becomes one
     * TemplateDetails object; a blank or null left/right or top/bottom/centre position is sent as
     * an empty string.
     */
    private void postQr() {

        JSONArray TemplateDetails = new JSONArray();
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

                List<Integer> ids = data.getOptionIds();
                List<String> names = data.getOptionNames();
                // Ids and names are paired by index and the longer list is cut, so with 3 ids and
                // 2 names only 2 OptionDetails are sent.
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

        // Construct the JSONObject for the entire configuration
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


        Log.d("Final_JSON_Post", json.toString());

        APIClientNew api = APIClientNew.getapiClient();
        Call<PostBarCode> postapi = api.getapiInterface().barQrPost(json.toString());
        postapi.enqueue(new Callback<PostBarCode>() {
            @Override
            public void onResponse(Call<PostBarCode> call, Response<PostBarCode> response) {

                if (response.isSuccessful()) {
                    // A successful response is assumed to carry a body; a null body here would
                    // throw.
                    Toast.makeText(MobQrBarSetup.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                } else {
                    // An unsuccessful response carries no parsed body
                    String message = response.body() != null ? response.body().getResponse() : response.message();
                    Toast.makeText(MobQrBarSetup.this, message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<PostBarCode> call, Throwable t) {
                Log.d("RES_RAW_POST", "onFailure: "
                        + t.getLocalizedMessage() + "~\n~"
                        + "~" + t.getMessage() + "~\n~"
                        + t.getCause() + "~~"
                        + call.request().url() + "\n" + call.request().body()
                );
            }
        });

    }

    /**
     * Same payload as postQr, sent through the update call instead of the create call.
     */
    private void putQr() {

        JSONArray TemplateDetails = new JSONArray();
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

        // Construct the JSONObject for the entire configuration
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


        Log.d("Final_JSON_Put", json.toString());

        APIClientNew api = APIClientNew.getapiClient();
        Call<PostBarCode> postapi = api.getapiInterface().barQrPut(json.toString());
        postapi.enqueue(new Callback<PostBarCode>() {
            @Override
            public void onResponse(Call<PostBarCode> call, Response<PostBarCode> response) {

                if (response.isSuccessful()) {
                    Toast.makeText(MobQrBarSetup.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                } else {
                    // An unsuccessful response carries no parsed body
                    String message = response.body() != null ? response.body().getResponse() : response.message();
                    Toast.makeText(MobQrBarSetup.this, message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<PostBarCode> call, Throwable t) {
                Log.d("RES_RAW_POST", "onFailure: "
                        + t.getLocalizedMessage() + "~\n~"
                        + "~" + t.getMessage() + "~\n~"
                        + t.getCause() + "~~"
                        + call.request().url() + "\n" + call.request().body()
                );
            }
        });

    }

    /**
     * Loads the saved templates for this company, app and branch and merges them into
     * configDataList by session id, so calling it again updates entries rather than duplicating
     * them.
     */
    private void ReGet() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<ReBarQRGetMain> getapi = api.getapiInterface().rebarqrGet(CompId, AppId, BranchId);
        getapi.enqueue(new Callback<ReBarQRGetMain>() {
            @Override
            public void onResponse(Call<ReBarQRGetMain> call, Response<ReBarQRGetMain> response) {
                if (response.isSuccessful()) {
                    // A failed or empty response leaves the list and the adapter as they were;
                    // onFailure does nothing.
                    RBQRG = response.body().getData();
                    if (RBQRG != null && !RBQRG.isEmpty()) {
                        for (ReBarQRGetRes loop : RBQRG) {
                            List<ReBarQRGetTemplateDetail> templateDetails = loop.getTemplateDetails();
                            if (templateDetails != null) {
                                for (ReBarQRGetTemplateDetail detail : templateDetails) {
                                    int sessionId = detail.getSessionId();
                                    String SessionName = detail.getSessionName();
                                    String CodeType = detail.getCodeType();
                                    String Position = detail.getPosition();
                                    String PositionString = detail.getPositionString();

                                    List<String> OptionNames = new ArrayList<>();
                                    List<Integer> OptionId = new ArrayList<>();
                                    // A template with no option details is kept with empty id and
                                    // name lists.
                                    if (detail.getOptionDetails() != null) {
                                        for (ComponentOptionsDetail details : detail.getOptionDetails()) {
                                            OptionId.add(details.getOptionId());
                                            OptionNames.add(details.getOptionName());
                                        }
                                    }
                                    ConfigDataBarCodeQrCode newConfig = new ConfigDataBarCodeQrCode(sessionId, SessionName, CodeType, Position, PositionString, OptionId, OptionNames);
                                    addOrUpdateConfig(newConfig);
                                }
                            }
                        }
                        // After the merge above this branch only runs when the server returned
                        // records without any template details, which pushes an empty template
                        // list back through putQr.
                        if (configDataList.isEmpty() && !RBQRG.isEmpty()) {
                            QR_Bar_Submit.setFocusable(true);
                            putQr();

                        } else if (configDataList.isEmpty()) {
                            QR_Bar_Submit.setFocusable(false);
                        } else {
                            QR_Bar_Submit.setVisibility(View.VISIBLE);
                            QR_Bar_Submit.setFocusable(true); // Make sure the layout is focusable
                        }

                        if (!configDataList.isEmpty()) {
                            footer.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is attached on each load so the list shows the merged
                        // data.
                        recyclerView.setLayoutManager(new LinearLayoutManager(MobQrBarSetup.this));
                        recyclerView.setAdapter(new MobQRBarSetupAdapter(MobQrBarSetup.this, configDataList, MobQrBarSetup.this, QR_Bar_Submit));
                    }
                }

            }

            @Override
            public void onFailure(Call<ReBarQRGetMain> call, Throwable t) {

            }

        });


    }


    /**
     * Called by the adapter when a template row is chosen for editing. The form is cleared first
     * so no earlier selection survives, then refilled from the row's values.
     */
    @Override
    public void editmethod(List<String> TBC, List<String> LR, List<String> selectedNames, String configNames, Integer selectedConfigIdLista, List<Integer> selectedComponentId, ImageView active) {
        // The row's delete control is disabled while its template is being edited; Cancel makes
        // it clickable again.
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
        // Any selected name other than "Barcode" puts the form in QR mode.
        if (selectedName.contains("Barcode")) {
            BarorQr = "Barcode";
            BarcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.newbacground));
            QRcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.option_button_style));
        } else {
            BarorQr = "QRCode";
            BarcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.option_button_style));
            QRcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.newbacground));

        }

        // The selected components are restored before the position radios are checked.
        ValueSelectedComponent(selectedConfigIdLista, "A", configNames);
        // Only the first matching letter is used, in the order T, C, B and then L, R.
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

        Log.d("selectedConfigIdLista", "editmethod: " + selectedConfigIdLista);
        // The template name is locked during editing so the session being updated keeps its name.
        PaperSize.setText(configNames);
        PaperSize.setEnabled(false);

    }

    @Override
    public void deletemethod(ImageView active) {
        // Only keeps the delete control of the row; nothing else happens here.
        this.Active = active;
    }

    /**
     * Goes back to the dashboard chosen by the "Advance Pro" value; anything else opens the
     * standard mobile dashboard.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent;
        if ("Advance Pro".equalsIgnoreCase(value)) {
            intent = new Intent(this, DashBoardScreenNewMobile.class);
        } else {
            intent = new Intent(this, DashboardScreenMobile.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
