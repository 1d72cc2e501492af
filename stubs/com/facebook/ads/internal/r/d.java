// Stand-in for the Facebook ad SDK's internal error.
package com.facebook.ads.internal.r;

public class d {
    public final a_2 code;
    public final String message;

    public d(a_2 code, String message) {
        this.code = code;
        this.message = message;
    }
}
