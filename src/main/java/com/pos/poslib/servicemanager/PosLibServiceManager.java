/*
 * Declares the operations the payment-terminal library offers: initialise, read and write a
 * configuration, find terminals over Bluetooth or the network, test a Bluetooth or TCP link,
 * report the library version, and run a transaction. Scans, status checks and transactions deliver
 * their results through listener callbacks. Configuration calls return an int, and link tests
 * return a boolean directly.
 */
package com.pos.poslib.servicemanager;

import android.content.Context;

import com.pos.poslib.callback.ComEventListener;
import com.pos.poslib.callback.ScanDeviceListener;
import com.pos.poslib.callback.TransactionListener;
import com.pos.poslib.model.ConfigData;

/**
 * The library's public API; PosLibManager implements it and PosLibManager.getInstance() hands it
 * out.
 */
public abstract class PosLibServiceManager {

    public abstract void checkBtComStatus(ComEventListener checkTransation, Context context, int operation);

    public abstract void checkTcpComStatus(ComEventListener checkTransation, Context context, int operation);

    public abstract void doTransaction(Context context, String requestString, int commPriority, TransactionListener listener);

    /**
     * Like the shorter overload, but with an explicit timeout and retry count; the result still
     * arrives through the listener.
     */
    public abstract void doTransaction(Context context, String request, int timeoutDuration, int retryCount, int commPriority, TransactionListener listener);

    public abstract int getConfiguration(ConfigData configData);

    public abstract String getPosLibVersion();

    public abstract boolean posLibInitialize(Context context);

    public abstract void scanBTDevice(ScanDeviceListener listener, Context context);

    public abstract void scanOnlinePOSDevice(ScanDeviceListener listener, Context context);

    public abstract int setConfiguration(ConfigData configData, Context context);

    public abstract boolean testBT(String ssid);

    public abstract boolean testTCP(String ipAddress, String ipPort);
}
