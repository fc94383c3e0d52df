package com.example.retailapllication.masters.barcodeqrcodesetup;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.BarcodeComponentMain;
import com.example.retailapllication.bean.BarcodeComponentRes;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for choosing which components go on a barcode or QR label. Selection state is kept both
 * as component ids and as component names, and the two sets are updated together.
 */
public class QRBarSetup extends AppCompatActivity implements QRBarSetupAdapter.editor {

    int CompId;
    CheckBox Select_All;
    LinearLayout qr_br_child;
    String editconfigName;
    boolean isEditing = false;
    List<String> selectedName;
    int selectedcheckboxint;
    List<CheckBox> optionCheckboxes = new ArrayList<>();
    Set<Integer> selectedcheckbox = new HashSet<>();
    Set<String> selectedchecknamelist = new HashSet<>();
    LinearLayout Bar_qr_Code_position;
    FlexboxLayout nameBarQr;
    CheckBox checkBox;
    Map<String, List<String>> tempSelections = new HashMap<>();



    String BarorQr="Barcode";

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

}
