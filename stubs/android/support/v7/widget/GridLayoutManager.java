// Stand-in for the support library's GridLayoutManager: only keeps the column count.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Orientation and reverse are ignored here.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverse) {
        this(context, spanCount);
    }
}
