package com.example.retailapllication;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.testutil.UsbPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The USB test print (nothing in the program opens PrintActivity, so it is started directly). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPrinter.Sink.class)
public class PrintActivityTest {

    @Test
    public void testPrintIsSentToTheUsbPrinter() {
        Context ctx = ApplicationProvider.getApplicationContext();
        UsbPrinter.attach(ctx);
        PrintActivity screen = Robolectric.buildActivity(PrintActivity.class).setup().get();

        screen.findViewById(R.id.printButton).performClick();

        assertEquals("Print sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoUsbDeviceNothingIsPrinted() {
        PrintActivity screen = Robolectric.buildActivity(PrintActivity.class).setup().get();

        screen.findViewById(R.id.printButton).performClick();

        assertEquals("No USB device connected", ShadowToast.getTextOfLatestToast());
    }
}
