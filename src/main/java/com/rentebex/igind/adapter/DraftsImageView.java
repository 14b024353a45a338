/*
 * An ImageView that loads its bitmap in the background. setThumnailId stores the path and target
 * size, then starts an AsyncTask. The task's doInBackground builds a center-cropped bitmap through
 * Helper.scaleCenterCrop off the UI thread, and its onPostExecute sets the result on the view.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rentebex.igind.util.Helper;

public class DraftsImageView extends ImageView {
    private String path;
    private Bitmap mBitmap;
    private int width;
    private int heigth;
    private Context context;

    public DraftsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Each call starts a new task. Every task reads path, width and heigth when it runs, so a
     * quick second call can change what an earlier task loads.
     */
    public void setThumnailId(String path, int width, int heigth) {
        this.path = path;
        this.width = width;
        this.heigth = heigth;
        new AsyncTaskImage().execute();
    }

    private class AsyncTaskImage extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPostExecute(Bitmap s) {
            // A null result leaves the current image unchanged. mBitmap holds the same value that
            // doInBackground returned.
            if (mBitmap != null) {
                DraftsImageView.this.setImageBitmap(mBitmap);
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Bitmap doInBackground(Void... params) {
            mBitmap = Helper.scaleCenterCrop(path, width, heigth, context);
            return mBitmap;
        }
    }
}
