/*
 * Tests the phone image-upload screen against stubbed calls. A product is seeded through
 * MastersTestSupport, the screen lists it, and listed() finds it by name in the adapter's product
 * list. handInSearchResult calls the screen's private uploadImage through reflection with a small
 * in-memory file part, which is the step the screen takes after an online search. The tests then
 * tap Submit and check the toast and the product's stored ProdLogo. The Picasso provider is set up
 * before each test so image loading has a context.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.imagebulkupload;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.SalesScreenMobProdMainRes;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Image upload (phone, "Image Upload" menu): a product without an image gets the image found online
 * (handed in where the search result is uploaded), and Submit stores the link as its logo.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageBulkUploadMobileTest {

    /** The listed product of that name, or null. */
    static SalesScreenMobProdMainRes listed(RecyclerView list, String name) {
        if (list.getAdapter() == null) return null;
        // Reads the adapter's product list rather than the row views, so products that are off
        // screen are found too.
        for (SalesScreenMobProdMainRes p : ((ImageBulkUploadMobileAdapter) list.getAdapter()).getProductList()) {
            if (name.equals(p.getProdName())) return p;
        }
        return null;
    }

    /** Does what the screen does with an online search result: uploads the image file for the product. */
    static void handInSearchResult(Object screen, SalesScreenMobProdMainRes product) throws Exception {
        // Builds a multipart form part named file with a PNG media type, its body a few bytes held
        // in memory.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "found.png",
                RequestBody.create(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, MediaType.get("image/png")));
        // uploadImage is private, so it is looked up by its exact parameter types and made
        // accessible before the call; a changed signature makes the lookup throw
        // NoSuchMethodException.
        Method upload = screen.getClass().getDeclaredMethod("uploadImage", MultipartBody.Part.class, SalesScreenMobProdMainRes.class);
        upload.setAccessible(true);
        upload.invoke(screen, part, product);
    }

    @Before
    public void picasso() {
        // Picasso takes its context from its provider (declared in the library's manifest)
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void foundImageIsStoredAsTheProductLogo() throws Exception {
        MastersTestSupport.adminOnline();
        MastersTestSupport.product("IB Mango", "1 kg", 120);

        ImageBulkUploadMobile screen = Robolectric.buildActivity(ImageBulkUploadMobile.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> listed(list, "IB Mango") != null);
        SalesScreenMobProdMainRes mango = listed(list, "IB Mango");
        handInSearchResult(screen, mango);
        // The upload answer sets the logo link on the listed product object itself; the wait ends
        // once that link is non-empty.
        AppTest.waitFor(() -> mango.getProdLogo() != null && !mango.getProdLogo().isEmpty());

        screen.findViewById(R.id.SubmitBulkImg).performClick();
        AppTest.waitFor(() -> "Images uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The stored ProdLogo must equal the link that the listed product holds.
        assertEquals(mango.getProdLogo(), MastersTestSupport.find("product", "ProdName", "IB Mango").get(0)
                .getAsJsonObject().get("ProdLogo").getAsString());
        // the list is reloaded: only products still without an image stay
        AppTest.waitFor(() -> listed(list, "IB Mango") == null);
    }

    @Test
    public void submitWithoutImagesPostsNothing() {
        MastersTestSupport.adminOnline();
        MastersTestSupport.product("IB Guava", "1 kg", 90);
        ImageBulkUploadMobile screen = Robolectric.buildActivity(ImageBulkUploadMobile.class,
                new Intent().putExtra("key_name", "Advance Pro")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> listed(list, "IB Guava") != null);
        screen.findViewById(R.id.SubmitBulkImg).performClick();
        // Read straight after the click without waiting: the refusal toast is shown within the
        // click itself, since no listed product holds an image.
        assertEquals("No valid images to upload", ShadowToast.getTextOfLatestToast());
    }
}
