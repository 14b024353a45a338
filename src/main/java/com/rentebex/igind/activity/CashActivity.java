/*
 * Shows a static payment-information page: an HTML string resource is rendered into a GindTextView
 * inside a scroll view with both scrollbars hidden. It also sets up the right sliding menu,
 * reports the view to analytics on each start, and offers buttons that finish the screen or return
 * to HomeActivity.
 */
package com.rentebex.igind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.view.GindTextView;

public class CashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash);
        setupRightSlidingMenu(R.layout.statement_page,null, null);

        ScrollView scrollView = (ScrollView) findViewById(R.id.csh);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);

        GindTextView textView = (GindTextView) findViewById(R.id.cashtext);
        // Html.fromHtml turns the markup in the string resource into styled text before display.
        textView.setText(Html.fromHtml(getString(R.string.cashtx2)));

    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getTracker().sendView("Payment Info Cash");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public void onCloseCashClick(View view) {
        finish();
    }
    /**
     * Returns to an existing HomeActivity, clearing the activities above it, and finishes this
     * screen.
     */
    public void onIgindClick(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Like onIgindClick, but it also calls showContent on the left sliding menu first.
     */
    public void generalOnClick(View view) {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        leftSlidingMenu.showContent(true);
        finish();
    }
}
