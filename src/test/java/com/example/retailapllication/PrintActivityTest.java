/*
 * Checks the USB test print. The UsbPrinter.Sink shadow is installed for the class, so print
 * output goes to it rather than to a device. The first test attaches a printer and opens
 * PrintActivity through the intent the preference screen started; the second opens it directly
 * with no printer attached.
 */
package com.example.retailapllication;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.masters.sales_screen_mobile.masters.PrinterPreference.Printerpreferencemain;
import com.example.retailapllication.testutil.UsbPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The USB test print, opened from the printer preference's "Test Print". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPrinter.Sink.class)
public class PrintActivityTest {

    @Test
    public void testPrintIsSentToTheUsbPrinter() {
        Context ctx = ApplicationProvider.getApplicationContext();
        // Attaching comes first, so PrintActivity finds a USB device when it looks.
        UsbPrinter.attach(ctx);
        Printerpreferencemain preference = Robolectric.buildActivity(Printerpreferencemain.class).setup().get();
        preference.findViewById(R.id.testPrint).performClick();
        // getNextStartedActivity returns the intent fired by the Test Print click; building
        // PrintActivity from it keeps whatever extras the preference screen set.
        PrintActivity screen = Robolectric.buildActivity(PrintActivity.class, Shadows.shadowOf(preference).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.printButton).performClick();

        assertEquals("Print sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoUsbDeviceNothingIsPrinted() {
        PrintActivity screen = Robolectric.buildActivity(PrintActivity.class).setup().get();

        screen.findViewById(R.id.printButton).performClick();

        // With no attach call, the print button reports that no device is connected and sends
        // nothing.
        assertEquals("No USB device connected", ShadowToast.getTextOfLatestToast());
    }
}
