/*
 * Tests the tablet image upload screen against the stub server. One test uploads an image for a
 * product and submits, then checks that the product's stored logo matches the one the upload set.
 * The other checks that typing in the search box narrows the product list. The list fills
 * asynchronously, so each test first waits for its products to appear.
 */
package com.example.retailapllication.masters.ImageBulkUpload;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.SalesScreenMobProdMainRes;
import com.example.retailapllication.masters.MastersTestSupport;
import com.example.retailapllication.testutil.AppTest;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Image upload (tablet, DashBoardReport's "Image Upload"): an image found online is stored as the product's logo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class ImageBulkUploadTest {

    @Test
    public void foundImageIsStoredAsTheProductLogo() throws Exception {
        MastersTestSupport.adminOnline();
        // Picasso takes its context from its provider (declared in the library's manifest)
        Robolectric.setupContentProvider(PicassoProvider.class);
        MastersTestSupport.product("IBT Papaya", "1 pc", 60);

        ImageBulkUpload screen = Robolectric.buildActivity(ImageBulkUpload.class, new Intent().putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // One-element array, so the polling lambda can hand the found product back.
        SalesScreenMobProdMainRes[] papaya = new SalesScreenMobProdMainRes[1];
        AppTest.waitFor(() -> {
            if (list.getAdapter() == null) return false;
            // Products from other tests may be listed too, so the papaya is looked up by name.
            for (SalesScreenMobProdMainRes p : ((ImageBulkAdapter) list.getAdapter()).getProductList()) {
                if ("IBT Papaya".equals(p.getProdName())) papaya[0] = p;
            }
            return papaya[0] != null;
        });
        // What the screen does with an online search result: uploads the found image for the product.
        Method upload = ImageBulkUpload.class.getDeclaredMethod("uploadImage", MultipartBody.Part.class, SalesScreenMobProdMainRes.class);
        upload.setAccessible(true);
        // A tiny image/png body, sent as form field "file" and named found.png.
        upload.invoke(screen, MultipartBody.Part.createFormData("file", "found.png",
                RequestBody.create(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, MediaType.get("image/png"))), papaya[0]);
        // The upload finishes asynchronously and sets ProdLogo on the product object itself.
        AppTest.waitFor(() -> papaya[0].getProdLogo() != null && !papaya[0].getProdLogo().isEmpty());

        // Submit sends the list, which now holds the new logo, and the stored product must carry
        // the same ProdLogo.
        screen.findViewById(R.id.SubmitBulkImg).performClick();
        AppTest.waitFor(() -> "Images uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(papaya[0].getProdLogo(), MastersTestSupport.find("product", "ProdName", "IBT Papaya").get(0)
                .getAsJsonObject().get("ProdLogo").getAsString());
    }

    @Test
    public void searchListsTheTypedProductAmongProductsWithNoCategory() {
        MastersTestSupport.adminOnline();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // stored with no category, as the product helper stores them
        MastersTestSupport.product("IBT Guava", "1 pc", 40);
        MastersTestSupport.product("IBT Kiwi", "1 pc", 45);

        ImageBulkUpload screen = Robolectric.buildActivity(ImageBulkUpload.class, new Intent().putExtra("ProductAdmin", "Admin")
                .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // At least two, since products stored by other tests may also be listed.
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        ((EditText) screen.findViewById(R.id.searchProductname)).setText("IBT Gu");
        // The list narrows right after setText, with no wait: "IBT Gu" matches Guava but not Kiwi.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("IBT Guava", ((ImageBulkAdapter) list.getAdapter()).getProductList().get(0).getProdName());
    }
}
