package com.example.retailapllication.printFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.bean.PaymentOrderDtl;
import com.example.retailapllication.bean.PostBookingOrderDetails;
import com.example.retailapllication.bean.PostBookingProductDetails;
import com.example.retailapllication.bean.PostBookingTaxDetails;
import com.example.retailapllication.bean.PrintComponentDetail;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The invoice PDF that PrintPaper.pdfgenerator makes from a booking order. No screen in the first
 * commit calls pdfgenerator, so it is run directly, as a sale's print choice would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintPaperTest.ShadowPdfDocument.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the stand-in reads the texts drawn from the legacy canvas
public class PrintPaperTest {

    /**
     * Robolectric has no native PdfDocument (startPage throws "document is closed!" in every graphics
     * mode). This stands in for it in the test only: each page keeps a recording canvas, and writeTo
     * writes one page of the page size holding the texts the view drew (so they can be read back).
     */
    @Implements(PdfDocument.class)
    public static class ShadowPdfDocument {
        private final List<PdfDocument.Page> pages = new ArrayList<>();

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
            Constructor<PdfDocument.Page> c = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            c.setAccessible(true);
            PdfDocument.Page page = c.newInstance(new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888)), info);
            pages.add(page);
            return page;
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        @Implementation
        protected void writeTo(OutputStream out) throws Exception {
            Document doc = new Document();
            PdfWriter writer = PdfWriter.getInstance(doc, out);
            for (PdfDocument.Page page : pages) {
                doc.setPageSize(new Rectangle(page.getInfo().getPageWidth(), page.getInfo().getPageHeight()));
                if (doc.isOpen()) doc.newPage(); else doc.open();
                writer.setPageEmpty(false);
                ShadowCanvas canvas = Shadow.extract(page.getCanvas());
                for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
                    ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT,
                            new Phrase(canvas.getDrawnTextEvent(i).text), 20, page.getInfo().getPageHeight() - 20 - 12 * i, 0);
                }
            }
            doc.close();
        }

        @Implementation
        protected void close() {
        }
    }

    /** Runs pdfgenerator on a booking order of one product, paid in cash, and reads the PDF it saved. */
    private static PdfReader invoice(String printType) throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        // FileProvider keeps the roots it read first; each Robolectric test has a data dir of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        PostBookingProductDetails p = new PostBookingProductDetails("P1", "IN1", 2.0, 15.0, 30.0, 1.5, "P",
                "T1", "PdfTea", "No", "Takeaway", "Main", "B1");
        p.setMrp(16.0); p.setOfferPrice(0.0); p.setHsn("0902");
        PostBookingOrderDetails order = new PostBookingOrderDetails();
        order.setCompName("PdfShop"); order.setOrderId("SO-1-77"); order.setSalesId("SL-1-78");
        order.setCreatedDate("2026-12-14T10:15:00.000"); order.setBillAmount(30.0); order.setNetAmount(31.5);
        order.setProductDetails(Collections.singletonList(p));
        PaymentOrderDtl pay = new PaymentOrderDtl();
        pay.setPaymentTypeName("Cash"); pay.setAmount(31.5);
        PostBookingTaxDetails tax = new PostBookingTaxDetails();
        tax.setTaxAmt(1.5); tax.setSgst(0.75); tax.setCgst(0.75);
        PrintComponentDetail comp = new PrintComponentDetail();
        comp.setPrintType("S");
        List<String> pfd = Arrays.asList("Sl.No", "Item", "Quantity", "Rate", "Amount", "HsnCode");

        PrintPaper.pdfgenerator(ctx, Collections.singletonList(order), Collections.singletonList(pay),
                Collections.singletonList(tax), pfd, Collections.singletonList(comp), printType);
        ShadowLooper.idleMainLooper();

        // The invoice as drawn, saved to the cache and shared through the FileProvider.
        File[] out = ctx.getCacheDir().listFiles((d, n) -> n.startsWith("print_") && n.endsWith(".pdf"));
        assertEquals(1, out.length);
        return new PdfReader(out[0].getPath());
    }

    @Test
    public void a4InvoicePdfHoldsTheOrder() throws Exception {
        PdfReader reader = invoice("A4");
        assertEquals(1, reader.getNumberOfPages());
        assertEquals(595f, reader.getPageSize(1).getWidth(), 1f);
        assertEquals(842f, reader.getPageSize(1).getHeight(), 1f);
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        assertTrue(text, text.contains("PdfShop") && text.contains("Cash Bill") && text.contains("PdfTea"));
        assertTrue(text, text.contains("30.00") && text.contains("31.50") && text.contains("14/12/2026"));
        reader.close();
        // then fitted to an A4 page and shared
        File cache = ApplicationProvider.getApplicationContext().getCacheDir();
        assertEquals(1, cache.listFiles((d, n) -> n.startsWith("shared_a4_")).length);
    }

    @Test
    public void a5InvoiceIsDrawnOnAnA5Page() throws Exception {
        PdfReader reader = invoice("A5");
        assertEquals(420f, reader.getPageSize(1).getWidth(), 1f);
        assertEquals(595f, reader.getPageSize(1).getHeight(), 1f);
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 1).contains("PdfTea"));
        reader.close();
        File cache = ApplicationProvider.getApplicationContext().getCacheDir();
        assertEquals(1, cache.listFiles((d, n) -> n.startsWith("shared_a5_")).length);
    }
}
