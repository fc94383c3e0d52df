/*
 * Drives the sales screens to print a paid or a past bill and checks what reaches each kind of
 * printer. signIn sets the branch and a Cash-only payment option, sellTwoAndPay adds two products
 * and pays, and onWifi gives the printer scan a loopback subnet where the tests open ServerSockets
 * on port 9100. The network tests read the printer list from the scan's AlertDialog and pick an
 * address. The USB test reads EscPosPrinter's output file through printed, and the Bluetooth test
 * reads the bytes PrinterSocket received. Received ESC/POS bytes are decoded as windows-1252 and
 * stripped of command sequences before the regexes match.
 */
package com.example.retailapllication.masters.sales_screen_mobile;

import static com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMobTest.row;
import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dantsu.escposprinter.EscPosPrinter;
import com.example.retailapllication.R;
import com.example.retailapllication.async.AsyncBluetoothEscPosPrintTest;
import com.example.retailapllication.masters.sales_screen_mobile.adapters.Reprintbillviewadapter;
import com.example.retailapllication.newscreens_mobile.salesscreen.CreditExtraChargeSplitTest;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob;
import com.example.retailapllication.newscreens_mobile.salesscreen.ReprintUsbReceiver;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.testutil.UsbPrinter;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Printing from the sales screens: a paid bill on the network printer picked from the printer scan (of a loopback
 * Wi-Fi), a past bill reprinted on the USB printer (NewMobileSalesScreenMob's ReprintUsbReceiver), and a network
 * printer that does not answer; with neither a USB nor a network printer, a paired Bluetooth printer. Each test works in a branch of its own
 * (7301-7304).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsbPrinter.Sink.class, AsyncBluetoothEscPosPrintTest.PrinterSocket.class})
public class SalesScreenPrintTest {

    /** Signs the employee in to `branch`, which takes Cash at the counter. */
    static Context signIn(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // The Cash config id is looked up by name and becomes the only mode of the Sales flow,
        // which is why sellTwoAndPay can pay with one tap.
        int cash = get("configmaster?ConfigName=Cash").getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt();
        post("PaymentOptions", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ActiveStatus\":\"A\",\"PaymentDetails\":"
                + "[{\"FlowName\":\"Sales\",\"ActiveStatus\":\"A\",\"OptionDetails\":[{\"OptionName\":\"Pay at the counter\","
                + "\"ActiveStatus\":\"A\",\"ModeDetails\":[{\"ModeId\":" + cash + ",\"ModeName\":\"Cash\",\"ActiveStatus\":\"A\"}]}]}]}");
        // Returned for the tests that need the files dir or the USB attach.
        return context;
    }

    /** Puts the device on a Wi-Fi whose /24 is 127.0.73.x: loopback, which the printer scan's real sockets reach. */
    private static void onWifi() throws IOException {
        WifiInfo connection = ShadowWifiInfo.newInstance();
        // .100 sits in the same /24 as the printers the tests bind at .1 and .3, so the scan
        // probes them.
        shadowOf(connection).setInetAddress(InetAddress.getByName("127.0.73.100"));
        shadowOf(ApplicationProvider.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(connection);
    }

    /** The list of the printer scan the paid bill started, once it shows. */
    private static ListView scannedPrinters() {
        // The scan runs asynchronously and other dialogs can be the latest meanwhile, so the wait
        // holds until the latest dialog is an AlertDialog with a list.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** Picks the printer at ip:9100 from the scan's list. */
    private static void pick(SalesScreenMobile screen, ListView printers, String ip) {
        List<String> listed = new ArrayList<>();
        // Items are turned into strings in list order, so the index of ip is also its position for
        // the click.
        for (int i = 0; i < printers.getCount(); i++) listed.add(String.valueOf(printers.getItemAtPosition(i)));
        assertTrue(listed.toString(), listed.contains(ip));
        // The click is made by position, with no row view.
        printers.performItemClick(null, listed.indexOf(ip), 0);
        // The pick must have set the screen's port to the raw printing port that the test sockets
        // listen on.
        assertEquals(9100, screen.getConnectedPort());
    }

    /** Sells one Tea and one Vada (30 and 20) on the screen and pays the bill in cash. */
    static void sellTwoAndPay(SalesScreenMobile screen, int branch) {
        // Names carry the branch so that products of other tests' branches don't match the search;
        // Tea sells at 30 and Vada at 20, for a total of 50.
        for (String name : List.of("Tea " + branch, "Vada " + branch)) {
            post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"Size\":\"1\","
                    + "\"ProdVariantDetails\":[{\"ProdVariantName\":\"Cup\",\"SellPrice\":" + (name.startsWith("Tea") ? 30 : 20)
                    + ",\"MRP\":35,\"AcceptedQty\":10}]}]");
            ((EditText) screen.findViewById(R.id.searchProductET)).setText(name);
            RecyclerView products = screen.findViewById(R.id.productRecycler);
            AppTest.waitFor(() -> row(products, R.id.productName, name) != null);
            row(products, R.id.productName, name).findViewById(R.id.SM_addProducts).performClick();
        }
        // Checkout and then the payment option pays at once in Cash, the only mode signIn set up,
        // which starts printing.
        screen.findViewById(R.id.checkoutBtn).performClick();
        screen.getPaymentoption().performClick();
    }

    @Test
    public void paidBillPrintsWithItsLinesOnThePickedNetworkPrinter() throws Exception {
        signIn(7301);
        onWifi();
        try (ServerSocket printer = new ServerSocket(9100, 5, InetAddress.getByName("127.0.73.1"))) {
            List<String> jobs = new ArrayList<>();
            // Each accepted connection is read until the sender closes it; closing the
            // ServerSocket when the try ends makes accept throw, which ends the loop.
            Thread listener = new Thread(() -> {
                try {
                    while (true) {
                        try (Socket job = printer.accept()) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            job.getInputStream().transferTo(bytes);
                            // jobs is shared with the test thread, which reads it under the same
                            // lock.
                            synchronized (jobs) {
                                // the text without the ESC/POS commands; the scan's probe sends nothing
                                if (bytes.size() > 0) jobs.add(bytes.toString(Charset.forName("windows-1252")).replaceAll("\u001b@|[\u001b\u001d][tE\\-!MdV].", ""));
                            }
                        }
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            // A daemon thread cannot keep the JVM alive if accept is still waiting.
            listener.setDaemon(true);
            listener.start();
            SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();

            sellTwoAndPay(screen, 7301);
            pick(screen, scannedPrinters(), "127.0.73.1");
            // Waits for the first job with content, which is taken as the receipt.
            AppTest.waitFor(() -> {
                synchronized (jobs) {
                    return !jobs.isEmpty();
                }
            });

            String receipt;
            synchronized (jobs) {
                receipt = jobs.get(0);
            }
            // Each item is 1 unit, so 30.00 and 20.00 are line totals, and 30 + 20 gives Total
            // 50.00.
            assertTrue(receipt, receipt.matches("(?s).*Tea 7301 x 1\\.0 +30\\.00\\s+Vada 7301 x 1\\.0 +20\\.00.*Total +50\\.00.*"));
            // A bill printed at payment carries no duplicate mark, unlike a reprint.
            assertFalse(receipt, receipt.contains("DUPLICATE BILL"));
        }
    }

    @Test
    public void pastBillIsShownAndReprintedWithTokensOnTheUsbPrinter() throws Exception {
        Context context = signIn(7302);
        // 2 Dosa at 60 make 120 and 1 Coffee adds 20, so NetAmount is 140; both lines are marked
        // TokenAvailable Y, and the token reprint below expects a token for each.
        String orderId = post("booking", "{\"CompId\":1,\"BranchId\":7302,\"AppId\":1,\"CreatedBy\":1,\"NetAmount\":140,"
                + "\"OrderDtlDetails\":[{\"ProdId\":97321,\"ProdName\":\"Dosa\",\"OrderQty\":2,\"OrderRate\":60,\"MRP\":65,"
                + "\"TokenAvailable\":\"Y\"},{\"ProdId\":97322,\"ProdName\":\"Coffee\",\"OrderQty\":1,\"OrderRate\":20,\"MRP\":25,"
                + "\"TokenAvailable\":\"Y\"}],\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":140}]}").get("OrderId").getAsString();
        UsbDevice device = UsbPrinter.attach(context);
        File out = new File(context.getFilesDir(), EscPosPrinter.OUTPUT_FILE);
        // Clearing the output file means printed returns only what this reprint writes.
        out.delete();
        // This test drives NewMobileSalesScreenMob, whose USB receiver for reprints is
        // ReprintUsbReceiver.
        NewMobileSalesScreenMob screen = Robolectric.buildActivity(NewMobileSalesScreenMob.class).setup().get();

        screen.findViewById(R.id.reprintTV).performClick();
        AppTest.waitFor(() -> screen.getReprintDialog() != null && screen.getReprintDialog().isShowing());
        RecyclerView bills = CreditExtraChargeSplitTest.recyclerIn(screen.getReprintDialog().getWindow().getDecorView());
        // the bill's lines (the view-more the first commit's Reprintadapter keeps hidden)
        StubCalls.row(bills, 0).findViewById(R.id.viewmore).performClick();
        Dialog view = ShadowDialog.getLatestDialog();
        RecyclerView lines = CreditExtraChargeSplitTest.recyclerIn(view.getWindow().getDecorView());
        // The view-more dialog lists the bill's lines through Reprintbillviewadapter, with row 0
        // being the first booked line.
        assertTrue(lines.getAdapter() instanceof Reprintbillviewadapter);
        assertEquals("Dosa", ((TextView) StubCalls.row(lines, 0).findViewById(R.id.itemName)).getText().toString());
        // 120 is 2 × OrderRate 60; the MRP of 65 would give 130.
        assertEquals("120", ((TextView) StubCalls.row(lines, 0).findViewById(R.id.totalAmt)).getText().toString());
        view.dismiss();

        StubCalls.row(bills, 0).findViewById(R.id.reprint).performClick();
        // Picks the bill-with-token choice instead of the plain reprint.
        ShadowDialog.getLatestDialog().findViewById(R.id.billwithtoken).performClick();
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        AutoCompleteTextView reasons = reason.findViewById(R.id.reprintReason);
        AppTest.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() > 0);
        StubCalls.pick(reasons, "Customer Copy");
        reason.findViewById(R.id.submitdata).performClick();
        AppTest.waitFor(() -> screen.getUsbReceiver() instanceof ReprintUsbReceiver);
        UsbPrinter.allow(screen, device);
        // the receipt and a token a line, each ending in a cut
        AppTest.waitFor(() -> printed(out).split("--- cut ---", -1).length == 4);

        String text = printed(out);
        // The order id must be followed by whitespace, so a longer id starting with it would not
        // match; Dosa 2 × 60 prints 120.00.
        assertTrue(text, text.matches("(?s).*DUPLICATE BILL.*Order: " + orderId + "\\s.*Dosa x 2\\.0 +120\\.00\\s+Coffee x 1\\.0 +20\\.00.*"));
        // Tokens come in line order, Dosa with 2 and then Coffee with 1, separated by a cut.
        assertTrue(text, text.matches("(?s).*TOKEN.*Dosa +2.*--- cut ---.*TOKEN.*Coffee +1.*"));
    }

    @Test
    public void networkPrinterThatDoesNotAnswerIsNamedInAnAlert() throws Exception {
        signIn(7303);
        onWifi();
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();
        // the printer is found by the scan, then goes off before it is picked
        ListView printers;
        // Backlog 1 is enough for the scan's probe; the try closes the socket right after the list
        // shows, so the later pick reaches a closed port.
        try (ServerSocket printer = new ServerSocket(9100, 1, InetAddress.getByName("127.0.73.3"))) {
            sellTwoAndPay(screen, 7303);
            printers = scannedPrinters();
        }
        pick(screen, printers, "127.0.73.3");
        // The alert names both the address and the port the pick set.
        AppTest.waitFor(() -> StubCalls.alertShows("Printer 127.0.73.3:9100 is not reachable."));
    }

    @Test
    public void paidBillPrintsOnThePairedBluetoothPrinterWhenNoOtherIsThere() {
        signIn(7304);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // No USB printer is attached and onWifi is not called in this test, leaving the bonded
        // device as the printer.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:73:04");
        // major class imaging, minor bit printer
        shadowOf(printer).setBluetoothClass(new BluetoothClass(0x0680));
        shadowOf(adapter).setBondedDevices(Set.of(printer));
        // RECEIVED is cleared first so that bytes kept from an earlier test cannot satisfy the
        // wait below.
        AsyncBluetoothEscPosPrintTest.PrinterSocket.RECEIVED.reset();
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();

        sellTwoAndPay(screen, 7304);
        // Total comes after the item lines, so its arrival means the lines are already in.
        AppTest.waitFor(() -> AsyncBluetoothEscPosPrintTest.PrinterSocket.RECEIVED.toString(Charset.forName("windows-1252"))
                .contains("Total"));

        // Same stripping as the network listener: ESC @ goes, and so does any ESC or GS followed
        // by one of t E - ! M d V, together with the character after it.
        String sent = AsyncBluetoothEscPosPrintTest.PrinterSocket.RECEIVED.toString(Charset.forName("windows-1252"))
                .replaceAll("\u001b@|[\u001b\u001d][tE\\-!MdV].", "");
        assertTrue(sent, sent.matches("(?s).*Tea 7304 x 1\\.0 +30\\.00\\s+Vada 7304 x 1\\.0 +20\\.00.*Total +50\\.00.*"));
    }

    private static String printed(File out) {
        try {
            // A missing file reads as an empty string, so the cut-count wait can poll before the
            // printer writes anything.
            return out.exists() ? new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            // IOException is rethrown unchecked so the method fits the waitFor lambda.
            throw new IllegalStateException(e);
        }
    }
}
