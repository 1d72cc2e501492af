/*
 * Binds MyApplication.selectedImages to square ImageView cells half the screen width wide,
 * decoding each photo subsampled near the cell size. swap reorders that shared list itself, so the
 * new order is what later steps read.
 */
package com.talletor.slideshowmaker.MovieMaker.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.talletor.slideshowmaker.MovieMaker.MyApplication;

import java.util.Collections;

/**
 * Shows the selected photos as square thumbnails, in the order the video will use.
 */
public class PhotoAdapter extends RecyclerView.a_2 {
    private final int cellSize;

    public PhotoAdapter(Context context) {
        this.cellSize = context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public static String photoPath(int position) {
        return MyApplication.selectedImages.get(position);
    }

    public void swap(int from, int to) {
        Collections.swap(MyApplication.selectedImages, from, to);
    }

    @Override
    public int a() {
        return MyApplication.selectedImages.size();
    }

    @Override
    public RecyclerView.x a(ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.x(imageView);
    }

    @Override
    public void a(RecyclerView.x holder, int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the photo's dimensions.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath(position), options);
        // Example: a 4000 by 3000 photo in a 540 cell gives 3000 / 540 = 5, which the decoder
        // rounds down to 4; a photo smaller than the cell gives 0, raised to 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / cellSize);
        options.inJustDecodeBounds = false;
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(photoPath(position), options));
    }
}
