/*
 * Shows the device's external-storage images in a three-column grid, newest taken first, and lets
 * the user tick thumbnails to add their file paths to the shared DeOtherActivity.images list, with
 * at most 20 entries. onCreate copies that list into a local snapshot, queries MediaStore and
 * gives the cursor to the inner ImageAdapter. The adapter's bindView wires the tick handler and
 * loads thumbnails through Universal Image Loader. Per-row tick flags are kept in
 * thumbnailSelection, sized from the cursor count. The select button keeps the edited shared list;
 * the back key restores the snapshot and discards this session's edits.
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

public class AndroidCustomDeOtherGalleryActivity extends Activity {

    public static final String EXTRA_NAME = "name";
    private ImageLoader imageLoader;
    /**
     * One flag per cursor row, indexed by position; true means the row was ticked here. It exists
     * only when the query returned a cursor and starts all false, so paths already in the shared
     * list are not drawn as ticked.
     */
    private boolean[] thumbnailSelection;
    private DisplayImageOptions options;
    /**
     * Screen width in pixels; width / 3 gives the column width and the thumbnail square, e.g. 720
     * px yields 240 px cells.
     */
    private int width;
    /**
     * Copy of DeOtherActivity.images made in onCreate; the back key copies it back to cancel this
     * screen's changes.
     */
    private ArrayList<String> images;
    /**
     * Created on first use by showProgressDialog and kept for reuse.
     */
    private ProgressDialog progressDialog;

    public AndroidCustomDeOtherGalleryActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //***set content view gallery.xml layout file***//
        setContentView(R.layout.gallery);

        imageLoader = Helper.getImageLoaderConfiguration(AndroidCustomDeOtherGalleryActivity.this);
        options = Helper.getImageLoaderOptions(AndroidCustomDeOtherGalleryActivity.this);
        images = new ArrayList<String>();
        // Copied before any click can change the shared list, so back can restore its state on
        // entry.
        images.addAll(DeOtherActivity.images);

        // DATA supplies the file path used in bindView; _ID is included because CursorAdapter
        // needs an _id column.
        final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};

        // A null selection returns every image row, ordered newest first by the datetaken column;
        // a null cursor is handled below.
        final Cursor imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, "datetaken desc");

        GridView imageGrid = (GridView) findViewById(R.id.PhoneImageGrid);
        if (imageCursor != null) {
            // The array length equals the row count, so adapter positions index it directly.
            thumbnailSelection = new boolean[imageCursor.getCount()];
            DisplayMetrics displaymetrics = new DisplayMetrics();
            AndroidCustomDeOtherGalleryActivity.this.getWindowManager().getDefaultDisplay()
                    .getMetrics(displaymetrics);
            width = displaymetrics.widthPixels;
            // Three equal columns by integer division, e.g. 720 / 3 = 240 px.
            imageGrid.setColumnWidth(width / 3);

            ImageAdapter imageAdapter = new ImageAdapter(imageCursor);
            imageGrid.setAdapter(imageAdapter);
        } else {
            // Without a cursor the empty-gallery text replaces the grid; no adapter is set and
            // thumbnailSelection stays null.
            GindTextView textView = (GindTextView) AndroidCustomDeOtherGalleryActivity.this.findViewById(R.id.galleryNoImageText);
            textView.setVisibility(View.VISIBLE);
            imageGrid.setVisibility(View.GONE);
        }
        Button selectBtn = (Button) findViewById(R.id.selectBtn);

        // Select keeps the edits already made to DeOtherActivity.images and closes the screen
        // behind a non-cancelable progress dialog.
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AndroidCustomDeOtherGalleryActivity.this.finish();
                        dismissProgressDialog();
                    }
                }).start();
            }
        });
    }

    /**
     * Safe to call when the dialog was never created or is already hidden; it then does nothing.
     */
    private void dismissProgressDialog() {
        // Dismiss loading dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the non-cancelable dialog once with theme 0 and shows it only if it is not already
     * visible.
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
     * Holds one cell's child views; newView sets it as the cell's tag and bindView reads it back,
     * avoiding lookups on each rebind.
     */
    class ViewHolder {
        NewImageView newImageView;
        ImageView checkbox;
        RelativeLayout relativeLayout;
        ProgressBar progressBar;
        int id;
    }

    /**
     * Maps MediaStore rows to grid cells: newView inflates and sizes a cell, and bindView refills
     * a possibly recycled cell for the cursor's current row.
     */
    public class ImageAdapter extends CursorAdapter {
        private LayoutInflater mInflater;

        public ImageAdapter(Cursor c) {
            // autoRequery is false, so the adapter does not requery the cursor on content changes.
            super(AndroidCustomDeOtherGalleryActivity.this, c, false);
            mInflater = (LayoutInflater) AndroidCustomDeOtherGalleryActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return getCursor().getCount();
        }

        @Override
        public Object getItem(int i) {
            // The position is returned as both item and id; the cursor's _id is not used.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
            final ViewHolder holder = new ViewHolder();

            // Inflated with no parent, so layout params from the root are not applied; sizes are
            // set by hand below.
            View convertView = mInflater.inflate(R.layout.galleryitem, null);
            if (convertView != null) {
                holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.galery_image_layout);
            }

            NewImageView newImageView = (NewImageView) convertView.findViewById(R.id.thumbImage);
            holder.newImageView = newImageView;

            // The thumbnail and the progress bar share one square of one third of the screen
            // width, so the bar covers exactly the image's spot.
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

            // Absolute file path of the current row, captured by the click handler and the loader
            // call.
            final String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

            final ViewHolder holder = (ViewHolder) view.getTag();

            // View ids are set to the row position so the click handler can read back which flag
            // to toggle; recycled cells get new ids on each bind.
            holder.relativeLayout.setId(cursor.getPosition());
            holder.checkbox.setId(cursor.getPosition());
            holder.newImageView.setId(cursor.getPosition());

            // Ticked rows are unticked and their path removed. Unticked rows are added if fewer
            // than 20 paths exist and the path is not already listed, otherwise a toast is shown.
            // At 20 or more paths the row stays unticked with a limit toast.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    final RelativeLayout cbi = (RelativeLayout) v;
                    int id = cbi.getId();
                    if (thumbnailSelection[id]) {
                        thumbnailSelection[id] = false;
                        DeOtherActivity.images.remove(path);
                        holder.checkbox.setImageResource(R.drawable.deselect_img);
                    } else if (DeOtherActivity.images.size() < 20) {
                        if (!DeOtherActivity.images.contains(path)) {

                            holder.checkbox.setImageResource(R.drawable.select_img);
                            thumbnailSelection[id] = true;
                            // When generallImage is set, index 0 keeps its entry: with two or more
                            // entries the path is inserted at index 1, and with exactly one it is
                            // appended, which is also index 1. Otherwise, including an empty list,
                            // it goes first. Example: [a, b] plus c gives [a, c, b] with the flag
                            // set and [c, a, b] without.
                            if (DeOtherActivity.generallImage && DeOtherActivity.images.size() > 1) {
                                DeOtherActivity.images.add(1, path);
                            } else if (DeOtherActivity.generallImage && DeOtherActivity.images.size() == 1) {
                                DeOtherActivity.images.add(path);
                            } else {
                                DeOtherActivity.images.add(0, path);
                            }

                        } else {
                            Toast toast;
                            toast = Toast.makeText(getApplicationContext(),
                                    "Հետևյալ նկարը արդեն ընտրված է", Toast.LENGTH_LONG);
                            // The default toast view is cast to LinearLayout and its first child
                            // is restyled with the app typeface; if that child is null the default
                            // font stays.
                            LinearLayout toastLayout = (LinearLayout) toast.getView();
                            TextView toastTV = (TextView) toastLayout.getChildAt(0);
                            if (toastTV != null) {
                                toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
                            }
                            toast.show();
                        }
                    } else {
                        // Limit reached: the shared list already has 20 or more paths, so the row
                        // is kept unticked.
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
                        // The progress bar replaces the thumbnail during loading. The thumbnail
                        // reappears once loading completes, fails or is cancelled.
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

            // The icon is reset from the flag on every bind, since a reused cell may show the
            // previous row's state.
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
        // The cursor handed to the adapter is owned by the activity and closed here.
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
        // Back restores the snapshot into the shared list, finishes and consumes the event; any
        // other key uses the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            // clear then addAll keeps the list object that DeOtherActivity.images points to rather
            // than assigning a new one.
            DeOtherActivity.images.clear();
            DeOtherActivity.images.addAll(images);
            AndroidCustomDeOtherGalleryActivity.this.finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
