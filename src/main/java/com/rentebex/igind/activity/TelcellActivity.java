/*
 * Shows a payment information screen whose text ends with a reference read from the stored HERAXOS
 * preference. The reference is stripped of dashes, spaces and parentheses and cut to its last
 * eight characters. The activity logs an analytics view on start and offers a close button and two
 * ways back to HomeActivity.
 */
package com.rentebex.igind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

public class TelcellActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telcell);

		setupRightSlidingMenu(R.layout.statement_page, null, null);

		ScrollView telsc = (ScrollView) findViewById(R.id.tellsc);
		telsc.setVerticalScrollBarEnabled(false);
		telsc.setHorizontalScrollBarEnabled(false);
		
		
		String number = PreferenceUtil.readPreference(
				TelcellActivity.this, "HERAXOS", "HRXS");
		number = textFormater(number);
		
		// Input shorter than eight characters, such as the default "HRXS", is shown whole; longer
		// input keeps only its tail, so "098123456" becomes "98123456".
		if(number.length()>=8){
			number = number.substring(number.length() - 8, number.length());
		}

		GindTextView textt = (GindTextView) findViewById(R.id.telcelltextt);
		textt.setText(Html.fromHtml(getString(R.string.teltx3) + number));

		GindTextView textx = (GindTextView) findViewById(R.id.teltxx);
		textx.setText(Html.fromHtml(getString(R.string.teltx4)));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	    EasyTracker.getTracker().sendView("Payment Info Telcell");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public String textFormater(String phnumber10) {
		String t1 = phnumber10.replace("-", "");
		String t2 = t1.replace(" ", "");
		String t3 = t2.replace("(", "");
		return t3.replace(")", "");
	}

	public void onCloseTelcellClick(View v) {
		finish();
	}

	public void onIgindClick(View v) {
		Intent intent = new Intent(TelcellActivity.this, HomeActivity.class);
		// CLEAR_TOP drops any activities above an existing HomeActivity rather than stacking a new
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public void generalOnClick(View v) {
		// go back to app start
		Intent i = new Intent(getApplicationContext(),
				HomeActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		// Closes the left sliding menu before this activity finishes.
		leftSlidingMenu.showContent(true);
		finish();
	}

}
