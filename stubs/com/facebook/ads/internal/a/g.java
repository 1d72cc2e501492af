// Stand-in for the Facebook ad SDK's open-link ad action: views the URI's link.
package com.facebook.ads.internal.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.facebook.ads.internal.n.c;
import java.util.Map;

public class g extends h {
    public g(Context context, c adData, String placementId, Uri uri, Map<String, String> params) {
        super(context, adData, placementId, uri, params);
    }

    @Override
    public void a() {
        String link = uri.getQueryParameter("link");
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? uri : Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
