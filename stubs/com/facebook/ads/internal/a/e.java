// Stand-in for the Facebook ad SDK's store ad action: views the URI's link.
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import com.facebook.ads.internal.n.c;
import java.util.Map;

public class e extends g {
    public e(Context context, c adData, String placementId, Uri uri, Map<String, String> params) {
        super(context, adData, placementId, uri, params);
    }
}
