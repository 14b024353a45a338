/*
 * Shows a two-column grid of listings for a category, a text search or a filter search, and loads
 * further pages from the server as the user scrolls. onCreate reads the query from the launching
 * intent, builds a tag-specific popup bar and right filter menu, then calls getStatementsList,
 * which picks one of three AuthorisationService calls that answer through getStatementHandler.
 * Each good page is parsed in getStatements and stored as one row in the SQLite table behind
 * SQLiteDetailsSwipeAdapter, which is cleared on page 1; setDataFromDatabaseToArrayList then
 * re-reads the whole table into forStatements and rebinds the adapter and scroll listener.
 * pageNumber, canRequestMore and pageMarker together gate the next request. The filter and
 * subcategory handlers share choices through the static CategoryResourceUrils.filtersHashMap,
 * reset pageNumber to 1 and restart the same load path.
 */
package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.fourmob.poppyview.PoppyViewHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.LocationSpinnerAdapter;
import com.rentebex.igind.adapter.SQLiteDetailsSwipeAdapter;
import com.rentebex.igind.adapter.StatementItemsAdapter;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.MessagesForStatements;
import com.rentebex.igind.parser.CarCategoryParser;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * filters, the two sliding menus, nameOfTag, filterLinearLayout and onStart are inherited from
 * BaseActivity; the popup image fields are set only for the tag whose layout was inflated, and the
 * realty and cars click handlers depend on that.
 */
public class ShowStatementActivity extends BaseActivity {

    /**
     * Receives the old and new first visible positions from the scroll listener to move the popup
     * bar above the grid.
     */
    private PoppyViewHelper mPoppyViewHelper;
    /**
     * Built once in onCreate and reused for every details launch, so the extras set by
     * getStatementsList and the click listener build up and keep values from earlier queries until
     * overwritten.
     */
    private Intent intentToDetails;
    /**
     * Shared by alertDialog0 and noStatementDialog; it is built only while null, so whichever
     * method runs first fixes its layout and the other reuses that dialog.
     */
    private AlertDialog dialog;
    private GridView statementGridView;
    /**
     * Opened and closed around each use; its table holds one row per loaded page, each row holding
     * that page's items as a JSON array.
     */
    private SQLiteDetailsSwipeAdapter sqLiteDetailsSwipeAdapter;
    /*
    Marker of Last Visible Position, when exit from Popup Menu
     */
    private int myLastVisiblePos;
    /**
     * Recreated on page 1 and after returning from details; later pages only notify it, because it
     * wraps the same forStatements list.
     */
    private StatementItemsAdapter statementItemsAdapter;
    /**
     * width and height are the pixel size of one grid cell, set in onCreate; currencyCode goes to
     * the category and text search requests and to the adapter.
     */
    private int width, height, currencyCode;
    private ProgressDialog progressDialog;
    private ProgressBar progressBarForLoadingNewItems;
    /**
     * Number of the next page to request: reset to 1 for a new query, raised by one after each
     * stored page, and set to stored row count plus one on return from details.
     */
    private int pageNumber = 1;
    /*
   "null" when the response has no HasMoreItems field, "0" otherwise.
    */
    private String pageMarker = "0";
    /*
    Defines Possibility for sending new request.
     */
    private boolean canRequestMore = true;
    /**
     * Read from the launching intent; the value 10 selects the text search service unless a filter
     * search has started.
     */
    private int searchValue;
    /**
     * tagOfStatement is the current category or subcategory id and changes when a subcategory is
     * picked; searchText comes from the intent and is sent with text and filter requests.
     */
    private String tagOfStatement, searchText;
    /**
     * Set once the progress dialog is cancelled; after that alertDialog0 closes the shared dialog
     * instead of showing it.
     */
    private boolean dialogCancelled = false;
    /*
   True after opening the details screen from the grid.
    */
    private boolean returningFromDetails = false;
    /**
     * Grid position returned by the details screen; the adapter receives it for its animation and
     * the grid is scrolled to it.
     */
    private int positionForAnimation = 0;
    /*
    True once a search by filters was started.
     */
    private boolean filterTag = false;
    /**
     * Items shown in the grid, rebuilt from the database on every load; the adapter and the
     * details click listener both index into it.
     */
    private List<MessagesForStatements> forStatements;
    /*
    Popup menu for CARS category.
     */
    private ImageView mardatarImageView, bernatarImageView, avtobusImageView, motoImageView, hatuktexnikaImageView, pahestamaserImageView;
    /*
     Popup menu for REALESTATE category.
     */
    private ImageView bnakaranImageView, arandznatunImageView, comercionImageView, hoxataracqImageView, avtotnakImageView;
    /*
    Subcategory names by id, used for the search hint and the make spinner.
     */
    private JsonObject jsonElements;
    /**
     * Same view as the searchStatement field found earlier in onCreate; its hint follows the
     * current tag through getHintName.
     */
    private GindEditText searchGindEditText;
    /*
    Animation and popup state flags.
     */
    private boolean markerForAnimation, popupCreated, hidePopupOnActivityResult;
    /**
     * First visible position from the latest onScroll, copied to myLastVisiblePos when scrolling
     * stops.
     */
    private int currentFirstVisPos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_statement);
        progressBarForLoadingNewItems = (ProgressBar) findViewById(R.id.progressBarForLoading);
        Intent getIntent = getIntent();
        // These three extras decide the whole query: the tag picks the popup and filter layout,
        // while searchValue and searchText pick the text search.
        tagOfStatement = getIntent.getStringExtra("TagOfStatement");
        searchValue = getIntent.getIntExtra("searchValue", 0);
        searchText = getIntent.getStringExtra("searchText");

        mPoppyViewHelper = new PoppyViewHelper(this, PoppyViewHelper.PoppyViewPosition.TOP);


        // Only tags other than 0 and 1 get a popup bar; 10040001 and 10050001 use fixed image
        // popups, and every other such tag gets a subcategory spinner.
        if (tagOfStatement != null && tagOfStatement.equals("10040001")) {
            //View for REALESTATE category
            View poppyContent = LinearLayout.inflate(this, R.layout.realty_popap_view, null);
            // popupCreated lets the scroll listener pass positions to mPoppyViewHelper; while it
            // is false the listener skips the popup.
            popupCreated = true;
            mPoppyViewHelper.createPoppyViewOnScrollView(R.id.statementGridViewId, poppyContent);
            //Creating Views on Popup Menu for REALESTATE category
            bnakaranImageView = (ImageView) findViewById(R.id.bnakaran);
            arandznatunImageView = (ImageView) findViewById(R.id.arandznatun);
            comercionImageView = (ImageView) findViewById(R.id.comercion);
            hoxataracqImageView = (ImageView) findViewById(R.id.hoxataracq);
            avtotnakImageView = (ImageView) findViewById(R.id.avtotnak);
        } else if (tagOfStatement != null && tagOfStatement.equals("10050001")) {
            //View for CARS category
            View poppyContent = LinearLayout.inflate(this, R.layout.cars_popap_view, null);
            popupCreated = true;
            mPoppyViewHelper.createPoppyViewOnScrollView(R.id.statementGridViewId, poppyContent);
            //Creating Views on Popup Menu for CARS category
            mardatarImageView = (ImageView) findViewById(R.id.mardatar);
            bernatarImageView = (ImageView) findViewById(R.id.bernatarner);
            avtobusImageView = (ImageView) findViewById(R.id.avtobusner);
            motoImageView = (ImageView) findViewById(R.id.mototexnika);
            hatuktexnikaImageView = (ImageView) findViewById(R.id.hatuktexnika);
            pahestamaserImageView = (ImageView) findViewById(R.id.pahestamaser);
        } else if (tagOfStatement != null && !tagOfStatement.equals("0") && !tagOfStatement.equals("1")) {
            //View with Spinner ar Popup Menu for all categories, which has subCategories.
            View poppyContent = LinearLayout.inflate(this,
                    R.layout.all_subcategories_with_spinner_popap_view, null);
            popupCreated = true;
            mPoppyViewHelper.createPoppyViewOnScrollView(R.id.statementGridViewId, poppyContent);
            // The spinner entries are the JSON array stored under the current tag in
            // allSubCategories.txt, so the spinner position indexes straight into that array.
            final JsonObject jsonObject = CarCategoryParser.getCategoriesForFilterSubCategories(this, "filterByPopup/allSubCategories.txt");
            final JsonArray jsonArray = (JsonArray) jsonObject.get(tagOfStatement);
            Spinner subCategoriesSpinner = (Spinner) findViewById(R.id.chooseSubCategorySpinnerId);
            subCategoriesSpinner.setAdapter(new LocationSpinnerAdapter(this, jsonArray,
                    getResources().getString(R.string.chooseSubcategoryText), true));
            subCategoriesSpinner.
                    setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view,
                                                   int position, long l) {
                            // The Id element's JSON text has its quotes stripped, so "\"abc\""
                            // becomes abc; an empty Id, as on the first selection, loads nothing.
                            String subId = ((JsonObject) jsonArray.get(position)).get("Id").toString().replace("\"", "");
                            if (!subId.equals("")) {
                                // Filters from the previous subcategory are dropped before loading the
                                // newly picked one (not on the spinner's first, empty selection, which
                                // would drop the SubCategory the filter search needs).
                                CategoryResourceUrils.filtersHashMap.clear();
                                // Tag, page and filter menu are all switched before the request so
                                // getStatementsList sends the new subcategory starting from page
                                // 1.
                                tagOfStatement = subId;
                                pageNumber = 1;
                                filters.setTagOfStatement(tagOfStatement);
                                filters.setFilters();
                                showProgressDialog();
                                getStatementsList();
                            }

                            // Checked on every selection, including the empty one; tags starting
                            // with 1006 also refresh the jobs filter data, and the check needs a
                            // tag at least four characters long.
                            if (tagOfStatement.substring(0, 4).equals("1006")) {
                                filters.setJobsChangedData(tagOfStatement);
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
        }

        intentToDetails = new Intent(getApplicationContext(), StatementDetailsActivity.class);

        /*
        Set default currency ID. dram == 1, rubles == 3, dollars == 2, euro == 4
         */
        String currency = PreferenceUtil.readPreference(this, "default_currency", "\u0534\u0580\u0561\u0574");
        // Maps the stored currency name to the code sent to the server; with no stored value the
        // default name gives 1, and a name matching none of the four leaves currencyCode at 0.
        if (currency.equals("\u0534\u0580\u0561\u0574")) {
            currencyCode = 1;
        } else if (currency.equals("\u054c\u0578\u0582\u0562\u056c\u056b")) {
            currencyCode = 3;
        } else if (currency.equals("\u0534\u0578\u056c\u0561\u0580")) {
            currencyCode = 2;
        } else if (currency.equals("\u0535\u057e\u0580\u0578")) {
            currencyCode = 4;
        }
        sqLiteDetailsSwipeAdapter = new SQLiteDetailsSwipeAdapter(this);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int widthDisplay = displaymetrics.widthPixels;
        // Two columns share the screen width after a 15dp margin; if that margin were 45px on a
        // 1080px screen, width would be (1080 - 45) / 2 = 517.
        width = (widthDisplay - Helper.convertDipToPixels(15.0F, this)) / 2;
        // Keeps a 288:200 cell ratio, so a 517px width gives 517 * 200 / 288 = 359px with integer
        // division.
        height = width * 200 / 288;
        forStatements = new ArrayList<MessagesForStatements>();

        /*
        Setting Filter
         */
        if (tagOfStatement != null && !tagOfStatement.equals("1") && !tagOfStatement.equals("0")) {
            // Tags 1 and 0 get no filter menu; the two popup tags load a fixed filter file, and
            // any other tag loads the file that ChooseFilterFile.txt names for it.
            JsonElement subCategories = null;
            if (tagOfStatement.equals("10040001")) {
                subCategories = CarCategoryParser.getFilterItem(this, "filters/RealEstateFilters.txt");
            } else if (tagOfStatement.equals("10050001")) {
                subCategories = CarCategoryParser.getFilterItem(this, "filters/CarsFilters.txt");
            } else {
                JsonObject filtersFile = CarCategoryParser.getFilterItem(this, "filters/ChooseFilterFile.txt").getAsJsonObject();
                // The file name is read as JSON text, so its quotes are removed before it is
                // passed as a file name.
                subCategories = CarCategoryParser.getFilterItem(this, filtersFile.get(tagOfStatement).toString().replace("\"", ""));
            }

            ImageView filterImageView = (ImageView) findViewById(R.id.filtersImageId);
            filterImageView.setVisibility(View.VISIBLE);
            filterImageView.setImageResource(R.drawable.filter);
            setupRightSlidingMenu(R.layout.filter_sliding_layout, subCategories, tagOfStatement);
            // No Shadow for our Right Menu
            rightSlidingMenu.setShadowDrawable(null);
            rightSlidingMenu.setBehindOffsetRes(R.dimen.slidingMenu_0dpOffset);
            rightSlidingMenu.setSlidingEnabled(false);

        }


        if (findViewById(R.id.acbarPlus) != null) {
            findViewById(R.id.acbarPlus).setVisibility(View.GONE);
        }
      /*
   Show the search text passed in, if any.
    */
        GindEditText textView = (GindEditText) findViewById(R.id.searchStatement);
        if (searchText != null) {
            textView.setText(searchText);
        }
        statementGridView = (GridView) findViewById(R.id.statementGridViewId);
        // The first page is requested before the click and hint setup; its answer arrives later
        // through getStatementHandler.
        showProgressDialog();
        getStatementsList();
        statementGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // onActivityResult restores state only when this flag shows the result came from a
                // details launch.
                returningFromDetails = true;
                intentToDetails.putExtra("position", position);
                // Item fields are read from forStatements at the clicked position, so the list
                // order must match what the adapter shows.
                intentToDetails.putExtra("itemNumber", forStatements.get(position).getItemNumber());
                intentToDetails.putExtra("title", forStatements.get(position).getTitle());
                intentToDetails.putExtra("itemId", forStatements.get(position).getItemID());
                intentToDetails.putExtra("services", forStatements.get(position).getServices());
                intentToDetails.putExtra("categoryId", tagOfStatement);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intentToDetails, 1);
            }
        });
        // Seeds the popup bookkeeping with the grid's first position before any scrolling.
        myLastVisiblePos = statementGridView.getFirstVisiblePosition();
        // Maps each tag to a display name; getHintName and the cars handler read from it.
        jsonElements = CarCategoryParser.getCategoriesForFilterSubCategories(this, "filterByPopup/NameOfSubCategories.txt");
        searchGindEditText = (GindEditText) findViewById(R.id.searchStatement);
        getHintName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the grid from the stored pages instead of requesting them again.
        if (requestCode == 1 && resultCode == RESULT_OK && returningFromDetails) {
            // The details screen reports the position it ended on in the result extra, 0 if
            // absent.
            positionForAnimation = data.getIntExtra("result", 0);
            statementItemsAdapter.setPositionForAnimation(positionForAnimation);
            // Read by the adapter built in setDataFromDatabaseToArrayList and cleared right after
            // that build.
            markerForAnimation = true;
            sqLiteDetailsSwipeAdapter.openToRead();
            Cursor cursor = sqLiteDetailsSwipeAdapter.fetchAllTodo();
            // Each stored row is one page, so the next page is row count plus one; with three rows
            // stored the next request asks for page 4.
            pageNumber = cursor.getCount() + 1;
            // false forces a new adapter so the animation position and marker reach it.
            setDataFromDatabaseToArrayList(cursor, false);
            cursor.close();
            sqLiteDetailsSwipeAdapter.close();
            statementGridView.setSelection(positionForAnimation);
            // Tells the scroll listener to reset myLastVisiblePos on its next callback after the
            // jump.
            hidePopupOnActivityResult = true;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        /*
        Did for tracking application.
         */
        EasyTracker.getTracker().sendView("Items Feed");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //Callback handler with handle when get response from Server And when error occur.
    private Handler getStatementHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries the server response in the result extra; any other value is handled
            // as a failed request.
            switch (msg.what) {

                case 0:
                    // Both branches re-allow paging, so after a failed page another scroll to the
                    // end sends the request again.
                    canRequestMore = true;
                    // A missing result or the server's fixed error body is treated as a failure
                    // instead of being parsed.
                    if (msg.getData() != null && msg.getData().getSerializable("result") != null && !"{\"Message\":\"An error has occurred.\"}".equals(msg.getData().getSerializable("result").toString())) {
                        getStatements(msg.getData().getSerializable("result").toString());
                    } else {
                        dismissProgressDialog();
                        if (progressBarForLoadingNewItems != null && forStatements != null) {
                            progressBarForLoadingNewItems.setVisibility(View.GONE);
                        }
                        // The error alert appears only when the first page fails; a failed later
                        // page just hides the loading bar.
                        if (pageNumber == 1) {
                            alertDialog0();
                        }
                    }
                    break;
                default:
                    canRequestMore = true;
                    dismissProgressDialog();
                    if (pageNumber == 1) {
                        alertDialog0();
                    }
                    if (progressBarForLoadingNewItems != null && forStatements != null) {
                        progressBarForLoadingNewItems.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /*
    Defines which service will call, which paramaters will send.
     */
    private void getStatementsList() {
        int callServiceTag = 0;
        //which service was called is sent to the details activity.
        hidingKeyboard();
        /*
        callServiceTag == 0 When we select some category from category list
      callServiceTag == 1 When we select search by Filter
      callServiceTag == 2 When we call search by search text
       */
        if (searchValue == 10 && !filterTag) {
            // Filter search wins over text search: once filterTag is set, searchValue 10 no longer
            // selects GetSearchStatements.
            callServiceTag = 2;
            intentToDetails.putExtra("searchText", searchText);
            AuthorisationService.GetSearchStatements(
                    searchText,
                    pageNumber,
                    currencyCode,
                    this,
                    getStatementHandler);
        } else if (filterTag) {
            callServiceTag = 1;
            intentToDetails.putExtra("searchText", searchText);
            // This call takes no tag or currency argument; the filter choices are left in
            // CategoryResourceUrils.filtersHashMap by the click handlers.
            AuthorisationService.GetStatementsByFilters(
                    searchText,
                    pageNumber,
                    this,
                    getStatementHandler);
        } else {
            AuthorisationService.GetStatements(tagOfStatement,
                    pageNumber,
                    currencyCode,
                    this,
                    getStatementHandler);
            intentToDetails.putExtra("tagOfStatement", tagOfStatement);
        }
        // pageNumber is recorded as sent, before getStatements raises it.
        intentToDetails.putExtra("callServiceTag", callServiceTag);
        intentToDetails.putExtra("pageNumber", pageNumber);
    }


    /*
    Adding OnScrollListener on GridView Object, loading the next page when the end of the grid is reached.
     */
    private void refreshGridViewOnScroll() {
        // Called after every load; setOnScrollListener replaces the earlier listener instead of
        // adding another one.
        statementGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
            /*
            Updating last visible position when scroll is idle.
             */
                    myLastVisiblePos = currentFirstVisPos;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (popupCreated) {
                    currentFirstVisPos = view.getFirstVisiblePosition();
                /*
              After returning from details, updating last visible position.
               */
                    if (hidePopupOnActivityResult) {
                        hidePopupOnActivityResult = false;
                        // Gives the helper positions one apart on the first callback after the
                        // jump back from details.
                        myLastVisiblePos = currentFirstVisPos + 1;
                    }
                    mPoppyViewHelper.onScrollPositionChanged(myLastVisiblePos, currentFirstVisPos, statementGridView, ShowStatementActivity.this);
                }

                // The next page is asked for when the last item is on screen, e.g. 20 items with
                // last visible index 19, but only while pageMarker is "null" and no request is
                // pending.
                if (((statementGridView.getLastVisiblePosition() + 1 == totalItemCount))
                        && pageMarker.equalsIgnoreCase("null") && canRequestMore) {
                    // Cleared before the call so scroll callbacks during the request cannot send
                    // duplicates; getStatementHandler sets it back.
                    canRequestMore = false;
                    if (progressBarForLoadingNewItems != null && forStatements != null) {
                        progressBarForLoadingNewItems.setVisibility(View.VISIBLE);
                    }
                    getStatementsList();
                }

            }
        });

    }

    /*
    Aftter got Response from getStatementRequest(0 - case), Getting data from Service and putting it in Arraylist.
     */
    private void getStatements(String result) {
        JsonObject jo = null;
        JsonParser jsonParser = new JsonParser();
        try {
            // A body that is not a JSON object makes the cast throw, and the catch handles that
            // like a failed load.
            jo = (JsonObject) jsonParser.parse(result);
            // A missing HasMoreItems sets pageMarker to "null", which is what lets the scroll
            // listener ask for more; when the field is present, paging stops.
            if (jo != null && !jo.has("HasMoreItems")) {
                pageMarker = "null";
            } else {
                pageMarker = "0";
            }
            JsonArray jsonArr = null;
            if (jo != null) {
                jsonArr = jo.getAsJsonArray("Items");
            }
            /*
              When get first page after deleting existing record, for next pages just inserting data in table.
             */
            if (pageNumber == 1) {
                // Page 1 removes the rows of any earlier query, so only the new query's pages are
                // read back below.
                sqLiteDetailsSwipeAdapter.openToRead();
                sqLiteDetailsSwipeAdapter.deleteAllTodo();
                sqLiteDetailsSwipeAdapter.close();
            }
            //Inserting received items
            sqLiteDetailsSwipeAdapter.openToWrite();
            if (jsonArr != null) {
                // The whole Items array is stored as one row, which is why the row count equals
                // the number of pages loaded.
                sqLiteDetailsSwipeAdapter.createTodo(jsonArr.toString());
            }
            sqLiteDetailsSwipeAdapter.close();
            /*
            After inserting data, fetching all data from table and put them into Array List.
             */
            sqLiteDetailsSwipeAdapter.openToRead();
            Cursor cursor = sqLiteDetailsSwipeAdapter.fetchAllTodo();
            // pageNumber has not been raised yet, so on the first page
            // setDataFromDatabaseToArrayList still sees 1 and builds a new adapter.
            setDataFromDatabaseToArrayList(cursor, true);
            cursor.close();
            sqLiteDetailsSwipeAdapter.close();
            //Increasing PAGE number
            pageNumber++;
            if (progressBarForLoadingNewItems != null && forStatements != null) {
                progressBarForLoadingNewItems.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // On any parse or database failure the current adapter is refreshed and the alert
            // shows only for page 1; pageNumber is not raised, so the same page is asked for next
            // time.
            dismissProgressDialog();
            if (statementItemsAdapter != null) {
                statementItemsAdapter.notifyDataSetChanged();
            }
            if (pageNumber == 1) {
                alertDialog0();
            }
            if (progressBarForLoadingNewItems != null && forStatements != null) {
                progressBarForLoadingNewItems.setVisibility(View.GONE);
            }
        }
        // Runs after both paths, so the progress dialog closes whether or not the load worked.
        dismissProgressDialog();
    }

/*
Putting data from Cursor Object in MessagesForStatements object, after puting data in list View.
 */

    private void setDataFromDatabaseToArrayList(Cursor cursor, boolean setSelection) {
        // The list is rebuilt from every stored row, so earlier pages are read and converted again
        // on each load.
        forStatements.clear();
        Gson gson = new Gson();

        if (cursor.moveToFirst()) {
            do {
                // Each row's current_statement column holds one page's JSON array, turned back
                // into item objects.
                MessagesForStatements[] jsonArray = gson.fromJson(cursor.getString(cursor.getColumnIndex("current_statement")), MessagesForStatements[].class);
                List<MessagesForStatements> arrayList = Arrays.asList(jsonArray);
                for (MessagesForStatements forStatementsImages : arrayList) {
                    String imageName = forStatementsImages.getImage();
                    if (imageName != null && !imageName.equals("")) {
                        // Turns a name such as photo.jpg into photo_Large.jpg by splitting at the
                        // dots and joining the first two parts.
                        String[] split = imageName.split("\\.");
                        String mainImageName = split[0] + "_" + "Large" + "." + split[1];
                        // The image address is built from the item id and that name and replaces
                        // the bare name on the item.
                        String imageUrl = "http://mobile.listings.example:80/imageloader/loadimage/" + forStatementsImages.getItemID() + "," + mainImageName;
                        forStatementsImages.setImage(imageUrl);
                    }
                }
                // Putting each row's items at index 0 places them before the rows read earlier, so
                // pages appear in reverse cursor order while each page keeps its own order.
                forStatements.addAll(0, arrayList);
            } while (cursor.moveToNext());
        }
        // A new adapter is built when called from onActivityResult (false) or on the first page;
        // otherwise the existing adapter sees the grown list.
        if (!setSelection || pageNumber == 1) {
            statementItemsAdapter =
                    new StatementItemsAdapter(
                            forStatements,
                            width, height, currencyCode,
                            positionForAnimation, tagOfStatement, markerForAnimation, getApplicationContext());
            statementGridView.setAdapter(statementItemsAdapter);
        } else {
            statementItemsAdapter.notifyDataSetChanged();
        }
        // The animation marker applies to one adapter build only.
        markerForAnimation = false;
        refreshGridViewOnScroll();
        // An empty first page opens the no-results dialog.
        if (pageNumber == 1 && forStatements.size() == 0) {
            noStatementDialog();
        }
    }


    /*
      Returns to the home screen.
     */
    public void generalOnClick(View view) {
        // CLEAR_TOP brings back an existing home screen, and finish removes this one.
        Intent i = new Intent(getApplicationContext(), HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        leftSlidingMenu.showContent(true);
        finish();
    }

    @Override
    public void settingsOnClick(View view) {
        hidingKeyboard();
        Intent intent = new Intent(this, Settings.class);
        // Passes the same extras onCreate reads, with statements set to 1.
        intent.putExtra("statements", 1);
        intent.putExtra("TagOfStatement", tagOfStatement);
        intent.putExtra("searchValue", searchValue);
        intent.putExtra("searchText", searchText);
        startActivity(intent);
        finish();
        leftSlidingMenu.showContent(true);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        // One dialog is reused: built on first use, and shown only if not already visible.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getText(R.string.progress_dialog_message));
            progressDialog.setCancelable(true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();

        }
        // Cancelling closes the dialog and sets dialogCancelled, which later keeps alertDialog0
        // from showing.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ShowStatementActivity.this.dismissProgressDialog();
                dialogCancelled = true;

                HttpClient httpClient = new DefaultHttpClient();
                if (httpClient.getConnectionManager() != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        });

    }

    public void alertDialog0() {
        if (dialog == null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setInverseBackgroundForced(true);
            alert.setView(View.inflate(this, R.layout.alert_dialog, null));
            dialog = alert.create();
            dialog.setCancelable(true);
        }

        // After a cancelled load the alert is not shown, and a dialog already on screen is closed.
        if (!dialog.isShowing() && !dialogCancelled) {
            dialog.show();
        }
        if (dialogCancelled) {
            dialogDismiss();
        }
        // Cancelling the alert finishes the activity.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    public void noStatementDialog() {
        if (dialog == null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setInverseBackgroundForced(true);
            View view = View.inflate(this, R.layout.no_statement_dialog, null);
            alert.setView(view);
            dialog = alert.create();
            dialog.setCancelable(true);
            //define the buttons
            view.findViewById(R.id.noStatementButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears the inherited onStart flag before finishing.
                    onStart = false;
                    finish();
                }
            });

        }
        // Shows the shared dialog unless it is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    private void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void onCloseImagesOnClick(View view) {
        // Closes the shared dialog and finishes, like the no-results button.
        dialogDismiss();
        onStart = false;
        finish();
    }


    /*
    Create Map and fill this map with params which user has selected.
     */
    public void searchByFilterOnClick(View view) {
        // A chosen currency is also saved as the default preference, using the same four names
        // onCreate maps back to codes 1 to 4.
        if (CategoryResourceUrils.filtersHashMap.get("currency") != null) {
            if (CategoryResourceUrils.filtersHashMap.get("currency").equals("1")) {
                PreferenceUtil.writePreference(this, "default_currency", "\u0534\u0580\u0561\u0574");
            } else if (CategoryResourceUrils.filtersHashMap.get("currency").equals("3")) {
                PreferenceUtil.writePreference(this, "default_currency", "\u054c\u0578\u0582\u0562\u056c\u056b");
            } else if (CategoryResourceUrils.filtersHashMap.get("currency").equals("2")) {
                PreferenceUtil.writePreference(this, "default_currency", "\u0534\u0578\u056c\u0561\u0580");
            } else if (CategoryResourceUrils.filtersHashMap.get("currency").equals("4")) {
                PreferenceUtil.writePreference(this, "default_currency", "\u0535\u057e\u0580\u0578");
            }

        }
        // Empty Model and Mileage entries are removed so they are not sent.
        if (CategoryResourceUrils.filtersHashMap.get("Model") != null &&
                CategoryResourceUrils.filtersHashMap.get("Model").equals("")) {
            CategoryResourceUrils.filtersHashMap.remove("Model");
        }

        if (CategoryResourceUrils.filtersHashMap.get("Mileage") != null &&
                CategoryResourceUrils.filtersHashMap.get("Mileage").equals("")) {
            CategoryResourceUrils.filtersHashMap.remove("Mileage");


        }
        // Price is always rebuilt below from the two fields, so an old value does not survive once
        // both fields are empty.
        if (CategoryResourceUrils.filtersHashMap.get("Price") != null) {
            CategoryResourceUrils.filtersHashMap.remove("Price");
        }


        // Year is added when either end is filled; an empty end gets a fixed bound, and the two
        // ends are joined with %7C, the URL-encoded |.
        if (filters != null && ((filters.fromYearString != null && !filters.fromYearString.equals("")) ||
                (filters.toYearString != null && !filters.toYearString.equals("")))) {
            if (filters.fromYearString.equals("")) {
                filters.fromYearString = "1912";
            }
            if (filters.toYearString.equals("")) {
                filters.toYearString = "2014";
            }
            CategoryResourceUrils.filtersHashMap.put("Year", filters.fromYearString + "%7C" + filters.toYearString);
        }

        GindEditText address = ((GindEditText) findViewById(R.id.addressId));
        GindEditText fromPrice = ((GindEditText) findViewById(R.id.fromPrice));
        GindEditText toPrice = (GindEditText) findViewById(R.id.toPrice);
        // Commas are stripped from both prices and an empty end becomes 0 or Integer.MAX_VALUE, so
        // 1,000 and an empty field give 1000%7C2147483647.
        if (fromPrice != null && toPrice != null && fromPrice.getText() != null && toPrice.getText() != null) {
            String from = fromPrice.getText().toString().replace(",", "");
            String to = toPrice.getText().toString().replace(",", "");
            if (to.equals("")) {
                to = String.valueOf(String.valueOf(Integer.MAX_VALUE));
            }
            if (from.equals("")) {
                from = "0";
            }
            // Price is sent only when at least one field had text.
            if (!fromPrice.getText().toString().replace(",", "").equals("") ||
                    !toPrice.getText().toString().replace(",", "").equals("")) {
                CategoryResourceUrils.filtersHashMap.put("Price", from + "%7C" + to);
            }

        }

        if (address != null && address.getText() != null && !address.getText().toString().equals("")) {
            CategoryResourceUrils.filtersHashMap.put("Address", address.getText().toString());
        }

        // A filter search starts again from page 1 and closes the right menu.
        pageNumber = 1;
        rightSlidingMenu.toggle(false);
        // From now on getStatementsList uses the filter service, for paging as well.
        filterTag = true;

        // The adapter and later requests use the currency chosen in the filter.
        if (CategoryResourceUrils.filtersHashMap.get("currency") != null && !CategoryResourceUrils.filtersHashMap.get("currency").equals("")) {
            currencyCode = Integer.parseInt(CategoryResourceUrils.filtersHashMap.get("currency"));
        }
        showProgressDialog();
        getStatementsList();
    }

    /*
    Remove values from FilterHashMap and call Rewrite Filter Views
     */

    public void resetOnClick(View view) {
        hidingKeyboard();
        // Clears every stored choice, removes the built filter rows and asks filters to rebuild
        // them for the current tag.
        CategoryResourceUrils.filtersHashMap.clear();
        if (filterLinearLayout != null && filterLinearLayout.findViewById(R.id.filterTable) != null) {
            ((LinearLayout) filterLinearLayout.findViewById(R.id.filterTable)).removeAllViews();
        }
        filters.setTagOfStatement(tagOfStatement);
        filters.setFilters();
        filters.setMakeSpinnerData(nameOfTag);
        // Same four-character prefix check as the spinner listener.
        if (tagOfStatement.substring(0, 4).equals("1006")) {
            filters.setJobsChangedData(tagOfStatement);
        }

    }

    public void onClickSubCategoriesCars(View view) {
        // A subcategory switch drops earlier filter choices, resets all six images and loads page
        // 1 of the tag stored on the tapped view.
        CategoryResourceUrils.filtersHashMap.clear();
        setCarsImages();
        tagOfStatement = view.getTag().toString();
        pageNumber = 1;
        // nameOfTag is the display name under the new tag; some cases below replace it before the
        // make spinner is filled.
        nameOfTag = jsonElements.get(tagOfStatement).getAsString();
        filters.setTagOfStatement(tagOfStatement);
        filters.setFilters();
        // Put back after setFilters so the cleared map still holds the chosen subcategory for
        // filter searches.
        CategoryResourceUrils.filtersHashMap.put("SubCategory", tagOfStatement);

        switch (view.getId()) {
            case R.id.mardatar:
                mardatarImageView.setImageResource(R.drawable.mardatar_sell);
                filters.setMakeSpinnerData(nameOfTag);
                break;

            case R.id.bernatarner:
                bernatarImageView.setImageResource(R.drawable.bernatarner_sell);
                filters.setMakeSpinnerData(nameOfTag);
                break;

            case R.id.avtobusner:
                avtobusImageView.setImageResource(R.drawable.avtobusner_sell);
                filters.setMakeSpinnerData(nameOfTag);
                break;

            case R.id.mototexnika:
                motoImageView.setImageResource(R.drawable.mototexnika_sell);
                // This case and the next pass an empty name to the make spinner, and the
                // pahestamaser case passes spareParts.
                nameOfTag = "";
                filters.setMakeSpinnerData(nameOfTag);
                break;

            case R.id.hatuktexnika:
                hatuktexnikaImageView.setImageResource(R.drawable.hatuktexnika_sell);
                nameOfTag = "";
                filters.setMakeSpinnerData(nameOfTag);
                break;

            case R.id.pahestamaser:
                pahestamaserImageView.setImageResource(R.drawable.pahestamaser_sell);
                nameOfTag = "spareParts";
                filters.setMakeSpinnerData(nameOfTag);
                break;

            default:
                break;

        }
        // Hint, progress and request follow the tag change so they all use the new subcategory.
        getHintName();
        showProgressDialog();
        getStatementsList();

    }

    public void onClickSubCategoriesRealty(View view) {
        // Same steps as the cars handler without the make spinner; setRealtyChangedData runs after
        // the request is sent.
        CategoryResourceUrils.filtersHashMap.clear();
        setRealtyImages();
        tagOfStatement = view.getTag().toString();
        pageNumber = 1;
        filters.setTagOfStatement(tagOfStatement);
        filters.setFilters();
        CategoryResourceUrils.filtersHashMap.put("SubCategory", tagOfStatement);
        switch (view.getId()) {
            case R.id.bnakaran:
                bnakaranImageView.setImageResource(R.drawable.bnakaran_sell);
                break;
            case R.id.arandznatun:
                arandznatunImageView.setImageResource(R.drawable.arandznatun_sell);
                break;
            case R.id.comercion:
                comercionImageView.setImageResource(R.drawable.comercion_sell);
                break;
            case R.id.hoxataracq:
                hoxataracqImageView.setImageResource(R.drawable.hoxataracq_sell);
                break;
            case R.id.avtotnak:
                avtotnakImageView.setImageResource(R.drawable.avtotnak_sell);
                break;
            default:
                break;

        }
        getHintName();
        showProgressDialog();
        getStatementsList();
        filters.setRealtyChangedData(tagOfStatement);

    }

    /**
     * Puts the plain drawable back on every image before the tapped one gets its _sell version.
     */
    private void setCarsImages() {
        mardatarImageView.setImageResource(R.drawable.mardatar);
        bernatarImageView.setImageResource(R.drawable.bernatarner);
        avtobusImageView.setImageResource(R.drawable.avtobusner);
        motoImageView.setImageResource(R.drawable.mototexnika);
        hatuktexnikaImageView.setImageResource(R.drawable.hatuktexnika);
        pahestamaserImageView.setImageResource(R.drawable.pahestamaser);
    }

    /**
     * Realty counterpart of setCarsImages, run before the tapped image is marked.
     */
    private void setRealtyImages() {
        bnakaranImageView.setImageResource(R.drawable.bnakaran);
        arandznatunImageView.setImageResource(R.drawable.arandznatun);
        comercionImageView.setImageResource(R.drawable.comercion);
        hoxataracqImageView.setImageResource(R.drawable.hoxataracq);
        avtotnakImageView.setImageResource(R.drawable.avtotnak);
    }


    /**
     * Shows the name stored under the current tag as the search hint; runs once in onCreate and
     * again whenever a popup image changes the tag.
     */
    private void getHintName() {
        searchGindEditText.setHint(jsonElements.get(tagOfStatement).getAsString());
    }


}
