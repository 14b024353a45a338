/*
 * Shows and validates an ad form for one vehicle sub category, then saves it as a draft row and
 * opens BeforeDecoration. onCreate builds the form fields from category JSON through setupView,
 * looks the generated widgets up by ids held in CarCategorySetMetod, and, when opened for an
 * existing draft, fills them from the SQLite row. Photo paths live in the static images list,
 * which feeds the ViewPager through ImgAdapter and grows through the camera flow (alertDialog,
 * onActivityResult, oneMorePictureDialog) or the custom gallery screen. continueOnClick copies
 * every field into the shared static CategoryResourceUrils.categoryMap, checks the phone length
 * and the required fields for the sub category, and only then writes the database and moves on.
 * The static map and images list are saved to and restored from the instance state Bundle, so they
 * survive recreation of the activity.
 */
package com.rentebex.igind.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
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
import com.rentebex.igind.parser.CarCategorySetMetod;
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

/**
 * Form screen for vehicle ads. Static fields can be read by other classes without an instance, and
 * images is also passed as an extra to the gallery, full image and next screens. Instance fields
 * cache widgets that exist only after setupView has built them.
 */
public class DeCarActivity extends BaseActivity implements Constants {

    /**
     * Extra key under which the sub category name is passed to the camera, gallery and full image
     * intents.
     */
    public static final String EXTRA_NAME = "name";
    /**
     * Row id of the draft being edited, read from the "id" extra. It is -1 when the extra is
     * absent, and it is used by fetchTodo and updateTodo.
     */
    public static long draftId;
    /**
     * Nonzero (from the "yes" extra) means an existing draft is being edited. Images then come
     * from the extra, fields are restored from the database, updateTodo is used instead of
     * createTodo, and the next screen gets decSQL.
     */
    public static int draft_ex;
    // photo
    public static ArrayList<String> images = new ArrayList<String>();
    /**
     * Timestamp formatted once in onCreate and stored with the draft when the form is saved.
     */
    public static String date;
    /**
     * Model spinner position read from the draft row in onCreate. The model spinner itself is not
     * set from it here.
     */
    public static int modelnumber;
    /**
     * When true, a new camera photo is inserted after the first image (or appended when there is
     * only one), so index 0 keeps its image. When false, it goes to the front.
     */
    public static boolean generallImage = false;
    // photo
    private static final int CAMERA_PIC_REQUEST = 1111;
    /**
     * Pager adapter over the static images list. It is rebuilt on every onResume, so it is
     * non-null after the first resume.
     */
    private ImgAdapter adapter;
    /**
     * Category and sub category names from the launching intent. The sub category name selects the
     * form fields, the CategoryId, the draft columns restored and the validation rule.
     */
    private String categoryName;
    private String name;
    private ViewPager pager;
    private LinearLayout linearLayout;
    /**
     * The single AlertDialog in use (image limit, delete confirmation or back confirmation). Each
     * builder method overwrites it, and dismissDialog acts only on it.
     */
    private AlertDialog currentDialog;
    // all items
    private EditText vazq, bjjain, pr;
    /**
     * Any of these stays null when the current sub category does not create that field, so
     * continueOnClick null-checks each one before reading it.
     */
    private Spinner maknish, model, tip, tiv, sharjich, vijak, currimage;
    private TextView vazqkm;
    private TextView azattext;
    private ProgressDialog progressDialog;
    private ScrollView scrollView;
    /**
     * Its smallestScreenWidthDp decides whether a pager page holds 5 thumbnails (600dp and wider)
     * or 3.
     */
    private Configuration config;
    /**
     * "One more photo" dialog, created once and reused for every later capture.
     */
    private Dialog dialogAnyPhoto;
    private AlertDialog.Builder builder;
    /**
     * Indices into images computed from the pager page and the tapped slot. position3 is kept
     * until the delete confirmation is accepted.
     */
    private int position3, position1;
    // database
    private int maknishdb = 0, modeldb = 0, currencydb, yeardb;
    /**
     * Text values written to the draft. phonedb carries the "(+374) " prefix, which onCreate
     * strips again when restoring.
     */
    private String phonedb = "", mileagedb = "", mileageunitdb = "", pricedb = "", freetextdb = "";
    private int typedb = 0, fueltypedb = 0, conditiondb = 0;
    /**
     * Hint view shown while no image has been added.
     */
    private GindTextView settextView;
    // output file of the camera
    private File imageFile;

    /**
     * Set when the camera returns RESULT_OK and cleared by updateGallery, so the media scanner
     * runs at most once per successful capture.
     */
    private boolean galleryUpdateABoolean = false;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.decar);

        // Cached for the thumbnails-per-page decision in deleteImageOnClick and fullimageonClick.
        config = getResources().getConfiguration();

        settextView = (GindTextView) findViewById(R.id.seephotoid);
        // for saving hashMap
        if (savedInstanceState != null) {
            // On recreation the shared static map is replaced by the copy saved in
            // onSaveInstanceState. Static state does not survive a process restart, so this
            // restore is what keeps values already entered.
            CategoryResourceUrils.categoryMap = (HashMap) savedInstanceState.getSerializable("HashMap");
            if (savedInstanceState.getString("imageFile") != null) {
                // Restores the pending camera output path, so a capture that finishes after
                // recreation can still be added in onActivityResult.
                imageFile = new File(savedInstanceState.getString("imageFile"));
            }
        }
        // check Intent
        GindTextView textView = (GindTextView) findViewById(R.id.acbatext);
        Intent intent = getIntent();
        categoryName = intent.getStringExtra("category name");
        name = intent.getStringExtra("sub category name");

        // A default of -1 marks "no draft row". draft_ex, not this id, decides whether the draft
        // branch runs.
        draftId = intent.getLongExtra("id", -1);
        draft_ex = intent.getIntExtra("yes", 0);
        // The static list is replaced on every creation: on recreation it comes from the Bundle,
        // otherwise it starts empty, so images from an earlier form are not carried over.
        images = savedInstanceState != null ? savedInstanceState.getStringArrayList("images") : new ArrayList<String>();

        // Only on first creation of a draft edit are images taken from the comma-joined extra. For
        // example, "a.jpg,b.jpg" gives two entries. An empty string is skipped so that no empty
        // path is added.
        if (draft_ex != 0 && savedInstanceState == null) {
            if (intent.getStringExtra("images") != null) {
                if (!intent.getStringExtra("images").equals("")) {
                    String imagesitem = intent.getStringExtra("images");
                    String[] elements = imagesitem.split(",");
                    for (String element : elements) {
                        images.add(element);
                    }
                }
            }
        }

        // The hint shows only while the list is empty. onResume and the one-more-photo dialog hide
        // it again once images exist.
        if (images.size() == 0) {
            settextView.setVisibility(View.VISIBLE);
        }
        // The same formatted value is later saved whether the draft is created or updated.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        date = sdf.format(new Date());

        // create view
        textView.setText(name);
        scrollView = (ScrollView) findViewById(R.id.carscroll);
        // Scrollbars are turned off on the outer ScrollView that holds both the pager and the
        // form.
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        pager = (ViewPager) findViewById(R.id.view_pager);

        // The adapter is created here only when images exist. onResume creates it unconditionally
        // anyway.
        if (images.size() != 0) {
            adapter = new ImgAdapter(this, images);
            setPagerAdapter(adapter);
        }
        // Container into which setupView adds the generated fields.
        linearLayout = (LinearLayout) findViewById(R.id.hayt_lauout);

        // dynamic code
        setupView();

        vazq = (EditText) findViewById(CarCategorySetMetod.vazq);
        bjjain = (EditText) findViewById(CarCategorySetMetod.bjjain1);
        azattext = (TextView) findViewById(CarCategorySetMetod.azattext);
        vazqkm = (TextView) findViewById(CarCategorySetMetod.vazqkm);
        pr = (EditText) findViewById(CarCategorySetMetod.price);
        maknish = (Spinner) findViewById(CarCategorySetMetod.maknish);
        model = (Spinner) findViewById(CarCategorySetMetod.modelId);
        tip = (Spinner) findViewById(CarCategorySetMetod.tip);
        tiv = (Spinner) findViewById(CarCategorySetMetod.tiv);
        sharjich = (Spinner) findViewById(CarCategorySetMetod.sharjich);
        vijak = (Spinner) findViewById(CarCategorySetMetod.vijak);
        ImageView taxfr = (ImageView) findViewById(CarCategorySetMetod.chexboxId);
        currimage = (Spinner) findViewById(CarCategorySetMetod.currencyimage);
        // Moves initial focus to the viewdecar view instead of leaving it on one of the generated
        // form fields.
        View view = findViewById(R.id.viewdecar);
        view.requestFocus();

        // Fixed values put into the shared map for every sub category before the category-specific
        // ones.
        CategoryResourceUrils.categoryMap.put("Address", "address");
        CategoryResourceUrils.categoryMap.put("MainService", "A3282069-B014-41D2-9AE8-6DEC472D277D");
        CategoryResourceUrils.categoryMap.put("ItemType", "8075");

        // CategoryId chosen by exact match on the sub category name. A name that matches none of
        // these leaves whatever CategoryId the static map already held.
        if (name.equals("Մարդատար")) {
            CategoryResourceUrils.categoryMap.put("CategoryId", "10050001");
        } else if (name.equals("Բեռնատար")) {
            CategoryResourceUrils.categoryMap.put("CategoryId", "10050002");
        } else if (name.equals("Ավտոբուս")) {
            CategoryResourceUrils.categoryMap.put("CategoryId", "10050003");
        } else if (name.equals("Մոտոտեխնիկա")) {
            CategoryResourceUrils.categoryMap.put("CategoryId", "10050004");
        } else if (name.equals("Հատուկ տեխնիկա")) {
            CategoryResourceUrils.categoryMap.put("CategoryId", "10050008");
        } else if (name.equals("Ավտոպահեստամասեր")) {
            CategoryResourceUrils.categoryMap.put("CategoryId", "10050005");
        }
        // TaxFree defaults to "true". Only the draft branch below can switch it to "false".
        CategoryResourceUrils.categoryMap.put("TaxFree", "true");
        // Looks up the same id again as the earlier assignment, so both listeners below attach to
        // the current view.
        azattext = (TextView) findViewById(CarCategorySetMetod.azattext);

        // The free text field works as a launcher: gaining focus hides the keyboard and opens
        // EditFreeTx with the current text instead of editing inline.
        azattext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus == true) {
                    hidingKeyboard();
                    Intent intent = new Intent(DeCarActivity.this, EditFreeTx.class);
                    intent.putExtra("text", "" + azattext.getText());
                    startActivity(intent);
                }
            }
        });

        // The click handler covers taps while the field already has focus, when no focus change
        // fires.
        azattext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hidingKeyboard();
                Intent intent = new Intent(DeCarActivity.this, EditFreeTx.class);
                intent.putExtra("text", "" + azattext.getText());
                startActivity(intent);
            }
        });

        // A long press on the phone field first rewrites the clipboard to digits only, e.g.
        // "(+374) 91 23-45" becomes "374912345". Returning false lets the default long-press
        // handling (such as paste) continue with the cleaned text.
        bjjain.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (clipboard.getText() != null) {
                    clipboard.setText(replaceString(clipboard.getText().toString()));
                }
                return false;
            }
        });

        // Every pager event asks the ScrollView parent not to intercept touches, so horizontal
        // swipes reach the pager instead of being taken as vertical scrolling.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int position) {
                // Changing the page also closes the soft keyboard.
                hidingKeyboard();
                scrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
        // here when use draft
        if (draft_ex != 0) {
            SQLiteDatabaseAdapter dba = new SQLiteDatabaseAdapter(getApplicationContext());
            dba.openToRead();

            // Cursor for the draft row, read directly by column name below.
            Cursor cursor = dba.fetchTodo(draftId);

            // Make position is restored for the first three sub categories. The model position is
            // only kept in modelnumber.
            if (name.equals("Մարդատար") || name.equals("Բեռնատար") || name.equals("Ավտոբուս")) {

                maknish.setSelection(cursor.getInt(cursor.getColumnIndex("maknish")));
                modelnumber = cursor.getInt(cursor.getColumnIndex("model"));
            }

            // Every sub category except the parts one has a year spinner.
            if (!name.equals("Ավտոպահեստամասեր")) {
                tiv.setSelection(cursor.getInt(cursor.getColumnIndex("year")));
            }

            // The type spinner exists for these four sub categories, matching the Type requirement
            // in continueOnClick.
            if (name.equals("Ավտոպահեստամասեր") || name.equals("Ավտոբուս") || name.equals("Մոտոտեխնիկա")
                    || name.equals("Հատուկ տեխնիկա")) {
                tip.setSelection(cursor.getInt(cursor.getColumnIndex("type")));
            }

            if (name.equals("Մարդատար")) {
                // The stored TaxFree string drives both the checkbox image and the map value, so
                // saving again without touching the checkbox keeps the stored state.
                if ("true".equals(cursor.getString(cursor.getColumnIndex("taxfree")))) {

                    // The image is cleared with 0 before the new drawable is set.
                    taxfr.setImageResource(0);
                    taxfr.setImageResource(R.drawable.maqs);
                    CategoryResourceUrils.categoryMap.put("TaxFree", "true");
                } else {

                    taxfr.setImageResource(0);
                    taxfr.setImageResource(R.drawable.un_maqs);
                    CategoryResourceUrils.categoryMap.put("TaxFree", "false");
                }
                // Any stored unit other than "Կմ", including null, restores the "Մղոն" label.
                if ("Կմ".equals(cursor.getString(cursor.getColumnIndex("milageunit")))) {
                    vazqkm.setText("Կմ");
                } else {
                    vazqkm.setText("Մղոն");
                }
                vazq.setText(cursor.getString(cursor.getColumnIndex("milage")));
            }

            if (name.equals("Ավտոպահեստամասեր")) {
                vijak.setSelection(cursor.getInt(cursor.getColumnIndex("condition")));
            }

            if (name.equals("Մոտոտեխնիկա") || name.equals("Հատուկ տեխնիկա")) {
                sharjich.setSelection(cursor.getInt(cursor.getColumnIndex("fueltype")));
            }

            // Currency position is restored for every sub category, so currimage is expected to
            // exist on every form.
            currimage.setSelection(cursor.getInt(cursor.getColumnIndex("currency")));

            pr.setText(cursor.getString(cursor.getColumnIndex("price")));
            String str = cursor.getString(cursor.getColumnIndex("phone"));
            assert str != null;
            // Phone numbers are stored with the 7-character "(+374) " prefix, which substring(7)
            // drops before spaces are removed. For example, "(+374) 91234567" becomes "91234567".
            bjjain.setText(str.substring(7, str.length()).replace(" ", ""));
            azattext.setText(cursor.getString(cursor.getColumnIndex("freetext")));
            // The database and cursor are closed once all fields are copied into the widgets.
            dba.close();
            cursor.close();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports a screen view named "De " plus the sub category name to EasyTracker each time
        // the activity becomes visible.
        EasyTracker.getTracker().sendView("De " + name);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both kinds of dialog are dismissed when the activity stops, so no dialog window stays
        // attached to a hidden activity.
        dismissProgressDialog();
        dismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // refresh view
        if (images.size() != 0) {
            // Hides the hint once images exist. This method never makes it visible again.
            settextView.setVisibility(View.GONE);
        }
        // Rebuilt on every resume over the current static list, so changes made to images while
        // another screen was in front are shown.
        adapter = new ImgAdapter(this, images);
        setPagerAdapter(adapter);
    }

    // for saving hashMap
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate: the shared map, the images list and the pending
        // camera path are the state the form cannot rebuild from its widgets.
        outState.putSerializable("HashMap", CategoryResourceUrils.categoryMap);
        outState.putStringArrayList("images", images);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }

    // form items of the category
    private void setupView() {
        // JSON object describing the fields of this category and sub category. Each entry becomes
        // one form field.
        JsonObject obj = CarCategoryParser.getItemCategories(this, categoryName, name);
        Set<Map.Entry<String, JsonElement>> set = obj.entrySet();
        int size = set.size();
        String[] key = new String[size];
        String[] value = new String[size];
        int i = 0;
        // Entries are copied into parallel key and value arrays in entrySet order, which is also
        // the order in which fields are added.
        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
            key[i] = entry.getKey();
            // toString gives JSON text, so quotes are removed: a JSON string "abc" becomes \"abc\"
            // and then abc.
            value[i] = entry.getValue().toString().replace("\"", "");
            i++;
        }
        for (int k = 0; k < size; k++) {
            // A new CarCategorySetMetod per entry adds its view to linearLayout and assigns the
            // ids that onCreate later looks up.
            CarCategorySetMetod catedorySetMetod = new CarCategorySetMetod(this);
            catedorySetMetod.setCategoty(key[k], value[k], linearLayout, this, name);
        }
    }

    // Save and go to after Activity
    public void continueOnClick(View v) {
        hidingKeyboard();

        // fill the keywords for the post method
        String currency = PreferenceUtil.readPreference(v.getContext(), "default_currency", "Դրամ");
        // Pattern for every field: if the widget exists, its position goes to the draft variable
        // and its id to the map. Otherwise the map gets "" so that validation treats the field as
        // missing.
        if (maknish != null) {
            maknishdb = maknish.getSelectedItemPosition();
            CategoryResourceUrils.categoryMap.put("Make",
                    CarCategoryParser.getCarNamesIdCategories(this, name, maknish.getSelectedItemPosition()));
        } else {
            CategoryResourceUrils.categoryMap.put("Make", "");
        }

        if (model != null) {
            modeldb = model.getSelectedItemPosition();
            // The model id depends on the selected make label as well as the model position,
            // because model lists are per make.
            CategoryResourceUrils.categoryMap.put("Model",
                    CarCategoryParser.getCarModelIdCategories(this, name, "" + maknish.getItemAtPosition(maknish.getSelectedItemPosition()),
                            model.getSelectedItemPosition()));
        }
        else {
            CategoryResourceUrils.categoryMap.put("Model", "");
        }
        if (tiv != null) {
            yeardb = tiv.getSelectedItemPosition();
            // Year is sent as the spinner item's text, not as a looked-up id.
            CategoryResourceUrils.categoryMap.put("Year", "" + tiv.getItemAtPosition(tiv.getSelectedItemPosition()));
        } else {
            CategoryResourceUrils.categoryMap.put("Year", "");
        }

        if (tip != null) {
            typedb = tip.getSelectedItemPosition();
            CategoryResourceUrils.categoryMap.put("Type",
                    CarCategoryParser.getTypeIdCategories(this, name, tip.getSelectedItemPosition()));
        } else {
            CategoryResourceUrils.categoryMap.put("Type", "");
        }
        if (sharjich != null) {
            fueltypedb = sharjich.getSelectedItemPosition();
            CategoryResourceUrils.categoryMap.put("FuelType",
                    CarCategoryParser.getFuelTypeIdCategories(this, name, sharjich.getSelectedItemPosition()));
        } else {
            CategoryResourceUrils.categoryMap.put("FuelType", "");
        }
        if (vijak != null) {
            conditiondb = vijak.getSelectedItemPosition();
            CategoryResourceUrils.categoryMap.put("Condition", CarCategoryParser.getAvtopahestamaserConditionIdCategories(this, vijak
                    .getSelectedItemPosition()));
        } else {
            CategoryResourceUrils.categoryMap.put("Condition", "");
        }
        // Currency codes are mapped from the preference value. A value matching none of the four
        // leaves the Currency entry already in the map.
        if (pr != null) {
            if (currency.equals("Դրամ")) {
                CategoryResourceUrils.categoryMap.put("Currency", "1");
            } else if (currency.equals("Ռուբլի")) {
                CategoryResourceUrils.categoryMap.put("Currency", "3");
            } else if (currency.equals("Դոլար")) {
                CategoryResourceUrils.categoryMap.put("Currency", "2");
            } else if (currency.equals("Եվրո")) {
                CategoryResourceUrils.categoryMap.put("Currency", "4");
            }

            // The currimage position is kept only for the draft row.
            currencydb = currimage.getSelectedItemPosition();
            pricedb = "" + pr.getText();
            // Separators are stripped before sending, e.g. "1,500 000" becomes "1500000". pricedb
            // keeps the text as typed.
            CategoryResourceUrils.categoryMap.put("Price", textstorFormater("" + pr.getText()));
        } else {

            CategoryResourceUrils.categoryMap.put("Price", "");
        }

        if (vazq != null) {
            mileagedb = "" + vazq.getText();
            CategoryResourceUrils.categoryMap.put("Mileage", textstorFormater("" + vazq.getText()));
        } else {

            CategoryResourceUrils.categoryMap.put("Mileage", "");
        }

        if (bjjain != null) {
            // The draft gets the "(+374) " prefixed form that onCreate expects. The map gets the
            // raw text.
            phonedb = "(+374) " + bjjain.getText();
            CategoryResourceUrils.categoryMap.put("ContactPhone", "" + bjjain.getText());
        } else {
            CategoryResourceUrils.categoryMap.put("ContactPhone", "");
        }
        if (azattext != null) {
            freetextdb = "" + azattext.getText();
            CategoryResourceUrils.categoryMap.put("FreeText", "" + azattext.getText());
        } else {
            CategoryResourceUrils.categoryMap.put("FreeText", "");
        }
        if (vazqkm != null) {
            // The label text picks one of the two unit codes. When vazqkm is null, MileageUnit
            // keeps its earlier value.
            if ("Կմ".equals(vazqkm.getText())) {
                mileageunitdb = "Կմ";
                CategoryResourceUrils.categoryMap.put("MileageUnit", "8118");
            } else {
                mileageunitdb = "Մղոն";
                CategoryResourceUrils.categoryMap.put("MileageUnit", "8119");
            }

        }

        // The phone check runs on the prefix plus the entered text with spaces removed, reduced to
        // digits. "91 234567" gives "(+374)91234567" and then "37491234567", 11 digits, which
        // passes. An empty phone gives "374", which fails.
        String phnumber10 = "(+374) " + CategoryResourceUrils.categoryMap.get("ContactPhone");
        phnumber10 = phnumber10.replace(" ", "");
        // proceed only with an 11-digit phone number
        if (replaceString(phnumber10).length() == 11) {

            // Required fields per sub category: Mileage only for the first one, Type and Condition
            // for parts, and so on. Price and FreeText are never required. Every key read here was
            // put earlier in this method, so get does not return null.
            if ((name.equals("Մարդատար") && !CategoryResourceUrils.categoryMap.get("Make").equals("")
                    && !CategoryResourceUrils.categoryMap.get("Model").equals("") && !CategoryResourceUrils.categoryMap.get("Year").equals("")
                    && !CategoryResourceUrils.categoryMap.get("Mileage").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")

            )
                    || (name.equals("Բեռնատար") && !CategoryResourceUrils.categoryMap.get("Make").equals("")
                    && !CategoryResourceUrils.categoryMap.get("Model").equals("") && !CategoryResourceUrils.categoryMap.get("Year").equals("")
                    && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")

            )
                    || (name.equals("Ավտոբուս") && !CategoryResourceUrils.categoryMap.get("Type").equals("")
                    && !CategoryResourceUrils.categoryMap.get("Make").equals("") && !CategoryResourceUrils.categoryMap.get("Model").equals("")
                    && !CategoryResourceUrils.categoryMap.get("Year").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")

            )
                    || (name.equals("Մոտոտեխնիկա") && !CategoryResourceUrils.categoryMap.get("Type").equals("")
                    && !CategoryResourceUrils.categoryMap.get("FuelType").equals("") && !CategoryResourceUrils.categoryMap.get("Year").equals("")
                    && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")

            )
                    || (name.equals("Հատուկ տեխնիկա") && !CategoryResourceUrils.categoryMap.get("Type").equals("")
                    && !CategoryResourceUrils.categoryMap.get("FuelType").equals("") && !CategoryResourceUrils.categoryMap.get("Year").equals("")
                    && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals("")

            ) || (name.equals("Ավտոպահեստամասեր") && !CategoryResourceUrils.categoryMap.get("Type").equals("")
                    && !CategoryResourceUrils.categoryMap.get("Condition").equals("") && !CategoryResourceUrils.categoryMap.get("ContactPhone").equals(""))) {

                // if all is ok save to database
                StringBuilder strBuild = new StringBuilder();
                // Joins paths with commas, the same format onCreate splits when editing a draft,
                // e.g. [a, b, c] becomes "a,b,c".
                for (int i = 0; i < images.size(); i++) {
                    String item = images.get(i);
                    if (!item.equals(images.get(images.size() - 1))) {
                        strBuild.append(item).append(",");
                    } else {
                        strBuild.append(item);
                    }
                }

                SQLiteDatabaseAdapter sqLiteDatabaseAdapter = new SQLiteDatabaseAdapter(getApplicationContext());
                sqLiteDatabaseAdapter.openToWrite();

                // A new form inserts a row and a draft edit updates row draftId. The trailing
                // arguments are passed as -1 or null.
                if (draft_ex == 0) {
                    sqLiteDatabaseAdapter.createTodo(categoryName, date, name, maknishdb, modeldb, yeardb, phonedb,
                            mileagedb, mileageunitdb, CategoryResourceUrils.categoryMap.get("TaxFree"), pricedb, currencydb, freetextdb,
                            typedb, fueltypedb, conditiondb, strBuild.toString(), -1, -1, null, null, -1, null, null,
                            -1, null, -1, null, null, -1, -1, null);
                } else {
                    sqLiteDatabaseAdapter.updateTodo(draftId, categoryName, date, name, maknishdb, modeldb, yeardb,
                            phonedb, mileagedb, mileageunitdb, CategoryResourceUrils.categoryMap.get("TaxFree"), pricedb, currencydb,
                            freetextdb, typedb, fueltypedb, conditiondb, strBuild.toString(), -1, -1, null, null, -1,
                            null, null, -1, null, -1, null, null, -1, -1, null);
                }
                sqLiteDatabaseAdapter.close();

                // The next screen gets the image list and, for draft edits, the decSQL flag.
                Intent intent = new Intent(this, BeforeDecoration.class);

                intent.putExtra("deNumber", 1);
                intent.putExtra("pox", 0);
                intent.putExtra("images", images);

                if (draft_ex != 0) {
                    intent.putExtra("decSQL", 1);

                }

                String currentUserId = PreferenceUtil.readPreference(this, "UserId", "00000000-0000-0000-0000-000000000000");

                // When the stored UserId is empty or equals the default given to readPreference,
                // the prefixed contact phone is saved under the "number" preference.
                if (currentUserId.equals("") || currentUserId.equals("00000000-0000-0000-0000-000000000000")) {
                    PreferenceUtil.writePreference(this, "number", "(+374) " + CategoryResourceUrils.categoryMap.get("ContactPhone"));
                }

                startActivity(intent);
            } else {
                // Missing required fields. The toast's default view is cast to LinearLayout so its
                // first child text can be set in the app typeface.
                Toast toast = Toast.makeText(this, "Խնդրում ենք լրացնել\nպարտադիր դաշտերը", Toast.LENGTH_LONG);
                LinearLayout linearLayout1 = (LinearLayout) toast.getView();
                TextView messageTextView = (TextView) linearLayout1.getChildAt(0);
                if (messageTextView != null) {
                    messageTextView.setTypeface(Helper.getDefaultTypeface(this));
                }
                toast.show();
            }
        } else {
            // Shown when the digit count is not 11, before any required-field check.
            Toast toast = Toast.makeText(this, "Սխալ հեռախոսահամար", Toast.LENGTH_SHORT);
            LinearLayout linearLayout1 = (LinearLayout) toast.getView();
            TextView messageTextView = (TextView) linearLayout1.getChildAt(0);
            if (messageTextView != null) {
                messageTextView.setTypeface(Helper.getDefaultTypeface(this));
            }
            toast.show();
        }
    }

    public void noAddOnClick(View view) {

        hidingKeyboard();

        // At most 20 images. The source dialog opens only below that count, and the same limit is
        // checked before each extra camera capture.
        if (images.size() < 20) {
            alertDialog();
        } else {
            Toast toast = Toast.makeText(this, "Ընտված է առավելագույն\nքանակությամբ նկար", Toast.LENGTH_LONG);
            LinearLayout linearLayout1 = (LinearLayout) toast.getView();
            TextView messageTextView = (TextView) linearLayout1.getChildAt(0);
            if (messageTextView != null) {
                messageTextView.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
            }
            toast.show();
        }
    }

    // new user interface for adding photo
    private void alertDialog() {
        // Custom bottom panel offering camera, gallery or close. Its labels are filled only after
        // the slide-in animation ends.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_layout1);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        ImageView cameraImageView = (ImageView) dialog.findViewById(R.id.camera);
        ImageView galleryImageView = (ImageView) dialog.findViewById(R.id.albom);
        final GindTextView dismissGindTextView = (GindTextView) dialog.findViewById(R.id.ret);
        final GindTextView cameraTextView = (GindTextView) dialog.findViewById(R.id.cameraTextId);
        final GindTextView galleryTextView = (GindTextView) dialog.findViewById(R.id.albomTextId);
        final RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.photoOrGalleryLayout);

        Animation animationBottomToCenter = AnimationUtils.loadAnimation(this, R.anim.animation_from_bottom_to_center);

        if (animationBottomToCenter != null) {
            relativeLayout.startAnimation(animationBottomToCenter);
            animationBottomToCenter.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cameraTextView.setText(getString(R.string.point));
                    galleryTextView.setText(getString(R.string.albom));
                    dismissGindTextView.setText(getString(R.string.close));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        // Shared slide-out animation. Each button clears the labels, starts it, and does its real
        // work in onAnimationEnd, where this dialog is dismissed.
        final Animation animationFromCenterToTop = AnimationUtils.loadAnimation(this, R.anim.animation_from_center_to_top);

        cameraImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hidingKeyboard();
                // dismissDialog closes currentDialog, the AlertDialog, not this panel, which is
                // closed when the slide-out ends.
                dismissDialog();

                cameraTextView.setText("");
                galleryTextView.setText("");
                dismissGindTextView.setText("");

                if (animationFromCenterToTop != null) {

                    relativeLayout.startAnimation(animationFromCenterToTop);

                    animationFromCenterToTop.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dialog.dismiss();
                            final long timeStamp = System.currentTimeMillis();

                            // A fresh timestamped file in the pictures folder under external
                            // storage. onActivityResult reads the path from this field, not from
                            // the returned intent.
                            imageFile = new File(Environment.getExternalStorageDirectory() + "/iGindPictures", "photo-" + timeStamp + ".jpg");

                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                            cameraIntent.putExtra(EXTRA_NAME, name);
                            // The result comes back to onActivityResult under CAMERA_PIC_REQUEST.
                            startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        });
        galleryImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hidingKeyboard();
                dismissDialog();

                cameraTextView.setText("");
                galleryTextView.setText("");
                dismissGindTextView.setText("");

                if (animationFromCenterToTop != null) {

                    relativeLayout.startAnimation(animationFromCenterToTop);

                    animationFromCenterToTop.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dialog.dismiss();
                            // The gallery screen receives the current list as "images1". Its
                            // result is not awaited; onResume rebuilds the pager afterwards.
                            Intent intent2 = new Intent(DeCarActivity.this, AndroidCustomDeCarGalleryActivity.class);
                            intent2.putExtra(EXTRA_NAME, name);
                            intent2.putExtra("images1", images);
                            startActivity(intent2);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        });

        // Close link: clears the labels, slides the panel out and dismisses the dialog with no
        // further action.
        dismissGindTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraTextView.setText("");
                galleryTextView.setText("");
                dismissGindTextView.setText("");

                hidingKeyboard();
                dismissDialog();

                if (animationFromCenterToTop != null) {

                    relativeLayout.startAnimation(animationFromCenterToTop);
                    animationFromCenterToTop.setAnimationListener(new Animation.AnimationListener() {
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
            }
        });

        // Tapping the panel area behaves like the close link.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraTextView.setText("");
                galleryTextView.setText("");
                dismissGindTextView.setText("");

                hidingKeyboard();
                dismissDialog();

                if (animationFromCenterToTop != null) {

                    relativeLayout.startAnimation(animationFromCenterToTop);

                    animationFromCenterToTop.setAnimationListener(new Animation.AnimationListener() {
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
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The remaining request codes, including 1 from fullimageonClick, fall through to
            // default.
            case CAMERA_PIC_REQUEST:
                if (resultCode == Activity.RESULT_OK) {

                    // Marks the capture so the next updateGallery call scans this file.
                    galleryUpdateABoolean = true;
                    String imgURLStringItem = imageFile.getAbsolutePath();

                    // With three images [A, B, C] and generallImage true, the result is [A, new,
                    // B, C]. With one image [A], it is [A, new]. With generallImage false, or with
                    // an empty list, the new image goes first.
                    if (generallImage && images.size() > 1) {
                        images.add(1, imgURLStringItem);

                    } else if (generallImage && images.size() == 1) {
                        images.add(imgURLStringItem);

                    } else {
                        images.add(0, imgURLStringItem);
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                // Shown after every camera return, including a cancelled capture, so the user can
                // take another photo or close.
                oneMorePictureDialog();
                break;

            default:
                break;
        }
    }

    private void oneMorePictureDialog() {
        // The dialog is created once. Content is set again only when it is not showing, which
        // gives fresh views on each reuse.
        if (dialogAnyPhoto == null) {
            dialogAnyPhoto = new Dialog(this);
            dialogAnyPhoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogAnyPhoto.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogAnyPhoto.setCancelable(true);
            dialogAnyPhoto.setCanceledOnTouchOutside(true);
        }
        if (dialogAnyPhoto != null && !dialogAnyPhoto.isShowing()) {
            dialogAnyPhoto.setContentView(R.layout.camera_any_photo);
        }
        dialogAnyPhoto.show();

        // Views are looked up on every call, because setContentView may have replaced them.
        ImageView cameraImageView = (ImageView) dialogAnyPhoto.findViewById(R.id.one_more_picture);
        final GindTextView dismissGindTextView = (GindTextView) dialogAnyPhoto.findViewById(R.id.cameraCloseId);
        final GindTextView oneMorePictureTextView = (GindTextView) dialogAnyPhoto.findViewById(R.id.oneMorePictureId);
        final RelativeLayout relativeLayout = (RelativeLayout) dialogAnyPhoto.findViewById(R.id.oneMorePhotoId);

        // The panel is made visible and animated in after 100 ms. Labels appear only when the
        // animation ends.
        relativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                relativeLayout.setVisibility(View.VISIBLE);

                Animation animationBottomToCenter = AnimationUtils.loadAnimation(DeCarActivity.this, R.anim.animation_from_bottom_to_center);

                if (animationBottomToCenter != null) {
                    relativeLayout.startAnimation(animationBottomToCenter);
                    animationBottomToCenter.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            oneMorePictureTextView.setText(getString(R.string.anyphoto));
                            dismissGindTextView.setText(getString(R.string.close));
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        }, 100);


        final Animation animationFromCenterToTop = AnimationUtils.loadAnimation(this, R.anim.animation_from_center_to_top);

        cameraImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneMorePictureTextView.setText("");
                dismissGindTextView.setText("");

                hidingKeyboard();
                dismissDialog();

                if (animationFromCenterToTop != null) {
                    relativeLayout.startAnimation(animationFromCenterToTop);

                    animationFromCenterToTop.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dialogAnyPhoto.dismiss();

                            // Scans the file just captured before imageFile is replaced by the
                            // next output path.
                            updateGallery(imageFile);

                            // A further capture is allowed only below 20 images. At the limit, the
                            // limit AlertDialog is shown instead.
                            if (images.size() < 20) {
                                final long timeStamp = System.currentTimeMillis();

                                imageFile = new File(Environment.getExternalStorageDirectory() + "/iGindPictures", "photo-" + timeStamp + ".jpg");

                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                                cameraIntent.putExtra(EXTRA_NAME, name);
                                startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                            } else {
                                alertDialog0();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                    });
                }
            }
        });

        // Closing scans the last capture, hides the hint now that images exist, and refreshes the
        // pager adapter.
        dismissGindTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneMorePictureTextView.setText("");
                dismissGindTextView.setText("");

                dismissDialog();

                if (animationFromCenterToTop != null) {
                    relativeLayout.startAnimation(animationFromCenterToTop);

                    animationFromCenterToTop.setAnimationListener(new Animation.AnimationListener() {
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
                            adapter.notifyDataSetChanged();

                            dialogAnyPhoto.dismiss();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        });

        // Tapping the panel only slides it out and dismisses it. No scan or pager refresh is done
        // here.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneMorePictureTextView.setText("");
                dismissGindTextView.setText("");

                if (animationFromCenterToTop != null) {
                    relativeLayout.startAnimation(animationFromCenterToTop);

                    animationFromCenterToTop.setAnimationListener(new Animation.AnimationListener() {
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
            }
        });
    }

    /**
     * Dismisses only when created and showing, so it is harmless to call from onStop at any time.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        // Created lazily once and reused. It can be cancelled by the user.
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
                HttpClient httpClient = new DefaultHttpClient();
                if (httpClient.getConnectionManager() != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        });
    }

    public void alertDialog0() {
        // Limit notice. It replaces currentDialog, so dismissDialog and onCloseImagesOnClick close
        // it.
        builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        builder.setView(View.inflate(this, R.layout.full_count_images, null));
        currentDialog = builder.create();
        currentDialog.setCancelable(true);
        currentDialog.setCanceledOnTouchOutside(true);
        currentDialog.show();
    }

    /**
     * Handler for a view that closes the current AlertDialog.
     */
    public void onCloseImagesOnClick(View view) {
        hidingKeyboard();
        dismissDialog();
    }

    /**
     * Delete confirmation. onClickOkImage removes the entry at position3, which deleteImageOnClick
     * sets right after this dialog is shown.
     */
    private void alertDialogDelete() {
        builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        View view1 = View.inflate(this, R.layout.del_img_de, null);
        GindTextView alrtText = (GindTextView) view1.findViewById(R.id.del_ex_dialog_text);
        alrtText.setText(R.string.delete_picture);
        builder.setView(view1);
        currentDialog = builder.create();
        currentDialog.setCancelable(true);
        currentDialog.setCanceledOnTouchOutside(true);
        currentDialog.show();
    }

    public void onClickOkImage(View view) {
        dismissDialog();
        hidingKeyboard();
        // Removes the image chosen when the delete icon was tapped. Resetting the adapter rebuilds
        // the pager pages for the shorter list.
        images.remove(position3);

        adapter.notifyDataSetChanged();
        pager.setAdapter(adapter);
    }

    public void onClickNoImage(View view) {
        hidingKeyboard();
        dismissDialog();
    }

    public void deleteImageOnClick(View v) {
        hidingKeyboard();
        // The dialog is shown first, but the index is set below before the user can confirm, so
        // removal uses the slot just tapped.
        alertDialogDelete();

        // dependence of screen size show delete images
        if (config.smallestScreenWidthDp >= 600) {
            switch (v.getId()) {
                case R.id.itemCheckBox1:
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

                default:
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.itemCheckBox1:
                    position3 = pager.getCurrentItem() * 3;
                    break;
                case R.id.itemCheckBox2:
                    position3 = pager.getCurrentItem() * 3 + 1;
                    break;
                case R.id.itemCheckBox3:
                    position3 = pager.getCurrentItem() * 3 + 2;
                    break;
                default:
                    break;
            }
        }
    }

    public void fullimageonClick(View v) {
        onStart = false;
        hidingKeyboard();

        // Same page and slot mapping as deleteImageOnClick, applied to the thumbnail ids.
        if (config.smallestScreenWidthDp >= 600) {
            switch (v.getId()) {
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
                default:
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.thumbImage1:
                    position1 = pager.getCurrentItem() * 3;
                    break;
                case R.id.thumbImage2:
                    position1 = pager.getCurrentItem() * 3 + 1;
                    break;
                case R.id.thumbImage3:
                    position1 = pager.getCurrentItem() * 3 + 2;
                    break;
                default:
                    break;
            }
        }

        // Opens the full image viewer on the computed index with the whole list.
        Intent intent = new Intent(this, FullImageActivity.class);
        intent.putExtra("images", images);
        // position1 uses the same page * images-per-page + slot mapping. Request code 1 is not handled in
        // onActivityResult; the list is refreshed by onResume instead.
        intent.putExtra("position", position1);
        intent.putExtra(EXTRA_NAME, name);

        startActivityForResult(intent, 1);
    }

    private void setPagerAdapter(ImgAdapter adapter) {
        pager.setAdapter(adapter);
    }

    // strips separators and spaces from a number
    public String textstorFormater(String str) {
        // For example, "1 250,000" becomes "1250000" before it is sent as Price or Mileage.
        str = str.replace(",", "");
        str = str.replace(" ", "");
        return str;
    }

    /**
     * Keeps only the ASCII digits 0 to 9, e.g. "(+374)91-234" becomes "37491234". It is used for
     * the clipboard cleanup and for the 11-digit phone check.
     */
    private String replaceString(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char chr = text.charAt(i);
            if (chr == '0' || chr == '1' || chr == '2' || chr == '3' || chr == '4' || chr == '5' || chr == '6'
                    || chr == '7' || chr == '8' || chr == '9')
                builder.append(chr);
        }
        return builder.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back with the sliding menu closed asks for confirmation and consumes the key. Any other
        // key, or back while the menu shows, goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !leftSlidingMenu.isMenuShowing()) {
            hidingKeyboard();
            alertDialogBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Back confirmation. onClickOkBack finishes the activity and onClickNoBack only closes the
     * dialog.
     */
    private void alertDialogBack() {
        builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        View view = View.inflate(this, R.layout.de_back_dialog, null);
        GindTextView alrtText = (GindTextView) view.findViewById(R.id.del_ex_dialog_text);
        alrtText.setText(R.string.de_home_page);
        builder.setView(view);
        currentDialog = builder.create();
        currentDialog.setCancelable(true);
        currentDialog.setCanceledOnTouchOutside(true);
        currentDialog.show();
    }

    public void onClickOkBack(View view) {
        dismissDialog();
        // Closing the dialog before finish leaves no dialog attached to the finishing activity.
        finish();
    }

    public void onClickNoBack(View view) {
        hidingKeyboard();
        dismissDialog();
    }

    public void onIgindClick(View view) {
        hidingKeyboard();
        alertDialogHomePage();
    }

    public void generalOnClick(View view) {
        // The sliding menu is closed first, then the home page dialog is shown.
        leftSlidingMenu.showContent(true);
        alertDialogHomePage();
    }

    /**
     * A tap on the background only closes the keyboard.
     */
    public void onDeCarClick(View view) {
        hidingKeyboard();
    }

    @Override
    public void hidingKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever field had focus.
        // HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void updateGallery(File imageFile) {
        // Scans only when a capture set the flag, then clears it, so repeated calls for the same
        // file do nothing.
        if (galleryUpdateABoolean) {
            new SingleMediaScanner(this, imageFile);
            galleryUpdateABoolean = false;
        }
    }
}
