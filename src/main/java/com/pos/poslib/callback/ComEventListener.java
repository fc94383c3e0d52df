package com.pos.poslib.callback;

/**
 * Listener interface for communication status events.
 * Implementations receive callbacks when communication status changes.
 */
public interface ComEventListener {
    /**
     * Called when a communication status event occurs.
     * @param status The communication status code
     */
    void onEvent(int status);

}
