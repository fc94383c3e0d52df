/*
 * Lists the network printers that a scan of the local network finds, and the names of the paired
 * Bluetooth devices, in two lists, and returns the tapped network printer's address as the
 * activity result. The scan callback adds to printerList, which is the list the Wi-Fi adapter was
 * built with, and then redraws that adapter. A tap writes the name and address into the header
 * text and sets RESULT_OK with the PRINTER_IP extra. The caller therefore receives whichever
 * printer was tapped last before the screen closed.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.PrinterPreference

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.PrintActivity
import com.example.retailapllication.R
import com.rt.printerlibrary.ipscan.IpScanner

/**
 * Printer preference, opened from the sales screens' side menu: the network printers the printer scan finds on the
 * Wi-Fi (IpScanner, as the sales screens scan) in the Wi-Fi list (wifiprinterAdapter), and the paired Bluetooth
 * devices (PairedDeviceAdapter). A tapped printer is shown as the chosen one and handed back to the sales screen,
 * which prints on it (PRINTER_IP); "Test Print" opens the USB test print (PrintActivity).
 */
class Printerpreferencemain : AppCompatActivity() {
    /**
     * The same list object is handed to wifiprinterAdapter. The scan callback appends to it and
     * then asks the adapter to redraw, so the rows appear as devices are found.
     */
    private val printerList: MutableList<Printer> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printerpreferencemain)
        val selectedPrinter = findViewById<TextView>(R.id.wifipaireddevicename)
        val recycler = findViewById<RecyclerView>(R.id.wifiavailabledevice_recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = wifiprinterAdapter(this, printerList) { printer ->
            selectedPrinter.text = printer.name + " " + printer.ipAddress
            // Each tap replaces the pending result, so only the last printer tapped goes back when
            // the screen closes.
            setResult(RESULT_OK, Intent().putExtra(PRINTER_IP, printer.ipAddress))
        }
        IpScanner(this) { devices ->
            devices.forEach { printerList.add(Printer("Network printer", it.deviceIp)) }
            recycler.adapter?.notifyDataSetChanged()
        }.start()
        val paired = findViewById<RecyclerView>(R.id.paireddevice_recycler)
        paired.layoutManager = LinearLayoutManager(this)
        paired.adapter = PairedDeviceAdapter(this, pairedDeviceNames())
        findViewById<View>(R.id.testPrint).setOnClickListener { startActivity(Intent(this, PrintActivity::class.java)) }
    }

    /** The names of the paired Bluetooth devices (none without Bluetooth or its permission). */
    private fun pairedDeviceNames(): ArrayList<String> = try {
        // A bonded device with no name is listed by its hardware address. With no default adapter
        // the list is empty.
        BluetoothAdapter.getDefaultAdapter()?.bondedDevices.orEmpty().mapTo(ArrayList()) { it.name ?: it.address }
    } catch (e: SecurityException) {
        ArrayList()
    }

    companion object {
        /** The result extra: the address of the picked network printer. */
        const val PRINTER_IP = "PrinterIp"
    }
}
