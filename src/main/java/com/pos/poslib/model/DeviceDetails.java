/*
 * Plain holder for one terminal: serial number, id, IP and port, plus the Bluetooth name and SSID
 * when it is a Bluetooth device. Unlike the JSON models, it declares no serialized names.
 */
package com.pos.poslib.model;

public class DeviceDetails {
    public String deviceSlNo;
    public String deviceId;
    public String deviceIp;
    public String devicePort;
    /**
     * The field is isBtDevice, but the accessors are isBtDevice() and setBtDevice, so bean-based
     * tools see a property named btDevice.
     */
    public boolean isBtDevice;
    public String btDeviceName;
    public String btDeviceSsid;

    public String getBtDeviceName() {
        return btDeviceName;
    }

    public String getBtDeviceSsid() {
        return btDeviceSsid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getDevicePort() {
        return devicePort;
    }

    public String getDeviceSlNo() {
        return deviceSlNo;
    }

    public boolean isBtDevice() {
        return isBtDevice;
    }

    public void setBtDevice(boolean btDevice) {
        isBtDevice = btDevice;
    }

    public void setBtDeviceName(String btDeviceName) {
        this.btDeviceName = btDeviceName;
    }

    public void setBtDeviceSsid(String btDeviceSsid) {
        this.btDeviceSsid = btDeviceSsid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDevicePort(String devicePort) {
        this.devicePort = devicePort;
    }

    public void setDeviceSlNo(String deviceSlNo) {
        this.deviceSlNo = deviceSlNo;
    }
}
