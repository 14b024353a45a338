package com.rentebex.igind.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Groups the digits of a number field by thousands with "," while the user types, so "1234567"
 * shows as "1,234,567". The readers of these fields strip "," and " " again.
 */
public class TextFormat implements TextWatcher {
    private EditText editText;

    public TextFormat(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replace(",", "").replace(" ", "");
        if (digits.equals("")) {
            return;
        }
        long value;
        try {
            value = Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return;
        }
        String formatted = NumberFormat.getIntegerInstance(Locale.US).format(value);
        if (!formatted.equals(s.toString())) {
            // The listener is taken off while the text is replaced, so the change does not come
            // back here.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(this);
        }
    }
}
