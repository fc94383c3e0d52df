/*
 * Stand-in for the ESC/POS thermal printer library (com.dantsu.escposprinter), which no package
 * registry serves: a printer on USB, written through Android's UsbManager (bulk OUT endpoint).
 * The app asks for the USB permission itself before it builds one of these.
 */
package com.dantsu.escposprinter.connection.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.io.OutputStream;

public class UsbConnection extends DeviceConnection {
    private static final int CHUNK = 16384;
    private static final int TIMEOUT_MS = 5000;

    private final UsbManager usbManager;
    private final UsbDevice usbDevice;
    private UsbDeviceConnection usbDeviceConnection;
    private UsbInterface usbInterface;

    public UsbConnection(UsbManager usbManager, UsbDevice usbDevice) {
        this.usbManager = usbManager;
        this.usbDevice = usbDevice;
    }

    /** The USB device this connection prints to. */
    public UsbDevice getDevice() {
        return usbDevice;
    }

    @Override
    public UsbConnection connect() throws EscPosConnectionException {
        if (isConnected()) {
            return this;
        }
        UsbInterface bulkInterface = null;
        UsbEndpoint bulkOut = null;
        for (int i = 0; i < usbDevice.getInterfaceCount() && bulkOut == null; i++) {
            UsbInterface candidate = usbDevice.getInterface(i);
            for (int e = 0; e < candidate.getEndpointCount(); e++) {
                UsbEndpoint endpoint = candidate.getEndpoint(e);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    bulkInterface = candidate;
                    bulkOut = endpoint;
                    break;
                }
            }
        }
        if (bulkOut == null) {
            throw new EscPosConnectionException("The USB device has no bulk OUT endpoint.");
        }
        UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
        if (connection == null) {
            throw new EscPosConnectionException("Unable to open the USB device.");
        }
        if (!connection.claimInterface(bulkInterface, true)) {
            connection.close();
            throw new EscPosConnectionException("Unable to claim the USB interface.");
        }
        usbDeviceConnection = connection;
        usbInterface = bulkInterface;
        final UsbEndpoint endpoint = bulkOut;
        outputStream = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                while (len > 0) {
                    int sent = connection.bulkTransfer(endpoint, b, off, Math.min(len, CHUNK), TIMEOUT_MS);
                    if (sent < 0) {
                        throw new IOException("USB bulk transfer failed.");
                    }
                    off += sent;
                    len -= sent;
                }
            }
        };
        return this;
    }

    @Override
    public UsbConnection disconnect() {
        if (usbDeviceConnection != null) {
            usbDeviceConnection.releaseInterface(usbInterface);
            usbDeviceConnection.close();
            usbDeviceConnection = null;
            usbInterface = null;
        }
        outputStream = null;
        return this;
    }
}
