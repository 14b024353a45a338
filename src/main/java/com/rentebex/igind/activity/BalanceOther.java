/*
 * Shows the same balance screen as BalanceActivity, on the balance_other layout and with an extra
 * HTML-formatted text block. The "balance" intent extra seeds the display, with -1 meaning no
 * data, and GetUserBalance then delivers a fresh Messages result to the handler field. The handler
 * caches a valid amount in the "balance" preference and toggles the refresh images. Failure
 * outcomes go through noConnection, which shows refreshView and the no-data message. The back key
 * and the home controls return to HomeActivity with CLEAR_TOP, while onDraftBalanceClick leaves
 * this screen on the back stack.
 */
package com.rentebex.igind.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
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

public class BalanceOther extends BaseActivity{

	private GindTextView balanceText;
	private ImageView refreshView;
	private ImageView refreshOneView;
	private ProgressDialog progressDialog;
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 * 
	 * Initialize balance activiy
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.balance_other);
		setupRightSlidingMenu(R.layout.statement_page, null, null);
		
		GindTextView tx = (GindTextView)findViewById(R.id.acbatext);
		tx.setText(R.string.balance);
		
		refreshView = (ImageView)findViewById(R.id.refreshButton);
		refreshOneView = (ImageView)findViewById(R.id.refreshOneButton);
		
		GindTextView balanceOtuerText = (GindTextView) findViewById(R.id.baloyhtextId);
		// Html.fromHtml renders the markup inside the balance_other_text string resource instead
		// of showing the tags as text.
		balanceOtuerText.setText(Html.fromHtml(getString(R.string.balance_other_text)));
		
		ScrollView scrollView = (ScrollView)findViewById(R.id.balancescroll);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		
		balanceText = (GindTextView)findViewById(R.id.baltx);	
		int balanceAmount = getIntent().getIntExtra("balance", -1);
		
		// -1 is the default when the extra is absent, so the no-data path runs whenever no balance
		// is passed in.
		if(balanceAmount != -1){
			
			int balanceNum = balanceAmount;
            // Where '.' is the decimal separator, 1234567 formats as "1,234,567." because the
            // separator is forced, and the replace below strips it, leaving "1,234,567".
            DecimalFormat df = new DecimalFormat("#,###.##");
            df.setDecimalSeparatorAlwaysShown(true);
            String balanceNumString = df.format(balanceNum);
            balanceNumString = balanceNumString.replace(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()), "");
			
            balanceText.setTextSize( TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de15));
            balanceText.setText(balanceNumString + " դր.");
		}else{
			
			// Unlike BalanceActivity, this failure path already shows refreshView before any fetch
			// replies.
			refreshView.setVisibility(View.VISIBLE);
            refreshOneView.setVisibility(View.GONE);
			balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.balancetxSize));
			balanceText.setText("Կապի խափանում, տվյալներ չկան");
		}
		
		// The "UserId" preference is sent as the access token, with a fixed default string when
		// nothing is stored.
		String accToken = PreferenceUtil.readPreference(BalanceOther.this, "UserId", "00000000-0000-0000-0000-000000000000");
		
		AuthorisationService.GetUserBalance(accToken, BalanceOther.this, handler);	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getTracker().sendView("Balance");
	}

	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

			dismissProgressDialog();
			// Applies the message size before any branch runs, guarded against a missing context
			// or resources; failure branches keep this size.
			if (getApplicationContext()!=null && getApplicationContext().getResources()!=null) {
				balanceText.setTextSize(	TypedValue.COMPLEX_UNIT_PX, getApplicationContext()	.getResources().getDimensionPixelSize(R.dimen.balancetxSize));
			}

			// When the message has no bundle, nothing further happens: the views keep their
			// earlier visibility and text, only resized.
			if (msg.peekData() != null) {
				if (msg.getData()!=null) {

					Messages result = (Messages) msg.getData().getSerializable(
							"result");
					if (!getResources().getString(R.string.errorOccured).equals(
							result)) {
						switch (msg.what) {
						case 0:
							System.out.println(result);
							// The null check sends a missing "result" entry to noConnection
							// instead of calling getBalance on it.
							if (result!=null && result.getBalance() != -1) {
								Integer showBn = (Integer) result.getBalance();
								// The fetched amount is cached under "balance" before it is shown.
								PreferenceUtil.writePreference(
										getApplicationContext(), "balance",
										showBn.intValue());
								int den = showBn;
								DecimalFormat df = new DecimalFormat("#,###.##");
								df.setDecimalSeparatorAlwaysShown(true);
								String denomination = df.format(den);
								denomination = denomination.replace(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()), "");

								refreshView.setVisibility(View.GONE);
								refreshOneView.setVisibility(View.VISIBLE);

								balanceText.setTextSize(	TypedValue.COMPLEX_UNIT_PX, getApplicationContext()	.getResources().getDimensionPixelSize(R.dimen.de15));
								balanceText.setText(denomination + " դր.");
							} else {
								noConnection();
							}
							break;
						// Outcomes 1 and 2, like the other failures, end in noConnection.
						case 1:
							noConnection();
							break;
						case 2:
							noConnection();
							break;
						}
					}else{
						noConnection();
					}
				} else{
					noConnection();
				}
			}
		}
	};
	
	

	/**
	 * Destroy progress dialog
	 */
	private void dismissProgressDialog() {

	    // Does nothing for the first reply, because onCreate sends its request without showing the
	    // dialog.
	    if (progressDialog != null && progressDialog.isShowing()) {
	        progressDialog.dismiss();
	    }
	}
	
	/**
	 * Draw progress dialog
	 */
	private void showProgressDialog() {

	    // Created once and reused; because it is cancelable, the back key dismisses it and
	    // triggers the listener below.
	    if (progressDialog == null) {
	        progressDialog = new ProgressDialog(this, 0);
	        progressDialog.setMessage(getText(R.string.progress_dialog_message));
	        progressDialog.setCancelable(true);
	    }

	    if (!progressDialog.isShowing()) {
	        progressDialog.show();
	    }

	    // Set on every call, replacing any listener left from an earlier refresh.
	    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

	        @Override
	        public void onCancel(DialogInterface dialog) {
	        	
	        	dismissProgressDialog();
	        	final HttpClient httpClient = new DefaultHttpClient();
                if (httpClient.getConnectionManager() != null) {
                	httpClient.getConnectionManager().shutdown();
                }
	        }
	    });

	}
	
	/**
	 * Redirect to the selected payment method screen
	 * 
	 * @param view
	 */
	public void onClickBalance(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.arca:
			intent = new Intent(BalanceOther.this, ArcaActivity.class);
			break;
		case R.id.telcell:
			intent = new Intent(BalanceOther.this, TelcellActivity.class);
			break;
		case R.id.idram:
			intent = new Intent(BalanceOther.this, IdramActivity.class);
			break;
		case R.id.sms:
			intent = new Intent(BalanceOther.this, SmsActivity.class);
			break;
		case R.id.bank_transfer:
			intent = new Intent(BalanceOther.this, BankActivity.class);
			break;
		case R.id.cash:
			intent = new Intent(BalanceOther.this, CashActivity.class);
			break;
		default:
			break;
		}

		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// The back key is consumed only while the left sliding menu is closed, and it then returns
		// to HomeActivity with CLEAR_TOP and finishes this screen; otherwise the superclass
		// handles the key.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& !leftSlidingMenu.isMenuShowing()) {
			Intent intent = new Intent(this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Method for refreshing balance
	 * 
	 * @param view
	 */
	
	public void onBalanceRefreshClick(View view){
		
		// Shown first so that the handler can dismiss it when GetUserBalance replies.
		showProgressDialog();
		String accToken = PreferenceUtil.readPreference(BalanceOther.this, "UserId", "00000000-0000-0000-0000-000000000000");
		AuthorisationService.GetUserBalance(accToken, BalanceOther.this, handler);	
	}
	
    /**
     * Method name: onIgindClick
     * Purpose : go back to menu screen.
     * Param: view
     **/
    public void onIgindClick(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP drops any activities above an existing HomeActivity, and finish() closes this
        // screen as well.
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
  		
  		// Returns the left sliding menu to its content before this screen finishes.
  		leftSlidingMenu.showContent(true);
  		finish();
  	}
  	
  	/**
	 * Method for redirecting to draft screen
	 * 
	 * @param view
	 */
	public void onDraftBalanceClick(View view){	
		// Unlike BalanceActivity, this screen is not finished, so going back from the draft screen
		// returns here.
		Intent intent = new Intent(this, DraftActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Shows the refresh button and the no-data message.
	 */
	private void noConnection() {
		// Sets the two refresh images the opposite way from the success branch; the text size
		// stays as the handler set it.
		refreshView.setVisibility(View.VISIBLE);
		refreshOneView.setVisibility(View.GONE);
		balanceText.setText("Կապի խափանում, տվյալներ չկան");
	}
}
