package com.pos.poslib.comm;

import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.callback.ComEventListener;
import com.pos.poslib.callback.TransactionListener;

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
        if (EcrCache.getInstance().isTcpPaymentAppActive()) {
            eventListener.onEvent(1000);
        }else {
            eventListener.onEvent(3000);
        }
    }

    @Override
    public void onFailure(String message, int code) {
        statusCheck.restartTcpTimer2();
        eventListener.onEvent(3000);
    }
}
