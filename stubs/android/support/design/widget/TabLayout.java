// Stand-in for the design library's TabLayout: a row of equal-width tabs, one per ViewPager page; the selected one is white.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TabLayout extends LinearLayout {
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        // Tabs here are empty frames with no titles, and only a tab click moves the highlight,
        // unlike the design library's TabLayout, which also follows page changes.
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().b(); i++) {
            int index = i;
            Tab tab = new Tab(getContext());
            tab.setOnClickListener(v -> {
                pager.setCurrentItem(index);
                select(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(pager.getCurrentItem());
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == index ? 0xFFFFFFFF : 0);
        }
    }

    public Tab a(int index) {
        return (Tab) getChildAt(index);
    }

    public static class Tab extends FrameLayout {
        Tab(Context context) {
            super(context);
        }

        public void a(View content) {
            removeAllViews();
            addView(content);
        }
    }
}
