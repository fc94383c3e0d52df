/*
 * Finds payment devices on the local network. scanOnlineDevice broadcasts a JSON discovery request
 * over UDP once a second for about 30 seconds. The request names this device's Wi-Fi IP and a TCP
 * port, and the same call starts run() on a new thread that accepts TCP connections on that port.
 * Each connection's bytes are parsed as a DeviceDiscoveryResponse and added to deviceList unless
 * its posIP is already listed. The accept loop ends on the first IOException, which includes a
 * one-second wait with no connection, and then reports the list or a no-device error to the
 * ScanDeviceListener. The listener, list and sockets are fields shared by the calling thread, the
 * accept thread and the scheduler thread.
 */
package com.pos.poslib.devicediscovery;

import static com.pos.poslib.constants.Constants.INET_ADDRESS;
import static com.pos.poslib.constants.Constants.IO_EXCEPTION;
import static com.pos.poslib.constants.Constants.TCP_PORT;
import static com.pos.poslib.constants.Constants.UDP_PORT;
import static com.pos.poslib.constants.Constants.UDP_SOCKET_TIMEOUT;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.callback.ScanDeviceListener;
import com.pos.poslib.enums.ErrorEnumeration;
import com.pos.poslib.enums.TransactionType;
import com.pos.poslib.logger.Logger;
import com.pos.poslib.model.DeviceDetails;
import com.pos.poslib.model.DeviceDiscoveryRequest;
import com.pos.poslib.model.DeviceDiscoveryResponse;
import com.pos.poslib.utils.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UdpDiscovery implements Runnable {

    public static Logger logger = Logger.getNewLogger(UdpDiscovery.class.getName());
    /**
     * This is kept as a field so that the catch block in run() can close the last accepted
     * connection.
     */
    public Socket clientSocket = null;
    /**
     * The list holds one entry per distinct non-null posIP. A reply whose posIP is null is added
     * every time, because the duplicate check never matches null.
     */
    public List<DeviceDetails> deviceList = new ArrayList<>();
    public ScanDeviceListener scanListener;
    public ServerSocket serverSocket;
    /**
     * The scheduled send task and the 30-second close task both use this socket.
     */
    public DatagramSocket datagramSocket = null;


    @Override
    public void run() {
        try {
            serverSocket = new ServerSocket(Integer.parseInt(TCP_PORT));
            // With this timeout, accept() throws SocketTimeoutException (an IOException) after
            // 1000 ms with no connection, and the catch below treats that as the end of the scan.
            // The scan therefore ends one second after the last reply, not when broadcasting
            // stops.
            serverSocket.setSoTimeout(UDP_SOCKET_TIMEOUT);
            logger.info("Server socket started and waiting for connections...");
        } catch (IOException e) {
            logger.severe("failed to start server socket",e);
            if (scanListener != null) {
                EcrCache.getInstance()
                        .setAppIdle(true);
                scanListener.onFailure(ErrorEnumeration.IO_EXCEPTION.getErrorMessage(), ErrorEnumeration.IO_EXCEPTION.getErrorCode());
            }
        }
        // If the server socket could not be opened, the loop never runs and the listener is told
        // of the failure above.
        while (serverSocket != null) {
            try {
                logger.info("waiting for connections..");

                clientSocket = serverSocket.accept();

                if (clientSocket != null) {
                    DataInputStream inputStream = new DataInputStream(clientSocket.getInputStream());
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Reads until the reply parses or the device closes, so a reply split across
                    // TCP segments is read whole.
                    byte buf[] = new byte[4024];
                    int n;
                    // read returns -1 at end of stream, which ends the loop. After each chunk the
                    // whole buffer so far is parsed again, and a partial reply that does not parse
                    // yet is logged at severe level before reading goes on.
                    while ((n = inputStream.read(buf)) > 0) {
                        baos.write(buf, 0, n);
                        if (parseDiscoveryResponse(baos.toString()) != null) {
                            break;
                        }
                    }
                    // The connection is closed before parsing because the reply is already fully
                    // buffered.
                    clientSocket.close();
                    // A device that connects but sends nothing is skipped, and the loop returns to
                    // accept().
                    if (baos.size() == 0) {
                        logger.info("no data received from client");
                        continue;
                    }
                    String receiveBuf = baos.toString();
                    logger.info("received Data : " + receiveBuf);
                    // The reply is parsed again from the complete buffer; null means the JSON
                    // could not be turned into a response.
                    DeviceDiscoveryResponse response = parseDiscoveryResponse(receiveBuf);
                    if (response == null) {
                        continue;
                    }
                    boolean isDeviceExist = false;
                    String ip = response.getPosIP();
                    for (DeviceDetails details : deviceList) {
                        if (ip != null && ip.equals(details.getDeviceIp())) {
                            isDeviceExist = true;
                            break;
                        }
                    }
                    if (!isDeviceExist) {
                        // addToDeviceList parses receiveBuf again instead of reusing the response
                        // object parsed here.
                        addToDeviceList(receiveBuf);
                    }
                }
            } catch (IOException ex) {
                // Both a plain timeout and a real accept or read failure land here. Either way
                // both sockets are closed, so port 6000 is released, the result is reported and
                // the thread exits.
                logger.severe("failed to accept", ex);
                logger.debug("Entering closeSocket()");
                try {
                    if (clientSocket != null && clientSocket.isConnected()) {
                        clientSocket.close();
                        logger.info("Client socket closed");
                    }
                    serverSocket.close();
                    logger.debug("Exiting closeSocket() : Server socket closed");
                } catch (IOException e) {
                    logger.severe("Failed to close sockets",e);
                }
                if (scanListener != null) {
                    // With no devices collected the listener gets TCP_NO_DEVICE_FOUND (2307);
                    // otherwise onSuccess receives the list itself.
                    if (deviceList == null || deviceList.isEmpty()) {
                        EcrCache.getInstance()
                                .setAppIdle(true);
                        scanListener.onFailure(ErrorEnumeration.TCP_NO_DEVICE_FOUND.getErrorMessage(), ErrorEnumeration.TCP_NO_DEVICE_FOUND.getErrorCode());
                    } else {
                        EcrCache.getInstance()
                                .setAppIdle(true);
                        scanListener.onSuccess(deviceList);
                    }
                }
                // After the break serverSocket stays non-null but closed, and the accept thread
                // ends.
                break;
            }
        }
    }

    public void scanOnlineDevice(ScanDeviceListener scanListener, Context context) {
        // This is assigned before the accept thread starts because run() reads it on that thread
        // for its failure and success callbacks.
        this.scanListener = scanListener;
        logger.debug("Entering scanOnlineDevice()");
        try {
            datagramSocket = new DatagramSocket();
            // Broadcast must be enabled on the socket before it can send to a broadcast address.
            datagramSocket.setBroadcast(true);
            // the broadcast address is a setting (system property "poslib.broadcast"), so a run can keep it on this machine
            InetAddress inetAddress = InetAddress.getByName(System.getProperty("poslib.broadcast", INET_ADDRESS));
            String deviceDiscoveryRequest = getDeviceDiscoveryRequest(context);
            // getBytes uses the platform default charset to encode the JSON request.
            byte[] sendBuf = deviceDiscoveryRequest.getBytes();
            DatagramPacket sendPacket = new DatagramPacket(sendBuf, sendBuf.length, inetAddress, UDP_PORT);
            logger.debug("Entering tcpListen()");
            // The accept thread starts before any broadcast is scheduled, so it can bind the port
            // that devices are told to connect to.
            Thread t = new Thread(this);
            t.setPriority(Thread.NORM_PRIORITY);
            t.start();
            logger.info("TCP listening thread started");
            ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
            // Shutting down a scheduled executor drops its pending periodic tasks by default, so
            // this one task ends the sending as well. Sends at 0, 1, … 29 seconds give about 30
            // broadcasts.
            executorService.schedule(() -> {
                datagramSocket.close();
                executorService.shutdown(); // Stop the periodic task after 30 seconds
            }, 30, TimeUnit.SECONDS);
            // The first send goes out at once and then one follows each second; a failed send is
            // only logged and the next tick tries again.
            executorService.scheduleAtFixedRate(() -> {
                try {
                    datagramSocket.send(sendPacket);
                    logger.info("UDP packet sent successfully");
                } catch (IOException e) {
                    logger.severe("Error sending UDP packet: " ,e);
                }
            }, 0, 1, TimeUnit.SECONDS);

        } catch (IOException e) {
            logger.severe("Error in UdpDiscovery: ",e);
            if (scanListener != null) {
                EcrCache.getInstance()
                        .setAppIdle(true);
                scanListener.onFailure(ErrorEnumeration.IO_EXCEPTION.getErrorMessage(), ErrorEnumeration.IO_EXCEPTION.getErrorCode());
            }
            logger.severe("UdpDiscovery : "+IO_EXCEPTION ,e);
        }
    }

    /**
     * This does no duplicate check itself (run() does that before calling). It returns without
     * adding when the text does not parse, and maps posIP, posPort, slNo and devId onto a new
     * DeviceDetails.
     */
    public final void addToDeviceList(String receiveBuf) {
        logger.debug("Entering addToDeviceList()");
        logger.info("in addToDeviceList receiveBuf: " + receiveBuf);
        DeviceDiscoveryResponse discoveryResponse = parseDiscoveryResponse(receiveBuf);
        if (discoveryResponse == null) {
            return;
        }
        DeviceDetails deviceDetails = new DeviceDetails();
        deviceDetails.setDeviceIp(discoveryResponse.getPosIP());
        deviceDetails.setDevicePort(discoveryResponse.getPosPort());
        deviceDetails.setDeviceSlNo(discoveryResponse.getSlNo());
        deviceDetails.setDeviceId(discoveryResponse.getDevId());
        logger.info("in addToDeviceList getPosIP: " + discoveryResponse.getPosIP());
        logger.info("in addToDeviceList getPosPort: " + discoveryResponse.getPosPort());
        logger.info("in addToDeviceList getDevId: " + discoveryResponse.getDevId());
        logger.info("in addToDeviceList getSlNo: " + discoveryResponse.getSlNo());

        deviceList.add(deviceDetails);
    }

    /**
     * A RuntimeException from JsonUtils becomes null, so callers only need a null test and a
     * partial read does not end the accept loop.
     */
    private DeviceDiscoveryResponse parseDiscoveryResponse(String receiveBuf) {
        try {
            return JsonUtils.fromStringToJson(receiveBuf, DeviceDiscoveryResponse.class);
        } catch (RuntimeException e) {
            logger.severe("failed to parse discovery response", e);
            return null;
        }
    }

    /**
     * The request carries txnType 1 (UDP_DISCOVERY), this device's Wi-Fi IP as ecrIP and TCP_PORT
     * as ecrPort, which tell devices where to connect back.
     */
    public final String getDeviceDiscoveryRequest(Context context) {
        logger.debug("Entering getDeviceDiscoveryRequest()");
        DeviceDiscoveryRequest request = new DeviceDiscoveryRequest();
        request.setTxnType(TransactionType.UDP_DISCOVERY.getValue());
        // This is an empty string when no WifiManager is available.
        String ipAddress = getIPAddress(context);
        request.setEcrIP(ipAddress);
        request.setEcrPort(TCP_PORT);
        logger.debug("Exiting getDeviceDiscoveryRequest request : " + request.jsonToString());
        return request.jsonToString();
    }

    private String getIPAddress(Context context) {
        logger.debug("Entering getIPAddress()");
        String formattedIpAddress = "";
        WifiManager wManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wManager != null) {
            int ipAddress = wManager.getConnectionInfo()
                    .getIpAddress();
            // WifiManager gives the IPv4 address with its first octet in the low byte. For
            // example, 0x0101A8C0 gives C0=192, A8=168, 01=1, 01=1, which is 192.168.1.1. Masking
            // with 0xff removes the sign bits that >> copies in, and an address of 0 formats as
            // 0.0.0.0.
            formattedIpAddress = String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
            logger.info("Obtained IP Address: " + formattedIpAddress);

        }
        return formattedIpAddress;
    }

}
