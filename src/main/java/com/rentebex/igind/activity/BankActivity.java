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

/**
 * 
 * Class purpose is to draw bank transfer payment info screen.
 *
 */
public class BankActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank);
		setupRightSlidingMenu(R.layout.statement_page, null,null);
		
		ScrollView scrollView = (ScrollView)findViewById(R.id.bnk);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		
		GindTextView bankTx = (GindTextView)findViewById(R.id.banktext);
		// When "HERAXOS" is not stored, the four-character default is shorter than 8 and is shown
		// whole after "+374".
		String cardNum = PreferenceUtil.readPreference(BankActivity.this, "HERAXOS", "HRXS");
		
		// Example: "(091) 23-45-67" becomes "091234567", the last 8 are "91234567", and the text
		// ends "+37491234567:".
		cardNum = textFormater(cardNum);
		
		// keep only the last 8 digits of the phone number
		if(cardNum.length() >= 8){

    		cardNum = cardNum.substring(cardNum.length() - 8, cardNum.length());
    	}
		// Only the resource part is expected to hold markup; the number is appended as plain
		// digits.
		bankTx.setText(Html.fromHtml(getResources().getString(R.string.banktx00) + " +374" + cardNum + ":"));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getTracker().sendView("Payment Info Bank");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Format incoming phone number.
	 * 
	 * @param phnumber10
	 * @return
	 */
	private String textFormater(String phnumber10){
	  	
	  	// Input must not be null. Only '-', spaces and parentheses are removed; any other
	  	// character stays.
	  	return phnumber10.replace("-", "").replace(" ", "").replace("(", "").replace(")", "");
	}
	
	/**
	 * method name: onCloseBankClick Purpose : closing current screen. Param:
	 * view
	 **/
	public void onCloseBankClick(View view) {
		
		finish();
	}
	
	/**
     * Method name: onIgindClick
     * Purpose : go back to menu screen.
     * Param: view
     **/
    public void onIgindClick(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
   
    }
    
    /**method namE: generalOnClick
     * Purpose : is method for sliding menu items
     * Param : view
     **/     
  	public void generalOnClick(View view){

  		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
  		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  		startActivity(intent);
  		
  		// Closes the left menu before finishing.
  		leftSlidingMenu.showContent(true);
  		finish();
  	}
}
