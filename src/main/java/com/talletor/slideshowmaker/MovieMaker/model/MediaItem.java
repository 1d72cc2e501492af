/*
 * Wraps one frame's file path; CreateVideoTask reads and overwrites that file.
 */
package com.talletor.slideshowmaker.MovieMaker.model;

/**
 * One frame file of the video.
 */
public class MediaItem {
    public final String path;

    public MediaItem(String path) {
        this.path = path;
    }
}
