/*
 * Lets the user pick up to 20 device photos into the shared DeRealtyActivity.images list, editing
 * that list in place while the grid is shown. onCreate takes a snapshot of the list, queries the
 * media store and binds a three-column grid through ImageAdapter. Each tile click toggles a path
 * both in the shared list and in thumbnailSelection, which is indexed by cursor position. The
 * select button keeps the edits by simply finishing, while Back copies the snapshot back and so
 * undoes them; onDestroy closes the cursor the adapter holds.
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

public class AndroidCustomDeRealtyGalleryActivity extends Activity {
	public static final String EXTRA_NAME = "name";
	/**
	 * One flag per cursor row, set only by taps in this session; it starts all false, even for
	 * paths already in the shared list.
	 */
	private boolean[] thumbnailSelection;
	/**
	 * Copy of DeRealtyActivity.images taken at start, which Back writes back to restore the entry
	 * state.
	 */
	private ArrayList<String> images;
	private ProgressDialog progressDialog;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * Screen width in pixels; each tile is a square of width / 3.
	 */
	private int width;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		imageLoader = Helper.getImageLoaderConfiguration(this);
		options = Helper.getImageLoaderOptions(this);
		images = new ArrayList<String>();
		// A copy rather than a reference is needed, because taps edit the shared list and the
		// snapshot must keep the state from before them.
		images.addAll(DeRealtyActivity.images);
		String[] projection = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };

		// Only the file path and id are read; "datetaken desc" puts the newest photos first, so
		// cursor position 0 is the latest picture.
		Cursor mImageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken desc");

		GridView imagegrid = (GridView) findViewById(R.id.PhoneImageGrid);

		if (mImageCursor != null) {
			// Sized once from the row count, so it matches the positions that bindView and the
			// click listener index into.
			thumbnailSelection = new boolean[mImageCursor.getCount()];
			DisplayMetrics displaymetrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			width = displaymetrics.widthPixels;
			// Example: a 1080-pixel-wide screen gives 360-pixel columns, matching the tile size
			// set in newView.
			imagegrid.setColumnWidth(width / 3);
			ImageAdapter imageAdapter = new ImageAdapter(mImageCursor);

			imagegrid.setAdapter(imageAdapter);
		} else {
			// no image cursor available
			GindTextView noImageText = (GindTextView) findViewById(R.id.galleryNoImageText);
			noImageText.setVisibility(View.VISIBLE);
			imagegrid.setVisibility(View.GONE);

		}
		Button selectBtn = (Button) findViewById(R.id.selectBtn);
		selectBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps have already written into DeRealtyActivity.images, so finishing is enough
				// to keep them; the dialog stays up until the worker thread reaches its dismiss
				// call.
				showProgressDialog();
				new Thread(new Runnable() {

					@Override
					public void run() {
						AndroidCustomDeRealtyGalleryActivity.this.finish();
						dismissProgressDialog();

					}
				}).start();

			}
		});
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

	/**
	 * Dismiss progress dialog if it is currently shown
	 */
	private void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Show progress dialog if it is currently not shown
	 */
	private void showProgressDialog() {
		if (progressDialog == null) {
			// Built once and reused on later taps; it is not cancelable, so the user cannot
			// dismiss it while the thread runs.
			progressDialog = new ProgressDialog(this, 0);
			progressDialog.setMessage(this.getText(R.string.progress_dialog_message));
			progressDialog.setCancelable(false);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back key restores the selection that existed before opening the gallery
		switch (event.getKeyCode()) {

		case KeyEvent.KEYCODE_BACK:
			// Clearing and then adding the snapshot puts back exactly the entry list, dropping
			// every add and remove made on this screen.
			DeRealtyActivity.images.clear();
			DeRealtyActivity.images.addAll(images);
			finish();
			return true;

		default:
			// Any other key keeps the default handling.
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Adapts the image cursor to grid tiles; a row's position doubles as its item id and as its
	 * index into thumbnailSelection.
	 */
	public class ImageAdapter extends CursorAdapter {

		private LayoutInflater mInflater;

		public ImageAdapter(Cursor c) {
			// false turns off auto-requery, so the row count stays the one thumbnailSelection was
			// sized from.
			super(AndroidCustomDeRealtyGalleryActivity.this, c, false);
			mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return getCursor().getCount();
		}

		@Override
		public Object getItem(int position) {
			// Items are identified by position alone; the path itself is read from the cursor in
			// bindView.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			ViewHolder holder = new ViewHolder();

			// Inflated with no parent; the square layout params set below give each tile its size
			// instead.
			View rowView = mInflater.inflate(R.layout.galleryitem, null);
			if (rowView != null) {

				holder.relativeLayout = (RelativeLayout) rowView.findViewById(R.id.galery_image_layout);
			}
			holder.newImageView = (NewImageView) rowView.findViewById(R.id.thumbImage);
			holder.newImageView.setLayoutParams(new RelativeLayout.LayoutParams(width / 3, width / 3));
			holder.progressBar = (ProgressBar) rowView.findViewById(R.id.progressBarLoadingImage);
			holder.progressBar.setLayoutParams(new RelativeLayout.LayoutParams(width / 3, width / 3));
			holder.checkbox = (ImageView) rowView.findViewById(R.id.itemCheckBox);
			rowView.setTag(holder);
			return rowView;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {

			final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			final ViewHolder holder = (ViewHolder) view.getTag();

			// Each view's id is set to the row position so the click listener can recover the row
			// from the clicked view; this is redone on every bind because views are reused for
			// other rows.
			holder.relativeLayout.setId(cursor.getPosition());
			holder.checkbox.setId(cursor.getPosition());
			holder.newImageView.setId(cursor.getPosition());
			holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					RelativeLayout relLay = (RelativeLayout) v;
					int id = relLay.getId();

					if (thumbnailSelection[id]) {
						thumbnailSelection[id] = false;
						// remove(path) drops the first matching entry from the shared list.
						DeRealtyActivity.images.remove(path);
						holder.checkbox.setImageResource(R.drawable.deselect_img);
					} else {
						// The cap of 20 counts the whole shared list, including pictures chosen
						// before this screen opened.
						if (DeRealtyActivity.images.size() < 20) {
							// A path already in the list from before this session still has its
							// flag false, so tapping it lands here and only shows a toast, adding
							// nothing.
							if (DeRealtyActivity.images.contains(path)) {
								Toast toast = Toast.makeText(getApplicationContext(), "\u0540\u0565\u057f\u0587\u0575\u0561\u056c \u0576\u056f\u0561\u0580\u0568 \u0561\u0580\u0564\u0565\u0576 \u0568\u0576\u057f\u0580\u057e\u0561\u056e \u0567", Toast.LENGTH_LONG);
								// Restyles the toast's first child with the app's default
								// typeface; the null check covers a toast view without such a
								// child.
								LinearLayout toastLayout = (LinearLayout) toast.getView();
								TextView toastTV = (TextView) toastLayout.getChildAt(0);
								if (toastTV != null) {
									toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
								}
								toast.show();
							} else {
								holder.checkbox.setImageResource(R.drawable.select_img);
								thumbnailSelection[id] = true;
								// When generallImage is set, the first entry stays in front: [A,
								// B] plus a tap on C gives [A, C, B], and [A] gives [A, C].
								// Otherwise the new path goes to the front, so [A, B] becomes [C,
								// A, B].
								if (DeRealtyActivity.generallImage && DeRealtyActivity.images.size() > 1) {
									DeRealtyActivity.images.add(1, path);
								} else if (DeRealtyActivity.generallImage && DeRealtyActivity.images.size() == 1) {
									DeRealtyActivity.images.add(path);
								} else {
									DeRealtyActivity.images.add(0, path);
								}
							}

						} else {
							// At the cap the tile is forced back to unselected and nothing is
							// added.
							thumbnailSelection[id] = false;
							holder.checkbox.setImageResource(R.drawable.deselect_img);
							Toast toast = Toast.makeText(getApplicationContext(), "\u0538\u0576\u057f\u057e\u0561\u056e \u0567 \u0561\u057c\u0561\u057e\u0565\u056c\u0561\u0563\u0578\u0582\u0575\u0576\n\u0584\u0561\u0576\u0561\u056f\u0578\u0582\u0569\u0575\u0561\u0574\u0562 \u0576\u056f\u0561\u0580", Toast.LENGTH_LONG);
							LinearLayout toastLayout = (LinearLayout) toast.getView();
							TextView toastTV = (TextView) toastLayout.getChildAt(0);
							if (toastTV != null) {
								toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
							}
							toast.show();

						}
					}
				}
			});

			// The cursor holds a filesystem path, so it is turned into a file URI for the loader.
			imageLoader.displayImage("file://" + path, holder.newImageView, options, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {

					// The spinner takes the thumbnail's place while loading; each of the other
					// three callbacks swaps them back.
					holder.newImageView.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

					// On failure the image comes back in place of the spinner.
					holder.newImageView.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					holder.newImageView.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.GONE);

				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					holder.newImageView.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.GONE);

				}
			});
			// The checkbox is redrawn from thumbnailSelection on every bind, since a reused view
			// may still show another row's state.
			if (thumbnailSelection[cursor.getPosition()]) {
				holder.checkbox.setImageResource(R.drawable.select_img);

			} else {
				holder.checkbox.setImageResource(R.drawable.deselect_img);

			}
			holder.id = cursor.getPosition();

		}
	}

	/**
	 * Holds a tile's subviews; stored as the view tag in newView and read back in bindView.
	 */
	class ViewHolder {
		int id;
		ImageView checkbox;
		NewImageView newImageView;
		ProgressBar progressBar;
		RelativeLayout relativeLayout;

	}

}
