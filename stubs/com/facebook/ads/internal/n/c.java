// Stand-in for the Facebook ad SDK's native ad data: fixed content; clicks go to the action factory.
package com.facebook.ads.internal.n;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every ad gets the same fixed text, solid-colour image and click URI, unlike the real SDK, which
 * takes ad content from its servers.
 */
public class c {
    private static final String CLICK_URI = "fbad://open_link?link=https%3A%2F%2Fexample.com%2Fad";
    private final Context context;
    private final String placementId;
    private final List<View> registered = new ArrayList<>();

    public c(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public String e() {
        return "Stand-in ad";
    }

    public String f() {
        return "This ad comes from the ad stand-in.";
    }

    public String g() {
        return "Learn more";
    }

    public String h() {
        return "Sponsored";
    }

    public Drawable c() {
        return new ColorDrawable(0xFF3B5998);
    }

    public void a(View container, List<View> clickable) {
        r();
        for (View view : clickable) {
            view.setOnClickListener(v -> {
                com.facebook.ads.a.a_2 handler = com.facebook.ads.internal.a.b.a(context, this, placementId,
                        Uri.parse(CLICK_URI), new HashMap<String, String>());
                if (handler != null) {
                    handler.a();
                }
            });
            registered.add(view);
        }
    }

    public void r() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }
}
