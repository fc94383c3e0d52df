package com.example.retailapllication.ab_Integration;

import static com.example.retailapllication.masters.bookingpage.MainBookingPageNewTemplateTest.component;
import static com.example.retailapllication.masters.bookingpage.MainBookingPageNewTemplateTest.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.LayoutDataHolder;
import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.bean.SetupColorResponse;
import com.example.retailapllication.bean.TemplateComponentDetail;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.masters.bookingpage.MainBookingPageNew;
import com.example.retailapllication.masters.bookingpage.MainBookingPageNewTemplateTest;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job: design the sales-screen template from the platform's catalogue (layout, navbar, category, sub-category, card
 * and billing components, their options, a font a section, colours the designer adds), save it, and the tablet sales
 * screen is laid out by it; reopen and change it; or take a default one. Branches 1412, 1413, 1414, 1416, 1417.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SalessetupNewTest {

    @Test
    public void templateDesignedFromTheTabletHomeLaysOutTheSalesScreen() {
        SalessetupNew designer = open(1412);
        pick(designer.layoutAuto, "Layout4");
        pick(designer.navabarAuto, "Navbar2");
        tick(designer, R.id.navabarCheckboxFlex, "Reprint");
        pick(designer.categoryAuto, "Category2");
        tick(designer, R.id.catCheckboxFlex, "TextCapitalize");
        pick(designer.findViewById(R.id.catFontAuto), "Lobster");
        pick(designer.subcatAuto, "SubCategory2");
        pick(designer.findViewById(R.id.subcatFontAuto), "Roboto");
        pick(designer.cardAuto, "Card2");
        // a small image on the left, then no small image: its side is taken off and the preview keeps its seven cards
        tick(designer, R.id.cardCheckboxFlex, "SmallImage", "ImageLeft");
        box(designer.findViewById(R.id.cardCheckboxFlex), "SmallImage").setChecked(false);
        assertFalse(box(designer.findViewById(R.id.cardCheckboxFlex), "ImageLeft").isChecked());
        assertEquals(7, ((ViewGroup) designer.findViewById(R.id.cardLayoutTemplate)).getChildCount());
        tick(designer, R.id.cardCheckboxFlex, "Price", "Background", "OverallBackground");
        pick(designer.findViewById(R.id.cardFontAuto), "Pacifico");
        // the card colours are added in the designer's palettes (POST color), then picked
        designer.findViewById(R.id.cardbgAdd).performClick();
        Dialog palette = ShadowDialog.getLatestDialog();
        ((RadioButton) palette.findViewById(R.id.background)).setChecked(true);
        swatch(palette, "#FFCC99");
        ((RadioButton) palette.findViewById(R.id.font)).setChecked(true);
        swatch(palette, "#003366");
        palette.findViewById(R.id.submitbackground).performClick();
        pickTheme(designer.findViewById(R.id.cardbgAuto), "#FFCC99");
        designer.findViewById(R.id.cardoverallbgAdd).performClick();
        Dialog overall = ShadowDialog.getLatestDialog();
        swatch(overall, "#CCFFFF");
        overall.findViewById(R.id.submitbackground).performClick();
        pickTheme(designer.findViewById(R.id.cardoverallbgAuto), "#CCFFFF");
        pick(designer.billingAuto, "Billing3");
        tick(designer, R.id.billingCheckboxFlex, "Quantity", "Amount");
        pick(designer.findViewById(R.id.billFontAuto), "Roboto");
        designer.findViewById(R.id.updateSaleSetUp).performClick();

        // saved, the tablet home opens
        Screens.waitForStart(designer, DashBoardReport.class);
        JsonObject saved = template(1412);
        assertEquals("Layout4,Navbar2,Category2,SubCategory2,Card2,Billing3", names(saved.getAsJsonArray("ComponentDetails")));
        assertEquals("Lobster", saved.getAsJsonArray("FontDetail").get(0).getAsJsonObject().get("SessionFont").getAsString());

        // the tablet sales screen of the branch is laid out by it (as MainBookingPageNewTemplateTest reads a template):
        // Layout4, Navbar2 with reprint, the card colours
        MainBookingPageNew screen = MainBookingPageNewTemplateTest.open(1412);
        assertEquals("Layout4", screen.getLayCheck());
        assertEquals(View.VISIBLE, screen.getTemplateView().findViewById(R.id.reprint).getVisibility());
        View tea = MainBookingPageNewTemplateTest.card(screen, "Tea 1412");
        assertEquals(Color.parseColor("#FFCC99"), ((ColorDrawable) tea.findViewById(R.id.cardView).getBackground()).getColor());
        assertEquals(Color.parseColor("#CCFFFF"),
                ((ColorDrawable) screen.getTemplateView().findViewById(R.id.overallcardbg).getBackground()).getColor());
    }

    @Test
    public void aStoredTemplateIsShownAsPickedAndAnEditIsSaved() {
        // as the designer saves it: Layout2 with Category1 (TextCapitalize, Background) in Lobster on a colour of its own
        JsonObject category = component("Category1");
        String colour = StubCalls.post("color", "{\"SessionId\":" + category.get("SessionId") + ",\"OptionId\":" + option(category, "Background")
                + ",\"BackgroundColor\":\"#FF9966\",\"FontColor\":\"#000000\",\"CreatedBy\":1}").get("ColorId").getAsString();
        String theme = StubCalls.get("color?ColorId=" + colour).getAsJsonArray("data").get(0).getAsJsonObject().get("ThemeName").getAsString();
        String font = StubCalls.get("font?sessionId=" + category.get("SessionId") + "&SessionFont=Lobster").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("FontId").getAsString();
        JsonObject layout = component("Layout2");
        StubCalls.post("template", "{\"CompId\":1,\"BranchId\":1413,\"AppId\":1,\"UserId\":1,\"CreatedBy\":1,\"FontId\":[" + font
                + "],\"ColorId\":[" + colour + "],\"TemplateDetails\":[{\"ComponentId\":" + layout.get("ComponentId")
                + ",\"ComponentDetails\":[{\"OptionId\":" + option(layout, "Category") + "}]},{\"ComponentId\":" + category.get("ComponentId")
                + ",\"ComponentDetails\":[{\"OptionId\":" + option(category, "TextCapitalize") + "},{\"OptionId\":"
                + option(category, "Background") + "}]}]}");

        // reopened, the designer shows the stored picks
        SalessetupNew designer = open(1413);
        AutoCompleteTextView catFont = designer.findViewById(R.id.catFontAuto);
        AutoCompleteTextView catColour = designer.findViewById(R.id.catbgAuto);
        AppTest.waitFor(() -> "Layout2".equals(designer.layoutAuto.getText().toString()) && "Lobster".equals(catFont.getText().toString())
                && theme.equals(catColour.getText().toString()));
        ViewGroup options = designer.findViewById(R.id.catCheckboxFlex);
        AppTest.waitFor(() -> box(options, "Background") != null && box(options, "Background").isChecked());
        assertTrue(box(options, "TextCapitalize").isChecked());

        // the font picked again and TextCapitalize taken off are saved in place
        pick(catFont, "Pacifico");
        box(options, "TextCapitalize").setChecked(false);
        designer.findViewById(R.id.updateSaleSetUp).performClick();
        AppTest.waitFor(() -> ShadowToast.showedToast("Updated Successfully"));
        JsonObject saved = template(1413);
        assertEquals("Pacifico", saved.getAsJsonArray("FontDetail").get(0).getAsJsonObject().get("SessionFont").getAsString());
        assertEquals(theme, saved.getAsJsonArray("ColorDetail").get(0).getAsJsonObject().get("ThemeName").getAsString());
        JsonArray ticked = saved.getAsJsonArray("ComponentDetails").get(1).getAsJsonObject().getAsJsonArray("FieldDetails");
        assertEquals(1, ticked.size());
        assertEquals("Background", ticked.get(0).getAsJsonObject().get("OptionName").getAsString());
        assertEquals(1, StubCalls.get("template?CompId=1&BranchId=1413&AppId=1").getAsJsonArray("data").size());
    }

    @Test
    public void aStoredComboNavbarIsShownWithItsTicks() {
        JsonObject combo = component("Combo1");
        JsonObject navbar = component("Combo1Navbar1");
        StubCalls.post("template", "{\"CompId\":1,\"BranchId\":1417,\"AppId\":1,\"UserId\":1,\"CreatedBy\":1,\"TemplateDetails\":[{\"ComponentId\":"
                + combo.get("ComponentId") + ",\"ComponentDetails\":[{\"OptionId\":" + option(combo, "Navbar") + "}]},{\"ComponentId\":"
                + navbar.get("ComponentId") + ",\"ComponentDetails\":[{\"OptionId\":" + option(navbar, "Reprint") + "}]}]}");
        SalessetupNew designer = open(1417);
        ViewGroup options = designer.findViewById(R.id.navabarCheckboxFlex);
        AppTest.waitFor(() -> "Combo1Navbar1".equals(designer.navabarAuto.getText().toString()) && box(options, "Reprint") != null);
        assertTrue(box(options, "Reprint").isChecked());
    }

    @Test
    public void aCategoryNeedsAFontAndFontsMustBeGoogleFonts() {
        SalessetupNew designer = open(1414);
        pick(designer.layoutAuto, "Layout1");
        pick(designer.navabarAuto, "Navbar1");
        pick(designer.categoryAuto, "Category1");
        designer.findViewById(R.id.updateSaleSetUp).performClick();
        assertEquals("Please select Font", String.valueOf(((TextInputLayout) designer.findViewById(R.id.catFontParent)).getError()));
        assertEquals(0, StubCalls.get("template?CompId=1&BranchId=1414&AppId=1").getAsJsonArray("data").size());

        // the font list comes from the Google Fonts web service, which does not answer here
        designer.findViewById(R.id.catFontAdd).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.addFont)).setText("Roboto");
        add.findViewById(R.id.submitFont).performClick();
        assertEquals("Enter Valid Google Font Name", String.valueOf(((TextInputLayout) add.findViewById(R.id.parentFont)).getError()));
    }

    @Test
    public void aDefaultTemplatePagedToIsSavedAndShown() {
        SalessetupNew designer = open(1416);
        designer.findViewById(R.id.defaultText).performClick();
        AppTest.waitFor(() -> page(designer, "Layout3") > 0);
        for (int i = page(designer, "Layout3"); i > 0; i--) designer.findViewById(R.id.btnNext).performClick();
        designer.findViewById(R.id.savesalessetup).performClick();
        // saved as this branch's template, and shown again for editing (updatedLayout)
        AppTest.waitFor(() -> ShadowToast.showedToast("Updated Successfully") && "Layout3".equals(designer.layoutAuto.getText().toString()));
        assertEquals("Layout3,Navbar2,Category2,SubCategory2,Card2,Billing2", names(template(1416).getAsJsonArray("ComponentDetails")));
    }

    /** The pager page holding the stored template with this layout; -1 while none. */
    private static int page(SalessetupNew designer, String layout) {
        List<LayoutDataHolder> pages = designer.getLayoutDataList();
        for (int i = 0; i < pages.size(); i++) {
            for (TemplateComponentDetail c : pages.get(i).getComponentDetails()) if (layout.equals(c.getComponentName())) return i;
        }
        return -1;
    }

    /** The branch's template as GET template reads it back. */
    private static JsonObject template(int branch) {
        return StubCalls.get("template?CompId=1&BranchId=" + branch + "&AppId=1").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static String names(JsonArray components) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < components.size(); i++) {
            out.append(i > 0 ? "," : "").append(components.get(i).getAsJsonObject().get("ComponentName").getAsString());
        }
        return out.toString();
    }

    /**
     * Sales Screen Setup as the tablet home opens it, for this branch, once it has read the branch's template (a rerun
     * finds the first try's); the lists are asked for on the first frame.
     */
    private static SalessetupNew open(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        SalessetupNew designer = Robolectric.buildActivity(SalessetupNew.class,
                MastersTestSupport.fromHub("Sales Screen Setup", SalessetupNew.class)).setup().get();
        AppTest.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return designer.layoutAuto.getAdapter() != null && !designer.getCheckDetails().isEmpty();
        });
        return designer;
    }

    /**
     * A tap on the drop-down entry with this text, once the list holds it. The field is tapped again while waiting: a
     * stored pick's text narrows the list, and the tap's clearing of that filter can be lost while the framework's
     * filter thread winds down (its 3 s idle stop runs on Robolectric's clock).
     */
    private static void pick(AutoCompleteTextView field, String text) {
        AppTest.waitFor(() -> {
            if (field.getOnFocusChangeListener() != null) field.getOnFocusChangeListener().onFocusChange(field, true);
            return field.getAdapter() != null && at(field, text) >= 0;
        });
        StubCalls.pick(field, text);
        ShadowLooper.idleMainLooper();
    }

    /** A tap on the colour drop-down's theme of this background colour, once the list holds it. */
    private static void pickTheme(AutoCompleteTextView field, String background) {
        if (field.getOnFocusChangeListener() != null) field.getOnFocusChangeListener().onFocusChange(field, true);
        AppTest.waitFor(() -> field.getAdapter() != null && at(field, background) >= 0);
        ListView entries = new ListView(field.getContext());
        entries.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(entries, null, at(field, background), at(field, background));
        ShadowLooper.idleMainLooper();
    }

    /** The entry's position: a name, or a theme by its background colour. */
    private static int at(AutoCompleteTextView field, String text) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            Object item = field.getAdapter().getItem(i);
            if (text.equals(item instanceof SetupColorResponse ? ((SetupColorResponse) item).getBackgroundColor() : String.valueOf(item))) return i;
        }
        return -1;
    }

    private static void tick(SalessetupNew designer, int flex, String... names) {
        ViewGroup options = designer.findViewById(flex);
        for (String name : names) {
            AppTest.waitFor(() -> box(options, name) != null);
            box(options, name).setChecked(true);
        }
        ShadowLooper.idleMainLooper();
    }

    private static CheckBox box(ViewGroup options, String name) {
        for (int i = 0; i < options.getChildCount(); i++) {
            if (name.contentEquals(((CheckBox) options.getChildAt(i)).getText())) return (CheckBox) options.getChildAt(i);
        }
        return null;
    }

    /** A tap on the palette's swatch of this colour. */
    private static void swatch(Dialog palette, String hex) {
        ViewGroup swatches = palette.findViewById(R.id.colorpick);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            if (((ColorDrawable) swatches.getChildAt(i).getBackground()).getColor() == Color.parseColor(hex)) {
                swatches.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no swatch " + hex);
    }
}
