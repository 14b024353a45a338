/*
 * Serves as the home screen: it lays out a grid of category tiles sized from the display width,
 * hosts two sliding menus, and on return from a posting flow shows a thank-you dialog and deletes
 * that flow's draft rows from two SQLite adapters. From the thank-you dialog the user can share to
 * Facebook. `handler` receives the `AuthorisationService.GetUserToken` result and either reports
 * an existing link or starts `onFacebook`, whose Graph callback sends the user's data through
 * `SendUserFacebook` to `handler1`. `alertDialog` and `progressDialog` are fields shared by the
 * dialog helpers, and `number`/`iGindAccessToken` carry identifiers from the click handlers into
 * the Facebook callback.
 */
package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.SQLiteDatabaseAdapter;
import com.rentebex.igind.adapter.SQLiteDatabaseDecorationAdapter;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class HomeActivity extends BaseActivity {
	
	/**
	 * Tile size in pixels, computed once in `onCreate` before `setHomeItems` applies it to every
	 * tile.
	 */
	private int width;
	private int height;

	/**
	 * Picks which of two strings the login variant of the thank-you dialog shows.
	 */
	private boolean thankPageText;
	/**
	 * -1 means no thank-you page was requested; 0 selects the plain thank-you layout and any other
	 * value the login layout.
	 */
	private int thankPageTag;
	
	/**
	 * Set only in the non-zero-tag branch of `thankDialog`; `onClickFacebook` and the non-zero
	 * branch of the Facebook callback send it to the server.
	 */
	private String iGindAccessToken;
	
	/**
	 * One shared slot: every dialog helper overwrites it, so `dialogDismiss` can only close the
	 * most recently created dialog.
	 */
	private AlertDialog alertDialog;
	
	private Intent thankIntent;
	
    private ProgressDialog progressDialog;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.home);
		
		if (savedInstanceState != null) {
			// The category map is static state, so it is put into the bundle on save and read back
			// here as well as in `onRestoreInstanceState`.
			CategoryResourceUrils.categoryMap = (HashMap) savedInstanceState.getSerializable("HashMap");
		}
		
		thankIntent = getIntent();
		thankPageText = thankIntent.getBooleanExtra("thankPageText", false);
		thankPageTag = thankIntent.getIntExtra("thankPageTag", -1);
		EasyTracker.getInstance().setContext(this);
		
		String name = thankIntent.getStringExtra(EXTRA_NAME);
		int newSatement = thankIntent.getIntExtra("newStatement",0);
		
		// Tag -1 records a plain Home view; any other tag counts as a thank-you visit.
		if(thankPageTag == -1){
			EasyTracker.getTracker().sendView("Home");
		}else{
			EasyTracker.getTracker().sendView("Thank you");
			// Only on a fresh start, so a recreated activity neither shows the dialog again nor
			// repeats the draft deletions inside `thankDialog`.
			if (savedInstanceState == null) {
				thankDialog();
			}
		}
		
		DisplayMetrics displaymetrics  = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    int widthDisplay = displaymetrics.widthPixels;
	    // Two tiles per row with 15dp of total margin removed. For example, a 720px-wide screen at
	    // density 2 gives (720 - 30) / 2 = 345px wide, and integer math gives 345 * 200 / 288 =
	    // 239px high, keeping a 288:200 aspect.
	    width = (widthDisplay - Helper.convertDipToPixels(15, this))/2;
	    height = width * 200/288;
		
	    // Must follow the width and height computation, because it copies those fields into each
	    // tile's layout params.
	    setHomeItems();
		
        // Creates the picture folder on external storage if it is absent; the result of `mkdirs`
        // is not checked.
        File root = new File(Environment.getExternalStorageDirectory()+"/iGindPictures");
        
        if (root != null && !root.exists()) {
        	root.mkdirs();
        }
		
		setupRightSlidingMenu(R.layout.statement_page, null, null);
		// An incoming `newStatement` of 1 opens the statement panel straight away.
		if (newSatement == 1) {
			rightSlidingMenu.toggle(true);
		}
		
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// Closes a still-showing dialog before the window goes away.
		dialogDismiss();
		super.onDestroy();
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("HashMap", CategoryResourceUrils.categoryMap);
		
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		CategoryResourceUrils.categoryMap = (HashMap) savedInstanceState.getSerializable("HashMap");
		
	}
	
	
	/**
	 * Builds a cancelable confirmation dialog from the delete-picture layout with the log-out
	 * text. `onClickOk` then finishes the activity and `onClickNo` only closes the dialog.
	 */
	private void alertDialogDelete(){

	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
        builder.setInverseBackgroundForced(true);
        
        View dialogView = View.inflate(this, R.layout.delete_picture_dialog, null);
        
        GindTextView textView = (GindTextView)dialogView.findViewById(R.id.del_ex_dialog_text);
		
        textView.setText(R.string.log_out_dialog_page1);
		
        builder.setView(dialogView);

        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
	    
	
	}
	      
	/**
	 * Passes the clicked view's tag as text, so every view wired to this must carry a non-null tag
	 * or `toString` throws.
	 */
	public void onShowStatementClick(View view) {
		Intent i = new Intent(this,ShowStatementActivity.class);
		i.putExtra("TagOfStatement", view.getTag().toString());
		startActivity(i);
	}
	
	@Override
	public void onClickOk(View view) {
		dialogDismiss();
		finish();
	}
	
	@Override
	public void onClickNo(View view) {
		dialogDismiss();
	}
	
	public void deleteImageOnClick(View view) {
		alertDialogDelete();
	}
	
	/**
	 * Shows the thank-you dialog, then removes the just-finished draft. The `ProductKey` in the
	 * category map chooses whose static `date` identifies the row: "Car" uses `DeCarActivity`,
	 * "RealEstate" uses `DeRealtyActivity`, and anything else uses `DeOtherActivity`.
	 */
	public void thankDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
        builder.setInverseBackgroundForced(true);
        View dialogView ;
        
        if (thankPageTag == 0) {
        	dialogView = View.inflate(this, R.layout.thank_you, null);
		}else {
			dialogView = View.inflate(this, R.layout.thank_you_login, null);
			
			// Stored for the later Facebook share started from this dialog.
			iGindAccessToken = thankIntent.getStringExtra("AccessToken");
			
			GindTextView thankPagerTextView = (GindTextView)dialogView.findViewById(R.id.thankPageText);
			
			if(thankPageText){
				thankPagerTextView.setText(R.string.thankPagerText);
			}else {
				thankPagerTextView.setText(R.string.thankPagerText1);
			}
		}
        builder.setView(dialogView);
        
        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        
        
        // Without a category map, or with no `ProductKey` in it, nothing is deleted; the
        // decoration row is removed only alongside a product row.
        if (CategoryResourceUrils.categoryMap != null) {
        	SQLiteDatabaseAdapter dba = new SQLiteDatabaseAdapter(this);
        	dba.openToRead();
        	
        	if (CategoryResourceUrils.categoryMap.get("ProductKey") != null) {
        		if (CategoryResourceUrils.categoryMap.get("ProductKey").equals("Car")) {
        			dba.deleteTodoDate(DeCarActivity.date);
        		} else {
        			if (CategoryResourceUrils.categoryMap.get("ProductKey").equals("RealEstate")) {
        				dba.deleteTodoDate(DeRealtyActivity.date);
        			} else {
        				dba.deleteTodoDate(DeOtherActivity.date);
        			}
        		}
        	
        		SQLiteDatabaseDecorationAdapter dbDecoration = new SQLiteDatabaseDecorationAdapter(this);
        		dbDecoration.openToRead();
        	
        		dbDecoration.deleteTodo(BeforeDecoration.dateRowId);
        	
        		// Each adapter is closed after its delete so no database handle stays open.
        		dbDecoration.close();
			}
        	dba.close();
		}

    }
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // Back on the bare home screen asks for confirmation instead of leaving; if either menu is
	   // open, or there is no right menu, the default handling runs. `leftSlidingMenu` is
	   // dereferenced without a null check.
	   if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
	           && !leftSlidingMenu.isMenuShowing() && rightSlidingMenu != null 
	           && !rightSlidingMenu.isMenuShowing()) {
	    	alertDialogDelete();
	   	    return true;
		 } else
		   return super.onKeyDown(keyCode, event);
    }


	public void generalOnClick(View view) {
		leftSlidingMenu.showContent(true);
	}
	
	
	private static final String EXTRA_NAME = "name";
	
	
	/**
	 * Applies the computed tile size to the two statement buttons, which sit in a `LinearLayout`,
	 * and to the twelve category images, which sit in a `RelativeLayout`. The casts must match
	 * each view's parent type.
	 */
	private void setHomeItems() {
		
		GindTextView newStatement = (GindTextView)findViewById(R.id.newStatementsId);
	    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newStatement.getLayoutParams();
	    
	    if (params != null) {
			params.height = height;
			params.width = width;
		}
	   
	    newStatement.setLayoutParams(params);
	    
	    
	    GindTextView bestStatement = (GindTextView)findViewById(R.id.bestStatementsId);
	    LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) bestStatement.getLayoutParams();
	    
	    if (params0 != null) {
			params0.height = height;
			params0.width = width;
		}
	   
	    bestStatement.setLayoutParams(params0);
	    
	    
	    ImageView carImageView = (ImageView) findViewById(R.id.carImageId);
	    carImageView.setLayoutParams(setParams(carImageView));
	    
	    ImageView estateImageView = (ImageView) findViewById(R.id.estateImageId);
	    estateImageView.setLayoutParams(setParams(estateImageView));
	    
	    ImageView jobImageView = (ImageView) findViewById(R.id.jobImageId);
	    jobImageView.setLayoutParams(setParams(jobImageView));
	    
	    ImageView phoneImageView = (ImageView) findViewById(R.id.phoneImageId);
	    phoneImageView.setLayoutParams(setParams(phoneImageView));
	    
	    ImageView computerImageView = (ImageView) findViewById(R.id.computerImageId);
	    computerImageView.setLayoutParams(setParams(computerImageView));
	    
	    ImageView electronicsImageView = (ImageView) findViewById(R.id.electonicsImageId);
	    electronicsImageView.setLayoutParams(setParams(electronicsImageView));
	    
	    ImageView constructionImageView = (ImageView) findViewById(R.id.constructionImageId);
	    constructionImageView.setLayoutParams(setParams(constructionImageView));
	    
	    ImageView bussinesImageView = (ImageView) findViewById(R.id.bussinesImageId);
	    bussinesImageView.setLayoutParams(setParams(bussinesImageView));
	    
	    ImageView goodsImageView = (ImageView) findViewById(R.id.goodsImageId);
	    goodsImageView.setLayoutParams(setParams(goodsImageView));
	    
	    ImageView furnitureImageView = (ImageView) findViewById(R.id.furnitureImageId);
	    furnitureImageView.setLayoutParams(setParams(furnitureImageView));
	    
	    ImageView servicesImageView = (ImageView) findViewById(R.id.servicesImageId);
	    servicesImageView.setLayoutParams(setParams(servicesImageView));
	    
	    ImageView otherImageView = (ImageView) findViewById(R.id.otherImageId);
	    otherImageView.setLayoutParams(setParams(otherImageView));
	    
	}
	
	/**
	 * Mutates and returns the view's own params object; a view with no params yields null and is
	 * left unsized.
	 */
	private RelativeLayout.LayoutParams setParams(ImageView imageView){
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		   
	    if (params != null) {
	    	params.height = height;
	    	params.width = width;
		}
		return params;
	}
	
	public void onClickNew(View view){
		dialogDismiss();
	}
	
	
	/**
	 * Share path from the login variant of the thank-you dialog, keyed by the access token from
	 * the intent; the reply arrives in `handler`.
	 */
	public void onClickFacebook(View view) {
		EasyTracker.getTracker().sendEvent("Facebook", "Share", "Thank you page", (long)0);
		showProgressDialog();
		AuthorisationService.GetUserToken(iGindAccessToken, this, handler);
	}
	
	public void onClickFac(View view){
		
		EasyTracker.getTracker().sendEvent("Facebook", "Share", "Thank you page", (long)0);
		showProgressDialog();
		
		// Saved so the Facebook callback in `onFacebook` can send it when `thankPageTag` is 0. The
		// preference default is used when no user id has been stored.
		number = PreferenceUtil.readPreference(getApplicationContext(), "UserId", "00000000-0000-0000-0000-000000000000");
		AuthorisationService.GetUserToken(number, this, handler);
	}
	
	
	/**
	 * Generic notice dialog used by `noConnection`; it replaces whatever dialog `alertDialog` held
	 * before.
	 */
	public void alertDialog0() {

	    AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setInverseBackgroundForced(true);
 
        View dialogView = View.inflate(this, R.layout.alert_dialog, null);
        
        builder.setView(dialogView);

        
        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
	    
	
	}
	
	private void dialogDismiss(){
		if (alertDialog != null) {
			if (alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
		}
	}
	
	
	public void onCloseImagesOnClick(View view) {
		dialogDismiss();
	}
	
	
	/**
	 * Common failure path: stops the spinner first so the notice is not covered by it.
	 */
	private void noConnection(){
		dismissProgressDialog();
	    alertDialog0();
	}
	
	
	public void dismissProgressDialog(){
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public void showProgressDialog(){
	    if (progressDialog == null) {
	   	    progressDialog = new ProgressDialog(this, 0);
		    progressDialog.setMessage(getText(R.string.progress_dialog_message));
		    progressDialog.setCancelable(true);
		}
		    
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		    
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
	    	@Override
	    	public void onCancel(DialogInterface dialog) {
	    		dismissProgressDialog();
	    		HttpClient client = new DefaultHttpClient();
	    			if(client.getConnectionManager() != null){
	    				client.getConnectionManager().shutdown();
	    			}
	    		}
	    	});
	}
	
	/**
	 * Reuses the active Facebook session unless it is missing or closed. Only a session that is
	 * not yet open triggers the open-for-publish request; if it is already open, the method just
	 * hides the spinner.
	 */
	public void onFacebook () {
	    dismissProgressDialog();
	    facebookSession = Session.getActiveSession();
	    if (facebookSession == null || facebookSession.getState().isClosed()) {
	    	facebookSession = new Session.Builder(getBaseContext()).build();
	    	Session.setActiveSession(facebookSession);
	    }

	    if (!facebookSession.isOpened()) {
	    	Session.OpenRequest openRequest = new Session.OpenRequest(this);
	        openRequest.setCallback(new Session.StatusCallback() {
	            @Override
	            public void call(Session session,
	               SessionState state, Exception exception) {
	            	// After login, the Graph "me" request supplies the user id. It is sent with
	            	// the stored `itemnb` item number and the session token to the server, and the
	            	// reply goes to `handler1`.
	            	if (session.isOpened()) {
	            		accessToken = session.getAccessToken();
	            		Request.newMeRequest(session, new Request.GraphUserCallback() {
	                        @Override
	                        public void onCompleted(GraphUser user, Response response) {
	                            if (user != null) {
	                            	showProgressDialog();
	                            	userId = user.getId();
	                            	String item_number = PreferenceUtil.readPreference(getApplicationContext(), "itemnb", "hdsj");
	                            	// Tag 0 identifies the user by the id saved in `onClickFac`.
	                            	// Otherwise the intent's access token is used, and the local
	                            	// session is closed and its token cleared first.
	                            	if(thankPageTag == 0){
	                            		AuthorisationService.SendUserFacebook(number, item_number, userId, accessToken, getApplicationContext(), handler1);
	                            	}else{
	                            		facebookSession.closeAndClearTokenInformation();
	                            		AuthorisationService.SendUserFacebook(iGindAccessToken, item_number, userId, accessToken, getApplicationContext(), handler1);
	                            	}
	                            }
	                        }
	                    }).executeAsync();
	            	}
	            }
	        });
	        openRequest.setPermissions(getFacebookPermissions());
	        facebookSession.openForPublish(openRequest);
	    }
	}
	
	private List<String> getFacebookPermissions() {
	        return Arrays.asList("basic_info");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Forwards the login activity's result to the session so the open request can complete and
	    // fire its callback.
	    Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}
	
	public void onClickLog(View view){
		dialogDismiss();
		
		Intent i = new Intent(getApplicationContext(), LogIn.class);
		// `loginTag` 1 and the stored phone number, defaulting to "00", tell the login screen how
		// it was opened.
		i.putExtra("loginTag", 1);
		
		i.putExtra("phoneNumber", PreferenceUtil.readPreference(getApplicationContext(), "number", "00"));
		startActivity(i);
	}
	
	public void onAddStatementClick(View view){
		
		hidingKeyboard();
		// Closes the left menu before sliding in the right one, so both are never open at once.
		if (leftSlidingMenu.isMenuShowing()) {
			leftSlidingMenu.showContent(true);
		}
		
		if (rightSlidingMenu != null) {
			if (!rightSlidingMenu.isMenuShowing()) {
				rightSlidingMenu.toggle(true);
				
			}
		}
		
	}
	
	private String accessToken;
	private String userId;
	private String number;
	private Session facebookSession;
	
    /**
     * Receives the `SendUserFacebook` reply in a `Messages` under the key "result". A null message
     * or bundle is ignored silently, whereas a null result shows the connection notice.
     */
    private Handler handler1 = new Handler(){
    	public void handleMessage(Message msg) {
    		if (msg == null || msg.getData() == null) {
    	    	return;
    		}

    		Bundle bundle = msg.getData();
    		Messages messages = (Messages) bundle.getSerializable("result");
    		System.out.println(messages);

    		if(messages == null){
    			noConnection();
    			return;
    		}
    		if(msg.peekData() == null){
    			noConnection();
    		}else {
    			if(getResources().getString(R.string.errorOccured).equals(messages)){
    				noConnection();
    	    	}else{
    	    		// `what` 0 carries a server answer and 1 means the request failed.
    	    		switch (msg.what) {
    	    		case 0:
    	    			dismissProgressDialog();
    	    			final boolean error = messages.getError();
    	    			// With no error flag, the first toast is shown and the dialog closed. With
    	    			// the error flag, the other toast is shown and the thank-you dialog stays
    	    			// open so the user can retry.
    	    			if(!error){
    	    				Toast toast2 = Toast.makeText(HomeActivity.this, "Հայտարարությունը կհայտնվի Facebook - ում հաստատվելուց հետո" , Toast.LENGTH_LONG);
    	    				// The toast is shown only if the first child of its view is found;
    	    				// that child's text is centred and given the app's default typeface.
    	    				LinearLayout layout7 = (LinearLayout) toast2.getView();
    	    				TextView toastTV3 = (TextView) layout7.getChildAt(0);
    	    				if (toastTV3 != null) {
    	    					toastTV3.setGravity(Gravity.CENTER_HORIZONTAL);
    	    					toastTV3.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
    	    					toast2.show();
    			      		}
    	    				dialogDismiss();
    					}else{ 
    						
    						Toast toast2 = Toast.makeText(HomeActivity.this, "Հայտարարությունը Facebook - ում կիսվելու ժամանակ տեղի է ունեցել սխալ" , Toast.LENGTH_LONG);
    	    				LinearLayout layout7 = (LinearLayout) toast2.getView();
    	    				TextView toastTV3 = (TextView) layout7.getChildAt(0);
    	    				if (toastTV3 != null) {
    	    					toastTV3.setGravity(Gravity.CENTER_HORIZONTAL);
    	    					toastTV3.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
    	    					toast2.show();
    			      		}
    					}
    	    			break;
    	    		case 1:
    	    			noConnection();
    	    			break;
    	    		}
    	    	}
    		}
    		
    	}
    };
    
    
    /**
     * Receives the `GetUserToken` reply. Unlike `handler1`, it also treats a null message or
     * bundle as a connection failure.
     */
    private Handler handler = new Handler() {
    	public void handleMessage(Message msg) {
    		if (msg == null || msg.getData() == null) {
    			noConnection();
    	    	return;
    		}

    		Bundle bundle = msg.getData();
    		Messages messages = (Messages) bundle.getSerializable("result");

    		if(messages == null){
    			noConnection();
    			return;
    		}
    		if(msg.peekData() == null){
    			noConnection();
    		}else {
    			if(getResources().getString(R.string.errorOccured).equals(messages)){
    				noConnection();
    	    	}else{
    	    		switch (msg.what) {
    				case 0:
    					dismissProgressDialog();
    					// When the server already holds both a Facebook token and user id, the
    					// share is only confirmed; otherwise the Facebook login flow starts so
    					// these can be obtained.
    					if(messages.getFbToken() != null && messages.getFbUserId() != null){
    						
    						Toast toast2 = Toast.makeText(HomeActivity.this, "Հայտարարությունը կհայտնվի Facebook - ում հաստատվելուց հետո" , Toast.LENGTH_LONG);
    	    				TextView toastTV3 = (TextView) ((LinearLayout) toast2.getView()).getChildAt(0);
    	    				if (toastTV3 != null) {
    	    					toastTV3.setGravity(Gravity.CENTER_HORIZONTAL);
    	    					toastTV3.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
    	    					toast2.show();
    			      		}
    	    				dialogDismiss();
    					}else {
    						showProgressDialog();
    						onFacebook();
    					}
    					break;
    				case 1:
    					noConnection();
    					break;
    				}
    			}
    		}
    	}
    };

}
