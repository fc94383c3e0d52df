/*
 * Runs on the Timer's thread once scheduled, logging a warning and failing the handler's
 * transaction with TIMEOUT_ERROR through that transaction's listener.
 */
package com.pos.poslib.comm;

import com.pos.poslib.callback.TransactionListener;
import com.pos.poslib.enums.ErrorEnumeration;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask {
    public final PerformTransaction.ResponseHandler handler;

    public TimeoutTask(PerformTransaction.ResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        PerformTransaction.logger.warn("Timeout waiting for response");
        // The listener is looked up when the task fires, not when it is created.
        TransactionListener listener = handler.getTransaction().listener;
        listener.onFailure(ErrorEnumeration.TIMEOUT_ERROR.getErrorMessage(), ErrorEnumeration.TIMEOUT_ERROR.getErrorCode());
    }
}
