package com.pos.poslib.callback;

/**
 * Listener interface for payment transaction callbacks.
 * Implementations receive notifications when transactions complete or fail.
 */
public interface TransactionListener {
    /**
     * Called when a transaction completes successfully.
     * @param responseBody Response text of the transaction or status check
     */
    void onSuccess(String responseBody);

    /**
     * Called when a transaction fails.
     * @param message Error message describing the failure
     * @param errCode Error code identifying the type of failure
     */
    void onFailure(String message, int errCode);

}
