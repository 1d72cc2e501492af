// Stand-in for the Facebook ad SDK's default ad action: holds its arguments, does nothing.
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import com.facebook.ads.a.a_2;
import com.facebook.ads.internal.b.ah;
import com.facebook.ads.internal.n.c;

public class i implements a_2 {
    public final Context context;
    public final c adData;
    public final String placementId;
    public final Uri uri;

    public i(Context context, c adData, String placementId, Uri uri) {
        this.context = context;
        this.adData = adData;
        this.placementId = placementId;
        this.uri = uri;
    }

    public void a(com.facebook.ads.b adEvent) {}
    public void a() {}
    public void a(ah actionData) {}
    public void b() {}
    public void c() {}
    public void d() {}
}
