/*
 * Confirms a phone number with an activation code before saving an item. onCreate reads the item's
 * images and price from the intent, and the contact phone from the static
 * CategoryResourceUrils.categoryMap. onResume registers a receiver that copies digits from an SMS
 * broadcast into the code field. onActivationOnClick sends the cleaned number and code through
 * AuthorisationService.activation to handler. On success, handler stores the token and requests
 * the balance, which balanceHandler answers by starting an UploadImageTask or opening
 * BalanceOther. The cancelled flag, set when a progress dialog is cancelled, stops both steps and
 * the alert, and failures go through noConnection.
 */
package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.SQLiteDatabaseDecorationAdapter;
import com.rentebex.igind.adapter.UploadImageTask;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class ReIn extends BaseActivity {
	/**
	 * Price from the "money" extra (0 when absent), compared with the returned balance in
	 * balanceHandler.
	 */
	private int money;
	/**
	 * Set by the cancel listener of either progress method and reset to false only when
	 * onActivationOnClick starts a new request.
	 */
	private boolean cancelled=false;
	private String numb;
	private GindTextView reinerror;
	private EditText reintx;
	private ArrayList<String> images;
	private BroadcastReceiver mIntentReceiver;
	private ProgressDialog progressDialog;
	private AlertDialog dialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rein);
		// categoryMap is a static field, so it does not survive process recreation. It is restored
		// from the bundle written in onSaveInstanceState before ContactPhone is read from it
		// below.
		if (savedInstanceState!=null) {
			CategoryResourceUrils.categoryMap = (HashMap<String, String>) savedInstanceState.getSerializable("HashMap");
		}
		ScrollView reinsc = (ScrollView) findViewById(R.id.reinsc);
		reinsc.setVerticalScrollBarEnabled(false);
		reinsc.setHorizontalScrollBarEnabled(false);
		GindTextView generalGindTextView = (GindTextView) findViewById(R.id.general1);

		// Routes to the BaseActivity alertDialogHomePage, the same call used by onIgindClick and
		// generalOnClick.
		generalGindTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialogHomePage();
				
			}
		});


		Intent intent = getIntent();
		images = intent.getStringArrayListExtra("images");
		money = intent.getIntExtra("money", 0);
		GindTextView reinnumber;
		reinnumber = (GindTextView) findViewById(R.id.reinnumber);
		// numb keeps the display form with the "(+374) " prefix. onActivationOnClick strips
		// spaces, parentheses and dashes, so "(+374) 91-123456" becomes "+37491123456" before the
		// request.
		numb = "(+374) " + CategoryResourceUrils.categoryMap.get("ContactPhone");
		reinnumber.setText("(+374) " + CategoryResourceUrils.categoryMap.get("ContactPhone"));
		reinerror = (GindTextView) findViewById(R.id.reinerror);
		reintx = (EditText) findViewById(R.id.reinactivcode);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getTracker().sendView("Verification Request");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String login = PreferenceUtil
				.readPreference(this, "UserId", "00000000-0000-0000-0000-000000000000");
		// A stored UserId that is neither empty nor the default means activation has already
		// happened, so the activity closes. finish does not return early, so the receiver below is
		// still registered and the unregister in onPause stays matched.
		if (!login.equals("") && !login.equals("00000000-0000-0000-0000-000000000000")) {
			finish();
		}
		IntentFilter intentFilter = new IntentFilter("SmsMessage.intent.MAIN");
		mIntentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// If the text has no digits, the whole message is placed in the field unchanged;
				// "code 5821" gives "5821". The cursor is then moved to the end.
				String textToCode = intent.getStringExtra("get_msg");
				// the code is the last run of digits in the SMS text
				Pattern p = Pattern.compile("\\d+");
				Matcher m = p.matcher(textToCode);
				while (m.find()) {
					textToCode = m.group();
				}
				if (reintx != null){
					reintx.setText(textToCode);
					reintx.setSelection(reintx.length());
				}
			}
		};
		// A new receiver is registered on each resume and removed in onPause, so codes are only
		// taken while this screen is in front.
		registerReceiver(mIntentReceiver, intentFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(mIntentReceiver);
	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the whole static map, including ContactPhone and any UserId, for the restore in
		// onCreate.
		outState.putSerializable("HashMap", CategoryResourceUrils.categoryMap);
	}
	/**
	 * Handles the activation result; error responses show reinerror with the wrong-code text.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null && msg.getData() != null) {

				Messages messages = (Messages) msg.getData().getSerializable("result");

				if (messages != null) {
					if (msg.peekData() != null) {
						if (getResources().getString(R.string.errorOccured).equals(messages)){
							noConnection();
							return;
						}
						switch (msg.what) {
						
						case 0: {
							dismissProgressDialog();
							if (messages.getError()) {
								reinerror.setVisibility(View.VISIBLE);
								reinerror.setText("Հաստատման կոդը սխալ է");
							}
							// On success the phone is written under both "HERAXOS" and "phone",
							// and the token under "UserId" in preferences and in categoryMap. The
							// balance request reads the token back from the map. A cancel before
							// the reply skips all of this, so nothing is stored.
							if (!messages.getError() && !cancelled) {
								PreferenceUtil.writePreference(ReIn.this,
										"HERAXOS", messages.getPhone());
								PreferenceUtil.writePreference(ReIn.this,
										"phone", messages.getPhone());
								PreferenceUtil.writePreference(ReIn.this,
										"UserId", messages.getToken());
								CategoryResourceUrils.categoryMap.put("UserId", messages.getToken());
								showProgressDialog1();
								AuthorisationService.GetUserBalance(CategoryResourceUrils.categoryMap.get("UserId"), ReIn.this, balanceHandler);
							}
						}break;
						
						case 1: {
							noConnection();
						} break;
						
						default:
							break;
						}
					}else{
						noConnection();
					}
				} else {
					noConnection();
				}
			} else {
				noConnection();
			}
		}
	};
	/**
	 * Built once and reused. While cancelled is true it is not shown, and a showing alert is
	 * closed.
	 */
	public void alertDialog0(){
		if (dialog == null) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
		    alert.setInverseBackgroundForced(true);
			alert.setView(View.inflate(this, R.layout.alert_dialog, null));
			dialog = alert.create();
			dialog.setCancelable(true);
		}
		if (!dialog.isShowing()&&!cancelled) {
			dialog.show();
	    }
		if (cancelled){
			dialogDismiss();
		}
	}
	public void onCloseImagesOnClick(View view){
		dialogDismiss();
	}
	private void dialogDismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	/**
	 * Uses the same ProgressDialog field as showProgressDialog. The message view is looked up
	 * after show(), once the dialog's views exist, and gets the app typeface and the progress_txt1
	 * text. An already showing dialog keeps its current text.
	 */
	public void showProgressDialog1() {
		if(progressDialog==null){
			progressDialog = new ProgressDialog(this, 0);
			progressDialog.setCancelable(true);
		}
		if (!progressDialog.isShowing()){
			progressDialog.show();
			TextView prTextView=(TextView) progressDialog.findViewById(android.R.id.message);
			prTextView.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
			prTextView.setText(R.string.progress_txt1);
		}
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dismissProgressDialog();
				cancelled = true;
				HttpClient httpClient = new DefaultHttpClient();
				if (httpClient.getConnectionManager() != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}
		});
	}
	/**
	 * Sets the default progress message only when this method creates the dialog. If
	 * showProgressDialog1 created it first, that dialog has no message set here.
	 */
	public void showProgressDialog() {
		if(progressDialog==null){
			progressDialog = new ProgressDialog(this, 0);
			progressDialog.setMessage(getText(R.string.progress_dialog_message));
			progressDialog.setCancelable(true);
		}
		if (!progressDialog.isShowing()){
			progressDialog.show();
		}
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dismissProgressDialog();
				cancelled = true;
				HttpClient httpClient = new DefaultHttpClient();
				if (httpClient.getConnectionManager() != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}
		});
	}
	public void onActivationOnClick(View view) {
		String activ = reintx.getText() + "";
		// An empty code shows a toast, and 1 to 3 characters show the length message inline; only
		// longer codes reach the request.
		if (Helper.isEmpty(activ)) {
			Toast toast = Toast.makeText(this, "Մուտքագրեք ձեր\nգաղտնաբառը", Toast.LENGTH_LONG);
			LinearLayout toastLayout = (LinearLayout)toast.getView();
			TextView toastTV = (TextView)toastLayout.getChildAt(0);
			if (toastTV != null) {
				toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
			}
			toast.show();
		} else if (activ.length() < 4) {
			reinerror.setVisibility(View.VISIBLE);
			reinerror.setText("Գաղտնաբառը պետք է պարունակի նվազագույնը 6 սիմվոլ");
		}else if(!Helper.isEmpty(activ)){
			numb = numb.replace(" ", "");
			numb = numb.replace("(", "");
			numb = numb.replace(")", "");
			numb = numb.replace("-", "");
			showProgressDialog1();
			// Reset after the dialog is shown, so a cancel of an earlier request no longer blocks
			// this reply.
			cancelled = false;
			// The cleaned number is stored under "user_login_number" before the activation call.
			PreferenceUtil.writePreference(this, "user_login_number", numb);
			AuthorisationService.activation(numb, activ, this, handler);
			return;
		}
	}

	/**
	 * For a what of 0, money is compared with the balance. With money 500 and balance 800 the
	 * upload starts; with money 900 and balance 800, BalanceOther opens. A cancel skips both once
	 * the dialog is closed, and 1, 2 or missing data go to noConnection.
	 */
	private Handler balanceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null && msg.getData() != null) {
				Messages messages = (Messages) msg.getData().getSerializable("result");
				if (messages != null) {
					if (msg.peekData() != null) {
						if (getResources().getString(R.string.errorOccured).equals(messages)){
							noConnection();
							return;
						}
						switch (msg.what) {
						case 0: {
							dismissProgressDialog();
							if (cancelled) {
								break;
							}
							System.out.println(messages);
							Integer i = messages.getBalance();
							if (money <= i) {
								String userId = CategoryResourceUrils.categoryMap.get("UserId");
								try {
									// The token is blanked in the shared map while saveItem builds
									// from it, and is passed to UploadImageTask separately. After
									// a successful start the map keeps "".
									CategoryResourceUrils.categoryMap.put("UserId", "");
									UploadImageTask uploadImageTask = new UploadImageTask(ReIn.this, userId, AuthorisationService.saveItem(CategoryResourceUrils.categoryMap));
									uploadImageTask.execute(images);
								} catch (Exception e) {
									// Upload setup failures give UserId back and show the alert; the
									// progress dialog is already dismissed.
									CategoryResourceUrils.categoryMap.put("UserId", userId);
									Log.e(e.getClass().getName(), String.valueOf(e.getMessage()));
									noConnection();
								}
							} else {
								dismissProgressDialog();
								// With too little balance BalanceOther is started; this activity
								// is not finished.
								Intent intent = new Intent(ReIn.this, BalanceOther.class);
								startActivity(intent);
							}
						}break;
						
						case 1: {
							noConnection();
						} break;

						case 2: {
							noConnection();
						} break;
						
						default:
							break;
						}
					}else{
						noConnection();
					}
				} else {
					noConnection();
				}
			} else {
				noConnection();
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back with the left menu closed deletes the row BeforeDecoration.dateRowId from the
		// decoration database and finishes. Otherwise the key goes to the superclass.
		if (event.getKeyCode()==KeyEvent.KEYCODE_BACK && !leftSlidingMenu.isMenuShowing()) {
			SQLiteDatabaseDecorationAdapter dba=new SQLiteDatabaseDecorationAdapter(this);
			dba.openToRead();
			dba.deleteTodo(BeforeDecoration.dateRowId);
			dba.close();
			finish();
			result = true;
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Shared failure path: it closes the progress dialog and shows the alert, or after a cancel
	 * keeps it closed.
	 */
	private void noConnection(){
		dismissProgressDialog();
		alertDialog0();
	}
	
	public void onIgindClick(View v) {
		alertDialogHomePage();
	}
	
	/**
	 * Switches the left menu to content before asking through alertDialogHomePage.
	 */
	public void generalOnClick(View v) {
		leftSlidingMenu.showContent(true);
		alertDialogHomePage();
	}
}
