/*
 * Stand-in for the ESC/POS thermal printer library (com.dantsu.escposprinter), which no package
 * registry serves: finds a paired Bluetooth printer (class of device: imaging, printer).
 */
package com.dantsu.escposprinter.connection.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

public class BluetoothPrintersConnections {
    /** Minor-class bit of an imaging device that marks a printer. */
    private static final int IMAGING_PRINTER_BIT = 0x80;

    /** The first paired printer, not yet connected, or null when Bluetooth is off or none is paired. */
    @SuppressLint("MissingPermission")
    public static BluetoothConnection selectFirstPaired() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            BluetoothClass deviceClass = device.getBluetoothClass();
            if (deviceClass != null
                    && deviceClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING
                    && (deviceClass.getDeviceClass() & IMAGING_PRINTER_BIT) != 0) {
                // The library's selectFirstPaired calls connect() on each paired printer in turn
                // and returns the first that connects; this one returns the first match without
                // connecting.
                return new BluetoothConnection(device);
            }
        }
        return null;
    }
}
