// Stand-in for the Facebook ad SDK's interstitial ad listener.
package com.facebook.ads;

public interface h {
    void a(); // error

    void b(); // loaded

    void c(); // dismissed
}
