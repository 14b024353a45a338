/*
 * Lets the user pick a duration tile and optional extras for a listing, keeps a running price, and
 * saves the choice before moving on to upload, login or balance screens. Every selection lives in
 * the static CategoryResourceUrils.categoryMap under the keys MainService, Special, BestPrice,
 * Color, Border and Shtap, where an empty string means not chosen. onCreate paints the screen from
 * that map, or, when dec1 is non-zero, from a stored decoration row. money holds the total and
 * money1 the part owed for the chosen duration, so a tile click swaps one price for another and an
 * extra click adds or removes a fixed amount. continueOnClick1before writes the row, then uploads
 * directly or checks the phone number through AuthorisationService, whose replies arrive in
 * handler1 and then handler2.
 */
package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.SQLiteDatabaseAdapter;
import com.rentebex.igind.adapter.SQLiteDatabaseDecorationAdapter;
import com.rentebex.igind.adapter.UploadImageTask;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindButton;
import com.rentebex.igind.view.GindTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Screen state is split between these fields and the static categoryMap; the map is the copy that
 * is saved, restored and written to the database, while the fields only drive painting and
 * pricing.
 */
public class BeforeDecoration extends BaseActivity {

	
	
	/**
	 * Shows the running total; every price change rewrites it from money.
	 */
	private GindTextView textView;
	private GindTextView oneWeek1TextView;
	private GindTextView oneMonth1TextView;
	private GindTextView oneWeekTextView;
	private GindTextView oneMonthTextView;
	private GindTextView twoWeekTextView;
	private GindTextView twoWeek1TextView;
	
	/**
	 * Filled by alertDialog with the layout names of the visible extra rows, in on-screen order,
	 * so that alternate rows can be shaded.
	 */
	private String[] strings ;
	private ImageView oneWeekImageView;
	private ImageView twoWeekImageView;
	private ImageView oneMonthImageView;
	private ImageView twoMonthImageView;
	/**
	 * Read from the "decSQL" extra; non-zero means a decoration row already exists for this draft,
	 * so onCreate loads it and continueOnClick1before updates that row instead of creating one.
	 */
	private int dec1 = 0;
	private String mobile; //This String For Check Phone on Identity
	/**
	 * Set in continueOnClick1before from the _id of the date row; being public static, it keeps
	 * the last value after this screen closes.
	 */
	public static long dateRowId;
	private SQLiteDatabaseAdapter dba;
	private SQLiteDatabaseDecorationAdapter sqLiteDatabaseDecorationAdapter;
	/**
	 * Image list from the "images" extra, passed unchanged to UploadImageTask, Lin or ReIn.
	 */
	private ArrayList<String> String_insert_images;
	private ProgressDialog progressDialog;
	private static final int DECORATOIN_CODE = 0;
	private ImageView bestOfferImageView;
	private ImageView shtapImageView;
	private String login;
	private ImageView borderImageView;
	private ImageView colorImageView;
	/**
	 * Each of these five flags mirrors whether the matching map entry is non-empty;
	 * onDecorationClickLayout reads them to decide whether a click adds or removes an extra.
	 */
	private boolean border = false;
	private boolean color = false;
	private boolean shtap = false;
	private boolean hatuk = false;
	private boolean lav = false;
	/**
	 * Number of selected extras, raised and lowered together with the flags.
	 */
	private int iCount;
	/**
	 * Suffix from R.string.dr appended to totals in onDecorationClickLayout and alertDialog.
	 */
	private String dr ;

	/**
	 * Running total: the duration price plus 500 for Special and 400 for each other extra.
	 */
	private int money = 0;
	/**
	 * Price of the currently chosen duration, kept so a new tile can subtract it before adding its
	 * own; alertDialog also picks the duration row in the popup from this value. It is forced to 0
	 * for deNumber 1 or 2.
	 */
	private int money1 = 400;
	/**
	 * Chooses the draft source: 1 uses DeCarActivity, 2 or 3 use DeOtherActivity, anything else
	 * uses DeRealtyActivity; 1 and 2 also hide the duration tiles, and 3 has its own prices.
	 */
	private int deNumber;
	private ImageView specialImageView;
	private AlertDialog dialog;
	private AlertDialog errorDialog;
	/**
	 * Becomes true when the user cancels a progress dialog; both handlers then ignore replies and
	 * alertDialog0 does not show. showProgressDialog resets it for each new request.
	 */
	private boolean dialogABoolean = false;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.before_decoretion);
		
		// After the activity is recreated, the map saved in onSaveInstanceState replaces the
		// static map, so the selections made before are painted again.
		if(savedInstanceState != null){
			CategoryResourceUrils.categoryMap = (HashMap<String, String>) savedInstanceState.getSerializable("HashMap");
		}
		GindTextView general1 = (GindTextView) findViewById(R.id.general1);
		general1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				alertDialogHomePage();
			}
		});
		
		Intent intent = getIntent();
		String_insert_images = intent.getStringArrayListExtra("images");
		dec1 = intent.getIntExtra("decSQL", 0);
		dr = (String) getText(R.string.dr); 
		
		// deNumber decides the header text, the visible tiles, the prices and which draft holder
		// is read below.
		deNumber = intent.getIntExtra("deNumber", 0);
		
		GindTextView acbatext = (GindTextView) findViewById(R.id.acbatext);
		if(deNumber == 1 || deNumber == 2){
			acbatext.setText(R.string.decorationTx);	
		}else{
			acbatext.setText(R.string.tevoxutyanqanak);
		}
		
		LinearLayout standingLayoutId = (LinearLayout) findViewById(R.id.standingLayoutId);
		oneWeekImageView = (ImageView) findViewById(R.id.oneWeekImageId);
		twoWeekImageView = (ImageView) findViewById(R.id.twoWeekImageId);
		oneMonthImageView = (ImageView) findViewById(R.id.oneMonthImageId);
		twoMonthImageView = (ImageView) findViewById(R.id.month2Id);
		specialImageView = (ImageView) findViewById(R.id.specialImageView);
		bestOfferImageView = (ImageView) findViewById(R.id.bestOfferImageView);
		shtapImageView = (ImageView) findViewById(R.id.shtapImageView);
		borderImageView = (ImageView) findViewById(R.id.borderImageView);
		colorImageView = (ImageView) findViewById(R.id.colorImageView);
		
		oneWeekTextView = (GindTextView) findViewById(R.id.oneWeekTextId);
		oneWeek1TextView = (GindTextView) findViewById(R.id.oneWeek1TextId);
		twoWeekTextView = (GindTextView) findViewById(R.id.twoWeekTextId);
		twoWeek1TextView = (GindTextView) findViewById(R.id.twoWeek1TextId);
		oneMonthTextView = (GindTextView) findViewById(R.id.oneMonthTextId);
		oneMonth1TextView = (GindTextView) findViewById(R.id.oneMonth1TextId);
		
		
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width2Mount = displaymetrics.widthPixels - Helper.convertDipToPixels(40.0F,getApplicationContext());
		
		int size =  displaymetrics.widthPixels - Helper.convertDipToPixels(40.0F ,getApplicationContext());
		// Worked example, assuming a 1080 px wide screen where 40 dip comes to 120 px and 20 dip
		// to 60 px: size = 960, size*160/560 = 274 with integer division, and textWidth = 274 - 60
		// = 214.
		int textWidth = size*160 /560 - Helper.convertDipToPixels(20.0F,BeforeDecoration.this);
		// With the same numbers: 960/2 - (320 + 107) = 53 px. This gap is used below as inner
		// padding on the border and color tiles.
		int disteance = size/2 - ((size/3) + textWidth/2);
		
		// 320 - 274 = 46 px in the example; the wide two-month image is narrowed by this much.
		int widthNewSize = ((size/3)) - (size*160/560);
		
		// In the example the two-month image becomes 914 x 261 px, keeping the same 560:160 ratio
		// used for the square tiles.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((width2Mount - widthNewSize),((width2Mount - widthNewSize)*160/560));
		twoMonthImageView.setLayoutParams(param);
		
		// One params object is shared by the three square tiles, so any later change to it resizes
		// all three at once (274 x 274 px in the example).
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width2Mount*160 /560 , width2Mount*160 /560);
		params1.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		oneWeekImageView.setLayoutParams(params1);
		twoWeekImageView.setLayoutParams(params1);
		oneMonthImageView.setLayoutParams(params1);
		
//Decoration
		
		
		RelativeLayout borderServiceId = (RelativeLayout) findViewById(R.id.borderServiceId);
		RelativeLayout colorServiceId = (RelativeLayout) findViewById(R.id.colorServiceId);
		
		LinearLayout borderTextId = (LinearLayout) findViewById(R.id.borderTextId);
		LinearLayout colorTextId = (LinearLayout) findViewById(R.id.colorTextId);
		
		GindTextView borderTextStringId = (GindTextView) findViewById(R.id.borderTextStringId);
		GindTextView borderPriceTextStringId = (GindTextView) findViewById(R.id.borderPriceTextStringId);
		GindTextView colorTextStringId = (GindTextView) findViewById(R.id.colorTextStringId);
		GindTextView colorPriceTextStringId = (GindTextView) findViewById(R.id.colorPriceTextStringId);
		
		// The border tile is padded on its right and the color tile on its left, so both sit the
		// same distance from the screen centre; their text rows get the same padding to stay
		// aligned.
		borderServiceId.setPadding(0, 0, disteance, 0);
		colorServiceId.setPadding(disteance, 0, 0, 0);
		
		borderTextId.setPadding(0, 0, disteance, 0);
		colorTextId.setPadding(disteance, 0, 0, 0);
		
		// Every view touched below must already have layout params from the inflated layout; if
		// any one lacks them, the whole resize is skipped.
		if(specialImageView.getLayoutParams() != null && bestOfferImageView.getLayoutParams() != null && 
			shtapImageView.getLayoutParams() != null && borderImageView.getLayoutParams() != null &&
			colorImageView.getLayoutParams() != null &&	borderPriceTextStringId.getLayoutParams() != null && colorTextStringId.getLayoutParams() != null &&
			colorPriceTextStringId.getLayoutParams() != null && borderTextStringId.getLayoutParams() != null){
			// Each pair of params variables refers to the same object from one view, so setting
			// width on one and height on the other makes that icon a textWidth square.
			ViewGroup.LayoutParams params21 = (android.view.ViewGroup.LayoutParams) specialImageView.getLayoutParams();
			ViewGroup.LayoutParams params211 = (android.view.ViewGroup.LayoutParams) specialImageView.getLayoutParams();
			ViewGroup.LayoutParams params22 = (android.view.ViewGroup.LayoutParams) bestOfferImageView.getLayoutParams();
			ViewGroup.LayoutParams params221 = (android.view.ViewGroup.LayoutParams) bestOfferImageView.getLayoutParams();
			ViewGroup.LayoutParams params24 = (android.view.ViewGroup.LayoutParams) shtapImageView.getLayoutParams();
			ViewGroup.LayoutParams params241 = (android.view.ViewGroup.LayoutParams) shtapImageView.getLayoutParams();
			ViewGroup.LayoutParams params25 = (android.view.ViewGroup.LayoutParams) borderImageView.getLayoutParams();
			ViewGroup.LayoutParams params251 = (android.view.ViewGroup.LayoutParams) borderImageView.getLayoutParams();
		
			ViewGroup.LayoutParams params26 = (android.view.ViewGroup.LayoutParams) colorImageView.getLayoutParams();
			ViewGroup.LayoutParams params261 = (android.view.ViewGroup.LayoutParams) colorImageView.getLayoutParams();
		
			ViewGroup.LayoutParams params27 = (android.view.ViewGroup.LayoutParams) borderPriceTextStringId.getLayoutParams();
			ViewGroup.LayoutParams params28 = (android.view.ViewGroup.LayoutParams) colorTextStringId.getLayoutParams();
		
			ViewGroup.LayoutParams params29 = (android.view.ViewGroup.LayoutParams) colorPriceTextStringId.getLayoutParams();

		
		
			params29.width = textWidth;
			params28.width = textWidth;
			params27.width = textWidth;
		
			params261.width = textWidth;
			params26.height = textWidth;
		
			params251.width = textWidth;
			params25.height = textWidth;
		
			params241.width = textWidth;
			params24.height = textWidth;
		
			params221.width = textWidth;
			params22.height = textWidth;
		
			params211.width = textWidth;
			params21.height = textWidth;
		
			// The border label is given 5 dip more than the other labels.
			borderTextStringId.getLayoutParams().width = Helper.convertDipToPixels(5.0F,BeforeDecoration.this) + textWidth; 
		}
		
		
		// Types 1 and 2 carry no duration price and hide the duration row; type 3 raises the
		// one-week price to 500 and uses its own tile captions.
		if(deNumber == 1 || deNumber == 2){
			money1 = 0;
			standingLayoutId.setVisibility(View.GONE);
			twoMonthImageView.setVisibility(View.GONE);
			
		}else if(deNumber == 3){
			money1 = 500;
			twoMonthImageView.setVisibility(View.GONE);
			oneWeek1TextView.setText(R.string.tev001);
			oneMonth1TextView.setText(R.string.tev003);
		}
		textView = (GindTextView) findViewById(R.id.gintextbefor);
		GindButton deccontinuebefore = (GindButton) findViewById(R.id.deccontinuebefore);
		      // An empty id, or the same placeholder passed as the default, means no saved user;
		      // the button text then differs from the logged-in case.
		      login = PreferenceUtil.readPreference(BeforeDecoration.this, "UserId", "00000000-0000-0000-0000-000000000000");
		    if(login.equals("") || login.equals("00000000-0000-0000-0000-000000000000")){
		    	deccontinuebefore.setText(R.string.continue1);
		    }else{
		    	
		    	deccontinuebefore.setText(R.string.settx);
		     }
		
		
		// Precondition: the map must already hold every one of these keys, using "" for
		// unselected, because get(...).equals throws on a missing key. Each selected extra is
		// added to money and sets its flag.
		if(!CategoryResourceUrils.categoryMap.get("Special").equals("")){
			specialImageView.setBackgroundResource(R.drawable.serv_button_hov);
			money += 500;
			hatuk = true;
			iCount++;
		}
		
		if(!CategoryResourceUrils.categoryMap.get("BestPrice").equals("")){
			bestOfferImageView.setBackgroundResource(R.drawable.serv_button_hov);
			money += 400;
			lav = true;
			iCount++;
		}
		
		if(!CategoryResourceUrils.categoryMap.get("Color").equals("")){
			colorImageView.setBackgroundResource(R.drawable.serv_button_hov);
			money += 400;
			color = true;
			iCount++;
		}
		
		if(!CategoryResourceUrils.categoryMap.get("Border").equals("")){
			borderImageView.setBackgroundResource(R.drawable.serv_button_hov);
			money += 400;
			border = true;
			iCount++;
		}
		
		if(!CategoryResourceUrils.categoryMap.get("Shtap").equals("")){
			shtapImageView.setBackgroundResource(R.drawable.serv_button_hov);
			money += 400;
			shtap = true;
			iCount++;
		}
		
		
		// MainService holds the id that one of the tiles stored in OnDaysClick; the matching tile
		// is highlighted and its price is added. Example with deNumber 0, Special and Border
		// already chosen: 500 + 400 + 400 = 1300.
		if(CategoryResourceUrils.categoryMap.get("MainService").equals("AAD756D0-C8B1-11DF-BD3B-0800200C9A66")){
			oneWeekImageView.setBackgroundResource(R.drawable.serv_button_selected);
			
			oneWeekTextView.setTextColor(Color.parseColor("#FFFFFF"));
			oneWeek1TextView.setTextColor(Color.parseColor("#FFFFFF"));
			// For deNumber 1 or 2, money1 stays at the 0 set above, so nothing is added.
			if(deNumber == 0){
				money1 = 400;
			}else if(deNumber == 3){
				money1 = 500;
			}
			
			money += money1;
		}
		if(CategoryResourceUrils.categoryMap.get("MainService").equals("A751F1DD-D84C-4E3C-972C-28C8E30D9059")){
			
			oneWeekImageView.setBackgroundResource(R.drawable.serv_button);
			twoWeekImageView.setBackgroundResource(R.drawable.serv_button_selected);
			oneWeekTextView.setTextColor(Color.parseColor("#FF0000"));
			oneWeek1TextView.setTextColor(Color.parseColor("#A7A9AC"));
			twoWeekTextView.setTextColor(Color.parseColor("#FFFFFF"));
			twoWeek1TextView.setTextColor(Color.parseColor("#FFFFFF"));
			money1 = 800;
			money += 800;
		}
		// The tile stored by oneMonthRelativeId costs 1600 for deNumber 0 and 1400 for deNumber 3;
		// money1 keeps whichever applied, so a later switch subtracts the right amount.
		if(CategoryResourceUrils.categoryMap.get("MainService").equals("189DDD40-7156-11E0-A1F0-0800200C9A66")){
			oneWeekImageView.setBackgroundResource(R.drawable.serv_button);
			oneMonthImageView.setBackgroundResource(R.drawable.serv_button_selected);
			oneWeekTextView.setTextColor(Color.parseColor("#FF0000"));
			oneWeek1TextView.setTextColor(Color.parseColor("#A7A9AC"));
			oneMonthTextView.setTextColor(Color.parseColor("#FFFFFF"));
			oneMonth1TextView.setTextColor(Color.parseColor("#FFFFFF"));
			
			if(deNumber == 0){
				money1 = 1600;
			}else if(deNumber == 3){
				money1 = 1400;
			}
			
			
			money += money1;
		}
		// The two-month tile has the same price, 3000, for every deNumber.
		if(CategoryResourceUrils.categoryMap.get("MainService").equals("bd5135ae-2a9a-4829-89d6-2c5f9adabf46")){
			oneWeekImageView.setBackgroundResource(R.drawable.serv_button);
			twoMonthImageView.setBackgroundResource(R.drawable.month2_selected);
			oneWeekTextView.setTextColor(Color.parseColor("#FF0000"));
			oneWeek1TextView.setTextColor(Color.parseColor("#A7A9AC"));
			money1 = 3000;
			money += 3000;
		}
		textView.setText(money + " դր.");
		
		// Editing an existing decoration: the stored row overrides the map and the total computed
		// above.
		if(dec1 != 0){
			 sqLiteDatabaseDecorationAdapter = new SQLiteDatabaseDecorationAdapter(getApplicationContext());
			 sqLiteDatabaseDecorationAdapter.openToRead();
			    Cursor todo;
			    // The draft id comes from the same holder that deNumber selects in onKeyDown and
			    // continueOnClick1before.
			    if(deNumber == 1){
				   todo = sqLiteDatabaseDecorationAdapter.fetchTodo(DeCarActivity.draftId);
			    }else if(deNumber == 3 || deNumber == 2){
			    	 todo = sqLiteDatabaseDecorationAdapter.fetchTodo(DeOtherActivity.draftId);
			    }else{
			    	 todo = sqLiteDatabaseDecorationAdapter.fetchTodo(DeRealtyActivity.draftId);
			    }
			    // With no stored row, the map and the total from the first pass stay as they are.
			    if(todo.getCount() != 0){
			    	
			    	CategoryResourceUrils.categoryMap.put("MainService",
							todo.getString(todo.getColumnIndex("decoration_standing")));
				     
					CategoryResourceUrils.categoryMap.put("Special",
							   todo.getString( todo.getColumnIndex("decoration_special")));
					
					CategoryResourceUrils.categoryMap.put("BestPrice",
							   todo.getString( todo.getColumnIndex("decoration_best")));
					
					
					CategoryResourceUrils.categoryMap.put("Color",
							  todo.getString( todo.getColumnIndex("decoration_color")));
					
					CategoryResourceUrils.categoryMap.put("Border",
							   todo.getString( todo.getColumnIndex("decoration_border")));
					
					
					CategoryResourceUrils.categoryMap.put("Shtap",
							   todo.getString( todo.getColumnIndex("decoration_shtap")));
					
					// The stored total replaces money outright, so the prices added above do not
					// count twice.
					money = todo.getInt(todo.getColumnIndex("decoration_money"));
					textView.setText(money + " դր.");
			    }
			    // The cursor is closed before the repaint, which reads only the map.
			    todo.close();
				   
				   // This second pass only repaints and sets the flags; money is left alone
				   // because it already came from the stored row.
				   if(!CategoryResourceUrils.categoryMap.get("Special").equals("")){
						specialImageView.setBackgroundResource(R.drawable.serv_button_hov);
						hatuk = true;
					}
						
					
					if(!CategoryResourceUrils.categoryMap.get("BestPrice").equals("")){
						bestOfferImageView.setBackgroundResource(R.drawable.serv_button_hov);
						lav = true;
					}
					
					if(!CategoryResourceUrils.categoryMap.get("Shtap").equals("")){
						shtapImageView.setBackgroundResource(R.drawable.serv_button_hov);
						shtap = true;
					}
					
					if(!CategoryResourceUrils.categoryMap.get("Border").equals("")){
						borderImageView.setBackgroundResource(R.drawable.serv_button_hov);
						border = true;
					}
					
					if(!CategoryResourceUrils.categoryMap.get("Color").equals("")){
						colorImageView.setBackgroundResource(R.drawable.serv_button_hov);
						color = true;
					}
						
					// money1 is set again from the restored MainService, so the next tile click
					// subtracts the price that the stored total contains.
					if(CategoryResourceUrils.categoryMap.get("MainService").equals("AAD756D0-C8B1-11DF-BD3B-0800200C9A66")){
						oneWeekImageView.setBackgroundResource(R.drawable.serv_button_selected);
						
						oneWeekTextView.setTextColor(Color.parseColor("#FFFFFF"));
						oneWeek1TextView.setTextColor(Color.parseColor("#FFFFFF"));
						if(deNumber == 0){
							money1 = 400;
						}else if(deNumber == 3){
							money1 = 500;
						}
					}
					if(CategoryResourceUrils.categoryMap.get("MainService").equals("A751F1DD-D84C-4E3C-972C-28C8E30D9059")){
						
						oneWeekImageView.setBackgroundResource(R.drawable.serv_button);
						twoWeekImageView.setBackgroundResource(R.drawable.serv_button_selected);
						oneWeekTextView.setTextColor(Color.parseColor("#FF0000"));
						oneWeek1TextView.setTextColor(Color.parseColor("#A7A9AC"));
						twoWeekTextView.setTextColor(Color.parseColor("#FFFFFF"));
						twoWeek1TextView.setTextColor(Color.parseColor("#FFFFFF"));
						money1 = 800;
					}
					if(CategoryResourceUrils.categoryMap.get("MainService").equals("189DDD40-7156-11E0-A1F0-0800200C9A66")){
						oneWeekImageView.setBackgroundResource(R.drawable.serv_button);
						oneMonthImageView.setBackgroundResource(R.drawable.serv_button_selected);
						oneWeekTextView.setTextColor(Color.parseColor("#FF0000"));
						oneWeek1TextView.setTextColor(Color.parseColor("#A7A9AC"));
						oneMonthTextView.setTextColor(Color.parseColor("#FFFFFF"));
						oneMonth1TextView.setTextColor(Color.parseColor("#FFFFFF"));
						
						if(deNumber == 0){
							money1 = 1600;
						}else if(deNumber == 3){
							money1 = 1400;
						}
					}
					if(CategoryResourceUrils.categoryMap.get("MainService").equals("bd5135ae-2a9a-4829-89d6-2c5f9adabf46")){
						oneWeekImageView.setBackgroundResource(R.drawable.serv_button);
						twoMonthImageView.setBackgroundResource(R.drawable.month2_selected);
						oneWeekTextView.setTextColor(Color.parseColor("#FF0000"));
						oneWeek1TextView.setTextColor(Color.parseColor("#A7A9AC"));
						money1 = 3000;
					}
					
					
					
				
			    // The adapter is closed only on this editing path; when dec1 is 0 it is never
			    // opened here.
			    sqLiteDatabaseDecorationAdapter.close();
			   
		  }else{
			dec1 = 0;
		}
	
	} 
	@Override
	protected void onStart() {
		super.onStart();
		// Reports the screen view to Google Analytics each time the screen starts.
		EasyTracker.getTracker().sendView("Duration Selection");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The static map is stored so onCreate can put it back if the activity is rebuilt.
		outState.putSerializable("HashMap", CategoryResourceUrils.categoryMap);
	}
	public void OnDaysClick(View view) {
		// With no duration selected yet, no duration price is in money to take away.
		String mainService = CategoryResourceUrils.categoryMap.get("MainService");
		if(!"AAD756D0-C8B1-11DF-BD3B-0800200C9A66".equals(mainService) && !"A751F1DD-D84C-4E3C-972C-28C8E30D9059".equals(mainService)
				&& !"189DDD40-7156-11E0-A1F0-0800200C9A66".equals(mainService) && !"bd5135ae-2a9a-4829-89d6-2c5f9adabf46".equals(mainService)){
			money1 = 0;
		}
		// Every tile is unhighlighted first, so only the one clicked ends up highlighted.
		setBackgroundsDeSelected();
		switch (view.getId()) {
		
		case R.id.oneWeekRelativeId:
			oneWeekImageView.setBackgroundResource(R.drawable.serv_button_selected);
			oneWeekTextView.setTextColor(Color.parseColor("#FFFFFF"));
			oneWeek1TextView.setTextColor(Color.parseColor("#FFFFFF"));
			CategoryResourceUrils.categoryMap.put("MainService", "AAD756D0-C8B1-11DF-BD3B-0800200C9A66");
			// The old duration price is swapped for the new one. Example: deNumber 0, total 2500
			// holding a one-month 1600; tapping one week gives 2500 - 1600 + 400 = 1300. For
			// deNumber 1 or 2 nothing is added back and money1 stays unchanged.
			money -= money1;
			if(deNumber == 0){
				money += 400;
				money1 = 400;
			}else if(deNumber == 3){
				money += 500;
				money1 = 500;
			}
			textView.setText(money + " դր.");
			break;

		case R.id.twoWeekRelativeId:
			twoWeekImageView.setBackgroundResource(R.drawable.serv_button_selected);
			twoWeekTextView.setTextColor(Color.parseColor("#FFFFFF"));
			twoWeek1TextView.setTextColor(Color.parseColor("#FFFFFF"));
			CategoryResourceUrils.categoryMap.put("MainService", "A751F1DD-D84C-4E3C-972C-28C8E30D9059");
			money -= money1;
			money += 800;
			money1 = 800;
			textView.setText(money + " դր.");
			break;
			
		case R.id.oneMonthRelativeId:
			CategoryResourceUrils.categoryMap.put("MainService", "189DDD40-7156-11E0-A1F0-0800200C9A66");
			oneMonthImageView.setBackgroundResource(R.drawable.serv_button_selected);
			oneMonthTextView.setTextColor(Color.parseColor("#FFFFFF"));
			oneMonth1TextView.setTextColor(Color.parseColor("#FFFFFF"));
			money -= money1;
			if(deNumber == 0){
				money += 1600;
				money1 = 1600;
			}else if(deNumber == 3){
				money += 1400;
				money1 = 1400;
			}
			textView.setText(money + " դր.");
			break;
		// Only the two-month tile leaves the text colours set by setBackgroundsDeSelected as they
		// are.
		case R.id.month2Id:
			twoMonthImageView.setBackgroundResource(R.drawable.month2_selected);
			CategoryResourceUrils.categoryMap.put("MainService", "bd5135ae-2a9a-4829-89d6-2c5f9adabf46");
			money -= money1;
			money += 3000;
			money1 = 3000;
			textView.setText(money + " դր.");
			break;

		default:
			break;
		}

	}
	
	/**
	 * Each extra toggles: the first click adds its price, stores its id in the map and highlights
	 * it; the second click reverses all three. Special is 500, the others 400.
	 */
	public void onDecorationClickLayout(View view){
		switch (view.getId()) {
		case R.id.specialServiceId:
			if (!hatuk) {
				hatuk = true;
				money += 500;
				++iCount;
				specialImageView.setBackgroundResource(R.drawable.serv_button_hov);
				// A non-empty id marks the extra as chosen for onCreate, alertDialog and the saved
				// row.
				CategoryResourceUrils.categoryMap.put("Special","92C153B6-290F-4548-BB0E-970785206055");
				
			} else {
				money -= 500;
				hatuk = false;
				iCount--;
				specialImageView.setBackgroundResource(R.drawable.serv_button);
				// An empty string is the unselected value that every other check in this screen
				// tests for.
				CategoryResourceUrils.categoryMap.put("Special", "");
			}
			
			break;
		case R.id.bestOfferServiceId:
			if (!lav) {
				money += 400;
				++iCount;
				lav = true;
				bestOfferImageView.setBackgroundResource(R.drawable.serv_button_hov);
				CategoryResourceUrils.categoryMap.put("BestPrice","9BA2EDE7-60D8-42F5-93E8-7A2BBE64B67A");
			} else {
				money -= 400;
				lav = false;
				--iCount;
				bestOfferImageView.setBackgroundResource(R.drawable.serv_button);
				CategoryResourceUrils.categoryMap.put("BestPrice", "");
			}
			
			break;
		case R.id.shtapServiceId:
			if (!shtap) {
				money += 400;
				++iCount;
				shtap = true;
				shtapImageView.setBackgroundResource(R.drawable.serv_button_hov);	
				CategoryResourceUrils.categoryMap.put("Shtap","28d6ac56-7ed5-4131-8384-2e971901567e");
			} else {
				money -= 400;
				shtap = false;
				--iCount;
				shtapImageView.setBackgroundResource(R.drawable.serv_button);
				CategoryResourceUrils.categoryMap.put("Shtap", "");
			}
			
			break;
		case R.id.borderServiceId:
			if (!border) {
				money += 400;
				++iCount;
				border = true;
				borderImageView.setBackgroundResource(R.drawable.serv_button_hov);
				CategoryResourceUrils.categoryMap.put("Border","81ed79b5-2133-45de-b054-542f11ac9206");
			} else {
				money -= 400;
				border = false;
				--iCount;
				borderImageView.setBackgroundResource(R.drawable.serv_button);
				CategoryResourceUrils.categoryMap.put("Border", "");
			}
		
			break;
		case R.id.colorServiceId:
			if (!color) {
				money += 400;
				++iCount;
				color = true;
				colorImageView.setBackgroundResource(R.drawable.serv_button_hov);
				CategoryResourceUrils.categoryMap.put("Color","ccd93d3e-4507-42fb-a767-9640f26aa104");
			} else {
				money -= 400;
				color = false;
				--iCount;
				colorImageView.setBackgroundResource(R.drawable.serv_button);
				CategoryResourceUrils.categoryMap.put("Color", "");
			}
			
			break;

		default:
			break;
		}
		// An id that matches no case still refreshes the text, with the total unchanged.
		textView.setText(money + dr);
	}
	
	
	/**
	 * Returns all four duration tiles and their captions to the unselected look; OnDaysClick then
	 * highlights one tile.
	 */
	private void setBackgroundsDeSelected() {
		oneWeekImageView.setBackgroundResource(R.drawable.serv_button);
		twoWeekImageView.setBackgroundResource(R.drawable.serv_button);
		oneMonthImageView.setBackgroundResource(R.drawable.serv_button);
		twoMonthImageView.setBackgroundResource(R.drawable.month2);
		oneWeekTextView.setTextColor(Color.parseColor("#FF0000"));
		oneWeek1TextView.setTextColor(Color.parseColor("#A7A9AC"));
		twoWeekTextView.setTextColor(Color.parseColor("#FF0000"));
		twoWeek1TextView.setTextColor(Color.parseColor("#A7A9AC"));
		oneMonthTextView.setTextColor(Color.parseColor("#FF0000"));
		oneMonth1TextView.setTextColor(Color.parseColor("#A7A9AC"));
		
	}
	/**
	 * Builds the price summary popup: one row per chosen extra, the total, and a duration row
	 * chosen from money1. The result is stored in dialog, so onCloseButton can dismiss it.
	 */
	private void alertDialog(){
		int serviceCount = 0;
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setInverseBackgroundForced(true);
		View view = View.inflate(this, R.layout.popup_dialog, null);
		alert.setView(view);
		
		GindButton tev = (GindButton) view.findViewById(R.id.tevoxutyun_icon);
		GindTextView texttx1 = (GindTextView) view.findViewById(R.id.tevoxutyun55);
		
		GindButton hatukicon = (GindButton) view.findViewById(R.id.hatukicon);
		GindTextView hatukicon1 = (GindTextView) view.findViewById(R.id.hatukicon1);
		hatukicon.setText(R.string.hatuk);
		hatukicon1.setText(R.string.dr500);
		
		GindButton shtapicon = (GindButton) view.findViewById(R.id.shtapicon);
		GindTextView shtapicon1 = (GindTextView) view.findViewById(R.id.shtapicon1);
		shtapicon.setText(R.string.shtap);
		shtapicon1.setText(R.string.dr400);
		
		
		GindButton lavginicon = (GindButton) view.findViewById(R.id.lavginicon);
		GindTextView lavginicon1 = (GindTextView) view.findViewById(R.id.lavginicon1);
		lavginicon.setText(R.string.lav);
		lavginicon1.setText(R.string.dr400);
		
		GindButton bgcoloricon = (GindButton) view.findViewById(R.id.bgcoloricon);
		GindTextView bgcoloricon1 = (GindTextView) view.findViewById(R.id.bgcoloricon1);
		bgcoloricon.setText(R.string.color);
		bgcoloricon1.setText(R.string.dr400);
		
		GindButton bordericon = (GindButton) view.findViewById(R.id.bordericon);
		GindTextView bordericon1 = (GindTextView) view.findViewById(R.id.bordericon1);
		bordericon.setText(R.string.shrjanak);
		bordericon1.setText(R.string.dr400);
		
		GindTextView totalallicon = (GindTextView) view.findViewById(R.id.totalall);
		totalallicon.setText(money + dr);
		
		LinearLayout layou1 = (LinearLayout) view.findViewById(R.id.layou1);
		LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.layout1);
		LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.layout2);
		LinearLayout layout3 = (LinearLayout) view.findViewById(R.id.layout3);
		LinearLayout layout4 = (LinearLayout) view.findViewById(R.id.layout4);
		LinearLayout layout5 = (LinearLayout) view.findViewById(R.id.layout5);
		
		
		// kt is the number of chosen extras and fixes the length of strings.
		int kt = 0;
		if(!CategoryResourceUrils.categoryMap.get("Special").equals("")){
			++kt;
		}
		
		if(!CategoryResourceUrils.categoryMap.get("BestPrice").equals("")){
			++kt;
		}
		
		if(!CategoryResourceUrils.categoryMap.get("Shtap").equals("")){
			++kt;
		}
		
		if(!CategoryResourceUrils.categoryMap.get("Border").equals("")){
			++kt;
		}
		
		if(!CategoryResourceUrils.categoryMap.get("Color").equals("")){
			++kt;
		}
		
		// When kt is 0, every row below is hidden and strings is never indexed.
		if(kt > 0){
			strings = new String[kt];
		}
		
		// Rows are listed in screen order (Special, Shtap, BestPrice, Border, Color); a chosen
		// extra takes the next slot in strings.
		if(CategoryResourceUrils.categoryMap.get("Special").equals("")){
			layout1.setVisibility(View.GONE);
		}else{
			strings[serviceCount] = "layout1";
			++serviceCount;
		}
		if(CategoryResourceUrils.categoryMap.get("Shtap").equals("")){
			layout3.setVisibility(View.GONE);
		}else{
			strings[serviceCount] = "layout3";
			++serviceCount;
		}
		if(CategoryResourceUrils.categoryMap.get("BestPrice").equals("")){
			layout2.setVisibility(View.GONE);
		}else{
			strings[serviceCount] = "layout2";
			++serviceCount;
		}
		if(CategoryResourceUrils.categoryMap.get("Border").equals("")){
			layout4.setVisibility(View.GONE);
		}else{
			strings[serviceCount] = "layout4";
			++serviceCount;
		}
		if(CategoryResourceUrils.categoryMap.get("Color").equals("")){
			layout5.setVisibility(View.GONE);
		}else{
			// This is the last slot, so serviceCount is not advanced.
			strings[serviceCount] = "layout5";
		}
		// Visible rows 0, 2 and 4 are shaded grey to give alternating stripes. Example: Special
		// and Border chosen gives strings = [layout1, layout4], so only the Special row turns
		// grey.
		if(kt > 0){
			for(int i = 0; i < kt; i++){
				if(i == 0){
					if(strings[i].equals("layout1")){
						layout1.setBackgroundColor(Color.rgb(231, 232, 233));
						hatukicon.setBackgroundColor(Color.rgb(231, 232, 233));
						hatukicon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout2")){
						layout2.setBackgroundColor(Color.rgb(231, 232, 233));
						lavginicon.setBackgroundColor(Color.rgb(231, 232, 233));
						lavginicon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout3")){
						layout3.setBackgroundColor(Color.rgb(231, 232, 233));
						shtapicon.setBackgroundColor(Color.rgb(231, 232, 233));
						shtapicon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout4")){
						layout4.setBackgroundColor(Color.rgb(231, 232, 233));
						bordericon.setBackgroundColor(Color.rgb(231, 232, 233));
						bordericon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout5")){
						layout5.setBackgroundColor(Color.rgb(231, 232, 233));
						bgcoloricon.setBackgroundColor(Color.rgb(231, 232, 233));
						bgcoloricon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
				}if(i == 2){
					if(strings[i].equals("layout1")){
						layout1.setBackgroundColor(Color.rgb(231, 232, 233));
						hatukicon.setBackgroundColor(Color.rgb(231, 232, 233));
						hatukicon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout2")){
						layout2.setBackgroundColor(Color.rgb(231, 232, 233));
						lavginicon.setBackgroundColor(Color.rgb(231, 232, 233));
						lavginicon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout3")){
						layout3.setBackgroundColor(Color.rgb(231, 232, 233));
						shtapicon.setBackgroundColor(Color.rgb(231, 232, 233));
						shtapicon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout4")){
						layout4.setBackgroundColor(Color.rgb(231, 232, 233));
						bordericon.setBackgroundColor(Color.rgb(231, 232, 233));
						bordericon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout5")){
						layout5.setBackgroundColor(Color.rgb(231, 232, 233));
						bgcoloricon.setBackgroundColor(Color.rgb(231, 232, 233));
						bgcoloricon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
				}if(i == 4){
					if(strings[i].equals("layout1")){
						layout1.setBackgroundColor(Color.rgb(231, 232, 233));
						hatukicon.setBackgroundColor(Color.rgb(231, 232, 233));
						hatukicon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout2")){
						layout2.setBackgroundColor(Color.rgb(231, 232, 233));
						lavginicon.setBackgroundColor(Color.rgb(231, 232, 233));
						lavginicon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout3")){
						layout3.setBackgroundColor(Color.rgb(231, 232, 233));
						shtapicon.setBackgroundColor(Color.rgb(231, 232, 233));
						shtapicon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout4")){
						layout4.setBackgroundColor(Color.rgb(231, 232, 233));
						bordericon.setBackgroundColor(Color.rgb(231, 232, 233));
						bordericon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
					if(strings[i].equals("layout5")){
						layout5.setBackgroundColor(Color.rgb(231, 232, 233));
						bgcoloricon.setBackgroundColor(Color.rgb(231, 232, 233));
						bgcoloricon1.setBackgroundColor(Color.rgb(231, 232, 233));
					}
				}
			}
		}
		
		String s = getResources().getString(R.string.standingoth);
		// money1 picks the caption, icon and price text of the duration row; a value outside this
		// list leaves that row as it is in the layout.
		if(money1 == 0){
			layou1.setVisibility(View.VISIBLE);
			String s1 = getResources().getString(R.string.tev28);
			tev.setText(s + " " + s1);
			Drawable icon = (Drawable)getResources().getDrawable(R.drawable.cal_21);
			tev.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			texttx1.setText(R.string.tevdram28);
		}else if(money1 == 400){
			layou1.setVisibility(View.VISIBLE);
			String s1 = getResources().getString(R.string.tev1);
			tev.setText(s + " " + s1);
			Drawable icon = (Drawable)getResources().getDrawable(R.drawable.cal_7);
			tev.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			texttx1.setText(R.string.tev01);
		}else if(money1 == 500){
			layou1.setVisibility(View.VISIBLE);
			String s1 = getResources().getString(R.string.tev1);
			tev.setText(s + " " + s1);
			Drawable icon = (Drawable)getResources().getDrawable(R.drawable.cal_7);
			tev.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			texttx1.setText(R.string.tev001);
		}else if(money1 == 800){
			layou1.setVisibility(View.VISIBLE);
			String s1 = getResources().getString(R.string.tev2);
			tev.setText(s + " " + s1);
			Drawable icon = (Drawable)getResources().getDrawable(R.drawable.cal_14);
			tev.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);	
			texttx1.setText(R.string.tev02);
		}else if(money1 == 1600){
			layou1.setVisibility(View.VISIBLE);
			String s1 = getResources().getString(R.string.tev3);
			tev.setText(s + " " + s1);
			Drawable icon = (Drawable)getResources().getDrawable(R.drawable.cal_21);
			tev.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);	
			texttx1.setText(R.string.tev03);
		}else if(money1 == 1400){
			layou1.setVisibility(View.VISIBLE);
			String s1 = getResources().getString(R.string.tev3);
			tev.setText(s + " " + s1);
			Drawable icon = (Drawable)getResources().getDrawable(R.drawable.cal_21);
			tev.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);	
			texttx1.setText(R.string.tev003);
		}else if(money1 == 3000){
			layou1.setVisibility(View.VISIBLE);
			String s1 = getResources().getString(R.string.tev5);
			tev.setText(s + " " + s1);	
			Drawable icon = (Drawable)getResources().getDrawable(R.drawable.cal_21);
			tev.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);	
			texttx1.setText(R.string.tev004);
		}
		
		// The popup is rebuilt on every call; only the newest one is kept in dialog.
		dialog = alert.create();
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back closes the screen only when the left sliding menu is hidden; otherwise the key is
		// handled by the base class.
		if((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && !leftSlidingMenu.isMenuShowing()){
			
			dba = new SQLiteDatabaseAdapter(BeforeDecoration.this);
			dba.openToRead();
			Cursor todoDate;
			if(deNumber == 1){
				todoDate = dba.fetchTodoDate(DeCarActivity.date);
				// The date row's _id is handed back to the draft holder and draft_ex is set to 1,
				// so the previous screen sees an existing draft.
				DeCarActivity.draftId = todoDate.getLong(todoDate.getColumnIndex("_id"));
				DeCarActivity.draft_ex = 1;
			}else if(deNumber == 3 || deNumber == 2){
				todoDate = dba.fetchTodoDate(DeOtherActivity.date);
				DeOtherActivity.draftId = todoDate.getLong(todoDate.getColumnIndex("_id"));
				DeOtherActivity.draft_ex = 1;
			}else{
				todoDate = dba.fetchTodoDate(DeRealtyActivity.date);
				DeRealtyActivity.draftId = todoDate.getLong(todoDate.getColumnIndex("_id"));
				DeRealtyActivity.draft_ex = 1;
			}
			
			dba.close();
			todoDate.close();
			// The key is consumed after the screen closes, so the base class does not handle it
			// too.
			finish();
			ret = true;
		}else{
			ret =  super.onKeyDown(keyCode, event);
		}
		return ret;
		
	}
	
	
	// CLOSE BUTTON
	public void onCloseButton(View vi) {
		// Closes whichever dialog is stored in dialog, which can be the summary popup or the error
		// dialog.
		dialogDismiss();
	}
	/**
	 * Safe to call when no dialog was ever built or when it is already closed.
	 */
	private void dialogDismiss(){
		if ((dialog != null) && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Logs the popup view before building it.
	 */
	public void onTotalPriceBefore(View vi){
		EasyTracker.getTracker().sendView("Total's Popup");
		alertDialog();
	}
	
	/**
	 * Saves the decoration row, then routes the user: upload, phone check, or balance top-up.
	 */
	public void continueOnClick1before(View vi) {
		
		try {
			
			// The date row for the current draft is found through the date of the holder that
			// deNumber selects; its _id links the decoration row to it.
			dba = new SQLiteDatabaseAdapter(BeforeDecoration.this);
			dba.openToRead();
			Cursor todoDate = null;
			if(deNumber == 1){
				todoDate = dba.fetchTodoDate(DeCarActivity.date);
			}else if(deNumber == 3 || deNumber == 2){
				todoDate = dba.fetchTodoDate(DeOtherActivity.date);
			}else{
				todoDate = dba.fetchTodoDate(DeRealtyActivity.date);
			}
			
			// The adapter and cursor are closed even when reading _id fails.
			try {
				dateRowId = todoDate.getLong(todoDate.getColumnIndex("_id"));
			} finally {
				dba.close();
				todoDate.close();
			}
			
			sqLiteDatabaseDecorationAdapter = new SQLiteDatabaseDecorationAdapter(getApplicationContext());
			sqLiteDatabaseDecorationAdapter.openToWrite();
			
			// dec1 from onCreate decides between inserting a new row and updating the one loaded
			// there; both store the current map entries and money.
			if(dec1 == 0){
				sqLiteDatabaseDecorationAdapter.createTodo(dateRowId,CategoryResourceUrils.categoryMap.get("MainService")
							,CategoryResourceUrils.categoryMap.get("Shtap"),CategoryResourceUrils.categoryMap.get("Special"),
							CategoryResourceUrils.categoryMap.get("Border"), CategoryResourceUrils.categoryMap.get("BestPrice"),
							CategoryResourceUrils.categoryMap.get("Color"), money);
			}else if(dec1 != 0){
				sqLiteDatabaseDecorationAdapter.updateTodo(dateRowId, CategoryResourceUrils.categoryMap.get("MainService"),
							CategoryResourceUrils.categoryMap.get("Shtap"),CategoryResourceUrils.categoryMap.get("Special"),
							CategoryResourceUrils.categoryMap.get("Border"), CategoryResourceUrils.categoryMap.get("BestPrice"),
							CategoryResourceUrils.categoryMap.get("Color"), money);
			}
			
			sqLiteDatabaseDecorationAdapter.close();
		} catch (IndexOutOfBoundsException e) {
			// Only IndexOutOfBoundsException is caught; the routing below still runs after it.
			e.printStackTrace();
		}

		 // Read again so a login made while this screen was open is taken into account.
		 login = PreferenceUtil.readPreference(BeforeDecoration.this, "UserId", "00000000-0000-0000-0000-000000000000");
		//CHECK BALANCE
		    if(login.equals("") || login.equals("00000000-0000-0000-0000-000000000000")){

      		// The phone number is built with the country prefix, then spaces, parentheses and
      		// dashes are removed; "12-345678" becomes "+37412345678".
      		mobile = "(+374) "	+ CategoryResourceUrils.categoryMap.get("ContactPhone");
    		mobile = mobile.replace(" ", "");
    		mobile = mobile.replace("(", "");
    		mobile = mobile.replace(")", "");
    		mobile = mobile.replace("-", "");
    		// A free listing of type 1 or 2 is uploaded without a token and skips the phone check.
    		if((deNumber == 1 || deNumber == 2) && money == 0){
    			new UploadImageTask(this, "NoAccessToken", AuthorisationService.saveItem(CategoryResourceUrils.categoryMap)).execute(String_insert_images);	
    		}else{	
    		// Check If number is exist or not
    			showProgressDialog();
    		// The reply goes to handler1; the progress dialog stays up until it arrives.
    		AuthorisationService.checkExist(mobile, BeforeDecoration.this, handler1);
    		}
    }else{
    	
    	// Logged-in path: the stored balance decides whether to upload now or send the user to top
    	// up. A missing balance reads as 0.
    	int bal = PreferenceUtil.readPreference(BeforeDecoration.this, "balance", Integer.valueOf(0));
		if(money <= bal){
			CategoryResourceUrils.categoryMap.put("UserId", login);
			try {
				// The id is taken out of the map and the map's UserId is cleared before saveItem,
				// so the id reaches UploadImageTask only as its token argument.
				String accessToken = CategoryResourceUrils.categoryMap.get("UserId");
				CategoryResourceUrils.categoryMap.put("UserId", "");
				new UploadImageTask(this, accessToken, AuthorisationService.saveItem(CategoryResourceUrils.categoryMap)).execute(String_insert_images);
			} catch (Exception e) {
				Log.e(e.getClass().getName(), e.getMessage());
			}
		}else{
			// Too little balance: the balance is passed on and this screen closes.
			Intent intent = new Intent(BeforeDecoration.this,BalanceOther.class);
			intent.putExtra("balance", bal);
			startActivity(intent);
			finish();
		}
		}
		
	}

	
	/**
	 * Shows a single reused error dialog; it is built the first time only.
	 */
	private void alertDialog0() {
		
		if (errorDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			builder.setInverseBackgroundForced(true);
			View view = View.inflate(this, R.layout.alert_dialog, null);
			builder.setView(view);
			errorDialog = builder.create();
			errorDialog.setCancelable(true);
		}
		// Stored in dialog so dialogDismiss and the close buttons can dismiss it.
		dialog = errorDialog;

		// It is not shown again if already visible, and not at all after the user has cancelled
		// the request.
		if (!dialog.isShowing() && !dialogABoolean) {
			dialog.show();
		}
		
		// If a cancel happened, any dialog still open is dismissed instead.
		if(dialogABoolean){
			dialogDismiss();
		}
		
	}
	// CLOSE IMAGE BUTTON
	public void onCloseImagesOnClick(View vi) {
		dialogDismiss();
	}

	/**
	 * Dismisses only if it exists and is showing, so repeated calls do no harm.
	 */
	private void dismissProgressDialog() {
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Starts a cancelable wait for a network reply and clears the cancel flag so the coming reply
	 * is handled.
	 */
	private void showProgressDialog() {
		dialogABoolean = false;
		
		
		 if (progressDialog == null) {

			progressDialog = new ProgressDialog(this,0);
			progressDialog.setMessage(getText(R.string.progress_dialog_message));
			progressDialog.setCancelable(true);	
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
			}
		
		// The listener is set on every call. Cancelling sets dialogABoolean, so both handlers drop
		// the late reply.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() { 
		    @Override 
		    public void onCancel(DialogInterface dialog) { 
		 
		        dismissProgressDialog();
		        dialogABoolean = true;
		        
		        HttpClient client = new DefaultHttpClient(); 
		        if (client.getConnectionManager() != null) { //crash avoidance - make sure manager is not null
		            client.getConnectionManager().shutdown(); 
		            } 
		    } 
		});
	}
	
	/**
	 * Same dialog as showProgressDialog, but with its own message; a dialog first built here is
	 * not cancelable.
	 */
	public void showProgressDialog1() {
		
		
		 if (progressDialog == null) {

			progressDialog = new ProgressDialog(this,0);
			progressDialog.setCancelable(false);	
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
			// The message view exists only once the dialog is shown, so its font and text are set
			// after show().
			TextView pr = (TextView) progressDialog.findViewById(android.R.id.message);
			pr.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
			pr.setText(R.string.progress_txt1);
			}
		
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() { 
		    @Override 
		    public void onCancel(DialogInterface dialog) { 
		 
		        dismissProgressDialog();
		        dialogABoolean = true;
		        
		        HttpClient client = new DefaultHttpClient(); 
		        if (client.getConnectionManager() != null) { //crash avoidance - make sure manager is not null
		            client.getConnectionManager().shutdown(); 
		            } 
		    } 
		});
		
	}
	
	
/**
 * Receives the result of AuthorisationService.checkExist. what 0 carries a Messages with the
 * existence flag, 1 means error, 2 just ends the wait; any missing data shows the error dialog.
 */
private Handler handler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Returns right away if the user cancelled while waiting.
			if (dialogABoolean) {
				return;
			}
			if ((msg != null) && (msg.getData() != null)) {
				Messages messages = (Messages) msg.getData().getSerializable("result");

				if (messages != null) {
					if (msg.peekData() != null) {
						if (!getResources().getString(R.string.errorOccured).equals(messages)) {
							switch (msg.what) {
							// A known number goes to Lin together with the images and the total;
							// an unknown number is registered first.
							case 0:
								if(messages.getExist()){
									dismissProgressDialog();
									Intent intent = new Intent(BeforeDecoration.this, Lin.class);
									intent.putExtra("images", String_insert_images);
									intent.putExtra("money", money);
									startActivity(intent);
								}else{
									// number not registered yet: register it
									mobile = "(+374) " + CategoryResourceUrils.categoryMap.get("ContactPhone");
									mobile = mobile.replace(" ", "");
									mobile = mobile.replace("(", "");
									mobile = mobile.replace(")", "");
									mobile = mobile.replace("-", "");
									
									// The progress dialog stays up; handler2 closes it when the
									// registration reply arrives.
									AuthorisationService.register(mobile,
											BeforeDecoration.this, handler2);
								}
								
								break;
							// what 1 means the check failed, so the error dialog is shown.
							case 1:
								
								dismissProgressDialog();
								alertDialog0();
								break;
							// what 2 only ends the wait, with nothing else shown.
							case 2:
								dismissProgressDialog();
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
	
	
	/**
	 * Receives the result of AuthorisationService.register. what 0 opens ReIn with the images and
	 * the total, and what 1 shows the error dialog.
	 */
	private Handler handler2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (dialogABoolean) {
				return;
			}
			if ((msg != null) && (msg.getData() != null)) {
				Messages messages = (Messages) msg.getData().getSerializable("result");

				if (messages != null) {
					if (msg.peekData() != null) {
						if (!getResources().getString(R.string.errorOccured).equals(messages)) {
							switch (msg.what) {
							// Registration succeeded, so the images and the total are passed on to
							// ReIn.
							case 0:
								dismissProgressDialog();
								Intent intent = new Intent(BeforeDecoration.this, ReIn.class);
								intent.putExtra("images", String_insert_images);
								intent.putExtra("money", money);
								startActivity(intent);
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
					} else {
						dismissProgressDialog();
						alertDialog0();
					}
				} else {
					dismissProgressDialog();
					alertDialog0();
				}
			} else {
				dismissProgressDialog();
				alertDialog();
			}

		}
	};
	/**
	 * Logo click leads to the same call as the general1 text set up in onCreate.
	 */
	public void onIgindClick(View view) {
		alertDialogHomePage();
	}
	public void generalOnClick(View vi) {
		// The sliding menu is first closed back to the content, with animation.
		leftSlidingMenu.showContent(true);
		alertDialogHomePage();
	
	}
}
