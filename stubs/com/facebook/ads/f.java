// Stand-in for the Facebook ad SDK's interstitial ad: plain state the app drives.
package com.facebook.ads;

import android.content.Context;

public class f {
    public static final int a = 1;
    public Context b_3;
    public String c;
    public com.facebook.ads.internal.a_2 d;
    public boolean e;
    public boolean f_3;
    public h g;

    public f(Context context, String placementId) {
        b_3 = context;
        c = placementId;
    }
}
