package com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.ConfigDataBarCodeQrCode;
import com.example.retailapllication.bean.PostBarCode;
import com.example.retailapllication.bean.ReBarQRGetMain;
import com.example.retailapllication.bean.ReBarQRGetOptionDetail;
import com.example.retailapllication.bean.ReBarQRGetRes;
import com.example.retailapllication.bean.ReBarQRGetTemplateDetail;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for defining barcode / QR label templates: each entry in configDataList is one template
 * keyed by its session id, edited through the form and listed in MobQRBarSetupAdapter, which calls
 * back through editmethod and deletemethod.
 */
public class MobQrBarSetup extends AppCompatActivity implements MobQRBarSetupAdapter.editor {
    int PaperSizeid = 0;
    String BarorQr = "Barcode", currentConfigName = "";
    FlexboxLayout nameBarQr;
    LinearLayout QR_Bar_Submit, Bar_qr_Code_position, BarcodeLay, QRcodeLay;
    Set<Integer> selectedcheckbox = new HashSet<>();
    int AppId, CompId, UserId, BranchId;
    Set<String> selectedchecknamelist = new HashSet<>();
    boolean isEditing = false;
    List<String> selectedName;
    String editconfigName;
    AutoCompleteTextView PaperSize;
    public LinearLayout footer;
    RadioButton CenterMove, LeftMove, RightMove, BottomMove, TopMove;
    CheckBox Select_All;
    Button save_btn, Update_btn, Cancel_btn;
    RecyclerView recyclerView;
    List<ReBarQRGetRes> RBQRG;
    ImageView Active;
    List<ConfigDataBarCodeQrCode> configDataList = new ArrayList<>();
    String LR = "", TBC = "", value = "";
    RadioGroup LeftRight, TopBottomcenter;

    private void Update() {
        Update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footer.setVisibility(View.VISIBLE);
                // Only an empty list with templates already loaded from the server triggers putQr,
                // which then sends an empty TemplateDetails array. RBQRG is filled only by a
                // successful ReGet, so it is null until then and isEmpty would throw.
                if (configDataList.isEmpty() && !RBQRG.isEmpty()) {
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

                // The ids and names come from separate HashSets, so their iteration orders are
                // independent; postQr and putQr pair them by index, which assumes the two lists
                // line up.
                List<Integer> currentIds = new ArrayList<>(selectedcheckbox);
                List<String> currentNames = new ArrayList<>(selectedchecknamelist);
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
                                        for (ReBarQRGetOptionDetail details : detail.getOptionDetails()) {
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
        // The row's delete control is disabled while its template is being edited.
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
