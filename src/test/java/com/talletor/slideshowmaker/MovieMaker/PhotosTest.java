/*
 * Robolectric tests with native graphics that run the home screen's photo picker, the grid of
 * chosen photos and the export dialog. After each step they check the static state in
 * MyApplication. setUp resets that state and writes three files into the app's files directory: a
 * 600x400 red JPEG, a 4000x3000 blue JPEG, and a text file with a .jpg name. The pick tests hand a
 * fake picker result back to MainActivity. The grid tests fill MyApplication.selectedImages before
 * building PhotoSelection. The export tests press the done menu item, choose an option, then poll
 * the main looper until the grid finishes and check the written frames.
 */
package com.talletor.slideshowmaker.MovieMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.talletor.slideshowmaker.MovieMaker.storage.AppStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * Pick photos on the home screen, reorder them in the grid, export them as frames.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest {
    /**
     * Absolute paths of the files setUp writes; exportWritesFullSizeFrames replaces blue with a
     * taller image before using it.
     */
    String red;
    String blue;
    String unreadable;

    @Before
    public void setUp() throws Exception {
        // selectedImages and isOrderChanged are static, so without this reset they would carry
        // over from earlier tests.
        MyApplication.selectedImages.clear();
        MyApplication.isOrderChanged = false;
        red = writePhoto("red/photo.jpg", 600, 400, 0xFFFF0000);
        blue = writePhoto("blue/photo.jpg", 4000, 3000, 0xFF0000FF);
        // Text bytes under a .jpg name, so BitmapFactory cannot decode it; the export tests expect
        // this file to yield no frame.
        File notes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.jpg");
        java.nio.file.Files.write(notes.toPath(), "not a photo".getBytes());
        unreadable = notes.getPath();
    }

    /**
     * Fills a bitmap with one ARGB color and saves it under the files directory, as PNG when the
     * name ends in .png and as JPEG at quality 95 otherwise. It creates parent folders, overwrites
     * any file of the same name and returns the absolute path.
     */
    static String writePhoto(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Polls up to 600 times, running queued main-looper tasks and sleeping 50 ms each round, so
     * other threads get about 30 s (600 x 50 ms) to post their work; fails if the condition is
     * still false.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * getNextStartedActivity also removes the intent it returns, so each call hands back only the
     * picker started by this click, or null if none was started.
     */
    private static Intent pick(MainActivity home) {
        home.findViewById(R.id.create).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void createPicksPhotosAndOpensGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent picker = pick(main);
        ShadowActivity home = shadowOf(main);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        Intent result = new Intent();
        // Items come through ClipData with blue added first, so the expected list blue, red shows
        // that the clip's order is kept.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(new File(blue)));
        clip.addItem(new ClipData.Item(Uri.fromFile(new File(red))));
        result.setClipData(clip);
        home.receiveResult(picker, Activity.RESULT_OK, result);
        assertEquals(Arrays.asList(blue, red), MyApplication.selectedImages);
        assertEquals(PhotoSelection.class.getName(), home.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickResultBranches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity home = shadowOf(main);
        // A single-photo result carries only setData and no ClipData.
        home.receiveResult(pick(main), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(red))));
        assertEquals(Arrays.asList(red), MyApplication.selectedImages);
        assertEquals(PhotoSelection.class.getName(), home.getNextStartedActivity().getComponent().getClassName());

        // A cancelled pick and an OK result with neither data nor clip must start nothing and
        // leave the list as it was; pick consumed its own picker intent, so null below means no
        // grid was opened.
        home.receiveResult(pick(main), Activity.RESULT_CANCELED, null);
        home.receiveResult(pick(main), Activity.RESULT_OK, new Intent());
        assertNull(home.getNextStartedActivity());
        assertEquals(Arrays.asList(red), MyApplication.selectedImages);
    }

    /**
     * Photos are added before the activity is built because the grid is expected to show what the
     * static list already holds; idle runs work posted during setup before the test reads the
     * grid.
     */
    private PhotoSelection openGrid(String... photos) {
        MyApplication.selectedImages.addAll(Arrays.asList(photos));
        PhotoSelection grid = Robolectric.buildActivity(PhotoSelection.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    /**
     * Cells must be direct ImageView children holding a BitmapDrawable, or the casts fail; pixel
     * (1,1) stands for the whole single-color photo.
     */
    private static int shownColor(RecyclerView rv, int cell) {
        ImageView view = (ImageView) rv.getChildAt(cell);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    /**
     * Child left and top are relative to the RecyclerView, so the centre computed here is in the
     * coordinates its dispatchTouchEvent expects.
     */
    private static void touch(RecyclerView rv, int action, View cell) {
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void longPressDragSwapsPhotos() {
        PhotoSelection grid = openGrid(red, blue);
        RecyclerView rv = grid.findViewById(R.id.rvVideoAlbum);
        // The stubbed RecyclerView is a GridView, so getNumColumns reports the span count handed
        // to its layout manager.
        assertEquals(2, rv.getNumColumns());
        assertEquals(2, rv.getChildCount());
        assertTrue(Color.red(shownColor(rv, 0)) > 200);

        touch(rv, MotionEvent.ACTION_DOWN, rv.getChildAt(0));
        // Advances the clock past the long-press timeout, with 200 ms to spare, so the long click
        // fires and starts the drag before any MOVE arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // Moving onto cell 1 swaps the two photos at once, before the finger lifts: the order
        // becomes blue, red, minPosition is expected to be 0, and the order flag is set.
        touch(rv, MotionEvent.ACTION_MOVE, rv.getChildAt(1));
        assertEquals(Arrays.asList(blue, red), MyApplication.selectedImages);
        assertEquals(0, MyApplication.getInstance().minPosition);
        assertTrue(MyApplication.isOrderChanged);

        // After the drag ends and the looper idles, cell 0 shows blue, so the grid redraws in the
        // new order.
        touch(rv, MotionEvent.ACTION_UP, rv.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Color.blue(shownColor(rv, 0)) > 200);
    }

    private PhotoSelection openEditor(String... photos) {
        PhotoSelection grid = openGrid(photos);
        // The order is marked as changed, as a drag would mark it, before done is pressed; the
        // editor dialog must then be showing.
        MyApplication.isOrderChanged = true;
        shadowOf(grid).clickMenuItem(R.id.menu_done);
        assertTrue(grid.editorDialog.isShowing());
        return grid;
    }

    /**
     * inJustDecodeBounds reads only the width and height of the exported frame at the given index,
     * without decoding pixels.
     */
    private static BitmapFactory.Options frameSize(int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(MyApplication.videoImages.get(index).path, options);
        return options;
    }

    /**
     * Exactly two frames must be in both videoImages and the temp directory, because the
     * unreadable file yields none; the order flag must be cleared.
     */
    private static void assertPreviewOpened(PhotoSelection grid) throws InterruptedException {
        idleUntil(grid::isFinishing);
        assertEquals(PreviewActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MyApplication.isOrderChanged);
        assertEquals(2, MyApplication.videoImages.size());
        assertEquals(2, AppStorage.TEMP_DIRECTORY.list().length);
    }

    @Test
    public void exportWritesScaledFramesInGridOrder() throws Exception {
        PhotoSelection grid = openEditor(red, blue, unreadable);
        assertTrue(grid.thumb1.getDrawable() != null && grid.thumb2.getDrawable() != null);
        // Pressing done before either option is chosen shows the error view and keeps the dialog
        // open.
        grid.doneButton.performClick();
        assertEquals(View.VISIBLE, grid.errorView.getVisibility());
        assertTrue(grid.editorDialog.isShowing());

        // With click2, frames follow the grid order red, blue: the 600x400 photo keeps its size
        // and the 4000x3000 one is reduced to fit within 1000x750.
        grid.click2.performClick();
        grid.doneButton.performClick();
        assertPreviewOpened(grid);
        assertEquals(600, frameSize(0).outWidth);
        assertEquals(400, frameSize(0).outHeight);
        assertTrue(frameSize(1).outWidth <= 1000 && frameSize(1).outHeight <= 750);
    }

    @Test
    public void exportWritesFullSizeFrames() throws Exception {
        // An 800x1400 blue photo, so a full-size frame can be told apart by its 1400 height.
        blue = writePhoto("blue/photo.jpg", 800, 1400, 0xFF0000FF);
        // The unreadable file comes first; frame 0 is still red and frame 1 blue, so a skipped
        // file does not shift the frame indexes.
        PhotoSelection grid = openEditor(unreadable, red, blue);
        // With click1, getKeepOriginal becomes true and frames keep their full size.
        grid.click1.performClick();
        grid.doneButton.performClick();
        assertPreviewOpened(grid);
        assertTrue(MyApplication.getKeepOriginal());
        assertEquals(600, frameSize(0).outWidth);
        assertEquals(1400, frameSize(1).outHeight);
    }
}
