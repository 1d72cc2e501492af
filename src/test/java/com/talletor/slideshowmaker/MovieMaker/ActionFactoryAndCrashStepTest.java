/*
 * Pins the expected results of library calls under Robolectric: action names and handler classes
 * chosen by URI authority, JSON copied from a data query parameter into the params map, and a send
 * step that stops once paused.
 */
package com.talletor.slideshowmaker.MovieMaker;

import static org.junit.Assert.*;

import a.a.a.a.a.g.p;
import android.net.Uri;
import com.crashlytics.android.c.k;
import com.facebook.ads.internal.a.*;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionFactoryAndCrashStepTest {
    private static Object handler(String uri, Map<String, String> params) {
        // All arguments other than the URI and params are fixed; a null URI string is passed on as
        // null.
        return b.a(null, null, "p", uri == null ? null : Uri.parse(uri), params);
    }

    @Test
    public void actionTypesAndHandlersByAuthority() {
        assertTrue(b.a("STORE") && b.a("Open_Link"));
        assertFalse(b.a("passthrough"));
        Map<String, String> none = new HashMap<>();
        assertEquals(g.class, handler("fbad://open_link", none).getClass());
        assertEquals(e.class, handler("fbad://store", none).getClass());
        assertEquals(h.class, handler("fbad://passthrough", none).getClass());
        assertEquals(i.class, handler("fbad://other", none).getClass());
        assertNull(handler(null, none));
        // A store URI carrying video_url is expected to give no handler.
        assertNull(handler("fbad://store?video_url=v", none));
    }

    @Test
    public void dataJsonIsCopiedIntoParams() {
        Map<String, String> params = new HashMap<>(Map.of("k", "old", "x", "1"));
        h got = (h) handler("fbad://passthrough?data=" + Uri.encode("{\"k\":\"v\",\"n\":2}"), params);
        // k is overwritten, the number 2 arrives as the string 2, and x is kept.
        assertEquals(Map.of("k", "v", "n", "2", "x", "1"), got.params);
        // Malformed JSON still gives a handler and, as the next line checks, leaves the map as it
        // was.
        assertNotNull(handler("fbad://passthrough?data=" + Uri.encode("{\"k\":"), params));
        assertEquals(Map.of("k", "v", "n", "2", "x", "1"), params);
    }

    @Test
    public void crashStepSendsUnlessPaused() throws Exception {
        k controller = new k();
        p settings = new p();
        assertEquals(Boolean.TRUE, controller.a(settings));
        assertSame(settings, controller.sent.get(0));
        controller.paused = true;
        assertEquals(Boolean.FALSE, controller.a(settings));
        assertEquals(1, controller.sent.size());
    }
}
