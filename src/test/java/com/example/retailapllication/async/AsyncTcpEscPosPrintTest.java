/*
 * Checks the failure path of the TCP print task. It takes a loopback port that was bound and then
 * released, so a connection to it should be refused. It then runs AsyncTcpEscPosPrint on a
 * one-line job and waits until a finish callback stores a code. The test expects the no-printer
 * code and the toast shown to the user.
 */
package com.example.retailapllication.async;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.connection.tcp.TcpConnection;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

/** A network printer that does not answer: the print task reports "no printer" to its caller and tells the user. */
@RunWith(RobolectricTestRunner.class)
public class AsyncTcpEscPosPrintTest {

    @Test
    public void unreachablePrinterEndsInNoPrinterError() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        int port;
        // Port 0 lets the OS choose a free port; try-with-resources closes the socket as soon as
        // the port is read, so nothing listens there when the print task connects.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        // A one-element array lets the anonymous callback hand its code back to the test; 0 stands
        // for no callback yet.
        int[] status = {0};
        new AsyncTcpEscPosPrint(context, new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter printer, int code) {
                status[0] = code;
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter printer) {
                status[0] = AsyncEscPosPrint.FINISH_SUCCESS;
            }
        }).execute(new AsyncEscPosPrinter(new TcpConnection(InetAddress.getLoopbackAddress().getHostAddress(), port), 203, 80f, 45)
                .addTextToPrint("[C]TOKEN\n"));
        // Blocks until either callback has stored a non-zero code.
        AppTest.waitFor(() -> status[0] != 0);

        assertEquals(AsyncEscPosPrint.FINISH_NO_PRINTER, status[0]);
        // The toast text is compared exactly, so any change to the message wording fails this
        // test.
        assertEquals("Printer not found or not reachable.", ShadowToast.getTextOfLatestToast());
    }
}
