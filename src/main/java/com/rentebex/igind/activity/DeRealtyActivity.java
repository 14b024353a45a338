/*
 * Drives the screen for entering a real-estate listing. It builds the sub-category form, collects
 * photos from the camera or a gallery screen, looks up an address from the device location, and
 * saves the entry as a local draft before moving on to BeforeDecoration. onCreate first restores
 * or starts the static images list and the shared static categoryMap. It then calls setupView to
 * add the form fields, looks those fields up and, for a draft, fills them from the database row.
 * Photo paths pass through the static images list, which the pager adapter, the gallery and
 * full-image screens and the draft row all read. The address lookup runs from the address icon
 * through showProgressDialog1 and loc to onLocationChanged, and continueRealtyOnClick copies,
 * validates and stores the form.
 */
package com.rentebex.igind.activity;

import static com.rentebex.igind.util.CategoryResourceUrils.categoryMap;
import static com.rentebex.igind.util.PreferenceUtil.readPreference;
import static com.rentebex.igind.util.PreferenceUtil.writePreference;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.ImgAdapter;
import com.rentebex.igind.adapter.SQLiteDatabaseAdapter;
import com.rentebex.igind.adapter.SingleMediaScanner;
import com.rentebex.igind.parser.CarCategoryParser;
import com.rentebex.igind.parser.Realty;
import com.rentebex.igind.parser.RealtyCategoryParser;
import com.rentebex.igind.parser.RealtyCategorySetMetod;
import com.rentebex.igind.util.Constants;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.view.GindTextView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Registers itself as the LocationListener in loc. Only onLocationChanged does any work, and
 * onStop always unregisters it.
 */
public class DeRealtyActivity extends BaseActivity implements Constants,
		LocationListener {

	public String clickname;

	private ViewPager pager;
	private ImgAdapter adapter;

	/**
	 * Request code that onActivityResult matches for camera captures started from either photo
	 * dialog.
	 */
	private static final int CAMERA_PIC_REQUEST = 1111;
	private LinearLayout linearLayout;
	/**
	 * Form fields looked up after setupView by ids held in RealtyCategorySetMetod. A field is null
	 * when the current sub-category's form has no such view, so continueRealtyOnClick checks each
	 * one before reading it.
	 */
	private EditText bjjain, all, shinutyun, price, hoxataracq;
	private EditText address;
	private Spinner business, type, cars_count, rooms_count, floor_count,
			currimage;
	/**
	 * Creation stamp formatted in onCreate as yyyy/MM/dd hh:mm:ss, with hh as a 12-hour field, and
	 * written into the draft row. Being static, it is set by the most recently created instance.
	 */
	public static String date;

	/**
	 * Row id of the draft being edited, -1 when the intent carries no id. The draft restore in
	 * onCreate and the updateTodo call both use it.
	 */
	public static long draftId;

	/**
	 * Nonzero when the screen was opened to edit an existing draft. It switches onCreate to
	 * restoring fields and continueRealtyOnClick to updating instead of creating a row.
	 */
	public static int draft_ex;

	/**
	 * Static list of image paths shared with the gallery and camera flows. onCreate replaces it,
	 * so every entry into this screen starts from an empty, draft-restored or saved-state list.
	 */
	public static ArrayList<String> images = new ArrayList<String>();

	/**
	 * Kept as a field so loc can request updates and onStop can remove them.
	 */
	private LocationManager locationManager;
	/**
	 * Written by the worker thread in loc and read by the runnable it posts to the UI thread.
	 */
	private Location lastKnowLocation;
	private String provider;
	/**
	 * Shared by showProgressDialog1 and showProgressDialog. Whichever method creates it first
	 * fixes its cancelable setting, because the other only reuses the existing instance.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Dialog that dismissDialog closes. The full-count, delete and back dialogs each store
	 * themselves here, so only the latest one is tracked.
	 */
	private AlertDialog currentDialog;

	public static final String EXTRA_NAME = "name";
	/**
	 * Camera output target. It is replaced by a timestamped file before each capture and saved in
	 * onSaveInstanceState, so onActivityResult still reads the same path after the activity is
	 * recreated.
	 */
	private File imageFile = new File(Environment.getExternalStorageDirectory()
			+ "/iGindPictures", "photo.jpg");

	/**
	 * Address text from geocoding. Once it is non-null, the address icon listener no longer starts
	 * a lookup.
	 */
	private String addressString;

	/**
	 * Copies of form values taken in continueRealtyOnClick for the draft row. Spinner values below
	 * are stored as positions, not as the ids sent in categoryMap.
	 */
	private String pricedb = "", freetextdb = "", allqmdb = "";

	private int typedb, roomcountdb, currencydb, floorcountdb, bisstypedb,
			carcountdb;

	private String addressdb = "", shinqmdb = "", hoxqmdb = "", phonedb = "";
	private ScrollView scrollView;
	private AlertDialog.Builder builder;
	/**
	 * position1 is the index opened in the full-image viewer. position3 is the index that
	 * onClickOkImage removes.
	 */
	private int position1, position3;
	/**
	 * Read for smallestScreenWidthDp. At 600 or more the pager shows 5 thumbnails per page,
	 * otherwise 3.
	 */
	private Configuration config;
	/**
	 * Text shown while no photo has been added yet.
	 */
	private GindTextView settextView;
	private TextView azattext;
	private String categoryName;
	private String name;
	private Dialog dialogAnyPhoto;
	/**
	 * Set when a camera capture succeeds and cleared by the first media scan, so each captured
	 * file is scanned once.
	 */
	private boolean galleryUpdateABoolean = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.derealty);

		settextView = (GindTextView) findViewById(R.id.seephotoid1);
		config = getResources().getConfiguration();

		// The shared map is restored before the fixed keys below are put. Those keys therefore
		// overwrite saved values, while user fields from the saved state survive.
		if (savedInstanceState != null) {
			categoryMap = (HashMap<String, String>) savedInstanceState
					.getSerializable("HashMap");
		}

		final GindTextView general = (GindTextView) findViewById(R.id.general1);
		general.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialogHomePage();
			}
		});

		final GindTextView textView = (GindTextView) findViewById(R.id.acbatext);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy/MM/dd hh:mm:ss");

		Date date1 = new Date();

		date = dateFormat.format(date1);

		// Fixed keys sent with every listing from this screen. The empty extras are reset on each
		// entry so values from an earlier listing do not carry over.
		categoryMap.put("MainService", "AAD756D0-C8B1-11DF-BD3B-0800200C9A66");
		categoryMap.put("Special", "");
		categoryMap.put("BestPrice", "");
		categoryMap.put("Color", "");
		categoryMap.put("Border", "");
		categoryMap.put("Shtap", "");

		Intent intent = getIntent();

		// Both names come from the launching intent. name selects the form, the CategoryId and the
		// validation rules, and it must be non-null because name.equals is called on it below.
		this.categoryName = intent.getStringExtra("category name");

		this.name = intent.getStringExtra("sub category name");

		draftId = intent.getLongExtra("id", -1);

		draft_ex = intent.getIntExtra("yes", 0);

		// A fresh list replaces the static one so photos from an earlier visit are dropped. It is
		// then refilled from saved state or, for a draft, from the comma-joined extra; for example
		// "a.jpg,b.jpg" gives two entries.
		images = new ArrayList<String>();

		if (savedInstanceState != null) {
			images = savedInstanceState.getStringArrayList("images");
			imageFile = new File(savedInstanceState.getString("imageFile"));
		} else if (draft_ex != 0) {
			String imgextra = intent.getStringExtra("images");
			if (imgextra != null && !imgextra.equals("")) {
				final String[] imagesitems = imgextra.split(",");
				for (String imagesitem : imagesitems) {
					images.add(imagesitem);
				}
			}
		}

		// The text shows only when there are no photos; onResume hides it once photos exist.
		if (images.size() == 0) {
			settextView.setVisibility(View.VISIBLE);
		}
		textView.setText(name);

		scrollView = (ScrollView) findViewById(R.id.realtyscroll);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		pager = (ViewPager) findViewById(R.id.view_pagerrealty);

		// With no photos the pager stays without an adapter here; onResume always sets one.
		if (images.size() != 0) {
			adapter = new ImgAdapter(this, images);
			setPagerAdapter(adapter);
		}

		linearLayout = (LinearLayout) findViewById(R.id.hayt_lauoutrealty);

		// setupView must run before the lookups below, because it is what adds the sub-category
		// views to linearLayout.
		setupView();

		bjjain = (EditText) findViewById(RealtyCategorySetMetod.bjjain);
		currimage = (Spinner) findViewById(RealtyCategorySetMetod.currencyimage);
		all = (EditText) findViewById(RealtyCategorySetMetod.all);
		shinutyun = (EditText) findViewById(RealtyCategorySetMetod.shinutyun);
		hoxataracq = (EditText) findViewById(RealtyCategorySetMetod.hoxataracq);

		azattext = (TextView) findViewById(RealtyCategorySetMetod.azattx);
		price = (EditText) findViewById(RealtyCategorySetMetod.price);
		business = (Spinner) findViewById(RealtyCategorySetMetod.business);
		floor_count = (Spinner) findViewById(RealtyCategorySetMetod.floor_count);
		type = (Spinner) findViewById(RealtyCategorySetMetod.type);
		cars_count = (Spinner) findViewById(RealtyCategorySetMetod.cars_count);
		rooms_count = (Spinner) findViewById(RealtyCategorySetMetod.room_count);

		// Gives initial focus to this view rather than to a form field.
		final View mis = (View) findViewById(R.id.viewderealty);

		mis.requestFocus();

		address = (EditText) findViewById(RealtyCategorySetMetod.address);

		final ImageView addressimage = (ImageView) findViewById(RealtyCategorySetMetod.addressimage);

		// Maps the five sub-category names to the codes 10040001 to 10040005. Any other name
		// leaves whatever CategoryId the map already held.
		if (name.equals("Բնակարաններ")) {

			categoryMap.put("CategoryId", "10040001");

		} else if (name.equals("Առանձնատներ")) {

			categoryMap.put("CategoryId", "10040002");

		} else if (name.equals("Կոմերցիոն տարածքներ")) {

			categoryMap.put("CategoryId", "10040003");

		} else if (name.equals("Հողատարածքներ")) {

			categoryMap.put("CategoryId", "10040004");

		} else if (name.equals("Ավտոտնակներ")) {

			categoryMap.put("CategoryId", "10040005");
		} 

		// Acts only while no address has been resolved yet. After a lookup sets addressString,
		// even to an empty string, taps do nothing.
		addressimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hidingKeyboard();
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				if (addressString == null) {

					LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

					// With neither the GPS nor the network provider enabled, no location can be
					// obtained, so the user is told to turn one on.
					if (!locationManager
							.isProviderEnabled(LocationManager.GPS_PROVIDER)
							&& !locationManager
									.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

						Toast toast = Toast
								.makeText(
										getApplicationContext(),
										"Հասցեն գտնելու համար պետք է միացնել \"Ցանցային ծառայությունը\" և / կամ \"GPS  ծառայությունը\":",
										Toast.LENGTH_LONG);

						LinearLayout toastLayout = (LinearLayout) toast
								.getView();
						TextView toastTV = (TextView) toastLayout
								.getChildAt(0);
						if (toastTV != null) {
							toastTV.setTypeface(Helper
									.getDefaultTypeface(getApplicationContext()));
						}

						toast.show();

					} else {

						// GPS is off and neither network type 0 (mobile) nor type 1 (Wi-Fi) is
						// connected, so the user is asked to enable internet or GPS.
						if (!locationManager
								.isProviderEnabled(LocationManager.GPS_PROVIDER)
								&& (cm.getNetworkInfo(0) == null || cm.getNetworkInfo(0).getState() != NetworkInfo.State.CONNECTED)
								&& (cm.getNetworkInfo(1) == null || cm.getNetworkInfo(1).getState() != NetworkInfo.State.CONNECTED)) {
							Toast toast = Toast
									.makeText(
											getApplicationContext(),
											"Հասցեն գտնելու համար պետք է միացնել \"Ինտերնետը\" և / կամ \"GPS  ծառայությունը\":",
											Toast.LENGTH_LONG);

							LinearLayout toastLayout = (LinearLayout) toast
									.getView();
							TextView toastTV = (TextView) toastLayout
									.getChildAt(0);
							if (toastTV != null) {
								toastTV.setTypeface(Helper
										.getDefaultTypeface(getApplicationContext()));
							}

							toast.show();
						} else {
							// Otherwise the non-cancelable progress dialog stays up until the
							// runnable posted by loc dismisses it.
							showProgressDialog1();
							loc();
						}
					}
				}
			}
		});
		azattext = (TextView) findViewById(RealtyCategorySetMetod.azattx);

		// A click and a gain of focus both open the free-text editor with the current text, so the
		// text is never typed in place.
		azattext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hidingKeyboard();
				Intent edittext = new Intent(DeRealtyActivity.this, EditFreeTxRealty.class);
				edittext.putExtra("text", azattext.getText().toString());
				startActivity(edittext);
			}
		});
		azattext.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					hidingKeyboard();
					Intent edittext = new Intent(DeRealtyActivity.this, EditFreeTxRealty.class);
					edittext.putExtra("text", azattext.getText().toString());
					startActivity(edittext);
				}
			}
		});

		// Long-pressing the phone field rewrites the clipboard to digits only; for example "+374
		// (91) 12-34" becomes "374911234". Returning false lets the normal long-click handling
		// follow.
		bjjain.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

				if (clipboard.getText() != null) {
					clipboard
							.setText(replaceString(clipboard.getText()
									.toString()));
				}
				return false;
			}
		});
		// Every pager callback stops the enclosing ScrollView from intercepting touches, so
		// horizontal swipes reach the pager.
		pager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

				scrollView.requestDisallowInterceptTouchEvent(true);
			}

			@Override
			public void onPageSelected(int position) {

				hidingKeyboard();
				scrollView.requestDisallowInterceptTouchEvent(true);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

				scrollView.requestDisallowInterceptTouchEvent(true);
			}
		});

		// Draft restore. Column car holds the sub-category name, and only the views that name's
		// form contains are filled. Spinners get the stored positions back.
		if (draft_ex != 0) {
			SQLiteDatabaseAdapter dba = new SQLiteDatabaseAdapter(
					getApplicationContext());
			dba.openToRead();
			Cursor c1 = dba.fetchTodo(draftId);

			if (("Բնակարաններ".equals(c1.getString(c1.getColumnIndex("car"))))) {

				rooms_count.setSelection(c1.getInt(c1.getColumnIndex("room")));
			}
			if (("Առանձնատներ".equals(c1.getString(c1.getColumnIndex("car"))))) {

				floor_count.setSelection(c1.getInt(c1.getColumnIndex("floor")));
				shinutyun.setText(c1.getString(c1.getColumnIndex("shinqm")));
				hoxataracq.setText(c1.getString(c1.getColumnIndex("hoxqm")));

			}

			if (("Կոմերցիոն տարածքներ".equals(c1.getString(c1
					.getColumnIndex("car"))))
					|| ("Հողատարածքներ".equals(c1.getString(c1
							.getColumnIndex("car"))))
					|| ("Ավտոտնակներ".equals(c1.getString(c1
							.getColumnIndex("car"))))) {

				type.setSelection(c1.getInt(c1.getColumnIndex("type")));
			}

			// Every sub-category except the second one keeps a whole-area value.
			if (!("Առանձնատներ".equals(c1.getString(c1.getColumnIndex("car"))))) {
				all.setText(c1.getString(c1.getColumnIndex("allqm")));
			}

			if (("Ավտոտնակներ".equals(c1.getString(c1.getColumnIndex("car"))))) {
				cars_count.setSelection(c1.getInt(c1.getColumnIndex("carcount")));
			}

			business.setSelection(c1.getInt(c1.getColumnIndex("typebiss")));

			address.setText(c1.getString(c1.getColumnIndex("address")));
			azattext.setText(c1.getString(c1.getColumnIndex("freetext")));
			currimage.setSelection(c1.getInt(c1.getColumnIndex("currency")));

			price.setText(c1.getString(c1.getColumnIndex("price")));

			// Stored phones carry the 7-character "(+374) " prefix added by continueRealtyOnClick.
			// substring(7) drops it and spaces are removed, so "(+374) 91123456" gives "91123456".
			final String phnmb = c1.getString(c1.getColumnIndex("phone"));

			if (phnmb != null) {
			bjjain.setText(phnmb.substring(7, phnmb.length()).replace(" ", ""));
			}
			dba.close();
			c1.close();

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports a screen view named after the sub-category to the analytics tracker.
		EasyTracker.getTracker().sendView("De " + name);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops location updates and closes both tracked dialogs so that none outlives the visible
		// screen.
		locationManager.removeUpdates(this);
		dismissProgressDialog();
		dismissDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (images.size() != 0) {
			settextView.setVisibility(View.GONE);
		}

		// Rebuilt on every resume, so changes that the gallery or full-image screens made to the
		// static images list show up.
		adapter = new ImgAdapter(this, images);
		setPagerAdapter(adapter);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map and list are static, but saving them lets a recreated process get them back in
		// onCreate.
		outState.putSerializable("HashMap", categoryMap);
		outState.putStringArrayList("images", images);
		outState.putString("imageFile", imageFile.getAbsolutePath());
	}

	/**
	 * Shows the spinner for the address lookup. It is not cancelable, so dismissal by the UI
	 * runnable posted by loc is the normal way it closes. The message view is looked up and styled
	 * after show.
	 */
	public void showProgressDialog1() {

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this, ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
		}

		if (!progressDialog.isShowing()) {

			progressDialog.show();

			TextView prTextView = (TextView) progressDialog
					.findViewById(android.R.id.message);
			prTextView
					.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
			prTextView.setText(R.string.getAddress);

		}

		// The listener is replaced on every call. It dismisses the dialog and shuts down the
		// connection manager of a newly created client.
		progressDialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dismissProgressDialog();
				HttpClient httpClient = new DefaultHttpClient();
				if (httpClient.getConnectionManager() != null) {
					httpClient.getConnectionManager().shutdown();
				}

			}
		});
	}

	/**
	 * Does nothing when no dialog is showing, so onStop and loc can call it unconditionally.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Closes whichever dialog was last stored in currentDialog; other dialogs, such as the photo
	 * sheets, are not affected.
	 */
	public void dismissDialog() {

		if (currentDialog != null && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
	}

	/**
	 * Prefers GPS and falls back to the network provider. With a provider enabled, it subscribes
	 * for updates at least 10000 ms apart at any distance. It also reads the last known fix on a
	 * worker thread, then passes it to onLocationChanged on the UI thread and dismisses the
	 * progress dialog. A null cached fix shows the not-found message, while the live subscription
	 * stays until a fix geocodes or onStop runs.
	 */
	public void loc() {

		provider = LocationManager.GPS_PROVIDER;

		if (!locationManager.isProviderEnabled(provider)) {
			provider = LocationManager.NETWORK_PROVIDER;
		}

		if (locationManager.isProviderEnabled(provider)) {

			locationManager.requestLocationUpdates(provider, 10000, 0, this);

			new Thread(new Runnable() {
				@Override
				public void run() {

					lastKnowLocation = locationManager
							.getLastKnownLocation(provider);

					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							onLocationChanged(lastKnowLocation);

							dismissProgressDialog();
						}
					});
				}
			}).start();

		} else {
			Toast toast = Toast.makeText(this,
					"GPS - ը կամ Internet - ը\nմիացված  չէ", Toast.LENGTH_LONG);

			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			if (toastTV != null) {
				toastTV.setTypeface(Helper.getDefaultTypeface(this));
			}

			toast.show();
		}
	}

	/**
	 * Builds the form from the JSON object CarCategoryParser returns for the category and
	 * sub-category. Each entry's key and its value with all quote characters removed, so the JSON
	 * text "abc" becomes abc, go in order to a new RealtyCategorySetMetod. That helper adds the
	 * matching field to linearLayout and also receives the total entry count.
	 */
	private void setupView() {

		JsonObject dataset = CarCategoryParser.getItemCategories(this,
				categoryName, name);

		Set<Map.Entry<String, JsonElement>> entrySetCount = dataset.entrySet();

		final int count = entrySetCount.size();

		String[] key = new String[count];

		String[] value = new String[count];

		int i = 0;

		for (Map.Entry<String, JsonElement> entry : dataset.entrySet()) {

			key[i] = entry.getKey();
			value[i] = entry.getValue().toString().replace("\"", "");
			i++;
		}

		for (int k = 0; k < count; k++) {

			RealtyCategorySetMetod catedorySetMetod = new RealtyCategorySetMetod(
					this, count);

			catedorySetMetod.setCategoty(key[k], value[k], linearLayout, this,
					name);
		}

	}

	/**
	 * Returns the id of the parser item at a spinner position. The spinner and the array must list
	 * items in the same order, and a position past the end of the array throws.
	 */
	public String GetId(Realty[] countryArray, int pos) {
		return countryArray[pos].getId();
	}

	/**
	 * Copies each form field that exists into categoryMap for the listing and into the db fields
	 * for the draft row, then validates. Spinner selections go into the map as ids through GetId
	 * and into the draft as positions.
	 */
	public void continueRealtyOnClick(View v) {
		hidingKeyboard();

		readPreference(v.getContext(), "length", "Կմ");

		// The currency code sent comes from the default_currency preference, not from the currency
		// spinner, whose position is kept only for the draft.
		String currencyString = readPreference(v.getContext(),
				"default_currency", "Դրամ");

		if (all != null) {
			allqmdb = all.getText().toString();
			categoryMap.put("WholeArea", all.getText().toString());
		}
		if (shinutyun != null) {
			shinqmdb = shinutyun.getText().toString();
			categoryMap.put("BuildingArea", shinutyun.getText().toString());
		}
		if (hoxataracq != null) {
			hoxqmdb = hoxataracq.getText().toString();
			categoryMap.put("LandArea", hoxataracq.getText().toString());
		}

		// Type ids come from a different parser list for each of the three sub-categories that
		// have a Type spinner.
		if (type != null) {

			if (name.equals("Կոմերցիոն տարածքներ")) {
				categoryMap.put("Type", GetId(
						RealtyCategoryParser.getKomercionType(this),
						type.getSelectedItemPosition()));
			}
			if (name.equals("Հողատարածքներ")) {
				categoryMap.put("Type", GetId(
						RealtyCategoryParser.getPlotType(this),
						type.getSelectedItemPosition()));
			}
			if (name.equals("Ավտոտնակներ")) {
				categoryMap.put("Type", GetId(
						RealtyCategoryParser.getCarsType(this),
						type.getSelectedItemPosition()));
			}
			typedb = type.getSelectedItemPosition();
		}

		if (address != null) {
			addressdb = address.getText().toString();
			categoryMap.put("Address", address.getText().toString());
		} else {
			categoryMap.put("Address", "address");
		}

		if (floor_count != null) {
			floorcountdb = floor_count.getSelectedItemPosition();
			categoryMap.put("FloorsNumber", GetId(
					RealtyCategoryParser.getFloorCount(this),
					floor_count.getSelectedItemPosition()));
		}

		if (cars_count != null) {
			carcountdb = cars_count.getSelectedItemPosition();
			categoryMap.put("PlaceNumber", GetId(
					RealtyCategoryParser.getCarsCount(this),
					cars_count.getSelectedItemPosition()));
		}

		if (rooms_count != null) {
			roomcountdb = rooms_count.getSelectedItemPosition();
			categoryMap.put("RoomsNumber", GetId(
					RealtyCategoryParser.getRoomCount(this),
					rooms_count.getSelectedItemPosition()));
		}

		if (business != null) {
			bisstypedb = business.getSelectedItemPosition();
			categoryMap.put("ItemType",
					GetId(RealtyCategoryParser.getBusiness(this),
							business.getSelectedItemPosition()));
		}

		if (price != null) {
			// Preference values map to codes 1 to 4. Any other value leaves the Currency entry the
			// map already held.
			if (currencyString.equals("Դրամ")) {
				categoryMap.put("Currency", "1");
			} else if (currencyString.equals("Ռուբլի")) {
				categoryMap.put("Currency", "3");
			} else if (currencyString.equals("Դոլար")) {
				categoryMap.put("Currency", "2");
			} else if (currencyString.equals("Եվրո")) {
				categoryMap.put("Currency", "4");
			}

			currencydb = currimage.getSelectedItemPosition();
			pricedb = price.getText().toString();
			// Commas and spaces are stripped from the price, so "1, 500 000" becomes "1500000".
			categoryMap.put("Price",
					textstorFormater(price.getText().toString()));
		} else {
			categoryMap.put("Price", "");
		}
		if (bjjain != null) {
			// The draft keeps the phone with its "(+374) " prefix, while the map gets it without
			// the prefix.
			phonedb = "(+374) " + bjjain.getText().toString();
			categoryMap.put("ContactPhone", bjjain.getText().toString());
		}

		if (azattext != null) {
			freetextdb = azattext.getText().toString();
			categoryMap.put("FreeText", azattext.getText().toString());
		} else {
			categoryMap.put("FreeText", "");
		}

		// Phone check: add the prefix, drop the spaces, keep only digits and require 11 of them,
		// which means 374 plus exactly 8 typed digits. For example "91 123456" gives "37491123456"
		// and passes.
		String phnumber1 = "(+374) "
				+ categoryMap.get("ContactPhone");

		String phnumber10 = phnumber1.replace(" ", "");

		if (replaceString(phnumber10).length() != 11) {
			Toast toast = Toast.makeText(this, "Սխալ հեռախոսահամար",
					Toast.LENGTH_SHORT);

			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			if (toastTV != null) {
				toastTV.setTypeface(Helper.getDefaultTypeface(this));
			}

			toast.show();
		} else if (((name.equals("Բնակարաններ")
				&& !categoryMap.get("ItemType").equals("")
				&& !categoryMap.get("RoomsNumber").equals("")
				&& !categoryMap.get("WholeArea").equals("") && !categoryMap.get("ContactPhone").equals("")) 
				|| (name.equals("Առանձնատներ")
				&& !categoryMap.get("ItemType").equals("")
				&& !categoryMap.get("FloorsNumber").equals("")
				&& !categoryMap.get("BuildingArea").equals("")
				&& !categoryMap.get("LandArea").equals("") 
				&& !categoryMap.get("ContactPhone").equals(""))
				||
				(name.equals("Կոմերցիոն տարածքներ")
						&& !categoryMap.get("ItemType").equals("")
						&& !categoryMap.get("Type").equals("")
						&& !categoryMap.get("WholeArea").equals("") && !categoryMap.get("ContactPhone").equals(""))
						||(name.equals("Հողատարածքներ")
								&& !categoryMap.get("ItemType").equals("")
								&& !categoryMap.get("Type").equals("")
								&& !categoryMap.get("WholeArea").equals("") && !categoryMap.get("ContactPhone").equals(""))
								||(name.equals("Ավտոտնակներ")
										&& !categoryMap.get("ItemType").equals("")
										&& !categoryMap.get("Type").equals("")
										&& !categoryMap.get("WholeArea").equals("")
										&& !categoryMap.get("PlaceNumber").equals("") && !categoryMap.get("ContactPhone").equals("")))) {

			// Reached only when every required key for the current sub-category is non-empty. All
			// five names need ItemType and ContactPhone. In the order the code lists them, the
			// first also needs RoomsNumber and WholeArea, and the second needs FloorsNumber,
			// BuildingArea and LandArea. The third and fourth need Type and WholeArea, and the
			// last needs those plus PlaceNumber. Photo paths are then joined with commas, so [a,
			// b] gives "a,b", matching the split in onCreate.
			StringBuilder builder = new StringBuilder();

			for (int i = 0; i < images.size(); i++) {
				String imagename = images.get(i);

				if (!imagename.equals(images.get(images.size() - 1))) {
					builder.append(imagename).append(",");
				} else {
					builder.append(imagename);
				}
			}

			SQLiteDatabaseAdapter sqLiteDatabaseAdapter = new SQLiteDatabaseAdapter(
					getApplicationContext());
			sqLiteDatabaseAdapter.openToWrite();

			// A new entry creates a row; a draft updates its own row by draftId. Columns this
			// screen does not use get -1 or null.
			if (draft_ex == 0) {

				sqLiteDatabaseAdapter.createTodo(categoryName, date, name, -1,
						-1, -1, phonedb, null, null, null, pricedb,
						currencydb, freetextdb, typedb, -1, -1,
						builder.toString(), bisstypedb, roomcountdb, allqmdb, addressdb,
						floorcountdb, shinqmdb, hoxqmdb, carcountdb,
						null, -1, null, null, -1, -1, null);

			} else {

				sqLiteDatabaseAdapter.updateTodo(draftId, categoryName, date,
						name, -1, -1, -1, phonedb, null, null, null, pricedb,
						currencydb, freetextdb, typedb, -1, -1,
						builder.toString(), bisstypedb, roomcountdb, allqmdb, addressdb,
						floorcountdb, shinqmdb, hoxqmdb, carcountdb,
						null, -1, null, null, -1, -1, null);
			}

			sqLiteDatabaseAdapter.close();
			Intent intent1 = new Intent(this, BeforeDecoration.class);

			intent1.putExtra("images", images);

			// decSQL marks, for the next screen, that the entry came from a draft.
			if (draft_ex != 0) {
				intent1.putExtra("decSQL", 1);
			}
			String userId = readPreference(this, "UserId",
					"00000000-0000-0000-0000-000000000000");

			// When UserId is empty or equals the default passed to readPreference, the entered
			// phone is saved under the number preference.
			if (userId.equals("")
					|| userId
							.equals("00000000-0000-0000-0000-000000000000")) {
				writePreference(this, "number",
						"(+374) "
								+ categoryMap.get("ContactPhone"));
			}

			startActivity(intent1);

		} else {

			// Any required field left empty shows the fill-required-fields message, and nothing is
			// saved.
			Toast toast = Toast
					.makeText(this, "Խնդրում ենք լրացնել\nպարտադիր դաշտերը",
							Toast.LENGTH_LONG);

			LinearLayout toastLayout = (LinearLayout) toast
					.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			if (toastTV != null) {
				toastTV.setTypeface(Helper.getDefaultTypeface(this));
			}

			toast.show();
		}

	}

	/**
	 * Opens the picture source sheet only while fewer than 20 photos exist. At 20 it shows the
	 * maximum-reached message instead.
	 */
	public void noAddRealtyOnClick(View v) {
		hidingKeyboard();
		if (images.size() < 20) {
			alertDialog();

		} else {
			Toast toast = Toast
					.makeText(
							getApplicationContext(),
							"Ընտված է առավելագույն\nքանակությամբ նկար",
							Toast.LENGTH_LONG);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			if (toastTV != null) {
				toastTV.setTypeface(Helper
						.getDefaultTypeface(getApplicationContext()));
			}

			toast.show();
		}
	}

	/**
	 * Picture source sheet. The panel slides in, and its labels are set when the entry animation
	 * ends. Each action clears the labels, plays the exit animation and does its work in
	 * onAnimationEnd, so the sheet is dismissed only after the animation. All four handlers share
	 * one exit Animation, and each installs its listener just after starting it.
	 */
	private void alertDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		dialog.setContentView(R.layout.dialog_layout1);
		dialog.setCancelable(true);

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		final ImageView cameraImageView = (ImageView) dialog
				.findViewById(R.id.camera);
		final ImageView galleryImageView = (ImageView) dialog
				.findViewById(R.id.albom);
		final GindTextView dismissGindTextView = (GindTextView) dialog
				.findViewById(R.id.ret);
		final GindTextView cameraTextView = (GindTextView) dialog
				.findViewById(R.id.cameraTextId);
		final GindTextView albomTextView = (GindTextView) dialog
				.findViewById(R.id.albomTextId);

		final RelativeLayout relativeLayout = (RelativeLayout) dialog
				.findViewById(R.id.photoOrGalleryLayout);

		Animation animationFromBottomToCenter = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animation_from_bottom_to_center);

		relativeLayout.startAnimation(animationFromBottomToCenter);

		animationFromBottomToCenter.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				cameraTextView.setText(getApplicationContext().getString(
						R.string.point));
				albomTextView.setText(getApplicationContext().getString(
						R.string.albom));
				dismissGindTextView.setText(getApplicationContext().getString(
						R.string.close));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

		});

		final Animation animationFromCenterToTop = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animation_from_center_to_top);
		cameraImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hidingKeyboard();
				// dismissDialog here closes currentDialog, not this sheet; the sheet is dismissed
				// when the exit animation ends.
				dismissDialog();
				cameraTextView.setText("");
				albomTextView.setText("");
				dismissGindTextView.setText("");
				relativeLayout.startAnimation(animationFromCenterToTop);

				animationFromCenterToTop.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						dialog.dismiss();
						// A timestamped name, photo-<millis>.jpg, gives each capture its own file
						// in iGindPictures. The path goes to the camera as EXTRA_OUTPUT and stays
						// in imageFile for onActivityResult.
						long timeStamp = System.currentTimeMillis();
						imageFile = new File(Environment
								.getExternalStorageDirectory()
								+ "/iGindPictures", "photo-" + timeStamp
								+ ".jpg");

						Intent intentt = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						intentt.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(imageFile));

						intentt.putExtra(EXTRA_NAME, name);

						startActivityForResult(intentt, CAMERA_PIC_REQUEST);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

			}
		});
		galleryImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hidingKeyboard();
				dismissDialog();
				cameraTextView.setText("");
				albomTextView.setText("");
				dismissGindTextView.setText("");
				relativeLayout.startAnimation(animationFromCenterToTop);

				animationFromCenterToTop.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						dialog.dismiss();

						// The gallery screen receives the current list under images1, along with
						// the sub-category name.
						Intent intent2 = new Intent(DeRealtyActivity.this,
								AndroidCustomDeRealtyGalleryActivity.class);
						intent2.putExtra("name", name);
						intent2.putExtra("images1", images);
						startActivity(intent2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			}
		});
		dismissGindTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cameraTextView.setText("");
				albomTextView.setText("");
				dismissGindTextView.setText("");
				hidingKeyboard();
				dismissDialog();
				relativeLayout.startAnimation(animationFromCenterToTop);

				animationFromCenterToTop.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						dialog.dismiss();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			}
		});
		relativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cameraTextView.setText("");
				albomTextView.setText("");
				dismissGindTextView.setText("");
				hidingKeyboard();
				dismissDialog();
				relativeLayout.startAnimation(animationFromCenterToTop);

				animationFromCenterToTop.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						dialog.dismiss();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			}
		});
	}

	/**
	 * Handles camera results only. On success the new path goes to index 1 when generallImage is
	 * set and the list is non-empty, otherwise to the front. For example, [a, b] becomes [a, new,
	 * b] with the flag set and [new, a, b] without it. The follow-up dialog opens whether or not
	 * the capture succeeded.
	 */
	@SuppressWarnings("static-access")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case CAMERA_PIC_REQUEST:

			if (resultCode == RESULT_OK) {
				// Marks the new file for a single media scan in updateGallery.
				galleryUpdateABoolean = true;
				String selectedImagePath = imageFile.getAbsolutePath();

				if (generallImage == true && images.size() > 1) {
					images.add(1, selectedImagePath);
				} else if (generallImage == true && images.size() == 1) {

					images.add(selectedImagePath);
				} else {
					images.add(0, selectedImagePath);
				}

				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				getIntent().getStringExtra("name");
			}
			oneMorePictureDialog();
			break;
		}

	}

	/**
	 * Cancelable spinner with the generic progress message. If showProgressDialog1 created the
	 * shared dialog first, it stays non-cancelable and keeps the address message.
	 */
	public void showProgressDialog() {

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this, ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getText(R.string.progress_dialog_message));
			progressDialog.setCancelable(true);

		}

		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

		progressDialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dismissProgressDialog();
				HttpClient httpClient = new DefaultHttpClient();
				if (httpClient.getConnectionManager() != null) {
					httpClient.getConnectionManager().shutdown();
				}

			}
		});

	}

	/**
	 * Static flag that onActivityResult reads to place a new capture after the first image instead
	 * of before it.
	 */
	public static boolean generallImage = false;

	/**
	 * Follow-up dialog after each capture that offers another photo or closing. The dialog object
	 * is reused across captures, and its content view is set again only while it is not showing.
	 * The panel is revealed and animated in after a 100 ms delay. The camera and close actions run
	 * updateGallery on the latest file first; tapping the panel does not.
	 */
	private void oneMorePictureDialog() {

		if (dialogAnyPhoto == null) {
			dialogAnyPhoto = new Dialog(this);

			dialogAnyPhoto.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialogAnyPhoto.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));

			dialogAnyPhoto.setCancelable(true);

			dialogAnyPhoto.setCanceledOnTouchOutside(true);

		}
		if (dialogAnyPhoto != null && !dialogAnyPhoto.isShowing()) {
			dialogAnyPhoto.setContentView(R.layout.camera_any_photo);
		}

		dialogAnyPhoto.show();
		final ImageView cameraimage = (ImageView) dialogAnyPhoto
				.findViewById(R.id.one_more_picture);

		final GindTextView cameraCloseText = (GindTextView) dialogAnyPhoto
				.findViewById(R.id.cameraCloseId);
		final GindTextView oneMorePictureTextView = (GindTextView) dialogAnyPhoto
				.findViewById(R.id.oneMorePictureId);
		final RelativeLayout relativeLayout = (RelativeLayout) dialogAnyPhoto
				.findViewById(R.id.oneMorePhotoId);

		relativeLayout.postDelayed(new Runnable() {
			@Override
			public void run() {

				relativeLayout.setVisibility(View.VISIBLE);

				Animation animationFromBottomToCenter = AnimationUtils.loadAnimation(
						DeRealtyActivity.this, R.anim.animation_from_bottom_to_center);

				relativeLayout.startAnimation(animationFromBottomToCenter);

				animationFromBottomToCenter.setAnimationListener(new AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								oneMorePictureTextView
										.setText((getApplicationContext().getString(R.string.anyphoto)));
								cameraCloseText.setText((getApplicationContext()
										.getString(R.string.close)));

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}
						});

			}
		}, 100);

		final Animation animationFromCenterToTop = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.animation_from_center_to_top);

		cameraimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				oneMorePictureTextView.setText("");
				cameraCloseText.setText("");
				hidingKeyboard();
				dismissDialog();
				relativeLayout.startAnimation(animationFromCenterToTop);

				animationFromCenterToTop.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {

						dialogAnyPhoto.dismiss();
						updateGallery(imageFile);

						// The 20-photo limit is checked again here. At the limit the full-count
						// dialog appears instead of the camera.
						if (images.size() < 20) {
							long timeStamp = System.currentTimeMillis();
							imageFile = new File(Environment
									.getExternalStorageDirectory()
									+ "/iGindPictures", "photo-" + timeStamp
									+ ".jpg");
							Intent intent2 = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							intent2.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(imageFile));
							intent2.putExtra(EXTRA_NAME, name);

							startActivityForResult(intent2, CAMERA_PIC_REQUEST);

						} else {
							alertDialog0();
						}

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

			}
		});

		cameraCloseText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				oneMorePictureTextView.setText("");
				cameraCloseText.setText("");
				dismissDialog();
				relativeLayout.startAnimation(animationFromCenterToTop);

				animationFromCenterToTop.setAnimationListener(new AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {

								updateGallery(imageFile);
								hidingKeyboard();

								if (images.size() != 0) {
									settextView.setVisibility(View.GONE);
								}

								// Refreshes the pager with the photos added during the capture
								// loop before the dialog closes.
								adapter.notifyDataSetChanged();

								dialogAnyPhoto.dismiss();
							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}
						});

			}
		});

		// Tapping the panel itself only animates it out and dismisses it, with no media scan and
		// no pager refresh.
		relativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				oneMorePictureTextView.setText("");
				cameraCloseText.setText("");
				relativeLayout.startAnimation(animationFromCenterToTop);

				animationFromCenterToTop.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						dialogAnyPhoto.dismiss();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

			}
		});

	}

	/**
	 * Maximum-photo notice stored in currentDialog so that onCloseImagesOnClick or onStop can
	 * close it.
	 */
	public void alertDialog0() {

		builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);

		View view = View.inflate(this, R.layout.full_count_images, null);

		builder.setView(view);

		currentDialog = builder.create();

		currentDialog.setCancelable(true);

		currentDialog.setCanceledOnTouchOutside(true);
		currentDialog.show();
	}

	public void onCloseImagesOnClick(View view) {
		hidingKeyboard();
		dismissDialog();
	}

	/**
	 * Delete confirmation stored in currentDialog. Its yes action, onClickOkImage, removes the
	 * image at position3.
	 */
	private void alertDialogDelete() {

		builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);

		View view = View.inflate(this, R.layout.del_img_de, null);

		GindTextView gindTextView = (GindTextView) view
				.findViewById(R.id.del_ex_dialog_text);
		gindTextView.setText(R.string.delete_picture);

		builder.setView(view);

		currentDialog = builder.create();

		currentDialog.setCancelable(true);

		currentDialog.setCanceledOnTouchOutside(true);
		currentDialog.show();
	}

	/**
	 * Removes the image chosen in deleteImageOnClick and sets the adapter on the pager again, so
	 * the page count and thumbnails match the shorter list.
	 */
	public void onClickOkImage(View view) {

		dismissDialog();
		hidingKeyboard();
		images.remove(position3);
		adapter.notifyDataSetChanged();
		pager.setAdapter(adapter);

	}

	public void onClickNoImage(View view) {
		hidingKeyboard();
		dismissDialog();
	}

	/**
	 * Shows the confirmation first, then records the index of the image behind the tapped
	 * checkbox. The index is set in the same call, before the user can answer, so onClickOkImage
	 * sees it.
	 */
	public void deleteImageOnClick(View view) {
		hidingKeyboard();
		alertDialogDelete();
		if (config.smallestScreenWidthDp >= 600) {

			switch (view.getId()) {
			case R.id.itemCheckBox1:
				// The index is the pager page times the slots per page (5 here, 3 on smaller
				// screens) plus the slot offset. For example, page 2, third slot gives 2*5+2 = 12.
				position3 = pager.getCurrentItem() * 5;
				break;
			case R.id.itemCheckBox2:
				position3 = pager.getCurrentItem() * 5 + 1;
				break;
			case R.id.itemCheckBox3:
				position3 = pager.getCurrentItem() * 5 + 2;
				break;
			case R.id.itemCheckBox4:
				position3 = pager.getCurrentItem() * 5 + 3;
				break;
			case R.id.itemCheckBox5:
				position3 = pager.getCurrentItem() * 5 + 4;
				break;
			}

		} else {
			switch (view.getId()) {
			case R.id.itemCheckBox1:
				position3 = pager.getCurrentItem() * 3;
				break;
			case R.id.itemCheckBox2:
				position3 = pager.getCurrentItem() * 3 + 1;
				break;
			case R.id.itemCheckBox3:
				position3 = pager.getCurrentItem() * 3 + 2;
				break;

			}
		}

	}

	/**
	 * Opens the full-screen viewer at the tapped thumbnail. The index is computed the same way as
	 * for deletion, e.g. page 1, first slot gives 3 on a smaller screen.
	 */
	public void fullimageonClick(View view) {

		onStart = false;
		hidingKeyboard();
		if (config.smallestScreenWidthDp >= 600) {

			switch (view.getId()) {
			case R.id.thumbImage1:
				position1 = pager.getCurrentItem() * 5;
				break;
			case R.id.thumbImage2:
				position1 = pager.getCurrentItem() * 5 + 1;
				break;
			case R.id.thumbImage3:
				position1 = pager.getCurrentItem() * 5 + 2;
				break;
			case R.id.thumbImage4:
				position1 = pager.getCurrentItem() * 5 + 3;
				break;
			case R.id.thumbImage5:
				position1 = pager.getCurrentItem() * 5 + 4;
				break;
			}

		} else {
			switch (view.getId()) {
			case R.id.thumbImage1:
				position1 = pager.getCurrentItem() * 3;
				break;
			case R.id.thumbImage2:
				position1 = pager.getCurrentItem() * 3 + 1;
				break;
			case R.id.thumbImage3:
				position1 = pager.getCurrentItem() * 3 + 2;
				break;

			}
		}

		// The viewer receives the whole list, the tapped index and the sub-category name.
		Intent intent = new Intent(this, FullImageActivity.class);
		intent.putExtra("images", images);
		intent.putExtra("position", position1);
		intent.putExtra("name", name);

		startActivity(intent);

	}

	private void setPagerAdapter(ImgAdapter adapter2) {

		pager.setAdapter(adapter2);
	}

	/**
	 * Reverse-geocodes the fix with the hy (Armenian) locale and takes only the first result. A
	 * locality L and a first address line S give "L, S"; without a locality the text is just S. An
	 * empty result list leaves addressString empty but non-null, which still disables the address
	 * icon. A null fix or a geocoder IOException shows the not-found message and keeps the updates
	 * running.
	 */
	@Override
	public void onLocationChanged(Location location) {

		if (location != null) {

			double lat = location.getLatitude();
			double lng = location.getLongitude();

			Locale locale = new Locale("hy");

			try {
				Geocoder gcd = new Geocoder(this, locale);

				List<Address> addresses = gcd.getFromLocation(lat, lng, 1);

				StringBuilder sb = new StringBuilder();

				if (addresses.size() > 0) {
					Address address = addresses.get(0);

					if (address.getLocality() != null) {
						sb.append(address.getLocality()).append(", ");
					}

					sb.append(address.getAddressLine(0));

				}

				addressString = sb.toString();

				this.address.setText(addressString);

				// Successful geocoding ends the subscription started in loc, so later fixes do not
				// overwrite the field.
				locationManager.removeUpdates(this);

			} catch (IOException e) {
				Toast toast = Toast
						.makeText(
								this,
								"Հասցեն գտնված չէ:\nԽնդրում ենք ստուգել, արդյոք միացվա՞ծ են ինտերնետ և/կամ GPS ծառայությունները:",
								Toast.LENGTH_LONG);

				LinearLayout toastLayout = (LinearLayout) toast.getView();
				TextView toastTV = (TextView) toastLayout.getChildAt(0);
				if (toastTV != null) {
					toastTV.setTypeface(Helper.getDefaultTypeface(this));
				}

				toast.show();
			}

		} else {
			Toast toast = Toast
					.makeText(
							this,
							"Հասցեն գտնված չէ:\nԽնդրում ենք ստուգել, արդյոք միացվա՞ծ են ինտերնետ և/կամ GPS ծառայությունները:",
							Toast.LENGTH_LONG);

			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			if (toastTV != null) {
				toastTV.setTypeface(Helper.getDefaultTypeface(this));
			}

			toast.show();
		}

	}

	/**
	 * Provider changes are ignored; loc checks the providers itself on each request.
	 */
	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	/**
	 * With the sliding menu showing, Back goes to default handling. Otherwise it opens the leave
	 * confirmation and consumes the key, so only onClickOkBack finishes the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean returnBoolean = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (leftSlidingMenu.isMenuShowing()) {
				return super.onKeyDown(keyCode, event);
			} else {
				hidingKeyboard();
				alertDialogBack();
				returnBoolean = true;
			}

		} else {
			returnBoolean = super.onKeyDown(keyCode, event);
		}

		return returnBoolean;
	}

	private void alertDialogBack() {

		builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);

		final View view = View.inflate(this, R.layout.de_back_dialog, null);

		final GindTextView gindTextView = (GindTextView) view.findViewById(R.id.del_ex_dialog_text);
		gindTextView.setText(R.string.de_home_page);

		builder.setView(view);

		currentDialog = builder.create();

		currentDialog.setCancelable(true);

		currentDialog.setCanceledOnTouchOutside(true);
		currentDialog.show();

	}

	/**
	 * Confirming the back dialog ends the screen without writing a draft.
	 */
	public void onClickOkBack(View view) {

		hidingKeyboard();
		dismissDialog();
		finish();

	}

	public void onClickNoBack(View view) {
		hidingKeyboard();
		dismissDialog();
	}

	public void onIgindClick(View v) {

		hidingKeyboard();
		alertDialogHomePage();

	}

	/**
	 * Shows the main content with animation, hiding the sliding menu, then asks about going to the
	 * home page.
	 */
	public void generalOnClick(View v) {
		hidingKeyboard();
		leftSlidingMenu.showContent(true);
		alertDialogHomePage();

	}

	public void onDeRealtyClick(View v) {
		hidingKeyboard();
	}

	/**
	 * HIDE_NOT_ALWAYS leaves a keyboard open if the user forced it open.
	 */
	@Override
	public void hidingKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow(
				getWindow().getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	/**
	 * Keeps only the ASCII digits, in order. An empty or digit-free input gives an empty string.
	 */
	private String replaceString(String code) {
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < code.length(); i++) {
			char item = code.charAt(i);

			if (item == '0' || item == '1' || item == '2' || item == '3'
					|| item == '4' || item == '5' || item == '6' || item == '7'
					|| item == '8' || item == '9') {
				builder.append(item);
			}
		}

		return builder.toString();
	}

	/**
	 * Removes commas and then spaces, so "12,000 000" gives "12000000". Other characters, such as
	 * dots, stay.
	 */
	public String textstorFormater(String phnumber10) {

		String formatedNumber = phnumber10;
		formatedNumber = phnumber10.replace(",", "");
		formatedNumber = formatedNumber.replace(" ", "");

		return formatedNumber;
	}

	/**
	 * Scans the file only after a successful capture, then clears the flag. The next camera or
	 * close action therefore does not scan the same file again.
	 */
	private void updateGallery(File imageFile2) {
		if (galleryUpdateABoolean) {
			new SingleMediaScanner(DeRealtyActivity.this, imageFile2);
			galleryUpdateABoolean = false;
		}
	}
}
