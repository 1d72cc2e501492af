/*
 * Static folders, null until MyApplication.onCreate sets them to frames and videos under external
 * files.
 */
package com.talletor.slideshowmaker.MovieMaker.storage;

import java.io.File;

/**
 * Folders of the frames and of the finished videos, set when the application starts.
 */
public class AppStorage {
    public static File TEMP_DIRECTORY;
    public static File VIDEO_DIRECTORY;
}
