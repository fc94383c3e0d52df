/*
 * Lets the user send one saved purchase order by mail: the order id from the "orderId" extra
 * (empty when missing) labels the screen and the subject, and Send hands a mailto address to
 * whichever mail app the chooser picks.
 */
package com.example.retailapllication.masters.Purchase.purchaseorder

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R

/**
 * E-mails a saved purchase order: opened from Purchaseorderadd with extra "orderId"; Send hands the
 * address and the order id to the device's mail app.
 */
class purchaseorderemail : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchaseorderemail)
        val orderId = intent.getStringExtra("orderId") ?: ""
        findViewById<TextView>(R.id.orderIdTV).text = "Purchase Order : $orderId"
        val emailET = findViewById<EditText>(R.id.emailET)
        findViewById<Button>(R.id.sendEmailBtn).setOnClickListener {
            // The typed address is trimmed; an empty one still opens the chooser with no
            // recipient.
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailET.text.toString().trim()))
            mail.putExtra(Intent.EXTRA_SUBJECT, "Purchase Order $orderId")
            startActivity(Intent.createChooser(mail, "Send e-mail"))
            // Finishes right after starting the chooser, so Back from the mail app does not return
            // here.
            finish()
        }
    }
}
