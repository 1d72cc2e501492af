// Stand-in for the image loader, forwarding to Universal Image Loader.
package com.f.a.b;

import android.widget.ImageView;
import com.f.a.b.f.c;
import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private final ImageLoader loader = ImageLoader.getInstance();

    public static d_2 a() {
        return INSTANCE;
    }

    public void a(e_2 config) {
        if (!loader.isInited()) {
            loader.init(config.config);
        }
    }

    public void a(String uri, ImageView view, c_2 options, c listener) {
        loader.displayImage(uri, view, options == null ? null : options.options, listener);
    }
}
