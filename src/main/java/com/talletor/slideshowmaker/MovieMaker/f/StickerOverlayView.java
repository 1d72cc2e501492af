/*
 * Moves itself by the finger's screen-coordinate delta between touch events.
 */
package com.talletor.slideshowmaker.MovieMaker.f;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A sticker laid over the preview; it follows the finger that drags it.
 */
public class StickerOverlayView extends ImageView {
    private float lastX;
    private float lastY;

    public StickerOverlayView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        // Updated on every event, including the down, so the first move is measured from the touch
        // point; raw coordinates ignore the view's own movement.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
