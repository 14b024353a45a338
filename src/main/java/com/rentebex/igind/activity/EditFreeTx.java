/*
 * Lets the user edit a free-text field. The text arrives in the text extra, a counter beside it
 * shows the current length, and OK writes the result into the static CarCategorySetMetod.azat
 * before finishing. Cancel finishes without writing; both hide the soft keyboard first.
 */
package com.rentebex.igind.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rentebex.igind.R;
import com.rentebex.igind.parser.CarCategorySetMetod;
import com.rentebex.igind.view.GindTextView;

public class EditFreeTx extends Activity {
    private EditText freetext;
    private GindTextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free);
        Intent intent = getIntent();
        String text = intent.getStringExtra("text");
        freetext = (EditText) findViewById(R.id.getFreeText);
        textView = (GindTextView) findViewById(R.id.editTextCount);
        freetext.setText(text);
        if (freetext != null) {
            // The count is left-padded so its digits line up: a length of 7 shows four spaces then
            // 7, 42 shows two spaces then 42, and 150 shows no padding.
            if (freetext.getText() != null)
                textView.setText((freetext.getText().length() < 10 ? "    " : freetext.getText().length() < 100 ? "  " : "") + freetext.getText().length());
        }
        freetext.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same padding rule as the initial count, recomputed after each edit.
                if (EditFreeTx.this.freetext.getText().length() < 10) {
                    EditFreeTx.this.textView.setText("    " + EditFreeTx.this.freetext.getText().length());
                } else if (EditFreeTx.this.freetext.getText().length() < 100) {
                    EditFreeTx.this.textView.setText("  " + EditFreeTx.this.freetext.getText().length());
                } else {
                    EditFreeTx.this.textView.setText("" + EditFreeTx.this.freetext.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        // Places the cursor after the existing text so that typing appends to it.
        freetext.setSelection(freetext.getText().length());
    }

    public void onCancelClick(View view) {
        hiddenKeyboard();
        finish();
    }

    public void onOkClick(View view) {
        hiddenKeyboard();
        // Concatenating with an empty string turns the Editable into a String.
        String getfreetx = "" + freetext.getText();
        CarCategorySetMetod.azat.setText(getfreetx);
        finish();
    }

    // Hides the soft keyboard
    public void hiddenKeyboard() {
        // hideSoftInputFromWindow needs the focused view's window token, so nothing is hidden when
        // no view has focus.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
