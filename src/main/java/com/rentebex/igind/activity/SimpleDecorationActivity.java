/*
 * Lets the user switch five paid decoration options on or off for an item being posted, keeps a
 * running price on screen, and then saves and submits the item. Selections live in the static
 * CategoryResourceUrils.categoryMap, which onCreate reads, imageClick edits and continueOnClick1
 * writes to the decoration table and hands to AuthorisationService.saveItem. continueOnClick1
 * either starts an UploadImageTask, sends the user to BalanceOther, or calls checkExist. The reply
 * to checkExist reaches handler1, which may call register, whose reply reaches handler2. The
 * boolean flags, iCount and totalPrice must stay in step with the map, since the popup and the
 * saved row are built from them.
 */
package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.SQLiteDatabaseAdapter;
import com.rentebex.igind.adapter.SQLiteDatabaseDecorationAdapter;
import com.rentebex.igind.adapter.UploadImageTask;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindButton;
import com.rentebex.igind.view.GindTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class SimpleDecorationActivity extends BaseActivity {

	/**
	 * Shared by the error dialog of alertDialog0 and the totals popup of alertDialog; whichever
	 * was assigned last is the one dialogDismiss closes.
	 */
	private AlertDialog dialog;
	private SQLiteDatabaseAdapter databaseAdapter;
	private SQLiteDatabaseDecorationAdapter sqLiteDatabaseDecorationAdapter;
	private LinearLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4, optionLayout5;
	/**
	 * decSQL comes from the intent, and a nonzero value makes onCreate look for a saved decoration
	 * row. onCreate resets it to 0 when none is found, which decides both whether option prices
	 * are summed there and whether continueOnClick1 updates or creates the row. moneystanding is
	 * only read by the totals popup to pick its extra row.
	 */
	private int moneystanding, decSQL;
	/**
	 * Number of selected options; alertDialog sizes its array by it, so it must equal the count of
	 * true flags below.
	 */
	private int iCount;
	private TextView gintextView;
	private String currencySuffix, login;
	private ProgressDialog progressDialog;
	/**
	 * Taken from the intent and passed on unchanged to the next screens and to
	 * UploadImageTask.execute.
	 */
	private ArrayList<String> images;
	private String mobile;
	/**
	 * One flag per option, true while that option's categoryMap entry is non-empty: hatuk for
	 * Special, border for Border, color for Color, shtap for Shtap and bestPriceSelected for
	 * BestPrice.
	 */
	private boolean hatuk = false;
	private boolean border = false;
	private boolean color = false;
	private boolean shtap = false;
	private boolean bestPriceSelected = false;
	/**
	 * Sum of the selected option prices, 500 for Special and 400 for each of the others, or the
	 * saved total read from the decoration row.
	 */
	private int totalPrice = 0;
	/**
	 * Set when the user cancels the progress dialog and cleared by the next showProgressDialog;
	 * while set, alertDialog0 closes its dialog instead of showing it.
	 */
	private boolean dialogABoolean = false;

	/**
	 * Builds the screen from the intent and categoryMap. It restores the map after recreation,
	 * loads any saved decoration for the current draft, then marks each option already chosen and,
	 * when no saved row was used, sums its price. Example with no saved row and only Special and
	 * Color set: totalPrice becomes 0 + 500 + 400 = 900, iCount becomes 2, and the text shows 900
	 * followed by currencySuffix.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statement_decoration);
		ScrollView sc = (ScrollView) findViewById(R.id.statdec);
		sc.setVerticalScrollBarEnabled(false);
		sc.setHorizontalScrollBarEnabled(false);
		// The map is static and is reassigned from the bundle before any lookup below, so after
		// recreation the lookups read the saved map.
		if (savedInstanceState != null) {
			CategoryResourceUrils.categoryMap = (HashMap<String, String>) savedInstanceState.getSerializable("HashMap");
		}

		// The general1 view calls alertDialogHomePage directly, as onIgindClick does.
		GindTextView generalButton = (GindTextView) findViewById(R.id.general1);
		generalButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialogHomePage();
			}
		});

		final GindButton dezainContinue = (GindButton) findViewById(R.id.deccontinue);
		dezainContinue.setText(R.string.settx);

		// Read here only to fill the field; continueOnClick1 reads the preference again before
		// using it.
		login = PreferenceUtil.readPreference(this, "UserId", "00000000-0000-0000-0000-000000000000");
		optionLayout1 = (LinearLayout) findViewById(R.id.lay1);
		optionLayout2 = (LinearLayout) findViewById(R.id.lay2);
		optionLayout3 = (LinearLayout) findViewById(R.id.lay3);
		optionLayout4 = (LinearLayout) findViewById(R.id.lay4);
		optionLayout5 = (LinearLayout) findViewById(R.id.lay5);

		Intent intent = getIntent();
		images = intent.getStringArrayListExtra("images");
		decSQL = intent.getIntExtra("decSQL", 0);
		moneystanding = intent.getIntExtra("moneystanding", 0);

		gintextView = (TextView) findViewById(R.id.gintext);
		currencySuffix = (String) getText(R.string.dr);
		// Shows 0 at first; the saved or summed total replaces it below.
		gintextView.setText(totalPrice + currencySuffix);

		Cursor cur = null;
		// The draft id comes from DeCarActivity for a Car key and from DeOtherActivity for any key
		// other than Car, RealEstate and Services. For RealEstate or Services no query runs, cur
		// stays null and decSQL is reset to 0.
		if (decSQL != 0) {
			sqLiteDatabaseDecorationAdapter = new SQLiteDatabaseDecorationAdapter(getApplicationContext());
			sqLiteDatabaseDecorationAdapter.openToRead();
			if (CategoryResourceUrils.categoryMap.get("ProductKey").equals("Car"))
				cur = sqLiteDatabaseDecorationAdapter.fetchTodo(DeCarActivity.draftId);
			if (!CategoryResourceUrils.categoryMap.get("ProductKey").equals("Car") && !CategoryResourceUrils.categoryMap.get("ProductKey").equals("RealEstate") && !CategoryResourceUrils.categoryMap.get("ProductKey").equals("Services"))
				cur = sqLiteDatabaseDecorationAdapter.fetchTodo(DeOtherActivity.draftId);
			// A found row overwrites the five option values in categoryMap and supplies totalPrice
			// directly, so the price additions below are skipped. Without a row, decSQL becomes 0
			// and the prices are summed instead.
			if (cur != null && cur.getCount() != 0) {
				CategoryResourceUrils.categoryMap.put("Special", cur.getString(cur.getColumnIndex("decoration_special")));
				CategoryResourceUrils.categoryMap.put("BestPrice", cur.getString(cur.getColumnIndex("decoration_best")));
				CategoryResourceUrils.categoryMap.put("Color", cur.getString(cur.getColumnIndex("decoration_color")));
				CategoryResourceUrils.categoryMap.put("Border", cur.getString(cur.getColumnIndex("decoration_border")));
				CategoryResourceUrils.categoryMap.put("Shtap", cur.getString(cur.getColumnIndex("decoration_shtap")));
				totalPrice = cur.getInt(cur.getColumnIndex("decoration_money"));
				gintextView.setText(totalPrice + " " + "դր.");
			}
			else
				decSQL = 0;
			if (cur != null)
				cur.close();
			// The cursor and the adapter are both closed before the option blocks, which read only
			// the map.
			sqLiteDatabaseDecorationAdapter.close();
		}

		// An empty string in categoryMap means an option is not selected, and any other value
		// marks it selected. Each of these keys must be present, because a null from get throws on
		// equals. These blocks rebuild the flags and iCount, and add the option prices to
		// totalPrice only when no saved total was read above.
		if (!CategoryResourceUrils.categoryMap.get("Special").equals("")) {
			ImageView imageView = (ImageView) findViewById(R.id.img1);
			hatuk = true;
			iCount++;
			if (decSQL == 0)
				totalPrice = totalPrice + 500;
			optionLayout1.setBackgroundResource(R.drawable.homebutton1);
			imageView.setImageResource(R.drawable.selectedp);
		}

		if (!CategoryResourceUrils.categoryMap.get("BestPrice").equals("")) {
			ImageView imageView = (ImageView) findViewById(R.id.img3);
			bestPriceSelected = true;
			iCount++;
			if (decSQL == 0)
				totalPrice = totalPrice + 400;
			optionLayout3.setBackgroundResource(R.drawable.homebutton1);
			imageView.setImageResource(R.drawable.selectedp);
		}

		if (!CategoryResourceUrils.categoryMap.get("Color").equals("")) {
			ImageView imageView = (ImageView) findViewById(R.id.img4);
			color = true;
			iCount++;
			if (decSQL == 0)
				totalPrice = totalPrice + 400;
			optionLayout4.setBackgroundResource(R.drawable.homebutton1);
			imageView.setImageResource(R.drawable.selectedp);
		}

		if (!CategoryResourceUrils.categoryMap.get("Border").equals("")) {
			ImageView imageView = (ImageView) findViewById(R.id.img2);
			border = true;
			iCount++;
			if (decSQL == 0)
				totalPrice = totalPrice + 400;
			optionLayout2.setBackgroundResource(R.drawable.homebutton1);
			imageView.setImageResource(R.drawable.selectedp);
		}

		if (!CategoryResourceUrils.categoryMap.get("Shtap").equals("")) {
			ImageView imageView = (ImageView) findViewById(R.id.img5);
			shtap = true;
			iCount++;
			if (decSQL == 0)
				totalPrice = totalPrice + 400;
			optionLayout5.setBackgroundResource(R.drawable.homebutton1);
			imageView.setImageResource(R.drawable.selectedp);
		}
		// A saved total is already on screen; otherwise the summed total is shown now.
		if (decSQL == 0)
			gintextView.setText(totalPrice + currencySuffix);
	}

	/**
	 * Reports this screen to EasyTracker each time the activity becomes visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getTracker().sendView("Services Selection Free");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * The map is static and not part of the view state, so it is stored here and read back in
	 * onCreate and onRestoreInstanceState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("HashMap", CategoryResourceUrils.categoryMap);
	}

	/**
	 * Reassigns the static map from the bundle again after onStart; onCreate already did so when
	 * the bundle was present.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		CategoryResourceUrils.categoryMap = (HashMap<String, String>) savedInstanceState.getSerializable("HashMap");
	}

	/**
	 * Click handler for the five option rows. Each row toggles its flag, adds or subtracts its
	 * price, moves iCount by one, swaps its background and icon, and stores either a fixed
	 * identifier or the empty string under its key. lay1 is Special at 500; lay2 Border, lay3
	 * BestPrice, lay4 Color and lay5 Shtap cost 400 each. Example: selecting lay1 then lay2 gives
	 * 500 then 900, and deselecting lay1 leaves 400. Any other view id changes nothing but still
	 * refreshes the text.
	 */
	public void imageClick(View v) {
		switch (v.getId()) {
			case R.id.lay1: {
				ImageView i = (ImageView) findViewById(R.id.img1);
				if (!hatuk) {
					hatuk = true;
					totalPrice = totalPrice + 500;
					iCount++;
					optionLayout1.setBackgroundResource(R.drawable.homebutton1);
					// The non-empty value is what onCreate treats as selected and what
					// continueOnClick1 saves; the empty string written on deselection means not
					// selected.
					CategoryResourceUrils.categoryMap.put("Special", "92C153B6-290F-4548-BB0E-970785206055");
					i.setImageResource(R.drawable.selectedp);
				} else {
					totalPrice = totalPrice - 500;
					hatuk = false;
					iCount--;
					optionLayout1.setBackgroundResource(R.drawable.homebutton);
					i.setImageResource(R.drawable.selectedpdis);
					CategoryResourceUrils.categoryMap.put("Special", "");
				}
			}
			break;

			case R.id.lay5: {
				ImageView i = (ImageView) findViewById(R.id.img5);
				if (!shtap) {
					totalPrice = totalPrice + 400;
					iCount++;
					shtap = true;
					optionLayout5.setBackgroundResource(R.drawable.homebutton1);
					CategoryResourceUrils.categoryMap.put("Shtap", "28d6ac56-7ed5-4131-8384-2e971901567e");
					i.setImageResource(R.drawable.selectedp);
				} else {
					totalPrice = totalPrice - 400;
					shtap = false;
					iCount--;
					i.setImageResource(R.drawable.selectedpdis);
					optionLayout5.setBackgroundResource(R.drawable.homebutton);
					CategoryResourceUrils.categoryMap.put("Shtap", "");
				}
			}
			break;

			case R.id.lay3: {
				ImageView i = (ImageView) findViewById(R.id.img3);
				if (!bestPriceSelected) {
					totalPrice = totalPrice + 400;
					iCount++;
					bestPriceSelected = true;
					optionLayout3.setBackgroundResource(R.drawable.homebutton1);
					CategoryResourceUrils.categoryMap.put("BestPrice", "9BA2EDE7-60D8-42F5-93E8-7A2BBE64B67A");
					i.setImageResource(R.drawable.selectedp);
				} else {
					totalPrice = totalPrice - 400;
					bestPriceSelected = false;
					iCount--;
					optionLayout3.setBackgroundResource(R.drawable.homebutton);
					i.setImageResource(R.drawable.selectedpdis);
					CategoryResourceUrils.categoryMap.put("BestPrice", "");
				}
			}
			break;

			case R.id.lay2: {
				ImageView i = (ImageView) findViewById(R.id.img2);
				if (!border) {
					totalPrice = totalPrice + 400;
					iCount++;
					border = true;
					optionLayout2.setBackgroundResource(R.drawable.homebutton1);
					i.setImageResource(R.drawable.selectedp);
					CategoryResourceUrils.categoryMap.put("Border", "81ed79b5-2133-45de-b054-542f11ac9206");
				} else {
					totalPrice = totalPrice - 400;
					border = false;
					iCount--;
					i.setImageResource(R.drawable.selectedpdis);
					optionLayout2.setBackgroundResource(R.drawable.homebutton);
					CategoryResourceUrils.categoryMap.put("Border", "");
				}
			}
			break;

			case R.id.lay4: {
				ImageView i = (ImageView) findViewById(R.id.img4);
				if (!color) {
					totalPrice = totalPrice + 400;
					iCount++;
					color = true;
					optionLayout4.setBackgroundResource(R.drawable.homebutton1);
					i.setImageResource(R.drawable.selectedp);
					CategoryResourceUrils.categoryMap.put("Color", "ccd93d3e-4507-42fb-a767-9640f26aa104");
				} else {
					totalPrice = totalPrice - 400;
					color = false;
					iCount--;
					i.setImageResource(R.drawable.selectedpdis);
					optionLayout4.setBackgroundResource(R.drawable.homebutton);
					CategoryResourceUrils.categoryMap.put("Color", "");
				}
			}
			break;
		}
		gintextView.setText(totalPrice + currencySuffix);
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden, so the handlers can
	 * call it more than once per reply.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Creates the progress dialog on first use and reuses it afterwards, showing it only when
	 * hidden; the cancel listener is reassigned on each call.
	 */
	public void showProgressDialog() {
		dialogABoolean = false;
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this, 0);
			progressDialog.setMessage(getText(R.string.progress_dialog_message));
			progressDialog.setCancelable(true);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		// Cancelling the progress dialog sets dialogABoolean until the next request starts.
		// Until then, alertDialog0 no longer shows the error dialog and only dismisses it.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dismissProgressDialog();
				dialogABoolean = true;
				HttpClient httpClient = new DefaultHttpClient();
				if (httpClient.getConnectionManager() != null)
					httpClient.getConnectionManager().shutdown();
			}
		});
	}

	/**
	 * Receives the reply to AuthorisationService.checkExist, started by continueOnClick1, as a
	 * Messages object under the key result. The progress dialog is dismissed first, and a missing
	 * result or bundle leads to alertDialog0.
	 */
	private Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.getData() != null) {
				Messages resultString = (Messages) msg.getData().getSerializable("result");
				dismissProgressDialog();

				if (resultString != null) {
					if (msg.peekData() != null) {
						if (!((getResources().getString(R.string.errorOccured)).equals(resultString))) {

							// what 0 carries the existence answer, 1 leads to the error dialog,
							// and 2 only hides the progress dialog; other values do nothing more.
							switch (msg.what) {
								case 0: {
									// A known number goes to Lin with the images, totalPrice and
									// simpleCode 1. An unknown one is normalized and registered,
									// and the reply goes to handler2.
									if (resultString.getExist()) {
										Intent in = new Intent(SimpleDecorationActivity.this, Lin.class);
										in.putExtra("images", images);
										in.putExtra("money", totalPrice);
										in.putExtra("simpleCode", 1);
										startActivity(in);
									} else {
										// The number gets the prefix and loses spaces, parentheses
										// and hyphens, so a ContactPhone of 12-34-56 becomes
										// +374123456.
										mobile = "(+374) " + CategoryResourceUrils.categoryMap.get("ContactPhone");
										mobile = mobile.replace(" ", "");
										mobile = mobile.replace("(", "");
										mobile = mobile.replace(")", "");
										mobile = mobile.replace("-", "");
										// The progress dialog is shown again before the second
										// request, so the flag reset and the cancel path also
										// cover register.
										showProgressDialog();
										AuthorisationService.register(mobile, SimpleDecorationActivity.this, handler2);
									}
								}
								break;

								case 1: {
									dismissProgressDialog();
									alertDialog0();
								}
								break;

								case 2: {
									dismissProgressDialog();
								}
								break;
							}

						}
						else {
							dismissProgressDialog();
							alertDialog0();
						}

					}
					else {
						dismissProgressDialog();
						alertDialog0();

					}

				}
				else {
					dismissProgressDialog();
					alertDialog0();

				}
			}
			else {
				dismissProgressDialog();
				alertDialog0();

			}
		}

	};

	/**
	 * Receives the reply to AuthorisationService.register sent from handler1. what 0 opens ReIn
	 * with the same three extras that handler1 passes to Lin, what 1 shows the error dialog, and
	 * any other what only hides the progress dialog.
	 */
	private Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {

			Messages resultString = (Messages) msg.getData().getSerializable("result");
			dismissProgressDialog();
			if (resultString != null) {
				if (msg.peekData() != null) {
					if (!((getApplicationContext().getResources().getString(R.string.errorOccured)).equals(resultString))) {

						switch (msg.what) {
							case 0: {
								Intent in = new Intent(SimpleDecorationActivity.this, ReIn.class);
								in.putExtra("images", images);
								in.putExtra("money", totalPrice);
								in.putExtra("simpleCode", 1);
								startActivity(in);
							}
							break;

							case 1: {
								dismissProgressDialog();
								alertDialog0();
							}
							break;
						}

					}
					else {
						dismissProgressDialog();
						alertDialog0();

					}

				}
				else {
					dismissProgressDialog();
					alertDialog0();

				}

			}
			else {
				dismissProgressDialog();

				alertDialog0();

			}
		}
	};

	/**
	 * Shows a generic error dialog, built from R.layout.alert_dialog when the field is empty and
	 * reused while the field holds it. After the user cancelled the progress dialog it is not
	 * shown, and any dialog showing in the field is dismissed instead.
	 */
	public void alertDialog0() {
		if (dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setInverseBackgroundForced(true);
			View view = View.inflate(this, R.layout.alert_dialog, null);
			builder.setView(view);
			dialog = builder.create();
			dialog.setCancelable(true);
		}

		if (!dialog.isShowing() && !dialogABoolean) {
			dialog.show();
		}

		if (dialogABoolean) {
			dialogDismiss();
		}
	}


	/**
	 * Closes whichever dialog the shared field currently holds, if it is showing.
	 */
	private void dialogDismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Layout click handler that closes the current dialog.
	 */
	public void onCloseImagesOnClick(View view) {
		dialogDismiss();
	}

	/**
	 * Builds and shows the totals popup: five option rows with fixed labels and prices, the
	 * current totalPrice, and a row chosen by moneystanding. Rows for unselected options are
	 * hidden. Selected ones are listed in uni in the order tested, and rows at positions 0, 2 and
	 * 4 get a gray background, giving alternate shading.
	 */
	private void alertDialog() {
		int iCount1 = 0;
		// iCount must equal the number of true flags, which onCreate and imageClick keep in step;
		// a mismatch would overrun uni or leave null entries that the loop reads.
		final String[] uni = new String[iCount];
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);
		View view = View.inflate(this, R.layout.popup_dialog, null);
		builder.setView(view);
		final GindButton tev, hatukicon, shtapicon, lavginicon, bgcoloricon, bordericon;
		final GindTextView texttx1;
		GindTextView hatukicon1, shtapicon1, lavginicon1, bgcoloricon1, bordericon1;
		final GindTextView totalall;
		tev = (GindButton) view.findViewById(R.id.tevoxutyun_icon);
		texttx1 = (GindTextView) view.findViewById(R.id.tevoxutyun55);

		hatukicon = (GindButton) view.findViewById(R.id.hatukicon);
		hatukicon1 = (GindTextView) view.findViewById(R.id.hatukicon1);
		hatukicon.setText(R.string.hatuk);
		hatukicon1.setText(R.string.dr500);

		shtapicon = (GindButton) view.findViewById(R.id.shtapicon);
		shtapicon1 = (GindTextView) view.findViewById(R.id.shtapicon1);
		shtapicon.setText(R.string.shtap);
		shtapicon1.setText(R.string.dr400);

		lavginicon = (GindButton) view.findViewById(R.id.lavginicon);
		lavginicon1 = (GindTextView) view.findViewById(R.id.lavginicon1);
		lavginicon.setText(R.string.lav);
		lavginicon1.setText(R.string.dr400);

		bgcoloricon = (GindButton) view.findViewById(R.id.bgcoloricon);
		bgcoloricon1 = (GindTextView) view.findViewById(R.id.bgcoloricon1);
		bgcoloricon.setText(R.string.color);
		bgcoloricon1.setText(R.string.dr400);

		bordericon = (GindButton) view.findViewById(R.id.bordericon);
		bordericon1 = (GindTextView) view.findViewById(R.id.bordericon1);
		bordericon.setText(R.string.shrjanak);
		bordericon1.setText(R.string.dr400);

		totalall = (GindTextView) view.findViewById(R.id.totalall);
		totalall.setText(totalPrice + " " + currencySuffix);
		final LinearLayout layou1, jubulk1, border1, bestPrice1, color1, shtap1;
		layou1 = (LinearLayout) view.findViewById(R.id.layou1);
		jubulk1 = (LinearLayout) view.findViewById(R.id.layout1);
		border1 = (LinearLayout) view.findViewById(R.id.layout2);
		bestPrice1 = (LinearLayout) view.findViewById(R.id.layout3);
		color1 = (LinearLayout) view.findViewById(R.id.layout4);
		shtap1 = (LinearLayout) view.findViewById(R.id.layout5);

		// Each flag selects a row by its id, not by the variable's name: hatuk governs
		// R.id.layout1, shtap R.id.layout3, bestPriceSelected R.id.layout2, border R.id.layout4
		// and color R.id.layout5. Example: with only shtap and color set, uni is {layout3,
		// layout5}, so only the layout3 row at position 0 is shaded.
		if (!hatuk) {
			jubulk1.setVisibility(View.GONE);
		}
		else {
			uni[iCount1] = "layout1";
			iCount1++;
		}

		if (!shtap) {
			bestPrice1.setVisibility(View.GONE);
		}
		else {
			uni[iCount1] = "layout3";
			iCount1++;
		}

		if (!bestPriceSelected) {
			border1.setVisibility(View.GONE);
		}
		else {
			uni[iCount1] = "layout2";
			iCount1++;
		}

		if (!border) {
			color1.setVisibility(View.GONE);
		}
		else {
			uni[iCount1] = "layout4";
			iCount1++;
		}

		if (!color) {
			shtap1.setVisibility(View.GONE);
		}
		else {
			uni[iCount1] = "layout5";
			iCount1++;
		}

		// Only positions 0, 2 and 4 are styled, so with one to five selected rows the first, third
		// and fifth visible rows turn gray and the others keep their layout background.
		for (int i = 0; i < iCount; i++) {
			if (i == 0) {
				if (uni[i].equals("layout1")) {
					jubulk1.setBackgroundColor(Color.rgb(231, 232, 233));
					hatukicon.setBackgroundColor(Color.rgb(231, 232, 233));
					hatukicon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}
				if (uni[i].equals("layout2")) {
					border1.setBackgroundColor(Color.rgb(231, 232, 233));
					lavginicon.setBackgroundColor(Color.rgb(231, 232, 233));
					lavginicon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}
				if (uni[i].equals("layout3")) {
					bestPrice1.setBackgroundColor(Color.rgb(231, 232, 233));
					shtapicon.setBackgroundColor(Color.rgb(231, 232, 233));
					shtapicon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}

				if (uni[i].equals("layout4")) {
					color1.setBackgroundColor(Color.rgb(231, 232, 233));
					bordericon.setBackgroundColor(Color.rgb(231, 232, 233));
					bordericon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}

				if (uni[i].equals("layout5")) {
					shtap1.setBackgroundColor(Color.rgb(231, 232, 233));
					bgcoloricon.setBackgroundColor(Color.rgb(231, 232, 233));
					bgcoloricon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}

			}
			if (i == 2) {
				if (uni[i].equals("layout1")) {
					jubulk1.setBackgroundColor(Color.rgb(231, 232, 233));
					hatukicon.setBackgroundColor(Color.rgb(231, 232, 233));
					hatukicon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}
				if (uni[i].equals("layout2")) {
					border1.setBackgroundColor(Color.rgb(231, 232, 233));
					lavginicon.setBackgroundColor(Color.rgb(231, 232, 233));
					lavginicon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}
				if (uni[i].equals("layout3")) {
					bestPrice1.setBackgroundColor(Color.rgb(231, 232, 233));
					shtapicon.setBackgroundColor(Color.rgb(231, 232, 233));
					shtapicon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}

				if (uni[i].equals("layout4")) {
					color1.setBackgroundColor(Color.rgb(231, 232, 233));
					bordericon.setBackgroundColor(Color.rgb(231, 232, 233));
					bordericon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}

				if (uni[i].equals("layout5")) {
					shtap1.setBackgroundColor(Color.rgb(231, 232, 233));
					bgcoloricon.setBackgroundColor(Color.rgb(231, 232, 233));
					bgcoloricon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}

			}
			if (i == 4) {
				if (uni[i].equals("layout1")) {
					jubulk1.setBackgroundColor(Color.rgb(231, 232, 233));
					hatukicon.setBackgroundColor(Color.rgb(231, 232, 233));
					hatukicon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}
				if (uni[i].equals("layout2")) {
					border1.setBackgroundColor(Color.rgb(231, 232, 233));
					lavginicon.setBackgroundColor(Color.rgb(231, 232, 233));
					lavginicon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}
				if (uni[i].equals("layout3")) {
					bestPrice1.setBackgroundColor(Color.rgb(231, 232, 233));
					shtapicon.setBackgroundColor(Color.rgb(231, 232, 233));
					shtapicon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}
				if (uni[i].equals("layout4")) {
					color1.setBackgroundColor(Color.rgb(231, 232, 233));
					bordericon.setBackgroundColor(Color.rgb(231, 232, 233));
					bordericon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}
				if (uni[i].equals("layout5")) {
					shtap1.setBackgroundColor(Color.rgb(231, 232, 233));
					bgcoloricon.setBackgroundColor(Color.rgb(231, 232, 233));
					bgcoloricon1.setBackgroundColor(Color.rgb(231, 232, 233));
				}
			}

		}
		// Each listed moneystanding value makes the extra row visible and picks its label, icon
		// and price text. 0, 400 and 500 use the cal_7 icon, 800 uses cal_14, and 1200 and 1400
		// use cal_21. Any other value leaves the row as the layout defines it.
		String standingOth = getResources().getString(R.string.standingoth);
		if (moneystanding == 0) {
			layou1.setVisibility(View.VISIBLE);
			String tev1 = getResources().getString(R.string.tev28);
			tev.setText(standingOth + " " + tev1);
			tev.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cal_7), null, null, null);
			texttx1.setText(R.string.tevdram28);
		}
		if (moneystanding == 400) {
			layou1.setVisibility(View.VISIBLE);
			String tev1 = getResources().getString(R.string.tev1);
			tev.setText(standingOth + " " + tev1);
			tev.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cal_7), null, null, null);
			texttx1.setText(R.string.tev01);
		}
		if (moneystanding == 500) {
			layou1.setVisibility(View.VISIBLE);
			String tev1 = getResources().getString(R.string.tev1);
			tev.setText(standingOth + " " + tev1);
			tev.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cal_7), null, null, null);
			texttx1.setText(R.string.tev001);
		}
		if (moneystanding == 800) {
			layou1.setVisibility(View.VISIBLE);
			String tev1 = getResources().getString(R.string.tev2);
			tev.setText(standingOth + " " + tev1);
			tev.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cal_14), null, null, null);
			texttx1.setText(R.string.tev02);
		}
		if (moneystanding == 1200) {
			layou1.setVisibility(View.VISIBLE);
			String tev1 = getResources().getString(R.string.tev3);
			tev.setText(standingOth + " " + tev1);
			tev.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cal_21), null, null, null);
			texttx1.setText(R.string.tev03);
		}
		if (moneystanding == 1400) {
			layou1.setVisibility(View.VISIBLE);
			String tev1 = getResources().getString(R.string.tev3);
			tev.setText(standingOth + " " + tev1);
			tev.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cal_21), null, null, null);
			texttx1.setText(R.string.tev003);
		}

		// The popup replaces whatever the shared field held. Its dismiss listener clears the field
		// only while it still refers to this popup, so alertDialog0 then builds a fresh error
		// dialog instead of reusing the popup.
		dialog = builder.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dismissed) {
				if (dialog == dismissed)
					dialog = null;
			}
		});
		dialog.show();
	}

	/**
	 * Back, while the sliding menu is closed, stores the current draft's row id in DeCarActivity
	 * or DeOtherActivity and sets draft_ex to 1 there. These are the same statics whose draftId
	 * onCreate reads. The activity then finishes and the key is consumed; with the menu open the
	 * key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !leftSlidingMenu.isMenuShowing()) {
			databaseAdapter = new SQLiteDatabaseAdapter(this);
			databaseAdapter.openToRead();
			if (CategoryResourceUrils.categoryMap.get("ProductKey").equals("Car")) {
				// The row is found by the date kept in the static field and read at the cursor's
				// current position before the cursor is closed.
				Cursor cursor1 = databaseAdapter.fetchTodoDate(DeCarActivity.date);
				long rowId = cursor1.getLong(cursor1.getColumnIndex("_id"));
				cursor1.close();
				DeCarActivity.draftId = rowId;
				DeCarActivity.draft_ex = 1;
			}
			if (!CategoryResourceUrils.categoryMap.get("ProductKey").equals("Car") && !CategoryResourceUrils.categoryMap.get("ProductKey").equals("RealEstate") && !CategoryResourceUrils.categoryMap.get("ProductKey").equals("Services")) {
				Cursor cur = databaseAdapter.fetchTodoDate(DeOtherActivity.date);
				long rowId = cur.getLong(cur.getColumnIndex("_id"));
				cur.close();
				DeOtherActivity.draftId = rowId;
				DeOtherActivity.draft_ex = 1;
			}
			// For RealEstate or Services no draft is stored; the database is just closed and the
			// activity finishes.
			databaseAdapter.close();
			finish();
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Click handler that reports the popup to EasyTracker and then shows the totals popup.
	 */
	public void onTotalPrice(View view) {
		EasyTracker.getTracker().sendView("Total's Popup");
		alertDialog();
	}

	/**
	 * Another layout click handler that closes the current dialog.
	 */
	public void onCloseButton(View view) {
		dialogDismiss();
	}

	/**
	 * Saves the selections and submits the item. It first finds the draft row id by date, then
	 * writes the decoration row, passing Shtap, Special, Border, BestPrice, Color and totalPrice
	 * in that argument order. The row is updated when onCreate found a saved one and created
	 * otherwise.
	 */
	public void continueOnClick1(View v) {
		Cursor cursor = null;
		databaseAdapter = new SQLiteDatabaseAdapter(this);
		databaseAdapter.openToRead();
		// cursor is assigned only for a Car key or for a key that is none of Car, RealEstate and
		// Services; the read below needs one of these lookups to have run.
		if (CategoryResourceUrils.categoryMap.get("ProductKey").equals("Car")) {
			cursor = databaseAdapter.fetchTodoDate(DeCarActivity.date);
		}
		if (!CategoryResourceUrils.categoryMap.get("ProductKey").equals("Car") && !CategoryResourceUrils.categoryMap.get("ProductKey").equals("RealEstate") && !CategoryResourceUrils.categoryMap.get("ProductKey").equals("Services")) {
			cursor = databaseAdapter.fetchTodoDate(DeOtherActivity.date);
		}
		long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
		cursor.close();
		sqLiteDatabaseDecorationAdapter = new SQLiteDatabaseDecorationAdapter(getApplicationContext());
		sqLiteDatabaseDecorationAdapter.openToWrite();
		// The read adapter is closed after the write adapter is opened; the id was already copied
		// out of the cursor.
		databaseAdapter.close();
		if (decSQL != 0) {
			sqLiteDatabaseDecorationAdapter.updateTodo(rowId, null, CategoryResourceUrils.categoryMap.get("Shtap"), CategoryResourceUrils.categoryMap.get("Special"), CategoryResourceUrils.categoryMap.get("Border"), CategoryResourceUrils.categoryMap.get("BestPrice"), CategoryResourceUrils.categoryMap.get("Color"), totalPrice);
		}
		else {
			sqLiteDatabaseDecorationAdapter.createTodo(rowId, null, CategoryResourceUrils.categoryMap.get("Shtap"), CategoryResourceUrils.categoryMap.get("Special"), CategoryResourceUrils.categoryMap.get("Border"), CategoryResourceUrils.categoryMap.get("BestPrice"), CategoryResourceUrils.categoryMap.get("Color"), totalPrice);
		}
		sqLiteDatabaseDecorationAdapter.close();

		int bal = PreferenceUtil.readPreference(this, "balance", 0);
		login = PreferenceUtil.readPreference(this, "UserId", "00000000-0000-0000-0000-000000000000");
		// The submit path depends on sign-in. A stored UserId that is neither empty nor the
		// fallback passed to readPreference counts as signed in, and then the balance must cover
		// totalPrice. Example: with a balance of 1000, a total of 900 uploads, while a total of
		// 1300 opens BalanceOther with the balance and finishes this screen.
		if (!login.equals("") && (!login.equals("00000000-0000-0000-0000-000000000000"))) {
			if (totalPrice <= bal) {
				// UserId is read back as the token and then blanked before the map goes to
				// saveItem, so the id travels only as UploadImageTask's token argument. Any
				// exception from building or starting the task is only logged.
				CategoryResourceUrils.categoryMap.put("UserId", login);
				try {
					String accessToken = CategoryResourceUrils.categoryMap.get("UserId");
					CategoryResourceUrils.categoryMap.put("UserId", "");
					new UploadImageTask(SimpleDecorationActivity.this, accessToken, AuthorisationService.saveItem(CategoryResourceUrils.categoryMap)).execute(images);
				} catch (Exception e) {
					Log.e(e.getClass().getName(), e.getMessage());
				}
			}
			else {
				Intent intent = new Intent(this, BalanceOther.class);
				intent.putExtra("balance", bal);
				startActivity(intent);
				finish();
			}
		}
		else {
			// Without sign-in, a free selection uploads at once with the NoAccessToken token. A
			// paid one first asks checkExist about the normalized phone, and handler1 continues
			// from the reply.
			if (totalPrice == 0) {
				new UploadImageTask(SimpleDecorationActivity.this, "NoAccessToken", AuthorisationService.saveItem(CategoryResourceUrils.categoryMap)).execute(images);
			}
			else {
				// Same normalization as in handler1: a ContactPhone of 12-34-56 becomes
				// +374123456.
				mobile = "(+374) " + CategoryResourceUrils.categoryMap.get("ContactPhone");
				mobile = mobile.replace(" ", "");
				mobile = mobile.replace("(", "");
				mobile = mobile.replace(")", "");
				mobile = mobile.replace("-", "");
				showProgressDialog();
				AuthorisationService.checkExist(mobile, SimpleDecorationActivity.this, handler1);
			}
		}
	}

	/**
	 * Click handler that calls the inherited alertDialogHomePage.
	 */
	public void onIgindClick(View view) {
		alertDialogHomePage();
	}

	/**
	 * Closes the sliding menu to show the content, then calls alertDialogHomePage.
	 */
	public void generalOnClick(View view) {
		leftSlidingMenu.showContent(true);
		alertDialogHomePage();
	}

}
