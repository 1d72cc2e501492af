// Stand-in for the Facebook ad SDK's interstitial controller: load and show finish at once.
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.facebook.ads.f$1;
import com.facebook.ads.internal.r.b;
import com.facebook.ads.internal.r.g;
import com.facebook.ads.internal.r.i;
import java.util.EnumSet;

/**
 * Reports loaded and dismissed without fetching or showing an ad; the real SDK fetches ads over
 * the network.
 */
public class a_2 {
    private final Handler main = new Handler(Looper.getMainLooper());
    private f$1 callback;

    public a_2(Context context, String placementId, i size, b type, g template, int count, EnumSet<?> flags) {}

    public void a(f$1 callback) {
        this.callback = callback;
    }

    public void b() {
        main.post(() -> {
            if (callback != null) {
                callback.onLoaded();
            }
        });
    }

    public void c() {
        main.post(() -> {
            if (callback != null) {
                callback.onDismissed();
            }
        });
    }

    public void d() {
        callback = null;
    }
}
