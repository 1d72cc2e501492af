// Stand-in for Crashlytics' report controller: "sends" by recording the settings.
package com.crashlytics.android.c;

import a.a.a.a.a.g.p;
import java.util.ArrayList;
import java.util.List;

public class k {
    public boolean paused;
    public final List<p> sent = new ArrayList<>();

    public boolean c() {
        return paused;
    }

    static void access$1200(k controller, p settings) {
        controller.sent.add(settings);
    }

    public Boolean a(p settings) throws Exception {
        return (Boolean) new k$3(this, settings).call();
    }
}
