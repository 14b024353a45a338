/*
 * Lets the user pick up to 20 photos from the device's external image store and passes their file
 * paths to DeRealtyActivity. onCreate queries each image's path and id, newest first by date
 * taken, and gives the cursor to ImageAdapter. ImageAdapter draws a three-column grid and loads
 * each thumbnail asynchronously through the shared image loader. A tap on a cell flips that cell's
 * flag in thumbnailSelection, which is indexed by cursor position, and adds or removes the path in
 * images. The select button then puts images and the incoming name extra into the next screen's
 * intent and finishes, and onDestroy closes the cursor the adapter holds.
 */
package com.rentebex.igind.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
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
 * Activity for phone gallery
 */
public class AndroidCustomRealtyGalleryActivity extends Activity {
    /**
     * One flag per cursor row, indexed by cursor position, so bindView can redraw the tick on a
     * recycled cell. It stays null when the query returns no cursor.
     */
    private boolean[] thumbnailSelection;
    private String name;
    private static final String EXTRA_NAME = "name";
    /**
     * Selected file paths, most recent pick first because each selection is inserted at index 0.
     * The click handler caps the list at 20, and it is sent on as the images extra.
     */
    private ArrayList<String> images;
    /**
     * Screen width in pixels, set only when a cursor is available. Thumbnails and progress bars
     * are sized to a third of it.
     */
    private int width;
    private Intent deRealtyIntent;
    private ProgressDialog progressDialog;
    // Image loader
    private ImageLoader imageLoader;
    private DisplayImageOptions options;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        // CursorAdapter looks up the _id column when it is given a cursor, so the projection must
        // include it alongside the file path.
        final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        // image loader
        imageLoader = Helper.getImageLoaderConfiguration(this);
        options = Helper.getImageLoaderOptions(this);

        images = new ArrayList<String>();
        name = getIntent().getStringExtra(EXTRA_NAME);
        // Newest photos come first, so position 0 of the grid and of thumbnailSelection is the
        // most recently taken image.
        final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " desc";
        //Stores all the images from the gallery in Cursor
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, orderBy);
        GridView imagegrid = (GridView) findViewById(R.id.PhoneImageGrid);

        // A null cursor hides the grid and shows the no-images text. An empty but non-null cursor
        // still takes this branch and shows an empty grid.
        if (cursor != null) {
            thumbnailSelection = new boolean[cursor.getCount()];

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
            // On a screen 1080 pixels wide each column is 360 pixels, the same square size newView
            // gives every thumbnail.
            imagegrid.setColumnWidth(width / 3);

            ImageAdapter imageAdapter = new ImageAdapter(cursor);
            imagegrid.setAdapter(imageAdapter);
        } else {
            GindTextView notImageTxt = (GindTextView) findViewById(R.id.galleryNoImageText);
            notImageTxt.setVisibility(View.VISIBLE);
            imagegrid.setVisibility(View.GONE);
        }
        //Passes the selected images on to the realty screen
        Button selectBtn = (Button) findViewById(R.id.selectBtn);
        selectBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This dialog cannot be cancelled, so it blocks further taps until the background
                // runnable dismisses it.
                showProgressDialog();

                new Thread(new Runnable() {
                    public void run() {

                        // The intent passes the caller's name extra on under the same key,
                        // together with the list of chosen paths.
                        deRealtyIntent = new Intent(AndroidCustomRealtyGalleryActivity.this, DeRealtyActivity.class);
                        deRealtyIntent.putExtra(EXTRA_NAME, name);
                        deRealtyIntent.putExtra("images", images);
                        startActivity(deRealtyIntent);
                        // Finishing here means pressing back on the realty screen does not return
                        // to the gallery.
                        finish();
                        dismissProgressDialog();
                    }
                }).start();
            }
        });
    }

    /**
     * Per-cell view references, stored as the inflated view's tag so bindView can reach them
     * without looking them up again.
     */
    class ViewHolder {
        RelativeLayout relativeLayout;
        NewImageView newImageView;
        ProgressBar progressBar;
        ImageView checkbox;
        int id;
    }

    /**
     * One grid cell per row of the media cursor. The third constructor argument turns
     * auto-requery off, so the rows and their ticks stay as queried.
     */
    public class ImageAdapter extends CursorAdapter {
        private LayoutInflater mInflater;

        public ImageAdapter(Cursor c) {
            super(AndroidCustomRealtyGalleryActivity.this, c, false);
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        /**
         * The count comes straight from the cursor, and both item and id are just the position,
         * which matches how thumbnailSelection and the cell ids are indexed.
         */
        @Override
        public int getCount() {
            return getCursor().getCount();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            View v = mInflater.inflate(R.layout.galleryitem, null);
            if (v != null) {
                holder.relativeLayout = (RelativeLayout) v.findViewById(R.id.galery_image_layout);
            }
            NewImageView newImageView = (NewImageView) v.findViewById(R.id.thumbImage);
            holder.newImageView = newImageView;
            // The thumbnail and the progress bar get the same width/3 square, so the progress bar
            // fills the image's slot while it loads.
            holder.newImageView.setLayoutParams(new RelativeLayout.LayoutParams(width / 3, width / 3));
            holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBarLoadingImage);
            holder.progressBar.setLayoutParams(new RelativeLayout.LayoutParams(width / 3, width / 3));
            holder.checkbox = (ImageView) v.findViewById(R.id.itemCheckBox);
            v.setTag(holder);
            return v;
        }


        @Override
        public void bindView(final View v, Context ctx, Cursor cursor) {
            // Each bind captures this row's path in a new click listener, so a recycled cell
            // always toggles the photo it currently shows.
            final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            final ViewHolder holder = (ViewHolder) v.getTag();
            // The cell's id is set to its cursor position, and the click handler reads it back to
            // find the right thumbnailSelection slot.
            holder.relativeLayout.setId(cursor.getPosition());
            holder.checkbox.setId(cursor.getPosition());
            holder.newImageView.setId(cursor.getPosition());
            View.OnClickListener myOnClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    RelativeLayout cbi = (RelativeLayout) v;
                    final int id = cbi.getId();

                    // Deselecting removes the path by value. Selecting is refused once 20 paths
                    // are held: the flag stays false, the untick image is drawn and a toast is
                    // shown.
                    if (thumbnailSelection[id]) {
                        thumbnailSelection[id] = false;
                        images.remove(path);
                        holder.checkbox.setImageResource(R.drawable.deselect_img);
                    } else {
                        // With 19 paths held, a tap adds the twentieth. The next tap on an
                        // unselected cell then falls into the else branch.
                        if (images.size() < 20) {
                            holder.checkbox.setImageResource(R.drawable.select_img);
                            thumbnailSelection[id] = true;
                            images.add(0, path);
                        } else {
                            thumbnailSelection[id] = false;
                            holder.checkbox.setImageResource(R.drawable.deselect_img);
                            Toast toast = Toast.makeText(getApplicationContext(), "Ընտված է առավելագույն\nքանակությամբ նկար", Toast.LENGTH_LONG);
                            // The default typeface is applied to the first child of the toast's
                            // view, the message text, and skipped when that child is null.
                            LinearLayout layout = (LinearLayout) toast.getView();
                            TextView tv = (TextView) layout.getChildAt(0);
                            if (tv != null) {
                                tv.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
                            }
                            toast.show();
                        }

                    }
                }
            };
            holder.relativeLayout.setOnClickListener(myOnClickListener);
            // The path is turned into a file URI for the loader. While it loads, the image is
            // hidden behind the progress bar, and the complete, failed and cancelled callbacks
            // each swap them back.
            imageLoader.displayImage("file://" + path, holder.newImageView, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    holder.newImageView.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // A failed load puts the image back in place of the progress bar.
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

            // The tick is redrawn from thumbnailSelection on every bind, because a recycled cell
            // may still show the previous row's state.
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
        // The grid's adapter is this activity's ImageAdapter, so closing its cursor releases the
        // media query.
        ImageAdapter adapter = (ImageAdapter) ((GridView) findViewById(R.id.PhoneImageGrid)).getAdapter();
        // The adapter is only set when the query gave a cursor.
        if (adapter != null) {
            adapter.getCursor().close();
        }
        super.onDestroy();
    }

    /**
     * Dismiss the progress dialog
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Show the progress dialog
     */
    private void showProgressDialog() {
        // The dialog is built once and reused, and the user cannot cancel it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 0);
            progressDialog.setMessage(getText(R.string.progress_dialog_message));
            progressDialog.setCancelable(false);
        }
        // Check if dialog showing
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
