/*
 * Shows SMS top-up instructions. When the SIM operator code is one of three listed values, it
 * offers three amounts as radio images and can open the messaging app with a prefilled body and
 * recipient; otherwise it shows a layout saying SMS payment is not possible. Both layouts show a
 * reference built from the stored HERAXOS preference, cut to its last eight characters after
 * separators are removed. The chosen amount and the operator code, both kept in fields, together
 * pick the recipient in onSMSLoadClick. The ImageView fields are assigned only when the first
 * layout is set.
 */
package com.rentebex.igind.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

public class SmsActivity extends BaseActivity {
	private String operatorName;
	/**
	 * Starts at 200 to match the first radio image, which onCreate marks as selected.
	 */
	private int amount = 200;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;

	private String number;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			// getSimOperator gives the SIM's numeric operator code. The field stays null when the
			// telephony service is unavailable, and that leads to the fallback layout.
			operatorName = tm.getSimOperator();
		}
		if (operatorName != null
				&& (operatorName.equals("28305")
						|| operatorName.equals("28301") || operatorName
						.equals("28310"))) {
			setContentView(R.layout.sms);

			GindTextView smsLastText = (GindTextView) findViewById(R.id.smslasttext);

			smsLastText.setText(Html.fromHtml(getString(R.string.sms_last_text)));

			img1 = (ImageView) findViewById(R.id.mona200);
			img2 = (ImageView) findViewById(R.id.mona400);
			img3 = (ImageView) findViewById(R.id.mona800);

			img1.setImageResource(R.drawable.radio_s);
			img2.setImageResource(R.drawable.radio);
			img3.setImageResource(R.drawable.radio);
           
			GindTextView command200 = (GindTextView) findViewById(R.id.m200text);
			GindTextView command400 = (GindTextView) findViewById(R.id.m400text);
			GindTextView command800 = (GindTextView) findViewById(R.id.m800text);

			command200.setText(Html.fromHtml(getString(R.string.m200)));
			command400.setText(Html.fromHtml(getString(R.string.m400)));
			command800.setText(Html.fromHtml(getString(R.string.m800)));

		} else {
			setContentView(R.layout.nosmspossibility);

			GindTextView smsLastText1 = (GindTextView) findViewById(R.id.smslasttext);
			smsLastText1.setText(Html.fromHtml(getString(R.string.sms_last_text1)));
		}
		
		setupRightSlidingMenu(R.layout.statement_page, null, null);

		ScrollView sc = (ScrollView) findViewById(R.id.smssc);
		sc.setVerticalScrollBarEnabled(false);
		sc.setHorizontalScrollBarEnabled(false);

		GindTextView smsTextText = (GindTextView) findViewById(R.id.smstext);

		 number = PreferenceUtil.readPreference(
				SmsActivity.this, "HERAXOS", "HRXS");
		// Example: "(098) 12-34-56" becomes "098123456", and the next step keeps only its last
		// eight characters, "98123456". The default "HRXS" is shorter and stays as it is.
		number = textFormat(number);
		if(number.length()>=8){
			number = number.substring(number.length() - 8, number.length());
		}
		smsTextText.setText(Html.fromHtml(getString(R.string.smstx1) +" Gind"+ number
				+ " " + getString(R.string.smstx2)));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	    EasyTracker.getTracker().sendView("Payment Info SMS");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void onMoneyClick(View v) {
		// All three images are reset first so that only the one set in the matching case shows as
		// selected. An unknown view id leaves all of them unselected and amount unchanged.
		img1.setImageResource(R.drawable.radio);
		img2.setImageResource(R.drawable.radio);
		img3.setImageResource(R.drawable.radio);
		switch (v.getId()) {
		case R.id.money200:
			amount = 200;
			img1.setImageResource(R.drawable.radio_s);
			break;
		case R.id.money400:
			amount = 400;
			img2.setImageResource(R.drawable.radio_s);
			break;
		case R.id.money800:
			amount = 800;
			img3.setImageResource(R.drawable.radio_s);
			break;
		}
	}

	public void onSMSLoadClick(View v) {
		// Stays empty if the operator and amount pair matches none of the branches below.
		String address = "";
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		// This type, together with the sms_body and address extras, asks the messaging app to open
		// a draft with the body and recipient filled in.
		sendIntent.setType("vnd.android-dir/mms-sms");
		sendIntent.putExtra("sms_body", "Gind" + number);
		if (operatorName.equals("28305")) {
			if (amount == 200) {
				address = "7003";
			} else if (amount == 400) {
				address = "1003";
			} else if (amount == 800) {
				address = "3008";
			}
		} else if (operatorName.equals("28310")) {
			if (amount == 200) {
				address = "7003";
			} else if (amount == 400) {
				address = "4006";
			} else if (amount == 800) {
				address = "5008";
			}
		} else if (operatorName.equals("28301")) {
			if (amount == 200) {
				address = "7003";
			} else if (amount == 400) {
				address = "1003";
			} else if (amount == 800) {
				address = "3008";
			}
		}
		sendIntent.putExtra("address", address);
		startActivity(sendIntent);
	}

	public String textFormat(String t) {
		// Removes only dashes, spaces and parentheses; other characters, such as a leading plus
		// sign, are kept.
		String t1 = t.replace("-", "");
		String t2 = t1.replace(" ", "");
		String t3 = t2.replace("(", "");
		return t3.replace(")", "");
	}

	public void onCloseSmsClick(View v) {	
		finish();
	}

	public void onIgindClick(View v) {
		Intent intent = new Intent(SmsActivity.this, HomeActivity.class);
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
		leftSlidingMenu.showContent(true);
		finish();
	}
	
}
