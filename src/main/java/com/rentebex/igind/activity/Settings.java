/*
 * Shows two spinners, one for a default currency and one for a length unit. Each is preselected
 * from a stored preference and writes the chosen item's text back to that same key whenever a
 * selection is made. The activity logs an analytics screen view on start and offers two routes to
 * HomeActivity. When it is opened with the int extra "statements" set to 1, pressing back starts
 * ShowStatementActivity or BookmarksActivity with the search extras it was given, so the caller's
 * screen is rebuilt rather than resumed.
 */
package com.rentebex.igind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.CurrencySpinnerAdapter;
import com.rentebex.igind.adapter.LengthSpinnerAdapter;
import com.rentebex.igind.util.Constants;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

public class Settings extends BaseActivity implements Constants{
	/**
	 * Kept so that onKeyDown can read the launching intent's extras later, when it rebuilds the
	 * previous screen.
	 */
	private Intent getIntent;
	private int statementsTag;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		getIntent=getIntent();
		// Defaults to 0 when the extra is absent; only the value 1 makes back navigation open a
		// statement or bookmarks screen.
		statementsTag=getIntent.getIntExtra("statements", 0);
		GindTextView head = (GindTextView) findViewById(R.id.acbatext);
		head.setText(R.string.settings);
	
		setupRightSlidingMenu(R.layout.statement_page, null, null);
		
		Spinner curr = (Spinner) findViewById(R.id.sett_currency);
		Spinner length = (Spinner) findViewById(R.id.sett_length);
	
		
		String[] curruncy = getResources().getStringArray(R.array.money);
		String[] lenghts =getResources().getStringArray(R.array.length);
		
	
		
         curr.setAdapter(new CurrencySpinnerAdapter(Settings.this));
		String currency=PreferenceUtil.readPreference(Settings.this, "default_currency", "Դրամ");
		// Finds where the stored text sits in the string array and uses that index as the spinner
		// position. With no match the spinner keeps its default position, and with duplicates the
		// last match wins because the loop never breaks.
		for(int i=0;i<curruncy.length;i++){
		    if(currency.equals(curruncy[i])){
		    	curr.setSelection(i);
		    }
		}
		curr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position,
					long id) {
				// Stores the item's string form, so the preference holds the same kind of text
				// that the lookup loop compares against.
				PreferenceUtil.writePreference(Settings.this, "default_currency", adapterView.getItemAtPosition(position)+"");
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {}
		});
		
		length.setAdapter(new LengthSpinnerAdapter(Settings.this));
		String len=PreferenceUtil.readPreference(Settings.this, "length", "Կմ");
		for(int i=0;i<lenghts.length;i++){
		    if(len.equals(lenghts[i])){
		    	length.setSelection(i);
		    }
	    }
		
		length.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position,
					long id) {
				PreferenceUtil.writePreference(Settings.this, "length", adapterView.getItemAtPosition(position)+"");
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {	
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	    EasyTracker.getTracker().sendView("Settings");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	public void onIgindClick(View v){
		Intent intent = new Intent(Settings.this, HomeActivity.class);
		// CLEAR_TOP removes the activities stacked above an existing HomeActivity instead of
		// adding another copy of it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	public void generalOnClick(View v) {
		// go back to app start
		Intent i = new Intent(getApplicationContext(),
				HomeActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		// Unlike onIgindClick, this also closes the left sliding menu before the activity
		// finishes.
		leftSlidingMenu.showContent(true);
		finish();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here only while the left menu is closed; with the menu open, the key
        // goes to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !leftSlidingMenu.isMenuShowing()) {
       	 hidingKeyboard();
       	 if(statementsTag==1){
         	 // Whether the TagOfStatement extra is present decides the target, and its value,
         	 // searchValue (0 if absent) and searchText are passed on unchanged.
         	 Intent intent=new Intent(Settings.this,getIntent.hasExtra("TagOfStatement")?ShowStatementActivity.class:BookmarksActivity.class);
         	 intent.putExtra("TagOfStatement",getIntent.getStringExtra("TagOfStatement"));
         	 intent.putExtra("searchValue",getIntent.getIntExtra("searchValue",0));
         	 intent.putExtra("searchText",getIntent.getStringExtra("searchText"));
         	 startActivity(intent);
          }
			finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }  
}
