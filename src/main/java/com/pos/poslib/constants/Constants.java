/*
 * Holds the library's shared constants: transport identifiers and names, status and failure codes,
 * logging and connection minimums, the keystore file name, and the UDP and TCP settings used for
 * device discovery.
 */
package com.pos.poslib.constants;

public final class Constants {
    public static final String SERVER_CERTIFICATE = "server_certificate.bks";
    public static final String KEY_STORE_KEY =  "<KEY_STORE_PASSWORD>";
    public static final int CHECK_STATUS_TIME_INTERVAL = 30;
    public static final String BT_STR = "BT";
    public static final String TCP_IP_STR = "TCPIP";
    public static final String ATA_STR = "App";
    public static final int TCP_IP = 1;
    public static final int BT = 2;
    public static final int APPTOAPP = 3;
    public static final int SERIAL = 3;
    public static final int CHECK_STATUS = 7;
    public static final int REGISTER = 3;
    /**
     * The send and receive failure codes are negative, so they cannot collide with the positive
     * link-status codes or with SUCCESS at 0.
     */
    public static final int SENDING_FAILED = -1001;
    public static final int RECEIVE_FAILED = -1002;
    public static final int SUCCESS = 0;
    public static final int DEFAULT_LOG_LEVEL = 0;
    public static final int INVALID_LOG_LEVEL = 3;
    /**
     * Link-status codes are grouped by range: 1000s for TCP, 2000s for Bluetooth, 3000 for the
     * payment app.
     */
    public static final int TCP_UP = 1000;
    public static final int TCP_DOWN = 1001;

    public static final int TCP_IP_NOT_CONFIGURED = 1002;

    public static final int TCP_PORT_NOT_CONFIGURED = 1003;
    public static final int BT_UP = 2000;
    public static final int BT_DOWN = 2001;
    public static final int BT_SSID_NOT_CONFIGURED = 2002;
    public static final int PING_TIMEOUT = 2;
    public static final int PAYMENT_APP_DOWN = 3000;
    public static final String EXTERNAL_STORAGE_ERR_MSG = "External storage not available";
    public static final int MINIMUM_CONNECTION_TIMEOUT = 30;
    public static final int MINIMUM_CONNECTION_RETRY_COUNT = 1;
    public static final int MINIMUM_DAYS_TO_RETAIN_LOG=1;
    public static final String IO_EXCEPTION = "IOException";


    /**
     * This is kept as a string because discovery both parses it to bind its TCP listener and sends
     * it as text in the request as ecrPort.
     */
    public static final String TCP_PORT = "6000";

    /**
     * This is the limited broadcast address, used as the default target of the discovery datagram.
     */
    public static final String INET_ADDRESS = "255.255.255.255";
    /**
     * Discovery passes this to ServerSocket.setSoTimeout, so it is in milliseconds and bounds each
     * wait in accept().
     */
    public  static final int UDP_SOCKET_TIMEOUT = 1000;
    public  static final int UDP_PORT = 8888;
}
