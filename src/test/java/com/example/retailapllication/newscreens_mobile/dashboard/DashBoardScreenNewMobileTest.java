/*
 * Drives the phone dashboard activity under Robolectric after signing in through AppTest as an
 * admin or an employee. Each test checks what the menu lists, which screen a tap starts and which
 * extras that screen receives. Every activity is built with setup(), so onCreate through onResume
 * have run before any view is touched. The tests also cover menus restored from the DashboardState
 * preferences, an employee's access list loaded from the server, and the support sheet opened from
 * the bottom navigation.
 */
package com.example.retailapllication.newscreens_mobile.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.example.retailapllication.R;
import com.example.retailapllication.TokenActivity;
import com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreen;
import com.example.retailapllication.masters.sales_screen_mobile.tax.TaxPage;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The phone menu of a signed-in admin: search, open an item, one-tap buttons, logout, support call. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardScreenNewMobileTest {

    /**
     * Rows exist only after a measure and layout pass, so this forces one at a fixed 720 by 2000
     * pixel size before the holder is looked up. Without it, findViewHolderForAdapterPosition
     * finds no holder and reading itemView throws. Only position 0 is returned, so callers use
     * this helper where the list should hold one row or where the first row is the one under test.
     */
    private static View first(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void searchFindsTaxUnderMasterAndOpensIt() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        DashBoardScreenNewMobile menu = Robolectric.buildActivity(DashBoardScreenNewMobile.class).setup().get();
        ((EditText) menu.findViewById(R.id.searchBox)).setText("tax");
        RecyclerView main = menu.findViewById(R.id.mainMenuIcons);
        // Typing "tax" narrows the main list to the one group that holds a match, and the next
        // line expects that group to be Master.
        assertEquals(1, main.getAdapter().getItemCount());
        assertEquals("Master", ((TextView) first(main).findViewById(R.id.appIconTV)).getText().toString());
        RecyclerView sections = menu.findViewById(R.id.subMenuRecycler);
        assertEquals(1, sections.getAdapter().getItemCount());
        // A section row nests its own RecyclerView of items, so first is applied twice: once to
        // reach the section row, and once to lay out its items and take the first of them.
        View item = first(first(sections).findViewById(R.id.sectionItemsRecycler));
        assertEquals("Tax", ((TextView) item.findViewById(R.id.itemTitle)).getText().toString());
        // The tap must start the tax screen with the key_name extra set; getNextStartedActivity
        // pops the next intent from the shadow's queue of started activities.
        item.performClick();
        Intent tax = shadowOf(menu).getNextStartedActivity();
        assertEquals(TaxPage.class.getName(), tax.getComponent().getClassName());
        assertEquals("Advance Pro", tax.getStringExtra("key_name"));

        ((EditText) menu.findViewById(R.id.searchBox)).setText("zzz");
        // A search that matches nothing swaps the lists for the empty-state layout.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.clNoDataFound).getVisibility());
    }

    @Test
    public void oneTapAddProductAndLogout() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        DashBoardScreenNewMobile menu = Robolectric.buildActivity(DashBoardScreenNewMobile.class).setup().get();
        // The one-tap add button skips the menu and opens the product master screen directly, with
        // the same key_name extra as a menu item.
        menu.findViewById(R.id.addProductButton).performClick();
        Intent add = shadowOf(menu).getNextStartedActivity();
        assertEquals(ProductMasterMainMobileScreen.class.getName(), add.getComponent().getClassName());
        assertEquals("Advance Pro", add.getStringExtra("key_name"));

        menu.findViewById(R.id.logOutLayout).performClick();
        Intent out = shadowOf(menu).getNextStartedActivity();
        assertEquals(TokenActivity.class.getName(), out.getComponent().getClassName());
        assertEquals(CommonConstatnts.KEY_VALUE_LOGOUT, out.getStringExtra(CommonConstatnts.KEY_NAME_LOGOUT));
        // in a cleared task: Back on the sign-in leaves the app, not back to the signed-in menu
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking the flags with the two wanted bits checks that both are set and ignores any
        // other flag the intent carries.
        assertEquals(cleared, out.getFlags() & cleared);
    }

    @Test
    public void supportSheetCallsOnlyWithThePermission() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        DashBoardScreenNewMobile menu = Robolectric.buildActivity(DashBoardScreenNewMobile.class).setup().get();
        BottomNavigationView nav = menu.findViewById(R.id.bottom_navigation);
        // Selecting the payment item opens the support sheet as a dialog, which ShadowDialog then
        // returns as the latest dialog; the make-a-call view is found once and reused for both
        // taps.
        nav.setSelectedItemId(R.id.nav_payment);
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.make_a_call);
        while (shadowOf(menu).getNextStartedActivity() != null) continue; // the permission requests of onCreate
        sheet.performClick();
        // Robolectric grants no runtime permission by default, so the first tap only shows the
        // denial toast and starts nothing.
        assertEquals("Call Permission Denied", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());

        // Once CALL_PHONE is granted on the application shadow, the same view starts an
        // ACTION_CALL intent carrying the number as a tel: URI.
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        sheet.performClick();
        Intent call = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100100", call.getDataString());
    }

    @Test
    public void resumedMenuKeepsMyAppsAndDashboard() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        // Saving lastMenu as Master before the activity is built makes it start as a resumed menu.
        // The main list must still hold all eight groups with My Apps first, not only the Master
        // group.
        context.getSharedPreferences("DashboardState", Context.MODE_PRIVATE).edit().putString("lastMenu", "Master").commit();
        DashBoardScreenNewMobile menu = Robolectric.buildActivity(DashBoardScreenNewMobile.class).setup().get();
        RecyclerView main = menu.findViewById(R.id.mainMenuIcons);
        assertEquals(8, main.getAdapter().getItemCount());
        assertEquals("My Apps", ((TextView) first(main).findViewById(R.id.appIconTV)).getText().toString());
    }

    @Test
    public void resumedEmployeeMenuListsOnlyReadableItems() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        int employee = AppTest.fresh(702000);
        // The employee id goes under USER_ID_GLOBAl so the access list the menu asks for belongs
        // to the same EmpId as the record posted below.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.USER_ID_GLOBAl, employee).commit();
        context.getSharedPreferences("DashboardState", Context.MODE_PRIVATE).edit().putString("lastMenu", "Master").commit();
        // The posted access list allows reading Tax and refuses add, update and delete, so Tax is
        // the only item the menu may show.
        StubCalls.post("empAccess", "{\"EmpId\":" + employee + ",\"CompId\":1,\"BranchId\":1,\"AppId\":1,\"CreatedBy\":1,\"EmpAccessDetails\":["
                + "{\"ConfigName\":\"Tax\",\"ReadAccess\":\"Y\",\"AddAccess\":\"N\",\"UpdateAccess\":\"N\",\"DeleteAccess\":\"N\"}]}");
        // TAX_ACCESS is a static field shared across tests. Blanking it lets the wait below treat
        // a non-empty value as the sign that this activity's access list has loaded.
        CommonConstatnts.TAX_ACCESS = "";
        DashBoardScreenNewMobile menu = Robolectric.buildActivity(DashBoardScreenNewMobile.class).setup().get();
        AppTest.waitFor(() -> !CommonConstatnts.TAX_ACCESS.isEmpty()); // the access list has arrived
        RecyclerView sections = menu.findViewById(R.id.subMenuRecycler);
        assertEquals(1, sections.getAdapter().getItemCount());
        // StubCalls.row scrolls to the row before laying the list out, so the row is found even
        // when earlier records make the list long.
        RecyclerView items = StubCalls.row(sections, 0).findViewById(R.id.sectionItemsRecycler);
        assertEquals(1, items.getAdapter().getItemCount());
        assertEquals("Tax", ((TextView) StubCalls.row(items, 0).findViewById(R.id.itemTitle)).getText().toString());
    }

    @Test
    public void supportSheetSmsAsksForThePermission() {
        AppTest.signIn(ApplicationProvider.getApplicationContext(), "Admin");
        DashBoardScreenNewMobile menu = Robolectric.buildActivity(DashBoardScreenNewMobile.class).setup().get();
        BottomNavigationView nav = menu.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.nav_payment);
        ShadowDialog.getLatestDialog().findViewById(R.id.smsButton).performClick();
        // The SMS button requests SEND_SMS instead of reporting a denial, and the shadow keeps the
        // last request so its first permission can be checked.
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
    }
}
