package com.pos.poslib.comm;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.pos.poslib.callback.ScanDeviceListener;
import com.pos.poslib.callback.TransactionListener;

/**
 * Abstract base class for Bluetooth communication operations.
 * Defines the contract for Bluetooth device listing, connection, and data transmission
 * over RFCOMM sockets.
 */
public abstract class BluetoothService {

	/**
	 * Tests Bluetooth communication connectivity
	 * @return true if communication test successful, false otherwise
	 */
	public abstract boolean bluetoothComTest();
	/**
	 * Establishes Bluetooth GATT connection
	 * @param mBluetoothDeviceAddress Bluetooth device address
	 * @param context Application context
	 */
	public abstract void btConnectGatt(String mBluetoothDeviceAddress, Context context);
	/**
	 * Checks Bluetooth permissions
	 * @return true if permissions are granted, false otherwise
	 */
	public abstract boolean checkBluetoothPermission();
	/**
	 * Connects to Bluetooth server socket
	 * @return BluetoothSocket for the connection
	 */
	public abstract BluetoothSocket connectToBluetoothServer();
	/**
	 * Initializes Bluetooth adapter
	 */
	public abstract void initBluetoothAdapter();
	/**
	 * Checks if Bluetooth is enabled
	 * @return true if Bluetooth is enabled, false otherwise
	 */
	public abstract boolean isBluetoothEnabled();
	/**
	 * Lists paired Bluetooth devices
	 * @param listener Scan device listener to receive results
	 * @param context Application context
	 */
	public abstract void listPairedDevices(ScanDeviceListener listener, Context context);

	/**
	 * Receives and parses Bluetooth check status response
	 * @param listener Transaction listener to receive callbacks
	 * @param socket BluetoothSocket for the connection
	 * @return true if data received successfully, false otherwise
	 */
	public abstract boolean receiveBluetoothCheckStatusData(TransactionListener listener,
															   BluetoothSocket socket);
	/**
	 * Receives and parses Bluetooth transaction response
	 * @param listener Transaction listener to receive callbacks
	 * @param socket BluetoothSocket for the connection
	 * @return true if data received successfully, false otherwise
	 */
	public abstract boolean receiveBluetoothData(TransactionListener listener, BluetoothSocket socket);

	/**
	 * Sends Bluetooth request data
	 * @param requestData Request data as byte array
	 * @param socket BluetoothSocket for the connection
	 * @return true if data sent successfully, false otherwise
	 */
	public abstract boolean sendBluetoothData(byte[] requestData, BluetoothSocket socket);
}
