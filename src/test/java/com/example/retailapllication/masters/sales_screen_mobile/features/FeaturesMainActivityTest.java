/*
 * Robolectric tests that reach the business card screen after a sign-in and check what it shows.
 * One test signs in through AppTest.signIn and then writes the company and user name into
 * preferences. The other goes through the token screen and the OTP login screen. Both then call
 * openBusinessCard, which builds a new Features screen and taps its second tile. The OTP test
 * reads LoginActivity's strOtp field by reflection through otp, because no view shows that value.
 */
package com.example.retailapllication.masters.sales_screen_mobile.features;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.LoginActivity;
import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.TokenActivity;
import com.example.retailapllication.masters.sales_screen_mobile.features.businesscard.BusinessCardMainActivity;
import com.example.retailapllication.newscreens_mobile.myapps.MyApplicationMobScreen;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Features: the "Business Card" tile opens the card with the company, user and mobile stored at sign-in (an OTP sign-in too). */
@RunWith(RobolectricTestRunner.class)
public class FeaturesMainActivityTest {

    @Test
    public void businessCardTileShowsTheSignedInCompany() {
        Context context = ApplicationProvider.getApplicationContext();
        // signIn runs before the commit so that the commit adds the company and user name on top
        // of what signIn stored. The mobile checked below is never written by this test, so it
        // comes from signIn.
        AppTest.signIn(context, "Admin");
        // commit writes synchronously, so both values are in POZO_RETAIL before the card screen is
        // built and reads them.
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putString(CommonConstatnts.CompName_GLOBAL, "Demo Store").putString(CommonConstatnts.USER_NAME_GLOBAL, "Asha").commit();

        BusinessCardMainActivity card = openBusinessCard();
        assertEquals("Demo Store", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Asha", ((TextView) card.findViewById(R.id.userName)).getText().toString());
        assertEquals(AppTest.ADMIN_MOBILE, ((TextView) card.findViewById(R.id.mobileNumber)).getText().toString());
    }

    @Test
    public void businessCardShowsTheMobileSignedInWithOtp() throws Exception {
        AppTest.server();
        TokenActivity token = Robolectric.buildActivity(TokenActivity.class).setup().get();
        ((EditText) token.findViewById(R.id.mobileno_et)).setText(AppTest.ADMIN_MOBILE);
        // Screens.waitForStart returns the intent that started LoginActivity, so the login screen
        // is built with whatever extras the token screen put in it.
        token.findViewById(R.id.nextButton).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Screens.waitForStart(token, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.mobileno_et)).setText(AppTest.ADMIN_MOBILE);
        // progressDialog is read as a static field of NetworkConnection, so this checks whichever
        // dialog was shown last; sendOtp is tapped only after it has closed.
        AppTest.waitFor(() -> !NetworkConnection.progressDialog.isShowing());
        login.findViewById(R.id.sendOtp).performClick();
        // the stand-in returns the OTP in its answer instead of sending an SMS
        Field strOtp = LoginActivity.class.getDeclaredField("strOtp");
        // Without setAccessible, the get in otp could throw IllegalAccessException, which otp
        // turns into an AssertionError.
        strOtp.setAccessible(true);
        // The field is polled rather than a view, and only a non-null value lets the test go on to
        // type it.
        AppTest.waitFor(() -> otp(strOtp, login) != null);
        ((EditText) login.findViewById(R.id.otp_view)).setText(otp(strOtp, login));
        // Typing the OTP is the last input; the test checks the card only after
        // MyApplicationMobScreen has been started.
        Screens.waitForStart(login, MyApplicationMobScreen.class);

        // The number checked is the one typed into both mobile fields.
        assertEquals(AppTest.ADMIN_MOBILE, ((TextView) openBusinessCard().findViewById(R.id.mobileNumber)).getText().toString());
    }

    /** Features → the "Business Card" tile. */
    private static BusinessCardMainActivity openBusinessCard() {
        // A new Features screen is built on each call, so the result depends only on stored state
        // and not on the screen that came before.
        FeaturesMainActivity features = Robolectric.buildActivity(FeaturesMainActivity.class).setup().get();
        RecyclerView tiles = features.findViewById(R.id.featuresRecyclerView);
        // Row 1 is the second tile. Its label is checked before the click, so a reordered list
        // fails here and does not open the wrong screen.
        assertEquals("Business Card", ((TextView) StubCalls.row(tiles, 1).findViewById(R.id.utilitiesName)).getText().toString());
        StubCalls.row(tiles, 1).findViewById(R.id.cardViewContainer).performClick();
        return Robolectric.buildActivity(BusinessCardMainActivity.class,
                Screens.waitForStart(features, BusinessCardMainActivity.class)).setup().get();
    }

    /**
     * Turning the checked exception into an AssertionError lets otp be called inside the waitFor
     * lambda without a try block.
     */
    private static String otp(Field f, Object o) {
        try {
            return (String) f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
