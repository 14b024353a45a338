/*
 * Shows the user's account balance and links to the top-up screens. onCreate first shows the
 * balance passed in the intent, or an error text if there is none, then asks AuthorisationService
 * for a fresh value. handler formats a successful result, saves it under the balance preference
 * and swaps the refresh controls. Every failure path shows the same error text with refreshView
 * visible. onBalanceRefreshClick repeats the request behind a cancelable progress dialog, which
 * handler dismisses.
 */
package com.rentebex.igind.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

import java.text.DecimalFormat;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Activity for user balance
 */
public class Balance extends BaseActivity {
    private ProgressDialog progressDialog;
    private GindTextView balanceText;
    private ImageView refreshView;
    private ImageView refreshOneView;
    /**
     * Runs on the thread that created the activity. It first resets the text size to the error
     * size, and only a valid balance switches it to de15.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.balancetxSize));
            // A message with no data bundle at all is treated as a failure.
            if (msg.peekData() != null) {
                Messages messages = (Messages) msg.getData().getSerializable("result");
                assert messages != null;
                if (!getApplicationContext().getResources().getString(R.string.errorOccured).equals(messages)) {
                    // what 0 carries the balance, where -1 means there is no value. what 1 and 2
                    // show the error text. Any other what only resets the text size and leaves the
                    // text and refresh controls as they were.
                    switch (msg.what) {
                        case 0:
                            System.out.println(messages);
                            if (messages.getBalance() != -1) {
                                Integer balance = messages.getBalance();
                                // The fresh balance is saved to preferences before it is shown.
                                PreferenceUtil.writePreference(getApplicationContext(), "balance", balance.intValue());
                                // The balance is formatted with grouping and a forced decimal
                                // separator, and the separator is then stripped. In an English
                                // locale, 1234567 becomes "1,234,567." and then "1,234,567".
                                DecimalFormat df = new DecimalFormat("#,###.##");
                                df.setDecimalSeparatorAlwaysShown(true);
                                String money = df.format(balance);
                                String mon = money.replace(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()), "");

                                // A good result hides refreshView and shows refreshOneView, and
                                // every error branch does the reverse.
                                refreshView.setVisibility(View.GONE);
                                refreshOneView.setVisibility(View.VISIBLE);
                                balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.de15));
                                balanceText.setText(mon + " դր.");
                            } else {
                                refreshView.setVisibility(View.VISIBLE);
                                refreshOneView.setVisibility(View.GONE);
                                balanceText.setText("Կապի խափանում, տվյալներ չկան");
                            }
                            break;
                        case 1:
                            refreshView.setVisibility(View.VISIBLE);
                            refreshOneView.setVisibility(View.GONE);
                            balanceText.setText("Կապի խափանում, տվյալներ չկան");
                            break;
                        case 2:
                            refreshView.setVisibility(View.VISIBLE);
                            refreshOneView.setVisibility(View.GONE);
                            balanceText.setText("Կապի խափանում, տվյալներ չկան");
                            break;
                    }
                } else {
                    refreshView.setVisibility(View.VISIBLE);
                    refreshOneView.setVisibility(View.GONE);
                    balanceText.setText("Կապի խափանում, տվյալներ չկան");

                }
            } else {
                refreshView.setVisibility(View.VISIBLE);
                refreshOneView.setVisibility(View.GONE);
                balanceText.setText("Կապի խափանում, տվյալներ չկան");
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance);
        setupRightSlidingMenu(R.layout.statement_page, null, null);
        refreshView = (ImageView) findViewById(R.id.refreshButton);
        refreshOneView = (ImageView) findViewById(R.id.refreshOneButton);
        final ScrollView scrollView = (ScrollView) findViewById(R.id.balancescroll);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        balanceText = (GindTextView) findViewById(R.id.baltx);

        // -1 is the default when the caller passed no balance. It shows the error text until the
        // request below returns.
        int balance = getIntent().getIntExtra("balance", -1);
        if (balance != -1) {
            DecimalFormat df = new DecimalFormat("#,###.##");
            df.setDecimalSeparatorAlwaysShown(true);
            String money = df.format(balance);
            String mon = money.replace(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()), "");
            balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.de15));
            balanceText.setText(mon + " դր.");
        } else {
            refreshView.setVisibility(View.VISIBLE);
            refreshOneView.setVisibility(View.GONE);
            balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.balancetxSize));
            balanceText.setText("Կապի խափանում, տվյալներ չկան");
        }
        // No progress dialog is shown for this first request, so handler's dismiss call finds none
        // and does nothing.
        String userToken = PreferenceUtil.readPreference(this, "UserId", "00000000-0000-0000-0000-000000000000");
        AuthorisationService.GetUserBalance(userToken, this, handler);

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
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 0);
            progressDialog.setMessage(getText(R.string.progress_dialog_message));
            progressDialog.setCancelable(true);
        }
        // Check if dialog showing
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The listener is set again on each call. Cancelling only closes the dialog, because
        // nothing here drops a later result, which still updates the text.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissProgressDialog();
                HttpClient client = new DefaultHttpClient();
                if (client.getConnectionManager() != null) {
                    client.getConnectionManager().shutdown();
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Send a screen view.
        EasyTracker.getTracker().sendView("Balance");
    }

    /**
     * Set onBalance click
     */
    public void onClickBalance(View view) {
        Intent intent = null;
        // Each of the six ids opens its own payment screen.
        switch (view.getId()) {
            case R.id.arca:
                intent = new Intent(this, ArcaActivity.class);
                break;
            case R.id.telcell:
                intent = new Intent(this, TelcellActivity.class);
                break;
            case R.id.idram:
                intent = new Intent(this, IdramActivity.class);
                break;
            case R.id.sms:
                intent = new Intent(this, SmsActivity.class);
                break;
            case R.id.bank_transfer:
                intent = new Intent(this, BankActivity.class);
                break;
            case R.id.cash:
                intent = new Intent(this, CashActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Refresh Button OnClick
     */
    public void onBalanceRefreshClick(View view) {
        // The progress dialog is shown only for manual refreshes, and handler dismisses it
        // whatever the result.
        showProgressDialog();
        String userToken = PreferenceUtil.readPreference(this, "UserId", "00000000-0000-0000-0000-000000000000");
        AuthorisationService.GetUserBalance(userToken, this, handler);

    }

    /**
     * Home button click
     */
    public void onIgindClick(View view) {
        // If HomeActivity is already in the task, CLEAR_TOP returns to it and closes the screens
        // above it.
        Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }

    /**
     * General Item Click from Left Sliding menu
     */
    public void generalOnClick(View view) {
        // Same as the home button, but it first shows the content of the left sliding menu before
        // finishing.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        leftSlidingMenu.showContent(true);
        finish();
    }

    /**
     * Open draft page
     */
    public void onDraftBalanceClick(View view) {
        Intent intent = new Intent(this, DraftActivity.class);
        startActivity(intent);
    }


}
