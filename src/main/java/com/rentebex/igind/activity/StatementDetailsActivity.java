package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.DetailsImagesPagerAdapter;
import com.rentebex.igind.adapter.SQLiteBookmarksAdapter;
import com.rentebex.igind.adapter.SQLiteDetailsSwipeAdapter;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.data.dto.MessagesForStatements;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindEditText;
import com.rentebex.igind.view.GindTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows one ad, loaded by its item number: photos, price in the chosen currency, item type,
 * service badges, date, address and text. The seller can be called or mailed, and the action
 * bar's bookmark icon adds the ad to or removes it from the bookmarks. A horizontal swipe on the
 * content moves to the previous or next ad of the list the screen was opened from: the listing's
 * cached pages (loading the next page at their end) or the bookmarks. Back returns the shown ad's
 * list position as "result".
 */
public class StatementDetailsActivity extends BaseActivity {

    private static final int FULL_IMAGE_REQUEST = 2;
    private int position;
    private String itemNumber, itemId, title;
    /**
     * Service codes as a comma list, e.g. "1,4,5", the form the bookmarks store.
     */
    private String services;
    private int currencyCode;
    private String[] images = new String[0];
    /**
     * Prices in currency-code order AMD,USD,RUB,EUR, the form the bookmarks store.
     */
    private String prices = "";
    private String phone;
    private ViewPager viewPager;
    private ImageView bookmarksImageView;
    private ProgressDialog progressDialog;
    private AlertDialog dialog, mailDialog;
    private GindEditText myMail, myMailText;
    private float downX, downY;
    /**
     * Set once the listing's next page came back empty: the last cached ad is the last one.
     */
    private boolean lastPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statement_details_page);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        itemNumber = intent.getStringExtra("itemNumber");
        itemId = intent.getStringExtra("itemId");
        title = intent.getStringExtra("title");
        // The listing passes the services as a list, the bookmarks as a comma string.
        Object servicesExtra = intent.getSerializableExtra("services");
        if (servicesExtra instanceof ArrayList) {
            services = TextUtils.join(",", (ArrayList<?>) servicesExtra);
        } else {
            services = (String) servicesExtra;
        }

        // Currency codes as ShowStatementActivity sets them: dram 1, dollar 2, ruble 3, euro 4.
        String currency = PreferenceUtil.readPreference(this, "default_currency", "Դրամ");
        if (currency.equals("Դրամ")) {
            currencyCode = 1;
        } else if (currency.equals("Ռուբլի")) {
            currencyCode = 3;
        } else if (currency.equals("Դոլար")) {
            currencyCode = 2;
        } else if (currency.equals("Եվրո")) {
            currencyCode = 4;
        }

        bookmarksImageView = (ImageView) findViewById(R.id.bookmarksImageId);
        bookmarksImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBookmarkClick();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.details_view_pager);
        // The pager's pages have no click listener, so a tap on the pager opens the photo viewer.
        final GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Intent fullImage = new Intent(StatementDetailsActivity.this, FullImageForDetails.class);
                fullImage.putExtra("images", images);
                fullImage.putExtra("position", viewPager.getCurrentItem());
                fullImage.putExtra("itemId", itemId);
                startActivityForResult(fullImage, FULL_IMAGE_REQUEST);
                return true;
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tapDetector.onTouchEvent(event);
                return false;
            }
        });
        // The pager keeps its own swipes; a mostly horizontal swipe elsewhere on the content moves
        // to the next (leftwards) or previous ad.
        findViewById(R.id.detailsScrollViewId).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float dx = event.getX() - downX;
                    if (Math.abs(dx) > Helper.convertDipToPixels(60.0F, StatementDetailsActivity.this)
                            && Math.abs(dx) > 2 * Math.abs(event.getY() - downY)) {
                        moveTo(dx < 0 ? position + 1 : position - 1);
                    }
                }
                return false;
            }
        });
        showAd();
    }

    /**
     * Shows the title, badges and bookmark icon of the current ad and loads its details.
     */
    private void showAd() {
        ((GindTextView) findViewById(R.id.acbatext)).setText(title);
        findViewById(R.id.statementDetailsSpecialImageId).setVisibility(View.GONE);
        findViewById(R.id.statementDetailsBestOfferImageId).setVisibility(View.GONE);
        findViewById(R.id.statementDetailsShtapImageId).setVisibility(View.GONE);
        if (services != null) {
            for (String service : services.split("\\,")) {
                if (service.trim().equals("1")) {
                    findViewById(R.id.statementDetailsSpecialImageId).setVisibility(View.VISIBLE);
                } else if (service.trim().equals("2")) {
                    findViewById(R.id.statementDetailsBestOfferImageId).setVisibility(View.VISIBLE);
                } else if (service.trim().equals("3")) {
                    findViewById(R.id.statementDetailsShtapImageId).setVisibility(View.VISIBLE);
                }
            }
        }

        setBookmarkIcon();
        showProgressDialog();
        AuthorisationService.GetStatementDetails(itemNumber, this, detailsHandler);
    }

    /**
     * Moves to the ad at index of the list the screen was opened from. From a listing, an index
     * just past the cached pages asks for the next page through the listing's service.
     */
    private void moveTo(int index) {
        if (index < 0) {
            return;
        }
        if (getIntent().getIntExtra("bookmarksTag", 0) == 1) {
            // BookmarksActivity shows this cursor in this order.
            SQLiteBookmarksAdapter sqLiteBookmarksAdapter = new SQLiteBookmarksAdapter(this);
            sqLiteBookmarksAdapter.openToRead();
            Cursor cursor = sqLiteBookmarksAdapter.fetchAllTodo();
            boolean found = cursor.moveToPosition(index);
            if (found) {
                itemNumber = cursor.getString(cursor.getColumnIndex("itemNumber_bookmarks"));
                title = cursor.getString(cursor.getColumnIndex("title_bookmarks"));
                itemId = cursor.getString(cursor.getColumnIndex("itemId_bookmarks"));
                services = cursor.getString(cursor.getColumnIndex("services_bookmarks"));
            }
            cursor.close();
            sqLiteBookmarksAdapter.close();
            if (!found) {
                return;
            }
        } else {
            SQLiteDetailsSwipeAdapter sqLiteDetailsSwipeAdapter = new SQLiteDetailsSwipeAdapter(this);
            sqLiteDetailsSwipeAdapter.openToRead();
            Cursor cursor = sqLiteDetailsSwipeAdapter.fetchAllTodo();
            int pages = cursor.getCount();
            // Built as ShowStatementActivity builds its grid from the same cursor, so that index
            // is the grid's position.
            List<MessagesForStatements> ads = new ArrayList<MessagesForStatements>();
            while (cursor.moveToNext()) {
                ads.addAll(0, Arrays.asList(new Gson().fromJson(
                        cursor.getString(cursor.getColumnIndex("current_statement")), MessagesForStatements[].class)));
            }
            cursor.close();
            sqLiteDetailsSwipeAdapter.close();
            if (index >= ads.size()) {
                if (!lastPage) {
                    requestNextPage(pages + 1);
                }
                return;
            }
            itemNumber = ads.get(index).getItemNumber();
            title = ads.get(index).getTitle();
            itemId = ads.get(index).getItemID();
            services = TextUtils.join(",", ads.get(index).getServices());
        }
        position = index;
        showAd();
    }

    /**
     * callServiceTag names the listing's service: 0 category, 1 filters, 2 keyword.
     */
    private void requestNextPage(int pageNumber) {
        Intent intent = getIntent();
        showProgressDialog();
        if (intent.getIntExtra("callServiceTag", 0) == 2) {
            AuthorisationService.GetSearchStatements(intent.getStringExtra("searchText"), pageNumber, currencyCode, this, pageHandler);
        } else if (intent.getIntExtra("callServiceTag", 0) == 1) {
            AuthorisationService.GetStatementsByFilters(intent.getStringExtra("searchText"), pageNumber, this, pageHandler);
        } else {
            AuthorisationService.GetStatements(intent.getStringExtra("tagOfStatement"), pageNumber, currencyCode, this, pageHandler);
        }
    }

    /**
     * Appends the page to the listing's cache, as ShowStatementActivity does, and moves on to its
     * first ad. An empty page marks the end of the list.
     */
    private Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            if (msg.what == 0 && msg.getData().getSerializable("result") != null) {
                try {
                    JsonArray items = ((JsonObject) new JsonParser().parse(msg.getData().getSerializable("result").toString()))
                            .getAsJsonArray("Items");
                    if (items == null || items.size() == 0) {
                        lastPage = true;
                        return;
                    }
                    SQLiteDetailsSwipeAdapter sqLiteDetailsSwipeAdapter = new SQLiteDetailsSwipeAdapter(StatementDetailsActivity.this);
                    sqLiteDetailsSwipeAdapter.openToWrite();
                    sqLiteDetailsSwipeAdapter.createTodo(items.toString());
                    sqLiteDetailsSwipeAdapter.close();
                    moveTo(position + 1);
                } catch (Exception e) {
                    // A reply that is no page leaves the list as it is, as in the listing.
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getTracker().sendView("Item Details");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo viewer returns the photo it showed last.
        if (requestCode == FULL_IMAGE_REQUEST && resultCode == RESULT_OK) {
            viewPager.setCurrentItem(data.getIntExtra("result", 0));
        }
    }

    @Override
    public void onBackPressed() {
        // The result is delivered only when the screen finishes, so setting it while Back only
        // closes the menu does no harm.
        setResult(RESULT_OK, new Intent().putExtra("result", position));
        super.onBackPressed();
    }

    private Handler detailsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            if (msg.what == 0 && msg.getData().getSerializable("result") != null
                    && !"{\"Message\":\"An error has occurred.\"}".equals(msg.getData().getSerializable("result").toString())) {
                try {
                    showDetails((JsonObject) new JsonParser().parse(msg.getData().getSerializable("result").toString()));
                } catch (Exception e) {
                    alertDialog0();
                }
            } else {
                alertDialog0();
            }
        }
    };

    private void showDetails(JsonObject details) {
        JsonArray priceArray = details.getAsJsonArray("Prices");
        prices = "";
        for (int i = 0; i < priceArray.size(); i++) {
            prices += (i == 0 ? "" : ",") + priceArray.get(i).getAsString();
        }
        double price = priceArray.size() >= currencyCode ? priceArray.get(currencyCode - 1).getAsDouble() : 0;
        GindTextView priceView = (GindTextView) findViewById(R.id.priceInDetails);
        // Unpriced, it shows the listing item's no-price text, which jobs listings leave out.
        String categoryId = getIntent().getStringExtra("categoryId");
        priceView.setText(categoryId != null && categoryId.startsWith("1006") ? "" : getString(R.string.no_price_text));
        // AMD and RUB put the label after the amount, USD and EUR before it, as in the lists.
        if ((int) price != 0) {
            if (currencyCode == 1) {
                priceView.setText(Html.fromHtml(Helper.format(price) + " " + getString(R.string.amd)));
            } else if (currencyCode == 3) {
                priceView.setText(Html.fromHtml(Helper.format(price) + " " + getString(R.string.rub)));
            } else if (currencyCode == 2) {
                priceView.setText(Html.fromHtml(getString(R.string.usd) + " " + Helper.format(price)));
            } else if (currencyCode == 4) {
                priceView.setText(Html.fromHtml(getString(R.string.eur) + " " + Helper.format(price)));
            }
        }

        // getItemType gives "label,#rrggbb", or null for an unknown type.
        GindTextView itemTypeView = (GindTextView) findViewById(R.id.itemTypeInDetails);
        String itemType = CategoryResourceUrils.getItemType(stringOf(details, "ItemType"));
        if (itemType != null) {
            itemTypeView.setVisibility(View.VISIBLE);
            itemTypeView.setText(itemType.split(",")[0]);
            itemTypeView.setBackgroundColor(Color.parseColor(itemType.split(",")[1]));
        } else {
            itemTypeView.setVisibility(View.GONE);
        }

        ((GindTextView) findViewById(R.id.dateId)).setText(stringOf(details, "Date"));
        ((GindTextView) findViewById(R.id.detailsAddressId)).setText(stringOf(details, "Address"));
        ((GindTextView) findViewById(R.id.freeTextInDetailsId)).setText(stringOf(details, "FreeText"));
        // The forms send ContactPhone without the country code, which the app always shows as
        // "(+374) ".
        phone = null;
        if (!stringOf(details, "ContactPhone").equals("")) {
            phone = "(+374) " + stringOf(details, "ContactPhone");
        }

        JsonArray imageArray = details.getAsJsonArray("Images");
        images = new String[imageArray.size()];
        for (int i = 0; i < images.length; i++) {
            images[i] = imageArray.get(i).getAsString();
        }
        if (images.length == 0) {
            viewPager.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new DetailsImagesPagerAdapter(images, itemId, 0, this));
        }
    }

    /**
     * A missing or null member gives "".
     */
    private static String stringOf(JsonObject details, String key) {
        return details.has(key) && !details.get(key).isJsonNull() ? details.get(key).getAsString() : "";
    }

    /**
     * Whether a bookmark with this ad's item number is stored.
     */
    private boolean isBookmarked() {
        SQLiteBookmarksAdapter sqLiteBookmarksAdapter = new SQLiteBookmarksAdapter(this);
        sqLiteBookmarksAdapter.openToRead();
        Cursor cursor = sqLiteBookmarksAdapter.fetchAllTodo();
        boolean found = false;
        while (!found && cursor.moveToNext()) {
            found = itemNumber.equals(cursor.getString(cursor.getColumnIndex("itemNumber_bookmarks")));
        }
        cursor.close();
        sqLiteBookmarksAdapter.close();
        return found;
    }

    private void setBookmarkIcon() {
        bookmarksImageView.setImageResource(isBookmarked() ? R.drawable.bookmarks_active : R.drawable.bookmarks_inactive);
    }

    /**
     * Adds the ad to the bookmarks, or removes it when it is there. The bookmark keeps the first
     * photo's file name, the prices and the services in the forms BookmarksItemAdapter reads.
     */
    private void onBookmarkClick() {
        boolean bookmarked = isBookmarked();
        SQLiteBookmarksAdapter sqLiteBookmarksAdapter = new SQLiteBookmarksAdapter(this);
        sqLiteBookmarksAdapter.openToWrite();
        if (bookmarked) {
            sqLiteBookmarksAdapter.deleteTodoByItemNumber(Long.parseLong(itemNumber));
        } else {
            sqLiteBookmarksAdapter.createTodo(prices, title, itemNumber, itemId,
                    images.length > 0 ? images[0] : "", services);
        }
        sqLiteBookmarksAdapter.close();
        setBookmarkIcon();
    }

    public void onCallClick(View view) {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (!Helper.isEmpty(phone) && tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    public void onSendMailClick(View view) {
        View mailLayout = View.inflate(this, R.layout.send_mail_layout, null);
        myMail = (GindEditText) mailLayout.findViewById(R.id.myMailId);
        myMailText = (GindEditText) mailLayout.findViewById(R.id.myMailTextId);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(mailLayout);
        mailDialog = builder.create();
        mailDialog.setCancelable(true);
        mailDialog.show();
    }

    /**
     * An empty address or text only shows a toast, as MyData does for its empty fields. The app
     * knows no address of the seller, so "to" stays empty and the server mails the owner of the
     * ad named by its item number; the typed address is the sender's, for the reply.
     */
    public void onSendMailButtonClick(View view) {
        hidingKeyboard();
        if (!Helper.isEmpty(myMail.getText() + "") && !Helper.isEmpty(myMailText.getText() + "")) {
            showProgressDialog();
            AuthorisationService.SendMail(null, myMail.getText() + "", myMailText.getText() + "", itemNumber, this, mailHandler);
        } else {
            Toast.makeText(this, "Լրացրեք տվյալները", Toast.LENGTH_LONG).show();
        }
    }

    private Handler mailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            Messages messages = (Messages) msg.getData().getSerializable("result");
            if (msg.what == 0 && messages != null && !messages.getError()) {
                mailDialog.dismiss();
                Toast.makeText(StatementDetailsActivity.this, "Նամակն ուղարկված է", Toast.LENGTH_LONG).show();
            } else {
                // The mail dialog stays open, so the user can send again.
                Toast.makeText(StatementDetailsActivity.this, "Տեղի է ունեցել սխալ", Toast.LENGTH_LONG).show();
            }
        }
    };

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getText(R.string.progress_dialog_message));
            progressDialog.setCancelable(true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void alertDialog0() {
        if (dialog == null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setInverseBackgroundForced(true);
            alert.setView(View.inflate(this, R.layout.alert_dialog, null));
            dialog = alert.create();
            dialog.setCancelable(true);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void onCloseImagesOnClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        onStart = false;
        finish();
    }

    public void onIgindClick(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void generalOnClick(View view) {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        leftSlidingMenu.showContent(true);
        finish();
    }
}
