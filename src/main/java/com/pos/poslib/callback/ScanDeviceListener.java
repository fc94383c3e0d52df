package com.pos.poslib.callback;

import com.pos.poslib.model.DeviceDetails;

import java.util.List;

/**
 * Listener interface for device scanning operations.
 * Implementations receive callbacks when Bluetooth device scanning completes or fails.
 */
public interface ScanDeviceListener {
    /**
     * Called when device scanning completes successfully.
     * @param deviceList List of paired Bluetooth devices
     */
    void onSuccess(List<DeviceDetails> deviceList);

    /**
     * Called when device scanning fails.
     * @param message Error message describing the failure
     * @param errCode Error code identifying the type of failure
     */
    void onFailure(String message, int errCode);
}
