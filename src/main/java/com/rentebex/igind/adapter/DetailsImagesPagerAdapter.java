/*
 * Pages through an item's images, loading each one asynchronously from a remote URL built from the
 * item id and the stored file name. The mark flag chooses the page layout. A value of 0 inflates
 * details_image_pager with a plain ImageView, and any other value inflates full_image with a
 * TouchImageView1. Both branches build the same URL, toggle a progress bar through the load
 * callbacks and add the page to the pager, which later matches and removes it by identity.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.rentebex.igind.R;
import com.rentebex.igind.util.Helper;

public class DetailsImagesPagerAdapter extends PagerAdapter {

    /**
     * Stored image file names of the item, each expected in the form name.extension; position
     * indexes this array.
     */
    private String[] images;
    private String itemId;
    /**
     * 0 selects the ImageView page; any other value selects the TouchImageView1 page.
     */
    private int mark;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public DetailsImagesPagerAdapter(String[] images, String itemId, int mark, Context context) {
        this.images = images;
        this.itemId = itemId;
        this.mark = mark;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = Helper.getImageLoaderConfiguration(context);
        this.options=Helper.getImageLoaderOptions(context);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view;
        if (mark == 0) {
            view = mInflater.inflate(R.layout.details_image_pager, null);
            assert view != null;
            final ImageView imageView = (ImageView) view.findViewById(R.id.detailsImageViewId);
            final ProgressBar progressBar= (ProgressBar) view.findViewById(R.id.progressBarLoadingImage);

            view.setTag(position);
            // Inserts _Original before the extension, so img.png becomes img_Original.png. The URL
            // then joins itemId and that name with a comma, the same scheme the bookmarks list
            // uses with _Large.
            String[] split = images[position].split("\\.");
            String mainImageName = split[0] + "_Original." + split[1];
            String url = "http://mobile.catalog.example:80/imageloader/" + "loadimage" + "/" +
                    itemId + "," + mainImageName;

            imageLoader.displayImage(url, imageView, options,new ImageLoadingListener() {
                // The spinner shows while loading. On completion, failure or cancel the image view
                // is shown again and the spinner hidden.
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
            collection.addView(view, 0);
        } else {
            // Same URL and callbacks as the mark == 0 branch; only the layout and the view type
            // differ.
            view = mInflater.inflate(R.layout.full_image, null);
            assert view != null;
            final TouchImageView1 touchImageView1 = (TouchImageView1) view.findViewById(R.id.full_image_view);
            final ProgressBar  progressBar= (ProgressBar) view.findViewById(R.id.progressBarLoadingImage);

            view.setTag(position);
            String[] split = images[position].split("\\.");
            String mainImageName = split[0] + "_Original." + split[1];
            String url = "http://mobile.catalog.example:80/imageloader/" + "loadimage" + "/" +
                    itemId + "," + mainImageName;
            imageLoader.displayImage(url, touchImageView1, options,new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    touchImageView1.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    touchImageView1.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    touchImageView1.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    touchImageView1.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                }
            });
            collection.addView(view, 0);
        }

        // The returned view is the page key that isViewFromObject compares and destroyItem
        // removes.
        return view;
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
