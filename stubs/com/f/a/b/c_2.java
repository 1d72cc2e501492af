// Stand-in for the image loader's display options, over Universal Image Loader.
package com.f.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {
    public final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {
        public int a; // image while loading
        public int b; // image for an empty uri
        public int c; // image on failure
        public boolean h; // cache in memory
        public boolean i; // cache on disk

        public c_2 a() {
            return new c_2(new DisplayImageOptions.Builder().showImageOnLoading(a).showImageForEmptyUri(b)
                    .showImageOnFail(c).cacheInMemory(h).cacheOnDisk(i).build());
        }
    }
}
