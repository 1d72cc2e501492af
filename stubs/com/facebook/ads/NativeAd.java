// Stand-in for the Facebook ad SDK's native ad: loads at once with fixed content.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.util.EnumSet;

public class NativeAd {
    public final com.facebook.ads.internal.n.c a;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        a = new com.facebook.ads.internal.n.c(context, placementId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports a load on the next main-looper turn, with no network request; the flags are
     * ignored.
     */
    public void loadAd(EnumSet<MediaCacheFlag> flags) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.b();
            }
        });
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageDrawable(image == null ? null : image.drawable);
    }

    public enum MediaCacheFlag { NONE }

    public static class Image {
        final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
