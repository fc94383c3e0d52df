/*
 * Robolectric tests of label setup on the phone screen and its tablet counterpart: tap the barcode
 * or QR layout, pick the 50X25 Single size, tick what the label prints, then save and submit.
 * savedAs then reads the branch's stored template through the stub and checks the size, the code
 * type, and each printed option's name and id. Each test first signs in to a branch id of its own
 * in shared preferences, because a size already saved for a branch is no longer offered. The
 * tablet test runs with a 1280×800 dp configuration and opens its screen through
 * MastersTestSupport.fromHub.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.masters.barcodeqrcodesetup.QRBarSetup;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Job: design a barcode / QR label (what it prints, where the code sits) for a label size and save it, on the phone and the tablet screen. */
@RunWith(RobolectricTestRunner.class)
public class MobQrBarSetupTest {

    @Test
    public void barcodeLabelIsDesignedAndSaved() {
        Context context = ApplicationProvider.getApplicationContext();
        // The two tests use bases 10000 apart, and the offset is below 9999, so their branch ids
        // never meet.
        int branch = signInToABranchOfItsOwn(1410000);
        // what a label can print, for each label size (the seed's)
        String[] parts = {"Product Name", "MRP", "Barcode", "Qrcode"};

        // opened from the phone dashboard's "Barcode / Qr" tile
        MobQrBarSetup screen = Robolectric.buildActivity(MobQrBarSetup.class,
                new Intent(context, MobQrBarSetup.class).putExtra("key_name", "Advance Pro")).setup().get();
        AutoCompleteTextView sizes = screen.findViewById(R.id.PaperSize);
        AppTest.waitFor(() -> sizes.getAdapter() != null);
        // Runs one second of queued main-thread work so the screen has settled before the layout
        // is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.BarcodeLay).performClick();
        // A throwaway ListView over the drop-down's adapter gives a parent view that holds the
        // entries, and it is used to find the position of "50X25 Single".
        ListView entries = new ListView(context);
        entries.setAdapter(sizes.getAdapter());
        int at = -1;
        for (int i = 0; i < entries.getCount(); i++) if ("50X25 Single".equals(entries.getItemAtPosition(i))) at = i;
        // Calls the drop-down's item-click listener directly with that parent and position. If the
        // size is not offered, at stays -1.
        sizes.getOnItemClickListener().onItemClick(entries, null, at, at);
        ViewGroup options = screen.findViewById(R.id.nameBarQr);
        // All four options are added as checkboxes, but the one for the other code type is hidden.
        AppTest.waitFor(() -> options.getChildCount() == parts.length);
        // a barcode label shows no QR code option
        assertEquals(List.of("Product Name", "MRP", "Barcode"), shown(options));
        box(options, "Product Name").setChecked(true);
        box(options, "Barcode").setChecked(true);
        savedAs(screen, branch, "B", "Barcode", "Product Name");
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void tabletHomeOpensTheLabelSetupWhichSavesAQrLabel() {
        int branch = signInToABranchOfItsOwn(1420000);

        // the tablet twin, opened from the tablet home's "Barcode / Qr"
        QRBarSetup screen = Robolectric.buildActivity(QRBarSetup.class,
                MastersTestSupport.fromHub("Barcode / Qr", QRBarSetup.class)).setup().get();
        AutoCompleteTextView sizes = screen.findViewById(R.id.PaperSize);
        AppTest.waitFor(() -> sizes.getAdapter() != null);
        screen.findViewById(R.id.QRcodeLay).performClick();
        StubCalls.pick(sizes, "50X25 Single");
        ViewGroup options = screen.findViewById(R.id.nameBarQr);
        // Four option boxes are added here as well, matching the four parts.
        AppTest.waitFor(() -> options.getChildCount() == 4);
        // a QR label shows no barcode option
        assertEquals(List.of("Product Name", "MRP", "Qrcode"), shown(options));
        box(options, "MRP").setChecked(true);
        box(options, "Qrcode").setChecked(true);
        // the label preview lays the picked size out
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.twentyfivesingle).getVisibility());
        savedAs(screen, branch, "Q", "MRP", "Qrcode");
    }

    /** Signs in to a branch of its own each try: a size already saved for the branch is no longer offered (a rerun's first try saved it). */
    private static int signInToABranchOfItsOwn(int base) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // The offset comes from nanoTime modulo 9999, so branch ids vary between runs.
        int branch = base + (int) (System.nanoTime() % 9999);
        // commit() writes synchronously, so the screen opened next reads this branch id.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        return branch;
    }

    /** Saves and submits the label, then checks the branch's stored 50X25 Single label: its code type and what it prints, each part under its own id. */
    private static void savedAs(android.app.Activity screen, int branch, String codeType, String... printedParts) {
        // Records each checkbox's view id by its text, because the stored OptionId must equal the
        // id of the box that was ticked.
        ViewGroup options = screen.findViewById(R.id.nameBarQr);
        Map<String, Integer> ids = new HashMap<>();
        for (int i = 0; i < options.getChildCount(); i++) ids.put(((CheckBox) options.getChildAt(i)).getText().toString(), options.getChildAt(i).getId());
        // save reads the saved templates, which the screen loads when it opens
        AppTest.waitFor(() -> ReflectionHelpers.getField(screen, "RBQRG") != null);
        // Save comes before submit; submit stores the template and shows "Inserted Successfully".
        screen.findViewById(R.id.save_btn).performClick();
        screen.findViewById(R.id.QR_Bar_Submit).performClick();
        AppTest.waitFor(() -> "Inserted Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // Takes the first detail of the first template stored for this branch, which the fresh
        // branch makes the one just saved.
        JsonObject label = StubCalls.get("BarcodeTemplate?compId=1&appId=1&branchId=" + branch).getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonArray("TemplateDetails").get(0).getAsJsonObject();
        assertEquals("50X25 Single", label.get("SessionName").getAsString());
        assertEquals(codeType, label.get("CodeType").getAsString());
        List<String> printed = new ArrayList<>();
        // printed.size() serves as the loop index, so the loop stops once every option has been
        // read.
        for (JsonArray a = label.getAsJsonArray("OptionDetails"); printed.size() < a.size(); ) {
            JsonObject option = a.get(printed.size()).getAsJsonObject();
            // Each stored option's id must equal the view id of the checkbox with the same name.
            assertEquals(ids.get(option.get("OptionName").getAsString()), Integer.valueOf(option.get("OptionId").getAsInt()));
            printed.add(option.get("OptionName").getAsString());
        }
        // Sorting by natural order means printedParts must be passed already sorted, as
        // "Barcode","Product Name" and "MRP","Qrcode" are.
        printed.sort(null);
        assertEquals(List.of(printedParts), printed);
    }

    /**
     * Returns the texts of the visible checkboxes in their child order, leaving out the hidden
     * option for the other code type.
     */
    private static List<String> shown(ViewGroup options) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            CheckBox b = (CheckBox) options.getChildAt(i);
            if (b.getVisibility() == android.view.View.VISIBLE) out.add(b.getText().toString());
        }
        return out;
    }

    /**
     * Returns the first checkbox whose text matches, and fails the test if there is none.
     */
    private static CheckBox box(ViewGroup options, String text) {
        for (int i = 0; i < options.getChildCount(); i++) {
            CheckBox b = (CheckBox) options.getChildAt(i);
            if (text.contentEquals(b.getText())) return b;
        }
        throw new AssertionError("no option " + text);
    }
}
