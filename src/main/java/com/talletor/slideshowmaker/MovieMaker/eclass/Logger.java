/*
 * Writes debug lines to the Android log under the tag SlideshowMaker.
 */
package com.talletor.slideshowmaker.MovieMaker.eclass;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class Logger {
    public static void log(String message) {
        Log.d("SlideshowMaker", message);
    }
}
