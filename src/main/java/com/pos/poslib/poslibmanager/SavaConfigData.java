/*
 * Copies configuration between a caller's ConfigData and the EcrCache singleton, and each
 * direction returns -1 if the library is not initialized, otherwise 0. saveConfiguration stores
 * only non-null strings. It raises or resets out-of-range log level, retention days, retries and
 * timeout, and writes those corrected values back into the caller's ConfigData. It turns commP1
 * into three cached priority strings and switches file logging on through initLog or off.
 * getConfiguration reads cached values back and skips null strings so the caller's values survive.
 * It rebuilds commP1 to commP3 from the cached first priority string.
 */
package com.pos.poslib.poslibmanager;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.core.util.Supplier;

import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.constants.Constants;
import com.pos.poslib.enums.ErrorEnumeration;
import com.pos.poslib.logger.FileLogger;
import com.pos.poslib.logger.LogCleanupManager;
import com.pos.poslib.logger.Logger;
import com.pos.poslib.model.ConfigData;

public class SavaConfigData {
    public static final Logger logger = Logger.getNewLogger(SavaConfigData.class.getName());

    /**
     * Target type for the cache setter method references used by setIfNotNull.
     */
    public interface ValueSetter<T> {
        void set(T value);
    }

    /**
     * Calls the getter once; a null result leaves the ConfigData field at whatever the caller had
     * set.
     */
    public static <T> void applyIfPresent(Supplier<T> getter, Consumer<T> setter) {
        T value = getter.get();
        if (value != null) {
            setter.accept(value);
        }
    }

    public static int getConfiguration(ConfigData configData) {
        logger.debug("Entering getConfiguration()");

        // Unlike saveConfiguration, this early return logs no error.
        if (!EcrCache.getInstance().isLibInitialized()) {
            return -1;
        }

        EcrCache ecrCache = EcrCache.getInstance();

        applyIfPresent(ecrCache::getTcpIp, configData::setTcpIP);
        applyIfPresent(ecrCache::getTcpPort, configData::setTcpPort);
        applyIfPresent(ecrCache::getDeviceComPort, configData::setCommPortNumber);
        applyIfPresent(ecrCache::getDeviceBaudRate, configData::setBaudRate);

        // Copied without a null check, unlike the string fields around it.
        configData.setConnectivityFallBackAllowed(ecrCache.isFallbackAllowed());

        applyIfPresent(ecrCache::getBTSsid, configData::setBtSSID);
        applyIfPresent(ecrCache::getBTName, configData::setBtName);
        // Rebuilds all three priorities from the first one alone; the cached second and third
        // priorities are not read.
        setPriority(ecrCache.getFirstPriority(), configData);

        applyIfPresent(ecrCache::getDeviceId, configData::setDeviceId);
        applyIfPresent(ecrCache::getDeviceSlno, configData::setDeviceSlNo);
        applyIfPresent(ecrCache::getLogPath, configData::setLogPath);
        configData.setLogsEnabled(ecrCache.isLogEnabled());
        configData.setLogLevel(ecrCache.getLogLevel());
        configData.setRetryCount(ecrCache.getRetryCount());
        configData.setDayToRetainLogs(ecrCache.getDayToRetainLogs());
        configData.setConnectionTimeOut(ecrCache.getConnectionTimeOut());
        configData.setDemoMode(ecrCache.isDemoMode());
        // Cashier fields are set directly, so a null cached value replaces whatever the caller had
        // put there.
        configData.setCashierID(ecrCache.getCashierId());
        configData.setCashierName(ecrCache.getCashierName());

        logger.debug("Exiting getConfiguration()");
        return 0;
    }

    private static void setPriority(String firstPriority, ConfigData configData) {
        logger.debug("Entering setPriority()");
        // This reverses cachePriorities by substring match on the stored first priority, so "TCPIP"
        // maps to 1, 2, 3. Throws NullPointerException if no first priority was ever cached.
        if (firstPriority.contains("TCP")) {
            configData.setCommP1(Constants.TCP_IP);
            configData.setCommP2(Constants.BT);
            configData.setCommP3(Constants.APPTOAPP);
        } else if (firstPriority.contains("BT")) {
            configData.setCommP1(Constants.BT);
            configData.setCommP2(Constants.TCP_IP);
            configData.setCommP3(Constants.APPTOAPP);
        } else {
            configData.setCommP1(Constants.APPTOAPP);
            configData.setCommP2(Constants.TCP_IP);
            configData.setCommP3(Constants.BT);
        }
        logger.debug("Exiting setPriority()");
    }

    /**
     * The order matters near the end: clamped values are written back into configData before
     * initLog reads them.
     */
    public static int saveConfiguration(ConfigData configData, Context context) {
        logger.debug("Entering saveConfiguration()");
        if (!EcrCache.getInstance().isLibInitialized()) {
            ErrorEnumeration error = ErrorEnumeration.INIT_POSLIB;
            logger.error(error.getErrorMessage(),error.getErrorCode());
            return -1;
        }

        EcrCache ecrCache = EcrCache.getInstance();

        // A null string keeps the previously cached value, so passing null cannot clear a stored
        // setting.
        setIfNotNull(configData.getTcpIP(), ecrCache::setTcpIp);
        setIfNotNull(configData.getTcpPort(), ecrCache::setTcpPort);
        setIfNotNull(configData.getCommPortNumber(), ecrCache::setDeviceComPort);
        setIfNotNull(configData.getBaudRate(), ecrCache::setDeviceBaudRate);

        ecrCache.setFallbackAllowed(configData.isConnectivityFallBackAllowed());

        setIfNotNull(configData.getBtSSID(), ecrCache::setBTSsid);
        setIfNotNull(configData.getBtName(), ecrCache::setBTName);

        // Only commP1 decides the cached order; the caller's commP2 and commP3 are ignored.
        cachePriorities(configData.getCommP1());

        setIfNotNull(configData.getDeviceSlNo(), ecrCache::setDeviceSlno);
        setIfNotNull(configData.getDeviceId(), ecrCache::setDeviceId);
        setIfNotNull(configData.getLogPath(), ecrCache::setLogPath);

        ecrCache.setLogEnabled(configData.isLogsEnabled());

        // A level at or above INVALID_LOG_LEVEL becomes DEFAULT_LOG_LEVEL, and any lower value,
        // including a negative one, is kept as given.
        if (configData.getLogLevel() >= Constants.INVALID_LOG_LEVEL) {
            configData.setLogLevel(Constants.DEFAULT_LOG_LEVEL);
        }
        ecrCache.setLogLevel(configData.getLogLevel());

        // Values below the minimum are raised to it, and so is the caller's own configData, which
        // therefore shows what was actually stored.
        if (configData.getDayToRetainLogs() < Constants.MINIMUM_DAYS_TO_RETAIN_LOG) {
            configData.setDayToRetainLogs(Constants.MINIMUM_DAYS_TO_RETAIN_LOG);
        }
        ecrCache.setDayToRetainLogs(configData.getDayToRetainLogs());

        if (configData.getRetryCount() < Constants.MINIMUM_CONNECTION_RETRY_COUNT) {
            configData.setRetryCount(Constants.MINIMUM_CONNECTION_RETRY_COUNT);
        }
        // The stored retry count and the timeout below are what the configuration-based
        // doTransaction copies into ActiveEcrCache.
        ecrCache.setRetryCount(configData.getRetryCount());

        if (configData.getConnectionTimeOut() < Constants.MINIMUM_CONNECTION_TIMEOUT) {
            configData.setConnectionTimeOut(Constants.MINIMUM_CONNECTION_TIMEOUT);
        }
        ecrCache.setConnectionTimeOut(configData.getConnectionTimeOut());

        ecrCache.setDemoMode(configData.isDemoMode());

        setIfNotNull(configData.getCashierID(), ecrCache::setCashierId);
        setIfNotNull(configData.getCashierName(), ecrCache::setCashierName);

        // initLog gets the caller's path, not the cached one, so a null path reaches it even when
        // an earlier path is cached. File logging is then switched on regardless.
        if (configData.isLogsEnabled()) {
            initLog(configData.getLogPath(), configData.getDayToRetainLogs(), configData.getLogLevel(), context);
            FileLogger.setShouldLogToFile(true);
        } else {
            FileLogger.setShouldLogToFile(false);
        }
        logger.info("Configuration data saved successfully");
        logger.debug("Exiting saveConfiguration()");
        return 0;
    }

    private static void setIfNotNull(String value, ValueSetter<String> setter) {
        if (value != null) {
            setter.set(value);
        }
    }

    /**
     * The debug messages in this method name setPriority.
     */
    private static void cachePriorities(int commP1) {
        logger.debug("Entering setPriority()");

        switch (commP1) {
            case Constants.TCP_IP:
                logger.info("Setting communication priorities based on priority code: " + commP1);
                EcrCache.getInstance().setFirstPriority(Constants.TCP_IP_STR);
                EcrCache.getInstance().setSecondPriority(Constants.BT_STR);
                EcrCache.getInstance().setThirdPriority(Constants.ATA_STR);
                logger.info("Communication priorities set successfully");
                logger.debug("Exiting setPriority()");
                return;
            case Constants.BT:
                logger.info("Setting communication priorities based on priority code: " + commP1);
                EcrCache.getInstance().setFirstPriority(Constants.BT_STR);
                EcrCache.getInstance().setSecondPriority(Constants.TCP_IP_STR);
                EcrCache.getInstance().setThirdPriority(Constants.ATA_STR);
                logger.info("Communication priorities set successfully");
                logger.debug("Exiting setPriority()");
                return;
            case Constants.APPTOAPP:
                logger.info("Setting communication priorities based on priority code: " + commP1);
                EcrCache.getInstance().setFirstPriority(Constants.ATA_STR);
                EcrCache.getInstance().setSecondPriority(Constants.TCP_IP_STR);
                EcrCache.getInstance().setThirdPriority(Constants.BT_STR);
                logger.info("Communication priorities set successfully");
                logger.debug("Exiting setPriority()");
                return;
            // Any code other than the three constants, such as 99, gets the same order as
            // APPTOAPP: app-to-app, TCP, Bluetooth.
            default:
                logger.info("Setting communication priorities based on priority code: " + commP1);
                EcrCache.getInstance().setFirstPriority(Constants.ATA_STR);
                EcrCache.getInstance().setSecondPriority(Constants.TCP_IP_STR);
                EcrCache.getInstance().setThirdPriority(Constants.BT_STR);
                logger.info("Communication priorities set successfully");
                logger.debug("Exiting setPriority()");
        }
    }

    public static void initLog(String logPath, int retainDays, int logLevel, Context context) {
        // The level is applied even when the path or retention checks below fail.
        Logger.setLevel(logLevel);
        // A null path or non-positive retention only logs an error. No file logger is created and
        // no cleanup is scheduled.
        if (logPath == null) {
            ErrorEnumeration errorTypeMessageMapping = ErrorEnumeration.EMPTY_FOLDERPATH;
            logger.error(errorTypeMessageMapping.getErrorMessage(), errorTypeMessageMapping.getErrorCode());
        } else if (retainDays <= 0) {
            ErrorEnumeration errorTypeMessageMapping = ErrorEnumeration.DAYS_TO_RETAIN;
            logger.error(errorTypeMessageMapping.getErrorMessage(), errorTypeMessageMapping.getErrorCode());
        } else {
            // The path is set on Logger before the FileLogger is created and initialised, and
            // cleanup is scheduled last using the retention days.
            Logger.setPath(logPath);
            new FileLogger("PosLibLogger", context).init();
            LogCleanupManager.scheduleLogCleanup(context, retainDays);
        }
    }
}
