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
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.view.GindTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class AndroidCustomCarGalleryActivity extends Activity {
    private Intent targetIntent;
    private ArrayList<String> images;
    private boolean[] thumbnailSelection;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private ProgressDialog progressDialog;
    private String name;
    private String category;
    private static final String EXTRA_NAME = "name";
    private int width;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        imageLoader = Helper.getImageLoaderConfiguration(this);
        options = Helper.getImageLoaderOptions(this);

        if (savedInstanceState != null) {
            // Restores the shared category map that onSaveInstanceState stores under the same
            // "HashMap" key.
            CategoryResourceUrils.categoryMap = (HashMap) savedInstanceState.getSerializable("HashMap");
        }
        images = new ArrayList<String>();
        Intent intent = getIntent();
        name = intent.getStringExtra(EXTRA_NAME);
        // The category extra's key is EXTRA_NAME + 0, which concatenates to "name0", separate from
        // the "name" extra read just above.
        category = intent.getStringExtra(EXTRA_NAME + 0);
        final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        // Newest photos come first.
        final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " desc";

        //Stores all the images from the gallery in Cursor
        Cursor imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, orderBy);
        final GridView imagegrid = (GridView) findViewById(R.id.PhoneImageGrid);
        //Set the Adapter to GridView
        if (imagecursor != null) {
            // One flag per cursor row, indexed by cursor position, so it must match the cursor
            // count the grid binds against.
            thumbnailSelection = new boolean[imagecursor.getCount()];
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            width = displaymetrics.widthPixels;
            // Three columns per screen width; for example, 1080 px gives 360 px columns.
            imagegrid.setColumnWidth(width / 3);
            ImageAdapter imageAdapter = new ImageAdapter(imagecursor);
            imagegrid.setAdapter(imageAdapter);
        } else {
            // Only a null cursor shows the empty-gallery text; an empty cursor still shows an
            // empty grid.
            GindTextView galleryNoImageText = (GindTextView) findViewById(R.id.galleryNoImageText);
            galleryNoImageText.setVisibility(View.VISIBLE);
            imagegrid.setVisibility(View.GONE);
        }
        final Button selectBtn = (Button) findViewById(R.id.selectBtn);
        selectBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is shown before the thread starts and dismissed only after the next
                // activity has been started.
                showProgressDialog();
                new Thread(new Runnable() {
                    public void run() {
                        // Only these three category values set targetIntent; the third opens
                        // DeCarActivity without the name extra.
                        if (category.equals("Ավտոմեքենա")) {
                            targetIntent = new Intent(AndroidCustomCarGalleryActivity.this, DeCarActivity.class);
                            targetIntent.putExtra(EXTRA_NAME, name);
                        } else if (category.equals("Անշարժ գույք")) {
                            targetIntent = new Intent(AndroidCustomCarGalleryActivity.this, DeRealtyActivity.class);
                            targetIntent.putExtra(EXTRA_NAME, name);
                        } else if (category.equals("Այլ առաջարկներ")) {
                            targetIntent = new Intent(AndroidCustomCarGalleryActivity.this, DeCarActivity.class);
                        }
                        // Passes the selected paths, newest-selected first.
                        targetIntent.putExtra("images", images);
                        startActivity(targetIntent);
                        finish();
                        dismissProgressDialog();
                    }
                }).start();
            }
        });
    }

    /**
     * Calling this when the dialog was never created or is already hidden does nothing.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the dialog once and reuses it; it is not cancelable, so it stays up until
     * dismissProgressDialog runs.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getText(R.string.progress_dialog_message));
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("HashMap", CategoryResourceUrils.categoryMap);
    }

    @Override
    protected void onDestroy() {
        ImageAdapter adapter = (ImageAdapter) ((GridView) findViewById(R.id.PhoneImageGrid)).getAdapter();
        // The adapter is only set when the query gave a cursor.
        if (adapter != null) {
            adapter.getCursor().close();
        }
        super.onDestroy();
    }

    class ViewHolder {
        ImageView checkbox;
        int id;
        RelativeLayout relativeLayout;
        NewImageView newImageView;
        ProgressBar progressBar;
    }

    public class ImageAdapter extends CursorAdapter {

        private LayoutInflater mInflater;

        public ImageAdapter(Cursor c) {
            // The false argument keeps the rows as queried, so a photo added while the picker is
            // open doesn't move the ticks onto other photos.
            super(AndroidCustomCarGalleryActivity.this, c, false);
            mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return getCursor().getCount();
        }

        /**
         * Returns the position itself rather than cursor data.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        @Override
        public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
            ViewHolder holder = new ViewHolder();
            View view = mInflater.inflate(R.layout.galleryitem, null);
            if (view != null) {
                holder.relativeLayout = (RelativeLayout) view.findViewById(R.id.galery_image_layout);
            }
            NewImageView newImageView = (NewImageView) view.findViewById(R.id.thumbImage);
            holder.newImageView = newImageView;
            // Thumbnail and progress bar share the same square of width / 3 so they occupy the
            // same cell slot.
            holder.newImageView.setLayoutParams(new RelativeLayout.LayoutParams(width / 3, width / 3));
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBarLoadingImage);
            holder.progressBar.setLayoutParams(new RelativeLayout.LayoutParams(width / 3, width / 3));
            holder.checkbox = (ImageView) view.findViewById(R.id.itemCheckBox);
            view.setTag(holder);
            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            final ViewHolder holder = (ViewHolder) view.getTag();
            // Views are recycled, so each bind resets the ids to the current cursor position; the
            // click listener reads that id back as the index into thumbnailSelection.
            holder.relativeLayout.setId(cursor.getPosition());
            holder.checkbox.setId(cursor.getPosition());
            holder.newImageView.setId(cursor.getPosition());

            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    final RelativeLayout cbi = (RelativeLayout) v;

                    final int id = cbi.getId();

                    // Selection is capped at 20 paths. New picks go to the front of images, so the
                    // list is newest-selected first, and deselecting removes by path.
                    if (thumbnailSelection[id]) {
                        thumbnailSelection[id] = false;
                        images.remove(path);
                        holder.checkbox.setImageResource(R.drawable.deselect_img);
                    } else {
                        if (images.size() < 20) {
                            holder.checkbox.setImageResource(R.drawable.select_img);
                            thumbnailSelection[id] = true;
                            images.add(0, path);
                        } else {
                            // At the cap, the tapped item stays unselected and a toast is shown
                            // instead.
                            thumbnailSelection[id] = false;
                            holder.checkbox.setImageResource(R.drawable.deselect_img);
                            Toast toast = Toast.makeText(getApplicationContext(), "Ընտված է առավելագույն\nքանակությամբ նկար", Toast.LENGTH_LONG);
                            LinearLayout toastLayout = (LinearLayout) toast.getView();
                            TextView toastTV = (TextView) toastLayout.getChildAt(0);
                            assert toastTV != null;
                            toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
                            toast.show();
                        }
                    }
                }
            });
            imageLoader.displayImage("file://" + path, holder.newImageView, options, new ImageLoadingListener() {
                public void onLoadingStarted(final String imageUri, final View view) {
                    holder.newImageView.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                }

                // On failure the thumbnail comes back in place of the spinner.
                public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                    holder.newImageView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                }

                public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
                    holder.newImageView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                }

                public void onLoadingCancelled(final String imageUri, final View view) {
                    holder.newImageView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                }
            });

            // The checkbox image is reapplied on every bind because a recycled view may still show
            // another row's state.
            if (thumbnailSelection[cursor.getPosition()]) {
                holder.checkbox.setImageResource(R.drawable.select_img);
            } else {
                holder.checkbox.setImageResource(R.drawable.deselect_img);
            }
            holder.id = cursor.getPosition();
        }

    }


}
