/*
 * Stand-in for the Rongta (RT) printer SDK's network scanner (com.rt.printerlibrary.ipscan), which
 * no package registry serves. A scan probes the raw-print port 9100 on every host of the device's
 * Wi-Fi IPv4 /24 (from WifiManager's connection info; without a Wi-Fi address it finds nothing),
 * in parallel with short connect timeouts, off the main thread, and hands the printers that
 * answered (DeviceBean: address and port; the MAC stays empty) to its listener on the main thread.
 */
package com.rt.printerlibrary.ipscan;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class IpScanner {
    private static final int PORT = 9100;
    private static final int CONNECT_TIMEOUT_MS = 500;

    /** Receives the printers a scan found (none when it found nothing), on the main thread. */
    public interface OnScanFinished {
        void onScanFinished(List<DeviceBean> devices);
    }

    private final Context context;
    private final OnScanFinished listener;

    public IpScanner(Context context, OnScanFinished listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** Starts the scan and returns at once. */
    public void start() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = wifi == null ? null : wifi.getConnectionInfo();
        // WifiManager gives the address as a little-endian int: the lowest byte is the first octet.
        int address = connection == null ? 0 : connection.getIpAddress();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<DeviceBean> found = new ArrayList<>();
            if (address != 0) {
                String network = (address & 0xff) + "." + (address >> 8 & 0xff) + "." + (address >> 16 & 0xff) + ".";
                List<Callable<DeviceBean>> probes = new ArrayList<>();
                for (int host = 1; host < 255; host++) {
                    String ip = network + host;
                    probes.add(() -> probe(ip));
                }
                ExecutorService pool = Executors.newFixedThreadPool(64);
                try {
                    for (Future<DeviceBean> probe : pool.invokeAll(probes)) {
                        if (probe.get() != null) found.add(probe.get());
                    }
                } catch (InterruptedException | ExecutionException stopped) {
                    // the printers found so far are handed on
                } finally {
                    pool.shutdown();
                }
            }
            main.post(() -> listener.onScanFinished(found));
        }, "IpScanner").start();
    }

    /** The printer at ip if it takes a connection on the raw-print port, else null. */
    private static DeviceBean probe(String ip) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, PORT), CONNECT_TIMEOUT_MS);
        } catch (IOException noPrinter) {
            return null;
        }
        DeviceBean device = new DeviceBean();
        device.setDeviceIp(ip);
        device.setDevicePort(PORT);
        device.setMacAddress("");
        return device;
    }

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
