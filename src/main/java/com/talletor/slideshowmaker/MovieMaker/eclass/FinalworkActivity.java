/*
 * Sets up a VideoView from the layout and starts playback directly in onCreate.
 */
package com.talletor.slideshowmaker.MovieMaker.eclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;

/**
 * Plays the finished video, whose path comes as the intent's EXTRA_TEXT.
 */
public class FinalworkActivity extends Activity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        videoView = (VideoView) findViewById(R.id.video);
        // The controller gives the user play, pause and seek controls over the view.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra(Intent.EXTRA_TEXT));
        videoView.start();
    }
}
