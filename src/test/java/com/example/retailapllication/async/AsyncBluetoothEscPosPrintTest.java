package com.example.retailapllication.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Set;

/** A job given no connection goes to the first paired Bluetooth printer, or ends in "no printer" when none is paired. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AsyncBluetoothEscPosPrintTest.PrinterSocket.class)
public class AsyncBluetoothEscPosPrintTest {
    /** The printer's end of the RFCOMM socket keeps what it is sent (Robolectric's own socket writes into a 1 KB pipe). */
    @Implements(BluetoothSocket.class)
    public static class PrinterSocket extends ShadowBluetoothSocket {
        public static final ByteArrayOutputStream RECEIVED = new ByteArrayOutputStream();

        @Implementation
        @Override
        protected OutputStream getOutputStream() {
            return RECEIVED;
        }
    }

    @Test
    public void printsOnTheFirstPairedPrinter() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:01");
        shadowOf(headset).setBluetoothClass(new BluetoothClass(0x0404));
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:02");
        // major class imaging, minor bit printer
        shadowOf(printer).setBluetoothClass(new BluetoothClass(0x0680));
        shadowOf(adapter).setBondedDevices(Set.of(headset, printer));
        PrinterSocket.RECEIVED.reset();
        int[] status = {0};
        new AsyncBluetoothEscPosPrint(context, new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int code) {
                status[0] = code;
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                status[0] = AsyncEscPosPrint.FINISH_SUCCESS;
            }
        }).execute(new AsyncEscPosPrinter(null, 203, 48f, 32).addTextToPrint("[C]TOKEN 7\n[L]Tea[R]2\n"));
        AppTest.waitFor(() -> status[0] != 0);

        assertEquals(AsyncEscPosPrint.FINISH_SUCCESS, status[0]);
        String sent = PrinterSocket.RECEIVED.toString(Charset.forName("windows-1252"));
        assertTrue(sent, sent.startsWith("\u001b@\u001bt\u0010") && sent.endsWith("\u001bd\u0004\u001dV\u0001"));
        // the text without the ESC/POS commands
        String text = sent.replaceAll("\u001b@|[\u001b\u001d][tE\\-!MdV].", "");
        assertTrue(text, text.matches("(?s)\\s*TOKEN 7\\s+Tea +2\\s*"));
    }

    @Test
    public void noPairedPrinterEndsInNoPrinterError() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:01");
        shadowOf(headset).setBluetoothClass(new BluetoothClass(0x0404));
        shadowOf(adapter).setBondedDevices(Set.of(headset));
        int[] status = {0};
        new AsyncBluetoothEscPosPrint(ApplicationProvider.getApplicationContext(), new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int code) {
                status[0] = code;
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                status[0] = AsyncEscPosPrint.FINISH_SUCCESS;
            }
        }).execute(new AsyncEscPosPrinter(null, 203, 48f, 32).addTextToPrint("[C]TOKEN 8\n"));
        AppTest.waitFor(() -> status[0] != 0);

        assertEquals(AsyncEscPosPrint.FINISH_NO_PRINTER, status[0]);
    }
}
