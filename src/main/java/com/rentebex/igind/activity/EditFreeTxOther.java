/*
 * Edits a free-text value passed in the "text" extra and shows its length in a counter label that
 * is refreshed after every change. OK writes the result into the static OtherCategorySetMetod.azat
 * view and then finishes; Cancel finishes without writing. It uses the free layout, as
 * EditFreeTxRealty does, and differs from EditFreeTxNkaragir only in its layout and in writing to
 * azat instead of nkarag.
 */
package com.rentebex.igind.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rentebex.igind.R;
import com.rentebex.igind.parser.OtherCategorySetMetod;
import com.rentebex.igind.view.GindTextView;

public class EditFreeTxOther extends Activity {
	private EditText freetext;
	private GindTextView textView;

	@Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.free);
                String text = getIntent().getStringExtra("text");
                freetext = (EditText) findViewById(R.id.getFreeText);
                textView = (GindTextView) findViewById(R.id.editTextCount);
                freetext.setText(text);
                // Initial count is padded as after edits, so an empty or missing "text" extra
                // shows "    0".
                if (freetext != null && freetext.getText() != null) {
                        textView.setText((freetext.getText().length() < 10 ? "    " : freetext.getText().length() < 100 ? "  " : "") + freetext.getText().length());
                }
                freetext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                                // Lengths 0 to 9 get four spaces, 10 to 99 get two and 100 and up
                                // get none: 5 becomes "    5", 23 becomes "  23" and 120 becomes
                                // "120".
                                if (freetext.getText().length() < 10) {
                                        textView.setText("    " + freetext.getText().length());
                                } else if (freetext.getText().length() < 100) {
                                        textView.setText("  " + freetext.getText().length());
                                } else {
                                        textView.setText("" + freetext.getText().length());
                                }
                        }
                });
                // The caret goes to the end of the preloaded text rather than the start.
                freetext.setSelection(freetext.getText().length());

	}

        public void onCancelClick(View view) {
                hiddenKeyboard();
                finish();
        }

        public void onOkClick(View view) {
                // The keyboard is hidden first, while the activity's focused view and its window
                // token are still available.
                hiddenKeyboard();
                // Adding the Editable to "" converts it to a String, so the value stored by the
                // next line is text and not the live field content.
                String getfreetx = "" + freetext.getText();
                OtherCategorySetMetod.azat.setText(getfreetx);
                finish();
        }
        
        public void hiddenKeyboard() {
                InputMethodManager inputManager = (InputMethodManager) 
                getSystemService(INPUT_METHOD_SERVICE);
                
                // With no focused view there is no window token to pass, so nothing is hidden;
                // HIDE_NOT_ALWAYS leaves a keyboard that was forced open on screen.
                if (getCurrentFocus() != null) {
                        inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus()
                                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
        }
}
