/*
 * Named stages of one exchange with a POS device, in order from connecting through sending and
 * receiving to completion.
 */
package com.pos.poslib.comm;

/**
 * Enumeration of possible communication status states.
 * Tracks the lifecycle of communication attempts with POS devices
 * from connection through sending, receiving, and completion.
 */
public enum CommStatus {
    ON_CONNECTING,
    ON_CONNECTED,
    ON_SENDING,
    ON_SENT,
    ON_RECEIVING,
    ON_RECEIVED,
    ON_COMPLETE
}
