/*
 * Turns the result of a Bluetooth status check into a connection event. The Bluetooth timer is
 * restarted first on every outcome, before any event is sent.
 */
package com.pos.poslib.comm;

import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.callback.ComEventListener;
import com.pos.poslib.callback.TransactionListener;
import com.pos.poslib.constants.Constants;

public class BtStatusListener implements TransactionListener {

    public final ComStatusCheck statusCheck;
    public final ComEventListener eventListener;

    public BtStatusListener(ComStatusCheck statusCheck, ComEventListener eventListener) {
        this.statusCheck = statusCheck;
        this.eventListener = eventListener;
    }

    @Override
    public void onSuccess(String message) {
        statusCheck.restartBtTimer();
        // A successful check alone does not raise BT_UP; the cached payment-app flag decides which
        // event is sent.
        if (EcrCache.getInstance().isBTPaymentAppActive()) {
            eventListener.onEvent(Constants.BT_UP);
        }else {
            eventListener.onEvent(Constants.PAYMENT_APP_DOWN);
        }
    }

    @Override
    public void onFailure(String message, int code) {
        statusCheck.restartBtTimer();
        // Code 7000 is reported as the payment app being down rather than the Bluetooth link.
        if(code == 7000){
            eventListener.onEvent(Constants.PAYMENT_APP_DOWN);
            return;
        }
        eventListener.onEvent(Constants.BT_DOWN);
    }
}
