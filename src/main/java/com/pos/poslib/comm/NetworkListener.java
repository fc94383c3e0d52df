package com.pos.poslib.comm;

import android.content.Context;

import com.pos.poslib.callback.TransactionListener;
import com.pos.poslib.exception.CoreException;

/**
 * Interface for network (TCP/IP) communication operations.
 * Defines the contract for connecting, disconnecting, and transmitting data
 * to POS devices over TCP/IP network connections.
 */
public interface NetworkListener {
    /**
     * Establishes a network connection to the POS device
     * @param context Application context
     * @return true if connection established successfully, false otherwise
     * @throws CoreException if connection fails
     */
    boolean connect(Context context) throws CoreException;
    /**
     * Disconnects from the network connection
     * @return true if disconnection successful, false otherwise
     */
    boolean disconnect();
    /**
     * Sends request data and receives response
     * @param context Application context
     * @param requestData Request data
     * @param listener Transaction listener for callbacks
     * @return Status code indicating success or failure
     * @throws CoreException if communication fails
     */
    int sendReceiveData(Context context, String requestData, TransactionListener listener)
            throws CoreException;

}
