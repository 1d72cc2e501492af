/*
 * Drives the interstitial and native-ad code through ProgressActivity under Robolectric, idling
 * the main looper so posted loads and callbacks complete before each check.
 */
package com.talletor.slideshowmaker.MovieMaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.f;
import com.google.android.gms.ads.g;
import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.talletor.slideshowmaker.MovieMaker.eclass.InterstitialAds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static void idle() {
        // Runs all work already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ProgressActivity progress() {
        // Clearing both static interstitials first keeps one test's loaded ads from leaking into
        // the next.
        InterstitialAds.facebookInterstitial = null;
        InterstitialAds.googleInterstitial = null;
        ProgressActivity a = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        idle();
        return a;
    }

    private static String text(ProgressActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void nativeAdFillsLayoutAndTitleOrButtonOpensLink() {
        ProgressActivity a = progress();
        ViewGroup box = a.findViewById(R.id.native_ad_container);
        // Exactly one ad layout is inflated into the container, with every text, image and
        // AdChoices view filled.
        assertEquals(1, box.getChildCount());
        assertEquals("Stand-in ad", text(a, R.id.native_ad_title));
        assertEquals("Sponsored", text(a, R.id.native_ad_social_context));
        assertEquals("This ad comes from the ad stand-in.", text(a, R.id.native_ad_body));
        assertEquals("Learn more", text(a, R.id.native_ad_call_to_action));
        assertNotNull(((ImageView) a.findViewById(R.id.native_ad_icon)).getDrawable());
        assertNotNull(a.findViewById(R.id.native_ad_media).getBackground());
        assertTrue(((ViewGroup) a.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        // Title and call to action open the ad's link with ACTION_VIEW; the body is expected to
        // open nothing.
        for (int id : new int[] {R.id.native_ad_title, R.id.native_ad_call_to_action}) {
            a.findViewById(id).performClick();
            Intent view = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.com/ad", view.getDataString());
        }
        a.findViewById(R.id.native_ad_body).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void showsFacebookThenReloadsElseGoogle() {
        ProgressActivity a = progress();
        InterstitialAds.loadFacebookInterstitial(a);
        idle();
        f fb = InterstitialAds.facebookInterstitial;
        // showInterstitial is repeated until fb.e turns false, capped at 50 calls so the test
        // cannot hang.
        for (int i = 0; i < 50 && fb.e; i++) InterstitialAds.showInterstitial(a);
        assertTrue(fb.f_3);
        idle();
        // After idling, a new Facebook interstitial has replaced the shown one, and its e is true
        // again.
        assertNotSame(fb, InterstitialAds.facebookInterstitial);
        assertTrue(InterstitialAds.facebookInterstitial.e);

        // With the Facebook slot cleared, showInterstitial must fall back to the Google
        // interstitial.
        InterstitialAds.facebookInterstitial = null;
        InterstitialAds.loadGoogleInterstitial(a);
        idle();
        g google = InterstitialAds.googleInterstitial;
        ProgressDialog shown = InterstitialAds.progressDialog;
        for (int i = 0; i < 50 && google.a.isLoaded(); i++) InterstitialAds.showInterstitial(a);
        assertNotSame(google, InterstitialAds.googleInterstitial);
        // Showing the Google ad swaps in a new interstitial but leaves the progress dialog object
        // unchanged.
        assertSame(shown, InterstitialAds.progressDialog);
    }

    @Test
    public void withNoAdLoadedDialogShowsUntilOneOffAdLoads() {
        ProgressActivity a = progress();
        ProgressDialog old = InterstitialAds.progressDialog;
        // With nothing loaded, calls repeat until a new progress dialog object appears.
        for (int i = 0; i < 50 && InterstitialAds.progressDialog == old; i++) InterstitialAds.showInterstitial(a);
        ProgressDialog d = InterstitialAds.progressDialog;
        assertTrue(d.isShowing());
        assertEquals("Showing ads...", shadowOf(d).getMessage().toString());
        // After idling, the dialog is closed and the latest toast reads Loading ads.
        idle();
        assertFalse(d.isShowing());
        assertEquals("Loading ads...", ShadowToast.getTextOfLatestToast());
    }
}
