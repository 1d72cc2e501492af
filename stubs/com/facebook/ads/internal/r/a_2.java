// Stand-in for the Facebook ad SDK's error codes.
package com.facebook.ads.internal.r;

public enum a_2 {
    NO_ADAPTER_ON_LOAD(1002, "no adapter is available for this load");

    public final int v;
    public final String w;

    a_2(int v, String w) {
        this.v = v;
        this.w = w;
    }
}
