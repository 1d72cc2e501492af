/*
 * Builds the sticker picker, a ViewPager of four sticker grid pages wired to a TabLayout. The
 * pages are Default, Animal, Fruit and Funny, in that order. Each tab index is then paired with a
 * small view showing the 001.png image of the matching category folder. Page order comes only from
 * the order of addFragment calls, and the hard-coded indices 0 to 3 in the icon block must stay in
 * step with it. StickerPagerAdapter serves the pages from its list by position.
 */
package com.talletor.slideshowmaker.MovieMaker.e;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.g;
import android.support.v4.app.h;
import android.support.v4.app.m;
import android.support.v4.app.q;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class StickerTabsFragment extends g {
    View rootView;
    StickerPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.stikcer_layout, container, false);
        this.tabLayout = (TabLayout) this.rootView.findViewById(R.id.tabs);
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.viewpagers);

        f.setTitle("Select Sticker");
        // The child fragment manager is used because the pages live inside this fragment, which
        // ties their lifecycle to it.
        this.pagerAdapter = new StickerPagerAdapter(getChildFragmentManager());
        // Adding order fixes the page indices: Default 0, Animal 1, Fruit 2, Funny 3.
        this.pagerAdapter.addFragment(new StickerDefaultFragment());

        this.pagerAdapter.addFragment(new StickerAnimalFragment());
        this.pagerAdapter.addFragment(new StickerFruitFragment());
        this.pagerAdapter.addFragment(new StickerFunnyFragment());

        this.viewPager.setAdapter(this.pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the tabs exist only after this
        // call and the indexed lookups below depend on it.
        this.tabLayout.setupWithViewPager(this.viewPager);

        // One try covers all four icons, and they are set from index 3 down to 0. If the Fruit
        // icon fails to open, Funny keeps its icon while Fruit, Animal and Default get none.
        try {
            // Inflated with a null parent because the view is not attached to any container when
            // it is built.
            View tab = getActivity().getLayoutInflater().inflate(R.layout.sticker_tab, null);
            InputStream icon = getActivity().getAssets().open("Emoticon/Funny/001.png");
            ((ImageView) tab.findViewById(R.id.newtag)).setImageDrawable(
                    Drawable.createFromStream(icon, null));
            icon.close();
            this.tabLayout.a(3).a(tab);
            tab = getActivity().getLayoutInflater().inflate(R.layout.sticker_tab, null);
            icon = getActivity().getAssets().open("Emoticon/Fruit/001.png");
            ((ImageView) tab.findViewById(R.id.newtag)).setImageDrawable(
                    Drawable.createFromStream(icon, null));
            icon.close();
            this.tabLayout.a(2).a(tab);
            tab = getActivity().getLayoutInflater().inflate(R.layout.sticker_tab, null);
            icon = getActivity().getAssets().open("Emoticon/Animal/001.png");
            ((ImageView) tab.findViewById(R.id.newtag)).setImageDrawable(
                    Drawable.createFromStream(icon, null));
            icon.close();
            this.tabLayout.a(1).a(tab);
            tab = getActivity().getLayoutInflater().inflate(R.layout.sticker_tab, null);
            icon = getActivity().getAssets().open("Emoticon/Default/001.png");
            ((ImageView) tab.findViewById(R.id.newtag)).setImageDrawable(
                    Drawable.createFromStream(icon, null));
            icon.close();
            this.tabLayout.a(0).a(tab);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this.rootView;
    }

    /**
     * Pages are kept in insertion order. a(position) returns the fragment at that index and b()
     * returns the list size, so each added fragment becomes exactly one page.
     */
    public final class StickerPagerAdapter extends q {
        private final List<h> fragments = new ArrayList<h>();
        private final List<String> titles = new ArrayList<String>();

        public StickerPagerAdapter(m fm) {
            super(fm);
        }

        /**
         * Pages can only be appended, never removed, and the append order is the page order.
         */
        public final void addFragment(h fragment) {
            this.fragments.add(fragment);
        }

        @Override
        public final h a(int position) {
            // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
            return this.fragments.get(position);
        }

        @Override
        public final int b() {
            return this.fragments.size();
        }
    }
}
