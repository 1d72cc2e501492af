// Stand-in for the Facebook ad SDK's native ad listener.
package com.facebook.ads;

public interface AdListener {
    void a(); // error

    void b(); // loaded
}
