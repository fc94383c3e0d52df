/*
 * Runs a receipt through AsyncUsbEscPosPrint with a connection that writes into memory instead of
 * a device. It then checks two things: that bytes were sent, and what the print wrote to
 * EscPosPrinter.OUTPUT_FILE in the app's files directory. CapturingConnection only swaps
 * outputStream on connect and disconnect, so everything written between the two ends up in its
 * buffer.
 */
package com.example.retailapllication.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A print job through the app's own print task, with a printer connection the test supplies. */
@RunWith(RobolectricTestRunner.class)
public class AsyncUsbEscPosPrintTest {
    private static class CapturingConnection extends DeviceConnection {
        final ByteArrayOutputStream sent = new ByteArrayOutputStream();

        @Override
        public DeviceConnection connect() {
            // The buffer itself is kept when disconnect clears the field, so the test can still
            // read it after the job ends.
            outputStream = sent;
            return this;
        }

        @Override
        public DeviceConnection disconnect() {
            outputStream = null;
            return this;
        }
    }

    @Test
    public void printedReceiptReachesThePrinterAndItsOutput() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        // Deleting any output left by an earlier run means the file read below can only come from
        // this job.
        out.delete();
        CapturingConnection connection = new CapturingConnection();
        int[] status = {0};
        new AsyncUsbEscPosPrint(context, new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter printer, int code) {
                status[0] = code;
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter printer) {
                status[0] = AsyncEscPosPrint.FINISH_SUCCESS;
            }
        }).execute(new AsyncEscPosPrinter(connection, 203, 48f, 32).addTextToPrint("[C]SHOP\n[L]Tea[R]10.00\n"));
        AppTest.waitFor(() -> status[0] != 0);

        assertEquals(AsyncEscPosPrint.FINISH_SUCCESS, status[0]);
        // The raw bytes include ESC/POS commands, so only their presence is checked here and the
        // readable text is checked in the output file.
        assertTrue(connection.sent.size() > 0);
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("SHOP"));
        // Right alignment fills the gap between Tea and 10.00 with spaces whose number depends on
        // the line width, so the pattern accepts one or more.
        assertTrue(text, text.matches("(?s).*Tea +10\\.00.*"));
    }
}
