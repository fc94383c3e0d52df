/*
 * Stand-in for the ESC/POS thermal printer library (com.dantsu.escposprinter), which no package
 * registry serves: a paired Bluetooth printer, reached through an RFCOMM socket on the Serial Port
 * Profile.
 */
package com.dantsu.escposprinter.connection.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BluetoothConnection extends DeviceConnection {
    private static final UUID SERIAL_PORT_PROFILE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private BluetoothSocket socket;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public BluetoothConnection connect() throws EscPosConnectionException {
        if (isConnected()) {
            return this;
        }
        try {
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE);
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            socket.connect();
            outputStream = socket.getOutputStream();
        } catch (IOException e) {
            disconnect();
            throw new EscPosConnectionException("Unable to connect to the Bluetooth printer: " + e.getMessage());
        }
        return this;
    }

    @Override
    public BluetoothConnection disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // the socket is dropped either way
            }
            socket = null;
        }
        outputStream = null;
        return this;
    }
}
