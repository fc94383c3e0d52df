/*
 * Stores library settings and device state in a private Android SharedPreferences file named
 * ecr_data, so values survive restarts. These cover the initialization flag, active payment
 * channels, connection timeout and retries, logging options, cashier, TCP and device details,
 * channel priorities and a rolling transaction id. One shared object comes from getInstance, and
 * init must run with a Context before any getter other than isLibInitialized, since the getters
 * read prefs directly. Each setter writes one key and commits it at once; most setters skip the
 * write when init has not run.
 */
package com.pos.poslib.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.pos.poslib.constants.Constants;

/**
 * Cache class for storing persistent data.
 */
public class EcrCache {

    public static EcrCache instance;

    /**
     * Both are null until init runs; prefs backs the getters, and one editor is reused for every
     * write.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * Creates the shared object empty on first call; it holds no preferences until init is called
     * on it.
     */
    public static EcrCache getInstance() {
        if (instance == null) {
            instance = new EcrCache();
        }
        return instance;
    }

    /**
     * Opens the preference file and keeps a single editor; calling it again replaces both with
     * ones for the given Context.
     */
    public void init(Context context) {
        prefs = context.getSharedPreferences("ecr_data", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Returns false both when init has not run and when the flag was never stored.
     */
    public boolean isLibInitialized() {
        boolean isInitialized = false;
        if (prefs != null) {
            isInitialized = prefs.getBoolean("lib_initialized", false);
        }
        return isInitialized;
    }

    /**
     * Ignores the value when init has not run; commit writes before returning, and its boolean
     * result is discarded.
     */
    public void setLibInitialized(boolean isLibInitialized) {
        if (editor != null) {
            editor.putBoolean("lib_initialized", isLibInitialized);
            editor.commit();
        }
    }

    /**
     * Unlike isLibInitialized, this getter and the other plain getters throw NullPointerException
     * if init has not run.
     */
    public boolean isTcpPaymentAppActive() {
        return prefs.getBoolean("tcpPayAppActive", false);
    }

    /**
     * No editor null check here, nor in setBTPaymentAppActive or setBTConnected, so these setters
     * need init first.
     */
    public void setTcpPaymentAppActive(boolean isTcpPayAppActive) {
        editor.putBoolean("tcpPayAppActive", isTcpPayAppActive);
        editor.commit();
    }

    public boolean isBTPaymentAppActive() {
        return prefs.getBoolean("btPayAppActive", false);
    }

    public void setBTPaymentAppActive(boolean isBtPayAppActive) {
        editor.putBoolean("btPayAppActive", isBtPayAppActive);
        editor.commit();
    }

    public boolean isBTConnected() {
        return prefs.getBoolean("btConnected", false);
    }

    public void setBTConnected(boolean btConnected) {
        editor.putBoolean("btConnected", btConnected);
        editor.commit();
    }

    /**
     * Defaults to 120 when nothing is stored; the retry count below defaults to 3.
     */
    public int getConnectionTimeOut() {
        return prefs.getInt("connection_timeout", 120);
    }

    public void setConnectionTimeOut(int connectionTimeOut) {
        if (editor != null) {
            editor.putInt("connection_timeout", connectionTimeOut);
            editor.commit();
        }
    }

    public int getRetryCount() {
        return prefs.getInt("connection_retry", 3);
    }

    public void setRetryCount(int retryCount) {
        if (editor != null) {
            editor.putInt("connection_retry", retryCount);
            editor.commit();
        }
    }

    /**
     * Fallback counts as allowed until false is explicitly stored.
     */
    public boolean isFallbackAllowed() {
        return prefs.getBoolean("fallback_allowed", true);
    }

    public void setFallbackAllowed(boolean isFallbackAllowed) {
        if (editor != null) {
            editor.putBoolean("fallback_allowed", isFallbackAllowed);
            editor.commit();
        }

    }

    public int getLogLevel() {
        return prefs.getInt("log_level", 0);
    }

    public void setLogLevel(int logLevel) {
        if (editor != null) {
            editor.putInt("log_level", logLevel);
            editor.commit();
        }

    }

    public boolean isLogEnabled() {
        return prefs.getBoolean("log_enabled", true);
    }

    public void setLogEnabled(boolean isLogEnabled) {
        if (editor != null) {
            editor.putBoolean("log_enabled", isLogEnabled);
            editor.commit();
        }
    }

    /**
     * The default path is relative, with no leading slash.
     */
    public String getLogPath() {
        return prefs.getString("log_path", "logs/PosLib/log");
    }

    public void setLogPath(String logPath) {
        if (editor != null) {
            editor.putString("log_path", logPath);
            editor.commit();
        }

    }

    public int getDayToRetainLogs() {
        return prefs.getInt("day_to_retain_logs", 2);
    }

    public void setDayToRetainLogs(int dayToRetainLogs) {
        if (editor != null) {
            editor.putInt("day_to_retain_logs", dayToRetainLogs);
            editor.commit();
        }

    }

    public String getBTName() {
        return prefs.getString("bt_name", "");
    }

    public void setBTName(String btName) {
        if (editor != null) {
            editor.putString("bt_name", btName);
            editor.commit();
        }
    }

    /**
     * Unlike getBTName, which defaults to an empty string, this returns null when no SSID is
     * stored, so callers must handle null.
     */
    public String getBTSsid() {
        return prefs.getString("bt_ssid", null);
    }

    public void setBTSsid(String btSsid) {
        if (editor != null) {
            editor.putString("bt_ssid", btSsid);
            editor.commit();
        }
    }

    public String getCashierId() {
        return prefs.getString("cashier_id", "");
    }

    public void setCashierId(String cashierId) {
        if (editor != null) {
            editor.putString("cashier_id", cashierId);
            editor.commit();
        }

    }

    public String getCashierName() {
        return prefs.getString("cashier_name", "");
    }

    public void setCashierName(String cashierName) {
        if (editor != null) {
            editor.putString("cashier_name", cashierName);
            editor.commit();
        }

    }

    public String getTcpIp() {
        return prefs.getString("tcp_ip", "");
    }

    public void setTcpIp(String tcpIp) {
        if (editor != null) {
            editor.putString("tcp_ip", tcpIp);
            editor.commit();
        }

    }

    /**
     * The port is kept as a String under the key tcp_pot; the getter and setter must keep using
     * that same key to see each other's value.
     */
    public String getTcpPort() {
        return prefs.getString("tcp_pot", "");
    }

    public void setTcpPort(String tcpPort) {
        if (editor != null) {
            editor.putString("tcp_pot", tcpPort);
            editor.commit();
        }

    }

    /**
     * The app counts as idle until false is stored.
     */
    public boolean isAppIdle() {
        return prefs.getBoolean("app_idle", true);
    }

    public void setAppIdle(boolean isAppIdle) {
        if (editor != null) {
            editor.putBoolean("app_idle", isAppIdle);
            editor.commit();
        }

    }

    public String getDeviceId() {
        return prefs.getString("device_id", "");
    }

    public void setDeviceId(String deviceId) {
        if (editor != null) {
            editor.putString("device_id", deviceId);
            editor.commit();
        }

    }

    public String getDeviceComPort() {
        return prefs.getString("device_com_port", "");
    }

    /**
     * No editor null check here or in setDeviceBaudRate, so both need init first.
     */
    public void setDeviceComPort(String deviceComPort) {
        editor.putString("device_com_port", deviceComPort);
        editor.commit();
    }

    public String getDeviceBaudRate() {
        return prefs.getString("device_baud_rate", "");
    }

    public void setDeviceBaudRate(String deviceBaudRate) {
        editor.putString("device_baud_rate", deviceBaudRate);
        editor.commit();
    }

    public boolean isDemoMode() {
        return prefs.getBoolean("demo_mode", false);
    }

    public void setDemoMode(boolean isDemoMode) {
        if (editor != null) {
            editor.putBoolean("demo_mode", isDemoMode);
            editor.commit();
        }
    }

    /**
     * The three priority getters default to Constants.TCP_IP_STR, BT_STR and ATA_STR in that
     * order; the setters accept any string, including the same value in more than one slot.
     */
    public String getFirstPriority() {
        return prefs.getString("first_priority", Constants.TCP_IP_STR);
    }

    public void setFirstPriority(String firstPriority) {
        if (editor != null) {
            editor.putString("first_priority", firstPriority);
            editor.commit();
        }
    }

    public String getSecondPriority() {
        return prefs.getString("second_priority", Constants.BT_STR);
    }

    public void setSecondPriority(String secondPriority) {
        if (editor != null) {
            editor.putString("second_priority", secondPriority);
            editor.commit();
        }
    }

    public String getThirdPriority() {
        return prefs.getString("third_priority", Constants.ATA_STR);
    }

    public void setThirdPriority(String thirdPriority) {
        if (editor != null) {
            editor.putString("third_priority", thirdPriority);
            editor.commit();
        }
    }

    /**
     * Each call advances the stored id. It reads the current value (default 000000), passes it to
     * setTransactionId to store the next value, then rereads and returns that. So the first call
     * ever returns 000001, and a stored 000009 yields 000010. To read the id without advancing it,
     * use getMPrefs.
     */
    public String getTransactionId() {
        String transId = prefs.getString("trans_id", "000000");
        setTransactionId(transId);
        return prefs.getString("trans_id", "000000");
    }

    // Stores the id following the given one, wrapping at 65535.
    public void setTransactionId(String transactionId) {
        if (editor != null) {
            int incrementedId = (Integer.valueOf(transactionId) + 1) % 65535;
            editor.putString("trans_id", String.format("%06d", incrementedId));
            editor.commit();
        }
    }

    /**
     * Returns the stored txn_ek value or a fixed default; this class has no setter for that key,
     * so it changes only through getMEditor or other writers of the same file.
     */
    public String getEk() {
        return prefs.getString("txn_ek", "YOUR_DEFAULT_EK");
    }

    public String getDeviceSlno() {
        return prefs.getString("device_slno", "");
    }

    public void setDeviceSlno(String txnserialNumber) {
        if (editor != null) {
            editor.putString("device_slno", txnserialNumber);
            editor.commit();
        }
    }

    /**
     * Expose the raw preferences and the shared editor; writes made through that editor reach
     * storage only after a later commit or apply.
     */
    public SharedPreferences getMPrefs() {
        return prefs;
    }

    public SharedPreferences.Editor getMEditor() {
        return editor;
    }


}
