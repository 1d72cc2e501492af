/*
 * Opens the system content picker for one or more images, turns the returned URIs into file paths
 * and stores them as the shared selection before moving on to PhotoSelection. Back goes to the
 * exit prompt without finishing this screen.
 */
package com.talletor.slideshowmaker.MovieMaker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.talletor.slideshowmaker.MovieMaker.eclass.AdScreen;
import com.talletor.slideshowmaker.MovieMaker.eclass.InterstitialAds;

import java.util.ArrayList;

/**
 * The home screen: Create picks the photos; back opens the exit prompt.
 */
public class MainActivity extends Activity {
    static final int PICK_PHOTOS = 1;
    /**
     * Static so another screen can post a what-111 message to finish this one; other messages are
     * consumed and ignored.
     */
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 111) {
                finish();
            }
            return true;
        });
        View create = findViewById(R.id.create);
        InterstitialAds.blinkView(create);
        create.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // A multiple selection comes back as ClipData, a single pick as the intent's data URI.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, PICK_PHOTOS);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick or a null intent leave the current selection
        // untouched.
        if (requestCode != PICK_PHOTOS || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                paths.add(pathOf(clipData.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            paths.add(pathOf(data.getData()));
        }
        // The old selection is replaced only when at least one URI came back.
        if (!paths.isEmpty()) {
            MyApplication.selectedImages.clear();
            MyApplication.selectedImages.addAll(paths);
            startActivity(new Intent(this, PhotoSelection.class));
        }
    }

    /**
     * A file: URI by its path, a content: URI by MediaStore's DATA column.
     */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Null when the query yields no cursor or no row; the try block closes the cursor.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public void onBackPressed() {
        // This screen stays open under the prompt, which can finish it through the static handler.
        startActivity(new Intent(this, AdScreen.class));
    }
}
