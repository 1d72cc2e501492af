/*
 * Finds the first screen through the package manager's launcher lookup, so the manifest entry is
 * checked too. It then builds the home screen from the intent that screen started and checks its
 * button, the static handlers, the more-apps lists and both preloaded interstitials.
 */
package com.talletor.slideshowmaker.MovieMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.talletor.slideshowmaker.MovieMaker.eclass.InterstitialAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: fires the launcher intent as the home screen does and follows the app to the screen
 * it opens, writing each screen shown as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @Test
    public void launcherOpensHomeWithAdsPreloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // asSubclass fails the test early if the launcher entry is not an Activity.
        Class<? extends Activity> first = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup runs the lifecycle through resume, so onCreate has already started the next
        // activity.
        Activity start = Robolectric.buildActivity(first, launch).setup().get();
        screenshot(start, "1-launcher");

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling lets the posted ad loads finish before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(home, "2-home");

        Button create = home.findViewById(R.id.create);
        assertTrue(create.isShown());
        assertEquals("Create", create.getText().toString());
        assertTrue(AppFirst.handler != null && MainActivity.handler != null);
        // Each more-apps array is expected to have three entries.
        assertEquals(3, AppFirst.appNames.size());
        assertEquals(3, AppFirst.appIconNames.size());
        assertEquals(3, AppFirst.appLinks.size());
        assertTrue(InterstitialAds.googleInterstitial.a.isLoaded());
        assertTrue(InterstitialAds.facebookInterstitial.e);
    }

    /**
     * Draws the whole decor view into a bitmap of its laid-out size; real pixels need the NATIVE
     * graphics mode set on the class.
     */
    static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; the path is relative to the working directory of
        // the test run.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
