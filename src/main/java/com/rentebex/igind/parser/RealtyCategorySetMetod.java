/*
 * Builds labelled input rows for a realty listing form at runtime and appends them to a
 * LinearLayout supplied by the caller. setCategoty does the building. Its type string picks one of
 * three row families: spinners, plain edit fields, or an edit field paired with a currency spinner
 * or an image button. Its key string picks the concrete row, with its adapter, input limits and
 * view id. The public static int fields serve as those view ids, and the static azat field holds
 * the description view, so other code can reach the built widgets afterwards. The last context and
 * target layout are kept on the instance, and hiddenKeyboard and the row listeners depend on them,
 * so setCategoty must run before any of them.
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
import com.rentebex.igind.adapter.CurrencySpinnerAdapter;
import com.rentebex.igind.adapter.RealtyCategorySpinner;
import com.rentebex.igind.adapter.TextFormat;
import com.rentebex.igind.util.Constants;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;

/**
 * Extends Activity, but its form-building work needs only the context given to the constructor or
 * to setCategoty; onCreate adds nothing beyond the superclass, and the rows are attached to
 * whatever layout the caller passes in.
 */
public class RealtyCategorySetMetod extends Activity implements Constants {
    /**
     * Assigned by setCategoty each time the description row is built and points at that row's
     * view. Being static, it holds the most recently built description view across every instance
     * of this class.
     */
    public static TextView azat;
    /**
     * View ids given to the built widgets, so they can be looked up with findViewById once the
     * rows are attached. They are public and non-final, so changing one changes the id of every
     * row built afterwards. Inside setCategoty the int named type is shadowed by the String
     * parameter of the same name.
     */
    public static int business = 21, room_count = 22, floor_count = 23, type = 24, cars_count = 26,
            bjjain = 27, azattx = 28, price = 29, all = 30, shinutyun = 31, hoxataracq = 32, address = 33,
            addressimage = 34, currencyimage = 35;
    /**
     * The helpers below use whichever context was stored last on this instance by the constructor
     * or by setCategoty.
     */
    private Context appContext;

    /**
     * Target layout of the latest setCategoty call. hiddenKeyboard takes its window token from it,
     * so it is null until setCategoty has run at least once.
     */
    private LinearLayout categoryLayout;

    /**
     * Stores only the context; no views are built until setCategoty is called, and that call
     * replaces this context with its own.
     */
    public RealtyCategorySetMetod(Context context, int height) {
        appContext = context;
    }

    /**
     * Red " *" marker placed after a label to flag a required row. It wraps its content and takes
     * no spare width, unlike textoView1.
     */
    private TextView textoView() {
        TextView tv = new TextView(appContext);
        tv.setTextColor(Color.RED);
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tv.setText(" *");
        return tv;
    }

    /**
     * Same red marker, but with weight 1 and vertical centering. In the phone row it therefore
     * shares the leftover horizontal space with the weighted field instead of staying at its
     * natural width.
     */
    private TextView textoView1() {
        TextView tv = new TextView(appContext);
        tv.setTextColor(Color.RED);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
        tv.setText(" *");
        return tv;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the superclass setup runs here. No content view is set and no form rows are built
        // in this callback.
        super.onCreate(savedInstanceState);
    }

    // Builds the input row for the given category key and field type and adds it to linearLayout
    public void setCategoty(String key, String type, final LinearLayout linearLayout,
                            Context context, final String businessType) {
        // Replaces the stored context, so the marker helpers, hiddenKeyboard and the listeners
        // created below build views and reach system services through the context of this latest
        // call.
        appContext = context;
        // Kept for hiddenKeyboard, which needs a view attached to the window to get a token when a
        // spinner selection closes the keyboard.
        this.categoryLayout = linearLayout;
        // Spinner rows share one container, one label and one Spinner. The key checks below are
        // separate ifs over distinct literals, so at most one matches and configures them. A key
        // matching none still adds a row with an empty label and a spinner that has no adapter and
        // no id.
        if (type.equals("spinner")) {
            final LinearLayout keyLayout = new LinearLayout(context);
            keyLayout.setGravity(Gravity.CENTER_VERTICAL);

            final TextView keyText = new TextView(context);

            final Spinner spi = new Spinner(context);

            // Copies the params through the MarginLayoutParams constructor at a fixed height of
            // R.dimen.de50. The key branches call setMargins on this same object after it is
            // attached to keyLayout. The margins are read when the row is laid out after being
            // added, so they still apply.
            final LinearLayout.LayoutParams keyTextLayoutParams =
                    new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            appContext.getResources()
                                    .getDimensionPixelSize(R.dimen.de50)));

            // Equal de15 padding on the left and right; the row has no vertical padding, so height
            // comes only from the de50 params.
            keyLayout.setPadding(
                    appContext.getResources().getDimensionPixelSize(
                            R.dimen.de15),
                    0,
                    appContext.getResources().getDimensionPixelSize(
                            R.dimen.de15),
                    0);
            keyLayout.setLayoutParams(keyTextLayoutParams);
            keyLayout.setGravity(Gravity.CENTER_VERTICAL);
            keyLayout.setBackgroundResource(R.drawable.de_layout_background);

            keyText.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            keyText.setTextColor(Color.rgb(182, 181, 181));
            keyText.setTextColor(Color.BLACK);
            keyText.setTypeface(Helper.getDefaultTypeface(this));

            spi.setPadding(0, 0, 0, 0);
            // Weight 1 lets the spinner take the width left after the label and the marker. The
            // row is horizontal by default, so children sit side by side.
            spi.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    appContext.getResources()
                            .getDimensionPixelSize(R.dimen.de80), 1.0f));
            spi.setBackgroundResource(R.drawable.homebutton);

            // The first spinner row gets a de45 bottom margin. The other spinner rows use 0, so
            // only this row is spaced further from the row that follows.
            if (key.equals("Գործարքի տիպ")) {
                keyTextLayoutParams
                        .setMargins(
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de5),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de45));
                keyText.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                keyText.setText(key);
                // The gray set here replaces the black chosen during the shared setup, because
                // both calls target the same label and the later one wins.
                keyText.setTextColor(Color.rgb(182, 181, 181));
                keyLayout.addView(keyText);
                keyLayout.addView(textoView());
                // The item list comes from RealtyCategoryParser for this key. The boolean passed
                // to the adapter is false for every spinner row built in this method.
                spi.setAdapter(new RealtyCategorySpinner(context,
                        RealtyCategoryParser.getBusiness(appContext), false));
                // Id business lets code holding the form find this spinner with findViewById.
                spi.setId(business);
                spi.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        // Choosing an item only closes the soft keyboard. Nothing else is
                        // recorded, so the choice lives in the spinner alone.
                        hiddenKeyboard();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }

            // Same shape as the previous row, but with a zero bottom margin, items from
            // getRoomCount and id room_count.
            if (key.equals("Սենյակների քանակ")) {

                keyTextLayoutParams.setMargins(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de30),
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de5),
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de30), 0);
                keyText.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                keyText.setText(key);
                keyText.setTextColor(Color.rgb(182, 181, 181));
                keyLayout.addView(keyText);
                keyLayout.addView(textoView());
                spi.setAdapter(new RealtyCategorySpinner(context,
                        RealtyCategoryParser.getRoomCount(appContext), false));
                spi.setId(room_count);
                spi.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {

                        hiddenKeyboard();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }

            // Same pattern again, with items from getFloorCount and id floor_count.
            if (key.equals("Հարկերի քանակ")) {
                keyTextLayoutParams.setMargins(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de30),
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de5),
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de30), 0);
                keyText.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                keyText.setText(key);
                keyText.setTextColor(Color.rgb(182, 181, 181));
                keyLayout.addView(keyText);
                keyLayout.addView(textoView());
                spi.setAdapter(new RealtyCategorySpinner(context,
                        RealtyCategoryParser.getFloorCount(appContext), false));
                spi.setId(floor_count);
                spi.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {

                        hiddenKeyboard();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }


            if (key.equals("Տիպ")) {
                keyTextLayoutParams.setMargins(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de30),
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de5),
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de30), 0);
                keyText.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                keyText.setText(key);
                keyText.setTextColor(Color.rgb(182, 181, 181));
                keyLayout.addView(keyText);
                keyLayout.addView(textoView());

                // The item list depends on businessType: three literals pick three parser lists.
                // Any other value leaves the spinner without an adapter and without a listener,
                // though it still gets the type id below.
                if (businessType.equals("Կոմերցիոն տարածքներ")) {

                    spi.setAdapter(new RealtyCategorySpinner(context,
                            RealtyCategoryParser.getKomercionType(appContext),
                            false));
                    spi.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {
                            hiddenKeyboard();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                }
                if (businessType.equals("Հողատարածքներ")) {

                    spi.setAdapter(new RealtyCategorySpinner(context,
                            RealtyCategoryParser.getPlotType(appContext), false));
                    spi.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {
                            hiddenKeyboard();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                }
                if (businessType.equals("Ավտոտնակներ")) {

                    spi.setAdapter(new RealtyCategorySpinner(context,
                            RealtyCategoryParser.getCarsType(appContext), false));
                    spi.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {
                            hiddenKeyboard();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                }
                // Qualified with the class name because the String parameter type shadows the
                // static int field. An unqualified type here would name the String and would not
                // compile as an id.
                spi.setId(RealtyCategorySetMetod.type);
            }

            // Label color is set before the text here, which gives the same result as the other
            // branches; items come from getCarsCount and the id is cars_count.
            if (key.equals("Մեքենայի տեղեր")) {
                keyTextLayoutParams
                        .setMargins(
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de5),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30), 0);
                keyText.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                keyText.setTextColor(Color.rgb(182, 181, 181));
                keyText.setText(key);
                keyLayout.addView(keyText);
                keyLayout.addView(textoView());
                spi.setAdapter(new RealtyCategorySpinner(context,
                        RealtyCategoryParser.getCarsCount(appContext), false));
                spi.setId(cars_count);
                spi.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        hiddenKeyboard();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }

            // Added after the label and marker, so the row reads label, marker, spinner from left
            // to right.
            keyLayout.addView(spi);
            linearLayout.addView(keyLayout);

        }


        // Edit rows share kev and the base styling below, but each key branch decides which
        // container holds it and adds that container itself. An unmatched key adds nothing to
        // linearLayout in this branch.
        if (type.equals("editText")) {
            final LinearLayout keyLayout = new LinearLayout(context);

            final LinearLayout.LayoutParams keyTextLayoutParams = new LinearLayout.LayoutParams(
                    (ViewGroup.MarginLayoutParams) new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            appContext.getResources()
                                    .getDimensionPixelSize(R.dimen.de50)));

            // Left padding only; the area rows below reset it to de15 on both sides.
            keyLayout.setPadding(
                    appContext.getResources().getDimensionPixelSize(
                            R.dimen.de15), 0, 0, 0);
            keyLayout.setLayoutParams(keyTextLayoutParams);
            keyLayout.setGravity(Gravity.CENTER_VERTICAL);
            keyLayout.setBackgroundResource(R.drawable.de_layout_background);

            final TextView keyText = new TextView(context);

            final LinearLayout.LayoutParams keyTextParams = new LinearLayout.LayoutParams(
                    (ViewGroup.MarginLayoutParams) new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT));

            keyText.setTextColor(Color.rgb(182, 181, 181));

            keyText.setTextColor(Color.BLACK);

            // One EditText per call with shared styling: pixel text size from detextsize,
            // right-aligned and a single line. The description branch never attaches it, so in
            // that case it stays detached.
            final EditText kev = new EditText(context);
            kev.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    appContext.getResources().getDimensionPixelSize(
                            R.dimen.detextsize));
            kev.setBackgroundResource(R.drawable.edittext_bg);
            kev.setGravity(Gravity.RIGHT | Gravity.CENTER);
            kev.setTextColor(Color.rgb(48, 101, 173));
            kev.setSingleLine(true);

            // The phone row is built in its own layout, and keyLayout is never added here. The
            // resulting row holds label, marker, code prefix and field.
            if (key.equals("Բջջային հեռ")) {

                final LinearLayout layout = new LinearLayout(context);
                layout.setPadding(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de15), 0, 0, 0);
                // layout shares keyTextLayoutParams. The setMargins call that follows changes this
                // same object, giving the phone row a de45 top margin and a de15 bottom margin.
                layout.setLayoutParams(keyTextLayoutParams);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setBackgroundResource(R.drawable.de_layout_background);

                keyTextLayoutParams
                        .setMargins(
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de45),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de15));

                // Weight 1 with zero margins lets the field share the leftover width with the
                // weighted marker from textoView1.
                final LinearLayout.LayoutParams codeTextLayoutParams = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT, 1.0f));
                codeTextLayoutParams.setMargins(0, 0, 0, 0);
                kev.setLayoutParams(codeTextLayoutParams);
                kev.setTextColor(Color.rgb(48, 101, 173));
                // The de35 minimum width keeps the field visible even when the marker takes most
                // of the spare space.
                kev.setMinimumWidth(appContext.getResources()
                        .getDimensionPixelSize(R.dimen.de35));
                keyText.setTypeface(Helper
                        .getDefaultTypeface(this));
                keyText.setText(key);
                keyText.setTextColor(Color.rgb(182, 181, 181));
                layout.addView(keyText);

                // Fixed prefix label shown before the field. It is not part of kev's text, so
                // reading the field gives only the typed digits and any spaces the formatter adds.
                final TextView code = new TextView(appContext);

                // keyTextParams has wrap width and match height and is used here only by the
                // prefix label, which gets a de1 bottom margin.
                keyTextParams
                        .setMargins(
                                0,
                                0,
                                0,
                                appContext
                                        .getResources()
                                        .getDimensionPixelSize(R.dimen.de1));

                code.setLayoutParams(keyTextParams);
                code.setGravity(Gravity.RIGHT | Gravity.CENTER);

                code.setTextColor(Color.rgb(48, 101, 173));
                code.setTypeface(Helper
                        .getDefaultTypeface(this));
                code.setText("(+374)");

                // Number input so the keyboard offers digits; the watcher still strips anything
                // outside 0-9 before formatting.
                kev.setInputType(InputType.TYPE_CLASS_NUMBER);

                // The stored number carries the country code prefix, only the local part is shown
                String number = PreferenceUtil.readPreference(appContext,
                        "number", "00");
                // The default "00" means nothing is stored, and an empty value is skipped as well;
                // either way the field starts blank.
                if (!number.equals("00") && !number.equals("")) {
                    // Drops the first 7 characters, so a 15-character stored value leaves its last
                    // 8. This assumes any stored value other than the defaults is at least 7
                    // characters long.
                    number = number.substring(7, number.length());
                    // Set before the watcher is attached, so the loaded text is not reformatted
                    // now; formatting starts with the next edit.
                    kev.setText(number);
                }

                // Formats the entered digits as "XX XXX XXX"
                kev.addTextChangedListener(new TextWatcher() {
                    // Cleared while the watcher rewrites the text itself, so the nested
                    // onTextChanged caused by its own setText does not format again.
                    private boolean mFormatting = true;

                    // Cleared by the delete-key handler so the next text change leaves the spaces
                    // out. afterTextChanged turns it back on.
                    private boolean mFormattingEnabled = true;

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                        if (mFormatting) {
                            // Works on the field's whole current text reduced to its digits, not
                            // on the changed span s, so earlier spaces never count as characters.
                            String number = replaceString(""
                                    + kev.getText());
                            // A field whose only digit is 0 is emptied; typing 0 first, for
                            // example, leaves the field blank.
                            if (number.equals("0"))
                                kev.setText("");
                            // Eight or more digits are regrouped 2-3-3. The digits 98765432 become
                            // "98 765 432", and any digits past the eighth are dropped by the
                            // substrings.
                            if ((number.length() >= 8) && mFormattingEnabled) {
                                // Turned off before setText so the nested callback skips this
                                // block. The nested afterTextChanged then turns it back on for the
                                // next user edit.
                                mFormatting = false;
                                String parsephone = number.substring(0, 2) + " "
                                        + number.substring(2, 5) + " "
                                        + number.substring(5, 8);
                                kev.setText(parsephone);
                                // Places the cursor after the reformatted text so typing continues
                                // at the end.
                                if (kev.getText() != null)
                                    kev.setSelection(kev.getText().length());
                            }
                        }

                        // On delete the spaces are removed and formatting is skipped once
                        kev.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode,
                                                 KeyEvent event) {

                                // Reinstalled on every text change; a view holds one key listener,
                                // so each install replaces the previous equivalent handler. It
                                // acts only on the press of the delete key, not its release, and
                                // only when the field has text.
                                if (keyCode == KeyEvent.KEYCODE_DEL
                                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    if (!(kev.getText() + "").equals("")) {
                                        // Trace: "98 765 432" plus delete becomes "98765432" here.
                                        // The nested change sees 8 digits but formatting is
                                        // disabled, so spaces stay out. The field then deletes one
                                        // digit to "9876543", which is below 8 and stays
                                        // unformatted.
                                        mFormattingEnabled = false;
                                        kev.setText(textFormater(kev
                                                .getText().toString()));
                                        if (kev.getText() != null)
                                            kev.setSelection(kev.getText()
                                                    .length());
                                    }
                                }
                                // Returning false leaves the event unconsumed, so the field still
                                // carries out the delete itself after the spaces are removed.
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
                        // Runs after every change, including the nested ones from setText, and
                        // re-arms both flags for the next edit.
                        mFormatting = true;
                        mFormattingEnabled = true;
                        // A new array holding one 8-character length filter replaces the
                        // editable's filters on every change. It limits later insertions, not the
                        // text already present.
                        s.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                8)});

                    }
                });
                kev.setTypeface(Helper
                        .getDefaultTypeface(this));

                // Children are added in the order label, marker, code prefix, field, which fixes
                // their order from left to right.
                layout.addView(textoView1());

                layout.addView(code);
                // Id bjjain lets other code find the phone field with findViewById.
                kev.setId(bjjain);

                // A view's findViewById matches the view itself when the ids are equal, so
                // innerkev refers to kev.
                final EditText innerkev = (EditText) kev
                        .findViewById(bjjain);

                // Tapping the row focuses the field and shows the keyboard
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Focusability is switched on explicitly before focus is requested and the
                        // keyboard is shown, so a tap anywhere on the row puts the cursor in the
                        // field.
                        innerkev.setFocusable(true);
                        innerkev.setFocusableInTouchMode(true);
                        kev.requestFocus();
                        // The input method service is taken from the stored context, which is the
                        // one passed to the latest setCategoty call.
                        InputMethodManager keyboard = (InputMethodManager) appContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        keyboard.showSoftInput(innerkev, 1);
                    }
                });

                layout.addView(kev);
                linearLayout.addView(layout);
            }

            // Description row: a TextView styled like the edit fields and placed in keyLayout.
            // Being a plain TextView it accepts no typing of its own, so its text has to be set by
            // code.
            if (key.equals("Նկարագրություն")) {
                keyTextLayoutParams
                        .setMargins(
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de5),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30), 0);
                keyText.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                keyText.setText(key);
                keyText.setTypeface(Helper
                        .getDefaultTypeface(this));
                keyText.setTextColor(Color.rgb(182, 181, 181));
                keyLayout.addView(keyText);

                // Match-parent width with weight 1 lets the description view fill the row after
                // the label; de5 margins on both sides follow.
                final LinearLayout.LayoutParams keyEDParams = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT, 1.0f));
                keyEDParams.setMargins(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de5), 0, appContext.getResources()
                                .getDimensionPixelSize(R.dimen.de5), 0);

                final TextView nkaragir = new TextView(context);

                // The de30a right padding keeps right-aligned text from touching the edge of the
                // background.
                nkaragir.setPadding(
                        0,
                        0,
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de30a), 0);
                nkaragir.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.detextsize));
                nkaragir.setBackgroundResource(R.drawable.edittext_bg);
                nkaragir.setGravity(Gravity.RIGHT | Gravity.CENTER);
                // Horizontal scrolling, a single line and end ellipsis together keep long text on
                // one line, cut off with an ellipsis instead of wrapping.
                nkaragir.setHorizontallyScrolling(true);
                nkaragir.setTextColor(Color.rgb(48, 101, 173));
                nkaragir.setSingleLine(true);
                nkaragir.setLayoutParams(keyEDParams);

                nkaragir.setEllipsize(TextUtils.TruncateAt.END);
                nkaragir.setId(azattx);

                // TextView applies its filters to text set through setText, so any description
                // placed here is capped at 150 characters.
                nkaragir.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        150)});
                // findViewById matches nkaragir itself, so the static azat now points at this
                // row's view.
                azat = (TextView) nkaragir.findViewById(azattx);

                keyLayout.addView(nkaragir);
                linearLayout.addView(keyLayout);
            }

            // Area row: a numeric field capped at 15 characters with the TextFormat watcher, an
            // inner weighted group holding label, marker and field, and a unit label at the right.
            // The next two branches repeat this shape under other keys and ids.
            if (key.equals("Ընդհանուր")) {
                // Overrides the left-only padding set earlier, so this row has de15 padding on
                // both sides.
                keyLayout.setPadding(appContext.getResources()
                        .getDimensionPixelSize(R.dimen.de15), 0, appContext
                        .getResources().getDimensionPixelSize(R.dimen.de15), 0);
                keyTextLayoutParams
                        .setMargins(
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de5),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30), 0);

                final LinearLayout.LayoutParams keyEDParams = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT, 1.0f));

                keyEDParams.setMargins(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de5), 0, appContext.getResources()
                                .getDimensionPixelSize(R.dimen.de5), 0);

                // Inner group with weight 1 and height de50; it takes the width left after the
                // unit label.
                final LinearLayout keyLayout2 = new LinearLayout(context);

                final LinearLayout.LayoutParams keyLayout2Params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        appContext.getResources()
                                .getDimensionPixelSize(R.dimen.de50),
                        1.0f);
                keyText.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                keyLayout2.setGravity(Gravity.CENTER_VERTICAL);

                keyLayout2.setLayoutParams(keyLayout2Params);

                keyText.setTypeface(Helper
                        .getDefaultTypeface(this));
                keyText.setText(key);
                keyText.setTextColor(Color.rgb(182, 181, 181));
                keyLayout2.addView(keyText);

                keyLayout2.addView(textoView());

                kev.setLayoutParams(keyEDParams);

                // setFilters replaces any earlier filters on kev, so this 15-character cap is the
                // only filter.
                kev.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        15)});
                kev.setInputType(InputType.TYPE_CLASS_NUMBER);

                // TextFormat is given the field itself; what it does to the text is defined in
                // that class.
                kev.addTextChangedListener(new TextFormat(kev));

                kev.setSingleLine(true);

                // Id all lets code holding the form find this field.
                kev.setId(all);

                keyLayout2.addView(kev);

                keyLayout.addView(keyLayout2);

                // The unit label sits outside the weighted group, so it keeps its own width at the
                // right end of the row.
                final TextView dram = new TextView(appContext);

                dram.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT));
                dram.setGravity(Gravity.CENTER_VERTICAL);
                dram.setTextColor(Color.rgb(182, 181, 181));
                dram.setTypeface(Helper
                        .getDefaultTypeface(this));

                dram.setText("ք.մ");
                keyLayout.addView(dram);

                linearLayout.addView(keyLayout);
            }

            // Same layout as the previous row under id shinutyun. Here the filter is installed
            // after the watcher; both are in place before the row is shown.
            if (key.equals("Շինություն")) {
                keyLayout.setPadding(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de15), 0,
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de15), 0);
                keyTextLayoutParams
                        .setMargins(
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de5),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30), 0);

                final LinearLayout.LayoutParams keyEDParams = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT, 1.0f));

                keyEDParams.setMargins(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de5), 0, appContext.getResources()
                                .getDimensionPixelSize(R.dimen.de5), 0);

                final LinearLayout keyLayout3 = new LinearLayout(context);

                final LinearLayout.LayoutParams keyLayout2Params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        appContext.getResources()
                                .getDimensionPixelSize(R.dimen.de50),
                        1.0f);

                keyText.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                keyLayout3.setGravity(Gravity.CENTER_VERTICAL);

                keyLayout3.setLayoutParams(keyLayout2Params);

                keyText.setTypeface(Helper
                        .getDefaultTypeface(this));
                keyText.setText(key);
                keyText.setTextColor(Color.rgb(182, 181, 181));
                keyLayout3.addView(keyText);

                keyLayout3.addView(textoView());

                kev.setLayoutParams(keyEDParams);
                kev.setInputType(InputType.TYPE_CLASS_NUMBER);

                kev.addTextChangedListener(new TextFormat(kev));

                kev.setSingleLine(true);

                kev.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        15)});
                kev.setId(shinutyun);

                keyLayout3.addView(kev);

                keyLayout.addView(keyLayout3);

                final TextView dram = new TextView(appContext);
                dram.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT));
                dram.setGravity(Gravity.CENTER_VERTICAL);
                dram.setTextColor(Color.rgb(182, 181, 181));
                dram.setTypeface(Helper
                        .getDefaultTypeface(this));

                dram.setText("ք.մ");
                keyLayout.addView(dram);

                linearLayout.addView(keyLayout);
            }

            // Same layout again under id hoxataracq.
            if (key.equals("Հողատարածք")) {
                keyLayout.setPadding(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de15), 0,
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de15), 0);
                keyTextLayoutParams
                        .setMargins(
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de5),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30), 0);
                final LinearLayout.LayoutParams keyEDParams = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT, 1.0f));

                keyEDParams.setMargins(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de5), 0, appContext.getResources()
                                .getDimensionPixelSize(R.dimen.de5), 0);

                final LinearLayout keyLayout4 = new LinearLayout(context);

                final LinearLayout.LayoutParams keyLayout2Params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        appContext.getResources()
                                .getDimensionPixelSize(R.dimen.de50),
                        1.0f);

                keyText.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                keyLayout4.setGravity(Gravity.CENTER_VERTICAL);

                keyLayout4.setLayoutParams(keyLayout2Params);

                keyText.setTypeface(Helper
                        .getDefaultTypeface(this));
                keyText.setText(key);
                keyText.setTextColor(Color.rgb(182, 181, 181));
                keyLayout4.addView(keyText);

                keyLayout4.addView(textoView());

                kev.setLayoutParams(keyEDParams);

                kev.setInputType(InputType.TYPE_CLASS_NUMBER);

                kev.addTextChangedListener(new TextFormat(kev));

                kev.setSingleLine(true);

                kev.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        15)});

                // The id is set before the field is added to its group, like in the other area
                // rows.
                kev.setId(hoxataracq);
                keyLayout4.addView(kev);
                keyLayout.addView(keyLayout4);

                final TextView dram = new TextView(appContext);
                dram.setGravity(Gravity.CENTER_VERTICAL);

                dram.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT));

                dram.setTextColor(Color.rgb(182, 181, 181));
                dram.setTypeface(Helper
                        .getDefaultTypeface(this));

                dram.setText("ք.մ");
                keyLayout.addView(dram);

                linearLayout.addView(keyLayout);

            }
        }

        // Rows with a field plus a trailing control: price with a currency spinner, or address
        // with an image button. keyLayout is added at the end of this branch whatever the key.
        if (type.equals("editText+textView")) {
            // Loaded here so the currency listener can map a selected position back to a stored
            // value.
            final String money[] = appContext.getResources().getStringArray(
                    R.array.money);
            // The stored currency string, defaulting to the literal given here, decides the
            // spinner's initial selection below.
            final String defaultMoney = PreferenceUtil.readPreference(
                    appContext, "default_currency", "Դրամ");

            final LinearLayout keyLayout = new LinearLayout(context);
            // Built directly rather than copied; the setMargins calls below still change this
            // object after it is set on keyLayout.
            final LinearLayout.LayoutParams keyTextLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    appContext.getResources()
                            .getDimensionPixelSize(R.dimen.de50));
            keyLayout.setLayoutParams(keyTextLayoutParams);
            keyLayout.setGravity(Gravity.CENTER_VERTICAL);
            keyLayout.setBackgroundResource(R.drawable.de_layout_background);

            final TextView keyText = new TextView(context);
            keyText.setTypeface(Helper
                    .getDefaultTypeface(this));

            keyText.setTextColor(Color.rgb(182, 181, 181));

            if (key.equals("Գին")) {
                keyLayout.setPadding(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de15), 0,
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de15), 0);
                // A de45 top margin separates the price row from the rows above it.
                keyTextLayoutParams
                        .setMargins(
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de45),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30), 0);

                final LinearLayout keyLayout2 = new LinearLayout(context);

                final LinearLayout.LayoutParams keyLayout2Params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        appContext.getResources()
                                .getDimensionPixelSize(R.dimen.de50),
                        1.0f);

                keyText.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                keyLayout2.setGravity(Gravity.CENTER_VERTICAL);

                keyLayout2.setLayoutParams(keyLayout2Params);

                keyText.setText(key);

                keyLayout2.addView(keyText);

                final EditText kev = new EditText(context);
                // The 15-character cap is set before TextFormat is attached; typing is limited
                // regardless of the watcher's formatting.
                kev.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        15)});
                kev.setTypeface(Helper
                        .getDefaultTypeface(appContext));
                kev.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.detextsize));
                kev.setTextColor(Color.rgb(48, 101, 173));
                kev.setBackgroundResource(R.drawable.edittext_bg);
                kev.setGravity(Gravity.RIGHT | Gravity.CENTER);

                final LinearLayout.LayoutParams keyEDParams = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT, 1.0f));

                keyEDParams.setMargins(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de5), 0,
                        0,
                        0);

                kev.setLayoutParams(keyEDParams);

                // Id price lets other code read the entered amount.
                kev.setId(price);

                kev.setInputType(InputType.TYPE_CLASS_NUMBER);

                kev.addTextChangedListener(new TextFormat(kev));

                kev.setSingleLine(true);
                kev.setTypeface(Helper
                        .getDefaultTypeface(this));
                keyLayout2.addView(kev);

                keyLayout.addView(keyLayout2);
                // Vertical separator line
                final View view = new View(appContext);
                LinearLayout.LayoutParams viewLP = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) new LayoutParams(
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.viewsize),
                                LayoutParams.MATCH_PARENT));

                // Separator of width R.dimen.viewsize and full row height, drawn in a light gray
                // between the field and the currency spinner.
                view.setLayoutParams(viewLP);
                view.setBackgroundColor(Color.rgb(209, 211, 212));
                keyLayout.addView(view);

                // Currency spinner container
                final LinearLayout.LayoutParams moneyLay = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) new LayoutParams(
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.money),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de85)));

                // White vertical holder with width R.dimen.money and height de85, right- and
                // center-aligned for the currency spinner.
                final LinearLayout tempLayout = new LinearLayout(appContext);
                tempLayout.setLayoutParams(moneyLay);
                tempLayout.setBackgroundColor(Color.WHITE);
                tempLayout.setGravity(Gravity.RIGHT | Gravity.CENTER);

                tempLayout.setOrientation(LinearLayout.VERTICAL);
                tempLayout.setPadding(0, 0, 0, 0);
                final Spinner spiNny = new Spinner(appContext);
                spiNny.setPadding(0, 0, 0, 0);

                // Id currencyimage lets other code find the currency spinner.
                spiNny.setId(currencyimage);
                spiNny.setBackgroundColor(Color.WHITE);
                // The adapter receives only the context; its item order must match R.array.money
                // for the listener below to store the right value.
                spiNny.setAdapter(new CurrencySpinnerAdapter(appContext));
                String[] moneyArray = appContext.getResources().getStringArray(
                        R.array.money);
                // Selects the entry equal to the stored currency. With no match the spinner keeps
                // its first item. With duplicate entries the last match wins, because the loop
                // does not stop early.
                for (int i = 0; i < moneyArray.length; i++)
                    if (defaultMoney.equals(moneyArray[i]))
                        spiNny.setSelection(i);
                // Fires on every selection, and Spinner also reports its initial selection once
                // laid out, which writes the current currency back to preferences.
                spiNny.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> adapterView,
                            View view, int i, long l) {
                        hiddenKeyboard();
                        // Position i is looked up in the resource array, so the stored value is
                        // the array entry at the adapter's position.
                        PreferenceUtil.writePreference(appContext,
                                "default_currency", money[i]);
                    }

                    @Override
                    public void onNothingSelected(
                            AdapterView<?> adapterView) {

                    }
                });

                tempLayout.addView(spiNny);
                keyLayout.addView(tempLayout);
            }

            /* Address */
            if (key.equals("Հասցե")) {
                // Right padding uses de15a instead of de15, giving the address button its own
                // spacing from the edge.
                keyLayout.setPadding(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de15), 0,
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de15a), 0);
                keyTextLayoutParams
                        .setMargins(
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de5),
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de30), 0);

                final LinearLayout keyLayout2 = new LinearLayout(context);

                final LinearLayout.LayoutParams keyLayout2Params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        appContext.getResources()
                                .getDimensionPixelSize(R.dimen.de50),
                        1.0f);

                keyText.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                keyLayout2.setGravity(Gravity.CENTER_VERTICAL);

                keyLayout2.setLayoutParams(keyLayout2Params);

                keyText.setText(key);

                keyLayout2.addView(keyText);

                // Plain text field with no filter and no watcher, so the address is stored exactly
                // as typed, on a single line.
                final EditText addressEdittext = new EditText(context);
                addressEdittext.setTypeface(Helper
                        .getDefaultTypeface(appContext));
                addressEdittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext
                        .getResources().getDimensionPixelSize(
                                R.dimen.detextsize));
                addressEdittext.setTextColor(Color.rgb(48, 101, 173));
                addressEdittext.setBackgroundResource(R.drawable.edittext_bg);
                addressEdittext.setGravity(Gravity.RIGHT | Gravity.CENTER);

                final LinearLayout.LayoutParams keyEDParams = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT, 1.0f));

                keyEDParams.setMargins(
                        appContext.getResources().getDimensionPixelSize(
                                R.dimen.de5), 0, 0, 0);

                addressEdittext.setLayoutParams(keyEDParams);

                // Id address lets other code read the typed address.
                addressEdittext.setId(address);

                addressEdittext
                        .setTypeface(Helper
                                .getDefaultTypeface(appContext));

                addressEdittext.setSingleLine(true);

                keyLayout2.addView(addressEdittext);
                keyLayout.addView(keyLayout2);

                // Address button layout and button
                final LinearLayout.LayoutParams addressParams = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                appContext.getResources()
                                        .getDimensionPixelSize(R.dimen.de85)));
                // Holder for the address button, with wrap width, de85 height and a toggle_bt
                // background.
                final LinearLayout addressLayout = new LinearLayout(appContext);
                addressLayout.setLayoutParams(addressParams);
                addressLayout.setBackgroundResource(R.drawable.toggle_bt);
                addressLayout.setGravity(Gravity.RIGHT | Gravity.CENTER);

                final ImageView addressimageimage = new ImageView(context);
                // Clickable, but no click handler is set in this class; the image is reachable
                // through id addressimage.
                addressimageimage.setClickable(true);
                addressimageimage
                        .setImageResource(R.drawable.address_clickable);
                addressimageimage.setId(addressimage);

                addressLayout.addView(addressimageimage);
                keyLayout.addView(addressLayout);

            }

            // Added for either key. A key matching neither still adds a row holding only the
            // label, with no text.
            linearLayout.addView(keyLayout);
        }
    }

    /**
     * Removes every space and keeps all other characters, so "98 765 432" becomes "98765432". The
     * phone row's delete handler uses it to undo the watcher's grouping.
     */
    public String textFormater(String s) {
        String str = s;
        str = str.replace(" ", "");
        return str;
    }

    /**
     * Precondition: setCategoty has run, because categoryLayout supplies the window token.
     * HIDE_NOT_ALWAYS closes the keyboard only if it was not opened by an explicit user request.
     */
    public void hiddenKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) appContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(categoryLayout.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Keeps the ASCII digits 0-9 in order and drops everything else: "98 765-432" gives
     * "98765432", and text with no digits gives an empty string.
     */
    private String replaceString(String str) {
        StringBuilder numberText = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char number = str.charAt(i);
            if (number == '0' || number == '1' || number == '2'
                    || number == '3' || number == '4' || number == '5'
                    || number == '6' || number == '7' || number == '8'
                    || number == '9') {
                numberText.append(number);
            }
        }
        return numberText.toString();
    }

}
