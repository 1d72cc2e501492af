/*
 * Deletes the direct entries of its folder; a missing folder gives a null listing and nothing
 * happens.
 */
package com.talletor.slideshowmaker.MovieMaker.util;

import java.io.File;

/**
 * Deletes the files in one folder.
 */
public class FolderCleaner {
    private final File folder;

    public FolderCleaner(File folder) {
        this.folder = folder;
    }

    public void clean() {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Failed deletes, such as non-empty subfolders, are ignored.
                file.delete();
            }
        }
    }
}
