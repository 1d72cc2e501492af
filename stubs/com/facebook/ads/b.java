// Stand-in for the Facebook ad SDK's ad error.
package com.facebook.ads;

public class b {
    public static final b e = new b(2001, "show was called before the ad loaded");
    public final int code;
    public final String message;

    public b(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
