/*
 * Builds a USB printer for print tests and answers the app's permission request for it. attach
 * registers the device with Robolectric's UsbManager as already permitted. allow then sends the
 * grant broadcast carrying that device. Sink, set as a shadow, accepts whatever the app writes to
 * it. Call attach before allow and pass allow the device attach returned.
 */
package com.example.retailapllication.testutil;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * A USB thermal printer for print tests: a printer-class device with a bulk OUT endpoint, attached
 * with permission. Tests that print through it use {@code @Config(shadows = UsbPrinter.Sink.class)}.
 */
public final class UsbPrinter {
    private UsbPrinter() {
    }

    /**
     * Takes every bulk transfer whole, as a printer does; Robolectric's own connection writes into a
     * 1 KB pipe that nobody reads, so a longer print would wait forever.
     */
    @Implements(UsbDeviceConnection.class)
    public static class Sink extends ShadowUsbDeviceConnection {
        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            // Reports every byte as sent in one call and keeps none of them, so a caller that
            // loops until length bytes are out stops after the first transfer.
            return length;
        }
    }

    /** Attaches the printer to the device's USB host and returns it. */
    public static UsbDevice attach(Context context) {
        UsbInterface printing = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        // Address 0x01 has the direction bit clear, which makes the endpoint OUT under the USB
        // standard; 64 is its packet size.
        printing.setEndpoints(new Parcelable[] {new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "default", 0, 50);
        config.setInterfaces(new Parcelable[] {printing});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "POS", "Thermal Printer",
                "1.0", new UsbConfiguration[] {config}, "TP1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "TP1";
                    }
                });
        // true adds the device with permission already granted.
        Shadows.shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    /** The system's answer when the user allows the app to use the printer (the app's permission action). */
    public static void allow(Context context, UsbDevice device) {
        // setPackage keeps the broadcast inside the app; the action must match the one the app
        // registered, or no receiver sees it.
        context.sendBroadcast(new Intent("com.android.example.USB_PERMISSION").setPackage(context.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
    }
}
