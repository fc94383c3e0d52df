/*
 * Pairs a numeric code with a message for each failure the library reports; discovery, for
 * instance, passes both to ScanDeviceListener.onFailure. The codes fall in bands: 2001–2003 and
 * 2101 for send, receive and parse failures, 2201–2209 for setup and configuration, 2301–2309 for
 * socket and device results, 2401–2405 for storage and logging, and 2501 for initialization.
 */
package com.pos.poslib.enums;

public enum ErrorEnumeration {
     BT_READ_ERROR(2001, "Received Response Failed"),
     SEND_REQUEST_FAILED(2002, "Send Request Failed"),
     BT_SOCKET_CONNECTION_FAILED(2003, "Bluetooth socket Connection Failed"),
     RESPONSE_PARSE_ERROR(2101, "Response Parse Error"),
     POSLIB_NOT_INITALIZED(2201, "Pos Lib Not Initialized"),
     POSBRIDGE_APP_BIND_FAILED(2202, "Posbridge App Bind Failed"),
     INVALID_RESPONSE_ID(2203, "Invalid Response Msg ID"),
     BT_SSID_NOT_CONFIG(2204, "BT SSID Not Configured"),
     INVALID_BT_SSID(2205, "Invalid BT SSID"),
     TCPIP_INVALID_PORT(2206, "Invalid Port"),
     IO_EXCEPTION(2208, "IOException"),
     BT_CONNECT_PERMISSION(2209, "error: BLUETOOTH_CONNECT Permission Required"),
     NULL_SOCKET(2301, "Null Socket"),
     BT_NO_DEVICE_FOUND(2302, "BT No Device Found"),
     NETWORK_SEND_EXCEPTION(2303, "Send data failed"),
     NETWORK_RECEIVED_CONNECTION_ABORTED_EXCEPTION(2304, "Receive failed"),
     NETWORK_RECEIVE_EXCEPTION(2305, "No Response"),
     SOCKET_CONNECTION_FAILED(2306, "Socket Connection Failed"),
     TCP_NO_DEVICE_FOUND(2307, "TCP No Device Found"),
     TIMEOUT_ERROR(2308, "Connection timed Out"),
     PAYMENT_APP_INACTIVE(2309, "Payment App Inactive"),
     EXTERNAL_STORAGE_ISSUE(2401, "External storage not available"),
     STTORAGE_PERMISSION_ERROR(2402, "Storage Permission not Granted"),
     FILE_UNAVAILABLE(2403, "File Not Available"),
     /**
      * The declaration order does not follow the codes (2501 comes before 2404), so ordinal()
      * cannot stand in for a code; use errorCode.
      */
     INIT_POSLIB(2501, "Failed to initialize POS library"),
     EMPTY_FOLDERPATH(2404, "Folderpath is Empty"),
     DAYS_TO_RETAIN(2405, "Days to retain logs is empty");


    /**
     * The fields are public and final, so errorCode and getErrorCode() always return the same
     * value.
     */
    public final int errorCode;
    public final String errorMessage;

    private ErrorEnumeration(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
