/*
 * Shows the image paths from the "images" extra in a full-screen pager that opens at the
 * "position" extra, with left and right arrows hidden on the end pages and a button that marks the
 * current image as the main one. imageSelectClick records the chosen index in selectedImageName.
 * Closing through the close button or Back then, on a background thread, moves that entry to the
 * front of the static images list of DeRealtyActivity, DeCarActivity or DeOtherActivity, picked by
 * the "name" extra, and sets that activity's generallImage flag. Index 0 counts as already main,
 * so closing without a new choice just finishes. Selecting a page resets zoom on its two
 * neighbours.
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
import com.rentebex.igind.adapter.DeImageAdapter;
import com.rentebex.igind.adapter.TouchImageView1;
import com.rentebex.igind.view.GindTextView;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class FullImageActivity extends Activity {

        private ViewPager pager1;
        private ImageView imgLeft;
        private ImageView imgRight;
        private ImageView selectedImg;
        private ArrayList<String> images;
        /**
         * Index in images chosen as the main image; 0 means no change is pending, because the
         * first image already is the main one.
         */
        private int selectedImageName = 0;
        private GindTextView selectedText;
        /**
         * Category name from the intent; it decides which activity's static list is reordered on
         * close.
         */
        private String name;
        /**
         * Created lazily by showProgressDialog and reused by later calls.
         */
        private ProgressDialog progressDialog;
        /**
         * Set by imageSelectClick; it gates raising the target activity's generallImage flag
         * during the reorder.
         */
        private boolean generalClick = false;

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.full_img);
                selectedImg = (ImageView) findViewById(R.id.selectimg);
                selectedText = (GindTextView) findViewById(R.id.selectimgtext);
                imgLeft = (ImageView) findViewById(R.id.imgleft);
                imgRight = (ImageView) findViewById(R.id.imgright);
                Intent intent = getIntent();
                images = intent.getStringArrayListExtra("images");
                int position = intent.getIntExtra("position", 0);
                name = intent.getStringExtra("name");
                pager1 = (ViewPager) findViewById(R.id.gallery_view_pager);
                DeImageAdapter adapter = new DeImageAdapter(images, this);
                pager1.setAdapter(adapter);
                pager1.setCurrentItem(position, true);

                // The opening page's controls are set here because onPageScrolled runs only once
                // the pager scrolls; on the first page the select button shows as active and
                // disabled, since index 0 is already main, and the left arrow is hidden.
                if (pager1.getCurrentItem() == 0) {
                        selectedImg.setImageResource(R.drawable.select_as_main_active);
                        selectedImg.setClickable(false);
                        imgLeft.setVisibility(View.GONE);
                } else {
                        imgLeft.setVisibility(View.VISIBLE);
                }

                // The right arrow is hidden on the last page, so a single-image list shows neither
                // arrow.
                if (pager1.getCurrentItem() == (images.size() - 1)) {
                        imgRight.setVisibility(View.GONE);
                } else {
                        imgRight.setVisibility(View.VISIBLE);
                }
                pager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // Here position is the first page currently shown, so the arrows
                                // and the select button follow the pager while it is being
                                // scrolled.
                                if (position == 0) {
                                        imgLeft.setVisibility(View.GONE);
                                } else {
                                        imgLeft.setVisibility(View.VISIBLE);
                                }
                                if (position == (images.size() - 1)) {
                                        imgRight.setVisibility(View.GONE);
                                } else {
                                        imgRight.setVisibility(View.VISIBLE);
                                }

                                // The button stays disabled while the page shown is the one
                                // already chosen, for example after choosing index 2 and swiping
                                // back to page 2.
                                if (position == selectedImageName) {
                                        selectedImg.setImageResource(R.drawable.select_as_main_active);
                                        selectedImg.setClickable(false);
                                } else {
                                        selectedImg.setImageResource(R.drawable.select_as_main);
                                        selectedImg.setClickable(true);
                                }
                        }

                        @Override
                        public void onPageSelected(int position) {
                                // The neighbours of the newly selected page return to unzoomed, so
                                // they appear unzoomed when swiped to; -1 or an index past the end
                                // finds no view and is ignored in resetImageZoom.
                                resetImageZoom(position - 1);
                                resetImageZoom(position + 1);
                        }
                });
        }

        public void dismissProgressDialog() {
                if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                }
        }

        public void showProgressDialog() {

                // The dialog is built once and is cancelable, so Back while it is showing runs the
                // cancel listener below.
                if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this, 0);
                        progressDialog.setMessage(getText(R.string.progress_dialog_message));
                        progressDialog.setCancelable(true);

                }
                if (!progressDialog.isShowing()) {
                        progressDialog.show();
                }
                // The listener is set again on each call, replacing the one from an earlier call.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                                dismissProgressDialog();
                                HttpClient httpClient = new DefaultHttpClient();
                                if (httpClient.getConnectionManager() != null) {
                                        httpClient.getConnectionManager().shutdown();
                                }

                        }
                });

        }

        @Override
        protected void onStart() {
                super.onStart();
                // Reports a screen view through EasyTracker and applies the opening transition
                // animation.
                EasyTracker.getTracker().sendView("Photo Viewer");
                overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }

        @Override
        protected void onStop() {
                super.onStop();
                EasyTracker.getInstance().activityStop(this);
        }

        /**
         * ViewPager keeps the index in range, and the left arrow is hidden on the first page
         * anyway.
         */
        public void imageLeftOnClick(View view) {
                pager1.setCurrentItem(pager1.getCurrentItem() - 1);
        }

        public void imageRightOnClick(View view) {
                pager1.setCurrentItem(pager1.getCurrentItem() + 1);
        }

        public void imageCloseClick(View view) {
                // Nothing beyond the existing main image was chosen, so no list needs changing.
                if (selectedImageName == 0) {
                        finish();
                } else {
                        // The progress dialog stays up while the reorder runs on a separate
                        // thread.
                        showProgressDialog();
                        new Thread(new Runnable() {

                                @Override
                                public void run() {

                                        // Locking on the activity and checking selectedImageName
                                        // again means that if both close and Back start a thread,
                                        // only the first one reorders and the second just
                                        // finishes.
                                        synchronized (FullImageActivity.this) {
                                        if (selectedImageName != 0) {
                                        // The name picks the target list: these five names go to
                                        // DeRealtyActivity, the six in the next branch go to
                                        // DeCarActivity, and any other name goes to
                                        // DeOtherActivity.
                                        if (name.equals("Բնակարաններ") || name.equals("Առանձնատներ")
                                                        || name.equals("Կոմերցիոն տարածքներ") || name.equals("Հողատարածքներ")
                                                        || name.equals("Ավտոտնակներ")) {
                                                // Inserting at the front shifts the old entry to
                                                // selectedImageName + 1, which the next line
                                                // removes: when the static list holds [a, b, c, d]
                                                // and the index is 2, the add gives [c, a, b, c, d]
                                                // and the removal leaves [c, a, b, d].
                                                DeRealtyActivity.images.add(0, images.get(selectedImageName));
                                                DeRealtyActivity.images.remove(selectedImageName + 1);
                                                if (generalClick) {
                                                        DeRealtyActivity.generallImage = true;
                                                }
                                        } else if (name.equals("Մարդատար") || name.equals("Բեռնատար")
                                                        || name.equals("Ավտոբուս") || name.equals("Մոտոտեխնիկա")
                                                        || name.equals("Հատուկ տեխնիկա") || name.equals("Ավտոպահեստամասեր")) {
                                                DeCarActivity.images.add(0, images.get(selectedImageName));
                                                DeCarActivity.images.remove(selectedImageName + 1);
                                                if (generalClick) {
                                                        DeCarActivity.generallImage = true;
                                                }
                                        } else {
                                                DeOtherActivity.images.add(0, images.get(selectedImageName));
                                                DeOtherActivity.images.remove(selectedImageName + 1);
                                                if (generalClick) {
                                                        DeOtherActivity.generallImage = true;
                                                }
                                        }
                                        // Resetting the index makes any later close attempt skip
                                        // the reorder.
                                        selectedImageName = 0;
                                        }
                                        }
                                        dismissProgressDialog();
                                        finish();
                                }
                        }).start();

                }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Back is handled like the close button and is consumed by returning true; other
                // keys fall through to the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        if (selectedImageName == 0) {
                                finish();
                        } else {
                                showProgressDialog();
                                new Thread(new Runnable() {

                                        @Override
                                        public void run() {
                                                synchronized (FullImageActivity.this) {
                                                // This is the same reorder as in imageCloseClick,
                                                // under the same lock and the same second check.
                                                if (selectedImageName != 0) {
                                                        if (name.equals("Բնակարաններ") || name.equals("Առանձնատներ")
                                                                        || name.equals("Կոմերցիոն տարածքներ")
                                                                        || name.equals("Հողատարածքներ") || name.equals("Ավտոտնակներ")) {
                                                                DeRealtyActivity.images.add(0, images.get(selectedImageName));
                                                                DeRealtyActivity.images.remove(selectedImageName + 1);
                                                                if (generalClick) {
                                                                        DeRealtyActivity.generallImage = true;
                                                                }
                                                        } else if (name.equals("Մարդատար") || name.equals("Բեռնատար")
                                                                        || name.equals("Ավտոբուս") || name.equals("Մոտոտեխնիկա")
                                                                        || name.equals("Հատուկ տեխնիկա") || name.equals("Ավտոպահեստամասեր")) {
                                                                DeCarActivity.images.add(0, images.get(selectedImageName));
                                                                DeCarActivity.images.remove(selectedImageName + 1);
                                                                if (generalClick) {
                                                                        DeCarActivity.generallImage = true;
                                                                }
                                                        } else {
                                                                DeOtherActivity.images.add(0, images.get(selectedImageName));
                                                                DeOtherActivity.images.remove(selectedImageName + 1);
                                                                if (generalClick) {
                                                                        DeOtherActivity.generallImage = true;
                                                                }
                                                        }
                                                        selectedImageName = 0;
                                                }
                                                }
                                                dismissProgressDialog();
                                                finish();
                                        }
                                }).start();

                        }
                        return true;
                }
                return (super.onKeyDown(keyCode, event));

        }

        public void imageSelectClick(View view) {
                generalClick = true;
                // The current page becomes the pending main image, which is applied only when the
                // viewer closes; choosing page 0 sets the index back to 0, so closing then changes
                // nothing.
                selectedImageName = pager1.getCurrentItem();
                selectedImg.setImageResource(R.drawable.select_as_main_active);
                selectedImg.setClickable(false);
                selectedText.setText(R.string.full_imgtxsel);
        }

        private void resetImageZoom(final int position) {
                // Finds the child view whose tag equals the boxed position; when no view has that
                // tag, the method does nothing.
                final View pageView = pager1.findViewWithTag(position);
                if (pageView != null) {
                        final TouchImageView1 imageView = (TouchImageView1) pageView.findViewById(R.id.full_image_view);
                        // Zoom is reset only when it differs from 1.
                        if (imageView.getCurrentZoom() != 1) {
                                imageView.resetZoom();
                        }
                }
        }
}
