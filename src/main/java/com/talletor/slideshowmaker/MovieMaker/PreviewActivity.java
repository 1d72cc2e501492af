/*
 * Decodes the first frame into the preview and collects chosen stickers as child views of a layer
 * over it. On Save it snapshots that layer into a bitmap, starts CreateVideoTask with it and opens
 * ProgressActivity.
 */
package com.talletor.slideshowmaker.MovieMaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.talletor.slideshowmaker.MovieMaker.d.StickerSelectListener;
import com.talletor.slideshowmaker.MovieMaker.e.StickerTabsFragment;
import com.talletor.slideshowmaker.MovieMaker.f.StickerOverlayView;

/**
 * Shows the first frame with the stickers laid over it; Save builds the video.
 */
public class PreviewActivity extends Activity implements StickerSelectListener {
    ImageView preview;
    FrameLayout stickerLayer;
    StickerTabsFragment stickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        preview = (ImageView) findViewById(R.id.preview);
        stickerLayer = (FrameLayout) findViewById(R.id.sticker_layer);
        // With no frames the preview stays empty, but Save still starts the task.
        if (!MyApplication.videoImages.isEmpty()) {
            preview.setImageBitmap(BitmapFactory.decodeFile(MyApplication.videoImages.get(0).path));
        }
        findViewById(R.id.sticker_button).setOnClickListener(view -> {
            // Kept in a field because onStickerSelected dismisses it, so stickers arrive only
            // after this click.
            stickerDialog = new StickerTabsFragment();
            stickerDialog.show(this);
        });
        findViewById(R.id.save).setOnClickListener(view -> {
            // The layer is captured here, while its views still hold their dragged positions.
            new CreateVideoTask(captureStickers()).execute();
            startActivity(new Intent(this, ProgressActivity.class));
        });
    }

    @Override
    public void onStickerSelected(StickerOverlayView stickerOverlayView) {
        stickerLayer.addView(stickerOverlayView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        stickerDialog.dismiss();
    }

    /**
     * The stickers layer as it is on screen, or null when no sticker was added.
     */
    private Bitmap captureStickers() {
        if (stickerLayer.getChildCount() == 0) {
            return null;
        }
        // The snapshot keeps the layer's on-screen size and transparent background;
        // CreateVideoTask stretches it to each frame's size.
        Bitmap layer = Bitmap.createBitmap(stickerLayer.getWidth(), stickerLayer.getHeight(), Bitmap.Config.ARGB_8888);
        stickerLayer.draw(new Canvas(layer));
        return layer;
    }
}
