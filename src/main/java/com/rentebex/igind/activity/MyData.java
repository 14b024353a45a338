/*
 * Lets a signed-in user change their password. onCreate shows the phone number kept in
 * preferences. onChangePassword1 checks the two password fields and calls
 * AuthorisationService.ChangePassword with the stored UserId token and the handler. The handler
 * turns the reply into a toast, an inline error in errortx, or a generic alert. The progress
 * dialog and the alert share the isCancelled flag: cancelling the progress dialog sets it, and
 * alertDialog0 then keeps the alert closed.
 */
package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindEditText;
import com.rentebex.igind.view.GindTextView;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class MyData extends BaseActivity {
	private GindEditText oldpassword;
	private GindEditText newpassword;
	/**
	 * Read once in onCreate from the "number" preference (default "00"); it is shown on screen and
	 * only tested for emptiness before a change request.
	 */
	private String numb;
	private ProgressDialog progressDialog;
	private AlertDialog dialog;
	private GindTextView errortx;
	private boolean isCancelled = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydata);
		setupRightSlidingMenu(R.layout.statement_page, null, null);
		GindTextView number = (GindTextView) findViewById(R.id.myphonedata);
		oldpassword = (GindEditText) findViewById(R.id.oldpassword);
		newpassword = (GindEditText) findViewById(R.id.newpassword);
		errortx = (GindTextView) findViewById(R.id.mypdataerror);
		numb = PreferenceUtil.readPreference(this, "number", "00");
		number.setText(numb);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getTracker().sendView("My Account");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Expects a Messages object under "result". A what of 0 is a server answer; 1, 2, a null
	 * bundle or a null result all end in the generic alert. Any other what value is ignored and
	 * leaves the progress dialog showing.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null && msg.getData() != null) {
				Messages messages = (Messages) msg.getData().getSerializable("result");
				System.out.println(messages);
				if (messages != null) {
					switch (msg.what) {
					case 0: {
						dismissProgressDialog();
						// Hidden first so that a reply other than the three known strings leaves
						// no stale error on screen.
						errortx.setVisibility(View.GONE);
						if (messages.getMessage().equals("UnknownUser")) {
							errortx.setVisibility(View.VISIBLE);
							errortx.setText(messages.getMessage());
						}
						// "OK" clears both fields and shows a confirmation toast, "WrongPassword"
						// shows a fixed message in errortx, and "UnknownUser" shows the raw server
						// text.
						if (messages.getMessage().equals("OK")) {
							oldpassword.setText("");
							newpassword.setText("");
							errortx.setVisibility(View.GONE);
							Toast toast = Toast.makeText(MyData.this, "Ձեր գաղտնաբառը փոխված է", Toast.LENGTH_LONG);
							// The toast's default view is cast to a LinearLayout whose first child
							// is taken as its text, so the app typeface can be applied; a null
							// child is skipped.
							LinearLayout toastLayout = (LinearLayout)toast.getView();
							TextView toastTV = (TextView)toastLayout.getChildAt(0);
							if (toastTV != null) {
								toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
							}
							toast.show();
						} else if (messages.getMessage().equals("UnknownUser")) {
							errortx.setVisibility(View.VISIBLE);
							errortx.setText(messages.getMessage());
						} else if (messages.getMessage().equals("WrongPassword")) {
							errortx.setVisibility(View.VISIBLE);
							errortx.setText("Ձեր ընթացիկ գաղտնաբառը սխալ է");
						}

					} break;

					case 1: {
						dismissProgressDialog();
						alertDialog0();
					} break;

					case 2: {
						dismissProgressDialog();
						alertDialog0();
					} break;

					default:
						break;
					}
				} else {
					dismissProgressDialog();
					alertDialog0();
				}
			} else {
				dismissProgressDialog();
				alertDialog0();
			}
		}
	};
	
	public void onChangePassword1(View v) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus()!= null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Each Editable is turned into a String by concatenation. An empty number or an empty
		// password field goes to the fill-in toast in the else branch.
		if (!Helper.isEmpty(numb) && !Helper.isEmpty(oldpassword.getText() + "") && !Helper.isEmpty(newpassword.getText() + "")) {
			// Either password shorter than 4 characters clears only the new-password field and
			// shows the length message. For example, old "12345" with new "abc" stops here, while
			// 4 characters in each field go on to the request.
			if ((newpassword != null && newpassword.getText() != null && newpassword.getText().length() < 4) || 
					(oldpassword != null && oldpassword.getText() != null && oldpassword.getText().length() < 4)) {
				newpassword.setText("");
				errortx.setVisibility(View.VISIBLE);
				errortx.setText("Գաղտնաբառը պետք է լինի նվազագույնը 6 նիշ");
			} else {
				// The progress dialog is shown before the call so that the handler's
				// dismissProgressDialog has something to close. The token falls back to a fixed
				// default when no UserId is stored.
				showProgressDialog();
				String token = PreferenceUtil.readPreference(this.getApplicationContext(), "UserId", "00000000-0000-0000-0000-000000000000");
				AuthorisationService.ChangePassword(token, oldpassword.getText() + "", newpassword.getText() + "", this, handler);
			}
		}	else {
			Toast toast = Toast.makeText(this, "Լրացրեք տվյալները", Toast.LENGTH_LONG);
			LinearLayout toastLayout = (LinearLayout)toast.getView();
			TextView toastTV = (TextView)toastLayout.getChildAt(0);
			if (toastTV != null) {
				toastTV.setTypeface(Helper.getDefaultTypeface(this));
			}
			toast.show();
		}
	}

	/**
	 * Does nothing when no dialog was ever created or it is already closed.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * One dialog is reused; the cancel listener is replaced on each call. Cancelling sets
	 * isCancelled, which is reset on each call so a later request can show its alert.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this, 0);
			progressDialog.setMessage(getText(R.string.progress_dialog_message));
			progressDialog.setCancelable(true);
		}
		isCancelled = false;
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dismissProgressDialog();
				isCancelled = true;
				HttpClient httpClient = new DefaultHttpClient();
				if (httpClient.getConnectionManager() != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}
		});
	}
	/**
	 * The alert is built once from R.layout.alert_dialog and reused. It is shown only when the
	 * pending request was not cancelled; after a cancel it is closed instead.
	 */
	public void alertDialog0(){
		if (dialog == null) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
		    alert.setInverseBackgroundForced(true);
			alert.setView(View.inflate(this, R.layout.alert_dialog, null));
			dialog = alert.create();
			dialog.setCancelable(true);
		}
		if (!dialog.isShowing()&&!isCancelled) {
			dialog.show();
	    }
		if (isCancelled){
			dialogDismiss();
		}
	}
	private void dialogDismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	/**
	 * Closes the alert through dialogDismiss, which does nothing when no alert is showing.
	 */
	public void onCloseImagesOnClick(View view){
		dialogDismiss();
	}
	/**
	 * Returns to HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing HomeActivity in the
	 * task is brought forward and the activities above it are removed. This activity is then
	 * finished.
	 */
	public void onIgindClick(View v) {
		Intent i = new Intent(this, HomeActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
		
	}
	public void generalOnClick(View view) {
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Unlike onIgindClick, this also switches the BaseActivity left menu back to its content
		// before finishing.
		leftSlidingMenu.showContent(true);
		finish();
	}
	/**
	 * Only hides the soft keyboard when a view has focus; it starts no navigation.
	 */
	public void onMyDataClick(View view) {
		InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
		    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
