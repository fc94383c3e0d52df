/*
 * Robolectric tests of the product catalogue. CatalogueMainActivity loads products, narrows them
 * by a search, and passes the ticked ones either to a layout preview dialog or to
 * GenerateCatalougeActivity. That screen writes a PDF, stores its path under PDF_PREFS, opens it
 * and can share it. ShadowPdfDocument takes over PdfDocument's page and write calls for every test
 * in the class through @Config. It counts finished pages, so the written file records how many
 * pages were made. The last test works only the theme chooser's open, close and reopen cycle.
 */
package com.example.retailapllication.masters.sales_screen_mobile.features.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.newscreens_mobile.salesscreen.CreditExtraChargeSplitTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Product catalogue ("Product Catalogue" menu): pick a product, preview it in a catalogue layout, make the PDF in a theme, then share it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CatalogueMainActivityTest.ShadowPdfDocument.class)
public class CatalogueMainActivityTest {

    /** Stand-in for the PDF writer's native part, which Robolectric lacks: pages draw on a bitmap canvas, writeTo writes a PDF frame. */
    @Implements(PdfDocument.class)
    public static class ShadowPdfDocument {
        /**
         * Counts the finishPage calls on this shadow instance; writeTo prints it into the file.
         */
        private int pages;

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            // Each page gets a bitmap with the page info's width and height, so the activity's
            // drawing calls run on a real canvas.
            Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
            // Page is built reflectively with the exact (Canvas, PageInfo) parameter types, since
            // the test cannot call its constructor directly.
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
            // Only finished pages are counted; a page that is started but never finished does not
            // show in the output.
            pages++;
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            // After one finishPage, the written text holds "% pages: 1" between the PDF header and
            // the EOF line. The first test looks for exactly this.
            out.write(("%PDF-1.4\n% pages: " + pages + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
        }

        /**
         * Nothing is held here, so close has nothing to free.
         */
        @Implementation
        protected void close() {
        }
    }

    @Test
    public void pickedProductsMakeASharedPdf() throws IOException {
        // The admin session is set up before the product is created and before any screen is
        // built.
        MastersTestSupport.adminOnline();
        // Picasso takes its context from its provider (declared in the library's manifest)
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The product is created before the activity is built, so the first load of the list can
        // include it.
        MastersTestSupport.product("CT Sandal Soap", "100 g", 45);

        CatalogueMainActivity main = Robolectric.buildActivity(CatalogueMainActivity.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView list = main.findViewById(R.id.productRecyclerView);
        // The list loads asynchronously. Waiting for at least one row means the toast that follows
        // comes from nothing being ticked, not from an empty list.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        main.findViewById(R.id.generateCatalouge).performClick();
        // The "No products selected" toast is the only check on the first click.
        assertEquals("No products selected", ShadowToast.getTextOfLatestToast());

        ((EditText) main.findViewById(R.id.serachByNameOrBarcode)).setText("CT Sandal");
        // The search narrows the list to the single matching product, so row 0 is the one that
        // gets ticked.
        assertEquals(1, list.getAdapter().getItemCount());
        ((CheckBox) StubCalls.row(list, 0).findViewById(R.id.checkBox)).setChecked(true);
        main.findViewById(R.id.generateCatalouge).performClick();
        // The activity built here uses the intent the catalogue screen started, which carries the
        // ticked product.
        GenerateCatalougeActivity make = Robolectric.buildActivity(GenerateCatalougeActivity.class,
                Screens.waitForStart(main, GenerateCatalougeActivity.class)).setup().get();
        ((RadioGroup) make.findViewById(R.id.radioGroup)).check(R.id.theme2);
        // FileProvider keeps the roots it read first; each Robolectric test has a data dir of its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // This click writes the PDF with theme2 selected.
        make.findViewById(R.id.generateCatalouge).performClick();

        // The path is read back from the same PDF_PREFS key that the screen stored.
        String path = make.getSharedPreferences("PDF_PREFS", Context.MODE_PRIVATE).getString("latest_pdf_path", "");
        File pdf = new File(path);
        // The file must sit directly in the app's external Documents directory.
        assertEquals(make.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), pdf.getParentFile());
        // "pages: 1" confirms that one ticked product led to exactly one finished page.
        assertTrue(Files.readString(pdf.toPath()).contains("pages: 1"));
        // The VIEW intent that opens the new PDF is taken off the queue here, so the next
        // getNextStartedActivity call sees the share.
        assertEquals(Intent.ACTION_VIEW, shadowOf(make).getNextStartedActivity().getAction());

        make.findViewById(R.id.shareCatalouge).performClick();
        // Share wraps a SEND intent in a chooser; the inner intent is read from EXTRA_INTENT.
        Intent chooser = shadowOf(make).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
    }

    @Test
    public void pickedProductsArePreviewedInTheChosenLayout() {
        MastersTestSupport.adminOnline();
        // Picasso's provider is set up again, as in the first test, before the list with images is
        // built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MastersTestSupport.product("CT Rose Soap", "75 g", 38);
        CatalogueMainActivity main = Robolectric.buildActivity(CatalogueMainActivity.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView list = main.findViewById(R.id.productRecyclerView);
        // The wait for rows comes before the search, for the same reason as in the first test.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        ((EditText) main.findViewById(R.id.serachByNameOrBarcode)).setText("CT Rose");
        ((CheckBox) StubCalls.row(list, 0).findViewById(R.id.checkBox)).setChecked(true);

        // The preview click shows a list dialog of layouts. Clicking position 3, the fourth item,
        // is what makes the title "Catalogue 4".
        main.findViewById(R.id.previewCatalogue).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 0);
        // Idling the main looper runs the work posted by the item click, so the preview dialog
        // becomes the latest dialog.
        ShadowLooper.idleMainLooper();
        AlertDialog preview = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Catalogue 4", ((TextView) preview.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The card list is found by searching the dialog's decor view for a RecyclerView, not by
        // an id.
        RecyclerView cards = CreditExtraChargeSplitTest.recyclerIn(preview.getWindow().getDecorView());
        // There is a single card because only one product was ticked.
        assertEquals(1, cards.getAdapter().getItemCount());
        View card = StubCalls.row(cards, 0);
        assertEquals("CT Rose Soap", ((TextView) card.findViewById(R.id.prodName)).getText().toString());
        // The sell price 38 is shown with the rupee sign in front and no decimals.
        assertEquals("\u20b938", ((TextView) card.findViewById(R.id.sellPrice)).getText().toString());
    }

    /** Theme chooser: a theme closed back to the chooser opens again when the same theme is tapped. */
    @Test
    public void aThemeClosedToTheChooserOpensAgain() {
        MastersTestSupport.adminOnline();
        // No products are needed; the theme screen is built directly with only key_name.
        GenerateCatalougeActivity make = Robolectric.buildActivity(GenerateCatalougeActivity.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        make.findViewById(R.id.theme2).performClick();
        make.findViewById(R.id.closeBT).performClick();
        // closeBT brings the chooser back, with themelayout visible again.
        assertEquals(View.VISIBLE, make.findViewById(R.id.themelayout).getVisibility());
        make.findViewById(R.id.theme2).performClick();
        // A second tap on the same theme shows parentView again.
        assertEquals(View.VISIBLE, make.findViewById(R.id.parentView).getVisibility());
    }
}
