/*
 * Edits a free-text value from the "text" extra for the realty form, showing a padded character
 * count that updates after each change. OK stores the text in the static
 * RealtyCategorySetMetod.azat view and finishes; Cancel only hides the keyboard and finishes. The
 * flow matches EditFreeTxOther, including the free layout and the view ids, and differs only in
 * the holder class it writes to.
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
import com.rentebex.igind.parser.RealtyCategorySetMetod;
import com.rentebex.igind.view.GindTextView;

public class EditFreeTxRealty extends Activity {

        private EditText freeText;
        private GindTextView textView;

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.free);
                String text = getIntent().getStringExtra("text");
                freeText = (EditText) findViewById(R.id.getFreeText);
                textView = (GindTextView) findViewById(R.id.editTextCount);
                freeText.setText(text);
                // The label starts padded as after edits, so an empty or missing "text"
                // extra shows "    0".
                if (freeText != null && freeText.getText() != null) {
                        textView.setText((freeText.getText().length() < 10 ? "    " : freeText.getText().length() < 100 ? "  " : "") + freeText.getText().length());
                }
                freeText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                                // The same three tiers as at startup: a length of 3 shows "    3",
                                // 57 shows "  57" and 250 shows "250".
                                if (freeText.getText().length() < 10) {
                                        textView.setText("    " + freeText.getText().length());
                                } else if (freeText.getText().length() < 100) {
                                        textView.setText("  " + freeText.getText().length());
                                } else {
                                        textView.setText("" + freeText.getText().length());
                                }
                        }
                });
                // The caret is placed after the existing text, so the user continues where the
                // value ended.
                freeText.setSelection(freeText.getText().length());

        }

        public void onCancelClick(View view) {
                hiddenKeyboard();
                finish();
        }

        /**
         * Both buttons hide the keyboard before finish, while a focused view still exists to
         * supply the window token.
         */
        public void onOkClick(View view) {
                hiddenKeyboard();
                // Concatenation with "" yields a String copy of the Editable's current characters.
                String getFreeText = "" + freeText.getText();
                // Only this path writes back; leaving through Cancel or Back leaves
                // RealtyCategorySetMetod.azat unchanged.
                RealtyCategorySetMetod.azat.setText(getFreeText);
                finish();
        }

        public void hiddenKeyboard() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // When nothing is focused there is no token, so the hide request is skipped.
                if (getCurrentFocus() != null) {
                        inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus()
                                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
        }
}
