// Stand-in for the Google ad SDK's ad request and its builder.
package com.google.android.gms.ads;

public class c {
    public static class a_2 {
        /**
         * Ignores the device, unlike the real builder, which records it on the request.
         */
        public a_2 a(String testDevice) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
