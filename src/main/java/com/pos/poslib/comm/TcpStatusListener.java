/*
 * Maps a TCP status-check result to a connection event, restarting the TCP timer before reporting
 * in both outcomes; every failure is reported as the payment app being down.
 */
package com.pos.poslib.comm;

import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.callback.ComEventListener;
import com.pos.poslib.callback.TransactionListener;
import com.pos.poslib.constants.Constants;

public class TcpStatusListener implements TransactionListener {

    public final ComStatusCheck statusCheck;
    public final ComEventListener eventListener;


    public TcpStatusListener(ComStatusCheck statusCheck, ComEventListener eventListener) {
        this.statusCheck = statusCheck;
        this.eventListener = eventListener;
    }

    @Override
    public void onSuccess(String message) {
        statusCheck.restartTcpTimer2();
        // Reads the flag that SocketClient.sendReceiveCheckStatus sets before calling onSuccess; a
        // read failure there leaves it unchanged.
        if (EcrCache.getInstance().isTcpPaymentAppActive()) {
            eventListener.onEvent(Constants.TCP_UP);
        }else {
            eventListener.onEvent(Constants.PAYMENT_APP_DOWN);
        }
    }

    @Override
    public void onFailure(String message, int code) {
        statusCheck.restartTcpTimer2();
        eventListener.onEvent(Constants.PAYMENT_APP_DOWN);
    }
}
