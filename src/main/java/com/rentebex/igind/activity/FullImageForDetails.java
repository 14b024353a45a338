/*
 * Shows an item's images full screen in a pager. The launching intent supplies the "images" array,
 * a start "position" and an "itemId". Arrow views are hidden on the first and last page and move
 * the pager one page when clicked. Selecting a page resets the zoom of the pages on either side of
 * it. The close button and the Back key both finish with RESULT_OK and the current page index in
 * "result". A cancelable progress dialog is created lazily and can be shown or dismissed through
 * public methods.
 */
package com.rentebex.igind.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.DetailsImagesPagerAdapter;
import com.rentebex.igind.adapter.TouchImageView1;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class FullImageForDetails extends Activity {
    private ImageView imgLeft;
    private ImageView imgRight;
    private ViewPager viewPager;
    private String[] images;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_img_details);
        this.imgLeft = (ImageView) findViewById(R.id.imgleft);
        this.imgRight = (ImageView) findViewById(R.id.imgright);
        Intent intent = this.getIntent();
        // The intent must carry a non-null "images" array, because its length is read below
        // without a check.
        this.images = intent.getStringArrayExtra("images");
        int imageposition = intent.getIntExtra("position", 0);
        String itemId = intent.getStringExtra("itemId");

        this.viewPager = (ViewPager) findViewById(R.id.gallery_view_pager);
        DetailsImagesPagerAdapter pagerAdapter = new DetailsImagesPagerAdapter(this.images, itemId, 1,
                this);
        this.viewPager.setAdapter(pagerAdapter);
        // A missing "position" extra falls back to page 0.
        this.viewPager.setCurrentItem(imageposition, true);
        // Arrow visibility is set here because the scroll listener is only attached afterwards.
        // For example, with 3 images and position 2, the left arrow shows and the right arrow is
        // hidden.
        if (this.viewPager.getCurrentItem() == 0) {
            this.imgLeft.setVisibility(View.GONE);

        } else {
            this.imgLeft.setVisibility(View.VISIBLE);
        }
        if (this.viewPager.getCurrentItem() == (this.images.length - 1)) {
            this.imgRight.setVisibility(View.GONE);

        } else {
            this.imgRight.setVisibility(View.VISIBLE);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int statuus) {

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
                // During a swipe, pos is the index of the leftmost page still on screen. The
                // arrows therefore follow that page and settle once the scroll ends.
                if (pos == 0) {
                    imgLeft.setVisibility(View.GONE);

                } else {
                    imgLeft.setVisibility(View.VISIBLE);
                }
                if (pos == (images.length - 1)) {
                    imgRight.setVisibility(View.GONE);

                } else {
                    imgRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int pos) {
                // reset the zoom of the neighbouring pages
                resetImageZoom(pos - 1);
                // At the ends, pos - 1 can be -1 and pos + 1 can pass the last index. In those
                // cases resetImageZoom finds no view and does nothing.
                resetImageZoom(pos + 1);

            }
        });

    }

    /**
     * This is a no-op if the dialog was never created or is already hidden.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * One dialog is built on the first call and reused afterwards, so repeated calls never stack
     * dialogs.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(FullImageForDetails.this, 0);
            progressDialog.setMessage(getText(R.string.progress_dialog_message));
            progressDialog.setCancelable(true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        // The cancel listener is set again on every call. Because the dialog is cancelable, Back
        // or an outside tap runs it.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                dismissProgressDialog();
                HttpClient httpClient = new DefaultHttpClient();
                // check for connection manager
                if (httpClient.getConnectionManager() != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Google analytics integration
        EasyTracker.getTracker().sendView("Photo Viewer");
        // screen transition animation
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

    public void imageLeftOnClick(View v){
        // On page 0 this asks for -1, which ViewPager clamps to the first page. The left arrow is
        // hidden there anyway.
        viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
    }

    public void imageRightOnClick(View v){
        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
    }

	
	/*
     * Return the current position to the caller
	 */

    public void imageCloseClick(View v) {
        // close image
        Intent returnIntent = new Intent();
        // This is the same "result" key and value that the Back key path returns.
        returnIntent.putExtra("result", this.viewPager.getCurrentItem());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void resetImageZoom(int pos) {
        // This finds a page view by comparing its tag to the boxed position. Pages the pager does
        // not currently hold give null.
        View view = viewPager.findViewWithTag(pos);
        if (view != null) {
            TouchImageView1 imageView = (TouchImageView1) view.findViewById(R.id.full_image_view);
            // Zoom is reset only when it differs from 1, so pages that are already unzoomed are
            // left alone.
            if (imageView.getCurrentZoom() != 1) {
                imageView.resetZoom();
            }
        }
    }

    /*
     * Override the onKeyDown method to return the currently selected position
     * to the caller when the Back key is pressed
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the viewer with the current position. Returning true
        // stops the key from going further; other keys go on as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This mirrors imageCloseClick so the caller gets the page index however the viewer
            // closes.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", this.viewPager.getCurrentItem());
            setResult(RESULT_OK, returnIntent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

}
