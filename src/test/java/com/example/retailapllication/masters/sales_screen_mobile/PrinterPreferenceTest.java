/*
 * Sets up shadowed Wi-Fi and Bluetooth state, then runs a real TCP listener on loopback port 9100
 * as the printer. The test opens the printer preference from the sales screen menu, picks the
 * first Wi-Fi entry and feeds the preference's result back to the sales screen. It then sells,
 * pays and reads what the listener received. The listener thread and the test share a
 * StringBuffer, whose methods are synchronized, for appends and reads.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.PrintActivity;
import com.example.retailapllication.R;
import com.example.retailapllication.masters.sales_screen_mobile.masters.PrinterPreference.Printerpreferencemain;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Set;

/**
 * The printer preference from the sales screen's side menu: the Wi-Fi list from the printer scan (a loopback Wi-Fi
 * with a printer at 127.0.74.1), the paired Bluetooth devices, and the printer picked there takes the paid bill.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterPreferenceTest {

    @Test
    public void printerPickedInThePreferencePrintsThePaidBill() throws Exception {
        SalesScreenPrintTest.signIn(7341);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        // The device's Wi-Fi address is put in the same 127.0.74 range as the listener.
        shadowOf(connection).setInetAddress(InetAddress.getByName("127.0.74.100"));
        shadowOf(ApplicationProvider.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(connection);
        // BLUETOOTH_CONNECT is granted so bonded devices can be read; the single paired device is
        // expected as the first Bluetooth row.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:11:22:33:74:01");
        shadowOf(paired).setName("Counter BT");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(paired));

        // Try-with-resources closes the socket at the end, which makes the blocked accept throw
        // and ends the listener loop.
        try (ServerSocket printer = new ServerSocket(9100, 5, InetAddress.getByName("127.0.74.1"))) {
            StringBuffer printed = new StringBuffer();
            Thread listener = new Thread(() -> {
                try {
                    // Each accepted connection is one print job, read until the client closes it,
                    // then decoded as windows-1252 and appended.
                    while (true) {
                        try (Socket job = printer.accept()) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            job.getInputStream().transferTo(bytes);
                            printed.append(bytes.toString(Charset.forName("windows-1252")));
                        }
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            // The thread is a daemon so a listener still blocked in accept cannot keep the JVM
            // running.
            listener.setDaemon(true);
            listener.start();
            SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();

            SalesScreenProductEntryTest.menu(screen, "Printer");
            // The menu starts the preference for a result; the recorded intent builds the
            // preference and also matches the result sent back.
            ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
            Printerpreferencemain preference = Robolectric.buildActivity(Printerpreferencemain.class, open.intent).setup().get();
            RecyclerView wifi = preference.findViewById(R.id.wifiavailabledevice_recycler);
            AppTest.waitFor(() -> wifi.getAdapter().getItemCount() > 0);
            RecyclerView bluetooth = preference.findViewById(R.id.paireddevice_recycler);
            assertEquals("Counter BT", ((TextView) StubCalls.row(bluetooth, 0).findViewById(R.id.paireddevicename)).getText().toString());
            StubCalls.row(wifi, 0).performClick();
            assertEquals("Network printer 127.0.74.1", ((TextView) preference.findViewById(R.id.wifipaireddevicename)).getText().toString());
            // receiveResult hands the preference's result code and intent to the sales screen as
            // if it had returned, and that sets the screen's connected IP.
            shadowOf(screen).receiveResult(open.intent, shadowOf(preference).getResultCode(), shadowOf(preference).getResultIntent());
            assertEquals("127.0.74.1", screen.getConnectedIp());

            // no scan now: the bill goes straight to the picked printer
            SalesScreenPrintTest.sellTwoAndPay(screen, 7341);
            AppTest.waitFor(() -> printed.toString().contains("Total"));
            assertTrue(printed.toString(), printed.toString().contains("Tea 7341") && printed.toString().contains("Vada 7341"));
        }
    }
}
