/*
 * Sweeps every activity the manifest declares, once with the default qualifiers and once as a
 * 1280×800 landscape tablet, and checks the views each one shows. Clickable views must show a
 * text, a hint or a bitmap, pictures must be BitmapDrawables, text must reach 2:1 contrast against
 * the colour behind it, and no word may read as its view's id. Every layout file is then inflated
 * on its own, so that rows and dialogs are checked for id-like words as well. walk drives every
 * visit and skips hidden views and RecyclerView rows. Faults are gathered as strings and compared
 * with an empty list, so one run reports all of them.
 */
package com.example.retailapllication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.example.retailapllication.masters.Offers.OfferTestSupport;
import com.example.retailapllication.masters.sales_screen_mobile.SplashScreenNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Placeholder art and words: each control of a screen says what it does, and the pictures are image files. */
@RunWith(RobolectricTestRunner.class)
public class ScreenWordsTest {

    /**
     * Every screen of the manifest, opened as after a sign-in on a phone and on a tablet: each shown view the code
     * gives a click listener shows a word or a picture, the pictures are image files, no word is its view's id
     * re-cased (nor in any layout of the app, rows and dialogs included), and each text stands out
     * from what lies behind it (contrast at least 2:1, which white on white or grey on grey fails; the app's own
     * status colours, such as its green and orange on a white card, reach about 2.3).
     */
    @Test
    public void everyScreenOfTheManifestShowsPlainReadableWords() throws Exception {
        // adminOnline returns the context whose package manager lists the screens to sweep.
        Context context = OfferTestSupport.adminOnline();
        ActivityInfo[] screens = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> faults = new ArrayList<>();
        int opened = sweep(screens, faults);
        // The qualifiers apply to activities built after this call, so the second sweep sees every
        // screen as a tablet.
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land");
        opened += sweep(screens, faults);
        // More than 90% of both sweeps must open: with 50 screens that is 100 builds, 100 × 9 / 10
        // = 90, so at least 91.
        assertTrue(opened + " of " + 2 * screens.length + " opened", opened > 2 * screens.length * 9 / 10);

        // the words of every layout of the app, those of list rows and dialogs included
        Context themed = new ContextThemeWrapper(context, R.style.AppTheme);
        // Layout files are listed from the module's resource folder relative to the working
        // directory and inflated with the AppTheme wrapper, so that theme attributes resolve.
        for (String file : new File("src/main/res/layout").list()) {
            String layout = file.replace(".xml", "");
            // getIdentifier maps each file name to its layout id; the FrameLayout only supplies
            // layout params, and the view is not attached to it.
            View root = LayoutInflater.from(themed).inflate(
                    context.getResources().getIdentifier(layout, "layout", context.getPackageName()), new FrameLayout(themed), false);
            // walk does not descend into a RecyclerView, so row words are checked here through the
            // rows' own layout files.
            walk(root, v -> {
                if (v instanceof TextView) faults.addAll(idWords(layout, (TextView) v));
            });
        }
        // Comparing with List.of() prints every fault in the failure message.
        assertEquals(List.of(), faults);
    }

    @Test
    public void onboardingAndSignedInElsewhereWords() {
        OfferTestSupport.adminOnline();
        SplashScreenNew intro = (SplashScreenNew) open(SplashScreenNew.class);
        assertEquals("Skip", ((TextView) intro.findViewById(R.id.skipToLandingPage)).getText().toString());
        assertEquals("Next", ((TextView) intro.findViewById(R.id.nextTV)).getText().toString());
        ((ViewPager) intro.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertTrue(intro.findViewById(R.id.swipe_to_start).isShown());
        assertEquals("Swipe to start", ((TextView) intro.findViewById(R.id.swipe_text)).getText().toString());

        Context context = ApplicationProvider.getApplicationContext();
        // Inflated without a parent only to read the popup's text.
        View popup = LayoutInflater.from(context).inflate(R.layout.active_window_popup, null);
        assertTrue(((TextView) popup.findViewById(R.id.endpopup)).getText().toString().contains("another device"));
    }

    @Test
    public void theSlidesAndTheArrowsTellApart() {
        OfferTestSupport.adminOnline();
        SplashScreenNew intro = (SplashScreenNew) open(SplashScreenNew.class);
        ViewPager pager = intro.findViewById(R.id.viewPager);
        Set<Integer> colours = new HashSet<>();
        // Each page's ImageViews give their bitmap's centre pixel; the set holds three colours
        // only if no two slides share it, and a slide seen again on a later page adds nothing.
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

        // the expand / collapse arrows the payment lists swap between
        Set<Integer> arrows = new HashSet<>();
        // The same centre-pixel test for the three arrows: they must differ from each other.
        for (int arrow : new int[]{R.drawable.right_arrow, R.drawable.down_arrow, R.drawable.uparroww}) {
            Bitmap bitmap = BitmapFactory.decodeResource(ApplicationProvider.getApplicationContext().getResources(), arrow);
            arrows.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        }
        assertEquals(3, arrows.size());
    }

    private static Activity open(Class<? extends Activity> screen) {
        // The same "key_name" extra that sweep gives every screen.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen).putExtra("key_name", "Advance Pro");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static boolean showsWord(View v) {
        // A TextView passes with any text or any hint at all; an ImageView passes only with a
        // bitmap.
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null;
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() instanceof BitmapDrawable;
        // A group passes when any visible child passes, checked recursively, so a clickable row
        // with a label inside it counts as showing a word; other views never pass.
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
            // An ImageView's drawable and a text's four relative compound drawables are checked;
            // each one that is set but not a bitmap adds one entry, so a text with two vector
            // icons is listed twice.
            for (Drawable d : pictures) {
                if (d != null && !(d instanceof BitmapDrawable)) out.add(name(activity, v));
            }
        });
        return out;
    }

    private static String name(Activity activity, View v) {
        // The top byte 0x7f marks an id of the app's own package; with no id (-1 >>> 24 = 255) or
        // a framework id, the view's class name is used instead.
        return activity.getClass().getSimpleName() + " "
                + (v.getId() >>> 24 != 0x7f ? v.getClass().getSimpleName() : activity.getResources().getResourceEntryName(v.getId()));
    }

    /** Visits the shown views of the screen; a list's rows are its data, not the screen's controls. */
    private static void walk(View v, java.util.function.Consumer<View> visit) {
        // A hidden view is skipped together with all its children, and a parent is visited before
        // its children.
        if (v.getVisibility() != View.VISIBLE) return;
        visit.accept(v);
        // A RecyclerView is visited itself, but its rows are not.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), visit);
        }
    }

    /** Opens each screen, checks its shown views and closes it; returns how many opened. */
    private static int sweep(ActivityInfo[] screens, List<String> faults) throws ClassNotFoundException {
        int opened = 0;
        for (ActivityInfo info : screens) {
            // A manifest name that is not on the classpath throws ClassNotFoundException, which
            // ends the test.
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller;
            // Any RuntimeException while building or setting up a screen skips it and leaves it
            // out of the count.
            try {
                controller = Robolectric.buildActivity(screen, new Intent(ApplicationProvider.getApplicationContext(), screen)
                        .putExtra("key_name", "Advance Pro")).setup();
            } catch (RuntimeException e) {
                continue; // a screen that needs the extras of its opener
            }
            opened++;
            Activity activity = controller.get();
            faults.addAll(notBitmaps(activity));
            walk(activity.getWindow().getDecorView(), v -> {
                // Only views that have a click listener must show something.
                if (v.hasOnClickListeners() && !showsWord(v)) faults.add(name(activity, v) + ": no word");
                if (!(v instanceof TextView)) return;
                TextView text = (TextView) v;
                // Only non-empty text is rated, against the first opaque colour behind it; a ratio
                // below 2 is a fault.
                if (text.getText().length() > 0 && contrast(text.getCurrentTextColor(), behind(v)) < 2) {
                    faults.add(name(activity, v) + ": unreadable \"" + text.getText() + "\"");
                }
                faults.addAll(idWords(activity.getClass().getSimpleName(), text));
            });
            // Each screen is torn down before the next one opens.
            controller.pause().stop().destroy();
        }
        return opened;
    }

    /** The words (text, hint) of a text view that read as its id. */
    private static List<String> idWords(String where, TextView v) {
        List<String> out = new ArrayList<>();
        // Views with no id of the app's own package have no entry name to compare with.
        if (v.getId() >>> 24 != 0x7f) return out; // no id of the app
        String id = v.getResources().getResourceEntryName(v.getId());
        // Both the text and the hint are checked; getHint may be null, and null is skipped.
        for (CharSequence word : new CharSequence[]{v.getText(), v.getHint()}) {
            if (word != null && readsAsId(word.toString(), id)) out.add(where + " " + id + ": \"" + word + "\"");
        }
        return out;
    }

    /**
     * Tokens common in ids for widget kinds; a separate word of the text equal to one of them
     * marks it as an id.
     */
    private static final Set<String> WIDGET_WORDS = Set.of("ll", "rl", "lay", "tv", "txt", "et", "actv", "tiet", "ac",
            "iv", "img", "btn", "button", "radio", "checkbox", "check", "box", "spinner", "spin", "recycler", "click",
            "auto", "complete", "bg", "pg", "pd", "sb", "fab", "input");
    /**
     * Short words that, run together in one token, mark an id; runTogether splits tokens into
     * these.
     */
    private static final Set<String> JOINED_WORDS = Set.of(("select submit search add delete update edit view ok data click"
            + " qty amt name date no id price type text mode product prod supplier customer cust booking reward offer"
            + " payment bill order item mobile number time count all new more from to tax code save cancel check radio"
            + " spinner button box line address").split(" "));

    /** A word made of its view's id that keeps the id's marks: a digit, a widget's name, or words run together. */
    static boolean readsAsId(String word, String id) {
        // Both strings are cut to letters and digits and lower-cased, and the word must be at
        // least 2 characters and lie inside the id: "Select Product" becomes "selectproduct",
        // found in "selectproduct_tv".
        String w = word.replaceAll("[^A-Za-z0-9]", "").toLowerCase(), i = id.replaceAll("[^A-Za-z0-9]", "").toLowerCase();
        if (w.length() < 2 || !i.contains(w)) return false;
        // A letter next to a digit in the word itself, as in "Button1", marks an id.
        if (word.matches(".*([A-Za-z][0-9]|[0-9][A-Za-z]).*")) return true;
        // Tokens are split on anything not a letter or digit: "btn submit" gives "btn", a widget
        // word, and "selectproduct" goes on to runTogether.
        for (String token : word.toLowerCase().split("[^a-z0-9]+")) {
            if (WIDGET_WORDS.contains(token) || runTogether(token)) return true;
        }
        return false;
    }

    private static boolean runTogether(String token) {
        // Splits with a prefix of at least 2 characters and a rest of at least 2 are tried, and
        // the rest is split again recursively: "addproductname" gives "add" + "productname", then
        // "product" + "name"; a single known word such as "product" never matches.
        for (int k = 2; k < token.length() - 1; k++) {
            String rest = token.substring(k);
            if (JOINED_WORDS.contains(token.substring(0, k)) && (JOINED_WORDS.contains(rest) || runTogether(rest))) return true;
        }
        return false;
    }

    /** The colour behind a view: the first opaque background (or its tint) of it or its parents, else the white window. */
    private static int behind(View v) {
        // Climbs from the view through its parents until one gives an opaque colour.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            Drawable d = p.getBackground();
            ColorStateList colour = ViewCompat.getBackgroundTintList(p);
            // Without a tint, a GradientDrawable's own colour list is used.
            if (d != null && colour == null && d instanceof GradientDrawable) colour = ((GradientDrawable) d).getColor();
            // An untinted ColorDrawable gives its colour; any background with a colour list gives
            // the colour for the current drawable state; anything else gives 0, which is
            // transparent, so the climb goes on.
            int c = d instanceof ColorDrawable && colour == null ? ((ColorDrawable) d).getColor()
                    : d != null && colour != null ? colour.getColorForState(p.getDrawableState(), colour.getDefaultColor()) : 0;
            // Alpha above 128 counts as opaque, so half-transparent backgrounds are looked
            // through.
            if (Color.alpha(c) > 128) return c;
        }
        // With no opaque background on the way up, the window is taken as white.
        return Color.WHITE;
    }

    /** WCAG contrast ratio of two colours (1 to 21). */
    private static double contrast(int a, int b) {
        double x = luminance(a), y = luminance(b);
        // White on black gives 1.05 / 0.05 = 21, equal colours give 1, and white on mid grey
        // (luminance 0.216) gives 1.05 / 0.266 ≈ 3.9.
        return (Math.max(x, y) + 0.05) / (Math.min(x, y) + 0.05);
    }

    private static double luminance(int c) {
        double l = 0;
        double[] weight = {0.2126, 0.7152, 0.0722};
        int[] channel = {Color.red(c), Color.green(c), Color.blue(c)};
        for (int i = 0; i < 3; i++) {
            double s = channel[i] / 255.0;
            // Each sRGB channel is linearised, divided by 12.92 at or below 0.03928 and raised to
            // the power 2.4 above it; for example 128 gives s = 0.502 and ((0.502 + 0.055) /
            // 1.055)^2.4 ≈ 0.216.
            l += weight[i] * (s <= 0.03928 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4));
        }
        return l;
    }
}
