/*
 * Holds the state of one active ECR exchange in memory: retry count, timeout, connection mode, the
 * last error code and message, and the request and response strings. Callers share one object
 * obtained through getInstance and read or replace each value through plain getters and setters or
 * the public fields. Nothing is persisted, so values last only until clean is called or the
 * process ends.
 */
package com.pos.poslib.cache;

/**
 * Cache class for storing active ecr data.
 */
public class ActiveEcrCache {

    public int connectionRetries;
    public int connectionTimeOut;
    public int currentConnectionMode;
    public int errorCode;
    public String errorMsg;
    public String requestData;
    public String responseData;

    public static ActiveEcrCache instance;

    /**
     * Drops the shared object, so the next getInstance call builds a fresh one whose ints start at
     * zero and whose strings start at null.
     */
    public static void clean() {
        instance = null;
    }

    /**
     * Synchronized so that concurrent first calls to this method create only one object.
     */
    public static synchronized ActiveEcrCache getInstance() {

        if (instance == null) {
            instance = new ActiveEcrCache();
        }

        return instance;
    }

    public int getConnectionRetries() {
        return connectionRetries;
    }

    public int getConnectionTimeOut() {
        return connectionTimeOut;
    }

    public int getCurrentConnectionMode() {
        return currentConnectionMode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRequestData() {
        return requestData;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setConnectionRetries(int connectionRetries) {
        this.connectionRetries = connectionRetries;
    }

    public void setConnectionTimeOut(int connectionTimeOut) {
        this.connectionTimeOut = connectionTimeOut;
    }

    public void setCurrentConnectionMode(int currentConnectionMode) {
        this.currentConnectionMode = currentConnectionMode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }
}
