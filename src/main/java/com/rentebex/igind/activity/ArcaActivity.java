/*
 * Lets the user pick a top-up amount of 1000, 2000, 5000 or 10000 and requests a payment page for
 * that amount. omMoneyClick keeps amount and the four radio images in step. onArcaClick sends the
 * stored user id and the amount through AuthorisationService with handler, and a successful result
 * opens Web_View at the returned URL. Cancelling the progress dialog sets dialogABoolean, which
 * makes the handler skip the web view and alertDialog0 skip the error alert until onArcaClick
 * starts a new request.
 */
package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.util.PreferenceUtil;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class ArcaActivity extends BaseActivity {

    private ProgressDialog progressDialog;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private AlertDialog dialog;
    private String userId;
    /**
     * Runs on the thread that created the activity. what 0 opens the returned URL in Web_View
     * unless the request was cancelled.
     * what 1 or a missing result shows the error dialog. Any other what with a result leaves the
     * progress dialog showing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Messages messages = (Messages) msg.getData().getSerializable("result");
            if (messages != null) {
                switch (msg.what) {
                    case 0:
                        dismissProgressDialog();
                        if (dialogABoolean) {
                            break;
                        }
                        String webUrl = messages.getWebViewUrl();
                        Intent authorisationIntent = new Intent(ArcaActivity.this, Web_View.class);
                        authorisationIntent.putExtra("URL", webUrl);
                        startActivity(authorisationIntent);

                        break;
                    case 1:
                        dismissProgressDialog();
                        alertDialog0();
                        break;
                }
            } else {
                dismissProgressDialog();
                alertDialog0();

            }

        }
    };
    /**
     * The default matches the first radio image, which onCreate draws as selected.
     */
    private double amount = 1000;
    /**
     * Set once the progress dialog is cancelled and cleared when a new request starts. While set,
     * alertDialog0 never shows the alert and the web view is not opened.
     */
    private boolean dialogABoolean = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arca_cart);
        setupRightSlidingMenu(R.layout.statement_page, null, null);
        userId = PreferenceUtil.readPreference(getApplicationContext(), "UserId", "00000000-0000-0000-0000-000000000000");

        final ScrollView scrollView = (ScrollView) findViewById(R.id.arc);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);

        img1 = (ImageView) findViewById(R.id.mon1000);
        img2 = (ImageView) findViewById(R.id.mon2000);
        img3 = (ImageView) findViewById(R.id.mon5000);
        img4 = (ImageView) findViewById(R.id.mon10000);
        img1.setImageResource(R.drawable.radio_s);
        img2.setImageResource(R.drawable.radio);
        img3.setImageResource(R.drawable.radio);
        img4.setImageResource(R.drawable.radio);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Send a screen view.
        EasyTracker.getTracker().sendView("Payment Info Arca");
    }

    /**
     * Every radio image is reset first, then only the tapped one is marked. For example, tapping
     * money5000 sets amount to 5000 and marks the third image. An id outside the four cases leaves
     * all four unmarked and amount unchanged.
     */
    public void omMoneyClick(View view) {
        img1.setImageResource(R.drawable.radio);
        img2.setImageResource(R.drawable.radio);
        img3.setImageResource(R.drawable.radio);
        img4.setImageResource(R.drawable.radio);
        switch (view.getId()) {
            case R.id.money1000:
                amount = 1000;
                img1.setImageResource(R.drawable.radio_s);
                break;
            case R.id.money2000:
                amount = 2000;
                img2.setImageResource(R.drawable.radio_s);
                break;
            case R.id.money5000:
                amount = 5000;
                img3.setImageResource(R.drawable.radio_s);
                break;
            case R.id.money10000:
                amount = 10000;
                img4.setImageResource(R.drawable.radio_s);
                break;
        }

    }

    /**
     * Show the alert dialog unless the request was cancelled
     */
    private void alertDialog0() {
        // The alert is built once from the alert_dialog layout and reused for later errors, and
        // the user can dismiss it.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setInverseBackgroundForced(true);
            View alert = View.inflate(this, R.layout.alert_dialog, null);
            builder.setView(alert);

            dialog = builder.create();
            dialog.setCancelable(true);
        }
        // Check if dialog showing
        if (!dialog.isShowing() && !dialogABoolean) {
            dialog.show();
        }
        // Request was cancelled, so close the dialog
        if (dialogABoolean) {
            dialogDismiss();
        }
    }

    /**
     * Close Images Dialog
     */
    public void onCloseImagesOnClick(View view) {
        dialogDismiss();
    }

    /**
     * Dismiss dialog
     */
    private void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Clearing the flag before sending lets this new request's result open the web view or show
     * the error alert.
     */
    public void onArcaClick(View view) {
        dialogABoolean = false;
        showProgressDialog();
        // The amount sent is whatever omMoneyClick last stored, or 1000 if no amount was tapped.
        AuthorisationService.ArcaWebView(userId, amount, this, handler);

    }

    public void onCloseArcaClick(View view) {
        finish();
    }

    /**
     * Dismiss the progress dialog
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Show the progress dialog
     */
    private void showProgressDialog() {
        // Built once and cancelable, so the back key can abandon the wait.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 0);
            progressDialog.setMessage(getText(R.string.progress_dialog_message));
            progressDialog.setCancelable(true);
        }
        // Check if dialog showing
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The cancel listener is set again on every call. Cancelling closes the dialog and sets
        // dialogABoolean, so the handler drops the result that arrives later.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissProgressDialog();
                dialogABoolean = true;
                HttpClient client = new DefaultHttpClient();
                if (client.getConnectionManager() != null) {
                    client.getConnectionManager().shutdown();
                }

            }
        });

    }

    /**
     * If HomeActivity is already in the task, CLEAR_TOP brings it forward and closes the
     * activities above it; finish also closes this screen.
     */
    public void onIgindClick(View view) {
        Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }

    /**
     * Same as the home button, but it first shows the content of the left sliding menu before
     * finishing.
     */
    public void generalOnClick(View view) {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        leftSlidingMenu.showContent(true);
        finish();
    }
}
