package com.example.retailapllication.newscreens_mobile.salesscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.bean.RePrintMainRes;
import com.example.retailapllication.bean.RePrintProductDetail;
import com.example.retailapllication.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Job: reprint a bill's tokens on the network printer chosen on the sales screen, one token per product group over TCP. */
@RunWith(RobolectricTestRunner.class)
public class PrintGroupedReprintTest {

    @Test
    public void eachGroupPrintsATokenOnTheNetworkPrinter() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // the printer: a socket on loopback that keeps every job it is sent
        try (ServerSocket printer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            List<String> jobs = new ArrayList<>();
            AtomicInteger done = new AtomicInteger();
            Thread listener = new Thread(() -> {
                try {
                    while (true) {
                        try (Socket job = printer.accept()) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            job.getInputStream().transferTo(bytes);
                            synchronized (jobs) {
                                jobs.add(bytes.toString(Charset.forName("windows-1252")));
                            }
                            done.incrementAndGet();
                        }
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            listener.setDaemon(true);
            listener.start();

            // resumed without attaching its window: the screen's own list answers, which this test does not wait for,
            // then lay out nothing that could run after the test has ended
            NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).create().start().postCreate(null).resume().get();
            screen.setConnectedIp(printer.getInetAddress().getHostAddress());
            screen.setConnectedPort(printer.getLocalPort());
            RePrintMainRes bill = new RePrintMainRes();
            bill.setOrderId("ORD-TCP-21");
            PrintGroupedReprintKt.printGroupedReprint(screen,
                    List.of(List.of(product("Idli TCP", 3.0)), List.of(product("Coffee TCP", 1.0))), List.of(bill));
            AppTest.waitFor(() -> done.get() == 2);

            StringBuilder printed = new StringBuilder();
            synchronized (jobs) {
                assertEquals(2, jobs.size());
                for (String job : jobs) {
                    // reset and code page, the token, then feed and cut
                    assertTrue(job, job.startsWith("\u001b@\u001bt\u0010") && job.endsWith("\u001bd\u0004\u001dV\u0001"));
                    // the text without the ESC/POS commands
                    String text = job.replaceAll("\u001b@|[\u001b\u001d][tE\\-!MdV].", "");
                    assertTrue(text, text.matches("(?s)\\s*TOKEN\\s+#ORD-TCP-21\\s+-+\\s+.*"));
                    printed.append(text);
                }
            }
            assertTrue(printed.toString(), printed.toString().matches("(?s).*Idli TCP +3.*"));
            assertTrue(printed.toString(), printed.toString().matches("(?s).*Coffee TCP +1.*"));
        }
    }

    private static RePrintProductDetail product(String name, double qty) {
        RePrintProductDetail product = new RePrintProductDetail();
        product.setProdName(name);
        product.setSalesQty(qty);
        return product;
    }
}
