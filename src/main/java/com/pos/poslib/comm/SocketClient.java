/*
 * Exchanges request and response strings with a payment app over a TLS socket, using the IP and
 * port held in EcrCache and the retry count and timeout held in ActiveEcrCache. Each exchange runs
 * connect, which builds a TLS socket factory from a bundled BKS trust store and opens the socket,
 * then sendRequest, then a read and a disconnect. These steps share the socket and outputStream
 * fields, so calls on one instance must not overlap. sendReceiveData reads until the XOR-decoded
 * bytes parse as a TransactionResponse and hands its body to the listener. sendReceiveCheckStatus
 * reads one buffer of plain JSON as a StatusCheckResponse and records whether the payment app is
 * active. Failures are recorded through StringUtils.setErrMesErrCode and reported through return
 * codes or listener callbacks.
 */
package com.pos.poslib.comm;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.JsonSyntaxException;
import com.pos.poslib.cache.ActiveEcrCache;
import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.callback.TransactionListener;
import com.pos.poslib.constants.Constants;
import com.pos.poslib.enums.ErrorEnumeration;
import com.pos.poslib.exception.CoreException;
import com.pos.poslib.logger.Logger;
import com.pos.poslib.model.StatusCheckResponse;
import com.pos.poslib.model.TransactionResponse;
import com.pos.poslib.utils.JsonUtils;
import com.pos.poslib.utils.StringUtils;
import com.pos.poslib.xorcipher.XOREncryption;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Implements NetworkListener's connect, disconnect and sendReceiveData, and adds a status check
 * and a reachability probe. The socket and stream are kept in fields so that one method can open
 * them and another can close them.
 */
public class SocketClient implements NetworkListener {

    public static final String TAG = "SocketClient";
    public static final Logger logger = Logger.getNewLogger(SocketClient.class.getName());

    /**
     * Set by each sendRequest from the current socket and closed by disconnect.
     */
    public OutputStream outputStream;
    public SSLSocket socket;
    /**
     * Both receive loops count down from this value to zero, so each allows at most two reads: one
     * at count 1 and a last one at count 0.
     */
    public static final int RECEIVE_RETRY_COUNT = 1;
    public static final int SEND_RETRY_COUNT = 3;
    /**
     * Filled in by connect from the Context before the socket factory is built.
     * createSslSocketFactory opens the trust store through it, so it must be set first.
     */
    public AssetManager assets = null;
    /**
     * Multiplies the retry count in connect's last-attempt check. With a value of 1, the check
     * matches the final loop index.
     */
    public static final int NUMBER_OF_PORTS = 1;

    /**
     * Writes the whole request in the platform default charset, flushes it and returns true once
     * it is written. A null socket or any exception returns false after recording an error code
     * through StringUtils. No reply is read here.
     */
    public final boolean sendRequest(String request) {
        logger.debug("Entering socketCommSend()");
        if (socket == null) {
            logger.info("Socket is null");
            ErrorEnumeration errorEnumeration = ErrorEnumeration.NULL_SOCKET;
            StringUtils.setErrMesErrCode(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            return false;
        }


        try {
            logger.info(">>> Sending Request");
            // Kept in the field so that disconnect can close it.
            outputStream = this.socket.getOutputStream();
            outputStream.write(request.getBytes());
            outputStream.flush();
            logger.info("--> Request sent :" + request);
            return true;
        } catch (Exception e) {
            logger.severe("Exception While Sending the data", e);
            ErrorEnumeration errorEnumeration = ErrorEnumeration.NETWORK_SEND_EXCEPTION;
            StringUtils.setErrMesErrCode(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            return false;
        }
    }

    /**
     * Probes only the cached IP, using InetAddress.isReachable with a 2000 ms limit; the port and
     * timeout are only logged. It opens no socket and changes no field. An unresolvable address or
     * any other IOException counts as unreachable.
     */
    public boolean checkConnection() {
        logger.debug("Entering checkConnection()");
        logger.info("in connect Port " + EcrCache.getInstance().getTcpPort());
        logger.info("in connect IP " + EcrCache.getInstance().getTcpIp());
        logger.info("in connect Timeout " + ActiveEcrCache.getInstance().getConnectionTimeOut() * 1000);
        String ipAddress = EcrCache.getInstance().getTcpIp();
        boolean isReachable = false;
        logger.info("in isDeviceReachable");
        try {
            if (InetAddress.getByName(ipAddress).isReachable(2000)) {
                logger.info("in isDeviceReachable Device is up and reachable");
                isReachable = true;
            } else {
                logger.info("in isDeviceReachable Device is not reachable");
            }
        } catch (IOException e) {
            logger.severe("isDeviceReachable IOException : ", e);
        }

        if (isReachable) {
            logger.info("Socket Connected");
            return true;
        } else {
            logger.info("Socket not Connected");
            return false;
        }

    }

    /**
     * Makes up to retries + 1 attempts, since i runs from 0 through the retry count inclusive;
     * with 2 retries it tries at indices 0, 1 and 2. A missing or empty port ends the call at once
     * without retrying. Each attempt builds a new TLS factory and lets createSocket connect. A
     * caught failure only records an error and moves on to the next attempt.
     */
    @Override
    public boolean connect(Context context) {
        logger.debug("Entering connect()");
        for (int i = 0; i <= ActiveEcrCache.getInstance().getConnectionRetries(); i++) {

            logger.info("in connect Port " + EcrCache.getInstance().getTcpPort());
            logger.info("in connect IP " + EcrCache.getInstance().getTcpIp());
            logger.info("in connect Timeout " + ActiveEcrCache.getInstance().getConnectionTimeOut() * 1000);
            logger.info("Attempt " + i + " of " + ActiveEcrCache.getInstance().getConnectionRetries());
            // Must come before createSslSocketFactory, which reads the trust store through assets.
            assets = context.getAssets();

            if (EcrCache.getInstance().getTcpPort() == null || EcrCache.getInstance().getTcpPort().length() <= 0) {
                ErrorEnumeration errorEnumeration = ErrorEnumeration.TCPIP_INVALID_PORT;
                logger.error(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
                StringUtils.setErrMesErrCode(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());

                return false;
            }

            new InetSocketAddress(EcrCache.getInstance().getTcpIp(), Integer.parseInt(EcrCache.getInstance().getTcpPort()));
            try {
                SSLSocketFactory factory = createSslSocketFactory();
                // createSocket with a host and port connects before it returns, so a refused or
                // unreachable endpoint surfaces as an IOException caught below. A port that is not
                // a decimal integer makes Integer.parseInt throw NumberFormatException, which is
                // not among the caught types and so leaves connect.
                this.socket = (SSLSocket) factory.createSocket(EcrCache.getInstance().getTcpIp(), Integer.parseInt(EcrCache.getInstance().getTcpPort()));
            } catch (UnrecoverableKeyException | CertificateException | NoSuchAlgorithmException | KeyStoreException | NoSuchProviderException | KeyManagementException | IOException e) {
                logger.severe("Socket connection failed: IOException", e);
                ErrorEnumeration errorEnumeration = ErrorEnumeration.SOCKET_CONNECTION_FAILED;
                StringUtils.setErrMesErrCode(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            }
            if (socket != null && socket.isConnected()) {
                logger.info("Socket connection successful");
                return true;
            }
            logger.info("Socket connection failed");

            // True only on the final index. With NUMBER_OF_PORTS at 1 and 3 retries that is i ==
            // 3, so the cache error message is set once, after the last attempt fails.
            if (i == NUMBER_OF_PORTS * ActiveEcrCache.getInstance().getConnectionRetries()) {
                ActiveEcrCache.getInstance().setErrorMsg(ErrorEnumeration.SOCKET_CONNECTION_FAILED.getErrorMessage());
            }
        }
        // Reached only after every attempt has failed. The code recorded here replaces any code
        // recorded inside the loop.
        ErrorEnumeration errorEnumeration = ErrorEnumeration.SOCKET_CONNECTION_FAILED;
        logger.error(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
        StringUtils.setErrMesErrCode(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
        return false;
    }

    /**
     * Closes the socket and then the stream obtained by sendRequest. An IOException is only
     * logged, and the method still returns true afterwards.
     */
    @Override
    public boolean disconnect() {
        logger.debug("Entering disconnect()");
        try {
            this.socket.close();
            outputStream.close();
            logger.info("Socket is disconnected");
        } catch (IOException e) {
            logger.severe("IOException", e);
        }
        return true;
    }

    /**
     * Connects, sends the request and reads one reply of up to 2048 bytes with a 3-second timeout,
     * then parses it as a StatusCheckResponse without XOR decoding. Connect and send failures call
     * onFailure with 5001 or 5002 and return SENDING_FAILED. Every later path, including read
     * failures reported with 7000, returns 0, so the listener carries the outcome.
     */
    public int sendReceiveCheckStatus(Context context, String requestData, TransactionListener listener) {
        if (!connect(context)) {
            listener.onFailure("Socket connect Failed", 5001);
            ErrorEnumeration errorEnumeration = ErrorEnumeration.SOCKET_CONNECTION_FAILED;
            logger.error(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            return Constants.SENDING_FAILED;
        }
        if (!sendRequest(requestData)) {
            listener.onFailure("Socket Send Failed", 5002);
            ErrorEnumeration errorEnumeration = ErrorEnumeration.NETWORK_SEND_EXCEPTION;
            logger.error(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            return Constants.SENDING_FAILED;
        }
        logger.debug("Entering socketCommStatusRecv()");
        logger.info("socketCommStatusRecv..... IP: " + EcrCache.getInstance().getTcpIp() + "[" + EcrCache.getInstance().getTcpPort() + "]");

        byte[] buffer = new byte[2048];
        int len;

        try {
            logger.info(">>> socketCommStatusRecv Response");
            for (int count = RECEIVE_RETRY_COUNT; ; count--) {
                // Allows 3000 ms per read. When it expires, SocketTimeoutException is raised; it
                // is an IOException but not a SocketException, so it lands in the second catch
                // below.
                socket.setSoTimeout(3000);
                // Closing this stream at the end of the try block also closes the socket.
                try (InputStream reader = socket.getInputStream()) {
                    len = reader.read(buffer);
                }
                logger.info("socket read len : " + len);
                // Stops on any data or once count reaches 0. Because count starts at 1, a first
                // empty read leads to exactly one more read.
                if (len > 0 || count <= 0) {
                    disconnect();
                    break;
                } else {
                    logger.info("read data len:" + len);
                }
            }
        } catch (SocketException e) {
            disconnect();
            listener.onFailure("Received Failed Socket Connected", 7000);
            logger.info("Received response from the socket");
            return 0;
        } catch (IOException e) {
            logger.severe("SocketClient", e);
            disconnect();
            listener.onFailure("Received Failed Socket Connected", 7000);
            logger.info("Received response from the socket");
            return 0;
        }


        String encryptedData = new String(Arrays.copyOf(buffer, len));
        logger.info("socketCommRecv: Received Encrypted Data " + encryptedData);

        StatusCheckResponse statusCheckResponse = JsonUtils.fromStringToJson(encryptedData, StatusCheckResponse.class);

        if (null != statusCheckResponse) {
            // An inactive app clears the cached TCP active flag and reports PAYMENT_APP_INACTIVE
            // to the listener. An active app sets the flag and reports success.
            if (!statusCheckResponse.isPayAppActive()) {
                EcrCache.getInstance().setTcpPaymentAppActive(false);
                ErrorEnumeration errorEnumeration = ErrorEnumeration.PAYMENT_APP_INACTIVE;
                logger.error(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
                listener.onFailure(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            } else {
                EcrCache.getInstance().setTcpPaymentAppActive(true);
                logger.info("Payment App Successfully Connected");
                listener.onSuccess("Payment app connected");
            }
        } else {
            // A reply that parses to null is still reported as success, and the cached active flag
            // is left unchanged.
            listener.onSuccess("Payment app connected");
            logger.debug("Exiting socketCommStatusRecv() : Payment App Successfullt Connected");
        }
        disconnect();
        logger.info("Received response from the socket");
        return 0;
    }

    /**
     * Connects, sends, then reads a full reply with readResponse, XOR-decodes it and passes the
     * TransactionResponse body to onSuccess. Unlike the status check, it calls the listener only
     * on success. Every failure is reported by return value, SENDING_FAILED for connect or send
     * and RECEIVE_FAILED for receive or parse, with the reason recorded through StringUtils.
     */
    @Override
    public int sendReceiveData(Context context, String requestData, TransactionListener listener) throws CoreException {
        logger.debug("Entering sendReceiveData()");

        if (!connect(context)) {
            ErrorEnumeration errorEnumeration = ErrorEnumeration.SOCKET_CONNECTION_FAILED;
            logger.error(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            StringUtils.setErrMesErrCode(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            return Constants.SENDING_FAILED;
        }
        logger.info("sendReceiveData: Socket connection established successfully");
        if (!sendRequest(requestData)) {
            ErrorEnumeration errorEnumeration = ErrorEnumeration.NETWORK_SEND_EXCEPTION;
            logger.error("sendReceiveData: " + errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            return Constants.SENDING_FAILED;
        }
        logger.info("sendReceiveData: Data sent successfully");
        logger.debug("Entering socketCommRecv()");
        logger.info("Receiving..... IP: " + EcrCache.getInstance().getTcpIp() + "[" + EcrCache.getInstance().getTcpPort() + "]");
        byte[] buffer = new byte[2048];
        int len = 0;
        boolean isReceived = true;

        try {

            logger.info(">>> Receive Response getRetryCount : " + ActiveEcrCache.getInstance().getConnectionRetries());
            // Takes the timeout in seconds from the cache and falls back to 180 when it is 0 or
            // negative. For example, 60 gives a read timeout of 60000 ms below.
            int tmpSocketTimeOut = ActiveEcrCache.getInstance().getConnectionTimeOut() > 0 ? ActiveEcrCache.getInstance().getConnectionTimeOut() : 180;
            boolean doLoop = true;
            len = 0;
            for (int count = RECEIVE_RETRY_COUNT; doLoop == true; count--) {
                socket.setSoTimeout(tmpSocketTimeOut * 1000);
                try (InputStream reader = socket.getInputStream()) {
                    // Returns the raw, still-encoded bytes, so len is their total length rather
                    // than the count from one read.
                    buffer = readResponse(reader);
                    len = buffer.length;
                }
                logger.info("read len : " + len);
                if (len > 0 || count <= 0) {
                    disconnect();
                    doLoop = false;
                } else {
                    logger.info("read data len:" + len);
                }
            }

        } catch (SocketException e) {
            // A reset or closed connection arrives here. Timeouts and other IOExceptions go to the
            // next branch, which records a different error code.
            logger.severe("socketCommRecv : Exception While receving Data", e);
            ErrorEnumeration errorEnumeration = ErrorEnumeration.NETWORK_RECEIVED_CONNECTION_ABORTED_EXCEPTION;
            StringUtils.setErrMesErrCode(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            isReceived = false;
        } catch (IOException e) {
            logger.severe("socketCommRecv : IOException While receving Data", e);
            ErrorEnumeration errorEnumeration = ErrorEnumeration.NETWORK_RECEIVE_EXCEPTION;
            StringUtils.setErrMesErrCode(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            isReceived = false;
        }
        if (isReceived) {
            // Builds the string with the platform default charset and decodes the same bytes that
            // readResponse already decoded to test whether the reply was complete.
            String encryptedData = new String(Arrays.copyOf(buffer, len));
            logger.info("socketCommRecv: Received Encrypted Data " + encryptedData);
            String decryptedData = XOREncryption.encryptDecrypt(encryptedData);
            logger.info("PerformTransaction:onNext:Data decrypted");
            TransactionResponse transactionResponse = JsonUtils.fromStringToJson(decryptedData, TransactionResponse.class);
            if (null != transactionResponse && null != transactionResponse.getResponseBody()) {
                logger.info("PerformTransaction:onNext:Response Body received");
                // The app is marked idle only when a response body is delivered.
                EcrCache.getInstance().setAppIdle(true);
                listener.onSuccess(transactionResponse.getResponseBody());
            } else {
                // A null response or a null body counts as a receive failure and joins the catch
                // paths in the block below.
                ErrorEnumeration errorEnumeration = ErrorEnumeration.RESPONSE_PARSE_ERROR;
                StringUtils.setErrMesErrCode(errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
                isReceived = false;
            }
        }
        if (!isReceived) {
            // Logs the same enumeration for every receive failure. The specific cause is the one
            // recorded earlier through StringUtils.
            ErrorEnumeration errorEnumeration = ErrorEnumeration.NETWORK_RECEIVED_CONNECTION_ABORTED_EXCEPTION;
            logger.error("sendReceiveData: " + errorEnumeration.getErrorMessage(), errorEnumeration.getErrorCode());
            disconnect();
            return Constants.RECEIVE_FAILED;
        }

        logger.info("sendReceiveData: Data received successfully");
        disconnect();
        logger.debug("Exiting sendReceiveData(): Data exchange process completed successfully");
        return 0;
    }

    /**
     * Gathers chunks until the accumulated bytes, once XOR-decoded, parse as a
     * TransactionResponse, or until the stream ends. Each pass decodes and parses everything
     * gathered so far, not just the new chunk, so a reply arriving in three chunks is parsed up to
     * three times. A JsonSyntaxException means the JSON is still incomplete, and reading
     * continues. Other read failures, including the socket timeout, propagate to the caller.
     */
    private static byte[] readResponse(InputStream reader) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[2048];
        int n;
        while ((n = reader.read(chunk)) > 0) {
            out.write(chunk, 0, n);
            String data = XOREncryption.encryptDecrypt(new String(out.toByteArray()));
            try {
                if (JsonUtils.fromStringToJson(data, TransactionResponse.class) != null) {
                    break;
                }
            } catch (JsonSyntaxException e) {
                // the rest of the answer is still to come
            }
        }
        return out.toByteArray();
    }

    /**
     * Builds a TLSv1.2 factory whose trust managers come from the BKS key store in the asset named
     * by Constants.SERVER_CERTIFICATE, so the peer certificate is checked against that store. Key
     * managers are null, so no client certificate is offered, and the random source is the
     * platform default. Needs assets to be set, which connect does first. Any load or init failure
     * propagates as one of the declared exceptions.
     */
    public final SSLSocketFactory createSslSocketFactory() throws IOException,
            NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, CertificateException, UnrecoverableKeyException,
            NoSuchProviderException {

        KeyStore clientKeyStore = KeyStore.getInstance("BKS");
        InputStream trustFile = assets.open(Constants.SERVER_CERTIFICATE);
        String keystorePassword = "KEYSTORE_PASSWORD";

        clientKeyStore.load(trustFile, keystorePassword.toCharArray());
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(clientKeyStore);
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        context.init(null, trustManagerFactory.getTrustManagers(), null);
        return context.getSocketFactory();
    }
}
