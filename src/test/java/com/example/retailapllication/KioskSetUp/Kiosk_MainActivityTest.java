/*
 * Robolectric tests of the kiosk designer, Kiosk_MainActivity, on a 1280×800 landscape
 * configuration. The shared open helper signs in, registers Picasso's provider and commits the
 * branch id. It then waits until each of the five page-layout dropdowns holds its three choices.
 * Tests pick layouts through StubCalls.pick, press SubmitBulkImg and read the stored template back
 * from the stub server by its compId, branchId and appId query. Opening the same branch again
 * checks that the saved template is shown and that a second submit updates the single stored row
 * rather than adding another.
 */
package com.example.retailapllication.KioskSetUp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Job: design the kiosk (layouts of its five pages, sales type, offer texts), create the template, then update it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class Kiosk_MainActivityTest {

    /**
     * Query for the template of branch 65, the branch templateIsCreatedThenUpdated opens; its data
     * array holds what the designer stored.
     */
    private static final String TEMPLATE = "UIKioskTemplatePreference?compId=1&branchId=65&appId=1";

    private static Kiosk_MainActivity open(Context context, int branch) {
        AppTest.signIn(context, "Admin");
        // Picasso takes its context from its provider (declared in the library's manifest)
        Robolectric.setupContentProvider(PicassoProvider.class);
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        // setup runs create, start and resume, so the dropdown adapters may still be loading when
        // it returns.
        Kiosk_MainActivity designer = Robolectric.buildActivity(Kiosk_MainActivity.class).setup().get();
        for (int id : new int[] {R.id.HomeAutoComplete, R.id.CategoryAutoComplete, R.id.cardAutoComplete,
                R.id.OrderCartAutoComplete, R.id.OrderPageAutoComplete}) {
            AutoCompleteTextView field = designer.findViewById(id);
            // Each dropdown must hold exactly three choices before a test picks one; picking
            // earlier could miss the entry being chosen.
            AppTest.waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() == 3);
        }
        return designer;
    }

    /** The three theme previews page through their pictures every three seconds; side by side they never look alike. */
    @Test
    public void themePreviewsShowDifferentPictures() {
        Kiosk_MainActivity designer = open(ApplicationProvider.getApplicationContext(), 66);
        for (int step = 0; step < 5; step++) {
            // Advances the main looper by three seconds, the interval at which the previews change
            // pictures.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Set<Integer> shown = new HashSet<>();
            for (int preview : new int[] {R.id.one, R.id.two, R.id.three}) {
                Bitmap picture = ((BitmapDrawable) ((ImageView) designer.findViewById(preview)).getDrawable()).getBitmap();
                // The centre pixel stands for each picture, so three distinct colours in the set
                // mean the three previews differ at this step; five steps cover fifteen seconds.
                shown.add(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
            }
            assertEquals(3, shown.size());
        }
    }

    @Test
    public void templateIsCreatedThenUpdated() {
        Context context = ApplicationProvider.getApplicationContext();
        Kiosk_MainActivity designer = open(context, 65);
        StubCalls.pick(designer.findViewById(R.id.HomeAutoComplete), "HomePage3");
        StubCalls.pick(designer.findViewById(R.id.CategoryAutoComplete), "Category2");
        StubCalls.pick(designer.findViewById(R.id.cardAutoComplete), "Card1");
        StubCalls.pick(designer.findViewById(R.id.OrderCartAutoComplete), "OrderCart1");
        StubCalls.pick(designer.findViewById(R.id.OrderPageAutoComplete), "OrderPage2");
        StubCalls.row(designer.findViewById(R.id.kioskRecycler), 1).performClick(); // the colour pair #1ab0c4 / #d0ecfc
        designer.findViewById(R.id.logoTextView2).performClick(); // dine-in only
        ((EditText) designer.findViewById(R.id.content1_change)).setText("Hello shoppers");
        ((EditText) designer.findViewById(R.id.edtPercentage)).setText("10");
        designer.findViewById(R.id.SubmitBulkImg).performClick();
        // The save is asynchronous; the wait ends once the stub server holds exactly one template
        // for branch 65.
        AppTest.waitFor(() -> StubCalls.get(TEMPLATE).getAsJsonArray("data").size() == 1);

        JsonObject saved = StubCalls.get(TEMPLATE).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("D", saved.get("SalesType").getAsString());
        // The colours are stored in upper case, whatever case the chosen colour pair is written
        // in.
        assertEquals("#1AB0C4", saved.get("DarkColor").getAsString());
        assertEquals("#D0ECFC", saved.get("LightColor").getAsString());
        assertEquals("Hello shoppers", saved.get("OfferContent1").getAsString());
        // OfferContent2 was never typed, so this is the text the designer saves for the second
        // offer when it is left alone.
        assertEquals("Ready To Order", saved.get("OfferContent2").getAsString());
        // The text 10 typed into edtPercentage is saved as the number OfferValue.
        assertEquals(10.0, saved.get("OfferValue").getAsDouble(), 0.001);
        // The component names come back in the order the five pages were picked: home, category,
        // card, order cart, order page.
        assertEquals(List.of("HomePage3", "Category2", "Card1", "OrderCart1", "OrderPage2"), names(saved));

        // opened again, the designer shows the saved template; another category updates it in place
        Kiosk_MainActivity again = open(context, 65);
        AutoCompleteTextView home = again.findViewById(R.id.HomeAutoComplete);
        // The saved home layout appears as the dropdown's hint, which shows that the designer has
        // loaded the stored template.
        AppTest.waitFor(() -> "HomePage3".contentEquals(home.getHint()));
        StubCalls.pick(again.findViewById(R.id.CategoryAutoComplete), "Category1");
        again.findViewById(R.id.SubmitBulkImg).performClick();
        AppTest.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray rows = StubCalls.get(TEMPLATE).getAsJsonArray("data");
        // Still one row: the second submit changed the stored template instead of creating a new
        // one, and only its category name differs.
        assertEquals(1, rows.size());
        assertEquals(List.of("HomePage3", "Category1", "Card1", "OrderCart1", "OrderPage2"), names(rows.get(0).getAsJsonObject()));
    }

    /** A template saved without picking a colour opens again, so its colours can still be picked. */
    @Test
    public void templateSavedWithoutAColourOpensAgain() {
        Context context = ApplicationProvider.getApplicationContext();
        int branch = AppTest.fresh(6700);
        Kiosk_MainActivity designer = open(context, branch);
        StubCalls.pick(designer.findViewById(R.id.HomeAutoComplete), "HomePage3");
        StubCalls.pick(designer.findViewById(R.id.CategoryAutoComplete), "Category2");
        StubCalls.pick(designer.findViewById(R.id.cardAutoComplete), "Card1");
        StubCalls.pick(designer.findViewById(R.id.OrderCartAutoComplete), "OrderCart1");
        StubCalls.pick(designer.findViewById(R.id.OrderPageAutoComplete), "OrderPage2");
        designer.findViewById(R.id.SubmitBulkImg).performClick();
        // The query is built from the fresh branch, because TEMPLATE names branch 65.
        AppTest.waitFor(() -> StubCalls.get("UIKioskTemplatePreference?compId=1&branchId=" + branch + "&appId=1")
                .getAsJsonArray("data").size() == 1);

        // Reopening must still get as far as showing the saved home layout, so a template with no
        // picked colour does not stop the designer from loading.
        AutoCompleteTextView home = open(context, branch).findViewById(R.id.HomeAutoComplete);
        AppTest.waitFor(() -> "HomePage3".contentEquals(home.getHint()));
    }

    @Test
    public void submitWithoutAHomePageIsRefused() {
        Kiosk_MainActivity designer = open(ApplicationProvider.getApplicationContext(), 66);
        designer.findViewById(R.id.SubmitBulkImg).performClick();
        // Checked at once, with no wait: submit with no home page picked is refused straight away.
        assertEquals("Select Home Page", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Collects ComponentName from TemplateComponentDetails in array order, so the list comparisons
     * check both the names and their order.
     */
    private static List<String> names(JsonObject template) {
        List<String> out = new ArrayList<>();
        for (JsonElement c : template.getAsJsonArray("TemplateComponentDetails")) {
            out.add(c.getAsJsonObject().get("ComponentName").getAsString());
        }
        return out;
    }
}
