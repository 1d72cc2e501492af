/*
 * Interface of six methods, including three overloads of a taking nothing, an event or action
 * data.
 */
package com.facebook.ads.a;

import com.facebook.ads.b;
import com.facebook.ads.internal.b.ah;

public interface a_2 {
    void a(b adEvent);

    void a();

    void a(ah actionData);

    void b();

    void c();

    void d();
}
