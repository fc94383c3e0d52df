package com.example.retailapllication.masters.sales_screen_mobile.features;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.sales_screen_mobile.features.businesscard.BusinessCardMainActivity;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Features: the "Business Card" tile opens the card with the company, user and mobile stored at sign-in. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesMainActivityTest {

    @Test
    public void businessCardTileShowsTheSignedInCompany() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putString(CommonConstatnts.CompName_GLOBAL, "Demo Store").putString(CommonConstatnts.USER_NAME_GLOBAL, "Asha").commit();

        FeaturesMainActivity features = Robolectric.buildActivity(FeaturesMainActivity.class).setup().get();
        RecyclerView tiles = features.findViewById(R.id.featuresRecyclerView);
        assertEquals("Business Card", ((TextView) StubCalls.row(tiles, 1).findViewById(R.id.utilitiesName)).getText().toString());
        StubCalls.row(tiles, 1).findViewById(R.id.cardViewContainer).performClick();
        BusinessCardMainActivity card = Robolectric.buildActivity(BusinessCardMainActivity.class,
                Screens.waitForStart(features, BusinessCardMainActivity.class)).setup().get();
        assertEquals("Demo Store", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Asha", ((TextView) card.findViewById(R.id.userName)).getText().toString());
        assertEquals(AppTest.ADMIN_MOBILE, ((TextView) card.findViewById(R.id.mobileNumber)).getText().toString());
    }
}
