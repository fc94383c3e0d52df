/*
 * Drives the payment-terminal library through its public manager calls against a PaymentTerminal
 * that answers over UDP discovery, a shadowed Bluetooth socket or a bound service. Every test
 * resets the library's singletons and initializes it again, so no library state carries over
 * between tests. configure stores a ConfigData choosing the first connection type, the fallback
 * and the Bluetooth address, and it must succeed before doTransaction or the status checks.
 * Answers come back through listeners that count down a latch or record values, and each test
 * waits on the latch or idles the main looper before reading them.
 */
package com.pos.poslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pos.poslib.cache.EcrCache;
import com.pos.poslib.callback.ComEventListener;
import com.pos.poslib.callback.ScanDeviceListener;
import com.pos.poslib.callback.TransactionListener;
import com.pos.poslib.comm.BluetoothManager;
import com.pos.poslib.comm.PerformTransaction;
import com.pos.poslib.constants.Constants;
import com.pos.poslib.enums.ErrorEnumeration;
import com.pos.poslib.enums.TransactionType;
import com.pos.poslib.model.ConfigData;
import com.pos.poslib.model.DeviceDetails;
import com.pos.poslib.poslibmanager.PosLibManager;
import com.pos.poslib.servicemanager.PosLibServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubterminal.PaymentTerminal;

/** The payment-terminal library driven through its public API against the terminal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PosLibTerminalTest {
    /**
     * configure uses this value as the Bluetooth SSID, and terminalOnBluetooth wires a socket for
     * the same address, so the two must match.
     */
    private static final String BT_ADDRESS = "00:11:22:AA:BB:CC";
    /**
     * The terminal echoes this amount and invoice number in its answer, as the Bluetooth test
     * checks.
     */
    private static final String SALE = "{\"amount\":125.5,\"invoiceNo\":\"T21-1\"}";

    private Context ctx;
    private PosLibServiceManager lib;
    private PaymentTerminal terminal;

    /** Collects the one answer of a transaction. */
    private static class Result implements TransactionListener {
        /**
         * The latch has one count, so whichever of onSuccess or onFailure fires first releases the
         * waiting test.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * body is set only on success, and message and code only on failure, so tests can also
         * check that the other side stayed empty.
         */
        String body;
        String message;
        int code;

        @Override
        public void onSuccess(String responseBody) {
            body = responseBody;
            done.countDown();
        }

        @Override
        public void onFailure(String message, int errCode) {
            this.message = message;
            code = errCode;
            done.countDown();
        }
    }

    @Before
    public void setUp() {
        // the library keeps its state in singletons: start each test from a fresh one
        EcrCache.instance = null;
        BluetoothManager.instance = null;
        PosLibManager.instance = null;
        // The poslib.broadcast system property is set to the loopback address before the library
        // is initialized, and tearDown clears it so it does not reach other tests.
        System.setProperty("poslib.broadcast", InetAddress.getLoopbackAddress().getHostAddress());
        ctx = ApplicationProvider.getApplicationContext();
        lib = PosLibManager.getInstance();
        // The terminal is built from the cache's getEk value after initialization, so it must come
        // after this call for the library and the terminal to share that value.
        assertTrue(lib.posLibInitialize(ctx));
        terminal = new PaymentTerminal(EcrCache.getInstance().getEk(), "SL-0021", "TERM-21", Constants.TCP_PORT);
    }

    @After
    public void tearDown() {
        // Closing the terminal after each test means the next test's terminal does not share it.
        terminal.close();
        System.clearProperty("poslib.broadcast");
    }

    /**
     * Fills each setting the transactions read: first connection type, whether fallback is
     * allowed, Bluetooth address, the loopback TCP host and port, cashier id, a timeout of 30 and
     * one retry. setConfiguration must return 0.
     */
    private void configure(int firstPriority, boolean fallback, String btSsid) {
        ConfigData config = new ConfigData();
        config.setCommP1(firstPriority);
        config.setConnectivityFallBackAllowed(fallback);
        config.setBtSSID(btSsid);
        config.setTcpIP(InetAddress.getLoopbackAddress().getHostAddress());
        config.setTcpPort(Constants.TCP_PORT);
        config.setCashierID("C-21");
        config.setConnectionTimeOut(30);
        config.setRetryCount(1);
        assertEquals(0, lib.setConfiguration(config, ctx));
    }

    /** The terminal answers on the Bluetooth socket the library will open to BT_ADDRESS. */
    private void terminalOnBluetooth() throws Exception {
        // Creates the RFCOMM socket for this address and service UUID, then has the terminal read
        // what the library writes through the shadow's output sink and answer through its input
        // feeder.
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BT_ADDRESS)
                .createRfcommSocketToServiceRecord(BluetoothManager.serviceUuid);
        ShadowBluetoothSocket shadow = shadowOf(socket);
        terminal.serve(shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
    }

    private List<DeviceDetails> scan(CountDownLatch done, int[] failure) throws InterruptedException {
        // A one-element array lets the anonymous listener hand the list back, because a captured
        // local must be effectively final. Failure codes come back the same way through the
        // caller's array.
        final List<?>[] found = new List<?>[1];
        lib.scanOnlinePOSDevice(new ScanDeviceListener() {
            @Override
            public void onSuccess(List<DeviceDetails> deviceList) {
                found[0] = deviceList;
                done.countDown();
            }

            @Override
            public void onFailure(String message, int errCode) {
                failure[0] = errCode;
                done.countDown();
            }
        }, ctx);
        // The 20-second cap makes a scan whose callbacks never fire fail the test instead of
        // hanging it.
        assertTrue("scan ended", done.await(20, TimeUnit.SECONDS));
        // found stays null after a failure, so tests on the failure path ignore the return value.
        @SuppressWarnings("unchecked") List<DeviceDetails> list = (List<DeviceDetails>) found[0];
        return list;
    }

    @Test
    public void discoveryFindsTheTerminal() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // Giving the Wi-Fi connection the loopback address is what the broadcast must report as
        // the ECR's IP, as the request assertions below check.
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The terminal listens on the discovery port, so the scan gets exactly one reply.
        terminal.listen(Constants.UDP_PORT);

        List<DeviceDetails> devices = scan(new CountDownLatch(1), new int[1]);

        assertEquals(1, devices.size());
        assertEquals("TERM-21", devices.get(0).getDeviceId());
        assertEquals("SL-0021", devices.get(0).getDeviceSlNo());
        assertEquals(Constants.TCP_PORT, devices.get(0).getDevicePort());
        assertEquals(InetAddress.getLoopbackAddress().getHostAddress(), devices.get(0).getDeviceIp());
        // the broadcast named this ECR's address and its listening port
        JsonObject request = terminal.requests.get(0);
        assertEquals(InetAddress.getLoopbackAddress().getHostAddress(), request.get("ecrIP").getAsString());
        // TCP_PORT is a string constant, so the port in the request is compared as text.
        assertEquals(Constants.TCP_PORT, request.get("ecrPort").getAsString());
    }

    @Test
    public void discoveryWithNoTerminalReportsNoDevice() throws Exception {
        int[] failure = new int[1];
        // No terminal is listening, so the scan must end in TCP_NO_DEVICE_FOUND, and the returned
        // list is ignored.
        scan(new CountDownLatch(1), failure);
        assertEquals(ErrorEnumeration.TCP_NO_DEVICE_FOUND.getErrorCode(), failure[0]);
    }

    @Test
    public void discoveryWithItsPortTakenReportsFailure() throws Exception {
        // Holding the TCP port open for the whole try block must make the scan fail with
        // IO_EXCEPTION. The library must still be idle afterwards.
        try (ServerSocket taken = new ServerSocket(Integer.parseInt(Constants.TCP_PORT))) {
            int[] failure = new int[1];
            scan(new CountDownLatch(1), failure);
            assertEquals(ErrorEnumeration.IO_EXCEPTION.getErrorCode(), failure[0]);
            assertTrue(EcrCache.getInstance().isAppIdle());
        }
    }

    @Test
    public void bluetoothTransactionIsAnsweredByTheTerminal() throws Exception {
        configure(Constants.BT, false, BT_ADDRESS);
        terminalOnBluetooth();
        Result result = new Result();

        lib.doTransaction(ctx, SALE, TransactionType.PAYMENT_TRANSACTION.getValue(), result);

        assertTrue(result.done.await(20, TimeUnit.SECONDS));
        JsonObject body = JsonParser.parseString(result.body).getAsJsonObject();
        assertEquals("APPROVED", body.get("status").getAsString());
        assertEquals(125.5, body.get("amount").getAsDouble(), 0);
        assertEquals("T21-1", body.get("invoiceNo").getAsString());
        assertEquals("TERM-21", body.get("devId").getAsString());
        JsonObject request = terminal.requests.get(0);
        // The request must carry the payment message type and the cashier id given in configure,
        // and the library must be idle once the answer arrives.
        assertEquals(TransactionType.PAYMENT_TRANSACTION.getValue(), request.get("msgType").getAsInt());
        assertEquals("C-21", request.get("cashierId").getAsString());
        assertTrue(EcrCache.getInstance().isAppIdle());
    }

    @Test
    public void bluetoothAnswerLongerThanOnePacketIsReadWhole() throws Exception {
        configure(Constants.BT, false, BT_ADDRESS);
        terminalOnBluetooth();
        StringBuilder items = new StringBuilder();
        // Builds 30 item objects, with a comma before each one after the first. The amount of 135
        // equals 30 items at 4.5 each.
        for (int i = 1; i <= 30; i++) {
            items.append(i > 1 ? "," : "").append("{\"name\":\"Item ").append(i).append("\",\"qty\":1,\"price\":4.5}");
        }
        Result result = new Result();

        lib.doTransaction(ctx, "{\"amount\":135,\"invoiceNo\":\"T21-2\",\"items\":[" + items + "]}",
                TransactionType.PAYMENT_TRANSACTION.getValue(), result);

        assertTrue(result.done.await(20, TimeUnit.SECONDS));
        // No failure message and all 30 items back mean the long answer was read whole and parsed.
        assertEquals(null, result.message);
        JsonObject body = JsonParser.parseString(result.body).getAsJsonObject();
        assertEquals("APPROVED", body.get("status").getAsString());
        assertEquals(30, body.getAsJsonArray("items").size());
    }

    @Test
    public void appToAppTransactionGoesThroughPosBridge() {
        configure(Constants.APPTOAPP, false, null);
        // Binding the bridge's service component to the terminal's binder routes the app-to-app
        // path to the terminal.
        shadowOf((Application) ctx).setComponentNameAndServiceForBindService(
                new ComponentName("com.pos.posbridge", "com.pos.posbridge.services.ConnectivityService"),
                terminal.posBridgeBinder());
        Result result = new Result();

        lib.doTransaction(ctx, "{\"amount\":0}", TransactionType.PAYMENT_TRANSACTION.getValue(), result);
        // Idling the main looper runs the bind and the callback in this thread, so instead of
        // awaiting, the test checks that the latch is already at 0; the terminal declines the zero
        // amount.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, result.done.getCount());
        assertEquals("DECLINED", JsonParser.parseString(result.body).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void sslTcpWithoutTrustStoreFails() throws Exception {
        // TCP is first with fallback off, so the connection failure is returned with its own code
        // and message.
        configure(Constants.TCP_IP, false, BT_ADDRESS);
        Result result = new Result();

        lib.doTransaction(ctx, SALE, TransactionType.PAYMENT_TRANSACTION.getValue(), result);

        assertTrue(result.done.await(20, TimeUnit.SECONDS));
        assertEquals(ErrorEnumeration.SOCKET_CONNECTION_FAILED.getErrorCode(), result.code);
        assertEquals(ErrorEnumeration.SOCKET_CONNECTION_FAILED.getErrorMessage(), result.message);
    }

    @Test
    public void failedTcpFallsBackToBluetooth() throws Exception {
        // The same TCP start with fallback on must end with the Bluetooth terminal's approval.
        configure(Constants.TCP_IP, true, BT_ADDRESS);
        terminalOnBluetooth();
        Result result = new Result();

        lib.doTransaction(ctx, SALE, TransactionType.PAYMENT_TRANSACTION.getValue(), result);

        assertTrue(result.done.await(20, TimeUnit.SECONDS));
        assertEquals("APPROVED", JsonParser.parseString(result.body).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void invalidBluetoothAddressIsReported() throws Exception {
        // An address that is not in Bluetooth form must be reported as INVALID_BT_SSID.
        configure(Constants.BT, false, "not-a-device");
        Result result = new Result();

        lib.doTransaction(ctx, SALE, TransactionType.PAYMENT_TRANSACTION.getValue(), result);

        assertTrue(result.done.await(20, TimeUnit.SECONDS));
        assertEquals(ErrorEnumeration.INVALID_BT_SSID.getErrorCode(), result.code);
    }

    @Test
    public void uninitializedLibraryRefusesConfiguration() {
        // Clearing the cache after setUp leaves the library uninitialized, and both setting and
        // reading the configuration must then return -1.
        EcrCache.instance = null;
        assertEquals(-1, lib.setConfiguration(new ConfigData(), ctx));
        assertEquals(-1, lib.getConfiguration(new ConfigData()));
    }

    @Test
    public void bluetoothStatusCheckReportsPaymentAppUp() throws Exception {
        configure(Constants.BT, false, BT_ADDRESS);
        terminalOnBluetooth();
        int[] status = new int[1];
        ComEventListener events = s -> status[0] = s;

        lib.checkBtComStatus(events, ctx, Constants.CHECK_STATUS_TIME_INTERVAL);
        // Idling for one second beyond the interval lets the first scheduled check run and report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Constants.CHECK_STATUS_TIME_INTERVAL + 1));

        assertEquals(Constants.BT_UP, status[0]);
    }

    @Test
    public void bluetoothStatusCheckWithNoAnswerReportsOnce() throws Exception {
        configure(Constants.BT, false, BT_ADDRESS);
        // the terminal hangs up without answering
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BT_ADDRESS)
                .createRfcommSocketToServiceRecord(BluetoothManager.serviceUuid)).getInputStreamFeeder().close();
        // Every event is recorded, so the exact list also proves PAYMENT_APP_DOWN was reported
        // once and nothing else.
        List<Integer> events = new ArrayList<>();

        lib.checkBtComStatus(events::add, ctx, Constants.CHECK_STATUS_TIME_INTERVAL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Constants.CHECK_STATUS_TIME_INTERVAL + 1));

        assertEquals(List.of(Constants.PAYMENT_APP_DOWN), events);
    }

    @Test
    public void bluetoothStatusCheckWithNoAnswerIsAFailure() throws Exception {
        configure(Constants.BT, false, BT_ADDRESS);
        // the terminal hangs up without answering
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BT_ADDRESS)
                .createRfcommSocketToServiceRecord(BluetoothManager.serviceUuid)).getInputStreamFeeder().close();
        Result result = new Result();

        // btPaymentAppStatus is called directly, outside the scheduler. The closed feeder must
        // yield RECEIVE_FAILED and a failure callback, with no body.
        assertEquals(Constants.RECEIVE_FAILED, new PerformTransaction().btPaymentAppStatus(result));

        assertNull(result.body);
        assertEquals("Socket connected Received failed", result.message);
    }
}
