/*
 * Mutable holder for connection, cashier, logging and device settings. It stores values only, with
 * public fields and plain getters and setters. Nothing is validated, and unset values keep Java
 * defaults: null strings, 0 ints and false booleans.
 */
package com.pos.poslib.model;

public class ConfigData {
	/**
	 * Address, port, comm port and baud rate are strings, so nothing here checks that they are
	 * numeric or within range.
	 */
	public String tcpIP;
	public String tcpPort;
	public String commPortNumber;
	public String baudRate;
	public int commP1;
	public int commP2;
	public int commP3;
	/**
	 * These fields match Logger.setPath, Logger.setLevel (which expects one of Logger's 0–5
	 * constants) and the retentionDays of LogCleanupManager.scheduleLogCleanup. This class passes
	 * none of them on, so callers must apply them.
	 */
	public String logPath;
	public int logLevel;
	public int dayToRetainLogs;
	/**
	 * Timeout and retryCount are 0 when unset, and this class fixes no unit for the timeout.
	 */
	public int connectionTimeOut;
	public String cashierID;
	public String cashierName;
	public int retryCount;
	/**
	 * This flag is only stored here; TransactionRequest has its own isDemoMode that must be set
	 * separately.
	 */
	public boolean demoMode;
	public String connectionMode;
	public boolean connectivityFallBackAllowed;
	public String btName;
	public String btSSID;
	/**
	 * This is only stored; FileLogger's file output is switched separately through
	 * setShouldLogToFile.
	 */
	public boolean logsEnabled;
	/**
	 * These names repeat fields of DeviceDetails, but nothing links the two classes.
	 */
	public String deviceSlNo;
	public String deviceId;

	public String getBaudRate() {
		return baudRate;
	}

	public String getBtName() {
		return btName;
	}

	public String getBtSSID() {
		return btSSID;
	}

	public String getCashierID() {
		return cashierID;
	}

	public String getCashierName() {
		return cashierName;
	}

	public int getCommP1() {
		return commP1;
	}

	public int getCommP2() {
		return commP2;
	}

	public int getCommP3() {
		return commP3;
	}

	public String getCommPortNumber() {
		return commPortNumber;
	}

	public String getConnectionMode() {
		return connectionMode;
	}

	public int getConnectionTimeOut() {
		return connectionTimeOut;
	}

	public int getDayToRetainLogs() {
		return dayToRetainLogs;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceSlNo() {
		return deviceSlNo;
	}

	public int getLogLevel() {
		return logLevel;
	}


	public String getLogPath() {
		return logPath;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public String getTcpIP() {
		return tcpIP;
	}

	public String getTcpPort() {
		return tcpPort;
	}

	public boolean isConnectivityFallBackAllowed() {
		return connectivityFallBackAllowed;
	}

	public boolean isDemoMode() {
		return demoMode;
	}

	public boolean isLogsEnabled() {
		return logsEnabled;
	}

	public void setBaudRate(String baudRate) {
		this.baudRate = baudRate;
	}

	public void setBtName(String btName) {
		this.btName = btName;
	}

	public void setBtSSID(String btSSID) {
		this.btSSID = btSSID;
	}

	public void setCashierID(String cashierID) {
		this.cashierID = cashierID;
	}

	public void setCashierName(String cashierName) {
		this.cashierName = cashierName;
	}

	public void setCommP1(int commP1) {
		this.commP1 = commP1;
	}

	public void setCommP2(int commP2) {
		this.commP2 = commP2;
	}

	public void setCommP3(int commP3) {
		this.commP3 = commP3;
	}

	public void setCommPortNumber(String commPortNumber) {
		this.commPortNumber = commPortNumber;
	}

	public void setConnectionMode(String connectionMode) {
		this.connectionMode = connectionMode;
	}

	public void setConnectionTimeOut(int connectionTimeOut) {
		this.connectionTimeOut = connectionTimeOut;
	}

	public void setConnectivityFallBackAllowed(boolean connectivityFallBackAllowed) {
		this.connectivityFallBackAllowed = connectivityFallBackAllowed;
	}

	public void setDayToRetainLogs(int dayToRetainLogs) {
		this.dayToRetainLogs = dayToRetainLogs;
	}

	public void setDemoMode(boolean demoMode) {
		this.demoMode = demoMode;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceSlNo(String deviceSlNo) {
		this.deviceSlNo = deviceSlNo;
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}


	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}

	public void setLogsEnabled(boolean logsEnabled) {
		this.logsEnabled = logsEnabled;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setTcpIP(String tcpIP) {
		this.tcpIP = tcpIP;
	}

	public void setTcpPort(String tcpPort) {
		this.tcpPort = tcpPort;
	}

	
}
