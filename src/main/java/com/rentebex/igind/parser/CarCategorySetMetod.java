/*
 * Builds the rows of a car listing form at runtime: each setCategoty call takes a key and a widget
 * kind ("spinner", "editText", "checkbox" or "editText+textView") and appends a labelled row with
 * the matching widget to the given LinearLayout. Spinner rows get their options from adapters and
 * CarCategoryParser lists. Choosing a make rebuilds the model spinner's adapter through the static
 * fields selected_item, sp and name1, so the make row is expected to be built before the model
 * row. Text rows attach digit formatting for the phone, price and mileage fields, and the toggle
 * rows store their state in CategoryResourceUrils.categoryMap or in preferences written through
 * PreferenceUtil. Widgets get fixed numeric ids, a few are also published through public static
 * fields, and most listeners close the soft keyboard through hiddenKeyboard, which needs the
 * layout passed to setCategoty.
 */
package com.rentebex.igind.parser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentebex.igind.R;
import com.rentebex.igind.activity.DeCarActivity;
import com.rentebex.igind.adapter.CurrencySpinnerAdapter;
import com.rentebex.igind.adapter.MakeSpinnerAdapter;
import com.rentebex.igind.adapter.ModelSpinnerAdapter;
import com.rentebex.igind.adapter.SpecialTechniqueAvtopahestamaserSpinner;
import com.rentebex.igind.adapter.TaretivSpinnerAdapter;
import com.rentebex.igind.adapter.TextFormat;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Constants;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;

/**
 * Although it is an Activity, it also has a constructor taking a Context, and all form building
 * happens in setCategoty rather than in onCreate, which only forwards to super.
 */
public class CarCategorySetMetod extends Activity implements Constants{
	/**
	 * Public handle to the description field built for the key "Նկարագրություն"; it stays null
	 * until that row has been built.
	 */
	public static TextView azat;
	/**
	 * Text of the currently chosen make. It is seeded with the make adapter's first item, updated
	 * on each make selection, and passed to every ModelSpinnerAdapter built afterwards.
	 */
	private static String selected_item;
	/**
	 * Static, like context1, so every instance and every setCategoty call share and overwrite it;
	 * listeners read whatever value the latest call stored.
	 */
	private static String name1;
	/**
	 * Read by textoView, textoView1, hiddenKeyboard and the listeners; it must be set by the
	 * constructor or setCategoty before any of them run.
	 */
	private static Context context1;
	/**
	 * Toggle index used by both the tax-free click handler and the mileage unit click handler;
	 * because it lives on the instance, building both rows on one instance makes them move the
	 * same counter.
	 */
	private int kcount = 0;
	/**
	 * Fixed view ids, one per widget, assigned with setId so each built widget can be found again
	 * by id; they are plain small integers, not generated resource ids.
	 */
	public static int maknish = 1;
	public static int modelId = 2;
	public static int tip = 3;
	public static int sharjich = 4;
	public static int vijak = 5;
	public static int tiv = 6;
	public static int vazq = 7;
	public static int bjjain1 = 8; 
	public static int azattext = 9;
	public static int chexboxId = 10;
	public static int price = 11;
	public static int vazqkm = 12;
	public static int currencyimage = 13;
	/**
	 * Refers to the make spinner once the key "Մակնիշ" has been built, because findViewById on a
	 * view returns that view itself when its own id matches.
	 */
	public static Spinner getSp;
	/**
	 * The model spinner. The make spinner's listener replaces its adapter, so a "Մոդել" call must
	 * have set it before the first make selection is delivered.
	 */
	private static Spinner sp;
	/**
	 * Image inside the tax-free toggle; the click handler swaps it between the maqs and un_maqs
	 * drawables.
	 */
	private ImageView checkBox1;
	/**
	 * Parent layout from the latest setCategoty call; hiddenKeyboard takes its window token, so it
	 * must be set before any listener fires.
	 */
	private LinearLayout categoryLayout;
	
	/**
	 * Stores the context in the static context1 so the marker helpers can run; each setCategoty
	 * call overwrites it again.
	 */
	public CarCategorySetMetod(Context context) {
		context1 = context;
	}
	/**
	 * Builds the red " *" marker placed after a label. It wraps its content, so the next view in
	 * the row sits directly after it.
	 */
	private static TextView textoView() {
		TextView textView1 = new TextView(context1);
		textView1.setTextColor(Color.RED);
		textView1.setGravity(Gravity.CENTER_VERTICAL);
		textView1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		textView1.setText(" *");
		return textView1;
	}

	/**
	 * Same red marker, but with layout weight 1, so it takes the spare width of the row and pushes
	 * the views after it to the right end; only the phone row uses it.
	 */
	private static TextView textoView1() {
		TextView textView1 = new TextView(context1);
		textView1.setTextColor(Color.RED);
		textView1.setGravity(Gravity.CENTER_VERTICAL);
		textView1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,1));
		textView1.setText(" *");
		return textView1;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	// Car category UI view set method
	public void setCategoty(String key, String value, LinearLayout lay,
			Context context, String name) {
		// Builds one form row. The four value kinds are tested with independent ifs, and inside
		// each kind the key picks the widget setup; a value matching no kind adds nothing. The
		// state stored here is read later by listeners and hiddenKeyboard.
		context1 = context;
		name1 = name;
		categoryLayout = lay;
		// Every spinner row shares this frame: a fixed-height horizontal row with the label, the
		// marker, then the spinner taking the rest. The key branches only set margins, label and
		// adapter. If no key matches, the row is still added with an empty label and a spinner
		// that has no adapter.
		if (value.equals("spinner")) {
			LinearLayout layout = new LinearLayout(context);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			// layoutParams is attached to layout right away, and the key branches call setMargins
			// on this same object, so their margins still take effect.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(LayoutParams.FILL_PARENT,
					context1.getResources().getDimensionPixelSize(R.dimen.de50)));
			layout.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15), 0, context1.getResources().getDimensionPixelSize(R.dimen.de15), 0);
			layout.setLayoutParams(layoutParams);
			layout.setBackgroundResource(R.drawable.de_layout_background);
			TextView textView = new TextView(context);
			textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			textView.setTextColor(Color.rgb(182, 181, 181));
			textView.setTextColor(Color.BLACK);
			textView.setTypeface(Helper.getDefaultTypeface(this));
			Spinner spinner = new Spinner(context);
			spinner.setPadding(0,0,0,0);
			spinner.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					context1.getResources().getDimensionPixelSize(R.dimen.de80),1));
			spinner.setBackgroundResource(R.drawable.homebutton);
			// Make row; it must come before the model row so that selected_item and the model
			// adapter agree.
			if (key.equals("Մակնիշ")) {
				layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de5),context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				textView.setText(key);

				textView.setTextColor(Color.rgb(182, 181, 181));
				layout.addView(textView);
				layout.addView(textoView());
				spinner.setAdapter(new MakeSpinnerAdapter(context, name, false));
				spinner.setId(maknish);

				// getSp ends up as this same spinner, since its own id is maknish.
				getSp = (Spinner) spinner.findViewById(maknish);
				// Seeds selected_item with the first make, so a model row built after this one
				// starts filtered by that make instead of a stale or null value.
				if (spinner.getItemAtPosition(0) != null) {
					selected_item = spinner.getItemAtPosition(0) + "";
				}

				// Each make choice stores its text in selected_item and gives sp a new
				// ModelSpinnerAdapter for it. Replacing the adapter resets the model selection,
				// which is why the selection is restored from DeCarActivity.modelnumber when
				// draft_ex is non-zero.
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView, View view,
							int position, long id) {
						hiddenKeyboard();
						selected_item = adapterView.getItemAtPosition(position) + "";
						sp.setAdapter(new ModelSpinnerAdapter(context1,
								name1, selected_item, false));

						if (DeCarActivity.draft_ex != 0) {
							sp.setSelection(DeCarActivity.modelnumber);
						}

					}

					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});
			}
			

			
			// Model row, filtered by whatever make selected_item holds at this moment; later make
			// selections replace this adapter through sp.
			if (key.equals("Մոդել")) {
				layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de5),context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				textView.setText(key);
				textView.setTextColor(Color.rgb(182, 181, 181));
				layout.addView(textView);
				layout.addView(textoView());
				spinner.setAdapter(new ModelSpinnerAdapter(context, name,
						selected_item, false));
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView, View view,
							int position, long id) {
						hiddenKeyboard();
					}

					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});
				spinner.setId(modelId);
				// Publishes this spinner as sp for the make listener; findViewById returns the
				// spinner itself.
				sp = (Spinner) spinner.findViewById(modelId);
			}

			
			// Type row: options come from CarCategoryParser.getTypeCategories for the current
			// category name, and the listener only closes the keyboard.
			if (key.equals("Տիպ")) {
				layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de5),context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				textView.setText(key);
				textView.setTextColor(Color.rgb(182, 181, 181));
				layout.addView(textView);
				layout.addView(textoView());
				spinner.setAdapter(new SpecialTechniqueAvtopahestamaserSpinner( context, CarCategoryParser.getTypeCategories(context,name)));
				spinner.setId(tip);
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView, View view,
							int position, long id) {
						hiddenKeyboard();
						
					}

					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});
				
			}

			
			// Fuel row: same pattern, with options from getFuelTypeCategories for the category
			// name.
			if (key.equals("Շարժիչ")) {
				layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de5),context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				textView.setText(key);
				textView.setTextColor(Color.rgb(182, 181, 181));
				layout.addView(textView);
				layout.addView(textoView());
				spinner.setAdapter(new SpecialTechniqueAvtopahestamaserSpinner(
						context, CarCategoryParser.getFuelTypeCategories(context, name)));
				spinner.setId(sharjich);
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView, View view,
							int position, long id) {
						hiddenKeyboard();
					}

					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});

			}

			
			// Condition row, with a larger bottom margin (de45). Only when name is
			// "Ավտոպահեստամասեր" does it get an adapter and listener; for any other name the
			// spinner is added without an adapter.
			if (key.equals("Վիճակ")) {
				layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de5),context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de45));
				textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,							LayoutParams.WRAP_CONTENT));
				textView.setText(key);
				textView.setTextColor(Color.rgb(182, 181, 181));
				layout.addView(textView);
				layout.addView(textoView());
				spinner.setId(vijak);
				if (name.equals("Ավտոպահեստամասեր")) {

					spinner.setAdapter(new SpecialTechniqueAvtopahestamaserSpinner(
							context, CarCategoryParser.getAvtopahestamaserConditionCategories(context)));
					spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> adapterView, View view,
								int position, long id) {
							hiddenKeyboard();

						}

						public void onNothingSelected(AdapterView<?> adapterView) {

						}
					});
				}

			}
			
			// Car year
			if (key.equals("Տարեթիվ")) {
				// Year row: the bottom margin is 0 when the category is "Մարդատար" and de45
				// otherwise, the same bottom spacing used by the rows that close a group.
				if (name1.equals("Մարդատար")) {
					layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de5),context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
				} else {
					layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de5),context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de45));
				}
				textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				textView.setTextColor(Color.rgb(182, 181, 181));
				textView.setText(key);
				layout.addView(textView);
				layout.addView(textoView());
				spinner.setAdapter(new TaretivSpinnerAdapter(context, 1912,""));
				spinner.setId(tiv);
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView, View view,
							int position, long id) {
						hiddenKeyboard();
						
					}

					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});
				
				
			}
			
			// Car category main layout
			layout.addView(spinner);
			// The spinner is appended last so it follows the label and marker, then the whole row
			// goes into the caller's layout.
			lay.addView(layout);
		}
		// Only two keys produce a row here. The container built just below is added only by the
		// description branch, while the phone branch builds and adds a row of its own.
		if (value.equals("editText")) {
			final EditText editText;
			LinearLayout layout = new LinearLayout(context);
			final TextView textView;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
					LayoutParams.FILL_PARENT, context1.getResources()
					.getDimensionPixelSize(R.dimen.de50)));
			layout.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15),0,  0, 0);
			layout.setLayoutParams(layoutParams);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layout.setBackgroundResource(R.drawable.de_layout_background);
			textView = new TextView(context);
			LinearLayout.LayoutParams layoutParamsm = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams)
					new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.FILL_PARENT));

			textView.setTextColor(Color.rgb(182, 181, 181));
			textView.setTextColor(Color.BLACK);
			
			editText = new EditText(context);
			// The size is read as a pixel dimension and applied with COMPLEX_UNIT_PX, so no second
			// unit conversion happens.
			editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimensionPixelSize(R.dimen.detextsize));
			editText.setBackgroundResource(R.drawable.edittext_bg);
			editText.setGravity(Gravity.CENTER_VERTICAL);
			editText.setSingleLine(true);
			// Car bjjain hert category
			
			if (key.equals("Բջջային հեռ")) {
				// Phone row. It reuses layoutParams, and the margins are set on that object after
				// attaching it, which still applies them.
				LinearLayout bjain_hert_layout = new LinearLayout(context);
				bjain_hert_layout.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15), 0,0, 0);
				bjain_hert_layout.setLayoutParams(layoutParams);
				bjain_hert_layout.setGravity(Gravity.CENTER_VERTICAL);
				bjain_hert_layout.setBackgroundResource(R.drawable.de_layout_background);
				layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de45),context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de15));
				LinearLayout.LayoutParams bjain_hertlayout_editext = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT,1));
				bjain_hertlayout_editext.setMargins(0, 0, 0, 0);
				editText.setLayoutParams(bjain_hertlayout_editext);
				editText.setMinimumWidth(context1.getResources().getDimensionPixelSize(R.dimen.de35));
				editText.setTextColor(Color.rgb(48, 101, 173));
				textView.setTypeface(Helper.getDefaultTypeface(this));
				textView.setText(key);
				textView.setTextColor(Color.rgb(182, 181, 181));
				bjain_hert_layout.addView(textView);
				
				// Fixed, right-aligned prefix label shown between the marker and the input.
				TextView number = new TextView(context1);
				layoutParamsm.setMargins(0, 0, 0, context1.getResources().getDimensionPixelSize(R.dimen.de1));
				number.setLayoutParams(layoutParamsm);
				number.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
				number.setTextColor(Color.rgb(48, 101, 173));
				number.setTypeface(Helper.getDefaultTypeface(this));
				number.setText("(+374)");
				
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				// Prefills from the saved "number" preference. "00" is the default returned when
				// nothing is stored, so that and an empty string both leave the field blank;
				// otherwise the first seven characters are dropped, which requires a stored value
				// of at least seven characters.
				String p = PreferenceUtil.readPreference(context1, "number","00");
				if(!p.equals("00")){
					 if(!p.equals("")){
						 p = p.substring(7, p.length());
						 editText.setText(p);
					 }
				}
				
				// Two flags stop the watcher from reformatting its own edits: mFormatting is
				// cleared before setText, so the nested onTextChanged skips formatting, and
				// mFormatting1 is cleared by the delete handler, so an eight-digit value is not
				// regrouped while deleting. afterTextChanged sets both flags again.
				editText.addTextChangedListener(new TextWatcher() {
	
					private boolean mFormatting=true;
					private boolean mFormatting1=true;
	
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						if (mFormatting) {
							// Works on digits only, so spaces from earlier grouping are ignored.
							// Example: "12 345 67" plus "8" gives "12345678", which has eight
							// digits, becomes "12 345 678", and the cursor moves to the end.
							String num = replaceString("" +editText.getText());
							// A lone "0" as the whole entry is cleared, so the number cannot start
							// with a single zero.
							if (num.equals("0")) {
								editText.setText("");
							}
							if (num.length() >= 8 && mFormatting1) {
								mFormatting=false;
								num = num.substring(0, 2) + " "+ num.substring(2, 5) + " "+ num.substring(5, 8);
								editText.setText(num);
								if(editText.getText() != null){
									editText.setSelection(editText.getText().length());
								}	
							}
						}
						// The delete-key listener is installed again on every text change,
						// replacing the previous one. On key down with a non-empty field it strips
						// the spaces while regrouping is blocked: "12 345 678" becomes "12345678",
						// then the key's own deletion leaves seven digits.
						editText.setOnKeyListener(new View.OnKeyListener() {
				            @Override
				            public boolean onKey(View v, int keyCode, KeyEvent event) {
				                if (keyCode == KeyEvent.KEYCODE_DEL) {
				                    if(event.getAction() == KeyEvent.ACTION_DOWN) {
				                    	String c =""+editText.getText();
				                    	if(!c.equals("")){
				                    		mFormatting1=false;
				                    		editText.setText(textFormater(editText.getText().toString()));
				                    		editText.setSelection(editText.getText().length());
				                    	}
				                    }
				                }
				                // Returning false lets the EditText still carry out the deletion
				                // after the spaces are removed.
				                return false;
				            }
				        });
					}
	
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
	
					}
	
					@Override
					public void afterTextChanged(Editable s) {
						// Sets both flags again so the next user edit is checked, then puts an
						// eight-character LengthFilter on the current Editable to limit later
						// edits.
						mFormatting=true;
						mFormatting1 = true;
						InputFilter[] FilterArray = new InputFilter[1];
				        FilterArray[0] = new InputFilter.LengthFilter(8);
				        s.setFilters(FilterArray);
	
					}
				});
				
				editText.setTypeface(Helper.getDefaultTypeface(this));
				bjain_hert_layout.addView(textoView1());
				bjain_hert_layout.addView(number);
				editText.setId(bjjain1);
				// findViewById on the field returns the field itself, so editText1 and editText
				// are the same view.
				final EditText editText1 = (EditText) editText
						.findViewById(bjjain1);
				// Tapping anywhere on the row makes the field focusable, focuses it and asks the
				// input method to show the keyboard, so the whole row acts as the input's touch
				// target.
				bjain_hert_layout.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						editText1.setFocusable(true);
						editText1.setFocusableInTouchMode(true);
						editText.requestFocus();
						InputMethodManager imm = (InputMethodManager) context1
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(editText1,
								InputMethodManager.SHOW_IMPLICIT);
					}
				});
				
			
				bjain_hert_layout.addView(editText);
				lay.addView(bjain_hert_layout);
			}
			// Car description category handler
			if (key.equals("Նկարագրություն")) {
				// Description row: the value is shown in a single-line TextView styled like an
				// input rather than an EditText. Its text is capped at 150 characters, long text
				// is ellipsized at the end, and other code reaches it through azat.
				layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de5),context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				textView.setText(key);
				textView.setTypeface(Helper.getDefaultTypeface(this));
				textView.setTextColor(Color.rgb(182, 181, 181));
				layout.addView(textView);
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
						1));
				layoutParams2.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de5), 0, context1.getResources().getDimensionPixelSize(R.dimen.de5), 0);
				TextView  nkaragtyun = new TextView(context);
				nkaragtyun.setPadding(0, 0,context1.getResources().getDimensionPixelSize(R.dimen.de30a) , 0);
				nkaragtyun.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						context1.getResources().getDimensionPixelSize(
								R.dimen.detextsize));
				nkaragtyun.setBackgroundResource(R.drawable.edittext_bg);
				nkaragtyun.setSingleLine(true);
				nkaragtyun.setLayoutParams(layoutParams2);
				nkaragtyun.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
				nkaragtyun.setHorizontallyScrolling(true);
				nkaragtyun.setEllipsize(TextUtils.TruncateAt.END);
				nkaragtyun.setId(azattext);
				nkaragtyun.setFilters(new InputFilter[] { new InputFilter.LengthFilter(150)});
				nkaragtyun.setTextColor(Color.rgb(48, 101, 173));
				azat = (TextView)nkaragtyun.findViewById(azattext);
				layout.addView(nkaragtyun);
				lay.addView(layout);
			}
			
		}
		// Tax-free toggle row: the label has weight 1, followed by a thin separator and then a
		// tappable box holding the image. Whatever the key, building it records TaxFree as "true"
		// in CategoryResourceUrils.categoryMap, matching the initial maqs image.
		if (value.equals("checkbox")) {

			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(LayoutParams.FILL_PARENT,
					context1.getResources().getDimensionPixelSize(R.dimen.de50)));
			layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de5),context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de45));
			layout.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15), 0, context1.getResources().getDimensionPixelSize(R.dimen.ppad), 0);
			layout.setLayoutParams(layoutParams);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layout.setBackgroundResource(R.drawable.de_layout_background);
			TextView textView = new TextView(context);

			textView.setTextColor(Color.rgb(182, 181, 181));
			textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT,1));
			textView.setText(key);
			textView.setTypeface(Helper.getDefaultTypeface(this));
			layout.addView(textView);
			View view = new View(context1);
			LinearLayout.LayoutParams layoutParamsline = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
					context1.getResources().getDimensionPixelSize(R.dimen.viewsize),
					LayoutParams.FILL_PARENT));
			view.setLayoutParams(layoutParamsline);
			view.setBackgroundColor(Color.rgb(209, 211, 212));
			
			layout.addView(view);
			// Tax free toggle button
			LinearLayout linearLayout = new LinearLayout(context1);
			LinearLayout.LayoutParams layoutParamslinebt = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
					context1.getResources().getDimensionPixelSize(R.dimen.money1),
					context1.getResources().getDimensionPixelSize(R.dimen.de85)));
			linearLayout.setLayoutParams(layoutParamslinebt);
			linearLayout.setBackgroundResource(R.drawable.deviewbackground);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
			checkBox1 = new ImageView(context);
			LinearLayout.LayoutParams layoutParamslinebt0 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			checkBox1.setLayoutParams(layoutParamslinebt0);
			checkBox1.setImageResource(R.drawable.maqs);
			final String[] taxtext = context1.getResources().getStringArray(R.array.taxtext);
			CategoryResourceUrils.categoryMap.put("TaxFree", "true");
			// Each tap moves kcount between 0 and 1 and compares taxtext[kcount] with "Այո" to
			// pick the image and the map value, so taxtext needs at least two entries. Because the
			// mileage row also sets kcount, building that row on the same instance changes where
			// this toggle continues from.
			linearLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					hiddenKeyboard();
					kcount = kcount + 1;
					if (kcount == 2) {
						kcount = 0;
					}
					if (taxtext[kcount].equals("Այո")) {
						checkBox1.setImageResource(0);
						checkBox1.setImageResource(R.drawable.maqs);
						CategoryResourceUrils.categoryMap.put("TaxFree", "true");
					} else {
						checkBox1.setImageResource(0);
						checkBox1.setImageResource(R.drawable.un_maqs);
						CategoryResourceUrils.categoryMap.put("TaxFree", "false");
					}
				}
			});
			checkBox1.setId(chexboxId);
			linearLayout.addView(checkBox1);
			layout.addView(linearLayout);
			lay.addView(layout);
		}
	
		// Numeric field with a side control: price ("Գին") gets a currency spinner and mileage
		// ("Վազք") gets a unit toggle. The row is added even when neither key matches, and then it
		// has no layout params and no children.
		if (value.equals("editText+textView")) {
			final String[] lengtho;
			// Saved currency label, defaulting to "Դրամ"; it selects the starting position of the
			// currency spinner below.
			String currency = PreferenceUtil.readPreference(context1, "default_currency","Դրամ"); 
			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, context1.getResources()
							.getDimensionPixelSize(R.dimen.de50));
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layout.setBackgroundResource(R.drawable.de_layout_background);
			TextView textView = new TextView(context);
			textView.setTypeface(Helper.getDefaultTypeface(this));
			textView.setTextColor(Color.rgb(182, 181, 181));
			// Car price category
			if (key.equals("Գին")) {
				layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de5),context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
				layout.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15), 0, context1.getResources().getDimensionPixelSize(R.dimen.de15), 0);
				layout.setLayoutParams(layoutParams);
				LinearLayout layoutlefts = new LinearLayout(context);
				LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						context1.getResources().getDimensionPixelSize(R.dimen.de50),1);
				textView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				layoutlefts.setGravity(Gravity.CENTER_VERTICAL);
				layoutlefts.setLayoutParams(layoutParams0);
				textView.setText(key);
				layoutlefts.addView(textView);
				EditText editText = new EditText(context);
				// Input is limited to 15 characters, and a TextFormat watcher is attached to the
				// field's text changes.
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15)});
				editText.setTypeface(Helper.getDefaultTypeface(context1));
				editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimensionPixelSize(R.dimen.detextsize));
				editText.setTextColor(Color.rgb(48, 101, 173));
				editText.setBackgroundResource(R.drawable.edittext_bg);
				editText.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
				LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,1));
				layoutParams11.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de5), 0, 0, 0);
				editText.setLayoutParams(layoutParams11);
				editText.setId(price);
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.addTextChangedListener(new TextFormat(editText));
				editText.setSingleLine(true);
				editText.setTypeface(Helper.getDefaultTypeface(this));
				layoutlefts.addView(editText);
				layout.addView(layoutlefts);
				View view = new View(context1);
				LinearLayout.LayoutParams layoutParamsline = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
						context1.getResources().getDimensionPixelSize(R.dimen.viewsize),
						LayoutParams.FILL_PARENT));
				view.setLayoutParams(layoutParamsline);
				view.setBackgroundColor(Color.rgb(209, 211, 212));

				layout.addView(view);
				final String[] money = context1.getResources().getStringArray(
						R.array.money);
				// Car currency category and money category
				final LinearLayout.LayoutParams layoutParamslinebt = new LinearLayout.LayoutParams(
						(ViewGroup.MarginLayoutParams) new LayoutParams(
								context1.getResources().getDimensionPixelSize(R.dimen.money),
								context1.getResources().getDimensionPixelSize(R.dimen.de85)));
				LinearLayout linearLayout = new LinearLayout(context1);
			
				linearLayout.setLayoutParams(layoutParamslinebt);
				linearLayout.setBackgroundColor(Color.WHITE);
				linearLayout.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(0, 0, 0, 0);
				Spinner buttonimg = new Spinner(context1);
				buttonimg.setPadding(0,0,0,0);
				buttonimg.setId(currencyimage);
				buttonimg.setBackgroundColor(Color.WHITE);
				buttonimg.setAdapter(new CurrencySpinnerAdapter(context1));
				String[] curruncy = context1.getResources().getStringArray(
						R.array.money);
				// Selects the position whose R.array.money entry equals the saved currency; with
				// no match the spinner keeps its initial position. The listener uses the position
				// as an index into money, so the adapter's items must follow that array's order.
				for (int i = 0; i < curruncy.length; i++) {
					if (currency.equals(curruncy[i])) {
						buttonimg.setSelection(i);
					}
				}
				buttonimg
						.setOnItemSelectedListener(new OnItemSelectedListener() {
							public void onItemSelected(AdapterView<?> adapterView,
									View view, int position, long id) {
								hiddenKeyboard();
								// Each selection saves money[position] as default_currency, so the
								// next price row opens on the same currency.
								PreferenceUtil.writePreference(context1, "default_currency", money[position]);
							}

							public void onNothingSelected(AdapterView<?> adapterView) {
							}
						});
				linearLayout.addView(buttonimg);
				// Car currency and amount category main layout
				layout.addView(linearLayout);
			}
			// Car mileage category
			final TextView checkBox;
			// Mileage row: a numeric field followed by a unit label that switches on tap and
			// remembers the unit in the "length" preference.
			if (key.equals("Վազք")) {
				layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de5),context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
				layout.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15), 0, context1.getResources().getDimensionPixelSize(R.dimen.ppad), 0);
				layout.setLayoutParams(layoutParams);
				final LinearLayout layoutlefts = new LinearLayout(context);
				LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, context1.getResources()
								.getDimensionPixelSize(R.dimen.de50),1);
				textView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				layoutlefts.setLayoutParams(layoutParams0);
				layoutlefts.setGravity(Gravity.CENTER_VERTICAL);
				textView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				textView.setText(key);
				textView.setTextColor(Color.rgb(182, 181, 181));
				layoutlefts.addView(textView);
				layoutlefts.addView(textoView());
				EditText editText = new EditText(context);
				// Same 15-character limit and TextFormat watcher as the price field.
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15)});
				editText.setTypeface(Helper.getDefaultTypeface(context1));
				editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimensionPixelSize(R.dimen.detextsize));
				editText.setTextColor(Color.rgb(48, 101, 173));
				editText.setBackgroundResource(R.drawable.edittext_bg);
				editText.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
				LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,1));
				layoutParams11.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de5), 0, 0, 0);
				editText.setLayoutParams(layoutParams11);
				editText.setId(vazq);
				editText.setTypeface(Helper.getDefaultTypeface(this));
				editText.addTextChangedListener(new TextFormat(editText));
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setSingleLine(true);
				layoutlefts.addView(editText);
				layout.addView(layoutlefts);
				View view = new View(context1);
				LinearLayout.LayoutParams layoutParamsline = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
						context1.getResources().getDimensionPixelSize(R.dimen.viewsize),
						LayoutParams.FILL_PARENT));
				view.setLayoutParams(layoutParamsline);
				view.setBackgroundColor(Color.rgb(209, 211, 212));
							layout.addView(view);
				checkBox = new TextView(context);
				LinearLayout.LayoutParams layoutParams111 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
						context1.getResources().getDimensionPixelSize(R.dimen.money1), context1
								.getResources().getDimensionPixelSize(
										R.dimen.viewheight)));
				checkBox.setLayoutParams(layoutParams111);
				checkBox.setTextSize(context1.getResources().getDimensionPixelSize(R.dimen.textsize));
				checkBox.setGravity(Gravity.CENTER);
				checkBox.setTextAppearance(context1, R.style.de_style);
				checkBox.setBackgroundResource(R.drawable.deviewbackground);
				// Reads the saved unit, which defaults to "Կմ"; any other stored value shows
				// "Մղոն".
				String curr = PreferenceUtil.readPreference(context1, "length","Կմ");
				lengtho = context1.getResources().getStringArray(R.array.length);
				if (curr.equals("Կմ")) {
					checkBox.setText("Կմ");
				} else {
					checkBox.setText("Մղոն");
				}
				// Syncs kcount to the index of the shown label in R.array.length, so the first tap
				// moves to the other entry. Example: if "Կմ" is at index 0, kcount becomes 0 and a
				// tap moves to index 1.
				String leng = checkBox.getText() + "";
				for (int i = 0; i < lengtho.length; i++) {
					if (lengtho[i].equals(leng)) {
						kcount = i;
					}
				}
				// Each tap moves kcount between 0 and 1, shows lengtho[kcount], and saves "Կմ"
				// when that entry is "Կմ", otherwise "Մղոն"; lengtho needs at least two entries.
				checkBox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						hiddenKeyboard();
						kcount = kcount + 1;
						if (kcount == 2) {
							kcount = 0;
						}
						if (lengtho[kcount].equals("Կմ")) {
							checkBox.setText(lengtho[kcount]);
							PreferenceUtil.writePreference(context1, "length", "Կմ");
						} else {
							checkBox.setText(lengtho[kcount]);
							PreferenceUtil.writePreference(context1, "length", "Մղոն");
						}
					}
				});
				checkBox.setTypeface(Helper.getDefaultTypeface(this));
				checkBox.setId(vazqkm);

				layout.addView(checkBox);
			}
			// add car category main layout car mile or k m
			lay.addView(layout);
		}	
	}

	/**
	 * Returns the input with every space removed, e.g. "12 345 678" becomes "12345678"; the phone
	 * field's delete handler uses it to undo the grouping.
	 */
	public String textFormater(String phnumber10) {
		String  num = phnumber10;
		return num.replace(" ", "");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		return e != null && e.getAction() == KeyEvent.KEYCODE_DEL;
	}
	
	/**
	 * Hides the soft keyboard using the window token of categoryLayout; HIDE_NOT_ALWAYS leaves it
	 * open only when it was forced open. categoryLayout and context1 must already be set by
	 * setCategoty.
	 */
	public void hiddenKeyboard(){
		InputMethodManager inputManager = (InputMethodManager) context1.getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(categoryLayout.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Keeps only the ASCII digits 0 to 9 in their original order and drops everything else, e.g.
	 * "12 3a-4" gives "1234"; an empty input gives an empty string. The phone watcher counts
	 * digits with it, ignoring its own spaces.
	 */
	private String replaceString(String code){
		StringBuilder str2 = new StringBuilder();
        for(int i = 0; i< code.length(); i++) {
              char c1 = code.charAt(i);  
              if(c1 == '0'  ||c1 == '1'  ||c1 == '2'  ||c1 == '3'  ||c1 == '4'  ||c1 == '5'  ||c1 == '6'  ||c1 == '7'  ||c1 == '8'  ||c1 == '9'  ){
            	  str2.append(c1); 
            	 
              }
        }
		return str2.toString();
	}

}
