/*
 * Checks the invoice PDFs the Reprint list makes on A4 and A5 paper by walking the phone sales
 * screen's dialogs and reading the saved file back with iText. Robolectric's PdfDocument cannot
 * start pages, so a shadow keeps each page's canvas. On writeTo it rebuilds the pages as an iText
 * PDF of the same sizes, holding the drawn texts one per line. A shared helper posts a paid bill
 * to the stub, clears FileProvider's root cache and taps through Reprint, the bill and the paper.
 * It returns a reader on the single print_ PDF in the cache, and the tests check page size, texts
 * and the shared copy.
 */
package com.example.retailapllication.printFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * The invoice PDF that PrintPaper.pdfgenerator makes of a paid bill, offered on the sales screen's Reprint list, on A4
 * or A5 paper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintPaperTest.ShadowPdfDocument.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the stand-in reads the texts drawn from the legacy canvas
public class PrintPaperTest {

    /**
     * Robolectric has no native PdfDocument (startPage throws "document is closed!" in every graphics
     * mode). This stands in for it in the test only: each page keeps a recording canvas, and writeTo
     * writes one page of the page size holding the texts the view drew (so they can be read back; the
     * legacy canvas records them, so under native graphics the pages are written blank). A document
     * that keeps adding pages stops at 50, far past a bill of a few lines, instead of filling the memory.
     */
    @Implements(PdfDocument.class)
    public static class ShadowPdfDocument {
        /**
         * Every page started on this document, in order; writeTo walks them all.
         */
        private final List<PdfDocument.Page> pages = new ArrayList<>();

        /**
         * Gives the drawing code a real Page with a working canvas on a bitmap of the page's size.
         */
        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
            if (pages.size() == 50) throw new IllegalStateException("a PDF of more than 50 pages");
            // Page's constructor is not public, so it is reached by reflection with setAccessible.
            Constructor<PdfDocument.Page> c = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            c.setAccessible(true);
            PdfDocument.Page page = c.newInstance(new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888)), info);
            pages.add(page);
            return page;
        }

        /**
         * Nothing is needed here: the page is already in the list, and its canvas is read only in
         * writeTo.
         */
        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        /**
         * Rebuilds every kept page, one after another, into a single PDF written to the stream.
         */
        @Implementation
        protected void writeTo(OutputStream out) throws Exception {
            Document doc = new Document();
            PdfWriter writer = PdfWriter.getInstance(doc, out);
            for (PdfDocument.Page page : pages) {
                // The size is set before newPage, because iText applies it to the next page it
                // opens; the first page opens the document instead.
                doc.setPageSize(new Rectangle(page.getInfo().getPageWidth(), page.getInfo().getPageHeight()));
                if (doc.isOpen()) doc.newPage(); else doc.open();
                // Marking the page as not empty stops iText from dropping a page with no text, so
                // the page count matches the pages started.
                writer.setPageEmpty(false);
                // Only the legacy canvas keeps a text history, so under other graphics modes the
                // page is left blank.
                if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.LEGACY) continue;
                ShadowCanvas canvas = Shadow.extract(page.getCanvas());
                for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
                    // Texts go top-down, 12 points apart and 20 points in: on an 842-high page the
                    // third text (i = 2) sits at y = 842 - 20 - 24 = 798.
                    ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT,
                            new Phrase(canvas.getDrawnTextEvent(i).text), 20, page.getInfo().getPageHeight() - 20 - 12 * i, 0);
                }
            }
            // Closing the document finishes the PDF and writes it into the stream.
            doc.close();
        }

        /**
         * Nothing is freed here; the page list lasts as long as the shadow.
         */
        @Implementation
        protected void close() {
        }
    }

    /**
     * A paid bill of one product (2 PdfTea at 15, 1.50 of it tax, paid in cash), made an invoice PDF of the given
     * paper from the sales screen's Reprint list ("Invoice PDF", the bill, the paper); returns the PDF it saved.
     */
    private static PdfReader invoice(String printType) throws Exception {
        // A4 and A5 bills are posted on different branches, so one test's bill never shows in the
        // other's Reprint list.
        return invoice(printType, printType.equals("A4") ? 7351 : 7352);
    }

    private static PdfReader invoice(String printType, int branch) throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        AppTest.signIn(ctx, "Employee");
        ctx.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).putString(CommonConstatnts.CompName_GLOBAL, "PdfShop").commit();
        // The bill totals 2 x 15 = 30, paid in cash, with 1.50 tax, so the invoice shows 28.50
        // before tax and 30.00 in all.
        String orderId = StubCalls.post("booking", "{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,\"NetAmount\":30,"
                + "\"OrderDtlDetails\":[{\"ProdId\":97351,\"ProdName\":\"PdfTea\",\"OrderQty\":2,\"OrderRate\":15,\"MRP\":16,\"HSN\":\"0902\","
                + "\"TaxAmt\":1.5}],\"PaymentDetail\":[{\"PaymentType\":1,\"Amount\":30}]}").get("OrderId").getAsString();
        // FileProvider keeps the roots it read first; each Robolectric test has a data dir of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, hence reflection with setAccessible and a get on
        // null.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        SalesScreenMobile screen = Robolectric.buildActivity(SalesScreenMobile.class).setup().get();

        screen.findViewById(R.id.reprintTV).performClick();
        AppTest.waitFor(() -> screen.getReprintDialog() != null && screen.getReprintDialog().isShowing());
        // Each tap only posts work to the main looper, so the looper is idled before the next
        // dialog is read.
        screen.getReprintDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        ListView bills = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 of the bill list must hold the order id just posted.
        assertEquals(orderId, bills.getItemAtPosition(0));
        bills.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        ListView papers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The paper list holds A4 at position 0 and A5 at 1.
        papers.performItemClick(null, printType.equals("A4") ? 0 : 1, 0);
        ShadowLooper.idleMainLooper();

        // The invoice as drawn, saved to the cache and shared through the FileProvider.
        File[] out = ctx.getCacheDir().listFiles((d, n) -> n.startsWith("print_") && n.endsWith(".pdf"));
        // Exactly one print_ file must exist; a second would make the choice of out[0] uncertain.
        assertEquals(1, out.length);
        return new PdfReader(out[0].getPath());
    }

    @Test
    public void a4InvoicePdfHoldsTheOrder() throws Exception {
        PdfReader reader = invoice("A4");
        // 595 by 842 points is the A4 page size, checked to within 1 point.
        assertEquals(1, reader.getNumberOfPages());
        assertEquals(595f, reader.getPageSize(1).getWidth(), 1f);
        assertEquals(842f, reader.getPageSize(1).getHeight(), 1f);
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        assertTrue(text, text.contains("PdfShop") && text.contains("Cash Bill") && text.contains("PdfTea"));
        // The bill date is checked as today's date in dd/MM/yyyy form.
        assertTrue(text, text.contains("28.50") && text.contains("30.00") && text.contains(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
        reader.close();
        // then fitted to an A4 page and shared
        File cache = ApplicationProvider.getApplicationContext().getCacheDir();
        // The copy that is shared sits in the same cache dir under a shared_a4_ prefix.
        assertEquals(1, cache.listFiles((d, n) -> n.startsWith("shared_a4_")).length);
    }

    @Test
    public void a5InvoiceIsDrawnOnAnA5Page() throws Exception {
        PdfReader reader = invoice("A5");
        // 420 by 595 points is A5, half of the A4 page.
        assertEquals(420f, reader.getPageSize(1).getWidth(), 1f);
        assertEquals(595f, reader.getPageSize(1).getHeight(), 1f);
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 1).contains("PdfTea"));
        reader.close();
        File cache = ApplicationProvider.getApplicationContext().getCacheDir();
        assertEquals(1, cache.listFiles((d, n) -> n.startsWith("shared_a5_")).length);
    }

    /**
     * On a dense phone screen (xxxhdpi) the invoice's header is taller than an A5 page, even without the first page's
     * part: the bill's line goes on a page anyway rather than the pages repeating without it, and the PDF is made.
     */
    @Test
    @Config(qualifiers = "xxxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy canvas does not size the texts as a device does
    public void a5InvoiceIsMadeWhenItsHeaderFillsThePage() throws Exception {
        // The branch comes from AppTest.fresh with base 7353000, unlike the fixed 7352 of the
        // other A5 test.
        PdfReader reader = invoice("A5", AppTest.fresh(7353000));
        // Only the height is checked, since under native graphics the pages are written without
        // text.
        assertEquals(595f, reader.getPageSize(1).getHeight(), 1f);
        reader.close();
        File cache = ApplicationProvider.getApplicationContext().getCacheDir();
        assertEquals(1, cache.listFiles((d, n) -> n.startsWith("shared_a5_")).length);
    }
}
