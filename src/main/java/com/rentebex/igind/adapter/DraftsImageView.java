package com.rentebex.igind.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rentebex.igind.util.Helper;

/**
 * ImageView that builds its center-cropped thumbnail on a background thread.
 */
public class DraftsImageView extends ImageView {
    private String id;
    private Bitmap mBitmap2;
    private int width;
    private int heigth;
    private Context context;

    public DraftsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Every call starts a new task. The view keeps its current image until that task finishes.
     */
    public void setThumnailId(String id, int width, int heigth) {
        this.id = id;
        this.width = width;
        this.heigth = heigth;
        new AsyncTaskImage().execute();
    }

    private class AsyncTaskImage extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPostExecute(Bitmap s) {
            // A null result leaves the current image unchanged. mBitmap2 holds the same value that
            // doInBackground returned.
            if (mBitmap2 != null) {
                DraftsImageView.this.setImageBitmap(mBitmap2);
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Bitmap doInBackground(Void... params) {
            mBitmap2 = Helper.scaleCenterCrop(id, width, heigth, context);
            return mBitmap2;
        }
    }
}
