/*
 * Builds a search-filter form at runtime from a JSON descriptor and copies each choice the user
 * makes into the static filtersHashMap on CategoryResourceUrils. setFilters walks the descriptor
 * array and reads each item's key and numeric type. For each item it creates spinners, radio
 * groups, check boxes or price inputs inside the filterTable layout, with listeners that put or
 * remove map entries as selections change. The subcategory code in tagOfStatement decides which
 * rows appear and is also the lookup key into many filter files read through CarCategoryParser.
 * setMakeSpinnerData, setRealtyChangedData and setJobsChangedData change rows that setFilters has
 * already built, so they only take effect after it has run. Year bounds are kept in public fields,
 * not in the map.
 */
package com.rentebex.igind.parser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.FiltersRealtyArrayCategorySpinner;
import com.rentebex.igind.adapter.LocationSpinnerAdapter;
import com.rentebex.igind.adapter.MakeSpinnerAdapter;
import com.rentebex.igind.adapter.ModelSpinnerAdapter;
import com.rentebex.igind.adapter.RealtyCategorySpinner;
import com.rentebex.igind.adapter.TaretivSpinnerAdapter;
import com.rentebex.igind.adapter.TextFormat;
import com.rentebex.igind.adapter.TypeSpinnerAdapter;
import com.rentebex.igind.adapter.UniversalJsonArrayWithNameAndIdAdapter;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Constants;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindEditText;
import com.rentebex.igind.view.GindTextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds the views and state for one filter form. Selections are not returned from any method.
 * Listeners write them as string key/value pairs into CategoryResourceUrils.filtersHashMap, which
 * setFilters clears at the start of each rebuild.
 */
public class Filters implements Constants {

    /**
     * Row holding the make and model columns. Built in the "Make" branch of setFilters and later
     * shown or hidden by setMakeSpinnerData, which dereferences it without a null check, so that
     * method needs a "Make" descriptor entry to have been built first.
     */
    private LinearLayout makeModelLayout;

    /**
     * Descriptor for the form. setFilters reads it as an array of objects, each with a "key" and a
     * "type" member. The type picks the switch case and the key picks the branch within it.
     */
    private JsonElement jsonElement;

    /**
     * Subcategory code such as "10040001". It is compared with literal codes and prefixes to
     * choose rows, used as a member name in several filter files, and written to the map under
     * "SubCategory".
     */
    private String tagOfStatement;

    /**
     * Vehicle group passed to MakeSpinnerAdapter and to the CarCategoryParser id lookups in the
     * make/model listeners. setMakeSpinnerData replaces it, except with an empty value or
     * "spareParts".
     */
    private String name = "Մարդատար";

    private LinearLayout filtersLinearLayout;

    /**
     * Text of the item picked in the "from" year spinner. It is kept here, not in the map, so
     * whatever reads the year range must read this public field.
     */
    public String fromYearString = "";

    /**
     * Text of the item picked in the "to" year spinner. Like fromYearString, it is not written to
     * the map.
     */
    public String toYearString = "";

    private Context context;

    private ScrollView scrollView;

    private LinearLayout yearLayout;

    private GindTextView yearTextView;

    /**
     * Currency label read from preferences in the constructor. setFilters compares it with four
     * fixed labels to pick the default currency code and the symbol shown beside the price inputs.
     */
    private String currency;

    /**
     * Tag given to each currency radio button by position, so the buttons carry codes 1, 2, 4 and
     * 3 in order. The currency code chosen from the preference is then found with findViewWithTag.
     * For example, code 4 selects the third button.
     */
    private int[] currencyCodesAndIds;

    /**
     * Currency code derived from the preference label in the Currency branch. It keeps its
     * previous value, or 0 on the first build, when the label matches none of the four compared
     * strings.
     */
    private int currencyCode;

    /**
     * The filterTable child of filtersLinearLayout. Every row is added here, and
     * setRealtyChangedData and setJobsChangedData search it by id.
     */
    private LinearLayout filtersTableLayout;

    /**
     * Currency label beside the price inputs. The currency radio listener updates its text. It is
     * assigned only in the Price branch, so that row must be built before a currency change is
     * handled.
     */
    private GindTextView currencyGindTextView;

    /**
     * Refers to the same view as currencyGindTextView, because both are looked up by the label's
     * own id on the label itself.
     */
    private GindTextView currencyGindTextView1;

    /**
     * Collapsible header of the community list built by setCommunity. Its text shows the default
     * title or the chosen community name.
     */
    private GindTextView subCategoryTitle1;

    /**
     * Container for the community radio list. setCommunity hides it after each rebuild and after
     * each choice, and a click on the header shows or hides it.
     */
    private LinearLayout subCategoryHidedLayout1;

    /**
     * Radio group of communities filled by setCommunity. It is created only when setCommunity runs
     * with check true and is emptied and refilled otherwise.
     */
    private RadioGroup radioGroup1;

    /**
     * Parsed contents of filters/hamaynq.txt: a "defaultTitle" plus one object per region id, each
     * with parallel "Titles" and "IDs" arrays. It is reloaded by the region spinner listener and
     * by setCommunity.
     */
    private JsonObject filtersJsonElement1;

    /**
     * True while the community list is expanded. The header click flips it, and so does a
     * community choice made while the list is open.
     */
    private boolean hideLocationCommunityABoolean = false;

    /**
     * View id of the community radio button that last showed the tick, so its drawable can be
     * cleared. 0 means no button has been ticked yet.
     */
    private int oldLocationCommunityCheckedId = 0;

    /**
     * Usable width in pixels, which is the width passed in minus 20 dip of side margins.
     * setFilters divides it among the radio buttons of each radio group.
     */
    private int width;

    /**
     * Service ids in the same order as the four service icons, so a button's index tag maps
     * straight to the id sent in "Services".
     */
    private String[] servicesKeys = {"178", "179", "180", "181"};

    /**
     * Service ids currently switched on, in the order they were clicked. The Services click
     * listener joins them to build the map value.
     */
    private ArrayList<String> servicesKeysArray;

    /**
     * Make and model spinners. The make listener resets the model adapter, and the model listener
     * reads the make spinner's current item to resolve a model id.
     */
    private Spinner modelSpinner, makeSpinner;

    /**
     * Mileage title. setMakeSpinnerData shows it only for the vehicle group whose label name
     * starts with.
     */
    private GindTextView vazqTextView;

    /**
     * Mileage spinner. It is shown and hidden together with vazqTextView and needs the "Vazq" row
     * to have been built before setMakeSpinnerData runs.
     */
    private Spinner vazqSpinner;

    /**
     * Small integer view ids given to the rooms, seats and druyq title views so
     * setRealtyChangedData and setJobsChangedData can find and hide them with findViewById.
     */
    private int roomsCountTextId = 1, seatsCountTextId = 2, druyqId = 3;

    /**
     * True while setFilters handles a "CheckBox1" item, whose boxes go into one horizontal row. It
     * is false for "CheckBox", whose boxes are added one per line.
     */
    private boolean isNewqBuildABoolean = false;

    /**
     * IDs array for the community list now shown in the community spinner. It is read by position
     * in the community listener and stays null until a region other than "0" has been chosen.
     */
    private JsonArray hamaynqIdsArrays;

    /**
     * Stores the views and descriptor and builds nothing yet; setFilters must be called to create
     * the form. The context is later cast to Activity when the keyboard is hidden, so it needs to
     * be an Activity.
     */
    public Filters(Context context, JsonElement jsonElement, String tagOfStatement, LinearLayout filtersLinearLayout, int width, ScrollView scrollView) {
        this.context = context;
        this.jsonElement = jsonElement;
        this.tagOfStatement = tagOfStatement;
        this.filtersLinearLayout = filtersLinearLayout;
        this.scrollView = scrollView;
        servicesKeysArray = new ArrayList<String>();
        // Tags for the currency buttons, indexed by button position. The Currency branch maps the
        // preference label to one of these codes and checks the button carrying it.
        currencyCodesAndIds = new int[]{1, 2, 4, 3};
        // Falls back to the same label that maps to currency code 1 when no preference is stored.
        currency = PreferenceUtil.readPreference(context, "default_currency", "Դրամ");
        // Removes 10 dip on each side. For example, a 720 px width at a density where 20 dip is 40
        // px leaves 680 px for the radio rows.
        this.width = width - Helper.convertDipToPixels(10 * 2, context);
    }

    /**
     * Only replaces the code. The current views and map entries stay until setFilters runs again
     * with the new value.
     */
    public void setTagOfStatement(String tagOfStatement) {
        this.tagOfStatement = tagOfStatement;
    }

    /**
     * Rebuilds the whole form for the current tagOfStatement. Earlier rows are removed and the
     * shared map is cleared, so any selection made before the call is lost. Each descriptor item
     * is handled in order and rows appear in descriptor order. Some listeners rely on fields that
     * earlier items set, such as the price currency labels.
     */
    public void setFilters() {
        // Returns the scroll position to the top so the new form starts from its first row.
        scrollView.scrollTo(0, 0);
        // The map is static and shared, so clearing it drops every key from the previous form
        // before new defaults are written below.
        CategoryResourceUrils.filtersHashMap.clear();
        servicesKeysArray.clear();
        // The subcategory is always sent, even if the user changes nothing else.
        CategoryResourceUrils.filtersHashMap.put("SubCategory", tagOfStatement);
        JsonArray jsonArray = jsonElement.getAsJsonArray();
        // Map from subcategory code to an object with a "path" to that subcategory's type list and
        // a display "Name". The "Type" branch uses it.
        JsonObject typeJsonObject = CarCategoryParser.getFilterItem(context, "filters/TypeFilter.txt").getAsJsonObject();
        filtersTableLayout = (LinearLayout) filtersLinearLayout.findViewById(R.id.filterTable);
        filtersTableLayout.removeAllViews();
        JsonObject jsonObject;
        String key;
        int type;
        for (int i = 0; i < jsonArray.size(); i++) {
            jsonObject = (JsonObject) jsonArray.get(i);
            // toString on a JSON string keeps its quotes, so they are stripped. For example, the
            // JSON text "Make" in quotes becomes Make. The same pattern recurs wherever this
            // method turns a JSON element into a plain string.
            key = jsonObject.get("key").toString().replace("\"", "");
            // The type must hold a whole number. Anything else makes Integer.valueOf throw, and
            // values outside 1 to 5 add nothing for that item.
            type = Integer.valueOf(jsonObject.get("type").toString().replace("\"", ""));
            // Type 1 builds labelled spinner rows chosen by key. Type 2 builds a segmented radio
            // group from a file named after the key. Type 3 builds single check boxes whose text
            // is the key. Type 4 builds the price range inputs. Type 5 builds sets of check boxes
            // listed per subcategory.
            switch (type) {
                case 1:
                    // Outer row with the tree-title background. Of the branches below, only
                    // "Location" adds it to the table, holding the region and community spinners.
                    LinearLayout titleLayout = new LinearLayout(context);
                    titleLayout.setBackgroundResource(R.drawable.filter_tree_title_background);
                    titleLayout.setOrientation(LinearLayout.HORIZONTAL);
                    titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    GindTextView titleGindTextView = titleText();
                    titleGindTextView.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0, context.getResources().getDimensionPixelSize(R.dimen.de5));
                    // The Type key can add two independent rows: a type spinner when TypeFilter
                    // lists this subcategory, and a clothing-type spinner for one fixed code.
                    // Both, one or neither may appear.
                    if (key.equalsIgnoreCase("Type")) {
                        if (typeJsonObject.has(tagOfStatement)) {
                            final JsonObject object = (JsonObject) typeJsonObject.get(tagOfStatement);
                            // The path names another filter file, read as an array and passed to
                            // TypeSpinnerAdapter with the label shown when nothing is chosen.
                            JsonArray typeDataArray = CarCategoryParser.getFilterItem(context, object.get("path").toString().replace("\"", "")).getAsJsonArray();
                            LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                            titleAndSpinnerLayout.setLayoutParams(setParams());
                            titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                            titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                            GindTextView titleType = new GindTextView(context);
                            titleType.setLayoutParams(setSpinnerAndTextViewWeight());
                            titleType.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                            titleType.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                            titleType.setText(object.get("Name").toString().replace("\"", ""));
                            final Spinner spinner = new Spinner(context);
                            spinner.setLayoutParams(setSpinnerAndTextViewWeight());
                            spinner.setAdapter(new TypeSpinnerAdapter(context, typeDataArray, "Ընտրել"));
                            titleAndSpinnerLayout.addView(titleType);
                            titleAndSpinnerLayout.addView(spinner);
                            filtersTableLayout.addView(titleAndSpinnerLayout);
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // The id is taken from the tag on the row's maknishtext view,
                                    // not from the position. A non-empty tag is stored under
                                    // "Type", and an empty tag removes the key so the filter is
                                    // dropped.
                                    GindTextView typeTextView = (GindTextView) view.findViewById(R.id.maknishtext);
                                    if (typeTextView != null && !"".equals(typeTextView.getTag().toString())) {
                                        CategoryResourceUrils.filtersHashMap.put("Type", typeTextView.getTag().toString().replace("\"", ""));
                                    } else {
                                        if (CategoryResourceUrils.filtersHashMap.get("Type") != null) {
                                            CategoryResourceUrils.filtersHashMap.remove("Type");
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                        // Added only for subcategory "10130001", using the list from
                        // OtherCategoryParser.getApranqnerHagust. The choice is stored under
                        // "ClothType".
                        if ("10130001".equals(tagOfStatement)) {
                            final Realty[] hagustType = OtherCategoryParser.getApranqnerHagust(context);
                            LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                            titleAndSpinnerLayout.setLayoutParams(setParams());
                            titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                            titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                            GindTextView titleType = new GindTextView(context);
                            titleType.setLayoutParams(setSpinnerAndTextViewWeight());
                            titleType.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                            titleType.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                            titleType.setText("Հագուստի տիպը");
                            final Spinner spinner = new Spinner(context);
                            spinner.setLayoutParams(setSpinnerAndTextViewWeight());
                            spinner.setAdapter(new FiltersRealtyArrayCategorySpinner(context, hagustType, "Ընտրել"));
                            titleAndSpinnerLayout.addView(titleType);
                            titleAndSpinnerLayout.addView(spinner);
                            filtersTableLayout.addView(titleAndSpinnerLayout);
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Same tag-based pattern as the type spinner above, writing
                                    // "ClothType" instead of "Type".
                                    GindTextView typeTextView = (GindTextView) view.findViewById(R.id.maknishtext);
                                    if (typeTextView != null && !"".equals(typeTextView.getTag().toString())) {
                                        CategoryResourceUrils.filtersHashMap.put("ClothType", typeTextView.getTag().toString().replace("\"", ""));
                                    } else {
                                        if (CategoryResourceUrils.filtersHashMap.get("ClothType") != null) {
                                            CategoryResourceUrils.filtersHashMap.remove("ClothType");
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    } else if (key.equalsIgnoreCase("ItemType") && ((tagOfStatement.length() >= 4 && tagOfStatement.substring(0, 4).equals("1004")) || tagOfStatement.equals("10111002"))) {
                        // Choices come from RealtyCategoryParser.getBusiness1. The listener
                        // indexes this array by spinner position, so the adapter must show the
                        // items in the same order.
                        final Realty[] itemTypes = RealtyCategoryParser.getBusiness1(context);
                        LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                        titleAndSpinnerLayout.setLayoutParams(setParams());
                        titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                        titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                        GindTextView titleType = new GindTextView(context);
                        titleType.setLayoutParams(setSpinnerAndTextViewWeight());
                        titleType.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                        titleType.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        titleType.setText(R.string.businessFilter);
                        final Spinner itemTypeSpinner = new Spinner(context);
                        itemTypeSpinner.setLayoutParams(setSpinnerAndTextViewWeight());
                        itemTypeSpinner.setAdapter(new RealtyCategorySpinner(context, itemTypes, true));
                        titleAndSpinnerLayout.addView(titleType);
                        titleAndSpinnerLayout.addView(itemTypeSpinner);
                        filtersTableLayout.addView(titleAndSpinnerLayout);

                        itemTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // A blank id removes "ItemType", so picking a blank entry clears
                                // the filter instead of sending an empty value.
                                if (itemTypes[position].getId().replace("\"", "") != null && !itemTypes[position].getId().replace("\"", "").equals("")) {
                                    CategoryResourceUrils.filtersHashMap.put("ItemType", itemTypes[position].getId().replace("\"", ""));
                                } else {
                                    if (CategoryResourceUrils.filtersHashMap.get("ItemType") != null) {
                                        CategoryResourceUrils.filtersHashMap.remove("ItemType");
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } else if (tagOfStatement.equals("10040002") && key.equalsIgnoreCase("Floors")) {
                        LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                        titleAndSpinnerLayout.setLayoutParams(setParams());
                        titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                        titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                        GindTextView titleType = new GindTextView(context);
                        titleType.setLayoutParams(setSpinnerAndTextViewWeight());
                        titleType.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                        titleType.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        titleType.setText("Հարկերի քանակը");
                        // The cast needs FloorsCount.txt to hold a JSON array; an object there
                        // would throw ClassCastException.
                        JsonArray floorsArray = (JsonArray) CarCategoryParser.getFilterItem(context, "filters/FloorsCount.txt");
                        final Spinner floorsCountSpinner = new Spinner(context);
                        floorsCountSpinner.setLayoutParams(setSpinnerAndTextViewWeight());
                        floorsCountSpinner.setAdapter(new UniversalJsonArrayWithNameAndIdAdapter(context, floorsArray, "Ընտրել", false));
                        titleAndSpinnerLayout.addView(titleType);
                        titleAndSpinnerLayout.addView(floorsCountSpinner);
                        filtersTableLayout.addView(titleAndSpinnerLayout);
                        floorsCountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                View tagView = view.findViewById(R.id.maknishtext);
                                // A missing or empty tag removes "Floors". Otherwise the
                                // quote-stripped tag is stored.
                                if (tagView.getTag() != null && !tagView.getTag().equals("")) {
                                    CategoryResourceUrils.filtersHashMap.put("Floors", tagView.getTag().toString().replace("\"", ""));
                                } else {
                                    CategoryResourceUrils.filtersHashMap.remove("Floors");
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else if (key.equalsIgnoreCase("Location")) {
                        // Title for the location block. The location fields themselves go into
                        // titleLayout, which is added after both spinners are set up.
                        GindTextView locationTitle = titleText();
                        locationTitle.setLayoutParams(setParams());
                        locationTitle.setText("Գտնվելու վայրը");
                        locationTitle.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.de5));
                        filtersTableLayout.addView(locationTitle);
                        // locations.txt supplies parallel "Titles" and "IDs" arrays plus a
                        // "defaultTitle" used as the adapter's placeholder text.
                        JsonObject filtersJsonElement = CarCategoryParser.getFilterItem(context, "filters/locations.txt").getAsJsonObject();
                        final JsonArray subNamesJson = (JsonArray) filtersJsonElement.get("Titles");
                        final JsonArray subValuesJson = (JsonArray) filtersJsonElement.get("IDs");
                        final Spinner regionSpinner = new Spinner(context);
                        final Spinner communitySpinner = new Spinner(context);
                        regionSpinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        communitySpinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        // The listener indexes the IDs array by spinner position, so the adapter's
                        // positions must match the order of "IDs" one to one.
                        regionSpinner.setAdapter(new LocationSpinnerAdapter(context, subNamesJson, filtersJsonElement.get("defaultTitle").toString().replace("\"", ""), false));
                        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long idLong) {
                                // Selecting a region closes the keyboard the street field may have
                                // opened.
                                hidingKeyboard();
                                // A Spinner also reports its first selection once it is laid out,
                                // so after a rebuild "Location" is usually set from the first
                                // entry of IDs without any user action.
                                String id = subValuesJson.get(position).toString().replace("\"", "");
                                if (id != null) {
                                    // The region id is stored first. A community choice later
                                    // overwrites the same "Location" key with a more specific id.
                                    CategoryResourceUrils.filtersHashMap.put("Location", id.replace("\"", ""));
                                }
                                // Reads hamaynq.txt again on each region change and keeps it in
                                // filtersJsonElement1, which setCommunity also uses.
                                filtersJsonElement1 = CarCategoryParser.getFilterItem(context, "filters/hamaynq.txt").getAsJsonObject();
                                // For id "0" no community list is loaded, so the community spinner
                                // keeps its previous adapter, or none after a fresh build.
                                if (id != null && !"0".equals(id)) {
                                    JsonObject jsonObjectHamaynq = (JsonObject) filtersJsonElement1.get(id);
                                    // Saved in a field because the community listener is a
                                    // separate object and must index the IDs of whichever region
                                    // was chosen last.
                                    hamaynqIdsArrays = (JsonArray) jsonObjectHamaynq.get("IDs");
                                    JsonArray subNamesCommunityJson = (JsonArray) jsonObjectHamaynq.get("Titles");
                                    communitySpinner.setAdapter(new LocationSpinnerAdapter(context, subNamesCommunityJson, filtersJsonElement1.get("defaultTitle").toString().replace("\"", ""), false));
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        communitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Null until a region other than "0" has loaded a community list,
                                // so early callbacks leave the region id in place.
                                if (hamaynqIdsArrays != null) {
                                    // Position indexes hamaynqIdsArrays directly, so the community
                                    // adapter's positions must follow the "IDs" order of the
                                    // loaded region.
                                    CategoryResourceUrils.filtersHashMap.put("Location", hamaynqIdsArrays.get(position).toString().replace("\"", ""));
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // Both spinners have weight 1 with full width, so they share titleLayout's
                        // width equally side by side.
                        titleLayout.addView(regionSpinner);
                        titleLayout.addView(communitySpinner);
                        filtersTableLayout.addView(titleLayout);
                        GindEditText streetEditText = new GindEditText(context);
                        streetEditText.setHint("Փողոց");
                        // The street text is never written to the map here. The fixed id lets
                        // other code find this field in the layout and read it.
                        streetEditText.setId(R.id.addressId);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.de30), 0, 0);
                        streetEditText.setLayoutParams(params);
                        streetEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.de30));
                        streetEditText.setPadding(context.getResources().getDimensionPixelSize(R.dimen.main_activity_button_vertical_margin), 0, 0, context.getResources().getDimensionPixelSize(R.dimen.ppad));
                        filtersTableLayout.addView(streetEditText);
                    } else if (key.equalsIgnoreCase("Services")) {
                        // Header for the service toggles, built by subCategoryView with padding on
                        // three sides.
                        GindTextView subCategoryTitle = subCategoryView();
                        // The active and inactive icon arrays run parallel to servicesKeys, so
                        // index i1 selects the same service in all three.
                        final int[] servicesDrawable = {R.drawable.month2_serv_statement, R.drawable.special_service, R.drawable.best_service, R.drawable.shtap_service};
                        final int[] servicesDisableDrawable = {R.drawable.ph_service_inactive, R.drawable.special_inactive_service, R.drawable.best_inactive_service, R.drawable.shtap_inactive_service};
                        subCategoryTitle.setText("Ծառայություններ");
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        // Builds one image toggle per service. The first service is shown only for
                        // subcategory "10040001", so other subcategories get three toggles.
                        for (int i1 = 0; i1 < servicesDrawable.length; i1++) {
                            if (tagOfStatement.equals("10040001") || (!tagOfStatement.equals("10040001") && i1 != 0)) {
                                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                                final ImageView checkBox = new ImageView(context);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                                params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.de10), 0, context.getResources().getDimensionPixelSize(R.dimen.de10), 0);
                                checkBox.setLayoutParams(params);
                                checkBox.setImageResource(servicesDisableDrawable[i1]);
                                // Each toggle keeps its service index and a "true"/"false" checked
                                // flag as string tags. The click handler uses these and keeps no
                                // separate boolean.
                                checkBox.setTag(R.id.servicesTag, i1);
                                checkBox.setTag(R.id.servicesCheckedId, "false");
                                linearLayout.addView(checkBox);
                                final int finalI = i1;
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Off to on: add the service id, show the active icon and
                                        // set the flag. On to off: remove the id and show the
                                        // inactive icon, but only if the id is in the list, so the
                                        // flag and the list stay in step.
                                        if ("false".equals("" + v.getTag(R.id.servicesCheckedId))) {
                                            servicesKeysArray.add(servicesKeys[Integer.valueOf("" + v.getTag(R.id.servicesTag))]);
                                            checkBox.setImageResource(servicesDrawable[finalI]);
                                            v.setTag(R.id.servicesCheckedId, "true");
                                        } else {
                                            if (servicesKeysArray.contains(servicesKeys[Integer.valueOf("" + v.getTag(R.id.servicesTag))])) {
                                                checkBox.setImageResource(servicesDisableDrawable[finalI]);
                                                servicesKeysArray.remove(servicesKeys[Integer.valueOf("" + v.getTag(R.id.servicesTag))]);
                                                v.setTag(R.id.servicesCheckedId, "false");
                                            }
                                        }
                                        // Rebuilt from scratch after every click. Ids are joined
                                        // with "%7C", the percent-encoded vertical bar. For
                                        // example, clicking 179 then 181 gives "179%7C181". With
                                        // nothing selected an empty string is still stored under
                                        // "Services".
                                        String services = "";
                                        for (int j = 0; j < servicesKeysArray.size(); j++) {
                                            // Skips empty entries. The separator is left off only
                                            // after the last element.
                                            if (!servicesKeysArray.get(j).equals("")) {
                                                if (j == servicesKeysArray.size() - 1) {
                                                    services += servicesKeysArray.get(j);
                                                } else {
                                                    services += servicesKeysArray.get(j) + "%7C";
                                                }
                                            }
                                        }
                                        CategoryResourceUrils.filtersHashMap.put("Services", "" + services);
                                    }
                                });
                            }
                        }
                        View view = lineView();
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.de1));
                        layoutParams1.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.de30), 0, 0);
                        view.setLayoutParams(layoutParams1);
                        filtersTableLayout.addView(subCategoryTitle);
                        filtersTableLayout.addView(linearLayout);
                    } else if (key.equalsIgnoreCase("Make")) {
                        // Make and model columns sit side by side, each with weight 1, in a row
                        // that setMakeSpinnerData can hide.
                        makeModelLayout = new LinearLayout(context);
                        makeModelLayout.setLayoutParams(setParams());
                        makeModelLayout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout makeLayout = new LinearLayout(context);
                        makeLayout.setOrientation(LinearLayout.VERTICAL);
                        makeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                        LinearLayout modelLayout = new LinearLayout(context);
                        modelLayout.setOrientation(LinearLayout.VERTICAL);
                        modelLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                        GindTextView makeTextView = new GindTextView(context);
                        makeTextView.setText("Մակնիշ");
                        makeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        GindTextView modelTextView = new GindTextView(context);
                        modelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        modelTextView.setText("Մոդել");

                        makeSpinner = new Spinner(context);
                        makeSpinner.setId(R.id.makeId);

                        // Uses the current vehicle group name, which starts as the field default
                        // until setMakeSpinnerData supplies another.
                        MakeSpinnerAdapter makeSpinnerAdapter = new MakeSpinnerAdapter(context, name, true);
                        makeSpinner.setAdapter(makeSpinnerAdapter);
                        makeLayout.addView(makeTextView);
                        makeLayout.addView(makeSpinner);
                        // This listener uses the modelSpinner field assigned further down. That
                        // works because selection callbacks arrive after setFilters has returned
                        // and the views are laid out.
                        makeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // A make choice stores the make's id under the "Model" key and
                                // reloads the model spinner with models for the chosen make. A
                                // model choice then replaces that value.
                                CategoryResourceUrils.filtersHashMap.put("Model", CarCategoryParser.getCarNamesIdCategories(context, name, position).replace("\"", ""));
                                modelSpinner.setAdapter(new ModelSpinnerAdapter(context, name, "" + parent.getItemAtPosition(position), true));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        modelSpinner = new Spinner(context);
                        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 leaves the make id from the make listener in "Model".
                                // Later positions resolve a model id using the make spinner's
                                // current item.
                                if (position != 0) {
                                    CategoryResourceUrils.filtersHashMap.put("Model", CarCategoryParser.getCarModelIdCategories(context, name, "" + makeSpinner.getItemAtPosition(makeSpinner.getSelectedItemPosition()), position).replace("\"", ""));
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        modelLayout.addView(modelTextView);
                        modelLayout.addView(modelSpinner);
                        makeModelLayout.addView(makeLayout);
                        makeModelLayout.addView(modelLayout);
                        filtersTableLayout.addView(makeModelLayout);

                    } else if (key.equalsIgnoreCase("Year")) {
                        // Title kept in a field, together with yearLayout, so setMakeSpinnerData
                        // can hide both for spare parts.
                        yearTextView = new GindTextView(context);
                        yearTextView.setLayoutParams(setParams());
                        yearTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        yearTextView.setText("Տարեթիվ");
                        yearLayout = new LinearLayout(context);
                        yearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        final Spinner yearToSpinner = new Spinner(context);
                        final Spinner yearFromSpinner = new Spinner(context);
                        yearFromSpinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        yearToSpinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        // The two adapters get different start values and labels. The "to" adapter
                        // is replaced whenever the "from" year changes.
                        yearFromSpinner.setAdapter(new TaretivSpinnerAdapter(context, 1912, "Սկսած"));
                        yearToSpinner.setAdapter(new TaretivSpinnerAdapter(context, 1913, "Մինչև"));
                        yearLayout.addView(yearFromSpinner);
                        yearLayout.addView(yearToSpinner);
                        yearFromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // When a real year is picked, the "to" list is rebuilt to start
                                // one year later, with 2014 as the cap. For example, from 2005
                                // gives a list starting at 2006, and from 2014 gives one starting
                                // at 2014. An empty item leaves the "to" list as it is.
                                if (parent != null && !("" + parent.getItemAtPosition(position)).equals("")) {
                                    yearToSpinner.setAdapter(new TaretivSpinnerAdapter(context,
                                            Integer.valueOf("" + parent.getItemAtPosition(position)) < 2014 ? Integer.valueOf("" + parent.getItemAtPosition(position)) + 1 : 2014, "Մինչև"));
                                }
                                if (parent != null) {
                                    // Stored as the item's text, even an empty one, so whatever
                                    // reads fromYearString must handle empty or non-numeric text.
                                    fromYearString = "" + parent.getItemAtPosition(position);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        yearToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (parent != null) {
                                    // Like fromYearString, this keeps the displayed item text
                                    // without any check.
                                    toYearString = "" + parent.getItemAtPosition(position);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        filtersTableLayout.addView(yearTextView);
                        filtersTableLayout.addView(yearLayout);
                    } else if (key.equalsIgnoreCase("Vazq")) {
                        LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                        titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                        titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                        titleAndSpinnerLayout.setLayoutParams(setParams());
                        // The bottom padding separates the mileage row from the row that follows
                        // it.
                        titleAndSpinnerLayout.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a));
                        vazqTextView = new GindTextView(context);
                        vazqTextView.setLayoutParams(setSpinnerAndTextViewWeight());
                        vazqTextView.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                        vazqTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        vazqTextView.setText("Վազք");
                        // vazq.txt holds the mileage choices as an array handed to the generic
                        // name/id adapter.
                        JsonArray elements = CarCategoryParser.getFilterItem(context, "filters/vazq.txt").getAsJsonArray();
                        vazqSpinner = new Spinner(context);
                        vazqSpinner.setLayoutParams(setSpinnerAndTextViewWeight());
                        vazqSpinner.setPadding(context.getResources().getDimensionPixelSize(R.dimen.ppad), context.getResources().getDimensionPixelSize(R.dimen.de5), 0, context.getResources().getDimensionPixelSize(R.dimen.de5));
                        vazqSpinner.setAdapter(new UniversalJsonArrayWithNameAndIdAdapter(context, elements, "Ընտրել", true));
                        titleAndSpinnerLayout.addView(vazqTextView);
                        titleAndSpinnerLayout.addView(vazqSpinner);
                        filtersTableLayout.addView(titleAndSpinnerLayout);
                        vazqSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The id comes from the maknishtext tag of the selected row's
                                // view. A non-empty id writes "Mileage" together with a
                                // "MileageUnit" code.
                                String idTag = view.findViewById(R.id.maknishtext).getTag().toString();
                                if (view.findViewById(R.id.maknishtext) != null && !idTag.equals("")) {
                                    CategoryResourceUrils.filtersHashMap.put("Mileage", idTag.replace("\"", ""));
                                    // The unit code depends on the length preference. The default
                                    // label gives "8118", and any other stored value gives "8119".
                                    String len = PreferenceUtil.readPreference(context, "length", "Կմ");
                                    if ("Կմ".equals(len)) {
                                        CategoryResourceUrils.filtersHashMap.put("MileageUnit", "8118");
                                    } else {
                                        CategoryResourceUrils.filtersHashMap.put("MileageUnit", "8119");
                                    }
                                } else {
                                    // An empty choice removes both keys together, so a unit is
                                    // never sent without a mileage.
                                    if (CategoryResourceUrils.filtersHashMap.get("MileageUnit") != null) {
                                        CategoryResourceUrils.filtersHashMap.remove("MileageUnit");
                                    }
                                    if (CategoryResourceUrils.filtersHashMap.get("Mileage") != null) {
                                        CategoryResourceUrils.filtersHashMap.remove("Mileage");
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else if (key.equalsIgnoreCase("Area")) {
                        // area.txt is keyed by subcategory code and must hold an entry for the
                        // current one, because the result of get is dereferenced straight away.
                        JsonObject areaObject = CarCategoryParser.getFilterItem(context, "filters/area.txt").getAsJsonObject();
                        final JsonObject thisAreaObject = areaObject.get(tagOfStatement).getAsJsonObject();
                        // "Name" supplies the labels and "Value" the ids, matched by position. The
                        // listener indexes "Value" with the spinner position.
                        final JsonArray namesArray = thisAreaObject.getAsJsonArray("Name");
                        final JsonArray valuesArray = thisAreaObject.getAsJsonArray("Value");
                        LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                        titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                        titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                        titleAndSpinnerLayout.setLayoutParams(setParams());
                        GindTextView titleView = new GindTextView(context);
                        titleView.setLayoutParams(setSpinnerAndTextViewWeight());
                        titleView.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        titleView.setText("Մակերեսը");
                        final Spinner areaSpinner = new Spinner(context);
                        areaSpinner.setLayoutParams(setSpinnerAndTextViewWeight());
                        areaSpinner.setAdapter(new LocationSpinnerAdapter(context, namesArray, "Ընտրել", false));
                        titleAndSpinnerLayout.addView(titleView);
                        titleAndSpinnerLayout.addView(areaSpinner);
                        filtersTableLayout.addView(titleAndSpinnerLayout);
                        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String areaKey;
                                // The map key depends on the subcategory: "10040005" writes
                                // GarageArea, "10040002" writes HouseArea, and every other code
                                // writes Area.
                                if (tagOfStatement.equals("10040005")) {
                                    areaKey = "GarageArea";
                                } else if (tagOfStatement.equals("10040002")) {
                                    areaKey = "HouseArea";
                                } else {
                                    areaKey = "Area";
                                }
                                // An empty value removes the key for this subcategory, and a
                                // non-empty one stores the value's plain string.
                                if (!valuesArray.get(position).toString().replace("\"", "").equals("")) {
                                    CategoryResourceUrils.filtersHashMap.put(areaKey, valuesArray.get(position).getAsString().replace("\"", ""));
                                } else {
                                    if (CategoryResourceUrils.filtersHashMap.get(areaKey) != null) {
                                        CategoryResourceUrils.filtersHashMap.remove(areaKey);
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // Subcategory "10040002" also gets a land-area spinner from landArea.txt.
                        // It uses the same parallel "Name"/"Value" layout and writes "LandArea".
                        if (tagOfStatement.equals("10040002")) {
                            LinearLayout titleAndSpinnerLayout1 = new LinearLayout(context);
                            titleAndSpinnerLayout1.setOrientation(LinearLayout.HORIZONTAL);
                            titleAndSpinnerLayout1.setGravity(Gravity.CENTER_VERTICAL);
                            titleAndSpinnerLayout1.setLayoutParams(setParams());
                            GindTextView titleLandArea = new GindTextView(context);
                            titleLandArea.setLayoutParams(setSpinnerAndTextViewWeight());
                            titleLandArea.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                            titleLandArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                            titleLandArea.setText("Հողատարածքը");
                            JsonObject landArea = CarCategoryParser.getFilterItem(context, "filters/landArea.txt").getAsJsonObject();
                            final JsonArray nameLandAreaArray = landArea.getAsJsonArray("Name");
                            final JsonArray valueLandAreaArray = landArea.getAsJsonArray("Value");
                            Spinner landAreaSpinner = new Spinner(context);
                            landAreaSpinner.setLayoutParams(setSpinnerAndTextViewWeight());
                            landAreaSpinner.setAdapter(new LocationSpinnerAdapter(context, nameLandAreaArray, "Ընտրել", false));
                            titleAndSpinnerLayout1.addView(titleLandArea);
                            titleAndSpinnerLayout1.addView(landAreaSpinner);
                            filtersTableLayout.addView(titleAndSpinnerLayout1);
                            landAreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Same empty-value rule as the area spinner, applied to
                                    // "LandArea".
                                    if (!valueLandAreaArray.get(position).toString().replace("\"", "").equals("")) {
                                        CategoryResourceUrils.filtersHashMap.put("LandArea", valueLandAreaArray.get(position).getAsString().replace("\"", ""));
                                    } else {
                                        if (CategoryResourceUrils.filtersHashMap.get("LandArea") != null) {
                                            CategoryResourceUrils.filtersHashMap.remove("LandArea");
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    } else if (key.equals("Volort")) {
                        JsonObject object = CarCategoryParser.getFilterItem(context, "filters/volortFilesPaths.txt").getAsJsonObject();
                        if (object.has(tagOfStatement)) {
                            String volortPath = object.get(tagOfStatement).getAsString();
                            LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                            titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                            titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                            titleAndSpinnerLayout.setLayoutParams(setParams());
                            GindTextView titleVolort = new GindTextView(context);
                            titleVolort.setLayoutParams(setSpinnerAndTextViewWeight());
                            titleVolort.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                            titleVolort.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                            titleVolort.setText("Ոլորտը");
                            Spinner volortSpinner = new Spinner(context);
                            volortSpinner.setLayoutParams(setSpinnerAndTextViewWeight());
                            volortSpinner.setAdapter(new FiltersRealtyArrayCategorySpinner(context, OtherCategoryParser.getVolortForFilters(context, volortPath), "Ընտրել"));
                            titleAndSpinnerLayout.addView(titleVolort);
                            titleAndSpinnerLayout.addView(volortSpinner);
                            filtersTableLayout.addView(titleAndSpinnerLayout);
                            volortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // A non-empty tag is stored under "Field" and an empty one
                                    // removes it.
                                    if (!view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", "").equals("")) {
                                        CategoryResourceUrils.filtersHashMap.put("Field", view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", ""));
                                    } else {
                                        if (CategoryResourceUrils.filtersHashMap.get("Field") != null) {
                                            CategoryResourceUrils.filtersHashMap.remove("Field");
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    } else if (key.equals("Make" + tagOfStatement)) {
                        LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                        titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                        titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                        titleAndSpinnerLayout.setLayoutParams(setParams());
                        GindTextView titleVolort = new GindTextView(context);
                        titleVolort.setLayoutParams(setSpinnerAndTextViewWeight());
                        titleVolort.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                        titleVolort.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        titleVolort.setText("Արտադրողը");
                        // Starts as an empty array, so a subcategory code matching none of the
                        // three cases below still gets a spinner with no producers.
                        Realty[] producer = new Realty[0];
                        // Any code starting with "1008" uses the phone producer list. "10070001"
                        // and "10070004" each have their own list.
                        if (tagOfStatement.startsWith("1008")) {
                            producer = OtherCategoryParser.getPhoneProducer(context);
                        } else if (tagOfStatement.equals("10070001")) {
                            producer = OtherCategoryParser.getComputersNotebookProducer(context);
                        } else if (tagOfStatement.equals("10070004")) {
                            producer = OtherCategoryParser.getComputersPrinterProducer(context);
                        }
                        Spinner volortSpinner = new Spinner(context);
                        volortSpinner.setLayoutParams(setSpinnerAndTextViewWeight());
                        volortSpinner.setAdapter(new FiltersRealtyArrayCategorySpinner(context, producer, "Ընտրել"));
                        titleAndSpinnerLayout.addView(titleVolort);
                        titleAndSpinnerLayout.addView(volortSpinner);
                        filtersTableLayout.addView(titleAndSpinnerLayout);
                        volortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (!view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", "").equals("")) {
                                    // The producer id goes under the plain "Make" key, the same
                                    // key the vehicle make spinner would use.
                                    CategoryResourceUrils.filtersHashMap.put("Make", view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", ""));
                                } else {
                                    if (CategoryResourceUrils.filtersHashMap.get("Make") != null) {
                                        CategoryResourceUrils.filtersHashMap.remove("Make");
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else if (key.equals("Memory" + tagOfStatement)) {
                        LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                        titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                        titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                        titleAndSpinnerLayout.setLayoutParams(setParams());
                        GindTextView titleVolort = new GindTextView(context);
                        titleVolort.setLayoutParams(setSpinnerAndTextViewWeight());
                        titleVolort.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                        titleVolort.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        titleVolort.setText("Հիշողությունը");
                        Spinner volortSpinner = new Spinner(context);
                        volortSpinner.setLayoutParams(setSpinnerAndTextViewWeight());
                        volortSpinner.setAdapter(new FiltersRealtyArrayCategorySpinner(context, OtherCategoryParser.getPhoneMemory(context), "Ընտրել"));
                        titleAndSpinnerLayout.addView(titleVolort);
                        titleAndSpinnerLayout.addView(volortSpinner);
                        filtersTableLayout.addView(titleAndSpinnerLayout);
                        volortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (!view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", "").equals("")) {
                                    CategoryResourceUrils.filtersHashMap.put("Memory", view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", ""));
                                } else {
                                    if (CategoryResourceUrils.filtersHashMap.get("Memory") != null) {
                                        CategoryResourceUrils.filtersHashMap.remove("Memory");
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else if (key.equals("Condition")) {
                        LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                        titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                        titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                        titleAndSpinnerLayout.setLayoutParams(setParams());
                        GindTextView titleVolort = new GindTextView(context);
                        titleVolort.setLayoutParams(setSpinnerAndTextViewWeight());
                        titleVolort.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                        titleVolort.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        titleVolort.setText("Վիճակը");
                        // condition.txt maps a subcategory code to a "path" for its choices and a
                        // "Name" that becomes the map key. The row appears only when the code has
                        // an entry and the parser returns a list.
                        JsonObject object = CarCategoryParser.getFilterItem(context, "filters/condition.txt").getAsJsonObject();
                        if (object.has(tagOfStatement)) {
                            JsonObject conditionObj = object.getAsJsonObject(tagOfStatement);
                            String conditionPath = conditionObj.get("path").getAsString();
                            // Final so the listener can use it. Different subcategories can
                            // therefore write their condition under different map keys.
                            final String conditionKey = conditionObj.get("Name").getAsString();
                            final Realty[] conditionType = OtherCategoryParser.getConditionTypeForFilters(context, conditionPath);
                            if (conditionType != null) {
                                Spinner volortSpinner = new Spinner(context);
                                volortSpinner.setLayoutParams(setSpinnerAndTextViewWeight());
                                volortSpinner.setAdapter(new FiltersRealtyArrayCategorySpinner(context, conditionType, "Ընտրել"));
                                titleAndSpinnerLayout.addView(titleVolort);
                                titleAndSpinnerLayout.addView(volortSpinner);
                                filtersTableLayout.addView(titleAndSpinnerLayout);
                                volortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        if (!view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", "").equals("")) {
                                            CategoryResourceUrils.filtersHashMap.put(conditionKey, view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", ""));
                                        } else {
                                            if (CategoryResourceUrils.filtersHashMap.get(conditionKey) != null) {
                                                CategoryResourceUrils.filtersHashMap.remove(conditionKey);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                        }
                    } else if (key.equals("Diagonal" + tagOfStatement)) {
                        LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                        titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                        titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                        titleAndSpinnerLayout.setLayoutParams(setParams());
                        GindTextView titleVolort = new GindTextView(context);
                        titleVolort.setLayoutParams(setSpinnerAndTextViewWeight());
                        titleVolort.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                        titleVolort.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        titleVolort.setText("Անկյունագիծ");
                        Realty[] conditionType = OtherCategoryParser.getComputerDiagonal(context);
                        if (conditionType != null) {
                            Spinner volortSpinner = new Spinner(context);
                            volortSpinner.setLayoutParams(setSpinnerAndTextViewWeight());
                            volortSpinner.setAdapter(new FiltersRealtyArrayCategorySpinner(context, conditionType, "Ընտրել"));
                            titleAndSpinnerLayout.addView(titleVolort);
                            titleAndSpinnerLayout.addView(volortSpinner);
                            filtersTableLayout.addView(titleAndSpinnerLayout);
                            volortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (!view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", "").equals("")) {
                                        CategoryResourceUrils.filtersHashMap.put("Diagonal", view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", ""));
                                    } else {
                                        if (CategoryResourceUrils.filtersHashMap.get("Diagonal") != null) {
                                            CategoryResourceUrils.filtersHashMap.remove("Diagonal");
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    } else if (key.equals("OS" + tagOfStatement)) {
                        LinearLayout titleAndSpinnerLayout = new LinearLayout(context);
                        titleAndSpinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                        titleAndSpinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                        titleAndSpinnerLayout.setLayoutParams(setParams());
                        GindTextView titleVolort = new GindTextView(context);
                        titleVolort.setLayoutParams(setSpinnerAndTextViewWeight());
                        titleVolort.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                        titleVolort.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        titleVolort.setText("Օպերացիոն համակարգ");
                        Realty[] conditionType = OtherCategoryParser.getComputerOS(context);
                        if (conditionType != null) {
                            Spinner volortSpinner = new Spinner(context);
                            volortSpinner.setLayoutParams(setSpinnerAndTextViewWeight());
                            volortSpinner.setAdapter(new FiltersRealtyArrayCategorySpinner(context, conditionType, "Ընտրել"));
                            titleAndSpinnerLayout.addView(titleVolort);
                            titleAndSpinnerLayout.addView(volortSpinner);
                            filtersTableLayout.addView(titleAndSpinnerLayout);
                            volortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (!view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", "").equals("")) {
                                        CategoryResourceUrils.filtersHashMap.put("OS", view.findViewById(R.id.maknishtext).getTag().toString().replace("\"", ""));
                                    } else {
                                        if (CategoryResourceUrils.filtersHashMap.get("OS") != null) {
                                            CategoryResourceUrils.filtersHashMap.remove("OS");
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }
                    break;
                case 2:
                    // Title for the radio group. It is added to the table only for the SortBy,
                    // RoomsCount, CarSeats and Druyq keys; Currency gets no title.
                    GindTextView titleView = new GindTextView(context);
                    titleView.setLayoutParams(setParams());
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                    // The file name is built from the key. For example, key SortBy reads
                    // filters/FilterSortBy.txt, whose "titles" array gives the button labels.
                    JsonObject filtersElement = CarCategoryParser.getFilterItem(context, "filters/Filter" + key + ".txt").getAsJsonObject();
                    final JsonArray jsonElements = (JsonArray) filtersElement.get("titles");
                    RadioGroup radioGroup = new RadioGroup(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.de5), context.getResources().getDimensionPixelSize(R.dimen.de30a), context.getResources().getDimensionPixelSize(R.dimen.de5), 0);
                    radioGroup.setLayoutParams(layoutParams);
                    radioGroup.setOrientation(RadioGroup.HORIZONTAL);
                    radioGroup.setGravity(Gravity.CENTER);
                    RadioButton radioButton;
                    // The width is split evenly after 10 dip more is taken off. For example, with
                    // 680 px and 20 px for 10 dip, four titles get 165 px each. The titles array
                    // must not be empty, because the division would throw.
                    int widthOfRadio = (width - Helper.convertDipToPixels(10, context)) / jsonElements.size();
                    for (int index = 0; index < jsonElements.size(); index++) {
                        radioButton = new RadioButton(context);
                        radioButton.setTypeface(Helper.getDefaultTypeface(context));
                        radioButton.setLayoutParams(new LinearLayout.LayoutParams(widthOfRadio, context.getResources().getDimensionPixelSize(R.dimen.de35)));
                        // The tag is what the listener sends. SortBy uses the button index,
                        // Currency the code from currencyCodesAndIds, and the other three keys the
                        // JSON "values" entry at the same index, kept with its quotes.
                        if (key.equals("SortBy")) {
                            radioButton.setTag(index);
                        } else if (key.equalsIgnoreCase("Currency")) {
                            radioButton.setTag(currencyCodesAndIds[index]);
                        } else if (key.equalsIgnoreCase("RoomsCount")) {
                            final JsonArray jsonArray1 = (JsonArray) filtersElement.get("values");
                            radioButton.setTag(jsonArray1.get(index).toString());
                        } else if (key.equalsIgnoreCase("CarSeats")) {
                            final JsonArray jsonArray1 = (JsonArray) filtersElement.get("values");
                            radioButton.setTag(jsonArray1.get(index).toString());
                        } else if (key.equalsIgnoreCase("Druyq")) {
                            final JsonArray jsonArray1 = (JsonArray) filtersElement.get("values");
                            radioButton.setTag(jsonArray1.get(index).toString());
                        }
                        // The radio circle is hidden so the selector backgrounds below draw the
                        // segmented look.
                        radioButton.setButtonDrawable(android.R.color.transparent);
                        radioButton.setGravity(Gravity.CENTER);
                        // The first button gets the left-end background, the last the right-end
                        // one, and the rest the middle one. A group with one button gets the
                        // first-button background.
                        if (index == 0) {
                            radioButton.setBackgroundResource(R.drawable.first_radiobutton_selector_bg);
                        } else if (index == jsonElements.size() - 1) {
                            radioButton.setBackgroundResource(R.drawable.last_radiobutton_selector_bg);
                        } else {
                            radioButton.setBackgroundResource(R.drawable.radiobutton_selector_bg);
                        }
                        radioButton.setTypeface(Helper.getDefaultTypeface(context));
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.radioTextSize));
                        radioButton.setText(jsonElements.get(index).toString().replace("\"", ""));
                        radioButton.setTextColor(context.getResources().getColorStateList(R.color.radiobutton_text_colors));
                        radioGroup.addView(radioButton);
                    }
                    // Defaults are checked here, before the change listener is attached, so they
                    // write nothing to the map. The exception is currency, which is stored
                    // directly below.
                    if (key.equals("SortBy")) {
                        radioGroup.setId(R.id.sortById);
                        titleView.setText("Դասակարգել ըստ");
                        filtersTableLayout.addView(titleView);
                        // The SortBy tags are Integer indexes, so tag 0 finds the first button.
                        RadioButton radioButton1 = (RadioButton) radioGroup.findViewWithTag(0);
                        if (radioButton1 != null) {
                            radioButton1.setChecked(true);
                        }
                    } else if (key.equalsIgnoreCase("Currency")) {
                        radioGroup.setId(R.id.currencyRadioGroupId);
                        // Maps the preference label to a code: the default label gives 1, and the
                        // other three labels give 3, 2 and 4. The code is sent as "currency"
                        // straight away so the map carries it even if the user never touches this
                        // group.
                        if (currency.equals("Դրամ")) {
                            currencyCode = 1;
                        } else if (currency.equals("Ռուբլի")) {
                            currencyCode = 3;
                        } else if (currency.equals("Դոլար")) {
                            currencyCode = 2;
                        } else if (currency.equals("Եվրո")) {
                            currencyCode = 4;
                        }
                        CategoryResourceUrils.filtersHashMap.put("currency", "" + currencyCode);
                        // Finds the button whose tag equals the code. For example, code 2 is at
                        // index 1 of currencyCodesAndIds, so the second button is checked.
                        RadioButton currencyRadionButton = (RadioButton) radioGroup.findViewWithTag(currencyCode);
                        if (currencyRadionButton != null) {
                            currencyRadionButton.setChecked(true);
                        }
                    } else if (key.equalsIgnoreCase("RoomsCount")) {
                        radioGroup.setId(R.id.roomsCount);
                        titleView.setText("Սենյակների քանակը");
                        // The numeric id lets setRealtyChangedData find this title by id and hide
                        // it along with its group.
                        titleView.setId(roomsCountTextId);
                        filtersTableLayout.addView(titleView);
                        JsonArray jsonArray1 = (JsonArray) filtersElement.get("values");
                        // Tags were set with toString, so this lookup also uses toString to match
                        // the first value with its quotes.
                        RadioButton button = (RadioButton) radioGroup.findViewWithTag(jsonArray1.get(0).toString());
                        if (button != null) {
                            button.setChecked(true);
                        }
                    } else if (key.equalsIgnoreCase("CarSeats")) {
                        radioGroup.setId(R.id.seatsCount);
                        titleView.setText("Մեքենայի տեղեր");
                        titleView.setId(seatsCountTextId);
                        filtersTableLayout.addView(titleView);
                        JsonArray jsonArray1 = (JsonArray) filtersElement.get("values");
                        RadioButton button = (RadioButton) radioGroup.findViewWithTag(jsonArray1.get(0).toString());
                        if (button != null) {
                            button.setChecked(true);
                        }
                    } else if (key.equalsIgnoreCase("Druyq")) {
                        radioGroup.setId(R.id.druyqId);
                        titleView.setText("Դրույքաչափ");
                        titleView.setId(druyqId);
                        filtersTableLayout.addView(titleView);
                        JsonArray jsonArray1 = (JsonArray) filtersElement.get("values");
                        // String concatenation with a JsonElement calls its toString, so this
                        // matches the tags set in the loop.
                        RadioButton button = (RadioButton) radioGroup.findViewWithTag("" + jsonArray1.get(0));
                        if (button != null) {
                            button.setChecked(true);
                        }
                    }
                    filtersTableLayout.addView(radioGroup);
                    // One listener serves every group and branches on the group's id, which was
                    // set just above from the key.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Any radio choice closes the soft keyboard opened by a price or
                            // street field.
                            hidingKeyboard();
                            if (group.findViewById(checkedId) != null) {
                                if (group.getId() == R.id.currencyRadioGroupId) {
                                    // Copies the chosen button's text to the currency label next
                                    // to the price inputs. Both fields point at that same view.
                                    currencyGindTextView.setText(((RadioButton) group.findViewById(checkedId)).getText());
                                    currencyGindTextView1.setText(((RadioButton) group.findViewById(checkedId)).getText());
                                    CategoryResourceUrils.filtersHashMap.put("currency", group.findViewById(checkedId).getTag().toString().replace("\"", ""));
                                } else if (group.getId() == R.id.sortById) {
                                    // The SortBy tag is an Integer, so toString gives the index as
                                    // text, such as "2" for the third button.
                                    CategoryResourceUrils.filtersHashMap.put("sortBy", group.findViewById(checkedId).getTag().toString().replace("\"", ""));
                                } else if (group.getId() == R.id.roomsCount) {
                                    // The rooms, seats and druyq values come from the button tags.
                                    // Each writes its own map key when the tag is non-empty and
                                    // removes it otherwise.
                                    if (!"".equals(group.findViewById(checkedId).getTag().toString())) {
                                        CategoryResourceUrils.filtersHashMap.put("rooms", group.findViewById(checkedId).getTag().toString().replace("\"", ""));
                                    } else {
                                        CategoryResourceUrils.filtersHashMap.remove("rooms");
                                    }
                                } else if (group.getId() == R.id.seatsCount) {
                                    if (!"".equals(group.findViewById(checkedId).getTag().toString())) {
                                        CategoryResourceUrils.filtersHashMap.put("Capacity", group.findViewById(checkedId).getTag().toString().replace("\"", ""));
                                    } else {
                                        CategoryResourceUrils.filtersHashMap.remove("Capacity");
                                    }
                                } else if (group.getId() == R.id.druyqId) {
                                    if (!"".equals(group.findViewById(checkedId).getTag().toString())) {
                                        CategoryResourceUrils.filtersHashMap.put("Term", group.findViewById(checkedId).getTag().toString().replace("\"", ""));
                                    } else {
                                        CategoryResourceUrils.filtersHashMap.remove("Term");
                                    }
                                }
                            }
                        }
                    });
                    // Runs after every radio group so rows that do not belong to the current
                    // subcategory are hidden as soon as they exist. Each call also removes their
                    // map keys.
                    setRealtyChangedData(tagOfStatement);
                    setJobsChangedData(tagOfStatement);
                    break;
                case 3:
                    // Heading used only by the photo check box branch, where it sits above the
                    // photo and price boxes.
                    GindTextView titleViewWithPhoto = new GindTextView(context);
                    titleViewWithPhoto.setLayoutParams(setParams());
                    titleViewWithPhoto.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                    titleViewWithPhoto.setText("Փնտրել միայն");
                    LinearLayout linearLayout2CheckBox = new LinearLayout(context);
                    linearLayout2CheckBox.setOrientation(LinearLayout.HORIZONTAL);
                    // For type 3 the descriptor key is itself the visible text of the check box,
                    // and the branches below compare it with fixed labels.
                    CheckBox checkBox = getCheckBox();
                    checkBox.setTypeface(Helper.getDefaultTypeface(context));
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                    checkBox.setText(key);
                    CheckBox checkBox2 = getCheckBox();
                    // The photo box comes with a second "with price" box on the same row, except
                    // for subcategories whose code starts with "1006".
                    if (key.equalsIgnoreCase("Նկարով")) {
                        checkBox.setId(R.id.TAG_WITH_PHOTO_ID);
                        filtersTableLayout.addView(titleViewWithPhoto);
                        linearLayout2CheckBox.addView(checkBox);
                        if (!tagOfStatement.startsWith("1006")) {
                            checkBox2.setTypeface(Helper.getDefaultTypeface(context));
                            checkBox2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                            checkBox2.setText("Նշված գնով");
                            checkBox2.setId(R.id.TAG_WITH_PRICE_ID);
                            linearLayout2CheckBox.addView(checkBox2);
                        }
                        filtersTableLayout.addView(linearLayout2CheckBox);
                    } else if (key.equalsIgnoreCase("Ապառիկ (փակովի)")) {
                        checkBox.setId(R.id.TAG_WITH_APARIK_ID);
                        filtersTableLayout.addView(checkBox);
                    } else if (key.equalsIgnoreCase("Մաքսազերծված")) {
                        // This box starts checked. Its key is written here because the change
                        // listener is attached afterwards and does not fire for this initial
                        // state.
                        checkBox.setId(R.id.TAG_WITH_TAX_ID);
                        checkBox.setChecked(true);
                        CategoryResourceUrils.filtersHashMap.put("WithTax", "1");
                        checkBox.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.de5), context.getResources().getDimensionPixelSize(R.dimen.de30a), context.getResources().getDimensionPixelSize(R.dimen.de5));
                        filtersTableLayout.addView(checkBox);
                    }
                    // One listener covers all three kinds of box and tells them apart by the id
                    // set above. Checking writes "1", and unchecking removes the key.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            hidingKeyboard();
                            if (isChecked) {
                                if (buttonView.getId() == R.id.TAG_WITH_PHOTO_ID) {
                                    CategoryResourceUrils.filtersHashMap.put("WithPhoto", "1");
                                } else if (buttonView.getId() == R.id.TAG_WITH_TAX_ID) {
                                    CategoryResourceUrils.filtersHashMap.put("WithTax", "1");
                                } else if (buttonView.getId() == R.id.TAG_WITH_APARIK_ID) {
                                    CategoryResourceUrils.filtersHashMap.put("WithCredit", "1");
                                }
                            } else {
                                if (buttonView.getId() == R.id.TAG_WITH_PHOTO_ID) {
                                    if (CategoryResourceUrils.filtersHashMap.get("WithPhoto") != null) {
                                        CategoryResourceUrils.filtersHashMap.remove("WithPhoto");
                                    }
                                } else if (buttonView.getId() == R.id.TAG_WITH_TAX_ID) {
                                    if (CategoryResourceUrils.filtersHashMap.get("WithTax") != null) {
                                        CategoryResourceUrils.filtersHashMap.remove("WithTax");
                                    }
                                } else if (buttonView.getId() == R.id.TAG_WITH_APARIK_ID) {
                                    if (CategoryResourceUrils.filtersHashMap.get("WithCredit") != null) {
                                        CategoryResourceUrils.filtersHashMap.remove("WithCredit");
                                    }
                                }
                            }
                        }
                    });
                    // Writes "WithPrice" whenever checked. Unchecking removes it only for the box
                    // with the price id, which is the only one of these boxes added to the layout.
                    checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                CategoryResourceUrils.filtersHashMap.put("WithPrice", "1");
                            } else {
                                if (buttonView.getId() == R.id.TAG_WITH_PRICE_ID) {
                                    if (CategoryResourceUrils.filtersHashMap.get("WithPrice") != null) {
                                        CategoryResourceUrils.filtersHashMap.remove("WithPrice");
                                    }
                                }
                            }
                        }
                    });
                    break;
                case 4:
                    // Only the "Price" key builds anything for type 4. It creates two numeric
                    // inputs and a currency label in one white row.
                    if (key.equals("Price")) {

                        GindTextView gindTextView = new GindTextView(context);
                        gindTextView.setLayoutParams(setParams());
                        gindTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        gindTextView.setText("Գին");
                        filtersTableLayout.addView(gindTextView);
                        LinearLayout linearLayout1 = new LinearLayout(context);
                        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        final GindTextView currencyTextView = new GindTextView(context);
                        currencyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimensionPixelSize(R.dimen.de30a));
                        currencyTextView.setTextColor(Color.parseColor("#97999C"));
                        currencyTextView.setId(R.id.currencyTextId);
                        currencyTextView.setGravity(Gravity.CENTER);
                        currencyTextView.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.de50), LinearLayout.LayoutParams.WRAP_CONTENT));
                        currencyTextView.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                        // The symbol follows the same four preference labels as the currency code.
                        // A label matching none leaves the text empty.
                        if (currency.equals("Դրամ")) {
                            currencyTextView.setText("դր.");
                        } else if (currency.equals("Ռուբլի")) {
                            currencyTextView.setText("руб.");
                        } else if (currency.equals("Դոլար")) {
                            currencyTextView.setText("$");
                        } else if (currency.equals("Եվրո")) {
                            currencyTextView.setText("€");
                        }
                        GindEditText priceFromEditText = new GindEditText(context);
                        priceFromEditText.setHintTextColor(Color.parseColor("#97999C"));
                        // Each price input gets its own TextFormat watcher, and numeric input type
                        // limits the keyboard to digits.
                        priceFromEditText.addTextChangedListener(new TextFormat(priceFromEditText));
                        priceFromEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        priceFromEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.de30));
                        priceFromEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        GindEditText priceToEditText = new GindEditText(context);
                        priceToEditText.setHintTextColor(Color.parseColor("#97999C"));
                        currencyTextView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        priceToEditText.addTextChangedListener(new TextFormat(priceToEditText));
                        priceToEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        priceToEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.de30));
                        priceToEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        // findViewById on a view first checks the view's own id, so this returns
                        // currencyTextView itself. The text size set here replaces the one set
                        // earlier.
                        currencyGindTextView = (GindTextView) currencyTextView.findViewById(R.id.currencyTextId);
                        currencyGindTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        priceFromEditText.setHint("Սկսած");
                        // The typed prices are not written to the map here. These ids let the
                        // inputs be found in the layout and read by id.
                        priceFromEditText.setId(R.id.fromPrice);
                        currencyGindTextView1 = (GindTextView) currencyTextView.findViewById(R.id.currencyTextId);
                        currencyGindTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                        priceToEditText.setHint("Մինչև");
                        priceToEditText.setId(R.id.toPrice);
                        linearLayout1.addView(priceFromEditText);
                        linearLayout1.addView(priceToEditText);
                        linearLayout1.addView(currencyTextView);
                        filtersTableLayout.addView(linearLayout1);
                    }
                    break;
                case 5:
                    if (key.equals("CheckBox") || key.equals("CheckBox1")) {
                        // Horizontal row used only for "CheckBox1" items, so those boxes sit side
                        // by side. For "CheckBox" it stays null.
                        LinearLayout newBuildAndPricePerDay = null;
                        JsonObject checkBoxObject;
                        if (key.equals("CheckBox")) {
                            isNewqBuildABoolean = false;
                            checkBoxObject = CarCategoryParser.getFilterItem(context, "filters/realtyCheckBoxs.txt").getAsJsonObject();
                        } else {
                            isNewqBuildABoolean = true;
                            newBuildAndPricePerDay = new LinearLayout(context);
                            newBuildAndPricePerDay.setLayoutParams(setSpinnerAndTextViewWeight());
                            newBuildAndPricePerDay.setOrientation(LinearLayout.HORIZONTAL);
                            checkBoxObject = CarCategoryParser.getFilterItem(context, "filters/RealtyCheckbox1.txt").getAsJsonObject();
                        }
                        // getAsJsonObject returns null when the file has no entry for the code, so
                        // subcategories without check boxes get nothing.
                        JsonObject currentBoxObject = checkBoxObject.getAsJsonObject(tagOfStatement);
                        if (currentBoxObject != null) {
                            // Each entry key is the filter name and is kept as the box's tag, and
                            // the entry value is the label shown.
                            for (Map.Entry<String, JsonElement> entry : currentBoxObject.entrySet()) {
                                final CheckBox box = getCheckBox();
                                box.setTypeface(Helper.getDefaultTypeface(context));
                                box.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
                                box.setText(entry.getValue().toString().replace("\"", ""));
                                box.setTag(entry.getKey());
                                // These three filter names get a top margin and weight 1, so in
                                // the horizontal row they share the width equally.
                                if (entry.getKey().replace("\"", "").equals("NonBroker") || entry.getKey().replace("\"", "").equals("PricePerDay") || entry.getKey().replace("\"", "").equals("NewBuilt")) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.weight = 1;
                                    params.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.de30), 0, 0);
                                    box.setLayoutParams(params);
                                }
                                if (isNewqBuildABoolean && newBuildAndPricePerDay != null) {
                                    newBuildAndPricePerDay.addView(box);
                                } else {
                                    filtersTableLayout.addView(box);
                                }
                                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // The listener matches on the tag. Only NonBroker,
                                        // PricePerDay and NewBuilt write "1" or remove their key,
                                        // and any other name does nothing.
                                        if (buttonView.getTag().toString().equals("NonBroker")) {
                                            if (isChecked) {
                                                CategoryResourceUrils.filtersHashMap.put("NonBroker", "1");
                                            } else {
                                                CategoryResourceUrils.filtersHashMap.remove("NonBroker");
                                            }
                                        } else if (buttonView.getTag().toString().equals("PricePerDay")) {
                                            if (isChecked) {
                                                CategoryResourceUrils.filtersHashMap.put("PricePerDay", "1");
                                            } else {
                                                CategoryResourceUrils.filtersHashMap.remove("PricePerDay");
                                            }
                                        } else if (buttonView.getTag().toString().equals("NewBuilt")) {
                                            if (isChecked) {
                                                CategoryResourceUrils.filtersHashMap.put("NewBuilt", "1");
                                            } else {
                                                CategoryResourceUrils.filtersHashMap.remove("NewBuilt");
                                            }
                                        }
                                    }
                                });
                            }
                            // The shared row is added once, after all its boxes, and only for
                            // "CheckBox1".
                            if (isNewqBuildABoolean) {
                                filtersTableLayout.addView(newBuildAndPricePerDay);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Title text view used as a section header. Top, right and bottom padding separate it from the
     * rows around it.
     */
    private GindTextView subCategoryView() {
        GindTextView subCategoryTitle = new GindTextView(context);
        subCategoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
        subCategoryTitle.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.de30a), context.getResources().getDimensionPixelSize(R.dimen.de30a), context.getResources().getDimensionPixelSize(R.dimen.de30a));
        subCategoryTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return subCategoryTitle;
    }

    /**
     * One-pixel-high divider in a light grey, using the de1 dimension for its height.
     */
    private View lineView() {
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#d1d2d4"));
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.de1)));
        return view;
    }

    /**
     * Plain full-width horizontal row with wrap-content height.
     */
    private LinearLayout horizontalLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }

    /**
     * Title text view with top padding only and full width.
     */
    private GindTextView titleText() {
        GindTextView titleTextView = new GindTextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
        titleTextView.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.de30a), 0, 0);
        titleTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return titleTextView;
    }

    /**
     * Full-width radio button with its circle hidden and a white background. It is used for one
     * community in the community list.
     */
    private RadioButton getRadioButtons() {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        radioButton.setButtonDrawable(android.R.color.transparent);
        radioButton.setTextColor(Color.parseColor("#6E6F72"));
        radioButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
        radioButton.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.de30a), context.getResources().getDimensionPixelSize(R.dimen.de30a), context.getResources().getDimensionPixelSize(R.dimen.de30a));
        return radioButton;
    }

    /**
     * Builds or refreshes the collapsible community list for a region id. With check true it
     * creates the header, container and radio group, reads hamaynq.txt and adds them to the table.
     * With check false it empties and refills the existing views. The fields are created only in
     * the check-true path, so that path must run first.
     */
    private void setCommunity(final LinearLayout filtersTableLayout, String id, final boolean check) {
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setBackgroundResource(R.drawable.filter_tree_title_background);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (check) {
            subCategoryHidedLayout1 = new LinearLayout(context);
            subCategoryHidedLayout1.setOrientation(LinearLayout.VERTICAL);
            subCategoryTitle1 = subCategoryView();
            filtersJsonElement1 = CarCategoryParser.getFilterItem(context, "filters/hamaynq.txt").getAsJsonObject();
            // The greyed header color is used for the first build and black for a refresh.
            subCategoryTitle1.setTextColor(Color.parseColor("#97999C"));
        } else {
            subCategoryTitle1.setTextColor(Color.parseColor("#000000"));
        }
        subCategoryTitle1.setBackgroundResource(R.drawable.filter_tree_title_background);
        // Every rebuild starts collapsed with the toggle reset, so the next header click opens the
        // list.
        subCategoryHidedLayout1.setVisibility(View.GONE);
        hideLocationCommunityABoolean = false;
        subCategoryTitle1.setText(filtersJsonElement1.get("defaultTitle").toString().replace("\"", ""));
        if (check) {
            radioGroup1 = new RadioGroup(context);
        } else {
            radioGroup1.removeAllViews();
            subCategoryHidedLayout1.removeAllViews();
        }
        // Region "0" leaves the group empty and installs no change listener.
        if (!id.equals("0")) {
            JsonObject jsonObject = (JsonObject) filtersJsonElement1.get(id);
            JsonArray subNamesJson = (JsonArray) jsonObject.get("Titles");
            JsonArray subValuesJson = (JsonArray) jsonObject.get("IDs");
            for (int k = 0; k < subNamesJson.size(); k++) {
                RadioButton radioButton = getRadioButtons();
                radioButton.setTypeface(Helper.getDefaultTypeface(context));
                // Each button keeps its community id and display name as separate tags so the
                // listener can send the id and show the name.
                radioButton.setTag(R.id.TAG_LOCATION_COMMUNITY_VALUE_ID, subValuesJson.get(k).toString().replace("\"", ""));
                radioButton.setTag(R.id.TAG_LOCATION_COMMUNITY_NAME_ID, subNamesJson.get(k).toString().replace("\"", ""));
                radioButton.setText(subNamesJson.get(k).toString().replace("\"", ""));
                radioGroup1.addView(radioButton);
                // A divider follows every button inside the radio group, so the group's children
                // alternate between button and divider.
                radioGroup1.addView(lineView());
            }
            subCategoryHidedLayout1.addView(radioGroup1);
            radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Removes the tick from the button chosen before, if there was one, before the
                    // new choice gets it.
                    if (oldLocationCommunityCheckedId != 0) {
                        ((RadioButton) group.findViewById(oldLocationCommunityCheckedId)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    oldLocationCommunityCheckedId = checkedId;
                    RadioButton radioButton = ((RadioButton) group.findViewById(checkedId));

                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick, 0);
                    // A choice collapses the list, shows the chosen name in the header and stores
                    // the community id under "Location".
                    subCategoryHidedLayout1.setVisibility(View.GONE);
                    subCategoryTitle1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                    subCategoryTitle1.setText("" + radioButton.getTag(R.id.TAG_LOCATION_COMMUNITY_NAME_ID));
                    // Flips the toggle to match the collapse when the list was open, so the next
                    // header click opens it again.
                    hideLocationCommunityABoolean = !hideLocationCommunityABoolean;
                    CategoryResourceUrils.filtersHashMap.put("Location", "" + (radioButton.getTag(R.id.TAG_LOCATION_COMMUNITY_VALUE_ID).toString().replace("\"", "")));
                }
            });
        }
        // Views are attached only on the first build. A refresh reuses the ones already in the
        // table.
        if (check) {
            titleLayout.addView(subCategoryTitle1);
            filtersTableLayout.addView(lineView());
            filtersTableLayout.addView(titleLayout);
            filtersTableLayout.addView(lineView());
            filtersTableLayout.addView(subCategoryHidedLayout1);
        }
        // Each call replaces the header's click listener. After a first build with check true,
        // clicks do nothing until a later call with check false installs an active listener.
        subCategoryTitle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!check) {
                    // Expanded collapses with a down arrow, collapsed expands with an up arrow,
                    // and the toggle then flips.
                    if (hideLocationCommunityABoolean) {
                        subCategoryHidedLayout1.setVisibility(View.GONE);
                        subCategoryTitle1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                    } else {
                        subCategoryTitle1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                        subCategoryHidedLayout1.setVisibility(View.VISIBLE);
                    }
                    hideLocationCommunityABoolean = !hideLocationCommunityABoolean ? true : false;
                }
            }
        });
    }

    /**
     * White full-width check box with weight 1 and small margins. In a horizontal row, such boxes
     * share the width.
     */
    private CheckBox getCheckBox() {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.de5), context.getResources().getDimensionPixelSize(R.dimen.de30a), context.getResources().getDimensionPixelSize(R.dimen.de5));
        checkBox.setLayoutParams(params);
        return checkBox;
    }

    /**
     * Closes the soft keyboard using the activity's decor view window token. The context must be
     * an Activity, or the cast throws.
     */
    private void hidingKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow((null == ((Activity) context).getWindow().getDecorView().getWindowToken()) ? null
                    : ((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Adjusts the vehicle rows for a group name. "spareParts" hides the year rows and an empty
     * name or "spareParts" hides make/model. Any other name is stored and reloads the make list.
     * Mileage shows only for the group name starts with. A null name changes nothing. Needs the
     * Make and Vazq rows to have been built.
     */
    public void setMakeSpinnerData(String name) {
        if (name != null) {
            // The year views exist only when the descriptor had a "Year" item, so yearLayout is
            // checked before either view is touched.
            if (name.equalsIgnoreCase("spareParts") && yearLayout != null) {
                yearLayout.setVisibility(View.GONE);
                yearTextView.setVisibility(View.GONE);
            } else {
                if (yearLayout != null) {
                    yearTextView.setVisibility(View.VISIBLE);
                    yearLayout.setVisibility(View.VISIBLE);
                }
            }
            if (name.equals("") || name.equals("spareParts")) {
                makeModelLayout.setVisibility(View.GONE);
            } else {
                // Stored before the adapter is rebuilt so the make and model listeners resolve ids
                // against this group.
                this.name = name;
                makeModelLayout.setVisibility(View.VISIBLE);
                makeSpinner.setAdapter(new MakeSpinnerAdapter(context, name, true));
            }
            // Hides the mileage spinner's view but leaves any "Mileage" entry it already wrote in
            // the map.
            if (name.equals("Մարդատար")) {
                vazqSpinner.setVisibility(View.VISIBLE);
                vazqTextView.setVisibility(View.VISIBLE);
            } else {
                vazqSpinner.setVisibility(View.GONE);
                vazqTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the rooms row only for subcategory "10040001" and the seats row only for "10040005".
     * For other codes it hides each row that exists and removes "rooms" or "Capacity". For
     * example, "10040002" loses both.
     */
    public void setRealtyChangedData(String name) {
        if (!name.equals("10040001")) {
            // Both title and group must be present, because this runs after every radio group and
            // the rows may not have been built yet.
            if (filtersTableLayout.findViewById(roomsCountTextId) != null && filtersTableLayout.findViewById(R.id.roomsCount) != null) {
                filtersTableLayout.findViewById(roomsCountTextId).setVisibility(View.GONE);
                filtersTableLayout.findViewById(R.id.roomsCount).setVisibility(View.GONE);
                if (CategoryResourceUrils.filtersHashMap.get("rooms") != null) {
                    CategoryResourceUrils.filtersHashMap.remove("rooms");
                }
            }
        }
        if (!name.equals("10040005")) {
            if (filtersTableLayout.findViewById(seatsCountTextId) != null && filtersTableLayout.findViewById(R.id.seatsCount) != null) {
                filtersTableLayout.findViewById(seatsCountTextId).setVisibility(View.GONE);
                filtersTableLayout.findViewById(R.id.seatsCount).setVisibility(View.GONE);
                if (CategoryResourceUrils.filtersHashMap.get("Capacity") != null) {
                    CategoryResourceUrils.filtersHashMap.remove("Capacity");
                }
            }
        }
    }

    /**
     * For a code starting with "1006" other than "10060001", hides the druyq title and group and
     * removes "Term". For example, "10060002" loses the row and "10060001" keeps it. Codes outside
     * "1006" are left alone.
     */
    public void setJobsChangedData(String name) {
        if (!name.equals("10060001")) {
            if (name.length() >= 4 && name.substring(0, 4).equals("1006")) {
                filtersTableLayout.findViewById(druyqId).setVisibility(View.GONE);
                filtersTableLayout.findViewById(R.id.druyqId).setVisibility(View.GONE);
                if (CategoryResourceUrils.filtersHashMap.get("Term") != null) {
                    CategoryResourceUrils.filtersHashMap.remove("Term");
                }
            }
        }
    }

    /**
     * Full-width, wrap-content params with the de30 top margin that separates most rows.
     */
    private LinearLayout.LayoutParams setParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.de30), 0, 0);
        return params;
    }

    /**
     * Weight-1 params so a title and a spinner in one horizontal row split its width equally.
     */
    private LinearLayout.LayoutParams setSpinnerAndTextViewWeight() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        return params;
    }
}
