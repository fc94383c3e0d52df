/*
 * Shows the form for adding a UI component: a session spinner, component and option name fields
 * and a submit area, all looked up in onCreate. Pressing back returns to UiComponentMain with the
 * ProductAdmin extra set to Admin.
 */
package com.example.retailapllication.masters.uicomponentmaster;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class UiComponentAdd extends AppCompatActivity {

    MaterialSpinner sesionName;
    TextInputEditText componentName,optionName;
    LinearLayout submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_component_add);

        sesionName=findViewById(R.id.sesionName);
        componentName=findViewById(R.id.componentName);
        optionName=findViewById(R.id.optionName);
        submit=findViewById(R.id.submit);
    }
    /**
     * super.onBackPressed finishes this screen first, so the list screen is started as a new
     * activity and fetches its data again in its own onCreate.
     */
    public void onBackPressed(){
        super.onBackPressed();
        Intent intent=new Intent(UiComponentAdd.this, UiComponentMain.class).putExtra("ProductAdmin","Admin");
        startActivity(intent);
    }
}
