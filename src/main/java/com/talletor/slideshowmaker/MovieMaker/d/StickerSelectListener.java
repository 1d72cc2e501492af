/*
 * Callback through which a sticker grid hands a newly built overlay view to its host.
 */
package com.talletor.slideshowmaker.MovieMaker.d;

import com.talletor.slideshowmaker.MovieMaker.f.StickerOverlayView;

public interface StickerSelectListener {
    void onStickerSelected(StickerOverlayView stickerOverlayView);
}
