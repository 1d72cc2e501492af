/*
 * Keeps app-wide state in static fields plus one instance set in onCreate. It also creates the
 * frames and videos folders under the app's external files folder before any screen runs.
 */
package com.talletor.slideshowmaker.MovieMaker;

import android.app.Application;

import com.talletor.slideshowmaker.MovieMaker.model.MediaItem;
import com.talletor.slideshowmaker.MovieMaker.storage.AppStorage;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the photos picked for the slideshow, the frames made from them and the video settings
 * shared by all screens.
 */
public class MyApplication extends Application {
    /**
     * A portrait 720 by 1280 frame, used by CreateVideoTask when keepOriginal is set.
     */
    public static final int VIDEO_WIDTH = 720;
    public static final int VIDEO_HEIGHT = 1280;
    public static ArrayList<String> selectedImages = new ArrayList<>();
    public static ArrayList<MediaItem> videoImages = new ArrayList<>();
    public static boolean isOrderChanged;
    private static Boolean keepOriginal = false;
    private static MyApplication instance;
    public boolean isEditMode;
    /**
     * Integer.MAX_VALUE is the no-position value that updateImages restores.
     */
    public int minPosition = Integer.MAX_VALUE;
    public VideoProgressListener progressListener;

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public static void setKeepOriginal(Boolean keep) {
        keepOriginal = keep;
    }

    public static Boolean getKeepOriginal() {
        return keepOriginal;
    }

    /**
     * The frames now follow the grid's order, so no reorder is pending any more.
     */
    public static void updateImages() {
        isOrderChanged = false;
        instance.minPosition = Integer.MAX_VALUE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        File root = getExternalFilesDir(null);
        AppStorage.TEMP_DIRECTORY = new File(root, "frames");
        AppStorage.VIDEO_DIRECTORY = new File(root, "videos");
        // mkdirs does nothing when the folder already exists, so every start can call it.
        AppStorage.TEMP_DIRECTORY.mkdirs();
        AppStorage.VIDEO_DIRECTORY.mkdirs();
    }
}
