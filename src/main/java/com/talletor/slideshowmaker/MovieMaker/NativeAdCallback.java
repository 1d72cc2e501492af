/*
 * Fills the progress screen's native ad slot from that screen's nativeAd. b() inflates the ad
 * layout into the activity's native_ad_container and stores both the container and the inflated
 * layout back into the activity's adContainer and nativeAdView fields. It then copies the ad's
 * texts, icon and media into the layout, adds an AdChoices view, and registers the clickable
 * views. a() does nothing.
 */
package com.talletor.slideshowmaker.MovieMaker;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;

import java.util.ArrayList;
import java.util.List;

// Fills the native ad layout of the progress screen once the ad has loaded
final class NativeAdCallback implements AdListener {
    /**
     * Every view and the ad itself are looked up through this activity, so the callback only works
     * after the activity has called setContentView.
     */
    final ProgressActivity activity;

    public final void a() {
    }

    NativeAdCallback(ProgressActivity progressActivity) {
        this.activity = progressActivity;
    }

    public final void b() {
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.a.r();
        }
        this.activity.adContainer = (LinearLayout) this.activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // Passing the container as parent with attachToRoot false lets the layout's root
        // parameters be resolved against the LinearLayout. The view is not attached yet, so the
        // addView on the next line is what puts it on screen.
        this.activity.nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, this.activity.adContainer, false);
        this.activity.adContainer.addView(this.activity.nativeAdView);
        ImageView iconView = (ImageView) this.activity.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView titleView = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) this.activity.nativeAdView.findViewById(R.id.native_ad_media);
        TextView socialContextView = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView bodyView = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_body);
        Button callToActionButton = (Button) this.activity.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(this.activity.nativeAd.a.e());
        socialContextView.setText(this.activity.nativeAd.a.h());
        bodyView.setText(this.activity.nativeAd.a.f());
        callToActionButton.setText(this.activity.nativeAd.a.g());
        NativeAd nativeAd = this.activity.nativeAd;
        // The icon image is built only when nativeAd.a.c() is non-null; otherwise null is passed
        // on.
        NativeAd.downloadAndDisplayImage(nativeAd.a.c() == null ? null : new NativeAd.Image(nativeAd.a.c()), iconView);
        mediaView.setNativeAd(this.activity.nativeAd);
        ((LinearLayout) this.activity.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this.activity, this.activity.nativeAd));
        // Only the title and the call-to-action button are passed as clickable views, together
        // with the whole container.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        this.activity.nativeAd.a.a(this.activity.adContainer, clickableViews);
    }
}
