/*
 * Called by CreateVideoTask: once per rewritten frame, once per encoded frame, then once with the
 * video path.
 */
package com.talletor.slideshowmaker.MovieMaker;

/**
 * Progress of the video build: both progress values run from 0 to 100.
 */
public interface VideoProgressListener {
    void onImageProgress(float progress);

    void onVideoProgress(float progress);

    void onVideoSaved(String path);
}
