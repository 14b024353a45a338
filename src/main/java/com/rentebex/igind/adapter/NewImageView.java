/*
 * An ImageView that loads a MediaStore micro thumbnail off the main thread and turns it upright
 * using the EXIF orientation of the image file. setThumnailId stores the image id and file path,
 * then starts a new AsyncTask that reads them. The task decodes and rotates in doInBackground, and
 * the view shows the result in onPostExecute. Only the task most recently started may set the
 * image, so a late result from an earlier request is dropped.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class NewImageView extends ImageView {
	private Context context;
	private int id;
	private String path;

	public NewImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private class AsyncTaskImage extends AsyncTask<Void, Void, Bitmap> {
		private final int id = NewImageView.this.id;
		private final String path = NewImageView.this.path;

		@Override
		public void onPostExecute(Bitmap mBitmap) {
			// Shows the bitmap the task returned if this is the latest task; nothing
			// changes when no thumbnail was found.
			if (task == this && mBitmap != null) {
				thumbnail = mBitmap;
				setImageBitmap(thumbnail);
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public Bitmap doInBackground(Void... arg0) {
			BitmapFactory.Options o1 = new BitmapFactory.Options();
			o1.inJustDecodeBounds = false;
			o1.inSampleSize = 1;
			// id and path are copied from the enclosing view when the task is created, so they hold the
			// values set before execute().
			Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(
					context.getContentResolver(), id,
					MediaStore.Images.Thumbnails.MICRO_KIND, o1);

			// If the file cannot be read, exif stays null and the orientation falls back to
			// normal.
			ExifInterface exif = null;
			try {
				exif = new ExifInterface(path);
			} catch (IOException e) {
				e.printStackTrace();
			}

			assert exif != null;
			int orientation = exif == null ? ExifInterface.ORIENTATION_NORMAL : exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			Matrix matrix = null;
			// EXIF orientation 6 needs a 90 degree turn, 8 a 270 degree turn and 3 a 180 degree
			// turn. Any other value leaves matrix null, and createBitmap then copies the thumbnail
			// without rotation.
			if (orientation == 6) {
				matrix = new Matrix();
				matrix.postRotate(90);
			} else if (orientation == 8) {
				matrix = new Matrix();
				matrix.postRotate(270);
			} else if (orientation == 3) {
				matrix = new Matrix();
				matrix.postRotate(180);
			}
			if (thumbnail != null)
				thumbnail = Bitmap.createBitmap(thumbnail, 0, 0,
						thumbnail.getWidth(), thumbnail.getHeight(), matrix,
						true);

			return thumbnail;
		}
	}

	private Bitmap thumbnail;
	/**
	 * The most recently started task; onPostExecute compares itself to this field by identity.
	 */
	private AsyncTaskImage task;

	public void setThumnailId(int thumnailId, String path, int heightPix) {
		this.id = thumnailId;
		this.path = path;
		// Replacing task before execute makes every earlier task stale. execute must run on the
		// main thread, as AsyncTask requires.
		task = new AsyncTaskImage();
		task.execute();
	}
}
