/*
 * Manages a classic Bluetooth RFCOMM link to a payment terminal whose address comes from EcrCache,
 * plus a BLE GATT connection used only to track whether that terminal is reachable. Callers take
 * the shared instance, initialise the adapter, open a socket with connectToBluetoothServer, write
 * a request with sendBluetoothData, then read the reply with receiveBluetoothData or
 * receiveBluetoothCheckStatusData. Both receive methods close the socket they are given, so each
 * exchange needs a new socket. Each receive loop is bounded by a java.util.Timer that clears a
 * shared progress flag from its own thread, and results go to listener callbacks, to StringUtils
 * error codes or to EcrCache flags.
 */
package com.pos.poslib.comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonSyntaxException;
import com.pos.poslib.cache.ActiveEcrCache;
import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.callback.ScanDeviceListener;
import com.pos.poslib.callback.TransactionListener;
import com.pos.poslib.enums.ErrorEnumeration;
import com.pos.poslib.logger.Logger;
import com.pos.poslib.model.DeviceDetails;
import com.pos.poslib.model.StatusCheckResponse;
import com.pos.poslib.model.TransactionResponse;
import com.pos.poslib.utils.JsonUtils;
import com.pos.poslib.utils.StringUtils;
import com.pos.poslib.xorcipher.XOREncryption;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Bluetooth communication manager for RFCOMM socket connections.
 * Extends BluetoothService and provides methods to list, connect, send/receive
 * data over Bluetooth. Uses singleton pattern for instance management.
 * Handles paired device listing and socket communication.
 */
public class BluetoothManager extends BluetoothService {

	/**
	 * Shared by all instances and by the anonymous GATT callback and timer tasks.
	 */
	public static final Logger logger = Logger.getNewLogger(BluetoothManager.class.getName());

	/**
	 * Set lazily by initBluetoothAdapter; connectToBluetoothServer and btConnectGatt do nothing
	 * while it is null, so initBluetoothAdapter has to run before them.
	 */
	public BluetoothAdapter bluetoothAdapter;
	/**
	 * Holds the instance created on the first getBtInstance call; later calls return the same
	 * object.
	 */
	public static BluetoothService instance = null;
	/**
	 * The same list object is cleared, refilled and handed to the listener on every
	 * listPairedDevices call.
	 */
	public List<DeviceDetails> pairedDevices = new ArrayList<>();
	/**
	 * Service record UUID looked up through SDP by both the connection test and
	 * connectToBluetoothServer; the terminal has to advertise this same UUID for connect to
	 * succeed.
	 */
	public static final UUID serviceUuid = UUID.fromString("8ce255c0-200a-11e0-ac64-0800200c9a66");

	/**
	 * Loop flag for receiveBluetoothData, cleared either by the read loop once a whole response is
	 * parsed or by the timeout task on the timer thread.
	 */
	public boolean receiveInProgress = true;
	/**
	 * Loop flag for receiveBluetoothCheckStatusData, cleared by its read loop or by its timeout
	 * task.
	 */
	public boolean statusReceiveInProgress = true;

	/**
	 * Byte count of the last status read; receiveBluetoothData declares its own local with this
	 * name, so it does not touch this field.
	 */
	public int bytesRead = 0;

	// Get singleton instance of BluetoothService
	public static BluetoothService getBtInstance() {
		if (instance == null) {
			logger.debug("Creating a new instance of PosLibManager");
			instance = new BluetoothManager();
		}
		return instance;
	}

	// Sleep for specified milliseconds with interrupt handling
	public final void sleep(long delay) {
		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {
			logger.severe("sleep InterruptedException Exception:", e);
			// Restoring the flag lets code further up the stack see the interrupt; the sleep
			// itself ends early.
			Thread.currentThread().interrupt(); // Restore interrupted status
		}

	}

	// Test Bluetooth communication by attempting connection and disconnection
	@Override
	public synchronized boolean bluetoothComTest() {
		logger.debug("Entering bluetoothComTest");
		BluetoothSocket btSocket = null;
		boolean isBtConnected = false;
		try {
			// Also pauses 200 ms, even when the adapter already exists.
			initBluetoothAdapter();
			if (bluetoothAdapter != null) {
				BluetoothDevice bluetoothDevice = bluetoothAdapter
						.getRemoteDevice(EcrCache.getInstance().getBTSsid());
				// connect blocks until the link is up or throws IOException, so isBtConnected
				// stays false on any failure.
				btSocket = bluetoothDevice.createRfcommSocketToServiceRecord(serviceUuid);
				btSocket.connect();
				isBtConnected = btSocket.isConnected();
			}
		} catch (IOException e) {
			logger.severe("bluetoothComTest ::Connect Exception :", e);
		} finally {
			// The test socket is closed on every path so it never holds the link that a later
			// transaction needs.
			try {
				if (btSocket != null)
					btSocket.close();
			} catch (IOException e) {
				logger.severe("bluetoothComTest ::Close Exception :", e);
			}
		}
		logger.info("Exit bluetoothComTest isBtConnected : " + isBtConnected);
		return isBtConnected;
	}

	// GATT callback tracking the BLE connection state

	public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			super.onConnectionStateChange(gatt, status, newState);
			logger.info("in onConnectionStateChange newState " + newState);

			// Only the connected and disconnected states change the cached flag; intermediate
			// states leave it as it was.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				logger.debug("in onConnectionStateChange BT device is reachable");
				EcrCache.getInstance().setBTConnected(true);

			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				logger.info("in onConnectionStateChange BT device is not reachable");
				EcrCache.getInstance().setBTConnected(false);

			}
		}

	};

	// For BLE
	@Override
	public void btConnectGatt(String remoteBluetoothAddress, Context context) {
		BluetoothDevice mRemoteDevice;
		if (bluetoothAdapter != null) {
			mRemoteDevice = bluetoothAdapter.getRemoteDevice(remoteBluetoothAddress);
			checkPermission(context);
			logger.debug("in btConnectGatt");
			logger.debug("btConnectGatt connectGatt");
			// With autoConnect false this is a direct connection attempt; its outcome arrives
			// later, asynchronously, in gattCallback.
			mRemoteDevice.connectGatt(context, false, gattCallback); //BLE
		}
	}

	// Queries the Bluetooth connect permission; the result is ignored and true is always returned
	public boolean checkPermission(Context context) {
		logger.debug("in checkPermission");
		ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT);
		return true;
	}

	// Establish Bluetooth connection to POS device
	@Override
	public synchronized BluetoothSocket connectToBluetoothServer() {
		logger.debug("Entering connectToBluetoothServer");
		BluetoothSocket btSocket = null;
		try {
			if (bluetoothAdapter != null) {
				BluetoothDevice bluetoothDevice = bluetoothAdapter
						.getRemoteDevice(EcrCache.getInstance().getBTSsid());

				//For Classic Bluetooth
				btSocket = bluetoothDevice.createRfcommSocketToServiceRecord(serviceUuid);
				btSocket.connect();
				logger.info("connectToBluetoothServer isConnected : "
						+ btSocket.isConnected());
			}
		} catch (IOException e) {
			logger.severe("connectToBluetoothServer ::Connect Exception :", e);
			// On a failed connect the half-opened socket is closed and null is returned, so
			// callers have to check for null.
			try {
				if (btSocket != null) {
					btSocket.close();
				}
			} catch (IOException closeException) {
				logger.severe("connectToBluetoothServer ::Close Exception :",
						closeException);
			}
			btSocket = null;
		}
		// Null also when the adapter was never initialised.
		return btSocket;
	}

	// Initialize Bluetooth adapter
	@Override
	public void initBluetoothAdapter() {
		logger.debug("Entering initBluetoothAdapter");
		if (bluetoothAdapter == null) {
			logger.debug("BluetoothAdapter null getDefaultAdapter");
			// getDefaultAdapter returns null on hardware without Bluetooth; the field then stays
			// null and the lookup is retried on the next call.
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		sleep(200);

	}
	// Check if Bluetooth is enabled on the device
	@Override
	public boolean isBluetoothEnabled() {
		boolean isBTEnabled = false;
		// A missing adapter counts as disabled.
		if (bluetoothAdapter != null) {
			isBTEnabled = bluetoothAdapter.isEnabled();
		}
		return isBTEnabled;
	}

	// List paired (bonded) Bluetooth devices and return to listener
	@Override
	public void listPairedDevices(ScanDeviceListener listener, Context context) {
		logger.debug("Entering listPairedDevices");

		initBluetoothAdapter();

		// Check for BLUETOOTH_CONNECT permission
		if (!checkPermission(context)) {
			logger.debug("listPairedDevices Bt check permission failed");
			ErrorEnumeration errorCode = ErrorEnumeration.BT_CONNECT_PERMISSION;
			listener.onFailure(errorCode.getErrorMessage(), errorCode.getErrorCode());
			return;
		}

		// A null or disabled adapter reports the same BT_NO_DEVICE_FOUND code as an empty bonded
		// list.
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
			Set<BluetoothDevice> pairedDeviceList = bluetoothAdapter.getBondedDevices();
			// Cleared first so devices from an earlier call do not reappear.
			pairedDevices.clear();
			// Each bonded device becomes one DeviceDetails entry, with its MAC address stored as
			// the SSID that EcrCache later uses for getRemoteDevice.
			for (BluetoothDevice blueTooth : pairedDeviceList) {
				DeviceDetails deviceDetails = new DeviceDetails();
				logger.info("in listPairedDevices getName : "
						+ blueTooth.getName());
				logger.info("in listPairedDevices getAddress : "
						+ blueTooth.getAddress());
				deviceDetails.setBtDeviceName(blueTooth.getName());
				deviceDetails.setBtDeviceSsid(blueTooth.getAddress());
				deviceDetails.setBtDevice(true);
				pairedDevices.add(deviceDetails);
			}
			if (!pairedDevices.isEmpty()) {
				logger.debug("Paired devices found");
				// The app is marked idle on every outcome of the listing, success or failure.
				EcrCache.getInstance().setAppIdle(true);
				listener.onSuccess(pairedDevices);
			} else {
				logger.debug("No paired devices found");
				EcrCache.getInstance().setAppIdle(true);
				ErrorEnumeration errorCode = ErrorEnumeration.BT_NO_DEVICE_FOUND;
				listener.onFailure(errorCode.getErrorMessage(),
						errorCode.getErrorCode());
			}

		} else {
			logger.debug("listPairedDevices BT disabled");
			ErrorEnumeration errorCode = ErrorEnumeration.BT_NO_DEVICE_FOUND;
			logger.error(errorCode.getErrorMessage(), errorCode.getErrorCode());
			EcrCache.getInstance().setAppIdle(true);
			listener.onFailure(errorCode.getErrorMessage(),
					errorCode.getErrorCode());
		}

	}

	// Receive and parse Bluetooth check status response from POS device
	@Override
	public boolean receiveBluetoothCheckStatusData(TransactionListener listener,
                                                   BluetoothSocket btSocket) {
		logger.debug("in receiveBluetoothCheckStatusData");
		// Reset so a count left over from an earlier status check cannot be read as success.
		bytesRead = 0;
		InputStream stream;
		// Only the first non-empty read is kept, so the status reply has to arrive within that
		// read and within 5000 bytes.
		byte[] readData = new byte[5000];
		try {
			stream = btSocket.getInputStream();
			statusReceiveInProgress = true;
			// Seconds; converted to 10000 ms in the schedule call.
			int readTimeOut = 10;
			Timer t = new Timer();
			// Set the schedule function
			t.schedule(new TimerTask() {
						   @Override
						   public void run() {
							   statusReceiveInProgress = false;
							   logger.info(
									   "receiveBluetoothCheckStatusData read timeout");
							   try {
								   // Closing the socket makes the blocking read below throw
								   // IOException, which is the only way the loop leaves a read
								   // that never returns.
								   btSocket.close();
							   } catch (IOException e) {
								   logger.severe("receiveBluetoothCheckStatusData timeout close IOException", e);
							   }
						   }
					   },
					// Stop reading after the read timeout in sec
					readTimeOut * 1000);
			while (statusReceiveInProgress) {
				if (stream != null) {
					bytesRead = stream.read(readData, 0, readData.length);
					if (bytesRead > 0) {
						// Cancelled so the timer cannot close the socket after the reply has
						// arrived.
						t.cancel();
						statusReceiveInProgress = false;
					}
					// Runs after every read, including the one that ends the loop, adding 500 ms
					// to each status check.
					sleep(500);
				} else
					statusReceiveInProgress = false;
			}
		} catch (IOException e) {
			logger.severe("receiveBluetoothCheckStatusData getInputStream IOException", e);
		}

		try {
			btSocket.close();
		} catch (IOException e) {
			logger.severe("receiveBluetoothCheckStatusData btSocket close IOException", e);
		}
		logger.info("receiveBluetoothCheckStatusData noOfBytesRead : " + bytesRead);

		// The status reply is parsed as plain JSON with no XOR step, unlike the transaction reply.
		if (bytesRead > 0) {
			byte[] withoutStxEtx = new byte[bytesRead];
			System.arraycopy(readData, 0, withoutStxEtx, 0, withoutStxEtx.length);
			String decryptedData = new String(withoutStxEtx);
			logger.info("receiveBluetoothCheckStatusData: Received Data " + decryptedData);
			StatusCheckResponse statusCheckResponse = (StatusCheckResponse) JsonUtils.fromStringToJson(decryptedData,
					StatusCheckResponse.class);

			// A reply that gives a null object is still reported as connected, because some bytes
			// did arrive.
			if (statusCheckResponse != null) {
				if (!statusCheckResponse.isPayAppActive()) {
					EcrCache.getInstance().setBTPaymentAppActive(false);
					listener.onFailure("Payment App Inactive", 7000);
				} else {
					EcrCache.getInstance().setBTPaymentAppActive(true);
					listener.onSuccess("Payment app connected");
				}
				// True means a reply arrived, even when the listener was told the payment app is
				// inactive.
				return true;
			}
			logger.debug("Exiting receiveBluetoothCheckStatusData");
			listener.onSuccess("Payment app connected");
			return true;
		} else {
			logger.info("receiveBluetoothCheckStatusData noOfBytesRead failed");
			listener.onFailure("Socket connected Received failed", 7000);
		}

		return false;
	}

	// Receive and parse Bluetooth transaction response data
	@Override
	public synchronized boolean receiveBluetoothData (TransactionListener listener, BluetoothSocket btSocket) {
		logger.debug("Entering receiveBluetoothData");
		InputStream stream;
		// Running total across reads; each read appends at this offset, e.g. after a 300-byte
		// chunk the next read fills from index 300 with 49700 bytes of room.
		int bytesRead = 0;
		byte[] readData = new byte[50000];
		try {
			stream = btSocket.getInputStream();
			receiveInProgress = true;
			// Timeout in seconds; multiplying by 1000L keeps the product in long range, e.g. 60
			// becomes 60000 ms.
			int readTimeOut = ActiveEcrCache.getInstance().getConnectionTimeOut();
			Timer t = new Timer();
			// Set the schedule function
			t.schedule(new TimerTask() {
						   @Override
						   public void run() {
							   receiveInProgress = false;
							   logger.debug("receiveBluetoothData read timeout");
						   }
					   },
					// Stop reading after the connection timeout in sec
					readTimeOut * 1000L);
			while (receiveInProgress) {
				// Polling available first keeps read from blocking, so the flag is checked again
				// at least every 200 ms; a full buffer stops reading but the loop still waits for
				// the timer.
				if (stream != null && stream.available() > 0 && bytesRead < readData.length) {
					bytesRead += stream.read(readData, bytesRead, readData.length - bytesRead);
					// The whole text read so far is decrypted and parsed again after each chunk;
					// reading ends as soon as it forms a parseable transaction response.
					if (isWholeResponse(new String(readData, 0, bytesRead))) {
						t.cancel();
						receiveInProgress = false;
					}
				}
				sleep(200);
			}
		} catch (IOException e) {
			logger.severe("Bt Read IOException : ", e);
		}
		try {
			btSocket.close();
		} catch (IOException e) {
			logger.severe("receiveBluetoothData btSocket close IOException", e);
		}
		logger.info("receiveBluetoothData bytesRead : " + bytesRead);

		if (bytesRead > 0) {
			byte[] withoutStxEtx = new byte[bytesRead];
			System.arraycopy(readData, 0, withoutStxEtx, 0, withoutStxEtx.length);

			String encryptedResponse = new String(withoutStxEtx);
			logger.info("receiveBluetoothData: Received Encrypted Data: " + encryptedResponse);
			// Uses the same XOREncryption call as isWholeResponse, so a reply that ended the loop
			// decodes the same way here.
			String decryptedResponse = XOREncryption.encryptDecrypt(encryptedResponse);
			logger.info("receiveBluetoothData Decrypted Data length: " + decryptedResponse.length());
			TransactionResponse txnResponse = (TransactionResponse) JsonUtils
					.fromStringToJson(decryptedResponse, TransactionResponse.class);
			// Both the response and its body are required; on failure the listener is not called
			// and the error is left in StringUtils for the caller to read after false is returned.
			if (txnResponse != null && txnResponse.getResponseBody() != null) {
				logger.info("receiveBluetoothData Response Body received");

				EcrCache.getInstance().setAppIdle(true);
				listener.onSuccess(txnResponse.getResponseBody());
				return true;
			} else {
				ErrorEnumeration errorCode = ErrorEnumeration.RESPONSE_PARSE_ERROR;
				logger.error(errorCode.getErrorMessage(),
						errorCode.getErrorCode());
				StringUtils.setErrMesErrCode(errorCode.getErrorMessage(),
						errorCode.getErrorCode());
				logger.debug("Exiting receiveBluetoothData Response parse error");
			}
		} else {
			// Nothing arrived before the timeout, or the input stream failed before any bytes were
			// read.
			logger.debug("receiveBluetoothData bytesRead failed");
			ErrorEnumeration errorCode = ErrorEnumeration.NETWORK_RECEIVE_EXCEPTION;
			StringUtils.setErrMesErrCode(errorCode.getErrorMessage(), errorCode.getErrorCode());
		}
		return false;
	}
	// True once the answer read so far decrypts to a whole transaction response
	private boolean isWholeResponse(String encryptedResponse) {
		// A truncated reply shows up as JsonSyntaxException and is treated as not yet complete, so
		// the loop keeps reading.
		try {
			return JsonUtils.fromStringToJson(XOREncryption.encryptDecrypt(encryptedResponse),
					TransactionResponse.class) != null;
		} catch (JsonSyntaxException e) {
			return false;
		}
	}
	/**
	 * Writes the whole request and pauses 200 ms before returning true; on IOException the socket
	 * is closed and false is returned, so the caller has to reconnect before retrying.
	 */
	@Override
	public boolean sendBluetoothData(byte[] sendData, BluetoothSocket btSocket) {
		logger.debug("Enter sendBluetoothData");
		OutputStream stream;
		try {
			logger.debug("sendBluetoothData sendData : " + new String(sendData));
			stream = btSocket.getOutputStream();
			if (stream != null)
				stream.write(sendData);
			sleep(200);

			logger.debug("sendBluetoothData success");
			return true;
		} catch (IOException e) {
			logger.severe("Bt socket send data IOException", e);
			try {
				btSocket.close();
			} catch (IOException e1) {
				logger.severe("sendBluetoothData btSocket close IOException", e1);
			}
		}
		return false;
	}

	// Not implemented; always returns false
	@Override
	public boolean checkBluetoothPermission() {
		return false;
	}

}
