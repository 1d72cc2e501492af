/*
 * Lets the user reorder the picked photos in a two-column grid by dragging, then turns them into
 * the frame files the video is built from. Drag moves go through touchCallback to
 * PhotoAdapter.swap and record in MyApplication the lowest position touched and that the order
 * changed. The done menu item opens a dialog with two choices, previewed on the first photo. Once
 * the dialog clears MyApplication.videoImages and sets keepOriginal, one of two AsyncTasks runs.
 * It empties AppStorage.TEMP_DIRECTORY, writes one JPEG per adapter position, adds each written
 * file to videoImages in adapter order, then calls updateImages, finishes and opens
 * PreviewActivity.
 */
package com.talletor.slideshowmaker.MovieMaker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.photoappdeveloper.bodyslimfacethinselfiephoto.R;
import com.talletor.slideshowmaker.MovieMaker.adapter.PhotoAdapter;
import com.talletor.slideshowmaker.MovieMaker.eclass.InterstitialAds;
import com.talletor.slideshowmaker.MovieMaker.model.MediaItem;
import com.talletor.slideshowmaker.MovieMaker.storage.AppStorage;
import com.talletor.slideshowmaker.MovieMaker.util.FolderCleaner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class PhotoSelection extends AppCompatActivity {
    RecyclerView recyclerView;
    Toolbar toolbar;
    PhotoAdapter photoAdapter;
    TextView titleView;
    ProgressDialog loadingDialog;
    private MyApplication app;
    Dialog editorDialog;
    CheckBox checkBox1;
    CheckBox checkBox2;
    TextView errorView;
    ImageView thumb1;
    ImageView thumb2;
    View click1;
    View click2;
    Button doneButton;
    /**
     * Handed to the ItemTouchHelper in onCreate, so every drag in the grid reaches these methods.
     */
    ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
        public final int a() {
            // drag allowed in all four directions
            return 983040;
        }

        public final boolean c() {
            return true;
        }

        public final void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPosition, RecyclerView.ViewHolder target, int toPosition) {
            PhotoSelection.this.photoAdapter.swap(viewHolder.d(), target.d());
            // minPosition only ever decreases. With minPosition 5, a move from 3 to 4 sets it to
            // 3, and a later move from 6 to 7 leaves it at 3.
            PhotoSelection.this.app.minPosition = Math.min(PhotoSelection.this.app.minPosition, Math.min(fromPosition, toPosition));
            MyApplication.isOrderChanged = true;
        }

        public final void a(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Only action state 0 reaches the adapter call; every other state is ignored.
            if (actionState == 0) {
                PhotoSelection.this.photoAdapter.a.a();
            }
        }

        public final void i() {
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_album);
        this.app = MyApplication.getInstance();
        // Both flags are reset each time the screen is created. The dialog sets keepOriginal
        // again, and either save task turns isEditMode off.
        MyApplication.setKeepOriginal(false);
        this.app.isEditMode = true;
        this.recyclerView = (RecyclerView) findViewById(R.id.rvVideoAlbum);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        d().a().a(true);
        d().a().b();
        d().a().a();
        this.photoAdapter = new PhotoAdapter(this);
        // Two spans, orientation 1 (vertical), not reversed, so photos run left to right in rows
        // of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, 1, false);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.photoAdapter);
        new ItemTouchHelper(this.touchCallback).attachToRecyclerView(this.recyclerView);
        this.titleView = (TextView) findViewById(R.id.toolbar_title);
        this.titleView.setText(R.string.select_photos);
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setMessage("Loading...");
        this.loadingDialog.setTitle(" ");
        this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.loadingDialog.setCancelable(false);
        int nextInt = new Random().nextInt(4);
        // an ad is shown on three of four visits
        if (nextInt != 1) {
            InterstitialAds.showInterstitial(this);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        // The shared selection menu is inflated whole and the clear item is then dropped from it
        // for this screen.
        menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Assigned only in showProgress, so hideProgress must not run before showProgress has.
     */
    ProgressDialog progressDialog;

    public final void showProgress() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please Wait ...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public final void hideProgress() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The dialog and its views are rebuilt each time done is chosen, and the fields above
            // are pointed at the new views.
            case R.id.menu_done:
                this.editorDialog = new Dialog(this);
                this.editorDialog.setCancelable(true);
                this.editorDialog.setContentView(R.layout.alert_label_editor);
                this.errorView = (TextView) this.editorDialog.findViewById(R.id.error);
                this.checkBox1 = (CheckBox) this.editorDialog.findViewById(R.id.cbSelect1);
                this.checkBox2 = (CheckBox) this.editorDialog.findViewById(R.id.cbSelect2);
                this.thumb1 = (ImageView) this.editorDialog.findViewById(R.id.ivThumb1);
                this.thumb2 = (ImageView) this.editorDialog.findViewById(R.id.ivThumb2);
                this.click1 = this.editorDialog.findViewById(R.id.click1);
                this.click2 = this.editorDialog.findViewById(R.id.click2);
                this.doneButton = (Button) this.editorDialog.findViewById(R.id.done);
                // Both previews use photo 0: the first as decoded, the second through
                // reSizeBitmap, so the two choices can be compared side by side.
                this.thumb1.setImageBitmap(BitmapFactory.decodeFile(PhotoAdapter.photoPath(0)));
                this.thumb2.setImageBitmap(reSizeBitmap(BitmapFactory.decodeFile(PhotoAdapter.photoPath(0))));
                this.click1.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // The two click areas act as a radio pair: choosing one clears the other,
                        // so at most one box is checked.
                        if (PhotoSelection.this.checkBox2.isChecked()) {
                            PhotoSelection.this.checkBox2.setChecked(false);
                        }
                        PhotoSelection.this.checkBox1.setChecked(true);
                    }
                });
                this.click2.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        if (PhotoSelection.this.checkBox1.isChecked()) {
                            PhotoSelection.this.checkBox1.setChecked(false);
                        }
                        PhotoSelection.this.checkBox2.setChecked(true);
                    }
                });
                this.doneButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // With neither box checked, the error text is shown and the dialog stays
                        // open.
                        if (!PhotoSelection.this.checkBox1.isChecked() && !PhotoSelection.this.checkBox2.isChecked()) {
                            PhotoSelection.this.errorView.setVisibility(View.VISIBLE);
                        } else if (PhotoSelection.this.checkBox1.isChecked()) {
                            // videoImages is emptied before the task starts, so the task's adds
                            // begin from an empty list.
                            MyApplication.videoImages.clear();
                            PhotoSelection.this.editorDialog.dismiss();
                            MyApplication.setKeepOriginal(true);
                            new SaveOriginalTask().execute();
                        } else {
                            MyApplication.videoImages.clear();
                            MyApplication.setKeepOriginal(false);
                            PhotoSelection.this.editorDialog.dismiss();
                            new SaveScaledTask().execute();
                        }
                    }
                });
                this.editorDialog.show();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        // The superclass result is returned for every item, including the two handled here.
        return super.onOptionsItemSelected(menuItem);
    }

    // Scales the bitmap to cover the whole video frame, cropping what overflows
    static Bitmap reSizeBitmap(Bitmap bitmap) {
        // A photo that could not be decoded has no frame either.
        if (bitmap == null) {
            return null;
        }
        int frameWidth = MyApplication.VIDEO_WIDTH;
        int frameHeight = MyApplication.VIDEO_HEIGHT;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The larger scale factor makes the photo cover the frame on both axes. For a 640x480
        // frame and a 1000x500 photo the factors are 0.64 and 0.96; 0.96 gives a 960x480 image
        // with left = -160, so 160 pixels are cut from each side.
        float max = Math.max(((float) frameWidth) / ((float) bitmapWidth), ((float) frameHeight) / ((float) bitmapHeight));
        float width = ((float) bitmapWidth) * max;
        float height = max * ((float) bitmapHeight);
        float left = (((float) frameWidth) - width) / 2.0f;
        float top = (((float) frameHeight) - height) / 2.0f;
        RectF rectF = new RectF(left, top, width + left, height + top);
        // The output is exactly frame-sized and uses the source's pixel config.
        Bitmap resized = Bitmap.createBitmap(frameWidth, frameHeight, bitmap.getConfig());
        // A null source rect draws the whole bitmap, scaled into rectF, and anything outside the
        // canvas is clipped.
        new Canvas(resized).drawBitmap(bitmap, null, rectF, null);
        return resized;
    }

    /**
     * Each photo is drawn at its own decoded size through an ImageView onto an ARGB_8888 bitmap,
     * then written as a JPEG at quality 100.
     */
    static void saveOriginalImages(PhotoSelection photoSelection) {
        File file = null;
        for (int i = 0; i < photoSelection.photoAdapter.getCount(); i++) {
            Bitmap source = BitmapFactory.decodeFile(PhotoAdapter.photoPath(i));
            // A photo that cannot be decoded is left out of the video.
            if (source == null) {
                continue;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(source.getWidth(), source.getHeight());
            ImageView imageView = new ImageView(photoSelection);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundColor(Color.parseColor("#aa000000"));
            imageView.setImageBitmap(source);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setDrawingCacheEnabled(true);
            imageView.buildDrawingCache(true);
            // The layout params were set from the source, so this bitmap has the photo's own width
            // and height.
            Bitmap bitmap = Bitmap.createBitmap(imageView.getLayoutParams().width, imageView.getLayoutParams().height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The ImageView is never attached to a window, so it has no size until layout is
            // called; drawing before this step would produce nothing.
            imageView.layout(0, 0, imageView.getLayoutParams().width, imageView.getLayoutParams().height);
            imageView.draw(canvas);
            try {
                // The temp file is the source file name after the photo's position, so two photos
                // with the same name from different folders get a file each.
                String name = i + "_" + PhotoAdapter.photoPath(i).substring(PhotoAdapter.photoPath(i).lastIndexOf("/") + 1);
                file = new File(AppStorage.TEMP_DIRECTORY, name);
                // createNewFile runs only when the file is missing. FileOutputStream then writes
                // the file from the start.
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(file.getAbsolutePath());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                // Only a frame that was written is added.
                MyApplication.videoImages.add(new MediaItem(file.getAbsolutePath()));
            } catch (FileNotFoundException e) {
                // A failed write is printed and the loop moves on, so that photo gets no entry in
                // videoImages.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes each photo in two passes so large photos come out near the video size instead of at
     * full resolution.
     */
    static void saveScaledImages(PhotoSelection photoSelection) {
        File file = null;
        for (int i = 0; i < photoSelection.photoAdapter.getCount(); i++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass reads only the photo's width and height into options, without decoding
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(PhotoAdapter.photoPath(i), options);
            // For a 4000x3000 photo and a 1280x720 frame, heightRatio is ceil(4.17) = 5 and
            // widthRatio is ceil(3.125) = 4. The larger ratio, 5, is used, giving about 800x600,
            // which fits both sides.
            int heightRatio = (int) Math.ceil(((float) options.outHeight) / ((float) MyApplication.VIDEO_HEIGHT));
            int widthRatio = (int) Math.ceil(((float) options.outWidth) / ((float) MyApplication.VIDEO_WIDTH));
            // When both ratios are 1 or less, inSampleSize keeps its default and the photo is
            // decoded at full size. Because of ceil, a photo just one pixel larger than the frame
            // gets a ratio of 2.
            if (heightRatio > 1 || widthRatio > 1) {
                if (heightRatio > widthRatio) {
                    options.inSampleSize = heightRatio;
                } else {
                    options.inSampleSize = widthRatio;
                }
            }
            options.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(PhotoAdapter.photoPath(i), options);
            // A photo that cannot be decoded is skipped. videoImages can then hold fewer items
            // than the adapter, and the file names still carry the adapter position.
            if (bmp == null) {
                continue;
            }
            try {
                String name = i + "_" + PhotoAdapter.photoPath(i).substring(PhotoAdapter.photoPath(i).lastIndexOf("/") + 1);
                file = new File(AppStorage.TEMP_DIRECTORY, name);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(file.getAbsolutePath());
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                // Only a frame that was written is added.
                MyApplication.videoImages.add(new MediaItem(file.getAbsolutePath()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs off it. The
     * progress dialog therefore covers the whole save, and the activity is finished only after
     * every frame has been written.
     */
    public final class SaveOriginalTask extends AsyncTask<Void, Void, Void> {
        protected final void onPreExecute() {
            super.onPreExecute();
            PhotoSelection.this.showProgress();
        }

        protected final Void doInBackground(Void... params) {
            // Emptying the temp folder first means no frame from an earlier run is left beside the
            // new ones.
            new FolderCleaner(AppStorage.TEMP_DIRECTORY).clean();
            PhotoSelection.this.app.isEditMode = false;
            PhotoSelection.saveOriginalImages(PhotoSelection.this);
            return null;
        }

        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs after doInBackground has filled videoImages, so updateImages sees the complete
            // list.
            MyApplication.updateImages();
            PhotoSelection.this.hideProgress();
            PhotoSelection.this.finish();
            PhotoSelection.this.startActivity(new Intent(PhotoSelection.this, PreviewActivity.class));
        }
    }

    /**
     * Follows the same steps as SaveOriginalTask, but writes frames with saveScaledImages.
     */
    public final class SaveScaledTask extends AsyncTask<Void, Void, Void> {
        protected final void onPreExecute() {
            super.onPreExecute();
            PhotoSelection.this.showProgress();
        }

        protected final Void doInBackground(Void... params) {
            new FolderCleaner(AppStorage.TEMP_DIRECTORY).clean();
            PhotoSelection.this.app.isEditMode = false;
            PhotoSelection.saveScaledImages(PhotoSelection.this);
            return null;
        }

        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            MyApplication.updateImages();
            PhotoSelection.this.hideProgress();
            PhotoSelection.this.finish();
            PhotoSelection.this.startActivity(new Intent(PhotoSelection.this, PreviewActivity.class));
        }
    }
}
