/*
 * Provides the shared base for screens that use a custom action bar, a left navigation sliding
 * menu and an optional right sliding menu for creating a listing or filtering results. onCreate
 * chooses the action bar layout from the subclass's local class name, measures the action bar
 * height and builds the left menu. The left menu's layout depends on whether a user id is stored
 * in preferences, and for a logged-in user AuthorisationService is asked for the balance, which
 * arrives later in the handler field. Subclasses call setupRightSlidingMenu after onCreate, and
 * while either menu is open the other cannot slide. The static onStart flag is cleared by any key
 * press and picks the transition animation used by the next onStart.
 */
package com.rentebex.igind.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.gson.JsonElement;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.ListAdapter;
import com.rentebex.igind.adapter.ListOtherAdapter;
import com.rentebex.igind.adapter.SQLiteBookmarksAdapter;
import com.rentebex.igind.adapter.SQLiteDatabaseAdapter;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.parser.CarCategoryParser;
import com.rentebex.igind.parser.Filters;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Constants;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindEditText;
import com.rentebex.igind.view.GindTextView;

import java.text.DecimalFormat;

/**
 * Base Activity handles sliding menu
 */
class BaseActivity extends SherlockActivity implements Constants {
    /**
     * Sliding menu components
     */
    public SlidingMenu leftSlidingMenu;
    /**
     * Stays null until a subclass calls setupRightSlidingMenu. onBackPressed and the left menu
     * listeners check for null, but onNewStatementClick and onCategoryBack expect it to be set
     * already.
     */
    public SlidingMenu rightSlidingMenu;
    /**
     * Local class name relative to the app package, for example "activity.HomeActivity". It is
     * compared throughout to pick layouts, touch modes, the highlighted menu item, animations and
     * where to go after logout.
     */
    private String currentActivity;
    /**
     * Overwritten by every setSlidingMenu call with the filterTable view of the layout just
     * inflated, so it is null when that layout has none. Filters receives the value current at
     * that moment.
     */
    public LinearLayout filterLinearLayout;
    /**
     * Balance label inside the logged-in left menu, assigned each time slide_menu_2 is inflated.
     * The handler writes into it, so it must be set before a balance reply arrives.
     */
    private GindTextView balance;

    /**
     * For displaying alert dialog
     */
    private AlertDialog.Builder builder;
    /**
     * Holds only the most recently created dialog, so each alertDialog* call replaces it and
     * dialogDismiss can close only the latest one.
     */
    private AlertDialog alertDialog;

    /**
     * For sliding menu view
     */
    private ListView listView;
    /**
     * Built only when setupRightSlidingMenu is given filter_sliding_layout.
     */
    public Filters filters;

    /**
     * For storing temporary str
     */
    private String clickname;
    public String nameOfTag;
    
    /**
     * Filter scroll container, overwritten by setSlidingMenu in the same way as
     * filterLinearLayout.
     */
    private ScrollView scrollView;

    /**
     * Used for storing user id from shared preference.
     */
    private String userId;
    /**
     * Last balance the handler received, or -1 when the reply failed or reported -1. It stays null
     * until a reply arrives, and balanceOnClick passes it on as the "balance" extra.
     */
    private Integer balance1;
    /**
     * Search field of the action bar layouts. It is null for layouts that lack it, and
     * startSearchActivity relies on it being present.
     */
    private GindEditText editText;

    /**
     * Whether the logged-out menu should be set on the next menu open.
     */
    private boolean logOutABoolean = true;

    /**
     * Whether the logged-in menu should be set on the next menu open.
     */
    private boolean logInABoolean = true;

    /**
     * Action bar height, applied to the sliding menu headers.
     */
    private int height;
    
    /**
     * Static, so one value is shared by every activity based on this class. true plays the forward
     * transition in onStart; onKeyDown sets it to false, and the next onStart then plays the back
     * transition and sets it to true again.
     */
    public static boolean onStart = true;
    
    /**
     * Sets up the action bar, the height used for menu headers, the left menu and the search key
     * listener, in that order. The height must be measured before setupLeftSlidingMenu because
     * setSlidingMenu reads it.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the title, logo and home icon, so only the custom view chosen below is shown.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        currentActivity = getLocalClassName();
        View cView;
        // Three action bar variants: search plus left and right buttons, left and right buttons,
        // or a left button only. Any class name not listed here falls through to the left-only
        // layout.
        if (currentActivity.equals("activity.HomeActivity")
                || currentActivity.equals("activity.ShowStatementActivity")) {
            cView = getLayoutInflater().inflate(R.layout.acbar_with_left_search_right, null);
        } else if (currentActivity.equals("activity.LogIn") || currentActivity.equals("activity.ArcaActivity")
                || currentActivity.equals("activity.Balance") || currentActivity.equals("activity.CashActivity")
                || currentActivity.equals("activity.IdramActivity") || currentActivity.equals("activity.MyData") || currentActivity.equals("activity.SmsActivity")
                || currentActivity.equals("activity.TelcellActivity")
                || currentActivity.equals("activity.BalanceActivity") || currentActivity.equals("activity.BalanceOther")
                || currentActivity.equals("activity.BankActivity") || currentActivity.equals("activity.Settings")
                || currentActivity.equals("activity.DraftActivity")) {
            cView = getLayoutInflater().inflate(R.layout.acbar_with_left_right, null);
        } else {
            cView = getLayoutInflater().inflate(R.layout.acbar_with_left, null);
            // Within the left-only layout, the bookmark icon is made visible only on the statement
            // details screen.
            if (currentActivity.equals("activity.StatementDetailsActivity")) {
                View bookmarksRight = cView.findViewById(R.id.bookmarksImageId);
                bookmarksRight.setVisibility(View.VISIBLE);
            }
        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setCustomView(cView);

        // Sliding menu headers take the action bar height
        TypedValue typeValue = new TypedValue();
        // Resolves the theme's actionBarSize as a complex dimension and converts it to pixels for
        // the current display; for example, 48dp at density 2.0 gives 96 px. If it resolves to 0,
        // setSlidingMenu leaves header heights as the layout defines them.
        getTheme().resolveAttribute(android.R.attr.actionBarSize, typeValue, true);
        height = TypedValue.complexToDimensionPixelSize(typeValue.data, getResources().getDisplayMetrics());
        setupLeftSlidingMenu();
        // Looked up through the activity window, so it is found in the custom action bar view when
        // that layout contains searchStatement; otherwise it is null and no listener is set.
        editText = (GindEditText) findViewById(R.id.searchStatement);
        if (editText != null) {
            editText.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // ENTER produces both a down and an up event, so checking ACTION_DOWN starts
                    // the search once per press. Returning false lets the key still reach the
                    // field's default handling.
                    if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                        startSearchActivity();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Registers the screen with EasyTracker and picks the entry animation. The three detail-entry
     * screens use the back-style pair even on a normal start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().setContext(this);
        EasyTracker.getInstance().activityStart(this);
        if (onStart) {
            if (currentActivity.equals("activity.DeCarActivity") ||
                    currentActivity.equals("activity.DeRealtyActivity")
                    || currentActivity.equals("activity.DeOtherActivity")) {
                overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
            } else {
                overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
            }
        }else{
            // Reached after a key press cleared the flag: the flag is reset first so only this one
            // start uses the back-style animation.
            onStart = true;
            overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with activityStart in onStart so the tracker sees when the screen is no longer
        // visible.
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * Back first closes the left menu if it is open. Otherwise, if the right menu is open, it
     * either steps from a sub-list back to the category list or closes the menu. Only when no menu
     * is open does the activity handle back normally.
     */
    @Override
    public void onBackPressed() {
        hidingKeyboard();
        if (leftSlidingMenu.isMenuShowing()) {
            leftSlidingMenu.showContent(true);
        } else {
            if (rightSlidingMenu != null && rightSlidingMenu.isMenuShowing()) {
                // slidingMenuBack is present only when the right menu currently holds a sub-list
                // layout. Re-inflating statement_page and clearing categoryMap drops the partly
                // made selection before the first-level list is rebuilt.
                if ((findViewById(R.id.slidingMenuBack) != null)) {
                    setSlidingMenu(rightSlidingMenu, R.layout.statement_page, R.id.rightSlidingMenuHeader);
                    CategoryResourceUrils.categoryMap.clear();
                    setupCategoryView();
                } else {
                    rightSlidingMenu.showContent(true);
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * For adding sliding menu to activity.
     */
    private void setupLeftSlidingMenu() {
        leftSlidingMenu = new SlidingMenu(this);
        leftSlidingMenu.setMode(SlidingMenu.LEFT);
        // On these screens only a swipe from the screen edge opens the menu; on every other screen
        // a swipe anywhere on the content does.
        if (currentActivity.equals("activity.DeCarActivity") || currentActivity.equals("activity.DeRealtyActivity")
                || currentActivity.equals("activity.DeOtherActivity")
                || currentActivity.equals("activity.StatementDetailsActivity")
                || currentActivity.equals("activity.ShowStatementActivity")) {
            leftSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        } else {
            leftSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }
        leftSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        leftSlidingMenu.setFadeDegree(0.35f);
        // SLIDING_WINDOW slides the whole window, action bar included, rather than only the
        // content view.
        leftSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        leftSlidingMenu.setShadowWidthRes(R.dimen.de30);
        leftSlidingMenu.setShadowDrawable(R.drawable.shadow_left_effect);
        // Stops the right menu from sliding while the left one is open; onClosed turns it back on.
        leftSlidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                if (rightSlidingMenu != null) {
                    rightSlidingMenu.setSlidingEnabled(false);
                }
            }
        });
        // On close, the offset is restored and the bookmarks label is rebuilt from the database,
        // so changes made while the menu was open show up next time.
        leftSlidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                leftSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
                GindTextView bookmarks = (GindTextView) findViewById(R.id.bookmarks);
                sqLiteBookmarksAdapter = new SQLiteBookmarksAdapter(getApplicationContext());
                sqLiteBookmarksAdapter.openToRead();
                // The adapter is opened for reading only for this count and closed right after;
                // the field is reassigned on every refresh.
                long count = sqLiteBookmarksAdapter.fetchPlacesCount();
                sqLiteBookmarksAdapter.close();
                final String bookmarksVal = getApplicationContext().getResources().getString(R.string.bookmarks) + " ( " + count + " ) ";
                bookmarks.setText(bookmarksVal);
                // The icon variant follows the count: 0 bookmarks gives bookmarks_slide1, while 3
                // gives bookmarks_slide together with the text " ( 3 ) ".
                if (count > 0) {
                    bookmarks.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmarks_slide, 0, 0, 0);
                } else {
                    bookmarks.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmarks_slide1, 0, 0, 0);
                }
                if (rightSlidingMenu != null) {
                    rightSlidingMenu.setSlidingEnabled(true);
                }
            }
        });
        //For checking for user, is it logged in or no.
        userId = PreferenceUtil.readPreference(this, "UserId", "00000000-0000-0000-0000-000000000000");
        if ((!userId.equals("")) && (!userId.equals("00000000-0000-0000-0000-000000000000")) && (userId != null)) {
            // The token sent to the balance request is read from the same "UserId" key, so it
            // equals userId.
            String token = PreferenceUtil.readPreference(this, "UserId", "00000000-0000-0000-0000-000000000000");
            // slide_menu_2 is the logged-in layout holding the balance view. balance must be
            // assigned before GetUserBalance is called, because the reply writes into it.
            setSlidingMenu(leftSlidingMenu, R.layout.slide_menu_2, R.id.slidingMenuHeader);
            balance = (GindTextView) leftSlidingMenu.findViewById(R.id.balance);
            // The call returns at once; the result reaches handler as a Message whose what is 0, 1
            // or 2.
            AuthorisationService.GetUserBalance(token, this, handler);
        } else {
            setSlidingMenu(leftSlidingMenu, R.layout.slide_menu_1, R.id.slidingMenuHeader);
        }
        // Runs each time the left menu starts opening. If the right menu is showing, both are
        // closed instead of the left one opening; otherwise the login state, counters and
        // highlighted item are refreshed.
        leftSlidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                if (rightSlidingMenu != null && rightSlidingMenu.isMenuShowing()) {
                    rightSlidingMenu.showContent(true);
                    leftSlidingMenu.showContent(true);
                } else {
                    hidingKeyboard();
                    userId = PreferenceUtil.readPreference(getApplicationContext(), "UserId", "00000000-0000-0000-0000-000000000000");
                    if ((!userId.equals("")) && (!userId.equals("00000000-0000-0000-0000-000000000000")) && (userId != null)) {
                        // The two flags make the menu re-inflate only when the login state
                        // changes. Both start true, so the first open after creation always
                        // re-inflates (and re-requests the balance if logged in). After that,
                        // logging out makes logOutABoolean select slide_menu_1 once, and logging
                        // in again makes logInABoolean select slide_menu_2 once.
                        if (logInABoolean) {
                            logOutABoolean = true;
                            logInABoolean = false;
                            setSlidingMenu(leftSlidingMenu, R.layout.slide_menu_2, R.id.slidingMenuHeader);
                            balance = (GindTextView) leftSlidingMenu.findViewById(R.id.balance);
                            String token = PreferenceUtil.readPreference(getApplicationContext(), "UserId", "00000000-0000-0000-0000-000000000000");
                            AuthorisationService.GetUserBalance(token, getApplicationContext(), handler);
                        }
                    } else {
                        if (logOutABoolean) {
                            logOutABoolean = false;
                            logInABoolean = true;
                            setSlidingMenu(leftSlidingMenu, R.layout.slide_menu_1, R.id.slidingMenuHeader);
                        }
                    }
                    // The draft count is read from the draft database on every open and written as
                    // the label text followed by " ( count )".
                    SQLiteDatabaseAdapter sqLiteDatabaseAdapter = new SQLiteDatabaseAdapter(getApplicationContext());
                    sqLiteDatabaseAdapter.openToRead();
                    long count = sqLiteDatabaseAdapter.fetchPlacesCount();
                    sqLiteDatabaseAdapter.close();
                    GindTextView draft = (GindTextView) leftSlidingMenu.findViewById(R.id.draft);
                    String draftVal = getApplicationContext().getResources().getString(R.string.draft) + " ( " + count + " )";
                    draft.setText(draftVal);
                    GindTextView bookmarks = (GindTextView) findViewById(R.id.bookmarks);
                    sqLiteBookmarksAdapter = new SQLiteBookmarksAdapter(getApplicationContext());
                    sqLiteBookmarksAdapter.openToRead();
                    long countBookmarks = sqLiteBookmarksAdapter.fetchPlacesCount();
                    sqLiteBookmarksAdapter.close();
                    final String bookmarksVal = getApplicationContext().getResources().getString(R.string.bookmarks) + " ( " + countBookmarks + " ) ";
                    bookmarks.setText(bookmarksVal);
                    if (countBookmarks > 0) {
                        bookmarks.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmarks_slide, 0, 0, 0);
                    } else {
                        bookmarks.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmarks_slide1, 0, 0, 0);
                    }
                    // The entry for the current screen is turned red, and its click handler is
                    // replaced with one that only closes the menu, so choosing it does not
                    // relaunch the same screen.
                    if (currentActivity.equals("activity.HomeActivity")) {
                        GindTextView generalTV = (GindTextView) findViewById(R.id.general1);
                        generalTV.setTextColor(Color.rgb(255, 0, 0));
                        generalTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                leftSlidingMenu.showContent(true);
                            }
                        });
                    } else if (currentActivity.equals("activity.Balance") || currentActivity.equals("activity.BalanceOther")
                            || currentActivity.equals("activity.BalanceActivity")||
                            currentActivity.equals("activity.ArcaActivity") || currentActivity.equals("activity.CashActivity")
                            || currentActivity.equals("activity.SmsActivity") || currentActivity.equals("activity.TelcellActivity")
                            || currentActivity.equals("activity.IdramActivity") ||currentActivity.equals("activity.BankActivity")) {
                        
                        // All payment and balance screens share one highlighted item, made of the
                        // balance row and both of its labels.
                        LinearLayout balanceLay = (LinearLayout) findViewById(R.id.balancelayout);
                        GindTextView balanceTV = (GindTextView) findViewById(R.id.balanceText);
                        GindTextView balanceTV1 = (GindTextView) findViewById(R.id.balance);
                        balanceTV.setTextColor(Color.rgb(255, 0, 0));
                        balanceTV1.setTextColor(Color.rgb(255, 0, 0));
                        balanceLay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                leftSlidingMenu.showContent(true);
                            }
                        });
                    } else if (currentActivity.equals("activity.Settings")) {
                        GindTextView settings = (GindTextView) findViewById(R.id.settings1);
                        settings.setTextColor(Color.rgb(255, 0, 0));
                        settings.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                leftSlidingMenu.showContent(true);
                            }
                        });
                    } else if (currentActivity.equals("activity.MyData")) {
                        GindTextView mydata = (GindTextView) findViewById(R.id.mydata);
                        mydata.setTextColor(Color.rgb(255, 0, 0));
                        mydata.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                leftSlidingMenu.showContent(true);
                            }
                        });
                    } else if (currentActivity.equals("activity.LogIn")) {
                        GindTextView login = (GindTextView) findViewById(R.id.log_in);
                        login.setTextColor(Color.rgb(255, 0, 0));
                        login.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                leftSlidingMenu.showContent(true);
                            }
                        });
                    } else if (currentActivity.equals("activity.DraftActivity")) {
                        GindTextView draftTV = (GindTextView) findViewById(R.id.draft);
                        draftTV.setTextColor(Color.rgb(255, 0, 0));
                        draftTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                leftSlidingMenu.showContent(true);
                            }
                        });
                    }else if (currentActivity.equals("activity.BookmarksActivity")) {
                        GindTextView bookmarkTV = (GindTextView) findViewById(R.id.bookmarks);
                        bookmarkTV.setTextColor(Color.rgb(255, 0, 0));
                        bookmarkTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                leftSlidingMenu.showContent(true);
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Setup for right slide menu of element population page.
     *
     * @param layoutID
     * @param apiJsonResponse
     * @param tagOfStatement
     */
    public void setupRightSlidingMenu(int layoutID, JsonElement apiJsonResponse, String tagOfStatement) {
        //setting the sliding menu.
        rightSlidingMenu = new SlidingMenu(getApplicationContext());
        rightSlidingMenu.setMode(SlidingMenu.RIGHT);
        rightSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        rightSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        rightSlidingMenu.setFadeDegree(0.35f);
        rightSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);

        //for setting the menu
        setSlidingMenu(rightSlidingMenu, layoutID, R.id.rightSlidingMenuHeader);
        rightSlidingMenu.setShadowWidthRes(R.dimen.de30);
        rightSlidingMenu.setShadowDrawable(R.drawable.shadow_right_effect);

        // The action bar plus icon must be present, since the open and close listeners animate it:
        // it turns one way as the menu opens and back as it closes.
        final ImageView plusImageView = (ImageView) findViewById(R.id.acbarPlus);
        // Mirrors the left menu's listeners: while the right menu is open the left one cannot
        // slide, and closing it re-enables the left one.
        rightSlidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                leftSlidingMenu.setSlidingEnabled(false);
            }
        });
        rightSlidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                plusImageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation_animation_left));
            }
        });
        rightSlidingMenu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
            @Override
            public void onClose() {
                plusImageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation_animation_right));
            }
        });
        rightSlidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                leftSlidingMenu.setSlidingEnabled(true);
            }
        });
        // For the category picker, categoryMap is cleared so a new listing starts with no earlier
        // choices.
        if (layoutID == (R.layout.statement_page)) {
            CategoryResourceUrils.categoryMap.clear();
            setupCategoryView();
        } else if (layoutID == (R.layout.filter_sliding_layout)) {
            // The screen width and the filterTable and scroll views from the layout setSlidingMenu
            // just inflated are handed to Filters. The inflation above must therefore come first,
            // or the fields would point at the previous menu's views.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            filters = new Filters(this, apiJsonResponse, tagOfStatement, filterLinearLayout, width,scrollView);
            filters.setFilters();
        }
    }

    /**
     * Setup for list items of new statement page.
     */
    private void setupCategoryView() {
        listView = (ListView) findViewById(R.id.realtylist);
        String listItems[] = CarCategoryParser.getOtherCategories(this);
        ListOtherAdapter listAdapter = new ListOtherAdapter(listItems, this);
        listView.setAdapter(listAdapter);
        listView.setClickable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each new selection starts from the same five empty entries, discarding any
                // ProductKey or other values left from an earlier pick.
                CategoryResourceUrils.categoryMap.clear();
                CategoryResourceUrils.categoryMap.put("Special", "");
                CategoryResourceUrils.categoryMap.put("BestPrice", "");
                CategoryResourceUrils.categoryMap.put("Color", "");
                CategoryResourceUrils.categoryMap.put("Border", "");
                CategoryResourceUrils.categoryMap.put("Shtap", "");
                setSlidingMenu(rightSlidingMenu, R.layout.car_realty_others, R.id.rightSlidingMenuHeader);
                // listView still refers to the detached first-level list here, so the clicked text
                // comes from its adapter. setupSubCategoryView then points the field at the list
                // in the new layout.
                if ((listView != null) && (listView.getItemAtPosition(position) != null)) {
                    String clickedText = listView.getItemAtPosition(position).toString();
                    setupSubCategoryView(clickedText);

                }
            }
        });
    }

    /**
     * Setup for sub list items of new statement page.
     *
     * @param name
     */
    private void setupSubCategoryView(final String name) {
        String listItems[];
        final Class targetActivity;
        if (name.equals("\u0531\u057e\u057f\u0578\u0574\u0565\u0584\u0565\u0576\u0561")) {
            CategoryResourceUrils.categoryMap.put("ProductKey", "Car");
            listItems = CarCategoryParser.getCarCategories(this, name);
            targetActivity = DeCarActivity.class;
        } else if (name.equals("\u0531\u0576\u0577\u0561\u0580\u056a \u0563\u0578\u0582\u0575\u0584")) {
            CategoryResourceUrils.categoryMap.put("ProductKey", "RealEstate");
            listItems = CarCategoryParser.getRealtyCategories(this, name);
            targetActivity = DeRealtyActivity.class;
        } else {
            listItems = CarCategoryParser.getOtherItemCategories(this, name);
            targetActivity = DeOtherActivity.class;
        }
        listView = (ListView) findViewById(R.id.realtylist);
        ListAdapter listAdapter = new ListAdapter(listItems, this);
        listView.setClickable(true);
        // The header is added with isSelectable false and before setAdapter, which older Android
        // versions require for header views.
        View headerView = getLayoutInflater().inflate(R.layout.car_real_other_top, null);
        ImageView headerImage = (ImageView) headerView.findViewById(R.id.headerImage);
        GindTextView headerText = (GindTextView) headerView.findViewById(R.id.categId);
        headerText.setText(name);
        // Each known name has its own header image. A name that matches none keeps whatever image
        // car_real_other_top defines.
        if (name.equals("\u0531\u057e\u057f\u0578\u0574\u0565\u0584\u0565\u0576\u0561")) {
            headerImage.setImageResource(R.drawable.cars_gr);
        } else if (name.equals("\u0531\u0576\u0577\u0561\u0580\u056a \u0563\u0578\u0582\u0575\u0584")) {
            headerImage.setImageResource(R.drawable.estate_gr);
        } else if (name.equals("\u0531\u0577\u056d\u0561\u057f\u0561\u0576\u0584")) {
            headerImage.setImageResource(R.drawable.job_gr);
        } else if (name.equals("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0576\u0565\u0580")) {
            headerImage.setImageResource(R.drawable.phones_gr);
        } else if (name.equals("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579\u0576\u0565\u0580")) {
            headerImage.setImageResource(R.drawable.computers_gr);
        } else if (name.equals("\u0537\u056c\u0565\u056f\u057f\u0580\u0578\u0576\u056b\u056f\u0561")) {
            headerImage.setImageResource(R.drawable.electronics_gr);
        } else if (name.equals("\u0547\u056b\u0576\u0561\u0580\u0561\u0580\u0578\u0582\u0569\u0575\u0578\u0582\u0576")) {
            headerImage.setImageResource(R.drawable.construction_gr);
        } else if (name.equals("\u0532\u056b\u0566\u0576\u0565\u057d")) {
            headerImage.setImageResource(R.drawable.business_gr);
        } else if (name.equals("\u0531\u057a\u0580\u0561\u0576\u0584\u0576\u0565\u0580")) {
            headerImage.setImageResource(R.drawable.goods_gr);
        } else if (name.equals("\u053f\u0561\u0570\u0578\u0582\u0575\u0584")) {
            headerImage.setImageResource(R.drawable.furniture_gr);
        } else if (name.equals("\u053e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580")) {
            headerImage.setImageResource(R.drawable.services_gr);
        } else if (name.equals("\u0531\u0575\u056c")) {
            headerImage.setImageResource(R.drawable.other_gr);
        }
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position counts the header as 0, and getItemAtPosition accounts for it, so
                // position 1 returns the first sub-category. The header itself is not selectable.
                if ((listView != null) && (listView.getItemAtPosition(position) != null)) {
                    clickname = listView.getItemAtPosition(position).toString();
                    // The chosen sub-category and its parent category travel as extras, and the
                    // right menu closes once the screen is started.
                    Intent nIntent = new Intent(getApplicationContext(), targetActivity);
                    nIntent.putExtra("sub category name", clickname);
                    nIntent.putExtra("category name", name);
                    startActivity(nIntent);
                    rightSlidingMenu.showContent(true);
                }
            }
        });
    }

    /**
     * For handling click of logo and sliding menu
     *
     * @param view
     */
    public void menuClick(View view) {
        switch (view.getId()) {
            case (R.id.acmenu):
                hidingKeyboard();
                leftSlidingMenu.toggle(true);
                break;
        }
    }


    /**
     * For handling new statement click
     *
     * @param view
     */
    public void onNewStatementClick(View view) {
        // Requires setupRightSlidingMenu to have run on this screen, since rightSlidingMenu is
        // toggled without a null check.
        hidingKeyboard();
        rightSlidingMenu.toggle(true);

    }


    /**
     * For handling back button on new statement page
     *
     * @param view
     */
    public void onCategoryBack(View view) {
        // Rebuilds the first-level list in place of the sub-list. Unlike onBackPressed, this does
        // not clear categoryMap.
        setSlidingMenu(rightSlidingMenu, R.layout.statement_page, R.id.rightSlidingMenuHeader);
        setupCategoryView();
    }


    /**
     * For handling click on log_in button
     *
     * @param view
     */
    public void loginOnClick(View view) {
        // Each navigation handler hides the keyboard, starts the target screen and closes the left
        // menu.
        hidingKeyboard();
        Intent nIntent = new Intent(this, LogIn.class);
        startActivity(nIntent);
        leftSlidingMenu.showContent(true);
    }

    /**
     * For handling click on settings button
     *
     * @param view
     */
    public void settingsOnClick(View view) {
        hidingKeyboard();
        Intent nIntent = new Intent(this, Settings.class);
        startActivity(nIntent);
        leftSlidingMenu.showContent(true);
    }

    /**
     * For handling click on log_out button
     *
     * @param view
     */
    public void logoutOnClick(View view) {
        hidingKeyboard();
        leftSlidingMenu.showContent(true);
        alertDialogLogOut();
    }

    /**
     * For handling click on mydata button
     *
     * @param view
     */
    public void mydataOnClick(View view) {
        hidingKeyboard();
        Intent nIntent = new Intent(this, MyData.class);
        startActivity(nIntent);
        leftSlidingMenu.showContent(true);
    }

    /**
     * For handling click on balance button
     *
     * @param view
     */
    public void balanceOnClick(View view) {
        hidingKeyboard();
        Intent nIntent = new Intent(this, Balance.class);
        // The extra is null if no balance reply has arrived yet, and -1 if the last reply gave no
        // balance.
        nIntent.putExtra("balance", balance1);
        startActivity(nIntent);
        leftSlidingMenu.showContent(true);
    }

    /**
     * For handling click on draft button
     *
     * @param view
     */
    public void draftOnClick(View view) {
        hidingKeyboard();
        leftSlidingMenu.showContent(true);
        // On these listing-editing screens, leaving for drafts first asks for confirmation via the
        // draft dialog; onClickOkDraft then opens drafts. Any other screen opens drafts at once.
        if (currentActivity.equals("activity.Before_Decoration_Simple") || currentActivity.equals("activity.BeforeDecoration") ||
                currentActivity.equals("activity.BalanceActivity")
                || currentActivity.equals("activity.BeforeOtherDecoration") ||
                currentActivity.equals("activity.DeCarActivity") || currentActivity.equals("activity.DecorationActivity") ||
                currentActivity.equals("activity.DeOtherActivity") || currentActivity.equals("activity.DeRealtyActivity") ||
                currentActivity.equals("activity.Lin") || currentActivity.equals("activity.ReIn") ||
                currentActivity.equals("activity.SimpleDecorationActivity")) {
            alertDialogDraftPage();
        } else {
            Intent draftIntent = new Intent(this, DraftActivity.class);
            startActivity(draftIntent);
        }
    }


    /**
     * Closes the draft confirmation dialog and opens the drafts screen on top of the current one.
     */
    public void onClickOkDraft(View view) {
        dialogDismiss();
        Intent draftIntent = new Intent(this, DraftActivity.class);
        startActivity(draftIntent);
    }

    /**
     * Dismisses the draft dialog.
     *
     * @param view
     */
    public void onClickNoDraft(View view) {
        dialogDismiss();
    }

    /**
     * Shows the go-home confirmation. Back or an outside touch cancels it, and the reference is
     * kept in alertDialog so dialogDismiss can close it.
     */
    public void alertDialogHomePage() {
        builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        View convertView = View.inflate(this, R.layout.delete_picture_dialog, null);
        GindTextView message = (GindTextView) convertView.findViewById(R.id.del_ex_dialog_text);
        message.setText(R.string.go_home_page);
        builder.setView(convertView);
        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Same construction as the go-home dialog but with the draft_dialog layout and its text, used
     * by draftOnClick.
     */
    public void alertDialogDraftPage() {
        builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        View convertView = View.inflate(this, R.layout.draft_dialog, null);
        GindTextView message = (GindTextView) convertView.findViewById(R.id.del_ex_dialog_text);
        message.setText(R.string.de_home_page);
        builder.setView(convertView);
        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Logout confirmation built from log_out_dialog, shown by logoutOnClick after the left menu
     * closes.
     */
    public void alertDialogLogOut() {
        builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        View convertView = View.inflate(this, R.layout.log_out_dialog, null);
        GindTextView message = (GindTextView) convertView.findViewById(R.id.log_out_dialog_text);
        message.setText(R.string.exit_program);
        builder.setView(convertView);
        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }


    /**
     * Dismisses the dialog and returns to the home page.
     *
     * @param view
     */
    public void onClickOk(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and finishes the screens
        // above it, and finish() also ends this screen in case it was not removed that way.
        hidingKeyboard();
        dialogDismiss();
        Intent i = new Intent(this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public void onClickNo(View view) {
        hidingKeyboard();
        dialogDismiss();
    }

    /**
     * Dismisses only when a dialog exists and is showing, so repeated or late calls do nothing.
     */
    private void dialogDismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Logout: the stored user id and number are cleared first so the next left menu open sees a
     * logged-out state and swaps layouts. The cached Facebook session is closed off the main
     * thread, and the menu is closed back on it afterwards. Screens that show account or payment
     * data then send the user to HomeActivity.
     */
    public void onClickOkDialog(View view) {
        hidingKeyboard();
        PreferenceUtil.writePreference(this, "UserId", "");
        PreferenceUtil.writePreference(this, "number", "");
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // openActiveSessionFromCache yields null when no session is cached, in which case
                // there is nothing to clear.
                Session session = Session.openActiveSessionFromCache(BaseActivity.this);
                if (session != null) {
                    session.closeAndClearTokenInformation();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                leftSlidingMenu.showContent(true);
            }
        }.execute();

        dialogDismiss();

        if (currentActivity.equals("activity.MyData") || currentActivity.equals("activity.Balance")
                || currentActivity.equals("activity.BalanceOther") ||
                currentActivity.equals("activity.BalanceActivity") || currentActivity.equals("activity.ArcaActivity") ||
                currentActivity.equals("activity.TelcellActivity") || currentActivity.equals("activity.IdramActivity") ||
                currentActivity.equals("activity.SmsActivity") || currentActivity.equals("activity.BankActivity") ||
                currentActivity.equals("activity.CashActivity")
                || currentActivity.equals("activity.Thank")) {
            Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        }
    }

    /**
     * Closes the logout confirmation without changing anything.
     */
    public void onClickNoDialog(View view) {
        hidingKeyboard();
        dialogDismiss();
    }

    /**
     * Uses the window's decor view token, so the keyboard hides whichever view holds focus.
     * HIDE_NOT_ALWAYS leaves it open when the user opened it explicitly.
     */
    public void hidingKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Inflates the layout as the menu's content, replacing any earlier one, and updates
     * filterLinearLayout and scrollView from it. The header with headerViewId must exist in the
     * layout. Its height is set to the measured action bar height unless that height is 0.
     */
    private void setSlidingMenu(SlidingMenu slidingMenu, int slidingMenuView, int headerViewId) {
        View slidingMenuLayout = View.inflate(this, slidingMenuView, null);
        filterLinearLayout = (LinearLayout) slidingMenuLayout.findViewById(R.id.filterTable);
        scrollView = (ScrollView) slidingMenuLayout.findViewById(R.id.filtersScrollId);
        slidingMenu.setMenu(slidingMenuLayout);
        final LinearLayout linearLayout = (LinearLayout) slidingMenuLayout.findViewById(headerViewId);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        if (height != 0) {
            layoutParams.height = height;
        }
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * Created as a field on the main thread, so replies from GetUserBalance are handled on the UI
     * thread. A result in the data under "result" with what 0 updates the labels; what 1 or 2,
     * missing data, or a -1 balance all show the unavailable state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.peekData() != null) {
                Messages result = (Messages) msg.getData().getSerializable("result");
                if(!getApplicationContext().getResources().getString(R.string.errorOccured).equals(result)){
                switch (msg.what) {
                    case 0:
                        System.out.println(result);
                        // A balance of -1 is handled like a failed reply: the unavailable text is
                        // shown instead of a number.
                        if (result.getBalance() != -1) {
                            balance1 = result.getBalance();
                            // The balance is also saved under the "balance" preference as an int
                            // for other screens.
                            PreferenceUtil.writePreference(getApplicationContext(), "balance", balance1.intValue());
                            // The pattern groups thousands and shows the decimal separator, which
                            // is then removed. For example, 1234567 formats as "1,234,567." in an
                            // English locale and becomes "1,234,567". The grouping character
                            // follows the device locale.
                            DecimalFormat df = new DecimalFormat("#,###.##");
                            df.setDecimalSeparatorAlwaysShown(true);
                            String balanceV = df.format(balance1).replace(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()), "");
                            // On the balance screens the large balance label is updated too. The
                            // first refresh button is hidden and the second shown, and the label
                            // uses the de15 size.
                            if (currentActivity.equals("activity.Balance") || currentActivity.equals("activity.BalanceOther")
                                    || currentActivity.equals("activity.BalanceActivity")) {
                                ImageView refreshBalance = (ImageView) findViewById(R.id.refreshButton);
                                ImageView refreshOneBalance = (ImageView) findViewById(R.id.refreshOneButton);
                                GindTextView balancetx = (GindTextView) findViewById(R.id.baltx);
                                refreshBalance.setVisibility(View.GONE);
                                refreshOneBalance.setVisibility(View.VISIBLE);
                                balancetx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.de15));
                                String balanceTx = balanceV + " \u0564\u0580.";
                                balancetx.setText(balanceTx);
                            }
                            // The side menu always gets the amount in parentheses, with the same
                            // suffix as the balance screen label.
                            String balanceText = " ( " + balanceV + " \u0564\u0580. ) ";
                            balance.setText(balanceText);
                        } else {
                            // Unavailable state on balance screens: the text uses the
                            // balancetxSize dimension, the buttons swap back, and a fixed message
                            // replaces the amount.
                            if (currentActivity.equals("activity.Balance") || currentActivity.equals("activity.BalanceOther")
                                    || currentActivity.equals("activity.BalanceActivity")) {
                                ImageView refreshBalance = (ImageView) findViewById(R.id.refreshButton);
                                ImageView refreshOneBalance = (ImageView) findViewById(R.id.refreshOneButton);
                                GindTextView balancetx = (GindTextView) findViewById(R.id.baltx);
                                balancetx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.balancetxSize));
                                refreshBalance.setVisibility(View.VISIBLE);
                                refreshOneBalance.setVisibility(View.GONE);
                                balancetx.setText("\u053f\u0561\u057a\u056b \u056d\u0561\u0583\u0561\u0576\u0578\u0582\u0574, \u057f\u057e\u0575\u0561\u056c\u0576\u0565\u0580 \u0579\u056f\u0561\u0576");
                            }
                            // -1 marks the balance as unknown, and balanceOnClick passes it on as
                            // such.
                            balance1 = -1;
                            String balanceText = " (  - \u0564\u0580. ) ";
                            balance.setText(balanceText);
                        }
                        break;
                    // Reply codes 1 and 2 get the same unavailable display as a -1 balance.
                    case 1: {
                        if (currentActivity.equals("activity.Balance") || currentActivity.equals("activity.BalanceOther")
                                || currentActivity.equals("activity.BalanceActivity")) {
                            ImageView refreshBalance = (ImageView) findViewById(R.id.refreshButton);
                            ImageView refreshOneBalance = (ImageView) findViewById(R.id.refreshOneButton);
                            GindTextView balancetx = (GindTextView) findViewById(R.id.baltx);
                            balancetx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.balancetxSize));
                            refreshBalance.setVisibility(View.VISIBLE);
                            refreshOneBalance.setVisibility(View.GONE);
                            balancetx.setText("\u053f\u0561\u057a\u056b \u056d\u0561\u0583\u0561\u0576\u0578\u0582\u0574, \u057f\u057e\u0575\u0561\u056c\u0576\u0565\u0580 \u0579\u056f\u0561\u0576");
                        }
                        balance1 = -1;
                        String balanceText = " (  - \u0564\u0580. ) ";
                        balance.setText(balanceText);
                        break;
                    }
                    case 2: {
                        if (currentActivity.equals("activity.Balance") || currentActivity.equals("activity.BalanceOther")
                                || currentActivity.equals("activity.BalanceActivity")) {
                            ImageView refreshBalance = (ImageView) findViewById(R.id.refreshButton);
                            ImageView refreshOneBalance = (ImageView) findViewById(R.id.refreshOneButton);
                            GindTextView balancetx = (GindTextView) findViewById(R.id.baltx);
                            balancetx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.balancetxSize));
                            refreshBalance.setVisibility(View.VISIBLE);
                            refreshOneBalance.setVisibility(View.GONE);
                            balancetx.setText("\u053f\u0561\u057a\u056b \u056d\u0561\u0583\u0561\u0576\u0578\u0582\u0574, \u057f\u057e\u0575\u0561\u056c\u0576\u0565\u0580 \u0579\u056f\u0561\u0576");
                        }
                        balance1 = -1;
                        String balanceText = " (  - \u0564\u0580. ) ";
                        balance.setText(balanceText);
                        break;
                    }

                }
            }else{
                // Reached when the result comparison fails; the display matches the other
                // unavailable cases.
                if (currentActivity.equals("activity.Balance") || currentActivity.equals("activity.BalanceOther")
                        || currentActivity.equals("activity.BalanceActivity")) {
                    ImageView refreshBalance = (ImageView) findViewById(R.id.refreshButton);
                    ImageView refreshOneBalance = (ImageView) findViewById(R.id.refreshOneButton);
                    GindTextView balancetx = (GindTextView) findViewById(R.id.baltx);
                    balancetx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.balancetxSize));
                    refreshBalance.setVisibility(View.VISIBLE);
                    refreshOneBalance.setVisibility(View.GONE);
                    balancetx.setText("\u053f\u0561\u057a\u056b \u056d\u0561\u0583\u0561\u0576\u0578\u0582\u0574, \u057f\u057e\u0575\u0561\u056c\u0576\u0565\u0580 \u0579\u056f\u0561\u0576");
                }
                balance1 = -1;
                String balanceText = " (  - \u0564\u0580. ) ";
                balance.setText(balanceText);
            }
            }else{
                // Reached when the Message has no data bundle; shows the same unavailable state.
                if (currentActivity.equals("activity.Balance") || currentActivity.equals("activity.BalanceOther")
                        || currentActivity.equals("activity.BalanceActivity")) {
                    ImageView refreshBalance = (ImageView) findViewById(R.id.refreshButton);
                    ImageView refreshOneBalance = (ImageView) findViewById(R.id.refreshOneButton);
                    GindTextView balancetx = (GindTextView) findViewById(R.id.baltx);
                    balancetx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.balancetxSize));
                    refreshBalance.setVisibility(View.VISIBLE);
                    refreshOneBalance.setVisibility(View.GONE);
                    balancetx.setText("\u053f\u0561\u057a\u056b \u056d\u0561\u0583\u0561\u0576\u0578\u0582\u0574, \u057f\u057e\u0575\u0561\u056c\u0576\u0565\u0580 \u0579\u056f\u0561\u0576");
                }
                balance1 = -1;
                String balanceText = " (  - \u0564\u0580. ) ";
                balance.setText(balanceText);
            }
        }

    };


    /**
     * Static helper. Before API 16 only removeGlobalOnLayoutListener exists, and later versions
     * provide removeOnGlobalLayoutListener in its place.
     */
    @SuppressWarnings("deprecation")
    public static void removeOnGlobalLayoutListener(ViewTreeObserver v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < 16) {
            v.removeGlobalOnLayoutListener(listener);
        } else {
            v.removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Any key press, the back key included, clears the shared flag, so the next activity start
     * plays the back-style animation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        onStart = false;
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Search button handler, sharing the ENTER key's path.
     */
    public void onSearchClick(View v) {
        startSearchActivity();
    }

    /**
     * Requires editText to be present. Blank text (as judged by Helper.isEmpty) starts nothing.
     * When already on the results screen, it is finished so a new search replaces it rather than
     * stacking.
     */
    private void startSearchActivity() {
        String searchedText = editText.getText().toString();
        if (!Helper.isEmpty(searchedText)) {
            Intent intent = new Intent(this, ShowStatementActivity.class);
            intent.putExtra("searchValue", 10);
            intent.putExtra("searchText", searchedText);
            intent.putExtra("TagOfStatement", "0");
            startActivity(intent);
            if (currentActivity.equals("activity.ShowStatementActivity")) {
                finish();
            }
        }
    }
    /**
     * Reassigned on each bookmark count refresh and opened and closed around every read.
     */
    private SQLiteBookmarksAdapter sqLiteBookmarksAdapter;

    /**
     * Closes the left menu before opening the bookmarks screen.
     */
    public void bookmarksOnClick(View view) {
        leftSlidingMenu.showContent(true);
        hidingKeyboard();
        Intent nIntent = new Intent(this, BookmarksActivity.class);
        startActivity(nIntent);
    }

    /**
     * A tap on the filter panel only hides the keyboard.
     */
    public void OnFilterLayoutClick(View view){
        hidingKeyboard();
    }
}
