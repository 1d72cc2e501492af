/*
 * Runs as an AsyncTask. doInBackground first rewrites every frame file in place with its fitted,
 * stickered version, then decodes those files again for the encoder. onPostExecute passes the path
 * to the listener on the main thread, and the two passes each report 0 to 100 in turn.
 */
package com.talletor.slideshowmaker.MovieMaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.talletor.slideshowmaker.MovieMaker.model.MediaItem;
import com.talletor.slideshowmaker.MovieMaker.storage.AppStorage;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Builds the video from MyApplication.videoImages: first each frame is fitted to the video size
 * with the stickers drawn over it, then the frames are encoded into an .mp4, each photo held for
 * SECONDS_PER_PHOTO seconds.
 */
public class CreateVideoTask extends AsyncTask<Void, Void, String> {
    /**
     * Also the frame period: the encoder runs at 1/3 fps, so four photos give a 12-second video.
     */
    static final int SECONDS_PER_PHOTO = 3;
    private final Bitmap stickers;

    /**
     * @param stickers the stickers layer as the preview showed it, or null when it has none
     */
    public CreateVideoTask(Bitmap stickers) {
        this.stickers = stickers;
    }

    @Override
    protected String doInBackground(Void... params) {
        List<MediaItem> frames = MyApplication.videoImages;
        try {
            for (int i = 0; i < frames.size(); i++) {
                Bitmap frame = fitToVideo(BitmapFactory.decodeFile(frames.get(i).path));
                if (stickers != null) {
                    // A null source rect draws the whole stickers bitmap stretched to the frame,
                    // so a 1080 by 1920 layer is scaled by two-thirds onto a 720 by 1280 frame.
                    new Canvas(frame).drawBitmap(stickers, null, new Rect(0, 0, frame.getWidth(), frame.getHeight()), null);
                }
                // The frame overwrites the file it was read from at JPEG quality 100, so the
                // second pass reads the finished frames.
                try (OutputStream out = new FileOutputStream(frames.get(i).path)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                if (listener() != null) {
                    // With four frames the reports are 25, 50, 75 and 100.
                    listener().onImageProgress((i + 1) * 100f / frames.size());
                }
            }
            // The millisecond timestamp keeps each build's file name distinct.
            File video = new File(AppStorage.VIDEO_DIRECTORY, "slideshow_" + System.currentTimeMillis() + ".mp4");
            try (SeekableByteChannel out = NIOUtils.writableChannel(video)) {
                SequenceEncoder encoder = SequenceEncoder.createWithFps(out, new Rational(1, SECONDS_PER_PHOTO));
                for (int i = 0; i < frames.size(); i++) {
                    encoder.encodeNativeFrame(toPicture(BitmapFactory.decodeFile(frames.get(i).path)));
                    if (listener() != null) {
                        listener().onVideoProgress((i + 1) * 100f / frames.size());
                    }
                }
                // finish completes the video before the try block closes the channel.
                encoder.finish();
            }
            return video.getAbsolutePath();
        } catch (IOException e) {
            // An IOException becomes unchecked and ends the task, so onPostExecute and
            // onVideoSaved are not reached.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (listener() != null) {
            listener().onVideoSaved(path);
        }
    }

    /**
     * Read at each report: the progress screen registers itself after the build has started.
     */
    private static VideoProgressListener listener() {
        return MyApplication.getInstance().progressListener;
    }

    /**
     * With keepOriginal the whole photo is centred on black, else it is cropped to fill the frame.
     */
    static Bitmap fitToVideo(Bitmap photo) {
        if (!MyApplication.getKeepOriginal()) {
            return PhotoSelection.reSizeBitmap(photo);
        }
        int width = MyApplication.VIDEO_WIDTH;
        int height = MyApplication.VIDEO_HEIGHT;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        // Worked case: a 1080 by 1080 photo gets scale min(0.667, 1.185) = 0.667, so it is drawn
        // 720 by 720 with left 0 and top 280, leaving black bands above and below.
        float scale = Math.min(((float) width) / photo.getWidth(), ((float) height) / photo.getHeight());
        float left = (width - photo.getWidth() * scale) / 2f;
        float top = (height - photo.getHeight() * scale) / 2f;
        // The destination is symmetric, right = width - left and bottom = height - top, so the
        // scaled photo stays centred.
        canvas.drawBitmap(photo, null, new RectF(left, top, width - left, height - top), null);
        return frame;
    }

    /**
     * Copies the bitmap's pixels into a single interleaved RGB plane for the encoder.
     */
    private static Picture toPicture(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        byte[] data = picture.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            // Each 0..255 channel is stored as a signed byte shifted by 128, so 0 becomes -128 and
            // 255 becomes 127.
            data[3 * i] = (byte) (Color.red(pixels[i]) - 128);
            data[3 * i + 1] = (byte) (Color.green(pixels[i]) - 128);
            data[3 * i + 2] = (byte) (Color.blue(pixels[i]) - 128);
        }
        return picture;
    }
}
