/*
 * Stand-in for the Rongta (RT) printer SDK's network scanner (com.rt.printerlibrary.ipscan), which
 * no package registry serves. The app only builds and lists its result bean, DeviceBean (one found
 * network printer); it never starts a scan itself, so no scanning is done here.
 */
package com.rt.printerlibrary.ipscan;

public class IpScanner {

    public static class DeviceBean {
        private String deviceIp;
        private int devicePort;
        private String macAddress;

        public String getDeviceIp() {
            return deviceIp;
        }

        public void setDeviceIp(String deviceIp) {
            this.deviceIp = deviceIp;
        }

        public int getDevicePort() {
            return devicePort;
        }

        public void setDevicePort(int devicePort) {
            this.devicePort = devicePort;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }
    }
}
