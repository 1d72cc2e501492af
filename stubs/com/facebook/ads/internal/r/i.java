// Stand-in for the Facebook ad SDK's ad size: the screen in dp.
package com.facebook.ads.internal.r;

import android.util.DisplayMetrics;

public class i {
    public final int width;
    public final int height;

    i(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static i a(DisplayMetrics metrics) {
        float density = metrics.density > 0 ? metrics.density : 1f;
        return new i((int) (metrics.widthPixels / density), (int) (metrics.heightPixels / density));
    }
}
