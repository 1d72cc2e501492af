/*
 * Walks launcher, home and exit prompt as real Robolectric activities, keeping the first two in
 * fields so each exit path can be checked against what stays open. NATIVE graphics lets the
 * prompt's icons be compared by pixel.
 */
package com.talletor.slideshowmaker.MovieMaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.talletor.slideshowmaker.MovieMaker.eclass.AdScreen;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitPromptTest {
    Activity first, home;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdScreen prompt() {
        first = Robolectric.buildActivity(AppFirst.class).setup().get();
        // Home is built from the exact intent the launcher started.
        home = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        home.onBackPressed();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AdScreen.class.getName(), next.getComponent().getClassName());
        AdScreen ad = Robolectric.buildActivity(AdScreen.class, next).setup().get();
        idle();
        return ad;
    }

    private void assertExited(AdScreen ad, boolean all) {
        // Idling delivers the what-111 messages before the finishing flags are read.
        idle();
        assertTrue(ad.isFinishing());
        assertEquals(all, home.isFinishing());
        assertEquals(all, first.isFinishing());
    }

    @Test
    public void backOpensPromptWithAppGridAndYesExits() throws Exception {
        AdScreen ad = prompt();
        GridView grid = ad.findViewById(R.id.recyler_grid_ads);
        assertEquals(AppFirst.appNames.size(), grid.getChildCount());
        View cell = grid.getChildAt(1);
        assertEquals(AppFirst.appNames.get(1), ((TextView) cell.findViewById(R.id.appname_gridview_ads)).getText().toString());
        int want = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(
                AppFirst.iconBaseUrl.substring(9) + AppFirst.appIconNames.get(1))).getPixel(0, 0);
        ImageView icon = cell.findViewById(R.id.android_gridview_image_ads);
        // The icon loads off the main thread, so this polls up to 100 times with 20 ms sleeps,
        // about two seconds.
        for (int i = 0; i < 100 && ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0) != want; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(want, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
        cell.performClick();
        Intent link = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(AppFirst.appLinks.get(1), link.getDataString());
        // From here Robolectric starts only intents that resolve, so the second click fails and
        // the prompt shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        cell.performClick();
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        ad.findViewById(R.id.yes).performClick();
        assertExited(ad, true);
    }

    @Test
    public void backTwiceWithin2sExitsAndNoClosesPromptOnly() {
        AdScreen ad = prompt();
        ad.onBackPressed();
        // Waiting 2100 ms lets the first press expire from the 2-second window, so the next press
        // only warns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        ad.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(ad.isFinishing());
        // A press inside the window exits the prompt, home and launcher together.
        ad.onBackPressed();
        assertExited(ad, true);

        ad = prompt();
        // No closes only the prompt; home and launcher stay open.
        ad.findViewById(R.id.no).performClick();
        assertExited(ad, false);
    }
}
