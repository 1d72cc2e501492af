// Stand-in for the Facebook ad SDK's interstitial controller callback.
package com.facebook.ads;

public class f$1 {
    private final f ad;

    public f$1(f ad) {
        this.ad = ad;
    }

    public void onLoaded() {
        ad.e = true;
        if (ad.g != null) {
            ad.g.b();
        }
    }

    public void onDismissed() {
        ad.f_3 = false;
        if (ad.g != null) {
            ad.g.c();
        }
    }

    public void onError() {
        if (ad.g != null) {
            ad.g.a();
        }
    }
}
