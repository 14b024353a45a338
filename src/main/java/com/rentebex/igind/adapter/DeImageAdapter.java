/*
 * Pages through images stored as local file paths, loading each one asynchronously into a
 * TouchImageView1, with a progress bar shown during the load. Each page is a freshly inflated
 * full_image view. It is added to the pager and returned as its own key, which isViewFromObject
 * matches by identity and destroyItem removes. Pages are not reused between positions.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.rentebex.igind.R;
import com.rentebex.igind.util.Helper;

import java.util.ArrayList;

public class DeImageAdapter extends PagerAdapter {

    private ArrayList<String> images;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public DeImageAdapter(ArrayList<String> images, Context context) {
        this.images = images;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = Helper.getImageLoaderConfiguration(context);
        this.options=Helper.getImageLoaderOptions(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View v = mInflater.inflate(R.layout.full_image, null);
        assert v != null;
        final TouchImageView1 imageView = (TouchImageView1) v.findViewById(R.id.full_image_view);
        final ProgressBar progressBar= (ProgressBar) v.findViewById(R.id.progressBarLoadingImage);
        // Tags the page with its position; nothing in this adapter reads the tag back.
        v.setTag(position);
        imageLoader.displayImage("file://"+images.get(position), imageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

            }
        });

        // The page must be added to the collection before it is returned, otherwise the pager has
        // nothing to display for this position.
        collection.addView(v, 0);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
