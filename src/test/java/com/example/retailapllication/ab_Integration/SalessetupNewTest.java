package com.example.retailapllication.ab_Integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.LayoutDataHolder;
import com.example.retailapllication.R;
import com.example.retailapllication.bean.TemplateComponentDetail;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Provision;

/** Job: design the sales-screen template (layout, navbar options, category, fonts), or take a stored one ("Default"), save it, reopen and change it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class SalessetupNewTest {
    private static boolean provisioned;

    /** The designer's component catalogue (the platform's): two layouts, a navbar and a category. */
    @BeforeClass
    public static synchronized void catalogue() {
        if (provisioned) return;
        provisioned = true;
        component(801, "BookingLayout", "Quick1", "[{\"OptionId\":8011,\"OptionName\":\"Navbar\"}]");
        component(801, "BookingLayout", "Grid1", "[{\"OptionId\":8012,\"OptionName\":\"Navbar\"},{\"OptionId\":8013,\"OptionName\":\"Category\"}]");
        component(802, "BookingNavbar", "Navbar1", "[{\"OptionId\":8021,\"OptionName\":\"Search\"},{\"OptionId\":8022,\"OptionName\":\"Scan\"}]");
        component(803, "BookingCategory", "Category1", "[{\"OptionId\":8031,\"OptionName\":\"Name\"}]");
    }

    @Test
    public void templateIsSavedWithItsLayoutAndNavbarOptionsAndComesBack() {
        SalessetupNew designer = open(1412);
        pick(designer.layoutAuto, "Quick1");
        AppTest.waitFor(() -> designer.navabarAuto.getAdapter() != null);
        pick(designer.navabarAuto, "Navbar1");
        ViewGroup options = designer.findViewById(R.id.navabarCheckboxFlex);
        AppTest.waitFor(() -> options.getChildCount() == 2);
        // Search is always on; Scan is ticked here
        ((CheckBox) options.getChildAt(1)).setChecked(true);
        designer.findViewById(R.id.updateSaleSetUp).performClick();

        // the answer's message shows and the tablet home opens
        AppTest.waitFor(() -> ShadowToast.showedToast("Inserted Successfully"));
        assertEquals(DashBoardReport.class.getName(), Shadows.shadowOf(designer).getNextStartedActivity().getComponent().getClassName());
        JsonArray parts = StubCalls.get("template?CompId=1&BranchId=1412&AppId=1").getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonArray("TemplateDetails");
        JsonObject layout = parts.get(0).getAsJsonObject();
        assertEquals(8011, layout.getAsJsonArray("ComponentDetails").get(0).getAsJsonObject().get("OptionId").getAsInt());
        JsonArray navbar = parts.get(1).getAsJsonObject().getAsJsonArray("ComponentDetails");
        assertEquals(2, navbar.size());
        assertTrue(navbar.toString().contains("8021") && navbar.toString().contains("8022"));

        // reopened, the designer shows the saved choices; Scan taken off again is saved in place
        SalessetupNew again = open(1412);
        AppTest.waitFor(() -> "Quick1".equals(again.layoutAuto.getText().toString()) && "Navbar1".equals(again.navabarAuto.getText().toString()));
        ViewGroup reopened = again.findViewById(R.id.navabarCheckboxFlex);
        AppTest.waitFor(() -> reopened.getChildCount() == 2 && ((CheckBox) reopened.getChildAt(1)).isChecked());
        ((CheckBox) reopened.getChildAt(1)).setChecked(false);
        again.findViewById(R.id.updateSaleSetUp).performClick();
        AppTest.waitFor(() -> ShadowToast.showedToast("Updated Successfully"));
        assertEquals(DashBoardReport.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        AppTest.waitFor(() -> StubCalls.get("template?CompId=1&BranchId=1412&AppId=1").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("TemplateDetails").get(1).getAsJsonObject().getAsJsonArray("ComponentDetails").size() == 1);
        assertEquals(1, StubCalls.get("template?CompId=1&BranchId=1412&AppId=1").getAsJsonArray("data").size());
    }

    @Test
    public void aCategoryNeedsAFontAndFontsMustBeGoogleFonts() {
        SalessetupNew designer = open(1413);
        pick(designer.layoutAuto, "Grid1");
        AppTest.waitFor(() -> designer.navabarAuto.getAdapter() != null && designer.categoryAuto.getAdapter() != null);
        pick(designer.navabarAuto, "Navbar1");
        pick(designer.categoryAuto, "Category1");
        designer.findViewById(R.id.updateSaleSetUp).performClick();
        assertEquals("Please select Font", String.valueOf(((TextInputLayout) designer.findViewById(R.id.catFontParent)).getError()));
        assertEquals(0, StubCalls.get("template?CompId=1&BranchId=1413&AppId=1").getAsJsonArray("data").size());

        // the font list comes from the Google Fonts web service, which does not answer here
        designer.findViewById(R.id.catFontAdd).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.addFont)).setText("Roboto");
        add.findViewById(R.id.submitFont).performClick();
        assertEquals("Enter Valid Google Font Name", String.valueOf(((TextInputLayout) add.findViewById(R.id.parentFont)).getError()));
    }

    @Test
    public void aStoredTemplatePagedToInDefaultModeIsSavedAndShown() {
        template(1414, "Quick1", 8011);
        template(1415, "Grid1", 8013);
        SalessetupNew designer = open(1416);
        designer.findViewById(R.id.defaultText).performClick();
        AppTest.waitFor(() -> page(designer, "Grid1") > 0);
        for (int i = page(designer, "Grid1"); i > 0; i--) designer.findViewById(R.id.btnNext).performClick();
        designer.findViewById(R.id.savesalessetup).performClick();
        // saved as this branch's template, and shown again for editing (updatedLayout)
        AppTest.waitFor(() -> "Grid1".equals(designer.layoutAuto.getText().toString()));
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject saved = StubCalls.get("template?CompId=1&BranchId=1416&AppId=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(componentId("Grid1"), saved.getAsJsonArray("TemplateDetails").get(0).getAsJsonObject().get("ComponentId").getAsInt());
    }

    /** The pager page holding the stored template with this layout; -1 while none. */
    private static int page(SalessetupNew designer, String layout) {
        List<LayoutDataHolder> pages = designer.getLayoutDataList();
        for (int i = 0; i < pages.size(); i++) {
            for (TemplateComponentDetail c : pages.get(i).getComponentDetails()) if (layout.equals(c.getComponentName())) return i;
        }
        return -1;
    }

    /** A default template (Type "O", what the Default pager pages through) with this layout. */
    private static void template(int branch, String layout, int option) {
        StubCalls.post("template", "{\"Type\":\"O\",\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"CreatedBy\":1,\"FontId\":[],\"ColorId\":[],"
                + "\"TemplateDetails\":[{\"ComponentId\":" + componentId(layout) + ",\"ComponentDetails\":[{\"OptionId\":" + option + "}]}]}");
    }

    private static int componentId(String name) {
        return StubCalls.get("component?ComponentName=" + name).getAsJsonArray("data").get(0).getAsJsonObject().get("ComponentId").getAsInt();
    }

    private static SalessetupNew open(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        SalessetupNew designer = Robolectric.buildActivity(SalessetupNew.class).setup().get();
        // the lists are asked for on the first frame
        AppTest.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return designer.layoutAuto.getAdapter() != null;
        });
        return designer;
    }

    /** A tap on the drop-down entry with this text. */
    private static void pick(AutoCompleteTextView field, String text) {
        ListView entries = new ListView(field.getContext());
        entries.setAdapter(field.getAdapter());
        for (int i = 0; i < entries.getCount(); i++) {
            if (text.equals(entries.getItemAtPosition(i))) {
                field.getOnItemClickListener().onItemClick(entries, null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    private static void component(int session, String sessionName, String name, String options) {
        Provision.add(AppTest.server(), "component", "ComponentId", "{\"SessionId\":" + session + ",\"SessionName\":\"" + sessionName
                + "\",\"ComponentName\":\"" + name + "\",\"ActiveStatus\":\"A\",\"ComponentOptionsDetails\":" + options + "}");
    }
}
