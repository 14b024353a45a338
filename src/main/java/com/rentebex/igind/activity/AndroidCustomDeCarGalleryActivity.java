/*
 * Shows the device's external-storage images in a three-column grid, newest taken first, and lets
 * the user tick thumbnails to add their file paths to the shared DeCarActivity.images list, capped
 * at 20 entries. onCreate copies that list into a local snapshot, queries MediaStore and hands the
 * cursor to the inner ImageAdapter. The adapter's bindView attaches the tick handler and loads
 * each thumbnail through Universal Image Loader. Per-row tick state lives in thumbnailSelection,
 * sized from the cursor count. The select button keeps the edited shared list, while the back key
 * restores the snapshot and so discards this session's changes.
 */
package com.rentebex.igind.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.NewImageView;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.view.GindTextView;

import java.util.ArrayList;

/**
 * @info - Android Custom Gallery With Multiselect set Image Option
 */

public class AndroidCustomDeCarGalleryActivity extends Activity {

    public static final String EXTRA_NAME = "name";
    private ImageLoader imageLoader;
    /**
     * One flag per cursor row, indexed by cursor position; true means the row was ticked on this
     * screen. It is only allocated when the query returns a cursor, and it starts all false, so
     * paths already in the shared list are not drawn as ticked.
     */
    private boolean[] thumbnailSelection;
    private DisplayImageOptions options;
    /**
     * Screen width in pixels; width / 3 sizes both the grid columns and each thumbnail square,
     * e.g. 1080 px gives 360 px cells.
     */
    private int width;
    /**
     * Copy of DeCarActivity.images taken in onCreate; the back key writes it back to undo
     * selections made here.
     */
    private ArrayList<String> images;
    /**
     * Created lazily by showProgressDialog and reused on later clicks.
     */
    private ProgressDialog progressDialog;

    public AndroidCustomDeCarGalleryActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //***set content view gallery.xml layout file***//
        setContentView(R.layout.gallery);

        imageLoader = Helper.getImageLoaderConfiguration(AndroidCustomDeCarGalleryActivity.this);
        options = Helper.getImageLoaderOptions(AndroidCustomDeCarGalleryActivity.this);
        images = new ArrayList<String>();
        // The snapshot is taken before any click can change the shared list, so back can restore
        // the list exactly as it was on entry.
        images.addAll(DeCarActivity.images);

        // DATA holds the file path read in bindView; _ID is included because CursorAdapter needs
        // an _id column.
        final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};

        // A null selection means every image row; sorting on the datetaken column descending puts
        // the newest photos first. The query can return null, which the branch below handles.
        final Cursor imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, "datetaken desc");

        GridView imageGrid = (GridView) findViewById(R.id.PhoneImageGrid);
        if (imageCursor != null) {
            // The array length equals the row count, so the positions that bindView and the click
            // handler receive can index it directly.
            thumbnailSelection = new boolean[imageCursor.getCount()];
            DisplayMetrics displaymetrics = new DisplayMetrics();
            AndroidCustomDeCarGalleryActivity.this.getWindowManager().getDefaultDisplay()
                    .getMetrics(displaymetrics);
            width = displaymetrics.widthPixels;
            // Integer division gives three equal columns, e.g. 1080 / 3 = 360 px.
            imageGrid.setColumnWidth(width / 3);
            ImageAdapter imageAdapter = new ImageAdapter(imageCursor);
            imageGrid.setAdapter(imageAdapter);
        } else {
            // No cursor: the empty-gallery text is shown and the grid hidden; no adapter is set
            // and thumbnailSelection stays null.
            GindTextView textView = (GindTextView) AndroidCustomDeCarGalleryActivity.this.findViewById(R.id.galleryNoImageText);
            textView.setVisibility(View.VISIBLE);
            imageGrid.setVisibility(View.GONE);
        }
        Button selectBtn = (Button) findViewById(R.id.selectBtn);

        // Select keeps the edits already made to DeCarActivity.images and closes the screen behind
        // a non-cancelable progress dialog.
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        dismissProgressDialog();
                    }
                }).start();
            }
        });
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so repeated calls are
     * harmless.
     */
    private void dismissProgressDialog() {
        // Dismiss loading dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the dialog once with theme 0 and no cancel, then shows it only if it is not already
     * visible, so repeated clicks reuse one instance.
     */
    private void showProgressDialog() {
        // Show progress dialog
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 0);
            progressDialog.setMessage(getText(R.string.progress_dialog_message));
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Cached child views of one grid cell, stored as the cell's tag in newView and read back in
     * bindView so each rebind skips findViewById.
     */
    class ViewHolder {
        NewImageView newImageView;
        RelativeLayout relativeLayout;
        ProgressBar progressBar;
        ImageView checkbox;
        int id;
    }

    /**
     * Binds MediaStore rows to grid cells: newView builds a cell once and bindView rebinds it to
     * the cursor's current row, since the grid recycles cells.
     */
    public class ImageAdapter extends CursorAdapter {
        private LayoutInflater mInflater;

        public ImageAdapter(Cursor c) {
            // autoRequery is false, so the adapter does not requery the cursor when media content
            // changes.
            super(AndroidCustomDeCarGalleryActivity.this, c, false);
            mInflater = (LayoutInflater) AndroidCustomDeCarGalleryActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        public int getCount() {
            return getCursor().getCount();
        }

        @Override
        public Object getItem(int i) {
            // The position serves as both item and id; the cursor's _id values are not used.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {

            final ViewHolder holder = new ViewHolder();
            // Inflated without a parent, so the root's layout params are not applied; child sizes
            // are set explicitly below.
            View convertView = mInflater.inflate(R.layout.galleryitem, null);
            if (convertView != null) {
                holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.galery_image_layout);
            }

            NewImageView newImageView = (NewImageView) convertView.findViewById(R.id.thumbImage);
            holder.newImageView = newImageView;
            // The thumbnail and the progress bar get the same square of one third of the screen
            // width, so the bar fills exactly the space the image will take.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 3,
                    width / 3);

            holder.newImageView.setLayoutParams(layoutParams);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBarLoadingImage);
            holder.progressBar.setLayoutParams(new RelativeLayout.LayoutParams(width / 3, width / 3));
            holder.checkbox = (ImageView) convertView.findViewById(R.id.itemCheckBox);

            convertView.setTag(holder);
            return convertView;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {

            // Absolute file path of the current row, captured by the click listener and used to
            // build the loader URI.
            final String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

            final ViewHolder holder = (ViewHolder) view.getTag();

            // Each view id is set to the row position so the click listener can recover which flag
            // to toggle; on a recycled cell the id is overwritten on every bind.
            holder.relativeLayout.setId(cursor.getPosition());
            holder.checkbox.setId(cursor.getPosition());
            holder.newImageView.setId(cursor.getPosition());


            // A ticked row is unticked and its path removed. An unticked row is added while the
            // list holds fewer than 20 paths, unless the path is already present, in which case a
            // toast is shown. At 20 or more the row stays unticked and a limit toast is shown.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    final RelativeLayout cb = (RelativeLayout) v;
                    int id = cb.getId();
                    if (thumbnailSelection[id]) {
                        thumbnailSelection[id] = false;
                        DeCarActivity.images.remove(path);
                        holder.checkbox.setImageResource(R.drawable.deselect_img);
                    } else if (DeCarActivity.images.size() < 20) {
                        if (!DeCarActivity.images.contains(path)) {

                            holder.checkbox.setImageResource(R.drawable.select_img);
                            thumbnailSelection[id] = true;
                            // With generallImage set and two or more entries, the path goes in at
                            // index 1 so index 0 keeps its entry; with exactly one entry,
                            // appending also lands at index 1. Otherwise, including an empty list,
                            // it goes to index 0. Example: [a, b] plus c gives [a, c, b] with the
                            // flag set and [c, a, b] without.
                            if (DeCarActivity.generallImage && DeCarActivity.images.size() > 1) {
                                DeCarActivity.images.add(1, path);
                            } else if (DeCarActivity.generallImage && DeCarActivity.images.size() == 1) {
                                DeCarActivity.images.add(path);
                            } else {
                                DeCarActivity.images.add(0, path);
                            }

                        } else {
                            Toast toast;
                            toast = Toast.makeText(getApplicationContext(),
                                    "Հետևյալ նկարը արդեն ընտրված է", Toast.LENGTH_LONG);
                            // The toast's default view is cast to LinearLayout and its first child
                            // gets the app's default typeface; a null child keeps the system font.
                            LinearLayout toastLayout = (LinearLayout) toast.getView();
                            TextView toastTV = (TextView) toastLayout.getChildAt(0);
                            if (toastTV != null) {
                                toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
                            }
                            toast.show();
                        }
                    } else {
                        // The shared list already holds 20 or more paths, so the row is forced
                        // unticked and nothing is added.
                        thumbnailSelection[id] = false;
                        holder.checkbox.setImageResource(R.drawable.deselect_img);
                        Toast toast;
                        toast = Toast.makeText(getApplicationContext(),
                                "Ընտված է առավելագույն\nքանակությամբ նկար", Toast.LENGTH_LONG);
                        LinearLayout toastLayout = (LinearLayout) toast.getView();
                        TextView toastTV = (TextView) toastLayout.getChildAt(0);
                        if (toastTV != null) {
                            toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
                        }
                        toast.show();

                    }

                }
            });
            imageLoader.displayImage("file://" + path, holder.newImageView, options,
                    new ImageLoadingListener() {
                        // The progress bar takes the thumbnail's place while loading. The image
                        // comes back on completion, failure or cancellation.
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            holder.newImageView.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            holder.newImageView.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            holder.newImageView.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                            holder.newImageView.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    });


            // Tick state is reapplied on every bind because a recycled cell may still show the
            // previous row's icon.
            if (thumbnailSelection[cursor.getPosition()]) {
                holder.checkbox.setImageResource(R.drawable.select_img);
            } else {
                holder.checkbox.setImageResource(R.drawable.deselect_img);
            }
            holder.id = cursor.getPosition();
        }
    }

    @Override
    protected void onDestroy() {
        // The activity owns the cursor passed to the adapter and releases the MediaStore query
        // here.
        ImageAdapter adapter = (ImageAdapter) ((GridView) findViewById(R.id.PhoneImageGrid)).getAdapter();
        // The adapter is only set when the query gave a cursor.
        if (adapter != null) {
            adapter.getCursor().close();
        }
        super.onDestroy();
    }

    //***Back key press event***//
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // Back restores the shared list from the snapshot, finishes and consumes the event; other
        // keys get the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {

            // clear then addAll keeps the same list object that DeCarActivity.images refers to,
            // instead of replacing it.
            DeCarActivity.images.clear();
            DeCarActivity.images.addAll(images);

            AndroidCustomDeCarGalleryActivity.this.finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
