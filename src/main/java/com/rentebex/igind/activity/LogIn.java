/*
 * Runs a login screen that takes a phone number and password, with popups for password recovery
 * and registration, each followed by a popup for an activation code. Click callbacks check the
 * input, show one shared progress dialog and call AuthorisationService with one of five Handlers.
 * Each handler hides the progress dialog and then shows an error, opens the next popup, or stores
 * the returned token and phone in preferences and opens HomeActivity. While the activity is
 * resumed, a broadcast receiver copies digits from an incoming SMS intent into whichever
 * activation popup is open. An orientation tracker pans the background image through animateTo.
 * Cancelling the progress dialog sets dialogABoolean, which makes the login and activation
 * handlers drop responses that arrive later.
 */
package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.polites.android.GestureImageView;
import com.polites.android.MoveAnimation;
import com.polites.android.MoveAnimationListener;
import com.rentebex.igind.R;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.parallax.FilteredOrientationTracker;
import com.rentebex.igind.parallax.ScreenOn;
import com.rentebex.igind.util.Constants;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Implements FilteredOrientationTracker.Listener so that the tracker created in onCreate delivers
 * gyroscope samples to onUpdate.
 */
public class LogIn extends BaseActivity implements Constants,
		FilteredOrientationTracker.Listener {
	/**
	 * phoneNumberEditText and passwordeditText come from the main layout. mobileText,
	 * activationcode and registernumber are set again each time their popup is inflated, so they
	 * always point at the latest popup's views.
	 */
	private EditText phoneNumberEditText, passwordeditText, mobileText,
			activationcode, registernumber;
	/**
	 * Activation-code field of the registration activation popup. The SMS receiver fills it while
	 * dregister is showing.
	 */
	private EditText registeractivationcode;
	/**
	 * phoneNumber keeps the typed login number so handler1 can store it on success. mobileTx and
	 * registerNumb hold the recovery and registration numbers, which the activation popups display
	 * and send.
	 */
	private String phoneNumber, mobileTx, registerNumb;
	private ProgressDialog progressDialog;
	private AlertDialog.Builder builder;
	/**
	 * dialog refers to whichever of the recovery-number or registration-number popups was created
	 * last, so dialogDismiss closes that one. dforget and dregister are the activation popups the
	 * SMS receiver checks. errorDialog is built once and reused.
	 */
	private AlertDialog dialog, dforget, dregister, errorDialog;
	/**
	 * Error labels inside the login layout and popups. They stay hidden until a validation or
	 * server error makes them visible.
	 */
	private GindTextView loginerror, forgeterror, registererror;
	private GindTextView errorlock, regerrorlock;

	/**
	 * A new receiver is created in each onResume and unregistered in the matching onPause.
	 */
	private BroadcastReceiver mIntentReceiver;
	private GestureImageView image;
	private FilteredOrientationTracker tracker;
	/**
	 * Converts rotation about the y axis into a horizontal pixel offset. For example, 0.3 becomes
	 * 15 pixels.
	 */
	private static final float GYRO_TO_X_PIXEL_DELTA_MULTIPLIER = 50;
	private static final int ANIMATION_DURATION_MS = 100;
	/**
	 * A single animation object is reused for every pan. animateTo resets it before setting each
	 * new target.
	 */
	private MoveAnimation moveAnimation;

	@Override
	public void onCreate(Bundle savedInstanceBundle) {
		super.onCreate(savedInstanceBundle);
		// Requests a 16-bit RGB_565 surface for this window before the layout is set.
		getWindow().setFormat(PixelFormat.RGB_565);
		ScreenOn.run(this);
		setContentView(R.layout.login);

		image = (GestureImageView) findViewById(R.id.image);
		moveAnimation = new MoveAnimation();
		moveAnimation.setAnimationTimeMS(ANIMATION_DURATION_MS);
		// Each interpolated position of the pan is applied to the image, and the image is redrawn.
		moveAnimation.setMoveAnimationListener(new MoveAnimationListener() {

			@Override
			public void onMove(float x, float y) {
				image.setPosition(x, y);
				image.redraw();
			}
		});
		// The tracker calls back into this activity. It is resumed and paused together with the
		// activity in onResume and onPause.
		tracker = new FilteredOrientationTracker(this, this);

		loginerror = (GindTextView) findViewById(R.id.loginerror);
		Intent intent = getIntent();
		int loginTag = intent.getIntExtra("loginTag", 0);
		phoneNumberEditText = (EditText) findViewById(R.id.phoneNumber);
		passwordeditText = (EditText) findViewById(R.id.password);

		// The default "user_log_numb_in" acts as a marker for "no number stored". Any other value
		// is a saved number, which is shown while focus moves to the password field.
		String phnmb = PreferenceUtil.readPreference(this,
				"user_login_number", "user_log_numb_in");
		if (!phnmb.equals("user_log_numb_in")) {
			phoneNumberEditText.setText(phnmb);
			passwordeditText.setFocusableInTouchMode(true);
			passwordeditText.requestFocus();
		}
		// This runs after the preference prefill, so a number passed with loginTag 1 replaces any
		// saved one.
		if (loginTag == 1) {
			phoneNumberEditText
					.setText(intent.getStringExtra("phoneNumber"));
			passwordeditText.setFocusableInTouchMode(true);
			passwordeditText.requestFocus();
		}
		// Attaches the right sliding menu, built from the statement_page layout, through
		// BaseActivity.
		setupRightSlidingMenu(R.layout.statement_page, null, null);
	}

	/**
	 * Builds the password-recovery popup that asks for the phone number. Each call inflates a
	 * fresh view and reassigns mobileText, forgeterror and dialog.
	 */
	private void alertDialog() {
		builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);
		final View view = View.inflate(this, R.layout.forget_login, null);
		ScrollView scrollView = (ScrollView) view.findViewById(R.id.fglogsc);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);

		mobileText = (EditText) view.findViewById(R.id.forgot_phoneNumber1);
		mobileText.setHint("0XX XXX XXX");
		mobileText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// On long press the clipboard text is rewritten to its digits only, for example "(091)
		// 23-45-67" becomes "091234567". Returning false lets the normal long-click handling, such
		// as paste, continue.
		mobileText.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				if (clipboard.getText() != null) {
					clipboard.setText(replaceString(clipboard.getText()
							.toString()));
				}
				return false;
			}
		});
		mobileText.setTypeface(Helper.getDefaultTypeface(this));
		// Regroups the number as "0XX XXX XXX" once it holds nine digits. mFormatting guards
		// against formatting again inside the callbacks that setText itself triggers. mFormatting1
		// turns off regrouping for the change made by the delete-key handler.
		mobileText.addTextChangedListener(new TextWatcher() {
			private boolean mFormatting = true;
			private boolean mFormatting1 = true;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// When formatting starts, mFormatting is cleared first, so the nested
				// onTextChanged caused by the setText below skips this block. A "0" is added in
				// front if the text does not start with one. For example, typing the ninth digit
				// of "091234567" gives "091" + " " + "234" + " " + "567".
				if (mFormatting) {
					String ss = mobileText.getText().toString();
					if (replaceString(mobileText.getText().toString())
							.length() >= 9 && mFormatting1) {
						mFormatting = false;
						if (!mobileText.getText().toString().substring(0, 1)
								.equals("0"))
							ss = "0" + ss;
						String s1 = ss.substring(0, 3);
						s1 = s1 + " ";
						s1 = s1 + ss.substring(3, 6);
						s1 = s1 + " ";
						s1 = s1 + ss.substring(6, 9);
						mobileText.setText(s1);
						mobileText.setSelection(mobileText.getText().length());
					}
				}
				// The key listener is installed again on every text change. When Delete is pressed
				// on a non-empty field, the field is reset to its bare digits, so "091 234 567"
				// becomes "091234567" and is not regrouped. Returning false lets the key's own
				// deletion still happen.
				mobileText.setOnKeyListener(new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_DEL
								&& event.getAction() == KeyEvent.ACTION_DOWN) {
							if (!mobileText.getText().toString().equals("")) {
								mFormatting1 = false;
								mobileText.setText(replaceString(mobileText
										.getText().toString()));
								mobileText.setSelection(mobileText.getText()
										.length());
							}
						}
						return false;
					}
				});
			}

			// Sets both flags again after every change, including the nested one from setText. It
			// also reinstalls a 9-character LengthFilter on the edited text.
			@Override
			public void afterTextChanged(Editable s) {
				mFormatting = true;
				mFormatting1 = true;
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(9);
				s.setFilters(FilterArray);
			}
		});

		// The popup is kept in the shared dialog field, and the soft keyboard is set to open with
		// it.
		forgeterror = (GindTextView) view.findViewById(R.id.forgeterror);
		builder.setView(view);
		dialog = builder.create();
		mobileText.requestFocus();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports a "Login" screen view to the analytics tracker each time the activity starts.
		EasyTracker.getTracker().sendView("Login");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sensor tracking resumes together with the activity and stops again in onPause.
		tracker.onResume();
		// Listens for the app's own "SmsMessage.intent.MAIN" broadcast, whose "get_msg" extra
		// holds the message text.
		IntentFilter intentFilter = new IntentFilter("SmsMessage.intent.MAIN");
		mIntentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String msg = intent.getStringExtra("get_msg");
				// The loop keeps only the last run of digits, so "abc 12 xyz 3456" gives "3456".
				// If the text has no digits, it is kept unchanged.
				Pattern p = Pattern.compile("\\d+");
				Matcher m = p.matcher(msg);
				while (m.find())
					msg = m.group();
				// The two popups are checked separately, so the code goes into every activation
				// popup that is currently showing.
				if (dforget != null && dforget.isShowing()) {
					activationcode.setText(msg);
					activationcode.setSelection(activationcode.length());
				}
				if (dregister != null && dregister.isShowing()) {
					registeractivationcode.setText(msg);
					registeractivationcode.setSelection(registeractivationcode
							.length());
				}
			}
		};
		registerReceiver(mIntentReceiver, intentFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		tracker.onPause();
		// Unregisters the receiver created in onResume, so each registration is paired with
		// exactly one unregistration.
		unregisterReceiver(mIntentReceiver);
	}

	/**
	 * Shows the generic failure popup that the handlers use when a request fails or returns no
	 * result. The popup is built on first use only. If the user has already cancelled the progress
	 * dialog, it is dismissed instead of shown.
	 */
	public void alertDialog0() {
		if (errorDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setInverseBackgroundForced(true);
			View view = View.inflate(this, R.layout.alert_dialog, null);
			builder.setView(view);
			errorDialog = builder.create();
			errorDialog.setCancelable(true);
		}
		if (!errorDialog.isShowing() && !dialogABoolean) {
			errorDialog.show();
		} else {
			if (dialogABoolean == true) {
				errorDialog.dismiss();
			}

		}
	}

	/**
	 * Close button of the failure popup. It does nothing when that popup was never created or is
	 * already hidden.
	 */
	public void onCloseImagesOnClick(View view) {
		if (errorDialog != null && errorDialog.isShowing()) {
			errorDialog.dismiss();
		}
	}

	/**
	 * Closes whichever number-entry popup the dialog field currently refers to.
	 */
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
	 * Cleared when a request starts and set when the user cancels the progress dialog. handler1,
	 * handler3 and handler5 return early while it is set, and alertDialog0 then dismisses instead
	 * of showing.
	 */
	private boolean dialogABoolean = false;

	public void showProgressDialog() {
		// Clears the cancel flag so the response to this new request is handled.
		dialogABoolean = false;
		// creating progress dialog
		if (progressDialog == null) {
			// Created on first use only and then reused. It can be cancelled with Back, which
			// fires the listener set below.
			progressDialog = new ProgressDialog(this, 0);
			progressDialog.setMessage(getText(R.string.progress_dialog_message));
			progressDialog.setCancelable(true);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

		// A new cancel listener replaces the old one on every call. Cancelling hides the dialog,
		// marks the request as abandoned and shuts down a connection manager.
		progressDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						dismissProgressDialog();
						dialogABoolean = true;
						HttpClient httpClient = new DefaultHttpClient();
						if (httpClient.getConnectionManager() != null) {
							httpClient.getConnectionManager().shutdown();
						}
					}
				});
	}

	/**
	 * Builds the recovery activation popup, which shows the number entered earlier and asks for
	 * the code. It is stored in dforget so the SMS receiver can fill in the code. Touches outside
	 * the popup do not close it.
	 */
	private void alertDialog1() {
		builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);
		final View view = View.inflate(this, R.layout.forget_activation_login,
				null);
		ScrollView scrollView = (ScrollView) view.findViewById(R.id.fgaclogsc);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);

		GindTextView numberId = (GindTextView) view.findViewById(R.id.numberId);
		activationcode = (EditText) view.findViewById(R.id.forgot_phoneNumber);

		errorlock = (GindTextView) view.findViewById(R.id.errorlock);

		numberId.setText(mobileTx);
		builder.setView(view);
		dforget = builder.create();
		dforget.setCanceledOnTouchOutside(false);
		activationcode.requestFocus();
		dforget.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dforget.show();
	}

	/**
	 * Builds the registration popup. It works like alertDialog, with the same clipboard and "0XX
	 * XXX XXX" formatting, but uses phone input type and stores its popup in dialog and its error
	 * label in registererror.
	 */
	private void alertDialog2() {
		builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);
		final View view = View.inflate(this, R.layout.registration, null);
		ScrollView scrollView = (ScrollView) view.findViewById(R.id.regsc);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);

		registernumber = (EditText) view.findViewById(R.id.register_phoneNumber);
		registernumber.setHint("0XX XXX XXX");
		registernumber.setInputType(InputType.TYPE_CLASS_PHONE);
		registernumber.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				if (clipboard.getText() != null) {
					clipboard.setText(replaceString(clipboard.getText()
							.toString()));
				}
				return false;
			}
		});
		registernumber.setTypeface(Helper.getDefaultTypeface(this));
		// Uses the same formatting flags as the recovery field. Digits regroup once there are
		// nine, Delete resets the field to bare digits, and a 9-character filter is reinstalled
		// after each change.
		registernumber.addTextChangedListener(new TextWatcher() {
			private boolean mFormatting = true;
			private boolean mFormatting1 = true;
			private int mAfter;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				mAfter = after;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (mFormatting) {
					String ss = registernumber.getText().toString();
					if (replaceString(registernumber.getText().toString())
							.length() >= 9 && mFormatting1) {
						mFormatting = false;
						if (!registernumber.getText().toString()
								.substring(0, 1).equals("0")) {
							ss = "0" + ss;
						}
						String s1 = ss.substring(0, 3);
						s1 = s1 + " ";
						s1 = s1 + ss.substring(3, 6);
						s1 = s1 + " ";
						s1 = s1 + ss.substring(6, 9);
						registernumber.setText(s1);
						registernumber.setSelection(registernumber.getText()
								.length());
					}
				}
				registernumber.setOnKeyListener(new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_DEL
								&& event.getAction() == KeyEvent.ACTION_DOWN) {
							if (!registernumber.getText().toString()
									.equals("")) {
								mFormatting1 = false;
								registernumber.setText(replaceString(registernumber
										.getText().toString()));
								registernumber.setSelection(registernumber
										.getText().length());
							}
						}
						return false;
					}
				});
			}

			@Override
			public void afterTextChanged(Editable s) {
				mFormatting = true;
				mFormatting1 = true;
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(9);
				s.setFilters(FilterArray);
			}
		});

		registererror = (GindTextView) view.findViewById(R.id.registererror);
		builder.setView(view);
		dialog = builder.create();
		registernumber.requestFocus();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();
	}

	/**
	 * Keeps only the ASCII digits 0 to 9 in their original order. For example, "+374 (91) 23-45"
	 * becomes "374912345", and an empty string stays empty.
	 */
	private String replaceString(String code) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < code.length(); i++) {
			char ch = code.charAt(i);
			if (ch == '0' || ch == '1' || ch == '2' || ch == '3' || ch == '4'
					|| ch == '5' || ch == '6' || ch == '7' || ch == '8'
					|| ch == '9') {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * Builds the registration activation popup, which shows the raw registration number and asks
	 * for the code. It is stored in dregister for the SMS receiver and cannot be closed by
	 * touching outside it.
	 */
	private void alertDialog3() {
		builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);
		final View view = View.inflate(this, R.layout.register_activation,
				null);
		ScrollView scrollView = (ScrollView) view
				.findViewById(R.id.regactsc);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);

		GindTextView registernumberId = (GindTextView) view
				.findViewById(R.id.registernumberId);
		registeractivationcode = (EditText) view
				.findViewById(R.id.regactivcode);

		regerrorlock = (GindTextView) view.findViewById(R.id.regerrorlock);

		registernumberId.setText(registerNumb);
		builder.setView(view);
		dregister = builder.create();
		dregister.setCanceledOnTouchOutside(false);
		registeractivationcode.requestFocus();
		dregister.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dregister.show();
	}

	/**
	 * Needs both fields filled in and a password of at least 4 characters before calling
	 * UserLogin, which replies through handler1. A short password shows loginerror, and empty
	 * fields show a toast.
	 */
	public void onLoginClick(View view) {
		hidingKeyboard();
		if (!Helper.isEmpty(phoneNumberEditText.getText().toString())
				&& !Helper.isEmpty(passwordeditText.getText().toString())) {
			if (passwordeditText.getText().length() < 4) {
				loginerror.setVisibility(View.VISIBLE);
				loginerror.setText("\u0533\u0561\u0572\u057f\u0576\u0561\u0562\u0561\u057c\u0568 \u057a\u0565\u057f\u0584 \u0567 \u057a\u0561\u0580\u0578\u0582\u0576\u0561\u056f\u056b \u0576\u057e\u0561\u0566\u0561\u0563\u0578\u0582\u0575\u0576\u0568 6 \u057d\u056b\u0574\u057e\u0578\u056c");
			} else {
				phoneNumber = phoneNumberEditText.getText().toString();

				String password = passwordeditText.getText().toString();

				showProgressDialog();
				AuthorisationService.UserLogin(phoneNumber, password, this,
						handler1);
			}
		} else {
			Toast toast = Toast.makeText(this,
					"\u0532\u057b\u057b\u0561\u0575\u056b\u0576/\u0537\u056c.\u0583\u0578\u057d\u057f-\u0568 \u0587/\u056f\u0561\u0574 \u0563\u0561\u0572\u057f\u0576\u0561\u0562\u0561\u057c\u0568 \u0574\u0578\u0582\u057f\u0584\u0561\u0563\u0580\u057e\u0561\u056e \u0579\u0567",
					Toast.LENGTH_LONG);
			// The toast's first child view is assumed to be its TextView, so the app typeface can
			// be applied to it.
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
			toast.show();
		}
	}

	/**
	 * Reads the number from the recovery popup and removes spaces, parentheses and hyphens, so
	 * "091 234 567" becomes "091234567". It then requests recovery, which replies through
	 * handler2.
	 */
	public void onForgotOnClick(View view) {
		mobileTx = mobileText.getText().toString();
		if (Helper.isEmpty(mobileTx)) {
			Toast toast = Toast.makeText(this,
					"\u0544\u0578\u0582\u057f\u0584\u0561\u0563\u0580\u0565\u0584 \u0571\u0565\u0580\n\u0570\u0565\u057c\u0561\u056d\u0578\u057d\u0561\u0570\u0561\u0574\u0561\u0580\u0568",
					Toast.LENGTH_LONG);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
			toast.show();
		} else {
			mobileTx = mobileTx.replace(" ", "");
			mobileTx = mobileTx.replace("(", "");
			mobileTx = mobileTx.replace(")", "");
			mobileTx = mobileTx.replace("-", "");
			showProgressDialog();
			AuthorisationService.forget(mobileTx, this, handler2);
		}
	}

	/**
	 * Checks the recovery code. An empty code shows a toast and a code shorter than 4 characters
	 * shows errorlock. Otherwise the activation request is sent with handler3.
	 */
	public void ForgetActivationOnClick(View view) {

		String code = activationcode.getText().toString();
		if (Helper.isEmpty(code)) {
			Toast toast = Toast.makeText(this,
					"\u0544\u0578\u0582\u057f\u0584\u0561\u0563\u0580\u0565\u0584 \u0571\u0565\u0580\n\u0563\u0561\u0572\u057f\u0576\u0561\u0562\u0561\u057c\u0568",
					Toast.LENGTH_LONG);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
			toast.show();
		} else {
			if (code.length() < 4) {
				errorlock.setVisibility(View.VISIBLE);
				errorlock.setText("\u0533\u0561\u0572\u057f\u0576\u0561\u0562\u0561\u057c\u0568 \u057a\u0565\u057f\u0584 \u0567 \u057a\u0561\u0580\u0578\u0582\u0576\u0561\u056f\u056b \u0576\u057e\u0561\u0566\u0561\u0563\u0578\u0582\u0575\u0576\u0568 6 \u057d\u056b\u0574\u057e\u0578\u056c");
			} else {
				// The number is read again from mobileText, which still points at the recovery
				// popup's field after that popup was dismissed.
				mobileTx = mobileText.getText().toString();
				mobileTx = mobileTx.replace(" ", "");
				mobileTx = mobileTx.replace("(", "");
				mobileTx = mobileTx.replace(")", "");
				mobileTx = mobileTx.replace("-", "");
				showProgressDialog();
				// Both preferences are written before the response arrives, so they hold this
				// number whatever the result is.
				PreferenceUtil.writePreference(this, "HERAXOS", mobileTx);
				PreferenceUtil.writePreference(this, "user_login_number",
						mobileTx);
				AuthorisationService.activation(mobileTx, code, this, handler3);
			}
		}
	}

	/**
	 * Logs the popup as an analytics screen view, then opens the recovery number popup.
	 */
	public void forgotOnClick(View view) {
		EasyTracker.getTracker().sendView(
				"Forget Password Popup");
		alertDialog();

	}

	/**
	 * Closes the current number-entry popup and hides the keyboard.
	 */
	public void onCloseOnClick(View view) {
		dialogDismiss();
		hidingKeyboard();
	}

	public void onRegisterClick(View view) {
		EasyTracker.getTracker().sendView(
				"Registration Popup");
		alertDialog2();

	}

	/**
	 * registerNumb keeps the text exactly as typed so alertDialog3 can display it. Only the
	 * stripped copy nmbr is sent to register, which replies through handler4.
	 */
	public void onRegisterOnClick(View view) {
		registerNumb = registernumber.getText().toString();
		if (Helper.isEmpty(registerNumb)) {
			Toast toast = Toast.makeText(this,
					"\u0544\u0578\u0582\u057f\u0584\u0561\u0563\u0580\u0565\u0584 \u0571\u0565\u0580\n\u0570\u0565\u057c\u0561\u056d\u0578\u057d\u0561\u0570\u0561\u0574\u0561\u0580\u0568",
					Toast.LENGTH_LONG);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
			toast.show();
		} else {
			String nmbr = registerNumb.replace(" ", "");
			nmbr = nmbr.replace("(", "");
			nmbr = nmbr.replace(")", "");
			nmbr = nmbr.replace("-", "");
			showProgressDialog();
			AuthorisationService.register(nmbr, this, handler4);

		}
	}

	/**
	 * Checks the registration code with the same empty and 4-character rules as recovery. It then
	 * strips registerNumb in place, stores it as the login number and sends the activation with
	 * handler5.
	 */
	public void onActivationOnClick(View view) {

		String phcode = registeractivationcode.getText().toString();
		if (Helper.isEmpty(phcode)) {
			Toast toast = Toast.makeText(this,
					"\u0544\u0578\u0582\u057f\u0584\u0561\u0563\u0580\u0565\u0584 \u0571\u0565\u0580\n\u0563\u0561\u0572\u057f\u0576\u0561\u0562\u0561\u057c\u0568",
					Toast.LENGTH_LONG);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
			toast.show();
		} else {
			if (phcode.length() < 4) {
				regerrorlock.setVisibility(View.VISIBLE);
				regerrorlock.setText("\u0533\u0561\u0572\u057f\u0576\u0561\u0562\u0561\u057c\u0568 \u057a\u0565\u057f\u0584 \u0567 \u057a\u0561\u0580\u0578\u0582\u0576\u0561\u056f\u056b \u0576\u057e\u0561\u0566\u0561\u0563\u0578\u0582\u0575\u0576\u0568 6 \u057d\u056b\u0574\u057e\u0578\u056c");
			} else {
				registerNumb = registerNumb.replace(" ", "");
				registerNumb = registerNumb.replace("(", "");
				registerNumb = registerNumb.replace(")", "");
				registerNumb = registerNumb.replace("-", "");
				showProgressDialog();
				PreferenceUtil.writePreference(this, "user_login_number",
						registerNumb);
				AuthorisationService.activation(registerNumb, phcode, this,
						handler5);
			}
		}
	}

	/**
	 * Needs at least 12 characters, otherwise substring throws. For example, "374912345678"
	 * becomes "(3749) 12 345 678", and any characters after the twelfth are dropped.
	 */
	private String phoneFormat(String phone) {
		String phoneformat = phone.substring(0, 4);
		phoneformat = "(" + phoneformat + ")" + " ";
		phoneformat = phoneformat + phone.substring(4, 6);
		phoneformat = phoneformat + " ";
		phoneformat += phone.substring(6, 9);
		phoneformat += " ";
		phoneformat += phone.substring(9, 12);
		return phoneformat;
	}

	/**
	 * Handles the login response. The result is read from the "result" entry of the message data.
	 * what 0 with a token stores the session and opens HomeActivity, what 0 without a token shows
	 * loginerror, and what 1 or a missing result shows the failure popup.
	 */
	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (dialogABoolean) {
				return;
			}
			Messages messages = (Messages) msg.getData().getSerializable(
					"result");
			if (messages != null) {
				switch (msg.what) {
					case 0:
						dismissProgressDialog();
						if (messages.getToken() == null) {
							loginerror.setVisibility(View.VISIBLE);
							loginerror.setText("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0561\u0570\u0561\u0574\u0561\u0580\u0568 \u056f\u0561\u0574 \u0563\u0561\u0572\u057f\u0576\u0561\u0562\u0561\u057c\u0568 \u057d\u056d\u0561\u056c \u0567");
						} else {
							// Stores the typed number, the formatted phone under "number", the
							// token under "UserId", and the raw phone under both "HERAXOS" and
							// "phone".
							PreferenceUtil.writePreference(LogIn.this,
									"user_login_number", phoneNumber);
							String phone = messages.getPhone();
							phone = phoneFormat(phone);
							PreferenceUtil.writePreference(
									getApplicationContext(), "number", phone);
							PreferenceUtil.writePreference(LogIn.this, "UserId",
									messages.getToken());
							Toast toast = Toast.makeText(LogIn.this,
									"\u0544\u0578\u0582\u057f\u0584 iGind.am \u056f\u0561\u0575\u0584\u0568\n\u0570\u0561\u057b\u0578\u0572\u0578\u0582\u0569\u0575\u0561\u0574\u0562 \u0574\u0577\u0561\u056f\u057e\u0561\u056e \u0567",
									Toast.LENGTH_LONG);
							LinearLayout toastLayout = (LinearLayout) toast
									.getView();
							TextView toastTV = (TextView) toastLayout
									.getChildAt(0);
							assert toastTV != null;
							toastTV.setTypeface(Helper
									.getDefaultTypeface(getApplicationContext()));
							toast.show();
							PreferenceUtil.writePreference(LogIn.this,
									"HERAXOS", messages.getPhone());
							PreferenceUtil.writePreference(LogIn.this, "phone",
									messages.getPhone());
							// Switches the left menu to its logged-in layout before opening
							// HomeActivity with CLEAR_TOP.
							leftSlidingMenu.setMenu(R.layout.slide_menu_2);

							Intent intent = new Intent(
									getApplicationContext(),
									HomeActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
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
	};
	/**
	 * Handles the recovery response. Unlike the login and activation handlers, it does not check
	 * the cancel flag. The server message decides the outcome: "SmsLimitReached" and
	 * "UserDoesntExist" show forgeterror, and "OK" swaps the number popup for the activation
	 * popup.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Messages messages = (Messages) msg.getData().getSerializable(
					"result");
			if (messages != null) {
				switch (msg.what) {
					case 0:
						dismissProgressDialog();
						if (messages.getMessage().equals("SmsLimitReached")) {
							forgeterror.setVisibility(View.VISIBLE);
							forgeterror.setText(R.string.forgeterrormessage1);
							// Only the limit error is made clickable. The "UserDoesntExist" branch
							// turns clicking off again in case the label was clickable from an
							// earlier response.
							forgeterror.setClickable(true);
							forgeterror
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// The dialer is opened only when the SIM state is
											// READY. ACTION_DIAL fills in the number without
											// placing the call.
											if (isTelephonyEnabled()) {
												Intent intent = new Intent(
														Intent.ACTION_DIAL,
														Uri.parse("tel:"
																+ "+000 00 000000"));
												startActivity(intent);
											}

										}
									});

						}
						if (messages.getMessage().equals("UserDoesntExist")) {
							forgeterror.setVisibility(View.VISIBLE);
							forgeterror.setText(R.string.forgeterrormessage2);
							forgeterror.setClickable(false);
						}
						if (messages.getMessage().equals("OK")) {
							dialogDismiss();
							alertDialog1();
						}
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
	};
	/**
	 * Handles the recovery activation response. An error flag shows errorlock. Success hides the
	 * keyboard, closes the popup referred to by dialog, stores the formatted phone and token,
	 * switches the menu and opens HomeActivity.
	 */
	private Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (dialogABoolean) {
				return;
			}
			Messages messages = (Messages) msg.getData().getSerializable(
					"result");
			if (messages != null) {
				switch (msg.what) {
					case 0:
						dismissProgressDialog();
						if (messages.getError() == true) {
							errorlock.setVisibility(View.VISIBLE);
							errorlock.setText("\u0533\u0561\u0572\u057f\u0576\u0561\u0562\u0561\u057c\u0568 \u057d\u056d\u0561\u056c \u0567");
						}
						if (!messages.getError()) {
							hidingKeyboard();
							dialogDismiss();
							String phone = messages.getPhone();
							phone = phoneFormat(phone);
							PreferenceUtil.writePreference(
									getApplicationContext(), "number", phone);
							PreferenceUtil.writePreference(LogIn.this, "UserId",
									messages.getToken());
							leftSlidingMenu.setMenu(R.layout.slide_menu_2);
							Toast toast = Toast.makeText(LogIn.this,
									"\u0544\u0578\u0582\u057f\u0584 iGind.am \u056f\u0561\u0575\u0584\u0568\n\u0570\u0561\u057b\u0578\u0572\u0578\u0582\u0569\u0575\u0561\u0574\u0562 \u0574\u0577\u0561\u056f\u057e\u0561\u056e \u0567",
									Toast.LENGTH_LONG);
							LinearLayout toastLayout = (LinearLayout) toast
									.getView();
							TextView toastTV = (TextView) toastLayout
									.getChildAt(0);
							assert toastTV != null;
							toastTV.setTypeface(Helper
									.getDefaultTypeface(getApplicationContext()));
							toast.show();
							Intent intent = new Intent(
									getApplicationContext(),
									HomeActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}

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
	};
	/**
	 * Handles the registration response without checking the cancel flag. "UserExists" reveals
	 * registererror, and "OK" closes the registration popup and opens the activation popup.
	 */
	private Handler handler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Messages messages = (Messages) msg.getData().getSerializable(
					"result");
			if (messages != null) {
				switch (msg.what) {
					case 0:
						dismissProgressDialog();
						if (messages.getMessage().equals("UserExists")) {
							registererror.setVisibility(View.VISIBLE);
						}
						if (messages.getMessage().equals("OK")) {
							dialogDismiss();
							alertDialog3();
						}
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
	};
	/**
	 * Handles the registration activation response the same way as handler3, but also stores the
	 * raw phone under "HERAXOS".
	 */
	private Handler handler5 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (dialogABoolean) {
				return;
			}
			Messages messages = (Messages) msg.getData().getSerializable(
					"result");
			if (messages != null) {
				switch (msg.what) {
					case 0:
						dismissProgressDialog();

						if (messages.getError() == true) {
							regerrorlock.setVisibility(View.VISIBLE);
							regerrorlock.setText("\u0533\u0561\u0572\u057f\u0576\u0561\u0562\u0561\u057c\u0568 \u057d\u056d\u0561\u056c \u0567");
						}
						if (!messages.getError()) {
							hidingKeyboard();
							dialogDismiss();
							String phone = messages.getPhone();
							phone = phoneFormat(phone);
							PreferenceUtil.writePreference(
									getApplicationContext(), "number", phone);
							PreferenceUtil.writePreference(LogIn.this, "UserId",
									messages.getToken());
							PreferenceUtil.writePreference(LogIn.this,
									"HERAXOS", messages.getPhone());
							leftSlidingMenu.setMenu(R.layout.slide_menu_2);
							Toast toast = Toast.makeText(LogIn.this,
									"\u0544\u0578\u0582\u057f\u0584 iGind.am \u056f\u0561\u0575\u0584\u0568\n\u0570\u0561\u057b\u0578\u0572\u0578\u0582\u0569\u0575\u0561\u0574\u0562 \u0574\u0577\u0561\u056f\u057e\u0561\u056e \u0567",
									Toast.LENGTH_LONG);
							LinearLayout toastLayout = (LinearLayout) toast
									.getView();
							TextView toastTV = (TextView) toastLayout
									.getChildAt(0);
							assert toastTV != null;
							toastTV.setTypeface(Helper
									.getDefaultTypeface(getApplicationContext()));
							toast.show();
							Intent intent = new Intent(
									getApplicationContext(),
									HomeActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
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
	};

	/**
	 * Returns to HomeActivity and finishes this screen, so Back does not come back to it.
	 */
	public void onIgindClick(View view) {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Same as onIgindClick, but also closes the left sliding menu so its content is shown.
	 */
	public void generalOnClick(View view) {
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		leftSlidingMenu.showContent(true);
		finish();
	}

	/**
	 * Tapping the background hides the soft keyboard. This only happens when a focused view with a
	 * window token exists.
	 */
	public void onLoginScreenClick(View view) {
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Counts telephony as usable only when a TelephonyManager exists and the SIM state is READY.
	 */
	private boolean isTelephonyEnabled() {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		return tm != null
				&& tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * Offsets of 5 pixels or less in either direction are ignored, so small sensor noise does not
	 * start animations.
	 */
	private void animateTo(float animationOffsetX) {
		float tempx;
		// if the required change will be more than 5 pixels
		if (animationOffsetX > 5 || animationOffsetX < -5) {
			// The target is clamped between -scaledWidth/2 + displayWidth and scaledWidth/2, using
			// integer division. For example, with a scaled width of 1600 and a display of 720 the
			// range is -80 to 800, so an image x of 790 plus an offset of 20 becomes 800.
			tempx = image.getImageX() + animationOffsetX;
			int maxWidth = image.getScaledWidth();
			int leftBoundary = -maxWidth / 2 + image.getDisplayWidth();
			int rightBoundary = maxWidth / 2;

			if (tempx < leftBoundary) {
				tempx = leftBoundary;
			} else if (tempx > rightBoundary)
				tempx = rightBoundary;

			// The shared animation is reset and retargeted. Only x changes, and the current y is
			// kept.
			moveAnimation.reset();
			moveAnimation.setTargetX(tempx);
			moveAnimation.setTargetY(image.getImageY());
			image.animationStart(moveAnimation);
		}
	}

	@Override
	public void onUpdate(float[] aGyro, float[] aGyroSum) {
		// Only the rotation rate around the y axis is used. For example, 0.3 gives a 15-pixel
		// offset and moves the image, while 0.08 gives 4 pixels and is ignored by animateTo.
		float yGyro = aGyro[1];
		// The pixel offset if the change required was only one pixel
		float deltaX = GYRO_TO_X_PIXEL_DELTA_MULTIPLIER * yGyro;

		animateTo(deltaX);
	}

}
