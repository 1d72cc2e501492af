/*
 * Shows the progress of video creation and moves on to FinalworkActivity when the video is saved.
 * onResume registers this activity as app.progressListener, and the two progress callbacks map
 * image preparation and video encoding onto one 0 to 100 bar and text. onCreate also starts a
 * native ad load; its NativeAdCallback fills adContainer and nativeAdView through this activity's
 * fields.
 */
package com.talletor.slideshowmaker.MovieMaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.talletor.slideshowmaker.MovieMaker.eclass.FinalworkActivity;
import com.talletor.slideshowmaker.MovieMaker.eclass.InterstitialAds;
import com.talletor.slideshowmaker.MovieMaker.storage.AppStorage;
import com.talletor.slideshowmaker.MovieMaker.util.FolderCleaner;
import com.pitt.library.fresh.FreshDownloadView;

import java.util.EnumSet;

public class ProgressActivity extends AppCompatActivity implements VideoProgressListener {
    private MyApplication app;
    private FreshDownloadView downloadView;
    private TextView progressText;
    private String videoPath;
    NativeAd nativeAd;
    LinearLayout adContainer;
    LinearLayout nativeAdView;

    protected void onResume() {
        super.onResume();
        // The listener is set again each time the screen returns to the foreground.
        this.app.progressListener = this;
    }

    /**
     * The back press is swallowed, so the screen cannot be left with back while the video is being
     * made.
     */
    public void onBackPressed() {
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_progress);
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.app = MyApplication.getInstance();
        this.downloadView = (FreshDownloadView) findViewById(R.id.freshDownloadView1);
        this.progressText = (TextView) findViewById(R.id.tvProgress);
        Toast.makeText(getApplicationContext(), "Video creating..", Toast.LENGTH_LONG).show();
        InterstitialAds.showInterstitial(this);
        this.nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        // The callback reads nativeAd from this activity, so the field must be set before the
        // listener can fire.
        this.nativeAd.setAdListener(new NativeAdCallback(this));
        this.nativeAd.loadAd(EnumSet.of(NativeAd.MediaCacheFlag.NONE));
    }

    protected void onStop() {
        super.onStop();
    }

    @Override
    public final void onVideoSaved(String path) {
        this.videoPath = path;
        Intent intent = new Intent(this, FinalworkActivity.class);
        // NEW_TASK with CLEAR_TOP opens the result screen. The saved path travels as EXTRA_TEXT.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Intent.EXTRA_TEXT, this.videoPath);
        // Once the video is saved, the frame files in the temp folder are deleted.
        new FolderCleaner(AppStorage.TEMP_DIRECTORY).clean();
        finish();
        ActivityLauncher.launch(this.downloadView, intent);
    }

    @Override
    public final void onImageProgress(final float progress) {
        // The null check skips updates that arrive before onCreate has found the view, and the
        // update itself is posted to the main thread.
        if (this.downloadView != null) {
            runOnUiThread(new Runnable() {
                public final void run() {
                    // Image preparation fills 0 to 25 of the bar: progress = 100 gives 25 and 40
                    // gives 10. %02d pads 5 to "05".
                    int i = (int) ((progress * 25.0f) / 100.0f);
                    ProgressActivity.this.progressText.setText(String.format("Preparing Video %02d%%", i));
                    ProgressActivity.this.downloadView.upDateProgress(i);
                }
            });
        }
    }

    @Override
    public final void onVideoProgress(final float progress) {
        // Same guard and posting as onImageProgress; only the range mapped onto the bar differs.
        if (this.downloadView != null) {
            runOnUiThread(new Runnable() {
                public final void run() {
                    // Video encoding fills the rest of the bar, 25 through 100. progress = 50 gives 62.5,
                    // which is truncated to 62.
                    int i = (int) (25.0f + ((progress * 75.0f) / 100.0f));
                    ProgressActivity.this.progressText.setText(String.format("Creating Video %02d%%", i));
                    ProgressActivity.this.downloadView.upDateProgress(i);
                }
            });
        }
    }
}
