/*
 * Displays the outcome of a payment as two lines of text built from string extras of the starting
 * intent.
 */
package com.example.retailapllication.masters.invoicedetail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;

/**
 * CCAvenue result page opened by WebViewActivity: shows the "transStatus" and "AmountIntent"
 * extras.
 */
public class StatusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        TextView txtResult = findViewById(R.id.txtResult);
        TextView tranAmt = findViewById(R.id.tranAmt);
        // A missing extra is concatenated as the text "null", giving for example "Transaction
        // null".
        txtResult.setText("Transaction " + getIntent().getStringExtra("transStatus"));
        tranAmt.setText("INR ₹ " + getIntent().getStringExtra("AmountIntent"));
    }
}
