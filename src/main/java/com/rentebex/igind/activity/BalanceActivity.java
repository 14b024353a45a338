/*
 * Shows the user's balance, first from the "balance" int extra of the launching intent and then
 * from a fresh request that AuthorisationService.GetUserBalance answers through the handler field.
 * The value -1 stands for "no balance" both in the extra and in the reply, and it selects the
 * no-data message instead of a formatted amount. A successful reply also writes the amount to the
 * "balance" preference and shows refreshOneView, while every failure path shows refreshView
 * instead. onMyBalanceRefreshClick shows the progress dialog before it sends the request again,
 * and the handler dismisses the dialog on any reply.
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
 * 
 *	Class for drawing Balance screen
 *
 */
public class BalanceActivity extends BaseActivity{

	/**
	 * Receives both the amount from the intent and the fetched amount; its text size switches
	 * between the de15 dimension for amounts and balancetxSize for the no-data message.
	 */
	private GindTextView balanceText;
	/**
	 * Shown only after a failed reply; each branch of the handler sets both refresh images, so
	 * exactly one of them is visible after any reply.
	 */
	private ImageView refreshView;
	private ImageView refreshOneView;
	/**
	 * Created lazily by showProgressDialog and then kept, so every refresh reuses the same dialog.
	 */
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
		setContentView(R.layout.mybalance);
		setupRightSlidingMenu(R.layout.statement_page, null, null);
		
		GindTextView tx = (GindTextView)findViewById(R.id.acbatext);
		tx.setText(R.string.balance);
		
		refreshView = (ImageView)findViewById(R.id.refreshButton);
		refreshOneView = (ImageView)findViewById(R.id.refreshOneButton);
		
		ScrollView scrollView = (ScrollView)findViewById(R.id.balancescroll);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		
		balanceText = (GindTextView)findViewById(R.id.baltx);		
		// -1 is the default when the extra is absent, so a caller that passes no balance sees the
		// no-data message until the fetch below replies.
		int balanceAmount = getIntent().getIntExtra("balance", -1);
		
		if(balanceAmount != -1){
			
			int balanceNum = balanceAmount;
            // Uses the default locale's symbols. Where '.' is the decimal separator, 1234567
            // formats as "1,234,567." and the replace strips the forced trailing decimal
            // separator, leaving "1,234,567".
            DecimalFormat df = new DecimalFormat("#,###.##");
            df.setDecimalSeparatorAlwaysShown(true);
            String balanceNumString = df.format(balanceNum);
            balanceNumString = balanceNumString.replace(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()), "");
			
            // Amounts use the de15 size; the else branch uses balancetxSize, the same size the
            // handler applies before it picks a branch.
            balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.de15));
            balanceText.setText(balanceNumString + " դր.");
		}else{
			
			balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.balancetxSize));
			balanceText.setText("Կապի խափանում, տվյալներ չկան");
		}
		
		// The stored "UserId" is sent as the access token; when none is stored, a fixed default
		// string is sent instead.
		String accToken = PreferenceUtil.readPreference(BalanceActivity.this, "UserId", "00000000-0000-0000-0000-000000000000");
		
		// No progress dialog is shown for this first request, so the handler's
		// dismissProgressDialog call does nothing for its reply.
		AuthorisationService.GetUserBalance(accToken, BalanceActivity.this, handler);	
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.rentebex.igind.activity.BaseActivity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Reports a "Balance" view to the analytics tracker each time the screen starts, not only
		// on creation.
		EasyTracker.getTracker().sendView("Balance");
	}

	/**
	 * Method for redirecting to draft screen
	 * 
	 * @param view
	 */
	public void onDraftBalanceClick(View view){
		
		// The finish() call that follows removes this screen from the back stack, so going back
		// from the draft screen does not land here.
		Intent intent = new Intent(this, DraftActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Replies from GetUserBalance arrive here; msg.what selects the outcome, and the bundle's
	 * "result" entry carries a Messages object. As an inner instance, it updates the activity's
	 * views directly.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

			dismissProgressDialog();
			// Resetting to the message size first means that every branch below except the
			// successful one shows its text at balancetxSize.
			balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BalanceActivity.this.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.balancetxSize));

			// A message without a bundle is treated like a failed fetch.
			if(msg.peekData() != null){

				Messages result = (Messages) msg.getData().getSerializable("result");
				if(!BalanceActivity.this.getApplicationContext().getResources().getString(R.string.errorOccured).equals(result)){
					switch (msg.what) {

					case 0:

						System.out.println(result);
						
						int balanceAmount = result.getBalance();
						
						if(balanceAmount != -1){
							Integer balance = (Integer) balanceAmount;
							// Caches the fetched amount under "balance" in preferences before
							// displaying it.
							PreferenceUtil.writePreference(BalanceActivity.this.getApplicationContext(), "balance", balanceAmount);
	                        int balanceNum = balance;
	                        // Same formatting as in onCreate: where '.' is the decimal separator,
	                        // 25000 becomes "25,000." and stripping the separator leaves "25,000".
	                        DecimalFormat df = new DecimalFormat("#,###.##");
	                        df.setDecimalSeparatorAlwaysShown(true);
	                        String balanceNumString = df.format(balanceNum);
	                        String formatedNum = balanceNumString.replace(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()), "");
	                        
	                        refreshView.setVisibility(View.GONE);
	                        refreshOneView.setVisibility(View.VISIBLE);
	                        
	                        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BalanceActivity.this.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.de15));
	                        balanceText.setText(formatedNum + " դր.");
						}else{
							
							refreshView.setVisibility(View.VISIBLE);
	                        refreshOneView.setVisibility(View.GONE);
							balanceText.setText("Կապի խափանում, տվյալներ չկան");
						}
						
						
						break;

					// Outcomes 1 and 2 are handled the same way, as a failed fetch.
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
				}else{
					
					refreshView.setVisibility(View.VISIBLE);
                    refreshOneView.setVisibility(View.GONE);
					balanceText.setText("Կապի խափանում, տվյալներ չկան");
				}
			}else{
				
				refreshView.setVisibility(View.VISIBLE);
                refreshOneView.setVisibility(View.GONE);
				balanceText.setText("Կապի խափանում, տվյալներ չկան");
			}
		}
	};
	
	/**
	 * Destroy progress dialog
	 */
	private void dismissProgressDialog() {

	    // Does nothing when the dialog was never created, which is the case for the reply to the
	    // request sent from onCreate.
	    if (progressDialog != null && progressDialog.isShowing()) {
	        progressDialog.dismiss();
	    }
	}
	
	/**
	 * Draw progress dialog
	 */
	private void showProgressDialog() {

	    // Built once and reused; because it is cancelable, the back key can dismiss it, which
	    // fires the cancel listener below.
	    if (progressDialog == null) {
	        progressDialog = new ProgressDialog(this, 0);
	        progressDialog.setMessage(getText(R.string.progress_dialog_message));
	        progressDialog.setCancelable(true);
	    }

	    if (!progressDialog.isShowing()) {
	        progressDialog.show();
	    }

	    // Registered on every call, which replaces the earlier listener rather than adding a
	    // second one.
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
			intent = new Intent(BalanceActivity.this, ArcaActivity.class);
			break;
		case R.id.telcell:
			intent = new Intent(BalanceActivity.this, TelcellActivity.class);
			break;
		case R.id.idram:
			intent = new Intent(BalanceActivity.this, IdramActivity.class);
			break;
		case R.id.sms:
			intent = new Intent(BalanceActivity.this, SmsActivity.class);
			break;
		case R.id.bank_transfer:
			intent = new Intent(BalanceActivity.this, BankActivity.class);
			break;
		case R.id.cash:
			intent = new Intent(BalanceActivity.this, CashActivity.class);
			break;
		default:
			break;
		}

		startActivity(intent);
	}
	
	/**
	 * Method for refreshing balance
	 * 
	 * @param view
	 */
	
	public void onMyBalanceRefreshClick(View view){
		
		// Shown before the request so that the handler's dismissProgressDialog closes it when the
		// reply arrives.
		showProgressDialog();
		String accToken = PreferenceUtil.readPreference(BalanceActivity.this, "UserId", "00000000-0000-0000-0000-000000000000");
		AuthorisationService.GetUserBalance(accToken, BalanceActivity.this, handler);	
	}
	
    /**
     * Method name: onIgindClick
     * Purpose : go back to menu screen.
     * Param: view
     **/
    public void onIgindClick(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes any activities above an existing HomeActivity in the task, and
        // finish() also closes this screen.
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
  		
  		// Switches the left sliding menu back to the content before this screen finishes.
  		leftSlidingMenu.showContent(true);
  		finish();
  	}	
}
