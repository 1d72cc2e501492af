// Stand-in for the support library's ViewPager: a FrameLayout showing one page at a time (no swiping).
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.q;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private final SparseArray<View> pages = new SparseArray<>();
    private q adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(q adapter) {
        this.adapter = adapter;
        pages.clear();
        setCurrentItem(0);
    }

    public q getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range items are not clamped here; the adapter is asked for that page, whereas the
     * support ViewPager clamps to the page count.
     */
    public void setCurrentItem(int item) {
        View page = pages.get(item);
        if (page == null) {
            page = adapter.fragmentManager.makeView(adapter.a(item), this);
            pages.put(item, page);
        }
        removeAllViews();
        addView(page);
        currentItem = item;
    }
}
