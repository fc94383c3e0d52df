/*
 * Finds an attached USB device, obtains permission for it, claims its first interface and sends a
 * short fixed text job over a bulk OUT endpoint. The button starts findAndRequestPrinter. If
 * permission is already held, it connects and prints at once. Otherwise the permission answer
 * arrives at usbReceiver, which runs the same connect-then-send steps on the stored device. The
 * fields carry the device, connection, interface and endpoint between these steps. onDestroy
 * unregisters the receiver and releases the connection.
 */
package com.example.retailapllication

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class PrintActivity : AppCompatActivity() {

    private lateinit var usbManager: UsbManager
    private var usbDevice: UsbDevice? = null
    private var usbConnection: UsbDeviceConnection? = null
    private var usbInterface: UsbInterface? = null
    private var usbEndpointOut: UsbEndpoint? = null

    /**
     * The PendingIntent and the receiver's filter both use this action, so the two must match.
     */
    private val ACTION_USB_PERMISSION = "com.example.retailapllication.USB_PERMISSION"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print)
        usbManager = getSystemService(Context.USB_SERVICE) as UsbManager

        // Register receiver (RECEIVER_NOT_EXPORTED)
        val filter = IntentFilter(ACTION_USB_PERMISSION)
        // The receiver is registered before any request can be made, so the answer is not missed.
        // The PendingIntent targets this package, so its broadcast still reaches a non-exported
        // receiver.
        registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED)

        val btn: Button = findViewById(R.id.printButton)
        btn.setOnClickListener {
            findAndRequestPrinter()
        }

    }

    private fun findAndRequestPrinter() {
        val deviceList = usbManager.deviceList
        if (deviceList.isEmpty()) {
            Log.e("USBPRINTTEST", "No USB device connected")
            Toast.makeText(this, "No USB device connected", Toast.LENGTH_SHORT).show()
            return
        }

        // Only the first device from deviceList is used: the return after either branch ends the
        // loop on its first pass, whatever kind of device it is.
        for (device in deviceList.values) {
            Log.d(
                "USBPRINTTEST",
                "Found device: ${device.deviceName} (VID=${device.vendorId}, PID=${device.productId})"
            )

            // The device is stored so that usbReceiver knows which device the permission answer
            // refers to.
            usbDevice = device

            if (usbManager.hasPermission(device)) {
                Log.d("USBPRINTTEST", "Permission already granted")
                connectToPrinter(device)
                sendDataToPrinterWithCommands("Hello from Android via USB\n\n")
            } else {
                // The mutable flag lets the system add EXTRA_PERMISSION_GRANTED to the broadcast
                // it sends back.
                val intent = PendingIntent.getBroadcast(
                    this, 0, Intent(ACTION_USB_PERMISSION).setPackage(packageName),
                    PendingIntent.FLAG_MUTABLE
                )
                Log.d("USBPRINTTEST", "Requesting permission...")
                usbManager.requestPermission(device, intent)
            }
            return
        }
    }

    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("USBPRINTTEST", "BroadcastReceiver called: ${intent?.action}")
            if (intent?.action == ACTION_USB_PERMISSION) {
                // A missing extra counts as a denial.
                val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                if (granted) {
                    Log.d("USBPRINTTEST", "Permission granted")
                    // This uses the stored device, not a device taken from the intent.
                    usbDevice?.let { dev ->
                        connectToPrinter(dev)
                        sendDataToPrinterWithCommands("Hello from Android via USB\n\n")
                    }
                } else {
                    Log.e("USBPRINTTEST", "Permission denied")
                    Toast.makeText(this@PrintActivity, "USB permission denied", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private fun connectToPrinter(device: UsbDevice) {
        // Interface 0 is always used. The first endpoint that is both bulk and host-to-device
        // wins; for example, with a bulk IN endpoint at 0 and a bulk OUT endpoint at 1, endpoint 1
        // is chosen.
        usbInterface = device.getInterface(0)
        for (i in 0 until usbInterface!!.endpointCount) {
            val endpoint = usbInterface!!.getEndpoint(i)
            if (endpoint.type == UsbConstants.USB_ENDPOINT_XFER_BULK &&
                endpoint.direction == UsbConstants.USB_DIR_OUT
            ) {
                usbEndpointOut = endpoint
                break
            }
        }

        // This returns before openDevice, so no new connection is opened.
        if (usbEndpointOut == null) {
            Log.e("USBPRINTTEST", "No OUT endpoint found")
            return
        }

        // Any earlier connection is released and closed before a new one is opened, so repeated
        // presses do not leave old handles open.
        usbConnection?.releaseInterface(usbInterface)
        usbConnection?.close()
        usbConnection = usbManager.openDevice(device)
        // A null from openDevice gives false. Passing true forces a kernel driver off the
        // interface.
        val claimed = usbConnection?.claimInterface(usbInterface, true) ?: false
        Log.d("USBPRINTTEST", "Interface claimed: $claimed")

        if (claimed) {
            Toast.makeText(this, "Printer connected", Toast.LENGTH_SHORT).show()
        } else {
            Log.e("USBPRINTTEST", "Could not claim interface")
        }
    }

    private fun sendDataToPrinterWithCommands(text: String) {
        if (usbConnection != null && usbEndpointOut != null) {
            val initCommand = byteArrayOf(0x1B, 0x40) // ESC @ init
            val textBytes = text.toByteArray(Charsets.US_ASCII)
            val cutCommand = byteArrayOf(0x0C) // FF = Form Feed

            // The buffer is the init command, the ASCII text, then 0x0C. The fixed 28-character
            // message makes 2 + 28 + 1 = 31 bytes. Characters that cannot be encoded become '?'.
            val data = initCommand + textBytes + cutCommand

            // The timeout is 1000 ms. The call returns the number of bytes sent or a negative
            // value; 0 is treated as a failure too.
            val result = usbConnection!!.bulkTransfer(usbEndpointOut, data, data.size, 1000)
            if (result > 0) {
                Log.d("USBPRINTTEST", "Data sent successfully ($result bytes)")
                Toast.makeText(this, "Print sent", Toast.LENGTH_SHORT).show()
            } else {
                Log.e("USBPRINTTEST", "Failed to send print data: result=$result")
                Toast.makeText(this, "Print failed", Toast.LENGTH_SHORT).show()
            }
        } else {
            Log.e("USBPRINTTEST", "Not connected to printer")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver is not registered; the catch only logs it.
        try {
            unregisterReceiver(usbReceiver)
        } catch (e: Exception) {
            Log.e("USBPRINTTEST", "BroadcastReceiver already unregistered")
        }
        // The safe calls make this do nothing when no connection was ever opened.
        usbConnection?.releaseInterface(usbInterface)
        usbConnection?.close()
    }
}
