/*
 * Singleton entry point of the POS library: each public call is routed either to the shared
 * EcrCache and SavaConfigData or to a communication helper such as PerformTransaction,
 * BluetoothManager, UdpDiscovery or ComStatusCheck. posLibInitialize has to succeed first, because
 * SavaConfigData returns -1 from both configuration calls until EcrCache reports the library as
 * initialized. Transaction, scan and test calls first mark EcrCache as not idle. Only testBT and
 * testTCP set it back to idle. Both doTransaction overloads clean ActiveEcrCache and fill its
 * timeout and retry values before they hand the request to PerformTransaction.
 */
package com.pos.poslib.poslibmanager;

import android.content.Context;

import com.pos.poslib.cache.ActiveEcrCache;
import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.callback.ComEventListener;
import com.pos.poslib.callback.ScanDeviceListener;
import com.pos.poslib.callback.TransactionListener;
import com.pos.poslib.comm.BluetoothManager;
import com.pos.poslib.comm.ComStatusCheck;
import com.pos.poslib.comm.PerformTransaction;
import com.pos.poslib.constants.Constants;
import com.pos.poslib.devicediscovery.UdpDiscovery;
import com.pos.poslib.enums.ErrorEnumeration;
import com.pos.poslib.logger.Logger;
import com.pos.poslib.model.ConfigData;
import com.pos.poslib.servicemanager.PosLibServiceManager;

public class PosLibManager
        extends PosLibServiceManager {
    /**
     * Created lazily on the first getInstance call and typed as the base class, so callers see
     * only the PosLibServiceManager methods.
     */
    public static PosLibServiceManager instance;
    public static final Logger logger = Logger.getNewLogger(PosLibManager.class.getName());

    /**
     * Returns the object from the first call on every later call; nothing here ever resets
     * instance.
     */
    public static PosLibServiceManager getInstance() {

        if (instance == null) {
            logger.info("Creating a new instance of PosLibManager");
            instance = new PosLibManager();
        }
        return instance;
    }

    @Override
    public void checkBtComStatus(ComEventListener checkTransation, Context context, int operation) {
        // Each check builds its own ComStatusCheck; the Bluetooth timer gets only the listener and
        // operation code, while the TCP variant also receives the context.
        new ComStatusCheck().initBtComCheckTimer(checkTransation, operation);
    }

    @Override
    public void checkTcpComStatus(ComEventListener checkTransation, Context context, int operation) {
        new ComStatusCheck().initTcpComCheckTimer(context, checkTransation, operation);
    }

    @Override
    public void doTransaction(Context context, String requestString, int commPriority, TransactionListener listener) {
        logger.debug("Entering doTransaction()");
        // Idle is cleared before the transaction starts, and this method does not restore it,
        // unlike testBT and testTCP.
        EcrCache.getInstance().setAppIdle(false);
        // The per-transaction cache is cleaned first and only then filled, so the timeout and
        // retries written next belong to this transaction.
        ActiveEcrCache.clean();
        // Takes the saved values, which saveConfiguration has already raised to the configured
        // minimums.
        ActiveEcrCache.getInstance().setConnectionTimeOut(EcrCache.getInstance().getConnectionTimeOut());
        ActiveEcrCache.getInstance().setConnectionRetries(EcrCache.getInstance().getRetryCount());
        PerformTransaction perform = new PerformTransaction();
        perform.processTransaction(context, requestString, commPriority, listener);
    }

    @Override
    public int getConfiguration(ConfigData configData) {
        logger.debug("Entering getConfiguration()");
        // Yields -1 when the library is not initialized, otherwise 0 after configData has been
        // filled.
        return SavaConfigData.getConfiguration(configData);
    }

    @Override
    public String getPosLibVersion() {
        return "1.2";
    }

    @Override
    public boolean posLibInitialize(Context context) {
        logger.debug("Entering posLibInitialize()");
        // A null context returns false and leaves the initialized flag unset, so later
        // getConfiguration and setConfiguration calls return -1.
        if (context != null) {
            EcrCache.getInstance().init(context);
            EcrCache.getInstance().setLibInitialized(true);
            logger.info("POS library initialized successfully");
            logger.debug("Exiting posLibInitialize()");
            return true;
        } else {
            ErrorEnumeration error = ErrorEnumeration.INIT_POSLIB;
            logger.error(error.getErrorMessage(),error.getErrorCode());
            logger.debug("Exiting posLibInitialize()");
            return false;
        }
    }

    @Override
    public void scanBTDevice(ScanDeviceListener listener, Context context) {
        logger.debug("Entering scanBTDevice()");
        EcrCache.getInstance().setAppIdle(false);
        logger.info("Initiating scan for BT Paired devices");
        // The shared Bluetooth instance is cast to BluetoothManager; the paired devices are
        // reported through the listener rather than returned.
        BluetoothManager bm = (BluetoothManager) BluetoothManager.getBtInstance();
        bm.listPairedDevices(listener, context);
        logger.debug("Exiting scanBTDevice()");
    }

    @Override
    public void scanOnlinePOSDevice(ScanDeviceListener listener, Context context) {
        logger.debug("Entering scanOnlinePOSDevice()");
        EcrCache.getInstance().setAppIdle(false);
        logger.info("Initiating scan for online POS devices");
        // A new UdpDiscovery is built for each scan, and the devices it finds reach the caller
        // only through the listener.
        UdpDiscovery ud = new UdpDiscovery();
        ud.scanOnlineDevice(listener, context);
        logger.debug("Exiting scanOnlinePOSDevice()");
    }

    @Override
    public int setConfiguration(ConfigData configData, Context context) {
        // Yields -1 when the library is not initialized, otherwise 0; the stored values may be
        // clamped versions of those passed in.
        return SavaConfigData.saveConfiguration(configData, context);
    }

    @Override
    public boolean testBT(String ssid) {
        logger.debug("Entering testBT()");
        EcrCache.getInstance().setAppIdle(false);
        // The SSID goes into the shared cache rather than into comTest, which receives only the
        // channel constant, and it stays cached after the test.
        EcrCache.getInstance().setBTSsid(ssid);
        boolean result=PerformTransaction.comTest(Constants.BT);
        // Idle is restored whatever the result; if comTest throws, this line is skipped and the
        // cache stays non-idle.
        EcrCache.getInstance().setAppIdle(true);
        logger.debug("Exiting testBT()");
        return result;
    }

    @Override
    public boolean testTCP(String ipAddress, String ipPort) {
        logger.debug("Entering testTCP()");
        EcrCache.getInstance().setAppIdle(false);
        // As in testBT, the address and port are written to the shared cache and remain there
        // after the test.
        EcrCache.getInstance().setTcpIp(ipAddress);
        EcrCache.getInstance().setTcpPort(ipPort);
        boolean result=PerformTransaction.comTest(Constants.TCP_IP);
        EcrCache.getInstance().setAppIdle(true);
        logger.debug("Exiting testTCP()");
        return result;
    }

    @Override
    public void doTransaction(Context context, String request, int timeoutDuration, int retryCount, int commPriority, TransactionListener listener) {

        EcrCache.getInstance().setAppIdle(false);
        ActiveEcrCache.clean();
        ActiveEcrCache.getInstance().setConnectionTimeOut(timeoutDuration);
        ActiveEcrCache.getInstance().setConnectionRetries(retryCount);

        PerformTransaction perform = new PerformTransaction();
        logger.info("Initiating a transaction of type :  "+commPriority);
        perform.processTransaction(context, request, commPriority, listener);
        logger.debug("Exiting doTransaction()");
    }
}
