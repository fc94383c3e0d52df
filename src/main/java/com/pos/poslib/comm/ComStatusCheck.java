/*
 * Runs two repeating countdowns, one for TCP and one for Bluetooth, that check whether the POS
 * payment app can be reached while the app is idle. When a countdown ends, it checks only if
 * EcrCache shows the app idle and the first priority does not contain "App". The TCP side then
 * checks the IP, the port and host reachability on a new thread, and the Bluetooth side starts a
 * status exchange through PerformTransaction. Missing configuration or an unreachable host
 * restarts the timer and sends a status code to the ComEventListener. A target that can be reached
 * hands this instance to TcpStatusListener or BtStatusListener, which receive the result.
 */
package com.pos.poslib.comm;

import android.content.Context;
import android.os.CountDownTimer;

import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.callback.ComEventListener;
import com.pos.poslib.constants.Constants;
import com.pos.poslib.logger.Logger;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Utility class for checking communication status (TCP/Bluetooth connectivity) with POS devices.
 * Uses countdown timers to periodically check connectivity when app is idle.
 * Reports connection problems to the given listener.
 */
public class ComStatusCheck {
    /**
     * Both timers stay null until their init method runs, and calls to the restart methods before
     * then only log.
     */
    public CountDownTimer btCheckTimer;
    public CountDownTimer tcpCheckTimer;

    public static Logger logger = Logger.getNewLogger(ComStatusCheck.class.getName());

    // Restart the TCP status check timer
    public final void restartTcpTimer2() {
        logger.debug("Entering restartTcpTimer()");
        // Calling cancel and then start re-arms the countdown for its full period rather than
        // carrying on the old one.
        if (tcpCheckTimer != null) {
            tcpCheckTimer.cancel();
            tcpCheckTimer.start();
        }
        logger.info("Restarting Tcp Timer");
    }

    // Restart the Bluetooth status check timer
    public final void restartBtTimer() {
        logger.debug("Entering restartTcpTimer()");
        if (btCheckTimer != null) {
            btCheckTimer.cancel();
            btCheckTimer.start();
        }
        logger.info("Restarting Bluetooth Timer");
    }

    // Initialize and start TCP communication check timer
    public void initTcpComCheckTimer(Context context,
                                     final ComEventListener listener,
                                     int tcpComFreq) {
        logger.debug("Entering initTcpComCheckTimer()");
        long freq = 0;
        // A period at or below CHECK_STATUS_TIME_INTERVAL seconds, including zero or negative
        // input, is replaced by that constant; a larger value is used as given and converted to
        // milliseconds.
        if (tcpComFreq <= Constants.CHECK_STATUS_TIME_INTERVAL) {
            freq = Constants.CHECK_STATUS_TIME_INTERVAL * 1000L;
        } else {
            freq = tcpComFreq * 1000L;
        }
        // onTick is empty and only onFinish does work, so the 1000 ms tick interval has no effect
        // on the check.
        tcpCheckTimer = new CountDownTimer((freq), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                logger.info("in initComCheckTimer on timer finished");

                // No check runs while the app is busy or while the first priority names App; in
                // that case the countdown just starts again.
                if (EcrCache.getInstance().isAppIdle() && !EcrCache.getInstance().getFirstPriority().contains("App")) {
                    logger.info("Starting new thread to check TCP and Bluetooth status");
                    // The TCP check does a blocking name lookup and a reachability probe of up to
                    // 2 s, so it runs on its own thread instead of inside the timer callback.
                    Thread statusChk = new Thread(() -> {
                        checkTcpStatus(context, listener);

                    });
                    statusChk.start();
                } else {
                    logger.info("in initComCheckTimer on timer finished app not idle");
                    // Restart the timer

                    tcpCheckTimer.cancel();
                    tcpCheckTimer.start();
                }

            }
        }.start();
    }

    // Initialize and start Bluetooth communication check timer
    public void initBtComCheckTimer(final ComEventListener listener, int btComFreq) {
        logger.debug("Entering initBtComCheckTimer()");
        long freq = 0;
        if (btComFreq <= Constants.CHECK_STATUS_TIME_INTERVAL) {
            freq = Constants.CHECK_STATUS_TIME_INTERVAL * 1000L;
        } else {
            freq = btComFreq * 1000L;
        }
        btCheckTimer = new CountDownTimer((freq), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                logger.info("in initBtComCheckTimer on timer finished");
                if (EcrCache.getInstance().isAppIdle() && !EcrCache.getInstance().getFirstPriority().contains("App")) {
                    logger.info("Starting new thread to check TCP and Bluetooth status");

                    // The Bluetooth check runs directly in the timer callback, with no new thread.
                    checkBtStatus(listener);

                } else {
                    logger.info("in initBtComCheckTimer on timer finished app not idle");
                    // Restart the timer

                    btCheckTimer.cancel();
                    btCheckTimer.start();
                }

            }
        }.start();
    }

    // Check Bluetooth connection status and invoke fallback if needed
    private void checkBtStatus(final ComEventListener listener) {
        logger.debug("Entering checkBtStatus()");
        // A check runs only when fallback is allowed or Bluetooth is the first priority; otherwise
        // the timer is just restarted.
        if (EcrCache.getInstance().isFallbackAllowed()
                || EcrCache.getInstance().getFirstPriority().contains("BT")) {


            if (EcrCache.getInstance().getBTSsid() != null && EcrCache.getInstance().getBTSsid().length() > 0) {

                // The timer is not restarted on this path; BtStatusListener gets this instance and
                // the caller's listener and handles the outcome of the status exchange.
                PerformTransaction payTxn = new PerformTransaction();
                payTxn.btPaymentAppStatus(new BtStatusListener(this, listener));
            } else {
                restartBtTimer();
                // No Bluetooth address configured
                listener.onEvent(Constants.BT_SSID_NOT_CONFIGURED);
            }
        } else {
            restartBtTimer();
        }
    }

    // Check TCP connection status and invoke fallback if needed
    private void checkTcpStatus(Context context, final ComEventListener listener) {
        logger.info("in checkTcpStatus");
        if (EcrCache.getInstance().isFallbackAllowed()
                || EcrCache.getInstance().getFirstPriority().contains("TCP")) {

            // An IP string of three characters or fewer counts as not configured, while the port
            // only needs to be non-empty.
            if (EcrCache.getInstance().getTcpIp() != null && EcrCache.getInstance().getTcpIp().length() > 3) {

                if (EcrCache.getInstance().getTcpPort() != null && EcrCache.getInstance().getTcpPort().length() > 0) {

                    String tcpIp = EcrCache.getInstance().getTcpIp();
                    boolean isReachable = false;
                    logger.info("in isDeviceReachable");

                    try {
                        InetAddress address = InetAddress.getByName(tcpIp);
                        // Waits at most 2000 ms, and a false result and an IOException, such as an
                        // unknown host, both count as unreachable.
                        if (address.isReachable(2000)) {
                            logger.info("in isDeviceReachable Device is up and reachable");
                            isReachable = true;
                        } else {
                            logger.info("in isDeviceReachable Device is not reachable");
                        }
                    } catch (IOException e) {
                        logger.severe("isDeviceReachable IOException : ", e);
                    }

                    if (isReachable) {
                        // Only a host that can be reached gets a payment-app status exchange, and
                        // restarting the timer is left to TcpStatusListener, which receives this
                        // instance.
                        PerformTransaction payTxn = new PerformTransaction();
                        payTxn.tcpPaymentAppStatus(context, new TcpStatusListener(this, listener));
                    } else {
                        restartTcpTimer2();
                        // TCP device not reachable
                        listener.onEvent(Constants.TCP_DOWN);
                    }
                } else {

                    restartTcpTimer2();
                    // TCP port missing
                    listener.onEvent(Constants.TCP_PORT_NOT_CONFIGURED);
                }
            } else {


                restartTcpTimer2();
                // TCP IP missing
                listener.onEvent(Constants.TCP_IP_NOT_CONFIGURED);
            }
        } else {
            restartTcpTimer2();
        }
    }
}
