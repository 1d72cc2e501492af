// Stand-in for the Facebook ad SDK's passthrough ad action: does nothing.
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import com.facebook.ads.internal.n.c;
import java.util.Map;

public class h extends i {
    public final Map<String, String> params;

    public h(Context context, c adData, String placementId, Uri uri, Map<String, String> params) {
        super(context, adData, placementId, uri);
        this.params = params;
    }
}
