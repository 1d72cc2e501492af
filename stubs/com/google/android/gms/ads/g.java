// Stand-in for the Google ad SDK's interstitial ad: loads at once; show reports open, then close.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    public final Ad a = new Ad();
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {}
    public void a(String adUnitId) {}

    public void a(c request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public class Ad {
        public boolean isLoaded() {
            return loaded;
        }

        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            if (listener != null) {
                // Closes at once, unlike the real ad, which reports closing only when the user
                // dismisses it.
                listener.onAdOpened();
                listener.onAdClosed();
            }
        }
    }
}
