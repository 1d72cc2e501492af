/*
 * Robolectric tests that move two 600x400 frames, a red PNG and a blue JPEG, into the temp
 * directory and videoImages, then open PreviewActivity over them. Stickers are picked from the
 * sticker dialog, whose tabs and pages come from the TabLayout and ViewPager stubs, and are then
 * dragged by touch. The build test holds AsyncTask's serial executor until ProgressActivity
 * exists, then runs the main looper one task at a time and records each progress text. It decodes
 * the MP4 with JCodec to check duration, frame size, colors and the sticker's pixels, then opens
 * the player. The last test runs CreateVideoTask with no listener and checks that the frame was
 * cropped.
 */
package com.talletor.slideshowmaker.MovieMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.pitt.library.fresh.FreshDownloadView;
import com.talletor.slideshowmaker.MovieMaker.eclass.FinalworkActivity;
import com.talletor.slideshowmaker.MovieMaker.f.StickerOverlayView;
import com.talletor.slideshowmaker.MovieMaker.model.MediaItem;
import com.talletor.slideshowmaker.MovieMaker.storage.AppStorage;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Stickers over the preview, then the video build through to the player.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersAndVideoTest {
    /**
     * Expected color at pixel (1,1) of the fruit folder's icon and its first sticker; the build
     * test also looks for it in the video frames.
     */
    static final int FRUIT_GREEN = Color.rgb(67, 160, 71);
    PreviewActivity preview;

    @Before
    public void setUp() throws Exception {
        // videoImages is static, so frames from other tests would otherwise remain in it.
        MyApplication.videoImages.clear();
        for (String name : new String[]{"red.png", "blue.jpg"}) {
            // writePhoto saves under the files directory; the rename moves the file into
            // TEMP_DIRECTORY, and the test fails if the move fails.
            String photo = PhotosTest.writePhoto(name, 600, 400, name.startsWith("red") ? Color.RED : Color.BLUE);
            File frame = new File(AppStorage.TEMP_DIRECTORY, name);
            assertTrue(new File(photo).renameTo(frame));
            MyApplication.videoImages.add(new MediaItem(frame.getPath()));
        }
        preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
    }

    /**
     * Opens the sticker dialog, switches to the third of its four tabs, and checks that it holds
     * two stickers and the first is fruit green. It then taps that sticker: the dialog must close,
     * and the new top child of the sticker layer must share the cell's drawable.
     */
    private StickerOverlayView addFruitSticker() {
        preview.findViewById(R.id.sticker_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Select Sticker", shadowOf(dialog).getTitle().toString());
        TabLayout tabs = dialog.findViewById(R.id.tabs);
        assertEquals(4, tabs.getChildCount());
        // Clicking a stub tab sets the ViewPager page, which builds that page the first time it is
        // shown.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = dialog.findViewById(R.id.sticker_grid);
        assertEquals(2, grid.getAdapter().getCount());
        ImageView cell = grid.getChildAt(0).findViewById(R.id.newtag);
        assertEquals(FRUIT_GREEN, ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(1, 1));
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        StickerOverlayView added = (StickerOverlayView) preview.stickerLayer.getChildAt(preview.stickerLayer.getChildCount() - 1);
        assertSame(cell.getDrawable(), added.getDrawable());
        return added;
    }

    @Test
    public void stickersAreAddedOverPreviewAndDragged() {
        // The preview shows frame 0 at its 600 px width; it is a PNG, so the red channel stays
        // exactly 255.
        BitmapDrawable shown = (BitmapDrawable) preview.preview.getDrawable();
        assertEquals(600, shown.getBitmap().getWidth());
        assertEquals(255, Color.red(shown.getBitmap().getPixel(1, 1)));
        StickerOverlayView first = addFruitSticker();
        ViewGroup tabs = ShadowDialog.getLatestDialog().findViewById(R.id.tabs);
        // Icon color at pixel (1,1) expected for each of the four folder tabs, in tab order.
        int[] folderColors = {Color.rgb(229, 57, 53), Color.rgb(121, 85, 72), FRUIT_GREEN, Color.rgb(30, 136, 229)};
        for (int i = 0; i < 4; i++) {
            ImageView icon = tabs.getChildAt(i).findViewById(R.id.newtag);
            assertEquals(folderColors[i], ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(1, 1));
        }
        // A second add must stack a new sticker rather than replace the first, giving two
        // children.
        addFruitSticker();
        assertEquals(2, preview.stickerLayer.getChildCount());

        // Down at (10,10) and move to (60,40) in the sticker's own coordinates: the 50,30 offset
        // moves a sticker starting at 0,0 to 50,30, within half a pixel.
        long now = SystemClock.uptimeMillis();
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        assertEquals(50f, first.getX(), 0.5f);
        assertEquals(30f, first.getY(), 0.5f);
    }

    /**
     * The RGB Picture holds one interleaved plane of signed bytes, three per pixel, so adding 128
     * gives 0..255. For (360,640) at width 720 the index is 3 x (640 x 720 + 360) = 1383480.
     */
    static int[] rgbAt(Picture picture, int x, int y) {
        int i = 3 * (y * picture.getWidth() + x);
        byte[] data = picture.getPlaneData(0);
        return new int[]{data[i] + 128, data[i + 1] + 128, data[i + 2] + 128};
    }

    /**
     * Each channel may differ by less than 40, which absorbs color-conversion and compression
     * loss.
     */
    static void assertNear(int color, int[] rgb) {
        assertTrue(Math.abs(Color.red(color) - rgb[0]) < 40 && Math.abs(Color.green(color) - rgb[1]) < 40
                && Math.abs(Color.blue(color) - rgb[2]) < 40);
    }

    @Test
    public void saveBuildsVideoAndPlaysIt() throws Exception {
        MyApplication.setKeepOriginal(true);
        StickerOverlayView sticker = addFruitSticker();
        // Maps the sticker's center from sticker-layer pixels to the 720x1280 frame by the size
        // ratio; a center at x 100 in a 360-wide layer lands at 100 x 720 / 360 = 200.
        int stickerX = (int) ((sticker.getX() + sticker.getWidth() / 2f) * 720 / preview.stickerLayer.getWidth());
        int stickerY = (int) ((sticker.getY() + sticker.getHeight() / 2f) * 1280 / preview.stickerLayer.getHeight());
        // A task on the serial executor waits on this latch, so any task queued behind it cannot
        // run until ProgressActivity has been built and the latch is released.
        CountDownLatch progressShown = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                progressShown.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        preview.findViewById(R.id.save).performClick();
        Intent next = shadowOf(preview).getNextStartedActivity();
        // Built with the intent the save click started, so it gets whatever extras the preview put
        // in that intent.
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, next).setup().get();
        progressShown.countDown();
        TextView text = progress.findViewById(R.id.tvProgress);
        FreshDownloadView bar = progress.findViewById(R.id.freshDownloadView1);
        List<String> texts = new ArrayList<>();
        // Up to 3000 rounds: when the looper is idle, sleep 10 ms so background work can post;
        // otherwise run one task and record any new progress text, so every distinct update is
        // kept in order.
        for (int i = 0; i < 3000 && !progress.isFinishing(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
                if (!texts.contains(text.getText().toString())) {
                    texts.add(text.getText().toString());
                }
            }
        }
        assertTrue(progress.isFinishing());
        // The text is empty before the first update, and that value is dropped before comparing.
        texts.remove("");
        assertEquals(Arrays.asList("Preparing Video 12%", "Preparing Video 25%", "Creating Video 62%", "Creating Video 100%"), texts);
        assertEquals(100, bar.getProgress());
        // The temp frames must be deleted once the video is written.
        assertEquals(0, AppStorage.TEMP_DIRECTORY.list().length);

        Intent finalWork = shadowOf(progress).getNextStartedActivity();
        String path = finalWork.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(AppStorage.VIDEO_DIRECTORY, new File(path).getParentFile());
        assertTrue(path.endsWith(".mp4"));
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(new File(path)));
        // Two photos shown SECONDS_PER_PHOTO each must give this total duration to within 0.1 s.
        assertEquals(2 * CreateVideoTask.SECONDS_PER_PHOTO, grab.getVideoTrack().getMeta().getTotalDuration(), 0.1);
        int[] colors = {Color.RED, Color.BLUE};
        // One stored frame per photo: red, then blue, then null once the frames run out.
        for (int color : colors) {
            Picture yuv = grab.getNativeFrame();
            Picture rgb = Picture.create(720, 1280, ColorSpace.RGB);
            ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);
            assertEquals(720, yuv.getWidth());
            // The photo fills the frame center, (600,200) lies in the black area above it, and the
            // sticker sits at its mapped point in every frame.
            assertNear(color, rgbAt(rgb, 360, 640));
            assertNear(Color.BLACK, rgbAt(rgb, 600, 200));
            assertNear(FRUIT_GREEN, rgbAt(rgb, stickerX, stickerY));
        }
        assertTrue(grab.getNativeFrame() == null);

        FinalworkActivity player = Robolectric.buildActivity(FinalworkActivity.class, finalWork).setup().get();
        // The player must have the same path and be playing it.
        ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.video));
        assertEquals(path, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void buildWithoutListenerCropsFramesToFill() throws Exception {
        // keepOriginal is static and has no reset in setUp, so each build test sets it; false
        // selects cropping to fill 720x1280.
        MyApplication.setKeepOriginal(false);
        // A null listener must not stop the build; get() waits for the background work, and idle
        // then runs whatever it posted to the main thread.
        new CreateVideoTask(null).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first frame is expected to fill 720x1280 with red even 5 rows from the top, where
        // the fitted frame showed black.
        android.graphics.Bitmap frame = BitmapFactory.decodeFile(MyApplication.videoImages.get(0).path);
        assertEquals(720, frame.getWidth());
        assertEquals(1280, frame.getHeight());
        assertNear(Color.RED, new int[]{Color.red(frame.getPixel(360, 5)), Color.green(frame.getPixel(360, 5)),
                Color.blue(frame.getPixel(360, 5))});
        // Exactly one video file must exist in VIDEO_DIRECTORY after this build.
        assertEquals(1, AppStorage.VIDEO_DIRECTORY.list().length);
    }
}
