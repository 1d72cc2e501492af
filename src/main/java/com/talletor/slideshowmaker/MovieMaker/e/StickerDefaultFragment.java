/*
 * Lists the Emoticon/Default asset folder and shows each entry as a tappable grid cell. A tap
 * wraps the cell's image in a fresh StickerOverlayView and reports it to the hosting
 * PreviewActivity through StickerSelectListener. stickerNames and listener are set in
 * onCreateView, and the adapter and click handler depend on both, so the view must be created
 * before any cell is requested.
 */
package com.talletor.slideshowmaker.MovieMaker.e;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.h;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.talletor.slideshowmaker.MovieMaker.PreviewActivity;
import com.talletor.slideshowmaker.MovieMaker.d.StickerSelectListener;
import com.talletor.slideshowmaker.MovieMaker.f.StickerOverlayView;

import java.io.IOException;
import java.io.InputStream;

public final class StickerDefaultFragment extends h {
    View rootView;
    GridView gridView;
    String folder = "Emoticon/Default";
    private String[] stickerNames;
    StickerSelectListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.sticker_one, container, false);
        try {
            // The order of the names returned here is the order of the cells. A listing failure is
            // only printed, leaving stickerNames as it was.
            this.stickerNames = getActivity().getAssets().list(this.folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.gridView = (GridView) this.rootView.findViewById(R.id.sticker_grid);
        this.gridView.setAdapter(new DefaultStickerAdapter());

        // This only compiles because PreviewActivity implements StickerSelectListener. A host of
        // another type fails the cast with ClassCastException.
        this.listener = (PreviewActivity) getActivity();
        return this.rootView;
    }

    public final class DefaultStickerAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        DefaultStickerAdapter() {}

        @Override
        public final int getCount() {
            // Reads the array filled in onCreateView, so the count equals the number of entries in
            // the folder.
            return StickerDefaultFragment.this.stickerNames.length;
        }

        @Override
        public final Object getItem(int i) {
            // Selection is handled by the click listener set on each cell in getView, not through
            // item lookup, so null items and zero ids are not used by the shown code.
            return null;
        }

        @Override
        public final long getItemId(int i) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = this.inflater.inflate(R.layout.sticker, parent, false);
            Drawable drawable = null;
            // convertView is ignored, so every call inflates a new cell and decodes folder + "/" +
            // name afresh, for example Emoticon/Default/001.png.
            try (InputStream in = getActivity().getAssets().open(StickerDefaultFragment.this.folder + "/" + StickerDefaultFragment.this.stickerNames[position])) {
                drawable = Drawable.createFromStream(in, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            final Drawable sticker = drawable;
            ((ImageView) view.findViewById(R.id.newtag)).setImageDrawable(drawable);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A new overlay is created per tap and given the Drawable captured for this
                    // cell, which is null if the asset could not be opened.
                    StickerOverlayView stickerOverlayView = new StickerOverlayView(getActivity());
                    stickerOverlayView.setImageDrawable(sticker);
                    listener.onStickerSelected(stickerOverlayView);
                }
            });
            return view;
        }
    }
}
