package com.example.retailapllication.masters.sales_screen_mobile.masters.PrinterPreference

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R

/**
 * Host of the Wi-Fi printer list (wifiprinterAdapter); a tapped printer is shown as the chosen
 * one. Nothing in the app fills printerList or opens this screen.
 */
class Printerpreferencemain : AppCompatActivity() {
    private val printerList: MutableList<Printer> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printerpreferencemain)
        val selectedPrinter = findViewById<TextView>(R.id.wifipaireddevicename)
        val recycler = findViewById<RecyclerView>(R.id.wifiavailabledevice_recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = wifiprinterAdapter(this, printerList) { printer ->
            selectedPrinter.text = printer.name + " " + printer.ipAddress
        }
    }
}
