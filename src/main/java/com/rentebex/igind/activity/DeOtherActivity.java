/*
 * Builds and runs a listing form for the categories handled here. onCreate reads the category and
 * subcategory names from the launching Intent and lets setupView add the matching inputs from
 * parsed JSON. It records server keys such as MainService, ProductKey, CategoryId and ItemType in
 * the shared static CategoryResourceUrils.categoryMap, and refills the inputs from a saved draft
 * row when one was passed. Photos are kept as file paths in the static images list and shown page
 * by page in a ViewPager through ImgAdapter; they are added by camera or gallery, removed after
 * confirmation, or opened full screen. continueOtherOnClick copies every present input into
 * categoryMap and into the *db fields, checks the phone and the keys the subcategory requires, and
 * only then calls intentStart or intentCaryutyunnerDecStart, which write the draft row before
 * opening BeforeDecoration. Because categoryMap, images and several fields are static, their
 * values outlive one instance and are visible to other screens.
 */
package com.rentebex.igind.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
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
import com.rentebex.igind.parser.OtherCategoryParser;
import com.rentebex.igind.parser.OtherCategorySetMetod;
import com.rentebex.igind.parser.Realty;
import com.rentebex.igind.parser.RealtyCategoryParser;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Constants;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class DeOtherActivity extends BaseActivity implements Constants {

	/**
	 * Creation time of the form, formatted once in onCreate and written to the draft row by both
	 * save paths. It is static, so other screens see the value set by the latest instance.
	 */
	public static String date;
	/**
	 * Row id of the draft being edited, or -1 when the Intent carries no "id". onCreate reads the
	 * row with it, and the save paths pass it to updateTodo.
	 */
	public static long draftId;
	private String name,categoryName;

	/**
	 * Request code for the camera capture; onActivityResult acts only on this code.
	 */
	private static final int CAMERA_PIC_REQUEST = 1111;

	/**
	 * Extra key for the subcategory name, sent with the camera intent and to the gallery screen.
	 * Its value equals the literal key used for the full-image screen in fullimageonClick.
	 */
	public static final String EXTRA_NAME = "name";

	/**
	 * position1 is the index of the image last opened full screen, and position3 is the index
	 * picked for deletion. Both are computed from the pager page and the tapped slot.
	 */
	private int position1,position3;

	private ProgressDialog progressDialog;
	/**
	 * Adapter over images. onResume replaces it, so handlers must reach it through this field
	 * rather than keep their own reference.
	 */
	private ImgAdapter adapter;
	/**
	 * Target file of the current or last camera capture. It starts with a fixed name and is
	 * replaced by a time-stamped name before each capture. onActivityResult reads it to learn
	 * where the photo was written, and onSaveInstanceState keeps its path in case the activity is
	 * recreated while the camera runs.
	 */
	private File imageFile = new File(
			Environment.getExternalStorageDirectory() + "/iGindPictures",
			"photo.jpg");
	/**
	 * Paths of the chosen photos in display order. onCreate puts a new list here, and ImgAdapter
	 * is given that same list object, so the adapter sees every add and remove made through this
	 * field.
	 */
	public static ArrayList<String> images = new ArrayList<String>();


	private ViewPager pager;
	private AlertDialog.Builder builder;
	private AlertDialog currentDialog;
	/**
	 * Static flag read by onActivityResult to choose where a new photo is inserted; no code in
	 * this class sets it.
	 */
	public static boolean generallImage = false;


	private ScrollView scrollView;
	private LinearLayout linearLayout;

	private EditText azattext1,nkaragir, pashton, bjjain, pr,kazmakerputyun,model;
	private Spinner currimage,bussines,artadrox, vijak,tip,apranqitip,hagust,olort;
	private TextView azattext;


	private Configuration config;
	private Dialog dialogAnyPhoto;


	/**
	 * Nonzero when the form was opened from a saved draft. In that case onCreate fills the inputs
	 * from the row, and the save paths update that row instead of inserting a new one.
	 */
	public static int draft_ex;
	private GindTextView settextView;

	//DB
	private SQLiteDatabaseAdapter sqLiteDatabaseAdapter;

	/**
	 * The *db fields below are shadow copies of the form values, in the shape stored in the draft
	 * row: spinner positions as ints, text as strings. continueOtherOnClick fills them and the two
	 * save methods write them. Inputs that do not exist leave the defaults (0 or an empty string).
	 */
	private int bisstypedb;
	private int conditiondb;
	private int currencydb;
	private int hagustdb;
	private int makerdb;
	private int typedb;
	private int volortdb;
	private String kazmakerputyundb = "";
	private String pashtondb = "";
	private String nkaragirdb = "";
	private String freetextdb = "";
	private String phonedb = "";
	private String modeldb = "";
	private String pricedb = "";
	/**
	 * Set when a camera photo is accepted and cleared once updateGallery has scanned it, so each
	 * photo is passed to the media scanner once.
	 */
	private boolean galleryUpdateABoolean = false;


	//  OnCreate Method
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById below; every lookup depends on it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deother);

		// Hint shown only while images is empty. onCreate shows it, and onResume, onContinueClick
		// and the close handler of the follow-up dialog hide it once a photo exists.
		settextView = (GindTextView)findViewById(R.id.seephotoid2);
								
		// config is read once; its smallestScreenWidthDp later decides how many thumbnails make up
		// a pager page. On recreation, the saved map is put back into the shared map right after
		// this, before any of the puts below, so values chosen earlier survive rotation.
		config = getResources().getConfiguration();

		//savedInstanceState
		if (savedInstanceState != null)
			CategoryResourceUrils.categoryMap = (HashMap) savedInstanceState
			.getSerializable("HashMap");

		//Top Menu Elements on click
		//General
		GindTextView generalGindTextView = (GindTextView) findViewById(R.id.general1);
		generalGindTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialogHomePage();
			}
		});
		GindTextView textView = (GindTextView) findViewById(R.id.acbatext);
		//get data from intent
		Intent intent = getIntent();

		// The two names drive every choice of key and id below. Both extras must be present, since
		// they are compared with equals without a null check.
		categoryName = intent.getStringExtra("category name");
		name = intent.getStringExtra("sub category name");			
		// A missing "id" gives -1 and a missing "yes" gives 0, so a fresh form has no draft row
		// and draft_ex stays 0.
		draftId = intent.getLongExtra("id", -1);		
		draft_ex = intent.getIntExtra("yes", 0);
		// The timestamp is taken when the form opens, not when it is saved, and is reused by every
		// later save from this instance.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
		date = dateFormat.format(new Date());

		// A new list is made on every onCreate and then replaced by the saved list on recreation,
		// so photos from an earlier instance never pile up.
		images = new ArrayList<String>();
		if (savedInstanceState != null) {
			images = savedInstanceState.getStringArrayList("images");
			imageFile = new File(savedInstanceState.getString("imageFile"));
		}
		//intent from draft
		if (draft_ex != 0 && savedInstanceState == null) {			
			// Draft photos arrive as one comma-joined string, the same format the save methods
			// write. They are added only on first creation, because after recreation the saved
			// list already holds them. For example, "a.jpg,b.jpg" gives two entries, and an absent
			// or empty extra adds none.
			String imgextra = intent.getStringExtra("images");
			if (imgextra != null  && !imgextra.equals("")) {
				String[] imagesitems = imgextra.split(",");				
				for(String imagesitem:imagesitems){
					images.add(imagesitem);
				}				
			}
		}

		// The hint starts visible only when no photo came from the draft or the saved state.
		if(images.size() == 0){
			settextView.setVisibility(View.VISIBLE);
		}


		// The services category gets its own MainService value; every other category shares the
		// second one.
		if(categoryName.equals("Ծառայություններ")){
			CategoryResourceUrils.categoryMap.put("MainService","AAD756D0-C8B1-11DF-BD3B-0800200C9A66");
		}else{
			CategoryResourceUrils.categoryMap.put("MainService","A3282069-B014-41D2-9AE8-6DEC472D277D");	
		}
				
		// The header shows the subcategory name.
		textView.setText(name);
		scrollView = (ScrollView) findViewById(R.id.otherscroll);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);

		pager = (ViewPager) findViewById(R.id.view_pagerrealty2);

		// The adapter wraps the same list object as images, so after a list change a
		// notifyDataSetChanged call is enough to redraw the pager.
		adapter = new ImgAdapter(this, images);

		setPagerAdapter(adapter);

		linearLayout = (LinearLayout) findViewById(R.id.hayt_lauoutrealty1);
		// setupView must run before the lookups below, because it creates the inputs whose ids are
		// static fields of OtherCategorySetMetod. An input that was not created for this
		// subcategory is not found and stays null, which is why every input is null-checked from
		// here on.
		setupView();

		azattext1 = (EditText) findViewById(OtherCategorySetMetod.azattext1);		
		nkaragir = (EditText) findViewById(OtherCategorySetMetod.nkaragir);

		currimage = (Spinner) findViewById(OtherCategorySetMetod.currencyimage);
		bussines = (Spinner) findViewById(OtherCategorySetMetod.business);
		pashton = (EditText) findViewById(OtherCategorySetMetod.pashton);
		bjjain = (EditText) findViewById(OtherCategorySetMetod.bjjain);
		azattext = (TextView) findViewById(OtherCategorySetMetod.azattext);
		pr = (EditText) findViewById(OtherCategorySetMetod.price);
		artadrox = (Spinner) findViewById(OtherCategorySetMetod.artadrox);
		vijak = (Spinner) findViewById(OtherCategorySetMetod.vijak);
		tip = (Spinner) findViewById(OtherCategorySetMetod.tipsp);
		apranqitip = (Spinner) findViewById(OtherCategorySetMetod.apranqitip);
		hagust = (Spinner) findViewById(OtherCategorySetMetod.hagust);
		olort = (Spinner) findViewById(OtherCategorySetMetod.olort);
		kazmakerputyun = (EditText) findViewById(OtherCategorySetMetod.kazmakerputyun);
		model = (EditText) findViewById(OtherCategorySetMetod.model);



		// Moves the initial focus to this plain view rather than to the first text input.
		View view = findViewById(R.id.viewdeother);
		view.requestFocus();

		// Default ItemType. continueOtherOnClick overwrites it with the id of the chosen business
		// entry when the business spinner exists.
		CategoryResourceUrils.categoryMap.put("ItemType","8075");
		
		
		//onTouchListener for EditText
		if(nkaragir != null){
			// Lets the description field scroll its own text inside the outer ScrollView. On
			// touch, the parent is told not to intercept, and on ACTION_UP the parent may
			// intercept again. Returning false leaves the EditText's own touch handling, such as
			// the cursor and selection, in place.
			nkaragir.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent e) {
					if (v.getId() == OtherCategorySetMetod.nkaragir) {
						v.getParent().requestDisallowInterceptTouchEvent(true);				        
						switch (e.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP:
							v.getParent().requestDisallowInterceptTouchEvent(false);
							break;
						}
					}
					return false;
				}				
			});
		}		
		
				
		// Runs on every layout pass. When one of the two text areas has focus, for example after
		// the keyboard has changed the layout, the form is scrolled down by the height of the
		// free_text_limit view. The 100 ms delay lets the new layout settle before the scroll.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
			
			@Override
			public void onGlobalLayout() {
				
				if((nkaragir != null && nkaragir.isFocused()) || (azattext1 != null && azattext1.isFocused())){
		        	scrollView.postDelayed(new Runnable() {
		        	    public void run() {
		        	    	// The height is measured when the delayed task runs, so the current
		        	    	// layout of that view is used.
		        	    	int top = findViewById(R.id.free_text_limit).getHeight();
		        	        scrollView.smoothScrollBy(0, top);
		        	    }
		        	}, 100L);
		        }			
			}
		});		
		
		if(azattext1 != null){
		// Same touch handling as for nkaragir, applied to the free-text EditText, so its text
		// scrolls inside the ScrollView.
		azattext1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if (v.getId() == OtherCategorySetMetod.azattext1) {
					v.getParent().requestDisallowInterceptTouchEvent(true);				        
					switch (e.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
					}
				}
				return false;
			}				
		});			}
	
		//freetext click listener on TextView
		azattext = (TextView) findViewById(OtherCategorySetMetod.azattext);
		if(azattext != null){
			// The free-text TextView is not edited in place. A click opens EditFreeTxOther with
			// the current text, after the keyboard has been hidden.
			azattext.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hidingKeyboard();
					Intent intent = new Intent(DeOtherActivity.this,
							EditFreeTxOther.class);
					intent.putExtra("text", azattext.getText().toString());

					startActivity(intent);
				}
			});
			

			// Focus can arrive without a click, for example through keyboard navigation, so the
			// editor is opened on gaining focus as well.
			azattext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						hidingKeyboard();
						Intent intent = new Intent(DeOtherActivity.this,
								EditFreeTxOther.class);
						intent.putExtra("text", azattext.getText().toString());

						startActivity(intent);					
					}	    
				}
			});
		
		}		
		// On a long press, the clipboard text is first reduced to its digits by replaceString, so
		// a later paste of "(+374) 91-23" inserts "3749123". Returning false does not consume the
		// event, so the normal long-click handling still runs.
		bjjain.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) DeOtherActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
				if (clipboard.getText() != null) {
					clipboard.setText(replaceString(clipboard.getText().toString()));
				}
				return false;
			}
		});


		// Every pager callback tells the ScrollView not to intercept touches, so a horizontal
		// swipe stays with the pager instead of scrolling the form.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				hidingKeyboard();
				scrollView.requestDisallowInterceptTouchEvent(true);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				scrollView.requestDisallowInterceptTouchEvent(true);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				scrollView.requestDisallowInterceptTouchEvent(true);

			}
		});

		// ProductKey is first chosen from the category. A category matching none of these names
		// leaves whatever value the shared map already holds.
		if(categoryName.equals("Աշխատանք")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Job");
		}else if(categoryName.equals("Հեռախոսներ")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Phone");
		}else if(categoryName.equals("Համակարգիչներ")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Computers");
		}else if(categoryName.equals("Էլեկտրոնիկա")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Electronics");
		}else if(categoryName.equals("Շինարարություն")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Construction");
		}else if(categoryName.equals("Բիզնես")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Item");
		}else if(categoryName.equals("Ապրանքներ")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Goods");
		}else if(categoryName.equals("Կահույք")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Furniture");
		}else if(categoryName.equals("Ծառայություններ")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Services");
		}else if(categoryName.equals("Այլ")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Other");
		}

		// These subcategory checks run after the category choice and win over it: the first list
		// of service subcategories sends "Item", and the second list sends "Other".
		if(name.equals("Էլեկտրոնիկայի վերանորոգում")||name.equals("Տրանսպորտային")||name.equals("Բժշկական")||name.equals("Փաստաբանական")||name.equals("Թարգմանություններ")||name.equals("Կահույքի վերանորոգում")||name.equals("Ֆոտո և վիդեոնկարահանումներ")||name.equals("Գեղեցկություն")
				||name.equals("Ֆուրշետներ")||name.equals("Այլ ծառայություններ")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Item");
		}

		if(name.equals("Ծանոթություն և շփում")||name.equals("Տուրիզմ, արշավներ")||name.equals("Սպորտ")||name.equals("Այլ")
				||name.equals("Կորցրել եմ")){
			CategoryResourceUrils.categoryMap.put("ProductKey","Other");
		}


		// Each subcategory name maps to one CategoryId. A name matching none of the branches
		// leaves CategoryId as it already is in the shared map.
		if(name.equals("Թափուր աշխատատեղեր")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10060001");
		}else if(name.equals("Ռեզյումե")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10060002");
		}else if(name.equals("Բջջային հեռախոս")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10080001");
		}else if(name.equals("Տան և գրասենյակների համար")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10080003");
		}else if(name.equals("Աքսեսուարներ")){
			// The accessories subcategory exists under four categories, so its id depends on
			// categoryName. Under any other category no id is written.
			if (categoryName.equals("Հեռախոսներ")) {
				CategoryResourceUrils.categoryMap.put("CategoryId","10080004");
			} 
			if (categoryName.equals("Համակարգիչներ")) {
				CategoryResourceUrils.categoryMap.put("CategoryId","10070007");
			}
			if (categoryName.equals("Էլեկտրոնիկա")){
				CategoryResourceUrils.categoryMap.put("CategoryId","10090009");
			}
			if (categoryName.equals("Կահույք")) {
				CategoryResourceUrils.categoryMap.put("CategoryId","10120005");
			}
		}
		else if(name.equals("Նոութբուք, նեթբուք")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10070001");
		}
		else if(name.equals("Համակարգիչ, սերվեր")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10070002");
		}
		else if(name.equals("Տաբլետ, պլանշետ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10070003");
		}
		else if(name.equals("Տպող, պատճենող սարքեր")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10070004");
		}
		else if(name.equals("Կոմպլեկտավորողներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10070005");
		}
		else if(name.equals("Ծրագրային ապահովում")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10070006");
		}
		else if(name.equals("Ավտոտեխնիկա")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10090001");
		}else if(name.equals("Աուդիո, վիդեո, TV")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10090002");
		}else if(name.equals("Կենցաղային տեխնիկա")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10090003");
		}else if(name.equals("Կլիմայական տեխնիկա")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10090004");
		}else if(name.equals("Խաղեր, խաղային վահանակներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10090005");
		}else if(name.equals("Ֆոտո")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10090006");
		}else if(name.equals("Բժշկական սարքավորումներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10090010");
		}else if(name.equals("Շինանյութ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10010001");
		}else if(name.equals("Գործիքներ, սարքավորումներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10010002");
		}else if(name.equals("Սանտեխնիկա և ջեռուցում")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10010003");
		}else if(name.equals("Դիզայն")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10010005");
		}else if(name.equals("Պատրաստի բիզնես")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10111002");
		}else if(name.equals("Հաշվապահություն, աուդիտ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10111003");
		}else if(name.equals("Իրավաբանական ծառայություններ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10111004");
		}else if(name.equals("Համագործակցություն")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10111005");
		}else if(name.equals("Ֆինանսներ, վարկեր, ներդրումներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10111006");
		}else if(name.equals("Գովազդ և տպագրություն")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10111007");
		}else if(name.equals("Հագուստ, կոշիկ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10130001");
		}else if(name.equals("Երեխաների համար")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10130002");
		}else if(name.equals("Սպորտային պարագաներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10130003");
		}else if(name.equals("Կոսմետիկա, օծանելիք")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10130004");
		}else if(name.equals("Սպասք")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10130016");
		}else if(name.equals("Գրենական պիտույքներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10130017");
		}else if(name.equals("Տան համար")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10120001");
		}else if(name.equals("Գրասենյակային կահույք")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10120002");
		}else if(name.equals("Ներքին հարդարանք")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10120003");
		}else if(name.equals("Դասընթացներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140011");
		}else if(name.equals("Ավտոծառայություններ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140008");
		}else if(name.equals("Անշարժ գույքի ծառայություններ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140009");
		}else if(name.equals("Շին. մոնտաժ և վերանորոգում")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140015");
		}else if(name.equals("Հեռախոսների վերանորոգում")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140012");
		}else if(name.equals("Համակարգիչների վերանորոգում")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140013");
		}else if(name.equals("Էլեկտրոնիկայի վերանորոգում")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140014");
		}else if(name.equals("Տրանսպորտային")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140001");
		}else if(name.equals("Բժշկական")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140002");
		}else if(name.equals("Փաստաբանական")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140003");
		}else if(name.equals("Թարգմանություններ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140004");
		}else if(name.equals("Կահույքի վերանորոգում")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140016");
		}else if(name.equals("Ֆոտո և վիդեոնկարահանումներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140005");
		}else if(name.equals("Գեղեցկություն")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140010");
		}else if(name.equals("Ֆուրշետներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140006");
		}else if(name.equals("Այլ ծառայություններ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10140017");
		}else if(name.equals("Կենդանիներ և բույսեր")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10030003");
		}else if(name.equals("Ծանոթություն և շփում")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10030002");
		}else if(name.equals("Գրքեր, արվեստ, հավաքածուներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10030004");
		}else if(name.equals("Երաժշտություն")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10030005");
		}else if(name.equals("Տուրիզմ, արշավներ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10030006");
		}else if(name.equals("Սպորտ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10030007");
		}else if(name.equals("Կորցրել եմ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10030008");
		}else if(name.equals("Այլ")){
			CategoryResourceUrils.categoryMap.put("CategoryId","10030009");
		} 

		//fill the fields from the draft
		if(draft_ex != 0){
			// Opens the draft row for reading. Each input that exists gets its stored value, and
			// spinners get back the position saved by continueOtherOnClick, so spinner item order
			// must stay the same between save and load.
			SQLiteDatabaseAdapter dba = new SQLiteDatabaseAdapter(getApplicationContext());
			dba.openToRead();
			Cursor cursor = dba.fetchTodo(draftId);
            
			if (bussines != null){
				bussines.setSelection(cursor.getInt(cursor.getColumnIndex("typebiss")));
			}

			if (pashton != null){
				pashton.setText(cursor.getString(cursor.getColumnIndex("pashton")));
			}

			if (bjjain != null){
				String phnmb = cursor.getString(cursor.getColumnIndex("phone"));
				// The stored phone carries the 7-character "(+374) " prefix added in
				// continueOtherOnClick. substring(7) drops it and spaces are removed, so "(+374)
				// 91234567" becomes "91234567".
				bjjain.setText(phnmb.substring(7,phnmb.length()).replace(" ", ""));
			}
			if (nkaragir != null){
				nkaragir.setText(cursor.getString(cursor.getColumnIndex("nkaragir")));
			}
			if (azattext != null){
				// Both free-text views are filled from the same column, because the save step
				// takes its value from whichever of the two exists.
				azattext.setText(cursor.getString(cursor.getColumnIndex("freetext")));
			}
			
			if (azattext1 != null){
				azattext1.setText(cursor.getString(cursor.getColumnIndex("freetext")));
			}
			if (pr != null) {
				// The currency spinner is set inside the price check, so a layout that has the
				// price input must also have the currency spinner.
				currimage.setSelection(cursor.getInt(cursor.getColumnIndex("currency")));
				pr.setText(cursor.getString(cursor.getColumnIndex("price")));
			}
			if(artadrox!=null){
				artadrox.setSelection(cursor.getInt(cursor.getColumnIndex("maker")));
			}

			if(vijak != null){
				vijak.setSelection(cursor.getInt(cursor.getColumnIndex("condition")));
			}
			if(tip !=null){
				// tip and apranqitip read the same "type" column, matching the save step, where
				// typedb is taken from whichever of the two exists, with apranqitip written last.
				tip.setSelection(cursor.getInt(cursor.getColumnIndex("type")));
			}
			if(apranqitip !=null){
				apranqitip.setSelection(cursor.getInt(cursor.getColumnIndex("type")));
			}
			if(hagust !=null){
				hagust.setSelection(cursor.getInt(cursor.getColumnIndex("hagust")));
			}
			if(olort !=null){
				olort.setSelection(cursor.getInt(cursor.getColumnIndex("volort")));
			}
			if(kazmakerputyun !=null){
				kazmakerputyun.setText(cursor.getString(cursor.getColumnIndex("kazmakerputyun")));
				
			}
			if(model != null){
				model.setText(cursor.getString(cursor.getColumnIndex("modelother")));
			}
			
			// Every value has already been copied into the views, so the adapter and the cursor
			// can both be closed here.
			dba.close();
			cursor.close();

		}

	}


	//OnStart Method
	@Override
	protected void onStart() {
		super.onStart();
		// Reports a screen view named "De " plus the subcategory name each time the activity
		// starts.
		EasyTracker easyTracker = EasyTracker.getTracker();
		easyTracker.sendView("De "+name);
	}

	//OnStop Method
	@Override
	protected void onStop() {
		super.onStop();
		// Both dialogs are closed when the activity stops, so neither stays shown for a window
		// that is no longer visible.
		dismissProgressDialog();
		dismissDialog();
	}

	//SaveInstanceState
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the shared map, the photo list and the pending capture path. onCreate reads them
		// back under the same keys: "HashMap", "images" and "imageFile".
		outState.putSerializable("HashMap", CategoryResourceUrils.categoryMap);
		outState.putStringArrayList("images", images);
		outState.putString("imageFile", imageFile.getAbsolutePath());
	}

	// Setting View
	private void setupView() {
		// The inputs for the category and subcategory pair come as a JSON object. Each entry's key
		// and value become one input, added by a new OtherCategorySetMetod into linearLayout in
		// the object's iteration order.
		JsonObject jsonObject = CarCategoryParser.getOtherItemCategories(this,categoryName,name);
		Set<Map.Entry<String, JsonElement>> set = jsonObject.entrySet();
		int size = set.size();
		String[] children = new String[size];
		String[] keys = new String[size];
		int k = 0;
		for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
			String key = entry.getKey();
			// toString of a JSON string element keeps its quotes, so they are removed here; an
			// element printed as "Price" becomes Price. Any quote inside the value is removed as
			// well.
			String value = entry.getValue().toString().replace("\"", "");
			keys[k] = key;
			children[k] = value;
			k++;
		}

		for (int i = 0; i < size; i++) {
			OtherCategorySetMetod catedorySetMetod = new OtherCategorySetMetod(this);
			catedorySetMetod.setCategoty(keys[i],children[i],linearLayout,this,name,categoryName);	


		}
	}

	//GetId
	public String GetId(Realty[] realty, int k) {
		// Maps a spinner position to the id of the entry at that index in a parser array. A
		// spinner's items must therefore be in the same order as that array, and a position beyond
		// its end throws.
		return realty[k].getId();
	}
	
	//OnResume Method
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding the adapter picks up any change made to images while the activity was paused.
		// The hint is only hidden here, never shown again.
		if(images.size() != 0){
			settextView.setVisibility(View.GONE);
		}				
		adapter = new ImgAdapter(this, images);
		setPagerAdapter(adapter);
	}


	//toast function
	public void toastFunction() {
		// Shown when a key that the subcategory requires is empty. The typeface change reaches
		// into the toast's default view, which is expected to be a LinearLayout whose first child
		// is the TextView.
		Toast toast = Toast.makeText(this, "Խնդրում ենք լրացնել\nպարտադիր դաշտերը", Toast.LENGTH_LONG);
		LinearLayout toastLayout = (LinearLayout) toast.getView();
		TextView toastTV = (TextView) toastLayout.getChildAt(0);
		toastTV.setTypeface(Helper.getDefaultTypeface(this));
		toast.show();
	}

	//save the draft and start the decoration activity
	public void intentStart() {		
		// Joins the photo paths with commas in list order, the format onCreate splits when a draft
		// is reopened. For example, [a.jpg, b.jpg] gives "a.jpg,b.jpg", and an empty list gives
		// "".
		StringBuilder stringBuilder = new StringBuilder();				
		for (int i = 0; i < images.size(); i++) {			
			String imagename = images.get(i); 
			if (!imagename.equals(images.get(images.size() - 1))) {
				stringBuilder.append(imagename).append(",");
			} else {
				stringBuilder.append(imagename);
			}
		}
		
		// AUTO DRAFT
		sqLiteDatabaseAdapter = new SQLiteDatabaseAdapter(
				getApplicationContext());
		// A fresh form inserts a draft row; a form opened from a draft updates its row by draftId.
		// The -1 and null arguments fill the columns this form does not use. draft_ex is not
		// changed after an insert, so continuing twice from the same fresh form inserts two rows.
		sqLiteDatabaseAdapter.openToWrite();
		if (draft_ex == 0) {
			sqLiteDatabaseAdapter.createTodo(categoryName, date, name, -1, -1, -1, phonedb,
					null, null, null, pricedb, currencydb,
					freetextdb, typedb, -1, conditiondb,
					stringBuilder.toString(), bisstypedb, -1, null, null, -1, null,
					null, -1, kazmakerputyundb, volortdb, pashtondb, nkaragirdb,makerdb,hagustdb,modeldb);
		}else{
			sqLiteDatabaseAdapter.updateTodo(draftId, categoryName, date, name, -1, -1, -1, phonedb,
					null, null, null, pricedb, currencydb,
					freetextdb, typedb, -1, conditiondb,
					stringBuilder.toString(), bisstypedb, -1, null, null, -1, null,
					null, -1, kazmakerputyundb, volortdb, pashtondb, nkaragirdb,makerdb,hagustdb,modeldb);			
		}
		sqLiteDatabaseAdapter.close();
		
		// deNumber 2 tells BeforeDecoration which path started it. decSQL is added only when a
		// draft is being edited, and the photo list is passed along as well.
		Intent intent = new Intent(this,BeforeDecoration.class);		
		intent.putExtra("deNumber", 2);
		intent.putExtra("images", images);
		if (draft_ex != 0) {
			intent.putExtra("decSQL", 1);
		}

		PreferenceUtil.readPreference(getApplicationContext(), "number", "00");
		// When the stored user id is empty or equals the same default passed to readPreference,
		// the contact phone is saved in the "number" preference with the "(+374) " prefix.
		String id = PreferenceUtil.readPreference(DeOtherActivity.this, "UserId", "00000000-0000-0000-0000-000000000000");
		if (id.equals("") || id.equals("00000000-0000-0000-0000-000000000000")) {
			PreferenceUtil.writePreference(this, "number",	"(+374) " + CategoryResourceUrils.categoryMap.get("ContactPhone"));
		}
		startActivity(intent);
	}

	//save the draft and start the decoration activity for services
	public void intentCaryutyunnerDecStart() {		
		// Same join and draft write as intentStart. The differences are deNumber 3 for
		// BeforeDecoration and no discarded preference read.
		StringBuilder stringBuilder = new StringBuilder();		
		for (int i = 0; i < images.size(); i++) {
			String imagename = images.get(i);
			if (!imagename.equals(images.get(images.size() - 1))) {
				stringBuilder.append(imagename).append(",");
			} else {
				stringBuilder.append(imagename);
			}
		}		
		// AUTO DRAFT
		sqLiteDatabaseAdapter = new SQLiteDatabaseAdapter(
				getApplicationContext());
		sqLiteDatabaseAdapter.openToWrite();
		if (draft_ex == 0) {
			sqLiteDatabaseAdapter.createTodo(categoryName, date, name, -1, -1, -1, phonedb,
					null, null, null, pricedb, currencydb,
					freetextdb, typedb, -1, conditiondb,
					stringBuilder.toString(), bisstypedb, -1, null, null, -1, null,
					null, -1, kazmakerputyundb, volortdb, pashtondb, nkaragirdb,makerdb,hagustdb,modeldb);			
		}else{
			sqLiteDatabaseAdapter.updateTodo(draftId, categoryName, date, name, -1, -1, -1, phonedb,
					null, null, null, pricedb, currencydb,
					freetextdb, typedb, -1, conditiondb,
					stringBuilder.toString(), bisstypedb, -1, null, null, -1, null,
					null, -1, kazmakerputyundb, volortdb, pashtondb, nkaragirdb,makerdb,hagustdb,modeldb);
		}
		sqLiteDatabaseAdapter.close();
		
		Intent intent = new Intent(this,BeforeDecoration.class);		
		// deNumber 3 marks the services path for BeforeDecoration.
		intent.putExtra("deNumber", 3);
		intent.putExtra("images", images);
		if (draft_ex != 0) {
			intent.putExtra("decSQL", 1);
		}

		String id = PreferenceUtil.readPreference(DeOtherActivity.this, "UserId", "00000000-0000-0000-0000-000000000000");
		if (id.equals("") || id.equals("00000000-0000-0000-0000-000000000000")) {
			PreferenceUtil.writePreference(this, "number",	"(+374) " + CategoryResourceUrils.categoryMap.get("ContactPhone"));
		}
		startActivity(intent);
	}

	//button for deOther
	public void continueOtherOnClick(View view) {
		hidingKeyboard();
		// Preferred currency name from preferences, with a default when none is stored. Only the
		// price branch below reads it.
		String d = PreferenceUtil.readPreference(view.getContext(), "default_currency", "Դրամ");

			// Each present input writes its value twice: into a *db field for the draft row and
			// into categoryMap under the server key. Absent inputs leave both untouched, so a key
			// set by an earlier form can remain in the shared map.
			if(model != null){
				modeldb = model.getText().toString();
				CategoryResourceUrils.categoryMap.put("PhoneModel",model.getText().toString());
			}

			if(pashton != null){				
				pashtondb = pashton.getText().toString();
				CategoryResourceUrils.categoryMap.put("Vacancy",pashton.getText().toString());
			}
			
			if(kazmakerputyun != null){
				kazmakerputyundb = kazmakerputyun.getText().toString();
				CategoryResourceUrils.categoryMap.put("CompanyName",kazmakerputyun.getText().toString());	
			}			
			
			// The list that resolves the Sphere id depends on the subcategory. Only the four
			// listed subcategories write Sphere, but the position is always kept for the draft.
			if(olort != null){
				if(name.equals("Թափուր աշխատատեղեր")){
					CategoryResourceUrils.categoryMap.put("Sphere",GetId(OtherCategoryParser.getJobOlort(this),olort.getSelectedItemPosition()));			
				}
				if(name.equals("Ռեզյումե")){
					CategoryResourceUrils.categoryMap.put("Sphere",GetId(OtherCategoryParser.getJobOlort(this),olort.getSelectedItemPosition()));				
				}
				if(name.equals("Դասընթացներ")){
					CategoryResourceUrils.categoryMap.put("Sphere",GetId(OtherCategoryParser.getCarayutyunnerDasyntacVolort(this),olort.getSelectedItemPosition()));
				}
				if(name.equals("Համակարգիչների վերանորոգում")){
					CategoryResourceUrils.categoryMap.put("Sphere",GetId(OtherCategoryParser.getCarayutyunnerHamakargichneriVeranorogumType(this),olort.getSelectedItemPosition()));
				}
				volortdb = olort.getSelectedItemPosition();
			}
			

			if (bussines != null) {
				bisstypedb = bussines.getSelectedItemPosition();				
				// Replaces the default ItemType set in onCreate with the id of the chosen business
				// entry.
				CategoryResourceUrils.categoryMap.put("ItemType",GetId(RealtyCategoryParser.getBusiness(this),bussines.getSelectedItemPosition()));
			}
			if(tip != null){

				// The list used for the type spinner, and the map key it fills, depend on both the
				// category and the subcategory. typedb keeps the bare position in every case.
				if(categoryName.equals("Հեռախոսներ") && name.equals("Տան և գրասենյակների համար")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getPhoneHomePhoneType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Հեռախոսներ") && name.equals("Աքսեսուարներ")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getPhoneAccessoriesType(this),tip.getSelectedItemPosition()));

				}
				if(categoryName.equals("Շինարարություն") && name.equals("Շինանյութ")){		

					CategoryResourceUrils.categoryMap.put("ConstructionType",GetId(OtherCategoryParser.getShinararutyunShinanyutType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Շինարարություն") && name.equals("Գործիքներ, սարքավորումներ")){		

					CategoryResourceUrils.categoryMap.put("ConstructionType",GetId(OtherCategoryParser.getShinararutyunGorciqType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Շինարարություն") && name.equals("Սանտեխնիկա և ջեռուցում")){		

					CategoryResourceUrils.categoryMap.put("ConstructionType",GetId(OtherCategoryParser.getShinararutyunSantexnikaType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Շինարարություն") && name.equals("Դիզայն")){		

					CategoryResourceUrils.categoryMap.put("ConstructionType",GetId(OtherCategoryParser.getShinararutyunDizaynType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Ապրանքներ") && name.equals("Հագուստ, կոշիկ")){		

					CategoryResourceUrils.categoryMap.put("GoodsType",GetId(OtherCategoryParser.getApranqnerHagustType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Ապրանքներ") && name.equals("Երեխաների համար")){		

					CategoryResourceUrils.categoryMap.put("ClothingType",GetId(OtherCategoryParser.getApranqnerErexaneriHamar(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Ապրանքներ") && name.equals("Սպորտային պարագաներ")){		

					CategoryResourceUrils.categoryMap.put("ClothingType",GetId(OtherCategoryParser.getApranqnerSportayinType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Ապրանքներ") && name.equals("Կոսմետիկա, օծանելիք")){		

					CategoryResourceUrils.categoryMap.put("ClothingType",GetId(OtherCategoryParser.getApranqnerKosmetikaType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Ապրանքներ") && name.equals("Գրենական պիտույքներ")){		

					CategoryResourceUrils.categoryMap.put("ClothingType",GetId(OtherCategoryParser.getApranqnerGrenakanType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Կահույք") && name.equals("Տան համար")){		

					CategoryResourceUrils.categoryMap.put("FurnitureType",GetId(OtherCategoryParser.getKahuyqTanHamarType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Կահույք") && name.equals("Գրասենյակային կահույք")){		

					CategoryResourceUrils.categoryMap.put("FurnitureType",GetId(OtherCategoryParser.getKahuyqGrasenyakayinKahuyqType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Ծառայություններ") && name.equals("Ավտոծառայություններ")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getCarayutyunnerAvtoCarayutyunnerType(this),
							tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Ծառայություններ") && name.equals("Անշարժ գույքի ծառայություններ")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getCarayutyunnerAnsharjGuyqType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Ծառայություններ") && name.equals("Շին. մոնտաժ և վերանորոգում")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getCarayutyunnerShinMontajType(this),tip.getSelectedItemPosition()));
				}

				if(categoryName.equals("Ծառայություններ") && name.equals("Հեռախոսների վերանորոգում")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getCarayutyunnerHeraxosneriVeranorogumType(this)
							,tip.getSelectedItemPosition()));
				}

				if(categoryName.equals("Այլ") && name.equals("Գրքեր, արվեստ, հավաքածուներ")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getAylGrqerType(this),tip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Այլ") && name.equals("Երաժշտություն")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getAylErajshtutyunType(this),tip.getSelectedItemPosition()));
				}
				
				// typedb may be overwritten by apranqitip further down when that spinner also
				// exists.
				typedb = tip.getSelectedItemPosition();
			}			

			if (nkaragir != null) {
				nkaragirdb = nkaragir.getText().toString();			
				CategoryResourceUrils.categoryMap.put("VacancyDescription",nkaragir.getText().toString());
			}
			// The maker id is written only for the three listed subcategories, while the position
			// is always kept for the draft.
			if(artadrox != null){
				if(name.equals("Բջջային հեռախոս")){
					CategoryResourceUrils.categoryMap.put("PhoneMake",GetId(OtherCategoryParser.getPhoneProducer(this),artadrox.getSelectedItemPosition()));	
				}
				if(name.equals("Նոութբուք, նեթբուք")){
					CategoryResourceUrils.categoryMap.put("NotebookMake",GetId(OtherCategoryParser.getComputersNotebookProducer(this),artadrox.getSelectedItemPosition()));
				}
				if(name.equals("Տպող, պատճենող սարքեր")){
					CategoryResourceUrils.categoryMap.put("NotebookMake",
							GetId(OtherCategoryParser.getComputersPrinterProducer(this),artadrox.getSelectedItemPosition()));
				}

				makerdb = artadrox.getSelectedItemPosition();				
			}
			if(hagust !=null){
				if(name.equals("Հագուստ, կոշիկ")){
					// Unlike the other spinners, the clothing position is saved only for the
					// clothing subcategory, so hagustdb stays 0 for every other subcategory.
					hagustdb = hagust.getSelectedItemPosition();
					CategoryResourceUrils.categoryMap.put("ClothingType",
							GetId(OtherCategoryParser.getApranqnerHagust(this),hagust.getSelectedItemPosition()));	
				}				
			}
			// Condition ids come from a per-category list; for some categories the list also
			// depends on the subcategory. Each category writes its own map key, and the checks
			// further down read those keys.
			if (vijak != null) {
				if (categoryName.equals("Հեռախոսներ")) {																											
					CategoryResourceUrils.categoryMap.put("Condition",GetId(OtherCategoryParser.getPhoneConditionType(this),vijak.getSelectedItemPosition()));
				}
				if (categoryName.equals("Համակարգիչներ")) {
					CategoryResourceUrils.categoryMap.put("Condition",GetId(OtherCategoryParser.getComputersConditionType(this),vijak.getSelectedItemPosition()));
				}
				if (categoryName.equals("Էլեկտրոնիկա")) {
					CategoryResourceUrils.categoryMap.put("ElectronicCondition",GetId(OtherCategoryParser.getElectronicsConditionType(this,name),vijak.getSelectedItemPosition()));
				}
				if (categoryName.equals("Շինարարություն")) {
					CategoryResourceUrils.categoryMap.put("ConstructionCondition",GetId(OtherCategoryParser.getShinararutyunConditionType(this,name),vijak.getSelectedItemPosition()));
				}
				if (categoryName.equals("Ապրանքներ")) {
					CategoryResourceUrils.categoryMap.put("GoodsCondition",GetId(OtherCategoryParser.getApranqnerConditionType(this),vijak.getSelectedItemPosition()));
				}
				if (categoryName.equals("Կահույք")) {
					CategoryResourceUrils.categoryMap.put("FurnitureCondition",GetId(OtherCategoryParser.getKahuyqConditionType(this),vijak.getSelectedItemPosition()));
				}
				if (categoryName.equals("Այլ")) {
					CategoryResourceUrils.categoryMap.put("Condition",GetId(OtherCategoryParser.getAylConditionType(this,name),vijak.getSelectedItemPosition()));					
				}
				
				// The draft keeps the bare condition position whatever the category.
				conditiondb = vijak.getSelectedItemPosition();  
			}			
			
			if(apranqitip !=null){

				if(categoryName.equals("Համակարգիչներ") && name.equals("Նոութբուք, նեթբուք")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getComputersNotebookType(this),apranqitip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Համակարգիչներ") && name.equals("Համակարգիչ, սերվեր")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getComputersComputerType(this),apranqitip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Համակարգիչներ") && name.equals("Տաբլետ, պլանշետ")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getComputersTabletType(this),apranqitip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Համակարգիչներ") && name.equals("Տպող, պատճենող սարքեր")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getComputersPrinterType(this),apranqitip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Համակարգիչներ") && name.equals("Կոմպլեկտավորողներ")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getComputersComplektavoroxType(this),apranqitip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Համակարգիչներ") && name.equals("Ծրագրային ապահովում")){		

					CategoryResourceUrils.categoryMap.put("Type",GetId(OtherCategoryParser.getComputersProgramType(this),apranqitip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Էլեկտրոնիկա") && name.equals("Ավտոտեխնիկա")){		

					CategoryResourceUrils.categoryMap.put("ElectronicType",GetId(OtherCategoryParser.getElectronicsAvtotexnikaType(this),apranqitip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Էլեկտրոնիկա") && name.equals("Աուդիո, վիդեո, TV")){		

					CategoryResourceUrils.categoryMap.put("ElectronicType",GetId(OtherCategoryParser.getElectronicsAudioType(this),apranqitip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Էլեկտրոնիկա") && name.equals("Կենցաղային տեխնիկա")){		

					CategoryResourceUrils.categoryMap.put("ElectronicType",GetId(OtherCategoryParser.getElectronicsKencTexnikaType(this),apranqitip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Էլեկտրոնիկա") && name.equals("Կլիմայական տեխնիկա")){		

					CategoryResourceUrils.categoryMap.put("ElectronicType",GetId(OtherCategoryParser.getElectronicsKlimaTexnikaType(this),apranqitip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Էլեկտրոնիկա") && name.equals("Խաղեր, խաղային վահանակներ")){		

					CategoryResourceUrils.categoryMap.put("ElectronicType",GetId(OtherCategoryParser.getElectronicsGamesType(this),apranqitip.getSelectedItemPosition()));
				}
				if(categoryName.equals("Էլեկտրոնիկա") && name.equals("Ֆոտո")){		

					CategoryResourceUrils.categoryMap.put("ElectronicType",GetId(OtherCategoryParser.getElectronicsPhotoType(this),apranqitip.getSelectedItemPosition()));
				}
				// When apranqitip exists, typedb is overwritten here, so the draft keeps this
				// spinner's position.
				typedb = apranqitip.getSelectedItemPosition();
			}


			if (pr != null) {				
				// The preferred currency name becomes a numeric code. A name matching none of the
				// four leaves the previous Currency entry in place. The draft keeps the spinner
				// position instead of this code.
				if (d.equals("Դրամ")) {
					CategoryResourceUrils.categoryMap.put("Currency", "1");
				} else if (d.equals("Ռուբլի")) {
					CategoryResourceUrils.categoryMap.put("Currency", "3");
				} else if (d.equals("Դոլար")) {
					CategoryResourceUrils.categoryMap.put("Currency", "2");
				} else if (d.equals("Եվրո")) {
					CategoryResourceUrils.categoryMap.put("Currency", "4");
				}
				currencydb = currimage.getSelectedItemPosition();
				pricedb = pr.getText().toString();
				// The price is sent without grouping commas or spaces: "1,250 000" becomes
				// "1250000". Without a price input, Price is set to an empty string.
				CategoryResourceUrils.categoryMap.put("Price",textstorFormater(pr.getText().toString()));
			}else{
				CategoryResourceUrils.categoryMap.put("Price","");
			}
			if (bjjain != null) {				
				// The draft keeps the phone with its "(+374) " prefix, while the map holds only
				// the typed part. Without a phone input, ContactPhone is empty and the check below
				// fails.
				phonedb = "(+374) " + bjjain.getText().toString();				
				CategoryResourceUrils.categoryMap.put("ContactPhone",bjjain.getText().toString());
			}else{
				CategoryResourceUrils.categoryMap.put("ContactPhone","");
			}
			// azattext wins when both free-text views exist; with neither, FreeText is empty.
			if (azattext != null) {
				freetextdb = azattext.getText().toString();		
				CategoryResourceUrils.categoryMap.put("FreeText",azattext.getText().toString());
			}else if(azattext1 !=null){
				freetextdb = azattext1.getText().toString();		
				CategoryResourceUrils.categoryMap.put("FreeText",azattext1.getText().toString());		
			}else {
				CategoryResourceUrils.categoryMap.put("FreeText","");
			}
			// The phone is judged on digits only. The prefix supplies 3 digits, so exactly 8 typed
			// digits are needed. "91 234567" gives "37491234567", which has 11 digits and passes;
			// an empty phone gives "374" and shows the wrong-number toast.
			String phnumber = "(+374) "	+ CategoryResourceUrils.categoryMap.get("ContactPhone");			
			phnumber = phnumber.replace(" ", "");

			if (replaceString(phnumber).length() == 11) {
				// Each category and subcategory pair has its own set of required keys. All of them
				// must be non-empty for the form to go on; otherwise the required-fields toast is
				// shown. A pair matching no branch does nothing on continue. The keys are read
				// from the shared map, so they must have been written above or by earlier code.
				if (categoryName.equals("Աշխատանք")) {
					if(name.equals("Թափուր աշխատատեղեր")){
						// A vacancy needs the company name, the position, its description and the
						// phone all filled in. If only the description is blank, the toast is
						// shown and nothing is saved.
						if (!CategoryResourceUrils.categoryMap.get("CompanyName").equals("") && !CategoryResourceUrils.categoryMap.get("Vacancy").equals("")&& !CategoryResourceUrils.categoryMap.get("VacancyDescription").equals("")&& !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Ռեզյումե")){
						if (!CategoryResourceUrils.categoryMap.get("ContactPhone").equals("") && !CategoryResourceUrils.categoryMap.get("Vacancy").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}
				} else if (categoryName.equals("Հեռախոսներ")) {
					if(name.equals("Բջջային հեռախոս")){
						if (!CategoryResourceUrils.categoryMap.get("PhoneMake").equals("") && !CategoryResourceUrils.categoryMap.get("Condition").equals("") && !CategoryResourceUrils.categoryMap.get("PhoneModel").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else{
							toastFunction();
						}
					}else if(name.equals("Տան և գրասենյակների համար")){
						if (!CategoryResourceUrils.categoryMap.get("Condition").equals("") && !CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else{
							toastFunction();
						}
					}else if(name.equals("Աքսեսուարներ")){
						if (!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")){
							intentStart();
						}else{
							toastFunction();
						}
					}
				} else if (categoryName.equals("Համակարգիչներ")) {
					if(name.equals("Նոութբուք, նեթբուք")){
						if(!CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("NotebookMake").equals("") && !CategoryResourceUrils.categoryMap.get("Condition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Համակարգիչ, սերվեր")){
						if(!CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("Condition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Տաբլետ, պլանշետ")){
						if (!CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("Condition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")){
							intentStart();
						}else{
							toastFunction();
						}
					}else if(name.equals("Տպող, պատճենող սարքեր")){
						if (!CategoryResourceUrils.categoryMap.get("NotebookMake").equals("") && !CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("Condition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")){
							intentStart();
						}else{
							toastFunction();
						}
					}else if(name.equals("Կոմպլեկտավորողներ")){
						if (!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else{
							toastFunction();
						}
					}else if(name.equals("Ծրագրային ապահովում")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")){
							intentStart();
						}else{
							toastFunction();
						}
					}else if(name.equals("Աքսեսուարներ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("Condition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}
				} else if (categoryName.equals("Էլեկտրոնիկա")) {
					if(name.equals("Ավտոտեխնիկա")){
						if(!CategoryResourceUrils.categoryMap.get("ElectronicType").equals("") && !CategoryResourceUrils.categoryMap.get("ElectronicCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();

						}else {
							toastFunction();
						}
					}else if(name.equals("Աուդիո, վիդեո, TV")){
						if(!CategoryResourceUrils.categoryMap.get("ElectronicType").equals("") && !CategoryResourceUrils.categoryMap.get("ElectronicCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Կենցաղային տեխնիկա")){
						if(!CategoryResourceUrils.categoryMap.get("ElectronicType").equals("") && !CategoryResourceUrils.categoryMap.get("ElectronicCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Կլիմայական տեխնիկա")){
						if(!CategoryResourceUrils.categoryMap.get("ElectronicType").equals("") && !CategoryResourceUrils.categoryMap.get("ElectronicCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Խաղեր, խաղային վահանակներ")){
						if(!CategoryResourceUrils.categoryMap.get("ElectronicType").equals("") && !CategoryResourceUrils.categoryMap.get("ElectronicCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Ֆոտո")){
						if(!CategoryResourceUrils.categoryMap.get("ElectronicType").equals("") && !CategoryResourceUrils.categoryMap.get("ElectronicCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Աքսեսուարներ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone" ).equals("") && !CategoryResourceUrils.categoryMap.get("ElectronicCondition").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Բժշկական սարքավորումներ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ElectronicCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}
				} else if (categoryName.equals("Շինարարություն")) {
					if(name.equals("Շինանյութ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ConstructionType").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Գործիքներ, սարքավորումներ")){
						if(!CategoryResourceUrils.categoryMap.get("ConstructionType").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("") && !CategoryResourceUrils.categoryMap.get("ConstructionCondition").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Սանտեխնիկա և ջեռուցում")){
						if(!CategoryResourceUrils.categoryMap.get("ConstructionType").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("") && !CategoryResourceUrils.categoryMap.get("ConstructionCondition").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Դիզայն")){
						if(!CategoryResourceUrils.categoryMap.get("ConstructionType").equals("") && !CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}
				}  else if (categoryName.equals("Բիզնես")) {
					if(name.equals("Պատրաստի բիզնես")){
						if(!CategoryResourceUrils.categoryMap.get("ContactPhone").equals("") && !CategoryResourceUrils.categoryMap.get("FreeText").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}						
					}else if(name.equals("Հաշվապահություն, աուդիտ")){
						if(!CategoryResourceUrils.categoryMap.get("ContactPhone").equals("") && !CategoryResourceUrils.categoryMap.get("FreeText").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Իրավաբանական ծառայություններ")){
						if(!CategoryResourceUrils.categoryMap.get("ContactPhone").equals("") && !CategoryResourceUrils.categoryMap.get("FreeText").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Համագործակցություն")){
						if(!CategoryResourceUrils.categoryMap.get("ContactPhone").equals("") && !CategoryResourceUrils.categoryMap.get("FreeText").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Ֆինանսներ, վարկեր, ներդրումներ")){
						if(!CategoryResourceUrils.categoryMap.get("ContactPhone").equals("") && !CategoryResourceUrils.categoryMap.get("FreeText").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Գովազդ և տպագրություն")){
						if(!CategoryResourceUrils.categoryMap.get("ContactPhone").equals("") && !CategoryResourceUrils.categoryMap.get("FreeText").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}
				} else if (categoryName.equals("Ապրանքներ")) {
					if(name.equals("Հագուստ, կոշիկ")){
						if(!CategoryResourceUrils.categoryMap.get("ClothingType").equals("") && !CategoryResourceUrils.categoryMap.get("GoodsType").equals("") && !CategoryResourceUrils.categoryMap.get("GoodsCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")){
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Երեխաների համար")){
						if(!CategoryResourceUrils.categoryMap.get("ClothingType").equals("") && !CategoryResourceUrils.categoryMap.get("GoodsCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}	
					}else if(name.equals("Սպորտային պարագաներ")){
						if(!CategoryResourceUrils.categoryMap.get("ClothingType").equals("") && !CategoryResourceUrils.categoryMap.get("GoodsCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Կոսմետիկա, օծանելիք")){
						if(!CategoryResourceUrils.categoryMap.get("ClothingType").equals("") && !CategoryResourceUrils.categoryMap.get("GoodsCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Սպասք")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("GoodsCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Գրենական պիտույքներ")){
						if(!CategoryResourceUrils.categoryMap.get("ClothingType").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}
				} else if (categoryName.equals("Կահույք")) {
					if(name.equals("Տան համար")){
						if(!CategoryResourceUrils.categoryMap.get("FurnitureType").equals("") && !CategoryResourceUrils.categoryMap.get("FurnitureCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Գրասենյակային կահույք")){
						if(!CategoryResourceUrils.categoryMap.get("FurnitureType").equals("") && !CategoryResourceUrils.categoryMap.get("FurnitureCondition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Ներքին հարդարանք")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Աքսեսուարներ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						 }else {
								toastFunction();
						 }
					}
				} else if (categoryName.equals("Ծառայություններ")) {
					// Services subcategories go on through intentCaryutyunnerDecStart rather than
					// intentStart, so BeforeDecoration receives deNumber 3.
					if(name.equals("Դասընթացներ")){
						if(!CategoryResourceUrils.categoryMap.get("Sphere").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone" ).equals("")) {
							intentCaryutyunnerDecStart();
						 }else {
						 	    toastFunction();
						 	   		}
					}else if(name.equals("Ավտոծառայություններ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("Type").equals("")&& !CategoryResourceUrils.categoryMap.get("ContactPhone" ).equals("")) {
							intentCaryutyunnerDecStart();
						}
						else {
							toastFunction();
						}
					}else if(name.equals("Անշարժ գույքի ծառայություններ")){
						if(!CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Շին. մոնտաժ և վերանորոգում")){
						if(!CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Հեռախոսների վերանորոգում")){
						if(!CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Համակարգիչների վերանորոգում")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("Sphere").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Էլեկտրոնիկայի վերանորոգում")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Տրանսպորտային")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Բժշկական")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Փաստաբանական")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Թարգմանություններ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Կահույքի վերանորոգում")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Ֆոտո և վիդեոնկարահանումներ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Գեղեցկություն")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Ֆուրշետներ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Այլ ծառայություններ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentCaryutyunnerDecStart();
						}else {
							toastFunction();
						}
					}
				} 		
				else if (categoryName.equals("Այլ")) {
					if(name.equals("Կենդանիներ և բույսեր")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Ծանոթություն և շփում")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Գրքեր, արվեստ, հավաքածուներ")){
						if(!CategoryResourceUrils.categoryMap.get("Condition").equals("") && !CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Երաժշտություն")){
						if(!CategoryResourceUrils.categoryMap.get("Condition").equals("") && !CategoryResourceUrils.categoryMap.get("Type").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Տուրիզմ, արշավներ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Սպորտ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Կորցրել եմ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}else if(name.equals("Այլ")){
						if(!CategoryResourceUrils.categoryMap.get("FreeText").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")) {
							intentStart();
						}else {
							toastFunction();
						}
					}
				}

			} else {

				// Shown when the digit count is not 11, before any required field is checked.
				Toast toast = Toast.makeText(this,"Սխալ հեռախոսահամար",Toast.LENGTH_SHORT);
				LinearLayout toastLayout = (LinearLayout) toast.getView();
				TextView toastTV = (TextView) toastLayout.getChildAt(0);
				toastTV.setTypeface(Helper.getDefaultTypeface(this));
				toast.show();

			}

	}

	//button for addrealty
	public void nonAddRealtyOnClick(View v) {
		hidingKeyboard();

		// Holds at most 20 photos. At the limit, a toast replaces the camera or gallery choice.
		if (images.size() < 20) {
			alertDialog();
		} else {
			Toast toast = Toast.makeText(getApplicationContext(),
					"Ընտված է առավելագույն\nքանակությամբ նկար",Toast.LENGTH_LONG);
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			TextView toastTV = (TextView) toastLayout.getChildAt(0);
			toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
			toast.show();
		}
	}

	//show alerdDialog
	private void alertDialog() {
		
		// A title-less dialog with a transparent background, so only the layout's panel shows. It
		// can be cancelled by the back key or by touching outside.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.dialog_layout1);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
		ImageView cameraImageView = (ImageView) dialog.findViewById(R.id.camera);
		ImageView galleryImageView = (ImageView) dialog.findViewById(R.id.albom);
		
		final GindTextView dismissGindTextView = (GindTextView) dialog.findViewById(R.id.ret);
		
		final GindTextView cameraTextView = (GindTextView) dialog.findViewById(R.id.cameraTextId);
		final GindTextView albomTextView = (GindTextView) dialog.findViewById(R.id.albomTextId);
		
		final RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.photoOrGalleryLayout);
		
		
				// The panel slides in, and its labels stay empty until onAnimationEnd fills them,
				// so no text shows during the motion.
				Animation animation_from_bottom_to_center = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.animation_from_bottom_to_center);
				relativeLayout.startAnimation(animation_from_bottom_to_center);
			    animation_from_bottom_to_center.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						cameraTextView.setText(getApplicationContext().getString(R.string.point));
						albomTextView.setText(getApplicationContext().getString(R.string.albom));
						dismissGindTextView.setText(getApplicationContext().getString(R.string.close));
					}
				});
			    
			     // One exit animation object serves every button below. Each click sets its
			     // listener again before starting it, and the dialog is dismissed only in
			     // onAnimationEnd so the exit motion stays visible.
			     final Animation animation_from_center_to_top = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.animation_from_center_to_top);
			  
			    
		cameraImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hidingKeyboard();
				// dismissDialog closes currentDialog, not this Dialog; this one closes only after
				// the exit animation.
				dismissDialog();
				cameraTextView.setText("");
				albomTextView.setText("");
				dismissGindTextView.setText("");
				
				relativeLayout.startAnimation(animation_from_center_to_top);
				animation_from_center_to_top.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						dialog.dismiss();
						long curTime = System.currentTimeMillis();
						// Each capture gets a new file named from the current time; for example,
						// 12345 ms gives photo-12345.jpg, so earlier photos are not overwritten.
						// imageFile is set before the camera starts because onActivityResult reads
						// the path from it.
						imageFile = new File(
								Environment.getExternalStorageDirectory() + "/iGindPictures",
								"photo-" + curTime + ".jpg");
						Intent cameraIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// EXTRA_OUTPUT asks the camera app to write the full photo to that file
						// instead of returning a thumbnail in the result Intent.
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(imageFile));
						cameraIntent.putExtra(EXTRA_NAME, name);
						
						startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);						
					}
				});
			}
		});

		
		galleryImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hidingKeyboard();
				dismissDialog();
				cameraTextView.setText("");
				albomTextView.setText("");
				dismissGindTextView.setText("");
				
				relativeLayout.startAnimation(animation_from_center_to_top);
				animation_from_center_to_top.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						dialog.dismiss();
						// The gallery screen receives the current list under "images1"; when this
						// activity resumes, onResume rebuilds the adapter over images.
						Intent intent = new Intent(DeOtherActivity.this,AndroidCustomDeOtherGalleryActivity.class);
						intent.putExtra(EXTRA_NAME, name);
						intent.putExtra("images1", images);
						startActivity(intent);						
					}
				});
			}
		});
		
		// The close button and a tap on the panel both clear the labels, animate out and dismiss
		// without changing anything.
		dismissGindTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cameraTextView.setText("");
				albomTextView.setText("");
				dismissGindTextView.setText("");
				hidingKeyboard();
				dismissDialog();
				relativeLayout.startAnimation(animation_from_center_to_top);
				animation_from_center_to_top.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						dialog.dismiss();
					}
				});
			}			
		});
		
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cameraTextView.setText("");
				albomTextView.setText("");
				dismissGindTextView.setText("");
				hidingKeyboard();
				dismissDialog();
				relativeLayout.startAnimation(animation_from_center_to_top);
				animation_from_center_to_top.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						dialog.dismiss();
					}
				});
			}
		});
		
	}

	//activity results
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the camera request code is handled; other codes fall through with no effect.
		switch (requestCode) {

		case CAMERA_PIC_REQUEST:
			// Only a successful capture adds the path. The follow-up dialog below is shown for any
			// result of this request, including a cancelled capture.
			if (resultCode == Activity.RESULT_OK) {
				galleryUpdateABoolean = true;
				String selectedImagePath = imageFile.getAbsolutePath();

				// With generallImage set, the new photo goes right after the first entry;
				// otherwise it becomes the first. With [a, b]: flag set gives [a, new, b], flag
				// clear gives [new, a, b]. With [a] and the flag set, the result is [a, new].
				if (generallImage && images.size() > 1) {					
					images.add(1, selectedImagePath);									
				} else if(generallImage && images.size() == 1) {
					images.add(selectedImagePath);
				}else{
					images.add(0, selectedImagePath);					
				}
				// The list object is shared with the adapter, so notifying is enough to show the
				// new photo.
				adapter.notifyDataSetChanged();
			}
			oneMorePictureDialog();
			break;
		}
	}

	//DismisProgressDialog
	public void dismissProgressDialog() {
		// Can be called when no progress dialog exists or none is showing; it then does nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	//Dismiss Dialog
	public void dismissDialog() {
		if (currentDialog != null && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
	}
	
	//Show ProgressDialog
	public void showProgressDialog() {
		// Created once and reused; the cancel listener is attached again on every call.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this,0);
			progressDialog.setMessage(getText(R.string.progress_dialog_message));
			progressDialog.setCancelable(true);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

		// A cancel from the user hides the dialog and then shuts down the connection manager of an
		// HttpClient.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
	
	 //Click for continue button 
		public void onContinueClick(View view) {
			// Scans the pending photo if one is waiting, hides the hint once photos exist, and
			// redraws the pager.
			dismissDialog();
			hidingKeyboard();
			updateGallery(imageFile);
			if(images.size() != 0){
				settextView.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		}

	//Add many pictures
	private void oneMorePictureDialog(){
		// The dialog object is built once and reused between captures. The layout is set only
		// while the dialog is not showing, so a visible dialog keeps its views; the views and
		// listeners below are fetched and attached again on each call.
		if(dialogAnyPhoto==null){
		  dialogAnyPhoto = new Dialog(DeOtherActivity.this);
		  dialogAnyPhoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  dialogAnyPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		  dialogAnyPhoto.setCancelable(true);
		  dialogAnyPhoto.setCanceledOnTouchOutside(true);
		}

		if (dialogAnyPhoto != null && !dialogAnyPhoto.isShowing()) {
			  dialogAnyPhoto.setContentView(R.layout.camera_any_photo);
			}

		dialogAnyPhoto.show();
		
		//views
		ImageView cameraImageView = (ImageView) dialogAnyPhoto.findViewById(R.id.one_more_picture);
		final GindTextView dismissGindTextView = (GindTextView)dialogAnyPhoto.findViewById(R.id.cameraCloseId);
		final GindTextView  oneMorePictureTextView = (GindTextView)dialogAnyPhoto.findViewById(R.id.oneMorePictureId);
		
		final RelativeLayout relativeLayout = (RelativeLayout) dialogAnyPhoto.findViewById(R.id.oneMorePhotoId);
		
		
		// The panel appears after 100 ms with a slide-in, and its labels are set only when that
		// animation ends.
		relativeLayout.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				relativeLayout.setVisibility(View.VISIBLE);
				Animation animation_from_bottom_to_center = AnimationUtils.loadAnimation(DeOtherActivity.this, R.anim.animation_from_bottom_to_center);
				relativeLayout.startAnimation(animation_from_bottom_to_center);
				animation_from_bottom_to_center.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						oneMorePictureTextView.setText(getApplicationContext().getString(R.string.anyphoto));
						dismissGindTextView.setText(getApplicationContext().getString(R.string.close));
						
					}
				});
				
			}
		}, 100);
		
		
	    // One exit animation object is shared by the three handlers below; each sets its own
	    // listener before starting it.
	    final Animation animation_from_center_to_top = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.animation_from_center_to_top);
	    
	    //camera click 	    
		cameraImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				oneMorePictureTextView.setText("");
				dismissGindTextView.setText("");
				hidingKeyboard();				
				dismissDialog();
				
				relativeLayout.startAnimation(animation_from_center_to_top);
				animation_from_center_to_top.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						
						// Before the next capture, the previous photo is scanned. A new file is
						// used while fewer than 20 photos are held; otherwise the full-count
						// dialog is shown.
						dialogAnyPhoto.dismiss();
						updateGallery(imageFile);
						if(images.size() < 20){
							long curTime = System.currentTimeMillis();
							imageFile = new File(
									Environment.getExternalStorageDirectory() + "/iGindPictures",
									"photo-" + curTime + ".jpg");
							Intent cameraIntent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(imageFile));
							cameraIntent.putExtra(EXTRA_NAME, name);
							startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);			
						}else{						
							alertDialog0();						
						}
						
					}
				});				
			}
		});
		

		// Close ends the series: the last photo is scanned, the hint is hidden and the pager is
		// refreshed before the dialog goes.
		dismissGindTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				oneMorePictureTextView.setText("");
				dismissGindTextView.setText("");
				dismissDialog();
				relativeLayout.startAnimation(animation_from_center_to_top);
				animation_from_center_to_top.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						updateGallery(imageFile);
						hidingKeyboard();
						if(images.size() != 0){
							settextView.setVisibility(View.GONE);
						}
						adapter.notifyDataSetChanged();
						dialogAnyPhoto.dismiss();
					}
				});
						
			}
		});
		
		// A tap on the panel itself only closes the dialog. The last photo is not scanned here, so
		// galleryUpdateABoolean stays set until a later updateGallery call.
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				oneMorePictureTextView.setText("");
				dismissGindTextView.setText("");
				relativeLayout.startAnimation(animation_from_center_to_top);
				animation_from_center_to_top.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						dialogAnyPhoto.dismiss();												
					}
				});
			}
		});
		
	}
	
	 //show alerdDialog onfullImages
		public void alertDialog0(){

			// Notice that the photo limit is reached. It becomes currentDialog, so dismissDialog,
			// onStop and onCloseImagesOnClick can close it.
			builder = new AlertDialog.Builder(this);		
			builder.setInverseBackgroundForced(true);
			View view1 = View.inflate(this,R.layout.full_count_images, null);
			builder.setView(view1);
			currentDialog = builder.create();
			currentDialog.setCancelable(true);		
			currentDialog.setCanceledOnTouchOutside(true);
			currentDialog.show();		
		}
		
	//button ok for alertDialog
	public void onCloseImagesOnClick(View view){
		// Closes the full-count notice through currentDialog.
		hidingKeyboard();
		dismissDialog();		
	}
	
//	alertdialog for delete images
	private void alertDialogDelete() {
			
		// Confirmation for deleting a photo. The index to delete is stored by deleteImageOnClick
		// just after this dialog is shown and is used by onClickOkImage.
		builder = new AlertDialog.Builder(this);		
		builder.setInverseBackgroundForced(true);		
		View view = View.inflate(this,R.layout.del_img_de, null);
		GindTextView del = (GindTextView) view.findViewById(R.id.del_ex_dialog_text);
		del.setText(R.string.delete_picture);		
		builder.setView(view);
		currentDialog = builder.create();
		currentDialog.setCancelable(true);		
		currentDialog.setCanceledOnTouchOutside(true);
		currentDialog.show();
	}
	
	//ok for alertDialog delete
	public void onClickOkImage(View view){
		dismissDialog();
		hidingKeyboard();		
		// Removes the entry at the index stored in position3. Setting the adapter again makes the
		// pager rebuild its pages after the later entries shift down.
		images.remove(position3);
		adapter.notifyDataSetChanged();	
		pager.setAdapter(adapter);
	}
	
	//no for alertDialogDelete
	public void onClickNoImage(View view){
		// Declining keeps the list as it is; position3 is simply overwritten by the next delete
		// tap.
		hidingKeyboard();
		dismissDialog();
	}
	
	//Delete Imagage click
	public void deleteImageOnClick(View view){
		hidingKeyboard();
		alertDialogDelete();
		// The pager shows 5 thumbnails per page on screens at least 600dp wide and 3 otherwise, so
		// index = page × per-page + slot. On a phone, page 2 with the third checkbox gives 3 × 2 +
		// 2 = 8. An unknown view id leaves position3 unchanged.
		if (config.smallestScreenWidthDp >= 600) {
		switch (view.getId()) {
			case R.id.itemCheckBox1:
				position3 = pager.getCurrentItem() * 5;
				break;
			case R.id.itemCheckBox2:
				position3 = 5 * pager.getCurrentItem() + 1;
				break;
			case R.id.itemCheckBox3:
				position3 = 5 * pager.getCurrentItem() + 2;
				break;
			case R.id.itemCheckBox4:
				position3 = 5 * pager.getCurrentItem() + 3;
				break;
			case R.id.itemCheckBox5:
				position3 = 5 * pager.getCurrentItem() + 4;
				break;		
			default:
				break;
			}
		}else{
			switch (view.getId()) {
			case R.id.itemCheckBox1:
				position3 = pager.getCurrentItem() * 3;
				break;
			case R.id.itemCheckBox2:
				position3 = 3 * pager.getCurrentItem() + 1;
				break;
			case R.id.itemCheckBox3:
				position3 = 3 * pager.getCurrentItem() + 2;
				break;		
			default:
				break;
			}
		}

	}
	
	// hastatman hamari symbolneri replace anum
	private String replaceString(String s) {
		// Keeps only the ASCII digits, in order: "(+374) 91-23" gives "3749123", and an empty
		// string gives "".
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '0' || c == '1' || c == '2' || c == '3' || c == '4'
					|| c == '5' || c == '6' || c == '7' || c == '8' || c == '9') {
				stringBuilder.append(c);
			}
		}
		return stringBuilder.toString();
	}
		
	//Full IMages	
	public void fullimageonClick(View view){
		onStart = false;
		hidingKeyboard();	
				
		// Same page and slot arithmetic as deleteImageOnClick, stored in position1. On a wide
		// screen, page 1 with the second thumbnail gives 5 × 1 + 1 = 6.
		if (config.smallestScreenWidthDp >= 600) {
		switch (view.getId()){
			case R.id.thumbImage1:
				position1 = pager.getCurrentItem() * 5;
				break;
			case R.id.thumbImage2:
				position1 = pager.getCurrentItem()*5+1;
				break;
			case R.id.thumbImage3:
				position1 = pager.getCurrentItem()*5+2;
				break;
			case R.id.thumbImage4:
				position1 = pager.getCurrentItem()*5+3;
				break;
			case R.id.thumbImage5:
				position1 = pager.getCurrentItem()*5+4;
				break;
			default:
				break;
			}			
		}else{
			switch (view.getId()){
			case R.id.thumbImage1:
				position1 = pager.getCurrentItem() * 3;
				break;
			case R.id.thumbImage2:
				position1 = pager.getCurrentItem()*3+1;
				break;
			case R.id.thumbImage3:
				position1 = pager.getCurrentItem()*3+2;
				break;		
			default:
				break;
			}
		}
		// The full-image screen receives the whole list and the index to open at, together with
		// the subcategory name.
		Intent intent  = new Intent(this,FullImageActivity.class);
		intent.putExtra("images",images);
		intent.putExtra("position", position1);
		intent.putExtra("name", name);
		startActivity(intent);				
	}

    //get listAdapter   
	private void setPagerAdapter(ImgAdapter imageAdapter) {
		// Every adapter replacement goes through this method so the pager always shows the adapter
		// held in the field.
		pager.setAdapter(imageAdapter);
	}

	//Telefonneri tougma knopkneri meknexutyunner
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result;
		// The back key with the sliding menu closed asks for confirmation and consumes the event.
		// Other keys, and back while the menu is open, get the default handling.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)	&& !leftSlidingMenu.isMenuShowing()) {
			hidingKeyboard();
			alertDialogBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}	

	//alerdDialog for back on deother
	private void alertDialogBack() {

		// Leave-form confirmation shown on back. onClickOkBack finishes the activity, and
		// onClickNoBack only closes the dialog.
		builder = new AlertDialog.Builder(this);		
		builder.setInverseBackgroundForced(true);		
		View view = View.inflate(this,R.layout.de_back_dialog, null);
		GindTextView del = (GindTextView) view.findViewById(R.id.del_ex_dialog_text);	
		del.setText(R.string.de_home_page);		
		builder.setView(view);
		currentDialog = builder.create();
		currentDialog.setCancelable(true);		
		currentDialog.setCanceledOnTouchOutside(true);
		currentDialog.show();
	}
	
	//onclick for alertDialogBAck
	
	public void onClickOkBack(View view){
		// Finishing discards the form; nothing entered since the last save is written to the
		// draft.
		dismissDialog();
		finish();
	}
	public void onClickNoBack(View view){
		hidingKeyboard();
		dismissDialog();
	}

	//Click for Menu .......
	//home
	public void onIgindClick(View v) {
		hidingKeyboard();
		alertDialogHomePage();
	}

	//general
	public void generalOnClick(View v) {
		hidingKeyboard();
		// Returns the sliding menu to the content before asking about the home page.
		leftSlidingMenu.showContent(true);
		alertDialogHomePage();
	}
	
	//deother
	public void onDeOtherClick(View v) {
		// Only hides the keyboard.
		hidingKeyboard();
	}
	
	@Override
	public void hidingKeyboard(){
		// The decor view's window token covers the whole window, so the keyboard is hidden
		// whichever input has focus.
		InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	

	
//	updateGallery method
	  private void updateGallery(File file){
			// Scans at most once per accepted capture. onActivityResult sets the flag, the first
			// call here scans imageFile and clears it, and later calls do nothing until the next
			// capture.
			if(galleryUpdateABoolean){
				new SingleMediaScanner(this, file);
				galleryUpdateABoolean = false;
			}
	}
	  
 //cont algoritmi hamar textstor transformator
	 public String textstorFormater(String s) {
			// Removes every comma and space and leaves all other characters, so "12.5 0" becomes
			// "12.50".
			return s.replace(",", "").replace(" ", "");
	 }


}
