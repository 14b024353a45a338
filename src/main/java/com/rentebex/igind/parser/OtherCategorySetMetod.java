/*
 * Builds the input rows of a posting form at run time and appends each row to a LinearLayout
 * supplied by the caller. The caller calls setCategoty once per field with the field's label text,
 * a widget kind ("spinner", "editText" or "editText+textView") and a category_name/category pair.
 * From these the method picks the widget, its option list from OtherCategoryParser or
 * RealtyCategoryParser, its margins and whether a red asterisk follows the label, then tags the
 * widget with one of the static view IDs. The Context and the form layout live in fields that the
 * helper methods read, so setCategoty must run before them. Spinner listeners record the chosen
 * item and hide the keyboard; text watchers reformat the phone number and update character
 * counters.
 */
package com.rentebex.igind.parser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentebex.igind.R;
import com.rentebex.igind.adapter.CurrencySpinnerAdapter;
import com.rentebex.igind.adapter.RealtyCategorySpinner;
import com.rentebex.igind.adapter.TextFormat;
import com.rentebex.igind.util.Constants;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;

//Other activity add ad public class
public class OtherCategorySetMetod extends Activity implements Constants {
    /**
     * View IDs given to the generated widgets with setId, so code holding the form layout can
     * fetch a field with findViewById and these numbers. They are mutable statics, so changing one
     * at run time changes the ID stamped on widgets built after that change, but not on widgets
     * that already exist.
     */
    public static int artadrox = 41;
    public static int vijak = 42;
    public static int tipsp = 43;
    public static int apranqitip = 44;
    public static int hagust = 46;
    public static int olort = 47;
    public static int bjjain = 48;
    public static int pashton = 49;
    public static int kazmakerputyun = 50;
    public static int nkaragir = 51;
    public static int nkaragir1 = 66;
    public static int model = 52;
    public static int azattext = 53;
    public static int azattext1 = 67;
    /**
     * ID of the numeric EditText built by the price branch of the "editText+textView" kind.
     */
    public static int price = 45;
    /**
     * Private ID for the spinner filled from OtherCategoryParser.getStanding; unlike the IDs
     * around it, code outside this class cannot read it by name.
     */
    private static int standing = 46;
    /**
     * ID of the currency Spinner placed at the right end of the price row.
     */
    public static int currencyimage = 62;
    /**
     * ID of the spinner filled from RealtyCategoryParser.getBusiness, regardless of category.
     */
    public static int business = 63;
    /**
     * Text of the item chosen in the most recently configured list spinner. It is seeded from
     * position 0 when an adapter is installed and overwritten by each selection. Being static, it
     * is shared by every instance and by all spinners that write it, so only the latest value
     * survives.
     */
    private static String selected_item;
    /**
     * Context used to create every view and read every resource. It is static, so it is shared
     * across instances, and both the constructor and each setCategoty call replace it. The
     * asterisk helpers read it directly and need it to be set first.
     */
    private static Context context1;
    /**
     * Points at the free-text field from the last call that built one: either the multi-line
     * EditText tagged azattext1 or the single-line TextView tagged azattext. Each such call
     * overwrites it.
     */
    public static TextView azat;
    /**
     * Form layout from the last setCategoty call. hiddenKeyboard takes its window token from here.
     * Listeners are only created inside setCategoty after this is assigned, so they always find it
     * set.
     */
    private LinearLayout categoryLayout;
    /**
     * Points at the 500-character EditText tagged nkaragir from the last call that built it; each
     * new build overwrites it.
     */
    public static TextView nkarag;
    /**
     * Only records the given Context in the shared context1 field. setCategoty overwrites it with
     * its own context argument, so this value matters only for helpers that run before the first
     * setCategoty call.
     */
    public OtherCategorySetMetod(Context context) {
        super();
        context1 = context;

    }
    //Create label for mandatory filed
    private static TextView textoView() {
        TextView textView = new TextView(context1);
        textView.setTextColor(Color.RED);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        textView.setText(" *");
        return textView;
    }
    //Create textfield label for mandatory filed
    private static TextView textoView1() {
        TextView textView = new TextView(context1);
        textView.setTextColor(Color.RED);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView.setText(" *");
        return textView;
    }

    /**
     * Only defers to Activity.onCreate. No content view is set here; the rows built by setCategoty
     * go into the layout the caller passes in.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //Set category of activity add ad
    public void setCategoty(String editText, String type, final LinearLayout layoutMain, final Context context, final String category, final String category_name) {
        // Refreshes the shared context and form layout before building anything, because the
        // asterisk helpers read context1 and hiddenKeyboard reads categoryLayout. editText is the
        // field's label text, not a widget. type selects one of the three builders below, and a
        // type that matches none of them adds nothing to layoutMain.
        context1 = context;
        categoryLayout = layoutMain;
        //Spinner fields
        if (type.equals("spinner")) {
            // Spinner rows share one set of views: a horizontal LinearLayout of height de50 with a
            // background drawable, a label, and a Spinner with weight 1 that takes the remaining
            // width. The label tests below only configure these views. The spinner is appended to
            // the row, and the row to layoutMain, once after all tests.
            LinearLayout layout = new LinearLayout(context);
            // The outer params are copied from a temporary LinearLayout.LayoutParams through the
            // MarginLayoutParams constructor. The copy keeps width MATCH_PARENT and height de50
            // and starts with zero margins, which the label branches then fill in.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams)
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            context1.getResources().getDimensionPixelSize(R.dimen.de50)));
            // Padding of de15 on the left and right keeps the label and spinner away from the
            // row's sides.
            layout.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15), 0, context1.getResources().getDimensionPixelSize(R.dimen.de15), 0);
            // The row keeps a reference to this same params object. The setMargins calls made
            // later in the label branches therefore still change this row's margins, and they take
            // effect when the row is laid out.
            layout.setLayoutParams(layoutParams);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setBackgroundResource(R.drawable.de_layout_background);
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The grey is replaced by black on the next line, and the branches below set the grey
            // again before the label is added.
            textView.setTextColor(Color.rgb(182, 181, 181));
            textView.setTextColor(Color.BLACK);
            // The typeface comes from Helper.getDefaultTypeface, called with this instance rather
            // than with the context argument.
            textView.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
            Spinner spinner = new Spinner(context);
            spinner.setPadding(0, 0, 0, 0);
            // Weight 1 lets the spinner take the width left after the label and asterisk. The
            // height is read from the de80 dimension.
            spinner.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    context1.getResources().getDimensionPixelSize(R.dimen.de80), 1));

            spinner.setBackgroundResource(R.drawable.homebutton);

            // First spinner label tested. It gets a mandatory label and the business list whatever
            // the category is. Its margins are top de5 and bottom de45.
            if (editText.equals("\u0533\u0578\u0580\u056e\u0561\u0580\u0584\u056b \u057f\u056b\u057a")) {
                // This row and the one tagged standing are the only spinner rows with a bottom
                // margin of de45; the others use a zero bottom margin.
                layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().
                        getDimensionPixelSize(R.dimen.de5), context1.getResources().getDimensionPixelSize(R.dimen.de30), context1.getResources().getDimensionPixelSize(R.dimen.de45));
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                textView.setText(editText);
                textView.setTextColor(Color.rgb(182, 181, 181));
                layout.addView(textView);
                layout.addView(textoView());
                // The third RealtyCategorySpinner argument is false here and in every other
                // RealtyCategorySpinner this method builds.
                spinner.setAdapter(new RealtyCategorySpinner(context,
                        RealtyCategoryParser.getBusiness(context1), false));
                spinner.setId(business);

                // This listener only hides the keyboard and does not write selected_item. The
                // chosen business item is available only from the spinner tagged business itself.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        hiddenKeyboard();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            //Spinner producer
            if (editText.equals("\u0531\u0580\u057f\u0561\u0564\u0580\u0578\u0572")) {
                // The ID artadrox is set before the category test, so the spinner carries it even
                // when no pair matches. In that case the spinner gets no adapter and the row gets
                // no label, leaving a bare spinner. Three category_name/category pairs are
                // recognised, each with its own list.
                layoutParams.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                textView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setText(editText);
                spinner.setId(artadrox);
                textView.setTextColor(Color.rgb(182, 181, 181));
                // Each matched pair follows the same order: install the adapter, seed
                // selected_item from item 0, attach the listener, then add the label and asterisk.
                // The seed must come after setAdapter because getItemAtPosition reads from the
                // adapter just installed. Concatenating with "" turns a null item into the text
                // "null".
                if (category_name.equals("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0576\u0565\u0580")
                        && category.equals("\u0532\u057b\u057b\u0561\u0575\u056b\u0576 \u0570\u0565\u057c\u0561\u056d\u0578\u057d")) {
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getPhoneProducer(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    // The selection handler has the same shape in every list spinner below. It
                    // hides the soft keyboard, then stores the chosen item's text in
                    // selected_item, replacing the seed taken from position 0.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    // Repeats the label setup done before this if; only the two addView calls that
                    // follow change the row.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579\u0576\u0565\u0580")
                        && category.equals("\u0546\u0578\u0578\u0582\u0569\u0562\u0578\u0582\u0584, \u0576\u0565\u0569\u0562\u0578\u0582\u0584")) {
                    // Same pattern for the second pair, with the list from
                    // getComputersNotebookProducer. Matching compares the exact category text, so
                    // a category string that differs by even a space or a comma falls through and
                    // leaves the spinner empty.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getComputersNotebookProducer(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579\u0576\u0565\u0580")
                        && category.equals("\u054f\u057a\u0578\u0572, \u057a\u0561\u057f\u0573\u0565\u0576\u0578\u0572 \u057d\u0561\u0580\u0584\u0565\u0580")) {
                    // Third pair, with getComputersPrinterProducer. No further pair is tested, so
                    // any other category_name leaves this spinner without items.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getComputersPrinterProducer(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
            }
            //Spinner condition
            if (editText.equals("\u054e\u056b\u0573\u0561\u056f\u0568")) {

                // Spinner tagged vijak. Its margins and label text are set once here; then the
                // first else-if whose category_name and category both match chooses the option
                // list. The ID is applied after the whole chain, so it is set whether or not any
                // pair matched.
                layoutParams.setMargins(
                        context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                textView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setText(editText);
                textView.setTextColor(Color.rgb(182, 181, 181));

                // Two categories under the first category_name share getPhoneConditionType and are
                // marked mandatory.
                if (category_name.equals("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0576\u0565\u0580")
                        && (category.equals("\u0532\u057b\u057b\u0561\u0575\u056b\u0576 \u0570\u0565\u057c\u0561\u056d\u0578\u057d")
                        || category.equals("\u054f\u0561\u0576 \u0587 \u0563\u0580\u0561\u057d\u0565\u0576\u0575\u0561\u056f\u0576\u0565\u0580\u056b \u0570\u0561\u0574\u0561\u0580"))) {
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getPhoneConditionType(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0576\u0565\u0580")
                        && category.equals("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580")) {
                    // A third category under the same category_name reuses getPhoneConditionType
                    // but adds only the label, so this field appears without the red asterisk.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getPhoneConditionType(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                }
                else if (category_name.equals("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579\u0576\u0565\u0580")
                        && (category.equals("\u0546\u0578\u0578\u0582\u0569\u0562\u0578\u0582\u0584, \u0576\u0565\u0569\u0562\u0578\u0582\u0584")
                        || category.equals("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579, \u057d\u0565\u0580\u057e\u0565\u0580")
                        || category.equals("\u054f\u0561\u0562\u056c\u0565\u057f, \u057a\u056c\u0561\u0576\u0577\u0565\u057f")
                        || category.equals("\u054f\u057a\u0578\u0572, \u057a\u0561\u057f\u0573\u0565\u0576\u0578\u0572 \u057d\u0561\u0580\u0584\u0565\u0580")
                        || category.equals("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580"))) {
                    // Five categories under this category_name share getComputersConditionType and
                    // get the asterisk.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getComputersConditionType(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579\u0576\u0565\u0580")
                        && category.equals("\u053f\u0578\u0574\u057a\u056c\u0565\u056f\u057f\u0561\u057e\u0578\u0580\u0578\u0572\u0576\u0565\u0580")) {
                    // Another category under the same category_name uses
                    // getComputersConditionType, but the label is added without the asterisk.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getComputersConditionType(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                }
                else if (category_name.equals("\u0537\u056c\u0565\u056f\u057f\u0580\u0578\u0576\u056b\u056f\u0561")
                        && (category.equals("\u0531\u057e\u057f\u0578\u057f\u0565\u056d\u0576\u056b\u056f\u0561")
                        || category.equals("\u0531\u0578\u0582\u0564\u056b\u0578, \u057e\u056b\u0564\u0565\u0578, TV")
                        || category.equals("\u053f\u0565\u0576\u0581\u0561\u0572\u0561\u0575\u056b\u0576 \u057f\u0565\u056d\u0576\u056b\u056f\u0561")
                        || category.equals("\u053f\u056c\u056b\u0574\u0561\u0575\u0561\u056f\u0561\u0576 \u057f\u0565\u056d\u0576\u056b\u056f\u0561")
                        || category.equals("\u053d\u0561\u0572\u0565\u0580, \u056d\u0561\u0572\u0561\u0575\u056b\u0576 \u057e\u0561\u0570\u0561\u0576\u0561\u056f\u0576\u0565\u0580")
                        || category.equals("\u0556\u0578\u057f\u0578")
                        || category.equals("\u0532\u056a\u0577\u056f\u0561\u056f\u0561\u0576 \u057d\u0561\u0580\u0584\u0561\u057e\u0578\u0580\u0578\u0582\u0574\u0576\u0565\u0580")
                        || category.equals("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580"))) {
                    // Here the list depends on the category itself: getElectronicsConditionType
                    // receives category, so one branch serves all eight listed categories, each
                    // with its own list from the parser.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getElectronicsConditionType(context1, category), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0537\u056c\u0565\u056f\u057f\u0580\u0578\u0576\u056b\u056f\u0561")
                        && category.equals("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580")) {
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getElectronicsConditionType(context1, category), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                }
                else if (category_name.equals("\u0547\u056b\u0576\u0561\u0580\u0561\u0580\u0578\u0582\u0569\u0575\u0578\u0582\u0576")
                        && (category.equals("\u054d\u0561\u0576\u057f\u0565\u056d\u0576\u056b\u056f\u0561 \u0587 \u057b\u0565\u057c\u0578\u0582\u0581\u0578\u0582\u0574")
                        || category.equals("\u0533\u0578\u0580\u056e\u056b\u0584\u0576\u0565\u0580, \u057d\u0561\u0580\u0584\u0561\u057e\u0578\u0580\u0578\u0582\u0574\u0576\u0565\u0580"))) {
                    // getShinararutyunConditionType also receives category, so the two listed
                    // categories get their lists through this one branch, marked mandatory.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getShinararutyunConditionType(context1, category), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0531\u057a\u0580\u0561\u0576\u0584\u0576\u0565\u0580")
                        && (category.equals("\u0540\u0561\u0563\u0578\u0582\u057d\u057f, \u056f\u0578\u0577\u056b\u056f")
                        || category.equals("\u0535\u0580\u0565\u056d\u0561\u0576\u0565\u0580\u056b \u0570\u0561\u0574\u0561\u0580")
                        || category.equals("\u054d\u057a\u0578\u0580\u057f\u0561\u0575\u056b\u0576 \u057a\u0561\u0580\u0561\u0563\u0561\u0576\u0565\u0580")
                        || category.equals("\u053f\u0578\u057d\u0574\u0565\u057f\u056b\u056f\u0561, \u0585\u056e\u0561\u0576\u0565\u056c\u056b\u0584")
                        || category.equals("\u054d\u057a\u0561\u057d\u0584"))) {
                    // Five categories of this category_name share getApranqnerConditionType as a
                    // required field.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getApranqnerConditionType(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0531\u057a\u0580\u0561\u0576\u0584\u0576\u0565\u0580")
                        && category.equals("\u0533\u0580\u0565\u0576\u0561\u056f\u0561\u0576 \u057a\u056b\u057f\u0578\u0582\u0575\u0584\u0576\u0565\u0580")) {
                    // A sixth category of the same category_name reuses getApranqnerConditionType,
                    // but its label carries no asterisk.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getApranqnerConditionType(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                }
                else if (category_name.equals("\u053f\u0561\u0570\u0578\u0582\u0575\u0584")
                        && (category.equals("\u054f\u0561\u0576 \u0570\u0561\u0574\u0561\u0580")
                        || category.equals("\u0533\u0580\u0561\u057d\u0565\u0576\u0575\u0561\u056f\u0561\u0575\u056b\u0576 \u056f\u0561\u0570\u0578\u0582\u0575\u0584"))) {
                    // Two categories share getKahuyqConditionType, marked mandatory.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getKahuyqConditionType(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0531\u0575\u056c")
                        && (category.equals("\u0533\u0580\u0584\u0565\u0580, \u0561\u0580\u057e\u0565\u057d\u057f, \u0570\u0561\u057e\u0561\u0584\u0561\u056e\u0578\u0582\u0576\u0565\u0580")
                        || category.equals("\u0535\u0580\u0561\u056a\u0577\u057f\u0578\u0582\u0569\u0575\u0578\u0582\u0576")
                        || category.equals("\u054d\u057a\u0578\u0580\u057f\u0561\u0575\u056b\u0576 \u057a\u0561\u0580\u0561\u0563\u0561\u0576\u0565\u0580")
                        || category.equals("\u053f\u0578\u057d\u0574\u0565\u057f\u056b\u056f\u0561, \u0585\u056e\u0561\u0576\u0565\u056c\u056b\u0584")
                        || category.equals("\u054d\u057a\u0561\u057d\u0584"))) {
                    // getAylConditionType receives category, so the five listed categories are
                    // served by one branch, each marked mandatory.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getAylConditionType(context1, category), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                // Applied after the chain, so even a spinner left without an adapter carries
                // vijak.
                spinner.setId(vijak);
            }
            //Spinner Tipa
            if (editText.equals("\u054f\u056b\u057a\u0568")) {
                // Spinner tagged tipsp, laid out like the vijak row. In several branches a nested
                // if on category picks the list. selected_item is seeded once after that nested
                // choice, so it reads from whichever adapter was just installed.
                layoutParams.setMargins(
                        context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                textView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setText(editText);
                textView.setTextColor(Color.rgb(182, 181, 181));
                if (category_name.equals("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0576\u0565\u0580")
                        && category.equals("\u054f\u0561\u0576 \u0587 \u0563\u0580\u0561\u057d\u0565\u0576\u0575\u0561\u056f\u0576\u0565\u0580\u056b \u0570\u0561\u0574\u0561\u0580")) {
                    // A single category under the first category_name, with its list from
                    // getPhoneHomePhoneType.
                    spinner.setAdapter(new RealtyCategorySpinner(
                            context,
                            OtherCategoryParser.getPhoneHomePhoneType(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0576\u0565\u0580")
                        && category.equals("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580")) {
                    // Another pair under the same category_name, with getPhoneAccessoriesType,
                    // also mandatory.
                    spinner.setAdapter(new RealtyCategorySpinner(
                            context,
                            OtherCategoryParser.getPhoneAccessoriesType(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0547\u056b\u0576\u0561\u0580\u0561\u0580\u0578\u0582\u0569\u0575\u0578\u0582\u0576")
                        && (category.equals("\u0547\u056b\u0576\u0561\u0576\u0575\u0578\u0582\u0569")
                        || category.equals("\u0533\u0578\u0580\u056e\u056b\u0584\u0576\u0565\u0580, \u057d\u0561\u0580\u0584\u0561\u057e\u0578\u0580\u0578\u0582\u0574\u0576\u0565\u0580")
                        || category.equals("\u054d\u0561\u0576\u057f\u0565\u056d\u0576\u056b\u056f\u0561 \u0587 \u057b\u0565\u057c\u0578\u0582\u0581\u0578\u0582\u0574"))) {
                    // The outer test admits exactly three categories, and this nested chain tests
                    // the same three strings. One adapter is therefore always installed before the
                    // seed on the next statement reads item 0.
                    if (category.equals("\u0547\u056b\u0576\u0561\u0576\u0575\u0578\u0582\u0569")){
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getShinararutyunShinanyutType(context1), false));
                    }else if (category.equals("\u0533\u0578\u0580\u056e\u056b\u0584\u0576\u0565\u0580, \u057d\u0561\u0580\u0584\u0561\u057e\u0578\u0580\u0578\u0582\u0574\u0576\u0565\u0580")){
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getShinararutyunGorciqType(context1), false));
                    }else if (category.equals("\u054d\u0561\u0576\u057f\u0565\u056d\u0576\u056b\u056f\u0561 \u0587 \u057b\u0565\u057c\u0578\u0582\u0581\u0578\u0582\u0574")){
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getShinararutyunSantexnikaType(context1), false));
                    }
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0547\u056b\u0576\u0561\u0580\u0561\u0580\u0578\u0582\u0569\u0575\u0578\u0582\u0576")
                        && category.equals("\u0534\u056b\u0566\u0561\u0575\u0576")) {
                    // A single category with getShinararutyunDizaynType, marked mandatory.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getShinararutyunDizaynType(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0531\u057a\u0580\u0561\u0576\u0584\u0576\u0565\u0580")
                        && (category.equals("\u0540\u0561\u0563\u0578\u0582\u057d\u057f, \u056f\u0578\u0577\u056b\u056f")
                        || category.equals("\u0535\u0580\u0565\u056d\u0561\u0576\u0565\u0580\u056b \u0570\u0561\u0574\u0561\u0580")
                        || category.equals("\u054d\u057a\u0578\u0580\u057f\u0561\u0575\u056b\u0576 \u057a\u0561\u0580\u0561\u0563\u0561\u0576\u0565\u0580")
                        || category.equals("\u053f\u0578\u057d\u0574\u0565\u057f\u056b\u056f\u0561, \u0585\u056e\u0561\u0576\u0565\u056c\u056b\u0584")
                        || category.equals("\u0533\u0580\u0565\u0576\u0561\u056f\u0561\u0576 \u057a\u056b\u057f\u0578\u0582\u0575\u0584\u0576\u0565\u0580"))) {
                    // Nested choice among five type lists, one per category admitted by the outer
                    // test. The outer and inner lists match one to one, so an adapter is always in
                    // place before selected_item is seeded.
                    if (category.equals("\u0540\u0561\u0563\u0578\u0582\u057d\u057f, \u056f\u0578\u0577\u056b\u056f")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getApranqnerHagustType(context1), false));
                    } else if (category.equals("\u0535\u0580\u0565\u056d\u0561\u0576\u0565\u0580\u056b \u0570\u0561\u0574\u0561\u0580")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getApranqnerErexaneriHamar(context1), false));
                    } else if (category.equals("\u054d\u057a\u0578\u0580\u057f\u0561\u0575\u056b\u0576 \u057a\u0561\u0580\u0561\u0563\u0561\u0576\u0565\u0580")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getApranqnerSportayinType(context1), false));
                    } else if (category.equals("\u053f\u0578\u057d\u0574\u0565\u057f\u056b\u056f\u0561, \u0585\u056e\u0561\u0576\u0565\u056c\u056b\u0584")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getApranqnerKosmetikaType(context1), false));
                    } else if (category.equals("\u0533\u0580\u0565\u0576\u0561\u056f\u0561\u0576 \u057a\u056b\u057f\u0578\u0582\u0575\u0584\u0576\u0565\u0580")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getApranqnerGrenakanType(context1), false));
                    }
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u053f\u0561\u0570\u0578\u0582\u0575\u0584")
                        && (category.equals("\u054f\u0561\u0576 \u0570\u0561\u0574\u0561\u0580")
                        || category.equals("\u0533\u0580\u0561\u057d\u0565\u0576\u0575\u0561\u056f\u0561\u0575\u056b\u0576 \u056f\u0561\u0570\u0578\u0582\u0575\u0584"))) {
                    // Two categories, each mapped by the nested if to its own type list from
                    // OtherCategoryParser.
                    if (category.equals("\u054f\u0561\u0576 \u0570\u0561\u0574\u0561\u0580")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getKahuyqTanHamarType(context1), false));
                    } else if (category.equals("\u0533\u0580\u0561\u057d\u0565\u0576\u0575\u0561\u056f\u0561\u0575\u056b\u0576 \u056f\u0561\u0570\u0578\u0582\u0575\u0584")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getKahuyqGrasenyakayinKahuyqType(context1), false));
                    }
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u053e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580")
                        && (category.equals("\u0531\u057e\u057f\u0578\u056e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580")
                        || category.equals("\u0531\u0576\u0577\u0561\u0580\u056a \u0563\u0578\u0582\u0575\u0584\u056b \u056e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580"))) {
                    // First of two branches for this category_name, covering two categories with
                    // one list each. The following else-if tests the same category_name again for
                    // two further categories.
                    if (category.equals("\u0531\u057e\u057f\u0578\u056e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580")){
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getCarayutyunnerAvtoCarayutyunnerType(context1), false));
                    }else if (category.equals("\u0531\u0576\u0577\u0561\u0580\u056a \u0563\u0578\u0582\u0575\u0584\u056b \u056e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580")){
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getCarayutyunnerAnsharjGuyqType(context1), false));
                    }
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u053e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580")
                        && (category.equals("\u0547\u056b\u0576. \u0574\u0578\u0576\u057f\u0561\u056a \u0587 \u057e\u0565\u0580\u0561\u0576\u0578\u0580\u0578\u0563\u0578\u0582\u0574")
                        || category.equals("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0576\u0565\u0580\u056b \u057e\u0565\u0580\u0561\u0576\u0578\u0580\u0578\u0563\u0578\u0582\u0574"))) {
                    // The second pair of categories for that category_name, using
                    // getCarayutyunnerShinMontajType and
                    // getCarayutyunnerHeraxosneriVeranorogumType.
                    if (category.equals("\u0547\u056b\u0576. \u0574\u0578\u0576\u057f\u0561\u056a \u0587 \u057e\u0565\u0580\u0561\u0576\u0578\u0580\u0578\u0563\u0578\u0582\u0574")){
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getCarayutyunnerShinMontajType(context1), false));
                    }else if (category.equals("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0576\u0565\u0580\u056b \u057e\u0565\u0580\u0561\u0576\u0578\u0580\u0578\u0563\u0578\u0582\u0574")){
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getCarayutyunnerHeraxosneriVeranorogumType(context1), false));
                    }
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0531\u0575\u056c")
                        && (category.equals("\u0533\u0580\u0584\u0565\u0580, \u0561\u0580\u057e\u0565\u057d\u057f, \u0570\u0561\u057e\u0561\u0584\u0561\u056e\u0578\u0582\u0576\u0565\u0580")
                        || category.equals("\u0535\u0580\u0561\u056a\u0577\u057f\u0578\u0582\u0569\u0575\u0578\u0582\u0576"))) {
                    // Two categories, using getAylGrqerType and getAylErajshtutyunType. Any other
                    // category under this category_name leaves the tipsp spinner empty and
                    // unlabelled.
                    if (category.equals("\u0533\u0580\u0584\u0565\u0580, \u0561\u0580\u057e\u0565\u057d\u057f, \u0570\u0561\u057e\u0561\u0584\u0561\u056e\u0578\u0582\u0576\u0565\u0580")){
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getAylGrqerType(context1), false));
                    }else if (category.equals("\u0535\u0580\u0561\u056a\u0577\u057f\u0578\u0582\u0569\u0575\u0578\u0582\u0576")){
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getAylErajshtutyunType(context1), false));
                    }
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                // Applied after the chain, whether or not a branch installed an adapter.
                spinner.setId(tipsp);
            }
            //Spinner standing
            if (editText.equals("\u054f\u0587\u0578\u0572\u0578\u0582\u0569\u0575\u0578\u0582\u0576")) {
                // Spinner tagged standing. There is no category test, so the label, the asterisk
                // and the getStanding list appear for every category. The top margin is 0 and the
                // bottom margin is de45.
                layoutParams.setMargins(
                        context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        0,
                        context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        context1.getResources().getDimensionPixelSize(R.dimen.de45));
                textView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setText(editText);
                textView.setTextColor(Color.rgb(182, 181, 181));
                layout.addView(textView);
                layout.addView(textoView());
                spinner.setAdapter(new RealtyCategorySpinner(
                        context,
                        OtherCategoryParser.getStanding(context1),
                        false));
                spinner.setId(standing);
                // Like the business spinner, this listener only hides the keyboard; selected_item
                // is not written by this spinner.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        hiddenKeyboard();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            //Spinner apranqi tipa
            if (editText.equals("\u0531\u057a\u0580\u0561\u0576\u0584\u056b \u057f\u056b\u057a\u0568")) {
                // Spinner tagged apranqitip. The label is prepared before the category test, but
                // margins are set only inside the two recognised category_name branches. An
                // unmatched pair therefore gets a bare spinner with zero margins.
                textView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextColor(Color.rgb(182, 181, 181));
                textView.setText(editText);

                if (category_name.equals("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579\u0576\u0565\u0580")
                        && (category.equals("\u0546\u0578\u0578\u0582\u0569\u0562\u0578\u0582\u0584, \u0576\u0565\u0569\u0562\u0578\u0582\u0584")
                        || category.equals("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579, \u057d\u0565\u0580\u057e\u0565\u0580")
                        || category.equals("\u054f\u0561\u0562\u056c\u0565\u057f, \u057a\u056c\u0561\u0576\u0577\u0565\u057f")
                        || category.equals("\u054f\u057a\u0578\u0572, \u057a\u0561\u057f\u0573\u0565\u0576\u0578\u0572 \u057d\u0561\u0580\u0584\u0565\u0580")
                        || category.equals("\u053f\u0578\u0574\u057a\u056c\u0565\u056f\u057f\u0561\u057e\u0578\u0580\u0578\u0572\u0576\u0565\u0580")
                        || category.equals("\u053e\u0580\u0561\u0563\u0580\u0561\u0575\u056b\u0576 \u0561\u057a\u0561\u0570\u0578\u057e\u0578\u0582\u0574"))) {
                    layoutParams.setMargins(
                            context1.getResources().getDimensionPixelSize(R.dimen.de30),
                            context1.getResources().getDimensionPixelSize(R.dimen.de5),
                            context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                    // Six categories each map to their own list. The nested chain mirrors the
                    // outer test, so one adapter is always installed before the seed.
                    if (category.equals("\u0546\u0578\u0578\u0582\u0569\u0562\u0578\u0582\u0584, \u0576\u0565\u0569\u0562\u0578\u0582\u0584")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getComputersNotebookType(context1), false));
                    } else if (category.equals("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579, \u057d\u0565\u0580\u057e\u0565\u0580")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getComputersComputerType(context1), false));
                    } else if (category.equals("\u054f\u0561\u0562\u056c\u0565\u057f, \u057a\u056c\u0561\u0576\u0577\u0565\u057f")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getComputersTabletType(context1), false));
                    } else if (category.equals("\u054f\u057a\u0578\u0572, \u057a\u0561\u057f\u0573\u0565\u0576\u0578\u0572 \u057d\u0561\u0580\u0584\u0565\u0580")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getComputersPrinterType(context1), false));
                    } else if (category.equals("\u053f\u0578\u0574\u057a\u056c\u0565\u056f\u057f\u0561\u057e\u0578\u0580\u0578\u0572\u0576\u0565\u0580")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getComputersComplektavoroxType(context1), false));
                    } else if (category.equals("\u053e\u0580\u0561\u0563\u0580\u0561\u0575\u056b\u0576 \u0561\u057a\u0561\u0570\u0578\u057e\u0578\u0582\u0574")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getComputersProgramType(context1), false));
                    }

                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    //Set label to spinner view
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                else if (category_name.equals("\u0537\u056c\u0565\u056f\u057f\u0580\u0578\u0576\u056b\u056f\u0561")
                        && (category.equals("\u0531\u057e\u057f\u0578\u057f\u0565\u056d\u0576\u056b\u056f\u0561")
                        || category.equals("\u0531\u0578\u0582\u0564\u056b\u0578, \u057e\u056b\u0564\u0565\u0578, TV")
                        || category.equals("\u053f\u0565\u0576\u0581\u0561\u0572\u0561\u0575\u056b\u0576 \u057f\u0565\u056d\u0576\u056b\u056f\u0561")
                        || category.equals("\u053f\u056c\u056b\u0574\u0561\u0575\u0561\u056f\u0561\u0576 \u057f\u0565\u056d\u0576\u056b\u056f\u0561")
                        || category.equals("\u053d\u0561\u0572\u0565\u0580, \u056d\u0561\u0572\u0561\u0575\u056b\u0576 \u057e\u0561\u0570\u0561\u0576\u0561\u056f\u0576\u0565\u0580")
                        || category.equals("\u0556\u0578\u057f\u0578"))) {
                    // Second branch: six categories, each mapped by the nested chain to one of the
                    // getElectronics…Type lists, with the same margins as the branch above.
                    layoutParams.setMargins(
                            context1.getResources().getDimensionPixelSize(R.dimen.de30),
                            context1.getResources().getDimensionPixelSize(R.dimen.de5),
                            context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                    //spiner set adapter
                    if (category.equals("\u0531\u057e\u057f\u0578\u057f\u0565\u056d\u0576\u056b\u056f\u0561")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getElectronicsAvtotexnikaType(context1), false));
                    } else if (category.equals("\u0531\u0578\u0582\u0564\u056b\u0578, \u057e\u056b\u0564\u0565\u0578, TV")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getElectronicsAudioType(context1), false));
                    } else if (category.equals("\u053f\u0565\u0576\u0581\u0561\u0572\u0561\u0575\u056b\u0576 \u057f\u0565\u056d\u0576\u056b\u056f\u0561")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getElectronicsKencTexnikaType(context1), false));
                    } else if (category.equals("\u053f\u056c\u056b\u0574\u0561\u0575\u0561\u056f\u0561\u0576 \u057f\u0565\u056d\u0576\u056b\u056f\u0561")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getElectronicsKlimaTexnikaType(context1), false));
                    } else if (category.equals("\u053d\u0561\u0572\u0565\u0580, \u056d\u0561\u0572\u0561\u0575\u056b\u0576 \u057e\u0561\u0570\u0561\u0576\u0561\u056f\u0576\u0565\u0580")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getElectronicsGamesType(context1), false));
                    } else if (category.equals("\u0556\u0578\u057f\u0578")) {
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getElectronicsPhotoType(context1), false));
                    }
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    //Set label to spinner view
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }

                // Applied after both branches, matched or not.
                spinner.setId(apranqitip);
            }
            //Hagust
            if (editText.equals("\u0540\u0561\u0563\u0578\u0582\u057d\u057f")) {
                // Spinner tagged hagust. Only one category pair fills it, from getApranqnerHagust.
                // For any other pair the row still holds an empty, unlabelled spinner with this
                // ID.
                textView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextColor(Color.rgb(182, 181, 181));
                textView.setText(editText);
                if (category_name.equals("\u0531\u057a\u0580\u0561\u0576\u0584\u0576\u0565\u0580")
                        && category.equals("\u0540\u0561\u0563\u0578\u0582\u057d\u057f, \u056f\u0578\u0577\u056b\u056f")) {
                    layoutParams.setMargins(
                            context1.getResources().getDimensionPixelSize(R.dimen.de30),
                            context1.getResources().getDimensionPixelSize(R.dimen.de5),
                            context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getApranqnerHagust(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    //Set label to spinner view
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                spinner.setId(hagust);
            }
            //Spinner Olort
            if (editText.equals("\u0548\u056c\u0578\u0580\u057f")) {
                // The test is inverted. The two categories listed here take the else branch and
                // get getJobOlort. Every other category enters the nested checks, where only two
                // more categories produce a list; anything else leaves the olort spinner empty.
                if (!category.equals("\u0539\u0561\u0583\u0578\u0582\u0580 \u0561\u0577\u056d\u0561\u057f\u0561\u057f\u0565\u0572\u0565\u0580")
                        && !category.equals("\u054c\u0565\u0566\u0575\u0578\u0582\u0574\u0565")) {
                    if (category.equals("\u0534\u0561\u057d\u0568\u0576\u0569\u0561\u0581\u0576\u0565\u0580")) {
                        layoutParams.setMargins(
                                context1.getResources().getDimensionPixelSize(R.dimen.de30),
                                context1.getResources().getDimensionPixelSize(R.dimen.de5),
                                context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                        // List from getCarayutyunnerDasyntacVolort, with the label marked
                        // mandatory.
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getCarayutyunnerDasyntacVolort(context1), false));
                        selected_item = spinner.getItemAtPosition(0) + "";
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                hiddenKeyboard();
                                selected_item = adapterView.getItemAtPosition(position) + "";
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        //Set label to spinner view
                        textView.setLayoutParams(
                                new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                        textView.setTextColor(Color.rgb(182, 181, 181));
                        textView.setText(editText);
                        layout.addView(textView);
                        layout.addView(textoView());
                    } else if (category.equals("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579\u0576\u0565\u0580\u056b \u057e\u0565\u0580\u0561\u0576\u0578\u0580\u0578\u0563\u0578\u0582\u0574")) {
                        layoutParams.setMargins(
                                context1.getResources().getDimensionPixelSize(R.dimen.de30),
                                context1.getResources().getDimensionPixelSize(R.dimen.de5),
                                context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                        // Same steps with getCarayutyunnerHamakargichneriVeranorogumType.
                        spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getCarayutyunnerHamakargichneriVeranorogumType(context1), false));
                        selected_item = spinner.getItemAtPosition(0) + "";
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                hiddenKeyboard();
                                selected_item = adapterView.getItemAtPosition(position) + "";
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        //Set label to spinner view
                        textView.setLayoutParams(
                                new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                        textView.setTextColor(Color.rgb(182, 181, 181));
                        textView.setText(editText);
                        layout.addView(textView);
                        layout.addView(textoView());
                    }
                } else {
                    layoutParams.setMargins(
                            context1.getResources().getDimensionPixelSize(R.dimen.de30),
                            context1.getResources().getDimensionPixelSize(R.dimen.de5),
                            context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                    // Both categories excluded by the outer test share the getJobOlort list and a
                    // mandatory label.
                    spinner.setAdapter(new RealtyCategorySpinner(context, OtherCategoryParser.getJobOlort(context1), false));
                    selected_item = spinner.getItemAtPosition(0) + "";
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            hiddenKeyboard();
                            selected_item = adapterView.getItemAtPosition(position) + "";
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    //Set label to spinner view
                    textView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setTextColor(Color.rgb(182, 181, 181));
                    textView.setText(editText);
                    layout.addView(textView);
                    layout.addView(textoView());
                }
                spinner.setId(olort);
            }
            //Set spinner
            layout.addView(spinner);
            // The spinner was just appended after any label and asterisk a branch added, so it
            // ends the row. The finished row then goes into the caller's layout as the next form
            // entry.
            layoutMain.addView(layout);
        }
        //EditText
        if (type.equals("editText")) {
            // Text rows: a row container, a label and a single-line EditText are prepared here,
            // then the matching label branch finishes and attaches them. Each branch calls
            // layoutMain.addView itself, so a label that matches no branch adds nothing for this
            // kind.
            LinearLayout layout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    context1.getResources().getDimensionPixelSize(R.dimen.de50)));
            // Only left padding here, unlike the spinner row, so the edit field can reach the
            // right edge of the row.
            layout.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15), 0, 0, 0);
            layout.setLayoutParams(layoutParams);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setBackgroundResource(R.drawable.de_layout_background);
            TextView textView = new TextView(context);
            // Params for the prefix label of the phone row: wrap width and full height. Only that
            // branch uses them.
            LinearLayout.LayoutParams layoutParamsm = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            textView.setTextColor(Color.rgb(182, 181, 181));
            textView.setTextColor(Color.BLACK);
            // Shared EditText styling: text size taken in pixels from detextsize, right-aligned
            // single-line input and a blue text colour. Several branches add only params and an ID
            // on top of this.
            EditText editTextText = new EditText(context);
            editTextText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimensionPixelSize(R.dimen.detextsize));
            editTextText.setBackgroundResource(R.drawable.edittext_bg);
            editTextText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            editTextText.setSingleLine(true);
            editTextText.setTextColor(Color.rgb(48, 101, 173));
            //mobil phone
            if (editText.equals("\u0532\u057b\u057b\u0561\u0575\u056b\u0576 \u0570\u0565\u057c")) {
                // The phone row builds its own container, layout10, but gives it the layoutParams
                // object created above. The margins set next therefore apply to layout10, and the
                // row built above is not added to the form in this branch.
                LinearLayout layout10 = new LinearLayout(context);
                layout10.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15), 0, 0, 0);
                layout10.setLayoutParams(layoutParams);
                layout10.setGravity(Gravity.CENTER_VERTICAL);
                layout10.setBackgroundResource(R.drawable.de_layout_background);
                // Top margin de45 and bottom margin de15 set this row apart from its neighbours.
                layoutParams.setMargins(
                        context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        context1.getResources().getDimensionPixelSize(R.dimen.de45),
                        context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        context1.getResources().getDimensionPixelSize(R.dimen.de15));
                // Params for the number field, copied through the MarginLayoutParams constructor;
                // the margins are then set to zero on all sides.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                layoutParams1.setMargins(0, 0, 0, 0);
                editTextText.setLayoutParams(layoutParams1);
                editTextText.setMinimumWidth(context1.getResources().getDimensionPixelSize(R.dimen.de35));
                editTextText.setTextColor(Color.rgb(48, 101, 173));
                textView.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
                textView.setText(editText);
                textView.setTextColor(Color.rgb(182, 181, 181));
                layout10.addView(textView);
                TextView textView1 = new TextView(context1);
                layoutParamsm.setMargins(0, 0, 0, context1.getResources().getDimensionPixelSize(R.dimen.de1));
                textView1.setLayoutParams(layoutParamsm);
                textView1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                textView1.setTextColor(Color.rgb(48, 101, 173));
                textView1.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
                // The prefix is a separate TextView, not part of the EditText, so the text read
                // from the number field does not include it.
                textView1.setText("(+374)");
                editTextText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Pre-fills the field from the saved "number" preference. The default "00" and an
                // empty value are skipped; otherwise the first seven characters are dropped. For
                // example, a 15-character stored value leaves its last 8 characters in the field.
                String phoneString = PreferenceUtil.readPreference(context1, "number", "00");
                if (!phoneString.equals("00")&&!phoneString.equals("")) {
                    phoneString = phoneString.substring(7, phoneString.length());
                    editTextText.setText(phoneString);
                }
                //Format the number as "XX XXX XXX" once 8 digits are entered
                editTextText.addTextChangedListener(new TextWatcher() {
                    // Starts true so the first change can be formatted; it is false only while the
                    // formatting setText below runs.
                    private boolean mFormatting = true;
                    // Cleared by the delete-key handler so that the text it rewrites without
                    // spaces keeps that plain form until afterTextChanged runs.
                    private boolean mFormatting1 = true;

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (mFormatting) {
                            // ss keeps only the digits of the current text via replaceString, so
                            // spaces left by earlier formatting do not count toward the 8-digit
                            // check.
                            String ss = replaceString("" + editTextText.getText());
                            // A field whose only digit is 0 is emptied. Typing 0 first leaves the
                            // field blank, while a 0 typed after other digits, as in 10, is kept.
                            if (ss.equals("0")) {
                                editTextText.setText("");
                            }
                            // At 8 or more digits, the first eight are split 2-3-3 and any digits
                            // after the eighth are dropped. For example, 123456789 becomes "12 345
                            // 678". mFormatting1 false, set by the delete key, skips this step.
                            if (ss.length() >= 8) {
                                if (mFormatting1) {
                                    mFormatting = false;
                                    ss = ss.substring(0, 2) + " " + ss.substring(2, 5) + " " + ss.substring(5, 8);
                                    // This setText fires the watcher again. With mFormatting
                                    // false, the nested onTextChanged skips formatting, and the
                                    // nested afterTextChanged sets both flags back. The caret is
                                    // then moved to the end so typing continues after the last
                                    // digit.
                                    editTextText.setText(ss);
                                    if (editTextText.getText() != null) {
                                        editTextText.setSelection(editTextText.getText().length());
                                    }
                                }
                            }
                        }
                        // A new key listener is installed on every text change and replaces the
                        // previous one. On a delete key press with non-empty text, it clears
                        // mFormatting1, rewrites the text without spaces and puts the caret at the
                        // end. Returning false lets the delete proceed, so "12 345 678" becomes
                        // "12345678" and then loses its last digit.
                        editTextText.setOnKeyListener(new View.OnKeyListener() {
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)&&!(editTextText.getText()+"").equals("")) {
                                    mFormatting1 = false;
                                    editTextText.setText(textFormater(editTextText.getText() + ""));
                                    editTextText.setSelection(editTextText.getText().length());
                                }
                                return false;
                            }
                        });
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Both flags return to true after every change, which ends the suppression
                        // set by the formatting step or the delete key. The 8-character
                        // LengthFilter is attached to the Editable s itself, so it limits edits
                        // made through that buffer.
                        mFormatting = true;
                        mFormatting1 = true;
                        s.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    }
                });
                editTextText.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
                //Set label
                layout10.addView(textoView1());
                // Row order is label, weighted asterisk, prefix, then the number field added last.
                // The asterisk's weight absorbs the free width between the label and the prefix.
                layout10.addView(textView1);
                editTextText.setId(bjjain);

                // findViewById on a view returns that view itself when its own ID matches, so
                // editText1 is the same EditText that was just tagged bjjain.
                final EditText editText1 = (EditText) editTextText.findViewById(bjjain);
                // Tapping anywhere on the row makes the number field focusable, focuses it with
                // the caret at the end, and asks InputMethodManager to show the keyboard for it.
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText1.setFocusable(true);
                        editText1.setFocusableInTouchMode(true);
                        editTextText.requestFocus();
                        if (editTextText.getText() != null) {
                            editTextText.setSelection(editTextText.getText().length());
                        }
                        InputMethodManager imm = (InputMethodManager) context1.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // SHOW_IMPLICIT is not a forced request, so the HIDE_NOT_ALWAYS call in
                        // hiddenKeyboard can close this keyboard again when a spinner is used.
                        imm.showSoftInput(editText1, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                //Set view to subLayout of phoneNumber
                layout10.addView(editTextText);
                layoutMain.addView(layout10);
            }
            // Required single-line field tagged pashton, with a bottom margin of de45. The row
            // holds the label, the asterisk and the field, in that order.
            if (editText.equals("\u054a\u0561\u0577\u057f\u0578\u0576")) {
                // The top margin uses getDimensionPixelOffset, which truncates instead of
                // rounding, so it can come out one pixel smaller than getDimensionPixelSize would
                // give for the same dimension.
                layoutParams.setMargins(
                        context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        context1.getResources().getDimensionPixelOffset(R.dimen.de5),
                        context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        context1.getResources().getDimensionPixelSize(R.dimen.de45));
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                layoutParams1.setMargins(
                        context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        0,
                        context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        0);
                editTextText.setLayoutParams(layoutParams1);
                textView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
                textView.setText(editText);
                textView.setTextColor(Color.rgb(182, 181, 181));
                layout.addView(textView);
                layout.addView(textoView());
                editTextText.setId(pashton);
                layout.addView(editTextText);
                layoutMain.addView(layout);
            }
            // Required single-line field tagged kazmakerputyun. It is laid out like the pashton
            // row, except that its bottom margin is zero.
            if (editText.equals("\u053f\u0561\u0566\u0574\u0561\u056f\u0565\u0580\u057a\u0578\u0582\u0569\u0575\u0578\u0582\u0576")) {
                layoutParams.setMargins(
                        context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                layoutParams1.setMargins(
                        context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        0, context1.getResources().getDimensionPixelSize(R.dimen.de5), 0);
                editTextText.setLayoutParams(layoutParams1);
                textView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
                textView.setText(editText);
                textView.setTextColor(Color.rgb(182, 181, 181));
                layout.addView(textView);
                layout.addView(textoView());
                editTextText.setId(kazmakerputyun);
                layout.addView(editTextText);
                layoutMain.addView(layout);
            }
            // Multi-line block tagged nkaragir. The row gets new params of height de51 and top
            // gravity, which replace the de50 params set above. A 500-character EditText is
            // stacked over a right-aligned counter.
            if (editText.equals("\u0546\u056f\u0561\u0580\u0561\u0563\u056b\u0580")) {
                layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        context1.getResources().getDimensionPixelSize(R.dimen.de51)));
                layout.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15), 0, 0, 0);
                layout.setGravity(Gravity.TOP);
                layout.setLayoutParams(layoutParams);
                layoutParams.setMargins(
                        context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        context1.getResources().getDimensionPixelSize(R.dimen.de52)));
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        context1.getResources().getDimensionPixelSize(R.dimen.detextsize)));
                TextView textView1 = new TextView(context1);
                // The counter carries the resource ID free_text_limit; the multi-line branch
                // further down gives its counter the same ID.
                textView1.setId(R.id.free_text_limit);
                textView1.setPadding(0, 0,
                        context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        context1.getResources().getDimensionPixelSize(R.dimen.de1));
                textView1.setLayoutParams(layoutParams2);
                textView1.setTextColor(Color.rgb(182, 181, 181));
                textView1.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                LinearLayout linearLayout = new LinearLayout(context1);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // A vertical wrapper stacks the text field above its counter inside the horizontal
                // row.
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                EditText nkTextView = new EditText(context1);
                nkTextView.setPadding(0,
                        context1.getResources().getDimensionPixelSize(R.dimen.de30a),
                        context1.getResources().getDimensionPixelSize(R.dimen.de30a),
                        context1.getResources().getDimensionPixelSize(R.dimen.de30a));
                nkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimensionPixelSize(R.dimen.detextsize));
                nkTextView.setBackgroundResource(R.drawable.edittext_bg);
                nkTextView.setTextColor(Color.rgb(48, 101, 173));
                // Top gravity starts multi-line text at the top of the field instead of centring
                // it.
                nkTextView.setGravity(Gravity.TOP);
                nkTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                nkTextView.setLayoutParams(layoutParams1);
                nkTextView.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
                // A freshly created EditText holds no text, so the counter starts at "0 / 500".
                if (nkTextView.getText() != null) {
                    textView1.setText(nkTextView.getText().length() + " / " + 500);
                }
                //Add description
                String nkar_grutyun_text = context1.getResources().getString(R.string.nkaragir)+context1.getResources().getString(R.string.nkaragir1);
                // The hint joins two string resources. The span colours only the last character of
                // the joined text with banks_list_item_dist_text_color, while the rest keeps the
                // grey hint colour. For a 20-character hint, the span covers index 19 up to 20.
                Spannable outputText = new SpannableString(nkar_grutyun_text);
                outputText.setSpan(new ForegroundColorSpan(context1.getResources().getColor(R.color.banks_list_item_dist_text_color)), outputText.length() - 1, outputText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nkTextView.setHintTextColor(Color.rgb(182, 181, 181));
                nkTextView.setHint(outputText);
                nkTextView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Rewritten from the current length after each edit; for example, 37
                        // characters show "37 / 500".
                        textView1.setText(nkTextView.getText().length() + " / " + 500);
                    }
                });
                nkTextView.setId(nkaragir);
                // setFilters replaces the whole filter array, so this call restates the
                // 500-character limit rather than adding a second filter.
                nkTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                // Same self-lookup as the phone field; nkarag is then pointed at this EditText.
                final EditText aa = (EditText) nkTextView.findViewById(nkaragir);
                nkarag = aa;
                linearLayout.addView(nkTextView);
                linearLayout.addView(textView1);
                layout.addView(linearLayout);
                layoutMain.addView(layout);
            }
            // Required single-line field tagged model, laid out like the kazmakerputyun row.
            if (editText.equals("\u0544\u0578\u0564\u0565\u056c")) {
                layoutParams.setMargins(
                        context1.getResources().getDimensionPixelSize(R.dimen.de30),
                        context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                layoutParams1.setMargins(
                        context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        0, context1.getResources().getDimensionPixelSize(R.dimen.de5), 0);
                editTextText.setLayoutParams(layoutParams1);
                textView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
                textView.setText(editText);
                textView.setTextColor(Color.rgb(182, 181, 181));
                layout.addView(textView);
                layout.addView(textoView());
                editTextText.setId(model);
                layout.addView(editTextText);
                layoutMain.addView(layout);
            }
            // Free-text field. The category pair decides between a multi-line EditText with a
            // counter and a single-line TextView. editTextText2 is prepared before that choice but
            // is used only in the single-line branch.
            if (editText.equals("\u0546\u056f\u0561\u0580\u0561\u0563\u0580\u0578\u0582\u0569\u0575\u0578\u0582\u0576")) {
                textView.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setText(editText);
                textView.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
                textView.setTextColor(Color.rgb(182, 181, 181));
                TextView editTextText2 = new TextView(context);
                editTextText2.setPadding(0, 0, context1.getResources().getDimensionPixelSize(R.dimen.de30a), 0);
                editTextText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimensionPixelSize(R.dimen.detextsize));
                editTextText2.setBackgroundResource(R.drawable.edittext_bg);
                editTextText2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                editTextText2.setSingleLine(true);
                // Horizontal scrolling keeps long text on one line instead of wrapping it.
                editTextText2.setHorizontallyScrolling(true);
                editTextText2.setTextColor(Color.rgb(48, 101, 173));
                //Categories with a multi-line description field
                if (category_name.equals("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0576\u0565\u0580")
                        && category.equals("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580")
                        || category_name.equals("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579\u0576\u0565\u0580")
                        && (category.equals("\u053e\u0580\u0561\u0563\u0580\u0561\u0575\u056b\u0576 \u0561\u057a\u0561\u0570\u0578\u057e\u0578\u0582\u0574")
                        || category.equals("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580")
                        || category.equals("\u053f\u0578\u0574\u057a\u056c\u0565\u056f\u057f\u0561\u057e\u0578\u0580\u0578\u0572\u0576\u0565\u0580"))
                        || category_name.equals("\u0537\u056c\u0565\u056f\u057f\u0580\u0578\u0576\u056b\u056f\u0561")
                        && (category.equals("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580")
                        || category.equals("\u0532\u056a\u0577\u056f\u0561\u056f\u0561\u0576 \u057d\u0561\u0580\u0584\u0561\u057e\u0578\u0580\u0578\u0582\u0574\u0576\u0565\u0580"))
                        || category_name.equals("\u0547\u056b\u0576\u0561\u0580\u0561\u0580\u0578\u0582\u0569\u0575\u0578\u0582\u0576")
                        && (category.equals("\u0547\u056b\u0576\u0561\u0576\u0575\u0578\u0582\u0569")
                        || category.equals("\u0534\u056b\u0566\u0561\u0575\u0576"))
                        || category_name.equals("\u0532\u056b\u0566\u0576\u0565\u057d")
                        || category_name.equals("\u0531\u057a\u0580\u0561\u0576\u0584\u0576\u0565\u0580")
                        && category.equals("\u054d\u057a\u0561\u057d\u0584")
                        || category_name.equals("\u053f\u0561\u0570\u0578\u0582\u0575\u0584")
                        && (category.equals("\u0546\u0565\u0580\u0584\u056b\u0576 \u0570\u0561\u0580\u0564\u0561\u0580\u0561\u0576\u0584")
                        || category.equals("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580"))
                        || category_name.equals("\u053e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580")
                        || category_name.equals("\u0531\u0575\u056c")
                        && (category.equals("\u053f\u0565\u0576\u0564\u0561\u0576\u056b\u0576\u0565\u0580 \u0587 \u0562\u0578\u0582\u0575\u057d\u0565\u0580")
                        || category.equals("\u053e\u0561\u0576\u0578\u0569\u0578\u0582\u0569\u0575\u0578\u0582\u0576 \u0587 \u0577\u0583\u0578\u0582\u0574")
                        || category.equals("\u054f\u0578\u0582\u0580\u056b\u0566\u0574, \u0561\u0580\u0577\u0561\u057e\u0576\u0565\u0580")
                        || category.equals("\u054d\u057a\u0578\u0580\u057f")
                        || category.equals("\u053f\u0578\u0580\u0581\u0580\u0565\u056c \u0565\u0574")
                        || category.equals("\u0533\u0580\u0584\u0565\u0580, \u0561\u0580\u057e\u0565\u057d\u057f, \u0570\u0561\u057e\u0561\u0584\u0561\u056e\u0578\u0582\u0576\u0565\u0580")
                        || category.equals("\u0531\u0575\u056c"))) {

                    // The test above relies on && binding tighter than ||. Each category_name &&
                    // category group is a separate alternative, and the two category_name tests
                    // that stand alone accept any category under that name. If any alternative is
                    // true, this multi-line branch runs.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            context1.getResources().getDimensionPixelSize(R.dimen.de51)));
                    // The container and params match the 500-character block above, but this
                    // branch ends with a 150-character limit and counter.
                    layout.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15), 0, 0, 0);
                    layout.setGravity(Gravity.TOP);
                    layout.setLayoutParams(layoutParams1);
                    layoutParams1.setMargins(
                            context1.getResources().getDimensionPixelSize(R.dimen.de30),
                            context1.getResources().getDimensionPixelSize(R.dimen.de5),
                            context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
                    LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            context1.getResources().getDimensionPixelSize(R.dimen.de52)));
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            context1.getResources().getDimensionPixelSize(R.dimen.detextsize)));
                    TextView textView1 = new TextView(context1);
                    textView1.setPadding(0, 0,
                            context1.getResources().getDimensionPixelSize(R.dimen.de5),
                            context1.getResources().getDimensionPixelSize(R.dimen.de1));
                    textView1.setLayoutParams(layoutParams2);
                    // Same free_text_limit ID as the counter in the nkaragir branch.
                    textView1.setId(R.id.free_text_limit);

                    textView1.setTextColor(Color.rgb(182, 181, 181));
                    textView1.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    LinearLayout linearLayout = new LinearLayout(context1);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    EditText nkTextView = new EditText(context1);
                    nkTextView.setPadding(0,
                            context1.getResources().getDimensionPixelSize(R.dimen.de30a),
                            context1.getResources().getDimensionPixelSize(R.dimen.de30a),
                            context1.getResources().getDimensionPixelSize(R.dimen.de30a));
                    nkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimensionPixelSize(R.dimen.detextsize));
                    nkTextView.setBackgroundResource(R.drawable.edittext_bg);
                    nkTextView.setTextColor(Color.rgb(48, 101, 173));
                    nkTextView.setGravity(Gravity.TOP);
                    // The setFilters call further down replaces this 500-character filter, which
                    // leaves 150 as the effective limit, matching the counter's "/ 150".
                    nkTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                    nkTextView.setLayoutParams(layoutParams11);
                    nkTextView.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
                    if (nkTextView.getText() != null) {
                        // Counter starts at "0 / 150" because the new field is empty.
                        textView1.setText(nkTextView.getText().length() + " / " + 150);
                    }

                    //Plain hint for these categories, otherwise hint with a colored mark
                    if (category_name.equals("\u0537\u056c\u0565\u056f\u057f\u0580\u0578\u0576\u056b\u056f\u0561")
                            && category.equals("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580")
                            || category.equals("\u0534\u0561\u057d\u0568\u0576\u0569\u0561\u0581\u0576\u0565\u0580")
                            || category.equals("\u0531\u0576\u0577\u0561\u0580\u056a \u0563\u0578\u0582\u0575\u0584\u056b \u056e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580")) {
                        // The test above reads as (category_name X && category Y) || category Z ||
                        // category W. The last two categories therefore pick this plain hint under
                        // any category_name. The plain hint has no coloured span.
                        nkTextView.setHintTextColor(Color.rgb(182, 181, 181));
                        nkTextView.setHint(context1.getResources().getString(R.string.nkaragir));
                    } else {
                        // Otherwise the hint joins nkaragir2 and nkaragir1 and colours its final
                        // character, as in the 500-character block.
                        String nkar_grutyun_text = context1.getResources().getString(R.string.nkaragir2) + context1.getResources().getString(R.string.nkaragir1);
                        Spannable outputText = new SpannableString(nkar_grutyun_text);
                        outputText.setSpan(new ForegroundColorSpan(context1.getResources().getColor(R.color.banks_list_item_dist_text_color)), outputText.length() - 1, outputText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nkTextView.setHintTextColor(Color.rgb(182, 181, 181));
                        nkTextView.setHint(outputText);
                    }

                    nkTextView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Counter after each edit; for example, 12 characters show "12 / 150".
                            textView1.setText(nkTextView.getText().length() + " / " + 150);
                        }
                    });
                    // Tagged azattext1, so the multi-line and single-line variants have different
                    // IDs while both end up referenced by azat.
                    nkTextView.setId(azattext1);
                    nkTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
                    final EditText aa = (EditText) nkTextView.findViewById(azattext1);
                    azat = aa;
                    linearLayout.addView(nkTextView);
                    linearLayout.addView(textView1);
                    layout.addView(linearLayout);
                    layoutMain.addView(layout);

                } else {
                    // Single-line variant: bottom margin de45, a label without an asterisk, and
                    // the TextView filling the rest of the row, ending in an ellipsis when its
                    // text is too long for one line.
                    layoutParams.setMargins(
                            context1.getResources().getDimensionPixelSize(R.dimen.de30),
                            context1.getResources().getDimensionPixelSize(R.dimen.de5),
                            context1.getResources().getDimensionPixelSize(R.dimen.de30),
                            context1.getResources().getDimensionPixelSize(R.dimen.de45));
                    layout.addView(textView);
                    // Copied params give the text a margin of de5 on each side.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                    layoutParams1.setMargins(
                            context1.getResources().getDimensionPixelSize(R.dimen.de5),
                            0, context1.getResources().getDimensionPixelSize(R.dimen.de5), 0);
                    editTextText2.setLayoutParams(layoutParams1);
                    editTextText2.setEllipsize(TextUtils.TruncateAt.END);
                    editTextText2.setId(azattext);
                    // Caps text set through this view at 150 characters, the same limit as the
                    // multi-line variant.
                    editTextText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
                    // The self-lookup returns editTextText2, so azat now points to a TextView
                    // rather than an EditText.
                    final TextView aa = (TextView) editTextText2.findViewById(azattext);
                    azat = aa;
                    layout.addView(editTextText2);
                    layoutMain.addView(layout);
                }
            }
        }
        //EditText with spinner for Cena
        if (type.equals("editText+textView")) {
            // Reads the saved currency and falls back to the literal default when none is stored.
            // The value preselects the currency spinner below.
            String caren = PreferenceUtil.readPreference(context1, "default_currency", "Դրամ");
            LinearLayout layout = new LinearLayout(context);
            // These row params are built directly rather than copied, with a top margin of de45
            // and side margins of de30.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    context1.getResources().getDimensionPixelSize(R.dimen.de50));
            // As in the pashton row, getDimensionPixelOffset truncates the top margin instead of
            // rounding it.
            layoutParams.setMargins(
                    context1.getResources().getDimensionPixelSize(R.dimen.de30),
                    context1.getResources().getDimensionPixelOffset(R.dimen.de45),
                    context1.getResources().getDimensionPixelSize(R.dimen.de30), 0);
            layout.setPadding(context1.getResources().getDimensionPixelSize(R.dimen.de15), 0, context1.getResources().getDimensionPixelSize(R.dimen.de15), 0);
            layout.setLayoutParams(layoutParams);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setBackgroundResource(R.drawable.de_layout_background);
            TextView textView = new TextView(context);
            textView.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
            textView.setTextColor(Color.rgb(182, 181, 181));
            //Price
            if (editText.equals("\u0533\u056b\u0576")) {
                // Price row: a weighted sub-layout holds the label and the number field, followed
                // by a thin divider and then a fixed-size box holding the currency spinner.
                LinearLayout subLayout = new LinearLayout(context);
                LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        context1.getResources().getDimensionPixelSize(R.dimen.de50),
                        1);
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                subLayout.setGravity(Gravity.CENTER_VERTICAL);
                subLayout.setLayoutParams(subLayoutParams);
                textView.setText(editText);
                subLayout.addView(textView);
                // A new EditText local to this kind; the text-kind EditText built earlier is a
                // separate variable in another branch.
                EditText editTextText = new EditText(context);
                editTextText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.getResources().getDimensionPixelSize(R.dimen.detextsize));
                editTextText.setTextColor(Color.rgb(48, 101, 173));
                editTextText.setBackgroundResource(R.drawable.edittext_bg);
                editTextText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams layoutParams$ = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                layoutParams$.setMargins(context1.getResources().getDimensionPixelSize(R.dimen.de5),
                        0, 0, 0);
                editTextText.setLayoutParams(layoutParams$);
                // Tagged price, limited to 15 characters, with a digit keyboard. TextFormat is
                // attached as a TextWatcher on the field.
                editTextText.setId(price);
                editTextText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                editTextText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editTextText.addTextChangedListener(new TextFormat(editTextText));
                editTextText.setSingleLine(true);
                editTextText.setTypeface(Helper.getDefaultTypeface(OtherCategorySetMetod.this));
                subLayout.addView(editTextText);
                // The sub-layout is added first, so the label and price sit on the left of the
                // row.
                layout.addView(subLayout);
                //Add view
                View viewline = new View(context1);
                // Divider width comes from the viewsize dimension, and the divider spans the full
                // row height.
                LinearLayout.LayoutParams layoutParamsline = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                        context1.getResources().getDimensionPixelSize(R.dimen.viewsize),
                        LinearLayout.LayoutParams.MATCH_PARENT));
                viewline.setLayoutParams(layoutParamsline);
                viewline.setBackgroundColor(Color.rgb(209, 211, 212));
                layout.addView(viewline);
                //Add spinner money
                final String[] money = context1.getResources().getStringArray(R.array.money);
                // The currency box has a fixed width from the money dimension and a height from
                // de85, and it right-aligns and vertically centres the spinner.
                LinearLayout.LayoutParams layoutParamslinebt = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
                        context1.getResources().getDimensionPixelSize(R.dimen.money),
                        context1.getResources().getDimensionPixelSize(R.dimen.de85)));
                LinearLayout layoutcargory = new LinearLayout(context1);
                layoutcargory.setLayoutParams(layoutParamslinebt);
                layoutcargory.setBackgroundColor(Color.WHITE);
                layoutcargory.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                layoutcargory.setOrientation(LinearLayout.VERTICAL);
                layoutcargory.setPadding(0, 0, 0, 0);
                // Spinner tagged currencyimage, with no padding and a white background to match
                // its white box.
                Spinner buttonimg = new Spinner(context1);
                buttonimg.setPadding(0, 0, 0, 0);
                buttonimg.setId(currencyimage);
                buttonimg.setBackgroundColor(Color.WHITE);
                // CurrencySpinnerAdapter supplies the displayed items. The preselection and the
                // listener both index R.array.money by spinner position, so the adapter's order
                // must match that array.
                buttonimg.setAdapter(new CurrencySpinnerAdapter(context1));
                final String[] curruncy = context1.getResources().getStringArray(R.array.money);
                // Linear scan for the stored currency. If nothing matches, the spinner keeps its
                // first item; if several entries match, the last one is selected. A stored value
                // found at index 2 calls setSelection(2).
                for (int ie = 0; ie < curruncy.length; ie++) {
                    if (caren.equals(curruncy[ie])) {
                        buttonimg.setSelection(ie);
                    }
                }
                buttonimg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        hiddenKeyboard();
                        // Each selection is saved as the new default_currency, so the next price
                        // row built opens on that currency.
                        PreferenceUtil.writePreference(context1, "default_currency", money[position]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                layoutcargory.addView(buttonimg);
                layout.addView(layoutcargory);
            }
            //Set view in main layout
            layoutMain.addView(layout);
        }
    }
    //Remove spaces from the phone number
    public String textFormater(String phnumber10) {
        // Removes only plain spaces; the phone field's delete handler uses it. For example, "12
        // 345 678" gives "12345678".
        return phnumber10.replace(" ", "");
    }
    //Hidde keyboard for spinner
    public void hiddenKeyboard() {
        // Hides the soft keyboard for the window holding categoryLayout. With HIDE_NOT_ALWAYS, a
        // keyboard shown with SHOW_FORCED stays open. INPUT_METHOD_SERVICE is the Context constant
        // this Activity subclass inherits.
        InputMethodManager inputManager = (InputMethodManager) context1
                .getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(categoryLayout.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    //Allowed only numbers
    private String replaceString(String code) {
        // Keeps only the ASCII digits 0 to 9, in their original order, and drops everything else.
        // For example, "a1 2-3" becomes "123", and an empty string stays empty.
        StringBuilder str = new StringBuilder();
        char[] code_char = code.toCharArray();
        for (int i = 0; i < code.length(); i++) {
            if (code_char[i] == '0' || code_char[i] == '1' || code_char[i] == '2' || code_char[i] == '3' || code_char[i] == '4' || code_char[i] == '5' || code_char[i] == '6' || code_char[i] == '7' || code_char[i] == '8' || code_char[i] == '9') {
                str.append(code_char[i]);
            }
        }
        return str.toString();
    }
}
