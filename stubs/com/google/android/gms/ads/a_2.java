// Stand-in for the Google ad SDK's ad listener: callbacks do nothing unless overridden.
package com.google.android.gms.ads;

public class a_2 {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
}
