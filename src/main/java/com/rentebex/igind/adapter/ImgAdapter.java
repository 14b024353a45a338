/*
 * Pages a list of image file paths through a ViewPager, several thumbnails per page. The
 * constructor measures the screen width in dp. At 600 dp or more each page has five slots,
 * otherwise three, and getCount and instantiateItem both use that slot count to split the list, so
 * they must agree. Each page is inflated fresh, filled with bitmaps, added to the pager container
 * and returned as its own key object, which isViewFromObject and destroyItem rely on.
 */
package com.rentebex.igind.adapter;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentebex.igind.R;
import com.rentebex.igind.util.Helper;

import java.util.ArrayList;

public class ImgAdapter extends PagerAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Held by reference, not copied, so the caller's later changes to the list change the page
	 * count and the page contents.
	 */
	private ArrayList<String> files;
	/**
	 * Screen width in density-independent pixels: 1080 px at density 2.0 gives 540 dp, which
	 * selects the three-slot layout.
	 */
	private float screenWidthInDp;
	private Animator mCurrentAnimator;
	private int mShortAnimationDuration;
	public ImgAdapter(Context context, ArrayList<String> rest) {
		this.mContext = context;
		files = rest;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics metrics = this.mContext.getResources()
				.getDisplayMetrics();
		this.screenWidthInDp = metrics.widthPixels / metrics.density;

	}

	/**
	 * Leaves screenWidthInDp at its default 0, so an adapter built this way lays out three images
	 * per page; the int argument is not read.
	 */
	public ImgAdapter(Context context, ArrayList<String> rest, int i) {
		this.mContext = context;

		files = rest;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object instantiateItem(ViewGroup collection, final int position) {
		ImageView itemCheckBox1, itemCheckBox2, itemCheckBox3;
		ImageView thumbImage1, thumbImage2, thumbImage3;
		ImageView thumbImage4, thumbImage5;
		ImageView itemCheckBox4;
		ImageView itemCheckBox5;
		// Every page gets a newly inflated view with no parent; it is attached to the pager
		// container at the end of the method.
		View v = mInflater.inflate(R.layout.imagesviewsee, null);
		assert v != null;

		itemCheckBox1 = (ImageView) v.findViewById(R.id.itemCheckBox1);
		itemCheckBox2 = (ImageView) v.findViewById(R.id.itemCheckBox2);
		itemCheckBox3 = (ImageView) v.findViewById(R.id.itemCheckBox3);
		thumbImage1 = (ImageView) v.findViewById(R.id.thumbImage1);
		thumbImage2 = (ImageView) v.findViewById(R.id.thumbImage2);
		thumbImage3 = (ImageView) v.findViewById(R.id.thumbImage3);

		// sets the image bitmap to the image view
		if (screenWidthInDp >= 600) {
			itemCheckBox4 = (ImageView) v.findViewById(R.id.itemCheckBox4);
			itemCheckBox5 = (ImageView) v.findViewById(R.id.itemCheckBox5);
			thumbImage4 = (ImageView) v.findViewById(R.id.thumbImage4);
			thumbImage5 = (ImageView) v.findViewById(R.id.thumbImage5);
			// Page position covers file indices position*5 to position*5+4. With 7 files, page 1
			// covers indices 5 and 6 and stops when i reaches 7.
			int r = position * 5;
			for (int i = r; i < r + 5; i++) {
				// The loop ends at the end of the list, so the last page may leave slots without
				// an image.
				if (i == files.size())
					break;
				// Width and height both come from the same img70 dimension, so each bitmap is
				// requested square.
				int width = mContext.getResources().getDimensionPixelSize(
						R.dimen.img70);
				int height = mContext.getResources().getDimensionPixelSize(
						R.dimen.img70);
				Bitmap bitmap = Helper.scaleCenterCrop(files.get(i), width,
						height, mContext);

				// Because r is a multiple of five, i % 5 is the slot within the page, from 0 to 4.
				// A null bitmap leaves that slot's thumbnail and icon as inflated.
				switch (i % 5) {
				case 0:
					if (bitmap == null)
						break;
					itemCheckBox1.setImageResource(R.drawable.delete_img);
					thumbImage1.setImageBitmap(bitmap);

					break;
				case 1:
					if (bitmap == null)
						break;
					itemCheckBox2.setImageResource(R.drawable.delete_img);
					thumbImage2.setImageBitmap(bitmap);

					break;
				case 2:
					if (bitmap == null)
						break;
					itemCheckBox3.setImageResource(R.drawable.delete_img);
					thumbImage3.setImageBitmap(bitmap);

					break;
				case 3:
					if (bitmap == null)
						break;
					itemCheckBox4.setImageResource(R.drawable.delete_img);
					thumbImage4.setImageBitmap(bitmap);

					break;
				case 4:
					if (bitmap == null)
						break;
					itemCheckBox5.setImageResource(R.drawable.delete_img);
					thumbImage5.setImageBitmap(bitmap);

					break;
				default:
					break;
				}
				
			}
		} else {
			// Same paging with three slots: page 2 covers indices 6, 7 and 8, and i % 3 picks the
			// slot.
			int r = position * 3;
			for (int i = r; i < r + 3; i++) {
				if (i == files.size())
					break;
				int width = mContext.getResources().getDimensionPixelSize(
						R.dimen.img70);
				int height = mContext.getResources().getDimensionPixelSize(
						R.dimen.img70);
				Bitmap bitmap = Helper.scaleCenterCrop(files.get(i), width,
						height, mContext);

				switch (i % 3) {
				case 0:
					if (bitmap == null)
						break;
					itemCheckBox1.setImageResource(R.drawable.delete_img);
					thumbImage1.setImageBitmap(bitmap);

					break;
				case 1:
					if (bitmap == null)
						break;
					itemCheckBox2.setImageResource(R.drawable.delete_img);
					thumbImage2.setImageBitmap(bitmap);

					break;
				case 2:
					if (bitmap == null)
						break;
					itemCheckBox3.setImageResource(R.drawable.delete_img);
					thumbImage3.setImageBitmap(bitmap);

					break;

				default:
					break;
				}
				
			}
		}
		// Index 0 inserts the page as the container's first child; the view itself is returned as
		// the page key.
		collection.addView(v, 0);

		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the view returned by instantiateItem, so it can be cast and removed directly.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		int p = 0;
		if (screenWidthInDp >= 600) {
			p = 5;
		} else {
			p = 3;
		}
		// Rounds up so a partial last page still counts: 7 files at 3 per page give ceil(2.33) = 3
		// pages, and an empty list gives 0.
		return (int) Math.ceil((double) files.size() / p);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// An identity check is enough because instantiateItem returns the page view itself as its
		// key.
		return arg0 == arg1;
	}
}
