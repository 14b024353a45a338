/*
 * Lets the user edit a free-text value received in the "text" intent extra, keeping a character
 * counter label current as they type. OK copies the edited text into the static
 * OtherCategorySetMetod.nkarag view and closes; Cancel closes without writing, so the caller's
 * value stays as it was.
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

public class EditFreeTxNkaragir extends Activity {
	private EditText freetext;
	private GindTextView textView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freetextjob);
		String text = getIntent().getStringExtra("text");
		freetext = (EditText) findViewById(R.id.getFreeText1);
		textView = (GindTextView) findViewById(R.id.editTextCount1);
		freetext.setText(text);
		if (freetext != null && freetext.getText() != null) {
			// Counts under 10 get four leading spaces and counts under 100 get two, so 7 shows "
			// 7", 42 shows "  42" and 150 shows "150"; the watcher below applies the same rule on
			// every edit.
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
				if (freetext.getText().length() < 10) {
					textView.setText("    " + freetext.getText().length());
				} else if (freetext.getText().length() < 100) {
					textView.setText("  " + freetext.getText().length());
				} else {
					textView.setText("" + freetext.getText().length());
				}
			}
		});
		// Puts the caret after the loaded text, so typing appends to it.
		freetext.setSelection(freetext.getText().length());
	}

        public void onCancelClick(View view) {
                hiddenKeyboard();
		finish();
	}

        public void onOkClick(View view) {
                hiddenKeyboard();
		// Concatenating with "" turns the Editable into a plain String.
		String getfreetx = "" + freetext.getText();
		OtherCategorySetMetod.nkarag.setText(getfreetx);
		finish();
	}

	public void hiddenKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) 
                getSystemService(INPUT_METHOD_SERVICE);

		// Hiding needs a focused view's window token; with nothing focused, no call is made.
		if (getCurrentFocus() != null) {
			inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
