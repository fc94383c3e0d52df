package com.example.retailapllication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.example.retailapllication.masters.CancellationReschedule.cancelunpaiddeviceorder.CancelUnpaidOrderMaster;
import com.example.retailapllication.masters.CombopackNew.ComboPackActivity;
import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.masters.PaymentDetails.PaymentDetailsMain;
import com.example.retailapllication.masters.Purchase.PurchaseEntry.Purchaseentrymain;
import com.example.retailapllication.masters.commisonorincentive.CommissionOrIncentive;
import com.example.retailapllication.masters.createticket.CreateTicketActivity;
import com.example.retailapllication.masters.employeeaccessnewposmob.EmployeeAcessMainScreen;
import com.example.retailapllication.masters.sales_screen_mobile.SplashScreenNew;
import com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster.CustomerMasterMainMobScreen;
import com.example.retailapllication.masters.sales_screen_mobile.masters.preference.PreferenceMainActivityMobile;
import com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreen;
import com.example.retailapllication.masters.sales_screen_mobile.masters.purchaseentrymaster.PurchaseMasterAddPage;
import com.example.retailapllication.masters.salesproductcancel.SalesProductsCancel;
import com.example.retailapllication.masters.storecustomproduct.customproductmain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Placeholder art and words: each control of a screen says what it does, and the pictures are image files. */
@RunWith(RobolectricTestRunner.class)
public class ScreenWordsTest {

    /** Screens with a phone and a tablet layout. */
    private static final List<Class<? extends Activity>> BOTH = List.of(SplashScreenNew.class,
            EmployeeAcessMainScreen.class, ComboPackActivity.class, Purchaseentrymain.class, CreateTicketActivity.class,
            PaymentDetailsMain.class, SalesProductsCancel.class);
    /** Screens with one layout, opened on the phone. */
    private static final List<Class<? extends Activity>> PHONE = List.of(CommissionOrIncentive.class,
            customproductmain.class, CancelUnpaidOrderMaster.class, CustomerMasterMainMobScreen.class,
            ProductMasterMainMobileScreen.class, PurchaseMasterAddPage.class, PreferenceMainActivityMobile.class);

    @Test
    public void everyControlOfTheScreensShowsAWord() {
        OfferTestSupport.adminOnline();
        List<String> wordless = new ArrayList<>();
        for (Class<? extends Activity> screen : PHONE) wordless.addAll(wordless(open(screen)));
        for (Class<? extends Activity> screen : BOTH) wordless.addAll(wordless(open(screen)));
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land");
        for (Class<? extends Activity> screen : BOTH) wordless.addAll(wordless(open(screen)));
        assertEquals(List.of(), wordless);

        SplashScreenNew intro = (SplashScreenNew) open(SplashScreenNew.class);
        assertEquals("Skip", ((TextView) intro.findViewById(R.id.skipToLandingPage)).getText().toString());
        assertEquals("Next", ((TextView) intro.findViewById(R.id.nextTV)).getText().toString());
        ((ViewPager) intro.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertTrue(intro.findViewById(R.id.swipe_to_start).isShown());
        assertEquals("Swipe to start", ((TextView) intro.findViewById(R.id.swipe_text)).getText().toString());

        Context context = ApplicationProvider.getApplicationContext();
        View popup = LayoutInflater.from(context).inflate(R.layout.active_window_popup, null);
        assertTrue(((TextView) popup.findViewById(R.id.endpopup)).getText().toString().contains("another device"));
    }

    @Test
    public void shownPicturesAreImageFilesAndTheSlidesTellApart() {
        OfferTestSupport.adminOnline();
        List<String> shapes = new ArrayList<>();
        for (Class<? extends Activity> screen : PHONE) shapes.addAll(notBitmaps(open(screen)));
        for (Class<? extends Activity> screen : BOTH) shapes.addAll(notBitmaps(open(screen)));
        assertEquals(List.of(), shapes);

        SplashScreenNew intro = (SplashScreenNew) open(SplashScreenNew.class);
        ViewPager pager = intro.findViewById(R.id.viewPager);
        Set<Integer> colours = new HashSet<>();
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            for (int i = 0; i < pager.getChildCount(); i++) {
                Drawable slide = ((ImageView) pager.getChildAt(i)).getDrawable();
                assertTrue(slide instanceof BitmapDrawable);
                Bitmap bitmap = ((BitmapDrawable) slide).getBitmap();
                colours.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
            }
        }
        assertEquals(3, colours.size());
    }

    private static Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen).putExtra("key_name", "Advance Pro");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The shown views the code handles clicks on that show no word (nor, for an image, a picture). */
    private static List<String> wordless(Activity activity) {
        List<String> out = new ArrayList<>();
        walk(activity.getWindow().getDecorView(), v -> {
            if (v.hasOnClickListeners() && !showsWord(v)) out.add(name(activity, v));
        });
        return out;
    }

    private static boolean showsWord(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null;
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() instanceof BitmapDrawable;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && showsWord(child)) return true;
            }
        }
        return false;
    }

    /** The shown pictures (images and texts' icons) that are not image files. */
    private static List<String> notBitmaps(Activity activity) {
        List<String> out = new ArrayList<>();
        walk(activity.getWindow().getDecorView(), v -> {
            List<Drawable> pictures = new ArrayList<>();
            if (v instanceof ImageView) pictures.add(((ImageView) v).getDrawable());
            if (v instanceof TextView) pictures.addAll(Arrays.asList(((TextView) v).getCompoundDrawablesRelative()));
            for (Drawable d : pictures) {
                if (d != null && !(d instanceof BitmapDrawable)) out.add(name(activity, v));
            }
        });
        return out;
    }

    private static String name(Activity activity, View v) {
        return activity.getClass().getSimpleName() + " "
                + (v.getId() == View.NO_ID ? v.getClass().getSimpleName() : activity.getResources().getResourceEntryName(v.getId()));
    }

    /** Visits the shown views of the screen; a list's rows are its data, not the screen's controls. */
    private static void walk(View v, java.util.function.Consumer<View> visit) {
        if (v.getVisibility() != View.VISIBLE) return;
        visit.accept(v);
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), visit);
        }
    }
}
