/*
 * Sends a payment request from the host app to a payment application and delivers the outcome
 * through a TransactionListener. processTransaction wraps the caller's body in a JSON envelope
 * with buildJsonRequest and XOR-transforms it. By the cached first priority it then either binds a
 * bridge service and exchanges Messenger messages, or calls sendReceiveData, which tries TCP or
 * Bluetooth first and may fall back to the other on a send failure. The fields pendingRequest,
 * listener, serviceMessenger and timeoutTimer are shared by the bind call, the service callback
 * and the reply handler, so processTransaction must set them before the service connects. Status
 * checks and link tests build the same envelope but talk Bluetooth or TCP directly, without the
 * XOR step.
 */
package com.pos.poslib.comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.pos.poslib.cache.ActiveEcrCache;
import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.callback.TransactionListener;
import com.pos.poslib.constants.Constants;
import com.pos.poslib.enums.ErrorEnumeration;
import com.pos.poslib.exception.CoreException;
import com.pos.poslib.logger.Logger;
import com.pos.poslib.model.TransactionRequest;
import com.pos.poslib.model.TransactionResponse;
import com.pos.poslib.utils.JsonUtils;
import com.pos.poslib.utils.StringUtils;
import com.pos.poslib.xorcipher.XOREncryption;

import java.util.Arrays;
import java.util.Timer;

/**
 * This class called by POSlib when the implementing application triggers a
 * transaction.
 */
public class PerformTransaction {
	public static final Logger logger = Logger.getNewLogger(PerformTransaction.class.getName());
	public Messenger serviceMessenger = null;
	/**
	 * Holds the transformed request between bindService in processAppToApp and its delivery in
	 * onServiceConnected.
	 */
	public String pendingRequest;
	public String posBridgePackage = "com.pos.posbridge";
	/**
	 * Created only after a successful send in onServiceConnected; ResponseHandler cancels it once
	 * a response body arrives.
	 */
	public Timer timeoutTimer;
	/**
	 * Set by processTransaction and read later by reportFailure, ResponseHandler and the service
	 * callbacks, which run after processTransaction has returned.
	 */
	public com.pos.poslib.callback.TransactionListener listener;
	
	/**
	 * Marks the app idle before notifying, then reports the error text and code held in
	 * ActiveEcrCache, as left by whichever step failed, such as the CoreException catch in
	 * sendReceiveWithTcp.
	 */
	public final void reportFailure(){
		EcrCache.getInstance().setAppIdle(true);
		listener.onFailure(ActiveEcrCache.getInstance().getErrorMsg(), ActiveEcrCache.getInstance().getErrorCode());
	}
	/**
	 * This method simply initialize the JSONRequest with specific message type,
	 * Bluetooth standard connection.
	 */
	public int btPaymentAppStatus(com.pos.poslib.callback.TransactionListener listener) {
		// Returns -1 when the library is not initialized, SENDING_FAILED for address, connect or
		// send errors, RECEIVE_FAILED for receive errors and 0 otherwise; unlike
		// sendReceiveWithBluetooth there is no connect retry.
		logger.debug("Entering btPaymentAppStatus()");
		if (EcrCache.getInstance().isLibInitialized() == false) {
			EcrCache.getInstance().setAppIdle(true);
			listener.onFailure("Lib Init failed", 7001);
			return -1;
		}
		// message type 7 is the status check request
		String request = buildJsonRequest(null, Constants.CHECK_STATUS);
		logger.info("in btPaymentAppStatus :request : " + request);

		logger.debug("Entering processCheckStatusWithBT()");
		if (EcrCache.getInstance().getBTSsid() == null || EcrCache.getInstance().getBTSsid().isEmpty()) {
			listener.onFailure("processCheckStatusWithBT BT ssid not configured", 7002);
			return Constants.SENDING_FAILED;
		}
		logger.info("in processCheckStatusWithBT request : " + request);

		BluetoothManager.getBtInstance().initBluetoothAdapter();

		// checkBluetoothAddress accepts only the colon-separated uppercase hex form, so a
		// lowercase address is rejected here.
		if (!BluetoothAdapter.checkBluetoothAddress(EcrCache.getInstance().getBTSsid())) {
			listener.onFailure("processCheckStatusWithBT BT invalid BT address", 7002);
			return Constants.SENDING_FAILED;
		}
		BluetoothSocket socket = BluetoothManager.getBtInstance().connectToBluetoothServer();

		if (socket == null) {
			logger.info("in processCheckStatusWithBT getBTSsid : " + EcrCache.getInstance().getBTSsid());
			listener.onFailure("Bluetooth Send Failed null Socket", 7002);
			return Constants.SENDING_FAILED;
		}
		
		if (BluetoothManager.getBtInstance().sendBluetoothData(request.getBytes(), socket) == false) {
			listener.onFailure("Bluetooth Send Failed", 7002);
			return Constants.SENDING_FAILED;
		}

		// The listener is handed to the receive step; on a receive failure this method returns
		// RECEIVE_FAILED without calling the listener itself.
		if (BluetoothManager.getBtInstance().receiveBluetoothCheckStatusData(listener, socket) == false) {
			return Constants.RECEIVE_FAILED;
		}

		return 0;
	}

	public void processTransaction(final Context context, final String transactionRequest, final int transactionType,
			final com.pos.poslib.callback.TransactionListener transactionListener) {
		logger.debug("Entering processTransaction()");
		// Stored before any early return, because the asynchronous callbacks reach the caller only
		// through this field.
		listener = transactionListener;
		logger.info("in processTransaction :getFirstPriority : " + EcrCache.getInstance().getFirstPriority());

		if (!EcrCache.getInstance().isLibInitialized()) {
			EcrCache.getInstance().setAppIdle(true);

			transactionListener.onFailure(ErrorEnumeration.POSLIB_NOT_INITALIZED.getErrorMessage(),
					ErrorEnumeration.POSLIB_NOT_INITALIZED.getErrorCode());
			logger.info("in processTransaction " + ErrorEnumeration.INIT_POSLIB.getErrorMessage());
			return;
		}
		String request = buildJsonRequest(transactionRequest, transactionType);
		logger.info("in processTransaction :request : " + request);

		// The whole envelope is transformed; ResponseHandler applies the same method to replies to
		// get back readable JSON.
		String encryptedRequest = XOREncryption.encryptDecrypt(request);
		logger.info("in processTransaction :Encrypted request : " + encryptedRequest);

		// A substring match: any priority containing "App" selects the bridge service, and
		// sendReceiveData then checks for "TCP", with every other value going to Bluetooth first.
		// processAppToApp returns once binding is requested; the result arrives later on
		// ResponseHandler.
		if (EcrCache.getInstance().getFirstPriority().contains("App")) {
			logger.info("in processTransaction :processAppToApp");
			processAppToApp(context, encryptedRequest);
			return;
		}
		logger.info("in processTransaction :sendReceiveData");
		// The return code is discarded; failures reach the caller only through the listener.
		sendReceiveData(context, encryptedRequest, listener);
		logger.debug("Exiting processTransaction()");
	}

	/**
	 * requestBody may be null, as the status checks pass; the demo-mode flag is set only for
	 * REGISTER, while the cashier id and a PType of 1 are always set.
	 */
	public final String buildJsonRequest(String transactionRequest, int transactionType) {
		logger.debug("Entering packEcrJsonRequest()");
		TransactionRequest jsonRequest = new TransactionRequest();

		if (transactionType == Constants.REGISTER) {
			logger.info("in packEcrJsonRequest :transactionType is REGISTER");
			jsonRequest.setDemoMode(EcrCache.getInstance().isDemoMode());
		}
		jsonRequest.setMsgType(transactionType);
		jsonRequest.setRequestBody(transactionRequest);
		jsonRequest.setCashierId(EcrCache.getInstance().getCashierId());
		jsonRequest.setPType(1);

		logger.info("in packEcrJsonRequest :json request : " + jsonRequest.jsonToString());
		return jsonRequest.jsonToString();
	}

	/**
	 * This method simply initialize the JSONRequest with specific message type,
	 * TCP standard connection.
	 */
	public int tcpPaymentAppStatus(Context context, com.pos.poslib.callback.TransactionListener listener) {
		logger.debug("Entering tcpPaymentAppStatus()");
		// Returns -1 without calling the listener, whereas btPaymentAppStatus reports code 7001 in
		// this case.
		if (EcrCache.getInstance().isLibInitialized() == false) {
			EcrCache.getInstance().setAppIdle(true);
			return -1;
		}
		// message type 7 is the status check request
		String request = buildJsonRequest(null, Constants.CHECK_STATUS);
		logger.info("in tcpStatusCheck :request : " + request);

		logger.debug("Entering processCheckStatusWithTcpIp()");
		SocketClient socketClient = new SocketClient();
		logger.info("processCheckStatusWithTcpIp sending request : " + request);
		// The retry count lives in the shared ActiveEcrCache, so the value 1 also governs the
		// retry loop in later sendReceiveWithBluetooth calls until changed.
		ActiveEcrCache.getInstance().setConnectionRetries(1);
		return socketClient.sendReceiveCheckStatus(context, request, listener);
	}
	
	/**
	 * Checks bluetooth and TCP/IP connectivity test.
	 * 
	 * @param type
	 *            the type (1 = TCP/IP, 2 = Bluetooth)
	 * @return true, if successful
	 */
	public static boolean comTest(int type) {
		logger.debug("Entering comTest()");
		if (type == Constants.TCP_IP) {
			SocketClient socketClient = new SocketClient();
			logger.debug("Exiting comTest() after selecting TCP/IP");
			return socketClient.checkConnection();
		} else if (type == Constants.BT) {
			return BluetoothManager.getBtInstance().bluetoothComTest();
		}
		// Any type other than TCP_IP or BT gives false without testing anything.
		return false;
	}
	/**
	 * Receives replies from the bridge service; as an inner class it uses the enclosing
	 * transaction's listener and timeoutTimer. Created without a Looper argument, it is bound to
	 * the thread that creates it.
	 */
	public class ResponseHandler extends Handler {
		public PerformTransaction getTransaction() { return PerformTransaction.this; }
        @Override
        public void handleMessage(Message msg) {
        	logger.debug("Entering handleMessage()");
	        switch (msg.what) {
	            // The same code 101 tags the outgoing request in onServiceConnected.
	            case 101:
	                // Extract the response data
	                byte[] responseData = msg.getData().getByteArray("response");
	                logger.info("Received response from service: " + responseData);
	                // The bytes are decoded with the platform default charset before the XOR step
	                // reverses the transformation.
	                String data = new String(Arrays.copyOf(responseData, responseData.length));
	                logger.info("socketCommRecv: Received Encrypted Data " + data);
	    	        data = XOREncryption.encryptDecrypt(data);
	    	        logger.info("PerformTransaction:onNext:Data decrypted");
	    	        TransactionResponse response = JsonUtils.fromStringToJson(data, TransactionResponse.class);
	    	        
	    	        // Only a non-null body counts as success: the timer is cancelled so the
	    	        // timeout cannot also fire, the app is marked idle and the body is passed on.
	    	        // A null body reports a parse error and leaves the timer and idle flag as they
	    	        // are.
	    	        if(response.getResponseBody() != null) {
	    	        	logger.info("PerformTransaction:onNext:Response Body received");
	    	        	timeoutTimer.cancel();
	    	        	EcrCache.getInstance().setAppIdle(true);
	        	        listener.onSuccess(response.getResponseBody());	
	        		} else {
	        			listener.onFailure(ErrorEnumeration.RESPONSE_PARSE_ERROR.getErrorMessage(), ErrorEnumeration.RESPONSE_PARSE_ERROR.getErrorCode());
	        		}
	    	        break;

	            // Any other message code reports INVALID_RESPONSE_ID and then falls through to the
	            // default Handler processing.
	            default:
	            	listener.onFailure(ErrorEnumeration.INVALID_RESPONSE_ID.getErrorMessage(),
		        			ErrorEnumeration.INVALID_RESPONSE_ID.getErrorCode());
	                super.handleMessage(msg);
	        }
        }
	}
	/**
	 * On connection, the binder is wrapped in a Messenger and pendingRequest is sent under the key
	 * "request", with replies routed to a new ResponseHandler.
	 */
	public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
        	logger.info("onServiceConnected");
            serviceMessenger = new Messenger(service);
            logger.debug("Entering sendMessage()");
            if (serviceMessenger != null) {
	            // Create a message
	            Message msg = Message.obtain(null, 101, 0, 0);
	            // Put data in the message
	            Bundle data = new Bundle();
	            // Requires pendingRequest to be set before binding, which processAppToApp does
	            // before calling bindService.
	            data.putByteArray("request", pendingRequest.getBytes());
	            msg.setData(data);
	
	            // Specify where the response should be sent
	            msg.replyTo = new Messenger(new ResponseHandler());
	
	            // Send the message to the other process
	            try {
	            	serviceMessenger.send(msg);
	            	// The timeout starts only after a successful send and fires after 180000 ms,
	            	// three minutes; TimeoutTask gets its own ResponseHandler, separate from the
	            	// one named in replyTo.
	            	timeoutTimer = new Timer();
	            	timeoutTimer.schedule(new TimeoutTask(new ResponseHandler()), 180000L);
	            } catch (Exception e) {
	            	listener.onFailure(ErrorEnumeration.SEND_REQUEST_FAILED.getErrorMessage(), ErrorEnumeration.SEND_REQUEST_FAILED.getErrorCode());
	                logger.severe("serviceMessenger Exception ", e);
	            }
	        }
        }

	    @Override
	    public void onServiceDisconnected(ComponentName arg0) {
	    	logger.info("onServiceDisconnected");
    		// Only the messenger is cleared; no listener is notified and the timer keeps running.
    		serviceMessenger = null;
	    }
	};

	private void processAppToApp(Context context, String request) {
		logger.debug("Entering processAppToApp()");
		Intent intent = new Intent();
        // An explicit component targets the service in the bridge package; BIND_AUTO_CREATE starts
        // that service if it is not running.
        intent.setComponent(new ComponentName(posBridgePackage, "com.pos.posbridge.services.ConnectivityService"));
        pendingRequest = request;
        boolean result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // A false result means no connection will ever be made, so the failure is reported at
        // once; the idle flag is not reset here.
        if(!result) {
        	logger.info("processAppToApp bindService failed ");
        	listener.onFailure(ErrorEnumeration.POSBRIDGE_APP_BIND_FAILED.getErrorMessage(), ErrorEnumeration.POSBRIDGE_APP_BIND_FAILED.getErrorCode());
        	return;
        }
        logger.info("in processAppToApp :bindService successful");
    }

	/**
	 * With a TCP priority, a SENDING_FAILED result and fallback allowed, Bluetooth is tried and
	 * any nonzero result calls reportFailure; otherwise a send or receive failure calls
	 * reportFailure directly. RECEIVE_FAILED never triggers the fallback. The Bluetooth-first
	 * order mirrors this, and its fallback branch alone returns the fallback result.
	 */
	private int sendReceiveData(Context context, String request,
			com.pos.poslib.callback.TransactionListener listener) {
		logger.debug("Entering sendReceiveData()");
		if (EcrCache.getInstance().getFirstPriority().contains("TCP")) {
			logger.debug("Entering sendReceiveWithTCP()");
			int result = sendReceiveWithTcp(context, request, listener);
			if ((result == Constants.SENDING_FAILED) && EcrCache.getInstance().isFallbackAllowed()) {
				logger.info("in sendReceiveWithTCP :TCP sending failed, fallback allowed");
				result = sendReceiveWithBluetooth(request, listener);
				if (result != 0) {
					logger.info("in sendReceiveWithTCP :BT process failed");
					reportFailure();
				}
				
			} else if ((result == Constants.RECEIVE_FAILED) || (result == Constants.SENDING_FAILED)) {
				logger.info("in sendReceiveWithTCP :TCP receive/send failed");
				reportFailure();
			}
		} else {
			logger.debug("Entering sendReceiveWithBT()");
			int result = sendReceiveWithBluetooth(request, listener);
			if ((result == Constants.SENDING_FAILED) && EcrCache.getInstance().isFallbackAllowed()) {
				logger.info("in sendReceiveWithBT :BT sending failed, fallback allowed");
				result = sendReceiveWithTcp(context, request, listener);
				if(result != 0) {
					logger.info("in sendReceiveWithBT :TCP process failed");
					reportFailure();
				}
				return result;
			} else if ((result == Constants.RECEIVE_FAILED) || (result == Constants.SENDING_FAILED)) {
				logger.info("in sendReceiveWithBT :BT receive/send failed");
				reportFailure();
			}
		}
		return 0;
	}

	public final int sendReceiveWithTcp(Context context, String request,
			com.pos.poslib.callback.TransactionListener listener) {
		logger.debug("Entering processWithTcpIp()");
		// The app is marked busy before sending; reportFailure or a successful reply marks it idle
		// again.
		EcrCache.getInstance().setAppIdle(false);
		try {
			SocketClient socketClient = new SocketClient();
			logger.info("processWithTcpIp sending request : " + request);
			return socketClient.sendReceiveData(context, request, listener);
		} catch (CoreException e) {
			ActiveEcrCache.getInstance().setErrorMsg(e.toString());
			logger.severe("processWithTcpIp sending request failed", e);
			return Constants.SENDING_FAILED;
		}
	}

	public final int sendReceiveWithBluetooth(String request,
			com.pos.poslib.callback.TransactionListener listener) {
		logger.debug("Entering processWithBT()");
		EcrCache.getInstance().setAppIdle(false);
		if (EcrCache.getInstance().getBTSsid() == null || EcrCache.getInstance().getBTSsid().isEmpty()) {
			logger.info("processWithBT BT ssid not configured");
			// Errors here are recorded through StringUtils rather than the listener, leaving the
			// reporting to the caller's reportFailure.
			StringUtils.setErrMesErrCode(ErrorEnumeration.BT_SSID_NOT_CONFIG.getErrorMessage(),
					ErrorEnumeration.BT_SSID_NOT_CONFIG.getErrorCode());
			return Constants.SENDING_FAILED;
		}
		logger.info("in processWithBT request : " + request);
		BluetoothManager.getBtInstance().initBluetoothAdapter();

		if (!BluetoothAdapter.checkBluetoothAddress(EcrCache.getInstance().getBTSsid())) {
			logger.info("processWithBT BT invalid BT address");
			StringUtils.setErrMesErrCode(ErrorEnumeration.INVALID_BT_SSID.getErrorMessage(),
					ErrorEnumeration.INVALID_BT_SSID.getErrorCode());
			return Constants.SENDING_FAILED;
		}

		boolean conDone = true;
		BluetoothSocket socket = null;
		// Runs getConnectionRetries() + 1 attempts; with a count of 1, retryCount takes 0 and 1,
		// so two connects are tried. conDone ends true only when a socket was obtained.
		for (int retryCount = 0; retryCount <= ActiveEcrCache.getInstance().getConnectionRetries(); retryCount++) {
			logger.info("Retry Count : " + retryCount);
			socket = BluetoothManager.getBtInstance().connectToBluetoothServer();
			conDone = true;

			if (socket != null)
				break;

			conDone = false;
		}

		if (conDone) {
			// A send failure maps to SENDING_FAILED, which allows fallback, while a receive
			// failure maps to RECEIVE_FAILED, which does not.
			if (BluetoothManager.getBtInstance().sendBluetoothData(request.getBytes(), socket) == false)
				return Constants.SENDING_FAILED;

			if (BluetoothManager.getBtInstance().receiveBluetoothData(listener, socket) == false)
				return Constants.RECEIVE_FAILED;
		} else {
			logger.debug("Exiting processWithBT() after unsuccessfull connection");
			StringUtils.setErrMesErrCode(ErrorEnumeration.BT_SOCKET_CONNECTION_FAILED.getErrorMessage(),
					ErrorEnumeration.BT_SOCKET_CONNECTION_FAILED.getErrorCode());
			return Constants.SENDING_FAILED;
		}
		return 0;
	}
}
