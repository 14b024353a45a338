/*
 * Lets the user pick one of four fixed amounts and request a payment page from the server, then
 * opens that page in a web view. Taps on the four radio-style images set the amount field. The pay
 * tap clears the cancel flag, shows a progress dialog and passes the user id, the amount and the
 * handler to AuthorisationService. Replies reach the handler, which closes the progress dialog and
 * either starts Web_View with the returned URL or shows an error alert. Cancelling the progress
 * dialog sets a flag so that a reply arriving later opens nothing.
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
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;

public class IdramActivity extends BaseActivity {

    private AlertDialog dialog;
    private ImageView img1, img2, img3, img4;
    private ProgressDialog progressDialog;
    private String userId;
    /**
     * Reads a Messages object stored under the key "result". A null message or a null bundle is
     * ignored entirely. A missing payload is treated as a failure: the progress dialog is closed
     * and the alert is shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.getData() != null) {
                Messages messages = (Messages) msg.getData().getSerializable("result");
                if (messages != null) {
                    // what 0 opens the web view at the returned URL unless the progress dialog was
                    // cancelled, and what 1 shows the error
                    // alert. Any other value with a non-null payload does nothing and leaves the
                    // progress dialog up.
                    switch (msg.what) {
                        case 0:
                            dismissProgressDialog();
                            if (dialogABoolean) {
                                break;
                            }
                            String webUrl = messages.getWebViewUrl();
                            Intent intent = new Intent(IdramActivity.this, Web_View.class);
                            intent.putExtra("URL", webUrl);
                            startActivity(intent);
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
        }
    };
    /**
     * Defaults to 1000 to match img1 being marked as selected in onCreate. Only onMoneyClick
     * changes it.
     */
    private int amount = 1000;
    /**
     * Set to true by the progress dialog's cancel listener and back to false by onIdramLicqClick.
     * The handler and alertDialog0 both read it.
     */
    private boolean dialogABoolean = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idram);
        setupRightSlidingMenu(R.layout.statement_page, null, null);
        // If no UserId preference is stored, this default string is what gets sent to the server
        // as the user id.
        userId = PreferenceUtil.readPreference(getApplicationContext(), "UserId", "00000000-0000-0000-0000-000000000000");
        ScrollView scrollView = (ScrollView) findViewById(R.id.idrm);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        img1 = (ImageView) findViewById(R.id.mona1000);
        img2 = (ImageView) findViewById(R.id.mona2000);
        img3 = (ImageView) findViewById(R.id.mona5000);
        img4 = (ImageView) findViewById(R.id.mona10000);
        // The first option starts out selected, consistent with the default amount.
        img1.setImageResource(R.drawable.radio_s);
        img2.setImageResource(R.drawable.radio);
        img3.setImageResource(R.drawable.radio);
        img4.setImageResource(R.drawable.radio);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends a screen view under this name every time the activity becomes visible.
        EasyTracker.getTracker().sendView("Payment Info IDram");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Clears all four indicators first and then marks only the tapped one, so exactly one shows as
     * selected. For example, tapping money5000 sets amount to 5000 and marks img3. A view id
     * outside the four cases leaves every indicator unmarked while amount keeps its previous
     * value.
     */
    public void onMoneyClick(View view) {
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

    public void OnCloseIdramClick(View view) {
        finish();
    }

    public void alertDialog0() {
        // The alert is built on first use and then reused, so repeated failures never stack
        // several dialogs.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setInverseBackgroundForced(true);
            builder.setView(View.inflate(this, R.layout.alert_dialog, null));
            dialog = builder.create();
            dialog.setCancelable(true);
        }
        // Once the progress dialog for the current request has been cancelled, the alert is not
        // shown, and one already showing is dismissed.
        if (!dialog.isShowing() && !dialogABoolean) {
            dialog.show();
        }
        if (dialogABoolean) {
            dialogDismiss();
        }
    }

    /**
     * Does nothing if the alert was never built or is not showing.
     */
    public void onCloseImagesOnClick(View view) {
        dialogDismiss();
    }

    private void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Clearing the flag before sending means a cancel from an earlier request no longer hides this
     * request's reply.
     */
    public void onIdramLicqClick(View view) {
        dialogABoolean = false;
        showProgressDialog();
        AuthorisationService.IdramWebView(userId, amount, this, handler);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog is created once and reused. Its cancel listener is attached again on every call,
     * replacing the previous one. Because the dialog is cancelable, back or an outside tap
     * triggers the listener.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 0);
            progressDialog.setMessage(getText(R.string.progress_dialog_message));
            progressDialog.setCancelable(true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dismissProgressDialog();
                HttpClient httpClient = null;
                // Reset when a new request starts, so only replies to the cancelled request are
                // suppressed.
                dialogABoolean = true;
                httpClient = new DefaultHttpClient();
                ClientConnectionManager mgr = httpClient.getConnectionManager();
                if (mgr != null) {
                    mgr.shutdown();
                }
            }
        });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and removes the activities
     * above it. This screen then finishes.
     */
    public void onIgindClick(View view) {
        Intent intent = new Intent(IdramActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Works like onIgindClick but starts from the application context. It also calls
     * showContent(true) on the inherited left sliding menu before finishing.
     */
    public void generalOnClick(View view) {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        leftSlidingMenu.showContent(true);
        finish();
    }
}
