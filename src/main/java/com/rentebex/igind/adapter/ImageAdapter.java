/*
 * Pages through local image files and shows each in a TouchImageView1. Each file is decoded
 * synchronously on the calling thread with Helper.decodeImage, bounded by the screen's pixel size.
 * Each page owns its bitmap: destroyItem recycles it before removing the view, and instantiateItem
 * decodes a fresh one when the position comes back.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentebex.igind.R;
import com.rentebex.igind.util.Helper;

import java.util.ArrayList;

public class ImageAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The image file paths shown by this adapter instance.
     */
    private ArrayList<String> files;

    public ImageAdapter(Context context, ArrayList<String> files) {
        this.mContext = context;
        this.files = files;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view = mInflater.inflate(R.layout.full_image, null);
        assert view != null;
        // The position tag is not read back anywhere in this adapter.
        view.setTag(position);
        TouchImageView1 imageView = (TouchImageView1) view.findViewById(R.id.full_image_view);
        imageView.setPadding(10, 10, 10, 10);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        imageView.setImageBitmap(Helper.decodeImage(files.get(position), width, height));
        collection.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        TouchImageView1 t = (TouchImageView1) ((View) view).findViewById(R.id.full_image_view);
        // The drawable is expected to be the BitmapDrawable created by setImageBitmap. Recycling
        // frees its pixel memory immediately rather than waiting for garbage collection, and the
        // bitmap cannot be drawn again afterwards.
        if (t.getDrawable() != null) {
            ((BitmapDrawable) t.getDrawable()).getBitmap().recycle();
        }
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
